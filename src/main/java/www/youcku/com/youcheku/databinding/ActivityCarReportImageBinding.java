/*
 * Holds typed references into the car report image layout: a top bar included as its own binding,
 * an image cycle view, a tab indicator and a container. inflate produces the root from the layout
 * resource and delegates to bind. bind looks up each view under the root and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.CarReportImageCycleView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityCarReportImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Sub-binding for the included top bar, built from the view found under app_top_layout.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding appTopLayout;

  @NonNull
  public final CarReportImageCycleView cycleView;

  /**
   * Indicator from a third-party library; only the reference is kept here.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout container;

  public ActivityCarReportImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopWhiteLayoutBinding appTopLayout, @NonNull CarReportImageCycleView cycleView,
      @NonNull RelativeLayout bannerLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout container, @NonNull StatusBarHeightView viewTop,
      @NonNull View viewCollect) {
    this.rootView = rootView;
    this.appTopLayout = appTopLayout;
    this.cycleView = cycleView;
    this.magicIndicator = magicIndicator;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, then attaches manually if asked;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_car_report_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarReportImageBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // The lookups run in a fixed order, so if several views are missing only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.app_top_layout;
      View appTopLayout = rootView.findViewById(id);
      if (appTopLayout == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_appTopLayout = AppTopWhiteLayoutBinding.bind(appTopLayout);

      id = R.id.cycleView;
      CarReportImageCycleView cycleView = rootView.findViewById(id);
      if (cycleView == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.view_top;
      StatusBarHeightView viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_collect;
      View viewCollect = rootView.findViewById(id);
      if (viewCollect == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast requires the layout's top element to be
      // a LinearLayout.
      return new ActivityCarReportImageBinding((LinearLayout) rootView, binding_appTopLayout,
          cycleView, bannerLayout, magicIndicator, container, viewTop, viewCollect);
    }
    // getResourceName gives the package:type/entry name, which makes the exception message point
    // to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

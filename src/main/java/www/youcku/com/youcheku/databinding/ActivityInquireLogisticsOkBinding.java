/*
 * Maps the activity_inquire_logistics_ok layout, which requires just two views: the included top
 * bar under app_top_white_layout_2, wrapped in an AppTopWhiteLayoutBinding, and a status bar view.
 * inflate creates the tree unattached, optionally adds it to the parent, and hands it to bind,
 * which throws a NullPointerException naming the first ID it cannot find.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityInquireLogisticsOkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayout;

  /**
   * statusBarHeightView is required by bind but not stored in any field.
   */
  public ActivityInquireLogisticsOkBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
      @NonNull StatusBarHeightView statusBarHeightView) {
    this.rootView = rootView;
    this.appTopWhiteLayout = appTopWhiteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquireLogisticsOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquireLogisticsOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes the inflater return this layout's root; the parent, if given,
    // only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.activity_inquire_logistics_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquireLogisticsOkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The top bar is looked up first, so if both views are absent the error names
      // app_top_white_layout_2.
      id = R.id.app_top_white_layout_2;
      View appTopWhiteLayout = rootView.findViewById(id);
      if (appTopWhiteLayout == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_appTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

      id = R.id.status_bar_height_view;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityInquireLogisticsOkBinding((LinearLayout) rootView,
          binding_appTopWhiteLayout, statusBarHeightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_upload_accompany_picture layout, which pairs a MagicIndicator with a
 * ViewPager under a top bar. inflate creates the tree and hands its root to bind. bind looks up
 * indicator, status_bar, upload_top_bar and view_pager in that order, building the nested
 * AppTopLayoutBinding as soon as the top bar is found. The constructor keeps the LinearLayout
 * root, the indicator, the nested top-bar binding and the pager as final fields. The first missing
 * id raises a NullPointerException naming it.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityUploadAccompanyPictureBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Nested binding of the included top bar found under upload_top_bar, built with
   * AppTopLayoutBinding rather than the white variant.
   */
  @NonNull
  public final AppTopLayoutBinding topBar;

  @NonNull
  public final ViewPager viewPager;

  public ActivityUploadAccompanyPictureBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull StatusBarHeightView statusBar,
      @NonNull AppTopLayoutBinding topBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAccompanyPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and its layout attributes get no container
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAccompanyPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The following addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_accompany_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAccompanyPictureBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends the block and is reported by id.
    int id;
    // A failed lookup breaks out with id still holding the failing id, so the constructor is never
    // called with a null view.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The top bar is looked up as a plain View; its children are resolved by
      // AppTopLayoutBinding.bind on the next line.
      id = R.id.upload_top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      AppTopLayoutBinding binding_topBar = AppTopLayoutBinding.bind(topBar);

      // The pager is checked after the nested binding is built, so if view_pager is missing, that
      // nested binding is created and then dropped when the exception is thrown.
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityUploadAccompanyPictureBinding((LinearLayout) rootView, indicator,
          statusBar, binding_topBar, viewPager);
    }
    // Produces the missing id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

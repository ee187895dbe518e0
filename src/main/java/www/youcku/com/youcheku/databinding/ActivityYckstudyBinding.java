/*
 * Binds the activity_yckstudy layout: a LinearLayout root holding a ProgressWebView, a
 * StatusBarHeightView and an included top bar. inflate builds the tree and passes its root to
 * bind. bind looks up R.id.progress_web_view, R.id.web_status_bar and R.id.study_top_layout in
 * turn and wraps the last in AppTopLayoutBinding. It throws NullPointerException naming the first
 * id not found. The first two ids are the same ones ActivityWebViewBinding uses, but the top bar
 * id here is study_top_layout.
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
import www.youcku.com.youcheku.view.ProgressWebView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityYckstudyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressWebView progressWebView;

  @NonNull
  public final AppTopLayoutBinding appTopLayout;

  /**
   * statusBarHeightView is required by bind but assigned to no field.
   */
  public ActivityYckstudyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWebView progressWebView, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull AppTopLayoutBinding appTopLayout) {
    this.rootView = rootView;
    this.progressWebView = progressWebView;
    this.appTopLayout = appTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYckstudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYckstudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's LayoutParams. The root joins the parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_yckstudy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYckstudyBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.progress_web_view;
      ProgressWebView progressWebView = rootView.findViewById(id);
      if (progressWebView == null) {
        break missingId;
      }

      id = R.id.web_status_bar;
      StatusBarHeightView webStatusBar = rootView.findViewById(id);
      if (webStatusBar == null) {
        break missingId;
      }

      // This id, not web_top_layout, marks the top bar in this layout.
      id = R.id.study_top_layout;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      AppTopLayoutBinding binding_topLayout = AppTopLayoutBinding.bind(topLayout);

      // Casting to LinearLayout requires the layout's root to be that type. The arguments follow
      // the constructor's parameter order.
      return new ActivityYckstudyBinding((LinearLayout) rootView, progressWebView, webStatusBar,
          binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

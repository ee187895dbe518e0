/*
 * Binds the activity_web_view layout and exposes its ProgressWebView, StatusBarHeightView and
 * included top bar under names that differ from their ids. inflate creates the tree and delegates
 * to bind. bind requires R.id.progress_web_view, R.id.web_status_bar and R.id.web_top_layout, in
 * that order, and throws NullPointerException naming the first one absent.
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

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.progress_web_view.
   */
  @NonNull
  public final ProgressWebView webView;

  /**
   * Holds the StatusBarHeightView found under R.id.web_status_bar.
   */
  @NonNull
  public final StatusBarHeightView layoutContent;

  /**
   * Built by AppTopLayoutBinding.bind from the included view with id R.id.web_top_layout.
   */
  @NonNull
  public final AppTopLayoutBinding titleBar;

  /**
   * Maps positional parameters to fields: progressWebView to webView, statusBarHeightView to
   * layoutContent, and appTopLayout to titleBar.
   */
  public ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWebView progressWebView, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull AppTopLayoutBinding appTopLayout) {
    this.rootView = rootView;
    this.webView = progressWebView;
    this.layoutContent = statusBarHeightView;
    this.titleBar = appTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's LayoutParams here. It is attached below only
    // when asked.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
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

      id = R.id.web_top_layout;
      // The included top bar is fetched as a plain View and wrapped by its own binding class.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      AppTopLayoutBinding binding_topLayout = AppTopLayoutBinding.bind(topLayout);

      // Casting to LinearLayout requires the layout's root to be that type.
      return new ActivityWebViewBinding((LinearLayout) rootView, progressWebView, webStatusBar,
          binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

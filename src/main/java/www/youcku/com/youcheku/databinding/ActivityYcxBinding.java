/*
 * Gives typed access to the views of R.layout.activity_ycx. Both inflate overloads build the view
 * tree and then call bind, which looks up the image web view, the status bar view and the included
 * top bar by id in that order and stops at the first one it cannot find. A layout change therefore
 * fails the same way whether the caller inflated a new tree or bound an existing root.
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
import www.youcku.com.youcheku.view.ImageWebView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityYcxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageWebView webView;

  @NonNull
  public final AppTopLayoutBinding appTopLayout;

  public ActivityYcxBinding(@NonNull LinearLayout rootView, @NonNull ImageWebView webView,
      @NonNull StatusBarHeightView statusBar, @NonNull AppTopLayoutBinding appTopLayout) {
    this.rootView = rootView;
    this.webView = webView;
    this.appTopLayout = appTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYcxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it while still
    // returning the layout's own root, which bind needs. A non-null parent is required when
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_ycx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYcxBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just tried, so breaking out of this block reports the exact view that
    // was missing; a layout without image_web_view fails with a message ending in
    // id/image_web_view.
    missingId: {
      id = R.id.image_web_view;
      ImageWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.ycx_status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.ycx_top_layout;
      View appTopLayout = rootView.findViewById(id);
      if (appTopLayout == null) {
        break missingId;
      }
      // The included top bar comes back as a plain View and is wrapped by
      // AppTopLayoutBinding.bind, so its children are reached through appTopLayout.
      AppTopLayoutBinding binding_appTopLayout = AppTopLayoutBinding.bind(appTopLayout);

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout fails
      // with ClassCastException rather than with the missing-id message.
      return new ActivityYcxBinding((LinearLayout) rootView, webView, statusBar,
          binding_appTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_move_back layout: a LinearLayout root holding an included top
 * bar, a MoveBackWebView and a StatusBarHeightView. Inflation ends in bind, which resolves each
 * child by ID in order and stops at the first one missing. The included top bar is not kept as a
 * raw view. Its root is wrapped by AppTopWhiteLayoutBinding.bind, so callers reach its children
 * through that nested binding.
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
import www.youcku.com.youcheku.view.MoveBackWebView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityMoveBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopLayout;

  @NonNull
  public final MoveBackWebView webView;

  public ActivityMoveBackBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopWhiteLayoutBinding appTopLayout, @NonNull MoveBackWebView webView,
      @NonNull StatusBarHeightView statusBarView) {
    this.rootView = rootView;
    this.appTopLayout = appTopLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-based layout params;
    // attaching happens only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_move_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveBackBinding bind(@NonNull View rootView) {
    // Throws if a required child view is missing.
    int id;
    missingId: {
      id = R.id.app_top_layout;
      View appTopLayout = rootView.findViewById(id);
      if (appTopLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws propagates ahead
      // of a missing webview or top_layout check.
      AppTopWhiteLayoutBinding binding_appTopLayout = AppTopWhiteLayoutBinding.bind(appTopLayout);

      id = R.id.webview;
      MoveBackWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityMoveBackBinding((LinearLayout) rootView, binding_appTopLayout, webView,
          statusBarView);
    }
    // id holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

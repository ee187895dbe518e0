/*
 * Binds the activity_bid_manual_web layout, keeping references to its check box, progress web view
 * and confirm text view. Both inflate overloads feed the new root into bind, and bind can also
 * take a root inflated elsewhere. bind checks seven ids in order and creates the binding only if
 * every view exists, throwing with the missing view's resource name otherwise. Field names do not
 * always match the ids: webviewConfirm comes from R.id.text4_2 and the status bar from
 * R.id.top_layout.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.ProgressWebView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityBidManualWebBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ProgressWebView webview;

  @NonNull
  public final TextView webviewConfirm;

  public ActivityBidManualWebBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView toBack, @NonNull ProgressWebView webview,
      @NonNull RelativeLayout webview2, @NonNull TextView webviewConfirm,
      @NonNull TextView webviewOrderId, @NonNull StatusBarHeightView statusBar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.webview = webview;
    this.webviewConfirm = webviewConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBidManualWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBidManualWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching is done
    // separately, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_bid_manual_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBidManualWebBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id always holds the id of the lookup in progress, so the message after the block names the
    // first absent view; if R.id.webview were missing, the cb_check and to_back checks would pass
    // and the error would name webview.
    missingId: {
      id = R.id.cb_check;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.to_back;
      ImageView toBack = rootView.findViewById(id);
      if (toBack == null) {
        break missingId;
      }

      id = R.id.webview;
      ProgressWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview2;
      RelativeLayout webview2 = rootView.findViewById(id);
      if (webview2 == null) {
        break missingId;
      }

      id = R.id.text4_2;
      TextView webviewConfirm = rootView.findViewById(id);
      if (webviewConfirm == null) {
        break missingId;
      }

      id = R.id.webview_order_id;
      TextView webviewOrderId = rootView.findViewById(id);
      if (webviewOrderId == null) {
        break missingId;
      }

      id = R.id.top_layout;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; other root types throw
      // ClassCastException.
      return new ActivityBidManualWebBinding((RelativeLayout) rootView, checkBox, toBack, webview,
          webview2, webviewConfirm, webviewOrderId, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

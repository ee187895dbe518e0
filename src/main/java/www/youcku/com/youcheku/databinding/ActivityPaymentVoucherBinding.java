/*
 * Wraps the payment voucher layout in a binding that keeps its RelativeLayout root and a nested
 * top-bar binding. inflate builds the tree and calls bind, which checks frame_content,
 * app_top_white_layout_4 and status_bar_height_view_3 in that order. It throws on the first
 * missing one, naming it by resource name. The frame and status bar views are verified but not
 * kept.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityPaymentVoucherBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayout;

  /**
   * Only rootView and appTopWhiteLayout are stored; frameContent and statusBarHeightView are
   * parameters so bind can pass every checked view.
   */
  public ActivityPaymentVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContent, @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
      @NonNull StatusBarHeightView statusBarHeightView) {
    this.rootView = rootView;
    this.appTopWhiteLayout = appTopWhiteLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then calls addView only if asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentVoucherBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frame_content;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.app_top_white_layout_4;
      View appTopWhiteLayout = rootView.findViewById(id);
      if (appTopWhiteLayout == null) {
        break missingId;
      }
      // Wraps the found view in a nested binding so its children are reachable through
      // appTopWhiteLayout.
      AppTopWhiteLayoutBinding binding_appTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

      id = R.id.status_bar_height_view_3;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout root is that type; otherwise
      // ClassCastException is thrown.
      return new ActivityPaymentVoucherBinding((RelativeLayout) rootView, frameContent,
          binding_appTopWhiteLayout, statusBarHeightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

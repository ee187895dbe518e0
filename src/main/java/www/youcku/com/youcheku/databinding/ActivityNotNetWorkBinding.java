/*
 * Wraps the no-network layout in a binding that keeps its root, a button and a nested top-bar
 * binding. Both inflate overloads build the view tree and hand it to bind. bind looks up nine
 * child ids in a fixed order and stops at the first one not found, throwing an exception that
 * names that id. The image, title group, status bar view and four text views are checked for
 * presence but not kept.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityNotNetWorkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Built by AppTopWhiteLayoutBinding.bind from the child view with id m_view.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayout;

  /**
   * Takes all ten views so bind can pass everything it checked, yet keeps only three; the other
   * seven parameters are not stored anywhere.
   */
  public ActivityNotNetWorkBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView img, @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
      @NonNull LinearLayout llGroupTitle, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvWStatus) {
    this.rootView = rootView;
    this.button = button;
    this.appTopWhiteLayout = appTopWhiteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotNetWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back unattached and layout_ attributes on the
    // layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotNetWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; when attachToParent is true the root is added with
    // addView afterward, so parent must then be non-null despite its Nullable annotation.
    View root = inflater.inflate(R.layout.activity_not_net_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotNetWorkBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, skipping the
    // return; e.g. if img is absent, id holds R.id.img.
    missingId: {
      id = R.id.btn_not_network_setting;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.m_view;
      View appTopWhiteLayout = rootView.findViewById(id);
      if (appTopWhiteLayout == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_appTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

      id = R.id.ll_group_title;
      LinearLayout llGroupTitle = rootView.findViewById(id);
      if (llGroupTitle == null) {
        break missingId;
      }

      id = R.id.status_bar_9;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.tv_not_network_tip1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_not_network_tip1_title;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_not_network_tip2;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_not_network_tip2_title;
      TextView tvWStatus = rootView.findViewById(id);
      if (tvWStatus == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityNotNetWorkBinding((ConstraintLayout) rootView, button, img,
          binding_appTopWhiteLayout, llGroupTitle, statusBarHeightView, tv1, tv2, tv3, tvWStatus);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

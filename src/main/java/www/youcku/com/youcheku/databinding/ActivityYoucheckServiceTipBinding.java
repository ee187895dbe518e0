/*
 * Binds R.layout.activity_youcheck_service_tip, a screen with an agree text, a white top bar and a
 * service-tips text. inflate builds the tree, adds it to the parent when asked, and hands the root
 * to bind. bind checks four ids in order: agreetx, the included top bar, the status bar and
 * txtServiceTips. A missing id ends in a NullPointerException that names it.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityYoucheckServiceTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView agreetx;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayout;

  @NonNull
  public final TextView txtServiceTips;

  public ActivityYoucheckServiceTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreetx, @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
      @NonNull StatusBarHeightView statusBar, @NonNull TextView txtServiceTips) {
    this.rootView = rootView;
    this.agreetx = agreetx;
    this.appTopWhiteLayout = appTopWhiteLayout;
    this.txtServiceTips = txtServiceTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoucheckServiceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoucheckServiceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root rather than the parent, which bind
    // requires; the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_youcheck_service_tip, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoucheckServiceTipBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the id being searched, so the code after the block knows
    // which view was missing.
    missingId: {
      id = R.id.agreetx;
      TextView agreetx = rootView.findViewById(id);
      if (agreetx == null) {
        break missingId;
      }

      id = R.id.service_tip_top_layout;
      View appTopWhiteLayout = rootView.findViewById(id);
      if (appTopWhiteLayout == null) {
        break missingId;
      }
      // The top bar is an include, so it is looked up as a View and wrapped by
      // AppTopWhiteLayoutBinding.bind; its children are reached through the nested binding.
      AppTopWhiteLayoutBinding binding_appTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

      id = R.id.service_tip_status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.txtServiceTips;
      TextView txtServiceTips = rootView.findViewById(id);
      if (txtServiceTips == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after all four lookups succeed.
      return new ActivityYoucheckServiceTipBinding((RelativeLayout) rootView, agreetx,
          binding_appTopWhiteLayout, statusBar, txtServiceTips);
    }
    // A layout without txtServiceTips, for example, yields a message ending in id/txtServiceTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_yk_vip_subminted to typed fields. inflate builds the tree under an
 * optional parent and always ends in bind. bind looks up seven ids in a fixed order: image, status
 * bar, white top bar, guide text, hotline, second text and success text. It stops at the first id
 * it cannot find, so callers either get a fully populated holder or an exception naming one id.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityYkVipSubmintedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView successText;

  public ActivityYkVipSubmintedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull StatusBarHeightView statusBar,
      @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout, @NonNull TextView guideText,
      @NonNull TextView hotline, @NonNull TextView secondText, @NonNull TextView successText) {
    this.rootView = rootView;
    this.appTopWhiteLayout = appTopWhiteLayout;
    this.secondText = secondText;
    this.successText = successText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYkVipSubmintedBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach, so the caller must place
    // getRoot() in a window or view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYkVipSubmintedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so root is the layout's own top view and
    // can be cast in bind; the parent is still passed so layout params match it.
    View root = inflater.inflate(R.layout.activity_yk_vip_subminted, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYkVipSubmintedBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so after a break id names the view that was
    // absent.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.submit_status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.app_top_white_layout;
      View appTopWhiteLayout = rootView.findViewById(id);
      if (appTopWhiteLayout == null) {
        break missingId;
      }
      // The white top bar is an included layout, found as a plain View and turned into its own
      // binding, so its children are reached through appTopWhiteLayout rather than through this
      // class.
      AppTopWhiteLayoutBinding binding_appTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

      id = R.id.guide_text;
      TextView guideText = rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.hotline;
      TextView hotline = rootView.findViewById(id);
      if (hotline == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = rootView.findViewById(id);
      if (successText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once every view is found; a root of another type
      // raises ClassCastException instead of the missing-id exception.
      return new ActivityYkVipSubmintedBinding((ConstraintLayout) rootView, image, statusBar,
          binding_appTopWhiteLayout, guideText, hotline, secondText, successText);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing success_text
    // gives a message ending in id/success_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

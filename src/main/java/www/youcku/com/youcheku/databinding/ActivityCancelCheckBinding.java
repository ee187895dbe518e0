/*
 * Binds the activity_cancel_check layout, holding its input field, its input container, two tip
 * text views and a nested binding for the white top bar. Both inflate overloads hand the new root
 * to bind, which can also bind a root inflated elsewhere. bind searches eight ids in a fixed order
 * and wraps the top bar view in its own AppTopWhiteLayoutBinding as soon as it is found. The outer
 * binding exists only if every lookup succeeds; otherwise the first missing id is reported by
 * resource name. tvCarValidity comes from R.id.text4_2 and tvCarTitle from R.id.tv_remark.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityCancelCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input;

  /**
   * Child binding for the included top bar; its views are reached through this object.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding layoutTopBar;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvApplyTips;

  @NonNull
  public final TextView tvCarValidity;

  public ActivityCancelCheckBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull AppTopWhiteLayoutBinding layoutTopBar, @NonNull RelativeLayout rlInput,
      @NonNull StatusBarHeightView statusBar, @NonNull TextView title,
      @NonNull TextView tvApplyTips, @NonNull TextView tvCarTitle, @NonNull TextView tvCarValidity) {
    this.rootView = rootView;
    this.input = input;
    this.layoutTopBar = layoutTopBar;
    this.rlInput = rlInput;
    this.tvApplyTips = tvApplyTips;
    this.tvCarValidity = tvCarValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView does, so a true flag with a null parent
    // cannot succeed.
    View root = inflater.inflate(R.layout.activity_cancel_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelCheckBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Because id is set before each search, a break leaves it naming the first absent view; with
    // R.id.title missing, the checks up to status_bar_4 pass and the message names title.
    missingId: {
      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      // Kept as a plain View since it is an included layout's root, bound separately on the next
      // step.
      View layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // Runs before the remaining checks, so this nested bind happens even when a later view turns
      // out to be missing.
      AppTopWhiteLayoutBinding binding_layoutTopBar = AppTopWhiteLayoutBinding.bind(layoutTopBar);

      id = R.id.rl_input;
      RelativeLayout rlInput = rootView.findViewById(id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.status_bar_4;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_apply_tips;
      TextView tvApplyTips = rootView.findViewById(id);
      if (tvApplyTips == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvCarTitle = rootView.findViewById(id);
      if (tvCarTitle == null) {
        break missingId;
      }

      id = R.id.text4_2;
      TextView tvCarValidity = rootView.findViewById(id);
      if (tvCarValidity == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException on this cast.
      return new ActivityCancelCheckBinding((LinearLayout) rootView, input, binding_layoutTopBar,
          rlInput, statusBar, title, tvApplyTips, tvCarTitle, tvCarValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

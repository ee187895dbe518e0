/*
 * Binds the activity_cancel_appointment layout, holding its input field, its input container, two
 * tip text views and a nested binding for the included white top bar. The inflate overloads create
 * the root and pass it to bind. bind searches eight ids in a fixed order and wraps the top bar
 * view in its own AppTopWhiteLayoutBinding as soon as it is found. The outer binding is built only
 * once every lookup succeeds; the first missing view ends the search and is reported by resource
 * name. tvCarValidity reads R.id.text4_2 and tvCarTitle reads R.id.tv_remark.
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

public final class ActivityCancelAppointmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input;

  /**
   * Nested binding for the included top bar, so its children are reached through this object
   * rather than by searching the root.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding layoutTopBar;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView tvApplyTips;

  @NonNull
  public final TextView tvCarValidity;

  public ActivityCancelAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText input, @NonNull AppTopWhiteLayoutBinding layoutTopBar,
      @NonNull RelativeLayout rlInput, @NonNull StatusBarHeightView statusBar,
      @NonNull TextView title, @NonNull TextView tvApplyTips, @NonNull TextView tvCarTitle,
      @NonNull TextView tvCarValidity) {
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
  public static ActivityCancelAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancel_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAppointmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Storing each id before its search means a break leaves id naming the failed view; if
    // R.id.rl_input is missing, input and layout_top_bar pass and the error names rl_input.
    missingId: {
      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      // Found as a plain View because it is the root of an included layout, which gets its own
      // binding next.
      View layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so the included layout is bound
      // even if a later lookup then aborts the outer bind.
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

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityCancelAppointmentBinding((LinearLayout) rootView, input,
          binding_layoutTopBar, rlInput, statusBar, title, tvApplyTips, tvCarTitle, tvCarValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

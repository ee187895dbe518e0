/*
 * Maps the activity_setting layout onto typed references: inflate produces a detached view tree,
 * and bind looks up each required child by id in a fixed order. bind wraps the header included at
 * v_top in its own binding and constructs the result or throws naming the first absent id. Callers
 * get the eleven RelativeLayout rows, five TextViews and the header binding. The remaining views,
 * including the plain Views v, v1, v2 and v_version, are only required to exist, so deleting any
 * of them from the layout makes bind throw.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found at R.id.layout_n1_3; layoutN2 to layoutN4 likewise come from ids with a _2 suffix, while
   * layoutN5 onward match their names.
   */
  @NonNull
  public final RelativeLayout layoutN1;

  @NonNull
  public final RelativeLayout layoutN2;

  @NonNull
  public final RelativeLayout layoutN3;

  @NonNull
  public final RelativeLayout layoutN4;

  @NonNull
  public final RelativeLayout layoutN5;

  @NonNull
  public final RelativeLayout layoutN6;

  @NonNull
  public final RelativeLayout layoutN7;

  @NonNull
  public final RelativeLayout layoutN8;

  @NonNull
  public final RelativeLayout layoutN9;

  @NonNull
  public final RelativeLayout layoutQs1;

  @NonNull
  public final RelativeLayout layoutQs2;

  @NonNull
  public final TextView tvN1;

  /**
   * Holds the view with id tv_clear_cache_size, not an id named tv_n3.
   */
  @NonNull
  public final TextView tvN3;

  /**
   * Holds the view with id tv_is_password.
   */
  @NonNull
  public final TextView tvN5;

  /**
   * Holds the view with id tv_is_sign_password.
   */
  @NonNull
  public final TextView tvN6;

  /**
   * Holds R.id.tv_qs4, the last TextView that bind checks.
   */
  @NonNull
  public final TextView tvQs4;

  /**
   * Nested binding built from the view at R.id.v_top, so header children are reached through it
   * rather than through a raw View.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding vTop;

  /**
   * Takes every view bind found, but assigns only the root, the RelativeLayouts, tvN1, tvN3, tvN5,
   * tvN6, tvQs4 and vTop. A view needed by callers must get both a field and an assignment here.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutN1, @NonNull RelativeLayout layoutN2,
      @NonNull RelativeLayout layoutN3, @NonNull RelativeLayout layoutN4,
      @NonNull RelativeLayout layoutN5, @NonNull RelativeLayout layoutN6,
      @NonNull RelativeLayout layoutN7, @NonNull RelativeLayout layoutN8,
      @NonNull RelativeLayout layoutN9, @NonNull RelativeLayout layoutQs1,
      @NonNull RelativeLayout layoutQs2,
      @NonNull StatusBarHeightView statusBarHeightView, @NonNull TextView tv,
      @NonNull TextView tvN1, @NonNull TextView tvN10, @NonNull TextView tvN11,
      @NonNull TextView tvN2, @NonNull TextView tvN3, @NonNull TextView tvN4,
      @NonNull TextView tvN5, @NonNull TextView tvN6, @NonNull TextView tvN7,
      @NonNull TextView tvN8, @NonNull TextView tvN9, @NonNull TextView tvQs1,
      @NonNull TextView tvQs2, @NonNull TextView tvQs3, @NonNull TextView tvQs4,
      @NonNull View v, @NonNull View v1, @NonNull View v2,
      @NonNull AppTopWhiteLayoutBinding vTop, @NonNull View vVersion) {
    this.rootView = rootView;
    this.layoutN1 = layoutN1;
    this.layoutN2 = layoutN2;
    this.layoutN3 = layoutN3;
    this.layoutN4 = layoutN4;
    this.layoutN5 = layoutN5;
    this.layoutN6 = layoutN6;
    this.layoutN7 = layoutN7;
    this.layoutN8 = layoutN8;
    this.layoutN9 = layoutN9;
    this.layoutQs1 = layoutQs1;
    this.layoutQs2 = layoutQs2;
    this.tvN1 = tvN1;
    this.tvN3 = tvN3;
    this.tvN5 = tvN5;
    this.tvN6 = tvN6;
    this.tvQs4 = tvQs4;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's XML layout attributes are not turned into
    // LayoutParams, and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the root is added by hand afterwards, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break jumps past the return to the throw with id still set to the failed lookup. E.g. if
    // every layout row is present but status_bar_view_2 is absent, the message names
    // status_bar_view_2 even if later ids are also missing.
    missingId: {
      id = R.id.layout_n1_3;
      RelativeLayout layoutN1 = rootView.findViewById(id);
      if (layoutN1 == null) {
        break missingId;
      }

      id = R.id.layout_n2_2;
      RelativeLayout layoutN2 = rootView.findViewById(id);
      if (layoutN2 == null) {
        break missingId;
      }

      id = R.id.layout_n3_2;
      RelativeLayout layoutN3 = rootView.findViewById(id);
      if (layoutN3 == null) {
        break missingId;
      }

      id = R.id.layout_n4_2;
      RelativeLayout layoutN4 = rootView.findViewById(id);
      if (layoutN4 == null) {
        break missingId;
      }

      id = R.id.layout_n5;
      RelativeLayout layoutN5 = rootView.findViewById(id);
      if (layoutN5 == null) {
        break missingId;
      }

      id = R.id.layout_n6;
      RelativeLayout layoutN6 = rootView.findViewById(id);
      if (layoutN6 == null) {
        break missingId;
      }

      id = R.id.layout_n7;
      RelativeLayout layoutN7 = rootView.findViewById(id);
      if (layoutN7 == null) {
        break missingId;
      }

      id = R.id.layout_n8;
      RelativeLayout layoutN8 = rootView.findViewById(id);
      if (layoutN8 == null) {
        break missingId;
      }

      id = R.id.layout_n9;
      RelativeLayout layoutN9 = rootView.findViewById(id);
      if (layoutN9 == null) {
        break missingId;
      }

      id = R.id.layout_qs1;
      RelativeLayout layoutQs1 = rootView.findViewById(id);
      if (layoutQs1 == null) {
        break missingId;
      }

      id = R.id.layout_qs2;
      RelativeLayout layoutQs2 = rootView.findViewById(id);
      if (layoutQs2 == null) {
        break missingId;
      }

      id = R.id.status_bar_view_2;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      // The local tv is read from R.id.tv_2, while R.id.tv fills tvQs2 further down; keep the two
      // apart when editing ids.
      id = R.id.tv_2;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_n1;
      TextView tvN1 = rootView.findViewById(id);
      if (tvN1 == null) {
        break missingId;
      }

      id = R.id.tv_n10;
      TextView tvN10 = rootView.findViewById(id);
      if (tvN10 == null) {
        break missingId;
      }

      // From here the TextViews named tvN11 and tvN2 to tvN9 are read from ids that do not follow
      // the tv_n pattern, such as tv_change_password and tv_clear_ache.
      id = R.id.tv_change_password;
      TextView tvN11 = rootView.findViewById(id);
      if (tvN11 == null) {
        break missingId;
      }

      id = R.id.tv_clear_ache;
      TextView tvN2 = rootView.findViewById(id);
      if (tvN2 == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache_size;
      TextView tvN3 = rootView.findViewById(id);
      if (tvN3 == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvN4 = rootView.findViewById(id);
      if (tvN4 == null) {
        break missingId;
      }

      id = R.id.tv_is_password;
      TextView tvN5 = rootView.findViewById(id);
      if (tvN5 == null) {
        break missingId;
      }

      id = R.id.tv_is_sign_password;
      TextView tvN6 = rootView.findViewById(id);
      if (tvN6 == null) {
        break missingId;
      }

      id = R.id.tv_other_info;
      TextView tvN7 = rootView.findViewById(id);
      if (tvN7 == null) {
        break missingId;
      }

      id = R.id.tv_person_info;
      TextView tvN8 = rootView.findViewById(id);
      if (tvN8 == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvN9 = rootView.findViewById(id);
      if (tvN9 == null) {
        break missingId;
      }

      // tvQs1 comes from R.id.website_text.
      id = R.id.website_text;
      TextView tvQs1 = rootView.findViewById(id);
      if (tvQs1 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tvQs2 = rootView.findViewById(id);
      if (tvQs2 == null) {
        break missingId;
      }

      id = R.id.tv_qs3;
      TextView tvQs3 = rootView.findViewById(id);
      if (tvQs3 == null) {
        break missingId;
      }

      id = R.id.tv_qs4;
      TextView tvQs4 = rootView.findViewById(id);
      if (tvQs4 == null) {
        break missingId;
      }

      // v, v1, v2 and later v_version are typed only as View, so any widget type with these ids
      // passes the check.
      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, before v_version is checked; if v_version is
      // absent, the header binding is dropped along with the throw.
      AppTopWhiteLayoutBinding binding_vTop = AppTopWhiteLayoutBinding.bind(vTop);

      id = R.id.v_version;
      View vVersion = rootView.findViewById(id);
      if (vVersion == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, layoutN1, layoutN2, layoutN3,
          layoutN4, layoutN5, layoutN6, layoutN7, layoutN8, layoutN9, layoutQs1, layoutQs2,
          statusBarHeightView, tv, tvN1, tvN10, tvN11, tvN2, tvN3, tvN4, tvN5, tvN6,
          tvN7, tvN8, tvN9, tvQs1, tvQs2, tvQs3, tvQs4, v, v1, v2, binding_vTop, vVersion);
    }
    // getResourceName gives the package:type/entry form of the id for the message; it throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

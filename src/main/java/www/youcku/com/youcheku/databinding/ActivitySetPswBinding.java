/*
 * Maps the activity_set_psw layout onto typed references: inflate builds the view tree detached
 * and hands its root to bind. bind finds each required child by id, wraps the included header in
 * its own binding, and constructs the result or throws for the first absent id. Callers get the
 * SecurityEditText, the two EditTexts, two TextViews and the header binding; the rest are only
 * required to exist.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gs.keyboard.SecurityEditText;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivitySetPswBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view at R.id.edit, typed as the com.gs.keyboard SecurityEditText rather than a plain
   * EditText.
   */
  @NonNull
  public final SecurityEditText edit;

  @NonNull
  public final EditText etFirst;

  @NonNull
  public final EditText etSecond;

  @NonNull
  public final TextView tvBn1;

  @NonNull
  public final TextView tvN3;

  /**
   * Nested binding for the header included at R.id.top_layout_5.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding topLayout;

  /**
   * Only seven of the arguments are stored. layoutBn1, layoutBn2, layoutN1, statusBarHeightView,
   * tv, tv2, tvBn2 and tvN4 are required by bind but not kept.
   */
  public ActivitySetPswBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecurityEditText edit, @NonNull EditText etFirst, @NonNull EditText etSecond,
      @NonNull RelativeLayout layoutBn1, @NonNull RelativeLayout layoutBn2,
      @NonNull RelativeLayout layoutN1, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull TextView tv, @NonNull TextView tv2, @NonNull TextView tvBn1,
      @NonNull TextView tvBn2, @NonNull TextView tvN3, @NonNull TextView tvN4,
      @NonNull AppTopWhiteLayoutBinding topLayout) {
    this.rootView = rootView;
    this.edit = edit;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.tvBn1 = tvBn1;
    this.tvN3 = tvN3;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand; attachToParent true needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPswBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves id at the failed lookup and skips the return; e.g. edit and et_first present
    // but et_second absent yields a message naming et_second.
    missingId: {
      id = R.id.edit;
      SecurityEditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.et_first;
      EditText etFirst = rootView.findViewById(id);
      if (etFirst == null) {
        break missingId;
      }

      id = R.id.et_second;
      EditText etSecond = rootView.findViewById(id);
      if (etSecond == null) {
        break missingId;
      }

      id = R.id.layout_bn1;
      RelativeLayout layoutBn1 = rootView.findViewById(id);
      if (layoutBn1 == null) {
        break missingId;
      }

      id = R.id.layout_bn2;
      RelativeLayout layoutBn2 = rootView.findViewById(id);
      if (layoutBn2 == null) {
        break missingId;
      }

      // Field and local names drop id suffixes: layoutN1 comes from layout_n1_2 and tvN3 from
      // tv_n3_2, so search the layout by id, not by field name.
      id = R.id.layout_n1_2;
      RelativeLayout layoutN1 = rootView.findViewById(id);
      if (layoutN1 == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view_5;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_bn1;
      TextView tvBn1 = rootView.findViewById(id);
      if (tvBn1 == null) {
        break missingId;
      }

      id = R.id.tv_bn2;
      TextView tvBn2 = rootView.findViewById(id);
      if (tvBn2 == null) {
        break missingId;
      }

      id = R.id.tv_n3_2;
      TextView tvN3 = rootView.findViewById(id);
      if (tvN3 == null) {
        break missingId;
      }

      // tvN4 is filled from R.id.text21, whose name does not follow the tv_n pattern.
      id = R.id.text21;
      TextView tvN4 = rootView.findViewById(id);
      if (tvN4 == null) {
        break missingId;
      }

      id = R.id.top_layout_5;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_topLayout = AppTopWhiteLayoutBinding.bind(topLayout);

      // The layout root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivitySetPswBinding((ConstraintLayout) rootView, edit, etFirst, etSecond,
          layoutBn1, layoutBn2, layoutN1, statusBarHeightView, tv, tv2, tvBn1, tvBn2, tvN3, tvN4,
          binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

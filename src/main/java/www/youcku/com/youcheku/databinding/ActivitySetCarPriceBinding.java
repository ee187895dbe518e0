/*
 * Maps the activity_set_car_price layout onto typed references. The two-argument inflate produces
 * a detached view tree, and bind walks a fixed list of ids, returning a binding or throwing for
 * the first absent one. The constructor copies the views callers need into final fields. Callers
 * read and write the four EditTexts, the title TextView and the header binding; the other views
 * are only checked for presence.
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

public final class ActivitySetCarPriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etV1;

  @NonNull
  public final EditText etV2;

  @NonNull
  public final EditText etV3;

  @NonNull
  public final EditText etV4;

  /**
   * Nested binding for the header included at R.id.top_layout_4; this layout uses
   * AppTopLayoutBinding rather than the white header binding.
   */
  @NonNull
  public final AppTopLayoutBinding topLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Accepts every view bind found but stores only some: the RelativeLayouts, StatusBarHeightView
   * and remaining TextViews are unreachable after construction. Exposing one needs both a field
   * and an assignment here.
   */
  public ActivitySetCarPriceBinding(@NonNull LinearLayout rootView, @NonNull EditText etV1,
      @NonNull EditText etV2, @NonNull EditText etV3, @NonNull EditText etV4,
      @NonNull RelativeLayout layoutN1, @NonNull RelativeLayout layoutN2,
      @NonNull RelativeLayout layoutN3, @NonNull RelativeLayout layoutN4,
      @NonNull StatusBarHeightView statusBarHeightView, @NonNull AppTopLayoutBinding topLayout,
      @NonNull TextView tvN2, @NonNull TextView tvN3, @NonNull TextView tvN4, @NonNull TextView tvN5,
      @NonNull TextView tvS1, @NonNull TextView tvS2, @NonNull TextView tvS3,
      @NonNull TextView tvS4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etV1 = etV1;
    this.etV2 = etV2;
    this.etV3 = etV3;
    this.etV4 = etV4;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetCarPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not turned into LayoutParams,
    // and the view stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetCarPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the root is always returned and
    // added separately; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_car_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetCarPriceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are checked in the order listed, and a break leaves id set to the failed lookup and
    // jumps past the return. E.g. if et_v1 to et_v3 are found and et_v4 is absent, the message
    // names et_v4.
    missingId: {
      id = R.id.et_v1;
      EditText etV1 = rootView.findViewById(id);
      if (etV1 == null) {
        break missingId;
      }

      id = R.id.et_v2;
      EditText etV2 = rootView.findViewById(id);
      if (etV2 == null) {
        break missingId;
      }

      id = R.id.et_v3;
      EditText etV3 = rootView.findViewById(id);
      if (etV3 == null) {
        break missingId;
      }

      id = R.id.et_v4;
      EditText etV4 = rootView.findViewById(id);
      if (etV4 == null) {
        break missingId;
      }

      id = R.id.layout_n1;
      RelativeLayout layoutN1 = rootView.findViewById(id);
      if (layoutN1 == null) {
        break missingId;
      }

      id = R.id.layout_n2;
      RelativeLayout layoutN2 = rootView.findViewById(id);
      if (layoutN2 == null) {
        break missingId;
      }

      id = R.id.layout_n3;
      RelativeLayout layoutN3 = rootView.findViewById(id);
      if (layoutN3 == null) {
        break missingId;
      }

      id = R.id.layout_n4;
      RelativeLayout layoutN4 = rootView.findViewById(id);
      if (layoutN4 == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.top_layout_4;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found, before the remaining TextViews are
      // checked.
      AppTopLayoutBinding binding_topLayout = AppTopLayoutBinding.bind(topLayout);

      id = R.id.tv_n2;
      TextView tvN2 = rootView.findViewById(id);
      if (tvN2 == null) {
        break missingId;
      }

      id = R.id.tv_n3;
      TextView tvN3 = rootView.findViewById(id);
      if (tvN3 == null) {
        break missingId;
      }

      id = R.id.tv_n4;
      TextView tvN4 = rootView.findViewById(id);
      if (tvN4 == null) {
        break missingId;
      }

      id = R.id.tv_n5;
      TextView tvN5 = rootView.findViewById(id);
      if (tvN5 == null) {
        break missingId;
      }

      id = R.id.tv_s1;
      TextView tvS1 = rootView.findViewById(id);
      if (tvS1 == null) {
        break missingId;
      }

      id = R.id.tv_s2;
      TextView tvS2 = rootView.findViewById(id);
      if (tvS2 == null) {
        break missingId;
      }

      id = R.id.tv_s3;
      TextView tvS3 = rootView.findViewById(id);
      if (tvS3 == null) {
        break missingId;
      }

      id = R.id.tv_s4;
      TextView tvS4 = rootView.findViewById(id);
      if (tvS4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivitySetCarPriceBinding((LinearLayout) rootView, etV1, etV2, etV3, etV4,
          layoutN1, layoutN2, layoutN3, layoutN4, statusBarHeightView, binding_topLayout, tvN2, tvN3,
          tvN4, tvN5, tvS1, tvS2, tvS3, tvS4, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

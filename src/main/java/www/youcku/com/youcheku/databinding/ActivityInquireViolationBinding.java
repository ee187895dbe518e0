/*
 * Maps the activity_inquire_violation layout onto typed final fields: three text inputs, five
 * image views, the included top bar and one text view. inflate builds the tree unattached,
 * optionally adds it to the parent and passes it to bind, which checks twelve IDs in order and
 * throws a NullPointerException naming the first missing one. The top bar under
 * app_top_white_layout_3 is wrapped in its own AppTopWhiteLayoutBinding; the search box and status
 * bar view must exist but are not stored.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityInquireViolationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Comes from edit_car_num; editTextSecond and editTextThird come from edit_car_vin and
   * edit_engine_num.
   */
  @NonNull
  public final EditText editTextFirst;

  @NonNull
  public final EditText editTextSecond;

  @NonNull
  public final EditText editTextThird;

  /**
   * Comes from image_view_first_2, and imageViewSecond from image_view_second_2; the third to
   * fifth image views use unsuffixed IDs.
   */
  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final ImageView imageViewFourth;

  @NonNull
  public final ImageView imageViewFifth;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayout;

  /**
   * The only text view kept, taken from text4_2.
   */
  @NonNull
  public final TextView textView;

  /**
   * searchBox and statusBarHeightView are required by bind but not assigned, so they remain
   * reachable only through rootView.
   */
  public ActivityInquireViolationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextFirst, @NonNull EditText editTextSecond,
      @NonNull EditText editTextThird, @NonNull ImageView imageViewFirst,
      @NonNull ImageView imageViewSecond, @NonNull ImageView imageViewThird,
      @NonNull ImageView imageViewFourth, @NonNull ImageView imageViewFifth,
      @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout, @NonNull LinearLayout searchBox,
      @NonNull StatusBarHeightView statusBarHeightView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.editTextFirst = editTextFirst;
    this.editTextSecond = editTextSecond;
    this.editTextThird = editTextThird;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
    this.imageViewFourth = imageViewFourth;
    this.imageViewFifth = imageViewFifth;
    this.appTopWhiteLayout = appTopWhiteLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquireViolationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquireViolationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout's own root comes back; a given parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_inquire_violation, parent, false);
    // Requires a non-null parent here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquireViolationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out with id holding that ID; success returns inside, so only failures
    // reach the throw after the block.
    missingId: {
      // IDs such as edit_car_num, status_bar_height_view and text4_2 are also used by
      // ActivityInquireLogisticsBinding; findViewById searches only this rootView's subtree, so
      // the screens do not clash.
      id = R.id.edit_car_num;
      EditText editTextFirst = rootView.findViewById(id);
      if (editTextFirst == null) {
        break missingId;
      }

      id = R.id.edit_car_vin;
      EditText editTextSecond = rootView.findViewById(id);
      if (editTextSecond == null) {
        break missingId;
      }

      id = R.id.edit_engine_num;
      EditText editTextThird = rootView.findViewById(id);
      if (editTextThird == null) {
        break missingId;
      }

      id = R.id.image_view_first_2;
      ImageView imageViewFirst = rootView.findViewById(id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = R.id.image_view_second_2;
      ImageView imageViewSecond = rootView.findViewById(id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = R.id.image_view_third;
      ImageView imageViewThird = rootView.findViewById(id);
      if (imageViewThird == null) {
        break missingId;
      }

      id = R.id.image_view_fourth;
      ImageView imageViewFourth = rootView.findViewById(id);
      if (imageViewFourth == null) {
        break missingId;
      }

      id = R.id.image_view_fifth;
      ImageView imageViewFifth = rootView.findViewById(id);
      if (imageViewFifth == null) {
        break missingId;
      }

      // Found as a plain View and wrapped by AppTopWhiteLayoutBinding.bind before the search box
      // is checked.
      id = R.id.app_top_white_layout_3;
      View appTopWhiteLayout = rootView.findViewById(id);
      if (appTopWhiteLayout == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_appTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

      // search_box_2 must hold a LinearLayout, or the implicit cast here throws
      // ClassCastException.
      id = R.id.search_box_2;
      LinearLayout searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.text4_2;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityInquireViolationBinding((LinearLayout) rootView, editTextFirst,
          editTextSecond, editTextThird, imageViewFirst, imageViewSecond, imageViewThird,
          imageViewFourth, imageViewFifth, binding_appTopWhiteLayout, searchBox, statusBarHeightView,
          textView);
    }
    // If, say, edit_car_vin were missing after edit_car_num was found, the message would end in
    // id/edit_car_vin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the activity_inquire_logistics layout onto typed final fields so callers avoid repeated
 * lookups. inflate builds the tree from that layout without attaching it, adds it to the parent
 * only when asked, then passes the root to bind. bind finds each required view by ID in a fixed
 * order, wraps the included top bar in its own AppTopWhiteLayoutBinding, and throws a
 * NullPointerException naming the first ID it cannot find. The status bar view must exist but is
 * not kept in a field.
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

import com.robinhood.ticker.TickerView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityInquireLogisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editTextFirst;

  @NonNull
  public final EditText editTextSecond;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayout;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final TextView textViewFifth;

  @NonNull
  public final TickerView tickerView;

  /**
   * Receives the views in bind's lookup order; statusBarHeightView is required here but dropped,
   * so it can only be reached again through rootView.
   */
  public ActivityInquireLogisticsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextFirst, @NonNull EditText editTextSecond,
      @NonNull ImageView imageViewFirst, @NonNull ImageView imageViewSecond,
      @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
      @NonNull StatusBarHeightView statusBarHeightView, @NonNull TextView textViewFirst,
      @NonNull TextView textViewSecond, @NonNull TextView textViewThird,
      @NonNull TextView textViewFourth, @NonNull TextView textViewFifth,
      @NonNull TickerView tickerView) {
    this.rootView = rootView;
    this.editTextFirst = editTextFirst;
    this.editTextSecond = editTextSecond;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.appTopWhiteLayout = appTopWhiteLayout;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
    this.textViewFourth = textViewFourth;
    this.textViewFifth = textViewFifth;
    this.tickerView = tickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquireLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquireLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // while a non-null parent still supplies the layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_inquire_logistics, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquireLogisticsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the failing ID; the
    // success path returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Field names do not follow the IDs: editTextFirst comes from edit_car_num and
      // editTextSecond from edit_phone.
      id = R.id.edit_car_num;
      EditText editTextFirst = rootView.findViewById(id);
      if (editTextFirst == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editTextSecond = rootView.findViewById(id);
      if (editTextSecond == null) {
        break missingId;
      }

      id = R.id.image_view_first;
      ImageView imageViewFirst = rootView.findViewById(id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = R.id.image_view_second;
      ImageView imageViewSecond = rootView.findViewById(id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = R.id.app_top_white_layout;
      // Found as a plain View and then wrapped by AppTopWhiteLayoutBinding.bind before the
      // remaining lookups run.
      View appTopWhiteLayout = rootView.findViewById(id);
      if (appTopWhiteLayout == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_appTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);

      id = R.id.status_bar_height_view;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      // textViewFirst and textViewSecond come from tv_end_address and tv_phone_other;
      // textViewFifth further down comes from text4_2.
      id = R.id.tv_end_address;
      TextView textViewFirst = rootView.findViewById(id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = R.id.tv_phone_other;
      TextView textViewSecond = rootView.findViewById(id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = R.id.text_view_third;
      TextView textViewThird = rootView.findViewById(id);
      if (textViewThird == null) {
        break missingId;
      }

      id = R.id.text_view_fourth;
      TextView textViewFourth = rootView.findViewById(id);
      if (textViewFourth == null) {
        break missingId;
      }

      id = R.id.text4_2;
      TextView textViewFifth = rootView.findViewById(id);
      if (textViewFifth == null) {
        break missingId;
      }

      id = R.id.ticker_view;
      TickerView tickerView = rootView.findViewById(id);
      if (tickerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when every child was found.
      return new ActivityInquireLogisticsBinding((LinearLayout) rootView, editTextFirst,
          editTextSecond, imageViewFirst, imageViewSecond, binding_appTopWhiteLayout,
          statusBarHeightView, textViewFirst, textViewSecond, textViewThird, textViewFourth,
          textViewFifth, tickerView);
    }
    // getResourceName turns the int ID into its full resource name, so a layout without
    // ticker_view gives a message ending in id/ticker_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

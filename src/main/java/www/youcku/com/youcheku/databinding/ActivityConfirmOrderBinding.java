/*
 * Gives typed access to the activity_confirm_order layout, an order form with an included car item
 * and an included top bar. inflate() builds the layout and calls bind(). bind() looks up nine
 * views by id in order. It wraps the two included views in their own binding classes as soon as
 * each is found, before the next lookup. The constructor receives everything and keeps the root,
 * the input field and three text views as fields. The first id not found stops the lookups, and
 * its resource name goes into a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityConfirmOrderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind() fills this from R.id.input_text_2.
   */
  @NonNull
  public final EditText inputText;

  /**
   * bind() fills this from R.id.tv_confirm.
   */
  @NonNull
  public final TextView priceText;

  /**
   * bind() fills this from R.id.tv_input_count.
   */
  @NonNull
  public final TextView totalText;

  /**
   * bind() fills this from R.id.submit_text.
   */
  @NonNull
  public final TextView submitText;

  public ActivityConfirmOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ColleaguesCarItemBinding carItem, @NonNull EditText inputText,
      @NonNull StatusBarHeightView statusBar, @NonNull AppTopLayoutBinding topLayout,
      @NonNull TextView priceText, @NonNull TextView totalText, @NonNull TextView topText,
      @NonNull TextView typeText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the layout root is returned; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error message.
    int id;
    // A failed lookup breaks out of this block with id naming the view that was not found.
    missingId: {
      id = R.id.confirm_order_car_item;
      View carItem = rootView.findViewById(id);
      if (carItem == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then bound through
      // ColleaguesCarItemBinding. This runs before the later ids are checked, so its binding is
      // built even if a later view is missing.
      ColleaguesCarItemBinding binding_carItem = ColleaguesCarItemBinding.bind(carItem);

      id = R.id.input_text_2;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.status_bar_7;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top_layout_2;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The top bar is bound the same way, through AppTopLayoutBinding, right after it is found.
      AppTopLayoutBinding binding_topLayout = AppTopLayoutBinding.bind(topLayout);

      id = R.id.tv_confirm;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_input_count;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed.
      return new ActivityConfirmOrderBinding((RelativeLayout) rootView, binding_carItem, inputText,
          statusBar, binding_topLayout, priceText, totalText, topText, typeText, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_edit_order layout to typed view references so callers need no lookups of
 * their own. A caller either inflates, which builds the view tree and hands its root to bind, or
 * calls bind on a root it already holds. bind checks 21 child views by ID in a fixed order and
 * throws at the first one absent, naming that ID. When all are found it builds the binding. Only
 * the root, the list and five text views are kept as public fields; the other views are checked
 * for presence, passed to the constructor and not stored.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.DragScrollView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * Every field is final and set once in the constructor, and when the binding is built through bind
 * each field refers to a view that bind actually found, so callers need no null checks.
 */
public final class ActivityEditOrderBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout; a root of any other class makes bind
   * throw ClassCastException before a binding exists.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the view that bind finds under R.id.recycler_view_5.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set from the TextView that bind finds under R.id.tv_confirm.
   */
  @NonNull
  public final TextView textCarAddress;

  /**
   * Set from the TextView that bind finds under R.id.tv_edit_order_price.
   */
  @NonNull
  public final TextView textOne;

  /**
   * Set from the TextView that bind finds under R.id.tv_order_price.
   */
  @NonNull
  public final TextView textOrderTime;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textTemple;

  /**
   * Parameters follow bind's lookup order. Of the 22 received, only the root and the six views
   * exposed as fields are assigned; the rest are accepted and dropped.
   */
  public ActivityEditOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout mTopLayout,
      @NonNull AppTopWhiteLayoutBinding mTopView, @NonNull RecyclerView recyclerView,
      @NonNull DragScrollView scroll, @NonNull StatusBarHeightView statusBarView,
      @NonNull TextView textBeizhu, @NonNull TextView textCarAddress,
      @NonNull TextView textCarBrand, @NonNull TextView textCarColor,
      @NonNull TextView textCarNumber, @NonNull TextView textCarType, @NonNull TextView textCarVin,
      @NonNull TextView textDelivery, @NonNull TextView textDeliveryInfo,
      @NonNull TextView textName, @NonNull TextView textOne, @NonNull TextView textOrderOn,
      @NonNull TextView textOrderTime, @NonNull TextView textPhone, @NonNull TextView textTemple) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textCarAddress = textCarAddress;
    this.textOne = textOne;
    this.textOrderTime = textOrderTime;
    this.textPhone = textPhone;
    this.textTemple = textTemple;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root stays detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so a given parent only supplies layout params, and
   * attaching is done separately through addView. Passing attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityEditOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child view is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. Each typed assignment also casts, so a
   * view found under the right ID but of another class throws ClassCastException. Example: if
   * m_top_layout is absent, the block is left with id equal to R.id.m_top_layout, and the message
   * names it whether or not later views are also absent.
   */
  @NonNull
  public static ActivityEditOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.m_top_layout;
      RelativeLayout mTopLayout = rootView.findViewById(id);
      if (mTopLayout == null) {
        break missingId;
      }

      id = R.id.m_top_view;
      View mTopView = rootView.findViewById(id);
      if (mTopView == null) {
        break missingId;
      }
      // The view found under m_top_view is passed to AppTopWhiteLayoutBinding.bind, and the
      // constructor receives that nested binding rather than the raw view.
      AppTopWhiteLayoutBinding binding_mTopView = AppTopWhiteLayoutBinding.bind(mTopView);

      id = R.id.recycler_view_5;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      DragScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.status_bar_view_2;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.text_beizhu;
      TextView textBeizhu = rootView.findViewById(id);
      if (textBeizhu == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView textCarAddress = rootView.findViewById(id);
      if (textCarAddress == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_file_raising;
      TextView textCarBrand = rootView.findViewById(id);
      if (textCarBrand == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_file_raising_title;
      TextView textCarColor = rootView.findViewById(id);
      if (textCarColor == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_logistics_fees;
      TextView textCarNumber = rootView.findViewById(id);
      if (textCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_logistics_fees_title;
      TextView textCarType = rootView.findViewById(id);
      if (textCarType == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_other_costs;
      TextView textCarVin = rootView.findViewById(id);
      if (textCarVin == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_other_costs_title;
      TextView textDelivery = rootView.findViewById(id);
      if (textDelivery == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_preferential_amount;
      TextView textDeliveryInfo = rootView.findViewById(id);
      if (textDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_preferential_amount_title;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_price;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_edit_order_price_title;
      TextView textOrderOn = rootView.findViewById(id);
      if (textOrderOn == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView textOrderTime = rootView.findViewById(id);
      if (textOrderTime == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_temple;
      TextView textTemple = rootView.findViewById(id);
      if (textTemple == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; this cast is the one check on the root's own
      // class.
      return new ActivityEditOrderBinding((RelativeLayout) rootView, main, mTopLayout,
          binding_mTopView, recyclerView, scroll, statusBarView, textBeizhu, textCarAddress,
          textCarBrand, textCarColor, textCarNumber, textCarType, textCarVin, textDelivery,
          textDeliveryInfo, textName, textOne, textOrderOn, textOrderTime, textPhone, textTemple);
    }
    // Reached only through a break, so id still holds the first missing ID; getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

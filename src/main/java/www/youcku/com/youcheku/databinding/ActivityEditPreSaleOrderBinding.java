/*
 * Binds the activity_edit_pre_sale_order layout to typed view references. The flow is the same as
 * in the other bindings here: inflate builds the view tree and passes its root to bind, or a
 * caller binds an existing root directly. bind checks 26 child views by ID in a fixed order,
 * throws at the first missing one with that ID's resource name, and otherwise builds the binding.
 * Twelve views plus the root become public fields. The remaining fourteen, including the nested
 * binding made from m_top_view, are checked for presence and then not kept.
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
import www.youcku.com.youcheku.view.RadiusImageView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * All fields are final and non-null once built by bind. Nothing reassigns them, so pointing a
 * field at a different view means calling bind again for a new binding.
 */
public final class ActivityEditPreSaleOrderBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout; a root of another class fails bind with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.shop_pic. The assignment in bind casts it to RadiusImageView, so a view of
   * another class under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final RadiusImageView shopPic;

  /**
   * Set from the TextView that bind finds under R.id.tv_car_type.
   */
  @NonNull
  public final TextView tvBottomNumber;

  /**
   * Set from the TextView that bind finds under R.id.tv_city_value.
   */
  @NonNull
  public final TextView tvChooseAppointmentTime;

  /**
   * Set from the TextView that bind finds under R.id.tv_color_value.
   */
  @NonNull
  public final TextView tvDepositState;

  /**
   * Set from the TextView that bind finds under R.id.tv_confirm.
   */
  @NonNull
  public final TextView tvLookOrder;

  /**
   * Set from the TextView that bind finds under R.id.tv_count_value.
   */
  @NonNull
  public final TextView tvNavStopBis;

  /**
   * Set from the TextView that bind finds under R.id.tv_order_price.
   */
  @NonNull
  public final TextView tvNumber;

  /**
   * Set from the TextView that bind finds under R.id.tv_pay_money.
   */
  @NonNull
  public final TextView tvOpenTime;

  /**
   * Set from the TextView that bind finds under R.id.tv_pay_way_value.
   */
  @NonNull
  public final TextView tvOther;

  /**
   * Set from the TextView that bind finds under R.id.tv_sale_price.
   */
  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopSet;

  @NonNull
  public final TextView tvShopStartTime;

  /**
   * Takes 27 parameters in bind's lookup order, but assigns only the root and twelve views to
   * fields; the other fourteen arguments are accepted and dropped.
   */
  public ActivityEditPreSaleOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout rl3,
      @NonNull RadiusImageView shopPic, @NonNull AppTopWhiteLayoutBinding textTitle,
      @NonNull StatusBarHeightView toolBarView, @NonNull TextView tvAppointmentTime,
      @NonNull TextView tvBottomNumber, @NonNull TextView tvChooseAppointmentTimeLabel,
      @NonNull TextView tvChooseAppointmentTime, @NonNull TextView tvDepositStateLabel,
      @NonNull TextView tvDepositState, @NonNull TextView tvLookOrder,
      @NonNull TextView tvNavStopBisLabel, @NonNull TextView tvNavStopBis,
      @NonNull TextView tvNumber, @NonNull TextView tvOpenTimeLabel, @NonNull TextView tvOpenTime,
      @NonNull TextView tvOtherLabel, @NonNull TextView tvOtherTitle, @NonNull TextView tvOther,
      @NonNull TextView tvShopName, @NonNull TextView tvShopSet,
      @NonNull TextView tvShopStartTimeLabel, @NonNull TextView tvShopStartTime,
      @NonNull View viewBaseLine, @NonNull View viewLineTime) {
    this.rootView = rootView;
    this.shopPic = shopPic;
    this.tvBottomNumber = tvBottomNumber;
    this.tvChooseAppointmentTime = tvChooseAppointmentTime;
    this.tvDepositState = tvDepositState;
    this.tvLookOrder = tvLookOrder;
    this.tvNavStopBis = tvNavStopBis;
    this.tvNumber = tvNumber;
    this.tvOpenTime = tvOpenTime;
    this.tvOther = tvOther;
    this.tvShopName = tvShopName;
    this.tvShopSet = tvShopSet;
    this.tvShopStartTime = tvShopStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityEditPreSaleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is never left to the inflater. A given parent only supplies layout params, and
   * addView attaches afterwards, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityEditPreSaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_pre_sale_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding follows attachment, a missing child makes this throw after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Each ID is stored in id before its lookup, so when a break happens id names the view that was
   * being checked. Example: if cl_content is present but constraintLayout2 is not, the block is
   * left with id equal to R.id.constraintLayout2, and the exception names that resource.
   */
  @NonNull
  public static ActivityEditPreSaleOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.shop_pic;
      RadiusImageView shopPic = rootView.findViewById(id);
      if (shopPic == null) {
        break missingId;
      }

      id = R.id.m_top_view;
      View textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }
      // The raw view found under m_top_view is wrapped through AppTopWhiteLayoutBinding.bind, and
      // the constructor receives that nested binding instead of the view.
      AppTopWhiteLayoutBinding binding_textTitle = AppTopWhiteLayoutBinding.bind(textTitle);

      id = R.id.tool_bar_view;
      StatusBarHeightView toolBarView = rootView.findViewById(id);
      if (toolBarView == null) {
        break missingId;
      }

      id = R.id.text_beizhu;
      TextView tvAppointmentTime = rootView.findViewById(id);
      if (tvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvBottomNumber = rootView.findViewById(id);
      if (tvBottomNumber == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvChooseAppointmentTimeLabel = rootView.findViewById(id);
      if (tvChooseAppointmentTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_city_value;
      TextView tvChooseAppointmentTime = rootView.findViewById(id);
      if (tvChooseAppointmentTime == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvDepositStateLabel = rootView.findViewById(id);
      if (tvDepositStateLabel == null) {
        break missingId;
      }

      id = R.id.tv_color_value;
      TextView tvDepositState = rootView.findViewById(id);
      if (tvDepositState == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvLookOrder = rootView.findViewById(id);
      if (tvLookOrder == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvNavStopBisLabel = rootView.findViewById(id);
      if (tvNavStopBisLabel == null) {
        break missingId;
      }

      id = R.id.tv_count_value;
      TextView tvNavStopBis = rootView.findViewById(id);
      if (tvNavStopBis == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOpenTimeLabel = rootView.findViewById(id);
      if (tvOpenTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvOpenTime = rootView.findViewById(id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_money_title;
      TextView tvOtherLabel = rootView.findViewById(id);
      if (tvOtherLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_way;
      TextView tvOtherTitle = rootView.findViewById(id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_value;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_set;
      TextView tvShopSet = rootView.findViewById(id);
      if (tvShopSet == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView tvShopStartTimeLabel = rootView.findViewById(id);
      if (tvShopStartTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_shop_start_time;
      TextView tvShopStartTime = rootView.findViewById(id);
      if (tvShopStartTime == null) {
        break missingId;
      }

      // These two lookups are typed as plain View, so any view class is accepted under these IDs
      // and only their presence is checked.
      id = R.id.view_base_line;
      View viewBaseLine = rootView.findViewById(id);
      if (viewBaseLine == null) {
        break missingId;
      }

      id = R.id.view_line_time;
      View viewLineTime = rootView.findViewById(id);
      if (viewLineTime == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view; the root cast here is the one check on the
      // root's class.
      return new ActivityEditPreSaleOrderBinding((RelativeLayout) rootView, main, rl3, shopPic,
          binding_textTitle, toolBarView, tvAppointmentTime, tvBottomNumber,
          tvChooseAppointmentTimeLabel, tvChooseAppointmentTime, tvDepositStateLabel,
          tvDepositState, tvLookOrder, tvNavStopBisLabel, tvNavStopBis, tvNumber, tvOpenTimeLabel,
          tvOpenTime, tvOtherLabel, tvOtherTitle, tvOther, tvShopName, tvShopSet,
          tvShopStartTimeLabel, tvShopStartTime, viewBaseLine, viewLineTime);
    }
    // Reached only through a break, so id is the first missing ID; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

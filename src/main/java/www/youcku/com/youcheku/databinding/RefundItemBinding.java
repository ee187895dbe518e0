/*
 * Gives one refund row typed access to its header, car and amount views, plus the nested binding
 * of its included car block. inflate builds the row from refund_item, optionally attaches it, then
 * calls bind. bind looks every child up by id and builds the included block's binding from the
 * view with id car_info. Only that nested bind checks for a missing view. Every field is final and
 * set once in the private constructor.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

/**
 * Binding for R.layout.refund_item, one refund in the refund list: its header (title, time,
 * status), the car (picture, type, plate) and the amounts (price, fees, refund) with the cancel
 * button, as RefundAdapter's holder looks them up; the car and its fees sit in the included
 * single-car block (carInfo), which the list hides for a refund without a car.
 */
public final class RefundItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgRightTag;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvCarRefundTitle;

  @NonNull
  public final ImageView statusIcon2;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvCarRefundTime;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView spareText5;

  @NonNull
  public final TextView tvCarPlateNumber;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvMentionFee;

  @NonNull
  public final TextView tvCarRefundPrice;

  @NonNull
  public final TextView tvLogisticsFee;

  @NonNull
  public final TextView tvRefundCancel;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final LinearLayout detailLayout;

  /**
   * Wraps the include's root as its own binding. Its rootView and carLayout are the same view, and
   * the fee_line below the fees is reached through it.
   */
  @NonNull
  public final RefundCarInfoBinding carInfo;

  private RefundItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRightTag,
      @NonNull RelativeLayout layout,
      @NonNull TextView tvCarRefundTitle,
      @NonNull ImageView statusIcon2,
      @NonNull TextView tvRefundStatus,
      @NonNull TextView tvCarRefundTime,
      @NonNull ImageView productImage,
      @NonNull TextView tvCarType,
      @NonNull TextView spareText5,
      @NonNull TextView tvCarPlateNumber,
      @NonNull TextView tvTitle2,
      @NonNull TextView tvMentionFee,
      @NonNull TextView tvCarRefundPrice,
      @NonNull TextView tvLogisticsFee,
      @NonNull TextView tvRefundCancel,
      @NonNull TextView tvPriceTitle,
      @NonNull LinearLayout detailLayout,
      @NonNull RefundCarInfoBinding carInfo) {
    this.rootView = rootView;
    this.imgRightTag = imgRightTag;
    this.layout = layout;
    this.tvCarRefundTitle = tvCarRefundTitle;
    this.statusIcon2 = statusIcon2;
    this.tvRefundStatus = tvRefundStatus;
    this.tvCarRefundTime = tvCarRefundTime;
    this.productImage = productImage;
    this.tvCarType = tvCarType;
    this.spareText5 = spareText5;
    this.tvCarPlateNumber = tvCarPlateNumber;
    this.tvTitle2 = tvTitle2;
    this.tvMentionFee = tvMentionFee;
    this.tvCarRefundPrice = tvCarRefundPrice;
    this.tvLogisticsFee = tvLogisticsFee;
    this.tvRefundCancel = tvRefundCancel;
    this.tvPriceTitle = tvPriceTitle;
    this.detailLayout = detailLayout;
    this.carInfo = carInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a row built without a parent. With parent null and no attaching, the row
   * gets no layout params from a container.
   */
  @NonNull
  public static RefundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root. Attaching is left to addView, which
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.refund_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundItemBinding bind(@NonNull View rootView) {
    // The direct children are passed on unchecked. carInfo is built by giving the car_info view to
    // RefundCarInfoBinding.bind, which casts it to LinearLayout and throws NullPointerException
    // with the id's name when fee_line is absent. The root itself must be a LinearLayout.
    return new RefundItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.img_right_tag),
        rootView.findViewById(R.id.layout),
        rootView.findViewById(R.id.tv_car_refund_title),
        rootView.findViewById(R.id.status_icon_2),
        rootView.findViewById(R.id.tv_refund_status),
        rootView.findViewById(R.id.tv_car_refund_time),
        rootView.findViewById(R.id.product_image),
        rootView.findViewById(R.id.tv_car_type),
        rootView.findViewById(R.id.spare_text5),
        rootView.findViewById(R.id.tv_car_plate_number),
        rootView.findViewById(R.id.tv_title_2),
        rootView.findViewById(R.id.tv_mention_fee),
        rootView.findViewById(R.id.tv_car_refund_price),
        rootView.findViewById(R.id.tv_logistics_fee),
        rootView.findViewById(R.id.tv_refund_cancel),
        rootView.findViewById(R.id.tv_price_title),
        rootView.findViewById(R.id.detail_layout),
        RefundCarInfoBinding.bind(rootView.findViewById(R.id.car_info)));
  }
}

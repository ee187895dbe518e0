/*
 * Binds a car order item whose root is a ConstraintLayout holding a car image, tag images, a flow
 * layout, a barrier, a space and many TextViews. bind is the only factory in the class. It looks
 * up a barrier, casts the root, then looks up the remaining thirty-one child ids one after
 * another. It stops at the first absent id with a NullPointerException naming it. When all
 * thirty-two lookups succeed it passes every view to the positional constructor, which keeps the
 * root plus twenty-two children as final fields for callers to fill.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.RadiusImageView;
import www.youcku.com.youcheku.view.flow.FlowLayout;

public final class ItemOrderCarInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView imgCar;

  @NonNull
  public final ImageView imgLeftTag;

  @NonNull
  public final ImageView imgRightTag;

  @NonNull
  public final LinearLayout llCarInfoInclude;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvCarState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCarTime;

  @NonNull
  public final TextView tvCarOrderId;

  @NonNull
  public final TextView tvCarAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvSelfAmount;

  @NonNull
  public final TextView tvServiceRemark;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView spareText5;

  @NonNull
  public final View v;

  /**
   * Parameters are positional and most share the TextView type, so this order and bind's
   * constructor call must match exactly; a swap compiles and binds a field to the wrong view.
   */
  public ItemOrderCarInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout consCar, @NonNull FlowLayout flLableLine,
      @NonNull RadiusImageView imgCar, @NonNull ImageView imgLeftTag,
      @NonNull ImageView imgRightTag, @NonNull LinearLayout llCarInfoInclude,
      @NonNull Space space, @NonNull TextView spareText1, @NonNull TextView spareText2,
      @NonNull TextView spareText3, @NonNull TextView tvKm, @NonNull TextView tvYear,
      @NonNull TextView tvYearTitle, @NonNull TextView tvPrice, @NonNull TextView spareText4,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvCarState, @NonNull TextView spareText6,
      @NonNull TextView spareText7, @NonNull TextView tvTitle, @NonNull TextView tvCarTime,
      @NonNull TextView tvCarOrderId, @NonNull TextView tvCarAddress, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvCount, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvSelfAmount, @NonNull TextView tvServiceRemark,
      @NonNull TextView tvServiceTime, @NonNull TextView spareText5, @NonNull View v) {
    this.rootView = rootView;
    this.imgCar = imgCar;
    this.imgLeftTag = imgLeftTag;
    this.imgRightTag = imgRightTag;
    this.llCarInfoInclude = llCarInfoInclude;
    this.tvKm = tvKm;
    this.tvYear = tvYear;
    this.tvPrice = tvPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvCarState = tvCarState;
    this.tvTitle = tvTitle;
    this.tvCarTime = tvCarTime;
    this.tvCarOrderId = tvCarOrderId;
    this.tvCarAddress = tvCarAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvCount = tvCount;
    this.tvTotalAmount = tvTotalAmount;
    this.tvSelfAmount = tvSelfAmount;
    this.tvServiceRemark = tvServiceRemark;
    this.tvServiceTime = tvServiceTime;
    this.spareText5 = spareText5;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCarInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    missingId: {
      // The barrier is looked up before the root cast below, so a layout missing
      // barrier_car_bottom reports that id even if the root is not a ConstraintLayout.
      id = R.id.barrier_car_bottom;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // consCar is the root itself, not a lookup, so it cannot be absent. A root of any other type
      // throws ClassCastException here, and none of the later ids are checked.
      ConstraintLayout consCar = (ConstraintLayout) rootView;

      id = R.id.fl_lable_line;
      FlowLayout flLableLine = rootView.findViewById(id);
      if (flLableLine == null) {
        break missingId;
      }

      // imgCar comes from product_image, the same id ItemLikeCarBinding reads for its image.
      id = R.id.product_image;
      RadiusImageView imgCar = rootView.findViewById(id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.img_left_tag;
      ImageView imgLeftTag = rootView.findViewById(id);
      if (imgLeftTag == null) {
        break missingId;
      }

      id = R.id.img_right_tag;
      ImageView imgRightTag = rootView.findViewById(id);
      if (imgRightTag == null) {
        break missingId;
      }

      id = R.id.ll_car_info_include;
      LinearLayout llCarInfoInclude = rootView.findViewById(id);
      if (llCarInfoInclude == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_car_color;
      TextView spareText1 = rootView.findViewById(id);
      if (spareText1 == null) {
        break missingId;
      }

      id = R.id.tv_car_count;
      TextView spareText2 = rootView.findViewById(id);
      if (spareText2 == null) {
        break missingId;
      }

      id = R.id.tv_car_left_label;
      TextView spareText3 = rootView.findViewById(id);
      if (spareText3 == null) {
        break missingId;
      }

      // From here on, field names and ids differ. tvKm holds tv_car_pay_transfer_money, tvYear
      // holds tv_car_plate_number and tvPrice holds tv_car_type, so text set on tvKm appears in
      // the tv_car_pay_transfer_money view.
      id = R.id.tv_car_pay_transfer_money;
      TextView tvKm = rootView.findViewById(id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_car_plate_number;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tv_car_price_bottom;
      TextView tvYearTitle = rootView.findViewById(id);
      if (tvYearTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_cover_car_state;
      TextView spareText4 = rootView.findViewById(id);
      if (spareText4 == null) {
        break missingId;
      }

      // tvTotalPrice holds tv_logistics_fee and tvCarState holds tv_mention_fee; go by these ids,
      // not the field names, when changing what a field shows.
      id = R.id.tv_logistics_fee;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_mention_fee;
      TextView tvCarState = rootView.findViewById(id);
      if (tvCarState == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView spareText6 = rootView.findViewById(id);
      if (spareText6 == null) {
        break missingId;
      }

      id = R.id.tv_other_fee;
      TextView spareText7 = rootView.findViewById(id);
      if (spareText7 == null) {
        break missingId;
      }

      // tvTitle reads tv_title_2, the same title id ItemLikeCarBinding uses.
      id = R.id.tv_title_2;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ids from tv_car_time down to tv_service_time match their field names, except that
      // tvName, tvPhone and tvCount read the ids ending in _2.
      id = R.id.tv_car_time;
      TextView tvCarTime = rootView.findViewById(id);
      if (tvCarTime == null) {
        break missingId;
      }

      id = R.id.tv_car_order_id;
      TextView tvCarOrderId = rootView.findViewById(id);
      if (tvCarOrderId == null) {
        break missingId;
      }

      id = R.id.tv_car_address;
      TextView tvCarAddress = rootView.findViewById(id);
      if (tvCarAddress == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_2;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_count_2;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_self_amount;
      TextView tvSelfAmount = rootView.findViewById(id);
      if (tvSelfAmount == null) {
        break missingId;
      }

      id = R.id.tv_service_remark;
      TextView tvServiceRemark = rootView.findViewById(id);
      if (tvServiceRemark == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // spare_text5 is the only spare_text id among the lookups; the other spareText variables
      // read ids such as tv_car_color and tv_message.
      id = R.id.spare_text5;
      TextView spareText5 = rootView.findViewById(id);
      if (spareText5 == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // consCar is passed twice, once as rootView and once as consCar, since both are the same
      // root view; getRoot therefore returns the view bind was given.
      return new ItemOrderCarInfoBinding(consCar, barrier, consCar, flLableLine, imgCar,
          imgLeftTag, imgRightTag, llCarInfoInclude, space, spareText1, spareText2, spareText3,
          tvKm, tvYear, tvYearTitle, tvPrice, spareText4, tvTotalPrice, tvCarState, spareText6,
          spareText7, tvTitle, tvCarTime, tvCarOrderId, tvCarAddress, tvName, tvPhone, tvCount,
          tvTotalAmount, tvSelfAmount, tvServiceRemark, tvServiceTime, spareText5, v);
    }
    // Reached only by a break, with id still holding the first absent id. If tv_message were
    // missing, the message would name tv_message and no later id would be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the order_outside_car_item layout, whose root must be a ConstraintLayout. inflate builds
 * the tree and passes it to bind. bind looks up eleven views in order and turns the car_info
 * subtree into an ItemCarBinding. On success it calls the constructor, which keeps nine of those
 * views plus the root. A missing view ends the lookups at the first gap and throws with that
 * view's resource name.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

/**
 * Binding for order_outside_car_item with a ConstraintLayout root. It keeps the container, the
 * nested car binding, six order text views and the refund button.
 */
public final class OrderOutsideCarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the view with id cl_order_fee, not from an id named container.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * ItemCarBinding wrapped around the car_info subtree; it is built inside bind before the later
   * lookups run.
   */
  @NonNull
  public final ItemCarBinding carInfo;

  @NonNull
  public final TextView orderCarLabel;

  @NonNull
  public final TextView orderCarName;

  @NonNull
  public final TextView orderCarNum;

  @NonNull
  public final TextView orderCarPrice;

  @NonNull
  public final TextView orderCarTransport;

  @NonNull
  public final TextView orderPaychannel;

  @NonNull
  public final TextView refundButton;

  /**
   * info, order and orderCarConfig are accepted but not stored; order is the root itself, cast in
   * bind.
   */
  public OrderOutsideCarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ItemCarBinding carInfo,
      @NonNull LinearLayout info, @NonNull ConstraintLayout order,
      @NonNull LinearLayout orderCarConfig, @NonNull TextView orderCarLabel,
      @NonNull TextView orderCarName, @NonNull TextView orderCarNum, @NonNull TextView orderCarPrice,
      @NonNull TextView orderCarTransport, @NonNull TextView orderPaychannel,
      @NonNull TextView refundButton) {
    this.rootView = rootView;
    this.container = container;
    this.carInfo = carInfo;
    this.orderCarLabel = orderCarLabel;
    this.orderCarName = orderCarName;
    this.orderCarNum = orderCarNum;
    this.orderCarPrice = orderCarPrice;
    this.orderCarTransport = orderCarTransport;
    this.orderPaychannel = orderPaychannel;
    this.refundButton = refundButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderOutsideCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The view is added to parent below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.order_outside_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderOutsideCarItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_order_fee;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.car_info;
      View carInfo = rootView.findViewById(id);
      if (carInfo == null) {
        break missingId;
      }
      // car_info has already been checked for null, so ItemCarBinding.bind is only called with a
      // non-null view, and it runs before the lookups that follow.
      ItemCarBinding binding_carInfo = ItemCarBinding.bind(carInfo);

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      // The root doubles as the order argument. This cast needs no lookup and cannot be null, but
      // it throws ClassCastException if the root is another type.
      ConstraintLayout order = (ConstraintLayout) rootView;

      id = R.id.order_car_config;
      LinearLayout orderCarConfig = rootView.findViewById(id);
      if (orderCarConfig == null) {
        break missingId;
      }

      id = R.id.order_car_label;
      TextView orderCarLabel = rootView.findViewById(id);
      if (orderCarLabel == null) {
        break missingId;
      }

      id = R.id.order_car_name;
      TextView orderCarName = rootView.findViewById(id);
      if (orderCarName == null) {
        break missingId;
      }

      id = R.id.order_car_num;
      TextView orderCarNum = rootView.findViewById(id);
      if (orderCarNum == null) {
        break missingId;
      }

      id = R.id.order_car_price;
      TextView orderCarPrice = rootView.findViewById(id);
      if (orderCarPrice == null) {
        break missingId;
      }

      id = R.id.order_car_transport;
      TextView orderCarTransport = rootView.findViewById(id);
      if (orderCarTransport == null) {
        break missingId;
      }

      id = R.id.order_paychannel;
      TextView orderPaychannel = rootView.findViewById(id);
      if (orderPaychannel == null) {
        break missingId;
      }

      id = R.id.refund_button;
      TextView refundButton = rootView.findViewById(id);
      if (refundButton == null) {
        break missingId;
      }

      return new OrderOutsideCarItemBinding((ConstraintLayout) rootView, container,
          binding_carInfo, info, order, orderCarConfig, orderCarLabel, orderCarName, orderCarNum,
          orderCarPrice, orderCarTransport, orderPaychannel, refundButton);
    }
    // Worked case: if refund_button is absent, every earlier lookup succeeded and id still holds
    // R.id.refund_button. The message then ends with that resource's full name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

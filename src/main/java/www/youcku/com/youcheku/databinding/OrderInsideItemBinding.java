/*
 * Binds the order_inside_item layout. inflate creates the view tree and hands it to bind, which
 * finds nine required views in a fixed order and binds the car_info subtree through
 * ItemOrderCarInfoBinding. The root must be a LinearLayout. Only the root, the nested car binding
 * and the two publish-price texts become fields; the other views must exist but are not kept.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class OrderInsideItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding over the car_info subtree, created by ItemOrderCarInfoBinding.bind during bind.
   */
  @NonNull
  public final ItemOrderCarInfoBinding carInfo;

  @NonNull
  public final TextView publishPrice;

  @NonNull
  public final TextView publishPriceExplain;

  /**
   * The layout argument is the root itself cast to LinearLayout, and rootView2 is the view with id
   * root_view; neither is stored.
   */
  public OrderInsideItemBinding(@NonNull LinearLayout rootView,
      @NonNull ItemOrderCarInfoBinding carInfo, @NonNull LinearLayout layout,
      @NonNull LinearLayout mTagContainerLayout, @NonNull TextView orderInputPrice,
      @NonNull TextView orderServicePrice, @NonNull TextView orderTransportPrice,
      @NonNull TextView orderTransportWay, @NonNull TextView publishPrice,
      @NonNull TextView publishPriceExplain, @NonNull View rootView2) {
    this.rootView = rootView;
    this.carInfo = carInfo;
    this.publishPrice = publishPrice;
    this.publishPriceExplain = publishPriceExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInsideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The view is added below only when asked, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.order_inside_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInsideItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.car_info;
      View carInfo = rootView.findViewById(id);
      if (carInfo == null) {
        break missingId;
      }
      // The nested binding is created as soon as car_info is found and before the remaining views
      // are checked, so a later missing view still throws after this call has run.
      ItemOrderCarInfoBinding binding_carInfo = ItemOrderCarInfoBinding.bind(carInfo);

      // Casts the root itself; a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.mTagContainerLayout;
      LinearLayout mTagContainerLayout = rootView.findViewById(id);
      if (mTagContainerLayout == null) {
        break missingId;
      }

      id = R.id.order_input_price;
      TextView orderInputPrice = rootView.findViewById(id);
      if (orderInputPrice == null) {
        break missingId;
      }

      id = R.id.order_service_price;
      TextView orderServicePrice = rootView.findViewById(id);
      if (orderServicePrice == null) {
        break missingId;
      }

      id = R.id.order_transport_price;
      TextView orderTransportPrice = rootView.findViewById(id);
      if (orderTransportPrice == null) {
        break missingId;
      }

      id = R.id.order_transport_way;
      TextView orderTransportWay = rootView.findViewById(id);
      if (orderTransportWay == null) {
        break missingId;
      }

      id = R.id.publish_price;
      TextView publishPrice = rootView.findViewById(id);
      if (publishPrice == null) {
        break missingId;
      }

      id = R.id.publish_price_explain;
      TextView publishPriceExplain = rootView.findViewById(id);
      if (publishPriceExplain == null) {
        break missingId;
      }

      id = R.id.root_view;
      View rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      return new OrderInsideItemBinding((LinearLayout) rootView, binding_carInfo, layout,
          mTagContainerLayout, orderInputPrice, orderServicePrice, orderTransportPrice,
          orderTransportWay, publishPrice, publishPriceExplain, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

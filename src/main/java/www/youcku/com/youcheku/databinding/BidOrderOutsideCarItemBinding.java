/*
 * Binds typed references to the views of R.layout.bid_order_outside_car_item. inflate builds that
 * layout and passes its root to bind. bind looks up each required child by id in a fixed order and
 * hands the results to the constructor. If a child is not found, bind stops at that view and
 * throws, naming its resource. The car_info child is an included layout, so it is wrapped in its
 * own ItemOrderCarInfoBinding, and the final fields tie each binding to one view tree.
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

public final class BidOrderOutsideCarItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemOrderCarInfoBinding carInfo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView mileageText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView statusText;

  /**
   * Takes nine views but stores eight: bind passes the root layout as contentLayout2, which is
   * never kept, and contentLayout is the child found under R.id.content_layout.
   */
  public BidOrderOutsideCarItemBinding(@NonNull LinearLayout rootView,
      @NonNull ItemOrderCarInfoBinding carInfo, @NonNull LinearLayout contentLayout2,
      @NonNull LinearLayout contentLayout, @NonNull TextView timeText, @NonNull TextView priceText,
      @NonNull TextView mileageText, @NonNull TextView locationText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.carInfo = carInfo;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.priceText = priceText;
    this.mileageText = mileageText;
    this.locationText = locationText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so that bind always receives the new layout root rather
   * than the parent. When attaching is requested, the root is added by hand afterwards, and parent
   * must then be non-null because addView is called on it.
   */
  @NonNull
  public static BidOrderOutsideCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bid_order_outside_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast once for the root field and once for
   * contentLayout2; any other root type throws ClassCastException before the binding is built.
   */
  @NonNull
  public static BidOrderOutsideCarItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set to each view's id just before that view is looked up. When a lookup returns null,
    // the matching break leaves the block with id naming that view. For example, if time_text is
    // absent, id ends as R.id.time_text and the thrown message names time_text.
    missingId: {
      id = R.id.car_info;
      View carInfo = rootView.findViewById(R.id.car_info);
      if (carInfo != null) {
        // The included car_info root is bound through the nested binding class, and its children
        // are reached through carInfo instead of being stored here.
        ItemOrderCarInfoBinding binding_carInfo = ItemOrderCarInfoBinding.bind(carInfo);
        LinearLayout rootLayout = (LinearLayout) rootView;
        id = R.id.content_layout;
        LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
        if (contentLayout != null) {
          id = R.id.time_text;
          TextView timeText = rootView.findViewById(R.id.time_text);
          if (timeText != null) {
            id = R.id.price_text;
            TextView priceText = rootView.findViewById(R.id.price_text);
            if (priceText != null) {
              id = R.id.mileage_text;
              TextView mileageText = rootView.findViewById(R.id.mileage_text);
              if (mileageText != null) {
                id = R.id.location_text;
                TextView locationText = rootView.findViewById(R.id.location_text);
                if (locationText != null) {
                  id = R.id.status_text;
                  TextView statusText = rootView.findViewById(R.id.status_text);
                  if (statusText != null) {
                    return new BidOrderOutsideCarItemBinding((LinearLayout) rootView,
                        binding_carInfo, rootLayout, contentLayout, timeText, priceText,
                        mileageText, locationText, statusText);
                  }

                  // Each fall-through reassigns the id of the view whose lookup just failed before
                  // breaking out. This equals the value already set before that lookup.
                  id = R.id.status_text;
                  break missingId;
                }

                id = R.id.location_text;
                break missingId;
              }

              id = R.id.mileage_text;
              break missingId;
            }

            id = R.id.price_text;
            break missingId;
          }

          id = R.id.time_text;
          break missingId;
        }

        id = R.id.content_layout;
        break missingId;
      }

      id = R.id.car_info;
    }
    // getResourceName yields the full package:type/entry name, so the exception message identifies
    // the missing child even across packages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

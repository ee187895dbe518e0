/*
 * Binds views from R.layout.car_fare_application_item and keeps only the root and the included car
 * info binding. inflate creates the layout and passes its root to bind. bind requires fourteen
 * children to be present, in a fixed order, and stops with an exception naming the first one
 * missing. Arrows, sub-layouts and text views are checked by bind, but after construction they can
 * only be reached through the root view.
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

public final class CarFareApplicationItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ItemCarBinding carInfo;

  /**
   * Of its sixteen arguments, only rootView and carInfo are assigned. The other fourteen must be
   * non-null for bind to reach this constructor, but they are not retained by the binding.
   */
  public CarFareApplicationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downArrow, @NonNull ImageView upArrow, @NonNull ItemCarBinding carInfo,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout layoutFirst,
      @NonNull RelativeLayout layoutSecond, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout layoutFourth, @NonNull RelativeLayout layoutFifth,
      @NonNull TextView billingTimeText, @NonNull TextView rentalTimeText,
      @NonNull TextView applicationTimeText, @NonNull TextView numberText,
      @NonNull TextView rentalMoneyText, @NonNull TextView contactPersonText) {
    this.rootView = rootView;
    this.carInfo = carInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so that bind receives the item root. The caller's attachToParent flag is
   * honoured afterwards with addView, which requires parent to be non-null in that case.
   */
  @NonNull
  public static CarFareApplicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_fare_application_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, since it is cast both for rootView and for the rootLayout
   * argument. The children are looked up in this order: down_arrow, up_arrow, car_info,
   * fare_content_layout, layout_first, layout_second, layout_fourth, layout_fifth, then the six
   * text views.
   */
  @NonNull
  public static CarFareApplicationItemBinding bind(@NonNull View rootView) {
    int id;
    // No branch resets id or breaks; id is assigned right before each lookup, so leaving the
    // nested ifs leaves the failing view's id. For example, if every view through rental_time_text
    // is found but application_time_text is not, the message names application_time_text.
    missingId: {
      id = R.id.down_arrow;
      ImageView downArrow = (ImageView) rootView.findViewById(R.id.down_arrow);
      if (downArrow != null) {
        id = R.id.up_arrow;
        ImageView upArrow = (ImageView) rootView.findViewById(R.id.up_arrow);
        if (upArrow != null) {
          id = R.id.car_info;
          View carInfo = rootView.findViewById(R.id.car_info);
          if (carInfo != null) {
            // car_info is an included layout, so its root is wrapped in ItemCarBinding, and its
            // inner views are reached through carInfo.
            ItemCarBinding binding_carInfo = ItemCarBinding.bind(carInfo);
            id = R.id.fare_content_layout;
            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.fare_content_layout);
            if (contentLayout != null) {
              id = R.id.layout_first;
              RelativeLayout layoutFirst = (RelativeLayout) rootView.findViewById(R.id.layout_first);
              if (layoutFirst != null) {
                id = R.id.layout_second;
                RelativeLayout layoutSecond = (RelativeLayout) rootView.findViewById(R.id.layout_second);
                if (layoutSecond != null) {
                  // rootLayout is the root view itself, not a looked-up child, so it never fails
                  // and leaves id as layout_second until the next assignment.
                  RelativeLayout rootLayout = (RelativeLayout) rootView;
                  id = R.id.layout_fourth;
                  RelativeLayout layoutFourth = (RelativeLayout) rootView.findViewById(R.id.layout_fourth);
                  if (layoutFourth != null) {
                    id = R.id.layout_fifth;
                    RelativeLayout layoutFifth = (RelativeLayout) rootView.findViewById(R.id.layout_fifth);
                    if (layoutFifth != null) {
                      id = R.id.billing_time_text;
                      TextView billingTimeText = (TextView) rootView.findViewById(R.id.billing_time_text);
                      if (billingTimeText != null) {
                        id = R.id.rental_time_text;
                        TextView rentalTimeText = (TextView) rootView.findViewById(R.id.rental_time_text);
                        if (rentalTimeText != null) {
                          id = R.id.application_time_text;
                          TextView applicationTimeText = (TextView) rootView.findViewById(R.id.application_time_text);
                          if (applicationTimeText != null) {
                            id = R.id.number_text;
                            TextView numberText = (TextView) rootView.findViewById(R.id.number_text);
                            if (numberText != null) {
                              id = R.id.rental_money_text;
                              TextView rentalMoneyText = (TextView) rootView.findViewById(R.id.rental_money_text);
                              if (rentalMoneyText != null) {
                                id = R.id.contact_person_text;
                                TextView contactPersonText = (TextView) rootView.findViewById(R.id.contact_person_text);
                                if (contactPersonText != null) {
                                  return new CarFareApplicationItemBinding((RelativeLayout) rootView,
                                      downArrow, upArrow, binding_carInfo, contentLayout, layoutFirst,
                                      layoutSecond, rootLayout, layoutFourth, layoutFifth,
                                      billingTimeText, rentalTimeText, applicationTimeText, numberText,
                                      rentalMoneyText, contactPersonText);
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This is reached only when one of the fourteen lookups returned null, since the single
    // success path returns inside the innermost if.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

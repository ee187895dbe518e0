/*
 * Binds R.layout.activiyt_accompany_car_detail for a car detail screen. inflate builds the tree
 * and ends in bind. bind finds the recycler view, dividers, several linear layouts, the included
 * top bar and a row of text views by id, then builds the holder and fills four more fields after
 * construction. A missing id at any step ends in one NullPointerException naming that id, so
 * callers never see a partly filled binding. Several text fields are filled from ids that differ
 * from their own names, so the ids in bind, not the field names, decide which view each field
 * holds.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class ActiviytAccompanyCarDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allocationsRecyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout mileageLayout;

  @NonNull
  public final CarDetailTopBinding top;

  @NonNull
  public final TextView carDetailTitle;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final TextView emissionText;

  @NonNull
  public final TextView gearboxText;

  @NonNull
  public final TextView mileageText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView ownerText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView yearText;

  /** The uploader's action bar (shelve, set the price) and the other dealers' bar (follow, bargain). */
  @NonNull
  public LinearLayout firstLayout;

  @NonNull
  public LinearLayout secondLayout;

  /**
   * Like firstLayout and secondLayout, locationText and priceText are set by bind after the
   * constructor runs. They are therefore not final, and an instance built by calling the
   * constructor directly has all four still null.
   */
  @NonNull
  public TextView locationText;

  @NonNull
  public TextView priceText;

  public ActiviytAccompanyCarDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allocationsRecyclerView, @NonNull View topDivider,
      @NonNull LinearLayout contactLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout detailImageLayout, @NonNull LinearLayout mileageLayout,
      @NonNull LinearLayout topImageLayout, @NonNull RelativeLayout rootLayout,
      @NonNull CarDetailTopBinding top, @NonNull TextView carDetailTitle,
      @NonNull TextView colorText, @NonNull TextView emissionText, @NonNull TextView gearboxText,
      @NonNull TextView mileageText, @NonNull TextView modelText, @NonNull TextView ownerText,
      @NonNull TextView phoneText, @NonNull TextView yearText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.allocationsRecyclerView = allocationsRecyclerView;
    this.contentLayout = contentLayout;
    this.mileageLayout = mileageLayout;
    this.top = top;
    this.carDetailTitle = carDetailTitle;
    this.colorText = colorText;
    this.emissionText = emissionText;
    this.gearboxText = gearboxText;
    this.mileageText = mileageText;
    this.modelText = modelText;
    this.ownerText = ownerText;
    this.phoneText = phoneText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviytAccompanyCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller adds it to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviytAccompanyCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own RelativeLayout root, which
    // bind casts; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activiyt_accompany_car_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviytAccompanyCarDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break from anywhere in this block,
    // including the four lookups after construction, reports the view that was missing.
    missingId: {
      id = R.id.allocations_recycler_view;
      RecyclerView allocationsRecyclerView = rootView.findViewById(id);
      if (allocationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      LinearLayout contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detail_image_layout;
      LinearLayout detailImageLayout = rootView.findViewById(id);
      if (detailImageLayout == null) {
        break missingId;
      }

      id = R.id.mileage_layout;
      LinearLayout mileageLayout = rootView.findViewById(id);
      if (mileageLayout == null) {
        break missingId;
      }

      id = R.id.top_image_layout;
      LinearLayout topImageLayout = rootView.findViewById(id);
      if (topImageLayout == null) {
        break missingId;
      }

      // This cast comes before the top bar lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException before any later id is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The top bar is an included layout found as a plain View and wrapped in its own binding, so
      // its children are reached through top.
      CarDetailTopBinding binding_top = CarDetailTopBinding.bind(top);

      id = R.id.car_detail_title;
      TextView carDetailTitle = rootView.findViewById(id);
      if (carDetailTitle == null) {
        break missingId;
      }

      // From here to yearText each field receives the view under the id set just before it:
      // colorText gets tv_follow, emissionText tv_place_order, gearboxText tv_mark_sold, modelText
      // tv_edit, ownerText text_field128 and yearText title_text_7.
      id = R.id.tv_follow; // 同步信息, as onClick reads it
      TextView colorText = rootView.findViewById(id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.tv_place_order; // 下单
      TextView emissionText = rootView.findViewById(id);
      if (emissionText == null) {
        break missingId;
      }

      id = R.id.tv_mark_sold; // 标记已售
      TextView gearboxText = rootView.findViewById(id);
      if (gearboxText == null) {
        break missingId;
      }

      id = R.id.mileage_text;
      TextView mileageText = rootView.findViewById(id);
      if (mileageText == null) {
        break missingId;
      }

      id = R.id.tv_edit; // 修改
      TextView modelText = rootView.findViewById(id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.text_field128; // 客服
      TextView ownerText = rootView.findViewById(id);
      if (ownerText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.title_text_7; // 报价
      TextView yearText = rootView.findViewById(id);
      if (yearText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      // rootLayout is passed as both rootView and rootLayout, and the holder is built before the
      // last four views are found, which is why those four fields are assigned below rather than
      // in the constructor.
      ActiviytAccompanyCarDetailBinding binding = new ActiviytAccompanyCarDetailBinding(rootLayout, allocationsRecyclerView,
          topDivider, contactLayout, contentLayout, detailImageLayout, mileageLayout,
          topImageLayout, rootLayout, binding_top, carDetailTitle, colorText, emissionText,
          gearboxText, mileageText, modelText, ownerText, phoneText, yearText, bottomDivider);
      // If any of these four lookups fails, the binding already built is dropped and control jumps
      // to the shared error path, so no caller receives it with a null field.
      id = R.id.first_layout;
      binding.firstLayout = rootView.findViewById(id);
      if (binding.firstLayout == null) {
        break missingId;
      }
      id = R.id.second_layout;
      binding.secondLayout = rootView.findViewById(id);
      if (binding.secondLayout == null) {
        break missingId;
      }
      id = R.id.tv_shelve; // the shelve button's pinned id, as onClick reads it
      binding.locationText = rootView.findViewById(id);
      if (binding.locationText == null) {
        break missingId;
      }
      id = R.id.tv_adjust_price; // the set-price button's pinned id, as onClick reads it
      binding.priceText = rootView.findViewById(id);
      if (binding.priceText == null) {
        break missingId;
      }
      // Reaching here means every one of the ids above, including the four assigned after
      // construction, was found.
      return binding;
    }
    // For example, a layout without second_layout produces a message ending in id/second_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the car_type_information_layout layout, whose root must be a LinearLayout, to two
 * RelativeLayouts and seven value TextViews, each with a label TextView. inflate builds the tree
 * and passes its root to bind. bind runs sixteen lookups in a fixed order: first_layout_2,
 * second_layout_3, then each value id followed by its label id. The first id not found ends the
 * lookup with a NullPointerException naming it. The constructor takes every view, but only the
 * layouts and the seven value views are stored beside the root.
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
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class CarTypeInformationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.first_layout_2; secondLayout is found by R.id.second_layout_3.
   */
  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  /**
   * The numbered fields follow the lookup order, so textView2 through textView7 hold
   * tv_pre_sale_city, tv_pre_sale_color, tv_pre_sale_factory_time, tv_pre_sale_price,
   * tv_pre_sale_rebate and tv_pre_sale_remark respectively; renumbering them changes which view
   * each name refers to.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  // The label views are required by bind() but not kept as fields.
  public CarTypeInformationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull TextView textView1, @NonNull TextView textView1Label, @NonNull TextView textView2,
      @NonNull TextView textView2Label, @NonNull TextView textView3, @NonNull TextView textView3Label,
      @NonNull TextView textView4, @NonNull TextView textView4Label, @NonNull TextView textView5,
      @NonNull TextView textView5Label, @NonNull TextView textView6, @NonNull TextView textView6Label,
      @NonNull TextView textView7, @NonNull TextView textView7Label) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTypeInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // bind requires; parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.car_type_information_layout, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTypeInformationLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break skips the return, leaving id on the lookup that failed; if all views through
    // tv_pre_sale_rebate_tilte exist but tv_pre_sale_remark does not, the message names
    // tv_pre_sale_remark and its label is never looked up.
    missingId: {
      id = R.id.first_layout_2;
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout_3;
      RelativeLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      // Each value view's id is followed by its label's id: textView1 uses
      // R.id.tv_pre_sale_card_time and textView1Label uses R.id.tv_pre_sale_card_time_tilte.
      id = R.id.tv_pre_sale_card_time;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_card_time_tilte;
      TextView textView1Label = rootView.findViewById(id);
      if (textView1Label == null) {
        break missingId;
      }

      // The remaining pairs repeat the same value-then-label pattern, so a missing value view is
      // reported before its label is checked.
      id = R.id.tv_pre_sale_city;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_city_tilte;
      TextView textView2Label = rootView.findViewById(id);
      if (textView2Label == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_color;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_color_tilte;
      TextView textView3Label = rootView.findViewById(id);
      if (textView3Label == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_factory_time;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_factory_time_tilte;
      TextView textView4Label = rootView.findViewById(id);
      if (textView4Label == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_price;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_price_tilte;
      TextView textView5Label = rootView.findViewById(id);
      if (textView5Label == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_rebate;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_rebate_tilte;
      TextView textView6Label = rootView.findViewById(id);
      if (textView6Label == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_remark;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_remark_tilte;
      TextView textView7Label = rootView.findViewById(id);
      if (textView7Label == null) {
        break missingId;
      }

      // Arguments alternate value and label for each pair, matching the constructor's parameter
      // order; both are TextViews, so swapping two would compile and silently store a label in a
      // value field. A non-LinearLayout root throws ClassCastException here.
      return new CarTypeInformationLayoutBinding((LinearLayout) rootView, firstLayout, secondLayout,
          textView1, textView1Label, textView2, textView2Label, textView3, textView3Label,
          textView4, textView4Label, textView5, textView5Label, textView6, textView6Label,
          textView7, textView7Label);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_create_pre_sale_order layout, an order form with a payment
 * choice, product details and a submit button. inflate() builds the layout and passes its root to
 * bind(). bind() checks seventeen ids in order, plus the root itself, and throws a
 * NullPointerException naming the first id not found. The constructor stores selected checked
 * views. It then looks up twelve more ids from the root without checks, so those fields come from
 * the same tree after the checked ones are set.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

import www.youcku.com.youcheku.view.RadiusImageView;

public final class ActivityCreatePreSaleOrderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind() fills this from R.id.btn_confirm; btSubmit comes from R.id.bt_submit.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final RadiusImageView productImage;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final RadioButton payRadio;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView buyQhsText;

  /**
   * bind() fills this from R.id.tv_car_name.
   */
  @NonNull
  public final TextView chooseOtherCarText;

  /**
   * bind() fills this from R.id.tv_city_value.
   */
  @NonNull
  public final TextView nameText;

  /**
   * bind() fills this from R.id.tv_color_value.
   */
  @NonNull
  public final TextView priceText;

  /**
   * bind() fills this from R.id.tv_minus.
   */
  @NonNull
  public final TextView rentTypeText;

  /**
   * bind() fills this from R.id.tv_number.
   */
  @NonNull
  public final TextView realOrderTypeText;

  /**
   * bind() fills this from R.id.tv_price.
   */
  @NonNull
  public final TextView totalText;

  /** The order form's own views, which the screen reads by id; bind() does not look them up. */
  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btMinus;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAdviceCarColor;

  @NonNull
  public final TextView tvAdviceCity;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvPayWay;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvTypeName;

  /**
   * bind() passes the same root object twice, as rootView and as rootLayout. The parameters follow
   * bind()'s lookup order, with the root placed between bottomLayout and scrollView.
   */
  public ActivityCreatePreSaleOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button submitButton, @NonNull RadiusImageView productImage,
      @NonNull ImageView saveImage, @NonNull RadioButton payRadio,
      @NonNull RadioGroup payRadioGroup, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout rootLayout, @NonNull ScrollView scrollView,
      @NonNull TextView addressText, @NonNull TextView balanceText, @NonNull TextView buyQhsText,
      @NonNull TextView chooseOtherCarText, @NonNull TextView depositText,
      @NonNull TextView nameText, @NonNull TextView payExplainText, @NonNull TextView priceText,
      @NonNull TextView productTypeText, @NonNull TextView rentTypeText,
      @NonNull TextView realOrderTypeText, @NonNull TextView remarkText,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.productImage = productImage;
    this.saveImage = saveImage;
    this.payRadio = payRadio;
    this.addressText = addressText;
    this.buyQhsText = buyQhsText;
    this.chooseOtherCarText = chooseOtherCarText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.rentTypeText = rentTypeText;
    this.realOrderTypeText = realOrderTypeText;
    this.totalText = totalText;
    // These lookups search under rootView each time a binding is constructed. They run after the
    // checked fields are assigned, and they are not part of bind()'s missing-view check.
    this.btAdd = rootView.findViewById(R.id.bt_add);
    this.btMinus = rootView.findViewById(R.id.bt_minus);
    this.btSubmit = rootView.findViewById(R.id.bt_submit);
    this.ivCar = rootView.findViewById(R.id.iv_car);
    this.ivClose = rootView.findViewById(R.id.iv_close);
    this.tvAdviceCarColor = rootView.findViewById(R.id.tv_advice_car_color);
    this.tvAdviceCity = rootView.findViewById(R.id.tv_advice_city);
    // bind() also looked up R.id.tv_count, for productTypeText, under the same root, so tvCount
    // and that argument are the same view.
    this.tvCount = rootView.findViewById(R.id.tv_count);
    this.tvOrderPrice = rootView.findViewById(R.id.tv_order_price);
    // R.id.tv_pay_way was also bind()'s id for remarkText, so tvPayWay is that same view.
    this.tvPayWay = rootView.findViewById(R.id.tv_pay_way);
    this.tvSalePrice = rootView.findViewById(R.id.tv_sale_price);
    this.tvTypeName = rootView.findViewById(R.id.tv_type_name);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePreSaleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePreSaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.activity_create_pre_sale_order, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePreSaleOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error message.
    int id;
    // Every failed lookup exits this block with id holding the id that was not found. Success
    // returns inside the block.
    missingId: {
      id = R.id.btn_confirm;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.product_image;
      RadiusImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.save_image;
      ImageView saveImage = rootView.findViewById(id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.pay_radio;
      RadioButton payRadio = rootView.findViewById(id);
      if (payRadio == null) {
        break missingId;
      }

      id = R.id.pay_radio_group;
      RadioGroup payRadioGroup = rootView.findViewById(id);
      if (payRadioGroup == null) {
        break missingId;
      }

      id = R.id.bottom_layout_2;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root layout is also passed on as a bound view of its own.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The cast just above runs before this lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException before any later id is checked.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.buy_qhs_text;
      TextView buyQhsText = rootView.findViewById(id);
      if (buyQhsText == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TextView chooseOtherCarText = rootView.findViewById(id);
      if (chooseOtherCarText == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView depositText = rootView.findViewById(id);
      if (depositText == null) {
        break missingId;
      }

      id = R.id.tv_city_value;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView payExplainText = rootView.findViewById(id);
      if (payExplainText == null) {
        break missingId;
      }

      id = R.id.tv_color_value;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // This id is searched again by the constructor for tvCount.
      id = R.id.tv_count;
      TextView productTypeText = rootView.findViewById(id);
      if (productTypeText == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView rentTypeText = rootView.findViewById(id);
      if (rentTypeText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView realOrderTypeText = rootView.findViewById(id);
      if (realOrderTypeText == null) {
        break missingId;
      }

      // This id is searched again by the constructor for tvPayWay.
      id = R.id.tv_pay_way;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      // rootLayout is passed both as the binding's root and as the separate rootLayout argument.
      return new ActivityCreatePreSaleOrderBinding(rootLayout, submitButton, productImage,
          saveImage, payRadio, payRadioGroup, bottomLayout, rootLayout, scrollView, addressText,
          balanceText, buyQhsText, chooseOtherCarText, depositText, nameText, payExplainText,
          priceText, productTypeText, rentTypeText, realOrderTypeText, remarkText, totalText);
    }
    // getResourceName turns the first id not found, in lookup order, into package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the car price detail layout so callers reach them through typed fields
 * instead of repeated lookups. Callers get an instance from inflate, which inflates the layout
 * resource and hands its root to bind, or from bind directly on a view that already holds that
 * layout. bind searches the hierarchy and fails fast with a NullPointerException naming the first
 * absent ID. Otherwise it passes everything it found to the constructor. The two included layouts
 * are exposed as their own binding objects rather than raw views.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.MaxRecyclerView;

/**
 * Instances are fixed holders: every field is final and set once in the constructor, so a binding
 * stays tied to the one hierarchy it was built from.
 */
public final class ActivityCarPriceDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaxRecyclerView carDetailButtons;

  /**
   * Sub-binding for the included image layout, built by bind from the view found under
   * car_img_item_layout rather than stored as a plain View.
   */
  @NonNull
  public final CarImgItemLayoutBinding carImgItemLayout;

  /**
   * Countdown widget from a third-party library; this class only holds the reference and does not
   * start or configure it.
   */
  @NonNull
  public final CountdownView carPkTime;

  /**
   * Sub-binding for the included top section, built the same way from the view found under
   * detail_top_view.
   */
  @NonNull
  public final CarDetailTopBinding detailTopView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPkMonthPay;

  @NonNull
  public final TextView tvPkNum;

  @NonNull
  public final TextView tvPkPay;

  @NonNull
  public final TextView tvPkTimeItem;

  @NonNull
  public final TextView tvPriceHome;

  @NonNull
  public final TextView lastTextView;

  @NonNull
  public final TextView tvQuotePrice;

  /**
   * Takes one argument per view that bind looked up, in the same order as the lookups, so both
   * must be reordered together when the layout changes.
   */
  public ActivityCarPriceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MaxRecyclerView carDetailButtons, @NonNull CarImgItemLayoutBinding carImgItemLayout,
      @NonNull CountdownView carPkTime, @NonNull ImageView cekuICon,
      @NonNull RelativeLayout detailBottom, @NonNull RelativeLayout detailCard,
      @NonNull CarDetailTopBinding detailTopView, @NonNull RelativeLayout discountHead,
      @NonNull RelativeLayout downPayment, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvPayCeku, @NonNull TextView tvPkMonthPay, @NonNull TextView tvPkNum,
      @NonNull TextView tvPkPay, @NonNull TextView tvPkTime, @NonNull TextView tvPkTimeItem,
      @NonNull TextView tvPriceHome, @NonNull TextView lastTextView,
      @NonNull TextView tvQuotePrice) {
    this.rootView = rootView;
    this.carDetailButtons = carDetailButtons;
    this.carImgItemLayout = carImgItemLayout;
    this.carPkTime = carPkTime;
    this.detailTopView = detailTopView;
    this.scrollView = scrollView;
    this.tvPkMonthPay = tvPkMonthPay;
    this.tvPkNum = tvPkNum;
    this.tvPkPay = tvPkPay;
    this.tvPkTimeItem = tvPkTimeItem;
    this.tvPriceHome = tvPriceHome;
    this.lastTextView = lastTextView;
    this.tvQuotePrice = tvQuotePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the top view of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, because the inflater
    // would otherwise return the parent instead of the layout's root; the parent is still passed
    // so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.activity_car_price_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarPriceDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block with id still set to the failing resource, so
    // the code after the block knows which view was missing without any extra flag.
    missingId: {
      id = R.id.car_detail_buttons;
      MaxRecyclerView carDetailButtons = rootView.findViewById(id);
      if (carDetailButtons == null) {
        break missingId;
      }

      id = R.id.car_img_item_layout;
      View carImgItemLayout = rootView.findViewById(id);
      if (carImgItemLayout == null) {
        break missingId;
      }
      // The included layout is bound only after its root view is confirmed present.
      CarImgItemLayoutBinding binding_carImgItemLayout = CarImgItemLayoutBinding.bind(carImgItemLayout);

      id = R.id.car_pk_time;
      CountdownView carPkTime = rootView.findViewById(id);
      if (carPkTime == null) {
        break missingId;
      }

      id = R.id.ceku_icon;
      ImageView cekuICon = rootView.findViewById(id);
      if (cekuICon == null) {
        break missingId;
      }

      id = R.id.detail_bottom;
      RelativeLayout detailBottom = rootView.findViewById(id);
      if (detailBottom == null) {
        break missingId;
      }

      id = R.id.detail_card;
      RelativeLayout detailCard = rootView.findViewById(id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.detail_top_view;
      View detailTopView = rootView.findViewById(id);
      if (detailTopView == null) {
        break missingId;
      }
      CarDetailTopBinding binding_detailTopView = CarDetailTopBinding.bind(detailTopView);

      id = R.id.discount_head;
      RelativeLayout discountHead = rootView.findViewById(id);
      if (discountHead == null) {
        break missingId;
      }

      id = R.id.down_payment;
      RelativeLayout downPayment = rootView.findViewById(id);
      if (downPayment == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_pay_ceku;
      TextView tvPayCeku = rootView.findViewById(id);
      if (tvPayCeku == null) {
        break missingId;
      }

      id = R.id.tv_pk_month_pay;
      TextView tvPkMonthPay = rootView.findViewById(id);
      if (tvPkMonthPay == null) {
        break missingId;
      }

      id = R.id.tv_pk_num;
      TextView tvPkNum = rootView.findViewById(id);
      if (tvPkNum == null) {
        break missingId;
      }

      id = R.id.tv_pk_pay;
      TextView tvPkPay = rootView.findViewById(id);
      if (tvPkPay == null) {
        break missingId;
      }

      id = R.id.tv_pk_time;
      TextView tvPkTime = rootView.findViewById(id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.tv_pk_time_item;
      TextView tvPkTimeItem = rootView.findViewById(id);
      if (tvPkTimeItem == null) {
        break missingId;
      }

      id = R.id.tv_price_home;
      TextView tvPriceHome = rootView.findViewById(id);
      if (tvPriceHome == null) {
        break missingId;
      }

      id = R.id.last_text_view;
      TextView lastTextView = rootView.findViewById(id);
      if (lastTextView == null) {
        break missingId;
      }

      id = R.id.tv_quote_price;
      TextView tvQuotePrice = rootView.findViewById(id);
      if (tvQuotePrice == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's top element to be
      // a RelativeLayout, otherwise it throws ClassCastException.
      return new ActivityCarPriceDetailBinding((RelativeLayout) rootView, carDetailButtons,
          binding_carImgItemLayout, carPkTime, cekuICon, detailBottom, detailCard,
          binding_detailTopView, discountHead, downPayment, scrollView, tvPayCeku, tvPkMonthPay,
          tvPkNum, tvPkPay, tvPkTime, tvPkTimeItem, tvPriceHome, lastTextView, tvQuotePrice);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so the error message
    // names the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the account balance layout to typed fields, so callers reach them without
 * doing their own lookups. A caller either uses one of the inflate methods or calls bind on a view
 * it already has. inflate builds the view tree and hands its root to bind, which finds each
 * required child by id, fails on the first one absent and passes all of them to the constructor.
 * The constructor keeps the root and a subset of the children as public final fields; the others
 * are required only so that bind rejects a layout lacking them.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityAccountBalanceBinding implements ViewBinding {
  /**
   * The inflated layout's root, held as a LinearLayout because bind casts the view it receives to
   * that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView recodeTipImage;

  @NonNull
  public final ImageView rightArrowImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  /**
   * Filled from R.id.tv_company, so this field and text7 through text9, text18, text19 and text20
   * do not share names with their ids; check bind before assuming which view a text field holds.
   */
  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  @NonNull
  public final TextView text24;

  /**
   * Taken from R.id.divider_2, not from an id named divider.
   */
  @NonNull
  public final View divider;

  /**
   * Arguments arrive in the order bind looks them up. The constructor does not keep contentLayout,
   * discountImage, headerImage, incomeImage, statusBar, orderNumLimitText, text12 to text17,
   * text21, incomeContainer, numContainer or priceContainer. Adding a field for one of them means
   * adding an assignment here as well.
   */
  public ActivityAccountBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView discountImage,
      @NonNull ImageView headerImage, @NonNull ImageView incomeImage,
      @NonNull ImageView recodeTipImage, @NonNull ImageView rightArrowImage,
      @NonNull StatusBarHeightView statusBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView orderNumLimitText, @NonNull TextView text1, @NonNull TextView text10,
      @NonNull TextView text11, @NonNull TextView text12, @NonNull TextView text13,
      @NonNull TextView text14, @NonNull TextView text15, @NonNull TextView text16,
      @NonNull TextView text17, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull TextView text9,
      @NonNull TextView text18, @NonNull TextView text19, @NonNull TextView text20,
      @NonNull TextView text21, @NonNull TextView text22, @NonNull TextView text23,
      @NonNull TextView text24, @NonNull View divider, @NonNull View incomeContainer,
      @NonNull View numContainer, @NonNull View priceContainer) {
    this.rootView = rootView;
    this.recodeTipImage = recodeTipImage;
    this.rightArrowImage = rightArrowImage;
    this.refreshLayout = refreshLayout;
    this.text1 = text1;
    this.text10 = text10;
    this.text11 = text11;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text18 = text18;
    this.text19 = text19;
    this.text20 = text20;
    this.text22 = text22;
    this.text23 = text23;
    this.text24 = text24;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by handing back the same root object bind received, with no further
    // lookup.
    return rootView;
  }

  @NonNull
  public static ActivityAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller asks to attach. Passing parent still lets
    // the inflater build layout params for the root from its layout_ attributes. The explicit
    // addView below does the attaching, so the value returned is the inflated root itself rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_account_balance, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child still throws after root has been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBalanceBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. Control falls out of this block only through such a break, since the success path
    // returns inside it. Lookups stop at the first missing view, so later ids in the list are
    // never checked.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView discountImage = rootView.findViewById(id);
      if (discountImage == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.income_image;
      ImageView incomeImage = rootView.findViewById(id);
      if (incomeImage == null) {
        break missingId;
      }

      id = R.id.recode_tip_image;
      ImageView recodeTipImage = rootView.findViewById(id);
      if (recodeTipImage == null) {
        break missingId;
      }

      id = R.id.right_arrow_image;
      ImageView rightArrowImage = rootView.findViewById(id);
      if (rightArrowImage == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.order_num_limit_text;
      TextView orderNumLimitText = rootView.findViewById(id);
      if (orderNumLimitText == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = rootView.findViewById(id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = rootView.findViewById(id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = rootView.findViewById(id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView text13 = rootView.findViewById(id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView text14 = rootView.findViewById(id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.text15;
      TextView text15 = rootView.findViewById(id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.text16;
      TextView text16 = rootView.findViewById(id);
      if (text16 == null) {
        break missingId;
      }

      id = R.id.text17;
      TextView text17 = rootView.findViewById(id);
      if (text17 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.tv_copy_bank;
      TextView text7 = rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.tv_copy_company;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.tv_old_account_balance;
      TextView text9 = rootView.findViewById(id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.tv_old_account_bank_name;
      TextView text18 = rootView.findViewById(id);
      if (text18 == null) {
        break missingId;
      }

      id = R.id.tv_old_account_dongjie;
      TextView text19 = rootView.findViewById(id);
      if (text19 == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView text20 = rootView.findViewById(id);
      if (text20 == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView text21 = rootView.findViewById(id);
      if (text21 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = rootView.findViewById(id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text23;
      TextView text23 = rootView.findViewById(id);
      if (text23 == null) {
        break missingId;
      }

      id = R.id.text24;
      TextView text24 = rootView.findViewById(id);
      if (text24 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.income_container;
      View incomeContainer = rootView.findViewById(id);
      if (incomeContainer == null) {
        break missingId;
      }

      id = R.id.num_container;
      View numContainer = rootView.findViewById(id);
      if (numContainer == null) {
        break missingId;
      }

      id = R.id.price_container;
      View priceContainer = rootView.findViewById(id);
      if (priceContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type ends
      // in a ClassCastException here rather than the missing-view error.
      return new ActivityAccountBalanceBinding((LinearLayout) rootView, contentLayout,
          discountImage, headerImage, incomeImage, recodeTipImage, rightArrowImage, statusBar,
          refreshLayout, orderNumLimitText, text1, text10, text11, text12, text13, text14, text15,
          text16, text17, text2, text3, text4, text5, text6, text7, text8, text9, text18, text19,
          text20, text21, text22, text23, text24, divider, incomeContainer, numContainer,
          priceContainer);
    }
    // getResourceName gives the full package:type/entry form. If fourth_image were the first id
    // absent, the message would read "Missing required view with ID: " followed by the app package
    // and ":id/fourth_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the colleagues order detail layout, rooted in a RelativeLayout, to typed fields for the
 * order's text views, image and header and an included car item. inflate creates the root and
 * passes it to bind. bind checks each required id in a fixed order, converts the included item
 * into a ColleaguesCarItemBinding, and throws with the resource name of the first absent view.
 * Only after every lookup succeeds is the constructor called, and it keeps a subset of the found
 * views as fields.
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
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityColleaguesOrderDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up by id header_Layout; the mixed case is part of the generated constant's name.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Nested binding over the view found at include_item; the item's own views are reached through
   * this object, not through fields here.
   */
  @NonNull
  public final ColleaguesCarItemBinding includeItem;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAgency;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitles;

  /**
   * Parameter order follows the lookup order in bind, starting with ivImage before includeItem,
   * not the field order. Because most parameters are TextViews, a swapped argument still compiles
   * and binds the wrong view. detailsLayout, statusBarView, tvApplicationTerm, tvRemarkStr,
   * tvWorkingHours and tvExtraInfo are required by bind but not stored.
   */
  public ActivityColleaguesOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull ColleaguesCarItemBinding includeItem,
      @NonNull RelativeLayout detailsLayout, @NonNull RelativeLayout headerLayout,
      @NonNull StatusBarHeightView statusBarView, @NonNull TextView tvAddress,
      @NonNull TextView tvAgency, @NonNull TextView tvAmount, @NonNull TextView tvApplicationTerm,
      @NonNull TextView tvCompany, @NonNull TextView tvDevice, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderState, @NonNull TextView tvRemark, @NonNull TextView tvRemarkStr,
      @NonNull TextView tvTime, @NonNull TextView tvTitles, @NonNull TextView tvWorkingHours,
      @NonNull TextView tvExtraInfo) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.includeItem = includeItem;
    this.ivImage = ivImage;
    this.tvAddress = tvAddress;
    this.tvAgency = tvAgency;
    this.tvAmount = tvAmount;
    this.tvCompany = tvCompany;
    this.tvDevice = tvDevice;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderState = tvOrderState;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvTitles = tvTitles;
  }

  /**
   * Returns the root that bind cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColleaguesOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so bind receives the layout's own RelativeLayout root, then attaches it
   * manually when asked; parent must be non-null in that case.
   */
  @NonNull
  public static ActivityColleaguesOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_colleagues_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view that exists but is not of the declared class fails the generic cast from findViewById
   * with ClassCastException, rather than being reported as missing.
   */
  @NonNull
  public static ActivityColleaguesOrderDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.include_item;
      View includeItem = rootView.findViewById(id);
      if (includeItem == null) {
        break missingId;
      }
      // Anything thrown by the nested bind leaves this method directly, bypassing the missing-id
      // message below.
      ColleaguesCarItemBinding binding_includeItem = ColleaguesCarItemBinding.bind(includeItem);

      id = R.id.details_layout;
      RelativeLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.header_Layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_agency;
      TextView tvAgency = rootView.findViewById(id);
      if (tvAgency == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_application_term;
      TextView tvApplicationTerm = rootView.findViewById(id);
      if (tvApplicationTerm == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = rootView.findViewById(id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_str;
      TextView tvRemarkStr = rootView.findViewById(id);
      if (tvRemarkStr == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_titles;
      TextView tvTitles = rootView.findViewById(id);
      if (tvTitles == null) {
        break missingId;
      }

      id = R.id.tv_working_hours;
      TextView tvWorkingHours = rootView.findViewById(id);
      if (tvWorkingHours == null) {
        break missingId;
      }

      // The view at id webview_order_id is taken as a TextView and passed on as tvExtraInfo, so
      // look it up by that id in the layout.
      id = R.id.webview_order_id;
      TextView tvExtraInfo = rootView.findViewById(id);
      if (tvExtraInfo == null) {
        break missingId;
      }

      // The root cast to RelativeLayout must succeed for getRoot's return type; reaching here
      // means all nineteen lookups returned non-null views.
      return new ActivityColleaguesOrderDetailBinding((RelativeLayout) rootView, ivImage,
          binding_includeItem, detailsLayout, headerLayout, statusBarView, tvAddress, tvAgency,
          tvAmount, tvApplicationTerm, tvCompany, tvDevice, tvOrderNumber, tvOrderState, tvRemark,
          tvRemarkStr, tvTime, tvTitles, tvWorkingHours, tvExtraInfo);
    }
    // Only a break reaches this line, so id names the absent view; for example, a missing tv_time
    // gives a message ending in that view's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

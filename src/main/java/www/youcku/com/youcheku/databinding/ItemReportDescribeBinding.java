/*
 * Binds the item_report_describe layout: inflate builds the view tree and passes its root to bind.
 * bind looks up fourteen child views by id in a fixed order and hands them all to the constructor,
 * which keeps the root and eight of them as public final fields. One labelled block gives every
 * lookup a single failure path, where the id last tried names the missing view in the exception.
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

public final class ItemReportDescribeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  /**
   * Field names do not match the layout ids: dateDescribe comes from tv_check_date, namePrice from
   * tv_check_remark, noticeDescribe from tv_check_result, titleDescribe from tv_car_condition,
   * titleName from tv_car_describe, titleView from tv_level and detailText from tv_rating_number.
   */
  @NonNull
  public final TextView dateDescribe;

  @NonNull
  public final TextView namePrice;

  @NonNull
  public final TextView noticeDescribe;

  @NonNull
  public final TextView titleDescribe;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView detailText;

  /**
   * Takes the root plus all fourteen looked-up views in bind's order. icon, title, countDescribe,
   * titlePrice, remarkText and tipText must exist for bind to succeed, but they are not stored in
   * any field.
   */
  public ItemReportDescribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout body, @NonNull RelativeLayout title,
      @NonNull TextView titleDescribe, @NonNull TextView titleName,
      @NonNull TextView countDescribe, @NonNull TextView dateDescribe,
      @NonNull TextView namePrice, @NonNull TextView noticeDescribe,
      @NonNull TextView titlePrice, @NonNull TextView titleView,
      @NonNull TextView remarkText, @NonNull TextView detailText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.body = body;
    this.dateDescribe = dateDescribe;
    this.namePrice = namePrice;
    this.noticeDescribe = noticeDescribe;
    this.titleDescribe = titleDescribe;
    this.titleName = titleName;
    this.titleView = titleView;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the inflater returns the new root rather than parent,
   * while parent still supplies layout params. The root is then added by hand, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ItemReportDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDescribeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that came back null, which is
    // what the error message reports.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.title_2;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_car_condition;
      TextView titleDescribe = rootView.findViewById(id);
      if (titleDescribe == null) {
        break missingId;
      }

      id = R.id.tv_car_describe;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_car_into_title;
      TextView countDescribe = rootView.findViewById(id);
      if (countDescribe == null) {
        break missingId;
      }

      id = R.id.tv_check_date;
      TextView dateDescribe = rootView.findViewById(id);
      if (dateDescribe == null) {
        break missingId;
      }

      id = R.id.tv_check_remark;
      TextView namePrice = rootView.findViewById(id);
      if (namePrice == null) {
        break missingId;
      }

      id = R.id.tv_check_result;
      TextView noticeDescribe = rootView.findViewById(id);
      if (noticeDescribe == null) {
        break missingId;
      }

      id = R.id.tv_deep_check;
      TextView titlePrice = rootView.findViewById(id);
      if (titlePrice == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_organization;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_rating_number;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tip_text_2;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root is cast to LinearLayout, so a
      // layout with another root type fails here with ClassCastException.
      return new ItemReportDescribeBinding((LinearLayout) rootView, icon, body, title,
          titleDescribe, titleName, countDescribe, dateDescribe, namePrice, noticeDescribe,
          titlePrice, titleView, remarkText, detailText, tipText);
    }
    // Example: if tv_check_date is absent, the block breaks with id equal to R.id.tv_check_date.
    // getResourceName turns it into a name ending in id/tv_check_date, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

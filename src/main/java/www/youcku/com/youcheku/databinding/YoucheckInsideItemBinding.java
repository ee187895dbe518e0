/*
 * Binds the youcheck_inside_item layout, whose RelativeLayout root holds an icon, two linear
 * containers and eleven text views. inflate builds the tree detached, optionally adds it to the
 * parent and passes it to bind. bind looks up each child in a fixed order, setting id before every
 * lookup, so the first absent view is the one named in the thrown NullPointerException. The
 * constructor keeps the root, icon, container layout and the eleven text views as public final
 * fields for callers to fill.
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

public final class YoucheckInsideItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView countText;

  public YoucheckInsideItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout actionLayout,
      @NonNull RelativeLayout insideLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView statusText,
      @NonNull TextView timeText, @NonNull TextView amountText, @NonNull TextView addressText,
      @NonNull TextView phoneText, @NonNull TextView noteText, @NonNull TextView actionText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.amountText = amountText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.noteText = noteText;
    this.actionText = actionText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoucheckInsideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false so it gets layout params from parent without being
    // added; the add happens below only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.youcheck_inside_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoucheckInsideItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump to the throw with id still set; reaching the
    // return inside means every view was found.
    missingId: {
      id = R.id.icon_image_4;
      // findViewById searches the root and all its descendants, so a matching id anywhere in the
      // tree passes the check; a view with the right id but the wrong class throws
      // ClassCastException at the assignment.
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.container_layout_2;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.action_layout_2;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      // The root cast needs no lookup and leaves id untouched; because it runs here, a root that
      // is not a RelativeLayout throws ClassCastException before the remaining text views are
      // checked.
      RelativeLayout insideLayout = (RelativeLayout) rootView;

      // For example, if this view is absent, id now holds R.id.title_text_7, so the error names it
      // even though the icon and both containers were found.
      id = R.id.title_text_7;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_4;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text_2;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_car_color;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_car_type_name;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_delete_check;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_look_report;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_plate_number;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_report_effective_time;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.spare_text5;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; insideLayout is the same object as
      // rootView.
      return new YoucheckInsideItemBinding((RelativeLayout) rootView, iconImage, containerLayout,
          actionLayout, insideLayout, titleText, subtitleText, detailText, statusText, timeText,
          amountText, addressText, phoneText, noteText, actionText, countText);
    }
    // getResourceName turns the id recorded last into a package:type/name string, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

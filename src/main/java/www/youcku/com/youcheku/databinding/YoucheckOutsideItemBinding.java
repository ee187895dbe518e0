/*
 * Binds the youcheck_outside_item layout: a RelativeLayout root holding an icon, a RecyclerView, a
 * top RelativeLayout and three text views. inflate builds the tree detached, optionally adds it to
 * the parent, then calls bind. bind checks each child in order and names the first absent one in a
 * NullPointerException; the fields keep the root, icon, list and the three text views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class YoucheckOutsideItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  public YoucheckOutsideItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout outsideLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoucheckOutsideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the view the parent's layout params without adding
    // it, so the add below is controlled only by attachToParent and needs a non-null parent when
    // that is true.
    View root = inflater.inflate(R.layout.youcheck_outside_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoucheckOutsideItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its id for the error message.
    int id;
    // Each failed lookup breaks to the throw with id still naming that view; e.g. a missing
    // top_layout_7 leaves id at R.id.top_layout_7 even though the icon and list were found.
    missingId: {
      id = R.id.icon_image_5;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_20;
      // The target type is inferred from the variable, so a non-RecyclerView with this id throws
      // ClassCastException rather than giving null.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast uses the root itself, so id is unchanged; a root that is not a RelativeLayout
      // fails here, before the top layout and texts are looked up.
      RelativeLayout outsideLayout = (RelativeLayout) rootView;

      id = R.id.top_layout_7;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_5;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text_3;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; outsideLayout is the same object as
      // rootView.
      return new YoucheckOutsideItemBinding((RelativeLayout) rootView, iconImage, recyclerView,
          outsideLayout, topLayout, titleText, subtitleText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

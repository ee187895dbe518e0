/*
 * Gives typed access to the views of the edit_order_item layout. inflate builds the tree without
 * attaching it, adds it to the parent only on request, then passes the root to bind. bind looks up
 * each required id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. The constructor receives fifteen views but keeps only nine in final fields.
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

public final class EditOrderItemBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView totalText;

  /**
   * Arguments arrive in bind's lookup order; imageView1, line1, line3, linearLayout1, rootView3
   * and relativeLayout1 are accepted but not stored, so their presence is checked and then they
   * are unreachable.
   */
  public EditOrderItemBinding( @NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull View line1, @NonNull View line3, @NonNull RelativeLayout linearLayout1,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout rootView3, @NonNull RelativeLayout relativeLayout1,
      @NonNull TextView priceText, @NonNull TextView quantityText, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.quantityText = quantityText;
    // The textViewN arguments map in order to nameText, statusText, timeText and totalText, which
    // bind fills from tv_order_outside_count, tv_order_outside_price, tv_order_transfer_money and
    // tv_pay_type_title.
    this.nameText = textView2;
    this.statusText = textView3;
    this.timeText = textView4;
    this.totalText = textView5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent without
    // adding it; with attachToParent true the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.edit_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditOrderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that was not
    // found, which the code after the block reports.
    missingId: {
      id = R.id.image_view1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      // This id and line3's are taken from androidx.media.R rather than the app's own R class.
      id = androidx.media.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = androidx.media.R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      RelativeLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.recycler_view_18;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout_3;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-id error.
      RelativeLayout rootView3 = (RelativeLayout) rootView;

      id = R.id.relative_layout1_2;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_open_order_status;
      TextView quantityText = rootView.findViewById(id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.tv_order_outside_count;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_order_outside_price;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_order_transfer_money;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_title;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      return new EditOrderItemBinding((RelativeLayout) rootView, imageView1, line1, line3,
          linearLayout1, recyclerView, contentLayout, rootView3, relativeLayout1, priceText,
          quantityText, textView2, textView3, textView4, textView5);
    }
    // Reached only through a break; if tv_pay_type_title were absent, id would still equal
    // R.id.tv_pay_type_title and its resource name would end the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

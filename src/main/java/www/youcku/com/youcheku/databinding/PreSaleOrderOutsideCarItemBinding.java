/*
 * Binds the seven views of one pre_sale_order_outside_car_item row, a picture and six texts, to
 * typed final fields. It uses the same ids as the inner row's image and first six texts but has no
 * countdown. inflate creates the row, optionally attaches it, and binds it. bind checks the
 * children one by one and throws on the first absent one. The root must be a LinearLayout.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

/** One car type of a pre-sale order: its picture and texts. */
public final class PreSaleOrderOutsideCarItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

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

  public PreSaleOrderOutsideCarItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView textView1,
      @NonNull TextView textView2,
      @NonNull TextView textView3,
      @NonNull TextView textView4,
      @NonNull TextView textView5,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreSaleOrderOutsideCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate hands back the row root. attachToParent then decides
    // whether addView puts the row in parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.pre_sale_order_outside_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreSaleOrderOutsideCarItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: the image, then texts 1 to 6. The first null breaks out with
    // id still set to that view's id. For example, a layout without text_5 stops at
    // pre_sale_item_text_5 and text_6 is never looked up.
    missingId: {
      id = R.id.pre_sale_item_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pre_sale_item_text_1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.pre_sale_item_text_2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.pre_sale_item_text_3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.pre_sale_item_text_4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.pre_sale_item_text_5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.pre_sale_item_text_6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // Only reached when all seven views exist. The cast fails if the root is not a LinearLayout.
      return new PreSaleOrderOutsideCarItemBinding((LinearLayout) rootView, imageView, textView1, textView2, textView3, textView4, textView5, textView6);
    }
    // The message carries the resource name of the first missing id, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

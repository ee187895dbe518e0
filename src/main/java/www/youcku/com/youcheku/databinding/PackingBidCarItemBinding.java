/*
 * Binds packing_bid_car_item: inflate builds the tree under a RelativeLayout root, and bind checks
 * eight named views in order, stopping at the first missing one. On success the constructor keeps
 * the root, the RadiusImageView and six texts as public fields. The item LinearLayout and the root
 * cast as layout are only passed in.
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
import www.youcku.com.youcheku.view.RadiusImageView;

/**
 * Binding for packing_bid_car_item. It keeps the RelativeLayout root, the RadiusImageView, the
 * local price, transport price and units texts and the three car texts (text1 to text3).
 */
public final class PackingBidCarItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusImageView image;

  @NonNull
  public final TextView localPrice;

  @NonNull
  public final TextView transportPrice;

  @NonNull
  public final TextView units;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Argument order matches the lookup order in bind; item and layout are accepted but not stored.
   */
  public PackingBidCarItemBinding(@NonNull RelativeLayout rootView, @NonNull RadiusImageView image,
      @NonNull LinearLayout item, @NonNull RelativeLayout layout, @NonNull TextView localPrice,
      @NonNull TextView transportPrice, @NonNull TextView units,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.image = image;
    this.localPrice = localPrice;
    this.transportPrice = transportPrice;
    this.units = units;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackingBidCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. Attaching happens here only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.packing_bid_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackingBidCarItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      // findViewById casts the found view to RadiusImageView, so a view with id image of another
      // class fails with ClassCastException instead of the missing-view message.
      RadiusImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      // layout is the root itself; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.local_price;
      TextView localPrice = rootView.findViewById(id);
      if (localPrice == null) {
        break missingId;
      }

      id = R.id.transport_price;
      TextView transportPrice = rootView.findViewById(id);
      if (transportPrice == null) {
        break missingId;
      }

      id = R.id.units;
      TextView units = rootView.findViewById(id);
      if (units == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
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

      return new PackingBidCarItemBinding((RelativeLayout) rootView, image, item, layout,
          localPrice, transportPrice, units, text1, text2, text3);
    }
    // Reached only by a break above, with id naming the first missing view. For example, a layout
    // without units throws with the full resource name of R.id.units.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds poster_edit under a RelativeLayout root. Both inflate overloads end in bind, which looks
 * up nine views in order, wraps the top subtree in an AppTopWhiteLayoutBinding and throws at the
 * first missing view. The constructor keeps the three EditTexts, two ImageViews, the nested top
 * binding and text1. The image FrameLayout and text8 must exist but are not stored.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class PosterEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText price;

  @NonNull
  public final EditText remake;

  @NonNull
  public final EditText transportPrice;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * Nested binding over the view with id top, built during bind before text1 and text8 are
   * checked.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding top;

  @NonNull
  public final TextView text1;

  public PosterEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText price,
      @NonNull EditText remake, @NonNull EditText transportPrice, @NonNull FrameLayout image,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull AppTopWhiteLayoutBinding top,
      @NonNull TextView text1, @NonNull TextView text8) {
    this.rootView = rootView;
    this.price = price;
    this.remake = remake;
    this.transportPrice = transportPrice;
    this.image1 = image1;
    this.image2 = image2;
    this.top = top;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater builds layout params from it but does not attach.
    // Attaching is done below when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.poster_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.price;
      EditText price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.remake;
      EditText remake = rootView.findViewById(id);
      if (remake == null) {
        break missingId;
      }

      id = R.id.transport_price;
      EditText transportPrice = rootView.findViewById(id);
      if (transportPrice == null) {
        break missingId;
      }

      id = R.id.image;
      // The id image names a FrameLayout here, distinct from image1 and image2, which are
      // ImageViews.
      FrameLayout image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // top is known to be non-null here, and the nested bind runs before text1 and text8 are
      // looked up.
      AppTopWhiteLayoutBinding binding_top = AppTopWhiteLayoutBinding.bind(top);

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      return new PosterEditBinding((RelativeLayout) rootView, price, remake, transportPrice, image,
          image1, image2, binding_top, text1, text8);
    }
    // For example, a layout lacking text8 passes eight lookups, leaves id at R.id.text8 and throws
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_like_car layout to a holder of its root ConstraintLayout, a RadiusImageView and
 * three TextViews. inflate builds the tree without attaching, adds it to parent on request, and
 * passes it to bind. bind checks four ids in order and builds the binding only when every one is
 * found.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.RadiusImageView;

public final class ItemLikeCarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView imgCar;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  public ItemLikeCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView imgCar, @NonNull TextView tvMileage, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCar = imgCar;
    this.tvMileage = tvMileage;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    missingId: {
      // imgCar is the view with id product_image, the same id ItemOrderCarInfoBinding reads for
      // its imgCar.
      id = R.id.product_image;
      RadiusImageView imgCar = rootView.findViewById(id);
      if (imgCar == null) {
        break missingId;
      }

      // Field names follow the constructor, not the ids: tvMileage holds tv_car_other_info and
      // tvPrice holds tv_car_type, so text set on tvPrice appears in the tv_car_type view.
      id = R.id.tv_car_other_info;
      TextView tvMileage = rootView.findViewById(id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLikeCarBinding((ConstraintLayout) rootView, imgCar, tvMileage, tvPrice,
          tvTitle);
    }
    // Reached only through a break. For example, with product_image present but tv_car_other_info
    // absent, id holds R.id.tv_car_other_info and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

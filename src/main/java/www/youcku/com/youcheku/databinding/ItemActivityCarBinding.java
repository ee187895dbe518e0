/*
 * Caches the nine child views of one recommended-car row as final fields, so a list adapter can
 * fill them directly. inflate builds the row without attaching it, attaches it only when asked,
 * then hands the root to bind. bind looks up each child by id and passes the results to the
 * private constructor. The row's root is a LinearLayout and serves as both rootView and carLayout.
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
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

/**
 * Binding for R.layout.item_activity_car, one recommended car: its picture, plate, model, year,
 * mileage and colour, standard, preparation, guide price and the pre-sale mark.
 */
public final class ItemActivityCarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up by id: the constructor sets it to the root itself, so carLayout and rootView
   * name the same view.
   */
  @NonNull
  public final LinearLayout carLayout;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView plateNumberText;

  @NonNull
  public final TextView typeNameText;

  @NonNull
  public final TextView carInfoText;

  @NonNull
  public final TextView environmentalStandardText;

  @NonNull
  public final TextView prepareText;

  @NonNull
  public final TextView guidancePriceText;

  @NonNull
  public final TextView preSaleText;

  private ItemActivityCarBinding(@NonNull LinearLayout rootView, @NonNull ImageView carImage,
      @NonNull TextView plateNumberText, @NonNull TextView typeNameText,
      @NonNull TextView carInfoText, @NonNull TextView environmentalStandardText,
      @NonNull TextView prepareText, @NonNull TextView guidancePriceText,
      @NonNull TextView preSaleText) {
    this.rootView = rootView;
    this.carLayout = rootView;
    this.carImage = carImage;
    this.plateNumberText = plateNumberText;
    this.typeNameText = typeNameText;
    this.carInfoText = carInfoText;
    this.environmentalStandardText = environmentalStandardText;
    this.prepareText = prepareText;
    this.guidancePriceText = guidancePriceText;
    this.preSaleText = preSaleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_activity_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityCarBinding bind(@NonNull View rootView) {
    // Each findViewById result goes straight into the constructor with no check, so each field
    // holds whatever its lookup returned. The cast requires the root to be a LinearLayout.
    return new ItemActivityCarBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.car_image), rootView.findViewById(R.id.plate_number_text),
        rootView.findViewById(R.id.type_name_text), rootView.findViewById(R.id.car_info_text),
        rootView.findViewById(R.id.environmental_standard_text),
        rootView.findViewById(R.id.prepare_text), rootView.findViewById(R.id.guidance_price_text),
        rootView.findViewById(R.id.pre_sale_text));
  }
}

/*
 * Binds the fragment_collection_car layout and wraps its root ConstraintLayout as a ViewBinding.
 * inflate builds the layout and passes its root to bind. bind looks up each required view by ID in
 * a fixed order and throws on the first one it cannot find. The included no-car layout gets its
 * own VehicleNotFoundBinding, and the object keeps only the root, which getRoot returns.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class FragmentCollectionCarBinding implements ViewBinding {
  /**
   * Root of the inflated layout, set once by the constructor and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives every view bind resolved, all non-null by then, but stores only rootView.
   */
  public FragmentCollectionCarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRetry,
      @NonNull ConstraintLayout clNetTip, @NonNull ImageView ivVehicleNotFoundImg,
      @NonNull VehicleNotFoundBinding layoutNoCar, @NonNull LinearLayout llTitle,
      @NonNull RadioButton oldCar, @NonNull RadioButton pairCar, @NonNull RadioButton preSaleCar,
      @NonNull RadioButton recommendCar, @NonNull ConstraintLayout root,
      @NonNull RadioGroup rgCarType, @NonNull XRecyclerView rvCarList, @NonNull TextView tvCount,
      @NonNull TextView tvVehicleNotFoundText, @NonNull TextView tvVehicleNotFoundText2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it returns the
    // layout root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_collection_car, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionCarBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break leaves this block before the return and falls through to the throw; a full pass
    // returns and never reaches it. Because lookups run in this order, only the first missing view
    // is reported. For example, with bt_retry found but cl_net_tip absent, id is R.id.cl_net_tip
    // at the break.
    missingId: {
      id = R.id.bt_retry;
      Button btRetry = (Button) rootView.findViewById(id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.cl_net_tip;
      ConstraintLayout clNetTip = (ConstraintLayout) rootView.findViewById(id);
      if (clNetTip == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_not_found_img;
      ImageView ivVehicleNotFoundImg = (ImageView) rootView.findViewById(id);
      if (ivVehicleNotFoundImg == null) {
        break missingId;
      }

      id = R.id.layout_no_car;
      // Fetched as a plain View because it is wrapped in a nested binding next rather than cast to
      // a widget type.
      View layoutNoCar = rootView.findViewById(id);
      if (layoutNoCar == null) {
        break missingId;
      }
      VehicleNotFoundBinding binding_layoutNoCar = VehicleNotFoundBinding.bind(layoutNoCar);

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.old_car;
      RadioButton oldCar = (RadioButton) rootView.findViewById(id);
      if (oldCar == null) {
        break missingId;
      }

      id = R.id.pair_car;
      RadioButton pairCar = (RadioButton) rootView.findViewById(id);
      if (pairCar == null) {
        break missingId;
      }

      id = R.id.pre_sale_car;
      RadioButton preSaleCar = (RadioButton) rootView.findViewById(id);
      if (preSaleCar == null) {
        break missingId;
      }

      id = R.id.recommend_car;
      RadioButton recommendCar = (RadioButton) rootView.findViewById(id);
      if (recommendCar == null) {
        break missingId;
      }

      // The root needs no lookup; it is rootView cast, so a root that is not a ConstraintLayout
      // fails with ClassCastException instead of the missing-ID error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rg_car_type;
      RadioGroup rgCarType = (RadioGroup) rootView.findViewById(id);
      if (rgCarType == null) {
        break missingId;
      }

      id = R.id.rv_car_list;
      XRecyclerView rvCarList = (XRecyclerView) rootView.findViewById(id);
      if (rvCarList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_not_found_text;
      TextView tvVehicleNotFoundText = (TextView) rootView.findViewById(id);
      if (tvVehicleNotFoundText == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_not_found_text_2;
      TextView tvVehicleNotFoundText2 = (TextView) rootView.findViewById(id);
      if (tvVehicleNotFoundText2 == null) {
        break missingId;
      }

      return new FragmentCollectionCarBinding((ConstraintLayout) rootView, btRetry, clNetTip,
          ivVehicleNotFoundImg, binding_layoutNoCar, llTitle, oldCar, pairCar, preSaleCar,
          recommendCar, root, rgCarType, rvCarList, tvCount, tvVehicleNotFoundText,
          tvVehicleNotFoundText2);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_collection_pre_sale layout. inflate builds it and passes its root to bind,
 * which finds six views by ID in a fixed order and throws on the first one absent. The root
 * ConstraintLayout is the only view the object keeps, and getRoot returns it.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class FragmentCollectionPreSaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentCollectionPreSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRetry, @NonNull ConstraintLayout clNetTip,
      @NonNull ImageView ivVehicleNotFoundImg, @NonNull ConstraintLayout root,
      @NonNull XRecyclerView rvCarList, @NonNull TextView tvCount,
      @NonNull TextView tvVehicleNotFoundText) {
    // Only the root is stored; the other constructor arguments are the views bind confirmed exist.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionPreSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated layout itself, not parent, is returned and bound;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_collection_pre_sale, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionPreSaleBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it still holds the failing ID when a break reaches the throw.
    int id;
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

      // Cast from rootView with no lookup; a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new FragmentCollectionPreSaleBinding((ConstraintLayout) rootView, btRetry, clNetTip,
          ivVehicleNotFoundImg, root, rvCarList, tvCount, tvVehicleNotFoundText);
    }
    // Converts the remembered ID to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

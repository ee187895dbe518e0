/*
 * Connects the staff manager layout, which holds a RecyclerView, an included empty-result layout
 * and an included top bar. inflate builds the tree from R.layout.activity_staff_manager and hands
 * the root to bind. bind finds four children by id, wraps the two included layouts in their own
 * binding classes, and throws a NullPointerException naming the first id that is absent. The
 * status bar view must be present, but it is not kept as a field.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityStaffManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VehicleNotFoundBinding vehicleNotFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppTopWhiteLayoutBinding topLayout;

  /**
   * Parameter order matches the constructor call at the end of bind, so the two must change
   * together.
   */
  public ActivityStaffManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull VehicleNotFoundBinding vehicleNotFound, @NonNull RecyclerView recyclerView,
      @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull AppTopWhiteLayoutBinding topLayout) {
    this.rootView = rootView;
    this.vehicleNotFound = vehicleNotFound;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind always receives the layout's root;
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_staff_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffManagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in order, and the first missing view leaves its id in place for the error path
    // below. Each included layout is wrapped only after its own root has been found.
    missingId: {
      id = R.id.vehicle_not_found_2;
      View vehicleNotFound = rootView.findViewById(id);
      if (vehicleNotFound == null) {
        break missingId;
      }
      // The found view is passed to VehicleNotFoundBinding.bind, and the resulting binding is what
      // the field holds, not the raw view.
      VehicleNotFoundBinding binding_vehicleNotFound = VehicleNotFoundBinding.bind(vehicleNotFound);

      id = R.id.recycler_view_13;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view_7;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.top_layout_6;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_topLayout = AppTopWhiteLayoutBinding.bind(topLayout);

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // instead of the missing-view error.
      return new ActivityStaffManagerBinding((ConstraintLayout) rootView, binding_vehicleNotFound,
          recyclerView, statusBarHeightView, binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

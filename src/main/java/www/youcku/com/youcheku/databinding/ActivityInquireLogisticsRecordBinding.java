/*
 * Maps the activity_inquire_logistics_record layout, whose root is a ConstraintLayout, onto typed
 * fields. inflate builds the tree unattached, optionally adds it to the parent, then calls bind,
 * which checks eight IDs in order, wraps the vehicle_not_found_layout include in a
 * VehicleNotFoundBinding, and throws a NullPointerException naming the first missing ID. Only the
 * image view, that wrapped include, the record list and the delete text view are kept; the others
 * must exist but are discarded after the check.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class ActivityInquireLogisticsRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VehicleNotFoundBinding vehicleNotFoundLayout;

  @NonNull
  public final XRecyclerView recordList;

  /**
   * Taken from tv_delete_all, not from layout_top_bar, which goes to the unstored textView2.
   */
  @NonNull
  public final TextView textView;

  /**
   * imageView2, searchBox, textView2 and statusBarHeightView are accepted but not assigned to
   * fields.
   */
  public ActivityInquireLogisticsRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull VehicleNotFoundBinding vehicleNotFoundLayout,
      @NonNull ImageView imageView2, @NonNull RelativeLayout searchBox,
      @NonNull TextView textView2, @NonNull XRecyclerView recordList,
      @NonNull StatusBarHeightView statusBarHeightView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.vehicleNotFoundLayout = vehicleNotFoundLayout;
    this.recordList = recordList;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquireLogisticsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquireLogisticsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inquire_logistics_record, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquireLogisticsRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out leaves id at the ID that failed; only a failure reaches the lines after this
    // block.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.vehicle_not_found_layout;
      View vehicleNotFoundLayout = rootView.findViewById(id);
      if (vehicleNotFoundLayout == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped here, before the later lookups.
      VehicleNotFoundBinding binding_vehicleNotFoundLayout = VehicleNotFoundBinding.bind(vehicleNotFoundLayout);

      id = R.id.image_view2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.search_box;
      RelativeLayout searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      // Whatever view holds layout_top_bar must be a TextView; otherwise the implicit cast on this
      // assignment throws ClassCastException.
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.record_list;
      XRecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view_2;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityInquireLogisticsRecordBinding((ConstraintLayout) rootView, imageView,
          binding_vehicleNotFoundLayout, imageView2, searchBox, textView2, recordList,
          statusBarHeightView, textView);
    }
    // For example, a layout lacking tv_delete_all produces a message whose resource name ends in
    // id/tv_delete_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

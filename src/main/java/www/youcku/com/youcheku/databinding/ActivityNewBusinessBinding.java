/*
 * Binds the activity_new_business layout: a ConstraintLayout root with an XRecyclerView, three
 * TextViews and two included sub-layouts, each wrapped in its own binding class. inflate builds
 * the tree and delegates to bind. bind resolves eight IDs in a fixed order and throws on the first
 * absent one. Each include is found as a plain View and passed to its nested bind, so a failure
 * inside an include comes from that nested class, not from the message below.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class ActivityNewBusinessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the include found under ID vehicle_not_found; its children are reached through this
   * nested binding.
   */
  @NonNull
  public final VehicleNotFoundBinding vehicleNotFound;

  /**
   * Holds the list found under ID recycler_view_8.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * Wraps the include found under ID top_bar, not an app_top_layout ID as the other screens use.
   */
  @NonNull
  public final AppTopLayoutBinding appTopLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Bound to ID tv_nowday, while firstText and secondText come from first_text_4 and
   * second_text_4.
   */
  @NonNull
  public final TextView thirdText;

  /**
   * Parameters follow bind's lookup order after the root, so reordering lookups in bind means
   * reordering arguments in the call that builds the binding.
   */
  public ActivityNewBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull VehicleNotFoundBinding vehicleNotFound, @NonNull LinearLayout linearLayout22,
      @NonNull XRecyclerView recyclerView, @NonNull StatusBarHeightView statusBar,
      @NonNull AppTopLayoutBinding appTopLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.vehicleNotFound = vehicleNotFound;
    this.recyclerView = recyclerView;
    this.appTopLayout = appTopLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only yields layout params for the root; attaching happens below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBusinessBinding bind(@NonNull View rootView) {
    // Throws if a required child view is missing.
    int id;
    missingId: {
      id = R.id.vehicle_not_found;
      View vehicleNotFound = rootView.findViewById(id);
      if (vehicleNotFound == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the seven remaining lookups, so anything it
      // throws propagates ahead of any later missing-ID message.
      VehicleNotFoundBinding binding_vehicleNotFound = VehicleNotFoundBinding.bind(vehicleNotFound);

      id = R.id.linear_layout22;
      LinearLayout linearLayout22 = rootView.findViewById(id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = R.id.recycler_view_8;
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_9;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View appTopLayout = rootView.findViewById(id);
      if (appTopLayout == null) {
        break missingId;
      }
      // The second include is wrapped the same way, after status_bar_9 has been checked.
      AppTopLayoutBinding binding_appTopLayout = AppTopLayoutBinding.bind(appTopLayout);

      id = R.id.first_text_4;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text_4;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_nowday;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityNewBusinessBinding((ConstraintLayout) rootView, binding_vehicleNotFound,
          linearLayout22, recyclerView, statusBar, binding_appTopLayout, firstText, secondText,
          thirdText);
    }
    // id holds the last ID tried, e.g. tv_nowday when only thirdText is absent, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the car_information_item layout to typed view references. inflate builds the view tree and
 * passes its root to bind, which finds each required child by id and throws if one is absent. The
 * root must be a RelativeLayout. Only the image, recycler, labels and title views are kept beside
 * the root.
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
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.MaxRecyclerView;

public final class CarInformationItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaxRecyclerView recyclerView;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final TextView titleView;

  // relativeLayou is required by bind() but not kept as a field.
  public CarInformationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull MaxRecyclerView recyclerView,
      @NonNull LabelsView labelsView, @NonNull RelativeLayout relativeLayou,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.labelsView = labelsView;
    this.titleView = titleView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout parameters from
    // parent but returns the inflated root itself, not parent, which is what bind needs.
    View root = inflater.inflate(R.layout.car_information_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInformationItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break skips the return and reaches the throw with id holding the failed lookup; if
    // image_view_6 is found but recycler_view_14 is not, the message names recycler_view_14.
    missingId: {
      id = R.id.image_view_6;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view_14;
      MaxRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.labels_view;
      LabelsView labelsView = rootView.findViewById(id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.relative_layou;
      RelativeLayout relativeLayou = rootView.findViewById(id);
      if (relativeLayou == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout root; any other root type throws
      // ClassCastException here.
      return new CarInformationItemBinding((RelativeLayout) rootView, imageView, recyclerView,
          labelsView, relativeLayou, titleView);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

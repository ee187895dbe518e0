/*
 * Binds the car_information_line_view layout, with a RelativeLayout root, to its recycler, two
 * RelativeLayouts and text views. inflate builds the tree and passes the root to bind, which finds
 * six children by id in a fixed order and fails on the first missing one. The text21 view must be
 * present, yet only five children are stored with the root.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.MaxRecyclerView;

public final class CarInformationLineViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaxRecyclerView recyclerView;

  /**
   * Comes from R.id.first_layout, while secondLayout comes from R.id.relative_layou.
   */
  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  /**
   * Comes from R.id.text_field131; secondTextView comes from R.id.text22.
   */
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  // titleView is required by bind() but not kept as a field.
  public CarInformationLineViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaxRecyclerView recyclerView, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull TextView firstTextView,
      @NonNull TextView titleView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInformationLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; attaching, when asked,
    // happens in the next step.
    View root = inflater.inflate(R.layout.car_information_line_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInformationLineViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break jumps past the return to the throw, carrying the last id tried; if text21 is
    // missing, the lookups for text22 never run and text21 is named.
    missingId: {
      id = R.id.recycler_view_16;
      MaxRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.first_layout;
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.relative_layou;
      RelativeLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.text_field131;
      TextView firstTextView = rootView.findViewById(id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView secondTextView = rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the inflated root is another
      // ViewGroup type.
      return new CarInformationLineViewBinding((RelativeLayout) rootView, recyclerView, firstLayout,
          secondLayout, firstTextView, titleView, secondTextView);
    }
    // The numeric id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

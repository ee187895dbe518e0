/*
 * Binds the fragment_appointment layout, whose FrameLayout root holds an empty-state container
 * with a text and an XRecyclerView. inflate builds the tree unattached, adds it to the parent on
 * request, then calls bind. bind requires four ids in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. Only three of the four
 * found views are stored.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class FragmentAppointmentBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * imageView is required by bind but not stored; linearLayout1 (id linear_layout1_2) becomes
   * emptyContainer and textView (id tv_empty_tips) becomes emptyText.
   */
  public FragmentAppointmentBinding( @NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout1, @NonNull TextView textView,
      @NonNull XRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyContainer = linearLayout1;
    this.emptyText = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives parent-derived layout params; if
    // attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image, container, text, list; if the list alone is missing, the first three
    // succeed and the error names recycler_view_19.
    missingId: {
      id = R.id.image_view_8;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear_layout1_2;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.recycler_view_19;
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type throws ClassCastException.
      return new FragmentAppointmentBinding((FrameLayout) rootView, imageView, linearLayout1,
          textView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_un_submit_car_list layout. inflate creates the tree and passes its root to
 * bind, which requires the recycler_view, status_bar and title_text ids. The constructor keeps the
 * RelativeLayout root, the XRecyclerView and the title text as final fields. If any of the three
 * is absent, bind throws a NullPointerException naming it.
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
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class ActivityUnSubmitCarListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive in bind's lookup order: recycler view, status bar, then title text.
   */
  public ActivityUnSubmitCarListBinding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView recyclerView, @NonNull StatusBarHeightView statusBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnSubmitCarListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no container layout params; the caller
    // must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnSubmitCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by the explicit addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_un_submit_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnSubmitCarListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends the block and is reported by id.
    int id;
    // Each failed lookup breaks out with id left at the failing id, which skips construction.
    missingId: {
      // The recycler view is checked first, so if it and title_text are both missing,
      // recycler_view is the id named in the error.
      id = R.id.recycler_view;
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Root must be a RelativeLayout, otherwise the cast throws ClassCastException after all
      // three lookups succeed.
      return new ActivityUnSubmitCarListBinding((RelativeLayout) rootView, recyclerView, statusBar,
          titleText);
    }
    // Turns the missing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

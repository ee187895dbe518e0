/*
 * Binds the activity_look_img layout. inflate builds the tree and calls bind, which finds a
 * PhotoView, a StatusBarHeightView and the top-bar include, in that order, and throws a
 * NullPointerException naming the first missing id. The top-bar view is wrapped in its own
 * AppTopLayoutBinding. Only the root, the PhotoView and that nested binding are kept as fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.photoviewlibs.PhotoView;

public final class ActivityLookImgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final AppTopLayoutBinding top;

  /**
   * status must be found by bind, but it is not stored.
   */
  public ActivityLookImgBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView imageView,
      @NonNull StatusBarHeightView status, @NonNull AppTopLayoutBinding top) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because the view is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.activity_look_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookImgBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw, with id still holding the missing view's id.
    missingId: {
      id = R.id.image_view_3;
      PhotoView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.status_2;
      StatusBarHeightView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // Unlike the license detail binding, this lookup uses the app's own R.id.top.
      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      AppTopLayoutBinding binding_top = AppTopLayoutBinding.bind(top);

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ActivityLookImgBinding((RelativeLayout) rootView, imageView, status, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

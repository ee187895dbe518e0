/*
 * Binds a LinearLayout root that contains the image_view_7 and text21 views, failing with a
 * NullPointerException that names the first child not found. bind is the only way to build one
 * from a view. contentLayout is the root itself, so both stored fields refer to the same
 * LinearLayout.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class CarNotFoundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  // imageView and titleView are required by bind() but not kept as fields.
  public CarNotFoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarNotFoundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.image_view_7;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs after image_view_7 is found but before text21 is checked, so a
      // non-LinearLayout root throws ClassCastException even when text21 is also missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.text21;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new CarNotFoundBinding(contentLayout, imageView, contentLayout, titleView);
    }
    // id is the failed lookup, either image_view_7 or text21, converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

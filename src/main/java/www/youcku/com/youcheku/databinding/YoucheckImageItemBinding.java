/*
 * Inflates the youcheck_image_item layout, checks that its action_layout child exists, and wraps
 * the LinearLayout root for getRoot. inflate always inflates detached, adds the view to the parent
 * only on request, then hands it to bind, which throws with the missing view's resource name when
 * action_layout is absent.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class YoucheckImageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YoucheckImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoucheckImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout params without adding
    // the view; attachToParent then decides the add, so parent must be non-null whenever it is
    // true.
    View root = inflater.inflate(R.layout.youcheck_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoucheckImageItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its id for the error message.
    int id;
    // Success returns from inside this labeled block; only a failed lookup reaches the throw after
    // it.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      return new YoucheckImageItemBinding((LinearLayout) rootView, actionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

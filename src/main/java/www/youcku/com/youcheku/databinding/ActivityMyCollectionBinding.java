/*
 * Exposes a LinearLayout as the binding root; getRoot returns the public, non-final rootView
 * field, assignable from outside.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Exposes the public FrameLayout field as the binding root; it holds null until a caller assigns
 * it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyOrderBinding implements ViewBinding {
  @NonNull
  public FrameLayout myOrderRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return myOrderRoot;
  }

}

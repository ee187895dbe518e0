/*
 * Exposes the public FrameLayout field through getRoot; it is null until some caller assigns the
 * view.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentNewCarOrderBinding implements ViewBinding {
  @NonNull
  public FrameLayout newCarOrderRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return newCarOrderRoot;
  }

}

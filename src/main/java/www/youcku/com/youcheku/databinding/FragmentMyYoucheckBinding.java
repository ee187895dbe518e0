/*
 * getRoot returns the public FrameLayout field as is; no code here assigns it, so callers must set
 * it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyYoucheckBinding implements ViewBinding {
  @NonNull
  public FrameLayout myYoucheckRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return myYoucheckRoot;
  }

}

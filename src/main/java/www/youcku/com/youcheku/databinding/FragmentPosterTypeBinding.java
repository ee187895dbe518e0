/*
 * getRoot returns the public FrameLayout field directly; the class never assigns it, so callers
 * must set it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPosterTypeBinding implements ViewBinding {
  @NonNull
  public FrameLayout posterTypeRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return posterTypeRoot;
  }

}

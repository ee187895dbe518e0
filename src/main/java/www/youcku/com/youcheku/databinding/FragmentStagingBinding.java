/*
 * getRoot returns the public RelativeLayout field directly; nothing here assigns it, so callers
 * must set it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentStagingBinding implements ViewBinding {
  @NonNull
  public RelativeLayout stagingRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return stagingRoot;
  }

}

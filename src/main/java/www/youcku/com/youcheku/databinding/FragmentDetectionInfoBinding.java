/*
 * getRoot returns the public LinearLayout field directly; no code here assigns it, so it is null
 * until set.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentDetectionInfoBinding implements ViewBinding {
  @NonNull
  public LinearLayout detectionInfoRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return detectionInfoRoot;
  }

}

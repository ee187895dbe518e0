/*
 * getRoot returns the public FrameLayout field unchanged; it is null until a caller assigns it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentRefundBinding implements ViewBinding {
  @NonNull
  public FrameLayout refundRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return refundRoot;
  }

}

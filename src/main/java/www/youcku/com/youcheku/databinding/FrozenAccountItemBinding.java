/*
 * getRoot returns the public RelativeLayout field as is; no code here assigns it, so it is null
 * until set.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrozenAccountItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout frozenAccountItemRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return frozenAccountItemRoot;
  }

}

/*
 * Exposes the public RelativeLayout field as the binding root; no code here sets it, so it starts
 * null.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentRebateBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rebateRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rebateRoot;
  }

}

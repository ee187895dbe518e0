/*
 * getRoot returns the public FrameLayout field unchanged; nothing here sets it, so it is null
 * until assigned.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyContractBinding implements ViewBinding {
  @NonNull
  public FrameLayout myContractRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return myContractRoot;
  }

}

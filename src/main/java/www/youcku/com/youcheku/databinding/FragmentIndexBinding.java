/*
 * Exposes the public RelativeLayout field through getRoot; it starts null, as nothing here assigns
 * it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  public RelativeLayout indexRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return indexRoot;
  }

}

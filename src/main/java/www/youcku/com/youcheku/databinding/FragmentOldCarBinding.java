/*
 * Returns the public RelativeLayout field as the binding root; nothing here assigns it, so it
 * starts null.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentOldCarBinding implements ViewBinding {
  @NonNull
  public RelativeLayout oldCarRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return oldCarRoot;
  }

}

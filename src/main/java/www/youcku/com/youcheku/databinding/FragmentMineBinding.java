/*
 * Returns the public RelativeLayout field as the root view; it stays null until something outside
 * assigns it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public RelativeLayout mineRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return mineRoot;
  }

}

/*
 * Exposes the public RelativeLayout field as the binding root; nothing here sets it, so it starts
 * null.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout gridItemRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return gridItemRoot;
  }

}

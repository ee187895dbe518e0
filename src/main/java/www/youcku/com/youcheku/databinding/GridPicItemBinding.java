/*
 * getRoot hands back the public RelativeLayout field unchanged; callers must assign it, as the
 * class never does.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridPicItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout gridPicItemRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return gridPicItemRoot;
  }

}

/*
 * getRoot hands back the public RelativeLayout field as is; the class never sets it, so callers
 * must.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentIndexCarTypeBinding implements ViewBinding {
  @NonNull
  public RelativeLayout indexCarTypeRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return indexCarTypeRoot;
  }

}

/*
 * getRoot hands back the public LinearLayout field as is; the class never sets it, so it starts as
 * null.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentNewCarSourceItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout newCarSourceItemRoot;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return newCarSourceItemRoot;
  }

}

/*
 * Returns the public RelativeLayout field as the root; the field is never set here and starts out
 * null.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentNewCarBinding implements ViewBinding {
  @NonNull
  public RelativeLayout newCarRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return newCarRoot;
  }

}

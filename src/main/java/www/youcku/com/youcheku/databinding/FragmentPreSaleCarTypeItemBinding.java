/*
 * Returns the public RelativeLayout field through getRoot; nothing here sets the field, so it is
 * null until a caller does.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPreSaleCarTypeItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout preSaleCarTypeItemRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return preSaleCarTypeItemRoot;
  }

}

/*
 * Returns the public ConstraintLayout field as the root view; the class never sets it, so it stays
 * null until assigned.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentShoppingCarBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout shoppingCarRoot;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return shoppingCarRoot;
  }

}

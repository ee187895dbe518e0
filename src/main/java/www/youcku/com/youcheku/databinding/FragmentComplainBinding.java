/*
 * getRoot simply returns the public ConstraintLayout field, which nothing here assigns, so it is
 * null until a caller sets it.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentComplainBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout complainRoot;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return complainRoot;
  }

}

/*
 * getRoot returns the public ConstraintLayout field directly; nothing in the class assigns it, so
 * it is null until a caller does.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentNewCarCollectionBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout newCarCollectionRoot;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return newCarCollectionRoot;
  }

}

/*
 * getRoot returns the public ConstraintLayout field exactly as it stands, which is null until some
 * caller assigns it.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemIamgeBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

/*
 * Satisfies ViewBinding with a ConstraintLayout root. getRoot hands back the public, reassignable
 * rootView field exactly as stored.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemComplainBinding implements ViewBinding {
  @NonNull public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

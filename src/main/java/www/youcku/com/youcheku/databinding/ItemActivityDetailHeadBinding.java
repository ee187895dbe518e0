/*
 * Holds a ConstraintLayout root for the ViewBinding contract. getRoot returns the public,
 * reassignable rootView field as it is currently set.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemActivityDetailHeadBinding implements ViewBinding {
  @NonNull public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

/*
 * Holds a ConstraintLayout root in a public, non-final field that getRoot returns unchanged; it
 * neither inflates nor binds views.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityLookTransferBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

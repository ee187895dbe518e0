/*
 * Wraps a RelativeLayout in the ViewBinding interface through a public, mutable rootView field
 * that getRoot returns unchanged; nothing here assigns it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CarInformationGroupViewBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

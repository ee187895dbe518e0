/*
 * Exposes a FrameLayout root through a public, non-final field that getRoot returns as this
 * binding's root.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StoreManagementViewBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Exposes a RelativeLayout as the ViewBinding root; rootView is public and mutable, starts null,
 * and getRoot returns whatever was last assigned.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityShareImageSpecialBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

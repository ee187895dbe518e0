/*
 * Exposes a RelativeLayout root for the ViewBinding interface. getRoot returns the public rootView
 * field, which is null until assigned.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCarViolationDetailBinding implements ViewBinding {
  @NonNull public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}

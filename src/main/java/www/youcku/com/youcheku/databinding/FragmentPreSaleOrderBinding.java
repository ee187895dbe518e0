/*
 * getRoot hands back the public FrameLayout field as is; it holds null until something assigns it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPreSaleOrderBinding implements ViewBinding {
  @NonNull
  public FrameLayout preSaleOrderRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return preSaleOrderRoot;
  }

}

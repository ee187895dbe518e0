/*
 * Exposes the public FrameLayout field as the root view; it remains null until a caller assigns
 * it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentVoucherBinding implements ViewBinding {
  @NonNull
  public FrameLayout paymentVoucherRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return paymentVoucherRoot;
  }

}

/*
 * getRoot returns the public RelativeLayout field unchanged; no code in the class sets it, so it
 * is null until assigned.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentTypeVoucherBinding implements ViewBinding {
  @NonNull
  public RelativeLayout paymentTypeVoucherRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return paymentTypeVoucherRoot;
  }

}

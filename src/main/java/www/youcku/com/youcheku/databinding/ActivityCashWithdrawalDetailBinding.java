/*
 * Exposes the ScrollView held in rootView as the binding root, returning whatever that public
 * field currently holds.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCashWithdrawalDetailBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}

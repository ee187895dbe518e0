/*
 * Holds a RelativeLayout root view in a mutable public field and returns that same field from
 * getRoot as its root.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferMoneyDialogBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

/*
 * Returns the public rootView field from getRoot; nothing in this class assigns it, so it stays
 * null until a caller sets it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BidOrderOutsideItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

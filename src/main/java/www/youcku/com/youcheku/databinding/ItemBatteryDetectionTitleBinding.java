/*
 * Exposes a LinearLayout root through ViewBinding. getRoot returns the public rootView field,
 * which stays null until some caller assigns it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBatteryDetectionTitleBinding implements ViewBinding {
  @NonNull public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

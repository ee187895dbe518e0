/*
 * getRoot hands back the public RelativeLayout rootView field, which stays null until a caller
 * assigns it.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCarFareApplicationBinding implements ViewBinding {

  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}

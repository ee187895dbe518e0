/*
 * Returns the public RelativeLayout field as the binding root; no code here sets it, so callers
 * must assign it first.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentColleaguesOrderBinding implements ViewBinding {
  @NonNull
  public RelativeLayout colleaguesOrderRoot;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return colleaguesOrderRoot;
  }

}

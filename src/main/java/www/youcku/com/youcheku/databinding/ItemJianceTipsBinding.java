/*
 * The root here is a single TextView held in a public field, and getRoot returns it, null until
 * assigned.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemJianceTipsBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

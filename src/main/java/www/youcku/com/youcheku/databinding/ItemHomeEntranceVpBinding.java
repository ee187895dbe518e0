/*
 * getRoot returns the public RecyclerView field unchanged, so callers see whatever was last
 * assigned, or null before that.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeEntranceVpBinding implements ViewBinding {
  @NonNull
  public RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}

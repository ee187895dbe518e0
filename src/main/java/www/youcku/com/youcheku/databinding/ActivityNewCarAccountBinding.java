/*
 * Exposes a pull-to-refresh scroll view as the binding root: getRoot returns the public,
 * reassignable rootView field exactly as a caller last set it.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.view.pullToRefreshScrollView.PullToRefreshScrollView;

public final class ActivityNewCarAccountBinding implements ViewBinding {
  @NonNull
  public PullToRefreshScrollView rootView;

  @Override
  @NonNull
  public PullToRefreshScrollView getRoot() {
    return rootView;
  }
}

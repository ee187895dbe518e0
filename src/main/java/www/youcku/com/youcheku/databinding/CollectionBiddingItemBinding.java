/*
 * Exposes a SwipeMenuLayout root through getRoot, so callers get the project's swipe view type
 * without casting; nothing else is bound.
 */
package www.youcku.com.youcheku.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.view.SwipeMenuLayout;

public final class CollectionBiddingItemBinding implements ViewBinding {
    @NonNull
    public SwipeMenuLayout rootView;

    @NonNull
    @Override
    public SwipeMenuLayout getRoot() {
        return rootView;
    }
}

/*
 * Defers a fragment's data load until its activity is created and it is visible to the user, and
 * runs it at most once. onActivityCreated and setUserVisibleHint set the two flags and call
 * tryLazyLoad. After loading, it passes the trigger on to visible lazy child fragments.
 */
package www.youcku.com.youcheku.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.BasePresenter;
import unnamed.ViewRef;

import www.youcku.com.youcheku.mvp.MVPBaseFragment;

public abstract class LazyLoadFragment<V extends ViewRef, T extends BasePresenter<V>>
        extends MVPBaseFragment<V, T> {

    public boolean isViewCreated;
    public boolean isVisibleToUser;
    public boolean isDataLoaded;

    public abstract void loadData();

    public final void dispatchLazyLoadToChildren() {
        List<Fragment> children =
                getChildFragmentManager().getFragments();
        if (children.isEmpty()) return;

        for (Fragment child : children) {
            if (child instanceof LazyLoadFragment) {
                LazyLoadFragment<?, ?> lazyChild =
                        (LazyLoadFragment<?, ?>) child;
                // Only visible children are triggered here; hidden ones load when their own
                // visibility hint arrives.
                if (lazyChild.isVisibleToUser) {
                    lazyChild.tryLazyLoad();
                }
            }
        }
    }

    /** 尝试加载 */
    public void tryLazyLoad() {
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            // The flag is set before loadData, so any tryLazyLoad reached during loadData returns
            // without loading twice.
            isDataLoaded = true;
            loadData();
            dispatchLazyLoadToChildren();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        tryLazyLoad();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        tryLazyLoad();
        super.setUserVisibleHint(isVisibleToUser);
    }

}

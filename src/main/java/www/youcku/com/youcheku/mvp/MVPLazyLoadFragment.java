/*
 * Fragment base that defers loadData until the host activity has been created and the fragment is
 * visible to the user. firstLoad turns false after the first call, so later visibility changes do
 * not load again unless a subclass resets it. Visibility comes from setUserVisibleHint, and
 * onResume feeds the current hint back through it. The root view is built once by createLazyView
 * and reused on later onCreateView calls, and the presenter is attached between onCreate and
 * onDestroy.
 */
package www.youcku.com.youcheku.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.BasePresenter;
import unnamed.ViewRef;

/**
 * 懒加载的MVP模式的fragment基类
 */
public abstract class MVPLazyLoadFragment<V extends ViewRef, T extends BasePresenter<V>> extends Fragment
        implements ViewRef {
    public T presenter;
    /**
     * Cached across view recreation so createLazyView runs once per fragment instance.
     */
    public View rootView;
    public Context hostContext;
    /**
     * Set in onActivityCreated; one of the three gates in tryLazyLoad.
     */
    public boolean activityCreated;
    public boolean
            firstLoad = true;
    /**
     * Mirrors the last user-visible hint; true lets tryLazyLoad proceed.
     */
    public boolean userVisible;
    public <T> T createPresenter(Object o, int index) {
        try {
            Type type = o.getClass().getGenericSuperclass();
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            return ((Class<T>) types[index]).newInstance();
        } catch (Fragment.InstantiationException | IllegalAccessException | ClassCastException
                | java.lang.InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Trace: the hint arrives true before the activity exists, so userVisible is true and
     * activityCreated is false and nothing loads. onActivityCreated then sets the flag without
     * loading, and onResume re-sends the hint, which loads once.
     */
    public void tryLazyLoad() {
        if (activityCreated && userVisible && firstLoad) {
            loadData();
            firstLoad = false;
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // Runs on every activity creation but does not call tryLazyLoad itself; loading waits for
        // the next visibility signal.
        initLazyView();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter(this, 1);
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        // Captured at onCreate; it is null if the fragment is not attached yet.
        hostContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On a second pass the same rootView instance is returned, so subclass view state
        // survives.
        if (rootView == null) {
            rootView = createLazyView(inflater, container, savedInstanceState);
        }

        return rootView;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Re-sends a true hint so the load attempt runs once the fragment is resumed.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so it matches isVisibleToUser.
        if (getUserVisibleHint()) {
            userVisible = true;
            tryLazyLoad();
        } else {
            userVisible = false;
            // Called on every false hint, including ones arriving before the view exists.
            onBecomeInvisible();
        }
    }

    /**
     * 懒加载的View
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return 该加载的View
     */
    public abstract View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState);

    /**
     * 对View各元素的初始化
     * 避免在该方法中放置过多的逻辑,或者影响生命周期的代码
     */
    public abstract void initLazyView();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 不可见时执行某事件
     */
    public abstract void onBecomeInvisible();
}

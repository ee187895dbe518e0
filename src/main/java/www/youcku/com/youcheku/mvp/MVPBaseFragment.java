/*
 * Base fragment that creates its presenter by reflection from its second generic type argument and
 * attaches itself as the view for the span from onCreate to onDestroy.
 */
package www.youcku.com.youcheku.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.BasePresenter;
import unnamed.ViewRef;

/**
 *
 * @Description: MVP模式的fragment基类
 */
public abstract class MVPBaseFragment<V extends ViewRef, T extends BasePresenter<V>> extends Fragment
        implements ViewRef {

    public T presenter;

    /**
     * Every exception, including an index past the end of the type arguments, is logged and gives
     * null.
     */
    public <T> T createPresenter(Object o, int index) {
        try {
            Type type = o.getClass().getGenericSuperclass();
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            return ((Class<T>) types[index]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter(this, 1);
        if (presenter != null) {
            // The cast assumes the subclass implements V; it is unchecked, hence the suppression.
            presenter.attachView((V) this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is not attached to a host.
        return super.getContext();
    }
}

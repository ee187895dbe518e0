/*
 * Slimmer dialog-style activity base: it creates and attaches the presenter by reflection,
 * registers with ActivityUtil, applies the same portrait rule, and forwards pause and resume to
 * MobclickAgent and Glide. Unlike the full activity base, it does not touch the action bar or
 * status bar and caches no login values.
 */
package www.youcku.com.youcheku.mvp;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.ActivityUtil;
import unnamed.DialogUtils;
import unnamed.BasePresenter;
import unnamed.ViewRef;

/**
 * 对话框的Activity基类   精简版
 */
public abstract class MVPDialogActivity<V extends ViewRef, T extends BasePresenter<V>>
        extends AppCompatActivity implements ViewRef {
    public T presenter;

    /**
     * Index 1 selects T in MVPDialogActivity<V, T>. A failed cast or no-arg instantiation is
     * logged and returns null.
     */
    public <T> T createPresenter(Object o, int index) {
        try {
            Type type = o.getClass().getGenericSuperclass();
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            return ((Class<T>) types[index]).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks the hidden ActivityInfo.isTranslucentOrFloating about this theme's Window attributes.
     * The finally block recycles the TypedArray even when the method lookup or invoke throws, and
     * any failure yields false.
     */
    public final boolean isTranslucent() {
        boolean result = false;
        try {
            int[] st = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray o = obtainStyledAttributes(st);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                result = (boolean) m.invoke(null, o);
                m.setAccessible(false);
            } finally {
                o.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void back(View view) {
        finish();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter(this, 1);
        // The presenter stays null when reflective creation fails, so it is attached only when
        // present.
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        ActivityUtil.addActivity(this);
        //Android 8.0上透明Activity不固定屏幕方向
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // On API 26 only, a translucent or floating activity keeps its declared orientation;
            // all other cases are fixed to portrait.
            if (isTranslucent()) {
                //do nothing
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // Detach and unregister before the loading dialog is dismissed, mirroring the setup in
        // onCreate.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        ActivityUtil.removeActivity(this);
        DialogUtils.dismissLoadingDialog();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Glide.with(this).pauseRequests();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Glide requests resume here because onPause paused them for this activity.
        MobclickAgent.onResume(this);
        Glide.with(this).resumeRequests();
    }

    @Override
    public Context getContext() {
        return this;
    }
}

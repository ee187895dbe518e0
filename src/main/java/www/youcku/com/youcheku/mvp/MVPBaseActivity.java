/*
 * Base activity that creates its presenter by reflection from the subclass's second generic type
 * argument and attaches itself as the presenter's view in onCreate, then detaches it in onDestroy.
 * onCreate also registers the activity with ActivityUtil, hides the action bar, applies status-bar
 * settings and fixes the orientation to portrait, and caches two values from the application
 * singleton. onResume reloads those values when they look empty or invalid. onPause and onResume
 * forward to MobclickAgent and pause or resume this activity's Glide requests.
 */
package www.youcku.com.youcheku.mvp;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import unnamed.ScreenUtil;
import unnamed.DateUtil;
import unnamed.StatusBarUtil;
import unnamed.BasePresenter;
import unnamed.ViewRef;
import unnamed.AnalyticsLogger;

import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 *
 * @Description:  MVP模式的Activity基类
 */
public abstract class MVPBaseActivity<V extends ViewRef, T extends BasePresenter<V>>
        extends AppCompatActivity implements ViewRef {
    public T presenter;
    public YouCheKuApplication application;
    public String userId;
    public String accessToken;
    /**
     * Reads the type arguments of the concrete subclass's generic superclass, so index 1 selects T
     * in MVPBaseActivity<V, T>, and instantiates it through its no-arg constructor. Returns null
     * when the index is past the end, when instantiation fails, or when the superclass is not
     * parameterized and the ParameterizedType cast throws.
     */
    public <T> T createPresenter(Object o, int index) {
        try {
            Type[] types = ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments();
            return (types != null && types.length > index) ? ((Class<T>) types[index]).newInstance() : null;
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads the framework's hidden Window styleable by reflection, resolves it against this
     * activity's theme, and asks ActivityInfo.isTranslucentOrFloating about it. Any reflection
     * failure is logged and gives false, so onCreate then fixes portrait.
     */
    public final boolean isTranslucent() {
        boolean result = false;
        try {
            int[] st = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray o = obtainStyledAttributes(st);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, o);
            o.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes a View so a layout's onClick attribute can bind to it; it only finishes the activity.
     */
    public void back(View view) {
        finish();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result is tolerated here and in onDestroy, so subclasses must null-check
        // presenter too.
        presenter = createPresenter(this, 1);
        application = (YouCheKuApplication) getApplication();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        if (ScreenUtil.shouldFitContent(this)) {
            ScreenUtil.fitContent(findViewById(android.R.id.content));
        }

        StatusBarUtil.setFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkMode(this, true);
        ActivityUtil.addActivity(this);
        userId = YouCheKuApplication.getInstance().getToken();
        accessToken = YouCheKuApplication.getInstance().getUid();



        //Android 8.0上透明Activity不固定屏幕方向
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Only on API 26 is a translucent or floating activity left with its declared
            // orientation; every other combination is forced to portrait.
            if (isTranslucent()) {
                //do nothing
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The event carries the concrete subclass's simple name, so each screen is logged under
        // its own class.
        AnalyticsLogger.logEventWithParam("dddddddddddddd", "您当前所在的页面activity为："+"："+"："+this.getClass().getSimpleName());

    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's reference to this destroyed activity; the null check
        // covers a failed reflective creation.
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
        // Reloads both cached values when accessToken is empty or DateUtil.isValid rejects userId,
        // so an empty value cached in onCreate is picked up again on return to the screen.
        if (TextUtils.isEmpty(accessToken) || (!DateUtil.isValid(userId))) {
            userId = YouCheKuApplication.getInstance().getToken();
            accessToken = YouCheKuApplication.getInstance().getUid();
        }
        MobclickAgent.onResume(this);
        Glide.with(this).resumeRequests();
    }
    @Override
    public Context getContext() {
        return this;
    }
}

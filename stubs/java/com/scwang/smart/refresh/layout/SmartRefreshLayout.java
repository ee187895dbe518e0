// Stand-in for SmartRefreshLayout's layout class (com.scwang.smart.refresh.layout; the served
// kernel 2.0.5 implements android.support's NestedScrollingParent and does not compile against
// AndroidX; its api, listener and constant classes are served and used here). A pull down on
// content that is at its top moves the content down under a state line; released past the
// trigger height it refreshes and tells the OnRefreshListener, and finishRefresh moves it back.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Handles only pull-down refresh and has no header view, no loading more at the bottom and no
 * nested scrolling, unlike SmartRefreshLayout.
 */
public class SmartRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int triggerHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private RefreshLayout api;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        triggerHeight = (int) (60 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        state = RefreshState.None;
        // Moves the content back at once; SmartRefreshLayout animates it back.
        moveContent(0);
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
            return ev.getY() - downY > touchSlop && !contentCanScrollUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.Refreshing) return false;
                float pulled = Math.max(0, (ev.getY() - downY) / 2);
                state = pulled >= triggerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                moveContent(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    state = RefreshState.Refreshing;
                    moveContent(triggerHeight);
                    if (refreshListener != null) refreshListener.onRefresh(api());
                } else if (state != RefreshState.Refreshing) {
                    finishRefresh();
                }
                return true;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset <= 0) return;
        String text = state == RefreshState.Refreshing ? "正在刷新..."
                : state == RefreshState.ReleaseToRefresh ? "释放立即刷新" : "下拉可以刷新";
        canvas.drawText(text, getWidth() / 2f, offset / 2 + textPaint.getTextSize() / 2, textPaint);
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) return true;
        }
        return false;
    }

    private void moveContent(float to) {
        offset = to;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(to);
        }
        invalidate();
    }

    /** The RefreshLayout the listener receives: the members above; getLayout is this view. */
    private RefreshLayout api() {
        if (api == null) {
            api = (RefreshLayout) Proxy.newProxyInstance(RefreshLayout.class.getClassLoader(),
                    new Class<?>[]{RefreshLayout.class}, (proxy, method, args) -> {
                        if (method.getName().equals("getLayout")) return this;
                        // A RefreshLayout method with no public method of the same signature here
                        // makes getMethod throw, and the proxy raises that as an
                        // UndeclaredThrowableException; the real layout implements the whole
                        // interface.
                        Method own = SmartRefreshLayout.class.getMethod(method.getName(), method.getParameterTypes());
                        Object result = own.invoke(this, args);
                        return method.getReturnType() == RefreshLayout.class ? proxy : result;
                    });
        }
        return api;
    }
}

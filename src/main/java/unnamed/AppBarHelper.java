/*
 * Connects each AppBarLayout child of a CoordinatorLayout to a refresh controller. On every offset
 * change, the controller is told whether the bar is fully expanded or fully collapsed. Any other
 * kind of view is left alone. Any Throwable raised along the way is printed and swallowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

/**
 * AppBar帮助类
 */
public class AppBarHelper {

    /**
     * 设置AppBarLayout事件监听
     *
     * @param view
     * @param mBuilder
     * @param refreshController
     */
    public static void bindAppBarListeners(View view, ConfigBuilder mBuilder, CoordinatorLayoutListener refreshController) {
        try {
            if (view instanceof CoordinatorLayout) {
                // Nested scrolling on the indicator options is turned off only in the
                // CoordinatorLayout case, before any listener is added.
                mBuilder.getIndicatorOptions().setEnableNestedScroll(false);
                ViewGroup viewGroup = (ViewGroup) view;
                final int count = viewGroup.getChildCount();
                // 从后往前检查AppBarLayout
                for (int i = count - 1; i >= 0; i--) {
                    View child = viewGroup.getChildAt(i);
                    // Every AppBarLayout child gets its own listener, because the loop does not
                    // stop at the first one. Repeated calls add further listeners.
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                                // 顶部
                                boolean atTop = (i >= 0);
                                // 底部
                                boolean atBottom = (appBarLayout.getTotalScrollRange() + i <= 0);
                                // An offset of 0 means expanded. With a scroll range of 200 and an
                                // offset of -200, the sum 200 + -200 = 0, so atBottom is true and
                                // atTop is false.
                                refreshController.onCoordinatorUpdate(atTop, atBottom);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}

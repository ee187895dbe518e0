/*
 * A ViewPager for use inside another scrolling parent: it keeps horizontal drags while on an inner
 * page and lets the parent take them on its first or last page.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerToChirldViewPager extends ViewPager {
    public ViewPagerToChirldViewPager(@NonNull Context context) {
        super(context);
    }

    public ViewPagerToChirldViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //当我们按下的是子控件view ,不让父控件ViewPager 截获事件
            case MotionEvent.ACTION_DOWN:
                // Claiming the gesture at touch-down stops the parent from taking the first moves
                // before this pager decides.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // An adapter must be set; e.g. with 5 pages, page 2 keeps the gesture while pages
                // 0 and 4 release it to the parent.
                int interceptPage = getCurrentItem();
                int total = getAdapter().getCount();

                boolean disallowIntercept = false;
                if (interceptPage == total - 1 || interceptPage == 0) {
                    disallowIntercept = false;
                } else {
                    disallowIntercept = true;
                }
                // 不在首页或末页时请求父控件不拦截,将事件交由自己去处理.
                getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
                break;
        }
        return super.dispatchTouchEvent(ev);

    }
}

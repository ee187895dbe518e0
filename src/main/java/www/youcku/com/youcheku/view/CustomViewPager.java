/*
 * ViewPager whose swipe paging can be switched off through setCanScroll, by refusing touch events
 * while disabled.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean scrollEnabled = true;

    public void setCanScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled leaves the touch with child views instead of the pager
        // taking it for a swipe.
        return scrollEnabled && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled the pager consumes no touch, so it never starts a drag; paging from code
        // is not affected.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

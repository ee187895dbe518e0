/*
 * A ViewPager whose touch swiping stays off until setScrollable(true); paging through
 * setCurrentItem works either way.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * Defaults to false, so a newly created pager ignores drags.
     */
    public boolean scrollable = false;

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch hooks means the pager neither intercepts nor consumes
        // events, leaving them to its children and parents.
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}

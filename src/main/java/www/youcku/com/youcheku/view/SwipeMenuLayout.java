/*
 * Lays the first child across the layout's full width and puts any further children side by side
 * past its right edge, then shows them by scrolling the layout's own content left. onMeasure adds
 * the menu children's widths into menuWidth, which bounds every scroll. Once a sideways drag
 * passes the touch slop, onInterceptTouchEvent claims the gesture. onTouchEvent then scrolls with
 * the finger and on release settles open or closed through smoothTo, whose Scroller animation
 * computeScroll steps frame by frame.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children form a menu to its
 * right (e.g. a delete button): swiping left opens the menu, swiping right or a tap closes it.
 * Swiping works only while swipe is enabled.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private final Scroller scroller;
    private boolean swipeEnable = true;
    /**
     * Sum of the measured widths of the visible children after the first, set on each measure;
     * scrollX stays within 0 to this value, e.g. buttons of 100 and 120 px give 0 to 220.
     */
    private int menuWidth;
    /**
     * Where the gesture began, used to tell a tap from a swipe; lastX instead follows each event,
     * so each move scrolls only by the distance since the previous one.
     */
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) {
            smoothTo(0);
        }
    }

    /** True while the menu is open (or opening). */
    public boolean isExpanded() {
        return getScrollX() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The first child is measured first so its height is known; each menu child then gets
            // exactly that height and whatever width it wants.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content child takes the layout's full width, so menu children start at x = r - l
            // and stay off screen until the layout scrolls.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once sideways travel from the down point passes the slop, this layout takes the
                // gesture and asks its parent not to intercept, so an enclosing list does not take
                // the rest of it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true on down keeps the rest of the gesture coming here even when no
                // child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                scroller.abortAnimation();
                // A finger moving left makes lastX - x positive and opens the menu further; the
                // sum is clamped to 0..menuWidth.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With menuWidth 220, a release at scrollX 120 (past the half, 110) opens to 220
                // and one at 100 closes; an up within the slop of the down point always closes.
                boolean tap = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(ev.getX() - downX) <= touchSlop;
                smoothTo(!tap && getScrollX() > menuWidth / 2 ? menuWidth : 0);
                return true;
            default:
                return true;
        }
    }

    private void smoothTo(int x) {
        // Animates over 250 ms from the current scroll to x; the invalidate makes computeScroll
        // run on the next frame, and it keeps asking for frames until the Scroller finishes.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}

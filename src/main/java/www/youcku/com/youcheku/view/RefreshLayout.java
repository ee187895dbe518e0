/*
 * Implements pull-to-refresh by translating views instead of scrolling. offset is the pulled
 * distance; the header sits at offset minus its height, and the content is moved down by offset. A
 * downward drag is claimed once it passes the touch slop while the content cannot scroll up, and
 * each move adds half the finger's travel. Release past the header height sets refreshing,
 * animates the header fully open and calls onRefreshing and then onRefresh; otherwise the views
 * spring back to 0. finishRefresh and stopRefresh animate back and clear refreshing, which blocks
 * new pulls until then.
 */
package www.youcku.com.youcheku.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh around one content view (setContentView): pulling the content down at its top
 * brings the screen's header layout (setHeaderLayout) into view. Released past
 * headerHeight * releaseRatio, the header stays open, onRefreshing and onRefresh run, and it
 * stays until finishRefresh (onRefreshFinished, then it springs back) or stopRefresh. Every move
 * is reported to the OnScrollListener.
 */
public class RefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        /** The header has opened for a refresh. */
        void onRefreshing(View headerView);

        /** finishRefresh: the refresh is done, the header springs back. */
        void onRefreshFinished(View headerView);

        /** Load the data again. */
        void onRefresh();
    }

    public interface OnScrollListener {
        /**
         * @param scrollY    minus the distance pulled (0 when closed)
         * @param refreshing true while refreshing or springing back after a refresh
         */
        void onScroll(View headerView, int headerHeight, float pullRatio, float releaseRatio, int scrollY,
                      boolean refreshing);
    }

    /**
     * Finger travel to offset: pulling 200px moves the content 100px.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Only passed to the scroll listener.
     */
    private final float pullRatio = 0.5f;
    /**
     * Also scales the release threshold; at 1.0 the whole header must be shown.
     */
    private final float releaseRatio = 1.0f;
    private final int touchSlop;
    private View headerView;
    private View contentView;
    private OnRefreshListener refreshListener;
    private OnScrollListener scrollListener;
    private int reboundDuration = 300;
    /**
     * Pulled distance in pixels, never negative.
     */
    private int offset;
    /**
     * While true, no drag is intercepted, so the content scrolls normally under the open header.
     */
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float lastY;
    /**
     * At most one runs; a new animation or drag cancels the old one.
     */
    private ValueAnimator animator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderLayout(int layoutId) {
        if (headerView != null) {
            removeView(headerView);
        }
        // Inflated against this parent without attaching, so its layout params come from the
        // layout file.
        headerView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(headerView);
        applyOffset();
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (headerView != null) {
            // Keeps the header drawn above the newly added content.
            headerView.bringToFront();
        }
        applyOffset();
    }

    public void setReboundAnimationDuration(int duration) {
        reboundDuration = duration;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    /** After delay ms: onRefreshFinished, then the header springs back. */
    public void finishRefresh(int delay) {
        postDelayed(() -> {
            if (refreshListener != null && headerView != null) {
                refreshListener.onRefreshFinished(headerView);
            }
            // refreshing clears only when the spring-back ends, so the scroll listener sees true
            // while the header closes and no pull starts meanwhile.
            animateTo(0, () -> refreshing = false);
        }, delay);
    }

    /** Closes the header at once, without onRefreshFinished. */
    public void stopRefresh() {
        animateTo(0, () -> refreshing = false);
    }

    private int headerHeight() {
        // The measured height, which is 0 before the first measure.
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private void setOffset(int value) {
        // Clamped at 0, so pushing up past closed leaves the content in place.
        offset = Math.max(0, value);
        applyOffset();
        if (scrollListener != null && headerView != null) {
            scrollListener.onScroll(headerView, headerHeight(), pullRatio, releaseRatio, -offset, refreshing);
        }
    }

    private void applyOffset() {
        if (headerView != null) {
            // At offset 0 the header sits its full height above the top, out of sight; at offset
            // equal to its height it is fully shown.
            headerView.setTranslationY(offset - headerHeight());
        }
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applies the translations after layout, since the header's height can change with each
        // measure.
        applyOffset();
    }

    private void animateTo(int target, Runnable end) {
        if (animator != null) {
            // Cancelling also fires onAnimationEnd, so a replaced animation's end action still
            // runs.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(reboundDuration);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private boolean contentAtTop() {
        // No content counts as being at the top.
        return contentView == null || !contentView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || headerView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the slop from the down point starts a drag; resetting
                // lastY keeps the slop distance out of the offset.
                if (!dragging && ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                    lastY = ev.getY();
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                break;
            default:
                // UP or CANCEL before a drag began ends the gesture unclaimed.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches with no intercepted drag fall to FrameLayout's own handling.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 40px of finger movement since the last move adds 20px to offset.
                setOffset(offset + (int) ((ev.getY() - lastY) * DRAG_RATE));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a 150px header, releasing at 150 or more refreshes. The height check keeps
                // an unmeasured or empty header from refreshing at offset 0.
                if (offset >= headerHeight() * releaseRatio && headerHeight() > 0) {
                    refreshing = true;
                    // Animates from wherever the finger left the header, even past its height, to
                    // exactly its height.
                    animateTo(headerHeight(), null);
                    if (refreshListener != null) {
                        refreshListener.onRefreshing(headerView);
                        refreshListener.onRefresh();
                    }
                } else {
                    animateTo(0, null);
                }
                return true;
            default:
                return true;
        }
    }
}

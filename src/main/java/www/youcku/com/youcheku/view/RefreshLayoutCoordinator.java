/*
 * A pull-to-refresh container that holds one content view and a header view above it, and moves
 * both by a shared offset. dispatchTouchEvent tracks the active pointer. Once a drag passes the
 * touch slop, it sends half the finger distance to moveHeader, which applies easing, steps the
 * RESET/PULL/LOADING/COMPLETE state and calls the listener. On release, finishTouch hands off to
 * AutoScroller, which reposts itself each frame and feeds Scroller deltas into the same
 * moveHeader. onMeasure sets headerHeight and refreshOffset from the header's first measured
 * height, and the drag and layout math depends on them.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import unnamed.DensityUtil;
import unnamed.RefreshHeader;
import www.youcku.com.youcheku.R;

public class RefreshLayoutCoordinator extends ViewGroup {
    // 当拉动的距离大于这个距离时松开执行onRefresh,否则直接返回
    public int refreshOffset;

    // 头部高度
    public int headerHeight;

    /**
     * Scaled system touch slop in pixels; the finger must travel farther than this from downY
     * before the gesture counts as a drag.
     */
    public final int touchSlop;

    // 刷新监听
    public OnRefreshListener refreshListener;

    public boolean isBeingDragged;

    /**
     * Y of the initial ACTION_DOWN, used only for the slop test; lastY follows each move and each
     * pointer change.
     */
    public float downY;

    public float lastY;

    //区分多点触摸
    public int activePointerId;

    public View contentView;
    public View refreshHeader;

    /**
     * Makes header sizes be captured only on the first measure that finds a content view; later
     * header size changes do not update them.
     */
    public boolean initialized;

    //待刷新的标志
    public boolean pendingRefresh;

    //头部高度的4/5,初次测量时设置
    public int maxDragOffset;

    //当前的偏移量,等同getTop();
    public int currentOffset;

    //上次move事件的偏移量
    public int lastOffset;

    //是否处于触摸状态
    public boolean isTouching;

    //是否发送过cancel事件
    public boolean cancelSent;

    public RefreshState state = RefreshState.RESET;

    //最后的touchevent,传递给子view build cancle event
    public MotionEvent lastEvent;

    public final AutoScroller autoScroller;

    /**
     * Returns the header to offset 0 over 800 ms; each ACTION_DOWN removes it if it is still
     * pending.
     */
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            autoScroller.animateTo(0, 800);
        }
    };

    /**
     * Starts a programmatic refresh: it marks pendingRefresh and scrolls toward refreshOffset. The
     * first unfinished AutoScroller frame then reaches notifyScrollState, which switches to
     * LOADING and calls the listener.
     */
    public final Runnable pullRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            pendingRefresh = true;
            setRefreshState(RefreshState.PULL);
            autoScroller.animateTo(refreshOffset, 250);
        }
    };

    public RefreshLayoutCoordinator(Context context) {
        this(context, null);
    }

    /**
     * A default header, an ImageView on black, is installed so refreshHeader is set before any
     * measure or layout; setRefreshHeader can replace it.
     */
    public RefreshLayoutCoordinator(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        autoScroller = new AutoScroller();

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.refresh_header_image);
        imageView.setBackgroundColor(Color.BLACK);

        setRefreshHeader(imageView);
    }

    /**
     * Shifts content and header by the same delta and rereads currentOffset from the content's
     * top, keeping the previous value in lastOffset. A zero delta returns early, so lastOffset is
     * left untouched.
     */
    private void setTargetOffsetTopAndBottom(int offset) {
        if (offset == 0) {
            return;
        }

        contentView.offsetTopAndBottom(offset);
        refreshHeader.offsetTopAndBottom(offset);
        lastOffset = currentOffset;
        currentOffset = contentView.getTop();

        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled, or before a content view is found, every touch passes straight through.
        if (!isEnabled() || contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouching = false;
                // Only a header that is showing needs settling; a release at offset 0 does nothing
                // extra.
                if (currentOffset > 0) {
                    finishTouch();
                }
                activePointerId = -1;
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_DOWN:
                // A new touch clears the drag flags and stops any auto-scroll and pending
                // runnables. It returns true whatever the children return, so this view keeps
                // getting the rest of the gesture.
                activePointerId = ev.getPointerId(0);
                pendingRefresh = false;
                isTouching = true;
                cancelSent = false;
                isBeingDragged = false;
                lastOffset = currentOffset;
                currentOffset = contentView.getTop();
                ev.getX(0);
                downY = lastY = ev.getY(0);

                autoScroller.stopScroll();

                removeCallbacks(resetRunnable);
                removeCallbacks(pullRefreshRunnable);
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The new pointer becomes the active one, and lastY jumps to its position so the
                // next move does not produce a sudden offset step.
                final int index = MotionEventCompat.getActionIndex(ev);
                if (index < 0) {
                    return super.dispatchTouchEvent(ev);
                }
                ev.getX(index);
                lastY = ev.getY(index);
                lastEvent = ev;
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                return super.dispatchTouchEvent(ev);
            }
            case MotionEvent.ACTION_POINTER_UP:
                // The active pointer may have just changed, so lastY is reread from the current
                // one.
                onSecondaryPointerUp(ev);
                lastY = ev.getY(ev.findPointerIndex(activePointerId));
                ev.getX(ev.findPointerIndex(activePointerId));
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // After UP or CANCEL the id is -1, so later moves are only passed on.
                if (activePointerId == -1) {
                    return super.dispatchTouchEvent(ev);
                }
                lastEvent = ev;
                ev.getX(MotionEventCompat.findPointerIndex(ev, activePointerId));
                final float y = ev.getY(MotionEventCompat.findPointerIndex(ev, activePointerId));
                //阻力效果,实际拉动距离和偏移量的1/2.
                //ps:按照一般做法offset和实际拉动距离线性正比应该也可以
                float finalOffset = (y - lastY) * 0.5f;
                lastY = y;

                // Slop is measured from downY in raw finger pixels, not the halved offset; once
                // passed, isBeingDragged stays true until the next DOWN.
                if (!isBeingDragged && (Math.abs(y - downY) > touchSlop)) {
                    isBeingDragged = true;
                }
                if (isBeingDragged) {
                    final boolean movingDown = finalOffset > 0;
                    final boolean movingUp = !movingDown;
                    final boolean canChildScrollUp = canChildScrollUp();
                    final boolean topMove = currentOffset > 0;

                    // The move is taken over when pulling down while the child is at its top, or
                    // pushing up while the header shows; otherwise the child scrolls. A zero delta
                    // counts as moving up.
                    if ((movingDown && !canChildScrollUp)
                            || (movingUp && topMove)) {
                        moveHeader(finalOffset);
                        return true;
                    }
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Reports whether the content can still scroll toward its top. Before API 14 it also checks
     * list position or scrollY by hand.
     */
    public boolean canChildScrollUp() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (contentView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) contentView;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(contentView, -1) || contentView.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(contentView, -1);
        }
    }

    /**
     * 设置状态更新header状态
     */
    public final void setRefreshState(RefreshState refreshState) {
        // Only a header that implements RefreshHeader gets callbacks; the default ImageView just
        // moves.
        state = refreshState;
        final RefreshHeader header = refreshHeader instanceof RefreshHeader ? (RefreshHeader) refreshHeader : null;
        if (header != null) {
            switch (state) {
                case RESET:
                    header.reset();
                    break;
                case PULL:
                    header.pull();
                    break;
                case LOADING:
                    header.refreshing();
                    break;
                case COMPLETE:
                    header.complete();
                    break;
            }
        }
    }

    /**
     * Picks the first child that is not the header; once set, it is kept even if the children
     * change.
     */
    public final void findContentView() {
        if (contentView != null) {
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (!child.equals(refreshHeader)) {
                contentView = child;
                break;
            }
        }
    }

    //处理抬起
    public final void finishTouch() {
        // While loading, the header settles at refreshOffset only if pulled past it and otherwise
        // stays where it was released. In every other state it returns to 0 over 800 ms.
        if (state == RefreshState.LOADING) {
            //处于刷新,偏移量大于刷新高度,回到刷新初始
            if (currentOffset > refreshOffset) {
                autoScroller.animateTo(refreshOffset, 250);
            }
        } else {
            autoScroller.animateTo(0, 800);
        }
    }

    //偏移头部,
    public final void moveHeader(float velocity) {
        // Rounding drops sub-pixel moves; a 0.4 px delta, for example, changes nothing.
        int offset = Math.round(velocity);
        if (offset == 0) {
            return;
        }

        // The first time the header shows during a touch, the children get a synthetic CANCEL so
        // they drop their own press or scroll.
        if (!cancelSent && isTouching && currentOffset > 0) {
            cancelTouchEvent();
            cancelSent = true;
        }
        //最后偏移量
        int finalOffset = Math.max(0, currentOffset + offset);
        //刷新时下拉偏移量大于刷新距离的时候才进行加速度处理
        //当前偏移量距离刷新距离的比例
        float gap = Math.min(finalOffset - refreshOffset, refreshOffset * 2.0f);

        // Trace with refreshOffset 100, currentOffset 150 and offset +10: finalOffset is 160, gap
        // 60, percent 0.6 and finalPercent 0.6 - 0.09 = 0.51, so the step shrinks to (int)(10 *
        // 0.49) = 4. Below refreshOffset, percent is 0 and moves are unchanged. Gap caps at 200,
        // so percent reaches 2 and finalPercent 1, and downward movement stops at three times
        // refreshOffset.
        float percent = Math.max(0, gap / refreshOffset);

        //缓动函数
        float finalPercent = (float) (percent - Math.pow(percent / 2, 2));
        //根据缓动偏移量重新计算速度
        if (offset > 0) {
            // Only downward steps are damped; upward steps keep their full size.
            offset = (int) (offset * (1 - finalPercent));
            finalOffset = Math.max(0, currentOffset + offset);
        }

        //处于reset状态,并且刚开始下拉，切换为pull状态
        if (state == RefreshState.RESET
                && currentOffset == 0 && finalOffset > 0) {
            setRefreshState(RefreshState.PULL);
        }

        //处于pull状态,重置idle状态
        if (currentOffset > 0
                && finalOffset <= 0
                && (state == RefreshState.PULL || state == RefreshState.COMPLETE)) {
            setRefreshState(RefreshState.RESET);
        }

        //处于pull状态,并且处于upscroll状态,开始刷新。这里仍和加速度相关
        if (state == RefreshState.PULL && !isTouching
                && currentOffset > refreshOffset && finalOffset <= refreshOffset) {
            // A refresh fires only when not touching and a step crosses refreshOffset from above.
            // The step is then corrected so the header lands exactly on refreshOffset.
            autoScroller.stopScroll();
            setRefreshState(RefreshState.LOADING);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }

            //过了弹动的作用之后的偏移量已经和正常的偏移量offset不一样了，所以要强制设置一下
            offset += refreshOffset - finalOffset;
        }

        // Clamping to -currentOffset keeps the content from going above its resting top; at offset
        // 30, a -50 step becomes -30.
        setTargetOffsetTopAndBottom(Math.max(offset, -currentOffset));
        if (refreshHeader instanceof RefreshHeader) {
            ((RefreshHeader) refreshHeader).onPositionChange(currentOffset, lastOffset, refreshOffset, isTouching, state);
        }
    }

    /**
     * @param scrollFinished AutoScroller判断已经滑动到目标位置
     */
    public final void notifyScrollState(boolean scrollFinished) {
        //存在pendingRefresh标志且滚动尚未结束时进行刷新
        if (pendingRefresh && !scrollFinished) {
            // Clearing the flag first makes this run once per programmatic refresh. finishTouch
            // restarts the animation only if the header is already past refreshOffset; otherwise
            // the running scroll toward it continues.
            pendingRefresh = false;
            setRefreshState(RefreshState.LOADING);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            finishTouch();
        }
    }

    public final void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        // When the lifted pointer is the tracked one, tracking moves to the other of the first two
        // pointer indices.
        if (pointerId == activePointerId) {
            //即将up的点是当前记录的点时,换用另一个点
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastY = ev.getY(newPointerIndex);
            ev.getX(newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    public final void cancelTouchEvent() {
        if (lastEvent == null) {
            return;
        }
        // The copy goes through the superclass dispatch, so it reaches children without
        // re-entering this class's drag handling.
        MotionEvent cancelEvent = MotionEvent.obtain(lastEvent);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancelEvent);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (getChildCount() == 0) {
            return;
        }
        if (contentView == null) {
            findContentView();
        }
        if (contentView == null) {
            return;
        }
        final View child = contentView;
        final int childLeft = getPaddingLeft();
        // Content fills the padded area, shifted down by currentOffset, so a relayout keeps the
        // pulled position.
        final int childTop = getPaddingTop() + currentOffset;
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        final int refreshWidth = refreshHeader.getMeasuredWidth();
        // The header is centred horizontally with its bottom edge at currentOffset, so at rest it
        // lies fully above the visible area. Its span uses headerHeight, not its current measured
        // height.
        refreshHeader.layout(width / 2 - refreshWidth / 2, -headerHeight + currentOffset, width / 2 + refreshWidth / 2, currentOffset);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView == null) {
            findContentView();
        }
        if (contentView == null) {
            return;
        }
        final View contentView = this.contentView;
        // Content gets exactly the padded size, while the header is measured against the parent's
        // own specs.
        contentView.measure(MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop()
                        - getPaddingBottom(), MeasureSpec.EXACTLY));
        //measureChild会考虑padding
        measureChild(refreshHeader, widthMeasureSpec, heightMeasureSpec);
        if (!initialized) {
            initialized = true;
            headerHeight = refreshHeader.getMeasuredHeight();
            refreshOffset = headerHeight;
            // A preset nonzero value is kept; otherwise a 150 px header, for example, gives 120.
            if (maxDragOffset == 0) {
                maxDragOffset = headerHeight * 4 / 5;
            }
        }
    }

    /**
     * A null header or the current one is ignored. A header without layout params gets full width
     * and 150 dp height.
     */
    public void setRefreshHeader(View refreshHeader) {
        if (refreshHeader == null || refreshHeader == this.refreshHeader) {
            return;
        }
        removeView(this.refreshHeader);
        if (refreshHeader.getLayoutParams() == null) {
            refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 150f)));
        }
        this.refreshHeader = refreshHeader;
        addView(this.refreshHeader);
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Moves the header by a Scroller that runs from 0 to the requested distance. Each frame turns
     * the Scroller's absolute position into a delta from lastScrollY and applies it through
     * moveHeader.
     */
    public class AutoScroller implements Runnable {
        public final Scroller overScroller;
        public int lastScrollY;

        public AutoScroller() {
            overScroller = new Scroller(getContext());
        }

        public void animateTo(int to, int duration) {
            final int y = currentOffset;
            // The distance is relative to the current offset; animating from 250 to 100 scrolls
            // -150.
            int distance = to - y;
            stopScroll();
            if (distance == 0) {
                return;
            }
            overScroller.startScroll(0, 0, 0, distance, duration);
            post(this);
        }

        //停止滚动,回归到初始状态
        public final void stopScroll() {
            removeCallbacks(this);
            if (!overScroller.isFinished()) {
                overScroller.forceFinished(true);
            }
            // Resetting is required because every new Scroller run starts at 0 again.
            lastScrollY = 0;
        }

        @Override
        public void run() {
            boolean finished = !overScroller.computeScrollOffset() || overScroller.isFinished();
            if (!finished) {
                final int y = overScroller.getCurrY();
                int yDiff = y - lastScrollY;
                lastScrollY = y;
                //移动偏移量
                moveHeader(yDiff);
                // The next frame is posted before notifyScrollState, so a refresh started there
                // can still replace this animation through stopScroll.
                post(this);
                //通知未结束
                notifyScrollState(false);
            } else {
                stopScroll();
                //通知结束
                notifyScrollState(true);
            }
        }
    }

    public enum RefreshState {
        RESET, PULL, LOADING, COMPLETE
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}

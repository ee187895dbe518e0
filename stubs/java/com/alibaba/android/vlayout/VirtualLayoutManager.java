// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): a layout manager for a list made of sections, each laid out by its own
// LayoutHelper. It hands the layout on to GridLayoutManager: a row has enough spans for every
// section's column count, each item takes its section's share, and an item decoration adds each
// section's margins, gaps and background. A fixed section's item is pinned at the top once scrolled past.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.FixLayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In vlayout, VirtualLayoutManager is a LinearLayoutManager subclass that hands each section's
 * layout to its LayoutHelper. This stub is a GridLayoutManager instead, so its span count and span
 * sizes are grid behaviour the library's class does not have.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static boolean sDebuggable = false;

    private List<LayoutHelper> layoutHelpers = Collections.emptyList();
    private final Paint bgPaint = new Paint();

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            LayoutHelper helper = findLayoutHelperByPosition(position);
            if (helper != null) helper.getItemOffsets(outRect, position - helper.getRange().getLower());
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (LayoutHelper helper : layoutHelpers) {
                if (helper.getBgColor() == 0) continue;
                Rect bounds = null;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (position < 0 || !helper.getRange().contains(position)) continue;
                    Rect r = new Rect();
                    getDecoratedBoundsWithMargins(child, r);
                    if (bounds == null) bounds = r;
                    else bounds.union(r);
                }
                if (bounds != null) {
                    bgPaint.setColor(helper.getBgColor());
                    c.drawRect(0, bounds.top, parent.getWidth(), bounds.bottom, bgPaint);
                }
            }
        }
    };

    public VirtualLayoutManager(@NonNull Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(@NonNull Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(@NonNull Context context, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = findLayoutHelperByPosition(position);
                if (helper == null) return getSpanCount();
                return Math.max(1, helper.getSpanSize(position - helper.getRange().getLower(), getSpanCount()));
            }
        });
    }

    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        layoutHelpers = helpers == null ? Collections.<LayoutHelper>emptyList() : new ArrayList<>(helpers);
        // a row is divisible by every column count a section may use (up to its span count)
        int total = 1;
        for (LayoutHelper helper : layoutHelpers) {
            for (int n = 2; n <= helper.getSpanCount(); n++) total = lcm(total, n);
        }
        if (total != getSpanCount()) setSpanCount(total);
        getSpanSizeLookup().invalidateSpanIndexCache();
        requestLayout();
    }

    public List<LayoutHelper> getLayoutHelpers() {
        return Collections.unmodifiableList(layoutHelpers);
    }

    public LayoutHelper findLayoutHelperByPosition(int position) {
        for (LayoutHelper helper : layoutHelpers) {
            if (helper.getItemCount() > 0 && helper.getRange().contains(position)) return helper;
        }
        return null;
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    /** an item narrower than its cell is centred in it when its section's gravity says so */
    @Override
    public void layoutDecoratedWithMargins(@NonNull View child, int left, int top, int right, int bottom) {
        LayoutHelper helper = findLayoutHelperByPosition(getPosition(child));
        if (helper != null && getOrientation() == VERTICAL
                && (helper.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            int spans = ((LayoutParams) child.getLayoutParams()).getSpanSize();
            int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) * spans / getSpanCount();
            int shift = Math.max(0, (cell - (right - left)) / 2);
            left += shift;
            right += shift;
        }
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
    }

    /**
     * A fixed section's item stays pinned at the list's top-left once its own place in the list has
     * scrolled past, over the items there, as vlayout lays fixed items out of the scrolling flow.
     */
    private View pinned;
    private int scrolledTo = RecyclerView.NO_POSITION;
    private int scrolledOffset;

    /** The item scrolled to lies below a pinned item, not under it. */
    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        scrolledTo = position;
        scrolledOffset = offset;
        super.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        unpin(recycler);
        super.onLayoutChildren(recycler, state);
        if (state.isPreLayout()) return;
        pin(recycler);
        if (pinned != null && scrolledTo != RecyclerView.NO_POSITION) {
            int offset = scrolledOffset + pinned.getHeight();
            unpin(recycler);
            super.scrollToPositionWithOffset(scrolledTo, offset);
            super.onLayoutChildren(recycler, state);
            pin(recycler);
        }
        scrolledTo = RecyclerView.NO_POSITION;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        unpin(recycler);
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        pin(recycler);
        return scrolled;
    }

    private void unpin(RecyclerView.Recycler recycler) {
        if (pinned != null && pinned.getParent() != null) removeAndRecycleView(pinned, recycler);
        pinned = null;
    }

    private void pin(RecyclerView.Recycler recycler) {
        if (getOrientation() != VERTICAL || getChildCount() == 0) return;
        for (LayoutHelper helper : layoutHelpers) {
            if (!(helper instanceof FixLayoutHelper) || helper.getItemCount() == 0) continue;
            int position = helper.getRange().getLower();
            if (findViewByPosition(position) != null || getPosition(getChildAt(0)) < position) continue;
            pinned = recycler.getViewForPosition(position);
            addView(pinned);
            measureChildWithMargins(pinned, 0, 0);
            layoutDecoratedWithMargins(pinned, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getPaddingTop() + getDecoratedMeasuredHeight(pinned));
            return;
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(decoration);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new InflateLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new InflateLayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) return new InflateLayoutParams((ViewGroup.MarginLayoutParams) lp);
        return new InflateLayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof InflateLayoutParams;
    }

    /** the layout params of the items of a VirtualLayoutManager */
    public static class InflateLayoutParams extends GridLayoutManager.LayoutParams {
        public InflateLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public InflateLayoutParams(int width, int height) {
            super(width, height);
        }

        public InflateLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public InflateLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}


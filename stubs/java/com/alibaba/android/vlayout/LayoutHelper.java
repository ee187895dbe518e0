// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): how one section of a VirtualLayoutManager lays out its items. Here a
// section says how many items share a row (spans), and the margins and gaps around them; the
// VirtualLayoutManager hands the layout itself on to RecyclerView's GridLayoutManager.
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.Gravity;

public abstract class LayoutHelper {
    private Range<Integer> range = Range.create(-1, -1);
    private int itemCount;
    private int zIndex;
    private int gravity = Gravity.NO_GRAVITY;

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public Range<Integer> getRange() {
        return range;
    }

    public void setRange(int start, int end) {
        range = Range.create(start, end);
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /** where an item narrower than its cell sits in it (Gravity.CENTER: in the middle) */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    /** how many items share one row */
    public int getSpanCount() {
        return 1;
    }

    /** how many of a row's totalSpans units the item at this offset in the section takes */
    public int getSpanSize(int offset, int totalSpans) {
        return totalSpans / Math.max(1, getSpanCount());
    }

    /** the space around the item at this offset in the section */
    public void getItemOffsets(Rect outRect, int offset) {
    }

    /** the section's background colour (0: none) */
    public int getBgColor() {
        return 0;
    }
}

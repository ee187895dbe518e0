// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): a section of one item pinned at a corner of the list. Here the item
// takes a full-width row at its place in the list, and is pinned at the top once that place
// has scrolled past (VirtualLayoutManager).
package com.alibaba.android.vlayout.layout;

public class FixLayoutHelper extends BaseLayoutHelper {
    public static final int TOP_LEFT = 0;
    public static final int TOP_RIGHT = 1;
    public static final int BOTTOM_LEFT = 2;
    public static final int BOTTOM_RIGHT = 3;

    protected int mAlignType;
    protected int mX;
    protected int mY;

    public FixLayoutHelper(int alignType, int x, int y) {
        mAlignType = alignType;
        mX = x;
        mY = y;
        setItemCount(1);
        setZIndex(1);
    }

    @Override
    public void setItemCount(int itemCount) {
        super.setItemCount(itemCount > 0 ? 1 : 0);
    }
}

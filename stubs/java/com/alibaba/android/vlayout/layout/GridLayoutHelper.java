// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): a section of items in rows of spanCount columns, with horizontal and
// vertical gaps; with auto-expand the items of a short last row share its whole width.
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends BaseLayoutHelper {
    private int mSpanCount;
    private int mVGap;
    private int mHGap;
    private boolean mIsAutoExpand = true;

    public GridLayoutHelper(int spanCount) {
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
    }

    @Override
    public int getSpanCount() {
        return mSpanCount;
    }

    public void setAutoExpand(boolean isAutoExpand) {
        mIsAutoExpand = isAutoExpand;
    }

    public void setGap(int gap) {
        setVGap(gap);
        setHGap(gap);
    }

    public void setVGap(int vGap) {
        mVGap = Math.max(0, vGap);
    }

    public void setHGap(int hGap) {
        mHGap = Math.max(0, hGap);
    }

    @Override
    protected int getVGap() {
        return mVGap;
    }

    @Override
    protected int getHGap() {
        return mHGap;
    }

    @Override
    public int getSpanSize(int offset, int totalSpans) {
        int count = getItemCount();
        int inLastRow = count % mSpanCount;
        if (mIsAutoExpand && inLastRow != 0 && offset >= count - inLastRow) {
            return totalSpans / inLastRow;
        }
        return totalSpans / mSpanCount;
    }
}

// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): a section laid out in rows of getSpanCount() items, with a background
// colour, margins and padding around it and gaps between its rows and columns.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public abstract class BaseLayoutHelper extends MarginLayoutHelper {
    protected int mBgColor;
    protected float mAspectRatio = Float.NaN;

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    @Override
    public int getBgColor() {
        return mBgColor;
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    protected int getVGap() {
        return 0;
    }

    protected int getHGap() {
        return 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, int offset) {
        int span = Math.max(1, getSpanCount());
        int count = getItemCount();
        int row = offset / span;
        int lastRow = count == 0 ? 0 : (count - 1) / span;
        int col = offset % span;
        int inRow = row == lastRow ? count - row * span : span;
        int hGap = getHGap();
        outRect.left = col * hGap / span;
        outRect.right = hGap - (col + 1) * hGap / span;
        if (col == 0) outRect.left += mMarginLeft + mPaddingLeft;
        if (col == inRow - 1 || col == span - 1) outRect.right += mMarginRight + mPaddingRight;
        outRect.top = row == 0 ? mMarginTop + mPaddingTop : getVGap();
        if (row == lastRow) outRect.bottom = mMarginBottom + mPaddingBottom;
    }
}

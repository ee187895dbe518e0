// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): a section with margins and padding around it.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class MarginLayoutHelper extends LayoutHelper {
    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    protected int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    public void setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    public void setMarginLeft(int margin) {
        mMarginLeft = margin;
    }

    public void setMarginTop(int margin) {
        mMarginTop = margin;
    }

    public void setMarginRight(int margin) {
        mMarginRight = margin;
    }

    public void setMarginBottom(int margin) {
        mMarginBottom = margin;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }
}

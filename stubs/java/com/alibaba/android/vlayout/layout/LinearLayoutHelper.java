// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): a section of full-width items one under another, with a divider gap
// between them.
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends BaseLayoutHelper {
    private int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = Math.max(0, dividerHeight);
    }

    @Override
    protected int getVGap() {
        return mDividerHeight;
    }
}

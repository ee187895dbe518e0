// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): a section of one full-width item.
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends BaseLayoutHelper {
    public SingleLayoutHelper() {
        setItemCount(1);
    }

    @Override
    public void setItemCount(int itemCount) {
        super.setItemCount(itemCount > 0 ? 1 : 0);
    }
}

// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by a registry):
// what a picker reports when its options are confirmed.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, android.view.View v);
}

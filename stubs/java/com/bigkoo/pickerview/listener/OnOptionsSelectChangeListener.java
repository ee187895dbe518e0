// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by a registry):
// what a picker reports while its wheels turn.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}

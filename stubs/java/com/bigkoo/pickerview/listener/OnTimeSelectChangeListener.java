// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by a registry):
// what a time picker reports while its wheels turn.
package com.bigkoo.pickerview.listener;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(java.util.Date date);
}

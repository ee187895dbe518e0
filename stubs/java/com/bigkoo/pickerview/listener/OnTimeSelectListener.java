// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by a registry):
// what a time picker reports when its time is confirmed.
package com.bigkoo.pickerview.listener;

public interface OnTimeSelectListener {
    void onTimeSelect(java.util.Date date, android.view.View v);
}

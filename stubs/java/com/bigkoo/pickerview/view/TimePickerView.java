// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by a registry): a picker of a
// date and time with a wheel for each field the type shows (year, month, day, hours, minutes,
// seconds), kept inside the range from the start to the end date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * The month, day and time wheels always span their full ranges here, and a value beyond the start
 * or end date is only pulled back by clamp afterwards, unlike Android-PickerView, which narrows
 * those wheels in the first and last year of the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) current.setTimeInMillis(options.date.getTimeInMillis());
        clamp();
        for (int i = 0; i < 6; i++) {
            final int field = i;
            wheels[i] = addWheel();
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(field, newVal));
            if (options.type == null || options.type.length <= i || !options.type[i]) wheels[i].setVisibility(View.GONE);
        }
        refresh();
    }

    private void clamp() {
        if (mPickerOptions.startDate != null && current.before(mPickerOptions.startDate)) {
            current.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && current.after(mPickerOptions.endDate)) {
            current.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    private int min(int i) {
        if (i == 0) return mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) - 100;
        return i == 2 ? 1 : 0;
    }

    private int max(int i) {
        switch (i) {
            case 0: return mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) + 100;
            case 1: return 11;
            case 2: return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    private void onWheel(int i, int value) {
        if (i == 1 || i == 0) {
            // keep the day inside the new month
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[i], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[i], value);
        }
        clamp();
        refresh();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            int lo = min(i), hi = max(i);
            String[] values = new String[hi - lo + 1];
            for (int v = lo; v <= hi; v++) {
                // With isCenterLabel set, this stub shows no unit label at all, unlike
                // Android-PickerView, which then shows the label only beside the selected item
                // instead of on every item.
                values[v - lo] = (i == 1 ? v + 1 : v) + (mPickerOptions.isCenterLabel ? "" : LABELS[i]);
            }
            boolean visible = wheel.getVisibility() == View.VISIBLE;
            wheel.setDisplayedValues(null);
            wheel.setMinValue(lo);
            wheel.setMaxValue(hi);
            wheel.setDisplayedValues(values);
            wheel.setValue(current.get(FIELDS[i]));
            wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        clamp();
        refresh();
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar result = (Calendar) current.clone();
            for (int i = 0; i < 6; i++) {
                if (mPickerOptions.type == null || mPickerOptions.type.length <= i || !mPickerOptions.type[i]) {
                    if (i >= 3) result.set(FIELDS[i], 0);
                }
            }
            Date date = result.getTime();
            mPickerOptions.timeSelectListener.onTimeSelect(date, submitView);
        }
    }
}

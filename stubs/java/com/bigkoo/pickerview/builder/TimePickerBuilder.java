// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by a registry): collects the
// settings of a time picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setBgColor(int value) {
        mPickerOptions.bgColorWheel = value;
        return this;
    }

    public TimePickerBuilder setCancelColor(int value) {
        mPickerOptions.textColorCancel = value;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int value) {
        mPickerOptions.textColorConfirm = value;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int value) {
        mPickerOptions.bgColorTitle = value;
        return this;
    }

    public TimePickerBuilder isDialog(boolean value) {
        mPickerOptions.isDialog = value;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean value) {
        mPickerOptions.isCenterLabel = value;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener value) {
        mPickerOptions.timeSelectChangeListener = value;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener value) {
        mPickerOptions.cancelListener = value;
        return this;
    }

    public TimePickerBuilder setType(boolean[] value) {
        mPickerOptions.type = value;
        return this;
    }

    public TimePickerBuilder setDate(Calendar value) {
        mPickerOptions.date = value;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }
}

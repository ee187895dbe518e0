// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by a registry): collects the
// settings of an options picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

public class OptionsPickerBuilder {
    private final PickerOptions mPickerOptions = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setBgColor(int value) {
        mPickerOptions.bgColorWheel = value;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int value) {
        mPickerOptions.textColorCancel = value;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int value) {
        mPickerOptions.textColorConfirm = value;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int value) {
        mPickerOptions.bgColorTitle = value;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean value) {
        mPickerOptions.isDialog = value;
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean value) {
        mPickerOptions.isCenterLabel = value;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int value) {
        mPickerOptions.textSizeContent = value;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int value) {
        mPickerOptions.dividerColor = value;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener value) {
        mPickerOptions.optionsSelectChangeListener = value;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean value) {
        mPickerOptions.cancelable = value;
        return this;
    }

    public OptionsPickerBuilder setOutSideColor(int value) {
        mPickerOptions.outSideColor = value;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int value) {
        mPickerOptions.textColorCenter = value;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int value) {
        mPickerOptions.textColorOut = value;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int value) {
        mPickerOptions.textColorTitle = value;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String value) {
        mPickerOptions.textContentTitle = value;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int value) {
        mPickerOptions.textSizeTitle = value;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float value) {
        mPickerOptions.lineSpacingMultiplier = value;
        return this;
    }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType value) {
        mPickerOptions.dividerType = value;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        return setSelectOptions(option1, 0, 0);
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        return setSelectOptions(option1, option2, 0);
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mPickerOptions.cyclic1 = cyclic1;
        mPickerOptions.cyclic2 = cyclic2;
        mPickerOptions.cyclic3 = cyclic3;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mPickerOptions);
    }
}

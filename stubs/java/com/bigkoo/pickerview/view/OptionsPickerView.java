// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by a registry): a picker of
// up to three wheels of options. setPicker links them (the second wheel lists the children of the
// first wheel's choice, the third those of the second's); setNPicker keeps them apart.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private List<T> plain2;
    private List<T> plain3;
    private boolean linked;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener change = (picker, oldVal, newVal) -> {
            if (linked && picker == wheel1) fillLinked(newVal, 0, 0);
            else if (linked && picker == wheel2) fillLinked(wheel1.getValue(), newVal, 0);
            if (mPickerOptions.optionsSelectChangeListener != null) {
                mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(selected(wheel1), selected(wheel2), selected(wheel3));
            }
        };
        wheel1.setOnValueChangedListener(change);
        wheel2.setOnValueChangedListener(change);
        wheel3.setOnValueChangedListener(change);
    }

    private static String[] texts(List<?> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    private static int selected(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    private void fillLinked(int o1, int o2, int o3) {
        List<T> second = items2 != null && o1 < items2.size() ? items2.get(o1) : null;
        setValues(wheel2, texts(second), o2, mPickerOptions.cyclic2);
        List<List<T>> thirds = items3 != null && o1 < items3.size() ? items3.get(o1) : null;
        List<T> third = thirds != null && wheel2.getValue() < thirds.size() ? thirds.get(wheel2.getValue()) : null;
        setValues(wheel3, texts(third), o3, mPickerOptions.cyclic3);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setValues(wheel1, texts(items1), mPickerOptions.option1, mPickerOptions.cyclic1);
        fillLinked(wheel1.getValue(), mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        plain2 = options2Items;
        plain3 = options3Items;
        setValues(wheel1, texts(items1), mPickerOptions.option1, mPickerOptions.cyclic1);
        setValues(wheel2, texts(plain2), mPickerOptions.option2, mPickerOptions.cyclic2);
        setValues(wheel3, texts(plain3), mPickerOptions.option3, mPickerOptions.cyclic3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (linked) {
            setValues(wheel1, texts(items1), option1, mPickerOptions.cyclic1);
            fillLinked(wheel1.getValue(), option2, option3);
        } else {
            setNPicker(items1, plain2, plain3);
        }
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected(wheel1), selected(wheel2), selected(wheel3), submitView);
        }
    }
}

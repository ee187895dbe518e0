/*
 * Shows a one-column OptionsPickerView over a list of entries. On confirm, the chosen entry's text
 * is written into the target TextView, and for a PickBean entry its value also goes into the
 * view's tag. The two list-only entry points supply the title "请选择" and hand off to the generic
 * method.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

import www.youcku.com.youcheku.bean.PickBean;

/**
 * One-column option pickers that write the chosen item into a TextView: its text, and for a
 * PickBean its value as the view's tag (which the screens send).
 */
public class PickerHelper {

    public static void showPicker(Activity activity, TextView target, List<PickBean> items) {
        showPicker(activity, "请选择", target, items);
    }

    public static void showPickBeanPicker(Activity activity, TextView target, List<PickBean> items) {
        showPicker(activity, "请选择", target, items);
    }

    public static <T extends IPickerViewData> void showPicker(Activity activity, String title, TextView target, List<T> items) {
        KeyboardUtil.hideKeyboard(activity);
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            // options1 is the row index in the first and only column, so it indexes items
            // directly.
            T item = items.get(options1);
            target.setText(item.getPickerViewText());
            // Other IPickerViewData entries leave the tag untouched, so a value set by an earlier
            // PickBean pick stays on the view.
            if (item instanceof PickBean) {
                target.setTag(((PickBean) item).getValue());
            }
        });
        builder.setTitleText(title);
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        builder.setCancelColor(Color.parseColor("#BFBFBF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        OptionsPickerView<T> picker = builder.build();
        // The same list object is given to the picker and read in the callback above, so the shown
        // row and the looked-up item match.
        picker.setPicker(items);
        picker.show();
    }
}

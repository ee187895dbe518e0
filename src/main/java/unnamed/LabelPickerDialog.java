package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youcheku.bean.CarInformationBean;

/**
 * The car information screen's picker of a condition item's faults: the item's details as
 * checkable labels (checked where is_select is 1). Confirming writes each detail's is_select
 * (1 chosen, 0 not) and reports whether none is chosen (the item is intact) and the chosen titles
 * joined with "&".
 */
public class LabelPickerDialog {

    public interface OnSelectListener {
        void onSelect(boolean none, String label);
    }

    private final Context context;
    private List<CarInformationBean.sonSonSonBean> items = new ArrayList<>();
    private CarInformationBean.SonSonBean selected;
    private OnSelectListener listener;
    private AlertDialog dialog;

    public LabelPickerDialog(Context context) {
        this.context = context;
    }

    public void setItems(List<CarInformationBean.sonSonSonBean> items) {
        this.items = items;
    }

    /** The condition item whose details are picked; its title heads the dialog. */
    public void setSelected(CarInformationBean.SonSonBean selected) {
        this.selected = selected;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] titles = new String[items.size()];
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).getTitle();
            checked[i] = items.get(i).getIs_select() == 1;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(selected == null ? null : selected.getTitle())
                .setMultiChoiceItems(titles, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    StringBuilder label = new StringBuilder();
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setIs_select(checked[i] ? 1 : 0);
                        if (checked[i]) {
                            label.append(label.length() > 0 ? "&" : "").append(items.get(i).getTitle());
                        }
                    }
                    if (listener != null) {
                        listener.onSelect(label.length() == 0, label.toString());
                    }
                })
                .create();
        dialog.show();
    }
}

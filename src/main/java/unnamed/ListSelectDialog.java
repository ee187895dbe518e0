/*
 * Builds its layout in code: a white vertical column with the option rows above a grey cancel row,
 * pinned to the bottom of the window at full width. setOptions fills the rows and setListener sets
 * who hears taps. Either order works, because the listener is read only at tap time.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of options (拍照, 相册 ...) with a cancel row: a tap on an option reports it and
 * its position to the listener; the screen dismisses the sheet.
 */
public class ListSelectDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(String option, int position);
    }

    /**
     * setOptions clears this layout, so any row added from outside is lost on the next call.
     */
    public final LinearLayout optionsLayout;
    private final List<String> options = new ArrayList<>();
    private OnSelectListener listener;

    public ListSelectDialog(Context context) {
        super(context);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        optionsLayout = new LinearLayout(context);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(optionsLayout);
        TextView cancel = row("取消");
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        // Padding is 14 dp converted to pixels: at density 2 it is 28 px above and below each row.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    public void setOptions(List<String> list) {
        // The caller's list is copied, so later changes to it do not reach the rows.
        options.clear();
        options.addAll(list);
        optionsLayout.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final int position = i;
            TextView option = row(options.get(i));
            // Each row keeps its index and looks its text up in the copied list when tapped. With
            // no listener set, a tap does nothing and the sheet stays open.
            option.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(options.get(position), position);
                }
            });
            optionsLayout.addView(option);
        }
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}

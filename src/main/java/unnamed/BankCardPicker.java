/*
 * A dialog that lists bank cards as plain text rows inside a scroll view. setItems, selectItem,
 * clearSelection and setListener only store state, and show rebuilds the rows from that state each
 * time it opens. A tap closes the dialog, then hands the row's view, index and card to the
 * listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import www.youcku.com.youcheku.bean.BankCardManageBean;

/**
 * Chooses one of the organisation's bank cards (bank and account number on each row, the
 * preselected ones in orange); the chosen row is reported to the listener and the picker closes.
 */
public class BankCardPicker extends Dialog {
    /**
     * Holds indexes into items, not card ids, so a newly set list keeps the old highlights unless
     * clearSelection is called.
     */
    private final Set<Integer> selected = new HashSet<>();
    private List<BankCardManageBean.DataBean> items;
    private CarClickListener listener;

    public BankCardPicker(Context context) {
        super(context);
    }

    public void selectItem(int position) {
        selected.add(position);
    }

    public void clearSelection() {
        selected.clear();
    }

    public void setItems(List<BankCardManageBean.DataBean> items) {
        this.items = items;
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        Context context = getContext();
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dp2px(context, 14);
        // A null list still shows the dialog, just empty, instead of failing.
        for (int i = 0; items != null && i < items.size(); i++) {
            BankCardManageBean.DataBean card = items.get(i);
            TextView row = new TextView(context);
            row.setText(card.getBank_name() + "  " + card.getBank_account());
            row.setTextSize(15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            // A row whose index was passed to selectItem is orange; every other row is dark grey.
            row.setTextColor(selected.contains(i) ? Color.parseColor("#FA6A0E") : Color.parseColor("#333333"));
            // A copy of the index for the click lambda, since the loop variable keeps changing.
            final int position = i;
            row.setOnClickListener(v -> {
                // The dialog closes first, so the listener runs with the picker already dismissed.
                // With no listener set, the tap still closes it.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, position, card);
                }
            });
            rows.addView(row);
        }
        ScrollView content = new ScrollView(context);
        content.addView(rows);
        setContentView(content);
        super.show();
    }
}

/*
 * Extends the popup's inner list adapter so that tapping a row makes it the popup's selection.
 * Tapping the "其它" row reveals the text input and raises the soft keyboard; tapping any other row
 * clears the input and hides it. After each tap every row is rebound, so the base binding redraws
 * the check icons from the new selectedIndex.
 */
package www.youcku.com.youcheku.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.KeyboardUtil;

public class ReasonListAdapter extends SingleSelectionPopupWindowRefundReason.ListViewAdapter {
    private final SingleSelectionPopupWindowRefundReason owner;
    private final Activity activity;

    public ReasonListAdapter(SingleSelectionPopupWindowRefundReason owner, Activity activity) {
        // 以所属弹窗作为外部实例构造内部类适配器
        owner.super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);

        // The listener is set again on every bind, so a recycled holder always reports the
        // position it was last bound to.
        final int position = pos;
        // 给点击项注册点击事件，改变选中的状态
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置索引值
                owner.selectedIndex = position;
                if ("其它".equals(owner.items.get(position).toString())) {
                    owner.inputLayout.setVisibility(View.VISIBLE);
                    // keyboard弹出
                    KeyboardUtil.showSoftInput(activity, owner.editText);
                } else {
                    owner.editText.setText("");
                    owner.inputLayout.setVisibility(View.GONE);
                }
                // Rebinding all rows is what returns the previously chosen row's icon to the
                // unactive drawable.
                notifyDataSetChanged();
            }
        });
    }
}

/*
 * Shows a bottom popup that lists reasons as single-choice rows in a RecyclerView, with an
 * optional text box and a character counter. The caller fills it with setItems and opens it with
 * show, which dims the activity window. Confirm checks that the text box is filled when it is
 * visible, then passes the selected item and the text (or null) to the callback. The public fields
 * are shared with ReasonListAdapter, which writes selectedIndex and toggles inputLayout on each
 * tap.
 */
package www.youcku.com.youcheku.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import www.youcku.com.youcheku.R;

/**
 * 单选Item Dialog
 */

public class SingleSelectionPopupWindowRefundReason<T> extends PopupWindow {

    public final Activity activity;
    public final RecyclerView recyclerView;// 使用RecyclerView
    /**
     * Null until setItems is called; getItemCount treats null as zero rows.
     */
    public List<T> items;
    /**
     * Starts at 0 by Java default, so the first row is drawn as selected until one is tapped;
     * onConfirmClick reads this index.
     */
    public int selectedIndex;
    public final RelativeLayout inputLayout;// 输入布局
    public final EditText editText;// 输入内容
    public final TextView countView;// 统计个数
    public final Button confirmButton;// 确定
    public final ListViewAdapter adapter;

    public SingleSelectionPopupWindowRefundReason(Activity activity, final SelectionCallback<T> callback) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, this inflate call attaches the layout to the new LinearLayout and
        // returns that wrapper, so the ids below are looked up inside it.
        View view = inflater.inflate(R.layout.dialog_refund_reason, new LinearLayout(activity));

        ImageView close = (ImageView) view.findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) view.findViewById(R.id.rlv_reason);
        // 输入
        inputLayout = (RelativeLayout) view.findViewById(R.id.rl_input);
        editText = (EditText) view.findViewById(R.id.et_input);
        // 统计
        countView = (TextView) view.findViewById(R.id.tv_count);
        // 确定
        confirmButton = (Button) view.findViewById(R.id.bt_confirm);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lengths under ten get a leading zero: 7 characters shows "07", 12 shows "12".
                int length = s.toString().length();
                if (length < 10) {
                    countView.setText("0" + length);
                } else {
                    countView.setText("" + length);
                }
            }
        });

        close.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(v -> {
            onConfirmClick(activity, callback, v);
        });

        // 设置弹窗内容的View
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus is needed so the popup's EditText can receive keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);
        /**
         * 设置弹出窗口特征:动画、背景和点击外面消失
         * 设置动画
         */
        setAnimationStyle(R.style.PopupStyle);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#666666")));

        // The adapter is created only after inputLayout and editText are assigned, because it
        // receives this popup and reads those fields.
        adapter = new ReasonListAdapter(this, activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * When the input box is visible and empty, a toast is shown and the method returns without
     * calling back or dismissing.
     */
    private void onConfirmClick(Activity activity, SelectionCallback<T> callback, View view) {

        // 如果是其它，则检验是否填写了退车原因
        if (this.inputLayout.getVisibility() == View.VISIBLE) {
            String content = StringUtil.getText(this.editText);

            if (StringUtil.isEmpty(content)) {
                ToastUtil.show(activity, "请先填写退车原因");
                return;
            }
        }

        if (callback != null) {
            // Text is passed only while the box is shown; a GONE box yields null as the input
            // argument.
            if (inputLayout.getVisibility() == View.GONE) {
                callback.onSelected(items.get(selectedIndex), null);
            } else {
                callback.onSelected(items.get(selectedIndex), StringUtil.getText(this.editText));
            }
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Both the close button and confirm go through this override, which returns the window
        // alpha to 1.0 and undoes the 0.6 dimming applied in show.
        super.dismiss();

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Stores the given list reference and redraws; selectedIndex is left unchanged.
     */
    public void setItems(List<T> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择结果回调，input 为选择“其它”时填写的内容，否则为 null
     */
    public interface SelectionCallback<T> {
        void onSelected(T item, String input);
    }

    /**
     * Dims the activity window to 0.6 alpha, then sizes the popup by row count: six reasons get a
     * fixed 360dp height (converted to pixels), while five or fewer wrap their content. update()
     * applies the height change before the popup is shown at the bottom centre.
     */
    public void show(View parent) {
        final WindowManager.LayoutParams wlBg = activity.getWindow().getAttributes();
        wlBg.alpha = 0.6f;
        activity.getWindow().setAttributes(wlBg);

        if (recyclerView.getAdapter().getItemCount() > 5) {
            setHeight(DensityUtil.dp2px(activity, 360f));// 设置内容布局的高度
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        update();
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Binds each row's text from the outer items via toString. It shows the active icon only for
     * the row at selectedIndex and hides the divider on the last row.
     */
    public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ListHolder> {

        @Override
        public void onBindViewHolder(@NonNull ListHolder holder, int position) {
            holder.title.setText(items.get(position).toString());
            // 判断复选框是否选中
            if (selectedIndex == position) {
                holder.checkBox.setButtonDrawable(R.drawable.ic_active);
            } else { // 如果没选中
                holder.checkBox.setButtonDrawable(R.drawable.ic_unactive);
            }

            // 判断分割线是否要显示
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @NonNull
        @Override
        public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(activity, R.layout.item_reason, null);

            return new ListHolder(view);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class ListHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public View divider;
            public CheckBox checkBox;

            public ListHolder(View itemView) {
                super(itemView);

                // item
                title = (TextView) itemView.findViewById(R.id.tv_item_reason);// 退车原因
                divider = itemView.findViewById(R.id.view_divider);// 分割线

                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);//复选框
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}

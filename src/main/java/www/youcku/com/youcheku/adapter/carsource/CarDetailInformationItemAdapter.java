/*
 * A vlayout section that lists title and value pairs from CarDetailInfoItemBean, showing at most
 * 12 rows at first. setCount changes how many rows are shown. A row whose old value is non-empty
 * gets a red label and a right arrow, and tapping its value opens a dialog with the old value.
 * Every style change has a matching reset, so recycled rows never keep an earlier row's state.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.alibaba.android.vlayout.LayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

import unnamed.AnalyticsLogger;
import unnamed.MessageDialog;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarDetailInfoItemBean;
import www.youcku.com.youcheku.databinding.CarDetailInformationItemBinding;

/**
 * desc: 车源基础信息
 */

public class CarDetailInformationItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public final LayoutHelper helper;
    public final Context context;
    public final List<CarDetailInfoItemBean> items;
    /**
     * item数量count
     */
    public int count;

    /**
     * Derives the initial row count. A null or empty list gives 0, more than 12 items gives 12,
     * and otherwise the size is used. For example, 20 items give 12 and 5 items give 5.
     */
    public CarDetailInformationItemAdapter(Context context, LayoutHelper helper, List<CarDetailInfoItemBean> items) {
        this.context = context;
        this.helper = helper;
        this.items = items;
        if (items == null || items.size() == 0) {
            this.count = 0;
        } else {
            if (items.size() > 12) {
                this.count = 12;

            } else {
                this.count = items.size();
            }
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarDetailInformationItemViewHolder(CarDetailInformationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarDetailInformationItemViewHolder) {
            // Reads by position from the full list. Rows only reach count, so items past the cap
            // are never bound.
            CarDetailInfoItemBean itemBean = items.get(position);
            CarDetailInformationItemViewHolder viewHolder = (CarDetailInformationItemViewHolder) holder;
            viewHolder.binding.labelText.setText(itemBean.getTitle());
            viewHolder.binding.valueText.setText(itemBean.getValue());
            //原检测结果
            styleOldValue(viewHolder.binding.labelText, viewHolder.binding.valueText, itemBean.getOldValue());

        }
    }

    @Override
    public int getItemCount() {
        return count;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    public int getCount() {
        return count;
    }

    /**
     * No clamping is done, so count must not exceed items.size(), or binding throws on items.get.
     */
    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }


    /**
     * The message is the label's current text, three spaces, then the old value.
     */
    private void showOriginalResult(TextView labelText, String oldValue, View view) {
        //原检测结果
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setTitle("原检测结果");
        builder.setGravity(Gravity.CENTER);
        builder.setMessage(StringUtil.getText(labelText) + "   " + oldValue);
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        builder.build().show();

    }

    /**
     * Both branches set the label colour, the arrow drawable and the click listener. This stops a
     * recycled row from keeping the highlight or the click handler of a row bound before it.
     */
    public final void styleOldValue(TextView labelText, TextView valueText, String oldValue) {
        if (StringUtil.isNotEmpty(oldValue)) {
            // Each highlighted row is logged through AnalyticsLogger when it is bound.
            AnalyticsLogger.logScreen("content==" + oldValue);
            labelText.setTextColor(Color.parseColor("#FF4444"));
            valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right_16, 0);
            valueText.setOnClickListener(v -> {
                showOriginalResult(labelText, oldValue, v);
            });
        } else {
            labelText.setTextColor(Color.parseColor("#BBBBBB"));
            valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            valueText.setOnClickListener(null);
        }
    }

    public static class CarDetailInformationItemViewHolder extends RecyclerView.ViewHolder {
        public CarDetailInformationItemBinding binding;

        public CarDetailInformationItemViewHolder(CarDetailInformationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}

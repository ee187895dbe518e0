/*
 * Shows one ReportSummaryDescribeBean as a vlayout DelegateAdapter card: level, detection time,
 * level explanation, condition and description. onCreateViewHolder inflates the binding and makes
 * the explanation scrollable. onBindViewHolder fills the five views and then calls bindOldData.
 * For each view whose matching old-data value is non-empty, bindOldData adds marker icons and a
 * click that opens a dialog with that original value.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import unnamed.MessageDialog;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.ReportSummaryDescribeBean;
import www.youcku.com.youcheku.databinding.ItemReportDescribeBinding;

public class ReportDescribeAdapter extends DelegateAdapter.Adapter<ReportDescribeAdapter.ViewHolder> {
    public LayoutHelper layoutHelper;
    public Context context;
    public ReportSummaryDescribeBean summary;
    /**
     * Set in onCreateViewHolder, and pointed at the bound holder's copy in onBindViewHolder. The
     * bind code writes through this field.
     */
    public ItemReportDescribeBinding binding;

    public ReportDescribeAdapter(Context context, LayoutHelper layoutHelper, ReportSummaryDescribeBean summary) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.summary = summary;
    }

    @Override
    public int getItemCount() {
        // The layout helper's count decides how many copies of this card appear.
        return layoutHelper.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Must come before bindOldData, which writes through the field rather than the holder.
        binding = holder.binding;
        binding.titleView.setText(summary.getLevel());
        binding.dateDescribe.setText(summary.getDetection_time() + "检测");
        binding.namePrice.setText(summary.getLevel_explain());
        binding.titleDescribe.setText(summary.getCar_condition());
        binding.titleName.setText(summary.getCar_desc());
        //绑定原数据
        bindOldData(summary);
    }

    /**
     * Depends on binding already pointing at the holder being bound; calling it at any other time
     * marks whichever views the field last held.
     */
    public final void bindOldData(ReportSummaryDescribeBean summary) {
        bindOldDataView(binding.titleView, summary.getLevel_old_data());
        bindOldDataView(binding.dateDescribe, summary.getDetection_time_old_data());
        bindOldDataView(binding.namePrice, summary.getLevel_explain_old_data());
        bindOldDataView(binding.titleDescribe, summary.getCar_condition_old_data());
        bindOldDataView(binding.titleName, summary.getCar_desc_old_data());
    }

    public final void bindOldDataView(TextView textView, String text) {
        // An empty or null original value leaves the view's icons and click handler as they
        // already are.
        if (StringUtil.isNotEmpty(text)) {
            // Puts one icon at the start and one at the end of the text; the zeros leave the top
            // and bottom slots empty.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.house_triangle_orange, 0, R.drawable.original_icon_12, 0);
            textView.setOnClickListener(view -> {
                showOriginalResult(text, view);
            });
        }
    }

    /**
     * A centred message dialog whose single button only dismisses it.
     */
    private void showOriginalResult(String resText, View view) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setTitle("原检测结果");
        builder.setGravity(Gravity.CENTER);
        builder.setMessage(resText);
        builder.setPositiveButton("确定", (dialogInterface, i) -> dialogInterface.dismiss());
        builder.create().show();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Swaps the context for the parent's, which is then used by the dialogs shown from this
        // adapter.
        context = parent.getContext();
        binding = ItemReportDescribeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        //内容多可滚动显示
        binding.namePrice.setMovementMethod(ScrollingMovementMethod.getInstance());
        return new ViewHolder(binding);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemReportDescribeBinding binding;

        public ViewHolder(@NonNull ItemReportDescribeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Binds a summary card of an inspection report from one car-info object given at construction.
 * onBindViewHolder fills the description, summary and remark from the car summary, then a
 * re-inspection tag, the rating and the inspection time. After that, bindOldData marks each of the
 * three fields that has an earlier value: its label turns red, a question icon appears beside the
 * value, and tapping the value opens a dialog with the earlier result. Item count and placement
 * come entirely from the supplied LayoutHelper.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import unnamed.MessageDialog;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.bean.ReportSummaryBean;
import www.youcku.com.youcheku.databinding.ItemReportSummaryBinding;

public class ReportSummaryAdapter extends DelegateAdapter.Adapter<ReportSummaryAdapter.SummaryViewHolder> {

    public final Context context;
    public final LayoutHelper host;
    /**
     * Only checked for emptiness: without it the re-inspection tag row is always hidden.
     */
    public final String reportId;
    public final CarDetailBeanType5.CarInfoBean carInfo;

    public ReportSummaryAdapter(Context context, LayoutHelper host, String reportId, CarDetailBeanType5.CarInfoBean carInfo) {
        this.context = context;
        this.host = host;
        this.reportId = reportId;
        this.carInfo = carInfo;
    }

    @Override
    public int getItemCount() {
        // The count comes from the layout helper, not from data, so the caller decides how many
        // cards appear; every card binds the same carInfo.
        return host.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return host;
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View binding inflates the layout; the holder keeps the binding and also looks up four
        // views by id.
        ItemReportSummaryBinding binding = ItemReportSummaryBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SummaryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, int position) {
        // Description, summary and remark are written only when the car summary exists; otherwise
        // those views keep whatever they last showed.
        if (carInfo.getCar_summary() != null) {
            SummaryViewHolder.getDescriptionView(holder).setText(carInfo.getCar_summary().getDescription());
            SummaryViewHolder.getSummaryView(holder).setText(carInfo.getCar_summary().getSummary());
            // An empty remark hides its whole row instead of showing a blank value.
            if (TextUtils.isEmpty(carInfo.getCar_summary().getRemark())) {
                SummaryViewHolder.getRemarkLayout(holder).setVisibility(View.GONE);
            } else {
                SummaryViewHolder.getRemarkLayout(holder).setVisibility(View.VISIBLE);
                SummaryViewHolder.getRemarkView(holder).setText(carInfo.getCar_summary().getRemark());
            }

        }
        // The tag row is shown only when a report id is set and at least one of the re-detection
        // result or remark is non-empty.
        if (StringUtil.isNotEmpty(reportId)) {
            if (StringUtil.isNotEmpty(carInfo.getRe_detection_remark()) || StringUtil.isNotEmpty(carInfo.getRe_detection_result())) {
                holder.binding.titleLayout.setVisibility(View.VISIBLE);
                // Nulls become empty strings around the comma, so result "A" with no remark shows
                // "A," and a remark "B" alone shows ",B".
                holder.binding.tagText.setText((carInfo.getRe_detection_result() == null ? "" : carInfo.getRe_detection_result()) + "," + (carInfo.getRe_detection_remark() == null ? "" : carInfo.getRe_detection_remark()));
            } else {
                holder.binding.titleLayout.setVisibility(View.GONE);
            }
        } else {
            holder.binding.titleLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(carInfo.getDetection_level())) {
            holder.binding.statusText.setVisibility(View.GONE);
        } else {
            holder.binding.statusText.setVisibility(View.VISIBLE);
            // The level is followed by the rating suffix; an empty level hides the view entirely.
            holder.binding.statusText.setText(carInfo.getDetection_level() + "评级");
        }
        // The inspection time comes from getSummary(), a different object from the car summary
        // used above.
        holder.binding.footerText.setText(carInfo.getSummary().getDetection_time() + "检查");
        // Old-data marking runs last and only when a car summary exists, since the three old
        // values are read from that bean.
        if (carInfo.getCar_summary() != null) {
            bindOldData(carInfo.getCar_summary(), holder.binding);
        }
    }

    /**
     * Pairs each field's label view with its value view and that field's earlier value:
     * description, summary and remark, in that order.
     */
    public final void bindOldData(ReportSummaryBean bean, ItemReportSummaryBinding binding) {
        bindOldDataRow(binding.contentText, binding.valueText, bean.getDescription_old_data());
        bindOldDataRow(binding.countText, binding.headerText, bean.getSummary_old_data());
        bindOldDataRow(binding.noteText, binding.remarkText, bean.getRemark_old_data());
    }

    /**
     * A non-empty old value is the only trigger, and the label color, question icon and click
     * listener are all set together.
     */
    public final void bindOldDataRow(TextView labelView, TextView valueView, String oldData) {
        if (StringUtil.isNotEmpty(oldData)) {
            labelView.setTextColor(Color.parseColor("#FF4444"));
            valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tag_btn_question, 0);
            // The lambda captures this row's label and old value, so the dialog shows the field
            // that was tapped.
            valueView.setOnClickListener(v -> showOriginalResultDialog(labelView, oldData, v));
        }
    }

    private void showOriginalResultDialog(TextView labelView, String oldData, View anchor) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setTitle("原检测结果");
        builder.setGravity(Gravity.CENTER);
        // The message is the label's current text, three spaces, then the earlier value; for
        // example, label "Color" and old value "Red" give "Color   Red".
        builder.setMessage(StringUtil.getText(labelView) + "   " + oldData);
        // The single button only dismisses the dialog and changes no data.
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Exposes both the generated binding and four views found by id; the static getters return
     * those fields for a given holder.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionView;
        public final TextView summaryView;
        public final TextView remarkView;
        public final LinearLayout remarkLayout;
        public ItemReportSummaryBinding binding;

        public SummaryViewHolder(@NonNull ItemReportSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            descriptionView = itemView.findViewById(R.id.report_info_desc);
            summaryView = itemView.findViewById(R.id.report_info_summary);
            remarkView = itemView.findViewById(R.id.report_info_remark);
            remarkLayout = itemView.findViewById(R.id.report_info_remark_layout);
        }

        public static TextView getSummaryView(SummaryViewHolder holder) {
            return holder.summaryView;
        }

        public static LinearLayout getRemarkLayout(SummaryViewHolder holder) {
            return holder.remarkLayout;
        }

        public static TextView getRemarkView(SummaryViewHolder holder) {
            return holder.remarkView;
        }

        public static TextView getDescriptionView(SummaryViewHolder holder) {
            return holder.descriptionView;
        }
    }
}

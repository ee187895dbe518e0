/*
 * Renders the overall-assessment block of an inspection report as one vlayout section. The block
 * holds a description, a summary, an optional remark and optional re-inspection info. The item
 * count and the layout come from the LayoutHelper given to the constructor, and every item binds
 * the same summary. After the texts are set, bindOldData marks each field that has an old value.
 * The field's title turns red, an icon appears after its content, and tapping the content opens a
 * dialog with the title and the old value.
 */
package www.youcku.com.youcheku.adapter.carsource;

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

import unnamed.DialogBuilder;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * 检测报告详情的总评
 */
public class ReportDetailSummaryAdapter extends DelegateAdapter.Adapter<ReportDetailSummaryAdapter.SummaryViewHolder> {

    public final Context context; //上下文Context
    public final LayoutHelper adapterHelper; //助手类LayoutHelper
    public HttpResponse.Summary summary;//总评
    public final String reportId;       //报告id
    public HttpResponse.ReDetectionInfoBean reDetection;//回检信息

    /**
     * ReportDetailSummaryAdapter的有参构造
     *
     * @param context    上下文Context
     * @param helper     助手类LayoutHelper
     * @param summary    总评
     * @param autoExpand 暂时未用到的
     * @param reportId   报告id
     * @param reDetail   回检信息
     */
    public ReportDetailSummaryAdapter(Context context, final LayoutHelper helper,
                                      HttpResponse.Summary summary, boolean autoExpand, final String reportId,
                                      HttpResponse.ReDetectionInfoBean reDetail) {

        this.context = context;

        adapterHelper = helper;

        this.summary = summary;

        this.reportId = reportId;

        this.reDetection = reDetail;
    }

    /**
     * 显示 原检测结果 弹窗的方法
     *
     * @param view    标题文本
     * @param oldData 旧的检测值
     * @param ev      被点击的view
     */
    private void showOriginalResult(TextView view, String oldData, View ev) {
        //创建显示 原检测结果 的对话框   设置 标题 对齐方式 内容 确定键
        DialogBuilder.Builder builder = new DialogBuilder.Builder(context);
        // The message joins the field title and the old value with three spaces. The one button
        // only dismisses the dialog.
        builder.setTitle("原检测结果");
        builder.setGravity(Gravity.CENTER);
        builder.setMessage(StringUtil.getText(view) + "   " + oldData);
        builder.setPositiveButton("确定", (di, i) -> di.dismiss());
        builder.create().show();
    }

    @Override
    public int getItemCount() {
        // The count is whatever the LayoutHelper reports, so every position binds the same summary
        // data.
        return adapterHelper.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper instance given to the constructor, which DelegateAdapter uses to lay
        // out this section.
        return adapterHelper;
    }

    /**
     * 设置 原数据   描述旧数据  概述旧数据  备注旧数据
     */
    public final void bindOldData(HttpResponse.Summary summary, SummaryViewHolder viewHolder) {
        //描述旧数据
        bindOldMark(viewHolder.getDescriptionOldView(viewHolder), viewHolder.getDescriptionText(viewHolder), summary.description_old_data);

        //概述旧数据
        bindOldMark(viewHolder.getSummaryOldView(viewHolder), viewHolder.getSummaryText(viewHolder), summary.summary_old_data);

        //备注旧数据
        bindOldMark(viewHolder.getRemarkOldView(viewHolder), viewHolder.getRemarkText(viewHolder), summary.remark_old_data);
    }

    /**
     * summary must be non-null, because its fields are read directly.
     */
    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, int position) {
        //绑定描述字段
        SummaryViewHolder.getDescriptionText(holder).setText(summary.description);

        //绑定总结字段
        SummaryViewHolder.getSummaryText(holder).setText(summary.summary);

        //绑定备注字段，没有备注时隐藏备注布局
        if (TextUtils.isEmpty(summary.remark)) {
            // An empty or null remark hides the whole remark row instead of showing empty text.
            SummaryViewHolder.getRemarkLayout(holder).setVisibility(View.GONE);
        } else {
            SummaryViewHolder.getRemarkLayout(holder).setVisibility(View.VISIBLE);
            SummaryViewHolder.getRemarkText(holder).setText(summary.remark);
        }

        //报告id不为空且有回检结果或回检备注时，显示回检信息
        if (StringUtil.isNotEmpty(reportId) && null != reDetection &&
                (StringUtil.isNotEmpty(reDetection.getRe_detection_remark()) || StringUtil.isNotEmpty(reDetection.getRe_detection_result()))) {
            // Shown only when a report id exists, re-detection data exists, and that data has a
            // result or a remark. The text is the result, a comma, then the remark.
            SummaryViewHolder.getReDetectionLayout(holder).setVisibility(View.VISIBLE);

            SummaryViewHolder.getReDetectionText(holder).setText(reDetection.getRe_detection_result() + "," + reDetection.getRe_detection_remark());
        } else {
            SummaryViewHolder.getReDetectionLayout(holder).setVisibility(View.GONE);
        }

        //标记有旧数据的字段
        bindOldData(summary, holder);
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_detail_summary, parent, false);
        return new SummaryViewHolder(view);
    }

    /**
     * 有旧数据时标红标题，在内容后显示提示图标，点击内容弹出原检测结果
     *
     * @param descriptionOldView 标题文本
     * @param descriptionText    内容文本
     * @param oj                 旧数据
     */
    public final void bindOldMark(TextView descriptionOldView, TextView descriptionText, String oj) {
        // Marks are only ever added. An empty old value leaves the title color, icon and click
        // listener as they already are on this holder.
        if (StringUtil.isNotEmpty(oj)) {
            descriptionOldView.setTextColor(Color.parseColor("#FF4444"));
            descriptionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.report_diff_icon, 0);
            // The listener captures the title view and the old value, so the dialog reads the
            // title text at tap time and shows it next to the old value.
            descriptionText.setOnClickListener(v -> showOriginalResult(descriptionOldView, oj, v));
        }
    }



    /**
     * 总评的 ViewHolder
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {

        //描述文本
        public final TextView descriptionText;
        //总结文本
        public final TextView summaryText;
        //备注文本
        public final TextView remarkText;

        //描述标题
        public final TextView descriptionOldView;
        //总结标题
        public final TextView summaryOldView;
        //备注标题
        public final TextView remarkOldView;

        //回检文本
        public final TextView reDetectionText;

        //备注布局
        public final LinearLayout remarkLayout;

        //回检布局
        public final LinearLayout reDetectionLayout;

        /**
         * Each view is looked up once per holder, and the static getters below only return these
         * fields.
         */
        public SummaryViewHolder(@NonNull View itemView) {
            super(itemView);

            descriptionText = itemView.findViewById(R.id.description);//描述
            summaryText = itemView.findViewById(R.id.summary);//总结
            remarkText = itemView.findViewById(R.id.remark);//备注文本

            descriptionOldView = itemView.findViewById(R.id.description_old);
            summaryOldView = itemView.findViewById(R.id.summary_old);

            remarkOldView = itemView.findViewById(R.id.remark_old);
            remarkLayout = itemView.findViewById(R.id.remark_layout);//备注布局

            reDetectionLayout = itemView.findViewById(R.id.re_detection_layout);//回检布局
            reDetectionText = itemView.findViewById(R.id.re_detection_remark);//回检文本
        }

        /**
         * Static, with the holder passed explicitly. Calling it through an instance, as
         * bindOldData does, resolves to the same static method.
         */
        public static TextView getDescriptionText(SummaryViewHolder viewHolder) {
            return viewHolder.descriptionText;
        }

        public static TextView getSummaryText(SummaryViewHolder viewHolder) {
            return viewHolder.summaryText;
        }

        public static LinearLayout getRemarkLayout(SummaryViewHolder viewHolder) {
            return viewHolder.remarkLayout;
        }

        public static TextView getRemarkText(SummaryViewHolder viewHolder) {
            return viewHolder.remarkText;
        }

        public static LinearLayout getReDetectionLayout(SummaryViewHolder viewHolder) {
            return viewHolder.reDetectionLayout;
        }

        public static TextView getReDetectionText(SummaryViewHolder viewHolder) {
            return viewHolder.reDetectionText;
        }

        public static TextView getDescriptionOldView(SummaryViewHolder viewHolder) {
            return viewHolder.descriptionOldView;
        }

        public static TextView getSummaryOldView(SummaryViewHolder viewHolder) {
            return viewHolder.summaryOldView;
        }

        public static TextView getRemarkOldView(SummaryViewHolder viewHolder) {
            return viewHolder.remarkOldView;
        }
    }
}

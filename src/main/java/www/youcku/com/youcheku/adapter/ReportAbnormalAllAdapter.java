/*
 * Renders one card of a vlayout DelegateAdapter with a SmartTable of detection results, plus an
 * optional re-detection block. The constructor flattens the three-level detection_new tree of the
 * report into TableAbnormal rows, one per innermost entry, each carrying its own position text and
 * the position texts of its two ancestors. onBindViewHolder builds three columns over those rows,
 * styles the table and shows the re-detection result and remark when a state string and
 * re-detection info are both present. The item count comes from the layout helper, not from the
 * row list.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.TableAbnormal;

public class ReportAbnormalAllAdapter extends DelegateAdapter.Adapter<ReportAbnormalAllAdapter.TableViewHolder> {


    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Only checked for emptiness; any non-empty value allows the re-detection block to show.
     */
    public String reDetectionState;
    /**
     * Flat rows built once by initTableData in the constructor; onBindViewHolder reads them but
     * never rebuilds them.
     */
    public ArrayList<TableAbnormal> tableData;
    public HttpResponse.ReportDetailData reportData;

    public ReportAbnormalAllAdapter(Context context, LayoutHelper layoutHelper, HttpResponse.ReportDetailData data, String reDetectionState) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.reDetectionState = reDetectionState;
        this.reportData = data;
        initTableData(data);
    }

    @Override
    public int getItemCount() {
        // The helper's count decides how many cards appear, independent of how many table rows
        // exist.
        return layoutHelper.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Needs data, detection_new and every son list to be non-null. A part with 2 items of 3
     * results each yields 6 rows, the part name repeated on all 6 and each item name on its 3.
     */
    public final void initTableData(HttpResponse.ReportDetailData data) {
        tableData = new ArrayList<>();
        for (int i = 0; i < data.detection_new.size(); i++) {
            HttpResponse.DetectionReport detectionReport = data.detection_new.get(i);
            ArrayList<HttpResponse.DetestionReportSon> sons = detectionReport.son;
            for (int k = 0; k < sons.size(); k++) {
                HttpResponse.DetestionReportSon detestionReportSon = sons.get(k);
                ArrayList<HttpResponse.DetestionReportSonSon> sonSons = detestionReportSon.son;
                for (int j = 0; j < sonSons.size(); j++) {
                    HttpResponse.DetestionReportSonSon detestionReportSonSon = sonSons.get(j);
                    TableAbnormal tableAbnormal = new TableAbnormal();
                    tableAbnormal.setPosition(detectionReport.position);
                    tableAbnormal.setPositionSon(detestionReportSon.position);
                    tableAbnormal.setPositionSonSon(detestionReportSonSon.position);
                    tableData.add(tableAbnormal);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TableViewHolder holder, int position) {
        // With no rows the whole card is hidden and binding stops, leaving the re-detection block
        // as the layout has it.
        if (tableData == null || tableData.size() == 0) {
            TableViewHolder.getContainer(holder).setVisibility(View.GONE);
            return;
        }

        // The second argument names the TableAbnormal field each column reads; auto-merge on the
        // first two columns joins the repeated part and item names into single spanning cells.
        Column position1 = new Column<>("检测部位", "position");
        position1.setAutoMerge(true);
        Column position1son = new Column<>("检测项", "positionSon");
        position1son.setAutoMerge(true);
        Column position1sonson = new Column<>("检测结果", "positionSonSon");
        // The table title is empty and later hidden, so only the column headers and content show.
        TableData tableDatum = new TableData<>("", tableData, position1, position1son, position1sonson);
        TableViewHolder.getTable(holder).setTableData(tableDatum);
        TableViewHolder.getTable(holder).getConfig().setColumnTitleBackground(new BaseBackgroundFormat(context.getResources().getColor(R.color.color_f3f4f6)));
        // A background format that draws nothing leaves content cells without a fill.
        TableViewHolder.getTable(holder).getConfig().setContentBackground(new IBackgroundFormat() {
            @Override
            public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
            }
        });
        TableViewHolder.getTable(holder).getConfig().setShowYSequence(false);
        TableViewHolder.getTable(holder).getConfig().setShowXSequence(false);
        TableViewHolder.getTable(holder).getConfig().setShowTableTitle(false);
        // Minimum table width is the screen width less 24dp, e.g. a 1080px screen at density 3.0
        // gives 1080 - 72 = 1008px.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        TableViewHolder.getTable(holder).getConfig().setMinTableWidth(screenWidth - DensityUtil.dp2px(context, 24.0F));
        // One style object serves both headers and content, so both get 15sp text in the same
        // grey.
        FontStyle labelPaintStyle = new FontStyle();
        labelPaintStyle.setTextSpSize(context, 15);
        labelPaintStyle.setTextColor(context.getResources().getColor(R.color.average_gray_B));
        TableViewHolder.getTable(holder).getConfig().setColumnTitleStyle(labelPaintStyle);
        TableViewHolder.getTable(holder).getConfig().setContentStyle(labelPaintStyle);
        TableViewHolder.getTable(holder).getConfig().setVerticalPadding(20);
        TableViewHolder.getTable(holder).getConfig().setHorizontalPadding(20);
        //是否存在复检数据
        if (StringUtil.isNotEmpty(reDetectionState) && reportData != null
                && reportData.re_detection_info != null) {
            // Shown only when the state string is non-empty and both reportData and its
            // re_detection_info are non-null; otherwise the block is hidden.
            TableViewHolder.getReDetectionLayout(holder).setVisibility(View.VISIBLE);
            TableViewHolder.getReDetectionResultView(holder).setText(reportData.re_detection_info.getRe_detection_result());
            TableViewHolder.getReDetectionRemarkView(holder).setText(reportData.re_detection_info.getRe_detection_remark());
        } else {
            TableViewHolder.getReDetectionLayout(holder).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout supplies the container, the table and the re-detection views.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_report_sacroiliac_two, parent, false);
        return new TableViewHolder(inflate);
    }

    /**
     * Looks up every view once at creation so binds only read fields.
     */
    public static class TableViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final SmartTable<TableAbnormal> table;
        public final LinearLayout reDetectionLayout;
        public final TextView reDetectionResultView;
        public final TextView reDetectionRemarkView;

        public TableViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.response_container);
            table = itemView.findViewById(R.id.abnormal_table);
            reDetectionLayout = itemView.findViewById(R.id.re_detection_layout);
            reDetectionResultView = itemView.findViewById(R.id.res_re_detection_result);
            reDetectionRemarkView = itemView.findViewById(R.id.res_re_detection_remark);
        }

        /**
         * Static accessors that return the holder's fields unchanged.
         */
        public static LinearLayout getContainer(TableViewHolder holder) {
            return holder.container;
        }

        public static SmartTable getTable(TableViewHolder holder) {
            return holder.table;
        }

        public static LinearLayout getReDetectionLayout(TableViewHolder holder) {
            return holder.reDetectionLayout;
        }

        public static TextView getReDetectionResultView(TableViewHolder holder) {
            return holder.reDetectionResultView;
        }

        public static TextView getReDetectionRemarkView(TableViewHolder holder) {
            return holder.reDetectionRemarkView;
        }
    }
}

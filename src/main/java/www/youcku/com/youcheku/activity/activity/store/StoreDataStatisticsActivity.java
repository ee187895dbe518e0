/*
 * Fetches a store's statistics once on creation and shows six counters plus a bar chart of a sum
 * for each type. loadStatistics passes the request to the presenter and shows a loading dialog.
 * onStatisticsResult closes the dialog, parses the JSON into a bean and hands its data to
 * showData. showData fills the counter views, then either shows the empty layout or builds two
 * parallel lists of type names and sums for drawBarChart. drawBarChart uses each row's list index
 * as its bar's x value, and the x-axis formatter maps that index back to a name.
 */
package www.youcku.com.youcheku.activity.activity.store;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.StoreDataStatisticsPresenter;
import unnamed.StoreDataStatisticsView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.StoreDataStatisticsBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class StoreDataStatisticsActivity extends MVPBaseActivity<StoreDataStatisticsView, StoreDataStatisticsPresenter> implements StoreDataStatisticsView {

    public TextView titleView;
    public TextView inventoryNumView;
    public TextView saleNumView;
    public TextView longNumView;
    public TextView soldNumView;
    public TextView viewNumView;
    public TextView followNumView;

    public BarChart barChart;

    public LinearLayout emptyLayout;

    @Override
    public void onStatisticsResult(int code, Object object) {
        DialogUtils.dismissLoadingDialog();
        switch (code) {
            // Only code 200 is parsed; any other code shows the payload's text as a toast. A null
            // bean, which Gson returns for empty input, leaves the views unchanged.
            case 200:
                Gson gson = new Gson();
                StoreDataStatisticsBean bean = gson.fromJson(object.toString(), StoreDataStatisticsBean.class);
                if (bean != null) {
                    showData(bean.getData());
                }
                break;
            default:
                ToastUtil.showToast(this, object.toString());
                break;
        }
    }

    public final void loadStatistics() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", accessToken);
        hashMap.put("url", "https://www.usedcars.example/Foreign1/HighQualityAPI/store_data_statistic");
        presenter.getStoreDataStatistic(hashMap);
        // The dialog is shown after the request is handed to the presenter, and onStatisticsResult
        // dismisses it whatever the code.
        DialogUtils.showLoadingDialog(this);
    }

    /**
     * Both lists must have the same length and order, because bar i takes its height from numList
     * and its label from typeNameList. Each number string must parse as a float, or
     * Float.parseFloat throws NumberFormatException.
     */
    public final void drawBarChart(final List<String> typeNameList, List<String> numList) {

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);

        barChart.getDescription().setEnabled(false);

        // if more than 6 entries are displayed in the chart, no values will be
        // drawn
        barChart.setMaxVisibleValueCount(6);

        barChart.setMinimumHeight(20);
        barChart.setPinchZoom(true);//设置按比例放缩柱状图

        barChart.setDrawGridBackground(false);

        barChart.setScaleEnabled(true);//设置true后，两个轴都可以放缩
        barChart.setScaleXEnabled(true);//设置x轴可以缩放

        barChart.setDoubleTapToZoomEnabled(false);//禁止双击缩放

        barChart.setTouchEnabled(true); // 设置是否可以触摸

        barChart.setDragEnabled(true);// 是否可以拖拽
        // At most six bars fit in view at once, so a longer list is reached by dragging sideways.
        barChart.setVisibleXRangeMaximum(6);//图表能够显示的最大范围【若希望一次显示其纵向所有的数据，可以不用设置这个参数】

        //这里设置是否开启x轴的滚动条
        barChart.setHorizontalScrollBarEnabled(true);//设置true允许x轴滚动
        barChart.setExtraBottomOffset(20);  //可以防止x坐标label被切掉一半

        XAxis xAxisBar = barChart.getXAxis();//这里对柱状图最底部的x轴进行设置
        xAxisBar.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBar.setLabelCount(typeNameList.size());//设置x轴标签数量
        xAxisBar.setDrawAxisLine(true);
        xAxisBar.setDrawGridLines(false);
        xAxisBar.setTextSize(10);
        xAxisBar.setCenterAxisLabels(false);
        xAxisBar.setEnabled(true);
        // A granularity of 1 keeps axis labels on whole x values, so each label corresponds to one
        // list index.
        xAxisBar.setGranularity(1f);
        xAxisBar.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is truncated and made non-negative to index typeNameList. A name
                // longer than 13 characters is cut to its first 13 and followed by three dots, so
                // a 20-character name shows 13 characters plus the dots. Every label gets the same
                // fixed prefix.
                int index = (int) value;
                index = Math.abs(index);
                String typeName = typeNameList.get(index);
                int length = typeName.length();
                if (length > 13){
                    return ".         " + typeName.substring(0, 13) + "...";
                }else{
                    return ".         " + typeName;
                }
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();//对柱状图左边的y轴进行设置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Both y axes start at zero so every bar is measured from a zero baseline. Only the right
        // axis is drawn, since the left one is disabled below.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = barChart.getAxisRight();//对柱状图右边的y轴进行设置
        rightAxis.setEnabled(true);
        rightAxis.setAxisMinimum(0f);

        leftAxis.setEnabled(false);//设置左边y轴不显示

        Legend l = barChart.getLegend();//这里设置示例
        l.setEnabled(false);

        barChart.setFitBars(true);//控制柱状图与两个坐标轴之间的间隙的
        barChart.invalidate();

        ArrayList<BarEntry> yVals = new ArrayList<>();

        for (int i = 0; i < numList.size(); i++) {
            float val = Float.parseFloat(numList.get(i));
            yVals.add(new BarEntry(i, val));
        }

        BarDataSet set1;

        // When the chart already holds a data set, its values are replaced and the chart is
        // notified instead of building new data. A second call therefore keeps the color, bar
        // width and value formatter set on the first call.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            // create a dataset
            set1 = new BarDataSet(yVals, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#5893FF"));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.5f);//设置柱子宽度
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Bar values are drawn as whole numbers by truncation, so 12.7 is shown as 12.
                    return "" + ((int) value);
                }
            });
            barChart.setData(data);

        }
    }

    public final void showData(StoreDataStatisticsBean.DataBean data) {
        inventoryNumView.setText(data.getInventory_num());
        saleNumView.setText(data.getSale_num());
        longNumView.setText(data.getLong_num());
        soldNumView.setText(data.getSold_num());
        viewNumView.setText(data.getView_num());
        followNumView.setText(data.getFollow_num());

        List<StoreDataStatisticsBean.DataBean.TypeStatisticBean> typeStatisticBeanList = data.getType_statistic();
        List<String> typeNameList = new ArrayList<>();
        List<String> numList = new ArrayList<>();
        // A null or empty type list hides the chart and shows the empty layout instead, so
        // drawBarChart is only reached with at least one row.
        if (typeStatisticBeanList == null || typeStatisticBeanList.size() == 0) {
            barChart.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < typeStatisticBeanList.size(); i++) {
                typeNameList.add(typeStatisticBeanList.get(i).getType_name());
                numList.add(typeStatisticBeanList.get(i).getSum());
            }
            emptyLayout.setVisibility(View.GONE);
            barChart.setVisibility(View.VISIBLE);
            drawBarChart(typeNameList, numList);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_data_statistics);

        ImageView backImg = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title_content);
        TextView tvRight = findViewById(R.id.tv_title_menu);
        ImageView imgRight = findViewById(R.id.iv_more);
        inventoryNumView = findViewById(R.id.tv_inventory_number);
        saleNumView = findViewById(R.id.tv_stock_number);
        longNumView = findViewById(R.id.tv_long_number);
        soldNumView = findViewById(R.id.tv_sold_number);
        viewNumView = findViewById(R.id.tv_watch_number);
        followNumView = findViewById(R.id.tv_follow_number);
        barChart = findViewById(R.id.bar_chart);
        emptyLayout = findViewById(R.id.layout_empty);

        titleView.setText("数据统计");

        // The request starts only after every view has been bound, so the result path finds all
        // the fields it writes already assigned.
        loadStatistics();
    }
}

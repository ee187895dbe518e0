/*
 * Shows one vehicle inspection report. It reads ids from the launching intent, asks the presenter
 * to fetch the report, then builds a vlayout RecyclerView from an optional summary adapter, an
 * expandable adapter with one row per inspected area, and a tips adapter. When a re-inspection id
 * is present, the request carries the re-inspection parameters and a bottom bar lets the user
 * accept, which is posted through the presenter and answered in onAcceptResult, or open
 * RecheckRejectActivity. Rows for the three named areas draw a marked diagram with counts, and
 * other rows show counts as text. Expanding a row shows an image carousel with a tab indicator or
 * a two-column table, and rows flagged as different open a dialog with that area's earlier data.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONObject;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import unnamed.AnalyticsLogger;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.DrawableUtil;
import unnamed.ReportDetailPresenter;
import unnamed.ReportDetailView;
import unnamed.ReportDialog;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.JiancetTipsAdapter;
import www.youcku.com.youcheku.adapter.ReportDescribeAdapter;
import www.youcku.com.youcheku.adapter.ReportExpandSixthAdapter;
import www.youcku.com.youcheku.bean.CarImage;
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.Pic;
import www.youcku.com.youcheku.bean.ReportDetailNewGroup;
import www.youcku.com.youcheku.bean.ReportSummaryDescribeBean;
import www.youcku.com.youcheku.databinding.ActivityReportDetailSixthBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CarReportImageCycleView;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

//检测报告详情界面

public class ReportDetailSixthActivity extends MVPBaseActivity<ReportDetailView, ReportDetailPresenter> implements ReportDetailView {
    /**
     * Stays null when the report carries no summary, and renderDetail then leaves it out of the
     * adapter list.
     */
    public ReportDescribeAdapter describeAdapter;//描述性intro
    /**
     * Rebuilt by addDetections on every render. Its groups hold at most the first child of each
     * area; the full child list is looked up in dialogGroups when a child row is bound.
     */
    public ReportExpandSixthAdapter expandAdapter;//展开
    /**
     * Set to 1 by addDetections just before expandAdapter is built, and handed to that adapter as
     * its mode.
     */
    public int expandMode;//展开
    /**
     * Required. When the intent has no car_id, onCreate stops before anything is loaded or any
     * button gets a listener.
     */
    public String carId;
    /**
     * A new instance is created on every renderDetail call and shared with the DelegateAdapter
     * built there.
     */
    public VirtualLayoutManager layoutManager;

    /**
     * A non-empty value switches the screen to re-inspection mode. loadDetail then sends the extra
     * query parameters, and renderDetail decides whether the accept/reject bar is shown.
     */
    public String reDetectionId;
    /**
     * The following intent extras are passed through unchanged as request parameters and as extras
     * for RecheckRejectActivity.
     */
    public String isReDetection;
    public String reportType;
    public String carOrderId;
    public String detectionId;


    /**
     * Assigned in onCreate before any other method touches a view, so every later method relies on
     * onCreate having run.
     */
    public ActivityReportDetailSixthBinding binding;


    /**
     * Reads every extra first, so loadDetail and bindActions see the ids. It aborts with a toast
     * only when car_id is empty; the other ids may be null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReportDetailSixthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title is set before the car_id check, so the header is filled in even when the
        // screen aborts.
        binding.appTopWhiteLayout.titleText.setText("检测报告详情");

        carId = getIntent().getStringExtra("car_id");
        String vin = getIntent().getStringExtra("vin");
        detectionId = getIntent().getStringExtra("detection_id");
        reDetectionId = getIntent().getStringExtra("re_detection_id");
        carOrderId = getIntent().getStringExtra("car_order_id");
        reportType = getIntent().getStringExtra("type");
        isReDetection = getIntent().getStringExtra("is_re_detection");
        if (TextUtils.isEmpty(carId)) {
            ToastUtil.showToast(getContext(), "缺少必要参数");
            return;
        }

        // The detail request is started before the buttons are wired. Its result arrives
        // asynchronously in onDetailLoaded.
        loadDetail();

        bindActions();
    }

    /**
     * Picks between two query strings. The re-inspection form adds re_detection_id, detection_id,
     * is_re_detection, type and car_order_id to uid and car_id. Any of these extras that were
     * missing are concatenated as the text "null". A loading dialog is shown before the request;
     * onDetailLoaded dismisses it.
     */
    public final void loadDetail() {
        String url;
        if (StringUtil.isNotEmpty(reDetectionId)) {
            //是重新检测的报告
            url = "https://www.carsource.example/Foreign1/HighQualityAPI/public_car_detection?uid=" + accessToken + "&car_id=" + carId + "&re_detection_id=" + reDetectionId + "&detection_id=" + detectionId + "&is_re_detection=" + isReDetection + "&type=" + reportType + "&car_order_id=" + carOrderId;
        } else {
            //原检测报告
            url = "https://www.carsource.example/Foreign1/HighQualityAPI/public_car_detection?uid=" + accessToken + "&car_id=" + carId;
        }
        DialogUtils.showLoadingDialog(this);
        presenter.loadDetail(url);
    }

    /**
     * The presenter's callback for loadDetail. Any status other than 200 ends with an error toast
     * carrying msg. The appended empty string turns a null msg into the text "null" rather than a
     * null argument.
     */
    @Override
    public void onDetailLoaded(HttpResponse detailResponse) {
        DialogUtils.dismissLoadingDialog();
        if (detailResponse.status != 200) {
            ToastUtil.showResponseError(getContext(), detailResponse.msg + "");
            return;
        }
        // For status 200, the response is cast to the report subtype. The presenter must deliver
        // that subtype, or the cast throws.
        HttpResponse.ReportDetailData data = (HttpResponse.ReportDetailData) detailResponse;
        renderDetail(data);
    }

    /**
     * Prepares the accept request once: the query carries uid and car_id, and the form carries
     * uid, type and car_order_id. The same map and URL are captured by the first button's listener
     * and reused on every click.
     */
    public final void bindActions() {
        DialogUtils.showLoadingDialog(this);
        String postUrl = "https://www.carsource.example/Foreign1/OrderAPI/acceptReDetection?uid=" + accessToken + "&car_id=" + carId;
        HashMap<String, String> formData = new HashMap<>();
        formData.put("uid", accessToken);
        formData.put("type", reportType);
        formData.put("car_order_id", carOrderId);


        // The first button accepts the re-inspection directly; the second opens the rejection
        // screen.
        binding.firstTextView.setOnClickListener(v -> acceptReDetection(formData, postUrl, v));
        binding.secondTextView.setOnClickListener(v -> navigateToRecheckReject(v));
    }

    /**
     * Adds is_accept=1 to the shared form map before posting. On a repeated click the same key is
     * overwritten with the same value, so the form stays identical. The reply comes back in
     * onAcceptResult.
     */
    private void acceptReDetection(HashMap<String, String> postData, String daStr, View view) {
        postData.put("is_accept", "1");
        presenter.acceptReDetection(daStr, postData);
    }

    /**
     * Forwards the same ids this screen was opened with and starts the rejection screen with
     * request code 1.
     */
    private void navigateToRecheckReject(View view) {
        Intent intent = new Intent(this, RecheckRejectActivity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("detection_id", detectionId);
        intent.putExtra("re_detection_id", reDetectionId);
        intent.putExtra("car_order_id", carOrderId);
        intent.putExtra("type", reportType);
        startActivityForResult(intent, 1);
    }

    /**
     * Installs a CommonNavigator whose tab count equals titles.size(). Each tab is a
     * BadgePagerTitleView wrapping a ScaleTransitionPagerTitleView with empty text, so the tabs
     * show no labels. The underline indicator stretches to the tab edges, 3dp high, in one fixed
     * color. showImages moves the selected tab as the carousel scrolls.
     */
    public final void initNavigator(MagicIndicator indicator, List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(ReportDetailSixthActivity.this, 3));
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#87A0E8"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

                // Tab text is left empty; the current caption is shown in the separate title view
                // instead.
                simplePagerTitleView.setText("");

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    /**
     * Builds the whole list from one report. The accept bar's visibility is changed only in
     * re-inspection mode; otherwise it keeps whatever the layout declares. Adapters are added in
     * display order: summary (if any), expandable areas (if any), then tips. A new layout manager
     * and DelegateAdapter replace any previous ones on each call.
     */
    public final void renderDetail(HttpResponse.ReportDetailData detectionData) {

        // The bar is shown only when is_show_accept is exactly "1"; an empty or null value hides
        // it.
        if (StringUtil.isNotEmpty(reDetectionId)) {
            if (StringUtil.isNotEmpty(detectionData.is_show_accept) && "1".equals(detectionData.is_show_accept)) {//重新检测
                binding.linearLayout.setVisibility(View.VISIBLE);
            } else {
                binding.linearLayout.setVisibility(View.GONE);
            }
        }

        // vlayout requires the DelegateAdapter to be built with the same VirtualLayoutManager that
        // is set on the RecyclerView, so the manager is installed first.
        layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        //添加概述
        addSummary(detectionData.report_summary);
        //添加检测报告的项
        addDetections(detectionData.detection_new);

        if (describeAdapter != null) {
            adapters.add(describeAdapter);
        }
        if (expandAdapter != null) {
            adapters.add(expandAdapter);
        }
        adapters.add(new JiancetTipsAdapter());
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * A null summary leaves describeAdapter untouched. Otherwise a single-item linear section with
     * a 2px bottom margin is created.
     */
    public final void addSummary(ReportSummaryDescribeBean bean) {
        if (bean == null) {
            return;
        }
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setMarginBottom(2);
        describeAdapter = new ReportDescribeAdapter(this, config, bean);
    }

    /**
     * Expects a non-null list. For each detection it builds three groups keyed by the detection's
     * position. dialogGroups gets all children and is read when child rows bind. attachementGroups
     * gets at most the first child and is what the adapter displays. dialogOldDataGroups gets
     * son_old_data and is read by the question-mark dialogs. All three lists keep the server
     * order, so a position name that repeats resolves to its first occurrence.
     */
    public final void addDetections(ArrayList<HttpResponse.DetectionReport> detections) {
        // One layout helper with item count 1 is shared by the whole expandable section.
        BaseLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);

        ArrayList<ReportDetailNewGroup> dialogGroups = new ArrayList<>();
        ArrayList<ReportDetailNewGroup> attachementGroups = new ArrayList<>();
        ArrayList<ReportDetailNewGroup> dialogOldDataGroups = new ArrayList<>();
        ReportDetailNewGroup group;
        // Each iteration uses one group variable for three separate groups, so setDetectionReport
        // must run on each new instance before it is added.
        for (int i = 0; i < detections.size(); i++) {
            HttpResponse.DetectionReport detection = detections.get(i);
            group = new ReportDetailNewGroup(detection.position, detection.son);
            group.setDetectionReport(detection);
            dialogGroups.add(group);

            // subList(0, 1) is a view over the first child only. A null or empty son list is
            // passed on as it is.
            if (detection.son != null && detection.son.size() != 0) {
                group = new ReportDetailNewGroup(detection.position, detection.son.subList(0, 1));
            } else {
                group = new ReportDetailNewGroup(detection.position, detection.son);
            }

            group.setDetectionReport(detection);
            attachementGroups.add(group);
            // Old-data groups are created even when son_old_data is empty. The click handlers
            // check its size before opening a dialog.
            group = new ReportDetailNewGroup(detection.position, detection.son_old_data);
            group.setDetectionReport(detection);
            dialogOldDataGroups.add(group);
        }

        expandMode = 1;


        //第二参数为数据，第三参数为展开收起模式 第四参数为列表配置信息
        expandAdapter = new ReportExpandSixthAdapter(this, attachementGroups, expandMode, adapterConfig) {

            // The left and right label blocks are toggled independently. The "内饰" row shows only
            // the left one, because it supplies just two labels.
            public final void setArrowVisibility(GroupContentViewHolder holder, boolean flagLeft, boolean flagRight) {
                holder.leftLayout.setVisibility(flagLeft ? View.VISIBLE : View.GONE);
                holder.rightLayout.setVisibility(flagRight ? View.VISIBLE : View.GONE);
            }

            //绑定标签数据
            public final void bindLabels(GroupContentViewHolder holder, String firstLabel, String secondLabel, String thirdLabel, String fourthLabel) {
                // Only non-empty labels overwrite the text views. With "内饰" passing empty third
                // and fourth labels, those views keep their current text, but they are hidden
                // through setArrowVisibility.
                if (StringUtil.isNotEmpty(firstLabel)) {
                    holder.firstText.setText(firstLabel);
                }
                if (StringUtil.isNotEmpty(secondLabel)) {
                    holder.secondText.setText(secondLabel);
                }
                if (StringUtil.isNotEmpty(thirdLabel)) {
                    holder.thirdText.setText(thirdLabel);
                }
                if (StringUtil.isNotEmpty(fourthLabel)) {
                    holder.fourthText.setText(fourthLabel);
                }
            }

            //绑定统计数据
            public final void bindProblemCount(HttpResponse.DetectionReport detectionReport, GroupContentViewHolder holder) {
                // Counts are strings from the server. With problem_num "3" and total_num "20",
                // valueView reads "3项异常" with the dark arrow, and lastText shows "共20项" with the
                // grey arrow. With problem_num empty or "0", valueView reads "共20项" with the grey
                // arrow and lastText is hidden.
                if (TextUtils.isEmpty(detectionReport.problem_num) || "0".equals(detectionReport.problem_num)) {
                    holder.valueView.setText("共" + detectionReport.total_num + "项");
                    holder.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xiangyou_hui, 0);
                    holder.lastText.setVisibility(View.GONE);
                } else {
                    holder.valueView.setText(detectionReport.problem_num + "项异常");
                    holder.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xiangyou_hei, 0);

                    holder.lastText.setVisibility(View.VISIBLE);
                    holder.lastText.setText("共" + detectionReport.total_num + "项");
                    holder.lastText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xiangyou_hui, 0);
                }
            }

            //绑定图解
            public final void bindDiagram(GroupContentViewHolder holder, Drawable drawable) {
                // Hides the two views used only by generic rows and shows valueView, which
                // bindProblemCount fills next.
                holder.iconView.setImageDrawable(drawable);
                holder.valueView.setVisibility(View.VISIBLE);
                holder.extraView.setVisibility(View.GONE);
                holder.detailView.setVisibility(View.GONE);
            }

            //将标签图标染成指定颜色
            public final void tintIcon(int colorId, ImageView view) {
                // LightingColorFilter(0, color) multiplies every channel by zero and then adds the
                // color, so each opaque pixel of the tag icon takes exactly that color while its
                // alpha is kept.
                Drawable drawable = getResources().getDrawable(R.drawable.biaoqian);
                drawable.setColorFilter(new LightingColorFilter(0, getResources().getColor(colorId)));
                view.setImageDrawable(drawable);
            }


            // Handles a tap on the question mark of a generic row. It finds the old-data group
            // whose position equals this group's title; if none is found or it has no old data, it
            // shows a toast. For the "附件" area the dialog gets only the first old item, rewrapped
            // under the current report's position. Any other area passes the whole old group. Mode
            // 2 is passed to the dialog builder in every case.
            private void showAttachmentGroupClick(ExpandableGroup p, ArrayList<ReportDetailNewGroup> oldDataGroups, HttpResponse.DetectionReport detectionReport, View v) {

                String groupName = p.getTitle();

                //选中了附近的某一项
                ReportDetailNewGroup clickItem = null;
                // Linear search; the first group with a matching position wins.
                for (int i = 0; i < oldDataGroups.size(); i++) {
                    if (groupName.equals(oldDataGroups.get(i).getDetectionReport().position)) {
                        clickItem = oldDataGroups.get(i);
                        break;
                    }
                }

                if (clickItem == null) {
                    ToastUtil.showToast(ReportDetailSixthActivity.this, "原检测报告中此处无异常");
                    return;
                }
                ArrayList<ReportDetailNewGroup> datas = new ArrayList<>();
                // An empty son_old_data ends in the same toast as a missing group.
                if (clickItem.getDetectionReport().son_old_data.size() > 0) {

                    // Only the "附件" row is cut down to its first old child. This matches how the
                    // displayed groups carry at most the first child.
                    if (clickItem.getDetectionReport() != null && StringUtil.isNotEmpty(clickItem.getDetectionReport().position)
                            && clickItem.getDetectionReport().position.equals("附件")) {
                        if (clickItem.getDetectionReport().son_old_data != null && clickItem.getDetectionReport().son_old_data.size() != 0) {
                            ArrayList<HttpResponse.DetestionReportSon> list = new ArrayList<>();
                            list.add(clickItem.getDetectionReport().son_old_data.get(0));
                            // The new group is titled with the current report's position and
                            // carries the current report, while its single child comes from the
                            // old data.
                            ReportDetailNewGroup attachmentGroup = new ReportDetailNewGroup(detectionReport.position, list);
                            attachmentGroup.setDetectionReport(detectionReport);
                            datas.add(attachmentGroup);
                            new ReportDialog.ReportDialogBuilder(ReportDetailSixthActivity.this, datas, 2).createDialog().show();
                        } else {
                            ToastUtil.showToast(ReportDetailSixthActivity.this, "原检测报告中此处无异常");
                        }
                    } else {
                        // Non-attachment areas show every old child in the dialog.
                        datas.add(clickItem);
                        ReportDialog.ReportDialogBuilder builder = new ReportDialog.ReportDialogBuilder(ReportDetailSixthActivity.this, datas, 2);
                        builder.createDialog().show();
                    }

                } else {
                    ToastUtil.showToast(ReportDetailSixthActivity.this, "原检测报告中此处无异常");
                }
            }

            // Question-mark handler for the "骨架" row. It looks up the old-data group by title and
            // opens the dialog in mode 2 with that whole group, or shows a toast when the group is
            // missing or has no old children.
            private void showFrameGroupClick(ExpandableGroup p, ArrayList<ReportDetailNewGroup> oldDataGroups, View v) {

                String groupName = p.getTitle();

                //选中了附近的某一项
                ReportDetailNewGroup clickItem = null;
                for (int i = 0; i < oldDataGroups.size(); i++) {
                    if (groupName.equals(oldDataGroups.get(i).getDetectionReport().position)) {
                        clickItem = oldDataGroups.get(i);
                        break;
                    }
                }

                if (clickItem == null) {
                    ToastUtil.showToast(ReportDetailSixthActivity.this, "原检测报告中此处无异常");
                    return;
                }
                // When the lookup did find a group, son_old_data was built from
                // detection.son_old_data and must be non-null here, or size() throws.
                if (clickItem.getDetectionReport().son_old_data.size() > 0) {
                    ArrayList<ReportDetailNewGroup> datas = new ArrayList<>();
                    datas.add(clickItem);

                    ReportDialog.ReportDialogBuilder builder = new ReportDialog.ReportDialogBuilder(ReportDetailSixthActivity.this, datas, 2);
                    builder.createDialog().show();
                } else {
                    ToastUtil.showToast(ReportDetailSixthActivity.this, "原检测报告中此处无异常");
                }
            }

            // Question-mark handler for the "内饰" row. It follows the same lookup and dialog path
            // as the frame handler.
            private void showInteriorGroupClick(ExpandableGroup p, ArrayList<ReportDetailNewGroup> oldDataGroups, View v) {
                String groupName = p.getTitle();

                //选中了附近的某一项
                ReportDetailNewGroup clickItem = null;
                for (int i = 0; i < oldDataGroups.size(); i++) {
                    if (groupName.equals(oldDataGroups.get(i).getDetectionReport().position)) {
                        clickItem = oldDataGroups.get(i);
                        break;
                    }
                }

                if (clickItem == null) {
                    ToastUtil.showToast(ReportDetailSixthActivity.this, "原检测报告中此处无异常");
                    return;
                }
                if (clickItem.getDetectionReport().son_old_data.size() > 0) {

                    ArrayList<ReportDetailNewGroup> datas = new ArrayList<>();
                    datas.add(clickItem);

                    ReportDialog.ReportDialogBuilder builder = new ReportDialog.ReportDialogBuilder(ReportDetailSixthActivity.this, datas, 2);
                    builder.createDialog().show();
                } else {
                    ToastUtil.showToast(ReportDetailSixthActivity.this, "原检测报告中此处无异常");
                }
            }

            // Question-mark handler for the "外观" row. It follows the same lookup and dialog path
            // as the frame handler.
            private void showExteriorGroupClick(ExpandableGroup p, ArrayList<ReportDetailNewGroup> oldDataGroups, View v) {
                String groupName = p.getTitle();

                //选中了附近的某一项
                ReportDetailNewGroup clickItem = null;
                for (int i = 0; i < oldDataGroups.size(); i++) {
                    if (groupName.equals(oldDataGroups.get(i).getDetectionReport().position)) {
                        clickItem = oldDataGroups.get(i);
                        break;
                    }
                }

                if (clickItem == null) {
                    ToastUtil.showToast(ReportDetailSixthActivity.this, "原检测报告中此处无异常");
                    return;
                }

                if (clickItem.getDetectionReport().son_old_data.size() > 0) {

                    ArrayList<ReportDetailNewGroup> datas = new ArrayList<>();
                    datas.add(clickItem);

                    ReportDialog.ReportDialogBuilder builder = new ReportDialog.ReportDialogBuilder(ReportDetailSixthActivity.this, datas, 2);
                    builder.createDialog().show();
                } else {
                    ToastUtil.showToast(ReportDetailSixthActivity.this, "原检测报告中此处无异常");

                }
            }

            // Child content is built from the full group in dialogGroups, not from the one-child
            // group the adapter holds, so every child of the area is shown. Areas other than "附件"
            // get an image carousel; "附件" gets a two-column table. If no full group matches the
            // title, the holder is left as it was.
            @Override
            public void onBindChildViewHolder(ChildContentViewHolder childHolder, int position, ExpandableGroup group, int index) {
                // The title is the position string given when the group was built, so it is the
                // key into dialogGroups.
                String groupName = group.getTitle();

                ReportDetailNewGroup currentGroup = null;
                for (int i = 0; i < dialogGroups.size(); i++) {
                    if (groupName.equals(dialogGroups.get(i).getDetectionReport().position)) {
                        currentGroup = dialogGroups.get(i);
                        break;
                    }
                }

                if (currentGroup == null) {
                    return;
                }

                String reportPosition = currentGroup.getDetectionReport().position;

                // currentGroup was found by equal position, so the equality check holds whenever
                // both strings are non-empty. The branch is therefore decided by whether the area
                // is "附件".
                if (StringUtil.isNotEmpty(groupName) && StringUtil.isNotEmpty(reportPosition) && reportPosition.equals(groupName) && !reportPosition.equals("附件")) {
                    childHolder.table.setVisibility(View.GONE);
                    childHolder.imageCycle.setVisibility(View.VISIBLE);
                    childHolder.titleView.setVisibility(View.VISIBLE);
                    childHolder.indicator.setVisibility(View.VISIBLE);

                    /*
                     * 1获取图片
                     * 2图片展示的过程中去获取标题，需要传一个索引，根据返回的position和索引，设置标题
                     * 3给出的指示器的个数，以及名称
                     * 4点击指示器请求展示的图片
                     * */

                    ArrayList<CarImage> images = new ArrayList<>();
                    // Parallel lists. urls, navigatorTitles and images get one entry per non-empty
                    // picture; titles gets one entry per child that has at least one such picture.
                    ArrayList<String> urls = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    ArrayList<String> navigatorTitles = new ArrayList<>();

                    // Example: child A with grandchild X holding two pictures and grandchild Y
                    // with one empty picture, then child B with grandchild Z holding one picture.
                    // This gives titles [A, B] and navigatorTitles [A-X, A-X, B-Z], and the
                    // caption starts as "A-X".
                    List<HttpResponse.DetestionReportSon> datas = currentGroup.getDetectionReport().son;
                    // Tracks whether the caption has been set, so it shows the first picture's
                    // label.
                    boolean isFirstTitle = false;
                    // Assumes son is non-null for these areas; a null list throws here.
                    for (int k = 0; k < datas.size(); k++) {
                        HttpResponse.DetestionReportSon reportSon = datas.get(k);
                        ArrayList<HttpResponse.DetestionReportSonSon> reportSonSons = reportSon.son;
                        // Children without grandchildren add nothing, not even a tab title.
                        if (reportSonSons == null || reportSonSons.size() <= 0) {
                            continue;
                        }
                        // Reset for each child, so each child contributes its position to titles
                        // at most once.
                        boolean isFirstDynamicTitle = false;
                        for (HttpResponse.DetestionReportSonSon reportSonSon : reportSonSons) {
                            if (reportSonSon.pic != null) {
                                for (Pic pic : reportSonSon.pic) {
                                    // Pictures with an empty value are skipped entirely, so they
                                    // add neither a tab, a caption nor a carousel page.
                                    if (!TextUtils.isEmpty(pic.getValue())) {
                                        if (!isFirstDynamicTitle) {
                                            titles.add(reportSon.position);
                                            isFirstDynamicTitle = true;
                                        }
                                        urls.add(pic.getValue());
                                        navigatorTitles.add(reportSon.position + "-" + reportSonSon.position);
                                        if (!isFirstTitle) {
                                            childHolder.titleView.setText(reportSon.position + "-" + reportSonSon.position);
                                            isFirstTitle = true;
                                        }
                                        // The picture value is passed twice: once as the displayed
                                        // URL and once as the source that onItemClick sends to the
                                        // full-screen viewer.
                                        CarImage ig = new CarImage(reportSon.position, reportSonSon.position, pic.getValue(), pic.getValue());
                                        images.add(ig);
                                    }
                                }
                            }
                        }
                    }
                    // Requires at least one usable picture. Otherwise a toast is shown and the
                    // carousel, caption and indicator are hidden for this child.
                    if (urls.size() > 0 && navigatorTitles.size() > 0 && images.size() > 0) {
                        showImages(childHolder.titleView, images, childHolder.imageCycle, childHolder.indicator, navigatorTitles, urls, titles);
                        // Called after showImages. The tab count comes from titles, one per child
                        // with pictures, not one per picture.
                        initNavigator(childHolder.indicator, titles);
                    } else {
                        ToastUtil.showToast(ReportDetailSixthActivity.this, "图片数据获取失败");
                        childHolder.titleView.setVisibility(View.GONE);
                        childHolder.imageCycle.setVisibility(View.GONE);
                        childHolder.indicator.setVisibility(View.GONE);
                    }

                } else {
                    childHolder.imageCycle.setVisibility(View.GONE);
                    childHolder.titleView.setVisibility(View.GONE);
                    childHolder.indicator.setVisibility(View.GONE);
                    childHolder.table.setVisibility(View.VISIBLE);

                    // Table branch for "附件": only checked grandchildren become rows.
                    List<HttpResponse.DetestionReportSon> datas = currentGroup.getDetectionReport().son;

                    ArrayList<CarInfoBean.PicBean> beans = new ArrayList<>();
                    // SmartTable columns bound by field name to PicBean: the fixed left column
                    // reads "name" and the scrolling right column reads "src". Both headers are
                    // empty strings.
                    Column<String> wbHolder = new Column<>("", "name");
                    wbHolder.setFixed(true);
                    Column<String> wholeHolder = new Column<>("", "src");
                    wholeHolder.setFixed(false);
                    // Example: child A with grandchildren P (is_checked "1"), "有" (is_checked "1")
                    // and Q (is_checked "0") yields one row, A | P. The "有" entry and the
                    // unchecked one are dropped.
                    for (int i = 0; i < datas.size(); i++) {
                        HttpResponse.DetestionReportSon sonTemp = datas.get(i);
                        ArrayList<HttpResponse.DetestionReportSonSon> sons = sonTemp.son;
                        if (sons == null || sons.size() <= 0) {
                            continue;
                        }
                        for (HttpResponse.DetestionReportSonSon sonOfSon : sons) {
                            String isChecked = sonOfSon.is_checked;
                            String subPosition = sonOfSon.position;
                            // Only is_checked exactly "1" counts. Empty, null or any other value
                            // skips the grandchild.
                            if (StringUtil.isNotEmpty(isChecked) && isChecked.equals("1")) {
                                if (StringUtil.isNotEmpty(subPosition) && !subPosition.equals("有")) {
                                    CarInfoBean.PicBean bean = new CarInfoBean.PicBean();
                                    bean.setName(sonTemp.position);
                                    bean.setSrc(sonOfSon.position);
                                    beans.add(bean);
                                }
                            }
                        }
                    }

                    // An empty beans list still builds a table with no rows.
                    TableData<CarInfoBean.PicBean> test = new TableData<>("", beans, wbHolder, wholeHolder);

                    childHolder.table.setTableData(test);
                    // The background formatter draws nothing, so content cells get no background
                    // fill.
                    childHolder.table.getConfig().setContentBackground(new IBackgroundFormat() {
                        @Override
                        public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
                        }
                    });
                    // Sequence numbers on both axes, the table title and horizontal grid lines are
                    // all turned off.
                    childHolder.table.getConfig().setShowYSequence(false);
                    childHolder.table.getConfig().setShowXSequence(false);
                    childHolder.table.getConfig().setShowTableTitle(false);
                    childHolder.table.getConfig().setShowHorizontalLine(false);
                    // The minimum width is the screen width minus 24dp, so a table with short text
                    // still spans the card.
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int width = dm.widthPixels;
                    childHolder.table.getConfig().setMinTableWidth(width - DensityUtil.dp2px(ReportDetailSixthActivity.this, 24));

                    // One 15sp style in the main text color is shared by the column headers and
                    // the content.
                    FontStyle boldPaint = new FontStyle();
                    boldPaint.setTextSpSize(ReportDetailSixthActivity.this, 15);
                    boldPaint.setTextColor(getResources().getColor(R.color.main_text_color));

                    childHolder.table.getConfig().setColumnTitleStyle(boldPaint);
                    childHolder.table.getConfig().setContentStyle(boldPaint);
                    // Padding values are passed as plain numbers to the table config; no dp
                    // conversion is applied.
                    childHolder.table.getConfig().setVerticalPadding(20);
                    childHolder.table.getConfig().setHorizontalPadding(20);

                }

            }

            // super is called first, then the row is restyled by area name: "骨架", "内饰" and "外观"
            // get a diagram with labels and counts, and any other area gets a text row. Everything
            // after the cast runs inside a try whose catch is empty, so an exception such as an
            // unparsable coordinate stops the rest of this row's binding and leaves the holder
            // partly updated.
            @Override
            public void onBindGroupViewHolder(GroupContentViewHolder holder, int position, ExpandableGroup p) {


                super.onBindGroupViewHolder(holder, position, p);
                try {
                    ReportDetailNewGroup group = (ReportDetailNewGroup) p;
                    HttpResponse.DetectionReport detectionReport = group.getDetectionReport();

                    // The expanded state is stored on the group itself, so a recycled holder shows
                    // the right up or down arrow for the group it now displays.
                    if (p.isChose()) {
                        holder.valueIcon.setImageResource(R.mipmap.xiangshang);
                    } else {
                        holder.valueIcon.setImageResource(R.mipmap.xiangxia);
                    }
                    // A new listener is set on each bind, so toggling always updates the group
                    // currently bound to this holder.
                    holder.setListener(new GroupContentViewHolder.ToggleListener() {
                        @Override
                        public void onCollapse() {
                            holder.valueIcon.setImageResource(R.mipmap.xiangxia);
                            p.setChose(false);
                        }

                        @Override
                        public void onExpand() {
                            holder.valueIcon.setImageResource(R.mipmap.xiangshang);
                            p.setChose(true);
                        }
                    });

                    //有异常项时才显示展开箭头
                    if (TextUtils.isEmpty(detectionReport.problem_num) || "0".equals(detectionReport.problem_num)) {
                        // Rows without problems hide the arrow; the holder's expand behavior
                        // itself is not changed here.
                        holder.valueIcon.setVisibility(View.GONE);
                    } else {
                        holder.valueIcon.setVisibility(View.VISIBLE);
                    }

                    // Frame row: four label colors and the "jiaju" base image. A marker is drawn
                    // for each child whose is_necessary is "1", using the light color for its
                    // color_type.
                    if ("骨架".equals(detectionReport.position)) {
                        //显示顶部alert view
                        holder.container.setVisibility(View.VISIBLE);
                        // These rows show their name in titleView inside the container; generic
                        // rows use valueView for the name.
                        holder.titleView.setText(detectionReport.position);

                        //设置问号有哪些异常
                        //根据title去找到相关的数据
                        ReportDetailNewGroup tmpReportDetailNewGroup = (ReportDetailNewGroup) p;
                        // Each branch below resets the color, icon and listener when is_diff is
                        // not "1". This is needed because holders are recycled between rows with
                        // and without differences.
                        if ("1".equals(tmpReportDetailNewGroup.getDetectionReport().is_diff)) {
                            holder.titleView.setTextColor(Color.parseColor("#FF4444"));
                            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.wenhao, 0);
                            holder.titleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showFrameGroupClick(p, dialogOldDataGroups, v);
                                }
                            });
                        } else {
                            // Clearing the listener and clickability stops a recycled row from
                            // opening another area's dialog.
                            holder.titleView.setTextColor(Color.parseColor("#191E33"));
                            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            holder.titleView.setOnClickListener(null);
                            holder.titleView.setClickable(false);
                        }

                        // Both label blocks are shown because the frame legend has four entries.
                        setArrowVisibility(holder, true, true);
                        bindLabels(holder, "普通喷漆", "可见伤", "钣金修复", "更换");

                        // The four tags are tinted in the same order as the labels above.
                        tintIcon(R.color.carDetailColor1, holder.firstIcon);
                        tintIcon(R.color.carDetailColor2, holder.secondIcon);
                        tintIcon(R.color.carDetailColor3, holder.thirdIcon);
                        tintIcon(R.color.carDetailColor4, holder.fourthIcon);

                        // Each drawMarker call returns a new drawable that becomes the base for
                        // the next marker, so markers accumulate on one image.
                        Drawable initDraw = getResources().getDrawable(R.drawable.jiaju);
                        // Children are assumed non-null as a list; null entries inside it are
                        // skipped.
                        for (int i = 0; i < detectionReport.son.size(); i++) {
                            HttpResponse.DetestionReportSon currentItem = detectionReport.son.get(i);
                            if (currentItem != null) {
                                if ("1".equals(currentItem.is_necessary)) {
                                    // Coordinates arrive as strings. Float.valueOf throws on null
                                    // or non-numeric text, which ends this row's binding through
                                    // the outer catch.
                                    initDraw = DrawableUtil.drawMarker(ReportDetailSixthActivity.this, initDraw, Float.valueOf(currentItem.coordinate_x), Float.valueOf(currentItem.coordinate_y), DrawableUtil.getTypeColorLight(ReportDetailSixthActivity.this, currentItem.color_type));
                                }
                            }
                        }
                        // The diagram is set before the counts, because bindDiagram makes
                        // valueView visible and bindProblemCount then fills it.
                        bindDiagram(holder, initDraw);
                        bindProblemCount(detectionReport, holder);

                    } else if ("内饰".equals(detectionReport.position)) {
                        //显示顶部alert view
                        holder.container.setVisibility(View.VISIBLE);
                        // Interior row: same flow as the frame row, but with two labels, its own
                        // base image and the dark marker color.
                        holder.titleView.setText(detectionReport.position);

                        //设置问号有哪些异常
                        //根据title去找到相关的数据
                        ReportDetailNewGroup tmpReportDetailNewGroup = (ReportDetailNewGroup) p;
                        // The difference check reads the same report through the cast group; the
                        // result matches detectionReport.
                        if ("1".equals(tmpReportDetailNewGroup.getDetectionReport().is_diff)) {
                            holder.titleView.setTextColor(Color.parseColor("#FF4444"));
                            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.wenhao, 0);
                            holder.titleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showInteriorGroupClick(p, dialogOldDataGroups, v);
                                }
                            });
                        } else {
                            holder.titleView.setTextColor(Color.parseColor("#191E33"));
                            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            holder.titleView.setOnClickListener(null);
                            holder.titleView.setClickable(false);
                        }

                        // Only the left block is shown, matching the two labels supplied below.
                        setArrowVisibility(holder, true, false);

                        // Empty third and fourth labels leave those views untouched; they are
                        // hidden by the call above.
                        bindLabels(holder, "需修复", "事故损伤", "", "");

                        tintIcon(R.color.carDetailColor5, holder.firstIcon);
                        tintIcon(R.color.carDetailColor6, holder.secondIcon);

                        // The markers build up on the "neishi" image.
                        Drawable initDraw = getResources().getDrawable(R.drawable.neishi);
                        for (int i = 0; i < detectionReport.son.size(); i++) {
                            HttpResponse.DetestionReportSon currentItem = detectionReport.son.get(i);
                            if (currentItem != null) {
                                // Uses getTypeColorDark, while the frame row uses the light
                                // variant for the same color_type.
                                if ("1".equals(currentItem.is_necessary)) {
                                    initDraw = DrawableUtil.drawMarker(ReportDetailSixthActivity.this, initDraw, Float.valueOf(currentItem.coordinate_x), Float.valueOf(currentItem.coordinate_y), DrawableUtil.getTypeColorDark(ReportDetailSixthActivity.this, currentItem.color_type));
                                }
                            }
                        }
                        bindDiagram(holder, initDraw);
                        bindProblemCount(detectionReport, holder);
                    } else if ("外观".equals(detectionReport.position)) {
                        //显示顶部alert view
                        holder.container.setVisibility(View.VISIBLE);
                        // Exterior row: same labels as the frame row, with its own colors and the
                        // "waiguan" image. Each child is either a whole-panel mask or a point
                        // marker.
                        holder.titleView.setText(detectionReport.position);
                        //设置问号有哪些异常
                        //根据title去找到相关的数据
                        ReportDetailNewGroup tmpReportDetailNewGroup = (ReportDetailNewGroup) p;
                        // The question mark opens the exterior handler with the old-data groups.
                        if ("1".equals(tmpReportDetailNewGroup.getDetectionReport().is_diff)) {
                            holder.titleView.setTextColor(Color.parseColor("#FF4444"));
                            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.wenhao, 0);
                            holder.titleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showExteriorGroupClick(p, dialogOldDataGroups, v);
                                }
                            });
                        } else {
                            holder.titleView.setTextColor(Color.parseColor("#191E33"));
                            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            holder.titleView.setOnClickListener(null);
                            holder.titleView.setClickable(false);
                        }

                        // Both label blocks are shown for the four exterior labels.
                        setArrowVisibility(holder, true, true);

                        bindLabels(holder, "普通喷漆", "可见伤", "钣金修复", "更换");

                        tintIcon(R.color.carDetailColor7, holder.firstIcon);
                        tintIcon(R.color.carDetailColor8, holder.secondIcon);
                        tintIcon(R.color.carDetailColor9, holder.thirdIcon);
                        tintIcon(R.color.carDetailColor10, holder.fourthIcon);

                        // The base image is replaced after each overlay or marker, so every layer
                        // stacks on the result of the previous one.
                        Drawable initDraw = getResources().getDrawable(R.drawable.waiguan);
                        // Unlike the other two branches, null children are not skipped here. A
                        // null entry throws, and the inner catch handles it for that child.
                        for (int i = 0; i < detectionReport.son.size(); i++) {
                            HttpResponse.DetestionReportSon currentItem = detectionReport.son.get(i);
                            // Only children with is_necessary "1" are drawn.
                            if ("1".equals(currentItem.is_necessary)) {
                                // Failures are caught per child, so one bad id or coordinate drops
                                // only that child's layer instead of ending the row.
                                try {
                                    // is_point "0" means a panel mask is used instead of a point
                                    // marker.
                                    if ("0".equals(currentItem.is_point)) {
                                        // The mask drawable is found by name built from the
                                        // child's id; for example id "12" gives "car_12_1".
                                        Drawable mask = DrawableUtil.getDrawableByName(ReportDetailSixthActivity.this, "car_" + currentItem.id + "_1");
                                        // SRC_IN keeps the mask's shape and fills it with the type
                                        // color.
                                        mask.setColorFilter(DrawableUtil.getTypeColor(ReportDetailSixthActivity.this, currentItem.color_type), PorterDuff.Mode.SRC_IN);
                                        // The colored mask is overlaid on the current base image.
                                        initDraw = DrawableUtil.overlayDrawable(ReportDetailSixthActivity.this, initDraw, mask);
                                    } else {
                                        // Any other is_point value draws a point marker at the
                                        // given coordinates in the plain type color.
                                        initDraw = DrawableUtil.drawMarker(ReportDetailSixthActivity.this, initDraw, Float.valueOf(currentItem.coordinate_x), Float.valueOf(currentItem.coordinate_y), DrawableUtil.getTypeColor(ReportDetailSixthActivity.this, currentItem.color_type));
                                    }
                                } catch (Exception e) {
                                    // The exception is only printed; drawing continues with the
                                    // next child.
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The diagram is set before the counts so bindProblemCount fills a visible
                        // valueView.
                        bindDiagram(holder, initDraw);
                        bindProblemCount(detectionReport, holder);
                    } else {
                        // Generic row: no diagram container. valueView holds the area name,
                        // detailView the total, and extraView the problem count.
                        holder.container.setVisibility(View.GONE);
                        holder.lastText.setVisibility(View.GONE);
                        holder.valueView.setVisibility(View.VISIBLE);
                        holder.extraView.setVisibility(View.VISIBLE);
                        holder.detailView.setVisibility(View.VISIBLE);
                        // Here valueView carries the name, whereas in diagram rows it carries the
                        // counts.
                        holder.valueView.setText(detectionReport.position);

                        //设置问号有哪些异常
                        //根据title去找到相关的数据
                        ReportDetailNewGroup tmpReportDetailNewGroup = (ReportDetailNewGroup) p;
                        // For this branch the question mark sits on valueView and opens the
                        // attachment handler, which also gets the current report.
                        if ("1".equals(tmpReportDetailNewGroup.getDetectionReport().is_diff)) {
                            holder.valueView.setTextColor(Color.parseColor("#FF4444"));
                            holder.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.wenhao, 0);
                            holder.valueView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showAttachmentGroupClick(p, dialogOldDataGroups, detectionReport, v);
                                }
                            });
                        } else {
                            // The color, icon and listener are reset so a recycled holder does not
                            // keep another row's difference marker.
                            holder.valueView.setTextColor(Color.parseColor("#191E33"));
                            holder.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            holder.valueView.setOnClickListener(null);
                            holder.valueView.setClickable(false);
                        }

                        // total_num is shown as it is; a null value is printed as "null".
                        holder.detailView.setText("共" + detectionReport.total_num + "项");
                        holder.detailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xiangyou_hui, 0);

                        // The "项异常" line appears only when problem_num is non-empty and not "0".
                        if (TextUtils.isEmpty(detectionReport.problem_num) || "0".equals(detectionReport.problem_num)) {
                            holder.extraView.setVisibility(View.GONE);
                        } else {
                            holder.extraView.setVisibility(View.VISIBLE);
                            holder.extraView.setText(detectionReport.problem_num + "项异常");
                            holder.extraView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xiangyou_hei, 0);
                        }

                    }
                } catch (Exception e) {

                }
            }
        };

    }


    /**
     * Result of the accept request. The loading dialog is dismissed first in both outcomes. Any
     * code other than 200 shows the raw response as an error.
     */
    @Override
    public void onAcceptResult(int code, Object response) {
        DialogUtils.dismissLoadingDialog();
        if (code != 200) {
            ToastUtil.showRequestError(ReportDetailSixthActivity.this, response.toString());
        } else {
            // On 200 the body must be a JSON object with a "msg" string; a parse failure or
            // missing key falls through to the generic error toast.
            try {
                JSONObject object = new JSONObject(response.toString());
                // The bar is hidden before msg is read, so it is already gone even when reading
                // msg fails.
                binding.linearLayout.setVisibility(View.GONE);
                ToastUtil.showToast(ReportDetailSixthActivity.this, object.getString("msg"));
                // Logs the full reply under a fixed event name.
                AnalyticsLogger.logEventWithParam("ddddddddddd", "onAcceptReDetection" + object.toString());
            } catch (Exception e) {
                ToastUtil.showErrorToast(ReportDetailSixthActivity.this, "数据有误");
            }
        }
    }

    /**
     * Feeds the carousel with navigatorTitles and urls and installs a listener that loads each
     * page, keeps the indicator and caption in step with the current page, and opens the
     * full-screen viewer on tap. images, titles and urls must stay parallel to what
     * onBindChildViewHolder built, because pages are matched to images by index.
     */
    public final void showImages(final TextView titleView, final ArrayList<CarImage> images, final CarReportImageCycleView cycleView, final MagicIndicator indicator, final ArrayList<String> navigatorTitles, final ArrayList<String> urls, final ArrayList<String> titles) {
        CarReportImageCycleView.CycleViewListener mAdCycleViewListener = new CarReportImageCycleView.CycleViewListener() {
            @Override
            public void loadImage(String posterUrl, ImageView imageView) {
                // These defaults set a placeholder, center crop and caching of both the original
                // and the transformed image.
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.mipmap.moren).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                imageView.setBackgroundColor(Color.parseColor("#ffffff"));
                // "no_pic" is a sentinel; it loads a bundled image instead of a URL.
                if (!"no_pic".equals(posterUrl)) {

                    //去掉签名参数
                    String tmpUrl;
                    // Everything from the first "?OSSAccessKeyId" on is dropped, so
                    // "a/b.jpg?OSSAccessKeyId=k" loads "a/b.jpg". The cache key therefore does not
                    // change between signed links to the same file.
                    String[] dataArr = posterUrl.split("\\?OSSAccessKeyId");
                    // split returns an empty array when the URL is nothing but the delimiter, and
                    // in that case the full string is kept.
                    if (dataArr.length > 0) {
                        tmpUrl = dataArr[0];
                    } else {
                        tmpUrl = posterUrl;
                    }

                    // Glide.with(activity) ties requests to this activity's lifecycle, and the
                    // defaults are set on that manager before each load.
                    RequestManager requestBuilder = Glide.with(ReportDetailSixthActivity.this);
                    requestBuilder.setDefaultRequestOptions(imageOptions);
                    RequestBuilder<Drawable> drawableImageRequestBuilder = requestBuilder.load(tmpUrl);
                    // A 5px corner rounding is applied on top of the default options.
                    RequestOptions options = new RequestOptions().transform(new RoundedCorners(5));
                    drawableImageRequestBuilder.apply(options);
                    drawableImageRequestBuilder.into(imageView);
                } else {
                    // The sentinel path uses the same options and rounding, but with a local
                    // resource.
                    RequestManager requestBuilder = Glide.with(ReportDetailSixthActivity.this);
                    requestBuilder.setDefaultRequestOptions(imageOptions);
                    RequestBuilder<Drawable> drawableImageRequestBuilder = requestBuilder.load(R.mipmap.jinna);
                    RequestOptions options = new RequestOptions().transform(new RoundedCorners(5));
                    drawableImageRequestBuilder.apply(options);
                    drawableImageRequestBuilder.into(imageView);
                }

                // The background is set on every page load, whichever branch ran.
                cycleView.setPhotoViewBackGround(Color.parseColor("#fbfbff"));
            }

            // Finds the first tab whose title equals the page image's title and moves the
            // indicator there. Example from the earlier trace: page 2 is B-Z, its title B matches
            // titles index 1, so tab 1 is selected and the caption becomes "B-Z". If no title
            // matches, neither the indicator nor the caption changes.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < titles.size(); i++) {
                    String currentTitle = titles.get(i);

                    // Assumes position is within images; the carousel pages come from urls, which
                    // was filled in step with images.
                    if (currentTitle.equals(images.get(position).getTitle())) {
                        AnalyticsLogger.logEventWithParam("ddddddddddddddd", position + ">>>>>" + i);
                        // onPageScrolled with zero offset snaps the underline to the tab at once
                        // instead of animating it.
                        indicator.onPageSelected(i);
                        indicator.onPageScrolled(i, 0, 0);
                        // The caption is rebuilt from the image's title and name with a dash, the
                        // same format used for the first caption.
                        titleView.setText(images.get(position).getTitle() + "-" + images.get(position).getName());
                        return;
                    }
                }
            }

            // Requires car_id and a non-empty src for the tapped image. The viewer receives the
            // picture-list endpoint for this car plus the tapped picture's source, so it can start
            // at that picture.
            @Override
            public void onItemClick(int position, View imageView) {
                // An empty car_id shows a toast and skips navigation.
                if (StringUtil.isEmpty(carId)) {
                    ToastUtil.showToast(ReportDetailSixthActivity.this, "参数car_id获取失败");
                    return;
                }
                // Taps on an image with no source do nothing.
                if (images != null && images.size() != 0 && images.get(position) != null
                        && StringUtil.isNotEmpty(images.get(position).getSrc())) {
                    // The viewer gets uid and car_id so it can load this car's detection pictures.
                    String carDetectionUrl = "https://www.carsource.example/Foreign1/Detection/getDetectionPic?uid=" + accessToken + "&car_id=" + carId;
                    Intent intent = new Intent(ReportDetailSixthActivity.this, CarReportImageActivity.class);
                    intent.putExtra("url", carDetectionUrl);
                    intent.putExtra("positionUrl", images.get(position).getSrc());
                    startActivity(intent);
                }
            }
        };

        // The built-in index and description texts are hidden; the separate title view and the tab
        // indicator replace them.
        cycleView.indexText.setVisibility(View.GONE);
        cycleView.descText.setVisibility(View.GONE);
        cycleView.setBackgroundColor(Color.parseColor("#fbfbff"));
        // The carousel is set to its normal cycle type.
        cycleView.setCycle_T(CarReportImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
        // Page labels come from navigatorTitles, one per picture, while the tabs use titles, one
        // per child. Several pages can therefore map to the same tab.
        cycleView.setData(navigatorTitles, urls, mAdCycleViewListener);
    }
}

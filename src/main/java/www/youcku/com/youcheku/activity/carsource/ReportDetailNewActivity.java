/*
 * Shows a vehicle inspection report that is fetched from the server and laid out in a single
 * RecyclerView. onCreate reads the ids from the launching Intent and calls requestDetail, which
 * hands a URL to the presenter; the presenter answers in onDetailLoaded. On success,
 * showReportData sets the accept bar and, for detection_type "5", builds the top tabs with
 * initNavigator and then the stacked summary, expandable detail and abnormal adapters with
 * setupDelegateAdapter. The tab click handlers read the detailAdapter and layoutManager fields
 * that setupDelegateAdapter fills, so both must be built before a tab is tapped. The accept button
 * posts through the presenter and is answered in onAcceptResult, while the recheck button opens
 * RecheckRejectActivity and onActivityResult either returns to the calling page or reloads the
 * report.
 */
package www.youcku.com.youcheku.activity.carsource;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONObject;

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
import www.youcku.com.youcheku.adapter.ReportAbnormalAllAdapter;
import www.youcku.com.youcheku.adapter.ReportDetailAdapter;
import www.youcku.com.youcheku.adapter.carsource.GridPicLayoutAdapter;
import www.youcku.com.youcheku.adapter.carsource.ReportDetailSummaryAdapter;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.ExpandableList;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.Pic;
import www.youcku.com.youcheku.bean.ReportDetailNewGroup;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

/**
 * 检测报告详情页，detection_type = 5 时展示
 */
public class ReportDetailNewActivity extends MVPBaseActivity<ReportDetailView, ReportDetailPresenter> implements ReportDetailView {
    public TextView titleView;
    /**
     * Read from the launching Intent in onCreate; carId is the only one checked, and the rest are
     * passed into the request URL, the accept parameters and the extras of the activities started
     * from here.
     */
    public String carId, detectionId, carOrderId, reportType, isReDetection;
    public RecyclerView recyclerView;
    public MagicIndicator magicIndicator;
    public TextView recheckButton;
    public TextView acceptButton;
    /**
     * A non-empty value selects the long form of the detail URL and lets showReportData decide
     * whether the accept bar is visible.
     */
    public String reDetectionId;
    /**
     * Holds the accept and recheck buttons; showReportData shows it only for a re-detection whose
     * response has is_show_accept "1", and onAcceptResult hides it after a successful accept.
     */
    public LinearLayout acceptLayout;

    /**
     * Root adapter of recyclerView, rebuilt each time setupDelegateAdapter runs and cleared in
     * onDestroy.
     */
    public DelegateAdapter delegateAdapter;
    public ReportDetailSummaryAdapter summaryAdapter;
    /**
     * Besides rendering the groups, this adapter supplies the expanded state that the tab click
     * handler uses to compute scroll positions.
     */
    public ReportDetailAdapter detailAdapter;
    public ReportAbnormalAllAdapter abnormalAdapter;
    /**
     * Replaced together with delegateAdapter on every rebuild; the tab click handler scrolls
     * through whichever instance is current.
     */
    public VirtualLayoutManager layoutManager;

    //----------------------------------------  负责detailAdapter的对象  --------------------
    public RequestOptions placeholderOptions; // 图片加载的占位配置
    /**
     * Collects the background subscriptions that draw the exterior group's marked image, so
     * onDestroy can dispose any that are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Adds is_accept=1 to the map built once in setupClickListeners and passes it to the
     * presenter; the answer arrives in onAcceptResult. Repeated taps overwrite the same key, so
     * the map's contents stay the same.
     */
    private void acceptReDetection(HashMap params , String url , View v){
        params.put("is_accept","1");
        presenter.acceptReDetection(url , params);
    }

    /**
     * Forwards every id this page was opened with; request code 1 is the value onActivityResult
     * checks before reacting.
     */
    private void openRecheckReject(View v){
        Intent intent = new Intent(ReportDetailNewActivity.this , RecheckRejectActivity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("detection_id", detectionId);
        intent.putExtra("re_detection_id", reDetectionId);
        intent.putExtra("car_order_id", carOrderId);
        intent.putExtra("type",reportType);
        startActivityForResult(intent , 1);
    }

    @Override
    public void onDetailLoaded(HttpResponse httpResponse) {
        DialogUtils.dismissLoadingDialog();
        if (httpResponse.status != 200) {
            ToastUtil.showToast(ReportDetailNewActivity.this, String.valueOf(httpResponse.msg));
        } else {
            showReportData((HttpResponse.ReportDetailData)httpResponse);
        }
    }


    /**
     * Chooses between two forms of the same endpoint. With a reDetectionId the query carries every
     * id this page knows, including is_re_detection, type and car_order_id; without one it carries
     * only uid and car_id. The ids are joined into the query as they are, with no encoding.
     */
    public final void requestDetail() {
        String url="";
        if (StringUtil.isNotEmpty(reDetectionId)) {
            url = "https://www.carapp.example/Foreign1/HighQualityAPI/public_car_detection?uid=" + accessToken + "&car_id=" + carId
                    + "&re_detection_id=" + reDetectionId + "&detection_id=" + detectionId + "&is_re_detection="
                    + isReDetection+ "&type=" + reportType+ "&car_order_id=" + carOrderId;
        } else {
            url = "https://www.carapp.example/Foreign1/HighQualityAPI/public_car_detection?uid=" + accessToken + "&car_id=" + carId;
        }
        // The loading dialog shown here is dismissed in onDetailLoaded.
        DialogUtils.showLoadingDialog(this);
        presenter.loadDetail(url);
    }

    /**
     * Builds the accept request once, so the values of reportType and carOrderId at this moment
     * are what every later accept tap sends. The acceptUrl also carries uid and car_id in its
     * query string.
     */
    public final void setupClickListeners() {
        DialogUtils.showLoadingDialog(ReportDetailNewActivity.this);
        String acceptUrl = "https://www.carapp.example/Foreign1/OrderAPI/acceptReDetection?uid=" + accessToken + "&car_id=" + carId;
        // Captured by the accept listener and reused on every tap; acceptReDetection adds
        // is_accept to it only when clicked.
        HashMap params = new HashMap();
        params.put("uid", accessToken);
        params.put("type", reportType);
        params.put("car_order_id", carOrderId);
        acceptButton.setOnClickListener((v)->acceptReDetection(params , acceptUrl , v));
        recheckButton.setOnClickListener((v)->openRecheckReject(v));
    }

    /**
     * 通过数据，初始化指示器
     */
    public final void initNavigator(HttpResponse.ReportDetailData detailData) {
        // May be null; getCount returns 0 in that case, so getTitleView is never asked for a title
        // from a null list.
        ArrayList<HttpResponse.DetectionReport> detectionList = detailData.detection_new;
        CommonNavigator commonNavigator = new CommonNavigator(ReportDetailNewActivity.this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        commonNavigator.setRightPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per entry of detection_new, in the same order as the groups built in
                // createDetailAdapter, which lets a tab's index double as a group index.
                if (detectionList == null) {
                    return 0;
                } else {
                    return detectionList.size();
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 3-pixel line in wrap-content mode, so the underline follows the width of the
                // title text instead of the whole tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(3);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each tab is a badge container wrapping the scaling title view. Normal and
                // selected colors are both black, so color alone does not mark the selected tab.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_10), 1,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_10), 1);
                titleView.setTextSize(14);
                titleView.setText(detectionList.get(index).position);
                // Scrolls the list to the header of group index. Group headers follow one item
                // placed ahead of them, and each expanded group adds its children after its
                // header, so the target is index + 1 + the child counts of the expanded groups
                // before it. Example: for index 2, where group 0 is expanded with 3 children and
                // group 1 is collapsed, offset is 3 and the target position is 2 + 1 + 3 = 6.
                titleView.setOnClickListener((v) -> {
                    ExpandableList expandableList = detailAdapter.getExpandableList();
                    // groups表示所有的一级条目们
                    List<? extends ExpandableGroup> groups = expandableList.groups;
                    // expandedGroupIndexes表示groupID为index的是否展开
                    boolean[] expandedGroupIndexes = expandableList.expandedGroupIndexes;
                    // 用来算偏移量
                    int offset = 0;
                    // 计算偏移量
                    for (int i = 0; i < index; i++) {
                        // expandedGroupIndexes is indexed the same way as the tabs, because both
                        // come from detection_new in order.
                        if (expandedGroupIndexes[i]) {
                            offset += groups.get(i).getItems().size();
                        }
                    }
                    // 目标位置 = 组序号 + 1 + 前面已展开组的子条目数
                    recyclerView.scrollToPosition(index + 1 + offset);
                    // A second scroll with offset 0 places the header at the top edge rather than
                    // anywhere on screen; the indicator is then told directly that this tab is
                    // selected and fully scrolled into place, which moves its underline there.
                    layoutManager.scrollToPositionWithOffset(index + 1 + offset, 0);
                    magicIndicator.onPageSelected(index);
                    magicIndicator.onPageScrolled(index, 0, 0);
                });
                badgeTitleView.setInnerPagerTitleView(titleView);
                // A badge is added only when problem_num is non-empty and not "0"; for example "3"
                // shows a badge reading 3, while "0" or null shows none.
                String problemNumStr = detectionList.get(index).problem_num;
                if (!TextUtils.isEmpty(problemNumStr) && !"0".equals(problemNumStr)) {
                    View problemNumView = LayoutInflater.from(getContext()).inflate(R.layout.item_report_problem_num_tips, null, false);
                    TextView problemNumTV = problemNumView.findViewById(R.id.tv_report_problem_num);
                    problemNumTV.setText(problemNumStr);
                    // The badge sits 6 pixels inside the right edge and 10 pixels above the top of
                    // the title content, and setAutoCancelBadge(false) keeps it visible after the
                    // tab is selected.
                    badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -6)); // 设置相对于内容的右边距
                    badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -10)); // 设置相对于内容上边距
                    badgeTitleView.setBadgeView(problemNumView); // 设置问题个数提示框（内容）
                    badgeTitleView.setAutoCancelBadge(false); // 选中后不自动取消提示
                }
                return badgeTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 根据服务器返回的detailData组装详情
     */
    public final void setupDelegateAdapter(HttpResponse.ReportDetailData detailData) {
        // Every call creates a fresh layout manager and root adapter, so a reload after
        // onActivityResult replaces the whole list rather than updating it.
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // createAdapters fills the summaryAdapter and detailAdapter fields that the add calls
        // below read, so it has to run first.
        createAdapters(detailData);
        createAbnormalAdapter(detailData);
        // The order summary, detail, abnormal sets the vertical order of the sections, and the
        // single summary item ahead of the detail groups is what the tab scroll's + 1 accounts
        // for.
        adapters.add(summaryAdapter);
        adapters.add(detailAdapter);
        adapters.add(abnormalAdapter);
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);

        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * One item with a 2-pixel divider and a 10dp bottom margin; the adapter also receives
     * reDetectionId, which may be null for a plain report.
     */
    public final void createAbnormalAdapter(HttpResponse.ReportDetailData detailData) {
        final LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        adapterConfig.setMarginBottom(DensityUtil.dpToPx(this, 10));
        abnormalAdapter = new ReportAbnormalAllAdapter(getContext() , adapterConfig , detailData , reDetectionId);
    }

    /**
     * Builds two parallel group lists from detection_new: onGroups holds each report's current
     * children (son) and offGroups holds its children from the original report (son_old_data).
     * Both wrap the same DetectionReport at the same index, which is why an index found in
     * onGroups is used to look up offGroups in the click handlers.
     */
    public final void createDetailAdapter(HttpResponse.ReportDetailData detailData){
        // Replaces the shared placeholder options on every build; every image grid bound
        // afterwards reads this field when it loads.
        placeholderOptions = new RequestOptions();
        placeholderOptions.placeholder(R.mipmap.icon_quesheng_bg);

        BaseLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);

        ArrayList<ExpandableGroup> onGroups = new ArrayList<>();
        ArrayList<ExpandableGroup> offGroups = new ArrayList<>();

        for (int i = 0; i < detailData.detection_new.size(); i++) {
            HttpResponse.DetectionReport detectionReport = detailData.detection_new.get(i);
            ArrayList<HttpResponse.DetestionReportSon> son = detectionReport.son;
            ReportDetailNewGroup group = new ReportDetailNewGroup("", son);
            group.setDetectionReport(detectionReport);
            onGroups.add(group);
        }

        for (int i = 0; i < detailData.detection_new.size(); i++) {
            HttpResponse.DetectionReport detectionReport = detailData.detection_new.get(i);
            ArrayList<HttpResponse.DetestionReportSon> son_old_data = detectionReport.son_old_data;
            ReportDetailNewGroup group = new ReportDetailNewGroup("", son_old_data);
            group.setDetectionReport(detectionReport);
            offGroups.add(group);
        }

        // The anonymous subclass takes over how groups and children are bound and keeps the click
        // handlers and image helpers they need.
        detailAdapter = new ReportDetailAdapter(this  , onGroups , 1 , adapterConfig , 0){
            // Taken from the first group header bound and reused to reset the title and count
            // colors on recycled headers that a diff group had turned red.
            private ColorStateList defaultTitleColors;
            private ColorStateList defaultCountColors;
            @Override
            public void onBindChildViewHolder(ReportDetailAdapter.ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
                super.onBindChildViewHolder(holder, flatPosition, group, childIndex);

                // A child row shows its own position as text, the positions of its own children as
                // labels, and one shared image grid. Pictures are gathered across all children,
                // and empty values are skipped. Example: children with pictures [a, ""] and [b]
                // give a grid of [a, b].
                HttpResponse.DetestionReportSon detestionReportSon = (HttpResponse.DetestionReportSon) group.getItems().get(childIndex);
                holder.descText.setText(detestionReportSon.position);

                // 这个组件的图片是每个三级下面的所有四级的图片汇总在一块儿
                ArrayList<HttpResponse.DetestionReportSonSon> sonList = detestionReportSon.son;
                ArrayList<Pic> picList = new ArrayList<>();
                if (sonList!=null&&sonList.size()>0){
                    // positions 得到应该转换为标签的数据（第四级元素的title，或者最后一级的title）
                    List<String> positions = new ArrayList<>();
                    for (HttpResponse.DetestionReportSonSon detestionReportSonSon : sonList) {
                        String position = detestionReportSonSon.position;
                        positions.add(position);
                        // 放到一个list，统一加载
                        ArrayList<Pic> pic = detestionReportSonSon.pic;
                        if (pic!=null){
                            for (Pic picItem : pic) {
                                if (!TextUtils.isEmpty(picItem.getValue())){
                                    picList.add(picItem);
                                }
                            }
                        }
                    }
                    holder.labels.setLabels(positions);
                }

                // The inner grid is rebuilt on every bind: 4 columns, 6-pixel gaps, no auto
                // expand. Nested scrolling is off so the grid moves with the outer list, and at
                // most 10 views of type 0 are pooled.
                if (picList.size() > 0) {
                    holder.imageList.setVisibility(View.VISIBLE);
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(ReportDetailNewActivity.this);
                    holder.imageList.setLayoutManager(layoutManager);
                    holder.imageList.setNestedScrollingEnabled(false);
                    holder.imageList.setHasFixedSize(true);
                    RecyclerView.RecycledViewPool viewPool = holder.imageList.getRecycledViewPool();
                    viewPool.setMaxRecycledViews(0, 10);
                    GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(4);
                    gridLayoutConfig.setPadding(9, 10, 9, 14);
                    gridLayoutConfig.setAutoExpand(false);
                    gridLayoutConfig.setVGap(6);
                    gridLayoutConfig.setHGap(6);

                    // Loads each picture with Glide using the shared placeholder options. A tap
                    // opens CarImageActivity with type "5" and a positionTitle taken from the URL.
                    GridPicLayoutAdapter adapterSon = new GridPicLayoutAdapter(ReportDetailNewActivity.this, carId, gridLayoutConfig, picList) {
                        @Override
                        public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);

                            Pic object = picList.get(position);
                            if (object != null) {
                                RequestManager builder = Glide.with(ReportDetailNewActivity.this);
                                builder.setDefaultRequestOptions(placeholderOptions);
                                builder.load(object.getValue()).into(holder.imageView);
                            }

                            // The tap handler reads picList again at click time using the bound
                            // position, and shows "暂无图片" when that entry is null or has an empty
                            // value.
                            holder.itemView.setOnClickListener((v) -> {
                                Pic postionPic = picList.get(position);
                                if (postionPic != null && !TextUtils.isEmpty(postionPic.getValue())) {
                                    String picValue = postionPic.getValue();
                                    // 跳转展示图片
                                    Intent intent = new Intent(ReportDetailNewActivity.this, CarImageActivity.class);
                                    intent.putExtra("car_id", carId);
                                    intent.putExtra("type", "5");
                                    // 首先根据名字初始化父组件应该显示的名字positionTitle
                                    if (!StringUtil.isNotEmpty(picValue)) {
                                        ToastUtil.showToast(ReportDetailNewActivity.this, "图片不存在");
                                        return;
                                    } else {
                                        // positionTitle is the part of the URL before the
                                        // "?OSSAccessKeyId" query; for
                                        // "a.jpg?OSSAccessKeyId=k&x=y" it is "a.jpg". A value with
                                        // no such query is kept whole. If the value is only the
                                        // marker, split returns an empty array and the guard keeps
                                        // the full value.
                                        String[] split = picValue.split("\\?OSSAccessKeyId");
                                        String positionTitle = picValue;
                                        if (split.length > 0) {
                                            positionTitle = split[0];
                                        }
                                        intent.putExtra("positionTitle", positionTitle);
                                    }
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(ReportDetailNewActivity.this, "暂无图片");
                                }
                            });
                        }
                    };
                    // Each holder gets its own root adapter, holding only this grid.
                    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
                    adapters.add(adapterSon);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                    delegateAdapter.setAdapters(adapters);
                    holder.imageList.setAdapter(delegateAdapter);
                } else {
                    // Hiding the grid stops a recycled holder from showing the previous group's
                    // pictures.
                    holder.imageList.setVisibility(View.GONE);
                }
            }

            @Override
            @SuppressLint({"CheckResult", "SetTextI18n", "UseCompatLoadingForDrawables"})
            public void onBindGroupViewHolder(final ReportDetailAdapter.GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
                super.onBindGroupViewHolder(holder, flatPosition, group);
                if (defaultTitleColors == null) {
                    defaultTitleColors = holder.titleText.getTextColors();
                    defaultCountColors = holder.countText.getTextColors();
                }
                ReportDetailNewGroup reportDetailNewGroup = (ReportDetailNewGroup) group;
                HttpResponse.DetectionReport reportDetectionReport = reportDetailNewGroup.getDetectionReport();

                if (group.isChose()) {
                    holder.arrowIcon.setImageResource(R.mipmap.icon_shouqi_shang2);
                } else {
                    holder.arrowIcon.setImageResource(R.mipmap.icon_xiala_xia2);
                }
                holder.setListener(new ReportDetailAdapter.GroupContentViewHolder.ExpandListener() {
                    @Override
                    public void onCollapse() {
                        holder.arrowIcon.setImageResource(R.mipmap.icon_xiala_xia2);
                        group.setChose(false);
                    }

                    @Override
                    public void onExpand() {
                        holder.arrowIcon.setImageResource(R.mipmap.icon_shouqi_shang2);
                        group.setChose(true);
                    }
                });

                // Only groups that report problems show the expand arrow.
                if (!TextUtils.isEmpty(reportDetectionReport.problem_num) && !"0".equals(reportDetectionReport.problem_num)) {
                    holder.arrowIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.arrowIcon.setVisibility(View.GONE);
                }

                // For the 骨架 group, a title marked is_diff "1" turns red with a warning icon and
                // opens the original report for this group when tapped.
                if ("骨架".equals(reportDetectionReport.position)) {
                    holder.detailLayout.setVisibility(View.VISIBLE);
                    holder.titleText.setText(reportDetectionReport.position);
                    // 初始化顶部标题文字显示
                    holder.titleText.setText(reportDetectionReport.position);
                    // 如果原检测报告对应条目有差异，显示一个感叹号提示
                    if ("1".equals(reportDetailNewGroup.getDetectionReport().is_diff)) {
                        holder.titleText.setTextColor(Color.parseColor("#FF4444"));
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_abnormal, 0);
                        holder.titleText.setOnClickListener((v) -> {
                            // The group's index in onGroups is passed as the index into offGroups.
                            onFrameReportClick(offGroups,groupIndexOf(group),v);
                        });
                    } else {
                        // Restoring the color and removing the click matters because the header
                        // may be a recycled view that was bound to a diff group before.
                        holder.titleText.setTextColor(defaultTitleColors);
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.titleText.setOnClickListener(null);
                        holder.titleText.setClickable(false);
                    }

                    // 第一行标签
                    holder.firstTagLayout.setVisibility(View.VISIBLE);
                    // Both tag rows are shown, with four tags whose icons are tinted with the
                    // car-part colors.
                    holder.secondTagLayout.setVisibility(View.VISIBLE);

                    holder.tagText1.setText("普通喷漆");
                    holder.tagText2.setText("可见伤");
                    holder.tagText3.setText("钣金修复");
                    holder.tagText4.setText("更换");

                    tintImage(R.color.car_part_repair_color, holder.tagIcon1);
                    tintImage(R.color.car_part_essential_color, holder.tagIcon2);
                    tintImage(R.color.car_part_abrasion_color, holder.tagIcon3);
                    tintImage(R.color.car_part_scratch_color, holder.tagIcon4);

                    // 动态绘制覆盖在骨架图上的箭头
                    Drawable frontDrawable = getResources().getDrawable(R.drawable.car_skeleton);
                    // Draws a marker on the skeleton image for each child flagged is_necessary
                    // "1", at its coordinate_x and coordinate_y and in a color chosen from
                    // color_type. This runs on the main thread, and each coordinate must parse as
                    // a float, since nothing here catches a NumberFormatException.
                    Drawable outlineDrawable = frontDrawable;
                    for (int i = 0; i < reportDetectionReport.son.size(); i++) {
                        HttpResponse.DetestionReportSon son = reportDetectionReport.son.get(i);
                        if (son != null) {
                            if ("1".equals(son.is_necessary)) {
                                outlineDrawable = DrawableUtil.overlayMarker(getContext(), outlineDrawable,
                                        Float.parseFloat(son.coordinate_x), Float.parseFloat(son.coordinate_y),
                                        DrawableUtil.getOutlineColor(getContext(), son.color_type));
                            }
                        }
                    }
                    holder.titleIcon.setImageDrawable(outlineDrawable);
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.dateText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);

                    // With problems, the count reads like "2项异常" with the red arrow and the remark
                    // reads "共15项"; without problems, the count alone reads "共15项" and the remark
                    // is hidden. The example uses problem_num "2" and total_num "15".
                    if (!TextUtils.isEmpty(reportDetectionReport.problem_num) && !"0".equals(reportDetectionReport.problem_num)) {
                        holder.countText.setText(reportDetectionReport.problem_num + "项异常");
                        holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right2, 0);
                        holder.remarkText.setVisibility(View.VISIBLE);
                        holder.remarkText.setText("共" + reportDetectionReport.total_num + "项");
                        holder.remarkText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right, 0);
                    } else {
                        holder.countText.setText("共" + reportDetectionReport.total_num + "项");
                        holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right, 0);
                        holder.remarkText.setVisibility(View.GONE);
                    }
                } else if ("内饰".equals(reportDetectionReport.position)) {
                    holder.detailLayout.setVisibility(View.VISIBLE);
                    holder.titleText.setText(reportDetectionReport.position);
                    // 初始化顶部标题文字显示
                    holder.titleText.setText(reportDetectionReport.position);
                    // 如果原检测报告对应条目有差异，显示一个感叹号提示
                    if ("1".equals(reportDetailNewGroup.getDetectionReport().is_diff)) {
                        holder.titleText.setTextColor(Color.parseColor("#FF4444"));
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_abnormal, 0);
                        holder.titleText.setOnClickListener((v) -> {
                            onInteriorReportClick(offGroups,groupIndexOf(group),v);
                        });
                    } else {
                        holder.titleText.setTextColor(defaultTitleColors);
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.titleText.setOnClickListener(null);
                        holder.titleText.setClickable(false);
                    }

                    // 第一行标签
                    holder.firstTagLayout.setVisibility(View.VISIBLE);
                    // Hiding the second row matters because a recycled header may have shown it
                    // for the 骨架 or 外观 group.
                    holder.secondTagLayout.setVisibility(View.GONE);

                    holder.tagText1.setText("需修复");
                    holder.tagText2.setText("事故损伤");

                    tintImage(R.color.interior_tag_color1, holder.tagIcon1);
                    tintImage(R.color.interior_tag_color2, holder.tagIcon2);

                    // 动态绘制覆盖在内饰图上的箭头
                    Drawable frontDrawable = getResources().getDrawable(R.drawable.car_interior);
                    Drawable outlineDrawable = frontDrawable;
                    for (int i = 0; i < reportDetectionReport.son.size(); i++) {
                        HttpResponse.DetestionReportSon son = reportDetectionReport.son.get(i);
                        if (son != null) {
                            if ("1".equals(son.is_necessary)) {
                                outlineDrawable = DrawableUtil.overlayMarker(getContext(), outlineDrawable,
                                        Float.parseFloat(son.coordinate_x), Float.parseFloat(son.coordinate_y),
                                        DrawableUtil.getInteriorColor(getContext(), son.color_type));
                            }
                        }
                    }
                    holder.titleIcon.setImageDrawable(outlineDrawable);
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.dateText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(reportDetectionReport.problem_num) && !"0".equals(reportDetectionReport.problem_num)) {
                        holder.countText.setText(reportDetectionReport.problem_num + "项异常");
                        holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right2, 0);
                        holder.remarkText.setVisibility(View.VISIBLE);
                        holder.remarkText.setText("共" + reportDetectionReport.total_num + "项");
                        holder.remarkText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right, 0);
                    } else {
                        holder.countText.setText("共" + reportDetectionReport.total_num + "项");
                        holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right, 0);
                        holder.remarkText.setVisibility(View.GONE);
                    }
                } else if ("外观".equals(reportDetectionReport.position)) { // 外观
                    holder.detailLayout.setVisibility(View.VISIBLE);
                    holder.titleText.setText(reportDetectionReport.position);
                    // 如果原检测报告对应条目有差异，显示一个感叹号提示
                    if ("1".equals(reportDetailNewGroup.getDetectionReport().is_diff)) {
                        holder.titleText.setTextColor(Color.parseColor("#FF4444"));
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_abnormal, 0);
                        holder.titleText.setOnClickListener((v) -> {
                            onExteriorReportClick(offGroups,groupIndexOf(group),v);
                        });
                    } else {
                        holder.titleText.setTextColor(defaultTitleColors);
                        holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.titleText.setOnClickListener(null);
                        holder.titleText.setClickable(false);
                    }
                    holder.firstTagLayout.setVisibility(View.VISIBLE);
                    holder.secondTagLayout.setVisibility(View.VISIBLE);

                    holder.tagText1.setText("普通喷漆");
                    holder.tagText2.setText("可见伤");
                    holder.tagText3.setText("钣金修复");
                    holder.tagText4.setText("更换");

                    tintImage(R.color.carPartTagColor1, holder.tagIcon1);
                    tintImage(R.color.carPartTagColor2, holder.tagIcon2);
                    tintImage(R.color.carPartTagColor3, holder.tagIcon3);
                    tintImage(R.color.carPartTagColor4, holder.tagIcon4);

                    // ************* 需在子线程处理这部分业务，操作完再更新view
                    disposables.add(Observable
                            .just(1)
                            .map((markEvent) -> loadMarkedImage(reportDetectionReport, markEvent))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((drawable) -> {
                                holder.titleIcon.setImageDrawable(drawable);
                            }, Throwable::printStackTrace));


                    holder.countText.setVisibility(View.VISIBLE);
                    holder.dateText.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(reportDetectionReport.problem_num) && !"0".equals(reportDetectionReport.problem_num)) {
                        holder.countText.setText(reportDetectionReport.problem_num + "项异常");
                        holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right2, 0);
                        holder.remarkText.setVisibility(View.VISIBLE);
                        holder.remarkText.setText("共" + reportDetectionReport.total_num + "项");
                        holder.remarkText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right, 0);
                    } else {
                        holder.countText.setText("共" + reportDetectionReport.total_num + "项");
                        holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right, 0);
                        holder.remarkText.setVisibility(View.GONE);
                    }
                } else { // 骨架、内饰、外观之外的所有项
                    holder.detailLayout.setVisibility(View.GONE);
                    holder.remarkText.setVisibility(View.GONE);
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.VISIBLE);

                    holder.countText.setText(reportDetectionReport.position);
                    // The diff marking and the original-report click are placed on countText here,
                    // because in this layout it holds the group name.
                    if ("1".equals(reportDetailNewGroup.getDetectionReport().is_diff)) {
                        holder.countText.setTextColor(Color.parseColor("#FF4444"));
                        holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_abnormal, 0);
                        holder.countText.setOnClickListener((v) -> {
                            onOtherReportClick(offGroups,groupIndexOf(group),v);
                        });
                    } else {
                        holder.countText.setTextColor(defaultCountColors);
                        holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.countText.setOnClickListener(null);
                        holder.countText.setClickable(false);
                    }
                    holder.statusText.setText("共" + reportDetectionReport.total_num + "项");
                    holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right, 0);

                    if (!TextUtils.isEmpty(reportDetectionReport.problem_num) && !"0".equals(reportDetectionReport.problem_num)) {
                        holder.dateText.setVisibility(View.VISIBLE);
                        holder.dateText.setText(reportDetectionReport.problem_num + "项异常");
                        holder.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right2, 0);
                    } else {
                        holder.dateText.setVisibility(View.GONE);
                    }
                }
            }

            // 查找一级条目在onGroups中的序号
            private int groupIndexOf(ExpandableGroup target) {
                for (int i = 0; i < onGroups.size(); i++) {
                    if (onGroups.get(i) == target) {
                        return i;
                    }
                }
                return -1;
            }

            // group 的 titledrawableicon 需要根据标志位置更新
            private Drawable loadMarkedImage(HttpResponse.DetectionReport reportDetectionReport , Integer markEvent){
                // 在外观图上叠加各部位的标记
                Drawable frontDrawable = getResources().getDrawable(R.drawable.car_frame);
                Drawable outlineDrawable = frontDrawable;
                for (int i = 0; i < reportDetectionReport.son.size(); i++) {
                    HttpResponse.DetestionReportSon son = reportDetectionReport.son.get(i);
                    if ("1".equals(son.is_necessary)) {
                        try {
                            if ("0".equals(son.is_point)) {
                                // 加载对应部位的图片，染色后与当前图片合并
                                Drawable partDrawable = DrawableUtil.loadCarDrawable(getContext() , "car_"+son.id);
                                partDrawable.setColorFilter(DrawableUtil.getPicColor(getContext() , son.color_type), PorterDuff.Mode.SRC_IN);
                                outlineDrawable = DrawableUtil.mergeDrawables(getContext() , outlineDrawable , partDrawable);
                            } else{
                                outlineDrawable = DrawableUtil.overlayMarker(getContext(), outlineDrawable,
                                        Float.parseFloat(son.coordinate_x), Float.parseFloat(son.coordinate_y),
                                        DrawableUtil.getPicColor(getContext() , son.color_type)
                                );
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return outlineDrawable;
            }

            // 设置其他条目的原检测报告点击事件
            private void onOtherReportClick(ArrayList<ExpandableGroup> offgroups,int index,View v){
                if (offgroups.get(index)!=null && ((ReportDetailNewGroup) offgroups.get(index)).getDetectionReport().son_old_data!=null
                        && ((ReportDetailNewGroup) offgroups.get(index)).getDetectionReport().son_old_data.size()>0){
                    ReportDetailNewGroup childOff = (ReportDetailNewGroup) offgroups.get(index);
                    ArrayList<ExpandableGroup> offlist = new ArrayList<>();
                    if (childOff!=null){
                        offlist.add(childOff);
                        new ReportDialog.ReportDialogBuilder(ReportDetailNewActivity.this, offlist , 2).createDialog().show();
                    }else {
                        ToastUtil.showWarningToast(ReportDetailNewActivity.this,"原检测报告中此处无异常");
                    }
                }else {
                    ToastUtil.showWarningToast(ReportDetailNewActivity.this,"原检测报告中此处无异常");
                }

            }

            // 设置骨架的原检测报告点击事件
            private void onFrameReportClick(ArrayList<ExpandableGroup> offgroups,int index,View v){
                // Unlike the other three handlers, this one also accepts a null offgroups, and
                // treats it as having no data.
                if (offgroups!=null && offgroups.get(index)!=null && ((ReportDetailNewGroup) offgroups.get(index)).getDetectionReport().son_old_data!=null
                        && ((ReportDetailNewGroup) offgroups.get(index)).getDetectionReport().son_old_data.size()>0){
                    ReportDetailNewGroup childOff = (ReportDetailNewGroup) offgroups.get(index);
                    ArrayList<ExpandableGroup> offlist = new ArrayList<>();
                    if (childOff!=null){
                        offlist.add(childOff);
                        new ReportDialog.ReportDialogBuilder(ReportDetailNewActivity.this, offlist , 2).createDialog().show();
                    }else {
                        ToastUtil.showWarningToast(ReportDetailNewActivity.this,"原检测报告中此处无异常");
                    }
                }else {
                    ToastUtil.showWarningToast(ReportDetailNewActivity.this,"原检测报告中此处无异常");
                }

            }

            // 设置内饰的原检测报告点击事件
            private void onInteriorReportClick(ArrayList<ExpandableGroup> offgroups,int index,View v){
                if (offgroups.get(index)!=null && ((ReportDetailNewGroup) offgroups.get(index)).getDetectionReport().son_old_data!=null
                        && ((ReportDetailNewGroup) offgroups.get(index)).getDetectionReport().son_old_data.size()>0){
                    ReportDetailNewGroup childOff = (ReportDetailNewGroup) offgroups.get(index);
                    ArrayList<ExpandableGroup> offlist = new ArrayList<>();
                    if (childOff!=null){
                        offlist.add(childOff);
                        new ReportDialog.ReportDialogBuilder(ReportDetailNewActivity.this, offlist , 2).createDialog().show();
                    }else {
                        ToastUtil.showWarningToast(ReportDetailNewActivity.this,"原检测报告中此处无异常");
                    }
                }else {
                    ToastUtil.showWarningToast(ReportDetailNewActivity.this,"原检测报告中此处无异常");
                }

            }

            // 设置外观的原检测报告点击事件
            private void onExteriorReportClick(ArrayList<ExpandableGroup> offgroups,int index,View v){
                if (offgroups.get(index)!=null && ((ReportDetailNewGroup) offgroups.get(index)).getDetectionReport().son_old_data!=null
                        && ((ReportDetailNewGroup) offgroups.get(index)).getDetectionReport().son_old_data.size()>0){
                    ReportDetailNewGroup childOff = (ReportDetailNewGroup) offgroups.get(index);
                    ArrayList<ExpandableGroup> offlist = new ArrayList<>();
                    if (childOff!=null){
                        offlist.add(childOff);
                        new ReportDialog.ReportDialogBuilder(ReportDetailNewActivity.this, offlist , 2).createDialog().show();
                    }else {
                        ToastUtil.showWarningToast(ReportDetailNewActivity.this,"原检测报告中此处无异常");
                    }
                }else {
                    ToastUtil.showWarningToast(ReportDetailNewActivity.this,"原检测报告中此处无异常");
                }

            }

            // 给某个标志染色
            public void tintImage(int color, ImageView imageView) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_mark_pic1);
                LightingColorFilter lightingColorFilter = new LightingColorFilter(0, getResources().getColor(color));
                drawable.setColorFilter(lightingColorFilter);
                imageView.setImageDrawable(drawable);
            }
        };
    }

    /**
     * 创建概要部分的adapter
     */
    public final void createSummaryAdapter(HttpResponse.ReportDetailData detailData){
        final LinearLayoutHelper summaryConfig = new LinearLayoutHelper();
        summaryConfig.setItemCount(1);
        summaryConfig.setDividerHeight(2);
        summaryConfig.setMarginBottom(DensityUtil.dpToPx(this, 10));
        summaryAdapter = new ReportDetailSummaryAdapter(this, summaryConfig, detailData.summary, true , detectionId , detailData.re_detection_info);
    }
    /**
     * 根据各个部分的item内容，创建对应的adapter
     */
    public final void createAdapters(HttpResponse.ReportDetailData detailData) {
        if (detailData==null){
            return;
        }
        createSummaryAdapter(detailData);
        createDetailAdapter(detailData);
    }

    /**
     * 展示检测报告单
     */
    public final void showReportData(HttpResponse.ReportDetailData data) {
        if (StringUtil.isNotEmpty(reDetectionId)){
            if(StringUtil.isNotEmpty(data.is_show_accept) && "1".equals(data.is_show_accept)){
                acceptLayout.setVisibility(View.VISIBLE);
            }else{
                acceptLayout.setVisibility(View.GONE);
            }
        }
        if ("5".equals(data.detection_type)) {
            initNavigator(data);
            setupDelegateAdapter(data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1 && data!=null){
            // 判断来自哪个页面，返回
            Serializable fromPage = getIntent().getSerializableExtra("fromPage");
            if (fromPage!=null){
                Intent intent = new Intent(ReportDetailNewActivity.this , (Class<?>) fromPage);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除目标页面之上的所有页面
                startActivity(intent);
                finish();
            }else {
                requestDetail();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail_all);
        titleView = findViewById(R.id.report_detail_title);
        recheckButton = findViewById(R.id.ac_btn_report_detail_recheck_reject_0);
        acceptButton = findViewById(R.id.ac_btn_report_detail_accept_0);
        acceptLayout=findViewById(R.id.set_accept_ll);
        recyclerView=findViewById(R.id.report_detail_recyclerView);
        magicIndicator=findViewById(R.id.report_detail_top_tabs);

        carId = getIntent().getStringExtra("car_id");
        getIntent().getStringExtra("vin");
        detectionId = getIntent().getStringExtra("detection_id");
        reDetectionId = getIntent().getStringExtra("re_detection_id");
        carOrderId = getIntent().getStringExtra("car_order_id");
        reportType = getIntent().getStringExtra("type");
        isReDetection = getIntent().getStringExtra("is_re_detection");
        // report_name, when given, replaces the default title "检测报告详情".
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("report_name"))){
            titleView.setText(getIntent().getStringExtra("report_name"));
        }else{
            titleView.setText("检测报告详情");
        }
        if (TextUtils.isEmpty(carId)) {
            ToastUtil.showWarningToast(this, "缺少必要参数");
        } else {
            requestDetail();
            setupClickListeners();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending image subscriptions stops them from delivering to views of a
        // destroyed activity.
        disposables.clear();
        // 需要手动回收
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }
    }

    @Override
    public void onAcceptResult(int code, Object object) {
        DialogUtils.dismissLoadingDialog();
        if (code != 200) {
            DialogUtils.dismissLoadingDialog();
            ToastUtil.showErrorToast(this, object.toString());
        }else {
            try {
                JSONObject jsonResult = new JSONObject(object.toString());
                acceptLayout.setVisibility(View.GONE);
                ToastUtil.showWarningToast(this, jsonResult.getString("msg"));
                AnalyticsLogger.logEventWithParam("ddddddddddd" ,"onAcceptReDetection"+jsonResult.toString());
            } catch (Exception e) {
                ToastUtil.showFailToast(this, "数据有误");
            }
        }
    }


}

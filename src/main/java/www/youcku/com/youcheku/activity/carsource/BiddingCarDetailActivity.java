/*
 * Shows one auctioned car and keeps its bid state live. An auction id from the launch intent or a
 * VIEW link drives loadCacheData. It binds the LitePal row cached under that id or, with no row,
 * asks the server, and showCarDetail binds a server answer and writes it back to the cache.
 * handleBidDetail stores the auction record and calls bindCarInfo, which casts the car info by
 * detail type and stacks vlayout sub-adapters into one DelegateAdapter; a scroll-linked tab strip
 * jumps between its sections. refreshAuctionUi turns the shared auction record into price,
 * countdown, fee and button views, and runs again whenever timed-auction answers or EventBus
 * pushes change that record.
 */
package www.youcku.com.youcheku.activity.carsource;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;

import okhttp3.WebSocket;

import unnamed.PriorityTask;
import unnamed.Analytics;
import unnamed.PriceTextAnimator;
import unnamed.DensityUtil;
import unnamed.CarDetailView;
import unnamed.CarDetailPresenter;
import unnamed.TaskExecutor;
import unnamed.WxShareHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.PriceFormatUtils;
import unnamed.ToastUtil;
import unnamed.AnalyticsLogger;
import unnamed.NetworkUtil;
import unnamed.StringUtil;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.WelcomeActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarInfoLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarLightSpotAdapter;
import www.youcku.com.youcheku.adapter.CarReportLayoutAdapter;
import www.youcku.com.youcheku.adapter.ReportDescribeAdapter;
import www.youcku.com.youcheku.adapter.ReportSummaryAdapter;
import www.youcku.com.youcheku.adapter.ReportSummaryToAdapter;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.adapter.carsource.BidCarDetailOwnershipLayoutAdapter;
import www.youcku.com.youcheku.adapter.carsource.CarConfigurationAdapter;
import www.youcku.com.youcheku.adapter.carsource.ReportItemAdapter;
import www.youcku.com.youcheku.adapter.carsource.ReportModelAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.AcutionBean;
import www.youcku.com.youcheku.bean.AuctionInfoBean;
import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.BidCarDetailBean;
import www.youcku.com.youcheku.bean.CacheBean;
import www.youcku.com.youcheku.bean.CarBasicConigBean;
import www.youcku.com.youcheku.bean.CarDetailBeanType2;
import www.youcku.com.youcheku.bean.CarDetailBeanType3;
import www.youcku.com.youcheku.bean.CarDetailBeanType4;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.EvConfig;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.LightSpotBean;
import www.youcku.com.youcheku.bean.OfferPriceDataBean;
import www.youcku.com.youcheku.bean.ReportDetailGroup;
import www.youcku.com.youcheku.bean.ReportSummaryDescribeBean;
import www.youcku.com.youcheku.fragment.carsource.CarDetaiImgFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.service.SocketService;
import www.youcku.com.youcheku.view.MaxRecyclerView;

/**
 * Acts as the presenter's CarDetailView, so each network answer comes back through one of the
 * show* callbacks below. Fields are shared between those callbacks and the EventBus subscribers,
 * which are all declared with ThreadMode.MAIN; the TaskExecutor blocks in loadCacheData,
 * refreshDetailEven and showCarDetail run off the main thread and touch the same fields.
 */
public class BiddingCarDetailActivity extends MVPBaseActivity<CarDetailView, CarDetailPresenter> implements CarDetailView, View.OnClickListener {


    private final ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue());
    private NestedScrollView scrollView;
    private MaxRecyclerView recyclerView;
    private MagicIndicator tabIndicator;
    private ImageView backButton;
    private RelativeLayout titleLayout;
    private TextView bidButton, detailButton;
    private TextView callButton, followButton;
    private ImageView shareButton, freeChargeIcon;
    private TextView detectionLevelText;
    private TextView typeText, typeNameText;
    private LinearLayout modeLayout;
    private TextView priceLabel, priceText;
    private TextView serviceFeeHint, serviceFeeText;
    private TextView myPriceText;
    private TextView resavePriceText;
    private LinearLayout handPriceLayout;
    private TextView handPriceText;
    private TextView startTimeText;
    private CountdownView countdownView;
    private TextView statusText;
    private TextView regDateText;
    private TextView mileageText;
    private TextView emissionText;
    private TextView usageText;
    private TextView reservePriceText;
    private TextView refreshButton;
    private TextView secondRefreshButton;
    private ViewPager viewPager;
    private MagicIndicator pagerIndicator;
    private TabFragmentPagerAdapter tabAdapter;
    /**
     * Guard for refreshDetailEven. A push sets it when its check starts, and it stays set while a
     * reload that check started is in flight. It is cleared when the check needs no reload, when
     * showCarDetail has written the cache, or when the detail request fails.
     */
    private boolean isUpdating;
    /**
     * Becomes 1 when the screen was opened by a VIEW link; onBackClicked then starts
     * WelcomeActivity before finishing.
     */
    private int sourceType = 0;
    /**
     * Follow state shown on followButton. bindCarInfo can only set it to true (car_follow 1);
     * showError flips it after a follow request answers with 200.
     */
    private boolean isFollowed;
    /**
     * Seller phone number stored by showCarInfo. callSeller and onRequestPermissionsResult dial
     * it, and it is null until that answer arrives.
     */
    private String tel;
    /**
     * The detail type as text, set in bindCarInfo; "6" sends the report footer to
     * ReportDetailSixthActivity instead of the new report screen.
     */
    private String carType;
    /**
     * Taken from auction_info.car_id in handleBidDetail. The phone request, share targets, report
     * intents and page analytics read it, so onResume's analytics call on the first resume sees
     * null.
     */
    private String carId;

    /**
     * Builds the highlights section. bindCarInfo adds it only when hl_config_arr is non-empty, and
     * the same test adds the 亮点 tab in setupTabNavigator.
     */
    private CarLightSpotAdapter createLightSpotAdapter(List<LightSpotBean> lightSpotBeanList) {
        CarLightSpotAdapter lightSpotAdapter = new CarLightSpotAdapter(this);
        lightSpotAdapter.updateSpots(lightSpotBeanList);
        return lightSpotAdapter;
    }

    /**
     * Turns the flat configuration bean into titled groups for CarConfigurationAdapter: basic,
     * engine, an optional electric-motor group, chassis, safety, exterior and interior. Plain rows
     * use the two-argument ChildText with the raw value. Four-argument rows carry a path appended
     * to a fixed prefix; when one row covers two features, the two prefixed paths are joined by
     * '#' and the third argument is true. The new adapter replaces any earlier one, and its item
     * listener is openCarConfigDetail.
     */
    private void bindBasicConfig(final CarBasicConigBean basicConigBean) {

        ArrayList<GroupText> reportDetailGroupList = new ArrayList<>();

        ArrayList<ChildText> childTextList = new ArrayList<>();

        //基本参数
        childTextList.add(new ChildText("厂商", basicConigBean.getFactory_name()));
        childTextList.add(new ChildText("产地", basicConigBean.getProduced_place()));
        childTextList.add(new ChildText("发动机", basicConigBean.getEngine()));
        childTextList.add(new ChildText("变速箱", basicConigBean.getGear_box()));
        childTextList.add(new ChildText("车身结构", basicConigBean.getBody_structure()));
        childTextList.add(new ChildText("车体结构", basicConigBean.getCar_boty_type()));
        // Joined as length*width*height, so 4800, 1850 and 1450 give "4800*1850*1450(mm)"; string
        // concatenation prints a null part as "null".
        childTextList.add(new ChildText("长*宽*高(mm)", basicConigBean.getLength() + "*" + basicConigBean.getWidth() + "*" + basicConigBean.getHeight() + "(mm)"));
        childTextList.add(new ChildText("轴距(mm)", basicConigBean.getWheelbase() + "mm"));
        childTextList.add(new ChildText("行李箱容量(L)", basicConigBean.getTrunk_volume() + "L"));
        childTextList.add(new ChildText("整备质量(kg)", basicConigBean.getWeight() + "kg"));
        reportDetailGroupList.add(new GroupText("基本参数", childTextList));

        //发动机参数

        childTextList = new ArrayList<>();
        childTextList.add(new ChildText("排量(L)", basicConigBean.getEmission()));
        childTextList.add(new ChildText("进气形式", basicConigBean.getIntake()));
        // Prefixes "L" to the cylinder count, so 4 shows as "L4".
        childTextList.add(new ChildText("气缸", ("L" + basicConigBean.getCylinders())));
        childTextList.add(new ChildText("配置机构", basicConigBean.getAdmission_gear()));
        childTextList.add(new ChildText("最大马力(ps)", basicConigBean.getMax_ps()));
        childTextList.add(new ChildText("最大扭矩(N*m)", basicConigBean.getMax_nm()));
        childTextList.add(new ChildText("燃料类型", basicConigBean.getFuel()));
        childTextList.add(new ChildText("燃油编号", basicConigBean.getFuel_grade()));
        childTextList.add(new ChildText("供油方式", basicConigBean.getFuel_supply_system()));
        childTextList.add(new ChildText("排放标准", basicConigBean.getEnvironmental_standards()));
        reportDetailGroupList.add(new GroupText("发动机参数", childTextList));

        //电动机参数
        childTextList = new ArrayList<>();
        // The electric fields are read only when config_ev exists; otherwise the list stays empty.
        EvConfig evConfig = basicConigBean.getConfig_ev();
        if (evConfig != null) {
            childTextList.add(new ChildText("电机类型", evConfig.getEe_type()));
            childTextList.add(new ChildText("电机总功率(KW)", evConfig.getEe_total_power()));
            childTextList.add(new ChildText("电机总扭矩(N*m)", evConfig.getEe_total_torque()));
            childTextList.add(new ChildText("前电动机最大功率(KW)", evConfig.getEe_front_max_kw()));
            childTextList.add(new ChildText("前电动机最大扭矩(N*m)", evConfig.getEe_front_max_nm()));
            childTextList.add(new ChildText("后电动机最大功率(KW)", evConfig.getEe_after_max_kw()));
            childTextList.add(new ChildText("后电动机最大扭矩(N*m)", evConfig.getEe_after_max_nm()));
            childTextList.add(new ChildText("系统综合功率(KW)", evConfig.getEe_system_integrated_kw()));
            childTextList.add(new ChildText("系统综合扭矩(N*m)", evConfig.getEe_system_integrated_nm()));
            childTextList.add(new ChildText("驱动电机数", evConfig.getEe_driving_number()));
            childTextList.add(new ChildText("电机布局", evConfig.getEe_layout()));
            childTextList.add(new ChildText("电池类型", evConfig.getEe_battery_type()));
            childTextList.add(new ChildText("工信部纯电动续航里程(km)", evConfig.getEe_pure_electric_range()));
            childTextList.add(new ChildText("电池能量(kwh)", evConfig.getEe_battery_capacity()));
            childTextList.add(new ChildText("百公里耗电量(kwh/100km)", evConfig.getEe_power_consumption()));
            childTextList.add(new ChildText("电池组质保", evConfig.getEe_battery_quality_assurance()));
            childTextList.add(new ChildText("快充时间(小时)", evConfig.getEe_fast_charging_time()));
            childTextList.add(new ChildText("慢充时间(小时)", evConfig.getEe_slow_charging_time()));
            childTextList.add(new ChildText("快充电量(%)", evConfig.get_$Ee_fast_charge70()));
        }
        // The group needs both a green flag of "1" and the EV block. A green car without config_ev
        // gets no electric group, and neither does a non-green car that has one.
        if ("1".equals(basicConigBean.getIs_green()) && evConfig != null) {
            reportDetailGroupList.add(new GroupText("电动机参数", childTextList));
        }

        //底盘及制动
        childTextList = new ArrayList<>();
        childTextList.add(new ChildText("驱动方式", basicConigBean.getDrive_mode()));
        childTextList.add(new ChildText("助力类型", basicConigBean.getPower_type()));
        childTextList.add(new ChildText("前悬挂类型", basicConigBean.getFront_suspension_type()));
        childTextList.add(new ChildText("后悬挂类型", basicConigBean.getRear_suspension_type()));
        childTextList.add(new ChildText("可变悬挂", basicConigBean.getVariable_suspension()));
        childTextList.add(new ChildText("前制动类型", basicConigBean.getFront_brake_type()));
        childTextList.add(new ChildText("后制动类型", basicConigBean.getRear_brake_type()));
        childTextList.add(new ChildText("驻车制动类型", basicConigBean.getParking_brake_type()));
        childTextList.add(new ChildText("前轮胎规格", basicConigBean.getFront_tire_specifications()));
        childTextList.add(new ChildText("后轮胎规格", basicConigBean.getRear_tire_specifications()));
        reportDetailGroupList.add(new GroupText("底盘及制动", childTextList));

        //安全配置
        childTextList = new ArrayList<>();
        // A paired row: two prefixed paths separated by '#' with true as the third argument, here
        // the driver and passenger airbags.
        childTextList.add(new ChildText("主副驾驶安全气囊", "https://www.autobid.example/Public" + basicConigBean.getMaster_air_bag() + "#https://www.autobid.example/Public" + basicConigBean.getSub_air_bag(), true, true));
        childTextList.add(new ChildText("前后排侧气囊", "https://www.autobid.example/Public" + basicConigBean.getFront_side_air_bag() + "#https://www.autobid.example/Public" + basicConigBean.getRear_side_air_bag(), true, true));
        childTextList.add(new ChildText("前后排头部气囊", "https://www.autobid.example/Public" + basicConigBean.getFront_head_air_bag() + "#https://www.autobid.example/Public" + basicConigBean.getRear_head_air_bag(), true, true));
        childTextList.add(new ChildText("胎压监测", "https://www.autobid.example/Public" + basicConigBean.getTire_pressure_monitoring(), false, true));
        childTextList.add(new ChildText("车内中控锁", "https://www.autobid.example/Public" + basicConigBean.getCar_internal_lock(), false, true));
        childTextList.add(new ChildText("无钥匙启动", "https://www.autobid.example/Public" + basicConigBean.getKeyless_start_system(), false, true));
        childTextList.add(new ChildText("儿童座椅接口", "https://www.autobid.example/Public" + basicConigBean.getIsofix_child_seat_interfaces(), false, true));
        childTextList.add(new ChildText("防报死系统(ABS)", "https://www.autobid.example/Public" + basicConigBean.getAbs(), false, true));
        childTextList.add(new ChildText("车身稳定控制(ESP)", "https://www.autobid.example/Public" + basicConigBean.getStability_control(), false, true));
        childTextList.add(new ChildText("制动力辅助系统(BA)", "https://www.autobid.example/Public" + basicConigBean.getBrake_assist(), false, true));
        reportDetailGroupList.add(new GroupText("安全配置", childTextList));

        //外部配置
        childTextList = new ArrayList<>();
        childTextList.add(new ChildText("电动天窗", "https://www.autobid.example/Public" + basicConigBean.getElectric_roof(), false, true));
        childTextList.add(new ChildText("全景天窗", "https://www.autobid.example/Public" + basicConigBean.getPanoramic_roof(), false, true));
        childTextList.add(new ChildText("氙气大灯", "https://www.autobid.example/Public" + basicConigBean.getLow_beam_lamp_new(), false, true));
        childTextList.add(new ChildText("LED大灯", "https://www.autobid.example/Public" + basicConigBean.getLow_beam_lamp_new(), false, true));
        childTextList.add(new ChildText("日间行车灯", "https://www.autobid.example/Public" + basicConigBean.getDaytime_running_light(), false, true));
        childTextList.add(new ChildText("自动头灯", "https://www.autobid.example/Public" + basicConigBean.getAutomatic_headlights(), false, true));
        childTextList.add(new ChildText("前雾灯", "https://www.autobid.example/Public" + basicConigBean.getFront_fog_lamp(), false, true));
        childTextList.add(new ChildText("前/后电动车窗", "https://www.autobid.example/Public" + basicConigBean.getFront_electric_window() + "#https://www.autobid.example/Public" + basicConigBean.getRear_electric_window(), true, true));
        childTextList.add(new ChildText("后视镜电动调节", "https://www.autobid.example/Public" + basicConigBean.getMirror_electric_adjustment(), false, true));
        childTextList.add(new ChildText("后视镜加热", "https://www.autobid.example/Public" + basicConigBean.getMirror_heating(), false, true));
        reportDetailGroupList.add(new GroupText("外部配置", childTextList));

        //内部配置
        childTextList = new ArrayList<>();
        // Seat material is a plain text row, unlike its image-style neighbours in this group.
        childTextList.add(new ChildText("真皮座椅", basicConigBean.getSeat_material()));
        childTextList.add(new ChildText("前/后座椅加热", "https://www.autobid.example/Public" + basicConigBean.getFront_seat_heating() + "#https://www.autobid.example/Public" + basicConigBean.getRear_seat_heating(), true, true));
        childTextList.add(new ChildText("前/后座椅通风", "https://www.autobid.example/Public" + basicConigBean.getFront_seat_ventilation() + "#https://www.autobid.example/Public" + basicConigBean.getRear_seat_ventilation(), true, true));
        childTextList.add(new ChildText("记忆座椅", "https://www.autobid.example/Public" + basicConigBean.getElectric_seat_memory(), false, true));
        childTextList.add(new ChildText("多功能方向盘", "https://www.autobid.example/Public" + basicConigBean.getMultifunction_steering_wheel(), false, true));
        childTextList.add(new ChildText("定速巡航", "https://www.autobid.example/Public" + basicConigBean.getCruise(), false, true));
        childTextList.add(new ChildText("GPS导航", "https://www.autobid.example/Public" + basicConigBean.getGps(), false, true));
        childTextList.add(new ChildText("前后驻车雷达", "https://www.autobid.example/Public" + basicConigBean.getFront_parking_radar() + "#https://www.autobid.example/Public" + basicConigBean.getRear_parking_radar(), true, true));
        childTextList.add(new ChildText("倒车影像系统", "https://www.autobid.example/Public" + basicConigBean.getReverse_video_image(), false, true));
        childTextList.add(new ChildText("空调控制方式", basicConigBean.getAir_conditioning_control_mode()));
        reportDetailGroupList.add(new GroupText("内部配置", childTextList));
        LinearLayoutHelper carConfigurationAdapterConfig = new LinearLayoutHelper();
        carConfigurationAdapterConfig.setItemCount(1);
        carConfigurationAdapterConfig.setDividerHeight(2);
        // Worked out once per screen, because columnSpan stays non-zero afterwards: 4, or 8 when a
        // summary or describe adapter already exists when this runs.
        if (columnSpan == 0) {
            columnSpan = 4;
            if (reportSummaryAdapter != null || describeAdapter != null) {
                columnSpan += 4;
            }
        }

        // Each bind replaces the adapter. openCarConfigDetail later reads getGroups() from it, so
        // the groups set here are what the detail screen receives.
        carConfigurationAdapter = new CarConfigurationAdapter(this);
        carConfigurationAdapter.setGroups(reportDetailGroupList);
        carConfigurationAdapter.setListener(this::openCarConfigDetail);
    }

    /**
     * Builds the section tabs over tabIndicator, titled 检测, 车辆, an optional 亮点, then 配置. No
     * ViewPager backs these tabs. A click scrolls scrollView to a fixed offset and moves the
     * indicator by hand, and bindListeners moves it again as the page scrolls.
     */
    private void setupTabNavigator(boolean isHaveLightSport) {
        List<String> tabTitleList = new ArrayList<>();
        tabTitleList.add("检测");
        tabTitleList.add("车辆");
        if (isHaveLightSport) {
            tabTitleList.add("亮点");
        }
        tabTitleList.add("配置");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.pxToSp(context, context.getResources().getDimension(R.dimen.sp_13)));
                colorTransitionPagerTitleView.setText(tabTitleList.get(index));
                // Indexes follow the list, not the titles. With no highlights there are three tabs
                // and index 2 is 配置; index 2 scrolls to the bottom either way, so both layouts
                // reach their last section.
                colorTransitionPagerTitleView.setOnClickListener(v -> {

                    //检测
                    if (index == 0) {
                        // Fixed offsets in dp are converted to pixels, so 580 dp on a screen of
                        // density 3 is 1740 px. The offsets assume the section order that
                        // bindCarInfo builds.
                        scrollView.scrollTo(0, DensityUtil.dpToPx(BiddingCarDetailActivity.this, 580));
                    }
                    //车辆
                    else if (index == 1) {
                        // A summary or describe adapter adds the summary, model and item sections
                        // above the car info, so the 车辆 section starts further down: 1410 dp
                        // instead of 860 dp.
                        if (reportSummaryAdapter != null || describeAdapter != null) {
                            scrollView.scrollTo(0, DensityUtil.dpToPx(BiddingCarDetailActivity.this, 1410));

                        } else {

                            scrollView.scrollTo(0, DensityUtil.dpToPx(BiddingCarDetailActivity.this, 860));
                        }
                    }
                    //亮点
                    else if (index == 2) {
                        scrollView.fullScroll(View.FOCUS_DOWN);

                    }
                    //配置
                    else if (index == 3) {
                        scrollView.fullScroll(View.FOCUS_DOWN);

                    }
                    // onPageSelected plus onPageScrolled with offset 0 snap the indicator to the
                    // clicked tab, since no pager drives it.
                    tabIndicator.onPageSelected(index);
                    tabIndicator.onPageScrolled(index, 0f, 0);

                });
                titleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {


                LinePagerIndicator indicator  = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dpToPx(context, 2));
                indicator.setLineWidth(DensityUtil.dpToPx(context, 25));
                indicator.setXOffset(DensityUtil.dpToPx(context, 1));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        // Dividers are drawn only between titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);


    }

    /**
     * Wraps the car info in a one-item vlayout section. bindCarInfo places it right after the
     * report part, and every subclass bean is passed in here as a CarInfoBean.
     */
    private void setupCarInfoAdapter(CarInfoBean carInfo) {
        LinearLayoutHelper carInfoAdapterConfig = new LinearLayoutHelper();
        carInfoAdapterConfig.setItemCount(1);
        carInfoAdapterConfig.setDividerHeight(2);
        carInfoAdapter = new CarInfoLayoutAdapter(this, carInfoAdapterConfig, carInfo);

    }

    /**
     * Builds the report section for type 2 and for any unknown type. A missing summary leaves
     * detectionResult as "" because the exception is caught. The full report is bound when the
     * result is "完成检测" or detection_type is "1"; otherwise only the third-party report is bound,
     * when a summary exists, and with neither the adapter gets no data. reportName comes from the
     * last server answer, so on a cache-only first bind it is still null.
     */
    private void setupType2ReportAdapter(CarDetailBeanType2.CarInfoBean carInfo) {

        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        String detectionResult = "";
        try {
            detectionResult = carInfo.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();

        }
        carReportAdapter = new CarReportLayoutAdapter(this, adapterConfig, carId, detectionResult, reportName);

        if ("完成检测".equals(detectionResult) || "1".equals(carInfo.getDetection_type())) {
            carReportAdapter.setCarInfoType2(carInfo);
        } else if (carInfo.getSummary() != null) {
            carReportAdapter.setThirdPartyReport(carInfo.getSummary().getThird_party_report());
        }
    }

    /**
     * Same steps as setupType2ReportAdapter, bound with the type 3 car info.
     */
    private void setupType3ReportAdapter(CarDetailBeanType3.CarInfoBean carInfo) {

        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        String detectionResult = "";
        try {
            detectionResult = carInfo.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();

        }
        carReportAdapter = new CarReportLayoutAdapter(this, adapterConfig, carId, detectionResult, reportName);

        if ("完成检测".equals(detectionResult) || "1".equals(carInfo.getDetection_type())) {
            carReportAdapter.setCarInfoType3(carInfo);
        } else if (carInfo.getSummary() != null) {
            carReportAdapter.setThirdPartyReport(carInfo.getSummary().getThird_party_report());
        }
    }

    /**
     * Same steps as setupType2ReportAdapter, bound with the type 4 car info.
     */
    private void setupType4ReportAdapter(CarDetailBeanType4.CarInfoBean carInfo) {

        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        String detectionResult = "";
        try {
            detectionResult = carInfo.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();

        }
        carReportAdapter = new CarReportLayoutAdapter(this, adapterConfig, carId, detectionResult, reportName);

        if ("完成检测".equals(detectionResult) || "1".equals(carInfo.getDetection_type())) {
            carReportAdapter.setCarInfoType4(carInfo);
        } else if (carInfo.getSummary() != null) {

            carReportAdapter.setThirdPartyReport(carInfo.getSummary().getThird_party_report());
        }
    }

    /**
     * Same steps for types 5 and 6. bindCarInfo uses it when the detection-report path does not
     * apply, or when that path built neither a summary nor a describe adapter.
     */
    private void setupType5ReportAdapter(CarDetailBeanType5.CarInfoBean carInfo) {

        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        String detectionResult = "";
        try {
            detectionResult = carInfo.getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();

        }
        carReportAdapter = new CarReportLayoutAdapter(this, adapterConfig, carId, detectionResult, reportName);

        if ("完成检测".equals(detectionResult) || "1".equals(carInfo.getDetection_type())) {
            carReportAdapter.setCarInfoType5(carInfo);
        } else if (carInfo.getSummary() != null) {

            carReportAdapter.setThirdPartyReport(carInfo.getSummary().getThird_party_report());
        }
    }

    /**
     * Builds the model and item sections of the detection report; callers check first that the
     * report list is non-empty. ReportItemAdapter receives headerCount as it stands at this
     * moment, and bindCarInfo later recounts it and passes the new value through setSpanCount.
     */
    private void setupReportAdapters(CarDetailBeanType5 carDetailBeanType5) {

        BaseLayoutHelper reportItemAdapterConfig = new LinearLayoutHelper();
        reportItemAdapterConfig.setItemCount(1);

        ArrayList<ReportDetailGroup> groupList = new ArrayList<>();
        ArrayList<ReportDetailGroup> oldDataGroupList = new ArrayList<>();
        ArrayList<CarDetailBeanType5.DetectionReport> reportList = new ArrayList<>();
        // Every report becomes a group titled by its position for the item list. Only the positions
        // "骨架", "外观" and "内饰" go to the model adapter.
        for (int i = 0; i < carDetailBeanType5.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport detectionReport = carDetailBeanType5.getDetection_report().get(i);
            String groupType = detectionReport.getPosition();
            ArrayList<CarDetailBeanType5.DetestionReportSon> reportSonList = detectionReport.getSon();
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup(groupType, reportSonList);
            reportDetailGroup.setDetectionReport(detectionReport);
            groupList.add(reportDetailGroup);
            if ("骨架".equals(detectionReport.getPosition())) {

                reportList.add(detectionReport);
            }
            if ("外观".equals(detectionReport.getPosition())) {

                reportList.add(detectionReport);
            }
            if ("内饰".equals(detectionReport.getPosition())) {

                reportList.add(detectionReport);
            }

        }

        // Second pass over the same list, with the same titles and order but son_old_data as the
        // children. Index i in both group lists therefore refers to the same report.
        for (int i = 0; i < carDetailBeanType5.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport report = carDetailBeanType5.getDetection_report().get(i);
            String groupType = report.getPosition();
            ArrayList<CarDetailBeanType5.DetestionReportSon> reportSonList = report.getSon_old_data();
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup(groupType, reportSonList);
            reportDetailGroup.setDetectionReport(report);
            oldDataGroupList.add(reportDetailGroup);
        }


        reportModelAdapter = new ReportModelAdapter();
        reportModelAdapter.setReports(reportList);

        reportItemAdapter = new ReportItemAdapter(groupList, oldDataGroupList,  headerCount,this, reportItemAdapterConfig);
        reportItemAdapter.setCategory(carId);
    }

    /**
     * Hooks the scroll, click and countdown listeners. It runs on every initIntentAndLoad; the
     * scroll and click setters replace the previous listener, so a reload does not stack those
     * handlers.
     */
    @SuppressLint("CheckResult")
    private void bindListeners() {


        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            //设置顶部tab都有白色背景
            if (scrollY > DensityUtil.dpToPx(this, 570)) {

                backButton.setBackgroundResource(R.mipmap.detail_back_black);
                shareButton.setImageResource(R.mipmap.ic_share_black);
                tabIndicator.setVisibility(View.VISIBLE);

                titleLayout.setBackgroundColor(android.graphics.Color.WHITE);
            } else {
                shareButton.setImageResource(R.mipmap.ic_share);
                backButton.setBackgroundResource(R.mipmap.button_circular_bg);
                tabIndicator.setVisibility(View.INVISIBLE);
                titleLayout.setBackground(null);
            }

            // Maps the scroll position to a tab. Without a summary or describe section, below 860
            // dp is tab 0, 860 to 1360 dp is tab 1, and 1360 dp or more is tab 2; with one, the
            // cuts move to 1460 and 2010 dp. For example, 1000 dp without a summary selects tab 1.
            // Tab 3 is never picked from scrolling.
            int tabIndex = 0;
            if (reportSummaryAdapter == null && describeAdapter == null) {
                if (scrollY >= DensityUtil.dpToPx(this, 860)) {
                    if (scrollY >= DensityUtil.dpToPx(this, 1360)) {
                        tabIndex = 2;
                    } else {
                        tabIndex = 1;
                    }
                }
            } else {
                if (scrollY >= DensityUtil.dpToPx(this, 1460)) {
                    if (scrollY >= DensityUtil.dpToPx(this, 2010)) {
                        tabIndex = 2;
                    } else {
                        tabIndex = 1;
                    }
                }
            }


            tabIndicator.onPageSelected(tabIndex);
            tabIndicator.onPageScrolled(tabIndex, 0f, 0);
        });

        bidButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        secondRefreshButton.setOnClickListener(this);
        // Fires every 900 ms with the time left. Once 1000 ms or less remain, it marks the next
        // bind as countdown-triggered and reloads from cache, so refreshAuctionUi can send
        // auction_refresh when the auction then shows as ended.
        countdownView.setOnCountdownIntervalListener(900L, (dv, remainTime) -> {

            AnalyticsLogger.logScreen("remainTime==" + remainTime);
            if (remainTime <= 1000) {
                isRefreshRequest = true;
                loadCacheData();
            }

        });
        // When the countdown ends, it reloads at once and again two seconds later. The delayed
        // reload waits on Schedulers.io and switches back to the main thread before loadCacheData;
        // the subscription is not kept.
        countdownView.setOnCountdownEndListener(dv -> {

            Observable.just("again")
                    .delay(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> reloadFromCache(s));
            loadCacheData();

        });


    }


    /**
     * The shared auction record. handleBidDetail replaces it on every bind, and showAutoData and
     * refreshCarData overwrite fields in place. refreshAuctionUi rewrites show_time_desc from
     * seconds left into an absolute deadline in milliseconds, so each caller stores a fresh
     * seconds value first.
     */
    private AcutionBean auctionBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEventBus(OfferPriceDataBean offerPriceDataBean) {
        // A posted offer result with status 200 starts a fresh timed-auction request behind a
        // loading dialog; showAutoData dismisses that dialog.
        if (offerPriceDataBean != null) {
            if (offerPriceDataBean.getStatus() == 200) {
                DialogUtils.showLoadingDialog(BiddingCarDetailActivity.this);
                requestTimeAuction();
            }
        }
    }

    /**
     * Held so that onDestroy can stop the socket and unbind; both stay null unless
     * bindSocketService ran.
     */
    private SocketService.SocketBinder socketBinder;
    private ServiceConnection serviceConnection;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSocketEventBus(WebSocket socketConnectEvent) {

        // When onCreate returned early, the intent field was never set, so it is filled here
        // before initIntentAndLoad reads its action and data.
        if (intent == null) {
            intent = getIntent();
        }
        // The WebSocket is stored in the application before loading, so the null check in onCreate
        // passes on later launches.
        application.setSocketConnectEvent(socketConnectEvent);
        initIntentAndLoad();
    }

    @Override
    public void onBackPressed() {
        // onBackClicked already calls finish; super then runs the default back handling on the
        // finishing activity.
        onBackClicked();
        super.onBackPressed();
    }

    private void onBackClicked() {
        // A screen opened from a VIEW link (sourceType 1) starts WelcomeActivity before it
        // finishes.
        if (sourceType == 1) {
            Intent intent = new Intent(BiddingCarDetailActivity.this, WelcomeActivity.class);

            startActivity(intent);
        }
        finish();
    }

    /**
     * Filled by showCarUrl. While it is empty, the share button asks for it again instead of
     * opening the dialog.
     */
    private String shareUrl;

    private void bindSocketService() {

        // Binds SocketService with BIND_AUTO_CREATE and starts its socket once the binder arrives;
        // disconnects are ignored. Loading continues in initSocketEventBus when a WebSocket event
        // is posted.
        Intent intent = new Intent(BiddingCarDetailActivity.this, SocketService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                socketBinder = ((SocketService.SocketBinder) service);
                socketBinder.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

        };
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);


    }

    /**
     * True only when onCreate had to bind the socket service itself. onDestroy then clears the
     * WebSocket stored in the application.
     */
    private boolean bindOnStart = false;

    @Override
    public void onDestroy() {
        // Releases what this screen started: the executor, the socket binding, the EventBus
        // registration and the sound pool. Each step is guarded, because an early return in
        // onCreate may have skipped the setup it undoes.
        super.onDestroy();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        // Stops the socket started in onServiceConnected, and unbinds the service bound for it.
        if (socketBinder != null) {
            socketBinder.stop();
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (bindOnStart) {
            application.setSocketConnectEvent(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up before anything else, because the early returns below still leave
        // the screen showing and the socket path binds into these views later.
        setContentView(R.layout.activity_car_detail_six);
        initViews();
        // Registered before the early returns, so the WebSocket from the bind path can
        // still reach this activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }

        SharedPreferences user_info = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        // With no user session, the socket service is bound and loading stops here. It resumes in
        // initSocketEventBus once a WebSocket arrives. bindOnStart makes onDestroy clear
        // that session again.
        if (application.getSocketConnectEvent() == null) {
            bindOnStart = true;
            bindSocketService();
            return;
        }

        // 7 * 24 * 3600 * 1000 is 604,800,000 ms, which fits in an int. With no stored timestamp
        // the default 0 makes the difference far larger, so a first visit also opens the manual
        // page for result 233; onActivityResult closes this screen if that page returns no data.
        if (System.currentTimeMillis() - user_info.getLong("currentTimeMillis", 0) >= 7 * 24 * 3600 * 1000) {
            Intent intent = new Intent(this, BidManualWebActivity.class);
            startActivityForResult(intent, 233);
        }
        // The ids read here feed requestDetail and the report footer. The intent field is what
        // initIntentAndLoad inspects for the action and link data.
        intent = getIntent();
        detectionId = intent.getStringExtra("detection_id");
        reDetectionId = intent.getStringExtra("re_detection_id");
        carOrderId = intent.getStringExtra("car_order_id");
        isReDetection = getIntent().getStringExtra("is_re_detection");
        initIntentAndLoad();
    }

    @Override
    public void onNewIntent(Intent intent) {

        // A new intent replaces both getIntent() and the field, then the whole load runs again, so
        // the screen can switch to another auction in place.
        super.onNewIntent(intent);
        setIntent(intent);
        this.intent = intent;
        initIntentAndLoad();

    }

    /**
     * Read by initIntentAndLoad for the action and link data; set in onCreate, onNewIntent or
     * initSocketEventBus.
     */
    private Intent intent;

    @Override
    public void showAutoData(int code, AutoDataBean autoDataBean) {
        // Answer to requestTimeAuction. It re-enables the refresh button that a tap disabled. On
        // 200, with both a record and data present, it copies the price, my price, time left,
        // start time, status and reserve into auctionBean and redraws without sound.
        DialogUtils.dismissLoadingDialog();
        refreshButton.setEnabled(true);

        if (code == 200) {
            AutoDataBean.DataBean dataBean = autoDataBean.getData();
            if (auctionBean == null) {
                return;
            }
            if (dataBean == null) {
                return;
            }
            auctionBean.setMax_price(dataBean.getPrice());
            auctionBean.setMy_price(dataBean.getMy_price());
            // limit_time is stored as seconds left; refreshAuctionUi then turns it into a
            // deadline.
            auctionBean.setShow_time_desc(dataBean.getLimit_time());
            auctionBean.setStart_time(dataBean.getStart_time());
            auctionBean.setStatus(dataBean.getStatus());
            auctionBean.setResave_price(dataBean.getResave_price());
            refreshAuctionUi(false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name and car id.
        Analytics.onPageStart("竞拍-详情", carId);
    }

    private void bindCarInfo(BidCarDetailBean carDetailBean) {

        // Binds one detail. It sets the follow state first; then, by type, it fills the car info
        // field, image tabs, car info, report, ownership and configuration sections and the share
        // button; last it builds the section list and tabs. Any exception, such as a cast to the
        // wrong car-info class, ends the bind with a "数据有误" toast.
        CarInfoBean carInfoBean = (CarInfoBean) carDetailBean.getCar_info();
        if (carInfoBean != null) {
            //0 未关注
            //1 已关注
            if (carInfoBean.getCar_follow() == 1) {
                isFollowed = true;
            }
            detectionLevelText.setText(carInfoBean.getDetection_level());
        } else {
            // A missing car info hides the detection level, and the follow state stays as it was.
            detectionLevelText.setVisibility(View.GONE);
        }

        if (isFollowed) {
            followButton.setText("已关注");
            followButton.setTextColor(Color.parseColor("#F86B0D"));

            followButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collection_select, 0, 0);
        } else {
            followButton.setText("关注");
            followButton.setTextColor(Color.parseColor("#333333"));
            followButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collection, 0, 0);
        }

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();


        recycledViewPool.setMaxRecycledViews(0, 10);

        try {
            int type = carDetailBean.getType();
            carType = String.valueOf(type);
            AnalyticsLogger.logEventWithParam("ddddddddddddd", type + "");
            // Type 2 and any unknown value share one branch, which matches the default TypeToken
            // in loadCacheData; types 5 and 6 share another.
            switch (type) {

                case 2:
                default:
                    final CarDetailBeanType2.CarInfoBean carInfoType2 = (CarDetailBeanType2.CarInfoBean) carDetailBean.getCar_info();

                    this.carInfo = carInfoType2;
                    setupImageTabs(carDetailBean);
                    setupCarInfoAdapter(carInfoType2);
                    setupType2ReportAdapter(carInfoType2);
                    setupOwnershipAdapter(carDetailBean.getAuction_info());
                    bindBasicConfig(carInfoType2.getCarBasicConig());
                    List<CarInfoBean.PicBean> pics = carInfoType2.getPic();
                    // The first picture becomes the share image, and a car with no pictures passes
                    // "".
                    bindShareButton(pics != null && pics.size() > 0 ? pics.get(0).getSrc() : "", carInfoType2.getType_name(), carInfoType2.getLicense_reg_date(), carInfoType2.getKilometre(), carInfoType2.getUsage_name(), carInfoType2.getLocation(), carInfoType2.getPlate_number());
                    break;
                case 3:
                    final CarDetailBeanType3.CarInfoBean carInfoType3 = (CarDetailBeanType3.CarInfoBean) carDetailBean.getCar_info();
                    this.carInfo = carInfoType3;
                    setupImageTabs(carDetailBean);
                    setupCarInfoAdapter(carInfoType3);
                    setupType3ReportAdapter(carInfoType3);
                    setupOwnershipAdapter(carDetailBean.getAuction_info());
                    bindBasicConfig(carInfoType3.getCarBasicConig());
                    bindShareButton(carInfoType3.getPic() != null && carInfoType3.getPic().size() > 0 ? carInfoType3.getPic().get(0).getSrc() : "", carInfoType3.getType_name(), carInfoType3.getLicense_reg_date(), carInfoType3.getKilometre(), carInfoType3.getUsage_name(), carInfoType3.getLocation(), carInfoType3.getPlate_number());
                    break;
                case 4:
                    final CarDetailBeanType4.CarInfoBean carInfoType4 = (CarDetailBeanType4.CarInfoBean) carDetailBean.getCar_info();
                    this.carInfo = carInfoType4;
                    setupImageTabs(carDetailBean);
                    setupCarInfoAdapter(carInfoType4);
                    setupType4ReportAdapter(carInfoType4);
                    setupOwnershipAdapter(carDetailBean.getAuction_info());
                    bindBasicConfig(carInfoType4.getCarBasicConig());
                    bindShareButton(carInfoType4.getPic() != null && carInfoType4.getPic().size() > 0 ? carInfoType4.getPic().get(0).getSrc() : "", carInfoType4.getType_name(), carInfoType4.getLicense_reg_date(), carInfoType4.getKilometre(), carInfoType4.getUsage_name(), carInfoType4.getLocation(), carInfoType4.getPlate_number());
                    break;
                case 5:
                case 6:
                    final CarDetailBeanType5.CarInfoBean carInfoType5 = (CarDetailBeanType5.CarInfoBean) carDetailBean.getCar_info();
                    this.carInfo = carInfoType5;
                    setupImageTabs(carDetailBean);
                    setupCarInfoAdapter(carInfoType5);

                    // The summary path needs a non-empty detection report and a detection_type
                    // other than "1". It copies the parts into one CarDetailBeanType5 for the
                    // summary and report builders. It falls back to the plain report when neither
                    // a summary nor a describe adapter came out, for example a type 6 detail whose
                    // report_summary is null.
                    if (carDetailBean.getDetection_report() != null && carDetailBean.getDetection_report().size() > 0 && !"1".equals(carInfoType5.getDetection_type())) {
                        CarDetailBeanType5 carDetailBeanType5 = new CarDetailBeanType5();
                        carDetailBeanType5.setCar_info(carInfoType5);
                        carDetailBeanType5.setDetection_report(carDetailBean.getDetection_report());
                        carDetailBeanType5.setReport_summary(carDetailBean.getReport_summary());
                        carDetailBeanType5.setType(type + "");
                        setupReportSummaryAdapter(carDetailBeanType5, type + "");
                        if (reportSummaryAdapter == null && describeAdapter == null) {
                            setupType5ReportAdapter(carInfoType5);
                        }
                    } else {
                        setupType5ReportAdapter(carInfoType5);
                    }

                    setupOwnershipAdapter(carDetailBean.getAuction_info());
                    bindBasicConfig(carInfoType5.getCarBasicConig());

                    bindShareButton(carInfoType5.getPic() != null && carInfoType5.getPic().size() > 0 ? carInfoType5.getPic().get(0).getSrc() : "", carInfoType5.getType_name(), carInfoType5.getLicense_reg_date(), carInfoType5.getKilometre(), carInfoType5.getUsage_name(), carInfoType5.getLocation(), carInfoType5.getPlate_number());

                    break;

            }
            LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
            adapterConfig.setItemCount(1);
            adapterConfig.setDividerHeight(2);
            adapterConfig.setMarginTop(DensityUtil.dpToPx(this, 10));
            CarDetailLinearLayoutAdapter carDetailLinearLayoutAdapter = new CarDetailLinearLayoutAdapter(this, adapterConfig);
            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            // headerCount counts the sections placed before the item list. The summary or describe
            // section plus the model section make 2, which reportItemAdapter receives as its span
            // count.
            headerCount = 0;
            if (reportSummaryAdapter == null && describeAdapter == null) {
                adapters.add(carReportAdapter);
            } else {
                // Type 5 shows the summary section and type 6 the describe section; the other
                // adapter is left out even if it is set.
                if ("5".equals(type + "")) {
                    adapters.add(reportSummaryAdapter);
                } else if ("6".equals(type + "")) {
                    adapters.add(describeAdapter);
                }
                headerCount++;

                adapters.add(reportModelAdapter);
                headerCount++;
                adapters.add(reportItemAdapter);
                adapters.add(reportSummaryToAdapter);
                reportItemAdapter.setSpanCount(headerCount);
            }
            // After the report part, the sections follow in this order for every type: car info,
            // ownership, optional highlights, a fixed linear section, configuration. The scroll
            // offsets in setupTabNavigator and bindListeners assume this order.
            adapters.add(carInfoAdapter);


            adapters.add(ownershipAdapter);

            // Highlights are read through the CarInfoBean view of car_info. A non-empty list adds
            // both the section and the 亮点 tab.
            boolean isHaveLightSport = ((CarInfoBean) carDetailBean.getCar_info()).getHl_config_arr() != null && ((CarInfoBean) carDetailBean.getCar_info()).getHl_config_arr().size() > 0;

            if (isHaveLightSport) {
                adapters.add(createLightSpotAdapter(((CarInfoBean) carDetailBean.getCar_info()).getHl_config_arr()));
            }
            adapters.add(carDetailLinearLayoutAdapter);
            adapters.add(carConfigurationAdapter);

            //adapters 构建完成后,就放进DelegateAdapter 中
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            // The DelegateAdapter uses the VirtualLayoutManager made in initIntentAndLoad, which
            // is already set on recyclerView.
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
            // Tabs are built last, once it is known whether the highlights tab exists.
            setupTabNavigator(isHaveLightSport);

        } catch (Exception e) {
            ToastUtil.showError(this, "数据有误");
            e.printStackTrace();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Handles the bottom bar and header buttons. Actions that need a session send the user to
        // LoginActivity for result 234, after which onActivityResult refreshes the token and
        // reloads.
        switch (view.getId()) {
            //立即出价
            case R.id.bidButton:
                if (!DateUtil.isLoggedIn(accessToken)) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 234);
                    return;
                }
                if (auctionBean == null) {
                    return;
                }
                String status = auctionBean.getStatus();

                String auctionType = auctionBean.getType();//拍卖类型，  1：明拍， 2：及时拍， 3：专场

                // Status "1" blocks bidding unless the auction type is "3", and status "3" or "4"
                // always blocks it. For example, status "1" with type "3" passes both checks and
                // opens the bid dialog.
                if ("1".equals(status) && !"3".equals(auctionType)) {
                    ToastUtil.showToast(BiddingCarDetailActivity.this, "竞拍未开始");
                    return;
                }
                if ("3".equals(status) || "4".equals(status)) {
                    ToastUtil.showToast(BiddingCarDetailActivity.this, "竞拍已结束");

                    return;
                }

                // The bid dialog gets the car, auction, record and charge data. Its result 235
                // carries is_agreement back into chargeData.
                Intent bidIntent = new Intent(BiddingCarDetailActivity.this, BidDialogActivity.class);

                bidIntent.putExtra("car_id", carId);
                bidIntent.putExtra("auction_id", auctionId);
                bidIntent.putExtra("auction", auctionBean);
                bidIntent.putExtra("charge_data", chargeData);
                startActivityForResult(bidIntent, 235);
                break;
            //拍卖详情
            case R.id.detailButton:
                if (auctionBean == null) {
                    return;
                }

                status = auctionBean.getStatus();
                auctionType = auctionBean.getType();//拍卖类型，  1：明拍， 2：及时拍， 3：专场

                // Same start rule as bidding: only a type "3" auction shows its bid details while
                // its status is "1".
                if ("1".equals(status) && !"3".equals(auctionType)) {
                    ToastUtil.showToast(BiddingCarDetailActivity.this, "竞标出价阶段无法查看明细");
                    return;
                }
                Intent intent = new Intent(this, BiddingDetailActivity.class);
                intent.putExtra("car_id", carId);
                intent.putExtra("auction_id", auctionId);
                intent.putExtra("car_num", auctionBean.getPlate_number());
                intent.putExtra("auction_type", auctionBean.getType());
                intent.putExtra("type", "1");
                startActivity(intent);

                break;
            case R.id.callButton:
                callSeller();
                break;
            case R.id.followButton:
                if (!DateUtil.isLoggedIn(accessToken)) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 234);
                    return;
                }
                // Status "0" unfollows and "1" follows. The answer comes back through showError,
                // which flips isFollowed on 200, and organ_id is sent only when user info is
                // present.
                HashMap<String, String> parmas = new HashMap<>();


                //0 未关注
                //1 关注
                if (isFollowed) {
                    //取消关注
                    parmas.put("status", "0");
                } else {
                    parmas.put("status", "1");
                    Analytics.onEvent("竞拍-关注", auctionId);
                }

                parmas.put("uid", accessToken);
                parmas.put("auction_id", auctionId);
                if (application.getUserInfo() != null) {
                    parmas.put("organ_id", application.getUserInfo().getOrgan_id());
                }
                presenter.requestOperation("https://www.autobid.example/Foreign1/AuctionAPI/collection_auction", parmas);
                break;
            case R.id.backButton:
                onBackClicked();
                break;

            case R.id.refreshButton:
            case R.id.secondRefreshButton:
                // The toast shows before any answer arrives, and the button stays disabled until
                // showAutoData re-enables it.
                ToastUtil.showToast(BiddingCarDetailActivity.this, "刷新成功");
                refreshButton.setEnabled(false);


                requestTimeAuction();

                break;
        }
    }

    private void requestTimeAuction() {
        // Asks for the live auction fields with type=1, and showAutoData receives the answer. The
        // refresh buttons, offer and push events, and every cache-path bind call this.
        String uid = accessToken;
        String url = "https://www.autobid.example/Foreign1/AuctionAPI/get_time_auction?uid=" + uid + "&auction_id=" + auctionId + "&type=1";
        presenter.requestAutoData(url);
    }

    private void bindShareButton(final String pic_url, final String type_name, final String license_reg_date, final String kilometre, final String usage_name, final String location, final String plate_number) {
        // Captures the share fields at bind time. With no share link yet, it shows a toast and
        // asks for the link again; showCarUrl stores it, and the next tap opens the dialog. The
        // retry reads auction_id from getIntent().
        shareButton.setVisibility(View.VISIBLE);

        shareButton.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(shareUrl)) {
                showShareDialog(type_name, pic_url, license_reg_date, kilometre, usage_name, location, plate_number, view);
            } else {

                ToastUtil.showToast(BiddingCarDetailActivity.this, "无法获取分享连接，请稍后重试");
                String url = "https://www.autobid.example/Foreign1/AuctionAPI/share_auction_detail?uid=" + accessToken + "&auction_id=" + getIntent().getStringExtra("auction_id");
                presenter.requestCarUrl(url);
            }

        });

    }

    private void showShareDialog(final String type_name, final String pic_url, final String license_reg_date, final String kilometre, final String usage_name, final String location, final String plate_number, View view) {
        // Offers four share targets through the share helper: a web page to a chat (scene 0) or to
        // the timeline (scene 1), a mini program page, and an image screen. The chat share needs
        // the app installed; the mini program and timeline shares also need timeline support.
        View shareView = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
        WxShareHelper shareHelper = WxShareHelper.getInstance(this);
        DialogUtils.showShareDialog(this, shareView, true, new DialogUtils.ShareListener() {
            @Override
            public void onShareWechat() {
                if (shareHelper.isInstalled()) {
                    shareHelper.shareWebpage(shareUrl, "车拍网-竞拍车辆", type_name + "，快来看看吧~", pic_url, 0, "jingpaizhuanchang");
                }
            }

            @Override
            public void onShareImage() {
                // The image screen needs the auction_id extra of the launch intent; without it a
                // warning shows and nothing opens.
                if (StringUtil.isEmpty(BiddingCarDetailActivity.this.getIntent().getStringExtra("auction_id"))) {
                    ToastUtil.showWarning(BiddingCarDetailActivity.this, "参数auction_id获取不到");
                    return;
                }
                Intent shareIntent = new Intent(BiddingCarDetailActivity.this, ShareImageActivity.class);
                shareIntent.putExtra("car_info", auctionBean);
                shareIntent.putExtra("type_name", type_name);
                shareIntent.putExtra("license_reg_date", license_reg_date);
                shareIntent.putExtra("kilometre", kilometre);
                shareIntent.putExtra("usage_name", usage_name);
                shareIntent.putExtra("location", location);
                shareIntent.putExtra("plate_number", plate_number);
                if (StringUtil.isNotEmpty(pic_url)) {
                    shareIntent.putExtra("img_path", pic_url);
                } else {
                    shareIntent.putExtra("img_path", "");
                }
                shareIntent.putExtra("type", "car_detail");
                shareIntent.putExtra("auction_id", BiddingCarDetailActivity.this.getIntent().getStringExtra("auction_id"));
                // The start time is formatted by DateUtil as "yyyy-MM-dd HH:mm".
                shareIntent.putExtra("start_time", DateUtil.formatDate(auctionBean.getStart_time(), "yyyy-MM-dd HH:mm"));
                BiddingCarDetailActivity.this.startActivity(shareIntent);
            }

            @Override
            public void onShareMiniProgram() {
                if (shareHelper.isInstalled() && shareHelper.isTimelineSupported()) {
                    shareHelper.shareMiniProgram(type_name, "", shareUrl, "/packageCars/pages/bidCarDetail/bidCarDetail?car_id=" + carId + "&auction_id=" + auctionId, "yck_jp_detail", pic_url);
                }
            }

            @Override
            public void onShareMoments() {
                if (shareHelper.isInstalled() && shareHelper.isTimelineSupported()) {
                    shareHelper.shareWebpage(shareUrl, "车拍网-竞拍车辆", type_name + "，车拍网竞拍中", pic_url, 1, "jingpaizhuanchang");
                }
            }
        });
    }

    private void callSeller() {

        // Asks for confirmation before calling. Without CALL_PHONE, it stores the number under
        // "tel" in the USER_INFO preferences and requests the permission with code 1, and
        // onRequestPermissionsResult dials after a grant. With the permission already granted, it
        // dials at once.
        DialogUtils.showConfirmDialog(BiddingCarDetailActivity.this, "呼叫?", tel, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (ContextCompat.checkSelfPermission(BiddingCarDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("tel", tel);
                    edit.apply();

                    PermissionHelper.checkAndRequestPermission(BiddingCarDetailActivity.this, Manifest.permission.CALL_PHONE, 1);
                } else {
                    Intent phoneIntent = DateUtil.getDialIntent(tel);
                    startActivity(phoneIntent);
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("竞拍-详情", carId);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateBidButton(String status, String mode) {

        //竞拍未开始
        if ("1".equals(status) && !"3".equals(mode)) {
            bidButton.setBackgroundColor(Color.parseColor("#BFBFBF"));
            bidButton.setBackground(getResources().getDrawable(R.drawable.button_detail_bg3));
            bidButton.setText("即将开始");
        } else if ("3".equals(status) || "4".equals(status)) {
            bidButton.setText("已结束");
            bidButton.setBackground(getResources().getDrawable(R.drawable.button_detail_bg3));
        } else {
            bidButton.setText("立即出价");
            bidButton.setBackground(getResources().getDrawable(R.drawable.button_detail_bg2));
        }
    }

    private void loadCacheData() {
        // Loads the detail for the current auctionId off the main thread. A cached row is parsed
        // with the TypeToken for its stored type, bound on the main thread, and followed by a live
        // timed-auction request. A parse failure shows a toast, and no row falls back to
        // requestDetail. Any loading dialog the caller showed is dismissed later by showCarInfo,
        // showAutoData or showCarDetail.
        TaskExecutor.getInstance().execute(new PriorityTask(1) {
            @Override
            public void execute() {
                // Only the first row for the key is used; showCarDetail saves with saveOrUpdate on
                // the same key, which keeps one row per auction.
                List<CacheBean> results = LitePal.where("key_id = ?", auctionId).find(CacheBean.class);

                if (results != null && results.size() > 0) {
                    try {
                        CacheBean cache = results.get(0);
                        int type = cache.getType();
                        final Type beanType;
                        // Types 3 and 4 get their own bean classes, 5 and 6 share one, and any
                        // other stored type is read as type 2, matching the branch in bindCarInfo.
                        switch (type) {
                            case 3:
                                beanType = new TypeToken<BidCarDetailBean<CarDetailBeanType3.CarInfoBean>>() {
                                }.getType();
                                break;
                            case 4:
                                beanType = new TypeToken<BidCarDetailBean<CarDetailBeanType4.CarInfoBean>>() {
                                }.getType();
                                break;
                            case 5:
                            case 6:
                                beanType = new TypeToken<BidCarDetailBean<CarDetailBeanType5.CarInfoBean>>() {
                                }.getType();
                                break;
                            default:
                                beanType = new TypeToken<BidCarDetailBean<CarDetailBeanType2.CarInfoBean>>() {
                                }.getType();
                                break;
                        }


                        // Parsed here, so the surrounding catch covers a malformed cached row;
                        // binding runs inside this UI runnable.
                        BidCarDetailBean carDetailBean = new Gson().fromJson(cache.getData(), beanType);
                        runOnUiThread(new PriorityTask(1) {
                            @Override
                            public void execute() {
                                AnalyticsLogger.logScreenWithParam("ddd", "type==" + cache.getType());
                                // The cache path does not set reportName, so it keeps the value
                                // from the last server answer.
                                handleBidDetail(carDetailBean);
                                requestTimeAuction();

                                AnalyticsLogger.logScreenWithParam("ddd", "拿到的是缓存");
                            }
                        });
                    } catch (final Exception e) {

                        runOnUiThread(new PriorityTask(1) {
                            @Override
                            public void execute() {
                                DialogUtils.dismissLoadingDialog();
                                e.printStackTrace();
                                ToastUtil.showToast(BiddingCarDetailActivity.this, "数据解析出错");
                            }
                        });
                    }
                } else {
                    // With no cached row, the server request is sent from the main thread, and
                    // showCarDetail caches its answer.
                    runOnUiThread(new PriorityTask(1) {
                        @Override
                        public void execute() {
                            requestDetail();
                        }
                    });
                }
            }
        });
    }

    private void reloadFromCache(String s) {
        // Called by the delayed reload at the end of the countdown; the emitted value is not used.
        loadCacheData();
    }

    @Override
    public void showError(int code, String msg) {
        // Receives the follow request's answer. The message shows for any code, and a code of 200
        // flips the follow state and the button look.
        ToastUtil.showToast(BiddingCarDetailActivity.this, msg);
        if (code == 200) {
            if (isFollowed) {
                isFollowed = false;
                followButton.setText("关注");
                followButton.setTextColor(Color.parseColor("#333333"));
                followButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collection, 0, 0);
            } else {
                isFollowed = true;
                followButton.setText("已关注");
                followButton.setTextColor(Color.parseColor("#F86B0D"));
                followButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collection_select, 0, 0);

            }

        }
    }

    /**
     * Section adapters, each replaced when rebuilt; none is reset to null. bindCarInfo reads
     * reportSummaryAdapter and describeAdapter to choose the layout and the scroll offsets.
     */
    private ReportSummaryAdapter reportSummaryAdapter;
    private ReportModelAdapter reportModelAdapter;
    private ReportItemAdapter reportItemAdapter;
    private CarConfigurationAdapter carConfigurationAdapter;
    private BidCarDetailOwnershipLayoutAdapter ownershipAdapter;
    private CarReportLayoutAdapter carReportAdapter;
    private CarInfoLayoutAdapter carInfoAdapter;
    private ReportSummaryToAdapter reportSummaryToAdapter;

    /**
     * Created for each load in initIntentAndLoad; bindCarInfo builds its DelegateAdapter on it.
     */
    private VirtualLayoutManager layoutManager;
    private ReportDescribeAdapter describeAdapter;


    private void setupOwnershipAdapter(AcutionBean bidAcutionBean) {
        // Wraps the auction record in a one-item ownership section.
        LinearLayoutHelper ownershipAdapterConfig = new LinearLayoutHelper();
        ownershipAdapterConfig.setItemCount(1);
        ownershipAdapterConfig.setDividerHeight(2);

        ownershipAdapter = new BidCarDetailOwnershipLayoutAdapter(this, ownershipAdapterConfig, bidAcutionBean);
    }

    private void setupReportSummary(CarDetailBeanType5 type) {
        // Builds the type 5 summary section from the car info with reDetectionId. Without car info
        // it returns and leaves reportSummaryAdapter as it was.
        if (type.getCar_info() == null) {
            return;
        }
        LinearLayoutHelper reportSummaryAdapterConfig = new LinearLayoutHelper();
        reportSummaryAdapterConfig.setItemCount(1);
        reportSummaryAdapterConfig.setDividerHeight(2);
        reportSummaryAdapterConfig.setMarginTop(DensityUtil.dpToPx(this, 10));
        reportSummaryAdapter = new ReportSummaryAdapter(this, reportSummaryAdapterConfig, reDetectionId, type.getCar_info());
    }

    private void setupReportSummaryToAdapter(CarDetailBeanType5 carDetailBeanType5) {
        LinearLayoutHelper reportSummaryAdapterConfig = new LinearLayoutHelper();
        reportSummaryAdapterConfig.setItemCount(1);
        reportSummaryAdapterConfig.setDividerHeight(2);
        // Builds the footer that links to the full report. The red label needs a re-detection id
        // and is_re_detection "1"; otherwise the gold label shows.
        reportSummaryToAdapter = new ReportSummaryToAdapter(this, reportSummaryAdapterConfig, reDetectionId) {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

                if (StringUtil.isNotEmpty(reDetectionId) && StringUtil.isNotEmpty(isReDetection) && "1".equals(isReDetection)) {
                    holder.titleView.setText("查看详细复检报告>");
                    holder.titleView.setTextColor(Color.parseColor("#ff4444"));
                } else {
                    holder.titleView.setText("查看完整检测报告>");

                    holder.titleView.setTextColor(Color.parseColor("#D8B54C"));
                }

                holder.itemView.setOnClickListener(v -> {
                    openReportDetail(carDetailBeanType5, v);
                });
            }

            private void openReportDetail(CarDetailBeanType5 detailBean, View v) {
                Intent reportIntent;
                // carType is read at click time: "6" opens ReportDetailSixthActivity, and any
                // other value opens the new report screen with the same extras.
                if (StringUtil.isNotEmpty(carType) && carType.equals("6")) {
                    reportIntent = new Intent(BiddingCarDetailActivity.this, ReportDetailSixthActivity.class);
                } else {
                    reportIntent = new Intent(BiddingCarDetailActivity.this, ReportDetailNewActivity.class);
                }

                reportIntent.putExtra("car_id", carId);
                // The vin is added only for a car whose green flag is "1".
                if ("1".equals(detailBean.getCar_info().getCarBasicConig().getIs_green())) {
                    reportIntent.putExtra("vin", detailBean.getCar_info().getVin());
                }
                reportIntent.putExtra("detection_id", detectionId);
                reportIntent.putExtra("re_detection_id", reDetectionId);
                reportIntent.putExtra("car_order_id", carOrderId);
                reportIntent.putExtra("type", "2");
                reportIntent.putExtra("report_name", reportName);
                // fromPage is passed through from the launch intent as a Serializable.
                reportIntent.putExtra("fromPage", BiddingCarDetailActivity.this.getIntent().getSerializableExtra("fromPage"));
                reportIntent.putExtra("is_re_detection", isReDetection);
                BiddingCarDetailActivity.this.startActivity(reportIntent);
            }
        };
    }

    private void setupReportDescribeAdapter(ReportSummaryDescribeBean reportSummaryDescribeBean) {
        // Builds the type 6 describe section. A null summary leaves describeAdapter as it was,
        // which lets bindCarInfo fall back to the plain report.
        if (reportSummaryDescribeBean == null) {
            return;
        }
        LinearLayoutHelper describeAdapterConfig = new LinearLayoutHelper();
        describeAdapterConfig.setItemCount(1);
        describeAdapterConfig.setDividerHeight(2);
        describeAdapter = new ReportDescribeAdapter(this, describeAdapterConfig, reportSummaryDescribeBean);
    }

    private void setupReportSummaryAdapter(CarDetailBeanType5 carDetailBeanType5, String type) {
        if (carDetailBeanType5 == null) {
            return;
        }

        // Chooses the summary section for type "5" or the describe section for type "6", then
        // always builds the model, item and footer sections from the same bean.
        if (StringUtil.isNotEmpty(type) && "5".equals(type)) {
            setupReportSummary(carDetailBeanType5);
        } else if (StringUtil.isNotEmpty(type) && "6".equals(type)) {
            setupReportDescribeAdapter(carDetailBeanType5.getReport_summary());
        }

        setupReportAdapters(carDetailBeanType5);
        setupReportSummaryToAdapter(carDetailBeanType5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCarData(AuctionInfoBean auctionInfoBean) {

        // Applies a price push for this auction. Both this method and refreshDetailEven subscribe
        // to AuctionInfoBean, so one post reaches both. An unchanged max price for this auction
        // returns from the whole method. A new price updates the price, time left, end time and,
        // when given, the status, then redraws with sound; entries for other auctions are skipped.
        AnalyticsLogger.logScreen("這裏2");
        if (auctionInfoBean == null) {
            return;
        }
        List<AuctionInfoBean.AuctionInfo> auctionInfos = auctionInfoBean.getData();
        if (auctionInfos == null) {
            return;
        }
        if (auctionBean == null) {
            return;
        }
        for (AuctionInfoBean.AuctionInfo auctionInfo : auctionInfos) {
            if (auctionId.equals(auctionInfo.getId())) {
                // equals is called on the stored price, so the record's max price must be non-null
                // here.
                if (auctionBean.getMax_price().equals(auctionInfo.getPrice())) {
                    return;
                }
                auctionBean.setMax_price(auctionInfo.getPrice());
                auctionBean.setShow_time_desc(auctionInfo.getLimit_time());

                auctionBean.setEnd_time(auctionInfo.getEnd_time());

                if (!TextUtils.isEmpty(auctionInfo.getStatus())) {
                    auctionBean.setStatus(auctionInfo.getStatus());
                }

                AnalyticsLogger.logScreen("dddd刷新数据2");
                refreshAuctionUi(true);
            }
        }
    }

    /**
     * 收到了详情推送的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDetailEven(AuctionInfoBean auctionInfo) {
        AnalyticsLogger.logScreen("這裏1");
        // Checks in the background whether a push marks this auction's cached detail as stale. A
        // cache time in seconds earlier than the pushed update_time reloads from the server: cache
        // 1000 against update 1005 reloads, while 1005 against 1005 does not. isUpdating drops
        // pushes that arrive while a check or its reload is running.
        TaskExecutor.getInstance().execute(new PriorityTask(1) {
            @Override
            public void execute() {
                if (isUpdating) {
                    return;
                }
                isUpdating = true;
                boolean needUpdateStorge = true;
                if (auctionInfo != null) {
                    AuctionInfoBean.CacheUpdateTimeDTO cacheUpdateTime = auctionInfo.getCache_update_time();
                    if (cacheUpdateTime != null) {
                        List<AuctionInfoBean.CacheUpdateTimeDTO.AuctionDTO> auction = cacheUpdateTime.getAuction();
                        if (auction != null) {
                            for (AuctionInfoBean.CacheUpdateTimeDTO.AuctionDTO auctionDTO : auction) {
                                if (auctionId == null || !auctionId.equals(auctionDTO.getId())) {
                                    continue;
                                }
                                if (auctionId == null) {
                                    needUpdateStorge = false;
                                    break;
                                }
                                List<CacheBean> results = LitePal.select("time").where("key_id = ?", auctionId).find(CacheBean.class);
                                if (results == null || results.size() <= 0) {
                                    break;
                                }

                                CacheBean cache = results.get(0);
                                if (cache == null || cache.getTime() >= auctionDTO.getUpdate_time()) {
                                    break;
                                }
                                AnalyticsLogger.logScreen("dddd刷新数据");
                                runOnUiThread(() -> refreshAuctionDetail());
                                // isUpdating stays set here, and showCarDetail clears it after the
                                // reload.
                                needUpdateStorge = false;
                                break;
                            }
                        }
                    }
                }
                // Checks that start no reload release the guard here.
                if (needUpdateStorge) {
                    isUpdating = false;
                }
            }

            private void refreshAuctionDetail() {
                requestDetail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEventBus(AutoDataBean autoDataBean) {
        // Throttles pushes to one per second: of events at 0 ms and 600 ms only the first runs,
        // and one at 1200 ms runs again. The timestamp updates before the auction id is checked,
        // so a push for another auction also starts a new one-second window.
        if (System.currentTimeMillis() - lastRefreshTime < 1000) {
            return;
        }

        lastRefreshTime = System.currentTimeMillis();

        if (autoDataBean != null) {
            AutoDataBean.DataBean data = autoDataBean.getData();
            if (data == null) {
                return;
            }

            if (data.getAuction_id().equals(auctionId)) {
                requestTimeAuction();

            }

        }
    }

    private long lastRefreshTime = 0L;
    private String detectionId;
    private String reDetectionId;
    private String carOrderId;

    private void setupImageTabs(BidCarDetailBean carDetailBean) {

        // Builds the photo pager: 图片 always, 手续 when paperwork pictures exist, 视频 when a video
        // value is non-empty. Pictures plus a video but no paperwork give the tabs 图片 and 视频 with
        // the indicator shown, and a single tab hides it. The pager adapter is made once and
        // refilled afterwards. It ends with refreshAuctionUi(false), which draws the auction
        // header on each bind.
        if (carDetailBean == null) {
            return;
        }
        CarInfoBean carInfoBean = (CarInfoBean) carDetailBean.getCar_info();

        if (carInfoBean == null) {
            return;
        }
        //车源图片调整
        ArrayList<String> names = new ArrayList<>();

        ArrayList<String> urls = new ArrayList<>();

        List<CarInfoBean.PicBean> pic = carInfoBean.getPic();
        if (pic != null) {
            for (CarInfoBean.PicBean picBean : pic) {
                urls.add(picBean.getSrc());
                names.add(picBean.getName());
            }
        }
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tabText = new ArrayList<>();

        // The first fragment gets the picture names and sources in matching order, along with the
        // video value.
        fragmentList.add(CarDetaiImgFragment.newInstanceFull(0, carInfoBean.getVideo(), carInfoBean.getType_name(), detectionId, reDetectionId, carInfoBean.getId(), names, urls));
        tabText.add("图片");
        List<CarInfoBean.PicBean> pic_paper = carInfoBean.getPic_paper();
        if (pic_paper != null && pic_paper.size() > 0) {
            ArrayList<String> paperUrls = new ArrayList<>();
            // names is replaced rather than cleared, so the first fragment keeps its own list.
            names = new ArrayList<>();
            for (CarInfoBean.PicBean picBean : pic_paper) {
                paperUrls.add(picBean.getSrc());
                names.add(picBean.getName());
            }
            fragmentList.add(CarDetaiImgFragment.newInstanceFull(1, carInfoBean.getVideo(), carInfoBean.getType_name(), detectionId, reDetectionId, carInfoBean.getId(), names, paperUrls));
            tabText.add("手续");
        }
        if (!TextUtils.isEmpty(carInfoBean.getVideo())) {
            fragmentList.add(CarDetaiImgFragment.newVideoInstance(carInfoBean.getVideo(), carInfoBean.getId()));
            tabText.add("视频");
        }
        if (tabAdapter == null) {
            tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(tabAdapter);
        } else {
            tabAdapter.setFragments(fragmentList);
        }
        if (tabText.size() == 1) {
            pagerIndicator.setVisibility(View.GONE);
        } else {
            pagerIndicator.setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return tabText.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                    final SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setText(tabText.get(index));
                    commonPagerTitleView.setContentView(colorTransitionPagerTitleView);
                    commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onDeselected(int index, int totalCount) {
                            // The selected title gets the tab_default background with black text,
                            // the others white text on no background; both stay at size 12.
                            commonPagerTitleView.setBackground(null);
                            colorTransitionPagerTitleView.setTextSize(12);

                            colorTransitionPagerTitleView.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            commonPagerTitleView.setBackgroundResource(R.drawable.tab_default);

                            colorTransitionPagerTitleView.setTextSize(12);

                            colorTransitionPagerTitleView.setTextColor(android.graphics.Color.parseColor("#000000"));
                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }
                    });

                    commonPagerTitleView.setOnClickListener(v -> {
                        viewPager.setCurrentItem(index);
                    });
                    return commonPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator line; the selected title's background marks the page.
                    return null;
                }
            });
            pagerIndicator.setNavigator(commonNavigator);

            // Binds the indicator to the pager so that swipes update the titles as well as clicks.
            ViewPagerHelper.bind(pagerIndicator, viewPager);
        }

        refreshAuctionUi(false);
    }

    /**
     * 初始化界面
     */

    private void initViews() {
        // Looks up every view once; an isShowBottom extra of false hides the bottom bar, and the
        // default is true.
        scrollView = ((NestedScrollView) findViewById(R.id.scrollView));
        recyclerView = ((MaxRecyclerView) findViewById(R.id.recyclerView));
        tabIndicator = ((MagicIndicator) findViewById(R.id.tabIndicator));
        backButton = ((ImageView) findViewById(R.id.backButton));
        titleLayout = ((RelativeLayout) findViewById(R.id.titleLayout));
        bidButton = ((TextView) findViewById(R.id.bidButton));
        detailButton = ((TextView) findViewById(R.id.detailButton));
        callButton = ((TextView) findViewById(R.id.callButton));
        followButton = ((TextView) findViewById(R.id.followButton));
        shareButton = ((ImageView) findViewById(R.id.shareButton));
        freeChargeIcon = ((ImageView) findViewById(R.id.freeChargeIcon));
        detectionLevelText = ((TextView) findViewById(R.id.detectionLevelText));
        typeText = ((TextView) findViewById(R.id.typeText));
        typeNameText = ((TextView) findViewById(R.id.typeNameText));
        modeLayout = ((LinearLayout) findViewById(R.id.modeLayout));
        priceLabel = ((TextView) findViewById(R.id.priceLabel));
        priceText = ((TextView) findViewById(R.id.priceText));
        serviceFeeHint = ((TextView) findViewById(R.id.serviceFeeHint));
        serviceFeeText = ((TextView) findViewById(R.id.serviceFeeText));
        myPriceText = ((TextView) findViewById(R.id.myPriceText));
        resavePriceText = ((TextView) findViewById(R.id.resavePriceText));
        handPriceLayout = ((LinearLayout) findViewById(R.id.handPriceLayout));
        handPriceText = ((TextView) findViewById(R.id.handPriceText));
        startTimeText = ((TextView) findViewById(R.id.startTimeText));
        countdownView = ((CountdownView) findViewById(R.id.countdownView));
        statusText = ((TextView) findViewById(R.id.statusText));
        regDateText = ((TextView) findViewById(R.id.regDateText));
        mileageText = ((TextView) findViewById(R.id.mileageText));
        emissionText = ((TextView) findViewById(R.id.emissionText));
        usageText = ((TextView) findViewById(R.id.usageText));
        reservePriceText = ((TextView) findViewById(R.id.reservePriceText));
        refreshButton = ((TextView) findViewById(R.id.refreshButton));
        secondRefreshButton = ((TextView) findViewById(R.id.secondRefreshButton));
        viewPager = ((ViewPager) findViewById(R.id.viewPager));
        pagerIndicator = ((MagicIndicator) findViewById(R.id.pagerIndicator));
        RelativeLayout bottomContainerView = ((RelativeLayout) findViewById(R.id.bottomContainerView));

        boolean isShowBottom = getIntent().getBooleanExtra("isShowBottom", true);
        if (!isShowBottom) {
            bottomContainerView.setVisibility(View.GONE);
        }

    }

    private void requestDetail() {
        // Builds the detail request from auction_id and uid. It adds msg_id when the launch intent
        // has one, and adds the re-detection ids, order id, type and flag when reDetectionId is
        // set. needCache makes showCarDetail write the answer to the cache.
        needCache = true;
        StringBuilder reqParmas = new StringBuilder();
        reqParmas.append("https://www.autobid.example/Foreign1/AuctionAPI/auction_car_detail");
        reqParmas.append("?auction_id=");
        reqParmas.append(auctionId);
        reqParmas.append("&uid=");
        reqParmas.append(accessToken);

        String msg_id = getIntent().getStringExtra("msg_id");
        if (StringUtil.isNotEmpty(msg_id)) {
            reqParmas.append("&msg_id=");
            reqParmas.append(msg_id);
        }

        if (StringUtil.isNotEmpty(reDetectionId)) {
            String type = getIntent().getStringExtra("type");
            reqParmas.append("&re_detection_id=")
                    .append(reDetectionId).append("&detection_id=")
                    .append(detectionId).append("&car_order_id=")
                    .append(carOrderId).append("&type=").append(type)
                    .append("&is_re_detection=").append(isReDetection);
        }
        presenter.requestCarDetailByType(reqParmas.toString());
    }

    private void handleBidDetail(BidCarDetailBean carDetailBean) {

        // Stores the record, charge data and car id, marks the auction ended when no time is left,
        // and sets the bid button. It then binds the car and asks for the seller phone
        // (showCarInfo) and the share link (showCarUrl). car_id is read straight from
        // auction_info, so the detail must carry one.
        auctionBean = carDetailBean.getAuction_info();


        chargeData = carDetailBean.getCharge_data();
        carId = carDetailBean.getAuction_info().getCar_id();

        if (auctionBean != null) {
            String type = auctionBean.getType();//拍卖类型，  1：明拍， 2：及时拍， 3：专场

            // Zero or negative seconds left count as ended, so 0 becomes status "4" before the
            // button is set.
            if (auctionBean.getShow_time_desc() <= 0) {
                auctionBean.setStatus("4");
            }

            updateBidButton(auctionBean.getStatus(), type);
        }

        bindCarInfo(carDetailBean);

        String uid = accessToken;
        String url = "https://www.autobid.example/Foreign1/HighQualityAPI/location_mobile?uid=" + uid + "&car_id=" + carId;
        presenter.requestCarInfo(url);

        // A local string only; the field shareUrl is filled later by showCarUrl.
        String shareUrl = "https://www.autobid.example/Foreign1/AuctionAPI/share_auction_detail?uid=" + accessToken + "&auction_id=" + auctionId;
        presenter.requestCarUrl(shareUrl);
    }

    /**
     * Smooth scroller that lines the target item up with the start edge on both axes.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        protected TopSmoothScroller() {
            super(null);
        }
    }

    /**
     * Set by the countdown when 1000 ms or less remain. refreshAuctionUi clears it when it sends
     * auction_refresh for an ended type "3" auction.
     */
    private boolean isRefreshRequest;
    // 由网络请求得到的详情需要写入本地缓存
    private boolean needCache;

    private void initIntentAndLoad() {
        // A VIEW intent supplies auctionId from the link's auctionId query parameter, and any
        // other intent from the auction_id extra. Without an id it shows an error and stops before
        // any loading. Otherwise it gives recyclerView a new layout manager, rebinds listeners,
        // shows the loading dialog and loads.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            sourceType = 1;

            Uri data = intent.getData();

            if (data != null) {
                auctionId = data.getQueryParameter("auctionId");

            }

        } else {
            auctionId = getIntent().getStringExtra("auction_id");
        }

        if (StringUtil.isEmpty(auctionId)) {
            ToastUtil.showError(this, "缺少必要参数");
            return;
        }

        layoutManager = new VirtualLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        bindListeners();

        DialogUtils.showLoadingDialog(this);

        loadCacheData();

    }

    private String auctionId;
    private CarInfoBean carInfo;
    private String reportName;
    /**
     * Number of report sections before the item list, recounted in bindCarInfo.
     */
    private int headerCount;
    private String isReDetection;
    /**
     * Set once in bindBasicConfig to 4 or 8.
     */
    private  int columnSpan;

    @SuppressLint("SetTextI18n")
    private void refreshAuctionUi(boolean isUserSound) {
        // Redraws the auction header from auctionBean. isUserSound is true only for price pushes,
        // which also play a sound and animate the price when modeLayout is visible. show_time_desc
        // is converted from seconds left into an absolute deadline in milliseconds, so each call
        // needs a fresh seconds value stored first.
        if (auctionBean != null) {

            // Zero or less seconds left forces status "4", even if the server reported another
            // status.
            if (auctionBean.getShow_time_desc()<=0){

                auctionBean.setStatus("4");
            }
            String status = auctionBean.getStatus();

            String auctionType = auctionBean.getType();//拍卖类型，  1：明拍， 2：及时拍， 3：专场

            updateBidButton(status, auctionType);

            // For a not-started auction the value is reduced by the auction length, end minus
            // start: 4000 with start 1000 and end 4600 gives 4000 - 3600 = 400. Unparsable times
            // set it to 0.
            if ("1".equals(auctionBean.getStatus())) {
                String start_time = auctionBean.getStart_time();
                String end_time = auctionBean.getEnd_time();
                try {
                    long start_timeL = Long.parseLong(start_time);
                    long end_timeL = Long.parseLong(end_time);
                    long auctionLength = end_timeL - start_timeL;
                    auctionBean.setShow_time_desc(auctionBean.getShow_time_desc() - auctionLength);
                } catch (Exception e) {
                    auctionBean.setShow_time_desc(0);
                }


            }


            if (auctionBean != null) {

                long millis = System.currentTimeMillis();
                // Seconds left become a deadline of now plus seconds × 1000, so 400 seconds gives
                // now + 400,000 ms.
                auctionBean.setShow_time_desc(millis + auctionBean.getShow_time_desc() * 1000);
            }
            final String startTime = auctionBean.getStart_time();
            // Milliseconds left at this moment, used below for the day count.
            long millis = auctionBean.getShow_time_desc() - System.currentTimeMillis();


            switch (status) {
                case "1":
                    String startTimeStr = DateUtil.formatDate(startTime, "MM-dd HH:mm:ss");
                    countdownView.setVisibility(View.GONE);
                    startTimeText.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);

                    startTimeText.setText(startTimeStr);
                    statusText.setText("开始");
                    break;
                case "2":

                    countdownView.setVisibility(View.VISIBLE);
                    startTimeText.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("后竞拍结束");
                    if ("2".equals(auctionBean.getStatus())) {
                        String dayStr;
                        // Whole days left: 90,000,000 ms is 1 day and shows as "1天", while
                        // anything under 86,400,000 ms gives "".
                        int day = (int) (millis / (1000 * 60 * 60 * 24L));

                        if (day == 0) {
                            dayStr = "";
                        } else {
                            dayStr = day + "天";
                        }


                        startTimeText.setVisibility(View.VISIBLE);
                        // Html.fromHtml with a mode flag needs API 24 (N); older versions use the
                        // one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            startTimeText.setText(Html.fromHtml(dayStr, Html.FROM_HTML_MODE_LEGACY));
                        } else {

                            startTimeText.setText(Html.fromHtml(dayStr));
                        }


                    }
                    break;
                case "3":
                case "4":
                    countdownView.setVisibility(View.GONE);
                    startTimeText.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    // auction_refresh is asked for only on a countdown-triggered reload of a type
                    // "3" auction, once: the flag is cleared here, so the reload its answer starts
                    // asks no more.
                    if (isRefreshRequest && "3".equals(auctionBean.getType())) {
                        isRefreshRequest = false;
                        HashMap<String, String> param = new HashMap<>();
                        param.put("uid", accessToken);
                        param.put("auction_id", auctionId);
                        presenter.requestAuctionRefresh("https://www.autobid.example/Foreign1/AuctionAPI/auction_refresh", param);
                    }
                    statusText.setText("竞拍已结束");
                    break;
            }


            // The countdown runs for not-started and running auctions from a freshly computed
            // remaining time; for status "1" that is the reduced value from above.
            if ("2".equals(status) || "1".equals(status)) {
                millis = auctionBean.getShow_time_desc() - System.currentTimeMillis();

                countdownView.start(millis);
            }

            final String typeValue = auctionType;
            // Tapping the type label opens a help page only for type "2".
            typeText.setOnClickListener(view -> {
                openWebPageForType(typeValue, view);
            });

            // Maps the type code to its label and buttons. 明拍 and 专场 show modeLayout and the
            // header refresh button, and 及时拍 hides modeLayout and shows the second refresh button.
            // An unknown code keeps the raw code as the label.
            switch (auctionType) {
                case "1":
                    auctionType = "明拍";
                    modeLayout.setVisibility(View.VISIBLE);
                    secondRefreshButton.setVisibility(View.INVISIBLE);

                    refreshButton.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    auctionType = "及时拍";
                    modeLayout.setVisibility(View.INVISIBLE);
                    secondRefreshButton.setVisibility(View.VISIBLE);

                    refreshButton.setVisibility(View.INVISIBLE);
                    break;
                case "3":

                    modeLayout.setVisibility(View.VISIBLE);
                    secondRefreshButton.setVisibility(View.INVISIBLE);

                    refreshButton.setVisibility(View.VISIBLE);
                    auctionType = "专场";
                    break;
            }

            typeText.setText(auctionType);
            // A free-charge auction shows an icon and moves the name further right with three
            // extra tabs.
            if (StringUtil.isNotEmpty(auctionBean.getCharge_free()) && "1".equals(auctionBean.getCharge_free())) {

                typeNameText.setText(indentText(auctionType, "\t\t\t" + auctionBean.getType_name()));
                freeChargeIcon.setVisibility(View.VISIBLE);
            } else {

                typeNameText.setText(indentText(auctionType, auctionBean.getType_name()));
                freeChargeIcon.setVisibility(View.GONE);
            }

            bindCarBasicInfo(auctionBean);

            String price = "";
            // Prices are multiplied by 0.0001 and shown with two decimals, so 123456 gives
            // "12.35". A not-started auction shows the starting price and any other the current
            // maximum; a parse failure leaves "".
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                if ("1".equals(auctionBean.getStatus())) {

                    price = decimalFormat.format(Double.parseDouble(auctionBean.getStarting_price()) * 0.0001);
                    priceLabel.setText("起拍价");

                } else {
                    price = decimalFormat.format(Double.parseDouble(auctionBean.getMax_price()) * 0.0001);
                    priceLabel.setText("当前价");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // On a push with modeLayout visible, the price is animated and a sound plays; every
            // other draw sets the text directly.
            if (!isUserSound) {
                priceText.setText(price);
            } else {

                if (modeLayout.getVisibility() == View.VISIBLE) {
                    // One pool for the screen, released in onDestroy; later pushes replay its sound.
                    if (soundPool == null) {
                        soundPool = new SoundPool.Builder()
                                .setMaxStreams(4)
                                .build();
                        soundId = soundPool.load(this, R.raw.voicy, 1);
                        // SoundPool loads the sound asynchronously. Playing before loading completes
                        // would not work, so the first play waits for the load callback.
                        soundPool.setOnLoadCompleteListener((sp, sampleId, status1) -> {
                            sp.play(soundId, 1, 1, 0, 0, 1);
                        });
                    } else {
                        soundPool.play(soundId, 1, 1, 0, 0, 1);
                    }
                    PriceTextAnimator.setText(priceText, price);
                } else {
                    priceText.setText(price);
                }

            }

            String myPrice = auctionBean.getMy_price();
            String isOpenReservePrice = auctionBean.getOpen_reserve_price();
            // The reserve hint needs a bid of ours and an auction type other than "2". An
            // open_reserve_price other than "0" also reveals the reserve amount inside the hint.
            boolean isShowReservePrice = !StringUtil.isEmpty(myPrice) && !"2".equals(auctionBean.getType());
            if (isShowReservePrice) {
                updateReservePriceHint(myPrice, !"0".equals(isOpenReservePrice));
            } else {
                reservePriceText.setVisibility(View.GONE);
            }

            String myPriceStr = "我未出价";
            if (myPrice != null) {
                try {
                    // "0.00" or empty counts as no bid and shows 我未出价, while "52000" shows
                    // "52000元".
                    boolean hasBid = !"0.00".equals(myPrice) && !TextUtils.isEmpty(myPrice);
                    if (hasBid) {
                        myPriceStr = myPrice + "元";
                    }
                } catch (Exception e) {
                }
            }
            myPriceText.setText(myPriceStr);

            String serviceFee = "";
            String servicetype = auctionBean.getService_type();
            // service_type "2" with charge_type "2" is a fixed fee; any other charge type is a
            // percentage with its limits in the hint. For example, fee 2, lower 500 and upper 3000
            // give "成交价的2%" and "(最低为500元，最高为3000元)". An upper limit that is empty, "0" or "0.00"
            // drops the maximum, and other service types show a fixed fee.
            if ("2".equals(servicetype)) {
                if ("2".equals(auctionBean.getCharge_type())) {
                    serviceFeeHint.setVisibility(View.INVISIBLE);
                    serviceFee = auctionBean.getService_fee() + "元";
                } else {

                    serviceFee = "成交价的" + auctionBean.getService_fee() + "%";

                    serviceFeeHint.setVisibility(View.VISIBLE);
                    StringBuilder serviceFeeHintStr = new StringBuilder();
                    serviceFeeHintStr.append("(最低为").append(auctionBean.getLower_limit()).append("元");

                    if (!StringUtil.isEmpty(auctionBean.getUpper_limit()) && !"0".equals(auctionBean.getUpper_limit()) && !"0.00".equals(auctionBean.getUpper_limit())) {

                        serviceFeeHintStr.append("，最高为").append(auctionBean.getUpper_limit()).append("元)");
                    } else {

                        serviceFeeHintStr.append(")");
                    }
                    serviceFeeHint.setText(serviceFeeHintStr.toString());
                }
            } else {
                serviceFeeHint.setVisibility(View.INVISIBLE);

                serviceFee = auctionBean.getService_fee() + "元";
            }
            serviceFeeText.setText(serviceFee);

            String hand_price = auctionBean.getHand_price();

            // The handling-fee row hides for an empty value, "0" or "0.00".
            if (!StringUtil.isEmpty(hand_price) && !"0.00".equals(hand_price) && !"0".equals(hand_price)) {
                //手续费不为空
                handPriceLayout.setVisibility(View.VISIBLE);
                handPriceText.setText(hand_price + "元");
            } else {
                handPriceLayout.setVisibility(View.GONE);
            }

            String resavePriceTemp = "-";
            String resave_price = auctionBean.getResave_price();
            if (resave_price != null) {
                try {
                    // Shows the reserve as given plus "元". It stays "-" for null, "0.00", "--", or
                    // a value that Double.parseDouble rejects, since the exception skips the
                    // assignment.
                    boolean isNotZoroPrice = !"0.00".equals(resave_price) && !"--".equals(resave_price);
                    if (isNotZoroPrice) {
                        double aDouble = Double.parseDouble(resave_price);
                        if (aDouble % 10 != 0) {
                            new DecimalFormat("#0.0000");
                        } else if (aDouble % 100 != 0) {
                            new DecimalFormat("#0.000");
                        } else {
                            new DecimalFormat("#0.00");
                        }
                        resavePriceTemp = resave_price + "元";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            resavePriceText.setText(resavePriceTemp);

        }

    }

    private void updateReservePriceHint(String priceStr, boolean isOpen) {

        // Compares our bid with reserve_price as BigDecimal, so "85000" and "85000.00" are equal;
        // priceStr must be numeric or the constructor throws. A missing reserve counts as "0.00"
        // and hides the hint. Below the reserve, the hint is a red alert that adds the reserve
        // divided by 10000 with "万" when isOpen; at or above it, the hint is blue. A reserve of
        // "0" does not match the "0.00" check, so any bid compares as at or above it.
        BigDecimal price = new BigDecimal(priceStr);
        String resaveAmount = auctionBean.getReserve_price();


        if (StringUtil.isEmpty(resaveAmount)) {

            resaveAmount = "0.00";
        }

        if ("0.00".equals(resaveAmount)) {
            reservePriceText.setVisibility(View.GONE);
        } else {
            reservePriceText.setVisibility(View.VISIBLE);

            BigDecimal caluPrice = new BigDecimal(resaveAmount);
            if (price.compareTo(caluPrice) < 0) {

                StringBuilder text = new StringBuilder();

                text.append("低于保留价");
                if (isOpen) {
                    String reserveWan = PriceFormatUtils.divide(resaveAmount, "10000", 2);
                    text.append(reserveWan + "万");
                }
                reservePriceText.setText(text.toString());
                reservePriceText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_alert, 0, 0, 0);
                reservePriceText.setTextColor(Color.parseColor("#FF2121"));
            } else {

                reservePriceText.setText("高于保留价");
                reservePriceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                reservePriceText.setTextColor(Color.parseColor("#3E90FF"));

            }
        }

    }

    /*获得手机号*/
    @Override
    public void showCarInfo(int code, Object object) {
        // Answer to the phone request sent by handleBidDetail; on the cache path it is also what
        // dismisses the loading dialog. A non-200 code shows the message, and a JSON without "tel"
        // shows a generic error and keeps the old number.
        DialogUtils.dismissLoadingDialog();
        if (code != 200) {
            ToastUtil.showError(this, object.toString());
            return;
        }
        try {
            String tel = ((JSONObject) object).getString("tel");
            this.tel = tel;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(BiddingCarDetailActivity.this, getResources().getString(R.string.dialog_message));
        }
    }

    @Override
    public void showAuctionRefresh(HttpResponse httpResponse) {
        // Answer to auction_refresh. is_refresh 1 posts "BID_NEXT_CAR_DETAIL", switches this
        // screen to the next auction's id and reloads. 0 reloads the same auction, and a non-200
        // status shows its message.
        DialogUtils.dismissLoadingDialog();
        if (httpResponse instanceof HttpResponse.AuctionRefreshData) {
            HttpResponse.AuctionRefreshData auctionRefreshData = (HttpResponse.AuctionRefreshData) httpResponse;
            if (auctionRefreshData.status != 200) {

                ToastUtil.showToast(BiddingCarDetailActivity.this, auctionRefreshData.msg);
                return;
            } else {
                if (auctionRefreshData.is_refresh == 1) {

                    EventBus.getDefault().post("BID_NEXT_CAR_DETAIL");
                    auctionId = auctionRefreshData.data.next_auction.auction_id;
                    DialogUtils.showLoadingDialog(this);
                    loadCacheData();

                } else if (auctionRefreshData.is_refresh == 0) {

                    loadCacheData();
                }
            }

        }
    }

    @Override
    public void showCarDetail(int code, Object object) {
        // Binds a server detail. reportName is set before handleBidDetail so that the report
        // adapters receive it. The cache write runs off the main thread and stores the type, key,
        // current time in seconds and raw JSON, updating any row with the same key;
        // refreshDetailEven compares that time with pushed update times.
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            final BidCarDetailBean carDetailBean = (BidCarDetailBean) object;

            this.reportName = carDetailBean.getReport_name();
            handleBidDetail(carDetailBean);

            AnalyticsLogger.logScreenWithParam("ddd", "拿到的是服务器的");
            if (needCache) {

                TaskExecutor.getInstance().execute(new PriorityTask(1) {
                    @Override
                    public void execute() {
                        AnalyticsLogger.logScreenWithParam("ddd", "缓存倒本地");
                        CacheBean cacheBean = new CacheBean();

                        cacheBean.setType(carDetailBean.getType());
                        cacheBean.setKey_id(auctionId);
                        cacheBean.setTime(System.currentTimeMillis() / 1000);
                        cacheBean.setData(carDetailBean.getJsonText());
                        cacheBean.saveOrUpdate("key_id=?", auctionId);
                        isUpdating = false;
                    }
                });
            }

        } else {
            // On failure the refresh guard is released, so later pushes can check again.
            ToastUtil.showError(this, object.toString());
            isUpdating = false;
        }
    }

    @Override
    public void showCarUrl(int code, String message) {
        // Stores the share link on 200; any other code shows the message and leaves the old link.
        if (code == 200) {
            shareUrl = message;
        } else {
            ToastUtil.showToast(BiddingCarDetailActivity.this, message);

        }
    }

    private void bindCarBasicInfo(AcutionBean auctionBean) {

        // Fills the registration date, mileage, emission and usage from carInfo, and needs both
        // records. Mileage is multiplied by 0.0001 with two decimals, so 56789 gives "5.68万公里"; an
        // unparsable value shows "0万公里".
        if (auctionBean != null && carInfo != null) {
            regDateText.setText(carInfo.getLicense_reg_date());
            StringBuilder mileageText = new StringBuilder();
            String num = "0";
            try {
                DecimalFormat df = new DecimalFormat("#0.00");
                num = df.format(new BigDecimal(carInfo.getKilometre()).multiply(new BigDecimal("0.0001")).doubleValue());
            } catch (Exception e) {
            }
            mileageText.append(num).append("万公里");
            this.mileageText.setText(mileageText.toString());
            emissionText.setText(carInfo.getEnvironmental_standards());
            usageText.setText(carInfo.getUsage_name());
        }

    }

    private String indentText(String text, String s) {

        // Builds a lead of tabs sized by the label: two, plus two per character, then s. For "明拍"
        // that makes six tabs before s. An empty label is returned as is, and s is dropped.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder value = new StringBuilder();
        value.append("\t\t");
        for (int i = 0; i < text.length(); i++) {
            value.append("\t\t");

        }
        value.append(s);
        return value.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 233 (the manual page from onCreate) without data closes this screen. 234 (login) with
        // data refreshes the token and reloads, and 235 (bid dialog) with data copies is_agreement
        // into chargeData.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233 && data == null) {
            finish();
        }
        if (data != null) {
            if (requestCode == 234) {
                accessToken = YouCheKuApplication.getInstance().getUid();
                loadCacheData();
            }
            if (requestCode == 235) {
                if (chargeData != null) {
                    chargeData.setIs_agreement(data.getStringExtra("is_agreement"));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 comes from callSeller. A grant dials tel unless it is the empty string, and a
        // denial shows an error; other codes go to the base class.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if ("".equals(tel)) {
                    ToastUtil.showError(this, "获取不到手机号,无法拨打电话");
                } else {
                    startActivity(DateUtil.getDialIntent(tel));
                }
            } else {
                ToastUtil.showError(this, "拒绝授权，无法拨打电话");
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openCarConfigDetail(View view, int position, Object object) {
        // Opens the configuration detail at the tapped group, passing the adapter's groups as a
        // parcelable list.
        Intent intent = new Intent(BiddingCarDetailActivity.this, CarConfigDetailActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("CONFIG_DATA", carConfigurationAdapter.getGroups());
        startActivity(intent);
    }

    private void openWebPageForType(String auctionType, View view) {
        //及时拍
        if ("2".equals(auctionType)) {
            Intent intent = new Intent(BiddingCarDetailActivity.this, WebViewActivity.class);
            intent.putExtra("url", "https://www.autobid.example/Foreign1/memberAPI/jishipai");

            startActivity(intent);
        }
    }

    /**
     * Charge data from the detail answer. It is passed to the bid dialog and updated with its
     * is_agreement result.
     */
    private BidCarDetailBean.ChargeDataBean chargeData;
    /**
     * Created on the first push that plays a sound, and released in onDestroy.
     */
    private SoundPool soundPool;
    /**
     * Sample id returned by load and reused for later plays.
     */
    private int soundId;
}

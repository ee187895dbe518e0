/*
 * Shows one pre-sale car configuration. onCreate checks for a network and the info_id extra, then
 * builds a VirtualLayoutManager list from four stacked sub-adapters. It asks the presenter for the
 * detail, and the result fills the banner, info and parameter-group adapters and wires the follow,
 * share, call and order buttons. A scroll listener sums vertical scroll into scrollOffset; past
 * fixed pixel thresholds it turns the header white and moves the tab indicator, and tab clicks
 * jump the list and write matching values into scrollOffset. Follow and order need a login: the
 * screen opens LoginActivity with request code 234 and reloads the detail when it returns.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.AnalyticsLogger;
import unnamed.PreSaleCarTypeDetailPresenter;
import unnamed.PreSaleCarTypeDetailView;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.NetworkUtil;
import unnamed.OptionLabels;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;
import unnamed.WxShareHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.carsource.CarConfigurationAdapter;
import www.youcku.com.youcheku.adapter.carsource.CarTypeCycleViewLayoutAdapter;
import www.youcku.com.youcheku.adapter.carsource.CarTypeInfoLayoutAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarBasicConigBean;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.EvConfig;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.bean.PreSaleCarTypeDetaiBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeDetaiBean.CarConfigDTO;
import www.youcku.com.youcheku.databinding.ActivityPreSaleCarTypeDetailBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 预售车型详情界面
 */
public class PreSaleCarTypeDetailActivity extends MVPBaseActivity<PreSaleCarTypeDetailView, PreSaleCarTypeDetailPresenter> implements PreSaleCarTypeDetailView {
    /**
     * Running total of vertical scroll in pixels, summed from each dy. It is reset to 0 at the top
     * of the list and overwritten with 400, 700 or 1130 when a tab is clicked.
     */
    public int scrollOffset;
    /**
     * Tab index 0 to 2, derived from scrollOffset. It is only recomputed while the header is
     * already opaque.
     */
    public int currentTab;
    /**
     * True while the header is white with the tab bar visible; false while it is transparent with
     * the tabs hidden.
     */
    public boolean titleBarOpaque = false;
    public CarTypeCycleViewLayoutAdapter cycleAdapter;
    public CarTypeInfoLayoutAdapter infoAdapter;
    public VirtualLayoutManager layoutManager;
    /**
     * setupAdapters sets this to 4 when it is still zero.
     */
    public int columnCount;
    /**
     * Follow state of the shown configuration. It is taken from focus_status on load and changed
     * only by a status-200 operation result. onFocusClick reads it to choose which request to
     * send.
     */
    public boolean following;
    public ActivityPreSaleCarTypeDetailBinding binding;
    public CarConfigurationAdapter adapter;
    public DelegateAdapter delegateAdapter;
    /**
     * Keeps the number picked in the call dialog so it is still available when the asynchronous
     * permission result arrives.
     */
    private String pendingPhoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding is inflated and shown before the checks below, so an aborted start still
        // shows the bare layout.
        binding = ActivityPreSaleCarTypeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 先检查网络连接
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            // Returning here leaves layoutManager, the adapters and the listeners unset, which is
            // why onDestroy null-checks delegateAdapter.
            return;
        }
        // The detail request, the order intent and the share path all read this extra, so an empty
        // id stops setup here.
        if (TextUtils.isEmpty(getIntent().getStringExtra("info_id"))) {
            ToastUtil.showToast(this, "无法获取车型id");
            return;
        }

        // Created before setupTabs and setupAdapters, because tab clicks scroll through it and the
        // DelegateAdapter is built around it.
        layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        setupTabs();
        addScrollListener();
        setupAdapters();

        // onPreSaleDetailResult dismisses this dialog on both success and failure.
        DialogUtils.showLoadingDialog(this);
        loadConfigInfo();
    }

    /**
     * Opens the configuration detail screen at the tapped group. It passes the adapter's whole
     * current group list so that screen gets every group, not only the tapped one.
     */
    private void onConfigItemClick(View view, int position, Object data) {
        Intent intent = new Intent(this, CarConfigDetailActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("CONFIG_DATA", adapter.getGroups());
        startActivity(intent);
    }

    /**
     * Toggles follow for the configuration. With no valid accessToken it opens LoginActivity for
     * request code 234, which onActivityResult handles. Otherwise it sends uid and car_config_id,
     * using the cancel endpoint when following is true and the focus endpoint when it is false.
     */
    private void onFocusClick(CarConfigDTO carConfig, View switchView) {
        // 检查登录状态
        if (!DateUtil.isValid(accessToken)) {
            startActivityForResult(new Intent(this, LoginActivity.class), 234);
        } else {
            HashMap<String, String> map = new HashMap<>();
            if (following) {
                map.put("uid", accessToken);
                map.put("car_config_id", carConfig.getCar_config_id());
                presenter.loadSaleStatus("https://www.cardealer.example/Foreign1/PreSaleOrderAPI/cancel_focus_config", map);
            } else {
                map.put("uid", accessToken);
                map.put("car_config_id", carConfig.getCar_config_id());
                presenter.loadCarList("https://www.cardealer.example/Foreign1/PreSaleOrderAPI/focus_config", map);
            }
        }
    }

    /**
     * Shows the server message for every response. It adopts isFollowed and redraws the button
     * only when status is 200, so a failed request leaves following and the icon as they were.
     */
    @Override
    public void onOperateResult(boolean isFollowed, BaseBean bean) {
        ToastUtil.showToast(this, bean.getMsg());
        AnalyticsLogger.logScreen("结果=" + isFollowed);
        if (bean.getStatus() == 200) {
            following = isFollowed;
            if (following) {
                updateFollowButton();
            } else {
                updateFollowButton();
            }
        }
    }

    /**
     * Builds the share popup from the car_share3 layout. A null carConfig returns before the popup
     * is shown. The first picture URL becomes the thumbnail, or "" when the list is null or empty;
     * it is copied into the effectively final finalPic so the anonymous listener can capture it.
     */
    private void onShareClick(CarConfigDTO carConfig, PreSaleCarTypeDetaiBean data, View shareView) {
        View fileView = LayoutInflater.from(this).inflate(R.layout.car_share3, null);
        WxShareHelper instance = WxShareHelper.getInstance(this);

        // 弹出分享选项
        if (carConfig == null) return;
        ArrayList<String> pic_url = carConfig.getPic_url();
        String pic = "";
        if (pic_url != null && pic_url.size() > 0) {
            pic = pic_url.get(0);
        }
        String finalPic = pic;
        DialogUtils.showPopupMenu(this, fileView, false, new DialogUtils.PopupClickListener() {
            @Override
            public void onTopClick() {
                // The top option shares share_url as a webpage with 0 as the fifth argument, and
                // only when isInstalled is true.
                if (instance.isInstalled()) {
                    instance.shareWebpage(data.getShare_url(), "星悦汽配-预售车型", carConfig.getType_name() + "，快来看看吧~", finalPic, 0, "yck_pre_sale");
                }
            }

            @Override
            public void onMiddleClick() {
                // The middle option passes 1 instead, and it also needs isTimelineSupported.
                if (instance.isInstalled() && instance.isTimelineSupported()) {
                    instance.shareWebpage(data.getShare_url(), "星悦汽配预售车型", carConfig.getType_name() + "，快来看看吧~", finalPic, 1, "yck_pre_sale");
                }
            }

            // The bottom option does nothing.
            @Override
            public void onBottomClick() {
            }

            @Override
            public void onExtraClick() {
                // The extra option needs both checks and shares a mini-program page whose path
                // ends with the info_id extra, so id 88 gives "...preSaleCarDetail?id=88".
                if (instance.isInstalled()) {
                    if (instance.isTimelineSupported()) {
                        String info_id = getIntent().getStringExtra("info_id");
                        instance.shareMiniProgram(carConfig.getType_name(), "", data.getShare_url(), "/packageCars/pages/preSaleCarDetail/preSaleCarDetail?id=" + info_id, "yck_pre_sale", finalPic);
                    }
                }
            }
        });
    }

    /**
     * An empty or null customer_tel only shows a toast. Any other value goes to the confirm
     * dialog.
     */
    private void onCallClick(PreSaleCarTypeDetaiBean data, View switchView) {
        if (TextUtils.isEmpty(data.getCustomer_tel())) {
            ToastUtil.showToast(this, "无法获取电话号码");
        } else {
            showCallConfirm(data.getCustomer_tel());
        }
    }

    /**
     * Opens the order dialog for the configuration. Without a valid token it goes to login (code
     * 234) first; with a null carConfig nothing happens. The pic_url extra is added only when a
     * first picture exists, so the order screen may receive it absent.
     */
    private void onOrderClick(CarConfigDTO carConfig, View switchView) {
        // 检查登录状态
        if (!DateUtil.isValid(accessToken)) {
            startActivityForResult(new Intent(PreSaleCarTypeDetailActivity.this, LoginActivity.class), 234);
        } else if (carConfig != null) {
            Intent orderIntent = new Intent(PreSaleCarTypeDetailActivity.this, CreatePreSaleOrderDialogActivity.class);
            orderIntent.putExtra("info_id", getIntent().getStringExtra("info_id"));
            orderIntent.putExtra("type_name", carConfig.getType_name());
            orderIntent.putExtra("amount", carConfig.getAmount());
            orderIntent.putExtra("advance_amount", carConfig.getAdvance_amount());
            ArrayList<String> pic_url = carConfig.getPic_url();
            if (pic_url != null && pic_url.size() > 0) {
                orderIntent.putExtra("pic_url", pic_url.get(0));
            }
            orderIntent.putExtra("car_config_id", carConfig.getCar_config_id());
            startActivity(orderIntent);
        }
    }


    /**
     * Requests the detail for the info_id extra, with the current accessToken as uid. It runs from
     * onCreate and again after a login returns, so the focus status is fetched for the newly
     * logged-in user.
     */
    public final void loadConfigInfo() {
        String info_id = getIntent().getStringExtra("info_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("info_id", info_id);
        presenter.loadPreSaleDetail("https://www.cardealer.example/Foreign1/PreSaleOrderAPI/car_config_info", map);

    }

    /**
     * Applies the detail response. The loading dialog is dismissed first, whatever the status. A
     * non-200 status only shows the message. A null data returns before any listener is set.
     */
    @Override
    public void onPreSaleDetailResult(BaseBean<PreSaleCarTypeDetaiBean> carTypeDescBean) {
        DialogUtils.dismissLoadingDialog();
        if (carTypeDescBean.getStatus() == 200) {
            PreSaleCarTypeDetaiBean data = carTypeDescBean.getData();
            if (data == null) return;
            // focus_status 1 means followed; any other value shows the unfollowed state.
            following = data.getFocus_status() == 1;
            AnalyticsLogger.logScreen("初始数据isFollow=" + data.getFocus_status() + "..." + following);
            updateFollowButton();
            // 更新轮播图适配器
            CarConfigDTO car_config = data.getCar_config();
            // Without car_config, the banner, info and groups keep their placeholders and the
            // follow area gets no click listener.
            if (car_config != null) {

                this.cycleAdapter.updateData(car_config.getVideo_url(), car_config, null, car_config.getPic_url());
                this.infoAdapter.setCarConfig(car_config);
                ArrayList<GroupText> groups = buildConfigGroups(data.getCar_basic_config());
                adapter.setGroups(groups);
                binding.rightLayout.setOnClickListener(v -> onFocusClick(car_config, v));
            }
            // 初始设置
            binding.topInclude.shareButton.setOnClickListener(v -> onShareClick(car_config, data, v));
            // These listeners are set even when car_config is null. onShareClick and onOrderClick
            // check for null themselves, and the call button only needs data.
            binding.leftLayout.setOnClickListener(v -> onCallClick(data, v));
            binding.priceText.setOnClickListener(v -> onOrderClick(car_config, v));

        } else {
            ToastUtil.showToast(this, carTypeDescBean.getMsg());
        }
    }

    /**
     * Switches the follow icon and label between the followed and unfollowed states according to
     * following. The text colour is colorAccent in both states.
     */
    public final void updateFollowButton() {
        AnalyticsLogger.logScreen("isFollow==" + following);
        if (following) {
            binding.coverImage.setImageResource(R.mipmap.guanzhu_hong_plan);
            binding.titleText.setText("已关注");
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        } else {
            binding.titleText.setText("关注");
            binding.coverImage.setImageResource(R.mipmap.car_attention);
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        }
    }

    /**
     * Flattens the basic config bean into titled groups of label/value rows for
     * CarConfigurationAdapter. The groups are always in this order: basic, engine, optional
     * electric motor, chassis, safety, exterior, interior. The list therefore has 6 or 7 entries.
     * setupAdapters also calls this with an empty bean to get placeholder rows.
     */
    public final ArrayList<GroupText> buildConfigGroups(CarBasicConigBean basic) {
        // 构建配置分组数据
        ArrayList<GroupText> groups = new ArrayList<>();

        // 车辆参数
        ArrayList<ChildText> vehicleParams = new ArrayList<>();
        vehicleParams.add(new ChildText("厂商", basic.getFactory_name()));
        vehicleParams.add(new ChildText("产地", basic.getProduced_place()));
        vehicleParams.add(new ChildText("发动机", basic.getEngine()));
        vehicleParams.add(new ChildText("变速箱", basic.getGear_box()));
        vehicleParams.add(new ChildText("车身结构", basic.getBody_structure()));
        vehicleParams.add(new ChildText("车体结构", basic.getCar_boty_type()));
        // String concatenation turns missing values into "null". Length 4800, width 1850 and
        // height 1460 give "4800*1850*1460(mm)".
        vehicleParams.add(new ChildText("长*宽*高(mm)", basic.getLength() + "*" + basic.getWidth() + "*" + basic.getHeight() + "(mm)"));
        vehicleParams.add(new ChildText("轴距(mm)", basic.getWheelbase() + "mm"));
        vehicleParams.add(new ChildText("行李箱容量(L)", basic.getTrunk_volume() + "L"));
        vehicleParams.add(new ChildText("整备质量(kg)", basic.getWeight() + "kg"));

        // 发动机
        ArrayList<ChildText> engineParams = new ArrayList<>();
        engineParams.add(new ChildText("排量(L)", basic.getEmission()));
        engineParams.add(new ChildText("进气形式", basic.getIntake()));
        // The cylinder value gets an "L" prefix, so 4 becomes "L4".
        engineParams.add(new ChildText("气缸", "L" + basic.getCylinders()));
        engineParams.add(new ChildText("配置机构", basic.getAdmission_gear()));
        engineParams.add(new ChildText("最大马力(ps)", basic.getMax_ps()));
        engineParams.add(new ChildText("最大扭矩(N*m)", basic.getMax_nm()));
        engineParams.add(new ChildText("燃料类型", basic.getFuel()));
        engineParams.add(new ChildText("燃油编号", basic.getFuel_grade()));
        engineParams.add(new ChildText("供油方式", basic.getFuel_supply_system()));
        engineParams.add(new ChildText("排放标准", basic.getEnvironmental_standards()));

        // 电动机
        ArrayList<ChildText> electricParams = new ArrayList<>();
        // When config_ev is null this list stays empty. It is still added as an empty group if
        // is_green is "1".
        EvConfig ev = basic.getConfig_ev();
        if (ev != null) {
            electricParams.add(new ChildText("电机类型", ev.getEe_type()));
            electricParams.add(new ChildText("电机总功率(KW)", ev.getEe_total_power()));
            electricParams.add(new ChildText("电机总扭矩(N*m)", ev.getEe_total_torque()));
            electricParams.add(new ChildText("前电动机最大功率(KW)", ev.getEe_front_max_kw()));
            electricParams.add(new ChildText("前电动机最大扭矩(N*m)", ev.getEe_front_max_nm()));
            electricParams.add(new ChildText("后电动机最大功率(KW)", ev.getEe_after_max_kw()));
            electricParams.add(new ChildText("后电动机最大扭矩(N*m)", ev.getEe_after_max_nm()));
            electricParams.add(new ChildText("系统综合功率(KW)", ev.getEe_system_integrated_kw()));
            electricParams.add(new ChildText("系统综合扭矩(N*m)", ev.getEe_system_integrated_nm()));
            electricParams.add(new ChildText("驱动电机数", ev.getEe_driving_number()));
            electricParams.add(new ChildText("电机布局", ev.getEe_layout()));
            electricParams.add(new ChildText("电池类型", ev.getEe_battery_type()));
            electricParams.add(new ChildText("工信部纯电动续航里程(km)", ev.getEe_pure_electric_range()));
            electricParams.add(new ChildText("电池能量(kwh)", ev.getEe_battery_capacity()));
            electricParams.add(new ChildText("百公里耗电量(kwh/100km)", ev.getEe_power_consumption()));
            electricParams.add(new ChildText("电池组质保", ev.getEe_battery_quality_assurance()));
            electricParams.add(new ChildText("快充时间(小时)", ev.getEe_fast_charging_time()));
            electricParams.add(new ChildText("慢充时间(小时)", ev.getEe_slow_charging_time()));
            electricParams.add(new ChildText("快充电量(%)", ev.get_$Ee_fast_charge70()));
        }

        // 底盘及制动
        ArrayList<ChildText> chassisParams = new ArrayList<>();
        chassisParams.add(new ChildText("驱动方式", basic.getDrive_mode()));
        chassisParams.add(new ChildText("助力类型", basic.getPower_type()));
        chassisParams.add(new ChildText("前悬挂类型", basic.getFront_suspension_type()));
        chassisParams.add(new ChildText("后悬挂类型", basic.getRear_suspension_type()));
        chassisParams.add(new ChildText("可变悬挂", basic.getVariable_suspension()));
        chassisParams.add(new ChildText("前制动类型", basic.getFront_brake_type()));
        chassisParams.add(new ChildText("后制动类型", basic.getRear_brake_type()));
        chassisParams.add(new ChildText("驻车制动类型", basic.getParking_brake_type()));
        chassisParams.add(new ChildText("前轮胎规格", basic.getFront_tire_specifications()));
        chassisParams.add(new ChildText("后轮胎规格", basic.getRear_tire_specifications()));

        // 安全配置
        ArrayList<ChildText> safetyParams = new ArrayList<>();
        // Paired values are joined with "#", e.g. "1#0", and passed with both boolean flags true.
        // Single values below pass false, true.
        safetyParams.add(new ChildText("主副驾驶安全气囊", basic.getMaster_air_bag() + "#" + basic.getSub_air_bag(), true, true));
        safetyParams.add(new ChildText("前后排侧气囊", basic.getFront_side_air_bag() + "#" + basic.getRear_side_air_bag(), true, true));
        safetyParams.add(new ChildText("前后排头部气囊", basic.getFront_head_air_bag() + "#" + basic.getRear_head_air_bag(), true, true));
        safetyParams.add(new ChildText("胎压监测", basic.getTire_pressure_monitoring(), false, true));
        safetyParams.add(new ChildText("车内中控锁", basic.getCar_internal_lock(), false, true));
        safetyParams.add(new ChildText("无钥匙启动", basic.getKeyless_start_system(), false, true));
        safetyParams.add(new ChildText("儿童座椅接口", basic.getIsofix_child_seat_interfaces(), false, true));
        safetyParams.add(new ChildText("防报死系统(ABS)", basic.getAbs(), false, true));
        safetyParams.add(new ChildText("车身稳定控制(ESP)", basic.getStability_control(), false, true));
        safetyParams.add(new ChildText("制动力辅助系统(BA)", basic.getBrake_assist(), false, true));

        // 外部配置
        ArrayList<ChildText> exteriorParams = new ArrayList<>();
        exteriorParams.add(new ChildText("电动天窗", basic.getElectric_roof(), false, true));
        exteriorParams.add(new ChildText("全景天窗", basic.getPanoramic_roof(), false, true));
        exteriorParams.add(new ChildText("氙气大灯", basic.getLow_beam_lamp_new(), false, true));
        exteriorParams.add(new ChildText("LED大灯", basic.getLow_beam_lamp_new(), false, true));
        exteriorParams.add(new ChildText("日间行车灯", basic.getDaytime_running_light(), false, true));
        exteriorParams.add(new ChildText("自动头灯", basic.getAutomatic_headlights(), false, true));
        exteriorParams.add(new ChildText("前雾灯", basic.getFront_fog_lamp(), false, true));
        exteriorParams.add(new ChildText("前/后电动车窗", basic.getFront_electric_window() + "#" + basic.getRear_electric_window(), true, true));
        exteriorParams.add(new ChildText("后视镜电动调节", basic.getMirror_electric_adjustment(), false, true));
        exteriorParams.add(new ChildText("后视镜加热", basic.getMirror_heating(), false, true));

        // 内部配置
        ArrayList<ChildText> interiorParams = new ArrayList<>();
        interiorParams.add(new ChildText("真皮座椅", basic.getSeat_material()));
        interiorParams.add(new ChildText("前/后座椅加热", basic.getFront_seat_heating() + "#" + basic.getRear_seat_heating(), true, true));
        interiorParams.add(new ChildText("前/后座椅通风", basic.getFront_seat_ventilation() + "#" + basic.getRear_seat_ventilation(), true, true));
        interiorParams.add(new ChildText("记忆座椅", basic.getElectric_seat_memory(), false, true));
        interiorParams.add(new ChildText("多功能方向盘", basic.getMultifunction_steering_wheel(), false, true));
        interiorParams.add(new ChildText("定速巡航", basic.getCruise(), false, true));
        interiorParams.add(new ChildText("GPS导航", basic.getGps(), false, true));
        interiorParams.add(new ChildText("前后驻车雷达", basic.getFront_parking_radar() + "#" + basic.getRear_parking_radar(), true, true));
        interiorParams.add(new ChildText("倒车影像系统", basic.getReverse_video_image(), false, true));
        interiorParams.add(new ChildText("空调控制方式", basic.getAir_conditioning_control_mode()));

        // 添加所有分组
        groups.add(new GroupText("基本参数", vehicleParams));
        groups.add(new GroupText("发动机参数", engineParams));
        // 只有是新能源车型，才添加
        if ("1".equals(basic.getIs_green())) {
            groups.add(new GroupText("电动机参数", electricParams));
        }
        groups.add(new GroupText("底盘及制动", chassisParams));
        groups.add(new GroupText("安全配置", safetyParams));
        groups.add(new GroupText("外部配置", exteriorParams));
        groups.add(new GroupText("内部配置", interiorParams));
        return groups;
    }


    /**
     * Builds the three-section tab bar from OptionLabels.detailTabs. There is no ViewPager behind
     * it, so each title's click handler scrolls the list and moves the indicator by hand. The
     * scroll listener also moves the indicator while the user scrolls.
     */
    public final void setupTabs() {
        List<String> TABS = Arrays.asList(OptionLabels.detailTabs);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true); // 平分

        // 初始化 MagicIndicator
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TABS.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are both black, so only the indicator line marks the
                // selected tab.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(BLACK_COLOR));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(BLACK_COLOR));
                // The dimension is read in pixels and converted back to sp, because setTextSize is
                // told the value is in sp.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.pxToSp(context, context.getResources().getDimension(R.dimen.text_length_16)));
                colorTransitionPagerTitleView.setText(TABS.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        RecyclerView.SmoothScroller smoothScroller = new StartSnapSmoothScroller(PreSaleCarTypeDetailActivity.this);
                        switch (index) {
                            case 0:
                                // Each case writes an offset inside that tab's band in the scroll
                                // listener. 400 lies between 248 and 700 (tab 0), 700 reaches
                                // PARAM_EXTEND_HEIGHT (tab 1), and 1130 reaches
                                // CONFIG_DETAIL_HEIGHT (tab 2). The next scroll event therefore
                                // keeps the clicked tab.
                                scrollOffset = 400;
                                if (layoutManager != null) {
                                    // index + 1 skips position 0, where the banner adapter sits
                                    // first in the list. The header height as offset puts the
                                    // target just below the overlaid top bar.
                                    layoutManager.scrollToPositionWithOffset(index + 1, binding.topInclude.getRoot().getHeight());
                                }
                                break;
                            case 1:
                                scrollOffset = 700;
                                if (layoutManager != null) {
                                    layoutManager.scrollToPositionWithOffset(index + 1, binding.topInclude.getRoot().getHeight());
                                }
                                break;
                            case 2:
                                scrollOffset = 1130;
                                layoutManager.scrollToPositionWithOffset(index + 1, binding.topInclude.getRoot().getHeight());
                                break;
                        }
                        // Selecting the page and then reporting a zero scroll offset puts the
                        // indicator line straight under the clicked title.
                        binding.topInclude.tabIndicator.onPageSelected(index);
                        binding.topInclude.tabIndicator.onPageScrolled(index, 0.0f, 0);

                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The indicator line is 2dp thick and inset 1dp on each side.
                linePagerIndicator.setLineHeight(DensityUtil.dpToPx(context, 2.0f));
                linePagerIndicator.setXOffset(DensityUtil.dpToPx(context, 1.0f));
                linePagerIndicator.setColors(Color.parseColor(BLACK_COLOR));
                return linePagerIndicator;
            }
        });
        binding.topInclude.tabIndicator.setNavigator(commonNavigator);
        // The divider padding of 15dp applies to the middle dividers between titles.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dipToPx(this, 15.0));
    }

    /**
     * Builds the list contents and attaches them to the RecyclerView. It must run after
     * layoutManager is created, because DelegateAdapter is constructed with it. The banner and
     * info adapters start with empty data and are filled later by onPreSaleDetailResult.
     */
    public void setupAdapters() {

        binding.recyclerView.setVisibility(View.VISIBLE);
        // 轮播图
        LinearLayoutHelper bannerConfig = new LinearLayoutHelper();
        bannerConfig.setItemCount(1);
        bannerConfig.setPadding(0, 0, 0, 0);
        bannerConfig.setDividerHeight(2);
        ArrayList videoUrl = new ArrayList<>();
        ArrayList picInfos = new ArrayList<>();

        // Each bound banner item is forced to full width and wrap-content height.
        this.cycleAdapter = new CarTypeCycleViewLayoutAdapter(PreSaleCarTypeDetailActivity.this, bannerConfig, videoUrl, picInfos, null) {
            @Override
            public void onBindViewHolder(@NonNull final MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        // 详情信息
        LinearLayoutHelper infoConfig = new LinearLayoutHelper();
        infoConfig.setItemCount(1);
        infoConfig.setDividerHeight(2);
        this.infoAdapter = new CarTypeInfoLayoutAdapter(PreSaleCarTypeDetailActivity.this, infoConfig, null);

        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        if (columnCount == 0) {
            columnCount = 4;
        }
        adapter = new CarConfigurationAdapter(this);
        // Rows from an empty bean let the parameter section render before the network data
        // arrives.
        ArrayList<GroupText> groups = buildConfigGroups(new CarBasicConigBean());
        adapter.setGroups(groups);// 更新数据
        adapter.setListener(this::onConfigItemClick);
        LinearLayoutHelper detailConfig = new LinearLayoutHelper();
        detailConfig.setItemCount(1);
        detailConfig.setDividerHeight(DensityUtil.dpToPx(this, 10.0f));
        CarDetailLinearLayoutAdapter linearLayoutAdapter = new CarDetailLinearLayoutAdapter(this, detailConfig);

        // The insertion order is the on-screen order: banner, info, detail block, then the
        // parameter groups.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(cycleAdapter);
        adapters.add(infoAdapter);
        adapters.add(linearLayoutAdapter);
        adapters.add(adapter);
        // Set the adapter to RecyclerView
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Drives the header style and the selected tab from the running scroll total. Thresholds are
     * compared in raw pixels, and the header only turns opaque once the total passes 248.
     */
    public final void addScrollListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // 计算滚动偏移量
                scrollOffset += dy;

                // 当滚动偏移量大于设定高度时，切换为实心样式
                if (scrollOffset > VEHICLE_PARAM_BASE_HEIGHT) {
                    // The first crossing of 248 turns the header white but keeps the previous
                    // currentTab. Later events pick the tab: 500 gives 0, 760 gives 1, 1200 gives
                    // 2.
                    int oldTab = currentTab;
                    // 超过了基本参数
                    if (titleBarOpaque) {
                        if (scrollOffset >= PARAM_EXTEND_HEIGHT && scrollOffset < CONFIG_DETAIL_HEIGHT) {
                            currentTab = 1;
                        } else if (scrollOffset >= CONFIG_DETAIL_HEIGHT) {
                            currentTab = 2;
                        } else {
                            currentTab = 0;
                        }
                        // An unchanged tab returns here, skipping both the top-of-list check and
                        // the restyle below.
                        if (currentTab == oldTab) return;
                    }
                    titleBarOpaque = true;
                } else {
                    titleBarOpaque = false;
                }
                // 检查是否已滚动到顶部
                if (!binding.recyclerView.canScrollVertically(-1)) {
                    // At the real top the running total is re-anchored to 0. Tab clicks can set it
                    // to fixed values that differ from the true position.
                    titleBarOpaque = false;
                    scrollOffset = 0;
                }
                if (titleBarOpaque) {
                    binding.topInclude.getRoot().setBackgroundResource(R.drawable.nav_border_bottom);
                    binding.topInclude.shareButton.setImageResource(R.mipmap.icon_share_black);
                    binding.topInclude.tabIndicator.setVisibility(View.VISIBLE);
                    binding.topInclude.getRoot().setBackgroundColor(Color.WHITE);
                    // Each restyle re-selects currentTab so the indicator line follows the
                    // scroll-derived tab.
                    binding.topInclude.tabIndicator.onPageSelected(currentTab);
                    binding.topInclude.tabIndicator.onPageScrolled(currentTab, 0.0f, 0);
                } else {
                    binding.topInclude.getRoot().setBackgroundResource(R.drawable.nav_no_border);
                    binding.topInclude.shareButton.setImageResource(R.mipmap.icon_share);
                    binding.topInclude.tabIndicator.setVisibility(View.INVISIBLE);
                    binding.topInclude.getRoot().setBackground(null);
                }
            }
        });
    }

    /**
     * Pixel thresholds for scrollOffset. The header goes opaque after 248, tab 1 starts at 700 and
     * tab 2 at 1130. The tab clicks write matching values.
     */
    private static final int VEHICLE_PARAM_BASE_HEIGHT = 248;
    private static final int PARAM_EXTEND_HEIGHT = 700;
    private static final int CONFIG_DETAIL_HEIGHT = 1130;
    /**
     * Used for the tab titles and the indicator line.
     */
    private static final String BLACK_COLOR = "#000000";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // delegateAdapter is null when onCreate returned early on a missing network or id.
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }
    }

    /**
     * Asks before dialling. On confirm, the number is saved to pendingPhoneNumber before the
     * permission check. If checkAndRequestPermission returns true, the dial intent starts at once;
     * otherwise dialling waits for onRequestPermissionsResult with request code 1.
     */
    public final void showCallConfirm(String phoneNumber) {
        DialogUtils.showConfirmDialog(this,
                "提示",
                "确定呼叫：" + phoneNumber,
                "取消",
                "呼叫",
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        // 申请电话权限
                        pendingPhoneNumber = phoneNumber;
                        if (PermissionHelper.checkAndRequestPermission(PreSaleCarTypeDetailActivity.this,
                                Manifest.permission.CALL_PHONE, 1)) {
                            Intent intent = DateUtil.makeDialIntent(phoneNumber);
                            PreSaleCarTypeDetailActivity.this.startActivity(intent);
                        }
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 matches the code passed in showCallConfirm. Other codes go to the
        // superclass.
        if (requestCode == 1) {
            // Only the first result is checked, because one permission was requested. An empty
            // result array counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A null pending number is treated like an empty one, so only the toast is shown.
                String phone = pendingPhoneNumber == null ? "" : pendingPhoneNumber;
                if ("".equals(phone)) {
                    ToastUtil.showLongToast(this, "获取不到手机号,无法拨打电话");
                } else {
                    Intent intent = DateUtil.makeDialIntent(phone);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showLongToast(this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 滚动时将目标项对齐到开头
     */
    public static class StartSnapSmoothScroller extends LinearSmoothScroller {

        public StartSnapSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Both axes snap to start, so the target item's leading edge lines up with the start edge
         * of the RecyclerView.
         */
        @Override
        public int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        public int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    /**
     * Only the login request (234) returning non-null data is handled. It copies the application's
     * uid into accessToken and reloads the detail when that uid passes DateUtil.isValid, so the
     * follow state reflects the new user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 234) {
                String uid = YouCheKuApplication.getInstance().getUid();
                accessToken = uid;
                if (DateUtil.isValid(uid)) {
                    loadConfigInfo();
                }
            }
        }
    }
}

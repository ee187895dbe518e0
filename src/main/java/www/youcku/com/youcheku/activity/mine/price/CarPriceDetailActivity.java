/*
 * Shows one vehicle in the dealer-quote flow and lets the user submit a price for it. onCreate
 * wires listeners and calls loadCarInfo, which asks the presenter for the vehicle; the presenter
 * answers through onCarInfoLoaded, which passes the data to bindContent to fill the price header,
 * image tabs and a VirtualLayoutManager list of info and configuration sections. A submitted price
 * goes through requestQuote to the presenter and returns through onQuoteResult. While a quote is
 * open a countdown runs, and when it ends the whole page is reloaded. The loading dialog is shown
 * before each request and dismissed in the matching callback.
 */
package www.youcku.com.youcheku.activity.mine.price;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.DensityUtil;
import unnamed.WxShareHelper;
import unnamed.DialogUtils;
import unnamed.QuotePriceDialog;
import unnamed.ToastUtil;
import unnamed.AnalyticsLogger;
import unnamed.NetworkUtil;
import unnamed.HttpClient;
import unnamed.CarPriceView;
import unnamed.CarPricePresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarConfigDetailActivity;
import www.youcku.com.youcheku.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.adapter.carsource.CarConfigurationAdapter;
import www.youcku.com.youcheku.adapter.mine.CarPriceCarInfoLayoutAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarBasicConigBean;
import www.youcku.com.youcheku.bean.CarPriceDetailBean;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.EvConfig;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.databinding.ActivityCarPriceDetailBinding;
import www.youcku.com.youcheku.fragment.carsource.CarDetaiImgFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 我的 >> 车商报价
 */
public class CarPriceDetailActivity extends MVPBaseActivity<CarPriceView,CarPricePresenter> implements CarPriceView,View.OnClickListener {

    public ActivityCarPriceDetailBinding binding;
    public CarPriceCarInfoLayoutAdapter infoAdapter;
    public CarConfigurationAdapter configAdapter;
    /**
     * URL of the first car picture, used as the share thumbnail; it stays null when the vehicle
     * has no pictures, and otherwise keeps the value from the latest load that had any.
     */
    public String carImageUrl;
    /**
     * Created on the first click of the quote button and reused afterwards; onQuoteResult
     * dismisses it after a successful submit.
     */
    public QuotePriceDialog quoteDialog;
    /**
     * Created on the first setupImageTabs call; later reloads only swap its fragment list, so the
     * ViewPager keeps the same adapter.
     */
    public TabFragmentPagerAdapter tabAdapter;
    /**
     * Holds the price being submitted so that onQuoteResult, which receives only a status and a
     * message, can show it once the server accepts it.
     */
    public String quotePrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarPriceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no network the method returns before the title, listeners and first load are set
        // up, so the screen shows only the empty layout and the toast about the lost connection.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }
        binding.detailTopView.titleText.setText("车商报价");
        binding.detailTopView.shareButton.setVisibility(View.VISIBLE);
        initListeners();
        loadCarInfo();
    }

    /**
     * Opens the configuration detail screen at the tapped group, passing every group built by
     * buildConfigGroups so that screen can show the same data.
     */
    private void onConfigItemClick(View view, int position, Object o) {
        Intent intent = new Intent(CarPriceDetailActivity.this, CarConfigDetailActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("CONFIG_DATA", configAdapter.getGroups());
        startActivity(intent);
    }

    /**
     * Called only from the quote dialog's callback, so quoteDialog is always set by the time
     * onQuoteResult handles the reply.
     */
    private void requestQuote(String price) {
        String detailId = getIntent().getStringExtra("detail_id");
        Map<String,String> params = new HashMap<>();
        params.put("uid", YouCheKuApplication.getInstance().getUid());
        params.put("id",detailId);
        // Saved before the request is sent because the result callback does not echo the price
        // back.
        quotePrice = price;
        params.put("quote_price",price);
        DialogUtils.showLoadingDialog(this);
        presenter.submitQuote("https://www.autotrade.example/Foreign1/QuoteCarAPI/quote_operation",params);
    }

    /**
     * Above a scroll offset of 248 the top bar becomes opaque white with dark icons and a visible
     * title; at 248 or less it is transparent with white icons and no title. For example, scrollY
     * 300 gives the white bar, and exactly 248 still gives the transparent one.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 248) {
            binding.detailTopView.backButton.setBackgroundResource(R.drawable.bg_cd8d3e_r11);
            binding.detailTopView.shareButton.setImageResource(R.drawable.icon_more_black);
            binding.detailTopView.getRoot().setBackgroundColor(Color.WHITE);
            binding.detailTopView.titleText.setVisibility(View.VISIBLE);
        } else
        {
            binding.detailTopView.backButton.setBackgroundResource(R.drawable.bg_cbe000000_r11);
            binding.detailTopView.shareButton.setImageResource(R.drawable.icon_more_white);
            binding.detailTopView.getRoot().setBackground(null);
            binding.detailTopView.titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads once the countdown reports one second or less remaining. onCountdownEnd also
     * reloads, so a tick in that last second and the end of the countdown each start their own
     * loadCarInfo.
     */
    private void onCountdownTick(CountdownView cv, long remainTime) {
        if (remainTime <= 1000) {
            // 报价结束，刷新页面
            loadCarInfo();
        }
    }

    private void onCountdownEnd(CountdownView cv) {
        loadCarInfo();
    }

    /**
     * Called from onCreate, from both countdown callbacks and from onActivityResult; each reply
     * rebuilds the whole list through bindContent. The base-class accessToken is sent under the
     * key uid, and the same detail_id extra from the launching intent is read each time.
     */
    public final void loadCarInfo() {
        DialogUtils.showLoadingDialog(this);
        String detailId = getIntent().getStringExtra("detail_id");
        Map<String,String> params = new HashMap<>();
        params.put("id",detailId);
        params.put("uid",accessToken);
        presenter.fetchCarInfo("https://www.autotrade.example/Foreign1/QuoteCarAPI/quote_car_info",params);
    }

    /**
     * Replaces infoAdapter on every load with a single-item section; bindContent puts it first in
     * the list.
     */
    public final void setupInfoAdapter(CarPriceDetailBean.QuoteCarDTO quoteCar) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        infoAdapter = new CarPriceCarInfoLayoutAdapter(this, config, quoteCar);
    }

    /**
     * Builds the picture tabs: the first tab always shows the car pictures, and a second,
     * paperwork tab is added only when licence pictures exist. The main-URL list handed to each
     * fragment is always empty here.
     */
    public void setupImageTabs(CarPriceDetailBean.QuoteCarDTO quoteCar) {
        if (quoteCar == null) {
            return;
        }
        ArrayList<String> mainUrls = new ArrayList<>();
        ArrayList<String> otherUrls = quoteCar.getCar_pic_url();
        if (otherUrls != null && otherUrls.size() > 0) {
            carImageUrl = otherUrls.get(0);
        }
        final List<Fragment> fragments = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();
        // A vehicle with a null or empty picture list still gets this first tab; only carImageUrl
        // is left unset.
        fragments.add(CarDetaiImgFragment.newInstanceWithImages(0, quoteCar.getType_name(), mainUrls, otherUrls));
        titles.add("图片");
        ArrayList<String> handTicketUrls = quoteCar.getLicense_pic_url();
        if (handTicketUrls != null && handTicketUrls.size() > 0) {
            fragments.add(CarDetaiImgFragment.newInstanceWithImages(1, quoteCar.getType_name(), mainUrls, handTicketUrls));
            titles.add("手续");
        }
        // Reusing the existing adapter on reload keeps the pager bound to one adapter instead of
        // attaching a new one each time.
        if (tabAdapter == null) {
            tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            binding.carImgItemLayout.viewPager.setAdapter(tabAdapter);
        } else
        {
            tabAdapter.setFragments(fragments);
        }
        // With one tab the indicator is hidden; with two, a new navigator is built and bound on
        // every call.
        if (titles.size() == 1) {
            binding.carImgItemLayout.indicator.setVisibility(View.GONE);
        } else
        {
            binding.carImgItemLayout.indicator.setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the titles across the indicator's width instead of letting them
            // scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // Each title is a plain text view wrapped in a CommonPagerTitleView so that
                    // the selection can be drawn as a background on the wrapper.
                    CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                    final SimplePagerTitleView view = new ColorTransitionPagerTitleView(context);
                    view.setText(titles.get(index));
                    titleView.setContentView(view);
                    titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onDeselected(int index, int totalCount) {
                            titleView.setBackground(null);
                            view.setTextSize(12);
                            view.setTextColor(Color.parseColor("#FFFFFF"));
                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            titleView.setBackgroundResource(R.drawable.bg_orange_r10);
                            view.setTextSize(12);
                            view.setTextColor(Color.parseColor("#000000"));
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        }
                    });
                    // Tapping a title moves the pager, and the ViewPagerHelper binding below then
                    // moves the indicator's selection to match.
                    titleView.setOnClickListener(view1 -> {
                        selectItem(index, view1);
                    });
                    return titleView;
                }

                private void selectItem(int index, View view) {
                    binding.carImgItemLayout.viewPager.setCurrentItem(index);
                }

                // No indicator drawable is returned, so the only selection cue is the title
                // background set in onSelected.
                @Override
                public IPagerIndicator getIndicator(Context context) {
                    return null;
                }
            });
            binding.carImgItemLayout.indicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(binding.carImgItemLayout.indicator, binding.carImgItemLayout.viewPager);
        }

    }

    /**
     * Turns the flat configuration record into titled groups of label and value rows for
     * configAdapter. Values from getters are joined as text, so a null getter result appears as
     * the text null.
     */
    public final void buildConfigGroups(CarBasicConigBean carBasicConig) {
        ArrayList<GroupText> groupTexts = new ArrayList<>();
        List<ChildText> basicConfig = new ArrayList<>();
        basicConfig.add(new ChildText("厂商", carBasicConig.getFactory_name()));
        basicConfig.add(new ChildText("产地", carBasicConig.getProduced_place()));
        basicConfig.add(new ChildText("发动机", carBasicConig.getEngine()));
        basicConfig.add(new ChildText("变速箱", carBasicConig.getGear_box()));
        basicConfig.add(new ChildText("车身结构", carBasicConig.getBody_structure()));
        basicConfig.add(new ChildText("车体结构", carBasicConig.getCar_boty_type()));
        // Joins the three sizes with asterisks, for example 4800, 1800 and 1450 become
        // 4800*1800*1450(mm).
        basicConfig.add(new ChildText("长*宽*高(mm)", carBasicConig.getLength() + "*" + carBasicConig.getWidth() + "*" + carBasicConig.getHeight() + "(mm)"));
        basicConfig.add(new ChildText("轴距(mm)", carBasicConig.getWheelbase() + "mm"));
        basicConfig.add(new ChildText("行李箱容量(L)", carBasicConig.getTrunk_volume() + "L"));
        basicConfig.add(new ChildText("整备质量(kg)", carBasicConig.getWeight() + "kg"));

        List<ChildText> engInfo = new ArrayList<>();
        engInfo.add(new ChildText("排量(L)", carBasicConig.getEmission()));
        engInfo.add(new ChildText("进气形式", carBasicConig.getIntake()));
        // The cylinder value is prefixed with L, so 4 is shown as L4.
        engInfo.add(new ChildText("气缸", "L" + carBasicConig.getCylinders()));
        engInfo.add(new ChildText("配置机构", carBasicConig.getAdmission_gear()));
        engInfo.add(new ChildText("最大马力(ps)", carBasicConig.getMax_ps()));
        engInfo.add(new ChildText("最大扭矩(N*m)", carBasicConig.getMax_nm()));
        engInfo.add(new ChildText("燃料类型", carBasicConig.getFuel()));
        engInfo.add(new ChildText("燃油编号", carBasicConig.getFuel_grade()));
        engInfo.add(new ChildText("供油方式", carBasicConig.getFuel_supply_system()));
        engInfo.add(new ChildText("排放标准", carBasicConig.getEnvironmental_standards()));

        List<ChildText> evInfo = new ArrayList<>();
        // The electric rows are built whenever this record exists, but they are shown only if
        // is_green is also 1.
        EvConfig config_ev = carBasicConig.getConfig_ev();
        if (config_ev != null) {
            evInfo.add(new ChildText("电机类型", config_ev.getEe_type()));
            evInfo.add(new ChildText("电机总功率(KW)", config_ev.getEe_total_power()));
            evInfo.add(new ChildText("电机总扭矩(N*m)", config_ev.getEe_total_torque()));
            evInfo.add(new ChildText("前电动机最大功率(KW)", config_ev.getEe_front_max_kw()));
            evInfo.add(new ChildText("前电动机最大扭矩(N*m)", config_ev.getEe_front_max_nm()));
            evInfo.add(new ChildText("后电动机最大功率(KW)", config_ev.getEe_after_max_kw()));
            evInfo.add(new ChildText("后电动机最大扭矩(N*m)", config_ev.getEe_after_max_nm()));
            evInfo.add(new ChildText("系统综合功率(KW)", config_ev.getEe_system_integrated_kw()));
            evInfo.add(new ChildText("系统综合扭矩(N*m)", config_ev.getEe_system_integrated_nm()));
            evInfo.add(new ChildText("驱动电机数", config_ev.getEe_driving_number()));
            evInfo.add(new ChildText("电机布局", config_ev.getEe_layout()));
            evInfo.add(new ChildText("电池类型", config_ev.getEe_battery_type()));
            evInfo.add(new ChildText("工信部纯电动续航里程(km)", config_ev.getEe_pure_electric_range()));
            evInfo.add(new ChildText("电池能量(kwh)", config_ev.getEe_battery_capacity()));
            evInfo.add(new ChildText("百公里耗电量(kwh/100km)", config_ev.getEe_power_consumption()));
            evInfo.add(new ChildText("电池组质保", config_ev.getEe_battery_quality_assurance()));
            evInfo.add(new ChildText("快充时间(小时)", config_ev.getEe_fast_charging_time()));
            evInfo.add(new ChildText("慢充时间(小时)", config_ev.getEe_slow_charging_time()));
            evInfo.add(new ChildText("快充电量(%)", config_ev.get_$Ee_fast_charge70()));
        }

        List<ChildText> chassisInfo = new ArrayList<>();
        chassisInfo.add(new ChildText("驱动方式", carBasicConig.getDrive_mode()));
        chassisInfo.add(new ChildText("助力类型", carBasicConig.getPower_type()));
        chassisInfo.add(new ChildText("前悬挂类型", carBasicConig.getFront_suspension_type()));
        chassisInfo.add(new ChildText("后悬挂类型", carBasicConig.getRear_suspension_type()));
        chassisInfo.add(new ChildText("可变悬挂", carBasicConig.getVariable_suspension()));
        chassisInfo.add(new ChildText("前制动类型", carBasicConig.getFront_brake_type()));
        chassisInfo.add(new ChildText("后制动类型", carBasicConig.getRear_brake_type()));
        chassisInfo.add(new ChildText("驻车制动类型", carBasicConig.getParking_brake_type()));
        chassisInfo.add(new ChildText("前轮胎规格", carBasicConig.getFront_tire_specifications()));
        chassisInfo.add(new ChildText("后轮胎规格", carBasicConig.getRear_tire_specifications()));


        List<ChildText> safeConfig = new ArrayList<>();
        // Rows built with four arguments carry a prefixed path instead of plain text. Rows that
        // join two paths with # pass true as the third argument, and single-path rows pass false.
        safeConfig.add(new ChildText("主副驾驶安全气囊", "https://www.autotrade.example/Public" + carBasicConig.getMaster_air_bag() +
                "#https://www.autotrade.example/Public" +
                carBasicConig.getSub_air_bag(), true, true));
        safeConfig.add(new ChildText("前后排侧气囊", "https://www.autotrade.example/Public" +
                carBasicConig.getFront_side_air_bag() + "#https://www.autotrade.example/Public" +
                carBasicConig.getRear_side_air_bag(), true, true));
        safeConfig.add(new ChildText("前后排头部气囊", "https://www.autotrade.example/Public" +
                carBasicConig.getFront_head_air_bag() + "#https://www.autotrade.example/Public" +
                carBasicConig.getRear_head_air_bag(), true, true));
        safeConfig.add(new ChildText("胎压监测", "https://www.autotrade.example/Public" + carBasicConig.getTire_pressure_monitoring(), false, true));
        safeConfig.add(new ChildText("车内中控锁", "https://www.autotrade.example/Public" + carBasicConig.getCar_internal_lock(), false, true));
        safeConfig.add(new ChildText("无钥匙启动", "https://www.autotrade.example/Public" + carBasicConig.getKeyless_start_system(), false, true));
        safeConfig.add(new ChildText("儿童座椅接口", "https://www.autotrade.example/Public" + carBasicConig.getIsofix_child_seat_interfaces(), false, true));
        safeConfig.add(new ChildText("防报死系统(ABS)", "https://www.autotrade.example/Public" + carBasicConig.getAbs(), false, true));
        safeConfig.add(new ChildText("车身稳定控制(ESP)", "https://www.autotrade.example/Public" + carBasicConig.getStability_control(), false, true));
        safeConfig.add(new ChildText("制动力辅助系统(BA)", "https://www.autotrade.example/Public" + carBasicConig.getBrake_assist(), false, true));

        List<ChildText> outConfig = new ArrayList<>();
        outConfig.add(new ChildText("电动天窗", "https://www.autotrade.example/Public" + carBasicConig.getElectric_roof(), false, true));
        outConfig.add(new ChildText("全景天窗", "https://www.autotrade.example/Public" + carBasicConig.getPanoramic_roof(), false, true));
        outConfig.add(new ChildText("氙气大灯", "https://www.autotrade.example/Public" + carBasicConig.getLow_beam_lamp_new(), false, true));
        outConfig.add(new ChildText("LED大灯", "https://www.autotrade.example/Public" + carBasicConig.getLow_beam_lamp_new(), false, true));
        outConfig.add(new ChildText("日间行车灯", "https://www.autotrade.example/Public" + carBasicConig.getDaytime_running_light(), false, true));
        outConfig.add(new ChildText("自动头灯", "https://www.autotrade.example/Public" + carBasicConig.getAutomatic_headlights(), false, true));
        outConfig.add(new ChildText("前雾灯", "https://www.autotrade.example/Public" + carBasicConig.getFront_fog_lamp(), false, true));
        outConfig.add(new ChildText("前/后电动车窗", "https://www.autotrade.example/Public" + carBasicConig.getFront_electric_window() + "#https://www.autotrade.example/Public" + carBasicConig.getRear_electric_window(), true, true));
        outConfig.add(new ChildText("后视镜电动调节", "https://www.autotrade.example/Public" + carBasicConig.getMirror_electric_adjustment(), false, true));
        outConfig.add(new ChildText("后视镜加热", "https://www.autotrade.example/Public" + carBasicConig.getMirror_heating(), false, true));

        List<ChildText> innerConfig = new ArrayList<>();
        innerConfig.add(new ChildText("真皮座椅", carBasicConig.getSeat_material()));
        innerConfig.add(new ChildText("前/后座椅加热", "https://www.autotrade.example/Public" + carBasicConig.getFront_seat_heating() + "#https://www.autotrade.example/Public" + carBasicConig.getRear_seat_heating(), true, true));
        innerConfig.add(new ChildText("前/后座椅通风", "https://www.autotrade.example/Public" + carBasicConig.getFront_seat_ventilation() + "#https://www.autotrade.example/Public" + carBasicConig.getRear_seat_ventilation(), true, true));
        innerConfig.add(new ChildText("记忆座椅", "https://www.autotrade.example/Public" + carBasicConig.getElectric_seat_memory(), false, true));
        innerConfig.add(new ChildText("多功能方向盘", "https://www.autotrade.example/Public" + carBasicConig.getMultifunction_steering_wheel(), false, true));
        innerConfig.add(new ChildText("定速巡航", "https://www.autotrade.example/Public" + carBasicConig.getCruise(), false, true));
        innerConfig.add(new ChildText("GPS导航", "https://www.autotrade.example/Public" + carBasicConig.getGps(), false, true));
        innerConfig.add(new ChildText("前后驻车雷达", "https://www.autotrade.example/Public" + carBasicConig.getFront_parking_radar() + "#https://www.autotrade.example/Public" + carBasicConig.getRear_parking_radar(), true, true));
        innerConfig.add(new ChildText("倒车影像系统", "https://www.autotrade.example/Public" + carBasicConig.getReverse_video_image(), false, true));
        innerConfig.add(new ChildText("空调控制方式", carBasicConig.getAir_conditioning_control_mode()));

        groupTexts.add(new GroupText("基本参数", basicConfig));
        groupTexts.add(new GroupText("发动机参数", engInfo));
        // The electric group is the only optional one, so the list holds seven groups for a
        // vehicle marked 1 with electric data and six otherwise; the position passed to
        // onConfigItemClick counts from this order.
        if ("1".equals(carBasicConig.getIs_green())) {
            if (config_ev != null) {
                groupTexts.add(new GroupText("电动机参数", evInfo));
            }
        }

        groupTexts.add(new GroupText("底盘及制动", chassisInfo));
        groupTexts.add(new GroupText("安全配置", safeConfig));
        groupTexts.add(new GroupText("外部配置", outConfig));
        groupTexts.add(new GroupText("内部配置", innerConfig));
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        // A new adapter is built on each load; its item clicks go to onConfigItemClick with the
        // tapped position.
        configAdapter = new CarConfigurationAdapter(this);
        configAdapter.setGroups(groupTexts);
        configAdapter.setListener((view, position, o) -> {
            onConfigItemClick(view, position, o);
        });
    }

    /**
     * Fills the header for one quote and, when the quote is open (status 1), starts the countdown
     * to its close. quote_time is treated as seconds: it is divided by 86400 for whole days and
     * multiplied by 1000 for the countdown.
     */
    public final void bindQuoteInfo(CarPriceDetailBean.QuoteCarDTO quoteCarChild) {

        setupImageTabs(quoteCarChild);
        StringBuilder pb = new StringBuilder();
        // Only a real price gets the currency sign; the literal text meaning "not quoted" is shown
        // as it is. For example, 12.5 becomes ￥12.5.
        if (!"未报价".equals(quoteCarChild.getQuote_price())) {
            pb.append("￥");
        }
        pb.append(quoteCarChild.getQuote_price());
        binding.tvPriceHome.setText(pb.toString());
        // The guide price is shown followed by the 万 unit, for example 20 becomes 新车指导价：20万.
        binding.tvPkMonthPay.setText("新车指导价：" + quoteCarChild.getRecommend_price() + "万");
        binding.lastTextView.setText(quoteCarChild.getType_name());
        if ("1".equals(quoteCarChild.getStatus())) {
            binding.carPkTime.setVisibility(View.VISIBLE);
            binding.tvQuotePrice.setVisibility(View.VISIBLE);
            binding.tvPkTimeItem.setVisibility(View.VISIBLE);
            binding.tvPkNum.setVisibility(View.VISIBLE);
            binding.tvPkNum.setText("后报价结束");
            // A quote_time that fails to parse leaves time at 0, which gives an empty day label
            // and a countdown started from zero.
            long time = 0;
            try {
                time = Long.parseLong(quoteCarChild.getQuote_time());
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsLogger.logScreen("time===" + time + "....quoteCar.getQuote_time()=" + quoteCarChild.getQuote_time());
            // Whole days only; the rest of the time is left to the countdown view. For example,
            // 200000 seconds gives 2, shown as 2天, and the countdown is started with 200000000 ms.
            int day = (int) (time / (24 * 60 * 60));
            String dayStr = "";
            if (day == 0) {
                dayStr = "";
            } else
            {
                dayStr = day + "天";
            }
            // From API 24 the flag form of Html.fromHtml is used; older releases only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvPkTimeItem.setText(Html.fromHtml(dayStr, Html.FROM_HTML_MODE_LEGACY));
            } else
            {
                binding.tvPkTimeItem.setText(Html.fromHtml(dayStr));
            }
            binding.carPkTime.start(time * 1000);
        } else
        {
            // Any status other than 1 hides the quote button and timer and shows the text saying
            // the quote has ended.
            binding.tvQuotePrice.setVisibility(View.GONE);
            binding.carPkTime.setVisibility(View.GONE);
            binding.tvPkTimeItem.setVisibility(View.GONE);
            binding.tvPkNum.setVisibility(View.VISIBLE);
            binding.tvPkNum.setText("报价已结束");
        }
    }

    /**
     * Rebuilds the whole page from one server reply. The header is bound first, then infoAdapter
     * and configAdapter are created, because both go into the adapter list below and would still
     * be null on the first load if the order changed.
     */
    public final void bindContent(CarPriceDetailBean carInfo) {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        bindQuoteInfo(carInfo.getQuote_car());
        setupInfoAdapter(carInfo.getQuote_car());
        buildConfigGroups(carInfo.getCar_basic_config());
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        // This second call overrides the height of 2 set just above, so the divider is 10dp
        // converted to pixels.
        config.setDividerHeight(DensityUtil.dpToPx(this,10));
        CarDetailLinearLayoutAdapter bottomOldAdapter = new CarDetailLinearLayoutAdapter(this, config);
        // init all adapter
        List<DelegateAdapter.Adapter>
                adapters = new LinkedList<>();
        // Sections appear in this order: vehicle info, then the CarDetailLinearLayoutAdapter
        // section, then the configuration groups.
        adapters.add(infoAdapter);
        adapters.add(bottomOldAdapter);
        adapters.add(configAdapter);
        // A new layout manager and DelegateAdapter are attached on each load, replacing those from
        // the previous load.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.carDetailButtons.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        binding.carDetailButtons.setAdapter(delegateAdapter);
    }

    /**
     * Called after submitQuote. The loading dialog and the server message are shown for every
     * status, but only status 200 closes the dialog, shows the saved price with the currency sign
     * and sets a result for the caller.
     */
    @Override
    public void onQuoteResult(int status, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(this,msg);
        if (status == 200) {
            quoteDialog.dismiss();
            binding.tvPriceHome.setText("￥" + quotePrice);
            // Passes result code 0 with an empty Intent, the same as onActivityResult does after a
            // reload.
            setResult(0,new Intent());
        }
    }

    @SuppressLint("CheckResult")
    public final void initListeners() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        binding.detailTopView.shareButton.setOnClickListener(this);
        binding.tvQuotePrice.setOnClickListener(this);
        // The countdown's interval callback, registered with an interval of 900, drives the
        // last-second reload in onCountdownTick.
        binding.carPkTime.setOnCountdownIntervalListener(900, (cv, remainTime) -> {
            onCountdownTick(cv, remainTime);
        });
        binding.carPkTime.setOnCountdownEndListener(cv -> {
            onCountdownEnd(cv);
        });
    }

    @Override
    public void onCarInfoLoaded(BaseBean<CarPriceDetailBean> bean) {
        DialogUtils.dismissLoadingDialog();
        switch (bean.getStatus()) {
            case 200: {
                CarPriceDetailBean data = bean.getData();
                if (data == null) {
                    ToastUtil.showToast(this,"数据有误");
                    return;
                }
                bindContent(data);
            } break;
            case 404: {
                ToastUtil.showErrorToast(this,bean.getMsg());
            } break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            loadCarInfo();
            setResult(0,new Intent());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quote_price: {
                // The dialog is created once with requestQuote as its callback, then shown again
                // on later taps.
                if (quoteDialog == null) {
                    quoteDialog = new QuotePriceDialog(this, price -> requestQuote(price));
                }
                quoteDialog.show();
            }
            break;
            case R.id.share_button: {
                // Only the third flag (the extra item) is true, so of the four popup actions only
                // onExtraClick is reachable. The other three callbacks do nothing.
                DialogUtils.showPopupMenuWithVisibility(this, LayoutInflater.from(this).inflate(R.layout.popup_more_layout,null), new boolean[]{false, false, true, false}, new DialogUtils.PopupClickListener() {
                    @Override
                    public void onTopClick() {

                    }

                    @Override
                    public void onMiddleClick() {

                    }

                    @Override
                    public void onBottomClick() {

                    }

                    // Does nothing, and shows no message, unless the share helper reports the app
                    // as installed with timeline support.
                    @Override
                    public void onExtraClick() {
                        WxShareHelper shareHelper = WxShareHelper.getInstance(CarPriceDetailActivity.this);
                        if (shareHelper.isInstalled() && shareHelper.isTimelineSupported()) {
                            Map<String, String> params = new HashMap<>();
                            params.put("uid", accessToken);
                            String id = getIntent().getStringExtra("detail_id");
                            params.put("id", id);
                            String url = "https://www.autotrade.example/Foreign1/QuoteCarAPI/share_operation";
                            // Records the share with the server without a callback, so the share
                            // below goes ahead whatever that request returns.
                            HttpClient.sendPostForm(url, params, null);
                            // The title is the vehicle type name set in bindQuoteInfo, the page
                            // path carries the detail id, and carImageUrl may be null when the
                            // vehicle has no pictures.
                            shareHelper.shareMiniProgram(binding.lastTextView.getText().toString(), "详细描述", "http://www.autotrade.example/Share/Tableau/getapk?name=yhc", "/packageCars/pages/quotes/quoteCarDetail/quoteCarDetail?id=" + id, "yck_car_price_detail", carImageUrl);
                        }
                    }
                });
            }
            break;
        }
    }

}

/*
 * Shows one car's detail page and lets the user follow it, add it to the cart or place an order.
 * requestCarDetail sends a request over the application's socket, and the reply comes back as a
 * JSONObject EventBus event. parseCarDetail turns that reply into an ordered chain of vlayout
 * adapters inside a single RecyclerView. When the intent carries auction_id, a LitePal cache row
 * keyed by car id and auction id is tried first. AuctionInfoBean events compare that row's time
 * with the server update time to decide whether to request again. Bottom-bar clicks go through the
 * presenter, whose callbacks update the follow, cart and sell-type fields, and a scroll listener
 * plus tab clicks keep the indicator on a section tier.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import unnamed.AnalyticsLogger;
import unnamed.Analytics;
import unnamed.PriorityTask;
import unnamed.UsedCarDetailView;
import unnamed.CarFavoritePresenter;
import unnamed.CartChangeEvent;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.NetworkUtil;
import unnamed.OptionLabels;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtil;
import unnamed.SaleTypeDialog;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.mine.order.EditOrderActivity;
import www.youcku.com.youcheku.adapter.CarDetailCycleViewLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarInfoLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarLightSpotAdapter;
import www.youcku.com.youcheku.adapter.CarReportLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarTransferNoticeAdapter;
import www.youcku.com.youcheku.adapter.ReportDescribeAdapter;
import www.youcku.com.youcheku.adapter.ReportSummaryAdapter;
import www.youcku.com.youcheku.adapter.ReportSummaryToAdapter;
import www.youcku.com.youcheku.adapter.carsource.CarConfigurationAdapter;
import www.youcku.com.youcheku.adapter.carsource.ReportItemAdapter;
import www.youcku.com.youcheku.adapter.carsource.ReportModelAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.AuctionInfoBean;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CacheBean;
import www.youcku.com.youcheku.bean.CarBasicConigBean;
import www.youcku.com.youcheku.bean.CarDetailBeanType2;
import www.youcku.com.youcheku.bean.CarDetailBeanType3;
import www.youcku.com.youcheku.bean.CarDetailBeanType4;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.bean.CarSellTypeBean;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.EvConfig;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.bean.ReportDetailGroup;
import www.youcku.com.youcheku.bean.ReportSummaryDescribeBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Page state lives in public fields that parsing, binding, scrolling and click handlers all read
 * and write. The presenter's UsedCarDetailView callbacks arrive on this instance. parseCarDetail
 * assigns the section adapter fields before attachAdapters reads them, so the two must run in that
 * order.
 */
public class PackingBidCarDetailActivity extends MVPBaseActivity<UsedCarDetailView, CarFavoritePresenter> implements UsedCarDetailView {
    //关注车辆
    private final static String followCar = "https://www.carmarket.example/Foreign1/ActivityControlAPI/follow_car";
    //取消关注车辆
    private final static String cancelFollowCar = "https://www.carmarket.example/Foreign1/ActivityControlAPI/cancel_follow_car";
    //添加购物车
    private final static String addShoppingCart = "https://www.carmarket.example/Foreign1/ActivityControlAPI/add_shopping_cart";
    //移除购物车
    private final static String delShoppingCart = "https://www.carmarket.example/Foreign1/ActivityControlAPI/del_shopping_cart";
    //下单规则
    private final static String requestGetSellType = "https://www.carmarket.example/Foreign1/ActivityControlAPI/activity_car_order_rule";
    /**
     * Every section of the page is a row of this one RecyclerView. attachAdapters replaces its
     * adapter with a new DelegateAdapter each time a reply is parsed.
     */
    public RecyclerView recyclerView;

    public VirtualLayoutManager layoutManager;
    public ReportDescribeAdapter  reportDescribeAdapter;

    //辅助变量
    public boolean isRefreshing;//是否正在刷新
    /**
     * requestCarDetail sets this to true. getDetailEven writes the reply to the cache only when it
     * is true, so a reply this page never requested is parsed but not cached.
     */
    public boolean isLoadingDetail;
    //车的属性值
    public String carId;
    /**
     * Mirrors the server's follow state. It is taken from is_follow in bindActions and from
     * onFollowChanged. onFollowClick uses it to choose between following and unfollowing, and
     * updateFollowButton draws it.
     */
    public boolean isFollowed;
    /**
     * Holds the reply's type string, and parseCarDetail rewrites any value outside "2" to "6" as
     * "2". It decides which report adapters are built and appended. A value of "6" also sends the
     * full-report link to the sixth-style report screen.
     */
    public String reportType;
    /**
     * The list order fixes the adapter positions that setupTabs scrolls to, so reordering the
     * appends in parseCarDetail moves every tab target.
     */
    public List<DelegateAdapter.Adapter> adapterList;
    public DelegateAdapter delegateAdapter;
    //是否为城市售
    public boolean isCity;

    /**
     * When this is non-empty, requestCarDetail adds the re-detection fields to the request. The
     * summary, describe and full-report adapters also change their text based on it.
     */
    public String reDetectionId;//复检的id
    public String detectionId;
    public String reportName;
    public String carOrderId;
    /**
     * Only the string "1", together with a non-empty reDetectionId, switches the full-report link
     * to the red re-detection wording.
     */
    public String isReDetection;//是否有复检报告
    public ImageView callImage;
    public CarDetailCycleViewLayoutAdapter cycleViewAdapter;
    public TextView buyButton;
    /**
     * Set only by onServicePhoneResult. Until then callImage has no click listener, and
     * onConsultClick does nothing.
     */
    public String phone;
    public ConstraintLayout cartLayout;
    public TextView addCartText;
    public TextView cartBadge;
    public LinearLayout followLayout;
    public LinearLayout consultLayout;
    public MagicIndicator tabIndicator;
    public CarInfoLayoutAdapter carInfoAdapter;
    public CarReportLayoutAdapter reportLayoutAdapter;
    public CarTransferNoticeAdapter transferNoticeAdapter;
    /**
     * Counts the adapters placed before the report items adapter. On the summary path that is the
     * cycle view, then summary or describe, then model, which gives 3. parseCarDetail hands the
     * final value to reportItemAdapter.
     */
    public int headerCount;//检测项目之前的适配器数
    /**
     * Counts positions as adapters are appended. Each adapter counts as one, except the report
     * items adapter, which counts as three. setupTabs subtracts 3 or 4 from this total to find the
     * light-spot and config targets.
     */
    public int itemCount;//总数目
    public ImageView followIcon;
    public TextView followText;
    public CarConfigurationAdapter configAdapter;
    public ImageView topBackIcon;
    public CarInfoBean.PolicyDataBean policyData;
    //购物车数量
    public int cartCount;
    //是否已加入购物车，1为已加入
    public int cartStatus;
    /**
     * Stores the formatted text produced in parseCarDetail, not the raw reading, and passes that
     * text to EditOrderActivity as is.
     */
    public String kilometre;//公里数
    public String licenseRegDate;//上牌日期
    public String prepare;//车辆商品状态
    public String colorName;//颜色
    public String environmentalStandards;//环保标准
    public ReportModelAdapter reportModelAdapter;//车型图
    public ReportItemAdapter reportItemAdapter;//检测项目
    public ReportSummaryAdapter reportSummaryAdapter;//介绍标签
    public ReportSummaryToAdapter reportSummaryToAdapter;//查看完整检测报告
    public RelativeLayout titleBar;
    public RelativeLayout bottomBar;
    /**
     * Built in parseCarDetail and handed to SaleTypeDialog as extra info. The cart and order paths
     * both read it, so it is null until a reply has been parsed.
     */
    public HashMap<String, String> requestParams;//购物车需要的参数
    /**
     * Filled by onSellTypeResult. While it is null, addToCart shows a warning and does not open
     * the dialog.
     */
    public CarSellTypeBean sellTypeBean;
    /**
     * True once the accumulated scroll passes the header threshold. It switches the title bar
     * between the transparent style and the white style with tabs.
     */
    public boolean isScrolledPastHeader = false;  // 是否已越过Banner区域

    // 滚动时对齐到顶部
    public static class TopSmoothScroller extends LinearSmoothScroller {
        /**
         * Both snap preferences return SNAP_TO_START, so a smooth scroll stops with the target's
         * start edge at the list's start edge, on either axis.
         */
        protected TopSmoothScroller() {
            super(null);
        }

        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * A running sum of dy values, not a value read back from the RecyclerView. It is reset to 0
     * when the list reaches the top, and tab clicks overwrite it with estimates that match the
     * tier thresholds.
     */
    public int scrollY = 0;  // 滚动位置记录
    /**
     * The tier index doubles as the indicator page index: 0 for inspection, 1 for vehicle, 2 for
     * configuration.
     */
    public int scrollTier = 0;  // 滚动层级记录

    /**
     * Setup follows a strict order: layout, event registration, views, network check, then intent
     * extras. An early return for no network or a null car id leaves layoutManager unset and sends
     * no request, so the page stays empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_car_detail);
        // Registration has to happen before any request, because the detail reply only arrives as
        // an event delivered to getDetailEven.
        EventBus.getDefault().register(this);
        initView();
        // This check runs before the extras are read. When offline, carId stays null and later
        // analytics calls receive null.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }
        //先一次性把所有值赋值
        carId = getIntent().getStringExtra("car_id");
        isCity = getIntent().getBooleanExtra("isCity", false);
        detectionId = getIntent().getStringExtra("detection_id");
        reDetectionId = getIntent().getStringExtra("re_detection_id");
        carOrderId = getIntent().getStringExtra("car_order_id");
        isReDetection = getIntent().getStringExtra("is_re_detection");
        //不显示底部的导航栏
        boolean isShowBottom = getIntent().getBooleanExtra("isShowBottom", true);
        if (!isShowBottom) {
            callImage.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }
        if (carId == null) {
            ToastUtil.showErrorToast(this, "无法获取车id");
            return;
        }
        //recycleview初始化
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setupScrollListener();//监听滚动

        // Without auction_id there is no cache key, so the server is always asked. With
        // auction_id, the LitePal lookup runs off the UI thread first.
        String auctionId = getIntent().getStringExtra("auction_id");
        if (auctionId == null) {
            requestCarDetail();
        } else {
            TaskExecutor.getInstance().execute(new PriorityTask(1) {
                @Override
                public void execute() {
                    // A cached reply for this car and auction is read on the background
                    // thread and parsed on the UI thread. The server is asked only when no row
                    // exists.
                    List<CacheBean> find = LitePal.select("data").where("car_id = ? and key_id = ?", carId, auctionId).find(CacheBean.class);
                    if (find != null && find.size() > 0) {
                        try {
                            CacheBean cacheBean = find.get(0);
                            JSONObject jsonObject = new JSONObject(cacheBean.getData());
                            // A cached reply goes through the same parseCarDetail as a server
                            // reply, so the page looks the same either way. A cached reply is not
                            // written back to the cache.
                            runOnUiThread(() -> parseCarDetail(jsonObject));
                            AnalyticsLogger.d("ddd", "拿到的是缓存");
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(() -> ToastUtil.showToast(PackingBidCarDetailActivity.this, "数据解析出错"));
                        }
                    } else {
                        runOnUiThread(() -> requestCarDetail());
                    }
                }
            });
        }
    }

    /**
     * Must run before any other method touches a view field. Every view is looked up once here and
     * kept in the fields above.
     */
    public final void initView() {
        recyclerView = findViewById(R.id.car_detail_recycleView);
        callImage = findViewById(R.id.callImage);
        tabIndicator = findViewById(R.id.magic_indicator);
        topBackIcon = findViewById(R.id.topBackIcon);
        titleBar = findViewById(R.id.rl_title_bar);
        bottomBar = findViewById(R.id.rl_bottom_bar);
        followLayout = findViewById(R.id.follow_bottom_layout);
        consultLayout = findViewById(R.id.consultLayout);
        cartLayout = findViewById(R.id.cartLayout);
        addCartText = findViewById(R.id.addCartText);
        buyButton = findViewById(R.id.buyButton);
        followIcon = findViewById(R.id.followIcon);
        cartBadge = findViewById(R.id.cartBadge);
        lookCarView = findViewById(R.id.cone);
        followText = findViewById(R.id.followText);
    }

    /**
     * Maps scroll distance to a title-bar style and a tab tier. Below 500dp the header style
     * shows. Above it, tiers start at 1350dp and 1850dp when a summary or describe adapter exists,
     * because the report section is taller then, and at 800dp and 1300dp otherwise. For example,
     * 900dp without a summary gives tier 1.
     */
    public final void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy为正表示向底部滚动，为负表示向顶部滚动
                scrollY += dy;
                if (scrollY > DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 500)) {
                    // On the first frame past the threshold the flag is still false, so tiers are
                    // not computed. scrollTier keeps its old value and the indicator shows that
                    // tier.
                    int tier = scrollTier;  // 记录之前的层级
                    if (isScrolledPastHeader) {
                        float firstTier;
                        float secondTier;
                        if (reportSummaryAdapter != null || reportDescribeAdapter != null) {
                            firstTier = DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 1350);
                            secondTier = DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 1850);
                        } else {
                            firstTier = DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 800);
                            secondTier = DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 1300);
                        }
                        // 更新层级
                        if (scrollY >= firstTier && scrollY < secondTier) {
                            scrollTier = 1;//车辆
                        } else if (scrollY >= secondTier) {
                            scrollTier = 2;//配置
                        } else {
                            scrollTier = 0;//检测
                        }
                        // 如果层级没变，不更新指示器
                        if (scrollTier == tier) {
                            return;
                        }
                    }
                    if (!isScrolledPastHeader) {
                        isScrolledPastHeader = true;
                    }
                } else {
                    if (isScrolledPastHeader) {
                        isScrolledPastHeader = false;
                    }
                }
                // 检查是否滚动到顶部
                if (!recyclerView.canScrollVertically(-1)) {
                    isScrolledPastHeader = false;
                    scrollY = 0;  // 重置滚动位置
                }

                if (isScrolledPastHeader) {
                    topBackIcon.setBackgroundResource(R.mipmap.back_black_icon);
                    tabIndicator.setVisibility(View.VISIBLE);
                    titleBar.setBackgroundColor(Color.WHITE);
                    // No ViewPager drives the indicator, so a selection and a zero-offset scroll
                    // are sent by hand to move the underline to the tier.
                    tabIndicator.onPageSelected(scrollTier);
                    tabIndicator.onPageScrolled(scrollTier, 0, 0);
                } else {
                    topBackIcon.setBackgroundResource(R.mipmap.back_icon_car_detail);
                    tabIndicator.setVisibility(View.INVISIBLE);
                    titleBar.setBackground(null);
                }
            }
        });
    }

    public void onDataResult(int code, Object result) {

    }

    public void onServicePhoneResult(int code, Object result) {
        // On failure result is used only through toString. On success it must be a JSONObject holding
        // tel.
        if (code != 200) {
            ToastUtil.showErrorToast(this, result.toString());
            return;
        }
        try {
            JSONObject jsonObject = (JSONObject) result;
            phone = jsonObject.getString("tel");
            //设置电话号码

            callImage.setOnClickListener(v -> onCallButtonClick(v));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "数据解析错误");
        }
    }

    @Override
    public void onCartCount(int count) {
        cartCount = count;
        updateCartBadge();
    }

    @Override
    public void onFollowChanged(int code, boolean status) {
        if (status) {
            isFollowed = true;
            updateFollowButton();
        } else {
            isFollowed = false;
            updateFollowButton();
        }
    }

    //更新购物车icon
    public final void updateCartBadge() {
        if (cartCount == 0) {
            cartBadge.setText("");
            cartBadge.setVisibility(View.INVISIBLE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(String.valueOf(cartCount));
        }
    }

    /**
     * 下单规则接口返回
     *
     * @param code
     * @param message
     */
    @Override
    public void onCartRegionUpdated(int code, Object message) {
        if (code == 200) {
            addToCart(0, requestParams);
        } else {
            ToastUtil.showToast(YouCheKuApplication.getAppContext(), String.valueOf(message));
        }
    }

    @Override
    public void onFollowStatus(BaseBean<String> data) {
        //移除购物车中的车辆
        cartCount--;
        PreferenceUtil.putInt(getContext(), OptionLabels.shoppingNumKey(), cartCount);
        addCartText.setText("加入购物车");
        cartStatus = 0;
        updateCartBadge();
        EventBus.getDefault().post(new CartChangeEvent(-1));
    }

    @Override
    public void onSubmitResult(BaseBean<String> data) {
        //添加购物车成功
        cartCount++;
        PreferenceUtil.putInt(getContext(), OptionLabels.shoppingNumKey(), cartCount);
        addCartText.setText("移除购物车");
        cartStatus = 1;
        updateCartBadge();
        EventBus.getDefault().post(new CartChangeEvent(1));
    }

    /**
     * Of the non-200 codes, only 404 shows a message, and the others pass silently. With 200, the
     * body's own status must also be 200 before Gson parses it into sellTypeBean. The loading
     * dialog is dismissed on every path, including a failed cast or parse.
     */
    public void onSellTypeResult(int code, Object result) {
        if (code != 200) {
            if (code == 404) {
                ToastUtil.showErrorToast(this, result.toString());
            }
        } else {
            try {
                JSONObject jsonObject = (JSONObject) result;
                int status = jsonObject.getInt("status");

                if (status != 200) {
                    ToastUtil.showErrorToast(this, jsonObject.getString("msg"));
                } else {
                    sellTypeBean = new Gson().fromJson(String.valueOf(result), CarSellTypeBean.class);
                }

            } catch (Exception e) {
                ToastUtil.showErrorToast(this, e.getMessage());
                e.printStackTrace();
            }
        }
        DialogUtils.dismissLoadingDialog();
    }

    private static final String TAG = "ddd";

    /**
     * Receives the detail reply as a JSONObject event on the main thread. Parsing runs on the UI
     * thread, caching on a background task, and isRefreshing is cleared on every path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailEven(JSONObject result) {
        DialogUtils.dismissLoadingDialog();
        try {
            int status = result.getInt("status");
            if (status == 200) {
                // The parse is posted back to the UI thread while the cache write stays on this
                // task. isRefreshing is cleared once the parse is posted, not once it has
                // finished.
                TaskExecutor.getInstance().execute(new PriorityTask(1) {
                    @Override
                    public void execute() {
                        AnalyticsLogger.d(TAG, "拿到的是服务器的");
                        runOnUiThread(() -> parseCarDetail(result));
                        // saveOrUpdate with the car_id and key_id condition keeps one row per car
                        // and auction and overwrites it. The time is stored in seconds, the unit
                        // refreshDetailEven compares against update_time.
                        if (isLoadingDetail) {
                            String auctionId = getIntent().getStringExtra("auction_id");
                            CacheBean cacheBean = new CacheBean();
                            cacheBean.setKey_id(auctionId);
                            cacheBean.setCar_id(carId);
                            cacheBean.setTime(System.currentTimeMillis() / 1000);
                            cacheBean.setData(result.toString());
                            if (auctionId != null) cacheBean.saveOrUpdate("car_id = ? and key_id=?", carId, auctionId);
                        }

                        isRefreshing = false;
                    }
                });
            } else {

                // A non-200 status shows the server message and ends the refresh, and nothing is
                // cached.
                ToastUtil.showToast(this, result.getString("msg"));
                isRefreshing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "数据解析出错");
            isRefreshing = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDetailEven(AuctionInfoBean auctionInfoBean) {
        TaskExecutor.getInstance().execute(new PriorityTask(1) {
            @Override
            public void execute() {
                // Skips the event while another refresh is running. isRefreshing is set on this
                // task thread and cleared later by getDetailEven or at the end of this method.
                if (isRefreshing) return;
                isRefreshing = true;
                boolean finished = true;
                if (auctionInfoBean != null) {
                    AuctionInfoBean.CacheUpdateTimeDTO cacheUpdateTime = auctionInfoBean.getCache_update_time();
                    if (cacheUpdateTime != null) {
                        List<AuctionInfoBean.CacheUpdateTimeDTO.AuctionDTO> baling = cacheUpdateTime.getBaling();
                        if (baling != null) {
                            for (AuctionInfoBean.CacheUpdateTimeDTO.AuctionDTO auction : baling) {
                                if (carId != null && carId.equals(auction.getCar_id())) {
                                    String auctionId = getIntent().getStringExtra("auction_id");
                                    if (auctionId != null) {
                                        List<CacheBean> cacheBeans = LitePal.select("time").where("car_id = ? and key_id = ?", carId, auctionId).find(CacheBean.class);
                                        if (cacheBeans != null && cacheBeans.size() > 0) {
                                            CacheBean cacheBean = cacheBeans.get(0);
                                            // 缓存不比服务端旧时不刷新
                                            if (cacheBean == null || cacheBean.getTime() >= auction.getUpdate_time()) {
                                                // This break exits the loop with finished still
                                                // true, so isRefreshing is cleared below.
                                                break;
                                            }
                                            runOnUiThread(() -> {
                                                AnalyticsLogger.print("dddd刷新数据");
                                                requestCarDetail();
                                            });
                                            // Once a request is sent, only getDetailEven clears
                                            // isRefreshing.
                                            finished = false;
                                        }
                                    }
                                    break;  // Break after finding a matching auction
                                }
                            }
                        }
                    }
                }
                // When no request was sent, the refresh ends here.
                if (finished) {
                    isRefreshing = false;
                }
            }
        });
    }

    /**
     * Sends the detail request as a JSON string over the application's socket connection. When
     * that connection is null, nothing is sent and no loading dialog shows, but isLoadingDetail is
     * still set. The loading dialog shown here is dismissed by getDetailEven.
     */
    public final void requestCarDetail() {
        isLoadingDetail = true;
        if (application.getSocketConnectEvent() != null) {
            DialogUtils.showLoadingDialog(this);
            JSONObject jsonObject = new JSONObject();
            JSONObject dataJson = new JSONObject();
            try {
                jsonObject.put("auction", "car_condition_details");
                jsonObject.put("yhc_token", userId);
                dataJson.put("uid", accessToken);
                dataJson.put("car_id", carId);

                // The re-detection fields go out together, and only when reDetectionId is
                // non-empty. The type and is_re_detection values come straight from the intent.
                if (StringUtil.isNotEmpty(reDetectionId)){
                    String type = getIntent().getStringExtra("type");
                    String is_re_detection = getIntent().getStringExtra("is_re_detection");
                    dataJson.put("type", type);
                    dataJson.put("is_re_detection", is_re_detection);
                    dataJson.put("re_detection_id", reDetectionId);
                    dataJson.put("detection_id", detectionId);
                    dataJson.put("car_order_id", carOrderId);
                }
                jsonObject.put("data", dataJson);
                application.getSocketConnectEvent().send(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(this, "数据解析出错");
            }
        }
    }

    // 解析车辆详情数据
    public final void parseCarDetail(JSONObject jsonObject) {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);  // 设置每种类型视图的最大回收数

        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // The same parsed element is reused by whichever Gson bean class the type switch
            // picks, so the reply is parsed only once.
            JsonElement jsonElement = parser.parse(jsonObject.toString());

            // 车辆接口的类型
            reportType = jsonObject.getString("type");
            // 车辆的信息
            JSONObject carInfoObject = jsonObject.getJSONObject("car_info");
            reportName = jsonObject.getString("report_name");
            // 解析车辆的信息
            CarInfoBean carInfoBean = gson.fromJson(carInfoObject.toString(), CarInfoBean.class);

            cartStatus = jsonObject.getInt("cart_status");
            // 导购价
            String salesGuidancePrice = carInfoBean.getSales_guidance_price();
            // 加盟商的优惠价格
            String franchisePriceStr = carInfoObject.getString("franchise_preferential_price");
            String location = carInfoBean.getLocation();//哪个地区
            String typeName = carInfoBean.getType_name();//车型
            kilometre = carInfoBean.getKilometre();
            prepare = carInfoBean.getPrepare();
            try {
                // Converts a kilometre count to units of ten thousand at two decimals. For
                // example, "123456" gives 12.3456, rounded half-up to 12.35, which becomes
                // "12.35万公里 | ". Text that does not parse, or null, becomes "0万公里 | ".
                kilometre = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里 | ";
            } catch (Exception e) {
                kilometre = "0万公里 | ";
            }
            licenseRegDate = carInfoBean.getLicense_reg_date();
            colorName = carInfoBean.getAppearance_color_offical();
            String usageName = carInfoBean.getUsage_name();//用车方式
            environmentalStandards = carInfoBean.getEnvironmental_standards();
            JSONArray picStrArray = carInfoObject.getJSONArray("pic");
            String picUrl = "";
            // Only the first picture's src becomes the cart thumbnail. An empty pic array leaves
            // it as "", but a missing pic key throws.
            if (picStrArray.length() != 0) {
                picUrl = picStrArray.getJSONObject(0).getString("src");
            }
            requestParams = new HashMap<>();
            requestParams.put("vin", carInfoBean.getVin());
            requestParams.put("plate_number", carInfoBean.getPlate_number());
            requestParams.put("location", location);
            requestParams.put("Type_name", typeName);
            requestParams.put("car_id", carId);
            requestParams.put("type", "2");
            requestParams.put("price", salesGuidancePrice);
            // A null date gives "". A value longer than seven characters keeps its first seven and
            // gets "上牌" appended, and a shorter value is used unchanged.
            String regDateText = licenseRegDate != null ? licenseRegDate.length() > 7 ? licenseRegDate.substring(0, 7)+"上牌" : licenseRegDate : "";
            requestParams.put("message", regDateText + " | " + kilometre + usageName + " | " + environmentalStandards );
            requestParams.put("pic", picUrl);
            // 预售相关的
            requestParams.put("pre_sale", String.valueOf(carInfoObject.getInt("pre_sale")));
            // 支付方式的接口
            requestParams.put("car_sell_type", carInfoObject.getString("car_sell_type"));

            try {
                requestParams.put("ownership_transfer_deposit", carInfoObject.getString("ownership_transfer_deposit"));
            } catch (Exception e) {
                requestParams.put("ownership_transfer_deposit", "");
            }


            // The bind calls in each branch must come before the list is assembled below, because
            // that code reads the adapter fields they assign. A null policy_data or commission
            // throws inside a branch, and the outer catch handles it.
            if (reportType != null) {
                switch (reportType) {
                    case "2":
                        CarDetailBeanType2 carDetailBeanType2 = gson.fromJson(jsonElement, CarDetailBeanType2.class);
                        if (carDetailBeanType2 != null) {
                            CarInfoBean car_info = carDetailBeanType2.getCar_info();
                            if (car_info != null) {
                                bindCycleView(salesGuidancePrice, franchisePriceStr, car_info);
                                bindCarInfo(car_info);
                                policyData = car_info.getPolicy_data();
                                policyData.getCommission().setIs_warranty(car_info.getIs_warranty());
                                bindReportSummaryV2(carDetailBeanType2);
                                bindTransferNotice(policyData);
                                bindConfigList(car_info.getCarBasicConig());

                            }
                        }
                        break;
                    case "3":
                        CarDetailBeanType3 carDetailBeanType3 = gson.fromJson(jsonElement, CarDetailBeanType3.class);
                        if (carDetailBeanType3 != null) {
                            CarInfoBean car_info = carDetailBeanType3.getCar_info();
                            if (car_info != null) {
                                bindCycleView(salesGuidancePrice, franchisePriceStr, car_info);
                                bindCarInfo(car_info);
                                policyData = car_info.getPolicy_data();
                                policyData.getCommission().setIs_warranty(car_info.getIs_warranty());
                                bindReportSummaryV3(carDetailBeanType3);
                                bindTransferNotice(policyData);
                                bindConfigList(car_info.getCarBasicConig());
                            }
                        }
                        break;

                    case "4":
                        CarDetailBeanType4 carDetailBeanType4 = gson.fromJson(jsonElement, CarDetailBeanType4.class);
                        if (carDetailBeanType4 != null) {
                            CarInfoBean car_info = carDetailBeanType4.getCar_info();
                            if (car_info != null) {
                                bindCycleView(salesGuidancePrice, franchisePriceStr, car_info);
                                bindCarInfo(car_info);
                                policyData = car_info.getPolicy_data();
                                policyData.getCommission().setIs_warranty(car_info.getIs_warranty());
                                bindReportSummaryV4(carDetailBeanType4);
                                bindTransferNotice(policyData);
                                bindConfigList(car_info.getCarBasicConig());
                            }
                        }

                        break;

                    case "5":
                    // Types 5 and 6 share one bean class. The value "5" or "6" is passed on so
                    // bindDetectionReport builds the summary adapter or the describe adapter.
                    case "6":
                        CarDetailBeanType5 carDetailBeanType5 = gson.fromJson(jsonElement, CarDetailBeanType5.class);
                        if (carDetailBeanType5 != null) {
                            CarInfoBean carInfo = carDetailBeanType5.getCar_info();
                            if (carInfo != null) {
                                bindCycleView(salesGuidancePrice, franchisePriceStr, carInfo);
                                bindCarInfo(carInfo);
                                policyData = carInfo.getPolicy_data();
                                policyData.getCommission().setIs_warranty(carInfo.getIs_warranty());
                                // A non-empty detection_report builds the model, item and
                                // full-report adapters. If neither the summary nor the describe
                                // adapter was created (type 6 with no report_summary, type 5 with
                                // no car_info), the plain report layout from bindReportSummaryV5
                                // is built as a fallback.
                                if (carDetailBeanType5.getDetection_report() != null && carDetailBeanType5.getDetection_report().size() > 0) {
                                    bindDetectionReport(carDetailBeanType5, reportType);
                                    if (reportSummaryAdapter == null && reportDescribeAdapter == null) {
                                        bindReportSummaryV5(carDetailBeanType5);
                                    }
                                } else {
                                    //维修项内容
                                    bindReportSummaryV5(carDetailBeanType5);
                                }
                                bindTransferNotice(policyData);
                                bindConfigList(carInfo.getCarBasicConig());
                            }
                        }
                        break;
                    default:
                        // Any unknown type is parsed as type 2 and reportType is rewritten to "2",
                        // so later type checks and the cycle view see "2".
                        CarDetailBeanType2 defaultDetailBean = gson.fromJson(jsonElement, CarDetailBeanType2.class);
                        if (defaultDetailBean != null) {
                            CarInfoBean car_info = defaultDetailBean.getCar_info();
                            reportType = "2";
                            if (car_info != null) {
                                bindCycleView(salesGuidancePrice, franchisePriceStr, car_info);
                                policyData = car_info.getPolicy_data();
                                policyData.getCommission().setIs_warranty(car_info.getIs_warranty());
                                bindCarInfo(car_info);
                                bindReportSummaryV2(defaultDetailBean);
                                bindTransferNotice(policyData);
                                bindConfigList(car_info.getCarBasicConig());

                            }
                        }
                        break;
                }
            }
            LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
            adapterConfig.setItemCount(1);
            adapterConfig.setMarginBottom(DensityUtil.dp2px(PackingBidCarDetailActivity.this, 10));
            CarDetailLinearLayoutAdapter carDetailInfoAdapter = new CarDetailLinearLayoutAdapter(PackingBidCarDetailActivity.this, adapterConfig);
            adapterList = new LinkedList<>();
            // 计算适配器的数目,同时确定报告部分的适配器的位置
            headerCount = 0;
            itemCount = 0;
            adapterList.add(cycleViewAdapter);
            headerCount++;itemCount++;
            if (reportSummaryAdapter == null && reportDescribeAdapter == null) {
                adapterList.add(reportLayoutAdapter);
                itemCount++;
            } else {
                if (StringUtil.isNotEmpty(reportType) && "5".equals(reportType)) {
                    adapterList.add(reportSummaryAdapter);
                } else  if (StringUtil.isNotEmpty(reportType) && "6".equals(reportType)) {
                    adapterList.add(reportDescribeAdapter);
                }
                headerCount++;itemCount++;
                adapterList.add(reportModelAdapter);
                headerCount++;itemCount++;
                // Passes the final headerCount, 3 on this path. bindReportItems constructed the
                // items adapter with whatever the field held at that earlier point.
                reportItemAdapter.setSpanCount(headerCount);
                adapterList.add(reportItemAdapter);
                // The items adapter counts as three positions, which puts carInfoAdapter at
                // position 7 on this path. setupTabs scrolls to that position for the vehicle tab.
                itemCount+=3;
                adapterList.add(reportSummaryToAdapter);
                itemCount++;
            }
            //车辆信息
            adapterList.add(carInfoAdapter);
            itemCount++;
            //看点
            CarLightSpotAdapter lightSpotAdapter = createLightSpotAdapter(carInfoBean);
            if (lightSpotAdapter !=null) {
                adapterList.add(lightSpotAdapter);
                itemCount++;
            }

            adapterList.add(carDetailInfoAdapter);
            itemCount++;
            adapterList.add(configAdapter);
            itemCount++;


            final CarLightSpotAdapter adapter = lightSpotAdapter;
            // True only when transfer_deposit is empty, so the commission part of the transfer
            // notice shows whenever a deposit value is present.
            boolean setCm = StringUtil.isEmpty(policyData.getCommission().getTransfer_deposit()) && StringUtil.isEmpty(policyData.getCommission().getTransfer_deposit()) && StringUtil.isEmpty(policyData.getCommission().getTransfer_deposit());

            transferNoticeAdapter.setShowCommission(!setCm);
            adapterList.add(transferNoticeAdapter);//过户须知
            itemCount++;

            // Views are touched only on the UI thread through runOnUiThread. The car_info object,
            // not the whole reply, is passed on.
            runOnUiThread(() -> {
                attachAdapters(adapter, carInfoObject);
            });

        } catch (Exception e) {
            runOnUiThread(() -> {
                showDataError();
            });
            e.printStackTrace();
        }
    }

    private void showDataError() {
        ToastUtil.showErrorToast(this, "数据有误");
    }

    /**
     * A new DelegateAdapter is built on every parse and replaces the old one. The light-spot tab
     * exists only when that adapter was created, and the action buttons are bound last, once the
     * adapters are in place.
     */
    private void attachAdapters(CarLightSpotAdapter lightSpotAdapter, JSONObject jsonObject) {
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);
        recyclerView.setAdapter(delegateAdapter);

        if (lightSpotAdapter != null) {
            setupTabs(true);
        } else {
            setupTabs(false);
        }
        bindActions(jsonObject);
    }

    /**
     * The policy bean is given to the adapter as it stands. parseCarDetail has already copied
     * is_warranty into its commission object.
     */
    public final void bindTransferNotice(CarInfoBean.PolicyDataBean policyDataBean) {
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        transferNoticeAdapter = new CarTransferNoticeAdapter(PackingBidCarDetailActivity.this, adapterConfig, policyDataBean);
    }

    /**
     * 服务报告
     *
     * @param carDetailBeanType5
     * @param reportType
     */
    public final void bindDetectionReport(CarDetailBeanType5 carDetailBeanType5, String reportType) {

        if (carDetailBeanType5 == null) return;

        if (StringUtil.isNotEmpty(reportType) && "5".equals(reportType))
            bindReportSummaryAdapter(carDetailBeanType5);
        else if (StringUtil.isNotEmpty(reportType) && "6".equals(reportType)){
            CarDetailBeanType5.CarInfoBean car_info = carDetailBeanType5.getCar_info();
            bindReportDescribe(carDetailBeanType5.getReport_summary(), car_info);
        }

        bindReportItems(carDetailBeanType5);


        bindReportSummaryTo(carDetailBeanType5);
    }
    public final void bindReportSummaryTo(CarDetailBeanType5 carDetailBeanType5) {
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        // The override reads the activity's fields at bind time, so later changes to
        // reDetectionId, isReDetection or reportType show on the next bind. Opening the report
        // screen needs car_info with a config bean, and the VIN is added only for cars whose
        // is_green is "1".
        reportSummaryToAdapter = new ReportSummaryToAdapter(PackingBidCarDetailActivity.this, adapterConfig, reDetectionId) {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                if (StringUtil.isNotEmpty(PackingBidCarDetailActivity.this.reDetectionId) && StringUtil.isNotEmpty(PackingBidCarDetailActivity.this.isReDetection) && "1".equals(PackingBidCarDetailActivity.this.isReDetection)) {
                    holder.titleView.setText("查看详细复检报告>");
                    holder.titleView.setTextColor(Color.parseColor("#ff4444"));//红色
                }else {
                    holder.titleView.setText("查看完整检测报告>");
                    holder.titleView.setTextColor(Color.parseColor("#D8B54C"));//金色
                }

                holder.itemView.setOnClickListener(v -> {
                    Intent intent;
                    if (StringUtil.isNotEmpty(PackingBidCarDetailActivity.this.reportType) && PackingBidCarDetailActivity.this.reportType.equals("6"))
                        intent = new Intent(PackingBidCarDetailActivity.this.getContext(), ReportDetailSixthActivity.class);
                    else
                        intent = new Intent(PackingBidCarDetailActivity.this.getContext(), ReportDetailNewActivity.class);
                    intent.putExtra("car_id", PackingBidCarDetailActivity.this.carId);
                    if("1".equals(carDetailBeanType5.getCar_info().getCarBasicConig().getIs_green())) {
                        intent.putExtra("vin", carDetailBeanType5.getCar_info().getVin_show());
                    }
                    intent.putExtra("detection_id", PackingBidCarDetailActivity.this.detectionId);//检测序列号
                    intent.putExtra("re_detection_id", PackingBidCarDetailActivity.this.reDetectionId);//复检id
                    intent.putExtra("car_order_id", PackingBidCarDetailActivity.this.carOrderId);//订单序列号
                    intent.putExtra("type", "1");
                    intent.putExtra("report_name", PackingBidCarDetailActivity.this.reportName);//展示在title
                    intent.putExtra("fromPage", PackingBidCarDetailActivity.this.getIntent().getSerializableExtra("fromPage"));//从哪个界面过来
                    intent.putExtra("is_re_detection", PackingBidCarDetailActivity.this.isReDetection);//是否有复检
                    PackingBidCarDetailActivity.this.startActivity(intent);
                });
            }
        };
    }


    /*
     * 检测项目
     */
    public final void bindReportItems(CarDetailBeanType5 carDetailBeanType5) {
        BaseLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        ArrayList<ReportDetailGroup> newReportList = new ArrayList<>();

        ArrayList<ReportDetailGroup> oldReportList = new ArrayList<>();

        ArrayList<CarDetailBeanType5.DetectionReport> detectionReports = new ArrayList<>();

        //new
        for (int i = 0 ; i < carDetailBeanType5.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport report = carDetailBeanType5.getDetection_report().get(i);
            String position = report.getPosition();
            ArrayList<CarDetailBeanType5.DetestionReportSon> son = report.getSon();
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup(position, son);
            reportDetailGroup.setDetectionReport(report);
            newReportList.add(reportDetailGroup);
            if ("骨架".equals(report.getPosition()))
                detectionReports.add(report);
            if ("外观".equals(report.getPosition()))
                detectionReports.add(report);
            if ("内饰".equals(report.getPosition()))
                detectionReports.add(report);
        }

        //old
        for (int i = 0; i < carDetailBeanType5.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport report = carDetailBeanType5.getDetection_report().get(i);
            String position = report.getPosition();
            ArrayList<CarDetailBeanType5.DetestionReportSon> son = report.getSon_old_data();
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup(position, son);
            reportDetailGroup.setDetectionReport(report);
            oldReportList.add(reportDetailGroup);
        }

        reportModelAdapter = new ReportModelAdapter();
        reportModelAdapter.setCarType(reportType);
        reportModelAdapter.setReports(detectionReports);

        // headerCount here is the value from the previous parse, 0 on the first one.
        // parseCarDetail later corrects it through setSpanCount.
        reportItemAdapter = new ReportItemAdapter(newReportList, oldReportList, headerCount, getContext(), adapterConfig);
        reportItemAdapter.setCategory(carId);


    }
    /*
     * 总结标签
     */
    public final void bindReportDescribe(ReportSummaryDescribeBean reportSummaryDescribeBean, CarDetailBeanType5.CarInfoBean carInfoBean) {
        // A null summary leaves reportDescribeAdapter unset. parseCarDetail then falls back to the
        // plain report layout, and the tab targets use the short-page values.
        if (reportSummaryDescribeBean == null) return;
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);

        reportDescribeAdapter = new ReportDescribeAdapter(PackingBidCarDetailActivity.this, adapterConfig, reportSummaryDescribeBean) {

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The re-detection block shows only when a re-detection id exists and at least one
                // of the result or remark texts is non-empty, and it is hidden otherwise.
                if (StringUtil.isNotEmpty(PackingBidCarDetailActivity.this.reDetectionId) && (StringUtil.isNotEmpty(carInfoBean.getRe_detection_remark()) || StringUtil.isNotEmpty(carInfoBean.getRe_detection_result()))) {
                    holder.binding.body.setVisibility(View.VISIBLE);
                    holder.binding.noticeDescribe.setText(carInfoBean.getRe_detection_result());
                    holder.binding.namePrice.setText(carInfoBean.getRe_detection_remark());
                } else {
                    holder.binding.body.setVisibility(View.GONE);
                }

            }
        };

    }
    /*
     * 总结标签服务报告v5
     */
    public final void bindReportSummaryAdapter(CarDetailBeanType5 carDetailBeanType5) {
        // A null car_info leaves reportSummaryAdapter unset, which sends parseCarDetail to the
        // plain report layout.
        if (carDetailBeanType5.getCar_info() == null) return;
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        adapterConfig.setMarginBottom(DensityUtil.dp2px(PackingBidCarDetailActivity.this, 10));
        reportSummaryAdapter = new ReportSummaryAdapter(PackingBidCarDetailActivity.this, adapterConfig, reDetectionId,carDetailBeanType5.getCar_info());

    }
    /*
     *服务报告v2全检展示
     */
    public final void bindReportSummaryV2(CarDetailBeanType2 carDetailBeanType2) {
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        String summary_type="";
        try {
            summary_type = carDetailBeanType2.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(PackingBidCarDetailActivity.this, adapterConfig, carId, summary_type, reportName);
        if ("完成检测".equals(summary_type)) {
            reportLayoutAdapter.setCarInfoType2(carDetailBeanType2.getCar_info());
        } else if (carDetailBeanType2.getCar_info() != null && carDetailBeanType2.getCar_info().getSummary() != null) {
            reportLayoutAdapter.setThirdPartyReport(carDetailBeanType2.getCar_info().getSummary().getThird_party_report());
        }
    }
    /*
     *服务报告v3全检展示
     */
    public final void bindReportSummaryV3(CarDetailBeanType3 carDetailBeanType3) {
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        String summary_type="";
        try {
            summary_type = carDetailBeanType3.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(PackingBidCarDetailActivity.this, adapterConfig, carId, summary_type, reportName);
        if ("完成检测".equals(summary_type)) {
            reportLayoutAdapter.setCarInfoType3(carDetailBeanType3.getCar_info());
        } else if (carDetailBeanType3.getCar_info() != null && carDetailBeanType3.getCar_info().getSummary() != null) {
            reportLayoutAdapter.setThirdPartyReport(carDetailBeanType3.getCar_info().getSummary().getThird_party_report());
        }
    }

    /*
     *服务报告v4全检展示
     */
    public final void bindReportSummaryV4(CarDetailBeanType4 carDetailBeanType4) {
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        String summary_type="";
        try {
            summary_type = carDetailBeanType4.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(PackingBidCarDetailActivity.this, adapterConfig, carId, summary_type, reportName);
        if ("完成检测".equals(summary_type)) {
            reportLayoutAdapter.setCarInfoType4(carDetailBeanType4.getCar_info());
        } else if (carDetailBeanType4.getCar_info() != null && carDetailBeanType4.getCar_info().getSummary() != null) {
            reportLayoutAdapter.setThirdPartyReport(carDetailBeanType4.getCar_info().getSummary().getThird_party_report());
        }
    }

    /*
     * 服务报告v5展示
     */
    public final void bindReportSummaryV5(CarDetailBeanType5 carDetailBeanType5) {
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        String summary_type = "";
        try {
            summary_type = carDetailBeanType5.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(PackingBidCarDetailActivity.this, adapterConfig, carId, summary_type, reportName);
        if ("完成检测".equals(summary_type)) {
            reportLayoutAdapter.setCarInfoType5(carDetailBeanType5.getCar_info());
        } else if (carDetailBeanType5.getCar_info() != null && carDetailBeanType5.getCar_info().getSummary() != null) {
            reportLayoutAdapter.setThirdPartyReport(carDetailBeanType5.getCar_info().getSummary().getThird_party_report());
        }
    }

    /**
     * cycleViewAdapter
     *
     * @param salePrice
     * @param franchisePriceStr
     * @param carInfoBean
     */
    public void bindCycleView(String salePrice, String franchisePriceStr, CarInfoBean carInfoBean) {
        ArrayList<String> picNames = new ArrayList<>();
        ArrayList<String> picList = new ArrayList<>();

        List<CarInfoBean.PicBean> picture = carInfoBean.getPic();
        if (picture != null) {
            for (CarInfoBean.PicBean bean: picture) {
                picList.add(bean.getSrc());
                picNames.add(bean.getName());
            }
        }

        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setMargin(0, 0, 0, 0);
        adapterConfig.setDividerHeight(2);
        HashMap<String, String> params = new HashMap<>();
        params.put("location", carInfoBean.getLocation());
        params.put("Type_name", carInfoBean.getType_name());
        params.put("car_id", carId);
        params.put("type", reportType);
        if (getIntent().getBooleanExtra("isShowBottom", true)){

            params.put("price", salePrice);
            params.put("depreciate", carInfoBean.getLower_price());
            params.put("pre_price", carInfoBean.getPre_price());
        }

        params.put("franchise_preferential_price", franchisePriceStr);
        params.put("batch_preferential_price", carInfoBean.getBatch_preferential_price());
        String KilometreStr = carInfoBean.getKilometre();
        try {
            KilometreStr = BigDecimal.valueOf(Integer.parseInt(KilometreStr) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"万公里 | ";
        } catch (Exception e) {
            KilometreStr = "0万公里 | ";
        }
        params.put("license_reg_date", carInfoBean.getLicense_reg_date()+" | "+ KilometreStr + carInfoBean.getEnvironmental_standards());
        params.put("depreciate", carInfoBean.getLower_price());
        params.put("pre_price", carInfoBean.getPre_price());
        cycleViewAdapter = new CarDetailCycleViewLayoutAdapter(PackingBidCarDetailActivity.this, adapterConfig,reDetectionId, detectionId, reportType, carInfoBean, picNames, picList) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Runs after the base bind and replaces the item's layout params, so the banner
                // always fills the width and wraps its height.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
    }

    /**
     * carInfoAdapter
     *
     * @param carInfoBean
     */
    public final void bindCarInfo(CarInfoBean carInfoBean) {
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setItemCount(1);
        adapterConfig.setDividerHeight(2);
        carInfoAdapter = new CarInfoLayoutAdapter(PackingBidCarDetailActivity.this, adapterConfig,carInfoBean);
    }


    /**
     * Returns null for a null or empty highlight list. That drops the light-spot adapter from the
     * list and the 亮点 tab from setupTabs.
     */
    public final CarLightSpotAdapter createLightSpotAdapter(CarInfoBean carInfoBean) {
        if (carInfoBean.getHl_config_arr() == null || carInfoBean.getHl_config_arr().size() == 0){
            return null;
        }
        CarLightSpotAdapter CarLightSpotAdapter = new CarLightSpotAdapter(PackingBidCarDetailActivity.this);
        CarLightSpotAdapter.updateSpots(carInfoBean.getHl_config_arr());
        return CarLightSpotAdapter;
    }

    /**
     * configAdapter
     *
     * @param carConigBean
     */
    public final void bindConfigList(CarBasicConigBean carConigBean) {
        ArrayList<GroupText> mData = new ArrayList<>();

        ArrayList<ChildText> basicList = new ArrayList<>();
        basicList.add(new ChildText("厂商", carConigBean.getFactory_name()));
        basicList.add(new ChildText("产地", carConigBean.getProduced_place()));
        basicList.add(new ChildText("发动机", carConigBean.getEngine()));
        basicList.add(new ChildText("变速箱", carConigBean.getGear_box()));
        basicList.add(new ChildText("车身结构", carConigBean.getBody_structure()));
        basicList.add(new ChildText("车体结构", carConigBean.getCar_boty_type()));
        // Joins the three sizes with asterisks, for example 4500, 1800 and 1450 become
        // "4500*1800*1450(mm)". A null part prints as "null".
        String lengthWidthHeightStr = carConigBean.getLength() + "*" + carConigBean.getWidth() + "*" + carConigBean.getHeight() + "(mm)";
        basicList.add(new ChildText("长*宽*高(mm)", lengthWidthHeightStr));
        basicList.add(new ChildText("轴距(mm)", carConigBean.getWheelbase() + "mm"));
        basicList.add(new ChildText("行李箱容量(L)", carConigBean.getTrunk_volume() + "L"));
        basicList.add(new ChildText("整备质量(kg)", carConigBean.getWeight() + "kg"));

        ArrayList<ChildText> engineList = new ArrayList<>();
        engineList.add(new ChildText("排量(L)", carConigBean.getEmission()));
        engineList.add(new ChildText("进气形式", carConigBean.getIntake()));
        // A cylinder count of 4 is shown as "L4".
        String cylindersText = "L" + carConigBean.getCylinders();
        engineList.add(new ChildText("气缸", cylindersText));
        engineList.add(new ChildText("配置机构", carConigBean.getAdmission_gear()));
        engineList.add(new ChildText("最大马力(ps)", carConigBean.getMax_ps()));
        engineList.add(new ChildText("最大扭矩(N*m)", carConigBean.getMax_nm()));
        engineList.add(new ChildText("燃料类型", carConigBean.getFuel()));
        engineList.add(new ChildText("燃油编号", carConigBean.getFuel_grade()));
        engineList.add(new ChildText("供油方式", carConigBean.getFuel_supply_system()));
        engineList.add(new ChildText("排放标准", carConigBean.getEnvironmental_standards()));
        //电机动力参数
        ArrayList<ChildText> electroList = new ArrayList<>();
        EvConfig evConfig = carConigBean.getConfig_ev();
        if (evConfig != null) {
            electroList.add(new ChildText("电机类型", evConfig.getEe_type()));
            electroList.add(new ChildText("电机总功率(KW)", evConfig.getEe_total_power()));
            String eeTotalTorqueStr = evConfig.getEe_total_torque();
            electroList.add(new ChildText("电机总扭矩(N*m)", eeTotalTorqueStr));
            electroList.add(new ChildText("前电动机最大功率(KW)", evConfig.getEe_front_max_kw()));
            electroList.add(new ChildText("前电动机最大扭矩(N*m)", evConfig.getEe_front_max_nm()));
            electroList.add(new ChildText("后电动机最大功率(KW)", evConfig.getEe_after_max_kw()));
            electroList.add(new ChildText("后电动机最大扭矩(N*m)", evConfig.getEe_after_max_nm()));
            electroList.add(new ChildText("系统综合功率(KW)", evConfig.getEe_system_integrated_kw()));
            electroList.add(new ChildText("系统综合扭矩(N*m)", evConfig.getEe_system_integrated_nm()));

            electroList.add(new ChildText("驱动电机数", evConfig.getEe_driving_number()));
            electroList.add(new ChildText("电机布局", evConfig.getEe_layout()));
            electroList.add(new ChildText("电池类型", evConfig.getEe_battery_type()));
            electroList.add(new ChildText("工信部纯电动续航里程(km)", evConfig.getEe_pure_electric_range()));
            electroList.add(new ChildText("电池能量(kwh)", evConfig.getEe_battery_capacity()));
            electroList.add(new ChildText("百公里耗电量(kwh/100km)", evConfig.getEe_power_consumption()));
            electroList.add(new ChildText("电池组质保", evConfig.getEe_battery_quality_assurance()));

            electroList.add(new ChildText("快充时间(小时)", evConfig.getEe_fast_charging_time()));
            electroList.add(new ChildText("慢充时间(小时)", evConfig.getEe_slow_charging_time()));
            electroList.add(new ChildText("快充电量(%)", evConfig.get_$Ee_fast_charge70()));
        }

        ArrayList<ChildText> powerList = new ArrayList<>();
        powerList.add(new ChildText("驱动方式", carConigBean.getDrive_mode()));
        powerList.add(new ChildText("助力类型", carConigBean.getPower_type()));
        powerList.add(new ChildText("前悬挂类型", carConigBean.getFront_suspension_type()));
        powerList.add(new ChildText("后悬挂类型", carConigBean.getRear_suspension_type()));
        powerList.add(new ChildText("可变悬挂", carConigBean.getVariable_suspension()));
        powerList.add(new ChildText("前制动类型", carConigBean.getFront_brake_type()));
        powerList.add(new ChildText("后制动类型", carConigBean.getRear_brake_type()));
        powerList.add(new ChildText("驻车制动类型", carConigBean.getParking_brake_type()));
        powerList.add(new ChildText("前轮胎规格", carConigBean.getFront_tire_specifications()));
        powerList.add(new ChildText("后轮胎规格", carConigBean.getRear_tire_specifications()));


        ArrayList<ChildText> safeList = new ArrayList<>();
        // Paired items join two values with "#" and pass true as the first flag. Single items pass
        // false, and the adapter receives both forms.
        safeList.add(new ChildText("主副驾驶安全气囊", carConigBean.getMaster_air_bag()+"#"+carConigBean.getSub_air_bag(),true, true));
        safeList.add(new ChildText("前后排侧气囊", carConigBean.getFront_side_air_bag()+"#"+carConigBean.getRear_side_air_bag(),true, true));
        safeList.add(new ChildText("前后排头部气囊", carConigBean.getFront_head_air_bag()+"#"+carConigBean.getRear_head_air_bag(),true, true));
        safeList.add(new ChildText("胎压监测", carConigBean.getTire_pressure_monitoring(), false, true));

        safeList.add(new ChildText("车内中控锁", carConigBean.getCar_internal_lock(), false, true));
        safeList.add(new ChildText("无钥匙启动", carConigBean.getKeyless_start_system(), false, true));
        safeList.add(new ChildText("儿童座椅接口", carConigBean.getIsofix_child_seat_interfaces(), false, true));


        safeList.add(new ChildText("防报死系统(ABS)", carConigBean.getAbs(), false, true));
        safeList.add(new ChildText("车身稳定控制(ESP)", carConigBean.getStability_control(), false, true));
        safeList.add(new ChildText("制动力辅助系统(BA)", carConigBean.getBrake_assist(), false, true));

        ArrayList<ChildText> outsideList = new ArrayList<>();

        outsideList.add(new ChildText("电动天窗", carConigBean.getElectric_roof(), false, true));
        outsideList.add(new ChildText("全景天窗", carConigBean.getPanoramic_roof(), false, true));
        outsideList.add(new ChildText("氙气大灯", carConigBean.getLow_beam_lamp_new(), false, true));
        outsideList.add(new ChildText("LED大灯", carConigBean.getLow_beam_lamp_new(), false, true));
        outsideList.add(new ChildText("日间行车灯", carConigBean.getDaytime_running_light(), false, true));
        outsideList.add(new ChildText("自动头灯", carConigBean.getAutomatic_headlights(), false, true));

        outsideList.add(new ChildText("前雾灯", carConigBean.getFront_fog_lamp(), false, true));
        outsideList.add(new ChildText("前/后电动车窗", carConigBean.getFront_electric_window()+"#"+carConigBean.getRear_electric_window(), true, true));
        outsideList.add(new ChildText("后视镜电动调节", carConigBean.getMirror_electric_adjustment(), false, true));
        outsideList.add(new ChildText("后视镜加热", carConigBean.getMirror_heating(), false, true));


        ArrayList<ChildText> insideList = new ArrayList<>();
        insideList.add(new ChildText("真皮座椅", carConigBean.getSeat_material()));
        insideList.add(new ChildText("前/后座椅加热", carConigBean.getFront_seat_heating()+"#"+carConigBean.getRear_seat_heating(), true, true));
        insideList.add(new ChildText("前/后座椅通风", carConigBean.getFront_seat_ventilation()+"#"+carConigBean.getRear_seat_ventilation(), true, true));
        insideList.add(new ChildText("记忆座椅", carConigBean.getElectric_seat_memory(), false, true));
        insideList.add(new ChildText("多功能方向盘", carConigBean.getMultifunction_steering_wheel(), false, true));

        insideList.add(new ChildText("定速巡航", carConigBean.getCruise(), false, true));
        insideList.add(new ChildText("GPS导航", carConigBean.getGps(), false, true));
        insideList.add(new ChildText("前后驻车雷达", carConigBean.getFront_parking_radar()+"#"+carConigBean.getRear_parking_radar(), true, true));
        insideList.add(new ChildText("倒车影像系统", carConigBean.getReverse_video_image(), false, true));
        insideList.add(new ChildText("空调控制方式", carConigBean.getAir_conditioning_control_mode()));

        mData.add(new GroupText("基本参数", basicList));
        mData.add(new GroupText("发动机参数", engineList));
        //添加电动机参数
        if ("1".equals(carConigBean.getIs_green()) && evConfig !=null)
            mData.add(new GroupText("电动机参数", electroList));

        mData.add(new GroupText("底盘及制动", powerList));
        mData.add(new GroupText("安全配置", safeList));
        mData.add(new GroupText("外部配置", outsideList));
        mData.add(new GroupText("内部配置", insideList));

        LinearLayoutHelper configAdapterConfig = new LinearLayoutHelper();
        configAdapterConfig.setItemCount(1);
        configAdapterConfig.setDividerHeight(2);
        configAdapter = new CarConfigurationAdapter(PackingBidCarDetailActivity.this);
        configAdapter.setGroups(mData);
        // The click opens the detail screen with the tapped group index and the whole group list,
        // so that screen can show any group.
        configAdapter.setListener((view, groupPosition, childPosition) -> {
            Intent intent = new Intent(PackingBidCarDetailActivity.this, CarConfigDetailActivity.class);
            intent.putExtra("position", groupPosition);
            intent.putParcelableArrayListExtra("CONFIG_DATA", configAdapter.getGroups());
            startActivity(intent);
        });

    }
/**
 * Shown only for city-sale cars, by bindActions.
 */
public View lookCarView;
    /**
     * Builds three or four tabs, depending on the light-spot section. Tab clicks jump to an
     * adapter position offset by the title bar's height, so the section is not hidden under the
     * bar. Each click also sets scrollY to a value the scroll listener maps to the same tier. For
     * example, the vehicle tab with a summary sets 1350dp, exactly the first tier boundary.
     */
    public final void setupTabs(boolean isHasColorLightSpot) {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("检测");
        tabTitles.add("车辆");
        if (isHasColorLightSpot) tabTitles.add("亮点");
        tabTitles.add("配置");

        CommonNavigator commonNavigator = new CommonNavigator(PackingBidCarDetailActivity.this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView titleHolder = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView normalTabView = new ColorTransitionPagerTitleView(context);
                normalTabView.setNormalColor(Color.parseColor("#333333"));
                normalTabView.setSelectedColor(Color.parseColor("#000000"));
                // The dimension resource is in pixels, so it is converted back to sp before being
                // set with an sp unit.
                normalTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_text_16)));
                normalTabView.setText(tabTitles.get(index));
                normalTabView.setOnClickListener(v -> {

                    if (index == 0) {//检测
                        scrollY = DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 520);
                        if (layoutManager != null) {
                            // Position 1 is the report section on both layouts. Setting 520dp
                            // keeps scrollY just past the 500dp header threshold and below every
                            // tier boundary, which maps to tier 0.
                            layoutManager.scrollToPositionWithOffset(1, titleBar.getHeight());
                        }
                    } else if (index == 1) {//车辆

                        if (reportSummaryAdapter == null && reportDescribeAdapter == null) {
                            scrollY = DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 800);
                            // Without a summary, position 2 is carInfoAdapter (cycle 0, report 1).
                            // With a summary it is position 7, because the items adapter counts as
                            // three positions.
                            layoutManager.scrollToPositionWithOffset(2, titleBar.getHeight());
                        } else {
                            scrollY = DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 1350);
                            layoutManager.scrollToPositionWithOffset(7, titleBar.getHeight());
                        }
                    } else if (index == 2) {//根据有没有亮点进行配置
                        if (reportSummaryAdapter == null && reportDescribeAdapter == null) {
                            scrollY = DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 1300);
                        } else {
                            scrollY = DensityUtil.dp2px(PackingBidCarDetailActivity.this.getContext(), 1850);
                        }
                        if (layoutManager != null) {
                            // With three tabs, index 2 is the config tab, and itemCount - 3 lands
                            // on the detail info adapter. For example, 6 items gives position 3.
                            // With four tabs, index 2 is the light-spot tab, and itemCount - 4
                            // lands on the light-spot adapter, for example 7 items gives 3.
                            if (tabTitles.size() == 3) {
                                layoutManager.scrollToPositionWithOffset(itemCount - 3, titleBar.getHeight());
                            }else {
                                layoutManager.scrollToPositionWithOffset(itemCount - 4, titleBar.getHeight());
                            }
                        }
                    } else if (index == 3) {
                        // Index 3 exists only with four tabs. It scrolls to the same itemCount - 3
                        // target but leaves scrollY unchanged.
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(itemCount - 3, titleBar.getHeight());
                        }
                    }
                    // The indicator has no pager behind it, so each click moves the underline to
                    // the clicked tab directly.
                    tabIndicator.onPageSelected(index);
                    tabIndicator.onPageScrolled(index, 0, 0);
                });
                titleHolder.setInnerPagerTitleView(normalTabView);


                return titleHolder;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(context, 2));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(context, 1));
                linePagerIndicator.setColors(Color.parseColor("#FBEA1F"));
                return linePagerIndicator;
            }
        });

        tabIndicator.setNavigator(commonNavigator);

    }

    private void onCallButtonClick(View v) {
        showCallDialog();
    }

    /**
     * Called after every parse with the car_info object. A missing is_follow is logged and leaves
     * the follow state as it was. City sales turn the buy button into a view-car button and hide
     * the call and cart controls. Other cars show call only when the bottom bar is allowed. The
     * listeners are replaced on each call.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindActions(JSONObject jsonObject) {
        try {
            int is_follow = jsonObject.getInt("is_follow");
            if (is_follow == 0) {//未关注
                isFollowed = false;
                updateFollowButton();
            } else {
                isFollowed = true;
                updateFollowButton();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        followLayout.setOnClickListener(this::onFollowClick);

        if (isCity) {
            buyButton.setText("我要看车");
            buyButton.setBackground(getResources().getDrawable(R.drawable.bg_want));
            callImage.setVisibility(View.GONE);
            addCartText.setVisibility(View.GONE);
            cartLayout.setVisibility(View.GONE);
            lookCarView.setVisibility(View.VISIBLE);
        } else {
            buyButton.setText("立即结款");
            boolean isShowBottom = getIntent().getBooleanExtra("isShowBottom", true);
            if (isShowBottom)
                callImage.setVisibility(View.VISIBLE);
            addCartText.setVisibility(View.VISIBLE);
            cartLayout.setVisibility(View.VISIBLE);
        }

        buyButton.setOnClickListener(v -> onOrderClick(jsonObject,v));
        cartLayout.setOnClickListener(this::onCartClick);
        consultLayout.setOnClickListener(this::onConsultClick);
        addCartText.setOnClickListener(this::onAddCartClick);

        // Only the in-cart state changes the text here, so a 0 status keeps whatever text the
        // button already shows.
        if (cartStatus == 1) {
            addCartText.setText("移除购物车");
        }
    }

    /**
     * Needs a login first. Otherwise it opens LoginActivity with request code 234, and
     * onActivityResult reloads the detail. Following needs the user info for the organ id and
     * sends "1" for city sales and "0" otherwise. Unfollowing needs only the token and car id.
     */
    private void onFollowClick(View view) {
        if (DateUtil.isLogin(accessToken)) {
            //假如已经登录
            if (isFollowed) {

                presenter.unfollowCar(cancelFollowCar, accessToken, carId);
            } else {
                if (application.getUserInfo() == null) {
                    ToastUtil.showToast(this, "无法获取用户信息");
                    return;
                }
                if (isCity) {
                    presenter.followCar(followCar, accessToken, carId, "1", application.getUserInfo().getOrgan_id());
                } else {
                    presenter.followCar(followCar, accessToken, carId, "0", application.getUserInfo().getOrgan_id());
                }
                Analytics.onEvent("二手车-关注", carId);
            }

        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), 234);
        }
    }

    /**
     * City sales go straight to the call dialog. Other cars need a price from car_info: null, "",
     * "-" and "0.00" all count as unpriced and block the order, and visitor accounts are blocked
     * too. The order rule request comes back through onCartRegionUpdated, which opens the sale
     * dialog in order mode.
     */
    private void onOrderClick(JSONObject jsonObject, View v) {
        if (DateUtil.isLogin(accessToken)) {
            //标识是否为城市售
            if (isCity) {
                showCallDialog();
            } else {
                String sales_guidance_price = null;
                try {
                    sales_guidance_price = jsonObject.getString("sales_guidance_price");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (sales_guidance_price == null || "".equals(sales_guidance_price) || "-".equals(sales_guidance_price) || "0.00".equals(sales_guidance_price)) {
                    ToastUtil.showToast(YouCheKuApplication.getAppContext(), "该车辆暂未定价，不可下单");
                    return;
                }
                if (application.getUserInfo() != null && "游客".equals(application.getUserInfo().getRole_desc())) {
                    ToastUtil.showToast(YouCheKuApplication.getAppContext(), getResources().getString(R.string.tips_show_parker));
                    return;
                }
                //获取下单规则
                presenter.updateCartRegion(requestGetSellType, accessToken, carId, "", application.getSelectedAreaId());

            }
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), 234);
        }
    }

    /**
     * Without the CALL_PHONE permission, the number is saved under tel in USER_INFO preferences
     * before asking, because onRequestPermissionsResult reads it from there. With the permission,
     * the call starts at once.
     */
    public final void showCallDialog() {

        DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：" + phone, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (ContextCompat.checkSelfPermission(PackingBidCarDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor userEditor = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
                    userEditor.putString("tel", phone);
                    userEditor.apply();
                    PermissionHelper.checkAndRequestPermission(PackingBidCarDetailActivity.this, Manifest.permission.CALL_PHONE, 1);
                } else {
                    startActivity(DateUtil.getCallIntent(phone));
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * Opens the main screen with extras that name the cart fragment. Without a login it goes
     * through LoginActivity with request code 234 instead.
     */
    private void onCartClick(View view) {
        if (DateUtil.isLogin(accessToken)) {
            Intent intent = new Intent(PackingBidCarDetailActivity.this, MainActivity.class);
            intent.putExtra("fromPage", "ShoppingCarFragment");
            intent.putExtra("type", "0");
            startActivity(intent);
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), 234);
        }
    }

    /**
     * The dialog text is fixed, but the call itself uses phone, so the button stays inert until
     * the service number has been received.
     */
    private void onConsultClick(View view) {
        if (phone != null) {
            showServiceCallDialog();
        }
    }

    /**
     * Visitor accounts are blocked. With cartStatus 0 the sale dialog opens in cart mode (sub 1).
     * Otherwise the presenter is asked to remove the car, and onFollowStatus then updates the
     * count and button.
     */
    private void onAddCartClick(View view) {
        if (DateUtil.isLogin(accessToken)) {
            if (application.getUserInfo() != null && "游客".equals(application.getUserInfo().getRole_desc())) {
                ToastUtil.showToast(YouCheKuApplication.getAppContext(), getResources().getString(R.string.tips_show_parker));
                return;
            }
            if (cartStatus == 0) {
                addToCart(1, requestParams);
            } else {
                //移除购物车中的车辆
                presenter.checkFollowStatus(delShoppingCart, accessToken, carId);
            }


        } else {
            startActivityForResult(new Intent(PackingBidCarDetailActivity.this, LoginActivity.class), 234);
        }
    }

    /**
     * Mode 1 builds the cart submission from the dialog's choices. pay_type, payment_ratio and
     * first_pay are added only when non-empty, and add_type only for sell types 1 to 3. The dialog
     * is closed after submitting. Any other mode opens EditOrderActivity with the dialog's values
     * and the stored vehicle strings, and leaves the dialog open.
     */
    private void addOrEditOrder(int sub, SaleTypeDialog saleTypeDialog, CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean conditionDataBean) {

        if (sub == 1) {
            String pay_type = conditionDataBean.getPay_type();
            String rate = conditionDataBean.getRate();
            String first_amount = conditionDataBean.getFirst_amount();
            //点击的加入购物车
            Analytics.onEvent("二手车-添加购物车", carId);

            Map<String, String> map = new HashMap<>();
            map.put("uid", accessToken);
            map.put("car_id", carId);
            map.put("expect_day", String.valueOf(saleTypeDialog.getDayOffset()));//期望提车日
            map.put("pick_way", String.valueOf(saleTypeDialog.getPayMode()));
            map.put("condition_name_title", !StringUtil.isEmpty(saleTypeDialog.getSelectedName()) ? saleTypeDialog.getSelectedName() : "");
            map.put("commission_type_id", !StringUtil.isEmpty(saleTypeDialog.getCommissionTypeId()) ? saleTypeDialog.getCommissionTypeId() : "");

            if (StringUtil.isNotEmpty(pay_type)) map.put("pay_type", pay_type);
            if (StringUtil.isNotEmpty(rate)) map.put("payment_ratio", rate);
            if (StringUtil.isNotEmpty(first_amount)) map.put("first_pay", first_amount);

            switch (saleTypeDialog.getSellType()){
                case 1: map.put("add_type", "1"); break;
                case 2: map.put("add_type", "2"); break;
                case 3: map.put("add_type", "3"); break;
            }
            presenter.submitForm(addShoppingCart, map);

            saleTypeDialog.dismiss();

        } else {
            /*
             * 支付方式,期望提车日,提车方式
             */
            // 跳转到编辑订单界面
            Intent intent = new Intent(PackingBidCarDetailActivity.this, EditOrderActivity.class);
            intent.putExtra("map", saleTypeDialog.getExtraInfo());
            intent.putExtra("type", "" + saleTypeDialog.getSellType());
            intent.putExtra("expect_pick_day", "" + saleTypeDialog.getDayOffset());
            intent.putExtra("pick_way", "" + saleTypeDialog.getPayMode());
            intent.putExtra("condition_name_title", saleTypeDialog.getSelectedName());
            intent.putExtra("sellNameBean", conditionDataBean);
            intent.putExtra("license_reg_date", licenseRegDate);
            intent.putExtra("color_name", colorName);
            intent.putExtra("kilometre", kilometre);
            intent.putExtra("prepare", prepare);
            intent.putExtra("environmental_standards", environmentalStandards);
            if (StringUtil.isNotEmpty(saleTypeDialog.getCommissionTypeId())) intent.putExtra("commission_type_id", saleTypeDialog.getCommissionTypeId());
            startActivity(intent);
        }

    }




    /**
     * Returns before opening the dialog when sellTypeBean is null (with a warning) or when user
     * info is null (silently). The listener passes the chosen condition, with the same sub value,
     * to addOrEditOrder.
     */
    public final void addToCart(int sub, HashMap<String, String> requestParams) {
        if (sellTypeBean == null) {
            ToastUtil.showWarningToast(this, "付款方式获取失败");
            return;
        }
        if (application.getUserInfo() == null) return;

        SaleTypeDialog saleTypeDialog = new SaleTypeDialog(this);
        saleTypeDialog.setExtraInfo(requestParams);
        saleTypeDialog.setSellTypeBean(sellTypeBean);
        saleTypeDialog.setUserType(application.getUserInfo().getRole_desc());
        saleTypeDialog.show();
        saleTypeDialog.setListener(data -> {
            addOrEditOrder(sub, saleTypeDialog, data);
        });
    }


    /**
     * Saves phone before asking for the permission. When checkAndRequestPermission returns true
     * the call starts here, and otherwise onRequestPermissionsResult dials the saved number once
     * the permission is granted.
     */
    public final void showServiceCallDialog() {
        DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：400 123 4567", "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                SharedPreferences.Editor userEditor = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
                userEditor.putString("tel", phone);
                userEditor.apply();
                if (PermissionHelper.checkAndRequestPermission(PackingBidCarDetailActivity.this, Manifest.permission.CALL_PHONE, 1)) {
                    startActivity(DateUtil.getCallIntent(phone));
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * Both states use the same text color, so only the icon and the wording show the difference.
     */
    public final void updateFollowButton() {
        if (isFollowed) {
            followIcon.setImageResource(R.drawable.has_follow);
            followText.setText("已关注");
            followText.setTextColor(ContextCompat.getColor(PackingBidCarDetailActivity.this, R.color.color_3081E9));
        } else {
            followText.setText("关注");
            followIcon.setImageResource(R.drawable.not_follow);
            followText.setTextColor(ContextCompat.getColor(PackingBidCarDetailActivity.this, R.color.color_3081E9));
        }
    }

    /**
     * Paired with onResume, so each visible stretch of the page is logged under the same name and
     * car id.
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("二手车-详情", carId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart("二手车-详情", carId);
    }

    /**
     * Unregistering matches the registration in onCreate. The adapter is cleared only if a reply
     * was parsed and attachAdapters created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 234 comes from every login redirect. A login that returns no data does not reload.
     * Otherwise the token is re-read from the application and the detail is requested again, so
     * the follow and cart state reflect the logged-in user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 234) {

            accessToken = YouCheKuApplication.getInstance().getUid();
            if (DateUtil.isLogin(accessToken)) {
                requestCarDetail();
            }
        }
    }


    /**
     * Request code 1 comes from both call dialogs. The number is read back from USER_INFO
     * preferences, because the dialog saved it there before asking, and an empty value shows an
     * error instead of dialing.
     */
    @Override
    public void onRequestPermissionsResult(int callBackCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        if (callBackCode == 1) {
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences shPre = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                String tel = shPre.getString("tel", "");
                if ("".equals(tel)) {
                    ToastUtil.showErrorToast(PackingBidCarDetailActivity.this, "获取不到手机号,无法拨打电话");
                } else {
                    startActivity(DateUtil.getCallIntent(tel));
                }
            } else {
                ToastUtil.showErrorToast(PackingBidCarDetailActivity.this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(callBackCode, permissions, grantResult);
        }
    }

}

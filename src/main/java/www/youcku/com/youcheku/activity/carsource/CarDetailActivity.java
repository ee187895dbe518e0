/*
 * Shows one used car's detail page. It reads the car id and the inspection ids from the launching
 * intent, then asks the presenter for car data, a contact number, the cart count and the sale
 * types. Each answer comes back through a UsedCarDetailView callback. The main car response is
 * parsed on a one-thread executor into vlayout section adapters, and their order and counted rows
 * (itemCount, sectionCount) drive the tab strip, the tab scroll targets and the scroll listener
 * that pins the title bar. Cart, follow, buy, share and call buttons are wired only after that
 * parse, and login-gated actions open LoginActivity, whose result reloads the whole page.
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
import android.view.LayoutInflater;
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

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PriorityTask;
import unnamed.Analytics;
import unnamed.DensityUtil;
import unnamed.WxShareHelper;
import unnamed.PreferenceUtil;
import unnamed.UsedCarDetailView;
import unnamed.DialogUtils;
import unnamed.CarFavoritePresenter;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.SaleTypeDialog;
import unnamed.AnalyticsLogger;
import unnamed.NetworkUtil;
import unnamed.StringUtil;
import unnamed.OptionLabels;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.CartChangeEvent;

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
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarBasicConigBean;
import www.youcku.com.youcheku.bean.CarDetailBeanType2;
import www.youcku.com.youcheku.bean.CarDetailBeanType3;
import www.youcku.com.youcheku.bean.ThirdPartyReport;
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

public class CarDetailActivity extends MVPBaseActivity<UsedCarDetailView,CarFavoritePresenter>
        implements UsedCarDetailView {

    /**
     * Request code for the CALL_PHONE prompt; onRequestPermissionsResult handles only this code
     * and hands every other code to super.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code used by every login redirect; onActivityResult reloads the page only for this
     * code and only with a non-null result intent.
     */
    private static final int LOGIN_REQUEST_CODE = 234;
    private static final String PERMISSION_PHONE = Manifest.permission.CALL_PHONE;

    // ===== Views =====
    public RecyclerView recyclerView;
    public ImageView callButton;
    public MagicIndicator indicator;
    public ImageView backButton;
    public ImageView shareButton;
    public RelativeLayout titleBar;
    public LinearLayout followLayout;
    public LinearLayout serviceLayout;
    public ConstraintLayout cartLayout;
    public TextView cartButton;
    public TextView buyButton;
    public ImageView followIcon;
    public TextView cartBadge;
    public View bottomView;
    public TextView followText;
    public RelativeLayout bottomBar;

    // ===== Adapters =====
    public DelegateAdapter delegateAdapter;
    /**
     * Ordered section adapters handed to the DelegateAdapter. The list is rebuilt from scratch on
     * every parse, and the order fixed in parseCarDetail is what the tab scroll positions assume.
     */
    public List<DelegateAdapter.Adapter> adapters;
    public CarInfoLayoutAdapter infoLayoutAdapter;

    public ReportModelAdapter reportModelAdapter;
    public ReportItemAdapter reportItemAdapter;
    public ReportSummaryToAdapter reportSummaryToAdapter;
    public CarTransferNoticeAdapter transferNoticeAdapter;
    public CarDetailCycleViewLayoutAdapter cycleViewAdapter;
    public CarReportLayoutAdapter reportLayoutAdapter;

    public ReportDescribeAdapter describeAdapter;
    public ReportSummaryAdapter reportSummaryAdapter;
    public CarConfigurationAdapter configAdapter;

    // ===== Layout / State =====
    public VirtualLayoutManager layoutManager;

    /**
     * Single worker thread with an unbounded priority queue. Parses queued by onCarInfoResult run
     * one after another and never on the UI thread. shutdown in onDestroy refuses new tasks but
     * lets tasks already queued finish.
     */
    public final ExecutorService executor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<>());

    /**
     * 1 when the car is already in the cart, 0 otherwise. It is set from cart_status on parse and
     * flipped by the add and remove callbacks, and it chooses between adding and removing in
     * onCartButtonClick.
     */
    public int cartStatus;
    /**
     * Number of flat RecyclerView rows counted while adapters are assembled, with the report item
     * block counted as three rows. The highlight and configuration tabs scroll to positions
     * computed back from this total.
     */
    public int itemCount;
    /**
     * Counts the sections placed before the report item block (cycle view, summary or describe,
     * model: 3 in the summary layout) and is handed to ReportItemAdapter.setSpanCount.
     */
    public int sectionCount;

    /**
     * Vertical position in pixels, summed from onScrolled deltas rather than read from the layout
     * manager. It is reset to 0 at the top and overwritten by tab clicks, so section detection
     * stays in step after a jump.
     */
    public int scrollOffset;
    /**
     * Section the user is in (0 detection, 1 car info, 2 the following tab), passed straight to
     * the indicator as the selected tab index.
     */
    public int scrollState;
    /**
     * True while the title bar is in its white pinned style, that is after scrolling more than
     * 500dp.
     */
    public boolean isHeaderPinned = false;

    // ===== Business Fields =====
    public String tel;
    public String shareUrl;
    public String typeName;
    public String reportType;
    public String carId;
    public String detectionId;
    public String reDetectionId;
    public String reportName;
    public String reDetectionFlag;
    public String carOrderId;
    /**
     * Mileage already formatted by parseCarDetail, e.g. "3.5万公里 | ", and forwarded in that form to
     * the order screen.
     */
    public String kilometre;
    /**
     * Thumbnail of the first photo, set in initCycleAdapter and used as the share image.
     */
    public String thumbUrl;
    public String prepare;
    public String environmentalStandards;
    public String licenseRegDate;
    public String colorName;
    /**
     * Badge count. It is seeded from a preference, replaced by onCartCount and moved by one on
     * each add or remove.
     */
    public int cartCount;

    /**
     * Same-city mode from the intent. It adds is_same_city to the request and sends "1" as the
     * city flag for view records and follows. It also turns the buy button into a call action and
     * hides the cart.
     */
    public boolean isCity;

    /**
     * Car summary handed to SaleTypeDialog and, through getExtraInfo, to the order screen. It is
     * null until the first parse has run.
     */
    public HashMap<String, String> cartParams;
    /**
     * Sale types from onCarDetailResult. The field stays null when the user is not logged in or
     * that request fails, and openCartOrder will not continue without it.
     */
    public CarSellTypeBean sellTypeBean;

    /**
     * Policy block of the car. Its commission receives the car's warranty flag before the transfer
     * notice is built from it, and the commission decides whether the notice shows its commission
     * part.
     */
    public CarInfoBean.PolicyDataBean policyData;

    // =====================================================
    // onCreate
    // =====================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);

        // Views must be bound before initData, which changes their visibility.
        bindViews();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The uid is read again from the application because login changes it. The reload then
        // brings follow state, cart and prices in line with the new user.
        if (data != null && requestCode == LOGIN_REQUEST_CODE) {
            String uid = YouCheKuApplication.getInstance().getUid();
            accessToken = uid;
            if (DateUtil.isLoggedIn(uid)) {
                loadData();
            }
        }
    }

    // =====================================================
    // Lifecycle / Logging
    // =====================================================
    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics is keyed by carId, which is still null when initData stopped
        // early; onPause closes the same page.
        Analytics.onPageStart("二手车-详情",carId);
    }
    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("二手车-详情",carId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // After a grant, the number comes from the "USER_INFO" preference rather than from
            // tel. showCallDialog and callDialogOnService store the number there before asking for
            // permission. An empty stored value shows an error toast instead of dialling.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String savedTel = getSharedPreferences("USER_INFO", MODE_PRIVATE).getString("tel", "");
                if ("".equals(savedTel)) {
                    ToastUtil.showErrorToast(this, "获取不到手机号,无法拨打电话");
                } else {
                    startActivity(DateUtil.getDialIntent(savedTel));
                }
            } else {
                ToastUtil.showErrorToast(this, "拒绝授权，无法拨打电话");
            }
            // The return keeps super from also handling this request code.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // =====================================================
    // Initialization
    // =====================================================
    public final void bindViews() {
        recyclerView = findViewById(R.id.recyclerView);
        callButton = findViewById(R.id.call_button);
        indicator = findViewById(R.id.indicator);
        backButton = findViewById(R.id.backButton);
        shareButton = findViewById(R.id.shareButton);
        titleBar = findViewById(R.id.titlebar);
        followLayout = findViewById(R.id.followLayout);
        serviceLayout = findViewById(R.id.serviceLayout);
        cartLayout = findViewById(R.id.cartLayout);
        cartButton = findViewById(R.id.cart_button);
        buyButton = findViewById(R.id.buy_button);
        followIcon = findViewById(R.id.ivfollowCar);
        cartBadge = findViewById(R.id.shoppingNum);
        bottomView = findViewById(R.id.bottom_view_);
        followText = findViewById(R.id.tvfollowCar);
        bottomBar = findViewById(R.id.title);
    }

    private void initData() {

        shareButton.setVisibility(View.VISIBLE);

        // Without a connection this stops before reading the extras. carId then stays null, no
        // layout manager or request is set up, and the page stays empty.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }

        // carId is the only required extra. The detection, re-detection and order ids only matter
        // when re_detection_id is non-empty.
        carId = getIntent().getStringExtra("car_id");
        isCity = getIntent().getBooleanExtra("isCity", false);

        detectionId = getIntent().getStringExtra("detection_id");
        reDetectionId = getIntent().getStringExtra("re_detection_id");
        carOrderId = getIntent().getStringExtra("car_order_id");
        reDetectionFlag = getIntent().getStringExtra("is_re_detection");

        // 底部操作栏控制
        if (!getIntent().getBooleanExtra("isShowBottom", true)) {
            // isShowBottom false hides the call button and the bottom bar. The same flag also
            // keeps prices out of the cycle header and keeps the call button hidden in
            // bindActions.
            callButton.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }
        // A missing car id ends setup before the layout manager exists. The tab handlers that use
        // the layout manager can only be reached after a parse has set the adapters.
        if (carId == null) {
            ToastUtil.showErrorToast(this, "无法获取车id");
            return;
        }
        // The layout manager must exist before the scroll listener runs and before setupAdapters
        // builds the DelegateAdapter on it.
        layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setupScrollListener();
        loadData();
    }

    // 滚动时切换标题栏样式并同步指示器
    public final void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Logs the layout manager's anchor value, read by reflection, on every scroll
                // event; the value is -1 when it cannot be read.
                AnalyticsLogger.log("position=" + readAnchorInfoPosition());
                // Sums dy so the offset is measured from the top of the list; e.g. events of 200,
                // 300 and -100 pixels give 400.
                scrollOffset = scrollOffset + dy;
                int offset = scrollOffset;
                CarDetailActivity.this.getContext();
                // Beyond 500dp (1500px at density 3) the title bar is pinned; below that it is
                // unpinned and the indicator hidden.
                if (offset > DensityUtil.dipToPx(CarDetailActivity.this, 500)) {
                    // Section detection runs only when the header was already pinned. On the first
                    // crossing, the header is restyled and the previously stored scrollState is
                    // shown.
                    int lastState = scrollState;
                    if (isHeaderPinned) {
                        float carInfoStart;
                        int configStartPx;
                        // Section boundaries are fixed dp values, and they are larger when a
                        // summary or describe section makes the page longer. Example at density 2
                        // without one: carInfoStart is 1600px and configStart 2600px, so an offset
                        // of 1700px gives state 1 and 2700px gives state 2.
                        if (reportSummaryAdapter == null && describeAdapter == null) {
                            CarDetailActivity.this.getContext();
                            carInfoStart = DensityUtil.dipToPx(CarDetailActivity.this, 800);
                            CarDetailActivity.this.getContext();
                            configStartPx = DensityUtil.dipToPx(CarDetailActivity.this, 1300);
                        } else {
                            CarDetailActivity.this.getContext();
                            carInfoStart = DensityUtil.dipToPx(CarDetailActivity.this, 1350);
                            CarDetailActivity.this.getContext();
                            configStartPx = DensityUtil.dipToPx(CarDetailActivity.this, 1850);
                        }
                        float configStart = configStartPx;
                        if (scrollOffset >= carInfoStart && scrollOffset < configStart) {
                            scrollState = 1;
                        } else if (scrollOffset >= configStart) {
                            scrollState = 2;
                        } else {
                            scrollState = 0;
                        }
                        // When the header is already pinned and the section has not changed, the
                        // event returns early, so the bar is not restyled and the indicator not
                        // reset on every pixel.
                        if (scrollState == lastState) {
                            return;
                        }
                    }
                    isHeaderPinned = true;
                } else {
                    isHeaderPinned = false;
                }
                // At the very top the summed offset is reset to 0 and the header unpinned, which
                // discards drift built up from the added deltas.
                if (!view.canScrollVertically(-1)) {
                    isHeaderPinned = false;
                    scrollOffset = 0;
                }
                // Pinned means dark icons on a white bar, with the indicator visible and moved to
                // scrollState at zero offset. Unpinned means light icons over the photo and a
                // transparent bar.
                if (isHeaderPinned) {
                    backButton.setBackgroundResource(R.mipmap.back_arrow_on_white);
                    shareButton.setImageResource(R.mipmap.share_icon_on_white);
                    indicator.setVisibility(View.VISIBLE);
                    titleBar.setBackgroundColor(Color.WHITE);
                    indicator.onPageSelected(scrollState);
                    indicator.onPageScrolled(scrollState, 0.0F, 0);
                } else {
                    backButton.setBackgroundResource(R.mipmap.back_arrow_on_image);
                    shareButton.setImageResource(R.mipmap.share_icon_on_image);
                    indicator.setVisibility(View.INVISIBLE);
                    titleBar.setBackground(null);
                }
            }
        });
    }

    // =====================================================
    // 数据加载
    // =====================================================
    public final void loadData() {
        // The loading dialog is closed by the parse task, by an error in onCarInfoResult, or by
        // onCarDetailResult.
        DialogUtils.showLoadingDialog(CarDetailActivity.this);
        String api = "https://www.carsource.example/Foreign1/HighQualityAPI/car_condition_details"
                + "?uid="+accessToken
                +"&car_id=" + carId;
        // cityFlag is sent with the view record: "1" in same-city mode, otherwise "0".
        String cityFlag = "0";
        if (isCity) {
            cityFlag = "1";
            api +="&is_same_city=1";
        }
        // Re-detection parameters are appended only when re_detection_id is present. type and
        // is_re_detection are read again from the intent, and string concatenation writes a
        // missing extra as "null".
        if (StringUtil.isNotEmpty(reDetectionId)) {
            String type = getIntent().getStringExtra("type");
            String is_re_detection = getIntent().getStringExtra("is_re_detection");

            api+="&re_detection_id="+reDetectionId
                    +"&detection_id="+detectionId
                    +"&car_order_id="+carOrderId
                    +"&type="+type
                    +"&is_re_detection="+is_re_detection;
        }
        // Car info and the contact number are requested for every visitor; their answers arrive in
        // onCarInfoResult and onCarOrderResult.
        presenter.loadCarInfo(api,userId);
        presenter.loadCarOrder("https://www.carsource.example/Foreign1/HighQualityAPI/location_mobile"+"?uid="+accessToken);
        // The view record, cart count and sale types need a logged-in uid. The sale types from
        // loadCarDetail are what openCartOrder needs later.
        if (DateUtil.isLoggedIn(accessToken)) {
            presenter.recordCarView("https://www.carsource.example/Foreign1/ActivityControlAPI/over_car_record",accessToken,carId,cityFlag);
            presenter.loadCartCount("https://www.carsource.example/Foreign1/ActivityControlAPI/shopping_cart_index",accessToken);
            String url = "https://www.carsource.example/Foreign1/ActivityControlAPI/get_cart_sell_type_new"+
                    "?uid="+accessToken+
                    "&car_id="+carId;
            presenter.loadCarDetail(url);
            //购物车数量
            getContext();
            // The badge first shows the count cached in preferences, and onCartCount overwrites it
            // when the server answers.
            cartCount = PreferenceUtil.getInt(CarDetailActivity.this, OptionLabels.shoppingNumKey(), 0);
            updateCartBadge();
        }
    }

    // =====================================================
    // 数据结果
    // =====================================================
    @Override
    public void onCarInfoResult(int code, Object data) {
        // On failure the payload is shown as text and the dialog closed. No adapters are built, so
        // the page stays blank.
        if (code != 200) {
            ToastUtil.showToast(this, data.toString());
            DialogUtils.dismissLoadingDialog();
            return;
        }

        try {
            // Parsing runs on the executor so Gson work stays off the UI thread. parseCarDetail
            // posts its own UI work back, and the dialog is then dismissed on the UI thread
            // whether parsing succeeded or not.
            executor.execute(new PriorityTask(1) {
                @Override
                public void execute() {
                    JSONObject jsonObject = (JSONObject) data;
                    parseCarDetail(jsonObject);
                    CarDetailActivity.this.runOnUiThread(DialogUtils::dismissLoadingDialog);
                }
            });
        } catch (Exception e) {
            // This catch only covers submitting the task, for example a RejectedExecutionException
            // once onDestroy has shut the executor down. Errors inside parseCarDetail are caught
            // there.
            ToastUtil.showToast(this, "数据解析出错");
            DialogUtils.dismissLoadingDialog();
        }
    }

    @Override
    public void onFollowChanged(int type,boolean result) {
        // Callback of followCar and unfollowCar; result is taken as the new follow state, and the
        // icon and label follow it.
        if (result) {
            isFollowed = true;
            updateFollowState();
        }
        else {
            isFollowed = false;
            updateFollowState();
        }
    }
    /**
     * Current follow state. It is first set in bindActions from is_follow and read by
     * onFollowClick to choose between follow and unfollow.
     */
    public boolean isFollowed;

    @Override
    public void onFollowStatus(BaseBean<String> model) {
        // Callback of the remove-from-cart request sent by onCartButtonClick. The count drops by
        // one and is saved to the preference key other screens read. The button reverts to add and
        // a -1 CartChangeEvent is posted.
        cartCount--;
        getContext();
        PreferenceUtil.putInt(CarDetailActivity.this, OptionLabels.shoppingNumKey(),cartCount);
        cartButton.setText("加入购物车");
        cartStatus = 0;
        updateCartBadge();
        EventBus.getDefault().post(new CartChangeEvent(-1));
    }

    @Override
    public void onSubmitResult(BaseBean<String> model) {
        // Callback of the add-to-cart submit from addToCartOrEdit, mirroring onFollowStatus: the
        // count goes up by one, the button turns to remove, cartStatus becomes 1 and a +1 event is
        // posted.
        cartCount++;
        getContext();
        PreferenceUtil.putInt(CarDetailActivity.this, OptionLabels.shoppingNumKey(),cartCount);
        cartButton.setText("移除购物车");
        cartStatus = 1;
        updateCartBadge();
        EventBus.getDefault().post(new CartChangeEvent(1));
    }

    @Override
    public void onCartCount(int cart_num) {
        // The server count replaces the cached value shown by loadData; it is not written back to
        // the preference here.
        cartCount = cart_num;
        updateCartBadge();
    }

    @Override
    public void onCartRegionUpdated(int type, Object msg) {
        // Callback of updateCartRegion from onBuyClick. Code 200 opens the sale type dialog in
        // settle mode (type 0); any other code shows the message.
        if (type == 200) {
            openCartOrder(0,cartParams);
        }else {
            ToastUtil.showToast(YouCheKuApplication.getAppContext(), String.valueOf(msg));
        }
    }

    public final void updateCartBadge() {
        // Zero hides the badge but keeps its space (INVISIBLE); any other value, negatives
        // included, is shown as it is.
        if (cartCount == 0){
            cartBadge.setText("");
            cartBadge.setVisibility(View.INVISIBLE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(String.valueOf(cartCount));
        }
    }

    public final void updateFollowState() {
        // Both states use the same text colour; only the icon and label change.
        if (isFollowed) {
            followIcon.setImageResource(R.drawable.icon_follow);
            followText.setText("已关注");
            followText.setTextColor(ContextCompat.getColor(CarDetailActivity.this, R.color.text_black));
        }else {
            followText.setText("关注");
            followIcon.setImageResource(R.drawable.icon_lien_on_me2x);
            followText.setTextColor(ContextCompat.getColor(CarDetailActivity.this, R.color.text_black));
        }
    }
    @Override
    public void onCarDetailResult(int code, Object data) {
        // Only 404 gets a toast. Other failure codes are silent, and sellTypeBean keeps its
        // earlier value.
        if (code != 200) {
            if (code == 404) {
                ToastUtil.showErrorToast(this, data.toString());
            }
        }else {
            // 200
            try {
                JSONObject jsonObject = (JSONObject) data;
                // A 200 answer can still carry another status in its body; that case shows msg
                // instead of parsing.
                if (jsonObject.getInt("status") != 200) {
                    ToastUtil.showErrorToast(this,jsonObject.getString("msg"));
                } else {
                    Gson gson = new Gson();
                    // Gson parses the JSONObject's text form into the sale type bean that
                    // openCartOrder needs.
                    sellTypeBean = gson.fromJson(String.valueOf(data), CarSellTypeBean.class);
                }
            } catch (Exception e) {
                ToastUtil.showErrorToast(this,e.getMessage());
                e.printStackTrace();
            }
        }
        // Runs on every path, so this request always closes the loading dialog.
        DialogUtils.dismissLoadingDialog();
    }
    @Override
    public void onCarOrderResult(int code, Object data) {
        if (code != 200) {
            ToastUtil.showErrorToast(this,data.toString());
            return;
        }
        try {
            // tel is read from the contact response, and only then does the call button get its
            // listener. Taps before this answer do nothing, and a missing field leaves both unset.
            tel = ((JSONObject) data).getString("tel");
            callButton.setOnClickListener(v -> onCallClick(v));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(CarDetailActivity.this, "数据解析错误");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // delegateAdapter exists only after a successful parse, hence the null check.
        if (delegateAdapter != null) {
            delegateAdapter.clear();
        }
        // Stops further parses; a task already running still finishes.
        executor.shutdown();
    }

    // =====================================================
    // 核心数据解析
    // =====================================================
    public final void parseCarDetail(JSONObject jsonObject) {

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 10);

        try {
            // Gson maps the payload twice: car_info into CarInfoBean for the shared fields, and
            // the whole response, as a JsonElement, into the type-specific bean.
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(jsonObject.toString());

            // type, car_info, report_name, share_url and cart_status are required. A missing one
            // throws JSONException, lands in the outer catch and shows the data error toast with
            // no adapters attached.
            reportType = jsonObject.getString("type");
            JSONObject carObject = jsonObject.getJSONObject("car_info");
            reportName = jsonObject.getString("report_name");
            shareUrl = jsonObject.getString("share_url");

            CarInfoBean infoBean = gson.fromJson(carObject.toString(), CarInfoBean.class);

            cartStatus = jsonObject.getInt("cart_status");

            String guidancePrice = infoBean.getSales_guidance_price();
            String discountedPrice = carObject.getString("franchise_preferential_price");
            String city = infoBean.getLocation();

            typeName = infoBean.getType_name();

            kilometre = infoBean.getKilometre();
            prepare = infoBean.getPrepare();
            // Mileage arrives in kilometres and is shown in units of ten thousand km, rounded half
            // up to two decimals. "35000" gives 3.5 and "123456" gives 12.35. Anything parseInt
            // rejects, including decimals and null, becomes "0万公里 | ".
            try {
                kilometre = new StringBuilder()
                .append(BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001)
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .floatValue())
                .append("万公里")
                .append(" | ")
                .toString();
            } catch (Exception e) {
                kilometre = "0万公里"+" | ";
            }

            licenseRegDate = infoBean.getLicense_reg_date();
            colorName = infoBean.getAppearance_color_offical();
            String usage = infoBean.getUsage_name();
            environmentalStandards = infoBean.getEnvironmental_standards();

            // Only the first photo's src goes into the cart parameters; with no photos the value
            // is an empty string.
            String imgUrl = "";
            JSONArray picArray = carObject.getJSONArray("pic");
            if (picArray.length() != 0) {
                imgUrl = picArray.getJSONObject(0).getString("src");
            }

            // Car summary for the sale type dialog and the order screen. type is always "2" here,
            // and price is the guidance price.
            cartParams = new HashMap<>();
            cartParams.put("vin", infoBean.getVin());
            cartParams.put("plate_number", infoBean.getPlate_number());
            cartParams.put("location", city);
            cartParams.put("Type_name", typeName);
            cartParams.put("car_id", carId);
            cartParams.put("type", "2");
            cartParams.put("price", guidancePrice);
            // message joins date, mileage, usage and emission standard. A date longer than seven
            // characters keeps its first seven followed by "上牌", shorter ones are kept whole, and
            // null gives an empty part. kilometre already ends with " | ".
            cartParams.put("message",
                    (licenseRegDate!=null?(licenseRegDate.length()>7? (licenseRegDate.substring(0,7)+"上牌") :licenseRegDate):"")
                    +" | "
                    + kilometre
                    + usage + " | " + environmentalStandards);
            cartParams.put("pic", imgUrl);
            // pre_sale and car_sell_type are required; a missing one aborts the parse like the
            // fields above.
            cartParams.put("pre_sale",String.valueOf(carObject.getInt("pre_sale")));
            cartParams.put("car_sell_type",carObject.getString("car_sell_type"));
            // ownership_transfer_deposit is optional and stored as an empty string when absent.
            try {
                cartParams.put("ownership_transfer_deposit", carObject.getString("ownership_transfer_deposit"));
            } catch (Exception e) {
                cartParams.put("ownership_transfer_deposit", "");
            }
            // A null type skips all the type-specific section setup.
            if (reportType != null) {
                switch (reportType) {
                    case "2":
                    // Any unknown type is handled as type 2, and reportType is rewritten to "2".
                    // Later checks for "5" or "6" therefore see the type that was actually
                    // rendered.
                    default:
                        CarDetailBeanType2 typeBean2 = gson.fromJson(jsonElement, CarDetailBeanType2.class);
                        if (typeBean2 != null) {
                            reportType = "2";
                            CarInfoBean car = typeBean2.getCar_info();
                            if (car != null) {
                                initCycleAdapter(guidancePrice,discountedPrice,car);
                                policyData = car.getPolicy_data();
                                // Every branch copies the car's warranty flag into the commission
                                // before initTransferNotice, which receives the same policyData
                                // object.
                                policyData.getCommission().setIs_warranty(car.getIs_warranty());
                                initInfoAdapter(car);
                                initReportLayout2(typeBean2);
                                initTransferNotice(policyData);
                                initConfigAdapter(car.getCarBasicConig());
                            }
                        }
                        break;

                    case "3":
                        CarDetailBeanType3 typeBean3 = gson.fromJson(jsonElement, CarDetailBeanType3.class);
                        if (typeBean3 != null) {
                            CarInfoBean car = typeBean3.getCar_info();
                            if (car != null) {
                                initCycleAdapter(guidancePrice,discountedPrice,car);
                                initInfoAdapter(car);
                                policyData = car.getPolicy_data();
                                policyData.getCommission().setIs_warranty(car.getIs_warranty());
                                initReportLayout3(typeBean3);
                                initTransferNotice(policyData);
                                initConfigAdapter(car.getCarBasicConig());
                            }

                        }
                        break;

                    case "4":
                        CarDetailBeanType4 typeBean4 = gson.fromJson(jsonElement, CarDetailBeanType4.class);
                        if (typeBean4 != null) {
                            CarInfoBean car = typeBean4.getCar_info();
                            if (car != null) {
                                initCycleAdapter(guidancePrice,discountedPrice,car);
                                initInfoAdapter(car);
                                policyData = car.getPolicy_data();
                                policyData.getCommission().setIs_warranty(car.getIs_warranty());
                                initReportLayout4(typeBean4);
                                initTransferNotice(policyData);
                                initConfigAdapter(car.getCarBasicConig());
                            }
                        }
                        break;

                    case "5":
                    case "6":
                        CarDetailBeanType5 typeBean5 = gson.fromJson(jsonElement, CarDetailBeanType5.class);
                        if (typeBean5 != null) {
                            CarInfoBean car = typeBean5.getCar_info();
                            if (car != null) {
                                initCycleAdapter(guidancePrice,discountedPrice,car);
                                initInfoAdapter(car);
                                policyData = car.getPolicy_data();
                                policyData.getCommission().setIs_warranty(car.getIs_warranty());
                                // Types 5 and 6 build the structured report (summary or describe,
                                // model, items, link) only when detection_report is non-empty. If
                                // that yields neither a summary nor a describe adapter, or there
                                // is no report at all, the plain report layout is built instead.
                                if (typeBean5.getDetection_report() != null && typeBean5.getDetection_report().size() > 0) {
                                    initReportAdapters(typeBean5, reportType);
                                    if (reportSummaryAdapter == null && describeAdapter == null) {
                                        initReportLayout5(typeBean5);
                                    }
                                }else {
                                    //已测未测
                                    initReportLayout5(typeBean5);
                                }
                                initTransferNotice(policyData);
                                initConfigAdapter(car.getCarBasicConig());
                            }
                        }
                        break;
                }
            }

            // null when the car has no highlights, which removes both the highlight tab and one
            // row.
            CarLightSpotAdapter lightSpotAdapter = buildLightSpotAdapter(infoBean);

            // One-item section with a 10dp divider, placed right before the configuration list.
            LinearLayoutHelper detailConfig = new LinearLayoutHelper();
            detailConfig.setItemCount(1);
            detailConfig.setDividerHeight(DensityUtil.dipToPx(CarDetailActivity.this, 10));
            CarDetailLinearLayoutAdapter detailLayoutAdapter = new CarDetailLinearLayoutAdapter(CarDetailActivity.this, detailConfig);

            // Counting restarts at zero on every parse.
            adapters = new LinkedList<>();
            itemCount = 0;
            sectionCount = 0;

            // Row 0 is always the photo header.
            adapters.add(cycleViewAdapter);
            ++itemCount;++sectionCount;

            // Summary layout: summary (type 5) or describe (type 6) at row 1, model at row 2,
            // three item rows, then the link row, which puts car info at row 7 as
            // onCarInfoTabClick expects. Plain layout: one report row, with car info at row 2.
            if (reportSummaryAdapter != null || describeAdapter != null) {
                if (StringUtil.isNotEmpty(reportType) && "5".equals(reportType)) {
                    adapters.add(reportSummaryAdapter);
                } else if (StringUtil.isNotEmpty(reportType) && "6".equals(reportType)) {
                    adapters.add(describeAdapter);
                }
                ++sectionCount;
                ++itemCount;
                adapters.add(reportModelAdapter);
                ++sectionCount;
                ++itemCount;
                // At this point sectionCount is 3 (cycle, summary or describe, model), which
                // becomes the item adapter's span count.
                reportItemAdapter.setSpanCount(sectionCount);
                adapters.add(reportItemAdapter);
                itemCount += 3;
                adapters.add(reportSummaryToAdapter);
                ++itemCount;
            } else {
                adapters.add(reportLayoutAdapter);
                ++itemCount;
            }


            adapters.add(infoLayoutAdapter);
            ++itemCount;



            // Final order: header, report block, car info, highlights when present, detail header,
            // configuration, transfer notice. Example without summary or highlights: itemCount is
            // 6 and the detail header sits at row 3.
            if (lightSpotAdapter != null) {
                adapters.add(lightSpotAdapter);
                ++itemCount;
            }

            adapters.add(detailLayoutAdapter);
            ++itemCount;
            adapters.add(configAdapter);
            ++itemCount;

            // The commission part of the transfer notice is shown when the commission's transfer
            // deposit is non-empty.
            boolean showCommission = !(StringUtil.isEmpty(policyData.getCommission().getTransfer_deposit())
                    && StringUtil.isEmpty(policyData.getCommission().getTransfer_deposit())
                    && StringUtil.isEmpty(policyData.getCommission().getTransfer_deposit()));
            transferNoticeAdapter.setShowCommission(showCommission);
            adapters.add(transferNoticeAdapter);
            ++itemCount;

            // Adapters are attached on the UI thread. The fields set above were written on the
            // executor thread before this post.
            runOnUiThread(() -> {
                setupAdapters(lightSpotAdapter, carObject);

            });
        } catch (Exception e) {
            runOnUiThread(this::showDataError);
            e.printStackTrace();
        }
    }


    // =====================================================
    // Adapter 组装
    // =====================================================

    public void initCycleAdapter(String guidancePrice, String discountedPrice, CarInfoBean infoBean) {
        // Photo names and sources are parallel lists, one entry per photo, and the first thumb
        // becomes the share image. With no photos both lists are empty and thumbUrl keeps its
        // earlier value.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> pictures = new ArrayList<>();
        List<CarInfoBean.PicBean> pic = infoBean.getPic();
        if (pic != null && pic.size() > 0) {
            thumbUrl = pic.get(0).getThumb();
            for (CarInfoBean.PicBean picBean : pic) {
                pictures.add(picBean.getSrc());
                names.add(picBean.getName());
            }
        }
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setMargin(0, 0, 0, 0);
        config.setDividerHeight(2);
        HashMap<String, String> map = new HashMap<>();
        map.put("location", infoBean.getLocation());
        map.put("Type_name", infoBean.getType_name());
        map.put("car_id", carId);
        map.put("type", reportType);
        // Only price depends on isShowBottom. depreciate and pre_price are put again
        // unconditionally after the mileage text, so they are present either way.
        if (getIntent().getBooleanExtra("isShowBottom", true)) {
            map.put("price", guidancePrice);
            map.put("depreciate", infoBean.getLower_price());
            map.put("pre_price", infoBean.getPre_price());
        }
        map.put("franchise_preferential_price", discountedPrice);
        map.put("batch_preferential_price", infoBean.getBatch_preferential_price());
        // Same mileage rule as parseCarDetail, computed again from the raw value: "35000" gives
        // "3.5万公里 | ", and an unparsable value keeps "0万公里 | ".
        String mileage = infoBean.getKilometre();
        String mileageText = "0万公里 | ";
        try {
            mileageText = BigDecimal.valueOf(Integer.parseInt(mileage) * 0.0001)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .floatValue()
                    + "万公里 | ";
        } catch (Exception e) {
        }
        // A null date or standard appears as the text "null" through concatenation.
        map.put("license_reg_date", infoBean.getLicense_reg_date() + " | " + mileageText + infoBean.getEnvironmental_standards());
        map.put("depreciate", infoBean.getLower_price());
        map.put("pre_price", infoBean.getPre_price());
        cycleViewAdapter = new CarDetailCycleViewLayoutAdapter(this, config, reDetectionId, detectionId, reportType, infoBean, names, pictures) {
            @Override
            public void onBindViewHolder(CarDetailCycleViewLayoutAdapter.MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Full width and content height are applied on every bind, replacing whatever
                // layout params the base adapter left on the header.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);
            }
        };
    }

    public final CarLightSpotAdapter buildLightSpotAdapter(CarInfoBean infoBean) {

        // Returns null for a null or empty highlight list; callers treat null as having no
        // highlight section and no highlight tab.
        if (infoBean.getHl_config_arr() == null ||
                infoBean.getHl_config_arr().size() == 0) {
            return null;
        }

        CarLightSpotAdapter adapter = new CarLightSpotAdapter(CarDetailActivity.this);
        adapter.updateSpots(infoBean.getHl_config_arr());
        return adapter;
    }

    private void setupAdapters(CarLightSpotAdapter carLightSpotAdapter, JSONObject cartImage) {

        // Runs on the UI thread, posted from parseCarDetail.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // The navigator gets a highlight tab exactly when a highlight adapter exists, which keeps
        // tab indexes in line with the rows.
        if (carLightSpotAdapter != null) {
            initNavigator(true);
        } else {
            initNavigator(false);
        }

        // Receives the car_info object, which carries is_follow and sales_guidance_price.
        bindActions(cartImage);
    }

    public final void initConfigAdapter(CarBasicConigBean config) {
        // Groups are added in display order: basic, engine, electric, chassis, safety, exterior,
        // interior.
        ArrayList<GroupText> groups = new ArrayList<>();
        ArrayList<ChildText> basic = new ArrayList<>();
        basic.add(new ChildText("厂商", config.getFactory_name()));
        basic.add(new ChildText("产地", config.getProduced_place()));
        basic.add(new ChildText("发动机", config.getEngine()));
        basic.add(new ChildText("变速箱", config.getGear_box()));
        basic.add(new ChildText("车身结构", config.getBody_structure()));
        basic.add(new ChildText("车体结构", config.getCar_boty_type()));
        // Dimensions are joined as L*W*H followed by "(mm)"; a null part shows as "null".
        basic.add(new ChildText("长*宽*高(mm)",
                config.getLength() + "*" + config.getWidth() + "*" + config.getHeight() + "(mm)"));
        basic.add(new ChildText("轴距(mm)", config.getWheelbase() + "mm"));
        basic.add(new ChildText("行李箱容量(L)", config.getTrunk_volume() + "L"));
        basic.add(new ChildText("整备质量(kg)", config.getWeight() + "kg"));
        ArrayList<ChildText> engine = new ArrayList<>();
        engine.add(new ChildText("排量(L)", config.getEmission()));
        engine.add(new ChildText("进气形式", config.getIntake()));
        // The cylinder count is prefixed with "L".
        engine.add(new ChildText("气缸", "L" + config.getCylinders()));
        engine.add(new ChildText("配置机构", config.getAdmission_gear()));
        engine.add(new ChildText("最大马力(ps)", config.getMax_ps()));
        engine.add(new ChildText("最大扭矩(N*m)", config.getMax_nm()));
        engine.add(new ChildText("燃料类型", config.getFuel()));
        engine.add(new ChildText("燃油编号", config.getFuel_grade()));
        engine.add(new ChildText("供油方式", config.getFuel_supply_system()));
        engine.add(new ChildText("排放标准", config.getEnvironmental_standards()));
        ArrayList<ChildText> electric = new ArrayList<>();
        EvConfig config_ev = config.getConfig_ev();
        // The electric rows are filled whenever config_ev exists, but the group is shown only when
        // the car is also marked green.
        if (config_ev != null) {
            electric.add(new ChildText("电机类型", config_ev.getEe_type()));
            electric.add(new ChildText("电机总功率(KW)", config_ev.getEe_total_power()));
            electric.add(new ChildText("电机总扭矩(N*m)", config_ev.getEe_total_torque()));
            electric.add(new ChildText("前电动机最大功率(KW)", config_ev.getEe_front_max_kw()));
            electric.add(new ChildText("前电动机最大扭矩(N*m)", config_ev.getEe_front_max_nm()));
            electric.add(new ChildText("后电动机最大功率(KW)", config_ev.getEe_after_max_kw()));
            electric.add(new ChildText("后电动机最大扭矩(N*m)", config_ev.getEe_after_max_nm()));
            electric.add(new ChildText("系统综合功率(KW)", config_ev.getEe_system_integrated_kw()));
            electric.add(new ChildText("系统综合扭矩(N*m)", config_ev.getEe_system_integrated_nm()));
            electric.add(new ChildText("驱动电机数", config_ev.getEe_driving_number()));
            electric.add(new ChildText("电机布局", config_ev.getEe_layout()));
            electric.add(new ChildText("电池类型", config_ev.getEe_battery_type()));
            electric.add(new ChildText("工信部纯电动续航里程(km)", config_ev.getEe_pure_electric_range()));
            electric.add(new ChildText("电池能量(kwh)", config_ev.getEe_battery_capacity()));
            electric.add(new ChildText("百公里耗电量(kwh/100km)", config_ev.getEe_power_consumption()));
            electric.add(new ChildText("电池组质保", config_ev.getEe_battery_quality_assurance()));
            electric.add(new ChildText("快充时间(小时)", config_ev.getEe_fast_charging_time()));
            electric.add(new ChildText("慢充时间(小时)", config_ev.getEe_slow_charging_time()));
            electric.add(new ChildText("快充电量(%)", config_ev.get_$Ee_fast_charge70()));
        }
        ArrayList<ChildText> chassis = new ArrayList<>();
        chassis.add(new ChildText("驱动方式", config.getDrive_mode()));
        chassis.add(new ChildText("助力类型", config.getPower_type()));
        chassis.add(new ChildText("前悬挂类型", config.getFront_suspension_type()));
        chassis.add(new ChildText("后悬挂类型", config.getRear_suspension_type()));
        chassis.add(new ChildText("可变悬挂", config.getVariable_suspension()));
        chassis.add(new ChildText("前制动类型", config.getFront_brake_type()));
        chassis.add(new ChildText("后制动类型", config.getRear_brake_type()));
        chassis.add(new ChildText("驻车制动类型", config.getParking_brake_type()));
        chassis.add(new ChildText("前轮胎规格", config.getFront_tire_specifications()));
        chassis.add(new ChildText("后轮胎规格", config.getRear_tire_specifications()));
        ArrayList<ChildText> safety = new ArrayList<>();
        // Paired values (front and rear, or driver and passenger) share one row as a single string
        // separated by "#". These rows pass true for both extra flags, while single-value rows
        // pass false then true.
        safety.add(new ChildText("主副驾驶安全气囊",
                config.getMaster_air_bag() + "#" + config.getSub_air_bag(), true, true));
        safety.add(new ChildText("前后排侧气囊",
                config.getFront_side_air_bag() + "#" + config.getRear_side_air_bag(), true, true));
        safety.add(new ChildText("前后排头部气囊",
                config.getFront_head_air_bag() + "#" + config.getRear_head_air_bag(), true, true));
        safety.add(new ChildText("胎压监测", config.getTire_pressure_monitoring(), false, true));
        safety.add(new ChildText("车内中控锁", config.getCar_internal_lock(), false, true));
        safety.add(new ChildText("无钥匙启动", config.getKeyless_start_system(), false, true));
        safety.add(new ChildText("儿童座椅接口", config.getIsofix_child_seat_interfaces(), false, true));
        safety.add(new ChildText("防抱死系统(ABS)", config.getAbs(), false, true));
        safety.add(new ChildText("车身稳定控制(ESP)", config.getStability_control(), false, true));
        safety.add(new ChildText("制动力辅助系统(BA)", config.getBrake_assist(), false, true));
        ArrayList<ChildText> exterior = new ArrayList<>();
        exterior.add(new ChildText("电动天窗", config.getElectric_roof(), false, true));
        exterior.add(new ChildText("全景天窗", config.getPanoramic_roof(), false, true));
        exterior.add(new ChildText("氙气大灯", config.getLow_beam_lamp_new(), false, true));
        exterior.add(new ChildText("LED大灯", config.getLow_beam_lamp_new(), false, true));
        exterior.add(new ChildText("日间行车灯", config.getDaytime_running_light(), false, true));
        exterior.add(new ChildText("自动头灯", config.getAutomatic_headlights(), false, true));
        exterior.add(new ChildText("前雾灯", config.getFront_fog_lamp(), false, true));
        exterior.add(new ChildText("前/后电动车窗",
                config.getFront_electric_window() + "#" + config.getRear_electric_window(), true, true));
        exterior.add(new ChildText("后视镜电动调节", config.getMirror_electric_adjustment(), false, true));
        exterior.add(new ChildText("后视镜加热", config.getMirror_heating(), false, true));
        ArrayList<ChildText> interior = new ArrayList<>();
        interior.add(new ChildText("真皮座椅", config.getSeat_material()));
        interior.add(new ChildText("前/后座椅加热",
                config.getFront_seat_heating() + "#" + config.getRear_seat_heating(), true, true));
        interior.add(new ChildText("前/后座椅通风",
                config.getFront_seat_ventilation() + "#" + config.getRear_seat_ventilation(), true, true));
        interior.add(new ChildText("记忆座椅", config.getElectric_seat_memory(), false, true));
        interior.add(new ChildText("多功能方向盘", config.getMultifunction_steering_wheel(), false, true));
        interior.add(new ChildText("定速巡航", config.getCruise(), false, true));
        interior.add(new ChildText("GPS导航", config.getGps(), false, true));
        interior.add(new ChildText("前后驻车雷达",
                config.getFront_parking_radar() + "#" + config.getRear_parking_radar(), true, true));
        interior.add(new ChildText("倒车影像系统", config.getReverse_video_image(), false, true));
        interior.add(new ChildText("空调控制方式", config.getAir_conditioning_control_mode()));
        groups.add(new GroupText("基本参数", basic));
        groups.add(new GroupText("发动机参数", engine));
        // Requires is_green "1" and a non-null config_ev, so a green car without EV data has no
        // electric group.
        if ("1".equals(config.getIs_green()) && config_ev != null) {
            groups.add(new GroupText("电动机参数", electric));
        }
        groups.add(new GroupText("底盘及制动", chassis));
        groups.add(new GroupText("安全配置", safety));
        groups.add(new GroupText("外部配置", exterior));
        groups.add(new GroupText("内部配置", interior));
        LinearLayoutHelper layoutConfig = new LinearLayoutHelper();
        layoutConfig.setItemCount(1);
        layoutConfig.setDividerHeight(2);
        configAdapter = new CarConfigurationAdapter(this);
        configAdapter.setGroups(groups);
        // Item clicks open the configuration detail screen.
        configAdapter.setListener((view, position, item) -> onConfigItemClick(view, position, item));
    }

    /**
     * Passes the clicked position and the whole group list, so the detail screen can open at that
     * group.
     */
    private void onConfigItemClick(View view, int position, Object item) {
        Intent intent = new Intent(this, CarConfigDetailActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("CONFIG_DATA", configAdapter.getGroups());
        startActivity(intent);
    }


    // =====================================================
    // Report Summary 逻辑
    // =====================================================

    public final void initReportAdapters(CarDetailBeanType5 result, String report) {

        if (result == null) return;

        // Type 5 builds only the summary adapter and type 6 only the describe adapter. The model,
        // item and link adapters are built for both, and for any other report value only those
        // three.
        if (StringUtil.isNotEmpty(report) && "5".equals(report)) {
            initSummaryAdapter(result);
        } else if (StringUtil.isNotEmpty(report) && "6".equals(report)) {
            CarDetailBeanType5.CarInfoBean car = result.getCar_info();
            initDescribeAdapter(result.getReport_summary(), car);
        }
        initReportItems(result);
        initSummaryToAdapter(result);
    }

    public final void initSummaryAdapter(CarDetailBeanType5 type5) {
        // Without car_info, reportSummaryAdapter stays null, and parseCarDetail falls back to the
        // plain report layout.
        if (type5.getCar_info() == null) {
            return;
        }
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        // The later call wins, so the divider is 10dp.
        config.setDividerHeight(DensityUtil.dipToPx(CarDetailActivity.this, 10));
        reportSummaryAdapter = new ReportSummaryAdapter(this, config, reDetectionId, type5.getCar_info());
    }

    public final void initDescribeAdapter(ReportSummaryDescribeBean model,
                                          CarDetailBeanType5.CarInfoBean car_info) {
        // A null report_summary leaves describeAdapter null, with the same fallback to the plain
        // layout.
        if (model == null) {
            return;
        }
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);

        describeAdapter = new ReportDescribeAdapter(this, config, model) {
            @Override
            public void onBindViewHolder(@NonNull ReportDescribeAdapter.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // The body is shown only in re-detection mode with a remark or a result; result
                // goes into noticeDescribe and remark into namePrice. Otherwise the body is
                // hidden.
                if (StringUtil.isNotEmpty(reDetectionId) &&
                        (StringUtil.isNotEmpty(car_info.getRe_detection_remark()) ||
                                StringUtil.isNotEmpty(car_info.getRe_detection_result()))) {
                    holder.binding.body.setVisibility(View.VISIBLE);
                    holder.binding.noticeDescribe.setText(car_info.getRe_detection_result());
                    holder.binding.namePrice.setText(car_info.getRe_detection_remark());
                } else {
                    holder.binding.body.setVisibility(View.GONE);
                }
            }
        };
    }


    // =====================================================
    // UI 构建
    // =====================================================

    private void showDataError() {
        ToastUtil.showErrorToast(CarDetailActivity.this, "数据有误");
    }

    public final void initNavigator(boolean haveLightSpot) {

        // Titles are detection, car, highlights (only with highlights) and configuration. Index 2
        // is therefore either highlights or configuration, and onTabClicked relies on this.
        List<String> switchTitles = new ArrayList<>();
        switchTitles.add("检测");
        switchTitles.add("车辆");
        if (haveLightSpot) {
            switchTitles.add("亮点");
        }
        switchTitles.add("配置");

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs over the full width of the bar.
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return switchTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dipToPx(context, 2));
                indicator.setXOffset(DensityUtil.dipToPx(context, 1));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a badge view. The selected index is set by hand from
                // tab clicks and from the scroll listener.
                BadgePagerTitleView wrapper = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView =
                        new ColorTransitionPagerTitleView(context);

                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        DensityUtil.dimensionToSp(context,
                                context.getResources().getDimension(R.dimen.text_normal)));
                titleView.setText(switchTitles.get(index));
                titleView.setOnClickListener(v -> onTabClicked(index,switchTitles,v));
                wrapper.setInnerPagerTitleView(titleView);

                return wrapper;
            }
        });

        indicator.setNavigator(navigator);
    }

    private void onTabClicked(int position, List<String> titles, View view) {

        // Maps the tab index to a scroll target, then moves the indicator itself, because nothing
        // else drives it on a click.
        switch (position) {
            case 0:
                onDetectionTabClick();
                break;

            case 1:
                onCarInfoTabClick();
                break;

            // Index 2 is highlights with four titles and configuration with three;
            // onHighLightTabClick tells them apart by the title count.
            case 2:
                onHighLightTabClick(titles);
                break;

            // Index 3 exists only with four titles and is always configuration.
            case 3:
                onConfigTabClick();
                break;
        }

        indicator.onPageSelected(position);
        indicator.onPageScrolled(position,0,0);
    }
    /**
     * Smooth scroller that aligns the target view with the start edge on both axes.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {
        protected TopSmoothScroller() { super(null); }
        @Override public int getVerticalSnapPreference() { return SNAP_TO_START; }
        @Override public int getHorizontalSnapPreference() { return SNAP_TO_START; }
    }
    private void onDetectionTabClick() {
        getContext();
        // Sets scrollOffset to 520dp, which is inside the detection range (above 500dp, below the
        // car info start). It then jumps to row 1, the report section, offset by the title bar
        // height so the bar does not cover it.
        scrollOffset = DensityUtil.dipToPx(CarDetailActivity.this, 520);
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(1, titleBar.getHeight());
        }
    }

    private void onCarInfoTabClick() {

        // Car info is row 2 in the plain layout and row 7 in the summary layout. The offset is set
        // to the car info start used by the scroll listener, so section 1 is detected next.
        if (reportSummaryAdapter == null && describeAdapter == null) {
            getContext();
            scrollOffset = DensityUtil.dipToPx(CarDetailActivity.this, 800);
            layoutManager.scrollToPositionWithOffset(2, titleBar.getHeight());
        }else {
            getContext();
            scrollOffset = DensityUtil.dipToPx(CarDetailActivity.this, 1350);
            layoutManager.scrollToPositionWithOffset(7, titleBar.getHeight());
        }
    }

    private void onHighLightTabClick(List<String> switchTitles) {

        // The offset is set to the configuration boundary used by the scroll listener.
        if (reportSummaryAdapter == null && describeAdapter == null){
            getContext();
            scrollOffset = DensityUtil.dipToPx(CarDetailActivity.this, 1300);
        }else {
            getContext();
            scrollOffset = DensityUtil.dipToPx(CarDetailActivity.this, 1850);
        }
        if (layoutManager != null) {
            // Three titles means index 2 is configuration: itemCount-3 reaches the detail header
            // before the list, e.g. 6-3=3. With four titles, itemCount-4 reaches the highlight
            // row, e.g. 7-4=3.
            if (switchTitles.size() == 3) {
                layoutManager.scrollToPositionWithOffset(itemCount - 3, titleBar.getHeight());
            }else {
                layoutManager.scrollToPositionWithOffset(itemCount - 4, titleBar.getHeight());
            }
        }
    }

    private void onConfigTabClick() {
        if (layoutManager != null) {
            // Reached only with highlights, where itemCount-3 is again the detail header, e.g.
            // 7-3=4.
            layoutManager.scrollToPositionWithOffset(itemCount - 3, titleBar.getHeight());
        }
    }
    public final int readAnchorInfoPosition() {
        try {
            // getDeclaredField looks only at the exact runtime class. Any failure, such as a
            // missing field or a non-Integer value, is logged and yields -1, and callers only log
            // the result.
            Field f = layoutManager.getClass().getDeclaredField("mTempAnchorInfoWrapper");
            f.setAccessible(true);
            return (Integer) f.get(layoutManager);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindActions(JSONObject result) {

        try {
            // Follow state comes from is_follow in car_info: 0 means not followed and any other
            // number means followed. A missing field keeps the previous state.
            if (result.getInt("is_follow") == 0) {
                isFollowed = false;
                updateFollowState();
            } else {
                isFollowed = true;
                updateFollowState();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        followLayout.setOnClickListener(v -> onFollowClick(v));

        // Same-city: buy becomes a viewing request that calls, the call button and cart are
        // hidden, and bottomView is shown. Otherwise buy means settle, and the call button
        // reappears only when isShowBottom allows it.
        if (isCity) {
            buyButton.setText("我要看车");
            buyButton.setBackground(getResources().getDrawable(R.drawable.shape_gold_gradient_bg_medium));
            callButton.setVisibility(View.GONE);
            cartButton.setVisibility(View.GONE);
            cartLayout.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        }else {
            buyButton.setText("立即结款");
            boolean isShowBottom = getIntent().getBooleanExtra("isShowBottom", true);
            if (isShowBottom) {
                callButton.setVisibility(View.VISIBLE);
            }
            cartButton.setVisibility(View.VISIBLE);
            cartLayout.setVisibility(View.VISIBLE);
        }

        // The same car_info object is captured for the price check in onBuyClick.
        buyButton.setOnClickListener(v -> onBuyClick(result,v));
        cartLayout.setOnClickListener(v -> onCartClick(v));
        shareButton.setOnClickListener(v -> onShareClick(v));
        serviceLayout.setOnClickListener(v -> onServiceClick(v));
        cartButton.setOnClickListener(v -> onCartButtonClick(v));
        // Only switches the label to remove; with 0 the label from the layout stays.
        if (cartStatus == 1) {
            cartButton.setText("移除购物车");
        }
    }

    public final void initTransferNotice(CarInfoBean.PolicyDataBean policyData) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        // The adapter receives the same policyData whose commission was just given the warranty
        // flag.
        transferNoticeAdapter = new CarTransferNoticeAdapter(this, config, policyData);
    }

    private void onServiceClick(View v) {
        // Does nothing until the number from onCarOrderResult has arrived.
        if (tel != null) {
            callDialogOnService();
        }
    }

    private void onCartButtonClick(View v) {

        // When not logged in, login opens with LOGIN_REQUEST_CODE so the page reloads on return.
        // The guest role ("游客") is refused with a toast; missing user info is not refused here,
        // but openCartOrder then returns silently.
        if (!DateUtil.isLoggedIn(accessToken)) {
            startActivityForResult(new Intent(this, LoginActivity.class),LOGIN_REQUEST_CODE);
            return;
        }
        if (application.getUserInfo() != null) {
            if ("游客".equals(application.getUserInfo().getRole_desc())) {
                ToastUtil.showToast(YouCheKuApplication.getAppContext(), getResources().getString(R.string.toast_no_access));
                return;
            }
        }

        // cartStatus 0 adds through the sale type dialog (type 1). Otherwise the remove request is
        // sent, and onFollowStatus updates the count and label.
        if (cartStatus == 0) {
            openCartOrder(1,cartParams);
        }else {
            presenter.checkFollowStatus("https://www.carsource.example/Foreign1/ActivityControlAPI/del_shopping_cart", accessToken,carId);
        }

    }

    private void onShareClick(View v) {
        // The popup is attached to a freshly inflated copy of the page layout rather than to the
        // live view.
        View shareView = LayoutInflater.from(CarDetailActivity.this).inflate(R.layout.activity_car_detail,null);
        WxShareHelper wxShareHelper = WxShareHelper.getInstance(CarDetailActivity.this);
        DialogUtils.showPopupMenu(this, shareView, false, new DialogUtils.PopupClickListener() {
            @Override
            public void onTopClick() {
                // Every share target needs the share app installed, and the middle and extra
                // targets also need timeline support. Top and middle share the page with 0 and 1
                // as their fifth argument, and the extra target shares a mini program page for
                // this car id; the bottom option does nothing.
                if (wxShareHelper.isInstalled()) {
                    wxShareHelper.shareWebpage(shareUrl, "二手车平台-专业二手车", typeName+"，快来看看吧~", thumbUrl, 0,"old_car");
                }
            }

            @Override
            public void onMiddleClick() {
                if (wxShareHelper.isInstalled() && wxShareHelper.isTimelineSupported()) {
                    wxShareHelper.shareWebpage(shareUrl, "二手车平台车辆", typeName+"，快来看看吧~", thumbUrl, 1,"old_car");
                }
            }

            @Override
            public void onBottomClick() {}

            @Override
            public void onExtraClick() {
                if (wxShareHelper.isInstalled() && wxShareHelper.isTimelineSupported()) {
                    // 小程序分享
                    wxShareHelper.shareMiniProgram(
                            typeName,
                            "",
                            shareUrl,
                            "packageCars/pages/secondHandCarDetail/secondHandCarDetail?car_id="+carId,
                            "old_car_detail",
                            thumbUrl);
                }
            }
        });
    }

    private void onCartClick(View v) {
        if (!DateUtil.isLoggedIn(accessToken)) {
            startActivityForResult(new Intent(this, LoginActivity.class),LOGIN_REQUEST_CODE);
            return;
        }
        // Opens the main screen on its cart fragment.
        Intent intent = new Intent(CarDetailActivity.this, MainActivity.class);
        intent.putExtra("fromPage", "ShoppingCarFragment");
        intent.putExtra("type", "0");
        startActivity(intent);
    }

    private void onBuyClick(JSONObject result, View v) {

        if (!DateUtil.isLoggedIn(accessToken)) {
            startActivityForResult(new Intent(this, LoginActivity.class),LOGIN_REQUEST_CODE);
            return;
        }

        // In same-city mode the buy button only offers the call dialog, without price or role
        // checks.
        if (isCity) {
            // 我要看车
            showCallDialog();
            return;
        }
        String priceStr = null;
        try {
            // The price comes from car_info. A missing field, "", "-" or "0.00" means the car is
            // unpriced and blocks ordering.
            priceStr = result.getString("sales_guidance_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (
                priceStr == null
                ||
                "".equals(priceStr)
                ||
                "-".equals(priceStr)
                ||
                "0.00".equals(priceStr)) {
            ToastUtil.showToast(YouCheKuApplication.getAppContext(), "该车辆暂未定价，不可下单");
            return;
        }
        if (application.getUserInfo() != null) {
            if ("游客".equals(application.getUserInfo().getRole_desc())) {
                ToastUtil.showToast(YouCheKuApplication.getAppContext(), getResources().getString(R.string.toast_no_access));
                return;
            }
        }

        // The region check runs first; its answer arrives in onCartRegionUpdated, which opens the
        // sale type dialog in settle mode.
        presenter.updateCartRegion("https://www.carsource.example/Foreign1/ActivityControlAPI/activity_car_order_rule", accessToken, carId,"",application.getSelectedAreaId());
    }

    private void onCallClick(View v) {
        // The call button gets this listener only once tel has arrived.
        showCallDialog();
    }

    private void onFollowClick(View v) {
        if (!DateUtil.isLoggedIn(accessToken)) {
            startActivityForResult(new Intent(this, LoginActivity.class),LOGIN_REQUEST_CODE);
            return;
        }
        // Unfollowing needs no user info; following needs it for the organ id and sends "1" or "0"
        // for same-city. Only following records an analytics event.
        if (isFollowed) {
            presenter.unfollowCar("https://www.carsource.example/Foreign1/ActivityControlAPI/cancel_follow_car",accessToken,carId);
        }else {
            if (application.getUserInfo() == null) {
                ToastUtil.showToast(CarDetailActivity.this, "无法获取用户信息");
                return;
            }

            if (isCity) {
                presenter.followCar("https://www.carsource.example/Foreign1/ActivityControlAPI/follow_car",accessToken,carId, "1",application.getUserInfo().getOrgan_id());
            }else {
                presenter.followCar("https://www.carsource.example/Foreign1/ActivityControlAPI/follow_car",accessToken,carId, "0",application.getUserInfo().getOrgan_id());
            }
            Analytics.recordEvent("二手车-关注",carId);
        }

    }


    public final void showCallDialog() {
        // The message shows tel as it stands when the dialog opens.
        DialogUtils.showConfirmDialog(this,
                "提示",
                "确定呼叫：" + tel,
                "取消",
                "呼叫", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        // check permission
                        if (ContextCompat.checkSelfPermission(CarDetailActivity.this, PERMISSION_PHONE) != PackageManager.PERMISSION_GRANTED) {

                            // The number is saved before asking, because the grant arrives later
                            // in onRequestPermissionsResult, which dials from this preference.
                            SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("tel", tel);
                            editor.apply();
                            PermissionHelper.checkAndRequestPermission(CarDetailActivity.this, PERMISSION_PHONE, PERMISSION_REQUEST_CODE);
                        }else {
                            Intent intent = DateUtil.getDialIntent(tel);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    public final void callDialogOnService() {
        // Service-line dialog with a fixed number, using the same store-then-request pattern as
        // showCallDialog.
        DialogUtils.showConfirmDialog(this,
                "提示",
                "确定呼叫：400 000 0000",
                "取消",
                "呼叫", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        SharedPreferences.Editor editor = getSharedPreferences("USER_INFO", MODE_PRIVATE).edit();
                        editor.putString("tel", "4000000000");
                        editor.apply();
                        // A true result dials at once. Otherwise dialling waits for
                        // onRequestPermissionsResult, which reads the number stored just above.
                        if (PermissionHelper.checkAndRequestPermission(CarDetailActivity.this, PERMISSION_PHONE, PERMISSION_REQUEST_CODE)) {
                            Intent intent = DateUtil.getDialIntent("4000000000");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    public final void initInfoAdapter(CarInfoBean infoBean) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        infoLayoutAdapter = new CarInfoLayoutAdapter(this, config, infoBean);
    }

    public final void openCartOrder(int type,HashMap<String,String> params) {
        // The sale type dialog needs the sell types from onCarDetailResult, which is requested only
        // when logged in. Without user info it returns silently.
        if (sellTypeBean == null) {
            ToastUtil.showWarningToast(this,"付款方式获取失败");
            return;
        }
        if (application.getUserInfo() == null) {
            return;
        }
        // Type 1 adds to the cart and 0 opens the order screen. The listener is set after show and
        // passes the chosen condition to addToCartOrEdit.
        SaleTypeDialog saleTypeDialog = new SaleTypeDialog(CarDetailActivity.this);
        saleTypeDialog.setExtraInfo(params);
        saleTypeDialog.setSellTypeBean(sellTypeBean);
        saleTypeDialog.setUserType(application.getUserInfo().getRole_desc());
        saleTypeDialog.show();
        saleTypeDialog.setListener(name -> addToCartOrEdit(type,saleTypeDialog,name));
    }

    private void addToCartOrEdit(int type, SaleTypeDialog saleTypeDialog, CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean name) {
        // The add path posts the cart form and closes the dialog; the result comes back through
        // onSubmitResult. Optional payment fields are sent only when non-empty.
        if (type==1){
            // 加入购物车
            String pay_type = name.getPay_type();//付款类型id
            String first_amount = name.getFirst_amount();
            String rate = name.getRate();
            Analytics.recordEvent("二手车-添加购物车",carId);
            Map<String, String> map = new HashMap<>();
            map.put("uid", accessToken);
            map.put("car_id", carId);
            map.put("expect_day", String.valueOf(saleTypeDialog.getDayOffset()));
            map.put("pick_way", String.valueOf(saleTypeDialog.getPayMode()));
            // A null or empty selected name or commission id is sent as an empty string.
            map.put("condition_name_title", StringUtil.isEmpty(saleTypeDialog.getSelectedName()) ? "":saleTypeDialog.getSelectedName());
            map.put("commission_type_id", !StringUtil.isEmpty(saleTypeDialog.getCommissionTypeId()) ? saleTypeDialog.getCommissionTypeId():"");
            if (StringUtil.isNotEmpty(pay_type)){
                map.put("pay_type", pay_type);//付款类型id
            }
            if (StringUtil.isNotEmpty(rate)){
                map.put("payment_ratio", rate);//付款比例
            }
            if (StringUtil.isNotEmpty(first_amount)){
                map.put("first_pay", first_amount);//首付金额
            }
            // add_type is set only for sell types 1 to 3; any other value leaves it out of the
            // form.
            switch (saleTypeDialog.getSellType()) {
                case 1:
                    map.put("add_type", "1");
                    break;
                case 2:
                    map.put("add_type","2");
                    break;
                case 3:
                    map.put("add_type","3");
                    break;
            }
            presenter.submitForm("https://www.carsource.example/Foreign1/ActivityControlAPI/add_shopping_cart", map);
            saleTypeDialog.dismiss();
        }else {//立即结款
            // The settle path passes the dialog's extra info (cartParams), the chosen options and
            // condition, and the formatted car details from the parse. The dialog stays open.
            Intent intent = new Intent(CarDetailActivity.this, EditOrderActivity.class);
            intent.putExtra("map", saleTypeDialog.getExtraInfo());
            intent.putExtra("type", saleTypeDialog.getSellType()+"");
            intent.putExtra("expect_pick_day", saleTypeDialog.getDayOffset()+"");
            intent.putExtra("pick_way", saleTypeDialog.getPayMode()+"");
            intent.putExtra("condition_name_title", saleTypeDialog.getSelectedName());
            intent.putExtra("sellNameBean", name);
            // 车辆详情
            intent.putExtra("license_reg_date", licenseRegDate);
            intent.putExtra("color_name", colorName);
            intent.putExtra("kilometre", kilometre);
            intent.putExtra("prepare", prepare);
            intent.putExtra("environmental_standards", environmentalStandards);
            if (StringUtil.isNotEmpty(saleTypeDialog.getCommissionTypeId())) {
                intent.putExtra("commission_type_id",saleTypeDialog.getCommissionTypeId());
            }
            startActivity(intent);
        }
    }


    public final void initReportItems(CarDetailBeanType5 result) {

        // Precondition: detection_report is non-null; parseCarDetail calls this only when it is
        // non-empty.
        BaseLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);

        // Both lists follow the report order with one group per entry: current items come from son
        // and earlier items from son_old_data.
        ArrayList<ReportDetailGroup> newData = new ArrayList<>();
        ArrayList<ReportDetailGroup> oldData = new ArrayList<>();
        ArrayList<CarDetailBeanType5.DetectionReport> reports = new ArrayList<>();

        for (int i = 0; i < result.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport detectionReport = result.getDetection_report().get(i);
            String position = detectionReport.getPosition();
            ArrayList<CarDetailBeanType5.DetestionReportSon> sons = detectionReport.getSon();
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup(position, sons);
            reportDetailGroup.setDetectionReport(detectionReport);
            newData.add(reportDetailGroup);
            // The model adapter receives only entries whose position is "骨架", "外观" or "内饰", in
            // report order.
            if ("骨架".equals(detectionReport.getPosition())) {
                reports.add(detectionReport);
            }
            if ("外观".equals(detectionReport.getPosition())) {
                reports.add(detectionReport);
            }
            if ("内饰".equals(detectionReport.getPosition())) {
                reports.add(detectionReport);
            }
        }

        for (int i = 0; i < result.getDetection_report().size(); i++) {
            CarDetailBeanType5.DetectionReport detectionReport = result.getDetection_report().get(i);
            String position = detectionReport.getPosition();
            ArrayList<CarDetailBeanType5.DetestionReportSon> sons = detectionReport.getSon_old_data();
            ReportDetailGroup reportDetailGroup = new ReportDetailGroup(position, sons);
            reportDetailGroup.setDetectionReport(detectionReport);
            oldData.add(reportDetailGroup);
        }
        reportModelAdapter = new ReportModelAdapter();
        reportModelAdapter.setCarType(reportType);
        reportModelAdapter.setReports(reports);

        // spanCount here is whatever sectionCount holds from a previous parse (0 on the first
        // one), because parseCarDetail resets and counts it later. setSpanCount then sets the
        // counted value.
        int spanCount = sectionCount;
        getContext();
        reportItemAdapter = new ReportItemAdapter(newData, oldData, spanCount, CarDetailActivity.this, config);
        reportItemAdapter.setCategory(carId);
    }


    public final void initReportLayout2(CarDetailBeanType2 result) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        String summary_type = "";
        // Any null on the way to summary_type leaves it empty.
        try {
            summary_type = result.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLayoutAdapter = new CarReportLayoutAdapter(CarDetailActivity.this, config, carId, summary_type, reportName);
        // "完成检测" hands the full car info to the adapter. Otherwise the third-party report is set
        // when car_info and summary exist, and none is set when they are missing.
        if ("完成检测".equals(summary_type)) {
            reportLayoutAdapter.setCarInfoType2(result.getCar_info());
        }else {
            if (result.getCar_info() != null) {
                if (result.getCar_info().getSummary() != null) {
                    ThirdPartyReport third_party_report = result.getCar_info().getSummary().getThird_party_report();
                    reportLayoutAdapter.setThirdPartyReport(third_party_report);
                }
            }
        }
    }

    public final void initReportLayout3(CarDetailBeanType3 result) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        String summary_type = "";
        try {
            summary_type = result.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same rule as initReportLayout2, applied to the type 3 bean.
        reportLayoutAdapter = new CarReportLayoutAdapter(CarDetailActivity.this, config, carId, summary_type, reportName);
        if ("完成检测".equals(summary_type)) {
            reportLayoutAdapter.setCarInfoType3(result.getCar_info());
        }else {
            if (result.getCar_info() != null) {
                if (result.getCar_info().getSummary() != null) {
                    ThirdPartyReport third_party_report = result.getCar_info().getSummary().getThird_party_report();
                    reportLayoutAdapter.setThirdPartyReport(third_party_report);
                }
            }
        }
    }

    public final void initReportLayout4(CarDetailBeanType4 result) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        String summary_type = "";
        try {
            summary_type = result.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same rule as initReportLayout2, applied to the type 4 bean.
        reportLayoutAdapter = new CarReportLayoutAdapter(CarDetailActivity.this, config, carId, summary_type, reportName);
        if ("完成检测".equals(summary_type)) {
            reportLayoutAdapter.setCarInfoType4(result.getCar_info());
        }else {
            if (result.getCar_info() != null) {
                if (result.getCar_info().getSummary() != null) {
                    ThirdPartyReport third_party_report = result.getCar_info().getSummary().getThird_party_report();
                    reportLayoutAdapter.setThirdPartyReport(third_party_report);
                }
            }
        }
    }

    public final void initReportLayout5(CarDetailBeanType5 result) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        String summary_type = "";
        try {
            summary_type = result.getCar_info().getSummary().getSummary_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same rule again for type 5. It is also the fallback when the structured summary or
        // describe section cannot be built.
        reportLayoutAdapter = new CarReportLayoutAdapter(CarDetailActivity.this, config, carId, summary_type, reportName);
        if ("完成检测".equals(summary_type)) {
            reportLayoutAdapter.setCarInfoType5(result.getCar_info());
        }else {
            if (result.getCar_info() != null) {
                if (result.getCar_info().getSummary() != null) {
                    ThirdPartyReport third_party_report = result.getCar_info().getSummary().getThird_party_report();
                    reportLayoutAdapter.setThirdPartyReport(third_party_report);
                }
            }
        }
    }

    public final void initSummaryToAdapter(CarDetailBeanType5 result) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        // Link row placed after the report item block.
        reportSummaryToAdapter = new ReportSummaryToAdapter(this, config, reDetectionId) {
            @Override
            public void onBindViewHolder(@NonNull ReportSummaryToAdapter.ViewHolder holder, int position) {
                // The red re-detection label shows only when re_detection_id is present and
                // is_re_detection is "1"; otherwise the gold full-report label is used. super is
                // not called, so this override binds the row alone and sets the click listener
                // again on each bind.
                if (StringUtil.isNotEmpty(reDetectionId) && StringUtil.isNotEmpty(reDetectionFlag) && "1".equals(reDetectionFlag)) {
                    holder.titleView.setText("查看详细复检报告>");
                    holder.titleView.setTextColor(Color.parseColor("#ff4444"));
                } else {
                    holder.titleView.setText("查看完整检测报告>");
                    holder.titleView.setTextColor(Color.parseColor("#D8B54C"));
                }
                holder.itemView.setOnClickListener(v -> openReportDetail(result, v));
            }

            private void openReportDetail(CarDetailBeanType5 result, View v) {
                Intent intent;
                // Type 6 opens ReportDetailSixthActivity; every other type opens
                // ReportDetailNewActivity.
                if (StringUtil.isNotEmpty(reportType) && reportType.equals("6")) {
                    CarDetailActivity.this.getContext();
                    intent = new Intent(CarDetailActivity.this, ReportDetailSixthActivity.class);
                }else {
                    CarDetailActivity.this.getContext();
                    intent = new Intent(CarDetailActivity.this, ReportDetailNewActivity.class);
                }
                intent.putExtra("car_id", carId);
                // The VIN is passed only for green cars; this chain reads car_info and its
                // configuration without null checks.
                String isGreen = result.getCar_info().getCarBasicConig().getIs_green();
                if ("1".equals(isGreen)) {
                    intent.putExtra("vin", result.getCar_info().getVin_show());
                }
                intent.putExtra("detection_id",detectionId);
                intent.putExtra("re_detection_id",reDetectionId);
                intent.putExtra("car_order_id",carOrderId);
                intent.putExtra("type", "1");
                intent.putExtra("report_name",reportName);
                // fromPage is forwarded as a Serializable, keeping whatever type the launching
                // screen used.
                intent.putExtra("fromPage",CarDetailActivity.this.getIntent().getSerializableExtra("fromPage"));
                intent.putExtra("is_re_detection",reDetectionFlag);
                CarDetailActivity.this.startActivity(intent);
            }
        };
    }
}

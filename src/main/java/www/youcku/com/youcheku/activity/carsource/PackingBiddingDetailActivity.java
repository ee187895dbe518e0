/*
 * Shows one auction lot that groups several cars (the baling), keeps its price, status and
 * countdown current, and offers bidding, following, calling and sharing. onCreate binds the views,
 * then either binds SocketService and waits for a WebSocket event on EventBus, or reads the
 * auction id from the intent at once and asks the presenter for the detail. onPackingDetail passes
 * the reply to bindDetail, which builds the car list and, through initBanner, calls
 * refreshStatusUi to draw status, countdown and prices. Later changes arrive as EventBus events
 * and presenter callbacks; each one writes into the shared balingData before redrawing. onDestroy
 * stops the socket, unbinds the service, unregisters from EventBus and releases the sound pool.
 */
package www.youcku.com.youcheku.activity.carsource;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.iwgang.countdownview.CountdownView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import okhttp3.WebSocket;

import unnamed.AnalyticsLogger;
import unnamed.BlankUtils;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.NetworkUtil;
import unnamed.PackingPresenter;
import unnamed.PackingView;
import unnamed.PermissionHelper;
import unnamed.PriceFormatUtils;
import unnamed.PriceTextAnimator;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.WxShareHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.WelcomeActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.adapter.carsource.PackingBidCarListAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.AcutionBean;
import www.youcku.com.youcheku.bean.AuctionInfoBean;
import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.bean.OfferPriceDataBean;
import www.youcku.com.youcheku.bean.PackingDetailBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.service.SocketService;
import www.youcku.com.youcheku.view.MaxRecyclerView;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.VideoAndImageCycleView;

/**
 * Acts as the PackingView for its presenter, so results of the requests built here come back
 * through onPackingDetail, onAutoData, onSubmitResult and onTelResult. It also handles every click
 * registered in initView and bindListeners.
 */
public class PackingBiddingDetailActivity extends MVPBaseActivity<PackingView, PackingPresenter>
        implements PackingView, View.OnClickListener {
    public NestedScrollView scrollView;
    public View V_title_bar_divider;
    public TextView tv_cross_title;
    public ImageView iv_title_back;
    public ImageView iv_share_icon;
    public StatusBarHeightView statusBar_height_view;
    public VideoAndImageCycleView Vaicv_car_packing_detailImage;
    public TextView tv_car_packing_detail_type;
    public TextView tv_car_packing_detail_title;
    public TextView tv_car_packing_detail_start_time;
    public TextView tv_car_packing_detail_end_time;
    public TextView tv_car_packing_detail_car_count;
    public TextView tv_car_packing_detail_min_price;
    public TextView tv_car_packing_detail_deposit;
    public TextView tv_car_packing_detail_remark;
    public TextView tv_now_price;
    public TextView tv_car_packing_detail_service_charge;
    public TextView tv_car_packing_detail_service_charge_sum;
    public LinearLayout handPriceLayout;
    public TextView tv_car_packing_detail_my_price;
    public TextView tv_car_packing_detail_resave_price;
    public TextView tv_car_packing_detail_time;
    public CountdownView cvCountdownView;
    public TextView tv_lable_status;
    public LinearLayout ll_type;
    public TextView tv_price_lable;

    public TextView tv_refresh;

    public TextView tv_hand_price, tv_reserve_hint;
    public MaxRecyclerView carRecyclerView;

    public TextView btn_bidding;

    public LinearLayout ll_bottom;

    /**
     * balingId is set by loadIntentData and goes into every request URL and outgoing intent.
     * telephone stays empty until onTelResult fills it, and is then reused for later calls.
     */
    public String balingId, telephone;

    /**
     * Shared state of the page: bindDetail replaces it, and the push, refresh and offer handlers
     * change its fields in place before redrawing. It is null until the first successful detail
     * reply, which is why several handlers return early.
     */
    public PackingDetailBean.BalingDataDTO balingData;

    /**
     * Set only when this page bound SocketService itself, so onDestroy clears the application's
     * socket only in that case.
     */
    public boolean isCreateSocket = false;

    /**
     * bindDetail only ever sets this to true; onSubmitResult flips it after a successful follow or
     * unfollow.
     */
    public boolean isFavorite; //是否关注

    /**
     * Holds the cars of the last detail reply. It is shared by the list adapter, the car click
     * handler and the share popup, and stays null until details arrive.
     */
    public ArrayList<BidCarBean> carList;

    /**
     * Held so that onDestroy can stop the socket through the same binder that started it.
     */
    public SocketService.SocketBinder socketBinder;
    public ServiceConnection connection;

    /**
     * 启动本页面的Intent
     */
    public Intent mIntent;
    public TextView detailButton;
    public TextView btn_follow_or_attention;

    /**
     * 点击拨打电话
     */
    public TextView iv_call_phone;

    /**
     * 上次处理刷新事件的时间
     */
    public long lastRefreshTime = 0L;

    /**
     * 1：从外部h5链接启动
     */
    public int launchMode = 0;

    private static final String USER_INFO = "USER_INFO";
    /**
     * Request code for the CALL_PHONE permission, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_CALL_PHONE = 1;
    /**
     * Request code for the operating-manual page; when that page returns no data, onActivityResult
     * finishes this page.
     */
    private static final int REQUEST_CODE_BIDDING = 233;
    private static final int REQUEST_CODE_LOGIN = 234;
    /**
     * SharedPreferences key under which the phone number is saved before the permission request.
     */
    private static final String TEL = "tel";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEventBus(OfferPriceDataBean dataBean) {
        // Events whose status is not 200 are ignored, and no loading dialog is shown for them.
        if(dataBean != null && dataBean.getStatus()==200) {
            getContext();
            DialogUtils.showLoading(this);

            // Without details loaded, the handler changes nothing and only shows and then
            // dismisses the loading dialog.
            if (balingData != null) {
                balingData.setHs_price(dataBean.getHs_price());
                balingData.setMy_price(dataBean.getMy_price());

                String myPrice = balingData.getMy_price();
                String openReservePrice = balingData.getOpen_reserve_price();

                // No reserve hint is shown for type "2" or when there is no offer yet. An
                // open_reserve_price of "0" keeps the hint but leaves out the reserve amount.
                if (!StringUtil.isEmpty(myPrice) && !"2".equals(this.balingData.getType())){
                    updateReserveHint(myPrice, !"0".equals(openReservePrice));
                } else {
                    tv_reserve_hint.setVisibility(View.GONE);
                }

                String quotedPrice = "我未出价"; //我的报价
                if(myPrice!=null){
                    try {
                        // "0.00" counts as no offer, so the label stays 我未出价. A value that does
                        // not parse also leaves that label, because the exception is swallowed.
                        if(!"0.00".equals(myPrice)){
                            DecimalFormat df = new DecimalFormat("#0.00");
                            // Formatted to two decimals, for example "1234.5" becomes "1234.50元".
                            quotedPrice = df.format(Double.parseDouble(myPrice)) + "元";
                        }
                    } catch (Exception e) {
                    }
                }
                tv_car_packing_detail_my_price.setText(quotedPrice);

                String resavePrice = "-";
                String hsPrice = balingData.getHs_price();
                if(hsPrice!=null){
                    try {
                        // A null or "0.00" hs_price, or one that fails to parse, leaves "-" on
                        // screen.
                        if(!"0.00".equals(hsPrice)){
                            DecimalFormat df = new DecimalFormat("#0.00");
                            resavePrice = df.format(Double.parseDouble(hsPrice)) + "元";
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                tv_car_packing_detail_resave_price.setText(resavePrice);

                // The label text tells whether the user has bid. Without a bid the now-price view
                // shows the starting price (status "1") or the current price; with a bid it shows
                // the user's own offer.
                if(quotedPrice.contains("我未出")){
                    String nowPrice = balingData.getStarting_price();
                    try {
                        DecimalFormat df = new DecimalFormat("#0.00");
                        if("1".equals(balingData.getStatus())){
                            nowPrice = balingData.getStarting_price();
                            // Prices are scaled by 0.0001 before display, for example "125000"
                            // gives "12.50". If parsing fails, nowPrice still holds the raw
                            // unscaled string assigned just above, and that string is shown.
                            nowPrice = df.format(Double.parseDouble(nowPrice) * 0.0001);
                            tv_price_lable.setText("起拍价");
                        } else {
                            nowPrice = balingData.getPrice();
                            nowPrice = df.format(Double.parseDouble(nowPrice) * 0.0001);
                            tv_price_lable.setText("当前价");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_now_price.setText(nowPrice);
                } else {
                    try {
                        DecimalFormat df = new DecimalFormat("#0.00");
                        // Same 0.0001 scaling, applied to the user's own offer; on a parse failure
                        // the view keeps its previous text.
                        String price = df.format(Double.parseDouble(balingData.getMy_price()) * 0.0001);
                        tv_now_price.setText(price);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Nothing is requested on this path, so no reply dismisses the dialog shown above.
            DialogUtils.dismissLoading();
        }
    }

    /**
     * 跳转链接
     */
    private void openGuideWebPage(String type, View v) {
        // Only type "2" opens the guide web page; a tap on the type label does nothing for any
        // other type.
        if("2".equals(type)){
            Intent intentWeb = new Intent(this, WebViewActivity.class);
            intentWeb.putExtra("url", "https://www.carauction.example/Foreign1/memberAPI/jishipai");
            startActivity(intentWeb);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSocketEventBus(WebSocket socketConnectEvent) {
        if (mIntent == null) {
            mIntent = getIntent();
        }
        application.setSocketConnectEvent(socketConnectEvent);
        loadIntentData();
    }

    public final void requestAuctionTime() {
        // Asks for the current time and price of this lot with type=2; the presenter reports back
        // through onAutoData, which re-enables the refresh button.
        String url = "https://www.carauction.example/Foreign1/AuctionAPI/get_time_auction?uid=" + accessToken
                + "&baling_id=" + balingId + "&type=2";
        presenter.loadAutoData(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration is guarded because this page subscribes to several event types and a second
        // register call for the same subscriber is rejected by EventBus.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packing_bidding_detail);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // When offline, the page only shows a toast and binds its views: no data is requested until
        // a socket connect event or a new intent calls loadIntentData.
        initView();
        if(NetworkUtil.isConnected()){
            SharedPreferences sharedPreferences = getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
            // With no socket in the application, this page binds the service and marks itself as
            // the owner. Data loading then waits for the WebSocket event handled in
            // initSocketEventBus.
            if (application.getSocketConnectEvent() == null) {
                isCreateSocket = true;
                bindSocketService();
            } else {
                //判断操作须知
                long currentTimeMillis = sharedPreferences.getLong("currentTimeMillis", 0);
                // One day is 86,400,000 ms. A missing timestamp reads as 0, so the manual opens
                // the first time and then whenever a day has passed since the stored time.
                if (System.currentTimeMillis() - currentTimeMillis >= 24 * 60 * 60 * 1000) {
                    //超过一天未查看,展示操作说明
                    Intent intent = new Intent(this, BidManualWebActivity.class);
                    // The manual is started for a result; if it comes back without data,
                    // onActivityResult closes this page.
                    startActivityForResult(intent, REQUEST_CODE_BIDDING);
                }
                mIntent = getIntent();
                loadIntentData();
            }
        } else {
            ToastUtil.showShort(this, "似乎与互联网断开了连接");
        }
    }

    /**
     * Needs mIntent to be set first; onCreate, initSocketEventBus and onNewIntent all assign it
     * before they call this method. It picks the lot id, sets up the car list, attaches listeners
     * and requests the detail.
     */
    public final void loadIntentData() {
        // 外部h5链接调用本页面启动模式
        if(Intent.ACTION_VIEW.equals(mIntent.getAction())) {
            launchMode = 1;
            Uri uri = mIntent.getData();
            if (uri != null) {
                balingId = uri.getQueryParameter("auctionId");
            }
        } else { // 从拍卖列表页面启动
            // Reads from getIntent() rather than mIntent; onNewIntent updates both, so they point
            // to the same intent.
            balingId = getIntent().getStringExtra("baling_id");
        }

        // A missing id only shows a toast; the setup and the detail request below still run.
        if(TextUtils.isEmpty(balingId)) {
            ToastUtil.showLong(this, "缺少必要参数");
        }

        // 滑动优化
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setSmoothScrollbarEnabled(true);
        llm.setAutoMeasureEnabled(true);
        carRecyclerView.setLayoutManager(llm);
        carRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        carRecyclerView.setNestedScrollingEnabled(false);

        // Called on every load; the set-listener calls replace earlier listeners rather than
        // adding more.
        bindListeners();

        requestBalingDetail();
    }

    /**
     * The detail reply goes to onPackingDetail. Besides the initial load, this runs near and at
     * the end of the countdown, after a login, and on matching refresh events.
     */
    public final void requestBalingDetail() {
        StringBuilder url = new StringBuilder()
                .append("https://www.carauction.example/Foreign1/AuctionAPI/baling_details")
                .append("?baling_id=")
                .append(balingId)
                .append("&uid=")
                .append(accessToken);
        // msg_id comes from the page's intent and is appended only when non-empty.
        String balingDetail = getIntent().getStringExtra("msg_id");
        if (StringUtil.isNotEmpty(balingDetail)) {
            url.append("&msg_id=")
                    .append(balingDetail);
        }

        presenter.loadPackingDetail(url.toString());
    }

    @SuppressLint("SetTextI18n")
    public final void bindDetail(PackingDetailBean data) {
        balingData = data.getBaling_data();
        if (balingData != null) {
            String auctionType = balingData.getType();
            // A limit_time of zero or less is treated as ended and sets status "4" before any text
            // is chosen.
            if (balingData.getLimit_time() <= 0L) {
                balingData.setStatus("4"); //结束
            }
            String status = balingData.getStatus();
            // Shared state rule, also used in refreshStatusUi and onClick: status "1" means not
            // started unless the type is "3"; status "3" or "4" means ended; anything else allows
            // bidding. With status "1" and type "3" the lot therefore falls into the bidding
            // branch.
            if ("1".equals(status) && !"3".equals(auctionType)) {
                btn_bidding.setBackgroundColor(Color.parseColor("#BFBFBF"));
                btn_bidding.setTextColor(Color.parseColor("#FFFFFF"));
                // 底部按钮数据

                ll_bottom.setVisibility(View.VISIBLE);
                btn_bidding.setTextColor(Color.parseColor("#FFFFFF"));
                btn_bidding.setText("即将开始");
            } else if ("3".equals(status) || "4".equals(status)) {
                btn_bidding.setText("已结束");
                btn_bidding.setBackgroundColor(Color.parseColor("#BFBFBF"));
                btn_bidding.setTextColor(Color.parseColor("#FFFFFF"));
                // The bottom bar is hidden only for ended lots; both other branches show it.
                ll_bottom.setVisibility(View.GONE);
            } else {
                btn_bidding.setText("立即出价");
                btn_bidding.setBackgroundColor(Color.parseColor("#F86B0D"));
                btn_bidding.setTextColor(Color.parseColor("#FFFFFF"));
                ll_bottom.setVisibility(View.VISIBLE);
            }

            // start_time and end_time are formatted by DateUtil.formatTime; refreshStatusUi parses
            // start_time as epoch seconds.
            tv_car_packing_detail_start_time.setText(DateUtil.formatTime(balingData.getStart_time(), "MM-dd HH:mm:ss"));
            tv_car_packing_detail_end_time.setText(DateUtil.formatTime(balingData.getEnd_time(), "MM-dd HH:mm:ss"));
            tv_car_packing_detail_car_count.setText(balingData.getCar_count() + "台");
            tv_car_packing_detail_min_price.setText(balingData.getMin_add_price() + "元");
            tv_car_packing_detail_deposit.setText(balingData.getBond_price_sum() + "元");

            tv_car_packing_detail_remark.setText(balingData.getRemark());

            // When car_follow is not 1, isFavorite keeps the value it had before this reply.
            if(balingData.getCar_follow() == 1) {
                isFavorite = true;
            }
        }

        // The follow button is drawn from isFavorite, so it also reflects a toggle made earlier by
        // onSubmitResult.
        if(isFavorite){
            btn_follow_or_attention.setText("已关注");
            btn_follow_or_attention.setTextColor(Color.parseColor("#F86B0D"));
            btn_follow_or_attention.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_already_collect, 0, 0);
        } else {
            btn_follow_or_attention.setText("关注");
            btn_follow_or_attention.setTextColor(Color.parseColor("#333333"));
            btn_follow_or_attention.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_attention, 0, 0);
        }

        // 初始化banner车的信息
        initBanner();

        // 初始化车的信息
        carList = data.getBaling_cars();
        // The anonymous subclass adds a click on each row that opens the car detail with this
        // lot's id and the bottom bar hidden.
        PackingBidCarListAdapter packingBidCarListAdapter = new PackingBidCarListAdapter(PackingBiddingDetailActivity.this, carList){
            /**
             * 车辆点击事件
             */
            private void openCarDetail(int i, View view) {
                // Reads the activity's carList at click time, so the row index must match the list
                // the adapter was built with.
                BidCarBean bidCarBean = PackingBiddingDetailActivity.this.carList.get(i);
                Intent intent = new Intent(PackingBiddingDetailActivity.this, PackingBidCarDetailActivity.class);
                intent.putExtra("car_id", bidCarBean.getCar_id());
                intent.putExtra("auction_id", PackingBiddingDetailActivity.this.balingData.getId());
                intent.putExtra("isShowBottom", false);
                PackingBiddingDetailActivity.this.startActivity(intent);
            }

            @Override
            public void onBindViewHolder(@NonNull PackingBidCarListAdapter.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final int i = position;
                holder.itemView.setOnClickListener(view -> openCarDetail(i, view));
            }
        };
        carRecyclerView.setAdapter(packingBidCarListAdapter);
    }

    public void initBanner() {
            // Requires balingData to be non-null; bindDetail calls this only when the reply has
            // baling_data.
            ArrayList<String> picPackingSurface = balingData.getPic_surface();
             final VideoAndImageCycleView.ImageCycleCallback ImageCycleCallback  = new VideoAndImageCycleView.ImageCycleCallback() {
            @Override
            @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
            public void loadImage(String imageURL, ImageView imageView) {
                // Empty URLs load nothing, so the view keeps whatever it already shows.
                if (!StringUtil.isEmpty(imageURL)) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.icon_car_placeholder);
                    if(!"no_pic".equals(imageURL)) {
                        // Everything from ?OSSAccessKeyId on is cut off, so an address like
                        // path?OSSAccessKeyId=… loads just path. Without that marker, split
                        // returns the whole string as element 0.
                        String[] strings = imageURL.split("\\?OSSAccessKeyId");
                        imageURL = strings.length>0 ? strings[0] : imageURL;
                        RequestManager imageRequestBuilder = Glide.with(PackingBiddingDetailActivity.this);
                        imageRequestBuilder.setDefaultRequestOptions(options);
                        imageRequestBuilder.load(imageURL).into(imageView);
                    } else {
                        // The marker "no_pic" shows the empty-car drawable as the background
                        // instead of loading an image.
                        imageView.setBackground(getResources().getDrawable(R.mipmap.icon_empty_car));
                    }
                }
            }

            @Override
            public void onItemClick(int position, View imageView) {
            }
        };
        Vaicv_car_packing_detailImage.setCycle_T(VideoAndImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
        Vaicv_car_packing_detailImage.setSimpleData(picPackingSurface, ImageCycleCallback);

        // false means no sound and no price animation on the first draw.
        refreshStatusUi(false);
    }

    /**
     * Only looks up views. The back button gets its listener here so the page can be left even
     * offline; the other listeners are attached in bindListeners after the data load starts.
     */
    private void initView() {
        iv_share_icon = findViewById(R.id.iv_share_icon);
        Vaicv_car_packing_detailImage = findViewById(R.id.vaicv_static);
        tv_car_packing_detail_type = findViewById(R.id.tv_car_packing_detail_type);//拍卖类型(明拍/专场/及时拍)
        tv_car_packing_detail_title = findViewById(R.id.tv_car_packing_detail_title);//车辆标题
        tv_car_packing_detail_start_time = findViewById(R.id.tv_car_packing_detail_start_time);//开始时间
        tv_car_packing_detail_end_time = findViewById(R.id.tv_car_packing_detail_end_time);//结束时间
        tv_car_packing_detail_car_count = findViewById(R.id.tv_car_packing_detail_car_count);//拍卖车数
        tv_car_packing_detail_min_price = findViewById(R.id.tv_car_packing_detail_min_price);//加价幅度
        tv_car_packing_detail_deposit = findViewById(R.id.tv_car_packing_detail_deposit);//保证金
        tv_car_packing_detail_remark = findViewById(R.id.tv_car_packing_detail_remark);//备注
        ll_type = findViewById(R.id.ll_type);
        tv_price_lable = findViewById(R.id.tv_price_lable);//起拍价/当前价
        tv_now_price = findViewById(R.id.tv_now_price);//当前价格
        tv_car_packing_detail_service_charge = findViewById(R.id.tv_car_packing_detail_service_charge);
        tv_car_packing_detail_service_charge_sum = findViewById(R.id.tv_car_packing_detail_service_charge_sum);
        tv_car_packing_detail_my_price = findViewById(R.id.tv_car_packing_detail_my_price);//我的报价
        tv_car_packing_detail_resave_price = findViewById(R.id.tv_car_packing_detail_resave_price);

        handPriceLayout = findViewById(R.id.handPriceLayout);
        tv_hand_price = findViewById(R.id.tv_hand_price);

        tv_car_packing_detail_time = findViewById(R.id.tv_car_packing_detail_time);//开拍日期
        cvCountdownView = findViewById(R.id.cv_countdownView);//倒计时

        tv_lable_status = findViewById(R.id.tv_lable_status);
        tv_reserve_hint = findViewById(R.id.tv_reserve_hint);

        tv_refresh = findViewById(R.id.tv_refresh);

        statusBar_height_view = findViewById(R.id.statusBar_height_view);
        iv_title_back = findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);
        tv_cross_title = findViewById(R.id.tv_cross_title);
        carRecyclerView = findViewById(R.id.rv_car_list);
        scrollView = findViewById(R.id.sc_view);
        V_title_bar_divider = findViewById(R.id.V_title_bar_divider);

        // 底部按钮
        // 出价
        btn_bidding = findViewById(R.id.btn_bidding);
        // 查看出价明细
        detailButton = findViewById(R.id.btn_check_bidding_detail);
        // 呼叫
        iv_call_phone = findViewById(R.id.iv_call_phone);
        // 收藏
        btn_follow_or_attention = findViewById(R.id.btn_follow_or_attention);

        ll_bottom = findViewById(R.id.ll_bottom);
    }

    @SuppressLint("CheckResult")
    public final void bindListeners() {
        // 滑动渐变监听
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, odlYangeY) -> updateTitleBarStyle(v, scrollX, scrollY, oldScrollX, odlYangeY));

        btn_bidding.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        btn_follow_or_attention.setOnClickListener(this);
        iv_call_phone.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        iv_share_icon.setOnClickListener(this);

        // 每隔900毫秒回调剩余时间
        cvCountdownView.setOnCountdownIntervalListener(900L, (cv, remainTime) -> {
            if(remainTime <= 1000) {
                // 请求拍卖接口
                requestBalingDetail();
            }
        });

        //倒计时结束
        cvCountdownView.setOnCountdownEndListener(cv -> {
            // 延迟2秒后再请求一次
            Observable.just("again")
                    .delay(2L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers
                            .io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        requestBalingDetail();
                    });
            // 请求拍卖接口
            requestBalingDetail();
        });
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Actions that change data send the user to LoginActivity when DateUtil.isLogin rejects
        // the token; onActivityResult then reloads the token and the detail.
        switch (v.getId()) {
            case R.id.iv_title_back: //返回
                exitPage();
                break;

            case R.id.btn_bidding: { //出价
                if (!DateUtil.isLogin(accessToken)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_LOGIN);
                    return;
                }

                // Before the first detail reply there is nothing to bid on, so the click is
                // ignored.
                if (balingData == null) {
                    return;
                }
                String status = balingData.getStatus();
                String auctionType = balingData.getType();
                // Same status rule as bindDetail; only the last branch opens the bid dialog.
                if ("1".equals(status)&& !"3".equals(auctionType)) {
                    ToastUtil.showShort(PackingBiddingDetailActivity.this, "竞拍未开始");
                    return;
                }
                else if ("3".equals(status) || "4".equals(status)) {
                    ToastUtil.showShort(PackingBiddingDetailActivity.this, "竞拍已结束");
                    return;
                }
                else {
                    // 出价操作
                    Intent intent = new Intent(PackingBiddingDetailActivity.this, BidDialogActivity.class);
                    intent.putExtra("isPacking", true);
                    intent.putExtra("auction_id", balingId);
                    AcutionBean acutionBean = new AcutionBean();
                    acutionBean.setHand_price(balingData.getHand_price_sum());
                    acutionBean.setMin_add_price(balingData.getMin_add_price());
                    acutionBean.setMy_price(balingData.getMy_price());
                    acutionBean.setService_type(balingData.getService_type());
                    acutionBean.setService_fee(balingData.getService_fee_sum());
                    acutionBean.setType(balingData.getType());
                    acutionBean.setMax_price(balingData.getPrice());
                    acutionBean.setStatus(balingData.getStatus());
                    acutionBean.setLower_limit(balingData.getLower_limit());
                    acutionBean.setUpper_limit(balingData.getUpper_limit());
                    acutionBean.setService_fee(balingData.getService_fee());
                    acutionBean.setStarting_price(balingData.getStarting_price());
                    intent.putExtra("auction", acutionBean);
                    startActivity(intent);
                }
                break;
            }

            case R.id.btn_check_bidding_detail: { //查看出价明细
                if(balingData == null) {
                    return;
                }
                String status = balingData.getStatus();
                String auctionType = balingData.getType();
                // Bid details are hidden while the lot has not started, except for type "3".
                if("1".equals(status) && !"3".equals(auctionType)) {
                    ToastUtil.showShort(this, "竞标出价阶段无法查看明细");
                    return;
                }
                Intent intent = new Intent(this, BiddingDetailActivity.class);
                intent.putExtra("auction_id", balingId);
                intent.putExtra("auction_type", balingData.getType());
                // type "2" goes to BiddingDetailActivity along with the lot id and auction type.
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            }

            case R.id.btn_follow_or_attention: { //关注拍卖车辆
                if (!DateUtil.isLogin(accessToken)) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, REQUEST_CODE_LOGIN);
                    return;
                }
                HashMap<String, String> atthOrFollowParams = new HashMap<>();
                // The request asks for the opposite of the current state; the button only changes
                // after onSubmitResult gets status 200.
                if (isFavorite) {
                    atthOrFollowParams.put("status", "0");//0取消关注 1关注
                } else {
                    atthOrFollowParams.put("status", "1");//0取消关注 1关注
                }
                atthOrFollowParams.put("uid", accessToken);
                atthOrFollowParams.put("type", "2");
                atthOrFollowParams.put("auction_id", balingId);
                // organ_id is sent only when the application has user info.
                if (application.getUserInfo() != null) {
                    atthOrFollowParams.put("organ_id", application.getUserInfo().getOrgan_id());
                }
                presenter.submitForm("https://www.carauction.example/Foreign1/AuctionAPI/collection_auction", atthOrFollowParams);
                break;
            }

            case R.id.iv_call_phone: //打电话
                // The number is fetched only once; after onTelResult stores it, later taps show
                // the dialog directly.
                if (TextUtils.isEmpty(telephone)) {
                    // The loading dialog is dismissed in onTelResult.
                    DialogUtils.showLoading(this);
                    String url = "https://www.carauction.example/Foreign1/HighQualityAPI/location_mobile" + "?" + "uid=" + accessToken;
                    presenter.loadTel(url);
                } else {
                    showCallDialog();
                }
                break;

            case R.id.tv_refresh: // 刷新拍卖时间
                ToastUtil.showShort(this, "刷新成功");
                // The button stays disabled until onAutoData re-enables it. The toast appears when
                // the request is sent, before any reply.
                tv_refresh.setEnabled(false);
                requestAuctionTime();
                break;

            case R.id.iv_share_icon: { // 分享
                // The page's own layout is inflated and passed as the popup view.
                View popupView = LayoutInflater.from(this).inflate(R.layout.activity_packing_bidding_detail, null);
                // carList is null until details have loaded, so sharing is refused until then.
                if (carList == null) {
                    ToastUtil.showShort(this, "无法获取当前打包拍没有车辆信息");
                    return;
                }
                StringBuilder extraInfoBuilder = new StringBuilder();
                String start_time = DateUtil.formatTime(balingData.getStart_time(),  "yyyy-MM-dd HH:mm:ss");
                extraInfoBuilder.append("\n")
                        .append("台数：").append(balingData.getCar_count()).append("台")
                        .append("\n")
                        .append("时间：").append(start_time);
                WxShareHelper wxShareHelper = WxShareHelper.getInstance(this);
                // The boolean array is passed as-is to DialogUtils; the top and middle callbacks
                // here do nothing.
                DialogUtils.showPopupMenuWithVisibility(this, popupView, new boolean[]{false,false,true,true}, new DialogUtils.PopupClickListener() {
                    @Override
                    public void onTopClick() {
                    }

                    @Override
                    public void onMiddleClick() {
                    }

                    @Override
                    public void onBottomClick() {
                        // 跳转分页生成图片
                        Intent intent = new Intent(PackingBiddingDetailActivity.this, ShareImageActivity.class);
                        intent.putParcelableArrayListExtra("car_list", carList);
                        intent.putExtra("type", "baling");
                        intent.putExtra("baling_id", balingId);
                        // Drops the last three characters, so a time formatted as yyyy-MM-dd
                        // HH:mm:ss is sent as yyyy-MM-dd HH:mm; an empty time is sent as "".
                        String startTime = StringUtil.isEmpty(start_time) ? "" : start_time.substring(0, start_time.length() - 3);
                        intent.putExtra("start_time", startTime);
                        startActivity(intent);
                    }

                    @Override
                    public void onExtraClick() {
                        // 分享小程序页面
                        if (wxShareHelper.isInstalled() && wxShareHelper.isTimelineSupported()) {
                            // Uses the first car's surface picture as the card image, or "" when
                            // the list is empty.
                            String imgUrl = carList == null || carList.size() <=0 ? "" : carList.get(0).getPic_surface_1();
                            wxShareHelper.shareMiniProgram("打包拍-" + balingData.getTitle() + "(" + balingData.getCar_count() + "台)",
                                    "",
                                    "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.carauction",
                                    "/packageCars/pages/packageCarList/packageCarList?baling_id="
                                            + balingId,
                                    "yck_pack_bid",
                                    imgUrl
                            );
                        }
                    }
                });
                break;
            }

            default:
                break;
        }
    }

    /**
     * 后台连接服务
     */
    public final void bindSocketService() {
        // Binds SocketService and starts its socket as soon as the binder arrives. Page data then
        // loads when the WebSocket event reaches initSocketEventBus.
        Intent bindIntent = new Intent(this, SocketService.class);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                socketBinder = (SocketService.SocketBinder) service;
                // The socket starts as soon as the service connects; onDestroy stops it through
                // the same binder and unbinds the service.
                socketBinder.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running, so this page may be the one
        // that starts it.
        bindService(bindIntent, connection, BIND_AUTO_CREATE);
    }

    public final void exitPage() {
        // Pages opened from an outside link open WelcomeActivity before they close.
        if (launchMode == 1) {//从第三方h5界面启动
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing the manual without a result closes this page as well; a returned intent keeps it
        // open.
        if (requestCode == REQUEST_CODE_BIDDING) {
            if (data == null) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_LOGIN && data != null) {
            accessToken = YouCheKuApplication.getInstance().getUid();
            requestBalingDetail();
        }
    }

    @Override
    public void onBackPressed() {
        // exitPage already calls finish; super.onBackPressed then runs the default back handling.
        exitPage();
        super.onBackPressed();
    }

    /**
     * 更新拍卖状态、时间和价格信息
     * @param isRefresh 是否为推送刷新(价格变化时播放提示音)
     */
    @SuppressLint("SetTextI18n")
    public final void refreshStatusUi(boolean isRefresh) {
        if(balingData == null) {
            return;
        }
        // Zero or negative seconds left marks the lot ended, the same rule as in bindDetail.
        if(balingData.getLimit_time() <= 0) {
            balingData.setStatus("4"); //结束
        }

        String status = balingData.getStatus();
        String auctionType = balingData.getType();
        // 拍卖进度展示和btn_bidding文案更改
        if ("1".equals(status) && !"3".equals(auctionType)) {
            btn_bidding.setBackgroundColor(Color.parseColor("#BFBFBF"));
            btn_bidding.setTextColor(Color.parseColor("#FFFFFF"));
            btn_bidding.setText("即将开始");
        } else if ("3".equals(status) || "4".equals(status)) {
            btn_bidding.setText("已结束");
            btn_bidding.setBackgroundColor(Color.parseColor("#BFBFBF"));
            btn_bidding.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            btn_bidding.setText("立即出价");
            btn_bidding.setBackgroundColor(Color.parseColor("#F86B0D"));
            btn_bidding.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Before the start, the countdown runs to start_time, read as epoch seconds. For example,
        // a start 600 s after now gives limit_time 600. If parsing fails, limit_time becomes 0.
        if("1".equals(balingData.getStatus())) {
            String start_time = balingData.getStart_time();
            try {
                long currentTimeMillis = System.currentTimeMillis()/1000;

                long limit_time = Long.parseLong(start_time);
                balingData.setLimit_time(limit_time - currentTimeMillis);
            } catch (Exception e) {
                balingData.setLimit_time(0L);
            }
        }

        // Converts seconds left into an absolute deadline. For example, 120 s left gives now +
        // 120,000 ms; the countdown below subtracts the current time again.
        long deadline = (System.currentTimeMillis() + balingData.getLimit_time() * 1000);
        balingData.setLimit_time(deadline);
        String start_time = balingData.getStart_time();

        // status was read before the start-time step, but that step changes only limit_time, so
        // the switch sees the same value.
        switch (status) {
            case "1":
                // 拍卖未开始
                String date = DateUtil.formatTime(start_time, "MM-dd HH:mm:ss");
                cvCountdownView.setVisibility(View.GONE);
                tv_car_packing_detail_time.setVisibility(View.VISIBLE);
                tv_lable_status.setVisibility(View.VISIBLE);
                tv_car_packing_detail_time.setText(date);
                tv_lable_status.setText("开始");
                break;
            case "2":
                // 拍卖中
                cvCountdownView.setVisibility(View.VISIBLE);
                tv_car_packing_detail_time.setVisibility(View.VISIBLE);
                tv_lable_status.setVisibility(View.VISIBLE);
                tv_lable_status.setText("后竞拍结束");
                long wait_time = balingData.getLimit_time() - System.currentTimeMillis();

                if ("2".equals(balingData.getStatus())) { // 显示剩余天数
                    // AlarmManager.INTERVAL_DAY is 86,400,000 ms, and the division truncates. For
                    // example, 129,600,000 ms left shows "1天", and anything under a day shows
                    // nothing.
                    int i = (int) (wait_time / AlarmManager.INTERVAL_DAY);
                    String day = i == 0 ? "" : i + "天";
                    tv_car_packing_detail_time.setVisibility(View.VISIBLE);
                    tv_car_packing_detail_time.setText(Html.fromHtml(day));
                }
                break;
            case "3":
            case "4":
                // 拍卖结束
                cvCountdownView.setVisibility(View.GONE);
                tv_car_packing_detail_time.setVisibility(View.GONE);
                tv_lable_status.setVisibility(View.VISIBLE);
                tv_lable_status.setText("竞拍已结束");
                break;
            default:
                break;
        }

        // Status "1" counts down to the start and status "2" to the end; for ended lots the
        // countdown is only hidden.
        if ("2".equals(status) || "1".equals(status)) {
            // 开拍或结束倒计时
            long time = balingData.getLimit_time() - System.currentTimeMillis();
            cvCountdownView.start(time);
        }

        // auctionType is overwritten with its display label below, so the click handler keeps the
        // original code in this final copy.
        final String typeCode = auctionType;
        tv_car_packing_detail_type.setOnClickListener(v -> openGuideWebPage(typeCode, v));
        // Codes "1", "3" and "2" become their labels; "2" also hides ll_type, which later turns
        // off the sound. Any other code is shown as received.
        switch (auctionType) {

            case "1": // 明拍
                ll_type.setVisibility(View.VISIBLE);
                auctionType = "明拍";
                break;
            case "3": // 专场
                ll_type.setVisibility(View.VISIBLE);
                auctionType = "专场";
                break;
            case "2": // 及时拍
                ll_type.setVisibility(View.INVISIBLE);
                auctionType = "及时拍";
                break;
            default:
                break;
        }

        // 拍卖类型
        tv_car_packing_detail_type.setText(auctionType);
        // The title gets leading tabs that leave room for the type label.
        tv_car_packing_detail_title.setText(buildIndentedTitle(auctionType, balingData.getTitle()));

        String priceStr = "";
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            // Same 0.0001 scaling as the push handler, starting price before the start and current
            // price after. A parse failure leaves priceStr as "".
            if ("1".equals(balingData.getStatus())) {
                tv_price_lable.setText("起拍价");
                priceStr = df.format(Double.parseDouble(balingData.getStarting_price()) * 0.0001);
            } else {
                tv_price_lable.setText("当前价");
                priceStr = df.format(Double.parseDouble(balingData.getPrice()) * 0.0001);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(isRefresh) {
            // The ll_type visibility set by the type switch above decides this, so for type "2" a
            // push updates the price silently.
            if (ll_type.getVisibility() == View.VISIBLE) {
                // One pool for the page, released in onDestroy; later pushes replay its sound.
                if (pool == null) {
                    // 设置最大音频
                    pool = new SoundPool.Builder().setMaxStreams(4).build();
                    // 加载本地的音频
                    aDiDas = pool.load(this, R.raw.ding, 1);
                    // 加载完成后播放
                    pool.setOnLoadCompleteListener((soundPool, sampleId, loadStatus) -> soundPool.play(aDiDas, 1, 1, 0, 0, 1));
                } else {
                    pool.play(aDiDas, 1, 1, 0, 0, 1);
                }
                // PriceTextAnimator sets the new price on tv_now_price.
                PriceTextAnimator.setText(tv_now_price, priceStr);
            } else {
                // 直接赋值
                tv_now_price.setText(priceStr);
            }
        } else {
            // 直接赋值拍卖车辆当前价格
            tv_now_price.setText(priceStr);
        }

        final String myPrice = balingData.getMy_price();
        String open_reserve_price = balingData.getOpen_reserve_price();
        // Same rule as the push handler: no reserve hint for type "2" or without an offer.
        if (!StringUtil.isEmpty(myPrice) && !"2".equals(balingData.getType())){
            updateReserveHint(myPrice, !"0".equals(open_reserve_price));
        } else {
            tv_reserve_hint.setVisibility(View.GONE);
        }

        String quotedPrice = "我未出价"; //我的报价
        if(myPrice!=null){
            try {
                // Unlike the push handler, the offer is shown as received, without two-decimal
                // formatting.
                if(!"0.00".equals(myPrice) && !TextUtils.isEmpty(myPrice)){
                    quotedPrice = myPrice +"元";
                }
            } catch (Exception e) {
            }
        }
        tv_car_packing_detail_my_price.setText(quotedPrice);

        String service_type = balingData.getService_type();
        StringBuilder serviceFeeSumBuilder = new StringBuilder();
        // Only service_type "2" with a charge_type other than "2" shows a percentage. Both other
        // cases show the fixed sum and hide the limits text.
        if("2".equals(service_type)) {
            if ("2".equals(balingData.getCharge_type())) {
                tv_car_packing_detail_service_charge.setVisibility(View.INVISIBLE);
                serviceFeeSumBuilder.append(balingData.getService_fee_sum()).append("元");
            } else {
                // 成交价的百分比
                serviceFeeSumBuilder.append("成交价的").append(balingData.getService_fee()).append("%");
                // Limits are shown only when set, for example lower 200 and upper 1000 give
                // "(200~1000元)", lower only gives "(200元起)", and upper only gives "(最高1000元)".
                if(BlankUtils.isBlank(balingData.getLower_limit()) && BlankUtils.isBlank(balingData.getUpper_limit())) {
                    tv_car_packing_detail_service_charge.setVisibility(View.GONE);
                } else if(BlankUtils.isBlank(balingData.getLower_limit()) && !BlankUtils.isBlank(balingData.getUpper_limit())) {
                    // 最高
                    tv_car_packing_detail_service_charge.setVisibility(View.VISIBLE);
                    tv_car_packing_detail_service_charge.setText("(最高" + balingData.getUpper_limit() + "元)");
                } else if(!BlankUtils.isBlank(balingData.getLower_limit()) && BlankUtils.isBlank(balingData.getUpper_limit())) {
                    // 最低xxx元起
                    tv_car_packing_detail_service_charge.setVisibility(View.VISIBLE);
                    tv_car_packing_detail_service_charge.setText("(" + balingData.getLower_limit() + "元起)");
                } else if(!BlankUtils.isBlank(balingData.getLower_limit()) && !BlankUtils.isBlank(balingData.getUpper_limit())) {
                    tv_car_packing_detail_service_charge.setVisibility(View.VISIBLE);
                    tv_car_packing_detail_service_charge.setText("(" + balingData.getLower_limit() + "~" + balingData.getUpper_limit() + "元)");
                }
            }
        } else {
            tv_car_packing_detail_service_charge.setVisibility(View.INVISIBLE);
            serviceFeeSumBuilder.append(balingData.getService_fee_sum()).append("元");
        }
        tv_car_packing_detail_service_charge_sum.setText(serviceFeeSumBuilder.toString());

        String handPriceSum = balingData.getHand_price_sum();
        // Empty, "0.00" and "0" all count as no hand price and hide the row.
        if(!StringUtil.isEmpty(handPriceSum) && !"0.00".equals(handPriceSum) && !"0".equals(handPriceSum)) {
            handPriceLayout.setVisibility(View.VISIBLE);
            tv_hand_price.setText(handPriceSum +"元");

        } else {
            handPriceLayout.setVisibility(View.GONE);
        }

        String resaveprice = "-";
        String hsPrice = balingData.getHs_price();
        if(hsPrice!=null){
            try {
                // A missing or "0.00" hs_price, or one that fails to parse, leaves "-".
                if(!"0.00".equals(hsPrice)){
                    DecimalFormat df = new DecimalFormat("#0.00");
                    resaveprice = df.format(Double.parseDouble(hsPrice)) + "元";
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        tv_car_packing_detail_resave_price.setText(resaveprice);
    }

    /**
     * 在标题前按类型文字长度留出缩进
     */
    public final String buildIndentedTitle(String type, String title) {
        // An empty or null type is returned as it is, and the title is not shown.
        if(TextUtils.isEmpty(type)) {
            return type;
        }
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append("\t\t");
        // Two tabs plus two per character of the label; for example, the two-character 明拍 gives
        // six tabs before the title.
        for (int i = 0; i < type.length(); i++) {
            titleBuilder.append("\t\t");
        }

        // 最后添加 title
        titleBuilder.append(title);
        return titleBuilder.toString();
    }

    // 主动刷新数据结果
    @Override
    public void onAutoData(int status, AutoDataBean result) {
        // Re-enabled before the status check, so the refresh button works again even after a
        // failed request.
        tv_refresh.setEnabled(true);
        if(status == 200) {
            AutoDataBean.DataBean data = result.getData();
            if(balingData!=null && data!=null) {
                balingData.setPrice(data.getPrice());
                balingData.setMy_price(data.getMy_price());
                balingData.setLimit_time(data.getLimit_time());
                balingData.setStart_time(data.getStart_time());
                balingData.setStatus(data.getStatus());
                // The reply's resave_price field is stored as hs_price, which refreshStatusUi
                // shows in the resave-price row.
                balingData.setHs_price(data.getResave_price());
                // limit_time was just set from the reply, which meets refreshStatusUi's
                // requirement of seconds left.
                refreshStatusUi(false);
            }
        }
    }

    /**
     * 拍卖详情回调接口
     * @param baseBean 拍卖信息
     */
    @Override
    public void onPackingDetail(BaseBean<PackingDetailBean> baseBean) {
        // Dismissed first, so a failed reply also clears any loading dialog still on screen.
        DialogUtils.dismissLoading();
        if (baseBean.getStatus() == 200) {
            bindDetail(baseBean.getData());
        } else {
            ToastUtil.showLong(this, baseBean.getMsg());
        }
    }

    /**
     * 关注/取消关注回调接口
     * @param status  状态
     * @param msg  消息
     */
    @Override
    public void onSubmitResult(int status, String msg) {
        // The server message is always shown; the button and isFavorite change only on status 200.
        ToastUtil.showShort(this, msg);
        if (status == 200) {
            if (isFavorite) {
                isFavorite = false;
                btn_follow_or_attention.setText("关注");
                btn_follow_or_attention.setTextColor(Color.parseColor("#333333"));
                btn_follow_or_attention.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_attention, 0, 0);
            } else {
                isFavorite = true;
                btn_follow_or_attention.setText("已关注");
                btn_follow_or_attention.setTextColor(Color.parseColor("#F86B0D"));
                btn_follow_or_attention.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_already_collect, 0, 0);
            }
        }
    }

    /**
     * 获取联系电话回调接口
     * @param status 状态
     * @param msg 电话号码或错误消息
     */
    @Override
    public void onTelResult(int status, String msg) {
        // Closes the loading dialog opened by the call button. On success the number is cached in
        // telephone and the call dialog opens at once.
        DialogUtils.dismissLoading();
        if(status != 200) {
            ToastUtil.showShort(this, msg);
        } else {
            telephone = msg;
            showCallDialog();
        }
    }

    /**
     * 拨打电话提示框弹出并显示
     */
    public final void showCallDialog() {
        // Shows the number, then on confirm dials directly when CALL_PHONE is granted or asks for
        // the permission first.
        DialogUtils.showConfirmDialog(PackingBiddingDetailActivity.this,
                "呼叫?",
                telephone,
                "取消",
                "呼叫",
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        if (ContextCompat.checkSelfPermission(PackingBiddingDetailActivity.this,
                                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // 申请拨打电话权限
                            SharedPreferences.Editor edit = getSharedPreferences(USER_INFO, Context.MODE_PRIVATE).edit();
                            // The number is saved in USER_INFO before the permission request. The
                            // grant handler itself dials from the telephone field.
                            edit.putString(TEL, telephone);
                            edit.apply();
                            PermissionHelper.checkAndRequestPermission(PackingBiddingDetailActivity.this, android.Manifest.permission.CALL_PHONE, REQUEST_CODE_ASK_CALL_PHONE);
                        } else {
                            Intent intent = DateUtil.getCallIntent(telephone);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    /**
     * 呼叫电话回调
     * @param requestCode 请求码
     * @param permissions 权限
     * @param grantResults 授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // An empty number only shows a toast; a null one goes on to getCallIntent.
                if ("".equals(telephone)) {
                    ToastUtil.showLong(PackingBiddingDetailActivity.this, "获取不到手机号,无法拨打电话");
                    return;
                }
                Intent intent = DateUtil.getCallIntent(telephone);
                startActivity(intent);
            } else {
                ToastUtil.showLong(PackingBiddingDetailActivity.this, "拒绝授权，无法拨打电话");
            }
        } else {
            // Other request codes are passed to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * myPrice must parse as a BigDecimal; both callers check only that it is not empty. An empty
     * or "0.00" reserve price hides the hint.
     */
    public final void updateReserveHint(String myPrice,boolean openReserve) {
        BigDecimal decimal = new BigDecimal(myPrice);
        String reservePrice = balingData.getReserve_price();
        if (StringUtil.isEmpty(reservePrice)) {
            reservePrice = "0.00";
        }

        if (!"0.00".equals(reservePrice)) {
            tv_reserve_hint.setVisibility(View.VISIBLE);
            // A strictly lower offer is flagged red, for example offer 75000 against reserve
            // 80000. An equal or higher offer shows the blue 高于保留价 text without an icon.
            if (decimal.compareTo(new BigDecimal(reservePrice)) < 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("低于保留价");
                if (openReserve) {
                    // With openReserve set, the reserve amount is shown as
                    // PriceFormatUtils.divide(reservePrice, "10000", 2) followed by 万.
                    String s = PriceFormatUtils.divide(reservePrice, "10000", 2);
                    sb.append(s + "万");
                }
                tv_reserve_hint.setText(sb.toString());
                tv_reserve_hint.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_more_hidden, 0, 0, 0);
                tv_reserve_hint.setTextColor(Color.parseColor("#FF2121"));
            } else {
                tv_reserve_hint.setText("高于保留价");
                tv_reserve_hint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_reserve_hint.setTextColor(Color.parseColor("#3E90FF"));
            }
        } else {
            tv_reserve_hint.setVisibility(View.GONE);
        }
    }

    /**
     *
     * @param dataBean 广播拍卖接口刷新消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCarData(AuctionInfoBean dataBean) {
        // Applies pushed price changes for this lot. It needs details to be loaded, because it
        // updates balingData in place.
        AnalyticsLogger.log("這裡2");
        if (dataBean == null) {
            return;
        }
        if (dataBean.getBaling() == null) {
            return;
        }
        if(balingData == null) {
            return;
        }

        List<AuctionInfoBean.BlingData> datas = dataBean.getBaling();
        for (AuctionInfoBean.BlingData data : datas) {
            // Only the entry whose id equals balingId is applied; other lots in the same push are
            // skipped.
            if (balingId.equals(data.getId())) {

                String price = balingData.getPrice();
                // 如果两个价格相同，表示无变动，不用刷新
                if(price.equals(data.getPrice())) {
                    return;
                }
                balingData.setPrice(data.getPrice());
                balingData.setLimit_time(data.getLimit_time());
                balingData.setEnd_time(data.getEnd_time());
                // An empty pushed status keeps the current one, while price, limit_time and
                // end_time are always taken from the push.
                if(!TextUtils.isEmpty(data.getStatus())) {
                    balingData.setStatus(data.getStatus());
                }
                AnalyticsLogger.log("dddd刷新数据2");
                // true enables the sound and price animation for this refresh.
                refreshStatusUi(true);
            }
        }
    }

    // 手动刷新回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEventBus(AutoDataBean dataBean) {
        // 防抖优化
        if(System.currentTimeMillis() - lastRefreshTime <1000) { // 一秒限制
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        if(dataBean != null) {
            AutoDataBean.DataBean data = dataBean.getData();
            if(data == null) {
                return;
            }
            // Only refresh events for this lot's auction_id trigger a new detail request.
            if(data.getAuction_id().equals(balingId)) {
                requestBalingDetail();
            }
        }
    }

    // 刷新拍卖时间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPrice(RefreshBean.RefreshPrice refreshPrice) {
        // Any RefreshPrice event re-queries time and price for this lot; the reply goes to
        // onAutoData.
        requestAuctionTime();
    }

    /**
     * 清除页面中的一些事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socketBinder !=  null) {
            socketBinder.stop();
        }
        if (connection != null) {
            unbindService(connection);
        }
        // The application's socket is cleared only if this page created it, so a socket opened
        // elsewhere remains in place.
        if(isCreateSocket){
            application.setSocketConnectEvent(null);
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);//解绑
        }
        // Releasing the pool and setting it to null keeps the sound from being played after
        // destroy.
        if (pool != null) {
            pool.release();
            pool = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The page's intent and mIntent are replaced so the action, data and extras come from the
        // new intent.
        setIntent(intent);
        mIntent = intent;
        // Reloads as a fresh launch; launchMode is set again only when the new intent is
        // ACTION_VIEW, so an earlier 1 remains for any other intent.
        loadIntentData();
    }

    /**
     * 滑动渐变监听
     * @param scrollY  y值
     */
    private void updateTitleBarStyle(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int odlYangeY) {
        // Beyond 248 px of scroll, the title bar switches to the opaque style with a divider and
        // title; at or above the top of that range it returns to the transparent style.
        if (scrollY > 248) {
            iv_title_back.setBackgroundResource(R.mipmap.btn_back_packing_bid_detail2);
            iv_share_icon.setImageResource(R.mipmap.btn_share_packing_bid_detail2);
            statusBar_height_view.setBackgroundColor(Color.WHITE);
            V_title_bar_divider.setVisibility(View.VISIBLE);
            tv_cross_title.setVisibility(View.VISIBLE);
        } else {
            iv_title_back.setBackgroundResource(R.mipmap.btn_back_packing_bid_detail);
            iv_share_icon.setImageResource(R.mipmap.btn_share_packing_bid_detail);
            statusBar_height_view.setBackground(null);
            tv_cross_title.setVisibility(View.GONE);
            V_title_bar_divider.setVisibility(View.GONE);
        }
    }

    /**
     * Created lazily on the first push in refreshStatusUi and released in onDestroy.
     */
    private SoundPool pool;
    /**
     * Sound id returned by pool.load; each later play call uses it.
     */
    private int aDiDas;
}

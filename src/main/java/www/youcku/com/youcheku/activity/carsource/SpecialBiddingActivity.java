/*
 * Shows the cars of one special auction, fetched page by page over a WebSocket kept on the
 * application object, with replies delivered through EventBus. On creation the activity either
 * binds SocketService when no socket exists and waits for the WebSocket event, or goes straight to
 * loadBidListRun. loadBidListRun resolves specialId, sets up the list and sends the first page
 * request. Each SpecialBidListBean reply passes through getDataEventBus into showBidList, which
 * sorts the cars, fills the header and feeds the adapter; page is the shared cursor that refresh,
 * load-more and push events reset or advance. bindActionButtons wires the intro dialog and the
 * share menu, and the menu needs shareUrl from onShareResult.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import okhttp3.WebSocket;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.DetailPresenter;
import unnamed.DetailView;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadMoreFooterCallback;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.WxShareHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WelcomeActivity;
import www.youcku.com.youcheku.adapter.carsource.NormalBiddingAdapter;
import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.bean.SpecialBidListBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.service.SocketService;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class SpecialBiddingActivity extends MVPBaseActivity<DetailView, DetailPresenter> implements DetailView {

    public ImageView back;
    public TextView intro;
    /**
     * Set to 1 when the screen was opened by a VIEW intent from outside the app; exitPage then
     * opens WelcomeActivity before finishing.
     */
    public int fromOutside = 0;
    public Intent intent;
    /**
     * Zero means no usable id: loadBidListRun stops with a toast and sends no request.
     */
    public long specialId;
    public XRecyclerView list;
    /**
     * Starts at 1; refresh sets it back to 1 and load-more increments it before each request, and
     * showBidList replaces the items only when it is 1.
     */
    public int page = 1; //页数
    public NormalBiddingAdapter bidAdapter;
    public SocketService.SocketBinder binder;
    public ServiceConnection serviceConnection;
    /**
     * True when this activity had to create the socket connection itself, so onDestroy also clears
     * the application's socket.
     */
    public boolean self = false;
    /**
     * Latest reply, reused for the share titles and passed to ShareImageActivity.
     */
    public SpecialBidListBean specialInfo;
    /**
     * Filled only when onShareResult gets code 200; while it is empty the share button requests it
     * again instead of opening the menu.
     */
    public String shareUrl;
    /**
     * Cover picture of the first car after sorting, set only when the start time comes from the
     * list rather than from the intent extras.
     */
    public String shareImageUrl;
    public ImageView rightImage;
    public TextView carTitle;
    public TextView carCount;
    public TextView carTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_share_menu);

        back = findViewById(R.id.back);
        intro = findViewById(R.id.intro);
        list = findViewById(R.id.car_source_list);
        rightImage = findViewById(R.id.right_image);
        carTitle = findViewById(R.id.special_num);
        carCount = findViewById(R.id.special_count);
        carTime = findViewById(R.id.special_time);

        // Registered before any request goes out, so the WebSocket and list events posted on
        // EventBus reach this instance; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        intro.setVisibility(View.VISIBLE);
        intro.setText("专场介绍");

        // No socket yet: bind the service and let initSocketEventBus continue into loadBidListRun
        // once a WebSocket is posted.
        if (application.getSocketConnectEvent() == null) {
            self = true;
            bindSocketRun();
        } else {
            intent = getIntent();
            list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // 5 dp above and below each item, converted to pixels for this screen.
                    int paddingsSize = DensityUtil.dp2px(SpecialBiddingActivity.this, 5);
                    outRect.set(0, paddingsSize, 0, paddingsSize);
                }
            });

            back.setOnClickListener(this::finishActivity);

            loadBidListRun();
        }
    }

    private void finishActivity(View view) {
        finish();
    }

    /**
     * Can run more than once, because initSocketEventBus calls it again for every WebSocket it
     * receives.
     */
    public final void loadBidListRun() {
        String action = "android.intent.action.VIEW";
        String oldAction = intent != null ? intent.getAction() : "";

        // With a VIEW action the id comes from the URI's specialId query parameter; a URI without
        // data leaves specialId unchanged.
        if (action.equals(oldAction)) {
            // 来自外部打开
            fromOutside = 1;
            Uri data = intent.getData();
            if (data != null) {
                String specialIdOld = data.getQueryParameter("specialId");
                try {
                    specialId = Long.parseLong(specialIdOld);
                } catch (NumberFormatException e) {
                    specialId = 0;
                }
            }
        } else {
            // The lists put special_id as a String, the messages, pushes and banners as a long.
            try {
                // String.valueOf turns both the String and the long form into text; a missing
                // extra becomes "null", which fails to parse and falls back to 0.
                specialId = Long.parseLong(String.valueOf(getIntent().getSerializableExtra("special_id")));
            } catch (NumberFormatException e) {
                specialId = 0;
            }
        }

        if (specialId == 0) {
            ToastUtil.show(this, "无法获取竞拍id");
            return;
        }

        //初始化列表
        initList();

        // When the caller passes both a start time and a duration, the header buttons are wired
        // now; otherwise showBidList wires them from the first car of the reply.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("star_time")) &&
                StringUtil.isNotEmpty(getIntent().getStringExtra("duration"))) {
            bindActionButtons(getIntent().getStringExtra("star_time"), getIntent().getStringExtra("duration"));
        }

        sendBidListRequest();

        String shareUrlOld = "https://www.auction.example/Foreign1/AuctionAPI/share_special_auction?uid=" + accessToken + "&special_id=" + specialId;
        // Requests the share link; shareUrl is only filled once onShareResult receives code 200.
        presenter.loadDetail(shareUrlOld);
    }

    public final void initList() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setPullRefreshEnabled(true);
        list.setLoadingMoreEnabled(true);

        View inflate = LayoutInflater.from(this).inflate(R.layout.vw_foot, null, false);
        inflate.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(params);
        // The footer shows a finished message with its two divider views when there is nothing
        // more, and otherwise a spinner with loading text.
        list.setFootView(inflate, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean empty) {

                if (empty) {
                    view.findViewById(R.id.vw_foot_progress_bar).setVisibility(View.GONE);
                    view.findViewById(R.id.view5).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view1).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.vw_foot_text_view)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.vw_foot_progress_bar).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view5).setVisibility(View.GONE);
                    view.findViewById(R.id.view1).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.vw_foot_text_view)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both listeners wait 1000 ms and only then change page and send, so the cursor
                // moves just before its request.
                new Handler().postDelayed(() -> {
                    page = 1;
                    sendBidListRequest();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    page++;
                    sendBidListRequest();
                }, 1000);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void showBidList(SpecialBidListBean bidListBean) {
        // The loading dialog and pull-to-refresh are closed before the null check, so even a null
        // reply ends the spinner.
        DialogUtils.dismissLoadingDialog();
        list.refreshComplete();
        if (bidListBean == null) {
            return;
        }

        // Only status 200 fills the list; 125 empties it and turns off load-more, 144 marks the
        // end, and any other status shows the server message.
        switch (bidListBean.getStatus()) {
            case 200:

                String type = bidListBean.getType();
                // Type "2" hides the intro button.
                if ("2".equals(type)) {
                    intro.setVisibility(View.GONE);
                }
                carTitle.setText(bidListBean.getTitle());
                carCount.setText("共" + bidListBean.getTotal_count() + "辆");
                // The tag keeps the raw count for the share handlers, which read it back as a
                // String.
                carCount.setTag(bidListBean.getTotal_count());

                try {
                    list.setLoadingMoreEnabled(true);
                    List<BidCarBean> bidCars = bidListBean.getData();
                    // Sorted in place first, so get(0) below is a car in bidding whenever one
                    // exists.
                    sortBidCars(bidCars);

                    if (!StringUtil.isEmpty(getIntent().getStringExtra("star_time")) &&
                            !StringUtil.isEmpty(getIntent().getStringExtra("duration"))) {

                        if (StringUtil.isNotEmpty(getIntent().getStringExtra("star_time"))) {
                            carTime.setText(getIntent().getStringExtra("star_time") + "开拍");
                        }
                    } else {
                        if (bidCars != null && bidCars.size() > 0) {
                            // The first car gives the start time and a duration of end minus
                            // start, e.g. 1600 − 1000 = 600, which the intro dialog shows as 600 /
                            // 60 = 10 minutes.
                            String startDate = DateUtil.formatTimestamp(bidListBean.getData().get(0).getStart_time(), "yyyy-MM-dd HH:mm:ss");
                            BidCarBean car = bidCars.get(0);
                            shareImageUrl = car.getPic_surface_1();
                            long duration = (Long.parseLong(car.getEnd_time()) - Long.parseLong(car.getStart_time()));
                            bindActionButtons(startDate, duration +"");
                            carTime.setText(startDate + "开拍");
                        }
                    }
                    list.setVisibility(View.VISIBLE);
                    // The first successful reply creates the adapter with these display flags;
                    // later replies reuse it.
                    if (bidAdapter == null) {
                        bidAdapter = new NormalBiddingAdapter(this, bidCars);
                        bidAdapter.setTypeBackgroundDisabled(true);
                        bidAdapter.setMoveEndedToEnd(true);
                        bidAdapter.setRemoveStartedItems(false);
                        list.setAdapter(bidAdapter);
                        list.loadMoreComplete();
                    } else {
                        // Page 1 replaces the items, and any later page appends to them.
                        if (page == 1) {
                            bidAdapter.setBidCars(bidCars);
                        } else {
                            list.loadMoreComplete();
                            bidAdapter.appendBidCars(bidCars);
                        }
                        list.loadMoreComplete();
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 125:
                list.setLoadingMoreEnabled(false);
                // An empty adapter is still installed, so the list shows no items from an earlier
                // reply.
                if (bidAdapter == null) {
                    bidAdapter = new NormalBiddingAdapter(this, null);
                    bidAdapter.setTypeBackgroundDisabled(true);
                    bidAdapter.setMoveEndedToEnd(true);
                    list.setAdapter(bidAdapter);
                } else {
                    bidAdapter.setBidCars(null);
                    bidAdapter.notifyDataSetChanged();
                }
                break;
            case 144:
                list.setNoMore(true);
                break;
            default:
                ToastUtil.showMessage(this, bidListBean.getMsg());
        }
    }

    /**
     * Sends the page request over the application socket; replies arrive in getDataEventBus.
     */
    public final void sendBidListRequest() {
        if (application.getSocketConnectEvent() != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("auction", "special_auction_list");
                jsonObject.put("yhc_token", userId);

                JSONObject info = new JSONObject();
                info.put("uid", accessToken);
                info.put("page", page);
                info.put("special_id", specialId);
                // msg_id is forwarded only when the screen was opened with one.
                if (StringUtil.isNotEmpty(getIntent().getStringExtra("msg_id"))) {
                    info.put("msg_id", getIntent().getStringExtra("msg_id"));
                }

                jsonObject.put("data", info);

                application.getSocketConnectEvent().send(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a socket, both list spinners are stopped so the pull and load-more states do
            // not stay open.
            list.refreshComplete();
            list.loadMoreComplete();
            ToastUtil.show(this, "与服务器断开了连接");
        }
    }

    /**
     * The binder is started on connect and stopped, and the service unbound, in onDestroy.
     */
    public final void bindSocketRun() {
        //绑定服务
        Intent serviceIntent = new Intent(this, SocketService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (SocketService.SocketBinder) service;
                binder.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Runs on the main thread and keeps the reply for the share handlers before drawing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEventBus(SpecialBidListBean bidListBean) {
        specialInfo = bidListBean;
        //刷新竞拍列表
        showBidList(bidListBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSocketEventBus(WebSocket msg) {
        // The posted WebSocket becomes the application's socket, which sendBidListRequest then
        // uses.
        application.setSocketConnectEvent(msg);
        loadBidListRun();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEventBus(AutoDataBean bean) {
        // Any pushed update whose special_id is not "0" reloads page 1, whether or not it matches
        // specialId.
        if (bean != null) {
            AutoDataBean.DataBean data = bean.getData();
            if (data != null) {
                String specialId = data.getSpecial_id();
                if (!"0".equals(specialId)) {
                    page = 1;
                    sendBidListRequest();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
        super.onBackPressed();
    }

    public final void exitPage() {
        if (fromOutside == 1) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadBidListRun reads the action and URI from this field, while extras are read through
        // getIntent(), which this method does not update.
        this.intent = intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.stop();
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        // Only the activity that created the connection clears it, so a socket set up by another
        // screen stays in place.
        if (self) {
            application.setSocketConnectEvent(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShareResult(int code, Object msg) {

        // A 200 result carries JSON with a url field; when parsing fails shareUrl stays empty, so
        // the share button keeps requesting it.
        if (code == 200) {
            try {
                JSONObject message = new JSONObject(msg.toString());
                shareUrl = message.getString("url");
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            ToastUtil.showError(this, msg.toString());
        }
    }

    /**
     * The listeners capture startDate and duration, so a later call replaces them with the newer
     * values.
     */
    public final void bindActionButtons(String startDate, String duration) {

        intro.setOnClickListener(view -> {
            long i = 0;
            try {
                if (duration != null) {
                    // Integer division rounds down, e.g. 150 gives 2; a null or unparsable
                    // duration leaves 0.
                    i = Long.parseLong(duration) / 60;
                }
            } catch (Exception ignored) {
            }
            DialogUtils.showSimpleDialog(SpecialBiddingActivity.this, "专场介绍", "开始时间：" + startDate + "\n" +
                    "专场介绍：每台车拍卖时长" + i + "分钟，距离结束30秒出价，系统自动延时30秒", "知道了");
        });
        rightImage.setOnClickListener(view -> {
            if (TextUtils.isEmpty(shareUrl)) {
                ToastUtil.show(SpecialBiddingActivity.this, "无法获取分享连接，请稍后重试");
                String shareUrlOld = "https://www.auction.example/Foreign1/AuctionAPI/share_special_auction?uid=" + accessToken + "&special_id=" + specialId;
                presenter.loadDetail(shareUrlOld);
                return;
            }

            View popup = LayoutInflater.from(this).inflate(R.layout.popup_share_menu, null);

            StringBuilder builder = new StringBuilder();
            String total = "0";
            if (carCount.getTag() != null) {
                total = (String) carCount.getTag();
            }
            builder.append("\n").append("台数：").append(total).append("台").append("\n")
                    .append("时间：").append(startDate);

            WxShareHelper shareHelper = WxShareHelper.getInstance(SpecialBiddingActivity.this);

            // Four choices: top and middle share the web page with scene values 0 and 1, extra
            // shares a mini program page built from specialId and haveIntro, and bottom opens
            // ShareImageActivity.
            DialogUtils.showPopupMenu(SpecialBiddingActivity.this, popup, true, new DialogUtils.PopupClickListener() {
                @Override
                public void onTopClick() {
                    // Nothing happens when the sharing app is not installed.
                    if (shareHelper.isInstalled()) {
                        String total = "0";
                        if (carCount.getTag() != null) {
                            total = (String) carCount.getTag();
                        }
                        String title = "示例平台-竞拍专场(" + total + "台)";
                        String description = "";
                        if (specialInfo != null) {
                            description = specialInfo.getTitle();
                        }
                        description += ",快来看看吧~";
                        shareHelper.shareWebpage(shareUrl, title, description, shareImageUrl, 0, "jingpaizhuanchang");
                    }
                }

                @Override
                public void onBottomClick() {
                    Intent intent = new Intent(SpecialBiddingActivity.this, ShareImageActivity.class);
                    intent.putExtra("car_info", specialInfo);
                    intent.putExtra("type", "special");
                    intent.putExtra("special_id", specialId + "");
                    String time = "";
                    if (!StringUtil.isEmpty(startDate)) {
                        // Drops the last three characters, so a value in yyyy-MM-dd HH:mm:ss form
                        // loses its ":ss".
                        time = startDate.substring(0, startDate.length() - 3);
                    }
                    intent.putExtra("start_time", time);
                    startActivity(intent);
                }

                @Override
                public void onExtraClick() {
                    if (shareHelper.isInstalled() && shareHelper.isTimelineSupported()) {
                        boolean extra = getIntent().getBooleanExtra("haveIntro", false);
                        String title = "示例平台竞拍专场-" + carTitle.getText().toString();
                        if (specialInfo != null) {
                            // A title from the latest reply replaces the default built from the
                            // header text.
                            title = specialInfo.getTitle();
                        }
                        String total = "";
                        if (carCount.getTag() != null) {
                            total = (String) carCount.getTag();
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append(title);
                        // The count is added in parentheses only when the tag holds a non-empty
                        // value.
                        if (!TextUtils.isEmpty(total)) {
                            builder.append("(")
                                    .append(total)
                                    .append(")");
                        }

                        shareHelper.shareMiniProgram(builder.toString(), "", shareUrl,
                                "/packageCars/pages/specialCarList/specialCarList?special_id=" + specialId + "&haveIntro=" + extra,
                                "jingpaizhuanchang", shareImageUrl);
                    }
                }

                @Override
                public void onMiddleClick() {
                    if (shareHelper.isInstalled() && shareHelper.isTimelineSupported()) {
                        String total = "0";
                        if (carCount.getTag() != null) {
                            total = (String) carCount.getTag();
                        }
                        String description = "";
                        if (specialInfo != null) {
                            description = specialInfo.getTitle();
                        }
                        description += "(" + total + ")台";
                        String title = "示例平台-竞拍专场-" + carTitle.getText().toString();

                        shareHelper.shareWebpage(shareUrl, title, description, shareImageUrl, 1, "jingpaizhuanchang");
                    }
                }
            });
        });
        // From here on, back goes through exitPage, so a screen opened from outside returns to
        // WelcomeActivity.
        back.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        exitPage();
    }

    /**
     * 分类排序
     */
    public void sortBidCars(List<BidCarBean> bidCars) {
        // Rebuilds the list in place: bidding (2) first, then waiting (1), then ended (3 or 4),
        // keeping the order within each group; e.g. statuses 3,1,2,1 become 2,1,1,3.
        List<BidCarBean> waitBidCars = new ArrayList<>();
        List<BidCarBean> bidingCars = new ArrayList<>();
        List<BidCarBean> overBidCars = new ArrayList<>();

        // The list must be non-null and support removal through its iterator.
        Iterator<BidCarBean> iterator = bidCars.iterator();
        while (iterator.hasNext()) {
            BidCarBean bidCarBean = iterator.next();
            int statusX = bidCarBean.getStatusX();
            switch (statusX) {
                case 1:
                    waitBidCars.add(bidCarBean);
                    break;
                case 2:
                    bidingCars.add(bidCarBean);
                    break;
                case 3:
                case 4:
                    overBidCars.add(bidCarBean);
                    break;
                default:
            }
            // Every item is removed here, so one with a status outside 1–4 is left out of the
            // rebuilt list.
            iterator.remove();
        }

        bidCars.addAll(bidingCars);
        bidCars.addAll(waitBidCars);
        bidCars.addAll(overBidCars);
    }

}

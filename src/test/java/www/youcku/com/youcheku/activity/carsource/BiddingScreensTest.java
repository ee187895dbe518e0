/*
 * Runs the auction screens from the main screen against a local StubServer and its socket, with a
 * real SocketService bound through Robolectric. Before each test, the server is started, the
 * member's uid and token are set, and the service's binder is handed to bindService. After each
 * test, everything is torn down in reverse. Screens send bids over the application's WebSocket.
 * connect and appSocket swap in a SentSocket, which records each text sent, so a test can read the
 * last message of a kind. Server replies are checked through received, which waits for a path, and
 * taken, which drains and counts. Several tests change one record the server returns through
 * server.overrides or server.answer before the screen asks for it.
 */
package www.youcku.com.youcheku.activity.carsource;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.adapter.carsource.NormalBiddingAdapter;
import www.youcku.com.youcheku.adapter.carsource.PackingBidCarListAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.AcutionBean;
import www.youcku.com.youcheku.bean.BidCarDetailBean;
import www.youcku.com.youcheku.bean.BidDetailBean;
import www.youcku.com.youcheku.bean.CacheBean;
import www.youcku.com.youcheku.fragment.carsource.BiddingFragment;
import www.youcku.com.youcheku.fragment.carsource.NormalBiddingFragment;
import www.youcku.com.youcheku.service.SocketService;

/**
 * Auctions as a user goes from the main screen after logging in, against the stand-in and
 * its bidding socket: the hall's tabs and its live cars, a live car's detail and its live price, a bid,
 * collecting a car; then the bid's lower bound and five-fold check, and an auction not yet started.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingScreensTest {
    /**
     * A fresh server per test, started on port 0 so it takes any free port.
     */
    private StubServer server;
    /**
     * The one service binder shared by bindService and connect. It is stopped after each test so
     * its socket closes.
     */
    private SocketService.SocketBinder binder;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before any screen opens, and the requests are asserted to carry uid=28615.
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setToken("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b");
        // what the phone does on bindService: the socket service created and its binder handed over
        Application app = RuntimeEnvironment.getApplication();
        // Builds the service and takes its binder as bindService would deliver it. Registering it
        // with the shadow application makes every screen's bindService connect to this same
        // instance.
        binder = (SocketService.SocketBinder) Robolectric.buildService(SocketService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), binder);
    }

    @After
    public void stopServer() throws Exception {
        // The socket is stopped before the screens close and the server shuts down, so no socket
        // callback reaches a closed screen or a stopped server.
        binder.stop();
        User.closeAll();
        YouCheKuApplication.getInstance().setSocketConnectEvent(null);
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        // Sticky events are cleared so the next test's subscribers do not receive this test's
        // socket.
        EventBus.getDefault().removeAllStickyEvents();
        server.shutdown();
        // Runs after shutdown, so anything still queued from this test is finished before the next
        // one starts.
        CarSourceScreens.drain();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 polls of 10 ms (about 20 s), idling the main looper on each pass. It returns
        // silently on timeout, so callers assert afterwards.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app's socket as the screens use it, keeping what they send on it. */
    static final class SentSocket implements WebSocket {
        /**
         * Every call is passed on to this socket, so the app behaves as it would without the
         * wrapper.
         */
        final WebSocket socket;
        /**
         * Copy-on-write, because sends can come from the socket's thread while a test reads the
         * list.
         */
        final List<String> sent = new CopyOnWriteArrayList<>();

        SentSocket(WebSocket socket) {
            this.socket = socket;
        }

        @Override public Request request() { return socket.request(); }
        @Override public long queueSize() { return socket.queueSize(); }
        /**
         * Only text sends are recorded; byte sends are passed on unrecorded.
         */
        @Override public boolean send(String text) { sent.add(text); return socket.send(text); }
        @Override public boolean send(ByteString bytes) { return socket.send(bytes); }
        @Override public boolean close(int code, String reason) { return socket.close(code, reason); }
        @Override public void cancel() { socket.cancel(); }

        /**
         * Scans from the newest message to the oldest, parsing each as JSON and matching its
         * auction field. With two bids of the same kind, the later one is returned. If none
         * matches, it fails and lists everything sent.
         */
        JSONObject last(String kind) throws Exception {
            for (int i = sent.size() - 1; i >= 0; i--) {
                JSONObject message = new JSONObject(sent.get(i));
                if (kind.equals(message.optString("auction"))) return message;
            }
            throw new AssertionError("nothing sent as " + kind + ": " + sent);
        }
    }

    /** Subscribes as the main screen does, for the socket once it is open. */
    public static class SocketOpened {
        volatile WebSocket socket;

        @Subscribe
        public void onSocket(WebSocket webSocket) {
            socket = webSocket;
        }
    }

    /** The socket opened as the main screen opens it, handed to the application. */
    private SentSocket connect() throws Exception {
        // The subscriber is registered before the socket starts, so the open event cannot be
        // posted before anyone listens.
        SocketOpened screen = new SocketOpened();
        EventBus.getDefault().register(screen);
        binder.start();
        await(() -> screen.socket != null);
        // Unregistered once the socket arrives, so later posts do not reach this throwaway
        // subscriber.
        EventBus.getDefault().unregister(screen);
        SentSocket socket = new SentSocket(screen.socket);
        // Put on the application so screens opened afterwards send through the recording wrapper.
        YouCheKuApplication.getInstance().setSocketConnectEvent(socket);
        return socket;
    }

    /** The app's socket, once the main screen opened it, wrapped to keep what the screens send on it. */
    private static SentSocket appSocket() {
        // Waits for the main screen to put its socket on the application, then wraps it. Anything
        // sent before this call is not recorded.
        User.waitFor(() -> YouCheKuApplication.getInstance().getSocketConnectEvent() != null);
        SentSocket socket = new SentSocket(YouCheKuApplication.getInstance().getSocketConnectEvent());
        YouCheKuApplication.getInstance().setSocketConnectEvent(socket);
        return socket;
    }

    @Test
    public void auctionHallCountsEachTabAndListsItsLiveCarsOverTheSocket() throws Exception {
        CarSourceScreens.manualRead();
        MainActivity main = CarSourceScreens.biddingHall();
        User.waitFor("共36辆车");
        User.find("共12辆车");
        User.find("共5辆车");
        // The count request carries only the uid.
        assertEquals("/Foreign1/AuctionAPI/get_auction_car_sum?uid=28615",
                received("/Foreign1/AuctionAPI/get_auction_car_sum").getPath());
        View hall = main.carSourceFragment.biddingFragment.binding.viewPager;
        CarSourceScreens.shown(hall, "大众 朗逸 2019款 1.5L 自动舒适版");
        CarSourceScreens.shown(hall, "当前价：7.30万");
        User.tap(CarSourceScreens.shown(hall, "丰田 卡罗拉 2018款 1.2T CVT GL-i"));
        // The second car in the hall opens its own auction, 90413 rather than the first car's
        // 90412.
        assertEquals("90413", User.open(BiddingCarDetailActivity.class).getIntent().getStringExtra("auction_id"));
        User.waitFor("III级车况");   // the auction's own car
        User.tap("出价明细");
        User.open(BiddingDetailActivity.class);
        User.waitFor("73000");   // its own bids, up to its 7.30万
    }

    @Test
    public void liveCarShowsItsPriceAndRefreshesToTheLivePrice() throws Exception {
        CarSourceScreens.manualRead();
        BiddingCarDetailActivity car = CarSourceScreens.liveCar(CarSourceScreens.biddingHall());
        // The car detail asks with the auction id first, then the uid.
        assertEquals("/Foreign1/AuctionAPI/auction_car_detail?auction_id=90412&uid=28615",
                received("/Foreign1/AuctionAPI/auction_car_detail").getPath());
        User.find("当前价");
        User.find("5.60万公里");
        TextView price = car.findViewById(R.id.priceText);
        // The price is shown in 万 with two decimals, so 71500 appears as 7.15.
        assertEquals("7.15", price.getText().toString());

        // 刷新 fetches the live price from get_time_auction, and the label then moves from 7.15 to
        // 7.30.
        User.tap("刷新");
        User.waitFor(() -> "7.30".equals(price.getText().toString()));
        assertEquals("/Foreign1/AuctionAPI/get_time_auction?uid=28615&auction_id=90412&type=1",
                received("/Foreign1/AuctionAPI/get_time_auction").getPath());
    }

    @Test
    public void aBidRaisedByOneStepIsSentOverTheSocketAndItsAcceptanceClosesTheDialog() throws Exception {
        CarSourceScreens.manualRead();
        BiddingCarDetailActivity car = CarSourceScreens.liveCar(CarSourceScreens.biddingHall());
        SentSocket socket = appSocket();
        User.tap("立即出价");
        BidDialogActivity dialog = User.open(BidDialogActivity.class);
        // The input is shown with thousands separators, so commas are removed before parsing, for
        // example 72,000 becomes 72000.
        String before = dialog.binding.inputEdit.getText().toString().replace(",", "");
        User.tap("+");
        String price = dialog.binding.inputEdit.getText().toString().replace(",", "");
        // One tap of + raises the bid by one step of 500.
        assertEquals(Long.parseLong(before) + 500, Long.parseLong(price));
        User.tap("出价");
        User.waitFor(() -> User.screen() == car);

        // The bid goes out over the socket as an auction_price_do message, whose data carries the
        // car, the auction, the price and is_charge "0".
        JSONObject bid = socket.last("auction_price_do");
        JSONObject data = bid.getJSONObject("data");
        assertEquals(331875L, data.getLong("car_id"));
        assertEquals(90412L, data.getLong("auction_id"));
        assertEquals(Double.parseDouble(price), data.getDouble("price"), 0.001);
        assertEquals("0", data.getString("is_charge"));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        TextView myPrice = car.findViewById(R.id.myPriceText);
        // After acceptance the car reloads, and 我的出价 shows the bid followed by 元.
        User.waitFor(() -> (price + "元").equals(myPrice.getText().toString()));   // reloaded: the bid is 我的出价
        User.tap("出价明细");
        BiddingDetailActivity bids = User.open(BiddingDetailActivity.class);
        User.waitFor(price);
        BidDetailBean.DataBean first = bids.dataList.get(0);   // the bid first, by the member, now
        assertEquals(price, first.getPrice());
        assertEquals("138****8000", first.getMobile());
        // The new bid heads the list, with the member's masked mobile and an add time dated today
        // in UTC+8.
        assertTrue(first.getAdd_time().startsWith(java.time.LocalDate.now(java.time.ZoneOffset.ofHours(8)).toString()));
    }

    @Test
    public void aLiveCarIsCollected() throws Exception {
        CarSourceScreens.manualRead();
        CarSourceScreens.liveCar(CarSourceScreens.biddingHall());
        User.tap("关注");
        User.waitFor("已关注");
        // The body is cloned so reading it does not use up the recorded request's buffer.
        String collect = received("/Foreign1/AuctionAPI/collection_auction").getBody().clone().readUtf8();
        assertTrue(collect, collect.contains("status=1") && collect.contains("auction_id=90412") && collect.contains("uid=28615"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSpecialSessionListsItsCarsAndOneOpens() throws Exception {
        CarSourceScreens.manualRead();
        CarSourceScreens.auctions("专场拍");
        User.find("周三新能源专场");
        User.tap(User.waitFor("周一精品专场"));
        SpecialBiddingActivity session = User.open(SpecialBiddingActivity.class);
        // The session is passed to its screen by a text id.
        assertEquals("318", session.getIntent().getStringExtra("special_id"));
        // the session's own cars, asked for by its id over the socket
        User.tap(User.waitFor("大众 帕萨特 2019款 330TSI 精英版"));
        BiddingCarDetailActivity car = User.open(BiddingCarDetailActivity.class);
        assertEquals("90501", car.getIntent().getStringExtra("auction_id"));
        User.waitFor("2019-05");   // its own car, registered 2019-05

        // all its cars withdrawn: the list empties, with no parse error
        User.back();
        // A socket push with an empty data array and total_count "0" stands for every car in the
        // session being withdrawn.
        server.push("{\"auction\":\"special_auction_list\",\"status\":200,\"msg\":\"获取成功\",\"page\":1,"
                + "\"total_count\":\"0\",\"title\":\"周一精品专场\",\"type\":\"1\",\"data\":[]}");
        User.waitFor("共0辆");
        User.waitFor(() -> CarSourceScreens.findText(session.list, "大众 帕萨特 2019款 330TSI 精英版", true) == null);
        // An empty list must not raise the parse-error toast.
        assertTrue(!"数据解析出错".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSpecialSessionOpenedFromItsMessageListsItsCars() throws Exception {
        CarSourceScreens.manualRead();
        connect();
        // the message center's 专场推送消息 names the session by a long id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialBiddingActivity.class).putExtra("special_id", 318L);
        // setup creates, starts and resumes the screen without going through the main screen.
        ActivityController<SpecialBiddingActivity> controller = Robolectric.buildActivity(SpecialBiddingActivity.class, intent).setup();
        try {
            await(() -> CarSourceScreens.findText(controller.get().list, "大众 帕萨特 2019款 330TSI 精英版", true) != null);
            assertNotNull(CarSourceScreens.findText(controller.get().list, "大众 帕萨特 2019款 330TSI 精英版", true));
        } finally {
            // Destroyed in finally so a failed wait cannot leave the screen bound to the service
            // for later tests.
            controller.destroy();
        }
    }

    @Test
    public void aBundleIsFollowedAndBidOnAndItsCarsOpen() throws Exception {
        CarSourceScreens.manualRead();
        CarSourceScreens.auctions("打包拍");
        User.tap(User.waitFor("深圳精品打包车 2台"));
        PackingBiddingDetailActivity bundle = User.open(PackingBiddingDetailActivity.class);
        User.waitFor("两台车整体出价");
        // 145000元 is the member's earlier bundle price as served.
        User.find("145000元");   // 我的报价: the bid 竞拍历史 and 出价明细 show
        User.tap("关注");
        User.waitFor("已关注");
        String collect = received("/Foreign1/AuctionAPI/collection_auction").getBody().clone().readUtf8();
        // Following a bundle sends type=2 with the bundle's id 7710.
        assertTrue(collect, collect.contains("type=2") && collect.contains("auction_id=7710") && collect.contains("status=1"));

        SentSocket socket = appSocket();
        User.tap("立即出价");
        BidDialogActivity dialog = User.open(BidDialogActivity.class);
        User.tap("+");
        String price = dialog.binding.inputEdit.getText().toString().replace(",", "");
        User.tap("出价");
        User.waitFor(() -> User.screen() == bundle);
        // Bundle bids use baling_price_do and carry baling_id instead of car and auction ids.
        JSONObject bid = socket.last("baling_price_do").getJSONObject("data");
        assertEquals(7710L, bid.getLong("baling_id"));
        assertEquals(Double.parseDouble(price), bid.getDouble("price"), 0.001);
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        // Right after the bid the price shows two decimals, for example 145500.00元. After 刷新 it
        // shows with none, as 145500元.
        User.waitFor(price + ".00元");   // 我的报价: the price bid
        User.tap("刷新");
        User.waitFor(price + "元");   // reloaded: the bid kept
        User.tap("查看详情");
        User.open(BiddingDetailActivity.class);
        User.waitFor(price);   // 出价明细: the bid listed
        User.back();

        // The bundle's cars sit below the fold, so the scroll view is swiped until that car shows.
        User.tap(User.swipeUpTo(bundle.findViewById(R.id.sc_view), "日产 轩逸 2019款 1.6XL CVT豪华版"));
        assertEquals("331921", User.open(PackingBidCarDetailActivity.class).getIntent().getStringExtra("car_id"));
        User.waitFor("日产 轩逸 2019款 1.6XL CVT豪华版");
        User.find("车辆编号：331921");
        User.find("7.20万");
    }

    @Test
    public void aBundleBidPushedWhileItsPageIsOpenShowsAndLeavesThePageFree() throws Exception {
        CarSourceScreens.manualRead();
        CarSourceScreens.auctions("打包拍");
        User.tap(User.waitFor("深圳精品打包车 2台"));
        User.open(PackingBiddingDetailActivity.class);
        User.waitFor("145000元");
        // A bid pushed while the page is open has to update 我的报价 without the user asking.
        server.push("{\"auction\":\"baling_price_do\",\"status\":200,\"msg\":\"出价成功\",\"my_price\":\"150000\",\"hs_price\":\"150000\"}");
        User.waitFor("150000.00元");   // 我的报价: the bid pushed
        // If a loading dialog were left open, the tap would not reach 刷新 and no 刷新成功 toast would
        // appear.
        User.tap("刷新");   // no loading dialog is left over the page
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBundlesPricePushedWithoutLiveCarsShowsAndItsBackArrowLeavesIt() throws Exception {
        CarSourceScreens.manualRead();
        MainActivity main = CarSourceScreens.auctions("打包拍");
        User.tap(User.waitFor("深圳精品打包车 2台"));
        User.open(PackingBiddingDetailActivity.class);
        // 当前价 is in 万, so 150000 shows as 15.00.
        User.waitFor("15.00");   // 当前价 in 万
        // The first push carries only another single car. The second carries only this bundle, at
        // 160000, with no data array.
        server.push("{\"auction\":\"auction_info\",\"status\":200,\"msg\":\"\",\"data\":[{\"id\":\"90413\",\"price\":\"73500\"}]}");
        server.push("{\"auction\":\"auction_info\",\"status\":200,\"msg\":\"\",\"baling\":[{\"id\":\"7710\",\"price\":\"160000\",\"limit_time\":3000,\"status\":\"2\"}]}");
        // 160000 shows as 16.00.
        User.waitFor("16.00");   // the bundle's pushed price, with no live cars in its push
        // The back arrow must close the bundle page and return to the main screen.
        User.tap(R.id.iv_title_back);
        assertTrue(User.screen() == main);
    }

    @Test
    public void aBundleOpenedOfflineLoadsOnceTheSocketConnects() throws Exception {
        CarSourceScreens.manualRead();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after opening the screen offline.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the screen believes it is offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // opened while offline, before the app's socket is open
        ActivityController<PackingBiddingDetailActivity> bundle = Robolectric.buildActivity(PackingBiddingDetailActivity.class,
                new Intent(app, PackingBiddingDetailActivity.class).putExtra("baling_id", "7710")).setup();
        try {
            // The offline toast is raised while the screen is being set up.
            assertEquals("似乎与互联网断开了连接", ShadowToast.getTextOfLatestToast());
            shadowOf(network).setActiveNetworkInfo(online);
            // Back online, the shared socket opens, and the already-open page has to load the
            // bundle from it.
            connect();   // back online, the app's socket opens
            TextView remark = bundle.get().findViewById(R.id.tv_car_packing_detail_remark);
            User.waitFor(() -> "两台车整体出价".equals(remark.getText().toString()));
        } finally {
            // The full pause, stop and destroy runs so the screen's own service binding is
            // released.
            bundle.pause().stop().destroy();
        }
    }

    @Test
    public void aLiveCarReloadsOnADetailPushAfterAPricePushOfAnotherCar() throws Exception {
        CarSourceScreens.manualRead();
        CarSourceScreens.liveCar(CarSourceScreens.biddingHall());
        // Waits until the car's detail has been saved to LitePal under its auction id.
        User.waitFor(() -> !LitePal.where("key_id = ?", "90412").find(CacheBean.class).isEmpty());   // its detail kept
        // Drains and discards the detail requests made so far, so the count below starts at zero.
        taken("/Foreign1/AuctionAPI/auction_car_detail");
        // A price push for another car, 90413, comes first. The page must still react to the later
        // detail push for its own car.
        server.push("{\"auction\":\"auction_info\",\"status\":200,\"msg\":\"\",\"data\":[{\"id\":\"90413\",\"price\":\"73500\"}]}");
        User.run(500);
        // An update time 60 s ahead of now marks the kept detail as out of date.
        long changed = System.currentTimeMillis() / 1000 + 60;   // the car's detail changed since it was kept
        server.push("{\"auction\":\"auction_info\",\"status\":200,\"msg\":\"\",\"data\":[],"
                + "\"cache_update_time\":{\"auction\":[{\"id\":\"90412\",\"update_time\":" + changed + "}]}}");
        // An array, so the lambda can add to it. taken drains on each poll, so the counts are
        // summed across polls.
        int[] reloads = {0};
        User.waitFor(() -> (reloads[0] += taken("/Foreign1/AuctionAPI/auction_car_detail")) > 0);
    }

    @Test
    public void aLiveCarKeptInAnOlderFormOpensWithAParseErrorInsteadOfClosing() throws Exception {
        // A kept detail of type 2 whose auction_info is text rather than an object.
        CacheBean kept = new CacheBean();   // its detail as an older version kept it: the auction a text
        kept.setType(2);
        kept.setKey_id("90412");
        kept.setTime(System.currentTimeMillis() / 1000);
        kept.setData("{\"auction_info\":\"竞价中\"}");
        // Saved before the car opens, so the screen reads this row from the cache.
        kept.save();
        CarSourceScreens.manualRead();
        MainActivity main = CarSourceScreens.biddingHall();
        User.tap(CarSourceScreens.shown(main.carSourceFragment.biddingFragment.binding.viewPager, "大众 朗逸 2019款 1.5L 自动舒适版"));
        User.open(BiddingCarDetailActivity.class);
        // Opening the car has to show the parse-error toast rather than close.
        User.waitFor(() -> "数据解析出错".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLiveCarsReportPositionChangedSinceTheFirstCheckOpensTheComparison() throws Exception {
        // The live car's detail with a checked car's car_info and detection_report put in, and
        // type set to 5.
        com.google.gson.JsonObject detail = record("Foreign1/AuctionAPI/auction_car_detail.json", "90412");
        com.google.gson.JsonObject checked = record("Foreign1/HighQualityAPI/car_condition_details.json", "73590");
        detail.addProperty("type", "5");   // the live car with a checked report whose 外观 changed (is_diff 1)
        detail.add("car_info", checked.get("car_info"));
        detail.add("detection_report", checked.get("detection_report"));
        // Overrides the server's reply, so the car's detail request returns this combined record.
        server.overrides.put("/Foreign1/AuctionAPI/auction_car_detail", new MockResponse().setBody(detail.toString()));
        CarSourceScreens.manualRead();
        BiddingCarDetailActivity car = CarSourceScreens.liveCar(CarSourceScreens.biddingHall());
        // The 外观 row is found through its 1处 problem count, which is shown beside the title.
        View row = (View) User.swipeUpTo(car.findViewById(R.id.scrollView), "1处").getParent();   // 外观's row: 1 problem
        User.tap(User.find(row, "外观"));   // its title, red
        // Tapping the title opens the comparison dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof unnamed.ReportDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Reads a server data file as UTF-8 and returns the entry under records keyed by id. If the id
     * is absent, it returns null.
     */
    private com.google.gson.JsonObject record(String file, String id) throws Exception {
        String text = new String(java.nio.file.Files.readAllBytes(new java.io.File(server.dataDir, file).toPath()), "UTF-8");
        return com.google.gson.JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("records").getAsJsonObject(id);
    }

    @Test
    public void aBidStopsAtTheNextStepAndAFiveFoldBidIsAskedForFirst() throws Exception {
        // The live price is fixed at 71500, so the bid checks below compare against that.
        server.answer("/Foreign1/AuctionAPI/get_time_auction", 200, "获取成功",
                new Gson().fromJson("{\"auction_id\":\"90412\",\"price\":\"71500\",\"status\":\"2\"}", Object.class));
        // The dialog sends over the application's socket, so a recording socket is connected
        // first.
        SentSocket socket = connect();
        // The current price is 71500 with a step of 500, so the lowest bid allowed is 72000.
        AcutionBean auction = new Gson().fromJson("{\"type\":\"1\",\"status\":\"2\",\"max_price\":\"71500\",\"my_price\":\"0\","
                + "\"min_add_price\":\"500\",\"service_type\":\"1\",\"service_fee\":\"800\",\"hand_price\":\"500\"}", AcutionBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDialogActivity.class)
                .putExtra("car_id", "331875").putExtra("auction_id", "90412").putExtra("auction", auction);
        ActivityController<BidDialogActivity> controller = Robolectric.buildActivity(BidDialogActivity.class, intent).setup();
        BidDialogActivity dialog = controller.get();
        try {
            // one step above the current price is the least bid
            dialog.binding.cancelButton.performClick();
            assertEquals("不能再减啦，我们是有底线的！", ShadowToast.getTextOfLatestToast());
            assertEquals("72,000", dialog.binding.inputEdit.getText().toString());

            // five times the current price or more is asked for first; cancelling sends nothing
            dialog.binding.inputEdit.setText("360000");
            // balanceText acts as the submit here.
            dialog.binding.balanceText.performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            assertNotNull(findText(ask.getWindow().getDecorView(), "车辆当前价71,500元,确认出价360000元吗"));
            findText(ask.getWindow().getDecorView(), "取消").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Cancelling the confirmation sends no bid, and the dialog stays open for another try.
            assertTrue(socket.sent.stream().noneMatch(text -> text.contains("auction_price_do")));
            assertTrue(!dialog.isFinishing());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void aBiddingScreenThatBoundTheSocketServiceItselfUnbindsItWhenClosed() throws Exception {
        CarSourceScreens.manualRead();
        Application app = RuntimeEnvironment.getApplication();
        // opened while no socket is shared (the main screen's not open): each binds the service itself
        Robolectric.buildActivity(SpecialBiddingActivity.class, new Intent(app, SpecialBiddingActivity.class)
                .putExtra("special_id", "318")).setup().pause().stop().destroy();
        Robolectric.buildActivity(BiddingCarDetailActivity.class, new Intent(app, BiddingCarDetailActivity.class)
                .putExtra("auction_id", "90412")).setup().pause().stop().destroy();
        Robolectric.buildActivity(PackingBiddingDetailActivity.class, new Intent(app, PackingBiddingDetailActivity.class)
                .putExtra("baling_id", "7710")).setup().pause().stop().destroy();
        // Each of the three bindings is released on destroy, and none is left bound.
        assertEquals(3, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void aBidDialogWithoutItsAuctionCloses() throws Exception {
        // The intent has no auction extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDialogActivity.class).putExtra("car_id", "331875");
        ActivityController<BidDialogActivity> controller = Robolectric.buildActivity(BidDialogActivity.class, intent).setup();
        // Without its auction the dialog toasts and finishes during setup.
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void anAuctionNotYetStartedTakesNoBidAndShowsNoBids() throws Exception {
        // Stores the time that agreeing to the manual records, so the car opens as if the manual
        // were already agreed.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putLong("currentTimeMillis", System.currentTimeMillis()).commit();
        String detail = record("Foreign1/AuctionAPI/auction_car_detail.json", "90412").toString();   // the running auction
        // The running auction is edited into one that has not started (status 1, 即将开始), with 90000
        // s left.
        server.overrides.put("/Foreign1/AuctionAPI/auction_car_detail", new MockResponse()
                .setBody(detail.replace("\"status\":\"2\",\"status_desc\":\"竞价中\"", "\"status\":\"1\",\"status_desc\":\"即将开始\"")
                        .replace("\"show_time_desc\":3600", "\"show_time_desc\":90000")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingCarDetailActivity.class).putExtra("auction_id", "90412");
        ActivityController<BiddingCarDetailActivity> controller = Robolectric.buildActivity(BiddingCarDetailActivity.class, intent).setup();
        BiddingCarDetailActivity car = controller.get();
        try {
            TextView bid = car.findViewById(R.id.bidButton);
            // The bid button takes the not-started label once the detail loads.
            await(() -> "即将开始".equals(bid.getText().toString()));
            // Before the start, the starting price 6.80 is shown under 起拍价.
            assertEquals("起拍价", ((TextView) car.findViewById(R.id.priceLabel)).getText().toString());
            assertEquals("6.80", ((TextView) car.findViewById(R.id.priceText)).getText().toString());
            bid.performClick();
            assertEquals("竞拍未开始", ShadowToast.getTextOfLatestToast());
            car.findViewById(R.id.detailButton).performClick();
            assertEquals("竞标出价阶段无法查看明细", ShadowToast.getTextOfLatestToast());
            // Neither tap starts a screen; each only shows its toast.
            assertNull(shadowOf(car).getNextStartedActivity());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void anEndedSpecialSessionAuctionAsksForTheNextCarOnce() throws Exception {
        String detail = record("Foreign1/AuctionAPI/auction_car_detail.json", "90412").toString();
        // A special-session car (type 3) still running, with 3 s left.
        server.overrides.put("/Foreign1/AuctionAPI/auction_car_detail", new MockResponse()   // a session's car, 3 s before its end
                .setBody(detail.replace("\"type\":\"1\",\"status\":\"2\"", "\"type\":\"3\",\"status\":\"2\"").replace("\"show_time_desc\":3600", "\"show_time_desc\":3")));
        server.answer("/Foreign1/AuctionAPI/get_time_auction", 200, "获取成功", new Gson().fromJson(
                "{\"auction_id\":\"90412\",\"price\":\"71500\",\"my_price\":\"0.00\",\"limit_time\":0,\"status\":\"3\"}", Object.class));
        // is_refresh 0 means no next car is offered, so the page stays on this car.
        server.overrides.put("/Foreign1/AuctionAPI/auction_refresh", new MockResponse().setBody("{\"status\":200,\"msg\":\"获取成功\",\"is_refresh\":0}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingCarDetailActivity.class).putExtra("auction_id", "90412");
        ActivityController<BiddingCarDetailActivity> controller = Robolectric.buildActivity(BiddingCarDetailActivity.class, intent).setup();
        try {
            int[] refreshes = {0};
            // The first refresh request marks the session's end.
            User.waitFor(() -> (refreshes[0] += taken("/Foreign1/AuctionAPI/auction_refresh")) > 0);   // the session ends
            // Runs about one more second of sleeps and clock, long enough for a repeated refresh
            // to show.
            for (int i = 0; i < 100; i++) {   // a second after: the page stays on the ended car
                Thread.sleep(10);
                User.run(10);
            }
            // Adds the requests drained after the wait, so exactly one refresh has been asked for
            // in all.
            assertEquals(1, refreshes[0] + taken("/Foreign1/AuctionAPI/auction_refresh"));
            assertEquals("竞拍已结束", ((TextView) controller.get().findViewById(R.id.statusText)).getText().toString());
        } finally {
            controller.destroy();
        }
    }

    /** How many requests to path the stand-in has received since last asked. */
    private int taken(String path) {
        // takeRequest with a zero wait returns null as soon as the queue is empty. So this drains
        // every queued request, counting those whose path starts with path and discarding the
        // rest.
        int count = 0;
        try {
            for (RecordedRequest request; (request = server.server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
                if (request.getPath().startsWith(path)) count++;
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return count;
    }

    private RecordedRequest received(String path) throws InterruptedException {
        // Waits up to 1 s for each next request, discarding non-matching ones until a match. It
        // fails once a second passes with nothing new, and requests taken here are gone for later
        // calls.
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

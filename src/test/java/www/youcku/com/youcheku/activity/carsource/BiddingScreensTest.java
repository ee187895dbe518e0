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
import unnamed.DialogUtils;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.adapter.carsource.NormalBiddingAdapter;
import www.youcku.com.youcheku.adapter.carsource.PackingBidCarListAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.AcutionBean;
import www.youcku.com.youcheku.bean.BidCarDetailBean;
import www.youcku.com.youcheku.fragment.carsource.BiddingFragment;
import www.youcku.com.youcheku.fragment.carsource.NormalBiddingFragment;
import www.youcku.com.youcheku.service.SocketService;

/**
 * Auctions (area 3.7) against the stand-in, lists and bids over its bidding socket: the hall's
 * tabs, a special
 * session's cars, a live car's detail and collecting it, a bundle auction, a bid;
 * then the bid's lower bound and five-fold check, and an auction not yet started.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingScreensTest {
    private StubServer server;
    private SocketService.SocketBinder binder;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setToken("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b");
        // what the phone does on bindService: the socket service created and its binder handed over
        Application app = RuntimeEnvironment.getApplication();
        binder = (SocketService.SocketBinder) Robolectric.buildService(SocketService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), binder);
    }

    @After
    public void stopServer() throws Exception {
        binder.stop();
        YouCheKuApplication.getInstance().setSocketConnectEvent(null);
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        EventBus.getDefault().removeAllStickyEvents();
        // the loading dialog is one for the whole app, built on the screen that first showed it
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app's socket as the screens use it, keeping what they send on it. */
    static final class SentSocket implements WebSocket {
        final WebSocket socket;
        final List<String> sent = new CopyOnWriteArrayList<>();

        SentSocket(WebSocket socket) {
            this.socket = socket;
        }

        @Override public Request request() { return socket.request(); }
        @Override public long queueSize() { return socket.queueSize(); }
        @Override public boolean send(String text) { sent.add(text); return socket.send(text); }
        @Override public boolean send(ByteString bytes) { return socket.send(bytes); }
        @Override public boolean close(int code, String reason) { return socket.close(code, reason); }
        @Override public void cancel() { socket.cancel(); }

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
        SocketOpened screen = new SocketOpened();
        EventBus.getDefault().register(screen);
        binder.start();
        await(() -> screen.socket != null);
        EventBus.getDefault().unregister(screen);
        SentSocket socket = new SentSocket(screen.socket);
        YouCheKuApplication.getInstance().setSocketConnectEvent(socket);
        return socket;
    }

    @Test
    public void aBidRaisedByOneStepIsSentOverTheSocketAndItsAcceptanceClosesTheDialog() throws Exception {
        // the dialog polls the live price: it stays where it is here
        server.answer("/Foreign1/AuctionAPI/get_time_auction", 200, "获取成功",
                new Gson().fromJson("{\"auction_id\":\"90412\",\"price\":\"71500\",\"status\":\"2\"}", Object.class));
        SentSocket socket = connect();
        Gson gson = new Gson();
        AcutionBean auction = gson.fromJson("{\"id\":\"90412\",\"car_id\":\"331875\",\"type\":\"1\",\"status\":\"2\","
                + "\"max_price\":\"71500\",\"my_price\":\"0\",\"min_add_price\":\"500\",\"service_type\":\"1\","
                + "\"service_fee\":\"800\",\"hand_price\":\"500\",\"starting_price\":\"68000\"}", AcutionBean.class);
        BidCarDetailBean.ChargeDataBean charge = gson.fromJson("{\"is_charge\":\"0\",\"is_agreement\":\"0\"}", BidCarDetailBean.ChargeDataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidDialogActivity.class)
                .putExtra("car_id", "331875").putExtra("auction_id", "90412")
                .putExtra("auction", auction).putExtra("charge_data", charge);
        ActivityController<BidDialogActivity> controller = Robolectric.buildActivity(BidDialogActivity.class, intent).setup();
        BidDialogActivity dialog = controller.get();
        try {
            // the current price and one step more, with the fees on top
            assertEquals("当前价 71,500 (7.15万)", dialog.binding.footerText.getText().toString());
            assertEquals("72,000", dialog.binding.inputEdit.getText().toString());
            dialog.binding.confirmButton.performClick();
            assertEquals("72,500", dialog.binding.inputEdit.getText().toString());
            assertEquals("合计：73,800元(7.38万)\n\n（合计金额包含服务费：800元 交付费: 500元)",
                    dialog.binding.hintText.getText().toString());

            dialog.binding.balanceText.performClick();
            await(dialog::isFinishing);
            JSONObject bid = socket.last("auction_price_do");
            assertEquals("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b", bid.getString("yhc_token"));
            JSONObject data = bid.getJSONObject("data");
            assertEquals(331875L, data.getLong("car_id"));
            assertEquals(90412L, data.getLong("auction_id"));
            assertEquals(72500.0, data.getDouble("price"), 0.001);
            assertEquals("0", data.getString("is_charge"));
            assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
            assertEquals(235, shadowOf(dialog).getResultCode());
            assertEquals("1", shadowOf(dialog).getResultIntent().getStringExtra("is_agreement"));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void liveCarDetailRefreshesItsPriceIsCollectedAndOpensItsBidsAndTheBid() throws Exception {
        // the bidding manual was read today
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putLong("currentTimeMillis", System.currentTimeMillis()).commit();
        server.answer("/Foreign1/AuctionAPI/collection_auction", 200, "收藏成功", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingCarDetailActivity.class)
                .putExtra("auction_id", "90412").putExtra("car_id", "331875");
        ActivityController<BiddingCarDetailActivity> controller = Robolectric.buildActivity(BiddingCarDetailActivity.class, intent).setup();
        BiddingCarDetailActivity detail = controller.get();
        try {
            TextView price = detail.findViewById(R.id.priceText);
            TextView bid = detail.findViewById(R.id.bidButton);
            TextView follow = detail.findViewById(R.id.followButton);
            await(() -> "立即出价".equals(bid.getText().toString()));
            assertEquals("/Foreign1/AuctionAPI/auction_car_detail?auction_id=90412&uid=28615",
                    received("/Foreign1/AuctionAPI/auction_car_detail").getPath());
            assertEquals("当前价", ((TextView) detail.findViewById(R.id.priceLabel)).getText().toString());
            assertEquals("7.15", price.getText().toString());
            assertEquals("5.60万公里", ((TextView) detail.findViewById(R.id.mileageText)).getText().toString());
            assertEquals("关注", follow.getText().toString());

            // a refresh brings the live price
            detail.findViewById(R.id.refreshButton).performClick();
            await(() -> "7.30".equals(price.getText().toString()));
            assertEquals("/Foreign1/AuctionAPI/get_time_auction?uid=28615&auction_id=90412&type=1",
                    received("/Foreign1/AuctionAPI/get_time_auction").getPath());
            assertEquals("7.30", price.getText().toString());

            // collecting the auction
            follow.performClick();
            await(() -> "已关注".equals(follow.getText().toString()));
            String collect = received("/Foreign1/AuctionAPI/collection_auction").getBody().clone().readUtf8();
            assertTrue(collect, collect.contains("status=1") && collect.contains("auction_id=90412") && collect.contains("uid=28615"));
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

            // its bids, and a bid at the live price
            detail.findViewById(R.id.detailButton).performClick();
            Intent bids = shadowOf(detail).getNextStartedActivity();
            assertEquals(BiddingDetailActivity.class.getName(), bids.getComponent().getClassName());
            assertEquals("90412", bids.getStringExtra("auction_id"));
            assertEquals("1", bids.getStringExtra("auction_type"));
            bid.performClick();
            ShadowActivity.IntentForResult bidding = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(BidDialogActivity.class.getName(), bidding.intent.getComponent().getClassName());
            assertEquals(235, bidding.requestCode);
            assertEquals("331875", bidding.intent.getStringExtra("car_id"));
            assertEquals("73000", ((AcutionBean) bidding.intent.getParcelableExtra("auction")).getMax_price());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void auctionHallCountsEachTabAndItsBiddingHallListsOverTheSocket() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        try {
            // the main screen opens the bidding socket
            await(() -> YouCheKuApplication.getInstance().getSocketConnectEvent() != null);
            main.binding.tabLayout.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.carSourceFragment.viewPager.setCurrentItem(2);
            BiddingFragment hall = main.carSourceFragment.biddingFragment;
            await(() -> hall.bidCount != null);
            assertEquals("/Foreign1/AuctionAPI/get_auction_car_sum?uid=28615",
                    received("/Foreign1/AuctionAPI/get_auction_car_sum").getPath());
            assertEquals("共12辆车", hall.binding.firstTabText.getText().toString());
            assertEquals("共36辆车", hall.binding.secondTabText.getText().toString());
            assertEquals("共5辆车", hall.binding.thirdTabText.getText().toString());

            hall.binding.viewPager.setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            NormalBiddingFragment list = null;
            for (Fragment fragment : hall.getChildFragmentManager().getFragments()) {
                if (fragment instanceof NormalBiddingFragment) list = (NormalBiddingFragment) fragment;
            }
            NormalBiddingFragment hallList = list;
            await(() -> hallList.adapter != null && hallList.adapter.bidCars != null);
            assertEquals(2, hallList.adapter.getItemCount());
            NormalBiddingAdapter.ViewHolder car = (NormalBiddingAdapter.ViewHolder) hallList.adapter.onCreateViewHolder(hallList.recyclerView, 1);
            hallList.adapter.onBindViewHolder(car, 0);
            assertEquals("大众 朗逸 2019款 1.5L 自动舒适版", car.typeNameText.getText().toString());
            car.itemView.performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(BiddingCarDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("90412", opened.getStringExtra("auction_id"));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void bundleAuctionShowsItsCarsOpensOneAndTakesABidForAll() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putLong("currentTimeMillis", System.currentTimeMillis()).commit();
        connect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackingBiddingDetailActivity.class).putExtra("baling_id", "7710");
        ActivityController<PackingBiddingDetailActivity> controller = Robolectric.buildActivity(PackingBiddingDetailActivity.class, intent).setup();
        PackingBiddingDetailActivity bundle = controller.get();
        try {
            TextView count = bundle.findViewById(R.id.tv_car_packing_detail_car_count);
            await(() -> "2台".equals(count.getText().toString()));
            assertEquals("/Foreign1/AuctionAPI/baling_details?baling_id=7710&uid=28615",
                    received("/Foreign1/AuctionAPI/baling_details").getPath());
            assertEquals("1000元", ((TextView) bundle.findViewById(R.id.tv_car_packing_detail_min_price)).getText().toString());
            assertEquals("10000元", ((TextView) bundle.findViewById(R.id.tv_car_packing_detail_deposit)).getText().toString());
            TextView bid = bundle.findViewById(R.id.btn_bidding);
            assertEquals("立即出价", bid.getText().toString());

            RecyclerView cars = bundle.findViewById(R.id.rv_car_list);
            PackingBidCarListAdapter adapter = (PackingBidCarListAdapter) cars.getAdapter();
            assertEquals(2, adapter.getItemCount());
            PackingBidCarListAdapter.ViewHolder car = adapter.onCreateViewHolder(cars, 0);
            adapter.onBindViewHolder(car, 0);
            assertEquals("别克 英朗 2019款 18T 自动精英型", car.binding.text2.getText().toString());
            assertEquals("车辆所在地：深圳", car.binding.text3.getText().toString());
            car.itemView.performClick();
            Intent opened = shadowOf(bundle).getNextStartedActivity();
            assertEquals(PackingBidCarDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("331920", opened.getStringExtra("car_id"));
            assertEquals("7710", opened.getStringExtra("auction_id"));

            bid.performClick();
            Intent bidding = shadowOf(bundle).getNextStartedActivity();
            assertEquals(BidDialogActivity.class.getName(), bidding.getComponent().getClassName());
            assertTrue(bidding.getBooleanExtra("isPacking", false));
            assertEquals("7710", bidding.getStringExtra("auction_id"));
            assertEquals("150000", ((AcutionBean) bidding.getParcelableExtra("auction")).getMax_price());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void specialSessionListsItsCarsOverTheSocketAndOpensOneAndItsPoster() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialBiddingActivity.class).putExtra("special_id", "318");
        ActivityController<SpecialBiddingActivity> controller = Robolectric.buildActivity(SpecialBiddingActivity.class, intent).setup();
        SpecialBiddingActivity session = controller.get();
        try {
            await(() -> session.bidAdapter != null && session.shareUrl != null);
            assertEquals("/Foreign1/AuctionAPI/share_special_auction?uid=28615&special_id=318",
                    received("/Foreign1/AuctionAPI/share_special_auction").getPath());
            assertEquals("周一精品专场", session.carTitle.getText().toString());
            assertEquals("共2辆", session.carCount.getText().toString());
            assertEquals(2, session.bidAdapter.getItemCount());
            NormalBiddingAdapter.ViewHolder car = (NormalBiddingAdapter.ViewHolder) session.bidAdapter.onCreateViewHolder(session.list, 1);
            session.bidAdapter.onBindViewHolder(car, 0);
            assertEquals("大众 帕萨特 2019款 330TSI 精英版", car.typeNameText.getText().toString());
            assertEquals("起拍价：12.00万", car.priceText.getText().toString());

            car.itemView.performClick();
            Intent opened = shadowOf(session).getNextStartedActivity();
            assertEquals(BiddingCarDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("90501", opened.getStringExtra("auction_id"));

            // share: the poster of the session
            session.rightImage.performClick();
            PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            share.getContentView().findViewById(R.id.pop_layout_bottom).performClick();
            Intent poster = shadowOf(session).getNextStartedActivity();
            assertEquals(ShareImageActivity.class.getName(), poster.getComponent().getClassName());
            assertEquals("318", poster.getStringExtra("special_id"));
            assertEquals("special", poster.getStringExtra("type"));
        } finally {
            // screens stay subscribed to the app's event bus until they are destroyed
            controller.destroy();
        }
    }

    @Test
    public void aBidStopsAtTheNextStepAndAFiveFoldBidIsAskedForFirst() throws Exception {
        server.answer("/Foreign1/AuctionAPI/get_time_auction", 200, "获取成功",
                new Gson().fromJson("{\"auction_id\":\"90412\",\"price\":\"71500\",\"status\":\"2\"}", Object.class));
        SentSocket socket = connect();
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
            dialog.binding.balanceText.performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            assertNotNull(findText(ask.getWindow().getDecorView(), "车辆当前价71,500元,确认出价360000元吗"));
            findText(ask.getWindow().getDecorView(), "取消").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(socket.sent.stream().noneMatch(text -> text.contains("auction_price_do")));
            assertTrue(!dialog.isFinishing());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void anAuctionNotYetStartedTakesNoBidAndShowsNoBids() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putLong("currentTimeMillis", System.currentTimeMillis()).commit();
        String detail = new String(java.nio.file.Files.readAllBytes(
                new java.io.File(server.dataDir, "Foreign1/AuctionAPI/auction_car_detail.json").toPath()), "UTF-8");
        server.overrides.put("/Foreign1/AuctionAPI/auction_car_detail", new MockResponse()
                .setBody(detail.replace("\"status\":\"2\",\"status_desc\":\"竞价中\"", "\"status\":\"1\",\"status_desc\":\"即将开始\"")
                        .replace("\"show_time_desc\":3600", "\"show_time_desc\":90000")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingCarDetailActivity.class).putExtra("auction_id", "90412");
        ActivityController<BiddingCarDetailActivity> controller = Robolectric.buildActivity(BiddingCarDetailActivity.class, intent).setup();
        BiddingCarDetailActivity car = controller.get();
        try {
            TextView bid = car.findViewById(R.id.bidButton);
            await(() -> "即将开始".equals(bid.getText().toString()));
            assertEquals("起拍价", ((TextView) car.findViewById(R.id.priceLabel)).getText().toString());
            assertEquals("6.80", ((TextView) car.findViewById(R.id.priceText)).getText().toString());
            bid.performClick();
            assertEquals("竞拍未开始", ShadowToast.getTextOfLatestToast());
            car.findViewById(R.id.detailButton).performClick();
            assertEquals("竞标出价阶段无法查看明细", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(car).getNextStartedActivity());
        } finally {
            controller.destroy();
        }
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

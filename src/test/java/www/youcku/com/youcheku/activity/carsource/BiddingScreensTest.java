package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.WebSocket;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.NormalBiddingAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.AcutionBean;
import www.youcku.com.youcheku.bean.BidCarDetailBean;
import www.youcku.com.youcheku.service.SocketService;

/**
 * Auctions (area 3.7) against the stand-in, lists and bids over its bidding socket: a special
 * session's cars, a bid.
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

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

/*
 * Runs the real SocketService under Robolectric against a StubServer, listening on the default
 * EventBus as a screen would. The test binds and starts the service, waits for the socket and the
 * connect signal, and sends an auction list request over that socket itself. It then checks the
 * list that the service posts back.
 */
package www.youcku.com.youcheku.service;

import static org.junit.Assert.assertEquals;
import static unnamed.HttpClientTest.await;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.WebSocket;
import stubserver.StubServer;
import www.youcku.com.youcheku.bean.NormalBidBean;
import www.youcku.com.youcheku.bean.SocketConnectBean;

/** The bidding socket against the stand-in: SocketService connects and hands its messages on. */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest {
    StubServer server;
    SocketService.SocketBinder binder;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stop() throws Exception {
        // The binder is still null if the test failed before binding.
        if (binder != null) {
            binder.stop();
        }
        server.shutdown();
    }

    @Test
    public void theServiceConnectsAndAnAuctionListReachesTheBiddingHandler() {
        AuctionScreen screen = new AuctionScreen();
        // The subscriber is registered before the service starts, so no event posted while
        // connecting is missed.
        EventBus.getDefault().register(screen);
        try {
            SocketService service = Robolectric.setupService(SocketService.class);
            binder = (SocketService.SocketBinder) service.onBind(new Intent());
            binder.start();
            await(() -> screen.socket != null && screen.connected);

            // what the auction list screen sends once the socket is open
            screen.socket.send("{\"auction\":\"auction_list\",\"yhc_token\":\"5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b\",\"data\":{\"uid\":\"28615\",\"page\":1}}");
            await(() -> screen.list != null);
        } finally {
            EventBus.getDefault().unregister(screen);
            // EventBus.getDefault() is one instance per process, so a sticky list left here would
            // be delivered to a later test's subscriber.
            EventBus.getDefault().removeAllStickyEvents();
        }
        assertEquals(200, screen.list.getStatus());
        assertEquals(2, screen.list.getData().size());
        assertEquals("大众 朗逸 2019款 1.5L 自动舒适版", screen.list.getData().get(0).getType_name());
    }

    /** Subscribes as the auction list screen does: the open socket, the connect signal, the list. */
    public static class AuctionScreen {
        /**
         * Subscribers run on the posting thread in EventBus's default mode, and that may not be
         * the test thread. These fields are volatile so the polling in await sees the writes.
         */
        volatile WebSocket socket;
        volatile boolean connected;
        volatile NormalBidBean list;

        @Subscribe
        public void onSocket(WebSocket webSocket) {
            socket = webSocket;
        }

        @Subscribe
        public void onConnected(SocketConnectBean.NorBidBean bean) {
            // Any connect bean counts; its content is not read.
            connected = true;
        }

        /**
         * Because the subscription is sticky, a list posted before registration is still
         * delivered.
         */
        @Subscribe(sticky = true)
        public void onList(NormalBidBean bean) {
            list = bean;
        }
    }
}

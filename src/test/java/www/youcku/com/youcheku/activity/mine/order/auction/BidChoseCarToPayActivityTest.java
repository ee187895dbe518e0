/*
 * Opens the batch-payment screen for auction orders while the server answers the order list with
 * code 125, and checks that the car picker fragment shows its empty layout and never builds an
 * adapter. Before each test a StubServer is started and the user id is set. After each test the
 * screen is driven through pause, stop and destroy, the user id and the static loading dialog are
 * cleared, and the server is shut down, in that order.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.order.ChoseCarFragment;

/**
 * Picking the cars of auction orders to pay (the cars picked and paid: BidOrderScreensTest):
 * no orders waiting for payment show the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class BidChoseCarToPayActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        // the screen closed, so that its list's subscriber does not outlive the test
        if (screen != null) screen.pause().stop().destroy();
        YouCheKuApplication.getInstance().setUid(null);
        // loadingDialog is static, so it is reset here rather than left pointing at this test's
        // screen.
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    private org.robolectric.android.controller.ActivityController<BidChoseCarToPayActivity> screen;

    private ChoseCarFragment open() throws InterruptedException {
        screen = Robolectric.buildActivity(BidChoseCarToPayActivity.class).setup();
        BidChoseCarToPayActivity activity = screen.get();
        ChoseCarFragment picker = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoseCarFragment) picker = (ChoseCarFragment) fragment;
        }
        // Polls up to 2000 times at 10 ms each (about 20 seconds), idling the main looper so
        // posted results reach the fragment, until it has an adapter or shows its empty layout.
        // The picker must have been found by the loop above.
        for (int i = 0; i < 2000 && picker.adapter == null && picker.emptyLayout.getVisibility() != android.view.View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picker;
    }

    @Test
    public void noAuctionOrdersShowTheEmptyView() throws Exception {
        // Code 125 with this message is the reply the assertions below expect the fragment to
        // treat as no orders.
        server.answer("/Foreign1/AuctionAPI/auction_batch_business_order_list", 125, "暂无数据", null);
        ChoseCarFragment picker = open();
        assertEquals(android.view.View.VISIBLE, picker.emptyLayout.getVisibility());
        assertNull(picker.adapter);
    }
}

package www.youcku.com.youcheku.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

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
 * Picking the cars of used-car orders to pay in one go (job 3.8 #7): the first dealer type's
 * orders waiting for payment listed with their cars; then a refused list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoseCarToPayActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    private static ChoseCarFragment openFirstTab() throws InterruptedException {
        ChoseCarToPayActivity activity = Robolectric.buildActivity(ChoseCarToPayActivity.class).setup().get();
        ChoseCarFragment first = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoseCarFragment && ((ChoseCarFragment) fragment).orderType == 1) first = (ChoseCarFragment) fragment;
        }
        for (int i = 0; i < 2000 && first.adapter == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return first;
    }

    @Test
    public void ordersWaitingForPaymentAreListedWithTheirCars() throws Exception {
        ChoseCarFragment first = openFirstTab();
        assertEquals("/Foreign1/personalAPI/batch_business_order_list?uid=28615&type=1&from=1&page=1",
                received("/Foreign1/personalAPI/batch_business_order_list").getPath());
        assertEquals(View.VISIBLE, first.recyclerView.getVisibility());
        assertEquals(1, first.orderLists.size());
        assertEquals(2, first.orderLists.get(0).getCar_info().size());
        assertEquals("73512", first.orderLists.get(0).getCar_info().get(0).getCar_id());
    }

    @Test
    public void refusedListIsToldAndShowsNoOrders() throws Exception {
        server.answer("/Foreign1/personalAPI/batch_business_order_list", 400, "参数错误", null);
        ChoseCarFragment first = openFirstTab();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(first.adapter);
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

package www.youcku.com.youcheku.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.fragment.mine.order.PayFailCarActivity;
import www.youcku.com.youcheku.fragment.mine.order.ChoseCarFragment;

/**
 * Paying the cars of used-car orders in one go from the order list's 批量付款: an
 * order chosen whole and paid car by car with the sign password, the refused cars listed, and
 * paid again to the new amounts; then a refused list.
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
        User.closeAll();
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
    @SuppressWarnings("unchecked")
    public void anOrderIsPaidCarByCarAndTheRefusedCarsListed() throws Exception {
        server.answer("/Foreign1/PersonalAPI/allocation_of_vehicles_cars", 400, "余额不足", null);
        OrderScreensTest.myOrders();
        User.tap("批量付款");
        User.open(ChoseCarToPayActivity.class);
        assertTrue(received("/Foreign1/personalAPI/batch_business_order_list").getPath().contains("type=1&from=1&page=1"));
        // the order is chosen whole, each car for what it still owes
        View order = OrderScreensTest.rowOf(User.waitFor("2024-12-13 15:20:41"));
        View page = (View) ((View) order.getParent()).getParent();
        User.tap(order.findViewById(R.id.car_img));
        User.find(page, "已选（2）");
        User.tap(User.find(page, "下一步"));
        User.type(R.id.view_code_input, "135790");
        User.tap("下一步");   // the password popup's
        String sent = received("/Foreign1/PersonalAPI/allocation_of_vehicles_cars").getBody().clone().readUtf8();
        assertTrue(sent, sent.contains("order_cars_id=91204") && sent.contains("sign_password="));
        // a refused car does not stop the next one
        received("/Foreign1/PersonalAPI/allocation_of_vehicles_cars");

        User.tap(User.waitFor("查看失败车辆"));
        PayFailCarActivity failed = User.open(PayFailCarActivity.class);
        List<OrderBean.OrderDataBean> failures = (List<OrderBean.OrderDataBean>) failed.getIntent().getSerializableExtra("finalOrderList");
        assertEquals(2, failures.size());
        User.waitFor("余额不足");

        // paid again and taken: each car paid what it owed, the reloaded list reads the new amounts
        server.overrides.remove("/Foreign1/PersonalAPI/allocation_of_vehicles_cars");
        User.back();
        User.waitForReplies();   // the list reloaded after the run
        order = OrderScreensTest.rowOf(User.waitFor("2024-12-13 15:20:41"));
        User.tap(order.findViewById(R.id.car_img));
        User.waitFor("已选（2）");
        User.tap(User.find((View) ((View) order.getParent()).getParent(), "下一步"));
        User.type(R.id.view_code_input, "135790");
        User.tap("下一步");
        User.tap(User.waitFor("完成"));
        User.find(OrderScreensTest.rowOf(User.waitFor("¥139100.00")), "¥0.00");
    }

    @Test
    public void refusedListIsToldAndShowsNoOrders() throws Exception {
        server.answer("/Foreign1/personalAPI/batch_business_order_list", 400, "参数错误", null);
        ChoseCarFragment first = openFirstTab();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(first.adapter);
    }

    private RecordedRequest received(String path) throws InterruptedException {
        // the looper runs meanwhile: a request may follow a reply delivered on the main thread
        for (int i = 0; i < 2000; i++) {
            RecordedRequest request = server.server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(path)) return request;
            if (request == null) shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }

}

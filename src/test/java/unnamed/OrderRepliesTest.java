/*
 * Drives two order presenters against the server and records their callbacks, through anonymous
 * views, in the test's code and result fields. code is set back to null before every call after
 * the first, since the local await polls until it is set again and pumps the main looper between
 * tries. The list test walks a normal page, a 125 refusal and a confirmation. The detail test
 * walks a normal detail, a 406 and a 400.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * How the order screens' presenters read the replies the order lists and details rest on:
 * an empty order list carries the count of cars waiting for payment, a gone order (406) empties the
 * detail page while any other refusal is only told, and a confirmation's status and message are
 * passed on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRepliesTest {
    private static final String HOST = "https://www.ordersvc.example/Foreign1/";

    private StubServer server;
    private Integer code;
    private Object result;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Up to 2000 rounds of a 10 ms sleep and a main-looper idle, so posted callbacks run. It
     * returns silently after about 20 seconds whether or not done became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void orderListPagesAndConfirmations() throws Exception {
        MyOrderPresenter presenter = new MyOrderPresenter();
        presenter.attachView(new MyOrderView() {
            // The list and confirmation callbacks write the same fields, so only the most recent
            // call's reply is kept.
            public void onOrderListResult(int type, Object o) { code = type; result = o; }
            public void onConfirmResult(int c, Object obj) { code = c; result = obj; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
        });
        presenter.getOrderList(HOST + "PersonalAPI/order_list?uid=28615&type=2&from=2&page=1");
        await(() -> code != null);
        assertEquals(200, (int) code);
        assertEquals("50877", ((JSONObject) result).getJSONArray("order_data").getJSONObject(0).getString("order_id"));

        // result is not cleared here, but each callback overwrites it.
        code = null;
        server.answer("/Foreign1/PersonalAPI/order_list", 125, "暂无订单", null);
        presenter.getOrderList(HOST + "PersonalAPI/order_list?uid=28615&type=2&from=2&page=1");
        await(() -> code != null);
        assertEquals(125, (int) code);
        // On 125 the list callback gets the Integer 0, not a JSONObject, so a screen must check
        // the code before casting.
        assertEquals(0, result);

        code = null;
        Map<String, String> params = new HashMap<>();
        params.put("uid", "28615");
        params.put("type", "2");
        params.put("order_id", "50877");
        // confirmOrder takes the form first and the URL second.
        presenter.confirmOrder(params, HOST + "PersonalAPI/confirmation_orders");
        await(() -> code != null);
        assertEquals(200, (int) code);
        assertEquals("订单已拒绝", result);
    }

    @Test
    public void goneOrderEmptiesTheDetailOtherRefusalsAreTold() throws Exception {
        OrderDetailPresenter presenter = new OrderDetailPresenter();
        presenter.attachView(new OrderDetailView() {
            // Only the loaded and error callbacks record anything. The view maps them to code 200
            // and -1 so the same await works for both.
            public void onJsonDetailResult(int c, Object r) { }
            public void onObjectDetailResult(int c, Object r) { }
            public void onStatusMessageResult(int c, Object r) { }
            public void onOrderDetailLoaded(Object response) { code = 200; result = response; }
            public void onOrderDetailError(String error) { code = -1; result = error; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
        });
        Map<String, String> params = new HashMap<>();
        // getOrderDetail finds its URL inside the map under the url key, not as an argument of its
        // own.
        params.put("url", HOST + "PersonalAPI/order_details?uid=28615&order_id=50877&from=2");
        presenter.getOrderDetail(params);
        await(() -> code != null);
        assertEquals(200, (int) code);
        assertTrue(((JSONObject) result).has("order_data"));

        code = null;
        server.answer("/Foreign1/PersonalAPI/order_details", 406, "订单不存在", null);
        presenter.getOrderDetail(params);
        await(() -> code != null);
        // A 406 reaches onOrderDetailError with the status itself as the string "406". The 400
        // below carries the server's message instead.
        assertEquals("406", result);

        code = null;
        server.answer("/Foreign1/PersonalAPI/order_details", 400, "无权查看该订单", null);
        presenter.getOrderDetail(params);
        await(() -> code != null);
        assertEquals("无权查看该订单", result);
    }
}

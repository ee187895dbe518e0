/*
 * Checks how OrderPresenter reports each of its three calls to a recording view: which callback
 * fires, with what code and what payload. The presenter is attached once per test to a Screen
 * whose three callbacks each store their own name, the code and the data. ask clears the code,
 * makes the call and pumps the main looper until a code shows up. Each test first takes the
 * server's normal reply for a path, then uses server.answer or server.fail on that path to reach
 * the refusal and failure branches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.OrderBean;

/**
 * The three calls the order confirmation page (EditOrderActivity) makes through OrderPresenter,
 * against the stand-in server: the member info, the order-rule check and the order itself, each
 * with the replies that stop the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {
    /**
     * Presenter URLs begin here; /Foreign1/ is the prefix the answer and fail paths match.
     */
    private static final String HOST = "https://api.shop.example/Foreign1/";

    private StubServer server;
    /**
     * One presenter and one Screen per test instance, attached in startServer after the server is
     * up.
     */
    private final OrderPresenter presenter = new OrderPresenter();
    private final Screen screen = new Screen();

    /** records what the presenter reports, as EditOrderActivity receives it */
    public static class Screen implements OrderView {
        /**
         * callback names which of the three methods ran last. A test can then tell a rule-check
         * reply from an order reply even when their codes match.
         */
        String callback;
        Integer code;
        Object result;

        @Override
        public void showOrderStatus(int code, Object data) {
            callback = "showOrderStatus";
            result = data;
            this.code = code;
        }

        @Override
        public void showOrderData(int code, Object data) {
            callback = "showOrderData";
            result = data;
            this.code = code;
        }

        @Override
        public void showOrderList(int code, Object data) {
            callback = "showOrderList";
            result = data;
            this.code = code;
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        presenter.attachView(screen);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Up to 2000 times, sleeps 10 ms and runs the main looper's queued work, about 20 seconds in
     * all, so callbacks posted to the main thread get to run. When time runs out it returns
     * quietly, and the assertions that follow fail.
     */
    private void awaitReply() throws InterruptedException {
        for (int i = 0; i < 2000 && screen.code == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Code is cleared first because it is the only field awaitReply watches; a code left from the
     * last call would otherwise end the wait at once. callback and result are not cleared, but
     * every callback sets all three together.
     */
    private void ask(Runnable call) throws InterruptedException {
        screen.code = null;
        call.run();
        awaitReply();
    }

    @Test
    public void memberInfoGivesTheJsonOrTheRefusalOrAParseError() throws Exception {
        String url = HOST + "PersonalAPI/get_member_info?uid=28615";
        ask(() -> presenter.requestOrderStatus(url));
        assertEquals("showOrderStatus", screen.callback);
        assertEquals(200, (int) screen.code);
        assertEquals("3", ((JSONObject) screen.result).getJSONObject("data").getJSONObject("user_info").getString("deposit_free_num"));

        server.answer("/Foreign1/PersonalAPI/get_member_info", 125, "暂无数据", null);
        ask(() -> presenter.requestOrderStatus(url));
        assertEquals(125, (int) screen.code);
        assertEquals("暂无数据", screen.result);

        // A 125 with no message becomes a 404 with the parse-error text. The 125 above, which had
        // a message, passes through as it is.
        server.answer("/Foreign1/PersonalAPI/get_member_info", 125, null, null);
        ask(() -> presenter.requestOrderStatus(url));
        assertEquals(404, (int) screen.code);
        assertEquals("数据解析错误", screen.result);

        // A failed connection also gives 404, so only the message tells a parse error from an
        // unreachable server.
        server.fail("/Foreign1/PersonalAPI/get_member_info");
        ask(() -> presenter.requestOrderStatus(url));
        assertEquals(404, (int) screen.code);
        assertEquals("无法连接服务器", screen.result);
    }

    @Test
    public void orderRuleCheckPassesOnlyWithStatus200() throws Exception {
        String url = HOST + "ActivityControlAPI/activity_car_order_rule";
        // Car ids go as one comma-joined string, and the empty fourth argument is passed as given.
        ask(() -> presenter.loadOrderList(url, "28615", "73512,73513", "", "440300"));
        assertEquals("showOrderList", screen.callback);
        assertEquals(200, (int) screen.code);

        server.answer("/Foreign1/ActivityControlAPI/activity_car_order_rule", 125, "车辆已被他人下单", null);
        ask(() -> presenter.loadOrderList(url, "28615", "73512", "", "440300"));
        assertEquals(125, (int) screen.code);
        assertEquals("车辆已被他人下单", screen.result);
    }

    @Test
    public void aFailedRuleCheckReachesTheRuleCallback() throws Exception {
        // Unlike the member-info call, a failed rule check reports -1 rather than 404, and it
        // still arrives through showOrderList.
        server.fail("/Foreign1/ActivityControlAPI/activity_car_order_rule");
        ask(() -> presenter.loadOrderList(HOST + "ActivityControlAPI/activity_car_order_rule", "28615", "73512", "", "440300"));
        assertEquals("showOrderList", screen.callback);
        assertEquals(-1, (int) screen.code);
        assertEquals("无法访问服务器", screen.result);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void placedOrderCarriesItsIdAndAFailedConnectionGivesMinusOne() throws Exception {
        String url = HOST + "OrderAPI/confirmation_order";
        Map<String, String> form = new HashMap<>();
        form.put("uid", "28615");
        form.put("car_ids", "73512,73513");
        ask(() -> presenter.loadOrderData(url, form));
        assertEquals("showOrderData", screen.callback);
        assertEquals(200, (int) screen.code);
        // On success, result is a BaseBean wrapping OrderDataBean, so the id is read through
        // getData.
        String id = ((BaseBean<OrderBean.OrderDataBean>) screen.result).getData().getOrder_id();
        assertTrue(id, id.matches("\\d+"));   // the new order's own id

        server.fail("/Foreign1/OrderAPI/confirmation_order");
        ask(() -> presenter.loadOrderData(url, form));
        assertEquals(-1, (int) screen.code);
        // A failed order also reports -1, but it wraps the message in a BaseBean instead of
        // passing a bare string.
        assertEquals("无法访问服务器", ((BaseBean<?>) screen.result).getMsg());
    }
}

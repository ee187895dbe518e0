/*
 * Runs each pre-sale presenter through its calls and checks the typed beans that reach a shared
 * recording Screen, along with what was posted. Every Screen callback stores its payload in
 * result; the follow callback also stores followed, and the nested orderDetail view also stores
 * code. reply waits for result, returns it typed and clears it. sentForm reads the next recorded
 * request's form body, so tests drop earlier requests with takeRequest to reach the one they
 * check. The last test shuts the server down to reach the failure branches and restarts it before
 * teardown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.HttpClientTest.await;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarTypeColorBean;
import www.youcku.com.youcheku.bean.City;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeDetaiBean;
import www.youcku.com.youcheku.bean.PreSaleOrderBean;
import www.youcku.com.youcheku.bean.PreSaleOrderDetailBean;

/**
 * Pre-sale as the pre-sale screens' presenters do each job against the stand-in server:
 * browse and search types, a type's detail and follow, an order's colours, cities and submission,
 * the order list and an order's detail and payment; then the refusals and failures they report.
 * (The screens themselves come into the build with the main screen they open.)
 */
@RunWith(RobolectricTestRunner.class)
public class PreSaleJobsTest {
    /**
     * Every call builds its URL on this base, so server.answer paths carry the
     * /Foreign1/PreSaleOrderAPI/ prefix.
     */
    private static final String API = "https://www.carmarket.example/Foreign1/PreSaleOrderAPI/";

    private StubServer server;
    private final Screen screen = new Screen();

    /** Records the last thing a pre-sale presenter reported, as the pre-sale screens get it. */
    static class Screen implements PreSaleCarTypeView, PreSaleCarTypeSearchView, PreSaleCarTypeDetailView, CityView,
            EditPreSaleOrderView, PreSaleOrderView {
        /**
         * result is the slot reply waits on. code and followed are set only by the callbacks that
         * carry them and are never cleared, so they hold the last value reported.
         */
        Object result;
        Integer code;
        Boolean followed;

        /**
         * Every callback calls this, so whichever report comes last is what reply returns.
         */
        void got(Object result) {
            this.result = result;
        }

        @Override public void onCarTypeListResult(BaseBean<List<PreSaleCarTypeBean>> bean) { got(bean); }
        @Override public void showBrands(BaseBean<List<String>> bean) { got(bean); }
        @Override public void showPreSaleCarTypes(BaseBean<List<PreSaleCarTypeBean>> bean) { got(bean); }
        @Override public void onPreSaleDetailResult(BaseBean<PreSaleCarTypeDetaiBean> detail) { got(detail); }
        /**
         * The boolean arrives together with the result and says which way the follow call went;
         * tests read it after reply returns.
         */
        @Override public void onOperateResult(boolean followed, BaseBean result) { this.followed = followed; got(result); }
        @Override public void showCityList(City city) { got(city); }
        @Override public void showCarTypeColors(CarTypeColorBean colors) { got(colors); }
        @Override public void onOrderSubmitted(BaseBean<String> postData) { got(postData); }
        @Override public void onOrderListLoaded(BaseBean<List<PreSaleOrderBean>> data) { got(data); }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        /** The order detail screen's side of the same record. */
        final OrderDetailView orderDetail = new OrderDetailView() {
            // These callbacks write the enclosing Screen's result and code fields through
            // Screen.this, so reply and the code checks work the same for the order-detail
            // presenter.
            @Override public void onPreSaleDetailResult(BaseBean<PreSaleOrderDetailBean> result) { got(result); }
            @Override public void onJsonDetailResult(int code, Object result) { Screen.this.code = code; got(result); }
            @Override public void onObjectDetailResult(int code, Object result) { Screen.this.code = code; got(result); }
            @Override public void onStatusMessageResult(int code, Object result) { Screen.this.code = code; got(result); }
            @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        };
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * A trailing key with no value is dropped, and a repeated key keeps its last value.
     */
    private static HashMap<String, String> form(String... pairs) {
        HashMap<String, String> form = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) form.put(pairs[i], pairs[i + 1]);
        return form;
    }

    /**
     * Waits until result is non-null, then clears it so the next reply needs a fresh callback. The
     * cast is unchecked, so a wrong type fails at the caller's assignment.
     */
    private <T> T reply() {
        await(() -> screen.result != null);
        @SuppressWarnings("unchecked") T result = (T) screen.result;
        screen.result = null;
        return result;
    }

    /**
     * Blocks with no time limit until the next recorded request is available, so it must not be
     * called more often than requests were made. Each pair splits on its first '=', both halves
     * are URL-decoded, and a pair with no '=' maps to an empty value.
     */
    private Map<String, String> sentForm() throws InterruptedException {
        RecordedRequest request = server.server.takeRequest();
        Map<String, String> sent = new HashMap<>();
        // Reads a copy of the body so the recorded request keeps its own.
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            sent.put(java.net.URLDecoder.decode(kv[0]), java.net.URLDecoder.decode(kv.length > 1 ? kv[1] : ""));
        }
        return sent;
    }

    @Test
    public void browseAndSearchPreSaleTypes() throws Exception {
        PreSaleCarTypePresenter types = new PreSaleCarTypePresenter();
        types.attachView(screen);
        types.loadCarTypeList(API + "car_config_list", form("uid", "1001", "city_id", "all", "page", "1"));
        BaseBean<List<PreSaleCarTypeBean>> list = reply();
        assertEquals(200, list.getStatus());
        assertEquals("丰田 凯美瑞 2024款 2.0E 精英版", list.getData().get(0).getType_name());

        PreSaleCarTypeSearchPresenter search = new PreSaleCarTypeSearchPresenter();
        search.attachView(screen);
        search.loadBrands(API + "hot_car_config?uid=1001");
        BaseBean<List<String>> hot = reply();
        assertEquals("凯美瑞", hot.getData().get(0));
        search.loadPreSaleCarTypes(API + "car_config_list", form("uid", "1001", "condition", "凯美瑞", "page", "1"));
        BaseBean<List<PreSaleCarTypeBean>> found = reply();
        assertEquals(1, found.getData().size());
        assertEquals("丰田 凯美瑞 2024款 2.0E 精英版", found.getData().get(0).getType_name());
        // Three requests were made in order: the type list, the hot brands and the search. The
        // first two are taken and dropped so that sentForm reads the search's form.
        server.server.takeRequest();
        server.server.takeRequest();
        assertEquals("凯美瑞", sentForm().get("condition"));
    }

    @Test
    public void typeDetailThenFollowAndUnfollow() {
        PreSaleCarTypeDetailPresenter presenter = new PreSaleCarTypeDetailPresenter();
        presenter.attachView(screen);
        // The detail's focus_status is 0 before the follow call.
        presenter.loadPreSaleDetail(API + "car_config_info", form("uid", "1001", "id", "501"));
        BaseBean<PreSaleCarTypeDetaiBean> detail = reply();
        assertEquals("5000", detail.getData().getCar_config().getAdvance_amount());
        assertEquals(0, detail.getData().getFocus_status());

        // The reported flag shows which way each call went: true after focus_config and false
        // after cancel_focus_config.
        presenter.loadCarList(API + "focus_config", form("uid", "1001", "info_id", "3301"));
        reply();
        assertTrue(screen.followed);
        presenter.loadSaleStatus(API + "cancel_focus_config", form("uid", "1001", "info_id", "3301"));
        reply();
        assertFalse(screen.followed);
    }

    @Test
    public void orderTakesAColourACityAndIsSubmitted() throws Exception {
        // CityPresenter serves both the colour list and the province-city list. The city bean
        // nests cities under each province, so getCity().get(1) is the second city of the first
        // province.
        CityPresenter choices = new CityPresenter();
        choices.attachView(screen);
        choices.loadCarTypeColors(API + "config_color", form("uid", "1001", "info_id", "3301"));
        CarTypeColorBean colors = reply();
        assertEquals("珍珠白", colors.getData().get(0));
        choices.loadCityList(API + "config_province_city", form("uid", "1001", "info_id", "3301"));
        City cities = reply();
        assertEquals("深圳市", cities.getData().get(0).getCity().get(1).getName());

        // The order is submitted through LoginDataPresenter.requestData, which reports a
        // BaseBean<String>.
        LoginDataPresenter order = new LoginDataPresenter();
        order.attachView(screen);
        order.requestData(API + "confirm_pre_sale_order", form("uid", "1001", "config_id", "20411", "num", "2",
                "pay_amount", "10000", "color_outside", "珍珠白", "city_id", "440300"));
        BaseBean<String> submitted = reply();
        assertEquals(509, submitted.getStatus());   // placed without the member's signing password: refused
        // The colours, the cities and the order made three requests. The first two are dropped so
        // that sentForm reads the order's form.
        server.server.takeRequest();
        server.server.takeRequest();
        Map<String, String> sent = sentForm();
        assertEquals("2", sent.get("num"));
        assertEquals("440300", sent.get("city_id"));
    }

    @Test
    public void orderListThenAnOrdersDetailAndItsPayment() {
        PreSaleOrderPresenter list = new PreSaleOrderPresenter();
        list.attachView(screen);
        // status 0 and page 1 go as form fields; the list arrives as a BaseBean holding typed
        // order beans.
        list.loadOrderList(API + "order_list", form("uid", "1001", "status", "0", "page", "1"));
        BaseBean<List<PreSaleOrderBean>> orders = reply();
        assertEquals(4, orders.getData().size());
        assertEquals("待付定金", orders.getData().get(0).getStatus_name());

        OrderDetailPresenter detail = new OrderDetailPresenter();
        detail.attachView(screen.orderDetail);
        // requestPreSaleDetail reports through the order-detail view's onPreSaleDetailResult,
        // which sets only result.
        detail.requestPreSaleDetail(API + "order_info", form("uid", "1001", "order_id", "88101"));
        BaseBean<PreSaleOrderDetailBean> order = reply();
        assertEquals("HT20241214000101", order.getData().getPre_sale_order().getContract_no());
        assertEquals("待分配", order.getData().getPre_sale_info().get(0).getAllocation_status_name());

        // requestStatusMessage takes the form first and the URL second. Its callback carries the
        // code and a bare message, so reply returns a String here.
        detail.requestStatusMessage(form("uid", "1001", "id", "88101"), API + "pay_amount");
        assertEquals("请先设置签署密码", reply());   // a deposit paid without the member's signing password is refused
        assertEquals(509, (int) screen.code);
    }

    @Test
    public void refusalsAndFailuresReachTheScreensAsStatusAndMessage() throws Exception {
        // The answer is set before the presenter exists and applies to the path whenever the call
        // comes.
        server.answer("/Foreign1/PreSaleOrderAPI/order_list", 125, "暂无订单", null);
        PreSaleOrderPresenter list = new PreSaleOrderPresenter();
        list.attachView(screen);
        list.loadOrderList(API + "order_list", form("uid", "1001"));
        BaseBean<List<PreSaleOrderBean>> none = reply();
        assertEquals(125, none.getStatus());
        assertEquals("暂无订单", none.getMsg());

        server.answer("/Foreign1/PreSaleOrderAPI/refuse_order", 400, "订单已失效", null);
        OrderDetailPresenter detail = new OrderDetailPresenter();
        detail.attachView(screen.orderDetail);
        // requestStatusMessage reports a 400 refusal with its message and code in the same way as
        // the 509 above.
        detail.requestStatusMessage(form("uid", "1001", "id", "88101"), API + "refuse_order");
        assertEquals("订单已失效", reply());
        assertEquals(400, (int) screen.code);

        // no server at all: the order submission and the list come back as 404 with a message
        server.shutdown();
        // With the server down, both presenters turn the failure into a BaseBean with status 404
        // rather than throwing.
        LoginDataPresenter order = new LoginDataPresenter();
        order.attachView(screen);
        order.requestData(API + "confirm_pre_sale_order", form("uid", "1001"));
        BaseBean<String> failed = reply();
        assertEquals(404, failed.getStatus());
        assertEquals("服务器异常", failed.getMsg());
        list.loadOrderList(API + "order_list", form("uid", "1001"));
        BaseBean<List<PreSaleOrderBean>> unreachable = reply();
        assertEquals(404, unreachable.getStatus());
        // Restarted so the @After shutdown has a live server to stop.
        server = StubServer.start(0);
    }
}

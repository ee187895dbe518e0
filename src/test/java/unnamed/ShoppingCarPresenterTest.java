/*
 * Exercises ShoppingCarPresenter end to end: each test has the presenter request a path from a
 * StubServer started fresh for that test, then polls until the recording Screen receives the
 * callback and asserts on what it stored. The Screen is attached to the presenter before every
 * test, so each callback lands in the Screen's fields. Before a repeated call, a test sets the
 * field it waits on back to null, so the wait sees the new reply rather than the previous one.
 * Paths a test does not set up with answer or fail still get a reply, and the first call in each
 * test relies on that.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The rules the cart tab rests on, through ShoppingCarPresenter against the stand-in:
 * cars on sale can be ordered and the others follow them off sale, an empty or failed cart is an
 * empty list, the order rule is checked for the chosen cars before the order screen opens, and the
 * new-car cart keeps its invalid cars apart.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCarPresenterTest {
    /**
     * Only the path of these URLs matters to the tests: answer, fail and received all match on the
     * /Foreign1/... part.
     */
    private static final String HOST = "https://www.carmarket.example/Foreign1/";

    /**
     * Replaced in startServer and shut down in stopServer, so an answer or fail set in one test
     * never reaches the next.
     */
    private StubServer server;
    /**
     * JUnit builds a new instance of the test class for each test method, so every test starts
     * with its own presenter and an empty Screen.
     */
    private final ShoppingCarPresenter presenter = new ShoppingCarPresenter();
    private final Screen screen = new Screen();

    /** records what the presenter reports, as ShoppingCarFragment receives it */
    static class Screen implements ShoppingCarView {
        /**
         * Both lists are set in the same callback, so once a test has waited for cars to be
         * non-null, offLine can be read as well.
         */
        List<CarListBean> cars, offLine;
        HttpResponse.NewCarShoppingCartListData newCars;
        /**
         * Boxed so that null can mean no reply yet, which is what await polls for. Every status
         * callback writes into code and result, so only the latest reply is kept.
         */
        Integer code;
        Object result;

        public void onCartLoaded(List<CarListBean> cars, List<CarListBean> offLineCars) { this.cars = cars; offLine = offLineCars; }
        public void onNewCarCartLoaded(HttpResponse.NewCarShoppingCartListData data) { newCars = data; }
        /**
         * Delete and remove both report as status plus msg in the same fields, so the tests cannot
         * tell which of the two fired.
         */
        public void onDeleteResult(HttpResponse data) { code = data.status; result = data.msg; }
        public void onRemoveResult(HttpResponse.RemoveShoppingCart data) { code = data.status; result = data.msg; }
        public void onSellTypeResult(int status, Object data) { code = status; result = data; }
        public void onUpdateResult(int status, Object data) { code = status; result = data; }
        public void onEditOrderResult(int status, String msg) { code = status; result = msg; }
        public void onSelectionChanged() { }
        /**
         * The Robolectric application gives the presenter a Context without any activity being
         * started.
         */
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Attaching in @Before is what routes every presenter callback to screen.
        presenter.attachView(screen);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 2000 times, sleeping 10 ms each time, so it waits about 20 s in all. Each pass
     * idles the main looper, so callbacks posted to the main thread get to run. On a timeout it
     * returns without failing, and the assertions that follow then fail, for example with a
     * NullPointerException on screen.cars.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void carsOnSaleComeFirstAndAnEmptyOrFailedCartIsEmpty() throws Exception {
        // Of these three cars, 331902 has is_on_sale 0. The expected split is cars = [331875,
        // 331930], so index 1 is 331930, and offLine = [331902].
        server.answer("/Foreign1/ActivityControlAPI/shopping_cart_index", 200, "获取成功", JsonParser.parseString(
                "[{\"car_id\":\"331875\",\"is_on_sale\":1},{\"car_id\":\"331902\",\"is_on_sale\":0},{\"car_id\":\"331930\",\"is_on_sale\":1}]"));
        presenter.loadCartList(HOST + "ActivityControlAPI/shopping_cart_index?uid=28615");
        await(() -> screen.cars != null);
        assertEquals(2, screen.cars.size());
        assertEquals("331930", screen.cars.get(1).getCar_id());
        assertEquals(1, screen.offLine.size());
        assertEquals("331902", screen.offLine.get(0).getCar_id());

        // With status 125 and null data, the presenter still calls back, and both lists are empty
        // rather than null.
        server.answer("/Foreign1/ActivityControlAPI/shopping_cart_index", 125, "购物车为空", null);
        screen.cars = null;
        presenter.loadCartList(HOST + "ActivityControlAPI/shopping_cart_index?uid=28615");
        await(() -> screen.cars != null);
        assertTrue(screen.cars.isEmpty() && screen.offLine.isEmpty());

        // Even when the request fails, the screen gets two empty lists instead of no callback, so
        // the wait below ends.
        server.fail("/Foreign1/ActivityControlAPI/shopping_cart_index");
        screen.cars = null;
        presenter.loadCartList(HOST + "ActivityControlAPI/shopping_cart_index?uid=28615");
        await(() -> screen.cars != null);
        assertTrue(screen.cars.isEmpty() && screen.offLine.isEmpty());
    }

    @Test
    public void orderRuleIsCheckedForTheChosenCarsAndItsRefusalIsPassedOn() throws Exception {
        // The fourth argument is empty, and the body check below expects no province field at all
        // in the posted form.
        presenter.checkOrderRule(HOST + "ActivityControlAPI/activity_car_order_rule", "28615", "331875,331902", "", "197");
        await(() -> screen.code != null);
        assertEquals(200, (int) screen.code);
        // The body is read from a clone, so the recorded buffer itself is not consumed. URLDecoder
        // undoes form encoding, so "331875%2C331902" compares as "331875,331902".
        String body = URLDecoder.decode(received("/Foreign1/ActivityControlAPI/activity_car_order_rule").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("ids=331875,331902") && body.contains("city_id=197") && body.contains("uid=28615"));
        assertFalse(body, body.contains("province"));

        // A refusal keeps its status and server message: 400 arrives as code and the msg as
        // result.
        server.answer("/Foreign1/ActivityControlAPI/activity_car_order_rule", 400, "该车辆已被锁定，暂不可下单", null);
        screen.code = null;
        presenter.checkOrderRule(HOST + "ActivityControlAPI/activity_car_order_rule", "28615", "331875", "", "197");
        await(() -> screen.code != null);
        assertEquals(400, (int) screen.code);
        assertEquals("该车辆已被锁定，暂不可下单", screen.result);
    }

    @Test
    public void newCarCartKeepsInvalidCarsApartAndSaleTermsComeWhole() throws Exception {
        // The default reply holds 2 cars in data.data and 1 in data.invalid_data, and the two
        // lists stay separate.
        presenter.loadNewCarCartList(HOST + "NewCarAPI/shopping_cart_list?uid=28615&page=1");
        await(() -> screen.newCars != null);
        assertEquals(200, screen.newCars.status);
        assertEquals(2, screen.newCars.data.data.size());
        assertEquals(1, screen.newCars.data.invalid_data.size());

        // The whole reply comes back as a JSONObject, so its own status field matches the
        // callback's code.
        presenter.getCartSellType(HOST + "ActivityControlAPI/get_cart_sell_type_new?uid=28615&car_id=331875");
        await(() -> screen.code != null);
        assertEquals(200, (int) screen.code);
        assertEquals(200, ((JSONObject) screen.result).getInt("status"));

        // On failure the presenter still calls onNewCarCartLoaded, with status 404 and a fixed
        // message, instead of leaving the screen waiting.
        server.fail("/Foreign1/NewCarAPI/shopping_cart_list");
        screen.newCars = null;
        presenter.loadNewCarCartList(HOST + "NewCarAPI/shopping_cart_list?uid=28615&page=1");
        await(() -> screen.newCars != null);
        assertEquals(404, screen.newCars.status);
        assertEquals("无法连接服务器", screen.newCars.msg);
    }

    /**
     * Takes requests off the MockWebServer queue, waiting up to 1 s for each one. It skips and
     * consumes requests for other paths, and matches with startsWith so a query string does not
     * matter. Once the queue stays empty for a second, the test fails.
     */
    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

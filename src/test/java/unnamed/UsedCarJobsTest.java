/*
 * Runs each used-car presenter against a fresh StubServer and reads back what it reports through
 * one Screen that implements all five view interfaces. Every callback goes through got, which
 * stores the latest code and result. reply waits, through HttpClientTest.await, until code is
 * non-null, clears it, and returns result cast to whatever type the caller assigns it to. Because
 * code is cleared on each read, a test can chain calls on one presenter and each reply sees only
 * the next callback. Server overrides with answer or fail are set before the call they target.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.HttpClientTest.await;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarListBeanByConfig;
import www.youcku.com.youcheku.bean.CarSellTypeBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * Used cars as the car detail, filter, report and recommendation screens' presenters do
 * each job against the stand-in server: a car's detail and phone, following it, its sell types and
 * the cart, the filter's count, accepting a re-detection and the cars pushed for a config; then
 * the refusals they report. (The screens come into the build with the main screen they open.)
 */
@RunWith(RobolectricTestRunner.class)
public class UsedCarJobsTest {
    /**
     * The /Foreign1/... part of these URLs is what answer and fail match against.
     */
    private static final String HOST = "https://www.carsource.example/Foreign1/";

    private StubServer server;
    private final Screen screen = new Screen();

    /** Records what a used-car presenter reported last, as the used-car screens get it. */
    static class Screen implements UsedCarDetailView, CarScreenView, ReportDetailView, CarListView, CarSourceView {
        /**
         * code doubles as the flag that a reply has arrived. followed is kept apart so the follow
         * test can read it after result has been reused.
         */
        Integer code;
        Object result;
        Boolean followed;

        /**
         * Sets result together with code, and reply reads them in that order, so result always
         * belongs to the code it waited for.
         */
        private void got(Integer code, Object result) {
            this.code = code;
            this.result = result;
        }

        @Override public void onCarInfoResult(int code, Object data) { got(code, data); }
        @Override public void onCarDetailResult(int code, Object data) { got(code, data); }
        @Override public void onCarOrderResult(int code, Object data) { got(code, data); }
        /**
         * The follow flag goes into both followed and result, so reply() also returns it as a
         * Boolean.
         */
        @Override public void onFollowChanged(int code, boolean followed) { this.followed = followed; got(code, followed); }
        /**
         * Fixed markers are recorded here and in onFollowStatus so the cart test can tell which of
         * the two callbacks fired. Only the status is kept from the BaseBean.
         */
        @Override public void onSubmitResult(BaseBean<String> result) { got(result.getStatus(), "added"); }
        @Override public void onFollowStatus(BaseBean<String> result) { got(result.getStatus(), "removed"); }
        @Override public void onCountResult(int code, Object count) { got(code, count); }
        @Override public void onInfoResult(int code, Object result) { got(code, result); }
        /**
         * The whole response is stored, so a test can read both status and msg, or check its
         * subtype.
         */
        @Override public void onDetailLoaded(HttpResponse response) { got(response.status, response); }
        @Override public void onAcceptResult(int code, Object result) { got(code, result); }
        @Override public void onCarListLoaded(int status, CarListBeanByConfig cars) { got(status, cars); }
        @Override public void onCarListError(int status, String msg) { got(status, msg); }
        @Override public void onQueryResult(int code, Object result) { got(code, result); }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @SuppressWarnings("unchecked")
    private <T> T reply() {
        await(() -> screen.code != null);
        screen.code = null;
        return (T) screen.result;
    }

    @Test
    public void modelsComeInLetterSectionsWithTheirCarCounts() throws Exception {
        ServerQueryPresenter presenter = new ServerQueryPresenter();
        presenter.attachView(screen);
        presenter.loadFromServer(HOST + "HighQualityAPI/get_car_config_list?uid=1001&linkage_id=all");
        // In the default reply, section 0 is marked "*" and section 2 "D", and the first entry of
        // section D lists 2 brands.
        JSONObject models = reply();
        org.json.JSONArray sections = models.getJSONArray("config_arr");
        assertEquals("*", sections.getJSONObject(0).getString("mark"));
        assertEquals("D", sections.getJSONObject(2).getString("mark"));
        assertEquals(2, sections.getJSONObject(2).getJSONArray("info").getJSONObject(0).getJSONArray("brand_info").length());
    }

    @Test
    public void carDetailGivesTheCarItsReportTypeAndTheDealersPhone() throws Exception {
        CarFavoritePresenter presenter = new CarFavoritePresenter();
        presenter.attachView(screen);
        presenter.loadCarInfo(HOST + "HighQualityAPI/car_condition_details?uid=1001&car_id=58231", "1001");
        JSONObject detail = reply();
        assertEquals("2", detail.getString("type"));
        assertEquals(0, detail.getInt("cart_status"));
        assertEquals("大众 迈腾 2020款 330TSI DSG 领先型", detail.getJSONObject("car_info").getString("type_name"));

        // The same presenter is reused: reply() cleared code after the detail, so this wait only
        // ends on the phone reply.
        presenter.loadCarOrder(HOST + "HighQualityAPI/location_mobile?uid=1001");
        JSONObject phone = reply();
        assertEquals("400-880-6688", phone.getString("tel"));
    }

    @Test
    public void followThenUnfollowACar() {
        CarFavoritePresenter presenter = new CarFavoritePresenter();
        presenter.attachView(screen);
        presenter.followCar(HOST + "ActivityControlAPI/follow_car", "1001", "58231", "0", "77");
        reply();
        // followed is a Boolean, so if it were never set, unboxing it here would throw rather than
        // fail the assertion.
        assertTrue(screen.followed);
        presenter.unfollowCar(HOST + "ActivityControlAPI/cancel_follow_car", "1001", "58231");
        reply();
        assertFalse(screen.followed);
    }

    @Test
    public void sellTypesThenTheCarIntoAndOutOfTheCart() throws Exception {
        CarFavoritePresenter presenter = new CarFavoritePresenter();
        presenter.attachView(screen);
        presenter.loadCarDetail(HOST + "ActivityControlAPI/get_cart_sell_type_new?uid=1001&car_id=58231");
        JSONObject sellTypes = reply();
        // The JSON is parsed again with Gson into CarSellTypeBean, so the test reads typed fields
        // rather than raw keys.
        CarSellTypeBean bean = new com.google.gson.Gson().fromJson(sellTypes.toString(), CarSellTypeBean.class);
        assertEquals("批发", bean.getData().get(0).getType());

        HashMap<String, String> form = new HashMap<>();
        form.put("uid", "1001");
        form.put("car_id", "58231");
        form.put("add_type", "1");
        presenter.submitForm(HOST + "ActivityControlAPI/add_shopping_cart", form);
        assertEquals("added", reply());
        // This call reaches del_shopping_cart and reports through onFollowStatus, which is why the
        // expected marker is "removed".
        presenter.checkFollowStatus(HOST + "ActivityControlAPI/del_shopping_cart", "1001", "58231");
        assertEquals("removed", reply());
    }

    @Test
    public void filterCountsTheCarsItWouldShow() {
        SomeInfoPresenter presenter = new SomeInfoPresenter();
        presenter.attachView(screen);
        HashMap<String, String> filter = new HashMap<>();
        filter.put("uid", "1001");
        filter.put("usage", "2");
        presenter.loadWithParams(HOST + "HighQualityAPI/index_cars_data", filter);
        // By default the count comes back as the String "3".
        assertEquals("3", reply());

        // no cars: the count is 0, not a message
        server.answer("/Foreign1/HighQualityAPI/index_cars_data", 125, "暂无数据", null);
        // With status 125 the result is the Integer 0 rather than the server message, and (int)
        // (Integer) unboxes it for assertEquals.
        presenter.loadWithParams(HOST + "HighQualityAPI/index_cars_data", filter);
        assertEquals(0, (int) (Integer) reply());
    }

    @Test
    public void reportThenAcceptingItsReDetection() {
        ReportDetailPresenter presenter = new ReportDetailPresenter();
        presenter.attachView(screen);
        presenter.loadDetail(HOST + "HighQualityAPI/public_car_detection?uid=1001&car_id=58231");
        HttpResponse report = reply();
        // loadDetail hands over the HttpResponse subtype ReportDetailData, so the report fields
        // come with it.
        assertTrue(report instanceof HttpResponse.ReportDetailData);
        assertEquals(200, report.status);

        HashMap<String, String> form = new HashMap<>();
        form.put("uid", "1001");
        form.put("is_accept", "1");
        presenter.acceptReDetection(HOST + "OrderAPI/acceptReDetection", form);
        String accepted = reply();
        // The acceptance result is a String that contains the server's message.
        assertTrue(accepted.contains("已接受复检结果"));
    }

    @Test
    public void carsPushedForAConfig() {
        RecommendPresenter presenter = new RecommendPresenter();
        presenter.attachView(screen);
        // No URL is passed; the presenter builds the request itself, which is why the failure test
        // targets getCarListByConfigId by path.
        presenter.loadCarListByConfig("1001", "10231", "1", "10");
        CarListBeanByConfig cars = reply();
        assertTrue(cars != null);
    }

    @Test
    public void aConfigsCarsThatCannotBeFetchedEndTheLoading() {
        server.fail("/Foreign1/HighQualityAPI/getCarListByConfigId");
        RecommendPresenter presenter = new RecommendPresenter();
        presenter.attachView(screen);
        presenter.loadCarListByConfig("1001", "10231", "1", "10");
        // A failed fetch arrives through onCarListError with a fixed message, so the loading ends
        // instead of waiting.
        assertEquals("服务器出错", reply());
    }

    @Test
    public void refusalsReachTheScreensAsStatusAndMessage() {
        // Status 125 on the detail request turns into the server message as result, with 125 as
        // code.
        server.answer("/Foreign1/HighQualityAPI/car_condition_details", 125, "车辆已下架", null);
        CarFavoritePresenter detail = new CarFavoritePresenter();
        detail.attachView(screen);
        detail.loadCarInfo(HOST + "HighQualityAPI/car_condition_details?uid=1001&car_id=1", "1001");
        assertEquals("车辆已下架", reply());

        server.answer("/Foreign1/OrderAPI/acceptReDetection", 400, "复检已处理", null);
        ReportDetailPresenter report = new ReportDetailPresenter();
        report.attachView(screen);
        // Even an empty form reaches the server, and its 400 refusal comes back as the message.
        report.acceptReDetection(HOST + "OrderAPI/acceptReDetection", new HashMap<>());
        assertEquals("复检已处理", reply());

        server.answer("/Foreign1/HighQualityAPI/public_car_detection", 400, "报告生成中", null);
        report.loadDetail(HOST + "HighQualityAPI/public_car_detection?uid=1001&car_id=1");
        // A 400 on the report still arrives through onDetailLoaded as an HttpResponse, carrying
        // both status and msg.
        HttpResponse pending = reply();
        assertEquals(400, pending.status);
        assertEquals("报告生成中", pending.msg);
    }
}

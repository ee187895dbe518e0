/*
 * Runs four presenters against a StubServer: StoreCarManagementPresenter, CarUploadPresenter,
 * UploadCarDetailPresenter and EmployeeDetailPresenter. One Screen is attached as each presenter's
 * view. Every view callback goes through got, which writes a status and a payload into this test's
 * shared code and result fields. reply waits until code is set, checks it, returns the payload and
 * clears both fields, so each request must be read before the next is made. sent pulls the
 * server's recorded requests to find the form body actually posted to a path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static unnamed.HttpClientTest.await;

import android.content.Context;

import java.util.HashMap;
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
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarInformationBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.SubmitResultBean;

/**
 * Managed cars as the accompany screens' presenters do each job against the stand-in
 * server: the unsubmitted cars and deleting one, a car's detail, follow, shelving and bargain, a car's condition items, upload token and
 * saving them, the upload form's replies; then the refusals and failures they report.
 * (The screens come into the build with the store and main screens they open.)
 */
@RunWith(RobolectricTestRunner.class)
public class AccompanyJobsTest {
    /**
     * Base of every URL handed to the presenters. The paths used by answer, fail and sent are the
     * /Foreign1/... part after the host.
     */
    private static final String API = "https://www.carstore.example/Foreign1/";

    private StubServer server;
    /**
     * Status of the last reported reply; it is null while no reply is pending, and reply waits for
     * it to become non-null.
     */
    private Integer code;
    /**
     * Payload of that reply. Depending on the callback it is a JSONObject, a bean, a message
     * string or an HttpResponse subtype.
     */
    private Object result;

    /** Records what the accompany presenters report, as their screens get it. */
    private class Screen implements StoreCarManagementView, CarUploadView, UploadCarDetailView, EmployeeDetailView {
        /**
         * Any reply not yet taken by reply() is overwritten by the next callback, because all
         * callbacks share these two fields.
         */
        void got(int code, Object result) {
            AccompanyJobsTest.this.code = code;
            AccompanyJobsTest.this.result = result;
        }

        @Override public void onCarListResult(int code, Object data) { got(code, data); }
        /**
         * Bean callbacks carry no separate code, so the bean's own status becomes the code that
         * reply checks.
         */
        @Override public void onCarInformationResult(CarInformationBean bean) { got(bean.getStatus(), bean); }
        @Override public void onOssTokenResult(int code, OssBean bean) { got(code, bean); }
        /**
         * Only the message is kept and the url argument is dropped, so reply hands back the msg
         * string.
         */
        @Override public void onUploadResult(int code, String msg, String url) { got(code, msg); }
        @Override public void onSubmitResult(SubmitResultBean bean) { got(bean.getStatus(), bean); }
        /**
         * HttpResponse callbacks are recorded under the response's public status field.
         */
        @Override public void showCityData(HttpResponse response) { got(response.status, response); }
        @Override public void showMustPicData(BaseBean data) { got(data.getStatus(), data); }
        @Override public void showUploadDetail(HttpResponse response) { got(response.status, response); }
        @Override public void showUploadResult(int status, String data) { got(status, data); }
        @Override public void showUploadSource(HttpResponse response) { got(response.status, response); }
        @Override public void onCarDetailLoaded(HttpResponse response) { got(response.status, response); }
        @Override public void onSubmitResult(HttpResponse response) { got(response.status, response); }
        @Override public void onFollowResult(HttpResponse response) { got(response.status, response); }
        @Override public void onUnfollowResult(HttpResponse response) { got(response.status, response); }
        @Override public void onActionResult(HttpResponse response) { got(response.status, response); }
        /**
         * Presenters that need a Context get the Robolectric application.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    /**
     * Shared by every presenter in a test, so all their callbacks write the same two fields.
     */
    private final Screen screen = new Screen();

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so overrides set by answer or fail in one test are gone in
        // the next.
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Pairs up alternating key/value arguments: form("uid", "28615", "id", "70816") gives
     * {uid=28615, id=70816}. The i + 1 < length bound drops a trailing key that has no value, and
     * a repeated key keeps its last value.
     */
    private static HashMap<String, String> form(String... pairs) {
        HashMap<String, String> form = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) form.put(pairs[i], pairs[i + 1]);
        return form;
    }

    @SuppressWarnings("unchecked")
    private <T> T reply(int expected) {
        await(() -> code != null);
        // The failure message is the HttpResponse msg when there is one, or else the payload as
        // text, so a wrong status shows the reason that came back.
        assertEquals(result instanceof HttpResponse ? ((HttpResponse) result).msg : String.valueOf(result), expected, (int) code);
        T got = (T) result;
        // Clearing both fields makes the next reply wait for a new callback instead of returning
        // this one again.
        code = null;
        result = null;
        return got;
    }

    /**
     * Takes recorded requests in arrival order, waiting up to 10 seconds for each. It returns the
     * body of the first one whose path starts with the prefix. Requests for other paths taken
     * along the way are used up and no later call can see them.
     */
    private String sent(String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            // The body buffer is cloned before reading, so the recorded request's own buffer is
            // not consumed.
            if (r.getPath().startsWith(path)) return r.getBody().clone().readUtf8();
        }
        // Reached when no matching request arrives within 10 seconds of the last one taken.
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void unsubmittedCarsListedThenOneDeleted() throws Exception {
        StoreCarManagementPresenter presenter = new StoreCarManagementPresenter();
        presenter.attachView(screen);
        // The list's endpoint travels inside the form under the url key rather than as its own
        // argument.
        presenter.loadCarList(form("url", API + "PersonalAPI/carManagementList", "page", "1", "commit", "2"));
        // A successful list reaches the screen as the reply's raw JSONObject.
        JSONObject page = reply(200);
        assertEquals("70816", page.getJSONObject("data").getJSONArray("store_cars").getJSONObject(0).getString("id"));
        // Confirms the commit filter went out in the posted form body.
        assertEquals(true, sent("/Foreign1/PersonalAPI/carManagementList").contains("commit=2"));

        BaseBean[] deleted = new BaseBean[1];
        // Deletion reports through the callback passed here rather than through the screen. A
        // one-slot array lets the lambda hand the BaseBean back to the test.
        presenter.deleteStoreCar(API + "PersonalAPI/store_cars_delete", form("store_car_id", "70816"), b -> deleted[0] = b);
        await(() -> deleted[0] != null);
        assertEquals(200, deleted[0].getStatus());
        assertEquals(true, sent("/Foreign1/PersonalAPI/store_cars_delete").contains("store_car_id=70816"));

        // A refusal reaches the list as its status and message; an unreachable server as 404.
        server.answer("/Foreign1/PersonalAPI/carManagementList", 144, "没有更多了", null);
        presenter.loadCarList(form("url", API + "PersonalAPI/carManagementList", "page", "2"));
        assertEquals("没有更多了", reply(144));
        // After fail, the callback still runs, with a BaseBean whose msg holds the presenter's
        // connection-failure text.
        server.fail("/Foreign1/PersonalAPI/store_cars_delete");
        // Cleared first so the await below waits for the new callback rather than seeing the
        // earlier success.
        deleted[0] = null;
        presenter.deleteStoreCar(API + "PersonalAPI/store_cars_delete", form("store_car_id", "70816"), b -> deleted[0] = b);
        await(() -> deleted[0] != null);
        assertEquals("无法连接服务器", deleted[0].getMsg());
    }

    @Test
    public void conditionItemsTokenAndSave() {
        CarUploadPresenter presenter = new CarUploadPresenter();
        presenter.attachView(screen);
        // This request has no form; the car and user ids ride in the URL's query string.
        presenter.loadCarInformation(API + "PersonalAPI/store_cars_condition?store_car_id=70816&uid=28615");
        CarInformationBean info = reply(200);
        assertEquals("外观", info.getData().getP_arr().get(0).getTitle());
        // The items nest: p_arr holds the top groups, and each group has son levels. The check
        // walks three son levels down to a leaf title.
        assertEquals("划痕", info.getData().getP_arr().get(0).getSon().get(1).getSon().get(0).getSon().get(0).getTitle());

        presenter.getOssToken(API + "PersonalAPI/uploadRule", form("uid", "28615"));
        OssBean token = reply(200);
        assertEquals("store/", token.getStore_management_file());
        // A picture already on the server is not uploaded again.
        presenter.uploadFile(API, "70816", "https://oss.example/store/70816/31_1.jpg", "31_1.jpg", token);
        // The refusal arrives as status 402 together with its message string.
        assertEquals("没有需要上传的", reply(402));

        presenter.submitCarInfo(API + "PersonalAPI/store_cars_project_save", form("uid", "28615", "store_car_id", "70816"));
        // The explicit this.<SubmitResultBean> is needed because Java cannot infer reply's T
        // inside a chained call.
        assertEquals("70816", this.<SubmitResultBean>reply(200).getData().getId());
    }

    @Test
    public void conditionItemsRefusedOrUnreachable() {
        CarUploadPresenter presenter = new CarUploadPresenter();
        presenter.attachView(screen);
        server.fail("/Foreign1/PersonalAPI/store_cars_condition");
        presenter.loadCarInformation(API + "PersonalAPI/store_cars_condition?store_car_id=1");
        // An unreachable server still yields a CarInformationBean, with status 404 and the
        // connection message.
        assertEquals("无法连接服务器", this.<CarInformationBean>reply(404).getMsg());
        server.fail("/Foreign1/PersonalAPI/store_cars_project_save");
        presenter.submitCarInfo(API + "PersonalAPI/store_cars_project_save", form("uid", "28615"));
        // A failed save still yields a SubmitResultBean, with status 404 and no data.
        assertNull(this.<SubmitResultBean>reply(404).getData());
    }

    @Test
    public void uploadFormRepliesOfEachKind() {
        UploadCarDetailPresenter presenter = new UploadCarDetailPresenter();
        presenter.attachView(screen);
        // An unreachable server and an unparsable reply both come back as the type the screen reads.
        server.fail("/Foreign1/HighQualityAPI/get_city_data");
        presenter.requestCityData(API + "HighQualityAPI/get_city_data", form("uid", "28615"));
        HttpResponse cities = reply(404);
        // Compared with getClass rather than instanceof: even on failure the presenter must build
        // the exact subtype the screen method receives.
        assertEquals(HttpResponse.CityData.class, cities.getClass());
        assertEquals("无法连接服务器", cities.msg);
        // Status 200 with data that is not a car object fails parsing, which reaches the screen as
        // 404 with the parse-error message.
        server.answer("/Foreign1/PersonalAPI/uploadCars", 200, "ok", "not a car");
        presenter.requestUploadCarSource(API + "PersonalAPI/uploadCars", form("uid", "28615"));
        HttpResponse source = reply(404);
        assertEquals(HttpResponse.UploadCarSourceData.class, source.getClass());
        assertEquals("数据解析错误", source.msg);

        // The licence scan: 200 hands on data, a refusal its msg.
        server.answer("/Foreign1/PersonalAPI/postScan", 200, "识别成功", "粤A7H2L9");
        // With an empty file map only the form goes out, and its url key names the endpoint.
        presenter.uploadImages(form("url", API + "PersonalAPI/postScan", "uid", "28615"), new HashMap<>());
        // On 200 the screen receives the data string itself.
        assertEquals("粤A7H2L9", reply(200));
        server.answer("/Foreign1/PersonalAPI/postScan", 201, "识别失败", null);
        presenter.uploadImages(form("url", API + "PersonalAPI/postScan", "uid", "28615"), new HashMap<>());
        // On any other status it receives the msg, and the server's status is passed through as
        // the code.
        assertEquals("识别失败", reply(201));
    }

    @Test
    public void carDetailThenFollowShelveAndBargain() throws Exception {
        EmployeeDetailPresenter presenter = new EmployeeDetailPresenter();
        presenter.attachView(screen);
        presenter.requestAccompanyDetail(API + "PersonalAPI/carManagementDetails", form("uid", "28615", "id", "70816"));
        // The car sits at data.store_cars inside the typed detail reply.
        HttpResponse.AccompanyCarDetail car = this.<HttpResponse.AccompanyCarDetailData>reply(200).data.store_cars;
        assertEquals("粤A·7H2L9", car.plate_number);
        assertEquals("1", car.upload_people);

        presenter.requestFollow(API + "HighQualityAPI/follow_store_car", form("uid", "28615", "car_id", "70816"));
        assertEquals("关注成功", this.<HttpResponse>reply(200).msg);
        presenter.requestCarShelf(API + "PersonalAPI/carShelf", form("uid", "28615", "id", "70816", "is_shift", "1"));
        // Only the status of the shelving reply is checked here; the posted is_shift flag is
        // verified next.
        reply(200);
        assertEquals(true, sent("/Foreign1/PersonalAPI/carShelf").contains("is_shift=1"));
        // A refused bargain and an unreachable server reach the screen with their reason.
        server.answer("/Foreign1/HighQualityAPI/store_bargain", 201, "报价低于底价", null);
        presenter.requestBargain(API + "HighQualityAPI/store_bargain", form("uid", "28615", "car_id", "70816", "price", "9"));
        assertEquals("报价低于底价", this.<HttpResponse>reply(201).msg);
        server.fail("/Foreign1/HighQualityAPI/cancel_store_car");
        // Unfollow posts its id under car_ids, not car_id.
        presenter.requestUnfollow(API + "HighQualityAPI/cancel_store_car", form("uid", "28615", "car_ids", "70816"));
        assertEquals("无法连接服务器", this.<HttpResponse>reply(404).msg);
    }
}

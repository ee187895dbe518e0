/*
 * Attaches IndexPresenter, DataPresenter, CityCarPresenter, ActivityListPresenter and MsgPresenter
 * in turn to one Screen that implements all their view interfaces. The Screen records which
 * callback fired, its code, its payload and one extra string. Each test makes a request, waits in
 * awaitReply for code to become non-null, asserts, then nulls code before the next request. Feeds
 * that arrive as text are parsed with Gson into CarList for checking. The last test exercises the
 * SearchHistory singleton's saved word list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import stubserver.StubServer;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.bean.ActivityLikeCarBean;
import www.youcku.com.youcheku.bean.ActivityBean;
import www.youcku.com.youcheku.bean.BaseBean;

/**
 * The home tab's feed, the same-city cars and the message centre as their presenters fetch them
 * from the stand-in server, and the search history's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePresentersTest {
    private static final String HOST = "https://www.carmarket.example/Foreign1/";

    private StubServer server;
    private final Screen screen = new Screen();

    /** records what a presenter reports, as the home tab, the city cars and the message centre get it */
    public static class Screen implements IndexView, CityCarView, MsgView, DataView, ActivityListView {
        /**
         * Name of the callback that fired, so a test can tell which of a presenter's result paths
         * was taken.
         */
        String callback;
        Integer code;
        Object result;
        /**
         * Second string some callbacks carry: the total for car lists, or the message id for a
         * read.
         */
        String extra;

        private void record(String callback, int code, Object result, String extra) {
            this.callback = callback;
            this.result = result;
            this.extra = extra;
            this.code = code;
        }

        @Override
        public void onResponse(int code, Object o) {
            record("onResponse", code, o, null);
        }

        @Override
        public void onCarListLoaded(int errorCode, List<CarList.CarListBean> carList, String total, String message) {
            // The message argument is not kept, only the list and the total.
            record("onCarListLoaded", errorCode, carList, total);
        }

        @Override
        public void onCarListResult(int status, List<CarList.CarListBean> cars, String total, String msg) {
            record("onCarListResult", status, cars, total);
        }

        @Override
        public void onMsgListResult(int type, Object obj) {
            record("onMsgListResult", type, obj, null);
        }

        @Override
        public void onMsgReadResult(int type, Object obj, String msgId) {
            record("onMsgReadResult", type, obj, msgId);
        }

        @Override
        public void onDataResult(int code, Object data) {
            record("onDataResult", code, data, null);
        }

        @Override
        public void onFormResult(int code, Object data) {
            record("onFormResult", code, data, null);
        }

        @Override
        public void onActivityListLoaded(int errCode, BaseBean<List<ActivityBean>> bean) {
            // The campaign list arrives as a typed BaseBean, so the code is the errCode passed
            // alongside it.
            record("onActivityListLoaded", errCode, bean, null);
        }

        @Override
        public void onLikeCarsLoaded(int errCode, BaseBean<List<ActivityLikeCarBean>> bean) {
            record("onLikeCarsLoaded", errCode, bean, null);
        }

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

    /**
     * Polls up to 2000 times at 10 ms, idling the main looper each round so replies posted there
     * reach the screen. On timeout code stays null and the following (int) cast throws.
     */
    private void awaitReply() throws InterruptedException {
        for (int i = 0; i < 2000 && screen.code == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void regionFeedGivesTheHomeTabItsSectionsOrTheRefusal() throws Exception {
        IndexPresenter presenter = new IndexPresenter();
        presenter.attachView(screen);
        HashMap<String, String> form = new HashMap<>();
        form.put("city_id", "all");
        presenter.loadIndex(HOST + "HighQualityAPI/index_list", form);
        awaitReply();
        assertEquals(200, (int) screen.code);
        // The feed reaches onResponse as text, so it is parsed back into CarList to inspect its
        // sections.
        CarList feed = new Gson().fromJson(String.valueOf(screen.result), CarList.class);
        assertEquals("all", feed.getLinkage_id());   // the region sent
        assertTrue(feed.getCar_list().size() > 0);
        assertEquals("58", feed.getActivity_data().get(0).getId());

        screen.code = null;
        server.answer("/Foreign1/HighQualityAPI/index_list", 125, "该地区暂无车源", null);
        presenter.loadIndex(HOST + "HighQualityAPI/index_list", form);
        awaitReply();
        assertEquals(125, (int) screen.code);
        // A refused feed gives the server's status and its msg as the result.
        assertEquals("该地区暂无车源", screen.result);
    }

    @Test
    public void keywordSearchAndHotCarsGiveCarLists() throws Exception {
        DataPresenter presenter = new DataPresenter();
        presenter.attachView(screen);
        presenter.fetchData(HOST + "HighQualityAPI/search_cars_data?uid=28615&page=1&condition=朗逸");
        awaitReply();
        // fetchData, which takes only a URL, reports through onDataResult.
        assertEquals("onDataResult", screen.callback);
        assertEquals(1, new Gson().fromJson(String.valueOf(screen.result), CarList.class).getCar_list().size());

        screen.code = null;
        HashMap<String, String> form = new HashMap<>();
        form.put("uid", "28615");
        presenter.fetchWithParams(HOST + "HighQualityAPI/hot_cars_data", form);
        awaitReply();
        // fetchWithParams posts a form and reports through onFormResult instead.
        assertEquals("onFormResult", screen.callback);
        assertEquals(2, new Gson().fromJson(String.valueOf(screen.result), CarList.class).getCar_list().size());
    }

    @Test
    public void sameCityCarsGoToTheListOrTheSearchScreen() throws Exception {
        CityCarPresenter presenter = new CityCarPresenter();
        presenter.attachView(screen);
        HashMap<String, String> form = new HashMap<>();
        form.put("city_id", "440300");
        presenter.fetchCarList(HOST + "ActivityControlAPI/get_city_car_list", form);
        awaitReply();
        assertEquals("onCarListLoaded", screen.callback);
        assertEquals("3", screen.extra);   // 深圳's cars only
        // Unchecked cast: the list callbacks store a List of CarListBean as the Object result.
        assertEquals("440300", ((List<CarList.CarListBean>) screen.result).get(0).getCity_id());

        screen.code = null;
        server.answer("/Foreign1/ActivityControlAPI/get_city_car_list", 125, "暂无数据", null);
        // A second entry point for the same endpoint, reporting through onCarListResult. A refusal
        // gives the status with a null list.
        presenter.loadCityCarList(HOST + "ActivityControlAPI/get_city_car_list", form);
        awaitReply();
        assertEquals("onCarListResult", screen.callback);
        assertEquals(125, (int) screen.code);
        assertNull(screen.result);
    }

    @Test
    public void campaignListAndTheCarsItSuggests() throws Exception {
        ActivityListPresenter presenter = new ActivityListPresenter();
        presenter.attachView(screen);
        presenter.getActivityList(HOST + "ActivityControlAPI/get_activity_list", 28615, 1, 20, null, "440300");
        awaitReply();
        assertEquals("onActivityListLoaded", screen.callback);
        assertEquals("58", ((BaseBean<List<ActivityBean>>) screen.result).getData().get(0).getId());
        // Takes the first recorded request, which is the list's own, URL-decodes its form body and
        // cuts out the area_id pair. This checks the area went out under that key.
        assertEquals("area_id=440300", java.net.URLDecoder.decode(server.server.takeRequest().getBody().clone().readUtf8(), "UTF-8")
                .replaceAll(".*(area_id=[^&]*).*", "$1"));

        screen.code = null;
        // getLikeCars takes no URL argument.
        presenter.getLikeCars("28615", "深圳");
        awaitReply();
        assertEquals("onLikeCarsLoaded", screen.callback);
        assertEquals("大众 朗逸 2019款 1.5L 自动舒适版",
                ((BaseBean<List<ActivityLikeCarBean>>) screen.result).getData().get(0).getType_name());

        // no server: the list gets 404 and the message its screen shows
        screen.code = null;
        // With the server stopped, the next request cannot connect.
        server.shutdown();
        presenter.getActivityList(HOST + "ActivityControlAPI/get_activity_list", 28615, 1, 20, null, null);
        awaitReply();
        assertEquals(404, (int) screen.code);
        assertEquals("无法连接服务器", ((BaseBean<?>) screen.result).getMsg());
        // A new server, so stopServer in @After shuts down a running server rather than the one
        // already stopped here.
        server = StubServer.start(0);
    }

    @Test
    public void anEmptyCampaignReplyIsReportedAsAFailure() throws Exception {
        ActivityListPresenter presenter = new ActivityListPresenter();
        presenter.attachView(screen);
        // A 200 answer with an empty body.
        server.overrides.put("/Foreign1/ActivityControlAPI/get_activity_list", new MockResponse().setBody(""));
        presenter.getActivityList(HOST + "ActivityControlAPI/get_activity_list", 28615, 1, 20, null, null);
        awaitReply();
        assertEquals("onActivityListLoaded", screen.callback);
        // It comes back as 404 through the same list callback.
        assertEquals(404, (int) screen.code);
    }

    @Test
    public void messagesArriveAndReadAllNamesAll() throws Exception {
        MsgPresenter presenter = new MsgPresenter();
        presenter.attachView(screen);
        presenter.fetchInfo(HOST + "MemberAPI/message_list?uid=28615&page=1");
        awaitReply();
        assertEquals(200, (int) screen.code);
        assertEquals("90211", ((JSONObject) screen.result).getJSONArray("data").getJSONObject(0).getString("id"));

        screen.code = null;
        // message_id=all marks every message read; the read callback's extra carries that id back.
        presenter.submitSettings(HOST + "MemberAPI/message_read?uid=28615&message_id=all");
        awaitReply();
        assertEquals("onMsgReadResult", screen.callback);
        assertEquals(200, (int) screen.code);
        assertEquals("all", screen.extra);
    }

    @Test
    public void searchHistoryKeepsNewestFirstOnceAndAtMostTen() {
        Context context = RuntimeEnvironment.getApplication();
        SearchHistory history = SearchHistory.getInstance();
        history.save(context, SearchHistory.HistoryType.MainSearch, "朗逸");
        history.save(context, SearchHistory.HistoryType.MainSearch, "思域");
        // Saving a word again moves it to the front instead of adding a second copy.
        history.save(context, SearchHistory.HistoryType.MainSearch, "朗逸");
        // A blank word is not saved.
        history.save(context, SearchHistory.HistoryType.MainSearch, " ");
        assertEquals(Arrays.asList("朗逸", "思域"), history.load(context, SearchHistory.HistoryType.MainSearch));
        // Twelve more words overflow MAX_SIZE, so the oldest entries drop and the newest, 车11,
        // comes first.
        for (int i = 0; i < 12; i++) {
            history.save(context, SearchHistory.HistoryType.MainSearch, "车" + i);
        }
        List<String> words = history.load(context, SearchHistory.HistoryType.MainSearch);
        assertEquals(SearchHistory.MAX_SIZE, words.size());
        assertEquals("车11", words.get(0));
        // Clearing one history type leaves an empty list when it is loaded.
        history.clear(context, SearchHistory.HistoryType.MainSearch);
        assertTrue(history.load(context, SearchHistory.HistoryType.MainSearch).isEmpty());
    }
}

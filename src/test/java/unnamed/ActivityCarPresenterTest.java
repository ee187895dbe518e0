/*
 * Runs ActivityCarPresenter's detail and car-list requests against a StubServer, and calls its
 * joinFilterValues directly. The Screen keeps the last code, detail and car list. The presenter is
 * created along with the test instance and attached in startServer. awaitReply stops on a screen
 * callback or on a toast, because a refused detail is shown only as a toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.bean.ActivityDetailBean;
import www.youcku.com.youcheku.bean.CarListBean;

/**
 * The campaign detail's calls as ActivityCarPresenter makes them, against the stand-in server:
 * the campaign, its cars, a refused campaign, a page without cars, and how filters are joined.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCarPresenterTest {
    private static final String HOST = "https://www.dealer.example/Foreign1/ActivityControlAPI/";

    private StubServer server;
    private final ActivityCarPresenter presenter = new ActivityCarPresenter();
    private final Screen screen = new Screen();

    /** records what the presenter reports, as ActivityDetailAty receives it */
    public static class Screen implements ActivityCarView {
        /**
         * Written by both callbacks, so it only shows that some reply arrived; the test checks
         * detail or cars for which one.
         */
        Integer code;
        ActivityDetailBean detail;
        List<CarListBean> cars;

        @Override
        public void onActivityDetailResult(int errCode, ActivityDetailBean bean) {
            code = errCode;
            detail = bean;
        }

        @Override
        public void onActivityCarsResult(int errCode, List<CarListBean> beans) {
            code = errCode;
            cars = beans;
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

    private void awaitReply() throws InterruptedException {
        // Also ends on a toast. The latest toast stays set for the rest of the test, so any later
        // awaitReply in a test that toasted would return at once.
        for (int i = 0; i < 2000 && screen.code == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void campaignAndItsCarsReachTheScreen() throws Exception {
        presenter.loadActivityDetail(HOST + "activity_detail", "28615", "58");
        awaitReply();
        assertEquals(200, (int) screen.code);
        assertTrue(screen.detail.getName().length() > 10);
        // The start time arrives as a seconds string and stays unformatted in the bean.
        assertEquals("1765756800", screen.detail.getStart_time());

        screen.code = null;
        HashMap<String, String> age = new HashMap<>();
        // A filter entry is shown text, then #, then the value sent; the presenter sends only the
        // part after #.
        age.put("age", "1-3年#1-3");
        // Filters this call does not use are passed as null in the long positional list.
        presenter.loadActivityCars(HOST + "activity_detail_car_list", "28615", "58", "1", "20", "0", "", null,
                age, null, null, null, null, null);
        awaitReply();
        assertEquals(200, (int) screen.code);
        assertEquals("331875", screen.cars.get(0).getCar_id());
    }

    @Test
    public void refusedCampaignIsToastedAndPageWithoutCarsGivesNull() throws Exception {
        server.answer("/Foreign1/ActivityControlAPI/activity_detail", 125, "活动不存在", null);
        presenter.loadActivityDetail(HOST + "activity_detail", "28615", "99");
        awaitReply();
        assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
        // code stays null because the refusal went to a toast and not to onActivityDetailResult.
        assertNull(screen.code);

        server.answer("/Foreign1/ActivityControlAPI/activity_detail_car_list", 125, "暂无数据", null);
        presenter.loadActivityCars(HOST + "activity_detail_car_list", "28615", "99", "1", "20", "0", "", "",
                null, null, null, null, null, null);
        // Its own loop without the toast check: the earlier toast would make awaitReply return
        // before the car list replies.
        for (int i = 0; i < 2000 && screen.code == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(125, (int) screen.code);
        // A refused car page still reaches the screen, with the server's status and no list.
        assertNull(screen.cars);
    }

    @Test
    public void filtersJoinTheirValuesOrGiveAll() {
        HashMap<String, String> one = new HashMap<>();
        one.put("a", "0-5万#0-5");
        // Only the part after # is kept: 0-5万#0-5 gives 0-5.
        assertEquals("0-5", presenter.joinFilterValues(one, "-"));
        HashMap<String, String> plain = new HashMap<>();
        plain.put("c", "国六");
        // A value without # is passed through whole.
        assertEquals("国六", presenter.joinFilterValues(plain, ","));
        // A null map, an empty map, or a map whose only value is null all give all.
        assertEquals("all", presenter.joinFilterValues(null, ","));
        assertEquals("all", presenter.joinFilterValues(new HashMap<>(), ","));
        HashMap<String, String> unset = new HashMap<>();
        unset.put("u", null);
        assertEquals("all", presenter.joinFilterValues(unset, " "));
    }
}

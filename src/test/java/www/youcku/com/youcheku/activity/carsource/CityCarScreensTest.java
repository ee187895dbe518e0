/*
 * Drives the same-city car screens through Robolectric against a StubServer created for each test,
 * with uid 28615 and area 440300 set on the application before any screen opens and cleared
 * afterwards. The tests tap through the screens as a user would, then check the form the server
 * received (through received) and what the screens show. One test swaps in its own list reply
 * before starting.
 */
package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.fragment.index.HomeScreensTest;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Same-city cars, from the home page's 同城好车 after logging in: the cars of the user's
 * area listed, one opened; the search for a keyword among them and a car found opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CityCarScreensTest {
    /**
     * Created anew in startServer and shut down in stopServer; its queue of recorded requests is
     * what received reads.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The area is set before any screen opens, so the very first list request already uses it;
        // the uid is checked in that request's form.
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setSelectedAreaId("440300");
    }

    @After
    public void stopServer() throws Exception {
        // Closes every screen the test opened, then clears the uid and area so no later test
        // inherits them.
        User.closeAll();
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setSelectedAreaId(null);
        server.shutdown();
    }

    /**
     * Polls done every 10 ms, running the main looper between checks, for at most 2000 rounds
     * (about 20 s plus the checks' own time). The final assert checks once more, so a condition
     * met in the last round still passes.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Takes requests off the server's queue, waiting up to 10 s for each, and returns the form
     * body of the first whose path holds action. Requests to other actions are discarded, so a
     * later call cannot see them. The body is cloned so reading it leaves the recorded buffer
     * unread.
     */
    private String received(String action) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(action)) return r.getBody().clone().readUtf8();
        }
        throw new AssertionError("the stand-in did not receive " + action);
    }

    @Test
    public void theAreasCarsAreListedAndSearched() throws Exception {
        // Reaches the home page; the two swipes bring the 同城好车 entry, in the row holding 预售,
        // within reach of the tap.
        MainActivity main = HomeScreensTest.home();
        User.swipe(main.indexFragment.recyclerView, 0, 0.8f);
        User.swipe((View) User.waitFor("预售").getParent(), -4f, 0);
        User.tap("同城好车");
        User.open(CityCarActivity.class);
        String form = received("get_city_car_list");
        // The first list request asks for page 1 for the signed uid.
        assertTrue(form, form.contains("uid=28615") && form.contains("page=1"));
        User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版");
        assertEquals("为您找到了3辆车", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());   // 深圳's, not 广州's or 东莞's
        User.find("7.68万");   // struck through beside its 7.50万: the price before its drop of 1800元
        User.tap(User.find("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
        CarDetailActivity detail = User.open(CarDetailActivity.class);
        // The detail is told which car it shows and that it came from the same-city list;
        // getBooleanExtra defaults to false, so a missing flag fails here.
        assertEquals("331875", detail.getIntent().getStringExtra("car_id"));
        assertTrue(detail.getIntent().getBooleanExtra("isCity", false));
        User.back();

        // the search among them
        User.tap(R.id.iv_search);
        User.open(SearchCityCarActivity.class);
        User.type(R.id.et_car_search, "朗逸");
        User.searchKey(R.id.et_car_search);
        // The opening list request was already taken above, so this one is the search's; its
        // keywords field must carry the typed word in encoded form.
        assertTrue(received("get_city_car_list").contains("keywords=%E6%9C%97%E9%80%B8"));
        User.tap(User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
        assertEquals("331875", User.open(CarDetailActivity.class).getIntent().getStringExtra("car_id"));
    }

    @Test
    public void aSearchThatFindsNoCarStopsItsSpinner() throws Exception {
        // Opens the search screen directly with an empty intent, without logging in; only the uid
        // from startServer is set.
        SearchCityCarActivity search = User.start(SearchCityCarActivity.class, new Intent());
        User.type(R.id.et_car_search, "卡罗拉");
        User.searchKey(R.id.et_car_search);
        assertTrue(received("get_city_car_list").contains("keywords="));
        // Once the server's replies are handled, the progress bar must be GONE even though the
        // search found nothing.
        User.waitForReplies();
        assertEquals(View.GONE, search.progressBar.getVisibility());
    }

    @Test
    public void aCarWithoutAPhotoIsListed() throws Exception {
        // Replaces the list reply with one car that has no picture field and empty tag lists; the
        // screens must still list it and open its detail with the same car_id.
        server.answer("/Foreign1/ActivityControlAPI/get_city_car_list", 200, "获取成功", com.google.gson.JsonParser.parseString(
                "{\"total_count\":\"1\",\"car_list\":[{\"car_id\":\"331875\",\"city_id\":\"440300\",\"type_name\":\"大众 朗逸 2019款 1.5L 自动舒适版\","
                        + "\"plate_number\":\"粤B·8K3**\",\"location\":\"深圳\",\"license_reg_date\":\"2019-06\",\"kilometre\":\"56000\","
                        + "\"sales_guidance_price\":\"75000\",\"environmental_standards\":\"国六\",\"car_tags\":[],\"sale_tags\":[]}]}"));
        MainActivity main = HomeScreensTest.home();
        User.swipe(main.indexFragment.recyclerView, 0, 0.8f);
        User.swipe((View) User.waitFor("预售").getParent(), -4f, 0);
        User.tap("同城好车");
        User.open(CityCarActivity.class);
        User.tap(User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
        assertEquals("331875", User.open(CarDetailActivity.class).getIntent().getStringExtra("car_id"));
    }
}

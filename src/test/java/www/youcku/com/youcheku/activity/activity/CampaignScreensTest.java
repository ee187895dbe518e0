/*
 * Exercises the campaign screens under Robolectric against a StubServer. Each test sets the
 * application's uid and selected area, which the app's requests then carry, and clears both
 * afterwards. campaigns() reaches the campaign list through the home page. received() searches the
 * recorded requests by path and form body, consuming those it passes over, so a test must check
 * requests in the order they were sent. Tests cover listing and opening a campaign, narrowing its
 * cars by price, colour and car type, a refused campaign detail, and a list load that fails or is
 * refused.
 */
package www.youcku.com.youcheku.activity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.UsedCarScreensTest;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarSeriesActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarTypeActivity;
import www.youcku.com.youcheku.fragment.index.HomeScreensTest;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Campaigns, from the home page's 热门活动 after logging in: the campaign list with the
 * cars a user may like and a campaign opened; a campaign's cars narrowed by price and by the filter
 * and a car opened, a campaign's cars narrowed to a car type picked (the types narrowed by
 * an emission first); then an unreachable or refused list.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setSelectedAreaId("440300");
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        // Reset after every test so this test's uid and area do not carry into the next test's
        // requests.
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setSelectedAreaId(null);
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds of a 10 ms real sleep followed by a main-looper idle, about 20 s in
        // all; the sleep lets background network work finish, and idle() then runs what it posted
        // to the main thread.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition still false after the last round fails
        // the test.
        assertTrue("timed out", done.getAsBoolean());
    }

    private RecordedRequest received(String action, String part) throws InterruptedException {
        // Waits up to 10 s for each request and returns the first whose path contains action and
        // whose cloned body contains part; an empty part matches any body, and every request
        // passed over is gone for later calls.
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(action) && r.getBody().clone().readUtf8().contains(part)) return r;
        }
        throw new AssertionError("the stand-in did not receive " + action + " with " + part);
    }

    /** The campaign list, opened from the home page's 热门活动 全部. */
    private static ActivityListActivity campaigns() {
        MainActivity main = HomeScreensTest.home();
        // The home list is swiped until 全部 shows, then tapped.
        User.tap(User.swipeUpTo(main.indexFragment.recyclerView, "全部"));
        return User.open(ActivityListActivity.class);
    }

    @Test
    public void theCampaignsAndLikedCarsAreListedAndACampaignOpens() throws Exception {
        ActivityListActivity list = campaigns();
        // The first load of the list asks for page 1 together with the area.
        assertTrue(received("get_activity_list", "area_id=").getBody().clone().readUtf8().contains("page=1"));
        User.swipeUpTo(list.recyclerView, "[粤B]大众 朗逸 2019款 1.5L 自动舒适版");
        // Swiped back toward the top so that the list's child 1, tapped next, holds a campaign
        // row.
        User.swipe(list.recyclerView, 0, 0.8f);
        User.tap(list.recyclerView.getChildAt(1).findViewById(R.id.container));
        // The campaign's id, 58, is handed to the detail screen as the activityId extra.
        assertEquals("58", User.open(ActivityDetailAty.class).getIntent().getStringExtra("activityId"));
        User.waitFor("年终清仓特惠专场，精...");
    }

    @Test
    public void aCampaignsCarsAreNarrowedByPriceAndFilterAndOneOpens() throws Exception {
        ActivityListActivity list = campaigns();
        // Rows arrive asynchronously, so the test waits until child 1 exists and carries a
        // container view before tapping it.
        User.waitFor(() -> list.recyclerView.getChildCount() > 1 && list.recyclerView.getChildAt(1).findViewById(R.id.container) != null);
        User.tap(list.recyclerView.getChildAt(1).findViewById(R.id.container));
        ActivityDetailAty detail = User.open(ActivityDetailAty.class);
        // Two cars before any filter is applied.
        User.waitFor(() -> detail.adapter.getItemCount() == 2);
        User.tap("价格");
        User.tap(User.waitFor("5-10万"));
        // The 5-10万 option is sent as price=2, together with the campaign's id 58.
        assertTrue(received("activity_detail_car_list", "price=2").getBody().clone().readUtf8().contains("id=58"));
        // the 10.60万 思域 goes, the 6.98万 白色 朗逸 stays through the colour picked too
        User.waitFor(() -> detail.adapter.getItemCount() == 1 && "331875".equals(detail.adapter.items.get(0).getCar_id()));
        // 6.98万 is shown in yuan: 6.98 × 10000 = 69800.
        User.find("活动价¥69800");   // its price in yuan and its distance in km, as the list reads them
        User.find("2019年上牌 | 5.6万公里 | 国六");
        UsedCarScreensTest.filterWhite();
        // Filters add up: the colour request still carries the price chosen before it.
        assertTrue(received("activity_detail_car_list", "appearance_color=2").getBody().clone().readUtf8().contains("price=2"));
        User.tap(User.waitFor("[粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
        assertEquals("331875", User.open(CarDetailActivity.class).getIntent().getStringExtra("car_id"));
    }

    @Test
    public void aRefusedCampaignDetailLeavesItsDetailLinkInert() throws Exception {
        // Set before the list opens, so the detail's very first request is already refused with
        // code 125.
        server.answer("/Foreign1/ActivityControlAPI/activity_detail", 125, "活动不存在", null);
        ActivityListActivity list = campaigns();
        User.waitFor(() -> list.recyclerView.getChildCount() > 1 && list.recyclerView.getChildAt(1).findViewById(R.id.container) != null);
        User.tap(list.recyclerView.getChildAt(1).findViewById(R.id.container));
        ActivityDetailAty detail = User.open(ActivityDetailAty.class);
        User.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        User.tap("活动详情");   // no detail to show: the screen stays
        // The tap leaves the same screen in front, and it is not finishing.
        assertTrue(User.screen() == detail && !detail.isFinishing());
    }

    @Test
    public void anUnreachableOrRefusedListIsTold() throws Exception {
        server.fail("/Foreign1/ActivityControlAPI/get_activity_list");
        server.answer("/Foreign1/HighQualityAPI/hot_cars_data", 125, "暂无推荐", null);
        // Built directly rather than through the home page, so only this screen's own requests
        // run.
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无法连接服务器", ShadowToast.getTextOfLatestToast());
        // The failed load leaves the campaign adapter empty.
        assertEquals(0, list.activityAdapter.getItemCount());
        // no liked cars: their heading goes too
        await(() -> list.delegateAdapter.getAdaptersCount() == 3);

        server.answer("/Foreign1/ActivityControlAPI/get_activity_list", 400, "参数错误", null);
        // Reloaded by hand with a 400 answer now set; the toast then shows the server's own
        // message.
        list.loadActivityList();
        await(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
    }
    @Test
    public void aCampaignsCarsAreNarrowedToACarTypePicked() throws Exception {
        ActivityListActivity list = campaigns();
        User.waitFor(() -> list.recyclerView.getChildCount() > 1 && list.recyclerView.getChildAt(1).findViewById(R.id.container) != null);
        User.tap(list.recyclerView.getChildAt(1).findViewById(R.id.container));
        ActivityDetailAty detail = User.open(ActivityDetailAty.class);
        User.waitFor("[粤B]大众 朗逸 2019款 1.5L 自动舒适版");

        // the brand, series and type pickers, one after another
        User.tap("车型");
        User.open(SelectcarBrandActivity.class);
        User.tap(User.waitFor("大众"));
        User.open(SelectcarSeriesActivity.class);
        User.tap(User.waitFor("朗逸"));
        SelectcarTypeActivity types = User.open(SelectcarTypeActivity.class);
        // the types narrowed by an emission picked, all back on 重置
        User.waitFor("2019款 1.4T 自动豪华版");
        User.tap("排量");
        User.tap(User.waitFor("1.4T"));
        // Choosing the 1.4T emission leaves one type.
        User.waitFor(() -> types.recyclerView.getAdapter().getItemCount() == 1);
        User.find("2019款 1.4T 自动豪华版");
        User.tap("重置");
        // After 重置 the full list is back, and the 1.5L type is picked.
        User.tap(User.waitFor("2019款 1.5L 自动舒适版"));
        // These three lookups must stay in this order, since each received() call consumes the
        // requests before its match: brands (action_type=0), then series of brand 12, then types
        // of series 301.
        assertTrue(received("get_car_brand_series_type", "").getPath().contains("action_type=0"));
        assertTrue(received("get_car_brand_series_type", "").getPath().contains("action_type=1&uid=28615&brand_id=12"));
        // The emission is matched in the path, because only the action argument is compared
        // against the path.
        assertTrue(received("&emission=1.4T", "").getPath().contains("action_type=2&uid=28615&brand_id=12&series_id=301"));

        // back on the campaign, its cars asked for again of that type
        User.open(ActivityDetailAty.class);
        User.waitFor("2019款 1.5L 自动舒适版");
        // The campaign's cars are asked for again with the picked type's config_id 10231 and the
        // campaign id 58.
        assertTrue(received("activity_detail_car_list", "config_id=10231").getBody().clone().readUtf8().contains("id=58"));
    }
}

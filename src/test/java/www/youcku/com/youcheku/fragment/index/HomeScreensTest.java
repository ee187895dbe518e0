package www.youcku.com.youcheku.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.activity.violation.InquireCarViolationActivity;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.PreSaleCarTypeDetailActivity;
import www.youcku.com.youcheku.activity.index.ChoseAddressActivity;
import www.youcku.com.youcheku.activity.index.SearchActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.view.BanerCycleView;

/**
 * The home tab as a user goes: logged in on the login screen, the main screen's dialogs
 * closed, then the region's feed, the search, the service grid, the car previews and the partner
 * pages, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        server.shutdown();
    }

    /** Logged in, on the home tab with the dialogs that open over it closed, top one first. */
    public static MainActivity home() {
        MainActivity main = User.logIn();
        User.tap(User.waitFor("我知道了"));
        User.tap(User.waitFor("取消"));
        return main;
    }

    /** The next request to action whose body or query holds part. */
    private RecordedRequest received(String action, String part) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(action) && (r.getPath() + r.getBody().clone().readUtf8()).contains(part)) return r;
        }
        throw new AssertionError("the stand-in did not receive " + action + " with " + part);
    }

    @Test
    public void anotherCitysFeedIsShown() throws Exception {
        home();
        User.tap(R.id.choose_mindful_mark_text);
        User.open(ChoseAddressActivity.class);
        User.tap(User.waitFor("广州 208辆"));
        assertTrue(received("index_list", "city_id=440100").getBody().clone().readUtf8().contains("uid=28615"));
        User.waitFor("广州");
    }

    @Test
    public void aLocatingLeftAndReturnedToEndsAndFreesItsButton() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<ChoseAddressActivity> controller = Robolectric.buildActivity(ChoseAddressActivity.class).setup();
        View button = controller.get().findViewById(R.id.bt_location);
        button.performClick();
        assertFalse(button.isEnabled());
        // the user leaves for another app while it locates, and comes back
        controller.pause().stop();
        controller.restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12));
        assertTrue(button.isEnabled());
        controller.pause().stop().destroy();
    }

    @Test
    public void aTypedKeywordFindsCarsAndOneOpens() throws Exception {
        home();
        User.tap("搜索");
        User.open(SearchActivity.class);
        User.waitFor("大众 朗逸 2019款 1.5L 自动舒适版");
        User.type(R.id.et_brand, "朗逸");
        User.searchKey(R.id.et_brand);
        assertEquals("朗逸", received("search_cars_data", "condition").getRequestUrl().queryParameter("condition"));
        User.tap(User.waitFor("粤B·8K3**"));
        assertEquals("331875", User.open(CarDetailActivity.class).getIntent().getStringExtra("car_id"));
    }

    @Test
    public void theServiceGridOpensItsTools() {
        MainActivity main = home();
        // once the home's replies are in, it is drawn back to its top: the new look's tips scroll it past its tools
        User.waitForReplies();
        for (int i = 0; i < 6 && main.indexFragment.recyclerView.canScrollVertically(-1); i++) {
            User.swipe(main.indexFragment.recyclerView, 0, 0.8f);
        }
        User.tap(User.waitFor("违章查询"));
        User.open(InquireCarViolationActivity.class);
        User.back();
        // pulled down, the home is fetched and drawn anew: the user waits for it (a tap as it is redrawn is lost)
        Object drawn = main.indexFragment.recyclerView.getAdapter();
        User.swipe(main.indexFragment.recyclerView, 0, 0.8f);
        User.waitFor(() -> main.indexFragment.recyclerView.getAdapter() != drawn);
        User.waitForReplies();
        User.tap("竞拍");
        assertEquals(1, main.binding.tabLayout.getCurrentItem());
        assertEquals(2, main.carSourceFragment.viewPager.getCurrentItem());

        // 新车 turns the car source tab to its new-car page
        User.tap(User.find(main.binding.tabLayout, "首页"));
        User.tap(User.waitFor("新车"));
        User.frames(600);
        assertEquals(1, main.binding.tabLayout.getCurrentItem());
        assertEquals(3, main.carSourceFragment.viewPager.getCurrentItem());
        User.waitFor("新增车源");
    }

    @Test
    public void thePreviewsOpenAPreSaleTypeAUsedCarAndAnAuction() {
        MainActivity main = home();
        View list = main.indexFragment.recyclerView;
        User.tap(User.swipeUpTo(list, "本田 雅阁 2023款 260TURBO 精英版"));
        assertEquals("311", User.open(PreSaleCarTypeDetailActivity.class).getIntent().getStringExtra("info_id"));
        User.back();
        View preSale = User.find("本田 雅阁 2023款 260TURBO 精英版");
        while (!(preSale instanceof ViewPager)) preSale = (View) preSale.getParent();
        User.swipe(preSale, -0.8f, 0);
        User.swipeUpTo(list, "↓降1800元");   // the 朗逸's price and drop in the units the list reads (yuan)
        User.find("7.50万");
        User.tap(User.swipeUpTo(list, "粤B·8K3**"));
        assertEquals("331875", User.open(CarDetailActivity.class).getIntent().getStringExtra("car_id"));
        User.back();
        // the auction tab's ended auction (no countdown ticks for it) opens its car
        User.tapTab(User.find((View) preSale.getParent(), "竞拍"));
        User.find(preSale, "竞拍已结束");
        User.tap(User.find(preSale, "大众 朗逸 2019款 1.5L 自动舒适版"));
        BiddingCarDetailActivity auction = User.open(BiddingCarDetailActivity.class);
        assertEquals("90411", auction.getIntent().getStringExtra("auction_id"));
        User.waitFor("已结束");   // its bid button, as the home said
    }

    @Test
    public void thePartnerPagesOpen() throws Exception {
        MainActivity main = home();
        // the grid's cells keep the member's information they were drawn with: once it has come,
        // the home is pulled down and drawn anew
        User.waitFor(() -> YouCheKuApplication.getInstance().getUserInfo() != null);
        Object drawn = main.indexFragment.recyclerView.getAdapter();
        User.swipe(main.indexFragment.recyclerView, 0, 0.8f);
        User.swipe(main.indexFragment.recyclerView, 0, 0.8f);
        User.waitFor(() -> main.indexFragment.recyclerView.getAdapter() != drawn);
        User.tap(User.waitFor("优鉴值"));
        WebViewActivity valuation = User.open(WebViewActivity.class);
        assertEquals("https://m.carvaluation.example/#/?phone=13800138000", valuation.getIntent().getStringExtra("url"));
        User.back();
        User.swipe((View) User.waitFor("违章查询").getParent(), -4f, 0);   // the tools' second page
        User.tap("车商贷");
        WebViewActivity loan = User.open(WebViewActivity.class);
        assertEquals("https://www.carmarket.example/Foreign1/CarBusinessLoanAPI/index?uid=28615", loan.getIntent().getStringExtra("url"));
        User.back();
        // the fuel card is the banner's third picture: swiped on to it (the banner turns by itself too,
        // so a user swipes until its counter reads 3/3 and the picture is at rest), then tapped
        BanerCycleView banner = (BanerCycleView) User.find(R.id.home_banner_pager);
        int swipes = 0;
        do User.swipe(banner, -0.8f, 0); while (!"3/3".contentEquals(banner.indexText.getText()) && ++swipes < 6);
        User.tap(banner.viewPager);   // its picture
        received("PersonalAPI/getBrightOilUrl", "uid=28615");   // the member's fuel-card address asked of the stand-in
        WebViewActivity oil = User.open(WebViewActivity.class);
        assertEquals("车主加油", oil.getIntent().getStringExtra("title"));
        assertEquals(server.url() + "/oil/index.html?channel=youcheku&uid=28615", shadowOf(oil.binding.webView).getLastLoadedUrl());
    }
}

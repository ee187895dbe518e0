/*
 * Opens BidHistoryActivity from the Mine tab with uid 28615 set on the application, then checks
 * each list. The outer indicator has a pre-deal tab, and each outer tab's fragment has an inner
 * strip for bundles. Every load is matched to its request path with uid, page 1 and type. A pager
 * may ask for a neighbouring tab before that tab is shown, so received keeps skipped requests in
 * passed and searches them first. The uid is cleared after each test, before the server stops.
 */
package www.youcku.com.youcheku.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;
import www.youcku.com.youcheku.fragment.mine.history.AllBeforehandDealFragment;
import www.youcku.com.youcheku.fragment.mine.history.AllBidHistoryFragment;

/**
 * My bid history and pre-deals, from the Mine tab's 竞拍历史 after logging in: the
 * auctions bid on, with my price, one opened; the bundles bid on; the pre-deals tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BidHistoryActivityTest {
    private StubServer server;
    /**
     * Requests taken from the server but not yet matched, in arrival order. It is a field of a new
     * test instance each time, so nothing crosses tests.
     */
    private final java.util.List<RecordedRequest> passed = new java.util.ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The history endpoints are requested with this uid, as the asserted paths show.
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        YouCheKuApplication.getInstance().setUid(null);
        server.shutdown();
    }

    /**
     * Returns the first fragment of the given type held directly by the activity's support
     * fragment manager; fragments nested inside them are not searched.
     */
    private static <F extends Fragment> F find(BidHistoryActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void myBidsAreListedWithMyPriceAndOneOpensItsAuction() throws Exception {
        // the bidding manual read today: the auction opens without it
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0).edit()
                .putLong("currentTimeMillis", System.currentTimeMillis()).commit();
        MineTabTest.openMine();
        MineTabTest.tapEntry("竞拍历史");
        BidHistoryActivity activity = User.open(BidHistoryActivity.class);
        User.waitFor("本田 雅阁 2018款 260TURBO 精英版");
        // The full path includes its query: type 1 on the first strip, and type 2 under the bundle
        // strip below.
        assertEquals("/Foreign1/AuctionAPI/auction_history?uid=28615&page=1&type=1",
                received("/Foreign1/AuctionAPI/auction_history").getPath());
        User.find("已中标");
        User.find("我出价：12.35万");
        User.find("粤B | 2018年上牌 | 6.1万公里");
        User.tap("本田 雅阁 2018款 260TURBO 精英版");
        BiddingCarDetailActivity car = User.open(BiddingCarDetailActivity.class);
        // The row passes its auction and car ids to the detail screen as string extras.
        assertEquals("90377", car.getIntent().getStringExtra("auction_id"));
        assertEquals("331702", car.getIntent().getStringExtra("car_id"));
        User.waitFor("2018-07");   // its own car, registered 2018-07
        User.back();

        // the bundles bid on, under the second strip
        User.tapTab(User.find(find(activity, AllBidHistoryFragment.class).indicator, "打包拍"));
        assertEquals("/Foreign1/AuctionAPI/auction_history?uid=28615&page=1&type=2",
                received("/Foreign1/AuctionAPI/auction_history").getPath());
        User.waitFor("深圳精品打包车 2台");
        User.find("两台车整体出价");

        // the auctions that ended waiting for a deal
        User.tapTab(User.find(activity.binding.indicator, "预约成交"));
        User.waitFor("别克 英朗 2019款 18T 自动精英型");
        assertEquals("/Foreign1/AuctionAPI/beforehand_deal?uid=28615&page=1&type=1",
                received("/Foreign1/AuctionAPI/beforehand_deal").getPath());
        User.find("待成交");
        User.find("车辆所在地：广州");
        User.find("粤A牌 | 2019年上牌 | 5.2万公里");
    }

    @Test
    public void preDealsAreListedWithoutTheNoDataNotice() throws Exception {
        MineTabTest.openMine();
        MineTabTest.tapEntry("竞拍历史");
        BidHistoryActivity activity = User.open(BidHistoryActivity.class);
        User.tapTab(User.find(activity.binding.indicator, "预约成交"));
        View list = list(User.waitFor("别克 英朗 2019款 18T 自动精英型"));
        // The empty view is looked up in the list's parent, the layout that holds both.
        assertFalse("暂无数据 is shown over the pre-deals", ((View) list.getParent()).findViewById(R.id.tv_callBack_empty).isShown());

        // the bundles waiting for a deal, under the pre-deals' second strip
        User.tapTab(User.find(find(activity, AllBeforehandDealFragment.class).indicator, "打包拍"));
        list = list(User.waitFor("广州精品打包车 3台"));
        assertFalse("the no-data notice is shown over the bundles", ((View) list.getParent()).findViewById(R.id.no_data_text_view).isShown());
    }

    /** The list holding this row. */
    private static View list(View row) {
        // Walks up the parents until it reaches a RecyclerView. A row outside any list would reach
        // a parent that is not a View, and the cast would fail.
        View view = row;
        while (!(view instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The first request for this path, in the order the server received them (a pager's next page asks early). */
    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request : passed) {
            // A match found in passed is removed, so each request is returned only once.
            if (request.getPath().startsWith(path)) return passed.remove(passed.indexOf(request));
        }
        // The for-update step adds a request to passed only when the body did not return it, so
        // every skipped request is kept. Each wait lasts 1 second.
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; passed.add(request)) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

package www.youcku.com.youcheku.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.adapter.carsource.BeforeDealAdapter;
import www.youcku.com.youcheku.adapter.carsource.NormalBiddingAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.history.BeforehandDealFragment;
import www.youcku.com.youcheku.fragment.mine.history.BidHistoryFragment;

/**
 * My bid history and pre-deals (job 3.7 #10): the auctions bid on, with my price, one opened; the
 * pre-deals tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BidHistoryActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        // the loading dialog is one for the whole app, built on the screen that first showed it
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <F extends Fragment> F find(BidHistoryActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void myBidsAreListedWithMyPriceAndOneOpensItsAuction() throws Exception {
        BidHistoryActivity activity = Robolectric.buildActivity(BidHistoryActivity.class).setup().get();
        BidHistoryFragment bids = find(activity, BidHistoryFragment.class);
        await(() -> bids.adapter.bidCars != null);
        assertEquals("/Foreign1/AuctionAPI/auction_history?uid=28615&page=1&type=1",
                received("/Foreign1/AuctionAPI/auction_history").getPath());
        assertEquals(2, bids.adapter.getItemCount());
        NormalBiddingAdapter.ViewHolder won =
                (NormalBiddingAdapter.ViewHolder) bids.adapter.onCreateViewHolder(bids.recyclerView, 1);
        bids.adapter.onBindViewHolder(won, 0);
        assertEquals("本田 雅阁 2018款 260TURBO 精英版", won.typeNameText.getText().toString());
        assertEquals("已中标", won.statusText.getText().toString());
        assertEquals("我出价：12.35万", won.priceText.getText().toString());

        won.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiddingCarDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("90377", opened.getStringExtra("auction_id"));
        assertEquals("331702", opened.getStringExtra("car_id"));

        // the second tab holds the auctions that ended waiting for a deal
        activity.binding.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        BeforehandDealFragment deals = find(activity, BeforehandDealFragment.class);
        await(() -> deals.adapter != null);
        assertEquals("/Foreign1/AuctionAPI/beforehand_deal?uid=28615&page=1&type=1",
                received("/Foreign1/AuctionAPI/beforehand_deal").getPath());
        BeforeDealAdapter.ViewHolder deal = (BeforeDealAdapter.ViewHolder) deals.adapter.onCreateViewHolder(deals.recyclerView, 1);
        deals.adapter.onBindViewHolder(deal, 0);
        assertEquals("别克 英朗 2019款 18T 自动精英型", deal.typeNameText.getText().toString());
        assertEquals("待成交", deal.statusText.getText().toString());
        assertEquals("车辆所在地：广州", deal.locationText.getText().toString());
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

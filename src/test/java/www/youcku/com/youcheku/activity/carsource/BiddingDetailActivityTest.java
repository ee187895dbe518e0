package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.adapter.carsource.BidDetailAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BidDetailBean;

/**
 * The bid history of one auction (job 3.7 #5), opened as the live car page opens it and filled
 * from the stand-in server; then the refused reply and the missing extras.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingDetailActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        server.shutdown();
    }

    /** created and started only, as the other screen tests (MobclickAgent in onResume) */
    private BiddingDetailActivity open(Intent intent) throws InterruptedException {
        BiddingDetailActivity activity = Robolectric.buildActivity(BiddingDetailActivity.class, intent).create().start().get();
        List<BidDetailBean.DataBean> first = activity.dataList;
        for (int i = 0; i < 2000 && first != null && activity.dataList == first
                && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static Intent auction() {
        return new Intent(RuntimeEnvironment.getApplication(), BiddingDetailActivity.class)
                .putExtra("auction_id", "5521").putExtra("type", "1")
                .putExtra("auction_type", "1").putExtra("car_num", "粤B·8K2M7");
    }

    @Test
    public void auctionBidsAreListedWithTheMembersOwnInOrange() throws Exception {
        BiddingDetailActivity activity = open(auction());

        RecordedRequest request = received("/Foreign1/AuctionAPI/auction_price_detail");
        assertEquals("/Foreign1/AuctionAPI/auction_price_detail?uid=28615&auction_id=5521&type=1", request.getPath());
        assertEquals("竞价明细", activity.titleView.getText().toString());
        assertEquals(3, activity.dataList.size());
        assertEquals(4, activity.adapter.getItemCount());

        BidDetailAdapter.OtherViewHolder own = bind(activity, 1);
        assertEquals("138****8000", own.mobileText.getText().toString());
        assertEquals("138500", own.priceText.getText().toString());
        assertEquals("3", own.indexText.getText().toString());
        assertEquals(Color.parseColor("#F86B0D"), own.priceText.getCurrentTextColor());
        BidDetailAdapter.OtherViewHolder other = bind(activity, 2);
        assertEquals("139****2716", other.mobileText.getText().toString());
        assertEquals(Color.parseColor("#333333"), other.priceText.getCurrentTextColor());
    }

    @Test
    public void refusedReplyEmptiesTheListAndMissingExtrasLoadNothing() throws Exception {
        server.answer("/Foreign1/AuctionAPI/auction_price_detail", 125, "竞拍不存在", null);
        BiddingDetailActivity activity = open(auction());
        assertEquals("竞拍不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.dataList.isEmpty());
        assertEquals(2, activity.adapter.getItemCount());

        ShadowToast.reset();
        activity = open(auction().putExtra("auction_type", (String) null));
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.adapter);
    }

    private static BidDetailAdapter.OtherViewHolder bind(BiddingDetailActivity activity, int position) {
        BidDetailAdapter.OtherViewHolder holder =
                (BidDetailAdapter.OtherViewHolder) activity.adapter.onCreateViewHolder(activity.recyclerView, 1);
        activity.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

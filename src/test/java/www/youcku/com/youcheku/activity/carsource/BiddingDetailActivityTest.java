/*
 * Covers BiddingDetailActivity's bid list two ways. The first test reaches it as a user does,
 * through the CarSourceScreens helpers, and checks the rows and their colours. The second builds
 * the activity directly with the auction intent and waits on it. It checks the list a refused
 * reply leaves, and the toast and empty adapter when an extra is missing.
 */
package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.bean.BidDetailBean;

/**
 * The bid history of one auction: a live car's 出价明细 tapped, the bids listed from the
 * stand-in server with the member's own in orange; then the refused reply and the missing extras.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingDetailActivityTest extends CarSourceScreens {

    /** created and started only, as the other screen tests (MobclickAgent in onResume) */
    private BiddingDetailActivity open(Intent intent) throws InterruptedException {
        // Created and started only, never resumed, so nothing that runs in onResume takes part.
        BiddingDetailActivity activity = Robolectric.buildActivity(BiddingDetailActivity.class, intent).create().start().get();
        List<BidDetailBean.DataBean> first = activity.dataList;
        // Polls every 10 ms, up to 2000 times (about 20 s), idling the main looper so posted
        // callbacks run. It stops once dataList is a different object from the first one, meaning
        // it was reloaded, or once any toast appears. If dataList is null at creation, no wait
        // happens.
        for (int i = 0; i < 2000 && first != null && activity.dataList == first
                && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * These are the extras the screen needs, and the second test removes auction_type from them to
     * check the refusal.
     */
    private static Intent auction() {
        return new Intent(RuntimeEnvironment.getApplication(), BiddingDetailActivity.class)
                .putExtra("auction_id", "5521").putExtra("type", "1")
                .putExtra("auction_type", "1").putExtra("car_num", "粤B·8K2M7");
    }

    @Test
    public void aLiveCarsBidsAreListedWithTheMembersOwnInOrange() throws Exception {
        // Marks the bidding manual as read so the live car opens straight to its detail.
        manualRead();
        liveCar(biddingHall());
        User.tap("出价明细");
        BiddingDetailActivity bids = User.open(BiddingDetailActivity.class);
        TextView own = (TextView) User.waitFor("71000");   // this car's bids, up to its current 7.15万
        // The request uses the live car's own auction 90412, not the 5521 of auction(), with uid
        // 28615 and type 1.
        assertTrue(received("AuctionAPI/auction_price_detail").getPath().endsWith("auction_price_detail?uid=28615&auction_id=90412&type=1"));
        User.find("粤B·8K3**竞价明细");
        User.find("139****2716");
        // The member's own bid is coloured #F86B0D and other bidders' bids #333333.
        assertEquals(Color.parseColor("#F86B0D"), own.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) User.find("71500")).getCurrentTextColor());
    }

    @Test
    public void refusedReplyEmptiesTheListAndMissingExtrasLoadNothing() throws Exception {
        // The server answers with status 125 and this message, which the screen shows as its
        // toast.
        server.answer("/Foreign1/AuctionAPI/auction_price_detail", 125, "竞拍不存在", null);
        BiddingDetailActivity activity = open(auction());
        assertEquals("竞拍不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.dataList.isEmpty());
        // The data list is empty, yet the adapter still reports 2 items, and the test pins that
        // count down.
        assertEquals(2, activity.adapter.getItemCount());

        // Clears the earlier toast so the next assertion can only match a toast raised by the
        // second screen.
        ShadowToast.reset();
        // The String cast selects putExtra(String, String), so auction_type is present but null.
        activity = open(auction().putExtra("auction_type", (String) null));
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.adapter);
    }
}

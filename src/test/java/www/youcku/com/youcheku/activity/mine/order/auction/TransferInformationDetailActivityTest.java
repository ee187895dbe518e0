/*
 * Checks the auction transfer document view. The first test reaches it from the order list and
 * checks that the voucher request carries user 28615 and the car's ids. It also checks that the
 * rejected set's status, remark, types, place and groups are shown, and that tapping re-upload
 * opens the upload screen for the same order car and finishes this one. The second test builds the
 * screen directly: a code 125 reply and an intent without car_id each leave groups null and show a
 * toast.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.URLDecoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * An auction order car's transfer documents viewed from its row in the orders: a
 * rejected set shown with its remark, types, place and picture groups, and uploaded again from it;
 * then a refused reply and missing ids.
 */
public class TransferInformationDetailActivityTest extends StandInScreenTest {

    private static TransferInformationDetailActivity open(Intent intent) throws InterruptedException {
        TransferInformationDetailActivity activity = Robolectric.buildActivity(TransferInformationDetailActivity.class, intent).setup().get();
        // Polls up to 2000 times at 10 ms, idling the main looper, until groups are loaded or any
        // toast appears. Both failure paths report by toast, and the method returns either way, so
        // callers assert which case happened.
        for (int i = 0; i < 2000 && activity.groups == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static Intent documents() {
        // A new intent on each call, so dropping car_id for one case leaves the other untouched.
        return new Intent(RuntimeEnvironment.getApplication(), TransferInformationDetailActivity.class)
                .putExtra("order_id", "60213").putExtra("order_cars_id", "91177").putExtra("car_id", "73468");
    }

    @Test
    public void rejectedDocumentsAreShownAndCanBeUploadedAgain() throws Exception {
        BidOrderActivity orders = BidOrderScreensTest.auctionOrders();
        BidOrderScreensTest.onPage(orders, "奥迪 A4L 2019款 40 TFSI 时尚型");
        // the order below: its car's documents were refused
        View list = ((www.youcku.com.youcheku.fragment.mine.order.auction.BidOrderFragment) ((www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter) orders.viewPager.getAdapter()).getItem(0)).recyclerView;
        User.tap(BidOrderScreensTest.swipeUpTo(list, "查看凭证"));
        TransferInformationDetailActivity activity = User.open(TransferInformationDetailActivity.class);
        // The query is URL-decoded before the ids and user id are matched.
        String query = URLDecoder.decode(received("/Foreign1/AuctionAPI/get_transfer_voucher"), "UTF-8");
        assertTrue(query, query.contains("uid=28615") && query.contains("order_cars_id=91177") && query.contains("order_id=60213"));
        User.waitFor("审核驳回");
        User.find("登记证书照片模糊，请重新上传");
        User.find("个人");
        User.find("外迁过户");
        User.find("广东省-深圳市");
        User.find("登记证书");
        // a group with nothing uploaded still shows one empty cell
        assertEquals("", activity.groups.get(1).getItems().get(0).getPics().get(0).getPath());

        User.tap("重新上传");
        assertEquals("91177", User.open(UploadTransferInformationActivity.class).getIntent().getStringExtra("order_cars_id"));
        // This screen must finish once the upload screen opens.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedReplyOrMissingIdsLeaveThePageEmpty() throws Exception {
        server.answer("/Foreign1/AuctionAPI/get_transfer_voucher", 125, "暂无过户资料", null);
        TransferInformationDetailActivity activity = open(documents());
        assertEquals("暂无过户资料", ShadowToast.getTextOfLatestToast());
        assertNull(activity.groups);

        // Without the reset, the previous toast would end the next open's poll at once and the
        // assertion would see the old message.
        ShadowToast.reset();
        // With car_id removed, the screen must toast its own message and load nothing.
        activity = open(documents().putExtra("car_id", (String) null));
        assertEquals("缺少ID", ShadowToast.getTextOfLatestToast());
        assertNull(activity.groups);
    }
}

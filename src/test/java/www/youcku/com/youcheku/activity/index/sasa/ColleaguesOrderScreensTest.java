/*
 * Walks the colleague order screens through taps, checking each request the server receives and
 * what the screens then show. openOrders reaches the order list from 我的. The ordering test goes
 * from a peer's car through the confirm screen to the deal result and back into the bought orders.
 * The refusal test first sets the server's answer to the order call, then builds the confirm and
 * result screens directly with Robolectric. shown() reads the result screen's views for the
 * checks.
 */
package www.youcku.com.youcheku.activity.index.sasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.youcku.com.youcheku.fragment.mine.MineTabTest.openMine;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.activity.activity.store.StoreScreensTest;
import www.youcku.com.youcheku.databinding.ActivityDealResultBinding;

/**
 * Colleague (peer) orders against the stand-in server, from 我的 after logging in: the sold
 * and bought orders listed by tab and searched, an order's detail with its buyer called; a peer's
 * car ordered from peer wholesale with a remark and the deal's result shown; a refused order shown
 * as failed.
 */
public class ColleaguesOrderScreensTest extends StandInScreenTest {

    private static ActivityDealResultBinding shown(DealResultActivity deal) {
        // Binds to the first child of the content frame, the layout the result screen set, to
        // reach its detail text.
        return ActivityDealResultBinding.bind(((ViewGroup) deal.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** 我的 → 同行批发 (the service grid's entry for the colleague orders). */
    static ColleaguesOrderActivity openOrders() {
        openMine();
        // The entry lies below the first screenful of the refresh layout, so the page is swiped up
        // to it before the tap.
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "同行批发"));
        return User.open(ColleaguesOrderActivity.class);
    }

    @Test
    public void ordersAreListedByTabAndSearched() throws Exception {
        openOrders();
        // The list opens with from=1, page 1; the 已购订单 tab then asks from=2, again from page 1.
        assertTrue(received("/Foreign1/HighQualityAPI/store_order_list").contains("from=1&page=1"));
        User.waitFor("订单编号：TH20241210003");
        User.tap("已购订单");
        assertTrue(received("/Foreign1/HighQualityAPI/store_order_list", "from=2").contains("page=1"));

        User.tap("搜索订单");
        User.open(SearchColleaguesOrderActivity.class);
        User.type(R.id.search_input, "君威");
        User.searchKey(R.id.search_input);
        // The search keeps the tab it was opened from: its request carries from=2 beside the
        // encoded term.
        received("/Foreign1/HighQualityAPI/store_order_list", "condition=%E5%90%9B%E5%A8%81&page=1&from=2");
        User.waitFor("[佛山]别克 君威 2019款 20T 精英型");
        // The 思域 order, which does not match the term, must be gone from the result screen.
        assertNull(StandInScreenTest.findText(User.screen().getWindow().getDecorView(), "[深圳]本田 思域 2020款 220TURBO CVT劲动版"));
    }

    @Test
    public void anOrdersDetailCallsTheBuyer() throws Exception {
        // CALL_PHONE is granted first; what the tap must start is still ACTION_DIAL with the
        // number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        openOrders();
        User.tap(User.waitFor("订单编号：TH20241210003"));
        User.open(ColleaguesOrderDetailActivity.class);
        // The detail is asked for by store_order_id 611, the tapped order's id.
        assertTrue(received("/Foreign1/HighQualityAPI/store_order_details").contains("store_order_id=611"));
        User.waitFor("周五到店看车");
        User.tap("13912345678");   // the buyer's row
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getData().toString());
    }

    @Test
    public void aPeersCarIsOrderedAndTheResultShown() throws Exception {
        StoreScreensTest.openPeerWholesale();
        User.tap(User.waitFor("[深圳 粤B]大众 迈腾 2019款 330TSI DSG 豪华型"));
        User.open(AccompanyCarDetailActivity.class);
        User.tap(User.waitFor("下单"));
        User.find("13922223333");   // the seller's number, to call or to go on
        User.tap("确定");
        ConfirmOrderActivity confirm = User.open(ConfirmOrderActivity.class);
        // Confirming the dialog opens the confirm screen, which loads the car by id 70815.
        assertTrue(received("/Foreign1/PersonalAPI/carSoldPage").contains("id=70815"));
        User.waitFor("￥13.50");
        User.type(R.id.input_text_2, "下周一提车");
        // The counter reads 5/200 after the five-character remark.
        User.find("5/200字");
        User.tap("提交订单");
        String sent = received("/Foreign1/HighQualityAPI/add_store_order");
        // The order carries the car id, store id 1088 and the URL-encoded remark.
        assertTrue(sent, sent.contains("store_cars_id=70815") && sent.contains("store_management_id=1088") && sent.contains("remark=%E4%B8%8B%E5%91%A8%E4%B8%80%E6%8F%90%E8%BD%A6"));
        User.open(DealResultActivity.class);
        User.waitFor("下单成功");
        // The confirm screen has finished by the time the result shows, so going back from the
        // result does not land on it.
        assertTrue(confirm.isFinishing());
        User.tap("查看同行订单");   // listed among the bought orders at its price
        User.open(ColleaguesOrderActivity.class);
        User.tapTab(User.waitFor("已购订单"));
        User.tap(User.waitFor("成交价：￥13.50"));   // its detail
        User.open(ColleaguesOrderDetailActivity.class);
        User.waitFor("陈刚");   // the seller, beside the seller's number
        User.find("13922223333");
    }

    @Test
    public void aRefusedOrderIsShownAsFailed() throws Exception {
        // The order call is answered with status 201 and a message, so any order sent from here is
        // refused.
        server.answer("/Foreign1/HighQualityAPI/add_store_order", 201, "该车辆已售出", null);
        Intent intent = new Intent().putExtra("id", "70816").putExtra("store_management_id", "1032");
        ConfirmOrderActivity again = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // Clicking the price text sends the order here; the screen then finishes and shows the
        // server's message as a toast.
        again.binding.priceText.performClick();
        await(again::isFinishing);
        assertEquals("该车辆已售出", ShadowToast.getTextOfLatestToast());
        // The result screen is built from the intent the confirm screen started, and must show
        // 下单失败.
        DealResultActivity failed = Robolectric.buildActivity(DealResultActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("下单失败", shown(failed).detailText.getText().toString());
    }
}

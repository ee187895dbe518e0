/*
 * Checks the amount-details screen of an order against a per-test StubServer. Each test builds the
 * activity from an intent that carries car, order and car-order ids and an order type. It then
 * runs the main looper until the screen's status line fills or a toast appears, and reads the
 * views. One test checks a full breakdown. The other overrides the server's reply for the amount
 * path and varies the extras, checking that the page stays unfilled and that the right toast is
 * shown.
 */
package www.youcku.com.youcheku.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The amount breakdown of a used-car order, opened as the order list opens it and
 * filled from the stand-in server; then the replies and extras that leave it unfilled.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountDetailsActivityTest {
    /**
     * A fresh server per test: started before each test and shut down after it, so an answer()
     * override set in one test never reaches the next.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** created and started only: MVPBaseActivity.onResume reaches MobclickAgent, whose AAR bytecode the test JVM refuses */
    private AmountDetailsActivity open(Intent intent) throws InterruptedException {
        // The activity is only created and started, never resumed; any work the screen does on
        // resume is therefore not run here.
        AmountDetailsActivity activity = Robolectric.buildActivity(AmountDetailsActivity.class, intent).create().start().get();
        // Polls for at most 2000 rounds of 10 ms, about 20 seconds. It stops as soon as the status
        // text is non-empty, which is the success case, or any toast exists, which is the failure
        // case. On timeout it returns the activity anyway and the caller's assertions fail.
        for (int i = 0; i < 2000 && activity.statusText.getText().length() == 0
                && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            // Drains the tasks posted to the main looper, so replies handed back to the main
            // thread get applied to the views between sleeps.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * The three ids are fixed for every test; only order_type varies. Type 1 loads the breakdown,
     * while type 0 ends in the missing-order-type toast.
     */
    private static Intent order(int orderType) {
        return new Intent(RuntimeEnvironment.getApplication(), AmountDetailsActivity.class)
                .putExtra("car_id", "73512").putExtra("order_id", "50877").putExtra("car_order_id", "91204").putExtra("order_type", orderType);
    }

    @Test
    public void usedCarOrderShowsFeesPaidAmountsAndPayments() throws Exception {
        AmountDetailsActivity activity = open(order(1));

        assertEquals("大众 帕萨特 2019款 330TSI 精英版", activity.typeNameText.getText().toString());
        assertEquals("售价 ¥138000.00", activity.priceText.getText().toString());
        assertEquals("提档费 ¥300.00", activity.firstFeeText.getText().toString());
        assertEquals("物流费 ¥800.00", activity.secondFeeText.getText().toString());
        // Still to pay is the sale price plus both fees less what was paid: 138000 + 300 + 800 -
        // 30000 = 109100.
        assertEquals("已支付¥30000.00/ 还需支付¥109100.00", activity.statusText.getText().toString());
        assertEquals("LSVC****123456", activity.vinText.getText().toString());
        assertEquals("粤B·8K2M7", activity.plateNumberText.getText().toString());
        // Two payment rows are listed under the amounts.
        assertEquals(2, activity.detailRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void refusedReplyOrMissingExtrasLeaveThePageUnfilled() throws Exception {
        // Status 125 with a message and no data: the screen shows the message as a toast and fills
        // nothing.
        server.answer("/Foreign1/PersonalAPI/order_details_of_amount", 125, "订单不存在", null);
        AmountDetailsActivity activity = open(order(1));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.typeNameText.getText().toString());
        // No adapter was ever set, so no payment list was built.
        assertNull(activity.detailRecyclerView.getAdapter());

        // Clears the earlier toast; otherwise open() would stop polling at once on the old message
        // and the next assertion would read it.
        ShadowToast.reset();
        open(order(0));
        assertEquals("获取不到订单类型", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A null order_id with the other extras present is enough to stop the screen before any
        // request.
        open(order(1).putExtra("order_id", (String) null));
        assertEquals("获取不到车辆或订单", ShadowToast.getTextOfLatestToast());
    }
}

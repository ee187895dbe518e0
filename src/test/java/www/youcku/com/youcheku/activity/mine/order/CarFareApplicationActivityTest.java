/*
 * Checks the car-fare payment-application screens of used-car orders. The first test goes through
 * the real app flow: the Mine tab, the order list and the application list. From there it opens
 * one application, selects all, pays with the sign password and checks the form the server
 * received. The other tests build the list or the detail activity directly and set server answers
 * for refused or partial replies. Requests are matched by path prefix in arrival order through
 * received(). Each test sets the user id and a preference flag, and afterwards clears the id,
 * closes all screens User opened and stops the server.
 */
package www.youcku.com.youcheku.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.order.CarFareApplicationFragment;

/**
 * Car-fare payment applications of used-car orders from the order list's 付款申请: the
 * pending applications listed, all chosen and paid with the sign password, one opened; then a
 * refused list and paying with nothing chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarFareApplicationActivityTest {
    /**
     * The per-test StubServer. Its server field is the underlying mock web server that records
     * requests.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Screens read this user id into their queries, as uid=28615 in the list path asserted
        // below.
        YouCheKuApplication.getInstance().setUid("28615");
        // The flag is written with commit(), which writes synchronously, so it is in place before
        // any screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_AUDIT_DESC", true).commit();
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        // Closes every screen User opened, so a following test does not inherit activities bound
        // to a server that has been shut down.
        User.closeAll();
        server.shutdown();
    }

    /**
     * Same polling as elsewhere, about 20 seconds at most. It also stops early once any toast
     * exists, so a refused reply ends the wait instead of timing out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private CarFareApplicationFragment openPending() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarFareApplicationActivity.class).putExtra("order_type", 1);
        // setup() creates, starts and resumes the activity in one go. defaultFragment is the
        // pending list, the one read below.
        CarFareApplicationActivity activity = Robolectric.buildActivity(CarFareApplicationActivity.class, intent).setup().get();
        CarFareApplicationFragment pending = activity.defaultFragment;
        // A non-null adapter means the list reply was applied. With the 400 answer, the loop
        // instead stops on the toast and the adapter stays null.
        await(() -> pending.adapter != null);
        return pending;
    }

    @Test
    public void pendingApplicationsArePaidWithTheSignPasswordAndOneIsOpened() throws Exception {
        OrderScreensTest.myOrders();
        User.tap("付款申请");
        CarFareApplicationActivity applications = User.open(CarFareApplicationActivity.class);
        // The exact query proves the first page of type 1 applications was asked for this user.
        assertEquals("/Foreign1/PersonalAPI/application_payment_list?uid=28615&type_id=1&page=1",
                received("/Foreign1/PersonalAPI/application_payment_list").getPath());
        User.tap(User.waitFor("大众 帕萨特 2019款 330TSI 精英版"));   // the application's row
        // Tapping the row passes the application's id on to the detail screen.
        assertEquals("6101", User.open(CarFareApplicationDetailActivity.class).getIntent().getStringExtra("transfer_id"));
        assertTrue(received("/Foreign1/PersonalAPI/application_details").getPath().contains("transfer_id=6101"));
        User.waitFor("付车款申请");
        User.find("￥45000.00");
        User.back();

        View page = applications.defaultFragment.getView();
        // The header check box selects every application on the page. The label then counts them
        // as 2.
        User.tap(page.findViewById(R.id.iv_header_check));
        User.find(page, "全选/已选（2）");
        User.tap(User.find(page, "支付"));
        User.type(R.id.view_code_input, "135790");
        User.tap("支付确认");
        // The body is cloned so reading it does not drain the recorded buffer. It is then
        // URL-decoded, so the JSON brackets and quotes can be matched as written.
        String body = URLDecoder.decode(received("/Foreign1/PersonalAPI/pay_order_cars_confirm").getBody().clone().readUtf8(), "UTF-8");
        // the sign password goes out encrypted by the keyboard, never as typed
        assertTrue(body, body.matches(".*sign_password=[^&]+.*") && !body.contains("135790"));
        assertTrue(body, body.contains("audit_status=1"));
        // Either order of the two ids is accepted.
        assertTrue(body, body.contains("transfer_log_id=[\"6101\",\"6102\"]") || body.contains("transfer_log_id=[\"6102\",\"6101\"]"));
        User.waitFor(() -> "付款成功，车款已从账户余额扣除".equals(ShadowToast.getTextOfLatestToast()));
        // the reloaded list no longer holds the applications paid
        User.waitFor(() -> OrderScreensTest.findText(page, "大众 帕萨特 2019款 330TSI 精英版") == null
                || !OrderScreensTest.findText(page, "大众 帕萨特 2019款 330TSI 精英版").isShown());
    }

    @Test
    public void refusedListShowsItsMessageAndNothingChosenPaysNothing() throws Exception {
        // Status 400 makes the list screen toast the message and keep no adapter.
        server.answer("/Foreign1/PersonalAPI/application_payment_list", 400, "参数错误", null);
        CarFareApplicationFragment pending = openPending();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(pending.adapter);

        // Cleared so the next assertion sees only the pay button's own toast.
        ShadowToast.reset();
        // With no list loaded, nothing can be chosen, so paying is refused before any request.
        pending.payButton.performClick();
        assertEquals("请先选择车辆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApplicationWithoutItsCarOrderShowsTheAmount() throws Exception {
        // A detail reply that carries only car_data amounts. The screen still shows the title and
        // the amount formatted with the yuan sign.
        server.answer("/Foreign1/PersonalAPI/application_details", 200, "获取成功", JsonParser.parseString(
                "{\"type\":1,\"car_data\":{\"amount_desc\":\"本次申请付车款\",\"amount\":\"45000.00\",\"title\":\"付车款申请\","
                        + "\"content\":\"卖家申请从您的账户余额支付车款 ¥45000.00，请确认后支付\",\"status\":\"1\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarFareApplicationDetailActivity.class)
                .putExtra("order_type", 1).putExtra("transfer_id", "6101");
        CarFareApplicationDetailActivity detail = Robolectric.buildActivity(CarFareApplicationDetailActivity.class, intent).setup().get();
        // Waits until the detail request arrives before polling for the amount it fills in.
        received("/Foreign1/PersonalAPI/application_details");
        User.waitFor(() -> "￥45000.00".equals(detail.amountText.getText().toString()));
        assertEquals("付车款申请", detail.titleText.getText().toString());
    }

    /**
     * Returns the first request whose path starts with the given prefix. Requests to other paths
     * are taken off the queue and dropped, so a later call cannot find them.
     */
    private RecordedRequest received(String path) throws InterruptedException {
        // the looper runs meanwhile: a request may follow a reply delivered on the main thread
        for (int i = 0; i < 2000; i++) {
            RecordedRequest request = server.server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(path)) return request;
            // The looper runs only when no request came in that round, which lets a main-thread
            // reply trigger the next request.
            if (request == null) shadowOf(Looper.getMainLooper()).idle();
        }
        // Reached after about 2000 empty or unmatched takes of up to 10 ms each.
        throw new AssertionError("the stand-in did not receive " + path);
    }

}

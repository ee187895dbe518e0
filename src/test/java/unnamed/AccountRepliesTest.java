/*
 * Makes three presenters deliver replies to one shared Screen, each presenter in its own way. Each
 * test makes a request, then polls awaitReply until Screen.code is set, then asserts. Tests set
 * code back to null before the next request so the poll waits for the new reply. Replies for a
 * path are changed with server.answer (status and msg), server.overrides (a raw MockResponse body)
 * or server.fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * How the account, money and new-car presenters hand replies to their screens: by status (200
 * the reply, another status its msg), whole (the screen reads the status), typed (a failed
 * request -1, an unreadable reply -2), and a failed or unreadable reply as 404.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRepliesTest {
    private static final String HOST = "https://www.carmarket.example/Foreign1/";
    private StubServer server;
    private final Screen screen = new Screen();

    /** records the last reply, as the vouchers, verification and new-car order screens get it */
    static class Screen implements PaymentVoucherView, PersonalVerifyResultView, NewCarOrderView {
        /**
         * Null until a callback arrives; tests reset it before each new request.
         */
        Integer code;
        Object result;

        @Override
        public void onRequestResult(int code, Object result) {
            this.result = result;
            this.code = code;
        }

        @Override
        public void onMemberInfoResult(int code, Object result) {
            // Member info and generic results are recorded the same way.
            onRequestResult(code, result);
        }

        @Override
        public void showOrderList(HttpResponse.NewCarOrderListData data) {
            // Typed beans carry their status inside, so that status becomes the recorded code.
            onRequestResult(data.status, data);
        }

        @Override
        public void showRejectResult(HttpResponse.RejectNewCarOrder result) {
            onRequestResult(result.status, result);
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 2000 times at 10 ms, about 20 seconds, idling the main looper each round so that
     * callbacks posted there run. On timeout it returns quietly and code stays null, so the next
     * (int) screen.code throws a NullPointerException.
     */
    private void awaitReply() throws InterruptedException {
        for (int i = 0; i < 2000 && screen.code == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void byStatusGivesTheReplyOrTheMessageAndFailuresAs404() throws Exception {
        PaymentVoucherPresenter presenter = new PaymentVoucherPresenter();
        presenter.attachView(screen);
        String url = HOST + "PersonalAPI/get_voucher_list?uid=28615&type=1&account_type=1&page=1";
        presenter.requestVoucherList(url);
        awaitReply();
        assertEquals(200, (int) screen.code);
        // A 200 reply arrives as the whole JSONObject, whose data array here holds two vouchers.
        assertEquals(2, ((JSONObject) screen.result).getJSONArray("data").length());

        screen.code = null;
        server.answer("/Foreign1/PersonalAPI/get_voucher_list", 144, "没有更多了", null);
        presenter.requestVoucherList(url);
        awaitReply();
        assertEquals(144, (int) screen.code);
        // For any other status the result is just the msg string, and the code is the server's own
        // status.
        assertEquals("没有更多了", screen.result);

        screen.code = null;
        // A body that is not JSON comes back as 404, the same code as a connection failure, so
        // only the message tells the two apart.
        server.overrides.put("/Foreign1/PersonalAPI/get_voucher_list", new MockResponse().setBody("<html>502</html>"));
        presenter.requestVoucherList(url);
        awaitReply();
        assertEquals(404, (int) screen.code);
        assertEquals("数据解析错误", screen.result);

        screen.code = null;
        server.fail("/Foreign1/PersonalAPI/get_voucher_list");
        presenter.requestVoucherList(url);
        awaitReply();
        assertEquals(404, (int) screen.code);
        assertEquals("无法连接服务器", screen.result);
    }

    @Test
    public void wholeRepliesKeepTheServersStatusForTheScreen() throws Exception {
        server.answer("/Foreign1/AuthAPI/member_msg", 125, "未提交认证资料", null);
        PersonalVerifyResultPresenter presenter = new PersonalVerifyResultPresenter();
        presenter.attachView(screen);
        presenter.fetchMemberMsg(HOST + "AuthAPI/member_msg?uid=28615");
        awaitReply();
        // The presenter reports 200 for any answered request, and the server's own status of 125
        // is read from inside the JSON.
        assertEquals(200, (int) screen.code);
        assertEquals(125, ((JSONObject) screen.result).getInt("status"));
    }

    @Test
    public void typedRepliesMarkFailedAndUnreadableReplies() throws Exception {
        NewCarOrderPresenter presenter = new NewCarOrderPresenter();
        presenter.attachView(screen);
        HashMap<String, String> form = new HashMap<>();
        form.put("uid", "28615");
        presenter.getNewCarOrderList(HOST + "NewCarAPI/new_car_order_list", form);
        awaitReply();
        assertEquals(200, (int) screen.code);
        // The list reaches the screen as a parsed NewCarOrderListData.
        assertEquals("98021", ((HttpResponse.NewCarOrderListData) screen.result).data.order_data.get(0).order_id);

        screen.code = null;
        server.overrides.put("/Foreign1/NewCarAPI/order_confirm", new MockResponse().setBody("not json"));
        presenter.confirmOrder(HOST + "NewCarAPI/order_confirm", form);
        awaitReply();
        // A reply that cannot be parsed is marked -2.
        assertEquals(-2, (int) screen.code);

        screen.code = null;
        server.fail("/Foreign1/NewCarAPI/order_confirm");
        presenter.confirmOrder(HOST + "NewCarAPI/order_confirm", form);
        awaitReply();
        // A failed request is marked -1 and still arrives as a RejectNewCarOrder whose msg holds
        // the presenter's network-error text.
        assertEquals(-1, (int) screen.code);
        assertEquals("网络异常", ((HttpResponse.RejectNewCarOrder) screen.result).msg);
    }
}

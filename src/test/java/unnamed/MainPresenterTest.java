/*
 * Calls MainPresenter's loaders against a StubServer and checks which MainView callback fires,
 * with what code and result. Screen keeps the last callback name, code and result, and also takes
 * a LogoutBean from EventBus once a test registers it. awaitReply stops at the first reply or
 * logout, or after about 20 seconds without failing, leaving the test's own assertions to show
 * that no reply came. Tests making several requests set code back to null between them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import www.youcku.com.youcheku.bean.LogoutBean;

/**
 * MainActivity's start-up calls as its presenter (MainPresenter) makes them, against the
 * stand-in server: the app config, the member info, the cart badge, and the forced logout that a
 * 3xx status brings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {
    private static final String HOST = "https://app-api.example/Foreign1/";

    private StubServer server;
    private final MainPresenter presenter = new MainPresenter();
    private final Screen screen = new Screen();

    /** records what the presenter reports, as MainActivity receives it */
    public static class Screen implements MainView {
        /**
         * Only the last callback is kept; the cart callbacks put their count into code and leave
         * result null.
         */
        String callback;
        Integer code;
        Object result;
        /**
         * volatile because EventBus may deliver onLogout on the posting thread while awaitReply
         * reads the field in a loop on the test thread.
         */
        volatile LogoutBean logout;

        private void record(String callback, int code, Object result) {
            this.callback = callback;
            this.code = code;
            this.result = result;
        }

        @Override
        public void showCartCount(int count) {
            record("showCartCount", count, null);
        }

        @Override
        public void showCartTotal(int count) {
            record("showCartTotal", count, null);
        }

        @Override
        public void showHomeResult(int code, Object result) {
            record("showHomeResult", code, result);
        }

        @Override
        public void showPageResult(int code, Object result) {
            record("showPageResult", code, result);
        }

        @Override
        public void showPageStatus(int code, Object result) {
            record("showPageStatus", code, result);
        }

        @Override
        public void showPageData(int code, Object result) {
            record("showPageData", code, result);
        }

        @Subscribe
        public void onLogout(LogoutBean bean) {
            logout = bean;
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        presenter.attachView(screen);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void awaitReply() throws InterruptedException {
        // Stops on a code or a logout, since a 3xx reply brings only the logout and no callback;
        // nothing is asserted here.
        for (int i = 0; i < 2000 && screen.code == null && screen.logout == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void appConfigReachesTheScreenAsJson() throws Exception {
        presenter.loadHomeStatus(HOST + "MemberAPI/get_app_config?uid=28615");
        awaitReply();
        // loadHomeStatus answers through showPageResult, and result is the whole reply JSON with
        // the config under data.
        assertEquals("showPageResult", screen.callback);
        assertEquals(200, (int) screen.code);
        JSONObject data = ((JSONObject) screen.result).getJSONObject("data");
        assertEquals("3.8.2", data.getString("YCK_ANDROID_VERSION"));
    }

    @Test
    public void memberInfoWithAnotherStatusGivesThatStatusAndMessage() throws Exception {
        // A status such as 125, outside 300 to 399, reaches showPageStatus with that status as
        // code and the server's message as result.
        server.answer("/Foreign1/PersonalAPI/get_member_info", 125, "暂无数据", null);
        presenter.loadPageStatus(HOST + "PersonalAPI/get_member_info?uid=28615");
        awaitReply();
        assertEquals("showPageStatus", screen.callback);
        assertEquals(125, (int) screen.code);
        assertEquals("暂无数据", screen.result);
    }

    @Test
    public void cartBadgeShowsTheTotalAndZeroForAnEmptyCart() throws Exception {
        presenter.loadCartTotal(HOST + "ActivityControlAPI/shopping_cart_index", "28615");
        awaitReply();
        assertEquals("showCartTotal", screen.callback);
        // For uid 28615 the server's cart holds 2 cars, passed as code.
        assertEquals(2, (int) screen.code);

        // Reset before each further request so the next awaitReply waits for its own reply rather
        // than returning at once.
        screen.code = null;
        presenter.loadCartTotal(HOST + "ActivityControlAPI/shopping_cart_index", "28616");   // a member whose cart is empty
        awaitReply();
        assertEquals(0, (int) screen.code);

        screen.code = null;
        presenter.loadCartCount(HOST + "NewCarAPI/shopping_cart_list?uid=28616&page=1");   // nor new cars in it
        awaitReply();
        assertEquals("showCartCount", screen.callback);
        assertEquals(0, (int) screen.code);

        screen.code = null;
        presenter.loadCartTotal(HOST + "ActivityControlAPI/shopping_cart_index", "");   // a guest's: not the member's cars
        awaitReply();
        assertEquals(0, (int) screen.code);
        screen.code = null;
        // An empty uid in the query also gives 0 from loadCartCount.
        presenter.loadCartCount(HOST + "NewCarAPI/shopping_cart_list?uid=&page=1");
        awaitReply();
        assertEquals(0, (int) screen.code);
    }

    @Test
    public void expiredSessionPostsLogoutInsteadOfAnswering() throws Exception {
        // Registered only for this test and unregistered in finally, since the default EventBus
        // outlives the test.
        EventBus.getDefault().register(screen);
        try {
            server.answer("/Foreign1/PersonalAPI/get_member_info", 301, "登录已过期，请重新登录", null);
            presenter.loadPageStatus(HOST + "PersonalAPI/get_member_info?uid=28615");
            awaitReply();
            assertEquals("登录已过期，请重新登录", screen.logout.getMsg());
            // callback stays null: the 3xx reply posts the logout, and no MainView method is
            // called.
            assertNull(screen.callback);
        } finally {
            EventBus.getDefault().unregister(screen);
        }
    }
}

/*
 * Drives MainPresenter and ApiDataPresenter through real HTTP requests to a StubServer, started on
 * a free port before each test and shut down after it, and checks both what the view receives and
 * what the server recorded. Views come from view(), a dynamic proxy that records each call's
 * arguments in a map keyed by method name. await() keeps running the main looper until a condition
 * on that map holds. received() then reads the server's request queue to check method, path and
 * body. The 3xx case is watched through a LogoutBean posted on the default EventBus.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;
import www.youcku.com.youcheku.bean.LogoutBean;

/** The network layer against the stand-in backend: presenters' requests and HttpClient's rules. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, so the port is never fixed in the test.
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void getAndPostReachTheStandInAndTheViewGetsTheParsedReply() throws Exception {
        Map<String, Object[]> mainCalls = new HashMap<>();
        MainPresenter main = new MainPresenter();
        main.attachView(view(MainView.class, mainCalls));
        main.loadCartTotal("https://app-api.example/Foreign1/ActivityControlAPI/shopping_cart_index", "28615");
        // Poll until the proxy has recorded showCartTotal; args[0] is the cart count, which the
        // server gives as 2 for uid 28615.
        await(() -> mainCalls.containsKey("showCartTotal"));
        assertEquals(2, mainCalls.get("showCartTotal")[0]);
        RecordedRequest get = received("/Foreign1/ActivityControlAPI/shopping_cart_index");
        // The uid travels as a query parameter of the GET, so the request line is compared whole,
        // method and protocol included.
        assertEquals("GET /Foreign1/ActivityControlAPI/shopping_cart_index?uid=28615 HTTP/1.1", get.getRequestLine());

        Map<String, Object[]> loginCalls = new HashMap<>();
        ApiDataPresenter login = new ApiDataPresenter();
        login.attachView(view(ApiDataView.class, loginCalls));
        HashMap<String, String> params = new HashMap<>();
        params.put("account", "13800138000");
        // The same encoding as LoginPresenterTest.passwordLogin: the digest is lower-cased, then
        // encrypted with the date key.
        params.put("password", TripleDesUtil.encryptWithDateKey(DateUtil.digest("yck123456").toLowerCase()));
        login.submitForm("https://www.carlot.example/Foreign1/MemberAPI/user_login", params);
        await(() -> loginCalls.containsKey("onDataResult"));
        assertEquals(200, loginCalls.get("onDataResult")[0]);
        // The second argument is the reply JSON, and here the uid is read from its data object.
        assertEquals("28615", ((JSONObject) loginCalls.get("onDataResult")[1]).getJSONObject("data").getString("uid"));
        RecordedRequest post = received("/Foreign1/MemberAPI/user_login");
        assertEquals("POST", post.getMethod());
        // clone() reads a copy of the body buffer, so the recorded request keeps its body; the
        // check needs account=value in the sent form.
        assertTrue(post.getBody().clone().readUtf8().contains("account=13800138000"));
    }

    @Test
    public void aStatusFrom300To399LogsTheUserOutInsteadOfAnswering() {
        // answer() makes this path reply with status 301 and a message; a status from 300 to 399
        // should make the client post a LogoutBean instead of calling the view.
        server.answer("/Foreign1/PersonalAPI/get_member_info", 301, "您的账号已在其他设备登录", null);
        LogoutWatcher watcher = new LogoutWatcher();
        EventBus.getDefault().register(watcher);
        Map<String, Object[]> calls = new HashMap<>();
        MainPresenter main = new MainPresenter();
        main.attachView(view(MainView.class, calls));
        try {
            main.loadPageStatus("https://app-api.example/Foreign1/PersonalAPI/get_member_info?uid=28615");
            // The finally unregisters the watcher even if await fails, so the default EventBus,
            // shared by all tests, keeps no subscriber from this one.
            await(() -> !watcher.logouts.isEmpty());
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
        assertEquals("您的账号已在其他设备登录", watcher.logouts.get(0).getMsg());
        // Run the looper once more so that any view callback still queued would run before
        // asserting that showPageStatus never came.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(calls.get("showPageStatus"));
    }

    @Test
    public void aFailedRequestReachesTheViewAsItsFailure() {
        // fail() makes the request to this path fail; the presenter reports that through
        // showPageStatus with code 404 and its fixed message.
        server.fail("/Foreign1/PersonalAPI/get_member_info");
        Map<String, Object[]> calls = new HashMap<>();
        MainPresenter main = new MainPresenter();
        main.attachView(view(MainView.class, calls));
        main.loadPageStatus("https://app-api.example/Foreign1/PersonalAPI/get_member_info?uid=28615");
        await(() -> calls.containsKey("showPageStatus"));
        assertEquals(404, calls.get("showPageStatus")[0]);
        assertEquals("无法连接服务器", calls.get("showPageStatus")[1]);
    }

    /** The request the stand-in received for path (other parts of the app may call it too). */
    RecordedRequest received(String path) throws InterruptedException {
        // Each takeRequest waits up to a second and consumes the request it returns, skipping
        // requests for other paths; a null on timeout ends the loop, and a second call for the
        // same path will not see a request already taken.
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }

    /**
     * EventBus delivers onLogout on the posting thread while the test thread reads the list, hence
     * the copy-on-write list.
     */
    public static class LogoutWatcher {
        public final List<LogoutBean> logouts = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onLogout(LogoutBean bean) {
            logouts.add(bean);
        }
    }

    /** A view that records each call by method name (last arguments kept). */
    @SuppressWarnings("unchecked")
    static <T> T view(Class<T> type, Map<String, Object[]> calls) {
        // getContext returns the Robolectric application so presenters that need a context get
        // one; every other call is recorded and returns null, which suits void callbacks. A call
        // without arguments is stored with null args, so containsKey, not get, tells whether it
        // happened.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getContext")) {
                return RuntimeEnvironment.getApplication();
            }
            calls.put(method.getName(), args);
            return null;
        });
    }

    /** Replies come on OkHttp's threads and are posted to the main looper: run it until done. */
    public static void await(BooleanSupplier done) {
        // A 20-second deadline; the condition is checked before each pass, so one already true
        // returns at once without running the looper.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply in 20 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}

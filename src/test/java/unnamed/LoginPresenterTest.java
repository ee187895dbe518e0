/*
 * Logs in through ApiDataPresenter against a StubServer and checks the code and data its view
 * receives. One Screen, attached before each test, keeps the last code and data from either
 * callback. awaitReply polls until a code appears, so a test making a second request must first
 * set code back to null. passwordLogin builds the form with the encoded password, and the SMS test
 * carries the cookie string from its first reply into its second request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * LoginActivity's two logins as its presenter (ApiDataPresenter) makes them, against the stand-in
 * server: the password goes as TripleDesUtil.encryptWithDateKey of its lower-case MD5
 * (DateUtil.digest), the SMS login sends back the session cookie that the code request set.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private static final String MEMBER_API = "https://www.carlot.example/Foreign1/MemberAPI/";

    private StubServer server;
    private final ApiDataPresenter presenter = new ApiDataPresenter();
    private final Screen screen = new Screen();

    /** records what the presenter reports, as LoginActivity receives it */
    static class Screen implements ApiDataView {
        /**
         * Integer, not int, so null means no reply yet; awaitReply waits on this field.
         */
        Integer code;
        Object data;

        @Override
        public void onDataResult(int code, Object data) {
            this.code = code;
            this.data = data;
        }

        /**
         * Cookie replies land in the same fields, so in the SMS test data holds the cookie string.
         */
        @Override
        public void onCookieResult(int code, Object data) {
            this.code = code;
            this.data = data;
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
        // Up to 2000 passes of 10 ms, about 20 seconds; each sleep is followed by running the main
        // looper so that posted callbacks reach the Screen.
        for (int i = 0; i < 2000 && screen.code == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no reply from the server", screen.code);
    }

    private HashMap<String, String> passwordLogin(String mobile, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", mobile);
        // Both password tests build their form here, so the right and wrong password differ only
        // in the encrypted digest sent.
        params.put("password", TripleDesUtil.encryptWithDateKey(DateUtil.digest(password).toLowerCase()));
        params.put("device_token", "test-device");
        return params;
    }

    @Test
    public void passwordLoginGivesUidAndToken() throws Exception {
        presenter.submitForm(MEMBER_API + "user_login", passwordLogin("13800138000", "yck123456"));
        awaitReply();
        assertEquals(200, (int) screen.code);
        JSONObject reply = (JSONObject) screen.data;
        assertEquals("28615", reply.getString("uid"));
        assertTrue(reply.getString("token").length() > 0);
        assertEquals(0, reply.getInt("can_change"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        presenter.submitForm(MEMBER_API + "user_login", passwordLogin("13800138000", "wrong-password"));
        awaitReply();
        assertEquals(400, (int) screen.code);
        // On refusal data is the server's message string, not JSON.
        assertEquals("账号或密码错误", screen.data);
    }

    @Test
    public void smsLoginSendsBackTheCookieOfTheCodeRequest() throws Exception {
        presenter.loadCarList(MEMBER_API + "get_IC_tel?mobile=13800138000&type=change_pw_IC");
        awaitReply();
        assertEquals(200, (int) screen.code);
        // A 200 from the code request gives the cookie string as data, and it must carry the PHP
        // session id.
        String cookie = (String) screen.data;
        assertTrue(cookie, cookie.contains("PHPSESSID="));

        // Cleared so awaitReply waits for the second reply instead of returning on the first.
        screen.code = null;
        presenter.loadPayInfo(MEMBER_API + "code_login?mobile=13800138000&code=246810&device_token=d", cookie);
        awaitReply();
        assertEquals(200, (int) screen.code);
        assertEquals("28615", ((JSONObject) screen.data).getString("uid"));
    }

    @Test
    public void smsLoginWithoutTheCodeCookieIsRefused() throws Exception {
        // With an empty cookie the server sees no code request and replies 400 with its message.
        presenter.loadPayInfo(MEMBER_API + "code_login?mobile=13800138000&code=246810&device_token=d", "");
        awaitReply();
        assertEquals(400, (int) screen.code);
        assertEquals("请先获取验证码", screen.data);
    }
}

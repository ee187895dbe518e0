/*
 * Drives the register, password-reset and profile screens under Robolectric. Some tests walk
 * through the app with the User helper; others build one activity and work its views directly. A
 * new StubServer is started before each test and shut down after it, with User.closeAll called
 * first while the server is still up. The helpers await, request, form, type and click connect two
 * threads: the main looper, which runs app callbacks only when the test idles it, and the server's
 * queue of recorded requests. Tests that expect no traffic poll that queue briefly and require it
 * to be empty.
 */
package www.youcku.com.youcheku.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;

/**
 * Registering, resetting the password and completing the profile on their screens, against the stand-in
 * server: the SMS code request, then the form sent with the session cookie the code request set; a wrong code is refused, and
 * the account registered or the password reset logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountJobsTest {
    /**
     * Replaced before every test, so requests recorded in one test never sit in the next test's
     * queue.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        // Called before shutdown, while the server can still answer anything the open screens
        // send.
        User.closeAll();
        server.shutdown();
    }

    /**
     * Polls up to 2000 times, idling the main looper before each call and sleeping 10 ms after
     * each miss, so it gives up after roughly 20 seconds plus idle time. Null and Boolean.FALSE
     * count as not ready, and any other value is returned. For example, await(button::isEnabled)
     * returns TRUE once the button is enabled again.
     */
    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 2000; i++) {
            // Runs work posted to the main thread, such as network callbacks, before each check;
            // otherwise the condition could never change while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Takes recorded requests in arrival order and returns the first whose encoded path ends with
     * path. Each non-matching request is discarded for good, so a later call cannot find it. It
     * fails when 10 seconds pass with no further request.
     */
    RecordedRequest request(String path) throws Exception {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getRequestUrl().encodedPath().endsWith(path)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> form = new HashMap<>();
        // The body buffer is cloned so that reading it as UTF-8 leaves the request's own copy
        // unread. Pairs are split on '&', and each pair only at its first '=', so a value that
        // contains '=' survives intact.
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            // Both name and value are URL-decoded as UTF-8; a repeated name keeps its last value.
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper after the click, so toasts and view updates posted by the listener
     * exist before the test asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRegisterWithAWrongCodeIsRefusedAndTheRightOneRegistersAnAccountThatLogsIn() throws Exception {
        User.loginScreen();
        User.tap("注册");
        RegisterActivity register = User.open(RegisterActivity.class);
        User.type(R.id.edit_phone, "13900139000");
        User.tap(R.id.cb_agreement);
        User.tap("获取验证码");
        // codeSent turns true only after the code request has been answered, so the registered_sms
        // request is already in the queue when request() reads it.
        User.waitFor(() -> register.codeSent);
        assertEquals("13900139000", form(request("registered_sms")).get("mobile"));
        User.type(R.id.edit_code, "246810");
        User.type(R.id.edit_password, "abc12345");
        User.type(R.id.edit_repeat_password, "abc12345");
        User.tap("注册");
        // With this code the server refuses registration. The screen must stay open and show the
        // refusal as a toast.
        User.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // Drains the refused attempt's register_member request, so the lookup below can only match
        // the second attempt.
        request("register_member");

        User.type(R.id.edit_code, "135790");
        User.tap("注册");
        RecordedRequest sent = request("register_member");
        Map<String, String> form = form(sent);
        assertEquals("135790", form.get("code"));
        // Checks only that the plaintext is absent from the form, not which encryption is used.
        assertFalse("the password goes encrypted", form.get("password").contains("abc12345"));
        // The form must go out with exactly the cookie value the screen kept in smsToken from the
        // code request.
        assertEquals(register.smsToken, sent.getHeader("Cookie"));
        User.waitFor(() -> User.screen() instanceof LoginActivity);
        LoginActivity login = (LoginActivity) User.screen();
        // Registration returns to the login screen with the new mobile already filled in.
        assertEquals("13900139000", login.binding.editText.getText().toString());
        User.tap(R.id.cb_login_check);
        // The agreement box is ticked before login, and reaching MainActivity shows the new
        // account logs in.
        User.tap("登录");
        User.open(MainActivity.class);
    }

    @Test
    public void registerIsRefusedBeforeTheRulesAreMet() throws Exception {
        // Built directly rather than from the login screen, so only this activity's own checks
        // run.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.edit_phone, "13900139000");
        // The code button is refused while the agreement box is unticked.
        click(a, R.id.tv_code);
        assertEquals("请阅读并勾选同意《用户服务协议》及《隐私条款》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a, R.id.tv_register);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        // codeSent is set by hand so the code check passes without a server round trip, leaving
        // only the password checks to trip.
        a.codeSent = true;
        type(a, R.id.edit_code, "246810");
        type(a, R.id.edit_password, "abc12345");
        type(a, R.id.edit_repeat_password, "abc12346");
        click(a, R.id.tv_register);
        assertEquals("两次输入密码不一致，请确认密码", ShadowToast.getTextOfLatestToast());
        // A too-short password shows the inline error as soon as it is typed, without pressing
        // register.
        type(a, R.id.edit_password, "abc");
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tv_password_error).getVisibility());
        // Nothing recorded within 200 ms shows that none of the refusals above reached the server.
        assertNull(server.server.takeRequest(200, TimeUnit.MILLISECONDS));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registerWithNoPasswordIsRefused() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        type(a, R.id.edit_phone, "13900139000");
        a.codeSent = true;
        type(a, R.id.edit_code, "246810");
        // The agreement, phone and code are all given but the password fields are empty, so the
        // length rule refuses it locally.
        click(a, R.id.tv_register);
        assertEquals("密码至少8位", ShadowToast.getTextOfLatestToast());
        assertNull(server.server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aResetWithAWrongCodeIsRefusedAndTheNewPasswordLogsIn() throws Exception {
        User.loginScreen();
        User.tap("忘记密码");
        SetPasswordActivity reset = User.open(SetPasswordActivity.class);
        User.type((EditText) User.find("请输入手机号"), "13800138000");
        User.tap("获取验证码");
        User.waitFor(() -> reset.codeSent);
        // The same get_IC_tel endpoint the SMS login uses, here with type change_pw_IC.
        assertEquals("change_pw_IC", request("get_IC_tel").getRequestUrl().queryParameter("type"));
        User.type((EditText) User.find("请输入验证码"), "111111");
        User.type((EditText) User.find("请输入新密码"), "newpass88");
        User.tap("提交");
        User.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());

        // 246810 is accepted here. Success returns to the login screen with a toast, and the login
        // below checks that the new password works.
        User.type(R.id.et_setpass_vertify, "246810");
        User.tap("提交");
        User.waitFor(() -> User.screen() instanceof LoginActivity);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        User.logIn("13800138000", "newpass88");
    }

    @Test
    public void resetPasswordForAnUnknownMobileShowsTheServersMessage() throws Exception {
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        type(a, R.id.et_setpass_phone, "13700137000");
        // The mobile is unknown to the server.
        click(a, R.id.tv_setpass_sendvertify);
        TextView button = a.findViewById(R.id.tv_setpass_sendvertify);
        // The send button is enabled again once the reply is handled, so waiting on it marks the
        // end of the round trip. Only then are the toast, codeSent and the disabled submit button
        // checked.
        await(button::isEnabled);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(a.codeSent);
        assertFalse(a.findViewById(R.id.tv_setpass_submit).isEnabled());
    }

    @Test
    public void completeProfileSendsTheChoicesAsCodes() throws Exception {
        // nothing in the app opens this screen: started as its caller would, with the account's id
        PerfectInformationActivity.provinces.clear();
        PerfectInformationActivity a = User.start(PerfectInformationActivity.class, new android.content.Intent().putExtra("account_id", "3021"));
        User.waitFor(() -> !PerfectInformationActivity.provinces.isEmpty());
        User.tap("完成");
        // With nothing chosen, the address check is the first to refuse.
        assertEquals("请先选择经营地址", ShadowToast.getTextOfLatestToast());
        User.tap("请选择经营地址");
        // Each picker is confirmed without scrolling, so it keeps the entry it opens on; the
        // chosen address then reads as province-city.
        User.tap(User.waitFor("确定"));
        User.find("广东省-深圳市");
        User.tap("请选择主体类型");
        User.tap(User.waitFor("确定"));
        User.tap("请选择年均销量");
        User.tap(User.waitFor("确定"));
        User.tap("完成");
        User.waitFor(a::isFinishing);
        Map<String, String> sent = form(request("perfect_info"));
        // The city is sent by name, while the entity type and sales volume are sent as the code 1.
        assertEquals("深圳市", sent.get("city"));
        assertEquals("1", sent.get("sale_cars_type"));
        assertEquals("1", sent.get("organ_status"));
        assertEquals("3021", sent.get("account_id"));
        // The caller receives result code 115.
        assertEquals(115, shadowOf(a).getResultCode());
    }
}

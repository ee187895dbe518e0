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

/**
 * Registering (3.2 #3), resetting the password (3.2 #4) and completing the profile (3.2 #5) on their screens, against the stand-in
 * server: the SMS code request, then the form sent with the session cookie the code request set.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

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
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerSendsTheFormWithTheCodeCookieAndReturnsTheMobile() throws Exception {
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity a = c.get();
        type(a, R.id.edit_phone, "13900139000");
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a, R.id.tv_code);
        await(() -> a.codeSent);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
        assertEquals("13900139000", form(request("registered_sms")).get("mobile"));

        type(a, R.id.edit_code, "246810");
        type(a, R.id.edit_password, "abc12345");
        type(a, R.id.edit_repeat_password, "abc12345");
        click(a, R.id.tv_register);
        await(a::isFinishing);
        RecordedRequest sent = request("register_member");
        Map<String, String> register = form(sent);
        assertEquals("13900139000", register.get("mobile"));
        assertEquals("246810", register.get("code"));
        assertFalse("the password goes encrypted", register.get("password").contains("abc12345"));
        assertEquals(a.smsToken, sent.getHeader("Cookie"));
        assertEquals(115, shadowOf(a).getResultCode());
        assertEquals("13900139000", shadowOf(a).getResultIntent().getStringExtra("mobile"));
    }

    @Test
    public void registerIsRefusedBeforeTheRulesAreMet() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.edit_phone, "13900139000");
        click(a, R.id.tv_code);
        assertEquals("请阅读并勾选同意《用户服务协议》及《隐私条款》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb_agreement)).setChecked(true);
        click(a, R.id.tv_register);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        a.codeSent = true;
        type(a, R.id.edit_code, "246810");
        type(a, R.id.edit_password, "abc12345");
        type(a, R.id.edit_repeat_password, "abc12346");
        click(a, R.id.tv_register);
        assertEquals("两次输入密码不一致，请确认密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_password, "abc");
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.tv_password_error).getVisibility());
        assertNull(server.server.takeRequest(200, TimeUnit.MILLISECONDS));
        assertFalse(a.isFinishing());
    }

    @Test
    public void resetPasswordSendsTheNewPasswordWithTheCodeCookie() throws Exception {
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        type(a, R.id.et_setpass_phone, "13800138000");
        click(a, R.id.tv_setpass_sendvertify);
        await(() -> a.codeSent);
        RecordedRequest code = request("get_IC_tel");
        assertEquals("change_pw_IC", code.getRequestUrl().queryParameter("type"));

        type(a, R.id.et_setpass_vertify, "246810");
        type(a, R.id.et_setpass_password_sec, "newpass88");
        assertTrue(a.findViewById(R.id.tv_setpass_submit).isEnabled());
        click(a, R.id.tv_setpass_submit);
        await(a::isFinishing);
        RecordedRequest sent = request("change_pw");
        assertNotNull(sent.getHeader("Cookie"));
        assertTrue(sent.getHeader("Cookie").contains("PHPSESSID="));
        Map<String, String> change = form(sent);
        assertEquals("246810", change.get("code"));
        assertEquals("13800138000", change.get("mobile"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordForAnUnknownMobileShowsTheServersMessage() throws Exception {
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        type(a, R.id.et_setpass_phone, "13700137000");
        click(a, R.id.tv_setpass_sendvertify);
        TextView button = a.findViewById(R.id.tv_setpass_sendvertify);
        await(button::isEnabled);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertFalse(a.codeSent);
        assertFalse(a.findViewById(R.id.tv_setpass_submit).isEnabled());
    }

    @Test
    public void completeProfileSendsTheChoicesAsCodes() throws Exception {
        PerfectInformationActivity.provinces.clear();
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PerfectInformationActivity.class)
                .putExtra("account_id", "3021");
        PerfectInformationActivity a = Robolectric.buildActivity(PerfectInformationActivity.class, intent).setup().get();
        await(() -> !PerfectInformationActivity.provinces.isEmpty());
        assertEquals("广东省", PerfectInformationActivity.provinces.get(0).getProvince());
        assertEquals("深圳市", PerfectInformationActivity.cities.get(0).get(1).getName());

        click(a, R.id.finish);
        assertEquals("请先选择经营地址", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.tv_choose_city)).setText("广东省-深圳市");
        ((TextView) a.findViewById(R.id.tv_sales_type)).setText("10-20万");
        ((TextView) a.findViewById(R.id.tv_person_type)).setText("车务代办");
        click(a, R.id.finish);
        await(a::isFinishing);
        Map<String, String> sent = form(request("perfect_info"));
        assertEquals("深圳市", sent.get("city"));
        assertEquals("3", sent.get("sale_cars_type"));
        assertEquals("3", sent.get("organ_status"));
        assertEquals("3021", sent.get("account_id"));
        assertEquals(115, shadowOf(a).getResultCode());
    }
}

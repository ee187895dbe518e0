/*
 * Covers the login screen's SMS-code mode, the password eye toggle, and the agreement links on the
 * login screen and on MineTipActivity. Each test gets a new StubServer, and ActivityUtil.finishAll
 * runs once it is started. After each test, User.closeAll runs before the server stops. received
 * matches requests by path prefix and discards those that do not match as it reads.
 */
package www.youcku.com.youcheku.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;

import java.util.concurrent.TimeUnit;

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
import unnamed.ActivityUtil;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;

/**
 * Login by SMS code: the code asked for opens a session that the login sends back, a wrong
 * code is refused, and the right one opens MainActivity; the login screen's agreement links; the terms page opens its agreements and returns the consent.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Finishes whatever activities ActivityUtil still holds before this test opens its own
        // screens.
        ActivityUtil.finishAll();
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        server.shutdown();
    }

    /**
     * Matches getPath() by prefix, so the query string does not matter. Waits up to 20 seconds for
     * each request and drops the non-matching ones.
     */
    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void anSmsCodeLoginRefusesAWrongCodeAndReachesMain() throws Exception {
        LoginActivity login = User.loginScreen();
        User.tap("验证码登录");
        // The mode label now offers the account-and-password login, which shows that the switch
        // took effect.
        assertEquals("账号密码登录", login.binding.labelSix.getText().toString());
        User.type(R.id.edit_text1_2, "13800138000");
        User.tap(R.id.cb_login_check);
        User.type(R.id.edit_text2_2, "246810");
        User.tap("登录");
        // Pressing login before any code was requested is refused locally.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        User.tap("获取验证码");
        // codeSent turns true once the code request has been answered.
        User.waitFor(() -> login.codeSent);
        assertEquals("13800138000", received("/Foreign1/MemberAPI/get_IC_tel").getRequestUrl().queryParameter("mobile"));
        User.type(R.id.edit_text2_2, "111111");
        User.tap("登录");
        User.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        User.type(R.id.edit_text2_2, "246810");
        User.tap("登录");
        // The first code_login received is the refused 111111 attempt and is discarded; the next
        // one is the 246810 attempt.
        received("/Foreign1/MemberAPI/code_login");
        RecordedRequest code = received("/Foreign1/MemberAPI/code_login");
        assertEquals("246810", code.getRequestUrl().queryParameter("code"));
        // The login must send back the PHPSESSID session cookie that the code request's reply
        // opened.
        assertTrue(code.getHeader("Cookie"), code.getHeader("Cookie").contains("PHPSESSID="));
        User.open(MainActivity.class);
        // After login, the account's uid is stored in the USER_INFO preferences.
        assertEquals("28615", RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("uid", ""));
    }

    @Test
    public void thePasswordsEyeShowsItAfterTheSmsLoginAndBack() {
        LoginActivity login = User.loginScreen();
        User.type(R.id.edit_text2_2, "yck123456");
        // The first tap on the eye unmasks the password.
        User.tap(login.binding.secondImage);
        // to the SMS code login and back to the password: the password masked again, its eye shows it
        User.tap(login.binding.labelSix);
        User.tap(login.binding.labelSix);
        User.type(R.id.edit_text2_2, "yck123456");
        User.tap(login.binding.secondImage);
        // After the round trip the field is masked again, so this one tap must unmask it. If the
        // eye kept its old state, this tap would mask the field instead.
        assertFalse(login.binding.securityEditText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void theLoginScreensAgreementLinksOpenTheirPages() {
        User.loginScreen();
        User.tap("《用户服务协议》");
        WebViewActivity agreement = User.open(WebViewActivity.class);
        assertEquals("用户服务协议", agreement.getIntent().getStringExtra("title"));
        assertTrue(agreement.getIntent().getStringExtra("url").endsWith("/Foreign1/MemberAPI/service_agreement"));
        // Back returns to the login screen so the second link can be tapped.
        User.back();
        User.tap("《隐私条款》");
        WebViewActivity privacy = User.open(WebViewActivity.class);
        assertEquals("隐私条款", privacy.getIntent().getStringExtra("title"));
        assertTrue(privacy.getIntent().getStringExtra("url").endsWith("/Foreign1/MemberAPI/privacy_help"));
    }

    @Test
    public void theTermsOpenTheirAgreementsAndReturnTheConsent() {
        MineTipActivity tip = Robolectric.buildActivity(MineTipActivity.class).setup().get();
        // The consent text holds two clickable spans, the service agreement first and the privacy
        // terms second.
        Spanned text = (Spanned) tip.text_profile.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(tip.text_profile);
        Intent page = shadowOf(tip).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户服务协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/Foreign1/MemberAPI/service_agreement"));
        links[1].onClick(tip.text_profile);
        assertEquals("隐私条款", shadowOf(tip).getNextStartedActivity().getStringExtra("title"));

        // Confirm answers result code 668 with agree set to 1 and finishes the screen.
        tip.findViewById(www.youcku.com.youcheku.R.id.confirmBtn).performClick();
        assertEquals(668, shadowOf(tip).getResultCode());
        assertEquals(1, shadowOf(tip).getResultIntent().getIntExtra("agree", 0));
        assertTrue(tip.isFinishing());
    }
}

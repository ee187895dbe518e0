package www.youcku.com.youcheku.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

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
import unnamed.ActivityUtil;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;

/**
 * Login by SMS code (3.2 #2): the code asked for opens a session that the login sends back, and
 * MainActivity opens; the terms page (3.2 #6) opens its agreements and returns the consent.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ActivityUtil.finishAll();
    }

    @After
    public void stopServer() throws Exception {
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void anSmsCodeLoginReachesMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.labelSix.performClick();
        assertEquals("账号密码登录", login.binding.labelSix.getText().toString());
        login.binding.editText.setText("13800138000");
        login.binding.checkBox.setChecked(true);
        login.binding.securityEditText.setText("246810");
        login.binding.labelOne.performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        login.binding.labelThree.performClick();
        await(() -> login.codeSent);
        assertEquals("13800138000", received("/Foreign1/MemberAPI/get_IC_tel").getRequestUrl().queryParameter("mobile"));
        login.binding.labelOne.performClick();
        RecordedRequest code = received("/Foreign1/MemberAPI/code_login");
        assertEquals("246810", code.getRequestUrl().queryParameter("code"));
        assertTrue(code.getHeader("Cookie"), code.getHeader("Cookie").contains("PHPSESSID="));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("28615", RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("uid", ""));
    }

    @Test
    public void theTermsOpenTheirAgreementsAndReturnTheConsent() {
        MineTipActivity tip = Robolectric.buildActivity(MineTipActivity.class).setup().get();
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

        tip.findViewById(www.youcku.com.youcheku.R.id.confirmBtn).performClick();
        assertEquals(668, shadowOf(tip).getResultCode());
        assertEquals(1, shadowOf(tip).getResultIntent().getIntExtra("agree", 0));
        assertTrue(tip.isFinishing());
    }
}

package www.youcku.com.youcheku.activity.mine.changemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;

/**
 * Changing the mobile (3.24 #4): the old mobile is checked by an SMS code sent in one session, and
 * the page for the new mobile opens with the server's sign.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication app = YouCheKuApplication.getInstance();
        app.setUid("28615");
        app.setToken("tk28615");
        app.setUserInfo(new Gson().fromJson("{\"uid\":\"28615\",\"realname\":\"张明\",\"mobile\":\"13800138000\"}", UserData.UserInfoBean.class));
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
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

    private RecordedRequest received(String path, String action) throws Exception {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path) && URLDecoder.decode(request.getBody().clone().readUtf8(), "UTF-8").contains(action)) return request;
        }
        throw new AssertionError("no request for " + path + " " + action);
    }

    @Test
    public void theOldMobileIsCheckedByCodeAndTheNewMobilePageOpens() throws Exception {
        VerifyOldMobileActivity a = Robolectric.buildActivity(VerifyOldMobileActivity.class,
                new Intent().putExtra("mobile", "13800138000")).setup().get();
        assertEquals("13800138000", a.mobileText.getText().toString());
        a.codeInput.setText("246810");
        a.confirmButton.performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        a.sendCodeButton.performClick();
        await(() -> a.verifyCookie != null);
        assertTrue(received("/Foreign1/AuthAPI/send_mobile_code", "mobile=13800138000") != null);
        assertFalse(a.sendCodeButton.isEnabled());
        a.confirmButton.performClick();
        RecordedRequest check = received("/Foreign1/AuthAPI/change_mobile", "action=one_check");
        String body = URLDecoder.decode(check.getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("one_tel=13800138000") && body.contains("one_tel_code=246810"));
        assertTrue(check.getHeader("Cookie"), check.getHeader("Cookie").contains("PHPSESSID="));
        Intent next = null;
        for (int i = 0; i < 2000 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(VerifyNewMobileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c2lnbi0yODYxNS0yMDI2MTIxNQ", next.getStringExtra("sign"));
        assertEquals("by_old_mobile", next.getStringExtra("verifyType"));
        assertEquals(a.verifyCookie, next.getStringExtra("cookie"));
    }
}

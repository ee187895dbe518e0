package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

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
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * The contract signing password (3.13 #4, #5) against the stand-in server: setting it, and
 * clearing a forgotten one with the real name and ID card; mismatched passwords send nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignPasswordTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        return null;
    }

    private static boolean signPasswordSet() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .getBoolean("isSetSignPsw", false);
    }

    @Test
    public void setsTheSigningPassword() throws Exception {
        SetSignPswActivity activity = Robolectric.buildActivity(SetSignPswActivity.class).setup().get();
        assertEquals("设置支付密码", activity.tv_head_title.getText().toString());
        assertFalse(activity.tv_submit.isEnabled());
        activity.et_new_psw.setText("135790");
        activity.et_sure_psw.setText("135790");
        assertTrue(activity.tv_submit.isEnabled());

        activity.tv_submit.performClick();
        await(activity::isFinishing);
        String body = received("/Foreign1/PersonalAPI/set_sign_password").getBody().clone().readUtf8();
        assertTrue(body, body.contains("uid=28615") && body.contains("sign_password=") && body.contains("again_sign_password="));
        assertFalse("the password goes encrypted", body.contains("135790"));
        assertEquals(108, shadowOf(activity).getResultCode());
        assertTrue(signPasswordSet());
    }

    @Test
    public void mismatchedPasswordsSendNothing() throws Exception {
        SetSignPswActivity activity = Robolectric.buildActivity(SetSignPswActivity.class).setup().get();
        activity.et_new_psw.setText("135790");
        activity.et_sure_psw.setText("135791");
        activity.tv_submit.performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertNull(received("/Foreign1/PersonalAPI/set_sign_password"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordIsClearedByIdCard() throws Exception {
        ForgetSignPswActivity activity = Robolectric.buildActivity(ForgetSignPswActivity.class).setup().get();
        assertFalse(activity.tv_submit.isEnabled());
        activity.et_realname.setText("张明");
        activity.et_idCard.setText("440301199001011234");
        activity.tv_submit.performClick();
        await(activity::isFinishing);
        String body = received("/Foreign1/PersonalAPI/check_member_idcard").getBody().clone().readUtf8();
        assertTrue(body, body.contains("id_card=440301199001011234"));
        assertEquals(106, shadowOf(activity).getResultCode());
        assertFalse(signPasswordSet());

        server.answer("/Foreign1/PersonalAPI/check_member_idcard", 400, "身份证号与实名信息不符", null);
        ForgetSignPswActivity refused = Robolectric.buildActivity(ForgetSignPswActivity.class).setup().get();
        refused.et_realname.setText("张明");
        refused.et_idCard.setText("440301199001019999");
        refused.tv_submit.performClick();
        await(() -> "身份证号与实名信息不符".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("身份证号与实名信息不符", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
    }
}

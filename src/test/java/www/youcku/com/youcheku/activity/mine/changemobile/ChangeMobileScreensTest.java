/*
 * Walks the change-mobile screens under Robolectric, each test with its own StubServer, started
 * before it and shut down after it once every open screen has been closed. Screens are driven by
 * User taps, typing and waits, and their local checks are read from the latest toast. The forms
 * sent to change_mobile are then read back through form, which picks a request by its action
 * field: one_check for the old mobile, two_check for the new one, do_face_esign for the identity
 * route.
 */
package www.youcku.com.youcheku.activity.mine.changemobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MoveBAckActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.mine.setting.KtSettingActivity;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;

/**
 * Changing the mobile from the settings: the old mobile checked by the SMS code sent to
 * it, the new one by its own code; the login screen follows, where the new mobile logs in. Or, the
 * old mobile given up, by the name and ID card that start the face e-sign.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileScreensTest {
    /**
     * A new server is made before every test, so each test reads requests from a server it started
     * itself.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        server.shutdown();
    }

    /**
     * Pulls requests recorded for change_mobile one at a time until received gives null, and
     * returns the first body holding the given action, or null if none does. Each body is
     * URL-decoded so values such as name=张三 match as typed, and reading a clone leaves the
     * request's own body buffer unread.
     */
    private String form(String action) throws Exception {
        for (RecordedRequest request; (request = MineTabTest.received(server, "/Foreign1/AuthAPI/change_mobile")) != null; ) {
            String body = URLDecoder.decode(request.getBody().clone().readUtf8(), "UTF-8");
            if (body.contains("action=" + action)) return body;
        }
        return null;
    }

    @Test
    public void theOldAndTheNewMobileAreCheckedByCodeAndTheNewMobileLogsIn() throws Exception {
        MineTabTest.openMine();
        User.tap("设置");
        User.open(KtSettingActivity.class);
        User.tap("修改手机号");
        User.open(VerifyOldMobileActivity.class);
        User.find("13800138000");
        User.type(R.id.verifyNewMobile_codeinput, "246810");
        User.tap("下一步");
        // A typed code is not enough: 下一步 before 获取验证码 is refused with a toast.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        User.tap("获取验证码");
        User.waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        User.tap("下一步");
        String one = form("one_check");
        // The old mobile shown on the screen and the typed code both go in the one_check form.
        assertTrue(one, one.contains("one_tel=13800138000") && one.contains("one_tel_code=246810"));

        User.open(VerifyNewMobileActivity.class);
        User.type(R.id.verifyNewMobile_mobileinput, "13700001234");
        // The old mobile's code request left this same toast text behind, so without the reset the
        // wait below would pass before the new request is answered.
        ShadowToast.reset();
        User.tap("获取验证码");
        User.waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        User.type(R.id.verifyNewMobile_codeinput, "864200");
        User.tap("提交");
        String two = form("two_check");
        assertTrue(two, two.contains("two_tel=13700001234") && two.contains("sign=c2lnbi0yODYxNS0yMDI2MTIxNQ"));

        User.open(VerifyMobileCompleteActivity.class);
        User.find("前往登录");
        // Two seconds of the clock are run, so the finished screen, left alone, moves on to login
        // with its toast.
        User.run(2000);
        assertEquals("手机号更换完成，前往登录", ShadowToast.getTextOfLatestToast());
        User.open(LoginActivity.class);
        User.type(R.id.edit_text1_2, "13700001234");
        User.type(R.id.edit_text2_2, "yck123456");
        User.tap(R.id.cb_login_check);
        User.tap("登录");
        User.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goingToLoginAtOnceOpensTheLoginScreenOnce() {
        // The finished screen is started alone with an empty intent, so no earlier step is needed
        // for this case.
        User.start(VerifyMobileCompleteActivity.class, new Intent());
        User.tap("前往登录");
        User.open(LoginActivity.class);
        // the two seconds the screen would have waited go by: no second login screen comes
        User.run(2500);
        // No further start is queued after the login screen taken by User.open, so the tap and the
        // delay do not both open it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aStoppedMobileIsChangedByNameAndIdCardThroughTheFaceESign() throws Exception {
        MineTabTest.openMine();
        User.tap("设置");
        User.open(KtSettingActivity.class);
        User.tap("修改手机号");
        User.open(VerifyOldMobileActivity.class);
        User.tap("手机号已停用？通过身份信息验证");
        User.open(VerifyPersonalInfoActivity.class);
        User.type(R.id.edit_far_object_release_name, "张三");
        User.type(R.id.edit_far_object_release_idcard, "44030519900101123");
        User.tap("提交");
        // A 17-digit ID card number is refused with this toast; the 18-digit number below gets
        // through to the face e-sign form.
        assertEquals("身份证号码为18位", ShadowToast.getTextOfLatestToast());
        User.type(R.id.edit_far_object_release_idcard, "440305199001011234");
        User.tap("提交");
        String face = form("do_face_esign");
        assertTrue(face, face.contains("name=张三") && face.contains("id_card=440305199001011234"));
        // The face e-sign URL reaches MoveBAckActivity in its url extra.
        assertEquals("https://esign.youcku.example/face/mobile?flowId=FL20261215009",
                User.open(MoveBAckActivity.class).getIntent().getStringExtra("url"));
    }
}

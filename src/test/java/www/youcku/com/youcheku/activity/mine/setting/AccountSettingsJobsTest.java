/*
 * Drives the logged-in member's account screens through the shared `User` helper against a
 * `StubServer` that each test starts and stops. Most tests open the Mine tab, tap through to a
 * screen, then check three things: the request the server recorded, the toast shown and the next
 * screen opened. `firstWheel` finds the identity sheet's number wheel so the profile test can turn
 * it. The avatar test starts its screen directly with an `Intent`.
 */
package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DateUtil;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.login.MineTipActivity;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;

/**
 * The Mine tab's account screens against the stand-in server: profile, the terms and
 * account cancellation, about, company introduction and the privacy tip,
 * and the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, and a fresh server per test keeps one test's
        // recorded requests out of the next.
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        // Screens are finished before the server stops, so no screen of this test outlives its
        // server.
        User.closeAll();
        server.shutdown();
    }

    @Test
    public void theProfileShowsTheMemberAndSendsTheChosenIdentity() throws Exception {
        MineTabTest.openMine();
        User.tap(R.id.avatar);
        User.open(KtPersonalActivity.class);
        User.find("张明");
        User.find(DateUtil.formatPhone("13800138000"));
        User.tap(R.id.nameText);
        // the identity wheel turned to 车务代办 and confirmed
        android.view.View picker = null;   // the identity sheet, not a wait dialog shown after it
        // Every shown dialog is checked and the last one whose view tree holds a `NumberPicker`
        // wins; a dialog without a wheel, such as a wait dialog, never replaces it.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (firstWheel(shown.getWindow().getDecorView()) != null) picker = shown.getWindow().getDecorView();
        // Index 2 is the third entry; the assertion below expects it to be posted as
        // organ_status=3.
        firstWheel(picker).setValue(2);
        User.tap(User.find(picker, "确定"));
        // The body is cloned so reading it leaves the recorded buffer intact, and URL-decoded
        // because the form fields arrive percent-encoded.
        String sent = URLDecoder.decode(MineTabTest.received(server, "/Foreign1/MemberAPI/perfect_info").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("account_id=28615") && sent.contains("organ_status=3"));
        // The toast only appears once the server's reply is handled, so it is polled for, not read
        // at once.
        User.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // the Mine tab reloads the member, and the profile opened again keeps the identity chosen
        MineTabTest.received(server, "/Foreign1/PersonalAPI/get_member_info");
        // Lets the pending member-info reply land before leaving, so the reopened profile shows
        // the reloaded identity.
        User.waitForReplies();
        User.back();
        User.tap(R.id.avatar);
        User.open(KtPersonalActivity.class);
        User.find("车务代办");
    }

    /** The first wheel in view. */
    private static android.widget.NumberPicker firstWheel(android.view.View view) {
        // Depth-first search: a view that is itself a wheel is returned; a null or non-group view
        // gives zero loop turns and null.
        if (view instanceof android.widget.NumberPicker) return (android.widget.NumberPicker) view;
        // The `ViewGroup` check sits in the loop condition, so the cast is only reached for
        // groups.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            // The first child subtree holding a wheel wins; later siblings are not searched.
            android.widget.NumberPicker wheel = firstWheel(((android.view.ViewGroup) view).getChildAt(i));
            if (wheel != null) return wheel;
        }
        return null;
    }

    @Test
    public void theTermsOpenAndTheAccountIsCancelledWithTheSmsCode() throws Exception {
        MineTabTest.openMine();
        User.tap("设置");
        User.open(KtSettingActivity.class);
        User.tap("服务条款与协议");
        User.open(TermAgreementActivity.class);
        User.tap("隐私条款");
        assertEquals("隐私条款", User.open(WebViewActivity.class).getIntent().getStringExtra("title"));
        User.back();

        User.tap("注销账号");
        User.tap("确定");
        // The eligibility check must reach the server before the code dialog is expected to open.
        MineTabTest.received(server, "/Foreign1/MemberAPI/can_cancellation");
        GetCodeDialogActivity code = User.open(GetCodeDialogActivity.class);
        // The masked number keeps the first three and last four digits of the member's phone.
        User.find("已向您认证的手机号138****8000\n发送验证短信");
        // The code request is asserted only after the dialog reports it sent, so the request has
        // surely been made.
        User.waitFor(code::getCodeSent);
        assertEquals("change_pw_IC", MineTabTest.received(server, "/Foreign1/MemberAPI/get_IC_tel").getRequestUrl().queryParameter("type"));
        User.type(R.id.edt_code, "246810");
        User.tap("确定注销");
        RecordedRequest cancel = MineTabTest.received(server, "/Foreign1/MemberAPI/user_cancellation");
        // The typed code travels in the form body, not the query.
        assertTrue(cancel.getBody().clone().readUtf8().contains("code=246810"));
        User.waitFor("您的账号已成功注销，欢迎您再次使用示例应用App。\n");
        User.tap("确认");
        User.open(LoginActivity.class);
    }

    @Test
    public void aboutShowsTheVersionTheCompanyAndThePrivacyTip() {
        MineTabTest.openMine();
        User.tap("设置");
        User.open(KtSettingActivity.class);
        User.tap("关于我们");
        User.open(KtAboutUsActivity.class);
        User.find("示例应用 V1.0");
        User.tap("公司介绍");
        User.open(CompanyIntroductionActivity.class);
        User.back();

        User.tap("隐私政策提示");
        User.open(MineTipActivity.class);
        User.tap("同意");
        User.find("公司介绍");
        assertTrue(User.screen() instanceof KtAboutUsActivity);
    }

    @Test
    public void anAvatarWithoutTitleOpensAsTheMembersAvatar() {
        User.logIn();   // an orphan: started as its caller would, with the member's avatar
        // Only the "head" extra is given and no title, so the header falls back to the avatar
        // title checked below.
        User.start(KtLookImgActivity.class, new Intent().putExtra("head", "https://oss.youcku.example/head/28615.jpg"));
        User.find("查看头像");
    }
}

package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DateUtil;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;

/**
 * The Mine tab's account screens against the stand-in server: profile (3.24 #2), account
 * cancellation after the terms (3.24 #5), about (3.24 #6) and the avatar (3.24 #7).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobsTest {
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication app = YouCheKuApplication.getInstance();
        app.setUid("28615");
        app.setToken("tk28615");
        app.setUserInfo(new Gson().fromJson("{\"uid\":\"28615\",\"realname\":\"张明\",\"mobile\":\"13800138000\","
                + "\"role_desc\":\"车商负责人\",\"organ_status\":\"3\",\"head_img\":\"\",\"is_password\":1,"
                + "\"is_contract_sign_password\":1}", UserData.UserInfoBean.class));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    static TextView findText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheMemberAndSendsTheChosenIdentity() throws Exception {
        server.answer("/Foreign1/MemberAPI/perfect_info", 125, "身份信息审核中，暂不能修改", null);
        KtPersonalActivity<?, ?> a = Robolectric.buildActivity(KtPersonalActivity.class).setup().get();
        assertEquals("张明", a.binding.phoneText.getText().toString());
        assertEquals(DateUtil.formatPhone("13800138000"), a.binding.levelText.getText().toString());
        assertEquals("车务代办", a.binding.nameText.getText().toString());

        a.binding.nameText.performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("实体二手车商家", a.binding.nameText.getText().toString());
        String sent = URLDecoder.decode(received("/Foreign1/MemberAPI/perfect_info").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("organ_status=1") && sent.contains("account_id=28615"));
        assertEquals("身份信息审核中，暂不能修改", await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void cancellationIsAllowedThenSentWithTheCodeOfTheSameSession() throws Exception {
        TermAgreementActivity terms = Robolectric.buildActivity(TermAgreementActivity.class).setup().get();
        terms.presenter.canCancellation("https://api.example/Foreign1/MemberAPI/can_cancellation?uid=28615");
        Intent next = await(() -> shadowOf(terms).getNextStartedActivity());
        assertEquals(GetCodeDialogActivity.class.getName(), next.getComponent().getClassName());

        GetCodeDialogActivity dialog = Robolectric.buildActivity(GetCodeDialogActivity.class, next).setup().get();
        assertEquals("已向您认证的手机号138****8000\n发送验证短信", dialog.bind.tvTitle.getText().toString());
        await(dialog::getCodeSent);
        assertEquals("change_pw_IC", received("/Foreign1/MemberAPI/get_IC_tel").getRequestUrl().queryParameter("type"));
        assertFalse(dialog.bind.tvRefresh.isEnabled());

        dialog.bind.edYzm.setText("246810");
        dialog.bind.tvStartGet.performClick();
        RecordedRequest cancel = received("/Foreign1/MemberAPI/user_cancellation");
        assertEquals(dialog.getToken(), cancel.getHeader("Cookie"));
        String body = cancel.getBody().clone().readUtf8();
        assertTrue(body, body.contains("code=246810") && body.contains("uid=28615"));
        assertNotNull(await(() -> ShadowDialog.getLatestDialog() == null ? null
                : findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的账号已成功注销")));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheCompanyIntroduction() {
        KtAboutUsActivity a = Robolectric.buildActivity(KtAboutUsActivity.class).setup().get();
        assertTrue(text(a, R.id.version_text).startsWith("示例应用 V"));
        a.findViewById(R.id.about_layout).performClick();
        assertEquals(CompanyIntroductionActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAvatarWithoutTitleOpensAsTheMembersAvatar() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KtLookImgActivity.class)
                .putExtra("head", "https://oss.youcku.example/head/28615.jpg");
        KtLookImgActivity a = Robolectric.buildActivity(KtLookImgActivity.class, intent).setup().get();
        assertEquals("查看头像", a.bind.top.titleText.getText().toString());
    }
}

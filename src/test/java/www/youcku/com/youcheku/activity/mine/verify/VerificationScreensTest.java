package www.youcku.com.youcheku.activity.mine.verify;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.adapter.mine.QualificationTypeAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;

/**
 * Verification (3.25 #1, #4, #5, #6): the status of each kind of verification, each row opening its
 * result; a personal verification under manual review withdrawn; a company verification withdrawn
 * after a face check; the service opened once its agreements are accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication app = YouCheKuApplication.getInstance();
        app.setUid("28615");
        app.setToken("tk28615");
        app.setUserInfo(new Gson().fromJson("{\"uid\":\"28615\",\"realname\":\"张明\",\"mobile\":\"13800138000\","
                + "\"car_id\":\"440301199003071234\"}", UserData.UserInfoBean.class));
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

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertTrue("nothing started", next != null);
        return next;
    }

    @Test
    public void eachVerificationShowsItsStatusAndOpensItsResult() throws Exception {
        QualificationTypeActivity a = Robolectric.buildActivity(QualificationTypeActivity.class).setup().get();
        await(() -> a.recyclerView.getAdapter() != null);
        assertTrue(received("/Foreign1/AuthAPI/auth_status").getPath().contains("uid=28615"));
        QualificationTypeAdapter adapter = (QualificationTypeAdapter) a.recyclerView.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.VISIBLE, a.companyEntryView.getVisibility());
        QualificationTypeAdapter.ViewHolder personal = (QualificationTypeAdapter.ViewHolder) adapter.onCreateViewHolder(a.recyclerView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(personal, 0);
        assertEquals("个人认证", personal.titleText.getText().toString());
        personal.itemView.performClick();
        ShadowActivity.IntentForResult review = startedForResult(a);
        assertEquals(ArtificialAuditPersonResultActivity.class.getName(), review.intent.getComponent().getClassName());
        assertEquals(213, review.requestCode);

        QualificationTypeAdapter.ViewHolder company = (QualificationTypeAdapter.ViewHolder) adapter.onCreateViewHolder(a.recyclerView, adapter.getItemViewType(1));
        adapter.onBindViewHolder(company, 1);
        company.itemView.performClick();
        ShadowActivity.IntentForResult organ = startedForResult(a);
        assertEquals(ArtificialAuditCompanyResultActivity.class.getName(), organ.intent.getComponent().getClassName());
        assertEquals("1032", organ.intent.getStringExtra("organId"));
    }

    @Test
    public void aPersonalVerificationUnderReviewIsWithdrawn() throws Exception {
        ArtificialAuditPersonResultActivity a = Robolectric.buildActivity(ArtificialAuditPersonResultActivity.class).setup().get();
        await(() -> a.resultBean != null);
        assertEquals("审核中", a.statusText.getText().toString());
        assertEquals("张明", a.nameText.getText().toString());
        assertEquals("撤销审核", a.cancelAuditButton.getText().toString());
        a.cancelAuditButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        String body = URLDecoder.decode(received("/Foreign1/AuthAPI/cancel_people_auth").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("type=1") && body.contains("uid=28615"));
        await(() -> "撤销审核成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(213, shadowOf(a).getResultCode());
    }

    @Test
    public void aCompanyVerificationIsWithdrawnAfterAFaceCheck() throws Exception {
        LogOffVerifyActivity a = Robolectric.buildActivity(LogOffVerifyActivity.class,
                new android.content.Intent().putExtra("organId", "1032")).setup().get();
        assertEquals("13800138000", a.phoneView.getText().toString());
        a.nameInput.setText("张明");
        a.idCardInput.setText("4403011990030712");
        a.submitButton.performClick();
        assertEquals("身份证号码为18位", ShadowToast.getTextOfLatestToast());
        a.idCardInput.setText("440301199003071234");
        a.submitButton.performClick();
        String body = URLDecoder.decode(received("/Foreign1/AuthAPI/withdraw_organ").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("action=face_request") && body.contains("organ_id=1032") && body.contains("id_card=440301199003071234"));
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        android.content.Intent face = shadowOf(a).getNextStartedActivity();
        assertEquals(www.youcku.com.youcheku.activity.MoveBAckActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("https://esign.youcku.example/face/auth?flowId=FL20261215001", face.getStringExtra("url"));
        assertEquals(2, face.getIntExtra("type", 0));
        assertEquals("张明", face.getStringExtra("name"));
    }

    @Test
    public void theServiceIsOpenedOnlyAfterTheAgreementsAreAccepted() throws Exception {
        QualificationOpenActivity a = Robolectric.buildActivity(QualificationOpenActivity.class,
                new android.content.Intent().putExtra("mobile", "13800138000")).setup().get();
        String body = URLDecoder.decode(received("/Foreign1/AuthAPI/auth_service_page").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("type=1") && body.contains("uid=28615"));
        TextView agreements = a.findViewById(www.youcku.com.youcheku.R.id.detail_title_right_text);
        android.text.Spanned text = (android.text.Spanned) agreements.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(3, links.length);
        links[1].onClick(agreements);
        assertEquals("个人信息和人脸采集协议", shadowOf(a).getNextStartedActivity().getStringExtra("title"));

        TextView agree = a.findViewById(www.youcku.com.youcheku.R.id.verify_open_agree_btn);
        agree.performClick();
        assertEquals("请阅读并勾选同意《认证服务协议》、《个人信息和人脸采集协议》及《数字证书使用协议》", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        ((android.widget.CheckBox) a.findViewById(www.youcku.com.youcheku.R.id.verify_open_agree_check)).setChecked(true);
        agree.performClick();
        android.content.Intent personal = shadowOf(a).getNextStartedActivity();
        assertEquals(QualificationPersonalActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals("13800138000", personal.getStringExtra("mobile"));
        assertEquals(213, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void theMemberSwitchesToTheirPersonalAccount() throws Exception {
        www.youcku.com.youcheku.activity.login.UserAccountActivity a =
                Robolectric.buildActivity(www.youcku.com.youcheku.activity.login.UserAccountActivity.class).setup().get();
        await(() -> a.organRecycler.getAdapter() != null);
        assertEquals("张明", a.realNameText.getText().toString());
        www.youcku.com.youcheku.adapter.mine.UserAcoountAdapter adapter = (www.youcku.com.youcheku.adapter.mine.UserAcoountAdapter) a.organRecycler.getAdapter();
        assertEquals(2, adapter.getItemCount());
        www.youcku.com.youcheku.adapter.mine.UserAcoountAdapter.ViewHolder organ = adapter.onCreateViewHolder(a.organRecycler, 0);
        adapter.onBindViewHolder(organ, 0);
        assertEquals("深圳市明达二手车行", organ.name.getText().toString());
        assertEquals("法人", organ.detail.getText().toString());
        www.youcku.com.youcheku.adapter.mine.UserAcoountAdapter.ViewHolder personal = adapter.onCreateViewHolder(a.organRecycler, 0);
        adapter.onBindViewHolder(personal, 1);
        assertEquals("个人账号", personal.name.getText().toString());
        personal.itemView.performClick();
        String body = URLDecoder.decode(received("/Foreign1/PersonalAPI/change_organ_link").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("organ_id=0") && body.contains("uid=28615"));
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        android.content.Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(www.youcku.com.youcheku.activity.MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("0", main.getStringExtra("organ_id"));
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}

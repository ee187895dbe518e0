package www.youcku.com.youcheku.activity.mine.verify;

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
 * Verification (3.25 #1, #4): the status of each kind of verification, each row opening its
 * result; a personal verification under manual review withdrawn.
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

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
}

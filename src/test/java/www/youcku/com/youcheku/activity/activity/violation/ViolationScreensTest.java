package www.youcku.com.youcheku.activity.activity.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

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
import unnamed.PreferenceUtil;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Traffic violations (3.19 #1, #2): a verified member queries a car's violations and sees the
 * result page; an incomplete form is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void aQueryOpensTheResultWithItsRecords() throws Exception {
        InquireCarViolationActivity a = Robolectric.buildActivity(InquireCarViolationActivity.class).setup().get();
        PreferenceUtil.putBoolean(a, "IS_AUDIT_DESC", true);
        a.binding.editTextFirst.setText("粤b8k2m7");
        a.binding.editTextSecond.setText("LHGCV1658L8012345");
        a.binding.textView.performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.binding.editTextThird.setText(" 8012345 ");
        a.binding.textView.performClick();
        String body = URLDecoder.decode(received("/Foreign1/PersonalAPI/violationInquiry").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("plate_number=粤B8K2M7") && body.contains("vin=LHGCV1658L8012345") && body.contains("engine_number=8012345"));
        Intent result = null;
        for (int i = 0; i < 2000 && (result = shadowOf(a).getNextStartedActivity()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(CarViolationDetailActivity.class.getName(), result.getComponent().getClassName());

        CarViolationDetailActivity detail = Robolectric.buildActivity(CarViolationDetailActivity.class, result).setup().get();
        assertEquals("车牌号: 粤B8K2M7", detail.plateText.getText().toString());
        assertEquals("待处理 1 笔,扣分 3 分,罚款 200 元", detail.summaryText.getText().toString());
        assertEquals(View.GONE, detail.emptyText.getVisibility());
        assertEquals(2, detail.recordList.getAdapter().getItemCount());
        CarViolationDetailActivity.CarViolationAdapter adapter = (CarViolationDetailActivity.CarViolationAdapter) detail.recordList.getAdapter();
        CarViolationDetailActivity.CarViolationAdapter.CarViolationViewHolder row = adapter.onCreateViewHolder(detail.recordList, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("未处理", row.statusText.getText().toString());
        assertEquals("深圳市南山区深南大道", row.locationText.getText().toString());
        assertEquals("3分", row.fenText.getText().toString());
        assertEquals("200元", row.moneyText.getText().toString());
    }

    @Test
    public void anUnverifiedMemberIsAskedToVerifyFirst() throws Exception {
        InquireCarViolationActivity a = Robolectric.buildActivity(InquireCarViolationActivity.class, new Intent()
                .putExtra("vin", "LHGCV1658L8012345").putExtra("plate_number", "粤B8K2M7").putExtra("engine_number", "8012345")).setup().get();
        PreferenceUtil.putBoolean(a, "IS_AUDIT_DESC", false);
        a.binding.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.server.getRequestCount() == 0);
    }
}

package www.youcku.com.youcheku.activity.OrganManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.net.URLDecoder;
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
import unnamed.ClickFilter;

/**
 * An authorisation agreement (3.25 #9) against the stand-in server: the agreement and its
 * delivery are shown, a changed tracking number is saved; without one nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseAgreementDetailActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private LicenseAgreementDetailActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LicenseAgreementDetailActivity.class)
                .putExtra("auth_pact_id", "3107");
        LicenseAgreementDetailActivity a = Robolectric.buildActivity(LicenseAgreementDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 2000 && a.licenseBean == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void showsTheAgreementAndSavesTheDelivery() throws Exception {
        LicenseAgreementDetailActivity a = open();
        assertEquals("3107", received("/Foreign1/AuthAPI/auth_pact_detail").getRequestUrl().queryParameter("auth_pact_id"));
        assertEquals("王强", a.binding.tvLabel11.getText().toString());
        assertEquals("已生效", a.binding.tvLabel1.getText().toString());
        assertEquals("SF1402876543210", a.binding.editText2.getText().toString());
        assertTrue(a.binding.editText2.isEnabled());

        a.binding.editText2.setText("SF1402876549999");
        ClickFilter.lastClickTime = 0;
        a.binding.tvLabel15.performClick();
        String sent = URLDecoder.decode(received("/Foreign1/AuthAPI/auth_pact_express").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("express_no=SF1402876549999") && sent.contains("accept_name=李娜")
                && sent.contains("auth_pact_id=3107"));
        for (int i = 0; i < 2000 && !"修改成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeliveryWithoutTrackingNumberIsNotSent() throws Exception {
        LicenseAgreementDetailActivity a = open();
        received("/Foreign1/AuthAPI/auth_pact_detail");
        a.binding.editText2.setText("");
        ClickFilter.lastClickTime = 0;
        a.binding.tvLabel15.performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
    }
}

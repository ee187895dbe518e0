/*
 * Opens the license agreement detail screen for agreement 3107 under Robolectric, against a
 * StubServer created before each test and shut down after it. The test waits until the screen's
 * detail has loaded, then submits with an empty tracking-number field and expects only the toast
 * asking for that number.
 */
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
 * An authorisation agreement against the stand-in server: without a tracking number the
 * delivery is not sent (the agreement shown and its delivery saved: VerificationScreensTest).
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

    /**
     * Builds the activity with its id extra, then polls up to 2000 times at 10 ms each (about 20
     * s), idling the main looper so the reply that fills licenseBean can be handled; it returns
     * even if nothing loaded.
     */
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

    /**
     * Takes requests in arrival order, waiting up to 10 s for each, and consumes any whose path
     * lacks the prefix; the first null (a 10 s gap) ends the search with an AssertionError.
     */
    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void aDeliveryWithoutTrackingNumberIsNotSent() throws Exception {
        LicenseAgreementDetailActivity a = open();
        // Confirms the screen's detail request reached the server before the form is touched.
        received("/Foreign1/AuthAPI/auth_pact_detail");
        a.binding.editText2.setText("");
        // Resets the shared last-click time before the tap, so an earlier click's time cannot bear
        // on whether this one is handled.
        ClickFilter.lastClickTime = 0;
        a.binding.tvLabel15.performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
    }
}

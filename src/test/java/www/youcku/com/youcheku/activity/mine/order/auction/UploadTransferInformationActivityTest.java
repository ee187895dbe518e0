package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Uploading an auction order's transfer documents (job 3.9 #4): the OSS token, the cities and the
 * saved documents loaded, then the documents submitted and their view opened; a submit without the
 * destination city is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTransferInformationActivityTest {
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static UploadTransferInformationActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadTransferInformationActivity.class)
                .putExtra("order_id", "60213").putExtra("order_cars_id", "98342").putExtra("car_id", "75120");
        UploadTransferInformationActivity activity = Robolectric.buildActivity(UploadTransferInformationActivity.class, intent).setup().get();
        await(() -> activity.adapter != null && activity.ossBean != null);
        return activity;
    }

    @Test
    public void savedDocumentsAreSubmittedAndTheirViewOpens() throws Exception {
        UploadTransferInformationActivity activity = open();
        assertNotNull(activity.ossBean);
        assertEquals("广东省-深圳市", activity.cityView.getText().toString());
        assertEquals("个人", activity.businessTypeView.getText().toString());
        assertEquals("外迁过户", activity.transferTypeView.getText().toString());

        activity.submitButton.performClick();
        String body = URLDecoder.decode(received("/Foreign1/AuctionAPI/submit_transfer").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("id=4107") && body.contains("business_type=1") && body.contains("transfer_type=2")
                && body.contains("province=19") && body.contains("city=197"));
        await(activity::isFinishing);
        assertEquals("过户凭证已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferInformationDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("60213", opened.getStringExtra("order_id"));
    }

    @Test
    public void submitWithoutTheDestinationCityIsRefused() throws Exception {
        UploadTransferInformationActivity activity = open();
        activity.cityId = null;
        activity.submitButton.performClick();
        assertEquals("请先选择转入地城市", ShadowToast.getTextOfLatestToast());
        for (RecordedRequest request; (request = server.server.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(request.getPath(), request.getPath().contains("submit_transfer"));
        }
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

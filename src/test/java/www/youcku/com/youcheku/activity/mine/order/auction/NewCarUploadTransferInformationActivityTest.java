package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertEquals;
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
 * A new-car order's transfer documents (job 3.9 #6): the saved documents, types and place loaded
 * from the new-car endpoints and submitted; a refused submit keeps the screen with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCarUploadTransferInformationActivityTest {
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

    private static NewCarUploadTransferInformationActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCarUploadTransferInformationActivity.class)
                .putExtra("order_id", "70418").putExtra("order_cars_id", "108822").putExtra("car_id", "88102");
        NewCarUploadTransferInformationActivity activity =
                Robolectric.buildActivity(NewCarUploadTransferInformationActivity.class, intent).setup().get();
        await(() -> activity.delegateAdapter != null && activity.ossBean != null);
        return activity;
    }

    @Test
    public void savedDocumentsAreSubmitted() throws Exception {
        NewCarUploadTransferInformationActivity activity = open();
        assertEquals("公司", activity.businessTypeText.getText().toString());
        assertEquals("本地过户", activity.transferTypeText.getText().toString());
        assertEquals("广东省-广州市", activity.regionText.getText().toString());

        activity.submitView.performClick();
        String body = URLDecoder.decode(received("/Foreign1/NewCarAPI/submit_transfer").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("id=5302") && body.contains("business_type=2") && body.contains("transfer_type=1")
                && body.contains("province=19") && body.contains("city=196"));
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedSubmitKeepsTheScreenWithItsMessage() throws Exception {
        server.answer("/Foreign1/NewCarAPI/submit_transfer", 400, "过户类型与订单不符", null);
        NewCarUploadTransferInformationActivity activity = open();
        activity.submitView.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("过户类型与订单不符", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

package www.youcku.com.youcheku.activity.mine.order.auction;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * An auction order's transfer documents (job 3.9 #5): a rejected set shown with its remark, types,
 * place and picture groups, and re-uploading from it; then a refused reply and missing ids.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferInformationDetailActivityTest {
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

    private static TransferInformationDetailActivity open(Intent intent) throws InterruptedException {
        TransferInformationDetailActivity activity = Robolectric.buildActivity(TransferInformationDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 2000 && activity.groups == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static Intent documents() {
        return new Intent(RuntimeEnvironment.getApplication(), TransferInformationDetailActivity.class)
                .putExtra("order_id", "60213").putExtra("order_cars_id", "98342").putExtra("car_id", "75120");
    }

    @Test
    public void rejectedDocumentsAreShownAndCanBeUploadedAgain() throws Exception {
        TransferInformationDetailActivity activity = open(documents());
        String query = URLDecoder.decode(received("/Foreign1/AuctionAPI/get_transfer_voucher").getPath(), "UTF-8");
        assertTrue(query, query.contains("uid=28615") && query.contains("order_cars_id=98342") && query.contains("order_id=60213"));

        assertEquals("审核驳回", activity.statusText.getText().toString());
        assertEquals("登记证书照片模糊，请重新上传", activity.remarkText.getText().toString());
        assertEquals("个人", activity.businessTypeText.getText().toString());
        assertEquals("外迁过户", activity.transferTypeText.getText().toString());
        assertEquals("广东省-深圳市", activity.locationText.getText().toString());
        assertEquals(2, activity.groups.size());
        assertEquals("登记证书", activity.groups.get(0).getTitle());
        // a group with nothing uploaded still shows one empty cell
        assertEquals("", activity.groups.get(1).getItems().get(0).getPics().get(0).getPath());

        assertEquals(View.VISIBLE, activity.uploadButton.getVisibility());
        activity.uploadButton.performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadTransferInformationActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("98342", upload.getStringExtra("order_cars_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedReplyOrMissingIdsLeaveThePageEmpty() throws Exception {
        server.answer("/Foreign1/AuctionAPI/get_transfer_voucher", 125, "暂无过户资料", null);
        TransferInformationDetailActivity activity = open(documents());
        assertEquals("暂无过户资料", ShadowToast.getTextOfLatestToast());
        assertNull(activity.groups);

        ShadowToast.reset();
        activity = open(documents().putExtra("car_id", (String) null));
        assertEquals("缺少ID", ShadowToast.getTextOfLatestToast());
        assertNull(activity.groups);
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

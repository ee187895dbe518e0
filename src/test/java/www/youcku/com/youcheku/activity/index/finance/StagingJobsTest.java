package www.youcku.com.youcheku.activity.index.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.index.StagingAdapter;
import www.youcku.com.youcheku.fragment.index.StagingFragment;

/**
 * Loan clues (3.20) against the stand-in server: the list under its first tab, one clue's detail,
 * and adding a clue, whose submit refuses a missing photo and otherwise posts the customer and
 * the five photos and closes with 229.
 */
@RunWith(RobolectricTestRunner.class)
public class StagingJobsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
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

    @Test
    public void listsTheCluesOfTheFirstTab() throws Exception {
        StagingActivity activity = Robolectric.buildActivity(StagingActivity.class).setup().get();
        StagingFragment fragment = activity.currentFragment;
        fragment.loadData();
        assertTrue(received("/Foreign1/PonyFinance/clue_list").getPath().endsWith("&status=0&page=1"));
        await(() -> fragment.adapter != null);
        StagingAdapter adapter = fragment.adapter;
        assertEquals(3, adapter.getItemCount());
        assertEquals("王建国", adapter.dataBeans.get(0).getCustomer_name());
        assertEquals("已放款", adapter.dataBeans.get(1).getStatus_desc());
    }

    @Test
    public void showsOneCluesLoanAndCustomer() throws Exception {
        Intent intent = new Intent().putExtra("clue_id", "3097");
        StagingDetailActivity activity = Robolectric.buildActivity(StagingDetailActivity.class, intent).setup().get();
        assertTrue(received("/Foreign1/PonyFinance/clue_details").getPath().contains("clue_id=3097"));
        await(() -> activity.customerNameText.getText().length() > 0);
        assertEquals("李秀英", activity.customerNameText.getText().toString());
        assertEquals("440301198805123427", activity.cardIdText.getText().toString());
        // audit status 5 (loan paid) shows the amount row
        assertEquals(View.VISIBLE, activity.moneyLayout.getVisibility());
        assertEquals("￥85000.00元", activity.moneyText.getText().toString());
    }

    @Test
    public void addsAClueWithItsFivePhotos() throws Exception {
        AddStagingActivity activity = Robolectric.buildActivity(AddStagingActivity.class).setup().get();
        await(() -> activity.ossBean != null);
        activity.customerNameEdit.setText("赵敏");
        activity.customerPhoneEdit.setText("13711112222");
        activity.customerIdCardEdit.setText("440106199001011234");
        // four photos uploaded, the driving licence's annual check missing
        activity.idFrontPath = "oss/idfront.jpg";
        activity.idBackPath = "oss/idback.jpg";
        activity.bankCardPath = "oss/bank.jpg";
        activity.drivingLicensePath = "oss/license.jpg";
        View submit = activity.findViewById(R.id.submit_btn);
        submit.performClick();
        assertEquals("请上传驾驶证年审免", ShadowToast.getTextOfLatestToast());

        activity.drivingAnnualPath = "oss/annual.jpg";
        submit.performClick();
        String body = URLDecoder.decode(URLDecoder.decode(received("/Foreign1/PonyFinance/clue_add").getBody().clone().readUtf8(), "UTF-8"), "UTF-8");
        assertTrue(body, body.contains("customerName=赵敏") && body.contains("orgCode=YCK0001"));
        assertTrue(body, body.contains("{\"url\":\"oss\\/annual.jpg\",\"fileType\":\"04\"}"));
        await(activity::isFinishing);
        assertEquals(229, shadowOf(activity).getResultCode());
    }
}

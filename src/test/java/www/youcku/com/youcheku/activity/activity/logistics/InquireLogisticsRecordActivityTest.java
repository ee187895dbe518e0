package www.youcku.com.youcheku.activity.activity.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.InquireLogisticsRecordAdapter;

/**
 * The member's logistics queries (3.18 #2) against the stand-in server: the records are listed,
 * starting a record's transport posts its id and opens the confirmation, a refusal only tells
 * why, and clearing all after confirming empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class InquireLogisticsRecordActivityTest {
    private StubServer server;
    private InquireLogisticsRecordActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        server = StubServer.start(0);
        activity = Robolectric.buildActivity(InquireLogisticsRecordActivity.class).setup().get();
        list = activity.findViewById(R.id.record_list);
        await(() -> list.getAdapter().getItemCount() > 3); // header, two records, footer
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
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

    private InquireLogisticsRecordAdapter.InquireLogisticsRecordViewHolder row(int position) {
        return (InquireLogisticsRecordAdapter.InquireLogisticsRecordViewHolder) list.findViewHolderForAdapterPosition(position + 1);
    }

    @Test
    public void startsARecordsTransport() throws Exception {
        assertEquals("广州", row(0).departureView.getText().toString());
        assertEquals("¥2350.00", row(0).estimatedPriceView.getText().toString());
        row(0).transportButton.performClick();
        assertTrue(received("/Foreign1/PersonalAPI/logisticsQueryLogStart").getBody().clone().readUtf8().contains("log_id=90231"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InquireLogisticsOkActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusedStartOnlyTellsWhy() throws Exception {
        server.answer("/Foreign1/PersonalAPI/logisticsQueryLogStart", 201, "该记录已发车", null);
        row(0).transportButton.performClick();
        await(() -> "该记录已发车".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearsAllRecordsAfterConfirming() throws Exception {
        activity.findViewById(R.id.tv_delete_all).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        received("/Foreign1/PersonalAPI/logisticsQueryLogEmpty");
        await(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vehicle_not_found_layout).getVisibility());
    }
}

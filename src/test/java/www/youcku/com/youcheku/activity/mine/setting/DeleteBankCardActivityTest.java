package www.youcku.com.youcheku.activity.mine.setting;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.DeleteBankCardItemAdapter;

/**
 * Deleting cards (3.12 #3) against the stand-in server: the checked card's id is posted once the
 * user confirms, and the list reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteBankCardActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private List<DeleteBankCardItemAdapter.ViewHolder> awaitRows(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 2000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<DeleteBankCardItemAdapter.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof DeleteBankCardItemAdapter.ViewHolder) rows.add((DeleteBankCardItemAdapter.ViewHolder) holder);
        }
        return rows;
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void deletesTheCheckedCardAfterConfirming() throws Exception {
        DeleteBankCardActivity activity = Robolectric.buildActivity(DeleteBankCardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.subscribe_recycler);
        List<DeleteBankCardItemAdapter.ViewHolder> rows = awaitRows(list);
        assertEquals(3, rows.size());
        received("/Foreign1/PersonalAPI/organ_bank_list");

        rows.get(1).checkBox.performClick();
        activity.findViewById(R.id.apply_submission_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView yes = findText(confirm.getWindow().getDecorView(), "确认");
        assertNotNull(yes);
        list.setAdapter(null);
        yes.performClick();

        String body = received("/Foreign1/PersonalAPI/delete_organ_bank").getBody().clone().readUtf8();
        assertTrue(body, body.contains("bank_id=3022"));
        assertEquals(3, awaitRows(list).size());
        assertEquals(100, shadowOf(activity).getResultCode());
    }
}

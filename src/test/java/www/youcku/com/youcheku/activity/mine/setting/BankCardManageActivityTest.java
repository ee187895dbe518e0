package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.BankCardManageItemAdapter;

/**
 * Bank card management (3.12 #1) against the stand-in server: the card list shows the user's
 * cards with the common one labelled, and setting another card as common posts its id and
 * reloads the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardManageActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void awaitAdapter(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 2000 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The card rows on screen, in order. */
    private static java.util.List<BankCardManageItemAdapter.ViewHolder> rows(RecyclerView list) {
        java.util.List<BankCardManageItemAdapter.ViewHolder> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof BankCardManageItemAdapter.ViewHolder) rows.add((BankCardManageItemAdapter.ViewHolder) holder);
        }
        return rows;
    }

    /** The request the stand-in received for path. */
    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void listsCardsAndSetsAnotherCardAsCommon() throws Exception {
        BankCardManageActivity activity = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView_bankCard);
        awaitAdapter(list);
        assertEquals(3, rows(list).size());
        // the first card is already the common one: the tip asking to choose one is hidden
        assertEquals(View.GONE, activity.findViewById(R.id.relative_commonTip).getVisibility());

        BankCardManageItemAdapter.ViewHolder common = rows(list).get(0);
        assertEquals("常用", common.dateView.getText().toString());
        BankCardManageItemAdapter.ViewHolder other = rows(list).get(1);
        assertEquals(View.VISIBLE, other.priceView.getVisibility());
        assertTrue(other.typeView.getText().toString().startsWith("张明 "));
        received("/Foreign1/PersonalAPI/organ_bank_list");

        list.setAdapter(null);
        other.priceView.performClick();
        RecordedRequest post = received("/Foreign1/PersonalAPI/set_common_organ_bank");
        assertTrue(post.getBody().clone().readUtf8().contains("bank_id=3022"));
        // the reply reloads the list
        awaitAdapter(list);
        received("/Foreign1/PersonalAPI/organ_bank_list");
        assertEquals(3, rows(list).size());
    }

    private BankCardManageActivity openWithEmptyView() throws InterruptedException {
        BankCardManageActivity activity = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        for (int i = 0; i < 2000 && activity.findViewById(R.id.tv_empty_tips) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void anotherStatusOrAFailedRequestShowsTheEmptyView() throws Exception {
        server.answer("/Foreign1/PersonalAPI/organ_bank_list", 125, "暂无银行卡", null);
        BankCardManageActivity activity = openWithEmptyView();
        assertNotNull(activity.findViewById(R.id.tv_empty_tips));
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView_bankCard)).getAdapter());

        server.fail("/Foreign1/PersonalAPI/organ_bank_list");
        activity = openWithEmptyView();
        assertNotNull(activity.findViewById(R.id.tv_empty_tips));
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView_bankCard)).getAdapter());
    }
}

package www.youcku.com.youcheku.activity.mine.order;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.adapter.mine.RefundAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.order.RefundsFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Refunds of used-car orders (job 3.8 #10): the list of refunds, a refund's detail opened from its
 * row, and cancelling it there; then the replies that leave the list empty.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundsActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        // the loading dialog is one for the whole app, built on the screen that first showed it
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RefundsFragment openList() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundsActivity.class).putExtra("order_type", 1);
        RefundsActivity activity = Robolectric.buildActivity(RefundsActivity.class, intent).setup().get();
        RefundsFragment list = activity.currentFragment;
        await(() -> list.adapter != null || list.llEmpty.getVisibility() == View.VISIBLE);
        return list;
    }

    private static RefundAdapter.ViewHolder bind(RefundsFragment list, int position) {
        RefundAdapter.ViewHolder holder = list.adapter.onCreateViewHolder(list.xRecyclerView, 0);
        list.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void refundIsListedOpenedAndCancelled() throws Exception {
        RefundsFragment list = openList();
        await(() -> list.adapter != null);  // the empty view shows until the rows come
        assertEquals("/Foreign1/PersonalAPI/refund_list?uid=28615&type_id=1&page=1",
                received("/Foreign1/PersonalAPI/refund_list").getPath());
        assertEquals(2, list.adapter.getItemCount());
        RefundAdapter.ViewHolder first = bind(list, 0);
        assertEquals("大众 帕萨特 2019款 330TSI 精英版", first.valueText.getText().toString());
        assertEquals("LSVC****123456", first.infoText.getText().toString());
        assertEquals("粤B·8K2M7", first.timeText.getText().toString());
        assertEquals("提档费 ¥300.00", first.refundText.getText().toString());
        assertEquals("物流费 ¥800.00", first.noteText.getText().toString());
        assertEquals("¥5000.00", first.reasonText.getText().toString());
        assertEquals("取消退款", first.tagText.getText().toString());
        assertEquals(View.VISIBLE, first.tagText.getVisibility());
        // a rejected refund can be applied for again, unless the server greys it out
        assertEquals("重新发起", bind(list, 1).tagText.getText().toString());

        first.itemView.performClick();
        Intent opened = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("6021", opened.getStringExtra("transfer_id"));

        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class, opened).setup().get();
        await(() -> detail.carNameText.getText().length() > 0);
        assertEquals("大众 帕萨特 2019款 330TSI 精英版", detail.carNameText.getText().toString());
        assertEquals("退款审核中", detail.statusText.getText().toString());
        assertEquals(View.VISIBLE, detail.actionButton.getVisibility());

        detail.actionButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView yes = findText(confirm.getWindow().getDecorView(), "确认");
        assertNotNull(yes);
        yes.performClick();
        await(detail::isFinishing);
        assertTrue(received("/Foreign1/PersonalAPI/cancellation_refund").getPath().contains("transfer_id=6021"));
        assertEquals("已取消退款", ShadowToast.getTextOfLatestToast());
        assertEquals(107, shadowOf(detail).getResultCode());
    }

    @Test
    public void emptyOrRefusedListShowsNoRows() throws Exception {
        server.answer("/Foreign1/PersonalAPI/refund_list", 125, "暂无数据", null);
        RefundsFragment list = openList();
        assertEquals(View.VISIBLE, list.llEmpty.getVisibility());
        assertEquals(null, list.adapter);

        server.answer("/Foreign1/PersonalAPI/refund_list", 400, "参数错误", null);
        list = openList();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, list.adapter);
    }

    /** Scrolled to its end, the list asks for the next page and adds its rows; a pull reloads the first page alone. */
    @Test
    public void theListsEndLoadsTheNextPageAndAPullReloadsTheFirst() throws Exception {
        RefundsFragment list = openList();
        await(() -> list.adapter != null);
        received("/Foreign1/PersonalAPI/refund_list");
        XRecyclerView rows = list.xRecyclerView;

        // a list taller than its window, scrolled to its last row
        rows.getLayoutParams().height = 40;
        rows.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(received("/Foreign1/PersonalAPI/refund_list").getPath().endsWith("&page=2"));
        await(() -> list.adapter.getItemCount() == 4);
        assertEquals(4, list.adapter.getItemCount());

        rows.refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(received("/Foreign1/PersonalAPI/refund_list").getPath().endsWith("&page=1"));
        await(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, list.adapter.getItemCount());
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

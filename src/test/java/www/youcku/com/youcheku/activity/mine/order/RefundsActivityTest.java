package www.youcku.com.youcheku.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import java.net.URLDecoder;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.order.RefundsFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Refunds of used-car orders from the order list's 退款 and an order's car: the list
 * of refunds, a refund's detail opened from its row and cancelled there, a car's refund applied for;
 * then the replies that leave the list empty and the list's pages.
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
        User.closeAll();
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

    @Test
    public void aRefundIsListedOpenedAndCancelledAndACarsRefundAppliedFor() throws Exception {
        MyOrderActivity orders = OrderScreensTest.myOrders();
        User.tap("退款");
        User.open(RefundsActivity.class);
        assertEquals("/Foreign1/PersonalAPI/refund_list?uid=28615&type_id=1&page=1",
                received("/Foreign1/PersonalAPI/refund_list").getPath());
        View refund = OrderScreensTest.rowOf(User.waitFor("¥5000.00"));
        User.find(refund, "退款审核中");
        User.tap(User.find(refund, "大众 帕萨特 2019款 330TSI 精英版"));
        User.open(RefundDetailActivity.class);
        User.waitFor("车辆手续不全，申请退还部分车款");
        User.tap("取消退款");
        User.tap("确认");
        assertTrue(received("/Foreign1/PersonalAPI/cancellation_refund").getPath().contains("transfer_id=6021"));
        User.waitFor(() -> "已取消退款".equals(ShadowToast.getTextOfLatestToast()));
        // the reloaded 待审核 list holds the 思域's refund alone, which opens its own record
        User.tap(User.waitFor("本田 思域 2020款 220TURBO CVT 劲动版"));
        User.open(RefundDetailActivity.class);
        User.waitFor("车况与描述不符，申请退还部分车款");
        User.back();
        User.back();

        // a car of an order: its refund applied for with a reason, an amount and the sign password
        User.tap(User.find(OrderScreensTest.orderRow(orders, "2024-12-14 10:15:30"), "2024-12-14 10:15:30"));
        User.open(OrderDetailActivity.class);
        User.tap(User.waitFor("申请退款"));
        User.open(RefundsApplicationActivity.class);
        User.waitFor("本田 雅阁 2018款 230TURBO 精英版");
        View submit = User.find("提交");
        assertFalse(submit.isEnabled());   // off until both a reason and an amount are given
        User.tap("请选择退款原因");
        User.tap(User.waitFor("手续不全"));
        User.tap("确定");
        assertFalse(submit.isEnabled());
        User.type(R.id.amountEdit, "5000");
        User.tap("提交");
        User.type(R.id.view_code_input, "135790");
        User.tap("确定");
        String sent = URLDecoder.decode(received("/Foreign1/PersonalAPI/refund_order_cars").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("car_id=73590") && sent.contains("amount=5000") && sent.contains("remark=手续不全")
                && sent.contains("sign_password="));
        User.open(RefundDetailActivity.class);   // the new refund, holding what was sent
        User.waitFor("本田 雅阁 2018款 230TURBO 精英版");
        User.find("手续不全");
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

    /** The list scrolled to its last row and left at rest there, as a finger leaves it. */
    private static void scrollToTheEnd(XRecyclerView rows) {
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
        scrollToTheEnd(rows);
        assertTrue(received("/Foreign1/PersonalAPI/refund_list").getPath().endsWith("&page=2"));
        await(() -> list.adapter.getItemCount() == 2);
        assertEquals(2, list.adapter.getItemCount());

        rows.refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(received("/Foreign1/PersonalAPI/refund_list").getPath().endsWith("&page=1"));
        await(() -> list.adapter.getItemCount() == 1);
        assertEquals(1, list.adapter.getItemCount());
    }

    /** A next page that failed is asked for again; a refund cancelled from its row reloads the first page alone. */
    @Test
    public void aFailedPageIsAskedAgainAndACancelReloadsTheFirstPage() throws Exception {
        RefundsFragment list = openList();
        await(() -> list.adapter != null);
        received("/Foreign1/PersonalAPI/refund_list");
        XRecyclerView rows = list.xRecyclerView;
        rows.getLayoutParams().height = 40;
        rows.requestLayout();
        server.answer("/Foreign1/PersonalAPI/refund_list", 400, "参数错误", null);
        for (int i = 0; i < 2; i++) {
            scrollToTheEnd(rows);
            assertTrue(received("/Foreign1/PersonalAPI/refund_list").getPath().endsWith("&page=2"));
            User.waitForReplies();
            View footer = OrderScreensTest.findText(rows, "正在加载");
            assertTrue(footer == null || !footer.isShown());   // no page is on its way
            server.overrides.clear();
        }
        await(() -> list.adapter.getItemCount() == 2);

        User.tap(User.find(OrderScreensTest.rowOf(User.find("本田 思域 2020款 220TURBO CVT 劲动版")), "取消退款"));
        User.tap("确认");
        assertTrue(received("/Foreign1/PersonalAPI/refund_list").getPath().endsWith("&page=1"));
        User.waitForReplies();
        assertEquals(1, list.adapter.getItemCount());
    }

    private RecordedRequest received(String path) throws InterruptedException {
        // the looper runs meanwhile: a request may follow a reply delivered on the main thread
        for (int i = 0; i < 2000; i++) {
            RecordedRequest request = server.server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(path)) return request;
            if (request == null) shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }

}

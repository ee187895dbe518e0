package www.youcku.com.youcheku.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.activity.mine.order.OrderDetailActivity;
import www.youcku.com.youcheku.adapter.MsgCenterAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;

/**
 * The message centre (3.23 #1, #2): the messages listed with their labels, a tapped message marked
 * read and routed to its screen, all marked read at once; an empty centre.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgScreensTest {
    private StubServer server;
    private final UserData.UserInfoBean user = new UserData.UserInfoBean();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setToken("t0k");
        user.setUnReadMsg("2");
        YouCheKuApplication.getInstance().setUserInfo(user);
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        YouCheKuApplication.getInstance().setUserInfo(null);
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private RecordedRequest received(String action) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(action)) return r;
        }
        throw new AssertionError("the stand-in did not receive " + action);
    }

    private static MsgCenterAdapter.ViewHolder row(MsgActivity screen, int position) {
        MsgCenterAdapter.ViewHolder holder = screen.msgAdapter.onCreateViewHolder(screen.binding.recyclerView, 0);
        screen.msgAdapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void messagesListedOneOpenedAndAllMarkedRead() throws Exception {
        MsgActivity screen = Robolectric.buildActivity(MsgActivity.class).setup().get();
        await(() -> screen.msgAdapter.getItemCount() > 0);
        assertEquals("/Foreign1/MemberAPI/message_list?uid=28615&page=1", received("message_list").getPath());
        assertEquals("消息中心", screen.binding.appTopLayout.titleText.getText().toString());
        assertEquals(4, screen.msgAdapter.getItemCount());

        MsgCenterAdapter.ViewHolder first = row(screen, 0);
        assertEquals("车辆降价提醒", first.titleView.getText().toString());
        assertEquals("[订单消息]", first.labelView.getText().toString());
        assertEquals(View.VISIBLE, first.unreadDot.getVisibility());
        assertEquals("[竞拍推送消息]", row(screen, 2).labelView.getText().toString());
        assertEquals(View.GONE, row(screen, 1).unreadDot.getVisibility());

        // an unread order message: marked read on the server and its order opened
        first.itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OrderDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("331875", opened.intent.getStringExtra("order_id"));
        assertEquals(110, opened.requestCode);
        assertTrue(received("message_read").getPath().endsWith("message_id=90211"));
        await(() -> "1".equals(user.getUnReadMsg()));
        assertEquals(View.GONE, row(screen, 0).unreadDot.getVisibility());

        // all read at once from the title bar
        screen.binding.appTopLayout.subtitleText.performClick();
        assertTrue(received("message_read").getPath().endsWith("message_id=all"));
        await(() -> "0".equals(user.getUnReadMsg()));
        assertEquals(View.GONE, row(screen, 2).unreadDot.getVisibility());
        assertEquals(110, shadowOf(screen).getResultCode());
    }

    @Test
    public void anEmptyCentreShowsItsEmptyPageAndARefusedReadIsTold() throws Exception {
        server.answer("/Foreign1/MemberAPI/message_list", 125, "暂无数据", null);
        MsgActivity screen = Robolectric.buildActivity(MsgActivity.class).setup().get();
        await(() -> screen.binding.recyclerView.getVisibility() == View.GONE);
        assertEquals(0, screen.msgAdapter.getItemCount());

        server.answer("/Foreign1/MemberAPI/message_read", 400, "消息不存在", null);
        screen.binding.appTopLayout.subtitleText.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("2", user.getUnReadMsg());
    }
}

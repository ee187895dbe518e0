/*
 * Tests MsgActivity, reached from the Mine tab or built directly, and the home ticker's link to a
 * message page. Requests are matched by a substring of the path and query, and non-matching ones
 * are discarded. After each test, the application's uid, token and user info are cleared before
 * the server stops. The touch helper builds MotionEvents with several pointers to drive the list's
 * pull-to-refresh by hand.
 */
package www.youcku.com.youcheku.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.MoveBAckActivity;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.activity.mine.money.BillingStatementDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.OrderDetailActivity;
import www.youcku.com.youcheku.fragment.index.HomeScreensTest;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;

/**
 * The message centre and the home's ticker: from the Mine tab, the messages listed with their labels, each
 * kind routed to its screen when tapped (an unread one marked read), all marked read at once; an
 * empty centre; the home's latest message opened from its ticker.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgScreensTest {
    private StubServer server;
    /**
     * Set on the application in the empty-centre test, and kept here so its unread count can be
     * read after the screen acts.
     */
    private final UserData.UserInfoBean user = new UserData.UserInfoBean();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        YouCheKuApplication.getInstance().setUserInfo(null);
        server.shutdown();
    }

    /**
     * Checks before each sleep and asserts one last time, so it fails with "timed out" after about
     * 20 seconds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Matches any part of the path and query, so an action name counts wherever it appears; each
     * wait lasts up to 10 seconds.
     */
    private RecordedRequest received(String action) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(action)) return r;
        }
        throw new AssertionError("the stand-in did not receive " + action);
    }

    @Test
    public void fromTheMineTabEachKindOfMessageOpensItsScreenAndAllAreMarkedRead() throws Exception {
        MineTabTest.openMine();
        User.tap("消息");
        MsgActivity screen = User.open(MsgActivity.class);
        User.waitFor("车辆降价提醒");
        // The first load asks for page 1.
        assertTrue(received("message_list").getPath().endsWith("page=1"));
        User.find("[订单消息]");
        User.find("[竞拍推送消息]");

        // an unread order message: marked read on the server and its order opened
        User.tap("车辆降价提醒");
        assertEquals("331875", User.open(OrderDetailActivity.class).getIntent().getStringExtra("order_id"));
        // The unread message is marked read using its id in the query.
        assertTrue(received("message_read").getPath().endsWith("message_id=90211"));
        User.back();

        // all read at once from the title bar (while one is still unread)
        User.tap("一键已读");
        // Reads requests until the mark-all one arrives, skipping any single read requests before
        // it. received fails the test after 10 seconds with none, so the loop cannot spin forever.
        while (!received("message_read").getPath().endsWith("message_id=all")) {
        }
        // The unread count on the shared user info drops to 0 once the reply is handled.
        User.waitFor(() -> "0".equals(YouCheKuApplication.getInstance().getUserInfo().getUnReadMsg()));

        User.tap("竞拍开始提醒");
        assertEquals("7781", User.open(BiddingCarDetailActivity.class).getIntent().getStringExtra("auction_id"));
        User.back();
        User.tap("订单已付款");
        assertEquals("DD2412140017", User.open(BillingStatementDetailActivity.class).getIntent().getStringExtra("details_id"));
        User.back();
        // After each kind's screen, back returns to the same message screen.
        assertEquals(screen, User.screen());
    }

    /** One touch event on the view, one finger at its middle for each height given. */
    private static void touch(View view, int action, float... ys) {
        // Pointer ids follow the array index, so the first height belongs to pointer 0. Each x is
        // the view's horizontal middle.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = view.getWidth() / 2f;
            at[i].y = ys[i];
        }
        long now = SystemClock.uptimeMillis();
        // The remaining arguments give metaState 0, buttonState 0, precision 1 on both axes, and
        // deviceId, edgeFlags, source and flags all 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, ys.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aSecondFingerOnTheListPulledDownLeavesItsRefreshToTheRelease() throws Exception {
        MineTabTest.openMine();
        User.tap("消息");
        MsgActivity screen = User.open(MsgActivity.class);
        User.waitFor("车辆降价提醒");
        received("message_list");
        View list = screen.binding.recyclerView;
        touch(list, MotionEvent.ACTION_DOWN, 10);
        // Eight moves from 60 to 410 in steps of 50 pull the list down 400 pixels below the press
        // at 10.
        for (int y = 60; y <= 410; y += 50) touch(list, MotionEvent.ACTION_MOVE, y);
        // Pointer index 1 is shifted into the action's index bits, so the two pointer actions
        // below name the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The first finger stays at 410 while the second lands at 200 and lifts again.
        touch(list, MotionEvent.ACTION_POINTER_DOWN | second, 410, 200);
        touch(list, MotionEvent.ACTION_POINTER_UP | second, 410, 200);
        User.find("释放立即刷新");   // still pulled, not refreshing under the fingers
        touch(list, MotionEvent.ACTION_UP, 410);
        // Gives the release time to start the refresh before the request is read.
        User.run(1000);
        assertTrue(received("message_list").getPath().endsWith("page=1"));   // refreshed on release
    }

    @Test
    public void theHomeTickersLatestMessageOpensItsPage() {
        MainActivity main = HomeScreensTest.home();
        User.swipe(main.indexFragment.recyclerView, 0, 0.8f);   // the home drawn anew may open scrolled under its top bar
        // Scrolls until the ticker's message text is on screen, then taps it.
        User.tap(User.swipeUpTo(main.indexFragment.recyclerView, "您关注的车辆 大众 朗逸 2019款 已降价"));
        MoveBAckActivity page = User.open(MoveBAckActivity.class);
        assertEquals("https://www.carmarket.example/h5/message_detail?id=90211", page.getIntent().getStringExtra("url"));
        assertEquals("消息详情", page.getIntent().getStringExtra("title"));
    }

    @Test
    public void anEmptyCentreShowsItsEmptyPageAndARefusedReadIsTold() throws Exception {
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setToken("t0k");
        user.setUnReadMsg("2");
        YouCheKuApplication.getInstance().setUserInfo(user);
        // message_list answers with status 125, and the screen hides its list.
        server.answer("/Foreign1/MemberAPI/message_list", 125, "暂无数据", null);
        MsgActivity screen = Robolectric.buildActivity(MsgActivity.class).setup().get();
        await(() -> screen.binding.recyclerView.getVisibility() == View.GONE);
        assertEquals(0, screen.msgAdapter.getItemCount());

        // A 400 reply to message_read carries the message the screen must show as a toast.
        server.answer("/Foreign1/MemberAPI/message_read", 400, "消息不存在", null);
        // The title bar's subtitle is the mark-all button.
        screen.binding.appTopLayout.subtitleText.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        // The refused read leaves the unread count at 2, as set before the screen opened.
        assertEquals("2", user.getUnReadMsg());
    }
}

package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.ActivityUtil;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.service.SocketService;

/**
 * What the used-car, pre-sale and bidding screen tests share: the stand-in server started, the test
 * user signed in (and the socket service bindable, as MainActivity binds it), and the user's side of
 * a screen: finding a text, the ways to the car source tab's pages, the screen a tap started, the
 * request the server received.
 */
abstract class CarSourceScreens {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ActivityUtil.finishAll();
        android.app.Application app = RuntimeEnvironment.getApplication();
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), service.onBind(null));
        app.getSharedPreferences("USER_INFO", 0).edit().putString("token", "t").putString("uid", "28615").apply();
        YouCheKuApplication.getInstance().setToken("t");
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        YouCheKuApplication.getInstance().setSocketConnectEvent(null);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        YouCheKuApplication.getInstance().setUserInfo(null);
        server.shutdown();
        drain();
    }

    /**
     * Lets what the closed socket and server handed to the main thread arrive before the test ends,
     * so that no event is left half-posted for the next test (the app's event bus is one for all).
     */
    static void drain() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void run(long millis) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The first request the server received for this action (requests to others are passed over). */
    RecordedRequest received(String action) throws InterruptedException {
        for (RecordedRequest r; (r = server.server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().contains(action)) return r;
        }
        throw new AssertionError("nothing sent to " + action);
    }

    /** The first text view under view whose text contains text (equals it, when exact). */
    static TextView findText(View view, String text, boolean exact) {
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView findText(View view, String text) {
        return findText(view, text, false);
    }

    static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /** Waits until a text view under in shows exactly text, and returns it. */
    static TextView shown(View in, String text) {
        TextView[] found = new TextView[1];
        User.waitFor(() -> (found[0] = findText(in, text, true)) != null && found[0].isShown());
        return found[0];
    }

    /** 车源 tapped on the main screen after logging in. */
    static MainActivity carSource() {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "车源"));
        return main;
    }

    /** The bidding hall: 车源 › 竞拍 › 竞价大厅. */
    static MainActivity biddingHall() {
        return auctions("竞价大厅");
    }

    /** 车源 › 竞拍 › this tab (专场拍, 竞价大厅, 打包拍), its list asked for over the main screen's socket. */
    static MainActivity auctions(String tab) {
        MainActivity main = carSource();
        // the main screen opens the bidding socket when it starts; the lists come over it
        User.waitFor(() -> YouCheKuApplication.getInstance().getSocketConnectEvent() != null);
        User.tapTab(User.find(main.carSourceFragment.tabIndicator, "竞拍"));
        User.tapTab(User.find(main.carSourceFragment.biddingFragment.binding.magicIndicator, tab));
        return main;
    }

    /** The bidding manual read today: a live car opens without it. */
    static void manualRead() {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0).edit()
                .putLong("currentTimeMillis", System.currentTimeMillis()).commit();
    }

    /** A live car of the bidding hall (大众 朗逸, auction 90412) tapped and its detail loaded. */
    static BiddingCarDetailActivity liveCar(MainActivity main) {
        User.tap(shown(main.carSourceFragment.biddingFragment.binding.viewPager, "大众 朗逸 2019款 1.5L 自动舒适版"));
        BiddingCarDetailActivity car = User.open(BiddingCarDetailActivity.class);
        User.waitFor("立即出价");
        return car;
    }
}

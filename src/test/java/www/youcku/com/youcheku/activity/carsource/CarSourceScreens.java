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
import unnamed.DialogUtils;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.service.SocketService;

/**
 * What the used-car and pre-sale screen tests share: the stand-in server started, the test user
 * signed in (and the socket service bindable, as MainActivity binds it), and the user's side of a
 * screen: finding a text, the screen a tap started, the request the server received.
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
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        YouCheKuApplication.getInstance().setUserInfo(null);
        // the loading dialog is one for the whole app, built on the screen that first showed it
        DialogUtils.loadingDialog = null;
        server.shutdown();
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

    /** The main screen with its car source tab tapped. */
    static MainActivity carSourceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(500);
        main.binding.tabLayout.getChildAt(1).performClick();
        run(500);
        return main;
    }
}

package www.youcku.com.youcheku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.view.ViewGroup;
import android.view.View;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * The store and accompany screen tests' setting: the stand-in server started and the test user
 * signed in; replies awaited on the main looper, requests read as the server received them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInScreenTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        User.run(300);   // the replies on their way reach this test's screens,
        User.closeAll();   // and no screen of this test runs on into the next, nor its wait dialogs
        YouCheKuApplication.getInstance().setUid(null);
        server.shutdown();
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The stand-in's stored reply to path, as it answers it unless told otherwise. */
    protected JsonObject storedReply(String path) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(server.dataDir, path + ".json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The next request to path (its path and query, then its form), skipping the others. */
    protected String received(String path) throws InterruptedException {
        return received(path, "");
    }

    /**
     * The next request to path whose query or form holds text. The main looper runs meanwhile, so
     * a reply that leads to the request reaches its screen.
     */
    protected String received(String path, String text) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            RecordedRequest request = server.server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request == null) {
                shadowOf(Looper.getMainLooper()).idle();
                continue;
            }
            String sent = request.getPath() + " " + request.getBody().clone().readUtf8();
            if (request.getPath().startsWith(path) && sent.contains(text)) return sent;
        }
        throw new AssertionError("the stand-in did not receive " + path + " with " + text);
    }

    /** The screen the activity started last, checked to be the one expected. */
    protected static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Logs in and returns the home page's tool of this name as a user finds it: the new home's tips
     * (which scroll the home past its tools) closed, the home dragged back to its tools, pulled down
     * to refresh once the member's information has come, and the tools turned to the page holding it.
     */
    protected static View homeTool(String name) {
        www.youcku.com.youcheku.activity.MainActivity main = User.logIn();
        User.tap(User.waitFor("我知道了"));
        User.waitFor(() -> !main.indexFragment.toolServices.isEmpty());   // the app config's reply brought the tools
        User.waitForReplies();   // and the home's other replies are in (one has the config asked again, which lays the tools out anew)
        View home = ((ViewGroup) User.find(R.id.refresh_frame_layout)).getChildAt(0);
        for (int i = 0; i < 6 && !onScreen("车辆检测"); i++) User.swipe(home, 0, 0.8f);
        // the tools keep the member's information they were drawn with (drawn before it came, 优车学堂
        // asks to refresh): once it has come, the home pulled down from its top is drawn anew
        User.waitFor(() -> YouCheKuApplication.getInstance().getUserInfo() != null);
        Object drawn = main.indexFragment.recyclerView.getAdapter();
        for (int i = 0; i < 6 && home.canScrollVertically(-1); i++) User.swipe(home, 0, 0.8f);
        User.swipe(home, 0, 0.8f);
        User.waitFor(() -> main.indexFragment.recyclerView.getAdapter() != drawn);
        User.waitForReplies();   // its replies lay the tools out anew
        View tools = User.find("车辆检测");
        while (!(tools instanceof androidx.viewpager.widget.ViewPager)) tools = (View) tools.getParent();
        if (!onScreen(name)) {
            User.swipe(tools, -0.8f, 0);
            User.frames(500);   // the pager settles on the next page as the frames are drawn
        }
        return User.find(name);
    }

    private static boolean onScreen(String text) {
        try {
            android.graphics.Rect seen = new android.graphics.Rect();
            View view = User.find(text);
            return view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth();
        } catch (AssertionError notShown) {
            return false;
        }
    }

    /** The first TextView in the tree that shows text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

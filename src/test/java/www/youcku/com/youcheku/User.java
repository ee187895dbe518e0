package www.youcku.com.youcheku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ActivityUtil;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.login.RegisterActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarSeriesActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarTypeActivity;
import www.youcku.com.youcheku.service.SocketService;

/**
 * A user's hands in the tests, on the 360 x 640 dp phone of robolectric.properties. A user taps only
 * what shows: {@link #tap} fails when the view is not shown, has no size, lies outside its window and
 * can't be scrolled into it, or has neither text nor image; the tap is a touch at the view's centre,
 * so it lands on whatever the window puts there. The screens the app starts are followed in order
 * ({@link #open}), and a screen that finishes hands its result back to the one below it.
 */
public final class User {
    /** The screens open now, the front one last. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static final List<Intent> intents = new ArrayList<>();

    private User() {
    }

    /** Logs in on the login screen as the stand-in's test user and returns the main screen. */
    public static MainActivity logIn() {
        return logIn("13800138000", "yck123456");
    }

    /** Logs in on the login screen with this mobile and password and returns the main screen. */
    public static MainActivity logIn(String mobile, String password) {
        loginScreen();
        type(R.id.edit_text1_2, mobile);
        type(R.id.edit_text2_2, password);
        tap(R.id.cb_login_check);
        tap("登录");
        return open(MainActivity.class);
    }

    /** Registers this mobile on the login screen with the code the stand-in sends it (password abc12345), back to the login screen. */
    public static void register(String mobile, String code) {
        tap("注册");
        RegisterActivity register = open(RegisterActivity.class);
        type(R.id.edit_phone, mobile);
        tap(R.id.cb_agreement);
        tap("获取验证码");
        waitFor(() -> register.codeSent);
        type(R.id.edit_code, code);
        type(R.id.edit_password, "abc12345");
        type(R.id.edit_repeat_password, "abc12345");
        tap("注册");
        waitFor(() -> screen() instanceof LoginActivity);
    }

    /** The app started afresh on its login screen, no one logged in; the phone hands the socket service's binder to bindService. */
    public static LoginActivity loginScreen() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
                Robolectric.buildService(SocketService.class).create().get().onBind(null));
        closeAll();
        ActivityUtil.finishAll();
        // a fresh process has a fresh event bus: none of an earlier test's subscribers or half-posted events
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return show(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Closes every screen open, as leaving the app does (the main screen's socket stopped), so that
     * nothing of a test runs on into the next: call it after a test that opened screens.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        screens.clear();
        intents.clear();
        // nor the wait dialogs the closed screens built and the app keeps for reuse
        DialogUtils.loadingDialog = null;
        DialogUtils.waitDialog = null;
        DialogUtils.timedDialog = null;
    }

    /** The front screen. */
    public static Activity screen() {
        settle();
        assertTrue("no screen is open", !screens.isEmpty());
        return screens.get(screens.size() - 1).get();
    }

    /**
     * The next screen the app starts, waited for and checked to be this one, then shown in front
     * (the screen below it paused and stopped, as on a phone).
     */
    public static <T extends Activity> T open(Class<T> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        for (int i = screens.size() - 1; i >= 0 && (next[0].getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0; i--) {
            if (screens.get(i).get().getClass() != screen) continue;
            // the screen, open below, moves to the front as it is and takes the intent as a new one
            screens.get(screens.size() - 1).pause().stop();
            screens.add(screens.remove(i));
            intents.add(intents.remove(i));
            screens.get(screens.size() - 1).newIntent(next[0]).restart().resume();
            run(300);
            return screen.cast(screens.get(screens.size() - 1).get());
        }
        if ((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // the screen, open below, comes back to the front and the screens above it close
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (screens.get(i).get().getClass() != screen) continue;
                while (screens.size() > i + 1) {
                    screens.remove(screens.size() - 1).pause().stop().destroy();
                    intents.remove(intents.size() - 1);
                }
                if ((next[0].getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode(screen) != ActivityInfo.LAUNCH_MULTIPLE) {
                    screens.get(i).newIntent(next[0]).restart().resume();   // it takes the intent as a new one
                    run(300);
                    return screen.cast(screens.get(i).get());
                }
                screens.remove(i).pause().stop().destroy();   // a standard screen closes and starts anew
                intents.remove(i);
                break;
            }
        }
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
        return show(screen, next[0]);
    }

    /**
     * Starts a screen that nothing in the app opens (an orphan) with the intent its caller in the
     * code would build, shown in front.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        settle();
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
        return show(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    private static int launchMode(Class<? extends Activity> screen) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(screen.getName() + " is not in the manifest", e);
        }
    }

    private static <T extends Activity> T show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        intents.add(intent);
        run(300);
        return controller.get();
    }

    /** Closes finished screens: each hands its result to the screen below, which comes to the front. */
    private static void settle() {
        if (!screens.isEmpty() && screens.get(0).get().getApplication() != RuntimeEnvironment.getApplication()) {
            // screens of an earlier test
            screens.clear();
            intents.clear();
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> top = screens.get(i);
            if (!top.get().isFinishing()) break;
            Activity closed = top.get();
            Intent intent = intents.remove(i);
            screens.remove(i);
            boolean front = i == screens.size();
            top.pause().stop().destroy();
            if (i > 0) {
                ActivityController<? extends Activity> below = screens.get(i - 1);
                if (startedForResult(intent)) {   // a screen opened with startActivity hands back nothing
                    shadowOf(below.get()).receiveResult(intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
                }
                if (front && !below.get().isFinishing()) {
                    below.restart().resume();
                    run(100); // its next frame, laid out anew, before the user's next touch
                }
            }
        }
    }

    /**
     * False for a screen the app opened with startActivity (request code -1) and for one the test
     * started itself ({@link #start}: no screen asked for its result); true for the others.
     */
    private static boolean startedForResult(Intent intent) {
        java.util.Map<Intent.FilterComparison, Object> requests = ReflectionHelpers.getField(
                org.robolectric.shadow.api.Shadow.extract(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap");
        Object request = requests.get(new Intent.FilterComparison(intent));
        return request != null && ReflectionHelpers.<Integer>getField(request, "requestCode") >= 0;
    }

    /** A car type picked through the pickers a car type control opens: its brand, series and type. */
    public static void pickCarType(String brand, String series, String type) {
        open(SelectcarBrandActivity.class);
        tap(waitFor(brand));
        open(SelectcarSeriesActivity.class);
        tap(waitFor(series));
        open(SelectcarTypeActivity.class);
        tap(waitFor(type));
    }

    /** The back key on the front screen. */
    public static void back() {
        screen().onBackPressed();
        run(300);
        settle();
    }

    /** Runs the main looper this long on the phone's clock. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The phone draws the front screen frame by frame for this long, as a screen in motion needs:
     * a pager turning smoothly to the page of a tab tapped gets there.
     */
    public static void frames(long millis) {
        View root = screen().getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (long drawn = 0; drawn < millis; drawn += 16) {
            root.draw(frame);
            run(16);
        }
    }

    /** Waits (up to 20 s, the main looper running) until done holds. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            run(10);
        }
        fail("timed out");
    }

    /**
     * Waits until the app has no request on its way and has handled every reply (a reply may send
     * the next request), as a user waits for a screen to finish loading.
     */
    public static void waitForReplies() {
        okhttp3.Dispatcher calls = unnamed.HttpClient.getInstance().client.dispatcher();
        waitFor(() -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return false;
            shadowOf(Looper.getMainLooper()).idle();   // the replies posted as their calls ended
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    /** Waits until a view showing this text (or hint, or description) is in the front window. */
    public static View waitFor(String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = search(text, 0)) != null);
        return found[0];
    }

    /** Waits until a view with this id is in the front window. */
    public static View waitFor(int id) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = search(null, id)) != null);
        return found[0];
    }

    /** The shown view that shows this text (or hint, or description), in the front window holding one. */
    public static View find(String text) {
        View view = search(text, 0);
        assertNotNull("nothing shows \"" + text + "\"", view);
        return view;
    }

    /** The shown view with this id, in the front window holding one. */
    public static View find(int id) {
        View view = search(null, id);
        assertNotNull("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " is shown", view);
        return view;
    }

    /** The shown view with this text inside the given view (a row, a dialog's content). */
    public static View find(View in, String text) {
        View view = search(in, text, 0, false);
        if (view == null) view = search(in, text, 0, true);
        assertNotNull("nothing in the view shows \"" + text + "\"", view);
        return view;
    }

    public static void tap(String text) {
        waitForWaitDialogs(null);
        tap(find(text));
    }

    public static void tap(int id) {
        waitForWaitDialogs(null);
        tap(find(id));
    }

    /** A wait dialog over the screen (not the window tapped) takes every touch: a user waits until it is gone. */
    private static void waitForWaitDialogs(View tapped) {
        waitFor(() -> java.util.stream.Stream.of(DialogUtils.loadingDialog, DialogUtils.waitDialog, DialogUtils.timedDialog)
                .noneMatch(dialog -> dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView() != tapped));
    }

    /** A touch at the view's centre, after the checks a user's eye makes. */
    public static void tap(View view) {
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " has neither text nor image", labelled(view));
        View root = view.getRootView();
        waitForWaitDialogs(root);
        if (!inWindow(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            run(100);
            assertTrue(name + " lies outside the window and can't be scrolled into it", inWindow(view));
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        run(300);
        settle();
    }

    /**
     * Taps a tab's title in a tab strip, then runs the phone's frames until the page the tab turned
     * its pager to has settled, as the drawing of each frame moves a pager on.
     */
    public static void tapTab(View title) {
        tap(title);
        for (int frame = 0; frame < 60; frame++) {
            turnPagers();
            run(16);
        }
        settle();
    }

    /** One frame's drawing of the open windows, which moves each pager on; whether one still turns. */
    private static boolean turnPagers() {
        List<View> roots = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                android.view.WindowManagerGlobal.class, "getInstance"), "mViews");
        boolean turning = false;
        for (View root : new ArrayList<>(roots)) {
            if (root.isShown() && open(root)) turning |= turnPagers(root);
        }
        return turning;
    }

    private static boolean turnPagers(View view) {
        boolean turning = false;
        if (view instanceof androidx.viewpager.widget.ViewPager) {
            view.computeScroll();
            turning = ReflectionHelpers.<Integer>getField(view, "mScrollState") != androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) turning |= turnPagers(group.getChildAt(i));
        }
        return turning;
    }

    /**
     * A finger drawn across a view that shows, by these fractions of its width and height from its
     * centre: (-0.8, 0) turns a pager to its next page (at rest there when swipe returns), (0, 0.8)
     * drags a list back towards its top.
     */
    public static void swipe(View view, float dx, float dy) {
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        if (!inWindow(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            run(100);
            assertTrue(name + " lies outside the window and can't be scrolled into it", inWindow(view));
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f - dx * view.getWidth() / 2;
        float y = at[1] + view.getHeight() / 2f - dy * view.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + step * 20, action,
                    x + dx * view.getWidth() * step / 10, y + dy * view.getHeight() * step / 10, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        run(600);
        // the phone draws on until a pager let go (or turning by itself) has come to rest on its page
        for (int frame = 0; frame < 60 && turnPagers(); frame++) run(16);
        settle();
    }

    /**
     * A finger drawn upward across a list that shows, again until a view showing this text is wholly
     * in the window (a row below the screen); returns that view.
     */
    public static View swipeUpTo(View list, String text) {
        for (int swipes = 0; swipes < 12; swipes++) {
            waitForReplies();   // the list loaded (its first page, or the next one a swipe asked for)
            View found = search(text, 0);
            Rect seen = new Rect();
            if (found != null && inWindow(found) && found.getGlobalVisibleRect(seen)
                    && seen.width() == found.getWidth() && seen.height() == found.getHeight()) return found;
            swipe(list, 0, -0.25f);
        }
        fail("nothing shows \"" + text + "\" after swiping " + name(list));
        return null;
    }

    /** Types into a field that shows (tapped first, as a user does), replacing what it holds. */
    public static void type(int id, String text) {
        type((EditText) find(id), text);
    }

    public static void type(EditText field, String text) {
        String name = name(field);
        assertTrue(name + " is not shown", field.isShown());
        assertTrue(name + " has no size", field.getWidth() > 0 && field.getHeight() > 0);
        if (!inWindow(field)) {
            field.requestRectangleOnScreen(new Rect(0, 0, field.getWidth(), field.getHeight()), true);
            run(100);
            assertTrue(name + " lies outside the window and can't be scrolled into it", inWindow(field));
        }
        field.requestFocus();
        Activity owner = activity(field.getContext());
        if (owner != null) shadowOf(owner).setCurrentFocus(field);   // the phone reports the focused field
        field.setText(text);
        run(100);
    }

    /** The keyboard's search key, pressed while typing in a field that shows. */
    public static void searchKey(int id) {
        EditText field = (EditText) find(id);
        assertTrue(name(field) + " is not shown", field.isShown() && field.getWidth() > 0 && field.getHeight() > 0);
        field.requestFocus();
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        run(300);
        settle();
    }

    private static boolean inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        Rect visible = new Rect();
        // the centre, where the finger lands, is not cut off by a scrolling parent
        return x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight() && view.getGlobalVisibleRect(visible)
                && visible.contains(x, y);
    }

    private static boolean labelled(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0 || (text.getHint() != null && text.getHint().length() > 0)) return true;
            for (Drawable drawable : text.getCompoundDrawables()) if (drawable != null) return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        Drawable background = view.getBackground();
        if (background != null && !(background instanceof ColorDrawable) && !(background instanceof GradientDrawable)) return true;
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0 && !(view instanceof ViewGroup)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (labelled(group.getChildAt(i))) return true;
        }
        return false;
    }

    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id of no resource
            }
        }
        if (view instanceof TextView) name += " \"" + ((TextView) view).getText() + "\"";
        return name;
    }

    private static View search(String text, int id) {
        settle();
        List<View> roots = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                android.view.WindowManagerGlobal.class, "getInstance"), "mViews");
        Activity front = screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            Activity owner = activity(root.getContext());
            for (ActivityController<? extends Activity> screen : screens) {
                if (screen.get().getWindow().getDecorView() == root) owner = screen.get();   // a screen's own window
            }
            if (!root.isShown() || (front != null && owner != null && owner != front)) continue;
            View found = search(root, text, id, false);
            if (found == null) found = search(root, text, id, true);   // only beside the window
            if (found != null) return found;
        }
        return null;
    }

    /** A shown view with this id or text inside view; beside: one beside the window too. */
    private static View search(View view, String text, int id, boolean beside) {
        if (!view.isShown()) return null;
        if ((id != 0 ? view.getId() == id : shows(view, text)) && (beside || !aside(view))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = search(group.getChildAt(i), text, id, beside);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the view lies beside the window (a pager's other page, a row's closed swipe menu). */
    private static boolean aside(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        return x < 0 || x >= view.getRootView().getWidth();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            if (text.equals(field.getText().toString())) return true;
            if (field.getText().length() == 0 && field.getHint() != null && text.equals(field.getHint().toString())) return true;
        }
        return view.getContentDescription() != null && text.equals(view.getContentDescription().toString());
    }

    /** Whether the window is a screen this test opened and has not closed, or one of its dialogs or popups. */
    private static boolean open(View root) {
        Activity owner = activity(root.getContext());
        for (ActivityController<? extends Activity> controller : screens) {
            Activity screen = controller.get();
            if (!screen.isDestroyed() && (screen.getWindow().peekDecorView() == root || screen == owner)) return true;
        }
        return false;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

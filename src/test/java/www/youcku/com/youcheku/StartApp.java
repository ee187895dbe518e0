package www.youcku.com.youcheku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app as a phone would, against the stand-in server: the README's start command runs
 * it ({@code mvn -B -q test -Dtest=StartApp}; the normal test run does not pick it up). It starts
 * the manifest's launcher activity, runs the main looper (the app's timers and the server's
 * replies), starts each activity the app starts in turn, then prints which screen is in front and
 * saves a screenshot of it under {@code target/screenshots/}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** how long (app time) the looper runs for each screen before the next one is looked for */
    private static final long SETTLE_MILLIS = 8000;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("youcheku.port", 0));
        System.out.println("stub server on " + server.url());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            Activity front = null;
            for (int screens = 0; intent != null && screens < 10; screens++) {
                Class<? extends Activity> screen = screenClass(intent);
                System.out.println("starting " + screen.getName());
                front = Robolectric.buildActivity(screen, intent).setup().get();
                settle();
                intent = shadowOf(front).getNextStartedActivity();
                if (intent == null) {
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            System.out.println("screen in front: " + front.getClass().getName()
                    + (front.isFinishing() ? " (finishing)" : ""));
            System.out.println("screenshot: " + screenshot(front));
        } finally {
            server.shutdown();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build yet (see the pom's LEFT-OUT list)", e);
        }
    }

    /** Runs the main looper through SETTLE_MILLIS of app time, giving server replies time to arrive. */
    private static void settle() throws InterruptedException {
        for (long t = 0; t < SETTLE_MILLIS; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

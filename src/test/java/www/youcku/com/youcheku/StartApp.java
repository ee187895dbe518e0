package www.youcku.com.youcheku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.login.LoginTipActivity;
import www.youcku.com.youcheku.service.SocketService;

/**
 * Starts the app as a phone would, against the stand-in server: the README's start command runs
 * it ({@code mvn -B -q test -Dtest=StartApp}; the normal test run does not pick it up). It installs
 * a signing certificate for the app (a phone has one; Robolectric gives none), starts the
 * manifest's launcher activity, runs the main looper (the app's timers and the server's replies),
 * and starts each activity the app starts in turn, handing a screen's result back to the screen
 * that asked for it. Where a person would act it acts as one: it agrees on the consent screen and
 * logs in on the login screen as the stand-in's test user. For each screen it prints its name and
 * saves a screenshot under {@code target/screenshots/}.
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
            Application app = RuntimeEnvironment.getApplication();
            installSigningCertificate(app);
            bindableSocketService(app);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            Activity front = null;
            Activity asker = null;
            ShadowActivity.IntentForResult asked = null;
            for (int screens = 0; intent != null && screens < 10; screens++) {
                Class<? extends Activity> screen = screenClass(intent);
                System.out.println("starting " + screen.getName());
                front = Robolectric.buildActivity(screen, intent).setup().get();
                settle();
                act(front);
                settle();
                System.out.println("screen: " + screen.getName() + ", screenshot " + screenshot(front));
                if (asked != null && front.isFinishing()) {
                    // the screen answered: its result goes back to the one that asked for it
                    shadowOf(asker).receiveResult(asked.intent, shadowOf(front).getResultCode(),
                            shadowOf(front).getResultIntent());
                    settle();
                    front = asker;
                    asked = null;
                }
                // the next screen the app started (for a result or not)
                ShadowActivity.IntentForResult next = shadowOf(front).getNextStartedActivityForResult();
                intent = next == null ? null : next.intent;
                if (next != null && next.requestCode >= 0) {
                    asker = front;
                    asked = next;
                }
            }
            System.out.println("screen in front: " + front.getClass().getName()
                    + (front.isFinishing() ? " (finishing)" : ""));
            System.out.println("screenshot: " + screenshot(front));
        } finally {
            server.shutdown();
        }
    }

    /** What a person does on the screens that wait for one. */
    private static void act(Activity screen) {
        if (screen instanceof LoginTipActivity) {
            ((LoginTipActivity) screen).agreeButton.performClick();
        } else if (screen instanceof LoginActivity) {
            LoginActivity login = (LoginActivity) screen;
            login.binding.editText.setText("13800138000");
            login.binding.securityEditText.setText("yck123456");
            login.binding.checkBox.setChecked(true);
            login.binding.labelOne.performClick();
        }
    }

    /** What the phone does on bindService: the socket service created and its binder handed over. */
    private static void bindableSocketService(Application app) {
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
                service.onBind(null));
    }

    /** A phone holds the installed app's signing certificate; Robolectric's package has none. */
    private static void installSigningCertificate(Application app) throws Exception {
        try (InputStream in = StartApp.class.getResourceAsStream("/device-signing-cert.pem")) {
            String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
            byte[] certificate = Base64.decode(pem.replaceAll("-----[A-Z ]+-----|\\s", ""), Base64.DEFAULT);
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new Signature[]{new Signature(certificate)};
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

/*
 * Drives the app's start-up screens under Robolectric against a StubServer. Before each test the
 * server starts, every open screen is finished and the SocketService binder is registered; after
 * it, screens are closed and the server shuts down. Tests act through the User helpers, find the
 * requests the server recorded through request(), and read what the app stored from the USER_INFO
 * SharedPreferences. One test each covers first-run consent, password login with tab switching,
 * the guest redirect, the empty-password guard, the signature refusal and the forced logout.
 */
package www.youcku.com.youcheku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.mockwebserver.RecordedRequest;
import stubserver.StubServer;
import unnamed.ActivityUtil;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.login.LoginTipActivity;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.service.SocketService;

/**
 * The start chain as a phone runs it, against the
 * stand-in server: the launcher asks for consent on the first run and then opens the login screen;
 * a password login reaches MainActivity, whose four tabs switch; an empty password is refused; a
 * later launch refuses the app's signature; a forced logout returns to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // a fresh process: no screens of earlier tests are open
        ActivityUtil.finishAll();
        // Registered before each test's first screen exists, so a bindService call made during
        // start-up already finds the service's binder.
        bindableSocketService();
    }

    /** What the phone does on bindService: the socket service created and its binder handed over. */
    static void bindableSocketService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        // The shadow application answers any bindService for this component with the given binder;
        // the service is only created here, never started.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), service.onBind(null));
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        server.shutdown();
    }

    /**
     * The preference file the app keeps its consent flag, token and uid in, read the same way as
     * the app writes it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
    }

    static void run(long millis) {
        // Moves the main looper's clock forward by millis, running every task and delayed message
        // that falls due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    RecordedRequest request(String path) throws Exception {
        // Requests are taken in arrival order, waiting up to 10 s for each, and those whose
        // encoded path does not end with path are consumed and lost, so a later call only sees
        // requests that came after the match.
        for (RecordedRequest r; (r = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getRequestUrl().encodedPath().endsWith(path)) {
                return r;
            }
        }
        // Reached when no request arrives within 10 s before a match is found.
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void firstRunAsksForConsentAndAgreeingOpensLogin() {
        // the phone starts the launcher, as a tap on the app's icon does
        WelcomeActivity welcome = User.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // On a fresh install the launcher shows the consent screen before anything else.
        User.open(LoginTipActivity.class);
        User.tap("同意");
        // The default of true makes this pass only if agreeing actually stored false, not if the
        // flag was never written.
        assertFalse(prefs().getBoolean("isChangePrivate3", true));
        User.open(LoginActivity.class);
        // The launcher finishes once it has handed over to the login screen.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void passwordLoginReachesMainWhoseFourTabsSwitch() throws Exception {
        MainActivity activity = User.logIn();
        // The body is cloned, so reading it leaves the recorded buffer intact for any later read.
        String form = request("user_login").getBody().clone().readUtf8();
        assertTrue(form.contains("account=13800138000"));
        assertFalse("the password goes encrypted", form.contains("yck123456"));
        // Token and uid come from the login reply and are stored by the app.
        assertEquals("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b", prefs().getString("token", ""));
        assertEquals("28615", prefs().getString("uid", ""));

        String[] tabs = {"车源", "购物车", "我的", "首页"};
        for (int i = 0; i < tabs.length; i++) {
            User.tap(User.find(activity.binding.tabLayout, tabs[i]));
            // Each tap moves to the tab after the one tapped in the array: 车源 at i=0 expects item
            // 1, 购物车 item 2, 我的 item 3, and 首页 at i=3 expects (3+1)%4 = 0, so the loop ends back
            // on the home tab.
            int tab = (i + 1) % 4;
            assertEquals(tab, activity.binding.tabLayout.getCurrentItem());
            for (int other = 0; other < 4; other++) {
                // Exactly one fragment, the current tab's, may be visible; every other one must be
                // hidden.
                assertEquals(other == tab, activity.fragments.get(other).isVisible());
            }
        }
    }

    @Test
    public void aGuestTappingCartOrMineIsSentToLogin() {
        User.loginScreen();
        User.tap(R.id.image_view_a);   // the login screen closed: the app goes on without an account
        MainActivity activity = User.open(MainActivity.class);
        User.tap(User.find(activity.binding.tabLayout, "购物车"));
        // A guest's tap on the cart is refused: the pager stays on item 0 and the login screen
        // opens instead.
        assertEquals(0, activity.binding.tabLayout.getCurrentItem());
        User.open(LoginActivity.class);
        assertTrue("the home page alone shows", activity.fragments.get(0).isVisible());
        assertFalse(activity.fragments.get(2).isVisible());
    }

    @Test
    public void anEmptyPasswordLeavesLoginDisabled() throws Exception {
        // Built directly, so neither the launcher nor the consent screen runs first.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.editText.setText("13800138000");
        login.binding.securityEditText.setText("");
        login.binding.checkBox.setChecked(true);
        // With the agreement box checked and an account typed, the empty password alone keeps the
        // login button disabled.
        assertFalse(login.binding.labelOne.isEnabled());
        // Every request that arrives within a 300 ms gap is checked; the loop ends once 300 ms
        // pass with none, so no login request may be among them.
        for (RecordedRequest r; (r = server.server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(r.getPath().contains("user_login"));
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aLaterLaunchRefusesTheAppsSignature() throws Exception {
        installSigningCertificate();
        // Consent already given and a token stored, as a later launch finds them.
        prefs().edit().putBoolean("isChangePrivate3", false).putString("token", "t").apply();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Three seconds of main-looper time let the launcher's delayed steps run.
        run(3000);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("请从官方渠道下载正版App", shadowOf(dialog).getMessage().toString());
        // The launcher stops at the dialog and opens no further screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aForcedLogoutClearsTheTokenAndOpensLogin() throws Exception {
        MainActivity main = User.logIn();
        // the account logs in on another phone: the server refuses this one's token from now on
        server.answer("/Foreign1/PersonalAPI/get_member_info", 301, "您的账号已在其他设备登录", null);
        User.tap(User.find(main.binding.tabLayout, "我的"));
        // The app removes the token key itself once the server answers with 301.
        User.waitFor(() -> !prefs().contains("token"));
        User.open(LoginActivity.class);
    }

    static void installSigningCertificate() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try (InputStream in = StartChainTest.class.getResourceAsStream("/device-signing-cert.pem")) {
            String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
            // The regex drops the PEM armour lines such as -----BEGIN CERTIFICATE----- together
            // with all whitespace, leaving only the Base64 body, which is decoded into the
            // certificate's bytes.
            byte[] certificate = Base64.decode(pem.replaceAll("-----[A-Z ]+-----|\\s", ""), Base64.DEFAULT);
            // The package's mutable PackageInfo gets this one signature, so the app reading its
            // own signature receives it.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new Signature[]{new Signature(certificate)};
        }
    }
}

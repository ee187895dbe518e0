/*
 * Drives MainActivity, WebViewActivity, MoveBAckActivity and NotNetWorkActivity under Robolectric
 * against a StubServer, with uid and token set on the application before each test and cleared
 * after it. Nothing runs on its own in the test, so every wait idles the main looper in small
 * steps: await polls a condition, next() pulls requests while letting replies be handled so that
 * follow-up requests can go out, and received() picks from those by path. MainActivity instances
 * built through main() are recorded so teardown can destroy them before the server stops. Dialogs
 * are looked up by their text among those Robolectric has seen shown.
 */
package www.youcku.com.youcheku.activity;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.ActivityUtil;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.carsource.PreSaleCarTypeDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationDetailActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * The shell around the tabs: the update prompt from the
 * app's config, the announcement popup, push and deep-link routing, a web page opened with the
 * signed headers, and the no-network screen (from 我的 and the home's offline notice) that leads to
 * the phone's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so requests from one test never reach the next.
        server = StubServer.start(0);
        ActivityUtil.finishAll();
        StartChainTest.bindableSocketService();
        // Requests carry this uid, which the assertions below look for as uid=28615 in request
        // paths.
        YouCheKuApplication.getInstance().setUid("28615");
        // The same token is expected back in the web page's headers.
        YouCheKuApplication.getInstance().setToken("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b");
        // apply() writes to disk later but updates the in-memory preferences at once, so screens
        // built next read these values.
        StartChainTest.prefs().edit().putString("city", "深圳").putBoolean("needShowNewUiTipsDialog", false).apply();
    }

    /** The main screens built here: closed after the test, else their socket reconnects to each later test's server. */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume; the controller is kept so
     * teardown can end the activity.
     */
    private MainActivity main(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mains.add(main);
        return main.get();
    }

    @After
    public void stopServer() throws Exception {
        // Runs before the server shuts down; the uid and token are then set back to null, so each
        // test starts only from what its own setup sets.
        for (ActivityController<MainActivity> main : mains) main.pause().stop().destroy();
        User.closeAll();
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        server.shutdown();
    }

    /**
     * Checks up to 2000 times at 10 ms (about 20 s), idling the main looper between checks; the
     * condition is evaluated once more afterwards, so a timeout fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The next request to action whose path or form holds text. */
    private RecordedRequest received(String action) throws InterruptedException {
        // Only the path is matched, so a value sent in the body alone is not found here; each
        // non-matching request is consumed and lost to later calls.
        for (RecordedRequest r; (r = next()) != null; ) {
            if (r.getPath().contains(action)) return r;
        }
        throw new AssertionError("the stand-in did not receive " + action);
    }

    /**
     * The next request the stand-in receives within 10 s, the main looper running meanwhile: a
     * request the app sends on a reply (the announcement on the config's) goes out only then.
     */
    private RecordedRequest next() throws InterruptedException {
        // Up to 1000 polls of 10 ms each (about 10 s); the looper is idled only when nothing
        // arrived, and a null return makes received() throw.
        for (int i = 0; i < 1000; i++) {
            RecordedRequest r = server.server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (r != null) return r;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** The showing dialog that holds text. */
    static Dialog dialogWith(String text) {
        // getShownDialogs also returns dialogs already dismissed, so isShowing() filters them out;
        // the first showing match is returned, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    @Test
    public void aNewerVersionInTheConfigPromptsTheUpdate() throws Exception {
        MainActivity main = main(null);
        // The config request goes out when the main screen is created, its uid in the query
        // string.
        assertTrue(received("get_app_config").getPath().contains("uid=28615"));
        await(() -> dialogWith("发现新版本，v3.8.2来啦！") != null);
        Dialog update = dialogWith("发现新版本，v3.8.2来啦！");
        assertNotNull(findText(update.getWindow().getDecorView(), "1.优化竞价列表刷新\n2.修复已知问题\n"));
        // no app market on the phone: the download link opens
        findText(update.getWindow().getDecorView(), "确定").performClick();
        // getNextStartedActivity takes the oldest started intent off the queue, here the one
        // started by the confirm click.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.youcku.com/download/youcheku_3.8.2.apk", download.getDataString());
    }

    @Test
    public void theAnnouncementPopsUpAndOpensItsPage() throws Exception {
        MainActivity main = main(null);
        // endsWith checks that uid is the last thing in the announcement request's path.
        assertTrue(received("get_announce_message").getPath().endsWith("uid=28615"));
        await(() -> dialogWith("春节期间竞价场次安排") != null);
        Dialog announce = dialogWith("春节期间竞价场次安排");
        assertNotNull(findText(announce.getWindow().getDecorView(), "2月9日至2月17日暂停竞价场次，2月18日起恢复正常。期间订单付款、过户照常办理。"));
        findText(announce.getWindow().getDecorView(), "查看详情").performClick();
        // Tapping the detail button dismisses the dialog before the page opens.
        assertTrue(!announce.isShowing());
        Intent page = null;
        // The main screen may start other activities too, so the whole queue is drained and the
        // last intent aimed at MoveBAckActivity is kept.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (MoveBAckActivity.class.getName().equals(next.getComponent().getClassName())) page = next;
        }
        assertNotNull(page);
        assertEquals("https://www.carmarket.example/h5/announce?id=362", page.getStringExtra("url"));
        assertEquals("消息详情", page.getStringExtra("title"));
        // The read request is matched by its path ending, so its two parameters must come in this
        // order.
        assertTrue(received("message_read").getPath().endsWith("uid=28615&message_id=362"));
    }

    @Test
    public void aPushOpensItsScreen() throws Exception {
        // Extras as a notification delivers them to MainActivity; type "14" with account type "3"
        // is expected to route to the car fare application.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromPage", "umeng")
                .putExtra("type", "14").putExtra("account_type", "3").putExtra("id", "6021").putExtra("msg_id", "90301");
        MainActivity main = main(push);
        Intent fare = null;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (CarFareApplicationDetailActivity.class.getName().equals(next.getComponent().getClassName())) fare = next;
        }
        assertNotNull("the push opens the car fare application", fare);
        assertEquals("6021", fare.getStringExtra("transfer_id"));
        assertEquals("90301", fare.getStringExtra("msg_id"));
        // The account type arrives as the string "3" but is read as int order_type; the default 0
        // would reveal a missing extra.
        assertEquals(3, fare.getIntExtra("order_type", 0));

    }

    @Test
    public void aWebPagesLinkOpensThePreSaleTypeItNames() throws Exception {
        MainActivity main = User.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://www.carmarket.example/h5/presale").putExtra("title", "预售");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // the page's link, as the WebView hands it to the app's client
        shadowOf(page.binding.webView).getWebViewClient().shouldOverrideUrlLoading(page.binding.webView, "youcheku://open?actionType=ycys&info_id=311");
        Intent link = shadowOf(page).getNextStartedActivity();
        // Resolving through the manifest shows the custom-scheme link reaches exactly one
        // activity, the main screen.
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, handlers.size());
        assertEquals(MainActivity.class.getName(), handlers.get(0).activityInfo.name);
        // the main screen is a single task: the running one gets the link
        main.onNewIntent(link);
        User.open(PreSaleCarTypeDetailActivity.class);
        // The type id travels in the form body, hence reading the body rather than the path.
        assertTrue(received("car_config_info").getBody().clone().readUtf8().contains("info_id=311"));
    }

    @Test
    public void aMessagesWebPageIsMarkedReadAndSigned() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://www.carmarket.example/h5/notice?id=90211").putExtra("message_id", "90211").putExtra("title", "系统通知");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Opening the page marks the message read at once, before any content is shown.
        assertTrue(received("message_read").getPath().endsWith("uid=28615&message_id=90211"));
        assertEquals("https://www.carmarket.example/h5/notice?id=90211", shadowOf(page.binding.webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(page.binding.webView).getLastAdditionalHttpHeaders();
        assertEquals("90211", headers.get("message_id"));
        assertEquals("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b", headers.get("token"));
        assertEquals("android", headers.get("devicej"));
        // Only the presence of secretcode is checked, as its value is computed by the app.
        assertTrue(headers.get("secretcode").length() > 0);
        // A title reported by the page does not replace the title passed in the intent.
        page.onTitleChanged("页面标题");
        assertEquals("系统通知", page.binding.titleBar.titleText.getText().toString());
    }

    @Test
    public void onlyTheOpenedSitesPagesCanPlaceACall() throws Exception {
        // With CALL_PHONE granted, the bridge can start ACTION_CALL directly, so the started
        // intent shows whether it dialled.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://www.carmarket.example/h5/notice?id=90211").putExtra("title", "系统通知");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebViewActivity.CallJsInterface bridge = (WebViewActivity.CallJsInterface) shadowOf(page.binding.webView).getJavascriptInterface("JsObj");
        // the WebView starts the notice, whose call button asks the app to dial
        shadowOf(page.binding.webView).getWebViewClient().onPageStarted(page.binding.webView, "https://www.carmarket.example/h5/notice?id=90211", null);
        bridge.call("4008009999");
        assertEquals(Intent.ACTION_CALL, shadowOf(page).getNextStartedActivity().getAction());
        // the user follows a link on to another site, whose page asks the same
        shadowOf(page.binding.webView).getWebViewClient().onPageStarted(page.binding.webView, "https://news.other.example/article", null);
        bridge.call("4008009999");
        // No started intent at all means the call was refused for the other site's page.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aWebPageStaysOpenWhenAPermissionRequestIsCutShort() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoveBAckActivity.class)
                .putExtra("url", "https://www.carmarket.example/h5/announce?id=362").putExtra("title", "消息详情");
        MoveBAckActivity page = Robolectric.buildActivity(MoveBAckActivity.class, intent).setup().get();
        // an interrupted request comes back with no results
        page.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertTrue(!page.isFinishing());
    }

    @Test
    public void offlineTheNoNetworkScreenLeadsToTheSettings() throws Exception {
        MainActivity main = User.logIn();
        // A null active network makes the app see no connection on the checks that follow.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        User.tap(User.find(main.binding.tabLayout, "我的"));
        // waitFor, because the no-network warning appears only after the tab is shown.
        User.tap(User.waitFor("查看"));   // the warning 设备没有网络 over 我的
        User.open(NotNetWorkActivity.class);
        User.tap("去设置");
        // The settings screen is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main.getApplication()).getNextStartedActivity().getAction());

        // the app opened again offline, without an account: the home shows its notice, whose button opens the screen too
        User.loginScreen();
        User.tap(R.id.image_view_a);
        User.open(MainActivity.class);
        User.find("网络连接失败，点击重试");
        User.tap("检查网络");
        User.open(NotNetWorkActivity.class);
    }

    @Test
    public void theCartTurnsToTheNewCarsAndBack() throws Exception {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "购物车"));
        // waitFor lets the cart's list reply arrive before checking its first used car.
        User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版");
        User.tap("新车");
        User.waitFor("[广州]丰田 凯美瑞 2024款 2.0E 精英版");
        // Cancelling the new-car view brings back the used-car list shown before.
        User.tap(R.id.txt_cancel);
        User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版");
    }
}

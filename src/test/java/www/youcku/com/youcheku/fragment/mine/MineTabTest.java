/*
 * Drives the app's Mine tab through the User helper against a StubServer that each test starts and
 * shuts down. openMine logs in and switches to the tab, tapEntry scrolls an entry into reach
 * before tapping it, and received reads the server's recorded requests to check what the app sent.
 * One test checks that each entry opens its screen and returns to the main activity. Another
 * follows the avatar through album pick, crop and upload, and the third opens a presale order from
 * its list.
 */
package www.youcku.com.youcheku.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.OrganManager.StaffManagerActivity;
import www.youcku.com.youcheku.activity.carsource.PreSaleScreensTest;
import www.youcku.com.youcheku.activity.index.sasa.ColleaguesOrderActivity;
import www.youcku.com.youcheku.activity.mine.BidHistoryActivity;
import www.youcku.com.youcheku.activity.mine.MsgActivity;
import www.youcku.com.youcheku.activity.mine.browse.MyBrowseActivity;
import www.youcku.com.youcheku.activity.mine.collection.MyCollectionActivity;
import www.youcku.com.youcheku.activity.mine.contract.MyContractTypeActivity;
import www.youcku.com.youcheku.activity.mine.coupon.CouponActivity;
import www.youcku.com.youcheku.activity.mine.money.AllAccountActivity;
import www.youcku.com.youcheku.activity.mine.newcar.InGarageNewCarOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.MyOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.PreSaleOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.PresaleOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.BidOrderActivity;
import www.youcku.com.youcheku.activity.mine.setting.KtPersonalActivity;
import www.youcku.com.youcheku.activity.mine.setting.KtSettingActivity;
import www.youcku.com.youcheku.activity.mine.verify.QualificationTypeActivity;

/**
 * The Mine tab: the member's summary, and every entry of its header, order row and
 * service grid opens its screen; the avatar changed from the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        server.shutdown();
    }

    /** Logs in and opens the Mine tab, its member shown. */
    public static MainActivity openMine() {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        // Callers go on only once the member's name is on screen.
        User.waitFor("张明");
        return main;
    }

    /** Taps the Mine tab's entry showing this text, the list swiped up to it. */
    public static void tapEntry(String text) {
        // Entries sit in the refresh layout's list, so swiping it up to the text brings lower
        // entries into view.
        View list = User.find(R.id.refresh_layout);
        View entry = User.swipeUpTo(list, text);
        // at[1] is the entry's top in window coordinates. With a 1920-pixel root the cut-off is
        // 1920 * 3 / 4 = 1440, so an entry at 1400 that is 100 tall (bottom 1500) gets the extra
        // swipe.
        int[] at = new int[2];
        entry.getLocationInWindow(at);
        // an entry at the bottom is drawn up further, clear of the exclusive contact's floating icon
        if (at[1] + entry.getHeight() > entry.getRootView().getHeight() * 3 / 4) User.swipe(list, 0, -0.25f);
        User.tap(User.find(text));
    }

    /** The next request the server received for this path (those for other paths are passed over). */
    public static RecordedRequest received(StubServer server, String path) throws InterruptedException {
        // takeRequest waits up to 10 seconds and gives null on timeout, which ends the loop.
        // Requests for other paths are taken off the queue and dropped, so calls must ask for
        // paths in the order the app sends them.
        for (RecordedRequest request; (request = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            // This is a prefix match, so a path followed by a query string matches, as does any
            // longer path that starts with the same text.
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void theSummaryShowsAndEachEntryOpensItsScreen() {
        MainActivity main = openMine();
        // The results are discarded; these lookups are the summary's checks.
        User.find("¥ 158600.00");
        User.find("深圳市明达二手车行");

        // Each row pairs what to tap, either a label or a view id, with the screen it should open.
        // R.id values box to Integer, which the loop tells apart from String labels.
        Object[][] entries = {
                {"设置", KtSettingActivity.class}, {"消息", MsgActivity.class}, {R.id.avatar, KtPersonalActivity.class},
                {"关注", MyCollectionActivity.class}, {"浏览", MyBrowseActivity.class}, {"优惠券", CouponActivity.class},
                {"我的账户", AllAccountActivity.class}, {"全部订单", MyOrderActivity.class}, {"二手车订单", MyOrderActivity.class},
                {"竞拍订单", BidOrderActivity.class}, {"新车订单", InGarageNewCarOrderActivity.class},
                {"预售订单", PresaleOrderActivity.class}, {"我的合同", MyContractTypeActivity.class},
                {"同行批发", ColleaguesOrderActivity.class}, {"竞拍历史", BidHistoryActivity.class},
                {"资质认证", QualificationTypeActivity.class}, {"员工管理", StaffManagerActivity.class},
        };
        for (Object[] entry : entries) {
            if (entry[0] instanceof String) tapEntry((String) entry[0]);
            else User.tap((Integer) entry[0]);
            // The table holds each Class<?> as an Object, hence the unchecked cast.
            @SuppressWarnings("unchecked")
            Activity opened = User.open((Class<? extends Activity>) entry[1]);
            User.back();
            // A screen still open after back is finished here. The main activity must then be
            // current again, so every entry is tapped from the Mine tab.
            if (!opened.isFinishing()) opened.finish();
            assertEquals(main, User.screen());
        }
    }

    @Test
    public void theAvatarIsPickedFromTheAlbumCroppedAndUploaded() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The grant is made before any screen opens, so it is already held when the album entry is
        // tapped.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        openMine();
        User.tap(R.id.avatar);
        KtPersonalActivity personal = User.open(KtPersonalActivity.class);
        User.tap(R.id.avatarImage);
        User.tap("相册");

        // the phone's album hands back a picture, its crop screen the cropped one
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(personal).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/42")));
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 96×96 JPEG at quality 90 becomes the stream behind the crop intent's output URI, so
        // reading that URI gives these bytes. The crop result itself carries no data.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(app.getContentResolver()).registerInputStream(crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT), new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // getBody is an okio Buffer, which readUtf8 drains; reading a clone leaves the recorded
        // body whole.
        String sent = received(server, "/Foreign1/MemberAPI/head_img_upload").getBody().clone().readUtf8();
        // The body is the failure message, so a failed match prints what was sent.
        assertTrue(sent, sent.contains("name=\"img\"; filename=\"bala_crop.jpg\"") && sent.contains("28615"));
        User.waitFor(() -> "头像上传成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        User.back();   // the Mine tab shows the member with the new avatar
        // This checks the app-wide user info, not the screen.
        assertEquals("https://oss.youcku.example/head/28615_20261215.jpg", www.youcku.com.youcheku.application.YouCheKuApplication.getInstance().getUserInfo().getHead_img());
    }

    @Test
    public void preSaleOrdersAreListedAndOneOpens() throws Exception {
        openMine();
        tapEntry("预售订单");
        PresaleOrderActivity orders = User.open(PresaleOrderActivity.class);
        User.tap(PreSaleScreensTest.onFirstTab(orders, "丰田 凯美瑞 2024款 2.0E 精英版"));   // 全部 (待确认 beside it lists the order too)
        assertTrue(received(server, "/Foreign1/PreSaleOrderAPI/order_list").getBody().clone().readUtf8().contains("status=0"));
        // The order's id reaches the detail screen through the order_id extra.
        assertEquals("88101", User.open(PreSaleOrderDetailActivity.class).getIntent().getStringExtra("order_id"));
    }
}

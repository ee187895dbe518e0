/*
 * Checks several pages under Robolectric. These are the coupon page's empty state, the study
 * centre's member request with the web address it loads (or the server's refusal shown instead),
 * and the partner page, whose web file input is answered with a camera photo. Asynchronous results
 * are waited on through awaited or the User helpers. awaited keeps idling the main looper until a
 * usable value appears.
 */
package www.youcku.com.youcheku.activity.mine.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.mine.YCKStudyActivity;
import www.youcku.com.youcheku.activity.mine.YCXActivity;
import www.youcku.com.youcheku.activity.mine.coupon.CouponActivity;

/**
 * The coupon page from the Mine tab's 优惠券, and the study centre (from the home's 优车学堂)
 * and the partner page (from the home's 优车险), against the stand-in server.
 */
public class MinePagesTest extends StandInScreenTest {
    /**
     * Polls up to 2000 times. Each round idles the main looper so posted work runs, then returns
     * the first result that is neither null nor Boolean.FALSE, sleeping 10 ms between rounds. It
     * gives up with an AssertionError only after at least about 20 seconds. For example,
     * getLastLoadedUrl stays null until the page is loaded, and the first non-null address ends
     * the wait.
     */
    static <T> T awaited(Callable<T> value) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void theCouponPageShowsItsTitleAndTheEmptyState() {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.waitFor("张明");
        User.tap("优惠券");
        User.open(CouponActivity.class);
        User.find("优惠券");
        User.find("暂无优惠券");
    }

    @Test
    public void theStudyCentreOpensTheMembersPage() throws Exception {
        User.tap(homeTool("优车学堂"));
        YCKStudyActivity study = User.open(YCKStudyActivity.class);
        User.find("优车学堂");
        // The member data request must carry uid 28615, the same member id that the loaded study
        // address ends with.
        assertTrue(received("/Foreign1/ElpAPI/void_member_data").contains("uid=28615"));
        assertEquals("https://elp.youcku.com/study/index?member=28615",
                awaited(() -> shadowOf(study.binding.progressWebView).getLastLoadedUrl()));
    }

    @Test
    public void aRefusedStudyCentreShowsTheServersMessage() throws Exception {
        server.answer("/Foreign1/ElpAPI/void_member_data", 400, "暂无学习权限", null);
        // Built through create and start only, not resumed; the refusal must still arrive as a
        // toast.
        YCKStudyActivity activity = Robolectric.buildActivity(YCKStudyActivity.class).create().start().get();
        assertEquals("暂无学习权限", awaited(ShadowToast::getTextOfLatestToast));
        // After the refusal, no page has been loaded into the web view.
        assertEquals(null, shadowOf(activity.binding.progressWebView).getLastLoadedUrl());
    }

    @Test
    public void thePartnerPageTakesAPhotoForItsFileInput() throws Exception {
        // The return value is unused here; the tile is looked up again after the refresh below.
        homeTool("优车险");
        // the tools keep the member info they were shown with (shown before it came, 优车险 asks to
        // refresh): the home pulled down to refresh comes again with the member's partner address
        User.waitForReplies();
        View home = ((ViewGroup) User.find(R.id.refresh_frame_layout)).getChildAt(0);
        // Up to six upward swipes, made while the home can still scroll up, bring it to its top;
        // the extra swipe then pulls it down to refresh.
        for (int i = 0; i < 6 && home.canScrollVertically(-1); i++) User.swipe(home, 0, 0.8f);
        User.swipe(home, 0, 0.8f);
        // Two member-info requests must be recorded before the tile is tapped again.
        received("/Foreign1/PersonalAPI/get_member_info");
        received("/Foreign1/PersonalAPI/get_member_info");
        User.waitForReplies();
        User.tap(User.waitFor("优车险"));
        YCXActivity ycx = User.open(YCXActivity.class);
        // The partner address is built on the test server's own URL, with uid 28615.
        assertEquals(server.url() + "/ycx/partner.html?uid=28615", shadowOf(ycx.binding.webView).getLastLoadedUrl());
        // the page's file input asks for a file
        Uri[][] given = {null};
        // The chooser callback is called directly, and the lambda keeps the Uris the page would
        // receive in the one-element array.
        shadowOf(ycx.binding.webView).getWebChromeClient().onShowFileChooser(ycx.binding.webView, uris -> given[0] = uris, null);
        User.run(100);
        User.find("选择文件");
        // Camera permission and the camera feature are both set before 拍照 is tapped, and the test
        // then expects a capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(ycx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        User.tap("拍照");
        Intent camera = shadowOf(ycx).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        // The JPEG is written to the photoFile the activity prepared; the camera result below
        // carries no data intent, and the page must still receive a Uri to an existing file.
        try (FileOutputStream out = new FileOutputStream(ycx.photoFile)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(ycx).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, given[0].length);   // the page is given the photo
        assertTrue(new File(given[0][0].getPath()).isFile());
    }
}

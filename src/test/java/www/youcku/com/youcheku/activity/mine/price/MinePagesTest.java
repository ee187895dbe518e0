package www.youcku.com.youcheku.activity.mine.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.mine.YCKStudyActivity;
import www.youcku.com.youcheku.activity.mine.YCXActivity;
import www.youcku.com.youcheku.activity.mine.coupon.CouponActivity;

/**
 * The coupon page (3.29) from the Mine tab's 优惠券, and the study centre (from the home's 优车学堂)
 * and partner web pages (3.31), against the stand-in server.
 */
public class MinePagesTest extends StandInScreenTest {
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
        assertTrue(received("/Foreign1/ElpAPI/void_member_data").contains("uid=28615"));
        assertEquals("https://elp.youcku.com/study/index?member=28615",
                awaited(() -> shadowOf(study.binding.progressWebView).getLastLoadedUrl()));
    }

    @Test
    public void aRefusedStudyCentreShowsTheServersMessage() throws Exception {
        server.answer("/Foreign1/ElpAPI/void_member_data", 400, "暂无学习权限", null);
        YCKStudyActivity activity = Robolectric.buildActivity(YCKStudyActivity.class).create().start().get();
        assertEquals("暂无学习权限", awaited(ShadowToast::getTextOfLatestToast));
        assertEquals(null, shadowOf(activity.binding.progressWebView).getLastLoadedUrl());
    }

    @Test
    public void thePartnerPageLoadsTheAddressItIsGiven() {
        Intent intent = new Intent().putExtra("url", "https://ycx.youcku.com/partner");
        YCXActivity activity = Robolectric.buildActivity(YCXActivity.class, intent).create().start().get();
        assertEquals("https://ycx.youcku.com/partner", shadowOf(activity.binding.webView).getLastLoadedUrl());
    }
}

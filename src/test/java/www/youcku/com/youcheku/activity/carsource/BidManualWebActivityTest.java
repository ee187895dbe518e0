package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import www.youcku.com.youcheku.User;

/**
 * Accepting the bidding manual: a live car tapped in the bidding hall opens the manual,
 * asked for with the member's signed headers; the agree box unlocks only when its count-down ends,
 * and agreeing records the time and leaves the car's page open.
 */
@RunWith(RobolectricTestRunner.class)
public class BidManualWebActivityTest extends CarSourceScreens {

    @Test
    public void manualIsAgreedToOnlyAfterItsCountDown() {
        User.tap(shown(biddingHall().carSourceFragment.biddingFragment.binding.viewPager, "大众 朗逸 2019款 1.5L 自动舒适版"));
        BiddingCarDetailActivity car = User.open(BiddingCarDetailActivity.class);
        BidManualWebActivity manual = User.open(BidManualWebActivity.class);
        ShadowWebView web = shadowOf(manual.binding.webview);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("/Foreign1/MemberAPI/userBook"));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("28615", headers.get("uid"));
        assertEquals("EXA", headers.get("source"));
        assertFalse(headers.get("secretcode").isEmpty());

        // the box counts down 7 s and takes no tick before
        User.run(3000);
        assertTrue(manual.binding.checkBox.getText().toString().matches(".*手册[1-6]S"));
        User.tap(manual.binding.checkBox);
        assertFalse(manual.binding.checkBox.isChecked());
        User.tap("确定");
        assertTrue(User.screen() == manual);
        User.run(5000);
        assertTrue(manual.binding.checkBox.getText().toString().endsWith("手册0S"));
        User.tap(manual.binding.checkBox);
        User.tap("确定");
        User.waitFor(() -> User.screen() == car);
        assertEquals(233, shadowOf(manual).getResultCode());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .getLong("currentTimeMillis", 0) > 0);
        User.waitFor("立即出价");
    }

    @Test
    public void leavingTheManualsVideoFullScreenTurnsThePhoneBackUpright() {
        User.tap(shown(biddingHall().carSourceFragment.biddingFragment.binding.viewPager, "大众 朗逸 2019款 1.5L 自动舒适版"));
        User.open(BiddingCarDetailActivity.class);
        BidManualWebActivity manual = User.open(BidManualWebActivity.class);
        // the page's video asks for full screen, as its full-screen button does
        shadowOf(manual.binding.webview).getWebChromeClient().onShowCustomView(new View(manual), () -> { });
        User.run(100);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, manual.getRequestedOrientation());
        User.tap(((ViewGroup) manual.binding.webview.titleView).getChildAt(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, manual.getRequestedOrientation());
    }
}

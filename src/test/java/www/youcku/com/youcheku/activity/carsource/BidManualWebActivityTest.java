package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Accepting the bidding manual (job 3.7 #8): the manual page asked for with the member's signed
 * headers; the agree box unlocks only when its count-down ends, and agreeing records the time and
 * answers 233.
 */
@RunWith(RobolectricTestRunner.class)
public class BidManualWebActivityTest {

    @Before
    public void signIn() {
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void signOut() {
        YouCheKuApplication.getInstance().setUid(null);
    }

    @Test
    public void manualIsAgreedToOnlyAfterItsCountDown() {
        BidManualWebActivity activity = Robolectric.buildActivity(BidManualWebActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.binding.webview);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("/Foreign1/MemberAPI/userBook"));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("28615", headers.get("uid"));
        assertEquals("EXA", headers.get("source"));
        assertFalse(headers.get("secretcode").isEmpty());

        assertFalse(activity.binding.checkBox.isEnabled());
        assertFalse(activity.binding.webviewConfirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.binding.checkBox.getText().toString().endsWith("手册3S"));
        assertFalse(activity.binding.checkBox.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.binding.checkBox.isEnabled());
        assertTrue(activity.binding.checkBox.getText().toString().endsWith("手册0S"));

        activity.binding.checkBox.setChecked(true);
        assertTrue(activity.binding.webviewConfirm.isEnabled());
        activity.binding.webviewConfirm.performClick();
        assertEquals(233, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .getLong("currentTimeMillis", 0) > 0);

        // unchecking locks the confirm again
        activity.binding.checkBox.setChecked(false);
        assertFalse(activity.binding.webviewConfirm.isEnabled());
    }
}

/*
 * Builds LoginTipActivity directly under Robolectric with no server. The back key must be consumed
 * without closing the screen. Each button must finish it with its own agree value. Each
 * AgreementSpan must start WebViewActivity with a title and a URL.
 */
package www.youcku.com.youcheku.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import www.youcku.com.youcheku.activity.WebViewActivity;

/**
 * The consent screen that WelcomeActivity opens on the first launch: the back key does not leave
 * it, the two buttons answer agree 1 or 0, and the agreements in its text open as web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTipActivityTest {

    @Test
    public void backKeyIsBlockedAndAgreeAnswersOne() {
        LoginTipActivity activity = Robolectric.buildActivity(LoginTipActivity.class).setup().get();
        assertTrue(activity.linkText.getText().toString().contains("《隐私条款》"));

        // onKeyDown returns true, meaning the key was consumed, and the screen staying open shows
        // the back did not take effect.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        activity.agreeButton.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // -1 as the default tells a missing extra apart from the 0 that disagree sends.
        assertEquals(1, shadow.getResultIntent().getIntExtra("agree", -1));
    }

    @Test
    public void disagreeAnswersZero() {
        LoginTipActivity activity = Robolectric.buildActivity(LoginTipActivity.class).setup().get();
        activity.disagreeButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("agree", -1));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginTipActivity activity = Robolectric.buildActivity(LoginTipActivity.class).setup().get();
        Spanned text = (Spanned) activity.linkText.getText();
        // Spans are fetched by the activity's own AgreementSpan type, so other spans in the text
        // are not counted.
        LoginTipActivity.AgreementSpan[] links = text.getSpans(0, text.length(), LoginTipActivity.AgreementSpan.class);
        assertEquals(2, links.length);

        // links[0] must open the service agreement and links[1] the privacy terms.
        links[0].onClick(activity.linkText);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户服务协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/Foreign1/MemberAPI/service_agreement"));

        links[1].onClick(activity.linkText);
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私条款", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/Foreign1/MemberAPI/privacy_help"));
    }
}

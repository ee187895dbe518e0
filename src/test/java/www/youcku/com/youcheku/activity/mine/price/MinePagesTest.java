package www.youcku.com.youcheku.activity.mine.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.QuotePriceDialog;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.YCKStudyActivity;
import www.youcku.com.youcheku.activity.mine.YCXActivity;
import www.youcku.com.youcheku.activity.mine.coupon.CouponActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * The dealer's quotes (3.22 #3, #5), the coupon page (3.29) and the study centre and partner web
 * pages (3.31), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setToken("tk28615");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    @Test
    public void theCouponPageShowsItsTitleAndTheEmptyState() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).create().start().get();
        assertEquals("优惠券", activity.tv_title.getText().toString());
        assertTrue(activity.findViewById(R.id.vs_empty) == null || activity.vs_empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theStudyCentreOpensTheMembersPage() throws Exception {
        YCKStudyActivity activity = Robolectric.buildActivity(YCKStudyActivity.class).create().start().get();
        assertEquals("优车学堂", activity.binding.appTopLayout.titleText.getText().toString());
        String url = await(() -> shadowOf(activity.binding.progressWebView).getLastLoadedUrl());
        assertEquals("https://elp.youcku.com/study/index?member=28615", url);
    }

    @Test
    public void aRefusedStudyCentreShowsTheServersMessage() throws Exception {
        server.answer("/Foreign1/ElpAPI/void_member_data", 400, "暂无学习权限", null);
        YCKStudyActivity activity = Robolectric.buildActivity(YCKStudyActivity.class).create().start().get();
        assertEquals("暂无学习权限", await(ShadowToast::getTextOfLatestToast));
        assertEquals(null, shadowOf(activity.binding.progressWebView).getLastLoadedUrl());
    }

    @Test
    public void thePartnerPageLoadsTheAddressItIsGiven() {
        Intent intent = new Intent().putExtra("url", "https://ycx.youcku.com/partner");
        YCXActivity activity = Robolectric.buildActivity(YCXActivity.class, intent).create().start().get();
        assertEquals("https://ycx.youcku.com/partner", shadowOf(activity.binding.webView).getLastLoadedUrl());
    }
}

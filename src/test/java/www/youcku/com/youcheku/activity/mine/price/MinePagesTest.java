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
    public void aCarIsQuotedFromItsQuotePage() throws Exception {
        Intent intent = new Intent().putExtra("detail_id", "6601");
        CarPriceDetailActivity activity = Robolectric.buildActivity(CarPriceDetailActivity.class, intent).create().start().get();
        await(() -> activity.binding.lastTextView.getText().length() > 0);
        assertTrue(received("/Foreign1/QuoteCarAPI/quote_car_info").getBody().clone().readUtf8().contains("id=6601"));
        assertEquals("大众 朗逸 2019款 1.5L 自动舒适版", activity.binding.lastTextView.getText().toString());
        assertEquals("新车指导价：12.79万", activity.binding.tvPkMonthPay.getText().toString());
        assertEquals("后报价结束", activity.binding.tvPkNum.getText().toString());

        activity.binding.tvQuotePrice.performClick();
        QuotePriceDialog dialog = (QuotePriceDialog) ShadowDialog.getLatestDialog();
        dialog.confirmButton.performClick();
        assertEquals("请输入报价", ShadowToast.getTextOfLatestToast());
        dialog.priceInput.setText("7.2");
        dialog.confirmButton.performClick();
        String body = received("/Foreign1/QuoteCarAPI/quote_operation").getBody().clone().readUtf8();
        assertTrue(body, body.contains("quote_price=7.2") && body.contains("id=6601"));
        await(() -> "￥7.2".equals(activity.binding.tvPriceHome.getText().toString()));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aQuickQuoteBelowAThousandIsRefusedHere() throws Exception {
        Intent intent = new Intent().putExtra("detail_id", "6602");
        QuotePriceActivity activity = Robolectric.buildActivity(QuotePriceActivity.class, intent).create().start().get();
        activity.priceInput.setText("999.99");
        activity.submitButton.performClick();
        assertEquals(View.VISIBLE, activity.tipView.getVisibility());

        activity.priceInput.setText("1500");
        activity.submitButton.performClick();
        String body = received("/Foreign1/PersonalAPI/cherish_offer_add").getBody().clone().readUtf8();
        assertTrue(body, body.contains("cherish_price=1500") && body.contains("detail_id=6602"));
        await(activity::isFinishing);
        assertEquals(116, shadowOf(activity).getResultCode());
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

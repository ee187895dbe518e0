package www.youcku.com.youcheku.activity.mine.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import unnamed.DialogUtils;
import unnamed.QuotePriceDialog;
import www.youcku.com.youcheku.adapter.mine.CarPriceAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.price.CarPriceFragment;
import www.youcku.com.youcheku.fragment.mine.price.MyCarPriceFragment;

/**
 * Dealer quotes (3.22 #1, #2, #4): the quote requests listed and an auction car opened and quoted
 * from its row; my quotes listed with their price.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private String received(String path) throws Exception {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return URLDecoder.decode(request.getBody().clone().readUtf8(), "UTF-8");
        }
        throw new AssertionError("no request for " + path);
    }

    private static CarPriceAdapter.ViewHolder row(CarPriceAdapter adapter, View parent, int position) {
        CarPriceAdapter.ViewHolder holder = (CarPriceAdapter.ViewHolder) adapter.onCreateViewHolder((android.view.ViewGroup) parent, 1);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** The next screen of this class started for a result (the list also holds plain starts). */
    static ShadowActivity.IntentForResult startedForResult(android.app.Activity from, Class<?> screen) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent().getClassName().equals(screen.getName())) return next;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    @Test
    public void aQuoteRequestOpensItsAuctionCarWhichIsQuoted() throws Exception {
        CarPriceActivity a = Robolectric.buildActivity(CarPriceActivity.class).setup().get();
        CarPriceFragment requests = a.currentFragment;
        await(() -> requests.dataList.size() == 2);
        String query = received("/Foreign1/QuoteCarAPI/quote_car_index");
        assertTrue(query, query.contains("status=1") && query.contains("page=1") && query.contains("uid=28615"));
        CarPriceAdapter.ViewHolder first = row(requests.adapter, requests.recyclerView, 0);
        assertEquals("大众 朗逸 2019款 1.5L 自动舒适版", first.titleText.getText().toString());
        assertEquals("已有3人报价", first.quotePeopleText.getText().toString());
        assertEquals(View.VISIBLE, first.activeLayout.getVisibility());
        first.clickLayout.performClick();
        ShadowActivity.IntentForResult opened = startedForResult(a, BidCarPriceDetailActivity.class);
        assertEquals(0x74, opened.requestCode);
        assertEquals("6601", opened.intent.getStringExtra("detail_id"));

        BidCarPriceDetailActivity detail = Robolectric.buildActivity(BidCarPriceDetailActivity.class, opened.intent).create().start().get();
        await(() -> detail.binding.ninthText.getText().length() > 0);
        assertTrue(received("/Foreign1/QuoteCarAPI/quote_car_auction").contains("id=6601"));
        assertEquals("丰田 卡罗拉 2019款 1.2T S-CVT GL先锋版", detail.binding.ninthText.getText().toString());
        assertEquals("后报价结束", detail.binding.eighthText.getText().toString());
        assertEquals("新车指导价：11.98万", detail.binding.fourthText.getText().toString());
        detail.binding.seventhText.performClick();
        QuotePriceDialog dialog = (QuotePriceDialog) ShadowDialog.getLatestDialog();
        dialog.priceInput.setText("8.5");
        dialog.confirmButton.performClick();
        String body = received("/Foreign1/QuoteCarAPI/quote_operation");
        assertTrue(body, body.contains("quote_price=8.5") && body.contains("id=6601"));
        await(() -> "￥8.5".equals(detail.binding.sixthText.getText().toString()));
    }

    @Test
    public void myQuotesAreListedWithTheirPrice() throws Exception {
        CarPriceActivity requests = Robolectric.buildActivity(CarPriceActivity.class).setup().get();
        requests.myPriceButton.performClick();
        Intent opened = shadowOf(requests).getNextStartedActivity();
        assertEquals(MyCarPriceActivity.class.getName(), opened.getComponent().getClassName());

        MyCarPriceActivity a = Robolectric.buildActivity(MyCarPriceActivity.class, opened).setup().get();
        MyCarPriceFragment quotes = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCarPriceFragment) quotes = (MyCarPriceFragment) f;
        }
        MyCarPriceFragment mine = quotes;
        await(() -> mine.dataList != null && mine.dataList.size() == 1);
        CarPriceAdapter.ViewHolder first = row(mine.adapter, mine.recyclerView, 0);
        assertEquals("￥7.05", first.priceText.getText().toString());
        assertEquals("已结束 2024-12-14", first.endedText.getText().toString());
        first.clickLayout.performClick();
        assertEquals("9301", startedForResult(a, BidCarPriceDetailActivity.class).intent.getStringExtra("detail_id"));
    }
}

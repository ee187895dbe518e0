package www.youcku.com.youcheku.activity.mine.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * Dealer quotes from the home grid's 车商报价 against the stand-in: the running and ended
 * requests, an auction car and a new car quoted and shared, my quotes, and the quick quote.
 */
public class QuoteScreensTest extends StandInScreenTest {
    private static CarPriceActivity quoteRequests() {
        User.logIn();
        // the new home's tips scroll the home past its service grid: closed, the home dragged back
        User.tap(User.waitFor("我知道了"));
        User.waitForReplies();   // the home's config in, which brings the grid (and lays the home out anew when it comes late)
        View home = ((ViewGroup) User.find(R.id.refresh_frame_layout)).getChildAt(0);
        for (int i = 0; i < 6 && home.canScrollVertically(-1); i++) User.swipe(home, 0, 0.8f);
        User.tap("车商报价");
        CarPriceActivity requests = User.open(CarPriceActivity.class);
        User.waitFor("本田 思域 2020款 220TURBO CVT 劲动版");
        return requests;
    }

    /** The quote dialog: a price typed and confirmed. */
    private static void quote(String price) {
        User.type((EditText) User.waitFor("请输入报价"), price);
        User.tap("确定报价");
    }

    @Test
    public void anAuctionCarIsQuotedFromTheRunningRequests() throws Exception {
        quoteRequests();
        assertTrue(received("/Foreign1/QuoteCarAPI/quote_car_index").contains("status=1"));
        User.tap("大众 朗逸 2019款 1.5L 自动舒适版");
        BidCarPriceDetailActivity detail = User.open(BidCarPriceDetailActivity.class);
        User.waitFor("5.60万公里");   // the 朗逸 its row names
        assertTrue(received("/Foreign1/QuoteCarAPI/quote_car_auction").contains("id=6601"));
        User.find("后报价结束");
        User.tap("报价");
        quote("8.5");
        String sent = received("/Foreign1/QuoteCarAPI/quote_operation");
        assertTrue(sent, sent.contains("quote_price=8.5") && sent.contains("id=6601"));
        User.waitFor("￥8.5");

        User.tap(detail.binding.carDetailTop.shareButton);
        User.tap("生成分享图片");
        assertEquals("当前设备未安装微信", ShadowToast.getTextOfLatestToast());   // this phone has no WeChat to share to
        detail.finish();
        User.tap(User.waitFor("我的报价"));   // the quote among my quotes, beside the car's older ended quote
        User.open(MyCarPriceActivity.class);
        User.waitFor("￥8.5");
        User.find("￥7.05");
    }

    @Test
    public void aNewCarIsQuotedAndItsShareMenuOffersTheMiniProgram() throws Exception {
        quoteRequests();
        User.tap(User.swipeUpTo(User.find("本田 思域 2020款 220TURBO CVT 劲动版").getRootView(), "大众 朗逸 2019款 1.5L 自动风尚版"));
        CarPriceDetailActivity detail = User.open(CarPriceDetailActivity.class);
        User.waitFor("新车指导价：12.79万");
        User.find("大众 朗逸 2019款 1.5L 自动风尚版");
        User.find((View) User.find("保险到期").getParent(), "2025-09");   // the insurance's own date, not the inspection's
        User.tap("我要报价");
        User.tap("确定报价");
        assertEquals("请输入报价", ShadowToast.getTextOfLatestToast());
        quote("7.2");
        String sent = received("/Foreign1/QuoteCarAPI/quote_operation");
        assertTrue(sent, sent.contains("quote_price=7.2") && sent.contains("id=6603"));
        User.waitFor(() -> "￥7.2".equals(detail.binding.tvPriceHome.getText().toString()));

        User.tap(detail.binding.detailTopView.shareButton);
        User.tap("分享小程序");
        assertEquals("当前设备未安装微信", ShadowToast.getTextOfLatestToast());   // this phone has no WeChat to share to
        detail.finish();
        User.waitFor("￥7.2");   // the requests reloaded with the price quoted
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        String path = "/Foreign1/QuoteCarAPI/quote_car_index";
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        for (int i = 0; i < 3; i++) rows.addAll(storedReply(path).getAsJsonArray("data"));
        server.answer(path, 200, "获取成功", rows);   // a first page that fills the screen
        quoteRequests();
        View list = User.find(R.id.recyclerView);
        server.answer(path, 500, "服务器繁忙", null);
        for (int i = 0; i < 4; i++) User.swipe(list, 0, -0.8f);   // down to its end: the next page asked for, and refused
        User.run(1000);
        received(path, "page=2");
        User.waitForReplies();
        server.answer(path, 200, "获取成功", rows);
        User.swipe(list, 0, -0.8f);
        User.run(1000);
        received(path, "page=2");   // asked for again, not skipped
    }

    @Test
    public void theEndedTabListsTheEndedRequests() throws Exception {
        quoteRequests();
        User.tap("已结束");
        received("/Foreign1/QuoteCarAPI/quote_car_index", "status=2");
        User.waitFor("日产 轩逸 2018款 1.6XV CVT智享版");
        readsAboveItsEndDate(User.find("￥6.15"));   // 万元, as quotes are given
    }

    @Test
    public void myQuotesAreListedWithTheirPrice() throws Exception {
        quoteRequests();
        User.tap("我的报价");
        User.open(MyCarPriceActivity.class);
        readsAboveItsEndDate(User.waitFor("￥7.05"));
        User.find("已结束 2024-12-14");
    }

    /** An ended quote's price and its end date, each on a line of its own. */
    private static void readsAboveItsEndDate(View price) {
        View ended = ((View) price.getParent()).findViewById(R.id.item_price_ended);
        assertTrue(price.getBottom() <= ended.getTop());
    }

    @Test
    public void aQuickQuoteBelowAThousandIsRefusedHere() throws Exception {
        // nothing in the app opens the quick quote: it is started the way a caller would
        User.logIn();
        QuotePriceActivity activity = User.start(QuotePriceActivity.class, new Intent().putExtra("detail_id", "6602"));
        User.tap("提交");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        User.type(activity.priceInput, "999.99");
        User.tap("提交");
        User.find("温馨提示：当前报价过低，请重新输入金额（金额格式为0.00元）");
        User.type(activity.priceInput, "1500");
        User.tap("提交");
        String sent = received("/Foreign1/PersonalAPI/cherish_offer_add");
        assertTrue(sent, sent.contains("cherish_price=1500") && sent.contains("detail_id=6602"));
        User.waitFor(activity::isFinishing);
        assertEquals(116, shadowOf(activity).getResultCode());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }
}

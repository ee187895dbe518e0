/*
 * Drives the auction order screens from login through the Mine tab, and holds helpers the other
 * auction tests reuse for reaching the order list, finding text on the shown page or list row, and
 * awaiting server requests. The tests list and search orders, sign a contract, confirm or reject
 * an order, and pay an order's cars in a batch either from the list or after a plate search. The
 * last test builds an empty tab and an unknown order directly. Each tap that changes screen is
 * followed by User.open for the expected activity, and each server call is followed by sent, so
 * the test waits on the app's own request order.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.mine.order.auction.BidOrderFragment;

/**
 * Auction orders as a dealer goes through them from the Mine tab after logging in,
 * against the stand-in server: the orders by tab and searched, one opened; an order's contract
 * signed and the order confirmed with the sign password; an order's cars picked and paid; then an
 * empty tab and a gone order.
 */
public class BidOrderScreensTest extends StandInScreenTest {

    /** The auction orders, from the Mine tab's 竞拍订单. */
    static BidOrderActivity auctionOrders() {
        // Logs in, switches to the Mine tab, swipes its refresh layout until the auction order
        // entry shows, taps it and returns the activity User.open finds started.
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "竞拍订单"));
        return User.open(BidOrderActivity.class);
    }

    /** The view of the order page on show that shows this text (the pages beside it are laid out too). */
    static View onPage(BidOrderActivity orders, String text) {
        // The page comes from the pager adapter at the current index, because neighbouring pages
        // are laid out too and a window-wide search could match text on a tab not on show.
        BidOrderFragment page = (BidOrderFragment) ((TabFragmentPagerAdapter) orders.viewPager.getAdapter())
                .getItem(orders.viewPager.getCurrentItem());
        // Waits until the page has a view and that view holds the text, then returns the matching
        // view.
        User.waitFor(() -> page.getView() != null && has(page.getView(), text));
        return User.find(page.getView(), text);
    }

    static boolean has(View view, String text) {
        // Depth-first search for a TextView whose whole text equals text. contentEquals compares
        // any CharSequence, so styled text matches too, but a partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A list swiped up until a view showing this text is in the window: an order's cars make a tall row. */
    static View swipeUpTo(View list, String text) {
        for (int tries = 0; ; tries++) {
            try {
                // Up to four attempts: an AssertionError on tries 0 to 2 retries, and the one on
                // try 3 is rethrown. Other exceptions pass through at once.
                return User.swipeUpTo(list, text);
            } catch (AssertionError e) {
                if (tries == 3) throw e;
            }
        }
    }

    /** The row of a list that holds this view. */
    static View rowOf(View text) {
        View row = text;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The next request to path whose decoded path, query and form hold text. */
    String sent(String path, String text) throws Exception {
        // Instance form for this class's tests; the other test classes call the static form with
        // their own server.
        return sent(server, path, text);
    }

    static String sent(StubServer server, String path, String text) throws Exception {
        // Up to 2000 polls of 10 ms each. When no request arrives or one goes to another path, the
        // main looper is idled so the app can move on and send the next request.
        for (int i = 0; i < 2000; i++) {
            RecordedRequest request = server.server.takeRequest(10, TimeUnit.MILLISECONDS);
            // Requests taken here but not matched are dropped. A test awaiting two requests to one
            // path must therefore take them in arrival order or use text both contain.
            if (request == null || !request.getPath().startsWith(path)) {
                shadowOf(Looper.getMainLooper()).idle();
                continue;
            }
            // The path with its query and the body are joined by a space and decoded together, so
            // a field like condition=速腾 matches as typed. The body is cloned so reading it leaves
            // the recorded buffer intact.
            String sent = URLDecoder.decode(request.getPath() + " " + request.getBody().clone().readUtf8(), "UTF-8");
            // A request to the right path without the text is consumed and the polling goes on.
            if (sent.contains(text)) return sent;
        }
        throw new AssertionError("the stand-in did not receive " + path + " with " + text);
    }

    @Test
    public void ordersAreListedByTabSearchedAndOneOpened() throws Exception {
        BidOrderActivity orders = auctionOrders();
        // The first tab's load must ask for type 1, from 2 and page 1.
        sent("/Foreign1/AuctionAPI/auction_order_list", "type=1&from=2&page=1");
        onPage(orders, "奥迪 A4L 2019款 40 TFSI 时尚型");
        User.tap("已完成");
        User.frames(600);
        sent("/Foreign1/AuctionAPI/auction_order_list", "type=4");
        onPage(orders, "丰田 凯美瑞 2018款 2.0G 豪华版");
        onPage(orders, "合同已签署");
        // Page index 3, the tab opened by the tap above, must not show the first tab's car, so
        // each tab keeps its own rows.
        assertTrue(!has(((TabFragmentPagerAdapter) orders.viewPager.getAdapter()).getItem(3).getView(), "奥迪 A4L 2019款 40 TFSI 时尚型"));

        User.tap(R.id.search);
        User.open(SearchBidOrderActivity.class);
        User.type(R.id.et_search_edit_text, "速腾");
        User.searchKey(R.id.et_search_edit_text);
        // The search screen sends the typed term as condition on the same list endpoint.
        sent("/Foreign1/AuctionAPI/auction_order_list", "condition=速腾");
        User.tap(User.waitFor("大众 速腾 2017款 280TSI 自动舒适型"));
        // The detail screen must receive the order id of the searched car's order through its
        // intent.
        assertEquals("60213", User.open(BidOrderDetailActivity.class).getIntent().getStringExtra("order_id"));
        User.waitFor("JP20241210110512213");
    }

    @Test
    public void anOrdersContractIsSignedAndTheOrderConfirmedWithTheSignPassword() throws Exception {
        BidOrderActivity orders = auctionOrders();
        User.tap(onPage(orders, "奥迪 A4L 2019款 40 TFSI 时尚型"));
        BidOrderDetailActivity detail = User.open(BidOrderDetailActivity.class);
        User.waitFor("JP20241213152041321");
        User.find("未签署");
        User.tap("签署合同");
        User.type(R.id.view_code_input, "135790");
        User.tap("确认");
        // Matched on pwd= and asserted on pwd= again, this only confirms the password check
        // carried a pwd field.
        assertTrue(sent("/Foreign1/ContractAPI/check_contarct_pwd", "pwd=").contains("pwd="));
        // Signing follows the password check, and the web view must then open on the returned
        // signed-contract url.
        sent("/Foreign1/ContractAPI/SignContract", "contract_number=HT20241213001");
        assertEquals("https://esign.example/contract/signed", User.open(WebViewActivity.class).getIntent().getStringExtra("url"));
        User.back();

        User.tap("确认订单");
        User.type(R.id.view_code_input, "135790");
        User.tap("确认");
        String confirmed = sent("/Foreign1/PersonalAPI/confirmation_orders", "order_id=60321");
        // Confirming sends type 1 and a sign_password field without the typed digits.
        assertTrue(confirmed, confirmed.contains("type=1") && confirmed.contains("sign_password=") && !confirmed.contains("135790"));
        User.waitFor(detail::isFinishing);
        assertEquals("订单已确认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderIsRejectedAfterAsking() throws Exception {
        BidOrderActivity orders = auctionOrders();
        User.tap(onPage(orders, "奥迪 A4L 2019款 40 TFSI 时尚型"));
        BidOrderDetailActivity detail = User.open(BidOrderDetailActivity.class);
        User.waitFor("JP20241213152041321");
        User.tap("拒绝");
        User.tap(User.waitFor("确定"));
        String rejected = sent("/Foreign1/PersonalAPI/confirmation_orders", "order_id=60321");
        // Rejecting, after the confirm dialog, sends type 2 and no sign_password field at all.
        assertTrue(rejected, rejected.contains("type=2") && !rejected.contains("sign_password"));
        User.waitFor(detail::isFinishing);
    }

    @Test
    public void anOrdersCarsArePickedAndPaidWithTheSignPassword() throws Exception {
        auctionOrders();
        User.tap("批量付款");
        User.open(BidChoseCarToPayActivity.class);
        sent("/Foreign1/AuctionAPI/auction_batch_business_order_list", "from=1&page=1");
        // the order is chosen whole, each car for what it still owes
        View order = rowOf(User.waitFor("2024-12-10 11:05:12"));
        // Tapping the order's image selects the whole order, here its two cars, as the count text
        // then shows.
        User.tap(order.findViewById(R.id.car_img));
        User.find("已选（2）");
        User.tap("下一步");
        User.type(R.id.view_code_input, "135790");
        User.tap("下一步");   // the password popup's
        String first = sent("/Foreign1/AuctionAPI/auction_pay_order_cars", "order_cars_id=");
        assertTrue(first, first.contains("sign_password=") && !first.contains("135790")
                && (first.contains("order_cars_id=91204&") ? first.contains("amount=109100.00") : first.contains("amount=66500.00")));
        // The second payment is only awaited, so both have been sent before the result screen is
        // checked.
        sent("/Foreign1/AuctionAPI/auction_pay_order_cars", "order_cars_id=");
        User.waitFor("支付完成");
        User.find("共2辆，待支付0辆，成功2辆，失败0辆");
        User.tap("完成");
        // After 完成 the batch list reloads, and both rows must now show 0.00.
        User.find(rowOf(User.waitFor("¥139100.00")), "0.00");   // the list reloaded with both cars paid
        User.find(rowOf(User.find("[粤A]大众 速腾 2017款 280TSI 自动舒适型")), "0.00");
    }

    @Test
    public void anOrderFoundByACarsPlateIsPaidWithTheSignPassword() throws Exception {
        auctionOrders();
        User.tap("批量付款");
        User.open(BidChoseCarToPayActivity.class);
        User.waitFor("2024-12-10 11:05:12");
        User.tap(R.id.img_search);
        User.open(www.youcku.com.youcheku.activity.mine.order.SearchCarToPayActivity.class);
        User.tap("车辆搜索");
        User.type(R.id.et_search_name, "粤A·3M6Q2");
        User.searchKey(R.id.et_search_name);
        // The plate search sends condition_type 2 with the plate as condition.
        sent("/Foreign1/AuctionAPI/auction_batch_business_order_list", "condition_type=2&condition=粤A·3M6Q2");
        View order = rowOf(User.waitFor("2024-12-10 11:05:12"));
        User.tap(order.findViewById(R.id.car_img));
        User.find("共2辆");
        User.tap("付款");
        User.type(R.id.view_code_input, "135790");
        User.tap("确定");
        String paid = sent("/Foreign1/AuctionAPI/auction_pay_order_cars", "order_cars_id=");
        assertTrue(paid, paid.contains("sign_password=") && !paid.contains("135790"));
        sent("/Foreign1/AuctionAPI/auction_pay_order_cars", "order_cars_id=");
        User.waitFor("支付完成");
        User.tap("完成");
    }

    @Test
    public void anEmptyTabShowsItsEmptyPageAndAGoneOrderItsOwn() throws Exception {
        // With code 125 on the list, the first page must hide its recycler view, show its empty
        // layout and never build an adapter.
        server.answer("/Foreign1/AuctionAPI/auction_order_list", 125, "暂无数据", null);
        org.robolectric.android.controller.ActivityController<BidOrderActivity> list = Robolectric.buildActivity(BidOrderActivity.class).setup();
        BidOrderActivity activity = list.get();
        BidOrderFragment page = (BidOrderFragment) ((TabFragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(0);
        User.waitFor(() -> page.recyclerView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertNull(page.adapter);

        // The detail screen is built straight from an intent carrying order id 60999, and must
        // hide its scroll view and show its empty layout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidOrderDetailActivity.class).putExtra("order_id", "60999");
        org.robolectric.android.controller.ActivityController<BidOrderDetailActivity> gone = Robolectric.buildActivity(BidOrderDetailActivity.class, intent).setup();
        BidOrderDetailActivity detail = gone.get();
        User.waitFor(() -> detail.scrollView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.emptyLayout.getVisibility());
        // both screens closed, so that no subscriber of theirs outlives the test
        list.pause().stop().destroy();
        gone.pause().stop().destroy();
    }
}

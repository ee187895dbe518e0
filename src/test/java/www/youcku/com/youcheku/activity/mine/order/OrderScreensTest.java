/*
 * Drives the used-car order screens end to end through User's taps and typing, against a
 * StubServer whose replies the screens render. Setup finishes leftover activities and makes
 * bindService hand back a real SocketService binder. It then sets the user id and token and the
 * two preference flags before anything opens. Most tests log in and walk from the cart or the Mine
 * tab. Along the way, sent() checks each request the server received, by path and decoded text.
 * The screens reached are then read by their texts, through findText, rowOf and orderRow. Static
 * helpers here, such as myOrders, rowOf and findText, are shared with the other order test
 * classes.
 */
package www.youcku.com.youcheku.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.ActivityUtil;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.adapter.mine.OrderInsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.fragment.mine.order.MyOrderFragment;
import www.youcku.com.youcheku.fragment.shoppingcar.ShoppingCarFragment;
import www.youcku.com.youcheku.service.SocketService;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * Used-car orders as a dealer goes through them from the main screen after logging in,
 * against the stand-in server: the cart's cars ticked, their sale terms changed, one opened and
 * one deleted; all settled into an order placed with the sign password; the orders by status,
 * confirmed from the list and searched; an order's contract signed and the order confirmed on its
 * detail; a car's amounts, allocation, transfer deposit paid or waived, refund form and transfer
 * documents from its row in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /**
     * The per-test StubServer. Its overrides map and answer() change replies for one path, and its
     * server field records the requests.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Finishes whatever ActivityUtil still holds from an earlier test before this one starts.
        ActivityUtil.finishAll();
        // what the phone does on bindService: the socket service created and its binder handed over
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A SocketService is built and created once per test, and its onBind(null) binder is what
        // any bindService for that component receives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
                Robolectric.buildService(SocketService.class).create().get().onBind(null));
        YouCheKuApplication.getInstance().setUid("28615");
        // A fixed token set alongside the user id before any screen opens.
        YouCheKuApplication.getInstance().setToken("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b");
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_AUDIT_DESC", true).putBoolean("isSetSignPsw", true).commit();
    }

    @After
    public void stopServer() throws Exception {
        // Screens are closed first, while the user id, the token and the server are still in
        // place.
        User.closeAll();
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        server.shutdown();
    }

    /**
     * Polls for at most 2000 rounds of 10 ms, running the main looper between them. Unlike the
     * other waits, it does not stop on a toast, and on timeout it just returns; callers assert
     * afterwards.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes requests in arrival order and returns the first whose path starts with the prefix.
     * Non-matching requests are dropped, so they must be awaited in the order the app sends them.
     */
    private RecordedRequest received(String path) throws InterruptedException {
        // the looper runs meanwhile: a request may follow a reply delivered on the main thread
        for (int i = 0; i < 2000; i++) {
            RecordedRequest request = server.server.takeRequest(10, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(path)) return request;
            if (request == null) shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }

    public static String form(RecordedRequest request) throws Exception {
        // Clones the body so the recorded buffer stays readable, then URL-decodes it, turning %xx
        // escapes and + into the characters the form held.
        return URLDecoder.decode(request.getBody().clone().readUtf8(), "UTF-8");
    }

    public static Intent started(Activity activity) throws InterruptedException {
        // A one-slot array, because the lambda can only assign into an effectively final holder.
        // getNextStartedActivity also takes the intent off the queue.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing started", next[0]);
        return next[0];
    }

    /** A view of the topmost window that holds it: the pay-password popup is a window of its own. */
    @SuppressWarnings("unchecked")
    public static View popupView(int id) throws Exception {
        // WindowManagerGlobal.mViews is the framework's list of window root views. Reflection is
        // needed because the field is not public.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        // Searched from the last root added, so the newest window, such as the password popup,
        // wins over the activity underneath.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no window holds view " + id);
    }

    /**
     * Depth-first search returning the first TextView, in child order, whose text equals the given
     * text character for character. It returns null if none does.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The request to path that the stand-in received next, as its path, query and decoded form. */
    private String sent(String path) throws Exception {
        // Every string contains the empty text, so this returns the first request to the path.
        return sent(path, "");
    }

    /** The next request to path whose decoded query or form holds text. */
    private String sent(String path, String text) throws Exception {
        // Keeps taking requests to the path until one's decoded path and body hold the text.
        // Matching ones without it are skipped; received() throws when none arrive for about 20
        // seconds.
        for (String sent; ; ) {
            RecordedRequest request = received(path);
            if ((sent = URLDecoder.decode(request.getPath() + " " + request.getBody().clone().readUtf8(), "UTF-8")).contains(text)) return sent;
        }
    }

    /** The row of the cart (or of any list) that shows this text. */
    static View rowOf(View text) {
        // The view must sit inside a RecyclerView; the loop climbs parents until the parent is
        // one, and returns that direct child, which is the row.
        View row = text;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void cartCarsAreTickedTheirSaleTermsChangedOneOpenedAndOneDeleted() throws Exception {
        // Logs in, which opens the main screen with its tab strip.
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "购物车"));
        View row = rowOf(User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
        User.find(row, "7.50万");
        User.tap(row.findViewById(R.id.car_list_item_check));
        // One car ticked, so the select-all label counts 1.
        assertEquals("全选(1)", ((TextView) User.find(R.id.txt_all_select)).getText().toString());

        // the row's texts open its sale terms: the franchise's instalments, paid afterwards
        User.tap(User.find(row, "[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
        View instalments = User.waitFor("分期");
        // the sheet draws on its own white, not over the cart
        View sheet = (View) instalments.getRootView().findViewById(R.id.tv_hint_title).getParent().getParent();
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) sheet.getBackground()).getColor());
        View scroll = instalments;
        while (!(scroll instanceof android.widget.ScrollView)) scroll = (View) scroll.getParent();
        User.swipe(scroll, 0, -0.6f);   // the dialog scrolled up to its sale types and pick-up ways
        User.tap(instalments);
        User.tap("后付款");
        User.tap("确定");
        String terms = sent("/Foreign1/ActivityControlAPI/update_shopping_cart_sell");
        // The cart entry id and the chosen terms, instalments and the other pick-up way, are what
        // update the cart row on the server.
        assertTrue(terms, terms.contains("shopping_cart_id=88121") && terms.contains("pay_type=2") && terms.contains("pick_way=2"));
        User.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // the reloaded cart holds the terms sent: the car now picked up by 委托物流 (it read 自提)
        User.waitFor(() -> findText(rowOf(User.find("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版")), "委托物流") != null);
        // The instalment amounts add to the listed price: 22500 + 52500 = 75000, shown as 7.50万.
        User.find(rowOf(User.find("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版")), "分期 | ¥22500.00 + ¥52500.00");   // and the instalments' amounts

        row = rowOf(User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
        User.tap(User.find(row, "查看详情"));
        assertEquals("331875", User.open(CarDetailActivity.class).getIntent().getStringExtra("car_id"));
        User.back();
        row = rowOf(User.find("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
        // The list is held before deleting, so the later search runs over the list itself rather
        // than the row that goes away.
        View cart = (View) row.getParent();
        User.tap(User.find(row, "删除"));
        assertTrue(sent("/Foreign1/ActivityControlAPI/del_shopping_cart").contains("car_id=331875"));
        // Waits for the cart reload that follows the delete before checking the remaining rows.
        received("/Foreign1/ActivityControlAPI/shopping_cart_index");
        // the reloaded cart holds the other car alone
        User.waitFor(() -> findText(cart, "[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版") == null);
        User.find("[广州  粤A]丰田 卡罗拉 2018款 1.2T CVT GL-i");
    }

    @Test
    public void cartCarsAreSettledIntoAnOrderPlacedWithTheSignPassword() throws Exception {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "购物车"));
        User.waitFor("[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版");
        User.tap(R.id.img_select_all);
        // Select-all ticks both cars in the cart, so the label counts 2.
        assertEquals("全选(2)", ((TextView) User.find(R.id.txt_all_select)).getText().toString());
        User.tap("结算");
        EditOrderActivity edit = User.open(EditOrderActivity.class);
        User.waitFor("订单总价: ¥ 153000.00 ");
        User.find("2019年上牌 | 5.6万公里  | 白色");   // the cart's distance read in km
        User.tap("提交订单");
        User.type(R.id.view_code_input, "135790");
        User.tap("确认");
        // The order request must carry both cart cars' ids and a sign password.
        String order = sent("/Foreign1/OrderAPI/confirmation_order");
        assertTrue(order, order.contains("\"car_ids\":\"331875,331902\"") && order.contains("sign_password="));
        PlaceOrderSuccessActivity done = User.open(PlaceOrderSuccessActivity.class);
        User.waitFor("本田 思域 2020款 220TURBO CVT劲动版");
        User.tap("查看订单");
        MyOrderActivity orders = User.open(MyOrderActivity.class);
        // the order placed is listed with the cars sent, and opens as the order the success page names
        View placed = rowOf((View) orderRow(orders, "大众 朗逸 2019款 1.5L 自动舒适版").getParent());
        User.find(placed, "丰田 卡罗拉 2018款 1.2T CVT GL-i");
        User.find(placed, "总价: ¥ 153000.00 /已付 ¥ 0.00");
        User.tap(User.find(placed, "待确认"));
        // The success page's order_id must be the one the detail screen opens with, and the detail
        // shows it prefixed by YCK.
        String id = done.getIntent().getStringExtra("order_id");
        assertEquals(id, User.open(OrderDetailActivity.class).getIntent().getStringExtra("order_id"));
        User.waitFor("YCK" + id);
        User.find("订单总价: ¥ 153000.00 (已付 ¥ 0.00)");

        // the cars ordered have left the cart: the app opened again shows it without them
        User.closeAll();
        MainActivity again = User.logIn();
        User.tap(User.find(again.binding.tabLayout, "购物车"));
        received("/Foreign1/ActivityControlAPI/shopping_cart_index");
        // Waits for the replies to be applied before asserting the car is absent; otherwise an
        // empty, not-yet-filled cart would pass.
        User.waitForReplies();
        assertNull(findText(again.getWindow().getDecorView(), "[深圳  粤B]大众 朗逸 2019款 1.5L 自动舒适版"));
    }

    /** The used-car orders, from the Mine tab's 二手车订单. */
    static MyOrderActivity myOrders() {
        // Logs in, opens the Mine tab and swipes its refresh layout up until the used-car orders
        // entry shows, then taps it.
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), "二手车订单"));
        return User.open(MyOrderActivity.class);
    }

    /** A tab of the order screens' strips, tapped and turned to. */
    static void tab(String title) {
        User.tap(title);
        // Gives the pager time to turn to the tapped tab before its page is read.
        User.frames(600);
    }

    /** The order list's page on show. */
    static MyOrderFragment page(MyOrderActivity orders) {
        // The fragment at the pager's current index, taken from its TabFragmentPagerAdapter.
        return (MyOrderFragment) ((TabFragmentPagerAdapter) orders.binding.viewPager.getAdapter()).getItem(orders.binding.viewPager.getCurrentItem());
    }

    /** The row of the order list's page on show that shows this text. */
    static View orderRow(MyOrderActivity orders, String text) {
        MyOrderFragment page = page(orders);
        // Waits until the page has a view holding the text, since pages fill only after their list
        // reply.
        User.waitFor(() -> page.getView() != null && findText(page.getView(), text) != null);
        return rowOf(User.find(page.getView(), text));
    }

    @Test
    public void ordersAreListedByStatusConfirmedFromTheListAndSearched() throws Exception {
        MyOrderActivity orders = myOrders();
        // The list opened first asks for page 1 of type 1 orders, from=2.
        assertTrue(sent("/Foreign1/PersonalAPI/order_list").contains("type=1&from=2&page=1"));
        User.find(orderRow(orders, "2024-12-14 10:15:30"), "待结清");
        tab("已结清");
        // The settled tab sends its own type, 4, so the request is found among any others to the
        // same path.
        sent("/Foreign1/PersonalAPI/order_list", "type=4");
        User.find(orderRow(orders, "2024-11-20 09:30:12"), "已结清");

        // the order waiting for confirmation is confirmed from the list with the sign password
        tab("待确认");
        User.tap(User.find(orderRow(orders, "2024-12-13 15:20:41"), "确认订单"));
        User.type(R.id.view_code_input, "135790");
        User.tap("确定");
        String confirmed = sent("/Foreign1/PersonalAPI/confirmation_orders");
        // Confirming sends type 1 with the order id and the sign password.
        assertTrue(confirmed, confirmed.contains("type=1") && confirmed.contains("order_id=50877") && confirmed.contains("sign_password="));
        User.waitFor(() -> "订单已确认".equals(ShadowToast.getTextOfLatestToast()));
        // the reloaded 待确认 list no longer shows it
        User.waitFor(() -> findText(page(orders).getView(), "2024-12-13 15:20:41") == null || !findText(page(orders).getView(), "2024-12-13 15:20:41").isShown());

        // searched by the plate of one of its cars, the confirmed order is found alone
        User.tap(R.id.image_view);
        User.open(SearchOrderActivity.class);
        User.type(R.id.search_et, "粤A·3M6Q2");
        User.searchKey(R.id.search_et);
        sent("/Foreign1/PersonalAPI/order_list", "condition=粤A·3M6Q2");
        // The car row's inner list leads back up to the whole order's row in the search results,
        // as in the order list.
        View found = rowOf((View) rowOf(User.waitFor("大众 速腾 2017款 280TSI 自动舒适型")).getParent());
        User.find(found, "待结清");
        // The other confirmed order is not among the search results.
        assertEquals(null, findText((View) found.getParent(), "本田 雅阁 2018款 230TURBO 精英版"));
        User.tap(User.find(found, "大众 速腾 2017款 280TSI 自动舒适型"));
        assertEquals("50877", User.open(OrderDetailActivity.class).getIntent().getStringExtra("order_id"));
    }

    @Test
    public void aSecondSearchConfirmsTheOrderItShows() throws Exception {
        myOrders();
        User.tap(R.id.image_view);
        User.open(SearchOrderActivity.class);
        User.type(R.id.search_et, "凯美瑞");
        User.searchKey(R.id.search_et);
        User.waitFor("丰田 凯美瑞 2017款 2.0G 豪华版");
        // searched again, the pending order found is the one confirmed from its row
        User.type(R.id.search_et, "粤A·3M6Q2");
        User.searchKey(R.id.search_et);
        sent("/Foreign1/PersonalAPI/order_list", "condition=粤A·3M6Q2");
        User.waitFor("大众 速腾 2017款 280TSI 自动舒适型");
        // Replies are awaited so the rows tapped belong to the second search's results, not the
        // first.
        User.waitForReplies();   // the list is laid out with the second search's orders
        View found = rowOf((View) rowOf(User.find("大众 速腾 2017款 280TSI 自动舒适型")).getParent());
        User.tap(User.find(found, "确认订单"));
        User.type(R.id.view_code_input, "135790");
        User.tap("确认");
        String confirmed = sent("/Foreign1/PersonalAPI/confirmation_orders");
        // The confirmation must name the order the second search found.
        assertTrue(confirmed, confirmed.contains("order_id=50877"));
    }

    @Test
    public void orderDetailsContractIsSignedAndTheOrderConfirmedWithTheSignPassword() throws Exception {
        MyOrderActivity orders = myOrders();
        tab("待确认");
        // Tapping the order's add time opens its detail screen.
        User.tap(User.find(orderRow(orders, "2024-12-13 15:20:41"), "2024-12-13 15:20:41"));
        OrderDetailActivity detail = User.open(OrderDetailActivity.class);
        User.waitFor("YCK20241213152041877");
        User.find("待确认");
        User.find("下单后3天");   // the 帕萨特's pick-up time
        User.tap("签署合同");
        User.type(R.id.view_code_input, "135790");
        User.tap("确定");
        // The contract password is checked first with pwd. Only then is SignContract sent with the
        // contract number and sign type 1.
        assertTrue(sent("/Foreign1/ContractAPI/check_contarct_pwd").contains("pwd="));
        String sign = sent("/Foreign1/ContractAPI/SignContract");
        assertTrue(sign, sign.contains("contract_number=HT20241213001877") && sign.contains("sign_type=1"));
        WebViewActivity contract = User.open(WebViewActivity.class);
        assertEquals("https://esign.example/contract/HT20241213001877", contract.getIntent().getStringExtra("url"));
        User.back();

        User.tap("确认订单");
        User.type(R.id.view_code_input, "135790");
        User.tap("确定");
        String sent = sent("/Foreign1/PersonalAPI/confirmation_orders");
        assertTrue(sent, sent.contains("type=1") && sent.contains("order_id=50877") && sent.contains("sign_password="));
        // Confirming from the detail closes it, and the confirmation toast is left as the latest.
        User.waitFor(detail::isFinishing);
        assertEquals("订单已确认", ShadowToast.getTextOfLatestToast());
    }

    private OrderDetailActivity openDetail() throws InterruptedException {
        // Cleared first so the wait below ends only on a toast this detail shows.
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_id", "50877").putExtra("organ_id", "1102");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Filled means the order's name text is non-empty. A toast instead means the load failed,
        // and the caller then reads empty views.
        await(() -> detail.nameText.getText().length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return detail;
    }

    /** The confirmed order 50912's car row in the order list. */
    static View confirmedCar(MyOrderActivity orders) {
        // The car row found by this car title in the order list's page on show.
        return orderRow(orders, "本田 雅阁 2018款 230TURBO 精英版");
    }

    @Test
    public void aCarsRowOpensItsAmountsItsRefundFormAndItsTransferDocuments() throws Exception {
        MyOrderActivity orders = myOrders();
        User.tap(User.find(confirmedCar(orders), "金额明细"));
        User.open(AmountDetailsActivity.class);
        // Amount details open with the car's own car-order id.
        assertTrue(sent("/Foreign1/PersonalAPI/order_details_of_amount").contains("car_order_id=91260"));
        User.waitFor("分配车款");
        User.find("本田 雅阁 2018款 230TURBO 精英版");
        User.find("10000.00");
        User.find("20000.00");
        User.back();

        User.tap(User.find(confirmedCar(orders), "申请退款"));
        User.open(RefundsApplicationActivity.class);
        assertTrue(sent("/Foreign1/PersonalAPI/get_refund_car").contains("car_id=73590"));
        User.waitFor("本田 雅阁 2018款 230TURBO 精英版");
        User.back();
        tab("已结清");
        // The refund form of a settled car, opened from the settled tab.
        User.tap(User.find(orderRow(orders, "丰田 凯美瑞 2017款 2.0G 豪华版"), "申请退款"));   // a settled car's
        User.open(RefundsApplicationActivity.class);
        assertTrue(sent("/Foreign1/PersonalAPI/get_refund_car").contains("car_id=72811"));
        User.waitFor("丰田 凯美瑞 2017款 2.0G 豪华版");
        // The refund form states this car's total cost as settled.
        User.find("该车总费用¥96800.00 已结清");
        User.back();
        User.tap(User.find(orderRow(orders, "丰田 凯美瑞 2017款 2.0G 豪华版"), "查看凭证"));
        User.open(www.youcku.com.youcheku.activity.mine.order.auction.NewCarTransferInformationDetailActivity.class);
        assertTrue(sent("/Foreign1/PersonalAPI/get_transfer_voucher").contains("order_cars_id=90533"));
        User.waitFor("待审核");
    }

    @Test
    public void carMoneyIsAllocatedFromTheBalanceWithTheSignPassword() throws Exception {
        MyOrderActivity orders = myOrders();
        User.tap(User.find(confirmedCar(orders), "分配车款"));
        AllocationDialogActivity allocate = User.open(AllocationDialogActivity.class);
        User.waitFor("账户可用金额 ￥126000.00");
        User.type(R.id.et_money, "20000");
        User.tap("提交");
        // The wrong code is still sent. The server refuses it, the toast says so and the dialog
        // stays open for a second try.
        User.type(R.id.view_code_input, "123456");   // a wrong code: refused, nothing paid
        User.tap("确认");
        // Consumes the refused payment request, so the next sent() finds the second one.
        sent("/Foreign1/personalAPI/pay_order_cars");
        User.waitFor(() -> "签署密码错误".equals(ShadowToast.getTextOfLatestToast()));
        User.tap("提交");
        User.type(R.id.view_code_input, "135790");
        User.tap("确认");
        String sent = sent("/Foreign1/personalAPI/pay_order_cars");
        // The car data is a JSON array holding one entry with the car id, the car-order id and the
        // typed amount.
        assertTrue(sent, sent.contains("car_data=[{\"car_id\":\"73590\",\"order_cars_id\":\"91260\",\"amount\":\"20000\"}]")
                && sent.contains("sign_password="));
        User.waitFor(allocate::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        // the reloaded list: the car paid 20000 more, and owes that less
        User.waitFor("¥50000.00");
        User.find(confirmedCar(orders), "¥89100.00");
        User.find("总价: ¥ 138000.00 /已付 ¥ 50000.00");   // and its order has been paid that more
        User.tap(User.find(confirmedCar(orders), "分配车款"));
        User.open(AllocationDialogActivity.class);
        // The balance shown drops by the allocation: 126000 - 20000 = 106000.
        User.waitFor("账户可用金额 ￥106000.00");   // the amount off the balance
    }

    @Test
    public void transferDepositIsPaidWithTheSignPassword() throws Exception {
        MyOrderActivity orders = myOrders();
        User.tap(User.find(confirmedCar(orders), "支付保证金"));
        PayTransferMoneyDialogActivity pay = User.open(PayTransferMoneyDialogActivity.class);
        // the deposit still owed is filled in: 3000 less the 1000 already frozen
        User.waitFor("2000");
        User.waitFor(() -> pay.tvBalance.getText().toString().contains("126000.00"));
        User.tap("支付");
        User.type(R.id.view_code_input, "135790");
        User.tap("确定");
        String sent = sent("/Foreign1/PersonalAPI/payOwnershipTransferDeposit");
        // The deposit request carries the car-order id and the 2000 filled in.
        assertTrue(sent, sent.contains("orderCarId=91260") && sent.contains("amount=2000") && sent.contains("sign_password="));
        User.waitFor(pay::isFinishing);
        assertEquals("过户保证金支付成功", ShadowToast.getTextOfLatestToast());
        // the reloaded list and the page opened again: the deposit paid in full, off the balance
        User.waitFor("¥3000.00 (已支付¥3000.00)");
        User.tap(User.find(confirmedCar(orders), "支付保证金"));
        PayTransferMoneyDialogActivity again = User.open(PayTransferMoneyDialogActivity.class);
        User.waitFor("已付过户保证金: ¥3000.00 / 还需支付¥0.00");
        // The balance drops by the deposit paid: 126000 - 2000 = 124000.
        User.waitFor(() -> again.tvBalance.getText().toString().contains("124000.00"));
        User.back();
        // a car with no deposit paid yet: waived, which uses one of the member's waivers
        tab("待确认");
        User.tap(User.find(orderRow(orders, "大众 速腾 2017款 280TSI 自动舒适型"), "支付保证金"));
        User.open(PayTransferMoneyDialogActivity.class);
        // The count in the label is the member's remaining waivers; after one waiver it reads 2.
        User.tap(User.waitFor("申请免押(3)"));
        User.tap("同意");
        User.tap("确认");
        // The waiver is asked for the pending car's car-order id, 91177.
        assertTrue(sent("/Foreign1/PersonalAPI/applyForDeposit").contains("orderCarId=91177"));
        User.waitFor("¥3000.00 (该车已申请免押)");
        User.tap(User.find(orderRow(orders, "大众 速腾 2017款 280TSI 自动舒适型"), "支付保证金"));
        User.open(PayTransferMoneyDialogActivity.class);
        User.waitFor("申请免押(2)");
    }

    @Test
    public void cartSettlesNothingUnchosenAndARefusedRuleOpensNoOrder() throws Exception {
        // Status 125 on the order-rule check: settling shows the message and opens no order form.
        server.answer("/Foreign1/ActivityControlAPI/activity_car_order_rule", 125, "该车辆已下架，无法下单", null);
        // Built directly, so the controller is kept and the screen can be destroyed at the end.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The tab strip's third child, the cart tab in the tests above.
        main.binding.tabLayout.getChildAt(2).performClick();
        ShoppingCarFragment cart = main.shoppingCarFragment;
        await(() -> cart.adapter != null && cart.adapter.getItemCount() > 0);
        // Nothing is ticked yet, so settling is refused with a toast before any request.
        cart.settleButton.performClick();
        assertEquals("请先选择一辆车", ShadowToast.getTextOfLatestToast());

        cart.selectAllIcon.performClick();
        cart.settleButton.performClick();
        // With all ticked, settling asks for the order rule first.
        received("/Foreign1/ActivityControlAPI/activity_car_order_rule");
        await(() -> "该车辆已下架，无法下单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该车辆已下架，无法下单", ShadowToast.getTextOfLatestToast());
        // Drains every intent the main screen started; none may be the order form.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(!EditOrderActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        screen.pause().stop().destroy();   // closed, else its socket reconnects to each later test's server
    }

    @Test
    public void orderDetailIsRejectedAfterAskingAndAWrongPasswordIsTold() throws Exception {
        OrderDetailActivity detail = openDetail();
        detail.payButton.performClick();
        ((CodeInputView) popupView(R.id.civ_order_pay_sms_code)).inputEditText.setText("111111");
        popupView(R.id.tv_order_pay_confirm).performClick();
        received("/Foreign1/PersonalAPI/confirmation_orders");
        await(() -> "签署密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签署密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!detail.isFinishing());

        OrderDetailActivity again = openDetail();
        again.rejectButton.performClick();
        findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String sent = form(received("/Foreign1/PersonalAPI/confirmation_orders"));
        // Rejecting sends type 2 with the order id and no sign password.
        assertTrue(sent, sent.contains("type=2") && sent.contains("order_id=50877") && !sent.contains("sign_password"));
        await(again::isFinishing);
        // The detail finishes with result code 118 after rejecting.
        assertEquals(118, shadowOf(again).getResultCode());
        assertEquals("已失效", openDetail().statusDescText.getText().toString());   // opened again, the order reads rejected
    }

    @Test
    public void allocationNeedsAnAmountWithinWhatTheCarStillOwes() throws Exception {
        OrderDetailActivity detail = openDetail();
        // The first car's row holder is created and bound from the detail's adapter directly. Its
        // status text then starts the allocation screen.
        OrderInsideAdapter.ViewHolder car = detail.orderInsideAdapter.onCreateViewHolder(detail.recyclerView, 0);
        detail.orderInsideAdapter.onBindViewHolder(car, 0);
        car.statusText.performClick();
        // The intent the detail started is used to build the allocation activity.
        AllocationDialogActivity allocate = Robolectric.buildActivity(AllocationDialogActivity.class, started(detail)).setup().get();
        await(() -> allocate.tv_balance_label.getText().toString().contains("126000.00"));
        allocate.tv_submit.performClick();
        assertEquals("先输入分配金额", ShadowToast.getTextOfLatestToast());
        // the car still owes 109100.00
        allocate.et_money.setText("120000");
        allocate.tv_submit.performClick();
        assertEquals("温馨提示：付款金额不能高于还需分配金额", ShadowToast.getTextOfLatestToast());
        // Drains requests for as long as each arrives within 300 ms; none may be a payment.
        for (RecordedRequest r; (r = server.server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertTrue(r.getPath(), !r.getPath().contains("pay_order_cars"));
        }
    }

    /** With more pending orders than a page holds, one of the next page is confirmed at its own amount. */
    @Test
    public void anOrderOfTheNextPageIsConfirmedAtItsOwnAmount() throws Exception {
        // One pending order, copied below to fill a page.
        String order = "{\"order_id\":\"50877\",\"status\":\"5\",\"add_time\":\"2024-12-13 15:20:41\",\"order_remaining_time\":\"3600\","
                + "\"cars_price\":\"224500.00\",\"paied_total_amount\":\"0.00\",\"pay_type\":\"4\",\"total_ownership_transfer_deposit\":\"3000.00\"}";
        server.overrides.put("/Foreign1/PersonalAPI/order_list", new okhttp3.mockwebserver.MockResponse()
                .setBody("{\"status\":200,\"msg\":\"\",\"order_data\":[" + String.join(",", java.util.Collections.nCopies(10, order)) + "]}"));
        MyOrderActivity orders = myOrders();
        tab("待确认");
        MyOrderFragment page = page(orders);
        User.waitFor(() -> page.adapter != null);
        // Swipes until the second page has loaded, giving 20 items.
        User.waitFor(() -> {
            User.swipe(page.recyclerView, 0, -0.8f);
            return page.adapter.getItemCount() == 20;
        });
        User.swipe(page.recyclerView, 0, -0.8f);
        // The second-to-last laid-out row. Its adapter position above 10 shows it came from the
        // second page.
        View last = page.recyclerView.getChildAt(page.recyclerView.getChildCount() - 2);   // a row of the next page
        assertTrue(page.recyclerView.getChildAdapterPosition(last) > 10);
        User.tap(User.find(last, "确认订单"));
        // The confirmation opens with that order's own amount, 224500.00.
        User.waitFor("付款金额:  ¥224500.00");
    }
}

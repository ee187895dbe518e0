/*
 * Covers the new-car screens end to end, plus a few single screens built against overridden
 * replies. The static helpers openMine, openOrders and openNewCar each start from a fresh login;
 * openMine is also the way into the money tests. shownPage, row and rowShows look up text inside
 * the order pager's current page only, so a match on a hidden page is ignored. listReloaded runs
 * the clock and reads the server's request queue until the order list is asked for again; the
 * confirm and refuse steps need that before checking a row's new status. The walk-throughs check
 * the request the server recorded at each step, and the code typed at a password popup never
 * appears in it as plain text.
 */
package www.youcku.com.youcheku.activity.mine.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.carsource.InGarageCarSourceListActivity;
import www.youcku.com.youcheku.activity.mine.order.AllocationDialogActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.activity.mine.order.NewCarEditOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.PlaceOrderSuccessActivity;
import www.youcku.com.youcheku.bean.NewCarOrderDetailBean;
import www.youcku.com.youcheku.fragment.mine.order.NewCarOrderFragment;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * New cars as a dealer goes through them from the main screen after logging
 * in, against the stand-in server: a model from the car source tab's new cars, followed, called and
 * booked; the in-stock cars, one called, followed, put in and out of the cart and ordered from the
 * balance; the new-car orders from the Mine tab, confirmed, refused, searched and allocated; an
 * order's detail and its contract; the intention list. Then the rules an order and a cart rest on.
 */
public class NewCarScreensTest extends StandInScreenTest {

    /** The Mine tab's entry of this label, scrolled to and tapped. */
    public static void openMine(String entry) {
        // Logs in afresh, switches to the Mine tab and swipes its refresh layout until the entry
        // comes into view, then taps it.
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "我的"));
        User.tap(User.swipeUpTo(User.find(R.id.refresh_layout), entry));
    }

    /** The Mine tab's new-car orders. */
    static InGarageNewCarOrderActivity openOrders() {
        openMine("新车订单");
        InGarageNewCarOrderActivity orders = User.open(InGarageNewCarOrderActivity.class);
        // The wait is for the time of order 98021, the first row, so callers start on a filled
        // list.
        User.waitFor("2026-12-11 10:00");
        return orders;
    }

    /** The page of the order list that shows. */
    static View shownPage(InGarageNewCarOrderActivity orders) {
        // The current page's fragment view, taken from the pager's adapter. The adapter must be a
        // FragmentPagerAdapter, or the cast fails.
        return ((FragmentPagerAdapter) orders.viewPager.getAdapter()).getItem(orders.viewPager.getCurrentItem()).getView();
    }

    /** The row of the order list's shown page that shows this time, or null. */
    static View row(InGarageNewCarOrderActivity orders, String time) {
        // Climbs from the matched text to the view whose parent is the RecyclerView, which is the
        // whole row. If the text is not on the shown page, the result is null.
        View view = findText(shownPage(orders), time);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Whether the order list's row of this time shows text. */
    static boolean rowShows(InGarageNewCarOrderActivity orders, String time, String text) {
        // Checks row for null first, so a missing row gives false rather than an exception.
        return row(orders, time) != null && findText(row(orders, time), text) != null;
    }

    /** The order list asked for again, the phone's clock running: an answer reloads it a second later. */
    private void listReloaded() throws InterruptedException {
        // Each pass advances the clock by 100 ms and polls for 20 ms, so a reload due a second
        // later is seen after about ten passes. Any other request taken in between is discarded.
        // After 100 passes without a reload, the test fails.
        for (int i = 0; i < 100; i++) {
            User.run(100);
            RecordedRequest request = server.server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith("/Foreign1/NewCarAPI/new_car_order_list")) return;
        }
        throw new AssertionError("the order list was not reloaded");
    }

    static void typeCode(int codeView, String code) {
        User.type(((CodeInputView) User.find(codeView)).inputEditText, code);
    }

    /** The page the new cars' pager shows. */
    private static View newCarPage() {
        // The page on screen is the child whose left edge equals the pager's scroll offset. Before
        // layout, or between pages, no child matches and null comes back.
        ViewGroup pages = (ViewGroup) User.find(R.id.viewPager2);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) return pages.getChildAt(i);
        }
        return null;
    }

    /** The car source tab's new cars, on this tab of theirs (its first row shown), scrolled to this model and tapped. */
    static void openNewCar(String tab, String first, String model) {
        MainActivity main = User.logIn();
        User.tap(User.find(main.binding.tabLayout, "车源"));
        User.tapTab(User.find(main.carSourceFragment.tabIndicator, "新车"));
        User.tapTab(User.waitFor(tab));
        // The array carries the text view found inside the lambda out to the climb below.
        View[] models = new View[1];
        User.waitFor(() -> newCarPage() != null && (models[0] = findText(newCarPage(), first)) != null);
        while (!(models[0] instanceof androidx.recyclerview.widget.RecyclerView)) models[0] = (View) models[0].getParent();
        User.tap(User.swipeUpTo(models[0], model));
    }

    @Test
    public void aModelIsFollowedCalledAndBooked() throws Exception {
        openNewCar("新增车源", "全部车辆", "本田 思域 2024款 240TURBO CVT 极客版");
        User.open(NewCarDetailActivity.class);
        // The 思域's detail is asked for with n_c_id 561.
        assertTrue(received("/Foreign1/HighQualityAPI/appointment_detail").contains("n_c_id=561"));
        User.waitFor("本田 思域 2024款 240TURBO CVT 极客版");   // the 思域's own detail
        User.tap("关注");
        // Following a model sends its car_config_id. Following an in-stock car sends car_id
        // instead, as in the next test.
        assertTrue(received("/Foreign1/NewCarAPI/add_attention").contains("car_config_id=561"));
        User.waitFor("已关注");
        User.back();   // the model reopened: followed
        User.tap(User.find("本田 思域 2024款 240TURBO CVT 极客版"));
        User.open(NewCarDetailActivity.class);
        User.waitFor("已关注");
        User.tap("电话");
        User.tap(User.waitFor("取消"));

        User.tap("预约");
        User.open(AppointmentDialogActivity.class);
        User.type(R.id.et_appointment_dialog_car, "3");
        User.tap("预约城市");
        User.tap(User.waitFor("确定"));
        User.tap("提交预约");
        String sent = received("/Foreign1/HighQualityAPI/new_car_apply_add");
        // Confirming the city picker as it opens sends city 440300, which the booking list later
        // shows as 深圳市. The model's config 11874 goes along with it.
        assertTrue(sent, sent.contains("num=3") && sent.contains("city=440300") && sent.contains("config_id=11874"));
        User.waitFor("预约成功");
        openMine("新车预约");   // the booking listed there, with the city chosen
        User.open(KtAppointmentRecordActivity.class);
        User.waitFor("预约城市：深圳市");
        User.back();
        openMine("关注");   // the model followed listed among the new cars followed
        User.open(www.youcku.com.youcheku.activity.mine.collection.MyCollectionActivity.class);
        User.tapTab(User.find("新车"));
        User.waitFor("[深圳]本田 思域 2024款 240TURBO CVT 极客版");
        User.tap("编辑");   // unfollowed with the others from the edit bar: the model reopened reads 关注
        // Selects the followed model in the edit bar before unfollowing, so batch_unfollow carries
        // 561 and the list is left empty.
        User.tap(R.id.im_follow_car_bottom_bar_select);
        User.tap("取消关注");
        assertTrue(received("/Foreign1/NewCarAPI/batch_unfollow").contains("561"));
        User.waitFor("暂无关注的新车");
        openNewCar("新增车源", "全部车辆", "本田 思域 2024款 240TURBO CVT 极客版");
        User.open(NewCarDetailActivity.class);
        User.waitFor("本田 思域 2024款 240TURBO CVT 极客版");
        // Reopening the model from the car source tab must show 关注 again, now that it is
        // unfollowed.
        User.find("关注");
    }

    @Test
    public void anInStockCarIsCalledFollowedPutInTheCartAndOrderedFromTheBalance() throws Exception {
        // On 我的车源 the first row and the model to tap are both the 思域.
        openNewCar("我的车源", "本田 思域 2024款 240TURBO CVT 极客版", "本田 思域 2024款 240TURBO CVT 极客版");
        User.open(InGarageCarSourceListActivity.class);
        assertTrue(received("/Foreign1/NewCarAPI/new_car_list").contains("config_id=11874"));
        User.tap(User.waitFor("[深圳]本田 思域 2024款 240TURBO CVT 极客版"));   // the 思域 in stock, not the 朗逸
        User.open(InGarageNewCarDetailActivity.class);
        User.waitFor("LVHFE1648R6******");
        // Granting CALL_PHONE before tapping means confirming 呼叫 starts the call, and the call's
        // data begins with tel:.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        User.tap("电话");
        User.tap(User.waitFor("呼叫"));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(call.getData()), String.valueOf(call.getData()).startsWith("tel:"));
        User.tap("关注");
        assertTrue(received("/Foreign1/NewCarAPI/add_attention").contains("car_id=583"));
        User.waitFor("已关注");
        User.back();   // the car reopened: followed, and unfollowed reopened again
        User.tap(User.find("[深圳]本田 思域 2024款 240TURBO CVT 极客版"));
        User.open(InGarageNewCarDetailActivity.class);
        User.tap(User.waitFor("已关注"));
        User.waitFor("关注");
        User.back();
        User.tap(User.find("[深圳]本田 思域 2024款 240TURBO CVT 极客版"));
        User.open(InGarageNewCarDetailActivity.class);
        User.waitFor("LVHFE1648R6******");
        User.find("关注");
        User.tap("加入购物车");
        received("/Foreign1/NewCarAPI/add_cart");
        User.tap(User.waitFor("移除购物车"));
        received("/Foreign1/NewCarAPI/remove_cart");
        User.waitFor("加入购物车");

        // Ordering from the car's detail sends payment_method 4 with car 583 in the order's car
        // list.
        User.tap("立即下单");
        User.open(NewCarEditOrderActivity.class);
        User.tap("订单提交");
        User.waitFor("为了保障您的账户安全, 请先确认支付密码");
        assertFalse(User.find(R.id.sure_view).isEnabled());   // off until the code is typed
        typeCode(R.id.code_input_view, "135790");
        User.tap(User.find(User.find(R.id.code_input_view).getRootView(), "确定"));
        String sent = java.net.URLDecoder.decode(received("/Foreign1/NewCarAPI/add_order"), "UTF-8");
        assertTrue(sent, sent.contains("payment_method=4") && sent.contains("\"car_id\":\"583\"") && !sent.contains("135790"));
        // The order id from the success screen is used below, so the detail that opens must be NC
        // followed by that same id.
        String order = User.open(PlaceOrderSuccessActivity.class).getIntent().getStringExtra("order_id");
        User.tap(User.waitFor("查看订单"));
        User.open(NewCarOrderDetailActivity.class);
        User.waitFor("NC" + order);   // the order placed, not another
        User.find("本田 思域 2024款 240TURBO CVT 极客版");
        User.find("总价: ¥ 132900.00 /已付 ¥ 0.00");
    }

    @Test
    public void ordersAreConfirmedRefusedAndAllocated() throws Exception {
        InGarageNewCarOrderActivity orders = openOrders();
        // The list opens on order_status 1.
        assertTrue(received("/Foreign1/NewCarAPI/new_car_order_list").contains("order_status=1"));
        User.find(row(orders, "2026-12-11 10:00"), "待确认");   // its confirm window open (not 已失效)
        User.tap(User.find(row(orders, "2026-12-11 10:00"), "确认订单"));
        // The confirm popup asks for 20780.00, a tenth of the order's 207800.00 total.
        User.waitFor("付款金额 ￥20780.00");
        confirmedWithTheCode(R.id.tv_dialog_code_submit, R.id.cv_dialog_code_psw);
        // The list reloads a second after the answer, and only then does the row show 待结清.
        listReloaded();
        User.waitFor(() -> rowShows(orders, "2026-12-11 10:00", "待结清"));   // confirmed, its first payment made

        User.tap(User.swipeUpTo(shownPage(orders), "拒绝申请"));   // the other order to confirm
        User.tap(User.waitFor("确定"));
        // Refusing sends confirm_status 2 for order 98023, the second order waiting for
        // confirmation.
        assertTrue(received("/Foreign1/NewCarAPI/order_confirm", "confirm_status=2").contains("order_id=98023"));
        listReloaded();
        User.swipeUpTo(shownPage(orders), "已取消");

        // the order confirmed, now to be settled: its car money allocated from the balance
        User.tap(User.swipeUpTo(shownPage(orders), "付车款"));
        AllocationDialogActivity allocate = User.open(AllocationDialogActivity.class);
        // Waits until the balance label has loaded before typing an amount.
        User.waitFor(() -> allocate.tv_balance_label.getText().toString().contains("126000.00"));
        User.type(R.id.et_money, "50000");
        User.tap(allocate.tv_submit);
        assertFalse(User.find(R.id.tv_confirm).isEnabled());   // off until the code is typed
        typeCode(R.id.phoneNumberCodeEditText, "135790");
        User.tap(R.id.tv_confirm);
        String sent = received("/Foreign1/NewCarAPI/distribution_amount");
        // Allocating 50000 to order 98021 is sent as amount 50000.
        assertTrue(sent, sent.contains("amount=50000") && sent.contains("order_id=98021"));
        User.waitFor(() -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
        // The amount paid grows from 20780.00 to 70780.00, because 20780 plus 50000 is 70780.
        User.swipeUpTo(shownPage(orders), "订单总价: ¥ 207800.00 /已付 ¥ 70780.00");   // reloaded with the amount paid
        User.tap(User.swipeUpTo(shownPage(orders), "付车款"));
        AllocationDialogActivity again = User.open(AllocationDialogActivity.class);
        // The balance falls from 126000.00 to 76000.00, because 126000 minus 50000 is 76000.
        User.waitFor(() -> again.tv_balance_label.getText().toString().contains("76000.00"));   // the amount off the balance
    }

    @Test
    public void anOrderFoundBySearchIsConfirmedWithTheSignPassword() throws Exception {
        openOrders();
        User.tap(R.id.iv_in_garage_order_search);
        User.open(SearchNewCarOrderActivity.class);
        User.type(R.id.edit_search_input, "朗逸");
        User.searchKey(R.id.edit_search_input);
        // The search request carries the typed keyword percent-encoded in its condition.
        assertTrue(received("/Foreign1/NewCarAPI/new_car_order_list", "condition=").contains("%E6%9C%97%E9%80%B8"));
        User.waitFor("2026-12-11 10:00");
        User.tap("确认订单");
        confirmedWithTheCode(R.id.text_confirm, R.id.code_input_view);
    }

    /** Order 98021 confirmed in a code popup: its confirm off until the code is typed, then sent with the code (hidden). */
    private void confirmedWithTheCode(int confirm, int codeView) throws Exception {
        // Both popups follow the same rule, so the caller passes the ids of the popup's own
        // confirm button and code view.
        assertFalse(User.find(confirm).isEnabled());
        typeCode(codeView, "135790");
        User.tap(confirm);
        String sent = received("/Foreign1/NewCarAPI/order_confirm", "confirm_status=1");
        // The confirm carries sign_password, but never the typed code as plain text.
        assertTrue(sent, sent.contains("order_id=98021") && sent.contains("sign_password=") && !sent.contains("135790"));
    }

    @Test
    public void anOrdersDetailOpensItsContractAndItsModel() throws Exception {
        InGarageNewCarOrderActivity orders = openOrders();
        User.tap(User.find(shownPage(orders), "2026-12-11 10:00"));
        User.open(NewCarOrderDetailActivity.class);
        assertTrue(received("/Foreign1/NewCarAPI/order_details").contains("order_id=98021"));
        User.waitFor("NC20261211098021");
        User.tap("签署合同");
        // Signing asks for the password first: 确认 stays off until the code is in, and the check
        // sends pwd without the raw code.
        assertFalse(User.find(R.id.phone_back_try_submit_vertification).isEnabled());   // off until the code is typed
        typeCode(R.id.civ_vertificaiotn, "135790");
        User.tap("确认");
        String sent = received("/Foreign1/ContractAPI/check_contarct_pwd");
        assertTrue(sent, sent.contains("pwd=") && !sent.contains("135790"));
        ContractActivity contract = User.open(ContractActivity.class);
        // The contract number is HT followed by the same digits as the order number
        // NC20261211098021.
        assertEquals("HT20261211098021", contract.getIntent().getStringExtra("contract_number"));
        User.back();

        User.tap(User.waitFor("大众 朗逸 2024款 1.5L 自动新逸版"));
        User.open(NewCarDetailActivity.class);
        // Tapping the order's model opens that model's detail, asked for with n_c_id 560.
        assertTrue(received("/Foreign1/HighQualityAPI/appointment_detail").contains("n_c_id=560"));
    }

    @Test
    public void aPendingOrdersBuyerIsCalledOnceThePermissionIsGranted() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The call permission is denied first, so tapping 呼叫 goes through the app's note and then
        // the system's request.
        shadowOf(app).denyPermissions(android.Manifest.permission.CALL_PHONE);
        InGarageNewCarOrderActivity orders = openOrders();
        User.tap(User.find(shownPage(orders), "2026-12-11 10:00"));
        NewCarOrderDetailActivity detail = User.open(NewCarOrderDetailActivity.class);
        User.waitFor("NC20261211098021");
        User.tap("拨打");
        User.tap(User.waitFor("呼叫"));
        User.tap(User.waitFor("允许"));   // the app's note on the permission, then the system's request
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);   // the user allows calls
        // The grant is handed to the screen directly, and the screen must then call the order's
        // buyer at 13800138000.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13800138000", String.valueOf(shadowOf(app).getNextStartedActivity().getData()));
    }

    @Test
    public void anIntentionOpensItsDetail() throws Exception {
        User.logIn();
        // nothing in the app opens the intention list
        User.start(NewCarOrderActivity.class, new Intent());
        assertTrue(received("/Foreign1/HighQualityAPI/new_car_intention_list").contains("page=1"));
        User.tap(User.waitFor("2026-12-10 08:00"));
        User.open(NewCarOrderDetailActivity.class);
        assertTrue(received("/Foreign1/NewCarAPI/order_details").contains("order_id=4401"));
        User.waitFor("YX20261210004401");
    }

    /**
     * Builds an order form for one car, 88117, at the given base price, passed as the
     * NewCarOrderDetailBeanS list extra.
     */
    private static NewCarEditOrderActivity openOrder(String price) {
        NewCarOrderDetailBean car = new NewCarOrderDetailBean();
        car.car_id = "88117";
        car.type_name = "本田 雅阁 2024款 260TURBO 舒适版";
        car.base_price = price;
        java.util.ArrayList<NewCarOrderDetailBean> cars = new java.util.ArrayList<>();
        cars.add(car);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCarEditOrderActivity.class).putExtra("NewCarOrderDetailBeanS", cars);
        return Robolectric.buildActivity(NewCarEditOrderActivity.class, intent).setup().get();
    }

    @Test
    public void aCarWithoutAPriceOrAShortBalanceIsNotOrdered() throws Exception {
        // The same IS_AUDIT_DESC flag is set in aCarWithoutPicturesIsShownAndOrdered before
        // ordering.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0).edit().putBoolean("IS_AUDIT_DESC", true).commit();
        // A base price of "-" counts as no price, so the order is refused before any request is
        // made.
        openOrder("-").submitView.performClick();
        assertEquals("订单中包含无价格的新车不能下单", ShadowToast.getTextOfLatestToast());

        // the balance is 126000.00
        NewCarEditOrderActivity edit = openOrder("198000.00");
        edit.submitView.performClick();
        received("/Foreign1/PersonalAPI/personal_account");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("账户余额不足，请先充值", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, edit.passwordPopup);
    }

    @Test
    public void aCarWithoutPicturesIsShownAndOrdered() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0).edit().putBoolean("IS_AUDIT_DESC", true).commit();
        // A car detail with an empty video and no pictures, offered at a set_price of 13.29.
        server.answer("/Foreign1/NewCarAPI/new_car_details", 200, "获取成功", JsonParser.parseString(
                "{\"car_detail\":{\"car_id\":\"583\",\"vin\":\"LVHFE1648R6******\",\"type_name\":\"本田 思域 2024款 240TURBO CVT 极客版\","
                        + "\"environmental_standards\":\"国六B\",\"emission\":\"1.5T\",\"car_color\":\"珍珠白\",\"video\":\"\",\"location\":\"深圳\","
                        + "\"official_guide_price\":\"15.19\",\"set_price\":\"13.29\",\"franchise_preferential_price\":\"1.00\","
                        + "\"batch_preferential_price\":\"0.50\"},\"is_follow\":0,\"is_shopping\":0,\"config_detail\":[]}"));
        InGarageNewCarDetailActivity detail = Robolectric.buildActivity(InGarageNewCarDetailActivity.class,
                new Intent().putExtra("car_id", "583")).setup().get();
        await(() -> detail.carDetail != null);
        // Advances the clock 500 ms so the carousel lays out before ordering.
        User.run(500);   // the carousel laid out
        detail.findViewById(R.id.tv_order).performClick();
        // Ordering starts the order form with car 583 as the first car in its list.
        assertEquals("583", ((NewCarOrderDetailBean) ((java.util.List<?>) next(detail, NewCarEditOrderActivity.class)
                .getSerializableExtra("NewCarOrderDetailBeanS")).get(0)).car_id);
    }

    @Test
    public void aRefusedCartAndAnEmptyOrderListAreShown() throws Exception {
        server.answer("/Foreign1/NewCarAPI/add_cart", 125, "该车已售出", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InGarageNewCarDetailActivity.class).putExtra("car_id", "560");
        InGarageNewCarDetailActivity car = Robolectric.buildActivity(InGarageNewCarDetailActivity.class, intent).setup().get();
        // Waits for the car detail to load, so the cart button acts on a loaded car.
        await(() -> car.detail != null);
        car.addCartButton.performClick();
        received("/Foreign1/NewCarAPI/add_cart");
        await(() -> "该车已售出".equals(ShadowToast.getTextOfLatestToast()));
        // A refused add leaves the button reading 加入购物车.
        assertEquals("加入购物车", car.addCartButton.getText().toString());

        // Status 125 for the order list: the first status's page must show its empty layout and
        // never build an adapter.
        server.answer("/Foreign1/NewCarAPI/new_car_order_list", 125, "暂无订单", null);
        InGarageNewCarOrderActivity orders = Robolectric.buildActivity(InGarageNewCarOrderActivity.class).setup().get();
        received("/Foreign1/NewCarAPI/new_car_order_list");
        NewCarOrderFragment[] first = new NewCarOrderFragment[1];
        // Searches all the fragments because the pager creates its pages on its own. It keeps the
        // one for order_status 1 once that page's list has been hidden.
        await(() -> {
            for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewCarOrderFragment && "1".equals(((NewCarOrderFragment) f).orderStatus)
                        && ((NewCarOrderFragment) f).recycler_view.getVisibility() == View.GONE) first[0] = (NewCarOrderFragment) f;
            }
            return first[0] != null;
        });
        assertEquals(View.VISIBLE, first[0].empty_layout.getVisibility());
        assertEquals(null, first[0].adapter);
    }
}

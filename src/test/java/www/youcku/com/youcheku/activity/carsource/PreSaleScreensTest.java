/*
 * Exercises pre-sale ordering through its screens on top of CarSourceScreens, which starts the
 * server and signs in user 28615 before each test. One path runs from the car source tab's
 * pre-sale page (preSalePage) to a type's detail (typeDetail), the order dialog, the order editor
 * and payment. Another runs from the Mine tab's 预售订单 list (myOrders) to an order's detail
 * (waitingOrder) to pay, refuse or sign it, and checks the list row afterwards with rowShows.
 * Because received discards requests to other actions, each test reads requests in the order the
 * screens send them.
 */
package www.youcku.com.youcheku.activity.carsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.HttpClientTest.await;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.order.EditPreSaleOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.PreSaleOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.PresaleOrderActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;

/**
 * Pre-sale through its screens, against the stand-in server: the types on the car
 * source tab, search, a type's detail and follow, an order made from it; the order list from the
 * Mine tab's 预售订单 and an order's detail paid, refused and its contract signed; then the
 * refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSaleScreensTest extends CarSourceScreens {
    /** The pre-sale page of the car source tab, its types listed. */
    private static View preSalePage() {
        // Logs in afresh through carSource, so each call opens a new main screen; it returns once
        // the first type is visible on the page.
        View page = carSource().carSourceFragment.presaleFragment.getView();
        shown(page, "丰田 凯美瑞 2024款 2.0E 精英版");
        return page;
    }

    /** 丰田 凯美瑞 tapped on the pre-sale page, its detail loaded. */
    private static PreSaleCarTypeDetailActivity typeDetail() {
        // Built on preSalePage, so it too starts from logging in; 关注 appearing marks the detail's
        // data as loaded.
        User.tap(shown(preSalePage(), "丰田 凯美瑞 2024款 2.0E 精英版"));
        PreSaleCarTypeDetailActivity detail = User.open(PreSaleCarTypeDetailActivity.class);
        User.waitFor("关注");
        return detail;
    }

    @Test
    public void typesAreListedOnTheCarSourceTabAndOneOpens() throws Exception {
        preSalePage();
        // The type list request must carry the signed-in uid; the body is cloned so reading it
        // does not drain the recorded buffer.
        assertTrue(received("PreSaleOrderAPI/car_config_list").getBody().clone().readUtf8().contains("uid=28615"));
        User.find("本田 雅阁 2024款 260TURBO 舒适版");
        PreSaleCarTypeDetailActivity detail = typeDetail();
        // The tapped row's info_id 501 reaches the detail both as an extra and in its config
        // request.
        assertEquals("501", detail.getIntent().getStringExtra("info_id"));
        assertTrue(received("car_config_info").getBody().clone().readUtf8().contains("info_id=501"));
    }

    /**
     * Stores a user with organ 3017 and a contract-signing password set as the application's user
     * info; stopServer resets it to null, so it holds for one test only.
     */
    private static UserData.UserInfoBean signedUser() {
        UserData.UserInfoBean user = new UserData.UserInfoBean();
        user.setOrgan_id("3017");
        user.setIs_contract_sign_password(1);
        YouCheKuApplication.getInstance().setUserInfo(user);
        return user;
    }

    /** Confirms the picker shown last (its wheels left at the given positions). */
    private static void pick(int... values) {
        // Only the most recent dialog is used, and it must still be showing.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View root = picker.getWindow().getDecorView();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        // Wheels are collected depth-first in layout order and the i-th value goes to the i-th
        // wheel. Wheels beyond the values keep their position, while more values than wheels
        // throws.
        collectWheels(root, wheels);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        // The first text containing 确定 is clicked, which confirms the picker with those values.
        findText(root, "确定").performClick();
    }

    private static void collectWheels(View view, java.util.List<android.widget.NumberPicker> into) {
        // NumberPicker is itself a ViewGroup, so the else keeps its inner views out of the list.
        if (view instanceof android.widget.NumberPicker) into.add((android.widget.NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void aTypedSearchListsTheTypesFoundAndOneOpens() throws Exception {
        User.tap(User.find(preSalePage(), "搜索"));
        User.open(PreSaleCarTypeSearchActivity.class);
        // The screen first lists types without a condition, 雅阁 among them.
        User.waitFor("雅阁");
        User.type(R.id.et_presale_search, "凯美瑞");
        User.searchKey(R.id.et_presale_search);
        TextView found = (TextView) User.waitFor("丰田 凯美瑞 2024款 2.0E 精英版");
        // Discards the first car_config_list request, the unfiltered one, so the next is the
        // search's; decoding lets the condition be compared as typed.
        received("PreSaleOrderAPI/car_config_list");
        String asked = java.net.URLDecoder.decode(received("PreSaleOrderAPI/car_config_list").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(asked, asked.contains("condition=凯美瑞") && asked.contains("page=1"));
        // The filtered list no longer holds 雅阁.
        assertEquals(null, findText(User.screen().getWindow().getDecorView(), "本田 雅阁 2024款 260TURBO 舒适版"));
        User.tap(found);
        assertEquals("501", User.open(PreSaleCarTypeDetailActivity.class).getIntent().getStringExtra("info_id"));
    }

    @Test
    public void aTypeIsFollowedFromItsDetail() throws Exception {
        typeDetail();
        User.tap("关注");
        User.waitFor("已关注");
        // Following sends the type's car_config_id 20411, not the info_id 501 used to open it.
        assertTrue(received("PreSaleOrderAPI/focus_config").getBody().clone().readUtf8().contains("car_config_id=20411"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderIsMadeWithColourCityCountAndPaymentPassword() throws Exception {
        typeDetail();
        User.tap("预定");
        User.open(CreatePreSaleOrderDialogActivity.class);
        // For one car: deposit 5000 plus balance 153800, which sum to the type's 158800.
        User.find("定金+尾款 | ￥5000+￥153800");
        User.tap("请选择车身颜色");
        // The colour picker confirmed with its wheels untouched gives 珍珠白; the city picker below
        // likewise gives 深圳市, sent as city_id 440300.
        User.tap(User.waitFor("确定"));
        User.waitFor("珍珠白");
        User.tap("请选择提车城市");
        User.tap(User.waitFor("确定"));
        User.waitFor("深圳市");
        User.tap("+");
        // After + the count is 2, so the total is 2 × 158800 = 317600 and the deposit 2 × 5000 =
        // 10000, as the sent form is checked for later.
        User.find("￥317600");
        User.tap("提交订单");
        User.open(EditPreSaleOrderActivity.class);
        User.find("2台");
        User.tap("确认");
        // The first 支付 with 123456 is refused; the second with 135790 goes through and opens the
        // new order's detail.
        User.type(R.id.view_code_input, "123456");
        User.tap("支付");
        User.waitFor(() -> "签署密码错误".equals(ShadowToast.getTextOfLatestToast()));   // not the member's signing password
        User.type(R.id.view_code_input, "135790");
        User.tap("支付");
        PreSaleOrderDetailActivity detail = User.open(PreSaleOrderDetailActivity.class);
        User.waitFor("PS" + detail.getIntent().getStringExtra("order_id"));   // the new order's detail
        String sent = java.net.URLDecoder.decode(received("confirm_pre_sale_order").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("config_id=20411") && sent.contains("city_id=440300") && sent.contains("num=2")
                && sent.contains("pay_amount=10000") && sent.contains("total_amount=317600") && sent.contains("color_outside=珍珠白"));
        assertEquals("下单成功，请尽快支付定金", ShadowToast.getTextOfLatestToast());
        // The new order's creation time, read off its detail, must appear in the 全部 tab of a
        // freshly opened order list.
        onFirstTab(myOrders(), detail.createdAtText.getText().toString());   // listed in 预售订单
    }

    /**
     * Extras the order dialog is opened with: price 158800, deposit 5000, config 20411; tests that
     * build the dialog directly start from these.
     */
    private static Intent orderIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), CreatePreSaleOrderDialogActivity.class)
                .putExtra("info_id", "501").putExtra("type_name", "丰田 凯美瑞 2024款 2.0E 精英版")
                .putExtra("amount", "158800").putExtra("advance_amount", "5000").putExtra("car_config_id", "20411");
    }

    /** The pre-sale orders, from the Mine tab's 预售订单. */
    private static PresaleOrderActivity myOrders() {
        // Goes through the Mine tab, so it opens the list the user reaches rather than one built
        // directly.
        MineTabTest.openMine();
        MineTabTest.tapEntry("预售订单");
        return User.open(PresaleOrderActivity.class);
    }

    /** The view showing text on the 全部 tab once its orders have come (the next tab, laid out beside it, may show it too). */
    public static View onFirstTab(PresaleOrderActivity orders, String text) {
        // User.find throwing AssertionError means the text is not there yet, so the wait repeats
        // until the orders arrive. Searching only firstFragment's recycler keeps a copy on the
        // next tab from being taken.
        View[] found = new View[1];
        User.waitFor(() -> {
            try {
                found[0] = User.find(orders.firstFragment.recyclerView, text);
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        return found[0];
    }

    /** The order waiting for its deposit (88101, made 2024-12-14 10:21:33), opened from the Mine tab's pre-sale orders. */
    private static PreSaleOrderDetailActivity waitingOrder(PresaleOrderActivity orders) {
        // The row is found by its creation time; 待付定金 showing marks the detail as loaded for that
        // order.
        User.tap(onFirstTab(orders, "2024-12-14 10:21:33"));
        PreSaleOrderDetailActivity order = User.open(PreSaleOrderDetailActivity.class);
        User.waitFor("待付定金");
        return order;
    }

    /** Whether the 全部 tab's row of the order made at this time shows this text. */
    private static boolean rowShows(PresaleOrderActivity orders, String made, String text) {
        // The exact creation time locates a view inside the row. Climbing parents until the
        // recycler is the parent yields the row itself, and the text must match exactly within it.
        // If no view shows that time, the result is false.
        View row = findText(orders.firstFragment.recyclerView, made, true);
        while (row != null && row.getParent() != orders.firstFragment.recyclerView) row = (View) row.getParent();
        return row != null && findText(row, text, true) != null;
    }

    @Test
    public void orderDetailPaysTheDepositWithThePassword() throws Exception {
        PresaleOrderActivity orders = myOrders();
        PreSaleOrderDetailActivity screen = waitingOrder(orders);
        User.find("PS20241214000101");
        // The first 支付 opens the password input, the second submits it.
        User.tap("支付");
        User.type(R.id.view_code_input, "123456");
        User.tap("支付");
        User.waitFor(() -> "签署密码错误".equals(ShadowToast.getTextOfLatestToast()));   // not the member's signing password
        User.type(R.id.view_code_input, "135790");
        User.tap("支付");
        User.waitFor(screen::isFinishing);
        String sent = received("pay_amount").getBody().clone().readUtf8();
        // The form names order 88101 and carries a password field, but never the typed digits as
        // they are.
        assertTrue(sent, sent.contains("order_id=88101") && sent.contains("password=") && !sent.contains("135790"));
        assertEquals("定金支付成功", ShadowToast.getTextOfLatestToast());
        // Result code 118 goes back to the order list, which reloads; the reload shows as the
        // row's new status.
        assertEquals(118, shadowOf(screen).getResultCode());
        User.screen();   // the detail closed, the list in front
        User.waitFor(() -> rowShows(orders, "2024-12-14 10:21:33", "待分配"));   // the list reloaded: paid, the order awaits its cars
    }
    @Test
    public void aPriceWithCentsKeepsThemWhenTheCountGoesDown() throws Exception {
        // Traced: the count goes 1 → 2 → 3 → 2 with two adds and one minus. The deposit is 2 ×
        // 5000 = 10000.00 and the balance is 2 × (158800.10 − 5000) = 307600.20, both keeping two
        // decimals.
        Intent intent = orderIntent().putExtra("amount", "158800.10");
        CreatePreSaleOrderDialogActivity dialog = Robolectric.buildActivity(CreatePreSaleOrderDialogActivity.class, intent).setup().get();
        dialog.binding.btAdd.performClick();
        dialog.binding.btAdd.performClick();
        dialog.binding.btMinus.performClick();
        assertEquals("定金+尾款 | ￥10000.00+￥307600.20", dialog.binding.tvPayWay.getText().toString());
    }

    @Test
    public void aTypeWithoutItsConfigIsNotOrdered() throws Exception {
        // The detail reply lacks the type's config, holding only a phone number and follow status;
        // tapping 预定 must leave the detail in front.
        server.answer("/Foreign1/PreSaleOrderAPI/car_config_info", 200, "获取成功",
                new com.google.gson.Gson().fromJson("{\"customer_tel\":\"400-880-6688\",\"focus_status\":0}", Object.class));
        PreSaleCarTypeDetailActivity detail = typeDetail();
        User.tap("预定");
        assertEquals(detail, User.screen());
    }

    @Test
    public void anOrderNeedsACityAndAColourAndAnEmptyListSaysSo() throws Exception {
        CreatePreSaleOrderDialogActivity dialog = Robolectric.buildActivity(CreatePreSaleOrderDialogActivity.class, orderIntent()).setup().get();
        // At count 1, minus is refused with 不能再少了.
        dialog.binding.btMinus.performClick();
        assertEquals("不能再少了", ShadowToast.getTextOfLatestToast());
        // The checks go city first, then colour: with neither chosen, the city is asked for.
        dialog.binding.btSubmit.performClick();
        assertEquals("请选择交付城市", ShadowToast.getTextOfLatestToast());
        dialog.binding.tvAdviceCity.performClick();
        // The city list loads asynchronously; the picker is confirmed at its first entries only
        // after cityBeans arrives.
        await(() -> dialog.cityBeans != null);
        pick(0, 0);
        dialog.binding.btSubmit.performClick();
        assertEquals("请选择车身颜色", ShadowToast.getTextOfLatestToast());
        // Without a colour, no screen is started.
        assertEquals(null, shadowOf(dialog).getNextStartedActivity());

        signedUser();
        // Code 125 with no data: the list shows the message as a toast and shows its empty view.
        server.answer("/Foreign1/PreSaleOrderAPI/order_list", 125, "暂无数据", null);
        PresaleOrderActivity orders = Robolectric.buildActivity(PresaleOrderActivity.class).setup().get();
        await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The recycler is laid out at 1080×1920 so it creates its child views; left unlaid,
        // findText would find nothing in it.
        layOut(orders.firstFragment.recyclerView);
        assertNotNull(findText(orders.firstFragment.recyclerView, "暂无订单"));
    }
    @Test
    public void orderDetailRefusesTheOrderOnceConfirmed() throws Exception {
        PresaleOrderActivity orders = myOrders();
        PreSaleOrderDetailActivity screen = waitingOrder(orders);
        User.tap("拒绝");
        User.waitFor("确认拒绝申请?");
        // Refusing takes the dialog's 确定; the request then names order 88101, and result 118 makes
        // the list reload.
        User.tap("确定");
        User.waitFor(screen::isFinishing);
        assertTrue(received("refuse_order").getBody().clone().readUtf8().contains("order_id=88101"));
        assertEquals("已拒绝该订单", ShadowToast.getTextOfLatestToast());
        assertEquals(118, shadowOf(screen).getResultCode());
        User.screen();   // the detail closed, the list in front
        User.waitFor(() -> rowShows(orders, "2024-12-14 10:21:33", "已失效"));   // the list reloaded: refused, the order lapsed
    }

    @Test
    public void orderDetailSignsItsContractWithTheSignPassword() throws Exception {
        PresaleOrderActivity orders = myOrders();
        // The 已完成 tab holds exactly one order, completed on 2024-12-02, in its own fragment's
        // list.
        User.tapTab(User.find(orders.magicIndicator, "已完成"));
        User.waitFor("2024-12-02 09:15:40");   // each tab lists its own orders: here the one completed
        assertEquals(1, orders.fourthFragment.orders.size());
        // Backs out and opens a fresh order list to reach the waiting order.
        User.back();
        waitingOrder(myOrders());
        User.find("未签署");
        User.frames(600);   // the order's page settles: it may still be scrolling to a view it focused
        User.tap("签署合同");
        User.waitFor("为了保障您的账户安全\n查看合同前请确认签署（验证）密码\n本步骤只验证未进行签署");
        // The sign password 135790 is entered and confirmed with text_pay.
        User.type(R.id.view_code_input, "135790");
        User.tap(R.id.text_pay);
        WebViewActivity contract = User.open(WebViewActivity.class);
        // A passed check opens the contract in a web view, its url ending in the contract number
        // HT20241214000101.
        assertEquals("https://m.carmarket.example/contract/HT20241214000101", contract.getIntent().getStringExtra("url"));
        // The password check comes before signing; the two received calls must follow that order,
        // as each discards what it skips.
        assertTrue(received("check_contarct_pwd").getBody().clone().readUtf8().contains("pwd="));
        String signed = received("SignContract").getBody().clone().readUtf8();
        // The SignContract request carries the contract number and sign_type=1.
        assertTrue(signed, signed.contains("contract_number=HT20241214000101") && signed.contains("sign_type=1"));
        User.tap(R.id.icon_image);   // the page's back arrow
        User.waitFor("已签署");   // the order reloaded: its contract signed
    }
}

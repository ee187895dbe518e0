package www.youcku.com.youcheku.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import java.util.ArrayList;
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
import unnamed.DialogUtils;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.adapter.mine.ChoseCarAdapter;
import www.youcku.com.youcheku.adapter.mine.OldOrderOutsideAdapter;
import www.youcku.com.youcheku.adapter.mine.OrderInsideAdapter;
import www.youcku.com.youcheku.adapter.viewholder.ShopingCarListViewHolder;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.fragment.mine.order.ChoseCarFragment;
import www.youcku.com.youcheku.fragment.mine.order.MyOrderFragment;
import www.youcku.com.youcheku.fragment.mine.order.PayFailCarActivity;
import www.youcku.com.youcheku.fragment.shoppingcar.ShoppingCarFragment;
import www.youcku.com.youcheku.service.SocketService;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * Used-car orders through their screens (3.8 #1-#4, #6, #8) against the stand-in server: the cart
 * tab's cars chosen and settled into an order, the order placed with the sign password and its
 * success page; the order list, an order's detail, allocation and the transfer deposit.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        ActivityUtil.finishAll();
        // what the phone does on bindService: the socket service created and its binder handed over
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
                Robolectric.buildService(SocketService.class).create().get().onBind(null));
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setToken("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b");
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_AUDIT_DESC", true).putBoolean("isSetSignPsw", true).commit();
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        // the loading dialog is one for the whole app, built on the screen that first showed it
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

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
        return URLDecoder.decode(request.getBody().clone().readUtf8(), "UTF-8");
    }

    public static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing started", next[0]);
        return next[0];
    }

    /** The list laid out on a phone-sized screen, and the holders of its rows. */
    static List<RecyclerView.ViewHolder> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) holders.add(list.getChildViewHolder(list.getChildAt(c)));
        return holders;
    }

    /** A view of the topmost window that holds it: the pay-password popup is a window of its own. */
    @SuppressWarnings("unchecked")
    public static View popupView(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no window holds view " + id);
    }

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

    @Test
    public void cartCarsAreSettledIntoAnOrderPlacedWithTheSignPassword() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabLayout.getChildAt(2).performClick();
        ShoppingCarFragment cart = main.shoppingCarFragment;
        await(() -> cart.adapter != null && cart.adapter.getItemCount() > 0);
        assertEquals("uid=28615", received("/Foreign1/ActivityControlAPI/shopping_cart_index").getRequestUrl().query());
        List<RecyclerView.ViewHolder> rows = rows(cart.recyclerView);
        assertEquals(2, rows.size());
        ShopingCarListViewHolder first = (ShopingCarListViewHolder) rows.get(0);
        assertTrue(first.carType.getText().toString(), first.carType.getText().toString().contains("大众 朗逸 2019款 1.5L 自动舒适版"));

        cart.selectAllIcon.performClick();
        assertEquals("全选(2)", cart.selectAllText.getText().toString());
        cart.settleButton.performClick();
        assertTrue(form(received("/Foreign1/ActivityControlAPI/activity_car_order_rule")).contains("ids=331875,331902"));
        Intent order = started(main);
        assertEquals(EditOrderActivity.class.getName(), order.getComponent().getClassName());
        ArrayList<CarListBean> cars = order.getParcelableArrayListExtra("car_list");
        assertEquals(2, cars.size());

        EditOrderActivity edit = Robolectric.buildActivity(EditOrderActivity.class, order).setup().get();
        await(() -> edit.adapter != null);
        assertEquals("331875,331902", edit.carIds);
        edit.bindingLocal.textOne.performClick();
        CodeInputView code = (CodeInputView) popupView(R.id.pop_payment_input_password);
        code.inputEditText.setText("135790");
        popupView(R.id.pop_payment_bt_confirm).performClick();
        String sent = form(received("/Foreign1/OrderAPI/confirmation_order"));
        assertTrue(sent, sent.contains("\"car_ids\":\"331875,331902\"") && sent.contains("uid=28615"));

        Intent success = started(edit);
        assertEquals(PlaceOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("50877", success.getStringExtra("order_id"));
        assertTrue(success.getBooleanExtra("isShopingCar", false));
        PlaceOrderSuccessActivity done = Robolectric.buildActivity(PlaceOrderSuccessActivity.class, success).setup().get();
        await(() -> done.adapter.getItemCount() > 1);
        List<RecyclerView.ViewHolder> page = rows(done.recommendList);
        assertEquals("本田 思域 2020款 220TURBO CVT劲动版", findText(page.get(1).itemView, "本田 思域 2020款 220TURBO CVT劲动版").getText().toString());
        // an order placed from the cart is followed up in the order list
        findText(page.get(0).itemView, "查看订单").performClick();
        assertEquals(MyOrderActivity.class.getName(), started(done).getComponent().getClassName());
    }

    @Test
    public void orderListPaysAnOrderWithTheSignPasswordAndOpensItsDetail() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        MyOrderFragment all = orders.fragmentOne;
        await(() -> all.adapter != null);
        RecordedRequest list = received("/Foreign1/PersonalAPI/order_list");
        assertEquals("uid=28615&type=1&from=2&page=1", list.getRequestUrl().query());
        assertEquals(1, all.adapter.getItemCount());
        OldOrderOutsideAdapter.ViewHolder row = (OldOrderOutsideAdapter.ViewHolder) all.adapter.onCreateViewHolder(all.recyclerView, 1);
        all.adapter.onBindViewHolder(row, 0);
        assertEquals("待付款", row.statusDescText.getText().toString());
        assertEquals(2, row.carList.getAdapter().getItemCount());

        row.headerText.performClick();
        CodeInputView code = (CodeInputView) popupView(R.id.cv_dialog_code_psw);
        code.inputEditText.setText("135790");
        View confirm = popupView(R.id.tv_dialog_code_submit);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        String sent = form(received("/Foreign1/PersonalAPI/confirmation_orders"));
        assertTrue(sent, sent.contains("type=1") && sent.contains("order_id=50877") && sent.contains("sign_password="));
        // a confirmed order reloads the list
        received("/Foreign1/PersonalAPI/order_list");

        row.itemView.performClick();
        Intent detail = started(orders);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("50877", detail.getStringExtra("order_id"));
        assertEquals("1102", detail.getStringExtra("organ_id"));
    }

    private OrderDetailActivity openDetail() throws InterruptedException {
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_id", "50877").putExtra("organ_id", "1102");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        await(() -> detail.nameText.getText().length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return detail;
    }

    @Test
    public void orderDetailIsConfirmedWithTheSignPassword() throws Exception {
        OrderDetailActivity detail = openDetail();
        assertEquals("uid=28615&order_id=50877&from=2", received("/Foreign1/PersonalAPI/order_details").getRequestUrl().query());
        assertEquals("李娜", detail.nameText.getText().toString());
        assertEquals("待确认", detail.statusDescText.getText().toString());
        assertEquals("YCK20241213152041877", detail.orderNoText.getText().toString());
        assertEquals(View.VISIBLE, detail.payButton.getVisibility());

        detail.payButton.performClick();
        CodeInputView code = (CodeInputView) popupView(R.id.civ_order_pay_sms_code);
        code.inputEditText.setText("135790");
        View confirm = popupView(R.id.tv_order_pay_confirm);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        String sent = form(received("/Foreign1/PersonalAPI/confirmation_orders"));
        assertTrue(sent, sent.contains("type=1") && sent.contains("order_id=50877") && sent.contains("sign_password="));
        await(detail::isFinishing);
        assertEquals("订单已确认", ShadowToast.getTextOfLatestToast());
        assertEquals(118, shadowOf(detail).getResultCode());
    }

    @Test
    public void orderContractIsSignedWithTheSignPasswordAndShown() throws Exception {
        answerDetail("contract_status", 1);
        server.answer("/Foreign1/ContractAPI/SignContract", 200, "签署成功", "https://esign.example/contract/HT20241213001877");
        UserData.UserInfoBean user = new UserData.UserInfoBean();
        user.setIs_contract_sign_password(1);
        YouCheKuApplication.getInstance().setUserInfo(user);

        OrderDetailActivity detail = openDetail();
        assertEquals("未签署", detail.contractStatusText.getText().toString());
        detail.contractActionText.performClick();
        CodeInputView code = (CodeInputView) popupView(R.id.civ_order_pay_sms_code);
        code.inputEditText.setText("135790");
        popupView(R.id.tv_order_pay_confirm).performClick();
        assertTrue(form(received("/Foreign1/ContractAPI/check_contarct_pwd")).contains("pwd="));
        String sign = form(received("/Foreign1/ContractAPI/SignContract"));
        assertTrue(sign, sign.contains("contract_number=HT20241213001877") && sign.contains("sign_type=1"));
        Intent shown = started(detail);
        assertEquals(WebViewActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("https://esign.example/contract/HT20241213001877", shown.getStringExtra("url"));
    }

    /** The order's detail as its data file has it, with one field of the order changed. */
    private void answerDetail(String field, Object value) throws Exception {
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                new java.io.File(server.dataDir, "Foreign1/PersonalAPI/order_details.json").toPath()), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data");
        data.getAsJsonObject("order_data").add(field, new com.google.gson.Gson().toJsonTree(value));
        server.answer("/Foreign1/PersonalAPI/order_details", 200, "获取成功", data);
    }

    @Test
    public void carMoneyIsAllocatedFromTheBalanceWithTheSignPassword() throws Exception {
        OrderDetailActivity detail = openDetail();
        OrderInsideAdapter.ViewHolder car = detail.orderInsideAdapter.onCreateViewHolder(detail.recyclerView, 0);
        detail.orderInsideAdapter.onBindViewHolder(car, 0);
        car.statusText.performClick();
        Intent intent = started(detail);
        assertEquals(AllocationDialogActivity.class.getName(), intent.getComponent().getClassName());

        AllocationDialogActivity allocate = Robolectric.buildActivity(AllocationDialogActivity.class, intent).setup().get();
        await(() -> allocate.tv_balance_label.getText().toString().contains("126000.00"));
        assertEquals("账户可用金额 ￥126000.00", allocate.tv_balance_label.getText().toString());
        assertEquals("uid=28615&type=1", received("/Foreign1/PersonalAPI/personal_account").getRequestUrl().query());
        allocate.et_money.setText("20000");
        allocate.tv_submit.performClick();
        CodeInputView code = (CodeInputView) popupView(R.id.phoneNumberCodeEditText);
        code.inputEditText.setText("135790");
        popupView(R.id.tv_confirm).performClick();
        String sent = form(received("/Foreign1/personalAPI/pay_order_cars"));
        assertTrue(sent, sent.contains("car_data=[{\"car_id\":\"73512\",\"order_cars_id\":\"91204\",\"amount\":\"20000\"}]")
                && sent.contains("sign_password="));
        await(allocate::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferDepositIsPaidWithTheSignPassword() throws Exception {
        // a confirmed order: the deposit can be paid on its cars
        answerDetail("status", "6");
        OrderDetailActivity detail = openDetail();
        OrderInsideAdapter.ViewHolder car = detail.orderInsideAdapter.onCreateViewHolder(detail.recyclerView, 0);
        detail.orderInsideAdapter.onBindViewHolder(car, 0);
        assertEquals(View.VISIBLE, car.ownershipButton.getVisibility());
        car.ownershipButton.performClick();
        Intent intent = started(detail);
        assertEquals(PayTransferMoneyDialogActivity.class.getName(), intent.getComponent().getClassName());

        PayTransferMoneyDialogActivity pay = Robolectric.buildActivity(PayTransferMoneyDialogActivity.class, intent).setup().get();
        await(() -> pay.tvBalance.getText().toString().contains("126000.00"));
        // the deposit still owed is filled in: 3000 less the 1000 already frozen
        assertEquals("2000", pay.etAmount.getText().toString());
        pay.tvPay.performClick();
        CodeInputView code = (CodeInputView) popupView(R.id.code_input_view);
        code.inputEditText.setText("135790");
        popupView(R.id.tv_confirm).performClick();
        String sent = form(received("/Foreign1/PersonalAPI/payOwnershipTransferDeposit"));
        assertTrue(sent, sent.contains("orderCarId=91204") && sent.contains("amount=2000") && sent.contains("sign_password="));
        await(pay::isFinishing);
        assertEquals("过户保证金支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(226, shadowOf(pay).getResultCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void batchPaidCarsThatAreRefusedAreListedAsFailures() throws Exception {
        server.answer("/Foreign1/PersonalAPI/allocation_of_vehicles_cars", 400, "余额不足", null);
        ChoseCarToPayActivity activity = Robolectric.buildActivity(ChoseCarToPayActivity.class).setup().get();
        ChoseCarFragment[] tab = new ChoseCarFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChoseCarFragment && ((ChoseCarFragment) f).orderType == 1 && ((ChoseCarFragment) f).adapter != null) tab[0] = (ChoseCarFragment) f;
            }
            return tab[0] != null;
        });
        ChoseCarFragment first = tab[0];
        ChoseCarAdapter.ViewHolder order = first.adapter.onCreateViewHolder(first.recyclerView, first.adapter.getItemViewType(0));
        first.adapter.onBindViewHolder(order, 0);
        // the order is chosen whole, each car for what it still owes
        order.carImage.performClick();
        assertEquals(2, first.selectMap.size());
        first.tvDialogNext.performClick();
        ((CodeInputView) popupView(R.id.et_pop_pwd)).inputEditText.setText("135790");
        popupView(R.id.tv_dialog_next).performClick();
        String sent = form(received("/Foreign1/PersonalAPI/allocation_of_vehicles_cars"));
        assertTrue(sent, sent.contains("order_cars_id=") && sent.contains("sign_password="));
        // a refused car does not stop the next one
        received("/Foreign1/PersonalAPI/allocation_of_vehicles_cars");

        await(() -> "查看失败车辆".contentEquals(first.progressDialog.button.getText()));
        assertEquals("查看失败车辆", first.progressDialog.button.getText().toString());
        first.progressDialog.button.performClick();
        Intent failed = started(activity);
        assertEquals(PayFailCarActivity.class.getName(), failed.getComponent().getClassName());
        List<OrderBean.OrderDataBean> failures = (List<OrderBean.OrderDataBean>) failed.getSerializableExtra("finalOrderList");
        assertEquals(2, failures.size());
        assertEquals("余额不足", failures.get(0).getMsg());
        PayFailCarActivity list = Robolectric.buildActivity(PayFailCarActivity.class, failed).setup().get();
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void cartSettlesNothingUnchosenAndARefusedRuleOpensNoOrder() throws Exception {
        server.answer("/Foreign1/ActivityControlAPI/activity_car_order_rule", 125, "该车辆已下架，无法下单", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tabLayout.getChildAt(2).performClick();
        ShoppingCarFragment cart = main.shoppingCarFragment;
        await(() -> cart.adapter != null && cart.adapter.getItemCount() > 0);
        cart.settleButton.performClick();
        assertEquals("请先选择一辆车", ShadowToast.getTextOfLatestToast());

        cart.selectAllIcon.performClick();
        cart.settleButton.performClick();
        received("/Foreign1/ActivityControlAPI/activity_car_order_rule");
        await(() -> "该车辆已下架，无法下单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该车辆已下架，无法下单", ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(!EditOrderActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void orderDetailIsRejectedAfterAskingAndAWrongPasswordIsTold() throws Exception {
        OrderDetailActivity detail = openDetail();
        detail.rejectButton.performClick();
        findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String sent = form(received("/Foreign1/PersonalAPI/confirmation_orders"));
        assertTrue(sent, sent.contains("type=2") && sent.contains("order_id=50877") && !sent.contains("sign_password"));
        await(detail::isFinishing);
        assertEquals(118, shadowOf(detail).getResultCode());

        server.answer("/Foreign1/PersonalAPI/confirmation_orders", 502, "签署密码错误", null);
        OrderDetailActivity again = openDetail();
        again.payButton.performClick();
        ((CodeInputView) popupView(R.id.civ_order_pay_sms_code)).inputEditText.setText("111111");
        popupView(R.id.tv_order_pay_confirm).performClick();
        received("/Foreign1/PersonalAPI/confirmation_orders");
        await(() -> "签署密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签署密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void allocationNeedsAnAmountWithinWhatTheCarStillOwes() throws Exception {
        OrderDetailActivity detail = openDetail();
        OrderInsideAdapter.ViewHolder car = detail.orderInsideAdapter.onCreateViewHolder(detail.recyclerView, 0);
        detail.orderInsideAdapter.onBindViewHolder(car, 0);
        car.statusText.performClick();
        AllocationDialogActivity allocate = Robolectric.buildActivity(AllocationDialogActivity.class, started(detail)).setup().get();
        await(() -> allocate.tv_balance_label.getText().toString().contains("126000.00"));
        allocate.tv_submit.performClick();
        assertEquals("先输入分配金额", ShadowToast.getTextOfLatestToast());
        // the car still owes 109100.00
        allocate.et_money.setText("120000");
        allocate.tv_submit.performClick();
        assertEquals("温馨提示：付款金额不能高于还需分配金额", ShadowToast.getTextOfLatestToast());
        for (RecordedRequest r; (r = server.server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertTrue(r.getPath(), !r.getPath().contains("pay_order_cars"));
        }
    }
}

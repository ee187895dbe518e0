package www.youcku.com.youcheku.activity.mine.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.youcku.com.youcheku.activity.mine.order.OrderScreensTest.await;
import static www.youcku.com.youcheku.activity.mine.order.OrderScreensTest.form;
import static www.youcku.com.youcheku.activity.mine.order.OrderScreensTest.popupView;
import static www.youcku.com.youcheku.activity.mine.order.OrderScreensTest.started;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;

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
import unnamed.DialogUtils;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.InGarageCarSourceListActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.activity.mine.order.NewCarEditOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.PlaceOrderSuccessActivity;
import www.youcku.com.youcheku.adapter.mine.NewCarOrderOutsideAdapter;
import www.youcku.com.youcheku.adapter.mine.OrderNewCarAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.NewCarOrderDetailBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.fragment.mine.order.NewCarOrderFragment;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * New cars through their screens (3.10 #1, #4-#9) against the stand-in server: a model's detail
 * followed and booked; the in-stock list, a car's detail followed, put in the cart and ordered
 * from the balance; the order list, an order's detail and contract, and the intention list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCarScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setToken("5f3c9a1e7b2d4c6e8a0f1b3d5e7c9a2b");
        UserData.UserInfoBean user = new UserData.UserInfoBean();
        user.setOrgan_id("1032");
        user.setIs_contract_sign_password(1);
        YouCheKuApplication.getInstance().setUserInfo(user);
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_AUDIT_DESC", true).putBoolean("isSetSignPsw", true).commit();
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setToken(null);
        YouCheKuApplication.getInstance().setUserInfo(null);
        // the loading dialog is one for the whole app, built on the screen that first showed it
        DialogUtils.loadingDialog = null;
        server.shutdown();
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

    @Test
    public void modelDetailIsFollowedAndOpensTheBooking() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCarDetailActivity.class).putExtra("n_c_id", "560");
        NewCarDetailActivity model = Robolectric.buildActivity(NewCarDetailActivity.class, intent).setup().get();
        await(() -> model.carBean != null);
        assertEquals("uid=28615&n_c_id=560", received("/Foreign1/HighQualityAPI/appointment_detail").getRequestUrl().query());
        assertEquals("关注", model.followText.getText().toString());

        model.followLayout.performClick();
        String sent = form(received("/Foreign1/NewCarAPI/add_attention"));
        assertTrue(sent, sent.contains("car_config_id=560") && sent.contains("organ_id=1032"));
        await(() -> "已关注".contentEquals(model.followText.getText()));
        assertEquals("已关注", model.followText.getText().toString());

        model.appointmentButton.performClick();
        Intent booking = started(model);
        assertEquals(AppointmentDialogActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(model.carDataStr, booking.getStringExtra("carDataStr"));
    }

    @Test
    public void inStockCarIsFollowedPutInTheCartAndOrderedFromTheBalance() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InGarageCarSourceListActivity.class).putExtra("config_id", "10231");
        InGarageCarSourceListActivity list = Robolectric.buildActivity(InGarageCarSourceListActivity.class, intent).setup().get();
        await(() -> list.carListAdapter != null);
        assertTrue(form(received("/Foreign1/NewCarAPI/new_car_list")).contains("config_id=10231"));
        assertEquals(2, list.carListAdapter.getItemCount());
        InGarageCarSourceListActivity.CarListAdapter.CarViewHolder row = list.carListAdapter.onCreateViewHolder(list.rvList, 0);
        list.carListAdapter.onBindViewHolder(row, 0);
        assertEquals("[深圳]大众 朗逸 2024款 1.5L 自动新逸版", row.titleText.getText().toString());
        row.itemView.performClick();
        Intent opened = started(list);
        assertEquals(InGarageNewCarDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("560", opened.getStringExtra("car_id"));

        InGarageNewCarDetailActivity car = Robolectric.buildActivity(InGarageNewCarDetailActivity.class, opened).setup().get();
        await(() -> car.detail != null);
        car.followLayout.performClick();
        assertTrue(form(received("/Foreign1/NewCarAPI/add_attention")).contains("car_id=560"));
        await(() -> "已关注".contentEquals(car.followText.getText()));
        car.addCartButton.performClick();
        assertTrue(form(received("/Foreign1/NewCarAPI/add_cart")).contains("car_id=560"));
        await(() -> "移除购物车".contentEquals(car.addCartButton.getText()));
        assertEquals("移除购物车", car.addCartButton.getText().toString());

        car.orderButton.performClick();
        Intent order = started(car);
        assertEquals(NewCarEditOrderActivity.class.getName(), order.getComponent().getClassName());
        NewCarEditOrderActivity edit = Robolectric.buildActivity(NewCarEditOrderActivity.class, order).setup().get();
        assertEquals("10.39", edit.totalPriceView.getText().toString());
        edit.submitView.performClick();
        assertEquals("type=3&uid=28615", received("/Foreign1/PersonalAPI/personal_account").getRequestUrl().query());
        await(() -> edit.passwordPopup != null);
        CodeInputView code = (CodeInputView) popupView(R.id.code_input_view);
        code.inputEditText.setText("135790");
        popupView(R.id.sure_view).performClick();
        String placed = form(received("/Foreign1/NewCarAPI/add_order"));
        assertTrue(placed, placed.contains("order_cars=[{\"car_id\":\"560\",\"price\":\"10.39\"}]") && placed.contains("payment_method=4"));
        Intent success = started(edit);
        assertEquals(PlaceOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("98022", success.getStringExtra("order_id"));
        assertTrue(success.getBooleanExtra("isNewCar", false));
    }

    @Test
    public void orderListConfirmsAnOrderWithTheSignPasswordAndOpensItsDetail() throws Exception {
        InGarageNewCarOrderActivity orders = Robolectric.buildActivity(InGarageNewCarOrderActivity.class).setup().get();
        NewCarOrderFragment[] first = new NewCarOrderFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewCarOrderFragment && ((NewCarOrderFragment) f).adapter != null) first[0] = (NewCarOrderFragment) f;
            }
            return first[0] != null;
        });
        NewCarOrderFragment pending = first[0];
        String asked = form(received("/Foreign1/NewCarAPI/new_car_order_list"));
        assertTrue(asked, asked.contains("order_status=1") && asked.contains("page=1"));
        assertEquals(1, pending.adapter.getItemCount());
        OrderNewCarAdapter.ViewHolder row = (OrderNewCarAdapter.ViewHolder) pending.adapter.onCreateViewHolder(pending.recycler_view, pending.adapter.getItemViewType(0));
        pending.adapter.onBindViewHolder(row, 0);

        row.confirmButton.performClick();
        CodeInputView code = (CodeInputView) popupView(R.id.cv_dialog_code_psw);
        code.inputEditText.setText("135790");
        popupView(R.id.tv_dialog_code_submit).performClick();
        String sent = form(received("/Foreign1/NewCarAPI/order_confirm"));
        assertTrue(sent, sent.contains("order_id=98021") && sent.contains("confirm_status=1") && sent.contains("sign_password="));
        // a confirmed order refreshes the list, a second after the pull-down shows
        await(() -> DialogUtils.loadingDialog == null || !DialogUtils.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        received("/Foreign1/NewCarAPI/new_car_order_list");

        row.itemView.performClick();
        Intent detail = started(orders);
        assertEquals(NewCarOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("98021", detail.getStringExtra("order_id"));
    }

    @Test
    public void orderDetailShowsTheOrderAndItsContractIsSignedWithTheSignPassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCarOrderDetailActivity.class).putExtra("order_id", "98021");
        NewCarOrderDetailActivity detail = Robolectric.buildActivity(NewCarOrderDetailActivity.class, intent).setup().get();
        await(() -> detail.orderNoText.getText().length() > 0);
        assertTrue(form(received("/Foreign1/NewCarAPI/order_details")).contains("order_id=98021"));
        assertEquals("NC20261211098021", detail.orderNoText.getText().toString());
        assertEquals("未签署", detail.contractStatusText.getText().toString());

        detail.contractActionText.performClick();
        CodeInputView code = (CodeInputView) popupView(R.id.civ_vertificaiotn);
        code.inputEditText.setText("135790");
        popupView(R.id.phone_back_try_submit_vertification).performClick();
        assertTrue(form(received("/Foreign1/ContractAPI/check_contarct_pwd")).contains("pwd="));
        // the contract is signed on its preview
        Intent contract = started(detail);
        assertEquals(ContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("HT20261211098021", contract.getStringExtra("contract_number"));
        assertEquals(true, contract.getBooleanExtra("showSignSubmit", false));
    }

    @Test
    public void intentionListOpensAnIntentionsDetail() throws Exception {
        NewCarOrderActivity intentions = Robolectric.buildActivity(NewCarOrderActivity.class).setup().get();
        await(() -> intentions.adapter != null);
        assertEquals("uid=28615&page=1", received("/Foreign1/HighQualityAPI/new_car_intention_list").getRequestUrl().query());
        assertEquals(1, intentions.adapter.getItemCount());
        NewCarOrderOutsideAdapter.ViewHolder row = intentions.adapter.onCreateViewHolder(intentions.recyclerView, 0);
        intentions.adapter.onBindViewHolder(row, 0);
        assertTrue(row.dealPrice.getText().toString(), row.dealPrice.getText().toString().contains("207800"));
        row.itemView.performClick();
        Intent detail = started(intentions);
        assertEquals(NewCarOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4401", detail.getStringExtra("intention_id"));
    }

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
        openOrder("-").submitView.performClick();
        assertEquals("订单中包含无价格的新车不能下单", ShadowToast.getTextOfLatestToast());

        // the balance is 126000.00
        NewCarEditOrderActivity edit = openOrder("198000.00");
        edit.submitView.performClick();
        received("/Foreign1/PersonalAPI/personal_account");
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("账户余额不足，请先充值", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, edit.passwordPopup);
    }

    @Test
    public void aRefusedCartAndAnEmptyOrderListAreShown() throws Exception {
        server.answer("/Foreign1/NewCarAPI/add_cart", 125, "该车已售出", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InGarageNewCarDetailActivity.class).putExtra("car_id", "560");
        InGarageNewCarDetailActivity car = Robolectric.buildActivity(InGarageNewCarDetailActivity.class, intent).setup().get();
        await(() -> car.detail != null);
        car.addCartButton.performClick();
        received("/Foreign1/NewCarAPI/add_cart");
        await(() -> "该车已售出".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该车已售出", ShadowToast.getTextOfLatestToast());
        assertEquals("加入购物车", car.addCartButton.getText().toString());

        server.answer("/Foreign1/NewCarAPI/new_car_order_list", 125, "暂无订单", null);
        InGarageNewCarOrderActivity orders = Robolectric.buildActivity(InGarageNewCarOrderActivity.class).setup().get();
        received("/Foreign1/NewCarAPI/new_car_order_list");
        NewCarOrderFragment[] first = new NewCarOrderFragment[1];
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

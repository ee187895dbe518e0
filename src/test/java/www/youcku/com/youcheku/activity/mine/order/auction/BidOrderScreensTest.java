package www.youcku.com.youcheku.activity.mine.order.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.adapter.mine.BidOrderOutsideAdapter;
import www.youcku.com.youcheku.adapter.mine.ChoseCarAdapter;
import www.youcku.com.youcheku.adapter.mine.ChoseCarInsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.fragment.mine.order.ChoseCarFragment;
import www.youcku.com.youcheku.fragment.mine.order.auction.BidOrderFragment;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * Auction orders (jobs 3.9 #1, #2, #3): the list of orders and a search, an order opened from its
 * row and confirmed with the sign password, its contract signed, a car picked and paid; then an
 * empty list and a gone order.
 */
@RunWith(RobolectricTestRunner.class)
public class BidOrderScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putBoolean("isSetSignPsw", true).commit();
    }

    @After
    public void stopServer() throws Exception {
        YouCheKuApplication.getInstance().setUid(null);
        YouCheKuApplication.getInstance().setUserInfo(null);
        // the loading dialog is one for the whole app, built on the screen that first showed it
        DialogUtils.loadingDialog = null;
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private BidOrderFragment openList(BidOrderActivity activity) throws InterruptedException {
        BidOrderFragment list = (BidOrderFragment) ((androidx.fragment.app.FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(0);
        // the empty page shows from the start: wait for the rows, or for the reply that hides the list
        await(() -> list.adapter != null || list.recyclerView.getVisibility() == View.GONE);
        return list;
    }

    private static BidOrderOutsideAdapter.ViewHolder bind(BidOrderOutsideAdapter adapter, View parent) {
        BidOrderOutsideAdapter.ViewHolder holder =
                (BidOrderOutsideAdapter.ViewHolder) adapter.onCreateViewHolder((android.view.ViewGroup) parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void ordersAreListedSearchedAndOneIsOpenedAndConfirmed() throws Exception {
        BidOrderActivity activity = Robolectric.buildActivity(BidOrderActivity.class).setup().get();
        BidOrderFragment list = openList(activity);
        assertEquals("/Foreign1/AuctionAPI/auction_order_list?uid=28615&type=1&from=2&page=1",
                received("/Foreign1/AuctionAPI/auction_order_list").getPath());
        assertEquals(1, list.adapter.getItemCount());
        BidOrderOutsideAdapter.ViewHolder row = bind(list.adapter, list.recyclerView);
        assertEquals("竞拍", row.orderType.getText().toString());
        assertEquals("待结款", row.status.getText().toString());
        assertEquals("合同未签署", row.contractStatus.getText().toString());
        assertEquals("订单总价: ¥ 138000.50 /已支付 ¥ 50000.00", row.price.getText().toString());

        // the search screen finds orders by a condition typed and searched from the keyboard
        activity.searchBtn.performClick();
        Intent searching = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchBidOrderActivity.class.getName(), searching.getComponent().getClassName());
        SearchBidOrderActivity search = Robolectric.buildActivity(SearchBidOrderActivity.class, searching).setup().get();
        search.searchEdit.setText("粤B");
        search.searchEdit.requestFocus();
        shadowOf(search).setCurrentFocus(search.searchEdit);
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.outsideAdapter != null);
        assertEquals("/Foreign1/AuctionAPI/auction_order_list?uid=28615&type=1&page=1&condition=%E7%B2%A4B",
                received("/Foreign1/AuctionAPI/auction_order_list").getPath());
        assertEquals(1, search.outsideAdapter.getItemCount());

        // the order's row opens its detail
        row.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BidOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("60321", opened.getStringExtra("order_id"));
        assertEquals("1102", opened.getStringExtra("organ_id"));

        BidOrderDetailActivity detail = Robolectric.buildActivity(BidOrderDetailActivity.class, opened).setup().get();
        await(() -> detail.bidOrderAdapter != null);
        assertEquals("/Foreign1/AuctionAPI/auction_order_details?uid=28615&order_id=60321&from=2",
                received("/Foreign1/AuctionAPI/auction_order_details").getPath());
        assertEquals("订单待结款", detail.titleText.getText().toString());
        assertEquals("JP20241213152041321", detail.orderNoText.getText().toString());
        assertEquals("李卖家", detail.realNameText.getText().toString());
        assertEquals("未签署", detail.contractStatusText.getText().toString());
        assertEquals("¥138000.50", detail.carsTotalText.getText().toString());
        assertEquals("待支付 ¥ 89600.50 ", detail.unpaidText.getText().toString());
        assertEquals(1, detail.bidOrderAdapter.getItemCount());

        // confirming asks for the sign password, which goes to the server with the order
        detail.confirmButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((CodeInputView) popup.getContentView().findViewById(R.id.code_input_view)).inputEditText.setText("135790");
        popup.getContentView().findViewById(R.id.confirm_btn).performClick();
        await(detail::isFinishing);
        String body = received("/Foreign1/PersonalAPI/confirmation_orders").getBody().clone().readUtf8();
        assertTrue(body, body.contains("type=1") && body.contains("order_id=60321"));
        assertTrue("the sign password goes encrypted", body.contains("sign_password=") && !body.contains("135790"));
        assertEquals("订单已确认", ShadowToast.getTextOfLatestToast());
        assertEquals(118, shadowOf(detail).getResultCode());
    }

    @Test
    public void anUnsignedContractIsSignedWithTheSignPasswordAndItsPageOpened() throws Exception {
        UserData.UserInfoBean user = new UserData.UserInfoBean();
        user.setIs_contract_sign_password(1);
        YouCheKuApplication.getInstance().setUserInfo(user);
        server.answer("/Foreign1/ContractAPI/SignContract", 200, "签署成功", "https://contract.example/HT20241213001.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidOrderDetailActivity.class).putExtra("order_id", "60321");
        BidOrderDetailActivity detail = Robolectric.buildActivity(BidOrderDetailActivity.class, intent).setup().get();
        await(() -> detail.bidOrderAdapter != null);
        assertEquals("签署合同", detail.contractActionText.getText().toString());

        detail.contractActionText.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((CodeInputView) popup.getContentView().findViewById(R.id.code_input_view)).inputEditText.setText("135790");
        popup.getContentView().findViewById(R.id.confirm_btn).performClick();
        ShadowActivity.IntentForResult contract = null;
        for (int i = 0; i < 2000 && (contract = shadowOf(detail).getNextStartedActivityForResult()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(received("/Foreign1/ContractAPI/check_contarct_pwd").getBody().clone().readUtf8().contains("pwd="));
        String sign = received("/Foreign1/ContractAPI/SignContract").getBody().clone().readUtf8();
        assertTrue(sign, sign.contains("contract_number=HT20241213001") && sign.contains("sign_type=1"));
        assertEquals(WebViewActivity.class.getName(), contract.intent.getComponent().getClassName());
        assertEquals("https://contract.example/HT20241213001.html", contract.intent.getStringExtra("url"));
        assertEquals(210, contract.requestCode);
    }

    @Test
    public void aCarOfAnAuctionOrderIsPickedWithItsAmountAndPaidWithTheSignPassword() throws Exception {
        server.answer("/Foreign1/AuctionAPI/auction_pay_order_cars", 200, "支付成功", null);
        BidChoseCarToPayActivity activity = Robolectric.buildActivity(BidChoseCarToPayActivity.class).setup().get();
        ChoseCarFragment picker = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoseCarFragment) picker = (ChoseCarFragment) fragment;
        }
        ChoseCarFragment list = picker;
        await(() -> list.adapter != null);
        ChoseCarAdapter.ViewHolder order = list.adapter.onCreateViewHolder(list.recyclerView, 0);
        list.adapter.onBindViewHolder(order, 0);
        ChoseCarInsideAdapter cars = (ChoseCarInsideAdapter) order.innerList.getAdapter();
        ChoseCarInsideAdapter.ViewHolder car = cars.onCreateViewHolder(order.innerList, 0);
        cars.onBindViewHolder(car, 0);

        // the amount to pay for the car, then the car picked
        car.priceText.performClick();
        // the keyboard comes up a moment after its popup
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) keyboard.getContentView().findViewById(R.id.et_input_amount)).setText("30000");
        keyboard.getContentView().findViewById(R.id.btn_action2).performClick();
        car.imageView.performClick();
        assertEquals("已选（1）", list.tvSelectCount.getText().toString());

        // paid with the sign password
        list.tvDialogNext.performClick();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((CodeInputView) pay.getContentView().findViewById(R.id.et_pop_pwd)).inputEditText.setText("135790");
        pay.getContentView().findViewById(R.id.tv_dialog_next).performClick();
        await(() -> list.successCount == 1);
        String body = received("/Foreign1/AuctionAPI/auction_pay_order_cars").getBody().clone().readUtf8();
        assertTrue(body, body.contains("car_id=73512") && body.contains("order_cars_id=91204") && body.contains("amount=30000.00"));
        assertTrue("the sign password goes encrypted", body.contains("sign_password=") && !body.contains("135790"));
        assertTrue(list.selectMap.isEmpty());
    }

    @Test
    public void anEmptyListShowsTheEmptyPageAndAGoneOrderItsEmptyLayout() throws Exception {
        server.answer("/Foreign1/AuctionAPI/auction_order_list", 125, "暂无数据", null);
        BidOrderFragment list = openList(Robolectric.buildActivity(BidOrderActivity.class).setup().get());
        await(() -> list.recyclerView.getVisibility() == View.GONE);  // the empty page shows from the start
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        assertEquals(null, list.adapter);

        server.answer("/Foreign1/AuctionAPI/auction_order_details", 406, "订单不存在", null);
        ShadowToast.reset();  // a toast ends the wait: the list's own must not
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidOrderDetailActivity.class).putExtra("order_id", "60999");
        BidOrderDetailActivity detail = Robolectric.buildActivity(BidOrderDetailActivity.class, intent).setup().get();
        // the empty layout shows from the start: the reply hides the order's page
        await(() -> detail.scrollView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.emptyLayout.getVisibility());
        assertEquals(View.GONE, detail.scrollView.getVisibility());
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("the stand-in did not receive " + path);
    }
}

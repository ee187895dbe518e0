package www.youcku.com.youcheku.activity.mine.money;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.DialogUtils;
import unnamed.PreferenceUtil;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.BillingStatementAdapter;
import www.youcku.com.youcheku.adapter.mine.FrozenAccountAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Money screens (3.11 #1-#4, #6): all balances, one account's balance and transfer account, its
 * statements and an entry's detail, the frozen funds with unfreezing, and a frozen payment refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {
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

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(20, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    static Intent opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void allBalancesAreShownAndAnAccountOpens() throws Exception {
        AllAccountActivity a = Robolectric.buildActivity(AllAccountActivity.class).setup().get();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) tip.findViewById(R.id.cb1)).setChecked(true);
        tip.findViewById(R.id.tv139).performClick();
        assertFalse(tip.isShowing());
        assertEquals(1, PreferenceUtil.getInt(a, "notips", 0));

        await(() -> a.binding.titleText.getText().toString().equals("158600.00"));
        assertTrue(received("/Foreign1/PersonalAPI/account_balance").getPath().contains("uid=28615"));
        assertEquals("126000.00", a.binding.accountFirst.titleText.getText().toString());
        assertEquals("5000.00", a.binding.accountFirst.subtitleText.getText().toString());
        // an empty new-car account is not shown
        assertEquals(View.GONE, a.binding.accountSecond.getRoot().getVisibility());
        a.binding.accountFirst.cardView.performClick();
        assertEquals(1, opened(a, AccountBalanceActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void anAccountShowsItsTransferAccountAndOpensItsStatements() throws Exception {
        AccountBalanceActivity a = Robolectric.buildActivity(AccountBalanceActivity.class, new Intent().putExtra("type", 1)).setup().get();
        await(() -> a.binding.text5.getText().length() > 0);
        assertTrue(received("/Foreign1/PersonalAPI/personal_account").getPath().contains("type=1&uid=28615"));
        assertEquals("二手车账户", a.binding.text4.getText().toString());
        assertEquals("126000.00", a.binding.text5.getText().toString());
        assertEquals("4000 0234 0920 0188 888", a.binding.text23.getText().toString());
        a.binding.text10.performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4000023409200188888", clip.getPrimaryClip().getItemAt(0).getText().toString());
        a.binding.text20.performClick();
        assertEquals(1, opened(a, BillingStatementActivity.class).getIntExtra("type", 0));
        a.binding.text22.performClick();
        assertEquals(1, opened(a, FrozenAccountActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void statementsListEntriesAndAnEntryOpensItsDetail() throws Exception {
        BillingStatementActivity a = Robolectric.buildActivity(BillingStatementActivity.class, new Intent().putExtra("type", 1)).setup().get();
        await(() -> a.billingAdapter != null);
        assertTrue(received("/Foreign1/PersonalAPI/account_log").getPath().contains("type_id=all&account_type=1&page=1"));
        assertEquals("收入 ￥50000.00", a.incomeText.getText().toString());
        assertEquals(3, a.billingAdapter.getItemCount());
        BillingStatementAdapter.ViewHolder row = a.billingAdapter.onCreateViewHolder(a.recyclerView, 0);
        a.billingAdapter.onBindViewHolder(row, 1);
        assertEquals("购车付款", row.title.getText().toString());
        assertEquals("-53500.00", row.amount.getText().toString());
        row.itemView.performClick();
        Intent detail = opened(a, BillingStatementDetailActivity.class);
        assertEquals("8795", detail.getStringExtra("details_id"));
        a.billingAdapter.onBindViewHolder(row, 0);
        row.itemView.performClick();
        assertEquals("8801", opened(a, CashWithdrawalDetailActivity.class).getStringExtra("detail_id"));

        BillingStatementDetailActivity d = Robolectric.buildActivity(BillingStatementDetailActivity.class, detail).setup().get();
        await(() -> d.data != null);
        assertTrue(received("/Foreign1/PersonalAPI/account_log_details").getPath().contains("details_id=8795&account_type=1"));
        assertEquals("20000.00", d.tvAmount.getText().toString());
        assertEquals("提现", d.tvType.getText().toString());
        assertEquals(View.GONE, d.llButtons.getVisibility());
    }

    @Test
    public void frozenFundsAreListedAndAllUnfrozen() throws Exception {
        FrozenAccountActivity a = Robolectric.buildActivity(FrozenAccountActivity.class, new Intent().putExtra("type", 2)).setup().get();
        await(() -> a.adapter != null);
        assertEquals("保证金冻结金额明细", a.textView_title.getText().toString());
        assertEquals(View.VISIBLE, a.textView_unfrozen.getVisibility());
        FrozenAccountAdapter.ViewHolder row = a.adapter.onCreateViewHolder(a.recyclerView, 0);
        a.adapter.onBindViewHolder(row, 0);
        assertEquals("-2000.00", row.amountText.getText().toString());
        assertEquals("冻结中", row.statusText.getText().toString());
        row.itemView.performClick();
        Intent detail = opened(a, BillingStatementDetailActivity.class);
        assertTrue(detail.getBooleanExtra("isFrozen", false));
        assertEquals("7701", detail.getStringExtra("details_id"));

        a.textView_unfrozen.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), "确认").performClick();
        String body = URLDecoder.decode(received("/Foreign1/PersonalAPI/unfreezeAmount").getBody().clone().readUtf8(), "UTF-8");
        assertEquals("uid=28615", body);
        await(() -> "解冻申请已提交".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFrozenNewCarPaymentIsRefused() throws Exception {
        server.answer("/Foreign1/PersonalAPI/frozen_account_log_details", 200, "获取成功", JsonParser.parseString(
                "{\"amount\":\"30000.00\",\"desc\":\"新车订单冻结\",\"add_time\":\"1765180800\",\"frozen_record_id\":\"7710\","
                        + "\"order_id\":\"880012\",\"order_no\":\"XC20261208003\",\"status\":\"0\",\"status_desc\":\"待确认\"}"));
        Intent intent = new Intent().putExtra("details_id", "7710").putExtra("type", 3).putExtra("isFrozen", true);
        BillingStatementDetailActivity d = Robolectric.buildActivity(BillingStatementDetailActivity.class, intent).setup().get();
        await(() -> d.data != null);
        assertEquals(View.VISIBLE, d.llButtons.getVisibility());
        assertEquals("XC20261208003", d.tvOrderNo.getText().toString());
        d.findViewById(R.id.tv_confirm_payment_reject).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        findText(ask.getWindow().getDecorView(), "拒绝冻结").performClick();
        String body = URLDecoder.decode(received("/Foreign1/NewCarAPI/frozen_confirm_payment").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("frozen_record_id=7710") && body.contains("order_id=880012") && body.contains("audit_status=2"));
        await(d::isFinishing);
    }

    @Test
    public void aMonthWithoutEntriesShowsTheEmptyPageAndZeroTotals() throws Exception {
        server.answer("/Foreign1/PersonalAPI/account_log", 125, "暂无数据", null);
        BillingStatementActivity a = Robolectric.buildActivity(BillingStatementActivity.class, new Intent().putExtra("type", 2)).setup().get();
        await(() -> "入账 ¥0.00".equals(a.incomeText.getText().toString()));
        assertEquals("出账 ¥0.00", a.expenditureText.getText().toString());
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.recyclerView.getVisibility());
        assertEquals(null, a.billingAdapter);
    }
}

/*
 * Walks the money screens through the app's own UI and checks both what they show and the requests
 * the server records. The shared helpers openAccounts, openAccount and typeCode are also used by
 * CashWithdrawalActivityTest and PaymentVoucherJobsTest. openAccount builds on openAccounts, which
 * builds on NewCarScreensTest.openMine, so each one starts from a fresh login. The later tests
 * build a single activity directly with Robolectric after overriding one reply with server.answer,
 * to reach the empty, refused and blank cases.
 */
package www.youcku.com.youcheku.activity.mine.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;

import java.net.URLDecoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceUtil;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarScreensTest;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * Money as a dealer goes through it from the Mine tab after logging in, against
 * the stand-in server: all balances, an account's balance and transfer account, its statements by
 * type and an entry's detail, a frozen new-car payment confirmed, the auction account's frozen
 * funds unfrozen. Then a refused frozen payment and a month without entries.
 */
public class MoneyScreensTest extends StandInScreenTest {

    /** The Mine tab's 我的账户, its tip closed. */
    static AllAccountActivity openAccounts() {
        // The tip dialog is closed first, because otherwise it covers the screen. The wait is for
        // the total of 158600.00, so callers only tap into a loaded screen.
        NewCarScreensTest.openMine("我的账户");
        AllAccountActivity all = User.open(AllAccountActivity.class);
        User.tap(User.waitFor("我知道了"));
        User.waitFor("158600.00");
        return all;
    }

    /** An account of 我的账户, by its card's name. */
    static AccountBalanceActivity openAccount(String name) {
        // The account screen counts as loaded once text5 has any text, meaning its reply has been
        // applied.
        openAccounts();
        User.tap(name);
        AccountBalanceActivity account = User.open(AccountBalanceActivity.class);
        User.waitFor(() -> account.binding.text5.getText().length() > 0);
        return account;
    }

    /**
     * Types into the CodeInputView's inner inputEditText rather than the view itself, which is how
     * the code reaches the popup's field.
     */
    static void typeCode(int codeView, String code) {
        User.type(((CodeInputView) User.find(codeView)).inputEditText, code);
    }

    @Test
    public void allBalancesAreShownAndTheTipTurnedOff() throws Exception {
        // Taps 不再提示 before 我知道了, so notips is stored as 1, which is what the assertion below
        // reads.
        NewCarScreensTest.openMine("我的账户");
        AllAccountActivity all = User.open(AllAccountActivity.class);
        User.tap(User.waitFor("不再提示"));
        User.tap("我知道了");
        assertEquals(1, PreferenceUtil.getInt(all, "notips", 0));
        assertTrue(received("/Foreign1/PersonalAPI/account_balance").contains("uid=28615"));
        // The total is the sum of the two cards that follow: 126000.00 plus 32600.00 gives
        // 158600.00.
        User.waitFor("158600.00");
        User.find("126000.00");
        User.find("32600.00");
        User.tap("竞拍账户 >");
        AccountBalanceActivity auction = User.open(AccountBalanceActivity.class);
        // The auction card opens the balance screen with type 2. The used-car account is type 1
        // and the new-car account is type 3.
        assertEquals(2, auction.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void anAccountShowsItsTransferAccountToCopy() throws Exception {
        openAccount("二手车账户 >");
        assertTrue(received("/Foreign1/PersonalAPI/personal_account").contains("type=1"));
        User.find("二手车账户");
        // The number is shown in groups of four but copied with the spaces removed, giving
        // 4000023409200188888.
        User.find("4000 0234 0920 0188 888");
        User.tap(R.id.text10);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4000023409200188888", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void statementsAreNarrowedByTypeAndAnEntryOpens() throws Exception {
        openAccount("二手车账户 >");
        User.tap("收支明细");
        BillingStatementActivity statements = User.open(BillingStatementActivity.class);
        // The first load asks for every type, with type_id=all.
        assertTrue(received("/Foreign1/PersonalAPI/account_log").contains("type_id=all&account_type=1"));
        User.waitFor("充值");
        assertEquals(null, findText(statements.recyclerView, "2025-12-10 20:00:00"));   // the new-car account's payment not among them
        User.tap("全部交易类型");
        User.tap(User.find(User.find(R.id.comm_delegate_recycler), "购车付款"));
        // After narrowing to type 3, the request carries the month as well: days=2025-12.
        assertTrue(received("/Foreign1/PersonalAPI/account_log", "type_id=3").contains("days=2025-12&type_id=3&account_type=1"));
        // Waits for the November entry of -48000.00 to leave the list once the narrowed December
        // reply has been applied.
        User.waitFor(() -> findText(statements.recyclerView, "-48000.00") == null);   // November's payment not in December's
        User.tap(User.waitFor("-53500.00"));
        BillingStatementDetailActivity entry = User.open(BillingStatementDetailActivity.class);
        assertTrue(received("/Foreign1/PersonalAPI/account_log_details").contains("details_id=8795&account_type=1"));
        User.waitFor(() -> entry.data != null);
        // An ordinary entry, opened without isFrozen, hides the confirm and refuse buttons. The
        // frozen entry in aFrozenNewCarPaymentIsRefused shows them.
        assertEquals(View.GONE, entry.llButtons.getVisibility());
    }

    @Test
    public void aFrozenNewCarPaymentIsConfirmedWithTheSignPassword() throws Exception {
        openAccount("新车账户 >");
        User.tap("冻结明细");
        User.open(FrozenAccountActivity.class);
        // The new-car account's frozen list is asked for with account_type=3.
        assertTrue(received("/Foreign1/PersonalAPI/frozen_account_log").contains("account_type=3"));
        User.tap(User.waitFor("新车订单冻结"));
        User.open(BillingStatementDetailActivity.class);
        User.waitFor("NC20261209098022");
        User.tap("确认");
        assertFalse(User.find(R.id.tv_confirm_payment).isEnabled());   // off until the code is typed
        typeCode(R.id.code_input, "135790");
        User.tap(R.id.tv_confirm_payment);
        String body = URLDecoder.decode(received("/Foreign1/NewCarAPI/frozen_confirm_payment"), "UTF-8");
        // The confirm carries the record and order ids and audit_status 1, but never the typed
        // code as plain text.
        assertTrue(body, body.contains("frozen_record_id=7710") && body.contains("order_id=98022") && body.contains("audit_status=1")
                && !body.contains("135790"));
        User.waitFor(() -> User.screen() instanceof FrozenAccountActivity);
        User.tap(User.waitFor("新车订单冻结"));   // opened again: confirmed
        User.open(BillingStatementDetailActivity.class);
        User.waitFor("已确认");
    }

    @Test
    public void theAuctionDepositsAreListedAndAllUnfrozen() throws Exception {
        openAccount("竞拍账户 >");
        User.tap("冻结明细");
        User.open(FrozenAccountActivity.class);
        User.waitFor("竞拍保证金冻结");
        User.find("订单保证金冻结");
        User.tap("解冻全部");
        User.tap(User.waitFor("确认"));
        // The second space-separated piece of the decoded record must be exactly uid=28615.
        assertEquals("uid=28615", URLDecoder.decode(received("/Foreign1/PersonalAPI/unfreezeAmount"), "UTF-8").split(" ")[1]);
        User.waitFor(() -> "解冻申请已提交".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFrozenNewCarPaymentIsRefused() throws Exception {
        // A pending record with status 0 and order 880012. The order differs from the 98022 seen
        // in the walk-through above, so the order_id sent below proves this reply was used.
        server.answer("/Foreign1/PersonalAPI/frozen_account_log_details", 200, "获取成功", JsonParser.parseString(
                "{\"amount\":\"30000.00\",\"desc\":\"新车订单冻结\",\"add_time\":\"1765180800\",\"frozen_record_id\":\"7710\","
                        + "\"order_id\":\"880012\",\"order_no\":\"XC20261208003\",\"status\":\"0\",\"status_desc\":\"待确认\"}"));
        // isFrozen with type 3 opens the detail as a frozen new-car entry, which is the case that
        // shows the two buttons.
        Intent intent = new Intent().putExtra("details_id", "7710").putExtra("type", 3).putExtra("isFrozen", true);
        BillingStatementDetailActivity d = Robolectric.buildActivity(BillingStatementDetailActivity.class, intent).setup().get();
        await(() -> d.data != null);
        assertEquals(View.VISIBLE, d.llButtons.getVisibility());
        assertEquals("XC20261208003", d.tvOrderNo.getText().toString());
        d.findViewById(R.id.tv_confirm_payment_reject).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        findText(ask.getWindow().getDecorView(), "拒绝冻结").performClick();
        String body = URLDecoder.decode(received("/Foreign1/NewCarAPI/frozen_confirm_payment"), "UTF-8");
        assertTrue(body, body.contains("frozen_record_id=7710") && body.contains("order_id=880012") && body.contains("audit_status=2"));
        // A refusal sends audit_status 2, and the screen then finishes.
        await(d::isFinishing);
    }

    @Test
    public void aMonthWithoutEntriesShowsTheEmptyPageAndZeroTotals() throws Exception {
        // Status 125 for the statement list: both totals must read zero, the empty layout shows,
        // the list is hidden and no adapter is ever built.
        server.answer("/Foreign1/PersonalAPI/account_log", 125, "暂无数据", null);
        BillingStatementActivity a = Robolectric.buildActivity(BillingStatementActivity.class, new Intent().putExtra("type", 2)).setup().get();
        await(() -> "入账 ¥0.00".equals(a.incomeText.getText().toString()));
        assertEquals("出账 ¥0.00", a.expenditureText.getText().toString());
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.recyclerView.getVisibility());
        assertEquals(null, a.billingAdapter);
    }

    @Test
    public void anEmptyNewCarBalanceHidesOnlyItsCard() throws Exception {
        // The new-car account has an empty balance. Its card, accountSecond, must be hidden, while
        // the auction account of 32600.00 still fills the third card.
        server.answer("/Foreign1/PersonalAPI/account_balance", 200, "获取成功", JsonParser.parseString(
                "{\"all_balance\":\"158600.00\",\"account_data\":[{\"account_type\":1,\"balance\":\"126000.00\",\"frozen_balance\":\"5000.00\"},"
                        + "{\"account_type\":3,\"balance\":\"\"},{\"account_type\":2,\"balance\":\"32600.00\",\"frozen_balance\":\"2000.00\"}]}"));
        AllAccountActivity all = Robolectric.buildActivity(AllAccountActivity.class).setup().get();
        await(() -> all.binding.accountSecond.getRoot().getVisibility() == View.GONE);
        assertEquals("32600.00", all.binding.accountThird.titleText.getText().toString());
    }
}

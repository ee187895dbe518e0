package www.youcku.com.youcheku.activity.mine.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import java.net.URLDecoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * Withdrawing to a card from an account's balance, against the stand-in server: the
 * common card is preselected, the whole balance filled in and a part of it typed, the sign password
 * confirms, and the new withdrawal's detail opens with its amount; an amount of zero is refused.
 */
public class CashWithdrawalActivityTest extends StandInScreenTest {

    @Test
    public void theBalanceIsWithdrawnToTheCommonCard() throws Exception {
        MoneyScreensTest.openAccount("二手车账户 >");
        User.tap("提现");
        CashWithdrawalActivity withdrawal = User.open(CashWithdrawalActivity.class);
        User.waitFor("深圳福田支行(5678)");
        User.tap("全部提现");
        assertEquals("126000.00", withdrawal.binding.etInputAmount.getText().toString());
        User.type(R.id.et_input_amount, "1500.5");   // a part of it withdrawn
        User.type(R.id.et_input_agreement, "十二月提现");
        User.tap("下一步");
        assertFalse(User.find(R.id.dialog_sub_title).isEnabled());   // off until the code is typed
        MoneyScreensTest.typeCode(R.id.input_code_view, "135790");
        User.tap("确认提现");
        String sent = URLDecoder.decode(received("/Foreign1/PersonalAPI/account_drawing"), "UTF-8");
        assertTrue(sent, sent.contains("amount=1500.5") && sent.contains("organ_bank_id=3021") && sent.contains("十二月提现")
                && sent.contains("sign_password=") && !sent.contains("135790"));
        User.open(CashWithdrawalDetailActivity.class);
        User.waitFor("提交提现申请");
        User.find("1500.50");   // the new withdrawal's detail
        User.back();
        User.waitFor("124499.50");   // the account reloaded, the amount off its balance
    }

    @Test
    public void theCardListShowsEachCardsBank() throws Exception {
        MoneyScreensTest.openAccount("二手车账户 >");
        User.tap("提现");
        User.open(CashWithdrawalActivity.class);
        User.tap(User.waitFor("深圳福田支行(5678)"));
        User.find("深圳科技园支行");   // the second card's bank, beside its holder
    }

    @Test
    public void anAmountOfZeroIsRefused() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit()
                .putBoolean("isSetSignPsw", true).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashWithdrawalActivity.class)
                .putExtra("type", 1).putExtra("balance", "126000.00");
        CashWithdrawalActivity a = Robolectric.buildActivity(CashWithdrawalActivity.class, intent).setup().get();
        await(() -> a.selectedBankId != null);
        a.binding.etInputAmount.setText("0.00");
        a.binding.etInputAgreement.setText("提现");
        a.binding.tvNextStepTips.performClick();
        assertEquals("请输入提现金额，且金额须大于0", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}

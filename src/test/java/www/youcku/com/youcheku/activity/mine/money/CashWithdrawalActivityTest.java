package www.youcku.com.youcheku.activity.mine.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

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
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * Withdrawing to a card (3.11 #5) against the stand-in server: the common card is preselected,
 * the whole balance is filled in, the sign password confirms, and the new withdrawal's detail
 * opens; an amount of zero is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CashWithdrawalActivityTest {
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
        server.shutdown();
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    private CashWithdrawalActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashWithdrawalActivity.class)
                .putExtra("type", 1).putExtra("balance", "126000.00");
        CashWithdrawalActivity a = Robolectric.buildActivity(CashWithdrawalActivity.class, intent).setup().get();
        for (int i = 0; i < 2000 && a.selectedBankId == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    @Test
    public void withdrawsTheBalanceToTheCommonCard() throws Exception {
        CashWithdrawalActivity a = open();
        assertTrue(a.binding.tvShowCarMsg.getText().toString().endsWith("(5678)"));
        a.binding.tvShowTips.performClick();
        assertEquals("126000.00", a.binding.etInputAmount.getText().toString());
        a.binding.etInputAgreement.setText("12月提现");
        assertTrue(a.binding.tvNextStepTips.isEnabled());

        a.binding.tvNextStepTips.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((CodeInputView) popup.getContentView().findViewById(R.id.input_code_view)).inputEditText.setText("135790");
        popup.getContentView().findViewById(R.id.dialog_sub_title).performClick();
        String sent = received("/Foreign1/PersonalAPI/account_drawing").getBody().clone().readUtf8();
        assertTrue(sent, sent.contains("amount=126000.00") && sent.contains("uid=28615")
                && sent.contains("organ_bank_id=" + a.selectedBankId));
        assertTrue("the sign password goes encrypted", sent.contains("sign_password=") && !sent.contains("135790"));

        for (int i = 0; i < 2000 && !a.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CashWithdrawalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8810", detail.getStringExtra("detail_id"));
        assertEquals(119, shadowOf(a).getResultCode());
    }

    @Test
    public void anAmountOfZeroIsRefused() throws Exception {
        CashWithdrawalActivity a = open();
        a.binding.etInputAmount.setText("0.00");
        a.binding.etInputAgreement.setText("提现");
        a.binding.tvNextStepTips.performClick();
        assertEquals("请输入提现金额，且金额须大于0", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}

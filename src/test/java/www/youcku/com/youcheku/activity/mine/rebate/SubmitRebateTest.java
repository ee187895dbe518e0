package www.youcku.com.youcheku.activity.mine.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.RebateCarBean;

/**
 * Submitting a rebate (3.30 #4) for the cars chosen on the commission page: paid to the common
 * bank card without an invoice, or through the invoice information first.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitRebateTest {
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = StubServer.start(0);
        YouCheKuApplication.getInstance().setUid("28615");
        YouCheKuApplication.getInstance().setToken("tk28615");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request for " + path);
    }

    private SubmitRebateActivity open() throws Exception {
        HashMap<String, RebateCarBean.DataBean> chosen = new HashMap<>();
        for (String id : new String[]{"88101", "88102"}) {
            chosen.put(id, new Gson().fromJson("{\"id\":\"" + id + "\",\"rebate_amount\":\"1200.00\",\"car_type\":\"大众 朗逸\","
                    + "\"plate_number\":\"粤B·8K3**\",\"vin\":\"LSVNV2182K2******\",\"invoice_type\":\"1\"}", RebateCarBean.DataBean.class));
        }
        Intent intent = new Intent().putExtra("checkedArray", chosen).putExtra("isNewCar", false)
                .putExtra("fromPage", PromotionCommissionActivity.class);
        SubmitRebateActivity activity = Robolectric.buildActivity(SubmitRebateActivity.class, intent).create().start().get();
        TextView bank = activity.findViewById(R.id.bank_name_textview);
        await(() -> bank.getText().length() > 0);
        received("/Foreign1/PersonalAPI/organ_bank_list");
        return activity;
    }

    @Test
    public void withoutAnInvoiceTheRebateIsSubmittedToTheCommonCard() throws Exception {
        SubmitRebateActivity activity = open();
        activity.findViewById(R.id.no_invoice_radio).performClick();
        activity.findViewById(R.id.submit_button).performClick();
        String body = received("/Foreign1/PersonalAPI/commitOrganRebate").getBody().clone().readUtf8();
        assertTrue(body, body.contains("2400") && body.contains("88101") && body.contains("3021"));
        await(() -> ShadowToast.showedToast("提交成功"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RebateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAnInvoiceTheBankCardIsCheckedFirst() throws Exception {
        SubmitRebateActivity activity = open();
        activity.findViewById(R.id.make_invoice_radio).performClick();
        activity.findViewById(R.id.submit_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceInfoDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3021", next.getStringExtra("organ_bank_id"));
    }

    @Test
    public void theInvoiceNoticeOpensWithItsTextToTheStart() throws Exception {
        SubmitRebateActivity activity = open();
        activity.findViewById(R.id.notice_textview).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TextView message = notice.findViewById(R.id.tv_dialog_message);
        assertTrue(message.getText().toString().contains("2%"));
        assertEquals(Gravity.START, message.getGravity() & Gravity.START);
    }
}

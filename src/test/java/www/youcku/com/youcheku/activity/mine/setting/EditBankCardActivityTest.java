package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.money.ChoseSubbranchActivity;
import www.youcku.com.youcheku.bean.BankCardManageBean;

/**
 * Editing a card (3.12 #2) against the stand-in server: the editor loads the banks and provinces,
 * the bank and branch come back from their choosers, and saving posts them and closes the editor;
 * without a branch nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBankCardActivityTest {
    private static final String CARD = "{\"id\":\"3022\",\"bank_name\":\"招商银行\",\"bank_full_name\":\"深圳科技园支行\","
            + "\"bank_code\":\"\",\"bank_account\":\"6214830000098765\",\"bank_account_name\":\"张明\",\"is_set_common\":\"1\",\"isComplete\":0}";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private EditBankCardActivity openEditor() throws InterruptedException {
        Intent intent = new Intent().putExtra("bank_bean", new Gson().fromJson(CARD, BankCardManageBean.DataBean.class));
        EditBankCardActivity activity = Robolectric.buildActivity(EditBankCardActivity.class, intent).setup().get();
        for (int i = 0; i < 2000 && (activity.bankData == null || activity.cities == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private RecordedRequest received(String path) throws InterruptedException {
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        return null;
    }

    @Test
    public void choosesBankAndBranchAndSaves() throws Exception {
        EditBankCardActivity activity = openEditor();
        assertEquals(6, activity.bankData.getData().size());
        assertEquals("广东省", activity.cities.get(2));
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.bank_name_text).performClick();
        Intent bankChooser = shadow.getNextStartedActivity();
        assertEquals(ChoseBankDialogActivity.class.getName(), bankChooser.getComponent().getClassName());
        assertEquals(6, bankChooser.getParcelableArrayListExtra("mBank").size());
        shadow.receiveResult(bankChooser, Activity.RESULT_OK, new Intent().putExtra("BANK_NAME", "招商银行").putExtra("typeCode", "308"));

        // the province picker: the third province turned to and confirmed
        activity.findViewById(R.id.city_text).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, NumberPicker.class, null)).setValue(2);
        find(picker, TextView.class, "确定").performClick();
        assertEquals("广东省", ((TextView) activity.findViewById(R.id.city_text)).getText().toString());
        activity.findViewById(R.id.subbranch_text).performClick();
        Intent branchChooser = shadow.getNextStartedActivity();
        assertEquals(ChoseSubbranchActivity.class.getName(), branchChooser.getComponent().getClassName());
        assertEquals("308", branchChooser.getStringExtra("type_code"));
        assertEquals("广东省", branchChooser.getStringExtra("province_name"));
        shadow.receiveResult(branchChooser, 111, new Intent().putExtra("SUBBRANCH_NAME", "招商银行深圳科技园支行"));

        activity.findViewById(2131231968).performClick();
        String body = received("/Foreign1/PersonalAPI/updateOrganBankInfo").getBody().clone().readUtf8();
        assertTrue(body, body.contains("bankCode=308") && body.contains("id=3022") && body.contains("isCommon=0"));
        for (int i = 0; i < 2000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(100, shadow.getResultCode());
    }

    @Test
    public void withoutBranchNothingIsSent() throws Exception {
        EditBankCardActivity activity = openEditor();
        // no bank code yet: the branch chooser does not open
        activity.findViewById(R.id.subbranch_text).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.bankCode = "308";
        activity.findViewById(2131231968).performClick();
        assertNull(received("/Foreign1/PersonalAPI/updateOrganBankInfo"));
        assertFalse(activity.isFinishing());
    }

    /** The first view of the type (with the text, when given) in the tree. */
    static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Edits a bank card through `EditBankCardActivity` against the test server, both through the real
 * path from the card list and on an editor built directly around one incomplete card. `openEditor`
 * waits on the looper until the screen has loaded its bank and province data. `sentTo` then looks
 * for one request without failing when none arrives. The first test walks bank, province and
 * branch choice to a save and a reload. The second checks that save is held back while no branch
 * is chosen.
 */
package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.mine.money.ChoseSubbranchActivity;
import www.youcku.com.youcheku.bean.BankCardManageBean;

/**
 * Editing a card from the card list, against the stand-in server: an incomplete card
 * edited, its bank chosen from the banks, its province picked and its branch from that bank's
 * branches, saved, and the list reloaded; without a branch nothing is sent.
 */
public class EditBankCardActivityTest extends StandInScreenTest {
    /**
     * An empty bank_code and isComplete 0 make this an incomplete card, so the editor starts with
     * no bank or branch.
     */
    private static final String CARD = "{\"id\":\"3022\",\"bank_name\":\"招商银行\",\"bank_full_name\":\"深圳科技园支行\","
            + "\"bank_code\":\"\",\"bank_account\":\"6214830000098765\",\"bank_account_name\":\"张明\",\"is_set_common\":\"1\",\"isComplete\":0}";

    private EditBankCardActivity openEditor() throws InterruptedException {
        // Gson turns the JSON into the bean the editor reads from its "bank_bean" extra.
        Intent intent = new Intent().putExtra("bank_bean", new Gson().fromJson(CARD, BankCardManageBean.DataBean.class));
        EditBankCardActivity activity = Robolectric.buildActivity(EditBankCardActivity.class, intent).setup().get();
        // Up to 2000 rounds of 10 ms, about 20 s, idling the main looper each round so posted
        // callbacks run; it returns early once both loads are in, or returns the activity unloaded
        // on timeout.
        for (int i = 0; i < 2000 && (activity.bankData == null || activity.cities == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private RecordedRequest sentTo(String path) throws InterruptedException {
        // Each take waits at most a second; requests to other paths are consumed and skipped, and
        // null comes back once a second passes with nothing new.
        for (RecordedRequest request; (request = server.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        return null;
    }

    @Test
    public void anIncompleteCardGetsItsBankAndBranch() throws Exception {
        BankCardManageActivityTest.openCards();
        User.tap("编辑");
        EditBankCardActivity edit = User.open(EditBankCardActivity.class);
        // The bank and province pickers need this data, so tapping earlier would open them empty.
        User.waitFor(() -> edit.bankData != null && edit.cities != null);
        User.tap(R.id.bank_name_text);
        User.open(ChoseBankDialogActivity.class);
        User.tap(User.waitFor("中国农业银行"));
        User.tap(R.id.city_text);
        // Confirms the province picker at its default selection.
        User.tap(User.waitFor("确定"));
        User.tap(R.id.subbranch_text);
        User.open(ChoseSubbranchActivity.class);
        // The branch list is fetched for the chosen bank's code, 103, the same code later saved as
        // bankCode.
        assertTrue(received("/Foreign1/PersonalAPI/get_ful_bank_list").contains("type_code=103"));
        User.tap(User.waitFor("深圳南山支行"));
        User.waitFor("深圳南山支行");
        User.tap("保存");
        String sent = java.net.URLDecoder.decode(received("/Foreign1/PersonalAPI/updateOrganBankInfo"), "UTF-8");
        assertTrue(sent, sent.contains("id=3023") && sent.contains("bankCode=103") && sent.contains("bankFullName=深圳南山支行"));
        User.waitFor(() -> User.screen() instanceof BankCardManageActivity);
        received("/Foreign1/PersonalAPI/organ_bank_list");   // the list reloaded, the card complete with its bank and branch (named once)
        // The reloaded row joins bank name and branch name into one text.
        User.waitFor("中国农业银行深圳南山支行");
    }

    @Test
    public void withoutBranchNothingIsSent() throws Exception {
        EditBankCardActivity activity = openEditor();
        // no bank code yet: the branch chooser does not open
        activity.findViewById(R.id.subbranch_text).performClick();
        // With the card's bank code empty, tapping the branch field starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Setting the code directly leaves the branch as the only missing field when save is
        // tapped.
        activity.bankCode = "308";
        activity.findViewById(R.id.title_text_5).performClick();
        // Null here means a full second passed with no update request recorded.
        assertNull(sentTo("/Foreign1/PersonalAPI/updateOrganBankInfo"));
        assertFalse(activity.isFinishing());
    }
}

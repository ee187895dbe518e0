package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;

/**
 * Bank card management from the Mine tab's settings, against the stand-in server: the
 * user's cards listed, the common one labelled, another card set as common (its id posted, the list
 * reloaded) and a card's whole number shown; the empty view for no cards or a failed request.
 */
public class BankCardManageActivityTest extends StandInScreenTest {

    /** 我的 › 设置 › 银行卡, the cards listed. */
    static BankCardManageActivity openCards() {
        MineTabTest.openMine();
        User.tap("设置");
        User.open(KtSettingActivity.class);
        User.tap("银行卡");
        BankCardManageActivity cards = User.open(BankCardManageActivity.class);
        User.waitFor("招商银行深圳科技园支行");
        return cards;
    }

    /** The card row holding this text. */
    static View row(String text) {
        View view = User.find(text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void cardsAreListedAndAnotherSetAsCommon() throws Exception {
        openCards();
        User.find("常用");
        User.tap(User.find(row("招商银行深圳科技园支行"), "设为常用"));
        assertTrue(received("/Foreign1/PersonalAPI/set_common_organ_bank").contains("bank_id=3022"));
        received("/Foreign1/PersonalAPI/organ_bank_list");   // reloaded
        User.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        User.waitFor("招商银行深圳科技园支行");
        User.tap(User.find(row("招商银行深圳科技园支行"), "查看完整卡号"));
        User.waitFor("完整卡号");
        // the reloaded list: the card is the common one, first (the one the tip and 提现 take), its name indented beside 常用
        RecyclerView list = (RecyclerView) User.find(R.id.recyclerView_bankCard);
        User.waitFor(() -> findText(list.getChildAt(0), "          招商银行深圳科技园支行") != null);
    }

    @Test
    public void theLastCardDeletedLeavesTheEmptyView() throws Exception {
        BankCardManageActivity cards = openCards();
        User.tap("删除银行卡");
        DeleteBankCardActivity delete = User.open(DeleteBankCardActivity.class);
        RecyclerView list = delete.findViewById(R.id.subscribe_recycler);
        for (int left = 3; left > 0; left--) {
            int shown = left;
            User.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == shown && list.getChildCount() == shown);
            User.tap(list.getChildAt(0).findViewById(R.id.cbDeleteCard));
            User.tap("删除");
            User.tap(User.waitFor("确认"));
            received("/Foreign1/PersonalAPI/delete_organ_bank");
        }
        User.waitFor(() -> list.getAdapter().getItemCount() == 0);
        User.back();   // the list reloaded, with no card left
        User.waitFor(() -> cards.findViewById(R.id.tv_empty_tips) != null);
        RecyclerView shown = cards.findViewById(R.id.recyclerView_bankCard);
        User.waitFor(() -> findText(shown, "深圳科技园支行") == null);
    }

    private BankCardManageActivity openWithEmptyView() throws InterruptedException {
        BankCardManageActivity activity = Robolectric.buildActivity(BankCardManageActivity.class).setup().get();
        for (int i = 0; i < 2000 && activity.findViewById(R.id.tv_empty_tips) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void anotherStatusOrAFailedRequestShowsTheEmptyView() throws Exception {
        server.answer("/Foreign1/PersonalAPI/organ_bank_list", 125, "暂无银行卡", null);
        BankCardManageActivity activity = openWithEmptyView();
        assertNotNull(activity.findViewById(R.id.tv_empty_tips));
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView_bankCard)).getAdapter());

        server.fail("/Foreign1/PersonalAPI/organ_bank_list");
        activity = openWithEmptyView();
        assertNotNull(activity.findViewById(R.id.tv_empty_tips));
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView_bankCard)).getAdapter());
    }
}

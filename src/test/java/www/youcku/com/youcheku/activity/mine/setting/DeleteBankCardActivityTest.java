package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;



import org.junit.Test;

import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * Deleting cards from the card list's 删除银行卡, against the stand-in server: none ticked
 * is refused, the ticked card's id is posted once the user confirms, and the list reloads.
 */
public class DeleteBankCardActivityTest extends StandInScreenTest {

    @Test
    public void deletesTheTickedCardAfterConfirming() throws Exception {
        BankCardManageActivityTest.openCards();
        User.tap("删除银行卡");
        User.open(DeleteBankCardActivity.class);
        View card = User.waitFor("深圳科技园支行");
        User.tap("删除");
        assertEquals("请先选择要删除的银行卡", ShadowToast.getTextOfLatestToast());
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        User.tap(card.findViewById(R.id.cbDeleteCard));
        User.tap("删除");
        User.tap(User.waitFor("确认"));
        assertTrue(received("/Foreign1/PersonalAPI/delete_organ_bank").contains("bank_id=3022"));
        received("/Foreign1/PersonalAPI/organ_bank_list");   // reloaded, without the card
        View cards = (View) card.getParent();
        User.waitFor(() -> findText(cards, "深圳科技园支行") == null);
    }
}

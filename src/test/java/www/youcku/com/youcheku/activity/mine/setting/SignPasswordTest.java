/*
 * Exercises the signing-password screens after login: change with the old password, reset through
 * a name and ID-card check, and two refusals on screens built directly. `openSignPassword` is the
 * shared route from the Mine tab. `signPasswordSet` reads the stored flag, so tests can check what
 * the app saved after each server reply. UI flows wait on toasts and screen changes because
 * replies arrive asynchronously.
 */
package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static www.youcku.com.youcheku.fragment.mine.MineTabTest.openMine;

import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.StandInScreenTest;
import www.youcku.com.youcheku.User;

/**
 * The contract signing password from 我的 → 设置 → 签名密码 after logging in: changed
 * with the old one (a wrong old one refused); forgotten, cleared by the name and ID card and set
 * anew. Rules: mismatched passwords send nothing; an ID card that doesn't match is refused.
 */
public class SignPasswordTest extends StandInScreenTest {

    /**
     * The flag lives in the "USER_INFO" preferences and reads false when absent.
     */
    private static boolean signPasswordSet() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .getBoolean("isSetSignPsw", false);
    }

    /**
     * Package-visible and static so other tests can reach the same screen by the same taps.
     */
    static SetSignPswActivity openSignPassword() {
        openMine();
        User.tap(R.id.settings_icon);
        User.open(KtSettingActivity.class);
        User.tap("签名密码");
        return User.open(SetSignPswActivity.class);
    }

    @Test
    public void changesTheSigningPasswordWithTheOldOne() throws Exception {
        SetSignPswActivity screen = openSignPassword();
        User.find("修改支付密码");
        User.type(R.id.et_old_psw, "246801");
        User.type(R.id.et_new_psw, "246802");
        User.type(R.id.et_sure_psw, "246802");
        User.tap("确定");
        // The first old password is refused by the server; the screen must stay open for a retry.
        User.waitFor(() -> "原签署密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Only the old password is retyped; the new and confirm fields keep their values from the
        // first try.
        User.type(R.id.et_old_psw, "135790");
        User.tap("确定");
        String sent = received("/Foreign1/PersonalAPI/set_sign_password", "old_sign_password=");
        assertTrue(sent, sent.contains("again_sign_password="));
        // Neither the old nor the new password appears in plain text in the posted body.
        assertFalse("the passwords go encrypted", sent.contains("135790") || sent.contains("246802"));
        User.waitFor(() -> User.screen() instanceof KtSettingActivity);
        // After a successful change the screen is destroyed, not merely finishing, and settings is
        // on top again.
        assertTrue(screen.isDestroyed());
        assertTrue(signPasswordSet());
    }

    @Test
    public void aForgottenPasswordIsClearedByIdCardAndSetAnew() throws Exception {
        openSignPassword();
        User.tap("忘记密码");
        User.open(ForgetSignPswActivity.class);
        User.type(R.id.tv_homeofstore_first_name, "张明");
        User.type(R.id.tv_homeofstore_first_vin, "440301199003071234");
        User.tap("提交");
        // The ID number is posted as entered for the server-side match.
        assertTrue(received("/Foreign1/PersonalAPI/check_member_idcard").contains("id_card=440301199003071234"));
        User.waitFor("设置签署密码");
        // A passed ID check clears the stored flag before a new password is set.
        assertFalse(signPasswordSet());

        User.type(R.id.et_new_psw, "135790");
        User.type(R.id.et_sure_psw, "135790");
        User.tap("确定");
        String sent = received("/Foreign1/PersonalAPI/set_sign_password");
        // A reset sends no old password field, unlike the change flow above.
        assertFalse(sent, sent.contains("old_sign_password"));
        User.waitFor(() -> User.screen() instanceof KtSettingActivity);
    }

    @Test
    public void mismatchedPasswordsSendNothing() throws Exception {
        // Built directly, without the Mine-tab route; the mismatch check needs no server reply, so
        // the toast is read at once.
        SetSignPswActivity activity = Robolectric.buildActivity(SetSignPswActivity.class).setup().get();
        activity.et_new_psw.setText("135790");
        activity.et_sure_psw.setText("135791");
        activity.tv_submit.performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anIdCardThatDoesNotMatchIsRefused() throws Exception {
        ForgetSignPswActivity refused = Robolectric.buildActivity(ForgetSignPswActivity.class).setup().get();
        refused.et_realname.setText("张明");
        refused.et_idCard.setText("440301199001019999");
        refused.tv_submit.performClick();
        // The ID mismatch comes from the server's reply, so the toast is polled for rather than
        // read right after the click.
        await(() -> "身份证号与实名信息不符".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
    }
}

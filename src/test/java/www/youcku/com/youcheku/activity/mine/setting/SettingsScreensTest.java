package www.youcku.com.youcheku.activity.mine.setting;

import static www.youcku.com.youcheku.StandInScreenTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DialogUtils;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.login.SetPasswordActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.UserData;

/**
 * Settings (3.24 #3): a member without a login password sets one from the settings, which then
 * show it as set and tell the mine page; the cache is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void signIn() {
        YouCheKuApplication app = YouCheKuApplication.getInstance();
        app.setUid("28615");
        app.setUserInfo(new Gson().fromJson("{\"uid\":\"28615\",\"realname\":\"张明\",\"mobile\":\"13800138000\","
                + "\"is_password\":0,\"is_contract_sign_password\":1}", UserData.UserInfoBean.class));
    }

    @After
    public void signOut() {
        YouCheKuApplication.getInstance().setUid(null);
        DialogUtils.loadingDialog = null;
    }

    @Test
    public void aLoginPasswordIsSetFromTheSettingsAndTheCacheCleared() {
        KtSettingActivity a = Robolectric.buildActivity(KtSettingActivity.class).setup().get();
        TextView password = a.findViewById(R.id.tv_is_password);
        assertEquals("已设置", ((TextView) a.findViewById(R.id.tv_is_sign_password)).getText().toString());
        a.findViewById(R.id.layout_n5).performClick();
        ShadowActivity.IntentForResult set = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), set.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(set.intent, Activity.RESULT_OK, new Intent());
        assertEquals("已设置", password.getText().toString());
        assertEquals(1, YouCheKuApplication.getInstance().getUserInfo().getIs_password());
        assertEquals(109, shadowOf(a).getResultCode());

        a.findViewById(R.id.layout_n3_2).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        findText(ask.getWindow().getDecorView(), "是").performClick();
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) a.findViewById(R.id.tv_clear_cache_size)).getText().toString());
    }
}

package www.youcku.com.youcheku.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.PreferenceUtil;
import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.User;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.login.SetPasswordActivity;
import www.youcku.com.youcheku.fragment.mine.MineTabTest;

/**
 * Settings from the Mine tab: a privacy list read, the login password's screen opened, the
 * cache cleared, and logging out, which tells the server and leaves the login screen; the next
 * member to log in keeps a cart count of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() throws Exception {
        User.closeAll();
        server.shutdown();
    }

    @Test
    public void listsPasswordCacheAndLogOut() throws Exception {
        MineTabTest.openMine();
        User.tap("设置");
        User.open(KtSettingActivity.class);
        User.find("已设置");
        User.tap("个人信息收集清单");
        assertEquals("个人信息收集清单", User.open(WebViewActivity.class).getIntent().getStringExtra("title"));
        User.back();
        User.tap("登录密码");
        User.open(SetPasswordActivity.class);
        User.back();

        User.tap("清除缓存");
        User.tap("是");
        assertEquals("清除完毕", ShadowToast.getTextOfLatestToast());

        User.tap("退出登录");
        User.tap(User.waitFor("退出登录"));
        User.open(LoginActivity.class);
        assertEquals("28615", MineTabTest.received(server, "/Foreign1/MemberAPI/user_logout").getRequestUrl().queryParameter("uid"));
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("token", null));

        // another member registers and logs in next: the cart count is kept under each account's own key
        User.register("13900139000", "135790");
        User.tap(R.id.cb_login_check);
        User.tap("登录");
        User.open(MainActivity.class);
        User.waitForReplies();
        assertEquals(0, PreferenceUtil.getInt(RuntimeEnvironment.getApplication(), "SHOPPING_NUM29031", -1));
        assertEquals(5, PreferenceUtil.getInt(RuntimeEnvironment.getApplication(), "SHOPPING_NUM28615", -1));
    }
}

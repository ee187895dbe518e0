package www.youcku.com.youcheku.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import okhttp3.WebSocket;

import www.youcku.com.youcheku.bean.UserData;

/**
 * The app: holds the logged-in user (uid, token, member info) and the region the user picked, for
 * every screen. The login state lives in the "USER_INFO" preferences (LoginActivity writes uid and
 * token there), and is read back when the app starts.
 */
public class YouCheKuApplication extends Application {
    private static final String PREF_FILE_NAME = "USER_INFO";

    private static YouCheKuApplication instance;
    private static Context appContext;

    private String uid;
    private String token;
    private UserData.UserInfoBean userInfo;
    /** the region picked on the home page or a car list: "all", a province id or a city id */
    private String selectedAreaId;
    /** the bidding socket while it is open (SocketService posts it when it connects) */
    private WebSocket socketConnectEvent;

    public static YouCheKuApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        LitePal.initialize(this);
        SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        token = preferences.getString("token", "");
        // The analytics SDK starts only once the user has agreed to the privacy terms
        // (WelcomeActivity calls initUmeng on the first agreement).
        if (!preferences.getBoolean("isChangePrivate3", true)) {
            initUmeng();
        }
    }

    public void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isLogin() {
        return token != null && !token.isEmpty();
    }

    public UserData.UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserData.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /** MainActivity stores whether the signing password is set with the member info. */
    public boolean isSignPswSet() {
        return getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE).getBoolean("isSetSignPsw", false);
    }

    /** The member is certified unless the member info says "未认证" (stored by MainActivity). */
    public boolean isCertified() {
        return getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE).getBoolean("IS_AUDIT_DESC", false);
    }

    /** The device id that LoginActivity keeps under "uuid" and sends as device_token. */
    public String getDeviceToken() {
        return getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE).getString("uuid", "");
    }

    /** The name of the city the home page located (IndexFragment stores it under "city"). */
    public String getCity() {
        return getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE).getString("city", "");
    }

    public String getSelectedAreaId() {
        return selectedAreaId;
    }

    public void setSelectedAreaId(String selectedAreaId) {
        this.selectedAreaId = selectedAreaId;
    }

    public WebSocket getSocketConnectEvent() {
        return socketConnectEvent;
    }

    public void setSocketConnectEvent(WebSocket socketConnectEvent) {
        this.socketConnectEvent = socketConnectEvent;
    }
}

/*
 * Hosts the four bottom tabs of the main screen and routes launch intents, push taps, socket
 * events and bus events to detail screens or to fragment refreshes. onCreate restores or creates
 * the four fragments and hands them to the tab bar, then starts the config, cart and member
 * requests and binds the socket service. Replies come back through the MainView callbacks; the
 * config reply drives cache clearing, the version prompt and the announcement request. The
 * fragment fields, cartCount, currentTab and downloadUrl are shared by those callbacks, and the
 * fragment list must be filled before initTabs runs. Registering with EventBus in onCreate is
 * paired with unregistering in onDestroy.
 */
package www.youcku.com.youcheku.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.mitatix.yckanalysis_library.bean.BaseJsonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import okhttp3.WebSocket;

import unnamed.Analytics;
import unnamed.TabItem;
import unnamed.CacheUtil;
import unnamed.ActivityUtil;
import unnamed.TipDialog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PreferenceUtil;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.PriceFormatUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoUtil;
import unnamed.MainPresenter;
import unnamed.AnalyticsLogger;
import unnamed.OptionLabels;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.CartChangeEvent;
import unnamed.MainView;

import www.youcku.com.youcheku.activity.activity.logistics.InquireLogisticsRecordActivity;
import www.youcku.com.youcheku.activity.activity.store.NewBusinessActivity;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.PackingBiddingDetailActivity;
import www.youcku.com.youcheku.activity.carsource.PreSaleCarTypeDetailActivity;
import www.youcku.com.youcheku.activity.carsource.RecommendActivity;
import www.youcku.com.youcheku.activity.carsource.SpecialBiddingActivity;
import www.youcku.com.youcheku.activity.index.finance.StagingDetailActivity;
import www.youcku.com.youcheku.activity.index.sasa.ColleaguesOrderDetailActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.mine.ComplainProgressActivity;
import www.youcku.com.youcheku.activity.mine.MsgActivity;
import www.youcku.com.youcheku.activity.mine.YCKStudyActivity;
import www.youcku.com.youcheku.activity.mine.contract.SalesStatementActivity;
import www.youcku.com.youcheku.activity.mine.money.BillingStatementDetailActivity;
import www.youcku.com.youcheku.activity.mine.money.PaymentVoucherDetailActivity;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarDetailActivity;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationActivity;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.OrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.PreSaleOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.RefundDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.BidOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.verify.ArtificialAuditCompanyResultActivity;
import www.youcku.com.youcheku.activity.mine.verify.ArtificialAuditPersonResultActivity;
import www.youcku.com.youcheku.bean.AnnounceBean;
import www.youcku.com.youcheku.bean.AppConfigBean;
import www.youcku.com.youcheku.bean.ConfigBean;
import www.youcku.com.youcheku.bean.ErrorBean;
import www.youcku.com.youcheku.bean.LogoutBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.databinding.ActivityMainBinding;
import www.youcku.com.youcheku.fragment.carsource.CarSourceFragment;
import www.youcku.com.youcheku.fragment.index.IndexFragment;
import www.youcku.com.youcheku.fragment.mine.MineFragment;
import www.youcku.com.youcheku.fragment.shoppingcar.ShoppingCarFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.service.SocketService;

/**
 * 主页面：包含不同 Tab（首页、车源、购物车、我的）容器，负责：
 * - 主题设置（状态栏）
 * - 底部 Tab 切换
 * - 接收通知栏/事件总线数据并刷新 UI
 * - App 配置获取与版本更新提示
 * - Socket/推送消息处理
 */
public class MainActivity extends MVPBaseActivity<MainView, MainPresenter>
        implements MainView {

    // SharedPreferences key 常量
    private static final String PREF_FILE_NAME = "USER_INFO";
    /**
     * Holds the last server cache-clear stamp that caused a cache wipe; showPageResult compares
     * each new stamp with it so the same stamp never wipes twice.
     */
    private static final String KEY_CLEAR_TIME = "clear_time";
    /**
     * Stored true only when member info reports the sign-password flag as exactly 1; any other
     * value stores false.
     */
    private static final String KEY_PREF_IS_SET_SIGN_PSW = "isSetSignPsw";


    /**
     * 返回键双击退出提示间隔（ms）
     */
    private static final int BACK_PRESS_INTERVAL = 2000;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press is
     * always far outside the interval and only shows the hint.
     */
    public long lastBackPressTime = 0;
    /**
     * Data from the latest successful config reply; it stays null until one arrives, so
     * getConfigData can return null early in the activity's life.
     */
    public ConfigBean.DataBean configData;
    /**
     * Set from the address picker result (result code 100) or through setCarAddress, and read back
     * through getCarAddress.
     */
    public String carAddress;
    /**
     * Saved under "index" in onSaveInstanceState and restored in onCreate. onTabSelected leaves it
     * unchanged when a logged-out user is sent to the login screen instead.
     */
    public int currentTab; // 当前选中的 Tab
    /**
     * Assigned only once the service connects, so it can still be null in onDestroy, which checks
     * before stopping it.
     */
    public SocketService.SocketBinder socketBinder;
    /**
     * Kept so that onDestroy can unbind with the same connection object that was passed to
     * bindService.
     */
    public ServiceConnection serviceConnection;
    /**
     * Set from the config reply just before the update dialog shows; openDownloadUrl and both
     * market fallbacks open whatever value it holds at that moment.
     */
    public String downloadUrl = "";
    public ActivityMainBinding binding;
    public IndexFragment indexFragment;
    public CarSourceFragment carSourceFragment;
    public ShoppingCarFragment shoppingCarFragment;
    public MineFragment mineFragment;
    /**
     * Running cart total. addCartCount, showCartTotal and refreshShoppingCarNumber all add to it
     * rather than assign it, and the badge text is built from it.
     */
    public int cartCount;

    /**
     * tabItems and fragments are parallel lists: entry i of each belongs to tab i, with 0 index, 1
     * car source, 2 cart and 3 mine. selectTab uses the size of tabItems as its bound.
     */
    public final List<TabItem> tabItems = new ArrayList<>();
    public final List<Fragment> fragments = new ArrayList<>();


    /**
     * 打开应用市场；无法获取到第三方市场时，回退到下载链接。
     */
    private void openAppMarket() {
        // findAppMarketPackage returns "" rather than null when none of its known markets is
        // installed, so on such devices the empty test is the branch taken.
        String marketPkg = findAppMarketPackage();
        if (marketPkg == null || "".equals(marketPkg)) {
            openDownloadUrl();
        } else {
            // Any failure inside openMarketDetail also ends in openDownloadUrl, so both branches
            // can end at the download link.
            openMarketDetail(marketPkg);
        }
    }

    /**
     * 处理底部 Tab 点击：
     * 1. 未登录时点击购物车/我的 => 拦截到登录页
     * 2. 已登录 => 切换并上报埋点事件
     */
    private void onTabSelected(View v, int index) {
        // Tabs 2 and 3 are cart and mine. Reselecting currentTab puts the bar back on the previous
        // tab, and the early return keeps currentTab unchanged and logs no analytics event.
        if (TextUtils.isEmpty(userId) && (index == 2 || index == 3)) {
            selectTab(currentTab);
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String[] tabs = OptionLabels.mainTabs;
        // Guards the label lookup: an index beyond the label array still becomes currentTab but
        // logs no event.
        if (tabs.length > index && index >= 0) {
            Analytics.logEvent("tab-" + tabs[index]);
        }
        currentTab = index;
    }

    /**
     * 根据传入的类型切换购物车模式，非数字时切换到 0
     */
    private void selectShoppingCarItem(String number) {
        // Example: "2" switches the cart to mode 2, while "abc" fails the numeric test and falls
        // to mode 0.
        if (PriceFormatUtils.isNumeric(number)) {
            shoppingCarFragment.switchMode(Integer.parseInt(number));
        } else {
            shoppingCarFragment.switchMode(0);
        }
    }

    /**
     * 公告弹窗：查看详情
     */
    private void onAnnounceDetailClick(TipDialog dialog, AnnounceBean bean, View v) {
        // Both announcement actions refresh the index fragment, dismiss the dialog and report the
        // message as read; this one also opens the message page.
        if (indexFragment != null) {
            indexFragment.refreshData();
        }
        dialog.dismiss();
        // The detail page receives the announcement URL, a fixed title and a true flag under the
        // extra name as spelled here, which the target screen must read with the same spelling.
        Intent intent = new Intent(this, MoveBAckActivity.class);
        intent.putExtra("url", bean.getData().getUrl());
        intent.putExtra("title", "消息详情");
        intent.putExtra("refrenshMineFrammentData", true);
        startActivity(intent);
        // The read report sends accessToken as the uid query value and the id from the same bean
        // that filled the dialog.
        String url = "https://app-api.example/Foreign1/MemberAPI/message_read?uid=" + accessToken + "&message_id=" + bean.getData().getId();
        presenter.loadPageData(url);
    }

    /**
     * 公告弹窗：关闭（图标）
     */
    private void onAnnounceCloseClick(TipDialog dialog, AnnounceBean bean, View v) {
        if (indexFragment != null) {
            indexFragment.refreshData();
        }
        dialog.dismiss();
        // Same read report as the detail action, without opening any page.
        String url = "https://app-api.example/Foreign1/MemberAPI/message_read?uid=" + accessToken + "&message_id=" + bean.getData().getId();
        presenter.loadPageData(url);
    }

    /**
     * 绑定 SocketService：
     * - 连接成功后启动 Socket
     */
    public final void bindSocketService() {
        // BIND_AUTO_CREATE in the bindService call creates the service if it is not already
        // running.
        Intent intent = new Intent(this, SocketService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AnalyticsLogger.logScreenWithParam("MainActivity", "服务与活动成功绑定");
                // The cast relies on SocketService returning a SocketBinder from its binding.
                // start runs on every connection callback, including one after the service was
                // recreated.
                socketBinder = (SocketService.SocketBinder)service;
                socketBinder.start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only logs; socketBinder keeps its old reference after a disconnect, and
                // onDestroy still calls stop on it.
                AnalyticsLogger.logScreenWithParam("MainActivity", "服务与活动成功断开");
            }
        };
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 广告入口的跳转分发：
     * @param isRefresh true：Socket 建立后调用，处理竞价类跳转；false：onCreate 中调用，处理网页/学习/新车跳转
     */
    public final void handleAdvertiseIntent(boolean isRefresh) {
        // action is read from the shared USER_INFO preferences while the ids come from this
        // intent's extras, so whoever launches with isAdvertise true must set both.
        SharedPreferences preference = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        if (getIntent().getBooleanExtra("isAdvertise", false)) {
            String action = preference.getString("action", "");
            // The true branch runs from initSocketEventBus after the socket is up, the false
            // branch from onCreate. An action listed under one branch does nothing in the other
            // call, and unknown actions do nothing in either.
            if (isRefresh) {
                switch (action) {
                    case "auction_detail":
                        Intent intent = new Intent(this, BiddingCarDetailActivity.class);
                        intent.putExtra("auction_id", getIntent().getStringExtra("auction_id"));
                        startActivity(intent);
                        break;
                    case "auction_special":
                        Intent specialIntent = new Intent(this, SpecialBiddingActivity.class);
                        String special_id = getIntent().getStringExtra("special_id");
                        // Long.parseLong throws NumberFormatException for a null extra as well as
                        // for non-numeric text.
                        long rB_special_id = 0;
                        try {
                            rB_special_id = Long.parseLong(special_id);
                        } catch (Exception e) {
                            // 解析失败时使用 0
                        }
                        specialIntent.putExtra("special_id", rB_special_id);
                        startActivity(specialIntent);
                        break;
                    case "auction_baling":
                        Intent balingIntent = new Intent(this, PackingBiddingDetailActivity.class);
                        balingIntent.putExtra("baling_id", getIntent().getStringExtra("baling_id"));
                        startActivity(balingIntent);
                        break;
                    case "jp_list":
                        // Same target as the "ycjp" deep link: car source tab, sub tab 2, item 0.
                        showCarSourceTab(2, 0);
                        break;
                }
            } else {
                switch (action) {
                    case "web":
                        Intent webIntent = new Intent(this, WebViewActivity.class);
                        webIntent.putExtra("url", getIntent().getStringExtra("web_url"));
                        startActivity(webIntent);
                        break;
                    case "elp_login": // 学习中心跳转
                        startActivity(new Intent(this, YCKStudyActivity.class));
                        break;
                    case "new_car_detail":
                        // 新车详情跳转
                        Intent newCarIntent = new Intent(this, NewCarDetailActivity.class);
                        newCarIntent.putExtra("n_c_id", getIntent().getStringExtra("n_c_id"));
                        startActivity(newCarIntent);
                        break;
                }
            }
        }
    }

    /**
     * 检查新版本并提示更新，随后在登录状态下请求公告消息。
     */
    public final void checkVersionUpdate(String forceUpdateFlag,
                                    String updateNote,
                                    String downloadUrl,
                                    String androidVersion) {
        try {
            String currentVersionName = DateUtil.getVersionName(this);
            // Release notes are semicolon-separated: "a;b" becomes "a\nb\n". split never returns
            // an empty array for a non-null string, so the length check always passes.
            String[] updateLines = updateNote.split(";");
            StringBuilder sb = new StringBuilder();
            if (updateLines.length > 0) {
                for (String line : updateLines) {
                    sb.append(line).append("\n");
                }
            }
            // Plain string inequality, used only when either version string has fewer than three
            // dot-separated parts.
            boolean inequalityResult = !androidVersion.equals(currentVersionName);
            // 比较版本号 => 精确到“major.minor.patch”
            String[] serverParts = androidVersion.split("\\.");
            String[] currentParts = currentVersionName.split("\\.");
            int serverCode = 0;
            int currentCode = 0;
            boolean versionGrade = false; // true: 有新版本
            if (serverParts.length > 2 && currentParts.length > 2) {
                // Packs major, minor and patch into one number: "2.3.10" gives 20310 and "2.3.9"
                // gives 20309, so the server version counts as newer. A non-numeric part throws
                // here and ends in the catch toast, skipping the announcement request.
                serverCode = Integer.parseInt(serverParts[0]) * 10000 + Integer.parseInt(serverParts[1]) * 100 + Integer.parseInt(serverParts[2]);
                currentCode = Integer.parseInt(currentParts[0]) * 10000 + Integer.parseInt(currentParts[1]) * 100 + Integer.parseInt(currentParts[2]);
                if (serverCode > currentCode) {
                    versionGrade = true;
                }
            } else {
                // Example: "2.3" against "2.3.0" has only two server parts, so this differing text
                // counts as a new version.
                if (inequalityResult) {
                    versionGrade = true;
                }
            }
            if (versionGrade) {
                // Stored before the dialog so that openDownloadUrl, reached through openAppMarket,
                // opens this URL.
                this.downloadUrl = downloadUrl;
                DialogUtils.ActionListener actionListener = this::openAppMarket;
                // A "null" or empty version string still sets downloadUrl but shows no dialog.
                if (!"null".equals(androidVersion) && !"".equals(androidVersion)) {
                    // The flag is passed negated: "1" makes this argument false and any other
                    // value makes it true. The listener runs openAppMarket.
                    DialogUtils.showActionDialog(MainActivity.this, "发现新版本，v" + androidVersion + "来啦！", sb.toString(),
                            !"1".equals(forceUpdateFlag), actionListener);
                }
            }
            // 登录状态下请求公告消息
            if (DateUtil.isNotEmpty(accessToken)) {
                // Runs whether or not an update was found, as long as a token is present.
                String url = "https://app-api.example/Foreign1/MemberAPI/get_announce_message?uid=" + accessToken;
                presenter.loadHomeData(url);
            }
        } catch (Exception e) {
            // Also catches a NullPointerException from any null argument, which likewise skips the
            // announcement request.
            ToastUtil.show(MainActivity.this, "数据解析错误");
            e.printStackTrace();
        }
    }

    /**
     * 通过 ACTION_VIEW Intent 打开下载链接
     */
    public final void openDownloadUrl() {
        // Opens whatever downloadUrl holds; before a config reply sets it, that value is "".
        Intent intent = new Intent();
        intent.setData(Uri.parse(downloadUrl));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    /**
     * 处理返回键双击退出逻辑。
     */
    public final void handleBackPress() {
        // Example: hint shown at t=10000 ms; a press at 11500 is 1500 ms later, not above 2000, so
        // the app exits; a press at 12500 instead shows the hint again and resets the time.
        long curTime = System.currentTimeMillis();
        if (curTime - lastBackPressTime > BACK_PRESS_INTERVAL) {
            ToastUtil.showShort(this, "再按一次退出样例商城");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityUtil.exitApp();
            // After ActivityUtil.exitApp, System.exit(0) ends the process itself.
            System.exit(0);
        }
    }

    /**
     * 请求 App 全局配置（版本、清理策略等）。
     */
    public final void requestAppConfig() {
        // Sends the token as the uid query value. It is called at startup, from refreshEventBus
        // and from appConfigEventBus.
        String url = "https://app-api.example/Foreign1/MemberAPI/get_app_config?uid=" + accessToken;
        presenter.loadHomeStatus(url);
    }

    /**
     * 购物车数量变化回调
     */
    @Override
    public void showCartCount(int count) {
        // Adds to the running total and redraws the badge without reloading the cart fragment.
        addCartCount(count);
    }

    public String getCarAddress() {
        return carAddress;
    }

    /**
     * 获取首页第一级筛选条件，首页未创建时返回 "all"。
     */
    public String getIndexFilterFirst() {
        // Before indexFragment exists, each of these filter getters returns the literal "all"
        // instead of asking the fragment.
        if (indexFragment != null) {
            return indexFragment.getCityId();
        } else return "all";
    }

    /**
     * 获取已经缓存的 App 配置数据。
     */
    public ConfigBean.DataBean getConfigData() {
        return configData;
    }

    /**
     * 获取首页第二级筛选条件，首页未创建时返回 "all"。
     */
    public String getIndexFilterSecond() {
        if (indexFragment != null) {
            return indexFragment.getLinkageId();
        } else return "all";
    }

    /**
     * 加入购物车后累加数量，并请求购物车列表。
     */
    @Override
    public void showCartTotal(int count) {
        // The badge is not redrawn here; only the total grows, and the first page of the cart list
        // is requested.
        cartCount += count;
        String url = "https://app-api.example/Foreign1/NewCarAPI/shopping_cart_list?uid=" + accessToken + "&page=1";
        presenter.loadCartCount(url);
    }

    /**
     * 查找已安装的应用市场包名，未找到时返回空串。
     */
    public final String findAppMarketPackage() {
        // getInstalledPackages(0) asks for package info with no extra flags; only packageName is
        // used.
        PackageManager pManager = getPackageManager();
        List<PackageInfo> installedPackages = pManager.getInstalledPackages(0);
        // Returns the first installed package matching one of the four names, in the order the
        // package manager lists them rather than in case order.
        for (PackageInfo packageInfo : installedPackages) {
            switch (packageInfo.packageName) {
                case "com.huawei.appmarket":
                case "com.xiaomi.market":
                case "com.oppo.market":
                case "com.bbk.appstore":
                    return packageInfo.packageName;
            }
        }
        // Returns "" rather than null; openAppMarket treats both as meaning no market was found.
        return "";
    }

    /**
     * 获取首页第三级筛选条件，首页未创建时返回 "all"。
     */
    public String getIndexFilterThird() {
        if (indexFragment != null) {
            return indexFragment.getProvinceId();
        } else return "all";
    }

    /**
     * 接收 EventBus：App 配置更新。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appConfigEventBus(AppConfigBean appConfig) {
        // needReFresh 不为 200 时重新请求配置
        boolean needReFresh = appConfig.getNeedReFresh() == 200;
        if (!needReFresh) {
            requestAppConfig();
        }
    }

    /**
     * 获取首页列数，首页未创建时返回 3。
     */
    public int getIndexColumnCount() {
        // Delegates to getSelectType on the fragment and uses 3 when the fragment does not exist
        // yet.
        if (indexFragment != null) {
            return indexFragment.getSelectType();
        } else return 3;
    }

    /**
     * 请求购物车首页数据。
     */
    public void requestShoppingCartIndex() {
        // 未登录时不请求
        if (!DateUtil.isNotEmpty(accessToken)) return;
        // Unlike the other requests, the token is passed as a separate argument instead of inside
        // the URL.
        presenter.loadCartTotal("https://app-api.example/Foreign1/ActivityControlAPI/shopping_cart_index", accessToken);
    }

    /**
     * 用户信息回调：
     * - 缓存 UID/组织等基础信息
     * - ycx 地址等特殊字段
     */
    @Override
    public void showPageStatus(int code, Object info) {
        // Non-200 codes are dropped without any message.
        if (code == 200) {
            try {
                Gson gson = new Gson();
                // info is turned into text with String.valueOf before Gson parses it; a null info
                // becomes "null", which Gson maps to null, and the following check skips it.
                UserData userData = gson.fromJson(String.valueOf(info), UserData.class);
                if (userData != null) {
                    UserData.UserInfoBean user_info = userData.getUser_info();
                    if (user_info != null) {
                        BaseJsonData jsonData = new BaseJsonData();
                        jsonData.setUid(accessToken);
                        // only_id and organ_id both receive the organisation id.
                        jsonData.setOnly_id(user_info.getOrgan_id());
                        jsonData.setOrgan_id(user_info.getOrgan_id());
                        jsonData.setTel(user_info.getMobile());
                        jsonData.setDevicej("android");
                        UserInfoUtil.saveBaseData(jsonData);

                        // 处理电子签约密码设置状态
                        int isSetPsw = user_info.getIs_contract_sign_password();
                        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // True for any audit description except the exact unverified label,
                        // including a null description.
                        boolean isAuthentication = !"未认证".equals(user_info.getIs_audit_desc());
                        // The sign flag goes to USER_INFO through the editor, while the audit flag
                        // goes through PreferenceUtil. The editor's change is written only at
                        // apply().
                        editor.putBoolean(KEY_PREF_IS_SET_SIGN_PSW, isSetPsw == 1);
                        PreferenceUtil.putBoolean(this, "IS_AUDIT_DESC", isAuthentication);
                        editor.apply();

                        // 处理 ycx 信息
                        UserData.YcxBean ycx = userData.getYcx();
                        // Each optional section is copied onto user_info only when present;
                        // otherwise those fields keep whatever Gson parsed. All copying finishes
                        // before setUserInfo hands the object to the application.
                        if (ycx != null) {
                            user_info.setYcxUrl(ycx.getYcx_login_url());
                            user_info.setYcxUrlStatus(ycx.getYcx_login_url_show());
                        }
                        UserData.RegisterBean register = userData.getRegister();
                        // 处理注册入口显示
                        if (register != null) {
                            user_info.setXmRegisterShow(register.getXm_register_show());
                        }
                        // 处理未读消息数
                        UserData.AdditionalBean additional = userData.getAdditional();
                        if (additional != null) {
                            user_info.setUnReadMsg(additional.getMsg_count());
                        }
                        // 处理车商贷入口显示
                        UserData.CarBusinessLoanDTO carBusinessLoan = userData.getCarBusinessLoan();
                        if (carBusinessLoan != null) {
                            user_info.setCar_business_show(carBusinessLoan.getCar_business_show());
                        }
                        application.setUserInfo(user_info);
                    }
                }
            } catch (Exception e) {
                // Any parse or cast failure ends here with an error toast, and no user info is
                // handed to the application.
                ToastUtil.showError(MainActivity.this, "数据解析错误");
            }
        }
    }

    /**
     * 加载会员详情信息。
     */
    public void requestMemberInfo() {
        // 未登录时不请求
        if (!DateUtil.isNotEmpty(accessToken)) return;
        // Sends the token as the uid query value; logged-out sessions return above without a
        // request.
        String url = "https://app-api.example/Foreign1/PersonalAPI/get_member_info?uid=" + accessToken;
        presenter.loadPageStatus(url);
    }

    /**
     * Push 指定推荐车型详情。
     */
    public final void openRecommendActivity(String config_id, String msg_id) {
        // Passes both ids and fromPage "FROM_PAGE_UMENG" to the recommendation screen.
        Intent intent = new Intent(MainActivity.this, RecommendActivity.class);
        intent.putExtra("config_id", config_id);
        intent.putExtra("msg_id", msg_id);
        intent.putExtra("fromPage", "FROM_PAGE_UMENG");
        startActivity(intent);
    }

    /**
     * 接收来自 SocketService 的错误信息，给予轻提示。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorSocketEventBus(ErrorBean bean) {
        ToastUtil.show(MainActivity.this, bean.getMsg());
    }

    /**
     * 跳转竞价车源 Tab（保持竞价 -> 车源）。
     */
    public final void openBiddingTab() {
        // Same target as "ycjp" and "jp_list": main tab 1, sub tab 2, item 0.
        selectTab(1);
        carSourceFragment.selectTab(2, 0);
    }

    /**
     * 切换到车源 Tab 并选中其中的子页。
     */
    public void showCarSourceTab(int tab, int expTab) {
        // selectTab ignores out-of-range indexes, so this only moves the bar when at least two tab
        // items exist; the sub tab is still chosen when the fragment exists.
        selectTab(1);
        if (carSourceFragment != null) {
            carSourceFragment.selectTab(tab, expTab);
        }

    }

    /**
     * 初始化四个主 Fragment。
     */
    public final void initFragments() {
        // These are the same factories the restore branch of onCreate falls back to, so both paths
        // build the same kinds of fragment.
        indexFragment = IndexFragment.newInstance();
        carSourceFragment = CarSourceFragment.newInstance();
        shoppingCarFragment = ShoppingCarFragment.newInstance(1);
        mineFragment = MineFragment.newInstance21();
        // Adding order gives each fragment its tab index, 0 to 3, matching the label order in
        // initTabs.
        fragments.add(indexFragment);
        fragments.add(carSourceFragment);
        fragments.add(shoppingCarFragment);
        fragments.add(mineFragment);
    }

    /**
     * 初始化底部 Tab：创建数据 + 注册交互监听 + 设置初始选中态。
     */
    public final void initTabs() {
        String[] tabs = OptionLabels.mainTabs;
        for (int i = 0; i < tabs.length; i++) {
            // Icon ids and JSON files are read at the same index as the label, so both arrays need
            // at least as many entries as mainTabs.
            TabItem item = new TabItem(tabs[i], OptionLabels.tabIconIds[i], OptionLabels.tabJsonFiles[i]);
            tabItems.add(item);
        }
        // Takes the already filled fragments list, which is why initFragments or the restore
        // branch must run first.
        binding.tabLayout.setup(tabItems, fragments, R.id.container);
        // Uses currentTab, which is 0 on a fresh start or the saved index after recreation.
        binding.tabLayout.setCurrentItem(currentTab);
        binding.tabLayout.addOnItemClickListener(this::onTabSelected);
    }

    /**
     * WebSocket：在连接建立时记录并处理 VIEW Intent（如 URI 打开）。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSocketEventBus(WebSocket event) {
        AnalyticsLogger.logEventWithParam("MainActivity", "messageEventBus: " + "建立socket成功");
        // Hands the socket to the application before any pending launch targets are processed.
        application.setSocketConnectEvent(event);
        // 处理 VIEW Intent 中的跳转参数
        Intent intent = getIntent();
        // Same deep-link routing as onNewIntent, but applied to the launch intent: "ycys" opens
        // the presale detail with info_id, and "ycjp" opens the bidding sub tab.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String actionType = uri.getQueryParameter("actionType");
                if (!TextUtils.isEmpty(actionType)) {
                    switch (actionType) {
                        case "ycys":
                            String info_id = uri.getQueryParameter("info_id");
                            Intent preSaleIntent = new Intent(this, PreSaleCarTypeDetailActivity.class);
                            preSaleIntent.putExtra("info_id", info_id);
                            startActivity(preSaleIntent);
                            break;
                        case "ycjp":
                            showCarSourceTab(2, 0);
                            break;
                    }
                }
            }
        }
        // Runs the auction-type advertise targets now that the socket exists. Each WebSocket event
        // posted on the bus runs this method again with the same launch intent.
        handleAdvertiseIntent(true);
    }

    /**
     * 公告请求结果处理，成功时解析并展示弹窗。
     */
    @Override
    public void showHomeResult(int code, Object result) {
        // Only 200 and 404 are handled; other codes are ignored.
        switch (code) {
            case 200:
                try {
                    // The outer code and the JSON "status" field must both be 200. A result that
                    // is not a JSONObject throws ClassCastException, which is caught below with a
                    // toast.
                    int status = ((JSONObject)result).getInt("status");
                    if (status == 200) {
                        Gson gson = new Gson();
                        // Gson parses the JSON text of the same object that the status was read
                        // from.
                        AnnounceBean bean = gson.fromJson(result.toString(), AnnounceBean.class);
                        String title = bean.getData().getTitle();
                        String content = bean.getData().getContent();
                        String time = bean.getData().getTime();
                        showAnnounceDialog(title, DateUtil.formatTime(time, null), content, bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showError(MainActivity.this, e.getMessage());
                }
                break;
            case 404:
                ToastUtil.showError(MainActivity.this, result.toString());
                break;
        }
    }

    /**
     * 登出消息分发：清除缓存，统一退出并跳转登录。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(LogoutBean bean) {
        // When logged in, this shows the server message, removes token and uid from USER_INFO,
        // then calls exitApp; when logged out, it only shows a hint.
        if (DateUtil.isNotEmpty(accessToken)) {
            if (bean != null) {
                ToastUtil.show(MainActivity.this, bean.getMsg());
            }
            SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
            android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.remove("token");
            edit.remove("uid");
            edit.apply();
            ActivityUtil.exitApp();
        } else {
            ToastUtil.show(MainActivity.this, "请先登录！");
        }
        // Both branches end by opening the login screen.
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Activity 结果回调：
     * - 100：地址选择结果，通知首页与车源
     * - 101/109/110：刷新对应 Fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored entirely, including result codes that read nothing from
        // it.
        if (data == null) return;
        // Dispatch uses resultCode, the value set by the returning screen, not requestCode.
        switch (resultCode) {
            case 100:
                HashMap<String, String> hashMap = (HashMap<String, String>)data.getSerializableExtra("carAddressSelect");
                if (hashMap != null) {
                    // carAddress ends as the last key iterated. With one entry that is its key;
                    // with several, the choice follows HashMap iteration order, and the map's
                    // values are never read.
                    for (String s : hashMap.keySet()) {
                        this.carAddress = s;
                    }
                }
                // When the map is null, carAddress keeps its old value, but both fragments are
                // still notified with the full data intent.
                AnalyticsLogger.logEventWithParam("MainActivity", "onActivityResult: " + carAddress);
                // 通知 Fragment
                if (indexFragment != null) {
                    indexFragment.onCityResult(data);
                }
                if (carSourceFragment != null) {
                    carSourceFragment.onAddressSelected(data);
                }
                break;
            case 101:
            // 101 and 109 share this branch.
            case 109:
                if (mineFragment != null) {
                    mineFragment.refreshUserAdapter();
                }
                break;
            case 110:
                if (mineFragment != null) {
                    mineFragment.refreshFixAdapter();
                }
                if (indexFragment != null) {
                    indexFragment.requestIndexList();
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before anything reads binding, which initTabs and the badge code
        // rely on.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before any request starts, so bus events posted during startup reach this
        // activity.
        EventBus.getDefault().register(this);
        // 设置状态栏样式
        StatusBarUtil.setLightStatusBar(this, false);
        // 请求定位权限（每天最多一次）
        SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
        long time_location = sharedPreferences.getLong("time_location", 0L);
        // 24*60*60*1000 = 86,400,000 ms. The stored time changes only when a request is made, so
        // once the boolean stored under the permission name is true, no further prompt happens;
        // this class reads that boolean but never writes it.
        if (System.currentTimeMillis() - time_location > 24 * 60 * 60 * 1000) {
            boolean permission = sharedPreferences.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false);
            if (!permission) {
                // Request code 4 is the one matched in onRequestPermissionsResult.
                PermissionHelper.checkAndRequestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, 4);
                sharedPreferences.edit().putLong("time_location", System.currentTimeMillis()).apply();
            }
        }
        // Web, study and new-car targets open straight away; auction targets wait for the socket
        // event.
        handleAdvertiseIntent(false);
        if (savedInstanceState != null) {
            // After recreation, fragments are looked up by tags "0" to "3" so the ones already
            // restored are reused; a new instance is made only for a tag that is not found.
            indexFragment = (IndexFragment)getSupportFragmentManager().findFragmentByTag("0");
            carSourceFragment = (CarSourceFragment)getSupportFragmentManager().findFragmentByTag("1");
            shoppingCarFragment = (ShoppingCarFragment)getSupportFragmentManager().findFragmentByTag("2");
            mineFragment = (MineFragment)getSupportFragmentManager().findFragmentByTag("3");
            if (indexFragment == null) indexFragment = IndexFragment.newInstance();
            if (carSourceFragment == null) carSourceFragment = CarSourceFragment.newInstance();
            if (shoppingCarFragment == null) shoppingCarFragment = ShoppingCarFragment.newInstance(1);
            if (mineFragment == null) mineFragment = MineFragment.newInstance21();
            // Defaults to tab 0 when the bundle holds no saved index.
            currentTab = savedInstanceState.getInt("index", 0);
            fragments.add(indexFragment);
            fragments.add(carSourceFragment);
            fragments.add(shoppingCarFragment);
            fragments.add(mineFragment);
        } else {
            initFragments();
        }
        // Both branches above leave all four fragment fields non-null, which showPageResult relies
        // on.
        initTabs();
        // These requests start after the tabs exist, since their replies update fragments and the
        // badge.
        requestAppConfig();
        requestShoppingCartIndex();
        String intentType = getIntent().getStringExtra("fromPage");
        // Only a fromPage of "umeng" leads to push routing; the empty-string test adds nothing
        // beyond that.
        if (!"".equals(intentType) && "umeng".equals(intentType)) {
            handlePushIntent(getIntent());
        }
        // The socket is bound after launch routing; auction targets are handled later, when its
        // WebSocket event arrives.
        bindSocketService();
        requestMemberInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding uses the stored connection, and socketBinder is non-null only if the service
        // connected at some point.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (socketBinder != null) {
            socketBinder.stop();
        }
        // Unregistering last keeps bus delivery paired with the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回键：双击退出。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed; auto-repeat events from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 接收新的 Intent 后处理：
     * - URI 跳转
     * - UMeng 推送
     * - 账号切换
     * - 购物车筛选
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same actionType routing as initSocketEventBus, but run at once for the new intent
        // instead of waiting for a socket event.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String actionType = uri.getQueryParameter("actionType");
                if (!TextUtils.isEmpty(actionType)) {
                    switch (actionType) {
                        case "ycys":
                            String info_id = uri.getQueryParameter("info_id");
                            Intent preSaleIntent = new Intent(this, PreSaleCarTypeDetailActivity.class);
                            preSaleIntent.putExtra("info_id", info_id);
                            startActivity(preSaleIntent);
                            break;
                        case "ycjp":
                            showCarSourceTab(2, 0);
                            break;
                    }
                }
            }
        }
        String intentType = intent.getStringExtra("fromPage");
        // Without fromPage, only the URI routing above applies.
        if (intentType == null) {
            return;
        }
        switch (intentType) {
            case "ShoppingCarFragment":
                // Sets the bar directly, without going through selectTab's range check.
                binding.tabLayout.setCurrentItem(2);
                break;
            case "INDEX":
                binding.tabLayout.setCurrentItem(0);
                break;
            case "umeng":
                handlePushIntent(intent);
                break;
            case "changeAccount":
                // 切换账号 + 启动刷新
                UserInfoUtil.changeAccount(intent.getStringExtra("organ_id"));
                if (mineFragment != null) {
                    mineFragment.finishRefresh();
                }
                break;
        }
        // The mode comes from the "type" extra but is applied 200 ms later through the tab bar's
        // post queue, so it runs on the main thread after the tab switch above; non-numeric text
        // gives mode 0.
        if ("ShoppingCarFragment".equals(intentType)) {
            String special_type = intent.getStringExtra("type");
            if (shoppingCarFragment != null) {
                // 延迟 200ms 切换购物车模式
                binding.tabLayout.postDelayed(() -> selectShoppingCarItem(special_type), 200);
            }
        }
    }

    /**
     * 定位权限结果：授权成功后再交给 IndexFragment 继续处理请求。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches request code 4 from onCreate; only the first result is checked, since that
        // request asks for one permission.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (indexFragment != null) {
                    indexFragment.initLocation();
                }
            }
        }
    }

    /**
     * 保存当前 Tab 索引以便重建后恢复。
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so that the tab index sits in the same bundle as the state saved by
        // the superclass.
        outState.putInt("index", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshBean.RefreshMainActivity bean) {
        // Refreshes both fragments, then re-requests config and cart index; the config reply
        // refreshes the index and mine fragments once more.
        if (indexFragment != null) {
            indexFragment.refreshData();
        }
        if (mineFragment != null) {
            mineFragment.finishRefresh();
        }
        requestAppConfig();
        requestShoppingCartIndex();
    }

    /**
     * 刷新购物车角标 + 购物车 Fragment。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShoppingCarNumber(CartChangeEvent bean) {
        AnalyticsLogger.logEventWithParam("MainActivity", "refreshShoppingCarNumber: ");
        // The event count is added, not assigned, so a negative count lowers the total: with total
        // 3, an event of -1 gives badge "2". The true flag also reloads the cart fragment.
        cartCount += bean.getCount();
        updateCartBadge(String.valueOf(cartCount), true);
        if (shoppingCarFragment != null) {
            shoppingCarFragment.loadCartData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserEventBus(RefreshBean.RefreshMineBean bean) {
        if (mineFragment != null) {
            mineFragment.finishRefresh();
        }
    }

    /**
     * 通过市场包名打开 App 详情页，失败时回退下载链接。
     */
    public void openMarketDetail(String marketPkg) {
        try {
            // Builds the market URI from this app's own package name; an empty name returns
            // without opening anything and without the download fallback.
            PackageInfo ownPackage = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (TextUtils.isEmpty(ownPackage.packageName)) return;
            Uri uri = Uri.parse("market://details?id=" + ownPackage.packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                // Restricts the intent to the market that was found; an empty marketPkg leaves the
                // choice of handler to the system.
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets the market page start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no activity handling the market URI, opens downloadUrl
            // instead.
            openDownloadUrl();
            e.printStackTrace();
        }
    }

    /**
     * 累加购物车数量并刷新角标。
     */
    public void addCartCount(int count) {
        cartCount += count;
        // Passes false, so unlike refreshShoppingCarNumber the cart fragment is not reloaded.
        updateCartBadge(String.valueOf(cartCount), false);
    }

    /**
     * App 配置请求结果：按配置清理缓存、检查版本并刷新首页与我的页面。
     */
    @Override
    public void showPageResult(int code, Object config) {
        if (code == 200) {
            try {
                // A config object that is not a JSONObject throws ClassCastException, caught by
                // the outer catch with an error toast.
                JSONObject jsonObject = (JSONObject)config;
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    // The JSON is parsed with JsonParser and turned back into text before Gson
                    // maps it onto ConfigBean; the content passed on is the same.
                    ConfigBean configBean = gson.fromJson(String.valueOf(parser.parse(jsonObject.toString())), ConfigBean.class);
                    if (configBean != null) {
                        configData = configBean.getData();
                        if (configData != null) {
                            // Only the exact value "1" enables cache clearing.
                            if ("1".equals(configData.getYCK_CACHE())) {
                                // need clear
                                try {
                                    SharedPreferences sharedPreferences = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
                                    long lastTime = sharedPreferences.getLong(KEY_CLEAR_TIME, 0);
                                    // Despite its name, diff is the server's clear stamp itself.
                                    // Example: stored 3, server "5": 5 > 3, so the cache is
                                    // cleared and 5 stored; a later reply with "5" gives 5 > 5
                                    // false and nothing is cleared. A non-numeric stamp throws
                                    // into the inner catch, so the version check still runs.
                                    long diff = Long.parseLong(configData.getYCK_CACHE_TIME());
                                    if (diff > lastTime) {
                                        CacheUtil.clearCache(MainActivity.this);
                                        sharedPreferences.edit().putLong(KEY_CLEAR_TIME, diff).apply();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Argument order is force flag, release notes, download URL, then
                            // version string.
                            checkVersionUpdate(configData.getYCK_NEW(), configData.getYCK_ANDROID_VERSION_REMIND(), configData.getYCK_URL_ANDROID(), configData.getYCK_ANDROID_VERSION());
                            // checkVersionUpdate has its own catch, so a version parsing error
                            // does not stop these two fragment refreshes.
                            indexFragment.refreshData();
                            mineFragment.reloadData();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showError(MainActivity.this, e.getMessage());
            }
        } else {
            // Any code other than 200 shows the reply text as an error.
            ToastUtil.showError(MainActivity.this, config.toString());
        }
    }

    public void setCarAddress(String carAddress) {
        this.carAddress = carAddress;
    }

    public final void selectTab(int tab) {
        // 仅在 Tab 数量范围内切换
        if (tab > tabItems.size() - 1 || tab < 0) return;
        // currentTab is not set here.
        binding.tabLayout.setCurrentItem(tab);
    }

    public void updateCartBadge(String cartNumber, boolean type) {
        try {
            // Non-numeric text throws, and the catch hides the badge.
            int carNum = Integer.parseInt(cartNumber);
            // Negative values clamp to 0 for storage and visibility. Example: "-2" becomes 0, so
            // the badge is hidden with text "0"; a non-zero total shows the original text.
            if (carNum < 0) carNum = 0;
            getContext();
            // 缓存最新购物车数量，方便其它组件读取
            PreferenceUtil.putInt(MainActivity.this, OptionLabels.shoppingNumKey(), carNum);
            if (carNum != 0) {
                binding.contentContainer.setVisibility(View.VISIBLE);
                binding.titleView.setText(cartNumber);
            } else {
                binding.contentContainer.setVisibility(View.GONE);
                binding.titleView.setText("0");
            }
            // True comes from refreshShoppingCarNumber and false from addCartCount.
            if (type) {
                if (shoppingCarFragment != null) {
                    shoppingCarFragment.loadCartData();
                }
            }
        } catch (Exception e) {
            binding.contentContainer.setVisibility(View.GONE);
        }
    }

    public final void showAnnounceDialog(String title, String time, String content, AnnounceBean bean) {
        // Does nothing when the bean or its data is missing.
        if (bean == null || bean.getData() == null) return;
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setTexts(title, time, content);
        // Not cancelable, so the dialog closes only through the detail button or the icon, and
        // each of these also reports the message as read.
        tipDialog.setCancelable(false);
        tipDialog.setIconVisible(true);
        tipDialog.setButton("查看详情", v -> onAnnounceDetailClick(tipDialog, bean, v));
        tipDialog.getIconView().setOnClickListener(v -> onAnnounceCloseClick(tipDialog, bean, v));
        tipDialog.show();
    }

    /**
     * 根据 UMeng 携带的自定义字段，跳转到对应业务页。
     */
    public final void handlePushIntent(Intent intent) {
        // push_id comes from the "id" extra and fills whichever id extra the target screen
        // expects.
        String type = intent.getStringExtra("type");
        String msg_id = intent.getStringExtra("msg_id");
        String push_id = intent.getStringExtra("id");
        String account_type = intent.getStringExtra("account_type");
        AnalyticsLogger.logEventWithParam("MainActivity", "umengPush:account_type= " + account_type + "...tye=" + type);
        // With no type, nothing opens and no click is logged.
        if (type != null) {
            // Account type "3" uses only this switch; the general switch below is skipped.
            // Example: type "2" opens the new car order detail here, but the fare application
            // detail with order_type 2 for other account types.
            if ("3".equals(account_type)) {
                switch (type) {
                    case "14":
                        Intent newCarFareIntent = new Intent(this, CarFareApplicationDetailActivity.class);
                        newCarFareIntent.putExtra("transfer_id", push_id);
                        newCarFareIntent.putExtra("msg_id", msg_id);
                        newCarFareIntent.putExtra("order_type", 3);
                        startActivity(newCarFareIntent);
                        break;
                    case "20":
                        Intent stagingIntent = new Intent(this, StagingDetailActivity.class);
                        stagingIntent.putExtra("clue_id", push_id);
                        startActivity(stagingIntent);
                        break;
                    case "1":
                    case "2":
                        Intent newCarIntent = new Intent(this, NewCarOrderDetailActivity.class);
                        newCarIntent.putExtra("msg_id", msg_id);
                        newCarIntent.putExtra("order_id", push_id);
                        startActivity(newCarIntent);
                        break;
                }
            } else {
                // For account types "1" and "2", this switch runs first and the general switch
                // below still runs afterwards. Their cases do not overlap, so at most one screen
                // opens from the two.
                if ("1".equals(account_type)) {
                    switch (type) {
                        case "7":
                        case "44":
                            Intent orderIntent = new Intent(this, OrderDetailActivity.class);
                            orderIntent.putExtra("order_id", push_id);
                            orderIntent.putExtra("msg_id", msg_id);
                            startActivity(orderIntent);
                            break;
                        case "45":
                        case "46":
                        case "47":
                            Intent preSaleOrderIntent = new Intent(this, PreSaleOrderDetailActivity.class);
                            preSaleOrderIntent.putExtra("order_id", push_id);
                            preSaleOrderIntent.putExtra("msg_id", msg_id);
                            startActivity(preSaleOrderIntent);
                            break;
                    }
                } else if ("2".equals(account_type)) {
                    switch (type) {
                        case "7":
                        case "44":
                            Intent bidOrderIntent = new Intent(this, BidOrderDetailActivity.class);
                            bidOrderIntent.putExtra("order_id", push_id);
                            bidOrderIntent.putExtra("msg_id", msg_id);
                            startActivity(bidOrderIntent);
                            break;
                    }
                }
                // Reached for every account type except "3", including a null or unknown one.
                switch (type) {
                    case "3":
                        Intent bidOrderIntent = new Intent(this, BidOrderDetailActivity.class);
                        bidOrderIntent.putExtra("order_id", push_id);
                        bidOrderIntent.putExtra("msg_id", msg_id);
                        startActivity(bidOrderIntent);
                        break;
                    case "5":
                        Intent auctionRefundIntent = new Intent(this, RefundDetailActivity.class);
                        auctionRefundIntent.putExtra("transfer_id", push_id);
                        auctionRefundIntent.putExtra("msg_id", msg_id);
                        auctionRefundIntent.putExtra("order_type", 2);
                        startActivity(auctionRefundIntent);
                        break;
                    case "8":
                        Intent personalFareIntent = new Intent(this, CarFareApplicationDetailActivity.class);
                        personalFareIntent.putExtra("transfer_id", push_id);
                        personalFareIntent.putExtra("msg_id", msg_id);
                        personalFareIntent.putExtra("order_type", 1);
                        startActivity(personalFareIntent);
                        break;
                    case "13":
                        Intent personalRefundIntent = new Intent(this, RefundDetailActivity.class);
                        personalRefundIntent.putExtra("transfer_id", push_id);
                        personalRefundIntent.putExtra("msg_id", msg_id);
                        personalRefundIntent.putExtra("order_type", 1);
                        startActivity(personalRefundIntent);
                        break;
                    case "6":
                        Intent auctionVoucherIntent = new Intent(this, PaymentVoucherDetailActivity.class);
                        auctionVoucherIntent.putExtra("receipts_id", push_id);
                        auctionVoucherIntent.putExtra("msg_id", msg_id);
                        auctionVoucherIntent.putExtra("type", 2);
                        startActivity(auctionVoucherIntent);
                        break;
                    case "12":
                        Intent usedCarVoucherIntent = new Intent(this, PaymentVoucherDetailActivity.class);
                        usedCarVoucherIntent.putExtra("receipts_id", push_id);
                        usedCarVoucherIntent.putExtra("msg_id", msg_id);
                        usedCarVoucherIntent.putExtra("type", 1);
                        startActivity(usedCarVoucherIntent);
                        break;
                    case "-8":
                        Intent fareListIntent = new Intent(this, CarFareApplicationActivity.class);
                        fareListIntent.putExtra("msg_id", msg_id);
                        fareListIntent.putExtra("order_type", 1);
                        startActivity(fareListIntent);
                        break;
                    case "2":
                        Intent auctionFareIntent = new Intent(this, CarFareApplicationDetailActivity.class);
                        auctionFareIntent.putExtra("transfer_id", push_id);
                        auctionFareIntent.putExtra("msg_id", msg_id);
                        auctionFareIntent.putExtra("order_type", 2);
                        startActivity(auctionFareIntent);
                        break;
                    case "11":
                        Intent usedCarBillIntent = new Intent(this, BillingStatementDetailActivity.class);
                        usedCarBillIntent.putExtra("details_id", push_id);
                        usedCarBillIntent.putExtra("msg_id", msg_id);
                        usedCarBillIntent.putExtra("type", 1);
                        startActivity(usedCarBillIntent);
                        break;
                    case "1":
                        Intent auctionBillIntent = new Intent(this, BillingStatementDetailActivity.class);
                        auctionBillIntent.putExtra("details_id", push_id);
                        auctionBillIntent.putExtra("msg_id", msg_id);
                        auctionBillIntent.putExtra("type", 2);
                        startActivity(auctionBillIntent);
                        break;
                    // Type "14" opens the person audit result here, but the new car fare
                    // application when the account type is "3".
                    case "14":
                        Intent personAuditIntent = new Intent(this, ArtificialAuditPersonResultActivity.class);
                        personAuditIntent.putExtra("msg_id", msg_id);
                        startActivity(personAuditIntent);
                        break;
                    case "15":
                        Intent companyAuditIntent = new Intent(this, ArtificialAuditCompanyResultActivity.class);
                        companyAuditIntent.putExtra("msg_id", msg_id);
                        companyAuditIntent.putExtra("organId", push_id);
                        startActivity(companyAuditIntent);
                        break;
                    case "4":
                    case "16":
                    case "18":
                    case "19":
                    case "21":
                        // Types 4, 16, 18, 19 and 21 all open the message list with only msg_id.
                        Intent msgIntent = new Intent(this, MsgActivity.class);
                        msgIntent.putExtra("msg_id", msg_id);
                        startActivity(msgIntent);
                        break;
                    case "17":
                        Intent newCarOrderIntent = new Intent(this, NewCarOrderDetailActivity.class);
                        newCarOrderIntent.putExtra("msg_id", msg_id);
                        newCarOrderIntent.putExtra("intention_id", push_id);
                        startActivity(newCarOrderIntent);
                        break;
                    case "31":
                        // 新业务
                        Intent newBusinessIntent = new Intent(this, NewBusinessActivity.class);
                        newBusinessIntent.putExtra("msg_id", msg_id);
                        startActivity(newBusinessIntent);
                        break;
                    case "32":
                        // 投诉进度
                        Intent complainIntent = new Intent(this, ComplainProgressActivity.class);
                        complainIntent.putExtra("msg_id", msg_id);
                        startActivity(complainIntent);
                        break;
                    case "30":
                        // 物流查询记录
                        Intent logisticsIntent = new Intent(this, InquireLogisticsRecordActivity.class);
                        logisticsIntent.putExtra("msg_id", msg_id);
                        startActivity(logisticsIntent);
                        break;
                    case "101":
                        // 竞拍详情
                        Intent biddingIntent = new Intent(this, BiddingCarDetailActivity.class);
                        String aution_id = push_id;
                        biddingIntent.putExtra("msg_id", msg_id);
                        biddingIntent.putExtra("auction_id", aution_id);
                        startActivity(biddingIntent);
                        break;
                    case "42":
                        Intent salesStatementIntent = new Intent(this, SalesStatementActivity.class);
                        salesStatementIntent.putExtra("msg_id", msg_id);
                        startActivity(salesStatementIntent);
                        break;
                    case "43":
                        Intent colleaguesOrderIntent = new Intent(this, ColleaguesOrderDetailActivity.class);
                        colleaguesOrderIntent.putExtra("store_order_id", push_id);
                        colleaguesOrderIntent.putExtra("msg_id", msg_id);
                        startActivity(colleaguesOrderIntent);
                        break;
                    case "102":
                        // 竞价专场
                        Intent specialIntent = new Intent(this, SpecialBiddingActivity.class);
                        long special_id = Long.parseLong(push_id);
                        specialIntent.putExtra("msg_id", msg_id);
                        specialIntent.putExtra("special_id", special_id);
                        startActivity(specialIntent);
                        break;
                }
            }
            // 推送点击统计
            switch (type) {
                case "33":
                    Analytics.logEventWithParam("数据-车型-推送点击", intent.getStringExtra("data_id"));
                    break;
                case "35":
                case "37":
                case "38":
                    // 推荐页推送消息打开推荐 Activity，顺带上报点击
                    Analytics.logEventWithParam("数据-车型-推送点击", intent.getStringExtra("data_id"));
                    String config_id = intent.getStringExtra("config_id");
                    // Reads the same "msg_id" extra as msg_id above.
                    String rec_msg_id = intent.getStringExtra("msg_id");
                    openRecommendActivity(config_id, rec_msg_id);
                    break;
                case "36":
                    // 直接打开竞价车源
                    Analytics.logEventWithParam("数据-车型-推送点击", intent.getStringExtra("data_id"));
                    openBiddingTab();
                    break;
            }
        }
    }

    @Override
    public void showPageData(int code, Object result) {
        // 无需处理
    }

}

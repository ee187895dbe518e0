/*
 * Shows a web page named in the launching intent inside a WebView, sending signed headers with the
 * first load and letting page script place phone calls through a bridge object named JsObj.
 * onCreate reads the intent extras, configures the WebView, builds the headers from the inherited
 * accessToken and userId, and loads the page. CustomWebViewClient then records the current URL in
 * pageUrl, hands non-web schemes to other apps, and injects user data into the personal page after
 * it finishes loading. Back handling walks WebView history first and only then finishes, setting a
 * result that depends on the fromPage extra. Audio focus is taken in onPause and given up in
 * onResume.
 */
package www.youcku.com.youcheku.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.youcku.encryption.EncryptionLibUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.ActivityUtil;
import unnamed.AnalyticsLogger;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.HttpClient;
import unnamed.PermissionHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TripleDesUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.WebViewAdapter;
import www.youcku.com.youcheku.databinding.ActivityWebViewBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ProgressWebView;

public class WebViewActivity extends MVPBaseActivity implements ProgressWebView.ProgressListener {
    public ActivityWebViewBinding binding;

    /**
     * Set when the personal page is about to load; onPageFinished consumes it once and clears it,
     * so the data injection happens once per navigation to that page.
     */
    public boolean isPersonalPage = false;
    /**
     * Holds accessToken encrypted with the time-derived key, or the plain accessToken if
     * encryption throws; it is sent as the verifycode header and passed to getAppData.
     */
    public String encryptedUid;
    /** The page the WebView shows now; the bridge runs on its own thread, so it reads this, not getUrl(). */
    public volatile String pageUrl;
    /**
     * Non-null only between onPause and the next onResume, which relies on that to abandon focus
     * exactly once.
     */
    public AudioManager am;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // 0 means no colour was passed; any other value recolours the content and title bar and
        // switches the title text, subtitle and icons to their black-on-light variants.
        int titleBackground = intent.getIntExtra("title_background", 0);
        String title = intent.getStringExtra("title");
        if (titleBackground != 0) {
            binding.layoutContent.setBackgroundColor(titleBackground);
            binding.titleBar.actionLayout.setBackgroundColor(titleBackground);

            binding.titleBar.titleText.setTextColor(Color.parseColor("#000000"));
            binding.titleBar.iconImage.setImageResource(R.mipmap.back);

            binding.titleBar.subtitleText.setTextColor(Color.parseColor("#000000"));
            binding.titleBar.arrowImage.setImageResource(R.mipmap.arrow);
        }

        // Privacy-terms screen only: isChangePrivate3 defaults to true and WelcomeActivity sets it
        // false once the user agrees, so the revoke action appears only after consent has been
        // given.
        if ("隐私条款".equals(title)) {
            boolean isChangePrivate = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getBoolean("isChangePrivate3", true);
            if (!isChangePrivate) {
                binding.titleBar.subtitleText.setVisibility(View.VISIBLE);
                binding.titleBar.subtitleText.setText("撤回同意");
                binding.titleBar.subtitleText.setOnClickListener(this::showRevokeDialog);
            }
        }

        String url = intent.getStringExtra("url");
        // A missing or empty url stops setup here, so the WebView is never configured or loaded
        // and the screen stays open showing the toast.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(this, "无法加载网页");
            return;
        }
        String messageId = intent.getStringExtra("message_id");

        WebSettings setting = binding.webView.getSettings();
        setting.setJavaScriptEnabled(true);
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.webView.removeJavascriptInterface("accessibility");
        binding.webView.removeJavascriptInterface("accessibilityTraversal");
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setDatabasePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setting.setBlockNetworkImage(false);

        binding.webView.setWebViewClient(new CustomWebViewClient());
        binding.webView.addJavascriptInterface(new CallJsInterface(), "JsObj");

        Map<String, String> extraHeaders = new HashMap<>();

        // When opened from a message, the id is added to the headers and a GET reports the message
        // as read, with accessToken as the uid parameter.
        if (messageId != null) {
            extraHeaders.put("message_id", messageId);
            String getUrl = "https://www.app-host.example/Foreign1/MemberAPI/message_read?uid=" + accessToken + "&message_id=" + messageId;
            HttpClient.sendGet(getUrl);
        }

        // 按GMT+8时间生成加密校验参数
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = calendar.getTime();
        // The key and the timestamp come from the same instant: getKey receives milliseconds and
        // the header gets whole seconds, e.g. 1700000000123 ms gives timestamp 1700000000.
        String randomKey = EncryptionLibUtil.getKey(date.getTime());
        long timestamp = date.getTime() / 1000;

        encryptedUid = accessToken;
        String secretcode = "";
        try {
            // The plaintext is seconds, a plus sign and the token, e.g. "1700000000+abc"; after
            // encryption every CR and LF is stripped so each value fits on one header line.
            secretcode = timestamp + "+" + accessToken;
            secretcode = TripleDesUtil.encryptWithKey(randomKey, secretcode).replaceAll("\r|\n", "");
            encryptedUid = TripleDesUtil.encryptWithKey(randomKey, encryptedUid).replaceAll("\r|\n", "");
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        extraHeaders.put("verifycode", encryptedUid);
        extraHeaders.put("devicej", "android");
        extraHeaders.put("token", userId);
        extraHeaders.put("versionj", DateUtil.getVersionName());
        extraHeaders.put("secretcode", secretcode);
        extraHeaders.put("source", "APP");
        extraHeaders.put("timestamp", "" + timestamp);
        extraHeaders.put("content-type", "application/x-www-form-urlencoded; charset=utf-8");

        // Exact string match only; a query string or trailing slash leaves isPersonalPage false.
        if ("https://www.app-host.example/Foreign1/MemberAPI/personal.html".equals(url)) {
            isPersonalPage = true;
        }
        // The extra headers accompany this first request; later http and https navigations let
        // through by shouldOverrideUrlLoading are loaded by the WebView itself.
        binding.webView.loadUrl(url, extraHeaders);

        //合同签署
        initContractClickListener();
    }

    /**
     * 签署合同onclick
     */
    public final void initContractClickListener() {

        // For MyContractFragment only, the title-bar back icon finishes at once with result 210,
        // skipping the WebView history that back() would walk.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("fromPage"))) {
            if ("MyContractFragment".equals(getIntent().getStringExtra("fromPage"))) {
                binding.titleBar.iconImage.setOnClickListener(this::finishWithContractResult);
            }
        }
    }

    /**
     * 撤回同意隐私条款的确认弹窗
     */
    private void showRevokeDialog(View view) {
        DialogUtils.showConfirmDialog(this, "温馨提示",
                "十分抱歉，若您不同意《隐私条款》，我们将无法为您提供服务",
                "取消撤回", "确定撤回", new DialogUtils.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Confirming clears token and uid and sets isChangePrivate3 back to true, so the
                // next launch of WelcomeActivity shows the consent screen again; the app then
                // exits, while cancelling does nothing.
                WebViewActivity.this.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit().remove("token").remove("uid")
                        .putBoolean("isChangePrivate3", true).apply();
                ActivityUtil.exitApp();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onPageError(int statusCode) {
        ToastUtil.showError(this, "onError: " + statusCode);
    }

    /**
     * WebView标题改变
     */
    @Override
    public void onTitleChanged(String title) {
        // A title passed in the intent always wins over the page's own title, so the bar keeps it
        // as the user navigates between pages.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("title"))) {
            binding.titleBar.titleText.setText(getIntent().getStringExtra("title"));
        } else {
            binding.titleBar.titleText.setText(title);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onUrlOverride() {
    }

    @Override
    public void back(View view) {
        // Web history comes first: each press goes back one page until none is left, and only then
        // is a result set and the activity finished.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            if (StringUtil.isNotEmpty(getIntent().getStringExtra("fromPage"))) {
                // rebateFragment gets RESULT_OK and MyContractFragment gets 210 with an empty
                // Intent; any other non-empty fromPage sets no result but still finishes.
                switch (getIntent().getStringExtra("fromPage")) {
                    case "rebateFragment":
                        setResult(RESULT_OK);
                        break;
                    case "MyContractFragment":
                        setResult(210, new Intent());
                        break;
                    default:
                        break;
                }
                AnalyticsLogger.logScreen("requestCode,if");
            }
            AnalyticsLogger.logScreen("requestCode,finish");
            finish();
        }
    }

    /**
     * 合同页返回时设置结果并关闭
     */
    private void finishWithContractResult(View v) {
        setResult(210, new Intent());
        finish();
    }

    @Override
    public void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returns true whenever the back key is handled here, so the default handling does not
        // also run; unlike back(), only MyContractFragment gets a result (210) and rebateFragment
        // gets none.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                //返回键退出
                if (StringUtil.isNotEmpty(getIntent().getStringExtra("fromPage"))) {
                    if ("MyContractFragment".equals(getIntent().getStringExtra("fromPage"))) {
                        setResult(210, new Intent());
                    }
                }
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Requests transient audio focus when the screen leaves the foreground, which asks other
        // players to pause; the listener ignores any later focus changes.
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        //暂停音乐
        am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Gives focus back only if onPause took it; nulling am stops a second onResume from
        // abandoning it again.
        if (am != null) {
            am.abandonAudioFocus(audioFocusListener);
            am = null;
        }
        super.onResume();
    }

    /**
     * 定义js的接口类
     */
    public class CallJsInterface {
        @JavascriptInterface
        public void call(String number) {
            // only the site this screen was opened on may place calls
            if (!WebViewAdapter.isSameOrigin(pageUrl, getIntent().getStringExtra("url"))) return;
            // Reached only after the origin check above; an empty number shows a toast and places
            // no call.
            if (StringUtil.isEmpty(number)) {
                ToastUtil.showMessage(WebViewActivity.this, "电话号码获取失败");
                return;
            }
            String permission = Manifest.permission.CALL_PHONE;
            // Dials only when checkAndRequestPermission returns true, using request code 1;
            // otherwise nothing is dialled on this call.
            if (PermissionHelper.checkAndRequestPermission(WebViewActivity.this, permission, 1)) {
                Intent intent = DateUtil.getCallIntent(number);
                startActivity(intent);
            }
        }
    }

    /**
     * 自定义的webViewClient
     */
    public class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records each page as it starts, so the bridge's origin check compares against the
            // page now loading.
            pageUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;

            // Both overloads apply the same rule: http and https stay in the WebView by returning
            // false, marking the personal page when it is the target; any other scheme, such as
            // tel:, goes to an ACTION_VIEW intent and returns true so the WebView does not try to
            // load it.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                if (url.equals("https://www.app-host.example/Foreign1/MemberAPI/personal.html")) {
                    isPersonalPage = true;
                }
                return false;
            } else {
                //处理自定义scheme
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    // When no app handles the scheme, startActivity throws
                    // ActivityNotFoundException, which is caught here so the click is simply
                    // dropped.
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer WebView versions call this overload; the URL string is taken from the request
            // and handled exactly like the string overload above.
            String url = request.getUrl().toString();
            if (url == null) return false;

            if (url.startsWith("http:") || url.startsWith("https:")) {
                if (url.equals("https://www.app-host.example/Foreign1/MemberAPI/personal.html")) {
                    isPersonalPage = true;
                }
                return false;
            } else {
                //处理自定义scheme
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        }

        /**
         * web页面加载结束后,调用此方法
         *
         * @param view view
         * @param url  页面链接
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every page finishes loading, but acts only when the flag was set for this
            // navigation.
            if (isPersonalPage) {
                int hsCount = 0;
                int akCount = 0;
                // Counts stay 0 unless accessToken is non-empty and not "-1"; then they are read
                // per user, e.g. uid "42" reads camera_count42 and album_count42.
                if (!TextUtils.isEmpty(accessToken) && !"-1".equals(accessToken)) {
                    SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                    String uid = sp.getString("uid", "-1");
                    hsCount = sp.getInt("camera_count" + uid, 0);
                    akCount = sp.getInt("album_count" + uid, 0);
                }
                //将加密后的用户标识及拍照、相册次数返回给H5
                binding.webView.loadUrl("javascript:getAppData('" + encryptedUid + "','" + hsCount + "','" + akCount + "')");
                // A later load of the personal page injects again only if a fresh navigation to
                // that URL sets the flag.
                isPersonalPage = false;
            }
        }

    }
}

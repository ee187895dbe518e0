/*
 * Shows one web page in a WebView, opened from the url in the launching intent and loaded with
 * extra request headers that carry encrypted forms of the user's token. When a message_id extra is
 * present, it also reports that message as read and adds the id to the headers. Title and error
 * events arrive through the ProgressListener callbacks, and UrlOverrideClient keeps web links
 * inside the view. The back key walks the page history first. Leaving the screen returns result
 * code 210 only when fromPage is MyContractFragment.
 */
package www.youcku.com.youcheku.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.youcku.encryption.EncryptionLibUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.DateUtil;
import unnamed.HttpClient;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TripleDesUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ProgressWebView;

/**
 * 单一的WebView显示页面
 */
public class SingleInstanceWebViewActivity extends MVPBaseActivity implements ProgressWebView.ProgressListener {
    public ProgressWebView webView;
    public TextView titleView;
    public ImageView backButton;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_web_view);
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.wv);
        backButton = findViewById(R.id.imb_back);
        Intent i = getIntent();
        String url = i.getStringExtra("url");
        String message_id = i.getStringExtra("message_id");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes these named JavaScript interfaces so page script cannot call them through the
        // view.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Web database storage goes in the app-private cache directory.
        String path = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(path);
        // Compatibility mode lets an https page load some http content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new UrlOverrideClient());
        // loadUrl sends these entries as extra HTTP request headers, not as query parameters.
        Map<String, String> params = new HashMap<>();
        if (message_id != null) {
            params.put("message_id", message_id);
            // A read report for the message; nothing here checks its result.
            HttpClient.sendGet("https://www.carsource.example/Foreign1/MemberAPI/message_read?uid=" + accessToken + "&message_id=" + message_id);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date d = calendar.getTime();
        // The key and the timestamp header come from the same instant, taken in milliseconds and
        // in whole seconds.
        String key = EncryptionLibUtil.getKey(d.getTime());
        long timestamp = d.getTime() / 1000;
        String value = accessToken;
        String secretCode = "";
        try {
            // secretcode encrypts "seconds+token", so timestamp 12345 gives "12345+" followed by
            // the token. verifycode encrypts the token alone.
            secretCode = String.valueOf(timestamp) + "+" + accessToken;
            secretCode = TripleDesUtil.encryptWithKey(key, secretCode);
            // Line breaks in the encoder output are removed, because HTTP header values cannot
            // hold them.
            secretCode = secretCode.replaceAll("\r|\n", "");
            value = TripleDesUtil.encryptWithKey(key, value);
            value = value.replaceAll("\r|\n", "");//过滤换行符
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("verifycode", value);
        params.put("devicej", "android");
        // The token header carries userId, while verifycode carries the encrypted accessToken.
        params.put("token", userId);
        params.put("versionj", DateUtil.getVersionName());
        params.put("secretcode", secretCode);
        params.put("source", "YJC");
        params.put("timestamp", "" + timestamp);
        params.put("content-type", "application/x-www-form-urlencoded; charset=utf-8");
        webView.loadUrl(url, params);
        initBackButton();
    }

    /**
     * The custom back button gets a handler only when fromPage is MyContractFragment; otherwise no
     * click listener is set here.
     */
    public final void initBackButton() {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("fromPage"))) {
            if ("MyContractFragment".equals(getIntent().getStringExtra("fromPage"))) {
                backButton.setOnClickListener(this::onBackClick);
            }
        }
    }

    private void onBackClick(View view) {
        // Returns result code 210 with an empty intent to the launching screen.
        setResult(210, new Intent());
        finish();
    }

    @Override
    public void onUrlOverride() {

    }

    @Override
    public void onTitleChanged(String title) {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("title"))) {
            titleView.setText(getIntent().getStringExtra("title"));
        } else {
            titleView.setText(title);
        }
    }

    @Override
    public void onPageError(int errorCode) {
        ToastUtil.showToast(SingleInstanceWebViewActivity.this, "onError: " + errorCode);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the key press is handled, not the release. Back returns true in both branches, and
        // other keys get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (StringUtil.isNotEmpty(getIntent().getStringExtra("fromPage"))) {
                        if ("MyContractFragment".equals(getIntent().getStringExtra("fromPage"))) {
                            setResult(210, new Intent());
                        }
                    }
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public class UrlOverrideClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    //如果没有找到能处理的类，忽略
                }
                return true;
            }
        }
    }
}

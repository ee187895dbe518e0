/*
 * Shows a web page inside a WebView and makes the user wait out a short countdown before agreeing
 * to it and confirming. onCreate sets up the WebView and loads the page with request headers built
 * from the current time and accessToken, encrypted with a key derived from that time. It then
 * starts a timer whose finish enables the agreement checkbox. Ticking the checkbox enables the
 * confirm button, and confirming records the time in preferences and closes with result code 233.
 * The back key and the back button first step back through WebView history and close with the same
 * code only when none is left.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.youcku.encryption.EncryptionLibUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.AnalyticsLogger;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.TripleDesUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.databinding.ActivityBidManualWebBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ProgressWebView;

public class BidManualWebActivity extends MVPBaseActivity implements ProgressWebView.ProgressListener {

    public ActivityBidManualWebBinding binding;
    public CountDownTimer countDownTimer;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBidManualWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Drops these three JavaScript interface names from the WebView, so page scripts can reach
        // only interfaces the app itself adds.
        binding.webview.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.webview.removeJavascriptInterface("accessibility");
        binding.webview.removeJavascriptInterface("accessibilityTraversal");

        //设置自适应屏幕，两者合用
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);// 开启 DatabaseStorage API
        // The database path is a private app directory obtained through getDir, which creates it
        // if it does not exist yet.
        webSettings.setDatabasePath(getApplicationContext().getDir("cache", MODE_PRIVATE).getPath());
        webSettings.setBlockNetworkImage(false);

        binding.webview.setWebViewClient(new ExternalLinkClient());

        Map<String, String> extraHeads = new HashMap<>();
        // The GMT+8 zone does not change the instant: date.getTime() is epoch milliseconds either
        // way, and both the key and the timestamp below are derived from it.
        Calendar cal = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        cal.setTimeZone(tz);
        Date date = cal.getTime();
        final String key = EncryptionLibUtil.getKey(date.getTime());
        // Whole seconds, truncated; for example 1234567890123 ms gives 1234567890. The same
        // instant feeds the key, so the server can pair the two.
        final long timestamp = date.getTime() / 1000L;

        String verifycode = accessToken;
        String secretcode = "";
        // If an encryption step throws, each header keeps the value it last held: verifycode stays
        // the raw accessToken, and secretcode is either the empty string or the unencrypted
        // "timestamp+token" text.
        try {
            secretcode = timestamp + "+" + accessToken;
            // Line breaks are stripped from the encrypted text because a header value must stay on
            // one line.
            secretcode = TripleDesUtil.encryptWithKey(key, secretcode).replaceAll("\r|\n", "");
            verifycode = TripleDesUtil.encryptWithKey(key, verifycode).replaceAll("\r|\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        extraHeads.put("uid", accessToken);
        extraHeads.put("verifycode", verifycode);//获取的 verifycode
        extraHeads.put("devicej", "android");
        extraHeads.put("token", userId);
        extraHeads.put("versionj", DateUtil.getVersionName());//获取的 版本号
        extraHeads.put("secretcode", secretcode);
        extraHeads.put("source", "EXA");
        extraHeads.put("timestamp", timestamp + "");//获取的 timestamp
        extraHeads.put("content-type", "application/x-www-form-urlencoded; charset=utf-8");

        binding.webview.loadUrl("https://www.autotrade.example/Foreign1/MemberAPI/userBook", extraHeads);

        // With 6999 ms and 1 s ticks, the first tick truncates 6999 × 0.001 to 6, so the label
        // counts 6, 5, … and onFinish shows 0. Only onFinish enables the checkbox.
        countDownTimer = new CountDownTimer(6999L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int sec = (int) (millisUntilFinished * 0.001);
                binding.checkBox.setText("我已阅读并同意《示例平台-竞拍车辆使用手册" + sec + "S");
            }

            @Override
            public void onFinish() {
                binding.checkBox.setText("我已阅读并同意《示例平台-竞拍车辆使用手册0S");
                binding.checkBox.setEnabled(true);
                cancel();
            }
        };

        countDownTimer.start();

        binding.checkBox.setOnCheckedChangeListener(this::onAgreeCheckedChanged);
        binding.webviewConfirm.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Keeps the confirm button in step with the checkbox, so confirming is possible only while it
     * is ticked, and logs each change.
     */
    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AnalyticsLogger.logScreen("isc=" + isChecked);
        if (isChecked) {
            binding.webviewConfirm.setEnabled(true);
            binding.checkBox.setButtonDrawable(R.mipmap.auction_checkbox_yes);
        } else {
            binding.checkBox.setButtonDrawable(R.mipmap.auction_checkbox_not);
            binding.webviewConfirm.setEnabled(false);
        }
    }

    private void onConfirmClick(View v) {
        SharedPreferences sp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        // apply() writes asynchronously, so the stored confirm time may reach disk only after the
        // activity has finished.
        sp.edit().putLong("currentTimeMillis", System.currentTimeMillis()).apply();
        setResult(233, new Intent());
        finish();
    }

    @Override
    public void onDestroy() {
        binding.webview.destroy();
        // Cancelling stops onTick or onFinish from touching the binding views after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onPageError(int errorCode) {
        // Reports the WebView load error code to the user as a toast.
        ToastUtil.showToast(this, "onError: " + errorCode);
    }

    @Override
    public void onUrlOverride() {
    }

    @Override
    public void onFinish() {

    }

    /**
     * Mirrors the back-key handling in onKeyDown, so the on-screen back button and the hardware
     * key behave the same way.
     */
    @Override
    public void back(View view) {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            setResult(233);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled. Returning true consumes it, so the default
        // handling does not also close the activity while history remains.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack();
                    } else {
                        setResult(233);
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public class ExternalLinkClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself; here that applies to a null
            // URL and to http or https links.
            if (url == null) return false;

            try {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }

                // Non-web schemes are handed to other apps
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // If no app handles the scheme, startActivity throws. The catch still returns
                // true, so the WebView never tries to load a non-web URL.
                startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
    }
}

/*
 * Shows a learning page in a WebView. onCreate configures the view, requests the page address with
 * the uid stored in preferences, and on status 200 loads the returned elp_url. Any other status
 * shows the server's msg. ExternalLinkWebViewClient keeps http and https links inside the view and
 * sends other schemes to the system. The back key walks the WebView history before closing the
 * screen.
 */
package www.youcku.com.youcheku.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import unnamed.ActivityUtil;
import unnamed.DialogUtils;
import unnamed.ScreenUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.HttpClient;

import www.youcku.com.youcheku.databinding.ActivityYckstudyBinding;
import www.youcku.com.youcheku.view.ProgressWebView;

/**
 * 优车学堂页面
 */
public class YCKStudyActivity extends AppCompatActivity implements ProgressWebView.ProgressListener {

    /**
     * Created in onCreate before the request starts, so the success callback can load the page
     * into binding.progressWebView.
     */
    public ActivityYckstudyBinding binding;

    // 非 http(s) 链接交给外部应用打开
    public class ExternalLinkWebViewClient extends WebViewClient {

        /**
         * A null URL returns false and is left to the WebView. http and https URLs are loaded into
         * the same view. Any other scheme is offered to another app through an ACTION_VIEW intent;
         * if none can take it, the exception is only printed. Returning true stops the WebView
         * from loading that URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return false;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

    }

    /**
     * The ProgressListener callbacks do nothing on this screen.
     */
    @Override
    public void onPageError(int returnValue) {}

    @Override
    public void onTitleChanged(String title) {}

    @Override
    public void onUrlOverride() {}

    @Override
    public void onFinish() {}

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        StatusBarUtil.setStatusBarLightMode(this, true);

        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);

        //设置沉浸式状态栏
        StatusBarUtil.setImmersiveStatusBar(YCKStudyActivity.this, true);

        binding = ActivityYckstudyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (ScreenUtil.needsAdjust(this)){
            ScreenUtil.adjust(findViewById(android.R.id.content));
        }

        // The stored uid is put into the request; if none is stored, an empty value is sent.
        SharedPreferences preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);

        // Registers this screen with ActivityUtil, and back() removes it before finishing.
        ActivityUtil.addActivity(this);

        binding.appTopLayout.titleText.setText("优车学堂");

        // Both request callbacks close this dialog; on success only when the activity is not
        // finishing.
        DialogUtils.showLoadingDialog(this); //显示加载对话框

        String voidUrl = "https://api.carmarket.example/Foreign1/ElpAPI/void_member_data?uid=" + preferences.getString("uid", "");

        WebSettings settings = binding.progressWebView.getSettings();
        //开启Javascript支持
        settings.setJavaScriptEnabled(true);
        //移除JavascriptInterface，避免安全风险漏洞
        binding.progressWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.progressWebView.removeJavascriptInterface("accessibility");
        binding.progressWebView.removeJavascriptInterface("accessibilityTraversal");

        //开启Web缩放功能
        settings.setSupportZoom(true);

        //媒体播放需要用户手势
        settings.setMediaPlaybackRequiresUserGesture(true);

        //显示缩放工具
        settings.setBuiltInZoomControls(true);

        //开启内容提供者功能(可选)
        settings.setAllowContentAccess(true);

        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        //插件支持（可选）
        settings.setPluginState(WebSettings.PluginState.ON);
        //设置支持DomStorage
        settings.setDomStorageEnabled(true);
        //开启缓存功能
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持数据库（可选）
        settings.setDatabaseEnabled(true);
        //设置DatabasePath（可选）
        settings.setDatabasePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        //支持图片（可选）
        settings.setBlockNetworkImage(false);
        //允许加载网络资源
        settings.setBlockNetworkLoads(false);
        //开启地理定位支持（可选）
        settings.setGeolocationEnabled(true);

        // Mixed content mode exists only from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容（兼容模式）
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //不允许访问文件(h5浏览器)
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        settings.setLoadsImagesAutomatically(true); // 自动加载图片

        binding.progressWebView.setWebViewClient(new ExternalLinkWebViewClient());

        // The request runs asynchronously, so the page loads only after onSuccess receives a
        // response.
        HttpClient.get(voidUrl, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception exception) {
                DialogUtils.dismissLoadingDialog();
                ToastUtil.showText(YCKStudyActivity.this, exception.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                if (!YCKStudyActivity.this.isFinishing()) {
                    DialogUtils.dismissLoadingDialog(); //取消加载对话框
                }
                try {
                    JSONObject resultObject = new JSONObject(data);
                    // A missing status, elp_url or msg key throws JSONException, which shows a
                    // generic toast instead.
                    int resultCode = resultObject.getInt("status");
                    if (resultCode == 200) {
                        String elpUrl = resultObject.getString("elp_url");
                        binding.progressWebView.loadUrl(elpUrl);

                    } else {
                        String resultMessage = resultObject.getString("msg");
                        ToastUtil.show(YCKStudyActivity.this, resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(YCKStudyActivity.this, "数据有误");
                }
            }
        });


    }

    /**
     * 返回键优先在网页内后退
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only key-down events are handled. Back is always consumed, either by going back in the
        // WebView history or by finishing the screen, and every other key goes to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (binding.progressWebView.canGoBack()) {
                        binding.progressWebView.goBack();
                    } else {
                        finish();
                    }
                    return true;

                default:
                    return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unregisters the screen from ActivityUtil, then finishes it.
     */
    public void back(View view) {
        ActivityUtil.removeActivity(this);
        finish();
    }


}

/*
 * Hosts an optional web page and forwards the user to SupplementActivity. When the intent carries
 * a URL extra, the WebView enables JavaScript and DOM storage, drops three named JavaScript
 * interfaces, allows mixed content in compatibility mode on Lollipop and later, and loads that
 * URL. Tapping the title passes the verified-person flag on to SupplementActivity, which without
 * it stops at its authentication dialog; the back view finishes this screen.
 */
package www.youcku.com.youcheku.activity.mine.ykvip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import www.youcku.com.youcheku.databinding.ActivityYkviipBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class YkviipActivity extends MVPBaseActivity {

    public ActivityYkviipBinding binding;

    private void onBackClick(View view){
        finish();
    }
    private void onNextClick(View view){
        // The flag is read from the launching intent at tap time and defaults to false, and this
        // screen stays open beneath SupplementActivity.
        boolean hasVerifyPerson = getIntent().getBooleanExtra("INTENT_HAS_VERIFY_PERSON", false);
        Intent intent = new Intent(YkviipActivity.this, SupplementActivity.class);
        intent.putExtra("INTENT_HAS_VERIFY_PERSON", hasVerifyPerson);
        this.startActivity(intent);
    }

    public final void bindClickListeners(){
        binding.back.setOnClickListener(this::onBackClick);
        binding.title.setOnClickListener(this::onNextClick);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYkviipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent().getStringExtra("URL") != null){
            WebSettings settings = binding.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            binding.webView.removeJavascriptInterface("accessibility");
            binding.webView.removeJavascriptInterface("accessibilityTraversal");
            settings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            binding.webView.loadUrl(getIntent().getStringExtra("URL"));
        }
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, even when no URL was loaded.
        binding.webView.destroy();
    }
}

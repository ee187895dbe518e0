/*
 * Shows an agreement prompt whose text comes from an HTML string resource, turns each link in it
 * into an AgreementSpan that opens the matching document in WebViewActivity, and hands the user's
 * choice back to the caller. The back key is swallowed, so the screen closes only through the
 * agree or disagree button.
 */
package www.youcku.com.youcheku.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;

public class LoginTipActivity extends Activity {

    // 协议链接点击后打开对应的 WebView 页面
    public static class AgreementSpan extends ClickableSpan {

        /**
         * Holds the link's href from the HTML. "fuwu" and "yinsi" each pick a document, and any
         * other value opens WebViewActivity with no title or url extras.
         */
        public final String linkKey;

        /**
         * Weak, so the span kept inside the TextView's text does not hold on to the activity.
         */
        public final WeakReference<LoginTipActivity> activityRef;

        public AgreementSpan(LoginTipActivity loginTipActivity, String key) {
            activityRef = new WeakReference<>(loginTipActivity);
            linkKey = key;
        }

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(activityRef.get(), WebViewActivity.class);
            if ("fuwu".equals(linkKey)) {
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://www.carlot.example/Foreign1/MemberAPI/service_agreement");
            } else if ("yinsi".equals(linkKey)) {
                intent.putExtra("title", "隐私条款");
                intent.putExtra("url", "https://www.carlot.example/Foreign1/MemberAPI/privacy_help");
            }
            activityRef.get().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            super.updateDrawState(textPaint);
            // Links are drawn in a fixed blue without the default underline.
            textPaint.setColor(Color.parseColor("#4A90E2"));
            textPaint.setUnderlineText(false);
        }
    }

    public TextView linkText;

    public TextView disagreeButton;

    public TextView agreeButton;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_tip);
        linkText = findViewById(R.id.link_text);
        disagreeButton = findViewById(R.id.disagree_button);
        agreeButton = findViewById(R.id.agree_button);
        agreeButton.setOnClickListener(this::onViewClicked);
        disagreeButton.setOnClickListener(this::onViewClicked);
        String tips = getString(R.string.pro_tips);
        // The Html.fromHtml overload that takes a mode flag exists from API 24; older versions use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            linkText.setText(Html.fromHtml(tips, Html.FROM_HTML_MODE_LEGACY));
        } else {
            linkText.setText(Html.fromHtml(tips));
        }
        // LinkMovementMethod passes taps on to clickable spans, and the setText further down keeps
        // it in place.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = linkText.getText();
        // 把 HTML 中的链接替换为自定义的可点击样式
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spanText = (Spannable) linkText.getText();
            URLSpan[] spans = spanText.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder styledText = new SpannableStringBuilder(text);
            // clearSpans drops every span copied from the HTML, styling included, so only the new
            // AgreementSpans remain. Their ranges are read from the original text, which has the
            // same characters. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            styledText.clearSpans();
            for (URLSpan span : spans) {
                styledText.setSpan(new AgreementSpan(this, span.getURL()), spanText.getSpanStart(span), spanText.getSpanEnd(span), 33);
            }
            linkText.setText(styledText);
        }
    }

    // 屏蔽返回键，必须选择同意或不同意
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Both buttons finish with result code 668, and the caller reads the "agree" extra as 1
        // for agree and 0 for disagree.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.disagree_button:
                intent.putExtra("agree", 0);
                setResult(668, intent);
                finish();
                break;
            case R.id.agree_button:
                intent.putExtra("agree", 1);
                setResult(668, intent);
                finish();
                break;
            default:
                break;
        }
    }
}

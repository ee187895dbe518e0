/*
 * Shows a privacy-consent screen whose HTML notice text has its links turned into taps that open
 * the agreement pages in WebViewActivity. onCreate renders the string resource, then rebuilds the
 * text so that each original link range carries an AgreementSpan instead of a URLSpan. Both
 * buttons go through onViewClicked. Cancel stores a flag in the USER_INFO preferences and ends the
 * whole process. Confirm returns result code 668 with the extra agree=1 and closes the screen.
 */
package www.youcku.com.youcheku.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import unnamed.ActivityUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;

/**
 * 隐私协议提示页面
 */

public class MineTipActivity extends Activity {
    /**
     * Holds the notice text; its content is replaced twice in onCreate, first with the parsed HTML
     * and then with the rebuilt span copy.
     */
    public TextView text_profile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tip);
        this.text_profile = (TextView) this.findViewById(R.id.text_profile);
        Button cancelBtn = (Button) this.findViewById(R.id.cancelBtn);
        Button confirmBtn = (Button) this.findViewById(R.id.confirmBtn);
        this.findViewById(R.id.cancelBtn).setOnClickListener(this::onViewClicked);
        this.findViewById(R.id.confirmBtn).setOnClickListener(this::onViewClicked);
        String text = getString(R.string.tip_profile);
        //宣告文字加入超連結網址
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and later need the flag overload; older releases only have the
            // single-argument form.
            this.text_profile.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            this.text_profile.setText(Html.fromHtml(text));
        }
        // Without a LinkMovementMethod the TextView does not pass taps to ClickableSpans, so
        // neither the URLSpans nor the AgreementSpans would react.
        text_profile.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence content = text_profile.getText();
        // The rewrite runs only when the displayed text is Spannable; otherwise the parsed HTML
        // stays as it is.
        if (content instanceof Spannable) {
            int end = content.length();
            Spannable spannable = (Spannable) text_profile.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content);
            // Clearing removes every span on the copy, styling included, so afterwards the text
            // carries only the AgreementSpans added below, at the same start and end offsets the
            // URLSpans had.
            spannableBuilder.clearSpans();
            for (URLSpan span : urlSpans) {
                // The href value of the link is passed through as the key AgreementSpan switches
                // on.
                AgreementSpan clickableSpan = new AgreementSpan(this, span.getURL());
                spannableBuilder.setSpan(clickableSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text_profile.setText(spannableBuilder);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The span keeps the activity only through a WeakReference, so the TextView's text, which
     * holds the span, does not keep the activity strongly reachable.
     */
    public static class AgreementSpan extends ClickableSpan {

        public final WeakReference<MineTipActivity> activityRef;
        public final String url;

        public AgreementSpan(MineTipActivity activity, String url) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // "fuwu" and "yinsi" each choose a title and page URL extra; any other key starts
            // WebViewActivity with no extras.
            Intent intent = new Intent(activityRef.get(), WebViewActivity.class);
            if ("fuwu".equals(this.url)) {
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://www.usedcar.example/Foreign1/MemberAPI/service_agreement");
            } else if ("yinsi".equals(this.url)) {
                intent.putExtra("title", "隐私条款");
                intent.putExtra("url", "https://www.usedcar.example/Foreign1/MemberAPI/privacy_help");
            }
            activityRef.get().startActivity(intent);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.cancelBtn:
                // apply() queues the preference write, and finishAll plus System.exit(0) then
                // close every screen and the process.
                SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                sharedPreferences.edit().putBoolean("isChangePrivate3", true).apply();
                ActivityUtil.finishAll();
                //清除所有已经启动的页面
                System.exit(0);
                break;
            case R.id.confirmBtn:
                intent.putExtra("agree", 1);
                // Result code 668 with agree=1 is what the caller receives on consent.
                setResult(668, intent);
                finish();
                break;
        }
    }
}

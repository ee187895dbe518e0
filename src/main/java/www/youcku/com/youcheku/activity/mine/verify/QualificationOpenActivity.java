/*
 * Shows the agreement screen that starts qualification verification. onCreate binds the views and
 * renders the agreement HTML so that each link opens its agreement in WebViewActivity through
 * AgreementSpan. It then wires the checkbox styling and sends the auth page request, whose reply
 * is handled in onAuthResult. The agree button proceeds only while the checkbox is ticked. It then
 * passes the "mobile" extra and any "KEY_INTENT_FROM" extra to QualificationPersonalActivity, sets
 * result 213 and finishes.
 */
package www.youcku.com.youcheku.activity.mine.verify;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.QualificationOpenPresenter;
import unnamed.ToastUtil;
import unnamed.QualificationOpenView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 资质认证开通
 */
public class QualificationOpenActivity extends MVPBaseActivity<QualificationOpenView,QualificationOpenPresenter> implements QualificationOpenView,View.OnClickListener{
    private TextView agreeButton;
    private TextView titleText;
    private CheckBox agreeCheckBox;
    private TextView agreementText;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification_open);

        // 初始化视图
        initView();
        titleText.setText("资质认证");

        //加载协议文字样式
        loadAuthAgreementText(agreementText);

        //处理checkbox点击事件
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateCheckStyle(buttonView, isChecked);
        });

        //请求同意认证页面
        requestAuthPage();
    }

    /**
     * Parses the HTML with the flag-taking overload on API 24 and above and the older overload
     * below that. It then swaps each URLSpan for an AgreementSpan over the same range. For
     * example, a link whose href is "fuwu" spanning characters 5 to 12 becomes an AgreementSpan on
     * 5 to 12.
     */
    private void loadAuthAgreementText(TextView tvContent) {
        String content = getString(R.string.auth_agreement);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvContent.setText(Html.fromHtml(content));
        }

        //将Html中的url协议绑定到协议跳转页面
        tvContent.setMovementMethod(LinkMovementMethod.getInstance()); // 使链接可点击
        CharSequence text = tvContent.getText(); // 获取当前文本内容
        // Setting a movement method makes the TextView keep its text as a Spannable, so this check
        // normally passes. If it does not, the parsed URLSpans are left as they were.
        if (text instanceof Spannable) {
            int end = text.length();
            // 获取原始文本中的所有链接（URLSpan）
            Spannable sp = (Spannable) tvContent.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // 为每个链接创建新的可点击Span：
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // 清除原有 Span，避免冲突
            spannableStringBuilder.clearSpans();
            for (URLSpan span : urls) {
                AgreementSpan agreementSpan = new AgreementSpan(this,span.getURL());
                // Start and end positions come from sp, the uncleared original, because the
                // builder no longer holds the URLSpans.
                spannableStringBuilder.setSpan(agreementSpan, sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 设置处理后的文本
            tvContent.setText(spannableStringBuilder);
        }
    }

    /**
     * 自定义 ClickableSpan
     */
    private static class AgreementSpan extends ClickableSpan {
        final WeakReference<QualificationOpenActivity> activityWeakReference;
        final String url;

        public AgreementSpan(QualificationOpenActivity qualificationOpenActivity, String url) {
            activityWeakReference = new WeakReference<>(qualificationOpenActivity);
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View view) {

            Intent intent = new Intent(activityWeakReference.get(), WebViewActivity.class);
            if ("fuwu".equals(url)) {
                intent.putExtra("title", "认证服务协议");
                intent.putExtra("url", "https://www.dealer.example/Foreign1/IndexAPI/auth_service_page");
            } else if ("renlian".equals(url)) {
                intent.putExtra("title", "个人信息和人脸采集协议");
                intent.putExtra("url", "https://www.dealer.example/Foreign1/MemberAPI/face_agreement");
            } else if ("suzhi".equals(url)) {
                intent.putExtra("title", "数字证书使用协议");
                intent.putExtra("url", "https://www.dealer.example/Foreign1/MemberAPI/ssp_pdf_api");
            }
            activityWeakReference.get().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Keeps the base link styling and then overrides the color and removes the underline
            // for every agreement link.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#3E90FF")); // 设置链接颜色
            ds.setUnderlineText(false);           // 取消下划线
        }
    }

    /**
     * Only agreeCheckBox and agreeButton change here. The buttonView argument is not read.
     */
    private void updateCheckStyle(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            //设置checkbox样式
            agreeCheckBox.setButtonDrawable(R.drawable.icon_choice_sign_selected);
            //设置按钮样式
            agreeButton.setBackgroundResource(R.drawable.shape_mine_required_open_image);
            agreeButton.setTextColor(Color.parseColor("#000000"));
        }else{
            //设置checkbox样式
            agreeCheckBox.setButtonDrawable(R.drawable.icon_choice_sign_unselected);
            //设置按钮样式
            agreeButton.setBackgroundResource(R.drawable.shape_mine_required_notopen_text);
            agreeButton.setTextColor(Color.parseColor("#BCB05C"));
        }
    }


    private void initView() {
        agreeButton = findViewById(R.id.verify_open_agree_btn);
        titleText = findViewById(R.id.detail_title_text);
        agreeCheckBox = findViewById(R.id.verify_open_agree_check);
        agreementText = findViewById(R.id.detail_title_right_text);

        // Only the agree button is registered with this listener, so onClick handles that single
        // id.
        agreeButton.setOnClickListener(this);
    }

    private void requestAuthPage() {
        // This loading dialog is dismissed at the top of onAuthResult, whatever the result code.
        DialogUtils.showLoadingDialog(QualificationOpenActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("type", "1");
        params.put("token", userId);
        presenter.loadAuthPage("https://www.dealer.example/Foreign1/AuthAPI/auth_service_page", params);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The only case is the agree button. An unticked checkbox shows a tip and returns without
        // leaving the screen.
        switch (v.getId()){
            //点击开通
            case R.id.verify_open_agree_btn:
                //判断是否已经勾选了协议
                if (!agreeCheckBox.isChecked()){
                    ToastUtil.showTip(QualificationOpenActivity.this,"请阅读并勾选同意《认证服务协议》、《个人信息和人脸采集协议》及《数字证书使用协议》");
                    return;
                }
                Intent intent = new Intent(QualificationOpenActivity.this, QualificationPersonalActivity.class);
                intent.putExtra("mobile",getIntent().getStringExtra("mobile"));
                // KEY_INTENT_FROM is forwarded only when the caller supplied it, so
                // QualificationPersonalActivity sees it as absent otherwise.
                if (getIntent().getStringExtra("KEY_INTENT_FROM") != null) {
                    intent.putExtra("KEY_INTENT_FROM",getIntent().getStringExtra("KEY_INTENT_FROM"));
                }
                startActivity(intent);
                // The result is set before finish so the caller receives code 213.
                setResult(213,new Intent());
                finish();
                break;
        }
    }

    /**
     * 认证同意页面接口
     */
    @Override
    public void onAuthResult(int code, Object response) {

        // Code 200 parses the body and checks its own "status" field. A non-200 status shows the
        // body as a server message, and malformed JSON shows a parse-error tip. Code 404 shows the
        // body as a server message, and any other code only closes the loading dialog.
        DialogUtils.dismissLoadingDialog();
        switch (code){
            case 200:
                //网络请求成功
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        JSONObject data = (JSONObject) jsonObject.get("data");
                        String urlAuth = data.getString("url");
                    } else {
                        ToastUtil.showServerMessage(QualificationOpenActivity.this,response.toString());
                    }

                } catch (JSONException e) {
                    ToastUtil.showTip(QualificationOpenActivity.this,"数据解析错误");
                }
                break;
            case 404:
                ToastUtil.showServerMessage(QualificationOpenActivity.this,response.toString());
                break;
        }
    }

}

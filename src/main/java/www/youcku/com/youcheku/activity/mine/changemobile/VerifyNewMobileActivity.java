/*
 * Lets the user enter a new mobile number, request an SMS code for it and submit number and code
 * to the change_mobile endpoint, then opens VerifyMobileCompleteActivity on success. The send
 * click disables its button and calls fetchRaw, whose answer comes to onCookieResult; on 200 that
 * stores the returned string as verifyCookie and starts the 60-second CountdownHandler loop. The
 * submit click posts with that cookie, and the answer arrives in onPostResult. The
 * "firstVerifySmd" extra picks between the one_check and two_check parameter sets, and the latter
 * also carries the "sign" extra. The "verifyType" extra selects the header image and is forwarded
 * to the completion screen.
 */
package www.youcku.com.youcheku.activity.mine.changemobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.DialogUtils;
import unnamed.NetworkPresenter;
import unnamed.NetworkView;
import unnamed.NetworkUtil;
import unnamed.TextWatcherHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class VerifyNewMobileActivity extends MVPBaseActivity<NetworkView, NetworkPresenter> implements NetworkView, View.OnClickListener {
    // 常量定义
    private static final int COUNTDOWN_DELAY = 60;
    private static final int COUNTDOWN_INTERVAL = 1000;
    
    // UI组件
    public TextView titleText;
    public EditText mobileInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    public TextView submitButton;
    public ImageView statusImage;
    
    // 数据相关
    public CountdownHandler countdownHandler;
    public String verifyCookie;
    /**
     * Seconds left in the running countdown; reset to 60 on each successful send and decremented
     * once per tick by CountdownHandler.
     */
    public int countdownSeconds = COUNTDOWN_DELAY;

    /**
     * 初始化监听器
     */
    public final void bindListeners() {
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 设置输入框文本变化监听
        new TextWatcherHelper().bindInputs(submitButton, mobileInput, codeInput);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCookieResult(int backcode, Object o) {
        // Any code other than 200 re-enables the send button that the click disabled, so the user
        // can retry; a message containing "failed to connect to" is shown as a generic no-server
        // notice, and any other message is shown verbatim.
        if (backcode != 200) {
            sendCodeButton.setEnabled(true);
            String msg = o.toString();
            if (msg.contains("failed to connect to")) {
                ToastUtil.showInfo(this, "无法连接服务器");
            } else {
                ToastUtil.showError(this, msg);
            }
            return;
        }
        
        // The successful result is a String kept as the session cookie until the submit click
        // passes it to postData.
        verifyCookie = (String) o;
        ToastUtil.showNotice(this, "验证码已发送，请注意查收");
        countdownSeconds = COUNTDOWN_DELAY;
        // This "(60s)" label is replaced almost at once, because the message sent next is handled
        // without delay and already shows "59s".
        sendCodeButton.setText("(" + countdownSeconds + "s)");
        // Starts the tick loop: message what=0 is handled straight away, then each tick reposts
        // itself after COUNTDOWN_INTERVAL until the count reaches zero.
        countdownHandler.sendEmptyMessage(0);
        codeInput.requestFocus();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verifyNewMobile_getCode:
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.showError(this, "似乎与互联网断开了连接");
                    return;
                }
                
                String mobileNumber = StringUtil.getText(mobileInput);
                if (StringUtil.isEmpty(mobileNumber)) {
                    ToastUtil.showError(this, "手机号获取失败");
                    return;
                }
                
                // Stays disabled until onCookieResult reports a failure or the countdown ends, so
                // repeated taps cannot fire several code requests.
                sendCodeButton.setEnabled(false);
                
                // 构建请求参数
                Map<String, String> codeParams = new HashMap<>();
                codeParams.put("uid", accessToken);
                codeParams.put("token", userId);
                codeParams.put("mobile", mobileNumber);
                
                presenter.fetchRaw("https://app.example/Foreign1/AuthAPI/send_mobile_code", codeParams);
                break;
                
            // The flag is read before the network and input checks; when this screen is started
            // from VerifyOldMobileActivity that extra is not set, so it defaults to false and the
            // two_check branch runs.
            case R.id.verifyNewMobile_submit:
                // 检查是否为首次验证
                boolean firstVerify = getIntent().getBooleanExtra("firstVerifySmd", false);
                
                // 检查网络连接
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.showError(this, "似乎与互联网断开了连接");
                    return;
                }
                
                // 检查手机号
                String newMobile = StringUtil.getText(mobileInput);
                // Only emptiness is checked; any non-empty text is sent as the number without a
                // format check.
                if (StringUtil.isEmpty(newMobile)) {
                    ToastUtil.showError(this, "手机号获取失败");
                    return;
                }
                
                // 检查验证码
                String verifyCode = StringUtil.getText(codeInput);
                if (StringUtil.isEmpty(verifyCode)) {
                    ToastUtil.showError(this, "验证码不能为空");
                    return;
                }
                
                // 构建请求参数
                Map<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("token", userId);
                
                // 根据验证类型设置不同的参数
                if (firstVerify) {
                    // 首次验证
                    params.put("one_tel", newMobile);
                    // These first-check keys match the ones VerifyOldMobileActivity sends for the
                    // old number.
                    params.put("one_tel_code", verifyCode);
                    params.put("action", "one_check");
                    presenter.postData("https://app.example/Foreign1/AuthAPI/change_mobile", verifyCookie, params);
                } else {
                    // 二次验证
                    params.put("two_tel", newMobile);
                    params.put("two_tel_code", verifyCode);
                    params.put("action", "two_check");
                    // The sign is the value VerifyOldMobileActivity read from its one_check
                    // response and passed as an extra.
                    params.put("sign", getIntent().getStringExtra("sign"));
                    presenter.postData("https://app.example/Foreign1/AuthAPI/change_mobile", verifyCookie, params);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifynewmobile);
        
        // 初始化UI组件
        titleText = (TextView) findViewById(R.id.toolbar_menu_item_title);
        mobileInput = (EditText) findViewById(R.id.verifyNewMobile_mobileinput);
        codeInput = (EditText) findViewById(R.id.verifyNewMobile_codeinput);
        sendCodeButton = (TextView) findViewById(R.id.verifyNewMobile_getCode);
        submitButton = (TextView) findViewById(R.id.verifyNewMobile_submit);
        statusImage = (ImageView) findViewById(R.id.verifyMobileComplete_status);
        titleText.setText("更换手机号");
        
        // 初始化监听器和倒计时Handler
        bindListeners();
        // Created before any send click can reach onCookieResult, which posts the first tick to
        // it.
        countdownHandler = new CountdownHandler(this);
        
        // 获取验证类型并设置对应图标
        String verifyType = getIntent().getStringExtra("verifyType");
        if (StringUtil.isNotEmpty(verifyType)) {
            // 判断验证类型
            if ("by_person_info".equals(verifyType)) {
                // 个人信息验证流程
                statusImage.setImageResource(R.mipmap.changemobile_verify_face_icon_man);
            } else {
                // 短信验证流程
                statusImage.setImageResource(R.mipmap.changemobile_verify_sms_icon_man);
            }
        } else {
            // 默认使用短信验证图标
            statusImage.setImageResource(R.mipmap.changemobile_verify_sms_icon_man);
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending ticks so the loop stops updating this screen's views once it is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The e-sign state is the old mobile's check; this screen does not ask for it. */
    @Override
    public void onFormResult(int code, Object result) {
    }

    @Override
    public void onPostResult(int backcode, Object o) {
        DialogUtils.dismissLoading();
        switch (backcode) {
            case 200:
                // On 200 this screen finishes and hands the verifyType extra on unchanged, so the
                // completion screen picks its image from the same value that chose this screen's
                // image.
                Intent intent = new Intent(this, VerifyMobileCompleteActivity.class);
                intent.putExtra("verifyType", getIntent().getStringExtra("verifyType"));
                startActivity(intent);
                finish();
                break;
            // 404 and every other code both show the result text as an error and leave the screen
            // open for another try.
            case 404:
                ToastUtil.showError(this, o.toString());
                break;
            default:
                ToastUtil.showError(this, o.toString());
                break;
        }
    }

    /**
     * 倒计时Handler，用于管理验证码倒计时
     */
    public class CountdownHandler extends Handler {
        /**
         * Weak reference to the screen; once it has been cleared, a tick returns without touching
         * the count or the views.
         */
        public final WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what=0 is handled; any other message is ignored.
            int current = msg.what;
            if (current == 0) {
                Activity activity = activityRef.get();
                if (activity == null) {
                    // 如果Activity为空，则不进行任何处理
                    return;
                }
                countdownSeconds--;
                // Worked example: starting from 60, the first tick shows "59s"; at 9 the label is
                // "09s"; at 0 it shows "00s" and then the else branch replaces it, so the button
                // comes back about 59 seconds after the send.
                String timeText = countdownSeconds < 10 ? "0" + countdownSeconds + "s" : countdownSeconds + "s";
                sendCodeButton.setText(timeText);
                if (countdownSeconds > 0) {
                    sendEmptyMessageDelayed(0, COUNTDOWN_INTERVAL);
                } else {
                    sendCodeButton.setText("获取验证码");
                    // Color.parseColor reads "#FF3E90FF" as ARGB with full alpha, the same colour
                    // as the six-digit value used on the old-mobile screen.
                    sendCodeButton.setTextColor(Color.parseColor("#FF3E90FF"));
                    sendCodeButton.setEnabled(true);
                }
            }
        }
    }
}

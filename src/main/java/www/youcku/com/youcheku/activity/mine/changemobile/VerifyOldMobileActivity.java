/*
 * Checks the user's current mobile number by SMS code before a change, and routes users whose
 * account needs re-verification to VerifyPersonalInfoActivity. onCreate reads the user info from
 * the application, shows the "mobile" extra and calls checkEsignStatus. Its answer in onFormResult
 * may open a confirm dialog that either opens the personal-info screen or closes this one. Sending
 * a code goes through fetchRaw to onCookieResult, which stores the cookie and starts the
 * CountdownHandler loop. The confirm click posts the code with that cookie, and onPostResult reads
 * the returned sign and opens VerifyNewMobileActivity with cookie, sign and verifyType
 * "by_old_mobile".
 */
package www.youcku.com.youcheku.activity.mine.changemobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.DialogUtils;
import unnamed.NetworkPresenter;
import unnamed.NetworkUtil;
import unnamed.NetworkView;
import unnamed.TextWatcherHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class VerifyOldMobileActivity extends MVPBaseActivity<NetworkView, NetworkPresenter> implements NetworkView, View.OnClickListener {
    // 常量定义
    private static final int COUNTDOWN_DELAY = 60;
    private static final int COUNTDOWN_INTERVAL = 1000;
    
    /**
     * Static, so the count is shared by every instance of this class rather than held per screen;
     * onCookieResult resets it to 60 on each successful send.
     */
    public static int countdownSeconds = COUNTDOWN_DELAY;

    // UI组件
    public TextView titleText;
    public TextView mobileText;
    public EditText codeInput;
    public TextView sendCodeButton;
    public TextView confirmButton;
    public TextView personalInfoButton;
    
    // 数据相关
    public UserData.UserInfoBean userInfo;
    public CountdownHandler countdownHandler;
    public String verifyCookie;
    /**
     * Taken from the "mobile" extra; it is shown in mobileText and used for the SMS request, while
     * the confirm click sends userInfo.getMobile() as one_tel.
     */
    public String mobile;

    @Override
    public void onPostResult(int backcode, Object o) {
        DialogUtils.dismissLoading();
        switch (backcode) {
            case 200:
                // 验证成功
                JsonParser parser = new JsonParser();
                // Expects the response text to be a JSON object whose "data" object holds a "sign"
                // string.
                JsonObject jsonObject = parser.parse(o.toString()).getAsJsonObject().get("data").getAsJsonObject();
                String signValue = jsonObject.get("sign").getAsString();

                // 跳转到验证新手机号页面
                Intent intent = new Intent(this, VerifyNewMobileActivity.class);
                intent.putExtra("cookie", verifyCookie);
                intent.putExtra("sign", signValue);
                // "by_old_mobile" is not "by_person_info", so the next screen and then the
                // completion screen both choose their SMS-style images.
                intent.putExtra("verifyType", "by_old_mobile"); // 设置验证类型为旧手机号验证
                // This screen is not finished here, so backing out of the new-mobile screen
                // returns to it.
                startActivity(intent);
                break;
            case 404:
                ToastUtil.showError(this, o.toString());
                break;
            default:
                ToastUtil.showError(this, o.toString());
                break;
        }
    }

    @Override
    public void onFormResult(int backcode, Object o) {
        DialogUtils.dismissLoading();
        switch (backcode) {
            case 200:
                // 获取成功
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(o.toString()).getAsJsonObject().get("data").getAsJsonObject();
                // An is_esign value of 1 opens the dialog; any other value leaves the screen as it
                // is.
                int status = jsonObject.get("is_esign").getAsInt();
                
                if (1 == status) {
                    // 该用户需要更新认证信息
                    DialogUtils.showConfirmDialog(this, Color.parseColor("#4A90E2"), 
                        "温馨提醒",
                        "为了保护您的账户安全，我司认证系统升级需要您更新认证信息才可更换手机号",
                        "取消", "确定", false, false,
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                // 跳转到个人信息认证页面
                                Intent intent = new Intent(VerifyOldMobileActivity.this, VerifyPersonalInfoActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onNegative() {
                                finish();
                            }
                        });
                }
                break;
            case 404:
                ToastUtil.showError(this, o.toString());
                break;
            default:
                ToastUtil.showError(this, o.toString());
                break;
        }
    }

    /**
     * 检查用户实名认证状态
     */
    public final void checkEsignStatus() {
        // Queries action is_esign on the change_mobile endpoint through fetchWithParams, so the
        // answer comes back in onFormResult rather than onPostResult.
        Map<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("token", userId);
        params.put("action", "is_esign");
        presenter.fetchWithParams("https://app.example/Foreign1/AuthAPI/change_mobile", params);
    }

    /**
     * 初始化监听器
     */
    public final void bindListeners() {
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        personalInfoButton.setOnClickListener(this);
        
        // 设置输入框文本变化监听
        new TextWatcherHelper().bindInputs(confirmButton, codeInput);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCookieResult(int backcode, Object o) {
        // Any code other than 200 re-enables the send button disabled by the click, and shows
        // either a no-server notice for "failed to connect to" messages or the message itself.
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
        
        // 发送验证码成功
        verifyCookie = (String) o;
        ToastUtil.showNotice(this, "验证码已发送，请注意查收");
        
        // 开始倒计时
        countdownSeconds = COUNTDOWN_DELAY;
        sendCodeButton.setText("(" + countdownSeconds + "s)");
        countdownHandler.sendEmptyMessage(0);
        codeInput.requestFocus();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirming needs both a non-empty code and a cookie from a successful send; without
            // a prior send only the "get a code first" notice is shown.
            case R.id.verifyOldMobile_submit:
                // 验证旧手机号短信验证码
                String code = StringUtil.getText(codeInput);
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showInfo(this, "短信验证码不能为空");
                    return;
                }
                
                // 检查是否已获取验证码cookie
                if (TextUtils.isEmpty(verifyCookie)) {
                    ToastUtil.showInfo(this, "请先获取验证码");
                    return;
                }
                
                // 构建请求参数
                Map<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("token", userId);
                // The old number comes from the stored user info, not from the displayed "mobile"
                // extra.
                params.put("one_tel", userInfo.getMobile());
                params.put("one_tel_code", code);
                params.put("action", "one_check");
                
                // 发送验证请求
                presenter.postData("https://app.example/Foreign1/AuthAPI/change_mobile", verifyCookie, params);
                break;
                
            // Moves to personal-info verification and finishes this screen, so back does not
            // return here.
            case R.id.verifyOldMobile_personalInfo:
                // 跳转到个人信息认证页面
                Intent intent = new Intent(this, VerifyPersonalInfoActivity.class);
                startActivity(intent);
                finish();
                break;
                
            // The send-code view uses the new-mobile screen's id, the same id it is found by in
            // onCreate.
            case R.id.verifyNewMobile_getCode:
                // 检查网络连接
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.showError(this, "似乎与互联网断开了连接");
                    return;
                }
                
                // 检查手机号
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtil.showError(this, "手机号获取失败");
                    return;
                }
                
                // 禁用获取验证码按钮
                sendCodeButton.setEnabled(false);
                
                // 构建请求参数
                Map<String, String> smsParams = new HashMap<>();
                smsParams.put("uid", accessToken);
                smsParams.put("token", userId);
                // The code is sent to the number from the "mobile" extra, so an empty extra stops
                // here with an error.
                smsParams.put("mobile", mobile);
                
                // 发送获取验证码请求
                presenter.fetchRaw("https://app.example/Foreign1/AuthAPI/send_mobile_code", smsParams);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyoldmobile);
        
        // 初始化UI组件
        titleText = (TextView) findViewById(R.id.toolbar_menu_item_title);
        // In this layout the mobile display, code input and send button are looked up by the
        // verifyNewMobile ids.
        mobileText = (TextView) findViewById(R.id.verifyNewMobile_mobileinput);
        codeInput = (EditText) findViewById(R.id.verifyNewMobile_codeinput);
        sendCodeButton = (TextView) findViewById(R.id.verifyNewMobile_getCode);
        confirmButton = (TextView) findViewById(R.id.verifyOldMobile_submit);
        personalInfoButton = (TextView) findViewById(R.id.verifyOldMobile_personalInfo);
        titleText.setText("更换手机号");
        
        // 获取用户信息
        userInfo = application.getUserInfo();
        // Returning here skips bindListeners, the handler creation and checkEsignStatus, so no
        // button on the screen has a click listener; onDestroy checks the handler for null to
        // cover this case.
        if (userInfo == null) {
            ToastUtil.showWarning(this, "数据获取失败");
            return;
        }
        
        // 初始化监听器
        bindListeners();
        countdownHandler = new CountdownHandler(this);
        
        // 获取手机号
        mobile = getIntent().getStringExtra("mobile");
        mobileText.setText(mobile);
        
        // 检查实名认证状态
        checkEsignStatus();
    }

    @Override
    public void onDestroy() {
        // The pending ticks are removed after super.onDestroy, and only when the handler was
        // created.
        super.onDestroy();
        // 清理Handler，防止内存泄漏
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 倒计时Handler，用于管理验证码倒计时
     */
    public class CountdownHandler extends Handler {
        public final WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int current = msg.what;
            if (current == 0) {
                Activity activity = activityRef.get();
                if (activity == null) {
                    // 如果Activity为空，则不进行任何处理
                    return;
                }
                countdownSeconds--;
                // Worked example: from 60 the first tick shows "59s", at 9 it shows "09s", and at
                // 0 "00s" is replaced by the label and the button is enabled again.
                String timeText = countdownSeconds < 10 ? "0" + countdownSeconds + "s" : countdownSeconds + "s";
                sendCodeButton.setText(timeText);
                if (countdownSeconds > 0) {
                    sendEmptyMessageDelayed(0, COUNTDOWN_INTERVAL);
                } else {
                    sendCodeButton.setText("获取验证码");
                    // A six-digit value is parsed as fully opaque, so this is the same colour the
                    // new-mobile screen restores.
                    sendCodeButton.setTextColor(Color.parseColor("#3E90FF"));
                    sendCodeButton.setEnabled(true);
                }
            }
        }
    }
}

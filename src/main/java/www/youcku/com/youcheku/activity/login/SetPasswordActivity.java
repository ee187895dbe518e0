/*
 * Drives a password-reset screen where the user enters a phone number, requests a verification
 * code, then submits that code with a new password. Text watchers on the three inputs call
 * updateSubmitButton, which enables submit only when the phone has 11 digits, a code request has
 * succeeded, and the code and password pass their checks. The presenter hands the code-request
 * reply to showJsonResult, which stores the token and starts a 60-second countdown on the handler.
 * It hands the reset reply to showResult. Submitting sends that token, so a successful code
 * request must come first.
 */
package www.youcku.com.youcheku.activity.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.gs.keyboard.SecurityEditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.DateUtil;
import unnamed.PostPresenter;
import unnamed.SetPasswordView;
import unnamed.ToastUtil;
import unnamed.TripleDesUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Function:密码设置界面
 */
public class SetPasswordActivity extends MVPBaseActivity<SetPasswordView, PostPresenter> implements View.OnClickListener, SetPasswordView {

    private TextView getCodeButton;
    private EditText phoneEditText;
    private EditText codeEditText;
    private SecurityEditText passwordEditText;
    private TextView submitButton;

    private String token;

    /**
     * Set back to 60 on each successful code request and lowered by one on each handler tick.
     */
    private int countdown = 60; // 初始倒计时秒数

    /**
     * Holds the activity weakly so queued delayed messages do not keep a destroyed screen alive.
     * Once the activity is collected, a tick returns without rescheduling, which ends the loop.
     */
    private static class CountdownHandler extends Handler {
        private final WeakReference<SetPasswordActivity> activityRef;

        CountdownHandler(SetPasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                SetPasswordActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }

                // Single-digit values get a leading zero, so 9 shows "(09s)" and 12 shows "(12s)".
                activity.countdown -= 1;
                String timeStr = (activity.countdown < 10) ? "(0" + activity.countdown + "s)" : "(" + activity.countdown + "s)";
                activity.getCodeButton.setText(timeStr);

                // At 0 the loop stops rescheduling, and the "(00s)" text is replaced by the
                // original label before the button is re-enabled.
                if (activity.countdown > 0) {
                    // 延迟一秒后再次发送消息，实现循环
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    // 倒计时结束，恢复按钮状态
                    activity.getCodeButton.setText("获取验证码");
                    activity.getContext();
                    activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    activity.getCodeButton.setEnabled(true);
                }
            }
        }
    }

    private CountdownHandler timerHandler;

    /**
     * Recomputed on each phone edit from the digit count with spaces removed.
     */
    private boolean phoneComplete = false; // 手机号是否填完
    /**
     * Set only by a successful code reply and never cleared afterwards.
     */
    boolean codeSent = false; // 验证码是否发送成功


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateSubmitButton() {
        String passwordInput = passwordEditText.getText().toString();
        String vCodeInput = codeEditText.getText().toString();

        // The code must be at least 4 characters, e.g. "123" keeps submit disabled and "1234"
        // allows it.
        if (phoneComplete && codeSent && vCodeInput.length() > 3 && DateUtil.isPassword(passwordInput)) {
            submitButton.setEnabled(true);
            submitButton.setBackground(getDrawable(R.drawable.bg_button_submit_enable));
            submitButton.setTextColor(Color.parseColor("#000000"));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(getDrawable(R.drawable.bg_button_submit_disable));
            submitButton.setTextColor(Color.parseColor("#BCB05C"));
        }
    }

    private void initListeners() {
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        phoneEditText.addTextChangedListener(new TextWatcher() {

            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // True only when a single character is being inserted, so deletions and pastes are
                // never auto-spaced.
                formatting = after == 1;
            }

            @Override
            @SuppressLint("UseCompatLoadingForDrawables")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    submitButton.setEnabled(false);
                    submitButton.setBackground(getDrawable(R.drawable.bg_button_submit_disable));
                    submitButton.setTextColor(Color.parseColor("#BCB05C"));
                } else {
                    // The display spaces are stripped first, so "138 1234 5678" counts as 11
                    // digits.
                    String newStr = s.toString().replaceAll(" ", "");
                    if (newStr.length() == 11) {
                        // 电话号码填完，可以请求获取验证码
                        phoneComplete = true;
                    } else {
                        phoneComplete = false;
                    }
                    updateSubmitButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    String text = s.toString();
                    if (!text.endsWith(" ")) {
                        int len = s.length();
                        // Typing the third digit turns "138" into "138 ", and typing the seventh
                        // digit (length 8) turns "138 1234" into "138 1234 ". This gives the 3-4-4
                        // grouping.
                        if (len == 3 || len == 8) {
                            // 插入空格并更新EditText的位置
                            String spacedStr = text + " ";
                            // setText runs the watchers again with after equal to the whole new
                            // length, so formatting is false and no second space is added. The
                            // cursor is then moved to the end.
                            phoneEditText.setText(spacedStr);
                            phoneEditText.setSelection(spacedStr.length());
                        }
                    }
                }
            }
        });

        TextWatcher passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        };

        // One watcher serves both the password and code fields, since either change can flip the
        // submit state.
        passwordEditText.addTextChangedListener(passwordTextWatcher);
        codeEditText.addTextChangedListener(passwordTextWatcher);

    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void showJsonResult(int code, Object data) {
        // Re-enables the code button that onClick disabled, so the user can retry after a failed
        // request.
        if (code != 200) {
            ToastUtil.showToast(this, data.toString());
            getCodeButton.setEnabled(true);
        } else {
            // Kept for the later change_pw request.
            token = (String) data;
            codeSent = true;
            if (DateUtil.isPassword(passwordEditText.getText().toString()) && !"".equals(codeEditText.getText().toString())) {
                submitButton.setEnabled(true);
                submitButton.setBackground(getDrawable(R.drawable.bg_button_submit_enable));
                submitButton.setTextColor(Color.parseColor("#000000")); // 设置字体颜色为黑色
            }
            ToastUtil.showSuccess(this, "验证码已发送，请注意查收");
            // Start countdown
            countdown = 60;
            getCodeButton.setText("(" + countdown + "s)");
            // The first message is handled at once, so the label drops from "(60s)" to "(59s)"
            // immediately and then ticks once per second.
            timerHandler.sendEmptyMessage(0); // 发送第一次消息，开始倒计时
        }
    }

    @Override
    public void showResult(int code, Object message) {
        if (code != 200) {
            ToastUtil.showToast(this, message.toString());
        } else {
            ToastUtil.showToast(this, "设置成功");
            finish();
        }
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_setpass_sendvertify: {
                // 发送验证码
                String phoneNumber = phoneEditText.getText().toString().replaceAll(" ", "");
                if (phoneNumber == null || "".equals(phoneNumber)) {
                    ToastUtil.showToast(this, "请先输入手机号");
                    return;
                }

                // Stays disabled until a reply arrives, or until the countdown finishes after a
                // success, so repeated taps cannot send duplicate requests.
                getCodeButton.setEnabled(false);

                String sendCodeUrl = "https://api.vehicle.example/Foreign1/MemberAPI/get_IC_tel?mobile=" + phoneNumber + "&type=change_pw_IC";
                presenter.postJson(sendCodeUrl);

            }
            break;

            case R.id.tv_setpass_submit:
                // 提交
                String mobile = phoneEditText.getText().toString().replaceAll(" ", "");
                String vCode = codeEditText.getText().toString().trim();

                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("type", "change_pw_IC");
                map.put("code", vCode);

                // The password is trimmed, MD5-hashed and lower-cased, then encrypted. If
                // encryption throws, the plain MD5 hex is sent instead.
                String newPassMd5 = DateUtil.md5(passwordEditText.getText().toString().trim()).toLowerCase();
                String newPass = newPassMd5;
                try {
                    newPass = TripleDesUtil.encryptWithDateKey(newPassMd5);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                map.put("new_password", newPass);
                presenter.postForm("https://api.vehicle.example/Foreign1/MemberAPI/change_pw", token, map);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_set_password);

        getCodeButton = findViewById(R.id.tv_setpass_sendvertify);
        phoneEditText = findViewById(R.id.et_setpass_phone);
        codeEditText = findViewById(R.id.et_setpass_vertify);
        passwordEditText = findViewById(R.id.et_setpass_password_sec);
        submitButton = findViewById(R.id.tv_setpass_submit);
        // Must exist before any code reply reaches showJsonResult, which posts to it.
        timerHandler = new CountdownHandler(this);
        initListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            // Drops any pending countdown tick so no message runs against the destroyed screen.
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    private long lastStopTime; // 上次切后台时间

    @Override
    public void onResume() {
        super.onResume();
        // lastStopTime starts at 0, so the first resume always clears the field, which is empty
        // anyway. After that, the password is wiped once the screen has been stopped for 300000 ms
        // (5 minutes) or more.
        if (System.currentTimeMillis() - lastStopTime >= 5 * 60 * 1000) {
            passwordEditText.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recorded on each stop so onResume can measure the time spent in the background.
        lastStopTime = System.currentTimeMillis();
    }
}

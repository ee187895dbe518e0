/*
 * Runs a phone-number registration screen. The user enters a mobile number, requests an SMS code,
 * types the code and a password twice, and submits. A code request goes through
 * onSendMobileValidate to presenter.requestJson. Its result comes back in showMessage, which keeps
 * smsToken, sets codeSent and starts CountdownHandler. Submission goes through onRegisterValidate
 * to presenter.requestText with that token, and showResponse finishes the screen on success. The
 * text watchers set phoneValidFlag, and onPasswordChanged reads it together with codeSent to
 * restyle the register button.
 */
package www.youcku.com.youcheku.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gs.keyboard.SecurityEditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.RegisterView;
import unnamed.RegisterPresenter;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.NetworkUtil;
import unnamed.TripleDesUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Acts as its own RegisterView, so the presenter reports code-request results to showMessage and
 * registration results to showResponse. It is also the click listener for every button wired in
 * setupListeners.
 */
public class RegisterActivity extends MVPBaseActivity<RegisterView, RegisterPresenter> implements RegisterView, View.OnClickListener {

    public EditText mobileInput;
    public TextView codeButton;
    public EditText codeInput;
    public SecurityEditText passwordInput;
    public ImageView passwordToggle;
    public SecurityEditText repeatPasswordInput;
    public EditText inviteInput;
    public ImageView repeatPasswordToggle;
    public TextView registerButton;
    /**
     * True while passwordInput shows plain text; onClick reads it before flipping it, and the old
     * value picks the branch.
     */
    public boolean passwordVisible;
    public CheckBox agreementCheck;
    public TextView agreementLink;
    public TextView privacyLink;
    public boolean repeatPasswordVisible;
    public TextView passwordError, repeatPasswordError;
    /**
     * Set in the mobile watcher's beforeTextChanged when exactly one character is about to be
     * added; afterTextChanged inserts spaces only while it is true.
     */
    public boolean inserting;
    /**
     * Seconds left before another code may be requested; showMessage resets it to 60 and
     * CountdownHandler counts it down.
     */
    public int countdown = 60;
    /**
     * True when the mobile field holds exactly 11 non-space characters; both the code request and
     * registration require it.
     */
    public boolean phoneValidFlag = false;
    /**
     * String returned by a successful code request, passed as the third argument of requestText on
     * registration.
     */
    public String smsToken;

    /**
     * Wall-clock milliseconds of the last onStop; stays 0 until the first stop.
     */
    public long lastStopMillis;

    /**
     * These static accessors take the activity explicitly; the watchers and CountdownHandler read
     * and write its state through them.
     */
    public static boolean isInserting(RegisterActivity registerActivity) {
        return registerActivity.inserting;
    }

    public static boolean setInserting(RegisterActivity registerActivity, boolean inserting) {
        registerActivity.inserting = inserting;
        return inserting;
    }

    public static boolean setPhoneValid(RegisterActivity registerActivity, boolean phoneValid) {
        registerActivity.phoneValidFlag = phoneValid;
        return phoneValid;
    }

    public static void updateRegisterButton(RegisterActivity registerActivity) {
        registerActivity.onPasswordChanged();
    }

    public static int getCountdown(RegisterActivity registerActivity) {
        return registerActivity.countdown;
    }

    /**
     * Returns the value before decrementing; CountdownHandler ignores the return and reads the
     * field again.
     */
    public static int decrementCountdown(RegisterActivity registerActivity) {
        return registerActivity.countdown--;
    }

    // 按选中状态更换“同意协议”按钮的图标
    private void onAgreementChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            agreementCheck.setButtonDrawable(R.drawable.check_on);
        } else {
            agreementCheck.setButtonDrawable(R.drawable.check_off);
        }
    }

    /**
     * Recomputes the password error labels and the register button style from all inputs, and is
     * called by every text watcher through updateRegisterButton. It changes appearance only: the
     * button stays clickable, and onRegisterValidate repeats its own checks.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void onPasswordChanged() {
        String password;
        String repeatPassword;
        // A null Editable becomes an empty string, so the length checks below still work.
        if ((passwordInput.getText() != null))
            password = passwordInput.getText().toString();
        else
            password = "";
        if ((repeatPasswordInput.getText() != null))
            repeatPassword = repeatPasswordInput.getText().toString();
        else
            repeatPassword = "";

        String code = codeInput.getText().toString().trim();

        // An empty field leaves its error label as it was and counts as invalid, so a cleared
        // field shows no new error but still blocks the active style.
        boolean passwordValid = false;
        if (!TextUtils.isEmpty(password)) {
            if (DateUtil.isValidPassword(password)) {
                passwordValid = true;
                if (passwordError.getVisibility() == View.VISIBLE) {
                    passwordError.setVisibility(View.GONE);
                }
            } else {
                if (passwordError.getVisibility() != View.VISIBLE) {
                    passwordError.setVisibility(View.VISIBLE);
                }
            }
        }
        boolean repeatPasswordValid = false;
        if (!TextUtils.isEmpty(repeatPassword)) {
            if (DateUtil.isValidPassword(repeatPassword)) {
                repeatPasswordValid = true;
                if (repeatPasswordError.getVisibility() == View.VISIBLE) {
                    repeatPasswordError.setVisibility(View.GONE);
                }
            } else {
                if (repeatPasswordError.getVisibility() != View.VISIBLE) {
                    repeatPasswordError.setVisibility(View.VISIBLE);
                }
            }
        }

        // Example: a 6-character password accepted by DateUtil.isValidPassword in both fields, a
        // 4-character code, an 11-digit mobile and a code already sent give the black-on-accent
        // style. If any one of these fails, the inactive colors are set.
        boolean canRegister = password.length() > 5 && repeatPassword.length() > 5 && code.length() > 3 && phoneValidFlag && codeSent
                && passwordValid && repeatPasswordValid;
        if (canRegister) {
            registerButton.setBackground(getDrawable(R.drawable.bg_accent_button_shape));
            registerButton.setTextColor(Color.parseColor("#000000"));
        } else {
            registerButton.setBackground(getDrawable(R.drawable.bg_preimar_button_shape));
            registerButton.setTextColor(Color.parseColor("#BCB05C"));
        }
    }

    /**
     * Becomes true after the first successful code request and is never cleared, so the countdown
     * reaching zero does not reset it.
     */
    public boolean codeSent;

    // 获取验证码超时 定时器
    public static class CountdownHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while ticks are queued; each tick
         * checks for null first.
         */
        public final WeakReference<RegisterActivity> activityRef;

        public CountdownHandler(RegisterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each message with what 0 is one tick: decrement, show the remaining seconds padded
            // to two digits, then schedule the next tick a second later until zero. Trace: the
            // first tick is posted at once, so "(60s)" turns into "(59s)" straight away, "(09s)"
            // appears at nine, and zero is reached about 59 seconds after the send.
            if (msg.what == 0) {
                RegisterActivity activity = activityRef.get();
                if (activity != null) {
                    activity.decrementCountdown(activity);
                    String text;
                    if (activity.getCountdown(activity) < 10) {
                        text = "(0" + activity.getCountdown(activity) + "s)";
                    } else {
                        text = "(" + activity.getCountdown(activity) + "s)";
                    }
                    activity.codeButton.setText(text);
                    if (activity.getCountdown(activity) > 0) {
                        sendEmptyMessageDelayed(0, 1000);
                    } else {
                        // At zero the button gets back its label and color and is enabled. Apart
                        // from a failed request in showMessage, this is the only place it is
                        // re-enabled.
                        activity.codeButton.setText("获取验证码");
                        activity.getContext();
                        activity.codeButton.setTextColor(activity.getResources().getColor(R.color.colorYellow));
                        activity.codeButton.setEnabled(true);
                    }
                }
            }
        }
    }

    public CountdownHandler countdownHandler;
    /**
     * Checks run in order: network, agreement, empty mobile, valid mobile, each stopping with a
     * toast. Only after all of them pass is the button disabled, so further taps cannot send again
     * while the request is out.
     */
    private void onSendMobileValidate() {
        if (!NetworkUtil.isNetworkAvailable()){
            unnamed.ToastUtil.showToast(RegisterActivity.this, "似乎与互联网断开了连接");
            return;
        }

        if (!agreementCheck.isChecked()) {
            unnamed.ToastUtil.showToast(RegisterActivity.this, "请阅读并勾选同意《用户服务协议》及《隐私条款》");
            return;
        }
        // Removes the spaces added by the formatting watcher, so the bare digits are sent.
        String mobile = mobileInput.getText().toString().replaceAll(" ", "");
        if (mobile == null || "".equals(mobile)) {
            unnamed.ToastUtil.showToast(RegisterActivity.this, "请先输入手机号");
            return;
        }
        if (!phoneValidFlag) {
            unnamed.ToastUtil.showToast(RegisterActivity.this, "请先输入正确的手机号");
            return;
        }
        codeButton.setEnabled(false);
        HashMap<String, String> map = new HashMap<>();
        // The verification value is MD5 applied twice. The first pass hashes the mobile joined
        // with a fixed suffix; the second hashes that lower-cased hex digest, which is then
        // lower-cased again.
        String validate = mobile + "YOUR_SMS_SIGN_SALT";
        String md5 = DateUtil.md5(validate).toLowerCase();
        map.put("mobile", mobile);
        map.put("verification", DateUtil.md5(md5).toLowerCase());
        String url = "https://www.app-host.example/Foreign1/MemberAPI/registered_sms";
        // The result arrives in showMessage.
        presenter.requestJson(url, map);
    }

    /**
     * Only the length of the trimmed code is checked; anything of 4 or more characters passes.
     */
    private boolean codeValidate() {
        String code = codeInput.getText().toString().trim();
        if (code.length() < 4) {
            return false;
        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showMessage(int responseCode, Object res) {
        // On failure the code button is enabled again for a retry, and no countdown starts.
        if (responseCode != 200) {
            codeButton.setEnabled(true);
            String msg = res.toString();
            // Connection failures are recognised by this substring of the error text and get a
            // fixed message; any other text is shown as it is.
            if (msg.contains("failed to connect to")) {
                ToastUtil.showErrorToast(RegisterActivity.this, "无法连接服务器");
            } else
                ToastUtil.showToast(RegisterActivity.this, msg);
        } else {
            // On success res must be a String; it is kept for the register request.
            smsToken = (String) res;
            codeSent = true;
            ToastUtil.showSuccessToast(RegisterActivity.this, "验证码已发送，请注意查收");
            // Reset before the first tick is posted, so every new send starts a full countdown.
            countdown = 60;
            codeButton.setText("(" + countdown + "s)");
            countdownHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Checks agreement, phone, code sent, code length, matching passwords and minimum length in
     * that order, and stops with a toast at the first failure.
     */
    private void onRegisterValidate() {
        if (!agreementCheck.isChecked()) {
            unnamed.ToastUtil.showToast(this, "请阅读并勾选同意《用户服务协议》及《隐私条款》");
            return;
        }
        if (!phoneValidFlag) {
            unnamed.ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        if (!codeSent) {
            unnamed.ToastUtil.showToast(this, "请先获取验证码");
            return;
        }
        if (!codeValidate()) {
            unnamed.ToastUtil.showToast(this, "请输入4位数的验证码");
            return;
        }
        String password = passwordInput.getText().toString().trim();
        String passwordRepeat = repeatPasswordInput.getText().toString().trim();
        if (!password.equals(passwordRepeat)) {
            unnamed.ToastUtil.showToast(this, "两次输入密码不一致，请确认密码");
            return;
        }
        // Submission needs at least 8 characters after trimming. onPasswordChanged styles the
        // button on more than 5, so a 6- or 7-character password shows the active style but is
        // stopped here.
        if (password.length() < 8) {
            unnamed.ToastUtil.showToast(this, "密码至少8位");
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("code", codeInput.getText().toString().trim());
        // Both passwords are encrypted with TripleDesUtil.encryptWithDateKey before sending. Any
        // exception ends the attempt with a toast, before the dialog or the request.
        try {
            password = TripleDesUtil.encryptWithDateKey(password);
            passwordRepeat = TripleDesUtil.encryptWithDateKey(passwordRepeat);
        } catch (Exception e) {
            e.printStackTrace();
            unnamed.ToastUtil.showToast(this, "注册失败，请重试");
            return;
        }
        map.put("password", password);
        map.put("repeat_password", passwordRepeat);
        map.put("mobile", mobileInput.getText().toString().replaceAll(" ", ""));
        // The invite code is added only when it is non-empty.
        if (StringUtil.isNotEmpty(StringUtil.getText(inviteInput))) {
            map.put("invite", StringUtil.getText(inviteInput));
        }

        // The dialog stays up until showResponse dismisses it.
        DialogUtils.showLoadingDialog(this);
        String url = "https://www.app-host.example/Foreign1/MemberAPI/register_member";
        presenter.requestText(url, map, smsToken);
    }

    /**
     * Dismisses the dialog first, then toasts the server's msg field. If res is not JSON with msg,
     * the exception is only logged and no toast appears. A 200 code finishes the screen whatever
     * the body says.
     */
    @Override
    public void showResponse(int resCode, Object res) {
        unnamed.DialogUtils.dismissLoadingDialog();
        try {
            JSONObject json = new JSONObject(res.toString());
            unnamed.ToastUtil.showToast(RegisterActivity.this, json.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (resCode == 200) {
            finishWithResult();
        }
    }

    /**
     * Hands the caller the typed mobile, with its formatting spaces, and the raw password text
     * under result code 115, then closes.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("mobile", mobileInput.getText().toString());
        intent.putExtra("psw", passwordInput.getText().toString());
        setResult(115, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//防截屏
        setContentView(R.layout.activity_register);

        mobileInput = findViewById(R.id.edit_phone);
        codeButton = findViewById(R.id.tv_code);
        codeInput = findViewById(R.id.edit_code);
        passwordInput = findViewById(R.id.edit_password);
        passwordToggle = findViewById(R.id.iv_visible);
        repeatPasswordInput = findViewById(R.id.edit_repeat_password);
        inviteInput = findViewById(R.id.edit_invitation);
        repeatPasswordToggle = findViewById(R.id.iv_repeat_visible);
        registerButton = findViewById(R.id.tv_register);
        agreementCheck = findViewById(R.id.cb_agreement);
        agreementLink = findViewById(R.id.tv_agreement);
        privacyLink = findViewById(R.id.tv_privacy);
        RelativeLayout titleBar = findViewById(R.id.rl_01);

        // Created before any code request can be made, since showMessage posts to it.
        countdownHandler = new CountdownHandler(this);
        passwordError = findViewById(R.id.tv_password_error);
        repeatPasswordError = findViewById(R.id.tv_repeat_password_error);

        // Runs after every view is found, because the listeners use several of them.
        setupListeners();
    }

    public final void setupListeners() {
        registerButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        repeatPasswordToggle.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        privacyLink.setOnClickListener(this);

        // 输入手机号后自动增加空格
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // after == 1 means one character is being typed. Pastes, deletions and the
                // watcher's own setText, which replaces the whole text, set it false, so that
                // setText does not add a second space.
                setInserting(RegisterActivity.this, after == 1);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Empty text skips the digit count; afterTextChanged still runs and recomputes the
                // button style.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    registerButton.setBackground(getDrawable(R.drawable.bg_preimar_button_shape));
                    registerButton.setTextColor(Color.parseColor("#BCB05C"));
                    return;
                }
                // Example: "138 1234 5678" has 11 characters without its spaces, so the phone
                // counts as valid.
                int mobileSize = charSequence.toString().replaceAll(" ", "").length();
                if (mobileSize == 11) {
                    setPhoneValid(RegisterActivity.this, true);
                } else {
                    setPhoneValid(RegisterActivity.this, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (isInserting(RegisterActivity.this)) {
                    String s = editable.toString();
                    if (!s.endsWith(" ")) {
                        int len = editable.length();
                        // Spaces go after 3 and 8 characters, giving a 3-4-4 grouping. Typing the
                        // third digit turns "138" into "138 ", and the eighth character, counting
                        // that space, makes "138 1234 ".
                        if (len == 3 || len == 8) {
                            s = s + " ";
                            mobileInput.setText(s);
                            mobileInput.setSelection(s.length());
                        }
                    }
                }
               // Runs after every change, including a change in phone validity, so the register
               // style also follows the mobile field.
               updateRegisterButton(RegisterActivity.this);
            }
        });

        // One watcher is shared by the code field and both password fields; only afterTextChanged
        // does any work.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateRegisterButton(RegisterActivity.this);
            }
        };
        // 监听输入框输入内容判断“注册”按钮显示
        repeatPasswordInput.addTextChangedListener(watcher);
        codeInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);

        // Only the checkbox icon changes here; isChecked is read again when sending and when
        // submitting.
        agreementCheck.setOnCheckedChangeListener((compoundButton, isChecked)-> onAgreementChecked(compoundButton, isChecked));
    }

    /**
     * Any result delivered here, whatever its codes, closes this screen through finishWithResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finishWithResult();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_visible:
                if (!passwordVisible) {
                    passwordToggle.setImageResource(R.mipmap.password_shown_icon);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // 切换后将EditText光标置于末尾
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    // Fake bold is off for plain text; in the masked branch below it is turned on
                    // only when the field is non-empty.
                    passwordInput.getPaint().setFakeBoldText(false);
                } else {
                    passwordToggle.setImageResource(R.mipmap.password_hidden_icon);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // 切换后将EditText光标置于末尾
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    TextPaint tp = passwordInput.getPaint();
                    if (passwordInput.getText().toString().length() > 0) {
                        tp.setFakeBoldText(true);
                    }
                }
                // Flipped after the branch, so the next tap takes the other path.
                passwordVisible = !passwordVisible;
                // Redraws the field so the paint change shows.
                passwordInput.postInvalidate();
                break;
            // Same toggle for the repeat field, using its own repeatPasswordVisible flag.
            case R.id.iv_repeat_visible:
                if (!repeatPasswordVisible) {
                    repeatPasswordToggle.setImageResource(R.mipmap.password_shown_icon);
                    repeatPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repeatPasswordInput.setSelection(repeatPasswordInput.getText().toString().length());
                    repeatPasswordInput.getPaint().setFakeBoldText(false);
                } else {
                    repeatPasswordToggle.setImageResource(R.mipmap.password_hidden_icon);
                    repeatPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repeatPasswordInput.setSelection(repeatPasswordInput.getText().toString().length());
                    TextPaint tp = repeatPasswordInput.getPaint();
                    if (repeatPasswordInput.getText().toString().length() > 0) {
                        tp.setFakeBoldText(true);
                    }
                }
                repeatPasswordVisible = !repeatPasswordVisible;
                repeatPasswordInput.postInvalidate();
                break;
            case R.id.tv_code:
                onSendMobileValidate();
                break;
            case R.id.tv_register:
                onRegisterValidate();
                break;
            // Both links open WebViewActivity with a title and a page address in the extras.
            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://www.app-host.example/Foreign1/MemberAPI/service_agreement");
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                Intent privacyIntent = new Intent(this, WebViewActivity.class);
                privacyIntent.putExtra("title", "隐私条款");
                privacyIntent.putExtra("url", "https://www.app-host.example/Foreign1/MemberAPI/privacy_help");
                startActivity(privacyIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recorded so onResume can tell how long the screen was away.
        lastStopMillis = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        long cur = System.currentTimeMillis();
        long d = cur - lastStopMillis;
        // at least 5 mins has past
        if (d >= 5 * 60 * 1000) {
            // Being away five minutes or more clears both password fields. On the first resume
            // lastStopMillis is still 0, so the gap is the whole current time and the still-empty
            // fields are simply cleared.
            passwordInput.setText("");
            repeatPasswordInput.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks, so none runs after the activity is destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }
}

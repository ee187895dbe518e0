/*
 * Runs the login screen, which offers password login and SMS-code login on the same two input
 * fields and switches between them by rewriting labels, hints and input types. On creation it
 * clears uid and token from the application and the USER_INFO preferences, refills the saved phone
 * and password, and attaches text watchers that keep phoneValid and the login button in step.
 * Clicks send requests through the presenter. onCookieResult stores the SMS token and starts the
 * LoginHandler countdown, and onDataResult saves the session and picks the next screen.
 * countdownSeconds, codeSent and smsToken are shared by the click handler, the result callbacks
 * and the countdown.
 */
package www.youcku.com.youcheku.activity.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActivityUtil;
import unnamed.ApiDataPresenter;
import unnamed.ApiDataView;
import unnamed.AnalyticsLogger;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.NetworkUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TripleDesUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.LogoutBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.databinding.ActivityLoginBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class LoginActivity extends MVPBaseActivity<ApiDataView, ApiDataPresenter> implements View.OnClickListener, ApiDataView {

    // 验证码倒计时，每秒刷新一次按钮文字
    public static class LoginHandler extends Handler {

        /**
         * Held weakly so a queued tick does not keep a destroyed activity alive; ticks that arrive
         * after the activity is collected are dropped.
         */
        public final WeakReference<LoginActivity> activityRef;


        public LoginHandler(LoginActivity loginActivity) {
            activityRef = new WeakReference<>(loginActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                LoginActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                // Each message lowers the count before showing it, so the first tick sent by
                // onCookieResult turns 60 into 59 at once. Counts below 10 are zero-padded: 9
                // shows as "(09s)".
                activity.countdownSeconds--;
                String title = activity.countdownSeconds < 10 ?
                        "(0" + activity.countdownSeconds + "s)" :
                        "(" + activity.countdownSeconds + "s)";
                activity.binding.labelThree.setText(title);
                // The handler re-posts itself every 1000 ms while the count is positive. At 0 the
                // "(00s)" text is replaced by the button caption and the button is enabled again,
                // undoing the disable done when the code was requested.
                if (activity.countdownSeconds > 0) {
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.binding.labelThree.setText("获取验证码");
                    activity.getContext();
                    activity.binding.labelThree.setTextColor(activity.getResources().getColor(R.color.sms_code_button_text));
                    activity.binding.labelThree.setEnabled(true);
                }
            }
        }
    }

    public ActivityLoginBinding binding;
    public LoginHandler countdownHandler;
    /**
     * Seconds left on the code-button countdown; set back to 60 on each successful code request.
     */
    public int countdownSeconds = 60;
    /**
     * Set in beforeTextChanged only when exactly one character is being inserted, so the spacing
     * logic runs on typing but not on deletes or whole-text replacements.
     */
    public boolean isAddingChar;
    /**
     * Token from a successful code request, sent along with the code-login call.
     */
    public String smsToken;
    /**
     * Becomes true after a successful code request and is not set back to false in this class, so
     * it also decides whether the password is saved at login.
     */
    public boolean codeSent;
    /**
     * True when the phone field holds 11 digits once spaces are removed, or when a saved phone was
     * prefilled.
     */
    public boolean phoneValid = false;
    /**
     * false goes with masked text and true with plain text in the visibility toggle.
     */
    public boolean passwordHidden;
    /**
     * Wall-clock time of the last onStop; 0 until the first stop.
     */
    public long lastStopTime;

    // 回填已保存的密码
    private void restoreSavedPassword(SharedPreferences preferences) {
        String fallback = "";
        String encryptedPassword = preferences.getString("psw", fallback);
        String passwordText = fallback;
        try {
            // If decryption throws, the field is set to the empty fallback rather than to the
            // stored value.
            passwordText = TripleDesUtil.decryptWithDateKey(encryptedPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.securityEditText.setText(passwordText);
    }

    private void updateAgreeCheckIcon(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.checkBox.setButtonDrawable(R.drawable.check_on_icon);
        } else {
            binding.checkBox.setButtonDrawable(R.drawable.check_off_icon);
        }
    }

    @Override
    public void onDataResult(int code, Object data) {
        // The loading dialog is dismissed first for both outcomes, including the password login
        // that showed it.
        DialogUtils.dismissLoadingDialog();
        if (code != 200) {
            String msg = data.toString();
            ToastUtil.showMessage(this, msg);
        } else {
            try {
                SharedPreferences preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // A failed cast or a missing uid, token or can_change key throws before anything
                // is saved, and the catch below shows "登录失败".
                JSONObject jsonObject = (JSONObject) data;

                String uid = jsonObject.getString("uid");
                String token = jsonObject.getString("token");
                int can_change = jsonObject.getInt("can_change");
                // The flag is read under a key equal to the uid itself, before this login's values
                // are written.
                boolean isUserAlreadyLogin = preferences.getBoolean("" + uid, false);

                editor.putString("uid", uid);
                editor.putString("token", token);
                application.setToken(token);
                application.setUid(uid);
                // The phone is stored without the display spaces, e.g. "138 0013 8000" becomes
                // "13800138000", and initLoginState refills it next time.
                editor.putString("user", binding.editText.getText().toString().replaceAll(" ", ""));
                // The password is kept, encrypted, only when no SMS code was obtained in this
                // activity; otherwise an empty value is stored and restoreSavedPassword finds
                // nothing useful.
                if (!codeSent) {
                    editor.putString("psw", TripleDesUtil.encryptWithDateKey(binding.securityEditText.getText().toString().trim()));
                } else {
                    editor.putString("psw", "");
                }
                editor.putBoolean("is_first_login", false);
                editor.putBoolean("isShow", false);
                editor.putBoolean("isChangePrivate3", false);
                editor.apply();
                // With other activities on the stack, login returns to them: a sticky refresh
                // event is posted for the main screen and result code 234 is set before finishing.
                if (ActivityUtil.getActivityCount() > 1) {
                    EventBus.getDefault().postSticky(new RefreshBean.RefreshMainActivity());
                    setResult(234, new Intent());
                    finish();
                } else {
                    // As the only activity, a user with can_change equal to 1 and no per-uid flag
                    // goes to UserAccountActivity while this screen stays open beneath it;
                    // everyone else goes to MainActivity and this screen closes.
                    if (!isUserAlreadyLogin && can_change == 1) {
                        startActivity(new Intent(this, UserAccountActivity.class));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    }
                }

                ToastUtil.showMessage(this, "登录成功");
            } catch (Exception e) {
                ToastUtil.showMessage(this, "登录失败");
                e.printStackTrace();
            }
        }
    }

    // 按密码长度和手机号状态刷新登录按钮的可点状态
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateLoginButton() {
        // The button is enabled only when the second field has at least 4 characters and
        // phoneValid holds: "abc" keeps it disabled, "abcd" enables it. In code mode the same
        // length rule applies to the code.
        if (binding.securityEditText.getText().toString().length() > 3 && phoneValid) {
            binding.labelOne.setEnabled(true);
            binding.labelOne.setBackground(getDrawable(R.drawable.login_button_bg_enabled));
            binding.labelOne.setTextColor(Color.parseColor("#000000"));
        } else {
            binding.labelOne.setEnabled(false);
            binding.labelOne.setBackground(getDrawable(R.drawable.login_button_bg_disabled));
            binding.labelOne.setTextColor(Color.parseColor("#BCB05C"));
        }
    }

    // 网络检查/preference恢复/控件初始化，并清除已登录信息
    public final void initLoginState() {
        // A missing network only shows a dialog; setup carries on.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogUtils.showNoNetworkDialog(this);
        }
        countdownHandler = new LoginHandler(this);
        SharedPreferences preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        String user = preferences.getString("user", "");
        // These run before bindListeners, so setting the phone here fires no watcher. For a
        // non-empty saved phone, phoneValid and the button state are set by hand below, without
        // checking its length.
        binding.checkBox.setChecked(false);
        binding.checkBox.setButtonDrawable(R.drawable.check_off_icon);
        binding.editText.setText(user);
        // Posted, so it runs after onCreate has returned and bindListeners has attached the
        // password watcher, which then updates the clear icon and the login button for the
        // refilled text.
        binding.securityEditText.post(() -> {
            restoreSavedPassword(preferences);
        });
        if (!"".equals(user)) {
            binding.editText.setSelection(user.length());
            phoneValid = true;
            updateLoginButton();
        }
        // Opening this screen ends any session: the in-memory uid, token and user info are cleared
        // and token and uid are removed from preferences, while the saved phone, password and uuid
        // stay.
        YouCheKuApplication.getInstance().setUid("");
        YouCheKuApplication.getInstance().setToken("");
        YouCheKuApplication.getInstance().setUserInfo(null);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("token");
        editor.remove("uid");
        editor.apply();
    }

    @TargetApi(21)
    public final void bindListeners() {
        binding.firstImage.setOnClickListener(this);
        binding.labelSix.setOnClickListener(this);
        binding.labelTwo.setOnClickListener(this);
        binding.labelSeven.setOnClickListener(this);
        binding.secondImage.setOnClickListener(this);
        binding.labelThree.setOnClickListener(this);
        binding.labelOne.setOnClickListener(this);
        binding.labelEight.setOnClickListener(this);
        binding.labelNine.setOnClickListener(this);
        binding.thirdImage.setOnClickListener(this);
        binding.fourthImage.setOnClickListener(this);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // after is 1 for a single typed character. Deletes give 0, and setText gives the
                // full new length, e.g. 4 for "138 ", so the setText below does not set off a
                // second insertion.
                isAddingChar = after == 1;
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    binding.thirdImage.setVisibility(View.GONE);
                } else {
                    binding.thirdImage.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(s.toString())) {
                    phoneValid = false;
                    binding.labelOne.setEnabled(false);
                    binding.labelOne.setBackground(getDrawable(R.drawable.login_button_bg_disabled));
                    binding.labelOne.setTextColor(Color.parseColor("#BCB05C"));
                } else if (s.toString().replaceAll(" ", "").length() == 11) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入手机号时按 3-4-4 自动插入空格
                if (isAddingChar) {
                    String text = s.toString();
                    if (!text.endsWith(" ")) {
                        int length = s.length();
                        // A space is appended when typing brings the length to 3 or 8, and the
                        // cursor is moved to the end: "138" becomes "138 " and "138 0013" becomes
                        // "138 0013 ".
                        if (length == 3 || length == 8) {
                            String spaced = text + " ";
                            binding.editText.setText(spaced);
                            binding.editText.setSelection(spaced.length());
                        }
                    }
                }
                updateLoginButton();
            }
        });
        binding.securityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    // The clear icon for the second field is shown only while that field has text.
                    binding.fourthImage.setVisibility(View.GONE);
                } else {
                    binding.fourthImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> updateAgreeCheckIcon(buttonView, isChecked));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCookieResult(int code, Object data) {
        // A failed code request re-enables the code button so the user can retry, and a
        // connection-failure message is replaced by a fixed server-unreachable error.
        if (code != 200) {
            binding.labelThree.setEnabled(true);
            String msg = data.toString();
            if (msg.contains("failed to connect to")) {
                ToastUtil.showError(this, "无法连接服务器");
            } else {
                ToastUtil.showWarning(this, msg);
            }
        } else {
            // On success, data is taken as the SMS token string. The countdown restarts at 60 and
            // its first message is sent at once, so the button reads "(59s)" almost immediately.
            smsToken = (String) data;
            codeSent = true;
            ToastUtil.showMessage(this, "验证码已发送，请注意查收");
            countdownSeconds = 60;
            binding.labelThree.setText("(" + countdownSeconds + "s)");
            countdownHandler.sendEmptyMessage(0);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(LogoutBean logoutBean) {
        // Any pending loading dialog is closed first. The logout message is shown only when this
        // is the sole activity; with others on the stack the event ends here without a toast.
        DialogUtils.dismissLoadingDialog();
        if (ActivityUtil.getActivityCount() > 1) {
            return;
        }
        if (logoutBean != null) {
            String msg = logoutBean.getMsg();
            ToastUtil.showError(this, msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only the register screen's result (request 115) is handled, and only when it carries
        // data. Setting the phone runs the phone watcher, which recomputes phoneValid. The
        // explicit updateLoginButton also runs when neither extra is present.
        if (requestCode == 115) {
            String phone = data.getStringExtra("mobile");
            if (StringUtil.isNotEmpty(phone)) {
                binding.editText.setText(phone);
                binding.editText.setSelection(phone.length());
            }
            String password = data.getStringExtra("psw");
            if (StringUtil.isNotEmpty(password)) {
                binding.securityEditText.setText(password);
            }
            updateLoginButton();
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                // 获取验证码：需勾选协议、有网络且已输入手机号
                if (!binding.checkBox.isChecked()) {
                    ToastUtil.showWarning(this, "请阅读并勾选同意《用户服务协议》及《隐私条款》");
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showWarning(this, "似乎与互联网断开了连接");
                    return;
                }
                String phoneVal = binding.editText.getText().toString().replaceAll(" ", "");
                if (phoneVal == null || "".equals(phoneVal)) {
                    ToastUtil.showWarning(this, "请先输入手机号");
                    return;
                }
                // Stays disabled until the request fails or the countdown ends, so repeated taps
                // do not send duplicate requests.
                binding.labelThree.setEnabled(false);
                String url = "https://www.carlot.example/Foreign1/MemberAPI/get_IC_tel?mobile=" + Uri.encode(phoneVal) + "&type=change_pw_IC";
                presenter.loadCarList(url);
                break;
            case R.id.tv_login:
                // 登录：按当前模式走账号密码登录或验证码登录，需有网络并勾选协议
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showWarning(this, "似乎与互联网断开了连接");
                    return;
                }
                if (!binding.checkBox.isChecked()) {
                    ToastUtil.showWarning(this, "请阅读并勾选同意《用户服务协议》及《隐私条款》");
                    return;
                }
                // labelSix names the mode the user can switch to, so the text "验证码登录" means
                // password mode is active and the else branch is code mode.
                String title = binding.labelSix.getText().toString();
                SharedPreferences pref = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                // A random UUID is created on the first login and kept under "uuid" in USER_INFO;
                // only the code-login request sends it as device_token.
                String deviceUuid = pref.getString("uuid", "");
                if ("".equals(deviceUuid)) {
                    deviceUuid = UUID.randomUUID().toString();
                    pref.edit().putString("uuid", deviceUuid).apply();
                }
                if ("验证码登录".equals(title)) {
                    DialogUtils.showLoadingDialog(this);
                    HashMap<String, String> params = new HashMap<>();
                    String mobile = binding.editText.getText().toString().replaceAll(" ", "");
                    String password = binding.securityEditText.getText().toString().trim();
                    if (password != null) {
                        // The password is digested and lowercased, then encrypted; if encryption
                        // throws, the lowercase digest is sent as it is.
                        password = DateUtil.digest(password).toLowerCase();
                        try {
                            password = TripleDesUtil.encryptWithDateKey(password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    params.put("account", mobile);
                    params.put("password", password);
                    params.put("device_token", application.getDeviceToken());
                    presenter.submitForm("https://www.carlot.example/Foreign1/MemberAPI/user_login", params);
                } else {
                    // Code login needs a successful code request first and sends the stored
                    // smsToken with the request; no loading dialog is shown on this path.
                    if (!codeSent) {
                        ToastUtil.showMessage(this, "请先获取验证码");
                        return;
                    }
                    String codeLoginUrl = "https://www.carlot.example/Foreign1/MemberAPI/code_login?mobile=" +
                            Uri.encode(binding.editText.getText().toString().replaceAll(" ", "")) +
                            "&code=" +
                            Uri.encode(binding.securityEditText.getText().toString().trim()) + "&device_token=" + deviceUuid;
                    presenter.loadPayInfo(codeLoginUrl, smsToken);
                }
                break;
            case R.id.tv_register:
                // 注册：返回后回填手机号和密码
                Intent intent = new Intent(this, RegisterActivity.class);
                // onActivityResult matches request code 115 to refill the phone and password.
                startActivityForResult(intent, 115);
                break;
            case R.id.image_view_b:
                // 明文切换：切换 securityEditText 的加粗/遮罩，passwordHidden 取反
                if (!passwordHidden) {
                    binding.secondImage.setImageResource(R.mipmap.password_shown_icon);
                    binding.securityEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.securityEditText.setSelection(binding.securityEditText.getText().toString().length());
                    binding.securityEditText.getPaint().setFakeBoldText(false);
                } else {
                    binding.secondImage.setImageResource(R.mipmap.password_hidden_icon);
                    binding.securityEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.securityEditText.setSelection(binding.securityEditText.getText().toString().length());
                    TextPaint paint = binding.securityEditText.getPaint();
                    if (binding.securityEditText.getText().toString().length() > 0) {
                        paint.setFakeBoldText(true);
                    }
                }
                passwordHidden = !passwordHidden;
                binding.securityEditText.postInvalidate();
                break;
            case R.id.tv_login_type:
                // 在验证码登录与账号密码登录之间切换标题、提示和输入方式
                AnalyticsLogger.logScreenWithParam("WelcomeActivity", "版本" + Build.VERSION.SDK_INT);
                String modeLabel = binding.labelSix.getText().toString();
                // The second field is cleared on every switch, so a password never carries into
                // code mode or a code into password mode.
                binding.securityEditText.setText("");
                // Switching to code mode gives numeric, unmasked input and shows the get-code
                // button. Switching back restores text input with masking and fake bold, and
                // resets passwordHidden to false to match.
                if ("验证码登录".equals(modeLabel)) {
                    binding.labelSix.setText("账号密码登录");
                    binding.labelFive.setText("验证码登录");
                    binding.labelFour.setText("验证码");
                    binding.labelThree.setVisibility(View.VISIBLE);
                    binding.labelTwo.setVisibility(View.INVISIBLE);
                    binding.secondImage.setVisibility(View.GONE);
                    binding.securityEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    binding.securityEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.securityEditText.getPaint().setFakeBoldText(false);
                    binding.securityEditText.setHint("请输入验证码");
                } else {
                    binding.securityEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.labelSix.setText("验证码登录");
                    binding.labelFive.setText("账号密码登录");
                    binding.labelFour.setText("密码");
                    binding.securityEditText.setHint("请输入密码");
                    binding.labelThree.setVisibility(View.GONE);
                    binding.labelTwo.setVisibility(View.VISIBLE);
                    binding.secondImage.setVisibility(View.VISIBLE);
                    binding.secondImage.setImageResource(R.mipmap.password_hidden_icon);
                    passwordHidden = false;
                    binding.securityEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.securityEditText.setSelection(binding.securityEditText.getText().toString().length());
                    binding.securityEditText.getPaint().setFakeBoldText(true);
                }
                break;
            case R.id.image_view_a:
                // 关闭页：按 ActivityUtil 栈深度返回或重建 MainActivity
                if (ActivityUtil.getActivityCount() > 1) {
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                break;
            case R.id.tv_label8:
                // 用户服务协议 WebView
                Intent yinsiIntent = new Intent(this, WebViewActivity.class);
                yinsiIntent.putExtra("title", "用户服务协议");
                yinsiIntent.putExtra("url", "https://www.carlot.example/Foreign1/MemberAPI/service_agreement");
                startActivity(yinsiIntent);
                break;
            case R.id.tv_label9:
                // 隐私条款 WebView
                Intent agreementIntent = new Intent(this, WebViewActivity.class);
                agreementIntent.putExtra("title", "隐私条款");
                agreementIntent.putExtra("url", "https://www.carlot.example/Foreign1/MemberAPI/privacy_help");
                startActivity(agreementIntent);
                break;
            case R.id.image_view_c:
                // “×”叉号：清空手机号框
                binding.editText.setText("");
                break;
            case R.id.image_view_d:
                // “×”叉号：清空密码/验证码框
                binding.securityEditText.setText("");
                break;
            case R.id.tv_login_forget:
                // 重设密码：跳 SetPasswordActivity
                startActivity(new Intent(this, SetPasswordActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Registered here for the LogoutBean subscriber and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initLoginState must run before bindListeners: its prefill is meant to happen without
        // watchers, and it creates the countdownHandler that onCookieResult uses.
        initLoginState();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every queued tick stops the countdown from touching views after destroy.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    // 离开页面超过 5 分钟后清空密码框
    @Override
    public void onResume() {
        super.onResume();
        // Five minutes is 300000 ms. A return after 4 minutes (240000) keeps the field, while 5
        // minutes or more clears it in either mode. Because lastStopTime is 0 before the first
        // onStop, the first onResume always clears it.
        if (System.currentTimeMillis() - lastStopTime >= 300000) {
            binding.securityEditText.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lastStopTime = System.currentTimeMillis();
    }

}

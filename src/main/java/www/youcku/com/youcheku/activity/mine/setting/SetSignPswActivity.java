/*
 * Sets or changes a password entered in three secure fields: old, new and confirmation. An intent
 * extra "is_contract_sign_password" equal to 1 selects change mode, which shows the old field and
 * a link that opens ForgetSignPswActivity for request 106. Any other value hides the old field and
 * fills it with filler text. Edits drive refreshSubmitState. submit checks that the two new
 * entries match, hashes each one twice, encrypts it through TripleDesUtil and hands the params to
 * the presenter, which answers in onPasswordUpdateResult. Result 108 and the "isSetSignPsw"
 * preference report updates, and isAlreadyReset makes back() ask before leaving.
 */
package www.youcku.com.youcheku.activity.mine.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.gs.keyboard.SecurityEditText;

import java.util.HashMap;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.SetSignPswPresenter;
import unnamed.SetSignPswView;
import unnamed.ToastUtil;
import unnamed.TripleDesUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class SetSignPswActivity extends MVPBaseActivity<SetSignPswView, SetSignPswPresenter> implements SetSignPswView {
    public RelativeLayout rl_old;
    public TextView tv_head_title, tv_submit, tv_forget_password;
    public SecurityEditText et_sure_psw, et_new_psw, et_old_psw;

    /**
     * True only from a successful 106 return until the activity closes. While true, back() asks
     * for confirmation instead of finishing at once.
     */
    public boolean isAlreadyReset = false; //忘记支付密码，设置支付密码，页面会清空

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's contents out of screenshots and non-secure displays, and
        // it is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_set_sign_psw);
        tv_head_title = findViewById(R.id.text_head_top);
        tv_forget_password = findViewById(R.id.tv_forget_password);
        tv_submit = findViewById(R.id.tv_sure_submit);
        rl_old = findViewById(R.id.rl_byphone_picture);
        et_sure_psw = findViewById(R.id.et_sure_psw);
        et_new_psw = findViewById(R.id.et_new_psw);
        et_old_psw = findViewById(R.id.et_old_psw);

        // When the extra is missing it defaults to 0, so the screen starts in set mode.
        int is_contract_sign_password = getIntent().getIntExtra("is_contract_sign_password", 0);
        if (is_contract_sign_password == 1) {
            tv_head_title.setText("修改支付密码");
            rl_old.setVisibility(View.VISIBLE);
            tv_forget_password.setVisibility(View.VISIBLE);
            tv_forget_password.setOnClickListener(this::forgetPassword);
        } else {
            tv_head_title.setText("设置支付密码");
            rl_old.setVisibility(View.GONE);
            tv_forget_password.setVisibility(View.GONE);
            // hidden old-password field gets filler text so the length check can pass
            et_old_psw.setText("为了改变背景的判断满足条件，所以设置这段文本");
        }
        initListener();
    }

    private void forgetPassword(View view) {
        Intent intent = new Intent(SetSignPswActivity.this, ForgetSignPswActivity.class);
        // 106 is the request code that onActivityResult matches to switch this screen into set
        // mode.
        startActivityForResult(intent, 106);
    }

    public final void initListener() {
        // The click listener and the three watchers share the refreshSubmitState logic. One
        // watcher instance serves every password field, so an edit in any of them re-checks all
        // three.
        tv_submit.setOnClickListener(this::submit);

        TextWatcher passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshSubmitState();
            }
        };
        et_old_psw.addTextChangedListener(passwordTextWatcher);
        et_sure_psw.addTextChangedListener(passwordTextWatcher);
        et_new_psw.addTextChangedListener(passwordTextWatcher);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshSubmitState() {
        String oldTrim = et_old_psw.getText().toString().trim();
        String newTrim = et_new_psw.getText().toString().trim();
        String getTrim = et_sure_psw.getText().toString().trim();

        // Each trimmed field must be longer than 5 characters, so at least 6 are needed: "12345"
        // disables submit and "123456" passes. In set mode the hidden old field's filler text
        // keeps its check satisfied.
        if (oldTrim.length() <= 5 || newTrim.length() <= 5 || getTrim.length() <= 5) {
            tv_submit.setEnabled(false);
            tv_submit.setBackground(getDrawable(R.drawable.shape_disable));
            tv_submit.setTextColor(Color.parseColor("#FEE4D4"));
        } else {
            tv_submit.setEnabled(true);
            tv_submit.setBackground(getDrawable(R.drawable.shape_sure));
            tv_submit.setTextColor(Color.parseColor("#FEE4D4"));
        }
    }

    private void submit(View view) {
        String new_pwd = et_new_psw.getText().toString().trim();
        String sign_pwd = et_sure_psw.getText().toString().trim();
        // On a mismatch the method returns before any hashing or request.
        if (!new_pwd.equals(sign_pwd)) {
            ToastUtil.showToast(this, "两次密码输入不一致");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        // Each entry is hashed, lowercased, then hashed and lowercased again. The confirmation
        // goes through the same steps separately even though it equals the new value here.
        String new_password = DateUtil.hash(new_pwd).toLowerCase();
        String new_password_md5 = DateUtil.hash(new_password).toLowerCase();
        String sign_password = DateUtil.hash(sign_pwd).toLowerCase();
        String sign_password_md5 = DateUtil.hash(sign_password).toLowerCase();
        // These defaults hold unencrypted digests, but the try block overwrites them. Any
        // exception returns before they are used, so they are never sent.
        String new_password_md5_encode = new_password_md5;
        String sign_password_md5_encode = sign_password_md5;

        try {
            // The old password is added only in change mode. In set mode the field holds filler
            // text, which is never sent.
            if (rl_old.getVisibility() == View.VISIBLE) {
                String old_pwd = et_old_psw.getText().toString().trim();
                String old_password = DateUtil.hash(old_pwd).toLowerCase();
                String old_password_md5 = DateUtil.hash(old_password).toLowerCase();
                String old_password_md5_encode = TripleDesUtil.encryptWithDateKey(old_password_md5);
                params.put("old_sign_password", old_password_md5_encode);
            }

            new_password_md5_encode = TripleDesUtil.encryptWithDateKey(new_password_md5);
            sign_password_md5_encode = TripleDesUtil.encryptWithDateKey(sign_password_md5);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        params.put("sign_password", new_password_md5_encode);
        params.put("again_sign_password", sign_password_md5_encode);
        presenter.setSignPassword(params, "https://www.carmarket.example/Foreign1/PersonalAPI/set_sign_password");
    }

    @Override
    public void onPasswordUpdateResult(int code, Object data) {
        // The server message is shown for every code.
        ToastUtil.showTip(this, data.toString());
        if (code == 200) {
            // Success updates the preference flag, result code 108 and the in-memory user info, so
            // callers reading any of them see the password as set, and then the screen closes.
            isAlreadyReset = false;
            SharedPreferences userPref = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userPref.edit();
            editor.putBoolean("isSetSignPsw", true);
            editor.apply();
            Intent intent = new Intent();
            setResult(108, intent);
            UserData.UserInfoBean userInfoBean = application.getUserInfo();
            if (userInfoBean != null) {
                userInfoBean.setIs_contract_sign_password(1);
            }
            finish();
        } else if (code == 505) {
            SharedPreferences userPref = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userPref.edit();
            editor.putBoolean("isSetSignPsw", true);
            editor.commit();
            Intent intent = new Intent();
            setResult(108, intent);

            UserData.UserInfoBean userInfoBean = application.getUserInfo();
            if (userInfoBean != null) {
                userInfoBean.setIs_contract_sign_password(1);
            }
        }
    }

    @Override
    public void back(View v) {
        // After a reset, leaving requires confirmation. "Exit" returns 108 with an "isReset" extra
        // of true, and "Cancel" does nothing, so the screen stays open.
        if (isAlreadyReset){
            DialogUtils.showConfirmDialog(this, "温馨提醒", "您的签署密码已清除，是否退出设置？", "取消", "退出", new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent();
                    intent.putExtra("isReset", isAlreadyReset);
                    setResult(108, intent);
                    finish();
                }
                @Override
                public void onNegative() {

                }
            });
        }else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored.
        if (data == null) {
            return;
        }
        // resultCode is not checked here. A 106 return switches the screen to set mode: it hides
        // the old field, refills the filler text so the length check passes, clears the preference
        // flag and marks isAlreadyReset.
        if (requestCode == 106) {
            tv_head_title.setText("设置签署密码");
            rl_old.setVisibility(View.GONE);
            tv_forget_password.setVisibility(View.GONE);
            et_old_psw.setText("为了改变背景的判断满足条件，所以设置这段文本");

            SharedPreferences userPref = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userPref.edit();
            editor.putBoolean("isSetSignPsw", false);
            editor.apply();
            isAlreadyReset = true;
        }
    }
}

/*
 * Collects a real name and an identity-card number and keeps the submit button enabled only while
 * both are non-blank. On submit it sends them, with accessToken, to the presenter's
 * checkMemberIdCard call. The presenter answers through onResetResult, and on code 200 the screen
 * returns result 106, clears the "isSetSignPsw" flag in the USER_INFO preferences and closes.
 * onCreate must bind every view before initListener attaches watchers to them.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.gs.keyboard.SecurityEditText;

import java.util.HashMap;

import unnamed.ForgetSignPswPresenter;
import unnamed.ForgetSignPswView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class ForgetSignPswActivity extends MVPBaseActivity<ForgetSignPswView, ForgetSignPswPresenter> implements ForgetSignPswView {
    public TextView tv_head_title, tv_submit;
    public EditText et_realname;
    public SecurityEditText et_idCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_sign_psw);
        tv_head_title = findViewById(R.id.text_head_top);
        tv_submit = findViewById(R.id.tv_submit);
        et_realname = findViewById(R.id.tv_homeofstore_first_name);
        et_idCard = findViewById(R.id.tv_homeofstore_first_vin);
        tv_head_title.setText("忘记支付密码");
        initListener();
    }

    /**
     * One watcher instance is shared by both fields, so an edit in either one re-evaluates the
     * button from the current text of both. refreshSubmitState runs only on edits, so the button
     * keeps its layout-defined state until the first change.
     */
    public final void initListener() {
        TextWatcher passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        };
        et_idCard.addTextChangedListener(passwordTextWatcher);
        et_realname.addTextChangedListener(passwordTextWatcher);

        tv_submit.setOnClickListener(this::submit);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void refreshSubmitState() {
        String realname = et_realname.getText().toString().trim();
        String idCard = et_idCard.getText().toString().trim();

        // Lengths are taken after trimming, so a field holding only spaces counts as empty: "  "
        // trims to "" (length 0) and disables submit.
        if (realname.length() <= 0 || idCard.length() <= 0) {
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
        HashMap<String, String> params = new HashMap<>();
        // The "uid" parameter is filled from accessToken, not from either input field.
        params.put("uid", accessToken);
        params.put("realname", et_realname.getText().toString().trim());
        params.put("id_card", et_idCard.getText().toString().trim());
        presenter.checkMemberIdCard(params, "https://www.carmarket.example/Foreign1/PersonalAPI/check_member_idcard");
    }

    @Override
    public void onResetResult(int code, Object data) {
        // The message from data is shown for every code, and only code 200 changes any state.
        ToastUtil.showToast(this, data.toString());
        if (code == 200) {
            Intent intent = new Intent();
            // A non-null Intent is set because the caller ignores results whose data is null. 106
            // is the request code that caller matches in onActivityResult.
            setResult(106, intent);
            SharedPreferences userPref = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userPref.edit();
            editor.putBoolean("isSetSignPsw", false);
            editor.apply();
            finish();
        }
    }

}

/*
 * Collects a name and ID-card number to start a face-verification step before an organisation is
 * withdrawn. onCreate checks for the organId extra, ties the submit button to both inputs through
 * TextWatcherHelper, and shows the signed-in user's mobile. Submitting posts action face_request
 * to the same endpoint the withdrawal itself uses. A successful reply opens MoveBAckActivity with
 * the returned url and the entered details, so the next step can carry them on. organId is not
 * stored, and is read from the intent each time it is needed.
 */
package www.youcku.com.youcheku.activity.mine.verify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.TextWatcherHelper;
import unnamed.LogOffVerifyPresenter;
import unnamed.LogOffVerifyView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MoveBAckActivity;
import www.youcku.com.youcheku.bean.CompanyLogOffVerifyBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class LogOffVerifyActivity extends MVPBaseActivity<LogOffVerifyView, LogOffVerifyPresenter> implements LogOffVerifyView, View.OnClickListener {

    public TextView titleView;
    public EditText nameInput;
    public EditText idCardInput;
    public TextView phoneView;
    public TextView submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off_verify_layout);
        initViews(getWindow().getDecorView());
        titleView.setText("注销验证");
        String organId = getIntent().getStringExtra("organId");
        // Only null stops setup here; an empty string passes. When it stops, the watchers and
        // phone are never set, and the submit listener from initViews is removed.
        if (organId == null) {
            submitButton.setOnClickListener(null);
            ToastUtil.showToast(LogOffVerifyActivity.this, "缺少商家id");
            return;
        }
        addTextWatchers();


        // Either the application or its user info may be null, and the phone field then stays
        // blank.
        if (application != null) {
            if (application.getUserInfo() != null) {
                String mobile = application.getUserInfo().getMobile();
                phoneView.setText(mobile);
            }
        }
        new TextWatcherHelper().bindInputs(submitButton, idCardInput,nameInput);
    }

    public final void initViews(View decorView) {
        titleView = decorView.findViewById(R.id.tv_title_header_title);
        phoneView = decorView.findViewById(R.id.tv_phone);
        nameInput = decorView.findViewById(R.id.et_log_off_verify_name);
        idCardInput = decorView.findViewById(R.id.et_log_off_verify_id_card);
        submitButton = decorView.findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
    }

    public final void addTextWatchers() {
        new TextWatcherHelper().bindInputs(submitButton, nameInput, idCardInput);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Only input that is non-empty and shorter than 18 characters is rejected. For
                // example, 17 characters get the warning, while an empty field or 19 characters
                // are sent as they are.
                if (StringUtil.isNotEmpty(StringUtil.getText(idCardInput)) && StringUtil.getText(idCardInput).length() < 18) {
                    ToastUtil.showWarning(LogOffVerifyActivity.this, "身份证号码为18位");
                    return;
                }
                // Dismissed at the start of onFaceRequestResult.
                DialogUtils.showLoading(this);
                Map<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("name", StringUtil.getText(nameInput));
                params.put("id_card", StringUtil.getText(idCardInput));
                params.put("action", "face_request");
                params.put("organ_id", getIntent().getStringExtra("organId"));
                // The action value is what separates this request from the later withdrawal submit
                // on the same endpoint.
                presenter.submitFaceRequest("https://www.app.example/Foreign1/AuthAPI/withdraw_organ",params);
                break;
            default:
                break;
        }
    }


    /**
     * A 404 toasts the body, and any other code only closes the loading dialog. On 200 the body's
     * status field decides whether to move on or toast the raw body.
     */
    @Override
    public void onFaceRequestResult(int code, Object result) {
        DialogUtils.dismissLoading();
        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status") == 200) {
                        JsonParser jp = new JsonParser();
                        // The org.json object is serialised back to text and re-parsed into a Gson
                        // JsonObject so Gson can map it onto CompanyLogOffVerifyBean.
                        JsonObject convertedObject = jp.parse(jsonObject.toString()).getAsJsonObject();
                        Gson gson = new Gson();
                        CompanyLogOffVerifyBean bean = gson.fromJson(convertedObject, CompanyLogOffVerifyBean.class);

                        Intent intent = new Intent(this, MoveBAckActivity.class);
                        // Type 2, the entered name and ID, and the organ id travel with the url so
                        // the next screen has everything the withdrawal needs.
                        intent.putExtra("url", bean.getData().getUrl());
                        intent.putExtra("type", 2);
                        intent.putExtra("name", StringUtil.getText(nameInput));
                        intent.putExtra("id_card", StringUtil.getText(idCardInput));
                        intent.putExtra("organ_id", getIntent().getStringExtra("organId"));
                        // This screen is not finished, so back from the next screen returns here
                        // with the inputs still filled in.
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(LogOffVerifyActivity.this, result.toString());
                    }
                } catch (JSONException e) {
                    ToastUtil.showToast(LogOffVerifyActivity.this, "数据有误");
                    e.printStackTrace();
                }
                break;
            case 404:
                String msg = result.toString();
                ToastUtil.showToast(LogOffVerifyActivity.this, msg);
                break;
            default:
                break;
        }
    }

}

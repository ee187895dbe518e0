/*
 * Runs a dialog-style screen that confirms a bank card's reserved mobile number with an SMS code.
 * On creation it fills the name, ID and masked card number from the application's user info and
 * the intent extras, wires the click listeners, and asks the server whether the agreement was
 * already accepted. Sending a code posts the bank id and mobile; a 200 reply stores flowId and
 * requestTag and starts a 60-second countdown run by TimerHandler on the activity's shared
 * countdown field. Submit needs that flowId, uploads the code, and on a 200 reply posts a refresh
 * event and closes. The three handled presenter callbacks each dismiss the loading dialog first.
 */
package www.youcku.com.youcheku.activity.mine.rebate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiPresenter;
import unnamed.ApiView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.NetworkUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.SingleInstanceWebViewActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPDialogActivity;

/**
 * Acts as both the view for its ApiPresenter and the click listener for every clickable child, so
 * all taps go through onClick and all network replies come back through the ApiView callbacks
 * below.
 */
public class InvoiceInfoDialogActivity extends MVPDialogActivity<ApiView, ApiPresenter> implements View.OnClickListener, ApiView {

    public ImageView backIcon;
    public ImageView clearIcon;
    public TextView nameText;
    public TextView carIdText;
    public TextView bankCardText;
    public EditText mobileEdit;
    public TextView sendCodeText;
    public EditText codeEdit;
    public CheckBox agreementCheck;

    public TextView protocolText;
    public RelativeLayout agreementLayout;
    public TextView submitText;

    /**
     * Read from the "organ_bank_id" intent extra and sent with both the send-code and submit
     * requests; submit refuses to proceed while it is empty.
     */
    public String organBankId;
    /**
     * Stays null until a send-code request gets a 200 reply, so submit cannot run before a code
     * has been requested successfully.
     */
    public String flowId;
    /**
     * Taken from the send-code reply and passed back with the upload, linking the submitted code
     * to that earlier request.
     */
    public String requestTag;

    public TimerHandler timerHandler;
    /**
     * Seconds left before another code may be requested; reset to 60 on each successful send and
     * lowered by one per TimerHandler tick.
     */
    public int countdown = 60;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.hide();

        setContentView(R.layout.activity_invoice_info_dialog);
        backIcon = findViewById(R.id.back_icon);
        clearIcon = findViewById(R.id.clear_icon);
        TextView titleText = findViewById(R.id.title_text);
        nameText = findViewById(R.id.name_text);
        LinearLayout nameLayout = findViewById(R.id.name_Layout);
        carIdText = findViewById(R.id.car_id_text);
        LinearLayout carIdLayout = findViewById(R.id.car_id_Layout);
        bankCardText = findViewById(R.id.bank_card_text);
        LinearLayout bankLayout = findViewById(R.id.bank_Layout);
        TextView phoneText = findViewById(R.id.phone_text);
        mobileEdit = findViewById(R.id.mobile_edit);
        sendCodeText = findViewById(R.id.send_code_text);
        RelativeLayout sendCodeLayout = findViewById(R.id.send_code_Layout);
        TextView codeText = findViewById(R.id.code_text);
        codeEdit = findViewById(R.id.code_edit);
        RelativeLayout codeLayout = findViewById(R.id.code_Layout);
        TextView agreementText = findViewById(R.id.agreement_text);
        agreementCheck = findViewById(R.id.agreement_check);
        TextView agreementNameText = findViewById(R.id.agreement_name_text);
        protocolText = findViewById(R.id.protocol_text);
        agreementLayout = findViewById(R.id.agreement_Layout);
        submitText = findViewById(R.id.submit_text);

        // Views must be bound before initView fills them, and agreementState fires a request whose
        // reply decides whether the agreement row stays visible.
        initView();
        initListener();
        agreementState();
    }

    public final void initView() {
        // The countdown handler is created first, as a code can still be sent. Without user info
        // everything below is skipped: the name, ID and mobile fields stay empty.
        timerHandler = new TimerHandler(this);
        if (YouCheKuApplication.getInstance().getUserInfo() == null) {
            ToastUtil.showError(this, "无法获取用户信息");
            return;
        }
        nameText.setText(YouCheKuApplication.getInstance().getUserInfo().getRealname());
        carIdText.setText(YouCheKuApplication.getInstance().getUserInfo().getCar_id());
        String bank_card_number = getIntent().getStringExtra("bank_card_number");
        organBankId = getIntent().getStringExtra("organ_bank_id");
        if (StringUtil.isNotEmpty(bank_card_number))
            bankCardText.setText(DateUtil.maskCardNumber(bank_card_number, 4));
        mobileEdit.setText(YouCheKuApplication.getInstance().getUserInfo().getMobile());
        // Puts the caret after the prefilled number so typing appends or edits from its end.
        mobileEdit.setSelection(YouCheKuApplication.getInstance().getUserInfo().getMobile().length());
    }

    public final void initListener() {
        protocolText.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        submitText.setOnClickListener(this);
        agreementCheck.setOnCheckedChangeListener(this::updateAgreement);
    }

    /**
     * 更新同意协议状态
     */
    private void updateAgreement(CompoundButton buttonView, boolean isChecked) {
        // Checking the box also reports status "1" to the agreement-status endpoint; unchecking
        // only swaps the drawable and sends nothing. Calling setChecked with the state the box
        // already has does not fire this listener again.
        if (isChecked) {
            agreementCheck.setChecked(true);
            agreementCheck.setButtonDrawable(R.drawable.check_agreement);

            HashMap<String, String> map = new HashMap<>();
            map.put("uid", YouCheKuApplication.getInstance().getUid());
            map.put("status", "1");
            String api = "https://www.youcku.com/Foreign1/PersonalAPI/invoicePactStatus?uid=" + YouCheKuApplication.getInstance().getUid();
            presenter.postJsonWithHeaders(map, api);
        } else {
            agreementCheck.setChecked(false);
            agreementCheck.setButtonDrawable(R.drawable.not_check_agreement);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.protocol_text:
                String api = "https://www.youcku.com/Foreign1/PersonalAPI/invicePactPage?uid=" + YouCheKuApplication.getInstance().getUid();
                Intent intent = new Intent();
                intent.setClass(this, SingleInstanceWebViewActivity.class);
                intent.putExtra("url", api);
                intent.putExtra("title", "共享经济合作伙伴协议");
                startActivity(intent);
                break;
            case R.id.back_icon:
                finish();
                break;
            // Empties the mobile field and opens the keyboard so a new number can be typed
            // straight away.
            case R.id.clear_icon:
                mobileEdit.setText("");
                mobileEdit.setSelection(0);
                KeyboardUtil.showSoftInput(this);
                break;
            case R.id.submit_text:
                // The agreement only blocks submit while its row is visible, which onGetJsonResult
                // allows only when the server reports status "0".
                if (!agreementCheck.isChecked() && (agreementLayout.getVisibility() == View.VISIBLE)) {
                    ToastUtil.showWarning(this, "请先勾选协议");
                    return;
                }
                // Checks run in order and stop at the first failure, so the user sees one warning
                // at a time; for example a 5-character mobile is rejected here, while an 11-digit
                // one passes.
                if (StringUtil.isEmpty(StringUtil.getText(mobileEdit)) || StringUtil.getText(mobileEdit).length() < 10) {
                    ToastUtil.showWarning(this, "手机号码不正确");
                    return;
                }
                if (StringUtil.isEmpty(StringUtil.getText(codeEdit)) || StringUtil.getText(codeEdit).length() < 4) {
                    ToastUtil.showWarning(this, "验证码不正确");
                    return;
                }
                // An empty flowId means no send-code reply succeeded yet, even if the user typed a
                // code.
                if (StringUtil.isEmpty(flowId)) {
                    ToastUtil.showWarning(this, "请先获取验证码");
                    return;
                }
                if (StringUtil.isEmpty(organBankId)) {
                    ToastUtil.showWarning(this, "银行id为空");
                    return;
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("uid", YouCheKuApplication.getInstance().getUid());
                map.put("organ_bank_id", organBankId);
                map.put("mobileNo", StringUtil.getText(mobileEdit));
                map.put("authcode", StringUtil.getText(codeEdit));
                map.put("flowId", flowId);
                String phone_url = "https://www.youcku.com/Foreign1/PersonalAPI/verifyBankMobileCode";
                presenter.uploadWithHeaders(phone_url, requestTag, map);
                break;
            case R.id.send_code_text:
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.showError(this, "似乎与互联网断开了连接");
                    return;
                }
                // Spaces are stripped only for this emptiness check; the request parameter below
                // reads the field again through StringUtil.getText.
                String phone = mobileEdit.getText().toString().replaceAll(" ", "");
                if (phone == null || "".equals(phone)) {
                    ToastUtil.showError(this, "请先输入手机号");
                    return;
                }
                String api_send_code = "https://www.youcku.com/Foreign1/PersonalAPI/bankCard4Factors?uid=" + YouCheKuApplication.getInstance().getUid();
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", YouCheKuApplication.getInstance().getUid());
                params.put("organ_bank_id", organBankId);
                params.put("mobileNo", StringUtil.getText(mobileEdit));

                presenter.postForm(params, api_send_code);
                // The button stays disabled until the reply arrives; a non-200 reply re-enables
                // it, otherwise the countdown does when it ends.
                sendCodeText.setEnabled(false);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPostFormResult(int tag, String requestTag, Object object) {
        DialogUtils.dismiss();
        switch (tag) {
            case 200:
                try {
                    ToastUtil.showMessage(this, "验证码已发送，请注意查收");
                    countdown = 60;
                    sendCodeText.setText("(" + countdown + "s)");
                    // Sends the first tick at once, so the label goes from "(60s)" to "(59s)"
                    // without waiting a second.
                    timerHandler.sendEmptyMessage(0);

                    JSONObject jsonObject = (JSONObject) object;
                    // The "data" value is read as a string and parsed again as its own JSON
                    // object, which holds flowId.
                    String data = jsonObject.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    flowId = dataObject.getString("flowId");
                    this.requestTag = requestTag;
                } catch (JSONException e) {
                    ToastUtil.showMessage(this, "获取验证码失败");
                    e.printStackTrace();
                }
                break;
            default:
                ToastUtil.showMessage(this, object.toString());
                sendCodeText.setEnabled(true);
                break;
        }
    }

    @Override
    public void onUploadResult(int tag, Object object) {
        DialogUtils.dismiss();
        switch (tag) {
            case 200:
                try {
                    EventBus.getDefault().post(new RefreshBean.SubmitRebateBean());
                    EventBus.getDefault().unregister(this);
                    finish();

                } catch (Exception e) {
                    ToastUtil.showMessage(this, e.getMessage());
                    e.printStackTrace();
                }
                break;
            default:
                ToastUtil.showMessage(this, object.toString());
                break;
        }
    }

    @Override
    public void onGetJsonResult(int tag, Object object) {
        DialogUtils.dismiss();
        switch (tag) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    String data = jsonObject.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    String status = dataObject.getString("status");
                    if (StringUtil.isNotEmpty(status) && "0".equals(status)) {
                        agreementLayout.setVisibility(View.VISIBLE);
                    } else if (StringUtil.isNotEmpty(status) && "1".equals(status)) {
                        agreementLayout.setVisibility(View.GONE);
                    } else {
                        agreementLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    ToastUtil.showMessage(this, e.getMessage());
                    e.printStackTrace();
                }
                break;
            default:
                ToastUtil.showMessage(this, object.toString());
                break;
        }
    }

    @Override
    public void onPostResult(int tag, Object object) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Fired once from onCreate; the reply reaches onGetJsonResult and sets the agreement row's
     * visibility.
     */
    public final void agreementState() {
        String api = "https://www.youcku.com/Foreign1/PersonalAPI/invoicePactStatus?uid=" + YouCheKuApplication.getInstance().getUid();
        presenter.getJson(api);

    }

    /**
     * 验证码倒计时
     */
    public static class TimerHandler extends Handler {
        /**
         * Delayed messages can outlive the activity; the weak reference lets it be collected,
         * after which get returns null and the tick is dropped.
         */
        public final WeakReference<InvoiceInfoDialogActivity> activityRef;

        public TimerHandler(InvoiceInfoDialogActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled; each one lowers the shared countdown before showing it.
            if (msg.what == 0) {
                InvoiceInfoDialogActivity mActivity = activityRef.get();
                if (mActivity == null) return;

                String text;
                // Pre-decrement with zero padding below ten: 10 becomes 9 and shows "(09s)", and 1
                // becomes 0 and shows "(00s)" before the else branch replaces it.
                if (--mActivity.countdown < 10) text = "(0" + mActivity.countdown + "s)";
                else text = "(" + mActivity.countdown + "s)";
                mActivity.sendCodeText.setText(text);

                // While time remains the next tick is queued one second later, so from 60 the
                // chain runs sixty ticks.
                if (mActivity.countdown > 0) {
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    // At zero the label, the text color and the enabled state are restored so a
                    // new code can be requested.
                    mActivity.sendCodeText.setText("获取验证码");
                    mActivity.getContext();
                    mActivity.sendCodeText.setTextColor(mActivity.getResources().getColor(R.color.new_red_color));
                    mActivity.sendCodeText.setEnabled(true);
                }
            }
        }
    }

}

/*
 * Shows a contract or policy notice as a PDF inside a WebView and lets the user either confirm the
 * notice or sign the contract with an SMS code. onCreate either loads the pdf_url extra directly
 * or asks the presenter for the contract address, whose reply reaches onViewContractResult and
 * then loadPdf. Signing runs requestSignCode, onSignCodeResult, showSmsCodeDialog,
 * submitSignContract and finally onSignContractResult, with the codeAction field telling the first
 * code request apart from a resend. Every option comes from Intent extras, and result codes 210
 * and 223 are reported back to the caller.
 */
package www.youcku.com.youcheku.activity.mine.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ContractPresenter;
import unnamed.ContractView;
import unnamed.DialogUtils;
import unnamed.ContractSignNotifier;
import unnamed.StringUtil;
import unnamed.TipDialog2;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ProgressWebView;

/**
 * Serves both as the presenter's view, receiving the four result callbacks below, and as the
 * ProgressWebView's listener for page errors and load completion.
 */
public class ContractActivity extends MVPBaseActivity<ContractView, ContractPresenter>
        implements ContractView, ProgressWebView.ProgressListener {

    public TextView titleText;
    public ProgressWebView webView;
    public ImageView backButton;
    public TextView submitButton;
    public RelativeLayout signLayout;
    /**
     * Holds the dialog most recently built by showSmsCodeDialog; submitSignContract reads the
     * entered code from it, so a dialog must have been shown before signing.
     */
    public TipDialog2 smsCodeDialog;
    /**
     * Set to 1 when the submit button starts signing and to 2 when the dialog's resend link asks
     * again; onSignCodeResult uses it to choose between opening a new dialog and restarting the
     * countdown of the open one, and at its default of 0 neither branch runs.
     */
    public int codeAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);

        titleText = findViewById(R.id.contract_titletv);
        webView = findViewById(R.id.contract_web);
        RelativeLayout backLayout = findViewById(R.id.contract_backimgl);
        backButton = findViewById(R.id.contract_backim);
        submitButton = findViewById(R.id.contract_commitb);
        signLayout = findViewById(R.id.contract_bottoml);

        String contractType = getIntent().getStringExtra("contract_type");
        // Only the exact contract_type "policy_notice" gets the notice title; a missing or any
        // other type shows the contract title.
        if ("policy_notice".equals(contractType)) {
            titleText.setText("通知函");
        } else {
            titleText.setText("查看合同");
        }

        // Applied before either load path, so the settings are in place whether the PDF address is
        // known now or arrives later from the presenter.
        initWebSettings();

        String pdfUrl = getIntent().getStringExtra("pdf_url");

        if (StringUtil.isNotEmpty(pdfUrl)) {
            // Drop the OSS signature query from the PDF address
            String[] pdfUrls = pdfUrl.split("\\?OSSAccessKeyId");
            loadPdf(pdfUrls.length > 0 ? pdfUrls[0] : pdfUrl);
        } else {
            String contractNo = getIntent().getStringExtra("contract_no");
            // This loading indicator is dismissed in onViewContractResult, or in onFinish once the
            // page has loaded.
            DialogUtils.showLoading(this);
            String url;
            // The type extra defaults to 1; only 3 selects the first endpoint, and every other
            // value uses the second one.
            int type = getIntent().getIntExtra("type", 1);
            if (type == 3) {
                url = "https://www.carsite.example/Foreign1/NewCarAPI/view_contract?uid=" + accessToken + "&contract_no=" + contractNo;
            } else {
                url = "https://www.carsite.example/Youcarlib/UserAPI/see_contract?uid=" + accessToken + "&contract_no_=" + contractNo;
            }

            // The reply arrives asynchronously in onViewContractResult with the PDF address.
            presenter.viewContract(url);
        }

        initButtons();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initButtons() {
        String contractType = getIntent().getStringExtra("contract_type");
        // The submit button appears when the caller passes showSignSubmit as true or opens a
        // policy notice; in every other case it is hidden.
        if (getIntent().getBooleanExtra("showSignSubmit", false) || "policy_notice".equals(contractType)) {
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(v -> {
                // A notice is confirmed directly without an SMS code, and the reply arrives in
                // onConfirmPolicyNoticeResult.
                if ("policy_notice".equals(contractType)) {
                    String contractId = getIntent().getStringExtra("contract_id");
                    if (!StringUtil.isEmpty(contractId)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("uid", accessToken);
                        params.put("contract_id", contractId);
                        DialogUtils.showLoading(ContractActivity.this);
                        presenter.confirmPolicyNotice("https://www.carsite.example/Foreign1/ContractAPI/confirm_policy_notice", params);
                    } else {
                        ToastUtil.showMessage(ContractActivity.this, "缺少编号");
                    }
                } else {
                    // Marks this as the first code request, so a successful reply opens a new code
                    // dialog.
                    codeAction = 1;
                    requestSignCode();
                }
            });
            if ("policy_notice".equals(contractType)) {
                // Only a status extra of "1" leaves the button active for confirming; any other
                // value, including a missing one, shows it as already confirmed and disabled.
                if ("1".equals(getIntent().getStringExtra("status"))) {
                    submitButton.setText("确认");
                } else {
                    submitButton.setBackground(getDrawable(R.drawable.sign_bg_pressed));
                    submitButton.setEnabled(false);
                    submitButton.setText("您已确认");
                }
            }
        } else {
            submitButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) signLayout.getLayoutParams();
            // The bottom layout gets a 48-pixel top margin when the button is hidden; the value is
            // in raw pixels, not dp.
            layoutParams.setMargins(0, 48, 0, 0);
            signLayout.setLayoutParams(layoutParams);
        }

        String fromPage = getIntent().getStringExtra("fromPage");
        // When opened from MyContractFragment, the back button reports result 210, matching
        // onBackPressed, so both ways of leaving send the same code.
        if (StringUtil.isNotEmpty(fromPage) && "MyContractFragment".equals(fromPage)) {
            backButton.setOnClickListener(v -> {
                setResult(210, new Intent());
                finish();
            });
        } else {
            backButton.setOnClickListener(v -> finish());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the page content, while plain file access stays off.
        webSettings.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadPdf(String pdfUrl) {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The cache limit is 8 × 1024 × 1024 = 8,388,608 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webView.loadUrl("file:///android_asset/mypdf.html" + "?pdfpath=" + pdfUrl);
    }

    @Override
    public void onPageError(int i) {
        // Shows the raw error code from the WebView to the user.
        ToastUtil.showTip(this, "errorCode=" + i);
    }

    @Override
    public void onFinish() {
        // Ends the loading indicator started in onCreate or in a request once the page has
        // finished loading.
        DialogUtils.dismissLoading();
    }

    @Override
    public void onUrlOverride() {

    }

    @Override
    public void onTitleChanged(String s) {

    }

    @Override
    public void onBackPressed() {
        String fromPage = getIntent().getStringExtra("fromPage");
        if (StringUtil.isNotEmpty(fromPage) && "MyContractFragment".equals(fromPage)) {
            // Sets 210 before the default back handling finishes the activity; a later setResult
            // call replaces any earlier one, so this overrides a 223 set by a notice confirmation.
            setResult(210, new Intent());
        }
        super.onBackPressed();
    }

    @Override
    public void onSignContractResult(int code, Object result) {
        DialogUtils.dismissLoading();
        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) result;
                    int responseCode = jsonObject.getInt("status");
                    if (responseCode == 200) {
                        DialogUtils.showResultDialog(this, "签署成功", R.mipmap.mail_suc);
                        // After a successful signing, the button is hidden and the layout is
                        // shifted exactly as for a contract that cannot be signed.
                        submitButton.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) signLayout.getLayoutParams();
                        layoutParams.setMargins(0, 48, 0, 0);
                        signLayout.setLayoutParams(layoutParams);
                        ContractSignNotifier.notifySigned(this);
                        // Only a directly given pdf_url is reloaded, and here it is passed without
                        // removing the OSS query, unlike in onCreate; an address fetched from the
                        // presenter is not reloaded.
                        if (StringUtil.isNotEmpty(getIntent().getStringExtra("pdf_url"))) {
                            String pdfUrl = getIntent().getStringExtra("pdf_url");
                            webView.loadUrl("file:///android_asset/mypdf.html" + "?pdfpath=" + pdfUrl);
                        }
                    } else {
                        ToastUtil.showMessage(this, jsonObject.getString("msg"));
                        DialogUtils.showResultDialog(this, "签署失败", R.mipmap.mail_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(this, "数据格式错误");
                    DialogUtils.showResultDialog(this, "签署失败", R.mipmap.mail_fail);
                }
                break;
            case 404:
                ToastUtil.showWarning(this, result.toString());
                DialogUtils.showResultDialog(this, "签署失败", R.mipmap.mail_fail);
                break;
        }
    }

    /**
     * Requires a non-empty contract_number; without one, it warns and dismisses the loading
     * indicator at once without sending a request. contract_type defaults to an empty string, and
     * step is sent only when it is non-empty.
     */
    public final void requestSignCode() {
        DialogUtils.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("token", userId);
        String contractNumber = getIntent().getStringExtra("contract_number");
        if (!StringUtil.isEmpty(contractNumber)) {
            params.put("contract_number", contractNumber);
            String contract_type = getIntent().getStringExtra("contract_type");
            params.put("contract_type", contract_type != null ? contract_type : "");
            String step = getIntent().getStringExtra("step");
            if (StringUtil.isNotEmpty(step)) {
                params.put("step", step);
            }
            // The reply arrives in onSignCodeResult, which reads codeAction to decide what to
            // show.
            presenter.getSignCode("https://www.carsite.example/Foreign1/ContractAPI/get_esign_tel_code", params);
        } else {
            ToastUtil.showWarning(this, "没有合同编号");
            DialogUtils.dismissLoading();
        }
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onConfirmPolicyNoticeResult(int errorCode, String errorText) {
        DialogUtils.dismissLoading();
        ToastUtil.showMessage(this, errorText);
        if (errorCode == 200) {
            submitButton.setText("您已确认");
            submitButton.setOnClickListener(null);
            submitButton.setBackground(getDrawable(R.drawable.sign_bg_pressed));
            setResult(223, new Intent());
        }
    }

    @Override
    public void onSignCodeResult(int code, Object result) {
        DialogUtils.dismissLoading();
        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) result;
                    int responseCode = jsonObject.getInt("status");
                    if (responseCode == 200) {
                        ToastUtil.showTip(this, "验证码已发送");
                        if (codeAction == 1) {
                            if (application.getUserInfo() != null) {
                                String mobile = application.getUserInfo().getMobile();
                                // The number is masked only when it has more than 8 characters;
                                // for example, "13812345678" becomes "1381" + "******" + "678",
                                // and shorter numbers get a message without digits.
                                if (StringUtil.isNotEmpty(mobile) && mobile.length() > 8) {
                                    showSmsCodeDialog("请输入验证码", "已向您认证的手机号" + mobile.substring(0, 4) + "******" + mobile.substring(8) + "发送验证短信");
                                } else {
                                    showSmsCodeDialog("请输入验证码", "已向您认证的手机号发送验证短信");
                                }
                            } else {
                                ToastUtil.showWarning(this, "无法获取用户手机号");
                            }
                        } else if (codeAction == 2) {
                            // When the dialog is still open, it is kept and its countdown is reset
                            // to 60 seconds; its own handler is reused if it has one, otherwise a
                            // new CountdownHandler is created for it.
                            if (smsCodeDialog != null && smsCodeDialog.isShowing()) {
                                Handler handler = smsCodeDialog.getHandler();
                                if (handler != null) {
                                    smsCodeDialog.setCountdownSeconds(60);
                                    handler.sendEmptyMessage(0);
                                } else {
                                    Handler isHandler = new TipDialog2.CountdownHandler(smsCodeDialog);
                                    isHandler.sendEmptyMessage(0);
                                }
                            } else {
                                // If the dialog was closed before a resend reply arrived, a fresh
                                // dialog is built with the same masked message.
                                String mobile = application.getUserInfo().getMobile();
                                if (StringUtil.isNotEmpty(mobile) && mobile.length() > 8) {
                                    showSmsCodeDialog("请输入验证码", "已向您认证的手机号" + mobile.substring(0, 4) + "******" + mobile.substring(8) + "发送验证短信");
                                } else {
                                    showSmsCodeDialog("请输入验证码", "已向您认证的手机号发送验证短信");
                                }
                            }
                        }
                    } else {
                        ToastUtil.showMessage(this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(this, "数据格式错误");
                }
                break;
            case 404:
                ToastUtil.showWarning(this, result.toString());
                break;
        }
    }

    /**
     * Each call builds a new dialog and replaces the field; because it cannot be canceled, only
     * its buttons close it, and both reset the countdown to 60.
     */
    public final void showSmsCodeDialog(String title, String content) {
        smsCodeDialog = new TipDialog2(this);
        smsCodeDialog.setTitle(title);
        smsCodeDialog.setMessage(content);
        smsCodeDialog.setCancelable(false);
        smsCodeDialog.setCanceledOnTouchOutside(false);
        smsCodeDialog.setCodeInputVisible(true);
        smsCodeDialog.setNegativeButton("取消", Color.parseColor("#4A90E2"), 0, v -> {
            smsCodeDialog.setCountdownSeconds(60);
            smsCodeDialog.dismiss();
        });
        smsCodeDialog.setPositiveButton("确认", Color.parseColor("#F88E02"), 0, v -> {
            smsCodeDialog.setCountdownSeconds(60);
            // An empty code keeps the dialog open; otherwise it is dismissed first, and
            // submitSignContract still reads the code from the kept dialog object.
            if (StringUtil.isEmpty(smsCodeDialog.getCode())) {
                ToastUtil.showTip(this, "验证码不能为空");
            } else {
                smsCodeDialog.dismiss();
                submitSignContract();
            }
        });
        smsCodeDialog.setSmsCode(v -> {
            // The resend link marks the request as a resend so that the reply restarts the
            // countdown instead of opening another dialog.
            codeAction = 2;
            requestSignCode();
        });
        smsCodeDialog.show();
    }

    @Override
    public void onViewContractResult(int code, Object result) {
        DialogUtils.dismissLoading();
        switch (code) {
            case 200:
                JSONObject json = (JSONObject) result;
                try {
                    String pdfUrl = json.getString("data");
                    loadPdf(pdfUrl);
                } catch (Exception e) {
                    ToastUtil.showTip(this, "无法打开文件");
                    DialogUtils.dismissLoading();
                    e.printStackTrace();
                }
                break;
            default:
                ToastUtil.showMessage(this, result.toString());
                break;
        }
    }

    /**
     * Unlike requestSignCode, this checks contract_number only for null, so an empty string still
     * gets sent. sign_type is always "2", and the SMS code is read from smsCodeDialog, which is
     * why this is called only from that dialog's confirm button.
     */
    public final void submitSignContract() {
        DialogUtils.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("token", userId);
        String contractNumber = getIntent().getStringExtra("contract_number");
        if (contractNumber != null) {
            params.put("contract_number", contractNumber);
            String contract_type = getIntent().getStringExtra("contract_type");
            params.put("contract_type", contract_type != null ? contract_type : "");
            params.put("contract_sign_pwd", getIntent().getStringExtra("contract_sign_pwd"));
            params.put("sign_type", "2");
            String step = getIntent().getStringExtra("step");
            if (StringUtil.isNotEmpty(step)) {
                params.put("step", step);
            }
            params.put("code", smsCodeDialog.getCode());
            // The reply arrives in onSignContractResult.
            presenter.signContract("https://www.carsite.example/Foreign1/ContractAPI/SignContract", params);
        } else {
            ToastUtil.showWarning(this, "合同编号为空");
            DialogUtils.dismissLoading();
        }
    }
}

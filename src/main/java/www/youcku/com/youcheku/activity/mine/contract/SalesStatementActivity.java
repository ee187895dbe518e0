/*
 * Shows a sales statement in a WebView and lets the user sign it and save its pages as images.
 * onCreate either takes a PDF address from the Intent or asks the presenter for the statement by
 * message id, and the presenter's callbacks (onSalesStatementResult, onStatusResult,
 * onMessageResult, onStatementPicResult) then drive each next step. Sign type 1 posts the sign
 * request at once; sign type 2 shows the PDF, and the confirm button requests an SMS code, opens a
 * code dialog and posts the sign request with that code. The fields contractNumber, pdfUrl,
 * smsRequestType and smsDialog carry state between a request and its callback.
 */
package www.youcku.com.youcheku.activity.mine.contract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.BitmapUtil;
import unnamed.ContractSignNotifier;
import unnamed.DialogUtils;
import unnamed.DownloadListener;
import unnamed.ImageDownloader;
import unnamed.StatementPresenter;
import unnamed.SalesStatementView;
import unnamed.StringUtil;
import unnamed.TipDialog2;
import unnamed.DateUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.SalesStatementBean;
import www.youcku.com.youcheku.bean.StatementPicBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ProgressWebView;

/**
 * 来自高品质车源的对账单
 */
public class SalesStatementActivity extends MVPBaseActivity<SalesStatementView, StatementPresenter> implements SalesStatementView, ProgressWebView.ProgressListener {

    public ProgressWebView webView;
    public TextView tvSave;
    public TextView tvConfirm;
    /**
     * Set after the page images download; later save taps only show a toast instead of downloading
     * again.
     */
    public boolean saved;
    public TipDialog2 smsDialog;
    /**
     * 1 when the code was requested from the confirm button, 2 from the dialog's resend button;
     * onMessageResult reads it to choose between opening a new dialog and restarting the
     * countdown.
     */
    public int smsRequestType;
    /**
     * Comes from the Intent or from the statement data; loadPdf cuts off the "?OSSAccessKeyId"
     * query, so after a load this field holds the bare address.
     */
    public String pdfUrl;
    /**
     * Comes from the Intent or from the statement data, and is needed by the sign, SMS code and
     * save requests.
     */
    public String contractNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_main);

        tvSave = findViewById(R.id.tv_save);
        TextView tv_title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_sign);
        tvConfirm = findViewById(R.id.tv_confirm);

        tvSave.setVisibility(View.VISIBLE);
        tvSave.setTextColor(Color.parseColor("#FD6210"));
        tvSave.setText("保存对账单");
        tv_title.setText("销售对账单");

        //设置WebView属性，能够执行Javascript脚本
        initWebSettings();

        //加载需要显示的网页
        pdfUrl = getIntent().getStringExtra("pdf_url");

        // With a PDF address in the Intent, the status and sign_type extras choose the path;
        // without one, the statement is fetched by msg_id and onSalesStatementResult takes over.
        if (!TextUtils.isEmpty(pdfUrl)) {
            //status 2不需要签署
            String status = getIntent().getStringExtra("status");
            contractNumber = getIntent().getStringExtra("contract_number");

            getIntent().getStringExtra("id");

            if ("2".equals(status)) {
                tvConfirm.setVisibility(View.GONE);

                loadPdf();
            } else {
                // Sign type 1 signs at once without a code, and 2 shows the PDF and leaves the
                // confirm button as laid out for SMS signing. Any other value, including a missing
                // extra (default 0), only shows a toast and loads nothing.
                int sign_type = getIntent().getIntExtra("sign_type", 0);

                if (sign_type == 1) {
                    signWithoutCode();
                } else if (sign_type == 2) {
                    loadPdf();
                } else {
                    ToastUtil.showShort(this, "后台返回的合同类型错误");
                }
            }
        } else {
            // The loading dialog is dismissed in onSalesStatementResult.
            DialogUtils.showLoading(this);

            String msg_id = getIntent().getStringExtra("msg_id");
            String url = "https://www.dealer-app.example/Foreign1/HighQualityAPI/getStatementByMsgId?uid=" + accessToken + "&msg_id=" + msg_id;

            presenter.loadSalesStatement(url);

        }

    }

    /**
     * The save and confirm click handlers are attached in this callback rather than in onCreate.
     */
    @Override
    public void onFinish() {

        initSaveButton();
        tvConfirm.setOnClickListener(this::onConfirmClick);

    }

    /**
     * JavaScript and DOM storage are on because the PDF is drawn by the asset page mypdf.html.
     * Zoom uses built-in controls with their on-screen buttons hidden, so pinch zoom works with no
     * buttons shown. The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebSettings() {

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        //设置能够解析Javascript
        webSetting.setJavaScriptEnabled(true);
        //简易访问控制(阻止Js与界面的交互)
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024);
        webSetting.setSavePassword(false);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowContentAccess(true);


    }

    /**
     * The hardware back key sets result code 210 before finishing, the same code back(View) sets
     * for the title-bar back button, so the caller gets 210 either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(210, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back(View view) {

        setResult(210, new Intent());
        super.back(view);

    }

    @Override
    public void onPageError(int progress) {


    }

    /**
     * On 200, mes is treated as a page address and loaded with the uid, devicej, token and
     * versionj headers; on any other code mes is shown as a message.
     */
    @Override
    public void onDataResult(int code, String mes) {
        DialogUtils.dismissLoading();

        if (code == 200) {

            HashMap<String, String> map = new HashMap<>();
            map.put("uid", accessToken);
            map.put("devicej", "android");
            map.put("token", userId);
            //获取当前程序的版本号
            map.put("versionj", DateUtil.getVersionName());
            //加载需要显示的网页
            webView.loadUrl(mes, map);

        } else {
            ToastUtil.showCenter(this, mes);
        }
    }


    public final void loadPdf() {
        String[] spKey = pdfUrl.split("\\?OSSAccessKeyId");
        if (spKey.length > 0) {
            pdfUrl = spKey[0];
        }
        if (!isRemotePdfUrl(pdfUrl)) {
            ToastUtil.showShort(this, "获取不到pdf文件");
            return;
        }
        webView.loadUrl("file:///android_asset/mypdf.html?pdfpath=" + pdfUrl);
    }

    /**
     * The scheme is compared ignoring case, and an address with no scheme gives null and returns
     * false.
     */
    private boolean isRemotePdfUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Sign type "1" needs no code, so the confirm button is hidden and the request goes out at
     * once; the reply arrives in onStatusResult.
     */
    public final void signWithoutCode() {
        tvConfirm.setVisibility(View.GONE);

        DialogUtils.showLoading(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("token", userId);
        map.put("contract_number", contractNumber);
        map.put("contract_type", "sales_statement");
        map.put("sign_type", "1");

        presenter.loadStatusResponse("https://www.dealer-app.example/Foreign1/ContractAPI/SignContract", map);
    }

    public final void initSaveButton() {
        tvSave.setOnClickListener(v -> onSaveClick(v));
    }

    /**
     * Each call builds a new dialog and replaces smsDialog. Back presses and outside touches
     * cannot close it, so only cancel or a valid confirm dismisses it. setSmsCode wires the resend
     * control to onResendCodeClick.
     */
    public final void showSmsDialog(String title, String msg) {

        smsDialog = new TipDialog2(this);
        smsDialog.setTitle(title);
        smsDialog.setMessage(msg);
        smsDialog.setCancelable(false);
        smsDialog.setCanceledOnTouchOutside(false);
        smsDialog.setCodeInputVisible(true);
        smsDialog.setNegativeButton("取消", Color.parseColor("#4A90E2"), 0, v -> onCancelClick(v));
        smsDialog.setPositiveButton("确认", Color.parseColor("#F88E02"), 0, v -> onSubmitCodeClick(v));
        smsDialog.setSmsCode(v -> onResendCodeClick(v));
        smsDialog.show();
    }

    /**
     * Puts the countdown back to 60 seconds before closing, as onSubmitCodeClick and the resend
     * path do.
     */
    private void onCancelClick(View view) {
        smsDialog.setCountdownSeconds(60);
        smsDialog.dismiss();
    }

    /**
     * An empty code keeps the dialog open with a toast. Otherwise the dialog is dismissed and
     * signWithCode reads the code from it.
     */
    private void onSubmitCodeClick(View view) {
        smsDialog.setCountdownSeconds(60);

        String s = smsDialog.getCode();

        if (StringUtil.isEmpty(s)) {
            ToastUtil.showShort(this, "验证码不能为空");
        } else {
            smsDialog.dismiss();
            signWithCode();
        }
    }

    /**
     * Sign type "2" sends the code typed into smsDialog, so this must run only after showSmsDialog
     * has created that dialog.
     */
    public final void signWithCode() {
        DialogUtils.showLoading(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("token", userId);

        String con_num = contractNumber;

        // Only null is rejected here, while requestSmsCode also rejects an empty number; the
        // loading dialog shown above is closed before returning.
        if (con_num == null) {
            ToastUtil.show(this, "合同编号为空");
            DialogUtils.dismissLoading();
            return;
        }

        map.put("contract_number", con_num);
        map.put("contract_type", "sales_statement");
        map.put("sign_type", "2");
        map.put("code", smsDialog.getCode());

        presenter.loadStatusResponse("https://www.dealer-app.example/Foreign1/ContractAPI/SignContract", map);
    }

    /**
     * Checks the transport code first, then the "status" field inside the JSON. On success it
     * shows the success dialog, hides the confirm button, sets a 48-pixel top margin on the web
     * view, notifies other listeners and reloads the PDF. Codes other than 200 and 404 only close
     * the loading dialog.
     */
    @Override
    public void onStatusResult(int code, Object srt) {
        DialogUtils.dismissLoading();
        if (code == 200) {
            try {
                JSONObject jsonObject = (JSONObject) srt;
                if (jsonObject.getInt("status") == 200) {
                    DialogUtils.showResultDialog(this, "签署成功", R.mipmap.ic_signature_success);
                    tvConfirm.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                    params.setMargins(0, 48, 0, 0);
                    webView.setLayoutParams(params);

                    ContractSignNotifier.notifySigned(SalesStatementActivity.this);

                    // On the Intent path with sign type 1, loadPdf was never called, so this is
                    // where the PDF first appears, using the address as it came without the query
                    // being cut off.
                    if (!TextUtils.isEmpty(pdfUrl) && isRemotePdfUrl(pdfUrl)) {
                        webView.loadUrl("file:///android_asset/mypdf.html?pdfpath=" + pdfUrl);
                    }

                } else {
                    ToastUtil.showCenter(this, jsonObject.getString("msg"));
                    DialogUtils.showResultDialog(this, "签署失败", R.mipmap.ic_signature_fail);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showCenter(this, "数据格式错误");
                DialogUtils.showResultDialog(this, "签署失败", R.mipmap.ic_signature_fail);
            }
        } else if (code == 404) {
            ToastUtil.show(this, srt.toString());
            DialogUtils.showResultDialog(this, "签署失败", R.mipmap.ic_signature_fail);
        }
    }

    /**
     * The reply goes to onStatementPicResult, which closes the loading dialog on every branch.
     */
    private void onSaveClick(View view) {

        if (saved) {
            ToastUtil.showCenter(this, "已保存到本地相册");
            return;
        }
        DialogUtils.showLoading(this);

        // The statement's pictures are looked up by contractNumber passed as st_no.
        String url = "https://www.dealer-app.example/Foreign1/ContractAPI/getStatementPic?uid=" + accessToken + "&st_no=" + contractNumber;
        presenter.loadStatementPicture(url);
    }


    private void onResendCodeClick(View view) {
        smsRequestType = 2;
        requestSmsCode();
    }

    private void onConfirmClick(View view) {
        smsRequestType = 1;
        requestSmsCode();
    }

    /**
     * An empty contract number stops before any request and closes the loading dialog; otherwise
     * the reply goes to onMessageResult.
     */
    public final void requestSmsCode() {

        DialogUtils.showLoading(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("token", userId);


        String con_number = contractNumber;

        if (StringUtil.isEmpty(con_number)) {
            ToastUtil.show(this, "没有合同编号");
            DialogUtils.dismissLoading();
        } else {

            map.put("contract_number", con_number);
            map.put("contract_type", "sales_statement");

            presenter.loadMessageResponse("https://www.dealer-app.example/Foreign1/ContractAPI/get_esign_tel_code", map);
        }

    }

    /**
     * On success the branch depends on smsRequestType, and the dialog message masks the middle of
     * the user's mobile number; any other code shows srt as text.
     */
    @Override
    public void onMessageResult(int code, Object srt) {
        DialogUtils.dismissLoading();

        if (code == 200) {
            ToastUtil.showShort(this, "验证码已发送");

            if (smsRequestType == 1) {
                if (application.getUserInfo() == null) {
                    ToastUtil.show(this, "无法获取用户手机号");
                    return;
                }
                String phoneNum = application.getUserInfo().getMobile();

                if (StringUtil.isNotEmpty(phoneNum) && phoneNum.length() > 8) {
                    // For "12345678901" this gives "1234" + "******" + "901" = "1234******901".
                    // The length check above 8 keeps substring(8) within range.
                    showSmsDialog("请输入验证码", "已向您认证的手机号" + phoneNum.substring(0, 4) + "******" + phoneNum.substring(8) + "发送验证短信");
                } else {
                    showSmsDialog("请输入验证码", "已向您认证的手机号发送验证短信");
                }
            } else if (smsRequestType == 2) {
                // A resend while the dialog is open restarts its countdown by sending message 0 to
                // the dialog's handler instead of opening a new dialog. If the dialog has no
                // handler yet, a new CountdownHandler is made for it.
                if (smsDialog != null && smsDialog.isShowing()) {
                    Handler handler = smsDialog.getHandler();
                    if (handler != null) {
                        smsDialog.setCountdownSeconds(60);
                        handler.sendEmptyMessage(0);
                    } else {
                        new TipDialog2.CountdownHandler(smsDialog)
                                .sendEmptyMessage(0);
                    }
                } else {

                    if (application.getUserInfo() == null) {
                        ToastUtil.show(this, "无法获取用户手机号");
                        return;
                    }
                    String phoneNum = application.getUserInfo().getMobile();

                    if (StringUtil.isNotEmpty(phoneNum) && phoneNum.length() > 8) {
                        showSmsDialog("请输入验证码", "已向您认证的手机号" + phoneNum.substring(0, 4) + "******" + phoneNum.substring(8) + "发送验证短信");
                    } else {
                        showSmsDialog("请输入验证码", "已向您认证的手机号发送验证短信");
                    }

                }
            }
        } else {

            ToastUtil.show(this, srt.toString());

        }

    }

    @Override
    public void onTitleChanged(String url) {

    }

    /**
     * Stores the contract number from the data first, because the signing, SMS and save requests
     * all read it. Contract status "1" leads to the signing branches, and any other status only
     * shows the PDF with the confirm button hidden.
     */
    @Override
    public void onSalesStatementResult(int code, Object srt) {
        DialogUtils.dismissLoading();

        if (code == 200) {

            SalesStatementBean bean = (SalesStatementBean) srt;

            if (bean != null) {
                SalesStatementBean.Data data = bean.getData();
                if (data != null) {
                    contractNumber = data.getContract_number();

                    if ("1".equals(data.getContract_status())) {

                        // Sign type "1" signs at once without setting pdfUrl from the data. Sign
                        // type "2" shows the confirm button and the PDF.
                        if ("1".equals(data.getSign_type())) {
                            signWithoutCode();
                        } else if ("2".equals(data.getSign_type())) {
                            tvConfirm.setVisibility(View.VISIBLE);
                            pdfUrl = data.getPdf_url();

                            if (!TextUtils.isEmpty(pdfUrl)) {
                                loadPdf();
                            } else {
                                ToastUtil.showShort(this, "获取不到pdf文件");
                            }

                        } else {
                            ToastUtil.showShort(this, "后台返回的合同类型错误");
                        }


                    } else {

                        tvConfirm.setVisibility(View.GONE);

                        pdfUrl = data.getPdf_url();

                        if (!TextUtils.isEmpty(pdfUrl)) {
                            loadPdf();
                        } else {
                            ToastUtil.showShort(this, "获取不到pdf文件");
                        }

                    }


                }
            }
        } else if (code != 404) {
            SalesStatementBean bean = (SalesStatementBean) srt;
            if (bean != null) {
                ToastUtil.showCenter(this, bean.getMsg());
            }
        } else {
            ToastUtil.showCenter(this, srt.toString());
        }
    }

    /**
     * Pages are saved under a "pdfToImg" folder. From Android 10 (Q) this is inside the app's own
     * Pictures directory, and on earlier versions it is under the path from
     * BitmapUtil.getCachePath.
     */
    @Override
    public void onStatementPicResult(StatementPicBean bean) {

        if (bean.getStatus() == 200) {
            List<String> imgUrls = bean.getData();
            if (imgUrls != null && imgUrls.size() > 0) {

                String filePath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            + File.separator + "pdfToImg" + File.separator;
                } else {
                    filePath = BitmapUtil.getCachePath(this) + File.separator + "pdfToImg" + File.separator;
                }

                File dir = new File(filePath);

                if (!dir.exists()) {
                    // mkdir creates only the last folder, so the parent directory has to exist
                    // already.
                    dir.mkdir();
                }

                ImageDownloader.downloadImages(imgUrls, dir.getAbsolutePath(), new DownloadListener() {
                    @Override
                    public void onSuccess() {
                        // Marking the statement as saved makes later save taps show only a toast.
                        saved = true;
                        DialogUtils.dismissLoading();
                        ToastUtil.show(SalesStatementActivity.this, "已保存到本地相册");
                        // The pages (1.jpg, 2.jpg ...) lie in the app's own folder, which the gallery
                        // does not show, so each is added to the system gallery and scanned.
                        for (int i = 1; i <= imgUrls.size(); i++) {
                            File page = new File(dir, i + ".jpg");
                            try {
                                MediaStore.Images.Media.insertImage(getContentResolver(), page.getAbsolutePath(), page.getName(), null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Each page is also passed to the media scanner through a broadcast,
                            // after the insert above is tried.
                            SalesStatementActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(page)));
                        }
                    }

                    @Override
                    public void onFailure() {
                        DialogUtils.dismissLoading();
                        ToastUtil.show(SalesStatementActivity.this, "保存失败");
                    }
                });


            } else {
                DialogUtils.dismissLoading();
                ToastUtil.show(this, "没有图片");
            }
        } else {
            // Covers a non-200 status in the picture reply, showing the server's message.
            DialogUtils.dismissLoading();
            ToastUtil.show(this, bean.getMsg());
        }

    }

    @Override
    public void onUrlOverride() {

    }
}

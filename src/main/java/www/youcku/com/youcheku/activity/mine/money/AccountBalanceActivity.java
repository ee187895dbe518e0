/*
 * Shows the balance details of one account, chosen by the "type" extra: 1 is used car (the
 * default), 2 is auction and 3 is new car. It offers copy, withdrawal, statement, frozen-funds and
 * hotline actions. onCreate labels the screen for that type and calls loadAccountBalance, which
 * shows a loading dialog and hands the URL to the presenter. The BalanceView callback
 * onBalanceResult dismisses that dialog, ends pull-to-refresh and fills the views, storing the
 * account number that the copy button uses. Pull-to-refresh and a result from the cash-withdrawal
 * screen (request 119) both rerun loadAccountBalance. The hotline link asks for CALL_PHONE under
 * request code 1, and onRequestPermissionsResult places the call once the permission is granted.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.AccountBalancePresenter;
import unnamed.BalanceView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.youcku.com.youcheku.bean.AccountBalanceBean;
import www.youcku.com.youcheku.databinding.ActivityAccountBalanceBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 账户余额
 */
public class AccountBalanceActivity extends MVPBaseActivity<BalanceView, AccountBalancePresenter>
        implements BalanceView {

    public ActivityAccountBalanceBinding binding;
    /**
     * Starts empty, so tapping copy before a successful load puts an empty string on the
     * clipboard. onBalanceResult replaces it with the organ_account value.
     */
    public String accountNumber = "";
    /**
     * Sent on unchanged as the "type" extra to the withdrawal, statement and frozen-account
     * screens, and used in the balance request URL.
     */
    public int accountType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountBalanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // With no "type" extra the screen treats itself as the used-car account. A value other
        // than 1, 2 or 3 matches no case and leaves the layout's default labels.
        accountType = intent.getIntExtra("type", 1);

        // Type 3 keeps the layout's own text1/text2 tips, recode tip image and divider. Types 1
        // and 2 replace both tips and hide the image and divider.
        switch (accountType) {
            case 3:
                binding.text3.setText("优车库新车专属转账账号");
                binding.text4.setText("新车账户");
                break;
            case 2:
                binding.text3.setText("优车库竞拍账户");
                binding.text4.setText("竞拍账户");
                binding.text1.setText("二手车账户、竞拍账户余额不通用，请转账时转入对应的账户中。");
                binding.text2.setText("竞拍转账后请上传付款凭证，我司财务核对付款信息后将为您充值。");
                binding.recodeTipImage.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
                break;
            case 1:
                binding.text3.setText("优车库二手车账户");
                binding.text4.setText("二手车账户");
                binding.text1.setText("二手车账户、竞拍账户余额不通用，请转账时转入对应的账户中。");
                binding.text2.setText("二手车账户转账后请上传付款凭证，我司财务核对付款信息后将为您充值。");
                binding.recodeTipImage.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
                break;
        }

        //设置数字字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "numberFont.ttf");
        // The four numeric fields (balance, paid total, frozen balance and paid car total) share
        // the number font loaded from assets.
        binding.text5.setTypeface(typeface);
        binding.text6.setTypeface(typeface);
        binding.text7.setTypeface(typeface);
        binding.text8.setTypeface(typeface);

        loadAccountBalance();
        bindListeners();
    }

    /**
     * Called from onCreate, from pull-to-refresh and after a withdrawal returns. Each call shows
     * the loading dialog, and onBalanceResult always dismisses it.
     */
    public final void loadAccountBalance() {
        DialogUtils.showLoadingDialog(this);
        String url = "https://www.carapp.example/Foreign1/PersonalAPI/personal_account?type=" + accountType + "&uid=" + accessToken;
        presenter.loadAccountBalance(url);
    }

    public final void bindListeners() {
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.text10.setOnClickListener(this::copyAccountNumber);
        binding.text18.setOnClickListener(this::copyCompanyAccountName);
        binding.text19.setOnClickListener(this::openCashWithdrawal);
        binding.text20.setOnClickListener(this::openBillingStatement);
        binding.text22.setOnClickListener(this::openFrozenAccount);
        binding.rightArrowImage.setOnClickListener(this::onBackClick);

        String tip = "如上传付款凭证后长时间未到账，请拨打客服热线400-123-4567为您处理。";
        SpannableString s = new SpannableString(tip);
        // The span runs from index 22 to 34, exclusive. 22 characters precede the twelve-character
        // "400-123-4567", so the span covers exactly the phone number. Any change to the tip text
        // means recomputing both indices.
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showCallDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3070F6"));
                ds.setUnderlineText(false);
            }
        }, 22, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so the
        // hotline text would not open the call dialog.
        binding.text9.setMovementMethod(LinkMovementMethod.getInstance());
        binding.text9.setText(s);
    }

    private void onRefresh(RefreshLayout layout) {
        loadAccountBalance();
    }

    /**
     * Copies the raw account number from the last load, not the grouped or bold text shown in
     * text23.
     */
    private void copyAccountNumber(View v) {
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("simple text", accountNumber);
        clip.setPrimaryClip(clipData);
        ToastUtil.showSuccess(this, "复制成功");
    }

    /**
     * Copies whatever text11 currently shows, which onBalanceResult fills from
     * company_account_name.
     */
    private void copyCompanyAccountName(View v) {
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("simple text", binding.text11.getText().toString());
        clip.setPrimaryClip(clipData);
        ToastUtil.showSuccess(this, "复制成功");
    }

    private void openCashWithdrawal(View v) {
        Intent intent = new Intent(this, CashWithdrawalActivity.class);
        // Passes the balance as the displayed string from text5, trimmed. Request code 119 is the
        // one onActivityResult checks before reloading.
        intent.putExtra("balance", binding.text5.getText().toString().trim());
        intent.putExtra("type", accountType);
        startActivityForResult(intent, 119);
    }

    private void openBillingStatement(View v) {
        Intent intent = new Intent(this, BillingStatementActivity.class);
        intent.putExtra("type", accountType);
        startActivity(intent);
    }

    private void openFrozenAccount(View v) {
        Intent intent = new Intent(this, FrozenAccountActivity.class);
        intent.putExtra("type", accountType);
        startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen that sets no result intent triggers no reload, even for request 119.
        if (data == null) return;
        if (requestCode == 119) {
            loadAccountBalance();
        }
    }

    /**
     * Cancel does nothing beyond closing the dialog. Call dials at once only when the permission
     * check returns true. Otherwise the call waits for onRequestPermissionsResult under request
     * code 1.
     */
    public final void showCallDialog() {
        DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：4001234567", "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {
                if (PermissionHelper.checkAndRequestPermission(AccountBalanceActivity.this, Manifest.permission.CALL_PHONE, 1)) {
                    Intent intent = DateUtil.getCallIntent("4001234567");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the one passed to checkAndRequestPermission in showCallDialog. Every other
        // code goes to the superclass.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = DateUtil.getCallIntent("4001234567");
                startActivity(intent);
            } else {
                ToastUtil.showWarning(this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBalanceResult(int code, AccountBalanceBean bean) {
        DialogUtils.dismissLoadingDialog();
        binding.refreshLayout.finishRefresh();
        switch (code) {
            case 200:
                AccountBalanceBean.DataBean data = bean.getData();
                if (data != null) {
                    String balance = data.getBalance();
                    binding.text5.setText(balance);
                    String frozenBalance = data.getFrozen_balance();
                    binding.text7.setText(frozenBalance);
                    accountNumber = data.getOrgan_account();
                    try {
                        // With is_bold set to 1, the last ten characters are bolded after the grey
                        // leading part. For example, a 16-character number splits into 6 leading
                        // and 10 trailing characters. A number shorter than ten characters makes
                        // substring throw, and the catch then shows the number unformatted.
                        if (data.getIs_bold() == 1) {
                            String leadingDigits = accountNumber.substring(0, accountNumber.length() - 10);
                            String lastTenDigits = accountNumber.substring(accountNumber.length() - 10);
                            String text = "<font color='#333333'>" + DateUtil.groupChars(leadingDigits, 4) + " </font><b><font>" + DateUtil.groupChars(lastTenDigits, 4) + "</font></b>";
                            // Html.fromHtml(String) is deprecated from API 24 (N), so newer
                            // devices use the flag overload with legacy mode, which renders the
                            // same way.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding.text23.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                binding.text23.setText(Html.fromHtml(text));
                            }
                        } else {
                            binding.text23.setText(DateUtil.groupChars(accountNumber, 4));
                        }
                    } catch (Exception e) {
                        binding.text23.setText(accountNumber);
                    }
                    binding.text24.setText(data.getBank_name());
                    binding.text11.setText(data.getCompany_account_name());
                    binding.text6.setText(data.getCustomer_paid_total_amount());
                    binding.text8.setText(data.getCustomer_paid_car_total_amount());
                } else {
                    // A 200 response without data shows a zero balance and the server's msg as a
                    // warning.
                    binding.text5.setText("0.00");
                    ToastUtil.showWarning(this, bean.getMsg());
                }
                break;
            case 401:
                ToastUtil.showWarning(this, "无法获取数据");
                break;
            case 404:
                ToastUtil.showWarning(this, "无法连接服务器");
                break;
        }
    }
}

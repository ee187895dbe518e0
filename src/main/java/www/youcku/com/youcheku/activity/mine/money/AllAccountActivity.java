/*
 * Shows the total balance and three account cards: used car (type 1), new car (type 3) and auction
 * (type 2). All accounts are loaded with one presenter request, and a card tap opens
 * AccountBalanceActivity for that type. onCreate styles the cards and shows the transfer tip
 * dialog unless the "notips" preference is 1. It then shows the loading dialog and loads the data.
 * showAccountBalance or showError dismiss that dialog and end pull-to-refresh. The tip's hotline
 * link opens a call confirmation that needs CALL_PHONE, requested under code 1 and completed in
 * onRequestPermissionsResult.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import unnamed.AllAccountPresenter;
import unnamed.AccountBalanceView;
import unnamed.BlankUtils;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtil;
import unnamed.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.AllAccountBalanceBean;
import www.youcku.com.youcheku.databinding.ActivityAllAccountBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 余额
 */
public class AllAccountActivity extends MVPBaseActivity<AccountBalanceView, AllAccountPresenter>
        implements AccountBalanceView {

    public ActivityAllAccountBinding binding;
    /**
     * Holds digits only. It is used for both the confirmation text and the dial intent, so those
     * two always match.
     */
    public String hotlineNumber = "4001234567";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Card slots are fixed: accountFirst is used car, accountSecond new car and accountThird
        // auction. Only the second and third replace the layout's default avatar.
        binding.accountFirst.nameText.setText("二手车账户 >");
        binding.accountSecond.nameText.setText("新车账户 >");
        binding.accountSecond.avatarImage.setImageResource(R.mipmap.ic_newcar_account);
        binding.accountThird.nameText.setText("竞拍账户 >");
        binding.accountThird.avatarImage.setImageResource(R.mipmap.ic_auction_account);

        //设置数字字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "numberFont.ttf");
        binding.accountSecond.valueText.setTypeface(typeface);
        binding.accountSecond.subtitleText.setTypeface(typeface);
        binding.accountSecond.noteText.setTypeface(typeface);
        binding.accountSecond.titleText.setTypeface(typeface);
        binding.accountThird.valueText.setTypeface(typeface);
        binding.accountThird.subtitleText.setTypeface(typeface);
        binding.accountThird.noteText.setTypeface(typeface);
        binding.accountThird.titleText.setTypeface(typeface);
        binding.accountFirst.valueText.setTypeface(typeface);
        binding.accountFirst.subtitleText.setTypeface(typeface);
        binding.accountFirst.noteText.setTypeface(typeface);
        binding.accountFirst.titleText.setTypeface(typeface);
        binding.titleText.setTypeface(typeface);

        // The preference defaults to 0, so the tip appears on every launch until the user confirms
        // it with the checkbox ticked.
        if (PreferenceUtil.getInt(this, "notips", 0) != 1) {
            showTipDialog();
        }

        bindListeners();

        // The loading dialog is shown only here, not inside loadAccountBalance, so pull-to-refresh
        // reloads rely on the refresh indicator alone.
        DialogUtils.showLoadingDialog(this);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        loadAccountBalance();
    }

    public final void bindListeners() {
        binding.imageRight.setOnClickListener(this::openPaymentVoucher);
        binding.imageLeft.setOnClickListener(this::onBackClick);
        binding.accountThird.cardView.setOnClickListener(this::onAuctionAccountClick);
        binding.accountFirst.cardView.setOnClickListener(this::onUsedCarAccountClick);
        binding.accountSecond.cardView.setOnClickListener(this::onNewCarAccountClick);
        binding.listLayout.setOnClickListener(this::onTipClick);
    }

    public final void loadAccountBalance() {
        String url = "https://www.carapp.example/Foreign1/PersonalAPI/account_balance?uid=" + accessToken;
        presenter.loadAccountBalance(url);
    }

    private void onRefresh(RefreshLayout layout) {
        loadAccountBalance();
    }

    private void openPaymentVoucher(View v) {
        Intent intent = new Intent(this, PaymentVoucherActivity.class);
        intent.putExtra("current_item", 0);
        startActivity(intent);
    }

    /**
     * The type values match AccountBalanceActivity's accountType: 1 is used car, 2 auction and 3
     * new car.
     */
    public final void openAccountBalance(int type) {
        Intent intent = new Intent(this, AccountBalanceActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAuctionAccountClick(View v) {
        openAccountBalance(2);
    }

    private void onUsedCarAccountClick(View v) {
        openAccountBalance(1);
    }

    private void onNewCarAccountClick(View v) {
        openAccountBalance(3);
    }

    private void onTipClick(View v) {
        showTipDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the request code showCallDialog passes to checkAndRequestPermission. Every
        // other code goes to the superclass.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = DateUtil.getCallIntent(hotlineNumber);
                startActivity(intent);
            } else {
                ToastUtil.showWarning(this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAccountBalance(int statusCode, AllAccountBalanceBean bean) {
        DialogUtils.dismissLoadingDialog();
        binding.refreshLayout.finishRefresh();
        // A null bean only ends the loading states, and the total and cards keep their earlier
        // values.
        if (bean != null) {
            String allBalance = bean.getAll_balance();
            // A balance of "0" or "0.0" shows as " 0.00" with a leading space. Other values go
            // through BigDecimal and "#0.00", which pads to two decimals without grouping. For
            // example, "1234.5" becomes "1234.50".
            if ("0".equals(allBalance) || "0.0".equals(allBalance)) {
                binding.titleText.setText(" 0.00");
            } else {
                DecimalFormat df = new DecimalFormat("#0.00");
                BigDecimal bigDecimal = new BigDecimal(allBalance);
                binding.titleText.setText(df.format(bigDecimal.doubleValue()));
            }

            // Each entry fills the card matching its account_type, and types other than 1, 2 and 3
            // are skipped. If the same type appears twice, the later entry's values are the ones
            // shown.
            List<AllAccountBalanceBean.AccountDataBean> list = bean.getAccount_data();
            if (list != null) {
                for (AllAccountBalanceBean.AccountDataBean accountDataBean : list) {
                    switch (accountDataBean.getAccount_type()) {
                        //二手车
                        case 1:
                            // Every card uses the same mapping: titleText is the balance,
                            // subtitleText the frozen balance, noteText the paid car total and
                            // valueText the paid total.
                            binding.accountFirst.titleText.setText(accountDataBean.getBalance());
                            binding.accountFirst.subtitleText.setText(accountDataBean.getFrozen_balance());
                            binding.accountFirst.noteText.setText(accountDataBean.getCustomer_paid_car_total_amount());
                            binding.accountFirst.valueText.setText(accountDataBean.getCustomer_paid_total_amount());
                            break;
                        //新车
                        case 3:
                            // An empty new-car balance hides that card. Entries listed after it
                            // in account_data are still applied.
                            if (BlankUtils.isEmpty(accountDataBean.getBalance())) {
                                binding.accountSecond.getRoot().setVisibility(View.GONE);
                                break;
                            }
                            binding.accountSecond.titleText.setText(accountDataBean.getBalance());
                            binding.accountSecond.subtitleText.setText(accountDataBean.getFrozen_balance());
                            binding.accountSecond.noteText.setText(accountDataBean.getCustomer_paid_car_total_amount());
                            binding.accountSecond.valueText.setText(accountDataBean.getCustomer_paid_total_amount());
                            break;
                        //竞拍
                        case 2:
                            binding.accountThird.titleText.setText(accountDataBean.getBalance());
                            binding.accountThird.subtitleText.setText(accountDataBean.getFrozen_balance());
                            binding.accountThird.noteText.setText(accountDataBean.getCustomer_paid_car_total_amount());
                            binding.accountThird.valueText.setText(accountDataBean.getCustomer_paid_total_amount());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void showError(int code, String message) {
        DialogUtils.dismissLoadingDialog();
        binding.refreshLayout.finishRefresh();
        // The presenter's message is shown as it stands. The cards and total keep their previous
        // values.
        ToastUtil.showMessage(this, message);
    }

    public final void showCallDialog() {
        // Cancel only closes the dialog. Call dials at once if CALL_PHONE is already granted;
        // otherwise the call continues in onRequestPermissionsResult under code 1.
        DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：" + hotlineNumber, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {
                if (PermissionHelper.checkAndRequestPermission(AllAccountActivity.this, Manifest.permission.CALL_PHONE, 1)) {
                    Intent intent = DateUtil.getCallIntent(hotlineNumber);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Also reachable from a tap on listLayout, so the tip can still be opened after the user has
     * chosen not to see it on launch.
     */
    public final void showTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_alert_default_style2, null);
        builder.setView(dialogView);
        TextView tvLeft = dialogView.findViewById(R.id.tv139);
        final AlertDialog dialog = builder.create();
        CheckBox noTips = dialogView.findViewById(R.id.cb1);
        TextView tvTip = dialogView.findViewById(R.id.tv285);
        tvLeft.setOnClickListener(v -> onTipConfirm(noTips, dialog, v));
        String tip = "如转账金额长时间未到账，请拨打客服热线400123 4567为您处理。";
        SpannableString s = new SpannableString(tip);
        // The span runs from index 19 to 30, exclusive. 19 characters precede the eleven-character
        // "400123 4567", so only the phone number is clickable. Editing the tip means recomputing
        // both indices.
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showCallDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        }, 19, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps to the ClickableSpan.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(s);
        dialog.show();
        // The transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Sizing is applied after show(). The dialog takes 75% of the screen width, for example
        // 1080 px becomes 810 px, and a width of 0 falls back to WRAP_CONTENT.
        if (width == 0) {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = (int) (width * 0.75);
        }
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Confirming with the box unticked only closes the dialog and does not reset a 1 stored
     * earlier.
     */
    private void onTipConfirm(CheckBox noTips, AlertDialog dialog, View v) {
        if (noTips.isChecked()) {
            PreferenceUtil.putInt(this, "notips", 1);
        }
        dialog.dismiss();
    }
}

/*
 * Shows the new-car account: its balance, its frozen amount and the account number. Both the first
 * load and each pull-to-refresh go through loadBalance, and the presenter answers in showBalance.
 * The withdrawal, voucher, bill and frozen-detail screens are opened from onClick, each with
 * account type 3. A withdrawal is started for a result, and when it returns, the balance is loaded
 * again. organ_account holds the account number from the last successful load and is what the copy
 * button puts on the clipboard.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AccountBalanceBeanPresenter;
import unnamed.AccountBalanceBeanView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.AccountBalanceBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.pullToRefreshScrollView.PullToRefreshBase;
import www.youcku.com.youcheku.view.pullToRefreshScrollView.PullToRefreshScrollView;

/***
 * 新车账户页面
 */
public class NewCarAccountActivity extends MVPBaseActivity<AccountBalanceBeanView, AccountBalanceBeanPresenter> implements View.OnClickListener,AccountBalanceBeanView{

    public PullToRefreshScrollView pullToRefreshScrollView;
    public TextView textView_withdrawal;
    public TextView textView_copy;
    public TextView textView_copy_number;
    /**
     * Empty until the first successful load, so copying before that puts an empty string on the
     * clipboard.
     */
    public String organ_account = "";//存放复制的账号
    public TextView textView_voucher;
    public TextView textView_billStatement;
    public TextView textView_balance;
    public TextView textView_frozenLeft;
    public RelativeLayout relativeLayout_frozenLeft;
    /**
     * Bound to tv_accountLeft and filled in showBalance with the grouped account number.
     */
    public TextView textView_accountNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_account);
        pullToRefreshScrollView = findViewById(R.id.pullToRefreshScrollView);
        textView_withdrawal = findViewById(R.id.tv_withdrawal);
        textView_copy = findViewById(R.id.tv_copy);
        textView_voucher = findViewById(R.id.tv_voucher);
        textView_billStatement = findViewById(R.id.tv_billStatement);
        textView_balance = findViewById(R.id.tv_balance);
        textView_frozenLeft = findViewById(R.id.tv_frozenLeft);
        relativeLayout_frozenLeft = findViewById(R.id.rl_frozenLeft);
        textView_copy_number = findViewById(R.id.tv_copy_number);
        textView_accountNumber = findViewById(R.id.tv_accountLeft);

        loadBalance();

        bindClickListeners();

        // Paint.setFlags replaces the whole flag set, so only the underline flag stays on this
        // view's paint.
        textView_copy_number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线

    }

    /**
     * 加载余额数据
     */
    public final void loadBalance() {
        DialogUtils.showLoadingDialog(this);
        // type=3 picks this account; the same value 3 is passed to the withdrawal, bill and
        // frozen-detail screens.
        String url = "https://www.youcku.com/Foreign1/PersonalAPI/personal_account?type=3" + "&uid=" + accessToken;
        presenter.loadBalance(url);
    }

    public final void bindClickListeners() {
        textView_withdrawal.setOnClickListener(this);
        textView_copy.setOnClickListener(this);
        textView_voucher.setOnClickListener(this);
        textView_billStatement.setOnClickListener(this);
        textView_balance.setOnClickListener(this);
        textView_frozenLeft.setOnClickListener(this);
        textView_copy_number.setOnClickListener(this);
        pullToRefreshScrollView.setOnRefreshListener(this::onPullRefresh);
    }

    /**
     *
     * 刷新数据
     */
    private void onPullRefresh(PullToRefreshBase pullToRefreshBase) {
            // A pull runs the same load as onCreate, including the loading dialog.
            loadBalance();
    }

    /**
     * 加载余额返回
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showBalance(int type, AccountBalanceBean bean) {
        DialogUtils.dismissLoadingDialog();
        // Both indicators are stopped before the switch, so an unhandled code still ends the
        // refresh.
        pullToRefreshScrollView.onRefreshComplete();
        switch (type) {
            case 200:
                AccountBalanceBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    String balance = dataBean.getBalance();
                    textView_balance.setText(balance);

                    String frozen_balance = dataBean.getFrozen_balance();
                    // Both "0.00" and "0" count as nothing frozen and hide the row. A value such
                    // as "12.50" shows the row with that text.
                    if (frozen_balance != null && !"0.00".equals(frozen_balance) && !"0".equals(frozen_balance)) {
                        relativeLayout_frozenLeft.setVisibility(View.VISIBLE);
                        textView_frozenLeft.setText(frozen_balance);
                    } else {
                        relativeLayout_frozenLeft.setVisibility(View.GONE);
                    }
                    organ_account = dataBean.getOrgan_account();

                    try {
                        if (dataBean.getIs_bold() == 1) {
                            // The last ten characters are shown in a second colour. For a
                            // 19-character account, the first 9 go grey and the last 10 orange,
                            // each passed to DateUtil.splitEvery with 4.
                            String leadingDigits = organ_account.substring(0, organ_account.length() - 10);
                            String lastTenDigits = organ_account.substring(organ_account.length() - 10);
                            String organHtml = "<font color='#333333'>账号：" + DateUtil.splitEvery(leadingDigits, 4) + " </font><font color='#F24D01'>" + DateUtil.splitEvery(lastTenDigits, 4) + "</font>";
                            // From API 24 on, fromHtml takes a mode flag, and older versions only
                            // have the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                textView_accountNumber.setText(Html.fromHtml(organHtml, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                textView_accountNumber.setText(Html.fromHtml(organHtml));
                            }

                        } else {
                            textView_accountNumber.setText("账号：" + DateUtil.splitEvery(organ_account, 4));
                        }
                    } catch (Exception e) {
                        // An account shorter than ten characters makes substring throw, and so
                        // does a null account in the bold branch; either way, the raw value is
                        // shown without grouping.
                        textView_accountNumber.setText("账号：" + organ_account);
                    }
                } else {
                    // A 200 reply without data resets the balance text and shows the server
                    // message.
                    textView_balance.setText("0.00");
                    ToastUtil.showError(this, bean.getMsg());
                }
                break;
            // Codes other than 200, 401 and 404 fall through with no message.
            case 401:
                ToastUtil.showError(this, "无法获取数据");
                break;
            case 404:
                ToastUtil.showError(this, "无法连接服务器");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A withdrawal screen that returns no Intent does not trigger a reload.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 119://提现返回
                loadBalance();
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_withdrawal://提现
                Intent withDrawal=new Intent(this,CashWithdrawalActivity.class);
                // The balance is passed as the text shown on screen, trimmed, not as a number.
                withDrawal.putExtra("balance",textView_balance.getText().toString().trim());
                withDrawal.putExtra("type",3);
                startActivityForResult(withDrawal,119);
                break;
            case R.id.tv_copy://复制
                // This button copies the stored organ_account, not the formatted text in
                // textView_accountNumber.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(organ_account);
                Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_voucher://凭证
                Intent intent=new Intent(this,PaymentVoucherActivity.class);
                intent.putExtra("current_item", 1);
                startActivity(intent);
                break;
            case R.id.tv_billStatement://账单
            // Tapping the balance opens the same bill screen as the bill button.
            case R.id.tv_balance:
                Intent billIntent=new Intent(this,BillingStatementActivity.class);
                billIntent.putExtra("type",3);
                startActivity(billIntent);
                break;
            case R.id.tv_frozenLeft://冻结金额类
                Intent intentBond=new Intent(this,FrozenAccountActivity.class);
                // Type 3 means the frozen screen shows no unfreeze button, which
                // FrozenAccountActivity only adds for type 2.
                intentBond.putExtra("type",3);
                startActivity(intentBond);
                break;
            case R.id.tv_copy_number://复制账号

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboard.setText(textView_copy_number.getText().toString());
                ToastUtil.showSuccess(this, "复制成功");
                break;
        }
    }
}

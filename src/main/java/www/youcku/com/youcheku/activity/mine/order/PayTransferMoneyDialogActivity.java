/*
 * Lets the user pay the remaining transfer deposit for one car order, or apply to have it waived.
 * Setup runs as a chain of callbacks: onCreate asks for member info, onMemberInfoResult stores the
 * user info and fills the car summary from the launch Intent, and only then are listeners attached
 * and the account balance requested. The amount field is checked against remainingAmount and
 * availableBalance, which those steps fill in. Paying goes through a sign-password popup before
 * the presenter sends the request. A successful payment or waiver sends the Intent's result_code
 * back with its status extra and closes the screen.
 */
package www.youcku.com.youcheku.activity.mine.order;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.PayTransferPresenter;
import unnamed.DialogUtils;
import unnamed.CustomDialog;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.PayTransferView;
import unnamed.StringUtil;
import unnamed.RefreshEvent;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.fragment.mine.MineFragment;
import www.youcku.com.youcheku.mvp.MVPDialogActivity;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * 过户保证金  -  支付过户保证金
 */
public class PayTransferMoneyDialogActivity extends MVPDialogActivity<PayTransferView, PayTransferPresenter> implements PayTransferView {

    /**
     * Amounts are kept as decimal strings and parsed into BigDecimal at each use. Until the
     * balance reply arrives, availableBalance stays "0.00", so any positive amount fails the
     * balance check. remainingAmount keeps "0.00" and frozenAmount stays null when the car has no
     * deposit info.
     */
    public String availableBalance = "0.00", remainingAmount = "0.00", carOrderId, frozenAmount;
    public TextView tvDepositPaid;
    public RelativeLayout layoutTitle;
    public RelativeLayout layoutDeposit;
    public ImageView ivBack;
    public EditText etAmount;
    public TextView tvPay;
    public TextView tvFreeDeposit;
    public TextView tvBalance;
    public TextView tvAccount;
    public ImageView ivCar;
    public TextView tvTypeName;
    public TextView tvPrice;
    public TextView tvMentionFee;
    public TextView tvDeliveryFee;
    public TextView tvVin;
    public TextView tvPlateNumber;
    public TextView tvVinLabel;
    public TextView tvError;
    public ProgressBar progressBar;
    public RelativeLayout layoutClose;
    public TextView tvExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only views, the order id and the back button are set up here. The pay, free-deposit,
        // account and close listeners are attached later in initListeners, so those taps do
        // nothing until member info has loaded, and nothing at all if bindOrderInfo reports
        // missing data.
        super.onCreate(savedInstanceState);

        // 隐藏标题栏
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // 设置布局
        setContentView(R.layout.activity_pay_transfer_money_dialog);

        // 获取控件实例
        tvDepositPaid = findViewById(R.id.tv_deposit_paid);
        layoutTitle = findViewById(R.id.layout_title);
        layoutDeposit = findViewById(R.id.layout_deposit);
        ivBack = findViewById(R.id.iv_back);
        etAmount = findViewById(R.id.et_amount);
        tvPay = findViewById(R.id.tv_pay);
        tvFreeDeposit = findViewById(R.id.tv_free_deposit);
        tvBalance = findViewById(R.id.tv_balance);
        tvAccount = findViewById(R.id.tv_account);
        ivCar = findViewById(R.id.iv_car);
        tvTypeName = findViewById(R.id.tv_type_name);
        tvPrice = findViewById(R.id.tv_price);
        tvMentionFee = findViewById(R.id.tv_mention);
        tvDeliveryFee = findViewById(R.id.tv_delivery);
        tvVin = findViewById(R.id.tv_vin);
        tvPlateNumber = findViewById(R.id.tv_plate);
        tvVinLabel = findViewById(R.id.tv_vin_label);
        tvError = findViewById(R.id.tv_error);
        progressBar = findViewById(R.id.progressBar);
        layoutClose = findViewById(R.id.layout_close);
        tvExtra = findViewById(R.id.tv_extra);


        // 获取订单详情车辆id
        carOrderId = getIntent().getStringExtra("car_order_id");

        // 设置标题布局背景颜色
        layoutTitle.setBackgroundColor(getResources().getColor(R.color.white));

        // 设置金额布局背景颜色
        layoutDeposit.setBackgroundColor(getResources().getColor(R.color.white));

        // 返回按钮点击事件
        ivBack.setOnClickListener(this::onBackClick);

        // 请求会员信息
        requestMemberInfo();
    }

    /**
     * 显示软键盘
     */
    private void showKeyboard() {

        // 显示软键盘
        KeyboardUtil.showSoftInput(this, etAmount);
    }

    /**
     * 申请免押过户保证金
     */
    private void applyForDeposit(DialogInterface dialog, int which) {

        // 显示进度条
        DialogUtils.showLoading(this);

        // The waiver request carries only the user id and the order car id. The loading dialog
        // shown above is dismissed in onApplyForDepositResult.
        HashMap<String, String> data = new HashMap<>();
        data.put("uid", YouCheKuApplication.getInstance().getUid());
        data.put("orderCarId", carOrderId);
        presenter.applyForDeposit(data, "https://www.app.example/Foreign1/PersonalAPI/applyForDeposit");

        // The confirm dialog closes right away, while the request is still in flight.
        dialog.dismiss();
    }

    /**
     * 返回按钮
     */
    private void onBackClick(View view) {

        // 结束当前Activity
        finish();
    }

    /**
     * 提交过户保证金按钮
     */
    private void onPayClick(View view) {

        // 获取输入的付款金额
        String amount = StringUtil.getText(etAmount);

        // 判断付款金额是否为空
        if (amount.length() == 0) {

            // 提示输入金额
            ToastUtil.showToast(this, "先输入支付金额");
        } else if (tvError.getVisibility() == View.VISIBLE) {

            // 弹出Toast
            ToastUtil.showToast(this, tvError.getText().toString());
        } else {

            // 判断余额是否足够
            if (new BigDecimal(amount).compareTo(new BigDecimal(availableBalance)) > 0) {

                // 弹出Toast
                ToastUtil.showToast(this, "商家账户余额不足，不能分配");

                // Stops before the sign-password step. This balance check repeats the watcher's
                // check because the amount prefilled in bindOrderInfo never went through the
                // watcher, and the balance may have arrived after the amount was typed. The
                // remaining-amount limit is enforced only through the visible error hint checked
                // above.
                return;
            }

            // 隐藏错误提示
            tvError.setVisibility(View.GONE);

            // 判断是否设置了签名密码
            if (YouCheKuApplication.getInstance().isSignPswSet()) {

                // 弹出密码校验对话框
                showPasswordPopup(getIntent().getStringExtra("car_id"), carOrderId, "付车款", amount);
            } else {

                // 弹出设置签名密码对话框
                DateUtil.showSetSignPasswordDialog(this);
            }
        }
    }

    /**
     * 申请免押金按钮
     */
    private void onFreeDepositClick(View view) {

        // 判断是否未支付过过户保证金
        if (StringUtil.isEmptyOrZero(frozenAmount)) {

            // 弹出对话框
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            // Confirm runs applyForDeposit, which sends the waiver request and closes this dialog;
            // cancel only closes it. This branch is reached only when no amount has been frozen
            // yet.
            builder.setPositiveButton("确认", "请先勾选协议", (dialog, which) -> applyForDeposit(dialog, which));
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        } else {

            // 弹出对话框
            DialogUtils.showTipDialog(this, Gravity.START, "提示", "对不起，该车您已支付部分过户保证金，无法申请免押。", "我知道了");
        }
    }

    /**
     * 我的账户按钮
     */
    private void onAccountClick(View view) {

        // 请求账户余额
        requestAccountBalance();
    }

    /**
     * 关闭按钮
     */
    private void onCloseClick(View view) {

        // 隐藏键盘
        KeyboardUtil.hideSoftInput(this);

        // 结束当前Activity
        finish();
    }

    /**
     * 提交过户保证金支付
     */
    private void submitPayment(String orderCarId, CodeInputView codeInputView, PopupWindow popupWindow, View view) {

        // 判断支付类型
        if (getIntent().getIntExtra("order_type", 0) != 0) {

            // The payment request is sent for every known order type. Without an order type the
            // popup just closes and nothing is sent.
            HashMap<String, String> data = new HashMap<>();
            // The amount is read from the field again at confirm time, and sign_password is the
            // code typed into the popup.
            data.put("uid", YouCheKuApplication.getInstance().getUid());
            data.put("orderCarId", orderCarId);
            data.put("amount", StringUtil.getText(etAmount));
            data.put("sign_password", codeInputView.getPhoneCode());
            // The reply arrives in onPayDepositResult.
            presenter.payOwnershipTransferDeposit(data, "https://www.app.example/Foreign1/PersonalAPI/payOwnershipTransferDeposit");
        }

        // 隐藏密码验证框
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Maps the presenter's status to a reaction. 200 sends the result back and closes the screen.
     * 404 and 502 show toasts, and 509 prompts the user to set a sign password. Any other status
     * shows the message inline under the amount, where onPayClick then blocks paying until an edit
     * clears the hint.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onPayDepositResult(int status, Object o) {
        switch (status) {
            case 200: {

                Intent intent = new Intent();
                // The status extra from the launch Intent (1 if missing) is echoed back, and the
                // result code also comes from the Intent, defaulting to 0.
                intent.putExtra("status", getIntent().getIntExtra("status", 1));
                setResult(getIntent().getIntExtra("result_code", 0), intent);

                // 弹出Toast
                ToastUtil.showToast(this, o.toString());

                // 隐藏键盘
                KeyboardUtil.hideSoftInput(this);

                // 结束当前Activity
                finish();
            }
            break;
            case 404: {

                // 弹出Toast
                ToastUtil.showToast(this, o.toString());
            }
            break;
            case 502: {

                // 弹出Toast
                ToastUtil.showErrorToast(this, o.toString());
            }
            break;
            case 509: {

                // 弹出设置签名密码对话框
                DateUtil.showSetSignPasswordDialog(this);
            }
            break;
            default: {

                // 显示错误提示
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("温馨提示：" + o.toString());
            }
            break;
        }
    }

    /**
     * Uses the same success exit as a paid deposit and adds two refresh signals for other screens.
     * One is a local broadcast, sent only when MineFragment currently returns a manager. The other
     * is a RefreshEvent on the default EventBus.
     */
    @Override
    public void onApplyForDepositResult(int status, Object o) {

        // 隐藏进度条
        DialogUtils.dismissLoading();

        // 判断成功失败
        if (status == 200) {

            if (MineFragment.getLocalBroadcastManager() != null) {

                // 发送本地广播
                MineFragment.getLocalBroadcastManager().sendBroadcast(new Intent("www.youcku.com.youcheku.LOCAL_BROADCAST"));
            }

            // 发布事件
            EventBus.getDefault().post(new RefreshEvent(true, false, true, true, true));

            // 弹出Toast
            ToastUtil.showToast(this, "该车已免押过户保证金成功");

            Intent intent = new Intent();
            intent.putExtra("status", getIntent().getIntExtra("status", 1));
            setResult(getIntent().getIntExtra("result_code", 0), intent);

            // 隐藏键盘
            KeyboardUtil.hideSoftInput(this);

            // 结束当前Activity
            finish();
        } else {

            // 弹出Toast
            ToastUtil.showToast(this, o.toString());
        }
    }

    /**
     * 请求我的账户余额
     */
    public final void requestAccountBalance() {

        // 获取订单类型
        int type = getIntent().getIntExtra("order_type", 0);

        // 判断订单类型
        if (type == 0) {

            // 弹出Toast
            ToastUtil.showErrorToast(this, "无法获取订单类型");

            return;
        }

        // The account button stays disabled while a request is in flight and is re-enabled in
        // onAccountBalanceResult on any status, so repeated taps cannot stack requests. With no
        // order type the method returns before this point, leaving the button and label unchanged.
        tvAccount.setEnabled(false);
        tvBalance.setText("账户可用金额 ");
        progressBar.setVisibility(View.VISIBLE);

        // 请求个人账户接口
        String url = "https://www.app.example/Foreign1/PersonalAPI/personal_account?uid=" + YouCheKuApplication.getInstance().getUid() + "&type=" + type;
        // The balance request is keyed by user id and order type.
        presenter.requestPersonalAccount(url);
    }

    /**
     * 请求会员信息
     */
    public void requestMemberInfo() {

        // 请求用户信息
        String url = "https://www.app.example/Foreign1/PersonalAPI/get_member_info?" + "uid=" + YouCheKuApplication.getInstance().getUid();
        // Its reply drives the rest of setup through onMemberInfoResult.
        presenter.requestMemberInfo(url);
    }

    @Override
    public void onMemberInfoResult(int code, Object o) {

        // Non-200 replies are ignored without a message, leaving the screen without listeners or a
        // balance.
        if (code == 200) {

            try {
                Gson gson = new Gson();
                // The reply is parsed from its string form. Any exception here or in the setup
                // calls below lands in the catch and shows a parse-error toast. One example is a
                // free-deposit count that BigDecimal cannot parse.
                UserData userData = gson.fromJson(String.valueOf(o), UserData.class);
                if (userData != null) {
                    UserData.UserInfoBean userInfoBean = userData.getUser_info();
                    if (userInfoBean != null) {
                        // User info is stored on the application object first because
                        // initListeners reads the free-deposit count back from it.
                        YouCheKuApplication.getInstance().setUserInfo(userInfoBean);

                        // 绑定车辆基本信息
                        if (bindOrderInfo()) return;

                        // Reached only when bindOrderInfo returns false. A true result means a
                        // required extra was missing and its toast was shown, so the keyboard,
                        // listeners and balance request are skipped.
                        showKeyboard();

                        // 初始化监听器
                        initListeners();

                        // 请求账户余额
                        requestAccountBalance();
                    }
                }
            } catch (Exception e) {
                ToastUtil.showToast(this, "数据解析错误");
            }
        }
    }

    /**
     * 初始化监听器
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void initListeners() {

        // 金额输入监听
        etAmount.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Re-validates on every edit, checking the remaining limit first and the balance
                // second. Example: with 1500 still due and 800 available, typing 1000 passes the
                // first check and shows the insufficient-balance hint, while typing 2000 shows the
                // over-limit hint. Text that BigDecimal cannot parse, including an emptied field,
                // shows the invalid-amount hint.
                try {
                    BigDecimal remaining = new BigDecimal(remainingAmount);
                    BigDecimal entered = new BigDecimal(s.toString());
                    BigDecimal balance = new BigDecimal(availableBalance);

                    // 判断金额是否超额
                    if (entered.compareTo(remaining) > 0) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("温馨提示：付款金额不能高于还需支付保证金");
                    } else {
                        // 判断余额是否足够
                        if (entered.compareTo(balance) > 0) {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("温馨提示：可用余额不足");
                        } else {
                            tvError.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("温馨提示：请输入正确的金额");
                }

                // 判断输入框是否为空
                if (s.toString().length() > 0 && tvError.getVisibility() != View.VISIBLE) {
                    // The pay button looks active only when there is text and no hint is showing.
                    // Its click listener stays attached either way, and onPayClick repeats the
                    // checks.
                    tvPay.setTextColor(Color.parseColor("#333333"));
                    tvPay.setBackgroundResource(R.drawable.circle_yellow_bg);
                } else {
                    tvPay.setTextColor(Color.parseColor("#BCB05C"));
                    tvPay.setBackgroundResource(R.drawable.circle_yellow_disabled_bg);
                }
            }
        });

        // 支付按钮
        tvPay.setOnClickListener(this::onPayClick);

        // 免押按钮
        String depositNum = YouCheKuApplication.getInstance().getUserInfo().getDeposit_free_num();
        // The label always shows a count, using 0 when the value is empty.
        if (StringUtil.isNotEmpty(depositNum)) {
            tvFreeDeposit.setText("申请免押(" + depositNum + ")");
        } else {
            tvFreeDeposit.setText("申请免押(0)");
        }
        // Only a count above zero wires the click to onFreeDepositClick. Otherwise the button is
        // disabled, greyed out and gets no listener.
        if (StringUtil.isNotEmpty(depositNum) && new BigDecimal(depositNum).compareTo(BigDecimal.ZERO) > 0) {
            tvFreeDeposit.setBackground(getDrawable(R.drawable.free_deposit_pay_bg));
            tvFreeDeposit.setTextColor(Color.parseColor("#333333"));
            tvFreeDeposit.setOnClickListener(this::onFreeDepositClick);
        } else {
            tvFreeDeposit.setEnabled(false);
            tvFreeDeposit.setTextColor(Color.parseColor("#D3D1D1"));
            tvFreeDeposit.setBackground(getDrawable(R.drawable.free_deposit_pay_disabled_bg));
        }

        // 我的账户按钮
        tvAccount.setOnClickListener(this::onAccountClick);

        // 关闭按钮
        layoutClose.setOnClickListener(this::onCloseClick);
    }

    /**
     * 绑定车辆基本信息
     *
     * @return Boolean
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    public final boolean bindOrderInfo() {

        // Each required extra is checked in turn. The first missing one shows a toast and returns
        // true, which tells onMemberInfoResult to stop setup. Returning false means the summary
        // has been bound.
        Intent intent = getIntent();

        // 类型
        int type = intent.getIntExtra("order_type", 0);
        if (type == 0) {
            ToastUtil.showToast(this, "获取不到订单类型");
            return true;
        }

        // 商家id
        String organId = intent.getStringExtra("organ_id");
        if (organId == null) {
            ToastUtil.showToast(this, "获取不到商家id");
            return true;
        }

        // 订单编号
        String orderNo = intent.getStringExtra("order_no");
        if (orderNo == null) {
            ToastUtil.showToast(this, "获取不到订单号");
            return true;
        }

        // 接受订单详情车辆基本信息
        OrderBean.OrderDataBean.CarInfoBean carInfoBean = getIntent().getParcelableExtra("CarInfoBean");
        if (carInfoBean == null) {
            ToastUtil.showToast(this, "获取不到车辆信息");
            return true;
        }

        // 判断是否包含过户保证金信息
        OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean ownershipTransferDepositInfoBean = carInfoBean.getOwnership_transfer_deposit_info();
        // Without deposit info, the amount field stays empty and the amount fields keep their
        // defaults, but the rest of the summary is still bound.
        if (ownershipTransferDepositInfoBean != null) {

            String depositCost = ownershipTransferDepositInfoBean.getDeposit();

            // 已冻结金额
            frozenAmount = ownershipTransferDepositInfoBean.getFrozenAmount();

            // 已解冻金额
            String unfrostAmount = ownershipTransferDepositInfoBean.getUnfrostAmount();

            // 判断总额是否为空
            if (StringUtil.isEmpty(depositCost)) {
                ToastUtil.showToast(this, "获取不到过户保证金金额");
                return true;
            }

            if (StringUtil.isEmpty(frozenAmount)) {
                ToastUtil.showToast(this, "获取已支付过户保证金金额");
                return true;
            }

            // 计算还需支付的过户保证金
            BigDecimal bigDecimalDepositCost = new BigDecimal(depositCost);
            BigDecimal bigDecimalUnfrostAmount = new BigDecimal(unfrostAmount);
            BigDecimal bigDecimalFrozenAmount = new BigDecimal(frozenAmount);

            // The amount still due is the deposit plus the already unfrozen amount, minus the
            // frozen amount. Example: deposit 2000.00, unfrozen 0.00 and frozen 500.00 give
            // 1500.00.
            remainingAmount = bigDecimalDepositCost.add(bigDecimalUnfrostAmount).subtract(bigDecimalFrozenAmount).toString();
            // Only the ".00" substring is removed, so 1500.00 is shown as 1500 while 1500.50 stays
            // as it is. The cursor is then placed at the end of the shown text.
            etAmount.setText(remainingAmount.replace(".00", ""));
            etAmount.setSelection(remainingAmount.replace(".00", "").length());

            // The watcher is not attached yet, so the prefilled amount is not validated and the
            // pay button is styled by hand here.
            if (StringUtil.isNotEmpty(StringUtil.getText(etAmount))) {
                tvPay.setTextColor(Color.parseColor("#333333"));
                tvPay.setBackgroundResource(R.drawable.circle_yellow_bg);
            }

            // 判断保证金金额是否为空
            if (StringUtil.isEmptyOrZero(ownershipTransferDepositInfoBean.getDeposit())) {
                // The paid line is hidden when the deposit is empty or zero.
                tvDepositPaid.setVisibility(View.GONE);
            } else {
                // The amount still due is wrapped in a font tag, so the text goes through
                // Html.fromHtml. The overload with flags exists only from Android N, hence the
                // version check.
                String text = "已付过户保证金:  ¥" + frozenAmount + " / <font color='#F86B0D'>还需支付¥" + remainingAmount + "</font>";
                tvDepositPaid.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDepositPaid.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvDepositPaid.setText(Html.fromHtml(text));
                }
            }
        }

        // 延迟300毫秒弹出软键盘
        etAmount.postDelayed(this::showKeyboard, 300);

        // The keyboard opens after a 300 ms delay, and onMemberInfoResult also opens it right
        // after this method returns.
        layoutDeposit.setVisibility(View.VISIBLE);

        String price = intent.getStringExtra("deal_price");
        String typeName = intent.getStringExtra("type_name");

        // 车辆类型名称
        tvTypeName.setText(typeName);

        // 车辆交易价格
        tvPrice.setText("售价 ¥" + price);

        // Mention and delivery fees are set only for order type 1, and each is shown only when it
        // is not empty or zero. For other types those views keep their layout visibility.
        if (type == 1) {

            // 提档费
            String mentionFee = intent.getStringExtra("mention_fee");
            if (!StringUtil.isEmptyOrZero(mentionFee)) {
                tvMentionFee.setVisibility(View.VISIBLE);

                // 设置提档费
                tvMentionFee.setText("提档费 ¥" + mentionFee);
            } else {
                tvMentionFee.setVisibility(View.GONE);
            }

            // 物流费
            String delivery = intent.getStringExtra("delivery_fee");
            if (!StringUtil.isEmptyOrZero(delivery)) {
                tvDeliveryFee.setVisibility(View.VISIBLE);

                // 设置物流费
                tvDeliveryFee.setText("物流费 ¥" + delivery);
            } else {
                tvDeliveryFee.setVisibility(View.GONE);
            }
        }

        // 车架号
        String vin = intent.getStringExtra("vin");

        // 车辆封面
        String coverUrl = intent.getStringExtra("pic_main");

        // 隐藏车架号字段
        tvVinLabel.setVisibility(View.GONE);

        // A VIN longer than six characters is masked to its first four and last six characters
        // around four stars; for example, ABCDEFGHIJKLMNOPQ becomes ABCD****LMNOPQ. Shorter or
        // null values are shown unchanged.
        if (vin != null) {

            // 获取车架号长度
            int length = vin.length();

            if (length > 6) {
                String firstFour = vin.substring(0, 4);
                String lastSix = vin.substring(length - 6, length);
                vin = firstFour + "****" + lastSix;
            }
        }

        // 设置车架号
        tvVin.setText(vin);


        tvPlateNumber.setVisibility(View.VISIBLE);

        // 隐藏附加信息
        tvExtra.setVisibility(View.GONE);

        // 获取车牌号
        String plateNumber = intent.getStringExtra("plate_number");

        // 设置车牌号
        tvPlateNumber.setText(plateNumber);

        // 加载车辆封面
        RequestOptions imageOptions = new RequestOptions();
        // 默认加载图片
        imageOptions.placeholder(R.mipmap.icon_car);
        // The cover URL is cut at the literal marker in the split pattern, so only the part before
        // it is loaded. With no marker, split returns the whole URL as its only element.
        if (coverUrl != null) {
            String[] coverArray = coverUrl.split("\\?OSSAccessKeyId");
            if (coverArray.length > 0) {
                coverUrl = coverArray[0];
            }
        }
        // The placeholder is set as the default option on this activity's request manager before
        // loading.
        RequestManager imageRequest = Glide.with(this);
        imageRequest.setDefaultRequestOptions(imageOptions);
        imageRequest.load(coverUrl).into(ivCar);

        return false;
    }

    /**
     * 弹出密码验证框
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPasswordPopup(String carId, String orderCarId, String account, String price) {

        // 获取最外层的View
        View myRoute = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        // The popup is shown later, centred against the first child of the content frame taken
        // above.
        View contentView = View.inflate(this, R.layout.dialog_pop_pay_car, null);

        TextView confirmButton = contentView.findViewById(R.id.tv_confirm);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvPrice = contentView.findViewById(R.id.tv_title_price);

        // 支付名称
        tvTitle.setText(account);
        // onPayClick passes the payment name and the typed amount. A null amount hides both the
        // title and the price.
        if (price == null) {
            tvTitle.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText("¥ " + price);
        }

        // The popup matches the parent width and wraps its content height. It is focusable and
        // ignores outside touches, so it stays open until it is closed or confirmed.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Closing only dismisses the popup and sends nothing.
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {

            // 隐藏密码验证框
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        // 密码输入框
        CodeInputView codeInputView = contentView.findViewById(R.id.code_input_view);

        // 设置密码输入自定义View监听器
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            // The confirm button is enabled when the code view reports a complete code and
            // disabled again when the code becomes incomplete. submitPayment reads the code
            // through getPhoneCode.
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onInputCompleted(String code) {

                // 启用确认按钮
                confirmButton.setEnabled(true);
                confirmButton.setBackground(getDrawable(R.drawable.circle_yellow_confirm_bg));
                confirmButton.setTextColor(getResources().getColor(R.color.white));
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onInputIncomplete() {

                // 禁用确认按钮
                confirmButton.setEnabled(false);
                confirmButton.setBackground(getDrawable(R.drawable.circle_yellow_confirm_disabled_bg));
                confirmButton.setTextColor(getResources().getColor(R.color.disabled_text_color));
            }
        });

        // 设置确认按钮监听器
        confirmButton.setOnClickListener(view -> submitPayment(orderCarId, codeInputView, popupWindow, view));

        // 设置密码输入框获取焦点
        codeInputView.requestInputFocus();

        // 设置动画
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        // 点击外部不消失
        popupWindow.setOutsideTouchable(false);
        // 设置获取焦点
        popupWindow.setFocusable(true);
        // 软键盘模式
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 展示PopWindow
        popupWindow.showAtLocation(myRoute, Gravity.CENTER, 0, 0);
    }

    /**
     * Clears the loading state on any status, so another balance request can be made.
     */
    @Override
    public void onAccountBalanceResult(int status, Object o) {

        // 隐藏进度条
        progressBar.setVisibility(View.GONE);
        tvAccount.setEnabled(true);

        if (status == 200) {
            try {
                // Only a successful parse updates availableBalance, which onPayClick and the
                // watcher compare against. On failure the old value stays, and the label keeps the
                // text set in requestAccountBalance.
                JSONObject data = ((JSONObject) o).getJSONObject("data");
                StringBuilder builder = new StringBuilder();
                builder.append("账户可用金额 ￥");
                if (data != null) {

                    // 保存可用余额
                    availableBalance = data.getString("balance");
                    builder.append(availableBalance);
                } else {
                    builder.append("0.00");
                }
                tvBalance.setText(builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(this, "数据解析出错");
            }
        } else {

            // 弹出Toast
            ToastUtil.showToast(this, o.toString());
        }
    }
}

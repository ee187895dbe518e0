/*
 * Shows one billing statement entry loaded from the server and, for pending frozen-payment
 * entries, lets the user confirm it with a sign password or reject it. onCreate reads the intent
 * extras, builds the detail URL once and calls loadDetail. The presenter answers in
 * onDetailLoaded, which parses the JSON with Gson, fills the views and stores the entry in data
 * and orderId. The confirm and reject actions both post to the same frozen_confirm_payment
 * endpoint, differing in audit_status. The presenter answers those posts in onConfirmResult, which
 * finishes the activity on success. The password popup dims the window to alpha 0.6, and its
 * dismiss listener sets the alpha back to 1.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;

import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.BillingStatementDetailView;
import unnamed.StringUtil;
import unnamed.BillingStatementDetailPresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.OrderDetailActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BillingStatementDetailBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * Acts as its own view callback for the presenter and as the click listener for the confirm,
 * reject and order-number views.
 */
public class BillingStatementDetailActivity extends MVPBaseActivity<BillingStatementDetailView, BillingStatementDetailPresenter> implements BillingStatementDetailView, View.OnClickListener {
    /**
     * The order number and status rows are made visible only for frozen type 3 entries, or for
     * type 1 entries that carry a plate number.
     */
    public TextView tvAmount, tvType, tvSubType, tvDate, tvOrderNoLabel, tvOrderNo, tvStatusLabel, tvStatus, tvPlateLabel, tvPlateNumber;
    public LinearLayout llButtons;
    /**
     * Built once in onCreate from the intent extras and reused by loadDetail.
     */
    public String url;
    /**
     * The account_type extra; 0 is the default and is treated as missing. Type 3 can show the
     * confirm and reject buttons, and type 1 can show the plate row.
     */
    public int type;
    /**
     * Stays null until a detail response parses; the confirm and reject clicks check it before
     * use.
     */
    public BillingStatementDetailBean.DataBean data;
    /**
     * Created on the first showCodeInputPopup call and reused after that.
     */
    public PopupWindow popupWindow;
    /**
     * Filled from the loaded entry; an empty value makes the order number click do nothing.
     */
    public String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_statement_detail);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvAmount = findViewById(R.id.tv_amount);
        tvType = findViewById(R.id.tv_type);
        tvSubType = findViewById(R.id.tv_sub_type);
        tvDate = findViewById(R.id.tv_date);
        llButtons = findViewById(R.id.ll_buttons);
        tvOrderNoLabel = findViewById(R.id.tv_order_no_label);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvStatusLabel = findViewById(R.id.tv_status_label);
        tvStatus = findViewById(R.id.tv_status);
        tvPlateLabel = findViewById(R.id.tv_plate_label);
        tvPlateNumber = findViewById(R.id.tv_plate_number);
        TextView tvConfirmPaymentReject = findViewById(R.id.tv_confirm_payment_reject);
        TextView tvConfirmPaymentConfirm = findViewById(R.id.tv_confirm_payment_confirm);
        tvTitle.setText("帐单详情");
        String detailsId = getIntent().getStringExtra("details_id");
        type = getIntent().getIntExtra("type", 0);
        // With no details_id or a zero type, the method returns before any listener is set or any
        // load starts, so the screen stays empty.
        if (detailsId == null || type == 0) {
            ToastUtil.showToast(this, "缺少必要参数");
            return;
        }
        boolean isFrozen = getIntent().getBooleanExtra("isFrozen", false);
        if (isFrozen) {
            // The frozen flag picks the frozen-account endpoint over the normal one; both get the
            // same uid, details_id and account_type query.
            url = "https://www.autotrade.example/Foreign1/PersonalAPI/frozen_account_log_details?uid=" + accessToken + "&details_id=" + detailsId + "&account_type=" + type;
        } else {
            url = "https://www.autotrade.example/Foreign1/PersonalAPI/account_log_details?uid=" + accessToken + "&details_id=" + detailsId + "&account_type=" + type;
        }
        String msgId = getIntent().getStringExtra("msg_id");
        if (msgId != null) {
            // opened from a message: report back so the caller can refresh
            url += "&msg_id=" + msgId;
            setResult(110, new Intent());
        }
        // Only a frozen type 3 entry shows the order number and status rows from the start; type 1
        // may reveal them later in onDetailLoaded.
        if (type == 3 && isFrozen) {
            tvOrderNoLabel.setVisibility(View.VISIBLE);
            tvOrderNo.setVisibility(View.VISIBLE);
            tvStatusLabel.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
        }
        tvConfirmPaymentReject.setOnClickListener(this);
        tvConfirmPaymentConfirm.setOnClickListener(this);
        // Opens the new-car order screen by default; onDetailLoaded can replace this listener for
        // type 1 entries.
        tvOrderNo.setOnClickListener(this);
        loadDetail();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_payment_confirm:
                if (data != null) {
                    // Passes the loaded amount so the popup can show it as its price line.
                    showFreezeConfirm(data.getAmount());
                }
                break;
            case R.id.tv_confirm_payment_reject:
                if (data != null) {
                    showRejectDialog();
                }
                break;
            case R.id.tv_order_no:
                if (!TextUtils.isEmpty(orderId)) {
                    NewCarOrderDetailActivity.startWithOrderId(getContext(),orderId);
                }
                break;
        }
    }

    public void showFreezeConfirm(String amount) {
        if (YouCheKuApplication.getInstance().isSignPswSet()) {
            showCodeInputPopup("确认冻结",amount);
        } else {
            DateUtil.toLogin(BillingStatementDetailActivity.this);
        }
    }

    public void showRejectDialog() {
        // The reject request is sent only from onNegative; onPositive is empty, so the other
        // button sends nothing.
        DialogUtils.showConfirmDialog(this, "温馨提醒", "是否拒绝冻结车款", "拒绝冻结", "再考虑一下", new DialogUtils.ConfirmListener() {
            @Override
            public void onNegative() {
                DialogUtils.showLoadingDialog(getContext());
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("frozen_record_id", data.getFrozen_record_id());
                params.put("order_id",data.getOrder_id());
                // An audit_status of "2" marks this post as the rejection, against the "1" sent by
                // confirmPayment. The reject_reason is always "1".
                params.put("audit_status", "2");
                params.put("reject_reason", "1");
                // Uses the same endpoint as confirmPayment, so the reply also arrives in
                // onConfirmResult.
                presenter.postRequest("https://www.autotrade.example/Foreign1/NewCarAPI/frozen_confirm_payment", params);
            }

            @Override
            public void onPositive() {

            }
        });
    }

    public void loadDetail() {
        // The loading dialog opened here is closed at the start of onDetailLoaded, on both success
        // and failure.
        DialogUtils.showLoadingDialog(this);
        presenter.fetchDetails(url);
    }

    @Override
    public void onDetailLoaded(int state, Object response) {
        DialogUtils.dismissLoadingDialog();
        if (state != 200) {
            // On a non-200 state, the response object is shown as the error text.
            ToastUtil.showToast(this, response.toString());
        } else {
            try {
                Gson gson = new Gson();
                // Any parse error, or a null dereference while filling the views, falls into the
                // catch below.
                BillingStatementDetailBean bean = gson.fromJson(String.valueOf(response), BillingStatementDetailBean.class);
                if (bean != null) {
                    data = bean.getData();
                    if (data != null) {
                        tvAmount.setText(data.getAmount());
                        tvType.setText(data.getDesc());
                        // Both type lines show the same desc field.
                        tvSubType.setText(data.getDesc());
                        tvDate.setText(DateUtil.formatDate(data.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));
                        orderId = data.getOrder_id();
                        tvOrderNo.setText(data.getOrder_no());
                        tvStatus.setText(data.getStatus_desc());
                        // For example, type 3 with status "0" shows the buttons, while type 3 with
                        // status "1" or type 1 hides them.
                        if (type == 3 && "0".equals(data.getStatus())) {
                            llButtons.setVisibility(View.VISIBLE);
                        } else {
                            llButtons.setVisibility(View.GONE);
                        }
                        String plateNumber = bean.getData().getPlate_number();
                        // All three must hold: a plate number, an order number and type 1. The
                        // order row is then shown and its click now opens OrderDetailActivity in
                        // place of the new-car handler set in onCreate.
                        if (StringUtil.isNotEmpty(plateNumber) && StringUtil.isNotEmpty(data.getOrder_no()) && type == 1) {
                            tvPlateLabel.setVisibility(View.VISIBLE);
                            tvPlateNumber.setVisibility(View.VISIBLE);
                            tvPlateNumber.setText(plateNumber);
                            tvOrderNo.setVisibility(View.VISIBLE);
                            tvOrderNoLabel.setVisibility(View.VISIBLE);
                            tvOrderNo.setOnClickListener(v -> {
                                Intent i = new Intent(this, OrderDetailActivity.class);
                                i.putExtra("order_id", data.getOrder_id());
                                startActivity(i);
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Views already filled before the failure keep their new text.
                e.printStackTrace();
                ToastUtil.showToast(this, "数据解析出错");
            }
        }
    }

    @Override
    public void onConfirmResult(HttpResponse response) {
        // Closes the loading dialog opened by either the confirm or the reject post.
        DialogUtils.dismissLoadingDialog();
        // On failure, the server message is shown and the screen stays open. On success, the
        // popup is closed and the activity finishes.
        if (response.status != 200) {
            ToastUtil.showMessage(getContext(), response.msg);
        } else {
            // Passes null because dismissPopup never reads its argument.
            dismissPopup(null);
            finish();
        }
    }

    /**
     * Inflates a new popup layout on every call. The popup is anchored centrally on the first
     * child of the content view.
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showCodeInputPopup(String title, String price) {
        //构建一个popupwindow的布局
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popupView = View.inflate(this, R.layout.popup_code_input, null);

        TextView tvConfirm = popupView.findViewById(R.id.tv_confirm_payment);

        TextView tvTitle = popupView.findViewById(R.id.tv_confirm_title);
        TextView tvPrice = popupView.findViewById(R.id.tv_confirm_money);

        tvTitle.setText(title);
        // With a null price, the title and price are hidden. With a price of "1000", the price
        // line reads "¥ 1000".
        if (price == null) {
            tvTitle.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText("¥ " + price);
        }

        popupView.findViewById(R.id.iv_close).setOnClickListener(v -> dismissPopup(v));

        CodeInputView code = popupView.findViewById(R.id.code_input);
        code.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                // The confirm button turns active when the code input reports it is complete, and
                // inactive again when it does not.
                tvConfirm.setEnabled(true);
                tvConfirm.setBackground(getDrawable(R.drawable.shape_red_btn_bg));
                tvConfirm.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                tvConfirm.setEnabled(false);
                tvConfirm.setBackground(getDrawable(R.drawable.shape_disable_btn_bg));
                tvConfirm.setTextColor(getResources().getColor(R.color.text_white_color));
            }
        });

        tvConfirm.setOnClickListener(v -> {
            // Sends the entered code through confirmPayment.
            confirmPayment(code,v);
        });
        code.requestInputFocus();

        // The first call creates the window, dims the screen and shows it. Later calls close the
        // window if it is showing; otherwise they dim the screen again and show it with the newly
        // inflated content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.anim_popup_dir);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.6f;
            getWindow().setAttributes(lp);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Any dismissal, whether from the close icon, the back key or onConfirmResult,
            // restores the full window alpha.
            popupWindow.setOnDismissListener(this::restoreWindowAlpha);
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.6f;
                getWindow().setAttributes(lp);
                popupWindow.setContentView(popupView);
                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Reached only from the popup, which opens only after onClick has found data non-null.
     */
    private void confirmPayment(CodeInputView code, View v) {
        DialogUtils.showLoadingDialog(getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("frozen_record_id", data.getFrozen_record_id());
        params.put("order_id", data.getOrder_id());
        params.put("audit_status", "1");
        // The value returned by getPhoneCode on the code view is sent as the sign_password.
        params.put("sign_password",code.getPhoneCode());
        presenter.postRequest("https://www.autotrade.example/Foreign1/NewCarAPI/frozen_confirm_payment", params);
        // Hides the keyboard after the post is queued; the popup stays open until onConfirmResult
        // reports success.
        KeyboardUtil.hideKeyboard(code);
    }

    private void dismissPopup(View v) {
        // Checks for a showing window, so calling this before any popup exists, or twice in a row,
        // does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 还原屏幕透明度
     */
    private void restoreWindowAlpha() {
        // Undoes the 0.6 dimming applied in showCodeInputPopup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }
}

/*
 * Shows a pre-sale order summary built from a CreatePreSaleBean passed in the launching intent,
 * then submits the order once the user enters a payment password. onCreate fills the views and
 * wires the back and confirm buttons. Confirm opens the password popup only when the
 * signed-password flag on the user info is 1, and otherwise hands off to DateUtil.signContract.
 * The popup's code input stores the entered code in the shared password field, and the pay button
 * sends it with the bean's values through the presenter. onOrderSubmitted closes the loading
 * dialog and, on status 200, opens the order detail screen and finishes.
 */
package www.youcku.com.youcheku.activity.mine.order;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.EditPreSaleOrderView;
import unnamed.ImageLoaderHelper;
import unnamed.KeyboardUtil;
import unnamed.LoginDataPresenter;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CreatePreSaleBean;
import www.youcku.com.youcheku.databinding.ActivityEditPreSaleOrderBinding;
import www.youcku.com.youcheku.databinding.AppTopWhiteLayoutBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;

public class EditPreSaleOrderActivity extends MVPBaseActivity<EditPreSaleOrderView, LoginDataPresenter> implements EditPreSaleOrderView {

    /**
     * View binding for this screen; it is set in onCreate before any other method reads it.
     */
    public ActivityEditPreSaleOrderBinding binding;
    public AppTopWhiteLayoutBinding topBarBinding;
    public CreatePreSaleBean preSaleBean;

    private DecimalFormat df = new DecimalFormat("#0.00");
    public PopupWindow popupWindow;
    public String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditPreSaleOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The top bar is bound from the same root view, so its views must be part of this
        // activity's layout.
        topBarBinding = AppTopWhiteLayoutBinding.bind(binding.getRoot());
        topBarBinding.subtitleText.setText("确认订单");
        // If the bean is missing, a toast is shown and onCreate returns before bindClickListeners,
        // so neither button gets a listener.
        preSaleBean = getIntent().getParcelableExtra("CREATE_PRE_SALE_BEAN");
        if (preSaleBean == null) {
            ToastUtil.show(this, "订单数据有误");
            return;
        } else {
            binding.tvChooseAppointmentTime.setText(preSaleBean.getCity());
            binding.tvBottomNumber.setText(preSaleBean.getTypeName());
            binding.tvNavStopBis.setText(preSaleBean.getCount() + "台");
            StringBuilder s = new StringBuilder();
            // The count is wrapped in a red font tag; for a count of 3 the text becomes "共<font
            // color='#FF4444'> 3</font> 台车".
            s.append("共<font color='#FF4444'> ").append(preSaleBean.getCount()).append("</font> 台车");
            // The two-argument fromHtml exists only from API 24, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvShopSet.setText(Html.fromHtml(s.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                binding.tvShopSet.setText(Html.fromHtml(s.toString()));
            }
            binding.tvOther.setText(preSaleBean.getPayWay());
            binding.tvShopStartTime.setText("￥" + preSaleBean.getPayMoney());
            binding.tvOpenTime.setText("￥" + preSaleBean.getPayMoney());
            binding.tvDepositState.setText(preSaleBean.getColor());
            binding.tvNumber.setText("￥" + preSaleBean.getOrderPrice());
            binding.tvShopName.setText(preSaleBean.getSalePrice());
            // The image is loaded only when a picture URL is present; while it loads, the square
            // placeholder is shown.
            if (!TextUtils.isEmpty(preSaleBean.getPic())) {
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.drawable.placeholder_square);
                ImageLoaderHelper.getInstance().display(this, preSaleBean.getPic(), binding.shopPic, imageOptions);
            }
        }
        bindClickListeners();

    }

    public final void bindClickListeners() {
        topBarBinding.badgeImage.setOnClickListener(this::onBackClicked);
        binding.tvLookOrder.setOnClickListener(this::onConfirmClicked);

    }

    private void onBackClicked(View view) {
        finish();
    }
    /**
     * Builds and shows a centred popup for entering the payment password, with the activity dimmed
     * behind it; title fills the detail line, and amount is the sum to show or null.
     */
    @SuppressLint({ "WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables" })
    public final void showPasswordDialog(String title, String amount) {
        //找到activity的根view
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View rootView = viewGroup.getChildAt(0);
        //引入popupWindow弹出的view
        @SuppressLint("InflateParams") View popWindow = View.inflate(this, R.layout.pop_checkoutdesk, null);
        TextView guard = (TextView) popWindow.findViewById(R.id.tvGuard);
        // 支付按钮可用状态冲重置
        TextView paynow = (TextView) popWindow.findViewById(R.id.tvFinalSum);
        TextView tvDetail = (TextView) popWindow.findViewById(R.id.tvDetail);
        TextView tip = popWindow.findViewById(R.id.tvToptip);
        tip.setText("为了保障您的账户安全，前请确认支付密码");
        tvDetail.setText(title);
        // A null amount hides both the detail line and the amount line; the confirm button always
        // passes null.
        if (amount == null) {
            tvDetail.setVisibility(View.GONE);
            guard.setVisibility(View.GONE);
        } else {
            try {
                DecimalFormat df = new DecimalFormat("#0.00");
                // Example: "12.5" parses to 12.5 and formats as "¥ 12.50". A non-numeric string
                // throws, and the catch shows the raw text after the sign instead.
                BigDecimal bigDecimal = new BigDecimal(amount);
                bigDecimal.setScale(2);
                guard.setText("¥ " + df.format(bigDecimal.doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
                guard.setText("¥ " + amount);
            }
        }
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The first size argument is the width and the second the height, so the popup spans the
        // full width and wraps its content vertically.
        popupWindow = new PopupWindow(popWindow, height, width);
//取消支付
        popWindow.findViewById(R.id.ivClose).setOnClickListener(this::dismissPopup);
        CodeInputView inputView = popWindow.findViewById(R.id.et_pw);
        inputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                // The code is kept in a field because submitOrder reads it later, after the pay
                // button is tapped.
                password = code;
                paynow.setEnabled(true);
                paynow.setBackground(getDrawable(R.drawable.corners_blue_8dp));
                paynow.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                // The pay button goes back to disabled as soon as the code is no longer complete,
                // so a partial code cannot be submitted.
                paynow.setEnabled(false);
                paynow.setBackground(getDrawable(R.drawable.corners_gray));
                paynow.setTextColor(getResources().getColor(R.color.colorTwo));
            }
        });
        paynow.setOnClickListener(view -> onPasswordSubmit(inputView, view));
        inputView.requestInputFocus();
        //设置popupWindow显示消失动画
        popupWindow.setAnimationStyle(R.style.Animation);
        // Dims the activity to 60% opacity while the popup shows; restoreWindowAlpha undoes this
        // when the popup is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        // The popup is focusable so the code field can take keyboard input, and touches outside it
        // do not close it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void onPasswordSubmit(CodeInputView inputView, View view) {
        KeyboardUtil.hideKeyboard(inputView);
        submitOrder();
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.alpha = 1f;
        getWindow().setAttributes(windowManager);
    }

    /**
     * Sends the order with the stored password and the bean's values. It needs preSaleBean to be
     * non-null. The loading dialog shown here is closed in onOrderSubmitted.
     */
    public final void submitOrder() {
        //提交订单
        Map<String, String> params = new HashMap<>();
        // accessToken comes from the base activity and is sent as the uid.
        params.put("uid", accessToken);
        params.put("password", password);
        params.put("config_id", preSaleBean.getCarConfigId());
        params.put("city_id", preSaleBean.getCityId());
        params.put("num", preSaleBean.getCount());
        params.put("pay_amount", preSaleBean.getPayMoney());
        params.put("total_amount", preSaleBean.getOrderPrice());
        params.put("color_outside", preSaleBean.getColor());
        DialogUtils.showLoadingDialog(this);
        presenter.requestData("https://www.carmall.example/Foreign1/PreSaleOrderAPI/confirm_pre_sale_order", params);
    }

    /**
     * The checks let this run with a null view from onOrderSubmitted, and also when the popup was
     * never created or is already closed.
     */
    private void dismissPopup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void onConfirmClicked(View view) {
        if (application.getUserInfo() != null && application.getUserInfo().getIs_contract_sign_password() == 1) {
            showPasswordDialog("请输入支付密码确认", null);
        } else {
            DateUtil.signContract(this);
        }
    }

    @Override
    public void onOrderSubmitted(BaseBean<String> postData) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.show(this, postData.getMsg());
        // On any other status, only the message toast appears and the popup stays open for another
        // try.
        if (postData.getStatus() == 200) {
            Intent intent = new Intent(this, PreSaleOrderDetailActivity.class);
            intent.putExtra("order_id", postData.getData());
            intent.putExtra("order_state", "交付中");
            // The order id returned in the response data is passed to the detail screen together
            // with fixed state and navigation extras.
            intent.putExtra("drum_to_main", true);
            startActivity(intent);
            dismissPopup(null);
            finish();
        }
    }
}

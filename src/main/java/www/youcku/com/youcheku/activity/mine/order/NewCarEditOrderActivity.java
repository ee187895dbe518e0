/*
 * Shows an order form for a list of new cars passed in through an Intent, totals their base
 * prices, and places the order after a balance check and a payment-password prompt. A submit click
 * checks every price and a stored preference, then asks the presenter for the account balance.
 * onAccountBalanceResult compares the total with the balance and either opens the password popup
 * or shows a dialog. A complete code in the popup enables its confirm button, which builds the
 * request from orderDetails and signPassword and posts it. onAddOrderResult then posts a cart
 * event and opens the success screen.
 */
package www.youcku.com.youcheku.activity.mine.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountPresenter;
import unnamed.CartChangeEvent;
import unnamed.DateUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.JsonUtils;
import unnamed.KeyboardUtil;
import unnamed.DialogUtils;
import unnamed.NewCarEditOrderView;
import unnamed.PreferenceUtil;
import unnamed.PriceFormatUtils;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.NewCarOrderEditAdapter;
import www.youcku.com.youcheku.bean.AccountBalanceBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.NewCarOrderDetailBean;
import www.youcku.com.youcheku.bean.OrderCar;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;

public class NewCarEditOrderActivity extends MVPBaseActivity<NewCarEditOrderView, AccountPresenter> implements NewCarEditOrderView, View.OnClickListener {
    public TextView titleView;
    public RecyclerView recyclerView;
    public TextView totalPriceView;
    public TextView submitView;
    public ImageView closeView;
    /**
     * Read from the Intent in onCreate; when it is null, no adapter, click listeners or total are
     * set up, so the screen stays inert.
     */
    public ArrayList<NewCarOrderDetailBean> orderDetails;
    /**
     * Created in showPasswordPopup; submitOrder dismisses it without a null check, so submitOrder
     * must run only after the popup has been shown.
     */
    public PopupWindow passwordPopup;
    /**
     * Set only when the code input reports a complete entry, and sent as sign_password by
     * submitOrder.
     */
    public String signPassword;

    public static void launch(Context context, ArrayList<NewCarOrderDetailBean> orderS, boolean isFromShoppingCart) {
        Intent intent = new Intent(context, NewCarEditOrderActivity.class);
        // This key must match the one onCreate reads; the list goes in as a Serializable extra.
        intent.putExtra("NewCarOrderDetailBeanS", orderS);
        intent.putExtra("isShopping", isFromShoppingCart);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_edit_order);
        this.titleView = (TextView)this.findViewById(R.id.title_text);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.order_list);
        this.totalPriceView = (TextView)this.findViewById(R.id.total_price);
        this.submitView = (TextView)this.findViewById(R.id.order_submit_view);
        this.closeView = (ImageView)this.findViewById(R.id.left_image);
        this.titleView.setText("填写订单");
        // A missing extra yields null here rather than an empty list.
        this.orderDetails = (ArrayList)this.getIntent().getSerializableExtra("NewCarOrderDetailBeanS");
        if (this.orderDetails == null) {
            ToastUtil.show(this.getContext(), "缺少订单参数");
        } else {
            this.initViews();
            this.updateTotalPrice();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts from "0" and adds each base_price that PriceFormatUtils.isValid accepts, skipping the
     * rest, so an empty list or a list with no valid prices gives "0". The result is a string so
     * that it can be shown as it is and passed to PriceFormatUtils.isGreaterThan.
     */
    public String calculateTotalPrice() {
        String totalPrice = "0";

        for(int i = 0; i < this.orderDetails.size(); ++i) {
            String basePrice = this.orderDetails.get(i).base_price;
            if (PriceFormatUtils.isValid(basePrice)) {
                BigDecimal leftSum = PriceFormatUtils.add(totalPrice, basePrice);
                totalPrice = leftSum.toString();
            }
        }

        return totalPrice;
    }

    public void updateTotalPrice() {
        String totalPrice = this.calculateTotalPrice();
        this.totalPriceView.setText(totalPrice);
    }

    public void initViews() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        NewCarOrderEditAdapter adapter = new NewCarOrderEditAdapter(this, this.orderDetails);
        this.recyclerView.setAdapter(adapter);
        this.submitView.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPasswordPopup(String activityTitle, String accountBalance) {
        // The first child of the activity's content frame serves only as the anchor for
        // showAtLocation below.
        View contentView = ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
        View popupView = View.inflate(this, R.layout.ly_sign_password, null);
        final TextView sure_view = (TextView)popupView.findViewById(R.id.sure_view);
        TextView activity_title = (TextView)popupView.findViewById(R.id.activity_title);
        TextView account_balance_view = (TextView)popupView.findViewById(R.id.account_balance_view);
        TextView guarantee_title = (TextView)popupView.findViewById(R.id.guarantee_title);
        guarantee_title.setText("为了保障您的账户安全, 请先确认支付密码");
        activity_title.setText(activityTitle);
        // With no balance, both the balance line and the title are hidden. The only caller here
        // passes null, so the title set just above is never visible.
        if (accountBalance == null) {
            account_balance_view.setVisibility(View.GONE);
            activity_title.setVisibility(View.GONE);
        } else {
            // Formats the balance to two decimals, so "1234.5" shows as "¥ 1234.50". Text that
            // BigDecimal cannot parse throws and is shown raw instead.
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                BigDecimal b = new BigDecimal(accountBalance);
                b.setScale(2);
                account_balance_view.setText("¥ " + decimalFormat.format(b.doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
                account_balance_view.setText("¥ " + accountBalance);
            }
        }

        this.passwordPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.findViewById(R.id.close_view).setOnClickListener((v) -> {
            this.dismissPopup(v);
        });
        CodeInputView codeInputView = (CodeInputView)popupView.findViewById(R.id.code_input_view);
        // Keeps the confirm button disabled and grey until the input reports a complete code, so
        // submitOrder cannot run with an unfilled password.
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                // Stores the finished code on the activity because submitOrder reads it from the
                // field, not from the input view.
                NewCarEditOrderActivity.this.signPassword = code;
                sure_view.setEnabled(true);
                sure_view.setBackground(NewCarEditOrderActivity.this.getDrawable(R.drawable.ly_ellipse_blue_shape));
                sure_view.setTextColor(NewCarEditOrderActivity.this.getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                sure_view.setEnabled(false);
                sure_view.setBackground(NewCarEditOrderActivity.this.getDrawable(R.drawable.ly_ellipse_gray_shape));
                sure_view.setTextColor(NewCarEditOrderActivity.this.getResources().getColor(R.color.color_CDCDCD));
            }
        });
        sure_view.setOnClickListener((v) -> {
            this.confirmPassword(codeInputView, v);
        });
        codeInputView.requestInputFocus();
        this.passwordPopup.setAnimationStyle(R.style.DialogBottom);
        // Dims the whole window to 0.6 alpha while the popup is open; the dismiss listener set
        // below restores 1.0 through resetWindowAlpha.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.alpha = 0.6F;
        this.getWindow().setAttributes(layoutParams);
        // Taps outside do not close the popup, and focus lets the code input receive keyboard
        // events.
        this.passwordPopup.setOutsideTouchable(false);
        this.passwordPopup.setFocusable(true);
        this.passwordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.passwordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Every dismissal path (close button, submitOrder, or the system) runs this listener, so
        // the dimming is always undone.
        this.passwordPopup.setOnDismissListener(this::resetWindowAlpha);
        this.passwordPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    private void dismissPopup(View v) {
        if (this.passwordPopup != null && this.passwordPopup.isShowing()) {
            this.passwordPopup.dismiss();
        }

    }

    /**
     * Hides the keyboard before submitting so that it does not stay up over the loading dialog.
     */
    private void confirmPassword(CodeInputView codeInputView, View v) {
        KeyboardUtil.hideKeyboard(codeInputView);
        this.submitOrder();
    }

    private void resetWindowAlpha() {
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.alpha = 1.0F;
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * Shows a loading dialog that onAddOrderResult dismisses, and sends fixed payment_method and
     * order_type values with the user's token and signPassword.
     */
    public final void submitOrder() {
        DialogUtils.showLoadingDialog(this.getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", this.accessToken);
        params.put("payment_method", "4");
        params.put("order_type", "1");
        params.put("sign_password", this.signPassword);
        ArrayList<OrderCar> orderCars = new ArrayList<>();

        // Each order detail becomes one OrderCar carrying its car_id and base_price, so the posted
        // prices are the same ones that were totalled.
        for(int i = 0; i < this.orderDetails.size(); ++i) {
            OrderCar orderCar = new OrderCar();
            orderCar.car_id = this.orderDetails.get(i).car_id;
            orderCar.price = this.orderDetails.get(i).base_price;
            orderCars.add(orderCar);
        }

        // The car list travels as a single JSON string under order_cars, not as separate form
        // fields.
        params.put("order_cars", JsonUtils.toJson(orderCars));
        this.presenter.postNewCarOrder("https://www.carshop.example/Foreign1/NewCarAPI/add_order", params);
        // Closing the popup here also triggers the dismiss listener, which restores the window
        // alpha.
        this.passwordPopup.dismiss();
    }

    @Override
    public void onAddOrderResult(HttpResponse.NewCarOrder httpResponse) {
        DialogUtils.dismissLoadingDialog();
        // Only status 200 counts as success; any other status shows the server message and leaves
        // the form open so the user can retry.
        if (httpResponse.status != 200) {
            ToastUtil.show(this.getContext(), httpResponse.msg);
        } else {
            // The event carries the number of ordered cars so that subscribers can update the
            // cart. The screen then hands the new order_id to the success page and closes.
            EventBus.getDefault().post(new CartChangeEvent(this.orderDetails.size()));
            PlaceOrderSuccessActivity.start(this.getContext(), httpResponse.order_id, true, false);
            this.finish();
        }

    }

    @Override
    public void onAccountBalanceResult(int resultCode, AccountBalanceBean accountBalanceBean) {
        // Closes the loading dialog opened in onClick before any branch runs, so every outcome,
        // including an error status, clears it.
        DialogUtils.dismissLoadingDialog();
        if (accountBalanceBean.getStatus() != 200) {
            ToastUtil.show(this.getContext(), accountBalanceBean.getMsg());
        } else if (!PriceFormatUtils.isGreaterThan(this.calculateTotalPrice(), accountBalanceBean.getData().getBalance())) {
            // A flag value of 1 means a payment password exists, so the popup can ask for it; any
            // other value sends the user to the dialog that sets one.
            if (application.getUserInfo().getIs_contract_sign_password() == 1) {
                this.showPasswordPopup("请输入支付密码", null);
            } else {
                DateUtil.showSetSignPasswordDialog(this);
            }
        } else {
            DateUtil.showInsufficientBalanceDialog(this.getContext());
        }

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.left_image:
                this.finish();
                break;
            case R.id.order_submit_view:
                // A single car without a valid price blocks the whole order, which prevents a
                // partial order that calculateTotalPrice would undercount.
                for (NewCarOrderDetailBean orderDetail : this.orderDetails) {
                    if (!PriceFormatUtils.isValid(orderDetail.base_price)) {
                        ToastUtil.show(this.getContext(), "订单中包含无价格的新车不能下单");
                        return;
                    }
                }

                // The balance request is made only when this stored flag is true; otherwise the
                // audit tip dialog is shown and nothing is fetched.
                if (PreferenceUtil.getBoolean(this.getContext(), "IS_AUDIT_DESC", false)) {
                    DialogUtils.showLoadingDialog(this);
                    String url = "https://www.carshop.example/Foreign1/PersonalAPI/personal_account?type=" + 3 + "&uid=" + this.accessToken;
                    this.presenter.fetchAccountBalance(url);
                } else {
                    DateUtil.showAuditTipDialog(this.getContext());
                }
        }

    }
}

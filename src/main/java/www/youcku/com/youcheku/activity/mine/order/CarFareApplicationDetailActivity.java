/*
 * Shows the details of one car payment application and lets the user reject it or pay it after
 * entering a sign password. The order type and transfer id come from the launching intent. The
 * order type picks which detail endpoint is called, which fee labels are shown and how the confirm
 * request is built. The detail response fills the header views, and for bean type 1 it also fills
 * a list of intention rows; only a successful parse wires up the reject and pay buttons. Rejecting
 * goes through a confirm dialog, and paying goes through a reusable password popup. Both record
 * their action in the type field, and that value is handed back to the caller in
 * onConfirmPaymentResult.
 */
package www.youcku.com.youcheku.activity.mine.order;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;

import unnamed.CarFareApplicationDetailView;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.CarFareApplicationDetailPresenter;
import unnamed.BlankUtils;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarFareAppNoCarBean;
import www.youcku.com.youcheku.bean.CarFareApplicationDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * 车款申请详情
 */

public class CarFareApplicationDetailActivity extends MVPBaseActivity<CarFareApplicationDetailView, CarFareApplicationDetailPresenter> implements CarFareApplicationDetailView {

    public int orderType; // 订单类型 1 个人采购  2车拍  3新车采购
    public TextView typeNameText;
    public TextView feeOneText;
    public LinearLayout intentionContainer;
    public TextView statusText;
    public TextView rejectButton;
    public TextView payButton;
    public ImageView statusIcon;
    public LinearLayout amountLayout;
    public TextView addTimeText;
    public TextView orderTypeText;
    public ImageView carImage;
    public ImageView typeBadge;
    public TextView feeTwoText;
    public TextView contentText;
    public TextView priceText;
    public TextView titleText;
    public TextView amountDescText;
    public TextView amountText;
    public TextView colorOrPlateText;
    public TextView vinText;
    public TextView titleView;
    /**
     * Holds the last confirm action sent: 1 for pay (submitPayment) and 2 for reject
     * (showRejectDialog). It is set before the request so that onConfirmPaymentResult can return
     * it as the "type" extra.
     */
    public int type;

    /**
     * Shared Glide defaults for every image load on this screen, including each intention row. The
     * placeholder is added to it in initData.
     */
    public final RequestOptions options = new RequestOptions();
    /**
     * Created on the first call to showPayDialog and kept for later calls; dismissPopup checks it
     * for null before using it.
     */
    public PopupWindow popupWindow;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_fare_application_detail);

        // initView must run first, because initData writes to titleView right away.
        initView();
        initData();
    }

    private void initView() {
        titleView = findViewById(R.id.text_title);
        titleText = findViewById(R.id.text_car_fare_detail_title);
        contentText = findViewById(R.id.text_car_fare_detail_content);
        amountDescText = findViewById(R.id.text_car_fare_detail_amount_desc);
        typeNameText = findViewById(R.id.text_purchase_type_brand_series);
        priceText = findViewById(R.id.text_purchase_price);
        feeOneText = findViewById(R.id.text_purchase_one_key_price);
        feeTwoText = findViewById(R.id.text_purchase_two_key_price);
        vinText = findViewById(R.id.text_purchase_vin);
        colorOrPlateText = findViewById(R.id.text_purchase_location);
        statusText = findViewById(R.id.text_purchase_follow);
        statusIcon = findViewById(R.id.image_purchase_status_icon);
        carImage = findViewById(R.id.image_purchase_car);
        typeBadge = findViewById(R.id.image_purchase_car_type);
        orderTypeText = findViewById(R.id.text_purchase_car_status);
        addTimeText = findViewById(R.id.text_purchase_time);
        rejectButton = findViewById(R.id.text_purchase_reject);
        payButton = findViewById(R.id.text_purchase_pay);
        amountText = findViewById(R.id.text_purchase_amount);
        amountLayout = findViewById(R.id.line_purchase_amount);
        intentionContainer = findViewById(R.id.line_purchase);
    }

    private void initData() {
        titleView.setText("车款详情");
        Intent intent = getIntent();
        // A default of 0 stands for "no order type passed", which the check below rejects.
        orderType = intent.getIntExtra("order_type", 0);
        options.placeholder(R.drawable.default_image_normal);
        final String transferId = intent.getStringExtra("transfer_id");
        // Both a transfer id and a non-zero order type are required. Without them only a warning
        // toast appears, no request is made and no loading dialog is opened.
        if (transferId == null || orderType == 0) {
            ToastUtil.showWarningToast(this, "缺少必要参数");
            return;
        }
        final String messageId = intent.getStringExtra("msg_id");
        String url;
        // Each order type has its own detail endpoint. All three take the user's accessToken as
        // uid and the transfer id as query parameters.
        if (orderType == 1) {
            url = "https://api.carmarket.example/Foreign1/PersonalAPI/application_details?uid=" + accessToken + "&transfer_id=" + transferId;
        } else if (orderType == 2) {
            url = "https://api.carmarket.example/Foreign1/AuctionAPI/auction_application_details?uid=" + accessToken + "&transfer_id=" + transferId;
        } else if (orderType == 3) {
            url = "https://api.carmarket.example/Foreign1/NewCarAPI/payment_details?uid=" + accessToken + "&transfer_id=" + transferId;
        } else {
            url = "";
        }
        // When the screen is opened from a message, result code 110 is set before anything else,
        // so the caller gets it even if the user leaves at once. The message id is added to the
        // query, e.g. "...&transfer_id=T1&msg_id=M9".
        if (messageId != null) {
            setResult(110, new Intent());
            url += "&msg_id=" + messageId;
        }
        // onApplicationDetailResult closes this loading dialog at its end, whatever code arrives.
        DialogUtils.showLoadingDialog(this);
        presenter.getApplicationDetail(url);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onApplicationDetailResult(final int code, final Object object) {
        // Only code 200 is parsed. Any other code just closes the loading dialog and leaves the
        // views and buttons as the layout defines them.
        if (200 == code) {
            // The response object is turned into text with String.valueOf, and Gson maps that text
            // onto the detail bean.
            final CarFareApplicationDetailBean bean = new Gson().fromJson(String.valueOf(object), CarFareApplicationDetailBean.class);
            if (null != bean) {
                final CarFareApplicationDetailBean.CarOrderBean carOrder = bean.getCar_order();
                final CarFareApplicationDetailBean.CarDataBean carDataBean = bean.getCar_data();
                // Intention rows are built only when the bean type is 1 and a car order is
                // present. The container is cleared first, so a second result replaces the rows
                // instead of adding to them.
                if (1 == bean.getType() && null != carOrder) {
                    intentionContainer.removeAllViews();
                    intentionContainer.setVisibility(View.VISIBLE);
                    // Inflates one item_make_available row for each intention detail, in list
                    // order.
                    for (int i = 0; i < carOrder.getIntention_details().size(); i++) {
                        final CarFareAppNoCarBean carFareAppNoCarBean = carOrder.getIntention_details().get(i);
                        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_make_available, null);
                        // These locals share names with the header fields but point into the row
                        // just inflated, not into the page header.
                        final TextView typeNameText = itemView.findViewById(R.id.text_purchase_type_brand_series);
                        final TextView colorText = itemView.findViewById(R.id.text_purchase_color);
                        final ImageView carImage = itemView.findViewById(R.id.image_purchase_car);
                        final TextView paidText = itemView.findViewById(R.id.text_purchase_amount_paid);
                        final TextView carCountText = itemView.findViewById(R.id.text_purchase_car_count);
                        final TextView dealPriceText = itemView.findViewById(R.id.text_purchase_deal_price);
                        final TextView otherFeeText = itemView.findViewById(R.id.text_purchase_other_fee);
                        // The other-fee line is filled only when the value is not the exact text
                        // "0.00". For example, "120.00" is shown as "其他费用:¥120.00".
                        if(!"0.00".equals(carFareAppNoCarBean.getOther_fee())) {
                            otherFeeText.setText("其他费用:¥" + carFareAppNoCarBean.getOther_fee());
                        }

                        // The row layout's paid tag, VIN and province views are hidden in this
                        // list.
                        final TextView paidTag = itemView.findViewById(R.id.text_purchase_paid_tag);
                        paidTag.setVisibility(View.GONE);
                        final TextView vinText = itemView.findViewById(R.id.text_purchase_vin);
                        vinText.setVisibility(View.GONE);
                        final TextView locationText = itemView.findViewById(R.id.text_purchase_province);
                        locationText.setVisibility(View.GONE);

                        // Each row image goes through the shared options, so the placeholder shows
                        // until the picture loads.
                        final RequestManager request = Glide.with(this);
                        request.setDefaultRequestOptions(options);
                        request.load(carOrder.getIntention_details().get(i).getPic()).into(carImage);
                        paidText.setVisibility(View.GONE);
                        typeNameText.setText(carFareAppNoCarBean.getType_name());
                        colorText.setVisibility(View.VISIBLE);
                        colorText.setText(carFareAppNoCarBean.getColor());
                        carCountText.setText("x" + carFareAppNoCarBean.getCar_num());
                        dealPriceText.setText("售价:¥" + carFareAppNoCarBean.getDeal_price());

                        intentionContainer.addView(itemView);
                        // The status line is hidden as soon as one row is added. Later steps still
                        // set its text but never make it visible again.
                        statusText.setVisibility(View.GONE);
                    }
                }

                // Car data fills the title, content and amount texts. The amount layout is only
                // ever made visible here (for status "1") and never hidden, so for other values
                // the layout's own visibility stays.
                if (null != carDataBean) {
                    final String title = carDataBean.getTitle();
                    final String content = carDataBean.getContent();
                    amountDescText.setText(carDataBean.getAmount_desc());
                    amountText.setText("￥" + carDataBean.getAmount());
                    if ("1".equals(carDataBean.getStatus())) {
                        amountLayout.setVisibility(View.VISIBLE);
                    }
                    titleText.setText(title);
                    contentText.setText(content);
                }
                // Car order fields fill the header card: badge, time, order type, model name, VIN,
                // price, fees, color or plate, sign status and main picture.
                if (null != carOrder) {
                    final String type = carOrder.getType();
                    if (type != null) {
                        // Types "1", "2" and "5" share one badge, while "3", "4" and "6" each have
                        // their own. Any other value leaves the badge as the layout defines it.
                        switch (type) {
                            case "1":
                            case "2":
                            case "5":
                                typeBadge.setVisibility(View.VISIBLE);
                                typeBadge.setBackgroundResource(R.mipmap.identification_joint_purchase);
                                break;
                            case "3":
                                typeBadge.setVisibility(View.VISIBLE);
                                typeBadge.setBackgroundResource(R.mipmap.identification_new_car_purchase_ic);
                                break;
                            case "4":
                                typeBadge.setVisibility(View.VISIBLE);
                                typeBadge.setBackgroundResource(R.mipmap.youche_library_ic);
                                break;
                            case "6":
                                typeBadge.setVisibility(View.VISIBLE);
                                typeBadge.setBackgroundResource(R.mipmap.maintain_purchase_icon);
                                break;
                        }
                    }
                    addTimeText.setText(carOrder.getAdd_time());
                    orderTypeText.setText(carOrder.getOrder_type());
                    typeNameText.setText(carOrder.getType_name());
                    vinText.setText(carOrder.getVin());
                    priceText.setText("售价 ¥" + carOrder.getDeal_price());
                    // The two fee labels change meaning with the order type. Type 1 shows the
                    // mention and delivery fees, type 2 the service charge and hand price, and
                    // type 3 only the other fee, with the second label hidden. Each label is
                    // hidden when BlankUtils reports its value as blank.
                    if (orderType == 1) {
                        if (BlankUtils.isBlank(carOrder.getMention_fee())) {
                            feeOneText.setVisibility(View.GONE);
                        } else {
                            feeOneText.setVisibility(View.VISIBLE);
                            feeOneText.setText("提档费¥ " + carOrder.getMention_fee());
                        }
                        if (BlankUtils.isBlank(carOrder.getDelivery_fee())) {
                            feeTwoText.setVisibility(View.GONE);
                        } else {
                            feeTwoText.setVisibility(View.VISIBLE);
                            feeTwoText.setText("物流费 ¥" + carOrder.getDelivery_fee());
                        }
                    } else if (orderType == 2) {
                        final String serviceCharge = carOrder.getService_charge();
                        if (BlankUtils.isBlank(serviceCharge)) {
                            feeOneText.setVisibility(View.GONE);
                        } else {
                            feeOneText.setVisibility(View.VISIBLE);
                            feeOneText.setText("服务费¥ " + serviceCharge);
                        }
                        final String handPrice = carOrder.getHand_price();
                        if (BlankUtils.isBlank(handPrice)) {
                            feeTwoText.setVisibility(View.GONE);
                        } else {
                            feeTwoText.setVisibility(View.VISIBLE);
                            feeTwoText.setText("交付费 ¥" + handPrice);
                        }
                    } else if (orderType == 3) {
                        if (! BlankUtils.isBlank(carOrder.getOther_fee())) {
                            feeOneText.setVisibility(View.VISIBLE);
                            feeOneText.setText("其他费用 ¥" + carOrder.getOther_fee());
                        } else {
                            feeOneText.setVisibility(View.GONE);
                        }
                        feeTwoText.setVisibility(View.GONE);
                    }
                    // For order type 3 this text view shows the car color; for all other types it
                    // shows the plate number.
                    if (orderType == 3) {
                        colorOrPlateText.setText(carOrder.getCar_color());
                    } else {
                        colorOrPlateText.setText(carOrder.getPlate_number());
                    }

                    // Sign status "1" shows the returned-car icon and text, and "2" shows the
                    // settled icon with the amount paid. Any other value hides the icon and shows
                    // paid versus remaining, e.g. paid 5000 and remaining 15000 give "已支付¥5000/
                    // 还需支付¥15000".
                    final String signStatus = carOrder.getSign_status();
                    if ("1".equals(signStatus)) {
                        statusIcon.setVisibility(View.VISIBLE);
                        statusIcon.setImageResource(R.mipmap.client_withdrawal_ic);
                        statusText.setText("该车已退车");
                    } else if ("2".equals(signStatus)) {
                        statusIcon.setVisibility(View.VISIBLE);
                        statusIcon.setImageResource(R.mipmap.sign_car_ic);
                        statusText.setText("该车总费用¥" + carOrder.getAmount_paid() + " 已结清");
                    } else {
                        statusIcon.setVisibility(View.GONE);
                        statusText.setText("已支付¥" + carOrder.getAmount_paid() + "/ 还需支付¥" + carOrder.getRemaining_allocation_amount());
                    }
                    final String picMain = carOrder.getPic_main();
                    if (null != picMain) {
                        // Cuts the picture URL at the "?OSSAccessKeyId" marker. split always
                        // returns at least one element, so split[0] is either the part before the
                        // marker or the whole string when the marker is absent. For example,
                        // "a.jpg?OSSAccessKeyId=x" loads "a.jpg".
                        final String[] split = picMain.split("\\?OSSAccessKeyId");
                        String picPath = picMain;
                        if (split.length > 0) {
                            picPath = split[0];
                        }
                        final RequestManager request = Glide.with(this);
                        request.setDefaultRequestOptions(options);
                        request.load(picPath).into(carImage);
                    }
                }

                // Click handlers are set only after a non-null bean has been parsed from a 200
                // response. carDataBean may still be null here, and onPayClick checks for that.
                rejectButton.setOnClickListener(this::showRejectDialog);
                payButton.setOnClickListener(v -> onPayClick(carDataBean, v));
            }
        }
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * 拒绝付车款
     */
    private void showRejectDialog(final View view) {
        // Only onNegative sends a request, which is the rejection; onPositive does nothing.
        DialogUtils.showConfirmDialog(
                this,
                "温馨提醒",
                "是否拒绝付车款",
                "拒绝付款",
                "再考虑一下",
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onNegative() {
                        // The transfer id is read again from the launching intent rather than kept
                        // from initData.
                        final String transferId = getIntent().getStringExtra("transfer_id");
                        final HashMap<String, String> map = new HashMap<>();
                        String url = "";
                        // The request body depends on the order type. Type 1 sends the id wrapped
                        // in a JSON array string, e.g. ["T1"], as transfer_log_id. Type 2 sends
                        // the plain id as transfer_log_id. Type 3 sends transfer_id together with
                        // a fixed reject_reason.
                        if (orderType == 1) {
                            final JSONArray jsonArray = new JSONArray();
                            jsonArray.put(transferId);
                            map.put("transfer_log_id", String.valueOf(jsonArray));
                            url = "https://api.carmarket.example/Foreign1/PersonalAPI/pay_order_cars_confirm";
                        } else if (orderType == 2) {
                            map.put("transfer_log_id", transferId);
                            url = "https://api.carmarket.example/Foreign1/AuctionAPI/auction_pay_order_cars_confirm";
                        } else if (orderType == 3) {
                            map.put("transfer_id", transferId);
                            map.put("reject_reason", "无");
                            url = "https://api.carmarket.example/Foreign1/NewCarAPI/confirm_the_payment";
                        }
                        map.put("uid", accessToken);
                        // audit_status "2" marks a rejection, while submitPayment sends "1". type
                        // is set before the call so the result handler can report which action
                        // ran.
                        map.put("audit_status", "2");
                        type = 2;
                        presenter.confirmPayment(map, url);
                    }

                    @Override
                    public void onPositive() {

                    }
                }
        );
    }

    /**
     * 点击付车款按钮
     */
    private void onPayClick(final CarFareApplicationDetailBean.CarDataBean carDataBean, final View view) {
        // Paying requires the app-wide sign password to be set; if it is not, the dialog for
        // setting it is shown instead. The amount comes from the car data, and missing car data
        // gives an error toast.
        if (YouCheKuApplication.getInstance().isSignPswSet()) {
            if (null != carDataBean) {
                showPayDialog("付车款", carDataBean.getAmount());
            } else {
                ToastUtil.showErrorToast(this, "金额获取失败");
            }
        } else {
            DateUtil.showSetSignPasswordDialog(this);
        }
    }

    /**
     * Inflates a new password layout on every call. The title and amount are shown, or both are
     * hidden when amount is null. The next button works only while the code input is complete and
     * sends the entered code to submitPayment.
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPayDialog(final String title, final String amount) {
        // The popup is anchored on the first child of the activity's content frame.
        final View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        final View frameLayout = View.inflate(this, R.layout.dialog_check_pay_psw, null);
        final TextView nextText = frameLayout.findViewById(R.id.text_check_pay_next);
        final TextView titleText = frameLayout.findViewById(R.id.text_check_pay_amount_title);
        final TextView amountText = frameLayout.findViewById(R.id.text_check_pay_amount);
        titleText.setText(title);
        if (null == amount) {
            titleText.setVisibility(View.GONE);
            amountText.setVisibility(View.GONE);
        } else {
            amountText.setText("¥ " + amount);
        }
        frameLayout.findViewById(R.id.image_pay_psw_close).setOnClickListener(this::dismissPopup);
        final CodeInputView codeInputView = frameLayout.findViewById(R.id.view_check_pay_num);
        // The code input view switches the next button between enabled (yellow style) and disabled
        // (grey style) as its input becomes complete or incomplete.
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(final String codes) {
                nextText.setEnabled(true);
                nextText.setBackground(getDrawable(R.drawable.shape_btn_yellow_gradient_circle_5));
                nextText.setTextColor(getResources().getColor(R.color.color_62657A));
            }

            @Override
            public void onInputIncomplete() {
                nextText.setEnabled(false);
                nextText.setBackground(getDrawable(R.drawable.shape_btn_disable_circle_5));
                nextText.setTextColor(getResources().getColor(R.color.color_999999));
            }
        });
        nextText.setOnClickListener(v -> submitPayment(codeInputView, v));
        codeInputView.requestInputFocus();

        // The popup is built once and reused afterwards, taking the newly inflated layout each time
        // it is shown again. A call while it is showing dismisses it instead of showing it again.
        if (null == popupWindow) {
            popupWindow = new PopupWindow(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.popup_window_anim);
            // Dims the activity window to 0.6 alpha while the popup is shown. The dismiss listener
            // set below brings it back to 1.0.
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.6f;
            getWindow().setAttributes(lp);
            // Outside touches do not close the popup, and being focusable lets the code input take
            // keyboard input.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOnDismissListener(this::restoreWindowAlpha);
            popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // A dismiss has already restored full alpha, so the window is dimmed again before
                // the popup is reshown with the new layout.
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.6f;
                getWindow().setAttributes(lp);
                popupWindow.setContentView(frameLayout);
                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Does nothing when the popup is missing or hidden. The view argument is not read, so
     * onConfirmPaymentResult can pass null.
     */
    private void dismissPopup(final View view) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Runs on every popup dismiss and undoes the 0.6 dimming set in showPayDialog.
     */
    private void restoreWindowAlpha() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * 输入密码完成提交付的车款
     */
    private void submitPayment(final CodeInputView inputView, View view) {
        // Builds the same per-type body as the reject path, but with audit_status "1" and the sign
        // password taken from the code input.
        final String transferId = getIntent().getStringExtra("transfer_id");
        final HashMap<String, String> map = new HashMap<>();
        String url = "";
        if (orderType == 1) {
            final JSONArray jsonArray = new JSONArray();
            jsonArray.put(transferId);
            map.put("transfer_log_id", String.valueOf(jsonArray));
            url = "https://api.carmarket.example/Foreign1/PersonalAPI/pay_order_cars_confirm";
        } else if (orderType == 2) {
            map.put("transfer_log_id", transferId);
            url = "https://api.carmarket.example/Foreign1/AuctionAPI/auction_pay_order_cars_confirm";
        } else if (orderType == 3) {
            map.put("transfer_id", transferId);
            map.put("reject_reason", "无");
            url = "https://api.carmarket.example/Foreign1/NewCarAPI/confirm_the_payment";
        }
        map.put("uid", accessToken);
        map.put("audit_status", "1");
        map.put("sign_password", inputView.getPhoneCode());
        type = 1;
        presenter.confirmPayment(map, url);
    }

    @Override
    public void onConfirmPaymentResult(final int code, final Object object) {
        // On 200, the recorded type is returned with result code 112, the server text is shown,
        // the popup is closed and the screen finishes. On 504, a wrong-password toast is shown and
        // the popup stays open for another try. Any other code shows the response text.
        switch (code) {
            case 200:
                final Intent intent = new Intent();
                intent.putExtra("type", type);
                setResult(112, intent);
                ToastUtil.showToast(this, object.toString());
                dismissPopup(null);
                finish();
                break;
            case 504:
                ToastUtil.showErrorToast(this, "密码有误，请输入正确的密码");
                break;
            default:
                ToastUtil.showToast(this, object.toString());
                break;
        }
    }
}

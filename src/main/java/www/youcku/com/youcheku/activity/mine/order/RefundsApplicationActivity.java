/*
 * Lets a buyer apply for a refund on one purchased car. It reads the car and order ids from the
 * launching intent, fetches the refund details and fills the car summary, then collects a reason
 * from a popup list and an amount typed by the user. The submit button is enabled only while both
 * are filled. Tapping it checks that order data has loaded and that a sign password is set, then
 * opens a code-entry popup whose button posts the form. The intent extra orderType picks between
 * two endpoint families throughout, with 1 as the personal-center path, and a successful post
 * opens the refund detail screen, after which this activity finishes with result code 107.
 */
package www.youcku.com.youcheku.activity.mine.order;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.KeyboardUtil;
import unnamed.ClickFilter;
import unnamed.DateUtil;
import unnamed.FormSubmitPresenter;
import unnamed.DialogUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.FormView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.RefundApplyBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.SingleSelectionPopupWindowRefundReason;

/**
 * The activity is both the click listener for its own views and the FormView that the presenter
 * reports back to through onJsonResult and onPostFormResult.
 */
public class RefundsApplicationActivity extends MVPBaseActivity<FormView, FormSubmitPresenter> implements View.OnClickListener, FormView {

    public TextView titleText;
    public RelativeLayout reasonLayout;
    public ImageView carImage;
    public TextView carTypeText;
    public TextView priceText;
    public TextView mentionFeeText;
    public TextView deliveryFeeText;
    public TextView vinText;
    public TextView plateText;
    public TextView statusText;
    public RelativeLayout bottomLayout;
    public View divider;
    public TextView reasonText;
    public EditText amountEdit;
    public TextView submitButton;
    /**
     * Built only after the refund info loads, so it stays null until then; onClick checks for that
     * before showing it.
     */
    public SingleSelectionPopupWindowRefundReason reasonPopup;
    /**
     * Created on the first showSubmitPopup call and reused on later calls rather than rebuilt.
     */
    public PopupWindow codePopup;
    public ImageView statusImage;

    /**
     * Null until a 200 response parses; the submit click refuses to continue while it is null, and
     * submitRefund and onPostFormResult read ids from it.
     */
    public RefundApplyBean.DataBean applyData;
    /**
     * Defaults to 1 when the extra is absent; any other value selects the new-car endpoints in
     * both loading and submitting.
     */
    public int orderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_application_activity);

        titleText = findViewById(R.id.title_text);
        reasonLayout = findViewById(R.id.reasonLayout);
        carImage = findViewById(R.id.car_image);
        carTypeText = findViewById(R.id.carTypeText);
        priceText = findViewById(R.id.priceText);
        mentionFeeText = findViewById(R.id.mentionFeeText);
        deliveryFeeText = findViewById(R.id.deliveryFeeText);
        vinText = findViewById(R.id.vinText);
        plateText = findViewById(R.id.plateText);
        statusText = findViewById(R.id.statusText);
        bottomLayout = findViewById(R.id.bottomLayout);
        divider = findViewById(R.id.divider);
        reasonText = findViewById(R.id.reasonText);
        amountEdit = findViewById(R.id.amountEdit);
        submitButton = findViewById(R.id.submitButton);
        statusImage = findViewById(R.id.status_img);

        // Read before loadRefundInfo runs, because that call picks its URL from this value.
        orderType = getIntent().getIntExtra("orderType", 1);

        titleText.setText("退款申请");
        reasonLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        bottomLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
        divider.setVisibility(View.INVISIBLE);

        KeyboardUtil.setup(this);

        // Re-evaluates the submit button after each edit of the amount, so clearing the field
        // disables submission again.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });

        // Runs last, after all views and orderType are set, since the response handler writes into
        // those views.
        loadRefundInfo();
    }


    /**
     * Callback target of the reason popup. The chosen item is shown through its toString(), with
     * the remark appended after a slash when present: item "A" with remark "note" gives "A/note",
     * and with an empty remark just "A". The button state is refreshed because the reason text
     * counts toward enabling submit.
     */
    private void setReasonText(Object array, String remark) {
        if (StringUtil.isNotEmpty(remark)) {
            String resultStr = array.toString() + "/" + remark;
            reasonText.setText(resultStr);
        } else {
            reasonText.setText(array.toString());
        }

        updateSubmitState();
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSubmitState() {
        String remark = reasonText.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();

        int remarkLength = remark.length();
        int amountLength = amount.length();
        if (remarkLength > 0 && amountLength > 0) {
            submitButton.setEnabled(true);
            submitButton.setBackground(getDrawable(R.drawable.shape_btn_20dp_theme));
            submitButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackground(getDrawable(R.drawable.shape_gray_btn_bg));
            submitButton.setTextColor(getResources().getColor(R.color._f2f2f2));
        }
    }

    /**
     * 获取订单信息
     */
    public final void loadRefundInfo() {
        String carId = getIntent().getStringExtra("car_id");
        String orderId = getIntent().getStringExtra("order_id");
        String carOrderId = getIntent().getStringExtra("order_cars_id");
        // car_id and order_id must both be present for a request to be sent; otherwise the user
        // sees an error toast and nothing loads.
        if (carId != null && orderId != null) {
            DialogUtils.showLoadingDialog(this);

            String url;
            // Personal-center orders are looked up by order_id, new-car orders by the
            // order_cars_id extra instead.
            if (orderType == 1) {
                //订单来源为个人中心
                url = "https://api.carshop.example/Foreign1/PersonalAPI/get_refund_car?uid=" + accessToken + "&car_id=" + carId + "&order_id=" + orderId;
            } else {
                //订单来源为 新车
                url = "https://api.carshop.example/Foreign1/NewCarAPI/get_refund_car?uid=" + accessToken + "&car_id=" + carId + "&car_order_id=" + carOrderId;
            }

            // The loading dialog opened above is closed in onJsonResult, whatever the status code.
            presenter.requestJson(url);
        } else {
            ToastUtil.showError(this, "获取不到车辆或订单");
        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onJsonResult(int statusCode, Object json) {
        // Dismissed first so the dialog closes on success, on parse failure and on error codes
        // alike.
        DialogUtils.dismissLoadingDialog();
        switch (statusCode) {
            case 200:
                try {
                    String response = String.valueOf(json);
                    RefundApplyBean bean = new Gson().fromJson(response, RefundApplyBean.class);

                    // Any failure while parsing or reading fields, such as a missing data object
                    // or a null VIN, lands in the catch below and shows a parse-error toast; views
                    // already set before the failure keep their new values.
                    List<String> reasons = bean.getData().getReason();
                    // Stored as soon as the data object is read, so a later display step that
                    // throws does not block submission.
                    applyData = bean.getData();
                    initReasonPopup(reasons);

                    // Personal-center orders show the deal price, new-car orders the price field.
                    if (orderType == 1) {
                        priceText.setText("售价 ¥" + applyData.getDeal_price());
                    } else {
                        priceText.setText("售价 ¥" + applyData.getPrice());
                    }

                    // Each optional fee row is shown only when the server sends a non-empty value,
                    // and is removed from the layout otherwise.
                    String mentionFeeStr = applyData.getMention_fee();
                    if (!StringUtil.isEmpty(mentionFeeStr)) {
                        mentionFeeText.setVisibility(View.VISIBLE);
                        mentionFeeText.setText("提档费 ¥" + mentionFeeStr);
                    } else {
                        mentionFeeText.setVisibility(View.GONE);
                    }

                    String deliverFeeStr = applyData.getDelivery_fee();
                    if (!StringUtil.isEmpty(deliverFeeStr)) {
                        deliveryFeeText.setVisibility(View.VISIBLE);
                        deliveryFeeText.setText("物流费 ¥" + deliverFeeStr);
                    } else {
                        deliveryFeeText.setVisibility(View.GONE);
                    }

                    carTypeText.setText(applyData.getType_name());

                    // sign_status "1" marks the car as returned and "2" as fully paid; any other
                    // value, including null, shows the paid amount and the remainder still due.
                    String signStatus = applyData.getSign_status();
                    if ("1".equals(signStatus)) {
                        statusImage.setVisibility(View.VISIBLE);
                        statusImage.setImageResource(R.mipmap.status_003);

                        statusText.setText("该车已退车");

                    } else if ("2".equals(signStatus)) {
                        statusImage.setVisibility(View.VISIBLE);
                        statusImage.setImageResource(R.mipmap.status_004);

                        statusText.setText("该车总费用" + '\u00A5' + applyData.getAmount_paid() + " 已结清");

                    } else {
                        statusImage.setVisibility(View.GONE);

                        statusText.setText("已支付" + '\u00A5' + applyData.getAmount_paid() + "/" + " 还需支付" + '\u00A5' + applyData.getRemaining_allocation_amount());
                    }

                    // Masks the VIN except for its first four and last six characters: a
                    // 17-character VIN "ABCDEFGHJKLMNPRST" becomes "ABCD****MNPRST". Values of six
                    // characters or fewer are shown unchanged.
                    String vin = applyData.getVin();
                    int vinStrLen = vin.length();
                    if (vinStrLen > 6) {
                        String first = vin.substring(0, 4);
                        String last = vin.substring(vinStrLen - 6, vinStrLen);
                        vin = first + "****" + last;
                    }
                    vinText.setText(vin);

                    plateText.setText(applyData.getPlate_number());

                    // Failed image loads fall back to the error_01 drawable.
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.error_01);
                    String picUrl = applyData.getPic_main();
                    // Drops everything from "?OSSAccessKeyId" on, so a signed link like
                    // ".../car.jpg?OSSAccessKeyId=x&Signature=y" loads as ".../car.jpg"; a URL
                    // without that marker comes back whole as the first element.
                    String[] split = picUrl.split("\\?OSSAccessKeyId");
                    if (split.length > 0) {
                        picUrl = split[0];
                    }
                    RequestManager request = Glide.with(this);
                    request.setDefaultRequestOptions(options);
                    request.load(picUrl).into(carImage);

                } catch (Exception e) {
                    ToastUtil.showError(RefundsApplicationActivity.this, "数据解析出错");
                    e.printStackTrace();
                }

                break;

            // 404 and every other non-200 code show the response body as a toast.
            case 404:
            default:
                ToastUtil.showMessage(RefundsApplicationActivity.this, json.toString());
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initReasonPopup(List<String> reasons) {
        // Each call builds a fresh popup filled with the server's reason list; a selection routes
        // to setReasonText.
        reasonPopup = new SingleSelectionPopupWindowRefundReason<String>(this, (array, remark) -> setReasonText(array, remark));
        reasonPopup.setItems(reasons);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reasonLayout:
                // Tapping before the info has loaded does nothing, because the popup does not
                // exist yet.
                if (reasonPopup != null) reasonPopup.show(reasonText);
                break;

            case R.id.submitButton:
                if (applyData == null) {
                    ToastUtil.showMessage(RefundsApplicationActivity.this, "获取不到订单信息");
                    return;
                }

                // ClickFilter throttles rapid taps; a refused tap shows a "too frequent" tip
                // instead of proceeding.
                if (ClickFilter.isClickAllowed()) {
                    // The code popup opens only when a sign password is already set; otherwise the
                    // user is sent to DateUtil.toSetSignPassword.
                    if (YouCheKuApplication.getInstance().isSignPswSet()) {
                        // Passing a null price hides both the title and the price rows in the
                        // popup.
                        showSubmitPopup("退车申请", null);
                    } else {
                        DateUtil.toSetSignPassword(this);
                    }
                } else {
                    ToastUtil.showTip(this, "您的点击过于频繁，请耐心等待程序处理");
                }
                break;
        }
    }

    /**
     * 显示验证码输入的Popup
     *
     * @param title 页面标题
     * @param price 价格
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showSubmitPopup(String title, String price) {
        // 用于PopupWindow的View
        View viewContent = ((ViewGroup) (this.findViewById(android.R.id.content))).getChildAt(0);
        // The popup's anchor is the activity's root content view, and each call inflates a new
        // code-entry layout and wires its listeners.
        View contentView = View.inflate(this, R.layout.code_input_popup_window, null);

        TextView submitPopupButton = contentView.findViewById(R.id.submitPopupButton);
        TextView contentText = contentView.findViewById(R.id.textView);
        TextView textView2 = contentView.findViewById(R.id.textView2);

        contentText.setText(title);

        if (price == null) {
            contentText.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setText("¥ " + price);
        }

        View closeButton = contentView.findViewById(R.id.closeButton);
        // The close button only dismisses; the dismiss listener then restores the window alpha.
        closeButton.setOnClickListener(view -> dismissCodePopup(view));

        CodeInputView codeInputView = contentView.findViewById(R.id.codeInputView);
        // The popup's submit button follows the code entry: enabled with theme styling once the
        // code is complete, disabled and grey while it is not.
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                submitPopupButton.setEnabled(true);
                submitPopupButton.setBackground(getDrawable(R.drawable.shape_btn_20dp_theme));
                submitPopupButton.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                submitPopupButton.setEnabled(false);
                submitPopupButton.setBackground(getDrawable(R.drawable.shape_gray_btn_bg));
                submitPopupButton.setTextColor(getResources().getColor(R.color._f2f2f2));
            }
        });

        // The entered code reaches submitRefund through the view itself, read there with
        // getPhoneCode.
        submitPopupButton.setOnClickListener(v -> submitRefund(codeInputView, v));

        // 创建弹出提示窗口
        codeInputView.requestInputFocus();
        // First call creates the popup, dims the activity window to 60% opacity, and registers a
        // dismiss listener that brings it back to full opacity.
        if (codePopup == null) {
            codePopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            codePopup.setAnimationStyle(R.style.dialog_fade_animation);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.6f;
            getWindow().setAttributes(params);

            // 设置PopupWindow外部区域是否可触摸
            codePopup.setOutsideTouchable(false);
            // Focusable so the code field inside can take keyboard input.
            codePopup.setFocusable(true);
            codePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            codePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            codePopup.setOnDismissListener(() -> restoreWindowAlpha());

            codePopup.showAtLocation(viewContent, Gravity.CENTER, 0, 0);
        } else {
            // On later calls a popup that is showing is closed instead of shown again, which also
            // restores the alpha through the dismiss listener; a hidden one is dimmed and shown
            // again.
            if (codePopup.isShowing()) {
                codePopup.dismiss();
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.6f;
                getWindow().setAttributes(params);

                codePopup.showAtLocation(viewContent, Gravity.CENTER, 0, 0);
            }
        }

    }

    private void dismissCodePopup(View view) {
        // Checks for null and for visibility, so onActivityResult can call it with a null view
        // whether or not the popup is open.
        if (codePopup != null && codePopup.isShowing()) {
            codePopup.dismiss();
        }
    }

    /**
     * 申请退车
     *
     * @param codeView 验证码界面
     * @param view     代表按钮的View
     */
    private void submitRefund(CodeInputView codeView, View view) {

        // Closed again in onPostFormResult.
        DialogUtils.showLoadingDialog(this);

        String url;
        HashMap<String, String> params = new HashMap<>();
        // The personal-center path posts the sign password, the reason text as remark and ids
        // taken from applyData; the new-car path posts ids from the launching intent with type "2"
        // and no password or remark.
        if (orderType == 1) {
            url = "https://api.carshop.example/Foreign1/PersonalAPI/refund_order_cars";

            params.put("uid", accessToken);
            params.put("amount", amountEdit.getText().toString().trim());
            params.put("sign_password", codeView.getPhoneCode());
            params.put("car_id", applyData.getCar_id());
            params.put("order_cars_id", applyData.getCar_order_id());
            params.put("remark", reasonText.getText().toString().trim());
        } else {
            url = "https://api.carshop.example/Foreign1/NewCarAPI/distribution_amount";

            String orderId = getIntent().getStringExtra("order_id");
            String carId = getIntent().getStringExtra("car_id");
            String carOrderId = getIntent().getStringExtra("order_cars_id");
            params.put("uid", accessToken);
            params.put("order_id", orderId);
            params.put("type", "2");
            params.put("amount", amountEdit.getText().toString().trim());
            params.put("order_cars_id", carOrderId);
            params.put("car_id", carId);
        }

        // The server's answer arrives in onPostFormResult.
        presenter.postForm(params, url);

    }

    @Override
    public void onPostFormResult(int statusCode, Object json) {

        DialogUtils.dismissLoadingDialog();
        switch (statusCode) {
            case 200:
                try {
                    // A 200 result must be a JSONObject holding transfer_id; a wrong type or
                    // missing key is caught and shown as a parse-error toast.
                    JSONObject jo = (JSONObject) json;
                    String transferID = jo.getString("transfer_id");

                    Intent intent = new Intent(this, RefundDetailActivity.class);

                    intent.putExtra("transfer_id", transferID);
                    intent.putExtra("car_id", applyData.getCar_id());
                    // The detail screen always gets order_type 1 and the car and order ids from
                    // applyData.
                    intent.putExtra("order_type", 1);
                    intent.putExtra("order_id", applyData.getOrder_id());
                    intent.putExtra("isApplication", true);
                    // Request code 112 ties this launch to the handling in onActivityResult.
                    startActivityForResult(intent, 112);

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(this, "数据解析错误");
                }
                break;

            case 404:
            default:
                ToastUtil.showMessage(this, json.toString());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Whatever result the detail screen returns, the popup is closed and this screen finishes
        // with result code 107 and an empty intent.
        if (requestCode == 112) {
            dismissCodePopup(null);
            setResult(107, new Intent());
            finish();
        }
    }

    /**
     * Undoes the 0.6 dimming set in showSubmitPopup; runs from the popup's dismiss listener.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.f;
        getWindow().setAttributes(params);
    }
}

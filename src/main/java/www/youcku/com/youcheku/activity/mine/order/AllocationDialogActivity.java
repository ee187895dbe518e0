/*
 * Runs a dialog-style screen where the user moves money from an account balance onto one car of an
 * order, for order types 1, 2 and 3 read from the launching intent. onCreate binds the views, then
 * bindOrderInfo fills the car summary from intent extras and may stop setup, after which
 * bindListeners and loadBalance run. onFetchResponse stores the fetched balance in the balance
 * field, which the text watcher and the submit checks then read. Submitting validates the amount
 * and may ask about an extra transfer deposit for type 1, then checkLoginAndPay opens a password
 * popup whose confirm button posts the payment through the presenter. onPostResponse reports the
 * outcome to the caller by result code, EventBus or toast.
 */
package www.youcku.com.youcheku.activity.mine.order;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonResponseView;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.JsonResponsePresenter;
import unnamed.BlankUtils;
import unnamed.StringUtil;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPDialogActivity;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * Acts as both the MVP view and the receiver of its own responses: the presenter calls
 * onFetchResponse for the balance GET and onPostResponse for the payment POST. Each place that
 * branches on order type reads order_type from the starting intent rather than from a field, so
 * the intent must carry it for the screen's whole lifetime.
 */
public class AllocationDialogActivity extends MVPDialogActivity<JsonResponseView, JsonResponsePresenter> implements JsonResponseView {
    public RelativeLayout view_root;
    public RelativeLayout layoutPrice;
    public ImageView iv_back_btn;
    /**
     * Amount input. Its text is validated on each edit by the watcher in bindListeners and read
     * again, trimmed, by onTvSubmitClicked.
     */
    public EditText et_money;
    public TextView tv_submit;
    public TextView tv_balance_label;
    /**
     * loadBalance disables this button and onFetchResponse enables it again, so it cannot start a
     * second balance request while one is pending.
     */
    public TextView tv_refresh;

    public ImageView iv;
    public TextView tv_type_name;
    public TextView tv_price;
    public TextView tv_fee_1;
    public TextView tv_fee_2;
    public TextView tv_vin;
    public TextView tv_plate_number;
    public TextView tv_title;
    /**
     * Its visibility doubles as the validation state: the text watcher or a non-200 payment
     * response makes it visible, and onTvSubmitClicked refuses to submit while it is visible.
     */
    public TextView tv_warning;//温馨提示
    public ProgressBar pb_loading;
    public RelativeLayout layoutClose;

    public TextView tv_car_color;//车辆颜色

    /**
     * Available balance as a decimal string, set only by onFetchResponse from the response's
     * data.balance. The watcher and the type 1 submit path parse it with BigDecimal, and it stays
     * null until the first successful balance fetch.
     */
    public String balance;

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Called both delayed from bindOrderInfo and directly from onCreate.
        KeyboardUtil.showSoftInput(this, et_money);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Checks run in order: empty input, a visible warning, then for order type 1 the car info,
     * balance and deposit rules; each failure shows a toast and returns. Example for type 1 with
     * balance 10000, amount 4000, remaining 4000 and an owed deposit of 3000: 4000 >= 4000 enters
     * the deposit block, the total 7000 fits in 10000, so a confirm dialog offers to pay with the
     * deposit.
     */
    private void onTvSubmitClicked(View view) {
        String etMoneyValue = et_money.getText().toString().trim();
        if (etMoneyValue.length() == 0) {
            ToastUtil.showToast(this, "先输入分配金额");
            return;
        }

        // Non-empty input can still be invalid. A warning made visible by the text watcher or by a
        // failed payment blocks submission, and its message is repeated as a toast.
        if (tv_warning.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(this, tv_warning.getText().toString());
            return;
        } else {
            tv_warning.setVisibility(View.GONE);
        }


        // Only type 1 purchase orders get the balance and deposit checks here; types 2 and 3 rely
        // on the text watcher's checks and fall through to the final call.
        if (getIntent().getIntExtra("order_type", 0) == 1) {
            //购车订单
            OrderBean.OrderDataBean.CarInfoBean carInfoBean = getIntent().getParcelableExtra("CarInfoBean");

            // The CarInfoBean supplies the remaining amount and the deposit info, so without it a
            // type 1 order cannot be submitted at all.
            if (carInfoBean == null) {
                ToastUtil.showToast(this, "获取不到车辆信息");
                return;
            }

            //当前余额
            BigDecimal balanceBegin = new BigDecimal(balance);

            // BigDecimal keeps the comparisons exact and compareTo ignores scale, so for example
            // 100.10 and 100.1 count as equal.
            BigDecimal allocation_amount = new BigDecimal(etMoneyValue);

            // 判断余额是否足够
            if (balanceBegin.compareTo(allocation_amount) < 0) {
                ToastUtil.showToast(this, "余额不足");
                return;
            }

            BigDecimal remaining_allocation_amount = new BigDecimal(carInfoBean.getRemaining_allocation_amount());
            // The deposit check applies only when this payment covers at least the remaining
            // amount. A partial payment such as 1000 of a remaining 4000 skips it and goes
            // straight to the plain payment call.
            if (allocation_amount.compareTo(remaining_allocation_amount) >= 0) {

                //需冻结过户保证金时，计算提交金额与保证金之和是否超过余额
                if (carInfoBean.getOwnership_transfer_deposit_info() != null && carInfoBean.getOwnership_transfer_deposit_info().getDeposit() != null) {
                    OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean ownership_transfer_deposit_info = carInfoBean.getOwnership_transfer_deposit_info();
                    String is_deposit = getIntent().getStringExtra("is_deposit");
                    //保证金余额
                    String deposit_amount = "";
                    // The deposit is owed only when the caller passes is_deposit "0". It is
                    // deposit + unfrost - frozen, e.g. 5000 + 0 - 2000 = 3000. Otherwise it stays
                    // empty.
                    if (ownership_transfer_deposit_info != null && StringUtil.isNotBlank(is_deposit) && "0".equals(is_deposit)) {
                        String past_deposit = ownership_transfer_deposit_info.getDeposit();
                        String past_deposit_frozen = ownership_transfer_deposit_info.getFrozenAmount();
                        String past_deposit_unfrost = ownership_transfer_deposit_info.getUnfrostAmount();
                        // All three amounts must be numeric strings. BigDecimal throws
                        // NumberFormatException otherwise, and nothing in this method catches it.
                        deposit_amount = new BigDecimal(past_deposit).add(new BigDecimal(past_deposit_unfrost)).subtract(new BigDecimal(past_deposit_frozen)).toString();
                    }

                    // deposit_amount is empty unless a deposit is owed, so this branch is taken
                    // only then. The method then returns without the plain payment
                    // call at the end.
                    if (!BlankUtils.isBlank(deposit_amount)) {
                        // Copied into a final local because deposit_amount is reassigned above,
                        // and the dialog's anonymous listener can only capture an effectively
                        // final variable.
                        final String doubleDeposit = deposit_amount;

                        String totalRequired = new BigDecimal(deposit_amount).add(new BigDecimal(etMoneyValue)).toString();

                        // Checks that the balance covers the amount plus the deposit. With balance
                        // 10000 against 4000 + 3000 = 7000 the user gets the continue dialog; with
                        // balance 6000 the user gets the pay-deposit dialog below.
                        if (balanceBegin.compareTo(new BigDecimal(totalRequired)) >= 0) {
                            DialogUtils.showConfirmDialog(this,
                                    "温馨提醒",
                                    "该车还未冻结过户保证金，本次付款需额外冻结过户保证金" + deposit_amount + "元，是否继续提交？",
                                    "取消",
                                    "确定",
                                    new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onPositive() {
                                            // Passes the deposit on, so the password popup shows
                                            // the amount plus the deposit and the request adds
                                            // ownership_transfer_deposit to the car entry.
                                            checkLoginAndPay(etMoneyValue, doubleDeposit);
                                        }

                                        @Override
                                        public void onNegative() {

                                        }
                                    });
                        } else {
                            DialogUtils.showConfirmDialog(this,
                                    "温馨提醒",
                                    "该车还未冻结过户保证金，请先去支付冻结过户保证金。" + deposit_amount + "元",
                                    "取消",
                                    "去支付",
                                    new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onPositive() {
                                            //跳到去支付保证金
                                            Intent intent = new Intent(AllocationDialogActivity.this, PayTransferMoneyDialogActivity.class);

                                            // Forwards the car details plus this screen's
                                            // organ_id, status and order_no to the deposit payment
                                            // screen. The result_code extra 226 matches both the
                                            // request code and the case in onActivityResult, which
                                            // closes this screen when that screen returns 226 with
                                            // data.
                                            intent.putExtra("CarInfoBean", (Parcelable) carInfoBean);
                                            intent.putExtra("organ_id", getIntent().getStringExtra("organ_id"));
                                            intent.putExtra("status", getIntent().getIntExtra("status", 1));
                                            intent.putExtra("result_code", 226);
                                            intent.putExtra("order_id", carInfoBean.getOrder_id());
                                            intent.putExtra("order_type", 1);
                                            intent.putExtra("vin", carInfoBean.getVin());
                                            intent.putExtra("amount_paid", carInfoBean.getAmount_paid());
                                            intent.putExtra("remaining_allocation_amount", carInfoBean.getRemaining_allocation_amount());
                                            intent.putExtra("plate_number", carInfoBean.getPlate_number());
                                            intent.putExtra("pic_main", carInfoBean.getPic_main());
                                            intent.putExtra("deal_price", carInfoBean.getDeal_price());
                                            intent.putExtra("type_name", carInfoBean.getType_name());
                                            intent.putExtra("mention_fee", carInfoBean.getMention_fee());
                                            intent.putExtra("delivery_fee", carInfoBean.getDelivery_fee());
                                            intent.putExtra("car_id", carInfoBean.getCar_id());
                                            intent.putExtra("car_order_id", carInfoBean.getCar_order_id());
                                            intent.putExtra("order_no", getIntent().getStringExtra("order_no"));


                                            startActivityForResult(intent, 226);
                                        }

                                        @Override
                                        public void onNegative() {

                                        }
                                    });
                        }

                        return;
                    }
                }
            }
        }
        // Reached for types 2 and 3, for type 1 partial payments, and for type 1 final payments
        // with no owed deposit. The empty deposit leaves both the popup and the request with only
        // the amount.
        checkLoginAndPay(etMoneyValue, "");
    }

    private void onViewClicked() {
        // Refresh button handler. Re-fetching also resets the balance label to its bare prefix
        // until the response arrives.
        loadBalance();
    }

    /**
     * 关闭软键盘
     */
    private void onLayoutCloseClicked(View view) {
        KeyboardUtil.hideSoftInput(this);
        finish();
    }

    /**
     * 提交车款分配请求
     */
    private void sendgetPayOrderCars(String carIdStr, String orderCarsIdStr, String priceStr, String transfer_deposit, final CodeInputView editText, final PopupWindow popupWindow, final View view) {
        // Builds the POST body for the order type and sends it through the presenter, whose reply
        // arrives in onPostResponse. Type 1 wraps a single car in a JSON array string under
        // car_data, while types 2 and 3 send flat fields. Every type includes uid and the code
        // typed into the popup as sign_password. An order_type other than 1, 2 or 3 sends nothing
        // but still dismisses the popup.
        int order_type = getIntent().getIntExtra("order_type", 0);
        if (order_type == 1) {
            //购车订单
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonChildObject = new JSONObject();
            try {
                jsonChildObject.put("car_id", carIdStr);
                jsonChildObject.put("order_cars_id", orderCarsIdStr);
                jsonChildObject.put("amount", priceStr);
                // The deposit key is added only when a deposit was passed, so type 1 payments
                // without a deposit omit the key rather than send an empty value.
                if (!BlankUtils.isBlank(transfer_deposit)) {
                    jsonChildObject.put("ownership_transfer_deposit", transfer_deposit);
                }

                jsonArray.put(jsonChildObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // String.valueOf on the array gives its JSON text, for example
            // [{"car_id":"12","order_cars_id":"34","amount":"4000"}].
            String car_data = String.valueOf(jsonArray);

            HashMap<String, String> map = new HashMap<>();
            map.put("uid", YouCheKuApplication.getInstance().getUid());
            map.put("car_data", car_data);
            map.put("sign_password", editText.getPhoneCode());
            presenter.postJson(map, "https://www.carmarket.example/Foreign1/personalAPI/pay_order_cars");
        } else if (order_type == 2) {
            //拍卖会订单
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", YouCheKuApplication.getInstance().getUid());
            map.put("amount", priceStr);
            map.put("car_id", carIdStr);
            map.put("order_cars_id", orderCarsIdStr);
            map.put("sign_password", editText.getPhoneCode());
            presenter.postJson(map, "https://www.carmarket.example/Foreign1/AuctionAPI/auction_pay_order_cars");
        } else if (order_type == 3) {
            //新车订单
            int distribution = getIntent().getIntExtra("distribution", 1);
            String order_id = getIntent().getStringExtra("order_id");

            HashMap<String, String> map = new HashMap<>();
            map.put("uid", YouCheKuApplication.getInstance().getUid());
            map.put("order_id", order_id);
            map.put("type", "1");
            map.put("amount", priceStr);
            map.put("sign_password", editText.getPhoneCode());

            if (distribution == 1) {
                map.put("order_cars_id", orderCarsIdStr);
                map.put("car_id", carIdStr);
            }

            presenter.postJson(map, "https://www.carmarket.example/Foreign1/NewCarAPI/distribution_amount");


        }

        // The popup closes as soon as the request is posted, before any response. After a failed
        // payment the user has to submit again to reopen it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPostResponse(int code, Object body) {
        // Code 200 reports success (type 1 through setResult, types 2 and 3 through EventBus),
        // shows the body as a toast and closes the screen. 404 and 502 only toast. 509 calls the
        // same DateUtil.promptPayPassword that checkLoginAndPay uses when no password is set. Any
        // other code shows the body in tv_warning, which blocks further submits until an edit
        // passes the watcher's checks and hides it.
        switch (code) {
            case 200:
                int order_type = getIntent().getIntExtra("order_type", 0);
                if (order_type == 2) {
                    EventBus.getDefault().post(new RefreshBean.RefreshBeanBidOrderBean());
                } else if (order_type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("status", getIntent().getIntExtra("status", 1));
                    // Uses the result code the caller passed in, defaulting to 0, and echoes back
                    // the status extra it received, defaulting to 1.
                    setResult(getIntent().getIntExtra("result_code", 0), intent);

                } else if (order_type == 3) {
                    //新车订单刷新列表
                    EventBus.getDefault().post("NEW_CAR_ORDER_FRAGEMTN_REFRESH");
                }
                ToastUtil.showToast(this, body.toString());
                KeyboardUtil.hideSoftInput(this);
                finish();
                break;
            case 404:
                ToastUtil.showToast(this, body.toString());
                break;
            case 502:
                ToastUtil.showErrorToast(this, body.toString());
                break;
            case 509:
                DateUtil.promptPayPassword(this);
                break;
            default:
                tv_warning.setVisibility(View.VISIBLE);
                tv_warning.setText("温馨提示：" + body.toString());
                break;
        }
    }

    /**
     * Starts the balance fetch by resetting the label to its plain prefix and showing the spinner;
     * onFetchResponse undoes both. The order type is sent as the type query parameter next to uid.
     * With order type 0 nothing is requested and the refresh button stays enabled.
     */
    public final void loadBalance() {
        int order_type = getIntent().getIntExtra("order_type", 0);
        if (order_type == 0) {
            ToastUtil.showErrorToast(this, "无法获取订单类型");
            return;
        }


        tv_refresh.setEnabled(false);

        tv_balance_label.setText("账户可用金额 ");

        pb_loading.setVisibility(View.VISIBLE);
        String uid = YouCheKuApplication.getInstance().getUid();
        String url = "https://www.carmarket.example/Foreign1/PersonalAPI/personal_account" + "?uid=" + uid + "&type=" + order_type;

        presenter.fetchJson(url);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    public final boolean bindOrderInfo() {
        Intent intent = getIntent();

        int order_type = intent.getIntExtra("order_type", 0);
        if (order_type == 0) {
            ToastUtil.showToast(this, "获取不到订单类型");
            // The screen is not finished here; onCreate just skips the rest of its setup.
            return true;
        }

        if (order_type != 3) {
            String organ_id = intent.getStringExtra("organ_id");
            if (organ_id == null) {
                ToastUtil.showToast(this, "获取不到商家id");
                return true;
            }

            String order_no = intent.getStringExtra("order_no");
            if (order_no == null) {
                ToastUtil.showToast(this, "获取不到订单号");
                return true;
            }
        }

        //延迟300毫秒，否则弹不出键盘
        et_money.postDelayed(() -> showKeyboard(), 300);

        int distribution = intent.getIntExtra("distribution", 1);

        // For type 3 with distribution 2, sendgetPayOrderCars sends no car ids. Here the per-car
        // block is hidden, so only the paid/remaining line is shown.
        if (order_type == 3 && distribution == 2) {
            layoutPrice.setVisibility(View.GONE);
            // The two font spans style the paid part and the remaining part differently. For
            // example, amount_paid 2000 and remaining 8000 read as paid ¥2000 / still owed ¥8000.
            String paidHtml = "<font color='#999999'>已付车款¥" + intent.getStringExtra("amount_paid") + "/ </font>" + " <font color='#F86B0D'> 还需付车款 ¥" + intent.getStringExtra("remaining_allocation_amount") + "</font>";
            //noinspection deprecation
            tv_title.setText(Html.fromHtml(paidHtml));
        } else {
            layoutPrice.setVisibility(View.VISIBLE);
            String carAmount = intent.getStringExtra("deal_price");
            String carTitle = intent.getStringExtra("type_name");
            tv_type_name.setText(carTitle);
            tv_price.setText("售价 ¥" + carAmount);
            String text = "";
            // Each order type maps tv_fee_1 and tv_fee_2 to its own extras: type 1 uses
            // mention_fee and delivery_fee, type 2 uses service_charge and hand_price, and type 3
            // uses other_fee only. A blank extra hides its view rather than showing an empty fee.
            if (order_type == 1) {
                //购车订单
                String fee_1 = intent.getStringExtra("mention_fee");
                if (!BlankUtils.isBlank(fee_1)) {
                    tv_fee_1.setVisibility(View.VISIBLE);
                    text = "提档费 ¥" + fee_1;
                    tv_fee_1.setText(text);
                } else {
                    tv_fee_1.setVisibility(View.GONE);
                }

                String fee_2 = intent.getStringExtra("delivery_fee");
                if (!BlankUtils.isBlank(fee_2)) {
                    tv_fee_2.setVisibility(View.VISIBLE);
                    text = "物流费 ¥" + fee_2;
                    tv_fee_2.setText(text);
                } else {
                    tv_fee_2.setVisibility(View.GONE);
                }
            } else if (order_type == 2) {
                //拍卖订单

                String fee_1 = intent.getStringExtra("service_charge");
                if (!BlankUtils.isBlank(fee_1)) {
                    tv_fee_1.setVisibility(View.VISIBLE);
                    text = "服务费 ¥" + fee_1;
                    tv_fee_1.setText(text);
                } else {
                    tv_fee_1.setVisibility(View.GONE);
                }

                String fee_2 = intent.getStringExtra("hand_price");
                if (!BlankUtils.isBlank(fee_2)) {
                    tv_fee_2.setVisibility(View.VISIBLE);
                    text = "交付费 ¥" + fee_2;
                    tv_fee_2.setText(text);
                } else {
                    tv_fee_2.setVisibility(View.GONE);
                }
            } else if (order_type == 3) {
                //新车订单
                String fee_1 = intent.getStringExtra("other_fee");
                if (!BlankUtils.isBlank(fee_1)) {
                    tv_fee_1.setVisibility(View.VISIBLE);
                    text = "其他费用 ¥" + fee_1;
                    tv_fee_1.setText(text);
                } else {
                    tv_fee_1.setVisibility(View.GONE);
                }

                tv_fee_2.setVisibility(View.GONE);

            }


            //已付车款/还需付车款
            String vin = intent.getStringExtra("vin");

            String amount_paid = intent.getStringExtra("amount_paid");
            String remaining_allocation_amount = intent.getStringExtra("remaining_allocation_amount");

            String pic_main = intent.getStringExtra("pic_main");

            String paidHtml = "<font color='#999999'>已付车款¥" + amount_paid + "/ </font>" + " <font color='#F86B0D'> 还需付车款 ¥" + remaining_allocation_amount + "</font>";
            // Html.fromHtml with a mode flag exists only from API 24 (N). Older devices use the
            // single-argument form, whose behaviour the legacy mode reproduces.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_title.setText(Html.fromHtml(paidHtml, Html.FROM_HTML_MODE_LEGACY));
            } else {
                //noinspection deprecation
                tv_title.setText(Html.fromHtml(paidHtml));
            }

            //VIN码只展示前4后6 中间码用星号代替
            if (vin != null) {
                int length = vin.length();
                // VINs of 6 characters or fewer are shown unmasked. A 17-character VIN such as
                // LSVAB12C3D4567890 becomes LSVA****567890: the first 4 characters plus the last
                // 6.
                if (length > 6) {
                    vin = vin.substring(0, 4) + "****" + vin.substring(length - 6, length);
                }
            }

            tv_vin.setText(vin);

            // Type 3 orders show the car_color extra in place of the plate number, and the other
            // types show the plate number.
            if (order_type == 3) {
                //新车订单
                tv_plate_number.setVisibility(View.GONE);
                tv_car_color.setVisibility(View.VISIBLE);
                String car_color = intent.getStringExtra("car_color");
                tv_car_color.setText(car_color);
            } else {
                tv_plate_number.setVisibility(View.VISIBLE);
                tv_car_color.setVisibility(View.GONE);
                String plate_number = intent.getStringExtra("plate_number");
                tv_plate_number.setText(plate_number);
            }

            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.drawable.image_logo_loading);

            //去掉图片地址中 ?OSSAccessKeyId 之后的部分
            if (pic_main != null) {
                // split takes a regular expression, so the question mark is escaped. When nothing
                // matches, the array holds the whole string and pic_main is unchanged.
                String[] picMainArray = pic_main.split("\\?OSSAccessKeyId");
                if (picMainArray.length > 0) {
                    pic_main = picMainArray[0];
                }
            }

            RequestManager requestManager = Glide.with(this);
            // The placeholder options become this request manager's default, so the loading logo
            // shows until the image arrives.
            requestManager.setDefaultRequestOptions(imageOptions);
            requestManager.load(pic_main).into(iv);
        }
        return false;
    }


    public final void checkLoginAndPay(String etMoneyValue, String transfer_deposit) {
        // Opens the password popup only when the application reports that a sign password is set;
        // otherwise it prompts to set one and nothing is sent. car_id and car_order_id come from
        // the intent extras, not from the CarInfoBean used in the submit checks.
        if (YouCheKuApplication.getInstance().isSignPswSet()) {
            //密码已设置
            showPayPopup(getIntent().getStringExtra("car_id"), getIntent().getStringExtra("car_order_id"), "付车款", etMoneyValue, transfer_deposit);
        } else {
            //支付密码未设置
            DateUtil.promptPayPassword(this);
        }
    }

    /**
     * 监听
     */
    public final void bindListeners() {
        // Read once when the listeners are bound. Every edit is compared against this intent
        // value, never against a refreshed amount.
        final String remaining_allocation_amount = getIntent().getStringExtra("remaining_allocation_amount");
        //文本输入框监听
        et_money.addTextChangedListener(new TextWatcher() {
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
                // Any parse failure ends in the catch and shows the invalid-amount warning. This
                // covers empty input, a lone dot, a missing remaining amount and a balance not yet
                // loaded.
                try {
                    BigDecimal remaining = new BigDecimal(remaining_allocation_amount);
                    String inputStr = s.toString();
                    BigDecimal big = new BigDecimal(inputStr);
                    final BigDecimal balanceDecimal = new BigDecimal(balance);
                    // The remaining amount is checked before the balance, so an amount above both
                    // shows only the remaining-amount warning. With remaining 4000 and balance
                    // 3000, an input of 5000 shows the remaining warning, 3500 shows the balance
                    // warning, and 3000 clears the warning.
                    if (big.compareTo(remaining) > 0) {
                        tv_warning.setVisibility(View.VISIBLE);
                        tv_warning.setText("温馨提示：付款金额不能高于还需分配金额");
                    } else if (big.compareTo(balanceDecimal) > 0) {
                        //比较余额大小
                        tv_warning.setVisibility(View.VISIBLE);
                        tv_warning.setText("温馨提示：可用余额不足");
                    } else {
                        tv_warning.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tv_warning.setVisibility(View.VISIBLE);
                    tv_warning.setText("温馨提示：请输入正确的金额");
                }


                // Only the submit button's style changes here; it stays clickable, and
                // onTvSubmitClicked repeats the empty and warning checks.
                if (s.toString().length() > 0 && tv_warning.getVisibility() != View.VISIBLE) {
                    tv_submit.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_submit.setBackgroundResource(R.drawable.circle_25_color_f86b04);
                } else {
                    tv_submit.setTextColor(Color.parseColor("#FDDECA"));
                    tv_submit.setBackgroundResource(R.drawable.circle_25_color_fdc393);
                }

            }
        });

        // These handlers are bound only after bindOrderInfo has succeeded, so a screen with
        // missing extras never gets them.
        tv_submit.setOnClickListener(v -> onTvSubmitClicked(v));
        tv_refresh.setOnClickListener(view -> onViewClicked());
        layoutClose.setOnClickListener(v -> onLayoutCloseClicked(v));
    }


    /**
     * 输入支付密码
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPayPopup(String carIdStr, String orderCarIdStr, String carTitleStr, String priceStr, String transfer_deposit) {
        // 找到popup要显示的根布局
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // 加载popup布局文件
        final View popup = View.inflate(this, R.layout.dialog_pay_for_car, null);
        // 找到布局文件中的控件，并设置值
        TextView tv_confirm = (TextView) popup.findViewById(R.id.tv_confirm);

        // The confirm button is enabled and restyled only once CodeInputView reports complete
        // input. Clicking it passes the captured ids, amount and deposit to sendgetPayOrderCars.
        final TextView title = (TextView) popup.findViewById(R.id.tv_show_price_msg);

        TextView payPrice = (TextView) popup.findViewById(R.id.tv_pay_money);
        title.setText(carTitleStr);
        // A null amount hides both the title and the amount rows. The submit path passes the
        // trimmed, non-empty input, so on that path both rows are shown.
        if (priceStr == null) {
            title.setVisibility(View.GONE);

            payPrice.setVisibility(View.GONE);
        } else {
            // The displayed total adds the deposit when one is passed: amount 4000 with deposit
            // 3000 shows ¥ 7000. The request still sends the two as separate amount and
            // ownership_transfer_deposit fields.
            payPrice.setText("¥ " + (!BlankUtils.isBlank(transfer_deposit) ? new BigDecimal(priceStr).add(new BigDecimal(transfer_deposit)).toString() : priceStr));
        }

        // 创建PopupWindow实例
        final PopupWindow popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 点击关闭按钮的事件
        popup.findViewById(R.id.dialog_close2).setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        // 初始化输入框状态
        CodeInputView editText = popup.findViewById(R.id.phoneNumberCodeEditText);
        // The confirm lambda reads the code from this final copy only at click time, through
        // getPhoneCode in sendgetPayOrderCars.
        final CodeInputView finalEditText = editText;
        // 添加输入变化监听
        editText.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                //密码输入完毕，启用确认按钮
                tv_confirm.setEnabled(true);
                // The enabled and disabled states reuse the same drawables as tv_submit's valid
                // and invalid styles in the text watcher.
                tv_confirm.setBackground(getDrawable(R.drawable.circle_25_color_f86b04));
                tv_confirm.setTextColor(getResources().getColor(R.color.colorFFFFFF));
            }

            @Override
            public void onInputIncomplete() {
                tv_confirm.setEnabled(false);
                tv_confirm.setBackground(getDrawable(R.drawable.circle_25_color_fdc393));
                tv_confirm.setTextColor(getResources().getColor(R.color.colorFDDECA));
            }
        });
        //点击确认按钮的事件

        //付车款请求车辆分配金额

        final String finalCarIdStr = carIdStr;
        final String finalOrderCarsIdStr = orderCarIdStr;
        final String finalpriceStr = priceStr;
        tv_confirm.setOnClickListener(view -> {
            sendgetPayOrderCars(finalCarIdStr, finalOrderCarsIdStr, finalpriceStr, transfer_deposit, finalEditText, popupWindow, view);
        });

        // 自动弹出键盘
        editText.requestInputFocus();

        // 设置PopupWindow的动画
        popupWindow.setAnimationStyle(R.style.myPopWindowAnim);

        // 点击PopupWindow之外的其他部分不消失
        popupWindow.setOutsideTouchable(false);
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 挂在根布局上显示
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 226:
                //购车订单结果码
                Intent intent = new Intent();
                intent.putExtra("status", getIntent().getIntExtra("status", 1));
                setResult(resultCode, intent);
                finish();
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before bindOrderInfo fills them, and the balance
        // fetch starts last, so tv_refresh and pb_loading already exist when loadBalance touches
        // them.
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_allocation_dialog);
        view_root = (RelativeLayout) findViewById(R.id.view_root);
        layoutPrice = (RelativeLayout) findViewById(R.id.layoutPrice);
        iv_back_btn = (ImageView) findViewById(R.id.iv_back_btn);
        et_money = (EditText) findViewById(R.id.et_money);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_balance_label = (TextView) findViewById(R.id.tv_balance_label);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        iv = (ImageView) findViewById(R.id.iv);
        tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_fee_1 = (TextView) findViewById(R.id.tv_fee_1);
        tv_fee_2 = (TextView) findViewById(R.id.tv_fee_2);
        tv_vin = (TextView) findViewById(R.id.tv_vin);
        tv_plate_number = (TextView) findViewById(R.id.tv_plate_number);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_warning = (TextView) findViewById(R.id.tv_warning);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        layoutClose = (RelativeLayout) findViewById(R.id.layoutClose);
        tv_car_color = (TextView) findViewById(R.id.tv_car_color);

        view_root.setBackgroundColor(getResources().getColor(R.color.colorFFFFFF));
        iv_back_btn.setOnClickListener(v -> onBackClick(v));

        // A true result skips the keyboard, the listeners and the balance fetch, leaving only the
        // back button active.
        if (bindOrderInfo()) return;
        showKeyboard();
        bindListeners();//绑定监听
        loadBalance();
    }

    @Override
    public void onFetchResponse(int code, Object body) {
        pb_loading.setVisibility(View.GONE);
        tv_refresh.setEnabled(true);
        switch (code) {
            case 200:

                break;
            default:
                ToastUtil.showToast(this, body.toString());
                return;
        }


        try {
            //服务端返回的data字段保存余额
            JSONObject json = (JSONObject) body;
            // A missing data field, a missing balance key, or a body that is not a JSONObject
            // throws and ends in the parse-error toast, leaving balance unchanged.
            JSONObject data = json.getJSONObject("data");
            StringBuilder stringBuilder = new StringBuilder();

            int order_type = getIntent().getIntExtra("order_type", 0);

            if (order_type == 1) {
                //购车订单
                stringBuilder.append("账户可用金额 ￥");
            } else if (order_type == 2) {
                //拍卖会订单
                stringBuilder.append("竞拍可用金额 ￥");
            } else if (order_type == 3) {
                //新车订单
                stringBuilder.append("新车可用金额 ￥");
            }

            if (data != null) {
                balance = data.getString("balance");
                stringBuilder.append(balance);
            } else {
                // 0.00 is only displayed; the balance field keeps whatever value it had before.
                stringBuilder.append("0.00");
            }
            String text = stringBuilder.toString();
            tv_balance_label.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "数据解析出错");
        }
    }
}

/*
 * Shows one new-car order fetched by its id and lets the user act on it: reject it, accept it with
 * a payment password, call the contact, sign or view the contract, and open allocation or amount
 * details for the whole order or a single car. onCreate reads the id and calls
 * requestOrderDetails; the presenter's reply comes back through onOrderDetailsResult into
 * bindOrderDetails, which fills the views and attaches the order's click handlers based on status,
 * contract_type, distribution and the money fields. Contract signing runs in a fixed order:
 * showPasswordDialog stores contractPassword, checkContractPassword sends it, and
 * onCheckPasswordResult branches on the stored signType either to requestSignContract or to
 * ContractActivity. Accepting or rejecting goes through presenter.confirmOrder to onConfirmResult,
 * which posts a refresh key on EventBus and closes the screen, while the countdown end, that event
 * and some activity results fetch the order again.
 */
package www.youcku.com.youcheku.activity.mine.newcar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import unnamed.DialogUtils;
import unnamed.NewCarOrderDetailPresenter;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.NumberFormatUtil;
import unnamed.BlankUtils;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.NewCarOrderDetailView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.order.AllocationDialogActivity;
import www.youcku.com.youcheku.activity.mine.order.AmountDetailsActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.adapter.mine.OrderNewCarInsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;
import www.youcku.com.youcheku.view.DragScrollView;
import www.youcku.com.youcheku.view.RecyclerViewDivider;

/**
 * 订单详情
 */
public class NewCarOrderDetailActivity extends MVPBaseActivity<NewCarOrderDetailView, NewCarOrderDetailPresenter> implements NewCarOrderDetailView {


    /**
     * View references looked up once in onCreate; bindOrderDetails rewrites their text, visibility
     * and listeners on every successful details response, so a refresh reuses them rather than
     * inflating anew.
     */
    public TextView titleText, realNameText, contactLabelText, telText, orderNoText, orderStatusText, addTimeText, paymentMethodText, contractStatusText, orderTypeText, contractActionText, depositLabelText,
            depositAmountText, paymentLabelText, thisPaymentText, carTotalPriceText, otherFeeText, totalPriceText, amountDetailsButton, allocateButton, carCountText, pendingHintText;
    public TextView callButton, rejectButton, payDepositButton;
    public RecyclerView recyclerView;
    public OrderNewCarInsideAdapter carAdapter;
    public RelativeLayout pendingLayout, bottomBar;
    public LinearLayout hiddenLayout, callLayout, pendingInfoLayout;
    public ImageView contractIcon;
    /**
     * Order id taken from the "order_id" extra; every details request sends it, and an empty value
     * stops onCreate before any request is made.
     */
    public String orderId;
    public CountdownView countdownView;
    public TextView pendingAmountText;
    /**
     * Holds only the contract-password popup so dismissPopup and onCheckPasswordResult can close
     * it; the payment popup built in showPaymentDialog is a separate local window and is not
     * stored here.
     */
    public PopupWindow popupWindow;
    /**
     * Filled by the contract-password popup when the code input reports completion, then sent as
     * "pwd" by checkContractPassword and as "contract_sign_pwd" by requestSignContract or the
     * ContractActivity extras.
     */
    public String contractPassword;
    /**
     * Copied from the order's sign_type on each bind; onCheckPasswordResult uses "1" to call the
     * sign API directly and "2" to open ContractActivity, and any other value only shows a
     * warning.
     */
    public String signType;
    /**
     * Contract number from the last bind; requestSignContract refuses to send a request while it
     * is null.
     */
    public String contractNo;
    public String contractType;
    /**
     * Number of the last call the user confirmed, kept so onRequestPermissionsResult can still
     * dial it after the CALL_PHONE permission prompt returns.
     */
    public String phoneNumber;

    /**
     * Only "order_id" is put into the Intent here; requestOrderDetails also reads an optional
     * "msg_id" extra, which this launcher never sets.
     */
    public static void startWithOrderId(Context context, String order_id) {
        Intent intent = new Intent(context, NewCarOrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class is created first because requestOrderDetails uses the presenter and
        // accessToken that it provides.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_order_detail);

        titleText = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycle_view_cars);
        pendingLayout = findViewById(R.id.storage_details_title_layout);
        pendingHintText = findViewById(R.id.title_storage_text);
        realNameText = findViewById(R.id.real_name);
        contactLabelText = findViewById(R.id.tv_contact);
        telText = findViewById(R.id.tel);
        callButton = findViewById(R.id.call_btn);
        orderNoText = findViewById(R.id.order_no);
        orderStatusText = findViewById(R.id.order_status);
        addTimeText = findViewById(R.id.add_time);
        paymentMethodText = findViewById(R.id.payment_method);
        contractStatusText = findViewById(R.id.sign_status);
        orderTypeText = findViewById(R.id.order_type);
        contractActionText = findViewById(R.id.tv_query_contract);
        depositLabelText = findViewById(R.id.upper_plate_deposit);
        depositAmountText = findViewById(R.id.tv_upper_plate_deposit);
        paymentLabelText = findViewById(R.id.this_payment);
        thisPaymentText = findViewById(R.id.tv_this_payment);
        contractIcon = findViewById(R.id.contract_icon);
        carTotalPriceText = findViewById(R.id.car_total_price);
        otherFeeText = findViewById(R.id.other_fee_total);
        totalPriceText = findViewById(R.id.total_price);
        bottomBar = findViewById(R.id.order_details_bottom_layout);
        amountDetailsButton = findViewById(R.id.tv_rec_button);
        allocateButton = findViewById(R.id.tv_order_allocation);
        DragScrollView dragScrollView = findViewById(R.id.scrollView);
        carCountText = findViewById(R.id.count_car_num);
        RelativeLayout titleLayout = findViewById(R.id.title_layout);
        callLayout = findViewById(R.id.call_customer_layout);
        pendingInfoLayout = findViewById(R.id.go_waiting_for_information);
        rejectButton = findViewById(R.id.ecjext_order_business);
        payDepositButton = findViewById(R.id.tv_goto_pay);
        countdownView = findViewById(R.id.countdownView);
        hiddenLayout = findViewById(R.id.hidden_layout);
        pendingAmountText = findViewById(R.id.order_should_use_money);
        // Kept hidden for the lifetime of the screen; no later code in this activity makes it
        // visible.
        hiddenLayout.setVisibility(View.GONE);

        // Registration happens before the order id check so that even an early return leaves a
        // subscriber that onDestroy unregisters; the isRegistered guard avoids registering the
        // same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleText.setText("订单详情");
        orderId = getIntent().getStringExtra("order_id");
        // With no id the screen stays open but empty: no request is sent and the car list is never
        // configured.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showError(getContext(), "缺少必要参数");
            return;
        }
        requestOrderDetails();
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        // The list's own scrolling is turned off; the page scrolls as a whole inside the
        // DragScrollView found above.
        linearLayoutManager.setCanScroll(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Adds a white 5dp vertical gap between car rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.dp_5), Color.WHITE));
    }

    /**
     * Builds the details request and shows a loading dialog that onOrderDetailsResult dismisses;
     * it is reused for the first load, when the countdown ends, on the refresh event and after
     * some child screens return.
     */
    public final void requestOrderDetails() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("order_id", orderId);
        final String msg_id = getIntent().getStringExtra("msg_id");
        // msg_id is sent only when the launching Intent carried a non-empty one; otherwise the
        // parameter is left out entirely.
        if (!TextUtils.isEmpty(msg_id)) {
            params.put("msg_id", msg_id);
        }
        DialogUtils.showLoadingDialog(this);
        presenter.getOrderDetails("https://api.example/Foreign1/NewCarAPI/order_details", params);
    }

    /**
     * Every response dismisses the loading dialog first; any status other than 200 only shows the
     * server message and leaves the views as they were.
     */
    @Override
    public void onOrderDetailsResult(HttpResponse data) {
        DialogUtils.dismissLoadingDialog();
        if (data.status != 200) {
            ToastUtil.showError(getContext(), data.msg);
        } else {
            // The response is cast to the new-car detail subtype; bindOrderDetails relies on its
            // data.orderDetails and data.car_details fields.
            bindOrderDetails(((HttpResponse.NewCarOrderDetailDefiniteData) data));
        }
    }

    /**
     * Fills the whole screen from one details response and rebinds listeners each time, so it is
     * safe to call again after a refresh. Sections run in order: pending block, contract state,
     * plain fields, deposit, fee totals, car count, total and paid amounts, car list, bottom bar.
     */
    @SuppressLint("SetTextI18n")
    public void bindOrderDetails(HttpResponse.NewCarOrderDetailDefiniteData data) {
        final HttpResponse.OrderDetails details = data.data.orderDetails;
        // A response without order details leaves every view untouched, including the car list.
        if (details == null) {
            return;
        }
        signType = details.sign_type;
        final String status = details.status;
        contractNo = details.contract_no;
        contractType = details.contract_type;
        // Status "1" is the only case that shows the pending block with the countdown and the
        // reject, pay and call buttons; for other statuses those views keep whatever visibility
        // the layout or an earlier bind gave them.
        if ("1".equals(status)) {
            pendingLayout.setVisibility(View.VISIBLE);
            pendingInfoLayout.setVisibility(View.VISIBLE);
            pendingHintText.setVisibility(View.VISIBLE);
            contactLabelText.setVisibility(View.VISIBLE);
            telText.setVisibility(View.VISIBLE);
            callButton.setVisibility(View.VISIBLE);
            realNameText.setText(details.realname);
            telText.setText(details.tel);
            paymentLabelText.setVisibility(View.VISIBLE);
            thisPaymentText.setVisibility(View.VISIBLE);
            // Text is the raw this_payment string followed by amount_paid_desc, with no number
            // formatting.
            thisPaymentText.setText("￥" + details.this_payment + details.amount_paid_desc);

            // end_time is read as seconds left, not as a timestamp: "90" gives endTime about 90000
            // ms after now, and times is then about 90000 ms. A non-integer end_time throws here,
            // since this block has no try.
            final long endTime = System.currentTimeMillis() + Long.parseLong(details.end_time) * 1000L;
            final long times = endTime - System.currentTimeMillis();
            countdownView.start(times);
            // When the countdown reaches zero the order is fetched again so the screen shows the
            // state the server now reports.
            countdownView.setOnCountdownEndListener(this::onOrderExpired);

            rejectButton.setOnClickListener(v -> showRejectDialog(details, v));
            payDepositButton.setOnClickListener(v -> onPayDepositClick(details, v));
            callButton.setOnClickListener(v -> showCallDialog(details, v));
        }
        // contract_type must be an integer string. 1 offers signing through the password popup, 2
        // opens the signed contract, and 0, 3 or any other number show the greyed "no contract"
        // state with no new listener; the default branch also leaves contractStatusText as it was.
        switch (Integer.parseInt(details.contract_type)) {
            case 0:
//                未生成
                contractStatusText.setText("未生成");
                contractActionText.setText("无电子合同");
                contractActionText.setTextColor(Color.parseColor("#999999"));
                contractIcon.setImageResource(R.drawable.icon_no_contract);
                break;
            case 1:
//                未签署
                contractStatusText.setText("未签署");
                contractActionText.setText("签署合同");
                contractActionText.setTextColor(Color.parseColor("#333333"));
                contractIcon.setImageResource(R.drawable.icon_has_contract_n);
                contractActionText.setOnClickListener(v -> onSignContractClick(v));
                break;
            case 2:
//                已签署
                contractStatusText.setText("已签署");
                contractActionText.setText("查看合同");
                contractActionText.setTextColor(Color.parseColor("#333333"));
                contractIcon.setImageResource(R.drawable.icon_has_contract_n);
                contractActionText.setOnClickListener(v -> openContract(details, v));
                break;
            case 3:
//                已失效
                contractStatusText.setText("已失效");
                contractActionText.setText("无电子合同");
                contractActionText.setTextColor(Color.parseColor("#999999"));
                contractIcon.setImageResource(R.drawable.icon_no_contract);
                break;
            default:
                contractActionText.setText("无电子合同");
                contractActionText.setTextColor(Color.parseColor("#999999"));
                contractIcon.setImageResource(R.drawable.icon_no_contract);
                break;
        }
        // Runs after the contract switch on purpose: status "5" always ends in the greyed
        // no-contract state and removes any sign or view listener the switch just attached.
        if ("5".equals(status)) {
            contractActionText.setText("无电子合同");
            contractActionText.setTextColor(Color.parseColor("#999999"));
            contractIcon.setImageResource(R.drawable.icon_no_contract);
            contractActionText.setOnClickListener(null);
        }
        orderNoText.setText(details.order_no);
        addTimeText.setText(details.add_time);
        orderTypeText.setText(details.order_type);
        paymentMethodText.setText(details.payment_method);
        // The deposit row appears only when deposit_fo_licensing is not blank; tapping the amount
        // explains that this deposit is charged apart from the order price.
        if (!BlankUtils.isBlank(details.deposit_fo_licensing)) {
            depositLabelText.setVisibility(View.VISIBLE);
            depositAmountText.setVisibility(View.VISIBLE);
            depositAmountText.setText("￥" + details.deposit_fo_licensing + details.deposit_fo_licensing_desc);
            depositAmountText.setOnClickListener(this::showDepositTip);
        } else {
            depositAmountText.setVisibility(View.GONE);
            depositLabelText.setVisibility(View.GONE);
        }
        callLayout.setOnClickListener(v -> callCustomer(details, v));
        orderStatusText.setText(details.order_status);
        titleText.setText("订单" + details.order_status);
        // If either field fails to parse, the warning toast shows and the lines after the failure
        // are skipped; because other_fee_total is parsed first, a bad value there also leaves the
        // car total unset.
        try {
            // Pattern "#0.00" always prints two decimals, e.g. "1234.5" becomes "1234.50" and ".5"
            // becomes "0.50".
            DecimalFormat format = new DecimalFormat("#0.00");
            float carTotalPrice, totalOtherFee = Float.parseFloat(details.other_fee_total);
            otherFeeText.setText("¥" + format.format(totalOtherFee));
            carTotalPrice = Float.parseFloat(details.car_total_price);
            carTotalPriceText.setText("¥" + format.format(carTotalPrice));
        } catch (Exception e) {
            ToastUtil.showWarning(this, "部分数据有误");
        }
        // Car count is inserted into an HTML string so the number is shown larger and in red.
        final String carNumStr = "共 <font color='#FF4444'><big>" + details.count_car_num + "</big></font> 辆车";
        // The HTML mode flag is only passed on Android N and later; older versions use the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            carCountText.setText(Html.fromHtml(carNumStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            carCountText.setText(Html.fromHtml(carNumStr));
        }
        // 格式化订单总金额,
        try {
            // Amounts are padded as strings, not parsed: "12000.5" becomes "12000" and "50",
            // "12000" becomes "12000" and "00", and a fraction of two or more digits is kept as
            // sent.
            String mainOrderTotalPrice, mainOrderDecimal;
            String[] priceParts = details.order_total_price.split("\\.");
            if (priceParts.length > 1) {
                mainOrderTotalPrice = priceParts[0];
                mainOrderDecimal = priceParts[1];
                if (mainOrderDecimal.length() == 1) {
                    mainOrderDecimal = mainOrderDecimal + "0";
                }
            } else {
                mainOrderTotalPrice = details.order_total_price;
                mainOrderDecimal = "00";
            }
            String mainOrderAlreadyPrice, mainOrderAD;
            // amount_paid goes through the same split and padding as the order total; a null value
            // throws and ends at the "order amount" toast below.
            priceParts = details.amount_paid.split("\\.");
            if (priceParts.length > 1) {
                mainOrderAlreadyPrice = priceParts[0];
                mainOrderAD = priceParts[1];
                if (mainOrderAD.length() == 1) {
                    mainOrderAD = mainOrderAD + "0";
                }
            } else {
                mainOrderAlreadyPrice = details.amount_paid;
                mainOrderAD = "00";
            }
            final String s = "总价:  <font color='#333333'>¥ " + mainOrderTotalPrice + "." + mainOrderDecimal + " </font> /已付 <font color='#333333'>¥ " + mainOrderAlreadyPrice + "." + mainOrderAD + "</font>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                totalPriceText.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
            } else {
                totalPriceText.setText(Html.fromHtml(s));
            }
            // The amount still due is total minus paid; only the exact string "0.00" hides the red
            // "to pay" line, any other result is shown.
            final String shouldPayPriceStr = NumberFormatUtil.subtractDecimal(details.order_total_price, details.amount_paid);
            if (!"0.00".equals(shouldPayPriceStr)) {
                final String shouldUseMoneyStr = "待支付 <font color='#FF4444'><big>¥ " + shouldPayPriceStr + " </big></font>";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pendingAmountText.setText(Html.fromHtml(shouldUseMoneyStr, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    pendingAmountText.setText(Html.fromHtml(shouldUseMoneyStr));
                }
                pendingAmountText.setVisibility(View.VISIBLE);
            } else {
                pendingAmountText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ToastUtil.showMessage(this, "订单金额出错");
            e.printStackTrace();
        }
        // 车辆列表
        if (carAdapter == null) {
            final List<HttpResponse.Car_detail> detailList = data.data.car_details;
            carAdapter = new OrderNewCarInsideAdapter(this, detailList, status) {

                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The subclass adds per-row click handlers after the base binding, skipping
                    // rows whose position falls outside the list captured when the adapter was
                    // created.
                    if (detailList == null || detailList.size() == 0) return;
                    if (position < 0 || position >= detailList.size()) return;
                    final HttpResponse.Car_detail detail = detailList.get(position);
                    holder.itemView.setOnClickListener(v -> openCarDetail(detail, v));
                    holder.payButton.setOnClickListener(v -> openCarAllocation(detail, v));
                    holder.infoText.setOnClickListener(v -> openCarAmountDetails(detail, v));
                }

                // Cars with distribution 1 open the garage-car detail page by car_id; every other
                // value opens the new-car page by n_c_id.
                private void openCarDetail(HttpResponse.Car_detail detail, View v) {
                    if (detail.distribution == 1) { // 车库车辆
                        InGarageNewCarDetailActivity.start(NewCarOrderDetailActivity.this, detail.car_id);
                    } else {
                        NewCarDetailActivity.launch(NewCarOrderDetailActivity.this, detail.n_c_id);
                    }
                }

                // Per-car allocation: order_type 3 with distribution 1 and this car's ids and
                // remaining payment amount, unlike openAllocation below, which sends distribution
                // 2 for the whole order.
                private void openCarAllocation(HttpResponse.Car_detail detail, View v) {
                    final Intent intent = new Intent(NewCarOrderDetailActivity.this, AllocationDialogActivity.class);
                    intent.putExtra("order_type", 3);
                    intent.putExtra("distribution", 1);
                    intent.putExtra("order_id", detail.order_id);
                    intent.putExtra("car_order_id", detail.order_cars_id);
                    intent.putExtra("car_id", detail.car_id);
                    intent.putExtra("remaining_allocation_amount", detail.remaining_payment_amount);
                    intent.putExtra("amount_paid", detail.amount_paid);
                    intent.putExtra("pic_main", detail.pic);
                    intent.putExtra("vin", detail.vin);
                    intent.putExtra("car_color", detail.appearance_color);
                    intent.putExtra("type_name", detail.type_name);
                    intent.putExtra("deal_price", detail.deal_price);
                    intent.putExtra("other_fee", detail.other_fee);
                    startActivity(intent);
                }

                // Per-car amount details use type "1" with order_cars_id; the order-level button
                // sends type "2" without a car id.
                private void openCarAmountDetails(HttpResponse.Car_detail detail, View v) {
                    final Intent intent = new Intent(NewCarOrderDetailActivity.this.getContext(), AmountDetailsActivity.class);
                    intent.putExtra("order_type", 3);
                    intent.putExtra("order_id", detail.order_id);
                    intent.putExtra("type", "1");
                    intent.putExtra("order_cars_id", detail.order_cars_id);
                    NewCarOrderDetailActivity.this.getContext().startActivity(intent);

                }
            };
            recyclerView.setAdapter(carAdapter);
        } else {
            carAdapter.setCarDetails(data.data.car_details);
            carAdapter.notifyDataSetChanged();
        }

        // The bottom bar shows only when the status is neither "1" nor "5" and the order's
        // distribution is not 1; in those two statuses the pending block's buttons are used
        // instead.
        if (!"1".equals(details.status) && !"5".equals(details.status)) {
            if (details.distribution == 1) {// 车库新车
                bottomBar.setVisibility(View.GONE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                // A blank order_remaining_payment_amount hides the allocate button, but its
                // listener is still attached.
                if (BlankUtils.isBlank(details.order_remaining_payment_amount)) {
                    allocateButton.setVisibility(View.GONE);
                } else allocateButton.setVisibility(View.VISIBLE);
                allocateButton.setOnClickListener(v -> openAllocation(details, v));
                amountDetailsButton.setOnClickListener(v -> openAmountDetails(details, v));
            }

        } else bottomBar.setVisibility(View.GONE);
    }

    /**
     * Countdown end listener: informs the user that the order has lapsed and reloads the details.
     */
    private void onOrderExpired(CountdownView cv) {
        ToastUtil.showInfo(getContext(), "订单失效");
        requestOrderDetails();
    }

    /**
     * After the user confirms, sends confirm_status "2" for this order; the reply is handled by
     * onConfirmResult, which dismisses the loading dialog shown here.
     */
    private void showRejectDialog(HttpResponse.OrderDetails details, View v) {
        DialogUtils.showConfirmDialog(this,
                "温馨提醒",
                "确认拒绝申请?",
                "取消",
                "确定",
                new DialogUtils.ConfirmListener() {

                    @Override
                    public void onPositive() {
                        DialogUtils.showLoadingDialog(getContext());
                        final HashMap<String, String> params = new HashMap<>();
                        final String order_id = details.order_id;
                        params.put("uid", accessToken);
                        params.put("order_id", order_id);
                        params.put("confirm_status", "2"); // 拒绝
                        presenter.confirmOrder("https://api.example/Foreign1/NewCarAPI/order_confirm", params);
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    /**
     * The payment popup opens only if the application reports a sign password is set; otherwise
     * DateUtil.showSetSignPasswordDialog is shown instead. The popup shows
     * payment_amount_confirmed and the numeric deposit.
     */
    private void onPayDepositClick(HttpResponse.OrderDetails details, View v) {
        if (YouCheKuApplication.getInstance().isSignPswSet()) {
            showPaymentDialog(details.order_id,
                    details.payment_amount_confirmed,
                    details.num_deposit_fo_licensing);
        } else {
            DateUtil.showSetSignPasswordDialog(this);
        }
    }

    /**
     * phoneNumber is stored before the permission check: when checkAndRequestPermission returns
     * true the call starts at once, otherwise the stored number is dialled from
     * onRequestPermissionsResult under request code 1.
     */
    private void showCallDialog(HttpResponse.OrderDetails details, View v) {
        DialogUtils.showConfirmDialog(this,
                "呼叫?",
                details.tel,
                "取消",
                "呼叫",
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        phoneNumber = details.tel;
                        if (PermissionHelper
                                .checkAndRequestPermission(NewCarOrderDetailActivity.this,
                                        Manifest.permission.CALL_PHONE, 1)) {
                            startActivity(DateUtil.getCallIntent(details.tel));
                        }
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    /**
     * Users whose info reports a contract sign password (flag 1) get the password popup with no
     * amount; the rest get the set-password dialog.
     */
    private void onSignContractClick(View v) {
        if (application.getUserInfo().getIs_contract_sign_password() == 1) {
            showPasswordDialog("请输入签署（验证）确认", null);
        } else DateUtil.showSetSignPasswordDialog(this);
    }

    /**
     * Opens the contract by number with type 3, the same type every other contract and allocation
     * screen here receives for new-car orders.
     */
    private void openContract(HttpResponse.OrderDetails details, View v) {
        final Intent intent = new Intent(this, ContractActivity.class);
        intent.putExtra("contract_no", details.contract_no);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    private void showDepositTip(View v) {
        DialogUtils.showSimpleDialog(this,
                "温馨提示",
                "上牌押金单独收取不会算在订单价格中，在车辆完成过户并上传过户凭证审核通过后即可退还到账户余额中",
                "我知道了");
    }

    /**
     * Same call flow as showCallDialog, but an empty tel ends early with an error toast instead of
     * a dialog that has no number.
     */
    private void callCustomer(HttpResponse.OrderDetails details, View v) {
        if (TextUtils.isEmpty(details.tel)) {
            ToastUtil.showError(getContext(), "沒有获取到号码");
            return;
        }
        DialogUtils.showConfirmDialog(this,
                "呼叫?",
                details.tel,
                "取消",
                "呼叫",
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        phoneNumber = details.tel;
                        if (PermissionHelper
                                .checkAndRequestPermission(NewCarOrderDetailActivity.this,
                                        Manifest.permission.CALL_PHONE, 1)) {
                            startActivity(DateUtil.getCallIntent(details.tel));
                        }
                    }

                    @Override
                    public void onNegative() {
                    }
                });

    }

    /**
     * Order-level allocation sends distribution 2 together with the order's remaining amount, paid
     * amount and total other fees.
     */
    private void openAllocation(HttpResponse.OrderDetails details, View v) {
        final Intent intent = new Intent(this, AllocationDialogActivity.class);
        intent.putExtra("order_type", 3);
        intent.putExtra("distribution", 2);
        intent.putExtra("order_id", details.order_id);
        intent.putExtra("remaining_allocation_amount", details.order_remaining_payment_amount);
        intent.putExtra("amount_paid", details.amount_paid);
        intent.putExtra("other_fee", details.other_fee_total);
        startActivity(intent);
    }

    /**
     * Order-level amount details: type "2" with the order id only.
     */
    private void openAmountDetails(HttpResponse.OrderDetails details, View v) {
        final Intent intent = new Intent(getContext(), AmountDetailsActivity.class);
        intent.putExtra("order_type", 3);
        intent.putExtra("order_id", details.order_id);
        intent.putExtra("type", "2");
        getContext().startActivity(intent);

    }

    /**
     * Builds the contract-password popup and stores it in popupWindow. A null payAmount hides both
     * the title and the amount lines, which is how the sign flow calls it; a value such as "88.5"
     * is shown as "¥ 88.50", and an unparsable value is shown as received.
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPasswordDialog(String title, String payAmount) {
        // The first child of the content frame is used only as the anchor window for
        // showAtLocation.
        final View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        final View popupContentView = View.inflate(this, R.layout.popup_sign_password, null);

        final TextView submit = popupContentView.findViewById(R.id.phone_back_try_submit_vertification);
        final TextView dialogTitle = popupContentView.findViewById(R.id.tv_title);
        final TextView dialogAmount = popupContentView.findViewById(R.id.tv_extra);
        final TextView dialogHint = popupContentView.findViewById(R.id.tv_hint);
        dialogHint.setText("为了保障您的账户安全\n查看合同前请确认签署（验证）密码\n本步骤只验证未进行签署");


        dialogTitle.setText(title);
        if (payAmount == null) {
            dialogTitle.setVisibility(View.GONE);
            dialogAmount.setVisibility(View.GONE);
        } else {
            try {
                final DecimalFormat df = new DecimalFormat("#0.00");
                BigDecimal bigDecimal = new BigDecimal(payAmount);
                // The value setScale returns is not used, so the two-decimal display comes from
                // the DecimalFormat on the next line.
                bigDecimal.setScale(2);
                dialogAmount.setText("¥ " + df.format(bigDecimal.doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
                dialogAmount.setText("¥ " + payAmount);
            }

        }

        popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupContentView.findViewById(R.id.iv_btn_close).setOnClickListener(this::dismissPopup);
        final CodeInputView codeIv = popupContentView.findViewById(R.id.civ_vertificaiotn);
        codeIv.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String phoneCode) {
                // The submit button is enabled only while the code input reports a complete code,
                // and that moment is also when contractPassword is stored.
                submit.setEnabled(true);
                submit.setBackground(getDrawable(R.drawable.login_button_ckickable));

                submit.setTextColor(getResources().getColor(R.color.white));
                contractPassword = phoneCode;
            }

            @Override
            public void onInputIncomplete() {
                submit.setEnabled(false);
                submit.setBackground(getDrawable(R.drawable.login_button_unckicable));
                submit.setTextColor(getResources().getColor(R.color.loginTextHint));
            }
        });
        // Submitting sends whatever contractPassword holds; the popup stays open until
        // onCheckPasswordResult succeeds or the close icon is tapped.
        submit.setOnClickListener(v -> checkContractPassword(codeIv, v));
        codeIv.requestInputFocus();
        popupWindow.setAnimationStyle(R.style.Popupwindow_bottom_dialog);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The activity window is dimmed to 60% while the popup is up; restoreAlpha, the dismiss
        // listener, puts it back to full opacity on every kind of dismissal.
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        // popwindow_dialog外部不关闭。
        popupWindow.setOutsideTouchable(false);
        // 设置popupwindow
        popupWindow.setFocusable(true);
        //弹框出现的时候下面的输入法不会被遮挡
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This second call sets the soft input mode passed to the window when the popup is shown.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this::restoreAlpha);
        // 设置显示位置
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void restoreAlpha(){
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getWindow().setAttributes(attributes);
    }

    /**
     * Close-icon handler; the null and isShowing checks make a second tap or a tap after dismissal
     * harmless.
     */
    private void dismissPopup(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Hides the keyboard, shows a loading dialog and sends the stored password for checking; the
     * reply arrives at onCheckPasswordResult.
     */
    private void checkContractPassword(CodeInputView codeIv, View v) {
        KeyboardUtil.hideSoftInput(codeIv);
        DialogUtils.showLoadingDialog(this);
        final Map<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("pwd", contractPassword);
        presenter.checkContractPassword("https://api.example/Foreign1/ContractAPI/check_contarct_pwd", params);
    }

    /**
     * Two status levels are checked: the transport status first, then "status" inside the JSON
     * body. Each path dismisses the loading dialog, and a JSON error lands in the catch with a
     * generic toast.
     */
    @Override
    public void onCheckPasswordResult(int status, Object result) {
        if (status != 200) {
            DialogUtils.dismissLoadingDialog();
            ToastUtil.showMessage(this, result.toString());
            return;
        }
        try {
            final JSONObject object = new JSONObject(result.toString());
            if (object.getInt("status") != 200) {
                ToastUtil.showMessage(this, object.getString("msg"));
                DialogUtils.dismissLoadingDialog();
            } else {
                DialogUtils.dismissLoadingDialog();
                // The popup is closed only after the password is accepted, so a wrong password
                // leaves it open for another try.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if ("1".equals(signType)) {
                    requestSignContract();
                } else if ("2".equals(signType)) {
                    // Sign type "2" signs inside ContractActivity: the contract number, type and
                    // verified password are passed along, and request code 210 is used.
                    final Intent intent = new Intent(this, ContractActivity.class);
                    intent.putExtra("contract_no", contractNo);

                    intent.putExtra("type", 3);
                    intent.putExtra("contract_type", contractType);
                    intent.putExtra("contract_number", contractNo);
                    intent.putExtra("contract_sign_pwd", contractPassword);
                    intent.putExtra("fromPage", "MyContractFragment");
                    intent.putExtra("showSignSubmit", true);
                    startActivityForResult(intent, 210);
                } else {
                    ToastUtil.showWarning(this, "后台返回的合同类型错误");
                }
            }

        } catch (Exception e) {
            ToastUtil.showError(this, "数据有误");
            DialogUtils.dismissLoadingDialog();
        }
    }

    /**
     * Sends the sign request with the stored contract number and verified password and sign_type
     * "1"; the reply goes to onSignContractResult. A null contractNo stops it with an error toast
     * before anything is sent.
     */
    public final void requestSignContract() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("token", userId);
        if (contractNo == null) {
            ToastUtil.showError(getContext(), "合同编号不存在");
            DialogUtils.dismissLoadingDialog();
            return;
        }
        params.put("contract_number", contractNo);
        params.put("contract_sign_pwd", contractPassword);
        params.put("sign_type", "1");

        presenter.signContract("https://api.example/Foreign1/ContractAPI/SignContract", params);
    }

    /**
     * On a 200 transport status with inner status 200, the "data" string is opened as a URL in
     * WebViewActivity under request code 210; an inner error shows the raw response text. A 404
     * shows the result, other statuses show nothing, and the loading dialog is dismissed on every
     * path.
     */
    @Override
    public void onSignContractResult(int status, Object result) {
        if (status == 200) {
            try {
                String url;
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") != 200) {
                    ToastUtil.showInfo(NewCarOrderDetailActivity.this, result.toString());

                } else {
                    url = object.getString("data");
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "我的合同");
                    intent.putExtra("fromPage", "MyContractFragment");
                    startActivityForResult(intent, 210);

                }

            } catch (Exception j) {
                j.printStackTrace();
                ToastUtil.showInfo(NewCarOrderDetailActivity.this, "数据解析错误");
            }

        } else if (status == 404) {
            ToastUtil.showInfo(NewCarOrderDetailActivity.this, result.toString());
        }
        DialogUtils.dismissLoadingDialog();
    }


    /**
     * Builds the accept-and-pay popup in a local PopupWindow, separate from the popupWindow field,
     * so dismissPopup and onCheckPasswordResult never close it. paymentFour is shown as sent; the
     * title line appears only for a non-blank deposit, e.g. "含上牌押金500元".
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPaymentDialog(String orderId, String paymentFour, String deposit) {
        final View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        final View popupContentView = View.inflate(this, R.layout.popup_sign_password, null);
        final PopupWindow popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.Popupwindow_bottom_dialog);
        final TextView submit = popupContentView.findViewById(R.id.phone_back_try_submit_vertification);
        final TextView amount = popupContentView.findViewById(R.id.tv_amount);
        final TextView title = popupContentView.findViewById(R.id.tv_title);
        final TextView tvExtra = popupContentView.findViewById(R.id.tv_extra);
        amount.setText("付款金额 ￥" + paymentFour);
        if (!BlankUtils.isBlank(deposit)) {
            title.setVisibility(View.VISIBLE);
            title.setText("含上牌押金" + deposit + "元");
        } else {
            title.setVisibility(View.GONE);
        }
        tvExtra.setVisibility(View.GONE);

        popupContentView.findViewById(R.id.iv_btn_close).setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        final CodeInputView codeIv = popupContentView.findViewById(R.id.civ_vertificaiotn);
        // Unlike the contract popup, nothing is stored on completion; confirmSign reads the
        // entered code from the input view itself.
        codeIv.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String phoneCode) {
                submit.setEnabled(true);
                submit.setBackground(getDrawable(R.drawable.login_button_ckickable));
                submit.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                submit.setEnabled(false);
                submit.setBackground(getDrawable(R.drawable.login_button_unckicable));
                submit.setTextColor(getResources().getColor(R.color.loginTextHint));

            }
        });
        submit.setOnClickListener(v -> confirmSign(popupWindow, orderId, codeIv, v));
        codeIv.requestInputFocus();
        // Same dimming as the contract popup, undone by restoreAlphaOnDismiss when this popup
        // closes.
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        // popwindow_dialog外部不关闭。
        popupWindow.setOutsideTouchable(false);
        // 设置popupwindow
        popupWindow.setFocusable(true);
        //弹框出现的时候下面的输入法不会被遮挡
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this::restoreAlphaOnDismiss);
        // 设置显示位置
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }
    private void restoreAlphaOnDismiss() {
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getWindow().setAttributes(attributes);
    }



    /**
     * Dismissing first also runs the dismiss listener, which restores the window alpha before the
     * loading dialog appears. confirm_status "1" together with the entered sign_password accepts
     * the order, and the reply goes to onConfirmResult.
     */
    private void confirmSign(PopupWindow popupWindow, String orderId, CodeInputView codeIv, View v) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        DialogUtils.showLoadingDialog(this);
        final HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("order_id", orderId);
        params.put("confirm_status", "1"); // 接受
        params.put("sign_password", codeIv.getPhoneCode());
        presenter.confirmOrder("https://api.example/Foreign1/NewCarAPI/order_confirm", params);
        KeyboardUtil.hideSoftInput(codeIv);
    }

    /**
     * Ends both accept and reject: a non-200 status only shows the server message and keeps the
     * screen open for another try.
     */
    @Override
    public void onConfirmResult(HttpResponse.RejectNewCarOrder data) {
        DialogUtils.dismissLoadingDialog();
        if (data.status != 200) {
            ToastUtil.showError(getContext(), data.msg);
        } else {
            // The same key reaches refresh() below and any other listener on EventBus.getDefault(). This
            // activity then closes.
            EventBus.getDefault().post("NEW_CAR_ORDER_FRAGEMTN_REFRESH");
            // Called right after posting, so whatever refresh() starts belongs to a screen that is
            // already closing.
            this.finish();
        }
    }

    /**
     * The order is fetched again only when the returned Intent is non-null and the result code is
     * 210 or 0x0069; any other result code, or a null Intent, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (resultCode) {
            case 210:
                requestOrderDetails();
                break;
            case 0x0069:
                requestOrderDetails();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, then detaches and stops the countdown so onOrderExpired
        // cannot fire and send a request after the screen is gone.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (countdownView != null) {
            countdownView.setOnCountdownEndListener(null);
            countdownView.stop();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the one both call dialogs pass to PermissionHelper; other codes go to
        // the base class.
        switch (requestCode) {
            case 1:
                // A grant dials the phoneNumber stored when the call was confirmed; an empty
                // number or a denial shows a toast and no call is made.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtil.showInfo(NewCarOrderDetailActivity.this, "获取不到手机号,无法拨打电话");
                    } else
                        startActivity(DateUtil.getCallIntent(phoneNumber));
                } else {
                    ToastUtil.showInfo(NewCarOrderDetailActivity.this, "拒绝授权，无法拨打电话");

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Runs on the main thread for every String posted to the default bus, and reloads the details
     * only for the refresh key that onConfirmResult posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String data) {
        if (data.equals("NEW_CAR_ORDER_FRAGEMTN_REFRESH"))
            requestOrderDetails();
    }
}

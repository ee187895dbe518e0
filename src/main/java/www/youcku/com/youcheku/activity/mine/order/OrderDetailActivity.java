/*
 * Shows one order's detail screen and drives the actions available on it. loadOrderDetail sends a
 * request through the presenter, and the presenter answers through the OrderDetailView callbacks.
 * onOrderDetailLoaded maps the JSON into OrderDetailBean with Gson, fills the views and builds the
 * car list adapter, whose per-row buttons open other screens. Screens that return result code 105,
 * 210 or 226 trigger a reload. Signing a contract is a chain: showSignPasswordDialog stores the
 * code in password, checkContractPassword verifies it, and onJsonDetailResult then either calls
 * signContract (answered in onObjectDetailResult) or opens the contract preview.
 */
package www.youcku.com.youcheku.activity.mine.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BlankUtils;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.NumberFormatUtil;
import unnamed.OrderDetailPresenter;
import unnamed.OrderDetailView;
import unnamed.PermissionHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.NewCarTransferInformationDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.NewCarUploadTransferInformationActivity;
import www.youcku.com.youcheku.adapter.mine.OrderInsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.bean.OrderDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;
import www.youcku.com.youcheku.view.DragScrollView;
import www.youcku.com.youcheku.view.RecyclerViewDivider;

/**
 * The presenter reports back through the five overridden OrderDetailView callbacks below, and each
 * of them closes the loading dialog that the matching request opened.
 */
public class OrderDetailActivity extends MVPBaseActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {
    public TextView payButton, rejectButton, contractStatusText, contractActionText, orderFromText, pendingPayText, nameText, statusDescText;
    public TextView titleText, nameLabel, totalCarsText, carsCountText, depositLabel, depositText, moreCarsText;
    public TextView phoneLabel, phoneText, addTimeText, orderTypeText, totalAmountText, paidAmountText, orderNoText, callButton;
    public ImageView contractIcon;
    public RelativeLayout actionLayout,emptyLayout;
    public RecyclerView recyclerView;  //底部车辆列表
    public OrderInsideAdapter orderInsideAdapter;
    /**
     * Latest parsed response; it stays null until a load succeeds. The adapter's binder and
     * callOrderTel read it, so each reload changes what those rows and buttons see.
     */
    public OrderDetailBean orderDetailBean;
    public DragScrollView scrollView;
    public LinearLayout telLayout, actionButtonsLayout, telLayoutView;
    public CountdownView countdownView;
    /**
     * Copied from the order data on every successful load and read later by the password-check
     * callback and signContract, so they always reflect the most recent load.
     */
    public String contractNumber, signType, pdfUrl;
    /**
     * Holds only the sign-password dialog; showPayDialog keeps its own local PopupWindow, so
     * onJsonDetailResult can dismiss only this one.
     */
    public PopupWindow popupWindow;
    /**
     * Set only when the sign-password input reports a complete code; it is sent to the password
     * check and then reused for SignContract or the contract preview.
     */
    public String password;


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_order_detail);

        titleText = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv_order_cars_list);
        carsCountText = findViewById(R.id.tv_order_detail_cars);

        actionLayout = findViewById(R.id.ll_order_action);    //订单操作布局

        nameLabel = findViewById(R.id.tv_order_detail_buyer);
        nameText = findViewById(R.id.tv_order_detail_name_real);
        telLayoutView = findViewById(R.id.ll_order_detail_tel);
        phoneLabel = findViewById(R.id.tv_order_detail_tel_label);
        phoneText = findViewById(R.id.tv_order_detail_tel);

        callButton = findViewById(R.id.tv_order_call_real);
        orderNoText = findViewById(R.id.tv_order_no_real);
        statusDescText = findViewById(R.id.tv_status_real);
        addTimeText = findViewById(R.id.tv_order_add_time_real);
        contractStatusText = findViewById(R.id.tv_order_detail_contract);
        orderTypeText = findViewById(R.id.tv_order_type_real);
        contractActionText = findViewById(R.id.tv_order_detail_contract_action);
        contractIcon = findViewById(R.id.iv_order_detail_contract);

        totalAmountText = findViewById(R.id.tv_order_detail_total_real);
        paidAmountText = findViewById(R.id.tv_order_detail_paid_real);
        scrollView = findViewById(R.id.scroll_order_detail);
        totalCarsText = findViewById(R.id.tv_order_detail_total_cars_real);

        // 空布局返回按钮
        LinearLayout emptyBackLayout = findViewById(R.id.tv_order_title_back);

        emptyLayout = findViewById(R.id.rl_order_detail_empty);

        telLayout = findViewById(R.id.ll_order_detail_call);
        actionButtonsLayout = findViewById(R.id.ll_order_confirm_button);
        rejectButton = findViewById(R.id.tv_order_detail_pass);
        payButton = findViewById(R.id.tv_order_detail_confirm);
        depositText = findViewById(R.id.tv_order_detail_deposit_label);
        depositLabel = findViewById(R.id.tv_deposit_label);
        orderFromText = findViewById(R.id.tv_order_from_label_real);
        countdownView = findViewById(R.id.countdown_order_detail);
        moreCarsText = findViewById(R.id.tv_order_detail_more_cars);

        pendingPayText = findViewById(R.id.tv_order_detail_pay_before);

        // An optional state passed by the caller is used only for the title, appended after "订单";
        // without it the generic detail title is shown.
        String order_state = getIntent().getStringExtra("order_state");    //订单状态

        if (order_state != null) {
            titleText.setText("订单" + order_state);
        } else {
            titleText.setText("订单详情");
        }

        // The request is sent before the list is configured; the adapter is attached only later,
        // in onOrderDetailLoaded, once a response has been parsed.
        loadOrderDetail();

        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setCanScroll(false);//禁用recyclerview 嵌套 scrollview 滑动事件，交给父布局scrollview滑动
        recyclerView.setLayoutManager(linearLayoutManager);//设置recyclerview的layoutmanager
        // The rows are laid out inside the outer scroll view with scrolling disabled, so the
        // list's size does not change with the adapter's content.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.rv_divider_height), -1));

        // These listeners do not depend on loaded data, so they are bound once here rather than on
        // every reload.
        bindClickListeners();

    }

    /**
     * Binds the deposit tip, the order phone row and the "more cars" text; the last two check for
     * missing state themselves because they can be tapped before a load finishes.
     */
    public final void bindClickListeners() {
        depositLabel.setOnClickListener(this::showDepositTip);
        telLayoutView.setOnClickListener(this::callOrderTel);
        moreCarsText.setOnClickListener(this::expandCarList);
    }

    /**
     * Builds the detail request from the intent extras and is reused by onCreate, onActivityResult
     * and onCountdownEnd. The map carries token=userId, and the URL carries uid=accessToken,
     * order_id, an optional msg_id and from=2. The loading dialog shown here is closed by
     * onOrderDetailLoaded or onOrderDetailError.
     */
    public final void loadOrderDetail() {
        String order_id = getIntent().getStringExtra("order_id");
        String msg_id = getIntent().getStringExtra("msg_id");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", userId);
        String url;

        // When the screen was opened from a message, result 110 is set up front so the caller
        // receives it however the user leaves; a successful reject or confirm later replaces it
        // with 118.
        if (msg_id != null) {
            setResult(110, new Intent());
            // Plain string concatenation: a missing order_id extra is appended as the text "null"
            // rather than being omitted.
            url = "https://www.usedcars.example/Foreign1/PersonalAPI/order_details?uid=" + accessToken + "&order_id=" + order_id
                    + "&msg_id=" + msg_id + "&from=2";
        } else {
            url = "https://www.usedcars.example/Foreign1/PersonalAPI/order_details?uid=" + accessToken + "&order_id=" + order_id
                    + "&from=2";
        }

        // The presenter receives the full URL inside the parameter map under the "url" key, next
        // to the token.
        paramsMap.put("url", url);
        DialogUtils.showLoadingDialog(this);
        presenter.getOrderDetail(paramsMap);
    }

    // 从调配、合同、再付过户款页面返回后刷新订单详情
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without reloading when the child screen finished without an Intent, so a child
        // must pass data for the refresh to happen.
        if (data == null) return;

        // Dispatches on resultCode, not requestCode, so the refresh depends on the code the child
        // returns; any other code, e.g. RESULT_OK (-1), does nothing.
        switch (resultCode) {
            case 105://调配管理
                //刷新订单详情页面
                loadOrderDetail();
                break;
            case 210://合同
                loadOrderDetail();
                break;
            case 226://再付过户款
                loadOrderDetail();
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onOrderDetailLoaded(Object response) {
        // The dialog is closed first so it also goes away when one of the early returns below is
        // taken.
        DialogUtils.dismissLoadingDialog();
        try {
            // Assumes the presenter delivers an org.json JSONObject. Any other type throws
            // ClassCastException, which is caught at the end and shows the parse-error toast.
            JSONObject dataObject = ((JSONObject) response);
            JsonParser jsonParser = new JsonParser();
            // The response is re-serialized and parsed into a Gson tree so Gson can map it onto
            // the bean classes.
            JsonObject jsonObject = jsonParser.parse(dataObject.toString()).getAsJsonObject();
            Gson gson = new Gson();

            orderDetailBean = gson.fromJson(jsonObject, OrderDetailBean.class);

            // On a null bean or null order data the method returns, leaving the views from any
            // previous load unchanged.
            if (orderDetailBean == null) return;

            OrderDetailBean.OrderDataBean orderDataBean = orderDetailBean.getOrder_data();     //订单信息
            if (orderDataBean == null) return;

            // Cached for the contract flow, which runs later from dialogs and callbacks that no
            // longer hold this bean.
            contractNumber = orderDataBean.getContract_no();       //合同编号
            signType = orderDataBean.getSign_type();            //签署类型
            pdfUrl = orderDataBean.getPdf_url();

            String status = orderDataBean.getStatus();    //订单状态，5表示待确认

            // The buyer name and phone rows are made visible on every successful load, whatever
            // the order status.
            nameLabel.setVisibility(View.VISIBLE);
            phoneLabel.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            nameText.setText(orderDataBean.getRealname());
            phoneText.setText(orderDataBean.getTel());

            // Status "5" (pending confirmation) is the only state that starts the countdown and
            // wires the reject, pay and call actions. In other states the action buttons and the
            // call button are hidden.
            if ("5".equals(status)) {//待确认

                actionLayout.setVisibility(View.VISIBLE);
                actionButtonsLayout.setVisibility(View.VISIBLE);
                callButton.setVisibility(View.VISIBLE);

                // order_remaining_time is read as seconds. The current time is added and then
                // subtracted again, so the countdown gets about seconds×1000 ms, e.g. "90" gives
                // roughly 90000 ms. A non-numeric value throws NumberFormatException, which the
                // outer catch turns into the parse-error toast and skips all binding below.
                long max = System.currentTimeMillis() + (Long.parseLong(orderDataBean.getOrder_remaining_time()) * 1000);

                countdownView.start(max - System.currentTimeMillis());

                // When the countdown runs out, onCountdownEnd reloads the detail so the screen
                // picks up the new status.
                countdownView.setOnCountdownEndListener(view -> onCountdownEnd(view));

                // The reject, pay and call lambdas capture this load's orderDataBean; a later load
                // sets them again with the new bean.
                rejectButton.setOnClickListener(view -> rejectOrder(orderDataBean, view));

                payButton.setOnClickListener(view -> payDeposit(orderDataBean, view));

                callButton.setOnClickListener(view -> callOrderBuyer(orderDataBean, view));

            } else {
                actionButtonsLayout.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);
            }

            //合同状态
            int contract_status = orderDataBean.getContract_status();
            switch (contract_status) {

                case 0://无合同
                    contractStatusText.setText("未生成");
                    contractActionText.setText("无电子合同");
                    contractActionText.setTextColor(Color.parseColor("#999999"));
                    contractIcon.setImageResource(R.drawable.orderdatail_icon_noright);
                    break;
                case 1://未签署
                    contractStatusText.setText("未签署");
                    contractActionText.setText("签署合同");
                    contractActionText.setTextColor(Color.parseColor("#333333"));
                    contractIcon.setImageResource(R.drawable.orderdatail_icon_right);
                    // Signing first goes through the sign-password dialog, which leads to
                    // checkContractPassword.
                    contractActionText.setOnClickListener(view -> onSignContractClick(view));

                    break;
                case 2://已签署
                    contractStatusText.setText("已签署");
                    contractActionText.setText("查看合同");
                    contractActionText.setTextColor(Color.parseColor("#333333"));
                    contractIcon.setImageResource(R.drawable.orderdatail_icon_right);
                    // A signed contract opens ContractActivity directly, without asking for the
                    // password.
                    contractActionText.setOnClickListener(view -> openContract(orderDataBean, view));

                    break;
                case 3://已失效
                    contractStatusText.setText("已失效");
                    contractActionText.setText("无电子合同");
                    contractActionText.setTextColor(Color.parseColor("#999999"));
                    contractIcon.setImageResource(R.drawable.orderdatail_icon_noright);
                    break;
                // Unknown values keep whatever contractStatusText showed before and only grey out
                // the action.
                default:
                    contractActionText.setText("无电子合同");
                    contractActionText.setTextColor(Color.parseColor("#999999"));
                    contractIcon.setImageResource(R.drawable.orderdatail_icon_noright);
                    break;
            }

            orderNoText.setText(orderDataBean.getOrder_no());
            addTimeText.setText(orderDataBean.getAdd_time());
            orderTypeText.setText(orderDataBean.getOrder_type_dec());
            // The service line is read from this load's order data; the confirm dialog opens
            // before any dialing.
            telLayout.setOnClickListener(view -> callServiceTel(orderDataBean, view));

            statusDescText.setText(orderDataBean.getStatus_desc());
            orderFromText.setText(orderDataBean.getOrder_from());

            //订单总价,和订单保证金
            try {
                // Two fixed decimals with DecimalFormat's default HALF_EVEN rounding, e.g.
                // "12345.6" becomes "12345.60" and "1.005" becomes "1.00".
                DecimalFormat df = new DecimalFormat("#0.00");   //金额保持两位小数

                String orderTotal = orderDataBean.getCars_total_amount();   //订单总价
                // A null or non-numeric total throws here; the catch below shows a warning, skips
                // the deposit row and lets the rest of the binding continue.
                BigDecimal orderTotalFloat = new BigDecimal(orderTotal.trim());
                String orderTotalText = df.format(orderTotalFloat);

                totalAmountText.setText("¥" + orderTotalText);

                // The deposit label and its value are shown only when the deposit string is not
                // blank, and hidden together otherwise.
                if (!BlankUtils.isBlank(orderDataBean.getTotal_ownership_transfer_deposit())) {
                    depositText.setVisibility(View.VISIBLE);
                    depositLabel.setVisibility(View.VISIBLE);

                    String ownershipTransferDeposit = orderDataBean.getTotal_ownership_transfer_deposit();       //订单的保证金

                    BigDecimal ownershipTransferDepositFloat = new BigDecimal(ownershipTransferDeposit.trim());
                    String ownershipTransferDepositText = df.format(ownershipTransferDepositFloat);

                    depositText.setText("¥" + ownershipTransferDepositText);

                } else {
                    depositText.setVisibility(View.GONE);
                    depositLabel.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                ToastUtil.showWarning(this, "部分数据有误");
            }

            String carsCount;
            // Both branches build the same markup; API 24 and later use the flags overload of
            // Html.fromHtml, older versions the single-argument one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                carsCount = "共 <font color='#ff4444'><big>" + orderDataBean.getCar_total_count() + "</big></font> 辆车";
                totalCarsText.setText(Html.fromHtml(carsCount, Html.FROM_HTML_MODE_LEGACY));
            } else {
                carsCount = "共 <font color='#ff4444'><big>" + orderDataBean.getCar_total_count() + "</big></font> 辆车";
                totalCarsText.setText(Html.fromHtml(carsCount));
            }

            //已付款等
            String orderTotalAmount;
            String paiedTotalAmount;
            try {
                // Splits on a literal dot so the integer part is drawn large and the decimals
                // small. "12000.5" gives "12000" and "50" (one digit is padded); "12000" gives
                // "12000" and "00". Longer fractions are kept as they are, e.g. "1.234" gives
                // "234".
                String[] strings = orderDataBean.getCars_price().split("\\.");
                if (strings.length > 1) {
                    orderTotalAmount = strings[0];
                    paiedTotalAmount = strings[1];
                    if (paiedTotalAmount.length() == 1) paiedTotalAmount += "0";
                } else {
                    orderTotalAmount = orderDataBean.getCars_price();
                    paiedTotalAmount = "00";
                }
                // The paid amount is split the same way; a null value throws and is caught below,
                // and the total row is then left as it was.
                String[] paidTotal = orderDataBean.getPaied_total_amount().split("\\.");
                String paiedTotals;
                String paiedTotalsMoney;
                if (paidTotal.length > 1) {
                    paiedTotals = paidTotal[0];
                    paiedTotalsMoney = paidTotal[1];
                    if (paiedTotalsMoney.length() == 1) paiedTotalsMoney += "0";
                } else {
                    paiedTotals = orderDataBean.getPaied_total_amount();
                    paiedTotalsMoney = "00";
                }
                // The row labels cars_price as the order total and paied_total_amount as the paid
                // part, each as a large integer and a small fraction.
                String paidTotalText = "订单总价:  <font color='#333333'><big>¥ " + orderTotalAmount + ".</big>" + paiedTotalAmount + " </font> (已付 <font color='#333333'><big>¥ " + paiedTotals + ".</big>" + paiedTotalsMoney + "</font>)";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    paidAmountText.setText(Html.fromHtml(paidTotalText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    paidAmountText.setText(Html.fromHtml(paidTotalText));
                }
                //待支付
                String waitPay = NumberFormatUtil.subtractDecimal(orderDataBean.getOrder_total_amount(), orderDataBean.getPaied_total_amount());
                if (!"0.00".equals(waitPay)) {
                    String waitPayText = "待支付 <font color='#FF4444'><big>¥ " + waitPay + " </big></font>";
                    // This call always uses the single-argument fromHtml, whatever the SDK
                    // version.
                    pendingPayText.setText(Html.fromHtml(waitPayText));
                    pendingPayText.setVisibility(View.VISIBLE);
                } else {
                    pendingPayText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ToastUtil.showMessage(this, "订单金额出错");
                e.printStackTrace();
            }

            // The adapter is built once, on the first successful load. Its overridden binder reads
            // the car list, status and order data from the latest loaded detail. Later loads only
            // pass the new list to setItems, and the "more" text and car count set below are not
            // updated.
            if (orderInsideAdapter == null) {
                // The rows use OrderBean's CarInfoBean type even though the list comes from
                // OrderDetailBean.
                List<OrderBean.OrderDataBean.CarInfoBean> carsList = orderDetailBean.getCars_data();

                // A null list returns before the adapter exists, so the next load tries to create
                // it again.
                if (carsList == null) {
                    ToastUtil.showError(this, "车辆信息有误");
                    return;
                }

                // Only the first two cars count as shown, e.g. 5 cars display a "more" text built
                // from 3; expandCarList hides it again.
                if (carsList.size() > 2) {
                    moreCarsText.setVisibility(View.VISIBLE);
                    moreCarsText.setText(getString(R.string.order_detail_more, carsList.size() - 2));
                } else {
                    moreCarsText.setVisibility(View.GONE);
                }
                carsCountText.setText("共" + carsList.size() + "辆");

                (orderInsideAdapter = new OrderInsideAdapter(this, status, carsList) {
                    @Override
                    public void onBindViewHolder(@NonNull OrderInsideAdapter.ViewHolder holder, int position) {
                        // The base binder runs first; the listeners and visibility set below
                        // replace whatever it set for these views.
                        super.onBindViewHolder(holder, position);
                        List<OrderBean.OrderDataBean.CarInfoBean> carsList = orderDetailBean.getCars_data();
                        OrderDetailBean.OrderDataBean orderDataBean = orderDetailBean.getOrder_data();
                        // Guards against a position outside the latest loaded car list.
                        if (carsList == null || carsList.size() == 0 || orderDataBean == null) return;
                        if (position < 0 || position >= carsList.size()) return;
                        String status = orderDataBean.getStatus();

                        OrderBean.OrderDataBean.CarInfoBean bean = carsList.get(position);
                        //复检标签
                        if (StringUtil.isNotEmpty(bean.getRe_detection_id())) {
                            holder.binding.publishPriceExplain.setVisibility(View.VISIBLE);
                            // The tag and the whole row open the same car detail screen; they
                            // differ only in the is_re_detection extra, "1" here and "2" for the
                            // row.
                            holder.binding.publishPriceExplain.setOnClickListener(view -> openCarDetailRedetectOne(bean, status, view));
                        } else {
                            holder.binding.publishPriceExplain.setVisibility(View.GONE);
                        }

                        //车辆item
                        holder.container.setOnClickListener(view -> openCarDetailRedetectTwo(bean, status, view));

                        //调配管理获取调配所需的数据
                        holder.statusText.setOnClickListener(view -> openAllocationDialog(bean, orderDataBean, view));

                        //再付过户款
                        holder.ownershipButton.setOnClickListener(view -> openPayTransferDialog(bean, orderDataBean, view));

                        //金额详情
                        holder.actionText.setOnClickListener(view -> openAmountDetails(orderDataBean, bean, view));

                        //过户信息上传、详情
                        holder.certificateText.setOnClickListener(view -> openTransferInfo(carsList, position, view));

                        //灰度开关状态,正常状态下才可用
                        if (orderDataBean.getIs_gray() == 1) {
                            holder.returnText.setTextColor(Color.parseColor("#BFBFBF"));
                            holder.returnText.setBackgroundResource(R.drawable.shape_button_e2_r100);
                            holder.returnText.setOnClickListener(null);
                        } else {
                            holder.returnText.setTextColor(Color.parseColor("#666666"));
                            holder.returnText.setBackgroundResource(R.drawable.shape_button_blue_r100);
                            //申请退款
                            holder.returnText.setOnClickListener(view -> openRefundApplication(bean, view));
                        }
                    }
                }).setExpandable(true);

                recyclerView.setAdapter(orderInsideAdapter);

            } else {
                // Later loads only swap the list and redraw all rows; the count text, the "more"
                // text and the status passed to the constructor stay as they were.
                orderInsideAdapter.setItems(orderDetailBean.getCars_data());
                orderInsideAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "数据解析出错");
        }

    }

    /**
     * Asks for confirmation, then posts type "2" to the order confirmation endpoint. The answer
     * goes to onStatusMessageResult, which closes this screen on success.
     */
    private void rejectOrder(OrderDetailBean.OrderDataBean orderDataBean, View view) {
        String content = "确认拒绝申请?";
        DialogUtils.showConfirmDialog(this, "温馨提醒", content, "取消", "确定", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                DialogUtils.showLoadingDialog(OrderDetailActivity.this);
                HashMap<String, String> paramsMap = new HashMap<>();
                String orderId = orderDataBean.getOrder_id();
                paramsMap.put("uid", accessToken);
                paramsMap.put("type", "2");
                paramsMap.put("order_id", orderId);
                presenter.requestStatusMessage(paramsMap, "https://www.usedcars.example/Foreign1/PersonalAPI/confirmation_orders");
            }

            @Override
            public void onNegative() {

            }
        });
    }

    // 打开合同详情
    private void openContract(OrderDetailBean.OrderDataBean orderDataBean, View view) {
        Intent intent = new Intent(OrderDetailActivity.this, ContractActivity.class);
        intent.putExtra("contract_no", orderDataBean.getContract_no_());
        intent.putExtra("pdf_url", pdfUrl);
        startActivity(intent);
    }

    /**
     * Paying needs an application-level flag saying a sign password exists; without it the user is
     * sent to password setup instead. The dialog receives the car price, the order id, the pay
     * type and the deposit.
     */
    private void payDeposit(OrderDetailBean.OrderDataBean orderDataBean, View view) {
        //付款设了签署密码才能通过验证码付款
        if (YouCheKuApplication.getInstance().isSignPswSet()) {
            String order_id = orderDataBean.getOrder_id();
            String pay_type = orderDataBean.getPay_type();
            String deposit = orderDataBean.getTotal_ownership_transfer_deposit();
            showPayDialog(orderDataBean.getCars_price(), order_id, pay_type, deposit);
        } else {
            DateUtil.promptSignPasswordSetup(this);
        }
    }

    private void callOrderBuyer(OrderDetailBean.OrderDataBean orderDataBean, View view) {
        callPhone(orderDataBean.getTel());
    }

    /**
     * Checks the sign-password flag on the stored user info, a different source from the flag
     * payDeposit uses. The null money argument hides the title and amount rows in the dialog.
     */
    private void onSignContractClick(View v) {
        if (application.getUserInfo().getIs_contract_sign_password() == 1) {
            showSignPasswordDialog("请输入签署（验证）确认", null);
        } else {
            DateUtil.promptSignPasswordSetup(this);
        }
    }


    /**
     * 校验合同密码是否正确
     */
    private void checkContractPassword(CodeInputView codeInputView, View submitView) {
        KeyboardUtil.hideKeyboard(codeInputView);
        DialogUtils.showLoadingDialog(this);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", accessToken);
        paramsMap.put("pwd", password);
        presenter.requestJsonDetail("https://www.usedcars.example/Foreign1/ContractAPI/check_contarct_pwd", paramsMap);
    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showSignPasswordDialog(String title, String money) {
        //获取当前Activity的布局
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.dialog_order_pay, null);
        TextView submitButton = view.findViewById(R.id.tv_order_pay_confirm);
        TextView titleText = view.findViewById(R.id.tv_order_pay_title);
        TextView moneyText = view.findViewById(R.id.tv_order_pay_money);
        TextView depositText = view.findViewById(R.id.tv_order_pay_deposit);
        depositText.setText("为了保障您的账户安全\n查看合同前请确认签署（验证）密码\n本步骤只验证未进行签署");
        titleText.setText(title);

        // With no money the title and amount rows are hidden; otherwise the amount is formatted to
        // two decimals, and a value that fails to parse is shown as given.
        if (money == null) {
            titleText.setVisibility(View.GONE);
            moneyText.setVisibility(View.GONE);
        } else {
            try {
                DecimalFormat df = new DecimalFormat("#0.00");   //金额保持两位小数
                BigDecimal bigDecimal = new BigDecimal(money);
                bigDecimal.setScale(2);
                // The value is formatted through its double, e.g. "88.5" becomes "¥ 88.50".
                String row = df.format(bigDecimal.doubleValue());
                moneyText.setText("¥ " + row);
            } catch (Exception e) {
                e.printStackTrace();
                moneyText.setText("¥ " + money);
            }
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.iv_order_pay_close).setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        CodeInputView codeInputView = view.findViewById(R.id.civ_order_pay_sms_code);
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String inputContent) {
                //保存密码
                password = inputContent;
                submitButton.setEnabled(true);
                submitButton.setBackground(getDrawable(R.drawable.shape_button_blue_r8));
                submitButton.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                submitButton.setEnabled(false);
                submitButton.setBackground(getDrawable(R.drawable.shape_button_gray_r8));
                submitButton.setTextColor(getResources().getColor(R.color.gray_disable));
            }
        });

        // The check always uses the password field, which is filled only when the input is
        // complete.
        submitButton.setOnClickListener(v -> checkContractPassword(codeInputView, v));

        codeInputView.requestInputFocus();

        popupWindow.setAnimationStyle(R.style.popupDialogAnimationStyle);
        //设置屏幕透明度
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        windowLayoutParams.alpha = 0.6f;
        getWindow().setAttributes(windowLayoutParams);

        popupWindow.setOutsideTouchable(false);
        // Focusable so the code input inside the popup can take keyboard input; touches outside do
        // not close it.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams windowlp = getWindow().getAttributes();
            windowlp.alpha = 1f;//0.0-1.0
            getWindow().setAttributes(windowlp);
        });
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);

    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPayDialog(String carTotalPrice, String orderId, String savingType, String deposit) {
        //获取当前Activity的布局
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.dialog_order_pay, null);
        TextView submitButton = view.findViewById(R.id.tv_order_pay_confirm);
        TextView amountText = view.findViewById(R.id.tv_order_pay_amount);
        TextView titleText = view.findViewById(R.id.tv_order_pay_title);
        TextView moneyText = view.findViewById(R.id.tv_order_pay_money);
        if (!StringUtil.isNotEmpty(savingType) || !"全款".equals(savingType) || BlankUtils.isBlank(deposit)) {
            titleText.setText("订单确认");
        } else {
            amountText.setText("付款金额:  ¥" + carTotalPrice);
            amountText.setTextColor(Color.parseColor("#333333"));
            titleText.setTextColor(Color.parseColor("#333333"));
            titleText.setText("(含过户保证金" + deposit + "元)");

        }
        moneyText.setVisibility(View.GONE);

        // A local popup, not the field, so onJsonDetailResult cannot dismiss it; in this class
        // only the close button below dismisses it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.iv_order_pay_close).setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        CodeInputView codeInputView = view.findViewById(R.id.civ_order_pay_sms_code);
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String inputContent) {
                // Unlike the sign dialog, no code is saved here; the submit handler reads it
                // straight from the input view.
                submitButton.setEnabled(true);
                submitButton.setBackground(getDrawable(R.drawable.shape_button_blue_r8));
                submitButton.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                submitButton.setEnabled(false);
                submitButton.setBackground(getDrawable(R.drawable.shape_button_gray_r8));
                submitButton.setTextColor(getResources().getColor(R.color.gray_disable));
            }
        });

        // Submitting sends the entered code with the order id as a confirmation of type "1".
        submitButton.setOnClickListener(v -> confirmOrderWithSignPassword(codeInputView, orderId, v));

        codeInputView.requestInputFocus();

        popupWindow.setAnimationStyle(R.style.popupDialogAnimationStyle);
        //设置屏幕透明度
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        windowLayoutParams.alpha = 0.6f;
        getWindow().setAttributes(windowLayoutParams);

        popupWindow.setOutsideTouchable(false);

        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams windowlp = getWindow().getAttributes();
            windowlp.alpha = 1f;//0.0-1.0
            getWindow().setAttributes(windowlp);
        });
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);

    }

    /**
     * 用签署密码确认订单
     *
     * @param codeInputView 输入密码布局
     * @param orderId       付款订单id
     * @param submitView    确认按钮
     */
    private void confirmOrderWithSignPassword(CodeInputView codeInputView, String orderId, View submitView) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("type", "1");
        params.put("sign_password", codeInputView.getPhoneCode());
        params.put("order_id", orderId);
        presenter.requestStatusMessage(params, "https://www.usedcars.example/Foreign1/PersonalAPI/confirmation_orders");
    }

    /**
     * Static explanation of the per-car transfer deposit, shown in a single-button dialog.
     */
    private void showDepositTip(View v) {
        String content = "为保护商家以及星途双方权益，每台车辆将冻结2000元过户保证金（以车辆实际页面为准），在车辆完成过户并上传过户凭证审核通过后自动解冻到您的账户余额中。";
        DialogUtils.showSimpleDialog(this, "温馨提示", content, "我知道了");
    }

    /**
     * Does nothing until a detail has loaded, because orderDetailBean is null before that.
     */
    private void callOrderTel(View v) {
        if (orderDetailBean != null) {
            callPhone(orderDetailBean.getOrder_data().getTel());
        }
    }

    /**
     * Expands only while the adapter reports hidden rows, then hides the "more" text for good; a
     * reload does not show it again.
     */
    private void expandCarList(View v) {
        if (orderInsideAdapter != null && orderInsideAdapter.hasMoreItems()) {
            orderInsideAdapter.showAllItems();
            moreCarsText.setVisibility(View.GONE);
        }
    }

    /**
     * Same confirm-then-dial flow as callPhone, but the number is read again from the bean when
     * the call is placed. Dialing happens only when the permission helper returns true.
     */
    private void callServiceTel(OrderDetailBean.OrderDataBean orderDataBean, View view) {
        String tel = orderDataBean.getService_tel();
        String content = tel;
        DialogUtils.showConfirmDialog(this, "呼叫?", content, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (PermissionHelper.checkAndRequestPermission(OrderDetailActivity.this, Manifest.permission.CALL_PHONE, 1)) {
                    Intent intent = DateUtil.createCallIntent(orderDataBean.getService_tel());
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * 查看复检车辆详情
     */
    private void openCarDetailRedetectOne(OrderBean.OrderDataBean.CarInfoBean bean, String status, View view) {
        Intent intent = new Intent(OrderDetailActivity.this, CarDetailActivity.class);
        intent.putExtra("car_id", bean.getCar_id());
        intent.putExtra("isShowBottom", false);
        if (StringUtil.isNotEmpty(status) && "2".equals(status)) {
            intent.putExtra("is_hide_sale_price", true);
        }
        intent.putExtra("detection_id", bean.getDetection_id());
        intent.putExtra("re_detection_id", bean.getRe_detection_id());
        intent.putExtra("car_order_id", bean.getCar_order_id());
        intent.putExtra("type", "1");
        intent.putExtra("fromPage", MyOrderActivity.class);
        intent.putExtra("is_re_detection", "1");
        startActivity(intent);
    }

    /**
     * 查看车辆详情
     */
    private void openCarDetailRedetectTwo(OrderBean.OrderDataBean.CarInfoBean bean, String status, View view) {
        Intent intent = new Intent(OrderDetailActivity.this, CarDetailActivity.class);
        intent.putExtra("car_id", bean.getCar_id());
        intent.putExtra("isShowBottom", false);
        if (StringUtil.isNotEmpty(status) && "2".equals(status)) {
            intent.putExtra("is_hide_sale_price", true);
        }
        intent.putExtra("detection_id", bean.getDetection_id());
        intent.putExtra("re_detection_id", bean.getRe_detection_id());
        intent.putExtra("car_order_id", bean.getCar_order_id());
        intent.putExtra("type", "1");
        intent.putExtra("fromPage", MyOrderActivity.class);
        intent.putExtra("is_re_detection", "2");
        startActivity(intent);
    }

    /**
     * 申请退款
     *
     * @param bean 车辆信息
     */
    private void openRefundApplication(OrderBean.OrderDataBean.CarInfoBean bean, View view) {
        Intent intent = new Intent(OrderDetailActivity.this, RefundsApplicationActivity.class);
        intent.putExtra("car_id", bean.getCar_id());
        intent.putExtra("order_id", bean.getOrder_id());
        startActivity(intent);
    }


    /**
     * 金额明细
     */
    private void openAmountDetails(OrderDetailBean.OrderDataBean orderDataBean, OrderBean.OrderDataBean.CarInfoBean bean, View view) {
        Intent intent = new Intent(OrderDetailActivity.this, AmountDetailsActivity.class);
        intent.putExtra("order_type", 1);
        intent.putExtra("order_id", orderDataBean.getOrder_id());
        intent.putExtra("car_id", bean.getCar_id());
        intent.putExtra("car_order_id", bean.getCar_order_id());
        intent.putExtra("sign_status", bean.getSign_status());
        startActivity(intent);
    }

    /**
     * 再付过户款
     */
    private void openPayTransferDialog(OrderBean.OrderDataBean.CarInfoBean bean, OrderDetailBean.OrderDataBean orderDataBean, View v) {
        Intent intent = new Intent(OrderDetailActivity.this, PayTransferMoneyDialogActivity.class);
        intent.putExtra("order_type", 1);
        intent.putExtra("CarInfoBean", (Parcelable) bean);
        intent.putExtra("vin", bean.getVin());
        intent.putExtra("amount_paid", bean.getAmount_paid());
        intent.putExtra("remaining_allocation_amount", bean.getRemaining_allocation_amount());
        intent.putExtra("plate_number", bean.getPlate_number());
        intent.putExtra("pic_main", bean.getPic_main());
        intent.putExtra("deal_price", bean.getDeal_price());
        intent.putExtra("type_name", bean.getType_name());
        intent.putExtra("mention_fee", bean.getMention_fee());
        intent.putExtra("delivery_fee", bean.getDelivery_fee());
        intent.putExtra("car_id", bean.getCar_id());
        intent.putExtra("car_order_id", bean.getCar_order_id());
        intent.putExtra("organ_id", orderDataBean.getOrgan_id());
        intent.putExtra("order_no", orderDataBean.getOrder_no()); // 订单号
        intent.putExtra("result_code", 226);
        startActivityForResult(intent, 226);
    }


    /**
     * 调配管理
     */
    private void openAllocationDialog(OrderBean.OrderDataBean.CarInfoBean bean, OrderDetailBean.OrderDataBean orderDataBean, View v) {
        Intent intent = new Intent(OrderDetailActivity.this, AllocationDialogActivity.class);
        intent.putExtra("CarInfoBean", (Parcelable) bean);
        intent.putExtra("order_type", 1);
        intent.putExtra("vin", bean.getVin());
        intent.putExtra("amount_paid", bean.getAmount_paid());
        intent.putExtra("remaining_allocation_amount", bean.getRemaining_allocation_amount());
        intent.putExtra("plate_number", bean.getPlate_number());
        intent.putExtra("pic_main", bean.getPic_main());
        intent.putExtra("deal_price", bean.getDeal_price());
        intent.putExtra("type_name", bean.getType_name());
        intent.putExtra("mention_fee", bean.getMention_fee());
        intent.putExtra("delivery_fee", bean.getDelivery_fee());
        intent.putExtra("car_id", bean.getCar_id());
        intent.putExtra("car_order_id", bean.getCar_order_id());
        intent.putExtra("is_deposit", bean.getIs_deposit());
        intent.putExtra("organ_id", orderDataBean.getOrgan_id());
        intent.putExtra("order_no", orderDataBean.getOrder_no());
        intent.putExtra("result_code", 0);
        startActivityForResult(intent, 105);
    }


    // 过户信息：已完成或待审核时查看，否则上传
    private void openTransferInfo(List<OrderBean.OrderDataBean.CarInfoBean> carsList, int position, View v) {
        if ("已完成".equals(carsList.get(position).getTransfer_status())||"待审核".equals(carsList.get(position).getTransfer_status())){
            Intent intent = new Intent(OrderDetailActivity.this, NewCarTransferInformationDetailActivity.class);
            intent.putExtra("order_cars_id",carsList.get(position).getCar_order_id());//车pk
            intent.putExtra("car_id", carsList.get(position).getCar_id());
            intent.putExtra("order_id", carsList.get(position).getOrder_id());//订单pk
            intent.putExtra("isOldCar",true);
            this.startActivity(intent);
        }else{
            Intent intent = new Intent(OrderDetailActivity.this, NewCarUploadTransferInformationActivity.class);
            intent.putExtra("order_cars_id", carsList.get(position).getCar_order_id());//车pk
            intent.putExtra("car_id", carsList.get(position).getCar_id());
            intent.putExtra("order_id", carsList.get(position).getOrder_id());//订单pk
            intent.putExtra("isOldCar",true);
            this.startActivity(intent);
        }

    }


    @Override
    public void onJsonDetailResult(int resultCode, Object result) {
        if (resultCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 200) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // For sign type "1" the loading dialog stays open here and is closed later, by
                    // signContract's missing-number branch or by onObjectDetailResult.
                    if ("1".equals(signType)) { //走签署流程
                        signContract();
                    } else if ("2".equals(signType)) { //跳转合同预览
                        Intent intent = new Intent(OrderDetailActivity.this, ContractActivity.class);
                        intent.putExtra("pdf_url", pdfUrl);
                        intent.putExtra("contract_type", "");
                        intent.putExtra("contract_number", contractNumber);
                        intent.putExtra("contract_sign_pwd", password);
                        intent.putExtra("fromPage", "MyContractFragment");
                        intent.putExtra("showSignSubmit", true);
                        // Request code 210 matches the contract case in onActivityResult, so a
                        // preview returning 210 reloads the detail.
                        startActivityForResult(intent, 210);

                        DialogUtils.dismissLoadingDialog();
                    } else { //后台返回的合同类型错误
                        ToastUtil.showWarning(this, "后台返回的合同类型错误");
                        DialogUtils.dismissLoadingDialog();
                    }

                } else {
                    String errInfo = jsonObject.getString("msg");
                    ToastUtil.showMessage(this, errInfo);

                    DialogUtils.dismissLoadingDialog();
                }
            } catch (JSONException e) {
                ToastUtil.showError(this, "数据有误");
                DialogUtils.dismissLoadingDialog();
            }
        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtil.showMessage(this, result.toString());
        }
    }


    /**
     * Requests a signing URL for the cached contract number with the verified password. A null
     * number stops before any request and closes the loading dialog left open by
     * onJsonDetailResult.
     */
    public final void signContract() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("token", userId);
        if (contractNumber == null) {
            ToastUtil.showError(this, "合同编号不存在");
            DialogUtils.dismissLoadingDialog();
        } else {
            params.put("contract_number", contractNumber);
            params.put("contract_sign_pwd", password);
            params.put("sign_type", "1");
            presenter.requestObjectDetail("https://www.usedcars.example/Foreign1/ContractAPI/SignContract", params);
        }
    }

    @Override
    public void onObjectDetailResult(int resultCode, Object result) {
        switch (resultCode) {
            case 200:
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        Intent intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("url", jsonObject.getString("data"));
                        intent.putExtra("title", "我的合同");
                        intent.putExtra("fromPage", "MyContractFragment");
                        startActivityForResult(intent, 210);
                    } else {
                        ToastUtil.showToast(this, result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(this, "数据解析错误");
                }
                break;
            case 404:
                ToastUtil.showToast(this, result.toString());
                break;
        }
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onStatusMessageResult(int resultCode, Object result) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(YouCheKuApplication.getAppContext(), result.toString());
        if (resultCode == 200) {
            // Replaces any 110 set in loadOrderDetail, so the caller sees 118 after a successful
            // reject or confirm.
            setResult(118, new Intent());
            finish();
        }
    }

    @Override
    public void onOrderDetailError(String code) {
        DialogUtils.dismissLoadingDialog();
        if ("406".equals(code)) {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(OrderDetailActivity.this, code);
        }
    }

    /**
     * Shows a confirm dialog with the number and dials only when the permission helper returns
     * true; used for the buyer and order phone actions.
     */
    public final void callPhone(String tel) {
        String content = tel;
        DialogUtils.showConfirmDialog(this, "呼叫?", content, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (PermissionHelper.checkAndRequestPermission(OrderDetailActivity.this, Manifest.permission.CALL_PHONE, 1)) {
                    Intent intent = DateUtil.createCallIntent(tel);
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * Reloading runs the status check again; if the order is still "5" the countdown restarts with
     * the server's new remaining time.
     */
    private void onCountdownEnd(CountdownView cv) {
        ToastUtil.showToast(this, "订单失效");
        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownView != null) {
            countdownView.setOnCountdownEndListener(null);
            countdownView.stop();
        }
    }

}

/*
 * Displays one auction order and the actions on it. loadOrderDetail sends the order id from the
 * launching intent, plus an optional message id, to the presenter. onOrderDetailLoaded parses the
 * reply with Gson and fills in the amounts, the contract state, the seller contact and a per-car
 * list whose rows open detail, allocation, transfer and payment screens. The contract fields,
 * signPassword and the two popup windows are state shared between the loader, the password dialogs
 * and the presenter callbacks. Signing starts in a password dialog, whose successful check either
 * submits the signature or opens the contract screen. A refresh event, or certain activity
 * results, reload the whole order.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.BidOrderDetailPresenter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.NumberFormatUtil;
import unnamed.BidOrderDetailView;
import unnamed.BlankUtils;
import unnamed.StringUtil;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.PackingBidCarDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.AllocationDialogActivity;
import www.youcku.com.youcheku.activity.mine.order.AmountDetailsActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.adapter.mine.BidOrderDetailAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BidOrderDetailBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;
import www.youcku.com.youcheku.view.DragScrollView;
import www.youcku.com.youcheku.view.RecyclerViewDivider;

/**
 * Acts as its own BidOrderDetailView, so the presenter reports back through the on... callbacks
 * and showError below. Most of these dismiss the shared loading dialog that the request opened.
 */
public class BidOrderDetailActivity extends MVPBaseActivity<BidOrderDetailView, BidOrderDetailPresenter> implements BidOrderDetailView {
    /**
     * Refreshed from order_data on every successful detail load. onRequestSuccess reads signType
     * to choose between submitting the signature ("1") and opening the contract screen ("2"). The
     * other two values travel with those requests.
     */
    public String contractNumber, signType, pdfUrl;
    /**
     * Holds the last complete code typed in the sign-password dialog. It is sent as pwd to the
     * password check and as contract_sign_pwd to the sign request, and it is passed on to
     * ContractActivity. The order-confirm dialog never writes it.
     */
    public String signPassword;
    /**
     * The sign-password dialog, replaced each time showSignPasswordDialog runs. It is closed by
     * onRequestSuccess on a 200 status, or by dismissSignPopup.
     */
    public PopupWindow popupWindow;
    /**
     * The order-confirm dialog built in showCodeInputDialog. onCancelResult closes it when its
     * call returns code 200.
     */
    private PopupWindow confirmWindow;
    /**
     * Car list and order from the most recent load. The adapter's bind reads these rather than the
     * values captured when the adapter was built.
     */
    private List<BidOrderDetailBean.CarsDataBean> currentCarsList;
    private BidOrderDetailBean.OrderDataBean currentOrderBean;

    public TextView titleText;
    public RecyclerView carsRecyclerView;
    public LinearLayout sellerInfoLayout, bottomLayout, serviceCallLayout;
    public TextView realNameText, telText, unpaidText;
    public TextView callButton, contractActionText, contractStatusText, refuseLabel, telLabel, carCountText, payTypeLabel, discountLabel;
    public TextView orderNoText, statusDescText, addTimeText, orderTypeText, carsTotalText, hiddenText;
    public TextView hiddenLabel, serviceFeeText, handFeeText, payTypeText, discountText, totalPriceText, rejectButton, confirmButton;
    public RelativeLayout emptyLayout;
    public ImageView contractIcon;
    /**
     * Created on the first successful load and reused for every later one.
     */
    public BidOrderDetailAdapter bidOrderAdapter;
    public DragScrollView scrollView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_order_detail);

        //初始化控件
        initView();
        // Paired with the unregister in onDestroy. While registered, each
        // RefreshBean.RefreshBeanBidOrderBean event reloads the order.
        EventBus.getDefault().register(this);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        // The custom manager is told not to scroll. setHasFixedSize tells RecyclerView that its
        // own size does not depend on the adapter contents.
        linearLayoutManager.setCanScroll(false);
        carsRecyclerView.setLayoutManager(linearLayoutManager);
        carsRecyclerView.setHasFixedSize(true);
        // Rows are separated by a white divider one dp thick.
        carsRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.dp1), Color.WHITE));
        backButton.setOnClickListener(this::onBackClick);

        //隐藏底部按钮
        bottomLayout.setVisibility(View.GONE);
        //请求数据
        loadOrderDetail();
    }

    /**
     * Binds every view field by id, so it must run after setContentView and before anything else
     * in onCreate touches a view. The title set here is only a placeholder until
     * onOrderDetailLoaded replaces it with 订单 plus the status description.
     */
    private void initView() {
        titleText = findViewById(R.id.title_text);
        carsRecyclerView = findViewById(R.id.cars_recycler_view);
        refuseLabel = findViewById(R.id.refuse_label);
        realNameText = findViewById(R.id.realname_text);
        telLabel = findViewById(R.id.tel_label);
        telText = findViewById(R.id.tel_text);
        callButton = findViewById(R.id.call_button);
        orderNoText = findViewById(R.id.order_no_text);
        statusDescText = findViewById(R.id.status_desc_text);
        addTimeText = findViewById(R.id.add_time_text);
        payTypeText = findViewById(R.id.pay_type_text);
        contractStatusText = findViewById(R.id.contract_status_text);
        orderTypeText = findViewById(R.id.order_type_text);
        contractActionText = findViewById(R.id.contract_action_text);
        contractIcon = findViewById(R.id.contract_icon);
        carsTotalText = findViewById(R.id.cars_total_text);
        serviceFeeText = findViewById(R.id.service_fee_text);
        discountLabel = findViewById(R.id.discount_label);
        discountText = findViewById(R.id.discount_text);
        handFeeText = findViewById(R.id.hand_fee_text);
        totalPriceText = findViewById(R.id.total_price_text);
        scrollView = findViewById(R.id.scrollView);
        carCountText = findViewById(R.id.car_count_text);
        LinearLayout contentLayout = findViewById(R.id.content_layout);
        emptyLayout = findViewById(R.id.empty_layout);
        serviceCallLayout = findViewById(R.id.service_call_layout);
        sellerInfoLayout = findViewById(R.id.seller_info_layout);
        payTypeLabel = findViewById(R.id.pay_type_label);
        rejectButton = findViewById(R.id.reject_button);
        confirmButton = findViewById(R.id.confirm_button);
        backButton = findViewById(R.id.back_button);
        bottomLayout = findViewById(R.id.bottom_layout);
        hiddenLabel = findViewById(R.id.hidden_label);
        hiddenText = findViewById(R.id.hidden_text);
        unpaidText = findViewById(R.id.unpaid_text);
        hiddenLabel.setVisibility(View.GONE);
        hiddenText.setVisibility(View.GONE);
        titleText.setText("订单详情");
    }

    /**
     * Builds the request from the launching intent each time, so every reload (refresh event or
     * activity result) asks for the same order. The uid query parameter carries accessToken and
     * the token entry carries userId. The presenter gets only this map, with the full request URL
     * under the key url.
     */
    public final void loadOrderDetail() {
        String orderId = getIntent().getStringExtra("order_id");
        String msgId = getIntent().getStringExtra("msg_id");
        Map<String, String> param = new HashMap<>();
        param.put("token", userId);
        String url;
        // When the screen is opened from a message, msg_id is added to the query and result 110
        // with an empty Intent is set for the caller. Because this happens on every load, a reload
        // sets that result again.
        if (msgId != null) {
            Intent intent = new Intent();
            setResult(110, intent);
            url = "https://www.app.example/Foreign1/AuctionAPI/auction_order_details?uid=" + accessToken + "&order_id=" + orderId + "&msg_id=" + msgId + "&from=2";
        } else {
            url = "https://www.app.example/Foreign1/AuctionAPI/auction_order_details?uid=" + accessToken + "&order_id=" + orderId + "&from=2";
        }
        param.put("url", url);
        // onOrderDetailLoaded and showError both dismiss this loading dialog as their first step.
        DialogUtils.showLoadingDialog(this);
        presenter.getOrderDetail(param);
    }

    @Override
    public void onRequestSuccess(int code, Object result) {
        if (code == 200) {
            try {
                // A JSON parse failure or a missing status or msg key falls into the catch below,
                // which shows 数据有误.
                JSONObject json = new JSONObject(result.toString());
                if (json.getInt("status") == 200) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if ("1".equals(signType)) {
                        //提交签署
                        submitContractSign();
                    } else if ("2".equals(signType)) {
                        //进入合同详情页
                        Intent intent = new Intent(this, ContractActivity.class);
                        intent.putExtra("pdf_url", pdfUrl);
                        intent.putExtra("contract_type", "");
                        intent.putExtra("contract_number", contractNumber);
                        intent.putExtra("contract_sign_pwd", signPassword);
                        intent.putExtra("fromPage", "MyContractFragment");
                        intent.putExtra("showSignSubmit", true);
                        // onActivityResult reloads the order only if this screen comes back with
                        // result code 210 and a non-null Intent.
                        startActivityForResult(intent, 210);
                        DialogUtils.dismissLoadingDialog();
                    } else {
                        ToastUtil.showWarning(BidOrderDetailActivity.this, "后台返回的合同类型错误");
                        DialogUtils.dismissLoadingDialog();
                    }
                } else {
                    ToastUtil.showToast(BidOrderDetailActivity.this, json.getString("msg"));
                    DialogUtils.dismissLoadingDialog();
                }
            } catch (Exception e) {
                ToastUtil.showError(this, "数据有误");
                DialogUtils.dismissLoadingDialog();
            }
        } else {
            DialogUtils.dismissLoadingDialog();
            // For a non-200 code, the result's text is shown as it is.
            ToastUtil.showToast(BidOrderDetailActivity.this, result.toString());
        }
    }

    /**
     * Sends the signature with sign_type 1, the current contractNumber and the signPassword that
     * was just checked. A null contract number stops here and dismisses the loading dialog.
     * Otherwise the dialog stays up, because this method never dismisses it.
     */
    public final void submitContractSign() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("token", userId);

        if (contractNumber == null) {
            ToastUtil.showError(BidOrderDetailActivity.this, "合同编号不存在");
            DialogUtils.dismissLoadingDialog();
            return;
        }
        params.put("contract_number", contractNumber);
        params.put("contract_sign_pwd", signPassword);
        params.put("sign_type", "1");
        presenter.signContract("https://www.app.example/Foreign1/ContractAPI/SignContract", params);
    }

    //网络请求失败
    @Override
    public void showError(String failMsg) {
        DialogUtils.dismissLoadingDialog();
        // Only a failure message exactly equal to "406" swaps the content for the empty layout.
        // Any other message is shown as a toast and leaves the content visible.
        if ("406".equals(failMsg)) {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showMessage(this, failMsg);
        }
    }

    @Override
    public void onContractUrlResult(int code, Object body) {
        if (code == 200) {
            try {
                JSONObject jsonObject = new JSONObject(body.toString());
                if (jsonObject.getInt("status") == 200) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", jsonObject.getString("data"));
                    intent.putExtra("title", "我的合同");
                    intent.putExtra("fromPage", "MyContractFragment");
                    startActivityForResult(intent, 210);
                } else {
                    ToastUtil.showMessage(this, body.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showMessage(this, "数据解析错误");
            }
        } else if (code == 404) {
            ToastUtil.showMessage(this, body.toString());
        }
        DialogUtils.dismissLoadingDialog();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onOrderDetailLoaded(Object body) {
        DialogUtils.dismissLoadingDialog();
        try {
            JSONObject jsonObject = (JSONObject) body;
            JsonParser parser = new JsonParser();
            JsonObject gsonObject = parser.parse(jsonObject.toString()).getAsJsonObject();
            BidOrderDetailBean bidOrderDetailBean = new Gson().fromJson(gsonObject, BidOrderDetailBean.class);

            if (bidOrderDetailBean == null)
                return;
            BidOrderDetailBean.OrderDataBean orderBean = bidOrderDetailBean.getOrder_data();
            if (orderBean == null)
                return;
            //订单未支付金额
            String unPayAmount = NumberFormatUtil.subtractDecimal(orderBean.getOrder_total_amount(), orderBean.getPaied_total_amount());
            if (!"0.00".equals(unPayAmount)) {
                String text = "待支付 " + "<font color='#FF4444'><big>¥ " + unPayAmount + " </big></font>";
                unpaidText.setText(Html.fromHtml(text));
                unpaidText.setVisibility(View.VISIBLE);
            } else {
                unpaidText.setVisibility(View.GONE);
            }

            // Stored for later clicks and callbacks: onRequestSuccess reads signType,
            // submitContractSign reads contractNumber, and both it and openContract pass pdfUrl
            // on.
            contractNumber = orderBean.getContract_no();
            signType = orderBean.getSign_type();
            pdfUrl = orderBean.getPdf_url();
            String status = orderBean.getStatus();
            // Only status "5" shows the seller contact block and wires up reject, confirm and
            // call. This method does not hide those views again when a later load returns another
            // status.
            if ("5".equals(status)) {
                sellerInfoLayout.setVisibility(View.VISIBLE);
                refuseLabel.setVisibility(View.VISIBLE);
                telLabel.setVisibility(View.VISIBLE);
                telText.setVisibility(View.VISIBLE);
                callButton.setVisibility(View.VISIBLE);
                realNameText.setText(orderBean.getRealname());
                telText.setText(orderBean.getTel());
                long currentTime = System.currentTimeMillis();
                // Each listener captures this load's orderBean. A later load with status "5"
                // replaces them with listeners bound to the new order.
                rejectButton.setOnClickListener((view) -> showRejectDialog(orderBean, view));
                confirmButton.setOnClickListener((view) -> onConfirmClick(orderBean, view));
                callButton.setOnClickListener((view) -> showCallDialog(orderBean, view));
            }
            int contractStatus = orderBean.getContract_status();//是否有合同  0 未生成 1 未签署 2 已签署 3已失效
            // Only cases 1 and 2 attach a click listener to the action text: 1 starts the signing
            // flow and 2 opens the signed contract. The default branch leaves contractStatusText
            // with whatever text it had.
            switch (contractStatus) {
                case 0:
                    contractStatusText.setText("未生成");
                    contractActionText.setText("无电子合同");
                    contractActionText.setTextColor(Color.parseColor("#999999"));
                    contractIcon.setImageResource(R.drawable.icon_no_contract);
                    break;
                case 1:
                    contractStatusText.setText("未签署");
                    contractActionText.setText("签署合同");
                    contractActionText.setTextColor(Color.parseColor("#333333"));
                    contractIcon.setImageResource(R.drawable.icon_contract);
                    contractActionText.setOnClickListener(this::onSignClick);
                    break;
                case 2:
                    contractStatusText.setText("已签署");
                    contractActionText.setText("查看合同");
                    contractActionText.setTextColor(Color.parseColor("#333333"));
                    contractIcon.setImageResource(R.drawable.icon_contract);
                    contractActionText.setOnClickListener((view) -> openContract(orderBean, view));
                    break;
                case 3:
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

            orderNoText.setText(orderBean.getOrder_no());
            addTimeText.setText(orderBean.getAdd_time());
            orderTypeText.setText(orderBean.getOrder_type());
            payTypeText.setText(orderBean.getPay_type());
            payTypeText.setVisibility(View.VISIBLE);
            payTypeLabel.setVisibility(View.VISIBLE);

            // The service line number is read from this load's order when the row is tapped and a
            // confirm dialog is shown.
            serviceCallLayout.setOnClickListener((view -> callServiceLine(orderBean, view)));
            statusDescText.setText(orderBean.getStatus_desc());
            titleText.setText("订单" + orderBean.getStatus_desc());

            //设置金额
            try {
                // The #0.00 pattern prints two decimals and at least one integer digit: "1500"
                // becomes ¥1500.00 and ".5" becomes ¥0.50. A null or non-numeric value throws, so
                // fields set before it keep their new text and the later ones in this block are
                // skipped.
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                double carsTotalAmount = Double.parseDouble(orderBean.getCars_total_amount());
                carsTotalText.setText("¥" + decimalFormat.format(carsTotalAmount));
                double serviceFee = Double.parseDouble(orderBean.getTotal_service_fee());
                serviceFeeText.setText("¥" + decimalFormat.format(serviceFee));
                double handFee = Double.parseDouble(orderBean.getTotal_hand_fee());
                handFeeText.setText("¥" + decimalFormat.format(handFee));
            } catch (Exception e) {
                ToastUtil.showWarning(this, "部分数据有误");
            }

            String conc = orderBean.getConc();
            // Hidden for an empty value, "0.00" or "0". Any other value is shown unformatted with
            // a minus sign, for example "15.5" as -¥15.5.
            if (StringUtil.isEmpty(conc) || "0.00".equals(conc) || "0".equals(conc)) {
                discountText.setVisibility(View.GONE);
                discountLabel.setVisibility(View.GONE);
            } else {
                discountText.setVisibility(View.VISIBLE);
                discountLabel.setVisibility(View.VISIBLE);
                discountText.setText("-¥" + conc);
            }

            // The server's car count is shown as 共 N 辆车, with N larger and in red.
            String text = "共 <font color='#FF4444'><big>" + orderBean.getCar_total_count() + "</big></font> 辆车";
            carCountText.setText(Html.fromHtml(text));
            try {
                String strPrice, floatPrice, alreadyPaidStr, alreadyLeftStr;
                // The dot is escaped because split takes a regular expression. "12345.5" gives the
                // integer part 12345 and decimals padded to 50. "12345" has no dot and gets 00.
                // "12345.678" keeps 678, since only one-digit decimals are padded.
                String[] tempPrice = orderBean.getCars_price().split("\\.");
                if (tempPrice.length > 1) {
                    strPrice = tempPrice[0];
                    floatPrice = tempPrice[1];
                    if (floatPrice.length() == 1)
                        floatPrice += "0";
                } else {
                    strPrice = orderBean.getCars_price();
                    floatPrice = "00";
                }

                // Same split and padding for the paid amount. "400" becomes 400 and 00.
                tempPrice = orderBean.getPaied_total_amount().split("\\.");
                if (tempPrice.length > 1) {
                    alreadyPaidStr = tempPrice[0];
                    alreadyLeftStr = tempPrice[1];
                    if (alreadyLeftStr.length() == 1)
                        alreadyLeftStr += "0";
                } else {
                    alreadyPaidStr = orderBean.getPaied_total_amount();
                    alreadyLeftStr = "00";
                }
                // The integer part and point are drawn larger than the decimals, for example 总价: ¥
                // 12345.50 (已付 ¥ 400.00).
                String priceStr = "总价:  " + "<font color='#333333'><big>¥ " + strPrice + ".</big>" + floatPrice + " </font> (已付 " + "<font color='#333333'><big>¥ " + alreadyPaidStr + ".</big>" + alreadyLeftStr + "</font>)";
                totalPriceText.setText(Html.fromHtml(priceStr));
            } catch (Exception e) {
                // A null price or paid amount throws inside this block, so only the total line is
                // skipped.
                ToastUtil.showToast(this, "订单金额出错");
                e.printStackTrace();
            }

            //处理车辆
            List<BidOrderDetailBean.CarsDataBean> carsDataList = bidOrderDetailBean.getCars_data();
            // Set before any rebind is requested, so the notifyDataSetChanged below binds against
            // this load's list and order.
            currentCarsList = carsDataList;
            currentOrderBean = orderBean;
            if (bidOrderAdapter == null) {
                // The overridden bind reads the car list and order from the latest load. Later
                // loads hand the new list to setCarList below.
                bidOrderAdapter = new BidOrderDetailAdapter(this, status, carsDataList) {
                    @Override
                    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        List<BidOrderDetailBean.CarsDataBean> carsDataList = currentCarsList;
                        BidOrderDetailBean.OrderDataBean orderBean = currentOrderBean;
                        // Guards the current list: if the position falls outside it, the base
                        // bind still runs, but no extra listeners are attached.
                        if (carsDataList == null || carsDataList.size() == 0 || position < 0 || position >= carsDataList.size()) {
                            return;
                        }
                        String status = orderBean.getStatus();
                        BidOrderDetailBean.CarsDataBean carBean = carsDataList.get(position);

                        // The status tag shows only when the car has a re_detection_id, and
                        // tapping it opens the re-detection view.
                        String re_detection_id = carBean.getRe_detection_id();
                        if (StringUtil.isNotEmpty(re_detection_id)) {
                            holder.binding.statusText.setVisibility(View.VISIBLE);
                            holder.binding.statusText.setOnClickListener((v) -> openReDetection(carBean, v));
                        } else {
                            holder.binding.statusText.setVisibility(View.GONE);
                        }

                        //车辆详情
                        holder.itemView.setOnClickListener((view) -> openDetail(carBean, view));

                        //分配金额
                        holder.paidText.setOnClickListener((view) -> openAllocation(carBean, orderBean, view));
                        //传递过户信息
                        holder.certText.setOnClickListener((view) -> openTransfer(carBean, orderBean, view));
                        //收款明细
                        holder.actionText.setOnClickListener((view) -> openAmountDetails(orderBean, carBean, view));
                    }

                    //打开复检界面
                    private void openReDetection(BidOrderDetailBean.CarsDataBean carBean, View v) {
                        Intent intent;
                        String auction_id = carBean.getAuction_id();
                        if (BlankUtils.isBlank(auction_id)) {
                            intent = new Intent(BidOrderDetailActivity.this, PackingBidCarDetailActivity.class);
                        } else {
                            intent = new Intent(BidOrderDetailActivity.this, BiddingCarDetailActivity.class);
                        }

                        intent.putExtra("auction_id", auction_id);
                        intent.putExtra("detection_id", carBean.getDetection_id());
                        intent.putExtra("re_detection_id", carBean.getRe_detection_id());
                        intent.putExtra("car_order_id", carBean.getCar_order_id());
                        intent.putExtra("type", "2");
                        intent.putExtra("car_id", carBean.getCar_id());
                        intent.putExtra("isShowBottom", false);
                        intent.putExtra("fromPage", BidOrderActivity.class);
                        intent.putExtra("is_re_detection", "1");
                        BidOrderDetailActivity.this.startActivity(intent);
                    }

                    //车辆详情
                    private void openDetail(BidOrderDetailBean.CarsDataBean carBean, View v) {
                        Intent intent;
                        String auction_id = carBean.getAuction_id();
                        if (BlankUtils.isBlank(auction_id)) {
                            intent = new Intent(BidOrderDetailActivity.this, PackingBidCarDetailActivity.class);
                            intent.putExtra("isShowBottom", false);
                        } else {
                            intent = new Intent(BidOrderDetailActivity.this, BiddingCarDetailActivity.class);
                        }

                        intent.putExtra("auction_id", auction_id);
                        intent.putExtra("detection_id", carBean.getDetection_id());
                        intent.putExtra("re_detection_id", carBean.getRe_detection_id());
                        intent.putExtra("car_order_id", carBean.getCar_order_id());
                        intent.putExtra("type", "2");
                        intent.putExtra("isShowBottom", false);
                        intent.putExtra("fromPage", BidOrderActivity.class);
                        intent.putExtra("is_re_detection", "2");
                        intent.putExtra("car_id", carBean.getCar_id());
                        BidOrderDetailActivity.this.startActivity(intent);
                    }

                    //打开分配弹窗
                    private void openAllocation(BidOrderDetailBean.CarsDataBean carBean, BidOrderDetailBean.OrderDataBean orderBean, View v) {
                        Intent intent = new Intent(BidOrderDetailActivity.this, AllocationDialogActivity.class);
                        intent.putExtra("order_type", 2);
                        intent.putExtra("vin", carBean.getVin());
                        intent.putExtra("amount_paid", carBean.getAmount_paid());
                        intent.putExtra("remaining_allocation_amount", carBean.getRemaining_allocation_amount());
                        intent.putExtra("plate_number", carBean.getPlate_number());
                        intent.putExtra("pic_main", carBean.getPic_main());
                        intent.putExtra("deal_price", carBean.getDeal_price());
                        intent.putExtra("type_name", carBean.getType_name());
                        intent.putExtra("service_charge", carBean.getService_charge());
                        intent.putExtra("hand_price", carBean.getHand_price());
                        intent.putExtra("car_id", carBean.getCar_id());
                        intent.putExtra("car_order_id", carBean.getCar_order_id());
                        intent.putExtra("organ_id", orderBean.getOrgan_id());
                        intent.putExtra("order_no", orderBean.getOrder_no());
                        intent.putExtra("result_code", 0);
                        BidOrderDetailActivity.this.startActivityForResult(intent, 105);
                    }

                    //传递过户信息
                    private void openTransfer(BidOrderDetailBean.CarsDataBean carBean, BidOrderDetailBean.OrderDataBean orderBean, View v) {
                        // An information_st of 0 opens the upload screen. Any other value opens
                        // the transfer information detail screen. Both get the car order id, the
                        // car id and the order id.
                        if (carBean.getInformation_st() == 0) {
                            UploadTransferInformationActivity.start(BidOrderDetailActivity.this, carBean.getCar_order_id(), carBean.getCar_id(), orderBean.getOrder_id());
                        } else {
                            TransferInformationDetailActivity.start(BidOrderDetailActivity.this, carBean.getCar_order_id(), carBean.getCar_id(), orderBean.getOrder_id());
                        }
                    }

                    //打开收款记录页
                    private void openAmountDetails(BidOrderDetailBean.OrderDataBean orderBean, BidOrderDetailBean.CarsDataBean carBean, View view) {
                        Intent intent = new Intent(BidOrderDetailActivity.this, AmountDetailsActivity.class);
                        intent.putExtra("order_type", 2);
                        intent.putExtra("order_id", orderBean.getOrder_id());
                        intent.putExtra("car_id", carBean.getCar_id());
                        intent.putExtra("car_order_id", carBean.getCar_order_id());
                        intent.putExtra("sign_status", carBean.getSign_status());
                        BidOrderDetailActivity.this.startActivity(intent);
                    }
                };
                carsRecyclerView.setAdapter(bidOrderAdapter);
            } else {
                // Later loads swap in the new list, but the adapter keeps the status from its
                // first load.
                bidOrderAdapter.setCarList(bidOrderDetailBean.getCars_data());
                bidOrderAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage(BidOrderDetailActivity.this, "数据解析出错");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEventBus(RefreshBean.RefreshBeanBidOrderBean refresh) {
        //刷新数据
        loadOrderDetail();
    }

    @Override
    public void onCancelResult(int code, Object body) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showMessage(YouCheKuApplication.getAppContext(), body.toString());
        if (code == 200) {
            if (confirmWindow != null && confirmWindow.isShowing()) {
                confirmWindow.dismiss();
            }
            Intent intent = new Intent();
            setResult(118, intent);
            finish();
        }
    }

    //拨打客户电话
    private void showCallDialog(BidOrderDetailBean.OrderDataBean orderData, View view) {
        // Asks first, then dials only when checkAndRequestPermission returns true for CALL_PHONE
        // with request code 1. Otherwise this tap ends without a call.
        DialogUtils.showConfirmDialog(this, "呼叫?", orderData.getTel(), "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (PermissionHelper.checkAndRequestPermission(BidOrderDetailActivity.this, android.Manifest.permission.CALL_PHONE, 1)) {
                    Intent intent = DateUtil.getCallIntent(orderData.getTel());
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {
            }
        });
    }

    //拨打服务热线
    private void callServiceLine(BidOrderDetailBean.OrderDataBean orderData, View view) {
        // Same confirm-then-dial flow as showCallDialog, using the order's service_tel instead of
        // the seller's tel.
        DialogUtils.showConfirmDialog(this, "呼叫?", orderData.getService_tel(), "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (PermissionHelper.checkAndRequestPermission(BidOrderDetailActivity.this, android.Manifest.permission.CALL_PHONE, 1)) {
                    Intent intent = DateUtil.getCallIntent(orderData.getService_tel());
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {
            }
        });
    }

    //打开合同
    private void openContract(BidOrderDetailBean.OrderDataBean orderBean, View view) {
        // Reached from the action text when the contract status is 2. Passes contract_no from
        // getContract_no_ and the pdfUrl from the last load, and starts without a result code.
        Intent intent = new Intent(this, ContractActivity.class);
        intent.putExtra("contract_no", orderBean.getContract_no_());
        intent.putExtra("pdf_url", pdfUrl);
        startActivity(intent);
    }

    //确认签署
    private void onSignClick(View view) {
        // Requires the user info to be loaded. When is_contract_sign_password is 1, the
        // verification dialog opens with a null balance. Any other value sends the user to the
        // sign-password settings screen.
        if (application.getUserInfo() == null) {
            ToastUtil.showError(this, "无法获取用户信息，请稍后再试");
            return;
        }
        if (application.getUserInfo().getIs_contract_sign_password() == 1) {
            //弹出验证弹窗
            showSignPasswordDialog("请输入签署（验证）确认", null);
        } else {
            DateUtil.openSignPasswordSetting(this);
        }
    }

    //确认交付
    private void onConfirmClick(BidOrderDetailBean.OrderDataBean orderBean, View view) {
        // Checks the application's isSignPswSet rather than the user info flag that onSignClick
        // reads. When it is true, the code dialog opens for this order's id.
        if (YouCheKuApplication.getInstance().isSignPswSet()) {
            //弹出密码输入弹窗
            String orderId = orderBean.getOrder_id();
            showCodeInputDialog(orderId);
        } else {
            DateUtil.openSignPasswordSetting(this);
        }
    }

    /**
     * Unlike the confirm path, no password is asked for or sent. The loading dialog appears only
     * after the user taps 确定, and both paths post to the same endpoint through confirmOrder.
     */
    private void showRejectDialog(BidOrderDetailBean.OrderDataBean orderBean, View view) {//type 1确认，2拒绝
        //弹出拒绝弹窗
        DialogUtils.showConfirmDialog(this, "温馨提醒", "确认拒绝申请?", "取消", "确定", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                DialogUtils.showLoadingDialog(BidOrderDetailActivity.this);
                HashMap<String, String> params = new HashMap<>();
                String order_id = orderBean.getOrder_id();
                params.put("uid", accessToken);
                params.put("type", "2");
                params.put("order_id", order_id);
                presenter.confirmOrder(params, "https://www.app.example/Foreign1/PersonalAPI/confirmation_orders");
            }

            @Override
            public void onNegative() {
            }
        });
    }

    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    public final void showCodeInputDialog(String orderId) {
        // Anchor for showAtLocation: the first child of the content frame, which is the layout set
        // in onCreate.
        View root_view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.dialog_sign_password_input, null);
        TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView balance_amount_tv = view.findViewById(R.id.balance_amount_tv);
        title_tv.setText("订单确认");
        balance_amount_tv.setVisibility(View.GONE);
        // This window is kept in confirmWindow, not in popupWindow, so only its cancel button or a
        // dismiss can close it.
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmWindow = window;
        view.findViewById(R.id.cancel_btn).setOnClickListener((v) -> {
            if (window.isShowing()) {
                window.dismiss();
            }
        });
        CodeInputView codeInput = view.findViewById(R.id.code_input_view);
        codeInput.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String text) {
                // onInputIncomplete reverses this, so editing a full code back down disables the
                // button again.
                confirmBtn.setEnabled(true);
                confirmBtn.setBackground(getDrawable(R.drawable.yellow_corner_5));
                confirmBtn.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                confirmBtn.setEnabled(false);
                confirmBtn.setBackground(getDrawable(R.drawable.cannotclick_blueorwhite_corner5));
                confirmBtn.setTextColor(getResources().getColor(R.color.color_text_grey));
            }
        });
        confirmBtn.setOnClickListener((v) -> submitSignPassword(codeInput, orderId, v));
        codeInput.requestInputFocus();

        window.setAnimationStyle(R.style.dialogAnim);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dim is written to the activity window, not the popup, so it must be undone on
        // dismiss; resetWindowAlpha puts it back to 1 however the popup closes.
        lp.alpha = 0.60f;
        getWindow().setAttributes(lp);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOnDismissListener(this::resetWindowAlpha);
        window.showAtLocation(root_view, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends type 1 with the code that the view holds at tap time (getPhoneCode) and the order id.
     * No loading dialog is shown here, unlike on the reject path.
     */
    private void submitSignPassword(CodeInputView codeInput, String orderId, View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("type", "1");
        params.put("sign_password", codeInput.getPhoneCode());
        params.put("order_id", orderId);
        presenter.confirmOrder(params, "https://www.app.example/Foreign1/PersonalAPI/confirmation_orders");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;

        if (resultCode == 105) {
            loadOrderDetail();
        } else if (resultCode == 210) {
            loadOrderDetail();
        }
    }

    /**
     * Restores full window alpha after the order-confirm popup closes.
     */
    private void resetWindowAlpha(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    private void onBackClick(View view) {
        finish();
    }

    //确认签署（验证）
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showSignPasswordDialog(String title_str, String balance_amount) {
        View root_view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.dialog_sign_password_input, null);
        TextView confirmBtn = view.findViewById(R.id.confirm_btn);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView balance_amount_tv = view.findViewById(R.id.balance_amount_tv);
        TextView sign_password_tip_tv = view.findViewById(R.id.sign_password_tip_tv);
        String sign_password_tip = "为了保障您的账户安全\n查看合同前请确认签署（验证）密码\n本步骤只验证未进行签署";
        sign_password_tip_tv.setText(sign_password_tip);
        title_tv.setText(title_str);
        if (balance_amount == null) {
            title_tv.setVisibility(View.GONE);
            balance_amount_tv.setVisibility(View.GONE);
        } else {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                BigDecimal balance = new BigDecimal(balance_amount);
                balance.setScale(2);
                balance_amount_tv.setText("¥ " + decimalFormat.format(balance.doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
                balance_amount_tv.setText("¥ " + balance_amount);
            }
        }

        // Replaces any earlier popupWindow reference. onRequestSuccess closes whichever popup it
        // holds once a status 200 arrives.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this::dismissSignPopup);
        CodeInputView codeInput = view.findViewById(R.id.code_input_view);
        codeInput.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String text) {
                // Stored here so the check and sign requests can still use it after this dialog is
                // gone.
                signPassword = text;
                confirmBtn.setEnabled(true);
                confirmBtn.setBackground(getDrawable(R.drawable.yellow_corner_5));
                confirmBtn.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                confirmBtn.setEnabled(false);
                confirmBtn.setBackground(getDrawable(R.drawable.cannotclick_blueorwhite_corner5));
                confirmBtn.setTextColor(getResources().getColor(R.color.color_text_grey));
            }
        });
        confirmBtn.setOnClickListener((v) -> verifyContractPassword(codeInput, v));
        codeInput.requestInputFocus();

        popupWindow.setAnimationStyle(R.style.dialogAnim);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.60f;
        getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Any dismiss, by cancel or by onRequestSuccess, restores the dimmed window through this
        // listener.
        popupWindow.setOnDismissListener(this::resetWindowAlphaOnDismiss);
        popupWindow.showAtLocation(root_view, Gravity.CENTER, 0, 0);
    }

    /**
     * Hides the keyboard, shows the loading dialog and posts signPassword as pwd; codeInput is
     * used only to hide the keyboard. The button is enabled only after a completed code has been
     * copied into signPassword.
     */
    private void verifyContractPassword(CodeInputView codeInput, View v) {
        KeyboardUtil.hideSoftKeyboard(codeInput);
        DialogUtils.showLoadingDialog(BidOrderDetailActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("pwd", signPassword);
        presenter.checkContractPassword("https://www.app.example/Foreign1/ContractAPI/check_contarct_pwd", params);
    }

    /**
     * Cancel button handler. Its dismiss triggers resetWindowAlphaOnDismiss, which undoes the dim.
     */
    private void dismissSignPopup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Restores full window alpha after the sign-password popup closes, with the same effect as
     * resetWindowAlpha.
     */
    private void resetWindowAlphaOnDismiss(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}

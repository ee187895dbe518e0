package www.youcku.com.youcheku.activity.mine.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.OrderDetailPresenter;
import unnamed.PermissionHelper;
import unnamed.OrderDetailView;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.adapter.mine.PreSaleOrderInsideAdapter;
import www.youcku.com.youcheku.adapter.mine.PreSaleOrderInsideTypeAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleOrderDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;
import www.youcku.com.youcheku.view.DragScrollView;
import www.youcku.com.youcheku.view.RecyclerViewDivider;

/**
 * 预售单详情
 */
public class PreSaleOrderDetailActivity extends MVPBaseActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView {
    public TextView totalAmountText, advanceAmountText, totalOtherAmountText, payTypeText, orderNoText, orderTypeText, statusText;
    public TextView cityText, totalCarAmountText, callSalesButton, contractStatusText;
    public TextView payLabelText, salesNameText, salesTelText, totalNumText, createdAtText, titleText;
    public TextView contractActionText, refuseButton, payButton, moreAllocationText, moreInfoText;
    public ImageView contractIcon;
    public RecyclerView allocationRecyclerView, infoRecyclerView;
    public ConstraintLayout allocationLayout;
    public CountdownView countdownView;
    public PreSaleOrderDetailBean detailBean;
    public PopupWindow popupWindow;
    public String contractPassword, contractNumber, contractStatus, signType, contractUrl;
    public RelativeLayout countdownLayout, emptyLayout;
    public LinearLayout salesLayout, customerLayout, actionLayout;
    public DragScrollView contentScrollView;
    public PreSaleOrderInsideAdapter allocationAdapter;
    public PreSaleOrderInsideTypeAdapter infoAdapter;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_sale_order_detail);
        statusText = findViewById(R.id.text_status);
        payLabelText = findViewById(R.id.label_pay);
        allocationLayout = findViewById(R.id.conLay_allocation);
        moreInfoText = findViewById(R.id.text_more_info);
        advanceAmountText = findViewById(R.id.text_advance_amount);
        payTypeText = findViewById(R.id.text_pay_type);
        cityText = findViewById(R.id.text_city);
        titleText = findViewById(R.id.text_title);
        allocationRecyclerView = findViewById(R.id.rv_allocation);
        infoRecyclerView = findViewById(R.id.rv_info);
        countdownLayout = findViewById(R.id.rLay_countdown);
        TextView salesLabelText = findViewById(R.id.text_sales_label);
        salesNameText = findViewById(R.id.text_sales_name);
        salesLayout = findViewById(R.id.lLay_sales_info);
        salesTelText = findViewById(R.id.text_sales_tel);
        callSalesButton = findViewById(R.id.text_call_sales);
        orderNoText = findViewById(R.id.text_order_no);
        contractStatusText = findViewById(R.id.text_contract_status);
        contractActionText = findViewById(R.id.text_action);
        contractIcon = findViewById(R.id.img_contract_icon);
        totalAmountText = findViewById(R.id.text_total_amount);
        totalCarAmountText = findViewById(R.id.text_total_car_amount);
        orderTypeText = findViewById(R.id.text_order_type);
        contentScrollView = findViewById(R.id.scroll_content);
        totalNumText = findViewById(R.id.text_total_num);
        emptyLayout = findViewById(R.id.empty_layout);
        createdAtText = findViewById(R.id.text_created_at);
        customerLayout = findViewById(R.id.lLay_customer_info);
        actionLayout = findViewById(R.id.lLay_action);
        refuseButton = findViewById(R.id.text_refuse);
        payButton = findViewById(R.id.text_pay_advance);
        totalOtherAmountText = findViewById(R.id.text_total_other_amount);
        TextView tipText = findViewById(R.id.text_tip);
        countdownView = findViewById(R.id.countdown_view);
        moreAllocationText = findViewById(R.id.text_more_allocation);
        String state = getIntent().getStringExtra("order_state");
        if (state != null) {
            titleText.setText("意向单" + state);
        } else {
            titleText.setText("订单详情");
        }
        loadOrderDetail();
        CustomLinearLayoutManager allocationLayoutManager = new CustomLinearLayoutManager(this);
        allocationLayoutManager.setCanScroll(false);
        allocationRecyclerView.setLayoutManager(allocationLayoutManager);
        allocationRecyclerView.setHasFixedSize(true);
        allocationRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.main_padding_5m), Color.WHITE));
        final CustomLinearLayoutManager infoLayoutManager = new CustomLinearLayoutManager(this);
        infoLayoutManager.setCanScroll(false);
        infoRecyclerView.setLayoutManager(infoLayoutManager);
        infoRecyclerView.setHasFixedSize(true);
        infoRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.main_padding_5m), Color.WHITE));
        bindClickListeners();
    }

    private void onOrderExpired(CountdownView countDownView) {
        ToastUtil.showToast(this,"订单失效");
        loadOrderDetail();
    }

    private void refuseOrder(final PreSaleOrderDetailBean.PreSaleOrderDTO order, View view) {
        DialogUtils.showConfirmDialog(this, "温馨提醒", "确认拒绝申请?", "取消", "确定", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                DialogUtils.showLoadingDialog(PreSaleOrderDetailActivity.this);
                HashMap<String, String> parameters = new HashMap<>();
                final String orderId = order.getId();
                parameters.put("uid", accessToken);
                parameters.put("order_id", orderId);
                presenter.requestStatusMessage(parameters, "https://www.dealer.example/Foreign1/PreSaleOrderAPI/refuse_order");
            }

            @Override
            public void onNegative() {

            }
        });
    }

    private void payAdvance(PreSaleOrderDetailBean.PreSaleOrderDTO order, View view) {
        if (YouCheKuApplication.getInstance().isSignPswSet()) {
            String orderId = order.getId();
            String amount = order.getTotal_advance_amount();
            String payType = order.getPay_type();
            showPayDialog(amount, orderId, payType);
        } else {
            DateUtil.showSetPasswordTip(PreSaleOrderDetailActivity.this);
        }
    }

    private void callSales(PreSaleOrderDetailBean.PreSaleOrderDTO order, View view) {
        callPhone(order.getSales_tel());
    }

    /**
     * 签署合同
     */
    private void signContract(View view) {
        if (application.getUserInfo().getIs_contract_sign_password() == 1) {
            showSignPasswordDialog("请输入签署（验证）确认", null);
        } else {
            DateUtil.showSetPasswordTip(PreSaleOrderDetailActivity.this);
        }
    }

    /**
     * 查看合同
     */
    private void viewContract(PreSaleOrderDetailBean.PreSaleOrderDTO order, View view) {
        Intent intent = new Intent(this, ContractActivity.class);
        intent.putExtra("contract_no", order.getOrder_no());
        intent.putExtra("pdf_url", contractUrl);
        startActivity(intent);
    }

    private void callCustomer(PreSaleOrderDetailBean.TopDataDTO topData, View view) {
        DialogUtils.showConfirmDialog(this, "呼叫?", topData.getCustomer_tel(), "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (PermissionHelper.checkAndRequestPermission(PreSaleOrderDetailActivity.this, Manifest.permission.CALL_PHONE, 1)) {
                    final Intent intent = DateUtil.getCallIntent(topData.getCustomer_tel());
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    private void callChannel(View view) {
        if (detailBean != null && detailBean.getTop_data() != null) {
            callPhone(detailBean.getTop_data().getChannel_tel());
        }
    }

    /**
     * 展开更多分配信息
     */
    private void expandAllocations(View view) {
        if (allocationAdapter != null && allocationAdapter.canLoadMore()) {
            allocationAdapter.showAll();
            moreAllocationText.setVisibility(View.GONE);
        }
    }

    /**
     * 展开更多车辆信息
     */
    private void expandInfos(View view) {
        if (infoAdapter != null && infoAdapter.hasMoreItems()) {
            infoAdapter.showAll();
            moreInfoText.setVisibility(View.GONE);
        }
    }

    private void dismissPasswordPopup(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void submitContractPassword(CodeInputView codeInputView, View view) {
        KeyboardUtil.hideKeyboard(codeInputView);
        DialogUtils.showLoadingDialog(PreSaleOrderDetailActivity.this);
        Map<String, String> parameters = new HashMap<>();
        parameters.put("uid", accessToken);
        parameters.put("pwd", contractPassword);
        presenter.requestJsonDetail("https://www.dealer.example/Foreign1/ContractAPI/check_contarct_pwd", parameters);
    }

    private void resetWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    private void submitPayPassword(CodeInputView codeInput, final String orderId, View view) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("uid", accessToken);
        parameters.put("password", codeInput.getPhoneCode());
        parameters.put("order_id", orderId);
        presenter.requestStatusMessage(parameters, "https://www.dealer.example/Foreign1/PreSaleOrderAPI/pay_amount");
    }

    private void resetPayWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    public final void callPhone(final String phone) {
        DialogUtils.showConfirmDialog(this, "呼叫?", phone, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (PermissionHelper.checkAndRequestPermission(PreSaleOrderDetailActivity.this, Manifest.permission.CALL_PHONE, 1)) {
                    final Intent intent = DateUtil.getCallIntent(phone);
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    public final void loadOrderDetail() {
        String orderId = getIntent().getStringExtra("order_id");
        String msgId = getIntent().getStringExtra("msg_id");
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", userId);
        if (msgId != null) {
            setResult(110, new Intent());
            parameters.put("msg_id", msgId);
        }
        parameters.put("uid", accessToken);
        parameters.put("order_id", orderId);
        parameters.put("from", "2");
        DialogUtils.showLoadingDialog(this);
        presenter.requestPreSaleDetail("https://www.dealer.example/Foreign1/PreSaleOrderAPI/order_info", parameters);
    }

    @Override
    public void onObjectDetailResult(int requestCode, Object result) {
        if (requestCode == 200) {
            try {
                JSONObject json = new JSONObject(result.toString());
                if (json.getInt("status") == 200) {
                    Intent intent = new Intent(PreSaleOrderDetailActivity.this, WebViewActivity.class);
                    String contractURL = json.getString("data");
                    intent.putExtra("url", contractURL);
                    intent.putExtra("title", "我的合同");
                    intent.putExtra("fromPage", "MyContractFragment");
                    startActivityForResult(intent, 210);
                } else {
                    ToastUtil.showToast(PreSaleOrderDetailActivity.this, result.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast(PreSaleOrderDetailActivity.this, "数据解析错误");
            }
        } else if (requestCode == 404) {
            ToastUtil.showToast(PreSaleOrderDetailActivity.this, result.toString());
        }
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onStatusMessageResult(int requestCode, Object result) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(YouCheKuApplication.getAppContext(), result.toString());
        if (requestCode == 200) {
            setResult(118, new Intent());
            finish();
        }
    }

    @Override
    public void onJsonDetailResult(int requestCode, Object result) {
        if (requestCode == 200) {
            try {
                JSONObject json = new JSONObject(result.toString());
                int status = json.getInt("status");
                if (status != 200) {
                    ToastUtil.showError(PreSaleOrderDetailActivity.this, json.getString("msg"));
                    DialogUtils.dismissLoadingDialog();
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if ("1".equals(signType)) {
                        requestSignContract();
                    } else if ("2".equals(signType)) {
                        Intent intent = new Intent(PreSaleOrderDetailActivity.this, ContractActivity.class);
                        intent.putExtra("pdf_url", contractUrl);
                        intent.putExtra("contract_type", contractStatus);
                        intent.putExtra("contract_number", contractNumber);
                        intent.putExtra("contract_sign_pwd", contractPassword);
                        intent.putExtra("fromPage", "MyContractFragment");
                        intent.putExtra("showSignSubmit", true);
                        startActivityForResult(intent, 210);
                        DialogUtils.dismissLoadingDialog();
                    } else {
                        ToastUtil.showFailure(PreSaleOrderDetailActivity.this, "后台返回的合同类型错误");
                        DialogUtils.dismissLoadingDialog();
                    }
                }
            } catch (JSONException e) {
                ToastUtil.showWarning(PreSaleOrderDetailActivity.this, "数据有误");
                DialogUtils.dismissLoadingDialog();
            }
        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtil.showError(PreSaleOrderDetailActivity.this, result.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 105 || resultCode == 210 || resultCode == 226) {
            loadOrderDetail();
        }
    }

    @Override
    public void onPreSaleDetailResult(BaseBean<PreSaleOrderDetailBean> result) {
        DialogUtils.dismissLoadingDialog();
        if (result.getStatus() == 200) {
            try {
                detailBean = result.getData();
                if (detailBean == null) {
                    return;
                }
                PreSaleOrderDetailBean.PreSaleOrderDTO preSaleOrder = detailBean.getPre_sale_order();
                if (preSaleOrder == null) {
                    return;
                }
                PreSaleOrderDetailBean.TopDataDTO topData = detailBean.getTop_data();
                if (topData == null) {
                    return;
                }
                contractNumber = preSaleOrder.getContract_no();
                signType = preSaleOrder.getSign_type();
                contractUrl = topData.getContract_url();
                final String status = preSaleOrder.getStatus();
                salesNameText.setText(preSaleOrder.getSales_name());
                salesTelText.setText(preSaleOrder.getSales_tel());
                payTypeText.setText(preSaleOrder.getPay_type_name());
                advanceAmountText.setText("￥" + preSaleOrder.getTotal_advance_amount());
                cityText.setText(preSaleOrder.getCity_name());
                switch (status) {
                    case "1":
                        long startTime = System.currentTimeMillis();
                        long delta = Long.parseLong(preSaleOrder.getOrder_remaining_time());
                        final long expiredTime = startTime + delta * 1000;
                        long now = System.currentTimeMillis();
                        long leave = expiredTime - now;
                        if (leave <= 0) {
                            payLabelText.setVisibility(View.GONE);
                            advanceAmountText.setVisibility(View.GONE);
                        } else {
                            payLabelText.setText("本次付款");
                            countdownLayout.setVisibility(View.VISIBLE);
                            actionLayout.setVisibility(View.VISIBLE);
                            callSalesButton.setVisibility(View.VISIBLE);
                            countdownView.start(leave);
                            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    onOrderExpired(cv);
                                }
                            });
                            refuseButton.setOnClickListener((v) -> refuseOrder(preSaleOrder, v));
                            payButton.setOnClickListener((v) -> payAdvance(preSaleOrder, v));
                            callSalesButton.setOnClickListener((v) -> callSales(preSaleOrder, v));
                        }
                        break;
                    case "2":
                    case "3":
                        payLabelText.setText("已付金额");
                        break;
                    case "4":
                        payLabelText.setVisibility(View.GONE);
                        advanceAmountText.setVisibility(View.GONE);
                        break;
                }
                contractStatus = topData.getContract_status();
                switch (contractStatus) {
                    case "0":
                        contractStatusText.setText("未生成");
                        contractActionText.setText("无电子合同");
                        contractActionText.setTextColor(Color.parseColor("#999999"));
                        contractIcon.setImageResource(R.drawable.ic_no_contract);
                        break;
                    case "1":
                        contractStatusText.setText("未签署");
                        contractActionText.setText("签署合同");
                        contractActionText.setTextColor(Color.parseColor("#333333"));
                        contractIcon.setImageResource(R.drawable.ic_contract);
                        contractActionText.setOnClickListener((v) -> signContract(v));
                        break;
                    case "2":
                        contractStatusText.setText("已签署");
                        contractActionText.setText("查看合同");
                        contractActionText.setTextColor(Color.parseColor("#333333"));
                        contractIcon.setImageResource(R.drawable.ic_contract);
                        contractActionText.setOnClickListener((v) -> viewContract(preSaleOrder, v));
                        break;
                    case "3":
                        contractStatusText.setText("已失效");
                        contractActionText.setText("无电子合同");
                        contractActionText.setTextColor(Color.parseColor("#999999"));
                        contractIcon.setImageResource(R.drawable.ic_no_contract);
                        break;
                    default:
                        contractActionText.setText("无电子合同");
                        contractActionText.setTextColor(Color.parseColor("#999999"));
                        contractIcon.setImageResource(R.drawable.ic_no_contract);
                        break;
                }
                orderNoText.setText(preSaleOrder.getOrder_no());
                createdAtText.setText(preSaleOrder.getCreated_at());
                orderTypeText.setText(preSaleOrder.getOrder_type_name());
                customerLayout.setOnClickListener((v) -> callCustomer(topData, v));
                statusText.setText(preSaleOrder.getStatus_name());
                totalAmountText.setText("¥" + preSaleOrder.getTotal_amount());
                totalOtherAmountText.setText("¥" + preSaleOrder.getTotal_other_amount());
                final String totalNumStr = "共 <font color='#ff4444'><big>" + preSaleOrder.getTotal_num() + "</big></font> 辆车";
                int currentApiVersion = Build.VERSION.SDK_INT;
                if (currentApiVersion >= Build.VERSION_CODES.N) {
                    totalNumText.setText(Html.fromHtml(totalNumStr, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    totalNumText.setText(Html.fromHtml(totalNumStr));
                }
                final String totalCarAmountStr = "总价:  <font color='#FF4444'><big>¥ " + preSaleOrder.getTotal_car_amount() + "</big></font> ";
                if (currentApiVersion >= Build.VERSION_CODES.N) {
                    totalCarAmountText.setText(Html.fromHtml(totalCarAmountStr, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    totalCarAmountText.setText(Html.fromHtml(totalCarAmountStr));
                }
                List<PreSaleOrderDetailBean.PreSaleAllocationDTO> preSaleAllocationList = detailBean.getPre_sale_allocation();
                int maxCount = 3;
                if (preSaleAllocationList != null && preSaleAllocationList.size() > 0) {
                    allocationLayout.setVisibility(View.VISIBLE);
                    if (allocationAdapter == null) {
                        if (preSaleAllocationList.size() > maxCount) {
                            moreAllocationText.setVisibility(View.VISIBLE);
                            moreAllocationText.setText(getString(R.string.text_more_allocation, preSaleAllocationList.size() - maxCount));
                        } else {
                            moreAllocationText.setVisibility(View.GONE);
                        }
                        for (PreSaleOrderDetailBean.PreSaleAllocationDTO allocation : preSaleAllocationList) {
                            String endAtStr = allocation.getAllocation_remaining_time();
                            long endAtMillis = System.currentTimeMillis() + Long.parseLong(endAtStr) * 1000;
                            String endAtStrMillis = endAtMillis + "";
                            allocation.setAllocation_remaining_time(endAtStrMillis);
                        }
                        allocationAdapter = new PreSaleOrderInsideAdapter(this, status, preSaleAllocationList);
                        allocationRecyclerView.setAdapter(allocationAdapter);
                    } else {
                        allocationAdapter.setAllAllocations(detailBean.getPre_sale_allocation());
                        allocationAdapter.notifyDataSetChanged();
                    }
                } else {
                    allocationLayout.setVisibility(View.GONE);
                }
                List<PreSaleOrderDetailBean.PreSaleInfoDTO> preSaleInfoList = detailBean.getPre_sale_info();
                maxCount = 3;
                if (infoAdapter == null) {
                    if (preSaleInfoList == null) {
                        ToastUtil.showWarning(this, "车辆信息有误");
                        return;
                    }
                    if (preSaleInfoList.size() > maxCount) {
                        moreInfoText.setVisibility(View.VISIBLE);
                        moreInfoText.setText(getString(R.string.text_more_allocation, preSaleInfoList.size() - maxCount));
                    } else {
                        moreInfoText.setVisibility(View.GONE);
                    }
                    infoAdapter = new PreSaleOrderInsideTypeAdapter(this, status, preSaleInfoList);
                    infoRecyclerView.setAdapter(infoAdapter);
                } else {
                    infoAdapter.setAllItems(preSaleInfoList);
                    infoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(PreSaleOrderDetailActivity.this, "数据解析出错");
            }
        } else if (result.getStatus() == 406) {
            contentScrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(PreSaleOrderDetailActivity.this, result.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        boolean isDrumToMain = getIntent().getBooleanExtra("drum_to_main", false);
        if (isDrumToMain) {
            final Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        if (countdownView != null) {
            countdownView.setOnCountdownEndListener(null);
            countdownView.stop();
        }
    }

    public final void bindClickListeners() {
        salesLayout.setOnClickListener((v) -> callChannel(v));
        moreAllocationText.setOnClickListener((v) -> expandAllocations(v));
        moreInfoText.setOnClickListener((v) -> expandInfos(v));
    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showSignPasswordDialog(String message, String amount) {
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        final View contentView = View.inflate(this, R.layout.layout_pay_window, null);
        final TextView payButton = contentView.findViewById(R.id.text_pay);
        final TextView messageText = contentView.findViewById(R.id.text_pay_title);
        final TextView payAmountText = contentView.findViewById(R.id.text_amount_value);
        ((TextView) contentView.findViewById(R.id.text_pay_desc)).setText("为了保障您的账户安全\n查看合同前请确认签署（验证）密码\n本步骤只验证未进行签署");
        messageText.setText(message);
        if (amount == null) {
            messageText.setVisibility(View.GONE);
            payAmountText.setVisibility(View.GONE);
        } else {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                BigDecimal sum = new BigDecimal(amount);
                sum.setScale(2);
                payAmountText.setText("¥ " + decimalFormat.format(sum.doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
                payAmountText.setText("¥ " + amount);
            }
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View closeView = contentView.findViewById(R.id.iv_pay_close);
        closeView.setOnClickListener((v) -> dismissPasswordPopup(v));
        CodeInputView codeInputView = contentView.findViewById(R.id.code_input);
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                contractPassword = code;
                payButton.setEnabled(true);
                payButton.setBackground(getDrawable(R.drawable.shape_solid_ff4444_stroke_ff4444_radius_5));
                payButton.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                payButton.setEnabled(false);
                payButton.setBackground(getDrawable(R.drawable.shape_solid_ffffff_stroke_dedede_radius_5));
                payButton.setTextColor(getResources().getColor(R.color.mainTextColor));
            }
        });
        payButton.setOnClickListener((v) -> submitContractPassword(codeInputView, v));
        codeInputView.requestInputFocus();
        popupWindow.setAnimationStyle(R.style.PayWindow);
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 0.6f;
        this.getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(() -> resetWindowAlpha());
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPayDialog(String amount, final String orderId, String payType) {
        View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        final View contentView = View.inflate(this, R.layout.layout_pay_window, null);
        final TextView payButton = contentView.findViewById(R.id.text_pay);
        final TextView payAmountText = contentView.findViewById(R.id.text_pay_amount);
        final TextView titleText = contentView.findViewById(R.id.text_pay_title);
        TextView tipText = contentView.findViewById(R.id.text_amount_value);
        if (StringUtil.isNotEmpty(payType) && "全款".equals(payType)) {
            payAmountText.setText("付款金额:  ¥" + amount);
            payAmountText.setTextColor(Color.parseColor("#333333"));
        } else {
            titleText.setText("订单确认");
        }
        payAmountText.setText("付款金额:  ¥" + amount);
        payAmountText.setTextColor(Color.parseColor("#333333"));
        tipText.setVisibility(View.GONE);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View closeView = contentView.findViewById(R.id.iv_pay_close);
        closeView.setOnClickListener((v) -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        CodeInputView codeInputView = contentView.findViewById(R.id.code_input);
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                payButton.setEnabled(true);
                payButton.setBackground(getDrawable(R.drawable.shape_solid_ff4444_stroke_ff4444_radius_5));
                payButton.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                payButton.setEnabled(false);
                payButton.setBackground(getDrawable(R.drawable.shape_solid_ffffff_stroke_dedede_radius_5));
                payButton.setTextColor(getResources().getColor(R.color.mainTextColor));
            }
        });
        payButton.setOnClickListener((v) -> submitPayPassword(codeInputView, orderId, v));
        codeInputView.requestInputFocus();
        popupWindow.setAnimationStyle(R.style.PayWindow);
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 0.6f;
        this.getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(() -> resetPayWindowAlpha());
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * 签署合同
     */
    public final void requestSignContract() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("uid", accessToken);
        parameters.put("token", userId);
        if (contractNumber == null) {
            ToastUtil.showWarning(PreSaleOrderDetailActivity.this, "合同编号不存在");
            DialogUtils.dismissLoadingDialog();
            return;
        }
        if (contractStatus == null) {
            ToastUtil.showWarning(PreSaleOrderDetailActivity.this, "合同状态异常");
            DialogUtils.dismissLoadingDialog();
            return;
        }
        parameters.put("contract_number", contractNumber);
        parameters.put("contract_type", contractStatus);
        parameters.put("contract_sign_pwd", contractPassword);
        parameters.put("sign_type", "1");
        presenter.requestObjectDetail("https://www.dealer.example/Foreign1/ContractAPI/SignContract", parameters);
    }
}

/*
 * Searches orders by order number or by vehicle keyword, lets the user pick cars one at a time or
 * a whole order at once, edit each car's pay amount and transfer fee, and then pay the picked cars
 * after entering a sign password. requestOrderList builds the query URL for the presenter, and
 * onRequestResult parses the reply into OrderBean, restores each order's check flag and binds an
 * outer order list whose rows hold an inner car list. mSelectCarInfoMap, keyed by car id, is the
 * selection that updateTotal, the adapters and payment all read. mSelectOrderDataMap holds a
 * one-car order copy per selected car for failure reporting. Payment is sequential: confirmPayment
 * sends the first car, and each onPayResult removes that car and sends the next, carrying carId
 * and signPassword between calls.
 */
package www.youcku.com.youcheku.activity.mine.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AmountInputFilter;
import unnamed.BlankUtils;
import unnamed.ChoseCarToPayPresenter;
import unnamed.ChoseCarToPayView;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.PaymentProgressDialog;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.ChoseCarAdapter;
import www.youcku.com.youcheku.adapter.mine.ChoseCarInsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.fragment.mine.order.PayFailCarActivity;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 按订单号或车辆关键字搜索订单，选择车辆后批量付车款或过户费
 */
public class SearchCarToPayActivity extends MVPBaseActivity<ChoseCarToPayView, ChoseCarToPayPresenter> implements View.OnClickListener, ChoseCarToPayView {

    public ImageView mBack;
    public TextView mOrderSearch;
    public TextView mCarSearch;
    public EditText mSearchEdit;
    public TextView mSelectNumber;
    public TextView mTotalPrice;
    public TextView mBtnPay;
    public ImageView mCarImage;
    public ImageView mOrderImage;
    public RelativeLayout mHintLayout;
    public XRecyclerView mChoseCarList;
    public LinearLayout mSearchNullLayout;
    public ImageView mSearchNullImage;
    public TextView mSearchNullTitle;
    /**
     * Bound to tv_submit_password; a click on it hands the current selection map to another screen
     * through a sticky EventBus event and closes this one.
     */
    public TextView SUBMIT;
    /**
     * 查询类型：1 订单号，2 车辆关键字
     */
    public int conditionType = 1;
    /**
     * 页数
     */
    public int page = 1;
    /**
     * Created on the first successful search reply; whether it is still null decides if
     * onRequestResult builds the list or only updates it.
     */
    public ChoseCarAdapter adapter;
    /**
     * 选中的车的map集合
     */
    public HashMap<String, OrderBean.OrderDataBean.CarInfoBean> mSelectCarInfoMap;
    /**
     * 带有订单类型和订单时间的数据集合
     */
    public HashMap<String, OrderBean.OrderDataBean> mSelectOrderDataMap;
    /**
     * One-car order copies whose payment reply was not 200, each carrying the server message;
     * passed to PayFailCarActivity when the progress dialog reports it is finished.
     */
    public List<OrderBean.OrderDataBean> mFailOrderDatas;
    /**
     * Assigned only inside the delayed runnable of showPriceEditor; that popup's dismiss, hide and
     * confirm handlers call it.
     */
    public InputMethodManager imm;
    /**
     * Formatted total written by every updateTotal; the password dialog shows it as the amount and
     * hides the amount when it is null.
     */
    public String totalPrice;
    public String signPassword;
    /**
     * Key of the car whose payment request is in flight; onPayResult uses it to know which car a
     * reply belongs to, so only one pay request may be outstanding at a time.
     */
    public String carId;
    /**
     * Progress counters for the payment dialog: total is fixed when payment starts, and each reply
     * moves one car from waiting to success or fail, so success + fail + waiting stays equal to
     * total.
     */
    public int total;
    public int waiting;
    public int success;
    public int fail;
    /**
     * Set by the dialog's cancel callback and read only before the next car is sent, so the
     * request already in flight still completes and is counted.
     */
    public boolean stop;
    public PaymentProgressDialog mPayProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initList, because initList calls updateTotal, which writes to
        // mSelectNumber and mTotalPrice.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_chose_car_layout);
        initView();
        initList();
        mBack.setOnClickListener(this);
        mCarSearch.setOnClickListener(this);
        mOrderSearch.setOnClickListener(this);
        SUBMIT.setOnClickListener(this);
        /** 注册监听搜索框 */
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1;
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) mSearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                requestOrderList();
                return true;
            }
            return false;
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBack = findViewById(R.id.iv_back);
        mOrderSearch = findViewById(R.id.tv_order_search);
        mCarSearch = findViewById(R.id.tv_car_search);
        mSearchEdit = findViewById(R.id.et_search_name);
        mSelectNumber = findViewById(R.id.tv_chose_car_number);
        mTotalPrice = findViewById(R.id.tv_total_price);
        mBtnPay = findViewById(R.id.tv_deposit_pay);
        mCarImage = findViewById(R.id.iv_selete_car);
        mOrderImage = findViewById(R.id.iv_selete_order);
        mHintLayout = findViewById(R.id.layout_hint);
        mChoseCarList = findViewById(R.id.rv_chose_cars);
        mSearchNullLayout = findViewById(R.id.layout_car_search_null);
        mSearchNullImage = findViewById(R.id.iv_search_car_null);
        mSearchNullTitle = findViewById(R.id.tv_search_car_null);
        SUBMIT = findViewById(R.id.tv_submit_password);
    }

    /**
     * The maps must exist before updateTotal reads their size; with nothing selected, the first
     * call shows "共0辆" and a zero total.
     */
    public final void initList() {
        mSelectCarInfoMap = new HashMap<>();
        mSelectOrderDataMap = new HashMap<>();
        mFailOrderDatas = new ArrayList<>();
        updateTotal();
        mChoseCarList.setLayoutManager(new LinearLayoutManager(this));
        mChoseCarList.setPullRefreshEnabled(true);
        mChoseCarList.setLoadingMoreEnabled(true);
        View view = LayoutInflater.from(this).inflate(R.layout.refresh_footer, null, false);
        view.setPadding(0, 14, 1, 39);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mChoseCarList.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.background)));
        //自定义脚布局
        mChoseCarList.setFootView(view, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean noMore) {
                if (noMore) {
                    footerView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_loading).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.view_loading).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.tv_loading)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.iv_loading).setVisibility(View.GONE);
                    footerView.findViewById(R.id.view_loading).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.tv_loading)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View loadingMoreFooter) {
                loadingMoreFooter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View loadingMoreFooter) {
                loadingMoreFooter.setVisibility(View.GONE);
            }
        });
        // Pull-to-refresh and load-more both wait one second on the main thread before calling
        // refresh or loadMore.
        mChoseCarList.setLoadingListener(new XRecyclerView.LoadingListener() {

            //刷新
            @Override
            public void onRefresh() {
                //1s之后请求数据
                new Handler().postDelayed(SearchCarToPayActivity.this::refresh, 1000);
            }

            //加载更多
            @Override
            public void onLoadMore() {
                //1s之后请求数据
                new Handler().postDelayed(SearchCarToPayActivity.this::loadMore, 1000);
            }
        });
        // Puts the list into its idle state before any data has arrived.
        mChoseCarList.refreshComplete();
        mChoseCarList.loadMoreComplete();
        mChoseCarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The pay button goes through onPayClick, which checks the selection and the password
        // state first.
        mBtnPay.setOnClickListener(v -> onPayClick(v));
    }

    /**
     * Needs at least one selected car. It then opens the password dialog titled "付车款" if a sign
     * password is set, or sends the user to set one through DateUtil.toSetSignPassword.
     */
    private void onPayClick(View v) {
        if (mSelectCarInfoMap == null || mSelectCarInfoMap.size() == 0) {
            ToastUtil.showToast(this, "请先选择车辆");
            return;
        }
        if (YouCheKuApplication.getInstance().isSignPswSet()) {
            showPasswordDialog("付车款");
        } else {
            DateUtil.toSetSignPassword(this);
        }
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Assigns fresh empty collections rather than clearing the old ones, so every selection
        // and failure record is dropped. The list already passed to PayFailCarActivity in
        // onPaymentFinished keeps its contents, because it is no longer referenced here.
        page = 1;
        mSelectCarInfoMap = new HashMap<>();
        mSelectOrderDataMap = new HashMap<>();
        mFailOrderDatas = new ArrayList<>();

        requestOrderList();
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // page is raised before the request; if the reply carries a code with no branch of its
        // own, onRequestResult lowers it again, so for example a failed page 3 leaves page at 2
        // and the next load-more asks for page 3 again.
        page++;
        requestOrderList();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                setResult(118);
                finish();
                break;
            case R.id.tv_order_search:
                // Tapping the tab that is already active does nothing. A real switch changes the
                // hint and tab styling, resets page, clears the car selection (mSelectOrderDataMap
                // is left as is) and hides the list until the next search.
                if (conditionType == 1) {
                    return;
                }
                mSearchEdit.setHint("请输入订单号");
                mOrderSearch.setTextColor(Color.parseColor("#000000"));
                mOrderSearch.setTextSize(16);
                mCarSearch.setTextColor(Color.parseColor("#C19B0C"));
                mCarSearch.setTextSize(14);
                conditionType = 1;
                page = 1;
                mSelectCarInfoMap.clear();
                mChoseCarList.setVisibility(View.GONE);
                mCarImage.setVisibility(View.INVISIBLE);
                mOrderImage.setVisibility(View.VISIBLE);
                mHintLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_car_search:
                // Same as the order tab, but it switches to keyword search (conditionType 2) and
                // moves the indicator image to the car tab.
                if (conditionType == 2) {
                    return;
                }
                mCarSearch.setTextColor(Color.parseColor("#000000"));
                mCarSearch.setTextSize(16);
                mOrderSearch.setTextColor(Color.parseColor("#C19B0C"));
                mOrderSearch.setTextSize(14);
                mSearchEdit.setHint("输入车牌号/vin/车型等关键字");
                conditionType = 2;
                page = 1;
                mSelectCarInfoMap.clear();
                mChoseCarList.setVisibility(View.GONE);
                mCarImage.setVisibility(View.VISIBLE);
                mOrderImage.setVisibility(View.INVISIBLE);
                mHintLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_password:
                // postSticky keeps this map instance as the latest event of its type, so a
                // subscriber that registers after this screen closes still receives it.
                EventBus.getDefault().postSticky(mSelectCarInfoMap);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求订单列表
     */
    public final void requestOrderList() {
        // An empty search box stops with a toast, so refresh and load-more also send nothing while
        // the box is empty.
        String search = mSearchEdit.getText().toString().trim();
        if ("".equals(search)) {
            ToastUtil.showToast(this, "请先添加搜索条件");
            return;
        }
        String url;
        // The "type" extra defaults to 1. Type 4 uses the auction list endpoint with from=1 and no
        // type parameter, and every other type passes it on as type. Uri.encode makes spaces and
        // non-ASCII keywords safe in the query string, for example a space becomes %20.
        int type = getIntent().getIntExtra("type", 1);
        // type 为 4 时走拍卖订单接口
        if (type == 4) {
            url = "https://www.vehicle-trade.example/Foreign1/AuctionAPI/auction_batch_business_order_list" + "?uid=" + accessToken + "&from=" + 1 + "&page="
                    + page + "&condition_type=" + conditionType + "&condition=" + Uri.encode(search);
        } else {
            url = "https://www.vehicle-trade.example/Foreign1/personalAPI/batch_business_order_list" + "?uid=" + accessToken + "&type=" + type
                    + "&page=" + page + "&condition_type=" + conditionType + "&condition=" + Uri.encode(search);
        }
        // The reply comes back through onRequestResult.
        presenter.loadOrderStatus(url);
    }

    /**
     * 根据选择的总车辆数刷新数据
     */
    @SuppressLint("SetTextI18n")
    public final void updateTotal() {
        // The count is the map size, so it also includes cars whose price cannot be parsed and is
        // skipped from the sum below.
        mSelectNumber.setText("共" + mSelectCarInfoMap.size() + "辆");
        BigDecimal bigDecimal = new BigDecimal("0");
        // Each car adds its payPrice. Its transferMoney is added only when it is non-blank and
        // is_deposit is exactly "0". Example: payPrice "1000.50" and transfer "200" with
        // is_deposit "0" give 1200.50, and with is_deposit "1" give 1000.50.
        for (String key : mSelectCarInfoMap.keySet()) {
            // A price that BigDecimal cannot parse, such as an empty string, throws here; the
            // catch skips that car and the loop goes on with the rest.
            try {
                OrderBean.OrderDataBean.CarInfoBean carInfoBean = mSelectCarInfoMap.get(key);
                if (carInfoBean == null) {
                    continue;
                }
                BigDecimal payPrice = new BigDecimal(carInfoBean.getPayPrice());
                BigDecimal transferMoney = new BigDecimal("0");
                if (!BlankUtils.isEmpty(carInfoBean.getTransferMoney()) && StringUtil.isNotEmpty(carInfoBean.getIs_deposit())
                        && "0".equals(carInfoBean.getIs_deposit())) {
                    transferMoney = new BigDecimal(carInfoBean.getTransferMoney());
                }
                bigDecimal = bigDecimal.add(payPrice).add(transferMoney);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        bigDecimal.setScale(2);
        totalPrice = DateUtil.formatMoney(bigDecimal.toString());
        String firstText = "";
        String sedText = "";
        String value = "合计：<font color='#F86B0D'><big>¥ ";
        // The formatted total is split at the decimal point: the integer part goes inside <big>
        // with the point, and the fraction follows in normal size. Example "1200.50" shows as a
        // large "¥ 1200." and then "50"; with no point, "00" is used as the fraction.
        String[] array = totalPrice.split("\\.");
        if (array.length > 1) {
            firstText = array[0];
            sedText = array[1];
        } else {
            firstText = totalPrice;
            sedText = "00";
        }
        value = value + firstText + ".</big>" + sedText;

        // From API 24 the mode-taking fromHtml is used; older devices fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            mTotalPrice.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
        } else {
            mTotalPrice.setText(Html.fromHtml(value));
        }
    }

    /**
     * 显示输入密码弹窗
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPasswordDialog(String title) {
        // The popup is anchored to the first child of the activity's content view, so it centres
        // over the whole screen.
        View decorViewContext = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View layout = View.inflate(this, R.layout.password_confirm_layout, null);
        TextView mSure = layout.findViewById(R.id.tv_password_sure);
        TextView tv_title = layout.findViewById(R.id.tv_password_title);
        TextView mMoney = layout.findViewById(R.id.tv_reduce_price);
        tv_title.setText(title);
        // With no computed total, both the title and the amount line are hidden, leaving only the
        // password entry.
        if (totalPrice == null) {
            tv_title.setVisibility(View.GONE);
            mMoney.setVisibility(View.GONE);
        } else {
            mMoney.setText("¥ " + totalPrice);
        }

        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancel only closes the popup; no payment state has been touched at this point.
        layout.findViewById(R.id.ll_cancel).setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        CodeInputView mEdtPassword = layout.findViewById(R.id.cv_password);
        // The confirm button is enabled and highlighted only while CodeInputView reports a
        // complete code, and a later incomplete state greys it out again.
        mEdtPassword.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                mSure.setEnabled(true);
                mSure.setBackground(getDrawable(R.drawable.auction_btn_yes));
                mSure.setTextColor(getResources().getColor(R.color.color_white));
            }

            @Override
            public void onInputIncomplete() {
                mSure.setEnabled(false);
                mSure.setBackground(getDrawable(R.drawable.button_btn_gray));
                mSure.setTextColor(getResources().getColor(R.color.font_default_color));
            }
        });

        // The input view is passed on so confirmPayment can read the code at the moment of the
        // click.
        mSure.setOnClickListener(v -> confirmPayment(mEdtPassword, popupWindow, v));

        mEdtPassword.requestInputFocus();

        popupWindow.setAnimationStyle(R.style.MenuAnimationFadeD);
        // Touches outside do not close the popup; only cancel or a confirm that gets past the
        // empty-selection check dismiss it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(decorViewContext, Gravity.CENTER, 0, 0);
    }

    /**
     * 确认付款
     */
    private void confirmPayment(CodeInputView edtPassword, PopupWindow popupWindow, View v) {

        // With nothing selected, this returns and leaves the popup open, since no request is sent.
        if (mSelectCarInfoMap == null || mSelectCarInfoMap.size() == 0) {
            return;
        }

        // The dialog cannot be dismissed with back. Cancel only sets stop; finishing opens the
        // failure list and then refreshes; closing only refreshes, and a refresh wipes the
        // selection.
        mPayProgressDialog = new PaymentProgressDialog(getContext());
        mPayProgressDialog.setCancelable(false);
        mPayProgressDialog.setCallback(new PaymentProgressDialog.Callback() {
            @Override
            public void onPaymentCancelled() {
                stop = true;
            }

            @Override
            public void onPaymentFinished() {
                PayFailCarActivity.start(SearchCarToPayActivity.this, mFailOrderDatas);
                mChoseCarList.refresh();
            }

            @Override
            public void onPaymentClosed() {
                mChoseCarList.refresh();
            }
        });
        // Counters start from the selection size; for example 3 cars give total 3, waiting 3,
        // success 0 and fail 0.
        total = mSelectCarInfoMap.keySet().size();
        waiting = total;
        success = 0;
        fail = 0;
        stop = false;
        mPayProgressDialog.updateProgress(total, waiting, success, fail);
        mPayProgressDialog.show();
        int type = getIntent().getIntExtra("type", 1);
        String url;
        if (type == 4) {
            url = "https://www.vehicle-trade.example/Foreign1/AuctionAPI/auction_pay_order_cars";
        } else {
            url = "https://www.vehicle-trade.example/Foreign1/PersonalAPI/allocation_of_vehicles_cars";
        }
        HashMap<String, String> map = new HashMap<>();
        // The loop breaks after its first entry, so only one car is sent here, chosen in HashMap
        // iteration order rather than list order; onPayResult sends each remaining car after the
        // previous reply.
        for (Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean> entry : mSelectCarInfoMap.entrySet()) {
            carId = entry.getKey();
            OrderBean.OrderDataBean.CarInfoBean value = entry.getValue();
            // The password is kept in signPassword because onPayResult reuses it for every later car
            // without opening the dialog again.
            signPassword = edtPassword.getPhoneCode();
            // Each car's request carries the user id, the password, car and order-car ids, and
            // amount taken as the payPrice string written by the price editor; the transfer
            // deposit is added only when non-blank.
            map.put("uid", accessToken);
            map.put("sign_password", signPassword);
            map.put("car_id", value.getCar_id());
            map.put("order_cars_id", value.getCar_order_id());
            map.put("amount", value.getPayPrice());
            if (!BlankUtils.isEmpty(value.getTransferMoney())) {
                map.put("ownership_transfer_deposit", value.getTransferMoney());
            }
            presenter.loadPayStatus(url, map);
            break;
        }
        // The keyboard is hidden and the popup closed right after the first request is issued;
        // replies arrive later through onPayResult.
        KeyboardUtil.hideSoftInput(edtPassword);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 接口获取的订单数据集合
     */
    public List<OrderBean.OrderDataBean> orders;

    @Override
    public void onRequestResult(int code, Object o) {
        switch (code) {
            case 200:
                try {
                    Gson gson = new Gson();
                    OrderBean jsonInfo = gson.fromJson(String.valueOf(o), OrderBean.class);
                    List<OrderBean.OrderDataBean> order_data = jsonInfo.getOrder_data();
                    // An order is checked only when each of its car ids is in the selection; with
                    // cars A and B, a selection of {A} leaves it unchecked and {A, B} checks it.
                    // An order with no cars stays checked. When nothing is selected the loop is
                    // skipped, leaving the flags as Gson produced them.
                    if (mSelectCarInfoMap != null && mSelectCarInfoMap.size() > 0) {
                        for (OrderBean.OrderDataBean orderDataBean : order_data) {
                            List<OrderBean.OrderDataBean.CarInfoBean> car_info = orderDataBean.getCar_info();
                            boolean isCheck = true;
                            for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : car_info) {
                                if (mSelectCarInfoMap.get(carInfoBean.getCar_id()) == null) {
                                    isCheck = false;
                                    break;
                                }
                            }
                            orderDataBean.setCheck(isCheck);
                        }
                    }
                    // Stops the refresh indicator and swaps the empty-result view for the list and
                    // hint.
                    mChoseCarList.refreshComplete();
                    mSearchNullLayout.setVisibility(View.INVISIBLE);
                    mHintLayout.setVisibility(View.VISIBLE);
                    mChoseCarList.setVisibility(View.VISIBLE);
                    // The first reply copies the orders into the activity's own list before the
                    // adapter is built over it.
                    if (adapter == null) {
                        orders = new ArrayList<>();
                        orders.addAll(order_data);
                        // The bind override fills the header with order type and add time, sets
                        // the order icon from its check flag, and builds a new inner adapter on
                        // every bind, so car icons always follow the current selection map.
                        adapter = new ChoseCarAdapter(this, orders, getIntent().getIntExtra("type", 1)) {
                            @Override
                            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                List<OrderBean.OrderDataBean> orders = SearchCarToPayActivity.this.orders;
                                // Skips binding when the position falls outside the activity's
                                // list, for example while it is being replaced.
                                if (orders == null || orders.size() == 0 || position < 0 || position >= orders.size()) {
                                    return;
                                }
                                OrderBean.OrderDataBean orderDataBean = orders.get(position);
                                if (orderDataBean == null) {
                                    return;
                                }
                                holder.carTitle.setText(orderDataBean.getOrder_type());
                                holder.priceText.setText(orderDataBean.getAdd_time());
                                if (orderDataBean.isCheck()) {
                                    holder.carImage.setImageResource(R.drawable.car_p);
                                } else {
                                    holder.carImage.setImageResource(R.drawable.car_n);
                                }
                                List<OrderBean.OrderDataBean.CarInfoBean> car_info = orderDataBean.getCar_info();
                                ChoseCarInsideAdapter insideAdapter = new ChoseCarInsideAdapter(SearchCarToPayActivity.this, car_info) {
                                    @Override
                                    public void onBindViewHolder(@NonNull ChoseCarInsideAdapter.ViewHolder holderInside, int positionInside) {
                                        super.onBindViewHolder(holderInside, positionInside);
                                        OrderBean.OrderDataBean.CarInfoBean carInfoBean = car_info.get(positionInside);
                                        // A car shows as selected exactly when its id is a key in
                                        // the selection map.
                                        if (mSelectCarInfoMap.get(carInfoBean.getCar_id()) != null) {
                                            holderInside.imageView.setImageResource(R.drawable.car_p);
                                        } else {
                                            holderInside.imageView.setImageResource(R.drawable.car_n);
                                        }
                                        // An empty listener on the row, so only the icon, price
                                        // text and transfer area react to taps.
                                        holderInside.itemView.setOnClickListener(v -> {
                                        });
                                        // The icon toggles selection, the price text edits the pay
                                        // amount, and the transfer area edits the transfer fee.
                                        holderInside.imageView.setOnClickListener(v -> toggleCar(carInfoBean, holderInside, orderDataBean, holder, car_info, v));
                                        holderInside.transferText.setOnClickListener(v -> onPriceClick(carInfoBean, holder, positionInside, car_info, orderDataBean, v));
                                        holderInside.ownershipLayout.setOnClickListener(v -> onTransferClick(carInfoBean, holder, positionInside, car_info, orderDataBean, v));

                                    }

                                    // sign_status "1" (returned) and "2" (settled) block editing
                                    // with a toast; any other value scrolls the inner list to the
                                    // car and opens the editor in transfer-fee mode.
                                    private void onTransferClick(OrderBean.OrderDataBean.CarInfoBean carInfoBean, ChoseCarAdapter.ViewHolder holder, int positionInside, List<OrderBean.OrderDataBean.CarInfoBean> car_info, OrderBean.OrderDataBean orderDataBean, View v) {
                                        String sign_status = carInfoBean.getSign_status();
                                        if ("1".equals(sign_status)) {
                                            ToastUtil.showToast(SearchCarToPayActivity.this, "该车已退车");
                                        } else if ("2".equals(sign_status)) {
                                            ToastUtil.showToast(SearchCarToPayActivity.this, "该车已结清");
                                        } else {
                                            holder.innerList.smoothScrollToPosition(positionInside);
                                            showPriceEditor(2, car_info, orderDataBean, carInfoBean);
                                        }
                                    }

                                    // An is_cleared_up of "0" blocks editing; otherwise the inner
                                    // list scrolls to the car and the editor opens in pay-amount
                                    // mode.
                                    private void onPriceClick(OrderBean.OrderDataBean.CarInfoBean carInfoBean, ChoseCarAdapter.ViewHolder holder, int positionInside, List<OrderBean.OrderDataBean.CarInfoBean> car_info, OrderBean.OrderDataBean orderDataBean, View v) {
                                        if ("0".equals(carInfoBean.getIs_cleared_up())) {
                                            ToastUtil.showMessage(SearchCarToPayActivity.this, "该车已结清");
                                            return;
                                        }
                                        holder.innerList.smoothScrollToPosition(positionInside);
                                        showPriceEditor(1, car_info, orderDataBean, carInfoBean);
                                    }

                                    // A car can be selected only after it has a pay amount.
                                    // Selecting adds it to both maps and recomputes whether its
                                    // whole order is now checked; deselecting removes it from both
                                    // maps and always unchecks the order.
                                    private void toggleCar(OrderBean.OrderDataBean.CarInfoBean carInfoBean, ViewHolder holderInside, OrderBean.OrderDataBean orderDataBean, ChoseCarAdapter.ViewHolder holder, List<OrderBean.OrderDataBean.CarInfoBean> car_info, View v) {
                                        if (StringUtil.isNotEmpty(carInfoBean.getPayPrice())) {
                                            OrderBean.OrderDataBean.CarInfoBean bean = mSelectCarInfoMap.get(carInfoBean.getCar_id());
                                            if (bean == null) {
                                                holderInside.imageView.setImageResource(R.drawable.car_p);
                                                mSelectCarInfoMap.put(carInfoBean.getCar_id(), carInfoBean);
                                                // The one-car copy keeps only the order type, time
                                                // and this car, so a failed payment can later be
                                                // listed per car with its own message.
                                                OrderBean.OrderDataBean singleCarOrder = new OrderBean.OrderDataBean();
                                                singleCarOrder.setOrder_type(orderDataBean.getOrder_type());
                                                singleCarOrder.setAdd_time(orderDataBean.getAdd_time());
                                                List<OrderBean.OrderDataBean.CarInfoBean> singleCarList = new ArrayList<>();
                                                singleCarList.add(carInfoBean);
                                                singleCarOrder.setCar_info(singleCarList);
                                                mSelectOrderDataMap.put(carInfoBean.getCar_id(), singleCarOrder);
                                                boolean isCheck = true;
                                                for (OrderBean.OrderDataBean.CarInfoBean orderCar : car_info) {
                                                    if (mSelectCarInfoMap.get(orderCar.getCar_id()) == null) {
                                                        isCheck = false;
                                                        break;
                                                    }
                                                }
                                                orderDataBean.setCheck(isCheck);
                                                if (isCheck) {
                                                    holder.carImage.setImageResource(R.drawable.car_p);
                                                } else {
                                                    holder.carImage.setImageResource(R.drawable.car_n);
                                                }
                                            } else {
                                                holderInside.imageView.setImageResource(R.drawable.car_n);
                                                // Once any car is missing, the order can no longer
                                                // count as fully checked.
                                                if (orderDataBean.isCheck()) {
                                                    orderDataBean.setCheck(false);
                                                    holder.carImage.setImageResource(R.drawable.car_n);
                                                }
                                                mSelectCarInfoMap.remove(carInfoBean.getCar_id());
                                                mSelectOrderDataMap.remove(carInfoBean.getCar_id());
                                            }
                                            // The icons are set directly on the holders here, so
                                            // only the total needs refreshing, not the whole list.
                                            updateTotal();
                                        } else {
                                            ToastUtil.showToast(SearchCarToPayActivity.this, "填写支付金额");
                                        }
                                    }
                                };
                                // Order-level toggle. A checked order removes all its cars from
                                // both maps. An unchecked order first checks that every car has a
                                // pay amount and stops at the first one missing, naming its plate,
                                // before changing any selection, so an order is selected entirely
                                // or not at all.
                                holder.carImage.setOnClickListener(v -> {
                                    List<OrderBean.OrderDataBean.CarInfoBean> orderCars = orderDataBean.getCar_info();
                                    boolean check = orderDataBean.isCheck();
                                    if (check) {
                                        orderDataBean.setCheck(false);
                                        for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : orderCars) {
                                            mSelectCarInfoMap.remove(carInfoBean.getCar_id());
                                            mSelectOrderDataMap.remove(carInfoBean.getCar_id());
                                        }
                                        holder.carImage.setImageResource(R.drawable.car_n);
                                    } else {
                                        for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : orderCars) {
                                            if (StringUtil.isEmpty(carInfoBean.getPayPrice())) {
                                                ToastUtil.showToast(SearchCarToPayActivity.this, "车辆" + carInfoBean.getPlate_number() + "还未填写金额，请先填写");
                                                return;
                                            }
                                        }
                                        orderDataBean.setCheck(true);
                                        for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : orderCars) {
                                            mSelectCarInfoMap.put(carInfoBean.getCar_id(), carInfoBean);
                                            OrderBean.OrderDataBean singleCarOrder = new OrderBean.OrderDataBean();
                                            singleCarOrder.setOrder_type(orderDataBean.getOrder_type());
                                            singleCarOrder.setAdd_time(orderDataBean.getAdd_time());
                                            List<OrderBean.OrderDataBean.CarInfoBean> singleCarList = new ArrayList<>();
                                            singleCarList.add(carInfoBean);
                                            singleCarOrder.setCar_info(singleCarList);
                                            mSelectOrderDataMap.put(carInfoBean.getCar_id(), singleCarOrder);
                                        }
                                        holder.carImage.setImageResource(R.drawable.car_p);
                                    }
                                    updateTotal();
                                    // A full rebind rebuilds every inner adapter, which brings
                                    // each car icon in line with the maps.
                                    adapter.notifyDataSetChanged();
                                });
                                // The inner list cannot scroll, so all cars of an order show
                                // inside the outer row.
                                CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(SearchCarToPayActivity.this);
                                layoutManager.setCanScroll(false);
                                holder.innerList.setLayoutManager(layoutManager);
                                holder.innerList.setHasFixedSize(true);
                                holder.innerList.setAdapter(insideAdapter);
                            }
                        };
                        mChoseCarList.setAdapter(adapter);
                    } else {
                        // A page-1 reply replaces the list contents in place and hands the list
                        // back to the adapter; later pages are appended through addOrders.
                        if (page == 1) {
                            if (orders != null) {
                                orders.clear();
                                orders.addAll(order_data);
                                adapter.setOrders(orders);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Ends the load-more footer state before new rows are appended.
                            mChoseCarList.loadMoreComplete();
                            adapter.addOrders(order_data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any exception during parsing or binding setup, such as a null order_data,
                    // ends up here with a toast.
                    ToastUtil.showToast(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                // No page rollback here; the footer switches to its finished state and further
                // loads stop.
                mChoseCarList.setNoMore(true);
                break;
            case 125:
                // The empty-result picture and text follow the active search type, and the list
                // and hint are hidden.
                mSearchNullLayout.setVisibility(View.VISIBLE);
                if (conditionType == 1) {
                    mSearchNullImage.setImageResource(R.mipmap.no_order);
                    mSearchNullTitle.setText("找不到该订单，请换个订单号试试");
                } else {
                    mSearchNullImage.setImageResource(R.mipmap.no_car);
                    mSearchNullTitle.setText("找不到该车辆，请换个关键词试试");
                }
                mChoseCarList.setVisibility(View.GONE);
                mHintLayout.setVisibility(View.GONE);
                break;
            default:
                // Rolling the page back means the next load-more asks for the same page again;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                    mChoseCarList.loadMoreComplete();
                }
                ToastUtil.showToast(this, o.toString());
                break;
        }
        // Runs after every reply so the count and total match the selection after the list
        // changes.
        updateTotal();
    }

    @Override
    public void onPayResult(int code, Object o) {
        if (code != 200) {
            mSelectOrderDataMap.get(carId).setMsg(String.valueOf(o));
            mFailOrderDatas.add(mSelectOrderDataMap.get(carId));
            mSelectCarInfoMap.remove(carId);
            mSelectOrderDataMap.remove(carId);
            fail++;
            waiting--;

        } else {
            mSelectCarInfoMap.remove(carId);
            success++;
            waiting--;

        }
        if (mPayProgressDialog != null) {
            mPayProgressDialog.updateProgress(total, waiting, success, fail);
        }
        String url;
        int type = getIntent().getIntExtra("type", 1);
        if (type == 4) {
            url = "https://www.vehicle-trade.example/Foreign1/AuctionAPI/auction_pay_order_cars";
        } else {
            url = "https://www.vehicle-trade.example/Foreign1/PersonalAPI/allocation_of_vehicles_cars";
        }
        HashMap<String, String> map = new HashMap<>();
        // Handled cars have just been removed, so the iterator's first entry is always an unsent
        // car. Sending stops once the map is empty or stop is set, and cars left after a cancel
        // remain selected.
        Iterator<Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean>> iterator = mSelectCarInfoMap.entrySet().iterator();
        if (iterator.hasNext() && !stop) {
            Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean> entry = iterator.next();
            carId = entry.getKey();
            OrderBean.OrderDataBean.CarInfoBean value = entry.getValue();
            map.put("uid", accessToken);
            // The password captured in confirmPayment is reused without asking again.
            map.put("sign_password", signPassword);
            map.put("car_id", value.getCar_id());
            map.put("order_cars_id", value.getCar_order_id());
            map.put("amount", value.getPayPrice());
            if (!BlankUtils.isEmpty(value.getTransferMoney())) {
                map.put("ownership_transfer_deposit", value.getTransferMoney());
            }
            presenter.loadPayStatus(url, map);
        } else {
            // 已全部提交或被停止
            if (mPayProgressDialog != null) {
                // Reached when every car has a reply or after a cancel; the dialog is marked
                // complete.
                mPayProgressDialog.setCompleted(true);
            }
        }

    }

    /**
     * 显示输入支付金额/过户费的弹窗窗口，editType 为 1 时编辑支付金额，为 2 时编辑过户费
     */
    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public final void showPriceEditor(int editType, List<OrderBean.OrderDataBean.CarInfoBean> car_info, OrderBean.OrderDataBean orderDataBean, OrderBean.OrderDataBean.CarInfoBean carInfoBean) {
        // A null car is ignored, so no popup opens.
        if (carInfoBean == null) {
            return;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.et_price_pop, null);
        EditText mMoneyEdit = inflate.findViewById(R.id.et_payprice_pop);
        // The box starts with the car's current pay amount or transfer fee; "0.00" stays only for
        // an editType other than 1 or 2. The cursor goes to the end, capped at 10, for example an
        // 11-character "12345678.90" puts it at 10.
        String price_default = "0.00";
        if (editType == 1) {
            price_default = carInfoBean.getPayPrice();
        } else if (editType == 2) {
            price_default = carInfoBean.getTransferMoney();
        }
        mMoneyEdit.setText(price_default);
        if (price_default != null) {
            int length = price_default.length();
            if (length >= 11) {
                length = 10;
            }
            mMoneyEdit.setSelection(length);
        }
        // The amount filter applies to what the user types next.
        mMoneyEdit.setFilters(new InputFilter[]{new AmountInputFilter()});
        Button mConfirm = inflate.findViewById(R.id.btn_popprice_confirm);
        RelativeLayout layout = inflate.findViewById(R.id.layout_hide);
        // Focus and the keyboard are requested 200 ms later, giving the popup time to show; this
        // is where imm is assigned.
        mMoneyEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMoneyEdit.setFocusable(true);
                mMoneyEdit.setFocusableInTouchMode(true);
                mMoneyEdit.requestFocus();
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mMoneyEdit, 0);
            }
        }, 200);
        PopupWindow popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the popup dismisses it, and returning false lets the event continue on.
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popupWindow.dismiss();
            }
            return false;
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        // However the popup closes, the keyboard is hidden with it.
        popupWindow.setOnDismissListener(() -> {
            imm.hideSoftInputFromWindow(mMoneyEdit.getWindowToken(), 0);
        });
        // Tapping the layout_hide area closes the popup without saving the value.
        layout.setOnClickListener(v -> {
            imm.hideSoftInputFromWindow(mMoneyEdit.getWindowToken(), 0);
            popupWindow.dismiss();
        });
        // Done on the keyboard saves exactly like the confirm button: the value goes through
        // formatMoney onto the car, the car is selected with a new one-car copy, and the order's
        // check flag is recomputed, so saving a price also selects that car.
        mMoneyEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String price = mMoneyEdit.getText().toString().trim();
                try {
                    String price_pro = DateUtil.formatMoney(price);
                    if (editType == 1) {
                        carInfoBean.setPayPrice(price_pro);
                    } else if (editType == 2) {
                        carInfoBean.setTransferMoney(price_pro);
                    }
                    mSelectCarInfoMap.put(carInfoBean.getCar_id(), carInfoBean);
                    OrderBean.OrderDataBean orderDataBean1 = new OrderBean.OrderDataBean();
                    orderDataBean1.setOrder_type(orderDataBean.getOrder_type());
                    orderDataBean1.setAdd_time(orderDataBean.getAdd_time());
                    List<OrderBean.OrderDataBean.CarInfoBean> list = new ArrayList<>();
                    list.add(carInfoBean);
                    orderDataBean1.setCar_info(list);
                    mSelectOrderDataMap.put(carInfoBean.getCar_id(), orderDataBean1);
                    boolean isCheck = true;
                    for (OrderBean.OrderDataBean.CarInfoBean carInfoBean1 : car_info) {
                        if (mSelectCarInfoMap.get(carInfoBean1.getCar_id()) == null) {
                            isCheck = false;
                            break;
                        }
                    }
                    orderDataBean.setCheck(isCheck);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (editType == 1) {
                        carInfoBean.setPayPrice("");
                    } else if (editType == 2) {
                        carInfoBean.setTransferMoney("");
                    }
                    mSelectCarInfoMap.remove(carInfoBean.getCar_id());
                    mSelectOrderDataMap.remove(carInfoBean.getCar_id());
                    orderDataBean.setCheck(false);
                }
                // Recomputes the total and rebinds the list so icons and amounts show the saved
                // value.
                updateTotal();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                imm.hideSoftInputFromWindow(mMoneyEdit.getWindowToken(), 0);
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        // Same save path as the keyboard's Done action.
        mConfirm.setOnClickListener(v -> {
            String price = mMoneyEdit.getText().toString().trim();
            try {
                String price_pro = DateUtil.formatMoney(price);
                if (editType == 1) {
                    carInfoBean.setPayPrice(price_pro);
                } else if (editType == 2) {
                    carInfoBean.setTransferMoney(price_pro);
                }
                mSelectCarInfoMap.put(carInfoBean.getCar_id(), carInfoBean);
                OrderBean.OrderDataBean orderDataBean1 = new OrderBean.OrderDataBean();
                orderDataBean1.setOrder_type(orderDataBean.getOrder_type());
                orderDataBean1.setAdd_time(orderDataBean.getAdd_time());
                List<OrderBean.OrderDataBean.CarInfoBean> list = new ArrayList<>();
                list.add(carInfoBean);
                orderDataBean1.setCar_info(list);
                mSelectOrderDataMap.put(carInfoBean.getCar_id(), orderDataBean1);
                boolean isCheck = true;
                for (OrderBean.OrderDataBean.CarInfoBean carInfoBean1 : car_info) {
                    if (mSelectCarInfoMap.get(carInfoBean1.getCar_id()) == null) {
                        isCheck = false;
                        break;
                    }
                }
                orderDataBean.setCheck(isCheck);
            } catch (Exception e) {
                // If formatting throws, the edited field is cleared and the car leaves both maps,
                // which also unchecks its order.
                if (editType == 1) {
                    carInfoBean.setPayPrice("");
                } else if (editType == 2) {
                    carInfoBean.setTransferMoney("");
                }
                orderDataBean.setCheck(false);
                mSelectCarInfoMap.remove(carInfoBean.getCar_id());
                mSelectOrderDataMap.remove(carInfoBean.getCar_id());
                e.printStackTrace();
            }
            // Refreshes the total and the list, then hides the keyboard and closes the popup.
            updateTotal();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            imm.hideSoftInputFromWindow(mMoneyEdit.getWindowToken(), 0);
            popupWindow.dismiss();

        });

    }

}

/*
 * Lets a user pick cars from their batch orders, enter a payment amount and a transfer deposit for
 * each car, and then pay for the picked cars one request at a time. Order pages arrive in
 * onRequestResult, which builds or extends orderLists and binds a two-level list. The list's click
 * handlers keep selectMap and orderMap, both keyed by car id, in step with each order's check
 * flag, and hetPrice recomputes the count and total after selection or amount changes. Amounts
 * that come in over EventBus wait in payMentMap until applySelected can match them to loaded cars.
 * Paying starts in submitPayment with one car, and each onPayResult removes that car and sends the
 * next, until the selection is empty or the progress dialog is cancelled; orderType 4 switches
 * both list and pay calls to the auction endpoints.
 */
package www.youcku.com.youcheku.fragment.mine.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AmountInputFilter;
import unnamed.BlankUtils;
import unnamed.ChoseCarToPayPresenter;
import unnamed.ChoseCarToPayView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.PaymentProgressDialog;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.ChoseCarAdapter;
import www.youcku.com.youcheku.adapter.mine.ChoseCarInsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class ChoseCarFragment extends MVPLazyLoadFragment<ChoseCarToPayView, ChoseCarToPayPresenter> implements ChoseCarToPayView {

    public LinearLayout emptyLayout;
    public XRecyclerView recyclerView;

    public TextView tvSelectCount, tvTotalAmount;//已选（xx）合计：¥xx
    public int orderType;
    public int page = 1;
    public ChoseCarAdapter adapter;
    /**
     * Cars picked for payment, keyed by car id. The values are the same CarInfoBean objects shown
     * in the list, so amount edits made in the keypad show up here too. The add paths refuse new
     * cars once it holds 100.
     */
    public HashMap<String, OrderBean.OrderDataBean.CarInfoBean> selectMap;//选中的车辆集合
    /**
     * Holds the same keys as selectMap. Each value is a new single-car OrderDataBean carrying the
     * parent's order type and add time. For a car whose payment fails, onPayResult moves this
     * value into failedOrders.
     */
    public HashMap<String, OrderBean.OrderDataBean> orderMap;//选中的订单集合
    /**
     * Amounts received by savePayMent that have not yet been matched to a loaded car.
     * applySelected removes each entry once it is applied. The field is final, so refreshes never
     * replace it and pending amounts survive a reload.
     */
    public final HashMap<String, OrderBean.OrderDataBean.CarInfoBean> payMentMap = new HashMap<>();
    /**
     * Single-car orders whose payment failed, each carrying the message set by onPayResult. The
     * list is passed to PayFailCarActivity when the progress dialog finishes and is replaced by an
     * empty list on refresh.
     */
    public List<OrderBean.OrderDataBean> failedOrders;
    /**
     * Order rows backing the outer adapter. The list is created on the first successful page and
     * cleared and refilled when page 1 loads again.
     */
    public List<OrderBean.OrderDataBean> orderLists;
    public RelativeLayout rlHeadView;
    public TextView tvDialogNext;
    public InputMethodManager manager;
    /**
     * Payment password read once in submitPayment and reused by onPayResult for every later car in
     * the same run.
     */
    public String signPassword;
    /**
     * Formatted total written by hetPrice and shown as the amount line in the pay dialog.
     */
    public String totalAmount;//支付金额

    public PaymentProgressDialog progressDialog;
    /**
     * Car id of the payment request in flight. submitPayment and onPayResult set it just before
     * each request, so the next result can be matched to its car.
     */
    public String key;
    /**
     * Counters for one payment run, reset in createProgressDialog. total is the number of selected
     * cars at the start, and each result raises success or fail by one while lowering pendingCount
     * by one. successCount + failCount + pendingCount therefore stays equal to total.
     */
    public int successCount;
    public int failCount;
    public int pendingCount;
    public int total;
    /**
     * Set by the dialog's cancel callback. onPayResult sends no further cars once this is true,
     * but the request already in flight still reports its result.
     */
    public boolean isStop;

    /**
     * @param type 订单类型，4 为拍卖订单
     */
    public static ChoseCarFragment newInstance(int type) {
        // The type is stored directly on the field and the arguments bundle stays empty.
        // onSaveInstanceState and onCreate carry the type across recreation.
        ChoseCarFragment fragment = new ChoseCarFragment();
        Bundle args = new Bundle();
        fragment.orderType = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the type and page come back from the values written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            orderType = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
        }
        // Registers only once per instance so that savePayMent receives amount maps posted on the
        // default bus. onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chasecar, container, false);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tvSelectCount = rootView.findViewById(R.id.tv_select_count);
        tvTotalAmount = rootView.findViewById(R.id.tv_total_amount);
        // Starts the total at zero until hetPrice runs. The integer part and the decimal point sit
        // inside the big tag, so the cents are shown at normal size.
        tvTotalAmount.setText(Html.fromHtml("合计：<font color='#F86B0D'><big>¥ 0.</big>00"));
        tvDialogNext = rootView.findViewById(R.id.tv_dialog_next);
        rlHeadView = rootView.findViewById(R.id.rl_bottom_view);
        // Must run after the views above are found, because it calls hetPrice (which writes
        // tvSelectCount and tvTotalAmount) and binds tvDialogNext.
        initRecyclerView();
        return rootView;
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chasecar, container, false);
    }

    @Override
    public void loadData() {
        // A lazy load always restarts from page 1. onRequestResult dismisses this loading dialog
        // whatever the response type.
        DialogUtils.showLoadingDialog(getActivity());
        page = 1;
        loadOrderList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Saved so that onCreate can restore the order type and current page.
            outState.putInt("type", orderType);
            outState.putInt("page", page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering to this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPayResult(int type, Object info) {
        OrderBean.OrderDataBean orderBean = null;
        // Type 200 is a successful payment, and the car simply leaves both maps. On any other
        // type, the car's order copy is tagged with the returned message and kept in failedOrders
        // before removal. Either way the car is no longer selected, which is what lets the loop
        // below pick a different car.
        if (type == 200) {//付款成功--删除支付过的信息
            selectMap.remove(key);
            orderMap.remove(key);
            successCount++;
            pendingCount--;
        } else {//付款失败--
            // requireNonNull throws here if orderMap has no entry for the car whose result just
            // arrived.
            orderBean = orderMap.get(key);
            Objects.requireNonNull(orderBean);
            orderBean.setMsg(String.valueOf(info));
            failedOrders.add(orderMap.get(key));//保存失败的item
            selectMap.remove(key);//移除缓存中的cache
            orderMap.remove(key);//移除缓存中的cache
            failCount++;
            pendingCount--;
        }
        // The dialog is updated after each result, before the next request is sent.
        if (progressDialog != null) {
            progressDialog.updateProgress(total, pendingCount, successCount, failCount);
        }

        // 继续支付后续订单（无论成功或失败都继续）
        String mUrl;//区分个人、拍卖接口
        // Type 4 uses the auction pay endpoint and any other type uses the personal one, chosen
        // the same way as in submitPayment.
        if (orderType == 4) {//拍卖订单
            mUrl = "https://api.carshop.example/Foreign1/AuctionAPI/auction_pay_order_cars";
        } else {
            mUrl = "https://api.carshop.example/Foreign1/PersonalAPI/allocation_of_vehicles_cars";
        }

        // The map is filled from one car per call. The transfer deposit key is present only when
        // that car has a non-blank deposit.
        HashMap<String, String> parms = new HashMap<>();
        // 继续处理后续订单
        for (Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean> carMap : selectMap.entrySet()) {
            // Only the first entry in HashMap iteration order is sent, and then the loop breaks.
            // Each result repeats this, so cars are paid strictly one after another, in map order
            // rather than list order.
            if (!isStop) {
                key = carMap.getKey();
                OrderBean.OrderDataBean.CarInfoBean carInfoBean = carMap.getValue();
                parms.put("uid", YouCheKuApplication.getInstance().getUid());
                parms.put("sign_password", signPassword);
                parms.put("car_id", carInfoBean.getCar_id());
                parms.put("order_cars_id", carInfoBean.getCar_order_id());
                parms.put("amount", carInfoBean.getPayPrice());
                if (!BlankUtils.isBlank(carInfoBean.getTransferMoney())) {
                    parms.put("ownership_transfer_deposit", carInfoBean.getTransferMoney());//过户定金
                }
                presenter.loadPayStatus(mUrl, parms);
                break;
            }
        }

        // 没有待支付订单或已取消时，标记支付结束
        if (selectMap.isEmpty() || isStop) {
            // Completion is marked when no car is left or the run was cancelled. With isStop set,
            // no request was sent above, so this is the last update of the run.
            if (progressDialog != null) {
                progressDialog.setCompleted(true);
            }
        }
    }

    // 创建进度弹窗
    private void createProgressDialog() {
        // The dialog is not cancelable, so a run can end only through the dialog's own callbacks.
        progressDialog = new PaymentProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setCallback(new PaymentProgressDialog.Callback() {
            @Override
            public void onPaymentCancelled() {
                // Only stops new requests. onPayResult still records the result of the request
                // already sent.
                isStop = true;
            }

            @Override
            public void onPaymentFinished() {
                // Opens the failure list with the cars that failed in this run, then refreshes the
                // order list.
                PayFailCarActivity.start(getContext(), failedOrders);
                recyclerView.refresh();
            }

            @Override
            public void onPaymentClosed() {
                recyclerView.refresh();
            }
        });
        // 初始化每笔支付任务为待处理
        int totalTasks = selectMap.size();
        // Every selected car starts as pending. This must happen before the first request so that
        // the counts in onPayResult start from the current selection.
        total = totalTasks;
        pendingCount = totalTasks;
        successCount = 0;
        failCount = 0;
        isStop = false;
        progressDialog.updateProgress(totalTasks, totalTasks, 0, 0);
        progressDialog.show();
    }

    private void handlePayClick(View v) {
        // Paying needs at least one selected car and a payment password set on the account.
        // Without a password set, it calls DateUtil.gotoLogin instead of showing the pay dialog.
        if (selectMap == null || selectMap.size() == 0) {
            ToastUtil.showToast(getActivity(), "请先选择车辆");
            return;
        }
        if (YouCheKuApplication.getInstance().isSignPswSet()) {//判断是否设置支付密码
            showPayDialog("付车款");
        } else {
            DateUtil.gotoLogin(getActivity());
        }
    }

    private void handlePriceClick(OrderBean.OrderDataBean.CarInfoBean carInfoBean, List<OrderBean.OrderDataBean.CarInfoBean> beanList, OrderBean.OrderDataBean orderDeatailBeans, ChoseCarAdapter.ViewHolder holder, int position, View v) {
        // A car whose is_cleared_up is "0" cannot have its car payment edited. Otherwise the inner
        // list scrolls to the row and the keypad opens in mode 1, which edits the car payment.
        if ("0".equals(carInfoBean.getIs_cleared_up())) {//已结清时不可以输入金额
            ToastUtil.showWarning(getActivity(), "该车已结清");
            return;
        }
        holder.innerList.smoothScrollToPosition(position);
        showPopSoft(1, beanList, orderDeatailBeans, carInfoBean);
    }

    private void handleAmountClick(OrderBean.OrderDataBean.CarInfoBean carInfoBean, List<OrderBean.OrderDataBean.CarInfoBean> beanList, OrderBean.OrderDataBean orderDeatailBeans, ChoseCarAdapter.ViewHolder holder, int position, View v) {
        // sign_status "1" and "2" block the deposit editor with a returned-car or settled message.
        // Any other status scrolls to the row and opens the keypad in mode 2, which edits the
        // transfer deposit.
        String sign_status = carInfoBean.getSign_status();
        if ("1".equals(sign_status)) {
            ToastUtil.showToast(getActivity(), "该车已退车");
        } else if ("2".equals(sign_status)) {
            ToastUtil.showToast(getActivity(), "该车已结清");
        } else {
            holder.innerList.smoothScrollToPosition(position);
            showPopSoft(2, beanList, orderDeatailBeans, carInfoBean);
        }
    }

    private void handleItemClick(OrderBean.OrderDataBean.CarInfoBean carInfoBean, ChoseCarInsideAdapter.ViewHolder viewHolders, ChoseCarAdapter.ViewHolder holder, OrderBean.OrderDataBean orderDeatailBeans, List<OrderBean.OrderDataBean.CarInfoBean> beanList, View v) {
        // A car can be toggled only once it has a pay price. This checks the bean's amount, not
        // whether the car is already selected.
        if (StringUtil.isNotEmpty(carInfoBean.getPayPrice())) {//判断订单是否填写金额

            // A null lookup means the car is not selected yet, so this click selects it; otherwise
            // the click deselects it.
            OrderBean.OrderDataBean.CarInfoBean selectCarInfoBean = selectMap.get(carInfoBean.getCar_id());
            if (selectCarInfoBean == null) {

                // New selections stop at 100 cars. When the cap is hit, the icon and both maps are
                // left unchanged.
                if (selectMap != null && selectMap.size() >= 100) {
                    ToastUtil.showWarning(getContext(), "提交限制上限100台");
                    return;
                }
                viewHolders.imageView.setImageResource(R.drawable.select_icon);

                if (selectMap != null) {
                    selectMap.put(carInfoBean.getCar_id(), carInfoBean);
                }
                // Each selected car gets its own one-car order copy in orderMap, so a failed
                // payment can later be listed on its own.
                OrderBean.OrderDataBean orderDeatailBean = new OrderBean.OrderDataBean();
                orderDeatailBean.setOrder_type(orderDeatailBeans.getOrder_type());
                orderDeatailBean.setAdd_time(orderDeatailBeans.getAdd_time());
                List<OrderBean.OrderDataBean.CarInfoBean> carInfoBeanLists = new ArrayList<>();
                carInfoBeanLists.add(carInfoBean);
                orderDeatailBean.setCar_info(carInfoBeanLists);
                orderMap.put(carInfoBean.getCar_id(), orderDeatailBean);

                // The parent order becomes checked only when every car in it is now selected. For
                // example, an order with three cars of which two are selected stays unchecked.
                boolean childrenSelect = true;
                for (OrderBean.OrderDataBean.CarInfoBean bean : beanList) {
                    OrderBean.OrderDataBean.CarInfoBean value = selectMap.get(bean.getCar_id());
                    if (value == null) {
                        childrenSelect = false;
                    }
                }
                orderDeatailBeans.setCheck(childrenSelect);
                if (childrenSelect) {
                    holder.carImage.setImageResource(R.drawable.select_icon);
                } else {
                    holder.carImage.setImageResource(R.drawable.unselect_icon);
                }

            } else {
                // Deselecting any car unchecks the parent when it is checked, since not all of its
                // cars remain selected.
                viewHolders.imageView.setImageResource(R.drawable.unselect_icon);

                if (orderDeatailBeans.isCheck()) {//是否已选中
                    orderDeatailBeans.setCheck(false);
                    holder.carImage.setImageResource(R.drawable.unselect_icon);
                }
                selectMap.remove(carInfoBean.getCar_id());
                orderMap.remove(carInfoBean.getCar_id());
            }
            hetPrice();//改变合计值
        } else {
            ToastUtil.showToast(getActivity(), "填写支付金额");
        }
    }

    private void handleCheckClick(OrderBean.OrderDataBean orderDeatailBeans, ChoseCarAdapter.ViewHolder holder, View v) {
        // Toggles every car of one order at once. An order with no cars is rejected with a
        // warning.
        List<OrderBean.OrderDataBean.CarInfoBean> order_data = orderDeatailBeans.getCar_info();
        if (order_data == null || order_data.size() == 0) {
            ToastUtil.showWarning(getActivity(), "没有数据");
            return;
        }

        // Unchecking removes every car of the order from both maps, including cars that were
        // selected one by one.
        if (orderDeatailBeans.isCheck()) {//是否已选中
            orderDeatailBeans.setCheck(false);
            for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : order_data) {
                selectMap.remove(carInfoBean.getCar_id());
                orderMap.remove(carInfoBean.getCar_id());
            }
            holder.carImage.setImageResource(R.drawable.unselect_icon);
        } else {//未选中时全选，要求每辆车都已填写金额
            // Checking an order requires every car to have a pay price. The first unpriced car
            // aborts the action, shows its plate number and adds nothing.
            for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : order_data) {
                if (StringUtil.isEmpty(carInfoBean.getPayPrice())) {
                    ToastUtil.showToast(getActivity(), "车辆" + carInfoBean.getPlate_number() + "还未填写金额，请先填写");
                    return;
                }
            }
            // The flag is set before adding, so the 100-car break below can reset it.
            orderDeatailBeans.setCheck(true);
            for (OrderBean.OrderDataBean.CarInfoBean carInfoBean : order_data) {

                // At the 100 limit this stops with the cars already added still in both maps and
                // the parent left unchecked.
                if (selectMap != null && selectMap.size() >= 100) {
                    ToastUtil.showWarning(getContext(), "提交限制上限100台");
                    orderDeatailBeans.setCheck(false);
                    break;
                }
                selectMap.put(carInfoBean.getCar_id(), carInfoBean);//填充

                OrderBean.OrderDataBean orderDeatailBean = new OrderBean.OrderDataBean();
                orderDeatailBean.setOrder_type(orderDeatailBeans.getOrder_type());
                orderDeatailBean.setAdd_time(orderDeatailBeans.getAdd_time());
                List<OrderBean.OrderDataBean.CarInfoBean> carInfoBeanLists = new ArrayList<>();
                carInfoBeanLists.add(carInfoBean);
                orderDeatailBean.setCar_info(carInfoBeanLists);
                orderMap.put(carInfoBean.getCar_id(), orderDeatailBean);
            }
            // The icon follows the flag after the loop, so a run cut off by the cap shows as
            // unchecked.
            holder.carImage.setImageResource(orderDeatailBeans.isCheck() ? R.drawable.select_icon : R.drawable.unselect_icon);//显示选中
        }
        // The full dataset refresh rebinds the inner rows, so each car's own icon matches the maps
        // again.
        hetPrice();
        adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void savePayMent(HashMap<String, OrderBean.OrderDataBean.CarInfoBean> selectMap) {
        // Runs on the main thread for a HashMap posted on the default bus. A null or empty map is
        // ignored.
        if (selectMap == null || selectMap.size() == 0) {
            return;
        }
        // 缓存传回的填写金额数据，列表有数据时再应用
        payMentMap.putAll(selectMap);
        // If no list has loaded yet, the amounts wait in payMentMap. onRequestResult calls
        // applySelected after each page arrives.
        if (orderLists != null && orderLists.size() != 0) {
            applySelected();
        }
    }

    public final void loadOrderList() {
        // Builds the list URL for the current page. Auction orders (type 4) omit the type
        // parameter and personal orders send it. The reply comes back through the presenter to
        // onRequestResult.
        String url;
        //获取订单信息
        if (orderType == 4) {
            url = "https://api.carshop.example/Foreign1/AuctionAPI/auction_batch_business_order_list?uid=" + YouCheKuApplication.getInstance().getUid() + "&from=1&page=" + page;
        } else {//个人订单
            url = "https://api.carshop.example/Foreign1/personalAPI/batch_business_order_list?uid=" + YouCheKuApplication.getInstance().getUid() + "&type=" + orderType + "&from=1&page=" + page;

        }
        presenter.loadOrderStatus(url);
    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPayDialog(String dialogType) {
        // The popup is shown over the first child of the activity's content view, so it needs an
        // attached activity; requireNonNull throws otherwise.
        int containerId = android.R.id.content;
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        ViewGroup viewGroup = activity.findViewById(containerId);
        View childAt = viewGroup.getChildAt(0);
        // 加载视图
        @SuppressLint("InflateParams") View inflate = View.inflate(getActivity(), R.layout.dialog_pay, null);

        TextView tvDialogNext = inflate.findViewById(R.id.tv_dialog_next);
        TextView payTitle = inflate.findViewById(R.id.tv_dialog_pay_title);
        TextView payFullValue = inflate.findViewById(R.id.tv_dialog_full_value);

        payTitle.setText(dialogType);
        // With no computed total, both the title and amount lines are hidden.
        if (totalAmount == null) {
            payTitle.setVisibility(View.GONE);
            payFullValue.setVisibility(View.GONE);
        } else {
            payFullValue.setText("¥ " + totalAmount);
        }
        // 设置PopupWindow显示的内容，宽度，高度
        PopupWindow window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击关闭
        View mImgCancel = inflate.findViewById(R.id.dialog_close);
        // The close button only dismisses the popup. No payment starts and the selection stays as
        // it was.
        mImgCancel.setOnClickListener(v -> {
            if (window.isShowing()) {
                window.dismiss();
            }
        });
        // 输入密码的监听
        CodeInputView etPw = inflate.findViewById(R.id.et_pop_pwd);
        // The next button is enabled only while the code input reports a complete password. Both
        // callbacks return early if the fragment has lost its activity.
        etPw.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                if (getActivity() == null) {
                    return;
                }
                tvDialogNext.setEnabled(true);// 可以点击
                tvDialogNext.setBackground(getActivity().getDrawable(R.drawable.b_bg));
                tvDialogNext.setTextColor(getResources().getColor(R.color.finallt_hight));
            }

            @Override
            public void onInputIncomplete() {
                if (getActivity() == null) {
                    return;
                }
                tvDialogNext.setEnabled(false);// 不能点击
                tvDialogNext.setBackground(getActivity().getDrawable(R.drawable.b_fu_bg));
                tvDialogNext.setTextColor(getResources().getColor(R.color.finallt_hight_no));
            }
        });
        // 确认输入密码框
        tvDialogNext.setOnClickListener(v -> submitPayment(etPw, window, v));
        // 请求键盘焦点，确保键盘自动弹出
        etPw.requestInputFocus();
        // Outside touches do not dismiss this popup, so it closes only through the close button or
        // a submitted payment.
        window.setAnimationStyle(R.style.MineRankingRuleShow);
        // 点击外部不消失
        window.setOutsideTouchable(false);
        // 获取焦点
        window.setFocusable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown centred over the activity content.
        window.showAtLocation(childAt, Gravity.CENTER, 0, 0);
    }

    private void submitPayment(CodeInputView etPw, PopupWindow window, View v) {
        // Needs a non-empty selection. Only the first car is sent from here, and onPayResult
        // chains the rest.
        if (selectMap == null || selectMap.size() == 0) {
            return;
        }

        // 创建进度弹窗
        createProgressDialog();

        // The progress dialog is created before any request, so its counters match the selection
        // being paid.
        String mUrl;
        //区分个人、拍卖接口
        if (orderType == 4) {//拍卖订单
            mUrl = "https://api.carshop.example/Foreign1/AuctionAPI/auction_pay_order_cars";
        } else {
            mUrl = "https://api.carshop.example/Foreign1/PersonalAPI/allocation_of_vehicles_cars";
        }
        HashMap<String, String> parms = new HashMap<>();
        // 只处理第一笔支付任务，其余在支付结果回调中依次发起
        for (Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean> carMap : selectMap.entrySet()) {
            // key must be set before loadPayStatus so onPayResult knows which car the reply
            // belongs to.
            key = carMap.getKey();
            OrderBean.OrderDataBean.CarInfoBean carInfoBean = carMap.getValue();
            parms.put("uid", YouCheKuApplication.getInstance().getUid());
            // The password is kept in the field because later cars are sent from onPayResult,
            // after this popup has been dismissed.
            signPassword = etPw.getPhoneCode();
            parms.put("sign_password", signPassword);
            parms.put("car_id", carInfoBean.getCar_id());
            parms.put("order_cars_id", carInfoBean.getCar_order_id());
            parms.put("amount", carInfoBean.getPayPrice());
            if (!BlankUtils.isBlank(carInfoBean.getTransferMoney())) {
                parms.put("ownership_transfer_deposit", carInfoBean.getTransferMoney());//过户定金
            }
            presenter.loadPayStatus(mUrl, parms);
            break; // 只取第一个
        }
        // The keyboard and popup close right after the request is issued, without waiting for its
        // result.
        KeyboardUtil.hide(etPw);
        if (window.isShowing()) {
            window.dismiss();
        }

    }

    public final void initRecyclerView() {
        // The selection containers are created before hetPrice is called, because hetPrice reads
        // selectMap.size().
        selectMap = new HashMap<>();
        orderMap = new HashMap<>();
        failedOrders = new ArrayList<>();
        hetPrice();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer, null, false);
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), DividerItemDecoration.VERTICAL, 10, getActivity().getResources().getColor(R.color.my_advert_remove)));
        // The footer switches between a loading row and an end-of-list row. isEnd true hides the
        // loading layout and shows the end text and bottom background.
        recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean isEnd) {
                if (isEnd) {//结束
                    view.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_order_end).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view_bottom_bg).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.loading_text)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_order_end).setVisibility(View.GONE);
                    view.findViewById(R.id.view_bottom_bg).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.loading_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, the selection, its order copies and the failed list
                // are replaced with empty ones, and page 1 is requested. payMentMap is not
                // cleared, so cached amounts can reapply to the new data.
                new Handler().postDelayed(() -> {
                    selectMap = new HashMap<>();
                    orderMap = new HashMap<>();
                    failedOrders = new ArrayList<>();
                    page = 1;
                    loadOrderList();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    // Advances the page before loading. If that load fails, the default branch of
                    // onRequestResult steps it back.
                    page++;
                    loadOrderList();
                }, 1000);
            }
        });
        // Clears any refresh or load-more state so the list starts idle.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //按钮布局
        tvDialogNext.setOnClickListener(v -> handlePayClick(v));
    }

    @SuppressLint("SetTextI18n")
    public void hetPrice() {
        // The count is the number of selected cars. The total adds each car's pay price, plus its
        // transfer deposit only when is_deposit is "0". For example, pay 1000 and deposit 200 give
        // 1200 with is_deposit "0", but only 1000 with is_deposit "1".
        tvSelectCount.setText("已选（" + selectMap.size() + "）");
        BigDecimal totalPrice = new BigDecimal("0");
        for (String key : selectMap.keySet()) {
            OrderBean.OrderDataBean.CarInfoBean value = selectMap.get(key);
            // A value BigDecimal cannot parse throws here, and that car is left out of the total
            // while still being counted above.
            try {
                BigDecimal decimal = new BigDecimal(value.getPayPrice());
                BigDecimal transferMoney = new BigDecimal("0");
                //仅在非定金（is_deposit 为 0）时计入过户定金
                if (!BlankUtils.isBlank(value.getTransferMoney()) && StringUtil.isNotEmpty(value.getIs_deposit()) && "0".equals(value.getIs_deposit())) {
                    transferMoney = new BigDecimal(value.getTransferMoney());
                }
                totalPrice = totalPrice.add(decimal).add(transferMoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        totalPrice.setScale(2);
        // The formatted string is split at the decimal point so the integer part can be shown
        // large. For example, "1200.50" gives "1200" and "50", while a string with no point gets
        // "00" as its decimals.
        totalAmount = DateUtil.formatAmount(totalPrice.toString());
        String[] amountArray = totalAmount.split("\\.");
        String intPart;
        String decimalPart;
        if (amountArray.length > 1) {
            intPart = amountArray[0];
            decimalPart = amountArray[1];
        } else {
            intPart = totalAmount;
            decimalPart = "00";
        }
        String big = "合计：<font color='#F86B0D'><big>¥ " + intPart + ".</big>" + decimalPart;
        tvTotalAmount.setText(Html.fromHtml(big));
    }

    /**
     * 唤醒，获取焦点方法
     */
    private void showKeyboard(final EditText editText) {
        // The field takes focus first because showSoftInput opens the keyboard only for a focused
        // view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // manager is assigned in showPopSoft before this runs. hideKeyboard and the popup buttons
        // use this same instance.
        manager.showSoftInput(editText, 0);
    }

    /**
     * 关闭软键盘
     */
    private void hideKeyboard(EditText editText) {
        // Called from the amount popup's dismiss listener, so every way of closing that popup also
        // closes the keyboard.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * popupWindow
     * 1= 车款，2=过户定金
     */
    @SuppressLint("WrongConstant")
    public final void showPopSoft(final int type, final List<OrderBean.OrderDataBean.CarInfoBean> beanList, final OrderBean.OrderDataBean orderDeatailBean, final OrderBean.OrderDataBean.CarInfoBean carInfoBean) {
        // Opens an amount keypad popup for one car. Type 1 edits its pay price, type 2 its
        // transfer deposit, and any other type just shows "0.00".
        if (carInfoBean == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_keyboard, null);
        final EditText editText = view.findViewById(R.id.et_input_amount);
        String price = "0.00";
        if (type == 1) {
            price = carInfoBean.getPayPrice();
        } else if (type == 2) {
            price = carInfoBean.getTransferMoney();
        }
        editText.setText(price);

        // Places the cursor at the end of the prefilled value, capped at index 10. For example, a
        // 12-character value puts the cursor at 10.
        if (price != null) {
            int length = price.length();
            if (length >= 11) {
                length = 10;
            }
            editText.setSelection(length);//设置光标到尾巴
        }
        // The filter is installed after setText, so it checks what the user types next, not the
        // prefilled value.
        editText.setFilters(new InputFilter[]{new AmountInputFilter()});
        final Button btnCancel = view.findViewById(R.id.btn_action2);
        final RelativeLayout layout = view.findViewById(R.id.keyboard_layout);

        // Stored on the field, where showKeyboard, hideKeyboard and the popup's buttons read it.
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted with a 200 ms delay so that it runs after showAtLocation below has put the popup
        // on screen.
        editText.postDelayed(() -> showKeyboard(editText), 200);
        // 创建弹窗
        final PopupWindow popupWindowDg = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindowDg.setTouchable(true);
        popupWindowDg.setFocusable(true);
        popupWindowDg.setOutsideTouchable(true);
        popupWindowDg.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the popup dismisses it without saving. Returning false lets the event
        // carry on.
        popupWindowDg.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindowDg.dismiss();
                    return false;
                }
                return false;
            }
        });
        popupWindowDg.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindowDg.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowDg.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindowDg.update();

        // Every dismissal, including an outside touch, hides the keyboard through hideKeyboard.
        popupWindowDg.setOnDismissListener(() -> hideKeyboard(editText));

        // Tapping the keypad's background layout closes the popup without saving.
        layout.setOnClickListener(v -> {
            dismissInputPopup(editText, popupWindowDg, v);
        });
        //点击完成按钮或者键盘的完成按钮
        editText.setOnEditorActionListener((v, actionId, event) -> onPriceEditorAction(editText, carInfoBean, type, orderDeatailBean, beanList, popupWindowDg, v, actionId, event));
        // Validates the amount and stores it on the bean. Unlike the keyboard's done action, this
        // does not add the car to the selection; it only recomputes the parent's check from the
        // current selection.
        btnCancel.setOnClickListener(v -> {// 确定按钮

            String amount = editText.getText().toString().trim();
            try {
                amount = DateUtil.formatAmount(amount);
                // A blank result from formatAmount is rejected as a zero amount, and the popup
                // stays open.
                if (BlankUtils.isBlank(amount)) {
                    ToastUtil.showToast(getActivity(), "支付金额不能为0，请修改");
                    return;
                }
                String remaining_allocation_amount = carInfoBean.getRemaining_allocation_amount();//还需支付金额
                // The amount may not exceed remaining_allocation_amount. For example, 6000 against
                // 5000 compares as 1 and is rejected, while 5000 against 5000 compares as 0 and is
                // accepted.
                int result = new BigDecimal(amount).compareTo(new BigDecimal(remaining_allocation_amount));
                if (result > 0) {//输入金额大于还需支付金额，不允许提交
                    ToastUtil.showWarning(getActivity(), "填写金额高于还需支付金额，请修改");
                    return;
                }
                if (type == 1) {
                    carInfoBean.setPayPrice(amount);
                } else if (type == 2) {
                    carInfoBean.setTransferMoney(amount);
                }
                boolean childrenSelect = true;
                for (OrderBean.OrderDataBean.CarInfoBean bean : beanList) {
                    OrderBean.OrderDataBean.CarInfoBean value = selectMap.get(bean.getCar_id());
                    if (value == null) {
                        childrenSelect = false;
                        break;
                    }
                }
                orderDeatailBean.setCheck(childrenSelect);

            } catch (Exception e) {
                // 金额解析失败时清除该车的金额和选中状态
                if (type == 1) {
                    // Any exception, such as a non-numeric entered or remaining amount, clears the
                    // edited field and drops the car and its parent check from the selection.
                    carInfoBean.setPayPrice("");
                } else if (type == 2) {
                    carInfoBean.setTransferMoney("");
                }
                orderDeatailBean.setCheck(false);
                selectMap.remove(carInfoBean.getCar_id());
                orderMap.remove(carInfoBean.getCar_id());
                e.printStackTrace();
            }

            // Both the success path and the failure path refresh totals and rows before the popup
            // closes.
            hetPrice();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            popupWindowDg.dismiss();
        });
    }

    private boolean onPriceEditorAction(EditText editText, OrderBean.OrderDataBean.CarInfoBean carInfoBean, int type, OrderBean.OrderDataBean orderDeatailBean, List<OrderBean.OrderDataBean.CarInfoBean> beanList, PopupWindow popupWindowDg, View v, int actionId, KeyEvent event) {
        // Handles only the keyboard's done action. Returning false for other actions, or for
        // rejected amounts, leaves the popup open.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String amount = editText.getText().toString().trim();
            try {
                amount = DateUtil.formatAmount(amount);
                if (BlankUtils.isBlank(amount)) {
                    ToastUtil.showToast(getActivity(), "支付金额不能为0，请修改");
                    return false;
                }
                String remaining_allocation_amount = carInfoBean.getRemaining_allocation_amount();//还需支付金额
                int result = new BigDecimal(amount).compareTo(new BigDecimal(remaining_allocation_amount));
                if (result > 0) {//输入金额大于还需支付金额，不允许提交
                    ToastUtil.showWarning(getActivity(), "填写金额高于还需支付金额，请修改");
                    return false;
                }
                if (type == 1) {
                    carInfoBean.setPayPrice(amount);
                } else if (type == 2) {
                    carInfoBean.setTransferMoney(amount);
                }

                // The 100 cap only blocks cars that are not already selected, so re-editing a
                // selected car is still allowed. The amount has already been written to the bean
                // before this check.
                if (selectMap != null && selectMap.size() >= 100 && !selectMap.containsKey(carInfoBean.getCar_id())) {
                    ToastUtil.showWarning(getContext(), "提交限制上限100台");
                    return false;
                }
                // Unlike the confirm button, a valid done action also selects the car and writes
                // its one-car order copy.
                selectMap.put(carInfoBean.getCar_id(), carInfoBean);

                OrderBean.OrderDataBean orderDeatailBean1 = new OrderBean.OrderDataBean();
                orderDeatailBean1.setOrder_type(orderDeatailBean.getOrder_type());
                orderDeatailBean1.setAdd_time(orderDeatailBean.getAdd_time());
                List<OrderBean.OrderDataBean.CarInfoBean> carInfoBeanLists = new ArrayList<>();
                carInfoBeanLists.add(carInfoBean);
                orderDeatailBean1.setCar_info(carInfoBeanLists);
                orderMap.put(carInfoBean.getCar_id(), orderDeatailBean1);

                // Recomputed after the put, so a single-car order becomes checked as soon as its
                // car is saved.
                boolean childrenSelect = true;

                for (OrderBean.OrderDataBean.CarInfoBean bean : beanList) {
                    OrderBean.OrderDataBean.CarInfoBean value = selectMap.get(bean.getCar_id());
                    if (value == null) {
                        childrenSelect = false;
                        break;
                    }
                }
                orderDeatailBean.setCheck(childrenSelect);

            } catch (Exception e) {
                // 金额解析失败时清除该车的金额和选中状态
                if (type == 1) {
                    // Parse failures reset the edited field and drop the car and its parent check,
                    // the same way the confirm button does.
                    carInfoBean.setPayPrice("");
                } else if (type == 2) {
                    carInfoBean.setTransferMoney("");
                }
                selectMap.remove(carInfoBean.getCar_id());
                orderMap.remove(carInfoBean.getCar_id());
                orderDeatailBean.setCheck(false);
                e.printStackTrace();
            }

            hetPrice();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            popupWindowDg.dismiss();
            // true tells the editor that the done action was consumed.
            return true;
        }
        return false;
    }

    private void dismissInputPopup(EditText editText, PopupWindow popupWindowDg, View v) {
        // Closes the keypad without saving anything from the edit field.
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        popupWindowDg.dismiss();
    }

    /**
     * 将缓存的金额和选中状态应用到当前列表数据
     */
    public final void applySelected() {
        // Merges cached amounts from payMentMap into the loaded cars and selects those cars. It
        // does nothing when there are no cached amounts or no list data.
        if (payMentMap.size() == 0 || orderLists == null || orderLists.size() == 0) {
            return;
        }
        for (int i = 0; i < orderLists.size(); i++) {
            OrderBean.OrderDataBean orderDeatailBeans = orderLists.get(i);
            List<OrderBean.OrderDataBean.CarInfoBean> beanLists = orderDeatailBeans.getCar_info();
            boolean childrenSelect = true;
            for (int z = 0; z < beanLists.size(); z++) {
                OrderBean.OrderDataBean.CarInfoBean carInfoBeans = beanLists.get(z);
                // Each car is looked up by id in the cache. The break after a match means the
                // entrySet loop is never resumed after payMentMap.remove.
                for (Map.Entry<String, OrderBean.OrderDataBean.CarInfoBean> carMap : payMentMap.entrySet()) {
                    if (carMap.getKey().equals(carInfoBeans.getCar_id())) {
                        OrderBean.OrderDataBean.CarInfoBean carInfoBean = carMap.getValue();
                        //填写金额
                        if (!TextUtils.isEmpty(carInfoBean.getPayPrice())) {
                            // Only non-empty cached values overwrite the car's fields, so an empty
                            // cached deposit keeps the value the list already has.
                            carInfoBeans.setPayPrice(carInfoBean.getPayPrice());
                        }
                        if (!TextUtils.isEmpty(carInfoBean.getTransferMoney())) {
                            carInfoBeans.setTransferMoney(carInfoBean.getTransferMoney());
                        }
                        //保存选中
                        if (selectMap != null && selectMap.size() >= 100) {
                            // At the cap, the amounts are still copied but the car is not selected
                            // and its entry stays in payMentMap, so a later call can try it again.
                            ToastUtil.showWarning(getContext(), "提交限制上限100台");
                        } else {
                            selectMap.put(carMap.getKey(), carInfoBeans);
                            OrderBean.OrderDataBean orderDeatailBean = new OrderBean.OrderDataBean();
                            orderDeatailBean.setOrder_type(orderDeatailBeans.getOrder_type());
                            orderDeatailBean.setAdd_time(orderDeatailBeans.getAdd_time());
                            List<OrderBean.OrderDataBean.CarInfoBean> carInfoBeanLists = new ArrayList<>();
                            carInfoBeanLists.add(carInfoBeans);
                            orderDeatailBean.setCar_info(carInfoBeanLists);
                            orderMap.put(carInfoBeans.getCar_id(), orderDeatailBean);

                            // Removing the entry once applied keeps later pages from applying it a
                            // second time.
                            payMentMap.remove(carMap.getKey());//编辑保存的数据后待处理的集合里面就要去除相关的数据
                        }
                        break;
                    }
                }
                // The parent is checked only when every one of its cars, matched or not, is in
                // selectMap.
                if (selectMap.get(carInfoBeans.getCar_id()) == null) {
                    childrenSelect = false;
                }
            }
            orderDeatailBeans.setCheck(childrenSelect);
            // Once the cache is empty the remaining orders are not rescanned, so their check flags
            // stay as onRequestResult set them.
            if (payMentMap.size() <= 0) {
                break;
            }
        }
        hetPrice();//处理完成后
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestResult(int type, Object info) {
        // The loading dialog and pull-refresh state are cleared for every response type before
        // branching.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (type) {
            case 200:
                try {
                    // The org.json reply is re-parsed with Gson into OrderBean. Any cast or parse
                    // failure lands in the catch below and shows a parse-error toast.
                    JSONObject jsonObject = (JSONObject) info;
                    // 解析 JSON 字符串为 JsonObject
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObjectParsed = parser.parse(jsonObject.toString()).getAsJsonObject();
                    OrderBean orderBean = new Gson().fromJson(jsonObjectParsed, OrderBean.class);
                    List<OrderBean.OrderDataBean> order_data = orderBean.getOrder_data();

                    // 根据已选车辆恢复订单的全选状态
                    if (selectMap != null && selectMap.size() > 0) {
                        // Each incoming order's check flag is restored from cars that are still
                        // selected, which matters for pages loaded after a selection was made.
                        for (OrderBean.OrderDataBean deatailBean : order_data) {
                            boolean childrenSelect = true;
                            for (OrderBean.OrderDataBean.CarInfoBean bean : deatailBean.getCar_info()) {
                                OrderBean.OrderDataBean.CarInfoBean value = selectMap.get(bean.getCar_id());
                                if (value == null) {
                                    childrenSelect = false;
                                    break;
                                }
                            }
                            deatailBean.setCheck(childrenSelect);
                        }
                    }
                    emptyLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The first successful page creates the adapter, and later responses reuse it.
                    if (adapter == null) {
                        orderLists = new ArrayList<>();
                        orderLists.addAll(order_data);
                        // The subclass binds each order row and builds a fresh inner adapter on
                        // every bind. That inner adapter wires the car clicks to the handle
                        // methods with this row's holder and order.
                        adapter = new ChoseCarAdapter(getActivity(), orderLists, orderType) {
                            @Override
                            public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
                                super.onBindViewHolder(holder, position);
                                // Skips binds whose position is no longer inside orderLists, which
                                // is cleared and refilled on page 1.
                                if (orderLists == null || orderLists.size() == 0) {
                                    return;
                                }

                                if (position < 0 || position >= orderLists.size()) {
                                    return;
                                }
                                OrderBean.OrderDataBean orderDeatailBeans = orderLists.get(position);
                                if (orderDeatailBeans == null) {
                                    return;
                                }
                                holder.carTitle.setText(orderDeatailBeans.getOrder_type());
                                holder.statusText.setText(orderDeatailBeans.getAdd_time());
                                if (orderDeatailBeans.isCheck()) {
                                    holder.carImage.setImageResource(R.drawable.select_icon);
                                } else {
                                    holder.carImage.setImageResource(R.drawable.unselect_icon);
                                }

                                List<OrderBean.OrderDataBean.CarInfoBean> beanLists = orderDeatailBeans.getCar_info();

                                ChoseCarInsideAdapter adapter = new ChoseCarInsideAdapter(getActivity(), beanLists) {
                                    @Override
                                    public void onBindViewHolder(@NonNull final ViewHolder viewHolders, int positions) {
                                        super.onBindViewHolder(viewHolders, positions);
                                        final OrderBean.OrderDataBean.CarInfoBean carInfoBean = beanLists.get(positions);
                                        // Each car's icon is drawn from selectMap, so icons match
                                        // the selection after every notifyDataSetChanged.
                                        if (selectMap.get(carInfoBean.getCar_id()) != null) {
                                            viewHolders.imageView.setImageResource(R.drawable.select_icon);
                                        } else {
                                            viewHolders.imageView.setImageResource(R.drawable.unselect_icon);
                                        }
                                        viewHolders.itemView.setOnClickListener(v -> {
                                        });
                                        viewHolders.imageView.setOnClickListener(v -> {
                                            handleItemClick(carInfoBean, viewHolders, holder, orderDeatailBeans, beanLists, v);
                                        });
                                        viewHolders.priceText.setOnClickListener(v -> {
                                            handlePriceClick(carInfoBean, beanLists, orderDeatailBeans, holder, positions, v);
                                        });
                                        viewHolders.transferText.setOnClickListener(v -> {
                                            handleAmountClick(carInfoBean, beanLists, orderDeatailBeans, holder, positions, v);
                                        });
                                    }
                                };

                                // The order's check icon toggles all of its cars through
                                // handleCheckClick.
                                holder.carImage.setOnClickListener(v -> {
                                    handleCheckClick(orderDeatailBeans, holder, v);
                                });

                                CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());
                                linearLayoutManager.setCanScroll(false);
                                holder.innerList.setLayoutManager(linearLayoutManager);
                                holder.innerList.setHasFixedSize(true);
                                holder.innerList.setAdapter(adapter);
                            }
                        };
                        recyclerView.setAdapter(adapter);
                        // Cached amounts are applied right after the adapter is attached, so
                        // amounts that arrived before the first page take effect.
                        applySelected();
                        adapter.notifyDataSetChanged();
                    } else {
                        // Page 1 replaces the rows in place and reapplies cached amounts. Later
                        // pages are appended, end the load-more state and also reapply amounts.
                        if (page == 1) {
                            if (orderLists != null) {
                                orderLists.clear();
                                orderLists.addAll(order_data);
                                applySelected();
                                adapter.setOrders(orderLists);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.addOrders(order_data);
                            applySelected();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }

                break;
            case 144:// 没有更多数据
                recyclerView.setNoMore(true);
                break;
            case 125:// 无数据
                // Besides showing the empty layout, this hides the bottom bar with the selected
                // count, total and pay button.
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                rlHeadView.setVisibility(View.GONE);
                break;
            default:
                // Any other response undoes the page increment from onLoadMore. For example, a
                // failed page 3 returns page to 2, so the next load-more asks for 3 again. info is
                // shown as the toast text.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                ToastUtil.showToast(getActivity(), info + "");
                break;
        }
        // The count and total are recomputed after every response, since parsing may restore check
        // flags or cached amounts.
        hetPrice();//页面刷新重新计算合计
    }

}

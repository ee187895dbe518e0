/*
 * Shows one filtered, paged list of orders in a pull-to-refresh list and lets the user pay for,
 * confirm, reject or open each order. Each request goes through the presenter, and replies come
 * back to onOrderListResult or onConfirmResult. The fields page, orderList and adapter are shared
 * by refresh, load-more, reply handling and the click handlers. Pull-to-refresh sets page to 1 and
 * load-more increments it. Page 1 replies rebuild the list, later pages append, and a failed
 * load-more rolls page back. A successful confirm and the refresh event both reload page 1, but
 * the event only does so after loadData has run once.
 */
package www.youcku.com.youcheku.fragment.mine.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.BlankUtils;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.MyOrderPresenter;
import unnamed.MyOrderView;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.OrderDetailActivity;
import www.youcku.com.youcheku.adapter.mine.OldOrderOutsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 旧车订单
 */
public class MyOrderFragment extends MVPLazyLoadFragment<MyOrderView, MyOrderPresenter> implements MyOrderView{

    /**
     * Shown in place of the list when a reply leaves nothing to display; every branch that shows
     * one of the two views hides the other.
     */
    public LinearLayout emptyView;
    public XRecyclerView recyclerView;

    /**
     * One-based page sent with each list request, so page 1 means a full reload and anything
     * higher means append.
     */
    public int page = 1;
    /**
     * Sent as the list filter in the request URL; the value 2 also enables the leading tip row
     * built from a payment count.
     */
    public int type;
    /**
     * Backing rows passed to the adapter; when the tip row exists it is element 0, ahead of the
     * server's orders.
     */
    public List<OrderBean.OrderDataBean> orderList;
    public OldOrderOutsideAdapter adapter;
    /**
     * Becomes true only in loadData, so reloadIfNeeded does nothing until the lazy first load has
     * happened.
     */
    public boolean isCurOrder = false;

    /**
     * The type is set on the field and the bundle stays empty, so after recreation type comes back
     * only through the keys written in onSaveInstanceState.
     */
    public static MyOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        myOrderFragment.type = type;
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroy undoes
        // this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restores the filter and the last page so a later load-more continues from where it
        // stopped.
        if (null != savedInstanceState) {
            type = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
        }
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order, container, false);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This inflation is the view actually used here, and initRecyclerView must run after both
        // lookups because it dereferences recyclerView.
        View rootView = inflater.inflate(R.layout.fragment_my_order, container, false);
        emptyView = rootView.findViewById(R.id.linear_layout1_2);
        recyclerView = rootView.findViewById(R.id.recycler_view_24);
        initRecyclerView();
        return rootView;
    }

    //初始化recyclerview
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);//刷新
        recyclerView.setLoadingMoreEnabled(true);//加载更多
        // Inflated without a parent, so the layout params on the following lines are set
        // explicitly to make the footer full width.
        final View loadMoreFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.store_car_management_footer_view, null, false);
        loadMoreFooterView.setPadding(0, 14, 1, 39);
        loadMoreFooterView.setLayoutParams(new XRecyclerView.LayoutParams(XRecyclerView.LayoutParams.MATCH_PARENT, XRecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, getActivity().getResources().getColor(R.color.color_00ac)));
        // The footer has two states: when no more pages exist it hides the spinner and shows the
        // finished text, otherwise it shows the spinner and loading text.
        recyclerView.setFootView(loadMoreFooterView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View mFootView, boolean isNoMore) {
                if (isNoMore) {
                    mFootView.findViewById(R.id.load_more_footer_progress).setVisibility(View.GONE);
                    mFootView.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.VISIBLE);
                    mFootView.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.VISIBLE);
                    ((TextView) mFootView.findViewById(R.id.load_more_footer_text)).setText("已加载完毕");
                } else {
                    mFootView.findViewById(R.id.load_more_footer_progress).setVisibility(View.VISIBLE);
                    mFootView.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.GONE);
                    mFootView.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.GONE);
                    ((TextView) mFootView.findViewById(R.id.load_more_footer_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View mFootView) {
                mFootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View mFootView) {
                mFootView.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms before resetting to page 1 and requesting, so the refresh
                // indicator stays visible for at least that long.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadOrderList();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page is advanced before the request; if the reply fails,
                        // endFailedLoadMore steps it back so the same page is requested again.
                        page++;
                        loadOrderList();
                    }
                }, 1000);
            }
        });

        // Clears any refresh or load-more indicator state before the first request is made.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Replaces the layout manager set at the top with an explicit vertical, non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Every recycled holder goes through recycleHolder so the adapter can drop its
        // registration of that holder.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                recycleHolder(holder);
            }
        });
    }

    /**
     * Only view type 0 holders are treated as the adapter's ViewHolder, and any exception from the
     * cast or unregister call is printed rather than thrown.
     */
    private void recycleHolder(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == 0) {
            if (adapter != null) {
                try {
                    adapter.unregisterHolder((OldOrderOutsideAdapter.ViewHolder) holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lazy-load entry point: the loading dialog shown here is dismissed at the start of
     * onOrderListResult.
     */
    @Override
    public void loadData() {
        DialogUtils.showLoadingDialog(getActivity());
        isCurOrder = true;
        page = 1;
        loadOrderList();
    }

    public void reloadIfNeeded() {
        if (isCurOrder) {
            page = 1;
            loadOrderList();
        }
    }

    /**
     * The amount and deposit lines appear only when airport is exactly "4" and deductible is not
     * blank; otherwise the tip reads as a plain order confirmation. For example, carsPrice "1000"
     * with deductible "200" gives the title "付款金额:  ¥1000" and the tip "(含过户保证金200元)".
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPaymentDialog(String carsPrice, final String vehicle_sources_id, final String airport, final String deductible) {
        // The first child of the activity's content view serves as the anchor for centring the
        // popup.
        View parent = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        View headerView = View.inflate(getActivity(), R.layout.my_order_header_view, null);
        TextView ensureTv = headerView.findViewById(R.id.tv_dialog_code_submit);
        TextView titleTv = headerView.findViewById(R.id.tv_dialog_code_title);
        TextView tipTv = headerView.findViewById(R.id.tv_dialog_code_withdrawal);
        TextView bankName = headerView.findViewById(R.id.tv_dialog_code_withdrawal_money);
        if (StringUtil.isNotEmpty(airport) && "4".equals(airport)) {
            if (!BlankUtils.isBlank(deductible)) {
                titleTv.setText("付款金额:  ¥" + carsPrice);
                titleTv.setTextColor(Color.parseColor("#333333"));
                tipTv.setTextColor(Color.parseColor("#333333"));
                tipTv.setText("(含过户保证金" + deductible + "元)");
            } else {
                tipTv.setText("订单确认");
            }
        } else {
            tipTv.setText("订单确认");
        }
        bankName.setVisibility(View.GONE);

        final PopupWindow popupWindow = new PopupWindow(
                headerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setAnimationStyle(R.style.style_0002);

        headerView.findViewById(R.id.iv_dialog_code_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow.isShowing())
                            popupWindow.dismiss();
                    }
                }
        );

        final CodeInputView codeInputView = headerView.findViewById(R.id.cv_dialog_code_psw);
        // The submit button is enabled only while the code input reports a complete code, and each
        // callback first checks that the fragment still has an activity before touching resources.
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                if (MyOrderFragment.this.getActivity() != null) {
                    ensureTv.setEnabled(true);
                    ensureTv.setBackground(MyOrderFragment.this.getActivity().getDrawable(R.drawable.pay_code_confirm_bg_enabled));
                    ensureTv.setTextColor(MyOrderFragment.this.getResources().getColor(R.color.color_013f));
                }
            }

            @Override
            public void onInputIncomplete() {
                if (MyOrderFragment.this.getActivity() != null) {
                    ensureTv.setEnabled(false);
                    ensureTv.setBackground(MyOrderFragment.this.getActivity().getDrawable(R.drawable.pay_code_confirm_bg_disabled));
                    ensureTv.setTextColor(MyOrderFragment.this.getResources().getColor(R.color.pay_code_confirm_text_disabled));
                }
            }
        });

        // Submitting passes the current code and the order id to confirmOrder, which also closes
        // the popup.
        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder(codeInputView, vehicle_sources_id, popupWindow, v);
            }
        });

        codeInputView.requestInputFocus();

        // Dims the whole window to 0.6 while the popup is up; the dismiss listener below puts it
        // back to 1.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs on every dismissal, from the close icon or from submitting, so the dimming never
        // outlives the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetBg();
            }
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    //确认订单
    private void confirmOrder(CodeInputView codeInputView, String sourceId, PopupWindow popupWindow, View v) {
        DialogUtils.showLoadingDialog(getActivity());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", YouCheKuApplication.getInstance().getUid());
        params.put("type", "1");
        params.put("sign_password", codeInputView.getPhoneCode());
        params.put("order_id", sourceId);
        presenter.confirmOrder(params, "https://www.ordersvc.example/Foreign1/PersonalAPI/confirmation_orders");

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    //恢复背景
    private void resetBg() {
        // Resets the window alpha that showPaymentDialog lowered to 0.6.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void initLazyView() {

    }

    /**
     * 加载数据
     */
    public final void loadOrderList() {
        String url = "https://www.ordersvc.example/Foreign1/PersonalAPI/order_list?" +
                "uid=" + YouCheKuApplication.getInstance().getUid() +
                "&type=" + type +
                "&from=" + 2 +
                "&page=" + page;
        presenter.getOrderList(url);
    }


    @Override
    public void onOrderListResult(int type, Object o) {
        // The loading dialog and refresh indicator are cleared for every result code before the
        // reply is handled.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (type) {
            case 125: {
                try {
                    // For code 125 the payload is an Integer count. A positive count under type 2
                    // reduces the list to a single tip row carrying that count; otherwise the
                    // empty view is shown and any existing rows are cleared.
                    int count = (Integer) o;
                    if (count > 0 && this.type == 2) {
                        OrderBean.OrderDataBean tipOrderBean = new OrderBean.OrderDataBean();
                        tipOrderBean.setCar_total_count(count);
                        if (orderList == null) {
                            orderList = new ArrayList<>();
                        } else {
                            orderList.clear();
                        }
                        orderList.add(tipOrderBean);
                        if (adapter == null) {
                            adapter = new OldOrderOutsideAdapter(getActivity(), this.type, orderList);
                            adapter.setShowTip(true);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setShowTip(true);
                            emptyView.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        if (orderList != null) {
                            orderList.clear();
                            if (adapter == null) {
                                // The adapter is created with a null list only when rows already
                                // existed but no adapter did.
                                adapter = new OldOrderOutsideAdapter(getActivity(), this.type, null);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 144: {
                // Code 144 switches the footer to its finished state through the callback set in
                // initRecyclerView.
                recyclerView.setNoMore(true);
            }
            break;
            case 200: {
                try {
                    // The org.json object is serialised to text and reparsed as a Gson tree so
                    // Gson can map it onto OrderBean.
                    JSONObject jsonObject = (JSONObject) o;
                    JsonParser parser = new JsonParser();
                    //将JSON的String 转成一个JsonObject对象
                    JsonObject jsonObj = parser.parse(jsonObject.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    final OrderBean orderBean = gson.fromJson(jsonObj, OrderBean.class);
                    // A null bean shows a tip and returns without touching the list or the page
                    // counter.
                    if (orderBean == null) {
                        ToastUtil.showTip(getActivity(), "数据有误");
                        return;
                    }
                    List<OrderBean.OrderDataBean> order_data = orderBean.getOrder_data();
                    emptyView.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Converts each relative countdown in seconds into an absolute deadline in
                    // epoch milliseconds. For example, "90" read at time T becomes the text of T +
                    // 90000. A non-numeric value or a null order list throws and lands in the
                    // catch below.
                    for (OrderBean.OrderDataBean orderDataBean : order_data) {
                        long orderCountdown = Long.parseLong(orderDataBean.getOrder_remaining_time());
                        String lastTime = System.currentTimeMillis() + (orderCountdown * 1000) + "";
                        orderDataBean.setOrder_remaining_time(lastTime);
                    }
                    // There are three paths: the first reply builds the adapter, later page 1
                    // replies rebuild the rows in place, and higher pages append.
                    if (adapter == null) {
                        orderList = new ArrayList<>();
                        // Declared final because the anonymous adapter below captures it.
                        final int vehicle_payment_count = orderBean.getVehicle_payment_count();
                        if (vehicle_payment_count > 0 && this.type == 2) {
                            OrderBean.OrderDataBean tipOrderBean = new OrderBean.OrderDataBean();
                            tipOrderBean.setCar_total_count(vehicle_payment_count);
                            orderList.add(tipOrderBean);
                        }
                        orderList.addAll(order_data);
                        // Anonymous subclass that wires row clicks, reject and pay in
                        // onBindViewHolder on top of the base binding.
                        adapter = new OldOrderOutsideAdapter(getActivity(), this.type, orderList) {
                            // After a confirmation dialog, sends type "2" with only uid and
                            // order_id, with no password, to the same endpoint confirmOrder uses,
                            // so its reply is also handled by onConfirmResult.
                            private void onRejectClick(final OrderBean.OrderDataBean orderDataBean, View v) {
                                DialogUtils.showConfirmDialog(getActivity(), "温馨提醒", "确认拒绝申请?", "取消", "确定", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void onPositive() {
                                        DialogUtils.showLoadingDialog(getActivity());
                                        HashMap<String, String> params = new HashMap<String, String>();
                                        String orderId = orderDataBean.getOrder_id();
                                        params.put("uid", YouCheKuApplication.getInstance().getUid());
                                        params.put("type", "2");
                                        params.put("order_id", orderId);
                                        presenter.confirmOrder(params, "https://www.ordersvc.example/Foreign1/PersonalAPI/confirmation_orders");
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                });
                            }

                            // Opens the payment dialog with the row's price, pay type and transfer
                            // deposit when a sign password exists; otherwise sends the user to set
                            // one first.
                            private void onPayClick(OrderBean.OrderDataBean orderDataBean, int count, OrderBean orderBean, int position, View v) {
                                if (YouCheKuApplication.getInstance().isSignPswSet()) {
                                    String orderId = orderDataBean.getOrder_id();
                                    String airPort;
                                    // When the tip row is shown it sits at adapter position 0, so
                                    // every order row is one position past its index in
                                    // order_data. The pay type is read from the bound row itself,
                                    // so that offset does not affect the lookup.
                                    airPort = orderDataBean.getPay_type();
                                    String carsPrice = orderDataBean.getCars_price();
                                    showPaymentDialog(carsPrice, orderId, airPort, orderDataBean.getTotal_ownership_transfer_deposit());
                                } else {
                                    DateUtil.toSetSignPassword(getActivity());
                                }
                            }

                            // Started from the activity with request code 118, so the result is
                            // delivered to the activity rather than to this fragment.
                            private void onOrderClick(OrderBean.OrderDataBean orderDataBean, View v) {
                                String orderId = orderDataBean.getOrder_id();
                                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                                intent.putExtra("order_id", orderId);
                                intent.putExtra("organ_id", orderDataBean.getOrgan_id());
                                getActivity().startActivityForResult(intent, 118);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                                super.onBindViewHolder(holder, position);
                                // Positions outside orderList are skipped after the base binding,
                                // so rows the list does not cover get no click handlers.
                                if (orderList == null || orderList.size() == 0 || position < 0 || position >= orderList.size()) {
                                    return;
                                }
                                // Only holders of the adapter's ViewHolder type get the row,
                                // reject and pay listeners; other holder types keep only the base
                                // binding.
                                if (holder instanceof ViewHolder) {
                                    // The position indexes orderList directly, and that list
                                    // already contains the tip row when one is shown.
                                    final OrderBean.OrderDataBean orderDataBean = orderList.get(position);
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onOrderClick(orderDataBean, v);
                                        }
                                    });
                                    ViewHolder myHolder = (ViewHolder) holder;
                                    // The footer text acts as the reject button for this row.
                                    myHolder.footerText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onRejectClick(orderDataBean, v);
                                        }
                                    });
                                    // The header text acts as the pay button for this row.
                                    myHolder.headerText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            onPayClick(orderDataBean, vehicle_payment_count, orderBean, position, v);
                                        }
                                    });
                                }
                            }
                        };
                        // The tip flag mirrors whether a tip row was actually put at index 0.
                        adapter.setShowTip(vehicle_payment_count > 0 && this.type == 2);
                        recyclerView.setAdapter(adapter);
                    } else if (page == 1) {
                        if (orderList != null) {
                            orderList.clear();
                        } else {
                            orderList = new ArrayList<>();
                        }
                        final int vehicle_payment_count = orderBean.getVehicle_payment_count();
                        if (vehicle_payment_count > 0 && this.type == 2) {
                            OrderBean.OrderDataBean tipOrderBean = new OrderBean.OrderDataBean();
                            tipOrderBean.setCar_total_count(vehicle_payment_count);
                            orderList.add(tipOrderBean);
                            adapter.setShowTip(true);
                        } else {
                            adapter.setShowTip(false);
                        }
                        orderList.addAll(order_data);
                        adapter.setOrders(orderList);
                    } else {
                        // On later pages the footer indicator is stopped and only the new orders
                        // are appended, with no tip row.
                        recyclerView.loadMoreComplete();
                        adapter.appendOrders(order_data);
                    }
                } catch (Exception e) {
                    // Any parsing or binding failure rolls back a pending load-more so that the
                    // same page can be fetched again.
                    endFailedLoadMore();
                    ToastUtil.showToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
            }
            break;
            default:
                // For any other code the payload's text is shown to the user and a pending
                // load-more is rolled back.
                ToastUtil.showToast(getActivity(), o.toString());
                endFailedLoadMore();
                break;
        }
    }

    /**
     * Undoes the increment made by onLoadMore; for example, a failed page 3 goes back to 2. Page 1
     * is left alone, so a failed refresh never drops to 0.
     */
    private void endFailedLoadMore() {
        if (page > 1) {
            page--;
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onConfirmResult(int numCode, Object result) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(YouCheKuApplication.getAppContext(), result.toString());
        switch (numCode) {
            case 502: {
                ToastUtil.showWarning(getActivity(), "密码有误，请输入正确的密码");
            }
            break;
            case 200: {
                page = 1;
                loadOrderList();
            }
            break;
        }
    }

    /**
     * Delivered on the main thread; only this exact string triggers a reload, and any other string
     * posted through EventBus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String code) {
        switch (code) {
            case "OLD_CAR_ORDER_FRAGEMTN_REFRESH": {
                reloadIfNeeded();
            }
            break;
            default: {
            }
            break;
        }
    }

    @Override
    public void onBecomeInvisible() {

    }

    /**
     * Stops the adapter's refreshing and unregisters from EventBus, balancing the registration in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.stopRefresh();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Writes the same two keys that onCreate reads back when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != outState) {
            outState.putInt("type", type);
            outState.putInt("page", page);
        }
    }
}

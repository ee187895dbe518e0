/*
 * Shows one status tab of new-car orders as a paged list with pull-to-refresh and load-more, and
 * lets the user open, reject or pay each order. The order status comes from the "type" argument
 * that newInstance stores. loadData and the list's refresh and load-more listeners all end in
 * loadOrders, which sends that status, the shared page counter and the user id to the presenter.
 * showOrderList receives the reply: page 1 replaces the list contents, later pages are appended,
 * and a failed load-more lowers the page counter again. A successful reject or pay confirmation,
 * shown through showRejectResult, posts a string event that makes each subscribed instance
 * refresh.
 */
package www.youcku.com.youcheku.fragment.mine.order;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.BlankUtils;
import unnamed.NewCarOrderPresenter;
import unnamed.NewCarOrderView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.AllocationDialogActivity;
import www.youcku.com.youcheku.activity.mine.order.AmountDetailsActivity;
import www.youcku.com.youcheku.adapter.mine.OrderNewCarAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class NewCarOrderFragment extends MVPLazyLoadFragment<NewCarOrderView, NewCarOrderPresenter> implements NewCarOrderView {
    /**
     * Filled in onCreate from the "type" argument and sent as order_status with every list
     * request.
     */
    public String orderStatus;
    public XRecyclerView recycler_view;
    public LinearLayout empty_layout;
    /**
     * Null until the first reply with status 200. Whether it exists decides if a reply builds the
     * adapter or updates the existing one.
     */
    public OrderNewCarAdapter adapter;
    /**
     * Created together with the adapter and cleared and refilled on page-1 replies. The adapter
     * subclass's bind code reads it through accessOrderList to find the item at a position.
     */
    public List<HttpResponse.NewCarOrderDetail> orderList;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before requesting, and
     * endFailedLoadMore lowers it again when that request fails.
     */
    public int page = 1;

    /**
     * These static accessors let the anonymous listeners and the adapter subclass reach the
     * fragment's fields and methods. Each one only reads, writes or calls straight through.
     */
    public static List accessOrderList(NewCarOrderFragment newCarOrderFragment) {
        return newCarOrderFragment.orderList;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static int accessSetPage(NewCarOrderFragment newCarOrderFragment, int page) {
        newCarOrderFragment.page = page;
        return page;
    }

    public static void accessLoadOrders(NewCarOrderFragment newCarOrderFragment) {
        newCarOrderFragment.loadOrders();
    }

    public static void accessShowPayWindow(NewCarOrderFragment newCarOrderFragment, String orderId, String paymentAmount, String deposit) {
        newCarOrderFragment.showPayWindow(orderId, paymentAmount, deposit);
    }

    /**
     * Post-increment returns the old page and leaves the field one higher. For example, page 2
     * returns 2 and becomes 3. The caller here ignores the result.
     */
    public static int accessIncrementPage(NewCarOrderFragment newCarOrderFragment) {
        return newCarOrderFragment.page++;
    }

    /**
     * Sets up paging on the list. It must run after recycler_view is assigned, which onCreateView
     * does just before calling it.
     */
    public final void initRecyclerView() {
        this.recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recycler_view.setPullRefreshEnabled(true);
        this.recycler_view.setLoadingMoreEnabled(true);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.store_car_management_footer_view, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        this.recycler_view.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 20, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.color_00ac)));
        // The footer switches between a progress state showing "正在加载" and a finished state showing
        // "已加载完毕" when the list's no-more flag changes. It is visible only while a load-more is
        // running.
        this.recycler_view.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean noMore) {
                if (noMore) {
                    view.findViewById(R.id.load_more_footer_progress).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_footer_text)).setText("已加载完毕");
                    return;
                }
                view.findViewById(R.id.load_more_footer_progress).setVisibility(View.VISIBLE);
                view.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.GONE);
                view.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.load_more_footer_text)).setText("正在加载");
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
        this.recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Both listeners wait one second on a Handler bound to the calling thread's
                // looper. The page change and the request then happen together inside the delayed
                // task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced first so that loadOrders asks for the next page. If
                        // that reply fails, endFailedLoadMore steps back.
                        NewCarOrderFragment.accessIncrementPage(NewCarOrderFragment.this);
                        NewCarOrderFragment.accessLoadOrders(NewCarOrderFragment.this);
                    }
                }, 1000L);
            }

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh restarts from page 1, which makes showOrderList replace the
                        // list instead of appending to it.
                        NewCarOrderFragment.accessSetPage(NewCarOrderFragment.this, 1);
                        NewCarOrderFragment.accessLoadOrders(NewCarOrderFragment.this);
                    }
                }, 1000L);
            }
        });
        // Clears any refresh or load-more state on the list before first use.
        this.recycler_view.refreshComplete();
        this.recycler_view.loadMoreComplete();
        // This second layout manager replaces the one set at the top; it is vertical and not
        // reversed.
        this.recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        // Each recycled row is handed back to the adapter through onHolderRecycled.
        this.recycler_view.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
                NewCarOrderFragment.this.onHolderRecycled(viewHolder);
            }
        });
    }

    /**
     * Only holders of view type 0 reach removeHolder. A failed cast or adapter call is logged and
     * otherwise ignored, so recycling does not throw from here.
     */
    private void onHolderRecycled(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getItemViewType() == 0 && (this.adapter) != null) {
            try {
                this.adapter.removeHolder((OrderNewCarAdapter.ViewHolder) viewHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This factory is the only place the "type" argument is set. onCreate requires arguments, so
     * creating the fragment any other way makes onCreate throw.
     */
    public static NewCarOrderFragment newInstance(final String type) {
        final NewCarOrderFragment newCarOrderFragment = new NewCarOrderFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("type", type);
        newCarOrderFragment.setArguments(bundle);
        return newCarOrderFragment;
    }

    private void scrollToTop() {
        recycler_view.smoothScrollToPosition(0);
    }

    /**
     * Opens the allocation screen for one car of an order, marked with distribution 1, and copies
     * the car's ids, amounts and display fields into extras. onPayClick opens the same screen with
     * distribution 2 for a whole order.
     */
    private void startAllocationDialog(final HttpResponse.CarArr carArr) {
        Intent intent = new Intent(getContext(), AllocationDialogActivity.class);
        intent.putExtra("order_type", 3);
        intent.putExtra("distribution", 1);
        intent.putExtra("order_id", carArr.order_id);
        intent.putExtra("car_order_id", carArr.order_cars_id);
        intent.putExtra("car_id", carArr.car_id);
        intent.putExtra("remaining_allocation_amount", carArr.remaining_payment_amount);
        intent.putExtra("amount_paid", carArr.amount_paid);
        intent.putExtra("pic_main", carArr.pic);
        intent.putExtra("vin", carArr.vin);
        intent.putExtra("car_color", carArr.appearance_color);
        intent.putExtra("type_name", carArr.type_name);
        intent.putExtra("deal_price", carArr.deal_price);
        intent.putExtra("other_fee", carArr.other_fee);
        startActivity(intent);
    }

    /**
     * Closes the password popup first, which also runs its dismiss listener to undo the dimming.
     * It then sends confirm_status "1" together with the entered code as sign_password. The
     * loading dialog shown here is dismissed by showRejectResult.
     */
    private void confirmOrder(PopupWindow popupWindow, String orderId, final CodeInputView codeInputView, View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        DialogUtils.showLoadingDialog(getActivity());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", YouCheKuApplication.getInstance().getUid());
        hashMap.put("order_id", orderId);
        hashMap.put("confirm_status", "1");
        hashMap.put("sign_password", codeInputView.getPhoneCode());
        this.presenter.confirmOrder("https://www.dealer.example/Foreign1/NewCarAPI/order_confirm", hashMap);
    }

    /**
     * Undoes showPayWindow's dimming by restoring full window opacity, and hides the keyboard that
     * showPayWindow opened.
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams attributes = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getActivity().getWindow().setAttributes(attributes);
        KeyboardUtil.hideSoftInput(getActivity());
    }

    @Override
    public void loadData() {
        DialogUtils.showLoadingDialog(getActivity());
        loadOrders();
    }

    /**
     * Nothing is reset here, so the caller must set page first: 1 to restart, or a higher page to
     * append.
     */
    public final void loadOrders() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("order_status", this.orderStatus);
        hashMap.put("page", String.valueOf(this.page));
        hashMap.put("uid", YouCheKuApplication.getInstance().getUid());
        this.presenter.getNewCarOrderList("https://www.dealer.example/Foreign1/NewCarAPI/new_car_order_list", hashMap);
    }

    @Override
    public void showOrderList(HttpResponse.NewCarOrderListData newCarOrderListData) {
        // Every reply ends the refresh spinner and the loading dialog, whatever its status.
        DialogUtils.dismissLoadingDialog();
        this.recycler_view.refreshComplete();
        switch (newCarOrderListData.status) {
            // Status 125 swaps the list for the empty layout. Status 144 only marks the footer as
            // finished and leaves the list and page unchanged.
            case 125:
                this.empty_layout.setVisibility(View.VISIBLE);
                this.recycler_view.setVisibility(View.GONE);
                return;
            case 144:
                this.recycler_view.setNoMore(true);
                return;
            case 200:
                try {
                    this.empty_layout.setVisibility(View.INVISIBLE);
                    this.recycler_view.setVisibility(View.VISIBLE);
                    List<HttpResponse.NewCarOrderDetail> list = newCarOrderListData.data.order_data;
                    // end_time arrives as remaining seconds; turn it into an absolute timestamp in milliseconds
                    for (HttpResponse.NewCarOrderDetail newCarOrderDetail : list) {
                        // Long.parseLong throws on a non-numeric value. The catch below then
                        // treats the whole reply as a failed load.
                        newCarOrderDetail.end_time = (System.currentTimeMillis() + (Long.parseLong(newCarOrderDetail.end_time) * 1000)) + "";
                    }
                    // On the first successful reply, the items are copied into a new orderList,
                    // the adapter is built over it, and the method returns. No page check or
                    // scroll happens on this path.
                    if (this.adapter == null) {
                        ArrayList<HttpResponse.NewCarOrderDetail> arrayList = new ArrayList<>();
                        this.orderList = arrayList;
                        arrayList.addAll(list);
                        this.adapter = new OrderNewCarAdapter(getActivity(), this.orderList) {
                            // A row click opens the order's detail screen by its order_id.
                            private void openDetail(HttpResponse.NewCarOrderDetail detail, View view) {
                                String orderId = detail.order_id;
                                NewCarOrderDetailActivity.startWithOrderId(NewCarOrderFragment.this.getContext(), orderId);
                            }

                            // For status "1", the button rejects after a confirmation dialog and
                            // sends confirm_status "2" without a password. For any other status it
                            // opens the amount details screen instead.
                            private void onRejectClick(final HttpResponse.NewCarOrderDetail detail, View view) {
                                if ("1".equals(detail.status)) {
                                    DialogUtils.showConfirmDialog(NewCarOrderFragment.this.getActivity(), "温馨提醒", "确认拒绝申请?", "取消", "确定", new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onPositive() {
                                            DialogUtils.showLoadingDialog(NewCarOrderFragment.this.getActivity());
                                            HashMap<String, String> hashMap = new HashMap<>();
                                            String orderId = detail.order_id;
                                            hashMap.put("uid", YouCheKuApplication.getInstance().getUid());
                                            hashMap.put("order_id", orderId);
                                            hashMap.put("confirm_status", "2");
                                            NewCarOrderFragment.this.presenter.confirmOrder("https://www.dealer.example/Foreign1/NewCarAPI/order_confirm", hashMap);
                                        }

                                        @Override
                                        public void onNegative() {
                                        }
                                    });
                                    return;
                                }
                                Intent intent = new Intent(NewCarOrderFragment.this.getContext(), AmountDetailsActivity.class);
                                intent.putExtra("order_type", 3);
                                intent.putExtra("order_id", detail.order_id);
                                intent.putExtra("type", "2");
                                NewCarOrderFragment.this.startActivity(intent);
                            }

                            // For status "1", the button pays. It first requires a sign password,
                            // showing a tip if none is set, then opens the password popup with the
                            // confirmed amount and the licensing deposit. Other statuses open the
                            // allocation screen for the whole order with its remaining and paid
                            // amounts.
                            private void onPayClick(HttpResponse.NewCarOrderDetail detail, View view) {
                                if ("1".equals(detail.status)) {
                                    if (!YouCheKuApplication.getInstance().isSignPswSet()) {
                                        DateUtil.showSetSignPasswordTip(NewCarOrderFragment.this.getActivity());
                                        return;
                                    }
                                    String orderId = detail.order_id;
                                    NewCarOrderFragment.accessShowPayWindow(NewCarOrderFragment.this, orderId, detail.payment_amount_confirmed, detail.num_deposit_fo_licensing);
                                    return;
                                }
                                Intent intent = new Intent(NewCarOrderFragment.this.getContext(), AllocationDialogActivity.class);
                                intent.putExtra("order_type", 3);
                                intent.putExtra("distribution", 2);
                                intent.putExtra("order_id", detail.order_id);
                                intent.putExtra("remaining_allocation_amount", detail.order_remaining_payment_amount);
                                intent.putExtra("amount_paid", detail.num_amount_paid);
                                NewCarOrderFragment.this.startActivity(intent);
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                                super.onBindViewHolder(viewHolder, i);
                                if (NewCarOrderFragment.accessOrderList(NewCarOrderFragment.this) != null && NewCarOrderFragment.accessOrderList(NewCarOrderFragment.this).size() != 0 && i >= 0 && i < NewCarOrderFragment.accessOrderList(NewCarOrderFragment.this).size()) {
                                    HttpResponse.NewCarOrderDetail detail = (HttpResponse.NewCarOrderDetail) NewCarOrderFragment.accessOrderList(NewCarOrderFragment.this).get(i);
                                    if ((viewHolder instanceof OrderNewCarAdapter.ViewHolder)) {
                                        viewHolder.itemView.setOnClickListener(view -> openDetail(detail, view));
                                        OrderNewCarAdapter.ViewHolder orderViewHolder = (OrderNewCarAdapter.ViewHolder) viewHolder;
                                        orderViewHolder.rejectButton.setOnClickListener(view -> onRejectClick(detail, view));
                                        orderViewHolder.confirmButton.setOnClickListener(view -> onPayClick(detail, view));
                                    }
                                }
                            }
                        };
                        // Per-car actions inside a row open the allocation screen for that car.
                        this.adapter.setListener(carArr -> startAllocationDialog(carArr));
                        this.recycler_view.setAdapter(this.adapter);
                        return;
                    }
                    // Page 1 replaces the list contents in place and scrolls to the top after 200
                    // ms, once the adapter has the new data. Later pages end the load-more spinner
                    // and pass only the new items to the adapter.
                    if (this.page == 1) {
                        this.orderList.clear();
                        this.orderList.addAll(list);
                        this.adapter.setDetails(this.orderList);
                        this.recycler_view.postDelayed(() -> scrollToTop(), 200L);
                    } else {
                        this.recycler_view.loadMoreComplete();
                        this.adapter.addDetails(list);
                    }
                } catch (Exception e) {
                    // A parse failure rolls back a pending load-more and shows an error toast; the
                    // list keeps what it had.
                    endFailedLoadMore();
                    ToastUtil.showErrorToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                return;
            // Other statuses show the server's message and undo a pending load-more; the list is
            // left as it was.
            default:
                endFailedLoadMore();
                ToastUtil.showToast(getContext(), newCarOrderListData.msg);
        }
    }

    /**
     * Only a load-more, where page is above 1, is undone. For example, if page 3 fails, page
     * returns to 2 and the next load-more asks for 3 again. A failed page-1 request leaves page at
     * 1.
     */
    private void endFailedLoadMore() {
        if (this.page > 1) {
            this.page--;
            this.recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void showRejectResult(HttpResponse.RejectNewCarOrder rejectNewCarOrder) {
        DialogUtils.dismissLoadingDialog();
        if (rejectNewCarOrder.status == 200) {
            EventBus.getDefault().post("NEW_CAR_ORDER_FRAGEMTN_REFRESH");
            return;
        }
        ToastUtil.showToast(getContext(), rejectNewCarOrder.msg);
    }

    @Override
    public void onBecomeInvisible() {
    }

    @Override
    public View createLazyView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_new_car_order, viewGroup, false);
    }

    @Override
    public void initLazyView() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The guard avoids registering twice, which EventBus rejects with an exception. onDestroy
        // unregisters behind the same kind of check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Throws if the fragment was created without arguments; see newInstance.
        this.orderStatus = Objects.requireNonNull(getArguments()).getString("type");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflates the same layout as createLazyView. Both views must be found before
        // initRecyclerView runs.
        View view = layoutInflater.inflate(R.layout.fragment_new_car_order, viewGroup, false);
        this.empty_layout = (LinearLayout) view.findViewById(R.id.linear_layout1_2);
        this.recycler_view = (XRecyclerView) view.findViewById(R.id.recycler_view_25);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        if (event.equals("NEW_CAR_ORDER_FRAGEMTN_REFRESH")) {
            this.recycler_view.refresh();
        }
    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPayWindow(final String orderId, final String paymentAmount, String deposit) {
        View childAt = ((ViewGroup) Objects.requireNonNull(getActivity()).findViewById(android.R.id.content)).getChildAt(0);
        final View contentView = View.inflate(getActivity(), R.layout.my_order_header_view, null);
        final TextView confirmButton = (TextView) contentView.findViewById(R.id.tv_dialog_code_submit);
        TextView amountText = (TextView) contentView.findViewById(R.id.tv_dialog_code_title);
        TextView depositText = (TextView) contentView.findViewById(R.id.tv_dialog_code_withdrawal);
        TextView tipText = (TextView) contentView.findViewById(R.id.tv_dialog_code_withdrawal_money);
        amountText.setText("付款金额 ￥" + paymentAmount);
        if (!BlankUtils.isBlank(deposit)) {
            depositText.setVisibility(View.VISIBLE);
            depositText.setText("含上牌押金" + deposit + "元");
        } else {
            depositText.setVisibility(View.GONE);
        }
        tipText.setVisibility(View.GONE);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.style_0002);
        contentView.findViewById(R.id.iv_dialog_code_close).setOnClickListener(view -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        final CodeInputView codeInputView = (CodeInputView) contentView.findViewById(R.id.cv_dialog_code_psw);
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                // The popup can outlive the fragment's activity, so the button styling is skipped
                // when that activity is gone.
                if (NewCarOrderFragment.this.getActivity() != null) {
                    confirmButton.setEnabled(true);
                    confirmButton.setBackground(NewCarOrderFragment.this.getActivity().getDrawable(R.drawable.pay_code_confirm_bg_enabled));
                    confirmButton.setTextColor(NewCarOrderFragment.this.getResources().getColor(R.color.color_013f));
                }
            }

            @Override
            public void onInputIncomplete() {
                if (NewCarOrderFragment.this.getActivity() != null) {
                    confirmButton.setEnabled(false);
                    confirmButton.setBackground(NewCarOrderFragment.this.getActivity().getDrawable(R.drawable.pay_code_confirm_bg_disabled));
                    confirmButton.setTextColor(NewCarOrderFragment.this.getResources().getColor(R.color.pay_code_confirm_text_disabled));
                }
            }
        });
        // Confirm reads the code from the input at click time and submits it with this order id.
        confirmButton.setOnClickListener(view -> confirmOrder(popupWindow, orderId, codeInputView, view));
        codeInputView.inputEditText.showKeyboard();
        // Dims the activity to 60% opacity while the popup is open. The dismiss listener restores
        // it however the popup closes.
        WindowManager.LayoutParams attributes = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getActivity().getWindow().setAttributes(attributes);
        popupWindow.setOutsideTouchable(false);
        // Focusable so the code input receives keyboard input; touches outside the popup do not
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // setSoftInputMode keeps a single mode, so this call replaces the previous one and
        // adjust-resize is the mode kept.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(() -> resetWindowAlpha());
        // Anchored to the first child of the content view and shown centred with no offset.
        popupWindow.showAtLocation(childAt, Gravity.CENTER, 0, 0);
    }
}

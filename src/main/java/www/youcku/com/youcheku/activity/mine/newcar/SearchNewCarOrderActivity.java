/*
 * Searches new-car orders by a typed keyword and shows them in a paged pull-to-refresh list, where
 * each row can open details, reject, or confirm payment. Pressing the keyboard search action
 * resets the page and calls requestOrderList, which sends the page, uid and keyword to the
 * presenter. The presenter answers through showOrderList, which builds the adapter on the first
 * successful response and later replaces or appends rows. The page field is shared by refresh,
 * load-more and the response handler, which rolls it back when a later page fails. A successful
 * result in showRejectResult posts an EventBus string that this activity also subscribes to; it
 * registers in onCreate and unregisters in onDestroy.
 */
package www.youcku.com.youcheku.activity.mine.newcar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BlankUtils;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.NewCarOrderPresenter;
import unnamed.NewCarOrderView;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.AllocationDialogActivity;
import www.youcku.com.youcheku.activity.mine.order.AmountDetailsActivity;
import www.youcku.com.youcheku.adapter.mine.OrderNewCarAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class SearchNewCarOrderActivity extends MVPBaseActivity<NewCarOrderView, NewCarOrderPresenter> implements NewCarOrderView{

    public ImageView clearButton;
    public EditText searchInput;
    public XRecyclerView recyclerView;
    public ViewStub emptyViewStub;
    public ProgressBar progressBar;

    /**
     * One-based page number sent with every request. Load-more increments it before requesting,
     * refresh and a new search reset it to 1, and the default response branch decrements it again
     * when it is above 1.
     */
    public int page = 1;

    public OrderNewCarAdapter adapter;
    /**
     * Created together with the adapter on the first status-200 response and handed to it, so
     * onBindViewHolder reads rows from this same list. Page-1 responses clear and refill it; later
     * pages go through adapter.addDetails instead.
     */
    public List<HttpResponse.NewCarOrderDetail> orderList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps the activity from registering twice; onDestroy makes the
        // matching check before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.activity_search_new_car_order_layout);

        clearButton = findViewById(R.id.button_search_clear);
        searchInput = findViewById(R.id.edit_search_input);
        recyclerView = findViewById(R.id.xrecycler_view);
        emptyViewStub = findViewById(R.id.viewstub_empty_view);
        progressBar = findViewById(R.id.progress_bar);

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        //底部
        View foot = LayoutInflater.from(this).inflate(R.layout.layout_load_more_foot, null, false);
        foot.setPadding(0, 14, 1, 39);
        foot.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Only a true noMore value changes the footer: the spinner is hidden and the logo, divider
        // and "已加载完毕" text are shown. A false value leaves the views as they are.
        recyclerView.setFootView(foot, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean noMore) {
                if (noMore) {
                    view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                    view.findViewById(R.id.image_bottom_logo).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.text_bottom_divide).setVisibility(View.VISIBLE);
                    TextView text = view.findViewById(R.id.text_load_more);
                    text.setText("已加载完毕");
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
            public void onLoadMore() {
                // The page is advanced before the request. The keyword is re-read from the input
                // box, so it is whatever the box holds now, not necessarily the last submitted
                // search.
                page += 1;
                requestOrderList(searchInput.getText().toString().trim());
            }

            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, and showOrderList then replaces the whole list
                // instead of appending.
                page = 1;
                requestOrderList(searchInput.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list stays hidden until a status-200 response makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);

        searchInput.setOnEditorActionListener(this::onSearchAction);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Whitespace-only input counts as empty, so "  " hides the clear button, the same
                // as "".
                if (key != null && key.trim().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        clearButton.setOnClickListener(this::clearSearchInput);

        KeyboardUtil.showKeyboard(SearchNewCarOrderActivity.this, searchInput);
    }

    /**
     * Consumes only the IME search action. Empty or whitespace-only text is swallowed without
     * sending a request. Other actions return false so the default editor handling still runs.
     */
    private boolean onSearchAction(View view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = searchInput.getText().toString().trim();
            if ("".equals(text)) {
                return true;
            }
            InputMethodManager imm = (InputMethodManager) searchInput.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Each new search starts at page 1, so its response replaces the previous results
            // rather than appending to them.
            page = 1;
            // The old results are hidden while the new search loads; showOrderList shows the list
            // again on status 200.
            recyclerView.setVisibility(View.GONE);
            requestOrderList(text);
            return true;
        }
        return false;
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the clear button.
     */
    private void clearSearchInput(View view) {
        searchInput.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and reacts only to the exact string that showRejectResult posts; any
     * other String event on the default bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String messageEvent) {
        if (messageEvent.equals("NEW_CAR_ORDER_FRAGEMTN_REFRESH")) {
            recyclerView.refresh();
        }
    }

    /**
     * 查询订单
     * @param key 搜索条件
     */
    public final void requestOrderList(String key) {
        // The null check protects the first call; the stub is hidden so an earlier empty state
        // does not stay visible behind the progress bar.
        if (emptyViewStub != null) {
            emptyViewStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);

        // uid comes from the inherited accessToken, and condition is the trimmed keyword, which
        // may be empty on load-more or refresh.
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("uid", accessToken);
        param.put("condition", key);
        presenter.getNewCarOrderList("https://www.carshop.example/Foreign1/NewCarAPI/new_car_order_list", param);
    }

    @Override
    public void showOrderList(HttpResponse.NewCarOrderListData listData) {
        // Every response first stops the progress bar, any loading dialog and the pull-refresh
        // indicator, whatever its status.
        progressBar.setVisibility(View.GONE);
        DialogUtils.dismissLoading();
        recyclerView.refreshComplete();
        switch (listData.status) {
            case 200:
                try {
                    recyclerView.loadMoreComplete();
                    recyclerView.setVisibility(View.VISIBLE);
                    if (emptyViewStub.getVisibility() == View.VISIBLE) {
                        emptyViewStub.setVisibility(View.GONE);
                    }
                    List<HttpResponse.NewCarOrderDetail> details = listData.data.order_data;
                    for (HttpResponse.NewCarOrderDetail detail : details) {
                        // The server value is parsed as seconds and turned into an absolute epoch
                        // time in milliseconds. For example, "3600" received when
                        // currentTimeMillis is 1000000 becomes "4600000". A non-numeric value
                        // throws, and the catch below shows the parse-error toast.
                        detail.end_time = ((System.currentTimeMillis() + ((Long.parseLong(detail.end_time)) * 1000)) + "");
                    }
                    // The first successful response creates the list and an anonymous adapter
                    // subclass that wires the row actions; later responses reuse both.
                    if (adapter == null) {
                        orderList = new ArrayList<>();
                        orderList.addAll(details);
                        adapter = new OrderNewCarAdapter(this, orderList) {

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                // Skips positions outside orderList and holders that are not this
                                // adapter's ViewHolder, because only that type has the reject and
                                // confirm buttons.
                                if (orderList == null || orderList.size() == 0 ||
                                        position < 0 || position >= orderList.size() ||
                                        !(holder instanceof ViewHolder)) {
                                    return;
                                }
                                HttpResponse.NewCarOrderDetail dataBean = orderList.get(position);
                                // Listeners are reattached on every bind, capturing the row's
                                // current item, so recycled views never act on a stale order.
                                holder.itemView.setOnClickListener((view) -> goToOrderDetail(dataBean, view));

                                ViewHolder viewHolder = (ViewHolder) holder;
                                viewHolder.rejectButton.setOnClickListener(view -> rejectAllocation(dataBean, view));

                                viewHolder.confirmButton.setOnClickListener(view -> allocationPayment(dataBean, view));
                            }

                            //跳转详情
                            private void goToOrderDetail(HttpResponse.NewCarOrderDetail itemData, View view) {
                                String orderId = itemData.order_id;
                                NewCarOrderDetailActivity.startWithOrderId(SearchNewCarOrderActivity.this, orderId);
                            }

                            //拒绝分配
                            private void rejectAllocation(HttpResponse.NewCarOrderDetail item, View view) {
                                // For status "1", rejecting asks for confirmation and then sends
                                // confirm_status "2" through confirmOrder. Any other status opens
                                // AmountDetailsActivity with order_type 3 and type "2".
                                if ("1".equals(item.status)) {
                                    DialogUtils.showConfirmDialog(getContext(), "温馨提醒", "确认拒绝申请?", "取消", "确定", new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onPositive() {
                                            DialogUtils.showLoading(getContext());
                                            HashMap<String, String> param = new HashMap<>();
                                            String orderId = item.order_id;
                                            param.put("uid", accessToken);
                                            param.put("order_id", orderId);
                                            param.put("confirm_status", "2");
                                            presenter.confirmOrder("https://www.carshop.example/Foreign1/NewCarAPI/order_confirm", param);
                                        }

                                        @Override
                                        public void onNegative() {

                                        }
                                    });
                                } else {
                                    Intent intent = new Intent(getContext(), AmountDetailsActivity.class);
                                    intent.putExtra("order_type", 3);
                                    intent.putExtra("order_id", item.order_id);
                                    intent.putExtra("type", "2");
                                    startActivity(intent);
                                }
                            }

                            //分配付款
                            private void allocationPayment(HttpResponse.NewCarOrderDetail item, View view) {
                                if ("1".equals(item.status)) {
                                    // Payment confirmation for status "1" needs a signing password
                                    // to have been set, because the popup asks for that code.
                                    // Without it, the user is prompted to set one instead.
                                    if (YouCheKuApplication.getInstance().isSignPswSet()) {
                                        showPaymentPopup(item.order_id, item.payment_amount_confirmed, item.num_deposit_fo_licensing);
                                    } else {
                                        DateUtil.promptSignPassword(SearchNewCarOrderActivity.this);
                                    }
                                } else {
                                    // For other statuses, the allocation screen opens with
                                    // distribution 2, passing the order's remaining amount and the
                                    // amount already paid.
                                    Intent intent = new Intent(getContext(), AllocationDialogActivity.class);
                                    intent.putExtra("order_type", 3);
                                    intent.putExtra("distribution", 2);
                                    intent.putExtra("order_id", item.order_id);
                                    intent.putExtra("remaining_allocation_amount", item.order_remaining_payment_amount);
                                    intent.putExtra("amount_paid", item.num_amount_paid);
                                    startActivity(intent);
                                }
                            }
                        };
                        // Car-level allocation requests coming from the adapter open the
                        // allocation screen with distribution 1.
                        adapter.setListener(this::openAllocationDialog);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Page 1 replaces the content and then scrolls to the top. The scroll is
                        // posted 200 ms later instead of running at once, after setDetails has
                        // been called.
                        if (page == 1) {
                            orderList.clear();
                            orderList.addAll(details);
                            adapter.setDetails(orderList);
                            recyclerView.postDelayed(this::scrollToTop, 200);
                        } else {
                            // Later pages append only the newly received details.
                            recyclerView.loadMoreComplete();
                            adapter.addDetails(details);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showError(getContext(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 125:
                try {
                    // The first inflate replaces the stub in the layout. A later inflate throws
                    // because the stub no longer has a parent, so the catch shows the
                    // already-inflated view through the stub's visibility instead.
                    emptyViewStub.inflate();
                } catch (Exception e) {
                    emptyViewStub.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.GONE);
                break;
            case 144:
                // The page is kept as it is, and the footer callback switches to its finished
                // state.
                recyclerView.setNoMore(true);
                break;
            default:
                // A failed load-more rolls the page back, so the next attempt asks for the same
                // page again. For example, if page 3 fails, the page returns to 2 and the next
                // load-more requests 3 again. A failed page 1 keeps page at 1.
                if (page > 1) {
                    page -= 1;
                    recyclerView.loadMoreComplete();
                }
                ToastUtil.showMessage(getContext(), listData.msg);
                break;
        }
    }

    @Override
    public void showRejectResult(HttpResponse.RejectNewCarOrder responseBody) {
        DialogUtils.dismissLoading();
        // On success, posting the refresh string makes this activity's own subscriber refresh the
        // list. Otherwise the server message is shown.
        if (responseBody.status == 200) {
            EventBus.getDefault().post("NEW_CAR_ORDER_FRAGEMTN_REFRESH");
        } else {
            ToastUtil.showMessage(getContext(), responseBody.msg);
        }
    }

    /**
     * 打开分配弹窗
     * @param dataBean 车辆数据
     */
    private void openAllocationDialog(HttpResponse.CarArr dataBean) {
        Intent intent = new Intent(getContext(), AllocationDialogActivity.class);
        intent.putExtra("order_type", 3);
        intent.putExtra("distribution", 1);
        intent.putExtra("order_id", dataBean.order_id);
        intent.putExtra("car_order_id", dataBean.order_cars_id);
        intent.putExtra("car_id", dataBean.car_id);
        intent.putExtra("remaining_allocation_amount", dataBean.remaining_payment_amount);
        intent.putExtra("amount_paid", dataBean.amount_paid);
        intent.putExtra("pic_main", dataBean.pic);
        intent.putExtra("vin", dataBean.vin);
        intent.putExtra("car_color", dataBean.appearance_color);
        intent.putExtra("type_name", dataBean.type_name);
        intent.putExtra("deal_price", dataBean.deal_price);
        startActivity(intent);
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * 付款确认
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPaymentPopup(String orderId, String amount, String depositAmount) {
        // The popup is anchored to the first child of the activity's content frame, which
        // showAtLocation needs as a parent view.
        ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
        View parent = group.getChildAt(0);
        View contentView = View.inflate(getContext(), R.layout.dialog_fragment_contract_balance_payment, null);
        TextView confirm = contentView.findViewById(R.id.text_confirm);
        TextView total = contentView.findViewById(R.id.text_number);
        TextView num = contentView.findViewById(R.id.text_deposit);
        TextView payMethod = contentView.findViewById(R.id.text_pay_method);
        total.setText("付款金额 ￥" + amount);
        // The deposit line appears only when depositAmount is not blank; otherwise it is removed
        // from the layout.
        if (!BlankUtils.isBlank(depositAmount)) {
            num.setVisibility(View.VISIBLE);
            num.setText("含上牌押金" + depositAmount + "元");
        } else {
            num.setVisibility(View.GONE);
        }
        payMethod.setVisibility(View.GONE);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        contentView.findViewById(R.id.button_back).setOnClickListener(view -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        CodeInputView codeInputView = contentView.findViewById(R.id.code_input_view);
        // The confirm button is enabled and restyled only while the code input reports a complete
        // code, and disabled again as soon as it becomes incomplete.
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                confirm.setEnabled(true);
                confirm.setBackground(getContext().getDrawable(R.drawable.shape_corners4_cd0000));
                confirm.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                confirm.setEnabled(false);
                confirm.setBackground(getContext().getDrawable(R.drawable.shape_corners4_f4f4f4));
                confirm.setTextColor(getResources().getColor(R.color.gray));
            }
        });

        confirm.setOnClickListener((view -> submitOrderConfirm(popupWindow, orderId, codeInputView, view)));

        // Focus moves to the code input so the user can start typing the signing password right
        // away.
        codeInputView.requestInputFocus();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the whole activity window to 60% opacity while the popup is shown; the dismiss
        // listener sets it back to fully opaque.
        layoutParams.alpha = 0.60f;
        getWindow().setAttributes(layoutParams);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    //提交数据
    private void submitOrderConfirm(PopupWindow popupWindow, String orderId, CodeInputView codeInputView, View view) {
        // Dismissing the popup first also runs restoreWindowAlpha, which restores the window and
        // hides the keyboard. Only then is the loading dialog shown and confirm_status "1" sent
        // with the entered signing password.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        DialogUtils.showLoading(getContext());
        HashMap<String, String> param = new HashMap<>();
        param.put("uid", accessToken);
        param.put("order_id", orderId);
        param.put("confirm_status", "1");
        param.put("sign_password", codeInputView.getPhoneCode());
        presenter.confirmOrder("https://www.carshop.example/Foreign1/NewCarAPI/order_confirm", param);
    }

    /**
     * Called for every dismissal of the payment popup, whether from the back button, the submit
     * path or the system. It resets the window alpha to 1 and hides the keyboard.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 1f;
        getWindow().setAttributes(layoutParams);
        KeyboardUtil.hideKeyboard(this);
    }
}

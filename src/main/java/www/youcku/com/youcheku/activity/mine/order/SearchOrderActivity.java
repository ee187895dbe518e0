/*
 * Searches the user's orders by a typed condition and shows the matches in a paged pull-to-refresh
 * list, from which an order can be opened, rejected, or confirmed with an entered code. The IME
 * search action, pull-to-refresh and load-more all call searchOrders, which builds a request URL
 * from the shared page counter and hands it to the presenter. The presenter answers through
 * onOrderListResult, which builds the adapter on the first success and later replaces or appends
 * its data. Rejection and the code-confirm popup both go through presenter.confirmOrder, whose
 * answer arrives in onConfirmResult and refreshes the list on status 200.
 */
package www.youcku.com.youcheku.activity.mine.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.BlankUtils;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.MyOrderPresenter;
import unnamed.MyOrderView;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.adapter.mine.OldOrderOutsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 订单搜索
 */
public class SearchOrderActivity extends MVPBaseActivity<MyOrderView, MyOrderPresenter> implements MyOrderView {
    public ImageView           cleanIv;
    public EditText            searchEt;
    public XRecyclerView       recyclerView;
    public ViewStub            noDataStub;
    public ProgressBar         progressBar;
    /**
     * Created on the first showConfirmPopup call and then reused; later calls swap in freshly
     * inflated content instead of building a new window.
     */
    public PopupWindow         confirmPopup;
    /**
     * One-based page index shared by every request path: reset to 1 by refresh and new searches,
     * incremented before load-more, and decremented again when a later page fails so the next
     * load-more retries the same page.
     */
    public int                 page = 1;        // 订单搜索页

    /**
     * Stays null until the first status-200 response, so every use outside onOrderListResult
     * checks for null first.
     */
    public OldOrderOutsideAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);

        cleanIv = (ImageView) findViewById(R.id.clean_iv);
        searchEt = (EditText) findViewById(R.id.search_et);
        recyclerView = (XRecyclerView) findViewById(R.id.search_xrv);
        noDataStub = (ViewStub) findViewById(R.id.search_no_data_vs);
        progressBar = (ProgressBar) findViewById(R.id.pb_search_xrv);
        // Both gestures are served by the LoadingListener set below, and each of them re-reads the
        // search box text.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        // Inflated with a null parent, so the inflater applies no layout params; the params set
        // two lines below make the footer span the full list width.
        View               loadMoreCountView = LayoutInflater.from(this).inflate(R.layout.item_load_more_foot, null, false);   // 尾布局
        loadMoreCountView.setPadding(0, 14, 1, 39);
        loadMoreCountView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(loadMoreCountView, new LoadMoreFooterCallback() {
            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onSetNoMore(View view, boolean loadingComplete) {
                // When loadingComplete is false, the footer is left exactly as the earlier
                // callbacks set it.
                if (loadingComplete) {          // 加载完毕
                    view.findViewById(R.id.load_more_loading_view).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_progress_pb).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_pro_tv).setVisibility(View.VISIBLE);
                    TextView tv = (TextView) view.findViewById(R.id.load_more_load_end_view);
                    tv.setText("已加载完毕");
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onOrderListResult replace the adapter's data instead
                // of appending to it.
                page = 1;
                searchOrders(searchEt.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent; the failure branches in
                // onOrderListResult undo this, so a failed page 3 leaves page at 2.
                page++;
                searchOrders(searchEt.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Recycled rows of view type 0 are detached from the adapter through unregisterHolder.
        recyclerView.setRecyclerListener(this::onHolderRecycled);
        // Stays invisible until a successful response makes it visible, so an empty list is never
        // shown before the first search.
        recyclerView.setVisibility(View.INVISIBLE);
        searchEt.setOnEditorActionListener(this::onSearchAction);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String dataStr = s.toString();
                // Whitespace-only input counts as empty, so typing "   " keeps the clear icon
                // hidden.
                if (dataStr != null && dataStr.trim().length() > 0) {
                    cleanIv.setVisibility(View.VISIBLE);
                } else {
                    cleanIv.setVisibility(View.GONE);
                }
            }
        });
        // Clearing the text fires afterTextChanged, which hides the icon again; it neither sends a
        // request nor empties the list.
        cleanIv.setOnClickListener(this::clearSearch);
        // 自动打开软键盘
        KeyboardUtil.openKeyboard(this, searchEt);
    }

    /**
     * 获取数据
     */
    public final void searchOrders(String condition) {
        // Any empty-state view from an earlier search is hidden while the new request runs.
        if (noDataStub != null) {
            noDataStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        // The condition is passed through Uri.encode so that spaces and reserved characters
        // survive in the query, for example "a b" is sent as "a%20b"; callers have already trimmed
        // it.
        String url = "https://www.shop.example/Foreign1/PersonalAPI/order_list?uid=" + accessToken + "&page=" + page + "&condition=" + Uri.encode(condition);
        // The response arrives asynchronously in onOrderListResult, which also hides the progress
        // bar shown above.
        presenter.getOrderList(url);
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; it returns true even for blank text, so a
        // blank search is consumed without a request, while other actions return false and keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = searchEt.getText().toString().trim();
            if (!"".equals(text.trim())) {
                ((InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A new search always starts from the first page, and the list is hidden until the
                // response arrives so that rows from the old condition are not shown under the new
                // one.
                page = 1;
                recyclerView.setVisibility(View.GONE);
                searchOrders(text);
            }
            return true;
        }
        return false;
    }

    private void onHolderRecycled(RecyclerView.ViewHolder holder) {
        // Only type-0 rows are cast to the adapter's ViewHolder; a failure in the cast or the
        // unregister is printed and does not interrupt recycling.
        if (holder.getItemViewType() == 0) {
            if (adapter != null) {
                try {
                    adapter.unregisterHolder(((OldOrderOutsideAdapter.ViewHolder) holder));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void clearSearch(View v) {
        searchEt.setText("");
    }

    @Override
    public void onOrderListResult(int type, Object result) {
        // These three steps run for every status, so the spinner and the pull-to-refresh indicator
        // always stop before the branch is chosen.
        DialogUtils.dismissLoadingDialog();
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.refreshComplete();
        switch (type) {
            case 200:
                try {
                    recyclerView.loadMoreComplete();
                    JSONObject jsonObject = (JSONObject) result;
                    JsonParser jsonParser = new JsonParser();
                    JsonObject parse = jsonParser.parse(jsonObject.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    final OrderBean fromJson = gson.fromJson(parse, OrderBean.class);
                    List<OrderBean.OrderDataBean> orderBeanList = fromJson.getOrder_data();
                    if (noDataStub.getVisibility() == View.VISIBLE) {
                        noDataStub.setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    for (OrderBean.OrderDataBean orderDataBean : orderBeanList) {
                        // The server's remaining time is read as seconds and rewritten in place as
                        // an absolute deadline in milliseconds; at a clock of 1,000,000 ms a value
                        // of "30" becomes "1030000". A non-numeric value throws and lands in the
                        // catch below.
                        orderDataBean.setOrder_remaining_time("" + (System.currentTimeMillis() + (Long.parseLong(orderDataBean.getOrder_remaining_time())) * 1000));
                    }
                    if (null == adapter) {
                        // The adapter is built only on the first successful response. Its click
                        // handlers use the orders the adapter currently holds. Later responses
                        // only replace or append data through setOrders and appendOrders.
                        adapter = new OldOrderOutsideAdapter(this, 1, orderBeanList) {

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                if (orders.size() == 0) {
                                    return;
                                }
                                // Listeners are attached only for positions inside the current
                                // list.
                                if (position >= 0 && position < orders.size()) {
                                    // Each click handler is given the adapter's current orders
                                    // list and the bound position, so it acts on whatever data was
                                    // bound most recently.
                                    holder.itemView.setOnClickListener(view -> openOrderDetail(orders, position, view));
                                    OldOrderOutsideAdapter.ViewHolder viewHolder = (OldOrderOutsideAdapter.ViewHolder) holder;
                                    viewHolder.footerText.setOnClickListener(view -> showRejectDialog(orders, position, view));
                                    viewHolder.headerText.setOnClickListener(view -> onConfirmClick(orders, position, fromJson, view));
                                }
                            }

                            /**
                             * 订单列表适配器 - 查看订单详情
                             */
                            private void openOrderDetail(final List<OrderBean.OrderDataBean> orderBeanList, int position, View view) {
                                // The detail screen receives both the order id and the organ id as
                                // extras.
                                OrderBean.OrderDataBean bean = orderBeanList.get(position);
                                String order_id = bean.getOrder_id();
                                Intent intent = new Intent(SearchOrderActivity.this, OrderDetailActivity.class);
                                intent.putExtra("order_id", order_id);
                                intent.putExtra("organ_id", bean.getOrgan_id());
                                startActivity(intent);
                            }

                            /**
                             * 订单列表适配器 - 拒绝申请
                             */
                            private void showRejectDialog(final List<OrderBean.OrderDataBean> orderBeanList, int position, View view) {
                                // Rejection only reaches the server after the user confirms the
                                // dialog; the request uses type "2", whereas submitConfirm uses
                                // type "1", and both are answered through onConfirmResult.
                                DialogUtils.showConfirmDialog(SearchOrderActivity.this, "温馨提醒", "确认拒绝申请?", "取消", "确定", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void onPositive() {
                                        DialogUtils.showLoadingDialog(SearchOrderActivity.this);
                                        HashMap<String, String> map = new HashMap<>();
                                        OrderBean.OrderDataBean bean = orderBeanList.get(position);
                                        String order_id = bean.getOrder_id();
                                        map.put("uid", accessToken);
                                        map.put("type", "2");
                                        map.put("order_id", order_id);
                                        presenter.confirmOrder(map, "https://www.shop.example/Foreign1/PersonalAPI/confirmation_orders");
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                });
                            }

                            /**
                             * 订单列表适配器 - 确认订单
                             */
                            private void onConfirmClick(final List<OrderBean.OrderDataBean> orderBeanList, int position, OrderBean fromJson, View view) {
                                // Guests are sent to the login screen, and no popup is shown for
                                // them.
                                if (!YouCheKuApplication.getInstance().isLogin()) {
                                    startActivity(new Intent(SearchOrderActivity.this, LoginActivity.class));
                                    return;
                                }
                                OrderBean.OrderDataBean bean = orderBeanList.get(position);
                                String order_id = bean.getOrder_id();
                                String pay_type = bean.getPay_type();
                                String cars_price = bean.getCars_price();
                                String total_ownership_transfer_deposit = bean.getTotal_ownership_transfer_deposit();
                                // The price, pay type and transfer deposit decide the amount text
                                // that the popup displays.
                                showConfirmPopup(cars_price, order_id, pay_type, total_ownership_transfer_deposit);
                            }
                        };
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Page 1 comes from a refresh or a new search, so its results replace the
                        // list; any higher page is appended to it.
                        if (page == 1) {
                            adapter.setOrders(orderBeanList);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.appendOrders(orderBeanList);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure on a later page undoes the increment made by onLoadMore,
                    // while page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 125:
                try {
                    // A ViewStub can be inflated only once and throws on a second attempt, so
                    // later empty results fall back to making the already inflated view visible.
                    noDataStub.inflate();
                } catch (Exception e) {
                    noDataStub.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.INVISIBLE);
                break;
            case 144:
                // This switches the footer to its finished state through onSetNoMore and stops
                // further load-more requests.
                recyclerView.setNoMore(true);
                break;
            default:
                // Any other status rolls the page back and closes the load-more state; whatever
                // text the result carries is shown to the user.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                ToastUtil.show(this, result.toString());
                break;
        }
    }

    /**
     * 确认订单弹框
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showConfirmPopup(String cars_price, final String order_id, String pay_type, String total_ownership_transfer_deposit) {
        // The first child of the content frame serves as the anchor for showAtLocation, so the
        // popup is centred on the whole screen.
        ViewGroup contentView = findViewById(android.R.id.content);      //获取屏幕的最上层view
        View      rootChild = contentView.getChildAt(0);   //保存子view
        View      v     = View.inflate(this, R.layout.view_order_confirm_popupwindow, null);

        final TextView confirm_tv            = (TextView) v.findViewById(R.id.confirm_popup_confirm_tv);
        TextView       popup_money_content   = v.findViewById(R.id.popup_money_content);
        TextView       popup_money_width     = v.findViewById(R.id.popup_money_width);
        TextView       popup_money_width_tip = v.findViewById(R.id.popup_money_width_tip);
        // The deposit breakdown is shown only when the pay type is "4" and a non-blank deposit
        // exists; otherwise only the plain title is set and the amount line keeps its layout
        // default.
        if (StringUtil.isNotEmpty(pay_type) && "4".equals(pay_type) && !BlankUtils.isBlank(total_ownership_transfer_deposit)) {
            popup_money_content.setText("付款金额:  ¥" + cars_price);
            popup_money_content.setTextColor(Color.parseColor("#333333"));
            popup_money_width.setTextColor(Color.parseColor("#333333"));
            popup_money_width.setText("(含过户保证金" + total_ownership_transfer_deposit + "元)");
        } else {
            popup_money_width.setText("订单确认");
        }
        popup_money_width_tip.setVisibility(View.GONE);
        // Closing through this icon fires the dismiss listener, which puts the window alpha back
        // to full.
        v.findViewById(R.id.confirm_popup_cancle_iv).setOnClickListener(App522ViewClick -> dismissPopup(App522ViewClick));
        CodeInputView cpfpi = (CodeInputView) v.findViewById(R.id.confirm_popup_code_input);
        // The confirm button is enabled only while the code input reports a complete entry, and it
        // is disabled again as soon as the entry becomes incomplete.
        cpfpi.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String num) {
                confirm_tv.setEnabled(true);
                confirm_tv.setBackground(getDrawable(R.drawable.login_btn_logining_shape));
                confirm_tv.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                confirm_tv.setEnabled(false);
                confirm_tv.setBackground(getDrawable(R.drawable.confirm_current_shape));
                confirm_tv.setTextColor(getResources().getColor(R.color.colorD9));
            }
        });
        // The code is read from the input at the moment of the click, not at the moment the entry
        // was completed.
        confirm_tv.setOnClickListener(App522tvClick -> submitConfirm(cpfpi, order_id, App522tvClick));
        // Focus is placed in the code field; the popup settings below, a focusable window with
        // INPUT_METHOD_NEEDED, allow the keyboard to open for it.
        cpfpi.requestInputFocus();
        if (null == confirmPopup) {
            confirmPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            confirmPopup.setAnimationStyle(R.style.confirmory_popup_anim);
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            // Dims the activity behind the popup to 60% alpha; restoreWindowAlpha brings it back
            // to 1.0 on dismissal.
            lp.alpha = 0.6f;
            this.getWindow().setAttributes(lp);
            confirmPopup.setOutsideTouchable(false);
            confirmPopup.setFocusable(true);
            confirmPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            confirmPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Registered once at creation, this listener also serves every later reuse of the same
            // popup.
            confirmPopup.setOnDismissListener(() -> restoreWindowAlpha());
            confirmPopup.showAtLocation(rootChild, Gravity.CENTER, 0, 0);
        } else {
            if (confirmPopup.isShowing()) {
                // A call that arrives while the popup is showing only closes it, and the newly
                // inflated content is not displayed.
                confirmPopup.dismiss();
            } else {
                // 使用为当前订单新建的内容
                confirmPopup.setContentView(v);
                // The window is dimmed again on each reuse because the dismiss listener restored
                // full alpha.
                WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                lp.alpha = 0.6f;
                this.getWindow().setAttributes(lp);
                confirmPopup.showAtLocation(rootChild, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Invoked from the popup's dismiss listener, so any way of closing the popup undims the
     * window.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 1.0f;
        this.getWindow().setAttributes(lp);
    }

    private void dismissPopup(View v) {
        // The guard makes a tap after dismissal do nothing.
        if (confirmPopup != null && confirmPopup.isShowing()) {
            confirmPopup.dismiss();
        }
    }

    /**
     * 确认订单
     */
    private void submitConfirm(CodeInputView cpfpi, String order_id, View v) {
        // Sends type "1" together with the entered code as sign_password for the chosen order.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("type", "1");
        params.put("sign_password", cpfpi.getPhoneCode());
        params.put("order_id", order_id);
        presenter.confirmOrder(params, "https://www.shop.example/Foreign1/PersonalAPI/confirmation_orders");
    }

    @Override
    public void onConfirmResult(int type, Object result) {
        DialogUtils.dismissLoadingDialog();
        // The server message is shown whatever the status, and the application context is used for
        // the toast.
        ToastUtil.show(YouCheKuApplication.getAppContext(), result.toString());
        if (type == 200) {
            // Refreshing runs onRefresh, which resets page to 1 and reloads the list with the
            // current search text; the result code 117 is handed to the calling screen.
            recyclerView.refresh();
            setResult(117, new Intent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful search, so stopRefresh is skipped when none
        // ever arrived.
        if (null != adapter) {
            adapter.stopRefresh();
        }
    }
}

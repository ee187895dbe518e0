/*
 * Shows a paged statement of transactions for one account type, filtered by transaction type and
 * by month. onCreate reads the account type, prepares the list and asks the presenter for
 * transaction types. Only a non-empty type list starts the first account-log request, builds the
 * type popup and enables the date picker. The fields typeId, dateFilter, accountType and page are
 * shared state read by requestAccountLog. Type selection and date confirmation call
 * recyclerView.refresh(); onRefresh resets page to 1 and load-more increments it.
 * onAccountLogResult replaces or appends list rows depending on page.
 */
package www.youcku.com.youcheku.activity.mine.money;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import unnamed.BillingStatementPresenter;
import unnamed.BillingStatementView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.BillingStatementAdapter;
import www.youcku.com.youcheku.adapter.mine.TransactionTypeLayoutAdapter;
import www.youcku.com.youcheku.bean.AccountLogBean;
import www.youcku.com.youcheku.bean.TransactionType;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class BillingStatementActivity extends MVPBaseActivity<BillingStatementView, BillingStatementPresenter> implements View.OnClickListener, BillingStatementView {

    public TextView typeFilterView, dateText, tabView;
    public TextView incomeText, expenditureText;
    public LinearLayout emptyLayout;
    /**
     * Dimming overlay shown while the type popup is open and hidden again by the popup's dismiss
     * listener.
     */
    public View maskView;
    /**
     * Stays null until the transaction types arrive, so toggleTypePopup ignores taps before then.
     */
    public PopupWindow typePopup;

    /**
     * Read from the intent extra "type"; 0 means it is missing, and onCreate stops before any
     * setup or request.
     */
    public int accountType;                //账户类型
    /**
     * One-based page number sent with each log request: onRefresh sets it to 1, onLoadMore
     * increments it, and a failed response decrements it again.
     */
    public int page = 1;                   //页数
    /**
     * Sent as type_id and compared with each type's type_id to highlight the selected cell in the
     * popup; "all" is the starting filter.
     */
    public String typeId = "all";          //交易类型
    /**
     * While null, the log request carries no days parameter; otherwise it holds a "yyyy-MM" month
     * taken from the first record or from the picker.
     */
    public String dateFilter = null;                     //日期过滤
    public TransactionTypeLayoutAdapter typeAdapter;       // 类型适配器

    public XRecyclerView recyclerView;
    public BillingStatementAdapter billingAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_statement);
        typeFilterView = findViewById(R.id.act_billing_statement_filter_type_view);
        tabView = findViewById(R.id.act_billing_statement_tab_view);
        incomeText = findViewById(R.id.act_billing_statement_income_view);
        expenditureText = findViewById(R.id.act_billing_statement_expenditure_view);
        maskView = findViewById(R.id.act_billing_statement_mask);
        recyclerView = findViewById(R.id.act_billing_statement_recycler);
        dateText = findViewById(R.id.act_billing_statement_filter_date_view);
        emptyLayout = findViewById(R.id.account_data_empty);
        typeFilterView.setText("账单明细");
        // With no extra the default 0 is returned, which is handled as an error just below.
        accountType = getIntent().getIntExtra("type", 0);
        if (accountType == 0) {
            ToastUtil.showTip(this, "无法获取账号类型");
            // Returning here skips initViews, so no refresh, load-more or type listeners are
            // attached and no request is made.
            return;
        }
        // Listeners and the layout manager are set up before the first request so that its
        // response has a working list to fill.
        initViews();
        DialogUtils.showLoadingDialog(this);
        String typeUrl = "https://www.carmarket.example/Foreign1/PersonalAPI/transaction_type?uid=" + accessToken;
        // The loading dialog stays up through this call and the first log request;
        // onAccountLogResult or a failure branch here dismisses it.
        presenter.getTransactionType(typeUrl);
    }

    @Override
    public void onTransactionTypeResult(int type, Object objects) {
        // 200 carries JSON to parse; any other code is treated as an error whose payload is shown
        // as the toast text.
        switch (type) {
            case 200:
                try {
                    TransactionType typeExplain = new Gson().fromJson(String.valueOf(objects), TransactionType.class);
                    if (typeExplain != null) {
                        List<TransactionType.DataBean> typeList = typeExplain.getData();
                        if (typeList == null || typeList.size() <= 0) {
                            DialogUtils.dismissLoadingDialog();
                            ToastUtil.showToast(this, "无法获取交易类型");
                        } else {
                            // The log request is sent before the popup is built; both use the
                            // current typeId, which is still "all" at this point.
                            requestAccountLog();
                            initTypePopup(typeList);
                            // The date filter only becomes clickable once types have loaded, so
                            // the picker cannot trigger a request earlier.
                            dateText.setOnClickListener(this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.dismissLoadingDialog();
                    ToastUtil.showToast(this, "数据解析出错");
                }
                break;
            default:
                DialogUtils.dismissLoadingDialog();
                ToastUtil.showToast(this, objects.toString());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAccountLogResult(int type, Object objects) {
        // These resets apply to every response code; the 125 case below then overrides the
        // visibility of the list and the empty layout.
        DialogUtils.dismissLoadingDialog();
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        recyclerView.refreshComplete();
        // 200 is a page of data, 144 means there are no more pages, 125 means no records, and
        // anything else is an error message.
        switch (type) {
            case 200:
                recyclerView.loadMoreComplete();
                AccountLogBean bean = new Gson().fromJson(String.valueOf(objects), AccountLogBean.class);
                if (bean == null) return;
                AccountLogBean.TotalBillBean totalBill = bean.getTotal_bill();
                if (totalBill != null) {
                    incomeText.setText("收入 ￥" + totalBill.getIncome());
                    expenditureText.setText("支出 ￥" + totalBill.getExpenditure());
                }
                List<AccountLogBean.DataBean> dataList = bean.getData();
                // A null list returns after the totals are already updated, which leaves the rows
                // currently shown unchanged.
                if (dataList == null) return;
                // The month of the first record becomes dateFilter, so later pages and refreshes
                // request that month, and the label shows it in "yyyy年MM月" form.
                if (dataList.size() > 0) {
                    AccountLogBean.DataBean data = dataList.get(0);
                    dateFilter = DateUtil.formatTime(data.getAdd_time(), "yyyy-MM");
                    dateText.setText(DateUtil.formatTime(data.getAdd_time(), "yyyy年MM月"));
                }
                // The first successful response creates the adapter; after that, page 1 replaces
                // the rows and any later page appends to them.
                BillingStatementAdapter adapter = billingAdapter;
                if (adapter == null) {
                    adapter = billingAdapter = new BillingStatementAdapter(this, accountType, dataList);
                    recyclerView.setAdapter(adapter);
                } else {
                    if (page == 1) {
                        adapter.setItems(dataList);
                    } else {
                        recyclerView.loadMoreComplete();
                        adapter.addItems(dataList);
                    }
                }
                break;
            case 144:
                recyclerView.refreshComplete();
                // Marking no-more makes the footer callback swap its spinner for the finished
                // text.
                recyclerView.setNoMore(true);
                break;
            case 125:
                // An empty result hides the list, shows the placeholder and resets both totals to
                // zero.
                recyclerView.setVisibility(View.INVISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                incomeText.setText("入账 ¥0.00");
                expenditureText.setText("出账 ¥0.00");
                break;
            default:
                // Rolling back keeps page in step with what was actually loaded, so after a failed
                // page 3 it returns to 2 and the next load-more requests 3 again.
                if (page > 1) page--;
                recyclerView.loadMoreComplete();
                ToastUtil.showToast(this, objects.toString());
        }
    }

    /**
     * 请求账户日志 根据不同的参数请求不同的数据
     */
    public final void requestAccountLog() {
        String accountLog;
        // The days parameter is added only when a month filter exists; every other parameter comes
        // from the shared fields on each call.
        if (dateFilter == null) {
            accountLog = "https://www.carmarket.example/Foreign1/PersonalAPI/account_log?uid=" + accessToken + "&type_id=" + typeId + "&account_type=" + accountType + "&page=" + page;
        } else {
            accountLog = "https://www.carmarket.example/Foreign1/PersonalAPI/account_log?uid=" + accessToken + "&days=" + dateFilter + "&type_id=" + typeId + "&account_type=" + accountType + "&page=" + page;
        }
        presenter.getAccountLog(accountLog);
    }

    /**
     * 日期选择器
     */
    public final void showDatePicker() {

        // Single-element array so the lambdas below can record the last confirmed date; the label
        // before opening is kept for cancel.
        final Date[] selectedDate = new Date[1];
        final CharSequence previousLabel = dateText.getText();
        Calendar start = Calendar.getInstance();
        start.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Calendar months start at 0, so month index 1 here is the second month of that year.
        start.set(2010, 1, 1);
        // The range ends at the current moment, which is also the picker's initial position
        // through setDate(end).
        Calendar end = Calendar.getInstance();
        end.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Confirming stores the month filter and label, remembers the date for a later cancel, and
        // triggers a refresh so results start again from page 1.
        TimePickerView pickerView = new TimePickerBuilder(this, (date, v) -> {
            String showDate = DateUtil.formatDate(date, "yyyy年MM月");
            dateFilter = DateUtil.formatDate(date, "yyyy-MM");
            dateText.setText(showDate);
            selectedDate[0] = date;
            recyclerView.refresh();
        }).setTimeSelectChangeListener(date -> {

            // The label follows the wheels while scrolling, before confirmation, which is why
            // cancel has to restore it.
            String showDate = DateUtil.formatDate(date, "yyyy年MM月");
            dateText.setText(showDate);
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(true)
                .isDialog(true)
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setRangDate(start, end)
                .setDate(end)
                .addOnCancelClickListener(v -> {
                    // This puts back the label of the last confirmed date. If none was confirmed,
                    // the label shown before the picker opened is restored.
                    if (selectedDate[0] != null) {
                        String showDate = DateUtil.formatDate(selectedDate[0], "yyyy年MM月");
                        dateText.setText(showDate);
                    } else {
                        dateText.setText(previousLabel);
                    }
                }).build();

        Dialog dialog = pickerView.getDialog();

        // A dialog is expected because isDialog(true) is set; the null check guards the styling
        // below.
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;

            // The bottom margin equals the navigation bar height so the bottom-anchored picker
            // sits above that bar.
            int bottomMargin = ScreenUtil.getNavigationBarHeight(this);
            params.bottomMargin = bottomMargin;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            pickerView.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
            pickerView.getDialogContainerLayout().setPadding(25, 0, 25, 0);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_date_slide_animation);
                window.setGravity(Gravity.BOTTOM);
                // A low dim amount keeps the list behind the picker visible.
                window.setDimAmount(0.1F);
            }
        }
        pickerView.show();
    }

    /**
     * 初始化视图
     */
    @SuppressLint("SetTextI18n")
    public final void initViews() {
        typeFilterView.setText("全部交易类型");

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1; this label is not zero-padded, unlike the
        // "MM" pattern used elsewhere.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        dateText.setText(currentYear + "年" + currentMonth + "月");
        tabView.setOnClickListener(this);

        //设置 header 和 footer
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);

        View footerView = LayoutInflater.from(this).inflate(R.layout.recycler_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean finished) {
                // Only the finished state changes the footer: the spinner is hidden and the end
                // lines and text are shown.
                if (finished) {
                    footer.findViewById(R.id.recycler_footer_progress_view).setVisibility(View.GONE);
                    footer.findViewById(R.id.recycler_footer_bottom_left_line).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.recycler_footer_bottom_right_line).setVisibility(View.VISIBLE);
                    ((TextView) footer.findViewById(R.id.recycler_footer_text_view)).setText("已加载完毕");
                }
            }

            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // requestAccountLog reads the incremented page, and a failure branch in
                // onAccountLogResult undoes the increment.
                page++;
                requestAccountLog();
            }

            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so the next successful response replaces
                // the rows rather than appending to them.
                page = 1;
                requestAccountLog();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        typeFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_triangle, 0);
        // The popup anchors below this view.
        typeFilterView.setOnClickListener(this::toggleTypePopup);
    }

    /**
     * 初始化交易类型视图
     */
    public final void initTypePopup(List<TransactionType.DataBean> types) {
        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The local recyclerView below shadows the activity field; it belongs only to the popup.
        View view = inflate.inflate(R.layout.comm_delegate_recycler, new LinearLayout(this));
        RecyclerView recyclerView = view.findViewById(R.id.comm_delegate_recycler);
        if (types != null) {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
            // Allows up to ten recycled views of view type 0 in the popup grid.
            viewPool.setMaxRecycledViews(0, 10);
            recyclerView.setHasFixedSize(true);

            final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            // Three columns, with each cell's width eight times its height and no auto-expansion
            // of a short last row.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setAspectRatio(8.0f);
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setVGap(getResources().getDimensionPixelOffset(R.dimen.recycler_view_half_vertical_space));
            gridLayoutHelper.setHGap(getResources().getDimensionPixelOffset(R.dimen.recycler_view_half_vertical_space));
            gridLayoutHelper.setMargin(16, 20, 16, 5);

            // The item count is fixed at the size of the list passed in; the bind guards below
            // skip any position outside that list.
            typeAdapter = new TransactionTypeLayoutAdapter(this, gridLayoutHelper, types.size()) {

                @Override
                public void onBindViewHolder(MainViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (types.size() == 0) return;
                    if (position < 0 || position >= types.size()) return;
                    TransactionType.DataBean data = types.get(position);
                    // The cell whose type_id equals the current typeId gets the selected
                    // background; rebinding after a selection moves the highlight.
                    if (typeId.equals(data.getType_id())) {
                        holder.title.setTextColor(Color.parseColor("#000000"));
                        holder.itemView.setBackgroundResource(R.drawable.text_view_select_bg);
                    } else {
                        holder.title.setTextColor(Color.parseColor("#000000"));
                        holder.itemView.setBackgroundResource(R.drawable.text_view_normal_bg);
                    }
                    holder.title.setText(data.getType_name());
                    holder.itemView.setOnClickListener((v) -> selectType(data, v));
                }

                /**
                 * 点击选择交易类型
                 *
                 * @param data 选择数据
                 * @param v View
                 */
                private void selectType(TransactionType.DataBean data, View v) {
                    String typeName = data.getType_name();
                    // Any type whose name contains 全部 is shown with the full all-types label.
                    if (typeName.contains("全部")) {
                        typeName = "全部交易类型";
                    }
                    typeFilterView.setText(typeName);
                    typeId = data.getType_id();
                    // Qualified with the activity because the local popup recyclerView shadows the
                    // field here.
                    BillingStatementActivity.this.recyclerView.refresh();
                    if (typePopup != null) typePopup.dismiss();
                }
            };
            adapters.add(typeAdapter);
            delegateAdapter.setAdapters(adapters);
            recyclerView.setAdapter(delegateAdapter);
        }

        // The popup is created even when types is null, in which case it holds a list with no
        // adapter.
        typePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setAnimationStyle(R.style.BottomOnlyPopLikeQQ);
        // Dismissing by any route, whether a selection, a toggle or an outside touch, hides the
        // mask.
        typePopup.setOnDismissListener(() -> maskView.setVisibility(View.GONE));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The date view only has this listener after types load; the tab view only changes its own
        // colour and icon.
        switch (v.getId()) {
            case R.id.act_billing_statement_filter_date_view:       //过滤日期
                showDatePicker();
                break;
            case R.id.act_billing_statement_tab_view:               //标签选择
                tabView.setTextColor(Color.parseColor("#4A90E2"));
                tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checked, 0);
                break;
        }
    }

    /**
     * 切换交易类型弹窗的显示
     */
    private void toggleTypePopup(View anchorView) {
        if (typePopup == null) return;
        if (typePopup.isShowing()) {
            typePopup.dismiss();
            return;
        }
        typePopup.showAsDropDown(anchorView, 0, 0);
        // Rebinding on every open refreshes the highlight to match the current typeId.
        typeAdapter.notifyDataSetChanged();
        maskView.setVisibility(View.VISIBLE);
        // The mask is made visible first and then faded in from transparent.
        DateUtil.animateAlpha(maskView, 0f, 1f);
    }
}

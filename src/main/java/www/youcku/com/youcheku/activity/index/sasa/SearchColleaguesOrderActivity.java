/*
 * Searches colleague orders by a typed keyword and pages through the results in an XRecyclerView.
 * The search key or pull-to-refresh resets page to 1, and scrolling to the end increments it. Each
 * builds a query from accessToken, the trimmed input, page and the "type" extra, then passes it to
 * the presenter. The presenter answers through showColleaguesOrders, which branches on the status
 * code to clear, replace, append, stop paging or show a message. page and adapter are the state
 * shared between the listeners and that callback.
 */
package www.youcku.com.youcheku.activity.index.sasa;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColleaguesOrderPresenter;
import unnamed.ColleaguesOrderView;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.index.ColleaguesOrderAdapter;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.ColleaguesOrderBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 订单搜索
 */
public class SearchColleaguesOrderActivity extends MVPBaseActivity<ColleaguesOrderView, ColleaguesOrderPresenter> implements ColleaguesOrderView {

    public ImageView clearButton;
    public EditText searchInput;
    public XRecyclerView recyclerView;
    public ViewStub emptyStub;
    public ProgressBar progressBar;

    public ColleaguesOrderAdapter adapter;
    /**
     * Read from the intent with a default of 1; it is sent as the "from" query value and passed to
     * every adapter created here.
     */
    public int type;// 接口需要字段
    /**
     * One-based page index; only onLoadMore raises it, and refresh and a new search put it back to
     * 1.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_colleagues);
        // Must run before any listener setup, because every view field is null until bindViews
        // assigns it.
        bindViews(getWindow().getDecorView());

        type = getIntent().getIntExtra("type", 1);

        // 刷新属性设置
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        // 加载更多自定义Footer
        View loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.xrecyclerview_footer_viewstub, null, false);
        // setPadding takes pixels: 14 at the top, 39 at the bottom and 1 on the right.
        loadMoreFooter.setPadding(0, 0x0e, 1, 0x27);
        loadMoreFooter.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // When told there is no more data, the footer swaps its spinner for divider lines and a
        // done text; it is shown while loading and hidden when a load completes.
        recyclerView.setFootView(loadMoreFooter, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View loadMoreFooter, boolean noMore) {
                if (noMore) {
                    loadMoreFooter.findViewById(R.id.load_progress).setVisibility(View.GONE);
                    loadMoreFooter.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
                    loadMoreFooter.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                    ((TextView) loadMoreFooter.findViewById(R.id.load_text)).setText("已加载完毕");
                }
            }

            @Override
            public void onLoadingMore(View loadMoreFooter) {
                loadMoreFooter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View loadMoreFooter) {
                loadMoreFooter.setVisibility(View.GONE);
            }
        });
        // RecyclerView刷新加载事件监听
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {// 加载更多
                // The reload reads the search field at scroll time, so whatever text is in the box
                // then is used with the next page number.
                page ++;
                loadOrderList(searchInput.getText().toString().trim());
            }

            @Override
            public void onRefresh() {// 下拉刷新
                page = 1;
                loadOrderList(searchInput.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // 搜索和取消功能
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
                String inputStr = s.toString();
                // Whitespace-only input counts as empty, so the clear button shows only when
                // trimmed text remains.
                if (inputStr == null || inputStr.trim().length() <= 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        clearButton.setOnClickListener(this::onClearClick);
        KeyboardUtil.showSoftInput(this, searchInput);
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String inputStr = searchInput.getText().toString().trim();
            // An empty search consumes the action without sending a request.
            if ("".equals(inputStr)) {
                return true;
            }

            InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            // Hides the keyboard using the window token of whichever view currently has focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            page = 1;
            loadOrderList(inputStr);
            return true;
        }
        return false;
    }

    private void onClearClick(View clearButton) {
        // Clearing the text fires afterTextChanged, which hides the clear button; the list is not
        // reloaded.
        searchInput.setText("");
    }

    @Override
    public void showColleaguesOrders(BaseBean bean) {
        // Every response, including a null bean, first removes the loading dialog and progress bar
        // and ends pull-to-refresh.
        DialogUtils.dismissLoadingDialog();
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.refreshComplete();
        if (bean != null) {
            switch (bean.getStatus()) {
                // Status 125 turns off load-more and shows an empty list, creating the adapter if
                // none exists yet.
                case 125: {
                    recyclerView.setLoadingMoreEnabled(false);
                    List<ColleaguesOrderBean.OrderData> data = new ArrayList<ColleaguesOrderBean.OrderData>();
                    if (adapter == null) {
                        // 显示空白列表
                        adapter = new ColleaguesOrderAdapter(this, type, data);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setData(data);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 200: {
                    try {
                        ColleaguesOrderBean goodsBean = (ColleaguesOrderBean) bean.getData();
                        List<ColleaguesOrderBean.OrderData> data = goodsBean.getOrder_data();
                        // Load-more is turned back on here because a previous 125 response may
                        // have disabled it.
                        recyclerView.setLoadingMoreEnabled(true);

                        if (adapter == null) {
                            adapter = new ColleaguesOrderAdapter(this, type, data);// 显示订单信息界面
                            recyclerView.setAdapter(adapter);
                            recyclerView.loadMoreComplete();
                        } else {
                            // Page 1 replaces the rows and later pages append. For example, after
                            // one onLoadMore, page is 2 and the rows are added below the existing
                            // ones.
                            if (page == 1) {
                                adapter.setData(data);
                            } else {
                                recyclerView.loadMoreComplete();
                                adapter.addData(data);
                            }
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(this,"数据解析出错");
                        e.printStackTrace();
                    }
                    break;
                }
                case 144: {
                    // Status 144 marks the end of paging, which triggers the footer's done text.
                    recyclerView.setNoMore(true);
                    break;
                }
                default: {
                    ToastUtil.showToast(this,bean.getMsg());
                    break;
                }
            }
        }
    }

    public final void bindViews(View rootView) {
        clearButton = ((ImageView) rootView.findViewById(R.id.clear_button));
        searchInput = ((EditText) rootView.findViewById(R.id.search_input));
        recyclerView = ((XRecyclerView) rootView.findViewById(R.id.recycle_view));
        emptyStub = ((ViewStub) rootView.findViewById(R.id.empty_stub));
        progressBar = ((ProgressBar) rootView.findViewById(R.id.progress_bar));
    }

    public final void loadOrderList(String condition) {
        // Checked for null because the stub lookup in bindViews may find nothing.
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        // Only the condition is URI-encoded, so spaces and non-ASCII search text survive; the
        // other values are inserted as they are.
        String url = "https://api.carmarket.example/Foreign1/HighQualityAPI/store_order_list?uid=" + accessToken + "&condition=" + Uri.encode(condition) + "&page=" + page + "&from=" + type;
        presenter.loadColleaguesOrders(url);
    }
}

/*
 * Searches staging records by a text condition and shows them in a pull-to-refresh list that loads
 * further pages. The page field is shared state: pull-to-refresh and the keyboard search action
 * reset it to 1, load-more increments it, requestList writes it into the URL, and onListLoaded
 * rolls it back when a page fails. onListLoaded uses the response code to decide whether to
 * create, replace or append the adapter's data.
 */
package www.youcku.com.youcheku.activity.index.finance;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import unnamed.SearchStagingView;
import unnamed.DialogUtils;
import unnamed.SearchStagingPresenter;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.LoadMoreFooterCallback;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.index.StagingAdapter;
import www.youcku.com.youcheku.bean.StagingBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class SearchStagingActivity extends MVPBaseActivity<SearchStagingView, SearchStagingPresenter> implements SearchStagingView {

    /**
     * 1-based page of the latest request. It changes before each request and is rolled back by
     * onListLoaded on failure.
     */
    public int page = 1;
    public ImageView clearButton;
    public EditText searchEdit;
    public XRecyclerView listView;
    public ProgressBar progressBar;
    public StagingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_staging);
        initViews(getWindow().getDecorView());
        searchEdit.setHint(getResources().getString(R.string.et_look_for_staging_hint));

        listView.setPullRefreshEnabled(true);
        listView.setRefreshProgressStyle(22);
        listView.setLoadingMoreProgressStyle(25);
        // Custom load-more footer, inflated without a parent and given RecyclerView layout params
        // so it can sit inside the list.
        View rootView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null, false);
        rootView.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        // The footer's original text, captured once so the not-complete state can restore it after
        // the complete state has replaced it.
        final CharSequence lookForMoreText = ((TextView) rootView.findViewById(R.id.tv_look_for_more)).getText();

        listView.setFootView(rootView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean complete) {
                // The completed state swaps the spinner for the "已加载完毕" message, and the
                // other state restores the spinner.
                if (complete) {
                    view.findViewById(R.id.footer_progressBar).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_msg).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_no_top).setVisibility(View.VISIBLE);
                    TextView tvLookForMore = view.findViewById(R.id.tv_look_for_more);
                    tvLookForMore.setText("已加载完毕");
                } else {
                    view.findViewById(R.id.footer_progressBar).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_msg).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_no_top).setVisibility(View.GONE);
                    TextView tvLookForMore = view.findViewById(R.id.tv_look_for_more);
                    tvLookForMore.setText(lookForMoreText);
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

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh sends the current text as it is, even when empty; the keyboard search,
                // by contrast, ignores an empty query.
                page = 1;
                requestList(searchEdit.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. If that page fails, onListLoaded decrements it,
                // so the next load-more asks for the same page again.
                page++;
                requestList(searchEdit.getText().toString().trim());
            }
        });

        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        searchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only when the trimmed text is non-empty. Clearing through
                // onClearClick lands here and hides the button, but does not reload the list.
                String contentStr = s.toString();
                if (contentStr != null && contentStr.trim().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        clearButton.setOnClickListener(v -> onClearClick(v));
        KeyboardUtil.showKeyboard(this, searchEdit);
    }

    /**
     * Handles only the search key. An empty query is consumed with no request. Otherwise the
     * keyboard is hidden, page is reset to 1 and the first page is requested. Returning false for
     * other actions leaves them to the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String name = searchEdit.getText().toString().trim();
            if ("".equals(name)) {
                return true;
            }

            InputMethodManager input = (InputMethodManager) searchEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            page = 1;
            requestList(name);
            return true;
        }
        return false;
    }

    private void onClearClick(View view) {
        searchEdit.setText("");
    }

    @Override
    public void onListLoaded(int code, StagingBean bean) {
        DialogUtils.dismissLoadingDialog();
        listView.refreshComplete();
        progressBar.setVisibility(View.GONE);
        if (bean == null && page > 1) {
            page--;
        }
        if (bean != null) {
            switch (code) {
                case 200: // 获取成功
                    try {
                        List<StagingBean.DataBean> newList = bean.getData();
                        listView.setLoadingMoreEnabled(true);
                        // The first success creates the adapter whatever the page. After that,
                        // page 1 replaces the data, and later pages end the load-more state and
                        // append.
                        if (adapter == null) {
                            adapter = new StagingAdapter(this, newList);
                            listView.setAdapter(adapter);
                            listView.loadMoreComplete();
                        } else if (page == 1) {
                            adapter.setData(newList);
                        } else {
                            listView.loadMoreComplete();
                            adapter.addData(newList);
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(this, "数据解析出错");
                        e.printStackTrace();
                    }
                    break;
                // Marks the end of the list; page is not rolled back in this case.
                case 144: //没有数据，最后一页
                    listView.setNoMore(true);
                    break;
                case 125:// 服务器没有数据
                    // Empty result: load-more is turned off and the list is shown empty, reusing
                    // the adapter when one exists.
                    listView.setLoadingMoreEnabled(false);
                    List<StagingBean.DataBean> newList = new ArrayList<>();
                    if (adapter == null) {
                        adapter = new StagingAdapter(this, newList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setData(newList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showToast(this, "数据获取失败");
                    break;
            }
        }
    }

    public final void initViews(View rootView) {
        clearButton = rootView.findViewById(R.id.search_clear);
        searchEdit = rootView.findViewById(R.id.et_look_for_order);
        listView = rootView.findViewById(R.id.list_view);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    public final void requestList(String name) {
        // Shown here and hidden by onListLoaded. The query is percent-encoded, so for page 2 and
        // "a b" the URL ends with "&page=2&condition=a%20b".
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://www.app-server.example/Foreign1/PonyFinance/clue_list" +
                "?uid=" + accessToken +
                "&page=" + page +
                "&condition=" + Uri.encode(name);
        presenter.loadList(url);
    }
}

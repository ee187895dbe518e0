/*
 * Searches the user's store cars by keyword and shows the results in a list with pull to refresh
 * and load more. A search key press, a pull to refresh or a scroll to the end sets the page field
 * and calls loadCarList. loadCarList records the keyword and sends the uid, page and keywords to
 * the presenter, and the answer comes back through onStoreCarListResult. That callback reads the
 * same page field to choose between replacing the adapter's rows (page 1) and appending to them,
 * and it steps page back when a later page fails. The adapter is created on the first successful
 * page-1 result and reused after that.
 */
package www.youcku.com.youcheku.activity.activity.store;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.StoreCarManagementPresenter;
import unnamed.StoreCarManagementView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.StoreManageMentAdapter;
import www.youcku.com.youcheku.bean.StoreCarManagementBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class SearchStoreCarManagementActivity extends MVPBaseActivity<StoreCarManagementView, StoreCarManagementPresenter> implements StoreCarManagementView {
    public EditText searchInput;
    public ImageView clearButton;
    public XRecyclerView recyclerView;
    /**
     * Starts at 1. It is set to 1 for a new search or refresh and raised by one before a load-more
     * request. onStoreCarListResult reads it again when the reply arrives.
     */
    public int page = 1;
    /**
     * The keyword of the last request sent by loadCarList; load-more pages continue it.
     */
    private String lastKeyword = "";
    public View noDataView;
    public StoreManageMentAdapter adapter;

    @Override
    public void onStoreCarListResult(int code, Object object) {
        // The wait dialog is closed on entry and the loading dialog opened by loadCarList is
        // closed after the switch, so both close whatever code arrives.
        DialogUtils.dismissWaitDialog();
        switch (code) {
            case 200:
                try {
                    noDataView.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    // String.valueOf turns the payload into JSON text. A malformed payload, or a
                    // bean whose data is null, throws inside the try, and the catch below shows
                    // the parse-error toast instead.
                    StoreCarManagementBean bean = gson.fromJson(String.valueOf(object), StoreCarManagementBean.class);
                    if (bean != null) {
                        List<StoreCarManagementBean.DataBean.StoreCarsBean> list = bean.getData().getStore_cars();
                        // Page 1 means a new search or refresh, so both spinners are stopped and
                        // the whole row list is set. A second search for another keyword goes
                        // through setStoreCars rather than creating a second adapter.
                        if (page == 1) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                            if(adapter == null){
                                recyclerView.setLayoutManager(new LinearLayoutManager(SearchStoreCarManagementActivity.this, LinearLayoutManager.VERTICAL, false));
                                adapter = new StoreManageMentAdapter(SearchStoreCarManagementActivity.this, new LinearLayoutHelper(), list);
                                recyclerView.setAdapter(adapter);
                            }else{
                                adapter.setStoreCars(list);
                            }
                            // The count toast is skipped when the payload has no car list.
                            if (list != null){
                                ToastUtil.showSuccessToast(this, "为您找到了" + bean.getData().getStore_cars().size() + "辆车");
                            }
                        }else{
                            // Later pages are appended to the existing rows, so this branch
                            // expects an earlier page-1 success to have created the adapter.
                            recyclerView.loadMoreComplete();
                            adapter.addCars(list);
                        }
                    }else{
                        ToastUtil.showErrorToast(this, "数据解析错误");
                    }
                } catch (Exception e) {
                    ToastUtil.showErrorToast(this, "数据解析错误");
                }
                break;
            case 144:
                // This code ends the refresh and switches the footer to its no-more state through
                // onSetNoMore. The rows already shown are left as they are.
                recyclerView.refreshComplete();
                recyclerView.setNoMore(true);
                break;
            case 125:
                // This code shows the no-data view and empties any existing adapter, so results
                // from an earlier keyword do not stay on screen behind it.
                recyclerView.refreshComplete();
                noDataView.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.setStoreCars(new ArrayList<>());
                }
                break;
            default:
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Any other code undoes the page++ made in onLoadMore, so the next scroll to the
                // end asks for the same page again. For example, a failed request for page 3
                // leaves page at 2. Page 1 is never lowered. The payload's text is shown as the
                // error message.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showErrorToast(this, object.toString());
                break;
        }
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store_car_management);

        clearButton = findViewById(R.id.btn_clear);
        searchInput = findViewById(R.id.et_search_keywords);
        recyclerView = findViewById(R.id.recycler_view_store_car_management);
        noDataView = findViewById(R.id.include_no_data);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        /** 设置为没有数据时显示的视图 */
        View emptyView = LayoutInflater.from(this).inflate(R.layout.include_no_car, null, false);
        recyclerView.setEmptyView(emptyView);
        /** 修改footerView */
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_recycler_view_foot, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // In the no-more state the callback hides the spinner row and shows the end image and
        // text, and otherwise it does the reverse. After a load the footer is only made INVISIBLE,
        // so it keeps its space in the list.
        recyclerView.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View noMoreView, boolean noMoreData) {
                if (noMoreData) {
                    noMoreView.findViewById(R.id.layout_loading_more).setVisibility(View.GONE);
                    noMoreView.findViewById(R.id.img_car_not_more_data).setVisibility(View.VISIBLE);
                    noMoreView.findViewById(R.id.text_not_more).setVisibility(View.VISIBLE);
                    ((TextView) noMoreView.findViewById(R.id.text_loading_more)).setText("已加载完毕");
                } else {
                    noMoreView.findViewById(R.id.layout_loading_more).setVisibility(View.VISIBLE);
                    noMoreView.findViewById(R.id.img_car_not_more_data).setVisibility(View.GONE);
                    noMoreView.findViewById(R.id.text_not_more).setVisibility(View.GONE);
                    ((TextView) noMoreView.findViewById(R.id.text_loading_more)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View loadingMoreView) {
                loadingMoreView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View loadingMoreView) {
                loadingMoreView.setVisibility(View.INVISIBLE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with whatever is currently typed in the box.
                page = 1;
                loadCarList(searchInput.getText().toString().trim());
            }

            @Override
            public void onLoadMore() {
                // Load more reuses lastKeyword rather than the box's current text, so edits typed
                // after a search are not mixed into the next page of the earlier results.
                page++;
                loadCarList(lastKeyword);
            }
        });

        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed. A blank keyword sends nothing but
            // still returns true, so the action is swallowed. Other actions return false and keep
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                String keyword = searchInput.getText().toString().trim();
                if (!"".equals(keyword)) {
                    // 先隐藏键盘
                    ((InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(SearchStoreCarManagementActivity.this
                                            .getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    loadCarList(keyword);
                }
                return true;
            }
            return false;
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The clear button is shown only while the text has non-blank content. For
                // example, three spaces leave it hidden.
                if (null != text && text.trim().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        // Setting empty text triggers afterTextChanged above, which hides the button again. No
        // request is sent.
        clearButton.setOnClickListener(view -> searchInput.setText(""));
        // 自动弹出键盘
        KeyboardUtil.showSoftInput(this, searchInput);
    }

    /**
     * The keyword is stored in lastKeyword before the request goes out, so later load-more
     * requests repeat it. The uid is sent both inside the url entry and as its own entry, and page
     * is sent as its decimal text.
     */
    public final void loadCarList(String keyword) {
        DialogUtils.showLoadingDialog(this);
        lastKeyword = keyword;
        String url = "https://www.usedcars.example/Foreign1/PersonalAPI/carManagementList?uid=" + accessToken;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", accessToken);
        hashMap.put("url", url);
        hashMap.put("page", "" + page);
        hashMap.put("keywords", keyword);
        presenter.getStoreCarList(hashMap);
    }
}

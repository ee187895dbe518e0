/*
 * Car search screen: the user types a keyword or taps a history tag or a hot car, and searchCars
 * sends one paged request, logs an analytics event, saves the keyword to history, rebuilds the
 * history tags and hides the keyboard. onDataResult receives the response, replacing the list on
 * page 1 and appending on later pages. pageNumber is shared by every entry point: new searches and
 * pull-to-refresh reset it to 1, and load-more increments it, so it must be set before searchCars
 * reads it. onCreate also requests hot cars, and onFormResult turns that response into a title row
 * plus a three-column grid through a vlayout DelegateAdapter.
 */
package www.youcku.com.youcheku.activity.index;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.Analytics;
import unnamed.DataPresenter;
import unnamed.DataView;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.SearchHistory;
import unnamed.TagAdapter;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.HotSearchLayoutAdapter;
import www.youcku.com.youcheku.adapter.IndexCarLayoutAdapter;
import www.youcku.com.youcheku.adapter.VLinearLayoutAdapter;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.flow.FlowLayout;
import www.youcku.com.youcheku.view.flow.TagFlowLayout;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 搜车界面
 */
public class SearchActivity extends MVPBaseActivity<DataView, DataPresenter>
        implements DataView {

    public XRecyclerView resultList;
    public ImageView clearButton;
    public EditText searchInput;
    /**
     * The page sent in the next request. searchCars reads it when building the URL, so callers set
     * it first.
     */
    public int pageNumber = 1;
    public ViewStub stubView;
    public ProgressBar progressBar;
    public RecyclerView hotRecyclerView;
    public TextView searchButton;
    public TagFlowLayout historyFlowLayout;
    public LinearLayout emptyLayout;
    /**
     * Created on the first page-1 response. Later page-1 responses replace its cars, and other
     * pages append to it.
     */
    public IndexCarLayoutAdapter carAdapter;

    /**
     * Bound to the search-icon view in bindListeners. It empties the main-search history and then
     * rebuilds the tags from the now-empty store.
     */
    private void clearSearchHistory(View v) {
        SearchHistory history = SearchHistory.getInstance();
        getContext();
        history.clear(this, SearchHistory.HistoryType.MainSearch);
        loadSearchHistory();
    }

    /**
     * Ignores an empty history list or a null entry. Otherwise it fills the input with the caret
     * at the end and searches from page 1. It returns false in every case.
     */
    private boolean onHistoryTagClick(final List<String> historyList, View view, int pos,
                                      FlowLayout parent) {
        if (historyList == null || historyList.size() == 0) {
            return false;
        }
        String keyword = historyList.get(pos);
        if (keyword == null)
            return false;
        clearButton.setVisibility(View.VISIBLE);
        searchInput.setText(keyword);
        searchInput.setSelection(keyword.length());
        pageNumber = 1;
        searchCars(keyword);
        return false;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled, and other actions return false so default
        // handling continues. Blank trimmed text consumes the event without searching.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = searchInput.getText().toString().trim();
            if ("".equals(content))
                return true;
            InputMethodManager imm = (InputMethodManager) searchInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard through the focused view's window token.
            imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            pageNumber = 1;
            // The list stays hidden until a successful response makes it visible again.
            resultList.setVisibility(View.GONE);
            searchCars(content);
            return true;
        }
        return false;
    }

    private void clearInput(View v) {
        searchInput.setText("");
    }

    @Override
    public void onDataResult(int statusCode, final Object data) {
        // The spinner is hidden whatever the status.
        progressBar.setVisibility(View.GONE);
        if (statusCode == 200) {
            try {
                // Ends both pull-to-refresh and load-more indicators before parsing, so neither
                // stays spinning when the body fails to parse.
                resultList.loadMoreComplete();
                resultList.refreshComplete();
                CarList carListData = new Gson().fromJson(String.valueOf(data), CarList.class);
                if (carListData != null) {
                    // A parsed response shows the results and hides the history container, the
                    // hot-search list and the empty stub.
                    resultList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    hotRecyclerView.setVisibility(View.GONE);
                    if (stubView.getVisibility() == View.VISIBLE) {
                        stubView.setVisibility(View.GONE);
                    }
                    List<CarList.CarListBean> carsList = carListData.getCar_list();
                    // Page 1 creates the adapter on first use and otherwise replaces its cars,
                    // while any later page appends.
                    if (pageNumber == 1) {
                        if (carAdapter == null) {
                            carAdapter = new IndexCarLayoutAdapter(this,
                                    new LinearLayoutHelper(),
                                    false,
                                    carsList);
                            resultList.setAdapter(carAdapter);
                        } else {
                            carAdapter.setCars(carsList);
                        }
                    } else {
                        carAdapter.appendCars(carsList);
                    }
                }
            } catch (Exception ex) {
                ToastUtil.showToast(this, "数据解析错误");
            }
        } else if (statusCode == 144) {
            // Status 144 ends the current load-more and marks the list as having no more pages.
            resultList.loadMoreComplete();
            resultList.setNoMore(true);
        } else if (statusCode == 125) {
            // Status 125 shows the empty stub. A ViewStub can be inflated only once, so later
            // calls throw and fall back to setVisibility, which on an inflated stub applies to the
            // inflated layout.
            try {
                stubView.inflate();
            } catch (Exception e) {
                stubView.setVisibility(View.VISIBLE);
            }
            resultList.setVisibility(View.INVISIBLE);
        } else {
            // Any other status shows the payload's text as an error toast.
            ToastUtil.showErrorToast(this, data.toString());
        }
    }

    /**
     * Receives the window's decor view from onCreate, so all lookups search the whole activity
     * layout.
     */
    public final void initViews(View root) {
        resultList = root.findViewById(R.id.xrv_car_list);
        clearButton = root.findViewById(R.id.iv_clear_input);
        searchInput = root.findViewById(R.id.et_brand);
        stubView = root.findViewById(R.id.vs_no_data);
        progressBar = root.findViewById(R.id.pb_loading_car_list);
        hotRecyclerView = root.findViewById(R.id.hsl_hot_search_holder);
        searchButton = root.findViewById(R.id.iv_search);
        historyFlowLayout = root.findViewById(R.id.fl_history_auto_search);
        emptyLayout = root.findViewById(R.id.ll_history_container);
    }

    public final void searchCars(String keyword) {
        // Logged on every call, including load-more and refresh.
        Analytics.logEvent("首页搜索", keyword);
        // Clears any empty-result stub from an earlier search before the new request.
        if (stubView != null) {
            stubView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        // The keyword is URL-encoded, for example "A 1" becomes "A%201", and the page is taken
        // from pageNumber.
        String url = "https://app.example/Foreign1/HighQualityAPI/search_cars_data?uid="
                + accessToken + "&page=" + pageNumber + "&condition=" + Uri.encode(keyword);
        presenter.fetchData(url);
        SearchHistory history = SearchHistory.getInstance();
        getContext();
        // Load-more and refresh also save the keyword again, then the tags are rebuilt from
        // storage.
        history.save(this, SearchHistory.HistoryType.MainSearch,
                keyword);
        loadSearchHistory();
        KeyboardUtil.hideKeyboard(this);
    }

    public final void bindListeners() {
        // The only listener set here: the search-icon view clears history rather than starting a
        // search.
        searchButton.setOnClickListener(v -> clearSearchHistory(v));
    }

    public final void loadSearchHistory() {
        SearchHistory history = SearchHistory.getInstance();
        getContext();
        // The list loaded here is shared by the tag adapter and the click handler, so a tag's
        // position indexes the same entry in both.
        List<String> historyList = history.load(this, SearchHistory.HistoryType.MainSearch);
        // Allows up to 9 tags to be selected at once.
        historyFlowLayout.setMaxSelectCount(9);
        historyFlowLayout.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View inflate = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.driving_history_tag_item, parent, false);
                TextView tagText = inflate.findViewById(R.id.tv_history_tag_item);
                tagText.setText(historyList.get(position));
                return inflate;
            }
        });
        historyFlowLayout.setOnTagClickListener((view, position, parent) ->
                onHistoryTagClick(historyList, view, position, parent));
    }

    @Override
    public void onFormResult(int statusCode, final Object data) {
        // Only status 200 is handled, and other statuses are dropped without feedback. A null car
        // list builds nothing.
        if (statusCode == 200) {
            try {
                CarList carListData = new Gson().fromJson(String.valueOf(data), CarList.class);
                if (carListData != null) {
                    final List<CarList.CarListBean> carsList = carListData.getCar_list();
                    if (carsList != null) {
                        // The hot list gets its own VirtualLayoutManager, and the DelegateAdapter
                        // is bound to that same manager.
                        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
                        hotRecyclerView.setLayoutManager(layoutManager);
                        RecyclerView.RecycledViewPool pool = hotRecyclerView.getRecycledViewPool();
                        // Keeps up to 10 recycled views for view type 0 in the shared pool.
                        pool.setMaxRecycledViews(0, 10);
                        LinearLayoutHelper parentPropertyConfig = new LinearLayoutHelper();
                        parentPropertyConfig.setItemCount(1);
                        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
                        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                        // A one-item title row whose divider is hidden. It is added first, so it
                        // sits above the grid.
                        VLinearLayoutAdapter titleAdapter = new VLinearLayoutAdapter(this,
                                new LinearLayoutHelper(), 1) {
                            @Override
                            public void onBindViewHolder(LinearViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                holder.titleView.setText("热门搜索");
                                holder.divider.setVisibility(View.INVISIBLE);
                            }
                        };
                        // Three columns with equal horizontal and vertical gaps from the 10px
                        // dimension, and one cell per hot car.
                        final GridLayoutHelper lineLayoutPropertyConfig = new GridLayoutHelper(3);
                        lineLayoutPropertyConfig.setHGap(getResources()
                                .getDimensionPixelOffset(R.dimen._10px));
                        lineLayoutPropertyConfig.setVGap(getResources()
                                .getDimensionPixelOffset(R.dimen._10px));
                        lineLayoutPropertyConfig.setPadding(0x10, 0x14, 0x10, 0x01);
                        HotSearchLayoutAdapter hotSearchAdapter = new HotSearchLayoutAdapter(this,
                                lineLayoutPropertyConfig,
                                carsList.size()) {
                            // Tapping a hot car puts its plate number in the input with the caret
                            // at the end, shows the clear button, and searches that plate from
                            // page 1.
                            private void onCarClick(CarList.CarListBean car, View v) {
                                String plateNumber = car.getPlate_number();
                                searchInput.setText(plateNumber);
                                clearButton.setVisibility(View.VISIBLE);
                                if (plateNumber != null) {
                                    searchInput.setSelection(plateNumber.length());
                                }
                                pageNumber = 1;
                                searchCars(car.getPlate_number());
                            }

                            @Override
                            public void onBindViewHolder(MainViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                // Binds the type name and click handler only for positions inside
                                // the car list.
                                if (carsList.size() != 0 &&
                                        position >= 0 && position < carsList.size()) {
                                    CarList.CarListBean car = carsList.get(position);
                                    holder.label.setText(car.getType_name());
                                    holder.itemView.setOnClickListener(v -> onCarClick(car, v));
                                }
                            }
                        };
                        // The order here fixes the on-screen order: title first, then the grid.
                        adapterList.add(titleAdapter);
                        adapterList.add(hotSearchAdapter);
                        delegateAdapter.setAdapters(adapterList);
                        hotRecyclerView.setAdapter(delegateAdapter);
                    }
                }
            } catch (Exception ex) {
                ToastUtil.showToast(this, "数据解析错误");
            }
        }
    }

    /**
     * 引导用户输入搜索信息
     */
    public final void focusSearchInput() {
        // Making the input focusable in touch mode before requestFocus lets it take focus.
        // ALWAYS_VISIBLE then asks for the keyboard whenever the window gains focus.
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_search);
        // The order matters: views first, then history tags and listeners, since each of them uses
        // the bound views.
        initViews(getWindow().getDecorView());
        loadSearchHistory();
        bindListeners();
        resultList.setPullRefreshEnabled(true);
        resultList.setLoadingMoreEnabled(true);
        // Styles for the refresh and load-more spinners.
        resultList.setRefreshProgressStyle(22);
        resultList.setLoadingMoreProgressStyle(25);
        // A custom footer with its own padding and a full-width layout, driven by the callback
        // below.
        View footerLayout = LayoutInflater.from(this)
                .inflate(R.layout.xlistview_footer, null, false);
        footerLayout.setPadding(0, 14, 1, 39);
        footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        resultList.setFootView(footerLayout, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean isLoadFinished) {
                // On the final page, the loading row is swapped for the two logos and the finished
                // text.
                if (isLoadFinished) {
                    footerView.findViewById(R.id.ll_load_more_hold).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_logo_1).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.iv_logo_2).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.tv_pull_update_date))
                            .setText("已加载完毕");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.GONE);
            }
        });
        resultList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the page and repeats the search with the current trimmed
                // input.
                pageNumber++;
                searchCars(searchInput.getText()
                        .toString().trim());
            }

            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with the current trimmed input.
                pageNumber = 1;
                searchCars(searchInput.getText()
                        .toString().trim());
            }
        });
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Kept invisible until the first successful result.
        resultList.setVisibility(View.INVISIBLE);
        searchInput.setOnEditorActionListener((v, actionId, event) ->
                onEditorAction(v, actionId, event));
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
                // The clear button is shown only while the trimmed text is non-empty.
                if (text != null && text.trim().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        clearButton.setOnClickListener(v -> clearInput(v));
        // The hot-car request carries uid as a parameter, and its response arrives in
        // onFormResult.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        presenter.fetchWithParams("https://app.example/Foreign1/HighQualityAPI/hot_cars_data",
                params);
        // Runs last, so the keyboard is requested after every view and listener is set up.
        focusSearchInput();
    }
}

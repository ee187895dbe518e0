/*
 * Runs a search screen for pre-sale car types, with a history tag list, a grid of hot search terms
 * and a paged result list. A query can come from three places: the keyboard search action, a hot
 * term or a history tag. Each one ends in search(), which stores the query, sends it with the
 * current page to the presenter, saves it to history and redraws the history tags. The presenter
 * answers through showPreSaleCarTypes, which reads the shared page field to decide whether to
 * replace or append results, and lowers it again when a request fails. The hot terms are requested
 * during onCreate, and showBrands turns them into a title row plus a three-column grid.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.PreSaleCarTypeSearchPresenter;
import unnamed.PreSaleCarTypeSearchView;
import unnamed.SearchHistory;
import unnamed.TagAdapter;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.HotSearchLayoutAdapter;
import www.youcku.com.youcheku.adapter.VLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.carsource.PreSaleCarTypeAdapter;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.flow.FlowLayout;
import www.youcku.com.youcheku.view.flow.TagFlowLayout;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class PreSaleCarTypeSearchActivity extends MVPBaseActivity<PreSaleCarTypeSearchView, PreSaleCarTypeSearchPresenter> implements PreSaleCarTypeSearchView {

    public TagFlowLayout historyTags;
    public EditText searchInput;
    public TextView historyButton;
    public RecyclerView hotSearchList;
    public ImageView clearButton;
    public LinearLayout contentLayout;
    public ViewStub emptyStub;
    public ProgressBar progressBar;
    public XRecyclerView resultList;

    public PreSaleCarTypeAdapter adapter;
    public int page = 1;
    /**
     * Last query sent by search; refresh and load-more repeat it.
     */
    private String lastQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presale_car_type_search);

        // Every later step uses the view fields, so bindViews has to run first. It looks them up
        // from the window's decor view, which holds the inflated content.
        bindViews(getWindow().getDecorView());

        searchInput.setHint("全新胜达");
        loadHistoryTags();
        bindClickListeners();

        resultList.setPullRefreshEnabled(true);
        resultList.setLoadingMoreEnabled(true);

        // These are plain style codes passed to the list for its refresh and load-more indicators.
        resultList.setRefreshProgressStyle(22);
        resultList.setLoadingMoreProgressStyle(25);

        View footView = LayoutInflater.from(this).inflate(R.layout.recycleview_footer, null, false);
        footView.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footView.setLayoutParams(params);
        resultList.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean mRefreshFlag) {
                // Only a true flag changes the footer. It then hides the progress row, shows the
                // two side images and sets the finished text, which happens after setNoMore(true)
                // in the 144 branch.
                if (mRefreshFlag) {
                    footerView.findViewById(R.id.recycleview_footer_progress_layout).setVisibility(View.GONE);
                    footerView.findViewById(R.id.img_v_l).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_v_r).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.recycleview_footer_text)).setText("已加载完毕");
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
        // The onLoadMore override advances the page and onRefresh resets it to 1. Both repeat the
        // last submitted query, so text typed but not submitted is not used.
        resultList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                page++;
                search(lastQuery);
            }

            @Override
            public void onRefresh() {
                page = 1;
                search(lastQuery);
            }
        });


        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The result list stays hidden until a status-200 response makes it visible. Until then
        // the history and hot search areas take the screen.
        resultList.setVisibility(View.INVISIBLE);
        searchInput.setOnEditorActionListener((view, actionId, keyEvent) -> onSearchAction(view, actionId, keyEvent));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The clear button tracks the trimmed text. For example "  " hides it and " a"
                // shows it. Clearing the field through clearSearchInput also passes through here,
                // so the button hides itself.
                if (text != null && text.trim().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        clearButton.setOnClickListener(v -> clearSearchInput(v));

        // 获取热门车型

        presenter.loadBrands("https://www.carmarket.example/Foreign1/PreSaleOrderAPI/hot_car_config?uid=" + accessToken);

        // Gives the field focus and sets the window's soft input mode so the keyboard is shown
        // when the screen opens.
        focusSearchInput();
    }

    /**
     * 点击热门搜索词搜素
     */
    private void onHotTagClick(View view, String positionTitle) {
        // Fills the field with the term and places the caret after its last character. search then
        // receives the term as given.
        searchInput.setText(positionTitle);
        clearButton.setVisibility(View.VISIBLE);
        if (positionTitle != null)
            searchInput.setSelection(positionTitle.length());

        search(positionTitle);
    }

    @Override
    public void showPreSaleCarTypes(BaseBean<List<PreSaleCarTypeBean>> baseBean) {
        // The spinner that search shows is hidden for every status, before the branch is picked.
        progressBar.setVisibility(View.GONE);
        switch (baseBean.getStatus()) {
            case 200:
                resultList.refreshComplete();
                resultList.loadMoreComplete();

                resultList.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                hotSearchList.setVisibility(View.GONE);

                // A results response removes the empty view left by an earlier status-125 reply,
                // so it is not drawn over the new list.
                if (emptyStub.getVisibility() == View.VISIBLE) {
                    emptyStub.setVisibility(View.GONE);
                }

                // The adapter is created lazily, the first time page 1 comes back, with its tags
                // hidden. After that, page 1 replaces the items, as on a refresh or a new query,
                // and any higher page appends to them.
                if (page == 1) {
                    if (adapter == null) {
                        adapter = new PreSaleCarTypeAdapter(this, new ArrayList<>());
                        adapter.setHideTags(true);
                        resultList.setAdapter(adapter);
                    }
                    adapter.setItems(baseBean.getData());
                } else {
                    adapter.appendItems(baseBean.getData());
                }

                break;
            // Status 144 keeps the shown items and calls setNoMore(true). The footer callback then
            // switches to its finished text.
            case 144:
                resultList.refreshComplete();
                resultList.setNoMore(true);
                break;
            case 125:
                // The first 125 reply inflates the stub. ViewStub.inflate throws once the stub has
                // left its parent, so later calls fall back to setVisibility, which then acts on
                // the view that was already inflated.
                try {
                    emptyStub.inflate();
                } catch (Exception e) {
                    emptyStub.setVisibility(View.VISIBLE);
                }
                resultList.refreshComplete();
                resultList.setVisibility(View.INVISIBLE);
                break;
            default:
                resultList.refreshComplete();
                resultList.loadMoreComplete();
                // Rolls back the page advanced by onLoadMore, so the next pull asks for the same
                // page. For example, if page 3 fails, page returns to 2, and the next onLoadMore
                // raises it back to 3.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToast(this, baseBean.getMsg());
                break;
        }
    }

    @Override
    public void showBrands(BaseBean<List<String>> baseBean) {
        // A status other than 200 only shows the message. A null list leaves the hot search area
        // empty.
        if (baseBean.getStatus() != 200) {
            ToastUtil.showError(this, baseBean.getMsg());
        } else {
            try {
                List<String> hotList = baseBean.getData();
                if (hotList != null) {
                    VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
                    hotSearchList.setLayoutManager(layoutManager);
                    // Caps the recycled-view pool for view type 0 at 10 holders.
                    hotSearchList.getRecycledViewPool().setMaxRecycledViews(0, 10);
                    new LinearLayoutHelper().setItemCount(1);
                    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                    VLinearLayoutAdapter titleAdapter = new VLinearLayoutAdapter(this, new LinearLayoutHelper(), 1) {
                        @Override
                        public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                            holder.titleView.setText("热门搜索");
                            holder.divider.setVisibility(View.INVISIBLE);
                        }
                    };
                    // Three columns, with gaps taken from a dimension resource. There is one cell
                    // per hot term, since the adapter count is hotList.size().
                    GridLayoutHelper gridConfig = new GridLayoutHelper(3);
                    gridConfig.setHGap(getResources().getDimensionPixelOffset(R.dimen.hot_search_grid_gap));
                    gridConfig.setVGap(getResources().getDimensionPixelOffset(R.dimen.hot_search_grid_gap));
                    gridConfig.setMargin(16, 20, 16, 1);
                    HotSearchLayoutAdapter hotAdapter = new HotSearchLayoutAdapter(this, gridConfig, hotList.size()) {
                        @Override
                        public void onBindViewHolder(HotSearchLayoutAdapter.MainViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                            // The position is checked against the same list the count came from
                            // before it indexes. A tapped cell searches its own term through
                            // onHotTagClick.
                            if (hotList.size() != 0 && position >= 0 && position < hotList.size()) {
                                holder.label.setText(hotList.get(position));
                                holder.itemView.setOnClickListener(view -> onHotTagClick(view, hotList.get(position)));
                            }
                        }
                    };
                    adapters.add(titleAdapter);
                    adapters.add(hotAdapter);
                    delegateAdapter.setAdapters(adapters);
                    hotSearchList.setAdapter(delegateAdapter);
                }
            } catch (Exception e) {
                ToastUtil.showError(this, "数据解析错误");
            }
        }
    }

    private void openPreSaleSearch(View view) {
        // Clears the pre-sale history; the tags are reloaded from the store, so the flow layout
        // matches its current contents.
        SearchHistory.getInstance().clear(this, SearchHistory.HistoryType.PreSaleSearch);
        loadHistoryTags();
    }

    private boolean onHistoryTagSelected(List<String> mVals, View view, int position, FlowLayout parent) {
        // position indexes the same list that loadHistoryTags gave the TagAdapter, so it matches
        // the tapped tag. A null entry is ignored. Every path returns false.
        if (mVals != null && mVals.size() != 0) {
            String positionTitle = mVals.get(position);
            if (null == positionTitle) {
                return false;
            }
            clearButton.setVisibility(View.VISIBLE);
            searchInput.setText(positionTitle);
            searchInput.setSelection(positionTitle.length());
            search(positionTitle);
        }
        return false;
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled; every other action returns false, which leaves it
        // to the default handling. Empty or blank input is consumed with no request.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = searchInput.getText().toString().trim();
            if ("".equals(text)) {

                return true;
            }
            InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard through the focused view's window token. page is then reset so
            // the reply replaces the list, and the list is hidden until that reply arrives.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            page = 1;
            resultList.setVisibility(View.GONE);
            search(text);

            return true;
        }
        return false;
    }

    private void clearSearchInput(View view) {
        searchInput.setText("");
    }

    public final void bindViews(View view) {
        resultList =  view.findViewById(R.id.result_list);
        clearButton =  view.findViewById(R.id.btn_presale_search_clear);
        searchInput =  view.findViewById(R.id.et_presale_search);
        emptyStub = view.findViewById(R.id.empty_stub);
        progressBar =  view.findViewById(R.id.pb_search);
        hotSearchList =  view.findViewById(R.id.hot_search_list);
        historyButton =  view.findViewById(R.id.text_presale_search_history);
        historyTags =  view.findViewById(R.id.tag_flow_presale_history);
        contentLayout =  view.findViewById(R.id.layout_search_content);

    }

    public final void bindClickListeners() {
        historyButton.setOnClickListener(view -> openPreSaleSearch(view));
    }

    /**
     * page is not touched here: callers set it first (onSearchAction and onRefresh set 1,
     * onLoadMore adds one). lastQuery is stored so that refresh and load-more repeat this exact
     * query.
     */
    public final void search(String condition) {
        lastQuery = condition;
        Analytics.logEvent("首页搜索", condition);

        // Removes the empty view from an earlier 125 reply, so it does not stay up while the
        // spinner runs.
        if (emptyStub != null)
            emptyStub.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        // The form sends the token as uid, the page as a decimal string, the fixed city "all" and
        // the raw query as condition.
        Map<String, String> formMap = new HashMap<>();
        formMap.put("uid", accessToken);
        formMap.put("page", page + "");
        formMap.put("city_id", "all");
        formMap.put("condition", condition);

        presenter.loadPreSaleCarTypes("https://www.carmarket.example/Foreign1/PreSaleOrderAPI/car_config_list", formMap);

        // 加入搜索历史

        SearchHistory.getInstance().save(this, SearchHistory.HistoryType.PreSaleSearch, condition);
        // The tags are rebuilt right after the save, so the new query shows at once.
        loadHistoryTags();

        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Runs in onCreate, after every search and after the history is cleared. Each time it builds a
     * fresh adapter, and the click listener is given that same list.
     */
    public final void loadHistoryTags() {
        List<String> historyList = SearchHistory.getInstance().load(this, SearchHistory.HistoryType.PreSaleSearch);

        // Caps tag selection at 9. This is separate from how many entries the history returns.
        historyTags.setMaxSelectCount(9);
        historyTags.setAdapter(new TagAdapter(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, Object item) {
                // Inflates one history item per entry and sets its text from the captured list.
                View tagView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_search_history_layout, parent, false);
                TextView textView = tagView.findViewById(R.id.tv_search_history_name);
                textView.setText(historyList.get(position));
                return tagView;
            }
        });
        historyTags.setOnTagClickListener((view, position, parent) -> {
            return onHistoryTagSelected(historyList, view, position, parent);
        });
    }

    public final void focusSearchInput() {
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}

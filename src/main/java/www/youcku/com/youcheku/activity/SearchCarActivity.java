/*
 * Lets the user search a paged list of cars by keyword in one of three modes, chosen by the
 * search_type extra, and opens a car's detail screen when a row is tapped. initViews must run
 * before initListeners, because the listeners use the views and the adapter built there. Every
 * fetch goes through loadCarList, which reads the shared pageIndex. Refresh and a confirmed search
 * reset pageIndex to 1, and load-more raises it. The presenter answers through showCarList or
 * showLoadFailed, which check the same pageIndex to decide between replacing the rows and
 * appending to them.
 */
package www.youcku.com.youcheku.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.SearchCarPresenter;
import unnamed.SearchCarView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.adapter.SearchAdapter;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class SearchCarActivity extends MVPBaseActivity<SearchCarView, SearchCarPresenter> implements SearchCarView {
    public XRecyclerView recyclerView;
    /**
     * Page to request next: page 1 replaces the whole list, and any higher page is appended to it.
     */
    public int pageIndex = 1;
    public EditText searchInput;
    public ImageView clearButton;
    /**
     * Mode taken from the search_type extra: 0 searches the current city, and 1 and 2 use the
     * other two list endpoints. Any other value makes loadCarList send no request.
     */
    public int searchType;
    /**
     * City from the application; while it is null, loadCarList sends no request in mode 0.
     */
    public String cityName;
    public ProgressBar progressBar;
    public ViewStub emptyStub;
    public SearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car);

        initViews();
        initListeners();
    }

    public final void initViews() {
        //search type
        searchType = getIntent().getIntExtra("search_type", 0);
        //define city
        cityName = application.getCity();
        //views init
        recyclerView = findViewById(R.id.rv_original_car_list);
        searchInput = findViewById(R.id.imm_search_input);
        clearButton = findViewById(R.id.imb_clear);
        progressBar = findViewById(R.id.progress);
        emptyStub = findViewById(R.id.vs_empty);
        //list
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchAdapter(this);
        adapter.setSameCityFlag(searchType);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        //hint
        if (searchType != 0) {
            searchInput.setHint("请输入你想要的车，关键字搜索");
        } else {
            searchInput.setHint("搜索你想要的车");
        }
    }

    @Override
    public void showCarList(List<CarListBean> carLists) {
        progressBar.setVisibility(View.GONE);
        // Hides an empty view left over from an earlier failed first-page load once data arrives.
        if (emptyStub.getVisibility() == View.VISIBLE) {
            emptyStub.setVisibility(View.GONE);
        }
        // Page 1 ends both the pull-to-refresh and any load-more indicator, then swaps in the new
        // rows. Later pages only append, so pageIndex 3 adds its rows after those of pages 1 and
        // 2.
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            adapter.replaceCars(carLists);
        } else {
            adapter.addCars(carLists);
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showLoadFailed(String message) {
        progressBar.setVisibility(View.GONE);
        // A failed first page clears the list and shows the empty view in its place.
        if (pageIndex == 1) {
            recyclerView.refreshComplete();//完成刷新
            recyclerView.loadMoreComplete();//完成加载
            // inflate works only once. On later failures the call falls to the catch, where
            // setVisibility on the stub reaches the view it already inflated.
            try {
                emptyStub.inflate();
            } catch (Exception e) {
                //view 已经被加载，无需二次inflate
                emptyStub.setVisibility(View.VISIBLE);
            }
            adapter.clearCars();
        } else {
            // Steps back so the next load-more asks for the same page again. For example, a failed
            // page 3 leaves pageIndex at 2, and the next scroll requests 3 again.
            pageIndex--;
            recyclerView.loadMoreComplete();
            ToastUtil.showTip(this, message);
        }
    }

    /**
     * Builds one request from the current pageIndex and the trimmed keyword, after showing the
     * spinner and hiding the empty view. The empty fourth argument is passed in every mode.
     */
    public final void loadCarList() {
        progressBar.setVisibility(View.VISIBLE);
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        String keyword = searchInput.getText().toString().trim();
        switch (searchType) {
            case 0://常规
                // Without a city no request goes out, so the spinner and both list indicators are
                // stopped here instead of in a presenter callback.
                if (cityName != null) {
                    presenter.loadCityCarList("https://www.carsource.example/Foreign1/ActivityControlAPI/get_city_car_list", accessToken, String.valueOf(pageIndex), "", cityName, keyword);
                } else {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
                break;
            case 1://收藏
                presenter.loadFollowCarList("https://www.carsource.example/Foreign1/ActivityControlAPI/getFollowCarList", accessToken, String.valueOf(pageIndex), "", keyword);
                break;
            case 2://足迹
                presenter.loadViewCarList("https://www.carsource.example/Foreign1/ActivityControlAPI/getViewCarList", accessToken, String.valueOf(pageIndex), "", keyword);
                break;
            default:
                break;
        }
    }

    /**
     * Uses searchInput, clearButton, recyclerView and adapter from initViews, and ends by opening
     * the soft keyboard on the search field.
     */
    public final void initListeners() {
        //keyword input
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
                // Blank text counts as empty: "  " hides the clear button, while " a" shows it.
                if (text != null && text.trim().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        clearButton.setOnClickListener(this::clearSearchText);
        //empty view
        View emptyView = LayoutInflater.from(this).inflate(R.layout.lv_empty, null, false);

        // This empty view belongs to the recycler itself and is separate from the ViewStub shown
        // on a failed first page.
        recyclerView.setEmptyView(emptyView);

        View footer = LayoutInflater.from(this).inflate(R.layout.lv_footer, null, false);
        footer.setPadding(0, 14, 1, 39);
        footer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(footer, new LoadMoreFooterCallback() {//加载更多回调：转圈，全部加载完毕等
            @Override
            public void onSetNoMore(View footerView, boolean allLoaded) {
                if (allLoaded) {//全部加载完毕
                    footerView.findViewById(R.id.prl_load_more_while_loading).setVisibility(View.GONE);//隐藏提示“加载更多中”
                    footerView.findViewById(R.id.rl_load_more_end).setVisibility(View.VISIBLE);//展示提示“已全部加载完毕”
                    footerView.findViewById(R.id.rl_load_more_end_doll).setVisibility(View.VISIBLE);//展示“尾巴”
                    ((TextView) footerView.findViewById(R.id.tv_load_more_hint_beginning)).setText("已加载完毕");
                } else {//还有更多可加载的
                    footerView.findViewById(R.id.prl_load_more_while_loading).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.rl_load_more_end).setVisibility(View.GONE);
                    footerView.findViewById(R.id.rl_load_more_end_doll).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.tv_load_more_hint_beginning)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                // INVISIBLE rather than GONE keeps the footer's space between loads.
                footerView.setVisibility(View.INVISIBLE);
            }
        });
        //recyclerview: to refresh or to load more
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;  //refresh
                SearchCarActivity.this.loadCarList();
            }

            @Override
            public void onLoadMore() {
                // Advances before loading, so the first load-more after page 1 requests page 2.
                pageIndex++;
                SearchCarActivity.this.loadCarList();
            }
        });
        adapter.setListener(this::onItemClick);
        //searchButton
        searchInput.setOnEditorActionListener(this::onSearchAction);
        KeyboardUtil.showKeyboard(this, searchInput);
    }

    private void clearSearchText(View view) {
        searchInput.setText("");
    }

    /**
     * Only CarListBean items open the detail screen. The isCity flag is added in mode 0 alone, and
     * the other modes send just car_id.
     */
    private void onItemClick(View view, int position, Object item) {
        Intent intentToCarDetail = new Intent(this, CarDetailActivity.class);
        if (item instanceof CarListBean) {
            intentToCarDetail.putExtra("car_id", ((CarListBean) item).getCar_id());
            if (searchType == 0) {
                intentToCarDetail.putExtra("isCity", true);
            }
            startActivity(intentToCarDetail);
        }
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Any search action is consumed and returns true, even when the keyword is blank and
        // nothing is fetched. Other actions return false and keep their default handling.
        boolean processed = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText = searchInput.getText().toString().trim();
            if (!"".equals(searchText)) {
                ((InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A new keyword starts again from page 1, so showCarList replaces the old results.
                pageIndex = 1;
                loadCarList();
            }
            processed = true;
        }
        return processed;
    }
}

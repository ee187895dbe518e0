/*
 * Shows a paged list of the cars the current user has viewed, requesting 20 per page through the
 * presenter and showing the results in an XRecyclerView with an empty-state view. The shared page
 * field drives the paging: refresh sets it to 1 and load-more increments it before loadCarList
 * sends it, and onCarListLoaded reads the same field to decide whether to replace or append the
 * adapter's rows. A failed load-more rolls page back so the next attempt asks for that page again.
 * Tapping a row opens the car detail screen, and tapping the search bar opens the search screen.
 */
package www.youcku.com.youcheku.fragment.mine.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.BrowsePresenter;
import unnamed.BrowseView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.SearchCarActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.adapter.mine.BrowseAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BrowseCarsBean;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 浏览中心fragment
 */
public class BrowseFragment extends MVPBaseFragment<BrowseView, BrowsePresenter> implements BrowseView {
    public XRecyclerView recyclerView;
    public TextView emptyText;
    public View emptyView;
    public LinearLayout searchLayout;
    public BrowseAdapter adapter;
    /**
     * 1-based page number sent with each list request; it must be set before loadCarList runs
     * because the result callback reads it to choose between replacing and appending.
     */
    public int page = 1;

    public BrowseFragment() {
    }

    public static BrowseFragment newInstance(int type) {
        BrowseFragment fragment = new BrowseFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browse, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyText = view.findViewById(R.id.emptyText);
        emptyView = view.findViewById(R.id.emptyView);
        emptyText.setText(getResources().getString(R.string.message_empty_browse_car));
        searchLayout = view.findViewById(R.id.searchLayout);
        //设置RecyclerView布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //设置适配器
        adapter = new BrowseAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        loadCarList();
        //监听适配器事件
        adapter.setListener((view1, position, object) -> openCarDetail(view1, position, object));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 so that the result replaces the list instead of
                // being appended to it.
                page = 1;
                loadCarList();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadCarList();
            }
        });
        //搜索
        searchLayout.setOnClickListener(this::openSearch);
    }

    /**
     * 启动车源详情
     */
    private void openCarDetail(View view, int position, Object object) {
        Intent intent = new Intent(getActivity(), CarDetailActivity.class);
        // Only a CarListBean item starts the detail screen; any other object builds the intent but
        // starts nothing. The car id is always passed, and isCity=true is added only when the
        // same-city flag is the string "1".
        if (object instanceof CarListBean) {
            CarListBean carListBean = (CarListBean) object;
            intent.putExtra("car_id", carListBean.getCar_id());
            if ("1".equals(carListBean.getIs_same_city())) {
                intent.putExtra("isCity", true);
            }
            startActivity(intent);
        }
    }

    /**
     * 搜索
     */
    private void openSearch(View view) {
        Intent intent = new Intent(getActivity(), SearchCarActivity.class);
        intent.putExtra("search_type", 2);
        startActivity(intent);
    }

    /**
     * 清空过期车源
     */
    public void deleteOverCarRecord() {
        String httpUrl = "https://api.carmarket.example/Foreign1/ActivityControlAPI/del_over_car_record";
        String userId = YouCheKuApplication.getInstance().getUid();
        presenter.deleteOverCarRecord(httpUrl, userId);
    }

    /**
     * 获取浏览车列表
     */
    public final void loadCarList() {
        String userId = YouCheKuApplication.getInstance().getUid();
        String pageNum = String.valueOf(page);
        String pageSize = "20";
        // Page size is fixed at 20 and the search key is always empty, so only the page number
        // changes between calls.
        String searchKey = "";
        presenter.getViewCarList("https://api.carmarket.example/Foreign1/ActivityControlAPI/getViewCarList", userId, pageNum, pageSize, searchKey);
    }

    @Override
    public void showEmptyState() {
        adapter.clearItems();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCarListLoaded(int status, BrowseCarsBean bean) {
        if (status == 200) {
            // On success, page 1 replaces the whole list, or clears it and shows the empty view
            // when it has no cars, and then ends the pull-to-refresh animation. Later pages end
            // the load-more footer and either append the batch or show a "no more data" toast when
            // the batch is missing or empty.
            if (page == 1) {
                if (bean.getCar_list().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    adapter.replaceItems(bean.getCar_list());
                } else {
                    adapter.clearItems();
                    emptyView.setVisibility(View.VISIBLE);
                }
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
                if (bean == null || bean.getCar_list().size() == 0) {
                    ToastUtil.showToast(YouCheKuApplication.getAppContext(), "没有更多数据了");
                } else {
                    adapter.appendItems(bean.getCar_list());
                }
            }
        } else {
            if (page == 1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // A failed later page rolls page back. For example, a failed request for page 3
                // leaves page at 2, so the next load-more asks for page 3 again. A failed page 1
                // shows the empty view instead.
                page--;
            }
            // Both indicators are stopped because a failure can come from either a refresh or a
            // load-more.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (bean != null) {
                ToastUtil.showToast(YouCheKuApplication.getAppContext(), bean.getMsg());
            }
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of new-car intention orders and opens a detail screen for
 * the tapped one. onCreate finds the views, initViews sets up the list and its footer, and
 * fetchOrderList asks the presenter for the page held in the shared page field. Results come back
 * through onStatusResult, which by status code fills or appends the shared orders list, marks the
 * list as fully loaded, shows the empty view, or rolls page back. Pull-to-refresh resets page to 1
 * and load-more increments it, each after a one-second delay, so page must still match the request
 * in flight when its result arrives.
 */
package www.youcku.com.youcheku.activity.mine.newcar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.NetworkUtil;
import unnamed.ResponseStatusPresenter;
import unnamed.StatusView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.NewCarOrderOutsideAdapter;
import www.youcku.com.youcheku.bean.NewCarOrder;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 新车意向单
 **/
public class NewCarOrderActivity extends MVPBaseActivity<StatusView, ResponseStatusPresenter> implements StatusView {

    /**
     * Request code sent with the detail screen launch so that screen's result can be told apart.
     */
    private static final int REQUEST_INTENT_DETAIL = 118;

    public ImageView searchButton;
    public XRecyclerView recyclerView;
    public LinearLayout emptyView;
    public NewCarOrderOutsideAdapter adapter;
    /**
     * 1-based number of the page last requested; onStatusResult reads it to choose between
     * replacing and appending rows.
     */
    public int page = 1;

    /**
     * Rows behind the adapter; the click binding in the adapter subclass looks items up here by
     * position.
     */
    public ArrayList<NewCarOrder.DataBean> orders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_orders);

        recyclerView = findViewById(R.id.rv_new_car);
        emptyView = findViewById(R.id.emptyView);
        searchButton = findViewById(R.id.search);

        // Without a network only the warning shows: the list is never set up and no request is
        // sent.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showWarning(this, "似乎与互联网断开了连接");
            return;
        }

        initViews();

        fetchOrderList();

    }

    public final void fetchOrderList() {

        // The uid parameter carries the inherited accessToken, and page selects which slice of
        // results comes back.
        String url = "https://www.carapp.example/Foreign1/HighQualityAPI/new_car_intention_list" + "?uid=" + accessToken + "&page=" + page;
        presenter.fetchStatus(url);

    }

    public final void initViews() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        View footView = LayoutInflater.from(NewCarOrderActivity.this).inflate(R.layout.footview_xrecycle, null, false);
        footView.setPadding(0, 14, 1, 39);
        ViewGroup.LayoutParams footParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footView.setLayoutParams(footParams);
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                10, getResources().getColor(R.color.intoLineColor));
        recyclerView.addItemDecoration(divider);

        recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean canLoadMore) {
                // When canLoadMore is true the footer shows the completion icon and the finished
                // text; when false it goes back to the loading notice.
                if (canLoadMore) {
                    footerView.findViewById(R.id.load_notify).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_complete).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.loading)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.load_notify).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.iv_complete).setVisibility(View.GONE);
                    footerView.findViewById(R.id.icon).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.loading)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footView) {
                footView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footView) {
                footView.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so the reload runs there one second
                // later.
                new Handler().postDelayed(this::reloadFirstPage, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            // Advances page before the fetch; if that request fails, the default branch of
            // onStatusResult steps it back.
            private void loadNextPage() {
                page++;
                fetchOrderList();
            }

            private void reloadFirstPage() {
                // Resetting to page 1 makes the result replace the list instead of appending to
                // it.
                page = 1;
                fetchOrderList();
            }
        });
        // Clears any refresh and load-more indicators before the first request is made.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        searchButton.setOnClickListener(this::openSearch);

    }

    private void openSearch(View view) {

        Intent searchIntent = new Intent(NewCarOrderActivity.this, SearchNewCarOrderActivity.class);
        startActivity(searchIntent);

    }

    @Override
    public void onStatusResult(int stateCode, Object what) {

        // Every result, whatever its code, ends the loading dialog and the pull-to-refresh
        // animation.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();

        switch (stateCode) {
            case 200: {

                try {

                    // A null parse result stops with a warning toast; a parse exception, or a null
                    // data list reaching addAll, lands in the catch below.
                    NewCarOrder newCarOrder = new Gson().fromJson(String.valueOf(what), NewCarOrder.class);
                    if (newCarOrder == null) {
                        ToastUtil.showWarning(this, "数据有误");
                        return;
                    }
                    List<NewCarOrder.DataBean> list = newCarOrder.getData();

                    emptyView.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // The first successful response builds orders and the adapter; later responses
                    // reuse both.
                    if (adapter == null) {

                        orders = new ArrayList<>();
                        orders.addAll(list);
                        adapter = new NewCarOrderOutsideAdapter(this, orders) {
                            @Override
                            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                ArrayList<NewCarOrder.DataBean> orders = NewCarOrderActivity.this.orders;
                                // Click handlers are bound only for positions inside the
                                // activity's orders list; other rows get no listener from this
                                // method.
                                if (orders == null || orders.size() == 0) return;
                                if (position < 0 || position >= orders.size()) return;
                                NewCarOrder.DataBean dataBean = orders.get(position);
                                holder.itemView.setOnClickListener(v -> openDetail(dataBean, v));
                            }

                            // Passes the row's intention id to the detail screen under the
                            // order_id key.
                            private void openDetail(NewCarOrder.DataBean dataBean, View v) {
                                String intentionId = dataBean.getIntention_id();
                                Intent intent = new Intent(NewCarOrderActivity.this, NewCarOrderDetailActivity.class);
                                intent.putExtra("order_id", intentionId);
                                NewCarOrderActivity.this.startActivityForResult(intent, REQUEST_INTENT_DETAIL);
                            }
                        };
                        recyclerView.setAdapter(adapter);

                    } else {

                        // Page 1 means a refresh: the rows are cleared and refilled so the adapter
                        // is handed the same list object again.
                        if (page == 1) {

                            // reload
                            if (orders != null) orders.clear();
                            else {
                                orders = new ArrayList<>();
                            }
                            orders.addAll(list);
                            adapter.setOrders(orders);

                        } else {

                            // load more
                            recyclerView.loadMoreComplete();
                            // Later pages stop the load-more indicator first, then append the new
                            // rows to the adapter.
                            adapter.addOrders(list);

                        }

                    }

                } catch (Exception e) {
                    ToastUtil.showToast(this, "数据解析出错");
                    e.printStackTrace();
                }

            }
            break;
            case 144: {

                // Code 144 switches the list into its no-more state, ending further load-more
                // requests.
                recyclerView.setNoMore(true);

            }
            break;
            case 125: {

                // Code 125 shows the empty view, clears any existing rows so the adapter shows
                // nothing, and hides the list.
                emptyView.setVisibility(View.VISIBLE);
                if (orders != null) {

                    orders.clear();

                    if (adapter == null) {
                        // An adapter is built with no rows so the list has one attached even
                        // before any successful response.
                        adapter = new NewCarOrderOutsideAdapter(this, null);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }

                recyclerView.setVisibility(View.GONE);

            }
            break;
            default: {
                // Example: if loading page 3 fails, page drops back to 2, so the next load-more
                // requests page 3 again; a failed page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                // The payload's text becomes the toast message for any other code.
                ToastUtil.showToast(this, what.toString());
            }
            break;

        }

    }

}

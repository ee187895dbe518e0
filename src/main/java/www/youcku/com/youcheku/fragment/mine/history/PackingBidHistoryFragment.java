/*
 * Lists packing-bid history from the auction_history endpoint in an XRecyclerView with
 * pull-to-refresh and paged load-more. onCreateView binds the list and calls initRecyclerView,
 * whose listener waits one second after a gesture, sets or increments page and calls requestData
 * with that page in the URL. The presenter returns the answer through onBidListLoaded into
 * onBidsLoaded, where the status decides whether rows are set, appended, cleared or marked as
 * finished. Failed pages go through endFailedLoadMore, which undoes the page increment, so page
 * always names the last page that was shown successfully or is being loaded.
 */
package www.youcku.com.youcheku.fragment.mine.history;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BidCollectionView;
import unnamed.CollectionPresenter;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.PackingBidAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.NormalBidBean;
import www.youcku.com.youcheku.bean.PackingBidBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class PackingBidHistoryFragment extends MVPLazyLoadFragment<BidCollectionView, CollectionPresenter> implements BidCollectionView {

    public XRecyclerView recyclerView;
    public PackingBidAdapter adapter;

    /**
     * The page number sent in the request URL; 1 is the first page, and each load-more asks for
     * the next one.
     */
    public int page = 1;

    public PackingBidHistoryFragment() {

    }

    public static PackingBidHistoryFragment newInstance() {
        // The arguments Bundle is empty, so getArguments() is non-null but carries no keys.
        PackingBidHistoryFragment fragment = new PackingBidHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as onCreateView but binds nothing; the recycler setup runs only
        // on the view built in onCreateView.
        return inflater.inflate(R.layout.auction_list_view, container, false);
    }

    @Override
    public void loadData() {
        // Each lazy load starts again from the first page, even when onCreate restored a later
        // one.
        page = 1;
        requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the page written by onSaveInstanceState, though the first load of a recreated
        // fragment starts again at page 1. getInt gives 0 only if the key is missing.
        if(savedInstanceState != null)
        {
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auction_list_view, container, false);
        // The list view comes from auction_list in the auction_list_view layout.
        recyclerView = view.findViewById(R.id.auction_list);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null)
        {
            outState.putInt("page", page);
        }
    }

    public final void initRecyclerView()
    {
        // Without an attached activity there is no context for the layout manager, inflater or
        // resources, so setup is skipped and the list stays unconfigured.
        if(getActivity() == null)
        {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more is left in the widget's default state here; onBidsLoaded turns it on after a
        // 200 response and off when the list is empty.
        recyclerView.setPullRefreshEnabled(true);
        // Despite its name, this inflated view is passed to setFootView below and serves as the
        // list footer.
        View headerView = LayoutInflater.from(getActivity()).inflate((R.layout.bid_record_empty_view),null,false);
        headerView.setPadding(0,14,1,39);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(getActivity(),10),
                getActivity().getResources().getColor(R.color.grey_line_color)));
        // The callback swaps the footer's child views: the no-more state shows the finished rows
        // and text, the loading state shows the loading row, and load-more start and finish make
        // the whole footer visible or gone.
        recyclerView.setFootView(headerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean b) {
                if (b) {//没有更多数据
                    view.findViewById(R.id.xrecycleview_loading_footer).setVisibility(View.GONE);
                    view.findViewById(R.id.xrecycleview_nomore_footer).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.xrecycleview_nomore_footer_line).setVisibility(View.VISIBLE);
                    TextView textView = view.findViewById(R.id.xrecycleview_nomore_footer_text);
                    textView.setText("已加载完毕");
                } else {//正在加载
                    view.findViewById(R.id.xrecycleview_loading_footer).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.xrecycleview_nomore_footer).setVisibility(View.GONE);
                    view.findViewById(R.id.xrecycleview_nomore_footer_line).setVisibility(View.GONE);
                    TextView textView = view.findViewById(R.id.xrecycleview_nomore_footer_text);
                    textView.setText("正在加载");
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
        // Both gestures go through a Handler created on the calling thread, so page changes and
        // the request happen one second later on that thread's looper.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            private void loadMore()
            {
                page++;
                requestData();
            }

            private void refresh()
            {
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                Handler handler = new Handler();
                handler.postDelayed(this::loadMore,1000);
            }

            @Override
            public void onRefresh() {
                Handler handler = new Handler();
                handler.postDelayed(this::refresh, 1000);
            }
        });
        // Clears both progress indicators so the list starts idle before any data arrives.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Local copies of the field and activity. The vertical, non-reversed LinearLayoutManager
        // set here replaces the one set at the top, so it is the one the list uses.
        XRecyclerView recyclerView = this.recyclerView;
        FragmentActivity activity = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onBidListLoaded(int code, NormalBidBean normalBidBean, PackingBidBean packingBidBean) {
        // Only the packing bean is used; the status that drives the switch comes from the bean,
        // and code and normalBidBean are ignored.
        onBidsLoaded(packingBidBean);
    }

    public void onBidsLoaded(PackingBidBean packingBidBean)
    {
        // The dialog and refresh spinner stop on every response, including a null bean, which
        // changes nothing else.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        if(packingBidBean != null)
        {
            int code = packingBidBean.getStatus();
            switch (code)
            {
                case 200:
                    try {
                        List<PackingBidBean.DataDTO> data = packingBidBean.getData();
                        // Load-more is enabled as soon as a page arrives, so after the first
                        // successful page the user can ask for page 2.
                        recyclerView.setLoadingMoreEnabled(true);

                        if(adapter == null)
                        {
                            // new ArrayList<>(data) throws NullPointerException if getData()
                            // returned null; the catch below shows a toast and rolls the page
                            // back.
                            ArrayList<PackingBidBean.DataDTO> auctionList = new ArrayList<>(data);
                            adapter = new PackingBidAdapter(getActivity(), 3, auctionList);
                            recyclerView.setAdapter(adapter);
                            recyclerView.loadMoreComplete();
                        }
                        else
                        {
                            // With page 1 (first load or refresh) the data replaces the list; with
                            // page 3 the rows are added after those of pages 1 and 2.
                            if (page == 1) {
                                ArrayList<PackingBidBean.DataDTO> auctionList = new ArrayList<>(data);
                                adapter.setData(auctionList);
                            } else {
                                recyclerView.loadMoreComplete();
                                adapter.appendData(data);
                            }
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(getActivity(), "数据解析出错");
                        e.printStackTrace();
                        endFailedLoadMore();
                    }
                    break;
                case 144://没有更多数据
                    // The footer switches to its finished state; page keeps the number that got
                    // this answer.
                    recyclerView.setNoMore(true);
                    break;
                case 125://无数据,显示空列表
                    // An empty result disables load-more so no further pages are requested from an
                    // empty list.
                    recyclerView.setLoadingMoreEnabled(false);
                    ArrayList<PackingBidBean.DataDTO> auctionList = new ArrayList<>();
                    if(adapter == null)
                    {
                        adapter = new PackingBidAdapter(getActivity(), 3, auctionList);
                        recyclerView.setAdapter(adapter);
                    }
                    else
                    {
                        adapter.setData(auctionList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    ToastUtil.showToast(getActivity(),packingBidBean.getMsg());
                    // Server errors only show the message and undo a pending load-more; the
                    // current rows stay.
                    endFailedLoadMore();
                    break;
            }
        }
    }

    /**
     * Undoes the increment made by load-more. For example, if loading page 3 fails, page goes back
     * to 2, so the next load-more asks for page 3 again. On page 1 nothing changes, since a
     * refresh already starts there.
     */
    private void endFailedLoadMore()
    {
        if (page > 1) {
            page--;
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public void onActionResult(int code, String msg) {

    }

    @Override
    public void initLazyView() {

    }

    public final void requestData()
    {
        // The URL carries the user's uid from the application singleton and the current page, e.g.
        // page 2 gives "&page=2&type=2" at the end.
        String url = "https://www.carsource.example/Foreign1/AuctionAPI/auction_history?uid=" + YouCheKuApplication.getInstance().getUid()
                + "&page=" + page + "&type=2";
        presenter.requestList(2, url);
    }
}

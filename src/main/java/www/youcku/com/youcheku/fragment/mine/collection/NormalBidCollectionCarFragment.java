/*
 * Shows the user's collected normal bid cars in a paged list with pull-to-refresh, and lets each
 * row drop its collection. Refresh, load-more and loadData all go through requestCollectionList,
 * which asks the presenter for the page held in page. The presenter answers through
 * onBidListLoaded, and showBidList acts on the response status: it builds the adapter, replaces
 * the rows on page 1, appends later pages, empties the list or marks the end. Tapping a row's
 * subtitle stores selectedCar and posts a request, and onActionResult then removes that car on
 * success. Recycled type-0 holders go back to the adapter, and its timer is stopped in onDestroy.
 */
package www.youcku.com.youcheku.fragment.mine.collection;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.BidCollectionView;
import unnamed.CollectionPresenter;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.CollectionBiddingAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.bean.NormalBidBean;
import www.youcku.com.youcheku.bean.PackingBidBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Acts as its own BidCollectionView, so the presenter's list replies arrive in onBidListLoaded and
 * its action results arrive in onActionResult.
 */
public class NormalBidCollectionCarFragment extends MVPLazyLoadFragment<BidCollectionView, CollectionPresenter> implements BidCollectionView {

    private XRecyclerView recyclerView;

    private CollectionBiddingAdapter adapter;//适配器
    /**
     * 1-based page sent with every list request. Refresh resets it to 1, load-more raises it, and
     * the saved state keeps it when the fragment is recreated; a load with no adapter yet starts at 1.
     */
    private int page = 1;
    /**
     * Fragment-side rows. They are replaced on the first load and on each page-1 refresh, emptied
     * on status 125, and read by position when a row's subtitle is tapped.
     */
    private List<BidCarBean> bidCars;
    /**
     * Car whose collection request was posted last. onActionResult removes it on success, so it
     * must be set before that request goes out.
     */
    private BidCarBean selectedCar;

    /**
     * Arguments are an empty Bundle; nothing is read from them.
     */
    public static NormalBidCollectionCarFragment newInstance(){
        NormalBidCollectionCarFragment fragment = new NormalBidCollectionCarFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the page saved by onSaveInstanceState. On a fresh start it stays at 1.
        if (savedInstanceState != null){
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
        recyclerView = view.findViewById(R.id.fragment_list);
        initRecyclerView();
        // When the view is rebuilt but the fragment still holds its adapter, that adapter is
        // attached again, so the loaded rows show without a new request.
        if (adapter != null) recyclerView.setAdapter(adapter);
        return view;
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.xrecyclerview_footer, null, false);//设置底部加载布局
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // Divider height 10 is passed as is, without converting from dp.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.white)));//添加分割线
        recyclerView.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean isComplete) {
                if (isComplete) {
                    footerView.findViewById(R.id.load_more_progress_bar).setVisibility(View.GONE);
                    footerView.findViewById(R.id.load_more_complete_icon).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.load_more_complete_text).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.load_more_text)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.load_more_progress_bar).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.load_more_complete_icon).setVisibility(View.GONE);
                    footerView.findViewById(R.id.load_more_complete_text).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.load_more_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both gestures wait one second on a Handler before requesting. The page only
                // changes when the delayed call runs, not when the gesture starts.
                new Handler().postDelayed(this::refreshList, 1000L);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000L);
            }

            // Going back to page 1 makes showBidList replace the rows instead of appending them.
            private void refreshList(){
                page = 1;
                requestCollectionList();
            }

            // The page is raised before the request, and showBidList steps it back if that page
            // fails. A failed page 3 leaves page at 2, so the next load-more asks for 3 again.
            private void loadNextPage(){
                page++;
                requestCollectionList();
            }
        });
        // Clears both indicators so the list starts idle before any data arrives; the second
        // setLayoutManager below is the one left in effect.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        //初始化列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false));
        // Recycled holders are passed to releaseHolder.
        recyclerView.setRecyclerListener(this::releaseHolder);
    }

    /**
     * Only holders of view type 0 go to the adapter's unregisterHolder. If such a holder is not
     * the adapter's ViewHolder, the cast fails and the exception is only printed.
     */
    private void releaseHolder(RecyclerView.ViewHolder holder){
        if (holder.getItemViewType() == 0){
            if (adapter != null){
                try {
                    adapter.unregisterHolder((CollectionBiddingAdapter.ViewHolder) holder);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void loadData() {
        // With an adapter already built, the current page is requested again instead of page 1.
        if (adapter == null) page = 1;
        requestCollectionList();
    }

    @Override
    public void onBidListLoaded(int bidSubType, NormalBidBean bidBean, PackingBidBean packingBean) {
        showBidList(bidBean);
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
    }

    public void showBidList(NormalBidBean bidBean){
        // The loading dialog and the refresh spinner are cleared before the null check, so even a
        // null response stops them.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        if (bidBean == null) return;
        // 200 carries rows. 125 empties the list and turns load-more off. 144 marks the end of the
        // list. Any other status shows the server message and rolls back a load-more page.
        switch (bidBean.getStatus()){
            case 200:
                try {
                    List<BidCarBean> bids = bidBean.getData();
                    for (BidCarBean item: bids){//转出绝对时间
                        // limit_time arrives as seconds left and becomes an absolute end time in
                        // milliseconds. For example, 90 at a clock of 1,000,000 ms becomes
                        // 1,090,000.
                        item.setLimit_time(System.currentTimeMillis() + item.getLimit_time() * 1000L);
                    }
                    // Turned back on after every success, because status 125 switches load-more
                    // off.
                    recyclerView.setLoadingMoreEnabled(true);
                    // The first successful response builds the adapter around a fresh copy of the
                    // rows. Later responses go to the refresh or append branch according to page.
                    if (adapter == null) {
                        bidCars = new ArrayList<>();
                        bidCars.addAll(bids);
                        adapter = new CollectionBiddingAdapter(getActivity(), bidCars) {
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                // Positions outside bidCars get no swipe or click setup, which
                                // keeps openDetail's get(position) within range.
                                if (bidCars == null || bidCars.size() == 0) return;
                                if (position < 0 || position >= bidCars.size()) return;
                                if (holder instanceof ViewHolder){
                                    ViewHolder itemHolder = (ViewHolder) holder;
                                    itemHolder.swipeLayout.setSwipeEnable(true);//打开删除
                                    // The listener captures the position of this bind, and it is
                                    // set again each time the row is rebound.
                                    itemHolder.subtitleText.setOnClickListener(view-> openDetail(position, view));
                                }
                            }

                            // Stores the car in selectedCar for onActionResult, then posts status
                            // 0, uid, the car's auction id and organ_id to the collection
                            // endpoint.
                            private void openDetail(int position, View view){
                                HashMap<String, String> params = new HashMap<>();
                                params.put("status", "0");
                                params.put("uid", YouCheKuApplication.getInstance().getUid());
                                selectedCar = bidCars.get(position);
                                params.put("auction_id", selectedCar.getId());//竞价ID
                                params.put("organ_id", YouCheKuApplication.getInstance().getUserInfo().getOrgan_id());
                                presenter.postRequest("https://www.car-auction.example/Foreign1/AuctionAPI/collection_auction", params);
                            }
                        };
                        recyclerView.setAdapter(adapter);
                        // Closes any load-more indicator still open when the first rows arrive.
                        recyclerView.loadMoreComplete();
                    }else {
                        if (page == 1) {//刷新
                            bidCars = new ArrayList<>();
                            bidCars.addAll(bids);
                            adapter.setBids(bidCars);//填充数据
                        }else {//加载下一页
                            recyclerView.loadMoreComplete();
                            adapter.addBids(bids);
                        }
                    }
                }catch (Exception e){
                    // Any exception above, such as from null data, shows a parse-error toast. On
                    // pages above 1 it also steps the page back and closes the footer.
                    ToastUtil.showToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                        recyclerView.loadMoreComplete();
                    }
                }
                break;
            case 125:
                // An empty result turns load-more off and swaps in an empty list. If no adapter
                // exists yet, a plain one without the swipe and click setup is built.
                recyclerView.setLoadingMoreEnabled(false);
                bidCars = new ArrayList<>();
                if (adapter == null){
                    adapter = new CollectionBiddingAdapter(getActivity(), bidCars);
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.setBids(bidCars);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 144:
                // Rows and page are left as they are; the list is only marked as having no more
                // pages.
                recyclerView.setNoMore(true);
                break;
            default:
                ToastUtil.showToast(getActivity(), bidBean.getMsg());
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public void onActionResult(int action, String msg) {
        // Only action 200 removes the car, and the message is shown for every result. The removal
        // finds selectedCar by equals, and then the whole list is redrawn.
        if (action == 200){
            if (bidCars != null) bidCars.remove(selectedCar);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        ToastUtil.showMessage(getContext(), msg);
    }

    private void requestCollectionList(){
        // uid is read from the application when the call is made, and the current page and list
        // type 1 go into the query.
        String url = "https://www.car-auction.example/Foreign1/AuctionAPI/auction_collection_list?" +
                "uid=" + YouCheKuApplication.getInstance().getUid() +
                "&page=" + page +
                "&type=1";
        presenter.requestList(1, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timer when the fragment is destroyed. With no adapter, nothing is
        // stopped.
        if (adapter != null) adapter.stopTimer();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves page so that onCreate can restore it after recreation.
            outState.putInt("page", page);
        }
    }
}

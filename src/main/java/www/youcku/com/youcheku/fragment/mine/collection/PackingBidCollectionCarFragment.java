/*
 * Lists the user's collected packing bid cars with pull-to-refresh and paging, and lets a row's
 * button drop its collection. Refresh, load-more and loadData all call requestCollectionList with
 * the current page. The presenter's onBidListLoaded passes the packing bean to showBidList, which
 * acts on the response status: it builds, replaces, appends to, empties or ends the list. A tapped
 * row is kept in selectedCar until onActionResult removes it, and undoLoadMore rolls back the page
 * after a failed load-more.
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

/**
 * Registers as the BidCollectionView, so list replies arrive through onBidListLoaded and
 * collection results arrive through onActionResult.
 */
public class PackingBidCollectionCarFragment extends MVPLazyLoadFragment<BidCollectionView, CollectionPresenter> implements BidCollectionView {

    private XRecyclerView recyclerView;

    private PackingBidAdapter adapter;//适配器
    /**
     * 1-based page for every list request. Refresh sets it to 1, load-more raises it, and it
     * is kept in the saved state, though the first load after recreation starts again at 1.
     */
    private int page = 1;
    /**
     * Rows as last set by a first load, a page-1 refresh or an empty reply. openDetail reads from
     * this list by position.
     */
    private List<PackingBidBean.DataDTO> bidCars;
    /**
     * Car whose collection request was posted last. It is set before posting, so onActionResult
     * knows which row to drop.
     */
    private PackingBidBean.DataDTO selectedCar;

    /**
     * Arguments are an empty Bundle that nothing reads.
     */
    public static PackingBidCollectionCarFragment newInstance(){
        PackingBidCollectionCarFragment fragment = new PackingBidCollectionCarFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved page. loadData still resets it to 1 while no adapter exists.
        if (savedInstanceState != null){
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The new list view gets no adapter here; showBidList sets one when it handles a reply.
        View view = inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
        recyclerView = view.findViewById(R.id.fragment_list);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.xrecyclerview_footer, null, false);//设置底部加载布局
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The divider is 10 dp converted to pixels for this screen.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dpToPx(Objects.requireNonNull(getContext()), 10.0F), Objects.requireNonNull(getActivity()).getResources().getColor(R.color.white)));//添加分割线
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
                // Each gesture waits one second before requesting. The page only changes when the
                // delayed call runs.
                new Handler().postDelayed(this::refreshList, 1000L);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000L);
            }

            // Page 1 makes showBidList replace the rows instead of appending them.
            private void refreshList(){
                page = 1;
                requestCollectionList();
            }

            // If this page fails, undoLoadMore lowers the page again.
            private void loadNextPage(){
                page++;
                requestCollectionList();
            }
        });
        // Both indicators start idle before any request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        //初始化列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void loadData() {
        // When an adapter exists, the current page is requested again rather than page 1.
        if (adapter == null) page = 1;
        requestCollectionList();
    }

    @Override
    public void onBidListLoaded(int bidSubType, NormalBidBean bidBean, PackingBidBean packingBean) {
        // Only the packing bean is used; the other arguments are ignored.
        showBidList(packingBean);
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
    }

    public void showBidList(PackingBidBean bidBean){
        // The dialog and the refresh spinner are cleared before the null check, so a null reply
        // still stops them.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        if (bidBean == null) return;
        // 200 carries rows. 125 empties the list. 144 marks the end. Any other status shows the
        // server message and rolls back a load-more page.
        switch (bidBean.getStatus()){
            case 200:
                try {
                    List<PackingBidBean.DataDTO> bids = bidBean.getData();
                    // Turned back on after every success, because status 125 turns load-more off.
                    recyclerView.setLoadingMoreEnabled(true);
                    // The first 200 response, or the first after an empty list, builds the
                    // adapter. Later ones replace the list on page 1 or append on later pages.
                    if (adapter == null || adapter.getClass() == PackingBidAdapter.class) {
                        // The exact class test is true only for the plain adapter made on status
                        // 125, because the adapter built here is an anonymous subclass. That plain
                        // adapter is replaced rather than filled.
                        bidCars = new ArrayList<>();
                        bidCars.addAll(bids);
                        adapter = new PackingBidAdapter(getActivity(),2 , bidCars) {
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                // Positions outside bidCars skip the setup, which keeps
                                // openDetail's get(position) within range.
                                if (bidCars == null || bidCars.size() == 0) return;
                                if (position < 0 || position >= bidCars.size()) return;
                                if (holder instanceof ViewHolder){
                                    ViewHolder itemHolder = (ViewHolder) holder;
                                    itemHolder.binding.root.setSwipeEnable(true);//打开删除
                                    itemHolder.binding.text10.setText("取消收藏");//收藏页里此按钮为取消收藏
                                    // The click handler captures this bind's position and is set
                                    // again on each rebind.
                                    itemHolder.binding.text10.setOnClickListener(view-> openDetail(position, view));
                                }
                            }

                            // Posts status 0, type 2, uid and the car's id to the collection
                            // endpoint. organ_id is added only when user info is loaded, and
                            // selectedCar is stored before posting.
                            private void openDetail(int position, View view){
                                HashMap<String, String> params = new HashMap<>();
                                params.put("status", "0");
                                params.put("uid", YouCheKuApplication.getInstance().getUid());
                                params.put("type", "2");
                                selectedCar = bidCars.get(position);
                                params.put("auction_id", selectedCar.getId());//竞价ID
                                if (YouCheKuApplication.getInstance().getUserInfo() != null) params.put("organ_id", YouCheKuApplication.getInstance().getUserInfo().getOrgan_id());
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
                            adapter.setData(bidCars);//填充数据
                        }else {//加载下一页
                            recyclerView.loadMoreComplete();
                            adapter.appendData(bids);
                        }
                    }
                }catch (Exception e){
                    // Any exception above, such as from null data, shows a parse-error toast and
                    // rolls back a load-more page.
                    ToastUtil.showToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                    undoLoadMore();
                }
                break;
            case 125:
                // An empty reply turns load-more off and sets an empty list, building a plain
                // adapter if there is none.
                recyclerView.setLoadingMoreEnabled(false);
                bidCars =  new ArrayList<>();
                if (adapter == null){
                    adapter = new PackingBidAdapter(getActivity(),2, bidCars);
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.setData(bidCars);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 144:
                // Rows and page are left unchanged; the list is only marked as having no more
                // pages.
                recyclerView.setNoMore(true);
                break;
            default:
                ToastUtil.showToast(getActivity(), bidBean.getMsg());
                undoLoadMore();
                break;
        }
    }

    /**
     * Undoes the page raised by loadNextPage and closes the footer. After a failed page 4 the page
     * is 3, so the next load-more asks for 4 again. On page 1 nothing changes.
     */
    private void undoLoadMore(){
        if (page > 1) {
            page--;
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public void onActionResult(int action, String msg) {
        // Only action 200 removes the car, found by equals, and then redraws the whole list. The
        // message is shown for every result.
        if (action == 200){
            if (bidCars != null) bidCars.remove(selectedCar);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        ToastUtil.showMessage(getContext(), msg);
    }

    private void requestCollectionList(){
        // uid is read when the call is made, and the query carries the current page and list type
        // 2. The presenter also receives 2.
        String url = "https://www.car-auction.example/Foreign1/AuctionAPI/auction_collection_list?" +
                "uid=" + YouCheKuApplication.getInstance().getUid() +
                "&page=" + page +
                "&type=2";
        presenter.requestList(2, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // The saved page is restored in onCreate.
            outState.putInt("page", page);
        }
    }
}

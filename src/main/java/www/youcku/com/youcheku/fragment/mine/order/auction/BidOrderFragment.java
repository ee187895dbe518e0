/*
 * Shows one category of the user's auction bid orders as a paged, pull-to-refresh list. Each load,
 * whether the lazy first load, a pull-to-refresh, a load-more or a refresh event posted on
 * EventBus, sets page and calls requestOrderList, which hands the URL to the presenter. The
 * presenter answers through showBidOrder with a status code: 200 fills or extends the list, 125
 * shows the empty layout, 144 ends paging, and any other code steps page back. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy, and it carries type and page
 * across recreation through the saved instance state.
 */
package www.youcku.com.youcheku.fragment.mine.order.auction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BidOrderPresenter;
import unnamed.BidOrderView;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadMoreFooterCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.auction.BidOrderDetailActivity;
import www.youcku.com.youcheku.adapter.mine.BidOrderOutsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BidOrderBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class BidOrderFragment extends MVPLazyLoadFragment<BidOrderView, BidOrderPresenter> implements BidOrderView{
    public LinearLayout emptyLayout;
    public XRecyclerView recyclerView;
    /**
     * One-based page number sent to the server. Refresh and the first load set it to 1, load-more
     * adds 1, and a failed later page takes 1 away again.
     */
    public int page=1;
    /**
     * Order category sent as the type query parameter; the refresh event only acts when it is 1, 2
     * or 3.
     */
    public int type;
    /**
     * Set by the first loadData and never cleared, so refresh events that arrive before the
     * fragment has loaded anything do not start a request.
     */
    public boolean loaded=false;
    public BidOrderOutsideAdapter adapter;
    /**
     * Backing list handed to the adapter; the 200 branch clears and refills it when page is 1.
     */
    public List<BidOrderBean.OrderDataBean> orders;
    /**
     * The type goes into a field, not into the empty arguments bundle, so after recreation it
     * comes back only through onSaveInstanceState.
     */
    public static BidOrderFragment newInstance(int type){
        Bundle args = new Bundle();
        BidOrderFragment fragment = new BidOrderFragment();
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_commodity_auction, container, false);
        return view;
    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void loadData() {
        // The dialog is dismissed at the top of showBidOrder, whatever code comes back.
        DialogUtils.showLoadingDialog(getActivity());
        loaded=true;
        page=1;
        requestOrderList();
    }

    public final void requestOrderList() {
        //获取用户的UID
        String uid = YouCheKuApplication.getInstance().getUid();
        // For example, type 2 and page 3 give a query ending in type=2&from=2&page=3; from is
        // always 2 here.
        String url = "https://api.example/Foreign1/AuctionAPI/auction_order_list?uid="+uid+"&type="+type+"&from=2&page="+page;
        presenter.loadBidOrder(url);
    }

    /**
     * 重新加载刷新列表
     */
    public void refreshIfLoaded(){
        if (loaded){
            page=1;
            requestOrderList();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEventBus(RefreshBean.RefreshBeanBidOrderBean refreshBeanBidOrderBean) {
        // All three branches do the same refresh; an event for any other type is ignored.
        if (type==1){
            refreshIfLoaded();
        } else if (type==2){
            refreshIfLoaded();
        } else if (type==3){
            refreshIfLoaded();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be balanced by the unregister in onDestroy; the subscriber is called on the main
        // thread.
        EventBus.getDefault().register(this);
        // Restores what onSaveInstanceState stored, overriding the field set by newInstance.
        if (savedInstanceState!=null){
            type = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_all_commodity_auction, container, false);
        emptyLayout = inflate.findViewById(R.id.fragment_all_commodity_empty_layout);
        recyclerView = inflate.findViewById(R.id.fragment_all_commodity_recycler_view);
        initRecyclerView();
        return inflate;
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置上拉刷新和加载更多
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_progress_item, null, false);
        //当刷新到最后一个item的时候，最后一个item显示的布局
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        //添加布局中间的线
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),LinearLayoutManager.VERTICAL,10,Objects.requireNonNull(getActivity()).getResources().getColor(R.color.background)));
        // The footer switches between the "loading" hint and the "all loaded" history row,
        // depending on whether the list has been marked as having no more data.
        recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View headView, boolean isNoMore) {
                if (isNoMore) {
                    headView.findViewById(R.id.progress_item_hint_layout).setVisibility(View.GONE);
                    headView.findViewById(R.id.progress_item_history_layout).setVisibility(View.VISIBLE);
                    headView.findViewById(R.id.progress_item_history_img).setVisibility(View.VISIBLE);
                    TextView textView = headView.findViewById(R.id.progress_item_hint_text);
                    textView.setText("已加载完毕");
                } else {
                    headView.findViewById(R.id.progress_item_hint_layout).setVisibility(View.VISIBLE);
                    headView.findViewById(R.id.progress_item_history_layout).setVisibility(View.GONE);
                    headView.findViewById(R.id.progress_item_history_img).setVisibility(View.GONE);
                    TextView textView = headView.findViewById(R.id.progress_item_hint_text);
                    textView.setText("正在加载");
                }

            }

            @Override
            public void onLoadingMore(View headView) {
                //显示的时候的
                headView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View headView) {
                headView.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The request is sent 1000 ms after the pull; page is reset inside the delayed
                // task, so it changes only when the request goes out.
                new Handler().postDelayed(() -> {
                    page = 1;
                    requestOrderList();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    // page goes up before the request; if the server answers with an unhandled
                    // code, the default branch of showBidOrder steps it back.
                    page += 1;
                    requestOrderList();
                }, 1000);
            }
        });
        // Starts both the refresh and the load-more indicators in their finished state before any
        // request runs.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showBidOrder(int callbackId, Object object) {
        DialogUtils.dismissLoadingDialog();
        // Every response ends the pull-to-refresh spinner, including errors.
        recyclerView.refreshComplete();
        switch (callbackId){
            case 200:
                try {
                    BidOrderBean bidOrderBean = (BidOrderBean) object;
                    List<BidOrderBean.OrderDataBean> data = bidOrderBean.getOrder_data();
                    emptyLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The first success builds the adapter around a copy of the data. After that,
                    // a page-1 response replaces the rows and a later page is appended, so page
                    // must match the request that produced this response.
                    if (adapter==null){
                        orders = new ArrayList<>();
                        orders.addAll(data);
                        adapter = new BidOrderOutsideAdapter(getActivity(),orders) {
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                //数据不为空，viewHolder不为空的状态
                                if (orders!=null&&orders.size()!=0&&(position>=0&&position<orders.size())&&holder instanceof ViewHolder){
                                    BidOrderBean.OrderDataBean orderDataBean = orders.get(position);

                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            openOrderDetail(orderDataBean, v);
                                        }
                                    });
                                }
                            }

                            //打开订单详情页
                            private void openOrderDetail(BidOrderBean.OrderDataBean orderDataBean, View v) {
                                String orderId = orderDataBean.getOrder_id();
                                Intent intent = new Intent(getActivity(), BidOrderDetailActivity.class);
                                intent.putExtra("order_id",orderId);
                                intent.putExtra("organ_id",orderDataBean.getOrgan_id());
                                // The detail screen is started through the host activity with
                                // request code 118, so the result goes to the activity, not to
                                // this fragment.
                                Objects.requireNonNull(getActivity()).startActivityForResult(intent,118);
                            }
                        };
                        recyclerView.setAdapter(adapter);
                    }else if (page==1){
                        if (orders!=null){
                            orders.clear();
                        }else{
                            orders = new ArrayList<>();
                        }
                        orders.addAll(data);
                        adapter.setOrders(orders);
                    }else{
                        recyclerView.loadMoreComplete();
                        adapter.addOrders(data);
                    }

                } catch (Exception e) {
                    ToastUtil.showErrorToast(getActivity(),"数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 125:
                //空数据
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (orders!=null) {
                    orders.clear();
                    if (adapter == null) {
                        adapter = new BidOrderOutsideAdapter(getActivity(), null);
                        recyclerView.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 144:
                // Code 144 marks the end of the data; page keeps its value, so the footer shows
                // "已加载完毕".
                recyclerView.setNoMore(true);
                break;
            default:
                // Example: if a load-more of page 3 fails, page drops back to 2, so the next
                // load-more asks for page 3 again. A page-1 failure leaves page at 1. The object's
                // text is shown to the user as the message.
                if (page > 1) {
                    recyclerView.loadMoreComplete();
                    page--;
                }
                ToastUtil.showToast(getActivity(),object.toString());
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only type and page are stored; the orders and the adapter are rebuilt by the next load.
        if (outState!=null){
            outState.putInt("type",type);
            outState.putInt("page",page);
        }
    }
}

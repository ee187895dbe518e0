/*
 * Shows the bid-car list in a pull-to-refresh XRecyclerView and fills it from a socket session,
 * not from direct responses. requestBidList sends an "auction_list" JSON request with token, uid
 * and page through the application's socket connection. Replies arrive on the main thread as
 * NormalBidBean events and pass through handleBidResult, which builds, replaces or extends the
 * adapter's list. AutoDataBean events patch a single car in place. Socket error events clear
 * autoLoad, so the next request also shows a disconnected message. EventBus registration spans
 * onCreate to onDestroy, and the page counter survives recreation through saved state.
 */
package www.youcku.com.youcheku.fragment.carsource;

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

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.DensityUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.NormalBiddingAdapter;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.bean.NormalBidBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.bean.SocketConnectBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class NormalBiddingFragment extends MVPLazyLoadFragment  {

    /**
     * Assigned in onCreateView from R.id.rv_bid_detail and configured by initView.
     */
    public XRecyclerView recyclerView;

    /**
     * Created lazily by whichever of initView, handleBidResult, onEventBus or requestBidList first
     * finds it null. The null-data versions override onBindViewHolder, so tapping the empty-state
     * row calls recyclerView.refresh().
     */
    public NormalBiddingAdapter adapter;

    // false after a socket error, until the socket delivers data again
    public boolean autoLoad = true;
    /**
     * Page number sent in the socket request and reset to 1 by pull-to-refresh. In
     * handleBidResult, page 1 replaces the list and any other page appends to it. It is saved
     * under "page" and read back in onCreate.
     */
    public int page=1;

    /**
     * Runs the delayed reload posted by onRefresh. onDestroy removes its pending callbacks so the
     * reload cannot fire after destruction.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * The arguments bundle is attached empty; no values are passed in.
     */
    public static NormalBiddingFragment newInstance() {
        NormalBiddingFragment fragment = new NormalBiddingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initLazyView() {
    }

    /**
     * Lazy-load hook override; it starts a request with the current page value.
     */
    @Override
    public void loadData() {
        requestBidList();
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bidding, container, false);
    }

    @Override
    public void onBecomeInvisible() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for the @Subscribe handlers below. It is paired with EventBus.getDefault().unregister(this)
        // in onDestroy.
        EventBus.getDefault().register(this);
        // On first creation there is no saved state, so page keeps its default of 1.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bidding, container, false);
        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_bid_detail);
        initView();
        return view;
    }

    /**
     * Sets up pull-to-refresh, a custom footer, a divider, the loading listener and an empty-data
     * adapter. Load-more starts disabled and is switched on only when handleBidResult gets status
     * 200.
     */
    public final void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_loading_more, null, false);
        // setPadding takes raw pixels, so these values do not scale with screen density.
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The divider is 10dp converted to pixels, in color_f4f4f4. requireNonNull throws if the
        // fragment has no context or activity at this point.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(Objects.requireNonNull(getContext()), 10f), Objects.requireNonNull(getActivity()).getResources().getColor(R.color.color_f4f4f4)));
        // The footer switches between two states. In the complete state, the loading text is
        // hidden and the tip and completion indicator are shown; in the loading state, the
        // reverse. The whole footer is shown during a load-more and hidden when it completes.
        recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean isComplete) {
                if (isComplete) {
                    view.findViewById(R.id.tv_loading).setVisibility(View.GONE);
                    view.findViewById(R.id.tip_footer).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.progressbar_complete).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_complete)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.tv_loading).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tip_footer).setVisibility(View.GONE);
                    view.findViewById(R.id.progressbar_complete).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_complete)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View loadingMoreFooter) {
                loadingMoreFooter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View loadingMoreFooter) {
                loadingMoreFooter.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A sticky RefreshBidCount event goes out at once. The reload runs 1000 ms later
                // with page reset to 1, so the reply replaces the list instead of appending.
                EventBus.getDefault().postSticky(new RefreshBean.RefreshBidCount());
                refreshHandler.postDelayed(() -> {
                    page = 1;
                    requestBidList();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // No next page is requested; after 1000 ms the list is only marked as having no
                // more data.
                new Handler().postDelayed(() -> recyclerView.setNoMore(true), 1000);
            }
        });
        // Clears any refresh or load-more indicator state on the freshly inflated view.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Replaces the layout manager set at the top of initView with one that is explicitly
        // vertical and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Every recycled holder goes to recycleViewHolder, which may hand it to
        // adapter.unregisterHolder.
        recyclerView.setRecyclerListener(holder -> recycleViewHolder(holder));
        // Guarded so an adapter already built from an earlier result is kept rather than replaced.
        if (adapter == null) {
            adapter = new NormalBiddingAdapter(
                    getActivity(), null) {
                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (holder instanceof EmptyViewHolder) {
                        holder.itemView.setOnClickListener(view -> recyclerView.refresh());
                    }
                }
            };
            recyclerView.setAdapter(adapter);
        }
    }

    private void recycleViewHolder(RecyclerView.ViewHolder holder) {
        // Only holders of view type 0 that are NormalBiddingAdapter.ViewHolder instances are
        // unregistered; other rows, such as the empty row, are skipped. Exceptions from
        // unregisterHolder are printed and swallowed so recycling continues.
        if (holder.getItemViewType() == 0) {
            if (adapter != null && holder instanceof NormalBiddingAdapter.ViewHolder) {
                try {
                    adapter.unregisterHolder((NormalBiddingAdapter.ViewHolder) holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Applies one list reply. The loading dialog and refresh indicator are stopped before the null
     * check, so this happens even for a null bean. Status 200 fills the list, 144 marks no more
     * data, 125 shows the empty state, and any other status shows the bean's message as a toast.
     */
    public void handleBidResult(NormalBidBean bidBean) {
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        if (bidBean == null) return;
        int status = bidBean.getStatus();
        switch (status) {
            case 200:
                try {
                    recyclerView.setLoadingMoreEnabled(true);
                    List<BidCarBean> bid_cars_normal_new = bidBean.getData();
                    // With no adapter yet, a new one is built from the cars and
                    // getDark_special_data. Otherwise page 1 replaces both lists, while later
                    // pages append only the cars and leave the dark special data as it was.
                    if (adapter == null) {
                        adapter = new NormalBiddingAdapter(
                                getActivity(), bid_cars_normal_new, bidBean.getDark_special_data());
                        recyclerView.setAdapter(adapter);
                        recyclerView.loadMoreComplete();
                    } else {
                        if (page == 1) {
                            adapter.setBidData(bid_cars_normal_new, bidBean.getDark_special_data());
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.appendBidCars(bid_cars_normal_new);
                        }
                        recyclerView.loadMoreComplete();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                recyclerView.setNoMore(true);
                break;
            case 125:
                recyclerView.setLoadingMoreEnabled(false);
                // Load-more is disabled. A missing adapter is created with null data and a
                // tap-to-refresh empty row; an existing one is emptied with setBidCars(null) and
                // redrawn.
                if (adapter == null) {
                    adapter = new NormalBiddingAdapter(
                            getActivity(), null) {
                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                            if (holder instanceof EmptyViewHolder) {
                                holder.itemView.setOnClickListener(view -> recyclerView.refresh());
                            }
                        }
                    };
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setBidCars(null);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                ToastUtil.showToast(getActivity(), bidBean.getMsg());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectBus(SocketConnectBean.NorBidBean bidBean) {
        autoLoad =true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEventBus(NormalBidBean bidBean) {
        autoLoad = true;
        handleBidResult(bidBean);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("page",page);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEventBus(AutoDataBean autoDataBean) {
        if (autoDataBean != null) {
            autoLoad = true;
            AutoDataBean.DataBean dataBean = autoDataBean.getData();
            if (dataBean != null) {
                if ("0".equals(dataBean.getSpecial_id())) {
                    if (adapter != null) {
                        List<BidCarBean> cars = adapter.getBidCars();
                        for (BidCarBean car : cars) {
                            //匹配到了
                            if (car.getId().equals(dataBean.getAuction_id())) {
                                car.setEnd_time(dataBean.getEnd_time());
                                car.setStart_time(dataBean.getStart_time());
                                car.setView_num(dataBean.getView_count());
                                car.setMax_price(dataBean.getPrice());
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshBean.SocketErrorBean.NorBidBean refreshBean) {
        if (!autoLoad) return;
        if(recyclerView!=null){
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
        }
        if (adapter == null) {
            adapter = new NormalBiddingAdapter(
                    getActivity(), null) {
                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (holder instanceof EmptyViewHolder) {
                        holder.itemView.setOnClickListener(view -> recyclerView.refresh());
                    }
                }
            };
            recyclerView.setAdapter(adapter);
        }
        autoLoad = false;
    }

    /**
     * With autoLoad false, both indicators are stopped and the disconnected string is shown, then
     * execution carries on to the connection check. With no socket connection, it only ensures an
     * empty adapter and stops the indicators. Otherwise it sends the request, and the reply
     * returns later as a NormalBidBean event.
     */
    public final void requestBidList() {
        if (!autoLoad) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            ToastUtil.showMessage(getActivity(), getResources().getString(R.string.url_disconnected));
        }
        if (YouCheKuApplication.getInstance().getSocketConnectEvent() == null) {
            if (adapter == null) {
                adapter = new NormalBiddingAdapter(getActivity(), null) {
                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        if (holder instanceof EmptyViewHolder) {
                            holder.itemView.setOnClickListener(view -> recyclerView.refresh());
                        }
                    }
                };
                recyclerView.setAdapter(adapter);
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        } else {
            // the bid list is requested through the socket session
            JSONObject jsonObject = new JSONObject();
            try {
                // Message shape:
                // {"auction":"auction_list","yhc_token":token,"data":{"uid":uid,"page":page}}.
                // Failures while building or sending it are only printed.
                jsonObject.put("auction", "auction_list");
                jsonObject.put("yhc_token", YouCheKuApplication.getInstance().getToken());
                JSONObject jsonData = new JSONObject();
                jsonData.put("uid", YouCheKuApplication.getInstance().getUid());
                jsonData.put("page", page);
                jsonObject.put("data", jsonData);
                YouCheKuApplication.getInstance().getSocketConnectEvent().send(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and stops the adapter's refresh timer, so neither outlives the
        // fragment.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.stopRefreshTimer();
        }
        refreshHandler.removeCallbacksAndMessages(null);
    }

}

/*
 * Shows a paged list of packing bids fetched over the application's shared socket connection
 * rather than HTTP. loadBidList sends a JSON request, and the reply arrives later as an EventBus
 * PackingBidBean that handleBidResult renders. The ready flag is shared between the subscribers:
 * the socket-error subscriber clears it and resets page to 1, while the connect and result
 * subscribers set it again. While ready is false, a load only stops the spinners and shows a
 * toast. Pull-to-refresh and load-more change page after a one-second delay, and page is saved
 * across recreation. EventBus registration in onCreate is paired with unregistration in onDestroy.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.PackingBidAdapter;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.PackingBidBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.bean.SocketConnectBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

// 打包竞价
public class PackingBiddingFragment extends MVPLazyLoadFragment {

    /**
     * Assigned in onCreateView; loadBidList and handleBidResult use it without a null check, so
     * they rely on the view already existing.
     */
    private XRecyclerView recyclerView;

    /**
     * Created lazily, either by the first result or by a socket error, so it is null until then;
     * later results reuse it through setData or appendData.
     */
    private PackingBidAdapter adapter;
    /**
     * Starts true. Only onEventBus sets it false, and a connect event or any bid result sets it
     * true again.
     */
    private boolean ready = true;
    /**
     * One-based page number sent with each request. Refresh and socket errors reset it to 1 and
     * load-more increments it; handleBidResult reads it to choose between replacing and appending
     * rows.
     */
    private int page = 1;

    /**
     * The arguments bundle is empty, so the fragment carries no per-instance parameters.
     */
    public static PackingBiddingFragment newInstance() {
        PackingBiddingFragment fragment = new PackingBiddingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // Lazy-load hook of the base class; it triggers the first socket request.
        loadBidList();
    }


    /**
     * Only sends the request and returns; the reply is handled asynchronously in getDataEventBus.
     */
    private void loadBidList() {
        // This branch returns after stopping the spinners and showing the toast, so no request
        // is sent.
        if (!ready) {
            // Socket 异常后，提示请求失败
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.request_exception));
            return;
        }
        // Without a socket connection object nothing is sent, but the spinners are still stopped
        // so the refresh and load-more indicators do not keep spinning.
        if (YouCheKuApplication.getInstance().getSocketConnectEvent() != null) {
            JSONObject json = new JSONObject();
            try {
                // For the second page the sent text has the form
                // {"auction":"baling_list","yhc_token":<token>,"data":{"uid":<uid>,"page":2}}.
                json.put("auction", "baling_list");
                json.put("yhc_token", YouCheKuApplication.getInstance().getToken());
                // 内容体
                JSONObject content = new JSONObject();
                content.put("uid", YouCheKuApplication.getInstance().getUid());
                content.put("page", page);
                json.put("data", content);
                YouCheKuApplication.getInstance().getSocketConnectEvent().send(json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_package_bidding, container, false);
    }

    @Override
    public void initLazyView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the three @Subscribe methods receive socket events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            // Restores the page value written in onSaveInstanceState.
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_bidding, container, false);
        recyclerView = view.findViewById(R.id.pb_recyclerView);
        // 初始化RecyclerView
        initRecyclerView();
        return view;
    }

    @Override
    public void onBecomeInvisible() {
    }

    /**
     * A reconnect notification re-enables loading after a socket error, without fetching anything
     * by itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectBus(SocketConnectBean.SpecialBidBean bus) {
        ready = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEventBus(PackingBidBean bus) {
        // Any reply proves the socket works, so ready is set before rendering.
        ready = true;
        handleBidResult(bus);
    }


    /**
     * 处理竞价结果
     *
     * @param data 返回的竞价数据
     */
    private void handleBidResult(PackingBidBean data) {
        // 关闭加载dialog
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        if (data != null) {
            // Status 125 means no data, 144 means no further pages, and 200 carries rows; any
            // other status shows the server message.
            switch (data.getStatus()) {
                case 125:
                    // 无数据
                    recyclerView.setLoadingMoreEnabled(false);
                    if (adapter == null) {
                        adapter = new PackingBidAdapter(getActivity(), 1, new ArrayList<PackingBidBean.DataDTO>()) {
                            private void onEmptyClick(View v) {
                                recyclerView.refresh();
                            }

                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                // Only the empty-state row gets a click listener. Tapping it calls
                                // refresh(), which runs onRefresh and reloads page 1 after one
                                // second.
                                if (holder instanceof EmptyViewHolder) {
                                    holder.itemView.setOnClickListener(v -> {
                                        onEmptyClick(v);
                                    });
                                }
                            }
                        };
                        recyclerView.setAdapter(adapter);
                    } else {
                        // An existing adapter is cleared instead of replaced, so the RecyclerView
                        // keeps the same adapter instance.
                        adapter.setData(new ArrayList<>());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 144:
                    // 全部加载完成
                    recyclerView.setNoMore(true);
                    break;
                case 200:
                    try {
                        List<PackingBidBean.DataDTO> list = data.getData();
                        // A null list leaves the current rows and spinners untouched.
                        if (list != null) {
                            recyclerView.setLoadingMoreEnabled(true);
                            if (adapter == null) {
                                adapter = new PackingBidAdapter(getActivity(), 1, list);
                                recyclerView.setAdapter(adapter);
                                recyclerView.loadMoreComplete();
                            } else {
                                // Page 1 comes from a refresh and replaces all rows. Higher pages
                                // append, so after two load-mores page is 3 and the third page is
                                // added below the first two.
                                if (page == 1) {
                                    adapter.setData(list);
                                } else {
                                    adapter.appendData(list);
                                }
                                recyclerView.loadMoreComplete();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception thrown while applying the rows is reported as a
                        // parse-error toast.
                        ToastUtil.showErrorToast(getActivity(), "数据解析出错");
                        e.printStackTrace();
                    }
                    break;
                default:
                    // 加载错误
                    ToastUtil.showErrorToast(getActivity(), data.getMsg());
                    break;
            }
        } else {
            // A null bean only produces a toast; the list is left as it was.
            ToastUtil.showToast(getActivity(), "无法获取数据");
        }
    }

    /**
     * Socket错误业务
     *
     * @param bus bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshBean.SocketErrorBean.SpecialBidBean bus) {
        // Once an error has been handled, further error events are ignored until ready is true
        // again, which avoids repeated resets.
        if (!ready) {
            return;
        }
        // Null check because a socket error may arrive before onCreateView has run.
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            recyclerView.setLoadingMoreEnabled(false);
        }
        // Installs the same tap-to-refresh empty adapter as status 125, so the user has a way to
        // retry.
        if (adapter == null) {
            adapter = new PackingBidAdapter(getActivity(), 1, new ArrayList<PackingBidBean.DataDTO>()) {
                private void onEmptyClick(View v) {
                    recyclerView.refresh();
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (holder instanceof EmptyViewHolder) {
                        holder.itemView.setOnClickListener(v -> {
                            onEmptyClick(v);
                        });
                    }
                }
            };
            recyclerView.setAdapter(adapter);
        }
        // While ready is false, later loads only show a toast. Resetting page makes the next
        // successful load start from the first page.
        ready = false;
        page = 1;
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        // Called from onCreateView once recyclerView has been found.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);

        // The 10dp divider height is converted to pixels; requireNonNull throws if the fragment is
        // not attached.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(Objects.requireNonNull(getContext()), 10.0F), Objects.requireNonNull(getActivity()).getResources().getColor(R.color.bg_color)));
        // 下拉刷新
        recyclerView.setPullRefreshEnabled(true);

        View refreshView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more_footer, null, false);
        // Padding values are raw pixels, not dp.
        refreshView.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        refreshView.setLayoutParams(layoutParams);
        // The footer callback toggles the loading and complete views; onSetNoMore(true) is reached
        // through setNoMore in handleBidResult.
        recyclerView.setFootView(refreshView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean isComplete) {

                if (isComplete) {
                    // 加载完成
                    footerView.findViewById(R.id.failure_loadMore).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_more_loading).setVisibility(View.GONE);
                    footerView.findViewById(R.id.tv_more_complete).setVisibility(View.VISIBLE);
                    TextView loadingTextView = footerView.findViewById(R.id.tv_loading_more);
                    loadingTextView.setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.failure_loadMore).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_more_loading).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.tv_more_complete).setVisibility(View.GONE);

                    TextView loadingTextView = footerView.findViewById(R.id.tv_loading_more);
                    loadingTextView.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View headerView) {
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View headerView) {
                headerView.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 发送刷新标识
                EventBus.getDefault().post(new RefreshBean.RefreshBidCount());
                new Handler().postDelayed(() -> {
                    page = 1;
                    loadBidList();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Page is incremented when the runnable runs, so two load-mores within the delay
                // raise it twice.
                new Handler().postDelayed(() -> {
                    page++;
                    loadBidList();
                }, 1000);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so a destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "page", the key onCreate reads back.
        if (outState != null) {
            outState.putInt("page", page);
        }
    }

}

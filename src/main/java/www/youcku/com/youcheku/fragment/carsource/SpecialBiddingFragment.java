/*
 * Shows a paged list of special bidding entries that are fetched over the application's socket,
 * not by a direct call. requestData sends a JSON message with the current page, and the reply
 * comes back later as a SpecialBidBean EventBus event that handleBidData turns into list changes.
 * The ready flag follows the socket. Error events clear it and reset the list, while connect and
 * data events set it again. Pull-to-refresh resets page to 1 and load-more adds one, each after a
 * one-second delay. Page 1 results replace the adapter's items, later pages append, and page
 * survives instance-state saves.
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

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadMoreFooterCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.SpecialBiddingAdapter;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.bean.SocketConnectBean;
import www.youcku.com.youcheku.bean.SpecialBidBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class SpecialBiddingFragment extends MVPLazyLoadFragment {
	public XRecyclerView recyclerView;
	public SpecialBiddingAdapter adapter;
	/**
	 * Set false by a socket error event and true by connect or data events; error events that
	 * arrive while it is already false are ignored, so the reset below runs once per outage.
	 */
	public boolean ready = true;
	/**
	 * 1-based page sent with each request; in handleBidData a value of 1 replaces the list and
	 * anything higher appends. Restored from the "page" key in onCreate.
	 */
	public int page = 1;
	// Runs the pull and load-more requests a second later; emptied in onDestroy so none runs on a
	// fragment that is gone.
	private final Handler refreshHandler = new Handler();
	
	public static SpecialBiddingFragment newInstance() {
		SpecialBiddingFragment instance = new SpecialBiddingFragment();
		Bundle args = new Bundle();
		instance.setArguments(args);
		return instance;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered here and unregistered in onDestroy, so the three @Subscribe handlers can
		// receive events before onCreateView has set recyclerView.
		EventBus.getDefault().register(this);
		if (savedInstanceState != null) {
			page = savedInstanceState.getInt("page");
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(RefreshBean.SocketErrorBean.SpecialBidBean bean) {
		if (! ready) {
			return;
		}
		// reset
		if (recyclerView != null) {
			recyclerView.refreshComplete();
			recyclerView.loadMoreComplete();
			recyclerView.setLoadingMoreEnabled(false);
		}
		
		if (adapter == null) {
			adapter = new SpecialBiddingAdapter(getActivity(), null) {
				private void onEmptyClick(View v) {
					SpecialBiddingFragment.this.recyclerView.refresh();
				}
				
				@Override
				public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
					super.onBindViewHolder(holder, position);
					if (holder instanceof EmptyViewHolder) {
						// Tapping the empty placeholder starts a pull refresh, which goes through
						// the LoadingListener set in initRecyclerView.
						holder.itemView.setOnClickListener(v -> onEmptyClick(v));
					}
				}
			};
			recyclerView.setAdapter(adapter);
		}
		ready = false;
		page = 1;
	}
	
	@Override
	public void initLazyView() {
	}
	
	@Override
	public void loadData() {
		requestData();
	}
	
	/**
	 * Sends {auction, yhc_token, data:{uid, page}} over the socket; the result is not returned
	 * here but arrives as a SpecialBidBean in getDataEventBus. With no socket event object, only
	 * the spinners are stopped so the list does not stay in a loading state.
	 */
	public final void requestData() {
		if (! ready) {
			recyclerView.refreshComplete();
			recyclerView.loadMoreComplete();
			ToastUtil.showToast(getActivity(), getResources().getString(R.string.socket_load_tips));
		}
		
		if (YouCheKuApplication.getInstance().getSocketConnectEvent() != null) {
			JSONObject object = new JSONObject();
			try {
				object.put("auction", "auction_special");
				object.put("yhc_token", YouCheKuApplication.getInstance().getToken());
				
				JSONObject data = new JSONObject();
				data.put("uid", YouCheKuApplication.getInstance().getUid());
				data.put("page", page);
				
				object.put("data", data);
				YouCheKuApplication.getInstance().getSocketConnectEvent().send(object.toString());
			} catch (Exception e) {
				// A JSON build failure is printed and the request is dropped without resetting the
				// spinners.
				e.printStackTrace();
			}
		} else {
			recyclerView.refreshComplete();
			recyclerView.loadMoreComplete();
		}
	}
	
	@Override
	public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container,
								  @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.center_refreshlayout_without, container, false);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.center_refreshlayout_without, container, false);
		// recyclerView is first assigned here; initRecyclerView and the event handlers depend on
		// it.
		recyclerView = view.findViewById(R.id.refreshlayout);
		initRecyclerView();
		
		return view;
	}
	
	public final void initRecyclerView() {
		// Without an attached activity the list gets no layout manager, footer or listeners.
		if (getActivity() == null) {
			return;
		}
		
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		/* 设置列表样式*/
		RecyclerViewDivider divider = new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
				DensityUtil.dp2px(getActivity(), 10.0F), getActivity().getResources().getColor(R.color.white_f3));
		recyclerView.addItemDecoration(divider);
		recyclerView.setPullRefreshEnabled(true);
		
		/* footer */
		View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_load_more, null, false);
		footerView.setPadding(0, 14, 1, 39);
		footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
				.WRAP_CONTENT));
		// The footer shows the completed layout with the done text when told there is no more
		// data, and the loading layout otherwise.
		recyclerView.setFootView(footerView, new LoadMoreFooterCallback() {
			@Override
			public void onSetNoMore(View view, boolean isComplete) {
				if (isComplete) {
					view.findViewById(R.id.footer_loadlayout).setVisibility(View.GONE);
					view.findViewById(R.id.footer_loadcomplete).setVisibility(View.VISIBLE);
					view.findViewById(R.id.footer_completelayout).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.footer_text)).setText("已加载完毕");
				} else {
					view.findViewById(R.id.footer_loadlayout).setVisibility(View.VISIBLE);
					view.findViewById(R.id.footer_loadcomplete).setVisibility(View.GONE);
					view.findViewById(R.id.footer_completelayout).setVisibility(View.GONE);
					((TextView) view.findViewById(R.id.footer_text)).setText("正在加载");
				}
			}
			
			@Override
			public void onLoadingMore(View loadMoreView) {
				loadMoreView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onLoadMoreComplete(View loadMoreView) {
				loadMoreView.setVisibility(View.GONE);
			}
		});
		
		
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// The bid-count refresh event is posted at once; the page reset and request follow
				// 1000 ms later.
				EventBus.getDefault().post(new RefreshBean.RefreshBidCount());
				
				refreshHandler.postDelayed(() -> {
					page = 1;
					requestData();
				}, 1000);
			}
			
			@Override
			public void onLoadMore() {
				refreshHandler.postDelayed(() -> {
					// The increment happens when the delayed task runs, so two load-more calls
					// within one second each add one, e.g. page 1 becomes 2 and then 3.
					page += 1;
					requestData();
				}, 1000);
			}
		});
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void connectBus(SocketConnectBean.SpecialBidBean bean) {
		ready = true;
	}
	
	@Override
	public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putInt("page", page);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getDataEventBus(SpecialBidBean bean) {
		ready = true;
		handleBidData(bean);
	}
	
	public final void handleBidData(SpecialBidBean bean) {
		DialogUtils.dismissLoadingDialog();
		// Only the pull-refresh spinner is stopped here; load-more is completed only in the 200
		// branch.
		recyclerView.refreshComplete();
		if (bean != null) {
			int status = bean.getStatus();
			switch (status) {
				// Status 125 means an empty result: load-more is turned off and the list is shown
				// empty, either through a new adapter with no items or by clearing the existing
				// one.
				case 125:
					recyclerView.setLoadingMoreEnabled(false);
					if (adapter == null) {
						adapter = new SpecialBiddingAdapter(getActivity(), null) {
							private void onEmptyClick(View v) {
								SpecialBiddingFragment.this.recyclerView.refresh();
							}
							
							@Override
							public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
								super.onBindViewHolder(holder, position);
								if (holder instanceof EmptyViewHolder) {
									holder.itemView.setOnClickListener(v -> onEmptyClick(v));
								}
							}
						};
						recyclerView.setAdapter(adapter);
					} else {
						adapter.replaceItems(null);
						adapter.notifyDataSetChanged();
					}
					break;
				case 200:
					try {
						List<SpecialBidBean.DataBean> items = bean.getData();
						// A 200 reply whose data is null leaves the list and load-more state as
						// they were.
						if (items != null) {
							recyclerView.setLoadingMoreEnabled(true);
							if (adapter == null) {
								// The first data creates the adapter with these items whatever the
								// current page is.
								adapter = new SpecialBiddingAdapter(getActivity(), items);
								recyclerView.setAdapter(adapter);
								recyclerView.loadMoreComplete();
							} else {
								// Page 1 (after a refresh or socket reset) replaces the list; e.g.
								// a reply for page 3 is appended after the two pages already
								// shown.
								if (page == 1) {
									adapter.replaceItems(items);
								} else {
									adapter.appendItems(items);
								}
								recyclerView.loadMoreComplete();
							}
						}
					} catch (Exception e) {
						ToastUtil.showErrorToast(getActivity(), "数据解析出错");
						e.printStackTrace();
					}
					break;
				
				case 144:
					/* 加载完毕, 已经到了最后一页 */
					recyclerView.setNoMore(true);
					break;
				default:
					ToastUtil.showErrorToast(getActivity(), bean.getMsg());
			}
		} else {
			ToastUtil.showToast(getActivity(), "无法获取数据");
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Drops any pending delayed refresh or load-more so none runs after destruction.
		refreshHandler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public void onBecomeInvisible() {
	}
}

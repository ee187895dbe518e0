/*
 * Searches the user's auction orders by a typed keyword and shows the results in a paged list with
 * pull-to-refresh and load-more. A keyboard search action, a pull-down refresh or a scroll to the
 * bottom each set page and call fetchOrders, which builds a query URL and hands it to the
 * presenter. The presenter answers through showBidOrder, which creates the adapter on the first
 * success, replaces the rows when page is 1 and appends them otherwise. The page counter and the
 * orderDataBean list are shared by the request side and the result side.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BidOrderPresenter;
import unnamed.BidOrderView;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.BidOrderOutsideAdapter;
import www.youcku.com.youcheku.bean.BidOrderBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 搜索竞拍订单页面
 */
public class SearchBidOrderActivity extends MVPBaseActivity<BidOrderView, BidOrderPresenter> implements BidOrderView {
	
	public ImageView clearButton;
	public EditText searchEdit;
	public XRecyclerView orderList;
	public ViewStub emptyViewStub;
	public ProgressBar progressBar;
	
	/**
	 * One-based page number sent with each request; onLoadMore raises it before asking, and
	 * showBidOrder lowers it again when a later page fails.
	 */
	public int page = 1;
	public BidOrderOutsideAdapter outsideAdapter;
	/**
	 * Rows the anonymous adapter reads when it binds a click listener; page 1 results clear and
	 * refill this same list.
	 */
	public List<BidOrderBean.OrderDataBean> orderDataBean;
	
	/* *
	 * 搜索事件
	 **/
	private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
		// Only the search IME action is consumed; other actions return false so the editor handles
		// them itself. Text that is blank after trimming is swallowed without a request.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String condition = searchEdit.getText().toString().trim();
			if ("".equals(condition)) {
				return true;
			}
			InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Resetting to page 1 makes showBidOrder replace the rows instead of appending; the
			// list stays hidden until a 200 result shows it again.
			page = 1;
			orderList.setVisibility(View.GONE);
			fetchOrders(condition);
			return true;
		}
		return false;
	}
	
	/*
	 *  清除搜索
	 **/
	private void clearSearch(View v) {
		// Clearing fires afterTextChanged, which hides the clear button; the shown results are not
		// reloaded.
		searchEdit.setText("");
	}
	
	public final void fetchOrders(String condition) {
		// The stub is null once it has been inflated, so this only hides an empty view that has
		// not been inflated yet. The progress bar stays up until showBidOrder.
		if (emptyViewStub != null) {
			emptyViewStub.setVisibility(View.GONE);
		}
		progressBar.setVisibility(View.VISIBLE);
		// The keyword is URI-encoded so spaces and Chinese text survive in the query; for example
		// page 2 and "ab c" end in "&page=2&condition=ab%20c".
		String url = "https://www.host.example/Foreign1/AuctionAPI/auction_order_list?uid=" + accessToken + "&type=1&page=" + page + "&condition=" + Uri.encode(condition);
		presenter.loadBidOrder(url);
	}
	
	@Override
	public void showBidOrder(int code, Object object) {
		// Loading indicators and the refresh header are reset first, whatever code comes back.
		DialogUtils.dismissLoadingDialog();
		progressBar.setVisibility(View.GONE);
		orderList.refreshComplete();
		switch (code) {
			case 200:
				try {
					BidOrderBean orderBean = (BidOrderBean) object;
					List<BidOrderBean.OrderDataBean> orderData = orderBean.getOrder_data();
					if (emptyViewStub.getVisibility() == View.VISIBLE) {
						emptyViewStub.setVisibility(View.GONE);
					}
					orderList.setVisibility(View.VISIBLE);
					// First success: the rows are copied into a new list and an adapter is created
					// whose bind step makes each row open its order detail.
					if (outsideAdapter == null) {
						orderDataBean = new ArrayList<>();
						orderDataBean.addAll(orderData);
						outsideAdapter = new BidOrderOutsideAdapter(this, orderDataBean) {
							@Override
							public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
								super.onBindViewHolder(holder, position);
								// Rows outside the list get no click listener.
								if (orderDataBean == null || orderDataBean.size() == 0) {
									return;
								}
								if (position < 0 || position >= orderDataBean.size()) {
									return;
								}
								if (holder instanceof ViewHolder) {
									final BidOrderBean.OrderDataBean order = orderDataBean.get(position);
									holder.itemView.setOnClickListener(v -> openDetail(order, v));
								}
							}
							
							private void openDetail(BidOrderBean.OrderDataBean orderDataBean, View v) {
								String orderId = orderDataBean.getOrder_id();
								Intent intent = new Intent(SearchBidOrderActivity.this, BidOrderDetailActivity.class);
								intent.putExtra("order_id", orderId);
								intent.putExtra("organ_id", orderDataBean.getOrgan_id());
								// Passes order_id and organ_id to the detail screen under request
								// code 118.
								SearchBidOrderActivity.this.startActivityForResult(intent, 118);
							}
						};
						orderList.setAdapter(outsideAdapter);
					} else {
						// Page 1 means a new search or a refresh, so the rows are replaced; later
						// pages are appended and the load-more footer is closed.
						if (page == 1) {
							if (orderDataBean != null) {
								orderDataBean.clear();
							} else {
								orderDataBean = new ArrayList<>();
							}
							orderDataBean.addAll(orderData);
							outsideAdapter.setOrders(orderDataBean);
						} else {
							orderList.loadMoreComplete();
							outsideAdapter.addOrders(orderData);
						}
					}
				} catch (Exception e) {
					ToastUtil.showErrorToast(this, "数据解析出错");
					e.printStackTrace();
				}
				break;
			case 125:
				// A ViewStub can be inflated only once; on later empty results inflate throws and
				// the catch just shows the already inflated view.
				try {
					emptyViewStub.inflate();
				} catch (Exception e1) {
					emptyViewStub.setVisibility(View.VISIBLE);
				}
				orderList.setVisibility(View.GONE);
				// Old rows are dropped so the list matches the empty result; with no adapter yet,
				// an empty one is set.
				if (orderDataBean != null) {
					orderDataBean.clear();
					if (outsideAdapter == null) {
						outsideAdapter = new BidOrderOutsideAdapter(this, null);
						orderList.setAdapter(outsideAdapter);
					} else {
						outsideAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 144:
				// No further pages; the footer callback's onSetNoMore decides how the footer
				// looks.
				orderList.setNoMore(true);
				break;
			default:
				// For any other code a failed load-more rolls page back, so the next scroll
				// retries it; page 3 failing leaves page 2, and the next scroll asks for 3 again.
				// The response object's text is shown as a toast.
				if (page > 1) {
					orderList.loadMoreComplete();
					page--;
				}
				ToastUtil.showToast(this, object.toString());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_order);
		clearButton = findViewById(R.id.iv_clear_search);
		searchEdit = findViewById(R.id.et_search_edit_text);
		orderList = findViewById(R.id.xrv_order_list);
		emptyViewStub = findViewById(R.id.empty_order_stub);
		progressBar = findViewById(R.id.progressBar);
		orderList.setPullRefreshEnabled(true);
		orderList.setLoadingMoreEnabled(true);
		orderList.setRefreshProgressStyle(22);  //设置下拉刷新头
		orderList.setLoadingMoreProgressStyle(25);
		// Custom footer: shown while loading, hidden when done, and for the no-more state on an
		// empty list the progress bar is swapped for two lines and the "已加载完毕" text.
		View footerView = LayoutInflater.from(this).inflate(R.layout.layout_more, null, false);
		footerView.setPadding(0, 14, 1, 39);
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		footerView.setLayoutParams(layoutParams);
		orderList.setFootView(footerView, new LoadMoreFooterCallback() {
			@Override
			public void onLoadingMore(View loadingMoreView) {
				loadingMoreView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onLoadMoreComplete(View loadingMoreView) {
				loadingMoreView.setVisibility(View.GONE);
			}
			
			@Override
			public void onSetNoMore(View noMoreView, boolean isOrderListEmpty) {
				if (isOrderListEmpty) {
					noMoreView.findViewById(R.id.pb_more).setVisibility(View.GONE);
					noMoreView.findViewById(R.id.view_left_line_more).setVisibility(View.VISIBLE);
					noMoreView.findViewById(R.id.view_right_line_more).setVisibility(View.VISIBLE);
					((TextView) noMoreView.findViewById(R.id.tv_footer_content)).setText("已加载完毕");
				}
			}
		});
		orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts from page 1 with the current text; unlike the search action it
				// does not skip blank text.
				page = 1;
				fetchOrders(searchEdit.getText().toString().trim());
			}
			
			@Override
			public void onLoadMore() {
				page++;
				fetchOrders(searchEdit.getText().toString().trim());
			}
		});
		orderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// The list stays invisible until the first result arrives.
		orderList.setVisibility(View.INVISIBLE);
		searchEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				String text = editable.toString();
				// The clear button shows only while the text has non-blank content.
				if (text != null && text.trim().length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);
				}
			}
		});
		clearButton.setOnClickListener(v -> clearSearch(v));
		// The keyboard opens on entry so the user can type at once.
		KeyboardUtil.showSoftInput(this, searchEdit);
	}
}

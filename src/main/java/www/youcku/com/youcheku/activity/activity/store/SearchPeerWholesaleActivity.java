/*
 * Searches a car list by keyword and shows the results in pages. A search key action or
 * pull-to-refresh asks for page 1 with the text now in the box, while load-more asks for the next
 * page with the keyword saved by requestSearch. The presenter answers in onRequestResult, which
 * parses the JSON, builds the adapter on the first page-1 result and after that replaces or
 * appends items. Tapping a result stores its id in carId and asks the presenter for a detail
 * check, and onCarDetailResult then opens the detail screen with that id.
 */
package www.youcku.com.youcheku.activity.activity.store;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PeerWholesalePresenter;
import unnamed.CarListView;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.adapter.PeerWholesaleAdapter;
import www.youcku.com.youcheku.bean.PeerWholesaleBean;
import www.youcku.com.youcheku.databinding.ActivityPeerwholesaleSearchBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class SearchPeerWholesaleActivity extends MVPBaseActivity<CarListView, PeerWholesalePresenter> implements CarListView {

	public ActivityPeerwholesaleSearchBinding binding;

	public PeerWholesaleAdapter adapter;
	/**
	 * Holds the page of the next request: a new search and refresh reset it to 1, load-more raises
	 * it, and a 125 result steps it back.
	 */
	public int page = 1;
	/**
	 * Holds the tapped item's id between checkCarDetail and the onCarDetailResult callback.
	 */
	public String carId;
	/**
	 * The keyword of the last request sent by requestSearch; load-more pages continue it.
	 */
	private String lastKeyword = "";


	/**
	 * Items with an empty id do nothing. carId is set before the check, because onCarDetailResult
	 * reads only this field and ignores its arguments.
	 */
	private void onItemClick(View view, int position, Object object) {
		PeerWholesaleBean.DataBeanX.DataBean itemData = (PeerWholesaleBean.DataBeanX.DataBean) object;
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", accessToken);
		String url = "https://www.carmarket.example/Foreign1/HighQualityAPI/store_car_list";
		params.put("url", url);
		if (StringUtil.isNotEmpty(itemData.getId())) {
			carId = itemData.getId();
			presenter.checkCarDetail(params);
		}
	}

	private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Only the search action is handled, and returning false for any other action leaves it to
		// the edit text's usual handling. An empty trimmed keyword is consumed without sending a
		// request.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String keyword = binding.searchWhiteTopLayout.editText.getText().toString().trim();
			if ("".equals(keyword)) {
				return true;
			}
			//隐藏键盘
			((InputMethodManager) binding.searchWhiteTopLayout.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			// A new keyword always starts again from page 1.
			page = 1;
			requestSearch(keyword);
			return true;
		}
		return false;
	}

	public final void requestSearch(String keyword) {
		// The loading dialog shown here is dismissed in onRequestResult. The uid is sent both
		// inside the url value and as its own parameter.
		DialogUtils.showLoadingDialog(this);
		lastKeyword = keyword;
		String requestUrl = "https://www.carmarket.example/Foreign1/HighQualityAPI/store_car_list" + "?uid=" + accessToken;
		HashMap<String, String> map = new HashMap<>();
		map.put("uid", accessToken);
		map.put("url", requestUrl);
		map.put("page", page + "");
		map.put("keywords", keyword);
		presenter.getCarList(map);
	}

	@Override
	public void onRequestResult(int resultCode, Object data) {
		// The wait dialog is dismissed here and the loading dialog after the switch, so every
		// branch closes the dialog from requestSearch, including the early break for a null bean.
		DialogUtils.dismissWaitDialog();
		switch (Integer.parseInt(resultCode+"")) {
			// Page is stepped back so the next load-more asks for the same page again: if page 3
			// returns 125, page becomes 2 and load-more then requests 3. The items shown are also
			// cleared.
			case 125:
				binding.noData.getRoot().setVisibility(View.VISIBLE);
				binding.recyclerView.refreshComplete();
				binding.recyclerView.loadMoreComplete();
				if (page > 1) {
					page--;
				}
				if(adapter != null) {
					adapter.setItems(new ArrayList<>());
				}
				break;
			case 200:
				try {
					binding.noData.getRoot().setVisibility(View.GONE);
					Gson gson = new Gson();
					// data is parsed through its string form; a null bean, or any exception while
					// parsing or updating the list, shows a parse-error toast.
					PeerWholesaleBean carListBean = gson.fromJson(String.valueOf(data), PeerWholesaleBean.class);
					if (carListBean == null) {
						ToastUtil.showToast(SearchPeerWholesaleActivity.this, "数据解析错误");
						break;
					}
					List<PeerWholesaleBean.DataBeanX.DataBean> items = carListBean.getData().getData();
					if(page == 1) {
						binding.recyclerView.refreshComplete();
						binding.recyclerView.loadMoreComplete();
						// The layout manager and adapter are created only on the first page-1
						// result; later searches reuse the adapter and replace its items.
						if (adapter == null) {
							binding.recyclerView.setLayoutManager(new LinearLayoutManager(SearchPeerWholesaleActivity.this, RecyclerView.VERTICAL, false));
							adapter = new PeerWholesaleAdapter(SearchPeerWholesaleActivity.this, new LinearLayoutHelper(), items, true);
							binding.recyclerView.setAdapter(adapter);
							adapter.setListener((view, position, object) -> SearchPeerWholesaleActivity.this.onItemClick(view, position, object));
						} else {
							adapter.setItems(items);
						}
						// The count in the toast covers only the items of this first page.
						if(items != null) {
							ToastUtil.showSuccessToast(SearchPeerWholesaleActivity.this, "为您找到了" + carListBean.getData().getData().size() + "辆车");
						}
					} else {
						// Later pages end load-more and add their items after the existing ones.
						binding.recyclerView.loadMoreComplete();
						adapter.appendItems(items);
					}
				} catch (Exception e) {
					ToastUtil.showToast(SearchPeerWholesaleActivity.this, "数据解析错误");
				}
				break;
			case 144: //当前数据已全部加载完成
				// 144 ends any refresh and puts the footer into its no-more state.
				binding.recyclerView.refreshComplete();
				binding.recyclerView.setNoMore(true);
				break;
			default:
				// Any other code shows data's text as a toast.
				ToastUtil.showToast(this, data.toString());
				break;

		}
		DialogUtils.dismissLoadingDialog();
	}

	@Override
	public void onCarDetailResult(int resultCode, Object url) {
		Intent intent = new Intent(this, AccompanyCarDetailActivity.class);
		intent.putExtra("car_id", carId);
		startActivity(intent);
	}

	private void clearInput(View view) {
		binding.searchWhiteTopLayout.editText.setText("");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityPeerwholesaleSearchBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.recyclerView.setPullRefreshEnabled(true);
		binding.recyclerView.setLoadingMoreEnabled(true);

		View emptyView = LayoutInflater.from(this).inflate(R.layout.vehicle_not_found_layout, null, false);
		binding.recyclerView.setEmptyView(emptyView);
		View foot = LayoutInflater.from(this).inflate(R.layout.xrecyclerview_loading_more_footer, null, false);

		foot.setPadding(0, 14, 1, 39);
		foot.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		binding.recyclerView.setFootView(foot, new LoadMoreFooterCallback() {
			@Override
			public void onSetNoMore(View rootView, boolean loadComplete) {
				// loadComplete true hides the spinner and shows both dividers with the end
				// message; false shows only the spinner with the loading message.
				if (loadComplete) {
					rootView.findViewById(R.id.recyclerview_footer_loading_view).setVisibility(View.GONE);
					rootView.findViewById(R.id.recyclerview_footer_divide_1_view).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.recyclerview_footer_divide_2_view).setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.recyclerview_footer_message_view)).setText("\u5DF2\u52A0\u8F7D\u5B8C\u6BD5");
				} else {
					rootView.findViewById(R.id.recyclerview_footer_loading_view).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.recyclerview_footer_divide_1_view).setVisibility(View.GONE);
					rootView.findViewById(R.id.recyclerview_footer_divide_2_view).setVisibility(View.GONE);
					((TextView) rootView.findViewById(R.id.recyclerview_footer_message_view)).setText("\u6B63\u5728\u52A0\u8F7D");
				}
			}

			@Override
			public void onLoadingMore(View rootView) {
				rootView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadMoreComplete(View rootView) {
				rootView.setVisibility(View.INVISIBLE);
			}
		});

		binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onLoadMore() {
				page++;
				// Load-more continues the keyword of the last request; refresh uses whatever is in
				// the search box now.
				requestSearch(lastKeyword);
			}

			@Override
			public void onRefresh() {
				page = 1;
				requestSearch(binding.searchWhiteTopLayout.editText.getText().toString().trim());
			}
		});

		binding.searchWhiteTopLayout.editText.setOnEditorActionListener((textView, i, keyEvent) -> SearchPeerWholesaleActivity.this.onEditorAction(textView, i, keyEvent));
		binding.searchWhiteTopLayout.editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The clear icon is shown only while the trimmed text is non-empty; clearInput
				// empties the box, which runs this again and hides the icon.
				String text = editable.toString();
				if (text != null && text.trim().length() > 0) {
					binding.searchWhiteTopLayout.imageView.setVisibility(View.VISIBLE);
				} else {
					binding.searchWhiteTopLayout.imageView.setVisibility(View.GONE);
				}
			}
		});
		binding.searchWhiteTopLayout.imageView.setOnClickListener(view -> SearchPeerWholesaleActivity.this.clearInput(view));
		KeyboardUtil.showSoftInput(this, binding.searchWhiteTopLayout.editText);
	}
}

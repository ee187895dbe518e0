/*
 * Searches cars in the currently selected city by keyword and shows them in a list that supports
 * pull-to-refresh and loading more pages. initViews must run before initListeners, because the
 * listeners use the views and adapter that initViews creates. Pull-refresh, load-more and the
 * keyboard search action all set the shared page counter and then call reloadCarList, which builds
 * the request parameters for the presenter. The presenter's answer arrives in onCarListResult,
 * which uses the same page value to decide whether to replace the list or append to it, and to
 * clear the empty and loading states.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.app.Activity;
import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CityCarPresenter;
import unnamed.CityCarView;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.CityCarAdapter;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 功能： 所在城市搜索结果页面
 */
public class SearchCityCarActivity extends MVPBaseActivity<CityCarView, CityCarPresenter> implements CityCarView {


	/**
	 * These view fields are assigned in initViews and are read by the listeners and the result
	 * callback.
	 */
	public XRecyclerView recyclerView;
	public EditText searchInput;
	public ImageView clearButton;
	public ProgressBar progressBar;
	public ViewStub emptyStub;

	/**
	 * Comes from the "search_type" extra and defaults to 0; only the value 0 adds the "isCity"
	 * flag when a car is opened.
	 */
	public int searchType;
	public String cityId;
	/**
	 * The page to request next. Page 1 means the result replaces the list, and any other page is
	 * appended to it.
	 */
	public int page = 1;
	public CityCarAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_city_car);

		initViews();
		initListeners();
	}

	public final void initViews() {
		searchType = getIntent().getIntExtra("search_type", 0);
		// This may be empty; reloadCarList only sends city_id when it is non-empty.
		cityId = application.getSelectedAreaId();

		recyclerView = findViewById(R.id.rv_city_car);
		searchInput = findViewById(R.id.et_car_search);
		clearButton = findViewById(R.id.iv_clear_keyword);
		progressBar = findViewById(R.id.pb_search);
		emptyStub = findViewById(R.id.vs_empty_car);

		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		adapter = new CityCarAdapter(this, cityId);
		recyclerView.setAdapter(adapter);

		recyclerView.setPullRefreshEnabled(true);
		recyclerView.setLoadingMoreEnabled(true);

		searchInput.setHint("搜索你想要的车");

	}

	public final void initListeners() {
		// 监听输入的变化，动态展示清除按钮
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable text) {
				String word = text.toString();
				// Text made only of whitespace counts as empty, so typing "  " keeps the clear
				// button hidden.
				if (word != null && word.trim().length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);
				}
			}
		});

		// Setting the text to "" fires afterTextChanged above, which then hides the clear button.
		clearButton.setOnClickListener(this::clearInput);

		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_car, null, false);
		recyclerView.setEmptyView(emptyView);

		View footer = LayoutInflater.from(this).inflate(R.layout.layout_load_more_footer, null, false);
		// setPadding takes pixels, in the order left 0, top 14, right 1, bottom 39.
		footer.setPadding(0, 14, 1, 39);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
				RecyclerView.LayoutParams.WRAP_CONTENT);
		footer.setLayoutParams(params);
		// 设置加载更多的底部视图
		recyclerView.setFootView(footer, new LoadMoreFooterCallback() {
			@Override
			public void onSetNoMore(View footerView, boolean hasNoMoreData) {
				if (hasNoMoreData) {
					footerView.findViewById(R.id.pb_loading_flag).setVisibility(View.GONE);
					footerView.findViewById(R.id.iv_ribbon_left).setVisibility(View.VISIBLE);
					footerView.findViewById(R.id.iv_ribbon_right).setVisibility(View.VISIBLE);
					((TextView)footerView.findViewById(R.id.tv_loading_hint)).setText("已加载完毕");
				} else {
					footerView.findViewById(R.id.pb_loading_flag).setVisibility(View.VISIBLE);
					footerView.findViewById(R.id.iv_ribbon_left).setVisibility(View.GONE);
					footerView.findViewById(R.id.iv_ribbon_right).setVisibility(View.GONE);
					((TextView)footerView.findViewById(R.id.tv_loading_hint)).setText("正在加载");
				}
			}

			@Override
			public void onLoadingMore(View footerView) {
				footerView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadMoreComplete(View footerView) {
				footerView.setVisibility(View.INVISIBLE);
			}
		});
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// A refresh always restarts from the first page, so the result replaces the list
				// instead of being appended.
				page = 1;
				reloadCarList();
			}

			// 加载下一页
			@Override
			public void onLoadMore() {
				// The counter advances before the request, so going from page 2 to page 3 makes
				// onCarListResult append the new cars.
				page++;
				reloadCarList();
			}
		});
		adapter.setListener(this::onItemClick);

		// 监听软键盘的搜索按钮事件
		searchInput.setOnEditorActionListener(this::onEditorAction);

		// The soft keyboard is opened as soon as the page appears, so the user can type at once.
		KeyboardUtil.showSoftInput(this, searchInput);
	}

	// 清除一下搜索关键词
	private void clearInput(View v) {
		searchInput.setText("");
	}

	private void onItemClick(View view, int position, Object item) {
		Intent intent = new Intent(this, CarDetailActivity.class);
		// Only CarListBean items open the detail page. A click on any other item type does
		// nothing.
		if (item instanceof CarList.CarListBean) {
			intent.putExtra("car_id", ((CarList.CarListBean) item).getCar_id());
			// 搜索的城市类型增加一个参数传递
			if (searchType == 0) {
				intent.putExtra("isCity", true);
			}
			startActivity(intent);
		}

	}

	// 为搜索框绑定的监听事件

	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the search action. A blank keyword is swallowed without sending
		// a request, and any other action returns false so the default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String word = searchInput.getText().toString().trim();
			if ("".equals(word)) {
				return true;
			}
			// 隐藏键盘
			InputMethodManager manager = (InputMethodManager) searchInput.getContext()
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// 重新加载
			page = 1;
			reloadCarList();
			return true;
		} else {
			return false;
		}
	}

	// 网络接口

	@Override
	public void onCarListResult(int status, List<CarList.CarListBean> cars, String title, String msg) {
		// The status codes are handled as follows: 200 carries cars, 125 means nothing matched,
		// 144 means no further pages, and anything else shows the server message. Each branch ends
		// both the refresh and the load-more states.
		switch (status) {
			case 200:
				progressBar.setVisibility(View.GONE);
				if (emptyStub.getVisibility() == View.VISIBLE) {
					emptyStub.setVisibility(View.GONE);
				}
				// On the first page both the refresh and load-more states are ended, because
				// either gesture may have started the request.
				if (page == 1) {
					recyclerView.refreshComplete();
					recyclerView.loadMoreComplete();
					adapter.replaceCars(cars);
				} else {
					adapter.appendCars(cars);
					recyclerView.loadMoreComplete();
				}
				break;
			case 125: // 没有数据，给提示即可
				if (page == 1) {
					recyclerView.refreshComplete();
					recyclerView.loadMoreComplete();
					try {
						// A ViewStub can be inflated only once and later calls throw. The catch
						// then falls back to setVisibility, which after inflation acts on the
						// inflated layout.
						emptyStub.inflate();
					} catch (Exception e) {
						emptyStub.setVisibility(View.VISIBLE);
					}
					adapter.clearCars();
				} else {
					recyclerView.loadMoreComplete();
					ToastUtil.showWarning(this, "没有符合条件的数据！");
				}
				break;
			case 144: // 加载完了，没有数据了
				recyclerView.refreshComplete();
				recyclerView.loadMoreComplete();
				ToastUtil.showInfo(this, "没有更多的数据了");
				break;
			default:
				recyclerView.refreshComplete();
				recyclerView.loadMoreComplete();
				ToastUtil.show(this, msg);
				break;
		}
		// Runs for every status, so the progress bar and the loading dialog never stay visible
		// after a reply.
		progressBar.setVisibility(View.GONE);
		DialogUtils.dismissLoadingDialog();
	}

	public final void reloadCarList() {
		progressBar.setVisibility(View.VISIBLE);
		// Any empty view left from an earlier search is hidden before the new request.
		if (emptyStub != null) {
			emptyStub.setVisibility(View.GONE);
		}
		// 执行加载
		String word = searchInput.getText().toString().trim();
		Map<String, String> params = new HashMap<>();
		params.put("uid", accessToken);
		if (StringUtil.isNotEmpty(cityId)) {
			params.put("city_id", cityId);
		}
		params.put("page", String.valueOf(page));
		if (StringUtil.isNotEmpty(word)) {
			params.put("keywords", word);
		}
		// The answer comes back through onCarListResult.
		presenter.loadCityCarList("https://www.youcku.com/Foreign1/ActivityControlAPI/get_city_car_list", params);
	}
}

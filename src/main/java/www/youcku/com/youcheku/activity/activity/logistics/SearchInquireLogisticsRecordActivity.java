/*
 * Searches logistics inquiry records by city name and shows them in a paged, pull-to-refresh list
 * whose rows can be ignored, deleted, sent to transport or used to call a consulting phone number.
 * Every search goes through searchCity, which sends the shared page counter, and the presenter
 * answers in onRecordsLoaded, which replaces or appends to records depending on that counter. Row
 * actions save the clicked index in their own field so the matching presenter callback can patch
 * that row after a 200 status and post a change event on EventBus. Calling needs CALL_PHONE; when
 * it is missing, the number is kept in preferences and read back in onRequestPermissionsResult.
 */
package www.youcku.com.youcheku.activity.activity.logistics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.LogisticsRecordPresenter;
import unnamed.LogisticsRecordView;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.InquireLogisticsRecordAdapter;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivitySearchInquireLogisticsRecordBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class SearchInquireLogisticsRecordActivity extends MVPBaseActivity<LogisticsRecordView, LogisticsRecordPresenter> implements LogisticsRecordView {

	private ActivitySearchInquireLogisticsRecordBinding binding;

    /**
     * The field is final and the adapter is built on this same list, so edits here reach the
     * screen only after notifyDataSetChanged.
     */
    private final ArrayList<HttpResponse.InquireLogisticsRecordDetail> records = new ArrayList<>();
	/**
	 * 1-based page of the current search: a refresh or a new search sets it to 1, load-more raises
	 * it before the request, and a failed load-more lowers it again; onRecordsLoaded reads it to
	 * choose between replacing and appending.
	 */
	private int page = 1;
	private InquireLogisticsRecordAdapter adapter;
	/**
	 * Row indexes saved when a row request is sent and read by its callback: itemPosition for both
	 * ignore paths, startPosition for transport, deletePosition for delete. A second request of
	 * the same kind sent before the first answers overwrites the index.
	 */
	private int itemPosition, startPosition, deletePosition;
	/**
	 * Number copied from the clicked row just before confirmCall reads it.
	 */
	private String consultingTelephone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivitySearchInquireLogisticsRecordBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		initViews();
	}

	@SuppressLint("NonConstantResourceId")
	private void initViews() {
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		// Stays hidden until a page arrives with status 200.
		binding.recyclerView.setVisibility(View.INVISIBLE);
		adapter = new InquireLogisticsRecordAdapter(records);
		adapter.setListener(this::onItemButtonClick);
		binding.recyclerView.setAdapter(adapter);

		DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		decoration.setDrawable(DateUtil.getDrawable(R.drawable.drawable_divider_vertical));
		binding.recyclerView.addItemDecoration(decoration);

		binding.recyclerView.setPullRefreshEnabled(true);
		binding.recyclerView.setLoadingMoreEnabled(true);

		View view = LayoutInflater.from(this).inflate(R.layout.progress_bar_horizontal, null, false);
		view.setPadding(0, 14, 1, 39);
		view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		// The footer's original loading text is kept so onSetNoMore(false) can restore it after
		// the finished text has replaced it.
		final CharSequence loadingText = ((TextView) view.findViewById(R.id.text_loading_more)).getText();
		binding.recyclerView.setFootView(view, new LoadMoreFooterCallback() {
			@Override
			public void onSetNoMore(View view, boolean hasLoadAll) {
				// A false flag puts the footer back in its loading state.
				if (hasLoadAll) {
					view.findViewById(R.id.text_progress).setVisibility(View.GONE);
					view.findViewById(R.id.layout_no_more_data).setVisibility(View.VISIBLE);
					view.findViewById(R.id.layout_no_more_border).setVisibility(View.VISIBLE);
					((TextView) view.findViewById(R.id.text_loading_more)).setText("已加载完毕");
				} else {
					view.findViewById(R.id.text_progress).setVisibility(View.VISIBLE);
					view.findViewById(R.id.layout_no_more_data).setVisibility(View.GONE);
					view.findViewById(R.id.layout_no_more_border).setVisibility(View.GONE);
					((TextView) view.findViewById(R.id.text_loading_more)).setText(loadingText);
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
		// Both callbacks re-run the search with the current box text; refresh resets page to 1,
		// and load-more increments page first so the request asks for the next page.
		binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				page = 1;
				searchCity(binding.editText.getText().toString().trim());
			}

			@Override
			public void onLoadMore() {
				page++;
				searchCity(binding.editText.getText().toString().trim());
			}
		});

		binding.editText.setOnEditorActionListener((textView, i, keyEvent) -> onSearchAction(textView, i, keyEvent));
		binding.editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String text = editable.toString();
				// The clear icon shows only when the text has a non-whitespace character, so "  "
				// keeps it hidden.
				if (text == null || text.trim().length() <= 0) {
					binding.imageView.setVisibility(View.GONE);
				} else {
					binding.imageView.setVisibility(View.VISIBLE);
				}
			}
		});
		binding.imageView.setOnClickListener(v -> clearSearchText(v));

		new Handler(Looper.getMainLooper()).postDelayed(() -> showInputMethod(), 200);
	}

	//显示输入法
	private void showInputMethod() {
		KeyboardUtil.showSoftInput(this, binding.editText);
	}

	//清空搜索栏
	private void clearSearchText(View view) {
		binding.editText.setText("");
	}

	/**
	 * Handles only the search action and returns false for others so default handling goes on.
	 * Blank trimmed text consumes the action without a request; otherwise the keyboard is hidden,
	 * page goes back to 1 and the list is hidden until results arrive.
	 */
	private boolean onSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String text = binding.editText.getText().toString().trim();
			if ("".equals(text)) {
				return true;
			}
			InputMethodManager imm = (InputMethodManager) binding.editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			page = 1;
			binding.recyclerView.setVisibility(View.GONE);
			searchCity(text);
			return true;
		}
		return false;
	}

	/**
	 * Dispatches on the id of the clicked view inside the row; the object is always cast to a
	 * record detail.
	 */
	private void onItemButtonClick(View view, int position, Object object) {
		HttpResponse.InquireLogisticsRecordDetail data = (HttpResponse.InquireLogisticsRecordDetail) object;
		switch (view.getId()) {
			// Sends ignore only when the record's ignore flag is not "2" and shows no loading
			// dialog; whatever the position, the row's consulting number is then offered for a
			// call.
			case R.id.text_ignore:
				itemPosition = position;
				if (position >= 0) {
					if (!"2".equals(data.ignore)) {
						HashMap<String, String> params = new HashMap<>();
						params.put("uid", accessToken);
						params.put("log_id", data.id);
						presenter.ignoreRecord("https://www.carmarket.example/Foreign1/PersonalAPI/logisticsQueryLogIgnore", params);
					}
				}
				consultingTelephone = data.consulting_telephone;
				confirmCall();
				break;

			// Shows the loading dialog, which onStartTransportSuccess dismisses.
			case R.id.text_transport:
				startPosition = position;
				if (position >= 0) {
					HashMap<String, String> params = new HashMap<>();
					params.put("uid", accessToken);
					params.put("log_id", data.id);
					getContext();
					DialogUtils.showLoadingDialog(this);
					presenter.startTransport("https://www.carmarket.example/Foreign1/PersonalAPI/logisticsQueryLogStart", params);
				}
				break;

			// Unlike text_ignore, this sends ignore even when the record is already flagged "2",
			// and shows the loading dialog.
			case R.id.layout_ignore:
				itemPosition = position;
				if (position >= 0) {
					HashMap<String, String> params = new HashMap<>();
					params.put("uid", accessToken);
					params.put("log_id", data.id);
					getContext();
					DialogUtils.showLoadingDialog(this);
					presenter.ignoreRecord("https://www.carmarket.example/Foreign1/PersonalAPI/logisticsQueryLogIgnore", params);
				}
				break;

			// Negative positions send nothing; otherwise the index is kept for onDeleteSuccess to
			// remove the row.
			case R.id.layout_delete:
				deletePosition = position;
				if (position >= 0) {
					HashMap<String, String> params = new HashMap<>();
					params.put("uid", accessToken);
					params.put("log_id", data.id);
					getContext();
					DialogUtils.showLoadingDialog(this);
					presenter.deleteRecord("https://www.carmarket.example/Foreign1/PersonalAPI/logisticsQueryLogEmpty", params);
				}
				break;
		}
	}

	//搜索
	private void searchCity(String cityName) {
		// Hides the no-result view a previous 125 answer may have shown, then shows progress until
		// onRecordsLoaded runs.
		if (binding.viewStub != null) {
			binding.viewStub.setVisibility(View.GONE);
		}
		binding.progressBar.setVisibility(View.VISIBLE);

		HashMap<String, String> params = new HashMap<>();
		params.put("uid", accessToken);
		params.put("page", String.valueOf(page));
		params.put("city_name", cityName);
		presenter.queryRecords("https://www.carmarket.example/Foreign1/PersonalAPI/logisticsQueryLog", params);
	}

	//拨打电话
	public void callPhone(String consulting_telephone) {
		// Without the permission, the number is stored under "tel" in USER_INFO and permission is
		// requested with code 1, which onRequestPermissionsResult handles; with it, the dial
		// intent starts at once.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			SharedPreferences shareUserInfo = getSharedPreferences("USER_INFO", MODE_PRIVATE);
			SharedPreferences.Editor editor = shareUserInfo.edit();
			editor.putString("tel", consulting_telephone);
			editor.apply();
			PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CALL_PHONE, 1);
		} else {
			Intent intent = DateUtil.getCallIntent(consulting_telephone);
			startActivity(intent);
		}
	}

	private void confirmCall() {
		// A null or empty number shows no dialog.
		if (TextUtils.isEmpty(consultingTelephone)) {
			return;
		}

		final String tel = consultingTelephone;
		DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：" + tel, "取消", "呼叫", new DialogUtils.ConfirmListener() {
			@Override
			public void onNegative() {

			}

			@Override
			public void onPositive() {
				callPhone(tel);
			}
		});
	}

	@Override
	public void onRecordsLoaded(HttpResponse response) {
		// Progress and the refresh indicator stop for every status before it is examined.
		binding.progressBar.setVisibility(View.GONE);
		binding.recyclerView.refreshComplete();
		switch (response.status) {
			case 200:
				// A 200 answer of another response type returns without making the list visible.
				if (!(response instanceof HttpResponse.InquireLogisticsRecordData)) {
					return;
				}
				ArrayList<HttpResponse.InquireLogisticsRecordDetail> data = ((HttpResponse.InquireLogisticsRecordData) response).data.data;
				// Page 1 replaces the rows; a later page appends, so page 3 adds to the rows of
				// pages 1 and 2.
				if (page == 1) {
					binding.recyclerView.loadMoreComplete();
					records.clear();
					records.addAll(data);
				} else {
					binding.recyclerView.loadMoreComplete();
					records.addAll(data);
				}
				binding.recyclerView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				break;

			case 125://没有搜到城市相关信息，显示无结果View
				binding.recyclerView.setVisibility(View.GONE);
				binding.viewStub.setVisibility(View.VISIBLE);
				// These views are looked up only after the stub has been made visible.
				ImageView noResult = findViewById(R.id.image_view_no_result);
				TextView textView = findViewById(R.id.text_view_description);
				noResult.setImageResource(R.mipmap.icon_no_city);
				textView.setText("该城市没有相关记录");
				break;

			case 144://加载完所有
				binding.recyclerView.setNoMore(true);
				break;

			default:
				// A failed later page rolls the counter back so the next load-more asks for the
				// same page: page 3 fails, page becomes 2, and the next load-more asks for 3
				// again.
				if (page > 1) {
					page--;
					binding.recyclerView.loadMoreComplete();
				}
				getContext();
				ToastUtil.showToast(this, response.msg);
				break;
		}
	}

	@Override
	public void onStartTransportSuccess(HttpResponse response) {
		DialogUtils.dismissLoadingDialog();
		if (response.status == 200) {
			// The change is posted as a plain string event; the row is then marked transported
			// ("1") and ignored ("2") before the result screen opens.
			EventBus.getDefault().post("LOGISTICST_RECORD_CHANGE");
            records.get(startPosition).is_transport = "1";
            records.get(startPosition).ignore = "2";
			adapter.notifyDataSetChanged();
			getContext();
			startActivity(new Intent(this, InquireLogisticsOkActivity.class));
		} else {
			getContext();
			ToastUtil.showToast(this, response.msg);
		}
	}

	@Override
	public void onIgnoreSuccess(HttpResponse response) {
		DialogUtils.dismissLoadingDialog();
		if (response.status == 200) {
			EventBus.getDefault().post("LOGISTICST_RECORD_CHANGE");
            // The row stays in the list and only its ignore flag becomes "2".
            records.get(itemPosition).ignore = "2";
			adapter.notifyDataSetChanged();
		} else {
			getContext();
			ToastUtil.showToast(this, response.msg);
		}
	}

	@Override
	public void onDeleteSuccess(HttpResponse response) {
		DialogUtils.dismissLoadingDialog();
		if (response.status == 200) {
			EventBus.getDefault().post("LOGISTICST_RECORD_CHANGE");
            // Removes by saved index; rows after it move up by one.
            records.remove(deletePosition);
			adapter.notifyDataSetChanged();
		} else {
			getContext();
			ToastUtil.showToast(this, response.msg);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == 1) { // 拨打电话 PERMISSION REQUEST CODE is 1
			// Code 1 matches the request in callPhone; the number comes back from preferences
			// because the dialog's value is not kept elsewhere, and an empty stored value ends in
			// a toast instead of a call.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				SharedPreferences spFile = getSharedPreferences("USER_INFO", MODE_PRIVATE);
				String tel = spFile.getString("tel", "");
				if ("".equals(tel)) {
					ToastUtil.showToast(this, "获取不到手机号,无法拨打电话");
				} else {
					Intent intent = DateUtil.getCallIntent(tel);
					startActivity(intent);
				}
			} else {
				ToastUtil.showToast(this, "拒绝授权，无法拨打电话");
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}

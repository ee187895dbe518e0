/*
 * Shows a paged list of entries, each with an avatar, a name and phone number, a time and a
 * description, and tapping one offers to call that number. onCreate builds the list, sets page to
 * 1 and calls requestList. The presenter answers in handleResponse, which replaces details on page
 * 1 or appends to it otherwise, then rebuilds marks from details for the section headers and
 * refreshes the adapter. Pull-to-refresh resets page to 1 and load-more raises it, and both go
 * through requestList. When the call permission is missing, showCallConfirm saves the number and
 * onRequestPermissionsResult places the call once permission is granted.
 */
package www.youcku.com.youcheku.activity.activity.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.ImageLoader;
import unnamed.LoadMoreFooterCallback;
import unnamed.NewBusinessPresenter;
import unnamed.NewBusinessView;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.MarkBean;
import www.youcku.com.youcheku.databinding.ActivityNewBusinessBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youcheku.view.SectionDecoration;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class NewBusinessActivity extends MVPBaseActivity<NewBusinessView, NewBusinessPresenter> implements NewBusinessView {

	public ActivityNewBusinessBinding binding;

	/**
	 * One mark per entry in details, in the same order, each holding that entry's day value; the
	 * section decoration reads it by position.
	 */
	public List<MarkBean> marks;
	/**
	 * Starts at -1 and is set to 1 by onCreate before the first request; each load-more raises it
	 * by one and refresh puts it back to 1.
	 */
	public int page = -1;
	public NewBusinessAdapter adapter;
	/**
	 * The adapter keeps this same list object, so handleResponse clears and fills it in place and
	 * the adapter shows the changes after a notify.
	 */
	public List<HttpResponse.NewBusinessDetail> details = new ArrayList<>();

	private void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sends the current page for the user, adding a msg_id extra from the starting Intent only
	 * when it is non-empty; the answer arrives later in handleResponse.
	 */
	public final void requestList() {
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", accessToken);
		params.put("page", String.valueOf(page));

		String msgId = getIntent().getStringExtra("msg_id");
		if(!TextUtils.isEmpty(msgId)) {
			params.put("msg_id", msgId);
		}

		presenter.getNewBusinessList("https://www.carmarket.example/Foreign1/HighQualityAPI/new_business_opportunities", params);
	}

	/**
	 * A null list leaves marks empty; otherwise the existing list is cleared and refilled in
	 * place. Example: three entries with days A, A, B give marks A, A, B.
	 */
	public final void updateMarks(List<HttpResponse.NewBusinessDetail> newDetails) {
		if (newDetails == null) {
			marks = new ArrayList<>();
			return;
		}
		if (marks == null) {
			marks = new ArrayList<>();
		}
		marks.clear();
		for(int i=0; i<newDetails.size(); i++) {
			MarkBean markBean = new MarkBean();
			markBean.setMark(newDetails.get(i).day);
			marks.add(markBean);
		}
	}


	/**
	 * Sets up refresh and load-more, the footer, section headers and the adapter; it must run
	 * before the first requestList, because handleResponse uses the recycler view and the adapter.
	 */
	public final void initRecyclerView() {
		binding.recyclerView.setPullRefreshEnabled(true);
		binding.recyclerView.setLoadingMoreEnabled(true);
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
				requestList();
			}

			@Override
			public void onRefresh() {
				// Refresh restarts at page 1 and undoes the empty-state view that status 125 turns
				// on.
				page = 1;
				binding.recyclerView.setVisibility(View.VISIBLE);
				binding.vehicleNotFound.getRoot().setVisibility(View.GONE);
				requestList();
			}
		});
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The decoration is given marks as it is now, which may still be null, but the provider
		// below reads the marks field on every call, so later reassignments are seen.
		binding.recyclerView.addItemDecoration(new SectionDecoration(getContext(), marks, null, new SectionDecoration.SectionDataProvider() {
			@Override
			public String getSectionTag(int position) {
				// Positions 0 and 1 both map to marks[0] and any other position n maps to
				// marks[n-1]; null or empty marks, or a position above marks.size(), give -1.
				// Example: with 3 marks, position 3 gives marks[2] and position 4 gives -1.
				if(marks == null) return "-1";
				if(marks.isEmpty() || marks.size() < position) return "-1";
				if(position == 0) {
					return marks.get(position).getMark();
				}
				return marks.get(position-1).getMark();

			}

			@Override
			public String getSectionTitle(int position) {
				if(marks == null) return "-1";
				if(marks.isEmpty() || marks.size() < position) return "-1";
				if(position == 0) {
					return marks.get(position).getMark();
				}
				return marks.get(position-1).getMark();
			}
		}));
		binding.recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(binding.recyclerView));

		// The adapter casts details to ArrayList and keeps it, which works because details is
		// created as an ArrayList.
		adapter = new NewBusinessAdapter(details);
		binding.recyclerView.setAdapter(adapter);
	}

	/**
	 * 拨打电话
	 */
	public final void showCallConfirm(HttpResponse.NewBusinessDetail detail) {
		// After confirmation it calls at once if CALL_PHONE is granted. Otherwise it stores the
		// number under tel in USER_INFO and requests the permission with code 1, so
		// onRequestPermissionsResult can place the call later.
		String tel = detail.mobile;
		DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：" + tel, "取消", "呼叫", new DialogUtils.ConfirmListener() {
			@Override
			public void onPositive() {
				if (ContextCompat.checkSelfPermission(NewBusinessActivity.this, Manifest.permission.CALL_PHONE)
						!= PackageManager.PERMISSION_GRANTED) {
					SharedPreferences.Editor edit = NewBusinessActivity.this.getSharedPreferences("USER_INFO", MODE_PRIVATE).edit();
					edit.putString("tel", tel);
					edit.apply();
					PermissionHelper.checkAndRequestPermission(NewBusinessActivity.this, Manifest.permission.CALL_PHONE, 1);
				} else {//有权限
					Intent intent = DateUtil.getCallIntent(tel);
					startActivity(intent);
				}
			}

			@Override
			public void onNegative() {
			}
		});
	}

	@Override
	public void handleResponse(HttpResponse response) {
		// The status is turned into an int through its string form. 200 updates the three counters
		// and merges the page, 144 marks the end of paging, 125 swaps the list for the empty view,
		// and any other status shows the response message.
		DialogUtils.dismissLoadingDialog();
		switch (Integer.parseInt(response.status+"")) {
			case 200:
				// A 200 response that is not NewBusinessData changes nothing.
				if(response instanceof HttpResponse.NewBusinessData) {
					HttpResponse.NewBusinessData data = (HttpResponse.NewBusinessData) response;
					HttpResponse.NewBusiness newBusiness = data.data;
					ArrayList<HttpResponse.NewBusinessDetail> newDetails = newBusiness.data;
					binding.thirdText.setText(newBusiness.today);
					binding.secondText.setText(data.data.seven_today);
					binding.firstText.setText(data.data.total_today);

					// Page 1 ends both refresh and load-more and replaces the list; later pages
					// end load-more and append to it.
					if(page == 1) {
						binding.recyclerView.refreshComplete();
						binding.recyclerView.loadMoreComplete();
						details.clear();
						details.addAll(newDetails);
					} else {
						binding.recyclerView.loadMoreComplete();
						if(details == null) details = new ArrayList<>();
						details.addAll(newDetails);
					}
					// marks is rebuilt from the whole details list, not just the new page, so
					// section positions stay in step with adapter positions.
					updateMarks(details);
					// The adapter refresh is posted through the list view's handler and runs 200
					// ms later, after marks has already been updated.
					binding.recyclerView.getHandler().postDelayed(() -> NewBusinessActivity.this.notifyAdapter(), 200L);
				}
				break;
			case 144: //当前数据已全部加载完成
				binding.recyclerView.setNoMore(true);
				break;
			case 125:
				binding.recyclerView.setVisibility(View.GONE);
				binding.vehicleNotFound.getRoot().setVisibility(View.VISIBLE);
				break;
			default:
				ToastUtil.showToast(this, response.msg);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityNewBusinessBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.appTopLayout.titleText.setText("新商机");
		binding.vehicleNotFound.vehicleImage.setBackgroundResource(R.drawable.icon_vehicle_not_found);
		binding.vehicleNotFound.messageText.setText("当前暂无新商机");

		initRecyclerView();

		// The loading dialog shown here is dismissed at the start of handleResponse.
		DialogUtils.showLoadingDialog(getContext());
		// page must be 1 here so that the first response takes the replacing branch in
		// handleResponse.
		page = 1;
		requestList();
	}

	//调用系统打电话
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Request code 1 is the one showCallConfirm uses; any other code goes to the superclass.
		if (requestCode == 1) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				SharedPreferences preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
				// This is the number saved by showCallConfirm; an empty value, which is also what
				// a missing key yields, shows a toast instead of calling.
				String tel = preferences.getString("tel", "");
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



	/**
	 * Binds each entry to a row, and a tap on the row opens the call confirmation for that entry.
	 */
	public class NewBusinessAdapter extends RecyclerView.Adapter<NewBusinessAdapter.NewBusinessViewHolder> {

		public ArrayList<HttpResponse.NewBusinessDetail> items;

		public NewBusinessAdapter(List<HttpResponse.NewBusinessDetail> listItems) {
			// Keeps the caller's list object itself, not a copy.
			items = (ArrayList<HttpResponse.NewBusinessDetail>) listItems;
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		@SuppressLint("SetTextI18n")
		@Override
		public void onBindViewHolder(@NonNull NewBusinessViewHolder holder, int position) {

			HttpResponse.NewBusinessDetail newBusinessDetail = items.get(position);
			ImageLoader.getInstance().loadImage(getContext(), holder.avatar, newBusinessDetail.head_img, R.mipmap.peerwholesale_default_profile_icon);
			holder.nameText.setText(newBusinessDetail.realname + " " + newBusinessDetail.mobile);
			holder.timeText.setText(newBusinessDetail.add_time_str);
			holder.describeText.setText(newBusinessDetail.describe);
			// The listener captures this position's entry and is set again on every bind, so a
			// reused holder calls the number of its new entry.
			holder.container.setOnClickListener(view -> onItemClick(newBusinessDetail, view));
		}

		private void onItemClick(HttpResponse.NewBusinessDetail data, View view) {
			showCallConfirm(data);
		}

		@NonNull
		@Override
		public NewBusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_business, parent, false);
			return new NewBusinessViewHolder(view);
		}
		public class NewBusinessViewHolder extends RecyclerView.ViewHolder {
			public LinearLayout container;
			public ImageView avatar;
			public TextView nameText, timeText, describeText;
			public NewBusinessViewHolder(@NonNull View itemView) {
				super(itemView);
				container = itemView.findViewById(R.id.new_business_item_container);
				avatar = itemView.findViewById(R.id.new_business_item_image_view);
				nameText = itemView.findViewById(R.id.new_business_item_name_text);
				timeText = itemView.findViewById(R.id.new_business_item_time_text);
				describeText = itemView.findViewById(R.id.new_business_item_describe_text);
			}
		}
	}
}

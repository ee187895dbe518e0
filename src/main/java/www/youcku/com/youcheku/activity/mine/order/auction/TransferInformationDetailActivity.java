/*
 * Shows the transfer-voucher details of one auction car: audit status, business and transfer
 * types, location and groups of uploaded pictures. onCreate reads three IDs from the intent that
 * start builds and, when all are present, requestTransferVoucher sends them with the token to the
 * presenter, which calls back onInfoResult. That callback fills the header views, maps type codes
 * to names through lookup arrays in the response, and builds a grouped adapter in which each child
 * binds a three-column picture grid. Tapping a picture opens a gallery at that picture; a rejected
 * status reveals an upload button that opens the upload screen and closes this one.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TransferPresenter;
import unnamed.TransferView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.adapter.mine.ImgGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.mine.TransferInformationAdapter;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.TransferInfoBean;
import www.youcku.com.youcheku.bean.TransferInfoGroupText;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.MaxRecyclerView;

/**
 * 过户资料详情
 */
public class TransferInformationDetailActivity extends MVPBaseActivity<TransferView, TransferPresenter> implements View.OnClickListener, TransferView {
	
	public TextView titleText, statusText, remarkText, exampleButton, uploadButton, transferTypeText, businessTypeText, locationText;
	public RecyclerView recyclerView;
	public RelativeLayout auditLayout, locationLayout;
	/**
	 * Read from the intent in onCreate and reused by the request and the upload button.
	 */
	public String orderCarsId, carId, orderId;
	/**
	 * Rebuilt on every createGroupAdapter call.
	 */
	public ArrayList<TransferInfoGroupText> groups;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_information_detail);
		titleText = findViewById(R.id.tv_title);
		recyclerView = findViewById(R.id.rv_recycler_view);
		statusText = findViewById(R.id.tv_status_text);
		remarkText = findViewById(R.id.tv_remark);
		auditLayout = findViewById(R.id.rl_audit_layout);
		exampleButton = findViewById(R.id.tv_example_btn);
		uploadButton = findViewById(R.id.tv_upload_btn);
		transferTypeText = findViewById(R.id.tv_transfer_type);
		businessTypeText = findViewById(R.id.tv_business_type);
		locationText = findViewById(R.id.tv_location);
		locationLayout = findViewById(R.id.rl_location);
		titleText.setText("上传过户资料");
		titleText.setText("上传过户凭证");
		exampleButton.setText("查看示例");
		exampleButton.setVisibility(View.VISIBLE);
		bindClickListeners();
		orderId = getIntent().getStringExtra("order_id");
		orderCarsId = getIntent().getStringExtra("order_cars_id");
		carId = getIntent().getStringExtra("car_id");
		// If any ID is missing, a toast is shown and no request is made, so the detail views stay
		// empty.
		if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(carId) || TextUtils.isEmpty(orderCarsId)) {
			ToastUtil.showToast(this, "缺少ID");
			return;
		}
		requestTransferVoucher();
	}
	
	public final void bindClickListeners() {
		exampleButton.setOnClickListener(v -> openExample(v));
	}
	
	/**
	 * 查看示例
	 */
	private void openExample(View view) {
		Intent intent = new Intent(TransferInformationDetailActivity.this, WebViewActivity.class);
		intent.putExtra("url", "https://www.host.example/Share/Auction/check_example");
		intent.putExtra("title", "查看示例");
		startActivity(intent);
	}
	
	public static void start(Context context, String orderCarsId, String carId, String orderId) {
		Intent intent = new Intent(context, TransferInformationDetailActivity.class);
		intent.putExtra("order_cars_id", orderCarsId);
		intent.putExtra("car_id", carId);
		intent.putExtra("order_id", orderId);
		context.startActivity(intent);
	}
	
	/**
	 * Linear search of business_type_arr; returns the name of the first entry whose code equals
	 * businessType, or an empty string when none matches.
	 */
	public final String getBusinessTypeName(String businessType, HttpResponse.AuctionCarTransferInforDetail data) {
		String businessTypeName = "";
		for (HttpResponse.BusinessType type : data.business_type_arr) {
			if (businessType.equals(type.business_type)) {
				businessTypeName = type.business_type_name;
				break;
			}
		}
		return businessTypeName;
	}
	
	/**
	 * Same lookup as getBusinessTypeName, over transfer_type_arr.
	 */
	public final String getTransferTypeName(String transferType, HttpResponse.AuctionCarTransferInforDetail data) {
		String transferTypeName = "";
		for (HttpResponse.TransferType type : data.transfer_type_arr) {
			if (transferType.equals(type.transfer_type)) {
				transferTypeName = type.transfer_type_name;
				break;
			}
		}
		return transferTypeName;
	}
	
	/**
	 * 请求过户资料接口
	 */
	public final void requestTransferVoucher() {
		// The loading dialog shown here is dismissed at the start of onInfoResult.
		DialogUtils.showLoadingDialog(this);
		HashMap<String, String> params = new HashMap<>();
		params.put("uid", accessToken);
		params.put("order_cars_id", orderCarsId);
		params.put("car_id", carId);
		params.put("order_id", orderId);
		presenter.getTransferVoucher("https://www.host.example/Foreign1/AuctionAPI/get_transfer_voucher", params);
	}
	
	/**
	 * 创建图片列表
	 */
	public final void setupPictureGrid(MaxRecyclerView recyclerView, List<TransferInfoBean.picBean> pics) {
		// Without a picture list the grid gets no layout manager or adapter.
		if (pics == null) {
			return;
		}
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setHasFixedSize(true);
		RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
		// Keeps at most ten recycled views of view type 0.
		viewPool.setMaxRecycledViews(0, 10);
		// Three columns with vertical gap 9 and horizontal gap 10.
		GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(3);
		gridLayoutConfig.setVGap(9);
		gridLayoutConfig.setHGap(10);
		gridLayoutConfig.setAutoExpand(false);
		// One grid cell per picture entry, placeholders included.
		ImgGridLayoutAdapter imgGridLayoutAdapter = new ImgGridLayoutAdapter(this, gridLayoutConfig, pics.size()) {
			@Override
			@SuppressLint("CheckResult")
			public void onBindViewHolder(final MainViewHolder holder, int position) {
				super.onBindViewHolder(holder, position);
				// Positions outside the list get no image and no click listener.
				if (pics.size() == 0 || pics.size() <= position || position < 0) {
					return;
				}
				final TransferInfoBean.picBean picBean = pics.get(position);
				if (picBean == null) {
					return;
				}
				String picUrl = picBean.getPath();
				holder.rightImage.setVisibility(View.VISIBLE);
				RequestOptions myOptions = new RequestOptions();
				myOptions.placeholder(R.mipmap.car3_img_default)
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
						.skipMemoryCache(true);
				myOptions.placeholder(R.mipmap.car3_img_default);
				if (StringUtil.isNotEmpty(picUrl)) {
					// The URL is cut at the "?OSSAccessKeyId" marker so the image loads by its
					// bare path, e.g. "a.jpg?OSSAccessKeyId=x" loads "a.jpg"; if the split yields
					// nothing the full URL is used.
					String[] split = picUrl.split("\\?OSSAccessKeyId");
					String pic;
					if (split.length > 0) {
						pic = split[0];
					} else {
						pic = picUrl;
					}
					RequestManager requestBuilder = Glide.with(TransferInformationDetailActivity.this);
					requestBuilder.setDefaultRequestOptions(myOptions);
					requestBuilder.load(pic).into(holder.rightImage);
				} else {
					// An empty path is the placeholder entry added by createGroupAdapter, shown as
					// the "未上传图片" text.
					holder.leftImage.setVisibility(View.GONE);
					holder.countText.setText("未上传图片");
					holder.countText.setVisibility(View.VISIBLE);
					holder.countText.setTextColor(Color.parseColor("#999999"));
					holder.titleText.setVisibility(View.GONE);
				}
				// The listener is set on every cell, but previewPicture does nothing when the path
				// is empty.
				holder.itemView.setOnClickListener(v -> previewPicture(picBean, pics, position, v));
			}
			
			private void previewPicture(TransferInfoBean.picBean picBean, List pics, int position, View v) {
				String url = picBean.getPath();
				if (StringUtil.isNotEmpty(url)) {
					// Only pictures with a path enter the gallery, so the tapped position is
					// translated into an index among them; with paths [a, "", c], tapping position
					// 2 gives index 1.
					ArrayList<CycleBean> cycleBeans = new ArrayList<>();
					int index = 0;
					for (int i = 0; i < pics.size(); i++) {
						TransferInfoBean.picBean imgBean = (TransferInfoBean.picBean) pics.get(i);
						String imagUrl = imgBean.getPath();
						if (imagUrl != null && !"".equals(imagUrl)) {
							if (i == position) {
								index = cycleBeans.size();
							}
							cycleBeans.add(new CycleBean(imagUrl, imgBean.getName(), imgBean.getKey(), imgBean.getKey()));
						}
					}
					openCarImageActivity(index, cycleBeans);
				}
			}
		};
		
		List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
		adapters.add(imgGridLayoutAdapter);
		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
		delegateAdapter.setAdapters(adapters);
		recyclerView.setAdapter(delegateAdapter);
	}
	
	/**
	 * 获取分组适配器
	 */
	public final TransferInformationAdapter createGroupAdapter(HttpResponse.AuctionCarTransferInforDetailData data) {
		TransferInformationAdapter adapter;
		HttpResponse.AuctionCarTransferInforDetail transferData = data.data;
		groups = new ArrayList<>();
		// One group per entry in the response's pic list; images with an empty pic value are left
		// out of that group.
		for (int i = 0; i < transferData.pic.size(); i++) {
			HttpResponse.AuctionCarTransferPics pics = transferData.pic.get(i);
			List<TransferInfoBean.picBean> picBeans = new ArrayList<>();
			ArrayList<HttpResponse.AuctionCarTransferPicInfo> pic_url = pics.pic_url;
			for (int j = 0; j < pic_url.size(); j++) {
				if (!TextUtils.isEmpty(pic_url.get(j).pic)) {
					picBeans.add(new TransferInfoBean.picBean(pic_url.get(j).pic, pics.pic_name, pics.pic_field, pic_url.get(j).pic_value,
							pic_url.get(j).lock, pics.underlay));
				}
			}
			if (picBeans.size() == 0) {
				// A group with no images gets a single entry with an empty path and lock "1", so
				// its grid still shows a "not uploaded" cell.
				picBeans.add(new TransferInfoBean.picBean("", pics.pic_name, pics.pic_field, "", "1", pics.underlay));
			}
			TransferInfoBean bean = new TransferInfoBean(picBeans);
			ArrayList<TransferInfoBean> beans = new ArrayList<>();
			beans.add(bean);
			// is_need equal to 1 marks the group as required; min_num and max_num travel with it.
			groups.add(new TransferInfoGroupText(pics.pic_name, pics.is_need == 1, pics.min_num, pics.max_num, beans));
		}
		// Single-item linear block with a one-pixel divider on a grey background.
		LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
		adapterConfig.setItemCount(1);
		adapterConfig.setDividerHeight(1);
		adapterConfig.setBgColor(Color.parseColor("#E5E5E5"));
		adapter = new TransferInformationAdapter(this, groups, adapterConfig, 0) {
			@Override
			public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
				super.onBindChildViewHolder(holder, flatPosition, group, childIndex);
				TransferInfoGroupText infoGroup = (TransferInfoGroupText) group;
				TransferInfoBean infoBean = infoGroup.getItems().get(childIndex);
				// Each child row builds its own picture grid from the TransferInfoBean it holds.
				setupPictureGrid(holder.recyclerView, infoBean.getPics());
			}
		};
		// Expands every group. toggleGroup takes a flat position, and each expanded group pushes
		// later headers down by its item count, so the header of group i sits at i plus the
		// children before it; with one child per group that is 0, 2, 4.
		int childCount = 0;
		for (int i = 0; i < groups.size(); i++) {
			ExpandableGroup group = groups.get(i);
			adapter.toggleGroup(i + childCount);
			childCount += group.getItemCount();
		}
		return adapter;
	}
	
	/**
	 * 打开图片预览界面
	 */
	public final void openCarImageActivity(int position, ArrayList<CycleBean> beans) {
		ArrayList<String> urlList = new ArrayList<>();
		Intent intent = new Intent(this, CarImageActivity.class);
		intent.putExtra("url_list", urlList);
		intent.putExtra("title", "查看照片");
		// positionTitle is set only for a non-empty list; it carries the tapped picture's URL cut
		// at the same marker, and position must be a valid index into beans.
		if (beans != null && beans.size() != 0) {
			for (int i = 0; i < beans.size(); i++) {
				urlList.add(beans.get(i).getUrl());
			}
			intent.putExtra("positionTitle", beans.get(position).getUrl().split("\\?OSSAccessKeyId")[0]);
		}
		startActivity(intent);
	}
	
	@SuppressLint("SetTextI18n")
	@Override
	public void onInfoResult(HttpResponse.AuctionCarTransferInforDetailData data) {
		DialogUtils.dismissLoadingDialog();
		// Any status other than 200 shows the server message and leaves the screen unfilled.
		if (data.status != 200) {
			ToastUtil.showToast(this, data.msg);
			return;
		}
		HttpResponse.AuctionCarTransferInfor dataBean = data.data.info;
		String status = dataBean.status;
		if (status != null) {
			// Status "1" (待审核) and "2" (已审核) hide the audit block. Status "3" (审核驳回) shows the
			// audit remark and the upload button, handled by onClick. Other values leave the
			// status view as it is.
			switch (status) {
				case "1":
					statusText.setText("待审核");
					statusText.setTextColor(Color.parseColor("#3E90FF"));
					auditLayout.setVisibility(View.GONE);
					break;
				case "2":
					statusText.setText("已审核");
					statusText.setTextColor(Color.parseColor("#3E90FF"));
					auditLayout.setVisibility(View.GONE);
					break;
				case "3":
					statusText.setText("审核驳回");
					statusText.setTextColor(Color.parseColor("#F84745"));
					auditLayout.setVisibility(View.VISIBLE);
					uploadButton.setVisibility(View.VISIBLE);
					uploadButton.setOnClickListener(this);
					remarkText.setText(dataBean.audit_remark);
					break;
				default:
					break;
			}
		}
		String businessTypeName = getBusinessTypeName(data.data.info.business_type, data.data);
		businessTypeText.setText(businessTypeName);
		String transferTypeName = getTransferTypeName(data.data.info.transfer_type, data.data);
		transferTypeText.setText(transferTypeName);
		// Location is shown as "province-city" only when both parts are present; otherwise its row
		// is hidden.
		if (StringUtil.isNotEmpty(dataBean.province) && StringUtil.isNotEmpty(dataBean.city)) {
			locationText.setText(dataBean.province + "-" + dataBean.city);
		} else {
			locationLayout.setVisibility(View.GONE);
		}
		// The outer list gets a fresh layout manager and adapter on every result.
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
		adapters.add(createGroupAdapter(data));
		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
		delegateAdapter.setAdapters(adapters);
		recyclerView.setAdapter(delegateAdapter);
	}
	
	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		// Only the upload button is handled: it opens the upload screen with the same three IDs
		// and finishes this screen.
		switch (v.getId()) {
			case R.id.tv_upload_btn:
				UploadTransferInformationActivity.start(this, orderCarsId, carId, orderId);
				finish();
				break;
		}
	}
}

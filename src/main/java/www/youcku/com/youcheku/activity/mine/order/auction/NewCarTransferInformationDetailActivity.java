/*
 * Shows the uploaded ownership-transfer documents for a car order, along with their review status.
 * onCreate reads the order, car and order-car ids from the intent and calls
 * requestTransferVoucher. That method shows a loading dialog and asks the presenter to load the
 * details from one of two endpoints, chosen by isOldCar. onTransferDetailResult closes the dialog,
 * fills in the status, business type, transfer type and location rows, and builds a grouped,
 * expandable list through buildAdapter. Each child in that list renders a three-column image grid
 * through setupPicGrid, and tapping an image opens VideoPlayActivity over all non-empty pictures.
 * The activity registers with EventBus while alive and finishes when a matching refresh message
 * arrives.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.TransferDetailPresenter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DialogUtils;
import unnamed.TransferDetailView;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.adapter.mine.ImgGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.mine.TransferInformationAdapter;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.TransferInfoBean;
import www.youcku.com.youcheku.bean.TransferInfoGroupText;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.MaxRecyclerView;

public class NewCarTransferInformationDetailActivity
        extends MVPBaseActivity<TransferDetailView, TransferDetailPresenter> implements TransferDetailView {

    public TextView title;
    public RecyclerView recyclerView;
    public TextView mTvStatus;
    public TextView mTvAuditRemark;
    public RelativeLayout mRlAuditRemarkRoot;
    public TextView mTvReupload;
    /**
     * Rebuilt from scratch by buildAdapter on every response and handed to the expandable adapter
     * as its group list.
     */
    public ArrayList<TransferInfoGroupText> groups;
    /**
     * Filled from intent extras in onCreate, then sent as request parameters and forwarded to the
     * upload screen.
     */
    public String orderCarsId, carId, orderId;
    /**
     * Chooses between the two voucher endpoints and is forwarded to the upload screen. start()
     * puts no "isOldCar" extra, so screens opened through it read false.
     */
    public boolean isOldCar;
    public TextView mTvBusinessType;
    public TextView mTvTransferType;
    public TextView mTvLocation;
    public RelativeLayout mRlLocationRoot;

    /**
     * Launches this screen with the three ids as string extras under the keys that onCreate reads
     * back.
     */
    public static void start(Context context, String orderCarsId, String carId, String orderId) {
        Intent intent =
                new Intent(context, NewCarTransferInformationDetailActivity.class);
        intent.putExtra("order_cars_id", orderCarsId);
        intent.putExtra("car_id", carId);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * 获取业务类型名称
     */
    public final String getBusinessTypeName(String businessType,
            HttpResponse.NewCarTransferInforDetail inforDetail) {
        List<HttpResponse.BusinessType> vo = inforDetail.business_type_arr;

        for (HttpResponse.BusinessType b : vo) {
            if (businessType.equals(b.business_type)) {
                return b.business_type_name;
            }
        }
        return "";
    }

    /**
     * 获取过户类型名称
     */
    public final String getTransferTypeName(String transferType,
            HttpResponse.NewCarTransferInforDetail inforDetail) {
        List<HttpResponse.TransferType> vo = inforDetail.transfer_type_arr;

        for (HttpResponse.TransferType b : vo) {
            if (transferType.equals(b.transfer_type)) {
                return b.transfer_type_name;
            }
        }
        return "";
    }

    @SuppressLint("SetTextI18n") @Override
    public void onTransferDetailResult(HttpResponse.NewCarTransferInforDetailData data) {
        DialogUtils.dismissLoadingDialog();
        // Any status other than 200 only shows the server message. The existing views are left as
        // they were.
        if (data.status != 200) {
            ToastUtil.show(getContext(), data.msg);
            return;
        }
        HttpResponse.NewCarTransferInfor newCarTransferInfor = data.data.info;

        String status = newCarTransferInfor.status;
        if (status != null) {
            // "1" and "2" show blue text and hide the audit remark. "3" shows red text, the remark
            // and the re-upload button. Any other value, or null, leaves the status views
            // untouched.
            switch (status) {
                case "1":
                    mTvStatus.setText("待审核");
                    mTvStatus.setTextColor(Color.parseColor("#3E90FF"));
                    mRlAuditRemarkRoot.setVisibility(View.GONE);
                    break;
                case "2":
                    mTvStatus.setText("审核通过");
                    mTvStatus.setTextColor(Color.parseColor("#3E90FF"));
                    mRlAuditRemarkRoot.setVisibility(View.GONE);
                    break;
                case "3":
                    mTvStatus.setText("审核失败");
                    mTvStatus.setTextColor(Color.parseColor("#F84745"));
                    mRlAuditRemarkRoot.setVisibility(View.VISIBLE);

                    // The re-upload button is made visible only for the failed-review status. Its
                    // click goes to onUploadClick.
                    mTvReupload.setVisibility(View.VISIBLE);
                    mTvAuditRemark.setText(newCarTransferInfor.audit_remark);
                    break;
            }
        }

        String businessTypeString =
                getBusinessTypeName(data.data.info.business_type, data.data);
        mTvBusinessType.setText(businessTypeString);

        String transferTypeString =
                getTransferTypeName(data.data.info.transfer_type, data.data);
        mTvTransferType.setText(transferTypeString);

        // The location reads "province-city", for example "A" and "B" give "A-B". If either part
        // is empty, the whole location row is hidden instead.
        if (StringUtil.isNotEmpty(newCarTransferInfor.province) && StringUtil.isNotEmpty(newCarTransferInfor.city)) {
            mTvLocation.setText(newCarTransferInfor.province + "-" + newCarTransferInfor.city);
        } else {
            mRlLocationRoot.setVisibility(View.GONE);
        }

        // A new layout manager and DelegateAdapter are created on each response, so a repeated
        // request replaces the list rather than appending to it.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        TransferInformationAdapter transferInformationAdapter = buildAdapter(data);
        adapters.add(transferInformationAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 获取过户凭证信息
     */
    public void requestTransferVoucher() {
        DialogUtils.showLoadingDialog(this);

        String url;
        // Old-car orders use the personal API path, and all others use the new-car API path. The
        // parameters are the same for both.
        if (isOldCar) {
            url = "https://www.carmarket.example/Foreign1/PersonalAPI/get_transfer_voucher";
        } else {
            url = "https://www.carmarket.example/Foreign1/NewCarAPI/get_transfer_voucher";
        }

        HashMap<String, String> params = new HashMap<>();
        // accessToken is inherited from MVPBaseActivity and is sent as the user id parameter.
        params.put("uid", accessToken);
        params.put("order_cars_id", orderCarsId);
        params.put("car_id", carId);
        params.put("order_id", orderId);
        presenter.loadTransferDetail(url, params);
    }

    /**
     * Opens the upload screen for the same order, passing isOldCar so it can pick the matching
     * flow.
     */
    private void onUploadClick(View view) {
        NewCarUploadTransferInformationActivity.startForOldCar(getContext(),
                orderCarsId, carId, orderId, isOldCar);
    }

    /**
     * 从图片实体列表构建图片布局
     */
    public final void setupPicGrid(MaxRecyclerView recyclerView, List<TransferInfoBean.picBean> pics) {

        // A null list leaves the nested view without a layout manager or adapter.
        if (pics == null) {
            return;
        }
        //这里的LayoutManager请使用我们自己的VirtualLayoutManager
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // Nested scrolling is turned off so the grid scrolls with the outer list instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 10 recycled holders of view type 0 for reuse between grids.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        // Three columns, with a horizontal gap of 9 and a gap of 10. autoExpand is off, so a short
        // last row keeps normal-width cells.
        GridLayoutHelper config = new GridLayoutHelper(3);
        config.setHGap(9);
        config.setGap(10);
        config.setAutoExpand(false);
        ImgGridLayoutAdapter imgGridLayoutAdapter =
                new ImgGridLayoutAdapter(this, config, pics.size()) {

                    @SuppressLint("CheckResult") @Override
                    public void onBindViewHolder(ImgGridLayoutAdapter.MainViewHolder holder,
                            int position) {
                        super.onBindViewHolder(holder, position);
                        if (pics.size() != 0) {
                            // Positions outside the list are skipped, which leaves that tile with
                            // whatever the base class bound.
                            if (pics.size() > position && position >= 0) {
                                TransferInfoBean.picBean item = pics.get(position);
                                if (item != null) {
                                    String path = item.getPath();
                                    // An empty path marks the placeholder added by buildAdapter.
                                    // It shows the upload icon instead of a photo.
                                    if (TextUtils.isEmpty(path)) {
                                        holder.leftImage.setVisibility(View.GONE);
                                        holder.rightImage.setVisibility(View.VISIBLE);
                                        holder.rightImage.setImageResource(R.drawable.upload_new);
                                    } else {
                                        holder.leftImage.setVisibility(View.VISIBLE);
                                        holder.rightImage.setVisibility(View.GONE);
                                        if (StringUtil.isNotEmpty(path)) {
                                            // Everything from "?OSSAccessKeyId" onward is dropped,
                                            // so Glide loads the bare path. A path without that
                                            // marker stays whole, because split then returns it as
                                            // its only element.
                                            String[] split = path.split("\\?OSSAccessKeyId");
                                            if (split.length > 0) {
                                                path = split[0];
                                            }
                                        }
                                        RequestOptions ops = new RequestOptions();
                                        ops.placeholder(R.mipmap.goods_detail_default_sdve);
                                        RequestManager builder =
                                                Glide.with(NewCarTransferInformationDetailActivity.this);
                                        // The placeholder image is set as the default options on
                                        // the activity's RequestManager before the load.
                                        builder.setDefaultRequestOptions(ops);
                                        builder.load(path).into(holder.leftImage);
                                        // A lock value of "1" hides the tag image, and every other
                                        // value shows it.
                                        if ("1".equals(item.getLock())) {
                                            holder.tagImage.setVisibility(View.GONE);
                                        } else {
                                            holder.tagImage.setVisibility(View.VISIBLE);
                                        }
                                        // Only photo tiles get a click listener. The placeholder
                                        // branch above sets none.
                                        holder.itemView.setOnClickListener(view -> {
                                            // 仅在有图片地址时打开预览
                                            if (StringUtil.isNotEmpty(item.getPath())) {
                                                ArrayList<CycleBean> videoUrlList =
                                                        new ArrayList<>();
                                                int pos = 0;
                                                // 去掉为空的附加图片
                                                int index = 0;
                                                // Copies only the pictures with non-empty paths into
                                                // the preview list and maps the tapped position into
                                                // that shorter list. For example, with paths [a, "",
                                                // c], tapping position 2 gives pos 1.
                                                for (int i = 0; i < pics.size(); i++) {
                                                    TransferInfoBean.picBean t = pics.get(i);
                                                    String videoUrl = t.getPath();
                                                    if (videoUrl != null && !"".equals(videoUrl)) {
                                                        if (i == position) {
                                                            pos = index;
                                                        }
                                                        CycleBean orderCycle =
                                                                new CycleBean(videoUrl,
                                                                        t.getName(), t.getKey(),
                                                                        t.getKey());
                                                        videoUrlList.add(orderCycle);
                                                        index++;
                                                    }
                                                }
                                                playVideo(pos, videoUrlList);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                };

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(imgGridLayoutAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 构建支持分组和折叠Item的数据适配器
     */
    public final TransferInformationAdapter buildAdapter(
            HttpResponse.NewCarTransferInforDetailData newCarTransferInforDetail) {
        HttpResponse.NewCarTransferInforDetail newCarTransferInforDetail1 =
                newCarTransferInforDetail.data;
        groups = new ArrayList<>();
        for (int i = 0; i < newCarTransferInforDetail1.pic.size(); i++) {
            HttpResponse.NewCarTransferPics inforDetail =
                    newCarTransferInforDetail1.pic.get(i);
            List<TransferInfoBean.picBean> picBeans = new ArrayList<>();
            ArrayList<HttpResponse.NewCarTransferPicInfo> pic_url = inforDetail.pic_url;
            for (int b = 0; b < pic_url.size(); b++) {
                // Pictures with an empty URL are skipped, so they never become tiles.
                if (!TextUtils.isEmpty(pic_url.get(b).pic)) {
                    picBeans.add(new TransferInfoBean.picBean(pic_url.get(b).pic,
                            inforDetail.pic_name, inforDetail.pic_field,
                            pic_url.get(b).pic_value, pic_url.get(b).lock,
                            inforDetail.underlay));
                }
            }
            // When an entry has no usable picture, one item with an empty path and lock "1" is
            // added, so the group still shows a single upload tile.
            if (picBeans.size() == 0) {
                picBeans.add(new TransferInfoBean.picBean("", inforDetail.pic_name,
                        inforDetail.pic_field, "", "1", inforDetail.underlay));
            }
            TransferInfoBean transferInfoBean = new TransferInfoBean(picBeans);
            ArrayList<TransferInfoBean> transferInfoBeans = new ArrayList<>();
            transferInfoBeans.add(transferInfoBean);

            groups.add(new TransferInfoGroupText(inforDetail.pic_name,
                    inforDetail.is_need == 1, inforDetail.min_num, inforDetail.max_num,
                    transferInfoBeans));
        }
        // A linear layout with one item, 1-pixel dividers and a grey background.
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(1);
        config.setBgColor(Color.parseColor("#E5E5E5"));

        TransferInformationAdapter adapter =
                new TransferInformationAdapter(this, groups, config, 0) {
                    @Override
                    public void onBindChildViewHolder(ChildContentViewHolder holder,
                            int groupPosition, ExpandableGroup group,
                            int childIndex) {
                        // After the base binding, the child's nested RecyclerView is filled with
                        // that child's pictures through setupPicGrid.
                        super.onBindChildViewHolder(holder, groupPosition, group, childIndex);
                        TransferInfoBean children =
                                ((TransferInfoGroupText) group).getItems()
                                        .get(childIndex);
                        NewCarTransferInformationDetailActivity.this.setupPicGrid(holder.recyclerView,
                                children.getPics());
                    }
                };
        // Expands every group, starting from the first. The toggle index adds the item counts of
        // the groups already expanded, so it points at each group's flat position; with one item
        // per group the calls go to 0, 2, 4 and so on.
        int totalCount = 0;
        for (int i = 0; i < groups.size(); i++) {
            ExpandableGroup group = groups.get(i);
            adapter.toggleGroup(i + totalCount);
            totalCount += group.getItemCount();
        }
        return adapter;
    }

    /**
     * Opens the preview screen on the filtered picture list at index, with deleting turned off and
     * an empty url extra. It is started with request code 119.
     */
    public final void playVideo(int index, ArrayList<CycleBean> videoUrlList) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", videoUrlList);
        intent.putExtra("pos", index);
        intent.putExtra("isShowDelete", false);
        intent.putExtra("url", "");
        startActivityForResult(intent, 119);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_transfer_information);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        mTvStatus = findViewById(R.id.tv_status);
        mTvAuditRemark = findViewById(R.id.tv_audit_remark);
        mRlAuditRemarkRoot = findViewById(R.id.rl_audit_remark_root);
        mTvReupload = findViewById(R.id.tv_reupload);
        RelativeLayout rlBusinessRoot = findViewById(R.id.rl_business_root);
        TextView tvBusinessTypeTitle = findViewById(R.id.tv_business_type_title);
        mTvBusinessType = findViewById(R.id.tv_business_type);
        RelativeLayout rlTransferTypeRoot = findViewById(R.id.rl_transfer_type_root);
        TextView tvTransferTypeTitle = findViewById(R.id.tv_transfer_type_title);
        mTvTransferType = findViewById(R.id.tv_transfer_type);
        mTvLocation = findViewById(R.id.tv_location);
        mRlLocationRoot = findViewById(R.id.rl_location_root);

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        title.setText("上传过户资料");
        orderCarsId = getIntent().getStringExtra("order_cars_id");
        carId = getIntent().getStringExtra("car_id");
        orderId = getIntent().getStringExtra("order_id");
        isOldCar = getIntent().getBooleanExtra("isOldCar", false);

        // Missing ids only produce a toast. The request below is still sent with whatever values
        // were read.
        if (TextUtils.isEmpty(orderCarsId) || TextUtils.isEmpty(carId) ||
                TextUtils.isEmpty(orderId)) {
            ToastUtil.show(getContext(), "缺少ID");
        }

        mTvReupload.setOnClickListener(this::onUploadClick);
        requestTransferVoucher();
    }

    @Override
    public void onDestroy() {
        // Unregisters before destruction so EventBus keeps no reference to the finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String message) {
        if (message.equals("NEW_CAR_ORDER_FRAGEMTN_REFRESH")) {
            finish();
        }
    }
}

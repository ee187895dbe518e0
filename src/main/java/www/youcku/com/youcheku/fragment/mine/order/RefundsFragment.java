/*
 * Shows a paged list of refund records for one order category, loaded from the server and rendered
 * with RefundAdapter inside an XRecyclerView that supports pull-to-refresh and load-more. loadData
 * or a pull resets page to 1; a load-more bump raises it; requestList turns orderType, type and
 * page into a request to the presenter. Replies come back through onDataWithStatusResult, which
 * builds the adapter once and then replaces or appends rows, shows the empty view or marks the
 * list as finished. Tapping a row opens refund details, and the status tag starts a cancel request
 * or a re-application. A successful cancel triggers a reload from page 1 via onDataResult.
 */
package www.youcku.com.youcheku.fragment.mine.order;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.BlankUtils;
import unnamed.DialogUtils;
import unnamed.ImageLoader;
import unnamed.LoadMoreFooterCallback;
import unnamed.NetworkStatusPresenter;
import unnamed.NetworkStatusView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.RefundDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.RefundsApplicationActivity;
import www.youcku.com.youcheku.adapter.mine.RefundAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarFareAppNoCarBean;
import www.youcku.com.youcheku.bean.RefundBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 退款
 */
public class RefundsFragment extends MVPLazyLoadFragment<NetworkStatusView, NetworkStatusPresenter> implements NetworkStatusView {
    /**
     * Empty-state container, shown only for the 125 reply and hidden again by any 200 reply.
     */
    public LinearLayout llEmpty;
    public XRecyclerView xRecyclerView;
    /**
     * Placeholder options handed to every Glide request made while binding rows.
     */
    public RequestOptions requestOptions = new RequestOptions();
    public RefundAdapter adapter;
    /**
     * The list the adapter was built on; the row click and tag handlers index into it by adapter
     * position, so page-1 reloads clear and refill this same instance instead of replacing it.
     */
    public List<RefundBean.DataBean> refundBeans;
    /**
     * Order category. Values 1, 2 and 3 each pick a list endpoint and change how rows show fees
     * and tags; any other value makes requestList send nothing.
     */
    public int orderType;
    /**
     * Set by loadData; until then refreshList does nothing, so a cancel reply arriving before the
     * first load cannot start a fetch.
     */
    public boolean isFirstLoad;
    /**
     * One-based page number sent as the page query parameter. It is rolled back by one after a
     * failed load of a later page.
     */
    public int page = 1;
    /**
     * Refund category, sent unchanged as the type_id query parameter.
     */
    public int type;

    /**
     * The arguments bundle stays empty; type and orderType are written straight into fields, so
     * after recreation they come back only through onSaveInstanceState and onCreate.
     */
    public static RefundsFragment newInstance(int type, int orderType) {
        RefundsFragment fragment = new RefundsFragment();
        Bundle args = new Bundle();
        fragment.type = type;
        fragment.orderType = orderType;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as onCreateView but looks up no views, so the list and empty
        // view are only wired through onCreateView.
        View rootView = inflater.inflate(R.layout.refunds_root_view, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState stored. page comes back too, though loadData starts
        // the list again from page 1.
        if(savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            orderType = savedInstanceState.getInt("orderType");
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Looks up the empty view and list, then configures the list before returning, so the
        // fields are set before any reply can touch them.
        View rootView = inflater.inflate(R.layout.refunds_root_view, container, false);
        llEmpty = (LinearLayout) rootView.findViewById(R.id.linear_layout1_2);
        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.x_recycler_view);
        setRecyclerView();
        return rootView;
    }

    @Override
    public void loadData() {
        // Resets to page 1 and fetches, then sets isFirstLoad so that later refreshList calls are
        // allowed. The loading dialog is dismissed by whichever reply callback runs.
        DialogUtils.showLoadingDialog(getActivity());
        page = 1;
        requestList();
        isFirstLoad = true;
    }

    @Override
    public void onBecomeInvisible() {

    }

    /**
     * 初始化recyclerview视图
     */
    @SuppressLint("CheckResult")
    public final void setRecyclerView() {
        // The footer, divider, pull and load-more callbacks all attach to xRecyclerView here, so
        // this must run after the view lookup in onCreateView.
        requestOptions.placeholder(R.mipmap.image_placeholder);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //是否可以下拉刷新
        xRecyclerView.setPullRefreshEnabled(true);
        //是否可以上拉加载
        xRecyclerView.setLoadingMoreEnabled(true);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.store_car_management_footer_view, null, false);
        // Padding values are raw pixels, not dp.
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        xRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.color_00ac)));
        // The footer callback only toggles views. While more pages may exist it shows the spinner
        // and the loading text; after setNoMore(true) it hides the spinner and shows the two end
        // markers with the finished text.
        xRecyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onLoadingMore(View loadingMoreFooterView) {
                loadingMoreFooterView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View loadingMoreFooterView) {
                loadingMoreFooterView.setVisibility(View.GONE);
            }

            @Override
            public void onSetNoMore(View loadingMoreFooterView, boolean noMore) {
                if(noMore) {
                    loadingMoreFooterView.findViewById(R.id.load_more_footer_progress).setVisibility(View.GONE);
                    loadingMoreFooterView.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.VISIBLE);
                    loadingMoreFooterView.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.VISIBLE);
                    ((TextView) (loadingMoreFooterView.findViewById(R.id.load_more_footer_text))).setText("已加载完毕");
                } else {
                    loadingMoreFooterView.findViewById(R.id.load_more_footer_progress).setVisibility(View.VISIBLE);
                    loadingMoreFooterView.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.GONE);
                    loadingMoreFooterView.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.GONE);
                    ((TextView) (loadingMoreFooterView.findViewById(R.id.load_more_footer_text))).setText("正在加载");
                }

            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Both list gestures go through requestList. A pull restarts at page 1; a load-more
            // raises page first, so from page 2 it asks for page 3.
            private void refreshFromFirstPage() {
                page = 1;
                requestList();
            }

            private void loadNextPage() {
                page++;
                requestList();
            }

            @Override
            public void onRefresh() {
                // The fetch starts one second after the pull gesture, through a Handler created on
                // the calling thread.
                new Handler().postDelayed(() -> refreshFromFirstPage(), 1000);
            }

            @Override
            public void onLoadMore() {
                // Same one-second delay before the next page is requested. If that request fails,
                // onDataWithStatusResult lowers page again, so the next attempt asks for the same
                // page.
                new Handler().postDelayed(() ->  loadNextPage(), 1000);
            }
        });
        // Clears any refreshing or loading state on the freshly set-up list.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        // Replaces the layout manager set at the top of this method; the final one is vertical and
        // not reversed.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 概述：请求网络数据
     */
    public final void requestList() {
        // Each supported orderType has its own endpoint, and all three take the same uid, type_id
        // and page parameters. The reply reaches onDataWithStatusResult; with any other orderType
        // nothing is sent and no callback follows.
        if(orderType == 1) {
            String url = "https://www.used-cars.example/Foreign1/PersonalAPI/refund_list?uid=" + YouCheKuApplication.getInstance().getUid() + "&type_id=" + type + "&page=" + page;
            presenter.fetchDataWithStatus(url);
        } else if(orderType == 2) {
            String url = "https://www.used-cars.example/Foreign1/AuctionAPI/auction_refund_list?uid=" + YouCheKuApplication.getInstance().getUid()
                    + "&type_id=" + type + "&page=" + page;
            presenter.fetchDataWithStatus(url);
        } else if(orderType == 3) {
            String url = "https://www.used-cars.example/Foreign1/NewCarAPI/new_car_refund_list?uid=" + YouCheKuApplication.getInstance().getUid() +
                    "&type_id=" + type + "&page=" + page;
            presenter.fetchDataWithStatus(url);
        }
    }

    /**
     * Reloads page 1 without the loading dialog, but only after loadData has run once. It is used
     * after a successful cancel.
     */
    public void refreshList() {
        if(isFirstLoad) {
            page = 1;
            requestList();
        }
    }

    @Override
    public void onDataWithStatusResult(int requestCode, Object object) {
        // Runs for every reply code: it ends the loading dialog and any pull-refresh spinner
        // before the code is checked.
        DialogUtils.dismissLoadingDialog();
        xRecyclerView.refreshComplete();
        switch(requestCode) {
            case 200://数据获取成功
                try {
                    xRecyclerView.loadMoreComplete();
                    // The reply is re-serialised and parsed with Gson into RefundBean. A cast,
                    // parse or mapping failure lands in the catch below, which keeps the shown
                    // rows unchanged.
                    JSONObject jsonObject = (JSONObject) object;
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonElement = jsonParser.parse(jsonObject.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    RefundBean refundBean = gson.fromJson(jsonElement, RefundBean.class);
                    List<RefundBean.DataBean> refundData = refundBean.getData();
                    llEmpty.setVisibility(View.INVISIBLE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                    // The first successful reply creates the adapter over a copy of the rows and
                    // attaches it. Later page-1 replies refill that same list, and replies for
                    // later pages are handed to adapter.addData.
                    if(adapter == null) {
                        refundBeans = new ArrayList<>();
                        refundBeans.addAll(refundData);
                        adapter = new RefundAdapter(getActivity(), refundBeans) {
                            // Passes the order category and the row's order, car and transfer ids
                            // to the detail screen. Request code 107 is started from the host
                            // activity, so its result goes to the activity's onActivityResult, not
                            // this fragment's.
                            private void openDetail(int position, View v) {
                                RefundBean.DataBean dataBean = refundBeans.get(position);
                                String orderId = dataBean.getOrder_id();
                                Intent intent = new Intent(getActivity(), RefundDetailActivity.class);
                                intent.putExtra("order_type", orderType);
                                intent.putExtra("order_id", orderId);
                                intent.putExtra("car_id", dataBean.getCar_id());
                                intent.putExtra("transfer_id", dataBean.getTransfer_id());
                                Objects.requireNonNull(getActivity()).startActivityForResult(intent, 107);
                            }

                            // Tag taps act by row status. Status 1 asks to confirm a refund
                            // cancel. Status 2 asks to confirm a new refund application, but only
                            // when the row is not grayed (isGray != 1). Other statuses do nothing.
                            private void onTagClick(int position, int isGray, View v) {
                                RefundBean.DataBean dataBean = refundBeans.get(position);
                                String status = dataBean.getStatus();
                                if(("1").equals(status)) {
                                    DialogUtils.showConfirmDialog(getActivity(), "温馨提醒", "请确认取消退款", "取消",
                                            "确认", new DialogUtils.ConfirmListener() {
                                                @Override
                                                public void onPositive() {
                                                    // The transfer id is read again by position when the
                                                    // user confirms, not when the dialog opens.
                                                    String transferId = refundBeans.get(position).getTransfer_id();
                                                    DialogUtils.showLoadingDialog(getActivity());
                                                    String cancelUrl;
                                                    // orderType 1 uses the personal cancel endpoint and
                                                    // every other value uses the new-car one. The cancel
                                                    // tag is only made visible for orderType 1 and 3.
                                                    // The reply arrives in onDataResult.
                                                    if(orderType == 1) {
                                                        cancelUrl = "https://www.used-cars.example/Foreign1/PersonalAPI/cancellation_refund?uid=" + YouCheKuApplication.getInstance().getUid() + "&transfer_id=" + transferId;
                                                    } else {
                                                        cancelUrl = "https://www.used-cars.example/Foreign1/NewCarAPI/cancellation_refund?uid=" + YouCheKuApplication.getInstance().getUid() + "&transfer_id=" + transferId;
                                                    }
                                                    presenter.fetchData(cancelUrl);
                                                }

                                                @Override
                                                public void onNegative() {

                                                }
                                            });
                                } else if(("2").equals(status)) {
                                    if(isGray != 1) {
                                        DialogUtils.showConfirmDialog(getActivity(), "温馨提醒", "请确认是否重新发起申请车辆退款", "取消",
                                                "确认", new DialogUtils.ConfirmListener() {
                                                    @Override
                                                    public void onPositive() {
                                                        RefundBean.DataBean dataBean = refundBeans.get(position);
                                                        Intent intent = new Intent(getActivity(), RefundsApplicationActivity.class);
                                                        intent.putExtra("car_id", dataBean.getCar_id());
                                                        intent.putExtra("order_id", dataBean.getOrder_id());
                                                        intent.putExtra("order_cars_id", dataBean.getOrder_cars_id());
                                                        intent.putExtra("orderType", orderType);
                                                        // This start goes through the fragment, so result
                                                        // 107 comes back to the fragment's onActivityResult.
                                                        RefundsFragment.this.startActivityForResult(intent, 107);
                                                    }

                                                    @Override
                                                    public void onNegative() {

                                                    }
                                                });
                                    }
                                }
                            }

                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onBindViewHolder(@NonNull RefundAdapter.ViewHolder holder, final int position) {
                                super.onBindViewHolder(holder, position);
                                // Returns early, after the base bind, when the list is empty or
                                // the position is outside it, so the lookups below never go out of
                                // range.
                                if(refundBeans == null || refundBeans.size() == 0) {
                                    return;
                                }
                                if(position < 0 || position >= refundBeans.size()) {
                                    return;
                                }
                                final RefundBean.DataBean dataBean = refundBeans.get(position);
                                holder.valueText.setText(dataBean.getType_name());
                                holder.subtitleText.setText(dataBean.getRecord_time());
                                holder.amountText.setText("¥" + dataBean.getDeal_price());
                                // An empty car_id marks a row with no single car: the car block is
                                // hidden and each intention detail is drawn as its own inflated
                                // view. Rows with a car id show the car block instead.
                                if(("").equals(dataBean.getCar_id())) {
                                    // Views are recycled, so the detail views added for an earlier
                                    // row are removed before this row's are added.
                                    holder.detailLayout.removeAllViews();
                                    holder.detailLayout.setVisibility(View.VISIBLE);
                                    holder.binding.carInfo.carLayout.setVisibility(View.GONE);
                                    for(int i = 0; i < dataBean.getIntention_details().size(); i++) {
                                        CarFareAppNoCarBean noCarBean = dataBean.getIntention_details().get(i);
                                        View clearFareView = LayoutInflater.from(RefundsFragment.this.getContext()).inflate(R.layout.refunds_clear_fare_view, null);
                                        TextView typeText = clearFareView.findViewById(R.id.tv_car_type);
                                        TextView colorText = clearFareView.findViewById(R.id.tv_car_color);
                                        ImageView carImage = clearFareView.findViewById(R.id.product_image);
                                        TextView numberText = clearFareView.findViewById(R.id.tv_car_count);
                                        TextView priceText = clearFareView.findViewById(R.id.tv_title_2);

                                        clearFareView.findViewById(R.id.v).setVisibility(View.GONE);
                                        TextView depositText = clearFareView.findViewById(R.id.tv_other_fee);
                                        // Other fees of exactly "0.00" leave the label at its
                                        // layout text; any other value, including blank, is
                                        // written out.
                                        if(!("0.00").equals(noCarBean.getOther_fee())) {
                                            depositText.setText("其他费用 ¥" + noCarBean.getOther_fee());
                                        }
                                        TextView paymentTime = clearFareView.findViewById(R.id.spare_text5);
                                        paymentTime.setVisibility(View.GONE);
                                        TextView apTimeText = clearFareView.findViewById(R.id.tv_car_plate_number);
                                        apTimeText.setVisibility(View.GONE);
                                        RequestManager builder = Glide.with(RefundsFragment.this.getContext());
                                        builder.setDefaultRequestOptions(requestOptions);
                                        builder.load(dataBean.getIntention_details().get(i).getPic()).into(carImage);

                                        typeText.setText(noCarBean.getType_name());
                                        colorText.setVisibility(View.VISIBLE);
                                        colorText.setText(noCarBean.getColor());
                                        numberText.setText("x" + noCarBean.getCar_num() + "台");
                                        priceText.setText("¥" + noCarBean.getDeal_price());
                                        holder.detailLayout.addView(clearFareView);
                                    }
                                } else {
                                    holder.detailLayout.setVisibility(View.GONE);
                                    holder.binding.carInfo.carLayout.setVisibility(View.VISIBLE);
                                    String short_pic_main = dataBean.getPic_main();
                                    // Cuts the image URL at the first "?OSSAccessKeyId", so
                                    // "a.jpg?OSSAccessKeyId=x" loads "a.jpg". The length check
                                    // matters because a URL that is only that marker splits into
                                    // zero elements.
                                    String[] srt = short_pic_main.split("\\?OSSAccessKeyId");
                                    if(srt.length > 0) {
                                        short_pic_main = srt[0];
                                    }
                                    RequestManager builder = Glide.with(RefundsFragment.this.getContext());
                                    builder.setDefaultRequestOptions(requestOptions);
                                    builder.load(short_pic_main).into(holder.arrowIcon);
                                    // The two fee labels depend on the category. Category 1 shows
                                    // the two fees taken from mention_fee and delivery_fee;
                                    // category 2 shows service_charge and hand_price; category 3
                                    // shows only other_fee. The divider line is hidden whenever
                                    // either label in the pair is blank, and always for category
                                    // 3.
                                    if(orderType == 1) {
                                        String transferFee = dataBean.getMention_fee();
                                        if(!(BlankUtils.isBlank(transferFee))) {
                                            holder.refundText.setVisibility(View.VISIBLE);
                                            holder.refundText.setText("提档费 ¥" + transferFee);
                                        } else {
                                            holder.refundText.setVisibility(View.GONE);
                                            holder.binding.carInfo.feeLine.setVisibility(View.GONE);
                                        }
                                        String deliveryFee = dataBean.getDelivery_fee();
                                        if(!(BlankUtils.isBlank(deliveryFee))) {
                                            holder.noteText.setVisibility(View.VISIBLE);
                                            holder.noteText.setText("物流费 ¥" + deliveryFee);
                                        } else {
                                            holder.binding.carInfo.feeLine.setVisibility(View.GONE);
                                            holder.noteText.setVisibility(View.GONE);
                                        }
                                    } else if(orderType == 2) {
                                        String handling = dataBean.getService_charge();
                                        if(!(BlankUtils.isBlank(handling))) {
                                            holder.refundText.setVisibility(View.VISIBLE);
                                            holder.refundText.setText("服务费 ¥" + handling);
                                        } else {
                                            holder.refundText.setVisibility(View.GONE);
                                            holder.binding.carInfo.feeLine.setVisibility(View.GONE);
                                        }

                                        String cartType = dataBean.getHand_price();
                                        if(!(BlankUtils.isBlank(cartType))) {
                                            holder.noteText.setVisibility(View.VISIBLE);
                                            holder.noteText.setText("交付费 ¥" + cartType);
                                        } else {
                                            holder.noteText.setVisibility(View.GONE);
                                            holder.binding.carInfo.feeLine.setVisibility(View.GONE);
                                        }
                                    } else if(orderType == 3) {
                                        String otherFee = dataBean.getOther_fee();
                                        holder.binding.carInfo.feeLine.setVisibility(View.GONE);
                                        if(!(BlankUtils.isBlank(otherFee))) {
                                            holder.refundText.setVisibility(View.VISIBLE);
                                            holder.refundText.setText("其他费用 ¥" + otherFee);
                                        } else {
                                            holder.refundText.setVisibility(View.GONE);
                                        }
                                        holder.noteText.setVisibility(View.GONE);
                                    }
                                }
                                // The refund amount is written to reasonText, prefixed with the
                                // currency sign.
                                holder.reasonText.setText("¥" + dataBean.getAmount());
                                String vin = dataBean.getVin();
                                if(vin != null) {
                                    int length = vin.length();
                                    if(length > 6) {
                                        // A VIN longer than six characters keeps its first 4 and
                                        // last 6 characters around four asterisks, so a
                                        // 17-character VIN shows as 14. For lengths 7 to 9 the
                                        // prefix and suffix overlap. A null VIN leaves the text
                                        // view as it was.
                                        vin = vin.substring(0, 4) + "****" + vin.substring(length - 6, length);
                                    }
                                    holder.infoText.setText(vin);
                                }
                                // Captured per bind and passed to the tag click handler, so the
                                // gray rule applies at tap time as well as in the tag colour.
                                int isGray = dataBean.getIs_gray();
                                if(orderType == 3) {
                                    //新车
                                } else {
                                    holder.timeText.setText(dataBean.getPlate_number());
                                }

                                holder.titleText.setText(dataBean.getRefund_status());
                                String tagStatus = dataBean.getStatus();
                                // Status 1 shows the cancel tag only for orderType 1 or 3. Status
                                // 2 shows the reapply tag only for orderType 1, gray when isGray
                                // is 1 and red otherwise. Statuses 3 and 4 hide the tag. Any other
                                // value leaves the tag as the recycled view had it.
                                switch(tagStatus) {
                                    case "1": //可取消退款
                                        holder.tagText.setVisibility(View.VISIBLE);
                                        holder.tagText.setText("取消退款");
                                        holder.tagText.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_011f));
                                        holder.tagText.setBackgroundResource(R.drawable.refund_action_normal_bg);
                                        if(orderType == 1 || orderType == 3) {
                                            holder.tagText.setVisibility(View.VISIBLE);
                                        } else {
                                            holder.tagText.setVisibility(View.GONE);
                                        }
                                        break;
                                    case "2": //可重新发起申请
                                        if(isGray == 1) {
                                            holder.tagText.setTextColor(Color.parseColor("#BFBFBF"));
                                            holder.tagText.setBackgroundResource(R.drawable.refund_action_normal_bg);
                                        } else {
                                            holder.tagText.setTextColor(Color.parseColor("#F83330"));
                                            holder.tagText.setBackgroundResource(R.drawable.refund_action_reapply_bg);
                                        }
                                        holder.tagText.setVisibility(View.VISIBLE);
                                        holder.tagText.setText("重新发起");
                                        if(orderType == 1) {
                                            holder.tagText.setVisibility(View.VISIBLE);
                                        } else {
                                            holder.tagText.setVisibility(View.GONE);
                                        }
                                        break;
                                    case "3":
                                        holder.tagText.setVisibility(View.GONE);
                                        break;
                                    case "4":
                                        holder.tagText.setVisibility(View.GONE);
                                        break;
                                }
                                // This second load also targets arrowIcon, this time with the full
                                // pic_main URL passed through DateUtil.formatImageUrl and the same
                                // placeholder.
                                ImageLoader.getInstance().loadImage(getContext(), holder.arrowIcon, DateUtil.formatImageUrl(dataBean.getPic_main()),
                                        R.mipmap.image_placeholder);

                                String orderTypeText = dataBean.getOrder_type();
                                holder.headerText.setText(orderTypeText);
                                // Each known order-type label selects one of four tag drawables,
                                // and several labels share a drawable. An unknown or null label
                                // leaves statusIcon unchanged.
                                if(orderTypeText != null) {
                                    switch(orderTypeText) {
                                        case "一口价":
                                            holder.statusIcon.setVisibility(View.VISIBLE);
                                            holder.statusIcon.setBackgroundResource(R.drawable.order_type_tag_fixed_price);
                                            break;
                                        case "竞价":
                                        case "竞拍":
                                            holder.statusIcon.setVisibility(View.VISIBLE);
                                            holder.statusIcon.setBackgroundResource(R.drawable.order_type_tag_auction);
                                            break;
                                        case "加盟":
                                            holder.statusIcon.setVisibility(View.VISIBLE);
                                            holder.statusIcon.setBackgroundResource(R.drawable.order_type_tag_join);
                                            break;
                                        case "批售":
                                        case "竞标":
                                        case "预售":
                                            holder.statusIcon.setVisibility(View.VISIBLE);
                                            holder.statusIcon.setBackgroundResource(R.drawable.order_type_tag_allot);
                                            break;
                                    }
                                }
                                // Both listeners capture this bind's position and isGray, and the
                                // handlers read refundBeans at that position when tapped.
                                holder.itemView.setOnClickListener((v) -> openDetail(position, v));
                                holder.tagText.setOnClickListener((v) -> onTagClick(position, isGray, v));
                            }
                        };
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        // A page-1 reply (first load, pull or refreshList) replaces the rows in
                        // place. Any later page is appended.
                        if(page == 1) {
                            if(refundBeans != null) {
                                refundBeans.clear();
                                refundBeans.addAll(refundData);
                                adapter.setData(refundBeans);
                            }
                        } else {
                            xRecyclerView.loadMoreComplete();
                            adapter.addData(refundData);
                        }

                    }
                } catch(Exception e) {
                    // A parse failure on a later page lowers page again, so the next load-more
                    // asks for the same page. Page 1 is never lowered.
                    if (page > 1) page--;
                    ToastUtil.show(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            default:
                // Any code other than 200, 125 or 144 is treated as an error: the toast shows the
                // reply object as text, and page is rolled back as in the catch above.
                xRecyclerView.loadMoreComplete();
                if (page > 1) page--;
                ToastUtil.show(getActivity(), object.toString());
                break;
            // Code 125 means no data: the empty view replaces the list. The rows from earlier
            // replies stay in the adapter.
            case 125:
                //数据为空
                llEmpty.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
                break;
            // Code 144 switches the footer to its finished state through onSetNoMore, and no page
            // rollback happens.
            case 144:
                //没有更多
                xRecyclerView.setNoMore(true);
                break;
        }
    }

    @Override
    public void onDataResult(int requestCode, Object object) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.show(getActivity(), object.toString());
        if(requestCode == 200) {
            refreshList();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // These keys must match the ones onCreate reads. They carry type and orderType across
            // recreation, because newInstance does not put them in the arguments.
            outState.putInt("orderType", orderType);
            outState.putInt("type",type);
            outState.putInt("page",page);
        }
    }
}

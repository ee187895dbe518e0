/*
 * Lets the user search the refund records of one order type by keyword and shows the results, page
 * by page, in a pull-to-refresh list. The order type comes from the launching intent. It picks
 * both the list endpoint and which fees each row shows. A keyboard search, a pull-to-refresh or a
 * load-more each set the shared page counter and then call loadRefundList, which hands a URL to
 * the presenter. The presenter's answer arrives in onDataWithStatusResult, which creates, replaces
 * or extends the adapter's rows, or shows the empty or end-of-list state. Row buttons can cancel a
 * refund through a second request answered in onDataResult, or open other screens, and their
 * results mark this screen's own result as changed.
 */
package www.youcku.com.youcheku.activity.mine.order;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.BlankUtils;
import unnamed.NetworkStatusPresenter;
import unnamed.NetworkStatusView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.RefundAdapter;
import www.youcku.com.youcheku.bean.CarFareAppNoCarBean;
import www.youcku.com.youcheku.bean.RefundBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Acts as its own NetworkStatusView, so both the list request and the cancellation request report
 * back to this activity's callbacks.
 */
public class SearchRefundsActivity extends MVPBaseActivity<NetworkStatusView, NetworkStatusPresenter> implements NetworkStatusView {

    public ImageView      ivClear;
    public EditText       etSearch;
    public XRecyclerView  recyclerView;
    public ViewStub       emptyStub;
    public ProgressBar    progressBar;

    /**
     * Given a placeholder image in onCreate and then set as the default options on every Glide
     * request made while binding rows.
     */
    public RequestOptions       imageLoader = new RequestOptions();
    public RefundAdapter      adapter;
    /**
     * Page number sent with the next list request. A search or a refresh sets it to 1, a load-more
     * raises it before asking, and a failed later page lowers it again.
     */
    public int                page        = 1;
    /**
     * Read from the "order_type" extra. 1, 2 and 3 each select an endpoint, and 0 means the extra
     * was missing.
     */
    public int                orderType;
    /**
     * Created with the adapter on the first successful page and handed to it. Binding and both
     * click handlers read rows from it by position.
     */
    public List<RefundBean.DataBean> refundList;

    /**
     * Static accessor used by the anonymous adapter below to branch on the order type while
     * binding and opening details.
     */
    public static int getOrderType(SearchRefundsActivity activity) {
        return activity.orderType;
    }

    @SuppressLint("CheckResult")
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_refunds);
        ivClear = findViewById(R.id.iv_clear_text);
        etSearch = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        emptyStub = findViewById(R.id.empty);
        progressBar = findViewById(R.id.sp_loading);
        orderType = getIntent().getIntExtra("order_type", 0);
        // Without an order type the method toasts and returns early, so no list listeners, layout
        // manager or search handlers are installed.
        if (orderType == 0) {
            ToastUtil.show(this, "无法获取订单类型");
            return;
        }
        imageLoader.placeholder(R.mipmap.default_image_no);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        // 加载更多底部View定义
        View customFootView = LayoutInflater.from(this).inflate(R.layout.custom_foot_view, null, false);
        customFootView.setPadding(0, 14, 1, 39);
        customFootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The footer is shown while a load-more runs and hidden when it completes. Once the list
        // reports no more pages, the spinner is replaced by two divider lines and a finished
        // message.
        recyclerView.setFootView(customFootView, new LoadMoreFooterCallback() {
            @Override public void onSetNoMore(View footView, boolean isEnd) {
                if (isEnd) {
                    footView.findViewById(R.id.iv_foot_loading).setVisibility(View.GONE);
                    footView.findViewById(R.id.rl_line1).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.rl_line2).setVisibility(View.VISIBLE);
                    TextView textView = footView.findViewById(R.id.tv_load_status);
                    textView.setText("已加载完毕");
                }
            }

            @Override public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });
        // Both handlers reuse the current trimmed search text. Unlike the keyboard search, this
        // text may be empty.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {
                page = 1;
                loadRefundList(etSearch.getText().toString().trim());
            }

            // The counter is raised before the request; a failed response lowers it again in
            // onDataWithStatusResult.
            @Override public void onLoadMore() {
                page++;
                loadRefundList(etSearch.getText().toString().trim());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Hidden until the first successful page arrives, so an empty list area never shows before
        // results.
        recyclerView.setVisibility(View.INVISIBLE);
        etSearch.setOnEditorActionListener(this::onSearchAction);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon shows only for non-blank text. For example, typing only spaces keeps
            // it hidden.
            @Override public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (keyword != null && keyword.trim().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        ivClear.setOnClickListener(this::clearSearchText);
        KeyboardUtil.showKeyboard(this, etSearch);
    }

    /**
     * Handles only the keyboard's search action and returns false for any other action, so the
     * system processes those.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = etSearch.getText().toString().trim();
            // A blank keyword consumes the action without hiding the keyboard or sending a
            // request.
            if ("".equals(keyword)) {
                return true;
            }
            InputMethodManager systemService = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the window token of whatever view currently has focus.
            systemService.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            page = 1;
            // The list is hidden while the new search loads and made visible again when a 200
            // response is parsed.
            recyclerView.setVisibility(View.GONE);
            loadRefundList(keyword);
            return true;
        }
        return false;
    }

    /**
     * Setting empty text fires the TextWatcher above, which then hides this clear icon.
     */
    private void clearSearchText(View view) {
        etSearch.setText("");
    }

    /**
     * Builds the list URL for the current orderType and page, then starts the request. The result
     * comes back asynchronously in onDataWithStatusResult.
     */
    public final void loadRefundList(String keyword) {
        // Hides any empty-state view left from an earlier search before the new request shows the
        // spinner.
        if (emptyStub != null) emptyStub.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        String url = "";
        switch (orderType) {
            case 1:
                // The keyword goes through Uri.encode, so spaces and non-ASCII characters are
                // percent-escaped. The uid parameter carries the accessToken field.
                url = "https://www.carmarket.example/Foreign1/PersonalAPI/refund_list" + "?uid=" + accessToken + "&page=" + page + "&condition=" + Uri.encode(keyword);
                break;
            case 2:
                url = "https://www.carmarket.example/Foreign1/AuctionAPI/auction_refund_list" + "?uid=" + accessToken + "&page=" + page + "&condition=" + Uri.encode(keyword);
                break;
            case 3:
                url = "https://www.carmarket.example/Foreign1/NewCarAPI/new_car_refund_list" + "?uid=" + accessToken + "&page=" + page + "&condition=" + Uri.encode(keyword);
                break;
        }
        presenter.fetchDataWithStatus(url);
    }

    /**
     * Every loading indicator is stopped first, whatever the status, so a failed or empty response
     * never leaves a spinner running.
     */
    @Override public void onDataWithStatusResult(int status, Object result) {
        DialogUtils.dismissLoadingDialog();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        progressBar.setVisibility(View.GONE);
        switch (status) {
            case 200:
                try {
                    // The org.json result is converted to a string and parsed again into a Gson
                    // tree before mapping it to RefundBean. A wrong result type or malformed JSON
                    // throws and is handled in the catch below.
                    JSONObject object = (JSONObject) result;
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(object.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    RefundBean mRefundBean = gson.fromJson(jsonObject, RefundBean.class);
                    List<RefundBean.DataBean> dataBeans = mRefundBean.getData();
                    if (emptyStub.getVisibility() == View.VISIBLE)
                        emptyStub.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The first successful page builds refundList and the adapter. Later responses
                    // reuse them and either replace or extend the rows.
                    if (adapter == null) {
                        refundList = new ArrayList<>();
                        refundList.addAll(dataBeans);
                        adapter = new RefundAdapter(this, refundList) {
                            // Binds one refund row. It fills the shared text fields, adds fees
                            // chosen by order type, masks the VIN, styles the status button and
                            // tag icon, and wires the click handlers.
                            @SuppressLint("SetTextI18n") @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);

                                // The guard skips binding when the position falls outside
                                // refundList.
                                if (refundList == null || refundList.size() == 0 || position < 0 || position >= refundList.size())
                                    return;

                                RefundBean.DataBean bean = refundList.get(position);
                                holder.valueText.setText(bean.getType_name());
                                holder.subtitleText.setText(bean.getRecord_time());
                                holder.amountText.setText("售价 ¥" + bean.getDeal_price());

                                String picMain = bean.getPic_main();
                                if (picMain != null && picMain.length() > 0) {
                                    // The split pattern escapes '?' because split takes a regex.
                                    // Only the text before "?OSSAccessKeyId" is kept, so
                                    // "a.jpg?OSSAccessKeyId=x" loads as "a.jpg".
                                    String[] split = picMain.split("\\?OSSAccessKeyId");
                                    if (split.length > 0) picMain = split[0];
                                    RequestManager requestManager = Glide.with(SearchRefundsActivity.this);
                                    requestManager.setDefaultRequestOptions(imageLoader);
                                    requestManager.load(picMain).into(holder.arrowIcon);
                                }
                                // Although default is written before case 3, Java still selects
                                // case 3 for the value 3. So default covers order type 2 and any
                                // other value.
                                switch (getOrderType(SearchRefundsActivity.this)) {
                                    case 1:
                                        // Order type 1 shows the mention fee and the delivery fee,
                                        // and hides each view when its value is blank.
                                        String mentionFee = bean.getMention_fee();
                                        if (!BlankUtils.isBlank(mentionFee)) {
                                            holder.refundText.setVisibility(View.VISIBLE);
                                            holder.refundText.setText("提档费 ¥" + mentionFee);
                                        } else {
                                            holder.refundText.setVisibility(View.GONE);
                                        }
                                        String deliveryFee = bean.getDelivery_fee();
                                        if (!BlankUtils.isBlank(deliveryFee)) {
                                            holder.noteText.setVisibility(View.VISIBLE);
                                            holder.noteText.setText("物流费 ¥" + deliveryFee);
                                        } else {
                                            holder.noteText.setVisibility(View.GONE);
                                        }
                                        break;
                                    default:
                                    {
                                        // The service charge and the hand price take the same two
                                        // views used for type 1's fees.
                                        String serviceCharge = bean.getService_charge();
                                        if (!BlankUtils.isBlank(serviceCharge)) {
                                            holder.refundText.setVisibility(View.VISIBLE);
                                            holder.refundText.setText("服务费 ¥" + serviceCharge);
                                        } else {
                                            holder.refundText.setVisibility(View.GONE);
                                        }
                                        String handPrice = bean.getHand_price();
                                        if (!BlankUtils.isBlank(handPrice)) {
                                            holder.noteText.setVisibility(View.VISIBLE);
                                            holder.noteText.setText("交付费 ¥" + handPrice);
                                        } else {
                                            holder.noteText.setVisibility(View.GONE);
                                        }
                                    }
                                        break;
                                    case 3:
                                    {
                                        // Detail rows are built only when car_id is exactly the
                                        // empty string. The layout is emptied first so a recycled
                                        // holder does not keep rows from an earlier bind; any
                                        // other car_id empties and hides it.
                                        if ("".equals(bean.getCar_id())) {
                                            holder.detailLayout.removeAllViews();
                                            holder.detailLayout.setVisibility(View.VISIBLE);
                                            // Inflates one detail row per intention_details entry
                                            // and appends it to the emptied layout.
                                            for (int i = 0; i < bean.getIntention_details().size(); i++) {
                                                CarFareAppNoCarBean addBean = bean.getIntention_details().get(i);
                                                @SuppressLint("InflateParams") View detailView = LayoutInflater.from(SearchRefundsActivity.this).inflate(R.layout.item_my_buy_cars_item, null);
                                                TextView tvCarName = detailView.findViewById(R.id.tv_car_name_my_buy_car_item);
                                                TextView tvColor = detailView.findViewById(R.id.tv_car_color_my_buy_car_item);
                                                ImageView iv = detailView.findViewById(R.id.iv_car_my_buy_car_item);
                                                TextView tvError = detailView.findViewById(R.id.tv_car_error_my_buy_car_item);
                                                TextView tvNum1 = detailView.findViewById(R.id.tv_car_num1_my_buy_car_item);
                                                TextView tvPrice = detailView.findViewById(R.id.tv_car_price_my_buy_car_item);
                                                TextView tvFare = detailView.findViewById(R.id.tv_car_other_fare_my_buy_car_item);
                                                // The other-fee text is written only when the value
                                                // is not exactly "0.00"; otherwise the row keeps its
                                                // layout text.
                                                if (!"0.00".equals(addBean.getOther_fee()))
                                                    tvFare.setText("其他费用:¥" + addBean.getOther_fee());

                                                TextView tvNum = detailView.findViewById(R.id.tv_car_num_my_buy_car_item);
                                                // The count, same-car and enter views are hidden in
                                                // every detail row built here.
                                                tvNum.setVisibility(View.GONE);
                                                TextView tvSCar = detailView.findViewById(R.id.tv_car_same_my_buy_car_item);
                                                tvSCar.setVisibility(View.GONE);
                                                TextView tvEnter = detailView.findViewById(R.id.tv_car_enter_my_buy_car_item);
                                                tvEnter.setVisibility(View.GONE);
                                                RequestManager requestManager = Glide.with(SearchRefundsActivity.this);
                                                requestManager.setDefaultRequestOptions(imageLoader);
                                                requestManager.load(bean.getIntention_details().get(i).getPic()).into(iv);
                                                tvError.setVisibility(View.GONE);
                                                tvCarName.setText(addBean.getType_name());
                                                tvColor.setVisibility(View.VISIBLE);
                                                tvColor.setText(addBean.getColor());
                                                tvNum1.setText("x" + addBean.getCar_num());
                                                tvPrice.setText("售价 ¥" + addBean.getDeal_price());
                                                holder.detailLayout.addView(detailView);
                                            }
                                        } else {
                                            holder.detailLayout.removeAllViews();
                                            holder.detailLayout.setVisibility(View.GONE);
                                        }
                                    }
                                        break;
                                }
                                // The amount field fills the view named reasonText, and the plate
                                // number below fills timeText. The view names do not match the
                                // values they show.
                                holder.reasonText.setText("¥" + bean.getAmount());
                                //车架号脱敏
                                String vin = bean.getVin();
                                if (vin != null) {
                                    int length = vin.length();
                                    // Values of 6 characters or fewer stay unmasked. A
                                    // 17-character VIN becomes its first 4 characters, then
                                    // "****", then its last 6, for 14 characters in all.
                                    if (length > 6)
                                        vin = vin.substring(0, 4) + "****" + vin.substring(length - 6, length);
                                }
                                holder.infoText.setText(vin);
                                holder.timeText.setText(bean.getPlate_number());

                                holder.titleText.setText(bean.getRefund_status());
                                String status = bean.getStatus();
                                if (status != null) {
                                    // Statuses "1" and "2" style the tag as cancel or resend
                                    // buttons, while "3" and "4" hide it. The label before the
                                    // amount reads "退款金额" only for status "4".
                                    switch (status) {
                                        case "1":
                                            //仅订单类型1显示取消按钮
                                            if (getOrderType(SearchRefundsActivity.this) == 1)
                                                holder.tagText.setVisibility(View.VISIBLE);
                                            else
                                                holder.tagText.setVisibility(View.GONE);
                                            holder.tagText.setText("取消退款");
                                            holder.tagText.setTextColor(Color.parseColor("#78A2D2"));
                                            holder.tagText.setBackgroundResource(R.drawable.shape_style_22_987b_line);
                                            holder.moneyText.setText("本次申请付车款：");
                                            break;
                                        case "2":
                                            //仅订单类型1显示重发按钮
                                            if (getOrderType(SearchRefundsActivity.this) == 1)
                                                holder.tagText.setVisibility(View.VISIBLE);
                                            else
                                                holder.tagText.setVisibility(View.GONE);
                                            holder.tagText.setText("重新发起");
                                            holder.tagText.setTextColor(Color.parseColor("#F83330"));
                                            holder.tagText.setBackgroundResource(R.drawable.shape_style_21_97f3_line);
                                            holder.moneyText.setText("本次申请付车款：");
                                            break;
                                        case "3":
                                            holder.tagText.setVisibility(View.GONE);
                                            holder.moneyText.setText("本次申请付车款：");
                                            break;
                                        case "4":
                                            holder.tagText.setVisibility(View.GONE);
                                            holder.moneyText.setText("退款金额：");
                                            break;
                                    }
                                }

                                // The order-type name becomes the header text and picks the tag
                                // icon. Several names share one icon.
                                String typeName = bean.getOrder_type();
                                holder.headerText.setText(typeName);
                                if (typeName != null) {
                                    switch (typeName) {
                                        case "批售":
                                        case "竞标":
                                        case "预售":
                                            holder.statusIcon.setVisibility(View.VISIBLE);
                                            holder.statusIcon.setBackgroundResource(R.mipmap.icon_tag_item_allot_car);
                                            break;
                                        case "竞价":
                                        case "竞拍":
                                            holder.statusIcon.setVisibility(View.VISIBLE);
                                            holder.statusIcon.setBackgroundResource(R.mipmap.icon_tag_item_auction_car);
                                            break;
                                        case "一口价":
                                            holder.statusIcon.setVisibility(View.VISIBLE);
                                            holder.statusIcon.setBackgroundResource(R.mipmap.icon_tag_item_order_car);
                                            break;
                                        case "加盟":
                                            holder.statusIcon.setVisibility(View.VISIBLE);
                                            holder.statusIcon.setBackgroundResource(R.mipmap.icon_tag_item_join_car);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // Both listeners capture the position from this bind and read
                                // refundList at that index when tapped.
                                holder.itemView.setOnClickListener(view -> openDetail(position, view));
                                holder.tagText.setOnClickListener(view -> onActionClick(position, view));
                            }

                            // Opens the refund detail screen with request code 114. It passes the
                            // order id, order type, car id and transfer id from the tapped row.
                            private void openDetail(int position, View view) {
                                RefundBean.DataBean bean = refundList.get(position);
                                String order_id = bean.getOrder_id();
                                Intent intent = new Intent(SearchRefundsActivity.this, RefundDetailActivity.class);
                                intent.putExtra("order_id", order_id);
                                intent.putExtra("order_type", getOrderType(SearchRefundsActivity.this));
                                intent.putExtra("car_id", bean.getCar_id());
                                intent.putExtra("transfer_id", bean.getTransfer_id());
                                startActivityForResult(intent, 114);
                            }

                            // The dialogs open only for status "1" or "2". Taps for other statuses
                            // do nothing.
                            private void onActionClick(int position, View view) {
                                RefundBean.DataBean bean = refundList.get(position);
                                if ("1".equals(bean.getStatus())) {
                                    // 取消退款
                                    DialogUtils.showConfirmDialog(SearchRefundsActivity.this, "温馨提醒", "请确认取消退款", "取消", "确认", new DialogUtils.ConfirmListener() {
                                        @Override public void onPositive() {
                                            // The row is read again when the user confirms, so the
                                            // transfer id comes from refundList at that moment.
                                            RefundBean.DataBean dataBean = refundList.get(position);
                                            String transfer_id = dataBean.getTransfer_id();
                                            DialogUtils.showLoadingDialog(SearchRefundsActivity.this);
                                            // The cancellation request uses the PersonalAPI path
                                            // for every order type. Its answer arrives in
                                            // onDataResult, not in onDataWithStatusResult.
                                            String url = "https://www.carmarket.example/Foreign1/PersonalAPI/cancellation_refund" + "?uid=" + accessToken + "&transfer_id=" + transfer_id;
                                            presenter.fetchData(url);
                                        }

                                        @Override public void onNegative() {

                                        }
                                    });
                                } else if ("2".equals(bean.getStatus())) {
                                    // 重新申请退款
                                    DialogUtils.showConfirmDialog(SearchRefundsActivity.this, "温馨提醒", "请确认是否重新发起申请车辆退款", "取消", "确认", new DialogUtils.ConfirmListener() {
                                        @Override public void onPositive() {
                                            RefundBean.DataBean bean = refundList.get(position);
                                            Intent intent = new Intent(SearchRefundsActivity.this, RefundsApplicationActivity.class);
                                            intent.putExtra("car_id", bean.getCar_id());
                                            intent.putExtra("order_id", bean.getOrder_id());
                                            // Opens the refund application screen with request
                                            // code 113. When it returns data, onActivityResult
                                            // marks this screen's result as changed.
                                            startActivityForResult(intent, 113);
                                        }

                                        @Override public void onNegative() {

                                        }
                                    });
                                }
                            }
                        };
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Page 1 comes from a new search or a refresh, so it replaces the rows.
                        // Later pages are appended through addData.
                        if (page == 1) {
                            if (refundList != null) {
                                refundList.clear();
                                refundList.addAll(dataBeans);
                                adapter.setData(refundList);
                            }
                        } else {
                            // Called again here for an appended page, after the calls at the top
                            // of this method.
                            recyclerView.refreshComplete();
                            adapter.addData(dataBeans);
                        }
                    }
                } catch (Exception e) {
                    // The page is stepped back so the next load-more asks for the same page. For
                    // example, if page 3 fails to parse, the counter returns to 2 and the next
                    // load-more asks for 3 again.
                    if (page > 1) page--;
                    ToastUtil.show(this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            // A status of 144 marks the end of the data. setNoMore(true) switches the footer to
            // the finished state set up in onCreate.
            case 144:
                recyclerView.loadMoreComplete();
                recyclerView.setNoMore(true);
                break;
            // A status of 125 shows the empty view. A ViewStub can be inflated only once, so a
            // repeat throws, and the catch shows the view already inflated.
            case 125:
                try {
                    emptyStub.inflate();
                } catch (Exception e) {
                    emptyStub.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.INVISIBLE);
                break;
            // Any other status shows the response text as a toast. A later page that failed is
            // asked for again by the next load-more.
            default:
                if (page > 1) page--;
                ToastUtil.show(this, result.toString());
                break;
        }
    }

    /**
     * Answers the cancellation request. The server's message is always toasted. On 200, refresh()
     * goes through onRefresh, which reloads from page 1, and result code 115 is set for the
     * caller.
     */
    @Override public void onDataResult(int status, Object result) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.show(this, result.toString());
        if (status == 200) {
            recyclerView.refresh();
            setResult(115, new Intent());
        }
    }

    /**
     * Any returned data sets result code 115, whatever the request or result code. The list itself
     * is not reloaded here.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            setResult(115, new Intent());
        }
    }
}

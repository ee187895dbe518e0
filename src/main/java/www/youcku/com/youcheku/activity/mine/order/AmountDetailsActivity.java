/*
 * Reads order identifiers from the launching intent, picks one of three amount-detail endpoints by
 * the order_type extra, shows a loading dialog and hands the URL to the presenter. The presenter's
 * reply comes back in onObjectResult. That method parses the JSON with Gson and fills the car
 * header, fee lines, payment status and money-detail list, then closes the dialog. The orderType
 * and type fields are written in onCreate and read again in that callback. If onCreate returns
 * early, neither the dialog nor a request is started.
 */
package www.youcku.com.youcheku.activity.mine.order;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import unnamed.AmountDetailsView;
import unnamed.DialogUtils;
import unnamed.JsonObjectPresenter;
import unnamed.BlankUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.AmountDetailAdapter;
import www.youcku.com.youcheku.bean.AmountDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Shows the amount breakdown of one order. The activity is its own AmountDetailsView, so the presenter's
 * reply arrives in onResult, which fills the header and the fee list.
 */
public class AmountDetailsActivity extends MVPBaseActivity<AmountDetailsView, JsonObjectPresenter> implements AmountDetailsView {
    public TextView typeNameText;
    public TextView priceText;
    public TextView vinText;//vin码
    public TextView statusText;//交易状态
    public TextView titleText;
    public RelativeLayout titleBar;
    public RecyclerView detailRecyclerView;//订单相关费用
    public ImageView carImage;
    /**
     * Its label depends on orderType: mention fee for 1, service charge for 2, other fee for any
     * other type; it is hidden when that value is blank.
     */
    public TextView firstFeeText;//提档费
    /**
     * Shows the delivery fee for type 1 and the hand-over fee for type 2; for any other type it is
     * always hidden.
     */
    public TextView secondFeeText;//物流费
    /**
     * Shown only for order types other than 3; type 3 hides it and shows carColorText instead.
     */
    public TextView plateNumberText;//车牌号
    public ImageView statusImage;//状态图标
    public LinearLayout emptyLayout;
    public TextView carColorText;
    /**
     * Set to INVISIBLE rather than GONE, so it still takes up its space in the layout.
     */
    public View dividerView;
    /**
     * Hidden together with titleBar when orderType is 3 and type is "2"; shown whenever the header
     * is filled.
     */
    public View footerView;

    /**
     * Values 1, 2 and 3 each pick an endpoint in onCreate and a branch in onObjectResult; 0 means
     * the extra was missing.
     */
    public int orderType;
    /**
     * Read only for order type 3. "1" adds order_cars_id to the request, and "2" makes
     * onObjectResult skip the header.
     */
    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_delivery_details);
        //初始化View
        typeNameText = findViewById(R.id.amount_details_type_name);
        priceText = findViewById(R.id.amount_details_price);
        vinText = findViewById(R.id.amount_details_vin_number_text);
        statusText = findViewById(R.id.amount_details_status_text);
        titleText = findViewById(R.id.amountDetailsTitleText);
        titleBar = findViewById(R.id.amount_details_title_bar);
        detailRecyclerView = findViewById(R.id.amount_details_recycler_view);
        carImage = findViewById(R.id.amount_details_car_image);
        firstFeeText = findViewById(R.id.refund_payment_status_text);
        secondFeeText = findViewById(R.id.receive_car_time);
        plateNumberText = findViewById(R.id.driver_phone_text);
        statusImage = findViewById(R.id.image_view);
        emptyLayout = findViewById(R.id.empty_history_layout);
        carColorText = findViewById(R.id.refund_monery_text);
        dividerView = findViewById(R.id.divider_view);
        footerView = findViewById(R.id.amount_doutails_footer_view);

        titleText.setText("金额明细");
        //隐藏分隔线
        dividerView.setVisibility(View.INVISIBLE);
        //设置标题背景色
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        //设置RecyclerView
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //获取车辆id
        String carId = getIntent().getStringExtra("car_id");
        //获取订单id
        String orderId = getIntent().getStringExtra("order_id");
        // A missing order_id stops setup before the loading dialog is shown, so no dialog is left
        // open.
        if (orderId == null) {
            ToastUtil.showToast(this, "获取不到车辆或订单");
            return;
        }
        //获取订单类型
        orderType = getIntent().getIntExtra("order_type", 0);
        // 0 is the default returned for a missing order_type extra, so it is treated as absent.
        if (orderType == 0) {
            ToastUtil.showToast(this, "获取不到订单类型");
            return;
        }
        //车订单id
        String carOrderId = getIntent().getStringExtra("car_order_id");
        //请求url
        String url = null;
        // For type 1, car_order_id is appended only when it is present. When it is empty, the URL
        // carries only uid, car_id and order_id.
        if (orderType == 1) {
            if (StringUtil.isEmpty(carOrderId)) {
                url = "https://www.carmarket.example/Foreign1/PersonalAPI/order_details_of_amount" + "?uid=" + accessToken + "&car_id=" + carId + "&order_id=" + orderId;
            } else {
                url = "https://www.carmarket.example/Foreign1/PersonalAPI/order_details_of_amount" + "?uid=" + accessToken + "&car_id=" + carId + "&order_id=" + orderId + "&car_order_id=" + carOrderId;
            }
        } else if (orderType == 2) {
            // Type 2 cannot be queried without car_order_id, so setup stops here.
            if (StringUtil.isEmpty(carOrderId)) {
                ToastUtil.showMessage(this, "获取不到车订单id");
                return;
            }
            url = "https://www.carmarket.example/Foreign1/AuctionAPI/auction_order_details_of_amount" + "?uid=" + accessToken + "&car_order_id=" + carOrderId + "&order_id=" + orderId;
        } else if (orderType == 3) {
            // Type 3 keeps the type extra in the field for onObjectResult. "1" also sends
            // order_cars_id; any other value sends only type and order_id.
            type = getIntent().getStringExtra("type");
            if ("1".equals(type)) {
                String order_cars_id = getIntent().getStringExtra("order_cars_id");
                url = "https://www.carmarket.example/Foreign1/NewCarAPI/order_details_of_amount" + "?uid=" + accessToken + "&order_cars_id=" + order_cars_id + "&type=" + type + "&order_id=" + orderId;
            } else {
                url = "https://www.carmarket.example/Foreign1/NewCarAPI/order_details_of_amount" + "?uid=" + accessToken + "&type=" + type + "&order_id=" + orderId;
            }
        }
        // The dialog is dismissed at the end of onObjectResult, on both the success and the
        // failure path.
        DialogUtils.showLoadingDialog(this);
        presenter.loadObjectData(url);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onObjectResult(int status, Object data) {
        // On a non-200 status, the text of data is shown as a toast and nothing on screen is
        // changed.
        if (status != 200) {
            ToastUtil.showToast(this, data.toString());
        } else {
            try {
                // Any parse or view error in this block is caught below and reported as a
                // parse-error toast, which can leave the screen partly filled.
                AmountDetailBean bean = new Gson().fromJson(String.valueOf(data), AmountDetailBean.class);
                if (bean != null) {
                    AmountDetailBean.OrderDetailsBean detailsBean = bean.getOrder_details();
                    // Type 3 with type "2" shows no header at all. The title bar and footer are
                    // hidden, and only the money list below is filled.
                    if (orderType == 3 && "2".equals(type)) {
                        titleBar.setVisibility(View.GONE);
                        footerView.setVisibility(View.GONE);
                    } else if (detailsBean != null) {
                        titleBar.setVisibility(View.VISIBLE);
                        footerView.setVisibility(View.VISIBLE);
                        typeNameText.setText(detailsBean.getType_name());
                        // Type 3 shows the price field, and every other type shows the deal price.
                        if (orderType == 3) {
                            priceText.setText("售价 ¥" + detailsBean.getPrice());
                        } else {
                            priceText.setText("售价 ¥" + detailsBean.getDeal_price());
                        }

                        Intent intent = getIntent();
                        //订单类型
                        int orderType = intent.getIntExtra("order_type", 0);
                        if (orderType == 1) {
                            //提档费
                            String trunkFee = detailsBean.getMention_fee();
                            // Each fee line is hidden when its value is blank, so no bare "¥"
                            // label is shown.
                            if (!BlankUtils.isBlank(trunkFee)) {
                                firstFeeText.setVisibility(View.VISIBLE);
                                firstFeeText.setText("提档费 ¥" + trunkFee);
                            } else {
                                firstFeeText.setVisibility(View.GONE);
                            }
                            //物流费
                            String delivery_fee = detailsBean.getDelivery_fee();
                            if (!BlankUtils.isBlank(delivery_fee)) {
                                secondFeeText.setVisibility(View.VISIBLE);
                                secondFeeText.setText("物流费 ¥" + delivery_fee);
                            } else {
                                secondFeeText.setVisibility(View.GONE);
                            }
                        } else if (orderType == 2) {
                            //服务费
                            String service_charge = detailsBean.getService_charge();
                            if (!BlankUtils.isBlank(service_charge)) {
                                firstFeeText.setVisibility(View.VISIBLE);
                                firstFeeText.setText("服务费 ¥" + service_charge);
                            } else {
                                firstFeeText.setVisibility(View.GONE);
                            }
                            //交付费
                            String handFee = detailsBean.getHand_price();
                            if (!BlankUtils.isBlank(handFee)) {
                                secondFeeText.setVisibility(View.VISIBLE);
                                secondFeeText.setText("交付费 ¥" + handFee);
                            } else {
                                secondFeeText.setVisibility(View.GONE);
                            }
                        } else {
                            //其他费用
                            String otherFee = detailsBean.getOther_fee();
                            if (!BlankUtils.isBlank(otherFee)) {
                                firstFeeText.setVisibility(View.VISIBLE);
                                firstFeeText.setText("其他费用 ¥" + detailsBean.getOther_fee());
                            } else {
                                firstFeeText.setVisibility(View.GONE);
                            }
                            secondFeeText.setVisibility(View.GONE);
                        }
                        //处理vin码
                        String vinNumber = detailsBean.getVin();
                        //获取退车状态
                        String signStatus = getIntent().getStringExtra("sign_status");
                        if ("1".equals(signStatus)) {
                            statusImage.setVisibility(View.VISIBLE);
                            statusImage.setImageResource(R.mipmap.wait_shipped_icon);
                            statusText.setText("该车已退车");
                        } else if ("2".equals(signStatus)) {
                            statusImage.setVisibility(View.VISIBLE);
                            statusImage.setImageResource(R.mipmap.auction_order_settlemented);
                            statusText.setText("该车总费用¥" + detailsBean.getAmount_paid() + " 已结清");
                        } else {
                            statusImage.setVisibility(View.GONE);
                            statusText.setText("已支付¥" + detailsBean.getAmount_paid() + "/" + " 还需支付¥" + detailsBean.getRemaining_allocation_amount());
                        }
                        // For type 3, a response status of "4" replaces the text above with the
                        // settled message, whatever sign_status held.
                        if (orderType == 3) {
                            if ("4".equals(detailsBean.getStatus())) {
                                statusImage.setVisibility(View.VISIBLE);
                                statusImage.setImageResource(R.mipmap.auction_order_settlemented);
                                statusText.setText("该车总费用¥" + detailsBean.getAmount_paid() + " 已结清");
                            }
                        }
                        // A VIN longer than 6 characters keeps its first 4 and last 6 characters
                        // around "****". For example, ABCD1234567890XYZ becomes ABCD****890XYZ.
                        // Shorter values and null are shown as they are.
                        if (vinNumber != null) {
                            int length = vinNumber.length();
                            if (length > 6) {
                                vinNumber = vinNumber.substring(0, 4) + "****" + vinNumber.substring(length - 6, length);
                            }
                        }
                        vinText.setText(vinNumber);
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.default_car2);
                        String uri = detailsBean.getPic_main();
                        if (uri != null) {
                            // Cuts the signed query off the image address, e.g.
                            // pic.jpg?OSSAccessKeyId=k becomes pic.jpg. The length check covers an
                            // address equal to the delimiter itself, for which split returns an
                            // empty array.
                            String[] split = uri.split("\\?OSSAccessKeyId");
                            if (split.length > 0) {
                                uri = split[0];
                            }
                        }
                        // The placeholder is set as the default options of the request manager, so
                        // it is shown while the car image loads.
                        RequestManager requestBuilder = Glide.with(this);
                        requestBuilder.setDefaultRequestOptions(options);
                        requestBuilder.load(uri).into(carImage);
                        if (orderType == 3) {
                            plateNumberText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(detailsBean.getCar_color())) {
                                carColorText.setVisibility(View.VISIBLE);
                                carColorText.setText(detailsBean.getCar_color());
                            } else {
                                carColorText.setVisibility(View.GONE);
                            }
                        } else {
                            plateNumberText.setVisibility(View.VISIBLE);
                            plateNumberText.setText(detailsBean.getPlate_number());
                        }
                    }
                    // The money list is filled for every parsed response, even when the header was
                    // skipped. A missing or empty list reveals the empty layout instead.
                    List<AmountDetailBean.MoneyDetailsBean> list = bean.getMoney_details();
                    if (list != null && list.size() > 0) {
                        AmountDetailAdapter adapter = new AmountDetailAdapter(this, list);
                        detailRecyclerView.setAdapter(adapter);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                ToastUtil.showToast(this, "数据解析出错");
                e.printStackTrace();
            }
        }
        DialogUtils.dismissLoadingDialog();
    }
}

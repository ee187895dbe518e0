/*
 * Shows the details of one refund request and lets the user cancel it or apply again, depending on
 * its status. onCreate reads the transfer_id, order_type and optional msg_id extras, builds the
 * request url for the order type and passes it to the presenter while a loading dialog is shown.
 * showRefundDetail parses the JSON reply with Gson into RefundsDetailBean and fills the views: a
 * status block, either one car or a list of intention cars, fee rows that depend on the order
 * type, a masked VIN and the progress list. Both showRefundDetail and showError dismiss the
 * loading dialog. Result codes 107, 110 and 112 tell the calling screen what happened, and the
 * last setResult before finishing is the one delivered.
 */
package www.youcku.com.youcheku.activity.mine.order;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import unnamed.BlankUtils;
import unnamed.DialogUtils;
import unnamed.RefundDetailPresenter;
import unnamed.RefundDetailView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.RefundDetailProgressAdapter;
import www.youcku.com.youcheku.bean.CarFareAppNoCarBean;
import www.youcku.com.youcheku.bean.RefundsDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Implements RefundDetailView so the presenter can report back through showRefundDetail and
 * showError, which are the only places the loading dialog opened by onCreate and
 * confirmCancelRefund is closed.
 */
public class RefundDetailActivity extends MVPBaseActivity<RefundDetailView, RefundDetailPresenter> implements RefundDetailView {

    public ImageView carImage;
    public TextView carNameText;
    public TextView priceText;
    public TextView vinText;
    public TextView payStatusText;
    public TextView plateNumberText;
    public TextView feeOneText;
    public TextView feeTwoText;
    public TextView titleText;
    public TextView statusText;
    public TextView amountText;
    public TextView totalAmountText;
    public TextView remarkText;
    public ImageView signStatusImage;
    public TextView orderNoText;
    public TextView orderTypeText;
    public TextView addTimeText;
    public TextView recordTimeText;
    public RelativeLayout auditLayout;
    public TextView timeLabelText;
    public TextView auditTimeText;
    public RecyclerView progressList;
    public TextView actionButton;
    public TextView colorText;
    public View dividerView;
    public LinearLayout itemContainer;

    /**
     * Glide options shared by every image load in showRefundDetail; despite its name it holds
     * request options, not a Glide RequestManager.
     */
    public RequestOptions requestManager = new RequestOptions();

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);

        carImage = findViewById(R.id.item_car_image);
        carNameText = findViewById(R.id.item_car_name);
        priceText = findViewById(R.id.item_car_price);
        vinText = findViewById(R.id.item_car_vin);
        payStatusText = findViewById(R.id.item_car_pay_status);
        plateNumberText = findViewById(R.id.item_car_plate_number);
        feeOneText = findViewById(R.id.item_car_fee_one);
        feeTwoText = findViewById(R.id.item_car_fee_two);
        titleText = findViewById(R.id.toolbar_title);
        statusText = findViewById(R.id.frd_status_text);
        amountText = findViewById(R.id.order_detail_amount);
        totalAmountText = findViewById(R.id.order_detail_amount_sum);
        remarkText = findViewById(R.id.frd_remark);
        signStatusImage = findViewById(R.id.item_car_sign_status);
        orderNoText = findViewById(R.id.order_detail_order_no);
        orderTypeText = findViewById(R.id.order_detail_order_type);
        addTimeText = findViewById(R.id.order_detail_add_time);
        recordTimeText = findViewById(R.id.order_detail_submit_time);
        auditLayout = findViewById(R.id.frd_audit_layout);
        timeLabelText = findViewById(R.id.frd_time_label);
        auditTimeText = findViewById(R.id.order_detail_pay_time);
        progressList = findViewById(R.id.order_detail_process);
        actionButton = findViewById(R.id.item_car_button);
        colorText = findViewById(R.id.item_car_color);
        dividerView = findViewById(R.id.foc_divider_view);
        itemContainer = findViewById(R.id.foc_item_container);

        titleText.setText("退款详情");
        dividerView.setVisibility(View.INVISIBLE);
        // The placeholder is set once here and applied as the default options of each Glide
        // request below, so images show the default picture until loaded.
        requestManager.placeholder(R.drawable.default_image);

        String transferId = getIntent().getStringExtra("transfer_id");
        // An order_type of 0 means the extra is missing, because 0 is the fallback passed to
        // getIntExtra.
        int orderType = getIntent().getIntExtra("order_type", 0);

        // Both extras are required; when either is missing only a toast is shown, no loading
        // dialog is opened and no request is sent.
        if (transferId == null || orderType == 0) {
            ToastUtil.showToast(RefundDetailActivity.this, "缺少必要参数");
        } else {
            if (getIntent().getBooleanExtra("isApplication", false)) {
                // Result 112 is set up front so the caller learns the page was reached from an
                // application; a later setResult (110, or 107 on cancel or reapply) replaces it.
                setResult(112, new Intent());
            }

            DialogUtils.showLoadingDialog(RefundDetailActivity.this);

            // The order type picks the endpoint: 1 the personal API, 2 the auction API, 3 the
            // new-car API; any other nonzero value leaves the url empty. The uid parameter is
            // filled from accessToken, which this class inherits.
            String url = "";
            if (orderType == 1) {
                url = "https://www.autotrade.example/Foreign1/PersonalAPI/refund_details?uid=" + accessToken + "&transfer_id=" + transferId;
            } else if (orderType == 2) {
                url = "https://www.autotrade.example/Foreign1/AuctionAPI/auction_refund_details?uid=" + accessToken + "&transfer_id=" + transferId;
            } else if (orderType == 3) {
                url = "https://www.autotrade.example/Foreign1/NewCarAPI/new_car_refund_details?uid=" + accessToken + "&transfer_id=" + transferId;
            }

            String msgId = getIntent().getStringExtra("msg_id");
            // When the page was opened from a message, msg_id is appended to the query and result
            // 110 replaces 112, so the caller can tell the message was read.
            if (msgId != null) {
                url = url + "&msg_id=" + msgId;
                setResult(110, new Intent());
            }

            presenter.loadRefundDetail(url);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 belongs to the reapply page started in openReapply; any reply with data
        // makes this page report 107 and close, and RefundsActivity reacts to result 107 by
        // reloading its first tab.
        if (requestCode == 111 && data != null) {
            setResult(107, new Intent());
            RefundDetailActivity.this.finish();
        }
    }

    @Override
    public void showError(int msgCode, Object result) {
        DialogUtils.dismissLoadingDialog();
        // The message is shown for every code; only code 200 also reports 107 to the caller and
        // closes the page.
        ToastUtil.showToast(this, result.toString());

        if (msgCode == 200) {
            setResult(107, new Intent());
            RefundDetailActivity.this.finish();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showRefundDetail(int msgCode, Object result) {
        DialogUtils.dismissLoadingDialog();
        // Replies with any code other than 200 only close the loading dialog and leave the views
        // as they are.
        if (msgCode == 200) {
            try {
                RefundsDetailBean resultBean = new Gson().fromJson(String.valueOf(result), RefundsDetailBean.class);
                if (resultBean != null) {
                    RefundsDetailBean.CarDataBean data = resultBean.getCar_data();
                    if (data != null) {

                        String status = data.getStatus();
                        // The order type is read again from the intent because onCreate keeps it
                        // in a local variable, not in a field.
                        int orderType = getIntent().getIntExtra("order_type", 0);
                        // Stays 0, which means no left icon at the status text, when the status is
                        // unknown or is "2" on an order type other than 1.
                        int statusIcon = 0;
                        if (status != null) {
                            // Status "1" is under review and hides the audit-time row; "2", "3"
                            // and "4" show that row and label the time as rejection, approval or
                            // cancellation time.
                            switch (status) {
                                case "1":
                                    auditLayout.setVisibility(View.GONE);
                                    if (orderType == 1) {
                                        actionButton.setVisibility(View.VISIBLE);
                                    } else {
                                        actionButton.setVisibility(View.GONE);
                                    }
                                    final int oType = orderType;
                                    // The cancel listener is attached whatever the order type, but
                                    // the button is visible for status "1" only on type 1 orders.
                                    actionButton.setOnClickListener(v -> confirmCancelRefund(oType, v));
                                    statusIcon = R.drawable.ic_status_auditing;
                                    break;
                                case "2":
                                    timeLabelText.setText("审核驳回时间");
                                    auditLayout.setVisibility(View.VISIBLE);
                                    if (orderType == 1) {
                                        actionButton.setVisibility(View.VISIBLE);
                                        actionButton.setText("重新申请");
                                        // When is_gray is 1, the reapply button stays visible but
                                        // gets muted colours and no click listener, so tapping it
                                        // does nothing.
                                        if (data.getIs_gray() == 1) {
                                            actionButton.setTextColor(Color.parseColor("#FEE4D4"));
                                            actionButton.setBackgroundColor(Color.parseColor("#FBA76E"));
                                            actionButton.setOnClickListener(null);
                                        } else {
                                            actionButton.setTextColor(Color.parseColor("#FFFFFF"));
                                            actionButton.setBackgroundColor(Color.parseColor("#F86B0D"));
                                            // Only this branch makes the button clickable; it
                                            // opens the application page with this car's ids.
                                            actionButton.setOnClickListener(v -> openReapply(data, v));
                                        }
                                        statusIcon = R.drawable.ic_status_rejected;
                                    }
                                    break;
                                case "3":
                                    timeLabelText.setText("审核通过时间");
                                    actionButton.setVisibility(View.GONE);
                                    auditLayout.setVisibility(View.VISIBLE);
                                    statusIcon = R.drawable.ic_status_approved;
                                    break;
                                case "4":
                                    timeLabelText.setText("取消退款时间");
                                    actionButton.setVisibility(View.GONE);
                                    auditLayout.setVisibility(View.VISIBLE);
                                    statusIcon = R.drawable.ic_status_cancelled;
                                    break;
                            }
                        }

                        // An empty car_id marks an order without a single car; each entry of
                        // intention_details is then inflated from item_cart and appended to
                        // itemContainer. Views are only added here, never removed.
                        if ("".equals(data.getCar_id())) {
                            for (int i = 0; i < data.getIntention_details().size(); i++) {
                                CarFareAppNoCarBean carData = data.getIntention_details().get(i);
                                // Inflated without a parent, so the layout params come from
                                // addView on the container below.
                                View carItem = LayoutInflater.from(RefundDetailActivity.this).inflate(R.layout.item_cart, null);

                                // These locals shadow the activity fields carImage, amountText and
                                // priceText inside the loop, so they only change the inflated row;
                                // the fields are set again after the branch.
                                TextView firesText = carItem.findViewById(R.id.item_car_name);
                                TextView updateTimeText = carItem.findViewById(R.id.item_car_color);
                                ImageView carImage = carItem.findViewById(R.id.item_car_image);
                                TextView oldPriceText = carItem.findViewById(R.id.item_car_pay_status);
                                TextView amountText = carItem.findViewById(R.id.item_car_num);
                                TextView priceText = carItem.findViewById(R.id.item_car_price);
                                TextView feeTwo = carItem.findViewById(R.id.item_car_fee_one);

                                // The other-fee line is filled only for a real amount; with "" or
                                // "0.00" the view keeps whatever text the layout gives it.
                                if (!("".equals(carData.getOther_fee())) && !("0.00".equals(carData.getOther_fee()))) {
                                    feeTwo.setText("其他费用 ¥" + carData.getOther_fee());
                                }

                                TextView feeThree = carItem.findViewById(R.id.item_car_fee_two);
                                feeThree.setVisibility(View.GONE);

                                TextView vinNo = carItem.findViewById(R.id.item_car_vin);
                                vinNo.setVisibility(View.GONE);

                                TextView plateNo = carItem.findViewById(R.id.item_car_plate_number);
                                plateNo.setVisibility(View.GONE);

                                // The shared options are set as defaults before load, so each row
                                // image gets the same placeholder.
                                RequestManager glide = Glide.with(RefundDetailActivity.this);
                                glide.setDefaultRequestOptions(requestManager);
                                glide.load(carData.getPic()).into(carImage);

                                oldPriceText.setVisibility(View.GONE);
                                firesText.setText(carData.getType_name());
                                updateTimeText.setVisibility(View.VISIBLE);
                                updateTimeText.setText(carData.getColor());
                                amountText.setText("x" + carData.getCar_num());
                                priceText.setText("售价 ¥" + carData.getDeal_price());

                                itemContainer.addView(carItem);
                            }
                        } else {
                            String pic = data.getPic_main();
                            String mainpic = pic;
                            // 去掉图片地址中的签名参数
                            String[] picList = pic.split("\\?OSSAccessKeyId");
                            // The signed query is cut off before loading, for example
                            // "a.jpg?OSSAccessKeyId=k&Signature=s" becomes "a.jpg", and a url
                            // without that marker is kept whole.
                            if (picList.length > 0) {
                                mainpic = picList[0];
                            }

                            RequestManager glide = Glide.with(RefundDetailActivity.this);
                            glide.setDefaultRequestOptions(requestManager);
                            glide.load(mainpic).into(carImage);
                        }

                        // Passing 0 clears the left drawable, so an unknown status shows only its
                        // description text.
                        statusText.setCompoundDrawablesWithIntrinsicBounds(statusIcon, 0, 0, 0);
                        statusText.setText(data.getStatus_desc());
                        addTimeText.setText(data.getAdd_time());
                        recordTimeText.setText(data.getRecord_time());
                        auditTimeText.setText(data.getAudit_time());
                        orderTypeText.setText(data.getOrder_type());
                        // Both amount fields show the same value from getAmount, each with a
                        // full-width yuan sign.
                        amountText.setText("￥" + data.getAmount());
                        totalAmountText.setText("￥" + data.getAmount());
                        remarkText.setText(data.getRemark());

                        carNameText.setText(data.getType_name());

                        priceText.setText("售价 ¥" + data.getDeal_price());

                        // Fee rows differ by order type: 1 shows the mention fee and delivery fee,
                        // 2 the service charge and handover price, 3 only the other fee; each row
                        // is hidden when its value is blank. For any other type the two rows keep
                        // their layout visibility.
                        if (orderType == 1) {
                            String mentionFPrice = data.getMention_fee();
                            if (!BlankUtils.isBlank(mentionFPrice)) {
                                feeOneText.setVisibility(View.VISIBLE);
                                feeOneText.setText("提档费 ¥" + mentionFPrice);
                            } else {
                                feeOneText.setVisibility(View.GONE);
                            }

                            String deliveryFee = data.getDelivery_fee();
                            if (!BlankUtils.isBlank(deliveryFee)) {
                                feeTwoText.setVisibility(View.VISIBLE);
                                feeTwoText.setText("物流费 ¥" + deliveryFee);
                            } else {
                                feeTwoText.setVisibility(View.GONE);
                            }
                        } else if (orderType == 2) {
                            String serviceCharge = data.getService_charge();
                            if (!BlankUtils.isBlank(serviceCharge)) {
                                feeOneText.setVisibility(View.VISIBLE);
                                feeOneText.setText("服务费 ¥" + serviceCharge);
                            } else {
                                feeOneText.setVisibility(View.GONE);
                            }

                            String handPrice = data.getHand_price();
                            if (!BlankUtils.isBlank(handPrice)) {
                                feeTwoText.setVisibility(View.VISIBLE);
                                feeTwoText.setText("交付费 ¥" + handPrice);
                            } else {
                                feeTwoText.setVisibility(View.GONE);
                            }
                        } else if (orderType == 3) {
                            String otherFee = data.getOther_fee();
                            if (!BlankUtils.isBlank(otherFee)) {
                                feeOneText.setVisibility(View.VISIBLE);
                                feeOneText.setText("其他费用 ¥" + otherFee);
                            } else {
                                feeOneText.setVisibility(View.GONE);
                            }

                            feeTwoText.setVisibility(View.GONE);
                        }

                        // 通用车辆信息展示逻辑
                        if (orderType == 3) {
                            colorText.setVisibility(View.VISIBLE);    // 新车显示颜色
                            plateNumberText.setVisibility(View.GONE); // 隐藏车牌
                            colorText.setText(data.getCar_color());
                        } else {
                            // Used cars show the plate number instead of the colour, the reverse
                            // of the new-car case above.
                            colorText.setVisibility(View.GONE);
                            plateNumberText.setVisibility(View.VISIBLE);
                            plateNumberText.setText(data.getPlate_number());
                        }

                        // Sign status "1" marks a returned car and "2" a fully paid one; any other
                        // value hides the badge and shows paid and remaining amounts, for example
                        // "已支付¥100/ 还需支付¥50".
                        String signStatus = data.getSign_status();
                        if ("1".equals(signStatus)) {
                            signStatusImage.setVisibility(View.VISIBLE);
                            signStatusImage.setImageResource(R.drawable.pic_item_return);
                            payStatusText.setText("该车已退车");
                        } else if ("2".equals(signStatus)) {
                            signStatusImage.setVisibility(View.VISIBLE);
                            signStatusImage.setImageResource(R.drawable.pic_item_finished);
                            payStatusText.setText("该车总费用" + "¥" + data.getAmount_paid() + " 已结清");
                        } else {
                            signStatusImage.setVisibility(View.GONE);
                            payStatusText.setText("已支付" + "¥" + data.getAmount_paid() + "/ 还需支付" + "¥" + data.getRemaining_allocation_amount());
                        }

                        orderNoText.setText(data.getOrder_no());

                        // VINs longer than six characters keep the first four and last six with
                        // four stars between. A 17-character "ABCDEFGH123456789" gives
                        // "ABCD****456789"; six characters or fewer are shown unchanged, and a
                        // null VIN leaves the view untouched.
                        String vin = data.getVin();
                        if (vin != null) {
                            int length = vin.length();
                            if (length > 6) {
                                vin = vin.substring(0, 4) + "****" + vin.substring(length - 6, length);
                            }
                            vinText.setText(vin);
                        }
                    }

                    // The progress list is read from the top level of the reply, so it is built
                    // even when car_data is null.
                    List<RefundsDetailBean.SpeedOfProgressBean> speedOfProgress = resultBean.getSpeed_of_progress();
                    if (speedOfProgress != null) {
                        RefundDetailProgressAdapter adapter = new RefundDetailProgressAdapter(RefundDetailActivity.this, speedOfProgress);
                        progressList.setLayoutManager(new LinearLayoutManager(this));
                        progressList.setHasFixedSize(true);  // 优化RecyclerView性能
                        progressList.setAdapter(adapter);
                    }

                } else {
                    ToastUtil.showToast(RefundDetailActivity.this, "无法获取数据");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(RefundDetailActivity.this, "数据解析错误");
            }

        }
    }

    /**
     * 确认取消退款
     * @param oType      订单类型
     * @param v        View
     */
    private void confirmCancelRefund(int oType, View v) {
        // Nothing happens on the negative button; the request is sent only after the user
        // confirms.
        DialogUtils.showConfirmDialog(this, "温馨提醒", "请确认取消退款", "取消", "确认", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                // transfer_id is read from the intent again at confirmation time, and without it
                // no request is made.
                String transferId = getIntent().getStringExtra("transfer_id");
                if (transferId == null) {
                    ToastUtil.showToast(RefundDetailActivity.this, "缺少必要参数");
                } else {
                    DialogUtils.showLoadingDialog(RefundDetailActivity.this);

                    String url = "";
                    // Type 1 orders use the personal cancellation endpoint; every other type uses
                    // the new-car one.
                    if (oType == 1) {
                        url = "https://www.autotrade.example/Foreign1/PersonalAPI/cancellation_refund?uid=" + accessToken + "&transfer_id=" + transferId;
                    } else {
                        url = "https://www.autotrade.example/Foreign1/NewCarAPI/cancellation_refund?uid=" + accessToken + "&transfer_id=" + transferId;
                    }

                    presenter.cancelRefund(url);
                }

            }

            @Override
            public void onNegative() {
            }
        });
    }

    /**
     * 打开重新申请页面
     *
     * @param data 退款数据
     * @param v    View
     */
    private void openReapply(RefundsDetailBean.CarDataBean data, View v) {
        // The application page receives car_id and order_id, and its reply arrives under request
        // code 111 in onActivityResult.
        Intent intent = new Intent(RefundDetailActivity.this, RefundsApplicationActivity.class);
        intent.putExtra("car_id", data.getCar_id());
        intent.putExtra("order_id", data.getOrder_id());
        startActivityForResult(intent, 111);
    }
}

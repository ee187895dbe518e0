/*
 * Shows auction orders, one row per order, with a nested list of that order's cars inside each
 * row. The host passes a Context and an order list. Some taps cast that Context to Activity to
 * start activities for a result. setOrders replaces the list and addOrders appends a page; both
 * redraw every row. Binding a row fills the header, the two-part price text, the type icon and the
 * contract state. It then builds a fresh BidOrderCarAdapter subclass whose bind wires each car's
 * taps to car detail, order detail, vehicle allocation, transfer documents and settlement details.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.AllocationDialogActivity;
import www.youcku.com.youcheku.activity.mine.order.AmountDetailsActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.BidOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.BidOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.TransferInformationDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.UploadTransferInformationActivity;
import www.youcku.com.youcheku.bean.BidOrderBean.OrderDataBean;
import www.youcku.com.youcheku.bean.BidOrderBean.OrderDataBean.CarInfoBean;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;

/**
 * Title:拍卖订单列表外部适配器
 */
public class BidOrderOutsideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and to start every activity opened from a tap; the two
     * startActivityForResult calls cast it to Activity.
     */
    public final Context     context;
    /**
     * Holds the caller's list itself rather than a copy; it may be null, which getItemCount and
     * onBindViewHolder treat as empty.
     */
    public List<OrderDataBean> orders;

    public BidOrderOutsideAdapter(Context context, List<OrderDataBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    /**
     * Replaces the list wholesale and redraws all rows; passing null empties the view.
     */
    public void setOrders(List<OrderDataBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page in place, creating the backing list if none was set, then redraws
     * every row rather than only the new range.
     */
    public void addOrders(List<OrderDataBean> dataList) {
        if (orders == null) orders = new ArrayList<>();
        orders.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Skips binding when the list is empty or the position falls outside it, so a bad position
        // leaves the row as it was instead of throwing.
        if (orders == null || orders.size() == 0 || position < 0 || position >= orders.size())
            return;

        OrderDataBean dataBean = orders.get(position);

        // The cast holds because onCreateViewHolder builds only this ViewHolder, whatever the
        // viewType.
        ViewHolder vh = (ViewHolder) holder;
        vh.bind(dataBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_bid_order, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Non-static so that bind and the nested car adapter can use the outer adapter's context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView   typeIcon;
        public TextView    orderType;
        public TextView    addTime;
        public TextView    carCount;
        public TextView    price;
        public RecyclerView carList;
        public TextView    status;
        public TextView    contractStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            typeIcon = itemView.findViewById(R.id.type_icon);
            orderType = itemView.findViewById(R.id.order_type);
            addTime = itemView.findViewById(R.id.add_time);
            carCount = itemView.findViewById(R.id.car_count);
            price = itemView.findViewById(R.id.price);
            carList = itemView.findViewById(R.id.car_list);
            status = itemView.findViewById(R.id.status);
            contractStatus = itemView.findViewById(R.id.contract_status);
        }

        /**
         * Fills one order row and rebuilds its car list; the car list and status code are read
         * first so the car adapter created below can capture them.
         */
        public void bind(OrderDataBean dataBean) {

            List<CarInfoBean> carInfoList = dataBean.getCar_info();
            String statusCode = dataBean.getStatus();

            orderType.setText(dataBean.getOrder_type());
            addTime.setText(dataBean.getAdd_time());

            // Wraps the total count in red, enlarged markup; for 3 cars the line renders as 共 3 辆车
            // with the 3 highlighted.
            String countStr = "共 <font color='#FF4444'><big>" + dataBean.getCar_total_count() + "</big></font> 辆车";
            // API 24 and later take the flag overload; older releases only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                carCount.setText(Html.fromHtml(countStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                carCount.setText(Html.fromHtml(countStr));
            }

            status.setText(dataBean.getStatus_desc());

            // 待结款
            if ("待结款".equals(dataBean.getStatus_desc())) {
                // Only the exact status text 待结款 turns red; any other description, null included,
                // is drawn gray.
                status.setTextColor(Color.parseColor("#F83330"));
            } else {
                status.setTextColor(Color.parseColor("#666666"));
            }

            // Each amount is split at the decimal point so the yuan part is drawn large and the
            // fraction small. A null amount throws here and ends in the toast below, which clears
            // the price text.
            try {
                String carsPriceStr = dataBean.getCars_price();
                String[] parse0String = carsPriceStr.split("\\.");
                String carsPrice0, carsPrice1;
                if (parse0String != null && parse0String.length > 1) {
                    carsPrice0 = parse0String[0];
                    carsPrice1 = parse0String[1];
                    // A single fractional digit is padded, so 1234.5 renders as ¥ 1234. with 50
                    // after it; longer fractions such as 1234.567 are kept as they are.
                    if (carsPrice1.length() == 1) carsPrice1 += "0";
                } else {
                    // With no decimal point the whole string is the yuan part and 00 is shown, so
                    // 800 becomes ¥ 800.00; an empty string gives ¥ .00.
                    carsPrice0 = dataBean.getCars_price();
                    carsPrice1 = "00";
                }


                // The paid amount goes through the same split and padding as the order total.
                String payStr = dataBean.getPaied_total_amount();
                String[] parse1String = payStr.split("\\.");
                String payStr0, payStr1;
                if (parse1String != null && parse1String.length > 1) {
                    payStr0 = parse1String[0];
                    payStr1 = parse1String[1];
                    if (payStr1.length() == 1) payStr1 += "0";
                } else {
                    payStr0 = dataBean.getPaied_total_amount();
                    payStr1 = "00";
                }

                // The big tag closes after the decimal point, so only the currency sign, yuan part
                // and dot are enlarged while the fraction stays normal size, all in dark gray.
                String carsPriceString = "订单总价: <font color='#333333'><big>"
                        + "\u00A5 " + carsPrice0 + "."
                        + "</big>" + carsPrice1 + "</font>";
                String paidTotalAmount = " /已支付 <font color='#333333'><big>"
                        + "\u00A5 " + payStr0 + "."
                        + "</big>" + payStr1 + "</font>";

                String text = carsPriceString + paidTotalAmount;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    price.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    price.setText(Html.fromHtml(text));
                }

            } catch(Exception ex) {
                // Clearing the text keeps a reused row from showing another order's amounts; the
                // toast fires once for each failing bind.
                price.setText("");
                ToastUtil.showToast(context, "获取订单金额失败");
                ex.printStackTrace();
            }

            // This local shadows the orderType TextView field for the rest of bind; codes 1, 2 and
            // 5 share the sold icon while 3, 4 and 6 each get their own.
            String orderType = dataBean.getType();
            if(orderType != null) {
                switch(orderType) {
                    case "1":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.mipmap.icon_be_sold);
                        break;
                    case "2":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.mipmap.icon_be_sold);
                        break;
                    case "3":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.mipmap.icon_consignment);
                        break;
                    case "4":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.mipmap.icon_purchase);
                        break;
                    case "5":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.mipmap.icon_be_sold);
                        break;
                    case "6":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.mipmap.icon_offer);
                        break;
                }
            }

            // Contract states 0 to 3 map to four fixed labels; any other number sets no text.
            int contract_status = dataBean.getContract_status();
            switch(contract_status) {
                case 0:
                    contractStatus.setText("合同未生成");
                    break;
                case 1:
                    contractStatus.setText("合同未签署");
                    break;
                case 2:
                    contractStatus.setText("合同已签署");
                    break;
                case 3:
                    contractStatus.setText("合同已失效");
                    break;
            }

            // A new anonymous car adapter is built on every bind, capturing this order's car list,
            // status code and bean, so its listeners refer to the order currently shown in this
            // row.
            BidOrderCarAdapter adapter = new BidOrderCarAdapter(context, carInfoList, statusCode) {
                @Override
                public void onBindViewHolder(@NonNull BidOrderCarAdapter.ViewHolder holder, int position) {
                    // Base binding runs first; the code below then adds visibility and click
                    // wiring on top of it.
                    super.onBindViewHolder(holder, position);

                    if (carInfoList == null || carInfoList.size() == 0 || position < 0 || position >= carInfoList.size())
                        return;

                    CarInfoBean carInfoBean = carInfoList.get(position);

                    // The status text is shown only for cars with a non-empty re-detection id, and
                    // in that case opens that car's detail page.
                    if (StringUtil.isNotEmpty(carInfoBean.getRe_detection_id())) {
                        holder.binding.statusText.setVisibility(View.VISIBLE);
                        holder.binding.statusText.setOnClickListener(v -> openCarDetail(carInfoBean, v));
                    } else {
                        holder.binding.statusText.setVisibility(View.GONE);
                    }

                    // Tapping a car row opens the detail of the whole order, not of the car.
                    holder.itemView.setOnClickListener(v -> openBidOrderDetail(dataBean, v));

                    // 车辆分配
                    holder.binding.locationText.setOnClickListener(v -> openAllocation(carInfoList, position, dataBean, v));
                    // 过户资料
                    holder.actionText.setOnClickListener(v -> openTransfer(carInfoList, position, dataBean, v));
                    // 结款明细
                    holder.statusText.setOnClickListener(v -> openAmountDetails(dataBean, carInfoList, position, v));
                }


                // An empty auction id leads to the plain car detail page; otherwise the bidding
                // detail page also gets the auction id. Both receive the same detection and order
                // extras, with isShowBottom false and BidOrderActivity passed as the origin class.
                private void openCarDetail(CarInfoBean carInfoBean, View v) {
                    String auction_id = carInfoBean.getAuction_id();
                    boolean blankId = BlankUtils.isEmpty(auction_id);

                    Intent intent;
                    if (blankId) {
                        intent = new Intent(context, CarDetailActivity.class);
                    } else {
                        intent = new Intent(context, BiddingCarDetailActivity.class);
                        intent.putExtra("auction_id", auction_id);
                    }

                    intent.putExtra("detection_id", carInfoBean.getDetection_id());
                    intent.putExtra("re_detection_id", carInfoBean.getRe_detection_id());
                    intent.putExtra("car_order_id", carInfoBean.getCar_order_id());
                    intent.putExtra("type", "2");
                    intent.putExtra("car_id", carInfoBean.getCar_id());

                    intent.putExtra("isShowBottom", false);

                    intent.putExtra("fromPage", BidOrderActivity.class);
                    intent.putExtra("is_re_detection", "1");
                    context.startActivity(intent);
                }

                // 打开订单详情
                private void openBidOrderDetail(OrderDataBean dataBean, View v) {
                    String order_id = dataBean.getOrder_id();
                    // Started for a result with request code 118, so the hosting Activity's
                    // onActivityResult receives it; a context that is not an Activity would throw
                    // ClassCastException at the cast.
                    Intent intent = new Intent(context, BidOrderDetailActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("organ_id", dataBean.getOrgan_id());
                    ((Activity) context).startActivityForResult(intent, 118);
                }

                // 打开车辆分配页面
                private void openAllocation(List<CarInfoBean> carInfoList, int position, OrderDataBean dataBean, View v) {
                    // position is the one captured when the car row was bound and indexes the same
                    // list the adapter was built with.
                    CarInfoBean infoBean = carInfoList.get(position);

                    Intent intent = new Intent(context, AllocationDialogActivity.class);

                    // The same order_type value 2 is also sent to the settlement page below.
                    intent.putExtra("order_type", 2);

                    intent.putExtra("vin", infoBean.getVin());
                    intent.putExtra("amount_paid", infoBean.getAmount_paid());
                    intent.putExtra("remaining_allocation_amount", infoBean.getRemaining_allocation_amount());
                    intent.putExtra("plate_number", infoBean.getPlate_number());
                    intent.putExtra("pic_main", infoBean.getPic_main());
                    intent.putExtra("deal_price", infoBean.getDeal_price());
                    intent.putExtra("type_name", infoBean.getType_name());
                    intent.putExtra("service_charge", infoBean.getService_charge());
                    intent.putExtra("hand_price", infoBean.getHand_price());
                    intent.putExtra("car_id", infoBean.getCar_id());
                    intent.putExtra("car_order_id", infoBean.getCar_order_id());
                    intent.putExtra("organ_id", dataBean.getOrgan_id());
                    intent.putExtra("order_no", dataBean.getOrder_no());
                    // The request code is also passed as an extra, and the result returns to the
                    // hosting Activity under 104.
                    intent.putExtra("result_code", 104);
                    ((Activity) context).startActivityForResult(intent, 104);
                }


                // 点击过户资料处按钮，根据information_st值分别转入，下面两个页面
                private void openTransfer(List<CarInfoBean> carInfoList, int position, OrderDataBean dataBean, View v) {
                    CarInfoBean infoBean = carInfoList.get(position);
                    // information_st 0 opens the upload page; any other value opens the transfer
                    // detail page.
                    if (infoBean.getInformation_st() == 0) {
                        UploadTransferInformationActivity.start(context, infoBean.getCar_order_id(), infoBean.getCar_id(), dataBean.getOrder_id());
                    } else {
                        TransferInformationDetailActivity.start(context, infoBean.getCar_order_id(), infoBean.getCar_id(), dataBean.getOrder_id());
                    }
                }


                // 点击某一台车结款明细
                private void openAmountDetails(OrderDataBean dataBean, List<CarInfoBean> carInfoList, int position, View v) {
                    // Car and car-order ids come from the car at the bound position; the order id
                    // comes from the enclosing order.
                    Intent intent = new Intent(context, AmountDetailsActivity.class);
                    intent.putExtra("order_type", 2);
                    intent.putExtra("order_id", dataBean.getOrder_id());
                    intent.putExtra("car_id", carInfoList.get(position).getCar_id());
                    intent.putExtra("car_order_id", carInfoList.get(position).getCar_order_id());
                    context.startActivity(intent);
                }
            };

            // Scrolling is switched off on the nested list's layout manager through setCanScroll,
            // and setHasFixedSize tells RecyclerView that adapter content changes do not alter the
            // list's own size.
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
            layoutManager.setCanScroll(false);
            carList.setLayoutManager(layoutManager);
            carList.setHasFixedSize(true);
            carList.setAdapter(adapter);

        }

    }

}

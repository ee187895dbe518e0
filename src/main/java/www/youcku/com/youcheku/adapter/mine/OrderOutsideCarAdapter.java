/*
 * Shows each car of an order in the outer order list, one OrderBean CarInfoBean per row.
 * onBindViewHolder builds the title with location and plate prefixes, fee texts, a masked VIN and
 * an image URL cut before its signature query. It then adds amount and deposit rows, chosen by
 * sign_status and the deposit fields, through addInfoRow into two column containers it clears
 * first. orderType, fixed at construction, sets container visibility for every row and decides
 * whether openCarDetail hides the sale price. The transfer button goes to openTransferDocument,
 * whose upload path calls startActivityForResult with request code 120, so context must be an
 * Activity.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.BlankUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.MyOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.NewCarTransferInformationDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.NewCarUploadTransferInformationActivity;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.databinding.LayoutOrderOhterInfoBinding;
import www.youcku.com.youcheku.databinding.OrderOutsideCarItemBinding;

public class OrderOutsideCarAdapter extends RecyclerView.Adapter<OrderOutsideCarAdapter.ViewHolder> {
    /**
     * Must be an Activity when an upload screen can be opened, because openTransferDocument casts
     * it.
     */
    public final Context context;
    /**
     * Rows being shown; null yields zero items.
     */
    public List<OrderBean.OrderDataBean.CarInfoBean> carInfos;

    /**
     * Order category for the whole list; "1", "2", "4" and "5" change layout, and "2" also hides
     * the sale price in car detail.
     */
    public final String orderType;

    public OrderOutsideCarAdapter(Context context, List<OrderBean.OrderDataBean.CarInfoBean> carInfos, String orderType) {
        this.context = context;
        this.carInfos = carInfos;
        this.orderType = orderType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        OrderOutsideCarItemBinding binding = OrderOutsideCarItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public OrderOutsideCarItemBinding binding;

        public ViewHolder(OrderOutsideCarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return carInfos != null ? carInfos.size() : 0;
    }

    /**
     * 添加一行信息到视图中
     *
     * @param holder        ViewHolder 实例
     * @param labelStr      标签文本
     * @param value         值内容
     * @param valueColorRes 值文本颜色
     * @param labelColorRes 标签文本颜色
     */
    public final void addInfoRow(ViewHolder holder, String labelStr, Object value, int valueColorRes, int labelColorRes) {
        // Inflates one label copy into layoutFirst and one value copy into layoutSecond, attached
        // at once, so the two columns pair up by call order and rows pile up until the containers
        // are cleared.
        LayoutOrderOhterInfoBinding orderOhterInfoLeftBinding = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(context), holder.binding.carInfo.layoutFirst, true);
        LayoutOrderOhterInfoBinding orderOhterInfoRightBinding = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(context), holder.binding.carInfo.layoutSecond, true);
        TextView labelText = orderOhterInfoLeftBinding.textPrimary;
        labelText.setText(labelStr);
        TextView valueTextView = orderOhterInfoRightBinding.textPrimary;
        // Only String or Spanned values are shown; the sign_status "2" row passes a Spanned from
        // Html.fromHtml.
        if (value instanceof String) {
            valueTextView.setText((String) value);
        }
        if (value instanceof Spanned) {
            valueTextView.setText((Spanned) value);
        }
        // 0 keeps the layout's color; non-zero values are resolved color ints.
        if (valueColorRes != 0) {
            valueTextView.setTextColor(valueColorRes);
        }
        if (labelColorRes != 0) {
            labelText.setTextColor(labelColorRes);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderOutsideCarAdapter.ViewHolder holder, int position) {
        // Skips binding for an empty list or an out-of-range position.
        if (carInfos == null || carInfos.size() == 0 || carInfos.size() <= position || position < 0) {
            return;
        }

        OrderBean.OrderDataBean.CarInfoBean itemBean = carInfos.get(position);
        // Both columns are emptied first because recycled holders keep rows from their last bind.
        holder.binding.carInfo.layoutFirst.removeAllViews();
        holder.binding.carInfo.layoutSecond.removeAllViews();
        // 车型名称
        if (itemBean.getLocation() != null && itemBean.getPlate_number() != null
                && itemBean.getLocation().length() > 2 && itemBean.getPlate_number().length() > 2) {
            // Location "ABCD" and plate "XY123" give "[AB XY]" before the type name; either string
            // of 2 characters or fewer, or null, falls back to the bare type name.
            String typeName = "[" + itemBean.getLocation().substring(0, 2) + " " + itemBean.getPlate_number().substring(0, 2) + "]" + itemBean.getType_name();
            holder.binding.carInfo.textSixth.setText(typeName);
        } else {
            holder.binding.carInfo.textSixth.setText(itemBean.getType_name());
        }


        String price = "¥" + itemBean.getDeal_price();
        holder.binding.carInfo.textTwelfth.setText(price);
        // 物流费和提档费
        if (!BlankUtils.isEmpty(itemBean.getDelivery_fee())) {
            // Fee text is written only when the fee is present. An empty fee clears the view's
            // text.
            holder.binding.carInfo.textEighth.setText("物流费 ¥" + itemBean.getDelivery_fee());
        } else {
            holder.binding.carInfo.textEighth.setText("");
        }

        if (!BlankUtils.isEmpty(itemBean.getMention_fee())) {
            holder.binding.carInfo.textNinth.setText("提档费 ¥" + itemBean.getMention_fee());
        } else {
            holder.binding.carInfo.textNinth.setText("");
        }

        // The divider sits between the two fee texts, so it shows only when both are present.
        if (!BlankUtils.isEmpty(itemBean.getDelivery_fee()) && !BlankUtils.isEmpty(itemBean.getMention_fee())) {
            holder.binding.carInfo.divider.setVisibility(View.VISIBLE);
        } else {
            holder.binding.carInfo.divider.setVisibility(View.GONE);
        }

        // vin
        String vin = itemBean.getVin();
        // "1" shows the container with the car name, "2" shows it without the name, "4" and "5"
        // hide it; a null or other value leaves whatever visibility the holder already had.
        if (orderType != null) {
            switch (orderType) {
                case "1":
                    holder.binding.container.setVisibility(View.VISIBLE);
                    holder.binding.orderCarName.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.binding.container.setVisibility(View.VISIBLE);
                    holder.binding.orderCarName.setVisibility(View.GONE);
                    break;
                case "4":
                    holder.binding.container.setVisibility(View.GONE);
                    break;
                case "5":
                    holder.binding.container.setVisibility(View.GONE);
                    break;
            }
        }

        /*
         * 只显示VIN前4开头/后6位数字
         */
        int startIndex = 4;
        int endIndex = 6;

        // A VIN of 6 characters or fewer is shown unmasked; longer ones keep 4 leading and 6
        // trailing characters around "****".
        int vinLength = vin.length();
        if (vinLength > endIndex) {
            String prefix = vin.substring(0, startIndex);
            String suffix = vin.substring(vinLength - endIndex, vinLength);
            vin = prefix + "****" + suffix;
        }
        holder.binding.carInfo.textThirteenth.setText(vin);

        // 车牌号
        holder.binding.carInfo.textFourth.setText(itemBean.getPlate_number());

        // 车型图片
        String imageUrl = itemBean.getPic_main();
        if (StringUtil.isNotEmpty(imageUrl)) {
            // The pattern escapes "?" so the split is on the literal text;
            // "a.jpg?OSSAccessKeyId=x" loads as "a.jpg", keeping the signed query out of the
            // loaded URL.
            String[] split = imageUrl.split("\\?OSSAccessKeyId");
            if (split.length > 0) {
                imageUrl = split[0];
            }
        }
        ImageLoaderHelper.getInstance().loadImage(context, imageUrl, holder.binding.carInfo.radiusImage);

        // orderCarPrice serves as the transfer-document button: 1 labels it for viewing, 2 for
        // uploading, anything else hides it.
        switch (itemBean.getIs_transfer()) {
            case 1:
                holder.binding.orderCarPrice.setVisibility(View.VISIBLE);
                holder.binding.orderCarPrice.setText("查看凭证");
                break;
            case 2:
                holder.binding.orderCarPrice.setVisibility(View.VISIBLE);
                holder.binding.orderCarPrice.setText("上传凭证");
                break;
            default:
                holder.binding.orderCarPrice.setVisibility(View.GONE);
                break;
        }

        // Reset to visible on every bind because the returned-car case hides them and a recycled
        // holder would otherwise keep them hidden.
        holder.binding.orderCarNum.setVisibility(View.VISIBLE);
        holder.binding.orderCarLabel.setVisibility(View.VISIBLE);
        String signStatus = itemBean.getSign_status();
        // "1" (returned) adds one row with an empty label and hides the name, count and label
        // views; "2" (settled) adds a total row with the deal price and a blue settled mark; any
        // other value adds paid and pending rows from amount_paid and remaining_allocation_amount.
        switch (signStatus) {
            case "1":// 已退车
                addInfoRow(holder, "", "该车已退车", ContextCompat.getColor(context, R.color.color_hint), ContextCompat.getColor(context, R.color.label_color));
                holder.binding.orderCarName.setVisibility(View.GONE);
                holder.binding.orderCarNum.setVisibility(View.GONE);
                holder.binding.orderCarLabel.setVisibility(View.GONE);
                break;
            case "2":// 已结清
                holder.binding.orderCarName.setVisibility(View.GONE);
                addInfoRow(holder, "总费用", Html.fromHtml("¥" + itemBean.getDeal_price() + "<font color=\"blue\">(已结清)</font>"), 0, ContextCompat.getColor(context, R.color.label_color));
                break;
            default:
                // 已付车款
                String amountPaidStr = "¥" + itemBean.getAmount_paid();
                addInfoRow(holder, "已付车款", amountPaidStr, 0, ContextCompat.getColor(context, R.color.label_color));

                // 待支付车款
                String toBePaidStr = "¥" + itemBean.getRemaining_allocation_amount();
                addInfoRow(holder, "待支付车款", toBePaidStr, ContextCompat.getColor(context, R.color.color_hint), ContextCompat.getColor(context, R.color.label_color));
                break;
        }

        // 过户保证金
        OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean ownershipTransferDepositInfo = itemBean.getOwnership_transfer_deposit_info();
        // The deposit row needs the deposit info object, hasOwnershipDeposit "1" and a non-empty
        // deposit.
        if (ownershipTransferDepositInfo != null && StringUtil.isNotEmpty(itemBean.getHasOwnershipDeposit()) && "1".equals(itemBean.getHasOwnershipDeposit())) {
            String depositValue = ownershipTransferDepositInfo.getDeposit();
            if (!BlankUtils.isEmpty(depositValue)) {
                // The note is chosen in order: is_deposit "1" marks the car as exempt; else a
                // non-empty unfrost amount shows as refunded, such as deposit 3000 and unfrost
                // 3000 giving "¥3000 (已退¥3000)"; else the frozen amount shows as paid.
                if (StringUtil.isNotEmpty(itemBean.getIs_deposit()) && "1".equals(itemBean.getIs_deposit())) {
                    addInfoRow(holder, "过户保证金", "¥" + depositValue + " (该车已申请免押)", 0, ContextCompat.getColor(context, R.color.label_color));
                } else {
                    String unfrostAmount = ownershipTransferDepositInfo.getUnfrostAmount();
                    if (unfrostAmount != null && !BlankUtils.isEmpty(unfrostAmount)) {
                        addInfoRow(holder, "过户保证金", "¥" + depositValue + " (已退¥" + unfrostAmount + ")", 0, ContextCompat.getColor(context, R.color.label_color));
                    } else {
                        addInfoRow(holder, "过户保证金", "¥" + depositValue + " (已支付¥" + ownershipTransferDepositInfo.getFrozenAmount() + ")", 0, ContextCompat.getColor(context, R.color.label_color));
                    }
                }
            }
        }

        // 是否显示过户保证金按钮
        if (StringUtil.isNotEmpty(itemBean.getIsShowOwnershipDepositButton()) && "1".equals(itemBean.getIsShowOwnershipDepositButton())) {
            // orderCarTransport serves as the deposit button and shows only when the server flag
            // is "1".
            holder.binding.orderCarTransport.setVisibility(View.VISIBLE);
        } else {
            holder.binding.orderCarTransport.setVisibility(View.GONE);
        }

        // Bound on every row, but the button is GONE unless is_transfer is 1 or 2, so only those
        // values reach openTransferDocument from a tap.
        holder.binding.orderCarPrice.setOnClickListener(v -> openTransferDocument(itemBean, v));

        // 是否显示车辆详情按钮
        if (StringUtil.isNotEmpty(itemBean.getRe_detection_id())) {
            holder.binding.orderPaychannel.setVisibility(View.VISIBLE);
            holder.binding.orderPaychannel.setOnClickListener(v -> openCarDetail(itemBean, v));
        } else {
            holder.binding.orderPaychannel.setVisibility(View.GONE);
        }
    }

    /**
     * 打开车辆详情
     *
     * @param itemBean 车辆信息
     * @param v        点击按钮
     */
    private void openCarDetail(OrderBean.OrderDataBean.CarInfoBean itemBean, View v) {
        // Opens car detail with its bottom bar off and marked as a re-detection view started from
        // the order list, passing the car, detection, re-detection and car-order ids.
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("car_id", itemBean.getCar_id());
        intent.putExtra("isShowBottom", false);
        // 是否隐藏销售价格
        if (StringUtil.isNotEmpty(orderType) && "2".equals(orderType)) {
            intent.putExtra("is_hide_sale_price", true);
        }
        intent.putExtra("detection_id", itemBean.getDetection_id());
        intent.putExtra("re_detection_id", itemBean.getRe_detection_id());
        intent.putExtra("car_order_id", itemBean.getCar_order_id());
        intent.putExtra("type", "1");
        intent.putExtra("fromPage", MyOrderActivity.class);
        intent.putExtra("is_re_detection", "1");
        context.startActivity(intent);
    }

    private void openTransferDocument(OrderBean.OrderDataBean.CarInfoBean itemBean, View v) {
        // is_transfer 1 opens the detail screen with startActivity; any other value goes to the
        // upload screen for a result. Both pass car_order_id under the "order_cars_id" key plus
        // isOldCar true.
        if (1 == itemBean.getIs_transfer()) {
            Intent intent = new Intent(context, NewCarTransferInformationDetailActivity.class);
            intent.putExtra("order_cars_id", itemBean.getCar_order_id());
            intent.putExtra("car_id", itemBean.getCar_id());
            intent.putExtra("order_id", itemBean.getOrder_id());
            intent.putExtra("isOldCar", true);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewCarUploadTransferInformationActivity.class);
            intent.putExtra("order_cars_id", itemBean.getCar_order_id());
            intent.putExtra("car_id", itemBean.getCar_id());
            intent.putExtra("order_id", itemBean.getOrder_id());
            // Request code 120 lets the host Activity react when the upload screen returns; the
            // cast throws ClassCastException if context is not an Activity.
            intent.putExtra("isOldCar", true);
            ((Activity) context).startActivityForResult(intent, 120);
        }
    }
}

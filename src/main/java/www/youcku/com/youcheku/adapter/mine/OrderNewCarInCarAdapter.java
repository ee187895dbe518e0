/*
 * Binds each car of a new-car order into a row. The row shows a title built from location and
 * plate prefixes, price, masked VIN, count, other fees, certificate and payment buttons, info rows
 * and the car image. Button visibility depends on the car's status, distribution, is_transfer and
 * sign_status, and the certificate button opens the transfer detail or the upload screen. Info
 * rows are built by addInfoRow into two parallel columns, which the bind clears first.
 * OrderNewCarAdapter subclasses this adapter to add row, payment and amount-detail clicks after
 * calling super.onBindViewHolder.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.DateUtil;
import unnamed.BlankUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.auction.NewCarTransferInformationDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.NewCarUploadTransferInformationActivity;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.LayoutOrderOhterInfoBinding;
import www.youcku.com.youcheku.databinding.ListItemOrderOutsideNewCarBinding;

public class OrderNewCarInCarAdapter extends RecyclerView.Adapter<OrderNewCarInCarAdapter.ViewHolder> {

    public final Context context;
    /**
     * Can be null, in which case the list shows no rows.
     */
    public List<HttpResponse.CarArr> cars;

    public OrderNewCarInCarAdapter(Context context, List<HttpResponse.CarArr> cars, String status) {
        super();
        this.context = context;
        this.cars = cars;
    }

    @Override
    public int getItemCount() {
        return cars != null ? cars.size() : 0;
    }

    /**
     * is_transfer 1 opens the transfer information detail and 2 opens the upload screen; any other
     * value does nothing.
     */
    private void onCarClick(HttpResponse.CarArr arr, View view){
        switch (arr.is_transfer) {
            case 1:
                NewCarTransferInformationDetailActivity.start(context, arr.order_cars_id, arr.car_id,arr.order_id);
                break;
            case 2:
                NewCarUploadTransferInformationActivity.start(context, arr.order_cars_id, arr.car_id,arr.order_id);
                break;
        }
    }

    /**
     * Adds one row as a label view in layoutFirst and a value view in layoutSecond, so rows match
     * up by insertion order. The value accepts a String or a Spanned and is left empty for other
     * types. leftColor colours the value and rightColor the label, with 0 keeping the layout's
     * colour.
     */
    public final void addInfoRow(ViewHolder holder, String left, Object right, int leftColor, int rightColor){
        LayoutOrderOhterInfoBinding layoutFirst = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(context),holder.binding.itemCar.layoutFirst,true);
        LayoutOrderOhterInfoBinding layoutSecond = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(context),holder.binding.itemCar.layoutSecond,true);
        layoutFirst.textPrimary.setText(left);
        if(right instanceof String) {
            layoutSecond.textPrimary.setText((String) right);
        }
        if(right instanceof Spanned){
            layoutSecond.textPrimary.setText((Spanned) right);
        }
        if(leftColor !=0) {
            layoutSecond.textPrimary.setTextColor(leftColor);
        }
        if(rightColor !=0) {
            layoutFirst.textPrimary.setTextColor(rightColor);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so the plate text and both info columns are reset first; without
        // clearing, info rows would pile up on each rebind.
        holder.binding.itemCar.textFourth.setVisibility(View.GONE);
        holder.binding.itemCar.layoutFirst.removeAllViews();
        holder.binding.itemCar.layoutSecond.removeAllViews();
        if (cars == null || cars.size() == 0) {
            return;
        }

        if (cars.size() <= position || position < 0) {
            return;
        }

        HttpResponse.CarArr arr = cars.get(position);

        // Location and plate only feed the title when longer than 2 characters, and then only
        // their first 2 characters: location "ABCD", plate "XY1234" and type "T" give "[AB XY]T",
        // and the full plate also goes in textFourth.
        if(arr.getLocation() == null || arr.getLocation().length() <= 2){
            if(arr.getPlate_number() == null || arr.getPlate_number().length() <= 2){
                holder.binding.itemCar.textFourth.setVisibility(View.GONE);
            }else {
                holder.binding.itemCar.textFourth.setVisibility(View.VISIBLE);
                holder.binding.itemCar.textFourth.setText(arr.getPlate_number());
            }
            holder.binding.itemCar.textSixth.setText(arr.type_name);
        }else {
            if(arr.getPlate_number() == null || arr.getPlate_number().length() <= 2){
                holder.binding.itemCar.textSixth.setText("["+ arr.getLocation().substring(0,2)+"]"+ arr.type_name);
                holder.binding.itemCar.textFourth.setVisibility(View.GONE);
            }else {
                holder.binding.itemCar.textSixth.setText("["+ arr.getLocation().substring(0,2)+" "+arr.getPlate_number().substring(0,2)+"]"+ arr.type_name);
                holder.binding.itemCar.textFourth.setVisibility(View.VISIBLE);
                holder.binding.itemCar.textFourth.setText(arr.getPlate_number());
            }
        }
        holder.binding.itemCar.textTwelfth.setText("¥" + arr.deal_price);
        if (TextUtils.isEmpty(arr.vin)) {
            holder.vinText.setVisibility(View.GONE);
        } else {
            holder.vinText.setVisibility(View.VISIBLE);
            String vin = arr.vin;
            int length = vin.length();
            String newVin;
            // VINs longer than 6 characters keep the first 4 and last 6 with "****" between, so a
            // 17-character VIN shows as 14 characters; shorter VINs are shown whole.
            if (length > 6) {
                newVin = vin.substring(0, 4) + "****" + vin.substring(length - 6, length);
            } else {
                newVin = vin;
            }
            holder.vinText.setText(newVin);
        }
        // 数量
        holder.binding.itemCar.textSecond.setText("x" + arr.car_count + "台");
        holder.binding.itemCar.textSecond.setVisibility(View.VISIBLE);

        // 其他费用
        if(BlankUtils.isBlank(arr.other_fee)){
            holder.binding.itemCar.textEleventh.setVisibility(View.GONE);
        }else {
            holder.binding.itemCar.textEleventh.setVisibility(View.VISIBLE);
            holder.binding.itemCar.textEleventh.setText("其他费用 ¥"+arr.other_fee);
        }

        holder.binding.itemCar.layoutThird.setVisibility(View.GONE);

        // Statuses "1" and "5" hide the certificate area; others show it only for distribution 1,
        // with the button only for status "3" or "4" and is_transfer 1 or 2.
        if ("1".equals(arr.status) || "5".equals(arr.status)) {
            holder.certificateLayout.setVisibility(View.GONE);
        } else {
            if(arr.distribution==1) {
                holder.certificateLayout.setVisibility(View.VISIBLE);
                if ("3".equals(arr.status) || "4".equals(arr.status)) {
                    switch (arr.is_transfer) {
                        case 1:
                            holder.certificateButton.setVisibility(View.VISIBLE);
                            holder.certificateButton.setText("查看凭证");
                            break;
                        case 2:
                            holder.certificateButton.setVisibility(View.VISIBLE);
                            holder.certificateButton.setText("上传凭证");
                            break;
                        default:
                            holder.certificateButton.setVisibility(View.GONE);
                    }
                }else {
                    holder.certificateButton.setVisibility(View.GONE);
                }
                holder.certificateButton.setOnClickListener(v -> onCarClick(arr,v));
                String sign_status = arr.sign_status;
                // The payment button shows when an amount remains to be paid, unless sign_status
                // is "1".
                if(!BlankUtils.isBlank(arr.remaining_payment_amount) && !"1".equals(sign_status)){
                    holder.paymentButton.setVisibility(View.VISIBLE);
                }else {
                    holder.paymentButton.setVisibility(View.GONE);
                }
            }else {
                holder.certificateLayout.setVisibility(View.GONE);
            }
        }

        // sign_status "1" and "2" also hide the payment button (textThree) and each add a single
        // info row instead of the paid and remaining rows.
        if ("1".equals(arr.sign_status)) {
            // 已退车
            addInfoRow(holder,"","该车已退车",ContextCompat.getColor(context, R.color.c_f54848),ContextCompat.getColor(context, R.color.c_333333));
            holder.binding.textThree.setVisibility(View.GONE);
        } else if ("2".equals(arr.sign_status)) {
            // 已结清
            holder.binding.textThree.setVisibility(View.GONE);
            addInfoRow(holder,"总费用", Html.fromHtml("¥" + arr.deal_price+"<font color=\"blue\">(已结清)</font>"),0,ContextCompat.getColor(context, R.color.c_333333));
        } else {
            // Missing amounts are shown as "0.00" rather than "null".
            String amount_paid = arr.amount_paid;
            if(amount_paid == null){
                amount_paid = "0.00";
            }
            String remaining_payment_amount = arr.remaining_payment_amount;
            if(remaining_payment_amount == null){
                remaining_payment_amount = "0.00";
            }

            // The paid and remaining rows are only added when the car has a car_id.
            if(StringUtil.isNotEmpty(arr.car_id)) {
                // 如果有车辆
                // 已付车款
                addInfoRow(holder,"已付车款", amount_paid,0,ContextCompat.getColor(context, R.color.c_333333));
                // 待支付车款
                addInfoRow(holder,"待支付车款", "¥" + remaining_payment_amount,ContextCompat.getColor(context, R.color.c_f54848),ContextCompat.getColor(context, R.color.c_333333));
            }
        }

        // The transfer status row appears only for statuses "3" and "4" with a non-empty transfer
        // status.
        if (("3".equals(arr.status) || "4".equals(arr.status)) && StringUtil.isNotEmpty(arr.getTransfer_status())) {
            addInfoRow(holder,"过户凭证",arr.getTransfer_status(),0,ContextCompat.getColor(context, R.color.c_333333));
        }

        // The image URL is first passed through DateUtil.formatImageUrl, and R.mipmap.new_default
        // is given to the loader with it.
        ImageLoader.getInstance().loadImage(
                context,
                holder.carImage,
                DateUtil.formatImageUrl(arr.pic),
                R.mipmap.new_default
        );
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder;
        ListItemOrderOutsideNewCarBinding binding = ListItemOrderOutsideNewCarBinding.inflate(LayoutInflater.from(context),parent,false);
        holder = new ViewHolder(binding);
        return holder;
    }

    /**
     * Static, so it holds no adapter reference; bind code reaches views both through these aliases
     * and through the generated binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView carImage;        // 车辆图片
        public final LinearLayout certificateLayout;    // 下方按钮布局
        public final TextView vinText;
        public final TextView paymentButton;
        public final TextView amountDetailButton;         // 金额明细
        public final TextView certificateButton;
        public ListItemOrderOutsideNewCarBinding binding;

        public ViewHolder(@NonNull ListItemOrderOutsideNewCarBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            carImage = binding.itemCar.radiusImage;
            TextView carNumberText = binding.itemCar.textSixth;
            TextView priceText = binding.itemCar.textTwelfth;
            vinText = binding.itemCar.textThirteenth;
            LinearLayout linearLayout = binding.secondLinearLayout;
            paymentButton = binding.textThree;
            amountDetailButton = binding.textTwo;
            certificateButton = binding.textFive;
            TextView transferVoucherText = binding.itemCar.textFourth;
            certificateLayout = binding.linearLayout;
        }

    }
}

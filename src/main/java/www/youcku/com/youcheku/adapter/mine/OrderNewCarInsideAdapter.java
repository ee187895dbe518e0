/*
 * Shows the cars of one new-car order as RecyclerView rows, one per HttpResponse.Car_detail, in a
 * layout inflated through view binding. onBindViewHolder fills the model, price, masked VIN,
 * other-fee and count texts, and picks which action buttons show from status, distribution and
 * is_transfer. It adds the paid and pending amounts as label/value rows through addInfoRow, which
 * appends to two parallel containers, so each bind clears both first. The certificate button calls
 * openTransferDocument, which opens a view or upload screen depending on is_transfer.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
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
import www.youcku.com.youcheku.databinding.ItemCarBinding;
import www.youcku.com.youcheku.databinding.LayoutOrderOhterInfoBinding;
import www.youcku.com.youcheku.databinding.ListItemOrderOutsideNewCarBinding;

/**
 * 订单 新车 里面适配器
 */
public class OrderNewCarInsideAdapter extends RecyclerView.Adapter<OrderNewCarInsideAdapter.ViewHolder> {

    /**
     * Used to inflate rows, resolve colors and start the transfer screens, so it must stay valid
     * while the list is shown.
     */
    public final Context context;
    /**
     * Rows being shown; a null list yields zero items rather than an error.
     */
    public List<HttpResponse.Car_detail> carDetails;

    /**
     * Keeps the given list reference as the adapter's data source.
     */
    public OrderNewCarInsideAdapter(Context context, List<HttpResponse.Car_detail> carDetails, String order_status) {
        this.context = context;
        this.carDetails = carDetails;
    }

    @NonNull
    @Override
    public OrderNewCarInsideAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        ListItemOrderOutsideNewCarBinding binding = ListItemOrderOutsideNewCarBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Caches row views once per holder; several fields are aliases for binding views (payButton is
     * textThree, certButton is textFive, vinText is itemCar.textThirteenth, otherFeeText is
     * itemCar.textEleventh, actionLayout is secondLinearLayout).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout actionLayout;
        public TextView payButton;
        public TextView certButton;

        public TextView infoText;
        public ImageView picture;
        public TextView vinText;
        public ListItemOrderOutsideNewCarBinding binding;
        public TextView otherFeeText;

        public ViewHolder(ListItemOrderOutsideNewCarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            ItemCarBinding itemCar = binding.itemCar;
            ImageView imgSecondLife = itemCar.imageFirst;
            picture = itemCar.radiusImage;

            TextView textSixth = itemCar.textSixth;
            TextView textTwelfth = itemCar.textTwelfth;
            vinText = itemCar.textThirteenth;
            LinearLayout textThirdLayout = binding.linearLayout;

            payButton = binding.textThree;
            infoText = binding.textTwo;
            certButton = binding.textFive;
            TextView feeText = itemCar.textFourth;
            otherFeeText = itemCar.textEleventh;

            actionLayout = binding.secondLinearLayout;
        }
    }

    /**
     * Only replaces the reference; callers must notify the adapter afterwards for rows to refresh.
     */
    public void setCarDetails(List<HttpResponse.Car_detail> carDetails) {
        this.carDetails = carDetails;
    }

    @Override
    public int getItemCount() {
        return carDetails != null ? carDetails.size() : 0;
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
        // Each call inflates one copy of the info layout into layoutFirst for the label and one
        // into layoutSecond for the value, attached at once, so the two columns line up by call
        // order. Rows pile up on every call, which is why the bind clears both containers before
        // adding any.
        LayoutOrderOhterInfoBinding orderOhterInfoLeftBinding = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(context), holder.binding.itemCar.layoutFirst, true);
        LayoutOrderOhterInfoBinding orderOhterInfoRightBinding = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(context), holder.binding.itemCar.layoutSecond, true);
        TextView labelText = orderOhterInfoLeftBinding.textPrimary;
        labelText.setText(labelStr);
        TextView valueTextView = orderOhterInfoRightBinding.textPrimary;
        // A String and a Spanned never both match, so at most one setText runs; any other value
        // type leaves the value text empty.
        if (value instanceof String) {
            valueTextView.setText((String) value);
        }
        if (value instanceof Spanned) {
            valueTextView.setText((Spanned) value);
        }
        // The color arguments are resolved color ints from ContextCompat.getColor, not resource
        // ids; 0 means keep the layout's own color.
        if (valueColorRes != 0) {
            valueTextView.setTextColor(valueColorRes);
        }
        if (labelColorRes != 0) {
            labelText.setTextColor(labelColorRes);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderNewCarInsideAdapter.ViewHolder holder, int position) {
        // Skips binding for an empty list or an out-of-range position instead of throwing.
        if (carDetails == null || carDetails.size() == 0 || carDetails.size() <= position || position < 0) {
            return;
        }

        HttpResponse.Car_detail itemBean = carDetails.get(position);
        // 车型信息
        holder.binding.itemCar.textSixth.setText(itemBean.type_name);

        // 成交价
        String qmCs = "¥" + itemBean.deal_price;
        holder.binding.itemCar.textTwelfth.setText(qmCs);

        // Vin
        String vin;
        // VINs longer than 6 characters keep the first 4 and last 6: a 17-character VIN becomes 4
        // characters, "****", then 6 characters, 14 in all. VINs of 1 to 6 characters are shown as
        // is.
        if (TextUtils.isEmpty(itemBean.vin)) {
            holder.vinText.setVisibility(View.GONE);
        } else {
            holder.vinText.setVisibility(View.VISIBLE);
            vin = itemBean.vin;
            int vinLength = vin.length();
            if (vinLength > 6) {
                vin = vin.substring(0, 4) + "****" + vin.substring(vinLength - 6, vinLength);
            }
            holder.vinText.setText(vin);
        }

        // This item type never shows the third block of the shared car layout.
        holder.binding.itemCar.layoutThird.setVisibility(View.GONE);

        // 其他费用
        if (BlankUtils.isEmpty(itemBean.other_fee)) {
            // Hidden when BlankUtils reports the fee empty, so no bare "其他费用¥" label appears.
            holder.otherFeeText.setVisibility(View.GONE);
        } else {
            holder.otherFeeText.setVisibility(View.VISIBLE);
            String otherFeeStr = "其他费用¥" + itemBean.other_fee;
            holder.otherFeeText.setText(otherFeeStr);
        }

        // 数量
        holder.binding.itemCar.textSecond.setVisibility(View.VISIBLE);
        // For car_count 3 this reads "x3台".
        String carCountStr = "x" + itemBean.car_count + "台";
        holder.binding.itemCar.textSecond.setText(carCountStr);

        // Status "1" or "5" hides the whole action bar. Otherwise the bar shows only when
        // distribution is 1; inside it the certificate button needs status "3" or "4" plus
        // is_transfer 1 (view) or 2 (upload), and the pay button needs status "2" with a non-empty
        // remaining amount.
        if ("1".equals(itemBean.status) || "5".equals(itemBean.status)) {
            holder.actionLayout.setVisibility(View.GONE);
        } else {
            if (itemBean.distribution == 1) {
                holder.actionLayout.setVisibility(View.VISIBLE);

                if ("3".equals(itemBean.status) || "4".equals(itemBean.status)) {
                    switch (itemBean.is_transfer) {
                        case 1:
                            holder.certButton.setVisibility(View.VISIBLE);
                            holder.certButton.setText("查看凭证");
                            break;
                        case 2:
                            holder.certButton.setVisibility(View.VISIBLE);
                            holder.certButton.setText("上传凭证");
                            break;
                        default:
                            holder.certButton.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder.certButton.setVisibility(View.GONE);
                }

                // Attached whenever the bar shows, even with the button hidden;
                // openTransferDocument does nothing for is_transfer values other than 1 and 2.
                holder.certButton.setOnClickListener(v -> {
                    openTransferDocument(itemBean, v);
                });

                if ("2".equals(itemBean.status)) {
                    // 待支付车款
                    if (BlankUtils.isEmpty(itemBean.remaining_payment_amount)) {
                        holder.payButton.setVisibility(View.GONE);
                    } else {
                        holder.payButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.payButton.setVisibility(View.GONE);
                }
            } else {
                holder.actionLayout.setVisibility(View.GONE);
            }
        }


        // Null amounts fall back to "0.00", so both the info rows and the summary read "¥0.00"
        // rather than "¥null".
        String amount_paid = itemBean.amount_paid;
        if (amount_paid == null) {
            amount_paid = "0.00";
        }
        String remaining_payment_amount = itemBean.remaining_payment_amount;
        if (remaining_payment_amount == null) {
            remaining_payment_amount = "0.00";
        }

        // Recycled holders still carry rows added by an earlier bind, so both columns are emptied
        // before new rows go in.
        holder.binding.itemCar.layoutFirst.removeAllViews();
        holder.binding.itemCar.layoutSecond.removeAllViews();

        // 已付车款
        String amountPaidStr = "¥" + amount_paid;
        // Rows appear in call order: paid, then pending, then the optional transfer-status row.
        addInfoRow(holder, "已付车款", amountPaidStr, 0, ContextCompat.getColor(context, R.color.label_color));

        // 待付车款
        String toBePaidStr = "¥" + remaining_payment_amount;
        addInfoRow(holder, "待支付车款", toBePaidStr, ContextCompat.getColor(context, R.color.color_hint), ContextCompat.getColor(context, R.color.label_color));

        // With paid "100.00" and pending "50.00" this renders "已支付¥100.00/待支付¥50.00", the two
        // amounts drawn in #333333.
        String htmlStr = "已支付<font color='#333333'>¥" + amount_paid + "</font>/" + "待支付<font color='#333333'>¥" + remaining_payment_amount + "</font>";

        // API 24 and later take the flags overload; older releases only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.binding.textOne.setText(Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.binding.textOne.setText(Html.fromHtml(htmlStr));
        }

        // The transfer-status row is added only for status "3" or "4" and only when the text is
        // non-empty.
        if (("3".equals(itemBean.status) || "4".equals(itemBean.status)) && StringUtil.isNotEmpty(itemBean.transfer_status)) {
            addInfoRow(holder, "过户凭证", itemBean.transfer_status, 0, ContextCompat.getColor(context, R.color.label_color));
        }

        // 加载图片
        ImageLoader.getInstance().loadImage(context, holder.picture, DateUtil.getImageUrl(itemBean.pic), R.drawable.image_default);
    }

    /**
     * is_transfer 1 opens the transfer detail screen, 2 opens the upload screen, and any other
     * value opens nothing; both screens get the same order_cars_id, car_id and order_id.
     */
    private void openTransferDocument(HttpResponse.Car_detail itemBean, View v) {
        switch (itemBean.is_transfer) {
            case 1:
                NewCarTransferInformationDetailActivity.start(context, itemBean.order_cars_id, itemBean.car_id, itemBean.order_id);
                break;
            case 2:
                NewCarUploadTransferInformationActivity.start(context, itemBean.order_cars_id, itemBean.car_id, itemBean.order_id);
                break;
        }
    }
}

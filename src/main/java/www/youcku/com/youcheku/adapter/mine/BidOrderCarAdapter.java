/*
 * Binds each car of a bid order to a row of the bid_order_outside_car_item layout.
 * onBindViewHolder builds the title, fee labels, masked VIN, image and payment rows from the car
 * entry, and the order status passed at construction decides which price and deposit views show.
 * The holder gives short names to views inside the view binding, and showInfoRow reveals a
 * title/value pair and applies optional colors. Several branches set only some views, so a
 * recycled row keeps whatever the others held from its previous binding.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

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

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BidOrderBean;
import www.youcku.com.youcheku.databinding.BidOrderOutsideCarItemBinding;

public class BidOrderCarAdapter extends RecyclerView.Adapter<BidOrderCarAdapter.ViewHolder> {
    public List<BidOrderBean.OrderDataBean.CarInfoBean> carList;
    public final Context context;
    /**
     * Order status shared by every row; the switch in onBindViewHolder reacts only to "1" to "5",
     * and null or any other value leaves the deposit and price views as they were.
     */
    public final String status;

    public BidOrderCarAdapter(Context context, List<BidOrderBean.OrderDataBean.CarInfoBean> carList, String status) {
        this.context = context;
        this.carList = carList;
        this.status = status;
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A null or empty list, or an index outside it, returns before anything is written,
        // leaving the row as last bound.
        if (carList == null || carList.size() == 0 || carList.size() <= i || i < 0) {
            return;
        }
        BidOrderBean.OrderDataBean.CarInfoBean carInfo = carList.get(i);

        // Both strings must be longer than two characters; for location "ABCD" and plate "XY123"
        // the title becomes "[AB XY]" followed by the type name.
        if (carInfo.getLocation() != null && carInfo.getPlate_number() != null && carInfo.getLocation().length() > 2 && carInfo.getPlate_number().length() > 2) {
            String firstTwoCharacters = carInfo.getLocation().substring(0, 2) + " " + carInfo.getPlate_number().substring(0, 2);
            viewHolder.binding.carInfo.tvTitle.setText("[" + firstTwoCharacters + "]" + carInfo.getType_name());
        } else {
            viewHolder.binding.carInfo.tvTitle.setText(carInfo.getType_name());
        }

        // vinText is bound to tvCarState and here shows the deal price.
        viewHolder.vinText.setText("¥" + carInfo.getDeal_price());

        String leftText = carInfo.getService_charge();
        String rightText = carInfo.getHand_price();
        // The divider starts visible and either fee check below can hide it, so it stays only when
        // both the service and delivery fees are shown.
        viewHolder.binding.carInfo.v.setVisibility(View.VISIBLE);
        // Zero is matched as text, so only "0" and "0.00" count; a value like "0.0" would still be
        // shown.
        if (StringUtil.isEmpty(rightText) || "0.00".equals(rightText) || "0".equals(rightText)) {
            viewHolder.binding.carInfo.v.setVisibility(View.GONE);
            viewHolder.binding.carInfo.tvTotalPrice.setText("");
        } else {
            viewHolder.binding.carInfo.tvTotalPrice.setText("交付费 ¥" + rightText);
        }

        if (StringUtil.isEmpty(leftText) || "0.00".equals(leftText) || "0".equals(leftText)) {
            viewHolder.binding.carInfo.v.setVisibility(View.GONE);
            viewHolder.binding.carInfo.tvPrice.setText("");
        } else {
            viewHolder.binding.carInfo.tvPrice.setText("服务费 ¥" + leftText);
        }
        if ("1".equals(carInfo.getIs_deposit())) {
            viewHolder.binding.carInfo.imgLeftTag.setVisibility(View.VISIBLE);
            viewHolder.binding.carInfo.imgLeftTag.setImageResource(R.mipmap.button_icon_detailed);
        } else {
            viewHolder.binding.carInfo.imgLeftTag.setVisibility(View.GONE);
        }
        // Case "3" leaves the deposit layout alone and cases "4" and "5" leave priceText alone, so
        // those views keep their earlier state.
        if (status != null) {
            switch (status) {
                case "1":
                    viewHolder.depositLayout.setVisibility(View.VISIBLE);
                    viewHolder.binding.priceText.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    viewHolder.depositLayout.setVisibility(View.VISIBLE);
                    viewHolder.binding.priceText.setVisibility(View.GONE);
                    break;
                case "3":
                    viewHolder.binding.priceText.setVisibility(View.GONE);
                    break;
                case "4":
                    viewHolder.depositLayout.setVisibility(View.GONE);
                    break;
                case "5":
                    viewHolder.depositLayout.setVisibility(View.GONE);
                    break;
            }
        }
        String vinOrAddress = carInfo.getVin();
        if (!TextUtils.isEmpty(vinOrAddress)) {
            int vinLength = vinOrAddress.length();
            // Keeps the first 4 and last 6 characters around four asterisks, so a 17-character VIN
            // becomes 14 characters; for 7 to 9 characters the two ends overlap, e.g. "ABCDEFG"
            // gives "ABCD****BCDEFG".
            if (vinLength > 6) {
                vinOrAddress = vinOrAddress.substring(0, 4) + "****" + vinOrAddress.substring(vinLength - 6, vinLength);
            }
        }
        viewHolder.statusText.setText(vinOrAddress);
        viewHolder.plateText.setText(carInfo.getPlate_number());
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.new_message_center_default);
        String urlForValue = carInfo.getPic_main();
        if (!TextUtils.isEmpty(urlForValue)) {
            // Drops everything from the ?OSSAccessKeyId query onward so the bare path is loaded;
            // the length check covers a URL that is only that marker, where split discards
            // trailing empty strings and returns an empty array.
            String[] split = urlForValue.split("\\?OSSAccessKeyId");
            if (split.length > 0) {
                urlForValue = split[0];
            }
        }
        // The placeholder image shows until Glide finishes the load into carImage.
        RequestManager requestBuilder = Glide.with(context);
        requestBuilder.setDefaultRequestOptions(options);
        requestBuilder.load(urlForValue).into(viewHolder.carImage);

        // Sign status 1 shows a red returned-car notice, 2 shows a settled total with a blue
        // suffix and hides priceText, and any other value shows paid and unpaid amounts; only the
        // default case fills the tvCarOrderId/tvTotalAmount pair.
        switch (carInfo.getSign_status()) {
            case 1:
                showInfoRow(viewHolder.binding.carInfo.tvPhone, viewHolder.binding.carInfo.tvServiceRemark,
                        "", "该车已退车", ContextCompat.getColor(context, R.color.color_ff4444),
                        ContextCompat.getColor(context, R.color.text_color_666666));
                viewHolder.actionText.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.actionText.setVisibility(View.VISIBLE);
                viewHolder.binding.priceText.setVisibility(View.GONE);
                showInfoRow(viewHolder.binding.carInfo.tvPhone, viewHolder.binding.carInfo.tvServiceRemark,
                        "总费用", Html.fromHtml("¥" + carInfo.getDeal_price() + "<font color=\"blue\">(已结清)</font>"),
                        0, ContextCompat.getColor(context, R.color.text_color_666666));
                break;
            default:
                viewHolder.actionText.setVisibility(View.GONE);
                showInfoRow(viewHolder.binding.carInfo.tvPhone, viewHolder.binding.carInfo.tvServiceRemark,
                        "已付车款", "¥" + carInfo.getAmount_paid(), 0, ContextCompat.getColor(context, R.color.text_color_666666));
                showInfoRow(viewHolder.binding.carInfo.tvCarOrderId, viewHolder.binding.carInfo.tvTotalAmount,
                        "待支付车款", "¥" + carInfo.getRemaining_allocation_amount(),
                        ContextCompat.getColor(context, R.color.color_ff4444), ContextCompat.getColor(context, R.color.text_color_666666));
                break;
        }
        // The transfer-voucher row is filled for every sign status, after the switch.
        showInfoRow(viewHolder.binding.carInfo.tvCarTime, viewHolder.binding.carInfo.tvCount,
                "过户凭证", carInfo.getInformation_status(), 0,
                ContextCompat.getColor(context, R.color.text_color_666666));
        // information_st 0 offers the upload label; any other value offers the view label.
        if (carInfo.getInformation_st() == 0) {
            viewHolder.actionText.setText("上传凭证");
        } else {
            viewHolder.actionText.setText("查看凭证");
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BidOrderOutsideCarItemBinding binding = BidOrderOutsideCarItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        if (carList != null) {
            return carList.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView plateText;
        public TextView vinText;
        public TextView statusText;
        public ImageView carImage;
        public LinearLayout depositLayout;
        public TextView paidText;
        public TextView actionText;
        public BidOrderOutsideCarItemBinding binding;
        /**
         * Field names differ from the view ids: plateText is tvYear, vinText is tvCarState,
         * statusText is tvSelfAmount, depositLayout is contentLayout, paidText is timeText and
         * actionText is the outer statusText.
         */
        public ViewHolder(BidOrderOutsideCarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            plateText = binding.carInfo.tvYear;//车辆车牌
            ImageView ivArrow = binding.carInfo.imgRightTag;
            carImage = binding.carInfo.imgCar; //车辆图片
            TextView typeText = binding.carInfo.tvTitle;
            vinText = binding.carInfo.tvCarState;
            statusText = binding.carInfo.tvSelfAmount;
            depositLayout = binding.contentLayout;
            paidText = binding.timeText;
            actionText = binding.statusText;
            ImageView rightArrow = binding.carInfo.imgLeftTag;
        }
    }


    /**
     * Makes both views visible and sets the title. Content is written only if it is a String or
     * Spanned, so null or another type leaves the old value text. A color of 0 means keep the
     * current color, so fully transparent cannot be passed, and the helper never hides views.
     */
    public final void showInfoRow(TextView titleText, TextView valueText, String title, Object content, int contentColor, int titleColor) {
        titleText.setVisibility(View.VISIBLE);
        valueText.setVisibility(View.VISIBLE);
        titleText.setText(title);
        if (content instanceof String) {
            valueText.setText((String) content);
        }
        if (content instanceof Spanned) {
            valueText.setText((Spanned) content);
        }
        if (contentColor != 0) {
            valueText.setTextColor(contentColor);
        }
        if (titleColor != 0) {
            titleText.setTextColor(titleColor);
        }
    }
}

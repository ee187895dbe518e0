/*
 * Binds each car in a bid application's detail to a row of the bid_order_outside_car_item layout,
 * filling the title, masked VIN, deal price, delivery fee, image, voucher label and a payment
 * summary from the car entry. The status given at construction controls the deposit and paid
 * views, and the car's sign status chooses which info rows showInfoRow reveals. Before that choice
 * the bind hides every info row it may use, so rows left from a recycled holder's earlier car do
 * not linger. setCarList swaps the backing list without notifying the RecyclerView.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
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
import www.youcku.com.youcheku.bean.BidOrderDetailBean;
import www.youcku.com.youcheku.databinding.BidOrderOutsideCarItemBinding;

/**
 * @des 竞拍申请详情页
 */

public class BidOrderDetailAdapter extends RecyclerView.Adapter<BidOrderDetailAdapter.ViewHolder> {
    public List<BidOrderDetailBean.CarsDataBean> carList;

    public final Context context;
    /**
     * Not final, unlike the context; it is read on every bind, so a new value takes effect only
     * for rows bound afterwards.
     */
    public String status;

    public BidOrderDetailAdapter(Context context, String status, List<BidOrderDetailBean.CarsDataBean> carList) {
        this.context = context;
        this.carList = carList;
        this.status = status;
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (carList == null || carList.size() == 0 || carList.size() <= i || i < 0) {
            return;
        }
        BidOrderDetailBean.CarsDataBean carsBean = carList.get(i);

        // Hidden first and shown again only for is_deposit "1", so a recycled row never keeps the
        // tag from a previous deposit car.
        viewHolder.binding.carInfo.imgLeftTag.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(carsBean.getIs_deposit())) {
            if ("1".equals(carsBean.getIs_deposit())) {
                viewHolder.binding.carInfo.imgLeftTag.setVisibility(View.VISIBLE);
            }
        }
        //拍品车辆型号
        if (carsBean.getLocation() != null && carsBean.getLocation().length() > 2) {
            // With a location over two characters, the prefix holds its first two characters and
            // adds the plate's first two when the plate is also longer than two: "ABCD" and
            // "XY123" give "[AB XY]", while "ABCD" with plate "XY" gives "[AB]".
            if (carsBean.getPlate_number() != null && carsBean.getPlate_number().length() > 2) {
                String firstTwoCharacters = carsBean.getLocation().substring(0, 2) + " " + carsBean.getPlate_number().substring(0, 2);
                viewHolder.typeText.setText("[" + firstTwoCharacters + "]" + carsBean.getType_name());
            } else {
                viewHolder.typeText.setText("[" + carsBean.getLocation().substring(0, 2) + "]" + carsBean.getType_name());
            }
        } else {
            // Without a usable location, the type name stands alone.
            viewHolder.typeText.setText(carsBean.getType_name());
        }
        //车辆VIN
        String vinStr = carsBean.getVin();
        int vinLength = vinStr.length();
        // First 4 and last 6 characters around four asterisks; a 17-character VIN shrinks to 14,
        // and for 7 to 9 characters the two ends overlap.
        if (vinLength > 6) {
            vinStr = vinStr.substring(0, 4) + "****" + vinStr.substring(vinLength - 6, vinLength);
        }
        viewHolder.binding.carInfo.tvSelfAmount.setText(vinStr);
        viewHolder.vinText.setText(vinStr);
        //车辆总费用
        viewHolder.priceText.setText("¥" + carsBean.getDeal_price());
        //交付费用
        String leftText = carsBean.getHand_price();
        // Empty, "0.00" and "0" clear the delivery fee text.
        if (!StringUtil.isEmpty(leftText) && !"0.00".equals(leftText) && !"0".equals(leftText)) {
            viewHolder.binding.carInfo.tvPrice.setText("交付费：¥" + leftText);
        } else {
            viewHolder.binding.carInfo.tvPrice.setText("");
        }
        // The divider is hidden on every bind in this adapter, whatever the fees.
        viewHolder.binding.carInfo.v.setVisibility(View.GONE);
        viewHolder.plateText.setText(carsBean.getPlate_number());
        // Status "2" and "3" hide paidText, which is the binding's priceText; nothing in this
        // adapter makes it visible again, and values outside "1" to "5" change nothing.
        if (status != null) {
            switch (status) {
                case "1":
                    viewHolder.depositLayout.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    viewHolder.depositLayout.setVisibility(View.VISIBLE);
                    viewHolder.paidText.setVisibility(View.GONE);
                    break;
                case "3":
                    viewHolder.depositLayout.setVisibility(View.VISIBLE);
                    viewHolder.paidText.setVisibility(View.GONE);
                    break;
                case "4":
                    viewHolder.depositLayout.setVisibility(View.GONE);
                    break;
                case "5":
                    viewHolder.depositLayout.setVisibility(View.GONE);
                    break;
            }
        }
        //车辆图片
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.new_message_center_default);
        String urlForValue = carsBean.getPic_main();
        // Cuts off the ?OSSAccessKeyId query and everything after it. A URL without the marker is
        // kept whole, and the length check covers a URL that is only the marker, for which split
        // returns an empty array.
        String[] split = urlForValue.split("\\?OSSAccessKeyId");
        if (split.length > 0) {
            urlForValue = split[0];
        }
        RequestManager requestBuilder = Glide.with(context);
        requestBuilder.setDefaultRequestOptions(options);
        requestBuilder.load(urlForValue).into(viewHolder.carImage);
        //拍品车辆过户凭证状态
        if (carsBean.getInformation_st() == 0) {
            viewHolder.certText.setText("上传凭证");
        } else {
            viewHolder.certText.setText("查看凭证");
        }
        // Shown on each bind because sign status 1 hides it; without this a recycled row would
        // lose its payment summary.
        viewHolder.binding.mileageText.setVisibility(View.VISIBLE);
        String sign = carsBean.getSign_status();
        // All eight info views are hidden here, and showInfoRow re-shows only the pairs the chosen
        // branch needs.
        viewHolder.binding.carInfo.tvName.setVisibility(View.GONE);
        viewHolder.binding.carInfo.tvServiceTime.setVisibility(View.GONE);
        viewHolder.binding.carInfo.tvPhone.setVisibility(View.GONE);
        viewHolder.binding.carInfo.tvServiceRemark.setVisibility(View.GONE);
        viewHolder.binding.carInfo.tvCarOrderId.setVisibility(View.GONE);
        viewHolder.binding.carInfo.tvTotalAmount.setVisibility(View.GONE);
        viewHolder.binding.carInfo.tvCarAddress.setVisibility(View.GONE);
        viewHolder.binding.carInfo.tvKm.setVisibility(View.GONE);
        // Sign status is compared as a string, so null falls to the else branch of paid, unpaid
        // and voucher rows.
        if ("1".equals(sign)) {
            viewHolder.certText.setVisibility(View.VISIBLE);
            showInfoRow(viewHolder.binding.carInfo.tvCarAddress, viewHolder.binding.carInfo.tvKm,
                    "", "该车已退车", ContextCompat.getColor(context, R.color.color_ff4444),
                    ContextCompat.getColor(context, R.color.text_color_666666));
            viewHolder.binding.priceText.setVisibility(View.GONE);
            viewHolder.binding.mileageText.setVisibility(View.GONE);
        } else if ("2".equals(sign)) {
            viewHolder.certText.setVisibility(View.VISIBLE);
            viewHolder.binding.priceText.setVisibility(View.GONE);
            // Restores the layout's original colors before reusing tvKm, because the returned-car
            // branch paints it red and showInfoRow with content color 0 would not change it back.
            viewHolder.binding.carInfo.tvKm.setTextColor(viewHolder.kmColors);
            showInfoRow(viewHolder.binding.carInfo.tvCarAddress, viewHolder.binding.carInfo.tvKm,
                    "总费用", Html.fromHtml("¥" + carsBean.getDeal_price() + "<font color=\"blue\">(已结清)</font>"),
                    0, ContextCompat.getColor(context, R.color.text_color_666666));
            showInfoRow(viewHolder.binding.carInfo.tvCarOrderId, viewHolder.binding.carInfo.tvTotalAmount,
                    "过户凭证", carsBean.getInformation_status(), 0,
                    ContextCompat.getColor(context, R.color.text_color_666666));
        } else {
            viewHolder.certText.setVisibility(View.GONE);
            showInfoRow(viewHolder.binding.carInfo.tvName, viewHolder.binding.carInfo.tvServiceTime,
                    "已付车款", "¥" + carsBean.getAmount_paid(),
                    0, ContextCompat.getColor(context, R.color.text_color_666666));
            showInfoRow(viewHolder.binding.carInfo.tvPhone, viewHolder.binding.carInfo.tvServiceRemark,
                    "待支付车款", "¥" + carsBean.getRemaining_allocation_amount(),
                    ContextCompat.getColor(context, R.color.color_ff4444),
                    ContextCompat.getColor(context, R.color.text_color_666666));
            showInfoRow(viewHolder.binding.carInfo.tvCarOrderId, viewHolder.binding.carInfo.tvTotalAmount,
                    "过户凭证", carsBean.getInformation_status(), 0,
                    ContextCompat.getColor(context, R.color.text_color_666666));
        }
        // For paid 1000.00 and remaining 500.00 this builds 已支付¥1000.00/待支付¥500.00, with both
        // amounts in #333333.
        String unpaidMoney = "<font color='#333333'>¥" + carsBean.getRemaining_allocation_amount() + "</font>";
        String paidMoney = "<font color='#333333'>¥" + carsBean.getAmount_paid() + "</font>";
        String paymentHtml = "已支付" + paidMoney + "/待支付" + unpaidMoney;
        // From API 24 the one-argument fromHtml is deprecated, so the form with the legacy flag is
        // used there; it gives the same parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.binding.mileageText.setText(Html.fromHtml(paymentHtml, Html.FROM_HTML_MODE_LEGACY));
        }else{
            viewHolder.binding.mileageText.setText(Html.fromHtml(paymentHtml));
        }
        viewHolder.binding.carInfo.llCarInfoInclude.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BidOrderOutsideCarItemBinding binding = BidOrderOutsideCarItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return carList == null ? 0 : carList.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter, for example with
     * notifyDataSetChanged, before the rows change.
     */
    public void setCarList(List<BidOrderDetailBean.CarsDataBean> carList) {
        this.carList = carList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView plateText;
        public ImageView carImage;
        public TextView typeText;
        public TextView priceText;
        public TextView vinText;
        public LinearLayout depositLayout;
        public TextView paidText;
        public TextView actionText;
        public TextView certText;
        public BidOrderOutsideCarItemBinding binding;
        /**
         * Captured from the freshly inflated tvKm, before any bind recolors it, so it holds the
         * layout's own colors.
         */
        private final ColorStateList kmColors;

        /**
         * Field names differ from the view ids: priceText is tvCarState, vinText is tvSelfAmount,
         * paidText is the outer priceText, actionText is timeText and certText is the outer
         * statusText.
         */
        public ViewHolder(BidOrderOutsideCarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            plateText = binding.carInfo.tvYear;//车辆车牌
            ImageView ivArrow = binding.carInfo.imgRightTag;
            carImage = binding.carInfo.imgCar;
            typeText = binding.carInfo.tvTitle;
            priceText = binding.carInfo.tvCarState;
            vinText = binding.carInfo.tvSelfAmount;
            depositLayout = binding.contentLayout;
            paidText = binding.priceText;
            actionText = binding.timeText;
            certText = binding.statusText;
            ImageView ivLeftArrow = binding.carInfo.imgLeftTag;
            kmColors = binding.carInfo.tvKm.getTextColors();
        }
    }


    /**
     * Shows both views, writes only String or Spanned content, and treats color 0 as keep the
     * current color, so it never hides or resets anything.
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

/*
 * Binds each car of an order to a card that shows its title, price, fees, plate, masked VIN, main
 * picture and a stack of label/value rows. The rows go into two parallel containers, labels in
 * layoutFirst and values in layoutSecond, through addInfoRow and addDualInfoRow. Because those
 * helpers only append, each bind first empties both containers and then adds rows in a fixed
 * order: the settlement row, the optional ownership deposit row, then the amount still to pay.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;

import unnamed.BlankUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.databinding.ChoseCarInsideItemBinding;
import www.youcku.com.youcheku.databinding.LayoutOrderOhterInfoBinding;

public class ChoseCarInsideAdapter extends RecyclerView.Adapter<ChoseCarInsideAdapter.ViewHolder> {

    public final Context context;
    public List<OrderBean.OrderDataBean.CarInfoBean> cars;

    public ChoseCarInsideAdapter(Context context, List<OrderBean.OrderDataBean.CarInfoBean> cars) {
        this.context = context;
        this.cars = cars;

    }

    /**
     * 添加数据
     *
     * @param viewHolder
     * @param title
     * @param value
     * @param color
     */
    public final void addInfoRow(ViewHolder viewHolder, String title, Object value, int color) {
        addDualInfoRow(viewHolder, title, value, color, ContextCompat.getColor(context, R.color.color_option));
    }

    /**
     * Inflates one view into each column and attaches it at once, so the label and value rows line
     * up by order of calls. Only String and Spanned values are shown; any other type leaves the
     * value text as inflated. A colour of 0 means no change to that side.
     */
    public final void addDualInfoRow(ViewHolder viewHolder, String title, Object value, int color1, int color2) {
        LayoutOrderOhterInfoBinding binding1 = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(context), viewHolder.binding.carItem.layoutFirst, true);

        LayoutOrderOhterInfoBinding binding2 = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(context), viewHolder.binding.carItem.layoutSecond, true);
        binding1.textPrimary.setText(title);
        if (value instanceof String) {
            binding2.textPrimary.setText((String) value);
        }
        if (value instanceof Spanned) {
            binding2.textPrimary.setText((Spanned) value);
        }
        if (color1 != 0) {
            binding2.textPrimary.setTextColor(color1);
        }
        if (color2 != 0) {
            binding1.textPrimary.setTextColor(color2);
        }

    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : cars.size();
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Guards against an empty list or an out-of-range position by leaving the holder as it is.
        if (cars == null || cars.size() == 0 || position < 0 || position >= cars.size()) {
            return;
        }

        OrderBean.OrderDataBean.CarInfoBean carItemBean = cars.get(position);    //某一辆车的子项
        if (carItemBean == null) {
            return;
        }
        // Clears rows left by an earlier bind of this recycled holder; without this the label and
        // value columns would keep growing.
        holder.binding.carItem.layoutFirst.removeAllViews();
        holder.binding.carItem.layoutSecond.removeAllViews();
        String payPrice = carItemBean.getPayPrice();
        // When no pay price was prepared, the remaining allocation is used and written back to the
        // bean so later reads agree with what is shown.
        if (StringUtil.isEmpty(payPrice)) {
            carItemBean.setPayPrice(carItemBean.getRemaining_allocation_amount());

            holder.priceText.setText(carItemBean.getRemaining_allocation_amount());
        } else {
            holder.priceText.setText(payPrice);
        }

        // Prefixes the type name with the first two characters of the location and of the plate
        // number in brackets, each used only when its string has more than two characters.
        if (carItemBean.getLocation() != null && carItemBean.getLocation().length() > 2) {
            if (carItemBean.getPlate_number() != null && carItemBean.getPlate_number().length() > 2) {
                holder.binding.carItem.textSixth.setText("[" + carItemBean.getLocation().substring(0, 2)
                        + " " + carItemBean.getPlate_number().substring(0, 2) + "]" + carItemBean.getType_name());
            } else {
                holder.binding.carItem.textSixth.setText(carItemBean.getType_name());
                holder.binding.carItem.textSixth.setText("[" + carItemBean.getLocation().substring(0, 2) + "]" + carItemBean.getType_name());

            }
        } else if (carItemBean.getPlate_number() != null && carItemBean.getPlate_number().length() > 2) {
            holder.binding.carItem.textSixth.setText("[" + carItemBean.getPlate_number().substring(0, 2) + "]" + carItemBean.getType_name());

        } else {
            holder.binding.carItem.textSixth.setText(carItemBean.getType_name());
        }

        holder.binding.carItem.textTwelfth.setText("¥" + carItemBean.getDeal_price());

        holder.binding.carItem.layoutThird.setVisibility(View.VISIBLE);
        String mention_fee = carItemBean.getMention_fee();
        if (StringUtil.isNotEmpty(mention_fee)) {
            // Fees are compared as exact text, so only "0.00" counts as zero; a fee of "0" would
            // still be shown.
            if (!"0.00".equals(mention_fee)) {
                holder.binding.carItem.textNinth.setText("提档费 ¥" + mention_fee);
            } else {
                holder.binding.carItem.layoutThird.setVisibility(View.GONE);
            }
        } else {
            holder.binding.carItem.layoutThird.setVisibility(View.GONE);
        }
        String delivery_fee = carItemBean.getDelivery_fee();
        if (StringUtil.isNotEmpty(delivery_fee)) {
            if (!"0.00".equals(delivery_fee)) {
                holder.binding.carItem.textEighth.setText("物流费 ¥" + delivery_fee);
            } else {
                holder.binding.carItem.textEighth.setText("");
            }
        } else {
            holder.binding.carItem.textEighth.setText("");
        }


        //是不是退车 成交单 显示不一样:sign_status：1退车 2成交；
        String sign_status = carItemBean.getSign_status();
        // sign_status picks the first row: "1" shows only a returned-car notice, "2" shows the
        // total in the Html-coloured paid-off form, and any other value shows the amount paid so
        // far.
        if ("1".equals(sign_status)) {
            addInfoRow(holder, "", "该车已退车", ContextCompat.getColor(context, R.color.color_base));
        } else if ("2".equals(sign_status)) {
            addDualInfoRow(holder, "总费用", Html.fromHtml("¥" + carItemBean.getAmount_paid() + "<font color=\"blue\">(已结清)</font>"), 0, ContextCompat.getColor(context, R.color.color_option));
        } else {
            addInfoRow(holder, "已付车款", "¥" + carItemBean.getAmount_paid(), 0);
        }


        OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean ownershipTransferDepositInfo = carItemBean.getOwnership_transfer_deposit_info();
        String transferMoney = null;
        // Same deposit + unfrozen - frozen amount as in ChoseCarAdapter, computed here only to
        // decide whether the deposit row appears.
        if (ownershipTransferDepositInfo != null && StringUtil.isNotEmpty(carItemBean.getHasOwnershipDeposit()) && "1".equals(carItemBean.getHasOwnershipDeposit())) {
            String deposit = ownershipTransferDepositInfo.getDeposit();
            String frozenAmount = ownershipTransferDepositInfo.getFrozenAmount();
            String unfrostAmount = ownershipTransferDepositInfo.getUnfrostAmount();
            transferMoney = new BigDecimal(deposit).add(new BigDecimal(unfrostAmount)).subtract(new BigDecimal(frozenAmount)).toString();
        }


        // The deposit row appears when either the bean's stored transfer money or the amount just
        // computed is not blank; it still needs the deposit info object to be present.
        if (BlankUtils.isBlank(carItemBean.getTransferMoney()) && BlankUtils.isBlank(transferMoney)) {
            //过户保证金为空时不显示
        } else {

            if (ownershipTransferDepositInfo != null) {
                String deposit = ownershipTransferDepositInfo.getDeposit();
                // is_deposit of "1" means the deposit was waived; otherwise the row shows the
                // frozen amount as already paid.
                if (StringUtil.isNotEmpty(carItemBean.getIs_deposit()) && "1".equals(carItemBean.getIs_deposit())) {
                    addInfoRow(holder, "过户保证金", "¥" + deposit + " (该车已申请免押)", 0);
                } else {
                    addInfoRow(holder, "过户保证金", "¥" + deposit + " (已支付¥" + ownershipTransferDepositInfo.getFrozenAmount() + ")", 0);
                }
            }
        }

        String isShowOwnershipDepositButton = carItemBean.getIsShowOwnershipDepositButton();
        // The transfer block shows only when the flag is exactly "1", and its text comes from the
        // bean's stored transfer money.
        if (StringUtil.isNotEmpty(isShowOwnershipDepositButton) && "1".equals(isShowOwnershipDepositButton)) {
            ViewHolder.getOwnershipLayout(holder).setVisibility(View.VISIBLE);
            holder.transferText.setText(carItemBean.getTransferMoney());
        } else {
            holder.transferText.setText("");
            ViewHolder.getOwnershipLayout(holder).setVisibility(View.GONE);
        }


        String vin = carItemBean.getVin();
        // Keeps the first four and last six characters with **** between them. Example: a
        // 17-character VIN becomes 4 + 4 + 6 = 14 characters. VINs of six characters or fewer are
        // shown unchanged.
        if (vin.length() > 6) {
            // VIN 中间部分打码显示
            String masked = vin.substring(0, 4) +
                    "****" +
                    vin.substring(vin.length() - 6, vin.length());
            vin = masked;
        }
        holder.binding.carItem.textThirteenth.setText(vin);

        holder.binding.carItem.textFourth.setText(carItemBean.getPlate_number());

        RequestOptions builder = new RequestOptions();
        builder.placeholder(R.mipmap.bg_default);
        String pic_main = carItemBean.getPic_main();
        // Drops everything from the ?OSSAccessKeyId part onward so Glide loads the bare path.
        // split returns the whole string as its only element when the marker is absent, so
        // picParts[0] is always the URL to load.
        String[] picParts = pic_main.split("\\?OSSAccessKeyId");
        String picUrl = picParts.length > 0 ? picParts[0] : pic_main;
        RequestManager requestManager = Glide.with(context);
        // Sets the placeholder as the default for this context's request manager before loading.
        requestManager.setDefaultRequestOptions(builder);
        requestManager.load(picUrl)
                .into(holder.binding.carItem.radiusImage);


        //如果不是成交、退车状态，显示待支付车款
        if (!"1".equals(sign_status) && !"2".equals(sign_status)) {
            addInfoRow(holder, "待支付车款", "¥" + carItemBean.getRemaining_allocation_amount(), ContextCompat.getColor(context, R.color.color_base));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates against the parent without attaching; RecyclerView attaches the root itself.
        return new ViewHolder(ChoseCarInsideItemBinding.inflate(LayoutInflater.from(context), parent, false));

    }

    /**
     * Keeps the item binding for the card views and caches by id the price text, transfer text and
     * transfer layout that bind writes to.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TextView priceText;
        public TextView transferText;
        public final RelativeLayout ownershipLayout;
        public ChoseCarInsideItemBinding binding;

        public ViewHolder(ChoseCarInsideItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            RelativeLayout root = itemView.findViewById(R.id.order_number_tag);
            imageView = itemView.findViewById(R.id.car_check_img);


            ImageView validationImage = itemView.findViewById(R.id.vehicle_validation_img);
            TextView validationText = itemView.findViewById(R.id.vehicle_validation_text);
            ImageView couponImage = itemView.findViewById(R.id.vehicle_coupon_img);
            priceText = itemView.findViewById(R.id.pay_price_text);
            TextView originPrice = itemView.findViewById(R.id.order_price_origin);
            TextView couponText = itemView.findViewById(R.id.vehicle_coupon_text);

            ownershipLayout = itemView.findViewById(R.id.transfer_layout);
            transferText = itemView.findViewById(R.id.transfer_price_text);

        }


        /**
         * Static accessor for the transfer layout, used by bind to show or hide it.
         */
        public static RelativeLayout getOwnershipLayout(ViewHolder holder) {
            return holder.ownershipLayout;
        }
    }
}

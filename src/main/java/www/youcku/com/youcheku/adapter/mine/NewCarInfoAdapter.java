/*
 * Renders one new car's configuration record as a single card inside a vlayout DelegateAdapter,
 * laid out by the LayoutHelper the caller supplies. The constructor stores the config bean.
 * onCreateViewHolder inflates the card, CarDetailInfoViewHolder caches its text views, and
 * onBindViewHolder copies the bean's fields into them. The deposit views are shown only when
 * is_plate is "2", and the registration date also requires it. Each optional field hides its label
 * and its value together when the value is empty. The invoice price is first converted to units of
 * 万, and a later block in the same bind adds the ￥ prefix.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import unnamed.BlankUtils;
import unnamed.DateUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.NewCarDetailBean;

public class NewCarInfoAdapter extends DelegateAdapter.Adapter<NewCarInfoAdapter.CarDetailInfoViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * The pattern always keeps two decimals, so 35.68 formats as "35.68" and 35 as "35.00"; extra
     * digits are rounded in DecimalFormat's default HALF_EVEN mode.
     */
    public DecimalFormat priceFormat = new DecimalFormat("#0.00");

    public NewCarDetailBean.ConfigDataBean configData;

    public NewCarInfoAdapter(Context context, LayoutHelper layoutHelper, NewCarDetailBean.ConfigDataBean configData) {
        // Delegates with a match-parent width and a height of 300 pixels as the default layout
        // params.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), configData);
    }

    /**
     * Stores the context used for inflation, the helper that onCreateLayoutHelper returns and the
     * bean that every bind reads.
     */
    public NewCarInfoAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, NewCarDetailBean.ConfigDataBean configData) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.configData = configData;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each delegate adapter for its helper; returning the stored one lets the
        // caller decide how this card is placed among the other delegates.
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole configuration is one card, so the count stays at 1 even when configData is
        // null.
        return 1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
        // With no config, the card keeps whatever the inflated layout shows, and no view is shown
        // or hidden.
        if (configData == null) return;
        holder.marketDate.setText(configData.getMarket_date());
        holder.cityName.setText(configData.getCity_name());
        holder.saleType.setText(configData.getSale_type_name());
        // Market date, city, sale type and remark are always set; a null value from a getter shows
        // as empty text.
        holder.remark.setText(configData.getRemark());

        //新车已上牌时显示押金
        if ("2".equals(configData.getIs_plate())) {
            // is_plate "2" shows the deposit price, its title, its hint and the plate status; any
            // other value, including null, hides all four.
            holder.depositPrice.setVisibility(View.VISIBLE);
            holder.plateStatus.setVisibility(View.VISIBLE);
            holder.depositTitle.setVisibility(View.VISIBLE);
            holder.depositHint.setVisibility(View.VISIBLE);

            holder.plateStatus.setText("新车已上牌");
            // The deposit price is shown exactly as returned, with no formatting and no currency
            // sign.
            holder.depositPrice.setText(configData.getDeposit_price());
        } else {
            holder.depositPrice.setVisibility(View.GONE);
            holder.plateStatus.setVisibility(View.GONE);
            holder.depositTitle.setVisibility(View.GONE);
            holder.depositHint.setVisibility(View.GONE);
        }

        //发票价
        String invoicePriceStr = configData.getInvoice_price();
        // BlankUtils decides emptiness here; an empty price hides both invoice views, and the
        // final block of this method hides them again.
        if (BlankUtils.isEmpty(invoicePriceStr)) {
            holder.invoicePrice.setVisibility(View.GONE);
            holder.invoicePriceLabel.setVisibility(View.GONE);
        } else {
            // Scales the price to units of 万: "356800" × 0.0001 gives 35.68. new
            // BigDecimal(0.0001) holds the exact binary value of that double, so the product is
            // only close to 35.68 until doubleValue and the two-decimal format round it. A
            // non-numeric string makes this constructor throw NumberFormatException.
            BigDecimal bigDec = new BigDecimal(invoicePriceStr);
            BigDecimal wanFactor = new BigDecimal(0.0001);
            double mul = bigDec.multiply(wanFactor).doubleValue();

            String priceStr = priceFormat.format(mul);
            if (BlankUtils.isEmpty(priceStr)) {
                holder.invoicePrice.setVisibility(View.GONE);
                holder.invoicePriceLabel.setVisibility(View.GONE);
            } else {
                holder.invoicePrice.setVisibility(View.VISIBLE);
                holder.invoicePriceLabel.setVisibility(View.VISIBLE);
                holder.invoicePrice.setText(priceStr + "万");
            }
        }

        //初次登记时间
        if (!DateUtil.isNotEmpty(configData.getLicense_reg_date()) ||
                !"2".equals(configData.getIs_plate())) {
            // The registration date needs both a non-empty value and is_plate "2". Here and in the
            // colour, area, policy and logistics blocks below, DateUtil.isNotEmpty works as a
            // plain emptiness test on the string.
            holder.regDateLabel.setVisibility(View.GONE);
            holder.regDate.setVisibility(View.GONE);
        } else {
            holder.regDate.setText(configData.getLicense_reg_date());
        }
        //车身颜色
        if (!DateUtil.isNotEmpty(configData.getBody_color())) {
            holder.bodyColorLabel.setVisibility(View.GONE);
            holder.bodyColor.setVisibility(View.GONE);
        } else {
            holder.bodyColor.setText(configData.getBody_color());
        }
        //内饰颜色
        if (!DateUtil.isNotEmpty(configData.getInterior_color())) {
            holder.interiorColorLabel.setVisibility(View.GONE);
            holder.interiorColor.setVisibility(View.GONE);
        } else {
            holder.interiorColor.setText(configData.getInterior_color());
        }
        //可售区域
        if (!DateUtil.isNotEmpty(configData.getSaleable_area())) {
            holder.saleableAreaLabel.setVisibility(View.GONE);
            holder.saleableArea.setVisibility(View.GONE);
        } else {
            holder.saleableArea.setText(configData.getSaleable_area());
        }
        //车辆限制政策
        if (!DateUtil.isNotEmpty(configData.getVehicle_restriction_policy())) {
            holder.restrictionLabel.setVisibility(View.GONE);
            holder.vehicleRestrictionPolicy.setVisibility(View.GONE);
        } else {
            holder.vehicleRestrictionPolicy.setText(configData.getVehicle_restriction_policy());
        }
        //物流模式
        if (!DateUtil.isNotEmpty(configData.getLogistics_mode())) {
            holder.logisticsLabel.setVisibility(View.GONE);
            holder.logisticsMode.setVisibility(View.GONE);
        } else {
            holder.logisticsMode.setText(configData.getLogistics_mode());
        }
        //发票价
        if (!DateUtil.isNotEmpty(configData.getInvoice_price())) {
            // This second invoice check uses DateUtil.isNotEmpty rather than BlankUtils, and hides
            // the same two views as the first block does when the price is empty.
            holder.invoicePriceLabel.setVisibility(View.GONE);
            holder.invoicePrice.setVisibility(View.GONE);
        } else {
            // Runs after the 万 block above and prefixes its text, so for "356800" the view ends
            // as "￥35.68万".
            holder.invoicePrice.setText("￥" + holder.invoicePrice.getText());
        }
    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing the
        // parent still lets the root's layout_ attributes apply.
        return new CarDetailInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_new_car_detail_car_info, parent, false));
    }

    /**
     * Looks up every text view once for each inflated card, so binds avoid repeated findViewById
     * calls. Each value view has a matching label view that the bind hides along with it.
     */
    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView marketDate;
        public TextView cityName;
        public TextView saleType;
        public TextView depositPrice;
        public TextView depositTitle;
        public TextView depositHint;
        public TextView plateStatus;
        public TextView remark;
        public TextView regDate;//初次登记
        public TextView regDateLabel;
        public TextView invoicePrice;//发票价
        public TextView invoicePriceLabel;
        public TextView logisticsMode;
        public TextView logisticsLabel;
        public TextView bodyColor;
        public TextView bodyColorLabel;
        public TextView interiorColor;
        public TextView interiorColorLabel;
        public TextView saleableArea;
        public TextView saleableAreaLabel;
        public TextView vehicleRestrictionPolicy;
        public TextView restrictionLabel;


        public CarDetailInfoViewHolder(View itemView) {
            super(itemView);
            marketDate = itemView.findViewById(R.id.market_date);
            cityName = itemView.findViewById(R.id.city_name);
            saleType = itemView.findViewById(R.id.sale_type);
            depositPrice = itemView.findViewById(R.id.deposit_price);
            depositTitle = itemView.findViewById(R.id.deposit_title);
            depositHint = itemView.findViewById(R.id.deposit_hint);
            plateStatus = itemView.findViewById(R.id.plate_status);
            remark = itemView.findViewById(R.id.remark);

            regDateLabel = itemView.findViewById(R.id.reg_date_label);
            regDate = itemView.findViewById(R.id.reg_date);
            invoicePriceLabel = itemView.findViewById(R.id.invoice_price_title);
            invoicePrice = itemView.findViewById(R.id.invoice_price);
            logisticsLabel = itemView.findViewById(R.id.logistics_label);
            logisticsMode = itemView.findViewById(R.id.logistics_mode);
            bodyColorLabel = itemView.findViewById(R.id.body_color_label);
            bodyColor = itemView.findViewById(R.id.body_color);
            interiorColor = itemView.findViewById(R.id.interior_color);
            interiorColorLabel = itemView.findViewById(R.id.interior_color_label);
            restrictionLabel = itemView.findViewById(R.id.restriction_label);
            vehicleRestrictionPolicy = itemView.findViewById(R.id.vehicle_restriction_policy);
            saleableAreaLabel = itemView.findViewById(R.id.saleable_area_label);
            saleableArea = itemView.findViewById(R.id.saleable_area);
        }
    }
}

/*
 * Shows a store's cars as rows with a photo, plate, location and model, a summary line, a price in
 * units of ten thousand, inventory status and days in stock. Tapping a row opens
 * AccompanyCarDetailActivity with the car's id. Data comes from the constructor, from
 * setStoreCars, which replaces the list, or from addCars, which appends to the current list; both
 * methods redraw every row. Numeric fields arrive as strings and are parsed on each bind, with
 * fallbacks when parsing fails.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import unnamed.BlankUtils;
import unnamed.CarClickListener;
import unnamed.ImageLoaderHelper;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.bean.StoreCarManagementBean;

public class StoreManageMentAdapter extends RecyclerView.Adapter<StoreManageMentAdapter.LinearViewHolder> {
    public final Context context;
    public List<StoreCarManagementBean.DataBean.StoreCarsBean> storeCars;
    public StoreManageMentAdapter(Context context, LayoutHelper layoutHelper, List<StoreCarManagementBean.DataBean.StoreCarsBean> storeCars) {
        this.context = context;
        this.storeCars = storeCars;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.store_car_manage_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder,  int position) {
        // A null or empty list, or an out-of-range position, skips binding and leaves the recycled
        // row unchanged.
        if(storeCars != null && storeCars.size() != 0 && position >= 0 && position < storeCars.size()){
            StoreCarManagementBean.DataBean.StoreCarsBean storeCarBean = storeCars.get(position);
            holder.plateText.setText(storeCarBean.getPlate_number());
            holder.infoText.setText("[" + storeCarBean.getLocation() + "]" + storeCarBean.getType_name());
            StringBuilder carInfo = new StringBuilder();
            String nianYear = storeCarBean.getLicense_reg_date();
            // A null or empty registration date adds nothing, so the summary then starts with the
            // separator.
            if (nianYear == null || "".equals(nianYear)) {
                carInfo.append("");
            } else {
                carInfo.append(nianYear).append("年上牌");
            }
            String kilometre = storeCarBean.getKilometre();
            String kilUnit = "0";
            try {
                // Kilometres are scaled to ten-thousands and rounded half up to two decimals, so
                // "123456" gives 12.3456 and then 12.35. A null or non-integer string leaves "0".
                BigDecimal kilBigDecimal = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001);
                float kilFloat = kilBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                kilUnit = kilFloat + "";
            } catch (Exception numberFormatException) {
            }
            // The summary reads like "2019年上牌 | 12.35万公里 | " followed by the emission standard, or
            // by "--" when the standard is empty.
            carInfo.append( " | " +kilUnit).append("万公里 | ");
            String bzStr = storeCarBean.getEnvironmental_standards();
            if (bzStr == null || "".equals(bzStr)) {
                bzStr = "--";
            }
            carInfo.append(bzStr);
            holder.yearMileageText.setText(carInfo.toString());
            String carPicUrl = storeCarBean.getCar_pic_url();
            if (StringUtil.isNotEmpty(carPicUrl)) {
                // Everything from "?OSSAccessKeyId" onward is cut off, so the image loads from the
                // bare URL. Without that token, split returns the whole string.
                String[] picStrArray = carPicUrl.split("\\?OSSAccessKeyId");
                String picUrl = picStrArray.length > 0 ? picStrArray[0] : carPicUrl;
                ImageLoaderHelper.getInstance().loadImage(context,picUrl,holder.carImage);
            } else {
                // With no URL, any pending Glide load is cleared and the image is emptied, so a
                // recycled row does not show another car's photo.
                Glide.with(context).clear(holder.carImage);
                holder.carImage.setImageDrawable(null);
            }
            String carPrice = storeCarBean.getCar_price();
            String priceHtmlStr;
            try {
                if (!BlankUtils.isBlank(carPrice)) {
                    // The price is scaled the same way: "158000" gives 15.8, formatted as "15.80",
                    // shown bold and enlarged with a small 万 suffix. Blank or unparsable prices
                    // show "-".
                    double priceFormat = Double.parseDouble(carPrice) * 0.0001;
                    DecimalFormat df = new DecimalFormat("#0.00");
                    String priceStr = df.format(priceFormat);
                    priceHtmlStr = "<font>" + "<b><big>" + priceStr + "</big></b>" + "<small>万</small>" + "</font>";
                } else {
                    priceHtmlStr = "-";
                }
            } catch (Exception NumberFormatException) {
                priceHtmlStr = "-";
            }

            if ("-".equals(priceHtmlStr)) {
                holder.priceText.setText("-");
            } else {
                // The fromHtml overload with a mode flag exists from API 24, so older versions use
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.priceText.setText(Html.fromHtml(priceHtmlStr, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.priceText.setText(Html.fromHtml(priceHtmlStr));
                }
            }

            //1：在售；2：停售；3：已售；4: 退库
            String statusStr = "";
            String inventoryStatus = storeCarBean.getInventory_status();
            // An unknown non-empty status shows an empty label but keeps the view visible. A null
            // or empty status hides the view.
            if(StringUtil.isNotEmpty(inventoryStatus)){
                switch (inventoryStatus){
                    case "1":
                        statusStr = "在售";
                        break;
                    case "2":
                        statusStr = "停售";
                        break;
                    case "3":
                        statusStr = "已售";
                        break;
                    case "4":
                        statusStr = "退库";
                        break;
                }
                holder.statusText.setText(statusStr);
                holder.statusText.setVisibility(View.VISIBLE);
            }else {
                holder.statusText.setVisibility(View.GONE);
            }
            holder.daysText.setText(storeCarBean.getLength_time()+"天");
            holder.itemView.setOnClickListener((view)-> openCarDetail(storeCarBean,view));
        }
    }

    private void openCarDetail(StoreCarManagementBean.DataBean.StoreCarsBean bean,View view){
        Intent intent = new Intent(context, AccompanyCarDetailActivity.class);
        intent.putExtra("car_id",bean.getId());
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * This appends into the current list object, so the constructor or setStoreCars must already
     * have supplied a non-null, modifiable list.
     */
    public void addCars(List<StoreCarManagementBean.DataBean.StoreCarsBean> storeCars){
        this.storeCars.addAll(storeCars);
        notifyDataSetChanged();
    }
    public void setStoreCars(List<StoreCarManagementBean.DataBean.StoreCarsBean> storeCars) {
        this.storeCars = storeCars;
        notifyDataSetChanged();
    }
    public void setListener(CarClickListener listener) {
    }

    @Override
    public int getItemCount() {
        return storeCars == null ? 0 : storeCars.size();
    }
    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public ImageView carImage;
        public TextView plateText;
        public TextView infoText;
        public TextView yearMileageText;
        public TextView priceText;
        public TextView statusText;
        public TextView daysText;
        public LinearViewHolder(View view) {
            super(view);
            carImage = view.findViewById(R.id.car_image);
            plateText = view.findViewById(R.id.plate_text);
            RelativeLayout carParentLayout = view.findViewById(R.id.car_parent_layout);
            infoText = view.findViewById(R.id.info_text);
            yearMileageText = view.findViewById(R.id.year_mileage_text);
            priceText = view.findViewById(R.id.price_text2);
            statusText = view.findViewById(R.id.status_text);
            daysText = view.findViewById(R.id.days_text);
            View priceLayout = view.findViewById(R.id.price_layout);
            RelativeLayout clickLayout = view.findViewById(R.id.click_layout);
        }
    }
}

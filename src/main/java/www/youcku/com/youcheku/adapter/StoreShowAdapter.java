/*
 * Fills a plain `RecyclerView` with one card per car from a `StoreShowCarList` page, inflated from
 * `item_storeshow`. Binding builds a one-line summary from registration year, mileage and colour,
 * loads the photo through Glide with a placeholder, and renders the price as HTML in units of 万.
 * The list can be replaced with `setData` or extended with `addData`, and both refresh the whole
 * list. Clicks go to the `CarClickListener` given by `setListener`.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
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

import unnamed.CarClickListener;
import unnamed.BlankUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.StoreShowCarList;

/**
 * @decribe 店铺车辆列表适配器
 */
public class StoreShowAdapter extends RecyclerView.Adapter<StoreShowAdapter.LinearViewHolder> {

    public final Context context;
    public List<StoreShowCarList.DataBeanX.DataBean> data;
    public CarClickListener listener;

    /**
     * The `layoutHelper` argument is accepted but not stored or used; this adapter is not a
     * vlayout delegate.
     */
    public StoreShowAdapter(Context context, LayoutHelper layoutHelper, List<StoreShowCarList.DataBeanX.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Appends in place, so the current list must be non-null and modifiable; the whole list is
     * then redrawn rather than only the new range.
     */
    public void addData(List<StoreShowCarList.DataBeanX.DataBean> manyList) {
        data.addAll(manyList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    /**
     * Delegates to the default, so every row uses the single card layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
        //空数据不显示
        if (data == null || data.size() == 0) {
            return;
        }
        if (position < 0 || position >= data.size()) {
            return;
        }
        StoreShowCarList.DataBeanX.DataBean bean = data.get(position);

        //车牌号
        holder.plateNumberText.setText(bean.getPlate_number());
        //车辆型号
        holder.typeNameText.setText(bean.getType_name());
        //上牌时间
        StringBuilder dateSB = new StringBuilder();
        // Only the text before the first '-' is kept and followed by 年上牌; a null or empty value
        // leaves the builder empty, so the summary then begins with " | ".
        String license_reg_date = bean.getLicense_reg_date();
        if (!(license_reg_date == null || "".equals(license_reg_date))) {
            String[] regSplit = license_reg_date.split("-");
            if (regSplit.length > 0) {
                dateSB.append(regSplit[ 0 ]).append("年上牌");
            }
        }
        //里程
        String kilometre = bean.getKilometre();
        String plate;
        try {
            // Converts kilometres to units of 10,000 rounded to two places. For example, "123456"
            // gives 12.3456, which rounds to 12.35 and prints as "12.35", while "50000" prints as
            // "5.0". A null, non-numeric or out-of-int value throws and falls back to "0".
            BigDecimal bigDecimal = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001);
            plate = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "";
        } catch (Exception e) {
            plate = "0";
        }
        //车身颜色
        String appearance_color = bean.getAppearance_color();
        if (appearance_color == null || "".equals(appearance_color)) {
            appearance_color = "--";
        }
        dateSB.append(" | ").append(plate).append("万公里").append(" | ").append(appearance_color);
        holder.infoText.setText(dateSB.toString());

        //车图片
        String car_pic_url = bean.getCar_pic_url();
        if (StringUtil.isNotEmpty(car_pic_url)) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.no_data__high_opacity);

            // Drops everything from "?OSSAccessKeyId" onward so that only the base URL is loaded;
            // when the marker is absent, the split yields the whole URL. The length check covers a
            // split that returns no elements.
            String[] splitUrl = car_pic_url.split("\\?OSSAccessKeyId");
            if (splitUrl.length > 0) {
                car_pic_url = splitUrl[ 0 ];
            }
            // The placeholder is applied as the default options of the context's `RequestManager`,
            // and the load then uses those defaults.
            RequestManager requestBuilder = Glide.with(context);
            requestBuilder.setDefaultRequestOptions(options);
            requestBuilder.load(car_pic_url).into(holder.carImage);
        } else {
            // Clears any pending Glide request on this recycled view, so a late load started for
            // an earlier row cannot replace the placeholder.
            Glide.with(context).clear(holder.carImage);
            holder.carImage.setImageResource(R.mipmap.no_data__high_opacity);
        }

        //车商品价格
        String car_price = bean.getCar_price();
        String money;
        try {
            if (!BlankUtils.isBlank(car_price)) {
                // Yuan to 万 with two decimals. For example, "152000" × 0.0001 gives "15.20". A
                // blank or unparsable price becomes "-", which the check below treats as the
                // no-price case.
                money = new DecimalFormat("#0.00").format(Double.parseDouble(car_price) * 0.0001);
            } else {
                money = "-";
            }
        } catch (Exception e) {
            money = "-";
        }
        if ("-".equals(money)) {
            holder.priceText.setText("-");
        } else {
            String unitMoney = new StringBuilder().append("<font ").append("<b><big>")
                    .append(money).append("</big></b>")
                    .append("<small>万</small>")
                    .append("</font>")
                    .toString();
            // API 24 and later take the flag overload; older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0 及以上
                holder.priceText.setText(Html.fromHtml(unitMoney, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.priceText.setText(Html.fromHtml(unitMoney));
            }
        }


        // 设置监听
        holder.itemView.setOnClickListener(v -> onItemClick(holder, position, bean, v));
    }

    private void onItemClick(LinearViewHolder holder, int position, StoreShowCarList.DataBeanX.DataBean carList, View view) {
        listener.onItemClick(holder.itemView, position, carList);
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_storeshow, parent, false));
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public ImageView carImage;
        public TextView plateNumberText, typeNameText, infoText, priceText;

        public LinearViewHolder(View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.image);
            plateNumberText = itemView.findViewById(R.id.car);
            RelativeLayout layout = itemView.findViewById(R.id.head_layout);
            typeNameText = itemView.findViewById(R.id.b_car);
            infoText = itemView.findViewById(R.id.info);
            priceText = itemView.findViewById(R.id.price);
            itemView.findViewById(R.id.section_text);
            RelativeLayout section_layout = itemView.findViewById(R.id.section_layout);
        }
    }


    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row; a null list yields zero rows through
     * `getItemCount`.
     */
    public void setData(List<StoreShowCarList.DataBeanX.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}

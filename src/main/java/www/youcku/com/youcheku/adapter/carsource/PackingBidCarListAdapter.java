/*
 * Binds each car of a bid lot to a row. A row shows the model name, the location, a summary line
 * of plate prefix, registration year and mileage, and a cover image. getItemCount treats a null
 * list as empty, and there is no empty-state row.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.databinding.PackingBidCarItemBinding;

public class PackingBidCarListAdapter extends RecyclerView.Adapter<PackingBidCarListAdapter.ViewHolder> {
    public final Context context;

    public PackingBidCarListAdapter(Context context, List<BidCarBean> cars) {
        this.context = context;
        this.cars = cars;
    }

    /**
     * Read directly by onBindViewHolder and getItemCount. After replacing it, the caller must
     * notify the adapter for the list to redraw.
     */
    public List<BidCarBean> cars;

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BidCarBean item = cars.get(position);
        holder.binding.text2.setText(item.getType_name());
        holder.binding.text3.setText("车辆所在地：" + item.getLocation());

        String plate_num = item.getPlate_number();
        String reg_date = item.getLicense_reg_date();

        // 车牌取前两个字
        if (null != plate_num && plate_num.length() > 2) {
            // A plate of two characters or fewer is shown unchanged. A null plate appears as
            // "null" in the summary line, because StringBuilder appends null that way.
            plate_num = plate_num.substring(0, 2);
        }

        // 里程
        String kilometre = item.getKilometre();
        String kiloMetre = "0万公里";
        // Mileage is divided by 10,000 and rounded half-up to two places, so "56789" gives
        // 5.68万公里. If the mileage is null or not an integer, parseInt throws and the default
        // "0万公里" stays.
        try {
            float kilometreF = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .floatValue();
            kiloMetre = kilometreF + "万公里";
        } catch (Exception ignored) {

        }

        // 上牌日期
        if (!TextUtils.isEmpty(reg_date)) {
            // Only the year is kept, so a value shaped like YYYY-MM-DD becomes YYYY年. A value
            // without a dash is shown whole.
            String[] splits = reg_date.split("-");
            if (splits.length > 1) {
                reg_date = splits[0] + "年";
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(plate_num).append(" | ").append(reg_date).append("上牌 | ").append(kiloMetre);
        holder.binding.text1.setText(sb.toString());


        // 有照片时加载，带占位图
        String urlCertificates = item.getPic_surface_1();
        // Text from the signature parameter onward is cut off before loading, and the placeholder
        // shows while the image loads.
        if (!TextUtils.isEmpty(urlCertificates)) {
            String[] urlss = urlCertificates.split("\\?OSSAccessKeyId");
            if (urlss.length > 0) {
                urlCertificates = urlss[0];
            }
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.image_placeholder);
            RequestManager requestManager = Glide.with(context);
            requestManager.setDefaultRequestOptions(options);
            requestManager.load(urlCertificates).into(holder.binding.image);
        } else {
            // Clearing both the Glide request and the drawable keeps a recycled row from showing
            // the previous car's picture or receiving a late load for it.
            Glide.with(context).clear(holder.binding.image);
            holder.binding.image.setImageDrawable(null);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PackingBidCarItemBinding viewBinding = PackingBidCarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder viewHolder = new ViewHolder(viewBinding);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return null == cars ? 0 : cars.size();
    }

    /**
     * 静态内部类      viewHolder持有者
     */

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PackingBidCarItemBinding binding;

        public ViewHolder(@NonNull PackingBidCarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

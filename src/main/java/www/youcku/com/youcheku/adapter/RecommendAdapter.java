/*
 * A RecyclerView list of car cards, fed from a list of CarListBean that setCars replaces and
 * addCars extends, each change followed by a full rebind. onCreateViewHolder inflates one card
 * binding per holder. onBindViewHolder fills that card from the bean at the position: plate, type,
 * preparation label, a summary line of registration year, mileage and colour, an HTML guide price,
 * a Glide-loaded cover image and a pre-sale badge. A tap on the card layout reaches the optional
 * CarClickListener with the position and the car id.
 */
package www.youcku.com.youcheku.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.databinding.ItemActivityCarBinding;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.CarViewHolder> {
    public final Context context;
    /**
     * Backing rows for getItemCount and onBindViewHolder; the list object is final, so setCars and
     * addCars change its contents rather than replacing it.
     */
    public final List<CarListBean> cars = new ArrayList<CarListBean>();
    /**
     * Always prints two decimals, e.g. a price of 12.5 (ten-thousands) becomes "12.50".
     */
    public DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /**
     * Shared by every bind to build the summary line; each bind empties it first so no earlier
     * row's text carries over.
     */
    public StringBuilder textBuilder = new StringBuilder();
    public RequestOptions glideOptions = new RequestOptions();
    /**
     * Holds only the most recently inflated binding; binding each row uses the holder's own
     * binding instead.
     */
    public ItemActivityCarBinding binding;
    public CarClickListener listener;

    @SuppressLint("CheckResult")
    public RecommendAdapter(Context context) {
        this.context = context;
        // The returned options are ignored because placeholder changes glideOptions itself; the
        // placeholder then reaches each load through setDefaultRequestOptions in onBindViewHolder.
        glideOptions.placeholder(R.drawable.default_show);

    }


    /**
     * Appends after the existing rows and asks RecyclerView to rebind everything, not just the new
     * range.
     */
    public void addCars(List<CarListBean> cars) {
        this.cars.addAll(cars);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
        ItemActivityCarBinding binding = holder.binding;
        CarListBean bean = cars.get(position);
        binding.plateNumberText.setText(cars.get(position).getPlate_number());
        binding.typeNameText.setText(bean.getType_name());

        String preparationResult = bean.getPrepare();
        // Only the exact string "0" gives the first label; any other value, null included, gives
        // the second.
        if ("0".equals(preparationResult))
            binding.prepareText.setText("未整备");
        else
            binding.prepareText.setText("已整备");

        textBuilder.delete(0, textBuilder.length());
        binding.environmentalStandardText.setText(bean.getEnvironmental_standards());
        // The year is the text before the first dash, e.g. "2018-05-01" adds "2018年上牌"; an empty
        // or null date adds nothing, so the line then starts with the separator.
        if (StringUtil.isNotEmpty(bean.getLicense_reg_date())) {
            String[] strings = bean.getLicense_reg_date().split("-");
            if (strings.length > 0)
                textBuilder.append(strings[0]).append("年上牌");
        }
        String kilometreText = bean.getKilometre();
        String kilometer = "0";
        try {
            float value;
            // Metres-style count is shown in ten-thousands rounded half-up to two places, e.g.
            // "35000" gives 3.5 and prints "3.5"; null or non-integer text throws and leaves "0".
            BigDecimal kilometre = BigDecimal.valueOf(Integer.parseInt(kilometreText) * 0.0001);
            value = kilometre.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            kilometer = value + "";
        } catch (Exception e) {
        }
        textBuilder.append(" | ").append(kilometer)
                .append("万公里")
                .append(" | ").append(bean.getColor_name());
        binding.carInfoText.setText(textBuilder.toString());

        String sales_guidance_price = bean.getSales_guidance_price();
        String priceText = "-";
        try {
            // "0.00" keeps the "-" placeholder; e.g. "125000" becomes 12.5 and renders as a bold,
            // big "12.50" followed by a small unit; null or unparsable text throws, is swallowed,
            // and also leaves "-".
            if (!"0.00".equals(sales_guidance_price)) {
                double price = Double.parseDouble(sales_guidance_price) * 0.0001;
                priceText = "<font><b><big>" + priceFormat.format(price) + "</big></b><small>万</small>" + "</font>";
            }
        } catch (Exception ignored) {
        }
        // The flags overload of Html.fromHtml exists only from API 24 (N), so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.guidancePriceText.setText(Html.fromHtml(priceText, Html.FROM_HTML_MODE_LEGACY));
        else
            binding.guidancePriceText.setText(Html.fromHtml(priceText));
        RequestManager requestManager = Glide.with(context);
        requestManager.setDefaultRequestOptions(glideOptions);
        requestManager.load(bean.getPic_surface_1()).into(binding.carImage);
        if (bean.getPre_sale() == 1) {
            binding.preSaleText.setVisibility(View.VISIBLE);
            binding.preSaleText.setText("预售");
        } else
            binding.preSaleText.setVisibility(View.GONE);
        // The lambda keeps the position and bean from this bind, so the listener gets those values
        // and the bean's car id.
        binding.carLayout.setOnClickListener(v -> notifyItemClick(position, bean, v));
    }

    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemActivityCarBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CarViewHolder(binding);
    }

    private void notifyItemClick(int position, CarListBean info, View v) {
        if (null != listener) listener.onItemClick(v, position, info.getCar_id());
    }

    /**
     * Replaces all rows with the given list's contents and rebinds the whole list.
     */
    public void setCars(List<CarListBean> cars) {
        this.cars.clear();
        this.cars.addAll(cars);
        notifyDataSetChanged();
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    public static class CarViewHolder extends RecyclerView.ViewHolder {
        public final ItemActivityCarBinding binding;

        public CarViewHolder(@NonNull ItemActivityCarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

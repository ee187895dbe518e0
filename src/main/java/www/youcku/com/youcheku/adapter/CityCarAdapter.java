/*
 * Shows a city's cars in a RecyclerView. Each row has a shortened title, up to three sale tags,
 * the guide price in units of ten thousand, a year/mileage/emission line, a photo and an optional
 * ranking banner. The adapter keeps its own list, which replaceCars, appendCars and clearCars
 * change before telling the RecyclerView what moved. onCreateViewHolder inflates a row,
 * CityCarViewHolder looks up its views once, and onBindViewHolder fills them from the car at that
 * position, using buildInfoText for the info line. Tapping a row opens the car detail screen with
 * that car's id.
 */
package www.youcku.com.youcheku.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.BlankUtils;
import unnamed.CarClickListener;
import unnamed.DensityUtil;
import unnamed.ImageLoaderHelper;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.bean.CarList;

public class CityCarAdapter extends RecyclerView.Adapter<CityCarAdapter.CityCarViewHolder> {
    public final Context context;
    public final List<CarList.CarListBean> cars;
    /**
     * City the list is shown for: a row whose car belongs to another city may get a ranking
     * banner, and an empty value hides every banner.
     */
    public String cityId;

    public CityCarAdapter(Context context, String city_id) {
        this.context = context;
        this.cars = new ArrayList<>();
        cityId = city_id;
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list, so
     * later changes to the argument do not reach the adapter; a full refresh follows.
     */
    public void replaceCars(List<CarList.CarListBean> cars) {
        this.cars.clear();
        this.cars.addAll(cars);
        notifyDataSetChanged();
    }

    /**
     * Inside this method cars is the argument, not the field, and the inserted range starts at the
     * old size: 10 rows plus 5 new gives newSize 15, so rows 10 to 14 are reported as inserted.
     */
    public void appendCars(List<CarList.CarListBean> cars) {
        this.cars.addAll(cars);
        int newSize = this.cars.size();
        notifyItemRangeInserted(newSize - cars.size(), cars.size());
    }

    public void clearCars() {
        cars.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    /**
     * Looks up the row's views once per inflated row; the three ranking layouts are a wrapper plus
     * its first and second variants, which onBindViewHolder switches on and off.
     */
    public static class CityCarViewHolder extends RecyclerView.ViewHolder {

        public final TextView priceText;
        public final TextView titleText;
        public final TextView infoText;
        public final TextView prePriceText;
        public final ImageView photo;
        public final TextView lowerPriceText;
        public RelativeLayout rankLayout = null;
        public RelativeLayout firstRankLayout = null;
        public RelativeLayout secondRankLayout = null;

        public LinearLayout tagContainer = null;


        public CityCarViewHolder(@NonNull View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.car_detail_guide_price);
            titleText = itemView.findViewById(R.id.car_title);
            infoText = itemView.findViewById(R.id.car_info);
            prePriceText = itemView.findViewById(R.id.car_detail_original_price);
            lowerPriceText = itemView.findViewById(R.id.car_detail_price_tip);
            photo = itemView.findViewById(R.id.car_photo);
            TextView spareText = itemView.findViewById(R.id.car_conditions);
            rankLayout = itemView.findViewById(R.id.city_car_ranking_layout);
            secondRankLayout = itemView.findViewById(R.id.other_city_car_ranking_layout);
            firstRankLayout = itemView.findViewById(R.id.car_ranking_layout);
            tagContainer = itemView.findViewById(R.id.car_tag_container);
        }
    }

    public void setListener(CarClickListener listener) {
    }

    //上牌的年份、公里数、排放标准
    public final String buildInfoText(CarList.CarListBean car) {
        // Builds text such as "2018年上牌 | 12.35万公里 | --"; the year is the text before the first
        // "-", and when the date is empty the result starts with " | ".
        StringBuilder infoBuilder = new StringBuilder();

        //上牌的年份
        String licenseDate = car.getLicense_reg_date();
        if (licenseDate != null && !"".equals(licenseDate)) {
            String[] year = licenseDate.split("-");
            if (year.length > 0) {
                infoBuilder.append(year[0]);
                infoBuilder.append("年上牌");
            }
        }

        //公里数
        String kilometer = car.getKilometre();
        String kilometerText = "0";
        try {
            // Mileage in kilometres is divided by 10000 and rounded half up to two places, so
            // 123456 gives 12.35 and 50000 gives 5.0 (float text); a null or non-integer value
            // makes parseInt throw and leaves "0".
            kilometerText = BigDecimal.valueOf(Integer.parseInt(kilometer) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "";
        } catch (Exception ignored) {
        }
        infoBuilder.append(" | ").append(kilometerText);

        //排放标准
        String standard = car.getEnvironmental_standards();
        // An empty value and a single dash both show as "--".
        if (StringUtil.isEmpty(standard) || "-".equals(standard)) {
            standard = "--";
        }
        final String orgName = standard;
        infoBuilder.append("万公里").append(" | ").append(orgName);
        return infoBuilder.toString();
    }

    @Override
    @SuppressLint({"SetTextI18n", "CheckResult", "UseCompatLoadingForDrawables"})
    public void onBindViewHolder(@NonNull CityCarAdapter.CityCarViewHolder holder, int position) {
        // A recycled row still holds the previous car's tag views, so they are removed before new
        // ones are added.
        holder.tagContainer.removeAllViews();
        //标题
        final CarList.CarListBean car = cars.get(position);
        // Title has the form "[location  plate]type": a location over 4 chars is cut to 4 plus
        // "...", the plate keeps its first 2 chars, and with neither the prefix is just "[]".
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        if (StringUtil.isNotEmpty(car.getLocation())) {
            if (4 < car.getLocation().length()) {
                builder.append(car.getLocation().substring(0, 4));
                builder.append("...").append("  ");
            }else{
                builder.append(car.getLocation());
                builder.append("  ");
            }
        }
        if (StringUtil.isNotEmpty(car.getPlate_number())) {
            if (2 < car.getPlate_number().length()) {
                builder.append(car.getPlate_number().substring(0, 2));
                builder.append("]");
            }else{
                builder.append(car.getPlate_number());
                builder.append("]");
            }
        }else{
            builder.append("]");
        }
        builder.append(car.getType_name());
        holder.titleText.setText(builder.toString());
        //标签
        if (car.getSale_tags() != null && car.getSale_tags().size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 2, 4);
            // At most three tag views are added: the first two tags, then "..." in third place
            // whenever a third tag exists, after which the loop stops; five tags give tag0, tag1,
            // "...".
            for (int i = 0; i < car.getSale_tags().size(); i++) {
                TextView tagText = new TextView(context);
                if (i == 2) {
                    tagText.setText("...");
                } else {
                    tagText.setText(car.getSale_tags().get(i));
                }
                tagText.setTextColor(Color.parseColor("#3070F6"));
                tagText.setTextSize(10);
                tagText.setPadding(DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 2), DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 2));
                tagText.setGravity(Gravity.CENTER);
                tagText.setLayoutParams(params);
                tagText.setBackground(context.getDrawable(R.drawable.root_white_type_100_base_blue_stroke));
                holder.tagContainer.addView(tagText);
                if (i == 2) {
                    break;
                }
            }
        }
        //销售指导价
        String guidePrice = car.getSales_guidance_price();
        // Guide price is in yuan and shown in units of 10000 with two decimals, so "123000"
        // becomes a bold 12.30 followed by a small 万; blank or unparseable input keeps "-".
        String price = "-";
        try {
            if (!BlankUtils.isBlank(guidePrice)) {
                DecimalFormat format = new DecimalFormat("#0.00");
                price = "<font><b><big>" + format.format(Double.parseDouble(guidePrice) * 0.0001) + "</big></b><small>万</small></font>";
            }
        } catch (Exception ignored) {
        }
        // FROM_HTML_MODE_LEGACY needs API 24, so older versions use the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.priceText.setText(Html.fromHtml(price, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.priceText.setText(Html.fromHtml(price));
        }

        //降价、原价
        if ("-".equals(price)) {
            holder.lowerPriceText.setVisibility(View.GONE);
            holder.prePriceText.setVisibility(View.GONE);
        } else if (StringUtil.isEmpty(car.getLower_price())) {
            holder.lowerPriceText.setVisibility(View.GONE);
            holder.prePriceText.setVisibility(View.GONE);
        } else {
            holder.lowerPriceText.setVisibility(View.VISIBLE);
            holder.prePriceText.setVisibility(View.VISIBLE);
            holder.lowerPriceText.setText("↓降" + car.getLower_price() + "元");
            holder.prePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.prePriceText.setText(car.getPre_price() + "万");
        }
        //上牌的年份、公里数、排放标准
        holder.infoText.setText(buildInfoText(car));

        //照片
        String photoLink = car.getPic_surface_1();
        // Keeps only the part of the link before "?OSSAccessKeyId"; a link without that marker is
        // used whole, and null is passed on as null.
        String validLink = photoLink == null ? null : photoLink.split("\\?OSSAccessKeyId").length > 0 ? photoLink.split("\\?OSSAccessKeyId")[0] : photoLink;
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_carsource_default_photo);
        ImageLoaderHelper.getInstance().loadImageWithOptions(context, validLink, holder.photo, options);
        String curCityId = cars.get(position).getCity_id();
        // Banner rule: hidden when cityId is empty or the car is from that city; otherwise the
        // first row shows the first banner, and a row right after a car from cityId shows the
        // second banner, marking where the list moves from that city's cars to others. Any other
        // row hides it.
        if (!StringUtil.isNotEmpty(cityId) || cityId.equals(curCityId)) {
            holder.rankLayout.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.rankLayout.setVisibility(View.VISIBLE);
                holder.firstRankLayout.setVisibility(View.VISIBLE);
                holder.secondRankLayout.setVisibility(View.GONE);
            } else {
                String preCityId = cars.get(position - 1).getCity_id();
                if (cityId.equals(preCityId)) {
                    holder.rankLayout.setVisibility(View.VISIBLE);
                    holder.firstRankLayout.setVisibility(View.GONE);
                    holder.secondRankLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.rankLayout.setVisibility(View.GONE);
                }
            }
        }
        //打开车辆详情
        holder.itemView.setOnClickListener(v -> openCarDetail(car, v));
    }

    @NonNull
    @Override
    public CityCarAdapter.CityCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row gets the parent's layout params
        // and the RecyclerView attaches it itself.
        return new CityCarAdapter.CityCarViewHolder(LayoutInflater.from(context).inflate(R.layout.carsource_item_list, parent, false));
    }

    private void openCarDetail(final CarList.CarListBean car, View v) {
        // The detail screen receives isCity true and the car id; the stored context has to be able
        // to start an activity.
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("isCity", true);
        intent.putExtra("car_id", car.getCar_id());
        context.startActivity(intent);
    }
}

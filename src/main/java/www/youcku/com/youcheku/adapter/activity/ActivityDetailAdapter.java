/*
 * Binds a list of CarListBean cars for an activity into RecyclerView rows inflated from
 * item_activity_detail_2. Callers fill the single items list through setItems, addItems or
 * clearItems, and each of these notifies the RecyclerView. onBindViewHolder then formats the
 * price, title, year, mileage, shelf state, cover picture and up to three sale tags for the row at
 * that position. Row clicks go through onItemClick, which forwards to the CarClickListener from
 * setListener only when isOnShelf accepts the car, so the shift codes that label a row as waiting
 * or removed also silence its clicks.
 */
package www.youcku.com.youcheku.adapter.activity;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.viewholder.CarListViewHolder;
import www.youcku.com.youcheku.bean.CarListBean;

/**
 * Explain 活动车源列表
 */
public class ActivityDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 404;
    private static final int TYPE_ITEM = 530;
    public final Context context;
    public final LayoutInflater inflater;
    public List<CarListBean> items;
    public CarClickListener listener;
    /**
     * One options object is used by every bind; the constructor sets its placeholder once.
     */
    public RequestOptions placeholderOptions = new RequestOptions();

    @SuppressLint("CheckResult")
    public ActivityDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();

        // The returned options are ignored, hence CheckResult; placeholder changes this same
        // instance in place.
        placeholderOptions.placeholder(R.mipmap.image_placeholder);
    }

    public void addItems(List<CarListBean> items) {
        this.items.addAll(items);
        // The insert range starts at the old size. For example, 10 items plus 5 new gives a size
        // of 15, so the range starts at 15 - 5 = 10 with a count of 5.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * 清空适配器项
     */
    public void clearItems() {
        if (this.items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The new entries are copied into the existing list, so later changes to the caller's list do
     * not reach the adapter.
     */
    public void setItems(List<CarListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, so onCreateViewHolder builds CarListViewHolder rows
        // and the instanceof check in onBindViewHolder passes.
        return TYPE_ITEM;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CarListViewHolder) {
            CarListViewHolder viewHolder = (CarListViewHolder) holder;
            CarListBean carListBean = items.get(position);

            //活动价
            String price = carListBean.getSales_guidance_price();
            // A price of "0.00" keeps "-". A null price makes split throw, and the catch also
            // turns that into "-".
            String result = "-";
            try {
                if (!"0.00".equals(price)) {
                    // The decimals are cut off, not rounded: "12.80" splits into ["12", "80"] and
                    // shows as 活动价¥12.
                    String[] split = price.split("\\.");
                    if (split.length >= 2) {
                        price = split[0];
                    }
                    result = "<font><small>活动价¥</small><b><big>" + price + "</big></b></font>";
                }
            } catch (Exception e) {
                result = "-";
            }
            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N);
            // older releases fall back to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.plateNumber.setText(Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.plateNumber.setText(Html.fromHtml(result));
            }
            //名称和描述
            if (carListBean.getLocation() != null && carListBean.getLocation().length() > 2 && carListBean.getPlate_number() != null && carListBean.getPlate_number().length() > 2) {
                // Both strings must be longer than two characters. For example, location "上海市" and
                // plate "沪A12345" give "[上海 沪A]" followed by the type name. With only a usable
                // plate the tag is "[沪A]", and otherwise the type name stands alone.
                viewHolder.price.setText("[" + carListBean.getLocation().substring(0, 2) + " " + carListBean.getPlate_number().substring(0, 2) + "]" + carListBean.getType_name());
            } else if (carListBean.getPlate_number() != null && carListBean.getPlate_number().length() > 2) {
                viewHolder.price.setText("[" + carListBean.getPlate_number().substring(0, 2) + "]" + carListBean.getType_name());
            } else {
                viewHolder.price.setText(carListBean.getType_name());
            }
            //详情
            String km = carListBean.getKilometre();
            try {
                // The kilometre string is scaled to units of ten thousand and rounded half-up to
                // two places: "35000" gives 3.50, and floatValue prints it as "3.5万公里". A null or
                // non-numeric value throws and shows "0万公里".
                BigDecimal bigNum = BigDecimal.valueOf(Integer.parseInt(km) * 0.0001);
                BigDecimal setScale = bigNum.setScale(2, BigDecimal.ROUND_HALF_UP);
                km = setScale.floatValue() + "万公里";
            } catch (Exception e) {
                km = "0万公里";
            }
            String licenseDate = carListBean.getLicense_reg_date();
            // Only the part before the first "-" is kept, so "2018-05-20" becomes "2018年上牌". A
            // value of just "-" splits to an empty array and shows nothing.
            if (licenseDate != null && !"".equals(licenseDate)) {
                String[] split = licenseDate.split("-");
                if (split.length > 0) {
                    licenseDate = split[0] + "年上牌";
                } else {
                    licenseDate = "";
                }
            } else {
                licenseDate = "";
            }
            viewHolder.vin.setText(licenseDate + " | " + km + " | " + carListBean.getEnvironmental_standards());

            // Dealer, location and mileage views of the shared row layout are always hidden in
            // this list.
            viewHolder.dealer.setVisibility(View.GONE);

            // 设置城市显示与否
            viewHolder.location.setVisibility(View.GONE);

            // 显示预售
            if (carListBean.getPre_sale() == 1) {
                viewHolder.rebate.setVisibility(View.VISIBLE);
                viewHolder.rebate.setText("预售");
            } else {
                viewHolder.rebate.setVisibility(View.GONE);
            }

            // 显示下架
            switch (carListBean.getIs_usercenter_shift()) {
                // Code 1 shows 待上架, code 3 shows 已下架, and any other code hides the label.
                // isOnShelf treats these same two codes as off shelf.
                case 1: {
                    viewHolder.date.setText("待上架");
                    viewHolder.date.setVisibility(View.VISIBLE);
                }
                break;
                case 3: {
                    viewHolder.date.setText("已下架");
                    viewHolder.date.setVisibility(View.VISIBLE);
                }
                break;
                default: {
                    viewHolder.date.setVisibility(View.GONE);
                }
                break;
            }

            viewHolder.mileage.setVisibility(View.GONE);

            //设置列表点击
            viewHolder.container.setOnClickListener((v) -> onItemClick(carListBean, position, v));

            // 加载图片
            String url = carListBean.getPic_surface_1();
            // Everything from "?OSSAccessKeyId" onward is dropped. The length check covers a URL
            // that is only that marker, which splits to an empty array. A car without a picture
            // keeps a null url, so the placeholder shows.
            String[] one = url == null ? new String[0] : url.split("\\?OSSAccessKeyId");
            if (one.length > 0) {
                url = one[0];
            }
            // The placeholder options are applied before load, so the placeholder shows while the
            // picture loads and when the URL is null.
            RequestManager builder = Glide.with(context);
            builder.setDefaultRequestOptions(placeholderOptions);
            builder.load(url).into(viewHolder.photo);

            //tag显示
            viewHolder.tagFlow.removeAllViews();
            // The flow is emptied first because holders are reused, and old tag views would
            // otherwise stay.
            if (carListBean.getSale_tags() != null && carListBean.getSale_tags().size() > 0) {
                viewHolder.tagFlow.setVisibility(View.VISIBLE);
                for (int i = 0; i < carListBean.getSale_tags().size(); i++) {
                    TextView textView = new TextView(context);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.sale_tag_text));
                    textView.setBackground(context.getResources().getDrawable(R.drawable.sale_tag_bg));
                    // setMargins takes pixels, so each tag gets 10 px on every side.
                    ViewGroup.LayoutParams lp = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ((ViewGroup.MarginLayoutParams) lp).setMargins(10, 10, 10, 10);
                    textView.setLayoutParams(lp);
                    // At most three views are added. With five tags the row shows tag 0, tag 1 and
                    // then "..." before the loop breaks. With exactly three tags the third also
                    // shows as "...".
                    if (i >= 2) {
                        textView.setText("...");
                    } else {
                        textView.setText(carListBean.getSale_tags().get(i));
                    }
                    viewHolder.tagFlow.addView(textView);
                    if (i >= 2) {
                        break;
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BannerViewHolder(inflater.inflate(R.layout.item_activity_detail, parent, false));
        } else {
            return new CarListViewHolder(inflater.inflate(R.layout.item_activity_detail_2, parent, false));
        }
    }

    private void onItemClick(CarListBean item, int position, View view) {
        // A click on an off-shelf car, or a click made before setListener was called, is dropped
        // silently.
        if (listener != null && isOnShelf(item)) {
            listener.onItemClick(view, position, item);
        }
    }

    public final boolean isOnShelf(CarListBean item) {
        int shift = item.getIs_usercenter_shift();
        // Any code other than 1 or 3, including 0, counts as on shelf.
        return shift != 1 && shift != 3;
    }


    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            Banner banner = itemView.findViewById(R.id.bannerView);
            TextView tvActivityTitle = itemView.findViewById(R.id.tvActivityTitle);
            TextView tvActivityTime = itemView.findViewById(R.id.tvActivityTime);
            TextView tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        }
    }
}

/*
 * Shows a browsing history of car listings in a RecyclerView, grouping rows under date headers and
 * letting only some rows respond to taps. Callers fill the list through replaceItems, appendItems
 * or clearItems, and each of these notifies the adapter. onBindViewHolder formats price, mileage
 * and registration year, then picks a status label through bindSaleStatus and bindShelfStatus, and
 * builds up to three tag views. Taps go through dispatchClick, which forwards to the listener only
 * when isEligible accepts the item. A row's date header depends on the row before it in items, so
 * list order decides where headers appear.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.ImageLoaderHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.databinding.ItemBrowseBinding;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.ViewHolder> {
    public final Context context;
    public RequestOptions requestOptions; //加载图片的配置信息
    /**
     * Formats prices with exactly two decimals, e.g. 12.3456 becomes "12.35"; one instance is
     * reused for every bind.
     */
    public DecimalFormat priceFormat;

    /**
     * The adapter owns this list and changes it in place; callers' elements are copied in by
     * addAll, so later changes to a caller's list do not reach the adapter.
     */
    public List<CarListBean> items;
    public CarClickListener listener;

    /**
     * The placeholder call's return value is ignored, which is why CheckResult is suppressed here.
     */
    @SuppressLint("CheckResult")
    public BrowseAdapter(Context context) {
        this.context = context;
        requestOptions = new RequestOptions();
        priceFormat = new DecimalFormat("#0.00");
        items = new ArrayList<>();

        requestOptions.placeholder(R.mipmap.icon_default_car);
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    /**
     * A full refresh is used because each date header depends on its neighbouring row.
     */
    public void replaceItems(List<CarListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The inserted range starts at the size after addAll minus the appended count: with 20 rows
     * before and 10 appended, size is 30 and rows 20 to 29 are announced.
     */
    public void appendItems(List<CarListBean> items) {
        this.items.addAll(items);
        // 有新的数据加载完成
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBrowseBinding binding = ItemBrowseBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CarListBean item = items.get(position);
        // A holder may be reused from another row, so each view's visibility is reset and then set
        // again from this item.
        holder.binding.itemCar.layoutThird.setVisibility(View.GONE);
        holder.binding.itemCar.textThirteenth.setVisibility(View.GONE);
        // 是否质保
        if (item != null && "1".equals(item.getIs_warranty())) {
            holder.warrantyIcon.setVisibility(View.VISIBLE);
            holder.warrantyIcon.setImageResource(R.drawable.icon_warranty_mini); // 质保图标
        } else {
            holder.warrantyIcon.setVisibility(View.GONE);
        }
        // The first row always shows its date; for later rows, dates A, A, B show headers on rows
        // 0 and 2 only.
        if (position == 0) {
            holder.dateHeader.setVisibility(View.VISIBLE);
            holder.dateText.setText(item.getDate_data());
        } else {
             /*
             *  判断相邻的两个item的创建时间date_data是否相同，
             *  相同则隐藏日期栏，否则显示日期栏，以此实现日期分类显示的功能
             */
            if (item.getDate_data().equals(items.get(position - 1).getDate_data())) {
                holder.dateHeader.setVisibility(View.GONE);
            } else {
                holder.dateHeader.setVisibility(View.VISIBLE);
                holder.dateText.setText(item.getDate_data());
            }
        }
        holder.binding.itemCar.layoutThird.setVisibility(View.GONE);
        String sales_guidance_price = item.getSales_guidance_price();
        String priceText;
        try {
            // Prices are stored in yuan and shown in units of ten thousand: "123456" becomes
            // 12.3456, is formatted as "12.35" and is followed by 万. The literal "0.00" and any
            // value that fails to parse show "-".
            if (!"0.00".equals(sales_guidance_price)) {
                priceText = "<font " + "<b><big>" + priceFormat.format(Double.parseDouble(sales_guidance_price) * 0.0001) + "</big></b><small>万</small></font>";
            } else {
                priceText = "-";
            }
        } catch (Exception ignore) {
            priceText = "-";
        }
        holder.binding.itemCar.textFifth.setVisibility(View.VISIBLE);
        // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.binding.itemCar.textFifth.setText(Html.fromHtml(priceText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.binding.itemCar.textFifth.setText(Html.fromHtml(priceText));
        }

        holder.typeNameText.setText(item.getType_name());
        String extraContent;
        try {
            String kilometre = item.getKilometre();
            // Kilometres are turned into ten-thousands and rounded half up to two places: "56789"
            // gives 5.6789, then 5.68 and the text "5.68万公里 ". A null or non-integer value is
            // caught and falls back to "0万公里".
            BigDecimal val = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001);
            extraContent = val.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里 ";
        } catch (Exception e) {
            extraContent = "0万公里";
        }
        String sY;
        String license_reg_date = item.getLicense_reg_date();
        // Only the part before the first dash is kept, so "2019-05-01" yields "2019年上牌". A null or
        // empty date gives an empty year, and so does a string made only of dashes, because it
        // splits to an empty array.
        if (license_reg_date == null || "".equals(license_reg_date)) {
            sY = "";
        } else {
            String[] split;
            if ((split = license_reg_date.split("-")).length > 0) {
                sY = split[0] + "年上牌";
            } else {
                sY = "";
            }
        }
        // Year, mileage and emission standard are joined with " | ", even when the year is empty.
        holder.binding.itemCar.textTenth.setText(sY + " | " + extraContent + " | " + item.getEnvironmental_standards());
        holder.binding.itemCar.textTenth.setVisibility(View.VISIBLE);
        // 同城好车
        if ("1".equals(item.getIs_same_city())) {
            holder.shelfStatusText.setVisibility(View.GONE);
            holder.statusLabel.setVisibility(View.VISIBLE);
            holder.statusLabel.setText("同城好车");
        } else {
            bindSaleStatus(item, holder);
        }

        // 预售车
        if (item.getPre_sale() == 1 && !"1".equals(item.getIs_same_city())) {
            holder.statusLabel.setText("预售");
            holder.statusLabel.setVisibility(View.VISIBLE);
        } else if (!"1".equals(item.getIs_same_city())) {
            holder.statusLabel.setVisibility(View.GONE);
        }

        // 车牌号码
        holder.plateText.setText(item.getPlate_number());

        ImageLoaderHelper.getInstance().loadImage(context, item.getPic_surface_1(), holder.carImage);
        // The lambda captures this bind's item and position; taps on rows that fail isEligible do
        // nothing.
        holder.itemLayout.setOnClickListener(v -> dispatchClick(item, position, v));

        // Tag views are rebuilt on every bind, and removing the old ones first keeps a reused
        // holder from piling up tags.
        holder.binding.itemCar.flowLayout.removeAllViews();
        if (item.getSale_tags() != null && item.getSale_tags().size() > 0) {
            holder.binding.itemCar.flowLayout.setVisibility(View.VISIBLE);
            // With five tags, the loop adds tags 0 and 1, then adds a "..." view at i = 2 and
            // stops, so at most three views appear.
            for (int i = 0; i < item.getSale_tags().size(); i++) {
                TextView textView = new TextView(context);
                textView.setTextColor(ContextCompat.getColor(context, R.color.MainColor));
                textView.setBackground(context.getResources().getDrawable(R.drawable.tag_border_fouth_shape));

                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // setMargins takes pixels, so this 10-pixel spacing differs in physical size
                // across screen densities.
                layoutParams.setMargins(10, 10, 10, 10);
                textView.setLayoutParams(layoutParams);
                // 最多显示两个标签，其余以省略号表示
                if (i < 2) {
                    textView.setText(item.getSale_tags().get(i));
                } else {
                    textView.setText("...");
                }
                holder.binding.itemCar.flowLayout.addView(textView);
                // 显示省略号后退出循环
                if (i >= 2) {
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Chooses status texts for rows that are not same-city. For unsold items it branches on
     * pre_sale: 2 and 1 defer to bindShelfStatus, and 0 shows 已失效. Any is_sold other than "0"
     * shows sold_status. An unsold item with pre_sale outside 0 to 2 leaves both views as the
     * recycled holder had them.
     */
    public final void bindSaleStatus(CarListBean item, ViewHolder holder) {
        // 该产品没有售出
        if ("0".equals(item.getIs_sold())) {
            switch (item.getPre_sale()) {
                case 2:
                    holder.shelfStatusText.setVisibility(View.GONE);
                    holder.statusLabel.setVisibility(View.GONE);
                    bindShelfStatus(item, holder);
                    break;

                case 1:
                    holder.statusLabel.setText(context.getResources().getString(R.string.subscribe_status));
                    holder.statusLabel.setVisibility(View.VISIBLE);
                    bindShelfStatus(item, holder);
                    break;

                case 0:
                    holder.statusLabel.setVisibility(View.GONE);
                    holder.shelfStatusText.setText("已失效");
                    holder.shelfStatusText.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            holder.statusLabel.setVisibility(View.GONE);
            holder.shelfStatusText.setText(context.getResources().getString(R.string.sold_status));
            holder.shelfStatusText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps is_usercenter_shift to the shelf text: 1 shows 待上架, 3 shows 已下架, and every other value,
     * including 2, hides it.
     */
    public final void bindShelfStatus(CarListBean item, ViewHolder holder) {
        switch (item.getIs_usercenter_shift()) {
            case 1:
                holder.shelfStatusText.setText("待上架");
                holder.shelfStatusText.setVisibility(View.VISIBLE);
                break;

            case 3:
                holder.shelfStatusText.setText("已下架");
                holder.shelfStatusText.setVisibility(View.VISIBLE);
                break;

            default:
                holder.shelfStatusText.setVisibility(View.GONE);
                break;
        }
    }

    private void dispatchClick(CarListBean eligible, int position, View v) {
        if (isEligible(eligible)) {
            if (listener != null) {
                listener.onItemClick(v, position, eligible);
            }
        }
    }

    /**
     * An item is clickable when it is same-city, or when is_usercenter_shift is 2, is_sold is "0"
     * and pre_sale is not 0. For example, shift 2 with sold "0" and pre_sale 1 passes, while shift
     * 1 fails at once.
     */
    public final boolean isEligible(CarListBean item) {
        // 同城好车
        if ("1".equals(item.getIs_same_city())) {
            return true;
        } else {
            if (item.getIs_usercenter_shift() != 2) return false;

            // 该产品没有售出
            if ("0".equals(item.getIs_sold())) {
                return !(item.getPre_sale() == 0);
            } else {
                return false;
            }
        }
    }

    /**
     * Caches the views that each bind touches, mixing generated binding fields with findViewById
     * lookups, so onBindViewHolder does no lookups per row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemBrowseBinding binding;
        public TextView typeNameText;
        public TextView statusLabel;
        public TextView dateText;
        public LinearLayout dateHeader;
        public ImageView carImage;
        public TextView plateText;
        public TextView shelfStatusText;
        public ConstraintLayout itemLayout;
        public ImageView warrantyIcon;

        public ViewHolder(@NonNull ItemBrowseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            TextView feeTimeText = this.itemView.findViewById(R.id.fee_time);
            this.typeNameText = this.itemView.findViewById(R.id.ItemCarName);
            TextView totalPriceText = this.itemView.findViewById(R.id.total_price);
            this.statusLabel = this.binding.itemCar.textThird;
            this.dateText = this.itemView.findViewById(R.id.TimeTV);
            this.dateHeader = this.itemView.findViewById(R.id.timeLayout);
            this.carImage = this.itemView.findViewById(R.id.ItemCarIcon);
            this.plateText = this.itemView.findViewById(R.id.ItemCarPlate);
            this.itemLayout = this.binding.itemCar.layout;   // 整个Item根布局，主要为了设置监听事件
            this.shelfStatusText = this.binding.itemCar.textSeventh; // 上下架文本
            this.warrantyIcon = this.binding.itemCar.imageFirst;    // 是否质保的图标
        }
    }
}

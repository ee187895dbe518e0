/*
 * Lists a header row at position 0, followed by either the owned car rows or the recommended car
 * rows, as recommendMode selects. Each setter replaces the data and the mode, then rebinds every
 * row. Every row after the header maps to list index position - 1. Row clicks pass that index and
 * the bean to the listener. Header clicks pass the header's position and a null item. Both modes
 * use the same car-row holder, so each mode sets the visibility of the views it uses.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.DateUtil;
import unnamed.ImageLoader;
import unnamed.PriceFormatUtils;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.viewholder.CarListViewHolder;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.HttpResponse;

public class PlaceOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load images and read string resources.
     */
    public final Context context;

    /**
     * The reference never changes; setCarList replaces its contents in place.
     */
    public final List<CarListBean> carList;

    /**
     * Replaced by reference in setRecommendList, so it can be the caller's own list.
     */
    public List<HttpResponse.RecommendCarDetail> recommendList;
    public CarClickListener listener;
    /**
     * Chooses which list getItemCount and binding read; whichever setter ran last decides it.
     */
    public boolean recommendMode;

    public PlaceOrderAdapter(Context context) {
        this.context = context;
        carList = new ArrayList<>();
        recommendList = new ArrayList<>();
    }

    /**
     * Both header actions report a null item, so the listener tells them apart by the clicked
     * view.
     */
    private void onHeaderClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, null);
        }
    }

    private void onExtraClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, null);
        }
    }

    /**
     * Subtracts one to skip the header: adapter position 3 reports index 2 and carList.get(2).
     */
    private void onCarClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position - 1, carList.get(position - 1));
        }
    }

    private void onRecommendClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position - 1, recommendList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // Both modes add one row for the header. With 5 cars outside recommend mode the count is
        // 6, and a null list still shows the header alone.
        return recommendMode ? (recommendList == null ? 1 : recommendList.size() + 1) : (carList == null ? 1 : carList.size()+1);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show; a null argument throws from addAll.
     */
    public void setCarList(List<CarListBean> carList, boolean hasRecommendCar) {
        this.carList.clear();
        this.carList.addAll(carList);
        this.recommendMode = hasRecommendCar;
        notifyDataSetChanged();
    }

    public void setRecommendList(List<HttpResponse.RecommendCarDetail> recommendList, boolean hasRecommendCar) {
        // Empties the list stored before unless the same list is passed again, then keeps the new
        // one by reference without copying, so a different list handed in earlier is cleared.
        if (this.recommendList != recommendList) {
            this.recommendList.clear();
        }
        this.recommendList = recommendList;
        // Setting the mode here too means showing recommendations also needs this flag to be true.
        this.recommendMode = hasRecommendCar;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header listeners are set again on every bind, so they capture the position of the
        // current bind.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder)holder;
            viewHolder.leftAction.setOnClickListener(view -> onHeaderClick(position, view));
            viewHolder.rightAction.setOnClickListener(view -> onExtraClick(position, view));
        } else if (holder instanceof CarListViewHolder) {
            if (!recommendMode) {
                // The header holds position 0, so car rows read one index lower.
                CarListBean bean = carList.get(position - 1);
                CarListViewHolder viewHolder = (CarListViewHolder) holder;
                //售价
                String price = bean.getSales_guidance_price();
                String right;
                try {
                    // Exactly "0.00" shows a dash, and a null or unparsable price also ends in the
                    // catch with a dash.
                    if ("0.00".equals(price)) {
                        right = "-";
                    } else {
                        // Converts the price to units of ten thousand, rounded half up to one
                        // decimal. For example, "125800" becomes 12.58 and then 12.6, shown in
                        // bold followed by 万.
                        price = String.valueOf(BigDecimal.valueOf(Float.parseFloat(price) * 0.0001)
                                .setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                        right = "<font><b><big>" + price + "</big></b><small>万</small></font>";
                    }
                } catch (Exception e) {
                    right = "-";
                }
                // The flag form of Html.fromHtml exists only from API 24, so older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolder.plateNumber.setText(Html.fromHtml(right, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    viewHolder.plateNumber.setText(Html.fromHtml(right));
                }
                //上牌日期
                String date = bean.getLicense_reg_date();
                //公里数
                String mileage = bean.getKilometre();
                try {
                    // The kilometre string must be an integer. "56789" becomes 5.6789, rounded
                    // half up to 5.68万公里. A decimal string such as "5.5", or null, throws and
                    // falls back to 0万公里.
                    double me = Integer.parseInt(mileage) * 0.0001;
                    mileage = BigDecimal.valueOf(me)
                            .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里";
                } catch (Exception e) {
                    mileage = "0万公里";
                }
                String mode = bean.getColor_name();
                // The three parts are joined with " | "; a null date or colour prints as "null".
                right = date + " | " + mileage + " | " + mode;
                viewHolder.vin.setText(right);

                String prepare = bean.getPrepare();
                // Only exactly "0" shows 未整备; null and every other value show 已整备.
                if ("0".equals(prepare)) {
                    viewHolder.dealer.setText("未整备");
                } else {
                    viewHolder.dealer.setText("已整备");
                }

                viewHolder.dealer.setVisibility(View.VISIBLE);
                String work_type = bean.getEnvironmental_standards();
                viewHolder.location.setText(work_type);
                viewHolder.location.setVisibility(View.VISIBLE);

                //根据状态
                bindStatus(bean, viewHolder);

                // The variable right is reused here for the type name.
                right = bean.getType_name();
                viewHolder.price.setText(right);
                // The view held in the mileage field shows the plate number in this mode.
                viewHolder.mileage.setText(bean.getPlate_number());
                viewHolder.mileage.setVisibility(View.VISIBLE);

                viewHolder.container.setOnClickListener(view -> onCarClick(position, view));
            } else {
                CarListViewHolder viewHolder = (CarListViewHolder) holder;
                // This branch explicitly hides rebate, mileage, dealer, location and date, because
                // a holder bound in car-list mode may have left them visible.
                HttpResponse.RecommendCarDetail bean = recommendList.get(position - 1);

                viewHolder.rebate.setVisibility(View.GONE);

                viewHolder.mileage.setVisibility(View.GONE);
                viewHolder.dealer.setVisibility(View.GONE);
                viewHolder.location.setVisibility(View.GONE);

                ImageLoader.getInstance().loadImage(context, viewHolder.photo, DateUtil.getImageUrl(bean.pic), R.mipmap.image_placeholder);
                // The title line is built as "[location]type name".
                String price = "[" + bean.location + "]" + bean.type_name;
                viewHolder.price.setText(price);
                viewHolder.plateNumber.setText(PriceFormatUtils.formatPrice(bean.set_price, ""));
                String id = bean.environmental_standards +
                        " | " +
                        bean.car_color;
                viewHolder.vin.setText(id);
                viewHolder.date.setVisibility(View.GONE);
                viewHolder.container.setOnClickListener(view -> onRecommendClick(position, view));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 862 is the value getItemViewType returns for position 0. Every other type, including the
        // one returned for car rows, gets the car-row layout.
        if (viewType == 862) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_collection_header, parent, false);
            return new HeaderViewHolder(view);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_car_list_2, parent, false);
        return new CarListViewHolder(itemView);
    }

    public final void bindStatus(CarListBean bean, CarListViewHolder holder) {
        // Statuses 1, 2 and 3 set both labels; any other value leaves the labels as the recycled
        // holder had them.
        switch (bean.getIs_usercenter_shift()) {
            case 1://待上架
                holder.date.setText("待上架");
                holder.date.setVisibility(View.VISIBLE);
                holder.rebate.setVisibility(View.GONE);
                break;
            case 2://上架
                // is_sold is compared as a string, so null or any value other than "0" shows the
                // sold status text.
                if ("0".equals(bean.getIs_sold())) {
                    // Values other than 0, 1 and 2 change nothing; values 1 and 2 hide the date
                    // label.
                    switch (bean.getPre_sale()) {
                        case 0:
                            holder.rebate.setVisibility(View.GONE);
                            holder.date.setText("已失效");
                            holder.date.setVisibility(View.VISIBLE);
                            break;
                        case 1://可接单
                            holder.rebate.setText(context.getResources().getString(R.string.is_can_bill));
                            holder.rebate.setVisibility(View.VISIBLE);
                            holder.date.setVisibility(View.GONE);
                            break;
                        case 2://不可接单
                            holder.rebate.setVisibility(View.GONE);
                            holder.date.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder.rebate.setVisibility(View.GONE);
                    holder.date.setText(context.getResources().getString(R.string.is_sale_status));
                    holder.date.setVisibility(View.VISIBLE);
                }
                break;
            case 3://下架
                holder.rebate.setVisibility(View.GONE);
                holder.date.setText("已下架");
                holder.date.setVisibility(View.VISIBLE);
                break;

        }
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // This value equals 862, the header type that onCreateViewHolder checks for; every
            // other position returns 589.
            return 0b1101011110;
        } else {
            return 0b1001001101;
        }
    }

    /**
     * Holds the two action labels of the header layout.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView leftAction;
        public TextView rightAction;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            leftAction = itemView.findViewById(R.id.action1);
            rightAction = itemView.findViewById(R.id.action2);
        }
    }
}

/*
 * Shows the cars of a new-car order being edited as a list: a header row at position 0, then one
 * car row per order, so car row p reads orders.get(p - 1). With more than three orders the list
 * starts collapsed to the first three cars. A footer on the last visible car row shows the car
 * count, the summed base price and a button that flips the expanded flag and redraws the whole
 * list. Row clicks go to an optional CarClickListener, along with the adapter position and the
 * order bean.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.CarClickListener;
import unnamed.DateUtil;
import unnamed.ImageLoader;
import unnamed.PriceFormatUtils;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.NewCarOrderDetailBean;

public class NewCarOrderEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<NewCarOrderDetailBean> orders;
    /**
     * Starts false; inside this class only the footer button changes it, through expand and
     * collapse.
     */
    public boolean expanded;
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    public CarClickListener listener;

    public NewCarOrderEditAdapter(Context context, ArrayList<NewCarOrderDetailBean> orders) {
        this.context = context;
        this.orders = orders;
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, not even the header.
        if (orders == null || orders.isEmpty())
            return 0;
        // The header plus the first three cars: with 5 orders this returns 4 while collapsed and 6
        // once expanded.
        if (orders.size() > 3 && !expanded)
            return 4;

        return orders.size() + 1;
    }

    /**
     * Distinct values that getItemViewType returns and onCreateViewHolder compares; only their
     * inequality matters.
     */
    private final static int TYPE_SUBMIT = 0xE5;
    private final static int TYPE_CAR = 0x2E6;

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_SUBMIT;
        return TYPE_CAR;
    }


    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows get no data; only car rows are filled.
        if (holder instanceof CarViewHolder) {
            final CarViewHolder carHolder = (CarViewHolder) holder;
            final NewCarOrderDetailBean order = orders.get(position - 1);
            String picSrc = order.pic;

            ImageLoader.getInstance().display(context, carHolder.picture, DateUtil.toImageUrl(picSrc), R.mipmap.my_vcu_listpic);
            carHolder.typeName.setText(order.type_name);
            // The lambda captures this bind's position, and that position is what the listener
            // receives.
            carHolder.container.setOnClickListener(view -> onItemClick(position, order, view));
            carHolder.vin.setText(order.vin);
            carHolder.carColor.setText(order.car_color);

            // Only a non-empty price gets the ¥ prefix.
            if (DateUtil.isNotEmpty(order.base_price)) {
                carHolder.priceText.setText("¥" + order.base_price);
            } else {
                carHolder.priceText.setText("" + order.base_price);
            }

            // Holders are recycled between the footer row and ordinary rows, so every bind hides
            // the footer parts first; only the branches below turn them back on.
            carHolder.expandButton.setVisibility(View.GONE);
            carHolder.totalText.setVisibility(View.GONE);
            carHolder.divider.setVisibility(View.GONE);
            carHolder.footerView.setVisibility(View.VISIBLE);
            if (expanded) {
                //最后一个item，总价
                if (position == orders.size()) {
                    // When expanded, the footer sits on the last car row. With 5 orders that is
                    // position 5, and the button reads "关闭查看剩余2台 V".
                    updateFooter(carHolder);
                    carHolder.footerView.setVisibility(View.VISIBLE);
                    carHolder.expandButton.setText("关闭查看剩余" + (orders.size() - 3) + "台 V");
                    carHolder.expandButton.setVisibility(View.VISIBLE);
                    carHolder.expandButton.setOnClickListener(this::collapse);
                }
            } else {
                //第3个item，展开按钮
                if (position == 3 || position == orders.size()) {
                    // When collapsed, the footer goes on position 3, or on the last row when there
                    // are fewer cars. With 5 orders, position 3 gets "点击展开剩余2台 V". With 2 orders,
                    // position 2 fills in the totals and then hides the footer view.
                    updateFooter(carHolder);
                    if (orders.size() > 3) {
                        carHolder.footerView.setVisibility(View.VISIBLE);
                        carHolder.expandButton.setText("点击展开剩余" + (orders.size() - 3) + "台 V");
                        carHolder.expandButton.setVisibility(View.VISIBLE);
                        carHolder.expandButton.setOnClickListener(this::expand);
                    } else {//数量不超过3的时候，不显示footer
                        carHolder.footerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    private void onItemClick(int position, NewCarOrderDetailBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, bean);
        }
    }

    private void collapse(View v) {
        // A full refresh is needed because the item count jumps between 4 and orders.size() + 1.
        expanded = false;
        notifyDataSetChanged();
    }

    private void expand(View v) {
        expanded = true;
        notifyDataSetChanged();
    }

    public final void updateFooter(@NonNull CarViewHolder carHolder) {
        // The orange big tags around the car count take effect only because Html.fromHtml renders
        // the text below.
        String stringBuilder = "共 <font color='#FF8F00'><big>" +
                orders.size()
                + "</big></font> 辆车";
        // toBigInteger cuts the total to its integer part and a fixed ".00" follows, so a sum of
        // 150000.5 shows as "¥ 150000.00". The paid amount is fixed text reading ¥ 0.00.
        String priceStr = "  订单总价:  <font color='#FF8F00'><big>¥ " +
                new BigDecimal(getTotalPrice()).toBigInteger()
                + ".</big>00 </font> (已付 <font color='#FF8F00'><big>¥ 0.</big>00</font>)";
        carHolder.totalText.setVisibility(View.VISIBLE);
        // FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            carHolder.totalText.setText(Html.fromHtml(stringBuilder + priceStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            carHolder.totalText.setText(Html.fromHtml(stringBuilder + priceStr));
        }
        carHolder.divider.setVisibility(View.VISIBLE);
    }

    public String getTotalPrice() {
        // Sums base_price over every order, not just the visible rows, working on strings through
        // PriceFormatUtils. Values that isNumber rejects are skipped, and an empty list returns
        // "0".
        String allPrice = "0";
        for (int i = 0; i < orders.size(); i++) {
            NewCarOrderDetailBean bean = orders.get(i);
            String basePrice = bean.base_price;
            if (PriceFormatUtils.isNumber(basePrice)) {
                BigDecimal num = PriceFormatUtils.add(allPrice, basePrice);
                allPrice = num.toString();
            }
        }
        return allPrice;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only position 0 has TYPE_SUBMIT and gets the header layout; every other position gets a
        // car row.
        if (viewType == TYPE_SUBMIT) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_new_car_order_sub_header, parent, false));
        } else {
            return new CarViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_new_car_order_sub_car, parent, false));
        }
    }

    /**
     * Besides the car fields, each car row carries footer views (total text, expand button,
     * divider). These stay hidden unless the row is at the footer position.
     */
    public static class CarViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView priceText;
        public TextView typeName;
        public TextView carColor;
        public ImageView picture;
        public TextView vin;
        public TextView totalText;
        public TextView expandButton;
        public View footerView;
        public View divider;

        public CarViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            priceText = itemView.findViewById(R.id.tv_price);
            TextView cityName = itemView.findViewById(R.id.tv_message);
            typeName = itemView.findViewById(R.id.type_name);
            TextView depositTitle = itemView.findViewById(R.id.deposit_title);
            carColor = itemView.findViewById(R.id.tv_car_color);
            picture = itemView.findViewById(R.id.picture_small);
            vin = itemView.findViewById(R.id.vin);
            TextView interiorInfo = itemView.findViewById(R.id.interior_info);
            totalText = itemView.findViewById(R.id.totalTextView);
            expandButton = itemView.findViewById(R.id.expandTextView);
            divider = itemView.findViewById(R.id.bt_divider);
            footerView = itemView.findViewById(R.id.bottomView);
        }
    }

    /**
     * The header row for position 0; it looks up its views, but the adapter binds no data to them.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView titleText = itemView.findViewById(R.id.title_text_8);
            ConstraintLayout headerLayout = itemView.findViewById(R.id.cl_pay_way);
            TextView infoText = itemView.findViewById(R.id.tv_pay_way);
        }
    }
}

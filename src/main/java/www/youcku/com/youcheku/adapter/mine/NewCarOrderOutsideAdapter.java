/*
 * Lists new-car orders as one card per order, each card holding a nested NewCarOrderInsideAdapter
 * list of that order's cars. ViewHolder.bind writes the order date, an HTML car count and an HTML
 * total price split into integer and decimal parts. It then builds a fresh inner adapter whose
 * rows open the order's detail screen. Orders come from the constructor, setOrders or addOrders,
 * and the last two refresh the whole list. The context must be an Activity, because row clicks
 * cast it to start the detail screen for a result.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youcheku.bean.NewCarOrder;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;

public class NewCarOrderOutsideAdapter extends RecyclerView.Adapter<NewCarOrderOutsideAdapter.ViewHolder> {

    public final Context context;
    public List<NewCarOrder.DataBean> orders;

    public NewCarOrderOutsideAdapter(Context context, List<NewCarOrder.DataBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * A static accessor that the inner ViewHolder and the anonymous inner adapter use to reach
     * this adapter's context.
     */
    public static Context getContext(NewCarOrderOutsideAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips the bind when the list is null, empty or shorter than the requested position.
        if (orders != null &&
                orders.size() != 0 &&
                position >= 0 &&
                position < orders.size()) {

            holder.bind(orders.get(position));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.adapter_new_car_order_list, null);
        return new ViewHolder(view);
    }


    /**
     * Non-static so that bind can reach the enclosing adapter through
     * NewCarOrderOutsideAdapter.this.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView typeLabel;
        public TextView addTime;
        public TextView carCount;
        public TextView dealPrice;
        public RecyclerView carsList;

        public ViewHolder(View itemView) {
            super(itemView);
            RelativeLayout root = itemView.findViewById(R.id.car_item_root);
            typeLabel = itemView.findViewById(R.id.type);
            addTime = itemView.findViewById(R.id.add_time);
            carCount = itemView.findViewById(R.id.car_count);
            dealPrice = itemView.findViewById(R.id.deal_price);
            carsList = itemView.findViewById(R.id.new_car_list);
        }


        public void bind(NewCarOrder.DataBean dataBean) {
            List<NewCarOrder.DataBean.NewCarsBean> cars = dataBean.getNew_cars();
            // The type label is the same fixed text for every order.
            typeLabel.setText("新车");
            addTime.setText(dataBean.getAdd_time());

            String stringBuilder = "共 <font color='#FF8F00'><big>" +
                    dataBean.getCar_num() +
                    "</big></font> 辆车";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                carCount.setText(Html.fromHtml(stringBuilder, Html.FROM_HTML_MODE_LEGACY));
            } else {
                carCount.setText(Html.fromHtml(stringBuilder));
            }
            // A null price ends in the catch with a toast, and the price view is cleared.
            try {
                String deal_price = dataBean.getDeal_price();
                // Splits on the literal dot: "12345.5" gives "12345" and "5", which is padded to
                // "50", so the view shows ¥ 12345.50. "8000" has no dot and shows ¥ 8000.00. Only
                // the first two parts are used, and longer decimals are kept as they are.
                String[] temp = deal_price.split("\\.");
                String dealPriceStr;
                String dealPriceDecimals;
                if (temp.length > 1) {
                    dealPriceStr = temp[0];
                    dealPriceDecimals = temp[1];
                    if (dealPriceDecimals.length() == 1) {//0.1 -> 0.10
                        dealPriceDecimals += "0";
                    }
                } else {
                    dealPriceStr = dataBean.getDeal_price();
                    dealPriceDecimals = "00";
                }

                String priceStr = "订单总价: <font color='#FF8F00'><big>¥ " +
                        dealPriceStr +
                        ".</big>" +
                        dealPriceDecimals +
                        "</font>";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    dealPrice.setText(Html.fromHtml(priceStr, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    dealPrice.setText(Html.fromHtml(priceStr));
                }

            } catch (Exception e) {
                dealPrice.setText("");
                ToastUtil.show(getContext(NewCarOrderOutsideAdapter.this), "获取订单金额失败");
                e.printStackTrace();
            }


            // A new inner adapter is built on every bind, so the nested list always shows this
            // order's cars and opens this order.
            NewCarOrderInsideAdapter adapter = new NewCarOrderInsideAdapter(getContext(NewCarOrderOutsideAdapter.this), cars) {
                @Override
                public void onBindViewHolder(@NonNull NewCarOrderInsideAdapter.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (cars != null &&
                            cars.size() != 0 &&
                            position >= 0 &&
                            position < cars.size()) {

                        // Every car row in a card opens the same order, identified by the order's
                        // intention_id, not by the individual car.
                        holder.itemView.setOnClickListener(view -> openDetail(dataBean, view));
                    }
                }

                private void openDetail(NewCarOrder.DataBean bean, View view) {
                    String intention_id = bean.getIntention_id();

                    Intent intent = new Intent(getContext(NewCarOrderOutsideAdapter.this), NewCarOrderDetailActivity.class);
                    // The id travels under the extra key "order_id". Request code 118 lets the
                    // hosting Activity recognise this result in onActivityResult.
                    intent.putExtra("order_id", intention_id);
                    ((Activity) getContext(NewCarOrderOutsideAdapter.this)).startActivityForResult(intent, 118);
                }
            };

            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(NewCarOrderOutsideAdapter.this));
            // The nested list does not scroll on its own, so scrolling stays with the outer list.
            layoutManager.setCanScroll(false);
            carsList.setLayoutManager(layoutManager);
            carsList.setHasFixedSize(true);
            carsList.setAdapter(adapter);
        }

    }

    public void setOrders(List<NewCarOrder.DataBean> orders) {
        // Replaces the reference, so later addOrders calls append to this new list.
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void addOrders(List<NewCarOrder.DataBean> orders) {
        // Appends to the current list object in place, so the list handed to the constructor or to
        // setOrders grows too. The current list must be non-null and modifiable.
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

}

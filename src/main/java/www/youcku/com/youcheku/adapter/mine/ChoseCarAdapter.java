/*
 * Keeps a list of orders for a RecyclerView and prepares prices on each car inside them. Each time
 * the list is set, replaced or extended, updateCarInfoPrices walks every car of every order. It
 * resets the amount to pay to the remaining allocation and, for cars flagged with an ownership
 * deposit, stores a computed transfer amount.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.OrderBean;

public class ChoseCarAdapter extends RecyclerView.Adapter<ChoseCarAdapter.ViewHolder> {

    public final Context context;

    /**
     * Shared by reference with the caller: addOrders appends to this same list and
     * updateCarInfoPrices writes into its car beans.
     */
    public List<OrderBean.OrderDataBean> orders;

    /**
     * orders must be non-null here, because updateCarInfoPrices reads its size straight away.
     */
    public ChoseCarAdapter(Context context, List<OrderBean.OrderDataBean> orders, int orderStatus) {
        this.context = context;
        this.orders = orders;
        updateCarInfoPrices(orders);
    }

    /**
     * Appends to the current list, which must already exist. All cars are processed again, so
     * earlier cars also get their pay price reset to the remaining allocation.
     */
    public void addOrders(List<OrderBean.OrderDataBean> orders) {

        this.orders.addAll(orders);
        updateCarInfoPrices(this.orders);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_orders_list_plus, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * Every car's pay price is overwritten with its remaining allocation amount, so any pay price
     * set earlier is lost. Orders with a null car list are skipped.
     */
    public final void updateCarInfoPrices(List<OrderBean.OrderDataBean> orders) {

        for (int i = 0; i < orders.size(); i++) {
            List<OrderBean.OrderDataBean.CarInfoBean> carInfo = orders.get(i).getCar_info();
            if (carInfo != null) {
                for (int i1 = 0; i1 < carInfo.size(); i1++) {
                    carInfo.get(i1).setPayPrice(carInfo.get(i1).getRemaining_allocation_amount());
                    OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean ownershipTransferDepositInfo = carInfo.get(i1).getOwnership_transfer_deposit_info();
                    // The transfer amount is only computed when deposit info exists and the
                    // hasOwnershipDeposit flag is exactly "1".
                    if (ownershipTransferDepositInfo != null && StringUtil.isNotEmpty(carInfo.get(i1).getHasOwnershipDeposit()) && "1".equals(carInfo.get(i1).getHasOwnershipDeposit())) {
                        String deposit = ownershipTransferDepositInfo.getDeposit();
                        String frozenAmount = ownershipTransferDepositInfo.getFrozenAmount();
                        String unfrostAmount = ownershipTransferDepositInfo.getUnfrostAmount();
                        // Computed as deposit plus unfrozen amount minus frozen amount. Example:
                        // 3000 + 500 - 1000 = 2500. Each of the three strings must parse as a
                        // decimal or the BigDecimal constructor throws.
                        String transferMoney = new BigDecimal(deposit).add(new BigDecimal(unfrostAmount)).subtract(new BigDecimal(frozenAmount)).toString();
                        carInfo.get(i1).setTransferMoney(transferMoney);
                    }
                }
            }
        }

    }


    /**
     * Replaces the list reference and prepares prices for the new list.
     */
    public void setOrders(List<OrderBean.OrderDataBean> orders) {
        this.orders = orders;
        updateCarInfoPrices(this.orders);
    }

    /**
     * Caches the views of one order row from item_orders_list_plus.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView carTitle;
        public ImageView carImage;
        public TextView priceText;

        public RecyclerView innerList;

        public LinearLayout expandLayout;

        public TextView statusText;

        public ViewHolder(View itemView) {
            super(itemView);

            carTitle = itemView.findViewById(R.id.car_type_text);
            carImage = itemView.findViewById(R.id.car_img);
            priceText = itemView.findViewById(R.id.price_text);
            innerList = itemView.findViewById(R.id.car_item_recycler);
            expandLayout = itemView.findViewById(R.id.car_info_expand_layout);
            statusText = itemView.findViewById(R.id.order_status_text);

        }
    }
}

/*
 * Adapts a list of bank-card management entries to a RecyclerView, inflating each row from
 * item_bank_card_manage_item. The row's title, plate, status, type, date, VIN, price, remark and
 * container views are cached in a holder. The row count follows the list's size, and a null list
 * gives no rows.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BankCardManageBean;

/**
 * @des 银行卡管理-item
 */

public class BankCardManageItemAdapter extends RecyclerView.Adapter<BankCardManageItemAdapter.ViewHolder> {

    public final Context context;
    /**
     * Stored as the caller's own list instance, so later edits to it show up only after the
     * RecyclerView is notified of the change.
     */
    public List<BankCardManageBean.DataBean> dataList;

    public BankCardManageItemAdapter(Context context, List<BankCardManageBean.DataBean> versions) {
        this.context = context;
        this.dataList = versions;
    }

    @NonNull
    @Override
    public BankCardManageItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false lets the layout's parent-relative
        // sizes apply while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank_card_manage_item, viewGroup, false);
        return new BankCardManageItemAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View container;
        public TextView plateView;
        public TextView statusView;
        public TextView typeView;
        public TextView dateView;
        public TextView vinView;
        public TextView priceView;
        public TextView remarkView;

        /**
         * Every view is looked up here once, when the row is created, so reused rows skip the tree
         * search.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_view);
            container = itemView.findViewById(R.id.container);
            plateView = itemView.findViewById(R.id.plate_view);
            statusView = itemView.findViewById(R.id.status_view);
            typeView = itemView.findViewById(R.id.type_view);
            dateView = itemView.findViewById(R.id.date_view);
            vinView = itemView.findViewById(R.id.vin_view);
            priceView = itemView.findViewById(R.id.price_view);
            remarkView = itemView.findViewById(R.id.remark_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardManageItemAdapter.ViewHolder viewHolder, int i) {
    }
}

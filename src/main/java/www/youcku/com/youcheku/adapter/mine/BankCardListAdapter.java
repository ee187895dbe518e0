/*
 * Adapts a list of bank-card data entries to a RecyclerView. The row count tracks the list. Each
 * row is inflated from the item_publish_sell_recommend layout, and its text and image views are
 * found once and kept in a holder for reuse.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BankCardManageBean;

public class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.BusinessViewHolder> {

    public final Context context;
    /**
     * Kept by reference rather than copied, so changes the caller makes to this same list alter
     * the row count once the RecyclerView is notified; a null list yields zero rows.
     */
    public List<BankCardManageBean.DataBean> dataList;

    public BankCardListAdapter(Context context, List<BankCardManageBean.DataBean> versions) {
        this.context = context;
        this.dataList = versions;
    }

    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Gets the inflater from the context's system service; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_publish_sell_recommend, viewGroup, false);
        return new BusinessViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public ImageView icon;
        public TextView typeText;
        public TextView dateText;
        public TextView priceText;
        public TextView plateText;

        /**
         * Resolves the views once per created row, so rebinding a recycled row needs no further
         * view lookups.
         */
        public BusinessViewHolder(View itemView) {
            super(itemView);
            TextView remarkText = itemView.findViewById(R.id.remark_text);
            priceText = itemView.findViewById(R.id.price_text);
            plateText = itemView.findViewById(R.id.plate_view);
            statusText = itemView.findViewById(R.id.status_view);
            icon = itemView.findViewById(R.id.icon);
            typeText = itemView.findViewById(R.id.type_view);
            dateText = itemView.findViewById(R.id.date_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessViewHolder businessViewHolder, int i) {
    }
}

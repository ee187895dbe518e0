/*
 * Lists sale-type name entries for a vlayout section, one row per item in the supplied list. Rows
 * are inflated from the store item layout, and their holders expose name and subtitle views, but
 * binding writes no data into them.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarSellTypeBean;

public class SaleTypeDlgChoseAdapter extends DelegateAdapter.Adapter<SaleTypeDlgChoseAdapter.ViewHolder> {
    public final Context context;
    public final LayoutHelper host;

    public List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> items;


    public SaleTypeDlgChoseAdapter(Context context, LayoutHelper host, List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> sellInStores) {
        this.context = context;
        this.items = sellInStores;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return host;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed, the root's layout_width and layout_height attributes are not
        // turned into layout params, so the list supplies default ones.
        View convertView = View.inflate(context, R.layout.item_can_source_store, null);
        ViewHolder holder = new ViewHolder(convertView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /**
     * Holds the name and subtitle views found by id for each row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView subtitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.store_name);
            subtitleView = itemView.findViewById(R.id.store_subtitle);
        }
    }
}

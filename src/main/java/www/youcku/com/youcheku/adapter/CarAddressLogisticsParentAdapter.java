/*
 * Lists logistics cities as a plain vertical list of names and reports a tapped entry through
 * LogisticsClickListener. The list and listener are fixed at construction; the context and type
 * arguments are accepted but not stored.
 */
package www.youcku.com.youcheku.adapter;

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
import www.youcku.com.youcheku.bean.SelectCarLogicticsBean;

public class CarAddressLogisticsParentAdapter extends RecyclerView.Adapter<CarAddressLogisticsParentAdapter.MyRecycleHolder> {

    /**
     * Must be non-null. getItemCount reads its size without a check, unlike onBindViewHolder.
     */
    public final List<SelectCarLogicticsBean> citys;
    public final LogisticsClickListener listener;

    public CarAddressLogisticsParentAdapter(Context context, int type, List<SelectCarLogicticsBean> citys, LogisticsClickListener listener) {
        this.citys = citys;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_carlist_address_children_select, parent, false);
        return new MyRecycleHolder(view);
    }

    @Override
    public int getItemCount() {
        return citys.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the default, so every row shares one view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecycleHolder holder, int position) {
        if (citys != null && citys.size() != 0 && citys.size() > position) {
            final SelectCarLogicticsBean bean = citys.get(position);
            holder.cityNameView.setText(bean.getCityName());
            // The listener is rebound on each bind, so a recycled row reports its current bean.
            holder.itemView.setOnClickListener(v -> onItemClick(bean, v));
        }
    }

    private void onItemClick(SelectCarLogicticsBean data, View v) {
        listener.onLogisticsClick(data);
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView cityNameView;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            cityNameView = itemView.findViewById(R.id.cityNameView);
            ImageView imageView = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface LogisticsClickListener {
        void onLogisticsClick(SelectCarLogicticsBean data);
    }
}

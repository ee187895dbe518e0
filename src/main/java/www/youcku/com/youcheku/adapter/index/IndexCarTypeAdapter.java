/*
 * Supplies a vlayout section of pre-sale model rows, with an optional trailing "more" row when
 * showMore is set. A null or empty list is replaced by a single empty-state row. View type 0 is a
 * data row, 1 is the trailing row and 2 is the empty row, and onCreateViewHolder picks the layout
 * and holder to match.
 */
package www.youcku.com.youcheku.adapter.index;

import com.alibaba.android.vlayout.LayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.CarList;

public class IndexCarTypeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    public final boolean showMore;
    public List<CarList.PreSaleConfigData> preSaleConfigs;

    public IndexCarTypeAdapter(Context context, LayoutHelper layoutHelper, boolean showMore, List<CarList.PreSaleConfigData> carList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.showMore = showMore;
        this.preSaleConfigs = carList;
    }

    @Override
    public int getItemCount() {
        // Example: three configs with showMore gives 4 items, and without it gives 3. A null or
        // empty list always gives exactly 1 item, the empty row.
        if (preSaleConfigs == null || preSaleConfigs.size() == 0) {
            return 1;
        }
        if (showMore) {
            return preSaleConfigs.size() + 1;
        } else {
            return preSaleConfigs.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (preSaleConfigs == null || preSaleConfigs.size() == 0) {
            return 2;//无数据
        }
        // A position equal to the list size exists only when showMore adds the extra row. With
        // three configs that is position 3, while positions 0 to 2 get type 0.
        if (position == preSaleConfigs.size()) {
            return 1;//收索更多
        }
        return 0;//数据
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == 2) {
            // The empty row inflates with the parent's context, whereas the other rows use the
            // adapter's context.
            View emptyView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_view, viewGroup, false);
            return new EmptyViewHolder(emptyView);
        }

        if (viewType == 0) {
            return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pre_sale_car_type, viewGroup, false));
        }

        // This inflates without a parent, so the root's layout_* attributes from the layout file
        // are not applied to the trailing row.
        View view = View.inflate(context, R.layout.item_index_car_type, null);
        return new LastViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "CheckResult", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }


    /**
     * Caches the icon, name and guide-price views of one data row.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView price;

        public LinearViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.icon_4);
            name = view.findViewById(R.id.text22);
            price = view.findViewById(R.id.tv_car_guide_price);
        }
    }

    /**
     * Holds the title text view of the trailing "more" row.
     */
    public static class LastViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LastViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.text22);
        }
    }

}

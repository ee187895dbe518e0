/*
 * Renders one grid cell per city of a single group, highlights selected cities and reports taps
 * through CityClickListener. Each cell's text colour and background come from the bean's select
 * flag. Its label shows the name alone, or the name with a count suffixed by 辆, depending on the
 * host activity's "isOnlyShowName" intent extra. The holder sets its own margins on
 * GridLayoutManager layout params, so it needs a RecyclerView with a grid layout manager, as
 * CarAddressParentAdapter provides.
 */
package www.youcku.com.youcheku.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.WholeCountry;

public class CarAddressAdapter extends RecyclerView.Adapter<CarAddressAdapter.MyRecycleHolder> {

    public final List<WholeCountry.AllCityBean.CitysBean> cities;
    /**
     * Must be an Activity, because onBindViewHolder casts it to read the intent extra.
     */
    public Context context;
    /**
     * Set through setListener. It must be set before any cell is tapped, since onItemClick calls
     * it without a null check.
     */
    public CityClickListener listener;

    public CarAddressAdapter(List<WholeCountry.AllCityBean.CitysBean> cities, Context context) {
        this.cities = cities;
        this.context = context;
    }

    @NonNull
    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_carlist_address_condition, parent, false);
        return new MyRecycleHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return cities != null ? cities.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyRecycleHolder holder, int position) {
        // The bounds check skips stale positions. A null bean keeps the holder's previous look but
        // still gets a click listener, which passes null on.
        if (cities != null && cities.size() != 0 && cities.size() > position) {
            final WholeCountry.AllCityBean.CitysBean bean = cities.get(position);
            if (bean != null) {
                if (bean.isSelect()) {
                    holder.nameView.setTextColor(Color.parseColor("#FF8F00"));
                    holder.containerView.setBackgroundResource(R.drawable.shape_bg_condition_select_200_background);
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#1B1B1B"));
                    holder.containerView.setBackgroundResource(R.drawable.shape_bg_condition_200_background);
                }
                // Read from the intent on every bind. Example: name "A" with count 5 shows "A 5辆"
                // when the extra is false or absent, and just "A" when it is true.
                boolean isOnlyShowName = ((Activity) context).getIntent().getBooleanExtra("isOnlyShowName", false);
                if (isOnlyShowName) {
                    holder.nameView.setText(bean.getName());
                } else {
                    holder.nameView.setText(bean.getName() + " " + bean.getCount() + "辆");
                }
            }
            holder.itemView.setOnClickListener(v -> onItemClick(bean, position, v));
        }
    }

    private void onItemClick(WholeCountry.AllCityBean.CitysBean data, int index, View v) {
        listener.onCityClick(data, index);
    }

    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final RelativeLayout containerView;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.carAddressName);
            containerView = itemView.findViewById(R.id.carAddContainer);
            // The cast requires grid layout params. Left and right margins use the px108
            // dimension; top and bottom use raw pixel values of 15 and 13.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) containerView.getLayoutParams();
            Resources resources = containerView.getContext().getResources();
            layoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.px108), 15, resources.getDimensionPixelSize(R.dimen.px108), 13);
            containerView.setLayoutParams(layoutParams);
        }
    }

    public interface CityClickListener {
        void onCityClick(WholeCountry.AllCityBean.CitysBean string, int index);
    }
}

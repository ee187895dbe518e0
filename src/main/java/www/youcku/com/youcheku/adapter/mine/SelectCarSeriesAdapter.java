/*
 * Lists the series of one brand by name and routes a tap either back to the target activity or on
 * to model selection. The catch-all "不限车系" row builds an Intent to the target class with the brand
 * name, the brand id and config_id "all". Any other row calls
 * SelectcarTypeActivity.startSelectCarTypeActivity with the brand id, the series name and id, and
 * the unchanged target class and showAllFlag. brandId and the brand name are fixed per adapter, so
 * one instance serves a single brand.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.SelectcarTypeActivity;
import www.youcku.com.youcheku.bean.CarModelSeriesBean;

public class SelectCarSeriesAdapter extends RecyclerView.Adapter<SelectCarSeriesAdapter.MyRecycleHolder> {
    public final Context context;
    public final boolean showAllFlag;
    public final String brandId;
    public final String name;
    public final List<CarModelSeriesBean.DataBean> series;
    public final Serializable targetActivityClass;

    public SelectCarSeriesAdapter(Context context, boolean showAllFlag, List<CarModelSeriesBean.DataBean> series, String brandId, String brandName, Serializable targetActivityClass) {
        this.targetActivityClass = targetActivityClass;
        this.showAllFlag = showAllFlag;
        this.name = brandName;
        this.context = context;
        this.series = series;
        this.brandId = brandId;
    }

    @Override
    public int getItemCount() {
        return series.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecycleHolder holder, int position) {
        // Nothing is bound for an empty list or a position past its end; the recycled holder keeps
        // its old text and listener.
        if (series == null || series.size() == 0 || series.size() <= position) {
            return;
        }
        CarModelSeriesBean.DataBean bean = series.get(position);
        holder.nameView.setText(bean.getSeries_name());
        // Setting the listener again on each bind keeps a recycled row tied to the series now
        // shown in it.
        holder.itemView.setOnClickListener((v) -> {
            onSeriesClick(bean, v);
        });
    }

    private void onSeriesClick(CarModelSeriesBean.DataBean bean, View v) {
        if ("不限车系".equals(bean.getSeries_name())) {
            Intent intent = new Intent(context, (Class) targetActivityClass);
            // Here name is the brand name, not a series name, and the catch-all row's own series
            // id travels separately under "unlimited".
            intent.putExtra("name", name);
            intent.putExtra("unlimited", bean.getSeries_id());
            intent.putExtra("config_id", "all");//品牌，车系，车型，不限需要带回不限
            intent.putExtra("brand_id", brandId);
            intent.putExtra("fromPage", "SelectCarType");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //清空堆栈，然后调到对应的activity
            context.startActivity(intent);
        } else {
            // showAllFlag is not read in this adapter; it is only passed on to the model step.
            new SelectcarTypeActivity().startSelectCarTypeActivity(targetActivityClass, showAllFlag, context, brandId, bean.getSeries_name(), bean.getSeries_id());
        }
    }

    @NonNull
    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.sideengine_item, parent, false);
        // Replaces the inflated root's layout params so each row spans the full list width and its
        // height fits the text.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyRecycleHolder(item);
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_sideengine_item);
        }
    }
}

/*
 * Lists the models of one series and sends the tapped model back to the target activity; no
 * further picker is started from here. Every tap builds one Intent with year, emission standard,
 * recommended price and fromPage "SelectCarType". Only the catch-all "不限车型" row swaps in config_id
 * "all", puts its own id under "unlimited" and reports the series name instead of a model name.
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
import www.youcku.com.youcheku.bean.CarModelTypeBean;

public class SelectCarTypeAdapter extends RecyclerView.Adapter<SelectCarTypeAdapter.MyRecycleHolder> {
    public final Context context;
    public final List<CarModelTypeBean.DataBean> types;
    /**
     * Series name, sent as "name" when the catch-all model is chosen.
     */
    public final String name;
    public final Serializable targetActivityClass;

    public SelectCarTypeAdapter(Context context, List<CarModelTypeBean.DataBean> typeBeans, String seriesName, String brandName, Serializable targetActivityClass) {
        name = seriesName;
        this.context = context;
        this.targetActivityClass = targetActivityClass;
        types = typeBeans;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecycleHolder holder, int position) {
        // An empty list or an out-of-range position leaves the holder unbound, keeping its
        // previous text and click handler.
        if (types == null || types.size() == 0 || types.size() <= position) {
            return;
        }
        CarModelTypeBean.DataBean bean = types.get(position);
        holder.nameView.setText(bean.getType_name());
        holder.itemView.setOnClickListener((v) -> {
            onTypeClick(bean, v);
        });
    }

    private void onTypeClick(CarModelTypeBean.DataBean bean, View v) {
        // The target class is cast before the branch, so both branches share this Intent and the
        // extras added after it.
        Intent intent = new Intent(context, (Class) targetActivityClass);
        if ("不限车型".equals(bean.getType_name())) {
            intent.putExtra("unlimited", bean.getId());
            intent.putExtra("config_id", "all");//品牌，车系，车型，不限需要带回不限
            intent.putExtra("name", name);
        } else {
            intent.putExtra("config_id", bean.getId());
            intent.putExtra("name", bean.getType_name());
        }
        // These values come from the bean in both branches, so the catch-all row also sends
        // whatever year, standard and price its bean holds.
        intent.putExtra("year", bean.getYear());
        intent.putExtra("environmental_standards", bean.getEnvironmental_standards());
        intent.putExtra("fromPage", "SelectCarType");
        intent.putExtra("price", bean.getRecommend_price());
        // With CLEAR_TOP, if the target is already in the back stack, any screens opened above it
        // are finished and this Intent is delivered to that existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //清空堆栈，然后调到对应的activity
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.sideengine_item, parent, false);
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

/*
 * Builds the region picker: one row per city group, each holding a three-column grid of cities
 * driven by a fresh CarAddressAdapter. The constructor marks a city selected when its name is a
 * key in cityMap with a non-null value, so the grids open with the earlier choice highlighted. A
 * tap in any grid comes back through onCityItemClick. That method packs the city into a map and
 * classifies it for CitySelectListener as nationwide, province-level or other.
 */
package www.youcku.com.youcheku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.WholeCountry;

public class CarAddressParentAdapter extends RecyclerView.Adapter<CarAddressParentAdapter.MyRecycleHolder> {

    public final List<WholeCountry.AllCityBean> cityGroups;
    public final CitySelectListener listener;
    public Context context;

    /**
     * When cities is non-empty, cityMap and every group's city list must be non-null, because both
     * are read without checks. The select flags are written into the beans themselves.
     */
    public CarAddressParentAdapter(List<WholeCountry.AllCityBean> cities,
                                   HashMap<String, String> cityMap, CitySelectListener listener, Context context) {
        this.cityGroups = cities;
        this.listener = listener;
        this.context = context;
        if (cities != null && cities.size() != 0) {
            for (WholeCountry.AllCityBean bean : cities) {
                List<WholeCountry.AllCityBean.CitysBean> citysBeans = bean.getCitys();
                for (WholeCountry.AllCityBean.CitysBean data : citysBeans) {
                    String name = data.getName();
                    data.setSelect(cityMap.get(name) != null);
                }
            }
        }

    }

    @NonNull
    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_carlist_address_parent, parent, false);
        return new MyRecycleHolder(view);
    }

    @Override
    public int getItemCount() {
        return cityGroups != null ? cityGroups.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecycleHolder holder, int position) {
        if (cityGroups != null && cityGroups.size() != 0 && position < cityGroups.size() && position >= 0) {
            final List<WholeCountry.AllCityBean.CitysBean> citys = cityGroups.get(position).getCitys();
            // A new child adapter is made on every bind, so the selection state lives in the
            // beans, not in the adapters.
            CarAddressAdapter citySelectAdapter = new CarAddressAdapter(citys, context);
            citySelectAdapter.setListener(this::onCityItemClick);
            MyRecycleHolder.getRecyclerView(holder).setAdapter(citySelectAdapter);
        }
    }

    /**
     * The map always maps the tapped name to its id. Index 0 means the name contains 全国, 1 means a
     * province-level name, and 2 covers anything else. Example: "全国" gives {全国=all}, because the
     * second put overwrites the id. "北京市" matches exactly and gives 1, while other names ending in
     * 市 without 省 give 2.
     */
    private void onCityItemClick(WholeCountry.AllCityBean.CitysBean citysBean, int index) {
        if (citysBean == null) {
            return;
        }
        String name = citysBean.getName();
        HashMap<String, String> map = new HashMap<>();
        map.put(citysBean.getName(), citysBean.getId());
        if (name.contains("全国")) {
            map.put("全国", "all");
            listener.onCitiesSelected(map, 0);
        } else {
            if (name.contains("省")
                    || "西藏".equals(name)
                    || "宁夏".equals(name)
                    || "北京市".equals(name)
                    || "天津市".equals(name)
                    || "上海市".equals(name)
                    || "重庆市".equals(name)
                    || "新疆".equals(name)
                    || "内蒙古".equals(name)) { // 省级
                listener.onCitiesSelected(map, 1);
            } else { // 非省级
                listener.onCitiesSelected(map, 2);
            }
        }
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.grid_cities);
            // A grid layout manager is needed because CarAddressAdapter's holder casts its layout
            // params to GridLayoutManager.LayoutParams.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(),
                    3, GridLayoutManager.VERTICAL, false));
        }

        public static RecyclerView getRecyclerView(MyRecycleHolder holder) {
            return holder.recyclerView;
        }
    }

    public interface CitySelectListener {
        void onCitiesSelected(HashMap<String, String> cities, int index);
    }
}

/*
 * Supplies a vlayout section made of one row that contains a ViewPager and an IndicatorView, meant
 * for the user-service list passed in. The row appears only when that list is not null.
 * onBindViewHolder does no work, so the holder simply exposes the container, pager and indicator
 * views found in the layout.
 */
package www.youcku.com.youcheku.adapter.index;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.UserServiceBean;
import www.youcku.com.youcheku.view.IndicatorView;

public class IndexVPGridLayoutAdapter extends DelegateAdapter.Adapter<IndexVPGridLayoutAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public List<UserServiceBean> services;


    public IndexVPGridLayoutAdapter(Context context, LayoutHelper helper, List<UserServiceBean> orderServices) {
        this.context = context;
        layoutHelper = helper;
        services = orderServices;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list gives no row. Any non-null list, including an empty one, gives exactly one
        // row.
        return services == null ? 0 : 1;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated into the parent without being attached, so its layout parameters
        // come from the parent.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_vp_grid_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder mainViewHolder, int i) {
    }


    /**
     * Looks up the container, pager and indicator once, so callers can reach them from the holder.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ViewPager viewPager;
        public IndicatorView indicator;

        public MainViewHolder(View convertView) {
            super(convertView);

            container = convertView.findViewById(R.id.container_2);
            viewPager = convertView.findViewById(R.id.view_pager_8);
            indicator = convertView.findViewById(R.id.tab_layout);

        }

    }

}

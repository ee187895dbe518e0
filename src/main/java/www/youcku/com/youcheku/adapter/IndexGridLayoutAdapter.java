/*
 * Supplies a vlayout grid section with one cell per UserServiceBean in services, each inflated
 * from index_vip_common_serv. There is no constructor, so callers set context, services and
 * layoutHelper directly on the public fields; context must be set before the first
 * onCreateViewHolder call.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.UserServiceBean;

public class IndexGridLayoutAdapter extends DelegateAdapter.Adapter<IndexGridLayoutAdapter.MainViewHolder> {
    /**
     * Used only to get the inflater for the cells.
     */
    public Context context;
    public List<UserServiceBean> services;
    public LayoutHelper layoutHelper;

    @Override
    public int getItemCount() {
        // A null services list shows no items rather than failing.
        if (services == null)return 0;
        return services.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.index_vip_common_serv,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views are looked up into locals only and binding sets nothing, so each cell shows its
         * layout's defaults.
         */
        public MainViewHolder(View itemView) {
            super(itemView);
            ImageView mImgOfServiceIcon = itemView.findViewById(R.id.img_of_service_icon);
            TextView mBtnOfServiceName = itemView.findViewById(R.id.btn_of_service_name);
            FrameLayout mServiceDetailContainer = itemView.findViewById(R.id.service_detail_container);
        }
    }
}

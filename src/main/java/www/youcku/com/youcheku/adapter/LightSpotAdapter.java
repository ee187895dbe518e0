/*
 * A vlayout block that shows highlight entries, each an image loaded by Glide above a text label.
 * The constructor keeps the caller's list itself, and updateSpots refills that same list in place
 * before redrawing.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.bean.LightSpotBean;
import www.youcku.com.youcheku.databinding.ItemCarLightspotBinding;

public class LightSpotAdapter extends DelegateAdapter.Adapter<LightSpotAdapter.LightSpotViewHolder> {

    public final Context context;

    public List<LightSpotBean> spots;

    public LightSpotAdapter(Context context, List<LightSpotBean> spots) {
        this.context = context;
        this.spots = spots;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // No helper is supplied here; the layout for this block is not chosen in this class.
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return spots == null ? 0 : spots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LightSpotViewHolder holder, int position) {
        Glide.with(context).load(spots.get(position).getPic()).into(holder.binding.image);
        holder.binding.label.setText(spots.get(position).getDesc());
    }

    @NonNull
    @Override
    public LightSpotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCarLightspotBinding binding = ItemCarLightspotBinding.inflate(LayoutInflater.from(context), parent, false);
        return new LightSpotViewHolder(binding);
    }

    public void updateSpots(List<LightSpotBean> spots) {
        // The identity check matters: if the caller passes the list already held, clearing it
        // first would also empty the source before addAll, losing every entry. In that case the
        // method only redraws.
        if (this.spots != spots) {
            // This clears the list given to the constructor, which is shared with the caller, and
            // it requires that list to be non-null and mutable.
            this.spots.clear();
            this.spots.addAll(spots);
        }
        notifyDataSetChanged();
    }

    public static class LightSpotViewHolder extends RecyclerView.ViewHolder {

        public ItemCarLightspotBinding binding;

        public LightSpotViewHolder(@NonNull ItemCarLightspotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

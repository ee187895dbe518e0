/*
 * Shows highlight spots as a single vlayout cell containing a four-column grid RecyclerView. When
 * there are more than 8 spots, only the first 8 are shown along with a "more" text. Clicking that
 * text gives the inner LightSpotAdapter the full list and hides the text. The spots list belongs
 * to this adapter and is refilled through updateSpots, which then rebinds the cell.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;

import www.youcku.com.youcheku.bean.LightSpotBean;
import www.youcku.com.youcheku.databinding.CarLightspotBinding;

public class CarLightSpotAdapter extends DelegateAdapter.Adapter<CarLightSpotAdapter.SpotViewHolder>{

    public final Context context;
    /**
     * Never null: it starts empty and updateSpots only clears and refills it.
     */
    public List<LightSpotBean> spots;

    public CarLightSpotAdapter(Context context) {
        this.context = context;
        this.spots = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new linear helper with a 10 dp bottom margin, converted to pixels for the current
        // context.
        BaseLayoutHelper config = new LinearLayoutHelper();
        config.setMarginBottom(DensityUtil.dpToPx(context, 10.0F));
        return config;
    }

    @NonNull
    @Override
    public SpotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpotViewHolder(CarLightspotBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SpotViewHolder holder, int position) {
        // Each bind installs a new four-column GridLayoutManager on the inner list.
        holder.binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Show only the first 8 spots until "more" is clicked
        if (spots.size() > 8) {
            // With 11 spots, the first 8 fill two rows of four, and the remaining 3 appear only
            // after the click.
            List<LightSpotBean> data = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                data.add(spots.get(i));
            }
            LightSpotAdapter adapter = new LightSpotAdapter(context, data);
            holder.binding.recyclerView.setAdapter(adapter);
            holder.binding.textView.setVisibility(View.VISIBLE);
            holder.binding.textView.setOnClickListener(v -> onMoreClicked(adapter, holder, v));
        } else {
            // With 8 or fewer spots, the inner adapter gets this adapter's own spots list and the
            // "more" text is hidden.
            LightSpotAdapter adapter = new LightSpotAdapter(context, spots);
            holder.binding.recyclerView.setAdapter(adapter);
            holder.binding.recyclerView.setAdapter(adapter);
            holder.binding.textView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the full list into the inner adapter and hides the text; there is no way to collapse
     * back to 8 until the cell is bound again.
     */
    private void onMoreClicked(LightSpotAdapter adapter, SpotViewHolder holder, View v) {
        adapter.updateSpots(spots);
        holder.binding.textView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * A null argument just empties the list. The notify rebinds the single cell, which rebuilds
     * the inner adapter and restores the 8-item cutoff.
     */
    public void updateSpots(List<LightSpotBean> spots) {
        this.spots.clear();
        if (spots != null) {
            this.spots.addAll(spots);
        }
        notifyDataSetChanged();
    }

    public static class SpotViewHolder extends RecyclerView.ViewHolder{

        public CarLightspotBinding binding;

        public SpotViewHolder(@NonNull CarLightspotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

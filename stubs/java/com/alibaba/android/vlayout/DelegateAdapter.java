// Stand-in for vlayout (com.alibaba.android.vlayout; the served AAR is built on android.support,
// this app on AndroidX): one RecyclerView adapter made of sub-adapters, one per section, each
// with the LayoutHelper that lays its items out. It hands the joining of the sub-adapters on to
// RecyclerView's ConcatAdapter, and gives each section's position range to the
// VirtualLayoutManager.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final ConcatAdapter concat = new ConcatAdapter(
            new ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build(),
            new ArrayList<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>>());

    private final RecyclerView.AdapterDataObserver forward = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateRanges();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateRanges();
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateRanges();
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    public DelegateAdapter(@NonNull VirtualLayoutManager layoutManager) {
        this(layoutManager, true);
    }

    /**
     * hasConsistItemType is ignored here, and view types are always kept apart per sub-adapter. In
     * vlayout, true lets sub-adapters that return the same view type share view holders.
     */
    public DelegateAdapter(@NonNull VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        concat.registerAdapterDataObserver(forward);
        // a plain notifyDataSetChanged on this adapter also recounts the sections
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateRanges();
            }
        });
    }

    public void setAdapters(List<Adapter> list) {
        // one ConcatAdapter throughout: the holders it made stay known to it when they are recycled
        concat.unregisterAdapterDataObserver(forward);
        for (Adapter adapter : adapters) concat.removeAdapter(adapter);
        adapters.clear();
        helpers.clear();
        if (list != null) {
            for (Adapter adapter : list) {
                adapters.add(adapter);
                helpers.add(adapter.onCreateLayoutHelper());
                concat.addAdapter(adapter);
            }
        }
        concat.registerAdapterDataObserver(forward);
        updateRanges();
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        List<Adapter> list = new ArrayList<>(adapters);
        list.add(adapter);
        setAdapters(list);
    }

    public void removeAdapter(Adapter adapter) {
        List<Adapter> list = new ArrayList<>(adapters);
        if (list.remove(adapter)) setAdapters(list);
    }

    public void clear() {
        setAdapters(Collections.<Adapter>emptyList());
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    private void updateRanges() {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            LayoutHelper helper = helpers.get(i);
            helper.setItemCount(count);
            helper.setRange(start, start + count - 1);
            start += count;
        }
        layoutManager.setLayoutHelpers(helpers);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return concat.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        concat.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return concat.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return concat.getItemCount();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        concat.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return concat.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        concat.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        concat.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        concat.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        concat.onDetachedFromRecyclerView(recyclerView);
    }

    /** a section's adapter: it says which LayoutHelper lays its items out */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}

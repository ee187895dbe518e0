/*
 * Shows one car information row per CarInformationGroup and returns the given vlayout LayoutHelper
 * for the composite list. The row count is the current size of the list passed to the constructor,
 * and binding sets no data, so each row shows its layout as inflated.
 */
package www.youcku.com.youcheku.adapter.index.sasa;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;


import www.youcku.com.youcheku.bean.CarInformationGroup;
import www.youcku.com.youcheku.databinding.CarInformationItemBinding;

/**
 * 车辆信息adapter
 */

public class CarInformationAdapter extends DelegateAdapter.Adapter<CarInformationAdapter.ChildContentViewHolder> {

    public final Context context;
    public final LayoutHelper callback;
    /**
     * The caller's list is stored as is, so adding or removing entries changes the row count; it
     * must not be null, since getItemCount calls size on it directly.
     */
    public final ArrayList<CarInformationGroup> groups;

    public CarInformationAdapter(Context context, LayoutHelper callback, ArrayList<CarInformationGroup> groups) {
        this.context = context;
        this.callback = callback;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        // For example, three groups give three rows, and an empty list gives no rows and no
        // placeholder.
        return groups.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper given to the constructor decides how these rows are laid out inside the
        // composite list.
        return callback;
    }

    @NonNull
    @Override
    public ChildContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only one row layout exists, so viewType is not consulted.
        return new ChildContentViewHolder(CarInformationItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ChildContentViewHolder holder, int position) {

    }

    public static class ChildContentViewHolder extends RecyclerView.ViewHolder {

        public CarInformationItemBinding binding;

        public ChildContentViewHolder(CarInformationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }


}

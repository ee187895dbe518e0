/*
 * Supplies one static title row, inflated from item_battery_detection_title, as a section of a
 * vlayout DelegateAdapter. The row has no data to bind.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class BatteryDetectionTitleAdapter extends DelegateAdapter.Adapter<BatteryDetectionTitleAdapter.BatteryTitleViewHolder> {

    /**
     * Not assigned in this class. Callers set it before the adapter is added to a DelegateAdapter,
     * because onCreateLayoutHelper returns it unchanged and an unset field returns null.
     */
    public LinearLayoutHelper layoutHelper;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public BatteryTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BatteryTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_battery_detection_title, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull BatteryTitleViewHolder holder, int position) {

    }

    public static class BatteryTitleViewHolder extends RecyclerView.ViewHolder {

        public BatteryTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

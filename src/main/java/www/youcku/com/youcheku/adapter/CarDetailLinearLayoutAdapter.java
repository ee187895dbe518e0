/*
 * Adds one fixed row, inflated from car_line_layout, to a vlayout DelegateAdapter at the position
 * set by the LayoutHelper the caller passes in. Nothing is bound, so the row shows only what its
 * layout defines.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class CarDetailLinearLayoutAdapter extends DelegateAdapter.Adapter<CarDetailLinearLayoutAdapter.LinearViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;

    public CarDetailLinearLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent for layout params but does not attach the view, because RecyclerView
        // attaches it itself.
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.car_line_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    /**
     * Plain holder with no cached views, because binding does nothing.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public LinearViewHolder(View itemView) {
            super(itemView);
        }
    }
}

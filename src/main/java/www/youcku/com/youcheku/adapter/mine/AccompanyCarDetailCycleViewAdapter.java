/*
 * Supplies a single-row section to a vlayout DelegateAdapter. The row is inflated from
 * accompany_pop_info_bana, and its holder looks up a VideoAndImageCycleView and seven TextViews
 * once, when it is created. The LayoutHelper given to the constructor decides where the section is
 * placed, but the row count is fixed and does not depend on that helper. The views are exposed as
 * public holder fields so they can be reached directly after creation.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.VideoAndImageCycleView;

public class AccompanyCarDetailCycleViewAdapter extends DelegateAdapter.Adapter<AccompanyCarDetailCycleViewAdapter.MainViewHolder> {

    /**
     * Used only to get the LayoutInflater when rows are created. It is kept for the adapter's
     * whole lifetime.
     */
    public final Context context;
    public final LayoutHelper layoutHelper;

    public AccompanyCarDetailCycleViewAdapter(Context context, LayoutHelper layoutHelper) {

        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Returns the same LayoutHelper instance that was passed to the constructor on every call.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public AccompanyCarDetailCycleViewAdapter.MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. With true, inflate would
        // return the parent instead of the row view.
        View view = LayoutInflater.from(context).inflate(R.layout.accompany_pop_info_bana, parent, false);
        return new AccompanyCarDetailCycleViewAdapter.MainViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed at one and independent of layoutHelper.getItemCount(), so this section always
        // shows exactly one row.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull AccompanyCarDetailCycleViewAdapter.MainViewHolder holder, int position) {

    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public VideoAndImageCycleView cycleView;
        /**
         * Each view is found by id once per holder, so code using the holder can reach the views
         * without repeating findViewById.
         */
        public TextView titleView, priceView, colorView, mileageView, locationView, dateView, statusView;

        public MainViewHolder(View itemView) {

            super(itemView);

            cycleView = itemView.findViewById(R.id.accompany_car_detail_cycle_view);
            titleView = itemView.findViewById(R.id.car_data_title);
            priceView = itemView.findViewById(R.id.car_data_price);
            mileageView = itemView.findViewById(R.id.car_data_mileage);
            locationView = itemView.findViewById(R.id.car_data_location);
            dateView = itemView.findViewById(R.id.car_data_time);
            colorView = itemView.findViewById(R.id.car_data_color);
            statusView = itemView.findViewById(R.id.accompany_car_status);
        }
    }

}

/*
 * A single-row vlayout DelegateAdapter section that inflates item_new_car_detail_cycle with a
 * fixed LayoutHelper. The holder looks up a VideoAndImageCycleView and nine text views by id and
 * exposes them as public fields. onBindViewHolder sets none of them, so the row shows the layout
 * as inflated.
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

/**
 * 新车详情轮播view
 */
public class NewCarDetailCycleViewAdapter extends DelegateAdapter.Adapter<NewCarDetailCycleViewAdapter.MainViewHolder> {
    public final Context context;
    /**
     * Returned from onCreateLayoutHelper so the parent DelegateAdapter places this section with
     * the caller's helper.
     */
    public final LayoutHelper layoutHelper;

    public NewCarDetailCycleViewAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction, attached later by the RecyclerView.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_car_detail_cycle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always exactly one row, independent of any data.
        return 1;
    }

    /**
     * Caches the carousel and the nine text views so they are found only once per inflation.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public VideoAndImageCycleView mediaCycleView;
        public TextView tagText;
        public TextView titleText;
        public TextView subtitleText;
        public TextView priceText;
        public TextView dateText;
        public TextView statusText;
        public TextView locationText;
        public TextView footerText;
        public TextView descriptionText;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            mediaCycleView = itemView.findViewById(R.id.cycleView);
            tagText = itemView.findViewById(R.id.tag_text);
            titleText = itemView.findViewById(R.id.car_title_text);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
            priceText = itemView.findViewById(R.id.price_text);
            dateText = itemView.findViewById(R.id.date_text);
            statusText = itemView.findViewById(R.id.car_status_text);
            locationText = itemView.findViewById(R.id.location_text);
            footerText = itemView.findViewById(R.id.footer_text);
            descriptionText = itemView.findViewById(R.id.description_text);
        }
    }
}

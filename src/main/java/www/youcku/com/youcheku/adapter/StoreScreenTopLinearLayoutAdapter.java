/*
 * Supplies a vlayout section of `itemCount` identical filter rows, each inflated from
 * `item_screen_top1` with a `RangeSeekBar` that is fully configured once in the holder
 * constructor. The layout helper given to the constructor is handed back unchanged to the delegate
 * adapter. Binding does nothing, so a row shows the seek bar state set when its holder was built,
 * or whatever a recycled holder last held.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import unnamed.DensityUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.RangeSeekBar;

/**
 * 筛选条件
 */
public class StoreScreenTopLinearLayoutAdapter extends DelegateAdapter.Adapter<StoreScreenTopLinearLayoutAdapter.LinearViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Fixed row count taken from the constructor; there is no backing data list, and
     * `getItemCount` returns this value directly.
     */
    public int itemCount = 0;

    public StoreScreenTopLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.itemCount = count;
    }

    /**
     * Static accessor that the inner holder uses to reach the enclosing adapter's context for
     * dp-to-pixel conversion.
     */
    public static Context getContext(StoreScreenTopLinearLayoutAdapter adapter) {
        return adapter.context;
    }

    /**
     * Empty on purpose: nothing per position is applied, so a recycled holder keeps the previous
     * user's seek bar range rather than being reset to 0–12.
     */
    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_top1, parent, false));
    }


    public class LinearViewHolder extends RecyclerView.ViewHolder {

        public RangeSeekBar seekBar;
        public TextView titleText;

        public LinearViewHolder(View itemView) {
            super(itemView);
            seekBar = (RangeSeekBar) itemView.findViewById(R.id.seekBar);
            titleText = (TextView) itemView.findViewById(R.id.title);
            seekBar.setSeekBarMode(2);
            // Range is 0 to 12 in steps of 1, and the selected values start at the two ends, so
            // the whole range is selected initially.
            seekBar.setRange(0, 12f, 1.0f);
            seekBar.setValue(0, 12f);
            seekBar.setProgressDefaultColor(Color.parseColor("#E5E5E5"));
            seekBar.setProgressColor(Color.parseColor("#D8B54C"));
            seekBar.setProgressHeight(DensityUtil.dp2px(getContext(StoreScreenTopLinearLayoutAdapter.this), 12f));
            // The radius is half the 12dp bar height in pixels, so the bar ends are fully rounded;
            // for example, at density 2 the height is 24px and the radius 12px.
            seekBar.setProgressRadius(DensityUtil.dp2px(getContext(StoreScreenTopLinearLayoutAdapter.this), 12f) * 0.5f);
            seekBar.setTickMarkMode(0);
            seekBar.setTickMarkGravity(1);
            seekBar.setTickMarkTextMargin(7);
            seekBar.setTickMarkTextSize(12);
            // The tick text colours are read back from the progress colours set just above, so
            // these two lines must stay after those setters.
            seekBar.setTickMarkTextColor(seekBar.getProgressDefaultColor());
            seekBar.setTickMarkInRangeTextColor(seekBar.getProgressColor());
            // Redraws the bar once after all the setters have run.
            seekBar.invalidate();
        }
    }
}

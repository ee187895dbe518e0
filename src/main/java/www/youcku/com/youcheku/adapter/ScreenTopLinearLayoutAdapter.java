/*
 * Describes a list section for a vlayout DelegateAdapter whose rows each hold two RangeSeekBar
 * controls plus min and max labels. The layout helper and row count are taken at construction. All
 * seek bar setup happens once, in the holder constructor: both bars get the same range, starting
 * values, colours, sizes and tick-mark settings. Binding writes nothing, so a recycled row keeps
 * the state its bars were left in.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import unnamed.DensityUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.RangeSeekBar;

public class ScreenTopLinearLayoutAdapter extends DelegateAdapter.Adapter<ScreenTopLinearLayoutAdapter.LinearViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * The initializer of 0 is always replaced by the constructor argument. The field is public and
     * mutable, and nothing here sends a change notification when it is altered.
     */
    public int itemCount = 0;

    public ScreenTopLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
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
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_layout_linear, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {


    }

    /**
     * This holder is an inner class rather than static because the dp conversions below need the
     * outer adapter's context.
     */
    public class LinearViewHolder extends RecyclerView.ViewHolder {

        public RangeSeekBar leftSeekBar;
        public RangeSeekBar rightSeekBar;
        public TextView minText;
        public TextView maxText;

        public RelativeLayout container;

        public LinearViewHolder(View view) {
            super(view);
            leftSeekBar = view.findViewById(R.id.item_layout_linear_left);
            rightSeekBar = view.findViewById(R.id.item_layout_linear_right);

            container = view.findViewById(R.id.item_screen_layout_container);
            minText = view.findViewById(R.id.item_layout_linear_min_text);
            maxText = view.findViewById(R.id.item_layout_linear_max_text);

            // Range 0 to 12 with step 1 gives 13 positions. setValue(0, 12) then spans the whole
            // range, so the bar starts with nothing filtered out.
            leftSeekBar.setSeekBarMode(2);
            leftSeekBar.setRange(0, 12, 1);
            leftSeekBar.setValue(0, 12);
            leftSeekBar.setProgressDefaultColor(Color.parseColor("#E5E5E5"));
            // The left bar takes its progress colour from the right bar. The right bar is not
            // configured until later, so this is the colour the right bar has straight from the
            // layout.
            leftSeekBar.setProgressColor(rightSeekBar.getProgressColor());
            leftSeekBar.setProgressHeight(DensityUtil.dpToPx(context, 12));
            // The corner radius is half of the same 12 dp height value used on the line above.
            leftSeekBar.setProgressRadius(DensityUtil.dpToPx(context, 12) * 0.5f);
            leftSeekBar.setTickMarkMode(0);
            leftSeekBar.setTickMarkGravity(1);
            leftSeekBar.setTickMarkTextMargin(7);
            leftSeekBar.setTickMarkTextSize(12);
            // These two reads must stay after the colour setters above: the out-of-range tick text
            // takes the light grey default colour, and the in-range tick text takes the progress
            // colour.
            leftSeekBar.setTickMarkTextColor(leftSeekBar.getProgressDefaultColor());
            leftSeekBar.setTickMarkInRangeTextColor(leftSeekBar.getProgressColor());

            rightSeekBar.setSeekBarMode(2);
            rightSeekBar.setRange(0, 12, 1);
            rightSeekBar.setValue(0, 12);
            rightSeekBar.setProgressDefaultColor(Color.parseColor("#E5E5E5"));
            // Setting the progress colour to the bar's own current value leaves that colour as the
            // layout defined it.
            rightSeekBar.setProgressColor(rightSeekBar.getProgressColor());
            rightSeekBar.setProgressHeight(DensityUtil.dpToPx(context, 12));
            rightSeekBar.setProgressRadius(DensityUtil.dpToPx(context, 12) * 0.5f);
            rightSeekBar.setTickMarkMode(0);
            rightSeekBar.setTickMarkGravity(1);
            rightSeekBar.setTickMarkTextMargin(7);
            rightSeekBar.setTickMarkTextSize(12);
            rightSeekBar.setTickMarkTextColor(rightSeekBar.getProgressDefaultColor());
            rightSeekBar.setTickMarkInRangeTextColor(rightSeekBar.getProgressColor());
            // Only the right bar is explicitly invalidated once its setup is complete.
            rightSeekBar.invalidate();

        }
    }
}

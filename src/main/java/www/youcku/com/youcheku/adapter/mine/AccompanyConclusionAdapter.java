/*
 * Provides a vlayout section of conclusion rows inflated from accompany_conclusion_layout. Both
 * the placement and the row count come from the LayoutHelper passed to the constructor. Each
 * holder looks up its title, conclusion value, shelf count, accumulated amount, notes, divider and
 * two calculation-state labels once, when it is created, and exposes them as public fields.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class AccompanyConclusionAdapter extends DelegateAdapter.Adapter<AccompanyConclusionAdapter.AccompanyConclusionViewHolder> {

    /**
     * Final and shared by getItemCount and onCreateLayoutHelper, so the count follows whatever
     * this helper reports when asked.
     */
    public final LayoutHelper layoutHelper;

    public AccompanyConclusionAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        return layoutHelper.getItemCount();
    }

    /**
     * Returns the same LayoutHelper instance that was given to the constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull AccompanyConclusionViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public AccompanyConclusionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Uses parent.getContext(), so the adapter needs no Context of its own. attachToRoot is
        // false because RecyclerView adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accompany_conclusion_layout, parent, false);

        return new AccompanyConclusionViewHolder(view);
    }

    public static class AccompanyConclusionViewHolder extends RecyclerView.ViewHolder {

        /**
         * countView holds accompany_shelf_number and amountView holds
         * accompany_accumulative_amount. labelView and subLabelView are the two
         * accompany_calc_state texts.
         */
        public TextView titleView, valueView, countView, amountView, labelView, subLabelView, noteView;
        public View dividerView;

        public AccompanyConclusionViewHolder(View itemView) {

            super(itemView);

            titleView = itemView.findViewById(R.id.accompany_conclusion_title);
            valueView = itemView.findViewById(R.id.accompany_conclusion);
            countView = itemView.findViewById(R.id.accompany_shelf_number);
            amountView = itemView.findViewById(R.id.accompany_accumulative_amount);
            noteView = itemView.findViewById(R.id.accompany_point_notes);
            dividerView = itemView.findViewById(R.id.accompany_point_divider);
            labelView = itemView.findViewById(R.id.accompany_calc_state_txt1);
            subLabelView = itemView.findViewById(R.id.accompany_calc_state_txt2);
        }
    }

}

/*
 * Supplies a vlayout section of exactly one item, inflated from indexing_mind_linear_item and laid
 * out by the helper passed to the constructor. Binding leaves the inflated view as it is, so the
 * item shows only what the layout itself defines.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class IndexFirstLinearLayoutAdapter extends DelegateAdapter.Adapter<IndexFirstLinearLayoutAdapter.LinearViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;

    public IndexFirstLinearLayoutAdapter(Context context, LayoutHelper layoutHelper) {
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
        // Inflated against the parent but not attached, so the RecyclerView adds it itself and the
        // parent's layout params apply.
        return new LinearViewHolder(
                LayoutInflater.from(context).inflate(
                        R.layout.indexing_mind_linear_item,parent,false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at one regardless of data; the section always takes a single row.
        return 1;
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder{

        /**
         * The four views are looked up into local variables only, so nothing found here is kept on
         * the holder.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            //标志视图
            TextView mMarkText = itemView.findViewById(R.id.choose_mindful_mark_text);
            ImageView mRightArrow = itemView.findViewById(R.id.right_arrow_index_mind);
            //值
            TextView mValueText = itemView.findViewById(R.id.index_mindful_value);
            LinearLayout mContainer = itemView.findViewById(R.id.index_mind_content_container);
        }
    }
}

/*
 * Supplies a single fixed block to the page's delegate layout; the block is inflated from a static
 * layout and never bound to data, so anything it shows lives in that layout file.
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


public class MineLikeLinearLayoutAdapter extends DelegateAdapter.Adapter<MineLikeLinearLayoutAdapter.LinearViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;

    public MineLikeLinearLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Exactly one row, so the block appears once in the combined list.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_like_linear_layout, parent, false));
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {

        public LinearViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Supplies a fixed number of title rows as one section of a vlayout DelegateAdapter. The row count
 * and LayoutHelper are fixed at construction. onCreateLayoutHelper hands the helper to the
 * DelegateAdapter, which uses it to place this section among the others. Each row is inflated from
 * the transaction type title layout, and MainViewHolder looks up its TextView once.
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

public class TransactionTypeLayoutAdapter extends DelegateAdapter.Adapter<TransactionTypeLayoutAdapter.MainViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    public final int itemCount;

    public TransactionTypeLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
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
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching, so the parent's layout params
        // apply to it while RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.transaction_type_title_text, viewGroup, false);

        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder mainViewHolder, int i) {

    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public MainViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_transaction_type_title);

        }
    }

}

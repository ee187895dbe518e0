/*
 * A single vlayout row that shows the item_jiance_tips layout in a linear layout. Binding changes
 * nothing, so the row shows exactly what the layout declares.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class JiancetTipsAdapter extends DelegateAdapter.Adapter<JiancetTipsAdapter.JiancetTipsViewHolder> {

    /**
     * A new LinearLayoutHelper is built on every call rather than kept, so no two calls return the same
     * instance.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // Always exactly one tips row.
        return 1;
    }

    @NonNull
    @Override
    public JiancetTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no Context field of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiance_tips, parent, false);

        return new JiancetTipsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JiancetTipsViewHolder holder, int position) {
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the enclosing adapter.
     */
    public class JiancetTipsViewHolder extends RecyclerView.ViewHolder {

        public JiancetTipsViewHolder(@NonNull View itemView) {
            super(itemView);

            TextView tips = itemView.findViewById(R.id.tips);
        }
    }
}

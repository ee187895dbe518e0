/*
 * Shows a list of branch names in a RecyclerView, one text row per string, with a divider under
 * every row except the last. The list may be null, in which case the count is zero and binding
 * skips any position outside the list. setItems swaps the list reference and redraws every row.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;

public class SubbranchAdapter extends RecyclerView.Adapter<SubbranchAdapter.BusinessViewHolder> {
    public final Context context;
    /**
     * Held by reference, so changes made to this list elsewhere appear only after a notify call.
     */
    public List<String> items;

    public SubbranchAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
        // The bounds check leaves the row as it was when the position is outside the current list.
        if (null != items && 0 != items.size() && position >= 0 && position < items.size()) {
            String name = items.get(position);
            BusinessViewHolder.getNameView(holder).setText(name);
            // Both branches are needed because holders are recycled; e.g. with 3 names only
            // position 2 hides its divider.
            if (position == items.size() - 1) {
                BusinessViewHolder.getDividerView(holder).setVisibility(View.GONE);
            } else {
                BusinessViewHolder.getDividerView(holder).setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusinessViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subbranch, parent, false));
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final View dividerView;

        public BusinessViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.branch_name);
            dividerView = view.findViewById(R.id.view_subbranch_divider);
        }

        /**
         * These static accessors return the same views as the public fields.
         */
        public static TextView getNameView(BusinessViewHolder holder) {
            return holder.nameView;
        }

        public static View getDividerView(BusinessViewHolder holder) {
            return holder.dividerView;
        }
    }
}

package www.youcku.com.youcheku.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;

/**
 * One page of a paged grid: the cells page × pageSize up to the next page's first, e.g. 12
 * entries in pages of 5 give 5, 5 and 2 cells. Subclasses bind each cell.
 */
public class EntranceAdapter extends RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder> {

    public final Context context;
    public final List list;
    public final int page;
    public final int pageSize;

    public EntranceAdapter(Context context, List list, int page, int pageSize) {
        this.context = context;
        this.list = list;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getItemCount() {
        int rest = list == null ? 0 : list.size() - page * pageSize;
        return Math.max(0, Math.min(pageSize, rest));
    }

    @NonNull
    @Override
    public EntranceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntranceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_entrance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EntranceViewHolder holder, int position) {
    }

    public static class EntranceViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView tipsBadge;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.entrance_icon);
            title = itemView.findViewById(R.id.entrance_title);
            tipsBadge = itemView.findViewById(R.id.entrance_badge);
        }
    }
}

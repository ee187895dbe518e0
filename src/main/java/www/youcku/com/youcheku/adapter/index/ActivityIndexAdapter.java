package www.youcku.com.youcheku.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import www.youcku.com.youcheku.R;

/**
 * The home tab's campaign covers: count rows of one cover each, under their own view type so
 * they are not recycled as other sections' rows; the home tab loads each cover.
 */
public class ActivityIndexAdapter extends DelegateAdapter.Adapter<ActivityIndexAdapter.ActivityIndexViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public final int count;
    public final int viewType;

    public ActivityIndexAdapter(Context context, LayoutHelper layoutHelper, int count, int viewType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public ActivityIndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivityIndexViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityIndexViewHolder holder, int position) {
    }

    public static class ActivityIndexViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;

        public ActivityIndexViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.activity_cover);
        }
    }
}

/*
 * A vlayout block of `count` identical rows, each inflated from index_linearlayout and placed by
 * the LayoutHelper passed to the constructor. Binding writes nothing into the views, so every row
 * shows the layout as inflated. The holder looks up the icon, title, subtitle and price views so
 * other code can reach them.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class IndexVLinearLayoutAdapter extends DelegateAdapter.Adapter<IndexVLinearLayoutAdapter.LinearViewHolder> {

    public final LayoutHelper layoutHelper;

    public final Context context;

    /**
     * Read by getItemCount on every call; after changing it, the RecyclerView must be notified
     * before the new row count shows.
     */
    public int count = 0;

    public IndexVLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
    }

    @Override
    public int getItemCount() {
        // Zero gives an empty block, and a count of 3 gives three copies of the same layout.
        return count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Hands back the helper given at construction, so the caller decides how the rows are
        // arranged.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull final LinearViewHolder holder, final int position) {
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View convertView = LayoutInflater.from(context).inflate(R.layout.index_linearlayout, parent, false);

        return new LinearViewHolder(convertView);
    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView title;

        public TextView subtitle;

        public TextView price;

        public LinearViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.price_linearlayout);
            subtitle = itemView.findViewById(R.id.subtitle);
            price = itemView.findViewById(R.id.price);
        }
    }

}

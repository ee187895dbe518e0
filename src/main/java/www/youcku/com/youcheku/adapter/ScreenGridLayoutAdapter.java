/*
 * Describes a grid section for a vlayout DelegateAdapter whose cells are inflated from
 * item_screen_grid. The row count and layout helper are both fixed at construction. The holder
 * caches each cell's name text and container. Binding leaves them unchanged, so every cell shows
 * the layout's own content.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class ScreenGridLayoutAdapter extends DelegateAdapter.Adapter<ScreenGridLayoutAdapter.MainViewHolder> {

    public final Context context;
    /**
     * Final, so the cell count reported to vlayout cannot change for the life of this adapter.
     */
    public final int itemCount;
    public final LayoutHelper layoutHelper;

    public ScreenGridLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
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
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the root element's layout params are applied, and false leaves
        // attaching the view to RecyclerView.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {


    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public RelativeLayout container;

        /**
         * The ids are looked up once per holder, and recycled holders reuse these references
         * across binds.
         */
        public MainViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.item_screen_grid_name_text);
            this.container = view.findViewById(R.id.item_screen_container);
        }
    }
}

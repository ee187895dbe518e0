/*
 * Describes a grid section for a vlayout DelegateAdapter with a row count fixed at construction.
 * vlayout asks onCreateLayoutHelper for the section's layout and onCreateViewHolder for each cell,
 * which is inflated from item_screen_grid_color. The holder caches the name text, colour image and
 * container views of each cell. onBindViewHolder writes nothing into them, so each cell shows the
 * content the layout itself defines.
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

public class ScreenColorGridLayoutAdapter extends DelegateAdapter.Adapter<ScreenColorGridLayoutAdapter.MainViewHolder> {

    public final Context context;
    /**
     * The count is final and the adapter has no method that sends change notifications, so a
     * different number of cells needs a new adapter instance.
     */
    public final int itemCount;
    public final LayoutHelper layoutHelper;

    public ScreenColorGridLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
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
        // Passing the parent with attachToRoot false keeps the root element's layout params but
        // leaves attaching the view to RecyclerView.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_grid_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView colorImage;
        public RelativeLayout container;

        /**
         * The three lookups return null if item_screen_grid_color lacks a view with the matching
         * id, and later use of that field then fails.
         */
        public MainViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.item_screen_grid_color_name_text);
            this.colorImage = view.findViewById(R.id.item_screen_grid_color_image);
            this.container = view.findViewById(R.id.item_screen_container);
        }
    }
}

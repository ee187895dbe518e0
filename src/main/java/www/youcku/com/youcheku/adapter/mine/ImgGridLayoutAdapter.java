/*
 * A vlayout DelegateAdapter section that inflates grid cells from item_mine_img_grid. The caller
 * fixes both the LayoutHelper and the cell count, and nothing here reads any data. The holder
 * finds the cell's images, title, count text and container by id and exposes them as public
 * fields. onBindViewHolder sets none of them, so each cell shows the layout as inflated.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class ImgGridLayoutAdapter extends DelegateAdapter.Adapter<ImgGridLayoutAdapter.MainViewHolder> {
    public final Context context;
    /**
     * Returned from onCreateLayoutHelper, so the parent DelegateAdapter arranges this section's
     * cells with whatever helper the caller built.
     */
    public final LayoutHelper layoutHelper;
    public int itemCount;

    public ImgGridLayoutAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    /**
     * Only stores the new count; the caller must trigger a refresh for the RecyclerView to pick it
     * up.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_img_grid, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is not tied to any list; with itemCount 6 the grid shows six identical
        // inflated cells.
        return itemCount;
    }

    /**
     * Holds references to the cell's views, looked up once per inflated cell so that binding can
     * skip findViewById.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public ImageView leftImage;
        public TextView titleText;
        public ImageView rightImage;
        public RelativeLayout container;
        public TextView countText;
        public ImageView tagImage;
        public ImageView arrowImage;
        public ImageView badgeImage;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.left_image);
            titleText = itemView.findViewById(R.id.grid_title_text);
            rightImage = itemView.findViewById(R.id.right_image);
            container = itemView.findViewById(R.id.container);
            badgeImage = itemView.findViewById(R.id.badge_image);
            countText = itemView.findViewById(R.id.count_text);
            LinearLayout bottomLayout = itemView.findViewById(R.id.bottom_layout);
            tagImage = itemView.findViewById(R.id.tag_image);
            ImageView markImage = itemView.findViewById(R.id.mark_image);
            arrowImage = itemView.findViewById(R.id.arrow_image);
        }
    }
}

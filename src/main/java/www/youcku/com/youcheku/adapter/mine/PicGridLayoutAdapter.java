/*
 * Supplies receipt picture cells to a vlayout DelegateAdapter, which places them with the layout
 * helper passed in. The cell count follows the picture list, and a null list gives no cells.
 * Binding checks a position against the list and reads that picture's key. When the key is null,
 * binding switches the photo view to FIT_CENTER.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.RebateDetailBean;

public class PicGridLayoutAdapter extends DelegateAdapter.Adapter<PicGridLayoutAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public final List<RebateDetailBean.DataBean.ReceiptPicsBean> pictures;

    public PicGridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<RebateDetailBean.DataBean.ReceiptPicsBean> pictures) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.pictures = pictures;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, so the delegate lays out these cells by that
        // helper's rules.
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells instead of throwing.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        if (pictures == null || pictures.size() == 0) {
            return;
        }
        // Positions outside the list are ignored, so a stale bind after the list shrinks does
        // nothing.
        if (position >= 0 && position < pictures.size()) {
            String url = pictures.get(position).getKey();
            if (url == null) {
                // Only a null key changes the scale type; a non-null key leaves the view's current
                // scale type, which a recycled holder may carry over.
                holder.photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView attaches it itself.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picture_item, parent, false));
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public ImageView badge;

        /**
         * Both image views are looked up once per holder, so binding does not search the view
         * tree.
         */
        public MainViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            badge = itemView.findViewById(R.id.badge);
        }
    }
}

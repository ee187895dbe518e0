/*
 * Provides a vlayout section with a fixed number of rows, all inflated from one layout and placed
 * by whatever LayoutHelper the caller supplies. The count given at construction is the row count.
 * The helper is returned unchanged, so the DelegateAdapter can position this section among its
 * other sections.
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

public class VLinearLayoutAdapter extends DelegateAdapter.Adapter<VLinearLayoutAdapter.LinearViewHolder> {


    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Public and mutable, so a caller that changes it must also notify the adapter before the list
     * shows the new size.
     */
    public int itemCount = 0;

    public VLinearLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent only for layout params and does not attach, because RecyclerView
        // attaches each row itself.
        return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_qr_code_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {

    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RelativeLayout container;
        public View divider;

        /**
         * Looks up the three child views once per holder; an id the layout lacks leaves its field
         * null.
         */
        public LinearViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_service_title);
            container = view.findViewById(R.id.container);
            divider = view.findViewById(R.id.divider);
        }
    }
}

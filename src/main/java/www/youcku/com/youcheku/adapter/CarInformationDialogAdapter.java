/*
 * Feeds a list of sonSonSonBean entries to a vlayout DelegateAdapter, laid out by the grid helper
 * passed in, with one cell per entry inflated from item_spec_car_info.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarInformationBean;

public class CarInformationDialogAdapter extends DelegateAdapter.Adapter<CarInformationDialogAdapter.ViewHolder> {

    public List<CarInformationBean.sonSonSonBean> items;
    public final Context context;
    public final GridLayoutHelper layoutHelper;

    public CarInformationDialogAdapter(Context context, GridLayoutHelper layoutHelper, List<CarInformationBean.sonSonSonBean> items) {
        this.context = context;
        this.items = items;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells rather than throwing.
        return items != null ? items.size(): 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the XML root's layout params are not resolved against a
        // parent.
        View view = View.inflate(context, R.layout.item_spec_car_info, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the text view once per holder so binds need not search the tree again.
            textView = itemView.findViewById(R.id.textView);
        }
    }
}

/*
 * Supplies a block of rows inflated from the summary-to-info layout for a vlayout section. The
 * number of rows is whatever the supplied LayoutHelper reports, and binding writes nothing into
 * them, so each row shows the layout as inflated.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class ReportSummaryToAdapter extends DelegateAdapter.Adapter<ReportSummaryToAdapter.ViewHolder> {
    public final Context context;
    public final LayoutHelper host;

    public ReportSummaryToAdapter(Context context, LayoutHelper host, String title) {
        this.context = context;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        // The count comes from the layout helper rather than from any data list.
        return host.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return host;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_report_summary_to_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /**
     * Keeps the title view found by id for anyone holding the holder; the adapter itself never
     * sets it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_report_title);
        }
    }
}

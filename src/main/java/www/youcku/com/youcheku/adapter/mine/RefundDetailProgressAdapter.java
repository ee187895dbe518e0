/*
 * Shows the steps of a refund as a vertical timeline, one row per progress entry, each with its
 * title and audit time. Position 0 is drawn as the current step, with the check_on icon, a dark
 * title and no connecting line. Every later step gets the check_off icon, a gray title and a
 * visible line.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.RefundsDetailBean;

public class RefundDetailProgressAdapter extends RecyclerView.Adapter<RefundDetailProgressAdapter.ViewHolder> {

    public final Context context;
    public List<RefundsDetailBean.SpeedOfProgressBean> progressList;

    public RefundDetailProgressAdapter(Context context, List<RefundsDetailBean.SpeedOfProgressBean> progressList) {
        this.context = context;
        this.progressList = progressList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_refund_detail_progress, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An absent or empty list, or an out-of-range position, returns without touching the row.
        if (null == progressList || 0 == progressList.size()) {
            return;
        }
        if (position < 0 || position >= progressList.size()) {
            return;
        }
        RefundsDetailBean.SpeedOfProgressBean dataBean = progressList.get(position);
        holder.titleText.setText(dataBean.getTitle());
        holder.timeText.setText(dataBean.getAudit_time());
        // Both branches set the icon, the line visibility and the title color, so a recycled row
        // never keeps the styling of the position it showed before.
        if (position == 0) {
            holder.dotIcon.setBackgroundResource(R.drawable.check_on_icon);
            // The line is hidden for the first entry only; for example, with three steps the rows
            // at positions 1 and 2 show it.
            holder.lineView.setVisibility(View.GONE);
            holder.titleText.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.dotIcon.setBackgroundResource(R.drawable.check_off_icon);
            holder.titleText.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public int getItemCount() {
        return null == progressList ? 0 : progressList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView dotIcon;
        public TextView titleText;
        public TextView timeText;
        public View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            dotIcon = itemView.findViewById(R.id.dot_icon);
            titleText = itemView.findViewById(R.id.tv_refund_progress_name);
            timeText = itemView.findViewById(R.id.tv_refund_progress_time);
            lineView = itemView.findViewById(R.id.line_view_3);
        }
    }
}

/*
 * Lists loan applications, showing the customer name, phone, submission time and a status badge
 * whose style follows the audit status. Tapping a row opens StagingDetailActivity for that record.
 * A null or empty list is shown as a single empty-state row. setData replaces the list and addData
 * appends to it, and both redraw every row.
 */
package www.youcku.com.youcheku.adapter.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.index.finance.StagingDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.StagingBean;

public class StagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<StagingBean.DataBean> dataBeans;

    /**
     * Passes the record id under the extra "clue_id". The clicked view is not read.
     */
    private void openDetail(StagingBean.DataBean stagingBean, View v) {

        Intent intent = new Intent(context, StagingDetailActivity.class);
        intent.putExtra("clue_id", stagingBean.getId());
        context.startActivity(intent);
    }

    public StagingAdapter(Context context, List<StagingBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The empty row gets a fixed no-customer message and icon.
        if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
            holder.message.setText("当前暂无客户");
            holder.icon.setImageResource(R.mipmap.empty_customer_icon);
            return;
        }

        if (!(viewHolder instanceof StagingViewHolder)) {
            return;
        }
        StagingViewHolder holder = (StagingViewHolder) viewHolder;
        // The position indexes dataBeans directly, because the placeholder row appears only when
        // the list is empty, so data rows map one to one.
        StagingBean.DataBean dataBean = dataBeans.get(i);

        holder.customerName.setText("贷款客户：" + dataBean.getCustomer_name());
        holder.contactTel.setText("联系方式：" + dataBean.getCustomer_tel());
        holder.submitTime.setText("提交时间：" + dataBean.getAdd_time());
        holder.statusText.setText(dataBean.getStatus_desc());

        // Audit status codes pick the badge colour and background, and 2 and 5 share one style.
        // Any other code restores the inflated layout's values kept by this holder.
        switch (dataBean.getAudit_status()) {
            case "1":
                holder.statusText.setTextColor(Color.parseColor("#F86B0D"));
                holder.statusText.setBackgroundResource(R.drawable.drawable_033a);
                break;
            case "0":
                holder.statusText.setTextColor(Color.parseColor("#3E90FF"));
                holder.statusText.setBackgroundResource(R.drawable.drawable_0115);
                break;
            case "2":
            case "5":
                holder.statusText.setTextColor(Color.parseColor("#54C89B"));
                holder.statusText.setBackgroundResource(R.drawable.drawable_01c3);
                break;
            case "3":
                holder.statusText.setTextColor(Color.parseColor("#F83330"));
                holder.statusText.setBackgroundResource(R.drawable.drawable_02e7);
                break;
            default:
                holder.statusText.setTextColor(holder.defaultStatusColors);
                holder.statusText.setBackground(holder.defaultStatusBackground);
                break;

        }
        // The listener is set again on every bind, so a recycled row opens the record it currently
        // shows.
        holder.itemView.setOnClickListener(v -> this.openDetail(dataBean, v));
    }

    /**
     * Appends to the current list and redraws all rows. If no list was ever set, the incoming
     * items are not kept, so setData has to come first.
     */
    public void addData(List<StagingBean.DataBean> data) {
        if (dataBeans != null) {
            dataBeans.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 is the empty-state row, chosen by getItemViewType when the list is null or empty.
        if (viewType == 0) {
            View emptyView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_view, viewGroup, false);
            return new EmptyViewHolder(emptyView);
        }
        return new StagingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_staging, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // Example: no records gives 1 placeholder row, and four records give 4 rows.
        if (dataBeans == null || dataBeans.size() == 0) {
            return 1;
        }
        return dataBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataBeans == null || dataBeans.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Besides the text views, the holder keeps the status badge's original styling for reuse.
     */
    public static class StagingViewHolder extends RecyclerView.ViewHolder {
        public TextView submitTime;
        public TextView customerName;
        public TextView statusText;
        public TextView contactTel;
        private final ColorStateList defaultStatusColors;
        private final Drawable defaultStatusBackground;

        public StagingViewHolder(View itemView) {
            super(itemView);
            submitTime = itemView.findViewById(R.id.tv_label16);
            customerName = itemView.findViewById(R.id.tv_name);
            statusText = itemView.findViewById(R.id.text_field131);
            contactTel = itemView.findViewById(R.id.tv_phone);
            // The inflated colours and background are captured before any bind changes them. That
            // way the default status branch can restore them on a recycled row.
            defaultStatusColors = statusText.getTextColors();
            defaultStatusBackground = statusText.getBackground();
        }
    }

    /**
     * Keeps the caller's list object itself, which later addData calls then extend, and redraws
     * all rows.
     */
    public void setData(List<StagingBean.DataBean> data) {
        dataBeans = data;
        notifyDataSetChanged();
    }
}

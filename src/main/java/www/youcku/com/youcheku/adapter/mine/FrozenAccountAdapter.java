/*
 * Shows frozen-account records as a RecyclerView list, one row per record with its description,
 * amount, status text and add time. Tapping a row opens BillingStatementDetailActivity for that
 * record. Data arrives through the constructor, through setData (which replaces the list) or
 * through appendData (which adds to the current list). Both setters call notifyDataSetChanged so
 * every visible row rebinds. The type given to the constructor is never used for display; it is
 * only forwarded to the detail screen.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DateUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.money.BillingStatementDetailActivity;
import www.youcku.com.youcheku.bean.FrozenAccount;

public class FrozenAccountAdapter extends RecyclerView.Adapter<FrozenAccountAdapter.ViewHolder> {

    public final Context context;
    /**
     * Held by reference, not copied, so appendData adds to the very list the caller handed in.
     */
    public List<FrozenAccount.DataBean> dataList;
    public final int type;

    public FrozenAccountAdapter(Context context, List<FrozenAccount.DataBean> dataList, int type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data has
        // loaded.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards against the list being emptied or nulled between layout and bind.
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        if (position < 0 || position >= dataList.size()) {
            return;
        }
        final FrozenAccount.DataBean item = dataList.get(position);
        String title = item.getTransfer_desc();
        holder.titleText.setText(title);
        holder.amountText.setText(item.getAmount());
        holder.statusText.setText(item.getStatus_desc());
        // The raw add_time is formatted to second precision by DateUtil before display.
        holder.timeText.setText(DateUtil.formatDate(item.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));

        // Only the last row hides its divider. With 10 records, position 9 gets GONE and positions
        // 0 to 8 get VISIBLE. The else branch is needed because a recycled holder may come from a
        // former last row.
        if (position == dataList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> openDetail(item, v));
    }

    /**
     * Sends the record id with isFrozen=true and the adapter's type, so the detail screen can tell
     * this entry point apart from others.
     */
    private void openDetail(FrozenAccount.DataBean item,View view) {
        Intent intent = new Intent(context, BillingStatementDetailActivity.class);
        intent.putExtra("isFrozen", true);
        intent.putExtra("details_id", item.getId());
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot=false lets the row use the parent's layout params
        // without being added to it twice.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_my_account, parent, false);
        return new ViewHolder(inflate);
    }

    public void setData(List<FrozenAccount.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public TextView timeText;
        public TextView titleText;
        public TextView statusText;
        public View divider;

        public ViewHolder(View view) {
            super(view);
            RelativeLayout headerLayout = view.findViewById(R.id.header_layout);
            amountText = view.findViewById(R.id.amount_text);
            titleText = view.findViewById(R.id.title_text);
            timeText = view.findViewById(R.id.time_text);
            ImageView iconImage = view.findViewById(R.id.icon_image);
            divider = view.findViewById(R.id.divider);
            statusText = view.findViewById(R.id.status_text);
        }
    }

    /**
     * dataList must already be non-null here, because addAll is called on it directly;
     * getItemCount and onBindViewHolder are the only methods that tolerate null.
     */
    public void appendData(List<FrozenAccount.DataBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }
}

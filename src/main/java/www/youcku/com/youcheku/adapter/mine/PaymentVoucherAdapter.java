/*
 * Lists payment vouchers, each row showing the amount with a leading "+", the add time and the
 * fixed type "转账", with the divider hidden on the last row. Items come from the constructor and
 * are replaced by setItems or extended by appendItems, both of which call notifyDataSetChanged.
 * Tapping a row calls openVoucherDetail, which starts the detail screen for a result with request
 * code 114 and passes the adapter's type and the voucher id, so context must be an Activity.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import www.youcku.com.youcheku.activity.mine.money.PaymentVoucherDetailActivity;
import www.youcku.com.youcheku.bean.PaymentVoucherBean;

/**
 * 凭证列表
 */
public class PaymentVoucherAdapter extends RecyclerView.Adapter<PaymentVoucherAdapter.ViewHolder> {

    public final Context context;
    public List<PaymentVoucherBean.DataBean> items;
    /**
     * Passed unchanged to the detail screen as the "type" extra.
     */
    public final int type;

    public PaymentVoucherAdapter(Context context, int type, List<PaymentVoucherBean.DataBean> items) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_payment_voucher, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View divider;
        public TextView typeText;
        public TextView amountText;
        public TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);

            RelativeLayout root = itemView.findViewById(R.id.root);
            typeText = itemView.findViewById(R.id.type);
            amountText = itemView.findViewById(R.id.amount);
            timeText = itemView.findViewById(R.id.time);

            ImageView arrow = itemView.findViewById(R.id.arrow);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public void appendItems(List<PaymentVoucherBean.DataBean> items) {
        // Needs the current list to be non-null and mutable, since it appends in place; the full
        // refresh also rebinds the old last row so its divider reappears.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<PaymentVoucherBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Returns without binding when the list is empty or the position is out of range.
        if (items == null || items.size() == 0) {
            return;
        }

        if (position < 0 || position >= items.size()) {
            return;
        }

        PaymentVoucherBean.DataBean dataBean = items.get(position);

        holder.amountText.setText("+" + dataBean.getPay_payment_money());
        // add_time goes through DateUtil with a "yyyy-MM-dd HH:mm:ss" pattern.
        holder.timeText.setText(DateUtil.formatTime(dataBean.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));

        holder.typeText.setText("转账");

        // Only the final row drops its divider; with 3 items, position 2 hides it and positions 0
        // and 1 show it.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The bound position is looked up again in items when the row is clicked.
        holder.itemView.setOnClickListener(v -> openVoucherDetail(position, v));
    }

    /**
     * Reads the voucher at the given position at click time and sends its id as "receipts_id";
     * request code 114 lets the host Activity handle the result.
     */
    private void openVoucherDetail(int position, View v) {
        Intent intent = new Intent(context, PaymentVoucherDetailActivity.class);
        PaymentVoucherBean.DataBean dataBean = items.get(position);
        intent.putExtra("type", type);
        intent.putExtra("receipts_id", dataBean.getId());
        ((Activity) context).startActivityForResult(intent, 114);
    }
}

/*
 * Lists account ledger entries, each showing its description, amount, status, formatted time and a
 * colored dot, with dividers between rows. Tapping an entry opens a withdrawal detail page when
 * its description is 提现 and a ledger detail page otherwise. Both pages get the entry id and the
 * type the adapter was built with. setItems replaces the list and addItems appends to it; both
 * redraw every row.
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
import www.youcku.com.youcheku.activity.mine.money.CashWithdrawalDetailActivity;
import www.youcku.com.youcheku.bean.AccountLogBean;

/**
 * Title: 账户流水记录适配器
 */
public class BillingStatementAdapter extends RecyclerView.Adapter<BillingStatementAdapter.ViewHolder> {
    public final Context context;
    /**
     * Passed unchanged as the type extra to whichever detail page opens.
     */
    public final int type;
    public       List<AccountLogBean.DataBean> items;

    public BillingStatementAdapter(Context context, int type, List<AccountLogBean.DataBean> data) {
        this.context = context;
        this.type = type;
        this.items = data;
    }

    public void setItems(List<AccountLogBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so a list must already have been set through the
     * constructor or setItems.
     */
    public void addItems(List<AccountLogBean.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // 提现进入提现详情，其余进入流水详情
    private void openDetail(AccountLogBean.DataBean bean, View v) {
        // Only the exact description 提现 counts as a withdrawal; the two pages read the id under
        // different keys, detail_id and details_id.
        String transferDesc = bean.getTransfer_desc();
        if ("提现".equals(transferDesc)) {
            Intent intent = new Intent(context, CashWithdrawalDetailActivity.class);
            intent.putExtra("detail_id", bean.getId());
            intent.putExtra("type",type);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BillingStatementDetailActivity.class);
            intent.putExtra("details_id", bean.getId());
            intent.putExtra("type",type);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (items == null || items.size() == 0 || position < 0 || position >= items.size())
            return;

        AccountLogBean.DataBean dataBean = items.get(position);

        String transferDesc = dataBean.getTransfer_desc();
        holder.title.setText(transferDesc);
        holder.amount.setText(dataBean.getAmount());
        holder.status.setText(dataBean.getStatus_desc());
        // add_time goes through DateUtil.formatTime with a full date-and-time pattern.
        holder.time.setText(DateUtil.formatTime(dataBean.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));

        String icon = dataBean.getIcon();
        // Icon value 1 selects the yellow dot; anything else, null included, gets the gray one.
        if ("1".equals(icon)){
            holder.icon.setBackgroundResource(R.mipmap.yellow_ball);
        }else {
            holder.icon.setBackgroundResource(R.mipmap.gray_ball);
        }

        // The last row hides its divider so no line trails the final entry; earlier rows show it
        // again when a view is reused.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The listener captures this row's bean, so a tap opens the entry currently bound.
        holder.itemView.setOnClickListener(v -> openDetail(dataBean, v));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the inflater service of the stored context rather than the parent's
        // context.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_billing_statement, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView  amount;
        public TextView  title;
        public TextView  time;
        public ImageView icon;
        public View      divider;
        public TextView  status;

        public ViewHolder(View itemView) {
            super(itemView);
            RelativeLayout statement = itemView.findViewById(R.id.statement);
            amount = itemView.findViewById(R.id.amount);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            icon = itemView.findViewById(R.id.icon);
            divider = itemView.findViewById(R.id.divider);
            status = itemView.findViewById(R.id.status);
        }
    }

}

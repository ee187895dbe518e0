/*
 * Builds the outer list of a transfer-money dialog: one row per condition group, inflated from
 * `item_transfer_money_outside`. Binding sets the group's title and picks a background image by
 * matching the title text. It then fills the row's nested `RecyclerView` with a fresh
 * `TransferMoneyDlgInsideCarAdapter` over that group's condition data.
 */
package www.youcku.com.youcheku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.TransferDetailBean;

public class TransferMoneyDlgOutSideAdapter extends RecyclerView.Adapter<TransferMoneyDlgOutSideAdapter.ViewHolder>{

    public final Context context;
    public List<TransferDetailBean.ConditionNameDataBean> conditionNames;


    /**
     * `batch` is accepted but not stored or used.
     */
    public TransferMoneyDlgOutSideAdapter(Context context, int batch, List<TransferDetailBean.ConditionNameDataBean> conditionNames) {
        this.context = context;
        this.conditionNames = conditionNames;
    }

    @Override
    public void onBindViewHolder(@NonNull TransferMoneyDlgOutSideAdapter.ViewHolder holder, int position) {
        if (null == conditionNames || conditionNames.size() == 0) {
            return;
        }

        if (position < 0 || position >= conditionNames.size()) {
            return;
        }

        //转让条件
        String title = conditionNames.get(position).getCondition_name_title();
        //设置头部
        if (StringUtil.isNotEmpty(title)) {
            holder.titleText.setText(title);
            if ("优客会员".equals(title)) {
                holder.iconView.setBackgroundResource(R.mipmap.bg_vip);
            } else if ("加盟商".equals(title)) {
                holder.iconView.setBackgroundResource(R.mipmap.bg_member);
            } else if ("批盟商".equals(title)) {
                holder.iconView.setBackgroundResource(R.mipmap.bg_vvip);
            } else {
                holder.iconView.setBackgroundResource(R.mipmap.bg_vip);
            }
        } else {
            holder.titleText.setText("");
            holder.iconView.setBackgroundResource(R.mipmap.bg_vip);
        }

        //设置 内 recyclerView
        TransferMoneyDlgInsideCarAdapter adapter = new TransferMoneyDlgInsideCarAdapter(context, conditionNames.get(position).getCondition_data());
        holder.conditionList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.conditionList.setAdapter(adapter);
    }

    @NonNull
    @Override
    public TransferMoneyDlgOutSideAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied.
        View view = View.inflate(context, R.layout.item_transfer_money_outside,null);
        return new TransferMoneyDlgOutSideAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return conditionNames == null ? 0 : conditionNames.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView conditionList;
        public ImageView iconView;
        public TextView titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            conditionList = (RecyclerView) itemView.findViewById(R.id.rv_money_lever);
            titleText = (TextView) itemView.findViewById(R.id.tv_money_title);
            iconView = (ImageView) itemView.findViewById(R.id.iv_money_type);

        }

    }
}

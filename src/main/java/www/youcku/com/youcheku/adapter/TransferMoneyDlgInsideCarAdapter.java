/*
 * Lists the conditions of one transfer group as rows inflated from `item_transfer_money_inside`.
 * Each row shows the condition's name, money and return instructions.
 * `TransferMoneyDlgOutSideAdapter` creates one of these for every outer group it binds, passing
 * that group's condition list. A null or empty list gives zero rows.
 */
package www.youcku.com.youcheku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.TransferDetailBean;

public class TransferMoneyDlgInsideCarAdapter extends RecyclerView.Adapter<TransferMoneyDlgInsideCarAdapter.ViewHolder> {

    public final Context context;
    public List<TransferDetailBean.ConditionNameDataBean.ConditionDataBean> conditions;
    /**
     * Not set from any argument: the constructor assigns the field to itself, so it stays null.
     */
    public String extra;


    public TransferMoneyDlgInsideCarAdapter(Context context,  List<TransferDetailBean.ConditionNameDataBean.ConditionDataBean> conditions) {
        this.context = context;
        this.conditions = conditions;
        this.extra = extra;
    }

    @Override
    public void onBindViewHolder(@NonNull TransferMoneyDlgInsideCarAdapter.ViewHolder holder, int position) {
        // Returns without touching the views when there is no data, so a recycled holder would
        // keep its old text in that case.
        if (null == conditions || conditions.size() == 0) {
            return;
        }

        // Skips any position outside the list, for example a stale position after the list
        // reference was changed.
        if (conditions.size() <= position || position < 0) {
            return;
        }

        TransferDetailBean.ConditionNameDataBean.ConditionDataBean bean = conditions.get(position);
        String name = bean.getCondition_name();
        String money = bean.getMoney();
        String remark = bean.getReturn_instructions();

        // Each text is set only when the value is non-empty. Otherwise the view is cleared,
        // so nothing is left over from a recycled row.
        if (StringUtil.isNotEmpty(name)) {
            holder.nameText.setText(name);
        } else {
            holder.nameText.setText("");
        }

        if (StringUtil.isNotEmpty(money)) {
            holder.moneyText.setText(money);
        } else {
            holder.moneyText.setText("");
        }

        if (StringUtil.isNotEmpty(remark)) {
            holder.instructionsText.setText(remark);
        } else {
            holder.instructionsText.setText("");
        }
    }

    @NonNull
    @Override
    public TransferMoneyDlgInsideCarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout width and height from XML are not applied,
        // and `RecyclerView` supplies its default layout params.
        View view = View.inflate(context, R.layout.item_transfer_money_inside,null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return conditions == null ? 0 : conditions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView moneyText;
        public TextView instructionsText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_name_inside);
            moneyText = (TextView) itemView.findViewById(R.id.tv_price);
            instructionsText = (TextView) itemView.findViewById(R.id.tv_instructions);

        }
    }
}

/*
 * Shows one row per rebate submission. onBindViewHolder copies the number, car count, amount, bank
 * information and submission time of the bean at the position into text views. The ViewHolder
 * finds those views once, when the row is inflated. The list is held by reference, so the caller
 * has to notify the adapter after changing it.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.RebateBean;

public class RebateAdapter extends RecyclerView.Adapter<RebateAdapter.ViewHolder> {

    public final Context context;
    public List<RebateBean.DataBean> dataList;

    public RebateAdapter(Context context, List<RebateBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rebate, null);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An absent or empty list, an out-of-range position or a null bean leaves the recycled row
        // unchanged.
        if (null == dataList || 0 == dataList.size()) {
            return;
        }
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        RebateBean.DataBean dataBean = dataList.get(position);
        if (dataBean == null) {
            return;
        }

        // 编号
        holder.numberText.setText("编号 " + dataBean.getRebate_number());
        //车辆数量
        holder.carsCountText.setText(dataBean.getTotalCarsNum() + "台");
        //返利金额
        holder.amountText.setText(dataBean.getTotal_rebate_amount());
        //银行信息
        holder.bankText.setText(dataBean.getBank_info());
        //提交时间
        holder.dateText.setText(dataBean.getAdd_time());
    }

    @Override
    public int getItemCount() {
        return (null != dataList) ? dataList.size() : 0;
    }


    /**
     * Looks up each text view once per inflated item_rebate row, so binding only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText; // 编号
        public TextView carsCountText; // 车辆数量
        public TextView amountText; // 返利金额
        public TextView bankText; // 银行信息
        public TextView dateText; // 提交时间
        public TextView remarkText;
        public TextView statusText;
        public TextView labelText;

        public ViewHolder(View itemView) {
            super(itemView);
            //编号
            numberText = (TextView) itemView.findViewById(R.id.tv_promotion_num);
            //日期
            dateText = (TextView) itemView.findViewById(R.id.tv_promotion_data);
            //车辆数量
            carsCountText = (TextView) itemView.findViewById(R.id.tv_car_count);
            //返利金额
            amountText = (TextView) itemView.findViewById(R.id.tv_car_rebate_price);
            //银行信息
            bankText = (TextView) itemView.findViewById(R.id.tv_car_money_info_value);
            remarkText = (TextView) itemView.findViewById(R.id.tv_recanted_promotion);
            statusText = (TextView) itemView.findViewById(R.id.tv_edit_promotion);
            labelText = (TextView) itemView.findViewById(R.id.tv_modify_bank);
        }
    }
}

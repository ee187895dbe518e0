/*
 * Shows payment options as single-choice chips. Each row's text joins the option name with its
 * amounts, reformatted to two decimals, in an order chosen by pay_type. Tapping a row records its
 * position in selectPosition, rebinds all rows so only that one is highlighted, and then tells the
 * listener.
 */
package www.youcku.com.youcheku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarSellTypeBean;

public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.ViewHolder> {
    /**
     * Two decimals with at least one integer digit, e.g. "1234.5" becomes "1234.50" and "0.5"
     * becomes "0.50".
     */
    public final DecimalFormat format = new DecimalFormat("#0.00");
    public final Context context;
    public List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean> items;
    public OnItemClickListener listener;
    /**
     * -100 matches no position, so no row starts out highlighted.
     */
    public int selectPosition = -100;


    public PayTypeAdapter(Context context, List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean> items) {
        this.context = context;
        this.items = items;
    }

    private void onItemSelected(int position, ViewHolder holder, CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean bean, View view) {
        selectPosition = position;
        // Rebinding every row is what clears the previous highlight.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(holder, bean);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The highlight depends only on selectPosition, so a reused holder is restyled on every
        // bind.
        if (selectPosition == position) {
            holder.nameText.setBackground(context.getDrawable(R.drawable.select_bg));
            holder.nameText.setTextColor(Color.parseColor("#F86B0D"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#666666"));
            holder.nameText.setBackground(context.getDrawable(R.drawable.un_select_bg));
        }
        CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean bean = items.get(position);
        String pay_type = bean.getPay_type();
        String first_amount = bean.getFirst_amount();
        String sec_amounts = bean.getSec_amounts();
        String amounts = bean.getAmounts();
        // Amounts that pass StringUtil.isNotEmpty go through BigDecimal, which throws
        // NumberFormatException on non-numeric text; all other amounts are kept as they are.
        first_amount = StringUtil.isNotEmpty(first_amount) ? format.format(new BigDecimal(first_amount)) : first_amount;
        sec_amounts = StringUtil.isNotEmpty(sec_amounts) ? format.format(new BigDecimal(sec_amounts)) : sec_amounts;
        amounts = StringUtil.isNotEmpty(amounts) ? format.format(new BigDecimal(amounts)) : amounts;
        // 按支付类型拼接金额
        switch (pay_type) {
            case "4":
                holder.nameText.setText(bean.getName() + " | ¥" + amounts);
                break;
            case "2":
                holder.nameText.setText(bean.getName() + " | ¥" + first_amount + " + ¥" + amounts);
                break;
            case "3":
                holder.nameText.setText(bean.getName() + " | ¥" + sec_amounts + " + ¥" + amounts);
                break;
            case "1":
                holder.nameText.setText(bean.getName() + " | ¥" + first_amount + " + ¥" + sec_amounts + " + ¥" + amounts);
                break;
        }
        // The lambda captures the position from this bind.
        holder.itemView.setOnClickListener(view -> onItemSelected(position, holder, bean, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_pay_type, parent, false);
        return new ViewHolder(root);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean holder2);
    }

    /**
     * Does not rebind, so the caller must refresh the list for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        this.selectPosition = position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
        }

    }
}

/*
 * Lists contract categories, each with a name, an optional count badge and an icon chosen by the
 * item's key. setItems copies the given entries into the adapter's own list and refreshes
 * everything. A tap on a row is forwarded to a CarClickListener together with the row's position
 * and key. Rows are inflated through view binding and mapped onto three holder fields.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.ContractTypeBean;
import www.youcku.com.youcheku.databinding.ItemMyContractTypeBinding;

//我的合同项
public class MyContractTypeAdapter extends RecyclerView.Adapter<MyContractTypeAdapter.ContractTypeViewHolder> {
    /**
     * May stay null; taps are then ignored until setListener is called.
     */
    public CarClickListener listener;

    /**
     * Owned by the adapter and never replaced, only cleared and refilled by setItems, so later
     * changes to the caller's list do not show here.
     */
    public List<ContractTypeBean> items = new ArrayList<>();

    /**
     * The context argument is not kept; onCreateViewHolder takes its context from the parent view
     * instead.
     */
    public MyContractTypeAdapter(Context context) {

    }

    @NonNull
    @Override
    public ContractTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ItemMyContractTypeBinding binding = ItemMyContractTypeBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ContractTypeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ContractTypeViewHolder holder, int position) {
        ContractTypeBean item = items.get(position);
        holder.nameText.setText(item.getName());
        String num = item.getNum();
        // TextUtils.isEmpty covers both null and "". A count of "3" is shown, while "0", "" or
        // null hide the badge.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            holder.numText.setVisibility(View.GONE);
        } else {
            // Visibility is set again because a recycled holder may have been hidden by an earlier
            // row with no count.
            holder.numText.setVisibility(View.VISIBLE);
            holder.numText.setText(num);
        }
        // The listener receives the position captured at bind time.
        holder.itemView.setOnClickListener(v -> onItemClick(position, item , v));

        // getKey must not return null, since a switch on a null String throws
        // NullPointerException. policy_notice and pre_sale_order share one icon. For an unlisted
        // key the icon is not set, so the view keeps whatever image the layout or a recycled row
        // left in it.
        switch (item.getKey()) {
            case "policy_notice":
            case "pre_sale_order":
                holder.iconView.setImageResource(R.mipmap.contract_policy_notice);
                break;
            case "franchiser_league":
                holder.iconView.setImageResource(R.mipmap.contract_franchiser_league);
                break;
            case "batch_organ_league":
                holder.iconView.setImageResource(R.mipmap.contract_batch_organ_league);
                break;
            case "data_collect_pact":
                holder.iconView.setImageResource(R.mipmap.contract_data_collect_pact);
                break;
            case "franchiser_guarantor":
                holder.iconView.setImageResource(R.mipmap.contract_franchiser_guarantor);
                break;
            case "new_car_order":
                holder.iconView.setImageResource(R.mipmap.contract_new_car_order);
                break;
            case "ykhy":
                holder.iconView.setImageResource(R.mipmap.contract_ykhy);
                break;
            case "sales_statement":
                holder.iconView.setImageResource(R.mipmap.contract_sales_statement);
                break;
            case "franchiser_take_car":
                holder.iconView.setImageResource(R.mipmap.contract_franchiser_take_car);
                break;
            case "batch_organ_take_car":
                holder.iconView.setImageResource(R.mipmap.contract_batch_organ_take_car);
                break;
            case "order":
                holder.iconView.setImageResource(R.mipmap.contract_order);
                break;
            case "ycp_order":
                holder.iconView.setImageResource(R.mipmap.contract_ycp_order);
                break;
            default:
                break;
        }
    }

    private void onItemClick(int position, ContractTypeBean item, View v) {
        if (listener != null) {
            // Passes the key string rather than the bean, so the listener chooses what to do by
            // category.
            listener.onItemClick(v, position, item.getKey());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ContractTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public TextView numText;

        public ContractTypeViewHolder(@NonNull ItemMyContractTypeBinding binding) {
            super(binding.getRoot());
            // Maps the binding's generated fields onto holder names: the tag image becomes the
            // icon, tvTitle becomes the name and tvWatch becomes the count badge.
            iconView = binding.tagImage;
                        nameText = binding.tvTitle;
            numText = binding.tvWatch;
        }
    }

    public void setItems(List<ContractTypeBean> items) {
        // items must be non-null; clear-then-addAll keeps the same list instance that getItemCount
        // reads.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }
}

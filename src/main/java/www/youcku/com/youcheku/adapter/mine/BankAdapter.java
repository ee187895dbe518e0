/*
 * Lists bank names in rows that reuse gps_business_item_layout, with a divider under every row
 * except the last. setData swaps in a new list reference and rebinds all rows. A null list shows
 * nothing.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BankBean;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BusinessViewHolder> {

    public final Context context;
    public List<BankBean.DataBean> bankList;

    public BankAdapter(Context context, List<BankBean.DataBean> bankList) {

        this.context = context;
        this.bankList = bankList;
    }

    public void setData(List<BankBean.DataBean> bankList) {

        this.bankList = bankList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BankAdapter.BusinessViewHolder holder, int position) {

        // A bind on an empty or shortened list returns early and leaves the recycled row
        // unchanged.
        if (bankList == null || bankList.size() == 0) return;
        if (position < 0 || position >= bankList.size()) return;

        BankBean.DataBean dataBean = bankList.get(position);

        holder.nameView.setText(dataBean.getBank_name());

        // With 4 banks, positions 0 to 2 show the divider and position 3 hides it. Both branches
        // set visibility because holders are recycled.
        if (position == bankList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public BankAdapter.BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false, so RecyclerView adds the row and the parent only supplies layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.gps_business_item_layout, parent, false);

        return new BusinessViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return bankList == null ? 0 : bankList.size();
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final View divider;

        public BusinessViewHolder(View itemView) {

            super(itemView);

            nameView = itemView.findViewById(R.id.gps_business_name_tv);
            divider = itemView.findViewById(R.id.divider);
        }
    }

}

/*
 * Lists money detail records, showing type, amount and time, with an icon chosen from the type and
 * a divider between rows. The list passed in is read directly and there is no setter, so a caller
 * that changes it must notify the adapter itself. A null list shows zero rows.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.AmountDetailBean;

public class AmountDetailAdapter extends RecyclerView.Adapter<AmountDetailAdapter.ViewHolder> {

    public final Context context;
    public List<AmountDetailBean.MoneyDetailsBean> moneyDetails;

    public AmountDetailAdapter(Context context, List<AmountDetailBean.MoneyDetailsBean> moneyDetails) {

        this.context = context;
        this.moneyDetails = moneyDetails;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // These guards turn a bind on a null, emptied or shortened list into a no-op, so the
        // recycled row keeps its previous content.
        if (moneyDetails == null || moneyDetails.size() == 0) return;
        if (position >= moneyDetails.size() || position < 0) return;

        AmountDetailBean.MoneyDetailsBean detailsBean = moneyDetails.get(position);
        String type_name = detailsBean.getType_name();

        holder.typeView.setText(type_name);
        holder.amountView.setText(detailsBean.getAmount());
        holder.timeView.setText(detailsBean.getRecord_time());

        // Types containing 车款 get balan_icon. All others, including a null type, get ye_icon.
        if (type_name != null && type_name.contains("车款")) {
            holder.iconView.setBackgroundResource(R.mipmap.balan_icon);
        } else {
            holder.iconView.setBackgroundResource(R.mipmap.ye_icon);
        }

        // Hides the divider under the last row only. For example, with 3 records, positions 0 and
        // 1 show it and position 2 does not. Visibility is set in both branches because rows are
        // recycled.
        if (position == moneyDetails.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false, so the parent only supplies layout params and RecyclerView adds
        // the row.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_amount_details_item_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return moneyDetails == null ? 0 : moneyDetails.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView typeView, timeView, amountView;
        public ImageView iconView;
        public View dividerView;

        public ViewHolder(View itemView) {

            super(itemView);

            RelativeLayout itemLayout = itemView.findViewById(R.id.item_layout);
            amountView = itemView.findViewById(R.id.amount_number_tv);
            typeView = itemView.findViewById(R.id.type_tv);
            timeView = itemView.findViewById(R.id.time_tv);
            iconView = itemView.findViewById(R.id.icon_iv);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }
}

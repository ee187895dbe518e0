package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.bean.RefundBean;
import www.youcku.com.youcheku.databinding.RefundItemBinding;

/**
 * Items are inflated through RefundItemBinding, while the holder also keeps its own findViewById
 * lookups.
 */
public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.ViewHolder> {

    public final Context context;
    public List<RefundBean.DataBean> dataList;


    public RefundAdapter(Context context, List<RefundBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false resolves the root's layout params, and
        // leaves attaching to RecyclerView.
        RefundItemBinding inflate = RefundItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        return null != dataList ? dataList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RefundItemBinding binding;

        public TextView headerText;
        public ImageView statusIcon;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView arrowIcon;
        public TextView valueText;
        public TextView infoText;
        public TextView timeText;
        public TextView amountText;
        public TextView refundText;
        public TextView reasonText;
        public TextView noteText;
        public TextView tagText;
        public TextView moneyText;
        public LinearLayout detailLayout;

        /**
         * binding.getRoot() becomes itemView, so the findViewById lookups below search the same
         * view tree as binding.
         */
        public ViewHolder(@NonNull RefundItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ImageView view = (ImageView) itemView.findViewById(2131231603);
            RelativeLayout layout = (RelativeLayout) itemView.findViewById(2131232389);
            headerText = itemView.findViewById(2131233063);
            statusIcon = itemView.findViewById(2131231389);
            titleText = itemView.findViewById(2131233764);
            subtitleText = itemView.findViewById(2131233062);

            arrowIcon = itemView.findViewById(2131231599);
            valueText = itemView.findViewById(2131233105);
            infoText = itemView.findViewById(2131234054);
            timeText = itemView.findViewById(2131233050);
            amountText = itemView.findViewById(2131233851);
            refundText = itemView.findViewById(2131233426);
            reasonText = itemView.findViewById(2131233061);
            noteText = itemView.findViewById(2131233409);
            tagText = itemView.findViewById(2131233761);
            moneyText = itemView.findViewById(2131233702);
            detailLayout = itemView.findViewById(2131231768);
        }
    }

    /**
     * Appends in place to the held list, which is the same object passed to the constructor or
     * setData. That list must be non-null and modifiable, or addAll throws. Afterwards the whole
     * list is redrawn.
     */
    public void addData(List<RefundBean.DataBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list by reference without copying and redraws every row. Later edits to
     * that list show after the next notify.
     */
    public void setData(List<RefundBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


}

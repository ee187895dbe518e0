/*
 * Backs a list of refund entries whose rows are created through the generated RefundItemBinding.
 * Each ViewHolder keeps the binding and direct references to the row's views. setData swaps the
 * list and addData appends to it, and both call notifyDataSetChanged so every visible row is
 * rebound.
 */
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

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.RefundBean;
import www.youcku.com.youcheku.databinding.RefundItemBinding;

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
        // Passing the parent with attachToRoot false lets the root take its layout params from the
        // RecyclerView, while the actual attaching is left to the RecyclerView itself.
        RefundItemBinding inflate = RefundItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null != dataList ? dataList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The generated binding for the inflated row, which gives access to the row's views
         * through fields.
         */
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

        public ViewHolder(@NonNull RefundItemBinding binding) {
            // itemView is the binding's root, so the findViewById calls below search the same tree
            // the binding wraps.
            super(binding.getRoot());
            this.binding = binding;
            ImageView view = (ImageView) itemView.findViewById(R.id.img_right_tag);
            RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            headerText = itemView.findViewById(R.id.tv_car_refund_title);
            statusIcon = itemView.findViewById(R.id.status_icon_2);
            titleText = itemView.findViewById(R.id.tv_refund_status);
            subtitleText = itemView.findViewById(R.id.tv_car_refund_time);

            arrowIcon = itemView.findViewById(R.id.product_image);
            valueText = itemView.findViewById(R.id.tv_car_type);
            infoText = itemView.findViewById(R.id.spare_text5);
            timeText = itemView.findViewById(R.id.tv_car_plate_number);
            amountText = itemView.findViewById(R.id.tv_title_2);
            refundText = itemView.findViewById(R.id.tv_mention_fee);
            reasonText = itemView.findViewById(R.id.tv_car_refund_price);
            noteText = itemView.findViewById(R.id.tv_logistics_fee);
            tagText = itemView.findViewById(R.id.tv_refund_cancel);
            moneyText = itemView.findViewById(R.id.tv_price_title);
            detailLayout = itemView.findViewById(R.id.detail_layout);
        }
    }

    /**
     * Appends to the list currently held, so that list must be modifiable and not null. The list
     * that was passed to the constructor or to setData changes as well.
     */
    public void addData(List<RefundBean.DataBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than a copy, so later addData calls write into the
     * caller's list.
     */
    public void setData(List<RefundBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


}

/*
 * Backs a RecyclerView of fare application records, inflating one CarFareApplicationItemBinding
 * per row and looking up its views once in the holder. The list is shared by reference: the
 * constructor and setItems store the caller's list, getItems returns that same object, and
 * addItems appends into it, so caller and adapter see the same contents.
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
import www.youcku.com.youcheku.bean.CarFareApplicationBean;
import www.youcku.com.youcheku.databinding.CarFareApplicationItemBinding;

public class CarFareApplicationAdapter extends RecyclerView.Adapter<CarFareApplicationAdapter.ViewHolder> {
    public final Context context;

    /**
     * The list may be null here; getItemCount then reports zero rows until setItems supplies one.
     */
    public CarFareApplicationAdapter(Context context, List<CarFareApplicationBean.DataBean> dataDtoList) {
        this.context = context;
        this.items = dataDtoList;
    }

    /**
     * Stores the reference rather than copying it, then redraws every row because the whole list
     * may differ.
     */
    public void setItems(List<CarFareApplicationBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<CarFareApplicationBean.DataBean> getItems() {
        return items;
    }

    public List<CarFareApplicationBean.DataBean> items;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CarFareApplicationItemBinding binding = CarFareApplicationItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return items != null ? items.size() : 0;
    }

    /**
     * Appends into the current list object, so it needs a non-null, mutable list from the
     * constructor or setItems. A null list throws NullPointerException, and a fixed-size list such
     * as one from Arrays.asList throws UnsupportedOperationException.
     */
    public void addItems(List<CarFareApplicationBean.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holds references to the row's views; fields that are assigned more than once in the
     * constructor keep the last lookup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CarFareApplicationItemBinding binding;

        public TextView typeText;
        public TextView dateText;
        public ImageView thumbnail;
        public TextView priceText;
        public TextView countText;
        public TextView amountText;
        public TextView noteText;
        public TextView applicationText;
        public TextView depositText;
        public ImageView statusIcon;
        public ImageView arrowIcon;

        public TextView subtitleText;

        public LinearLayout actionLayout;
        public TextView actionText;
        public TextView timeText;

        public TextView remarkText;


        public ViewHolder(CarFareApplicationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // carInfo is an included layout reached through the generated binding, while most
            // other views are found by id on the row root.
            ImageView imageSecond = binding.carInfo.imageSecond;
            ImageView applicationIcon = itemView.findViewById(R.id.application_icon);
            RelativeLayout headerLayout = itemView.findViewById(R.id.top_layout);
            this.thumbnail = itemView.findViewById(R.id.application_image);
            RelativeLayout bodyLayout = itemView.findViewById(R.id.layout_content_third);
            this.typeText = itemView.findViewById(R.id.applicationTypeTV);
            this.subtitleText = itemView.findViewById(R.id.application_time);
            this.statusIcon = itemView.findViewById(R.id.paid_image_icon);
            this.arrowIcon = itemView.findViewById(R.id.arrow_icon);
            TextView stateText = itemView.findViewById(R.id.application_state);
            this.priceText = itemView.findViewById(R.id.application_price);
            this.dateText = itemView.findViewById(R.id.total_time);
            this.timeText = itemView.findViewById(R.id.fee_time);
            this.countText = itemView.findViewById(R.id.feeCount);
            this.amountText = itemView.findViewById(R.id.application_money);
            this.noteText = itemView.findViewById(R.id.note_text);
            this.arrowIcon = itemView.findViewById(R.id.ItemCarIcon);
            TextView titleText = itemView.findViewById(R.id.application_name);
            // priceText is reassigned here, so after construction it refers to ItemCarName rather
            // than application_price. In the same way, arrowIcon ends on ItemCarIcon, countText on
            // item_store_name and noteText on ItemCarPlate.
            this.priceText = itemView.findViewById(R.id.ItemCarName);

            this.dateText = itemView.findViewById(R.id.total_time);
            this.timeText = itemView.findViewById(R.id.fee_time);
            this.countText = itemView.findViewById(R.id.item_store_name);
            this.amountText = itemView.findViewById(R.id.application_money);
            this.noteText = itemView.findViewById(R.id.ItemCarPlate);
            this.remarkText = itemView.findViewById(R.id.reason_TV);
            this.depositText = itemView.findViewById(R.id.maintenance_reduced_TV);
            this.applicationText = itemView.findViewById(R.id.applicationTV);
            TextView remarkLabel = itemView.findViewById(R.id.application_remark);
            // 底部操作布局
            this.actionLayout = itemView.findViewById(R.id.layout_bottom);
            this.actionText = itemView.findViewById(R.id.delete_application);
        }
    }
}

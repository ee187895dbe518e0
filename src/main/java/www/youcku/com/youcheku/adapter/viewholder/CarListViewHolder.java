/*
 * Caches the child views of one car list row so an adapter can fill them without repeated lookups.
 * The constructor resolves every view by id from the inflated item view once, and the public
 * fields then serve all later binds of this holder. Any id missing from the inflated layout leaves
 * its field null.
 */
package www.youcku.com.youcheku.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.flow.FlowLayout;

/**
 * 车辆列表的Holder
 */
public class CarListViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public TextView carType;
    public CheckBox checkBox;
    public TextView plateNumber;
    public TextView vin;
    public TextView price;
    public TextView rebate;
    public TextView dealer;
    public TextView location;
    public TextView mileage;
    public ImageView photo;
    public TextView date;
    public TextView registration;
    public TextView status;
    public ImageView badge;
    public RelativeLayout tagContainer;
    public ImageView arrow;
    public FlowLayout tagFlow;

    public CarListViewHolder(@NonNull View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.car_list_item_container);
        // The car type text reads id_car_type, the same id the rebate row and shopping car row
        // use, so these layouts share that name.
        carType = itemView.findViewById(R.id.id_car_type);
        checkBox = itemView.findViewById(R.id.car_list_item_check);
        plateNumber = itemView.findViewById(R.id.car_list_item_plate_number);
        vin = itemView.findViewById(R.id.car_list_item_vin);
        price = itemView.findViewById(R.id.car_list_item_price);
        rebate = itemView.findViewById(R.id.car_list_item_rebate);
        dealer = itemView.findViewById(R.id.car_list_item_dealer);
        location = itemView.findViewById(R.id.car_list_item_location);
        mileage = itemView.findViewById(R.id.car_list_item_mileage);
        photo = itemView.findViewById(R.id.car_list_item_photo);
        date = itemView.findViewById(R.id.car_list_item_date);
        registration = itemView.findViewById(R.id.car_list_item_registration);
        status = itemView.findViewById(R.id.car_list_item_status);
        badge = itemView.findViewById(R.id.car_list_item_badge);
        View rebateLine = itemView.findViewById(R.id.car_list_rebate_line);
        tagContainer = itemView.findViewById(R.id.car_list_item_tag_container);
        TextView extraText2 = itemView.findViewById(R.id.car_list_item_extra_2);
        TextView extraText3 = itemView.findViewById(R.id.car_list_item_extra_3);
        TextView extraText4 = itemView.findViewById(R.id.car_list_item_extra_4);
        TextView extraText5 = itemView.findViewById(R.id.car_list_item_extra_5);
        TextView extraText1 = itemView.findViewById(R.id.car_list_item_extra_1);
        // The arrow comes from the mine_member_arrow id and the tag flow from
        // car_information_tag_flow. These ids fall outside the car_list_item naming, so the row
        // layout must contain views under those names.
        arrow = itemView.findViewById(R.id.mine_member_arrow);
        tagFlow = itemView.findViewById(R.id.car_information_tag_flow);
    }
}

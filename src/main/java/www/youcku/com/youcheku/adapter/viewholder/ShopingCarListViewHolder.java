/*
 * Caches the child views of one shopping car list row, resolving each by id once in the
 * constructor so later binds reuse the public fields. Most ids follow the car list row naming,
 * while the container and badge use shopping_car_list_item ids.
 */
package www.youcku.com.youcheku.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import www.youcku.com.youcheku.R;

public class ShopingCarListViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout root;
    public TextView carType;
    public CheckBox checkBox;
    public TextView plateNumber;
    public TextView price;
    public TextView rebate;
    public ImageView photo;
    public RelativeLayout tagContainer;
    public TextView date;
    public TextView extraText3;
    public TextView extraText4;
    public TextView extraText5;
    public TextView extraText1;
    public TextView minPrice;
    public ImageView badge;
    public TextView note;

    public ShopingCarListViewHolder(@NonNull View itemView) {
        super(itemView);

        root = itemView.findViewById(R.id.shopping_car_list_item_container);
        // Uses the same id_car_type id as the car list row.
        carType = itemView.findViewById(R.id.id_car_type);
        checkBox = itemView.findViewById(R.id.car_list_item_check);
        plateNumber = itemView.findViewById(R.id.car_list_item_plate_number);
        price = itemView.findViewById(R.id.car_list_item_price);
        // The field named rebate holds the view with id car_list_item_sale.
        rebate = itemView.findViewById(R.id.car_list_item_sale);
        photo = itemView.findViewById(R.id.car_list_item_photo);
        tagContainer = itemView.findViewById(R.id.car_list_item_tag_container);
        date = itemView.findViewById(R.id.car_list_item_date);
        extraText3 = itemView.findViewById(R.id.car_list_item_extra_3);
        extraText4 = itemView.findViewById(R.id.car_list_item_extra_4);
        extraText5 = itemView.findViewById(R.id.car_list_item_extra_5);
        extraText1 = itemView.findViewById(R.id.car_list_item_extra_1);
        // minPrice and note come from their own ids, car_list_item_min_price and
        // car_list_item_note, which the car list row holder does not look up.
        minPrice = itemView.findViewById(R.id.car_list_item_min_price);
        badge = itemView.findViewById(R.id.shopping_car_list_item_badge);
        note = itemView.findViewById(R.id.car_list_item_note);
    }
}

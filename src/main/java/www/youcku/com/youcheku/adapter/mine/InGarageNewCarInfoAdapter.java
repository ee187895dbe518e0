/*
 * Renders one car's VIN, colour, warehouse name and payment method as a vlayout DelegateAdapter
 * section. The CarDetail passed in at construction is the only data source and cannot be swapped
 * afterwards. The row count comes from the LayoutHelper rather than from the data. Every row binds
 * the same four fields whatever its position.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * 车库-新车-车辆信息@
 */
public class InGarageNewCarInfoAdapter extends DelegateAdapter.Adapter<InGarageNewCarInfoAdapter.CarDetailInfoViewHolder> {

    public final LayoutHelper layoutHelper;
    /**
     * Must be non-null, since onBindViewHolder reads its fields without a check.
     */
    public final HttpResponse.CarDetail carDetail;

    public InGarageNewCarInfoAdapter(LayoutHelper layoutHelper, HttpResponse.CarDetail carDetail) {
        this.layoutHelper = layoutHelper;
        this.carDetail = carDetail;
    }

    @Override
    public int getItemCount() {
        // Delegates the count to the layout helper, so the section shows as many rows as the
        // helper reports.
        return layoutHelper.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
        // The position is ignored; every row gets the same four values from carDetail.
        holder.vinText.setText(carDetail.vin);
        holder.colorText.setText(carDetail.car_color);
        holder.warehouseText.setText(carDetail.warehouse_name);
        holder.paymentText.setText(carDetail.payment_method);
    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so this adapter needs no Context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_garage_parking_car_info, parent, false);
        return new CarDetailInfoViewHolder(view);
    }

    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView vinText;
        public TextView colorText;
        public TextView warehouseText;
        public TextView paymentText;

        public CarDetailInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            vinText = itemView.findViewById(R.id.vin_text);
            colorText = itemView.findViewById(R.id.color_text);
            warehouseText = itemView.findViewById(R.id.warehouse_text);
            paymentText = itemView.findViewById(R.id.payment_text);
        }
    }
}

/*
 * Lays out a car detail card as a vlayout section, inflating each row from
 * accompany_detail_car_layout. Each holder looks up its header and footer layouts, icons, text
 * fields and status controls by id once, when it is created. The DelegateAdapter asks
 * onCreateLayoutHelper for the section's placement. The same helper also supplies the row count,
 * so changing its count changes how many cards appear.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

/**
 * Adapter that holds no data list; its row count comes from the LayoutHelper it was given.
 */
public class AccompanyCarInfoAdapter extends DelegateAdapter.Adapter<AccompanyCarInfoAdapter.CarDetailInfoViewHolder> {

    /**
     * Shared by getItemCount and onCreateLayoutHelper. Because it is final, the placement and the
     * count always come from the same helper.
     */
    public final LayoutHelper layoutHelper;

    public AccompanyCarInfoAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Read from layoutHelper.getItemCount() on every call, so the row count follows that value whenever
        // the adapter is queried.
        return layoutHelper.getItemCount();
    }

    /**
     * Returns the same LayoutHelper instance that was given to the constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Using parent.getContext() picks up the host's theme without the adapter holding a
        // Context. attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accompany_detail_car_layout, parent, false);

        return new CarDetailInfoViewHolder(view);
    }

    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {

        /**
         * headerLayout holds accompany_pop_car_detail_layout and footerLayout holds
         * accompany_car_operate_layout.
         */
        public RelativeLayout headerLayout, footerLayout;
        public ImageView firstIconView, secondIconView, arrowView;
        /**
         * Some field names differ from their ids. emissionView holds accompany_car_data_engine and
         * checkBoxView holds accompany_car_data_car_type. valueView and tagView hold the
         * assessment price and its tag. actionView holds accompany_car_status_text, which sits
         * alongside arrowView's accompany_car_status_icon.
         */
        public TextView titleView, priceView, brandView, modelView,
                yearView, mileageView, gearboxView, seatView,
                emissionView, colorView, fuelView, valueView,
                tagView, checkBoxView, noteView, statusView, actionView;

        public CarDetailInfoViewHolder(View itemView) {

            super(itemView);

            headerLayout = itemView.findViewById(R.id.accompany_pop_car_detail_layout);

            titleView = itemView.findViewById(R.id.accompany_car_data_title);
            priceView = itemView.findViewById(R.id.accompany_car_data_price);
            brandView = itemView.findViewById(R.id.accompany_car_data_brand);
            modelView = itemView.findViewById(R.id.accompany_car_data_model);
            yearView = itemView.findViewById(R.id.accompany_car_data_year);
            mileageView = itemView.findViewById(R.id.accompany_car_data_mileage);
            gearboxView = itemView.findViewById(R.id.accompany_car_data_gearbox);
            emissionView = itemView.findViewById(R.id.accompany_car_data_engine);
            colorView = itemView.findViewById(R.id.accompany_car_data_color);
            seatView = itemView.findViewById(R.id.accompany_car_data_seat);
            fuelView = itemView.findViewById(R.id.accompany_car_data_fuel);

            checkBoxView = itemView.findViewById(R.id.accompany_car_data_car_type);
            statusView = itemView.findViewById(R.id.accompany_car_data_status);

            firstIconView = itemView.findViewById(R.id.accompany_car_git_image1);
            secondIconView = itemView.findViewById(R.id.accompany_car_git_image2);

            // looked up but not kept
            TextView unusedView = itemView.findViewById(R.id.tv_car_num_title);

            valueView = itemView.findViewById(R.id.accompany_car_data_assessment_price);
            tagView = itemView.findViewById(R.id.accompany_car_data_assessment_price_tag);

            noteView = itemView.findViewById(R.id.accompany_car_data_note);

            footerLayout = itemView.findViewById(R.id.accompany_car_operate_layout);

            arrowView = itemView.findViewById(R.id.accompany_car_status_icon);
            actionView = itemView.findViewById(R.id.accompany_car_status_text);
        }
    }

}

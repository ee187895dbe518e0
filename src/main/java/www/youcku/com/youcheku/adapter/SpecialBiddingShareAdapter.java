/*
 * Binds a list of bid cars into share-card rows showing the plate prefix, model, registration
 * date, mileage, location and starting price. Whether the price shows depends first on the flag
 * set by setHidePrice, and otherwise on each car's type. setHidePrice does not notify the adapter,
 * so it takes effect only for rows bound after it is called, unless the caller refreshes.
 */
package www.youcku.com.youcheku.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BidCarBean;

public class SpecialBiddingShareAdapter extends RecyclerView.Adapter<SpecialBiddingShareAdapter.ViewHolder>{
    public final Context context;
    public List<BidCarBean> bidCars;
    public boolean hidePrice;

    public SpecialBiddingShareAdapter(Context context, List<BidCarBean> bidCars) {
        this.context = context;
        this.bidCars = bidCars;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
        // A null or empty list, or an invalid position, returns at once and leaves the recycled
        // row's old contents.
        if(bidCars == null || bidCars.size() == 0 || position < 0 || position >= bidCars.size()){
            return;
        }
        BidCarBean bidBean = bidCars.get(position);
        // Plates longer than two characters show only their first two, so "AB12345" becomes "AB".
        // Shorter or empty plates are shown as they are.
        if(!TextUtils.isEmpty(bidBean.getPlate_number()) && bidBean.getPlate_number().length() > 2){
            String plate_prefix = bidBean.getPlate_number().substring(0,2);
            holder.plateNumber.setText(plate_prefix);
        }else {
            holder.plateNumber.setText(bidBean.getPlate_number());
        }
        holder.typeName.setText(bidBean.getType_name());
        // Dashes become slashes, so "2019-05-01" shows as "2019/05/01".
        holder.regDate.setText(bidBean.getLicense_reg_date().replace("-","/"));
        holder.kilometre.setText(bidBean.getKilometre());
        holder.location.setText(bidBean.getLocation());
        holder.price.setText(bidBean.getStarting_price());

        //是否需要隐藏价格
        if(hidePrice){
            holder.price.setVisibility(View.GONE);
        }else {
            String type = bidBean.getType();
            // Types "1" and "3" show the price and "2" hides it. Any other type leaves whatever
            // visibility the recycled view had.
            switch (type){
                case "1":
                case "3":
                    holder.price.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.price.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.special_bid_item,parent,false);
        return new SpecialBiddingShareAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return bidCars == null ? 0 : bidCars.size();
    }

    public void setHidePrice(boolean hidePrice) {
        this.hidePrice = hidePrice;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView plateNumber,typeName,regDate, kilometre,location,price;
        public ViewHolder(View itemView) {
            super(itemView);
            plateNumber = itemView.findViewById(R.id.plate_number);
            typeName = itemView.findViewById(R.id.type_name);
            regDate = itemView.findViewById(R.id.reg_date);
            kilometre = itemView.findViewById(R.id.kilometre);
            location = itemView.findViewById(R.id.location);
            price = itemView.findViewById(R.id.price);
        }
    }
}

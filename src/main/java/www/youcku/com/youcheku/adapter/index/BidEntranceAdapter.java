package www.youcku.com.youcheku.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarList;

/**
 * One page of the home tab's auction carousel: the cars page × pageSize on, each with its
 * picture, series and starting price (type "2" cars show no price).
 */
public class BidEntranceAdapter extends RecyclerView.Adapter<BidEntranceAdapter.BidViewHolder> {

    public final Context context;
    public final List<CarList.AuctionRotationData.ListDTO> list;
    public final int page;
    public final int pageSize;

    public BidEntranceAdapter(Context context, List<CarList.AuctionRotationData.ListDTO> list, int page, int pageSize) {
        this.context = context;
        this.list = list;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getItemCount() {
        int rest = list == null ? 0 : list.size() - page * pageSize;
        return Math.max(0, Math.min(pageSize, rest));
    }

    @NonNull
    @Override
    public BidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BidViewHolder(LayoutInflater.from(context).inflate(R.layout.bid_entrance_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BidViewHolder holder, int position) {
        CarList.AuctionRotationData.ListDTO car = list.get(page * pageSize + position);
        holder.name.setText(car.getSeries());
        if ("2".equals(car.getType())) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText("起拍价 " + car.getStarting_price() + "万");
        }
        String pic = car.getPic_surface_1();
        if (pic != null) {
            pic = pic.split("\\?OSSAccessKeyId")[0];
        }
        Glide.with(context).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.loading_small_bg))
                .load(pic).into(holder.picture);
    }

    public static class BidViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView name;
        public TextView price;

        public BidViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.bid_pic);
            name = itemView.findViewById(R.id.bid_name);
            price = itemView.findViewById(R.id.bid_price);
        }
    }
}

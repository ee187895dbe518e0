/*
 * Loads one picture URL per row into an ImageView, using a default car picture as the placeholder.
 * When the list is null, the adapter still reports one row, and binding it loads an empty URL so
 * only the placeholder shows. An empty list gives no rows.
 */
package www.youcku.com.youcheku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ImageLoader;

import www.youcku.com.youcheku.R;

public class SpecialBiddingPicAdapter extends RecyclerView.Adapter<SpecialBiddingPicAdapter.SpecialBiddingPicViewHolder> {
    public final Context context;
    public final List<String> picUrls;

    public SpecialBiddingPicAdapter(Context context, List<String> picUrls) {
        this.context = context;
        this.picUrls = picUrls;
    }

    @NonNull
    @Override
    public SpecialBiddingPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.special_bidding_pic_item,parent,false);
        return new SpecialBiddingPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialBiddingPicViewHolder holder, int position) {
        // A null list, an empty list or an out-of-range position loads "", so the default picture
        // appears instead of a failed lookup.
        if(picUrls == null || picUrls.size() == 0 || position >= picUrls.size()){
            ImageLoader.getInstance().loadImage(context,holder.picView,"",R.drawable.car_status_default_pic,5);
        }else {
            String carVideoUrl = picUrls.get(position);
            ImageLoader.getInstance().loadImage(context,holder.picView,carVideoUrl,R.drawable.car_status_default_pic,5);
        }
    }

    @Override
    public int getItemCount() {
        // Null yields a single placeholder row, while an empty list yields zero rows.
        return picUrls == null ? 1:picUrls.size();
    }

    public static class SpecialBiddingPicViewHolder extends RecyclerView.ViewHolder{
        public final ImageView picView;
        public SpecialBiddingPicViewHolder(@NonNull View itemView){
            super(itemView);
            picView = itemView.findViewById(R.id.pic_view);

        }
    }
}

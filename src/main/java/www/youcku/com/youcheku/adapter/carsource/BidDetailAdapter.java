/*
 * Shows an auction's bid history as a list headed by a fixed first row. Position 0 is always the
 * header, type 0. When the list is null or empty there are two rows, the header and an
 * EmptyViewHolder placeholder of type 2; otherwise each bid fills an OtherViewHolder of type 1 at
 * positions 1..n. Each bid row gets a descending rank number and is drawn orange when its
 * member_id matches the logged-in user's uid from YouCheKuApplication.
 */
package www.youcku.com.youcheku.adapter.carsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BidDetailBean;

public class BidDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public List<BidDetailBean.DataBean> items;
  public final Context context;

  public BidDetailAdapter(Context context, List<BidDetailBean.DataBean> items) {
    this.context = context;
    this.items = items;
  }

  /**
   * Replaces the list reference without copying and redraws every row.
   */
  public void setItems(List<BidDetailBean.DataBean> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    // Only bid rows and the placeholder are filled here; the header row is left as inflated.
    if (holder instanceof OtherViewHolder) {
      if (items == null || items.size() == 0) {
        return;
      }
      // Row positions are shifted by one for the header, so position p shows items[p - 1]; p = 0
      // never reaches a bid holder.
      if (position < 0 || position > items.size()) {
        return;
      }
      BidDetailBean.DataBean dataBean = items.get(position - 1);
      if (dataBean == null) {
        return;
      }

      ((OtherViewHolder) holder).mobileText.setText(dataBean.getMobile());
      ((OtherViewHolder) holder).indexText.setText("" + (items.size() - position + 1));
      ((OtherViewHolder) holder).timeText.setText(dataBean.getAdd_time());
      ((OtherViewHolder) holder).priceText.setText(dataBean.getPrice());

      // Both branches set all four colors, so a recycled row that last showed the user's bid goes
      // back to gray.
      if (YouCheKuApplication.getInstance().getUid().equals(dataBean.getMember_id())) {
        ((OtherViewHolder) holder).mobileText.setTextColor(Color.parseColor("#F86B0D"));
        ((OtherViewHolder) holder).indexText.setTextColor(Color.parseColor("#F86B0D"));
        ((OtherViewHolder) holder).timeText.setTextColor(Color.parseColor("#F86B0D"));
        ((OtherViewHolder) holder).priceText.setTextColor(Color.parseColor("#F86B0D"));
      } else {
        ((OtherViewHolder) holder).mobileText.setTextColor(Color.parseColor("#333333"));
        ((OtherViewHolder) holder).indexText.setTextColor(Color.parseColor("#333333"));
        ((OtherViewHolder) holder).timeText.setTextColor(Color.parseColor("#333333"));
        ((OtherViewHolder) holder).priceText.setTextColor(Color.parseColor("#333333"));
      }

    } else if (holder instanceof EmptyViewHolder){
      ((EmptyViewHolder)holder).message.setText("暂无竞价数据");
      ((EmptyViewHolder)holder).icon.setImageResource(R.mipmap.no_data_icon);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Types follow getItemViewType: 0 for the header, 2 for the empty placeholder, and anything
    // else as a bid row.
    if(viewType == 0){
      View firstView = View.inflate(context, R.layout.layout_bid_detail_first, null);
      return new FirstViewHolder(firstView);
    }else if(viewType == 2){
      View noDataEmpty = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_empty_layout, parent, false);
      return new EmptyViewHolder(noDataEmpty);
    }else{
      View secondView = View.inflate(context, R.layout.bid_detail_car_item_layout, null);
      return new OtherViewHolder(secondView);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The header is checked first so it appears even when there are no bids.
    if(position==0){
      return 0;
    }
    if (items == null || items.size() == 0) {
      return 2;
    }
    return 1;
  }

  @Override
  public int getItemCount() {
    // Header plus placeholder when there are no bids; otherwise the header plus one row per bid.
    if (items == null || items.size() == 0) {
      return 2;
    }
    return items.size() + 1;
  }

  /**
   * Holds one bid's phone number, rank, time and price views.
   */
  public static class OtherViewHolder extends RecyclerView.ViewHolder {

    public TextView mobileText;//手机号码
    public TextView indexText;//排名
    public TextView timeText;//时间
    public TextView priceText;//出价

    public OtherViewHolder(View view) {
      super(view);
      mobileText = view.findViewById(R.id.mobile_text);
      indexText = view.findViewById(R.id.index_text);
      timeText = view.findViewById(R.id.time_text);
      priceText = view.findViewById(R.id.price_text);
    }
  }


  /**
   * Holds the header row's label and value views.
   */
  public static class FirstViewHolder extends RecyclerView.ViewHolder {

    public TextView labelText;
    public TextView valueText;

    public FirstViewHolder(View itemView) {
      super(itemView);
      labelText = itemView.findViewById(R.id.type_name_text);
      valueText = itemView.findViewById(R.id.value_text);
    }
  }
}

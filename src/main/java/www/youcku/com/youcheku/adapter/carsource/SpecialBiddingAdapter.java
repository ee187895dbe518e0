/*
 * Lists special bidding sessions, and shows one empty-state row when the list is null or empty.
 * getItemViewType returns 0 in that case, onCreateViewHolder turns 0 into an EmptyViewHolder, and
 * onBindViewHolder gives it a message and icon. Otherwise each row shows the title, start time, a
 * status badge colored by status, the car count and a three-column thumbnail grid. Tapping a row
 * opens SpecialBiddingActivity for that session. replaceItems and appendItems change items in
 * place and refresh the whole list.
 */
package www.youcku.com.youcheku.adapter.carsource;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.DateUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.SpecialBiddingActivity;
import www.youcku.com.youcheku.adapter.SpecialBiddingPicAdapter;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.SpecialBidBean;

public class SpecialBiddingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<SpecialBidBean.DataBean> items;

    /**
     * The caller's list is kept by reference, so replaceItems clearing and refilling items also
     * changes that same list object.
     */
    public SpecialBiddingAdapter(Context context, List<SpecialBidBean.DataBean> data) {
        this.context = context;
        items = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_empty_layout, parent, false));
        }
        // Any non-zero view type gets a session row; getItemViewType only ever returns 0 or 1.
        return new ViewHolder(View.inflate(context, R.layout.special_bidding_itemview, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.message.setText("暂无竞拍专场");
            viewHolder.icon.setImageResource(R.mipmap.empty_tongyong2);
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Guards against binding a row holder while the list is empty, or at a position
            // outside the current list.
            if (items == null || items.size() == 0) return;
            if (position < 0 || position >= items.size()) return;
            SpecialBidBean.DataBean detail = items.get(position);
            viewHolder.titleText.setText(detail.getTitle());
            viewHolder.timeText.setText(DateUtil.formatDate(detail.getStart_time(), "MM月dd日 HH:mm:ss开拍"));
            viewHolder.statusText.setText(detail.getStatus_desc());
            // Only statuses 1, 2 and 3 set a color and background; any other value keeps whatever
            // a recycled holder showed before.
            switch (detail.getStatusX()) {
                case 3:
                    viewHolder.statusText.setTextColor(Color.parseColor("#999999"));
                    viewHolder.statusText.setBackgroundResource(R.drawable.special_bidding_status_text_background_2);
                    break;
                case 2:
                    viewHolder.statusText.setTextColor(Color.parseColor("#FF6600"));
                    viewHolder.statusText.setBackgroundResource(R.drawable.special_bidding_status_text_background);
                    break;
                case 1:
                    viewHolder.statusText.setTextColor(Color.parseColor("#3E90FF"));
                    viewHolder.statusText.setBackgroundResource(R.drawable.special_bidding_status_text_background_1);
                    break;
            }

            // Builds markup such as 共<font color='#FF6600'>12</font>辆 so the count is colored; an
            // empty car_num shows 0.
            StringBuilder formatText = new StringBuilder();
            if (StringUtil.isEmpty(detail.getCar_num())) {
                formatText.append("共").append("<font color='#FF6600'>")
                        .append(0)
                        .append("</font>").append("辆");
            } else {
                formatText.append("共").append("<font color='#FF6600'>")
                        .append(detail.getCar_num())
                        .append("</font>").append("辆");
            }
            // API 24 and later need the mode argument, so older releases use the single-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.carCountText.setText(Html.fromHtml(formatText.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.carCountText.setText(Html.fromHtml(formatText.toString()));
            }
            // The listener captures this bind's detail, so a recycled row opens the session it
            // currently shows.
            viewHolder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, SpecialBiddingActivity.class);
                intent.putExtra("special_id", detail.getId());
                intent.putExtra("haveIntro", true);
                intent.putExtra("duration", detail.getDuration());
                intent.putExtra("start_time", detail.getStart_time());
                context.startActivity(intent);
            });
            // A new layout manager and thumbnail adapter are created on every bind, so the grid
            // always reflects this row's pic_surface.
            GridLayoutManager manager = new GridLayoutManager(context, 3);
            viewHolder.picList.setLayoutManager(manager);
            SpecialBiddingPicAdapter picAdapter = new SpecialBiddingPicAdapter(context, detail.getPic_surface());
            viewHolder.picList.setAdapter(picAdapter);
            // Recycled holders keep their decorations, so one is added only the first time; 3dp on
            // every side gives 6dp between neighbouring thumbnails.
            if (viewHolder.picList.getItemDecorationCount() == 0) {
                viewHolder.picList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        int offset = DensityUtil.dp2px(context, 3);
                        outRect.set(offset, offset, offset, offset);
                    }
                }, 0);
            }
            // The thumbnail grid is frozen against scrolling and made non-clickable, so it acts
            // only as a static preview inside the row.
            viewHolder.picList.suppressLayout(true);
            viewHolder.picList.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one item so the placeholder row is shown.
        return items == null || items.size() == 0 ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (items == null || items.size() == 0) ? 0 : 1;
    }

    /**
     * Clears and refills the existing list rather than swapping it, which keeps the shared list
     * reference from the constructor.
     */
    public void replaceItems(List<SpecialBidBean.DataBean> datas) {
        if (items == null) items = new ArrayList<>();
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * A null page is treated as empty, so appending it only triggers a refresh.
     */
    public void appendItems(List<SpecialBidBean.DataBean> datas) {
        List<SpecialBidBean.DataBean> newItems = datas == null ? new ArrayList<>() : datas;
        if (items == null) items = new ArrayList<>();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText, titleText, timeText, carCountText;
        public RecyclerView picList;

        public ViewHolder(View view) {
            super(view);
            ConstraintLayout layout = view.findViewById(R.id.car_layout);
            ImageView carTitle = view.findViewById(R.id.car_title);
            statusText = view.findViewById(R.id.status_text);
            titleText = view.findViewById(R.id.title_text);
            timeText = view.findViewById(R.id.time_text);
            picList = view.findViewById(R.id.pic_list);
            carCountText = view.findViewById(R.id.car_count_text);
        }
    }
}

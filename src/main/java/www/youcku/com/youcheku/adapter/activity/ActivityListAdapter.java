/*
 * Feeds a vlayout DelegateAdapter with one row per ActivityBean, each showing the activity's cover
 * image from item_activity_list. setItems replaces the contents of the final items list and
 * refreshes the view. onBindViewHolder cleans the cover URL, loads it with Glide using the shared
 * placeholder options, and wires the row container to onItemClick. onItemClick passes the view,
 * position and bean on only if an OnItemClickListener has been set.
 */
package www.youcku.com.youcheku.adapter.activity;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.ActivityBean;

/**
 * Explain 活动首页列表的适配器
 */
public class ActivityListAdapter extends DelegateAdapter.Adapter<ActivityListAdapter.ActivityViewHolder> {
    public final Context context;
    public OnItemClickListener listener;
    public final List<ActivityBean> items;
    public RequestOptions placeholderOptions = new RequestOptions();

    @SuppressLint("CheckResult")
    public ActivityListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();

        placeholderOptions.placeholder(R.drawable.drawable_006b);
        // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk, so
        // covers can be shown again without another download.
        placeholderOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private void onItemClick(int position, ActivityBean bean, View v) {
        if (listener != null) {
            listener.onItemClick(v, position, bean);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LinearLayoutHelper onCreateLayoutHelper() {
        // A plain LinearLayoutHelper stacks the rows in a single column inside the delegate
        // layout.
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        return adapterConfig;
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        ActivityBean activityBean = items.get(position);

        // The position is captured at bind time and handed to the listener together with the bean.
        holder.container.setOnClickListener((view) -> onItemClick(position, activityBean, view));

        String url = activityBean.getCover_pic_1().replace("\\", "");
        // Everything from "?OSSAccessKeyId" onward is dropped. The length check covers a URL that
        // is only that marker, which splits to an empty array.
        String[] one = url.split("\\?OSSAccessKeyId");
        if (one.length > 0) {
            url = one[0];
        }
        RequestManager builder = Glide.with(context);
        builder.setDefaultRequestOptions(placeholderOptions);
        builder.load(url).into(holder.cover);
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_list, parent, false));
    }

    /**
     * The bean list is copied into the final items list, so the caller keeps ownership of its own
     * list.
     */
    public void setItems(List<ActivityBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView cover;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.ivCover);
            container = itemView.findViewById(R.id.container);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, ActivityBean bean);
    }
}

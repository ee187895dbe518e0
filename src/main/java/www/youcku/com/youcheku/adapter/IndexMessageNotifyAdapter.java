/*
 * Supplies a vlayout section with one item showing the latest message's time and title.
 * onBindViewHolder fills both texts and, only when latestMsg is non-null, attaches a click handler
 * to the container; onMessageClick then opens MoveBAckActivity with the message URL and the fixed
 * title "消息详情". latestMsg is final, so showing a different message needs a new adapter.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MoveBAckActivity;
import www.youcku.com.youcheku.bean.CarList;

public class IndexMessageNotifyAdapter extends DelegateAdapter.Adapter<IndexMessageNotifyAdapter.ViewHolder>{

    public final Context context;
    public final LayoutHelper layoutHelper;
    public final CarList.LastestMsg latestMsg;

    public IndexMessageNotifyAdapter(Context context, LayoutHelper layoutHelper, CarList.LastestMsg latestMsg) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.latestMsg = latestMsg;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }




    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null message leaves the item as inflated and attaches no click handler, which is why
        // onMessageClick can read latestMsg without a null check.
        if (latestMsg == null)return;
        holder.timeText.setText(latestMsg.getTime());
        holder.titleText.setText(latestMsg.getTitle());
        holder.container.setOnClickListener(this::onMessageClick);
    }

    /**
     * Runs on each tap of the container and builds a new intent every time, reading the URL at
     * click time.
     */
    private void onMessageClick(View view){
        Intent intent = new Intent(context, MoveBAckActivity.class);
        intent.putExtra("url", latestMsg.getUrl());
        intent.putExtra("title","消息详情");
        context.startActivity(intent);
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.activity_home_message_info_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always one item, even when the message is null.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView timeText;
        public TextView titleText;
        public RelativeLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.message_container);
            this.timeText = itemView.findViewById(R.id.mime_of_index_notify_item);
            this.titleText = itemView.findViewById(R.id.title_of_home_notify_item);

        }
    }
}

/*
 * Lists logistics price inquiries, each row showing the route, three prices, the query date and
 * four buttons, and lets rows slide sideways to reveal a menu. When the adapter is attached, it
 * installs an ItemSlideHelper on the RecyclerView and acts as that helper's SlideCallback. The
 * callback reports the child under a touch point, the holder for that child and how far the row
 * may slide. Every button tap goes to one CarClickListener, which tells the buttons apart by the
 * view it receives; the handlers call the listener directly, so setListener has to run before rows
 * are tapped.
 */
package www.youcku.com.youcheku.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.DateUtil;
import unnamed.PriceFormatUtils;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.helper.ItemSlideHelper;
import www.youcku.com.youcheku.bean.HttpResponse;

public class InquireLogisticsRecordAdapter extends RecyclerView.Adapter<InquireLogisticsRecordAdapter.InquireLogisticsRecordViewHolder> implements
        ItemSlideHelper.SlideCallback {

    public ArrayList<HttpResponse.InquireLogisticsRecordDetail> records;

    /**
     * Assigned in onAttachedToRecyclerView; findChildViewUnder and getChildViewHolder read it, so
     * they work only after attachment.
     */
    public RecyclerView recyclerView;

    // 历史记录项点击监听器
    public CarClickListener listener;

    public InquireLogisticsRecordAdapter(List<HttpResponse.InquireLogisticsRecordDetail> records) {
        // The cast makes the argument an ArrayList or null; any other List type throws
        // ClassCastException here.
        this.records = (ArrayList<HttpResponse.InquireLogisticsRecordDetail>) records;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The helper receives this adapter as its callback, so it reaches the list's children
        // through the three overrides below.
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public int getSwipeWidth(RecyclerView.ViewHolder holder) {
        // The slide distance is the declared width of the second child (the menu). For example, a
        // menu declared 160px wide lets the row slide 160px, and a root that is not a LinearLayout
        // gives 0.
        View itemView = holder.itemView;
        // 被滑动的区域只有滑动根布局才可以, ViewHolder使用
        if (itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) itemView;
            // 第二个子视图（侧滑菜单）的宽度
            return viewGroup.getChildAt(1).getLayoutParams().width;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return recyclerView.getChildViewHolder(childView);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final InquireLogisticsRecordViewHolder holder, int position) {
        final HttpResponse.InquireLogisticsRecordDetail detail = records.get(position);

        holder.departureView.setText(detail.departure_name);
        holder.destinationView.setText(detail.destination_name);
        // An empty or "0" estimate reads as unpriced; otherwise the raw string gets a yen sign, so
        // "1200" shows as ¥1200.
        if (TextUtils.isEmpty(detail.estimated_price) || "0".equals(detail.estimated_price)) {
            holder.estimatedPriceView.setText("未定价");
        } else {
            holder.estimatedPriceView.setText("¥" + detail.estimated_price);
        }
        holder.logisticsPriceView.setText("物流费用 ¥" + detail.logistics_price);
        holder.insurancePriceView.setText("车辆保险 ¥" + detail.insurance_price);
        // query_date is multiplied by 1000 with no decimals to get the milliseconds that Date
        // expects, so "12" becomes "12000".
        String dateStr = PriceFormatUtils.multiply(detail.query_date, "1000", 0);
        Date date = new Date(Long.parseLong(dateStr));
        holder.queryDateView.setText(DateUtil.formatDate(date));

        // Rows with ignore "2" hide the icon and ignore button; any other value shows them again.
        // A recycled holder therefore always ends in the right state.
        if ("2".equals(detail.ignore)) {
            holder.icon.setVisibility(View.GONE);
            holder.ignoreButton.setVisibility(View.GONE);

        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.ignoreButton.setVisibility(View.VISIBLE);
            holder.ignoreButton.setOnClickListener(view -> onIgnoreClick(holder, position, detail, view));
            holder.ignoreButton.setBackground(DateUtil.getDrawable(R.drawable.order_status_red));
            holder.ignoreButton.setTextColor(DateUtil.getColor(R.color.red));
        }
        holder.detailButton.setOnClickListener(view -> onDetailClick(holder, position, detail, view));

        // Transport is disabled when the row is already transported (is_transport "1") or has no
        // estimate, using the same empty-or-"0" test as above. The listener is cleared explicitly
        // so a recycled holder cannot keep a live click from an earlier row.
        if ("1".equals(detail.is_transport) || TextUtils.isEmpty(detail.estimated_price) || "0".equals(detail.estimated_price)) {
            holder.transportButton.setOnClickListener(null);
            holder.transportButton.setBackground(DateUtil.getDrawable(R.drawable.order_status_gray));
            holder.transportButton.setTextColor(DateUtil.getColor(R.color.gray));
        } else {
            holder.transportButton.setOnClickListener(view -> onTransportClick(holder, position, detail, view));
            holder.transportButton.setBackground(DateUtil.getDrawable(R.drawable.order_status_bule));
            holder.transportButton.setTextColor(DateUtil.getColor(R.color.blue));
        }
        // The action and detail buttons are wired on every row, whatever the row's flags.
        holder.actionButton.setOnClickListener(view -> onActionClick(holder, position, detail, view));
    }

    @Override
    public @NonNull
    InquireLogisticsRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inquire_logistics_record_list_item, parent, false);
        return new InquireLogisticsRecordViewHolder(view);
    }

    /**
     * Each handler passes its own button as the view, so the listener branches on which button was
     * tapped; the lambda's view argument is unused.
     */
    private void onIgnoreClick(InquireLogisticsRecordViewHolder holder, int position, final HttpResponse.InquireLogisticsRecordDetail detail, View view) {
        listener.onItemClick(holder.ignoreButton, position, detail);
    }

    private void onDetailClick(InquireLogisticsRecordViewHolder holder, int position, final HttpResponse.InquireLogisticsRecordDetail detail, View view) {
        listener.onItemClick(holder.detailButton, position, detail);
    }

    private void onTransportClick(InquireLogisticsRecordViewHolder holder, int position, final HttpResponse.InquireLogisticsRecordDetail detail, View view) {
        listener.onItemClick(holder.transportButton, position, detail);
    }

    private void onActionClick(InquireLogisticsRecordViewHolder holder, int position, final HttpResponse.InquireLogisticsRecordDetail detail, View view) {
        listener.onItemClick(holder.actionButton, position, detail);
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    public static class InquireLogisticsRecordViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView departureView;

        public TextView destinationView;

        public TextView estimatedPriceView;

        public TextView logisticsPriceView;

        public TextView insurancePriceView;

        public TextView queryDateView;

        public TextView transportButton;

        public TextView detailButton;

        public TextView ignoreButton;

        public TextView actionButton;

        public InquireLogisticsRecordViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            departureView = itemView.findViewById(R.id.departure_name);
            destinationView = itemView.findViewById(R.id.destination_name);
            estimatedPriceView = itemView.findViewById(R.id.estimatedPrice);
            logisticsPriceView = itemView.findViewById(R.id.logisticsPrice);
            insurancePriceView = itemView.findViewById(R.id.insurancePrice);
            queryDateView = itemView.findViewById(R.id.queryDate);
            transportButton = itemView.findViewById(R.id.transportButton);
            detailButton = itemView.findViewById(R.id.detailButton);
            ignoreButton = itemView.findViewById(R.id.ignoreButton);
            actionButton = itemView.findViewById(R.id.actionButton);
        }
    }
}

/*
 * Shows followed auction cars, with a single placeholder row when the list is null or empty. Rows
 * for ongoing auctions (status 2) are registered in holders by auction id. While the timer runs,
 * it posts refreshRunnable to the handler every 10 ms, which updates each registered countdown and
 * drops the ones past their limit time. Touching an ongoing row stops the timer, and lifting the
 * finger restarts it unless the swipe menu is open. With showMyPrice set, rows show the user's own
 * bid and no countdowns are registered.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DateUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.view.SwipeMenuLayout;

public class CollectionBiddingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Kept by reference, not copied; addBids appends into the caller's list.
     */
    public List<BidCarBean> bids;
    public boolean showMyPrice;
    /**
     * The key is the auction id parsed as an int, or the position when parsing fails. Binding and
     * refreshRunnable both change it inside synchronized(holders).
     */
    public final SparseArray<ViewHolder> holders;
    public DecimalFormat priceFormat = new DecimalFormat("#0.00");

    /**
     * Holds one auction row's views and its current bid, so refreshRunnable can redraw the
     * countdown without rebinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView countdownDaysText;
        public RelativeLayout detailLayout;
        public ImageView pictureView;
        public TextView typeNameText;
        public TextView infoText;
        public TextView priceText;
        public TextView locationText;
        public TextView endTimeText;
        public TextView viewCountText;
        public TextView subtitleText;
        public RelativeLayout ongoingLayout;
        public CountdownView countdownView;
        public TextView statusText;
        public TextView typeDescText;
        public SwipeMenuLayout swipeLayout;
        public ImageView chargeFreeIcon;

        /**
         * Replaced on every bind. Its limit_time is an epoch-millisecond deadline compared with
         * System.currentTimeMillis, and 0 means there is no countdown.
         */
        public BidCarBean bid;

        public ViewHolder(View itemView) {
            super(itemView);

            detailLayout = itemView.findViewById(R.id.ug);
            ongoingLayout = itemView.findViewById(R.id.uh);
            countdownDaysText = itemView.findViewById(R.id.ps);
            statusText = itemView.findViewById(R.id.wk);
            typeDescText = itemView.findViewById(R.id.xg);
            swipeLayout = itemView.findViewById(R.id.tv);
            pictureView = itemView.findViewById(R.id.f0);
            typeNameText = itemView.findViewById(R.id.xi);
            infoText = itemView.findViewById(R.id.pr);
            priceText = itemView.findViewById(R.id.re);
            locationText = itemView.findViewById(R.id.oh);
            endTimeText = itemView.findViewById(R.id.xc);
            viewCountText = itemView.findViewById(R.id.sd);
            countdownView = itemView.findViewById(R.id.aq);
            subtitleText = itemView.findViewById(R.id.ue);
            chargeFreeIcon = itemView.findViewById(R.id.h9);
        }

        public BidCarBean getBid() {
            return bid;
        }

        /**
         * Skips rows whose swipe menu is open. Whole days come from integer division by 86,400,000
         * ms: 3 days 5 hours left gives 3, shown as "03天". Under one day hides the day label,
         * while the countdown view always receives the full remaining milliseconds.
         */
        @SuppressLint("SetTextI18n")
        public void updateCountdown(long currentTime) {
            if (swipeLayout.isExpanded()) {
                return;
            }

            if (bid != null && bid.getLimit_time() > 0) {
                long diff = bid.getLimit_time() - currentTime;
                int days = (int) (diff / (24 * 60 * 60 * 1000));
                if (days == 0) {
                    countdownDaysText.setVisibility(View.GONE);
                } else {
                    countdownDaysText.setVisibility(View.VISIBLE);
                    if (days < 10) {
                        countdownDaysText.setText("0" + days + "天");
                    } else {
                        countdownDaysText.setText(days + "天");
                    }
                }

                countdownView.updateShow(diff);
            }
        }

        public void setBid(BidCarBean bid) {
            this.bid = bid;
        }
    }

    public CollectionBiddingAdapter(Context context, List<BidCarBean> bids) {
        this.context = context;
        this.bids = bids;
        holders = new SparseArray<>();
    }

    /**
     * Replaces the list reference; a null or empty list makes the adapter show the placeholder.
     */
    public void setBids(List<BidCarBean> bids) {
        this.bids = bids;
        notifyDataSetChanged();
    }

    /**
     * With no list set, nothing is appended but the adapter still redraws.
     */
    public void addBids(List<BidCarBean> bids) {
        if (this.bids != null) {
            this.bids.addAll(bids);
        }

        notifyDataSetChanged();
    }

    /**
     * Created without a Looper argument, so it posts to the thread that builds the adapter. Timer
     * callbacks run on a background thread and reach the views only through this handler.
     */
    public final Handler handler = new Handler();
    public Timer timer;
    /**
     * True while no timer is scheduled; startTimer checks it, so repeated binds leave only one
     * timer running.
     */
    public boolean timerStopped = true;

    /**
     * Returns at once when a timer is already running. Otherwise it cancels any old Timer and
     * schedules a new one that fires at once and then every 10 ms, each time posting
     * refreshRunnable.
     */
    public void startTimer() {
        if (!timerStopped) {
            return;
        }

        if (timer != null) {
            timer.cancel();
        }

        timerStopped = false;

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        }, 0, 10);
    }

    /**
     * Marks the timer stopped, cancels it and removes refresh posts still waiting on the handler.
     */
    public void stopTimer() {

        timerStopped = true;
        if (timer != null) {
            timer.cancel();
        }

        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Removes an entry only for bids still counting down, and only under the id parsed as an int;
     * a parse failure is logged and nothing is removed.
     */
    public void unregisterHolder(ViewHolder holder) {
        BidCarBean bid = holder.getBid();

        // 从Map中移除倒计时
        if (bid != null && bid.getLimit_time() > 0) {
            try {
                holders.remove(Integer.parseInt(bid.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the handler's thread with one currentTime snapshot for all rows. A bid whose limit
     * time has passed gets limit_time 0, which makes updateCountdown and unregisterHolder ignore
     * it, and its holder is removed; every other holder is redrawn.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (holders.size() == 0) {
                // 没有item, return
                return;
            }

            synchronized (holders) {
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < holders.size(); i++) {
                    int id = holders.keyAt(i);
                    ViewHolder holder = holders.get(id);
                    if (currentTime >= holder.getBid().getLimit_time()) {
                        // 结束
                        // 消除
                        holder.getBid().setLimit_time(0);
                        holders.remove(id);
                    } else {
                        // 更新
                        holder.updateCountdown(currentTime);
                    }
                }
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0) { // 空视图
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // Inflated without a parent, so the root layout params declared in the XML are not
            // applied.
            View itemView = View.inflate(context, R.layout.item_collection_bidding, null);
            ViewHolder holder = new ViewHolder(itemView);
            return holder;
        }
    }

    /**
     * Type 0 is the placeholder when there are no bids and type 1 is every real row; getItemCount
     * reports 1 in the empty case so the placeholder gets bound.
     */
    @Override
    public int getItemViewType(int position) {

        if (bids == null || bids.size() == 0) { // 空视图
            return 0;
        }

        return 1;
    }

    /**
     * DOWN and MOVE pause all countdowns, and UP restarts them unless this row's swipe menu ended
     * open. Returning false leaves the event to the row's other handlers.
     */
    private boolean onItemTouch(RecyclerView.ViewHolder holder, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopTimer();
        }

        if(event.getAction() == MotionEvent.ACTION_MOVE){
            stopTimer();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!((ViewHolder) holder).swipeLayout.isExpanded()) {
                startTimer();
            }
        }

        return false;
    }

    /**
     * 进行中的竞拍以其ID为Key记录ViewHolder，用于刷新倒计时
     */
    @SuppressLint({"CheckResult", "SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.message.setText("暂无关注竞拍车辆");
            emptyViewHolder.icon.setImageResource(R.mipmap.empty_list_icon);
        } else if (holder instanceof ViewHolder) {

            if (bids == null || bids.size() == 0) {
                return;
            }

            if (position < 0 || position >= bids.size()) {
                return;
            }

            BidCarBean bean = bids.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.setBid(bean);

            String img = bean.getPic_surface_1();
            // The picture URL is cut at "?OSSAccessKeyId" and only the part before it is kept:
            // "a.jpg?OSSAccessKeyId=x" loads "a.jpg". Without that marker the URL stays unchanged.
            if (StringUtil.isNotEmpty(img)) {
                String[] array = img.split("\\?OSSAccessKeyId");
                if (array.length > 0) {
                    img = array[0];
                }
            }

            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.image_placeholder);
            RequestManager requestBuilder = Glide.with(context);
            requestBuilder.setDefaultRequestOptions(options);
            requestBuilder.load(img).into(viewHolder.pictureView);

            String typeDesc = bean.getType_desc();
            // Without a type description the row shows its 1-based position, so position 2 shows
            // "3".
            if (StringUtil.isEmpty(typeDesc)) {
                viewHolder.typeDescText.setText((position + 1) + "");
            } else {
                viewHolder.typeDescText.setText(typeDesc);
            }

            int status = bean.getStatusX();
            String startTime = "";
            String endTime = "";

            // Status 1 shows the start time, 2 the ongoing countdown area and 3 the end time;
            // other values leave these views as the recycled holder had them.
            switch (status) {
                case 1: //未开始
                    viewHolder.endTimeText.setVisibility(View.VISIBLE);
                    viewHolder.ongoingLayout.setVisibility(View.GONE);

                    startTime = DateUtil.formatTime(bean.getStart_time(), "MM-dd HH:mm");
                    viewHolder.endTimeText.setText(startTime + " 开始");

                    viewHolder.statusText.setTextColor(Color.parseColor("#529CFF"));
                    viewHolder.statusText.setBackgroundResource(R.drawable.collected_bid_not_started_bg);
                    break;
                case 2: //进行中
                    viewHolder.endTimeText.setVisibility(View.GONE);
                    viewHolder.ongoingLayout.setVisibility(View.VISIBLE);

                    viewHolder.statusText.setTextColor(Color.parseColor("#F86B0D"));
                    viewHolder.statusText.setBackgroundResource(R.drawable.collected_bid_ongoing_bg);
                    break;
                case 3: //结束
                    viewHolder.endTimeText.setVisibility(View.VISIBLE);
                    viewHolder.ongoingLayout.setVisibility(View.GONE);

                    endTime = DateUtil.formatTime(bean.getEnd_time(), "MM-dd HH:mm");
                    viewHolder.endTimeText.setText(endTime + " 结束");

                    viewHolder.statusText.setTextColor(Color.parseColor("#999999"));
                    viewHolder.statusText.setBackgroundResource(R.drawable.drawable_010d);
                    break;
            }
            viewHolder.statusText.setText(bean.getStatus_desc());

            viewHolder.typeNameText.setText(bean.getType_name());
            viewHolder.viewCountText.setText(bean.getView_num() + "人围观");

            StringBuilder priceStrBuilder = new StringBuilder();
            viewHolder.priceText.setVisibility(View.VISIBLE);

            // My bid is in yuan and is shown in 万: "123456" times 0.0001 formats as 12.35, and a
            // missing or non-numeric value shows "0.0". In this mode the time text is also
            // replaced by the status description.
            if (showMyPrice) {
                viewHolder.endTimeText.setText(bean.getStatus_desc());
                priceStrBuilder.append("我出价：");
                String myPrice = "0.0";

                try {
                    BigDecimal bidPrice = new BigDecimal(bean.getMy_price());
                    BigDecimal wPrice = bidPrice.multiply(new BigDecimal("0.0001"));
                    myPrice = priceFormat.format(wPrice.doubleValue());
                } catch (Exception e) {
                    myPrice = "0.0";
                }

                priceStrBuilder.append("<font color='#F86B0D'><big>" + myPrice + "</big>万</font>");
            } else {
                priceStrBuilder.append("当前价：");
                String maxPrice = "0.0";

                try {
                    BigDecimal bidPrice = new BigDecimal(bean.getMax_price());
                    BigDecimal wPrice = bidPrice.multiply(new BigDecimal("0.0001"));
                    maxPrice = priceFormat.format(wPrice.doubleValue());
                } catch (Exception e) {
                    maxPrice = "0.0";
                }

                String maxPriceStr = "<font color='#F86B0D'><big>" + maxPrice + "</big>万</font>";
                priceStrBuilder.append(maxPriceStr);

                if ("2".equals(bean.getType())) { // 隐藏价格
                    priceStrBuilder.delete(0, maxPriceStr.length());
                    viewHolder.priceText.setVisibility(View.GONE);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.priceText.setText(Html.fromHtml(priceStrBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.priceText.setText(Html.fromHtml(priceStrBuilder.toString()));
            }

            String plateNumber = "";//车牌
            String plateNumberf = bean.getPlate_number();
            // The plate and the location are cut to their first two characters and shorter values
            // are kept whole, so "粤B12345" gives "粤B".
            if (!TextUtils.isEmpty(plateNumberf) && plateNumberf.length() >= 2) {
                plateNumber = plateNumberf.substring(0, 2);
            } else {
                plateNumber = plateNumberf;
            }

            String location = "";//地区
            String locationf = bean.getLocation();
            if (locationf.length() > 2) {
                location = locationf.substring(0, 2);
            } else {
                location = locationf;
            }

            viewHolder.locationText.setText("[" + location + " " + plateNumber + "]");

            StringBuilder infoBuilder = new StringBuilder();
            // Kilometres are shown as plain 公里 without converting to 万, and null becomes "0".
            String kilometre = bean.getKilometre() == null ? "0" : bean.getKilometre();
            String regDate = bean.getLicense_reg_date();
            // Only the year is kept, so "2018-05-01" gives "2018"; a shorter or null date is
            // logged and appended as it is.
            try {
                regDate = regDate.substring(0, 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            infoBuilder.append(regDate).append("年上牌").append(" | ")
                    .append(kilometre).append("公里");
            viewHolder.infoText.setText(infoBuilder.toString());

            viewHolder.detailLayout.setOnClickListener(v -> openDetail(bean, v));

            // 进行中的竞拍，触摸时暂停计时
            if (!showMyPrice && status == 2) {
                holder.itemView.setOnTouchListener((v, event) -> onItemTouch(holder, v, event));
            }

            // 记录竞拍倒计时对象
            // 只有status 为 2 才记录
            // 更新时跳过已经被展开的
            if (!showMyPrice) {
                if (status == 2) {
                    synchronized (holders) {
                        String keyId = bean.getId();
                        // When the id is not an integer the position becomes the key, and a later
                        // put with the same key replaces the earlier holder.
                        int key = position;
                        try {
                            key = Integer.parseInt(keyId);
                        } catch (Exception e) {

                        }
                        holders.put(key, viewHolder);

                        // 展开了不加
                        if (!viewHolder.swipeLayout.isExpanded()) {
                            startTimer();
                        }
                    }
                }
            }

            if ("1".equals(bean.getCharge_free())) {
                viewHolder.chargeFreeIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.chargeFreeIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the detail screen with the car_id and auction_id extras taken from the bound bean.
     */
    private void openDetail(BidCarBean bean, View v) {
        Intent intent = new Intent(context, BiddingCarDetailActivity.class);
        intent.putExtra("car_id", bean.getCar_id());
        intent.putExtra("auction_id", bean.getId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (bids == null || bids.size() == 0) { // 空视图占位
            count = 1;
        } else {
            count = bids.size();
        }
        return count;
    }

}

/*
 * Lists price quote requests, showing a single empty-state row when there is no data and otherwise
 * one row per quote, with a live countdown for active ones. Binding an active row registers its
 * holder in holders and calls startRefresh. startRefresh runs a java.util.Timer that posts
 * refreshTask to the handler every 10 ms. refreshTask redraws each registered countdown and drops
 * rows whose quote_time has passed. stopRefresh cancels the timer and pending posts, and
 * startRefresh restarts them only while paused.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.price.BidCarPriceDetailActivity;
import www.youcku.com.youcheku.activity.mine.price.CarPriceDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.CarPriceBean;

public class CarPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Starts true, so the first startRefresh call creates the timer; startRefresh does nothing
     * while this is false.
     */
    public boolean paused = true;
    public List<CarPriceBean.DataDTO> items;
    /**
     * Created without a Looper argument, so it posts to the thread that builds the adapter, which
     * must be the main thread because refreshTask changes views.
     */
    public final Handler handler = new Handler();
    public Timer refreshTimer;
    /**
     * Maps a row key to the holder showing an active quote; the key is the item's numeric id, or
     * else its position. Binding and refreshTask both synchronize on this map.
     */
    public final SparseArray<ViewHolder> holders;
    public boolean showCountdown;

    public CarPriceAdapter(Context context, List<CarPriceBean.DataDTO> items) {
        this.context = context;
        this.items = items;
        this.holders = new SparseArray<>();
    }

    @Override
    public int getItemCount() {
        // An empty or null list still yields one row, which getItemViewType marks as type 0 for
        // the empty view.
        if (items == null || items.size() == 0)
            return 1;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) return 0;
        return 1;
    }

    /**
     * Needs the list given to the constructor to be non-null and mutable.
     */
    public void addItems(List<CarPriceBean.DataDTO> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Setting paused lets a later startRefresh build a new timer, and removing refreshTask
     * discards posts the old timer had already queued.
     */
    public void stopRefresh() {
        paused = true;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        this.handler.removeCallbacks(refreshTask);
    }

    public void setShowCountdown(boolean showCountdown) {
        this.showCountdown = showCountdown;
    }

    /**
     * Called on every bind of an active row, so the paused guard stops it from creating a timer
     * each time. A cancelled Timer cannot be scheduled again, which is why a new one is made.
     */
    public void startRefresh() {
        if (paused) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            paused = false;
            refreshTimer = new Timer();
            // 每10毫秒在主线程刷新一次倒计时
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer thread only posts; the update itself runs on the handler's thread,
                    // where views may be changed.
                    handler.post(refreshTask);
                }
            }, 0, 10);
        }
    }

    /**
     * An inner, non-static class, so bind and openDetail can read the adapter's context and
     * showCountdown.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CarPriceBean.DataDTO data;

        public TextView titleText;
        public TextView subtitleText;
        public TextView quotePeopleText;
        public TextView priceText;
        public RelativeLayout activeLayout;
        public TextView bidderBadge;
        public CountdownView countdownView;
        public TextView endedText;
        public TextView dayText;
        public ImageView coverImage;
        public RelativeLayout clickLayout;
        public TextView suffixText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.activeLayout = itemView.findViewById(R.id.item_price_active_layout);
            this.bidderBadge = itemView.findViewById(R.id.item_bidder_badge);
            this.clickLayout = itemView.findViewById(R.id.item_booking_price_layout);
            this.dayText = itemView.findViewById(R.id.item_booking_price_day);
            this.coverImage = itemView.findViewById(R.id.item_image);
            this.titleText = itemView.findViewById(R.id.item_title);
            this.subtitleText = itemView.findViewById(R.id.item_sub_title);
            this.quotePeopleText = itemView.findViewById(R.id.item_price_people);
            this.priceText = itemView.findViewById(R.id.item_money);
            this.countdownView = itemView.findViewById(R.id.item_cd);
            this.endedText = itemView.findViewById(R.id.item_price_ended);
            this.suffixText = itemView.findViewById(R.id.item_price_minus);
        }

        @SuppressLint({"SetTextI18n", "CheckResult"})
        public void bind(CarPriceBean.DataDTO data) {
            // The item is kept so that refreshTask and openDetail read the same data this row
            // shows.
            this.data = data;
            this.titleText.setText(data.getType_name());
            this.subtitleText.setText(this.data.getString_data());
            String price = this.data.getQuote_price();
            if (StringUtil.isNotEmpty(price)) {
                // "未报价" is shown as is, and any other quote gets a ￥ prefix, e.g. "5.2" renders as
                // ￥5.2 with the number enlarged. An empty quote hides the price view.
                String f = "未报价".equals(price) ? "<font><big> " + price + "</big></font>"
                        : "￥" + "<font><big>" + price + "</big></font>";
                priceText.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    priceText.setText(Html.fromHtml(f, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    priceText.setText(Html.fromHtml(f));
                }
            } else {
                priceText.setVisibility(View.GONE);
            }
            quotePeopleText.setText("已有" + this.data.getQuote_people_num() + "人报价");
            // Status "1" is an active quote: the countdown layout appears and is drawn at once
            // instead of waiting for the first timer tick. Other statuses show 已结束 followed by the
            // quote date.
            if ("1".equals(this.data.getStatus())) {
                if (showCountdown) bidderBadge.setVisibility(View.VISIBLE);
                else bidderBadge.setVisibility(View.GONE);
                activeLayout.setVisibility(View.VISIBLE);
                endedText.setVisibility(View.GONE);
                updateCountdown(System.currentTimeMillis());
            } else {
                bidderBadge.setVisibility(View.GONE);
                activeLayout.setVisibility(View.GONE);
                endedText.setVisibility(View.VISIBLE);
                endedText.setText("已结束 " + this.data.getQuote_date());
            }

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.icon_default_car);
            String url = this.data.getOss_url();
            if (StringUtil.isNotEmpty(url)) {
                String[] split;
                // Only the part before "?OSSAccessKeyId" is passed to Glide, so the query string
                // never reaches the request.
                if ((split = url.split("\\?OSSAccessKeyId")).length > 0) {
                    url = split[0];
                }
                RequestManager builder = Glide.with(context);
                builder.setDefaultRequestOptions(requestOptions);
                builder.load(url).into(coverImage);
            }
            clickLayout.setOnClickListener(this::openDetail);
        }

        /**
         * A car_id of "0" opens CarPriceDetailActivity, and any other value opens
         * BidCarPriceDetailActivity. The detail id is quote_id, or id when quote_id is empty.
         * context must be an Activity for the cast, and the result comes back to that Activity's
         * onActivityResult with request code 0x74.
         */
        private void openDetail(View v) {
            Intent detailIntent = "0".equals(this.data.getCar_id())
                    ? new Intent(context, CarPriceDetailActivity.class)
                    : new Intent(context, BidCarPriceDetailActivity.class);
            if (TextUtils.isEmpty(this.data.getQuote_id())) {
                detailIntent.putExtra("detail_id", this.data.getId());
            } else {
                detailIntent.putExtra("detail_id", this.data.getQuote_id());
            }
            ((Activity) context).startActivityForResult(detailIntent, 0x74);
        }

        public CarPriceBean.DataDTO getData() {
            return this.data;
        }

        @SuppressLint("SetTextI18n")
        public void updateCountdown(long currentTime) {
            // quote_time is an end time in epoch milliseconds, compared with currentTime; a value
            // that is not positive skips the update.
            if (this.data != null && Long.parseLong(this.data.getQuote_time()) > 0) {
                long remainingTime = Long.parseLong(this.data.getQuote_time()) - currentTime;
                // 设置倒计时控件的倒计时时间
                countdownView.updateShow(remainingTime); // 设置剩余时间
                // 更新天数
                int days = (int) (remainingTime / (1000 * 60 * 60 * 24)); // 计算剩余天数
                // days counts whole days of remaining time: 90,000,000 ms is 1 day and shows
                // "01天", while anything under a day hides the label.
                if (days == 0) {
                    dayText.setVisibility(View.GONE);
                } else {
                    dayText.setVisibility(View.VISIBLE);
                    if (days < 10) {
                        dayText.setText("0" + days + "天");
                    } else
                        dayText.setText(days + "天");
                }
                suffixText.setText("后结束");
            }
        }
    }

    /**
     * Runs on the handler's thread at each timer tick. For every registered holder it parses
     * quote_time and skips holders whose value does not parse. Once the current time reaches that
     * value, it sets quote_time to "0", removes the holder and the item, and redraws the list. i
     * is then decremented because removal shifts later entries down by one index. Every other
     * holder redraws its countdown using one shared timestamp.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Returns early when no holders are registered; the timer keeps running until
            // stopRefresh.
            if (holders.size() == 0) return;
            synchronized (holders) {
                long currentTimeMillis = System.currentTimeMillis();
                for (int i = 0; i < holders.size(); i++) {
                    int id = holders.keyAt(i);
                    ViewHolder holder = holders.get(id);
                    long closeTime;
                    try {
                        closeTime = Long.parseLong(holder.getData().getQuote_time());
                    } catch (Exception exception) {
                        continue;
                    }
                    if (currentTimeMillis >= closeTime) { // 已到结束时间
                        // Setting "0" makes later updateCountdown and removeHolder calls skip this
                        // data.
                        holder.getData().setQuote_time("0");
                        holders.remove(id);
                        items.remove(holder.getData());
                        notifyDataSetChanged();
                        i--;
                        continue;
                    }

                    // 更新 CountdownView 的时间
                    holder.updateCountdown(currentTimeMillis);
                }
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据viewType判断是哪个ViewHolder
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            // Inflated without a parent, so the row root's layout_width and layout_height are not
            // turned into layout params.
            View view = View.inflate(context, R.layout.car_price_item, null);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 根据holder的类型进行数据绑定
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.icon.setBackgroundResource(R.mipmap.no_quoted_price);
            viewHolder.message.setText("暂无数据");
            viewHolder.message.setTextColor(Color.parseColor("#333333"));
        } else if (holder instanceof ViewHolder) {
            CarPriceBean.DataDTO dto = items.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // A recycled holder may still be registered under its previous item's key, so it is
            // removed before rebinding; otherwise the same holder could sit under two keys.
            synchronized (holders) {
                int index = holders.indexOfValue(viewHolder);
                if (index >= 0) holders.removeAt(index);
            }
            viewHolder.bind(dto);
            if ("1".equals(dto.getStatus())) {
                synchronized (holders) {
                    String id = dto.getId();
                    try {
                        // The key is the item id when it parses as an int, e.g. id "42" gives key
                        // 42; otherwise the adapter position is kept.
                        position = Integer.parseInt(id);
                    } catch (Exception ignored) {

                    }
                    holders.put(position, (ViewHolder) holder);
                    // Called on each active bind, but it starts a timer only while paused.
                    startRefresh();
                }
            }
        }
    }

    /**
     * Unregisters the holder's item so refreshTask stops updating it, using a key recomputed from
     * the item id. Items whose quote_time is 0 were already removed by refreshTask and are
     * skipped.
     */
    public void removeHolder(ViewHolder holder) {
        CarPriceBean.DataDTO data = holder.getData();
        if (data != null && Long.parseLong(data.getQuote_time()) > 0) {
            try {
                holders.remove(Integer.parseInt(data.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

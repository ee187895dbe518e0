/*
 * Lists auction car listings under an optional block of special-auction cards, or one placeholder
 * row when both lists are empty. Every car list the adapter takes in is first rewritten so that
 * limit_time holds an absolute wall-clock deadline in milliseconds. Binding a car that is upcoming
 * or ongoing stores its holder in a map keyed by auction id and starts a timer. The timer posts
 * refreshTask to the main thread every 10 ms. That task redraws each stored countdown and, once a
 * deadline passes, moves the item to its next status, removes it, or moves it to the end of the
 * list.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DensityUtil;
import unnamed.DateUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.SpecialBiddingActivity;
import www.youcku.com.youcheku.adapter.SpecialBiddingPicAdapter;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.bean.SpecialBidBean;

/**
 * @Description: 普通拍卖车源列表适配器
 */
public class NormalBiddingAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the adapter, so
     * refreshTask runs on that thread and can touch views.
     */
    public final Handler mainHandler = new Handler();
    public final Context context;
    public List<BidCarBean> bidCars;
    public List<SpecialBidBean.DataBean> specialBids;
    /**
     * Recreated on each start, because a cancelled Timer cannot be scheduled again.
     */
    public Timer refreshTimer;
    /**
     * Starts as true so that the first registered holder is able to start the timer;
     * startRefreshTimer returns early while this is false.
     */
    public boolean timerStopped = true;
    /**
     * Maps auction id to the holder currently showing it; refreshTask updates only the holders
     * found here and removes each one once its deadline passes.
     */
    public final SparseArray<ViewHolder> holdersByAuctionId;

    /**
     * 是否显示自己的出价
     */
    public boolean showMyPrice;
    /**
     * 是否将已结束的拍卖移到列表末尾
     */
    public boolean moveEndedToEnd;
    /**
     * 是否移除已开始的拍卖
     */
    public boolean removeStartedItems = true;
    /**
     * 是否禁用车源类型的背景色
     */
    public boolean typeBackgroundDisabled;

    public void setShowMyPrice(boolean showMyPrice) {
        this.showMyPrice = showMyPrice;
    }

    public void setMoveEndedToEnd(boolean moveEndedToEnd) {
        this.moveEndedToEnd = moveEndedToEnd;
    }

    /**
     * Defaults to true, so an ongoing (status 2) item whose deadline passes is dropped from
     * bidCars instead of being switched to the ended state.
     */
    public void setRemoveStartedItems(boolean removeStartedItems) {
        this.removeStartedItems = removeStartedItems;
    }

    public void setTypeBackgroundDisabled(boolean typeBackgroundDisabled) {
        this.typeBackgroundDisabled = typeBackgroundDisabled;
    }

    /**
     * For an upcoming item (status 1), limit_time first becomes the seconds left until start_time;
     * any other item keeps the value it came with, which is read as seconds.
     */
    public NormalBiddingAdapter(Context context, List<BidCarBean> bidCars) {
        if (bidCars != null) {
            // 如果是预备拍卖，设置距离开始时间 limit_time
            for (BidCarBean b : bidCars) {
                if (b.getStatusX() == 1) {
                    String startTime = b.getStart_time();
                    try {
                        long current = System.currentTimeMillis() / 1000L;
                        long time = Long.parseLong(startTime);
                        b.setLimit_time(time - current);
                    } catch (Exception e) {
                        b.setLimit_time(0L);
                    }
                }
                // Turns the relative seconds into an absolute deadline in ms. For example, with
                // start_time 600 s ahead, limit_time becomes 600 and then now + 600000. A
                // start_time that fails to parse leaves 0, so the deadline becomes now and it
                // expires on the first tick.
                b.setLimit_time(System.currentTimeMillis() + b.getLimit_time() * 1000);
            }
        }

        this.context = context;
        holdersByAuctionId = new SparseArray<>();
        // The field is always null while this constructor runs, so a new list is made and the
        // caller's items are copied into it rather than shared.
        if (this.bidCars == null) {
            this.bidCars = new ArrayList<>();
        }
        this.bidCars.clear();
        if (bidCars != null) {
            this.bidCars.addAll(bidCars);
        }
    }

    public NormalBiddingAdapter(Context context, List<BidCarBean> bidCars, List<SpecialBidBean.DataBean> specialBids) {
        this(context, bidCars);
        this.specialBids = specialBids;
    }

    /**
     * Special cards take the first specialBids.size() positions (type 2) and cars take the rest
     * (type 1); type 0 is used only when both lists are empty.
     */
    @Override
    public int getItemViewType(int position) {
        if ((bidCars == null || bidCars.size() == 0) && (specialBids == null || specialBids.size() == 0)) {
            return 0;
        } else if (hasItems(specialBids) && position < specialBids.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Returns 1 when there is no data, so the placeholder row can be shown.
     */
    @Override
    public int getItemCount() {
        if ((bidCars == null || bidCars.size() == 0) &&
                (specialBids == null || specialBids.size() == 0)) return 1;
        if (hasItems(specialBids)) {
            return (bidCars == null ? 0 : bidCars.size()) + specialBids.size();
        } else {
            return bidCars.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new EmptyViewHolder(itemView);
        } else if (viewType == 2) {
            View item = View.inflate(context, R.layout.item_layout_special_bidding, null);
            return new SpecialBiddingAdapter.ViewHolder(item);
        } else {
            View item = View.inflate(context, R.layout.item_car_source_list, null);
            return new ViewHolder(item);
        }
    }

    /**
     * Items are converted to absolute deadlines in the same way as in the constructor before they
     * are added. A null argument changes nothing and does not trigger a refresh.
     */
    public void appendBidCars(List<BidCarBean> moreCars) {
        if (bidCars == null) {
            bidCars = new ArrayList<>();
        }

        if (moreCars != null) {
            // 如果是预备拍卖，设置距离开始时间 limit_time
            for (BidCarBean b : moreCars) {
                if (b.getStatusX() == 1) {
                    String startTime = b.getStart_time();
                    try {
                        long current = System.currentTimeMillis() / 1000L;
                        long time = Long.parseLong(startTime);
                        b.setLimit_time(time - current);
                    } catch (Exception e) {
                        b.setLimit_time(0L);
                    }
                }

                b.setLimit_time(System.currentTimeMillis() + b.getLimit_time() * 1000);
            }

            bidCars.addAll(moreCars);
            notifyDataSetChanged();
        }

    }

    /**
     * Does nothing while a timer is already running, so calling it from every bind creates only
     * one timer.
     */
    public void startRefreshTimer() {
        if (!timerStopped) return;

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        timerStopped = false;
        refreshTimer = new Timer();
        // Starts at once and fires every 10 ms; each tick only posts refreshTask to the main
        // handler, so no view is touched on the timer thread.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(refreshTask);
            }
        }, 0, 10);
    }

    /**
     * Pending posts are removed as well, so no refresh runs after the timer stops.
     */
    public void stopRefreshTimer() {
        timerStopped = true;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        mainHandler.removeCallbacks(refreshTask);
    }

    public List<BidCarBean> getBidCars() {
        return bidCars;
    }

    /**
     * 只更新没有完成的拍卖
     */
    public final Runnable refreshTask = new Runnable() {
        // Runs on the main thread once per timer tick and returns at once when no holder is
        // registered.
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if (holdersByAuctionId.size() == 0) return;

            synchronized (holdersByAuctionId) {
                // 当前时间
                long now = System.currentTimeMillis();

                // Walks the map by index while removing from it. When an entry is removed, the
                // next entry shifts down into the current index and is passed over until the next
                // tick.
                for(int i=0; i< holdersByAuctionId.size();i++) {
                    // 拍卖id
                    int key = holdersByAuctionId.keyAt(i);
                    // 自定义的ViewHolder，持有每个Item的的所有界面元素
                    ViewHolder h = holdersByAuctionId.get(key);

                    // 判断是否超过限制时间
                    if (now >= h.getBean().getLimit_time()) {
                        // Clearing the deadline stops refreshCountdown from drawing this item
                        // until it is bound again with a new deadline.
                        h.getBean().setLimit_time(0L);
                        // 移除已结束的任务，不再更新


                        holdersByAuctionId.remove(key);

                        // Ongoing items are removed from the list only when removeStartedItems is
                        // set; all other expired items switch to their next status below.
                        if (!(removeStartedItems && h.getBean().getStatusX() == 2)) {
                            // 超时时间刷新
                            if (h.getBean().getStatusX() == 1) {
                                long start;
                                try {
                                    // Seconds still to wait until start_time. A positive value
                                    // means the deadline fired early, so a new deadline is set and
                                    // the item stays in the upcoming state.
                                    start = Long.parseLong(h.getBean().getStart_time()) - System.currentTimeMillis() / 1000;
                                    if (start <= 0) {
                                        h.getBean().setStatusX(2);
                                        h.getBean().setStatus_desc("竞价中");
                                        // The new deadline is now + (end_time·1000 − now), which
                                        // equals end_time in ms. The rebind started by
                                        // notifyDataSetChanged registers the holder again with
                                        // this deadline.
                                        long end = Long.parseLong(h.getBean().getEnd_time()) * 1000 - System.currentTimeMillis();
                                        h.getBean().setLimit_time(System.currentTimeMillis() + end);
                                    } else {
                                        h.getBean().setLimit_time(System.currentTimeMillis() + start * 1000L);
                                        h.refreshCountdown(now);
                                        // Returns from the whole run, so the holders after this
                                        // one are not handled until the next tick.
                                        return;
                                    }
                                } catch (Exception e) {
                                    h.getBean().setLimit_time(0L);
                                }

                                h.ongoingLayout.setVisibility(View.VISIBLE);
                                h.timeText.setVisibility(View.GONE);
                                h.statusText.setTextColor(Color.parseColor("#F86B0D"));
                                h.statusText.setBackgroundResource(R.drawable.tag_corner_of_f86b0d);
                            } else {
                                // 尚未到结束时间则不处理
                                long endTime = Long.parseLong(h.getBean().getEnd_time());
                                // If end_time (seconds) is still ahead, the run exits here with no
                                // status change and nothing else is processed in this pass.
                                if (endTime - System.currentTimeMillis() / 1000L > 0L) {
                                    return;
                                }

                                // 状态由已开始到已结束
                                h.getBean().setStatusX(3);
                                h.getBean().setStatus_desc("已结束");
                                h.ongoingLayout.setVisibility(View.GONE);
                                h.timeText.setVisibility(View.VISIBLE);
                                h.timeText.setText(DateUtil.formatTimestamp(h.getBean().getEnd_time(), "MM-dd HH:mm") + " 结束");
                                h.statusText.setTextColor(Color.parseColor("#999999"));
                                h.statusText.setBackgroundResource(R.drawable.drawable_010d);

                                // The bean is moved to the end of bidCars only when remove finds
                                // it, which avoids adding a copy the list never held.
                                if (moveEndedToEnd && System.currentTimeMillis() / 1000L >= endTime) {
                                    BidCarBean b = h.getBean();

                                    if (null != bidCars) {
                                        if (bidCars.remove(b)) {
                                            bidCars.add(b);
                                            notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                            // After the status changes, refreshCountdown draws nothing here,
                            // because the bean's limit_time was set to 0 above. The
                            // upcoming-to-ongoing branch is the one exception, since it sets a new
                            // deadline first.
                            h.refreshCountdown(now);
                            // update the status
                            h.statusText.setText(h.getBean().getStatus_desc());
                        } else { // remove the started items
                            // Removes the bean by its equals() match, if one is found; the rows
                            // are redrawn by the refresh call below.
                            if (bidCars != null) {
                                bidCars.remove(h.getBean());
                            }
                        }

                        // Rebinds the whole list, so rows that are still ongoing or upcoming
                        // register their holders again under their auction ids.
                        notifyDataSetChanged();
                    } else {
                        // update the countdown
                        h.refreshCountdown(now);
                    }
                }
            }
        }
    };

    /**
     * 单个竞拍车源条目的ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the views of one car row. The bound bean also serves as the data source for
         * refreshTask when the holder is in holdersByAuctionId.
         */
        public RelativeLayout ongoingLayout;   // 正在拍卖的布局
        public TextView dayText;               // 天文本
        public TextView statusText;            // 状态文本
        public TextView typeText;              // 类型文本
        public ImageView pictureView;          // 车辆图片
        public TextView typeNameText;          // 名称文本
        public TextView timeText;              // 时间文本
        public TextView locationText;          //车辆位置
        public TextView viewCountText;         // 浏览量
        public TextView priceText;             // 价格文本
        public TextView mileageText;         // 里程数
        public CountdownView countdownView;    // 倒计时动画
        public TextView hintText;              // 提示文本
        /**
         * Set on every bind, so a recycled holder always reports the car it is currently showing.
         */
        public BidCarBean bean;
        public ImageView freeChargeIcon;       // 免费图标

        public ViewHolder(View itemView) {
            super(itemView);
            ongoingLayout = itemView.findViewById(R.id.ongoingLayout);
            dayText = itemView.findViewById(R.id.dayText);
            statusText = itemView.findViewById(R.id.statusText);
            typeText = itemView.findViewById(R.id.typeText);
            pictureView = itemView.findViewById(R.id.pictureView);
            typeNameText = itemView.findViewById(R.id.typeNameText);
            mileageText = itemView.findViewById(R.id.mileageText);
            priceText = itemView.findViewById(R.id.priceText);
            locationText = itemView.findViewById(R.id.locationText);
            timeText = itemView.findViewById(R.id.timeText);
            viewCountText = itemView.findViewById(R.id.viewCountText);
            countdownView = itemView.findViewById(R.id.countdownView);
            TextView unusedText = itemView.findViewById(R.id.unused_text);
            hintText = itemView.findViewById(R.id.hintText);
            freeChargeIcon = itemView.findViewById(R.id.iv_free_charge);
        }

        public BidCarBean getBean() {
            return bean;
        }

        /**
         * Draws the time left, limit_time − currentTime. It does nothing when there is no bean or
         * when the deadline was cleared to 0.
         */
        @SuppressLint("SetTextI18n")
        public void refreshCountdown(long currentTime) {
            if (bean != null) {
                if (bean.getLimit_time() > 0L) {
                    long cd = bean.getLimit_time() - currentTime;
                    // Whole days left, using integer division. For example, 2 days 3 hours =
                    // 183600000 ms gives d = 2, shown as "02天", while the CountdownView gets the
                    // full ms value.
                    int d = (int) (cd / 1000 / 60 / 60 / 24);
                    if (d == 0) {
                        dayText.setVisibility(View.GONE);
                    } else {
                        dayText.setVisibility(View.VISIBLE);
                        // Single-digit day counts are padded to two digits; 0 days hides the label
                        // altogether.
                        if (d < 10) {
                            dayText.setText("0" + d + "天");
                        } else {
                            dayText.setText(d + "天");
                        }
                    }

                    // 更新倒计时
                    countdownView.updateShow(cd);
                    hintText.setText("后结束");
                }
            }
        }

        public void setBean(BidCarBean bean) {
            this.bean = bean;
        }
    }

    // 绑定每个位置的持有者
    @SuppressLint({"CheckResult", "SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder row takes fixed text and a fixed icon. Special cards go to
        // bindSpecialBidHolder with the raw adapter position.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).message.setText("暂无竞拍车辆");
            ((EmptyViewHolder) holder).icon.setImageResource(R.mipmap.empty_list_icon);
        } else if (holder instanceof SpecialBiddingAdapter.ViewHolder) {
            bindSpecialBidHolder(holder, position);
        } else if (holder instanceof ViewHolder) {
            // Car rows come after the special cards, so the adapter position is shifted back by
            // specialBids.size() to get the index in bidCars.
            if (hasItems(specialBids)) {
                position -= specialBids.size();
            }
            if (bidCars == null || bidCars.size() == 0) {
                return;
            }
            // Stale positions are ignored, and the holder keeps its previous content.
            if (position < 0 || position >= bidCars.size()) {
                return;
            }

            final BidCarBean data = bidCars.get(position);
            final ViewHolder vh = (ViewHolder) holder;
            vh.setBean(data);
            String url = data.getPic_surface_1();
            if (StringUtil.isNotEmpty(url)) {
                // Keeps only the part of the image URL before the "?OSSAccessKeyId" query, so the
                // image is loaded without those query parameters.
                String[] split = url.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    url = split[0];
                }
            }
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.icon_car_no_pic);
            // The placeholder is set as the default options of the RequestManager tied to this
            // context before the load starts.
            RequestManager builder = Glide.with(context);
            builder.setDefaultRequestOptions(options);
            builder.load(url).into(vh.pictureView);

            StringBuilder local = new StringBuilder();
            local.append("[");
            // Builds "[location plate]". A location longer than 4 characters is cut to its first
            // 5. A shorter one is kept whole and followed by two spaces. The first 2 plate
            // characters are appended when the plate has at least 2.
            if (StringUtil.isNotEmpty(data.getLocation()) && 4 < data.getLocation().length()) {
                local.append(data.getLocation().substring(0, 5));
            } else if (StringUtil.isNotEmpty(data.getLocation())) {
                local.append(data.getLocation());
                local.append("  ");
            }

            String plate_a = data.getPlate_number();
            String platePrefix = "";
            if (!TextUtils.isEmpty(plate_a) && plate_a.length() >= 2) {
                platePrefix = plate_a.substring(0, 2);
                local.append(platePrefix);
            }
            local.append("]");
            vh.locationText.setText(local.toString());

            final String typeFavor;
            String profilePic = data.getType_desc();
            if (!StringUtil.isEmpty(profilePic)) {
                typeFavor = profilePic;
                vh.typeText.setText(typeFavor);
            } else {
                vh.typeText.setText("");
            }

            // When the background is disabled, the text color is left as it is, so a recycled row
            // can keep white text from an earlier bind.
            if (typeBackgroundDisabled) {
                vh.typeText.setBackground(null);
            } else {
                vh.typeText.setTextColor(Color.parseColor("#ffffff"));
                vh.typeText.setBackground(context.getDrawable(R.drawable.tag_carhunting_background));
            }

            // Status 1 is upcoming (shows the start time), 2 is ongoing (shows the countdown
            // block), and 3 or 4 is ended. Any other status keeps whatever a recycled row last
            // showed.
            if (data.getStatusX() == 1) {
                vh.timeText.setVisibility(View.VISIBLE);
                vh.ongoingLayout.setVisibility(View.GONE);
                vh.timeText.setText(DateUtil.formatTimestamp(data.getStart_time(), "MM-dd HH:mm:ss") + " 开始");
                vh.statusText.setTextColor(Color.parseColor("#3E90FF"));
                vh.statusText.setBackgroundResource(R.drawable.tag_corner_of_blue);
            } else if (data.getStatusX() == 2) {
                vh.timeText.setVisibility(View.GONE);
                vh.ongoingLayout.setVisibility(View.VISIBLE);
                vh.statusText.setTextColor(Color.parseColor("#FF6600"));
                vh.statusText.setBackgroundResource(R.drawable.bid_status_ongoing_bg);
            } else if (data.getStatusX() == 3 || data.getStatusX() == 4) {
                vh.timeText.setVisibility(View.VISIBLE);
                vh.ongoingLayout.setVisibility(View.GONE);
                vh.timeText.setText("竞拍已结束");
                vh.statusText.setTextColor(Color.parseColor("#999999"));
                vh.statusText.setBackgroundResource(R.drawable.bid_status_ended_bg);
            }
            vh.statusText.setText(data.getStatus_desc());

            vh.typeNameText.setText(data.getType_name());
            vh.viewCountText.setText(data.getView_num() + "人围观");
            // 显示免费图标
            if (StringUtil.isNotEmpty(data.getCharge_free()) && "1".equals(data.getCharge_free())) {
                vh.freeChargeIcon.setVisibility(View.VISIBLE);
            } else {
                vh.freeChargeIcon.setVisibility(View.GONE);
            }

            StringBuilder firstStr = new StringBuilder();
            DecimalFormat myformat = new DecimalFormat("#0.00");

            String priceLabel;
            String firstPrice = "0.0";
            final String secondPrice;

            // In my-bid mode, the status tag is restyled by its description text, which overrides
            // the status-based styling above.
            if (showMyPrice) {
                // 我的出价
                if ("竞价中".equals(data.getStatus_desc())) {
                    vh.statusText.setTextColor(Color.parseColor("#ff6600"));
                    vh.statusText.setBackgroundResource(R.drawable.my_bid_bidding_bg);
                } else if ("未中标".equals(data.getStatus_desc())) {
                    vh.statusText.setTextColor(Color.parseColor("#999999"));
                    vh.statusText.setBackgroundResource(R.drawable.my_bid_lost_bg);
                } else if ("已中标".equals(data.getStatus_desc())) {
                    vh.statusText.setTextColor(Color.parseColor("#ff0000"));
                    vh.statusText.setBackgroundResource(R.drawable.tag_corner_of_ff0000);
                }
                priceLabel = "我出价：";
                firstStr.append(priceLabel);
                try {
                    double myPriceWan;
                    // Converts yuan to 万 with BigDecimal to avoid binary rounding before
                    // formatting. For example, 123456 × 0.0001 = 12.3456, which "#0.00" shows as
                    // "12.35".
                    myPriceWan = (new BigDecimal(data.getMy_price()).multiply(new BigDecimal("0.0001"))).doubleValue();
                    firstPrice = myformat.format(myPriceWan);
                } catch (Exception ignored) {
                    firstPrice = "0.0";
                }
                secondPrice = "<font color='#F86B0D'><b><big>" + firstPrice + "</big></b><small>万</small></font>";
                firstStr.append(secondPrice);

                vh.priceText.setVisibility(View.VISIBLE);
            } else {
                // 起拍价、当前价
                if (data.getStatusX() == 1) {
                    priceLabel = "起拍价：";
                    try {
                        double startingWan = (new BigDecimal(data.getStarting_price()).multiply(new BigDecimal("0.0001"))).doubleValue();
                        firstPrice = myformat.format(startingWan);
                    } catch (Exception ignored) {
                        firstPrice = "0.0";
                    }
                } else {
                    priceLabel = "当前价：";
                    try {
                        double maxWan = (new BigDecimal(data.getMax_price()).multiply(new BigDecimal("0.0001"))).doubleValue();
                        // A max price that fails to parse keeps the default "0.0".
                        firstPrice = myformat.format(maxWan);
                    } catch (Exception ignored) {
                    }
                }

                // 定价处理
                if ("2".equals(data.getType())) {
                    vh.priceText.setVisibility(View.GONE);
                } else {
                    vh.priceText.setVisibility(View.VISIBLE);
                }

                secondPrice = "<font color='#FF4444'><b><big>" + firstPrice + "</big></b><small>万</small></font>";
                firstStr.append(priceLabel);
                firstStr.append(secondPrice);
            }
            // From API 24 the two-argument fromHtml is used with legacy mode. Older versions only
            // have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                vh.priceText.setText(Html.fromHtml(firstStr.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                vh.priceText.setText(Html.fromHtml(firstStr.toString()));
            }


            StringBuilder desc = new StringBuilder();
            // Builds "plate prefix | registration year + 年上牌 | mileage 万公里". The year is the text
            // before the first "-" of license_reg_date.
            if (!TextUtils.isEmpty(plate_a) && plate_a.length() >= 2) {
                desc.append(platePrefix);
                desc.append(" | ");
            }
            String temp = data.getLicense_reg_date();
            if (temp != null && !"".equals(temp)) {
                String[] yearStr = temp.split("-");
                if (yearStr.length > 0) {
                    desc.append(yearStr[0]);
                    desc.append("年上牌");
                }
            }
            if (data.getKilometre() != null && !"".equals(data.getKilometre())) {
                String mile = "0";
                try {
                    // Kilometres go to 万公里 rounded half-up to 2 decimals and are printed as a
                    // double. For example, 85000 gives "8.5", not "8.50". Text that fails to parse
                    // keeps "0".
                    mile = "" + BigDecimal.valueOf(Integer.parseInt(data.getKilometre()) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                } catch (Exception ignored) {
                }
                desc.append(" | ");
                desc.append(mile);
                desc.append("万公里");
            } else {
                desc.append(" | ");
                desc.append("0万公里");
            }

            vh.mileageText.setText(desc.toString());

            vh.itemView.setOnClickListener(view -> openCarDetail(data, view));

            // 添加item到list中，方便更新
            if (data.getStatusX() == 2 ||
                    data.getStatusX() == 1) {
                // Only upcoming and ongoing rows are stored for live updates. Binding any such row
                // also starts the timer if it is stopped.
                synchronized (holdersByAuctionId) {
                    int id = position;
                    try {
                        // The key is the auction id. If the id is not an integer, the shifted
                        // position is used instead, which can clash with a real id.
                        id = Integer.parseInt(data.getId());
                    } catch (Exception ignored) {
                    }
                    holdersByAuctionId.put(id, (ViewHolder) holder);
                    startRefreshTimer();
                }
            }
        }
    }

    /**
     * Removes the holder's entry only while its deadline is still set, since an expired entry is
     * already removed by refreshTask. An id that fails to parse is logged and skipped.
     */
    public void unregisterHolder(ViewHolder holder) {
        BidCarBean bean = holder.getBean();
        if (bean != null && bean.getLimit_time() > 0L) {
            int id = 0;
            try {
                id = Integer.parseInt(bean.getId());
                holdersByAuctionId.remove(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开车源详情
     */
    private void openCarDetail(BidCarBean data, View view) {
        // Opens the detail screen and passes both the car id and the auction id.
        Intent intent = new Intent(context, BiddingCarDetailActivity.class);
        intent.putExtra("car_id", data.getCar_id());
        intent.putExtra("auction_id", data.getId());
        context.startActivity(intent);
    }

    public final String formatEndTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) return "";

        // end_time is in epoch seconds. Appending "000" turns the string into milliseconds for
        // Date. An empty value gives an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss结束");
        Date date = new Date(Long.parseLong(endTime + "000"));
        return sdf.format(date);
    }

    /**
     * True only for a non-null, non-empty list; the size checks and position offsets elsewhere
     * depend on it.
     */
    public boolean hasItems(List<SpecialBidBean.DataBean> specialBids) {
        return specialBids != null && specialBids.size() != 0;
    }

    public final void bindSpecialBidHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpecialBiddingAdapter.ViewHolder) {
            SpecialBiddingAdapter.ViewHolder sbh = (SpecialBiddingAdapter.ViewHolder) holder;
            // The position is used directly as the index, because special cards fill the first
            // positions.
            if (specialBids == null || specialBids.size() == 0) {
                return;
            }
            if (position < 0 || position >= specialBids.size()) {
                return;
            }
            SpecialBidBean.DataBean data = specialBids.get(position);
            sbh.titleText.setText(data.getTitle());
            sbh.timeText.setText(formatEndTime(data.getEnd_time()));
            sbh.statusText.setText(data.getStatus_desc());
            if (data.getStatusX() == 2) {
                sbh.statusText.setTextColor(Color.parseColor("#FF5760"));
                sbh.statusText.setBackgroundResource(R.drawable.bid_status_ongoing_bg);
            } else if (data.getStatusX() == 1) {
                sbh.statusText.setTextColor(Color.parseColor("#3070F6"));
                sbh.statusText.setBackgroundResource(R.drawable.tag_corner_of_blue);
            } else if (data.getStatusX() == 3) {
                sbh.statusText.setTextColor(Color.parseColor("#999999"));
                sbh.statusText.setBackgroundResource(R.drawable.bid_status_ended_bg);
            }

            StringBuilder countStr = new StringBuilder();
            // The car count falls back to 0 when it is empty. The number is wrapped in an orange
            // font tag for Html.fromHtml.
            if (StringUtil.isEmpty(data.getCar_num())) {
                countStr.append("共<font color='#FF6600'>");
                countStr.append(0);
                countStr.append("</font>辆");
            } else {
                countStr.append("共<font color='#FF6600'>");
                countStr.append(data.getCar_num());
                countStr.append("</font>辆");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sbh.carCountText.setText(Html.fromHtml(countStr.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                sbh.carCountText.setText(Html.fromHtml(countStr.toString()));
            }

            // The anonymous listener captures this row's data, so each rebind replaces it with the
            // current card's id, duration and start time.
            sbh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sbd = new Intent(context, SpecialBiddingActivity.class);
                    sbd.putExtra("special_id", data.getId());
                    sbd.putExtra("duration", data.getDuration());
                    sbd.putExtra("start_time", data.getStart_time());
                    context.startActivity(sbd);
                }
            });

            // A new 3-column grid and picture adapter are set on every bind, replacing those of
            // any recycled row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            sbh.picList.setLayoutManager(layoutManager);
            SpecialBiddingPicAdapter adapter = new SpecialBiddingPicAdapter(context, data.getPic_surface());
            sbh.picList.setAdapter(adapter);
            // The spacing decoration is added only once per RecyclerView. It gives a 3 dp inset on
            // every side of each picture, and adding it on every rebind would stack the offsets.
            if (sbh.picList.getItemDecorationCount() == 0) {
                sbh.picList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        int offset = DensityUtil.dp2px(context, 3.0F);
                        outRect.set(offset, offset, offset, offset);
                    }
                }, 0);
            }
            // Freezes the picture grid's layout and makes it non-clickable, so taps on the row are
            // handled by the card's own click listener.
            sbh.picList.suppressLayout(true);
            sbh.picList.setClickable(false);
        }
    }

    /**
     * Applies the same conversion to absolute deadlines as the constructor does, so the list
     * passed in has its items changed in place.
     */
    public void setBidCars(List<BidCarBean> bidCars) {
        // 如果是预备拍卖，设置距离开始时间 limit_time
        if (bidCars != null) {
            for (BidCarBean b : bidCars) {
                if (b.getStatusX() == 1) {
                    String startTime = b.getStart_time();
                    try {
                        long current = System.currentTimeMillis() / 1000L;
                        long time = Long.parseLong(startTime);
                        b.setLimit_time(time - current);
                    } catch (Exception e) {
                        b.setLimit_time(0L);
                    }
                }

                b.setLimit_time(System.currentTimeMillis() + b.getLimit_time() * 1000);
            }
        }
        // Stores the caller's list itself, not a copy, and may store null; the count and bind
        // checks treat null as empty.
        this.bidCars = bidCars;
        notifyDataSetChanged();
    }

    public void setBidData(List<BidCarBean> bidCars, List<SpecialBidBean.DataBean> specialBids) {
        // specialBids is set before setBidCars, so its notifyDataSetChanged sees both lists
        // together.
        this.specialBids = specialBids;
        setBidCars(bidCars);
    }
}

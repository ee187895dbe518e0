/*
 * Lists home-page auction entries: special auction sessions first, then individual bid cars, then
 * one trailing footer row, or a single empty-state row when there is nothing. The constructor
 * flattens the server data into IndexBidCarList items and turns each car's remaining seconds into
 * an absolute end time. Binding an upcoming or running car registers its holder in the holders map
 * and starts a Timer that posts updateRunnable to the handler every 10 ms. That runnable refreshes
 * each registered countdown and drops a holder once its end time passes. Taps open the session
 * screen or the car detail screen.
 */
package www.youcku.com.youcheku.adapter.carsource;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DateUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.SpecialBiddingActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.bean.IndexBidCarList;
import www.youcku.com.youcheku.bean.SpecialBidBean;

public class IndexBidCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The flattened list in display order. It is never null after construction, and it is empty
     * when no data was given.
     */
    public final List<IndexBidCarList> items;
    public final Context context;
    /**
     * Bound to the looper of the thread that builds the adapter. Timer ticks are posted here so
     * that view updates leave the Timer thread.
     */
    public final Handler handler = new Handler();

    /**
     * Holders whose countdown is still live, keyed by numeric auction id or by adapter position.
     * The map is shared between onBindViewHolder and updateRunnable, and both synchronize on it.
     */
    public final SparseArray<ViewHolder> holders;

    public IndexBidCarAdapter(Context context, CarList.AuctionDataBean mCarList) {
        this.context = context;
        items = new ArrayList<>();
        holders = new SparseArray<>();
        if (mCarList != null) {
            // Special sessions are added before ordinary auctions, so they always take the leading
            // positions.
            for (SpecialBidBean.DataBean specialBean : mCarList.getSpecial()) {
                IndexBidCarList indexBidCarList = new IndexBidCarList();
                indexBidCarList.setSpecial(true);
                indexBidCarList.setSpecialBean(specialBean);
                items.add(indexBidCarList);
            }
            for (BidCarBean item : mCarList.getAuction()) {
                // limit_time arrives as remaining seconds and is rewritten as an absolute epoch
                // time in milliseconds. For example, 90 becomes now + 90000.
                item.setLimit_time(System.currentTimeMillis() + item.getLimit_time() * 1000L);
                IndexBidCarList indexBidCarList = new IndexBidCarList();
                indexBidCarList.setSpecial(false);
                indexBidCarList.setmBidCarBean(item);
                items.add(indexBidCarList);
            }
        }

    }

    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns early, before taking the lock, when nothing is counting down.
            if (holders.size() == 0) return;
            synchronized (holders) {
                long now = System.currentTimeMillis();
                // Walking from the last index down means removing the current entry does not shift
                // the indices still to be visited.
                for (int i = holders.size() - 1; i >= 0; i--) { // 遍历holder数组，并更新时间
                    int key = holders.keyAt(i);
                    ViewHolder viewHolder = holders.get(key);
                    // Once the end time is reached, the bean's limit_time is zeroed so
                    // updateCountdown ignores it, and the holder stops receiving ticks.
                    if (now >= viewHolder.getBidCarBean().getLimit_time()) {
                        viewHolder.getBidCarBean().setLimit_time(0);
                        holders.remove(key);
                    } else viewHolder.updateCountdown(now);
                }
            }
        }
    };

    public Timer timer;

    /**
     * Lets startTimer start only one timer across repeated binds. This class never sets it back to
     * true, so once started the timer keeps running.
     */
    public boolean timerIdle = true;

    public void startTimer() {
        if (!timerIdle)
            return;

        if (timer != null)
            timer.cancel();
        timerIdle = false;
        timer = new Timer();
        // Starts with zero delay and a 10 ms period. The TimerTask runs on the Timer's own thread,
        // so it only posts updateRunnable to the handler instead of touching views.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(updateRunnable);
            }
        }, 0, 10);
    }

    private void openSpecialBidding(SpecialBidBean.DataBean item, View view) {
        // The start time is passed to the session screen as an already formatted date-time string
        // under the extra key star_time.
        String date = DateUtil.formatDate(item.getStart_time(), "yyyy-MM-dd HH:mm:ss");
        Intent intent = new Intent(context, SpecialBiddingActivity.class);
        intent.putExtra("special_id", item.getId());
        intent.putExtra("star_time", date);
        intent.putExtra("duration", item.getDuration());
        context.startActivity(intent);
    }


    private void openCarDetail(BidCarBean item, View view) {
        Intent intent = new Intent(context, BiddingCarDetailActivity.class);
        intent.putExtra("car_id", item.getCar_id());
        intent.putExtra("auction_id", item.getId());
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // Adds one row beyond the items: the footer when data exists, or the single empty-state
        // row when there is none.
        if (items == null || items.size() == 0) return 1;
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View types are 3 for the empty state, 2 for the footer, 0 for a special session and 1
        // for an ordinary auction. With 3 items, positions 0 to 2 come from items and position 3
        // is the footer.
        if (items == null || items.size() == 0) return 3;
        if (items != null && items.size() > 0) {
            if (position == items.size()) return 2;
            if (items.get(position).isSpecial()) return 0;
            else return 1;
        }
        return super.getItemViewType(position);
    }

    @SuppressLint({"SetTextI18n", "CheckResult", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).message.setText("暂无竞拍车辆");
            ((EmptyViewHolder) holder).icon.setImageResource(R.mipmap.ic_empty_indent);
        } else if (holder instanceof SpecialViewHolder) {
            // Guards against positions outside items, such as the footer index.
            if (items == null || items.size() == 0) return;
            if (position >= items.size() || position < 0) return;
            SpecialBidBean.DataBean mItem = items.get(position).getSpecialBean();
            ((SpecialViewHolder) holder).titleText.setText(mItem.getTitle()); // 标题
            String date = DateUtil.formatDate(mItem.getStart_time(), "yyyy-MM-dd HH:mm:ss"); // 时间
            ((SpecialViewHolder) holder).startTimeText.setText("开始时间：" + date);
            StringBuilder carCount = new StringBuilder();
            carCount.append("竞价车辆：");
            carCount.append("<font color='#F86B0D'><b><big>" + mItem.getCar_num() + "</big></b><small>辆</small></font>"); // 车辆数量
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((SpecialViewHolder) holder).carCountText.setText(Html.fromHtml(carCount.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                ((SpecialViewHolder) holder).carCountText.setText(Html.fromHtml(carCount.toString()));
            }
            ((SpecialViewHolder) holder).statusText.setText(mItem.getStatus_desc()); // 状态
            // Status codes 1 to 3 pick the badge color and background. Any other code keeps
            // whatever the recycled view last had.
            switch (mItem.getStatusX()) { //1-尚未开始
                case 1:
                    ((SpecialViewHolder) holder).statusText.setTextColor(Color.parseColor("#529CFF"));
                    ((SpecialViewHolder) holder).statusText.setBackgroundResource(R.drawable.ic_status_uncomplete);
                    break;
                case 2: //2-正在进行
                    ((SpecialViewHolder) holder).statusText.setTextColor(Color.parseColor("#F86B0D"));
                    ((SpecialViewHolder) holder).statusText.setBackgroundResource(R.drawable.ic_status_auction);
                    break;
                case 3: //3-已结束
                    ((SpecialViewHolder) holder).statusText.setTextColor(Color.parseColor("#999999"));
                    ((SpecialViewHolder) holder).statusText.setBackgroundResource(R.drawable.ic_status_finish);
                    break;
                default:
                    break;
            }
            // The lambda captures this bound item, and each rebind replaces the listener with one
            // for the new item.
            holder.itemView.setOnClickListener(v -> openSpecialBidding(mItem, v));
        } else if (holder instanceof ViewHolder) {// 常规竞拍
            if (items == null || items.size() == 0) return;
            if (position < 0 || position >= items.size()) return;
            // The bean is stored on the holder because updateRunnable reads the end time from the
            // holder, not from items.
            BidCarBean mItem = items.get(position).getmBidCarBean();
            ((ViewHolder) holder).setBidCarBean(mItem);
            // 车辆封面
            String pic_surface_1 = mItem.getPic_surface_1();
            if (StringUtil.isNotEmpty(pic_surface_1)) {
                // Drops everything from the ?OSSAccessKeyId marker onward, so the image URL is
                // loaded without that query part.
                String[] split = pic_surface_1.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    pic_surface_1 = split[0];
                }
            }
            // Builds a request manager per bind with the placeholder as its default, so the
            // picture shows the placeholder while loading.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_picture_placehoder);
            RequestManager requestManager = Glide.with(context);
            requestManager.setDefaultRequestOptions(requestOptions);
            requestManager.load(pic_surface_1).into(((ViewHolder) holder).picture);
            // 车辆位置
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            // Locations longer than four characters are cut to their first five, so ABCDEFG
            // becomes ABCDE. Shorter ones are kept whole and followed by two spaces before the
            // plate prefix.
            if (StringUtil.isNotEmpty(mItem.getLocation()) && 4 < mItem.getLocation().length()) {
                builder.append(mItem.getLocation().substring(0, 5));
            } else if (StringUtil.isNotEmpty(mItem.getLocation())) {
                builder.append(mItem.getLocation());
                builder.append("  ");
            }
            String plate_number = mItem.getPlate_number();
            // Only the first two characters of the plate are shown. The shortened plate_number is
            // reused below for the info line.
            if (!TextUtils.isEmpty(plate_number) && plate_number.length() >= 2) {
                plate_number = plate_number.substring(0, 2);
                builder.append(plate_number);
            }
            builder.append("]");
            ((ViewHolder) holder).locationText.setText(builder.toString());
            // 车辆类型
            String type_desc = mItem.getType_desc();
            // Without a type description, the label falls back to the 1-based position, so
            // position 0 shows 1.
            if (StringUtil.isEmpty(type_desc)) {
                ((ViewHolder) holder).typeText.setText("" + (position + 1));
            } else {
                ((ViewHolder) holder).typeText.setText(type_desc);
            }
            ((ViewHolder) holder).typeText.setTextColor(Color.parseColor("#ffffff"));
            ((ViewHolder) holder).typeText.setBackground(context.getDrawable(R.drawable.shape_label_background));
            // 车辆状态
            switch (mItem.getStatusX()) {
                // Status 1 shows the formatted start time, 2 shows the live countdown block, and 3
                // and 4 both show the ended text. Other values leave visibility as the recycled
                // view had it.
                case 1: //1-尚未开始
                    ((ViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).countdownLayout.setVisibility(View.GONE);
                    ((ViewHolder) holder).timeText.setText(DateUtil.formatDate(mItem.getStart_time(), "MM-dd HH:mm:ss") + " 开始");
                    ((ViewHolder) holder).statusText.setTextColor(Color.parseColor("#3E90FF"));
                    ((ViewHolder) holder).statusText.setBackgroundResource(R.drawable.shape_bid_status_1);
                    break;
                case 2: //2-正在进行
                    ((ViewHolder) holder).timeText.setVisibility(View.GONE);
                    ((ViewHolder) holder).countdownLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).statusText.setTextColor(Color.parseColor("#FF6600"));
                    ((ViewHolder) holder).statusText.setBackgroundResource(R.drawable.shape_bid_status_2);
                    break;
                case 3: //3-已结束
                case 4:
                    ((ViewHolder) holder).timeText.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).countdownLayout.setVisibility(View.GONE);
                    ((ViewHolder) holder).timeText.setText("竞拍已结束");
                    ((ViewHolder) holder).statusText.setTextColor(Color.parseColor("#999999"));
                    ((ViewHolder) holder).statusText.setBackgroundResource(R.drawable.shape_bid_status_3);
                    break;
                default:
                    break;
            }
            ((ViewHolder) holder).statusText.setText(mItem.getStatus_desc()); // 状态
            ((ViewHolder) holder).typeNameText.setText(mItem.getType_name()); // 车辆名称
            ((ViewHolder) holder).viewNumText.setText(mItem.getView_num() + "人围观");

            StringBuilder priceBuilder = new StringBuilder();
            String price = "0.0";
            DecimalFormat df = new DecimalFormat("#0.00");
            // Not-started cars show the starting price. All other statuses show the current
            // maximum price.
            if (mItem.getStatusX() == 1) {
                priceBuilder.append("起拍价：");
                try {
                    // The price is multiplied by 0.0001 to express it in units of ten thousand, so
                    // 85000 formats as 8.50. Unparseable or missing values keep the default 0.0.
                    price = df.format(new BigDecimal(mItem.getStarting_price()).multiply(new BigDecimal("0.0001")).doubleValue());
                } catch (Exception e) {
                    // ignore
                }
            } else {
                priceBuilder.append("当前价：");
                try {
                    price = df.format(new BigDecimal(mItem.getMax_price()).multiply(new BigDecimal("0.0001")).doubleValue());
                } catch (Exception e) {
                    // ignore
                }
            }
            // Type 2 auctions hide the price line, though its text is still filled in below.
            if ("2".equals(mItem.getType())) {
                ((ViewHolder) holder).priceText.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).priceText.setVisibility(View.VISIBLE);
            }
            priceBuilder.append("<font color='#FF4444'><b><big>" + price + "</big></b><small>万</small></font>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((ViewHolder) holder).priceText.setText(Html.fromHtml(priceBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                ((ViewHolder) holder).priceText.setText(Html.fromHtml(priceBuilder.toString()));
            }
            // 车辆板型，年份，公里数
            StringBuilder carInfo = new StringBuilder();
            // plate_number was already cut to two characters above, so this repeats the same
            // prefix followed by a separator.
            if (!TextUtils.isEmpty(plate_number) && plate_number.length() >= 2) {
                carInfo.append(plate_number.substring(0, 2));
                carInfo.append(" | ");
            }
            String license_reg_date = mItem.getLicense_reg_date();
            if (license_reg_date != null && !"".equals(license_reg_date)) {
                // Takes the text before the first hyphen as the year, so 2018-05-01 gives 2018.
                String[] s = license_reg_date.split("-");
                if (s.length > 0) {
                    carInfo.append(s[0]);
                    carInfo.append("年上牌");
                }
            }
            String kilometre = mItem.getKilometre();
            String mK = "0";
            try {
                // Kilometres are converted to units of ten thousand, rounded half up to two
                // places, so 123456 gives 12.35. Because of doubleValue, 120000 prints as 12.0. A
                // null or non-integer value leaves 0.
                mK = "" + BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001).setScale(2, 4).doubleValue();
            } catch (Exception e) {
                // ignore
            }
            carInfo.append(" | ").append(mK).append("万公里");
            ((ViewHolder) holder).plateText.setText(carInfo.toString());

            holder.itemView.setOnClickListener(v -> openCarDetail(mItem, v));
            // Only not-started and running cars are registered for ticking. Ended ones never enter
            // holders.
            if (mItem.getStatusX() == 1 || mItem.getStatusX() == 2) {
                synchronized (holders) {
                    String s = mItem.getId();
                    // A numeric auction id becomes the key, so rebinding the same car replaces its
                    // entry. Otherwise the position is used.
                    int key = position; // id 不是数字时以位置作为键
                    try {
                        key = Integer.parseInt(s);
                    } catch (Exception e) {
                        // ignore
                    }
                    holders.put(key, (ViewHolder) holder); // 将holder放到holders里
                    // Called under the lock. startTimer returns immediately after its first call.
                    startTimer();//时间刷新任务启动
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2, and any type not handled above, falls through to the footer layout.
        if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == 0) {
            View view = View.inflate(context, R.layout.item_special_bid_list, null);
            return new SpecialViewHolder(view);
        } else if (viewType == 1) {
            View view = View.inflate(context, R.layout.item_collect_bid_layout, null);
            return new ViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_collect_bid_layout_last, null);
            return new LastViewHolder(view);
        }
    }

    public static class SpecialViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public TextView titleText;
        public TextView startTimeText;
        public TextView carCountText;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.bidStatusText);
            RelativeLayout bidTypeText = itemView.findViewById(R.id.layout);
            titleText = itemView.findViewById(R.id.label_bid_car);
            startTimeText = itemView.findViewById(R.id.oper_time);
            carCountText = itemView.findViewById(R.id.car_number_label);
        }
    }

    public static class LastViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public LastViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.label_bid_car);
        }
    }

    /**
     * Holder for an ordinary auction row. It also carries the bound BidCarBean so the shared timer
     * can redraw its countdown without going back to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout countdownLayout;
        public TextView dayCountText;
        public TextView statusText;
        public TextView typeText;
        public ImageView picture;
        public TextView typeNameText;
        public TextView plateText, priceText;
        public TextView locationText;
        public TextView timeText;
        public TextView viewNumText;
        public CountdownView countdown;
        public BidCarBean bidCarBean;
        public TextView endText;

        public ViewHolder(View view) {
            super(view);
            countdownLayout = view.findViewById(R.id.layout_countdown);
            dayCountText = view.findViewById(R.id.text_day_count);
            statusText = view.findViewById(R.id.bidStatusText);
            typeText = view.findViewById(R.id.text_car_type);
            picture = view.findViewById(R.id.car_front_photo);
            typeNameText = view.findViewById(R.id.label_bid_car);
            plateText = view.findViewById(R.id.oper_time);
            priceText = view.findViewById(R.id.car_price);
            locationText = view.findViewById(R.id.car_location);
            timeText = view.findViewById(R.id.time_countdown);
            viewNumText = view.findViewById(R.id.car_self);
            countdown = view.findViewById(R.id.countdownView);
            TextView tv_status = view.findViewById(R.id.tv_status);
            endText = view.findViewById(R.id.text_end);
        }

        public BidCarBean getBidCarBean() {
            return bidCarBean;
        }

        public void setBidCarBean(BidCarBean bidCarBean) {
            this.bidCarBean = bidCarBean;
        }

        @SuppressLint("SetTextI18n")
        public void updateCountdown(long now) { // 刷新时间
            // Skips beans with no end time, including those zeroed by updateRunnable after expiry.
            if (bidCarBean != null && bidCarBean.getLimit_time() > 0) {
                long remainTime = bidCarBean.getLimit_time() - now;
                // Whole days are split off the remaining milliseconds: 2.5 days gives 2 and the
                // label 02天, and under one day the label is hidden. The countdown view still
                // receives the full remaining time.
                int day = (int) (remainTime / (24 * 3600 * 1000));
                if (day == 0) {
                    dayCountText.setVisibility(View.GONE);
                } else {
                    dayCountText.setVisibility(View.VISIBLE);
                    if (day < 10) dayCountText.setText("0" + day + "天");
                    else dayCountText.setText(day + "天");
                }
                countdown.updateShow(remainTime);
                // The suffix text after the countdown is set again on every tick.
                endText.setText("后结束");
            }
        }
    }

}

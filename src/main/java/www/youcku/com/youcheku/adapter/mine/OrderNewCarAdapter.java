/*
 * Shows a list of new-car orders, where each row has its status, creation time, car count, prices
 * and a nested car list built by OrderNewCarInCarAdapter. Holders bound to an order with a
 * positive end_time are registered in holderMap. A java.util.Timer posts updateTask to the Handler
 * every 10 ms, and updateTask redraws each registered countdown. Once an order's end_time is
 * reached, updateTask sets it to "0", drops the holder and rebinds the whole list. The timer
 * starts in the constructor and on attach, and stops when the RecyclerView is detached from the
 * adapter or leaves its window. Payment taps on a car are passed to the CarActionListener.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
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

import unnamed.ToastUtil;
import unnamed.BlankUtils;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.AmountDetailsActivity;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;

public class OrderNewCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Can be null, and getItemCount then reports 0; addDetails, however, needs it non-null because
     * it appends in place.
     */
    public List<HttpResponse.NewCarOrderDetail> details;
    /**
     * Maps an order id parsed as int (or the adapter position when the id does not parse) to the
     * holder showing that order; only orders whose end_time was above 0 at bind time are added,
     * and access from updateTask and onBindViewHolder is synchronized on the map itself.
     */
    public final SparseArray<ViewHolder> holderMap;
    /**
     * Built with no Looper argument, so it posts to the thread that created the adapter;
     * updateTask and its view updates therefore run there rather than on the Timer thread.
     */
    public final Handler handler = new Handler();
    /**
     * Runs once per timer tick, comparing each registered order's end_time (milliseconds, compared
     * directly against System.currentTimeMillis) with the current time.
     */
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // With nothing registered each tick returns at once, so the 10 ms timer costs little
            // when no order is counting down.
            if(holderMap.size()==0){
                return;
            }
            synchronized (holderMap){
                long now = System.currentTimeMillis();
                for (int x =0;x<holderMap.size();x++){
                    int key = holderMap.keyAt(x);
                    ViewHolder orderNewCarAdapter = holderMap.get(key);
                    // Example: if end_time is 5000 ms after now, the else branch shows 5000 ms
                    // left; once now reaches end_time the order is expired here.
                    if(now >= Long.parseLong(orderNewCarAdapter.getDetail().end_time)){
                        // Writing "0" makes bind take the expired branch of status "1" and makes
                        // onBindViewHolder and removeHolder skip this order from now on.
                        orderNewCarAdapter.getDetail().end_time="0";
                        holderMap.remove(key);
                        // A full rebind is used so the expired row redraws with the zeroed
                        // countdown and the "已失效" status text.
                        notifyDataSetChanged();
                    }else {
                        orderNewCarAdapter.updateCountdown(now);
                    }
                }
            }
        }
    };
    /**
     * stopTimer sets this back to true, so startTimer schedules again only after a stop.
     */
    public boolean timerReady = true;
    /**
     * Its TimerTask runs on the Timer's own thread and only posts updateTask, so no view is
     * touched from that thread.
     */
    public Timer timer;
    public CarActionListener listener;

    /**
     * The timer is started right away, before the adapter is attached to any RecyclerView.
     */
    public OrderNewCarAdapter(Context context, List<HttpResponse.NewCarOrderDetail> details) {
        super();
        this.context = context;
        this.details = details;
        holderMap = new SparseArray<>();
        startTimer();
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size() : 0;
    }

    /**
     * Appends to the current list object rather than replacing it, then rebinds every row.
     */
    public void addDetails(List<HttpResponse.NewCarOrderDetail> details){
        this.details.addAll(details);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; holders registered for the old list stay in holderMap until
     * their orders expire or removeHolder drops them.
     */
    public void setDetails(List<HttpResponse.NewCarOrderDetail> details){
        this.details = details;
        notifyDataSetChanged();
    }

    public void setListener(CarActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ties the ticking to the RecyclerView's window attachment, so countdowns stop while the list
     * is off-screen and resume when it returns.
     */
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            startTimer();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopTimer();
        }
    };

    /**
     * Cancelling the timer alone would leave already-posted updateTask runs in the queue, so those
     * are removed too; resetting timerReady lets the next startTimer schedule again.
     */
    private void stopTimer() {
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacks(updateTask);
        timerReady = true;
    }

    /**
     * startTimer returns at once here if the constructor already started it, because timerReady is
     * then false.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(windowListener);
        startTimer();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        stopTimer();
    }

    /**
     * Schedules with no delay and a 10 ms period, roughly 100 posts per second, while timerReady
     * guards against starting a second timer.
     */
    public void startTimer() {
        if(!timerReady){
            return;
        }
        if(timer != null){
            timer.cancel();
        }
        timerReady = false;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(updateTask);
            }
        },0,10);
    }

    /**
     * Removes by parsed order id only; a holder registered under the position fallback is not
     * found here, because parseInt throws and the exception is just printed.
     */
    public void removeHolder(ViewHolder holder){
        HttpResponse.NewCarOrderDetail detail = holder.getDetail();
        if (detail!=null && Long.parseLong(detail.end_time) > 0){
            try {
                holderMap.remove(Integer.parseInt(detail.order_id));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Every row uses the same layout, so one constant view type is enough.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Positions outside the list are ignored, so a bind racing with a list change leaves the row
     * as it was.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,int position) {
        if (details == null || details.size() == 0) {
            return;
        }

        if (position < 0 || position >= details.size()) {
            return;
        }

        HttpResponse.NewCarOrderDetail detail = details.get(position);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.bind(detail);
            // end_time must parse as a long, otherwise NumberFormatException escapes the bind.
            if(Long.parseLong(detail.end_time)>0){
                synchronized (holderMap){
                    String orderId = detail.order_id;
                    int key;
                    // An order id that is not an int falls back to the adapter position as key, so
                    // two such orders cannot share one entry unless their positions match.
                    try {
                        key = Integer.parseInt(orderId);
                    }catch (Exception e){
                        key = position;
                    }
                    holderMap.put(key, (ViewHolder) viewHolder);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder;
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_order_new_car, parent, false);
        holder = new ViewHolder(itemView);
        return holder;
    }

    /**
     * Non-static so bind can reach the adapter's context and listener for the nested car list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout actionLayout;         // 操作
        public final TextView addTimeText;         // 创建时间
        public final TextView statusText;
        public final TextView priceText;         // 总价
        public final TextView carCountText;         // 车辆数量
        public final TextView confirmButton;         // 确认
        public final TextView rejectButton;         // 拒绝
        public final TextView orderStatusText;         // 订单状态
        public final RecyclerView carList;
        public final CountdownView countdownView;
        public final TextView paymentButton;
        public HttpResponse.NewCarOrderDetail detail;

        public ViewHolder(View itemView) {
            super(itemView);
            RelativeLayout topStatusLayout = itemView.findViewById(R.id.top_status_layout);
            ImageView activityImage = itemView.findViewById(R.id.order_activity_image);
            statusText = itemView.findViewById(R.id.order_status_text);
            addTimeText = itemView.findViewById(R.id.order_add_time_text);
            carCountText = itemView.findViewById(R.id.order_car_count_text);
            priceText = itemView.findViewById(R.id.order_price_text);
            carList = itemView.findViewById(R.id.order_car_list);
            countdownView = itemView.findViewById(R.id.countdownView);
            orderStatusText = itemView.findViewById(R.id.orderStatusText);
            actionLayout = itemView.findViewById(R.id.actionLayout);
            confirmButton = itemView.findViewById(R.id.item_content);
            rejectButton = itemView.findViewById(R.id.orderReject);
            paymentButton = itemView.findViewById(R.id.payment_order_text);
        }

        /**
         * Fills the row in three stages: action buttons and status text by status, then time,
         * count and price text, then a fresh nested adapter for the order's cars.
         */
        public void bind(HttpResponse.NewCarOrderDetail detail) {
            this.detail = detail;
            List<HttpResponse.CarArr> cars = detail.car_arr;

            String status = detail.status;
            if(status != null) {
                // Status "1" shows confirm/reject with a live or zeroed countdown; "2" and "3"
                // show amount-detail and payment actions only when distribution is 2; every other
                // value hides the action row.
                switch (status) {
                    case "1": {
                        // A positive end_time means the countdown is still running, because
                        // updateTask resets it to "0" on expiry.
                        if (Long.parseLong(detail.end_time) > 0) {
                            actionLayout.setVisibility(View.VISIBLE);
                            confirmButton.setVisibility(View.VISIBLE);
                            addTimeText.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.VISIBLE);
                            paymentButton.setVisibility(View.VISIBLE);
                            rejectButton.setText("拒绝申请");
                            confirmButton.setText("确认订单");
                            // The status label is written into the detail itself and displayed
                            // further down from detail.order_status.
                            detail.order_status = "待确认";
                            updateCountdown(System.currentTimeMillis());
                        } else {
                            actionLayout.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.VISIBLE);
                            paymentButton.setVisibility(View.VISIBLE);
                            rejectButton.setText("拒绝申请");
                            confirmButton.setText("确认订单");
                            detail.order_status = "已失效";
                            countdownView.allShowZero();
                        }
                    }
                    break;
                    case "2":
                    case "3": {
                        if(this.detail.distribution==2) {
                            actionLayout.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.VISIBLE);
                            paymentButton.setVisibility(View.GONE);
                            countdownView.setVisibility(View.GONE);
                            rejectButton.setText("金额明细");
                            // The "付车款" button only appears when a remaining payment amount is
                            // present.
                            if(BlankUtils.isBlank(this.detail.order_remaining_payment_amount)) {
                                confirmButton.setVisibility(View.GONE);
                            }else {
                                confirmButton.setVisibility(View.VISIBLE);
                            }
                            confirmButton.setText("付车款");
                        }else {
                            actionLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                    case "4": {
                        actionLayout.setVisibility(View.GONE);
                    }
                    break;
                    case "5": {
                        actionLayout.setVisibility(View.GONE);
                    }
                    break;
                    default: {
                        actionLayout.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            statusText.setText(detail.order_type);
            addTimeText.setText(detail.add_time);
            // The count is wrapped in HTML so it shows enlarged and red, e.g. 3 becomes "共 3 辆车"
            // with the 3 highlighted.
            String carCountStr = "共 <font color='#FF4444'><big>" + detail.num_car_count + "</big></font> 辆车";
            // The flagged fromHtml overload exists only from API 24; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                carCountText.setText(Html.fromHtml(carCountStr, Html.FROM_HTML_MODE_LEGACY));
            } else {
                carCountText.setText(Html.fromHtml(carCountStr));
            }

            orderStatusText.setText(detail.order_status);
            // Statuses "1" and "2" get red status text and all others grey.
            if(!"2".equals(detail.status) && !"1".equals(detail.status)) {
                orderStatusText.setTextColor(Color.parseColor("#666666"));
            } else {
                orderStatusText.setTextColor(Color.parseColor("#F83330"));
            }

            // Each amount is split at the dot into an enlarged yuan part and a two-digit cent
            // part: "1234.5" becomes "1234." plus "50", and "1234" keeps cents "00". A null amount
            // throws inside the try and ends in a toast rather than a crash.
            try {
                String[] price = detail.cars_price.split("\\.");
                String priceCray = detail.cars_price;
                String numCent = "00";
                if(price.length > 1){
                    priceCray = price[0];
                    numCent = price[1];
                    if(numCent.length()==1){
                        numCent += "0";
                    }
                }
                price = detail.num_amount_paid.split("\\.");
                String payAmount = detail.num_amount_paid;
                String payCent = "00";
                if(price.length > 1){
                    payAmount = price[0];
                    payCent = price[1];
                    if(payCent.length()==1){
                        payCent += "0";
                    }
                }
                String priceText = "订单总价: <font color='#333333'><big>¥ "+priceCray+".</big>"+numCent+"</font>" +
                        " /已付 <font color='#333333'><big>¥ "+payAmount+".</big>"+payCent+"</font>";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.priceText.setText(Html.fromHtml(priceText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    this.priceText.setText(Html.fromHtml(priceText));
                }
            } catch (Exception e) {
                ToastUtil.showToast(context, "获取订单金额失败");
                e.printStackTrace();
            }

            // Subclassed inline so the shared car row gains order-level clicks after the base
            // bind: the row opens the order detail, the payment button calls the listener, and the
            // amount button opens AmountDetailsActivity.
            OrderNewCarInCarAdapter adapter = new OrderNewCarInCarAdapter(context, cars,status) {
                private void openOrderDetail(HttpResponse.CarArr detail, View view){
                    NewCarOrderDetailActivity.startWithOrderId(context,detail.order_id);
                }

                private void openAmountDetail(HttpResponse.CarArr detail, View view){
                    Intent intent = new Intent(context, AmountDetailsActivity.class);
                    intent.putExtra("order_type", 3);
                    intent.putExtra("order_id",detail.order_id);
                    intent.putExtra("type","1");
                    intent.putExtra("order_cars_id",detail.order_cars_id);
                    context.startActivity(intent);
                }
                private void notifyCarClick(HttpResponse.CarArr detail, View view){
                    if(listener != null){
                        listener.onCarAction(detail);
                    }
                }

                @Override
                public void onBindViewHolder(@NonNull OrderNewCarInCarAdapter.ViewHolder holder, int position) {
                    // The base bind runs first, so the listeners set below are added on top of its
                    // layout and button states.
                    super.onBindViewHolder(holder, position);
                    if(cars == null || cars.size() == 0) {
                        return;
                    }

                    if(position < 0 || position >= cars.size()) {
                        return;
                    }
                    HttpResponse.CarArr carArr = cars.get(position);
                    holder.itemView.setOnClickListener(v -> openOrderDetail(carArr,v));
                    holder.paymentButton.setOnClickListener(v -> notifyCarClick(carArr,v));
                    holder.amountDetailButton.setOnClickListener(v -> openAmountDetail(carArr,v));
                }
            };
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
            layoutManager.setCanScroll(false);
            carList.setLayoutManager(layoutManager);
            carList.setHasFixedSize(true);
            // A new adapter and layout manager are built on every bind, so a recycled holder never
            // keeps the previous order's cars.
            carList.setAdapter(adapter);
        }

        public HttpResponse.NewCarOrderDetail getDetail() {
            return detail;
        }

        /**
         * The remaining time is end_time minus now in milliseconds, e.g. 90000 ms left is passed
         * to the CountdownView as 90000; orders with end_time 0 or below are left untouched.
         */
        public void updateCountdown(long now){
            if(detail == null || Long.parseLong(detail.end_time) <= 0){
                return;
            }
            long remain = Long.parseLong(detail.end_time) - now;
            countdownView.updateShow(remain);
        }
    }

    /**
     * Receives the car whose payment button was tapped in the nested list.
     */
    public interface CarActionListener{
        void onCarAction(HttpResponse.CarArr arr);
    }
}

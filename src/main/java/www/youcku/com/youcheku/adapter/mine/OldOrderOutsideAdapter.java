/*
 * Shows a list of outside orders as cards, each with a nested list of its cars, and can replace
 * the first row with a tip that opens the car-fare screen. Binding a card whose
 * order_remaining_time is positive records its holder in holdersById. A Timer started by the
 * constructor posts refreshRunnable to the Handler every 10 ms. On each tick every recorded holder
 * either redraws its countdown or, once the end time has passed, has its time set to "0", is
 * dropped from the map and makes the whole list rebind. startRefresh and stopRefresh pair up, and
 * the guard flag stops repeated starts from stacking timers.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DensityUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.AllocationDialogActivity;
import www.youcku.com.youcheku.activity.mine.order.AmountDetailsActivity;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationActivity;
import www.youcku.com.youcheku.activity.mine.order.OrderDetailActivity;
import www.youcku.com.youcheku.activity.mine.order.PayTransferMoneyDialogActivity;
import www.youcku.com.youcheku.activity.mine.order.RefundsApplicationActivity;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;

/**
 * View type 0 is the tip row and type 1 is an order card; onCreateViewHolder and getItemViewType
 * both rely on these two values.
 */
public class OldOrderOutsideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final int status;
    /**
     * Holds the holders whose countdown is live, keyed by numeric order id, or by adapter position
     * when the id does not parse. The lock on this map is shared by binding and the timer tick.
     */
    public final SparseArray<ViewHolder> holdersById;
    /**
     * Created on the thread that builds the adapter, so the posted runnable runs on that thread's
     * looper rather than on the Timer thread.
     */
    public final Handler handler = new Handler();
    /**
     * The timer tick. It treats order_remaining_time as an absolute end time in epoch
     * milliseconds. Example: end 1_000_060_000 and now 1_000_000_000 leave 60_000 ms to show.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (holdersById.size() == 0) return;
            synchronized (holdersById) {
                long time = System.currentTimeMillis();
                // Walks from the last index down so that removing entry i does not shift the
                // entries still to be visited.
                for (int i = holdersById.size() - 1; i >= 0; i--) {
                    int key = holdersById.keyAt(i);
                    ViewHolder holder = holdersById.get(key);
                    long current = time;
                    // If the end time is reached, "0" is written into the bean. The rebind then
                    // finds the time not above zero, so the holder is not registered again and a
                    // status "5" card shows its expired label.
                    if (current >= Long.parseLong(holder.bean.getOrder_remaining_time())) {
                        holder.bean.setOrder_remaining_time("0");
                        holdersById.remove(key);
                        notifyDataSetChanged();
                    } else {
                        // Still running, so the same tick time is passed down and every card
                        // counts from one clock reading.
                        holder.updateCountdown(current);
                    }
                }
            }
        }
    };
    public List<OrderBean.OrderDataBean> orders;
    public Timer refreshTimer;
    /**
     * Starts true so that the constructor's call to startRefresh passes its guard.
     */
    public boolean timerStopped = true;
    /**
     * While true, position 0 is drawn as the tip row instead of an order card. getItemCount does
     * not add a row for it.
     */
    public boolean showTip = false;

    public OldOrderOutsideAdapter(Context context, int status, List<OrderBean.OrderDataBean> list) {
        this.context = context;
        this.status = status;
        this.orders = list;
        holdersById = new SparseArray<>();
        // The countdown timer starts as soon as the adapter exists. stopRefresh must be called to
        // end it.
        startRefresh();
    }


    /**
     * Replaces the list reference itself and rebinds every row.
     */
    public void setOrders(List<OrderBean.OrderDataBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Adds to the list already held, so that list must be non-null and mutable; the caller's list
     * object is changed in place.
     */
    public void appendOrders(List<OrderBean.OrderDataBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ignores positions outside the current list and an empty or null list, so a bind after
        // the data shrank does nothing.
        if (orders == null || orders.size() == 0 || position < 0 || position >= orders.size()) return;
        OrderBean.OrderDataBean bean = orders.get(position);
        if (holder instanceof ViewHolder) {
            ViewHolder hd = (ViewHolder) holder;
            hd.bind(bean);
            // Any positive value registers the holder, even an end time already passed. The next
            // tick then sets it to "0", removes it and refreshes. A value that is not a decimal
            // long throws NumberFormatException here.
            if (Long.parseLong(bean.getOrder_remaining_time()) > 0) {
                synchronized (holdersById) {
                    int key;
                    try {
                        // A non-numeric order id falls back to the row position as the key.
                        key = Integer.parseInt(bean.getOrder_id());
                    } catch (Exception ignore) {
                        key = position;
                    }
                    // put replaces any holder already stored under the same key, so each key ticks
                    // at most one holder.
                    holdersById.put(key, hd);
                }
            }
        } else if (holder instanceof TipHolder) {
            // Forces the tip row to full width and 70 dp high on each bind.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 70.0F));
            TipHolder tipHolder = (TipHolder) holder;
            tipHolder.tipLayout.setLayoutParams(layoutParams);
            // The count shown comes from the order bean at position 0, which the tip row covers.
            tipHolder.tipText.setText("您有 " + bean.getCar_total_count() + " 笔付车款待确认，请点击查看");
            tipHolder.tipLayout.setOnClickListener(this::openCarFareApplication);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the tip, and only while showTip is set; all other rows are order
        // cards.
        if (showTip && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Type 0 inflates the tip layout, and anything else inflates the order card layout.
        if (type == 0) {
            View tipView = LayoutInflater.from(context).inflate(R.layout.item_order_outside_alert, parent, false);
            return new TipHolder(tipView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_outside, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * The tip row's click handler opens the car-fare application screen with order_type 1.
     */
    private void openCarFareApplication(View view) {
        Intent intent = new Intent(context, CarFareApplicationActivity.class);
        intent.putExtra("order_type", 1);
        context.startActivity(intent);
    }

    /**
     * Only stores the flag, with no notify. The new value takes effect when rows are next laid out
     * or the caller notifies a change.
     */
    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public void startRefresh() {
        // Returns while a timer is already running, so repeated calls never schedule a second
        // ticker.
        if (!timerStopped) return;
        // A cancelled Timer cannot be scheduled again, so any old one is cancelled and a new Timer
        // is created.
        if (refreshTimer != null) refreshTimer.cancel();
        timerStopped = false;
        refreshTimer = new Timer();
        // No initial delay, repeating every 10 ms. The TimerTask only posts, so view work stays
        // off the Timer thread.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        }, 0, 10);
    }

    /**
     * Cancels the timer and also drops any tick already posted but not yet run, so no refresh
     * follows this call.
     */
    public void stopRefresh() {
        timerStopped = true;
        if (refreshTimer != null) refreshTimer.cancel();
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Removes a holder whose bean still has a positive time. Only numeric order ids are handled;
     * for others the parse exception is caught and printed, and the map is left unchanged.
     */
    public void unregisterHolder(ViewHolder holder) {
        OrderBean.OrderDataBean orderDataBean = holder.bean;
        if (orderDataBean != null && Long.parseLong(orderDataBean.getOrder_remaining_time()) > 0) {
            try {
                holdersById.remove(Integer.parseInt(orderDataBean.getOrder_id()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for the tip row: the text showing the pending count and the layout that takes the
     * click and the height.
     */
    public static class TipHolder extends RecyclerView.ViewHolder {
        public final TextView tipText;
        public final LinearLayout tipLayout;

        public TipHolder(@NonNull View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.tip);
            tipLayout = itemView.findViewById(R.id.tip_layout);
        }
    }

    /**
     * Inner class, so its binding code can reach the adapter's context and status.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView typeIcon;
        public TextView orderTypeText;
        public TextView addTimeText;
        public TextView carCountText;
        public TextView priceText;
        public RecyclerView carList;
        public OrderBean.OrderDataBean bean;
        public CountdownView countdown;
        public TextView statusDescText;
        public RelativeLayout remainingLayout;
        public RelativeLayout container;
        public TextView headerText;
        public TextView footerText;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            typeIcon = view.findViewById(R.id.order_type);
            orderTypeText = view.findViewById(R.id.order_name);
            addTimeText = view.findViewById(R.id.add_time);
            carCountText = view.findViewById(R.id.car_count);
            priceText = view.findViewById(R.id.car_price);
            carList = view.findViewById(R.id.car_list);
            countdown = view.findViewById(R.id.countdown);
            statusDescText = view.findViewById(R.id.status);
            remainingLayout = view.findViewById(R.id.remaining_time);
            headerText = view.findViewById(R.id.list_top);
            footerText = view.findViewById(R.id.list_bottom);
        }

        public OrderBean.OrderDataBean getBean() {
            return bean;
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("UseCompatLoadingForDrawables")
        public void bind(OrderBean.OrderDataBean bean) {
            // Kept in the holder because the timer tick and unregisterHolder read the bean through
            // it.
            this.bean = bean;
            List<OrderBean.OrderDataBean.CarInfoBean> car_info = bean.getCar_info();
            String status = bean.getStatus();
            // Resets the status colour on every bind, so a recycled holder does not keep the red
            // used for statuses "1" and "5".
            statusDescText.setTextColor(Color.parseColor("#666666"));
            if (status != null) {
                switch (status) {
                    case "5":
                        // Status "5" shows the countdown and the pending label while the end time
                        // is still ahead of the clock. Otherwise it is labelled expired. The label is written
                        // into the bean, which the status text and the detail screen read later.
                        if (Long.parseLong(bean.getOrder_remaining_time()) > System.currentTimeMillis()) {
                            remainingLayout.setVisibility(View.VISIBLE);
                            bean.setStatus_desc("待确认");
                            container.setBackground(context.getDrawable(R.drawable.bg_white_6));
                            statusDescText.setTextColor(Color.parseColor("#F83330"));
                            updateCountdown(System.currentTimeMillis());
                        } else {
                            remainingLayout.setVisibility(View.GONE);
                            bean.setStatus_desc("已失效");
                            countdown.allShowZero();
                        }

                        break;
                    // Status "1" also hides the countdown but draws its status text in red.
                    case "1":
                        remainingLayout.setVisibility(View.GONE);
                        statusDescText.setTextColor(Color.parseColor("#F83330"));
                        break;
                    case "2":
                        remainingLayout.setVisibility(View.GONE);
                        break;
                    case "4":
                        remainingLayout.setVisibility(View.GONE);
                        break;
                    // Every status other than "5" hides the countdown area. A null status skips
                    // this switch and leaves visibility as it was.
                    default:
                        remainingLayout.setVisibility(View.GONE);
                        break;
                }
            }
            orderTypeText.setText(bean.getOrder_type());
            addTimeText.setText(bean.getAdd_time());
            // The car count is wrapped in HTML, so it shows larger and in red inside the sentence.
            String targetCar = "共 <font color='#FF4444'><big>" + bean.getCar_total_count() + "</big></font> 辆车";

            // From Android N the flagged fromHtml overload is used; older devices use the
            // deprecated one, which the annotation on bind covers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                carCountText.setText(Html.fromHtml(targetCar, Html.FROM_HTML_MODE_LEGACY));
            } else {
                carCountText.setText(Html.fromHtml(targetCar));
            }
            statusDescText.setText(bean.getStatus_desc());
            try {
                // Pads the fraction to two digits: "12.5" gives "12" and "50", "12" gives "12" and
                // "00". A fraction of two or more digits is kept as given.
                String[] split = bean.getCars_price().split("\\.");
                String cars_price;
                String cars_price_suffix;
                if (split.length > 1) {
                    cars_price = split[0];
                    cars_price_suffix = split[1];
                    if (cars_price_suffix.length() == 1)
                        cars_price_suffix = cars_price_suffix + 0;
                } else {
                    cars_price = bean.getCars_price();
                    cars_price_suffix = "00";
                }

                // The paid amount is split and padded by the same rule as the price.
                String[] paidParts = bean.getPaied_total_amount().split("\\.");

                String paied_total_amount;
                String paied_total_amount_suffix;
                if (paidParts.length > 1) {
                    paied_total_amount = paidParts[0];
                    paied_total_amount_suffix = paidParts[1];
                    if (paied_total_amount_suffix.length() == 1)
                        paied_total_amount_suffix = paied_total_amount_suffix + 0;
                } else {
                    paied_total_amount = bean.getPaied_total_amount();
                    paied_total_amount_suffix = "00";
                }
                String targetAmount = "总价: <font color='#333333'>¥ "
                        + cars_price
                        + "." + cars_price_suffix
                        + "</font> /已付 <font color='#333333'>¥ "
                        + paied_total_amount
                        + "." + paied_total_amount_suffix
                        + "</font>";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    priceText.setText(Html.fromHtml(targetAmount, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    priceText.setText(Html.fromHtml(targetAmount));
                }
            } catch (Exception e) {
                // Any failure in this block, such as a null amount, shows a toast. The price text
                // is not updated, so it keeps whatever it showed before.
                ToastUtil.showToast(context, "获取订单金额失败");
                e.printStackTrace();
            }
            // Types "3" and "6" get their own icon, and "1", "2", "4" and "5" share the standard
            // one. Any other value, or a null type, leaves the icon as it was.
            String type = bean.getType();
            if (type != null) {
                switch (type) {
                    case "3":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.drawable.img_order_service);
                        break;
                    case "6":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.drawable.img_order_upgrade);
                        break;
                    case "1":
                    case "2":
                    case "4":
                    case "5":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.drawable.img_order_standard);
                        break;
                }
            }
            // A new anonymous car adapter is built on every bind. It captures this bean and its
            // car list, so its click handlers always act on the order just bound.
            OrderOutsideCarAdapter carAdapter = new OrderOutsideCarAdapter(context, car_info, status) {

                @Override
                public void onBindViewHolder(@NonNull OrderOutsideCarAdapter.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The per-position listeners are set only for a valid index into car_info.
                    if (car_info == null || car_info.size() == 0 || position < 0 || position >= car_info.size())
                        return;
                    // The row opens the order detail, the label opens the allocation dialog, the
                    // name opens the pay-transfer dialog and the number opens the amount details.
                    holder.itemView.setOnClickListener(view -> openOrderDetail(bean, view));
                    holder.binding.orderCarLabel.setOnClickListener(view -> openAllocationDialog(car_info, position, bean, view));
                    holder.binding.orderCarName.setOnClickListener(view -> openPayTransferDialog(car_info, position, bean, view));
                    holder.binding.orderCarNum.setOnClickListener(view -> openAmountDetails(bean, car_info, position, view));
                    // When is_gray is 1 the refund button is greyed and its click listener
                    // cleared. Otherwise it gets the normal style and opens the after-sales
                    // request.
                    if (bean.getIs_gray() == 1) {
                        holder.binding.refundButton.setTextColor(Color.parseColor("#BFBFBF"));
                        holder.binding.refundButton.setBackgroundResource(R.drawable.bg_gray_line_24);
                        holder.binding.refundButton.setOnClickListener(null);
                    } else {
                        holder.binding.refundButton.setTextColor(Color.parseColor("#666666"));
                        holder.binding.refundButton.setBackgroundResource(R.drawable.bg_line_24);
                        holder.binding.refundButton.setOnClickListener(view -> openRefundsApplication(car_info, position, view));
                    }

                }

                // Sends the status label that bind wrote into the bean. The context must be an
                // Activity, since the result comes back under request code 118.
                private void openOrderDetail(OrderBean.OrderDataBean bean, View view) {
                    String order_id = bean.getOrder_id();
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("order_state", bean.getStatus_desc());
                    intent.putExtra("organ_id", bean.getOrgan_id());
                    ((Activity) context).startActivityForResult(intent, 118);

                }


                // 调拨
                private void openAllocationDialog(List<OrderBean.OrderDataBean.CarInfoBean> carInfo,
                                                  int position, OrderBean.OrderDataBean bean, View view) {
                    // Passes the car bean as a Parcelable together with its fields as separate
                    // extras. Request code 104 is also sent as result_code.
                    OrderBean.OrderDataBean.CarInfoBean carInfoBean = carInfo.get(position);
                    Intent intent = new Intent(context, AllocationDialogActivity.class);
                    intent.putExtra("CarInfoBean", (Parcelable) carInfoBean);
                    intent.putExtra("order_type", 1);
                    intent.putExtra("vin", carInfoBean.getVin());
                    intent.putExtra("amount_paid", carInfoBean.getAmount_paid());
                    intent.putExtra("remaining_allocation_amount", carInfoBean.getRemaining_allocation_amount());
                    intent.putExtra("plate_number", carInfoBean.getPlate_number());
                    intent.putExtra("pic_main", carInfoBean.getPic_main());
                    intent.putExtra("deal_price", carInfoBean.getDeal_price());
                    intent.putExtra("type_name", carInfoBean.getType_name());
                    intent.putExtra("mention_fee", carInfoBean.getMention_fee());
                    intent.putExtra("delivery_fee", carInfoBean.getDelivery_fee());
                    intent.putExtra("car_id", carInfoBean.getCar_id());
                    intent.putExtra("car_order_id", carInfoBean.getCar_order_id());
                    intent.putExtra("is_deposit", carInfoBean.getIs_deposit());
                    intent.putExtra("organ_id", bean.getOrgan_id());
                    intent.putExtra("order_no", bean.getOrder_no());
                    intent.putExtra("status", OldOrderOutsideAdapter.this.status);
                    intent.putExtra("result_code", 104);
                    ((Activity) context).startActivityForResult(intent, 104);
                }

                // 付款转账
                private void openPayTransferDialog(List<OrderBean.OrderDataBean.CarInfoBean> carInfo,
                                                   int position, OrderBean.OrderDataBean bean, View view) {
                    // Builds the same extras as the allocation dialog except is_deposit. Request
                    // code 226 is also sent as result_code.
                    OrderBean.OrderDataBean.CarInfoBean carInfoBean = carInfo.get(position);
                    Intent intent = new Intent(context, PayTransferMoneyDialogActivity.class);
                    intent.putExtra("CarInfoBean", (Parcelable) carInfoBean);
                    intent.putExtra("order_type", 1);
                    intent.putExtra("vin", carInfoBean.getVin());
                    intent.putExtra("amount_paid", carInfoBean.getAmount_paid());
                    intent.putExtra("remaining_allocation_amount", carInfoBean.getRemaining_allocation_amount());
                    intent.putExtra("plate_number", carInfoBean.getPlate_number());
                    intent.putExtra("pic_main", carInfoBean.getPic_main());
                    intent.putExtra("deal_price", carInfoBean.getDeal_price());
                    intent.putExtra("type_name", carInfoBean.getType_name());
                    intent.putExtra("mention_fee", carInfoBean.getMention_fee());
                    intent.putExtra("delivery_fee", carInfoBean.getDelivery_fee());
                    intent.putExtra("car_id", carInfoBean.getCar_id());
                    intent.putExtra("car_order_id", carInfoBean.getCar_order_id());
                    intent.putExtra("organ_id", bean.getOrgan_id());
                    intent.putExtra("order_no", bean.getOrder_no());
                    intent.putExtra("status", OldOrderOutsideAdapter.this.status);
                    intent.putExtra("result_code", 226);
                    ((Activity) context).startActivityForResult(intent, 226);
                }

                // 查看金额详情
                private void openAmountDetails(OrderBean.OrderDataBean bean,
                                               List<OrderBean.OrderDataBean.CarInfoBean> carInfo,
                                               int position, View view) {

                    // Started without a result, so nothing comes back to the host activity.
                    Intent intent = new Intent(context, AmountDetailsActivity.class);
                    intent.putExtra("order_type", 1);
                    intent.putExtra("order_id", bean.getOrder_id());
                    OrderBean.OrderDataBean.CarInfoBean carInfoBean = carInfo.get(position);
                    //车辆详情参数
                    intent.putExtra("car_id", carInfoBean.getCar_id());
                    intent.putExtra("car_order_id", carInfoBean.getCar_order_id());
                    intent.putExtra("sign_status", carInfoBean.getSign_status());
                    context.startActivity(intent);
                }

                // 售后申请
                private void openRefundsApplication(List<OrderBean.OrderDataBean.CarInfoBean> car_info,
                                                    int position, View view) {
                    // Takes the order id from the car bean rather than the order bean. The result
                    // comes back under request code 107.
                    Intent intent = new Intent(context, RefundsApplicationActivity.class);
                    OrderBean.OrderDataBean.CarInfoBean carInfoBean = car_info.get(position);
                    intent.putExtra("car_id", carInfoBean.getCar_id());
                    intent.putExtra("order_id", carInfoBean.getOrder_id());
                    ((Activity) context).startActivityForResult(intent, 107);
                }
            };
            // A new layout manager is made per bind with setCanScroll(false), then the fresh car
            // adapter is attached.
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
            layoutManager.setCanScroll(false);
            carList.setLayoutManager(layoutManager);
            carList.setHasFixedSize(true);
            carList.setAdapter(carAdapter);
        }

        /**
         * Shows the end time minus the given clock reading, in milliseconds. It does nothing when
         * there is no bean or the end time is not positive.
         */
        public void updateCountdown(long current) {
            if (bean != null && Long.parseLong(bean.getOrder_remaining_time()) > 0) {
                long time = Long.parseLong(bean.getOrder_remaining_time()) - current;
                countdown.updateShow(time);
            }
        }

    }
}

/*
 * Shows a list of pre-sale orders, or one empty-state row when the list is null or empty, and
 * keeps a live countdown on each bound order whose remaining time is positive. onBindViewHolder
 * fills each row through ViewHolder.bindOrder and adds countdown rows to the shared holders map. A
 * Timer posts refreshTask to the handler every 10 ms; each run updates the registered rows, or
 * zeroes an expired order, drops it and rebinds the list. The constructor starts the timer, and
 * stopTimer halts it. Tapping an order or one of its cars opens the order detail screen with
 * request code 118.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.PreSaleOrderDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.PreSaleOrderBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.databinding.EmptyViewBinding;
import www.youcku.com.youcheku.view.CustomLinearLayoutManager;

/**
 * 预售订单adapter
 */

public class PreSaleOrderOutsideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public List<PreSaleOrderBean> orders;
    /**
     * Rows whose countdown is running, keyed by the numeric order id, or by adapter position when
     * the id does not parse; refreshTask and onBindViewHolder both lock on this object.
     */
    public final SparseArray<ViewHolder> holders;
    /**
     * Built with the looper of the thread that creates the adapter, so refreshTask runs on that
     * thread, not on the Timer thread.
     */
    public final Handler handler = new Handler();

    public PreSaleOrderOutsideAdapter(Activity activity, List<PreSaleOrderBean> orders) {
        this.activity = activity;
        this.orders = orders;
        holders = new SparseArray<>();
        // This works because stopped starts out true; a later startTimer call does nothing until
        // stopTimer has run.
        startTimer();
    }

    // 刷新任务
    public final Runnable refreshTask = new Runnable() {
        // Treats order_remaining_time as an absolute deadline in epoch milliseconds, since it is
        // compared directly with System.currentTimeMillis().
        @Override
        public void run() {
            if (holders.size() == 0) return;
            synchronized (holders) {
                long millis = System.currentTimeMillis();
                for (int i = 0; i < holders.size(); i++) {
                    int key = holders.keyAt(i);
                    ViewHolder holder = holders.get(key);
                    // Once expired, the order is set to '0', so bindOrder shows it as 已失效 and
                    // onBindViewHolder will not register it again; then the whole list is rebound.
                    if (millis >= Long.parseLong(holder.getOrderBean().getOrder_remaining_time())) {
                        holder.getOrderBean().setOrder_remaining_time("0");
                        holders.remove(key);
                        // SparseArray.remove only marks the slot, and the next size() call
                        // compacts the array and shifts later entries down, so stepping i back
                        // keeps the entry that moves into slot i from being skipped.
                        i--;
                        notifyDataSetChanged();
                    } else {
                        // 刷新
                        holder.updateCountdown(millis);
                    }
                }
            }
        }
    };

    /**
     * Opens the detail screen for the whole order, passing its id and the signed-in user's
     * organ_id; the result comes back to the hosting activity with request code 118.
     */
    private void openOrderDetail(PreSaleOrderBean orderBean, View view) {
        UserData.UserInfoBean userInfoBean = YouCheKuApplication.getInstance().getUserInfo();
        // 订单id
        String id = orderBean.getId();
        Intent intent = new Intent(activity, PreSaleOrderDetailActivity.class);
        intent.putExtra("order_id", id);
        intent.putExtra("organ_id", userInfoBean.getOrgan_id());
        activity.startActivityForResult(intent, 118);
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one item, so the empty-state row can be shown.
        if (orders == null || orders.size() == 0) {
            return 1;
        }
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the empty-state row and type 1 an order row; onCreateViewHolder picks the
        // layout from this value.
        if (orders == null || orders.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * 追加订单
     *
     * @param morePreSaleOrderData 待追加订单
     */
    public void appendOrders(List<PreSaleOrderBean> morePreSaleOrderData) {
        // Adds to the current list object in place, so orders must be non-null here; setOrders
        // replaces the reference instead.
        orders.addAll(morePreSaleOrderData);
        notifyDataSetChanged();
    }

    /**
     * Only posts refreshTask; all view updates happen on the handler's thread.
     */
    public Timer timer;
    /**
     * Makes startTimer a no-op while a timer is already running, so each start/stop cycle creates
     * at most one Timer.
     */
    public boolean stopped = true;

    /**
     * Cancelling the Timer stops new posts, and removing the callback drops a refresh that is
     * already queued on the handler.
     */
    public void stopTimer() {
        stopped = true;
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacks(refreshTask);
    }

    public void setOrders(List<PreSaleOrderBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Cancels any leftover Timer, then makes a new one that posts at once (delay 0) and every 10
     * ms after that.
     */
    public void startTimer() {
        if (!stopped) return;
        if (timer != null) {
            timer.cancel();
        }
        stopped = false;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshTask);
            }
        }, 0, 10);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty row gets its icon and text here, not in onCreateViewHolder.
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.binding.imageView.setImageResource(R.drawable.empty_icon);
            emptyHolder.binding.textView.setText("暂无订单");
        } else if (orders != null && orders.size() != 0 && position >= 0 && position < orders.size()) {
            // 获取列表信息
            PreSaleOrderBean orderBean = orders.get(position);
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).bindOrder(orderBean);
                // Only orders with time above zero join the ticking set, so a '0' written by
                // refreshTask keeps an expired order out.
                if (Long.parseLong(orderBean.getOrder_remaining_time()) > 0) {
                    synchronized (holders) {
                        int key = position;
                        try {
                            // For example, id '1024' gives key 1024, while a non-numeric id throws
                            // and the key stays the row position.
                            key = Integer.parseInt(orderBean.getId());
                        } catch (Exception e) {
                            // id不是数字时以position为key
                        }
                        holders.put(key, (ViewHolder) holder);
                    }
                }
            }

            // item点击事件
            holder.itemView.setOnClickListener(v -> openOrderDetail(orderBean, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Empty-state rows are inflated with the parent's context, order rows with the activity.
        if (viewType == 0) {
            EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(binding);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.pre_sale_order_outside_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 移除正在倒计时的holder
     */
    public void removeHolder(ViewHolder holder) {
        // Removes a row by its numeric order id, but only while its countdown is still positive;
        // if the id does not parse, the exception is printed and nothing is removed.
        PreSaleOrderBean orderBean = holder.getOrderBean();
        if (orderBean != null && Long.parseLong(orderBean.getOrder_remaining_time()) > 0) {
            try {
                holders.remove(Integer.parseInt(orderBean.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One order row: header texts, a countdown block and a nested list of the order's cars with
     * scrolling turned off.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView createdAtText, statusText, totalNumText, amountText, typeText;
        public RecyclerView carList;
        public CountdownView countdown;
        public RelativeLayout layout, countdownLayout;
        public PreSaleOrderBean orderBean;
        public ImageView typeIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout);
            typeIcon = itemView.findViewById(R.id.image_view);
            typeText = itemView.findViewById(R.id.txt_order_type);
            createdAtText = itemView.findViewById(R.id.txt_created_at);
            totalNumText = itemView.findViewById(R.id.txt_order_total_num);
            amountText = itemView.findViewById(R.id.txt_order_amount);
            statusText = itemView.findViewById(R.id.txt_order_status);
            carList = itemView.findViewById(R.id.rv_car_list);
            countdown = itemView.findViewById(R.id.countdown);
            countdownLayout = itemView.findViewById(R.id.layout_countdown);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        public void bindOrder(PreSaleOrderBean orderBean) {
            // Stored so that refreshTask and updateCountdown read the bean of the order this
            // holder currently shows.
            this.orderBean = orderBean;

            List<PreSaleOrderBean.OrderInfoDTO> data = orderBean.getOrder_info();
            String status = orderBean.getStatus();

            statusText.setTextColor(Color.parseColor("#666666"));

            if (status != null) {
                switch (status) {
                    // Status '1' with time left shows the red 待确认 countdown and fills it at once
                    // rather than waiting for the next tick; with no time left it becomes 已失效 and
                    // the countdown reads zero. The status name is written back into the bean, and
                    // openCarOrderDetail later sends that text.
                    case "1":
                        // 待确认状态
                        if (Long.parseLong(orderBean.getOrder_remaining_time()) > 0) {
                            countdownLayout.setVisibility(View.VISIBLE);
                            orderBean.setStatus_name("待确认");
                            statusText.setTextColor(Color.parseColor("#F83330"));
                            updateCountdown(System.currentTimeMillis());
                        } else {
                            // 已失效状态
                            countdownLayout.setVisibility(View.GONE);
                            orderBean.setStatus_name("已失效");
                            countdown.allShowZero();
                        }
                        break;
                    default:
                        // Any other status hides the countdown; a null status skips the switch and
                        // leaves the visibility the recycled view already had.
                        countdownLayout.setVisibility(View.GONE);
                        break;
                }

            }

            // The background is chosen from the visibility set above, not from the status itself.
            if (countdownLayout.getVisibility() == View.VISIBLE) {
                layout.setBackground(activity.getDrawable(R.drawable.item_order_bg_wait_affirm));
            } else {
                layout.setBackgroundColor(Color.WHITE);
            }

            // 赋值
            typeText.setText(orderBean.getOrder_type_name());
            createdAtText.setText(orderBean.getCreated_at());

            String sb = "共 <font color='#FF4444'><big>" +
                    orderBean.getTotal_num() + "</big></font> 辆车";

            // FROM_HTML_MODE_LEGACY needs API 24, so older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                totalNumText.setText(Html.fromHtml(sb, Html.FROM_HTML_MODE_LEGACY));
            } else {
                totalNumText.setText(Html.fromHtml(sb));
            }

            statusText.setText(orderBean.getStatus_name());

            // If building or setting the price text fails, a toast appears and amountText keeps
            // its previous content.
            try {
                String priceHtml = "总价: " +
                        "<font color='#333333'>" +
                        "¥ " + orderBean.getTotal_car_amount() + "</font>" +
                        " /已付 " +
                        "<font color='#333333'>" +
                        "¥ " + orderBean.getAmount_pid() + "</font>";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    amountText.setText(Html.fromHtml(priceHtml, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    amountText.setText(Html.fromHtml(priceHtml));
                }
            } catch (Exception e) {
                ToastUtil.show(activity, "获取订单金额失败");
                e.printStackTrace();
            }

            String type = orderBean.getOrder_type();
            // Hidden first so a recycled row does not keep an old badge; types 1, 2, 4 and 5 share
            // one icon, 3 and 6 each have their own, and any other type shows none.
            typeIcon.setVisibility(View.GONE);
            if (type != null) {
                switch (type) {
                    case "1":
                    case "2":
                    case "4":
                    case "5":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.drawable.outside_order_vip_car);
                        break;
                    case "3":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.drawable.outside_order_dk);
                        break;
                    case "6":
                        typeIcon.setVisibility(View.VISIBLE);
                        typeIcon.setBackgroundResource(R.drawable.outside_order_shoufu);
                        break;
                }
            }

            // 车辆列表
            PreSaleOrderOutsideCarAdapter carAdapter = new PreSaleOrderOutsideCarAdapter(activity, data, status) {
                // Unlike openOrderDetail, this sends the status name set above as order_state
                // instead of organ_id.
                private void openCarOrderDetail(PreSaleOrderBean orderBean, View view) {
                    String id = orderBean.getId();
                    Intent intent = new Intent(activity, PreSaleOrderDetailActivity.class);
                    intent.putExtra("order_id", id);
                    intent.putExtra("order_state", orderBean.getStatus_name());
                    activity.startActivityForResult(intent, 118);
                }

                // Each car row opens the detail of the enclosing order captured when bindOrder
                // ran, not a detail for that single car.
                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (data == null || data.size() == 0 || position < 0 || position >= data.size()) {
                        return;
                    }

                    // 设置item的点击事件
                    holder.itemView.setOnClickListener(v -> openCarOrderDetail(orderBean, v));

                }
            };

            // Scrolling is off so the car list does not scroll inside the outer list; a new car
            // adapter is built on every bind.
            CustomLinearLayoutManager customLayoutManager = new CustomLinearLayoutManager(activity);
            customLayoutManager.setCanScroll(false);

            // 车辆列表属性设置
            carList.setLayoutManager(customLayoutManager);
            carList.setHasFixedSize(true);
            carList.setAdapter(carAdapter);

        }

        public PreSaleOrderBean getOrderBean() {
            return orderBean;
        }

        public void updateCountdown(long millis) {
            // With no bean yet, or time '0', the countdown keeps the value it last showed.
            if (orderBean == null || Long.parseLong(orderBean.getOrder_remaining_time()) <= 0) {
                return;
            }
            // Example: a deadline of 1,700,000,060,000 with now at 1,700,000,000,000 gives 60,000
            // ms, shown as 60 seconds.
            long remainTime = (Long.parseLong(orderBean.getOrder_remaining_time()) - millis);
            countdown.updateShow(remainTime);
        }
    }

}

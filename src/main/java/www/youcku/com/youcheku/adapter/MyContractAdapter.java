/*
 * Shows contract and order rows and keeps a live countdown on rows whose contract is still
 * pending. Binding a row that is not an order type, has status "未生效" and a positive invalid_time
 * registers its holder in holders, keyed by the bean's hash code, and calls startCountdown. The
 * Timer then posts updateRunnable to the handler every 10 ms. Each run redraws every registered
 * holder; once the current time reaches a bean's invalid_time, it zeroes that time, drops the
 * holder and rebinds the list. stopCountdown cancels the timer and any pending posts, and holders
 * is locked both while binding and while ticking.
 */
package www.youcku.com.youcheku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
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

import unnamed.DateUtil;
import unnamed.AnalyticsLogger;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.MyContractBean;

/**
 * 合同 和订单 adapter
 */
public class MyContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created with no argument, so it posts to the looper of the thread that builds the adapter;
     * Timer ticks reach the views only through it.
     */
    public final Handler handler = new Handler();
    public Timer timer;
    /**
     * Holders currently counting down, keyed by bean.hashCode(). Both onBindViewHolder and
     * updateRunnable change it, so each locks it first.
     */
    public final SparseArray<ViewHolder> holders;
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // 检测holders为空
            if (holders.size() == 0) {
                // Returns without taking the lock when nothing is registered, so an idle tick
                // costs only a size check.
                return;
            }
            synchronized (holders) {
                // One time reading per tick, so every row is compared against the same instant.
                long nowTime = System.currentTimeMillis();
                for (int i = 0; i < holders.size(); i++) {
                    int key = holders.keyAt(i);
                    // invalid_time holds an epoch time in milliseconds and is compared directly
                    // with System.currentTimeMillis().
                    ViewHolder itemHolder = holders.get(key);
                    // 遍历holders的过程中，如果我刷新了一个ui发现它进入已失效的状态，那么再holder集合中移除
                    if (nowTime >= Long.parseLong(itemHolder.getBean().getInvalid_time())) {
                        // 先把当前holder管理的数据的失效时间改变，下面刷新ui的时候会作为判断基准
                        itemHolder.getBean().setInvalid_time("0");
                        // 移除holder引用
                        holders.remove(key);
                        // Removing from the SparseArray shifts later entries down by one, so the
                        // next key now sits at index i; stepping back keeps the loop from skipping
                        // it. E.g. keys [a, b, c] with a expired: b moves to index 0, i drops to
                        // -1, and the loop increment brings it back to 0.
                        i--;
                        // 刷新ui
                        notifyDataSetChanged();
                    } else {// 其他的就试着走刷新ui方法
                        // Not yet expired, so the row's remaining time is redrawn from the shared
                        // nowTime.
                        itemHolder.updateCountdown(nowTime);
                    }
                }
            }
        }

    };

    /**
     * Inverted flag: true means no timer is active and startCountdown may create one; false means
     * a timer is already ticking.
     */
    public boolean running = true;
    public final Context context;
    public List<MyContractBean.DataBean.ListBean> contractList;
    /**
     * Decides isOrder, the status backgrounds for "policy_notice" and whether the status label is
     * hidden for "sales_statement".
     */
    public final String contractType;
    // 统一 订单
    public final boolean isOrder;

    /**
     * 合同构造函数
     *
     * @param context      上下文
     * @param mContractLis 数据源
     * @param contractType 列表类型
     */
    public MyContractAdapter(Context context, int width, List<MyContractBean.DataBean.ListBean> mContractLis, String contractType) {
        this.context = context;
        contractList = mContractLis;
        this.contractType = contractType;
        holders = new SparseArray<>();
        // True for the six order-like list types; their rows never join holders, and bind hides
        // their countdown and validity views.
        isOrder = "pre_sale_order".equals(contractType) || "policy_notice".equals(contractType) ||
                "order".equals(contractType) || "ycp_order".equals(contractType)
                || "new_car_order".equals(contractType) || "sales_statement".equals(contractType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contractList != null ? contractList.size() : 0;
    }

    public void appendData(List<MyContractBean.DataBean.ListBean> appendList) {
        // contractList must be non-null here; the whole list is rebound after appending.
        contractList.addAll(appendList);
        notifyDataSetChanged();
    }


    /**
     * 暂停倒计时
     */
    public void stopCountdown() {
        // Marks the countdown as idle so the next startCountdown builds a fresh Timer, since a
        // cancelled Timer cannot schedule again.
        running = true;
        if (timer != null) {
            timer.cancel();
        }
        // Drops ticks already posted but not yet run, so no refresh happens after stopping.
        handler.removeCallbacks(updateRunnable);
    }

    public void setData(List<MyContractBean.DataBean.ListBean> mContractLis) {
        contractList = mContractLis;
        notifyDataSetChanged();
    }

    /**
     * 首先在当前位置绑定相关数据
     * 其次启动定时器
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 首先判断数据合法性
        if (contractList == null || contractList.size() == 0) {
            return;
        }
        // Out-of-range positions are ignored rather than throwing.
        if (position < 0 || position >= contractList.size()) {
            return;
        }
        // 获取数据
        MyContractBean.DataBean.ListBean bean = contractList.get(position);
        // Logs the list type on every bind, not once per list.
        AnalyticsLogger.logScreen("contractType==" + contractType);
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(bean);
            // A row counts down only when invalid_time parses to more than 0, the status is "未生效"
            // and the list is not an order type. An invalid_time of "0", as set after expiry,
            // keeps the row out, and a non-numeric value throws from Long.parseLong.
            boolean needStartTimer = false;
            // 仅仅存在失效时间不为0 而且是未生效状态的 那么才集合实时更新按钮时间显示
            // 加入一个或者更多 存入holder中走定时更新显示
            if (bean.getInvalid_time() != null && Long.parseLong(bean.getInvalid_time()) > 0
                    && "未生效".equals(bean.getContract_status_desc()) && !isOrder) {
                needStartTimer = true;
            }
            synchronized (holders) {
                // Holders are reused for other positions, so any earlier registration of this
                // holder is dropped first; otherwise a holder now showing a row without a
                // countdown would still be ticked.
                int oldIndex = holders.indexOfValue((ViewHolder) holder);
                if (oldIndex >= 0) {
                    holders.removeAt(oldIndex);
                }
            }
            if (needStartTimer) {
                synchronized (holders) {
                    // A bean whose hash code equals one already registered replaces that entry.
                    holders.put(bean.hashCode(), (ViewHolder) holder);
                }
                // Calling this on each bind does nothing while a timer is already running.
                startCountdown();
            }
        }
    }

    /**
     * 开始定时更新holders进行实时倒计时
     */
    public void startCountdown() {
        // 已经在运行了 不走下面重复创新那个
        if (!running) {
            // Already ticking; a second Timer would double the posts.
            return;
        }
        // 否则就关闭一下 之前的那个
        if (timer != null) {
            // Cancels a leftover Timer before it is replaced.
            timer.cancel();
        }
        running = false;
        timer = new Timer();
        // The TimerTask runs on the Timer's own background thread, so it only posts updateRunnable
        // and leaves view work to the handler; the first tick fires at once, then one every 10 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                /* 通过handler更新ui */
                handler.post(updateRunnable);
            }
        }, 0, 10);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;

        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // RecyclerView.
        root = View.inflate(context, R.layout.item_item_my_contract, null);
        return new ViewHolder(root);
    }

    // 合同ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public ImageView arrowImage;
        public TextView titleText;
        public TextView dateText;
        public LinearLayout guaranteeLayout;
        public TextView numberText;
        //承商
        public LinearLayout organLayout;
        public TextView yckNameText;
        //机构
        public LinearLayout thirdLayout;
        public TextView organNameText;
        public TextView actionText;
        public TextView validityText;

        public LinearLayout countdownLayout;
        /**
         * Shown, inside countdownLayout, only for "未生效" rows outside order lists.
         */
        public CountdownView countdownView;

        // 当前的bean数据
        public MyContractBean.DataBean.ListBean bean;

        /**
         * Read from the freshly inflated layout before any bind recolors the label, so "已过期" rows
         * can restore the original color on a reused holder.
         */
        private ColorStateList defaultStatusColor;

        public ViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.status_text);
            defaultStatusColor = statusText.getTextColors();
            titleText = itemView.findViewById(R.id.title_text);
            dateText = itemView.findViewById(R.id.date_text);
            RelativeLayout infoLayout = itemView.findViewById(R.id.info_layout);
            numberText = itemView.findViewById(R.id.number_text);
            guaranteeLayout = itemView.findViewById(R.id.guarantee_layout);
            //承商
            yckNameText = itemView.findViewById(R.id.yck_name_text);
            organLayout = itemView.findViewById(R.id.organ_layout);
            //机构
            organNameText = itemView.findViewById(R.id.organ_name_text);
            thirdLayout = itemView.findViewById(R.id.third_layout);
            View line = itemView.findViewById(R.id.line1);
            arrowImage = itemView.findViewById(R.id.arrow_image);
            TextView actionText1 = itemView.findViewById(R.id.action_text1);
            actionText = itemView.findViewById(R.id.action_text);
            RelativeLayout actionLayout = itemView.findViewById(R.id.action_layout);
            RelativeLayout action1Layout = itemView.findViewById(R.id.action1_layout);
            RelativeLayout action2Layout = itemView.findViewById(R.id.action2_layout);

            validityText = itemView.findViewById(R.id.validity_text);

            countdownLayout = itemView.findViewById(R.id.countdown_layout);

            countdownView = itemView.findViewById(R.id.countdown_view);


        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        public void bind(MyContractBean.DataBean.ListBean data) {
            // Kept so that updateCountdown, and the tick in updateRunnable, read this row's
            // current data.
            this.bean = data;
            //担保人
            if ("3".equals(data.getContract_type())) {
                numberText.setText("担保人 ： " + data.getGuatantee_realname());
                guaranteeLayout.setVisibility(View.VISIBLE);
                organLayout.setVisibility(View.GONE);
                thirdLayout.setVisibility(View.GONE);

            } else {
                // Order lists show the contract number, then the yck and organ names each on their
                // own row.
                if (isOrder) {
                    numberText.setText("合同编号:" + data.getContract_number());
                    yckNameText.setText(data.getYck_name());
                    organNameText.setText(data.getOrgan_name());
                    guaranteeLayout.setVisibility(View.VISIBLE);
                    organLayout.setVisibility(View.VISIBLE);
                    thirdLayout.setVisibility(View.VISIBLE);
                } else {
                    // Other contracts shift the names up one row: numberText takes yck_name,
                    // yckNameText takes organ_name, and the third row is hidden.
                    numberText.setText(data.getYck_name());
                    yckNameText.setText(data.getOrgan_name());
                    guaranteeLayout.setVisibility(View.VISIBLE);
                    organLayout.setVisibility(View.VISIBLE);
                    thirdLayout.setVisibility(View.GONE);
                }
            }
            dateText.setText(data.getAdd_time_show());
            statusText.setText(data.getContract_status_desc());
            titleText.setText(data.getContract_title());
            //去签署或者查看
            if (data.getOperate_type() == 1) {
                actionText.setText("去签署");
                actionText.setBackground(context.getDrawable(R.drawable.button_bg));
            } else {
                actionText.setText("查看");
                actionText.setBackground(context.getDrawable(R.drawable.button_bg_gray));
            }
            //按合同状态更新显示
            if ("未生效".equals(data.getContract_status_desc())) {
                // Draws the remaining time at once, so the row is correct before the first timer
                // tick.
                updateCountdown(System.currentTimeMillis());
                countdownLayout.setVisibility(View.VISIBLE);
                validityText.setVisibility(View.GONE);
                statusText.setTextColor(Color.parseColor("#FF4444"));
                statusText.setBackground(context.getDrawable(R.drawable.main_text_bg));

            } else if ("已生效".equals(data.getContract_status_desc())) {
                // Clears digits that a reused CountdownView may still show from an earlier pending
                // row.
                countdownView.allShowZero();
                countdownLayout.setVisibility(View.GONE);
                validityText.setVisibility(View.VISIBLE);
                // The validity range runs from add_time to overdue_time, both formatted as
                // yyyy-MM-dd.
                validityText.setText("合同有效期" + DateUtil.formatDate(data.getAdd_time(), "yyyy-MM-dd") + "至" + DateUtil.formatDate(data.getOverdue_time(), "yyyy-MM-dd"));
                statusText.setTextColor(Color.parseColor("#3070F6"));
                statusText.setBackground(context.getDrawable(R.drawable.ok_text_bg));
            } else if ("已过期".equals(data.getContract_status_desc())) {
                countdownView.allShowZero();
                countdownLayout.setVisibility(View.GONE);
                validityText.setVisibility(View.VISIBLE);
                validityText.setText("已过期请联系工作人员");
                validityText.setTextColor(Color.parseColor("#999999"));
                statusText.setTextColor(defaultStatusColor);
                statusText.setBackground(context.getDrawable(R.drawable.gray_text_bg));
            } else if ("已失效".equals(data.getContract_status_desc())) {
                countdownView.allShowZero();
                countdownLayout.setVisibility(View.GONE);
                validityText.setVisibility(View.VISIBLE);
                validityText.setText("已于" + DateUtil.formatDate(data.getOverdue_time(), "yyyy-MM-dd") + "失效");
                validityText.setTextColor(Color.parseColor("#999999"));
                statusText.setTextColor(Color.parseColor("#BBBBBB"));
                statusText.setBackground(context.getDrawable(R.drawable.invalid_text_bg));
            } else {
                countdownView.allShowZero();
                countdownLayout.setVisibility(View.GONE);
                validityText.setVisibility(View.VISIBLE);
                // Unknown statuses show overdue_time as it is, unformatted.
                validityText.setText(data.getOverdue_time());
                statusText.setBackground(context.getDrawable(R.drawable.gray_text_bg));
            }
            //保单通知按状态区分背景
            if ("policy_notice".equals(contractType)) {
                if ("1".equals(data.getContract_status())) {
                    statusText.setBackground(context.getDrawable(R.drawable.main_text_bg));
                } else {
                    statusText.setBackground(context.getDrawable(R.drawable.ok_text_bg));
                }
            }

            if ("sales_statement".equals(contractType)) {
                statusText.setVisibility(View.GONE);
            } else {
                statusText.setVisibility(View.VISIBLE);
            }
            // 統一訂單
            if (isOrder) {
                countdownLayout.setVisibility(View.GONE);
                validityText.setVisibility(View.GONE);
                arrowImage.setVisibility(View.INVISIBLE);
            } else {
                arrowImage.setVisibility(View.VISIBLE);
            }
        }


        /**
         * 由外部启动，不断更新自己的倒计时Ui
         *
         * @param nowTime
         */
        public void updateCountdown(long nowTime) {
            // Skips beans without a positive invalid_time. Example: an invalid_time 90000 ms ahead
            // of nowTime gives leftTime 90000, which shows as 1 min 30 s.
            if (bean != null && bean.getInvalid_time() != null && Long.parseLong(bean.getInvalid_time()) > 0) {
                // 更新自己的剩余时间
                long leftTime = Long.parseLong(bean.getInvalid_time()) - nowTime;
                // 借助第三方组件更新ui
                countdownView.updateShow(leftTime);
            }
        }

        public MyContractBean.DataBean.ListBean getBean() {
            return bean;
        }

        // end of ViewHolder
    }


    /**
     * Does nothing for a holder that was never bound. A null or non-numeric invalid_time throws
     * from the check before the try.
     */
    public void removeHolder(ViewHolder holder) {
        MyContractBean.DataBean.ListBean bean = holder.getBean();
        if (bean == null) {
            return;
        }
        // Only beans with a positive invalid_time can have been registered, so others skip the
        // lookup; removal uses the same hashCode key that bind used.
        if (Long.parseLong(bean.getInvalid_time()) > 0) {
            try {
                holders.remove(bean.hashCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

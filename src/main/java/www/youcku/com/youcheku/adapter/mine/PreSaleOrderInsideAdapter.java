/*
 * Lists a pre-sale order's car allocations in a RecyclerView, showing only the first three until
 * showAll expands to the full list, and runs a live countdown on rows whose allocation still has
 * time left. Binding writes the title, masked VIN, amounts and image into each row, and registers
 * rows with a positive remaining time in holders. A java.util.Timer fires every 10 ms and posts
 * updateTask to handler. updateTask recomputes each registered countdown or, once its deadline
 * passes, zeroes it, drops the holder and redraws the list. The timer is started on construction
 * and on attachment, and stopped when the RecyclerView or its window detaches.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BlankUtils;
import unnamed.ImageLoaderHelper;

import www.youcku.com.youcheku.bean.PreSaleOrderDetailBean;
import www.youcku.com.youcheku.databinding.PreSaleOrderInsideItemBinding;

public class PreSaleOrderInsideAdapter extends RecyclerView.Adapter<PreSaleOrderInsideAdapter.PreSaleViewHolder> {
    /**
     * First three entries of allAllocations: a subList view when there are more, otherwise a copy.
     * canLoadMore compares its size with displayList to tell whether the list is still collapsed.
     */
    public List<PreSaleOrderDetailBean.PreSaleAllocationDTO> previewList;
    public final Context context;
    public List<PreSaleOrderDetailBean.PreSaleAllocationDTO> allAllocations;
    /**
     * Backs getItemCount and binding; starts equal to previewList and is refilled by showAll or
     * setAllAllocations.
     */
    public List<PreSaleOrderDetailBean.PreSaleAllocationDTO> displayList;

    /**
     * 倒计时更新所需成员
     */
    public Timer timer;
    /**
     * 倒计时的定时器尚未启动的标识
     */
    public boolean timerIdle = true;
    /**
     * Bound to the looper of the thread that builds the adapter, so updateTask touches views there
     * rather than on the Timer's own thread.
     */
    public final Handler handler = new Handler();
    /**
     * Rows with a running countdown, keyed by the allocation id parsed as an int, or by adapter
     * position when the id doesn't parse. A later row with the same key replaces the earlier one.
     * Access is guarded by this object's monitor both in binding and in updateTask.
     */
    public final SparseArray<PreSaleViewHolder> holders = new SparseArray<>();
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Returns early without taking the lock when no countdown is registered.
            if (holders.size() == 0) {
                return;
            }
            synchronized (holders) {
                long current_time = System.currentTimeMillis();
                for (int i = 0; i < holders.size(); i++) {
                    int key = holders.keyAt(i);
                    PreSaleViewHolder holder = holders.get(key);
                    // The remaining time is compared with currentTimeMillis, so it holds an
                    // epoch-millisecond deadline. Once now reaches it, the value becomes "0" and
                    // the full redraw re-binds the row with its countdown hidden.
                    if (current_time >= Long.parseLong(holder.getAllocation().getAllocation_remaining_time())) {
                        holder.getAllocation().setAllocation_remaining_time("0");
                        holders.remove(key);
                        notifyDataSetChanged();
                    } else {
                        holder.updateRemainingTime(current_time);
                    }
                }
            }
        }
    };

    public PreSaleOrderInsideAdapter(Context context, String orderId, List<PreSaleOrderDetailBean.PreSaleAllocationDTO> preSaleInfoDTOS) {
        this.context = context;
        this.allAllocations = new ArrayList<>();
        this.allAllocations.addAll(preSaleInfoDTOS);
        this.displayList = new ArrayList<>();
        this.previewList = new ArrayList<>();

        // With five allocations the preview is entries 0 to 2, as a view backed by allAllocations
        // rather than a copy.
        if (allAllocations.size() > 3) {
            this.previewList = allAllocations.subList(0, 3);
        } else {
            this.previewList.addAll(allAllocations);
        }

        this.displayList.addAll(previewList);
        // Starts the countdown at once; the later attach calls then return early because timerIdle
        // is already false.
        startTimer();
    }

    @Override
    public int getItemCount() {
        return displayList != null ? displayList.size() : 0;
    }

    /**
     * Pauses the countdown while the RecyclerView is off-window and resumes it when it returns, so
     * the 10 ms timer doesn't run for a hidden list.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            startTimer();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopTimer();
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachListener);
        startTimer();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        stopTimer();
    }

    /**
     * Cancels the Timer, drops any updateTask posts still queued, and sets timerIdle so the next
     * startTimer builds a new Timer.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerIdle = true;
        handler.removeCallbacks(updateTask);
    }

    /**
     * True only while the list is collapsed and more exists. With 5 allocations and 3 shown it
     * gives true; after showAll, 5 shown gives false; with 3 allocations, 3 < 3 gives false.
     */
    public boolean canLoadMore() {
        return displayList.size() == previewList.size() && displayList.size() < allAllocations.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PreSaleViewHolder holder, int position) {
        if (displayList == null || displayList.size() == 0 || position >= displayList.size() || position < 0) {
            return;
        }

        PreSaleOrderDetailBean.PreSaleAllocationDTO data = displayList.get(position);
        //保存item中需要的数据
        holder.setAllocation(data);
        // The title prefix takes the first two characters of location and of plate, each only when
        // longer than two. For example, location "ABC", plate "XY123" and type "T" give "[AB
        // XY]T".
        if (data.getLocation() != null && data.getLocation().length() > 2) {
            if (data.getPlate_number() != null && data.getPlate_number().length() > 2) {
                holder.binding.textView2.setText("[" + data.getLocation().substring(0, 2) + " " + data.getPlate_number().substring(0, 2) + "]" + data.getType_name());
            } else {
                holder.binding.textView2.setText("[" + data.getLocation().substring(0, 2) + "]" + data.getType_name());
            }
        } else {
            if (data.getPlate_number() != null && data.getPlate_number().length() > 2) {
                holder.binding.textView2.setText("[" + data.getPlate_number().substring(0, 2) + "]" + data.getType_name());
            } else {
                holder.binding.textView2.setText(data.getType_name());
            }
        }

        String content = data.getVin();
        // VINs longer than six characters keep the first four and the last six around "****", so a
        // 17-character VIN shows 4 + 4 + 6 = 14 characters.
        if (content.length() > 6) {
            String startFront = content.substring(0, 4);
            String endLaster = content.substring(content.length() - 6, content.length());
            content = startFront + "" + "****" + endLaster;
        }
        holder.binding.textView7.setText(content);
        holder.binding.textView3.setText("¥" + data.getInfo_amount());
        holder.binding.textView1.setText(data.getPlate_number());

        // Without an other amount, both the value view and its label are hidden. Visibility is set
        // in both branches because row views are recycled.
        if (BlankUtils.isBlank(data.getOrder_other_amount())) {
            holder.binding.textView6.setVisibility(View.GONE);
            holder.binding.textView4.setVisibility(View.GONE);
        } else {
            holder.binding.textView6.setVisibility(View.VISIBLE);
            holder.binding.textView4.setVisibility(View.VISIBLE);
            holder.binding.textView6.setText("¥" + data.getOrder_other_amount());
        }


        String pic_surface_1 = data.getPic_surface_1();
        // Drops the signed query part from the URL. If the URL is missing or exactly the
        // separator, there are no elements, and the guard keeps the original URL.
        String[] pics = pic_surface_1 == null ? new String[0] : pic_surface_1.split("\\?OSSAccessKeyId");
        if (pics.length > 0) {
            pic_surface_1 = pics[0];
        }
        ImageLoaderHelper.getInstance().loadImage(context, pic_surface_1, holder.binding.imageView);

        // Only rows with a positive deadline show the countdown and are registered for updates. A
        // "0" written by updateTask makes the next bind take the else branch and hide it.
        if (Long.parseLong(data.getAllocation_remaining_time()) > 0) {
            holder.binding.countdownView.setVisibility(View.VISIBLE);
            holder.binding.textView5.setVisibility(View.VISIBLE);
            //在这里保存ViewHolder
            synchronized (holders) {
                String id = data.getId();
                int id_int = position;
                // A non-numeric id leaves the position as the key.
                try {
                    id_int = Integer.parseInt(id);
                } catch (Exception ignore) {
                }
                holders.put(id_int, holder);
            }
        } else {
            holder.binding.countdownView.setVisibility(View.GONE);
            holder.binding.textView5.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public PreSaleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreSaleViewHolder(PreSaleOrderInsideItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Expands to every allocation and redraws, after which canLoadMore returns false.
     */
    public void showAll() {
        displayList.clear();
        displayList.addAll(allAllocations);
        notifyDataSetChanged();
    }

    /**
     * Replaces the source list and shows all of it without calling notifyDataSetChanged, so the
     * caller must notify. previewList keeps referring to the earlier data.
     */
    public void setAllAllocations(List<PreSaleOrderDetailBean.PreSaleAllocationDTO> allAllocations) {
        this.allAllocations = allAllocations;
        displayList.clear();
        displayList.addAll(allAllocations);
    }


    /**
     * Keeps the bound allocation so updateTask can read its deadline and refresh only this row's
     * countdown view.
     */
    public static class PreSaleViewHolder extends RecyclerView.ViewHolder {

        public PreSaleOrderInsideItemBinding binding;
        public PreSaleOrderDetailBean.PreSaleAllocationDTO allocation;

        public PreSaleViewHolder(PreSaleOrderInsideItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setAllocation(PreSaleOrderDetailBean.PreSaleAllocationDTO data) {
            this.allocation = data;
        }

        public PreSaleOrderDetailBean.PreSaleAllocationDTO getAllocation() {
            return this.allocation;
        }

        /**
         * 处理剩余时间逻辑
         */
        public void updateRemainingTime(long current_time) {
            // allocation is null until the first bind. The countdown view receives the deadline
            // minus current_time, e.g. 1,000,060,000 − 1,000,000,000 = 60,000 ms; a zeroed
            // deadline leaves the view unchanged.
            if (allocation == null) {
                return;
            }
            if (Long.parseLong(allocation.getAllocation_remaining_time()) > 0) {
                long full = Long.parseLong(allocation.getAllocation_remaining_time()) - current_time;
                binding.countdownView.updateShow(full);
            }
        }

    }

    /**
     * timerIdle makes repeated calls from the constructor and the attach callbacks start one
     * Timer. A Timer left over is cancelled before a new one is made.
     */
    public void startTimer() {
        if (!timerIdle) {
            return;
        } else {
            if (timer != null) {
                timer.cancel();
            }
            timerIdle = false;
        }
        timer = new Timer();
        // refresh the countdowns every 10 ms on the main thread
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's background thread, so it only posts. Each tick
                // queues another updateTask even if earlier posts haven't run yet.
                handler.post(updateTask);
            }
        }, 0, 10);
    }

}

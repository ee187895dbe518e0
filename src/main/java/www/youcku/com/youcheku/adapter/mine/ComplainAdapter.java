/*
 * Shows complaint records as rows, each with a description, a submit time, an order block that may
 * be hidden, and a 5-column grid of pictures drawn by a nested ComplainInnerAdapter. The adapter
 * keeps its own list. setItems replaces its contents, addItems appends to it, and clearItems
 * empties it, and each of these refreshes the whole list. The status field is read during binding
 * to decide whether the handling-result line is shown. Picture taps in a row's grid go through
 * onPicClick to the outer listener, together with that row's complaint bean.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.ComplainBean;

/**
 * 投诉申报适配器
 */
public class ComplainAdapter extends RecyclerView.Adapter<ComplainAdapter.ViewHolder> {

    //上下文
    public final Context context;

    //数据
    public List<ComplainBean> items ;

    /**
     * Only "2" and "3" make the handling-result line visible; the default "0" hides it.
     */
    public String status = "0";

    /**
     * Does not refresh, so rows already bound keep their old result visibility until they are
     * bound again.
     */
    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * 构造
     * @param context 上下文
     */
    public ComplainAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }


    /**
     * 集合数据
     * @param items 数据
     */
    public void setItems(List<ComplainBean> items) {
        // Copies the caller's entries into the adapter's own list, so later changes to the
        // caller's list are not seen; a null argument makes addAll throw.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends with no duplicate check, so an entry passed twice shows as two rows.
     */
    public void addItems(List<ComplainBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 清数据
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ComplainBean bean = items.get(position);

        //赋值
        holder.description.setText(bean.getDescription());

        holder.createdTime.setText("提交时间："+bean.getCreated_at());

        // Only an empty-string order id hides the block; a null id fails the equals check, so the
        // block is shown.
        if ("".equals(bean.getOrder_id())){
            holder.orderLayout.setVisibility(View.GONE);
        }else {
            holder.orderLayout.setVisibility(View.VISIBLE);
            holder.orderNumber.setText("订单号："+bean.getOrder_number());
            holder.carInfo.setText("车辆："+bean.getCar_info());
        }

        //内层图片
        ComplainInnerAdapter adapter = new ComplainInnerAdapter(context,bean.getPics());
        // The lambda keeps the outer row position, so a tap reports both the row and the picture
        // index inside it.
        adapter.setListener((view, positions, value) -> onPicClick(position, view, positions, value));
        holder.picList.setLayoutManager(new GridLayoutManager(context,5));
        holder.picList.setAdapter(adapter);

        if ("2".equals(status) || "3".equals(status))
        {
            holder.handleResult.setVisibility(View.VISIBLE);
            // isEmpty covers both null and "". Setting "" clears text a recycled holder got from
            // another row. Example: result "已退款" shows "处理结果：已退款".
            if (!TextUtils.isEmpty(items.get(position).getYck_result())){
                holder.handleResult.setText(String.format("处理结果：%1$s",items.get(position).getYck_result()));
            } else {
                holder.handleResult.setText("");
            }
        }
        else
        {
            // Any other status hides the line, including the default "0".
            holder.handleResult.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_complain, parent, false));
    }


    /**
     * Looks up the row's views once so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView description;
        public TextView createdTime;
        public TextView orderNumber;
        public TextView carInfo;
        public RecyclerView picList;
        public ConstraintLayout orderLayout;
        public TextView handleResult ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.list_description);
            createdTime = itemView.findViewById(R.id.list_created_time);
            orderNumber = itemView.findViewById(R.id.list_order_number);
            carInfo = itemView.findViewById(R.id.list_car_info);
            picList = itemView.findViewById(R.id.list_image_list);
            orderLayout = itemView.findViewById(R.id.list_order_layout);
            handleResult = itemView.findViewById(R.id.list_handle_result);
        }

    }

    //监听
    public CarClickListener listener;

    /**
     * 设置监听
     * @param listener 监听
     */
    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    /**
     * 图片监听回调
     * @param paramName 编号
     * @param view view
     * @param position 点击位置
     * @param item 列表数据
     */
    private void onPicClick( int paramName, View view, int position, Object item) {
        // The listener gets the picture index as its position and the complaint at the row index
        // as its item; the inner adapter's own item value is dropped.
        CarClickListener listener = this.listener;
        if (listener!=null){
            listener.onItemClick(view,position, items.get(paramName));
        }
    }
}

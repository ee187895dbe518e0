package www.youcku.com.youcheku.adapter.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtil;
import unnamed.ImageLoader;
import unnamed.PriceFormatUtils;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.index.sasa.ColleaguesOrderDetailActivity;
import www.youcku.com.youcheku.bean.ColleaguesOrderBean;
import www.youcku.com.youcheku.databinding.ColleaguesOrderItemBinding;

/**
 * The colleague (peer) orders of one list, bought (type 1) or sold: each row shows the order number
 * and time, the car with its price, and the deal price, and opens the order's detail.
 */
public class ColleaguesOrderAdapter extends RecyclerView.Adapter<ColleaguesOrderAdapter.ViewHolder> {
    public final Context context;
    public final int type;
    public final List<ColleaguesOrderBean.OrderData> data = new ArrayList<>();

    public ColleaguesOrderAdapter(Context context, int type, List<ColleaguesOrderBean.OrderData> data) {
        this.context = context;
        this.type = type;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /** Replaces the rows (a refreshed first page). */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ColleaguesOrderBean.OrderData> rows) {
        data.clear();
        if (rows != null) {
            data.addAll(rows);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addData(List<ColleaguesOrderBean.OrderData> rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(rows);
        notifyItemRangeInserted(start, rows.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ColleaguesOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ColleaguesOrderBean.OrderData order = data.get(position);
        ColleaguesOrderItemBinding item = holder.binding;
        item.orderNo.setText("订单编号：" + order.getOrder_sn());
        item.orderStatus.setText((type == 1 ? "下单时间：" : "售出时间：")
                + DateUtil.formatDate(type == 1 ? order.getAdd_time() : order.getSale_time(), "yyyy-MM-dd HH:mm"));
        item.carCity.setText("[" + order.getLocation() + "]" + order.getType_name());
        item.price.setText(order.getPlate_number());
        item.parameter.setText(order.getLicense_reg_date() + "上牌 | " + order.getKilometre() + "公里 | "
                + order.getEnvironmental_standards());
        item.carModel.setText(PriceFormatUtils.format(order.getCar_price(), ""));
        item.myPrice.setText("成交价：￥" + order.getPrice());
        ImageLoader.getInstance().display(context, item.imageCar, DateUtil.toAbsoluteUrl(order.getCar_pic_url()), R.mipmap.image_placeholder);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ColleaguesOrderDetailActivity.class);
            intent.putExtra("store_order_id", order.getStore_order_id());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ColleaguesOrderItemBinding binding;

        public ViewHolder(@NonNull ColleaguesOrderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

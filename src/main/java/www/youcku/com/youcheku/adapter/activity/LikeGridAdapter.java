/*
 * Shows ActivityLikeCarBean cars as a two-column vlayout grid of ItemLikeCarBinding cards. The
 * Context that Glide needs is taken from the parent in onCreateViewHolder, so binding relies on a
 * holder having been created first, which RecyclerView's create-then-bind order provides. Each
 * card gets the car picture, a bracketed short plate with the type name, the base price, and a
 * line joining registration date, kilometres and environmental standards. Clicking a card sends
 * only the car id to the CarClickListener.
 */
package www.youcku.com.youcheku.adapter.activity;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.ActivityLikeCarBean;
import www.youcku.com.youcheku.databinding.ItemLikeCarBinding;

/**
 * Explain 猜你喜欢 车辆列表
 */
public class LikeGridAdapter extends DelegateAdapter.Adapter<LikeGridAdapter.LikeCarViewHolder> {
    public List<ActivityLikeCarBean> items;
    public CarClickListener listener;
    public Context context;

    public LikeGridAdapter() {
        items = new ArrayList<>();
    }

    /**
     * 点击事件
     */
    private void onItemClick(int position, ActivityLikeCarBean carBean, View view) {
        if (listener != null) {
            // Only the car id goes to the listener here, not the bean.
            listener.onItemClick(view, position, carBean.getCar_id());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns with a 20 px horizontal and a 15 px vertical gap between cards. Auto-expand
        // is turned off.
        GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(2);
        gridLayoutConfig.setHGap(20);
        gridLayoutConfig.setVGap(15);
        gridLayoutConfig.setAutoExpand(false);
        return gridLayoutConfig;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LikeCarViewHolder holder, int position) {
        ActivityLikeCarBean carBean = items.get(position);

        RequestManager builder = Glide.with(context);
        // A fresh placeholder RequestOptions is built on every bind, rather than kept in a field.
        builder.setDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.image_placeholder));
        builder.load(items.get(position).getPic_surface_1()).into(holder.binding.imgCar);
        holder.binding.tvPrice.setText("[" + carBean.getPlate_number_short() + "]" + carBean.getType_name());
        // The last character of base_price is dropped before 万 is appended, so "12.50" shows as
        // "12.5万". The HTML is then rendered with the same API 24 split as elsewhere.
        String price = "<font><b><big>" + carBean.getBase_price().substring(0, carBean.getBase_price().length() - 1) + "</big></b><small>万</small></font>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.binding.tvMileage.setText(Html.fromHtml(price, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.binding.tvMileage.setText(Html.fromHtml(price));
        }
        // These three values are shown as delivered, with no year or mileage formatting.
        holder.binding.tvTitle.setText(carBean.getLicense_reg_date() + " | " + carBean.getKilometre() + " | " + carBean.getEnvironmental_standards());

        holder.itemView.setOnClickListener((view) -> onItemClick(position, carBean, view));
    }

    @NonNull
    @Override
    public LikeCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The Context is cached here for Glide in onBindViewHolder.
        context = parent.getContext();
        return new LikeCarViewHolder(ItemLikeCarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The list is filled by copying, so the caller's list is not kept.
     */
    public void setItems(List<ActivityLikeCarBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    public static class LikeCarViewHolder extends RecyclerView.ViewHolder {
        public ItemLikeCarBinding binding;

        public LikeCarViewHolder(@NonNull ItemLikeCarBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }
}

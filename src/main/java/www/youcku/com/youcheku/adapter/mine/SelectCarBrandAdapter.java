/*
 * Shows car brands as name rows with an optional logo and turns a tap into navigation. For the
 * catch-all "不限品牌" row, a tap returns straight to the target activity supplied by the caller. Any
 * other brand's id and name go to SelectcarSeriesActivity.launch, along with the unchanged target
 * class and showAllFlag. The target class is held as a Serializable and cast back to Class only
 * when an Intent is built.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.SelectcarSeriesActivity;
import www.youcku.com.youcheku.bean.SelectCarContactBean;

public class SelectCarBrandAdapter extends RecyclerView.Adapter<SelectCarBrandAdapter.MyRecycleHolder> {
    public final Activity activity;
    public final boolean showAllFlag;
    public final List<SelectCarContactBean> brands;
    /**
     * Activity that receives the final choice. It is cast to Class when the Intent is built, so it
     * must hold a Class object or the cast throws.
     */
    public final Serializable targetActivityClass;

    public SelectCarBrandAdapter(Activity activity, boolean showAllFlag, List<SelectCarContactBean> brands, Serializable targetActivityClass) {
        this.activity = activity;
        this.showAllFlag = showAllFlag;
        this.targetActivityClass = targetActivityClass;
        this.brands = brands;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull MyRecycleHolder holder, int position) {
        // Empty lists and out-of-range positions return without binding, so the recycled holder
        // keeps its previous text, logo and click handler.
        if (brands == null || brands.size() == 0 || brands.size() <= position) {
            return;
        }
        SelectCarContactBean bean = brands.get(position);
        holder.nameView.setText(bean.getName());
        // TextUtils.isEmpty treats null and "" alike, so a brand with no image path collapses its
        // logo slot rather than showing a recycled row's old image.
        if (TextUtils.isEmpty(bean.getImgPath())) {
            holder.logoView.setVisibility(View.GONE);
        } else {
            holder.logoView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(bean.getImgPath()).into(holder.logoView);
        }
        // The listener is replaced on every bind, so a recycled row opens the brand that is now at
        // its position.
        holder.itemView.setOnClickListener((v) -> {
            onBrandClick(bean, v);
        });
    }

    private void onBrandClick(SelectCarContactBean bean, View v) {
        if ("不限品牌".equals(bean.getName())) {
            Intent intent = new Intent(activity, (Class) targetActivityClass);
            // Unlike the catch-all rows in the series and model lists, this one sends its own id
            // as config_id rather than "all", with the fixed name "不限".
            intent.putExtra("name", "不限");
            intent.putExtra("config_id", bean.getId());
            intent.putExtra("fromPage", "SelectCarType");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //清空堆栈，然后调到对应的activity
            activity.startActivity(intent);
        } else {
            new SelectcarSeriesActivity().launch(targetActivityClass, showAllFlag, activity, bean.getId(), bean.getName());
        }
    }

    @NonNull
    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.sideengine_items, parent, false);
        return new MyRecycleHolder(item);
    }

    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView logoView;

        public MyRecycleHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_sideengine_item);
            logoView = itemView.findViewById(R.id.iv_brand_logo);
            itemView.findViewById(R.id.view_line);
        }
    }
}

/*
 * Supplies a vlayout section of new-car rows. Each row shows the type name, a Glide-loaded
 * picture, the sale price as styled HTML and the official guide price. Tapping a row opens
 * NewCarDetailActivity for that car. When showMore is set, one more row with a separate layout
 * follows the data rows, and bind leaves that row as inflated. A null list produces no rows at
 * all.
 */
package www.youcku.com.youcheku.adapter.index;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarDetailActivity;
import www.youcku.com.youcheku.bean.CarList;

public class IndexNewCarLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutHelper layoutHelper;
    public List<CarList.NewCarListBean> newCarListBeans;
    public final boolean showMore;

    /**
     * Sends the car's new_car_id under the extra "n_c_id" and starts the activity from the
     * adapter's context. The clicked view is not read.
     */
    private void openDetail(CarList.NewCarListBean bean, View view) {
        Intent intent = new Intent(context, NewCarDetailActivity.class);
        intent.putExtra("n_c_id", bean.getNew_car_id());
        context.startActivity(intent);
    }


    public IndexNewCarLayoutAdapter(Context context, LayoutHelper layoutHelper, boolean showMore, List<CarList.NewCarListBean> carList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.showMore = showMore;
        this.newCarListBeans = carList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, with no placeholder. Example: five cars with showMore
        // gives 6 rows, and without it gives 5.
        if (newCarListBeans == null) {
            return 0;
        }
        if (showMore) {
            return newCarListBeans.size() + 1;
        } else {
            return newCarListBeans.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for view types only at positions below getItemCount. A null list
        // (count 0) therefore never reaches this size call. The position equal to size is the
        // trailing row.
        if (position == newCarListBeans.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The trailing row's position equals the list size, so it returns here and keeps its
        // inflated content.
        if (newCarListBeans == null || newCarListBeans.size() == 0) {
            return;
        }
        if (position < 0 || position >= newCarListBeans.size()) {
            return;
        }
        if (holder instanceof LinearViewHolder) {
            CarList.NewCarListBean bean = newCarListBeans.get(position);
            LinearViewHolder linearHolder = (LinearViewHolder) holder;
            linearHolder.typeName.setText(bean.getType_name());
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.image_placeholder);
            String pic = bean.getPic();
            // Cuts the picture URL at the first "?OSSAccessKeyId" and loads only the part before
            // it. Example: "a/b.jpg?OSSAccessKeyId=k" loads "a/b.jpg". The length check matters
            // when pic is exactly the marker, because the split then yields an empty array and the
            // full string is kept.
            String[] datas = pic.split("\\?OSSAccessKeyId");
            String baseUrl = pic;
            if (datas.length > 0) {
                baseUrl = datas[0];
            }
            // The placeholder image is shown while the picture loads or if the load fails.
            RequestManager requestManager = Glide.with(context);
            requestManager.setDefaultRequestOptions(options);
            requestManager.load(baseUrl).into(linearHolder.image);
            String salePrice = bean.getSale_price();
            // A price of exactly "0.00" shows "-". Any other value, for example "12.50", is drawn
            // as bold, large 12.50 followed by a small 万 unit.
            if ("0.00".equals(salePrice)) {
                salePrice = "-";
            } else {
                salePrice = "<font><b><big>" + salePrice + "</big></b><small>万</small></font>";
            }
            String recommendPrice = bean.getRecommend_price();
            // From API 24 the mode-taking fromHtml overload is used with legacy mode, and older
            // devices fall back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                linearHolder.salePrice.setText(Html.fromHtml(salePrice, Html.FROM_HTML_MODE_LEGACY));
            } else {
                linearHolder.salePrice.setText(Html.fromHtml(salePrice));
            }
            // The guide price is shown as received, with no "0.00" substitution.
            linearHolder.recommendPrice.setText("官方指导价：" + recommendPrice + "万");
            // The listener is set again on every bind, so a recycled row opens the car it
            // currently shows.
            holder.itemView.setOnClickListener((v) -> openDetail(bean, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == 0) {
            return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_index_new_car_layout, viewGroup, false));
        }

        // The trailing row reuses the same layout as IndexCarTypeAdapter's "more" row and is
        // likewise inflated without a parent.
        View view = View.inflate(context, R.layout.item_index_car_type, null);
        return new LastViewHolder(view);
    }

    /**
     * Caches the price, name, guide-price and picture views of one car row.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public TextView salePrice;
        public TextView typeName;
        public TextView recommendPrice;
        public ImageView image;

        public LinearViewHolder(View view) {
            super(view);

            salePrice = view.findViewById(R.id.tv_car_price);
            typeName = view.findViewById(R.id.last_text_view);
            recommendPrice = view.findViewById(R.id.tv_car_guide_price);
            image = view.findViewById(R.id.shop_pic);
            view.findViewById(R.id.car_item_line);
        }
    }

    /**
     * Holds the title text view of the trailing row.
     */
    public static class LastViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public LastViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.text22);
        }
    }


}

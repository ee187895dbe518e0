/*
 * Shows a list of discounted cars. Each row gets the car type, VIN, plate, sale price and a rebate
 * line with the amount highlighted, and its photo loads through Glide with a placeholder. Badge
 * and tag views are hidden on every bind.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.RebateCarBean;

/**
 * 优惠车辆adapter
 */

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {

    public List<RebateCarBean.DataBean> list;
    public final Context context;

    public PromotionAdapter(Context context, List<RebateCarBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions outside the list bind nothing.
        if (list == null || list.size() == 0 || position >= list.size() || position < 0)
            return;
        RebateCarBean.DataBean data = list.get(position);

        holder.carTypeText.setText(data.getCar_type());
        holder.vinText.setText( data.getVin());
        holder.priceText.setText("售价 ¥" + data.getCar_price());

        // 隐藏标签
        holder.badgeText.setVisibility(View.GONE);
        // Badge and tag are hidden on every bind, so no row of this list shows them.
        holder.tagText.setVisibility(View.GONE);

        holder.vinText.setText(data.getVin());

        holder.plateText.setText(data.getPlate_number());

        // A null hint becomes an empty string, so the split and Html.fromHtml below always get a
        // non-null value.
        String rebateHint = data.getRebate_hint() == null ? "" : data.getRebate_hint();

        if (StringUtil.isNotEmpty(rebateHint)) {
            // Splits on single spaces: 'Rebate 500' becomes 'Rebate' followed by '¥ 500' in large
            // orange text; a one-part hint is shown as is, and any parts after the second are
            // dropped.
            String[] strs = rebateHint.split(" ");
            if (strs.length > 1) {
                rebateHint = strs[0] + "  <font color='#F86B0D'><big>¥ " + strs[1] + "</big></font> ";
            }
        }

        // FROM_HTML_MODE_LEGACY needs API 24, so older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.rebateText.setText(Html.fromHtml(rebateHint, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.rebateText.setText(Html.fromHtml(rebateHint));
        }

        RequestOptions imageOptions = new RequestOptions();
        // default_car_icon is shown while the photo is still loading.
        imageOptions.placeholder(R.drawable.default_car_icon);

        String img = data.getCar_pic();
        if (StringUtil.isNotEmpty(img)) {
            // Cuts off the signature query, so 'a.jpg?OSSAccessKeyId=k' loads 'a.jpg'; an empty or
            // null URL goes to Glide unchanged.
            String[] imgs = img.split("\\?OSSAccessKeyId");
            if (imgs.length > 0) {
                img = imgs[0];
            }
        }

        // Glide.with(context) ties the load to that context's lifecycle; the placeholder options
        // are set as defaults on this RequestManager before load is called.
        RequestManager imageRequestBuilder = Glide.with(context);
        imageRequestBuilder.setDefaultRequestOptions(imageOptions);
        imageRequestBuilder.load(img).into(holder.carImage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes on the item layout's root are not
        // resolved against the parent.
        View view = View.inflate(context, R.layout.promotion_car_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView carImage;
        public TextView carTypeText, plateText, vinText, priceText, tagText, badgeText, rebateText;

        /**
         * Looks up each row view once per inflated item, so binding does not search the view tree
         * again.
         */
        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            RelativeLayout itemLayout = view.findViewById(R.id.item_rl);
            carTypeText = view.findViewById(R.id.txt_car_type);
            vinText = view.findViewById(R.id.txt_vin);
            plateText = view.findViewById(R.id.txt_plate);
            carImage = view.findViewById(R.id.img_car);
            priceText = view.findViewById(R.id.txt_price);
            badgeText = view.findViewById(R.id.txt_badge);
            tagText = view.findViewById(R.id.txt_tag);
            rebateText = view.findViewById(R.id.txt_rebate);
        }
    }

}

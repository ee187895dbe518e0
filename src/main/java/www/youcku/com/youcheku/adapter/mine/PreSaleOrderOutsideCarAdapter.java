/*
 * Binds each car line of an order: a title made from the first two characters of location and
 * plate plus the type name, then the unit amount, optional extra fees, quantity, outside colour
 * and a picture. Order adapters subclass it and add click handling after calling
 * super.onBindViewHolder.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.HtmlUtil;
import unnamed.BlankUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.bean.PreSaleOrderBean;
import www.youcku.com.youcheku.databinding.PreSaleOrderOutsideCarItemBinding;

/**
 * 外部订单接口的车辆列表
 */

public class PreSaleOrderOutsideCarAdapter extends RecyclerView.Adapter<PreSaleOrderOutsideCarAdapter.ViewHolder> {
    public List<PreSaleOrderBean.OrderInfoDTO> items;
    public final Context context;

    public PreSaleOrderOutsideCarAdapter(Context context, List<PreSaleOrderBean.OrderInfoDTO> items, String status) {
        this.context = context;
        this.items = items;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions out of range bind nothing, so the row keeps whatever the recycled view showed.
        if (items == null || items.size() == 0 || items.size() <= position || position < 0)
            return;
        PreSaleOrderBean.OrderInfoDTO orderInfo = items.get(position);

        // 截取车牌信息
        if (orderInfo.getLocation() != null && orderInfo.getPlate_number() != null
                && orderInfo.getLocation().length() > 2 && orderInfo.getPlate_number().length() > 2) {

            // Both strings need more than two characters; for location 'ABCD' and plate 'EF123'
            // the title reads '[AB EF]' followed by the type name.
            holder.binding.textView3.setText("[" + orderInfo.getLocation().substring(0, 2) + " "
                    + orderInfo.getPlate_number().substring(0, 2)
                    + "]" + orderInfo.getType_name());
        } else {
            holder.binding.textView3.setText(orderInfo.getType_name());
        }

        holder.binding.textView6.setText("¥" + orderInfo.getAmount());

        // The fee line is shown only when an amount is present and is hidden otherwise, so
        // recycled rows do not keep old fees.
        if (BlankUtils.isBlank(orderInfo.getOther_amount())) {
            holder.binding.textView5.setVisibility(View.GONE);
        } else {
            holder.binding.textView5.setVisibility(View.VISIBLE);
            // 其它费用
            String sb = "其它费用 <font color='#999999'>￥" +
                    orderInfo.getOther_amount() +
                    "</font> ";

            holder.binding.textView5.setText(HtmlUtil.fromHtml(sb));
        }

        // textView4 is hidden for every car row.
        holder.binding.textView4.setVisibility(View.GONE);

        // The quantity shows as 'x' with the count in large text, then a small grey unit.
        String sb = "x<font><big>" +
                orderInfo.getNum() +
                "</big></font> <font  color='#999999'><small>台<small/></font> ";
        holder.binding.textView2.setText(HtmlUtil.fromHtml(sb));
        holder.binding.textView1.setText(orderInfo.getColor_outside());

        String img = orderInfo.getType_name_pic();
        if (StringUtil.isNotEmpty(img)) {
            // Cuts the URL at the signature query, so 'a.jpg?OSSAccessKeyId=k' loads 'a.jpg';
            // split always returns at least one element, and an empty or null URL is passed on
            // unchanged.
            String[] imgs = img.split("\\?OSSAccessKeyId");
            if (imgs.length > 0) {
                img = imgs[0];
            }
        }
        ImageLoaderHelper.getInstance().loadImage(context, img, holder.binding.imageView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(PreSaleOrderOutsideCarItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PreSaleOrderOutsideCarItemBinding binding;

        public ViewHolder(PreSaleOrderOutsideCarItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

    }
}

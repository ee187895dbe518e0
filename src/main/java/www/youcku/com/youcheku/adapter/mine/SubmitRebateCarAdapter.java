/*
 * Shows cars picked for a rebate submission in a RecyclerView, followed by one extra footer row.
 * getItemCount adds one slot past the list, and getItemViewType marks that last slot as type 1.
 * onCreateViewHolder turns type 0 into a car row and type 1 into a footer built from the refresh
 * layout. onBindViewHolder fills only car rows, each from the bean at the same index, and the
 * wholesale flag picks which commission label the price line uses.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.RebateCarBean;

/**
 * 提交返利车俩适配器
 */
public class SubmitRebateCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<RebateCarBean.DataBean> items;

    /**
     * Chooses the commission wording in each price line. setWholesale does not notify the adapter,
     * so rows already on screen keep the old wording until they are bound again.
     */
    public boolean wholesale;

    public SubmitRebateCarAdapter(Context context, List<RebateCarBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setWholesale(boolean wholesale) {
        this.wholesale = wholesale;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;

        // The count is one more than the list size to make room for the footer. With 3 cars the
        // count is 4: positions 0 to 2 are cars and position 3 is the footer. A null list gives 0,
        // so no footer appears.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size())
            return 1;
        return 0;
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty list returns before anything is bound. The footer holder is never filled here
        // because it is not an OtherViewHolder.
        if (items == null || items.size() == 0)
            return;

        if (position >= 0) {
            if (holder instanceof OtherViewHolder) {
                // Guards the footer slot, whose index equals the list size and has no bean behind
                // it.
                if (position >= items.size())
                    return;

                RebateCarBean.DataBean bean = items.get(position);
                if (bean == null)
                    return;
                OtherViewHolder otherViewHolder = (OtherViewHolder) holder;

                otherViewHolder.carType.setText(bean.getCar_type());
                otherViewHolder.plateNumber.setText(bean.getPlate_number());
                otherViewHolder.vin.setText(bean.getVin());

                if (wholesale) {
                    otherViewHolder.priceText.setText("售价：￥" + bean.getCar_price() + "   批售推广佣金：￥" + bean.getRebate_amount());
                } else {
                    otherViewHolder.priceText.setText("售价：￥" + bean.getCar_price() + "   加盟推广佣金：￥" + bean.getRebate_amount());
                }

                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.ic_default_pic);

                // Only the part before the OSS signature marker is loaded, so
                // a.jpg?OSSAccessKeyId=... becomes a.jpg. If the string is only the marker, split
                // yields an empty array and the original value is kept.
                String picUrl = bean.getCar_pic();
                if (StringUtil.isNotEmpty(picUrl)) {
                    // 去掉 OSS 签名参数
                    String[] splitUrl = picUrl.split("\\?OSSAccessKeyId");
                    if (splitUrl.length > 0) {
                        picUrl = splitUrl[0];
                    }
                }

                // The placeholder is set as the default options of the manager tied to the
                // adapter's context, so the placeholder image shows while the picture loads.
                RequestManager build = Glide.with(context);
                build.setDefaultRequestOptions(options);
                build.load(picUrl).into(otherViewHolder.picture);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == 0) {
            View view = View.inflate(context, R.layout.submit_rebate_car_item, null);
            return new OtherViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.refresh_layout, null);
            return new LastViewHolder(view);
        }
    }

    public static class OtherViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView carType;
        public TextView vin;
        public TextView plateNumber;
        public TextView rebateLabel;
        public TextView priceText;

        public OtherViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.img_car_pic);
            carType = view.findViewById(R.id.tv_car_type);
            vin = view.findViewById(R.id.tv_car_vin);
            plateNumber = view.findViewById(R.id.tv_plate_number);
            rebateLabel = view.findViewById(R.id.id_car_type);
            priceText = view.findViewById(R.id.tv_car_price);
        }
    }

    public static class LastViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public LastViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.refresh_text);
        }
    }
}

/*
 * Lists the cars of a rebate, with an optional extra footer row. getItemCount adds one position
 * when showFooter is set, and getItemViewType marks the position equal to the list size as the
 * footer. onCreateViewHolder inflates a different layout for each of the two types.
 * onBindViewHolder fills the texts of car rows, toggles the rebate badge, and loads the picture
 * through Glide after cutting the OSSAccessKeyId query off its URL.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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

public class RebateCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<RebateCarBean.DataBean> dataList;
    /**
     * This flag is set at construction and only changes the count: for example, 3 cars give 4
     * positions when it is true and 3 when it is false.
     */
    public boolean showFooter;// 是否显示最后一条
    private static final int VIEW_CAR = 0;//车辆展示类型
    private static final int VIEW_LAST = 1;//最后一条展示类型

    public RebateCarAdapter(Context context, boolean showLast, List<RebateCarBean.DataBean> dataList) {
        this.context = context;
        this.showFooter = showLast;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // An absent or empty list yields 0, so the footer never appears on its own.
        return null != dataList && 0 != dataList.size() ? (showFooter ? (dataList.size() + 1) : dataList.size()) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra footer position equals the list size; every car position is below it.
        return (position == dataList.size()) ? VIEW_LAST : VIEW_CAR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_CAR) {
            View view = View.inflate(context, R.layout.item_rebate_car, null);
            return new CarViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_rebate_car_2, null);
            return new LastViewHolder(view);
        }
    }


    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (null == dataList || 0 == dataList.size()) {
            return;
        }
        // This also returns for the footer position, which equals the list size, so the footer
        // shows its layout's own content.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        RebateCarBean.DataBean dataBean = dataList.get(position);
        if (dataBean == null) {
            return;
        }
        if (holder instanceof CarViewHolder) {
            /*****************绑定车辆数据***************/
            CarViewHolder carViewHolder = (CarViewHolder) holder;
            //车型名称
            carViewHolder.carTypeText.setText(dataBean.getCar_type());
            //车牌
            carViewHolder.plateText.setText(dataBean.getPlate_number());
            //车架号
            carViewHolder.vinText.setText(dataBean.getVin());
            //车辆价格
            carViewHolder.priceText.setText("售价：￥" + dataBean.getCar_price() + " " + dataBean.getRebate_hint());
            // TextUtils.equals treats null as unequal to "2", so a missing status hides the badge.
            // INVISIBLE keeps the badge's space, so the row layout does not shift.
            if (TextUtils.equals("2", dataBean.getRebate_detail_status())) {
                carViewHolder.rebateBadge.setVisibility(View.VISIBLE);
            } else {
                carViewHolder.rebateBadge.setVisibility(View.INVISIBLE);
            }
            //默认加载图片
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.image_placeholder);

            //车辆图片
            String url = dataBean.getCar_pic();
            // For example, "a.jpg?OSSAccessKeyId=x&y=z" becomes "a.jpg". A URL without the marker
            // comes back whole as split's single element.
            if (StringUtil.isNotEmpty(url)) {
                // 去掉链接中的签名参数
                String[] split;
                split = url.split("\\?OSSAccessKeyId");
                // The length check covers a URL that is only the marker: split drops the trailing
                // empty strings and returns an empty array, and url stays unchanged.
                if (split.length > 0) {
                    url = split[0];
                }
            }
            // The placeholder is set as this manager's default options, so it shows in the image
            // view until the picture loads.
            RequestManager builder = Glide.with(context);
            builder.setDefaultRequestOptions(options);
            builder.load(url).into(carViewHolder.carImage);
        }

    }


    /**
     * 车辆视图持有者
     */
    public static class CarViewHolder extends RecyclerView.ViewHolder {
        public ImageView carImage;
        public TextView carTypeText;
        public TextView vinText;
        public TextView plateText;
        public TextView rebateBadge;
        public TextView priceText;

        public CarViewHolder(View itemView) {
            super(itemView);
            //车辆图片
            carImage = (ImageView) itemView.findViewById(R.id.car_image);
            //车辆名称
            carTypeText = (TextView) itemView.findViewById(R.id.tv_rebate_car_title);
            //车架号
            vinText = (TextView) itemView.findViewById(R.id.tv_rebate_car_vin);
            //车牌
            plateText = (TextView) itemView.findViewById(R.id.tv_rebate_car_num);
            //返利状态标记
            rebateBadge = itemView.findViewById(R.id.text_field131);
            //车辆价格
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * 列表最后一条视图持有者
     */
    public static class LastViewHolder extends RecyclerView.ViewHolder {
        public TextView footerText;

        public LastViewHolder(View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.tv_recanted_car);
        }
    }
}

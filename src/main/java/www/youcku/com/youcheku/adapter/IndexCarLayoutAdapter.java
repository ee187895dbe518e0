/*
 * Feeds the home page's hot-push car list to a vlayout DelegateAdapter section, choosing among
 * three item kinds: one empty-state item when the list is null or empty, one row per car, and a
 * trailing footer when hasMore is true. getItemCount and getItemViewType share the rule that the
 * footer sits at position carList.size(), and onCreateViewHolder turns each type into its holder.
 * onBindViewHolder fills each car row from a CarList.CarListBean, rebuilding tag views, texts,
 * cover image and prices on every bind because holders are recycled. setCars replaces the list and
 * appendCars extends it, and each then refreshes the whole section.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.DensityUtil;
import unnamed.ToastUtil;
import unnamed.NetworkUtil;
import unnamed.BlankUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.CarList;

/**
 * Description:
 * 为首页热推车辆提供适配
 */
public class IndexCarLayoutAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: 0 is a car row, 1 is the trailing footer and 2 is the single empty-state
     * item; getItemViewType returns them and onCreateViewHolder maps them to holders.
     */
    private final int TYPE_COMMON = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_EMPTY_VIEW = 2;

    public final Context context;
    public final LayoutHelper layoutHelper;
    /**
     * Not final so setCars can swap it; appendCars adds to this same list object, so the list must
     * be non-null and mutable before that call.
     */
    public List<CarList.CarListBean> carList;
    /**
     * When true, getItemCount adds one footer item after the cars.
     */
    public final boolean hasMore;

    public IndexCarLayoutAdapter(Context context,LayoutHelper helper,
                                 boolean hasMore,List<CarList.CarListBean> carList) {
        this.context = context;
        this.layoutHelper = helper;
        this.hasMore = hasMore;
        this.carList = carList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one item, the empty-state view.
        if (carList == null || carList.size() == 0){
            return 1;
        }
        if (hasMore){
            // Example: 10 cars with hasMore gives 11 items, and position 10 becomes the footer.
            return carList.size() + 1;
        }
        return carList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so the empty case wins over the footer test; with an empty list, position
        // 0 would otherwise equal size 0 and be taken for a footer.
        if (carList == null || carList.size() == 0)return TYPE_EMPTY_VIEW;

        // Position carList.size() exists only when getItemCount added the extra item for hasMore.
        if (position == carList.size())return TYPE_FOOTER;//多的那一项

        return TYPE_COMMON;
    }


    /**
     * Get layout helper to provide layout logic for a range of elements.
     *
     * @return the layout helper of this adapter
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    /**
     * Adds the new cars to the end of the current list and redraws every item, not just the
     * appended range.
     */
    public void appendCars(List<CarList.CarListBean> list){
        carList.addAll(list);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    public final void bindCarTags(LinearViewHolder holder, CarList.CarListBean bean) {
        if (bean.getCar_tags() == null || bean.getCar_tags().size() == 0){
            holder.tagText.setVisibility(View.GONE);
        }else{
            holder.tagText.setVisibility(View.VISIBLE);
            if (bean.getCar_tags().get(0).length() > 5){
                holder.tagText.setText(bean.getCar_tags().get(0).substring(0,5) + "...");
            }else{
                holder.tagText.setText(bean.getCar_tags().get(0));
            }
        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty item only gets a fixed message and icon; a footer holder matches neither
        // branch and is left as inflated.
        if (holder instanceof EmptyViewHolder){
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.message.setText("暂无二手车辆");

            emptyViewHolder.icon.setImageResource(R.drawable.nocar);
        }else if (holder instanceof LinearViewHolder){
            // Tag views are added dynamically further down, so a recycled holder would otherwise
            // keep the previous car's tags in the container.
            LinearViewHolder linearViewHolder = (LinearViewHolder) holder;
            //先把其中的子View 全部移除
            LinearViewHolder.getTagContainer(linearViewHolder).removeAllViews();

            //开始扣去 车辆数据
            CarList.CarListBean bean = carList.get(position);
            // This branch runs only for car rows, whose positions are below carList.size(), so the
            // position indexes carList directly.
            linearViewHolder.plateNumber.setText(bean.getPlate_number());

            // Builds "[location  plate]type": location is cut to 4 characters plus "...", and the
            // plate to its first 2. Example: location "ABCDEFG" and plate "XY12345" give "[ABCD...
            // XY]" followed by the type name; with both empty the prefix is "[]".
            StringBuilder carInfo = new StringBuilder();
            carInfo.append("[");
            int locationLimit = 4;
            int plateLimit = 2;
            if (StringUtil.isNotEmpty(bean.getLocation())
            ){
                if (locationLimit < bean.getLocation().length()){
                    carInfo.append(bean.getLocation().substring(0,locationLimit));
                    carInfo.append("...  ");
                }else{
                    carInfo.append(bean.getLocation());
                    carInfo.append("  ");
                }
            }

            // The closing bracket is appended in every branch, so the prefix stays balanced
            // whether or not a plate exists.
            if (StringUtil.isNotEmpty(bean.getPlate_number())){
                if (plateLimit < bean.getPlate_number().length()){
                    carInfo.append(bean.getPlate_number().substring(0,plateLimit));
                    carInfo.append("]");
                }else{
                    carInfo.append(bean.getPlate_number());
                    carInfo.append("]");
                }
            }else{
                carInfo.append("]");
            }

            carInfo.append(bean.getType_name());

            //给车辆设置参数
            linearViewHolder.carInfoText.setText(carInfo);

            //设置标签的
            if (bean.getSale_tags() != null && bean.getSale_tags().size() > 0){
                // -2 is WRAP_CONTENT for both width and height; this one params object is shared
                // by every tag view added below.
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                        -2,
                        -2
                );

                tagParams.setMargins(5,0,2,4);
                // Shows at most three tag views: the first two tags, then "..." in place of the
                // third, after which the loop stops. Tags [a, b, c, d] become a, b, "..."; with
                // exactly three tags the third is still replaced by "...".
                for (int i = 0; i < bean.getSale_tags().size(); i++) {
                    TextView textView = new TextView(context);
                     if (i == 2){
                         textView.setText("...");
                     }else {
                         textView.setText(bean.getSale_tags().get(i));
                     }
                    textView.setTextColor(Color.parseColor("#3070F6"));
                    textView.setTextSize(11);
                    textView.setPadding(
                            DensityUtil.dp2px(context,6),
                            DensityUtil.dp2px(context,2),
                            DensityUtil.dp2px(context,6),
                            DensityUtil.dp2px(context,2)
                    );
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(tagParams);
                    textView.setBackground(
                            context.getDrawable(R.drawable.car_item_tag_radius)
                    );
                    LinearViewHolder.getTagContainer(linearViewHolder).addView(textView);
                    if (i == 2)break;
                }
            }

            // Registration line: the text before the first '-' of license_reg_date plus "年上牌",
            // then mileage and emission standard, separated by " | ".
            StringBuilder regTime = new StringBuilder();
            String lrd = bean.getLicense_reg_date();
            if (lrd != null && !"".equals(lrd)){
                String[] split = lrd.split("-");
                if (split.length > 0){
                    regTime.append(split[0]);
                    regTime.append("年上牌");
                }
            }

            //编一个里程数
            String milage = bean.getKilometre();
            // Kilometre is parsed as a whole number and shown in units of ten thousand, rounded
            // half-up to two decimals: "123456" gives 12.3456, shown as "12.35". Any parse
            // failure, including null or a decimal string, leaves "0".
            String km = "0";
            try{
                km = String.valueOf(
                        BigDecimal.valueOf(
                                (Integer.parseInt(milage) * 0.0001)
                        ).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()
                );
            }catch (Exception ex){

            }
            // When the registration date is missing, the line starts directly with " | ".
            regTime
                    .append(" | ")
                    .append(km);

            String environmental_standards = bean.getEnvironmental_standards();
            // A missing or "-" emission standard is shown as "--".
            if (StringUtil.isEmpty(environmental_standards) || "-".equals(environmental_standards)){
                environmental_standards = "--";
            }
            regTime.append("万公里 | ").append(environmental_standards);
            linearViewHolder.registrationText.setText(regTime.toString());

            //设置图片
            RequestOptions options = new RequestOptions();
            // The placeholder shows while the image loads and when the cover URL is null.
            options.placeholder(R.drawable.car_default_img);
            String cover = bean.getPic_surface_1();
            // Everything from "?OSSAccessKeyId" onward is dropped. A null cover stays null, so the
            // placeholder shows.
            String[] split = cover == null ? new String[0] : cover.split("\\?OSSAccessKeyId");
            String coverPic = cover;
            if (split.length > 0)
                coverPic = split[0];

            // The options are set as the manager's defaults before load is called, so the
            // placeholder applies to this request.
            RequestManager requestManager = Glide.with(context);
            requestManager.setDefaultRequestOptions(options);
            requestManager.load(coverPic).into(linearViewHolder.carImage);

            String rawGuidePrice = bean.getSales_guidance_price();

            //编一个指导价格
            String guidPrice = "-";

            // Guide price is divided by ten thousand and formatted with two decimals inside HTML
            // markup: "125000" becomes a bold, large "12.50" followed by a small 万. A blank or
            // unparsable value keeps "-", which the branch below uses to tell that no guide price
            // exists.
            try{
                if (!BlankUtils.isBlank(rawGuidePrice)){
                    DecimalFormat format = new DecimalFormat("#0.00");
                    Double d = Double.parseDouble(rawGuidePrice) * 0.0001;
                    guidPrice = "<font><b><big>"
                            + format.format(d)
                            + "</big></b><small>万</small></font>";
                }
            }catch (Exception ex){

            }

            //设置两个价格
            if ("-".equals(guidPrice)){//指导价为空时不显示旧价格
                // Without a guide price the row shows the car tag and hides the old-price view.
                bindCarTags(linearViewHolder,bean);
                LinearViewHolder.getOldPriceView(linearViewHolder).setVisibility(View.GONE);
            }else{
                // The reduction text replaces the car tag only when both a guide price and
                // lower_price are present.
                if (StringUtil.isEmpty(bean.getLower_price())){
                    bindCarTags(linearViewHolder,bean);
                    LinearViewHolder.getOldPriceView(linearViewHolder).setVisibility(View.GONE);
                }else{
                    //指导价和降价都不是空的 此时赋值上标签和 旧价格
                    linearViewHolder.tagText.setVisibility(View.VISIBLE);
                    LinearViewHolder.getOldPriceView(linearViewHolder).setVisibility(View.VISIBLE);
                    // Example: lower_price "3000" shows "↓降3000元".
                    linearViewHolder.tagText.setText("↓降"+ bean.getLower_price()+"元");
                    // setFlags replaces all of the paint's flags, so strike-through is combined
                    // with anti-aliasing to keep the text smooth.
                    LinearViewHolder.getOldPriceView(linearViewHolder).getPaint().setFlags(
                            Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG
                    );

                    // The old price is pre_price with 万 appended as given, with no ten-thousand
                    // conversion like the guide price gets.
                    LinearViewHolder.getOldPriceView(linearViewHolder).setText(bean.getPre_price() + "万");
                }
            }

            //设置新价格
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Html.fromHtml turns the markup into styled text; the flag form is used from API
                // 24 on and the single-argument form below it.
                linearViewHolder.priceText.setText(Html.fromHtml(guidPrice, Html.FROM_HTML_MODE_LEGACY));
            } else {
                linearViewHolder.priceText.setText(Html.fromHtml(guidPrice));
            }

            // The listener is set on every bind, so a recycled row opens the car it now shows.
            holder.itemView.setOnClickListener(view -> onCarClick(bean,view));
            // Both branches set the visibility, so a recycled row never keeps the previous car's
            // warranty icon.
            if ("1".equals(bean.getIs_warranty())){
                LinearViewHolder.getWarrantyIcon(linearViewHolder).setVisibility(View.VISIBLE);
            }else{
                LinearViewHolder.getWarrantyIcon(linearViewHolder).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Without a network connection only a toast is shown; otherwise CarDetailActivity opens with
     * the car's car_id and yck_id as extras.
     */
    private void onCarClick(CarList.CarListBean bean, View view) {
        if (!NetworkUtil.isNetworkConnected()){
            ToastUtil.show(context,"似乎与互联网断开了连接");
            return;
        }
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("car_id",bean.getCar_id());
        intent.putExtra("yck_id",bean.getYck_id());
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty view inflates with parent.getContext(), the other types with the adapter's
        // context.
        if (viewType == TYPE_EMPTY_VIEW){
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_empty_view,parent,false);
            return new EmptyViewHolder(view);
        }

        if (viewType == TYPE_COMMON){
            return new LinearViewHolder(
                    LayoutInflater
                            .from(context)
                            .inflate(R.layout.item_linear_car_list,parent,false)
            );
        }
        // Any other type, in practice TYPE_FOOTER, gets the footer layout, inflated without a
        // parent, so its root layout params are not resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.last_item_layout,null);
        return new LastViewHolder(view);
    }

    /**
     * Replaces the list reference and redraws everything; a null or empty list makes the section
     * show the empty item.
     */
    public void setCars(List<CarList.CarListBean> cars){
        this.carList = cars;
        notifyDataSetChanged();
    }

    public void setListener(CarClickListener listener){

    }

    //扣去线性的车辆数据的视图
    public static class LinearViewHolder extends RecyclerView.ViewHolder{

        //车况描述
        public TextView carInfoText;

        //车牌号
        public TextView plateNumber;

        //上牌等（显示文字）相关
        public TextView registrationText;

        //显示价格
        public TextView priceText;

        //车的图片
        public ImageView carImage;

        //容器
        public final LinearLayout tagContainer;

        //标志文案
        public TextView tagText;

        //权保中心用的旧价格
        public final TextView oldPriceText;

        public final ImageView warrantyIcon;

        /**
         * Each view is looked up once here so binding reads the fields instead of searching the
         * item view again.
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            this.carInfoText = itemView.findViewById(R.id.car_status_desc);
            this.plateNumber = itemView.findViewById(R.id.car_plate_number);
            this.registrationText = itemView.findViewById(R.id.car_filled_in_detail);
            this.priceText = itemView.findViewById(R.id.new_price);
            this.carImage = itemView.findViewById(R.id.car_image);
            itemView.findViewById(R.id.car_desc_container);
            //给tag赋值
            this.tagText = itemView.findViewById(R.id.saling_tag);

            this.oldPriceText = itemView.findViewById(R.id.old_price);
            this.tagContainer = itemView.findViewById(R.id.car_tag_container);
            this.warrantyIcon = itemView.findViewById(R.id.warranty_icon);

        }

        /**
         * These static accessors return the holder's final fields; onBindViewHolder reaches the
         * tag container, old price and warranty icon through them.
         */
        public static LinearLayout getTagContainer(LinearViewHolder holder) {
            return holder.tagContainer;
        }

        public static TextView getOldPriceView(LinearViewHolder holder) {
            return holder.oldPriceText;
        }

        public static ImageView getWarrantyIcon(LinearViewHolder holder) {
            return holder.warrantyIcon;
        }
    }

    //最后一项的用户没有更多车辆的提示显示
    public static class LastViewHolder extends RecyclerView.ViewHolder{

        /**
         * onBindViewHolder never changes this text, so the footer shows what last_item_layout
         * defines.
         */
        public TextView moreText;
        public LastViewHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.last_view_tips);
        }
    }
}

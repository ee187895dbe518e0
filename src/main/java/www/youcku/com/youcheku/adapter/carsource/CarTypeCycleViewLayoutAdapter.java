/*
 * A single-row vlayout section with a VideoAndImageCycleView carousel above the model name, its
 * emission details, the pre-sale amount and a struck-through recommended price. updateData
 * replaces the video URL, the config and both lists, then rebinds. Each bind builds a callback
 * that loads carousel images and handles taps. A tap on the video cover opens
 * CarVideoAndPicActivity, and any other image goes through startImageActivity. Image URLs are cut
 * at "?OSSAccessKeyId" before they are loaded or passed on.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.activity.carsource.CarVideoAndPicActivity;
import www.youcku.com.youcheku.bean.PreSaleCarTypeDetaiBean;
import www.youcku.com.youcheku.view.VideoAndImageCycleView;
import www.youcku.com.youcheku.view.flow.FlowLayout;

public class CarTypeCycleViewLayoutAdapter extends DelegateAdapter.Adapter<CarTypeCycleViewLayoutAdapter.MainViewHolder> {

    public final LayoutHelper helper;
    public final Context context;
    /**
     * Stays null until updateData is called, and until then the title and price texts are not
     * filled in.
     */
    public PreSaleCarTypeDetaiBean.CarConfigDTO carConfig;
    public ArrayList<String> descList;
    public ArrayList<String> urlList;
    /**
     * An empty value turns off the carousel's play image. Otherwise it is loaded into the play
     * icon as the video cover.
     */
    public String url;


    public CarTypeCycleViewLayoutAdapter(Context context, LayoutHelper helper, ArrayList<String> descList, ArrayList<String> urlList, String url) {
        this.context = context;
        this.helper = helper;
        this.descList = descList;
        this.urlList = urlList;
        this.url = url;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_car_type_cycle_view, parent, false));
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // The carousel height is set to 250 dp on every bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 250.0F));
        holder.cycleView.setLayoutParams(params);
        if (StringUtil.isEmpty(url)) {
            holder.cycleView.setShowPlayImg(false);

        } else {
            holder.cycleView.setShowPlayImg(true);
            RequestManager loader = Glide.with(context);
            // Sets the car placeholder as the default for this request manager before loading the
            // cover.
            loader.setDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.pic_default_car));
            loader.load(url).into(holder.cycleView.playIcon);
            holder.cycleView.videoRadio.setText("视频");
        }

        if (carConfig != null) {
            //车型名称
            holder.title.setText(carConfig.getType_name());
            //排放标准等
            holder.subtitle.setText(carConfig.getEnvironmental_standards() + " | " + carConfig.getEmission());
            // The amount is a string. A null amount or "0.00" leaves the price empty, and any
            // other value is multiplied by 0.0001 and shown with two decimals, so "125000" shows
            // "12.50".
            String amount = carConfig.getAmount();
            String price = "";
            try {
                if (amount != null) {
                    if (!"0.00".equals(amount)) {
                        //格式处理成tow位小数
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                        String wanText = decimalFormat.format(Double.parseDouble(amount) * 0.0001);
                        price = wanText;
                    }

                }

            } catch (Exception e) {

            }
            // A non-numeric amount makes parseDouble throw into the empty catch, so the price text
            // stays empty.
            holder.amount.setText(price);
            // Sets the strike-through flag, keeping anti-aliasing, on the recommended price shown
            // with a "万" suffix.
            holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.price.setText(carConfig.getRecommend_price() + "万");
        }
        //标签
        holder.tagLayout.removeAllViews();
        // Built anew on every bind. It reads urlList and url from the fields when it runs and
        // holds the holder so it can compare view ids.
        VideoAndImageCycleView.ImageCycleCallback imageCycleCallback = new VideoAndImageCycleView.ImageCycleCallback() {

            @Override
            public void onItemClick(int position, View view) {
                // Covers a null or empty image list before the list is indexed by position.
                if (urlList == null || urlList.size() == 0) {
                    ToastUtil.show(context, "暂无图片");
                    return;
                }
                String s = urlList.get(position);
                if (!StringUtil.isNotEmpty(s)) {
                    ToastUtil.show(context, "图片不存在");
                    return;
                }
                // For example, "a.jpg?OSSAccessKeyId=x" becomes "a.jpg". split returns at least
                // one element here, so split[0] can be read safely.
                String[] split = s.split("\\?OSSAccessKeyId");
                //去掉没用的参数的字符串
                if (split.length > 0) {
                    s = split[0];
                }
                // Only a tap on the video cover opens the video screen. It receives the video URL,
                // the trimmed image URL and the full image list.
                if (view.getId() == holder.cycleView.videoCoverImage.getId()) {
                    Intent intent = new Intent(context, CarVideoAndPicActivity.class);
                    intent.putExtra("type", "");
                    intent.putExtra("url", url);
                    intent.putExtra("positionTitle", s);
                    intent.putExtra("imageList", urlList);
                    context.startActivity(intent);
                } else {
                    startImageActivity(s);
                }
            }

            @Override
            public void loadImage(String imageURL, ImageView imageView) {
                if (StringUtil.isEmpty(imageURL)) {
                    return;
                }
                // The "no_pic" marker sets a blurred default background instead of starting a
                // Glide load.
                if (!"no_pic".equals(imageURL)) {
                    String[] split = imageURL.split("\\?OSSAccessKeyId");
                    //去掉没用的参数的字符串
                    if (split.length > 0) {
                        imageURL = split[0];
                    }
                    RequestManager loader = Glide.with(context);
                    loader.setDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.pic_default_car));
                    loader.load(imageURL).into(imageView);
                } else {
                    imageView.setBackground(context.getResources().getDrawable(R.mipmap.default_pic_blur));
                }

            }
        };
        holder.cycleView.setShowName(false);
        holder.cycleView.setCycle_T(VideoAndImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
        // Hands the carousel both lists together with the callback that loads and handles their
        // images.
        holder.cycleView.setData(descList, urlList, imageCycleCallback);
        holder.cycleView.setNameHidden(true);
    }

    @Override
    public int getItemCount() {
        // The section always contains exactly one row.
        return 1;
    }

    /**
     * Replaces all four inputs at once and rebinds the single row.
     */
    public void updateData(String url, PreSaleCarTypeDetaiBean.CarConfigDTO carConfig, ArrayList<String> descList, ArrayList<String> urlList) {
        this.descList = descList;
        this.urlList = urlList;
        this.url = url;
        this.carConfig = carConfig;
        notifyDataSetChanged();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public VideoAndImageCycleView cycleView;
        public TextView title, subtitle, amount, price;
        public FlowLayout tagLayout;

        public MainViewHolder(View itemView) {
            super(itemView);
            cycleView = itemView.findViewById(R.id.cycle_view);
            title = itemView.findViewById(R.id.title_text);
            subtitle = itemView.findViewById(R.id.sub_title_text);
            amount = itemView.findViewById(R.id.tv_preSale_amount);
            price = itemView.findViewById(R.id.tv_recommend_pre_sale_price);
            tagLayout = itemView.findViewById(R.id.flow_layout);
        }
    }

    /**
     * Needs both a non-empty URL and a loaded carConfig, because the model name becomes the image
     * screen's title. If either is missing, it shows the "图片不存在" toast instead.
     */
    public final void startImageActivity(String s) {
        if (StringUtil.isNotEmpty(s) && carConfig != null) {

            // Trims again, so callers may pass an untrimmed URL.
            String[] split = s.split("\\?OSSAccessKeyId");
            //去掉没用的参数的字符串
            if (split.length > 0) {
                s = split[0];
            }

            Intent imageIntent = new Intent(context, CarImageActivity.class);
            imageIntent.putExtra("title", carConfig.getType_name());
            imageIntent.putExtra("positionTitle", s);
            imageIntent.putExtra("url_list", urlList);
            imageIntent.putExtra("desc_list", descList);
            context.startActivity(imageIntent);
        } else {
            ToastUtil.show(context, "图片不存在");
        }
    }
}

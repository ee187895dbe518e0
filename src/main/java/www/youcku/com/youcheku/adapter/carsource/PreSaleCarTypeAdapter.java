/*
 * Lists pre-sale car models, each with a name, a price in ten-thousands and an image. A null or
 * empty list gives one placeholder row instead, because getItemCount and getItemViewType then
 * return a single row of type 0. A tag banner shows on the row recorded in selectedPosition. That
 * is position 0 when its city_id is "0", or otherwise the first position with city_id "0" bound
 * while no position is recorded. The record lasts across binds until setItems resets it, and
 * setHideTags turns the banner off entirely. Tapping a row opens the model's detail screen with
 * its id.
 */
package www.youcku.com.youcheku.adapter.carsource;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsLogger;
import unnamed.ImageLoaderHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.PreSaleCarTypeDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;

/**
 * 车型列表
 */
public class PreSaleCarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public List<PreSaleCarTypeBean> items;
    /**
     * -1 means no row holds the tag banner yet. onBindViewHolder records a position here, so the
     * value depends on the order in which rows are bound.
     */
    public int selectedPosition = -1;
    /**
     * A change takes effect only at the next bind, because setHideTags does not notify the
     * adapter.
     */
    public boolean hideTags = false;


    public PreSaleCarTypeAdapter(Context context, List<PreSaleCarTypeBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 打开车型详情页面
     */
    private void openDetail(PreSaleCarTypeBean item, View v) {
        Intent intent = new Intent(context, PreSaleCarTypeDetailActivity.class);
        intent.putExtra("info_id", item.getId());
        context.startActivity(intent);
    }

    /**
     * Unlike setItems, this keeps selectedPosition, so the row already holding the banner keeps it
     * after more items arrive.
     */
    public void appendItems(List<PreSaleCarTypeBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items == null || this.items.size() == 0 ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items == null || this.items.size() == 0 ? 0 : 1;
    }

    public void setItems(List<PreSaleCarTypeBean> items) {
        // Uses the caller's list itself and clears the banner position, so the next binds choose
        // it afresh.
        this.items = items;
        selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    public void setHideTags(boolean hideTags) {
        this.hideTags = hideTags;
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //若列表内容为空则先显示空列表界面
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.message.setText("暂无车型信息");
            emptyViewHolder.icon.setImageResource(R.mipmap.empty_list_icon);
        } else if (holder instanceof PreSaleCarTypeAdapter.ViewHolder) {
            //列表为空或位置不在列表内时直接跳出
            if ((null == items || items.size() < 0) || (position < 0) || position >= items.size()) {
                return;
            }

            //先取出当前位置对应的item
            final PreSaleCarTypeBean item = items.get(position);

            if (hideTags) {
                //隐藏标签布局
                ((PreSaleCarTypeAdapter.ViewHolder) holder).tagLayout.setVisibility(View.GONE);
            } else {
                AnalyticsLogger.logScreen("sssspos==" + position + "...firstShowAll=" + selectedPosition + "...item.getCity_id()=" + item.getCity_id());

                // Position 0 with city_id "0" always claims the banner, even if another position
                // was recorded earlier. tagIcon is not changed on this branch.
                if (position == 0) {
                    //当前位置为0   判断city_id是不是为0
                    if ("0".equals(item.getCity_id())) {
                        selectedPosition = 0;
                        ((PreSaleCarTypeAdapter.ViewHolder) holder).tagLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((PreSaleCarTypeAdapter.ViewHolder) holder).tagLayout.setVisibility(View.GONE);
                    }
                } else if ("0".equals(item.getCity_id())) {
                    //position 不为0  若selectedPosition为-1 则记下当前位置
                    if (selectedPosition == -1) {
                        // Example: with city_ids "5", "0", "0" bound in order, row 0 hides the
                        // banner, row 1 records 1 and shows the banner without the icon, and row 2
                        // hides it.
                        selectedPosition = position;
                    }

                    //如果当前位置等于 selectedPosition
                    if (position == selectedPosition) {
                        ((PreSaleCarTypeAdapter.ViewHolder) holder).tagLayout.setVisibility(View.VISIBLE);
                        ((PreSaleCarTypeAdapter.ViewHolder) holder).tagIcon.setVisibility(View.GONE);
                    } else {
                        ((PreSaleCarTypeAdapter.ViewHolder) holder).tagLayout.setVisibility(View.GONE);
                    }
                } else {
                    ((PreSaleCarTypeAdapter.ViewHolder) holder).tagLayout.setVisibility(View.GONE);
                }
            }

            //设置车辆的型号
            ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.nameText.setText(item.getType_name());

            //价格换算为万
            String cprice = "";
            // getAmount must hold an integer string, because Integer.parseInt is not guarded here.
            // For example, "158000" times 0.0001 rounds half-up to 15.80 and prints as the float
            // 15.8.
            float priceFF = BigDecimal.valueOf(Integer.parseInt(item.getAmount()) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            cprice += "" + priceFF;

            // The number is shown large and bold, followed by a small 万.
            String mPrice = "<font  <b><big>" + cprice + "</big></b></font> <font> <small>" + "万" + "</small></font>";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemHolder.priceText.setText(Html.fromHtml(mPrice, Html.FROM_HTML_MODE_LEGACY));
            } else {
                itemHolder.priceText.setText(Html.fromHtml(mPrice));
            }

            // getImage_url must not be null, because split is called on it directly. Text from the
            // signature parameter onward is cut off.
            String url = item.getImage_url();

            //去掉URL的签名参数
            String[] urlss = url.split("\\?OSSAccessKeyId");
            if (urlss.length > 0) {
                url = urlss[0];
            }

            RequestOptions imageOptions = new RequestOptions();
            //设置默认显示图
            imageOptions.placeholder(R.drawable.pre_sale_car_placeholder);

            //加载网址为url 的 图片
            ImageLoaderHelper.getInstance().loadImageWithOptions(context, url, itemHolder.imageView, imageOptions);

            //单击整个view 的点击事件
            itemHolder.itemView.setOnClickListener(v -> {
                openDetail(item, v);

            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(v);
        }

        View view;
        view = View.inflate(context, R.layout.item_pre_sale_car_type, null);
        return new PreSaleCarTypeAdapter.ViewHolder(view);
    }

    /**
     * 单个车型的 viewholder 持有者类
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;//车型图片
        public TextView nameText;//车型的名字
        public TextView priceText;//价格
        public RelativeLayout tagLayout;//标签布局
        public ImageView tagIcon;//标签图标

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.icon);
            nameText = itemView.findViewById(R.id.name);
            priceText = itemView.findViewById(R.id.price);
            tagLayout = itemView.findViewById(R.id.tags_layout);
            tagIcon = itemView.findViewById(R.id.recommend_icon);
        }
    }
}

/*
 * Feeds a RecyclerView with packing-bid lots, or with one placeholder row when there are none.
 * getItemCount and getItemViewType both test dataList for null or empty, so an empty list yields
 * exactly one item of view type 0, which onCreateViewHolder turns into an EmptyViewHolder. Any
 * other list yields one type-1 row per element. setData replaces the rows and appendData adds to
 * them, and both redraw the whole list. The mode fixed at construction decides, for every row,
 * which price is shown and whether the notice link is visible. Tapping a row opens the detail
 * screen, and tapping its notice link opens a dialog.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.ImageLoaderHelper;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.PackingBiddingDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.PackingBidBean;
import www.youcku.com.youcheku.databinding.EmptyViewBinding;
import www.youcku.com.youcheku.databinding.PackingBiddingItemBinding;

/**
 * 显示打包拍列表RV的适配器
 */
public class PackingBidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Prints two fixed decimals and at least one integer digit, so a value of 12.3456 in
     * ten-thousands shows as 12.35 and 0.5 shows as 0.50.
     */
    public DecimalFormat priceFormat = new DecimalFormat("#0.00");

    /**
     * Holds the very list passed to the constructor. setData and appendData change that same list
     * object, so a caller that kept the reference sees the new contents.
     */
    public List<PackingBidBean.DataDTO> dataList;
    /**
     * onBindViewHolder compares this with 1 to 4. Mode 3 shows the user's own price, mode 4 forces
     * the in-progress status style, and modes 1 and 2 show the notice link. Any other value leaves
     * the notice link as laid out or as last bound on that row.
     */
    public final int mode;

    public PackingBidAdapter(Context context, int type, List<PackingBidBean
            .DataDTO> items) {
        this.context = context;
        this.mode = type;
        this.dataList = items;
    }

    /**
     * 打开打包拍详情
     */
    private void openDetail(PackingBidBean.DataDTO item, View v) {
        // Only the lot id is passed to the detail screen, under the key baling_id.
        Intent intent = new Intent(context, PackingBiddingDetailActivity.class);
        intent.putExtra("baling_id", item.getId());
        context.startActivity(intent);
    }

    /**
     * 展示标的公告
     */
    private void showNotice(PackingBidBean.DataDTO item, View v) {
        // Shows the lot's notice text, aligned to the start, in a tip dialog with a single
        // acknowledge button.
        DialogUtils.showTipDialog(context, Gravity.START,
                "标的公告", item.getNotice(), "知道了");
    }

    /**
     * 添加数据
     */
    public void appendData(List<PackingBidBean.DataDTO> data) {
        // A null list is replaced by a new one before adding, so appending works even if the
        // adapter was built with null. The whole list is then redrawn, not only the added range.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Must agree with getItemViewType. With no data this reports one row so the placeholder
        // can show: null or 0 elements gives 1, and 5 elements gives 5.
        return null == dataList || dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return null == dataList || dataList.size() == 0 ? 0 : 1;
    }

    public void setData(List<PackingBidBean.DataDTO> items) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // Clears and refills the list the adapter already holds instead of swapping in items, so
        // the list object stays the same.
        dataList.clear();
        dataList.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // 空页面的处理
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.binding.textView.setText("暂无打包拍");
            emptyViewHolder.binding.imageView.setImageResource(R.mipmap.empty_list_icon);
        } else if (holder instanceof PackingBidAdapter.ViewHolder) {
            PackingBidAdapter.ViewHolder viewHolder = (PackingBidAdapter.ViewHolder) holder;

            //列表为0或者位置小于0或者不在列表内的处理
            if (null == dataList || dataList.size() == 0
                    || position < 0 || position >= dataList.size()) {
                // Guards against a position outside the current data, for example a bind after the
                // data shrank. The row then keeps whatever it showed before.
                return;
            }

            //返回当前位置 对应的item
            final PackingBidBean.DataDTO item = dataList.get(position);

            // 显示内容
            viewHolder.binding.text4.setText(item.getRemark());//标的简介
            viewHolder.binding.text8.setText(item.getTitle());//打包拍标题

            //封面图 pic_surface 数组的第一个图
            List<String> pic_list = item.getPic_surface();
            // Only the first picture of pic_surface is used as the cover. A null or empty list, or
            // an empty first URL, falls back to the placeholder image.
            if (null != pic_list && pic_list.size() > 0) {
                String firstUrl = pic_list.get(0);

                boolean hasUrl = StringUtil.isNotEmpty(firstUrl);

                if (hasUrl) {
                    //去掉URL的签名参数
                    String[] urlss = firstUrl.split("\\?OSSAccessKeyId");
                    // split always returns at least one element for a non-empty string, so index 0
                    // is the text before the parameter. For example "a.jpg?OSSAccessKeyId=k"
                    // becomes "a.jpg", and a URL without that parameter is kept whole.
                    if (urlss.length > 0) {
                        firstUrl = urlss[0];
                    }

                    //加载图片
                    ImageLoaderHelper.getInstance().loadImage(context, firstUrl, viewHolder.binding.image2);
                } else {
                    //加载默认图
                    Glide.with(context).load(R.mipmap.image_placeholder).into(viewHolder.binding.image2);
                }
            } else {
                //加载默认图
                Glide.with(context).load(R.mipmap.image_placeholder).into(viewHolder.binding.image2);
            }


            String type = item.getType();

            // Type "2" lots show no price, and types "1" and "3" show one. Any other type string
            // leaves the price view as it was on this recycled row.
            switch (type) {
                case "2":
                    viewHolder.binding.text5.setVisibility(View.GONE);
                    break;
                case "1":
                case "3":
                    viewHolder.binding.text5.setVisibility(View.VISIBLE);
                    StringBuilder priceSpan = new StringBuilder();

                    String priceStr;

                    // Mode 3 labels and shows the user's own bid. Every other mode shows max_price
                    // under the starting-price label.
                    if (this.mode == 3) {
                        priceStr = item.getMy_price();
                        priceSpan.append("我出价<font color='#FF4444'><big>");
                    } else {
                        priceStr = item.getMax_price();
                        priceSpan.append("起拍价<font color='#FF4444'><big>");
                    }
                    // The price is divided by 10,000 to match the 万 unit: "123456" times 0.0001 is
                    // 12.3456, which formats to "12.35". BigDecimal keeps the multiplication exact
                    // until the final conversion to double. An empty price shows "0.00".
                    if (!TextUtils.isEmpty(priceStr)) {
                        try {
                            BigDecimal bigDecimal = new BigDecimal(priceStr);
                            bigDecimal = bigDecimal.multiply(new BigDecimal("0.0001"));
                            priceStr = priceFormat.format(bigDecimal.doubleValue());
                        } catch (Exception e) {
                            // A price that does not parse keeps its raw text and is still shown
                            // with the 万 suffix.
                            e.printStackTrace();
                        }
                    } else {
                        priceStr = "0.00";
                    }
                    priceSpan.append(priceStr);
                    priceSpan.append("</big><small> 万</small></font>");
                    // The Html.fromHtml overload that takes flags exists only from Android N (API
                    // 24). Older versions use the single-argument form, which
                    // FROM_HTML_MODE_LEGACY matches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        viewHolder.binding.text5.setText(Html.fromHtml(priceSpan.toString(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        viewHolder.binding.text5.setText(Html.fromHtml(priceSpan.toString()));
                    }
                    break;
            }
            // Status picks the time shown and the badge colors. Status 1 shows the start time;
            // statuses 2 to 4 show the end time. Status 2 uses the red in-progress style, and 3
            // and 4 use the grey ended style. Any other status adds no time prefix and leaves the
            // badge colors as they were.
            int status = item.getStatus();
            StringBuilder countSpan = new StringBuilder();
            switch (status) {
                case 1:
                    countSpan.append(DateUtil.formatTime(item.getStart_time(), "MM-dd HH:mm:ss"));
                    countSpan.append("开拍 | 共");
                    viewHolder.binding.text2.setTextColor(Color.parseColor("#3070F6"));
                    viewHolder.binding.text2.setBackgroundResource(R.drawable.bid_status_not_started_bg);
                    break;
                case 2:
                    countSpan.append(DateUtil.formatTime(item.getEnd_time(), "MM-dd HH:mm:ss"));
                    countSpan.append("结束 | 共");
                    viewHolder.binding.text2.setTextColor(Color.parseColor("#FF5760"));
                    viewHolder.binding.text2.setBackgroundResource(R.drawable.bid_status_ongoing_bg);
                    break;
                case 3:
                case 4:
                    countSpan.append(DateUtil.formatTime(item.getEnd_time(), "MM-dd HH:mm:ss"));
                    countSpan.append("结束 | 共");
                    viewHolder.binding.text2.setTextColor(Color.parseColor("#999999"));//灰色
                    viewHolder.binding.text2.setBackgroundResource(R.drawable.bid_status_ended_bg);
                    break;
            }
            // The car count is appended after the status prefix, giving text such as "<time>开拍 |
            // 共12辆". An empty count reads as 0 cars.
            if (StringUtil.isEmpty(item.getCar_count())) {
                countSpan.append("0辆");
            } else {
                countSpan.append(item.getCar_count());
                countSpan.append("辆");
            }
            viewHolder.binding.text6.setText(countSpan.toString());
            // Listeners are set again on every bind, so a recycled row always acts on the item it
            // now shows.
            viewHolder.binding.rootLayout.setOnClickListener(v -> {
                openDetail(item, v);  //整个行   设置点击事件
            });
            viewHolder.binding.text10.setOnClickListener(v -> {
                showNotice(item, v);    //标的公告  设置点击事件
            });
            //显示竞拍状态
            viewHolder.binding.text2.setText(item.getStatus_desc());
            // This runs after the status colors are set, so mode 4 overrides them with the
            // in-progress style for every row, whatever its status.
            switch (mode) {
                case 2:
                    viewHolder.binding.text10.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    viewHolder.binding.text10.setVisibility(View.GONE);
                    break;
                case 4:
                    viewHolder.binding.text10.setVisibility(View.GONE);
                    viewHolder.binding.text2.setTextColor(Color.parseColor("#FF5760"));
                    viewHolder.binding.text2.setBackgroundResource(R.drawable.bid_status_ongoing_bg);
                    break;
                case 1:
                    viewHolder.binding.text10.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // 空页面
            EmptyViewBinding viewBinding = EmptyViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EmptyViewHolder(viewBinding);
        }
        // 打包拍条目布局
        PackingBiddingItemBinding viewBinding = PackingBiddingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }

    /**
     * 静态内部类      viewHolder持有者
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PackingBiddingItemBinding binding;

        public ViewHolder(@NonNull PackingBiddingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Lists wholesale cars in a RecyclerView, one row per item. Binding builds a title from the
 * location, a plate prefix and the type name, and an info line of registration year, mileage in
 * units of 10,000 km and emission standard. It also loads the car photo with Glide and renders the
 * price in units of 10,000 as HTML. Unless hideSections is set, header, middle and footer bars are
 * shown according to each row's is_parentid and the previous row's, which groups rows into
 * sections. Clicks go to listener, which must be set first.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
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
import java.text.DecimalFormat;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.BlankUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.PeerWholesaleBean;

/**
 * 同行批发列表的适配器
 */
public class PeerWholesaleAdapter extends RecyclerView.Adapter<PeerWholesaleAdapter.LinearViewHolder> {
    public final Context context;
    public List<PeerWholesaleBean.DataBeanX.DataBean> items;

    /**
     * Called without a null check on every row click, so it must be set before any row can be
     * tapped.
     */
    public CarClickListener listener;

    /**
     * When true, no section bars are drawn; it is set from the fromOther constructor argument.
     */
    public boolean hideSections = false;

    /**
     * 构造器
     *
     * @param context  上下文
     * @param helper   布局helper
     * @param infoList list数据
     */
    public PeerWholesaleAdapter(Context context, LayoutHelper helper,
                                List<PeerWholesaleBean.DataBeanX.DataBean> infoList) {
        // Defaults to showing section bars.
        this(context, helper, infoList, false);
    }

    /**
     * 构造器
     *
     * @param context   上下文
     * @param helper    布局helper
     * @param infoList  list数据
     * @param fromOther 为true时不显示分组头部
     */
    public PeerWholesaleAdapter(Context context, LayoutHelper helper,
                                List<PeerWholesaleBean.DataBeanX.DataBean> infoList, boolean fromOther) {
        this.context = context;
        items = infoList;
        this.hideSections = fromOther;
    }

    /**
     * 追加数据集合
     *
     * @param infoList infoList
     */
    public void appendItems(List<PeerWholesaleBean.DataBeanX.DataBean> infoList) {
        // items must be non-null; the whole list is rebound after appending.
        items.addAll(infoList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Same as the default, so every row uses the one layout.
        return super.getItemViewType(position);
    }

    private void onItemClick(LinearViewHolder holder, int position, PeerWholesaleBean.DataBeanX.DataBean bean,
                             View view) {
        listener.onItemClick(holder.itemView, position, bean);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (position < 0 || position >= items.size()) {
            return;
        }

        PeerWholesaleBean.DataBeanX.DataBean data
                = items.get(position);

        // Plates longer than two characters add their first two characters after the location;
        // e.g. location "X", plate "AB123" and type "Y" give "[X AB]Y". Shorter or empty plates
        // add nothing.
        if (StringUtil.isNotEmpty(data.getPlate_number())
                && 2 < data.getPlate_number().length()) {
            holder.titleText.setText("[" + data.getLocation() +
                    " " + data.getPlate_number().substring(0, 2) + "]" + data.getType_name());
        } else {
            holder.titleText.setText("[" + data.getLocation() + "]" + data.getType_name());
        }
        StringBuilder sb = new StringBuilder();
        String date = data.getLicense_reg_date();
        if (date != null && !"".equals(date)) {
            // Takes the part of license_reg_date before the first '-' as the year and follows it
            // with "年上牌"; a missing date leaves the year out, so the line starts with " | ".
            String[] dates = date.split("-");
            if (dates.length > 0) {
                sb.append(dates[0]);
                sb.append("年上牌");
            }
        }
        String kilometre = data.getKilometre();
        String kmText;
        try {
            // Mileage in kilometres is scaled to units of 10,000 and rounded half-up to two
            // places: "123456" gives 12.3456, then 12.35. A null or non-integer value shows "0".
            BigDecimal bigDecimal = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001);
            BigDecimal scaled = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            // floatValue drops trailing zeros, so 12.30 shows as "12.3".
            kmText = scaled.floatValue() + "";
        } catch (Exception e) {
            kmText = "0";
        }
        sb.append(" | ");
        sb.append(kmText);
        String environmentalStandards = data.getEnvironmental_standards();
        if (environmentalStandards == null || "".equals(environmentalStandards)) {
            // A missing emission standard shows as "--".
            environmentalStandards = "--";
        }
        sb.append("万公里 | ");
        sb.append(environmentalStandards);
        holder.infoText.setText(sb.toString());
        String url = data.getCar_pic_url();
        if (StringUtil.isNotEmpty(url)) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.default_img);
            // Keeps only the part before "?OSSAccessKeyId", so that query and everything after it
            // are not requested; a URL without it stays whole.
            String[] urls = url.split("\\?OSSAccessKeyId");
            if (urls.length > 0) {
                url = urls[0];
            }
            RequestManager requestManager = Glide.with(context);
            // The placeholder is set as the default options of the request manager for this
            // context, and the URL is then loaded into carImage.
            requestManager.setDefaultRequestOptions(options);
            requestManager.load(url).into(holder.carImage);
        }

        String car_price = data.getCar_price();
        String priceHTML;
        try {
            if (!BlankUtils.isBlank(car_price)) {
                DecimalFormat format = new DecimalFormat("#0.00");
                // The price is scaled to units of 10,000 with two decimals: "158000" gives a big
                // bold "15.80" followed by a small "万". Blank or non-numeric prices show "-".
                priceHTML = "<font><b>" + "<big>" + format.format(Double.parseDouble(car_price) * 0.0001) + "</big>"
                        + "</b><small>万</small></font>";
            } else {
                priceHTML = "-";
            }
        } catch (Exception e) {
            priceHTML = "-";
        }
        if ("-".equals(priceHTML)) {
            holder.priceText.setText("-");
        } else {
            // The Html.fromHtml form that takes flags exists only from API 24; older systems use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.priceText.setText(Html.fromHtml(priceHTML, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.priceText.setText(Html.fromHtml(priceHTML));
            }
        }

        holder.itemView.setOnClickListener(view -> onItemClick(holder, position, data, view));
        // Section bars: an is_parentid "1" row hides its header and returns, leaving middle and
        // footer as they were. Otherwise, row 0 shows header and footer, a row right after a "1"
        // row shows header and middle, and other rows hide the header. E.g. is_parentid ["1", "0",
        // "0"]: row 0 hides its header, row 1 gets header and middle, and row 2 hides its header.
        if (!hideSections) {
            if ("1".equals(items.get(position).getIs_parentid())) {
                holder.headerLayout.setVisibility(View.GONE);
                return;
            }
            if (position == 0) {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.footerLayout.setVisibility(View.VISIBLE);
                holder.middleLayout.setVisibility(View.GONE);
            } else if ("1".equals(items.get(position - 1).getIs_parentid())) {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.footerLayout.setVisibility(View.GONE);
                holder.middleLayout.setVisibility(View.VISIBLE);
            } else {
                holder.headerLayout.setVisibility(View.GONE);
            }
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public LinearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the item's layout_ attributes
        // apply.
        View root = LayoutInflater.from(context).inflate(R.layout.item_wholesale_car, parent, false);
        return new LinearViewHolder(root);
    }

    public void setItems(List<PeerWholesaleBean.DataBeanX.DataBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }


    /**
     * LinearLayout布局ViewHolder
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder {
        public ImageView carImage;
        public TextView titleText;
        public TextView infoText;
        public TextView priceText;
        //内容头部
        public RelativeLayout headerLayout;
        //内容中间
        public RelativeLayout middleLayout;
        //内容尾部
        public RelativeLayout footerLayout;

        /**
         * 构造函数
         *
         * @param itemView 子View
         */
        public LinearViewHolder(View itemView) {
            super(itemView);
            //车辆图片
            carImage = itemView.findViewById(R.id.car_image);
            RelativeLayout infoLayout = itemView.findViewById(R.id.info_layout);
            titleText = itemView.findViewById(R.id.title_text);
            infoText = itemView.findViewById(R.id.info_text);
            //车辆价格
            priceText = itemView.findViewById(R.id.price_text);
            View topLine = itemView.findViewById(R.id.top_line);
            RelativeLayout priceLayout = itemView.findViewById(R.id.price_layout);
            TextView priceStr = itemView.findViewById(R.id.price_text2);
            //内容头部
            headerLayout = itemView.findViewById(R.id.title_layout);
            //内容中间
            middleLayout = itemView.findViewById(R.id.title_layout1);
            //内容尾部
            footerLayout = itemView.findViewById(R.id.title_layout2);
        }
    }
}

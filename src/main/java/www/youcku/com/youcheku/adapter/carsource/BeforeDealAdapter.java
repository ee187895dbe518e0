/*
 * Binds a list of ended auctions awaiting a deal into car cards, or a single "no records"
 * placeholder when the list is null or empty. getItemCount and getItemViewType agree on this: an
 * empty list yields one row of view type 0, which onCreateViewHolder turns into an
 * EmptyViewHolder. Otherwise each bean fills a ViewHolder with photo, location, fixed "待成交"
 * status, the user's bid in units of 10,000 and a short plate/registration/mileage line. Tapping a
 * card opens BiddingCarDetailActivity for that car and auction. setItems and addItems replace or
 * extend the list and refresh the whole view.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.BiddingCarDetailActivity;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.BeforeDealBean;

/**
 * 待成交适配器
 */
public class BeforeDealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Shared by reference with whoever passed it in; addItems appends into this same list object, so
   * the caller's list grows too.
   */
  public List<BeforeDealBean.DataBean> items;
  public final Context context;

  public BeforeDealAdapter(Context context, List<BeforeDealBean.DataBean> items) {
    this.context = context;
    this.items = items;
  }

  @SuppressLint({"CheckResult", "SetTextI18n"})
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    // The empty holder only exists when the list is empty, so it is filled with the placeholder
    // text and icon and nothing else.
    if (holder instanceof EmptyViewHolder) {
      EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
      emptyViewHolder.message.setText("暂无预约成交记录");
      emptyViewHolder.icon.setImageResource(R.mipmap.no_data_icon);
      return;
    }
    if (!(holder instanceof ViewHolder)) {
      return;
    }

    // Guards against the list being swapped or shrunk between counting and binding, so items.get
    // never runs out of range.
    if (items == null || items.size() == 0) {
      return;
    }
    if (position < 0 || position >= items.size()) {
      return;
    }
    BeforeDealBean.DataBean bean = items.get(position);

    String pic_surface_1 = bean.getPic_surface_1();
    // Keeps only the part before "?OSSAccessKeyId", dropping that parameter and everything after
    // it from the image URL before Glide loads it.
    if(StringUtil.isNotEmpty(pic_surface_1)){
      String[] split = pic_surface_1.split("\\?OSSAccessKeyId");
      if(split.length > 0){
        pic_surface_1 = split[0];
      }
    }
    // The placeholder shows while the image loads; the options are set as defaults on the manager
    // for this context before load is called.
    RequestOptions options = new RequestOptions();
    options.placeholder(R.mipmap.default_car);
    RequestManager imageRequestBuilder = Glide.with(context);
    imageRequestBuilder.setDefaultRequestOptions(options);
    imageRequestBuilder.load(pic_surface_1).into(((ViewHolder) holder).picture);

    ((ViewHolder) holder).locationText.setText("车辆所在地：" + bean.getLocation());
    String type_desc = bean.getType_desc();
    // Without a type description the card shows its 1-based row number instead, e.g. position 2
    // shows "3".
    if (StringUtil.isEmpty(type_desc)) {
      ((ViewHolder) holder).typeDescText.setText("" + (position + 1));
    } else {
      ((ViewHolder) holder).typeDescText.setText(type_desc);
    }
    ((ViewHolder) holder).endedText.setVisibility(View.VISIBLE);
    ((ViewHolder) holder).tagLayout.setVisibility(View.GONE);

    ((ViewHolder) holder).statusText.setTextColor(Color.parseColor("#3E90FF"));
    ((ViewHolder) holder).statusText.setBackgroundResource(R.drawable.wait_dealed_bg);
    ((ViewHolder) holder).statusText.setText("待成交");
    ((ViewHolder) holder).endedText.setText("竞拍已结束");


    ((ViewHolder) holder).typeNameText.setText(bean.getType_name());
    if (TextUtils.isEmpty(bean.getView_num())) {
      ((ViewHolder) holder).viewCountText.setText("0人围观");
    } else {
      ((ViewHolder) holder).viewCountText.setText(bean.getView_num() + "人围观");
    }
    StringBuilder builder = new StringBuilder();
    // The bid is a plain number scaled to units of 10,000 and shown with two decimals: "123456"
    // becomes 12.3456 and is formatted as "12.35". A null or non-numeric bid throws, is swallowed,
    // and leaves "0.0".
    DecimalFormat df = new DecimalFormat("#0.00");
    builder.append("我出价：");
    String result = "0.0";
    try {
      result = df.format(new BigDecimal(bean.getMy_price()).multiply(new BigDecimal("0.0001")).doubleValue());
    }catch (Exception e){

    }

    // Wraps the number in HTML so it renders orange, bold and enlarged, with a smaller "万" unit
    // after it.
    builder.append("<font color='#F86B0D'><b><big>" + result + "</big></b><small>万</small></font>");
    ((ViewHolder) holder).myPriceText.setVisibility(View.VISIBLE);
    // API 24 and up need the flags argument of Html.fromHtml; older releases only have the
    // one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      ((ViewHolder) holder).myPriceText.setText(Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
    } else {
      ((ViewHolder) holder).myPriceText.setText(Html.fromHtml(builder.toString()));
    }

    //车辆信息
    StringBuilder carInfoText = new StringBuilder();
    String plate_number = bean.getPlate_number();
    // Keeps the first two characters of the plate, e.g. "京A12345" becomes "京A牌".
    if (!TextUtils.isEmpty(plate_number) && plate_number.length() >= 2) {
      plate_number = plate_number.substring(0, 2) + "牌";
    }
    carInfoText.append(plate_number);
    String license_reg_date = bean.getLicense_reg_date();
    // Takes the year from a dash-separated date, e.g. "2018-05-01" adds " | 2018年上牌".
    if (license_reg_date != null && !"".equals(license_reg_date)) {
      String[] split = license_reg_date.split("-");
      if (split.length > 0) {
        carInfoText.append(" | ");
        carInfoText.append(split[0] + "年上牌");
      }
    }

    String kilometre = bean.getKilometre();
    String s = "0";
    try {
      // Mileage must parse as an int; "56789" gives 5.6789, rounded half-up to 5.68, so "5.68万公里".
      // Whole results drop the second decimal ("50000" gives "5.0"), and a decimal, null or
      // non-numeric value leaves "0".
      s = "" + BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }catch (Exception e){

    }
    carInfoText.append(" | ").append(s).append("万公里");
    ((ViewHolder) holder).infoText.setText(carInfoText.toString());

    // The lambda captures this row's bean, so each recycled card opens the auction it currently
    // shows.
    holder.itemView.setOnClickListener(v -> openBiddingDetail(bean,v));
  }

  /**
   * Passes the car's id as "car_id" and the bean's own id as "auction_id"; the detail screen reads
   * both extras.
   */
  private void openBiddingDetail(BeforeDealBean.DataBean bean,View v) {
    Intent intent = new Intent(context, BiddingCarDetailActivity.class);
    intent.putExtra("car_id",bean.getCar_id());
    intent.putExtra("auction_id",bean.getId());
    context.startActivity(intent);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // View type 0 comes from getItemViewType only when the list is null or empty.
    if (viewType == 0) {
      View noDataEmpty = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_empty_layout, parent, false);
      return new EmptyViewHolder(noDataEmpty);
    }
    // Card rows are inflated without a parent.
    View view = View.inflate(context, R.layout.layout_bidding_car, null);
    return new ViewHolder(view);
  }

  @Override
  public int getItemViewType(int position) {
    // Every row gets the same type, since an empty list has exactly one placeholder row and a
    // non-empty list has only cards.
    if (items == null || items.size() == 0) {
      return 0;
    }
    return 1;
  }

  @Override
  public int getItemCount() {
    // Reports one row for an empty list so the placeholder has somewhere to appear.
    if (items == null || items.size() == 0) {
      return 1;
    }
    return items.size();
  }

  /**
   * Caches the card's views looked up by id so binding doesn't search the layout again.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout tagLayout;
    public TextView statusText;//竞价状态：待成交
    public TextView typeDescText;
    public ImageView picture;
    public TextView typeNameText;
    public TextView infoText;
    public TextView myPriceText;
    public TextView locationText;
    public TextView endedText;
    public TextView viewCountText;

    public ViewHolder(View view) {
      super(view);
      tagLayout = view.findViewById(R.id.tag_layout);
      TextView deadlineText = view.findViewById(R.id.deadline_text);
      statusText = view.findViewById(R.id.status_text);
      typeDescText = view.findViewById(R.id.type_desc_text);
      picture = view.findViewById(R.id.picture_view);
      typeNameText = view.findViewById(R.id.type_name_text);
      infoText = view.findViewById(R.id.info_text);
      myPriceText = view.findViewById(R.id.price_text);
      locationText = view.findViewById(R.id.location_text);
      endedText = view.findViewById(R.id.time_text);
      viewCountText = view.findViewById(R.id.view_count_text);
      CountdownView countdownView = view.findViewById(R.id.count_down_view);
      TextView lastPriceText = view.findViewById(R.id.last_price_text);
    }
  }

  /**
   * Creates the list on first use, appends the new page and redraws every row.
   */
  public void addItems(List<BeforeDealBean.DataBean> datas) {
    if (items == null) {
      items = new ArrayList<>();
    }
    items.addAll(datas);
    notifyDataSetChanged();
  }

  /**
   * Replaces the list reference without copying, so later changes to the caller's list show up
   * after the next refresh.
   */
  public void setItems(List<BeforeDealBean.DataBean> datas) {
    items = datas;
    notifyDataSetChanged();
  }
}

/*
 * Lists a store's not-yet-submitted cars, with a single "暂无车辆" empty row when the list is null or
 * empty. Each car row is built in onBindViewHolder from the bean: plate, location and type,
 * registration year with mileage in units of 10,000 km and emission standard, an image, a price in
 * units of 10,000 yuan, a status label and a day count. The adapter also acts as the SlideCallback
 * for an ItemSlideHelper that it registers on attachment, using the attached RecyclerView to find
 * touched rows and measuring the swipe distance from each row's layout. Tapping a row opens
 * UploadCarDetailActivity, and tapping the action button forwards the position and car to an
 * optional CarClickListener.
 */
package www.youcku.com.youcheku.adapter.index.sasa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import unnamed.BlankUtils;
import unnamed.CarClickListener;
import unnamed.ImageLoaderHelper;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.UploadCarDetailActivity;
import www.youcku.com.youcheku.adapter.helper.ItemSlideHelper;
import www.youcku.com.youcheku.adapter.viewholder.EmptyViewHolder;
import www.youcku.com.youcheku.bean.StoreCarManagementBean;

/**
 * 车辆管理未提交的车辆
 */

public class UnSubmitCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSlideHelper.SlideCallback {

    /**
     * Used to inflate rows, to load images and to start the detail activity.
     */
    public final Context context;
    /**
     * May be null; null or empty makes the adapter show one empty-state row.
     */
    public List<StoreCarManagementBean.DataBean.StoreCarsBean> carList;
    /**
     * Set only in onAttachedToRecyclerView, so the two slide callbacks below need the adapter to
     * be attached first.
     */
    public RecyclerView recyclerView;
    public CarClickListener listener;

    public UnSubmitCarAdapter(Context context, List<StoreCarManagementBean.DataBean.StoreCarsBean> carList) {
        this.context = context;
        this.carList = carList;
    }

    /**
     * The new list replaces the old reference, and the whole list is redrawn.
     */
    public void setCars(List<StoreCarManagementBean.DataBean.StoreCarsBean> carList) {
        this.carList = carList;
        notifyDataSetChanged();
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        // The slide helper calls this to find which row lies under a touch point.
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return recyclerView.getChildViewHolder(childView);
    }

    @Override
    public int getSwipeWidth(RecyclerView.ViewHolder viewHolder) {
        // The swipe distance is the declared layout width of the row's second child, the part
        // revealed by sliding; roots that are not a LinearLayout return 0 and do not slide.
        View view = viewHolder.itemView;
        if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            return layout.getChildAt(1).getLayoutParams().width;
        }
        return 0;
    }

    public void addCars(List<StoreCarManagementBean.DataBean.StoreCarsBean> carList) {
        // Appends into the current list object, so carList must be non-null and modifiable, and a
        // list passed in earlier is changed too.
        this.carList.addAll(carList);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The slide helper receives this adapter as its callback, which ties the callbacks above
        // to this RecyclerView.
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    @Override
    public int getItemCount() {
        // The empty case still counts as one row so the empty view can be shown.
        return carList == null || carList.size() == 0 ? 1 : carList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means the single empty row, type 1 means a car row; onCreateViewHolder depends on
        // this mapping.
        return carList == null || carList.size() == 0 ? 0 : 1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.icon.setImageResource(R.mipmap.gs_pic_noneorders);
            emptyViewHolder.message.setText("暂无车辆");
        } else if (holder instanceof LinearViewHolder) {
            // Guards against a position outside the current list, for example after the list has
            // shrunk.
            if (carList == null || carList.size() == 0 || position < 0 || position >= carList.size()) {
                return;
            }

            final StoreCarManagementBean.DataBean.StoreCarsBean carsBean = carList.get(position);

            LinearViewHolder viewHolder = (LinearViewHolder) holder;

            viewHolder.plateText.setText(carsBean.getPlate_number());
            // Example: location "A" and type "B" give "[A]B".
            viewHolder.infoText.setText("[" + carsBean.getLocation() + "]" + carsBean.getType_name());

            StringBuilder builder = new StringBuilder();
            String year = carsBean.getLicense_reg_date();
            // The registration text is left out when the date is null or empty, so the detail line
            // may begin with the separator.
            if (year != null && !"".equals(year)) {
                builder.append(year).append("年上牌");
            }
            // 处理里程
            String kilo = carsBean.getKilometre();
            String kiloStr = "0";
            try {
                // Kilometres are scaled to units of 10,000 and rounded half-up to two places;
                // "123456" gives 12.35, "50000" gives 5.0 because float drops trailing zeros, and
                // a null or non-integer value throws, which leaves "0".
                kiloStr = "" + (BigDecimal.valueOf(Integer.parseInt(kilo) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
            } catch (Exception ignored) {
            }

            builder.append(" | ").append(kiloStr).append("万公里");
            // 排放标准
            String env = carsBean.getEnvironmental_standards();
            // A missing emission standard is shown as "--".
            if (env == null || "".equals(env)) {
                env = "--";
            }
            builder.append(" | ").append(env);
            viewHolder.detailText.setText(builder.toString());
            String pic = carsBean.getCar_pic_url();
            if (StringUtil.isNotEmpty(pic)) {
                // 去掉签名参数
                String[] split = pic.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    pic = split[0];
                }
            }
            // An empty or null pic is passed to the loader unchanged.
            ImageLoaderHelper.getInstance().loadImage(context, pic, viewHolder.carImage);

            // 处理价格
            String price = carsBean.getCar_price();
            try {
                if (!BlankUtils.isEmpty(price)) {
                    DecimalFormat format = new DecimalFormat("#0.00");
                    // Example: "158000" times 0.0001 formatted with "#0.00" gives "15.80", shown
                    // bold and large with a small "万".
                    String priceReal = format.format(Double.parseDouble(price) * 0.0001);
                    price = "<font><b><big>" + priceReal + "</big></b><small>万</small></font>";
                } else {
                    price = "-";
                }
            } catch (Exception e) {
                // A blank price and one that cannot be parsed both end up as "-".
                price = "-";
            }
            // "-" is set as plain text; any other value holds HTML markup and has to be parsed
            // first.
            if ("-".equals(price)) {
                viewHolder.priceText.setText(price);
            } else {
                // From API 24 the flag overload of fromHtml is used, and older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolder.priceText.setText(Html.fromHtml(price, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    viewHolder.priceText.setText(Html.fromHtml(price));
                }
            }
            String carStatus = carsBean.getInventory_status();
            if (StringUtil.isNotEmpty(carStatus)) {
                // Codes 1 to 4 map to labels; any other non-empty code gives an empty but still
                // visible label, while an empty code hides it.
                switch (carStatus) {
                    case "1":
                        carStatus = "在售";
                        break;
                    case "2":
                        carStatus = "停售";
                        break;
                    case "3":
                        carStatus = "已售";
                        break;
                    case "4":
                        carStatus = "退库";
                        break;
                    default:
                        carStatus = "";
                        break;
                }
                viewHolder.statusText.setText(carStatus);
                viewHolder.statusText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.statusText.setVisibility(View.GONE);
            }
            viewHolder.lengthText.setText(carsBean.getLength_time() + "天");

            // The bean is captured here, so the tap opens the car bound at this moment.
            viewHolder.itemView.setOnClickListener(v -> {
                // 跳转到详情
                startDetailActivity(carsBean, v);
            });

            // The position is the value given at bind time, and dispatchItemClick looks the car up
            // again by that index.
            viewHolder.actionButton.setOnClickListener(v -> {
                dispatchItemClick(position, v);
            });
        }
    }

    private void startDetailActivity(@NonNull StoreCarManagementBean.DataBean.StoreCarsBean bean, View v) {
        Intent titleIn = new Intent(context, UploadCarDetailActivity.class);
        // Only the car id is passed, under the extra key "id".
        titleIn.putExtra("id", bean.getId());
        context.startActivity(titleIn);
    }

    private void dispatchItemClick(int position, View v) {
        // With no listener set, the button tap does nothing.
        if (null != listener) {
            listener.onItemClick(v, position, carList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType when there are cars; anything else inflates the empty
        // view.
        if (viewType == 1) {
            // 有数据
            return new LinearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_un_submit_car, parent, false));
        }
        // 无数据
        return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_empty_view, parent, false));
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up all row views once, so binding does not search the layout again.
     */
    public static class LinearViewHolder extends RecyclerView.ViewHolder {

        public ImageView carImage;
        public TextView plateText;
        public TextView infoText;
        public TextView detailText;
        public TextView priceText;
        public TextView statusText;
        public TextView lengthText;
        public TextView actionButton;

        public LinearViewHolder(View itemView) {
            super(itemView);

            carImage = itemView.findViewById(R.id.item_un_submit_car_img);
            plateText = itemView.findViewById(R.id.unSubmitCarPlate);

            RelativeLayout carInfoLinear = itemView.findViewById(R.id.un_submit_carInfoLinear);

            infoText = itemView.findViewById(R.id.unSubmitCarPlateType);
            detailText = itemView.findViewById(R.id.unSubmitCarYearEnKilo);
            priceText = itemView.findViewById(R.id.unSubmitCarPrice);
            statusText = itemView.findViewById(R.id.unSubmitCarStatus);
            lengthText = itemView.findViewById(R.id.unSubmitCarDays);
            actionButton = itemView.findViewById(R.id.unSubmitCarUploadButton);
        }

    }

}

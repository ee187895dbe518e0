/*
 * Adapts a list of followed cars into card rows with an optional edit mode, in which each row
 * shows a checkbox whose state lives in checkedStates, keyed by adapter position rather than by
 * car. onBindViewHolder fills price, mileage, registration year, title, price drop, image and up
 * to three sale tags, and hands the status labels to bindSaleStatus and bindShelfStatus. Clicks on
 * the checkbox, the status view and highlighted rows go to the CarClickListener together with the
 * clicked view, so the listener tells them apart by view. Attaching to a RecyclerView installs an
 * ItemSlideHelper and stores the view, which the SlideCallback methods at the end need.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.ImageLoaderHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.helper.ItemSlideHelper;
import www.youcku.com.youcheku.adapter.viewholder.CarListViewHolder;
import www.youcku.com.youcheku.bean.CarListBean;

public  class CollectionAdapter extends RecyclerView.Adapter<CarListViewHolder> implements ItemSlideHelper.SlideCallback {

    public final Context context;
    public final List<CarListBean> beans;
    /** 选中的位置(勾选) */
    public final SparseArray<Boolean> checkedStates;
    public CarClickListener listener;
    /** 是否进入编辑模式 */
    public boolean editMode;
    /**
     * Set in onAttachedToRecyclerView and null until then, so getChildViewHolder and
     * findChildViewUnder need the adapter attached first.
     */
    public RecyclerView recyclerView;

    /**
     * Always two decimals, so 15.8 formats as "15.80".
     */
    public DecimalFormat priceFormat = new DecimalFormat("#0.00");//指定的格式

    public CollectionAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        checkedStates = new SparseArray<>();
    }

    /**
     * Copies the beans into the adapter's own list, so later adds or removes on the caller's list
     * do not show here; checkedStates is left as it is.
     */
    public void setItems(List<CarListBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * The inserted range starts at the old size: with 10 rows and 5 new beans the size becomes 15,
     * giving start 10 and count 5.
     */
    public void addAll(List<CarListBean> beans) {
        this.beans.addAll(beans);
        notifyItemRangeInserted(this.beans.size() - beans.size(), beans.size());
    }

    public void clearAll() {
        this.beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the bean list shifts; checkedStates keeps its entries under their old position numbers.
     */
    public void removeItem(int index) {
        this.beans.remove(index);
        notifyItemRemoved(index);
    }

    public final void setChecked(int position, boolean checked) {
        checkedStates.put(position, checked);
    }

    /**
     * Marks every current position from 0 to size-1 and rebinds, so the visible checkboxes show
     * the new state.
     */
    public void checkAll() {
        for (int i = 0; i < beans.size(); i++) {
            checkedStates.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void uncheckAll() {
        for (int i = 0; i < beans.size(); i++) {
            checkedStates.put(i, false);
        }
        notifyDataSetChanged();
    }

    public List<CarListBean> getItems() {
        return beans;
    }

    /**
     * A position with no entry counts as unchecked; the result keeps list order.
     */
    public List<CarListBean> getCheckedItems() {
        List<CarListBean> items = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (checkedStates.get(i) != null && checkedStates.get(i)) {
                items.add(beans.get(i));
            }
        }

        return items;
    }

    /**
     * An empty list returns true, because no position can fail the check; a position with no entry
     * counts as unchecked.
     */
    public boolean isAllChecked() {
        boolean allChecked = true;
        for (int i = 0; i < beans.size(); i++) {
            if (checkedStates.get(i) == null || !checkedStates.get(i)) {
                allChecked = false;
            }
        }

        return allChecked;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * A row is highlighted when is_same_city is "1", or when is_usercenter_shift is 2, is_sold is
     * "0" and pre_sale is not 0; a null bean is never highlighted. Only highlighted rows pass
     * container clicks to the listener.
     */
    public final boolean isHighlighted(CarListBean bean) {
        if (bean == null) {
            return false;
        }

        if ("1".equals(bean.getIs_same_city())) {
            return true;
        } else {
            int shift = bean.getIs_usercenter_shift();
            if (shift == 2) {
                if ("0".equals(bean.getIs_sold())) {
                    if (bean.getPre_sale() != 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Keeps the RecyclerView for the SlideCallback methods and registers the slide helper with
     * this adapter as its callback.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        // 保存该checkBox的选中状态
        setChecked(position, isChecked);
    }

    /**
     * Checkbox clicks and status clicks call the same listener method; the view passed in is what
     * tells them apart.
     */
    private void onCheckboxClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, beans.get(position));
        }
    }

    private void onActionClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, position, beans.get(position));
        }
    }

    private void onSameCityClick(CarListBean bean, int position, View view) {
        if (isHighlighted(bean)) {
            if (listener != null) {
                listener.onItemClick(view, position, beans.get(position));
            }
        }
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull CarListViewHolder holder, int position) {
        CarListBean bean = beans.get(position);

        // The warranty badge shows only when is_warranty is "1"; a null bean hides it.
        if (bean!=null){
            if ("1".equals(bean.getIs_warranty())){
                holder.badge.setVisibility(View.VISIBLE);
            }else {
                holder.badge.setVisibility(View.GONE);
            }
        }else {
            holder.badge.setVisibility(View.GONE);
        }

        // 编辑模式，显示checkbox
        holder.checkBox.setOnCheckedChangeListener(null);
        // The old listener is cleared before setChecked, so restoring the state on a recycled
        // holder does not write into checkedStates under the previous row's position.
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // 判断该checkBox是否选中
            boolean checked = checkedStates.get(position) != null && checkedStates.get(position);
            holder.checkBox.setChecked(checked);

        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.checkBox.setOnClickListener(v -> onCheckboxClick(position, v));
        // Bound per position, so a toggle is stored under this row's position, where later binds
        // and getCheckedItems read it.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckChanged(position, buttonView, isChecked);
        });

        holder.status.setOnClickListener(v -> onActionClick(position, v));

        holder.container.setOnClickListener(v -> onSameCityClick(bean, position, v));

        //指导价
        String guidance_price = bean.getSales_guidance_price();
        // The guidance price is in yuan and is shown in 万 (units of 10,000): "158000" gives 15.80.
        // The literal "0.00", and any value that fails to parse, null included, leave "-".
        String guidance_price_text = "-";
        try {
            if (!"0.00".equals(guidance_price)) {
                double price = Double.parseDouble(guidance_price);
                guidance_price_text = "<font><b><big>" + priceFormat.format(price * 0.0001) + "</big></b><small>万</small></font>";
            }
        } catch (Exception e) {
            guidance_price_text = "-";
        }

        // Html.fromHtml with a flags argument exists from API 24; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.plateNumber.setText(Html.fromHtml(guidance_price_text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.plateNumber.setText(Html.fromHtml(guidance_price_text));
        }

        //基本信息 公里数
        String kilometre_text = "0万公里";
        String kilometre = bean.getKilometre();
        // Kilometre must be an integer string; it is turned into 万公里 and rounded half-up to two
        // places, and floatValue drops trailing zeros, so "15000" shows "1.5万公里". Text such as
        // "1.5", or null, falls back to "0万公里".
        try {
            int kilometre_int = Integer.parseInt(kilometre);
            BigDecimal kilometre_temp = BigDecimal.valueOf(0.0001 * kilometre_int).setScale(2, BigDecimal.ROUND_HALF_UP);
            kilometre_text = kilometre_temp.floatValue() + "万公里";
        } catch (Exception e) {
            kilometre_text = "0万公里";
        }

        //基本信息 上牌时间
        String time_text = "";
        String license_reg_date = bean.getLicense_reg_date();
        if (license_reg_date != null && !"".equals(license_reg_date)) {
            // Only the part before the first '-' is used, so "2018-05-01" gives "2018年上牌".
            String[] time = license_reg_date.split("-");
            if (time.length > 0) {
                time_text = time[0] + "年上牌";
            }

        }

        //上牌时间+公里数+排放标准
        holder.vin.setText(time_text + " | " + kilometre_text + " | " + bean.getEnvironmental_standards());


        //折扣
        holder.dealer.setVisibility(View.GONE);
        //分期购
        holder.location.setVisibility(View.GONE);

        // Same-city rows show the "同城好车" label in place of the sale and shelf status.
        if ("1".equals(bean.getIs_same_city())) {
            holder.date.setVisibility(View.GONE);
            holder.rebate.setVisibility(View.VISIBLE);
            holder.rebate.setText("同城好车");
        } else {
            bindSaleStatus(bean,holder);
        }

        //车型标题
        if (bean.getLocation() == null || "".equals(bean.getLocation())) {
            holder.price.setText(bean.getType_name());
        } else {
            // The title prefix takes the first two characters of the location and of the plate:
            // "广东深圳" and "粤B12345" give "[广东 粤B] ".
            if (bean.getPlate_number() == null || "".equals(bean.getPlate_number())) {
                holder.price.setText("[" + bean.getLocation().substring(0, 2) + "] " + bean.getType_name());
            } else {
                holder.price.setText("[" + bean.getLocation().substring(0, 2) + " " + bean.getPlate_number().substring(0, 2) + "] " + bean.getType_name());
            }
        }

        //车牌号
        holder.registration.setText(bean.getPlate_number());

        // The drop text shows price minus guidance price only when it is positive. For example
        // "150000.00" and "148000.00" give "¥2000.00". A value that does not parse as BigDecimal
        // (empty, null) hides it.
        try {
            BigDecimal dealerPriceDifference = new BigDecimal(bean.getPrice()).subtract(new BigDecimal(bean.getSales_guidance_price()));
            if(dealerPriceDifference.compareTo(new BigDecimal("0"))>0){
                holder.mileage.setVisibility(View.VISIBLE);
                holder.mileage.setText("比关注时降价" + "¥" + dealerPriceDifference.toString());
            }else{
                holder.mileage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.mileage.setVisibility(View.GONE);
        }
        //图片
        ImageLoaderHelper.getInstance().loadImage(context, bean.getPic_surface_1(), holder.photo);

        //推荐标签
        holder.tagFlow.removeAllViews();

        // At most three tag views are added. With three or more tags the third view shows "..."
        // instead of the third tag, and the return at index 2 ends onBindViewHolder, so any code
        // placed after this loop would be skipped for such rows. Margins are raw pixels.
        if (bean.getSale_tags() != null) {
            holder.tagFlow.setVisibility(View.VISIBLE);

            for (int i = 0; i < bean.getSale_tags().size(); i++) {

                TextView textView = new TextView(context);

                textView.setTextColor(ContextCompat.getColor(context,R.color.sale_tag_text));
                textView.setBackground(context.getResources().getDrawable(R.drawable.sale_tag_bg));


                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                params.setMargins(10, 10, 10, 10);
                textView.setLayoutParams(params);
                if(i>=2){
                    textView.setText("...");
                }else {
                    textView.setText(bean.getSale_tags().get(i));
                }
                holder.tagFlow.addView(textView);

                if(i>=2){
                    return;
                }
            }

        }else {
            holder.tagFlow.setVisibility(View.GONE);
        }
    }

    /**
     * Shift 1 shows "待上架" and 3 shows "已下架"; any other value, including 2, hides the date label.
     */
    public final void bindShelfStatus(CarListBean bean, CarListViewHolder holder) {
        int shift = bean.getIs_usercenter_shift();
        switch (shift) {
            case 1:
                holder.date.setText("待上架");
                holder.date.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.date.setText("已下架");
                holder.date.setVisibility(View.VISIBLE);
                break;
            default:
                holder.date.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * For unsold cars (is_sold "0"): pre_sale 0 marks the row expired; 1 adds the presell label
     * and then the shelf status; 2 hides both labels and then sets the shelf status. Other
     * pre_sale values leave both views as the recycled holder had them. Any other is_sold value
     * shows the no-sale text.
     */
    public final void bindSaleStatus(CarListBean bean, CarListViewHolder holder) {
        if ("0".equals(bean.getIs_sold())) {
            switch (bean.getPre_sale()) {
                case 0:
                    holder.rebate.setVisibility(View.GONE);
                    holder.date.setText("已失效");
                    holder.date.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.rebate.setText(context.getResources().getString(R.string.sale_state_presell));
                    holder.rebate.setVisibility(View.VISIBLE);
                    bindShelfStatus(bean,holder);
                    break;
                case 2:
                    holder.date.setVisibility(View.GONE);
                    holder.rebate.setVisibility(View.GONE);
                    bindShelfStatus(bean,holder);
                    break;
            }
        } else {
            holder.rebate.setVisibility(View.GONE);
            holder.date.setText(context.getResources().getString(R.string.sale_state_no_sale));
            holder.date.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public CarListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the root gets the parent's
        // layout params without being added to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_detail_2, parent, false);
        return new CarListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View child) {
        return recyclerView.getChildViewHolder(child);
    }

    @Override
    public View findChildViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    /**
     * The slide menu width is the declared layout width of the row's second child. In edit mode,
     * or when the row root is not a LinearLayout, this returns 0.
     */
    @Override
    public int getSwipeWidth(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.itemView instanceof LinearLayout && !editMode) {
            ViewGroup viewGroup = (ViewGroup) viewHolder.itemView;
            // 取第二个子View，即滑出菜单所在的Layout
            View deleteLayout = viewGroup.getChildAt(1);
            return deleteLayout.getLayoutParams().width;
        }

        return 0;
    }
}

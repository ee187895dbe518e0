/*
 * Feeds a RecyclerView shopping-cart list in one of two modes: an ordinary mode backed by
 * CarListBean rows, and a new-car mode backed by NewCarShoppingCartDetail rows, where invalid cars
 * follow a header row. setCarData or setNewCarData fill the selectable list, the non-selectable
 * list and their concatenation, reset every check state to false, and set newCarMode. That flag
 * then drives getItemViewType, getItemCount, onCreateViewHolder and onBindViewHolder. Check states
 * live in a SparseArray keyed by adapter position; checkbox listeners write them and the
 * getChecked and isAllChecked methods read them back. Row, checkbox and delete taps all go to one
 * CarClickListener, and the adapter also supplies the SlideCallback that ItemSlideHelper uses for
 * swipe rows.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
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
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BlankUtils;
import unnamed.CarClickListener;
import unnamed.DateUtil;
import unnamed.ImageLoader;
import unnamed.ImageLoaderHelper;
import unnamed.PriceFormatUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.helper.ItemSlideHelper;
import www.youcku.com.youcheku.adapter.viewholder.CarListViewHolder;
import www.youcku.com.youcheku.adapter.viewholder.ShopingCarListViewHolder;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.HttpResponse;

// 购物车界面
public class ShoppingCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemSlideHelper.SlideCallback {
    /**
     * Selectable cars fill positions 0 to carList.size()-1 of allCarList, so a position below
     * carList.size() marks a checkable row in ordinary mode.
     */
    public final List<CarListBean> carList;// 可勾选的车辆
    /**
     * Appended after carList in allCarList; their rows get a disabled checkbox and no row click.
     */
    public final List<CarListBean> extraCarList;// 不可勾选的车辆
    /**
     * Rebuilt by setCarData as carList followed by extraCarList; ordinary-mode adapter positions
     * index straight into it because that mode has no header row.
     */
    public List<CarListBean> allCarList;// 全部车辆数据
    /**
     * Keys are adapter positions; resetChecks fills one false entry per row, and the checkbox
     * listeners overwrite single positions.
     */
    public final SparseArray<Boolean> checkedStates;// 用于保存每个项的选中状态
    public RecyclerView recyclerView;
    /**
     * Pattern #0.00 always gives two decimals, e.g. 12.5 becomes "12.50" and 0.3 becomes "0.30".
     */
    public final DecimalFormat priceFormat = new DecimalFormat("#0.00");
    public CarClickListener listener;
    public final Context context;
    /**
     * Selects the lists, view types and holder classes used when binding, so it has to match the
     * data last supplied before the list is redrawn.
     */
    public boolean newCarMode;
    /**
     * In new-car mode, adapter positions after newCarList are shifted by one header row whenever
     * invalidCarList is non-empty.
     */
    public List<HttpResponse.NewCarShoppingCartDetail> newCarList;// 新车库数据 仅新车模式有效
    public List<HttpResponse.NewCarShoppingCartDetail> invalidCarList;// 失效车数据 仅新车模式有效
    public List<HttpResponse.NewCarShoppingCartDetail> allNewCarList;// 新车总数据 仅新车模式有效

    /**
     * Every list starts empty and non-null, so the count and bind methods can run before any data
     * arrives.
     */
    public ShoppingCarAdapter(Context context) {
        this.context = context;
        carList = new ArrayList<>();
        extraCarList = new ArrayList<>();
        allCarList = new ArrayList<>();
        checkedStates = new SparseArray<>();
        newCarList = new ArrayList<>();
        invalidCarList = new ArrayList<>();
        allNewCarList = new ArrayList<>();
    }

    // 更新选中状态
    public void updateCheckStates() {
        // Sets each stored position to true only when the car at that index has a non-blank price
        // and falls inside the selectable list; e.g. with 3 selectable and 2 extra cars, indices 3
        // and 4 always become false. It reads allNewCarList or allCarList by the same index, so it
        // relies on checkedStates holding one entry per row, as resetChecks leaves it.
        for (int i = 0; i < checkedStates.size(); i++) {
            // 是否为新车模式
            if (newCarMode) {
                // 当前item有价格并且集合中包含当前item，可更改状态
                checkedStates.put(i, !BlankUtils.isBlank(allNewCarList.get(i).base_price) && i < newCarList.size());
            } else {
                checkedStates.put(i, !BlankUtils.isBlank(allCarList.get(i).getSales_guidance_price()) && i < carList.size());
            }
        }
        // 通知UI更新
        notifyDataSetChanged();
    }

    // 设置普通模式的车辆数据
    public void setCarData(List<CarListBean> cars, List<CarListBean> extraCars) {
        // Cleared before resetChecks below, so the states are sized from allCarList rather than
        // the new-car lists.
        newCarMode = false;
        carList.clear();
        // newCarList is emptied too, so getCheckedNewCarList returns nothing while in ordinary
        // mode.
        newCarList.clear();
        if (null != cars && 0 != cars.size()) {
            carList.addAll(cars);
        }
        extraCarList.clear();
        if (null != extraCars && 0 != extraCars.size()) {
            extraCarList.addAll(extraCars);
        }
        // Selectable cars go first, so the test position < carList.size() in binding and
        // updateCheckStates identifies them.
        allCarList.clear();
        allCarList.addAll(carList);
        allCarList.addAll(extraCarList);
        resetChecks();
        notifyDataSetChanged();
    }

    // 设置新车模式
    public void setNewCarMode(boolean tag) {
        // Only flips the flag; it neither reloads the lists nor notifies the view, so a data
        // setter or refresh has to follow.
        newCarMode = tag;
    }

    // 设置新车库的数据
    public void setNewCarData(List<HttpResponse.NewCarShoppingCartDetail> newCars, List<HttpResponse.NewCarShoppingCartDetail> invalidCars) {
        // Set before resetChecks below so the states are sized from allNewCarList.
        newCarMode = true;
        // carList is cleared as well, so getCheckedCarList returns an empty list in this mode.
        carList.clear();
        newCarList.clear();
        // A null argument leaves the matching list empty instead of throwing.
        if (null != newCars) {
            newCarList.addAll(newCars);
        }
        invalidCarList.clear();
        if (null != invalidCars) {
            invalidCarList.addAll(invalidCars);
        }
        allNewCarList.clear();
        // Valid cars first, then invalid ones; the header row sits between them in adapter
        // positions but has no entry in this list.
        allNewCarList.addAll(newCarList);
        allNewCarList.addAll(invalidCarList);
        resetChecks();
        notifyDataSetChanged();
    }

    public final void setChecked(int position, boolean isChecked) {
        // Writes only the state map and does not refresh the row, since the row's own checkbox
        // listener calls it.
        checkedStates.put(position, isChecked);
    }

    /**
     * Values 1 and 3 hide the tag row and show a note ("待上架" or "已下架"), and 3 also hides the date;
     * any other value restores the tags and hides the note. Putting default between the cases does
     * not change which branch a value matches.
     */
    public final void bindShelfState(CarListBean carListBean, ShopingCarListViewHolder holder) {
        // 车辆上架状态
        int shiftState = carListBean.getIs_usercenter_shift();
        switch (shiftState) {
            case 1:// 待上架
                holder.tagContainer.setVisibility(View.GONE);
                holder.note.setText("待上架");
                holder.note.setVisibility(View.VISIBLE);
                break;
            default:
                holder.tagContainer.setVisibility(View.VISIBLE);
                holder.note.setVisibility(View.GONE);
                break;
            case 3:// 已下架
                holder.tagContainer.setVisibility(View.GONE);
                holder.note.setText("已下架");
                holder.note.setVisibility(View.VISIBLE);
                holder.date.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only is_sold equal to "0" reaches the pre-sale switch; any other value, null included, shows
     * the not-selling text and hides tags and date. Pre-sale 0 marks the car expired, while 1 and
     * 2 set the date's visibility by mode and then let bindShelfState decide tags and note. Other
     * pre-sale values leave the views as the caller set them.
     */
    public final void bindSaleState(CarListBean carListBean, ShopingCarListViewHolder holder) {
        // 车的售卖状态
        if ("0".equals(carListBean.getIs_sold())) {
            // 预销售状态
            switch (carListBean.getPre_sale()) {
                case 0:// 已失效
                    holder.tagContainer.setVisibility(View.GONE);
                    holder.note.setText("已失效");
                    holder.note.setVisibility(View.VISIBLE);
                    if (!newCarMode) {
                        holder.date.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (!newCarMode) {
                        holder.date.setVisibility(View.VISIBLE);
                    }else {
                        holder.date.setVisibility(View.GONE);
                    }
                    // 待上架、下架状态的展示
                    bindShelfState(carListBean, holder);
                    break;
                case 2:
                    holder.tagContainer.setVisibility(View.VISIBLE);
                    holder.note.setVisibility(View.GONE);
                    if (!newCarMode) {
                        holder.date.setVisibility(View.VISIBLE);
                    }else {
                        holder.date.setVisibility(View.GONE);
                    }
                    // 待上架、下架状态的展示
                    bindShelfState(carListBean, holder);
                    break;
            }
        } else {
            holder.tagContainer.setVisibility(View.GONE);
            holder.note.setText(context.getResources().getString(R.string.carbean_state_not_selling));
            holder.note.setVisibility(View.VISIBLE);
            holder.date.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the bound detail object itself rather than an index, so the listener needs no list
     * lookup.
     */
    private void onNewCarItemClick(int position, HttpResponse.NewCarShoppingCartDetail data, View v) {
        listener.onItemClick(v, position, data);
    }

    /**
     * A price of exactly "-" unticks the box and shows a toast. The unticking also fires the
     * checked-change listener, which records false for this position. Any other price forwards the
     * tap to the listener.
     */
    private void onNewCarCheckClick(HttpResponse.NewCarShoppingCartDetail carList, CarListViewHolder holder, int position, View v) {
        if ("-".equals(carList.base_price)) {
            holder.checkBox.setChecked(false);
            ToastUtil.show(YouCheKuApplication.getAppContext(), "该辆车暂未定价，不可下单");
        } else {
            if (listener != null) {
                listener.onItemClick(v, position, carList);
            }
        }
    }

    private void onNewCarCheckedChanged(int position, CompoundButton buttonView, boolean isChecked) {
        setChecked(position, isChecked);
    }

    /**
     * Row tap in ordinary mode; binding wires it only for selectable rows.
     */
    private void onCarClick(int position, View v) {
        listener.onItemClick(v, position, allCarList.get(position));
    }

    /**
     * Wired to the date view of ordinary-mode rows.
     */
    private void onDetailClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(v, position, allCarList.get(position));
        }
    }

    /**
     * Tests the rendered price text rather than the bean, so it relies on onBindViewHolder showing
     * "-" when the price is "0.00", null or unparsable.
     */
    private void onCheckBoxClick(ShopingCarListViewHolder holder, int position, View v) {
        if ("-".equals(holder.price.getText().toString())) {
            holder.checkBox.setChecked(false);
            ToastUtil.show(YouCheKuApplication.getAppContext(), "该辆车暂未定价，不可下单");
        } else {
            if (listener != null) {
                listener.onItemClick(v, position, allCarList.get(position));
            }
        }
    }

    private void onCheckedChanged(int position, CompoundButton buttonView, boolean isChecked) {
        setChecked(position, isChecked);
    }

    /**
     * Wired to the plateNumber view, which binding relabels "删除".
     */
    private void onDeleteClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(v, position, allCarList.get(position));
        }
    }

    private void onNewCarClick(int position, HttpResponse.NewCarShoppingCartDetail data, View v) {
        if (listener != null) {
            listener.onItemClick(v, position, data);
        }
    }

    /**
     * Header tap passes null as the item because the header row has no backing data.
     */
    private void onInvalidCarClick(int position, View v) {
        listener.onItemClick(v, position, null);
    }

    /**
     * Stores one false entry per row of the current mode's full list, not counting the header, so
     * newCarMode must be set first; an empty list leaves the map empty.
     */
    public void resetChecks() {
        checkedStates.clear();
        if (newCarMode) {
            for (int i = 0; i < allNewCarList.size(); i++) {
                checkedStates.put(i, false);
            }
        } else {
            for (int i = 0; i < allCarList.size(); i++) {
                checkedStates.put(i, false);
            }
        }
        // 通知UI
        notifyDataSetChanged();
    }

    /**
     * Indices 0 to carList.size()-1 match carList because selectable cars come first; a missing
     * entry counts as unchecked.
     */
    public List<CarListBean> getCheckedCarList() {
        List<CarListBean> checkedCarList = new ArrayList<>();
        for (int i = 0; i < carList.size(); i++) {
            if (checkedStates.get(i) != null) {
                if (checkedStates.get(i)) {
                    checkedCarList.add(carList.get(i));
                }
            }
        }
        return checkedCarList;
    }

    /**
     * Scans the first newCarList.size() indices, reads each state through keyAt(i), which equals i
     * while the keys are 0 to n-1 as resetChecks creates them, and takes the car from
     * allNewCarList at the same index.
     */
    public List<HttpResponse.NewCarShoppingCartDetail> getCheckedNewCarList() {
        List<HttpResponse.NewCarShoppingCartDetail> checkedCarList = new ArrayList<>();
        for (int i = 0; i < newCarList.size(); i++) {
            if (checkedStates.get(i) != null) {
                if (checkedStates.get(checkedStates.keyAt(i))) {
                    checkedCarList.add(allNewCarList.get(i));
                }
            }
        }
        return checkedCarList;
    }

    /**
     * Counts every true value in the map, whichever list its key belongs to; e.g. states {0:true,
     * 1:false, 2:true} give 2.
     */
    public int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(checkedStates.keyAt(i))) {
                count++;
            }
        }
        return count;
    }

    // 判断是否全部有价格车辆数据都选中了
    public boolean isAllChecked() {
        // Cars without a price are skipped, so a cart whose cars are all unpriced, or an empty
        // cart, reports true.
        if (newCarMode) {
            for (int i = 0; i < newCarList.size(); i++) {
                if (!BlankUtils.isBlank(newCarList.get(i).base_price)) {
                    // 有价格的车辆须已选中
                    if (!checkedStates.get(checkedStates.keyAt(i))) {
                        return false;
                    }
                }
            }
        } else {
            for (int i = 0; i < carList.size(); i++) {
                if (!BlankUtils.isBlank(carList.get(i).getSales_guidance_price())) {
                    // 有价格的车辆须已选中
                    if (!checkedStates.get(checkedStates.keyAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Saves the RecyclerView for the SlideCallback methods below and installs the swipe helper;
     * those callbacks read this field, so they work only after the adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vi, int position) {
        // onCreateViewHolder returns null for a view type that does not match the mode, so a null
        // holder is skipped here.
        if (vi == null) {
            return;
        }
        // 加个保护
        if (vi instanceof ShopingCarListViewHolder && !newCarMode) {
            ShopingCarListViewHolder holder = (ShopingCarListViewHolder) vi;
            holder.rebate.setVisibility(View.GONE);// 降价标签
            holder.note.setVisibility(View.VISIBLE);// 失效标签（已失效、已下架等）
            holder.tagContainer.setVisibility(View.VISIBLE);
            holder.root.setOnClickListener(null);
            holder.checkBox.setOnClickListener(null);
            holder.plateNumber.setOnClickListener(null);// 删除按钮
            // Cleared before setChecked below, so restoring this row's state does not fire the
            // listener left by the previous binding and overwrite that older position.
            holder.checkBox.setOnCheckedChangeListener(null);
            CarListBean carListBean = allCarList.get(position);
            if (null != carListBean) {
                // 是否享受质保
                if ("1".equals(carListBean.getIs_warranty())) {
                    holder.badge.setVisibility(View.VISIBLE);
                } else {
                    holder.badge.setVisibility(View.GONE);
                }
            }
            // Only selectable rows get an enabled checkbox and a row click; extra cars show a
            // disabled checkbox.
            if (position < carList.size()) {
                holder.checkBox.setEnabled(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                // A position with no stored state is shown unchecked.
                boolean nChecked = null == checkedStates.get(position) ? false : checkedStates.get(position);
                holder.checkBox.setChecked(nChecked);
                holder.root.setOnClickListener((v) -> {
                    onCarClick(position, v);
                });
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setEnabled(false);
            }
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onCheckedChanged(position, buttonView, isChecked);
            });
            holder.plateNumber.setText("删除");
            holder.plateNumber.setOnClickListener((v) -> {
                onDeleteClick(position, v);
            });
            String sales_guidance_price = Objects.requireNonNull(carListBean).getSales_guidance_price();
            // Stays "-" when the price is "0.00" or parsing fails (a null price fails too);
            // otherwise the price is scaled by 0.0001 for display in 万, e.g. "158000" gives a
            // bold, big 15.80 followed by a small 万.
            String sSales_guidance_price = "-";
            try {
                if (!"0.00".equals(sales_guidance_price)) {
                    sSales_guidance_price = "<font><b><big>" + priceFormat.format(Double.parseDouble(sales_guidance_price) * 0.0001) + "</big></b>" + "<small>万</small></font>";
                }
            } catch (Exception e) {

            }
            // Html.fromHtml(String, int) exists only from API 24, so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.price.setText(Html.fromHtml(sSales_guidance_price, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.price.setText(Html.fromHtml(sSales_guidance_price));
            }
            if (BlankUtils.isBlank(sSales_guidance_price)) {
                holder.rebate.setVisibility(View.GONE);
                holder.minPrice.setVisibility(View.GONE);
            } else {
                // A non-blank lower_price shows the drop amount and the pre_price struck through,
                // e.g. lower_price "2000" shows "↓降2000元".
                if (BlankUtils.isBlank(carListBean.getLower_price())) {
                    holder.rebate.setVisibility(View.GONE);
                    holder.minPrice.setVisibility(View.GONE);
                } else {
                    holder.rebate.setVisibility(View.VISIBLE);
                    holder.minPrice.setVisibility(View.VISIBLE);
                    holder.rebate.setText("↓降" + carListBean.getLower_price() + "元");
                    // setFlags replaces all paint flags, so anti-aliasing is set again next to
                    // strike-through.
                    holder.minPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.minPrice.setText(carListBean.getPre_price() + "万");
                }
            }

            // CompoundButton toggles and fires the checked-change listener before this click
            // listener runs, so onCheckBoxClick sees the new tick it may undo.
            holder.checkBox.setOnClickListener((v) -> {
                onCheckBoxClick(holder, position, v);
            });
            holder.date.setOnClickListener((v) -> {
                onDetailClick(position, v);
            });
            // Runs after the visibility resets above so the sale and shelf states can override
            // them.
            bindSaleState(carListBean, holder);// 售卖状态

            StringBuilder bf = new StringBuilder();// [地区 车牌] + 车型名
            // Builds "[location plate]" before the type name: location is cut to 4 characters plus
            // "...", plate to its first 2; e.g. "广东省广州市" and "粤A12345" give "[广东省广...  粤A]".
            String lister = "[";
            if (StringUtil.isNotEmpty(carListBean.getLocation())) {
                if (4 < carListBean.getLocation().length()) {
                    lister += carListBean.getLocation().substring(0, 4);
                    lister += "...  ";
                } else {
                    lister += carListBean.getLocation();
                    lister += "  ";
                }
            }

            if (StringUtil.isNotEmpty(carListBean.getPlate_number())) {
                if (2 < carListBean.getPlate_number().length()) {
                    lister += carListBean.getPlate_number().substring(0, 2);
                    lister += "]";
                } else {
                    lister += carListBean.getPlate_number();
                    lister += "]";
                }
            } else {
                lister += "]";
            }
            bf.append(lister);
            bf.append(carListBean.getType_name());
            holder.carType.setText(bf);

            CarListBean.PayTypeDataBean paytyvei = carListBean.getPay_type_data();
            String choice = "";
            String addType = "";
            // An add_type other than "1", "2" or "3" leaves addType empty, so no prefix and
            // separator are added.
            if (StringUtil.isNotEmpty(carListBean.getAdd_type())) {
                String ad_type = carListBean.getAdd_type();
                switch (ad_type) {
                    case "1":
                        addType = "加盟";
                        break;
                    case "2":
                        addType = "批盟";
                        break;
                    case "3":
                        addType = "批售";
                        break;
                }
            }
            if (null != paytyvei) {
                String first_payment = paytyvei.getFirst_payment();// 首付
                String second_payment = paytyvei.getSecond_payment() + "";
                String balance_payment = paytyvei.getBalance_payment() + "";// 尾款
                String name = paytyvei.getName();
                if (StringUtil.isNotEmpty(addType)) {
                    choice += addType + " | ";
                }
                if (StringUtil.isNotEmpty(paytyvei.getChoice())) {
                    choice += paytyvei.getChoice();
                }

                if (StringUtil.isNotEmpty(choice)) {
                    holder.extraText1.setVisibility(View.VISIBLE);
                } else {
                    holder.extraText1.setVisibility(View.GONE);
                }

                if (StringUtil.isNotEmpty(choice)) {
                    holder.extraText1.setText(choice);
                }

                // Each non-empty amount is rewritten with two decimals, e.g. "30000" becomes
                // "30000.00".
                if (StringUtil.isNotEmpty(first_payment)) {
                    first_payment = priceFormat.format(new BigDecimal(first_payment));
                }
                if (StringUtil.isNotEmpty(second_payment)) {
                    second_payment = priceFormat.format(new BigDecimal(second_payment));
                }
                if (StringUtil.isNotEmpty(balance_payment)) {
                    balance_payment = priceFormat.format(new BigDecimal(balance_payment));
                }

                String s = "";
                // pay_type selects the parts shown: 1 all three, 2 first plus balance, 3 second
                // plus balance, 4 balance only; e.g. type 2 gives "name | ¥first + ¥balance". Any
                // other value sets empty text.
                if (StringUtil.isNotEmpty(carListBean.getPay_type())) {
                    String pay_type = carListBean.getPay_type();
                    switch (pay_type) {
                        case "1":
                            s = name + " | ¥" + first_payment + " + ¥" + second_payment + " + ¥" + balance_payment;
                            break;
                        case "2":
                            s = name + " | ¥" + first_payment + " + ¥" + balance_payment;
                            break;
                        case "3":
                            s = name + " | ¥" + second_payment + " + ¥" + balance_payment;
                            break;
                        case "4":
                            s = name + " | ¥" + balance_payment;
                            break;
                    }
                    holder.extraText3.setText(s);
                }
            }

            // 提车天数
            if (BlankUtils.isBlank(carListBean.getExpect_pick_day())) {
                holder.extraText4.setText("当天");
            } else {
                holder.extraText4.setText(carListBean.getExpect_pick_day() + "天");
            }

            if (StringUtil.isNotEmpty(carListBean.getPick_way())) {
                String pick_way = carListBean.getPick_way();
                String pick = "";
                // pick_way为2时表示委托物流提车，其余为自提
                switch (pick_way) {
                    case "2":
                        pick = "委托物流";
                        break;
                    default:
                        pick = "自提";
                        break;
                }
                holder.extraText5.setText(pick);
            }

            // 当前车辆图片
            RequestOptions imageOptions = new RequestOptions();
            // The gray rounded placeholder shows while the surface picture loads.
            imageOptions.placeholder(R.drawable.background_round_gray_solid_4dp);
            ImageLoaderHelper.getInstance().loadImage(context, carListBean.getPic_surface_1(), holder.photo, imageOptions);
        }
        if (vi instanceof CarListViewHolder && newCarMode) {
            CarListViewHolder holder = (CarListViewHolder) vi;
            HttpResponse.NewCarShoppingCartDetail data;
            // Rows after the header subtract its slot to map back into allNewCarList; e.g. with 3
            // valid and 2 invalid cars, positions 4 and 5 read indices 3 and 4.
            if (position < newCarList.size()) {
                data = allNewCarList.get(position);
            } else {
                data = allNewCarList.get(position - 1);
                // 失效车辆标题占用了一个位置
            }

            // Views this layout does not use are hidden on every bind because holders are
            // recycled.
            holder.rebate.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
            holder.location.setVisibility(View.GONE);
            holder.plateNumber.setVisibility(View.GONE);

            holder.arrow.setVisibility(View.GONE);
            holder.registration.setVisibility(View.GONE);
            holder.tagContainer.setVisibility(View.GONE);
            holder.badge.setVisibility(View.GONE);

            holder.container.setOnClickListener(null);// 整个布局的点击事件
            holder.checkBox.setOnClickListener(null);// 多选按钮的点击事件
            holder.dealer.setOnClickListener(null);// 删除按钮的点击事件
            // Cleared before setChecked below, for the same reason as in ordinary mode.
            holder.checkBox.setOnCheckedChangeListener(null);
            // 图片加载
            ImageLoader.getInstance().loadRoundImage(context, holder.photo, DateUtil.toImageUrl(data.pic),
                    R.mipmap.background_round_gray_solid_4dp, 10);
            // Invalid rows hide the checkbox, show the status label and get no row click.
            if (position < newCarList.size()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                boolean nChecked = null != checkedStates.get(position) && checkedStates.get(position);
                holder.checkBox.setChecked(nChecked);
                holder.container.setOnClickListener((v) -> {
                    onNewCarItemClick(position, data, v);
                });
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
            }
            // 多选按钮的选中事件
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onNewCarCheckedChanged(position, buttonView, isChecked);
            });
            // 点击多选按钮事件
            holder.checkBox.setOnClickListener((v) -> {
                onNewCarCheckClick(data, holder, position, v);
            });

            // 车辆标题（地址 + 车型）
            String address = data.location;
            String title = data.type_name;
            holder.carType.setText("[" + address + "]" + title);
            // 车辆的价格
            holder.price.setText(PriceFormatUtils.formatPrice(data.base_price, ""));
            // 车辆的环保标准 + 车辆的颜色  例如：国Ⅲ | 魅影黑
            StringBuffer ef = new StringBuffer();
            ef.append(data.environmental_standards);
            ef.append(" | ");
            ef.append(data.car_color);
            holder.vin.setText(ef);
            // The dealer view acts as the delete button in this layout.
            holder.dealer.setText("删除");
            // 删除按钮的点击事件
            holder.dealer.setOnClickListener((v) -> {
                onNewCarClick(position, data, v);
            });
        } else if (vi instanceof InvalidCarViewHolder) {
            InvalidCarViewHolder holder = (InvalidCarViewHolder) vi;
            holder.clearView.setOnClickListener((v) -> {
                onInvalidCarClick(position, v);
            });
            holder.titleView.setText("失效车辆" + " （" + invalidCarList.size() + ")");
        }
    }

    /**
     * Returns null when the view type does not match the mode, e.g. type 1 while newCarMode is
     * true; type 2 is built in either mode.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1 && !newCarMode) {
            holder = new ShopingCarListViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_shoping_car_item, parent, false));
        }
        if (viewType == 3 && newCarMode) {
            holder = new CarListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false));
        }
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_invalid_car_list_end, parent, false);
            holder = new InvalidCarViewHolder(view);
        }
        return holder;
    }

    /**
     * The header (type 2) sits at position newCarList.size() only when invalid cars exist; e.g.
     * with 3 valid cars position 3 is the header and 0–2 and 4 onward are type 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (newCarMode) {
            if (invalidCarList.size() > 0) {
                if (position == newCarList.size()) {
                    return 2;// 失效车辆标题
                } else {
                    return 3;// 新车的车库
                }
            } else {
                return 3;// 新车库模式
            }
        } else {
            return 1;// 原车库模式
        }
    }

    /**
     * Adds one slot for the header when there are invalid cars; e.g. 3 valid plus 2 invalid gives
     * 6.
     */
    @Override
    public int getItemCount() {
        if (newCarMode) {
            if (invalidCarList.size() > 0) {
                return allNewCarList.size() + 1;
            } else {
                return allNewCarList.size();
            }
        } else {
            return allCarList.size();
        }
    }

    // 实现 SlideCallback 接口的方法
    @Override
    public View findChildViewUnder(float x, float y) {
        // Uses the RecyclerView saved in onAttachedToRecyclerView.
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View child) {
        return recyclerView.getChildViewHolder(child);
    }

    @Override
    public int getSwipeWidth(RecyclerView.ViewHolder viewHolder) {
        // Only a LinearLayout row can slide, and its second child's declared width is the distance
        // revealed; any other root returns 0.
        if (viewHolder.itemView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) viewHolder.itemView;
            return layout.getChildAt(1).getLayoutParams().width;// 侧滑宽度取第二个子视图的宽度
        }
        return 0;
    }

    /**
     * Holds the header row shown above the invalid cars in new-car mode.
     */
    public static class InvalidCarViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView; // 包含了车辆数的标题
        public TextView clearView;

        public InvalidCarViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_invalid_car_title);
            clearView = view.findViewById(R.id.tv_invalid_car_clear);
        }
    }

    /**
     * onCarClick, onNewCarItemClick and onInvalidCarClick call the listener without a null check,
     * so it has to be set before those views are tapped.
     */
    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }
}

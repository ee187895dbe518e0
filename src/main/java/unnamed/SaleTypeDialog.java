/*
 * Bottom dialog for choosing a car's sale type, pay condition, pay mode and day offset, which
 * hands the chosen condition to a listener on confirm. setSellTypeBean and setExtraInfo must come
 * before show. setSellTypeBean splits the bean into three category lists and preselects one item,
 * and show calls initViews to build a title section and a grid section for each non-empty list,
 * fill the pay list and car details, and wire the buttons. Taps go through selectItem, which moves
 * the check flag, redraws the grids and reloads the pay list. The check flags live on the shared
 * bean and are cleared on dismiss.
 */
package unnamed;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.PayTypeAdapter;
import www.youcku.com.youcheku.adapter.SaleTypeDlgChoseAdapter;
import www.youcku.com.youcheku.adapter.SaleTypeDlgTitleAdapter;
import www.youcku.com.youcheku.bean.CarSellTypeBean;

public class SaleTypeDialog {

    // ===================== 常量与字段定义 =====================

    public int selectedIndex = 0;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Held by reference. selectItem, setSellTypeBean and resetChecks write check flags into its
     * SellNameBean items in place.
     */
    public CarSellTypeBean sellTypeBean;

    /** 加盟列表 */
    public List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> franchiseList;

    /** 批盟列表 */
    public List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> wholesaleUnionList;

    /** 批售列表 */
    public List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> wholesaleSellList;

    /** 当前选中的付款方式 */
    public CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean selectedCondition;

    /** 付款方式级联列表（单个销售类型下的多个付款方案） */
    public List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean> conditionList;

    /** 选中类型名称 */
    public String selectedName;

    /** 选中类型ID */
    public String commissionTypeId;

    /** 额外车辆信息（由调用方通过 setExtraInfo 注入） */
    public HashMap<String, String> extraInfo;

    /** 屏幕尺寸 */
    public int screenWidth;
    /**
     * Filled from display metrics in initViews. resizeWindow multiplies these sizes by its ratios,
     * so it depends on initViews having run.
     */
    public int screenHeight;

    /** 主布局 View */
    public View contentView;

    /** 展示用 Dialog */
    public AlertDialog dialog;

    /** 当前选中分类的销售类型列表 */
    public List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> conditionItems;

    /** 错误信息 */
    public TextView errorText;

    /** 用户类型（个人用户/游客等） */
    public String userType = "个人用户";
    /**
     * These view references are looked up from the inflated layout in initViews and stay null
     * before it runs.
     */
    public RadioGroup radioGroup;
    public TextView dateText;
    public TextView dayCountText;
    public ImageView plusButton;
    public ImageView minusButton;
    public ImageView closeButton;
    public Button confirmButton;
    public TextView typeNameText;
    public TextView priceText;
    public TextView vinText;
    public TextView plateText;
    public TextView messageText;
    public ImageView carImage;
    public TextView hintTitleText;
    public RecyclerView saleTypeRecycler;
    public RecyclerView payTypeRecycler;
    /**
     * Label written into the selected condition through setChoise: the item title, plus a
     * commission suffix when the commission money is non-empty.
     */
    public String choiceText;

    public TextView emptyHintText;
    /**
     * Created in initViews. selectItem reuses it when it is non-null.
     */
    public PayTypeAdapter payTypeAdapter;
    /**
     * Holds every title and grid adapter. selectItem calls notifyDataSetChanged on it, so
     * selectItem needs initViews to have run.
     */
    public DelegateAdapter delegateAdapter;
    /**
     * Shared by all three grid adapters. The first row bound in any of them sets conditionItems to
     * that adapter's list, and this happens only once.
     */
    public boolean initialized = false;
    /**
     * Days after today. The minus and plus handlers keep it within 0..5.
     */
    public int dayOffset = 0;
    /**
     * Either 1 or 2, set from the pay mode radio group. The starting value 1 is the one used for
     * the pre option.
     */
    public int payMode = 1;
    /**
     * Starts at 3, the code that wholesale sell taps pass to selectItem. Franchise taps pass 1 and
     * wholesale union taps pass 2.
     */
    public int sellType = 3;

    // ===================== 构造与工具方法 =====================

    public SaleTypeDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 关闭对话框
     */
    private void onCloseClicked(View v) {
        this.dismiss();
    }

    /**
     * 重置所有选中状态 —— 在对话框消失时调用
     */
    private void resetChecks(DialogInterface dialog) {
        // Returns early when there is no bean or it has no categories. Otherwise it unchecks every
        // item in every category, including categories with no grid. Only the check flags are
        // reset; selectedName, selectedCondition and the other selection fields keep their values.
        if (sellTypeBean == null || sellTypeBean.getData() == null || sellTypeBean.getData().size() == 0) {
            return;
        }
        for (int i = 0; i < sellTypeBean.getData().size(); i++) {
            List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> list = sellTypeBean.getData().get(i).getData().getSell_name();
            for (int j = 0; j < list.size(); j++) {
                list.get(j).setCheck(0);
            }
        }
    }

    /**
     * Item count 1 matches the single title row, which is drawn with a divider height of 2.
     */
    private LinearLayoutHelper createTitleConfig() {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setMargin(0, 0, 0, 0);
        config.setDividerHeight(2);
        return config;
    }

    /**
     * Static accessors used by the anonymous grid adapters. They read the field at each call, so a
     * list replaced by a later setSellTypeBean is seen on the next bind or click.
     */
    public static List getWholesaleSellList(SaleTypeDialog saleTypeDialog) {
        return saleTypeDialog.wholesaleSellList;
    }

    public static void bindItemFromAdapter(SaleTypeDialog saleTypeDialog, List list, SaleTypeDlgChoseAdapter.ViewHolder viewHolder, int index) {
        saleTypeDialog.bindSellItem(list, viewHolder, index);
    }

    public static void selectItemFromAdapter(SaleTypeDialog saleTypeDialog, int position, List sellNames, int sellTypeIndex) {
        saleTypeDialog.selectItem(position, sellNames, sellTypeIndex);
    }

    public static List getFranchiseList(SaleTypeDialog saleTypeDialog) {
        return saleTypeDialog.franchiseList;
    }

    public static List getWholesaleUnionList(SaleTypeDialog saleTypeDialog) {
        return saleTypeDialog.wholesaleUnionList;
    }

    /**
     * 付款方式列表选择回调
     */
    private void onPayTypeSelected(PayTypeAdapter.ViewHolder viewHolder, CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean conditionDataBean) {
        // The tapped condition becomes the one sent to the listener on confirm. The choice text,
        // however, is built from the sale-type item at selectedIndex in conditionItems, not from
        // the condition. For example, title A with commission money 500 gives "A 返佣金 ¥500".
        // conditionItems must already be non-null, which the first grid bind or selectItem
        // ensures.
        selectedCondition = conditionDataBean;
        if (!StringUtil.isEmpty(conditionItems.get(selectedIndex).getCommission_money())) {
            choiceText = conditionItems.get(selectedIndex).getCondition_name_title() + " 返佣金 ¥" + conditionItems.get(selectedIndex).getCommission_money();
        } else {
            choiceText = conditionItems.get(selectedIndex).getCondition_name_title();
        }
        selectedCondition.setChoise(choiceText);
    }

    /**
     * 付款方式选择回调 —— 处理 RadioGroup 选中事件
     */
    private void onPayModeChanged(RadioGroup radioGroup, int checkedId) {
        radioGroup.check(checkedId);
        // An unknown id leaves payMode unchanged.
        switch (checkedId) {
            case R.id.rb_pay_mode_after:
                payMode = 2;
                return;
            case R.id.rb_pay_mode_pre:
                payMode = 1;
                return;
            default:
                return;
        }
    }

    /**
     * 日期 "-" 减少 —— 最小值为 0（当天）
     */
    private void onMinusClick(View view) {
        // The plus icon is re-enabled on every tap, even when the offset is already 0 and nothing
        // else changes.
        plusButton.setImageResource(R.drawable.purchase_select_plus);
        if (dayOffset == 0)
            return;
        // The step from 1 to 0 greys out the minus icon before the decrement.
        if (dayOffset == 1)
            minusButton.setImageResource(R.drawable.purchase_select_minus_disable);
        dayOffset--;
        // Offset 0 shows a today label in place of a number. From 2, for example, the text becomes
        // 1 and the date below shows tomorrow.
        if (dayOffset == 0)
            dayCountText.setText("当天");
        else
            dayCountText.setText(dayOffset + "");
        // A fresh Calendar is taken from the current time, so the shown date is always today plus
        // the offset and never builds on the date shown last.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        updateDateText(calendar);
    }

    /**
     * 日期 "+" 增加 —— 最大值为 5 天后
     */
    private void onPlusClick(View view) {
        // The upper bound is 5, and the step from 4 to 5 greys out the plus icon. Every accepted
        // tap makes the minus icon active, since the offset is then at least 1.
        if (dayOffset == 5)
            return;
        if (dayOffset == 4)
            plusButton.setImageResource(R.drawable.purchase_select_plus_disable);
        minusButton.setImageResource(R.drawable.purchase_select_minus_active);
        dayOffset++;
        dayCountText.setText(dayOffset + "");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        updateDateText(calendar);
    }

    /**
     * 确定按钮点击
     */
    private void onConfirmClick(View view) {
        // Confirm needs a selected condition. The listener is optional, and this handler does not
        // dismiss the dialog.
        if (selectedCondition == null) {
            ToastUtil.show(context, "请先选择付款方式");
            return;
        }
        if (listener != null)
            listener.onSelected(selectedCondition);
    }

    /**
     * Handle item selection in one of the sale type categories.
     *
     * @param position      adapter position
     * @param sellNames     category's item list
     * @param sellTypeIndex sell_type value (1=加盟, 2=批盟, 3=批售)
     */
    public final void selectItem(int position, List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> sellNames, int sellTypeIndex) {
        // Position, list and category code are stored first, so later onPayTypeSelected calls
        // build their text from this item.
        this.selectedIndex = position;
        this.conditionItems = sellNames;
        this.sellType = sellTypeIndex;
        // Clear all checks before selecting new one
        if (sellTypeBean != null && sellTypeBean.getData().size() != 0) {
            for (int i = 0; i < sellTypeBean.getData().size(); i++) {
                List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> list = sellTypeBean.getData().get(i).getData().getSell_name();
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setCheck(0);
                }
            }
        }
        // These two values are what getSelectedName and getCommissionTypeId return to the caller.
        selectedName = sellNames.get(position).getCondition_name_title();
        commissionTypeId = sellNames.get(position).getCommission_type_id();
        sellNames.get(position).setCheck(1);
        // Redraws every grid row, so the old highlight goes and bindSellItem paints the new one.
        delegateAdapter.notifyDataSetChanged();
        // Populate pay type list for the newly selected item
        List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean> conditions =
                sellNames.get(position).getCondition_data();
        // With no conditions, the pay list is emptied, selectedCondition and choiceText are
        // cleared, and the method returns early.
        if (conditions == null || conditions.size() == 0) {
            if (payTypeAdapter != null) {
                payTypeAdapter.setItems(null);
            }
            selectedCondition = null;
            choiceText = null;
            return;
        }
        // Set default pay type and choice text
        selectedCondition = conditions.get(0);
        // Same text rule as onPayTypeSelected and setSellTypeBean: empty commission money gives
        // the bare title.
        if (!StringUtil.isEmpty(sellNames.get(position).getCommission_money())) {
            choiceText = sellNames.get(position).getCondition_name_title() + " 返佣金 ¥" + sellNames.get(position).getCommission_money();
        } else {
            choiceText = sellNames.get(position).getCondition_name_title();
        }
        selectedCondition.setChoise(choiceText);
        // Update or create pay type adapter
        if (payTypeAdapter != null) {
            payTypeAdapter.setItems(conditions);
            // Highlights the first row to match selectedCondition set above.
            payTypeAdapter.setSelectedPosition(0);
        } else {
            // The adapter built here gets no setListener call, so taps in it do not reach
            // onPayTypeSelected.
            payTypeAdapter = new PayTypeAdapter(context, conditions);
            payTypeRecycler.setAdapter(payTypeAdapter);
            payTypeAdapter.setSelectedPosition(0);
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden. A real dismiss fires the
     * listener set in show, which clears the check flags.
     */
    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing())
            this.dialog.dismiss();
    }

    /**
     * Must run before show, since initViews builds its sections from the three lists and the first
     * pay list from conditionList.
     */
    public void setSellTypeBean(CarSellTypeBean carSellTypeBean) {
        this.sellTypeBean = carSellTypeBean;
        List<CarSellTypeBean.DataBeanX> list = carSellTypeBean.getData();
        // A null or empty data list leaves the category lists and the default selection as they
        // were, so initViews builds no grid for them.
        if (list == null || list.size() == 0)
            return;
        // Only the first category in data order gets a default selection, whatever its type.
        // get(0) is called on both its sell_name and its condition_data, so both must be
        // non-empty.
        boolean postedFirst = false;
        for (int i = 0; i < list.size(); i++) {
            String type = list.get(i).getType();
            if (!postedFirst) {
                CarSellTypeBean.DataBeanX.DataBean.SellNameBean firstItem =
                        list.get(i).getData().getSell_name().get(0);
                firstItem.setCheck(1);
                selectedName = firstItem.getCondition_name_title();
                commissionTypeId = firstItem.getCommission_type_id();
                conditionList = firstItem.getCondition_data();
                selectedCondition = conditionList.get(0);
                if (StringUtil.isEmpty(firstItem.getCommission_money())) {
                    choiceText = firstItem.getCondition_name_title();
                } else {
                    choiceText = firstItem.getCondition_name_title() + " 返佣金 ¥" + firstItem.getCommission_money();
                }
                selectedCondition.setChoise(choiceText);
                postedFirst = true;
            }
            // Types are matched by exact string. An unmatched type is ignored, and a repeated type
            // replaces the earlier list.
            if (StringUtil.isNotEmpty(type) && "加盟".equals(type)) {
                franchiseList = list.get(i).getData().getSell_name();
            } else if (StringUtil.isNotEmpty(type) && "批盟".equals(type)) {
                wholesaleUnionList = list.get(i).getData().getSell_name();
            } else if (StringUtil.isNotEmpty(type) && "批售".equals(type)) {
                wholesaleSellList = list.get(i).getData().getSell_name();
            }
        }
    }

    // ===================== 设置选项 =====================

    public void resizeWindow(double widthRatio, double heightRatio) {
        // A ratio of 0.0 means wrap content; any other ratio is a fraction of the screen size. For
        // example, 0.9 of a 2340-pixel height gives 2106. dialog must exist, so this works only
        // after show has created it.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        if (widthRatio == 0.0)
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        else
            params.width = (int) (screenWidth * widthRatio);
        if (heightRatio == 0.0)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        else
            params.height = (int) (screenHeight * heightRatio);
        dialog.getWindow().setAttributes(params);
    }

    // ===================== 回调接口 =====================

    public interface OnPayTypeSelectedListener {
        /**
         * Receives the condition that is selected when confirm is pressed.
         */
        void onSelected(CarSellTypeBean.DataBeanX.DataBean.SellNameBean.ConditionDataBean dataBean);
    }

    /**
     * Optional. When it is null, confirm does nothing beyond the condition check.
     */
    public OnPayTypeSelectedListener listener;

    @SuppressLint({"CheckResult", "SetTextI18n"})
    public final void initViews() {
        // Inflated with a null parent. show later hands this view to the AlertDialog builder.
        contentView = this.inflater.inflate(R.layout.dialog_sale, null);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        errorText = contentView.findViewById(R.id.tv_error);
        radioGroup = contentView.findViewById(R.id.rg_pay_mode);
        dateText = contentView.findViewById(R.id.tv_date);
        dayCountText = contentView.findViewById(R.id.tv_day_count);
        plusButton = contentView.findViewById(R.id.btn_plus);
        minusButton = contentView.findViewById(R.id.btn_minus);
        closeButton = contentView.findViewById(R.id.btn_close);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        typeNameText = contentView.findViewById(R.id.tv_type_name);
        priceText = contentView.findViewById(R.id.tv_price);
        vinText = contentView.findViewById(R.id.tv_vin);
        plateText = contentView.findViewById(R.id.tv_plate);
        messageText = contentView.findViewById(R.id.tv_message);
        carImage = contentView.findViewById(R.id.iv_car);
        emptyHintText = contentView.findViewById(R.id.tv_pay_empty_hint);
        hintTitleText = contentView.findViewById(R.id.tv_hint_title);
        saleTypeRecycler = contentView.findViewById(R.id.rv_sale_type);
        payTypeRecycler = contentView.findViewById(R.id.rv_pay_type);

        // The pay list is a plain vertical list. The sale-type list uses VirtualLayoutManager, and
        // the DelegateAdapter below is built on that same manager.
        payTypeRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        VirtualLayoutManager vlm = new VirtualLayoutManager(context);
        saleTypeRecycler.setLayoutManager(vlm);

        // extraInfo is read here without a null check, so setExtraInfo must be called before show.
        String carType = this.extraInfo.get("car_sell_type");
        validateSellType(carType);

        // showError can run twice, and the later message replaces the earlier one. For example, a
        // guest with an empty type first gets the certification message from validateSellType,
        // then this check shows the contact message because userType is non-empty. Either way the
        // lists stay hidden.
        if (StringUtil.isNotEmpty(userType) && (StringUtil.isEmpty(carType) || "竞拍".equals(carType))) {
            showError("请联系蓝鲸渠道经理下单");
        }
        // Each title adapter gets its own layout config. Each chose adapter gets its own spacing
        // config.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // Sections are added in a fixed order: wholesale sell, then franchise, then wholesale
        // union. A null or empty list adds no section.
        if (wholesaleSellList != null && wholesaleSellList.size() != 0) {
            SaleTypeDlgTitleAdapter titleAdapter = new SaleTypeDlgTitleAdapter(context, createTitleConfig(), "\u6279\u552e");
            SaleTypeDlgChoseAdapter choseAdapter = new SaleTypeDlgChoseAdapter(context, createSpacingConfig(), wholesaleSellList) {
                private void onItemClick(int index, View view) {
                    selectItemFromAdapter(SaleTypeDialog.this, index, SaleTypeDialog.getWholesaleSellList(SaleTypeDialog.this), 3);
                }

                @Override
                public void onBindViewHolder(@NonNull ViewHolder viewHolder, int index) {
                    super.onBindViewHolder(viewHolder, index);
                    // The flag is shared, so whichever grid binds a row first sets conditionItems.
                    // onPayTypeSelected reads that value before any tap.
                    if (!initialized) {
                        initialized = true;
                        conditionItems = SaleTypeDialog.getWholesaleSellList(SaleTypeDialog.this);
                    }
                    bindItemFromAdapter(SaleTypeDialog.this, SaleTypeDialog.getWholesaleSellList(SaleTypeDialog.this), viewHolder, index);
                    // The click listener is attached again on every bind, so a recycled view
                    // carries its current index.
                    viewHolder.itemView.setOnClickListener(view -> onItemClick(index, view));
                }
            };
            adapters.add(titleAdapter);
            adapters.add(choseAdapter);
        }
        if (franchiseList != null && franchiseList.size() != 0) {
            SaleTypeDlgTitleAdapter titleAdapter = new SaleTypeDlgTitleAdapter(context, createTitleConfig(), "\u52a0\u76df");
            SaleTypeDlgChoseAdapter choseAdapter = new SaleTypeDlgChoseAdapter(context, createSpacingConfig(), franchiseList) {
                private void onItemClick(int index, View view) {
                    selectItemFromAdapter(SaleTypeDialog.this, index, SaleTypeDialog.getFranchiseList(SaleTypeDialog.this), 1);
                }

                @Override
                public void onBindViewHolder(@NonNull ViewHolder viewHolder, int index) {
                    super.onBindViewHolder(viewHolder, index);
                    if (!initialized) {
                        initialized = true;
                        conditionItems = SaleTypeDialog.getFranchiseList(SaleTypeDialog.this);
                    }
                    bindItemFromAdapter(SaleTypeDialog.this, SaleTypeDialog.getFranchiseList(SaleTypeDialog.this), viewHolder, index);
                    viewHolder.itemView.setOnClickListener(view -> onItemClick(index, view));
                }
            };
            adapters.add(titleAdapter);
            adapters.add(choseAdapter);
        }
        if (wholesaleUnionList != null && wholesaleUnionList.size() != 0) {
            SaleTypeDlgTitleAdapter titleAdapter = new SaleTypeDlgTitleAdapter(context, createTitleConfig(), "\u6279\u76df");
            SaleTypeDlgChoseAdapter choseAdapter = new SaleTypeDlgChoseAdapter(context, createSpacingConfig(), wholesaleUnionList) {
                private void onItemClick(int index, View view) {
                    selectItemFromAdapter(SaleTypeDialog.this, index, SaleTypeDialog.getWholesaleUnionList(SaleTypeDialog.this), 2);
                }

                @Override
                public void onBindViewHolder(@NonNull ViewHolder viewHolder, int index) {
                    super.onBindViewHolder(viewHolder, index);
                    if (!initialized) {
                        initialized = true;
                        conditionItems = SaleTypeDialog.getWholesaleUnionList(SaleTypeDialog.this);
                    }
                    bindItemFromAdapter(SaleTypeDialog.this, SaleTypeDialog.getWholesaleUnionList(SaleTypeDialog.this), viewHolder, index);
                    viewHolder.itemView.setOnClickListener(view -> onItemClick(index, view));
                }
            };
            adapters.add(titleAdapter);
            adapters.add(choseAdapter);
        }
        // All sections share one DelegateAdapter, so the single notifyDataSetChanged in selectItem
        // redraws every grid.
        delegateAdapter = new DelegateAdapter(vlm);
        delegateAdapter.setAdapters(adapters);
        saleTypeRecycler.setAdapter(delegateAdapter);
        // Null is passed when there is no default condition list. The first row is selected only
        // when it exists, which matches the default selectedCondition from setSellTypeBean.
        payTypeAdapter = new PayTypeAdapter(context, (conditionList == null || conditionList.size() == 0) ? null : conditionList);
        payTypeRecycler.setAdapter(payTypeAdapter);
        if (conditionList != null && conditionList.size() != 0) {
            payTypeAdapter.setSelectedPosition(0);
        }
        // Taps in this pay list update selectedCondition through onPayTypeSelected.
        payTypeAdapter.setListener((viewHolder, dataBean) -> onPayTypeSelected(viewHolder, dataBean));
        bindListeners();
        // Fills the car summary from fixed keys in extraInfo and loads the picture through Glide
        // with a placeholder.
        if (extraInfo != null) {
            typeNameText.setText(extraInfo.get("Type_name"));
            vinText.setText(extraInfo.get("vin"));
            plateText.setText(extraInfo.get("plate_number"));
            String price = extraInfo.get("price");
            messageText.setText(extraInfo.get("message"));
            priceText.setText("¥" + extraInfo.get("price"));
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.mipmap.yssb);
            String pic = extraInfo.get("pic");
            if (StringUtil.isNotEmpty(pic)) {
                // drop the signed query part of the image URL
                String[] parts = pic.split("\\?OSSAccessKeyId");
                // Without the marker, split returns the whole string as parts[0]. When pic is only
                // the marker, the array is empty and pic itself is used.
                String sanitized = parts.length > 0 ? parts[0] : pic;
                RequestManager request = Glide.with(context);
                // The default options carry the placeholder into this load.
                request.setDefaultRequestOptions(imageOptions);
                request.load(sanitized).into(carImage);
            }
        }

        // Trigger initial UI update
        Calendar calendar = Calendar.getInstance();
        // Uses the current dayOffset, which starts at 0, so a first show displays today.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        updateDateText(calendar);
    }

    // ===================== 公共方法 =====================

    @SuppressLint("NonConstantResourceId")
    public final void bindListeners() {
        // Needs the views looked up earlier in initViews, which calls this at its end.
        this.radioGroup.setOnCheckedChangeListener((group, checkedId) -> onPayModeChanged(group, checkedId));

        this.minusButton.setOnClickListener(view -> onMinusClick(view));

        this.plusButton.setOnClickListener(view -> onPlusClick(view));

        this.confirmButton.setOnClickListener(view -> onConfirmClick(view));

        this.closeButton.setOnClickListener(view -> onCloseClicked(view));
    }

    /**
     * Checks run in order and stop at the first failure: a guest user, then an empty type, then a
     * type that contains none of the three category names. Because contains is used, a type string
     * that holds any one of the names passes.
     */
    public final void validateSellType(String carType) {
        if ("游客".equals(userType)) {
            showError("请先进行个人认证");
            return;
        }
        if (!StringUtil.isNotEmpty(carType)) {
            showError("请联系蓝鲸渠道经理下单");
            return;
        }
        if (!carType.contains("加盟") && !carType.contains("批售") && !carType.contains("批盟")) {
            showError("请联系蓝鲸渠道经理下单");
        }
    }

    public final void showError(String message) {
        // Sets the hint title for the error state and hides both lists and the empty hint. Nothing
        // in this class enables confirm again or shows the lists again.
        hintTitleText.setText("\u8bf7\u9009\u62e9\u9500\u552e\u7c7b\u578b");
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        payTypeRecycler.setVisibility(View.GONE);
        emptyHintText.setVisibility(View.GONE);
        saleTypeRecycler.setVisibility(View.GONE);
        confirmButton.setEnabled(false);
        confirmButton.setBackground(context.getDrawable(R.drawable.bg_round_frame_disable_6dp));
    }

    @SuppressLint("SetTextI18n")
    public final void bindSellItem(List<CarSellTypeBean.DataBeanX.DataBean.SellNameBean> list,
                              SaleTypeDlgChoseAdapter.ViewHolder viewHolder, int index) {
        // An index that is negative or past the end is ignored, so the row keeps whatever it
        // showed before.
        if (list == null || list.size() == 0) return;
        if (list.size() <= index || index < 0) return;
        // Overwritten on every bind. showError sets a different title for the error state.
        hintTitleText.setText("\u9009\u62e9");
        viewHolder.nameView.setText(list.get(index).getCondition_name_title());
        viewHolder.nameView.setTextColor(Color.parseColor("#666666"));
        // The commission subtitle is hidden when the money text is empty. Otherwise it shows a
        // fixed prefix plus the amount in white.
        if (StringUtil.isEmpty(list.get(index).getCommission_money())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText("\u8fd4" + list.get(index).getCommission_money());
            viewHolder.subtitleView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Check 1 marks the selected item, which gets the highlight backgrounds and text colour.
        // Any other value gets the plain style.
        if (list.get(index).getCheck() == 1) {
            viewHolder.nameView.setBackground(context.getDrawable(R.drawable.shape_select_back));
            viewHolder.subtitleView.setBackground(context.getDrawable(R.drawable.shape_select_back2));
            viewHolder.nameView.setTextColor(Color.parseColor("#F86B0D"));
        } else {
            viewHolder.nameView.setBackground(context.getDrawable(R.drawable.shape_select_back1));
            viewHolder.subtitleView.setBackground(context.getDrawable(R.drawable.shape_select_back3));
            viewHolder.nameView.setTextColor(Color.parseColor("#666666"));
        }
    }

    public final GridLayoutHelper createSpacingConfig() {
        // Each call returns a new three-column grid helper with a white background, 12-pixel left
        // and right margins and auto-expand off.
        GridLayoutHelper spacing = new GridLayoutHelper(3);
        spacing.setItemCount(2);
        spacing.setMargin(12, 0, 12, 0);
        spacing.setBgColor(Color.WHITE);
        spacing.setAspectRatio(8f);
        spacing.setAutoExpand(false);
        spacing.setSpanCount(3);
        return spacing;
    }

    public String getSelectedName() { return selectedName; }

    public String getCommissionTypeId() { return commissionTypeId; }

    public int getSellType() { return sellType; }

    public int getPayMode() { return payMode; }

    public int getDayOffset() { return dayOffset; }

    public HashMap<String, String> getExtraInfo() { return extraInfo; }

    @SuppressLint("SetTextI18n")
    public final void updateDateText(Calendar calendar) {
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, hence the +1. There is no zero padding, so March 5 prints
        // month 3 and day 5.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        dateText.setText(year + "年" + month + "月" + day + "日");
    }

    public void show() {
        // initViews runs on every show, so each show inflates a fresh layout and builds new
        // adapters.
        initViews();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (contentView != null) {
            builder.setView(contentView);
        }
        // builder.show creates and shows the dialog. Its window is then made transparent, given
        // the animation style and pinned to the bottom.
        dialog = builder.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog.show();
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
        }
        dialog.getWindow().setAttributes(params);
        // Full screen width and 90% of the screen height.
        resizeWindow(1.0, 0.9);
        // Any dismissal, by the close button or otherwise, clears the check flags on the shared
        // bean.
        dialog.setOnDismissListener(dialog1 -> resetChecks(dialog1));
    }

    /**
     * 付款方式确认回调
     */
    public void setListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setExtraInfo(HashMap<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The default is non-empty, so the userType check in initViews applies unless this is set to
     * empty. The guest value makes validateSellType show the certification error.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

}

/*
 * Binds the car entries of one order in the personal-center order list into item rows, showing
 * only the first two until showAllItems expands the list. The constructor copies the given cars
 * into allItems and fills previewItems and displayItems from that copy. getItemCount and
 * onBindViewHolder read only displayItems, so expanding or replacing the data works by rewriting
 * that list. For each car, onBindViewHolder fills the title, masked VIN, fees, labelled rows
 * through bindRow, image, voucher button, return status and ownership-deposit row, and mode
 * decides which blocks are visible. Most visibility branches set both the shown and the hidden
 * state because RecyclerView reuses holders.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankUtils;
import unnamed.ImageLoaderHelper;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.OrderBean;
import www.youcku.com.youcheku.databinding.OrderInsideItemBinding;

/**
 * 个人中心我的订单的内部的适配器
 */
public class OrderInsideAdapter extends RecyclerView.Adapter<OrderInsideAdapter.ViewHolder> {

    public final Context context;
    /**
     * Full set of cars. The constructor fills it with its own copy, but setItems stores the
     * caller's list itself.
     */
    public List<OrderBean.OrderDataBean.CarInfoBean> allItems;
    /**
     * The rows actually bound. getItemCount returns its size, so it holds either the two-car
     * preview or all the cars.
     */
    public List<OrderBean.OrderDataBean.CarInfoBean> displayItems;
    /**
     * The first two cars. When there are more than two it is a subList view over allItems rather
     * than a separate list, and hasMoreItems compares against its size.
     */
    public List<OrderBean.OrderDataBean.CarInfoBean> previewItems;
    /**
     * Order type, compared against "1" to "5" in onBindViewHolder and in the deposit-button check.
     * When it is null, the layout switch is skipped.
     */
    public String mode;

    public OrderInsideAdapter(Context context, String mode, List<OrderBean.OrderDataBean.CarInfoBean> items) {
        this.context = context;
        this.mode = mode;

        this.allItems = new ArrayList<>();
        allItems.addAll(items);

        this.displayItems = new ArrayList<>();
        this.previewItems = new ArrayList<>();

        // 默认只显示前2条
        if (allItems.size() > 2) {
            // Example: 5 cars give a preview of cars 0 and 1; with 2 or fewer cars, all of them
            // are copied in.
            previewItems = allItems.subList(0, 2);
        } else {
            previewItems.addAll(allItems);
        }
        // displayItems gets its own copy, so a later clear() in showAllItems or setItems cannot
        // empty the preview or, through the subList view, allItems.
        displayItems.addAll(previewItems);
    }

    /**
     * 是否有更多条目可展开
     */
    public boolean hasMoreItems() {
        // True only while the preview is shown and some cars are hidden. Example: with 5 cars, 2
        // == 2 and 2 < 5, so true; after showAllItems, 5 != 2, so false; with 2 cars, 2 < 2 fails,
        // so false.
        return displayItems.size() == previewItems.size() &&
                displayItems.size() < allItems.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Bounds guard, so a position outside displayItems binds nothing instead of throwing.
        if (displayItems == null || displayItems.size() == 0 || position >= displayItems.size() || position < 0) {
            return;
        }

        OrderBean.OrderDataBean.CarInfoBean carInfo = displayItems.get(position);

        // The title prefix takes the first two characters of location and of plate, each used only
        // when longer than two characters. Example: location "广东深圳", plate "粤B12345" and type X
        // give "[广东 粤B]X". When neither qualifies, the title is just the type name.
        if (carInfo.getLocation() != null && carInfo.getLocation().length() > 2) {
            if (carInfo.getPlate_number() != null && carInfo.getPlate_number().length() > 2) {
                holder.titleText.setText("[" + carInfo.getLocation().substring(0, 2) + " " +
                        carInfo.getPlate_number().substring(0, 2)
                        + "]" + carInfo.getType_name());
            } else {
                holder.titleText.setText("[" + carInfo.getLocation().substring(0, 2) + "]" + carInfo.getType_name());
            }
        } else if (carInfo.getPlate_number() != null && carInfo.getPlate_number().length() > 2) {
            holder.titleText.setText("[" + carInfo.getPlate_number().substring(0, 2) + "]" +
                    carInfo.getType_name());
        } else {
            holder.titleText.setText(carInfo.getType_name());
        }

        // 车辆信息
        String vin = carInfo.getVin();
        // VINs longer than six characters are masked, keeping the first four and last six.
        // Example: 17 characters become 4 + "****" + 6 = 14 characters; a 7-character "ABCDEFG"
        // becomes "ABCD****BCDEFG" because the two ends overlap.
        int vinLength = vin.length();
        if (vinLength > 6) {
            vin = vin.substring(0, 4) + "****" +
                    vin.substring(vinLength - 6);
        }
        // The masked VIN is written to both the car-info view from the binding and vinText.
        holder.binding.carInfo.tvSelfAmount.setText(vin);
        holder.vinText.setText(vin);
        holder.priceText.setText("¥" + carInfo.getDeal_price());
        // A blank fee clears the label rather than leaving the text from a reused row.
        if (!BlankUtils.isBlank(carInfo.getDelivery_fee())) {
            holder.deliveryFeeText.setText("物流费 ¥" + carInfo.getDelivery_fee());
        } else {
            holder.deliveryFeeText.setText("");
        }
        if (!BlankUtils.isBlank(carInfo.getMention_fee())) {
            holder.mentionFeeText.setText("提档费 ¥" + carInfo.getMention_fee());
        } else {
            holder.mentionFeeText.setText("");
        }
        // The divider separates the two fee labels, so it shows only when both fees are present.
        if (!BlankUtils.isBlank(carInfo.getDelivery_fee()) && !BlankUtils.isBlank(carInfo.getMention_fee())) {
            holder.feeDivider.setVisibility(View.VISIBLE);
        } else {
            holder.feeDivider.setVisibility(View.GONE);
        }
        holder.plateText.setText(carInfo.getPlate_number());

        // Only an exact empty string hides this row; any other value, null included, goes through
        // bindRow.
        if (!"".equals(carInfo.getChoice())) {
            bindRow(
                    holder.binding.carInfo.tvCarAddress,
                    holder.binding.carInfo.tvName,
                    "选择"
                    , carInfo.getChoice(),
                    ContextCompat.getColor(context, R.color.colorTitle),
                    ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.binding.carInfo.tvCarAddress.setVisibility(View.GONE);
            holder.binding.carInfo.tvName.setVisibility(View.GONE);
        }
        if (!"".equals(carInfo.getName())) {
            bindRow(
                    holder.binding.carInfo.tvTotalAmount,
                    holder.binding.carInfo.tvServiceRemark,
                    "付款方式"
                    , carInfo.getName(),
                    ContextCompat.getColor(context, R.color.colorTitle),
                    ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.binding.carInfo.tvTotalAmount.setVisibility(View.GONE);
            holder.binding.carInfo.tvServiceRemark.setVisibility(View.GONE);
        }
        // The pickup-time row is always shown, built from the expected day count; for example, 3
        // gives "下单后3天".
        bindRow(
                holder.binding.carInfo.tvServiceTime,
                holder.binding.carInfo.tvCarTime,
                "提车时间"
                , "下单后" + carInfo.getExpect_pick_day() + "天",
                ContextCompat.getColor(context, R.color.colorTitle),
                ContextCompat.getColor(context, R.color.colorAccent));

        // Pick-way code "1" is shown as self pickup and "2" as entrusted logistics. Any other
        // value, empty included, is shown as it stands.
        if (StringUtil.isNotEmpty(carInfo.getPick_way()) && "1".equals(carInfo.getPick_way())) {
            bindRow(
                    holder.binding.carInfo.tvCarOrderId,
                    holder.binding.carInfo.tvKm,
                    "提车方式"
                    , "自提",
                    ContextCompat.getColor(context, R.color.colorTitle),
                    ContextCompat.getColor(context, R.color.colorAccent));
        } else if (StringUtil.isNotEmpty(carInfo.getPick_way()) && "2".equals(carInfo.getPick_way())) {
            bindRow(
                    holder.binding.carInfo.tvCarOrderId,
                    holder.binding.carInfo.tvKm,
                    "提车方式"
                    , "委托物流",
                    ContextCompat.getColor(context, R.color.colorTitle),
                    ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            bindRow(
                    holder.binding.carInfo.tvCarOrderId,
                    holder.binding.carInfo.tvKm,
                    "提车方式"
                    , carInfo.getPick_way(),
                    ContextCompat.getColor(context, R.color.colorTitle),
                    ContextCompat.getColor(context, R.color.colorAccent));
        }

        // 加载图片，去掉地址中的签名参数
        String picMain = carInfo.getPic_main();
        // split takes a regex, hence the escaped question mark, and only the part before the
        // signature query is kept. If the address is only that marker, split returns an empty
        // array, so the length check falls back to the original string.
        String[] picArray = picMain.split("\\?OSSAccessKeyId");
        picMain = picArray.length > 0 ? picArray[0] : picMain;

        ImageLoaderHelper.getInstance().load(context, picMain, holder.imageView);

        // 显示凭证按钮
        switch (carInfo.getIs_transfer()) {
            // A transfer flag of 1 offers viewing the voucher and 2 offers uploading it; any other
            // value hides the button.
            case 1://查看凭证
                holder.certificateText.setVisibility(View.VISIBLE);
                holder.certificateText.setText("查看凭证");
                break;
            case 2://上传凭证
                holder.certificateText.setVisibility(View.VISIBLE);
                holder.certificateText.setText("上传凭证");
                break;
            default:
                holder.certificateText.setVisibility(View.GONE);
                break;
        }

        // 处理退车状态
        String signStatus = carInfo.getSign_status();
        String text = "";
        // Sign status "1" (returned car) hides the status, return and action views, "2" hides only
        // the status, and anything else shows all three. The mode switch below may change
        // statusText again.
        switch (signStatus) {
            case "1":
                holder.statusText.setVisibility(View.GONE);
                holder.returnText.setVisibility(View.GONE);
                holder.actionText.setVisibility(View.GONE);
                break;
            case "2":
                holder.statusText.setVisibility(View.GONE);
                holder.returnText.setVisibility(View.VISIBLE);
                holder.actionText.setVisibility(View.VISIBLE);
                break;
            default:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.returnText.setVisibility(View.VISIBLE);
                holder.actionText.setVisibility(View.VISIBLE);
                break;
        }

        // 按订单类型显示
        if (mode != null) {
            // Modes "1" and "3" show the pick-way block and keep statusText as set above, "2"
            // always hides statusText, and "4" and "5" hide the pick-way block. Other modes leave
            // pickWayLayout as the reused holder had it.
            switch (mode) {
                case "1":
                case "3":
                    holder.pickWayLayout.setVisibility(View.VISIBLE);
                    if (!"1".equals(signStatus) && !"2".equals(signStatus)) {
                        holder.statusText.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    holder.pickWayLayout.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.GONE);
                    break;
                case "4":
                    holder.pickWayLayout.setVisibility(View.GONE);
                    break;
                case "5":
                    holder.pickWayLayout.setVisibility(View.GONE);
                    break;
            }
        }

        // Returned cars get a red notice. Other cars show the paid and still-to-pay amounts inside
        // dark font tags, which are parsed below as HTML.
        if ("1".equals(signStatus)) {
            // 已退车
            text = "<font color='#FF4444'>该车已退车</font>";
        } else {
            text = "已支付¥<font color='#333333'>" + carInfo.getAmount_paid() + "</font>" +
                    "/待支付¥<font color='#333333'>" + carInfo.getRemaining_allocation_amount() + "</font>";
        }

// 使用兼容方式设置文本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The two-argument fromHtml exists only from API 24, so older devices use the
            // single-argument form.
            holder.binding.publishPrice.setText(android.text.Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.binding.publishPrice.setText(android.text.Html.fromHtml(text));
        }

        // 过户保证金
        OrderBean.OrderDataBean.CarInfoBean.OwnershipTransferDepositInfoBean ownershipTransferDepositInfo = carInfo.getOwnership_transfer_deposit_info();
        // Hidden first, so the deposit row appears only when every check below passes, even on a
        // reused holder.
        holder.binding.carInfo.tvPhone.setVisibility(View.GONE);
        holder.binding.carInfo.tvCount.setVisibility(View.GONE);
        if (ownershipTransferDepositInfo != null) {
            String deposit = "";
            // The row needs deposit info, a deposit flag of "1" and a non-blank deposit amount.
            // When is_deposit is "1" the value says the deposit was waived. Otherwise it shows the
            // refunded amount if there is one, else the frozen amount as paid.
            if (StringUtil.isNotEmpty(carInfo.getHasOwnershipDeposit()) && "1".equals(carInfo.getHasOwnershipDeposit())) {
                deposit = ownershipTransferDepositInfo.getDeposit();
                if (!BlankUtils.isBlank(deposit)) {
                    if (StringUtil.isNotEmpty(carInfo.getIs_deposit()) && "1".equals(carInfo.getIs_deposit())) {
                        bindRow(
                                holder.binding.carInfo.tvPhone,
                                holder.binding.carInfo.tvCount,
                                "过户保证金"
                                , "¥" + deposit + " (该车已申请免押)",
                                ContextCompat.getColor(context, R.color.colorTitle),
                                ContextCompat.getColor(context, R.color.colorAccent));
                    } else {
                        String unfrostAmount = ownershipTransferDepositInfo.getUnfrostAmount();
                        if (!BlankUtils.isBlank(unfrostAmount)) {
                            bindRow(
                                    holder.binding.carInfo.tvPhone,
                                    holder.binding.carInfo.tvCount,
                                    "过户保证金"
                                    , "¥" + deposit + " (已退¥" + unfrostAmount + ")",
                                    ContextCompat.getColor(context, R.color.colorTitle),
                                    ContextCompat.getColor(context, R.color.colorAccent));
                        } else {
                            bindRow(
                                    holder.binding.carInfo.tvPhone,
                                    holder.binding.carInfo.tvCount,
                                    "过户保证金"
                                    , "¥" + deposit + " (已支付¥" + ownershipTransferDepositInfo.getFrozenAmount() + ")",
                                    ContextCompat.getColor(context, R.color.colorTitle),
                                    ContextCompat.getColor(context, R.color.colorAccent));
                        }
                    }
                }
            }
        }

        // 过户保证金按钮
        if (StringUtil.isNotEmpty(carInfo.getIsShowOwnershipDepositButton()) && "1".equals(carInfo.getIsShowOwnershipDepositButton()) && !"5".equals(mode)) {
            // The condition tests mode only after the flag is "1", so the mode check is reached
            // only then.
            holder.binding.carInfo.spareText5.getPaint().setFlags(holder.binding.carInfo.spareText5.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
            holder.binding.carInfo.spareText5.setVisibility(View.VISIBLE);
        }else {
            // The underline flag is OR-ed in, so setting it again on a reused view changes
            // nothing, and hiding the view leaves the flag set.
            holder.binding.carInfo.spareText5.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. Only displayItems is counted, never allItems.
        return displayItems != null ? displayItems.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        return new ViewHolder(OrderInsideItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * 显示所有条目
     */
    public void showAllItems() {
        // Replaces the preview with every car and redraws all rows; after this, hasMoreItems
        // returns false.
        displayItems.clear();
        displayItems.addAll(allItems);
        notifyDataSetChanged();
    }

    public void setExpandable(boolean expand) {

    }

    /**
     * 设置数据
     */
    public void setItems(List<OrderBean.OrderDataBean.CarInfoBean> items) {
        // Stores the given list itself, not a copy, and displays all of it. previewItems is left
        // unchanged, and unlike showAllItems no notify is issued, so the rows change only once the
        // adapter is notified.
        this.allItems = items;
        displayItems.clear();
        displayItems.addAll(items);
    }

    /**
     * Makes a label view and a value view visible and writes both texts. Only String or Spanned
     * values are written; anything else, null included, leaves the value view's previous text. A
     * color of 0 leaves that view's color as it is. Callers here pass colorTitle for the value and
     * colorAccent for the label.
     */
    public final void bindRow(TextView nameView, TextView valueView, String name, Object value, int textColor, int nameColor) {
        nameView.setVisibility(View.VISIBLE);
        valueView.setVisibility(View.VISIBLE);

        // Set name and value
        nameView.setText(name);
        if (value instanceof String) {
            valueView.setText((String) value);
        }
        if (value instanceof Spanned) {
            valueView.setText((Spanned) value);
        }

        if (textColor != 0) {
            valueView.setTextColor(textColor);
        }

        if (nameColor != 0) {
            nameView.setTextColor(nameColor);
        }
    }

    /**
     * Holds the item binding plus direct view references found by id on the same root view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ownershipButton;
        public TextView titleText;
        public TextView vinText;
        public TextView priceText;
        public TextView deliveryFeeText;
        public TextView mentionFeeText;
        public TextView plateText;
        public ImageView imageView;
        public TextView statusText;
        public TextView actionText;
        public LinearLayout container;
        public LinearLayout pickWayLayout;
        public TextView certificateText;
        public TextView returnText;
        public View feeDivider;
        public OrderInsideItemBinding binding;

        public ViewHolder(OrderInsideItemBinding binding) {
            // super receives the binding root, so itemView and binding share one view tree, and
            // the findViewById calls below search it.
            super(binding.getRoot());
            this.binding = binding;
            container = itemView.findViewById(R.id.container);
            ImageView iconView = itemView.findViewById(R.id.iconView);
            titleText = itemView.findViewById(R.id.titleText);
            vinText = itemView.findViewById(R.id.vinText);
            plateText = itemView.findViewById(R.id.plateText);
            imageView = itemView.findViewById(R.id.imageView);
            priceText = itemView.findViewById(R.id.priceText);
            deliveryFeeText = itemView.findViewById(R.id.deliveryFeeText);
            mentionFeeText = itemView.findViewById(R.id.mentionFeeText);
            feeDivider = itemView.findViewById(R.id.fee_divider);
            statusText = itemView.findViewById(R.id.statusText);
            actionText = itemView.findViewById(R.id.actionText);
            pickWayLayout = itemView.findViewById(R.id.pickWayLayout);
            returnText = itemView.findViewById(R.id.returnText);
            certificateText = itemView.findViewById(R.id.certificateText);
            // Refers to the same view as binding.carInfo.spareText5.
            ownershipButton = binding.carInfo.spareText5;
        }
    }
}

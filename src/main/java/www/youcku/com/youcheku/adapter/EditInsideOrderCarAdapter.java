/*
 * Lists the cars of an order being edited inside EditOrderActivity, showing photo, plate, price,
 * an info line, the payment split, pick-up day and way, and the transfer deposit with a
 * free-deposit button. The adapter reads and writes state on the activity: freeDepositCount is the
 * allowed number of free-deposit cars and carCount the number already marked. Tapping the button
 * asks either to apply or to cancel. On confirm it changes carCount and the car's flag, then calls
 * buildOrderData with the grouped cars and refreshes activity.adapter. A null car list counts as
 * empty.
 */
package www.youcku.com.youcheku.adapter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.BlankUtils;
import unnamed.CustomDialog;
import unnamed.DialogUtils;
import unnamed.ImageLoaderHelper;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.EditOrderActivity;
import www.youcku.com.youcheku.bean.CarListBean;

public class EditInsideOrderCarAdapter extends RecyclerView.Adapter<EditInsideOrderCarAdapter.ViewHolder> {
    public final EditOrderActivity activity;
    /**
     * Held by reference, not copied; setCars swaps it and refreshes every row.
     */
    public ArrayList<CarListBean> cars;

    public EditInsideOrderCarAdapter(EditOrderActivity activity, ArrayList<CarListBean> cars) {
        this.activity = activity;
        this.cars = cars;
    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : cars.size();
    }

    /**
     * Two decimals with at least one integer digit, so 3000 becomes "3000.00" and 0.5 becomes
     * "0.50".
     */
    public final DecimalFormat df = new DecimalFormat("#0.00");


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CarListBean car = cars.get(position);
        ImageLoaderHelper.getInstance().loadImage(activity, car.getPic_surface_1(), holder.photo);
        holder.plateNumberText.setText(car.getPlate_number());
        holder.priceText.setText("¥" + car.getSales_guidance_price());

        holder.environmentText.setText(car.getEnvironmental_standards());
        holder.typeNameText.setText(car.getType_name());
        String kilometer = car.getKilometre();
        String kilometerText = "0万公里";
        try {
            // 123456 km gives "12.35万公里 " with a trailing space; a missing or non-integer value
            // keeps the fallback.
            kilometerText = BigDecimal.valueOf(Integer.parseInt(kilometer) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里 ";
        } catch (Exception e) {
        }
        String licence_date;
        // A date longer than four chars keeps its first four as the year, so "2018-05-01" gives
        // "2018年上牌"; shorter values are used whole.
        if (StringUtil.isNotEmpty(car.getLicense_reg_date()) && car.getLicense_reg_date().length() > 4) {
            licence_date = car.getLicense_reg_date().substring(0, 4) + "年上牌";
        } else {
            licence_date = car.getLicense_reg_date() + "年上牌";
        }
        holder.infoText.setText(licence_date + " | " + kilometerText + " | " + car.getColor_name());

        // Only "0" counts as not prepared; any other value, null included, shows prepared.
        if ("0".equals(car.getPrepare())) {
            holder.prepareText.setText("未整备");
        } else {
            holder.prepareText.setText("已整备");
        }

        // Pay type data must be present; a missing first payment stays null, while the second and
        // balance fall back to empty strings.
        CarListBean.PayTypeDataBean payTypeData = car.getPay_type_data();
        holder.payChoiceText.setText(payTypeData.getChoice());
        String payment_self = payTypeData.getFirst_payment();
        String payment_pay = Objects.toString(payTypeData.getSecond_payment(), "");
        String payment_balance = Objects.toString(payTypeData.getBalance_payment(), "");
        String payment_name = payTypeData.getName();

        // Non-empty amounts must be numeric strings, since new BigDecimal throws on anything else;
        // each becomes two-decimal text.
        if (StringUtil.isNotEmpty(payment_self)) {
            payment_self = df.format(new BigDecimal(payment_self));
        }
        if (StringUtil.isNotEmpty(payment_pay)) {
            payment_pay = df.format(new BigDecimal(payment_pay));
        }
        if (StringUtil.isNotEmpty(payment_balance)) {
            payment_balance = df.format(new BigDecimal(payment_balance));
        }

        String price = "";
        String payment_type = "";
        // The pay type picks the parts shown and the amount: "1" all three, "2" first and balance,
        // "3" second and balance with the second as amount, "4" balance alone as amount, anything
        // else no parts and an empty amount. For example, type "2" with first 3000 and balance
        // 97000 shows "name | ¥3000.00 + ¥97000.00" and "¥3000.00".
        if (StringUtil.isNotEmpty(car.getPay_type())) {
            payment_type = car.getPay_type();
            switch (payment_type) {
                case "1":
                    price = payment_name + " | ¥" + payment_self + " + ¥" + payment_pay + " + ¥" + payment_balance;
                    break;
                case "2":
                    price = payment_name + " | ¥" + payment_self + " + ¥" + payment_balance;
                    break;
                case "3":
                    price = payment_name + " | ¥" + payment_pay + " + ¥" + payment_balance;
                    payment_self = payment_pay;
                    break;
                case "4":
                    price = payment_name + " | ¥" + payment_balance;
                    payment_self = payment_balance;
                    break;
                default:
                    payment_self = "";
                    break;
            }
            holder.paymentText.setText(price);
            holder.paymentAmountText.setText("¥" + payment_self);
        } else {
            holder.paymentText.setText("");
            holder.paymentAmountText.setText("¥");
        }


        // A blank pick day shows same day; otherwise the number of days is shown.
        if (BlankUtils.isBlank(car.getExpect_pick_day())) {
            holder.pickDayText.setText("当天");
        } else {
            holder.pickDayText.setText(car.getExpect_pick_day() + "天");
        }


        if (StringUtil.isNotEmpty(car.getPick_way())) {
            String pick_way = car.getPick_way();
            // Only "2" shows logistics delivery; every other value shows self pick-up.
            pick_way = !pick_way.equals("2") ? "自提" : "委托物流";
            holder.pickWayText.setText(pick_way);
        }


        // With no deposit, the amount, its label and the button are all hidden.
        if (BlankUtils.isBlank(car.getOwnership_transfer_deposit())) {
            holder.depositText.setVisibility(View.GONE);
            holder.depositLabelText.setVisibility(View.GONE);
            holder.freeDepositButton.setVisibility(View.GONE);
        } else {
            holder.depositText.setText("¥" + car.getOwnership_transfer_deposit());
            holder.depositText.setVisibility(View.VISIBLE);
            holder.depositLabelText.setVisibility(View.VISIBLE);
            //展示免押按钮：免押台数大于0，或当前车辆已标记为免押
            if (activity.freeDepositCount <= 0 && car.getShowFreeDepositBt() != 1) {
                holder.freeDepositButton.setVisibility(View.GONE);
            } else {
                holder.freeDepositButton.setVisibility(View.VISIBLE);
                //已标记为免押
                if (car.getShowFreeDepositBt() == 1) {
                    holder.depositLabelText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                    holder.depositText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                    holder.freeDepositButton.setText("取消免押 >>");
                    holder.freeDepositButton.setTextColor(Color.parseColor("#F93330"));
                } else {
                    // Resetting the flags to 0 keeps a recycled row from carrying over the
                    // strike-through of a car that was marked.
                    holder.depositLabelText.getPaint().setFlags(0);
                    holder.depositText.getPaint().setFlags(0);
                    holder.freeDepositButton.setText("申请免押 >>");
                    holder.freeDepositButton.setTextColor(Color.parseColor("#4A90E2"));
                }
                // The listener is set only while the button is visible.
                holder.freeDepositButton.setOnClickListener((v) -> onFreeDepositClick(car, v));
            }
        }
    }

    private void onFreeDepositClick(CarListBean car, View v) {
        // Flag 0 means the car is not yet free of deposit. Applying is blocked once carCount
        // reaches freeDepositCount, e.g. 2 of 2 used; otherwise a confirm dialog leads to
        // applyFreeDeposit.
        if (car.getShowFreeDepositBt() == 0) {
            if (activity.carCount >= activity.freeDepositCount) {
                DialogUtils.showSimpleDialog(activity, "提示", "您的免押台数已不足，无法再申请", "我知道了");
            } else {
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.setPositiveButton("确认", "请先勾选协议", (dialog, which) -> applyFreeDeposit(car, dialog, which));
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.create().show();
            }
        } else {
            // Cancelling frees one slot by decrementing carCount before the order data is rebuilt.
            DialogUtils.showConfirmDialog(activity, "提示", "该车是否取消免押？", "取消", "确定", new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    activity.carCount--;
                    car.setShowFreeDepositBt(0);
                    activity.buildOrderData(activity.getGroupedCars());
                    activity.adapter.notifyDataSetChanged();
                }

                @Override
                public void onNegative() {

                }
            });
        }
    }

    private void applyFreeDeposit(CarListBean car, DialogInterface dialog, int which) {
        // Counts the car against the quota and marks it, then rebuilds the order from the grouped
        // cars and refreshes the activity's adapter before closing the dialog.
        activity.carCount++;
        car.setShowFreeDepositBt(1);
        activity.buildOrderData(activity.getGroupedCars());
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = View.inflate(activity, R.layout.vh_inside_edit_order_car, null);
        return new ViewHolder(v);
    }

    /**
     * Replaces the list reference instead of copying it, so later changes the caller makes to that
     * list show up on the next bind.
     */
    public void setCars(ArrayList<CarListBean> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    /**
     * Holds the views looked up once per row; label views found only as locals are not kept.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public TextView typeNameText;
        public TextView environmentText;
        public TextView priceText;
        public TextView prepareText;
        public TextView plateNumberText;
        public TextView infoText;
        public TextView paymentText;
        public TextView pickDayText;
        public TextView pickWayText;
        public TextView paymentAmountText;
        public TextView depositText;
        public TextView depositLabelText;
        public TextView payChoiceText;
        public TextView freeDepositButton;

        public ViewHolder(View v) {
            super(v);
            photo = v.findViewById(R.id.car_order_car_photo);
            typeNameText = v.findViewById(R.id.car_order_car_type_name);
            environmentText = v.findViewById(R.id.car_order_car_standard);
            priceText = v.findViewById(R.id.car_order_car_price);
            prepareText = v.findViewById(R.id.car_order_car_is_prepared);
            plateNumberText = v.findViewById(R.id.car_order_car_plate_number);
            infoText = v.findViewById(R.id.car_order_car_info);
            TextView paymentLabelText = v.findViewById(R.id.car_order_car_payment_label);
            paymentText = v.findViewById(R.id.car_order_car_payment);
            TextView pickDayLabelText = v.findViewById(R.id.car_order_car_pick_day_label);
            pickDayText = v.findViewById(R.id.car_order_car_pick_day);
            TextView pickWayLabelText = v.findViewById(R.id.car_order_car_pick_way_label);
            pickWayText = v.findViewById(R.id.car_order_car_pick_way);
            RelativeLayout payTypeLayout = v.findViewById(R.id.car_order_second_pay_type_layout);
            TextView paymentAmountLabelText = v.findViewById(R.id.car_order_car_payment_amount);
            paymentAmountText = v.findViewById(R.id.car_order_car_payment_amount_val);
            depositText = v.findViewById(R.id.car_order_car_deposit);
            depositLabelText = v.findViewById(R.id.car_order_car_deposit_label);
            payChoiceText = v.findViewById(R.id.car_order_car_pay_choice);
            freeDepositButton = v.findViewById(R.id.car_order_car_free_deposit_btn);

        }

    }
}

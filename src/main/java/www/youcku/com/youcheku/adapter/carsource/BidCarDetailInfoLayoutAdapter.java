/*
 * Shows one block of vehicle facts for the bidding detail page, inside a vlayout DelegateAdapter
 * that takes its layout from the injected layoutHelper. onBindViewHolder fills each value field
 * from carInfo, formats mileage, colors inspection and insurance dates by DateUtil.isAfter against
 * today, and shows the battery row only for new-energy cars. It then calls bindOldData, which
 * passes each non-empty "old data" value to setOldDataRow. That method marks the row's header red,
 * adds an icon to the value, and makes the value open a dialog with the original reading. carInfo,
 * context and layoutHelper are public fields that must be set before the adapter is attached.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.alibaba.android.vlayout.LayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DateUtil;
import unnamed.DialogBuilder;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.databinding.BidCarInformationLayoutBinding;

/**
 * 车辆详情-车辆信息
 */
public class BidCarDetailInfoLayoutAdapter extends DelegateAdapter.Adapter<BidCarDetailInfoLayoutAdapter.CarDetailInfoViewHolder> {

  /**
   * Null until assigned; onBindViewHolder leaves the layout untouched while it is null.
   */
  public CarInfoBean carInfo;
  public Context context;
  /**
   * Handed back unchanged to vlayout through onCreateLayoutHelper.
   */
  public LayoutHelper layoutHelper;

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  @NonNull
  @Override
  public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // View binding gives typed access to every textField in the information layout.
    BidCarInformationLayoutBinding binding = BidCarInformationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),
        parent, false);
    return new CarDetailInfoViewHolder(binding);
  }

  /**
   * Runs after the current values are set and only decorates rows whose old value is non-empty;
   * rows with no old value stay as bound. Each call names the header view first and the value view
   * second, following setOldDataRow's parameter order.
   */
  public final void bindOldData(CarInfoBean bean, BidCarInformationLayoutBinding binding) {
    String plateNumberOldData = bean.getPlate_number_old_data();
    // Old plate values are shortened the same way as current ones, e.g. "京A12345" becomes "京A牌".
    if (!TextUtils.isEmpty(plateNumberOldData) && plateNumberOldData.length() >= 2) {
      plateNumberOldData = plateNumberOldData.substring(0, 2) + "牌";
    }
    setOldDataRow(binding.textField11, binding.textField12, plateNumberOldData);
    setOldDataRow(binding.textField30, binding.textField29, bean.getProduction_date_old_data());
    setOldDataRow(binding.textField33, binding.textField34, bean.getAppearance_color_offical_old_data());
    setOldDataRow(binding.textField15, binding.textField16, bean.getLicense_reg_date_old_data());
    setOldDataRow(binding.textField9, binding.textField10, bean.getLocation_old_data());
    setOldDataRow(binding.textField17, binding.textField18, bean.getUsage_name_old_data());
    setOldDataRow(binding.textField35, binding.textField36, bean.getInsurance_valid_date_old_data());
    setOldDataRow(binding.textField5, binding.textField6, bean.getInspection_valid_date_old_data());

    // Old mileage is scaled to units of 10,000 only when present; a value that fails to parse is
    // still flagged, shown as "0万公里".
    if (StringUtil.isNotEmpty(bean.getKilometre_old_data())) {
      String kilometreOldData = bean.getKilometre_old_data();
      String result = "0";
      try {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        result = decimalFormat.format(new BigDecimal(kilometreOldData).multiply(new BigDecimal("0.0001")).doubleValue());
      } catch (Exception e) {

      }
      setOldDataRow(binding.textField7, binding.textField8, result + "万公里");
    }
    setOldDataRow(binding.textField13, binding.textField14, bean.getEnvironmental_standards_old_data());
    setOldDataRow(binding.textField23, binding.textField24, bean.getBelong_nature_old_data());
    setOldDataRow(binding.textField1, binding.textField2, bean.getCompany_type_old_data());
    setOldDataRow(binding.textField19, binding.textField20, bean.getIs_register_license_old_data());
    setOldDataRow(binding.textField28, binding.textField27, bean.getIs_mortgage_old_data());
    setOldDataRow(binding.textField3, binding.textField4, bean.getTransfer_times_old_data());
    setOldDataRow(binding.textField26, binding.textField25, bean.getDriving_license_status_old_data());
    setOldDataRow(binding.textField31, binding.textField32, bean.getScrap_type_old_data());

    // Checked before appending "%" so a missing reading isn't turned into a bare "%" that would
    // count as non-empty.
    if (StringUtil.isNotEmpty(bean.getBattery_soc_old_data())) {
      setOldDataRow(binding.textField21, binding.textField22, bean.getBattery_soc_old_data() + "%");
    }
  }

  @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
  @Override
  public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
    // No car data means nothing to bind, and the single row keeps its layout defaults.
    if (carInfo == null) {
      return;
    }

    String plate_number = carInfo.getPlate_number();
    if (!TextUtils.isEmpty(plate_number) && plate_number.length() >= 2) {
      plate_number = plate_number.substring(0, 2) + "牌";
      holder.binding.textField12.setText(plate_number);
    } else {
      holder.binding.textField12.setText(plate_number);
    }

    // Production date and color are set only when present, otherwise the layout's default text
    // stays.
    String production_date = carInfo.getProduction_date();
    if (!TextUtils.isEmpty(production_date)) {
      holder.binding.textField29.setText(production_date);
    }
    String appearance_color_offical = carInfo.getAppearance_color_offical();
    if (!TextUtils.isEmpty(appearance_color_offical)) {
      holder.binding.textField34.setText(appearance_color_offical);
    }

    String kilometre = carInfo.getKilometre();
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    String result = "0";
    try {
      // "123456" kilometres becomes 12.3456 and shows as "12.35万公里". A null or non-numeric value
      // is caught and shows "0万公里".
      result = decimalFormat.format(new BigDecimal(kilometre).multiply(new BigDecimal("0.0001")).doubleValue());
    } catch (Exception e) {

    }

    holder.binding.textField8.setText(result + "万公里");
    holder.binding.textField10.setText(carInfo.getLocation());
    holder.binding.textField18.setText(carInfo.getUsage_name());
    holder.binding.textField16.setText(carInfo.getLicense_reg_date());
    holder.binding.textField14.setText(carInfo.getEnvironmental_standards());
    holder.binding.textField6.setText(carInfo.getInspection_valid_date());
    holder.binding.textField36.setText(carInfo.getInsurance_valid_date());
    holder.binding.textField2.setText(carInfo.getCompany_type());//公司性质
    holder.binding.textField20.setText(carInfo.getIs_register_license());//是否登记证
    holder.binding.textField27.setText(carInfo.getIs_mortgage());//是否抵押
    holder.binding.textField32.setText(carInfo.getScrap_type());//车辆性质

    Date date = new Date();
    // Today's date is formatted as yyyy-MM-dd so DateUtil.isAfter receives it in the same dashed
    // form as the car's dates.
    String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
    boolean before = DateUtil.isAfter(carInfo.getInspection_valid_date(), nowDate);//是否年检在有效期内
    // Black when isAfter returns true for the inspection date against today, red otherwise.
    if (before) {
      holder.binding.textField6.setTextColor(Color.parseColor("#000000"));
    } else {
      holder.binding.textField6.setTextColor(Color.parseColor("#F83330"));
    }
    // A "--" insurance date skips the date check and always stays black; any other value goes
    // through the same check as inspection.
    if ("--".equals(carInfo.getInsurance_valid_date())) {//保险是黑色
      holder.binding.textField36.setTextColor(Color.parseColor("#000000"));
    } else {
      boolean insuranceValid = DateUtil.isAfter(carInfo.getInsurance_valid_date(), nowDate);//是否保险在有效期内

      if (insuranceValid) {
        holder.binding.textField36.setTextColor(Color.parseColor("#000000"));
      } else {
        holder.binding.textField36.setTextColor(Color.parseColor("#F83330"));
      }
    }

    holder.binding.textField24.setText(carInfo.getBelong_nature());
    holder.binding.textField4.setText(carInfo.getTransfer_times());
    holder.binding.textField25.setText(carInfo.getDriving_license_status());

    // The battery section shows only when is_new_energy is exactly "1" and a charge level exists,
    // e.g. "85" shows "85%". INVISIBLE hides it but keeps its space in the layout.
    if (StringUtil.isNotEmpty(carInfo.getIs_new_energy()) && "1".equals(carInfo.getIs_new_energy())
        && StringUtil.isNotEmpty(carInfo.getBattery_soc())) {
      holder.binding.sectionLayout.setVisibility(View.VISIBLE);
      holder.binding.textField22.setText(carInfo.getBattery_soc() + "%");
    } else {
      holder.binding.sectionLayout.setVisibility(View.INVISIBLE);
    }

    // Must come last so the old-data marks are added on top of the values just set.
    bindOldData(carInfo, holder.binding);
  }

  @Override
  public int getItemCount() {
    // The whole information block is a single row.
    return 1;
  }

  public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
    public BidCarInformationLayoutBinding binding;

    public CarDetailInfoViewHolder(BidCarInformationLayoutBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * An empty value leaves both views unchanged. Otherwise the header turns red, the value gets a
   * trailing icon, and a click opens the original reading.
   */
  public final void setOldDataRow(TextView headText, TextView valueText, String value) {

    if (StringUtil.isNotEmpty(value)) {
      headText.setTextColor(Color.parseColor("#FF4444"));
      valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.original_check_after_icon, 0);
      valueText.setOnClickListener(v -> showOriginalCheckDialog(headText, value));
    }
  }

  /**
   * The message is the header's label, three spaces, then the old value; the confirm button only
   * dismisses the dialog.
   */
  private void showOriginalCheckDialog(TextView headText, String value) {
    final DialogBuilder.Builder builder = new DialogBuilder.Builder(context);
    builder.setTitle("原检测结果");
    builder.setGravity(Gravity.CENTER);
    builder.setMessage(StringUtil.getText(headText) + "   " + value);
    builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
    builder.create().show();
  }
}

/*
 * Shows one car's details from a JSON bean passed in the launching Intent and marks fields whose
 * values changed. onCreate sets the title from the re-inspection extra, parses the bean with Gson
 * and fills the value views. It then calls highlightChangedFields, which sends each pair of views,
 * plus that field's old value, to highlightOldData. When an old value is present, the pair is
 * tinted and an icon is added, and tapping it opens a dialog built by showOriginalResultDialog.
 * All steps share the binding field, so the layout must be inflated first.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DialogBuilder;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.databinding.ActivityCarInfoBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 车辆详情信息页面
 */
public class CarInfoActivity extends MVPBaseActivity {

    /**
     * Assigned in onCreate before any other method here reads it, so the highlight helpers depend
     * on onCreate having run.
     */
    public ActivityCarInfoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 带有复检ID时显示复检标题
        boolean isFromReport = StringUtil.isNotEmpty(getIntent().getStringExtra("re_detection_id"));
        // Any non-empty re_detection_id extra switches to the re-inspection title; a missing or
        // empty extra keeps the detail title.
        if (isFromReport) {
            binding.top.titleText.setText("车辆复检信息");
        } else {
            binding.top.titleText.setText("车辆详细信息");
        }

        try {
            // If the extra is absent, Gson returns null for null input and the first getter
            // throws. The catch below then shows a toast, and any views filled before the failure
            // keep their values.
            String mCarInfoBean = getIntent().getStringExtra("mCarInfoBean");
            Gson gson = new Gson();
            CarInfoBean carInfoBean = gson.fromJson(mCarInfoBean, CarInfoBean.class);

            binding.infoText14.setText(carInfoBean.getPlate_number());//牌照号码
            binding.infoText24.setText(carInfoBean.getVin());//车架号
            binding.infoText4.setText(carInfoBean.getAppearance_color_offical());//外观颜色
            binding.infoText18.setText(carInfoBean.getPrepare_name());
            binding.infoText10.setText(carInfoBean.getInspection_valid_date());//年检有效期
            binding.infoText6.setText(carInfoBean.getInsurance_valid_date());//保险有效期
            String transferTime = carInfoBean.getTransfer_time();
            // Both an empty value and the literal "--" are replaced by the fixed "no agreed
            // transfer time" text, so "--" is never shown as-is.
            if (StringUtil.isEmpty(transferTime) || "--".equals(transferTime)) {
                transferTime = "未约定过户时间";
            }
            binding.infoText20.setText(transferTime);//约定过户时间

            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateText = simpleDateFormat.format(date);
            binding.infoText8.setText(carInfoBean.getProduction_date());//出厂日期
            binding.infoText16.setText(carInfoBean.getDriving_license_status());//行驶证状态
            binding.infoText22.setText(carInfoBean.getPm_transfer());
            binding.infoText26.setText(carInfoBean.getViolation_status());//交通违法
            binding.infoText28.setText(carInfoBean.getRegister_license_status());//登记证
            // The view named root is shown only when an expected transfer time exists; otherwise
            // it is set to GONE so the empty row takes no space.
            if (StringUtil.isNotEmpty(carInfoBean.getExpect_time())) {
                binding.infoText30.setText(carInfoBean.getExpect_time());//预计过户时间
                binding.root.setVisibility(View.VISIBLE);
            } else {
                binding.root.setVisibility(View.GONE);
            }
            
            // 处理修改数据并添加红色标注和原值展示功能
            highlightChangedFields(carInfoBean);
        } catch (Exception e) {
            // Catches anything thrown during parsing, filling or highlighting, so a failure never
            // leaves onCreate.
            ToastUtil.show(this, "无法获取车辆信息");
        }
    }

    /**
     * 显示原值展示弹窗
     */
    private void showOriginalResultDialog(TextView textView, String originalValue, View view) {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setTitle("原检测结果");
        builder.setGravity(Gravity.CENTER);
        // Message is the first view's current text, three spaces, then the old value, e.g. "Plate
        // ABC123" for an old value of ABC123.
        builder.setMessage(StringUtil.getText(textView) + "   " + originalValue);
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.create().show();
    }

    /**
     * 为修改过的字段设置红色标注和原值展示功能
     */
    public final void highlightChangedFields(CarInfoBean bean) {
        // 车牌号
        highlightOldData(binding.infoText13, binding.infoText14, bean.getPlate_number_old_data());
        
        // 车架号、外观颜色
        highlightOldData(binding.infoText23, binding.infoText24, bean.getVin_old_data());
        highlightOldData(binding.infoText3, binding.infoText4, bean.getAppearance_color_offical_old_data());
        
        highlightOldData(binding.infoText17, binding.infoText18, bean.getPrepare_name_old_data());
        
        // 年审有效期
        highlightOldData(binding.infoText9, binding.infoText10, bean.getInspection_valid_date_old_data());
        
        // 保险有效期
        highlightOldData(binding.infoText5, binding.infoText6, bean.getInsurance_valid_date_old_data());
        
        // 出厂日期
        highlightOldData(binding.infoText7, binding.infoText8, bean.getProduction_date_old_data());
        
        // 约定过户时间
        highlightOldData(binding.infoText19, binding.infoText20, bean.getTransfer_time_old_data());
        
        // 无原值
        highlightOldData(binding.infoText1, binding.infoText2, "");
        
        // 无原值
        highlightOldData(binding.infoText11, binding.infoText12, "");
        
        // 行驶证状态
        highlightOldData(binding.infoText15, binding.infoText16, bean.getDriving_license_status_old_data());
        
        highlightOldData(binding.infoText21, binding.infoText22, bean.getPm_transfer_old_data());
        
        // 是否有违法
        highlightOldData(binding.infoText25, binding.infoText26, bean.getViolation_status_old_data());
        
        // 是否有登记
        highlightOldData(binding.infoText27, binding.infoText28, bean.getRegister_license_status_old_data());
        
        // 预计过户时间
        highlightOldData(binding.infoText29, binding.infoText30, bean.getExpect_time_old_data());
    }
    
    /**
     * 有原值时标红字段，点击可查看原值
     */
    public final void highlightOldData(TextView latestView, TextView reportView, String oldData) {
        // Only a non-empty old value changes anything. Null or empty input, including the two
        // pairs passed "", leaves the colour, icon and click behaviour from the layout untouched.
        // Nothing here resets a view that was highlighted before.
        if (StringUtil.isNotEmpty(oldData)) {
            latestView.setTextColor(Color.parseColor("#FF4444"));
            // Places the tip icon in the end (right) slot at its intrinsic size, with no drawables
            // on the other three sides.
            reportView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, www.youcku.com.youcheku.R.mipmap.icon_tip, 0);
            
            // The listener captures this call's latestView and oldData, so each value view's
            // dialog always shows its own pair's text.
            reportView.setOnClickListener(v -> 
                showOriginalResultDialog(latestView, oldData, v));
        }
    }
}

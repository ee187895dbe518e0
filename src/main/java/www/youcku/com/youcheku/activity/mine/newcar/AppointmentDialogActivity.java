/*
 * Dialog-style screen for booking a new car. The caller passes the car detail JSON, and onCreate
 * takes from it the contact phone, the car and configuration ids, and a province list with a
 * matching list of city lists. The user types a count and picks a province and a city in a
 * two-level picker, and each change repaints the submit button. Submit checks the ids, the count
 * and the city, then posts them through the presenter. onStatusResult either shows the error or
 * returns result 0xd4 and closes. cityLists must stay index-aligned with provinceList, because the
 * picker's indexes are used on both lists.
 */
package www.youcku.com.youcheku.activity.mine.newcar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.Analytics;
import unnamed.StatusView;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.LengthLimitFilter;
import unnamed.StatusPresenter;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.NewCarDetailBean;
import www.youcku.com.youcheku.mvp.MVPDialogActivity;

public class AppointmentDialogActivity extends MVPDialogActivity<StatusView, StatusPresenter> implements View.OnClickListener, StatusView {

    public ImageView closeButton;
    public RelativeLayout cancelLayout;
    public EditText quantityEdit;
    public TextView telText, cityText, submitButton;
    /**
     * Set from the parsed bean and may stay null; tapping the city field checks for that before
     * opening the picker.
     */
    public ArrayList<NewCarDetailBean.PCListBean> provinceList;
    /**
     * One city list per province, in provinceList order, so cityLists.get(i) belongs to
     * provinceList.get(i).
     */
    public final ArrayList<ArrayList<NewCarDetailBean.PCListBean.CityBean>> cityLists = new ArrayList<>();
    /**
     * carId and configId come from the config data in onCreate, and provinceId and cityId from
     * onCitySelected; all four start null and are checked before submit.
     */
    public String carId, configId, provinceId, cityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.hide();
        setContentView(R.layout.activity_appointment_dialog);
        closeButton = findViewById(R.id.iv_appointment_dialog_close);
        cancelLayout = findViewById(R.id.rl_appointment_dialog_cancel);
        quantityEdit = findViewById(R.id.et_appointment_dialog_car);
        telText = findViewById(R.id.tv_appointment_dialog_tel);
        cityText = findViewById(R.id.tv_appointment_dialog_city);
        submitButton = findViewById(R.id.tv_appointment_dialog_submit);
        final String carDataStr = getIntent().getStringExtra("carDataStr");
        if (StringUtil.isEmpty(carDataStr)) {
            ToastUtil.showError(this, "无法获取数据");
            // Returning here skips all listener setup, so none of the dialog's controls respond.
            return;
        }
        Gson gson = new Gson();
        NewCarDetailBean carDetailBean = gson.fromJson(carDataStr, NewCarDetailBean.class);
        if (carDetailBean != null) {
            provinceList = carDetailBean.getP_c_list();
            if (provinceList != null) {
                // Each province adds its own city list, even a null one, which keeps the two lists
                // the same length.
                for (NewCarDetailBean.PCListBean bean : provinceList) {
                    cityLists.add(bean.getCity());
                }
            }
            NewCarDetailBean.FollowInfoBean followInfo = carDetailBean.getFollow_info();
            if (followInfo != null)
                telText.setText(followInfo.getTel());
            NewCarDetailBean.ConfigDataBean config_data = carDetailBean.getConfig_data();
            if (config_data != null) {
                carId = config_data.getId();
                configId = config_data.getConfig_id();
            }
        }
        closeButton.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cityText.setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button colors follow whether both the count and
                // the city are filled.
                updateSubmitButton();
            }
        };
        quantityEdit.addTextChangedListener(textWatcher);
        // setFilters replaces any filters from the layout with a single LengthLimitFilter built
        // with 6 and a message saying the count may not exceed six digits.
        InputFilter[] filters = {new LengthLimitFilter(6, "预约台数不能超过6位数")};
        quantityEdit.setFilters(filters);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_appointment_dialog_close:
            case R.id.rl_appointment_dialog_cancel:
                finish();
                break;
            case R.id.tv_appointment_dialog_submit:
                // The analytics event fires before any check, so every tap on submit is counted,
                // including taps rejected below, and carId may still be null here.
                Analytics.onEvent("新车预约", carId);
                if (carId == null || configId == null) {
                    ToastUtil.showTip(this, "无法获取车辆信息，请退出重试");
                    return;
                }
                String result = quantityEdit.getText().toString().trim();
                // The count is trimmed; an empty field or exactly "0" is rejected, and any other
                // text is sent as typed.
                if ("0".equals(result) || result.length() == 0) {
                    ToastUtil.showTip(this, "请填写预约台数");
                    return;
                }
                // provinceId and cityId are only set by onCitySelected, so this check fails until
                // a city has been picked.
                if (StringUtil.isEmpty(provinceId) || StringUtil.isEmpty(cityId)) {
                    ToastUtil.showTip(this, "请填写预约城市");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // The uid comes from the application object, not from an intent extra.
                params.put("uid", YouCheKuApplication.getInstance().getUid());
                params.put("n_c_id", carId);
                params.put("config_id", configId);
                params.put("num", result);
                params.put("province", provinceId);
                params.put("city", cityId);
                // Dismissed in onStatusResult on both success and failure.
                DialogUtils.showLoadingDialog(this);
                presenter.requestStatus("https://www.carshop.example/Foreign1/HighQualityAPI/new_car_apply_add", params);
                break;
            case R.id.tv_appointment_dialog_city:
                // Both lists are empty when the bean had no province list, so this also covers car
                // detail that lacked one.
                if (provinceList == null || provinceList.size() == 0 || cityLists == null || cityLists.size() == 0) {
                    ToastUtil.showTip(this, "获取不到城市信息");
                    return;
                }
                showCityPicker();
                break;
        }
    }

    /**
     * Only recolors the button: one color pair when both the count and the city text are
     * non-blank, another pair otherwise. The button stays clickable either way, and onClick does
     * the real checks.
     */
    public final void updateSubmitButton() {
        String result = quantityEdit.getText().toString().trim();
        if (result.length() > 0 && cityText.getText().toString().trim().length() > 0) {
            submitButton.setBackgroundColor(Color.parseColor("#F86B0D"));
            submitButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            submitButton.setBackgroundColor(Color.parseColor("#FBA76E"));
            submitButton.setTextColor(Color.parseColor("#FEEEE4"));
        }
    }

    /**
     * Picker callback. options1 indexes the province in both lists and options2 the city within
     * that province's list; options3 and the view are unused because the picker has two levels.
     * E.g. options1 = 2 and options2 = 0 select the third province and its first city, shown as
     * "province-city".
     */
    private void onCitySelected(int options1, int options2, int options3, View v) {
        String province = provinceList.get(options1).getProvince();
        String city = cityLists.get(options1).get(options2).getName();
        // The stored province id is the province bean's parentid field, while the city id is the
        // city bean's id field.
        provinceId = provinceList.get(options1).getParentid();
        cityId = cityLists.get(options1).get(options2).getId();
        cityText.setText(province + "-" + city);
        // Repainted here because picking a city can complete the form.
        updateSubmitButton();
    }

    @SuppressLint("SetTextI18n")
    public final void showCityPicker() {
        // The keyboard is hidden first so it does not cover the picker.
        KeyboardUtil.hideKeyboard(this);
        // this::onCitySelected receives the chosen indexes; setSelectOptions(0, 1) starts on the
        // first province and its second city.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, this::onCitySelected)
                .setTitleText("请选择预约城市")
                .setTitleSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))// 设置分割线的颜色
                .setSelectOptions(0, 1)// 设置选中项的item位置
                .setTitleColor(Color.WHITE)// 标题文字颜色
                .setBgColor(Color.parseColor("#F9F9F9"))// 滚轮背景颜色
                .setCancelColor(Color.parseColor("#BFBFBF"))// 取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#3E90FF"))// 确认按钮文字颜色
                .setTextColorCenter(Color.parseColor("#3E90FF")) // 设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#2A2A2A"))
                .setCyclic(false, false, false)// 是否循环滚动
                .isDialog(false)// 是否显示为对话框样式
                .setOutSideColor(Color.TRANSPARENT)
                .setOutSideCancelable(false)
                .build();
        // Passing both lists builds a linked two-level picker, which is why cityLists must stay
        // index-aligned with provinceList.
        optionsPickerView.setPicker(provinceList, cityLists);
        optionsPickerView.show();
    }

    @Override
    public void onStatusResult(int code, Object result) {
        // On failure the dialog stays open and shows the message; on 200 the caller receives 0xd4,
        // which is 212.
        if (code != 200)
            ToastUtil.showError(this, result.toString());
        else {
            Intent it = new Intent();
            setResult(0xd4, it);
            finish();
        }
        // Dismissed last, after finish() in the success case, so both branches close the loading
        // dialog.
        DialogUtils.dismissLoadingDialog();
    }
}

/*
 * Books a vehicle inspection appointment, or edits an existing one when the launching intent
 * carries a "listBean" extra. onCreate fills the form from that bean and asks the presenter for
 * the city and inspection-type lists. The presenter answers through onCityListLoaded and
 * onDetectTypesLoaded, which fill the lists the pickers read. The pickers write choices back into
 * the form's text views and into the provinceId and cityId fields, and submitAppoint checks the
 * form and sends it. onAppointResult posts a YoucheckTypeBean on EventBus and closes the screen on
 * success.
 */
package www.youcku.com.youcheku.activity.activity.youcheck;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AddCheckPresenter;
import unnamed.AddCheckView;
import unnamed.AnalyticsLogger;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.PickerHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.bean.CheckBean;
import www.youcku.com.youcheku.bean.City;
import www.youcku.com.youcheku.bean.PickBean;
import www.youcku.com.youcheku.bean.YouCheckIntrouduceBean;
import www.youcku.com.youcheku.bean.YoucheckTypeBean;
import www.youcku.com.youcheku.databinding.ActivityAddCheckBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class AddCheckActivity extends MVPBaseActivity<AddCheckView, AddCheckPresenter> implements AddCheckView, View.OnClickListener {

    /**
     * Province rows for the city picker. Because they are static, every instance shares them.
     * onCityListLoaded clears and refills them, and index i here must match index i in cityLists.
     */
    public static final ArrayList<City.DataBean> provinceList = new ArrayList<>();
    /**
     * City lists per province, parallel to provinceList. cityLists.get(p) holds the cities of
     * provinceList.get(p), and onCitySelected relies on this when it reads both lists with the
     * same province position.
     */
    public static final ArrayList<ArrayList<City.DataBean.CityBean>> cityLists = new ArrayList<>();

    /**
     * Inspection-type choices for the package picker, built by onDetectTypesLoaded. Each entry's
     * value carries the type id that is later sent as detect_type_id.
     */
    public List<PickBean> detectTypeItems = new ArrayList<>();
    /**
     * Set either from an edited appointment or by onCitySelected, and sent as province_id.
     */
    public String provinceId;
    public String cityId;

    /**
     * The appointment being edited, or null for a new booking. This null check decides the form
     * layout, the request type and the event flags posted on success.
     */
    public CheckBean.DataBean.ListBean appointBean;
    public ActivityAddCheckBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topBar.actionLayout.setBackgroundColor(Color.parseColor("#F9F9F9"));
        binding.topBar.titleText.setText("预约检测");

        // A non-null bean means edit mode: the form is prefilled and layout1 is hidden. Otherwise
        // layout1 stays visible.
        appointBean = (CheckBean.DataBean.ListBean) getIntent().getParcelableExtra("listBean");
        if (appointBean != null) {
            fillFromBean(appointBean);
            binding.layout1.setVisibility(View.GONE);
        } else {
            binding.layout1.setVisibility(View.VISIBLE);
        }
        // The lists are requested on every creation, so the pickers get fresh server data even
        // when the static lists still hold rows from an earlier instance.
        loadDictionaries();
        bindClickListeners();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (StringUtil.isNotEmpty(intent.getStringExtra("fromPage")) && "SelectCarType".equals(intent.getStringExtra("fromPage"))) {
            binding.text3.setText(intent.getStringExtra("name"));
        }
    }

    @SuppressLint("SetTextI18n")
    public final void fillFromBean(CheckBean.DataBean.ListBean appointBean) {
        binding.text2.setText(appointBean.getTitle());
        binding.text2.setTag(appointBean.getDetect_type_id());
        binding.input2.setText(appointBean.getContact());
        binding.input3.setText(appointBean.getTel());
        cityId = appointBean.getCity_id();
        provinceId = appointBean.getProvince_id();
        binding.text1.setText(appointBean.getProvince() + "-" + appointBean.getCity());
        binding.text5.setText(appointBean.getAppoint_date());
        if (StringUtil.isNotEmpty(appointBean.getAddress())) {
            binding.input1.setText(appointBean.getAddress());
        }
        if (StringUtil.isNotEmpty(appointBean.getCar_model())) {
            binding.text3.setText(appointBean.getCar_model());
        }
    }

    /**
     * Both requests pass the access token as the uid query parameter. Their replies arrive
     * separately, so either picker can be opened before its data has loaded.
     */
    public final void loadDictionaries() {
        String url = "https://www.appserver.example/Foreign1/AuthAPI/GetCity?uid=" + accessToken;
        presenter.requestCities(url);
        String detectTypeUrl = "https://www.appserver.example/Foreign1/Detection/detectType?uid=" + accessToken;
        presenter.requestDetectTypes(detectTypeUrl);
    }

    /**
     * Routes taps on the form fields, on layout1 and on text4 to onClick, which dispatches on the
     * view id.
     */
    public final void bindClickListeners() {
        binding.text3.setOnClickListener(this);
        binding.text2.setOnClickListener(this);
        binding.text1.setOnClickListener(this);
        binding.text5.setOnClickListener(this);
        binding.text4.setOnClickListener(this);
        binding.layout1.setOnClickListener(this);
    }

    @Override
    public void onCityListLoaded(int code, Object o) {
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            Gson gson = new Gson();
            City mCity = gson.fromJson(String.valueOf(o), City.class);
            if (mCity != null) {
                List<City.DataBean> dataBeanList = mCity.getData();
                // 静态列表在每次加载时重新填充，避免重复
                provinceList.clear();
                cityLists.clear();
                provinceList.addAll(dataBeanList);
                // Adds one city list per province in the same order, which keeps the two lists
                // aligned by index. A province whose city list is null adds a null entry.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    ArrayList<City.DataBean.CityBean> cityBeans = dataBeanList.get(i).getCity();
                    cityLists.add(cityBeans);
                }
            }
        } else
            ToastUtil.showLongToast(AddCheckActivity.this, o.toString());
    }

    @Override
    public void onDetectTypesLoaded(int code, Object o) {
        if (code == 200) {
            try {
                Gson gson = new Gson();
                YouCheckIntrouduceBean myBean = gson.fromJson(o.toString(), YouCheckIntrouduceBean.class);
                List<YouCheckIntrouduceBean.DataBean.ListBean> mList = myBean.getData().getList();
                detectTypeItems = new ArrayList<>();
                for (YouCheckIntrouduceBean.DataBean.ListBean listBean : mList) {
                    PickBean pickBean = new PickBean();
                    pickBean.setName(listBean.getTitle());
                    pickBean.setValue(listBean.getId());
                    detectTypeItems.add(pickBean);
                }
            } catch (Exception e) {
                ToastUtil.showToast(this, "数据解析错误");
                e.printStackTrace();
            }
        } else
            ToastUtil.showToast(this, o.toString());
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onAppointResult(int code, Object o) {
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            if (appointBean != null) {
                EventBus.getDefault().post(new YoucheckTypeBean(true, true, false, false, false, false));
            } else
                EventBus.getDefault().post(new YoucheckTypeBean(true, false, false, false, false, false));
            ToastUtil.showToast(this, "预约成功");
            finish();
        } else
            ToastUtil.showLongToast(this, o.toString());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches taps by view id. The back button closes the screen. The car model entry opens
        // the brand selection screen, whose result comes back through onNewIntent.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text1_3://选择城市
                showCityPicker();
                break;
            case R.id.tv_check_package:// 检测套餐
                showDetectTypePicker();
                break;
            case R.id.text5_2:// 预约日期
                showDatePicker();
                break;
            case R.id.layout1_2:
                startActivity(new Intent(this, YoucheckServiceTipActivity.class));
                break;
            case R.id.text4_2:// 提交预约
                submitAppoint();
                break;
            case R.id.text3_2: {//车型
                SelectcarBrandActivity selectcarBrandActivity = new SelectcarBrandActivity();
                selectcarBrandActivity.launch(this);
                break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void showCityPicker() {
        KeyboardUtil.hideKeyboard(AddCheckActivity.this);
        // The lambda receives three positions, but only the first two matter because the picker is
        // given two levels.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(AddCheckActivity.this, (options1, option2, options3, v) -> {
            onCitySelected(options1, option2, options3, v);
        });
        builder.setTitleText("请选择");
        builder.setTitleSize(16);
        builder.setTitleColor(Color.parseColor("#D8D8D8"));
        builder.setSelectOptions(0, 1);
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        builder.setCancelColor(Color.parseColor("#BFBFBF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setTextColorOut(Color.parseColor("#3E90FF"));
        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        builder.setCyclic(true, true, true);
        builder.setOutSideCancelable(false);
        builder.setOutSideColor(Color.TRANSPARENT);
        builder.isCenterLabel(false);
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(provinceList, cityLists);
        pvOptions.show();
    }


    public void showDetectTypePicker() {
        // With no types loaded the picker would be empty, so a toast is shown instead. This covers
        // both a failed and a still-pending onDetectTypesLoaded.
        if (detectTypeItems == null || detectTypeItems.size() == 0) {
            ToastUtil.showToast(this, "检测套餐数据获取失败");
            return;
        }
        // The picker is bound to text2, whose text and tag submitAppoint later requires.
        PickerHelper.showPicker(AddCheckActivity.this, binding.text2, detectTypeItems);
    }


    /**
     * Opens a year-month-day picker as a dialog limited to a fixed date range. Calendar months are
     * zero-based, so each month argument is one less than the calendar month it means. When a
     * dialog and its window exist, the dialog is restyled to span the full width at the bottom of
     * the screen, with a light dim behind it.
     */
    public final void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2021, 7, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2040, 8, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(AddCheckActivity.this, (date, v) -> setDateText(date, v))
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(true)
                .isDialog(true)
                .setRangDate(startDate, endDate)
                .build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.bottom_picker_dialog_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1F);
            }
        }
        pvTime.show();
    }


    private void setDateText(Date date, View v) {
        // The chosen date is stored as text formatted by DateUtil, and submitAppoint sends that
        // text unchanged as appoint_date.
        String strDate = DateUtil.formatDate(date);
        binding.text5.setText(strDate);

    }


    private void onCitySelected(int provincePosition, int cityPosition, int distinctPosition, View v) {
        // Reads the province name from provinceList and the city from that province's list in
        // cityLists. For example, positions (2, 0) give the first city of the third province.
        // provinceId comes from the province bean's parentid, and cityId from the city bean's id.
        String province = provinceList.get(provincePosition).getProvince();
        String city = cityLists.get(provincePosition).get(cityPosition).getName();
        binding.text1.setText(province + "-" + city);
        provinceId = provinceList.get(provincePosition).getParentid();
        cityId = cityLists.get(provincePosition).get(cityPosition).getId();
    }

    /**
     * Checks the form in this order: inspection type, contact name, phone, province and city, then
     * date. The first missing value shows a toast and stops the submission. The phone field is
     * only checked for being non-empty.
     */
    public final void submitAppoint() {
        if (binding.text2.getTag() == null || StringUtil.isEmpty(StringUtil.getTextViewText(binding.text2))) {
            ToastUtil.showToast(this, "请选择检测套餐");
            return;
        }
        AnalyticsLogger.logEventWithParam("ddddddddddddd", binding.text2.getTag() + ">>>");
        if (StringUtil.isEmpty(StringUtil.getEditText(binding.input2))) {
            ToastUtil.showToast(this, "请输入联系人姓名");
            return;
        }
        if (StringUtil.isEmpty(StringUtil.getEditText(binding.input3))) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        // text1 only gets text from fillFromBean or onCitySelected, and both of these also set
        // provinceId and cityId. Passing this check therefore means both ids were assigned.
        if (StringUtil.isEmpty(StringUtil.getTextViewText(binding.text1))) {
            ToastUtil.showToast(this, "请选择所在省市");
            return;
        }
        if (StringUtil.isEmpty(StringUtil.getTextViewText(binding.text5))) {
            ToastUtil.showToast(this, "请选择预约日期");
            return;
        }
        // Builds the request parameters. address and car_model are included only when they are
        // filled in.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("organ_id", application.getUserInfo().getOrgan_id());
        params.put("detect_type_id", (String) binding.text2.getTag());
        params.put("contact", StringUtil.getEditText(binding.input2));
        params.put("tel", StringUtil.getEditText(binding.input3));
        params.put("city_id", cityId);
        params.put("province_id", provinceId);
        params.put("appoint_date", StringUtil.getTextViewText(binding.text5));
        if (StringUtil.isNotEmpty(StringUtil.getEditText(binding.input1))) {
            params.put("address", StringUtil.getEditText(binding.input1));
        }
        if (StringUtil.isNotEmpty(StringUtil.getTextViewText(binding.text3))) {
            params.put("car_model", StringUtil.getTextViewText(binding.text3));
        }

        // Type "1" is sent for a new booking. Type "2" is sent when editing, together with the
        // bean's appoint_id, or an empty string when the bean has none.
        if (appointBean == null) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
            params.put("appoint_id", StringUtil.isNotEmpty(appointBean.getAppoint_id()) ? appointBean.getAppoint_id() : "");
        }

        // The reply arrives in onAppointResult.
        presenter.requestAppoint("https://www.appserver.example/Foreign1/Detection/appoint", params);
    }
}

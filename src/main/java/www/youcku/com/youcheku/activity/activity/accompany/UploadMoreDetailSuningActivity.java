/*
 * Collects extra sale details for a car in a serializable bean: registration city, sale city,
 * licence term, bare-car price, sell time and sale point, plus an on/off sync flag. onCreate seeds
 * the bean from intent extras and asks the presenter for saved details. onDetailLoaded stores
 * those details, and fillForm copies them into the views and the bean. The city pickers need
 * province and city lists, which are fetched on first use and then cached. Submitting validates
 * the fields, then either sends them to the server through the presenter or, when there is no car
 * id, posts the bean on EventBus and closes.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.PriceFormatUtils;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;
import unnamed.UploadMoreDetailSuningPresenter;
import unnamed.UploadMoreDetailSuningView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.SuningBean;
import www.youcku.com.youcheku.databinding.ActivityUploadMoreDetailSuningBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.SwitchButton;

public class UploadMoreDetailSuningActivity extends MVPBaseActivity<UploadMoreDetailSuningView, UploadMoreDetailSuningPresenter> implements UploadMoreDetailSuningView, View.OnClickListener {

    public ActivityUploadMoreDetailSuningBinding binding;

    public String carId;
    /**
     * Holds every value that is submitted or posted. It starts from the bean serialized in the
     * intent or, when that extra is absent, from a new empty bean.
     */
    public SuningBean suningBean;
    /**
     * Saved details from the server. This stays null until onDetailLoaded gets a successful
     * response, and fillForm does nothing while it is null.
     */
    public HttpResponse.SuningDetail suningDetail;

    /**
     * Filled once by onCityDataLoaded. cities.get(i) is the city list of provinces.get(i), so both
     * lists share the province index that the picker reports.
     */
    public ArrayList<HttpResponse.Province> provinces;
    public ArrayList<ArrayList<HttpResponse.City>> cities;
    /**
     * Sync settings passed in by the caller; a non-empty audit_status here puts the form into
     * read-only mode.
     */
    public HttpResponse.Totegether togetherInfo;

    /**
     * Remembers which address was tapped while the city data is still loading, so the picker can
     * open for that address once the data arrives.
     */
    public AddressType addressType;

    /**
     * Chooses which label and which set of bean fields a picked city is written to.
     */
    public enum AddressType {
        ADDRESS_ON, //上牌地址
        ADDRESS_SELL, //售卖地址
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityUploadMoreDetailSuningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appTopLayout.titleText.setText("补充车辆信息");

        // A bean passed by the caller keeps its earlier values; otherwise a fresh one is used.
        suningBean = (SuningBean) getIntent().getSerializableExtra("suningBean");
        if (suningBean == null) {
            suningBean = new SuningBean();
        }

        carId = getIntent().getStringExtra("id");

        togetherInfo = (HttpResponse.Totegether) getIntent().getSerializableExtra("su_synchro");
        if (togetherInfo != null) {
            // An is_synchro of "2" turns sync on and any other value turns it off. Submission
            // writes the same mapping back as sn_synchro, with 2 for on and 1 for off.
            if ("2".equals(togetherInfo.is_synchro)) {
                binding.switchButton.setChecked(true);
                suningBean.setToSuning(true);
            } else {
                binding.switchButton.setChecked(false);
                suningBean.setToSuning(false);
            }
        }

        String typeName = getIntent().getStringExtra("car_type");
        // The car type name is used for both the item title and the item name that are sent on
        // submit.
        if (!TextUtils.isEmpty(typeName)) {
            suningBean.setItemTitle(typeName);
            suningBean.setItemName(typeName);
            binding.textView2.setText(typeName);
        }
        // No server detail has arrived yet, so this call returns at once; the real fill happens in
        // onDetailLoaded.
        fillForm();

        binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> onSynchroChanged(buttonView, isChecked));

        // Without a car id no detail is requested, and the form keeps only what the intent
        // supplied. The loading dialog shown here is closed in onDetailLoaded.
        if (!TextUtils.isEmpty(carId)) {
            DialogUtils.showLoadingDialog(getContext());
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", accessToken);
            params.put("car_id", carId);
            presenter.getSuningInfo("https://www.carmarket.example/Foreign1/HighQualityAPI/get_suning_info", params);
        } else {
            ToastUtil.showToast(getContext(), "缺少必要参数id");
        }
        setupListeners();
    }

    /**
     * Copies server details into the views and the bean in one of two modes. When the caller gave
     * an audit status, every field is filled and locked: the address arrows are hidden and the
     * edit texts can no longer take focus. Otherwise the fields stay editable, and each city is
     * taken only when its name is non-empty, so a blank city from the server does not overwrite
     * one already in the bean. In both modes nothing changes while suningDetail is null.
     */
    @SuppressLint("SetTextI18n")
    public final void fillForm() {
        if (togetherInfo != null && !TextUtils.isEmpty(togetherInfo.audit_status)) {
            if (suningDetail == null) {
                return;
            } else {
                // 上牌地址,不可修改
                binding.imageView2.setVisibility(View.GONE);
                binding.textView4.setText(suningDetail.city_name + "市");
                binding.textView4.setTextColor(DateUtil.getColor(R.color.color_0042));
                suningBean.setProCode(suningDetail.pro_code);
                suningBean.setProName(suningDetail.pro_name);
                suningBean.setCityName(suningDetail.city_name);
                suningBean.setCityCode(suningDetail.city_code);
                // 售卖地址，不可修改
                binding.imageView1.setVisibility(View.GONE);
                binding.textView3.setText(suningDetail.sale_city_name + "市");
                binding.textView3.setTextColor(DateUtil.getColor(R.color.color_0042));
                suningBean.setSaleProCode(suningDetail.sale_pro_code);
                suningBean.setSaleProName(suningDetail.sale_pro_name);
                suningBean.setSaleCityName(suningDetail.sale_city_name);
                suningBean.setSaleCityCode(suningDetail.sale_city_code);
                // 牌照年限，不可以修改
                binding.editText3.setFocusable(false);
                binding.editText3.setText(suningDetail.year_limit);
                suningBean.setNx(suningDetail.year_limit);
                // 裸车价，不可修改
                binding.editText4.setFocusable(false);
                binding.editText4.setText(suningDetail.car_price);
                suningBean.setItemPrice(suningDetail.car_price);

                binding.editText2.setFocusable(false);
                binding.editText2.setText(suningDetail.sell_time);
                suningBean.setSellTime(suningDetail.sell_time);

                binding.editText1.setFocusable(false);
                binding.editText1.setText(suningDetail.sale_point);
                suningBean.setSalePoint(suningDetail.sale_point);

                // Audit statuses "1", "2" and "3" also hide textView5 and disable the sync switch;
                // any other status leaves both as they are.
                switch (togetherInfo.audit_status) {
                    case "1":
                    case "2":
                    case "3":
                        binding.textView5.setVisibility(View.GONE);
                        binding.switchButton.setEnabled(false);
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (suningDetail == null) {
                return;
            }
            if (!TextUtils.isEmpty(suningDetail.city_name)) {
                binding.textView4.setText(suningDetail.city_name + "市");
                binding.textView4.setTextColor(DateUtil.getColor(R.color.color_0042));
                suningBean.setProCode(suningDetail.pro_code);
                suningBean.setProName(suningDetail.pro_name);
                suningBean.setCityName(suningDetail.city_name);
                suningBean.setCityCode(suningDetail.city_code);
            }
            if (!TextUtils.isEmpty(suningDetail.sale_city_name)) {
                binding.textView3.setText(suningDetail.sale_city_name + "市");
                binding.textView3.setTextColor(DateUtil.getColor(R.color.color_0042));
                suningBean.setSaleProCode(suningDetail.sale_pro_code);
                suningBean.setSaleProName(suningDetail.sale_pro_name);
                suningBean.setSaleCityName(suningDetail.sale_city_name);
                suningBean.setSaleCityCode(suningDetail.sale_city_code);
            }
            binding.editText3.setText(suningDetail.year_limit);
            suningBean.setNx(suningDetail.year_limit);
            binding.editText4.setText(suningDetail.car_price);
            suningBean.setItemPrice(suningDetail.car_price);
            // When the saved sell time is empty, the "count" extra is shown instead. The bean
            // still keeps the saved empty value until submit copies the shown text into it.
            if (TextUtils.isEmpty(suningDetail.sell_time)) {
                String count = getIntent().getStringExtra("count");
                binding.editText2.setText(count);
            } else {
                binding.editText2.setText(suningDetail.sell_time);
            }
            suningBean.setSellTime(suningDetail.sell_time);
            binding.editText1.setText(suningDetail.sale_point);
            suningBean.setSalePoint(suningDetail.sale_point);
        }
    }

    public final void setupListeners() {
        binding.relativeLayout2.setOnClickListener(this);
        binding.relativeLayout1.setOnClickListener(this);
        binding.textView5.setOnClickListener(this);
        binding.editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length of the sale-point text as a live counter; typing "abc"
                // shows 3.
                binding.textView1.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the bean flag changes here; the server sees the new value on the next submit.
     */
    private void onSynchroChanged(SwitchButton buttonView, boolean isChecked) {
        suningBean.setToSuning(isChecked);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view71://提交
                // Checks run in form order and stop at the first failure with a toast. Both
                // address labels, the licence term, the price, the sell time and the sale point
                // must each be non-empty after trimming.
                if (TextUtils.isEmpty(binding.textView4.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                    return;
                }
                if (TextUtils.isEmpty(binding.textView3.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                    return;
                }
                if (TextUtils.isEmpty(binding.editText3.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                    return;
                }
                if (TextUtils.isEmpty(binding.editText4.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                    return;
                }
                // The price must also pass PriceFormatUtils.isValidPrice; this check is reached
                // only after the emptiness check above has passed.
                if (!TextUtils.isEmpty(binding.editText4.getText().toString().trim()) && !PriceFormatUtils.isValidPrice(binding.editText4.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入正确的价格");
                    return;
                }
                if (TextUtils.isEmpty(binding.editText2.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                    return;
                }
                if (TextUtils.isEmpty(binding.editText1.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                    return;
                }
                // The four typed values are copied into the bean only after every check passes, so
                // a failed submit leaves those bean fields unchanged.
                suningBean.setNx(binding.editText3.getText().toString().trim());
                suningBean.setItemPrice(binding.editText4.getText().toString().trim());
                suningBean.setSellTime(binding.editText2.getText().toString().trim());
                suningBean.setSalePoint(binding.editText1.getText().toString().trim());
                // Marks the bean as edited before it is sent or posted.
                suningBean.setChange(true);
                if (!TextUtils.isEmpty(carId)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", accessToken);
                    params.put("car_id", carId);
                    // The switch state is sent as "2" for on and "1" for off.
                    if (suningBean.isToSuning()) {
                        params.put("sn_synchro", "2");
                    } else {
                        params.put("sn_synchro", "1");
                    }
                    params.put("nx", suningBean.getNx());
                    params.put("sellTime", suningBean.getSellTime());
                    params.put("proCode", suningBean.getProCode());
                    params.put("cityCode", suningBean.getCityCode());
                    params.put("proName", suningBean.getProName());
                    params.put("cityName", suningBean.getCityName());
                    params.put("itemName", suningBean.getItemName());
                    params.put("itemPrice", suningBean.getItemPrice());
                    params.put("saleProCode", suningBean.getSaleProCode());
                    params.put("saleCityCode", suningBean.getSaleCityCode());
                    params.put("saleProName", suningBean.getSaleProName());
                    params.put("saleCityName", suningBean.getSaleCityName());
                    params.put("itemTitle", suningBean.getItemTitle());
                    params.put("salePoint", suningBean.getSalePoint());
                    presenter.submitSuningInfo("https://www.carmarket.example/Foreign1/HighQualityAPI/sys_third_data_info", params);
                } else {
                    // Without a car id there is nothing to send to the server, so the filled bean
                    // is posted on EventBus for a subscriber and the screen closes.
                    EventBus.getDefault().post(suningBean);
                    finish();
                }
                break;
            case R.id.relative_layout5://上牌地址
                // Once an audit status exists, the registration address cannot be changed and the
                // tap is ignored.
                if (togetherInfo != null && !TextUtils.isEmpty(togetherInfo.audit_status)) {
                    return;
                }
                // The first tap loads the city data and records addressType; the picker then opens
                // from onCityDataLoaded. Later taps reuse the cached lists and open the picker
                // directly.
                if (provinces == null) {
                    DialogUtils.showLoadingDialog(getContext());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", accessToken);
                    addressType = AddressType.ADDRESS_ON;
                    presenter.getCityData("https://www.carmarket.example/Foreign1/HighQualityAPI/get_city_data", params);
                } else {
                    showAddressPicker(AddressType.ADDRESS_ON);
                }
                break;
            case R.id.relative_layout2://售卖地址
                // Same lock and lazy load as the registration address, but for the sale address.
                if (togetherInfo != null && !TextUtils.isEmpty(togetherInfo.audit_status)) {
                    return;
                }
                if (provinces == null) {
                    DialogUtils.showLoadingDialog(getContext());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", accessToken);
                    addressType = AddressType.ADDRESS_SELL;
                    presenter.getCityData("https://www.carmarket.example/Foreign1/HighQualityAPI/get_city_data", params);
                } else {
                    showAddressPicker(AddressType.ADDRESS_SELL);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetailLoaded(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        // The loading dialog is closed before any check so it never stays on screen. A status
        // other than 200 shows the server message, and a response of any other type is ignored.
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
            return;
        }
        if (!(response instanceof HttpResponse.SuningDetailData)) return;

        HttpResponse.SuningDetailData detailData = (HttpResponse.SuningDetailData) response;
        suningDetail = detailData.data;
        fillForm();
    }

    @Override
    public void onSubmitResult(HttpResponse response) {
        // The server message is shown either way. Only status 200 posts the string event
        // "AccompanyCarDetailActivity" to EventBus subscribers and closes the screen.
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
            return;
        } else {
            ToastUtil.showToast(getContext(), response.msg);
            EventBus.getDefault().post("AccompanyCarDetailActivity");
            finish();
        }
    }

    @Override
    public void onCityDataLoaded(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
            return;
        }
        if (!(response instanceof HttpResponse.CityData)) return;

        // Lists that are already loaded are kept as they are, so a second response cannot append
        // duplicate city lists.
        if (provinces != null) return;
        provinces = ((HttpResponse.CityData) response).data;
        if (cities == null) {
            cities = new ArrayList<>();
        }
        // Builds the city table by province index: with provinces [A, B], cities becomes [A.child,
        // B.child].
        for (int i = 0; i < provinces.size(); i++) {
            cities.add(provinces.get(i).child);
        }

        // addressType is set only by a tap that started the fetch, so the picker opens
        // automatically only in that case.
        if (addressType != null) {
            showAddressPicker(addressType);
        }
    }

    public final void showAddressPicker(AddressType type) {
        OptionsPickerView mPickerView;

        // The keyboard is hidden first so that it does not cover the bottom dialog.
        KeyboardUtil.hideKeyboard(this);

        //条件选择器
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->
                applyAddressWithView(type, options1, options2, options3, v));
        builder.setTitleText("请选择");
        builder.setContentTextSize(16);
        builder.setDividerColor(Color.parseColor("#D8D8D8"));
        // The picker opens on the first province and its second city, at indices 0 and 1.
        builder.setSelectOptions(0, 1);
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        builder.setTitleColor(Color.parseColor("#BFBFBF"));
        builder.setCancelColor(Color.parseColor("#3E90FF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        builder.isDialog(true);
        builder.isCenterLabel(false);
        builder.setOutSideColor(Color.TRANSPARENT);
        // Besides the confirm callback, every wheel movement writes the current choice at once, so
        // the label and the bean track the wheels while the user scrolls.
        builder.setOptionsSelectChangeListener((options1, option2, options3) ->
                applyAddress(type, options1, option2, options3));
        mPickerView = builder.build();
        // The picker has two levels only: the provinces and, for each province, its city list from
        // the cached table.
        mPickerView.setPicker(provinces, cities);

        Dialog mDialog = mPickerView.getDialog();
        if (mDialog != null) {
            // The dialog content is pinned to the bottom at full width and lifted by the
            // navigation bar height, so the bar does not cover it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);
            mPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.bottom_picker_dialog_anim);
                window.setGravity(Gravity.BOTTOM);
                // Applies a light dim of 0.1 behind the picker.
                window.setDimAmount(0.1f);
            }
        }
        mPickerView.show();
    }

    /**
     * Runs on confirm and writes the chosen province and city into the label and bean fields for
     * the given address type. With options1 = 2 and options2 = 0, the province is provinces.get(2)
     * and the city is cities.get(2).get(0); the label shows that city's name followed by "市".
     */
    private void applyAddressWithView(AddressType type, int options1, int options2, int options3, View v) {
        switch (type) {
            case ADDRESS_ON:
                binding.textView4.setText(cities.get(options1).get(options2).name + "市");
                binding.textView4.setTextColor(DateUtil.getColor(R.color.color_0042));
                suningBean.setProCode(provinces.get(options1).code);
                suningBean.setProName(provinces.get(options1).name);
                suningBean.setCityCode(cities.get(options1).get(options2).code);
                suningBean.setCityName(cities.get(options1).get(options2).name);
                break;
            case ADDRESS_SELL:
                binding.textView3.setText(cities.get(options1).get(options2).name + "市");
                binding.textView3.setTextColor(DateUtil.getColor(R.color.color_0042));
                suningBean.setSaleProCode(provinces.get(options1).code);
                suningBean.setSaleProName(provinces.get(options1).name);
                suningBean.setSaleCityCode(cities.get(options1).get(options2).code);
                suningBean.setSaleCityName(cities.get(options1).get(options2).name);
                break;
            default:
                break;
        }
    }


    /**
     * Performs the same writes as applyAddressWithView, but runs on every wheel change rather than
     * on confirm, so the label and the bean already hold the shown choice before the dialog is
     * confirmed.
     */
    private void applyAddress(AddressType type, int options1, int options2, int options3) {
        switch (type) {
            case ADDRESS_ON:
                binding.textView4.setText(cities.get(options1).get(options2).name + "市");
                binding.textView4.setTextColor(DateUtil.getColor(R.color.color_0042));
                suningBean.setProCode(provinces.get(options1).code);
                suningBean.setProName(provinces.get(options1).name);
                suningBean.setCityCode(cities.get(options1).get(options2).code);
                suningBean.setCityName(cities.get(options1).get(options2).name);
                break;
            case ADDRESS_SELL:
                binding.textView3.setText(cities.get(options1).get(options2).name + "市");
                binding.textView3.setTextColor(DateUtil.getColor(R.color.color_0042));
                suningBean.setSaleProCode(provinces.get(options1).code);
                suningBean.setSaleProName(provinces.get(options1).name);
                suningBean.setSaleCityCode(cities.get(options1).get(options2).code);
                suningBean.setSaleCityName(cities.get(options1).get(options2).name);
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a pre-sale ordering dialog for one car model, taking the model's unit price and unit
 * deposit from the launching intent and letting the user pick a delivery city, a body color and a
 * unit count before passing everything on to EditPreSaleOrderActivity. onCreate fills the header
 * and price lines and, once a model id is present, wires the buttons to onClick. onClick
 * recalculates deposit, balance and order total on each count change, and fetches city or color
 * options through the presenter the first time their field is tapped. The presenter answers
 * through the CityView callbacks showCityList and showCarTypeColors, which cache the data and open
 * the matching picker. Submit runs validateOrder and then goToEditOrder.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CityPresenter;
import unnamed.CityView;
import unnamed.DialogUtils;
import unnamed.ImageLoaderHelper;
import unnamed.KeyboardUtil;
import unnamed.PickerHelper;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.EditPreSaleOrderActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarTypeColorBean;
import www.youcku.com.youcheku.bean.City;
import www.youcku.com.youcheku.bean.CreatePreSaleBean;
import www.youcku.com.youcheku.bean.PickBean;
import www.youcku.com.youcheku.databinding.ActivityCreatePreSaleOrderBinding;
import www.youcku.com.youcheku.mvp.MVPDialogActivity;

/**
 * 创建预售定订
 */
public class CreatePreSaleOrderDialogActivity extends MVPDialogActivity<CityView, CityPresenter> implements View.OnClickListener, CityView {

    /**
     * View binding inflated in onCreate; null until then.
     */
    public ActivityCreatePreSaleOrderBinding binding;

    /**
     * First picker column: province entries appended by showCityList; entry i lines up with entry
     * i of cityList.
     */
    public final ArrayList<City.DataBean> defaultCities = new ArrayList<>();
    /**
     * Second picker column: for each province in defaultCities, the city list at the same index,
     * so a selection (p, c) resolves to cityList.get(p).get(c).
     */
    public final ArrayList<ArrayList<City.DataBean.CityBean>> cityList = new ArrayList<>();
    /**
     * Color options; null means not fetched yet or the last fetch gave no usable data, so a tap on
     * the color field requests them, while an empty list means the server had none and only a
     * toast is shown.
     */
    public List<IPickerViewData> colorDatas;
    /**
     * Order total as a string: the raw amount extra at start, then the truncated whole-number
     * total after each count change; passed on as the bean's order price.
     */
    public String orderPrice;
    /**
     * Province data from the last successful city response; it stays null after a non-200
     * response, so the next tap fetches again.
     */
    public ArrayList<City.DataBean> cityBeans;
    /**
     * Id of the city chosen in the picker; validateOrder requires it, so text in the city field
     * alone does not pass.
     */
    public String city_id;
    /**
     * Handles taps from the six views bound in bindClickListeners: count up, count down, color,
     * city, submit and close.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int addedCount;
        float advanceAmount;
        float orderPrice;
        String depositText;
        BigDecimal tail;
        String tailText;
        String countText;
        int reducedCount;
        BigDecimal total;
        BigDecimal deposit;
        switch (v.getId()) {
            case R.id.bt_add:
                // 增加预定台数
                countText = binding.tvCount.getText().toString();
                // Fallback count if parsing or the price maths throws: the count field is then
                // reset to 0, which validateOrder rejects.
                reducedCount = 0;
                try {
                    addedCount = Integer.parseInt(countText);
                    // Upper limit of 999 units; the toast returns before the count field is
                    // touched.
                    if (addedCount == 999) {
                        ToastUtil.showToast(this, "不能再增加了");
                        return;
                    }
                    addedCount += 1;
                    String amount = getIntent().getStringExtra("amount");
                    String unitAdvance = getIntent().getStringExtra("advance_amount");
                    float unitPrice = Float.parseFloat(amount);
                    advanceAmount = Float.parseFloat(unitAdvance) * addedCount;
                    orderPrice = unitPrice * addedCount;
                    // Deposit and total are the unit amounts times the new count, cut (not
                    // rounded) to two decimals. Example: amount 10000.50, advance 2000, count 1 to
                    // 2 gives total 20001.00 and deposit 4000.00.
                    deposit = new BigDecimal(unitAdvance).multiply(BigDecimal.valueOf(addedCount)).setScale(2, RoundingMode.DOWN);
                    total = new BigDecimal(amount).multiply(BigDecimal.valueOf(addedCount)).setScale(2, RoundingMode.DOWN);

                    // longValue drops the fraction, so this branch shows whole amounts: with the
                    // numbers above the line reads 定金+尾款 | ￥4000+￥16001 and the order price
                    // becomes 20001.
                    binding.tvPayWay.setText("定金+尾款 | ￥" + deposit.longValue() + "+￥" + (total.subtract(deposit).longValue()));
                    this.orderPrice = total.longValue() + "";
                    binding.tvOrderPrice.setText(("￥" + this.orderPrice));
                } catch (Exception e) {
                    addedCount = reducedCount;
                    e.printStackTrace();
                }
                // Runs after success and failure alike, so a failed calculation leaves 0 in the
                // count field.
                binding.tvCount.setText(addedCount + "");
                break;
            case R.id.bt_minus:
                // 减少预定台数
                String text = binding.tvCount.getText().toString();
                try {
                    reducedCount = Integer.parseInt(text);
                    // Lower limit of one unit; returns without changing anything.
                    if (reducedCount == 1) {
                        ToastUtil.showToast(this, "不能再少了");
                        return;
                    }
                    reducedCount -= 1;
                    // The minus branch keeps two decimals in the pay-way line: amount 10000.50,
                    // advance 2000.5, count 3 to 2 gives deposit 4001.00, total 20001.00 and 定金+尾款
                    // | ￥4001.00+￥16000.00, while the order price still drops the fraction to
                    // 20001.
                    DecimalFormat df = new DecimalFormat("#0.00");
                    String amount = getIntent().getStringExtra("amount");
                    String unitAdvance = getIntent().getStringExtra("advance_amount");
                    orderPrice = Float.parseFloat(amount);
                    advanceAmount = Float.parseFloat(unitAdvance) * reducedCount;
                    orderPrice = orderPrice * reducedCount;
                    deposit = new BigDecimal(unitAdvance).multiply(BigDecimal.valueOf(reducedCount)).setScale(2, RoundingMode.DOWN);
                    depositText = df.format(deposit.doubleValue());
                    total = new BigDecimal(amount).multiply(BigDecimal.valueOf(reducedCount)).setScale(2, RoundingMode.DOWN);
                    tail = total.subtract(deposit);
                    tailText = df.format(tail.doubleValue());

                    binding.tvPayWay.setText("定金+尾款 | ￥" + depositText + "+￥" + tailText);

                    this.orderPrice = total.longValue() + "";
                    binding.tvOrderPrice.setText(("￥" + this.orderPrice));
                } catch (Exception e) {
                    // A parse or arithmetic failure resets the count to 0, as in the add branch.
                    reducedCount = 0;
                    e.printStackTrace();
                }
                binding.tvCount.setText(reducedCount + "");
                break;
            case R.id.tv_advice_car_color:
                // 车身颜色
                if(colorDatas==null){
                    DialogUtils.showLoadingDialog(this);
                    requestColorConfig();
                } else {
                    if(colorDatas.size()==0){
                        ToastUtil.showToast(this,"没有车身颜色数据");
                        return;
                    }
                    PickerHelper.showPicker(this,"请选择车身颜色",binding.tvAdviceCarColor,colorDatas);
                }

                break;
            case R.id.tv_advice_city:
                // 交付城市
                if (cityBeans == null) {
                    DialogUtils.showLoadingDialog(this);
                    requestCityConfig();
                    return;
                }
                if (cityBeans.size() == 0) {
                    ToastUtil.showToast(this, "没有城市数据");
                } else {
                    showCityPicker();
                }

                break;
            case R.id.bt_submit:
                // 提交
                if (!validateOrder())
                    return;
                goToEditOrder();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Packs the visible field texts, including their currency prefixes and the pay-way label, into
     * a CreatePreSaleBean and starts the edit screen with it; this activity is not finished here.
     */
    public final void goToEditOrder() {
        Intent i = new Intent(this, EditPreSaleOrderActivity.class);
        CreatePreSaleBean createPreSaleBean = new CreatePreSaleBean();
        createPreSaleBean.setCity(binding.tvAdviceCity.getText().toString());
        createPreSaleBean.setColor(binding.tvAdviceCarColor.getText().toString());
        createPreSaleBean.setPayWay(binding.tvPayWay.getText().toString());
        createPreSaleBean.setCount(binding.tvCount.getText().toString());
        createPreSaleBean.setSalePrice(binding.tvSalePrice.getText().toString());
        createPreSaleBean.setOrderPrice(orderPrice);
        createPreSaleBean.setPic(getIntent().getStringExtra("pic_url"));
        createPreSaleBean.setTypeName(binding.tvTypeName.getText().toString());

        String advancePrice = getIntent().getStringExtra("advance_amount");
        int count = 0;
        try{
            // The count is parsed again from the field; a failure stops with a toast instead of
            // sending a bean.
            count = Integer.parseInt(createPreSaleBean.getCount());
        }catch (Exception e){
            ToastUtil.showToast(this,"订单车辆台数有误");
            return;
        }
        // Amount to pay now is unit deposit times count, cast to long so the fraction is dropped:
        // 2000.5 times 3 gives 6001.5 and is sent as 6001.
        createPreSaleBean.setPayMoney((long) (Double.parseDouble(advancePrice)*count)+"");

        // city_id comes from the picker selection, not from the city text.
        createPreSaleBean.setCityId(city_id);
        createPreSaleBean.setCarConfigId(getIntent().getStringExtra("car_config_id"));
        i.putExtra("CREATE_PRE_SALE_BEAN", createPreSaleBean);
        startActivity(i);
    }

    /**
     * Asks the presenter for this model's province and city tree, keyed by uid and the info_id
     * extra; the reply arrives in showCityList.
     */
    public final void requestCityConfig() {
        String modelId = getIntent().getStringExtra("info_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        map.put("info_id", modelId);
        presenter.loadCityList("https://api.example/Foreign1/PreSaleOrderAPI/config_province_city", map);
    }

    /**
     * Same request shape for body colors; the reply arrives in showCarTypeColors.
     */
    public final void requestColorConfig() {
        String modelId = getIntent().getStringExtra("info_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        map.put("info_id", modelId);
        presenter.loadCarTypeColors("https://api.example/Foreign1/PreSaleOrderAPI/config_color", map);
    }

    @Override
    public void showCityList(City city) {
        // Closes the loading dialog opened by the tap that made the request, before any status
        // check.
        DialogUtils.dismissLoadingDialog();
        if (city.getStatus() != 200) {
            ToastUtil.showMessage(this, city.getMsg());
            return;
        }
        // Setting cityBeans marks the data as loaded, so onClick stops fetching and goes straight
        // to the picker.
        cityBeans = city.getData();
        List<City.DataBean> dataBeanList = city.getData();
        // Fills both picker columns in parallel: provinces here, and each province's own city list
        // at the same index in the loop below.
        defaultCities.addAll(dataBeanList);
        for (int i = 0; i < dataBeanList.size(); i++) {
            ArrayList<City.DataBean.CityBean> cities = dataBeanList.get(i).getCity();
            cityList.add(cities);
        }
        showCityPicker();
    }

    /**
     * Builds a new two-column picker on each call; confirming a choice writes the city name into
     * the field and its id into city_id.
     */
    public void showCityPicker() {
        KeyboardUtil.hideKeyboard(this);
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(CreatePreSaleOrderDialogActivity.this, (options1, option2, options3, v) -> {
            // options1 indexes the province and option2 the city within it; the third column is
            // not used.
            String tx = cityList.get(options1).get(option2).getName();
            binding.tvAdviceCity.setText(tx);
            city_id = cityList.get(options1).get(option2).getId();
        });
        pickerBuilder.setTitleText("请选择");
        pickerBuilder.setTitleSize(16);
        pickerBuilder.setTitleColor(Color.parseColor("#D8D8D8"));
        // Opens with the first province and its second city preselected.
        pickerBuilder.setSelectOptions(0, 1);
        pickerBuilder.setCancelColor(Color.WHITE);
        pickerBuilder.setBgColor(Color.parseColor("#F9F9F9"));
        pickerBuilder.setTitleColor(Color.parseColor("#BFBFBF"));
        pickerBuilder.setSubmitColor(Color.parseColor("#3E90FF"));
        pickerBuilder.setCancelColor(Color.parseColor("#3E90FF"));
        pickerBuilder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        pickerBuilder.setCyclic(true, true, true);
        pickerBuilder.isCenterLabel(false);
        pickerBuilder.setOutSideColor(Color.TRANSPARENT);
        pickerBuilder.setOutSideCancelable(false);
        OptionsPickerView city = pickerBuilder.build();
        // Both lists must have the same size, since the second column is looked up by the first
        // column's index.
        city.setPicker(defaultCities, cityList);
        city.show();
    }

    /**
     * Returns false at the first failed check, after its toast; a count that fails to parse stays
     * 0 and is rejected like an explicit 0.
     */
    public final boolean validateOrder(){
        if(TextUtils.isEmpty(city_id)){
            ToastUtil.showToast(this,"请选择交付城市");
            return false;
        }
        if(TextUtils.isEmpty(binding.tvAdviceCarColor.getText().toString())){
            ToastUtil.showToast(this,"请选择车身颜色");
            return false;
        }
        int count = 0;
        String t = binding.tvCount.getText().toString();
        try{
            count = Integer.parseInt(t);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(count==0){
            ToastUtil.showToast(this,"请输入正确的预定台数");
            return false;
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        binding = ActivityCreatePreSaleOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a model id the screen shows a toast and returns before bindClickListeners, so
        // none of its buttons respond.
        String infoId = getIntent().getStringExtra("info_id");
        if (TextUtils.isEmpty(infoId)) {
            ToastUtil.showToast(this, "无法获取车型id");
            return;
        }
        String typeName = getIntent().getStringExtra("type_name");
        String amount = getIntent().getStringExtra("amount");
        String advanceAmount = getIntent().getStringExtra("advance_amount");
        String picUrl = getIntent().getStringExtra("pic_url");


        if (!TextUtils.isEmpty(picUrl)) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.pre_sale_car_placeholder);
            ImageLoaderHelper.getInstance().load(this, picUrl, binding.ivCar, options);
        }

        binding.tvTypeName.setText(typeName);
        binding.tvSalePrice.setText("￥" + amount);
        binding.tvPayWay.setText("定金+尾款 | ￥" + advanceAmount + "+￥" + amount);

        // The pay-way line is rewritten with whole amounts: the deposit is the advance cut to two
        // decimals with its fraction dropped, and the balance is the amount minus that two-decimal
        // deposit, also without fraction. Example: amount 10000.50 and advance 2000.5 show
        // ￥2000+￥8000.
        BigDecimal proportion = new BigDecimal(advanceAmount).setScale(2, RoundingMode.DOWN);
        String depositPrice = proportion.longValue() + "";
        String tailPayment = new BigDecimal(amount).setScale(2, RoundingMode.DOWN).subtract(proportion).longValue() + "";

        binding.tvPayWay.setText("定金+尾款 | ￥" + depositPrice + "+￥" + tailPayment);
        // The order price starts as the raw amount extra, with whatever decimals it carries, until
        // the count changes.
        this.orderPrice = amount;
        binding.tvOrderPrice.setText("￥" + orderPrice);
        bindClickListeners();
    }

    /**
     * Routes taps on city, color, minus, add, submit and close to onClick.
     */
    public final void bindClickListeners() {
        binding.tvAdviceCity.setOnClickListener(this);
        binding.tvAdviceCarColor.setOnClickListener(this);
        binding.btMinus.setOnClickListener(this);
        binding.btAdd.setOnClickListener(this);
        binding.btSubmit.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void showCarTypeColors(CarTypeColorBean carTypeColorBean) {
        DialogUtils.dismissLoadingDialog();
        if(carTypeColorBean.getStatus()==200){
            List<String> dataList = carTypeColorBean.getData();
            if(dataList==null) return;
            colorDatas = new ArrayList<>();
            for (String s : dataList) {
                PickBean bean = new PickBean();
                bean.setName(s);
                bean.setValue(s);
                colorDatas.add(bean);
            }
            if(colorDatas.size()==0){
                ToastUtil.showToast(this,"没有车身颜色数据");
                return;
            }
            PickerHelper.showPicker(this,"请选择车身颜色",binding.tvAdviceCarColor,colorDatas);
        } else {
            ToastUtil.showToast(this,carTypeColorBean.getMsg());
        }
    }
}

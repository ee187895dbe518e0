/*
 * Confirms an order for one car from a store. onCreate reads the car id and store id, then asks
 * the presenter for the car's sale page. showSellData receives the answer and fills the car card
 * through bindCarInfo. Tapping priceText posts add_store_order with the remark text. showBean
 * reports the outcome, opening DealResultActivity and closing this screen for any status except
 * 404. carId and storeManagementId are set in onCreate and read later by submitOrder.
 */
package www.youcku.com.youcheku.activity.index.sasa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import unnamed.BaseBeanPresenter;
import unnamed.BaseBeanView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.ImageLoader;
import unnamed.PriceFormatUtils;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivityConfirmOrderBinding;
import www.youcku.com.youcheku.databinding.AppTopLayoutBinding;
import www.youcku.com.youcheku.databinding.ColleaguesCarItemBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class ConfirmOrderActivity extends MVPBaseActivity<BaseBeanView, BaseBeanPresenter> implements BaseBeanView {
    public ActivityConfirmOrderBinding binding;
    /**
     * Both come from intent extras in onCreate; submitOrder sends them unchanged.
     */
    public String carId, storeManagementId;

    /**
     * Binds the car card through its views found under this screen's root. A null car returns,
     * leaving the card and total at their layout defaults.
     */
    @SuppressLint("SetTextI18n")
    public final void bindCarInfo(HttpResponse.AccompanySell data) {
        if (data == null) return;
        ColleaguesCarItemBinding carItemBinding = ColleaguesCarItemBinding.bind(binding.getRoot());
        ImageLoader.getInstance().display(this, carItemBinding.imageCar, DateUtil.toAbsoluteUrl(data.car_pic_url), R.mipmap.image_placeholder);
        carItemBinding.price.setText(data.plate_number);
        carItemBinding.carCity.setText("[" + data.location + "]" + data.type_name);
        String kilometre = data.kilometre;
        String mileage;
        // Kilometres are scaled to units of ten thousand and rounded half-up to 2 places. "123456"
        // gives "12.35万公里 | ", and "100000" gives "10.0万公里 | " because floatValue drops the
        // trailing zero. A null, non-numeric or out-of-int-range value makes parseInt throw and
        // falls back to "0万公里 | ".
        try {
            mileage = BigDecimal.valueOf(Integer.parseInt(kilometre) * 0.0001).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "万公里 | ";
        } catch (Exception e) {
            mileage = "0万公里" + " | ";
        }
        carItemBinding.parameter.setText(data.license_reg_date + "上牌 | " + mileage + data.environmental_standards);
        CharSequence priceText = PriceFormatUtils.format(data.car_price, "");
        carItemBinding.carModel.setText(priceText);
        // Any other inventory status leaves the sale state as the layout sets it.
        if ("1".equals(data.inventory_status)) {
            carItemBinding.configure.setText("在售");
        } else if ("2".equals(data.inventory_status)) {
            carItemBinding.configure.setText("停售");
        } else if ("3".equals(data.inventory_status)) {
            carItemBinding.configure.setText("已售");
        } else if ("4".equals(data.inventory_status)) {
            carItemBinding.configure.setText("退库");
        }
        // myPrice shows length_time with a day suffix.
        carItemBinding.myPrice.setText(data.length_time + "天");

        // The bottom total shows the car price unformatted with a yuan sign.
        binding.submitText.setText("￥" + data.car_price);
    }

    private void submitOrder(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("store_cars_id", carId);
        params.put("store_management_id", storeManagementId);
        // form is always "1" from this screen.
        params.put("form", "1");
        params.put("remark", binding.inputText.getText().toString());
        DialogUtils.showLoadingDialog(this);
        // The answer comes back through showBean.
        presenter.loadBaseBean("https://www.carhub.example/Foreign1/HighQualityAPI/add_store_order", params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The top bar views are bound from the same root to set the page title.
        AppTopLayoutBinding topBinding = AppTopLayoutBinding.bind(binding.getRoot());
        topBinding.subtitleText.setText("确认订单");

        carId = getIntent().getStringExtra("id");//车辆ID
        storeManagementId = getIntent().getStringExtra("store_management_id");//店铺ID

        // Returning here also skips attaching the submit click and the remark counter below, so
        // neither works on this screen.
        if (TextUtils.isEmpty(carId) || TextUtils.isEmpty(storeManagementId)) {
            ToastUtil.showToast(getContext(), "缺少id");
            return;
        }
        DialogUtils.showLoadingDialog(getContext());

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("id", carId);
        // The answer comes back through showSellData, which dismisses the dialog.
        presenter.loadAcompanySell("https://www.carhub.example/Foreign1/PersonalAPI/carSoldPage", params);

        binding.priceText.setOnClickListener(v -> {
            submitOrder(v);
        });

        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                binding.totalText.setText(length + "/200字");
            }
        });
    }

    @Override
    public void showSellData(HttpResponse t) {
        DialogUtils.dismissLoadingDialog();
        if (t.status != 200) {
            ToastUtil.showToast(getContext(), t.msg);
            return;
        }
        if (t instanceof HttpResponse.AcompanySellData) {
            HttpResponse.AcompanySellData data = (HttpResponse.AcompanySellData) t;
            //车辆信息
            bindCarInfo(data.data.store_cars);
        }
    }

    @Override
    public void showBean(BaseBean bean) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(this, bean.getMsg());
        if (bean.getStatus() != 404) {
            Intent intent = new Intent(this, DealResultActivity.class);
            intent.putExtra("status", bean.getStatus());
            intent.putExtra("msg", bean.getMsg());
            startActivity(intent);
            finish();
        }
    }
}

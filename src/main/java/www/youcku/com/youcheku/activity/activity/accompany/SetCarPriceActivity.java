/*
 * Loads a car's current price figures into four fields and sends the edited figures back. onCreate
 * requests the page, onPricePageResult fills the fields, and tapping tvTitle runs submitPrice;
 * each request shows a loading dialog that its result callback dismisses. After a successful
 * change it posts a marker string on the default EventBus, then closes.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

import unnamed.DialogUtils;
import unnamed.SetCarPricePresenter;
import unnamed.SetCarPriceView;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivitySetCarPriceBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class SetCarPriceActivity extends MVPBaseActivity<SetCarPriceView, SetCarPricePresenter> implements SetCarPriceView {
    public ActivitySetCarPriceBinding binding;
    public String carId;

    @Override
    public void onPricePageResult(HttpResponse lm) {
        DialogUtils.dismissLoadingDialog();
        if (lm.status != 200) {
            ToastUtil.showToast(getContext(), lm.msg);
            return;
        }

        // Only an AccompanyPriceData response fills the fields; any other type is ignored.
        if (lm instanceof HttpResponse.AccompanyPriceData) {
        } else {
            return;
        }

        HttpResponse.AccompanyPrice data = ((HttpResponse.AccompanyPriceData) lm).data.cars_price;
        // The fields run in reverse order: etV4 holds price and etV1 holds other_pay. submitPrice
        // reads them with the same mapping, so a round trip keeps each value in place.
        binding.etV4.setText(data.price);
        binding.etV3.setText(data.cost);
        binding.etV2.setText(data.prepare_pay);
        binding.etV1.setText(data.other_pay);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetCarPriceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topLayout.titleText.setText("调价");

        carId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(carId)) {
            // Without an id the method returns before wiring the submit click or loading, so
            // nothing can be sent.
            ToastUtil.showToast(getContext(), "缺少id");
            return;
        }

        binding.tvTitle.setOnClickListener(this::submitPrice);

        DialogUtils.showLoadingDialog(SetCarPriceActivity.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("id", carId);
        presenter.loadPricePage("https://www.carapp.example/Foreign1/PersonalAPI/carModifyPricePage", map);
    }

    private void submitPrice(View v) {
        DialogUtils.showLoadingDialog(SetCarPriceActivity.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("id", carId);
        // Values are sent trimmed, as typed; an empty field goes as an empty string.
        map.put("price", binding.etV4.getText().toString().trim());
        map.put("cost", binding.etV3.getText().toString().trim());
        map.put("prepare_pay", binding.etV2.getText().toString().trim());
        map.put("other_pay", binding.etV1.getText().toString().trim());
        presenter.modifyPrice("https://www.carapp.example/Foreign1/PersonalAPI/carModifyPrice", map);
    }

    @Override
    public void onModifyPriceResult(HttpResponse lm) {
        DialogUtils.dismissLoadingDialog();
        if (lm.status != 200) {
            ToastUtil.showToast(getContext(), lm.msg);
            return;
        }
        ToastUtil.showToast(getContext(), lm.msg);
        // This value must match the string AccompanyTogetherActivity.totegether compares against;
        // changing either side stops that screen from closing here.
        EventBus.getDefault().post("AccompanyCarDetailActivity");
        finish();
    }
}

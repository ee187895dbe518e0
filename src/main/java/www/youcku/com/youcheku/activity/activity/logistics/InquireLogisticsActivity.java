/*
 * Collects a logistics inquiry (departure and destination cities, car model, number of cars and a
 * phone number), validates it and sends it to the server, with an option to call a hotline.
 * onCreate requests page info, and onInfoLoaded uses the answer to set the counter, badge,
 * hotline, selectable cities and saved phone. City choices come back from the address picker
 * through EventBus into getDataEventBus, and the car model comes back through onNewIntent.
 * onQueryResult shows an estimate dialog whose confirm button calls queryLogistics, and
 * onSubmitResult opens the success screen. The EventBus registration lasts from onCreate to
 * onDestroy.
 */
package www.youcku.com.youcheku.activity.activity.logistics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.robinhood.ticker.TickerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CarPriceDialog;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.InquireLogisticsPresenter;
import unnamed.InquireLogisticsView;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtil;
import unnamed.PriceFormatUtils;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.SelectCarLogicticsBean;
import www.youcku.com.youcheku.databinding.ActivityInquireLogisticsBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class InquireLogisticsActivity extends MVPBaseActivity<InquireLogisticsView, InquireLogisticsPresenter> implements InquireLogisticsView, View.OnClickListener {

    public ActivityInquireLogisticsBinding binding;

    /**
     * Set by getDataEventBus from picker events with type 1; submit and swap both need it and
     * destinationBean set.
     */
    public SelectCarLogicticsBean departureBean;
    public SelectCarLogicticsBean destinationBean;
    /**
     * Car model id, taken from the intent or from onNewIntent; submit refuses while it is empty.
     */
    public String carConfigId = "";
    /**
     * Hotline number, replaced by both the info and the query responses; showCallDialog does
     * nothing while it is empty.
     */
    public String consultingTelephone = "";

    /**
     * Cities offered to the address picker; starts empty and is replaced by the info response, and
     * a null there disables both address rows.
     */
    public ArrayList<HttpResponse.PlaceOriginId> cityAddressList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInquireLogisticsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 头部
        binding.appTopWhiteLayout.titleText.setText("物流查询");
        binding.appTopWhiteLayout.subtitleText.setVisibility(View.VISIBLE);
        binding.appTopWhiteLayout.subtitleText.setTextColor(DateUtil.getColor(R.color.text_blue_3299F9));
        binding.appTopWhiteLayout.subtitleText.setText("查询记录");

        carConfigId = getIntent().getStringExtra("config_id");
        String carName = getIntent().getStringExtra("car_type");
        // A car passed in by the caller preselects the model and sets the count to 1; both extras
        // must be present.
        if (!TextUtils.isEmpty(carConfigId) && !TextUtils.isEmpty(carName)) {
            binding.textViewFourth.setText(carName);
            binding.textViewFourth.setTextColor(Color.parseColor("#333333"));
            binding.editTextFirst.setText("1");
        }

        initViews();

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        DialogUtils.showLoadingDialog(getContext());
        // The answer arrives in onInfoLoaded, which also dismisses the loading dialog.
        presenter.loadInquiryInfo("https://api.example/Foreign1/PersonalAPI/logisticsInquiry", params);
    }

    /**
     * Sends only the log_id from the earlier query response; it runs when the estimate dialog is
     * confirmed.
     */
    private void queryLogistics(HttpResponse.LogisticsQuery logisticsQuery) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("log_id", logisticsQuery.log_id);
        DialogUtils.showLoadingDialog(getContext());
        presenter.startQueryLog("https://api.example/Foreign1/PersonalAPI/logisticsQueryLogStart", params);
    }

    @Override
    public void onInfoLoaded(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status == 200) {
            // A 200 response here must be InquireLogisticsData, or the cast throws.
            HttpResponse.InquireLogisticsData inquireLogisticsData = (HttpResponse.InquireLogisticsData) response;
            if ("1".equals(inquireLogisticsData.data.little_red)) {
                binding.appTopWhiteLayout.badgeImage.setVisibility(View.VISIBLE);
            } else {
                binding.appTopWhiteLayout.badgeImage.setVisibility(View.GONE);
            }
            // 热线电话
            consultingTelephone = inquireLogisticsData.data.consulting_telephone;
            // 查询个数统计
            String showNum = inquireLogisticsData.data.show_num;
            // The counter shows show_num divided by 10 with integer division, e.g. "12345" gives
            // 1234; a non-numeric value falls back to 100.
            int resultLogisticsCount = 100;
            if (PriceFormatUtils.isNumber(showNum)) {
                resultLogisticsCount = Integer.parseInt(showNum) / 10;
            }
            // The formatted count fills the logistics_count string resource shown in the ticker,
            // which scrolls upward as set in initViews.
            String resultCount = DateUtil.formatNumber(String.valueOf(resultLogisticsCount));
            binding.tickerView.setText(String.format(getString(R.string.logistics_count), resultCount));
            String resultCountTest = resultCount;
            binding.tickerView.setText(String.format(getString(R.string.logistics_count), resultCountTest));
            // 查询地址
            cityAddressList = inquireLogisticsData.data.city_name_arr;
            // 电话
            if (!TextUtils.isEmpty(inquireLogisticsData.data.mobile)) {
                // Prefills the phone only when the server has one; otherwise whatever the user
                // typed stays.
                binding.editTextSecond.setText(inquireLogisticsData.data.mobile);
            }
        } else {
            ToastUtil.show(getContext(), response.msg);
        }
    }

    /**
     * Wires the clickable views to onClick and adds the phone watcher before the info request goes
     * out, so a phone prefilled from the response also shows the clear icon.
     */
    public void initViews() {
        binding.tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        binding.imageViewFirst.setOnClickListener(this);
        binding.textViewSecond.setOnClickListener(this);
        binding.textViewThird.setOnClickListener(this);
        binding.textViewFirst.setOnClickListener(this);
        binding.textViewFourth.setOnClickListener(this);
        binding.imageViewSecond.setOnClickListener(this);
        binding.textViewFifth.setOnClickListener(this);
        binding.appTopWhiteLayout.subtitleText.setOnClickListener(this);
        binding.editTextSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the phone field has text.
                if (TextUtils.isEmpty(s)) {
                    binding.imageViewSecond.setVisibility(View.GONE);
                } else {
                    binding.imageViewSecond.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onQueryResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status == 200) {
            // A 200 body of any other type is ignored with no message.
            if (!(response instanceof HttpResponse.LogisticsQueryData)) {
                return;
            }
            HttpResponse.LogisticsQueryData inquireLogisticsData = (HttpResponse.LogisticsQueryData) response;

            HttpResponse.LogisticsQuery logisticsQuery = inquireLogisticsData.data;
            consultingTelephone = logisticsQuery.consulting_telephone;

            // The dialog shows the estimated price and insurance; its call button offers the
            // hotline just updated above, and confirm goes on to queryLogistics with this
            // response.
            CarPriceDialog dialog = new CarPriceDialog(getContext());
            dialog.setOnCallListener(this::showCallDialog);
            dialog.setOnConfirmListener(() -> queryLogistics(logisticsQuery));
            dialog.setEstimatedPrice(logisticsQuery.estimated_price);
            dialog.setCarInsurance(logisticsQuery.car_insurance);
            dialog.show();
        } else {
            ToastUtil.show(getContext(), response.msg);
        }
    }

    /**
     * Dials at once when CALL_PHONE is granted. Otherwise the number is parked in the USER_INFO
     * preferences under "tel" and permission is requested with code 1; onRequestPermissionsResult
     * reads the number back and dials once permission is granted.
     */
    public void callPhone(final String phone) {
        //检查是否获得了权限（Android6.0运行时权限）
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //没有授权，编写申请权限代码
            SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
            @SuppressLint("CommitPrefEdits")
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("tel", phone);
            editor.apply();
            PermissionHelper.checkAndRequestPermission(this,
                    Manifest.permission.CALL_PHONE, 1);
        } else {
            //有授权，直接拨打电话
            startActivity(DateUtil.getCallIntent(phone));
        }
    }

    /**
     * Asks for confirmation before calling the hotline, and stays silent until a hotline number
     * has arrived.
     */
    public final void showCallDialog() {
        if (TextUtils.isEmpty(consultingTelephone)) {
            return;
        }
        // Copied to a local so the listener dials the number shown, even if a later response
        // replaces consultingTelephone.
        String message = consultingTelephone;
        DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：" + message, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                callPhone(message);
            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEventBus(SelectCarLogicticsBean logicticsBean) {
        // Type 1 is the departure city, matching the ADDRESS extra 1 sent to the picker; any other
        // type fills the destination.
        if (logicticsBean.getType() == 1) {
            String cityName = logicticsBean.getCityName();
            departureBean = logicticsBean;
            binding.textViewThird.setText(cityName);
            binding.textViewThird.setTextColor(Color.parseColor("#333333"));
        } else {
            String cityName = logicticsBean.getCityName();
            destinationBean = logicticsBean;
            binding.textViewFirst.setText(cityName);
            binding.textViewFirst.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void onSubmitResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status == 200) {
            // Success opens the confirmation screen and leaves this screen in the back stack.
            Intent intent = new Intent(getContext(), InquireLogisticsOkActivity.class);
            startActivity(intent);
        } else {
            ToastUtil.show(getContext(), response.msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity gets no more city
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text4_2:
                // Checks run in order and stop at the first failure: both cities, the car model, a
                // non-zero car count, a phone, 11 characters once spaces are removed, then
                // personal verification.
                if (departureBean == null || destinationBean == null) {
                    ToastUtil.show(getContext(), "请输入地址");
                    return;
                }
                if (TextUtils.isEmpty(carConfigId)) {
                    ToastUtil.show(getContext(), "请输入完整信息");
                    return;
                }
                if (TextUtils.isEmpty(binding.editTextFirst.getText().toString().trim())) {
                    ToastUtil.show(getContext(), "请输入完整信息");
                    return;
                }
                if (Integer.parseInt(binding.editTextFirst.getText().toString().trim()) == 0) {
                    ToastUtil.show(getContext(), "汽车数量不能为0");
                    return;
                }
                if (TextUtils.isEmpty(binding.editTextSecond.getText().toString().trim())) {
                    ToastUtil.show(getContext(), "请输入完整信息");
                    return;
                }

                // 去掉电话中的空格
                String replaceString = binding.editTextSecond.getText().toString().replaceAll(" ", "");
                // e.g. "138 0000 0000" has 13 characters but 11 after stripping, so it passes.
                if (replaceString.length() != 11) {
                    ToastUtil.show(getContext(), "请输入正确的手机号");
                    return;
                }

                // 检查是否认证了个人信息
                boolean isAudit = PreferenceUtil.getBoolean(getContext(), "IS_AUDIT_DESC", false);
                // An unverified user gets the verification prompt instead of a request.
                if (!isAudit) {
                    DateUtil.showAuthDialog(getContext(), "请先进行个人认证");
                    return;
                }

                // Cities are sent by their bean ids, not their display names.
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("departure_city", departureBean.getId());
                params.put("destination_city", destinationBean.getId());
                params.put("car_number", binding.editTextFirst.getText().toString().trim());
                params.put("car_config", carConfigId);
                params.put("mobile", binding.editTextSecond.getText().toString().trim());
                DialogUtils.showLoadingDialog(getContext());
                presenter.submitInquiry("https://api.example/Foreign1/PersonalAPI/logisticsQuery", params);
                break;
            case R.id.subtitle_text_3:// 查询记录
                startActivity(new Intent(getContext(), InquireLogisticsRecordActivity.class));
                break;
            // Both address rows open the same picker, with ADDRESS 2 for the destination and 1 for
            // departure; the chosen city comes back through getDataEventBus.
            case R.id.tv_end_address:
            case R.id.text_view_third:
                if (cityAddressList == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), SelectLogisticsAddressActivity.class);
                if (v.getId() == R.id.tv_end_address) {
                    intent.putExtra("ADDRESS", 2);
                } else {
                    intent.putExtra("ADDRESS", 1);
                }
                intent.putExtra("ADDRESS_ARRAY_DETAIL", cityAddressList);
                startActivity(intent);
                break;
            case R.id.text_view_fourth:
                // The chosen model comes back through onNewIntent, tagged with fromPage
                // "SelectCarType".
                new SelectcarBrandActivity().launch(this);
                break;
            case R.id.image_view_first:
                // Swaps departure and destination, both beans and labels, and does nothing until
                // both are chosen.
                if (departureBean == null || destinationBean == null) {
                    return;
                }
                SelectCarLogicticsBean bean = departureBean;
                departureBean = destinationBean;
                destinationBean = bean;
                binding.textViewThird.setText(departureBean.getCityName());
                binding.textViewFirst.setText(destinationBean.getCityName());
                break;
            case R.id.image_view_second:
                // Clearing the field fires the watcher, which hides this clear icon again.
                binding.editTextSecond.setText("");
                break;
            case R.id.tv_phone_other:
                showCallDialog();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the CALL_PHONE request made in callPhone; other codes go to the superclass.
        if (requestCode == 1) {
            //如果授权
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                String tel = sharedPreferences.getString("tel", "");
                // An empty stored number means no call was parked, so nothing is dialled.
                if ("".equals(tel)) {
                    ToastUtil.showLong(this, "获取不到手机号,无法拨打电话");
                } else {
                    startActivity(DateUtil.getCallIntent(tel));
                }
            } else {
                //如果没有授权，提示
                ToastUtil.showLong(this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents tagged with fromPage "SelectCarType" update the model label and
        // carConfigId; other new intents change nothing here.
        if (StringUtil.isNotEmpty(intent.getStringExtra("fromPage")) && "SelectCarType".equals(intent.getStringExtra("fromPage"))) {
            String carName = intent.getStringExtra("name");
            binding.textViewFourth.setText(carName);
            binding.textViewFourth.setTextColor(Color.parseColor("#333333"));
            carConfigId = intent.getStringExtra("config_id");
        }
    }
}

/*
 * Loads one stocked car's sale page, lets the user fill in the deal price, buyer contact, sale
 * time and remark, and submits them as an order. onCreate sends the page request, and
 * onSoldPageResult fills the car summary, pre-fills the form and seeds saleTime. saleTime is
 * shared state: it holds epoch milliseconds as a string, set from the server value, the time
 * picker or the current clock, and the submit click converts it back to seconds.
 * onSubmitOrderResult chooses between a result page and closing.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import unnamed.CarSelledPresenter;
import unnamed.CarSelledView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.ImageLoader;
import unnamed.KeyboardUtil;
import unnamed.PriceFormatUtils;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.index.sasa.DealResultActivity;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivityCarSellBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class CarSelledActivity extends MVPBaseActivity<CarSelledView, CarSelledPresenter> implements CarSelledView, View.OnClickListener {
    /**
     * Id from the "id" extra; it is sent as "id" when loading and as "store_cars_id" when
     * submitting.
     */
    public String carId;
    /**
     * Epoch milliseconds as a decimal string, kept in step with the textView11 label; null until
     * the page result or the picker sets it.
     */
    public String saleTime;
    public HttpResponse.AccompanySell accompanySell;
    public ActivityCarSellBinding binding;

    @SuppressLint("SetTextI18n")
    @Override
    public void onSoldPageResult(HttpResponse lm) {
        DialogUtils.dismissLoadingDialog();
        // Any non-200 status shows the server message and leaves the form empty; a response of
        // another type, or one without store_cars, is dropped silently below.
        if (lm.status != 200) {
            ToastUtil.showToast(getContext(), lm.msg);
            return;
        }

        if (lm instanceof HttpResponse.AcompanySellData) {
            accompanySell = ((HttpResponse.AcompanySellData) lm).data.store_cars;
        } else {
            return;
        }

        if (accompanySell == null) {
            return;
        }

        ImageLoader.getInstance().loadImage(CarSelledActivity.this, binding.imageView, DateUtil.getImageUrl(accompanySell.car_pic_url), R.drawable.default_icon);
        binding.textView24.setText(accompanySell.plate_number);
        binding.lastTextView.setText("[" + accompanySell.location + "]" + accompanySell.type_name);

        String km = accompanySell.kilometre;
        try {
            // Kilometres are shown in units of ten thousand, rounded half-up to two decimals:
            // 123456 becomes 12.3456, then 12.35, giving "12.35万公里 | ". A non-numeric or missing
            // value falls back to "0万公里 | " instead of failing the whole page.
            km = BigDecimal.valueOf(Integer.parseInt(accompanySell.kilometre) * 0.0001).setScale(2, RoundingMode.HALF_UP).floatValue() + "万公里 | ";
        } catch (Exception e) {
            km = "0万公里 | ";
        }
        binding.textView22.setText(accompanySell.license_reg_date + "上牌 | " + km + accompanySell.environmental_standards);
        binding.textView13.setText(PriceFormatUtils.formatPrice(accompanySell.car_price, ""));
        // inventory_status "1" to "4" map to on sale, off sale, sold and returned; any other value
        // leaves textView10 as laid out.
        if ("1".equals(accompanySell.inventory_status)) {
            binding.textView10.setText("在售");
        } else if ("2".equals(accompanySell.inventory_status)) {
            binding.textView10.setText("停售");
        } else if ("3".equals(accompanySell.inventory_status)) {
            binding.textView10.setText("已售");
        } else if ("4".equals(accompanySell.inventory_status)) {
            binding.textView10.setText("退库");
        }
        binding.textView14.setText(accompanySell.length_time + "天");

        // The deal price field starts at the listed price unformatted, unlike textView13 above.
        binding.editText3.setText(accompanySell.car_price);
        binding.editText2.setText(accompanySell.mobile);
        binding.editText1.setText(accompanySell.realname);


        if (!TextUtils.isEmpty(accompanySell.sales_time)) {
            // The server sends seconds; multiplying by 1000 turns 1700 into "1700000"
            // milliseconds, the unit saleTime uses everywhere in this class.
            saleTime = Long.parseLong(accompanySell.sales_time) * 1000 + "";
            if (!TextUtils.isEmpty(saleTime)) {
                String date_str = DateUtil.formatDateTime(new Date(Long.parseLong(saleTime)));
                binding.textView11.setText(date_str);
            }
        } else {
            // With no stored sale time the form defaults to now, and the label shows the date
            // only, while picked times show the full date and time.
            saleTime = System.currentTimeMillis() + "";
            String date_str = DateUtil.formatDate(new Date(System.currentTimeMillis()));
            binding.textView11.setText(date_str);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl:
                // The price and the sale-time label must be non-empty. The phone is optional, but
                // when given it must have exactly 11 characters once spaces are removed, so a
                // 13-character entry with two spaces passes.
                if (TextUtils.isEmpty(binding.editText3.getText().toString())) {
                    ToastUtil.showToast(CarSelledActivity.this, "请填写成交价");
                    return;
                }
                if (TextUtils.isEmpty(binding.textView11.getText().toString())) {
                    ToastUtil.showToast(CarSelledActivity.this, "请填写销售时间");
                    return;
                }
                if (!TextUtils.isEmpty(binding.editText2.getText().toString().trim()) && binding.editText2.getText().toString().replaceAll(" ", "").length() != 11) {
                    ToastUtil.showToast(getContext(), "请输入正确的手机号");
                    return;
                }

                DialogUtils.showLoadingDialog(CarSelledActivity.this);
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", accessToken);
                map.put("store_cars_id", carId);
                map.put("form", "2");
                map.put("store_management_id", getIntent().getStringExtra("store_management_id"));
                map.put("price", binding.editText3.getText().toString().trim());
                // saleTime goes back to seconds by integer division, which drops the milliseconds;
                // if it is not a number, the sale_time key is left out rather than stopping the
                // submit.
                if (!TextUtils.isEmpty(saleTime)) {
                    try {
                        map.put("sale_time", Long.parseLong(saleTime) / 1000 + "");
                    } catch (Exception e) {
                    }
                }
                map.put("mobile", binding.editText2.getText().toString().trim());
                map.put("realname", binding.editText1.getText().toString().trim());
                map.put("remark", binding.editText4.getText().toString());

                presenter.submitOrder("https://www.carapp.example/Foreign1/HighQualityAPI/add_store_order", map);
                break;

            case R.id.textView21: {
                KeyboardUtil.hideKeyboard(CarSelledActivity.this);
                // One-element array so the picker lambdas can record the confirmed date while the
                // captured variable stays effectively final.
                final Date[] date = new Date[1];
                // The wheel listener below overwrites saleTime and the label while the wheel
                // moves, so the values from before the dialog opened are saved here for a cancel
                // to restore.
                final String previousSaleTime = saleTime;
                final String previousLabel = binding.textView11.getText().toString();
                // The selectable range runs from this fixed start up to the current time, so a
                // sale time in the future cannot be picked; both ends use the GMT+8 zone.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                startCalendar.set(2010, 1, 1);

                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                //时间选择器
                TimePickerBuilder pvTime = new TimePickerBuilder(getContext()
                        , (Date pickedDate, View v1) -> {//选中事件回调
                    String date_str = DateUtil.formatDateTime(pickedDate);
                    binding.textView11.setText(date_str);
                    saleTime = pickedDate.getTime() + "";
                    date[0] = pickedDate;
                });
                // Every wheel change is applied at once, so the label tracks the wheel even before
                // confirm.
                pvTime.setTimeSelectChangeListener((Date pickedDate) -> {
                    applySelectedTime(pickedDate);
                });
                // 年月日时分秒 的显示与否
                pvTime.setType(new boolean[]{true, true, true, true, true, true});
                pvTime.isCenterLabel(true);
                pvTime.isDialog(true);
                pvTime.setCancelColor(Color.parseColor("#3E90FF"));
                pvTime.setSubmitColor(Color.parseColor("#3E90FF"));
                pvTime.setBgColor(Color.WHITE);
                pvTime.setTitleBgColor(Color.parseColor("#F9F9F9"));
                pvTime.setRangDate(startCalendar, selectedDate);
                pvTime.setDate(selectedDate);
                pvTime.addOnCancelClickListener((view) -> {
                    // Cancel keeps a time confirmed earlier in this same dialog; otherwise it
                    // undoes the live wheel updates by restoring the saved label and saleTime.
                    if (date[0] != null) {
                        String date_str = DateUtil.formatDateTime(date[0]);
                        binding.textView11.setText(date_str);
                        saleTime = date[0].getTime() + "";
                    } else {
                        binding.textView11.setText(previousLabel);
                        saleTime = previousSaleTime;
                    }
                });
                TimePickerView build = pvTime.build();
                Dialog mDialog = build.getDialog();
                if (mDialog != null) {
                    // Stretches the picker across the full width at the bottom, raised by the
                    // navigation bar height so the bar does not cover it.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);

                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.bottomMargin = ScreenUtil.getNavigationBarHeight(CarSelledActivity.this);
                    build.getDialogContainerLayout().setLayoutParams(params);
                    build.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
                    build.getDialogContainerLayout().setPadding(25, 0, 25, 0);

                    Window dialogWindow = mDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                        dialogWindow.setDimAmount(0.1f);
                    }
                }
                build.show();
            }
         break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarSellBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appTopLayout.titleText.setText("成交");

        carId = getIntent().getStringExtra("id");
        // Without an id the method returns before attaching listeners or requesting the page, and
        // the screen stays open.
        if (TextUtils.isEmpty(carId)) {
            ToastUtil.showToast(getContext(), "缺少id");
            return;
        }

        binding.editText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Counter for the remark: a 37-character remark shows 37/200字.
                binding.textView15.setText(s.length() + "/200字");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        binding.textView21.setOnClickListener(CarSelledActivity.this);
        binding.rl.setOnClickListener(CarSelledActivity.this);

        DialogUtils.showLoadingDialog(CarSelledActivity.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("id", carId);
        presenter.loadSoldPage("https://www.carapp.example/Foreign1/PersonalAPI/carSoldPage", map);
    }

    @Override
    public void onSubmitOrderResult(HttpResponse lm) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(CarSelledActivity.this, lm.msg);
        // The server message is always shown. Every status except 404 opens the result page with
        // that status and message, and only 200 also closes this screen, so a 500 shows the result
        // page with this form still underneath.
        if (lm.status != 404) {
            Intent intent = new Intent(CarSelledActivity.this, DealResultActivity.class);
            intent.putExtra("status", lm.status);
            intent.putExtra("msg", lm.msg);
            startActivity(intent);
        }
        if (lm.status == 200) {
            finish();
        }
    }

    /**
     * Used by the wheel-change listener; it keeps the label and saleTime in step with the same
     * picked date.
     */
    private void applySelectedTime(Date selectedTime) {
        String date_str = DateUtil.formatDateTime(selectedTime);
        binding.textView11.setText(date_str);
        saleTime = selectedTime.getTime() + "";
    }
}

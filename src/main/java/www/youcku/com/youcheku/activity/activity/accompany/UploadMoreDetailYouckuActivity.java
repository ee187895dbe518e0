/*
 * Lets the user fill in or review a car's warehousing date, a description and a sync switch, then
 * either upload them for a car id or hand them back over EventBus. State collects in togetherInfo:
 * onCreate seeds it from the intent, showCarDetail may overwrite it from the detail response and
 * lock the form, and the date picker and listeners update it as the user edits. onClick then
 * validates the form and sends it. Dates are held as millisecond strings and converted to and from
 * the server's seconds at the edges. onSubmitResult notifies subscribers and closes the screen on
 * success.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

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

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtil;
import unnamed.PriceFormatUtils;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;
import unnamed.UploadDetailPresenter;
import unnamed.UploadDetailView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.TogetherYoucku;
import www.youcku.com.youcheku.databinding.ActivityUploadMoreDetailYouckuBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 补充车辆信息（上传）
 */
public class UploadMoreDetailYouckuActivity extends MVPBaseActivity<UploadDetailView, UploadDetailPresenter> implements UploadDetailView, View.OnClickListener {
    public ActivityUploadMoreDetailYouckuBinding binding;
    /**
     * When empty, no detail is loaded, and submit hands togetherInfo back over EventBus instead of
     * uploading.
     */
    public String carId;
    public HttpResponse.Totegether syncInfo;
    /**
     * Set only from a successful detail response; a non-empty audit_status on it makes onClick
     * ignore taps on the date row.
     */
    public HttpResponse.YouckuDetail carDetail;
    /**
     * Never null after onCreate; holds the date as a millisecond string, the description and the
     * sync flag that submit reads.
     */
    public TogetherYoucku togetherInfo;
    /**
     * Last date confirmed in the picker, kept across openings so a cancel can restore it.
     */
    private final Date[] oldDate = {null};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUploadMoreDetailYouckuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appTopLayout.titleText.setText("补充车辆信息");

        // A TogetherYoucku passed in restores an earlier edit; its date must be a numeric
        // millisecond string, or Long.parseLong throws.
        togetherInfo = (TogetherYoucku) getIntent().getSerializableExtra("youcku");
        if (togetherInfo != null) {
            binding.textView1.setText(DateUtil.formatDate(new Date(Long.parseLong(togetherInfo.getToSocktdate()))));
            binding.textView1.setTextColor(DateUtil.getColor(R.color.text_black_666));
            binding.editText.setText(togetherInfo.getCarDetail());
            binding.switchButton.setChecked(togetherInfo.isTogetherYoucku());
        } else {
            togetherInfo = new TogetherYoucku();
        }

        // 车辆id， 用于上传
        carId = getIntent().getStringExtra("id");
        // The sync flag from the intent overrides the one restored above: "2" turns the switch on,
        // and any other value turns it off.
        syncInfo = (HttpResponse.Totegether) getIntent().getSerializableExtra("you_synchro");
        if (syncInfo != null) {
            if ("2".equals(syncInfo.is_synchro)) {
                binding.switchButton.setChecked(true);
                togetherInfo.setTogetherYoucku(true);
            } else {
                binding.switchButton.setChecked(false);
                togetherInfo.setTogetherYoucku(false);
            }
        }

        // The answer arrives in onDetailResult and may overwrite everything filled in so far.
        if (!TextUtils.isEmpty(carId)) {
            DialogUtils.showLoadingDialog(getContext());
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", accessToken);
            params.put("id", carId);
            presenter.loadDetail("https://api.example/Foreign1/PersonalAPI/synchronizationPage", params);
        } else {
            ToastUtil.show(getContext(), "缺少必要参数id");
        }

        // Listeners are attached last, so the setChecked and setText calls above do not reach
        // them; that is why the sync flag is copied into togetherInfo by hand.
        initListeners();
    }

    @Override
    public void onDetailResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        // Only a 200 status with a YouckuDetailData body fills the form; a 200 with any other body
        // is ignored with no message.
        if (response.status == 200) {
            if (response instanceof HttpResponse.YouckuDetailData) {
                carDetail = ((HttpResponse.YouckuDetailData) response).data.store_cars;
                showCarDetail(carDetail);
            }
        } else {
            ToastUtil.show(getContext(), response.msg);
        }
    }

    /**
     * 展示车辆详情
     *
     * @param carDetail 车辆详情
     */
    public void showCarDetail(HttpResponse.YouckuDetail carDetail) {
        if (carDetail == null) {
            return;
        }
        // With no audit_status the form stays editable: the date and description are only
        // prefilled, and the switch keeps its current state.
        if (TextUtils.isEmpty(carDetail.audit_status)) {
            if (!TextUtils.isEmpty(carDetail.warehousing_time)) {
                binding.textView1.setText(carDetail.warehousing_time);
                binding.textView1.setTextColor(DateUtil.getColor(R.color.text_black_666));
                if (!TextUtils.isEmpty(carDetail.warehousing_time_stamp)) {
                    // The server stamp is in seconds; scaling by 1000 gives milliseconds, e.g.
                    // 1600000000 becomes 1600000000000, the unit the picker and submit work in.
                    togetherInfo.setToSocktdate(PriceFormatUtils.multiply(carDetail.warehousing_time_stamp, "1000").toString());
                }
            }
            binding.editText.setText(carDetail.description);
        } else {
            // Any audit_status locks the form: the date arrow is hidden, the description cannot
            // take focus, and onClick ignores taps on the date row.
            binding.textView1.setText(carDetail.warehousing_time);
            binding.textView1.setTextColor(DateUtil.getColor(R.color.text_black_666));
            binding.imageView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(carDetail.warehousing_time_stamp)) {
                togetherInfo.setToSocktdate(PriceFormatUtils.multiply(carDetail.warehousing_time_stamp, "1000").toString());
            }
            binding.editText.setText(carDetail.description);
            togetherInfo.setCarDetail(carDetail.description);
            binding.editText.setFocusable(false);
            // Here "1" means sync off and any other value means on, matching the "1"/"2" values
            // that submit sends as you_synchro.
            if ("1".equals(carDetail.is_synchro)) {
                binding.switchButton.setChecked(false);
                togetherInfo.setTogetherYoucku(false);
            } else {
                binding.switchButton.setChecked(true);
                togetherInfo.setTogetherYoucku(true);
            }
            // Statuses "1" and "3" hide textView3 and freeze the switch, "2" shows it and enables
            // the switch, and other values leave both as they were.
            switch (carDetail.audit_status) {
                case "1":
                    binding.textView3.setVisibility(View.GONE);
                    binding.switchButton.setEnabled(false);
                    break;
                case "3":
                    binding.textView3.setVisibility(View.GONE);
                    binding.switchButton.setEnabled(false);
                    break;
                case "2":
                    binding.textView3.setVisibility(View.VISIBLE);
                    binding.switchButton.setEnabled(true);
                    break;
            }
        }
    }


    /**
     * Opens a year-month-day picker as a bottom dialog. Scrolling updates the label and
     * togetherInfo live, confirming also records the date in oldDate, and cancelling rolls the
     * changes back.
     */
    public final void showDatePicker() {
        KeyboardUtil.hideKeyboard(this);
        // This local alias shares the field's array, so a date confirmed in one opening is seen by
        // the cancel handler of later openings.
        final Date[] oldDate = this.oldDate;
        // Snapshot of the label and stored date at opening time, used to undo live scrolling when
        // cancel is pressed before any date was ever confirmed.
        final String previousText = binding.textView1.getText().toString();
        final String previousDate = togetherInfo.getToSocktdate();

        Calendar defaultDate = Calendar.getInstance();
        defaultDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Lower bound of the range; Calendar months are zero-based, so month 1 is February.
        defaultDate.set(2010, 1, 1);
        // The upper bound is the current moment, so no future date can be picked, and the wheels
        // open on today.
        Calendar maxDate = Calendar.getInstance();
        maxDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        TimePickerBuilder datePickerBuilder = new TimePickerBuilder(this, (date, v) -> onDatePicked(oldDate, date, v));
        // Each wheel change writes straight to the label and togetherInfo, which is why cancel has
        // to restore them.
        datePickerBuilder.setTimeSelectChangeListener(date -> showDate(date));
        // 只显示年月日
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        datePickerBuilder.setType(type);
        datePickerBuilder.isCenterLabel(true);
        datePickerBuilder.isDialog(true);
        datePickerBuilder.setCancelColor(Color.parseColor("#3E90FF"));
        datePickerBuilder.setSubmitColor(Color.parseColor("#3E90FF"));
        datePickerBuilder.setBgColor(Color.WHITE);
        datePickerBuilder.setTitleBgColor(Color.parseColor("#F9F9F9"));

        datePickerBuilder.setRangDate(defaultDate, maxDate);
        datePickerBuilder.setDate(maxDate);
        // With a confirmed date on record, restoreDate puts it back; with none, the snapshot taken
        // at opening is restored instead.
        datePickerBuilder.addOnCancelClickListener(v -> {
            restoreDate(oldDate, v);
            if (oldDate[0] == null) {
                binding.textView1.setText(previousText);
                togetherInfo.setToSocktdate(previousDate);
            }
        });

        TimePickerView pickerView = datePickerBuilder.build();
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            // Full-width container pinned to the bottom and lifted by the navigation bar height so
            // the bar does not cover it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            pickerView.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
            pickerView.getDialogContainerLayout().setPadding(25, 0, 25, 0);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.PickerViewAnimBottomInTopOut);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }


    /**
     * Acts only when a date was confirmed earlier; otherwise the cancel handler restores the
     * opening snapshot.
     */
    private void restoreDate(Date[] oldDate, View v) {
        if (oldDate[0] != null) {
            Date newDate = oldDate[0];
            String date = DateUtil.formatDate(newDate);
            binding.textView1.setText(date);
            binding.textView1.setTextColor(DateUtil.getColor(R.color.text_black_666));
            togetherInfo.setToSocktdate(String.valueOf(newDate.getTime()));
        }

    }

    private void showDate(Date date) {
        String showDate = DateUtil.formatDate(date);
        binding.textView1.setText(showDate);
        binding.textView1.setTextColor(DateUtil.getColor(R.color.text_black_666));
        togetherInfo.setToSocktdate(String.valueOf(date.getTime()));
    }

    /**
     * Confirm path: the same updates as showDate, plus remembering the date so a later cancel can
     * return to it.
     */
    private void onDatePicked(Date[] oldDate, Date date, View v) {
        String newDate = DateUtil.formatDate(date);
        binding.textView1.setText(newDate);
        binding.textView1.setTextColor(DateUtil.getColor(R.color.text_black_666));
        togetherInfo.setToSocktdate(String.valueOf(date.getTime()));
        oldDate[0] = date;
    }

    public final void initListeners() {
        binding.relativeLayout.setOnClickListener(this);
        binding.textView3.setOnClickListener(this);
        // Keeps togetherInfo's sync flag in step with every later toggle, including the setChecked
        // calls made in showCarDetail.
        binding.switchButton.setOnCheckedChangeListener((sc, b) -> togetherInfo.setTogetherYoucku(b));
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the description's current length as a character counter.
                binding.textView2.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onSubmitResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        // On success an EventBus string event is posted for its subscribers and the screen closes;
        // on failure the screen stays open and shows the message.
        if (response.status == 200) {
            ToastUtil.show(getContext(), response.msg);
            EventBus.getDefault().post("AccompanyCarDetailActivity");
            finish();
        } else {
            ToastUtil.show(getContext(), response.msg);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_layout7:
                // Locked while the loaded car carries an audit status.
                if (carDetail != null && !TextUtils.isEmpty(carDetail.audit_status)) {
                    return;
                }
                showDatePicker();
                break;
            case R.id.text_view71:
                // Both the date label and the trimmed description must be non-empty; the switch
                // has no requirement.
                if (TextUtils.isEmpty(binding.textView1.getText().toString().trim())) {
                    ToastUtil.show(getContext(), "请输入完整信息");
                    return;
                }
                if (TextUtils.isEmpty(binding.editText.getText().toString().trim())) {
                    ToastUtil.show(getContext(), "请输入完整信息");
                    return;
                }

                // Marks the data as edited and stores the trimmed description before either path
                // below reads it.
                togetherInfo.setChange(true);
                togetherInfo.setCarDetail(binding.editText.getText().toString().trim());
                if (!TextUtils.isEmpty(carId)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", accessToken);
                    params.put("id", carId);
                    // With no date picked, warehousing_time is left out; otherwise e.g.
                    // 1600000000000 ms is sent as 1600000000.
                    if (!TextUtils.isEmpty(togetherInfo.getToSocktdate())) {
                        // 毫秒转为秒
                        long date = Long.parseLong(togetherInfo.getToSocktdate()) / 1000;
                        params.put("warehousing_time", String.valueOf(date));
                    }
                    params.put("description", togetherInfo.getCarDetail());
                    // Sync on is sent as "2" and sync off as "1".
                    if (togetherInfo.isTogetherYoucku()) {
                        params.put("you_synchro", "2");
                    } else {
                        params.put("you_synchro", "1");
                    }
                    DialogUtils.showLoadingDialog(getContext());
                    presenter.submitDetail("https://api.example/Foreign1/PersonalAPI/synchronization", params);
                } else {
                    // Without a car id nothing is uploaded: the edited object goes to
                    // TogetherYoucku subscribers over EventBus, and the screen closes.
                    EventBus.getDefault().post(togetherInfo);
                    finish();
                }
                break;
        }
    }
}

/*
 * Drives a form for creating or editing a car listing, backed by a presenter whose callbacks land
 * in the `show…` methods. When an "id" extra is present, `onCreate` requests the stored car and
 * `populateCarDetail` copies it into the view binding. On every start it also fetches the
 * environmental-standard list and the template photo slots. Choices come back in three ways:
 * pickers that write into the bound text views and their tags, `onNewIntent` from car-type
 * selection, and EventBus events for colour, photos and sync data. Pressing submit checks the
 * fields in a fixed order, builds one parameter map from the views and sends it through the
 * presenter. A successful submit opens the car information screen.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoader;
import unnamed.UploadCarDetailPresenter;
import unnamed.DensityUtil;
import unnamed.JsonUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UpperCaseTransformation;
import unnamed.DialogUtils;
import unnamed.ScreenUtil;
import unnamed.BitmapUtil;
import unnamed.UploadCarDetailView;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.PriceFormatUtils;
import unnamed.ToastUtil;
import unnamed.AnalyticsLogger;
import unnamed.StringUtil;
import unnamed.OptionLabels;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.PickerHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.ScanVinCameraActivity;
import www.youcku.com.youcheku.activity.index.sasa.CarInformationActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.MustPicBean;
import www.youcku.com.youcheku.bean.PickBean;
import www.youcku.com.youcheku.bean.SuningBean;
import www.youcku.com.youcheku.bean.TogetherYoucku;
import www.youcku.com.youcheku.bean.UploadBean;
import www.youcku.com.youcheku.bean.UploadFragmentPic;
import www.youcku.com.youcheku.databinding.ActivityUploadCarDetailBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Serves both as the presenter's view interface and as the single click listener for the form. All
 * state below is read back from the binding and these fields at submit time rather than kept in a
 * model.
 */
public class UploadCarDetailActivity extends MVPBaseActivity<UploadCarDetailView, UploadCarDetailPresenter> implements UploadCarDetailView, View.OnClickListener {

    /**
     * Config id of the chosen car type. It stays empty until either the loaded detail or a
     * car-type selection in `onNewIntent` sets it. Submit refuses to proceed while it is empty.
     */
    public String configId = "";

    /**
     * Counts of uploaded credential and car photos. `populateCarDetail` sets them by counting
     * non-empty URLs, and `upLoadFragmentPic` sets them from the event's upload count. Submit
     * requires both to be non-zero.
     */
    public int credentialPicCount;
    public int carPicCount;

    public ActivityUploadCarDetailBinding binding;
    /**
     * Photo lists for the car, credential and other groups. Before the picture screen opens, empty
     * car or credential lists are replaced by the template slot lists in `picArrName`. At submit,
     * only their key names are sent.
     */
    public ArrayList<UploadBean> carPics;
    public ArrayList<UploadBean> credentialPics;
    /**
     * Template photo slots from the must-pic response. It stays null until `showMustPicData`
     * succeeds, and the picture-screen launches check for that before using it.
     */
    public MustPicBean.PicArrNameBean picArrName;
    public ArrayList<UploadBean> otherPics;
    /**
     * App-specific external files directory, read in `onCreate`. The camera output file and the
     * compressed gallery scan image are both written here.
     */
    public String storageDir;

    /**
     * Id of the stored car being edited, taken from the "id" extra. `showUploadSource` replaces it
     * with the server's id after a successful submit. When non-empty it is sent as `store_car_id`
     * and passed to the picture screen.
     */
    public String carId;

    /**
     * Two-level picker data for the address pickers. `cities.get(i)` is the child city list of
     * `provinces.get(i)`, so both lists must stay the same length and in the same order. They are
     * filled once, in `showCityData`.
     */
    public ArrayList<HttpResponse.Province> provinces;
    public ArrayList<ArrayList<HttpResponse.City>> cities;
    /**
     * Allowed environmental standards from the must-pic response. They feed the emission-standard
     * picker and the substring check in `onNewIntent`.
     */
    public List<String> environmentalStandards;
    /**
     * Remembers which address picker was asked for while city data was still loading, so
     * `showCityData` can open it once the data arrives.
     */
    public AddressType addressType;
    /**
     * Colour chosen through the EventBus colour event, or seeded from the loaded detail. Its id,
     * not its name, is submitted as `appearance_color`.
     */
    public HttpResponse.CarColor selectedColor;

    /**
     * `videoPath` is handed to the picture screen as the "video" extra. `videoName` is submitted
     * as "video" when it is non-empty. Both are updated from photo events.
     */
    public String videoPath, videoName;

    /**
     * Sync payload received over EventBus and forwarded unchanged to the sync screen from the
     * `bottom_layout` click.
     */
    public TogetherYoucku togetherYoucku;

    /**
     * Second sync payload, received over EventBus. If none has arrived by the time a car type is
     * selected, a default is created in `onNewIntent`. It is passed on from the `content_layout`
     * click.
     */
    public SuningBean suningBean;

    /**
     * Stored car loaded by `showUploadDetail`. It is null for a new listing, and the
     * picture-screen launches check for that before reading the audit status.
     */
    public HttpResponse.UploadCarDetail carDetail;

    /**
     * Static accessor for the binding of the given instance.
     */
    public static ActivityUploadCarDetailBinding getBinding(UploadCarDetailActivity a) {
        return a.binding;
    }

    // on city confirmed
    private void onCityPickedAll(AddressType type, int x, int y, int z, View v) {
        // `x` indexes the province and `y` the city within it; `z` is ignored because the picker
        // is given only two levels. Confirming the ownership place also copies the city into the
        // current-location field, but confirming the current location leaves the ownership place
        // alone. For example, province 0 and city 1 write that city's name plus the "市" suffix.
        switch (type) {
        case ADDRESS_NOW:
            binding.textView4.setText(cities.get(x).get(y).name + "市");
            break;
        case ADDRESS_ON:
            binding.textView7.setText(cities.get(x).get(y).name + "市");
            binding.textView4.setText(cities.get(x).get(y).name + "市");
            break;
        }
    }

    // on city selection changed
    private void onCityPicked(AddressType type, int x, int y, int z) {
        // Live preview while the wheels scroll. Unlike the confirm handler, `ADDRESS_ON` here
        // updates only `textView7`; the current-location copy happens on confirm.
        switch (type) {
        case ADDRESS_NOW:
            binding.textView4.setText(cities.get(x).get(y).name + "市");
            break;
        case ADDRESS_ON:
            binding.textView7.setText(cities.get(x).get(y).name + "市");
            break;
        }
    }

    // on date picked
    private void onDatePicked(TimeFieldType type, Date[] container, Date d, View v) {
        // Confirm handler. It formats the date into the field matching the type and stores it in
        // `container[0]`. This lets the cancel listener built in `showDatePicker` tell that a date
        // was confirmed and re-apply it.
        String timeStr = DateUtil.formatDate(d);
        switch (type) {
        case ON_CAR_TIME: binding.textView14.setText(timeStr); break;
        case SAFE_TIME: binding.textView5.setText(timeStr); break;
        case YEAR_TIME: binding.textView9.setText(timeStr); break;
        }
        container[0] = d;
    }

    // on date selection changed
    private void applyDateText(TimeFieldType type, Date d) {
        // Scroll preview. It writes the formatted date into the field but does not touch the
        // container, so a cancel can still undo it.
        String timeStr = DateUtil.formatDate(d);
        switch (type) {
        case ON_CAR_TIME: binding.textView14.setText(timeStr); break;
        case SAFE_TIME: binding.textView5.setText(timeStr); break;
        case YEAR_TIME: binding.textView9.setText(timeStr); break;
        }
    }

    // on date picker button click
    private void applyStoredDate(Date[] container, TimeFieldType type, View v) {
        // Slot 0 stays null until a date has been confirmed in this picker. Until then the cancel
        // listener puts back the text the field had when the picker opened.
        if (container[0] != null) {
            // `TO_STOCK_TIME` has no case in this switch or the ones around it, so a picker of
            // that type changes no field.
            String timeStr = DateUtil.formatDate(container[0]);
            switch (type) {
            case ON_CAR_TIME: binding.textView14.setText(timeStr); break;
            case YEAR_TIME: binding.textView9.setText(timeStr); break;
            case SAFE_TIME: binding.textView5.setText(timeStr); break;
            }
        }
    }

    // date field text
    private String dateFieldText(TimeFieldType type) {
        // Returns the field's current text. `showDatePicker` snapshots it before the picker opens
        // so a cancel can restore it. `TO_STOCK_TIME` yields null.
        switch (type) {
        case ON_CAR_TIME: return binding.textView14.getText().toString();
        case SAFE_TIME: return binding.textView5.getText().toString();
        case YEAR_TIME: return binding.textView9.getText().toString();
        default: return null;
        }
    }

    // restore date field text
    private void restoreDateText(TimeFieldType type, String text) {
        // Puts the snapshot text back into the field for the given type, undoing the scroll
        // previews.
        switch (type) {
        case ON_CAR_TIME: binding.textView14.setText(text); break;
        case SAFE_TIME: binding.textView5.setText(text); break;
        case YEAR_TIME: binding.textView9.setText(text); break;
        }
    }

    // close stream
    private static void closeQuietly(InputStream stream) {
        // Accepts null so it can run in a `finally` block whether or not the stream opened. A
        // failed close is ignored because the bitmap has already been decoded by then.
        if (stream == null) return;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    // reset window alpha
    private void restoreWindowAlpha() {
        // Returns the activity window to full opacity after `showPhotoPopup` dimmed it to 0.7. It
        // runs as the popup's dismiss listener.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    // on photo popup item click
    private void onPopupButtonClick(PopupWindow p, View v) {
        // The gallery and camera buttons each start a permission check. Every button, including
        // cancel, then dismisses the popup, which triggers `restoreWindowAlpha`.
        switch (v.getId()) {
        case R.id.btn_pick_photo: checkGalleryPermission(); break;
        case R.id.btn_take_photo: checkCameraPermission(); break;
        }
        p.dismiss();
    }

    @Override
    public void showUploadSource(HttpResponse response) {
        // Callback for the submit request. Any status other than 200 only shows the server
        // message. On 200 the message is shown, the response is treated as `UploadCarSourceData`,
        // and the returned id is stored in `carId` before the car information screen opens, so a
        // later submit from this screen sends it as `store_car_id`.
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.showToast(this, response.msg);
        } else {
            ToastUtil.showToast(this, response.msg);
            HttpResponse.UploadCarSourceData data = (HttpResponse.UploadCarSourceData) response;
            if (data != null) {
                Intent intent = new Intent(this, CarInformationActivity.class);
                intent.putExtra("car_id", carId = data.data.id);
                startActivity(intent);
            } else {
                ToastUtil.showToast(this, "提交失败");
            }
        }
    }

    @Override
    public void showUploadResult(int status, String data) {
        // Callback for a scan upload. `data` is a JSON string that is parsed into `ScanData` and
        // used to fill the registration date, VIN and plate. Any exception from parsing or from
        // date formatting ends in a toast without changing the fields.
        DialogUtils.dismissLoadingDialog();
        if (status != 200) {
            ToastUtil.showToast(this, data);
        } else {
            try {
                HttpResponse.ScanData car = JsonUtils.fromJson(data, HttpResponse.ScanData.class);
                String date = DateUtil.formatRegisterDate(car.register_date);
                binding.textView14.setText(date);
                binding.editText6.setText(car.vin);
                binding.editText4.setText(car.plate_num);
                ToastUtil.showToast(this, "扫描完成");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(this, "数据解析异常");
            }
        }
    }

    // check gallery permission
    public final void checkGalleryPermission() {
        // Request code 2 must match the gallery case in `onRequestPermissionsResult`. If
        // permission is already held, the gallery opens at once; otherwise it opens from that
        // callback.
        if (PermissionHelper.checkAndRequestPermission(this, "android.permission.READ_EXTERNAL_STORAGE", 2)) {
            openGallery();
        }
    }

    // check camera permission
    public final void checkCameraPermission() {
        // Request code 1 matches the camera case in `onRequestPermissionsResult`. Exceptions from
        // `openCamera` are caught here, but not on the path through the permission callback.
        if (PermissionHelper.checkAndRequestPermission(this, "android.permission.CAMERA", 1)) {
            try {
                openCamera();
            } catch (Exception e) {
                ToastUtil.showToast(this, "无法打开相机");
            }
        }
    }

    // open camera
    public final void openCamera() {
        // Does nothing when external storage is not mounted. Otherwise it creates the directory if
        // needed and passes a file Uri under the "output" extra to the VIN camera screen. Request
        // code 161 is handled in `onActivityResult`, which reads the resulting path from the
        // "data" extra.
        String path = storageDir;
        if (BitmapUtil.isExternalStorageMounted()) {
            File file = new File(path);
            if (!file.exists()) file.mkdirs();
            Uri pictureUri = Uri.fromFile(new File(path, "store_image.jpg"));
            Intent cameraIntent = new Intent(this, ScanVinCameraActivity.class);
            cameraIntent.putExtra("output", pictureUri);
            startActivityForResult(cameraIntent, 161);
        }
    }

    // open gallery
    public final void openGallery() {
        // Opens the system image picker with request code 160. `onActivityResult` decodes the
        // returned content Uri and uploads the image for scanning.
        Intent in = new Intent(Intent.ACTION_PICK, null);
        in.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(in, 160);
    }

    // show address picker
    public final void showAddressPicker(final AddressType type) {
        // Hides the soft keyboard so it does not cover the bottom-anchored picker.
        KeyboardUtil.hideKeyboard(this);

        // The confirm listener writes the final city. The `type` argument decides which fields are
        // affected.
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(UploadCarDetailActivity.this,
                (options1, options2, options3, v) -> onCityPickedAll(type, options1, options2, options3, v));
        String title = "请选择";
        optionsPickerBuilder.setTitleText(title);
        optionsPickerBuilder.setContentTextSize(16);
        optionsPickerBuilder.setDividerColor(Color.parseColor("#D8D8D8"));

        // Opens with the first province and its second city selected. This assumes the first
        // province has at least two cities.
        optionsPickerBuilder.setSelectOptions(0, 1);

        optionsPickerBuilder.setBgColor(Color.WHITE);
        optionsPickerBuilder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        optionsPickerBuilder.setTitleColor(Color.parseColor("#BFBFBF"));
        optionsPickerBuilder.setCancelColor(Color.parseColor("#3E90FF"));
        optionsPickerBuilder.setSubmitColor(Color.parseColor("#3E90FF"));
        optionsPickerBuilder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        optionsPickerBuilder.isDialog(true);
        optionsPickerBuilder.isCenterLabel(false);
        optionsPickerBuilder.setOutSideColor(Color.TRANSPARENT);

        // Updates the field while the wheels scroll, before the user confirms.
        optionsPickerBuilder.setOptionsSelectChangeListener((options1, options2, options3) -> onCityPicked(type, options1, options2, options3));
        OptionsPickerView pickerView = optionsPickerBuilder.build();

        // Needs the parallel `provinces` and `cities` lists. Both callers reach this point only
        // after `showCityData` has filled them.
        pickerView.setPicker(provinces, cities);

        // In dialog mode the picker's container is anchored to the bottom at full width. Its
        // bottom margin equals the navigation bar height so the buttons sit above the system
        // navigation bar.
        Dialog pickDialog = pickerView.getDialog();
        if (pickDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = pickDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(.1f);
            }
        }

        pickerView.show();
    }

    // populate car detail
    @SuppressLint("SetTextI18n")
    public final void populateCarDetail() {
        // images
        carPics = carDetail.car_pic_url;
        // For each photo group, an empty or missing list resets the count and shows the default
        // image. Otherwise only entries with a non-empty URL are counted. For example, three
        // entries with one blank URL give a count of 2. The thumbnail always comes from the first
        // entry, even if its URL is blank.
        if (carPics == null || carPics.size() == 0) {
            carPicCount = 0;
            binding.textView18.setText(String.format(DateUtil.getStringById(R.string.photo_format_car), 0));
            ImageLoader.getInstance().display(this, binding.imageView4, "", R.drawable.img_default);
        } else {
            int count = 0;
            for (UploadBean temp: carPics) {
                if (!TextUtils.isEmpty(temp.getUrl())) count++;
            }
            carPicCount = count;
            binding.textView18.setText(String.format(DateUtil.getStringById(R.string.photo_format_car), carPicCount));
            ImageLoader.getInstance().display(this, binding.imageView4, carPics.get(0).getUrl(), R.drawable.img_default);
        }
        // Credential photos follow the same counting rule. Their count, together with the
        // car-photo count, gates submit.
        credentialPics = carDetail.credentials_pic_url;
        if (credentialPics == null || credentialPics.size() == 0) {
            credentialPicCount = 0;
            binding.textView20.setText(String.format(DateUtil.getStringById(R.string.photo_format_paper), 0));
            ImageLoader.getInstance().display(this, binding.imageView6, "", R.drawable.img_default);
        } else {
            int count = 0;
            for (UploadBean temp: credentialPics) {
                if (!TextUtils.isEmpty(temp.getUrl())) count++;
            }
            credentialPicCount = count;
            binding.textView20.setText(String.format(DateUtil.getStringById(R.string.photo_format_paper), credentialPicCount));
            ImageLoader.getInstance().display(this, binding.imageView6, credentialPics.get(0).getUrl(), R.drawable.img_default);
        }
        // Other photos are counted by list size, without filtering blank URLs, and their count is
        // not stored in a field or checked on submit.
        otherPics = carDetail.other_pic_url;
        if (otherPics == null || otherPics.size() == 0) {
            binding.textView19.setText(String.format(DateUtil.getStringById(R.string.photo_format_other), 0));
            ImageLoader.getInstance().display(this, binding.imageView5, "", R.drawable.img_default);
        } else {
            binding.textView19.setText(String.format(DateUtil.getStringById(R.string.photo_format_other), otherPics.size()));
            ImageLoader.getInstance().display(this, binding.imageView5, otherPics.get(0).getUrl(), R.drawable.img_default);
        }
        // vin
        binding.editText6.setText(carDetail.vin);
        // type
        binding.textView3.setText(carDetail.type_name);
        // Taking the config id from the loaded detail lets an edited car pass the submit check
        // without the car type being picked again.
        configId = carDetail.config_id;
        // mile
        binding.editText7.setText(carDetail.kilometre);
        // register date
        binding.textView14.setText(carDetail.license_reg_date);
        // color
        if (selectedColor == null) {
            // The colour is seeded from the detail only when none has been chosen. A colour event
            // received before the detail loads therefore stays as the submitted id, while the
            // label below shows the detail's colour name.
            selectedColor = new HttpResponse.CarColor();
            selectedColor.id = carDetail.appearance_color_id;
            selectedColor.name = carDetail.appearance_color;
        }
        binding.textView1.setText(carDetail.appearance_color);
        // video url
        videoPath = carDetail.video_url;
        // car status
        if ("1".equals(carDetail.inventory_status)) {
            // Status codes "1", "2" and "3" map to on sale, off sale and sold. Any other code
            // leaves the label unchanged. Submit maps these labels back to the same codes.
            binding.textView6.setText("在售");
        } else if ("2".equals(carDetail.inventory_status)) {
            binding.textView6.setText("停售");
        } else if ("3".equals(carDetail.inventory_status)) {
            binding.textView6.setText("已售");
        }
        // shelf
        if ("1".equals(carDetail.is_shift)) {
            // `is_shift` "1" shows as not listed and "2" as listed. Submit sends "1" only for the
            // not-listed label and "2" for anything else.
            binding.textView8.setText("未上架");
        } else if ("2".equals(carDetail.is_shift)) {
            binding.textView8.setText("已上架");
        }
        // plate
        binding.editText4.setText(carDetail.plate_number);
        // owner ship
        binding.textView7.setText(carDetail.owenership_place);
        // current location
        binding.textView4.setText(carDetail.location);
        // inspection
        binding.textView9.setText(carDetail.inspection_valid_date);
        // insurance expire
        binding.textView5.setText(carDetail.insurance_valid_date);
        // desc
        binding.editText1.setText(carDetail.description);
        // recommended price
        binding.textView12.setText("¥" + carDetail.recommend_price);
        // price
        binding.editText8.setText(carDetail.price);
        // cost
        binding.editText5.setText(carDetail.cost);
        // preparation cost
        binding.editText3.setText(carDetail.prepare_pay);
        // other fees
        binding.editText2.setText(carDetail.other_pay);
        // environment
        binding.textView11.setText(carDetail.environmental_standards);
        // The tag holds the value that submit sends, and the text is only for display. Both are
        // set to the same standard string here.
        binding.textView11.setTag(carDetail.environmental_standards);
        // transfer count
        binding.textView13.setText(carDetail.transfer_num);
        // The tag is set only when a transfer count is present, so an empty value keeps the "0"
        // default that `onCreate` put there.
        if (!TextUtils.isEmpty(carDetail.transfer_num)) binding.textView13.setTag(carDetail.transfer_num);
        // preparedness
        if ("1".equals(carDetail.preparedness)) {
            // The tags "1" and "2" match the values offered by the preparedness picker. An unknown
            // code leaves the tag null, and submit then asks for a choice.
            binding.textView16.setText("是");
            binding.textView16.setTag("1");
        } else if ("2".equals(carDetail.preparedness)) {
            binding.textView16.setText("否");
            binding.textView16.setTag("2");
        }
        // usage nature
        if (!TextUtils.isEmpty(carDetail.use_nature)) {
            // `use_nature` is an index into `OptionLabels.operationTypes`, matching the values the
            // usage picker produces. A value that fails to parse falls back to index 0. A value at
            // or past the array length leaves the field blank and untagged, so submit asks for it.
            int temp = 0;
            try {
                temp = Integer.parseInt(carDetail.use_nature);
            } catch (Exception e) {
            }
            if (temp < OptionLabels.operationTypes.length) {
                binding.textView21.setText(OptionLabels.operationTypes[temp]);
                binding.textView21.setTag(carDetail.use_nature);
            }
        }
        // certificate
        if ("1".equals(carDetail.certificate)) {
            // Tags "1", "2" and "3" (have, none, mortgaged) match the certificate picker's values.
            binding.textView15.setText("有");
            binding.textView15.setTag("1");
        } else if ("2".equals(carDetail.certificate)) {
            binding.textView15.setText("无");
            binding.textView15.setTag("2");
        } else if ("3".equals(carDetail.certificate)) {
            binding.textView15.setText("抵押");
            binding.textView15.setTag("3");
        }
        // license
        if ("1".equals(carDetail.driving_license)) {
            // Tags "1" and "2" match the licence picker's values.
            binding.textView10.setText("有");
            binding.textView10.setTag("1");
        } else if ("2".equals(carDetail.driving_license)) {
            binding.textView10.setText("无");
            binding.textView10.setTag("2");
        }
    }

    // show date picker
    public final void showDatePicker(TimeFieldType type, boolean max2030) {
        // `optionDate` is a one-element array because the lambdas below can only capture
        // effectively final locals. Slot 0 records the date confirmed in this picker instance.
        KeyboardUtil.hideKeyboard(UploadCarDetailActivity.this);
        final Date[] optionDate = {null};

        // All three calendars use GMT+8. `Calendar` months are zero-based, so `set(2010, 1, 1)`
        // gives 1 February 2010, keeping the current time of day.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        startDate.set(2010, 1, 1);

        // Without `max2030`, the range ends at the current moment. With it, the range ends on 1
        // February 2030, so future expiry dates such as inspection and insurance can be chosen.
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        if (max2030) {
            endDate.set(2030, 1, 1);
        }

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Snapshot of the field text taken before any scroll preview overwrites it.
        final String previousText = dateFieldText(type);
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(UploadCarDetailActivity.this, (date, v) -> onDatePicked(type, optionDate, date, v));
        pickerBuilder.setTimeSelectChangeListener((date) -> applyDateText(type, date));
        // Shows only the year, month and day wheels.
        pickerBuilder.setType(new boolean[] { true, true, true, false, false, false });
        pickerBuilder.isDialog(true);
        pickerBuilder.isCenterLabel(true);
        pickerBuilder.setCancelColor(Color.parseColor("#3E90FF"));
        pickerBuilder.setSubmitColor(Color.parseColor("#3E90FF"));
        pickerBuilder.setBgColor(Color.WHITE);
        pickerBuilder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        pickerBuilder.setRangDate(startDate, endDate);

        // In both branches the picker opens at the current date: `endDate` is still "now" when
        // `max2030` is false.
        if (max2030) {
            pickerBuilder.setDate(currentDate);
        } else {
            pickerBuilder.setDate(endDate);
        }
        // Because scrolling writes previews into the field, a cancel has to undo them. It
        // re-applies a confirmed date if there is one, and otherwise restores the snapshot taken
        // when the picker opened.
        pickerBuilder.addOnCancelClickListener((v) -> {
            applyStoredDate(optionDate, type, v);
            if (optionDate[0] == null) restoreDateText(type, previousText);
        });

        // Same bottom placement as the address picker, plus a white container with 25-pixel side
        // padding.
        TimePickerView timePickerView = pickerBuilder.build();
        Dialog dialog = timePickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);
            timePickerView.getDialogContainerLayout().setLayoutParams(params);
            timePickerView.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
            timePickerView.getDialogContainerLayout().setPadding(25, 0, 25, 0);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(.1f);
            }
        }
        timePickerView.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UploadYoucku(TogetherYoucku uploadYoucku) {
        // Stores the sync payload posted on the main thread. It is read only when the sync screen
        // is opened.
        this.togetherYoucku = uploadYoucku;
    }

    @Override
    public void showUploadDetail(HttpResponse response) {
        // Callback for the detail request started in `onCreate`. A response of any other type is
        // ignored and leaves the form empty. The stored car is taken from `data.store_cars` and
        // copied into the views.
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.showToast(this, response.msg);
        } else {
            if (!(response instanceof HttpResponse.UploadCarDetailData)) return;
            HttpResponse.UploadCarDetailData detailData = (HttpResponse.UploadCarDetailData) response;
            carDetail = detailData.data.store_cars;
            populateCarDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carColor(HttpResponse.CarColor data) {
        // Colour chosen on another screen. The name is shown, and the object is kept because
        // submit needs its id.
        selectedColor = data;
        binding.textView1.setText(data.name);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding has to be inflated and set as content before any of the default tags,
        // listeners or requests below touch its views.
        super.onCreate(savedInstanceState);

        binding = ActivityUploadCarDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // defaults
        binding.textView15.setTag("1");
        // Default tags (certificate "1", licence "1", transfer count "0") mean these three values
        // are submitted even if their pickers are never opened, which is why submit does not check
        // them.
        binding.textView10.setTag("1");
        binding.textView13.setTag("0");

        // EventBus throws if a subscriber registers twice, so registration is guarded. The
        // matching unregister happens in `onDestroy`.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.appTopLayout.titleText.setText("上传车源");
        // local path
        storageDir = getExternalFilesDir(null).getPath();
        // get id
        carId = getIntent().getStringExtra("id");
        // change transformation
        binding.editText4.setTransformationMethod(new UpperCaseTransformation());
        // get detail
        if (!TextUtils.isEmpty(carId)) {
            // Edit mode only: the detail request is sent only when an "id" extra was given. The
            // loading dialog it shows is dismissed in `showUploadDetail`.
            DialogUtils.showLoadingDialog(UploadCarDetailActivity.this);
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", accessToken);
            map.put("id", carId);

            presenter.requestUploadCarDetail("https://www.cars.example/Foreign1/PersonalAPI/carEditPage", map);
        }
        // request must pic data
        HashMap<String, String> map = new HashMap<>();
        // The must-pic request is sent on every create. Its response fills
        // `environmentalStandards` and `picArrName`, which the emission picker and the picture
        // screen rely on.
        map.put("uid", accessToken);
        map.put("token", userId);
        presenter.requestMustPicData("https://www.cars.example/Foreign1/PersonalAPI/get_pic_arr_name", map);
        // set clicks
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops EventBus from delivering events to a destroyed activity.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onNewIntent(Intent intent) {
        // Receives the result of car-type selection, which is recognised by the "fromPage" extra
        // "SelectCarType". It updates the type name, config id and recommended price.
        super.onNewIntent(intent);
        if (StringUtil.isNotEmpty(intent.getStringExtra("fromPage"))) {
            if ("SelectCarType".equals(intent.getStringExtra("fromPage"))) {
                binding.textView3.setText(intent.getStringExtra("name"));
                configId = intent.getStringExtra("config_id");
                binding.textView12.setText("¥" + intent.getStringExtra("price"));
                String environment = intent.getStringExtra("environmental_standards");
                // The new car type's emission standard is accepted only if the standards list has
                // loaded and its JSON text contains the string. This is a substring test, so a
                // value that is part of a listed standard also passes.
                if (environmentalStandards != null) {
                    String content = JsonUtils.toJson(environmentalStandards);
                    if (environment != null && content.contains(environment)) {
                        binding.textView11.setText(environment);
                        binding.textView11.setTag(environment);
                    }
                }
                // A default sync payload, named after the car type, is created only when none has
                // been received over EventBus.
                if (suningBean == null) {
                    suningBean = new SuningBean();
                    suningBean.setItemName(intent.getStringExtra("name"));
                    suningBean.setItemTitle(intent.getStringExtra("name"));
                }
                AnalyticsLogger.logEventWithParam("ddddddddddddddddddd", intent.getStringExtra("name") + ">>>>" + intent.getStringExtra("config_id") + ">>>>>>>>>>" + intent.getStringExtra("year"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Case 1 is the camera request and case 2 the gallery request. A denied or empty result
        // does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
        case 1: {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
            break;
        }
        case 2: {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
            break;
        }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadFragmentPic(UploadFragmentPic data) {
        // Photo results come back from the picture screen as an event whose type key selects the
        // group. For the car group, an empty list resets the count and returns before the video
        // handling, so `videoName` and `videoPath` keep their old values.
        if (data.getType().equals(UploadAccompanyPictureActivity.PictureType.CAR.key)) {
            carPics = data.getUploadBeans();
            if (carPics == null || carPics.size() == 0) {
                carPicCount = 0;
                binding.textView18.setText(String.format(DateUtil.getStringById(R.string.photo_format_car), 0));
                ImageLoader.getInstance().display(this, binding.imageView4, "", R.drawable.img_default);
                return;
            }
            // A delete event clears both video fields. Otherwise the name is replaced
            // unconditionally, while the path is replaced only by a non-empty value.
            if (data.isDelete()) {
                videoName = "";
                videoPath = "";
            } else {
                videoName = data.getVideoName();
                if (!TextUtils.isEmpty(data.getVideoPath())) {
                    videoPath = data.getVideoPath();
                }
            }
            // Unlike `populateCarDetail`, the count here comes from the event rather than from
            // counting URLs in the list.
            carPicCount = data.getUploadCount();
            binding.textView18.setText(String.format(DateUtil.getStringById(R.string.photo_format_car), carPicCount));
            ImageLoader.getInstance().display(this, binding.imageView4, carPics.get(0).getUrl(), R.drawable.img_default);
        } else if (data.getType().equals(UploadAccompanyPictureActivity.PictureType.PAPER.key)) {
            credentialPics = data.getUploadBeans();
            if (credentialPics == null || credentialPics.size() == 0) {
                credentialPicCount = 0;
                binding.textView20.setText(String.format(DateUtil.getStringById(R.string.photo_format_paper), 0));
                ImageLoader.getInstance().display(this, binding.imageView6, "", R.drawable.img_default);
                return;
            }
            // The credential count also comes from the event, and it feeds the submit check.
            credentialPicCount = data.getUploadCount();
            binding.textView20.setText(String.format(DateUtil.getStringById(R.string.photo_format_paper), credentialPicCount));
            ImageLoader.getInstance().display(this, binding.imageView6, credentialPics.get(0).getUrl(), R.drawable.img_default);
        } else if (data.getType().equals(UploadAccompanyPictureActivity.PictureType.OTHER.key)) {
            // Other photos show their list size, and the value is not stored in a count field.
            otherPics = data.getUploadBeans();
            if (otherPics == null || otherPics.size() == 0) {
                binding.textView19.setText(String.format(DateUtil.getStringById(R.string.photo_format_other), 0));
                ImageLoader.getInstance().display(this, binding.imageView5, "", R.drawable.img_default);
                return;
            }
            binding.textView19.setText(String.format(DateUtil.getStringById(R.string.photo_format_other), otherPics.size()));
            ImageLoader.getInstance().display(this, binding.imageView5, otherPics.get(0).getUrl(), R.drawable.img_default);
        }
    }

    @Override
    public void showMustPicData(BaseBean dataBean) {
        // On status 200, the standards list and template photo slots are stored. Otherwise only
        // the message is shown, and those fields stay null.
        int status = dataBean.getStatus();
        if (status == 200) {
            MustPicBean data = (MustPicBean) dataBean.getData();
            environmentalStandards = data.getEnvironmental();
            picArrName = data.getPic_arr_name();
        } else {
            ToastUtil.showToast(UploadCarDetailActivity.this, dataBean.getMsg());
        }
    }

    @Override
    public void showCityData(HttpResponse response) {
        // Callback for the lazily requested city data. A response arriving after `provinces` is
        // already set is ignored, which keeps `cities` from gaining a second copy of each child
        // list.
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.showToast(UploadCarDetailActivity.this, response.msg);
        } else {
            if (!(response instanceof HttpResponse.CityData)) {
                return;
            }
            HttpResponse.CityData cityData = (HttpResponse.CityData) response;
            if (this.provinces != null) {
                return;
            }
            this.provinces = cityData.data;
            if (this.cities == null) {
                cities = new ArrayList<>();
            }
            // Builds `cities` in the same order as `provinces`, so a picker index pair (x, y)
            // resolves to `provinces.get(x).child.get(y)`.
            for (int i = 0; i < provinces.size(); i++) {
                cities.add(provinces.get(i).child);
            }
            // show
            if (addressType != null) {
                // Opens the picker the user originally tapped. That tap had returned early while
                // the data loaded.
                showAddressPicker(addressType);
            }
        }
    }

    /**
     * Address type.
     */
    public enum AddressType {
        /**
         * `ADDRESS_ON` targets the ownership-place field (`textView7`) and `ADDRESS_NOW` the
         * current-location field (`textView4`).
         */
        ADDRESS_ON, ADDRESS_NOW
    }

    /**
     * Date field type.
     */
    public enum TimeFieldType {
        /**
         * `TO_STOCK_TIME` has no field in the date switches, so it has no visible effect.
         */
        ON_CAR_TIME, YEAR_TIME, SAFE_TIME, TO_STOCK_TIME
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UploadYoucku(SuningBean data) {
        // Replaces the sync payload, including one defaulted in `onNewIntent`.
        suningBean = data;
    }

    // upload file
    public final void uploadScanFile(File file) {
        // The upload target URL travels inside the parameter map, and the file is sent under the
        // part name "scan_pic". The reply arrives in `showUploadResult`, which dismisses the
        // loading dialog.
        DialogUtils.showLoadingDialog(this);
        HashMap<String, String> map = new HashMap<>();

        map.put("url", "https://www.cars.example/Foreign1/PersonalAPI/postScan");
        map.put("uid", accessToken);
        map.put("token", userId);

        HashMap<String, File> files = new HashMap<>();
        files.put("scan_pic", file);

        presenter.uploadImages(map, files);
    }

    // upload scan bitmap
    public final void uploadScanBitmap(Bitmap bitmap) {
        // compress to file
        File file = BitmapUtil.saveBitmapToFile(storageDir, "scan.jpg", bitmap);
        // upload
        DialogUtils.showLoadingDialog(this);
        // Same request as `uploadScanFile`. The file is the compressed bitmap that `BitmapUtil`
        // writes as "scan.jpg" in `storageDir`.
        HashMap<String, String> map = new HashMap<>();

        map.put("url", "https://www.cars.example/Foreign1/PersonalAPI/postScan");
        map.put("uid", accessToken);
        map.put("token", userId);

        HashMap<String, File> files = new HashMap<>();
        files.put("scan_pic", file);

        presenter.uploadImages(map, files);
    }

    // on click listener bindings
    public final void bindClickListeners() {
        // Every row and icon is routed to `onClick`, which dispatches on the view id.
        binding.textView17.setOnClickListener(this);
        binding.relativeLayout16.setOnClickListener(this);
        binding.relativeLayout18.setOnClickListener(this);
        binding.relativeLayout17.setOnClickListener(this);
        binding.relativeLayout20.setOnClickListener(this);
        binding.relativeLayout15.setOnClickListener(this);
        binding.imageView7.setOnClickListener(this);
        binding.relativeLayout2.setOnClickListener(this);
        binding.relativeLayout12.setOnClickListener(this);
        binding.relativeLayout1.setOnClickListener(this);
        binding.relativeLayout5.setOnClickListener(this);
        binding.relativeLayout7.setOnClickListener(this);
        binding.imageView1.setOnClickListener(this);
        binding.relativeLayout6.setOnClickListener(this);
        binding.relativeLayout3.setOnClickListener(this);
        binding.relativeLayout8.setOnClickListener(this);
        binding.relativeLayout4.setOnClickListener(this);
        binding.imageView2.setOnClickListener(this);
        binding.imageView3.setOnClickListener(this);
        binding.relativeLayout13.setOnClickListener(this);
        binding.relativeLayout9.setOnClickListener(this);
        binding.relativeLayout11.setOnClickListener(this);
        binding.relativeLayout14.setOnClickListener(this);
        binding.relativeLayout19.setOnClickListener(this);
        binding.relativeLayout10.setOnClickListener(this);

        binding.editText6.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The VIN clear icon is visible only while the VIN field has text.
                if (TextUtils.isEmpty(s)) {
                    binding.imageView7.setVisibility(View.GONE);
                } else {
                    binding.imageView7.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.editText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The plate clear icon follows the same rule for the plate field.
                if (TextUtils.isEmpty(s)) {
                    binding.imageView1.setVisibility(View.GONE);
                } else {
                    binding.imageView1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the description's current character count.
                binding.textView2.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // show photo popup
    public final void showPhotoPopup() {
        // The activity's root view is only passed to showAtLocation as the anchor.
        View popupView = binding.getRoot();
        // Inflates the photo-source popup with the album button hidden, leaving take photo, pick
        // photo and cancel.
        View view = View.inflate(this, R.layout.item_popupwindows, null);
        Button btn_take_photo = view.findViewById(R.id.btn_take_photo);
        Button btn_pick_photo = view.findViewById(R.id.btn_pick_photo);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_show_album = view.findViewById(R.id.btn_show_album);
        btn_show_album.setVisibility(View.GONE);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        // The popup spans the full screen width and is 250 dp tall.
        PopupWindow popupWindow = new PopupWindow(view, w_screen, DensityUtil.dpToPx(this, 250.0f));

        popupWindow.setAnimationStyle(R.style.upload_head_pop);// 设置动画
        // Dims the activity window while the popup is open. The dismiss listener restores full
        // opacity, whichever way the popup closes.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 0.7f;
        this.getWindow().setAttributes(params);

        // Being focusable and outside-touchable lets the popup close on an outside tap as well as
        // through its own buttons.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);

        //  设置整个PopupWindow的位置
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.START, 0, 0);

        // The shared listener is attached after the popup is shown; that is harmless because
        // clicks can only arrive later.
        View.OnClickListener clickListener = (v) -> onPopupButtonClick(popupWindow, v);

        btn_take_photo.setOnClickListener(clickListener);
        btn_pick_photo.setOnClickListener(clickListener);
        btn_cancel.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes are handled after a non-cancel result.
        super.onActivityResult(requestCode, resultCode, data);

        // Returning here also avoids reading extras from data, which can be
        // null on cancel.
        if (resultCode == RESULT_CANCELED) {
            DialogUtils.dismissWaitDialog();
            return;
        }

        // Case 160 is the gallery result and case 161 the VIN camera result.
        switch (requestCode) {
        case 160: {
            try {
                // The picked image is decoded from the content Uri, and the stream is closed in
                // `finally` even if decoding throws. The bitmap is then compressed and uploaded
                // for scanning.
                ContentResolver resolver = getContentResolver();
                Uri contentUri = data.getData();
                InputStream stream = resolver.openInputStream(contentUri);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(stream);
                } finally {
                    closeQuietly(stream);
                }
                bitmap = BitmapUtil.compressBitmapToLimit(bitmap);
                uploadScanBitmap(bitmap);
                DateUtil.setLoading(this, false);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtil.showToast(this, "无法获取图片");
            }

            break;
        }
        case 161: {
            try {
                // The camera screen returns the saved image path in the "data" extra. A null path
                // skips the upload, and any exception is reported with a toast.
                String path = data.getStringExtra("data");
                if (path != null) {
                    DateUtil.setLoading(this, true);
                    uploadScanFile(new File(path));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(this, "无法获取图片");
            }
            break;
        }
        }
    }

    // on click
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's resource id. Pickers write into the bound text views,
        // and submit later reads those views.
        switch (v.getId()) {
        // 车型
        case R.id.layout2_2:
            // The brand and type selection flow reports back through `onNewIntent` with "fromPage"
            // set to "SelectCarType".
            new SelectcarBrandActivity().launch(this);
            break;

        case R.id.image24: {
            binding.editText6.setText("");
            // vin
            break;
        }
        // 车辆日期
        case R.id.layout17:
            // Registration date is limited to today, while inspection and insurance dates may run
            // up to February 2030.
            showDatePicker(TimeFieldType.ON_CAR_TIME, false);
            break;
        // 年检日期
        case R.id.layout12:
            showDatePicker(TimeFieldType.YEAR_TIME, true);
            break;
        // 交强险过期
        case R.id.layout8:
            showDatePicker(TimeFieldType.SAFE_TIME, true);
            break;

        // 车辆状态
        case R.id.layout9: {
            // The status picker writes into `textView6`. Submit derives `inventory_status` from
            // the displayed label text.
            List<PickBean> status = new ArrayList<>();
            PickBean carStatus = new PickBean();
            carStatus.setName("在售");
            carStatus.setValue("在售");
            status.add(carStatus);

            carStatus = new PickBean();
            carStatus.setName("停售");
            carStatus.setValue("在售");
            status.add(carStatus);

            carStatus = new PickBean();
            carStatus.setName("已售");
            carStatus.setValue("在售");
            status.add(carStatus);
            PickerHelper.showPicker(this, binding.textView6, status);
            break;
        }
        // 上架状态
        case R.id.layout11: {
            // Listing-state options. Submit turns the not-listed label into "1" and anything else
            // into "2".
            List<PickBean> status = new ArrayList<>();
            PickBean carStatus = new PickBean();
            carStatus.setName("未上架");
            carStatus.setValue("未上架");
            status.add(carStatus);

            carStatus = new PickBean();
            carStatus.setName("已上架");
            carStatus.setValue("已上架");
            status.add(carStatus);

            PickerHelper.showPicker(this, binding.textView8, status);
            break;
        }
        case R.id.image4:
            binding.editText4.setText("");
            break;

        case R.id.image_view_fourth:
            binding.imageView3.setVisibility(View.GONE);
            break;

        // 车辆属地
        case R.id.layout10: {
            // City data is loaded lazily on the first address tap. The requested type is recorded
            // and the method returns, and `showCityData` opens the picker when the data arrives.
            if (provinces == null) {
                DialogUtils.showLoadingDialog(UploadCarDetailActivity.this);
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", accessToken);

                addressType = AddressType.ADDRESS_ON;
                presenter.requestCityData("https://www.cars.example/Foreign1/HighQualityAPI/get_city_data", map);
                return;
            }
            showAddressPicker(AddressType.ADDRESS_ON);
            break;
        }
        // 当前地址
        case R.id.layout6: {
            // Same lazy load for the current-location picker.
            if (provinces == null) {
                DialogUtils.showLoadingDialog(UploadCarDetailActivity.this);
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", accessToken);

                addressType = AddressType.ADDRESS_NOW;
                presenter.requestCityData("https://www.cars.example/Foreign1/HighQualityAPI/get_city_data", map);
                return;
            }

            showAddressPicker(AddressType.ADDRESS_NOW);
            break;
        }

        // 排放标准
        case R.id.layout14: {
            // Needs the must-pic response. Each standard string is used as both the label and the
            // tag value that submit sends.
            if (environmentalStandards == null || environmentalStandards.size() == 0) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "没有数据");
                return;
            }
            List<PickBean> environmental = new ArrayList<>();
            for (String temp : environmentalStandards) {
                PickBean pickBean = new PickBean();
                pickBean.setName(temp);
                pickBean.setValue(temp);
                environmental.add(pickBean);
            }

            PickerHelper.showPicker(this, binding.textView11, environmental);
            break;
        }
        // 过户次数
        case R.id.layout16: {
            // Offers 0 to 10 inclusive, eleven entries. The chosen string becomes the tag that is
            // submitted as `transfer_num`.
            List<PickBean> transfers = new ArrayList<>();
            for (int i = 0; i <= 10; i++) {
                PickBean pickBean = new PickBean();
                pickBean.setName(i + "");
                pickBean.setValue(i + "");
                transfers.add(pickBean);
            }

            PickerHelper.showPicker(this, binding.textView13, transfers);
            break;
        }
        // 是否整备
        case R.id.layout21: {
            // Values "1" and "2" match the codes that `populateCarDetail` reads and submit sends
            // as `preparedness`.
            List<PickBean> preparedness = new ArrayList<>();
            PickBean isOK = new PickBean();
            isOK.setName("是");
            isOK.setValue("1");
            preparedness.add(isOK);
            isOK = new PickBean();
            isOK.setName("否");
            isOK.setValue("2");
            preparedness.add(isOK);
            PickerHelper.showPicker(this, binding.textView16, preparedness);
            break;
        }
        // license
        case R.id.layout13: {
            // Licence values match the codes handled in `populateCarDetail`.
            List<PickBean> license = new ArrayList<>();
            PickBean isOK = new PickBean();
            isOK.setName("有");
            isOK.setValue("1");
            license.add(isOK);
            isOK = new PickBean();
            isOK.setName("无");
            isOK.setValue("2");
            license.add(isOK);
            PickerHelper.showPicker(this, binding.textView10, license);
            break;
        }
        // certificate types
        case R.id.layout18: {
            // Certificate values "1", "2" and "3" match `populateCarDetail`'s mapping.
            List<PickBean> certificate = new ArrayList<>();
            PickBean isOK = new PickBean();
            isOK.setName("有");
            isOK.setValue("1");
            certificate.add(isOK);
            isOK = new PickBean();
            isOK.setName("无");
            isOK.setValue("2");
            certificate.add(isOK);
            isOK = new PickBean();
            isOK.setName("抵押");
            isOK.setValue("3");
            certificate.add(isOK);
            PickerHelper.showPicker(this, binding.textView15, certificate);
            break;
        }
        // scan vin
        case R.id.image_view_third: {
            // Opens the photo-source popup for scanning, which ends in `showUploadResult` filling
            // the VIN, plate and date.
            showPhotoPopup();
            break;
        }
        // photo upload
        case R.id.layout23: {
            // Opens the picture screen, falling back to the template slot lists when no car or
            // credential photos exist yet. The three launches differ only in the "positin" value:
            // 0 here, 2 and 1 below. Results come back through `upLoadFragmentPic`.
            Intent intent = new Intent(this, UploadAccompanyPictureActivity.class);
            intent.putExtra("video", videoPath);
            if (carPics == null || carPics.size() == 0) {
                if (picArrName != null) {
                    carPics = picArrName.getCar_pic();
                }
            }
            if (credentialPics == null || credentialPics.size() == 0) {
                if (picArrName != null) {
                    credentialPics = picArrName.getCredentials_pic();
                }
            }
            intent.putExtra(UploadAccompanyPictureActivity.PictureType.CAR.key, carPics);
            intent.putExtra(UploadAccompanyPictureActivity.PictureType.PAPER.key, credentialPics);
            intent.putExtra(UploadAccompanyPictureActivity.PictureType.OTHER.key, otherPics);
            // The audit status is passed only when an existing car with sync data has been loaded.
            if (carDetail != null) {
                HttpResponse.Totegether uploadYoucku = carDetail.you_synchro;
                if (uploadYoucku != null) {
                    intent.putExtra("audit_status", uploadYoucku.audit_status);
                }
            }
            intent.putExtra("positin", 0);
            if (!TextUtils.isEmpty(carId)) {
                intent.putExtra("id", carId);
            }
            startActivity(intent);
            break;
        }
        case R.id.layout24: {
            Intent intent = new Intent(this, UploadAccompanyPictureActivity.class);
            if (carPics == null || carPics.size() == 0) {
                if (picArrName != null) {
                    carPics = picArrName.getCar_pic();
                }
            }
            if (credentialPics == null || credentialPics.size() == 0) {
                if (picArrName != null) {
                    credentialPics = picArrName.getCredentials_pic();
                }
            }
            intent.putExtra(UploadAccompanyPictureActivity.PictureType.CAR.key, carPics);
            intent.putExtra(UploadAccompanyPictureActivity.PictureType.PAPER.key, credentialPics);
            intent.putExtra(UploadAccompanyPictureActivity.PictureType.OTHER.key, otherPics);
            intent.putExtra("video", videoPath);
            if (carDetail != null) {
                HttpResponse.Totegether uploadYoucku = carDetail.you_synchro;
                if (uploadYoucku != null) {
                    intent.putExtra("audit_status", uploadYoucku.audit_status);
                }
            }
            intent.putExtra("positin", 2);
            if (!TextUtils.isEmpty(carId)) {
                intent.putExtra("id", carId);
            }
            startActivity(intent);
            break;
        }
        case R.id.layout25: {
            Intent intent = new Intent(this, UploadAccompanyPictureActivity.class);
            if (carPics == null || carPics.size() == 0) {
                if (picArrName != null) {
                    carPics = picArrName.getCar_pic();
                }
            }
            if (credentialPics == null || credentialPics.size() == 0) {
                if (picArrName != null) {
                    credentialPics = picArrName.getCredentials_pic();
                }
            }
            intent.putExtra(UploadAccompanyPictureActivity.PictureType.CAR.key, carPics);
            intent.putExtra(UploadAccompanyPictureActivity.PictureType.PAPER.key, credentialPics);
            intent.putExtra(UploadAccompanyPictureActivity.PictureType.OTHER.key, otherPics);
            intent.putExtra("video", videoPath);
            if (carDetail != null) {
                HttpResponse.Totegether uploadYoucku = carDetail.you_synchro;
                if (uploadYoucku != null) {
                    intent.putExtra("audit_status", uploadYoucku.audit_status);
                }
            }
            intent.putExtra("positin", 1);
            if (!TextUtils.isEmpty(carId)) {
                intent.putExtra("id", carId);
            }
            startActivity(intent);
            break;
        }
        case R.id.bottom_layout:
            // Sync is allowed only when the status label is exactly on sale and the listing label
            // is exactly listed, after trimming.
            if (!"在售".equals(binding.textView6.getText().toString().trim())
                    || !"已上架".equals(binding.textView8.getText().toString().trim())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "在售-上架才可同步信息");
                return;
            }
            Intent youcku = new Intent(this, UploadMoreDetailYouckuActivity.class);
            if (togetherYoucku != null) {
                youcku.putExtra("youcku", togetherYoucku);
            }
            startActivity(youcku);
            break;
        // 苏宁易购
        case R.id.content_layout: {
            // This sync also requires a car type name. It receives the transfer-count tag, which
            // is never null because of the `onCreate` default.
            if (!"在售".equals(binding.textView6.getText().toString().trim())
                    || !"已上架".equals(binding.textView8.getText().toString().trim())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "在售且上架才可同步信息");
                return;
            }
            if (TextUtils.isEmpty(binding.textView3.getText().toString().trim())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请选择车型");
                return;
            }
            Intent suning = new Intent(this, UploadMoreDetailSuningActivity.class);
            suning.putExtra("count", (String) binding.textView13.getTag());
            suning.putExtra("suning", this.suningBean);
            startActivity(suning);
            break;
        }
        case R.id.layout1_3:
            // Opens the selection screen without passing any extras.
            Intent ebay = new Intent(this, SelectSeeActivity.class);
            startActivity(ebay);
            break;

        // 使用性质
        case R.id.layout26: {
            // Each usage label's value is its array index as a string, which is the form
            // `populateCarDetail` parses back.
            List<PickBean> integerList = new ArrayList<>();
            for (int i = 0; i < OptionLabels.operationTypes.length; i++) {
                PickBean pickBean = new PickBean();
                pickBean.setName(OptionLabels.operationTypes[i]);
                pickBean.setValue(i + "");
                integerList.add(pickBean);
            }
            PickerHelper.showPicker(this, binding.textView21, integerList);
            break;
        }

        // commit
        case R.id.text4_2: {
            // Checks run in order, and the first failure shows a toast and returns without
            // sending. Photo counts come first, then VIN, config id, mileage, colour, registration
            // date, status and listing state.
            if (credentialPicCount == 0 || carPicCount == 0) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "车辆图片和证件图片至少各上传一张");
                return;
            }
            if (TextUtils.isEmpty(binding.editText6.getText().toString().trim())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入完整信息");
                return;
            }

            if (TextUtils.isEmpty(configId)) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入完整信息");
                return;
            }

            if (TextUtils.isEmpty(binding.editText7.getText().toString().trim())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入完整信息");
                return;
            }

            if (selectedColor == null) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入完整信息");
                return;
            }

            if (TextUtils.isEmpty(binding.textView14.getText().toString().trim())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入完整信息");
                return;
            }

            if (TextUtils.isEmpty(binding.textView6.getText().toString().trim())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入完整信息");
                return;
            }

            if (TextUtils.isEmpty(binding.textView8.getText().toString().trim())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入完整信息");
                return;
            }
            // These tags stay null until picked or loaded. Certificate, licence and transfer count
            // are not checked because `onCreate` gives them defaults.
            if (binding.textView16.getTag() == null) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请选择是否整备");
                return;
            }
            if (binding.textView21.getTag() == null) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请选择使用性质");
                return;
            }
            if (binding.textView11.getTag() == null) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请选择排放标准");
                return;
            }
            // Price, cost, preparation and other fees are format-checked only when filled in. An
            // empty field skips the check.
            if (!TextUtils.isEmpty(binding.editText8.getText().toString().trim())) {
                if (!PriceFormatUtils.isValidPrice(binding.editText8.getText().toString().trim())) {
                    ToastUtil.showToast(UploadCarDetailActivity.this, "请输入正确的价格");
                    return;
                }
            }

            if (!TextUtils.isEmpty(binding.editText5.getText().toString().trim())) {
                if (!PriceFormatUtils.isValidPrice(binding.editText5.getText().toString().trim())) {
                    ToastUtil.showToast(UploadCarDetailActivity.this, "请输入正确的价格");
                    return;
                }
            }

            if (!TextUtils.isEmpty(binding.editText3.getText().toString().trim())) {
                if (!PriceFormatUtils.isValidPrice(binding.editText3.getText().toString().trim())) {
                    ToastUtil.showToast(UploadCarDetailActivity.this, "请输入正确的价格");
                    return;
                }
            }

            if (!TextUtils.isEmpty(binding.editText2.getText().toString().trim())) {
                if (!PriceFormatUtils.isValidPrice(binding.editText2.getText().toString().trim())) {
                    ToastUtil.showToast(UploadCarDetailActivity.this, "请输入正确的价格");
                    return;
                }
            }

            // The description and the price are required.
            if (TextUtils.isEmpty(binding.editText1.getText().toString())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入车辆卖点");
                return;
            }

            if (TextUtils.isEmpty(binding.editText1.getText().toString())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入车辆卖点");
                return;
            }

            // An empty price passed the format check above, so it is caught here.
            if (TextUtils.isEmpty(binding.editText8.getText().toString())) {
                ToastUtil.showToast(UploadCarDetailActivity.this, "请输入车辆售价");
                return;
            }

            // Text fields are sent trimmed, and the picker-backed fields send their tags rather
            // than their displayed labels.
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", accessToken);
            map.put("vin", binding.editText6.getText().toString().trim());
            map.put("config_id", configId);
            map.put("kilometre", binding.editText7.getText().toString().trim());
            map.put("license_reg_date", binding.textView14.getText().toString().trim());
            map.put("appearance_color", selectedColor.id);
            map.put("certificate", (String) binding.textView15.getTag());
            map.put("driving_license", (String) binding.textView10.getTag());
            map.put("transfer_num", (String) binding.textView13.getTag());
            map.put("environmental_standards", (String) binding.textView11.getTag());
            map.put("preparedness", (String) binding.textView16.getTag());
            map.put("use_nature", (String) binding.textView21.getTag());
            map.put("form", "1");

            // Inverse of the mapping in `populateCarDetail`. A label outside the three known ones
            // leaves `inventory_status` out of the map.
            String carStatus = binding.textView6.getText().toString().trim();
            if ("在售".equals(carStatus)) {
                map.put("inventory_status", "1");
            } else if ("停售".equals(carStatus)) {
                map.put("inventory_status", "2");
            } else if ("已售".equals(carStatus)) {
                map.put("inventory_status", "3");
            }

            if ("未上架".equals(binding.textView8.getText().toString().trim())) {
                map.put("is_shift", "1");
            } else {
                map.put("is_shift", "2");
            }

            // `UpperCaseTransformation` only changes how the plate is displayed, so the text is
            // upper-cased here before being sent.
            map.put("plate_number", binding.editText4.getText().toString().trim().toUpperCase());
            map.put("owenership_place", binding.textView7.getText().toString().trim());
            map.put("location", binding.textView4.getText().toString().trim());
            map.put("inspection_valid_date", binding.textView9.getText().toString().trim());
            map.put("insurance_valid_date", binding.textView5.getText().toString().trim());
            map.put("description", binding.editText1.getText().toString().trim());

            map.put("price", binding.editText8.getText().toString().trim());
            map.put("cost", binding.editText5.getText().toString().trim());
            map.put("prepare_pay", binding.editText3.getText().toString().trim());
            map.put("other_pay", binding.editText2.getText().toString().trim());

            // car_pic, credentials_pic, other_pic, video
            ArrayList<String> accompanyPictures = new ArrayList<>();
            // Only non-empty key names are collected, so template slots that were never uploaded
            // are skipped. For example, three entries with one empty key become a two-element JSON
            // array. Each list is also saved locally, and a group whose list is null sends no
            // parameter.
            if (carPics != null) {
                for (int i = 0; i < carPics.size(); i++) {
                    if (!TextUtils.isEmpty(carPics.get(i).getKey_name())) {
                        accompanyPictures.add(carPics.get(i).getKey_name());
                    }
                }
                DateUtil.saveStringList(accompanyPictures, "ACCOMPANY_PICS_CAR");
                map.put("car_pic", JsonUtils.toJson(accompanyPictures));
            }

            accompanyPictures = new ArrayList<>();
            if (credentialPics != null) {
                for (int i = 0; i < credentialPics.size(); i++) {
                    if (!TextUtils.isEmpty(credentialPics.get(i).getKey_name())) {
                        accompanyPictures.add(credentialPics.get(i).getKey_name());
                    }
                }
                DateUtil.saveStringList(accompanyPictures, "ACCOMPANY_PICS_PAPER");
                map.put("credentials_pic", JsonUtils.toJson(accompanyPictures));
            }

            accompanyPictures = new ArrayList<>();
            if (otherPics != null) {
                for (int i = 0; i < otherPics.size(); i++) {
                    if (!TextUtils.isEmpty(otherPics.get(i).getKey_name())) {
                        accompanyPictures.add(otherPics.get(i).getKey_name());
                    }
                }
                DateUtil.saveStringList(accompanyPictures, "ACCOMPANY_PICS_OTHER");
                map.put("other_pic", JsonUtils.toJson(accompanyPictures));
            }

            // The video is sent only when a name came from a photo event. A video path that exists
            // only from the loaded detail is not sent.
            if (!TextUtils.isEmpty(videoName)) {
                map.put("video", videoName);
            }

            // Including the stored car id marks the request as an update of that car. The reply
            // goes to `showUploadSource`, which dismisses the loading dialog.
            if (!TextUtils.isEmpty(carId)) {
                map.put("store_car_id", carId);
            }

            map.put("commit", "2");
            DialogUtils.showLoadingDialog(UploadCarDetailActivity.this);
            presenter.requestUploadCarSource("https://www.cars.example/Foreign1/PersonalAPI/uploadCars", map);
            break;
        }
        }
    }

}

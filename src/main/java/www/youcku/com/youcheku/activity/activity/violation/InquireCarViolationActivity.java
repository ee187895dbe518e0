/*
 * Collects a plate number, VIN and engine number for a violation query, and can also fill them
 * from a scanned photo. The fields can be prefilled from the launching intent. Each field has a
 * clear icon that is shown only while the field has text. The scan menu takes a photo through
 * ScanVinCameraActivity or picks one from the gallery, after asking for the needed permission.
 * Either image is uploaded through the presenter, and showResult copies the parsed VIN, engine
 * number and plate back into the fields. The query button checks the fields and an audit flag
 * before calling the presenter, and showViolation opens the detail screen with the returned data.
 * Permission request codes 1 and 2 and activity request codes 0xa0 and 0xa1 tie each request to
 * its result handler.
 */
package www.youcku.com.youcheku.activity.activity.violation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import unnamed.BitmapUtil;
import unnamed.CarViolationPresenter;
import unnamed.CarViolationView;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.UpperCaseTransformation;
import unnamed.JsonUtils;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.ScanVinCameraActivity;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivityInquireViolationBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class InquireCarViolationActivity extends MVPBaseActivity<CarViolationView, CarViolationPresenter> implements CarViolationView, View.OnClickListener {

    public ActivityInquireViolationBinding binding;
    /**
     * App-specific external files directory; both the camera output path and the saved gallery
     * bitmap are placed here.
     */
    public String photoDir;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityInquireViolationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appTopWhiteLayout.titleText.setText("违章查询");
        // Reads the directory once so the camera launch and the bitmap upload use the same
        // location.
        photoDir = getExternalFilesDir(null).getPath();

        String vin = getIntent().getStringExtra("vin");
        String plateNumber = getIntent().getStringExtra("plate_number");
        String engineNumber = getIntent().getStringExtra("engine_number");


        // Each extra is applied only when it is non-empty, so a field missing from the intent
        // keeps its current text.
        if (!TextUtils.isEmpty(vin)) binding.editTextSecond.setText(vin);
        if (!TextUtils.isEmpty(plateNumber)) binding.editTextFirst.setText(plateNumber);
        if (!TextUtils.isEmpty(engineNumber)) binding.editTextThird.setText(engineNumber);
        // A TransformationMethod only changes how the plate is displayed, not the stored text; the
        // query therefore upper-cases the value again before sending it.
        binding.editTextFirst.setTransformationMethod(new UpperCaseTransformation());
        addInputWatchers();
    }

    /**
     * Registers this activity as the click handler for the query text and icons, and adds a
     * watcher to each field that shows its clear icon only while the field is non-empty.
     */
    public final void addInputWatchers() {
        binding.textView.setOnClickListener(this);
        binding.imageViewFirst.setOnClickListener(this);
        binding.imageViewSecond.setOnClickListener(this);
        binding.imageViewFifth.setOnClickListener(this);
        binding.imageViewThird.setOnClickListener(this);
        binding.imageViewFourth.setOnClickListener(this);
        binding.editTextSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The VIN field drives imageViewFifth; setting the text from code, such as from
                // the intent or a scan result, also fires this.
                if (TextUtils.isEmpty(s)) {
                    binding.imageViewFifth.setVisibility(View.GONE);
                } else {
                    binding.imageViewFifth.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.editTextFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The plate field drives imageViewFirst.
                if (TextUtils.isEmpty(s)) {
                    binding.imageViewFirst.setVisibility(View.GONE);
                } else {
                    binding.imageViewFirst.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.editTextThird.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The engine number field drives imageViewSecond.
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

    /**
     * Opens a bottom sheet with camera, album and cancel buttons; its fourth button is hidden on
     * this screen.
     */
    public final void showScanPopup() {
        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        View view = View.inflate(this, R.layout.menu_dialog, null);
        Button btnCamera = view.findViewById(R.id.btn_take_photo);
        Button btnAlbum = view.findViewById(R.id.btn_pick_photo);
        Button btnCancel = view.findViewById(R.id.btn_cancel_photo);
        Button irBsiBtn = view.findViewById(R.id.btn_irbsi);
        irBsiBtn.setVisibility(View.GONE);
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        float dpValue = 250.0F;
        // The popup spans the full screen width and is 250dp tall, converted to pixels for the
        // current density.
        int popupHeight = DensityUtil.dp2px(this, dpValue);
        PopupWindow popupWindow = new PopupWindow(view, mScreenWidth, popupHeight);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to 70% opacity while the popup is open; the dismiss listener
        // restores it to full opacity.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.START, 0, 0);
        // All three buttons share this handler, which dismisses the popup after any choice.
        View.OnClickListener itemsOnClick = v -> onPopupItemClick(popupWindow, v);
        btnCamera.setOnClickListener(itemsOnClick);
        btnAlbum.setOnClickListener(itemsOnClick);
        btnCancel.setOnClickListener(itemsOnClick);
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params;
        params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    private void onPopupItemClick(PopupWindow popupWindow, View v) {
        // The cancel button matches no case and only reaches the dismiss below.
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                choosePhotoFromAlbum();
                break;
            case R.id.btn_take_photo:
                openCameraWithPermission();
                break;
        }
        popupWindow.dismiss();
    }


    public final void choosePhotoFromAlbum() {
        // Request code 2 is the code onRequestPermissionsResult checks to start the gallery pick
        // once the permission is granted.
        if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
            try {
                startGalleryPick();
            } catch (Exception e) {
                ToastUtil.show(this, "无法打开相机");
            }
        }

    }

    public final void openCameraWithPermission() {
        // Request code 1 is the code onRequestPermissionsResult checks to start the scan camera
        // once the permission is granted.
        if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
            try {
                startScanCamera();
            } catch (Exception e) {
                ToastUtil.show(this, "无法打开相机");
            }
        }
    }

    public final void startScanCamera() {
        String path = photoDir;
        // Nothing is launched when BitmapUtil reports no mounted external storage.
        if (BitmapUtil.isExternalStorageMounted()) {
            // 声明文件对象
            File file = null;
            file = new File(path);
            // Creates the directory first so the camera has somewhere to write its output file.
            if (!file.exists()) {
                file.mkdirs();
            }
            Uri imageUri;
            imageUri = Uri.fromFile(new File(path, "store_image.jpg"));
            Intent openCameraIntent = new Intent(this, ScanVinCameraActivity.class);
            // Passes the intended output location, but the result handler reads the file path from
            // the returned "data" extra instead.
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // 0xa1 marks a camera result in onActivityResult.
            startActivityForResult(openCameraIntent, 0xa1);
        }

    }

    public final void startGalleryPick() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 0xa0 marks a gallery result in onActivityResult.
        startActivityForResult(innerIntent, 0xa0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery returns here, dismissing any loading dialog before the
        // request code is examined.
        if (resultCode == RESULT_CANCELED) {
            DialogUtils.cancelLoading();
            return;
        }

        switch (requestCode) {
            case 0xa0: {
                // Opens the picked image's content URI, decodes it, compresses it with BitmapUtil
                // and uploads it. Try-with-resources closes the stream, and any failure shows the
                // "cannot get image" toast.
                try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    Bitmap newBitmap = BitmapUtil.compressBitmapToLimit(bitmap);
                    uploadScanBitmap(newBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, "无法获取图片");
                }
                break;
            }
            case 0xa1: {
                try {
                    String filePath = data.getStringExtra("data");
                    // A result without a file path uploads nothing and shows no message.
                    if (filePath != null) {
                        File file = new File(filePath);
                        uploadScanFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, "无法获取图片");
                }
                break;
            }
        }

    }

    /**
     * Saves the compressed gallery bitmap as scan.jpg in the photo directory, shows the loading
     * dialog and posts it as the multipart field "scan_pic". The endpoint address travels in the
     * "url" entry of the form parameters.
     */
    public final void uploadScanBitmap(Bitmap bitmap) {
        File file = BitmapUtil.saveBitmapToFile(photoDir, "scan.jpg", bitmap);
        DialogUtils.showLoading(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("url", "https://www.carapp.example/Foreign1/PersonalAPI/postScan");
        params.put("uid", accessToken);
        params.put("token", userId);

        HashMap<String, File> filesParams = new HashMap<>();
        filesParams.put("scan_pic", file);

        presenter.postMultipart(params, filesParams);
    }

    /**
     * Same upload as uploadScanBitmap, but for the file the scan camera has already written, so no
     * save step is needed.
     */
    public final void uploadScanFile(File file) {
        DialogUtils.showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("url", "https://www.carapp.example/Foreign1/PersonalAPI/postScan");
        params.put("uid", accessToken);
        params.put("token", userId);

        HashMap<String, File> filesParams = new HashMap<>();
        filesParams.put("scan_pic", file);

        presenter.postMultipart(params, filesParams);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // Only the first result is checked, because each request asks for a single
                // permission; an empty result counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanCamera();
                } else {
                    ToastUtil.show(this, "没有权限");
                }
                break;
            }
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startGalleryPick();
                } else {
                    ToastUtil.show(this, "没有权限");
                }
                break;
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The clear icons are paired by id: image_view_first_2 clears the plate, image_view_second_2
        // the engine number, and image_view_third the VIN. image_view_fourth opens the scan menu.
        switch (v.getId()) {
            case R.id.image_view_first_2:
                binding.editTextFirst.setText("");
                break;
            case R.id.image_view_second_2:
                binding.editTextThird.setText("");
                break;
            case R.id.image_view_third:
                binding.editTextSecond.setText("");
                break;
            case R.id.image_view_fourth:
                showScanPopup();
                break;
            case R.id.image_view_fifth:
                binding.imageViewFourth.setVisibility(View.GONE);
                break;
            case R.id.text4_2:
                // The fields are checked in the order VIN, plate, engine number, and the first
                // empty one stops the query with the same toast.
                if (TextUtils.isEmpty(binding.editTextSecond.getText().toString())) {
                    ToastUtil.show(this, "请输入完整信息");
                    return;
                }

                if (TextUtils.isEmpty(binding.editTextFirst.getText().toString())) {
                    ToastUtil.show(this, "请输入完整信息");
                    return;
                }

                if (TextUtils.isEmpty(binding.editTextThird.getText().toString())) {
                    ToastUtil.show(this, "请输入完整信息");
                    return;
                }
                // The query also requires the IS_AUDIT_DESC preference to be true; when the flag
                // was never stored it counts as false and a tip dialog is shown.
                if (!PreferenceUtil.getBoolean(this, "IS_AUDIT_DESC", false)) {
                    DateUtil.showTipDialog(this, "请先进行个人认证");
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                // Values are trimmed, and the plate is also upper-cased; for example " ab123 " is
                // sent as "AB123".
                params.put("vin", binding.editTextSecond.getText().toString().trim());
                params.put("plate_number", binding.editTextFirst.getText().toString().trim().toUpperCase());
                params.put("engine_number", binding.editTextThird.getText().toString().trim());

                // The loading dialog shown here is dismissed in showViolation.
                DialogUtils.showLoading(this);
                presenter.queryViolation("https://www.carapp.example/Foreign1/PersonalAPI/violationInquiry", params);
                break;

        }
    }

    @Override
    public void showViolation(HttpResponse response) {
        DialogUtils.dismissLoading();
        // Any status other than 200 shows the server message and stays on this screen.
        if (response.status != 200) {
            ToastUtil.show(this, response.msg);
            return;
        }
        // On success the response is cast to the violation-data type, and its payload is passed
        // under "CARVIOLATION", the key the detail screen reads.
        HttpResponse.CarViolationData data = (HttpResponse.CarViolationData) response;
        Intent intent = new Intent(this, CarViolationDetailActivity.class);
        intent.putExtra("CARVIOLATION", data.data);
        startActivity(intent);
    }

    @Override
    public void showResult(int status, String msg) {
        DialogUtils.dismissLoading();
        // Handles the scan upload result; when the status is 200, msg holds the scan data as JSON
        // rather than a message.
        if (status != 200) {
            ToastUtil.show(this, msg);
            return;
        }

        try {
            HttpResponse.ScanData scanData = JsonUtils.parseObject(msg, HttpResponse.ScanData.class);
            // Setting the three fields fires their watchers, so the matching clear icons appear. A
            // parse failure leaves the fields unchanged and shows a parsing-error toast.
            binding.editTextSecond.setText(scanData.vin);
            binding.editTextThird.setText(scanData.engine_num);
            binding.editTextFirst.setText(scanData.plate_num);
            ToastUtil.show(this, "扫描完成");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "数据解析异常");
        }
    }
}

/*
 * Shows a store's profile (name, contact, phone, address, introduction, avatar and store image)
 * taken from the launching intent, starts it read-only, and lets the user switch to an edit mode
 * where fields can be changed, cleared and saved through the presenter. Images are picked from
 * camera or album via a bottom popup, then sent to the system crop activity, whose output uri is
 * kept in avatarUri or outsideUri according to mode. After cropping, the bitmap is decoded,
 * compressed, shown and written to a local file that submitStore attaches to the upload. The field
 * mode is set before the popup and read again by both the crop setup and the crop result handler,
 * so it must not change in between. A successful save returns the screen to read-only and sets
 * result 1.
 */
package www.youcku.com.youcheku.activity.activity.store;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.BitmapUtil;
import unnamed.ToastUtil;
import unnamed.PhotoPickerHelper;
import unnamed.AnalyticsLogger;
import unnamed.StringUtil;
import unnamed.StoreSettingView;
import unnamed.StoreSettingPresenter;
import unnamed.PermissionHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.StoreManagementBean;
import www.youcku.com.youcheku.databinding.ActivityStoreSettingBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Screen class; it is also the presenter's view for the save callback and the click listener for
 * the edit toggle, clear buttons, images and save button, all routed through onClick.
 */
public class StoreSettingActivity extends MVPBaseActivity<StoreSettingView, StoreSettingPresenter> implements StoreSettingView, View.OnClickListener {

    /**
     * Inflated in onCreate; every other method reads views through it, so none of them can run
     * before onCreate assigns it.
     */
    public ActivityStoreSettingBinding binding;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; album and
     * camera results share one branch, crop results have their own.
     */
    private final int CHOICE_FROM_ALBUM_REQUEST_CODE = 160;
    private final int CHOICE_FROM_CAMERA_REQUEST_CODE = 161;
    private final int CHOICE_CROP_LOGO_REQUEST_CODE = 162;

    /**
     * Each code must match a case in onRequestPermissionsResult, or a granted permission would not
     * continue to the camera or gallery.
     */
    private final int CAMERA_PERMISSION_REQUEST_CODE = 1;
    private final int STORAGE_PERMISSION_REQUEST_CODE = 2;

    /**
     * Crop output targets, assigned in buildCropIntent before the crop starts and opened again
     * when it returns; only the one matching mode is read.
     */
    public Uri avatarUri;
    public Uri outsideUri;

    /**
     * Local copies of the compressed images; each stays null until its crop succeeds, and
     * submitStore uploads only the non-null ones. storageDir is filled in initData and is where
     * both files are written.
     */
    public File avatarFile, storeImageFile;
    public String storageDir;

    //1：头像 2：门店图片
    public int mode = 0;

    //初始化标题与门店信息
    @SuppressLint("CheckResult")
    public final void initData() {
        // The screen starts read-only: the subtitle acts as the edit button, inputs are disabled
        // and the save button is hidden until edit mode.
        binding.appTopWhiteLayoutAppTopWhiteLayout.titleText.setText("门店设置");
        binding.appTopWhiteLayoutAppTopWhiteLayout.subtitleText.setText("编辑");
        binding.appTopWhiteLayoutAppTopWhiteLayout.subtitleText.setVisibility(View.VISIBLE);
        binding.appTopWhiteLayoutAppTopWhiteLayout.subtitleText.setTextColor(Color.BLACK);
        setEnable(false);
        binding.bottomText.setVisibility(View.GONE);
        // Directory later passed to BitmapUtil.saveBitmapToFile for avatar.jpg and outside.jpg.
        storageDir = getExternalFilesDir(null).getPath();
        // Without the extra or its data, every field stays empty and both image views keep their
        // layout content.
        StoreManagementBean bean = (StoreManagementBean) getIntent().getSerializableExtra("store_management_bean");
        if (bean != null && bean.getData() != null) {
            binding.oneText.setText(bean.getData().getName());
            binding.twoText.setText(bean.getData().getContact_name());
            binding.threeText.setText(bean.getData().getContact_way());
            binding.fourText.setText(bean.getData().getAddress());
            binding.fiveText.setText(bean.getData().getIntroduce());
            // One placeholder for both loads, applied as default options on each Glide request
            // manager.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.store_avatar_placeholder);
            String avatar_url = bean.getData().getAvatar_url();
            String store_image = bean.getData().getStore_image();
            if (avatar_url != null) {
                // The URL is cut at the "?OSSAccessKeyId" marker so only the part before the
                // signed query is loaded, e.g. "a.jpg?OSSAccessKeyId=k" gives "a.jpg"; the "?" is
                // escaped because split takes a regex.
                String[] split = avatar_url.split("\\?OSSAccessKeyId");
                String url;
                // A URL without the marker comes back whole as split[0]; only a string made of
                // nothing but the marker splits into zero elements, and then the full string is
                // used.
                if (split.length > 0) {
                    url = split[0];
                } else {
                    url = avatar_url;
                }
                RequestManager requestManager = Glide.with(StoreSettingActivity.this);
                requestManager.setDefaultRequestOptions(options);
                requestManager.load(url).into(binding.avatarImage);
            }
            // Same trimming for the store image, which loads into plus image, the view that also
            // opens the picker in edit mode.
            if (store_image != null) {
                String[] split = store_image.split("\\?OSSAccessKeyId");
                String url;
                if (split.length > 0) {
                    url = split[0];
                } else {
                    url = store_image;
                }
                RequestManager requestManager = Glide.with(StoreSettingActivity.this);
                requestManager.setDefaultRequestOptions(options);
                requestManager.load(url).into(binding.plusImage);
            }
        }
    }

    //保存门店信息
    public final void submitStore() {
        // Name, contact and phone are required; the first empty one shows a toast and returns
        // before the loading dialog opens, so nothing needs dismissing. Address and introduction
        // may be blank.
        if (StringUtil.isEmpty(StringUtil.getText(binding.oneText))) {
            ToastUtil.showToast(StoreSettingActivity.this, "企业名称不能为空");
            return;
        }
        if (StringUtil.isEmpty(StringUtil.getText(binding.twoText))) {
            ToastUtil.showToast(StoreSettingActivity.this, "联系人不能为空");
            return;
        }
        if (StringUtil.isEmpty(StringUtil.getText(binding.threeText))) {
            ToastUtil.showToast(StoreSettingActivity.this, "联系电话不能为空");
            return;
        }
        // Closed in onSaveStoreResult on both the success and error paths.
        DialogUtils.showLoadingDialog(StoreSettingActivity.this);
        HashMap<String, String> params = new HashMap<>();
        // The request target travels in the same map as the form fields, under the key "url".
        params.put("url", "https://api.store.example/Foreign1/HighQualityAPI/save_store_data");
        params.put("uid", accessToken);
        params.put("token", userId);
        // Each field is sent as its text or "" when empty, so all five keys are always present.
        params.put("name", StringUtil.isNotEmpty(StringUtil.getText(binding.oneText)) ? StringUtil.getText(binding.oneText) : "");
        params.put("contact_name", StringUtil.isNotEmpty(StringUtil.getText(binding.twoText)) ? StringUtil.getText(binding.twoText) : "");
        params.put("contact_way", StringUtil.isNotEmpty(StringUtil.getText(binding.threeText)) ? StringUtil.getText(binding.threeText) : "");
        params.put("address", StringUtil.isNotEmpty(StringUtil.getText(binding.fourText)) ? StringUtil.getText(binding.fourText) : "");
        params.put("introduce", StringUtil.isNotEmpty(StringUtil.getText(binding.fiveText)) ? StringUtil.getText(binding.fiveText) : "");

        // Only images cropped in this session are attached; an image left unchanged is not sent.
        HashMap<String, File> filesMap = new HashMap<>();
        if (avatarFile != null) {
            filesMap.put("avatar", avatarFile);
        }
        if (storeImageFile != null) {
            filesMap.put("store_image", storeImageFile);
        }
        // The presenter performs the upload and reports back through onSaveStoreResult.
        presenter.saveStoreData(params, filesMap);
    }

    //保存结果回调
    @Override
    public void onSaveStoreResult(int code, Object result) {
        // Any code other than 200 is treated as an error whose message is result.toString().
        if (code != 200) {
            ToastUtil.showErrorToast(StoreSettingActivity.this, result.toString());
        } else {
            // On success the screen goes back to read-only: inputs disabled, clear buttons and
            // edit view hidden, image clicks removed. The save button keeps its listener but is
            // hidden.
            try {
                ToastUtil.showToast(StoreSettingActivity.this, "保存成功");
                binding.bottomText.setVisibility(View.GONE);
                setEnable(false);
                setVisible(View.GONE);
                binding.avatarImage.setOnClickListener(null);
                binding.plusImage.setOnClickListener(null);
                // Result code 1 with an empty intent tells the launching screen the store was
                // saved.
                setResult(1, new Intent());
            } catch (Exception e) {
                ToastUtil.showErrorToast(StoreSettingActivity.this, "服务器解析错误");
            }
        }
        // Runs after both branches, closing the dialog opened by submitStore.
        DialogUtils.dismissLoadingDialog();
    }

    //跳转系统图库
    public final void openSystemGallery() {
        // Reached only after storage permission is granted in the callback; its result arrives
        // under the album code, where the data uri fallback in onActivityResult handles it.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(albumIntent, CHOICE_FROM_ALBUM_REQUEST_CODE);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Clear buttons empty their field, and the field's watcher then hides the button. The
        // image cases set mode before showing the popup so the crop step knows which image it is
        // producing.
        switch (v.getId()) {
            case R.id.one_image:
                binding.oneText.setText("");
                break;
            case R.id.two_image:
                binding.twoText.setText("");
                break;
            case R.id.three_image:
                binding.threeText.setText("");
                break;
            case R.id.four_image: //清空地址
                binding.fourText.setText("");
                break;
            case R.id.five_image:
                binding.fiveText.setText("");
                break;
            case R.id.bottom_text: //保存商铺信息
                submitStore();
                break;
            case R.id.plus_image:
                mode = 2;
                showPicPopup();
                break;
            // Edit mode attaches the listeners left off at start (image pickers, save button,
            // clear buttons), enables inputs and shows every clear button and the edit view,
            // including buttons of empty fields until their text changes.
            case R.id.subtitle_text_3: //编辑模式
                binding.avatarImage.setOnClickListener(StoreSettingActivity.this);
                binding.plusImage.setOnClickListener(StoreSettingActivity.this);
                binding.bottomText.setOnClickListener(StoreSettingActivity.this);
                binding.bottomText.setVisibility(View.VISIBLE);
                setEnable(true);
                binding.oneImage.setOnClickListener(this);
                binding.twoImage.setOnClickListener(this);
                binding.threeImage.setOnClickListener(this);
                binding.fourImage.setOnClickListener(this);
                binding.fiveImage.setOnClickListener(this);
                setVisible(View.VISIBLE);
                break;
            case R.id.avatar_image_3:
                mode = 1;
                showPicPopup();
                break;
        }
    }

    //监听输入框焦点移动到底部
    private void onFocusScroll(View view, boolean hasFocus) {
        // The target y is the whole root layout height, beyond the maximum scroll; ScrollView
        // stops at the bottom, which brings the address and introduction fields into view.
        if (hasFocus) {
            binding.scrollView.smoothScrollTo(0, binding.rootLayout.getHeight());
        }
    }

    /**
     * All five inputs switch together; called with false at start and after a save, true in edit
     * mode.
     */
    public final void setEnable(boolean enable){
        binding.oneText.setEnabled(enable);
        binding.twoText.setEnabled(enable);
        binding.threeText.setEnabled(enable);
        binding.fiveText.setEnabled(enable);
        binding.fourText.setEnabled(enable);
    }

    /**
     * Shows or hides the five clear buttons and edit view together, regardless of field content.
     */
    public final void setVisible(int visible){
        binding.oneImage.setVisibility(visible);
        binding.twoImage.setVisibility(visible);
        binding.threeImage.setVisibility(visible);
        binding.fourImage.setVisibility(visible);
        binding.fiveImage.setVisibility(visible);
        binding.editView.setVisibility(visible);
    }

    //保存头像文件
    @SuppressLint("CheckResult")
    public final void saveAvatar(Intent data, Bitmap bitmap) {
        // The image comes from the crop output the caller decoded; data is only checked for null.
        if (data != null) {
            try {
                bitmap = BitmapUtil.compressBitmapToLimit(bitmap);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.store_avatar_placeholder);
                //显示图片
                RequestManager requestManager = Glide.with(StoreSettingActivity.this);
                // The new bitmap is displayed before it is written to file.
                requestManager.setDefaultRequestOptions(options);
                requestManager.load(bitmap).into(binding.avatarImage);
                //将头像文件保存
                avatarFile = BitmapUtil.saveBitmapToFile(storageDir, "avatar.jpg", bitmap);
            } catch (Exception e) {
                // Any failure in compressing, loading or writing is only printed; avatarFile keeps
                // its earlier value, so a save sends the older file or none.
                e.printStackTrace();
            }
        }
    }

    //保存门店图片到本地文件夹
    @SuppressLint("CheckResult")
    public final void saveOutsideImage(Intent data, Bitmap bitmap) {
        if (data != null) {
            try {
                bitmap = BitmapUtil.compressBitmapToLimit(bitmap);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.store_avatar_placeholder);
                //显示图片
                RequestManager requestManager = Glide.with(StoreSettingActivity.this);
                requestManager.setDefaultRequestOptions(options);
                requestManager.load(bitmap).into(binding.plusImage);
                // The tip text appears only once a store image has been chosen.
                binding.tipText.setVisibility(View.VISIBLE);
                //将门店图片保存
                storeImageFile = BitmapUtil.saveBitmapToFile(storageDir, "outside.jpg", bitmap);
            } catch (Exception e) {
                // On failure storeImageFile keeps its earlier value, as with the avatar.
                e.printStackTrace();
            }
        }
    }

    //剪裁图片
    public final void cropImage(Uri sourceUri) {
        // The result returns under the crop code, with the image written to the uri
        // buildCropIntent chose.
        Intent intent = buildCropIntent(sourceUri);
        startActivityForResult(intent, CHOICE_CROP_LOGO_REQUEST_CODE);
    }
    public Intent buildCropIntent(Uri sourceUri) {
        // Asks for a 2:1 region scaled to 960×480; with return-data false the cropped image is
        // written to EXTRA_OUTPUT instead of being returned in the intent. The N+ grants let the
        // crop app read the source and write the output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 960);
        intent.putExtra("outputY", 480);
        intent.putExtra("return-data", false);
        String fileName;
        File file;
        // From Q on, the output is a new MediaStore image under DCIM created through the content
        // resolver; the File only builds the display name. Names are a millisecond timestamp plus
        // suffix, e.g. 12345 gives "12345avatar.jpg", so each crop gets a new entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mode == 1) {
                long time = System.currentTimeMillis();
                fileName = time + "avatar.jpg";
                file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // DATE_MODIFIED is in seconds, hence milliseconds divided by 1000.
                values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // Kept so the crop result branch can open the same entry.
                avatarUri = uri;
            } else {
                long time = System.currentTimeMillis();
                fileName = time + "outside.jpg";
                file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                outsideUri = uri;
            }
            // Any mode other than 1, including the initial 0, is treated as the store image.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mode == 1 ? avatarUri : outsideUri);
        } else {
            // Before Q, the output is a plain file uri in the external cache directory, named the
            // same way.
            if (mode == 1) {
                long time = System.currentTimeMillis();
                fileName = time + "avatar.jpg";
                file = new File(getExternalCacheDir(), fileName);
                avatarUri = Uri.fromFile(file);
            } else {
                long time = System.currentTimeMillis();
                fileName = time + "outside.jpg";
                file = new File(getExternalCacheDir(), fileName);
                outsideUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mode == 1 ? avatarUri : outsideUri);
        }
        return intent;
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // Each request asks for one permission, so only the first result is checked; a
                // grant continues to the action that asked, a denial ends with a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //打开相机
                    PhotoPickerHelper.openActivityCamera(this, CHOICE_FROM_CAMERA_REQUEST_CODE);
                } else {
                    ToastUtil.showErrorToast(StoreSettingActivity.this, "没有权限");
                }
                break;
            case STORAGE_PERMISSION_REQUEST_CODE:
                // A storage grant opens the system gallery rather than the picker used in
                // openAlbum; both report under the album code.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //打开相册
                    openSystemGallery();
                } else {
                    ToastUtil.showErrorToast(StoreSettingActivity.this, "没有权限");
                }
                break;
        }
    }

    /**
     * 选择图片弹窗
     */
    public final void showPicPopup() {
        // rootView is inflated only to be passed to showAtLocation; the popup itself shows
        // pickerView.
        final View rootView = LayoutInflater.from(this).inflate(R.layout.store_management_content_view, null);
        View pickerView = View.inflate(this, R.layout.store_management_v, null);
        Button btn_main_camera = pickerView.findViewById(R.id.btn_main_camera);
        Button btn_main_album = pickerView.findViewById(R.id.btn_main_album);
        Button btn_cancel = pickerView.findViewById(R.id.btn_cancel);
        Button btn_main_info = pickerView.findViewById(R.id.btn_main_info);
        // The info button is hidden, leaving camera, album and cancel.
        btn_main_info.setVisibility(View.GONE);
        // 初始化弹窗,并设置宽高
        int width = getResources().getDisplayMetrics().widthPixels;

        // Full screen width and 250dp high, placed at the bottom-start corner below.
        final PopupWindow popupWindow = new PopupWindow(pickerView, width, DensityUtil.dp2px(StoreSettingActivity.this, 250));

        popupWindow.setAnimationStyle(R.style.style_0002);// 设置动画
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to 70% opacity while the popup is up; the dismiss listener restores it
        // on every dismissal, whether by outside tap, back or a button.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this::resetWindowAlpha);//关闭时恢复背景透明度
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.START, 0, 0);// 显示弹窗,显示位置
        // 设置按钮事件
        View.OnClickListener listener = v -> onPopupItemClick(popupWindow, v);
        //设置事件监听
        btn_main_camera.setOnClickListener(listener);
        // All three buttons share one listener that dispatches by id.
        btn_main_album.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
    }

    //PopupWindow关闭的时候 窗口恢复不透明
    private void resetWindowAlpha() {
        // Sets alpha back to fully opaque, undoing the dimming from showPicPopup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    //弹窗按钮点击
    private void onPopupItemClick(PopupWindow popupWindow, View v) {
        // Camera or album starts first, then every button, cancel included, reaches the dismiss
        // below.
        switch (v.getId()) {
            case R.id.btn_main_camera:
                openCamera();
                break;
            case R.id.btn_main_album:
                openAlbum();
                break;
            case R.id.btn_cancel:
                break;
        }
        popupWindow.dismiss();//关闭弹窗
    }

    //打开相册
    public final void openAlbum() {
        // When the helper returns true, the picker opens for one photo; otherwise continuing
        // depends on onRequestPermissionsResult for the storage code. A failed launch shows a
        // toast.
        if (PermissionHelper.checkAndRequestPermission(StoreSettingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE_PERMISSION_REQUEST_CODE)) {
            try {
                PhotoPickerHelper.openActivityPicker(StoreSettingActivity.this, 1, CHOICE_FROM_ALBUM_REQUEST_CODE);
            } catch (Exception e) {
                ToastUtil.showErrorToast(StoreSettingActivity.this, "无法打开相册");
            }
        }
    }

    //打开相机
    public final void openCamera() {
        // Same pattern as openAlbum, using the camera permission and camera request code.
        if (PermissionHelper.checkAndRequestPermission(StoreSettingActivity.this, Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST_CODE)) {
            try {
                PhotoPickerHelper.openActivityCamera(this, CHOICE_FROM_CAMERA_REQUEST_CODE);
            } catch (Exception e) {
                ToastUtil.showErrorToast(StoreSettingActivity.this, "无法打开相机");
            }
        }
    }

    //获得要上传图片路劲
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED that carries data is handled. A cancel or a
        // null intent only dismisses the progress dialog. Any handled result also shows the save
        // button, even if no image comes of it.
        if (resultCode != RESULT_CANCELED && data != null) {
            // Opened for every handled result; for album or camera results it stays up through the
            // crop and is closed in the crop branch or, if the crop is cancelled, in the else
            // branch.
            DialogUtils.showProgressDialog(StoreSettingActivity.this, "加载图片耗费时间较长,请耐心等待...");
            // Any handled result shows the save button.
            binding.bottomText.setVisibility(View.VISIBLE);
            switch (requestCode) {
                case CHOICE_FROM_CAMERA_REQUEST_CODE:
                case CHOICE_FROM_ALBUM_REQUEST_CODE:
                    // Camera and album results are both read from the "keyOfEasyPhotosResult"
                    // list. Only the first photo is cropped; a null or empty list falls back to
                    // the data uri returned by the system gallery.
                    ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (photos != null && photos.size() > 0) {
                        // The crop output location depends on mode, which was set when the popup
                        // opened.
                        cropImage(photos.get(0).uri);
                    } else if (data.getData() != null) {
                        cropImage(data.getData());
                    }
                    break;
                // Reads the crop output from the uri buildCropIntent chose for the current mode,
                // not from data.
                case CHOICE_CROP_LOGO_REQUEST_CODE:
                    if (mode == 1) {
                        // try-with-resources closes the stream once decoding and saving finish.
                        try (InputStream in = getContentResolver().openInputStream(avatarUri)) {
                            DialogUtils.dismissProgressDialog();
                            // The progress dialog is dismissed before decoding on both the success
                            // and failure paths.
                            saveAvatar(data, BitmapUtil.compressBitmapToLimit(BitmapFactory.decodeStream(in)));
                        } catch (IOException e) {
                            DialogUtils.dismissProgressDialog();
                            // A uri that cannot be opened is reported to analytics with the
                            // exception message; no image is saved.
                            AnalyticsLogger.logEventWithParam("ddddddddddddddddd", e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        try (InputStream in = getContentResolver().openInputStream(outsideUri)) {
                            DialogUtils.dismissProgressDialog();
                            saveOutsideImage(data, BitmapUtil.compressBitmapToLimit(BitmapFactory.decodeStream(in)));
                        } catch (IOException e) {
                            DialogUtils.dismissProgressDialog();
                            AnalyticsLogger.logEventWithParam("ddddddddddddddddd", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            // super is called only for handled results; a cancel or null intent skips it.
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            DialogUtils.dismissProgressDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initData and initListener, which both read views through binding.
        binding = ActivityStoreSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fields are filled before initListener adds the watchers, so the initial text triggers
        // none of them.
        initData();
        initListener();
    }

    //设置编辑按钮、输入框焦点与清空按钮显示的监听
    public final void initListener() {
        // Only the edit toggle is clickable at start; the rest is attached in the edit branch of
        // onClick.
        binding.appTopWhiteLayoutAppTopWhiteLayout.subtitleText.setOnClickListener(this);

        // Hides all clear buttons and the edit view for the read-only start.
        setVisible(View.GONE);
        // Only the two lower fields scroll the page when focused.
        binding.fiveText.setOnFocusChangeListener(this::onFocusScroll);
        binding.fourText.setOnFocusChangeListener(this::onFocusScroll);

        // Each watcher ties its clear button to whether its field is empty, for typing and for
        // clearing via the button alike.
        binding.oneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the clear button, any text shows it.
                if (TextUtils.isEmpty(s)) {
                    binding.oneImage.setVisibility(View.GONE);
                } else {
                    binding.oneImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule for the contact field and its clear button.
        binding.twoText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    binding.twoImage.setVisibility(View.GONE);
                } else {
                    binding.twoImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule for the phone field and its clear button.
        binding.threeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    binding.threeImage.setVisibility(View.GONE);
                } else {
                    binding.threeImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule for the introduction field and its clear button.
        binding.fiveText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    binding.fiveImage.setVisibility(View.GONE);
                } else {
                    binding.fiveImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule for the address field and its clear button.
        binding.fourText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    binding.fourImage.setVisibility(View.GONE);
                } else {
                    binding.fourImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}

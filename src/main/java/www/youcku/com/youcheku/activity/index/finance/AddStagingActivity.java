/*
 * Collects a customer's name, phone and ID number plus five document photos, then submits them as
 * one staging record. Startup fetches a storage token bean through the presenter, and every tap is
 * refused until it arrives. Tapping a photo area stores its type id (224–228) and opens a
 * camera/album popup. The chosen photo is turned into a local file on a worker thread and passed
 * to presenter.uploadImage, with the result's request code as the type id. onImageUploadResult
 * then records a remote URL and starts the storage upload, and onOssUploadResult records the final
 * path and shows the image; submit validates everything, sends two JSON file arrays, and finishes
 * the screen on a 200 answer.
 */
package www.youcku.com.youcheku.activity.index.finance;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PriorityTask;
import unnamed.StagingView;
import unnamed.EncodeUtil;
import unnamed.DensityUtil;
import unnamed.ProfileUploadPresenter;
import unnamed.DialogUtils;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.PhotoPickerHelper;
import unnamed.StringUtil;
import unnamed.PermissionHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.StagingOssBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Implements StagingView so the presenter's network results arrive in the on...Result callbacks
 * below. The presenter and accessToken come from MVPBaseActivity.
 */
public class AddStagingActivity extends MVPBaseActivity<StagingView, ProfileUploadPresenter> implements StagingView {

    public TextView titleText;
    public ImageView idFrontImage;
    public ImageView idBackImage;
    public ImageView bankCardImage;
    public ImageView drivingLicenseImage;
    public ImageView drivingAnnualImage;
    public EditText customerNameEdit;
    public EditText customerPhoneEdit;
    public EditText customerIdCardEdit;
    /**
     * Stays null until onOssTokenResult receives a bean, and onClick refuses every tap while it is
     * null.
     */
    public StagingOssBean ossBean;
    /**
     * Filled by onOssUploadResult for the matching type. Submission requires all five to be
     * non-empty, and they are sent in the "yck_imageFile" array.
     */
    public String idFrontPath;
    public String idBackPath;
    public String bankCardPath;
    public String drivingLicensePath;
    public String drivingAnnualPath;
    /**
     * Filled by onImageUploadResult when its action is 200. These are sent in the "imageFile" array.
     */
    public String idFrontRemoteUrl; //远程地址
    public String idBackRemoteUrl; //远程地址
    public String bankCardRemoteUrl; //远程地址
    public String drivingLicenseRemoteUrl; //远程地址
    public String drivingAnnualRemoteUrl; //远程地址

    /**
     * One worker thread with an unbounded priority queue. Photo conversions run one at a time off
     * the UI thread and wait in the queue if several results arrive. It is shut down in onDestroy.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
    /**
     * Type id (224–228) of the photo area tapped last, or 0 before any tap.
     * onRequestPermissionsResult reads it because it has no other way to know which area asked for
     * the camera or album.
     */
    public int pendingPhotoType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_staging);
        View rootView = getWindow().getDecorView();
        // Must run right after setContentView, because every other method reads the fields it
        // binds.
        initViews(rootView);
        titleText.setText("添加信息");
        // The loading dialog stays open until onOssTokenResult dismisses it.
        DialogUtils.showLoadingDialog(this);

        // The token request carries accessToken as uid, and the answer comes back in
        // onOssTokenResult.
        String url = "https://www.app-server.example/Foreign1/PonyFinance/get_oss_dik" +
                "?uid=" + accessToken;
        presenter.requestStsToken(url);
    }

    @Override
    public void onDestroy() {
        // Stops new conversion tasks from being accepted; tasks already queued or running still
        // complete.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Handles the three popup buttons for the area given by picType. When the permission check
     * returns true, the album or camera opens at once. Otherwise the launch waits for
     * onRequestPermissionsResult, with request code 2 for storage and 1 for the camera. Cancel
     * falls to the default case. Every path ends by dismissing the popup, whose dismiss listener
     * restores the window alpha.
     */
    private void onPhotoSourceClicked(int picType, PopupWindow popupWindow, View v) {
        switch (v.getId()) {
            case R.id.select_photo_btn:
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    PhotoPickerHelper.openActivityPicker(this, 1, picType);
                }
                break;
            case R.id.open_camera_btn:
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                    // Opening the camera can throw, so a failure shows an error toast instead of
                    // crashing the screen.
                    try {
                        PhotoPickerHelper.openActivityCamera(this, picType);
                    } catch (Exception e) {
                        ToastUtil.showErrorToast(this, "无法打开相机");
                    }
                }
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        PhotoPickerHelper.openActivityCamera(this, pendingPhotoType);
                    } catch (Exception e) {
                        ToastUtil.showErrorToast(this, "无法打开相机");
                    }
                } else {
                    ToastUtil.showErrorToast(this, "没有权限");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        PhotoPickerHelper.openActivityPicker(this, 1, pendingPhotoType);
                    } catch (Exception e) {
                        ToastUtil.showErrorToast(this, "无法打开相机");
                    }
                } else {
                    ToastUtil.showErrorToast(this, "没有权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            final ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && photos.size() > 0) {
                // Dismissed by onOssUploadResult, by a failed onImageUploadResult, or by showFileMissing.
                DialogUtils.showLoadingDialog(this);
                executor.execute(new PriorityTask(1) {
                    @Override
                    public void execute() {
                        Photo photo = photos.get(0);
                        String path = null;
                        // From Android 10 on, the photo is read through its content uri into a
                        // bitmap and written to a new picture file, and the bitmap is recycled
                        // right after saving. If the file or the bitmap is null, path stays null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File file = BitmapUtil.createPictureFile(AddStagingActivity.this);
                            if (file != null) {
                                Bitmap bitmap = BitmapUtil.getBitmapFromUri(photo.uri, AddStagingActivity.this);
                                if (bitmap != null) {
                                    BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                                    bitmap.recycle();
                                    path = file.getPath();
                                }
                            }
                        } else {
                            // Before Android 10, the photo's file path is read directly and
                            // re-saved as a rotated JPEG in the cache directory, named by the
                            // current time string, using the helper's size arguments.
                            File compressFile = new File(BitmapUtil.getCachePath(AddStagingActivity.this), DateUtil.getCurrentTimeString() + ".jpg");
                            BitmapUtil.saveRotatedJpeg(photo.path, compressFile.getPath(), 480, 800, 1024);
                            path = compressFile.getPath();
                        }

                        final String filePath = path;
                        // An empty path means the conversion produced no file. The dialog has to
                        // be closed on the UI thread because this code runs on the worker.
                        if (StringUtil.isEmpty(filePath)) {
                            runOnUiThread(() -> showFileMissing());
                        } else {
                            // Called from the worker thread; the presenter answers through
                            // onImageUploadResult.
                            presenter.uploadImage(requestCode, "", filePath);
                        }
                    }

                    private void showFileMissing() {
                        DialogUtils.dismissLoadingDialog();
                        ToastUtil.showToast(AddStagingActivity.this, "图片文件不存在");
                    }
                });
            }
        }
    }

    @Override
    public void onOssTokenResult(int code, StagingOssBean ossBean) {
        DialogUtils.dismissLoadingDialog();
        if (ossBean != null) {
            this.ossBean = ossBean;
        } else {
            ToastUtil.showToast(this, "暂时无法访问");
        }
    }

    /**
     * Undoes the 0.7 dimming applied by showPhotoPicker; it runs as the popup's dismiss listener.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onImageUploadResult(int action, int tmpId, String step, Object data) {
        if (action == 200) {
            switch (tmpId) {
                case 224: // 身份证正面
                    idFrontRemoteUrl = data.toString();
                    break;
                case 225: // 身份证反面
                    idBackRemoteUrl = data.toString();
                    break;
                case 226: // 银行卡
                    bankCardRemoteUrl = data.toString();
                    break;
                case 227: // 驾驶证
                    drivingLicenseRemoteUrl = data.toString();
                    break;
                case 228: // 驾驶证年审
                    drivingAnnualRemoteUrl = data.toString();
                    break;
            }
            presenter.uploadFile(tmpId, step, ossBean);
        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtil.showWarningToast(this, data.toString());
        }
    }

    @Override
    public void onOssUploadResult(int code, int tmpId, Object data) {
        DialogUtils.dismissLoadingDialog();
        if (code == 200) { // 上传成功
            ToastUtil.showToast(this, "上传成功");
            switch (tmpId) {
                case 224: // 身份证正面
                    idFrontPath = data.toString();
                    // The placeholder is set as the RequestManager's default options before load,
                    // so it shows while Glide fetches the image.
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.staging_id_front_placeholder);
                    RequestManager builder = Glide.with(this);
                    builder.setDefaultRequestOptions(options);
                    builder.load(data.toString()).into(idFrontImage);
                    break;
                case 225: // 身份证反面
                    idBackPath = data.toString();
                    options = new RequestOptions();
                    options.placeholder(R.mipmap.staging_id_back_placeholder);
                    builder = Glide.with(this);
                    builder.setDefaultRequestOptions(options);
                    builder.load(data.toString()).into(idBackImage);
                    break;
                case 226: // 银行卡
                    bankCardPath = data.toString();
                    options = new RequestOptions();
                    options.placeholder(R.mipmap.staging_bank_card_placeholder);
                    builder = Glide.with(this);
                    builder.setDefaultRequestOptions(options);
                    builder.load(data.toString()).into(bankCardImage);
                    break;
                case 227: // 驾驶证
                    drivingLicensePath = data.toString();
                    options = new RequestOptions();
                    options.placeholder(R.mipmap.staging_driving_license_placeholder);
                    builder = Glide.with(this);
                    builder.setDefaultRequestOptions(options);
                    builder.load(data.toString()).into(drivingLicenseImage);
                    break;
                case 228: // 驾驶证年审
                    drivingAnnualPath = data.toString();
                    options = new RequestOptions();
                    options.placeholder(R.mipmap.staging_driving_annual_placeholder);
                    builder = Glide.with(this);
                    builder.setDefaultRequestOptions(options);
                    builder.load(data.toString()).into(drivingAnnualImage);
                    break;
                default:
            }
        } else { // 上传失败
            ToastUtil.showToast(this, data.toString());
        }
    }

    @Override
    public void onFormSubmitted(int action, String msg) {
        ToastUtil.showToast(this, msg);
        DialogUtils.dismissLoadingDialog();
        if (action == 200) {
            setResult(229, new Intent());
            finish();
        }
    }

    /**
     * Remembers picType for the permission callback, hides the keyboard, and shows a full-width
     * popup 250 dp tall at the bottom-left. The select_album_btn button and the v1 view from the
     * popup layout are hidden. The window stays dimmed to 0.7 until the popup is dismissed.
     */
    public final void showPhotoPicker(int picType) {
        pendingPhotoType = picType;

        KeyboardUtil.hideKeyboard(this);
        // This inflated view is used only as the anchor passed to showAtLocation.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_index, null);
        View popupView = View.inflate(this, R.layout.pop_select_pic, null);
        Button btnOpenCamera = popupView.findViewById(R.id.open_camera_btn);
        Button btnSelectAlbum = popupView.findViewById(R.id.select_photo_btn);
        Button btnCancel = popupView.findViewById(R.id.cancel_btn);
        Button tvLine = popupView.findViewById(R.id.select_album_btn);
        View v1 = popupView.findViewById(R.id.v1);
        tvLine.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        final int dpHeight = 250;
        final PopupWindow pop = new PopupWindow(popupView, screenWidth, DensityUtil.dpToPx(this, dpHeight));
        pop.setAnimationStyle(R.style.PopupAnimation);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        // Outside-touchable plus focusable lets a tap outside or the back key dismiss the popup,
        // which also triggers the alpha restore.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(contentView, Gravity.START | Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = (v) -> onPhotoSourceClicked(picType, pop, v);
        btnOpenCamera.setOnClickListener(listener);
        btnSelectAlbum.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        pop.setOnDismissListener(() -> restoreWindowAlpha());
    }

    @SuppressLint("CutPasteId")
    public final void initViews(View rootView) {
        titleText = rootView.findViewById(R.id.title_text);
        idFrontImage = rootView.findViewById(R.id.id_front_image);
        idBackImage = rootView.findViewById(R.id.id_back_image);
        bankCardImage = rootView.findViewById(R.id.bank_card_image);
        drivingLicenseImage = rootView.findViewById(R.id.driving_license_image);
        drivingAnnualImage = rootView.findViewById(R.id.driving_annual_image);
        customerNameEdit = rootView.findViewById(R.id.customer_name_edit);
        customerPhoneEdit = rootView.findViewById(R.id.customer_phone_edit);
        customerIdCardEdit = rootView.findViewById(R.id.customer_id_card_edit);

        View idFrontView = rootView.findViewById(R.id.id_front_view);
        View idBackView = rootView.findViewById(R.id.id_back_view);
        View bankCardView = rootView.findViewById(R.id.bank_card_view);
        View drivingLicenseView = rootView.findViewById(R.id.driving_license_view);
        View drivingAnnualView = rootView.findViewById(R.id.driving_annual_view);
        View submitButton = rootView.findViewById(R.id.submit_btn);

        idFrontView.setOnClickListener(v -> onClick(v));
        idBackView.setOnClickListener(v -> onClick(v));
        bankCardView.setOnClickListener(v -> onClick(v));
        drivingLicenseView.setOnClickListener(v -> onClick(v));
        drivingAnnualView.setOnClickListener(v -> onClick(v));
        submitButton.setOnClickListener(v -> onClick(v));
    }

    @SuppressLint("NonConstantResourceId")
    public final void onClick(View v) {
        if (ossBean == null) {
            ToastUtil.showToast(this, "暂时无法上传，请稍后再试");
            return;
        }
        switch (v.getId()) {
            case R.id.id_front_view:
                showPhotoPicker(224);
                break;
            case R.id.id_back_view:
                showPhotoPicker(225);
                break;
            case R.id.bank_card_view:
                showPhotoPicker(226);
                break;
            case R.id.driving_license_view:
                showPhotoPicker(227);
                break;
            case R.id.driving_annual_view:
                showPhotoPicker(228);
                break;
            case R.id.submit_btn:
                // Validation stops at the first missing item: name, phone, ID number, then the
                // five uploaded paths in area order. Only the paths from onOssUploadResult are
                // checked, not the remote URLs.
                String customerName = customerNameEdit.getText().toString().trim();
                if (StringUtil.isEmpty(customerName)) {
                    ToastUtil.showToast(this, "请输入客户名称");
                    return;
                }
                String customerPhone = customerPhoneEdit.getText().toString().trim();
                if (StringUtil.isEmpty(customerPhone)) {
                    ToastUtil.showToast(this, "请输入客户联系电话");
                    return;
                }
                String idCard = customerIdCardEdit.getText().toString().trim();
                if (StringUtil.isEmpty(idCard)) {
                    ToastUtil.showToast(this, "请输入客户身份证号");
                    return;
                }
                if (StringUtil.isEmpty(idFrontPath)) {
                    ToastUtil.showToast(this, "请上传身份证正面");
                    return;
                }
                if (StringUtil.isEmpty(idBackPath)) {
                    ToastUtil.showToast(this, "请上传身份证反面");
                    return;
                }
                if (StringUtil.isEmpty(bankCardPath)) {
                    ToastUtil.showToast(this, "请上传银行卡");
                    return;
                }
                if (StringUtil.isEmpty(drivingLicensePath)) {
                    ToastUtil.showToast(this, "请上传驾驶证");
                    return;
                }
                if (StringUtil.isEmpty(drivingAnnualPath)) {
                    ToastUtil.showToast(this, "请上传驾驶证年审免");
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("customerName", customerName);
                params.put("customerMobile", customerPhone);
                // orgCode comes from the token bean, which the guard at the top of onClick makes
                // sure is non-null.
                params.put("orgCode", ossBean.getOrgCode());
                params.put("customerIdCard", idCard);
                // fileType：01 身份证正面，02 身份证反面，03 驾驶证，04 驾驶证年审，05 银行卡
                JSONArray yckImageFile = new JSONArray();
                // The array order follows fileType, not the tap order: the bank card is tapped as
                // 226 but sent last with fileType 05. An exception here is only printed, and the
                // array is sent with whatever entries were added before it.
                try {
                    JSONObject idFrontObj = new JSONObject();
                    idFrontObj.put("url", idFrontPath);
                    idFrontObj.put("fileType", "01");
                    yckImageFile.put(idFrontObj);
                    JSONObject idBackObj = new JSONObject();
                    idBackObj.put("url", idBackPath);
                    idBackObj.put("fileType", "02");
                    yckImageFile.put(idBackObj);
                    JSONObject jszObj = new JSONObject();
                    jszObj.put("url", drivingLicensePath);
                    jszObj.put("fileType", "03");
                    yckImageFile.put(jszObj);
                    JSONObject jszFrontObj = new JSONObject();
                    jszFrontObj.put("url", drivingAnnualPath);
                    jszFrontObj.put("fileType", "04");
                    yckImageFile.put(jszFrontObj);
                    JSONObject bankObj = new JSONObject();
                    bankObj.put("url", bankCardPath);
                    bankObj.put("fileType", "05");
                    yckImageFile.put(bankObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same layout as yck_imageFile, but with the URLs from onImageUploadResult.
                // JSONObject.put with a null value leaves the "url" key out of that entry.
                JSONArray imageFile = new JSONArray();
                try {
                    JSONObject idFrontObj = new JSONObject();
                    idFrontObj.put("url", idFrontRemoteUrl);
                    idFrontObj.put("fileType", "01");
                    imageFile.put(idFrontObj);
                    JSONObject idBackObj = new JSONObject();
                    idBackObj.put("url", idBackRemoteUrl);
                    idBackObj.put("fileType", "02");
                    imageFile.put(idBackObj);
                    JSONObject jszObj = new JSONObject();
                    jszObj.put("url", drivingLicenseRemoteUrl);
                    jszObj.put("fileType", "03");
                    imageFile.put(jszObj);
                    JSONObject jszFrontObj = new JSONObject();
                    jszFrontObj.put("url", drivingAnnualRemoteUrl);
                    jszFrontObj.put("fileType", "04");
                    imageFile.put(jszFrontObj);
                    JSONObject bankObj = new JSONObject();
                    bankObj.put("url", bankCardRemoteUrl);
                    bankObj.put("fileType", "05");
                    imageFile.put(bankObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each array is serialized and passed through EncodeUtil.encode, then sent as a
                // single string parameter.
                params.put("imageFile", EncodeUtil.encode(imageFile.toString()));
                params.put("yck_imageFile", EncodeUtil.encode(yckImageFile.toString()));
                // Dismissed by onFormSubmitted.
                DialogUtils.showLoadingDialog(this);
                String url = "https://www.app-server.example/Foreign1/PonyFinance/clue_add";
                presenter.submitForm(url, params);
                break;
        }
    }
}

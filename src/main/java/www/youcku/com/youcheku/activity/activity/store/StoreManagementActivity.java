/*
 * Shows a store's management dashboard and lets the user replace the store image. When the
 * "IS_AUDIT_DESC" preference is true, onCreate asks the presenter for add_store_data. A 200 reply
 * in onStoreListResult triggers loadStoreManagement, and its reply in onStoreDetailResult is
 * parsed with Gson into storeBean and drawn by showStoreData; otherwise only an authentication
 * dialog appears and no click listener is bound. The image path runs through a popup, a permission
 * check, the camera or photo picker, the system crop activity writing to cropOutputUri,
 * compression and saving under storageDir, then uploadStoreImage, whose success reloads the store
 * detail. Request codes 1, 160 and 162 link launches to the branches of onActivityResult, and
 * permission codes 1 to 3 link requests to onRequestPermissionsResult.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.ImageLoader;
import unnamed.ImageLoaderHelper;
import unnamed.AnalyticsLogger;
import unnamed.BitmapUtil;
import unnamed.PermissionHelper;
import unnamed.PhotoPickerHelper;
import unnamed.PreferenceUtil;
import unnamed.StoreManagementPresenter;
import unnamed.StoreManagementView;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.UploadCarDetailActivity;
import www.youcku.com.youcheku.activity.mine.verify.QualificationTypeActivity;
import www.youcku.com.youcheku.bean.StoreManagementBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CircleImageView;

/**
 * 门店管理
 */
public class StoreManagementActivity extends MVPBaseActivity<StoreManagementView, StoreManagementPresenter> implements StoreManagementView, View.OnClickListener {

    private TextView titleView;
    private CircleImageView avatarView;
    private TextView storeName;
    private TextView contactName;
    private TextView phoneView;
    private RelativeLayout statisticsLayout;
    private TextView addressView;
    private TextView introduceView;
    private ImageView storeImageView;
    private TextView inventoryNum;
    private RelativeLayout uploadCarLayout;
    private TextView saleNum;
    private TextView longNum;
    private TextView carManagementView;
    private TextView dataStatisticsView;
    private TextView storeShowView;
    /**
     * Phone number from the last store detail reply. It is null until that reply arrives, and it
     * is the number both the call dialog and permission code 3 dial.
     */
    private String contactWay;
    /**
     * Last parsed store detail reply, handed whole to StoreSettingActivity; it is null until the
     * first successful detail load.
     */
    private StoreManagementBean storeBean;
    private RelativeLayout newBusinessLayout;
    private TextView headImgTipView;
    private TextView headImgCountView;
    private ImageView headImgView1;
    private ImageView headImgView2;
    private ImageView headImgView3;
    /**
     * Set when the upload-car screen is opened and never cleared, so every later onResume reloads
     * the store detail.
     */
    private boolean returnFromUpload = false;
    /**
     * App-specific external files directory, assigned only on the audited path in onCreate; both
     * the crop output and the saved upload file are placed here.
     */
    private String storageDir;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_management);
        initView();
        titleView.setText("门店管理");
        // Only an audited user gets storageDir, click listeners and the data request; otherwise
        // the dialog decides whether to leave for authentication or just close.
        boolean isAuditSuccess = PreferenceUtil.getBoolean(getContext(), "IS_AUDIT_DESC", false);
        if (isAuditSuccess) {
            // storageDir must be set before any crop or save, because buildCropIntent and
            // handleCroppedBitmap both build paths from it.
            storageDir = getExternalFilesDir(null).getPath();
            bindClickListeners();
            requestAddStoreData();
        } else {
            showAuthDialog();
        }
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onStoreDetailResult(int code, Object result) {
        // Closed on both outcomes; uploadStoreImage's success path leaves its loading dialog open
        // until this reload answers.
        DialogUtils.dismissLoadingDialog();
        if (code != 200) {
            String message = result.toString();
            ToastUtil.showWarningToast(this, message);
        } else {
            String resultData = result.toString();
            Gson gson = new Gson();
            // A null parse result skips the UI update entirely, leaving the previous values on
            // screen.
            storeBean = gson.fromJson(resultData, StoreManagementBean.class);
            if (storeBean != null) {
                StoreManagementBean.DataBean dataBean = storeBean.getData();
                showStoreData(dataBean);
                // contactWay is taken from the same data bean after the views are filled, so the
                // call dialog always dials the number shown.
                contactWay = dataBean.getContact_way();
            }
        }
    }

    /**
     * 保存结果回调
     */
    @Override
    public void onUploadResult(int code, Object result) {
        // On failure the loading dialog from uploadStoreImage is closed here; on success it stays
        // open and onStoreDetailResult for the reload closes it.
        if (code != 200) {
            DialogUtils.dismissLoadingDialog();
            String message = result.toString();
            ToastUtil.showWarningToast(this, message);
        } else {
            //保存成功  刷新数据
            loadStoreManagement();
        }
    }

    @Override
    public void onStoreListResult(int code, Object result) {
        DialogUtils.dismissLoadingDialog();
        // Only a 200 reply continues to the detail load, so a failed add_store_data request leaves
        // the screen without store data.
        if (code != 200) {
            String message = result.toString();
            ToastUtil.showToast(this, message);
        } else {
            loadStoreManagement();
        }
    }

    /**
     * 处理选图与裁剪的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or missing data only closes the wait dialog and
        // returns, without reaching super.onActivityResult.
        if (resultCode == RESULT_CANCELED || data == null) {
            DialogUtils.dismissWaitDialog();
            return;
        }

        // Any non-cancelled result with data reloads the store detail, whatever the request code;
        // this also refreshes the screen after StoreSettingActivity, which was launched with code
        // 1.
        loadStoreManagement();

        // 相机或相册
        if (requestCode == 1 || requestCode == 160) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null && resultPhotos.size() > 0) {
                cropImage(resultPhotos.get(0).uri);
            }
        } else if (requestCode == 162) {
            InputStream imageStream;
            try {
                DialogUtils.dismissWaitDialog();
                // The crop activity writes to cropOutputUri from buildCropIntent rather than into
                // the returned intent, so the image is read back from that URI; the stream is
                // closed before compression.
                imageStream = getContentResolver().openInputStream(cropOutputUri);
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                if (imageStream != null) {
                    imageStream.close();
                }
                // The decoded bitmap is compressed here and handed on; handleCroppedBitmap saves
                // it and schedules the upload.
                bitmap = BitmapUtil.compressBitmapToLimit(bitmap);
                handleCroppedBitmap(data, bitmap);
            } catch (IOException e) {
                DialogUtils.dismissWaitDialog();
                // An I/O failure is logged with its message, the wait dialog is closed and nothing
                // is uploaded.
                AnalyticsLogger.logEventWithParam("ddddddddddddddddd", e.getMessage());
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // These codes match those passed to checkAndRequestPermission: 1 from openCamera,
        // 2 from openAlbum and 3 from the call dialog.
        switch (requestCode) {
            case 1:
                // Only the first grant result is checked, since each request asks for a single
                // permission; on grant the blocked action is simply repeated.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityCamera(this, 1);
                } else {
                    ToastUtil.showToast(this, "没有权限");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityPicker(this, 1, 160);
                } else {
                    ToastUtil.showToast(this, "没有权限");
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The number dialed is the contactWay held when the grant arrives, i.e. from
                    // the latest detail reply.
                    startActivity(DateUtil.getCallIntent(contactWay));
                } else {
                    ToastUtil.showToast(this, "没有权限");
                }
                break;
        }
    }

    /**
     * 重新绘制界面，加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        if (returnFromUpload) {
            loadStoreManagement();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent intentPhone;
        switch (view.getId()) {
            case R.id.store_management_img:
                // Tapping the store image opens the camera/album popup that starts the image
                // replacement path.
                showPopupMenu();
                break;
            case R.id.store_management_contact_phone:
                // The dialog shows the stored number; dialing starts only once CALL_PHONE is
                // granted, either immediately here or later through onRequestPermissionsResult
                // with code 3.
                DialogUtils.showConfirmDialog(StoreManagementActivity.this, "呼叫?", contactWay, "取消", "呼叫", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        if (PermissionHelper.checkAndRequestPermission(StoreManagementActivity.this, Manifest.permission.CALL_PHONE, 3)) {
                            Intent intent = DateUtil.getCallIntent(contactWay);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNegative() {
                    }
                });
                break;
            // The statistics row and the data statistics text open the same screen.
            case R.id.store_management_statistics:
            case R.id.store_management_data_statistics:
                startActivity(new Intent(this, StoreDataStatisticsActivity.class));
                break;
            case R.id.store_management_car_management:
                startActivity(new Intent(this, StoreCarManagementActivity.class));
                break;
            case R.id.store_management_show:
                Intent showIntent = new Intent(this, StoreShowActivity.class);
                startActivity(showIntent);
                break;
            case R.id.store_management_iv_avatar:
                intentPhone = new Intent(this, StoreSettingActivity.class);
                // storeBean may still be null if the detail has not loaded; launching for result
                // with code 1 makes the return reload the detail through onActivityResult when it
                // carries data.
                intentPhone.putExtra("store_management_bean", storeBean);
                startActivityForResult(intentPhone, 1);
                break;
            case R.id.store_management_upload_car:
                // Flagging the upload makes onResume reload, so newly uploaded cars show up in the
                // counts on return.
                returnFromUpload = true;
                Intent intent = new Intent(StoreManagementActivity.this, UploadCarDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.store_management_new_business:
                // The tip is cleared and the badge and avatars hidden at once; they reappear only
                // when a later detail load reports a positive count.
                headImgTipView.setText("暂无商机");
                headImgCountView.setVisibility(View.GONE);
                headImgView1.setVisibility(View.GONE);
                headImgView2.setVisibility(View.GONE);
                headImgView3.setVisibility(View.GONE);
                startActivity(new Intent(StoreManagementActivity.this, NewBusinessActivity.class));
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Only looks views up; listeners are bound separately in bindClickListeners so the
        // unaudited path stays inert.
        titleView = findViewById(R.id.title_bar_tv);
        avatarView = findViewById(R.id.store_management_iv_avatar);
        storeName = findViewById(R.id.store_management_tv_name);
        contactName = findViewById(R.id.store_management_contact_name);
        phoneView = findViewById(R.id.store_management_contact_phone);
        statisticsLayout = findViewById(R.id.store_management_statistics);
        addressView = findViewById(R.id.contact_address);
        View addressMark = findViewById(R.id.line1);
        introduceView = findViewById(R.id.store_management_introduce);
        storeImageView = findViewById(R.id.store_management_img);
        inventoryNum = findViewById(R.id.store_management_inventory_num);
        saleNum = findViewById(R.id.store_management_sale_num);
        longNum = findViewById(R.id.store_management_long_num);
        uploadCarLayout = findViewById(R.id.store_management_upload_car);
        carManagementView = findViewById(R.id.store_management_car_management);
        dataStatisticsView = findViewById(R.id.store_management_data_statistics);
        storeShowView = findViewById(R.id.store_management_show);
        headImgTipView = findViewById(R.id.store_management_head_img_tip);
        headImgCountView = findViewById(R.id.store_management_head_img_count);
        headImgView1 = findViewById(R.id.store_management_head_img_view_1);
        headImgView2 = findViewById(R.id.store_management_head_img_view_2);
        headImgView3 = findViewById(R.id.store_management_head_img_view_3);
        newBusinessLayout = findViewById(R.id.store_management_new_business);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        avatarView.setOnClickListener(this);
        statisticsLayout.setOnClickListener(this);
        dataStatisticsView.setOnClickListener(this);
        carManagementView.setOnClickListener(this);
        storeShowView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        uploadCarLayout.setOnClickListener(this);
        newBusinessLayout.setOnClickListener(this);
        storeImageView.setOnClickListener(this);
        // Long introduce and address texts scroll inside their fixed-size views instead of being
        // cut off.
        introduceView.setMovementMethod(ScrollingMovementMethod.getInstance());
        addressView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * p层加载数据
     */
    private void loadStoreManagement() {
        // accessToken goes both into the query string and into the map as uid; the presenter takes
        // the endpoint from the "url" key and answers in onStoreDetailResult.
        String url = "https://www.store.example/Foreign1/HighQualityAPI/get_store_management?uid=" + accessToken;
        HashMap<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("uid", accessToken);
        presenter.loadStoreDetail(map);
    }

    private void requestAddStoreData() {
        // Same request shape as loadStoreManagement, but the presenter answers in
        // onStoreListResult, which then starts the detail load.
        String url = "https://www.store.example/Foreign1/HighQualityAPI/add_store_data?uid=" + accessToken;
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("uid", accessToken);
        presenter.loadStoreList(params);
    }

    /**
     * 填充数据
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showStoreData(StoreManagementBean.DataBean dataBean) {

        storeName.setText(dataBean.getName());
        contactName.setText(dataBean.getContact_name());
        phoneView.setText(dataBean.getContact_way());
        addressView.setText(dataBean.getAddress());
        introduceView.setText(dataBean.getIntroduce());

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.store_avatar_placeholder);
        String avatarUrl = dataBean.getAvatar_url();
        if (StringUtil.isNotEmpty(avatarUrl)) {
            // Everything from "?OSSAccessKeyId" onward is dropped so the image is requested
            // without its query parameters; for example "a.jpg?OSSAccessKeyId=x" becomes "a.jpg".
            String[] avatarImageUrls = avatarUrl.split("\\?OSSAccessKeyId");
            if (avatarImageUrls.length > 0) {
                avatarUrl = avatarImageUrls[0];
            }
        }

        // The avatar is always handed to ImageLoaderHelper, even when the URL is empty.
        ImageLoaderHelper.getInstance().load(this, avatarUrl, avatarView);

        RequestOptions storeImageOptions = new RequestOptions();
        storeImageOptions.placeholder(R.mipmap.store_image_placeholder);
        String srotreImageUrl = dataBean.getStore_image();
        // The store image is loaded with Glide only for a non-empty URL, after the same query
        // stripping; otherwise storeImageView keeps whatever it showed before.
        if (StringUtil.isNotEmpty(srotreImageUrl)) {
            String[] urls = srotreImageUrl.split("\\?OSSAccessKeyId");
            if (urls.length > 0) {
                srotreImageUrl = urls[0];
            }
            RequestManager requestManager = Glide.with(this);
            requestManager.setDefaultRequestOptions(storeImageOptions);
            requestManager.load(srotreImageUrl).into(storeImageView);
        }

        inventoryNum.setText(dataBean.getInventory_num());
        saleNum.setText(dataBean.getSale_num());
        longNum.setText(dataBean.getLong_num());

        // Zero hides the business section, a positive count fills it, and a negative count matches
        // neither branch and leaves the views unchanged.
        if (dataBean.getHead_img_count() == 0) {
            headImgTipView.setText("暂无商机");
            headImgCountView.setVisibility(View.GONE);
            headImgView1.setVisibility(View.GONE);
            headImgView2.setVisibility(View.GONE);
            headImgView3.setVisibility(View.GONE);
        } else if (dataBean.getHead_img_count() > 0) {
            String textHtml;
            // The count is wrapped in an orange font tag; FROM_HTML_MODE_LEGACY is used on N and
            // later, the one-argument form before.
            textHtml = "<font color = '#f86b0d'>" + dataBean.getHead_img_count() + "</font>" + " 个新的商机等待您处理";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                headImgTipView.setText(Html.fromHtml(textHtml, Html.FROM_HTML_MODE_LEGACY));
            } else {
                headImgTipView.setText(Html.fromHtml(textHtml));
            }
            headImgCountView.setVisibility(View.VISIBLE);
            // The badge caps at two digits: a count of 42 shows "42", while 100 shows "99+".
            if (dataBean.getHead_img_count() < 100) {
                headImgCountView.setText(dataBean.getHead_img_count() + "");
            } else {
                headImgCountView.setText("99+");
            }
            // At most three avatars are shown from head_img_arr: a count of 2 shows the first two
            // entries, and a count of 5 shows the first three.
            if (dataBean.getHead_img_count() == 1) {
                headImgView1.setVisibility(View.VISIBLE);
                headImgView2.setVisibility(View.GONE);
                headImgView3.setVisibility(View.GONE);
                ImageLoader.getInstance().load(StoreManagementActivity.this, headImgView1, dataBean.getHead_img_arr().get(0), R.mipmap.avatar_placeholder);
            } else if (dataBean.getHead_img_count() == 2) {
                headImgView1.setVisibility(View.VISIBLE);
                headImgView2.setVisibility(View.VISIBLE);
                headImgView3.setVisibility(View.GONE);
                ImageLoader.getInstance().load(StoreManagementActivity.this, headImgView1, dataBean.getHead_img_arr().get(0), R.mipmap.avatar_placeholder);
                ImageLoader.getInstance().load(StoreManagementActivity.this, headImgView2, dataBean.getHead_img_arr().get(1), R.mipmap.avatar_placeholder);
            } else {
                headImgView1.setVisibility(View.VISIBLE);
                headImgView2.setVisibility(View.VISIBLE);
                headImgView3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(StoreManagementActivity.this, headImgView1, dataBean.getHead_img_arr().get(0), R.mipmap.avatar_placeholder);
                ImageLoader.getInstance().load(StoreManagementActivity.this, headImgView2, dataBean.getHead_img_arr().get(1), R.mipmap.avatar_placeholder);
                ImageLoader.getInstance().load(StoreManagementActivity.this, headImgView3, dataBean.getHead_img_arr().get(2), R.mipmap.avatar_placeholder);
            }
        }
    }

    /**
     * 上传门店图片
     */
    private void uploadStoreImage() {
        // The loading dialog stays open until onUploadResult reports a failure or the follow-up
        // detail reply arrives.
        DialogUtils.showLoadingDialog(this);
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("url", "https://www.store.example/Foreign1/HighQualityAPI/save_store_image");
        extraParams.put("uid", accessToken);
        // accessToken is sent as uid and userId as token, exactly as passed here.
        extraParams.put("token", userId);

        HashMap<String, File> fileParams = new HashMap<>();
        // If no file has been saved yet, the form is still sent, just without a store_image entry.
        if (storeImageFile != null) {
            fileParams.put("store_image", storeImageFile);
        }

        presenter.uploadStoreForm(extraParams, fileParams);
    }

    private void showAuthDialog() {
        // Both buttons finish this screen: "去认证" first opens QualificationTypeActivity with
        // CLEAR_TOP, and "取消" just closes.
        DialogUtils.showAlertDialog(this, R.color.color_00ac, "温馨提醒", "请先进行个人认证", "取消", "去认证",
                false, false, new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        Intent intent = new Intent(StoreManagementActivity.this, QualificationTypeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        StoreManagementActivity.this.startActivity(intent);
                        StoreManagementActivity.this.finish();
                    }

                    @Override
                    public void onNegative() {
                        StoreManagementActivity.this.finish();
                    }
                });
    }

    /**
     * Written by handleCroppedBitmap and read by uploadStoreImage; it keeps the last saved file
     * between crops.
     */
    File storeImageFile;

    /**
     * Created anew by buildCropIntent for each crop and read back in onActivityResult for code
     * 162, so each read refers to the most recent crop launch.
     */
    private Uri cropOutputUri;

    /**
     * 相册选取图片
     */
    private void openAlbum() {
        // With permission already granted the picker opens right away; otherwise the request uses
        // code 2 and the picker opens from onRequestPermissionsResult.
        if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
            PhotoPickerHelper.openActivityPicker(this, 1, 160);
        }
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // Same pattern with permission code 1; an exception while launching the camera is turned
        // into a toast.
        if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
            try {
                PhotoPickerHelper.openActivityCamera(this, 1);
            } catch (Exception e) {
                ToastUtil.showToast(StoreManagementActivity.this, "无法打开相机");
            }
        }
    }

    private void cropImage(Uri uri) {
        Intent cropIntent = buildCropIntent(uri);

        // Code 162 routes the crop result to the branch that decodes cropOutputUri.
        startActivityForResult(cropIntent, 162);
    }

    private void showPopupMenu() {
        // contentView only serves as the parent view passed to showAtLocation; the popup's own
        // content is v.
        View contentView = LayoutInflater.from(StoreManagementActivity.this).inflate(R.layout.store_management_content_view, null);
        final View v = View.inflate(this, R.layout.store_management_v, null);

        Button goCameraBtn = v.findViewById(R.id.bottom_pop_menu_layout_take_photo);
        Button goAlbumBtn = v.findViewById(R.id.bottom_pop_menu_layout_select_photo);
        Button cancelBtn = v.findViewById(R.id.bottom_pop_menu_layout_cancel);
        Button obtainBtn = v.findViewById(R.id.bottom_pop_menu_layout_select_library);
        // The library button is hidden, and only the camera, album and cancel buttons receive the
        // listener.
        obtainBtn.setVisibility(View.GONE);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The popup spans the full screen width and 250 dp of height, converted to pixels for the
        // current density.
        final int height = DensityUtil.dpToPx(this, 250.0F);

        final PopupWindow popupWindow = new PopupWindow(v, screenWidth, height);
        popupWindow.setAnimationStyle(R.style.style_0002);
        // 取得当前窗口的属性
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to 0.7 while the popup shows; the dismiss listener restores it on
        // every dismissal, including outside taps.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // 设置PopupWindow退出监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowAlpha();
            }
        });
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.START, 0, 0);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePopupAction(popupWindow, v);
            }
        };
        goCameraBtn.setOnClickListener(onClickListener);
        goAlbumBtn.setOnClickListener(onClickListener);
        cancelBtn.setOnClickListener(onClickListener);
    }

    public Intent buildCropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// 设置类型
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.N) {
            // On N and later the crop app is granted read and write access to the source URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.putExtra("crop", "true");
        // The crop is fixed at a 2:1 aspect and scaled to 960 by 480 pixels, with the result
        // written to EXTRA_OUTPUT.
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 960);
        intent.putExtra("outputY", 480);
        intent.putExtra("return-data", false);// 设置为true直接返回bitmap格式
        if (version >= Build.VERSION_CODES.Q) {
            // The name is prefixed with the current time in milliseconds, so each crop gets a new
            // output name.
            String folder = System.currentTimeMillis() + "outside.jpg";
            File mediaFile = new File(storageDir, folder);
            ContentValues contentValues = new ContentValues();
            // On Q and later a MediaStore row is inserted under DCIM and its content URI becomes
            // the output; the display name is the absolute path of a file under storageDir, which
            // is not created here.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, mediaFile.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

            cropOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        } else {
            //裁剪结果存储文件名
            String folder = System.currentTimeMillis() + "outside.jpg";
            File mediaFile = new File(storageDir, folder);
            cropOutputUri = Uri.parse("file://" + mediaFile.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        }
        return intent;
    }

    private void handleCroppedBitmap(Intent data, Bitmap bitmap) {
        if (data != null) {
            try {
                Bitmap handledBitmap = BitmapUtil.compressBitmapToLimit(bitmap);

                // The compressed bitmap is saved under a fixed name, so each new crop overwrites
                // the previously saved upload file.
                String folder = "outside.jpg";
                storeImageFile = BitmapUtil.saveBitmapToFile(storageDir, folder, handledBitmap);

                // The upload is posted 200 ms later on the store image view's handler. Any failure
                // while processing or saving shows a toast, and no upload is scheduled.
                storeImageView.getHandler().postDelayed(this::uploadStoreImage, 200);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(StoreManagementActivity.this, "图片处理失败");
            }
        }
    }

    private void restoreWindowAlpha() {
        // Restores full opacity, undoing the 0.7 dim applied while the popup was shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @SuppressLint("NonConstantResourceId")
    private void handlePopupAction(PopupWindow popupWindow, View v) {
        // Every button dismisses the popup afterwards, including cancel, which has no case of its
        // own.
        switch (v.getId()) {
            case R.id.bottom_pop_menu_layout_take_photo:
                openCamera();
                break;
            case R.id.bottom_pop_menu_layout_select_photo:
                openAlbum();
                break;
        }
        popupWindow.dismiss();
    }
}

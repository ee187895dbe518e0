/*
 * Runs the personal identity verification screen, where the user enters a name and an ID card
 * number of at least 18 characters and, in manual review mode, attaches front and back ID card
 * photos before submitting. onCreate binds the views, reads verifyBySystem, fills the form from
 * intent extras and then asks the presenter for the member's stored details, which arrive in
 * onVerifyInfoLoaded. Edits, photo picks, deletions and server fills all write into the shared
 * uploadBean and then call updateSubmitButton, so the button colour follows that bean. Photos go
 * from the picker popup through onActivityResult, a background copy or compression task and
 * applyPicturePreview. submitVerify sends the bean, and onSubmitResult routes to the manual result
 * screen or the system verification page.
 */
package www.youcku.com.youcheku.activity.mine.verify;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gs.keyboard.SecurityEditText;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.PriorityTask;
import unnamed.DensityUtil;
import unnamed.TaskExecutor;
import unnamed.DialogUtils;
import unnamed.BitmapUtil;
import unnamed.StringUtil;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.TipDialog2;
import unnamed.ToastUtil;
import unnamed.QualificationPresenter;
import unnamed.PhotoPickerHelper;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.QualificationView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MoveBAckActivity;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.PersonalVerifyResultBean;
import www.youcku.com.youcheku.bean.QualificationPersonBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.bean.VerifyUploadBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class QualificationPersonalActivity extends MVPBaseActivity<QualificationView, QualificationPresenter> implements QualificationView,View.OnClickListener {
    public ImageView idCardFrontImage;
    public ImageView frontDeleteIcon;
    public ImageView idCardBackImage;
    public ImageView backDeleteIcon;
    public TextView submitButton;
    public PopupWindow pickerPopup;
    /**
     * Holds the form state: text watchers, server results, intent extras, photo picks and
     * deletions all write here, and updateSubmitButton and submitVerify read only this bean, never
     * the views. It is created in initData, so it is null until onCreate reaches that call.
     */
    public VerifyUploadBean uploadBean;
    public TextView titleText;
    public TextView verifyModeButton;
    public TextView mobileText;
    public EditText nameInput;
    public SecurityEditText idCardInput;
    public TextView frontStatusText;
    public TextView backStatusText;
    /**
     * Set from the server's still_no_auth flag. While it is true, the manual review button shows a
     * tip instead of switching modes. It is cleared when the system verification page (request
     * code 100) returns.
     */
    public boolean stillNoAuth=false;
    /**
     * Read from the verifyBySystem extra in onCreate, defaulting to true. False means manual
     * review: both photos become required and the mode switch button is hidden.
     */
    public boolean verifyBySystem;
    /**
     * Content Uri of the last picked photo. On Android Q and above the background task reads the
     * bitmap through this Uri rather than through picturePath.
     */
    public Uri pictureUri;
    /**
     * File path of the last picked photo. The background task replaces it with the path of the
     * copied or compressed file, and applyPicturePreview then stores it in the bean.
     */
    public String picturePath;
    /**
     * Photo slot the picker fills: 1 is the front of the ID card and 2 the back, as
     * applyPicturePreview switches on it.
     */
    public int pickTarget;
    /**
     * Presenter callback for the member details request. Only code 200 with a JSON status of 200
     * fills the form; the JSONObject is re-parsed into a Gson tree so it can be mapped onto
     * PersonalVerifyResultBean. Any exception, including a response that is not a JSONObject,
     * shows the format error toast. Codes other than 200 and 404 only close the loading dialog.
     */
    @Override
    public void onVerifyInfoLoaded(int code, Object response) {
        DialogUtils.dismissLoadingDialog();

        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) response;
                    if (jsonObject.getInt("status") == 200) {
                        JsonParser jp = new JsonParser();
                        JsonObject jo = jp.parse(jsonObject.toString()).getAsJsonObject();
                        Gson gson = new Gson();

                        PersonalVerifyResultBean bean = gson.fromJson(jo, PersonalVerifyResultBean.class);

                        // A still_no_auth of 1 turns on the tip that blocks switching to manual
                        // review. Other values leave the flag unchanged, so this code only ever
                        // sets it.
                        if (bean.getData().getStill_no_auth() == 1) {
                            stillNoAuth=true;
                        }

                        // These server values overwrite whatever fillFromIntent stored.
                        // fillFromResult then pushes only non-empty values to the views, so a
                        // field the server leaves empty is replaced in the bean while the view
                        // keeps its old text.
                        uploadBean.setName(bean.getData().getRealname());
                        uploadBean.setId_card_number(bean.getData().getCar_id());
                        uploadBean.setId_card_front(bean.getData().getId_card_pic1());
                        uploadBean.setId_card_back(bean.getData().getId_card_pic2());
                        fillFromResult(uploadBean);
                    } else {
                        ToastUtil.showToast(this, jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(this, "数据格式错误");
                }

                break;
            case 404:
                ToastUtil.showInfo(this, response.toString());
                break;
        }
    }

    /**
     * Looks up each view by id under the given root and registers this activity as the click
     * listener for the seven clickable ones, so onClick dispatches on the view id. It must run
     * before initData and the other methods, which read these fields.
     */
    public final void bindViews(View window) {
        idCardFrontImage = window.findViewById(R.id.image_zhengmian);
        frontDeleteIcon = window.findViewById(R.id.iv_zhengmian);
        idCardBackImage = window.findViewById(R.id.image_fanmian);
        backDeleteIcon = window.findViewById(R.id.iv_fanmian);
        submitButton = window.findViewById(R.id.btn_commit);
        ImageView backIcon = window.findViewById(R.id.iv_back);
        titleText = window.findViewById(R.id.tv_title);
        verifyModeButton = window.findViewById(R.id.btn_use_manual);
        mobileText = window.findViewById(R.id.tv_phone);
        nameInput = window.findViewById(R.id.et_name);
        idCardInput = window.findViewById(R.id.et_card);
        frontStatusText = window.findViewById(R.id.tv_zhengmian);
        backStatusText = window.findViewById(R.id.tv_fanmian);

        backIcon.setOnClickListener(this);
        idCardFrontImage.setOnClickListener(this);
        frontDeleteIcon.setOnClickListener(this);
        idCardBackImage.setOnClickListener(this);
        backDeleteIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        verifyModeButton.setOnClickListener(this);
    }

    /**
     * Handles the preview screen's result (request 119). picField names the deleted photo: pic_1
     * for the front and pic_2 for the back, matching the keys openPicturePreview put in each
     * CycleBean. That slot goes back to the default image, its delete icon is hidden and its bean
     * field is emptied, so the next tap on it opens the picker again. Any other value only re-runs
     * updateSubmitButton.
     */
    public final void handleVideoResult(Intent data) {
        //预览页返回被删除照片的字段，清除对应图片
        Objects.requireNonNull(data.getStringExtra("picField"));
        switch (data.getStringExtra("picField")) {
            case "pic_1":
                frontDeleteIcon.setVisibility(View.GONE);
                Glide.with(QualificationPersonalActivity.this)
                        .load(R.mipmap.im_load_default)
                        .into(idCardFrontImage);
                uploadBean.setId_card_front("");
                break;
            case "pic_2":
                backDeleteIcon.setVisibility(View.GONE);
                Glide.with(QualificationPersonalActivity.this)
                        .load(R.mipmap.im_load_default)
                        .into(idCardBackImage);
                uploadBean.setId_card_back("");

                break;

        }
        updateSubmitButton();
    }


    /**
     * Asks the presenter to load the member's stored verification details; the answer arrives in
     * onVerifyInfoLoaded.
     */
    public final void requestMemberMsg() {
        String url = "https://www.vendor.example/Foreign1/AuthAPI/member_msg?uid=" + accessToken;
        presenter.requestData(url);
    }

    /**
     * Creates a fresh bean, shows the logged-in mobile number when user info exists, and sets up
     * the mode. In manual mode it replaces the title set in onCreate, marks both photo labels with
     * the red icon and prefills from intent extras. In system mode it only shows the manual review
     * switch.
     */
    public final void initData() {
        uploadBean = new VerifyUploadBean();

        if (application.getUserInfo() != null)
            mobileText.setText(application.getUserInfo().getMobile());

        if (!verifyBySystem) {
            verifyModeButton.setVisibility(View.GONE);
            titleText.setText("个人认证(人工审核)");
            frontStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.im_authentication_red, 0);
            backStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.im_authentication_red, 0);
            fillFromIntent(uploadBean);
        } else {
            verifyModeButton.setVisibility(View.VISIBLE);
        }

        updateSubmitButton();
    }

    /**
     * Presenter callback for the submission. On status 200 the manual path posts a refresh event,
     * opens the manual audit result screen flagged as coming from here and closes this screen. The
     * system path opens MoveBAckActivity with the url from the response and type 1, waits on
     * request code 100 and keeps this screen open. Other statuses toast the server message, and
     * parse or cast errors toast the format error.
     */
    @Override
    public void onSubmitResult(int code, Object response) {
        DialogUtils.dismissLoadingDialog();

        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) response;
                    if (jsonObject.getInt("status") == 200) {
                        JsonParser jp = new JsonParser();
                        JsonObject jo = jp.parse(jsonObject.toString()).getAsJsonObject();
                        Gson gson = new Gson();

                        QualificationPersonBean bean = gson.fromJson(jo, QualificationPersonBean.class);
                        if (!verifyBySystem) {
                            //人工
                            EventBus.getDefault().post(new RefreshBean.RefreshMineBean());
                            Intent intent = new Intent(this, ArtificialAuditPersonResultActivity.class);
                            intent.putExtra("fromQualificationPersonalActivity",true);
                            startActivity(intent);
                            finish();
                        } else {
                            //系统认证
                            Intent intent = new Intent(this, MoveBAckActivity.class);
                            intent.putExtra("url", bean.getData().getUrl());
                            intent.putExtra("type",1);
                            startActivityForResult(intent,100);
                        }


                    } else {
                        ToastUtil.showToast(this, jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(this, "数据格式错误");
                }

                break;
            case 404:
                ToastUtil.showInfo(this, response.toString());
                break;
        }
    }

    /**
     * Only recolours the submit button: grey while the form is incomplete, theme colour once it is
     * complete. It never disables the button, so submitVerify repeats the checks. Incomplete means
     * an empty name, an empty ID number, an ID number shorter than 18 characters, or, in manual
     * mode only, a missing front or back photo. For example, 17 characters stay grey, while 18 or
     * more pass this check.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSubmitButton() {
        if (StringUtil.isEmpty(uploadBean.getName())) {
            submitButton.setBackground(getDrawable(R.drawable.shape_bg_9b9b9b_radius_2));
            return;
        }
        if (StringUtil.isEmpty(uploadBean.getId_card_number())) {
            submitButton.setBackground(getDrawable(R.drawable.shape_bg_9b9b9b_radius_2));
            return;
        }
        if(StringUtil.isNotEmpty(uploadBean.getId_card_number())&&uploadBean.getId_card_number().length()<18){
            submitButton.setBackground(getDrawable(R.drawable.shape_bg_9b9b9b_radius_2));
            return;
        }

        // System verification does not need photos, so only manual mode checks them.
        if (!verifyBySystem) {
            if (StringUtil.isEmpty(uploadBean.getId_card_front())) {
                submitButton.setBackground(getDrawable(R.drawable.shape_bg_9b9b9b_radius_2));
                return;
            }
            if (StringUtil.isEmpty(uploadBean.getId_card_back())) {
                submitButton.setBackground(getDrawable(R.drawable.shape_bg_9b9b9b_radius_2));
                return;
            }
        }

        submitButton.setBackground(getDrawable(R.drawable.shape_bg_theme_radius_2));
    }

    /**
     * Prefills the bean and the views from the extras name, id_card, id_card_pic1 and
     * id_card_pic2; each text field is copied only when its extra is non-empty. Photos are taken
     * only when both picture extras are present, so a single one is ignored. These setText calls
     * run before addTextWatchers, so the watchers do not copy them; the explicit setters fill the
     * bean instead.
     */
    @SuppressLint("CheckResult")
    public final void fillFromIntent(VerifyUploadBean uploadBean) {
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("name"))) {
            uploadBean.setName(getIntent().getStringExtra("name"));
            nameInput.setText(getIntent().getStringExtra("name"));
        }

        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id_card"))) {
            uploadBean.setId_card_number(getIntent().getStringExtra("id_card"));
            idCardInput.setText(getIntent().getStringExtra("id_card"));
        }

        if (StringUtil.isNotEmpty(getIntent().getStringExtra("id_card_pic1"))
                && StringUtil.isNotEmpty(getIntent().getStringExtra("id_card_pic2"))) {
            try {
                // The bean keeps the full URLs as given, query included, and submitVerify sends
                // those. Only the copies loaded into the views are cut below.
                uploadBean.setId_card_front(getIntent().getStringExtra("id_card_pic1"));
                uploadBean.setId_card_back(getIntent().getStringExtra("id_card_pic2"));

                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.im_load_default);
                // ALL stores both the original and the decoded image on disk. Because the query is
                // cut before loading, the cache key stays the same when only the signature part of
                // the URL changes.
                options.diskCacheStrategy(DiskCacheStrategy.ALL);

                //去掉URL中的签名参数
                String id_card_pic1 = getIntent().getStringExtra("id_card_pic1");
                if (id_card_pic1 != null) {
                    // split takes a regex, so the question mark is escaped to match literally. For
                    // a.jpg?OSSAccessKeyId=k&Signature=s the first part, a.jpg, is kept; a value
                    // without the marker is unchanged. The length check covers a value that is
                    // exactly the marker text: split then returns an empty array and the original
                    // string is kept.
                    String[] split = id_card_pic1.split("\\?OSSAccessKeyId");
                    if (split.length > 0) {
                        id_card_pic1 = split[0];
                    }
                }

                String id_card_pic2 = getIntent().getStringExtra("id_card_pic2");
                if (id_card_pic2 != null) {
                    String[] split = id_card_pic2.split("\\?OSSAccessKeyId");
                    if (split.length > 0) {
                        id_card_pic2 = split[0];
                    }
                }
                RequestManager frontRequest = Glide.with(this);
                frontRequest.setDefaultRequestOptions(options);
                frontRequest.load(id_card_pic1).into(idCardFrontImage);
                RequestManager backRequest = Glide.with(this);
                backRequest.setDefaultRequestOptions(options);
                backRequest.load(id_card_pic2).into(idCardBackImage);

                // The delete icons appear only after both loads have been started. An exception
                // anywhere in this block is printed and leaves the icons hidden, although the bean
                // already holds both URLs.
                backDeleteIcon.setVisibility(View.VISIBLE);
                frontDeleteIcon.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Recolours the button for the prefilled values; initData calls it again afterwards.
        updateSubmitButton();
    }

    /**
     * Pushes the bean's non-empty values into the views after the server response. Here setText
     * does run the text watchers attached in onCreate, which write the trimmed text back into the
     * bean and recolour the button. Each photo URL is cut at the signature marker, as in
     * fillFromIntent, before Glide loads it, while the bean keeps the full URL. A null bean only
     * recolours the button.
     */
    @SuppressLint("CheckResult")
    public final void fillFromResult(VerifyUploadBean uploadBean) {
        if (uploadBean != null) {
            try {
                if (StringUtil.isNotEmpty(uploadBean.getName())) {
                    nameInput.setText(uploadBean.getName());
                }

                if (StringUtil.isNotEmpty(uploadBean.getId_card_number())) {
                    idCardInput.setText(uploadBean.getId_card_number());
                }

                if (StringUtil.isNotEmpty(uploadBean.getId_card_front())) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.im_load_default);
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);

                    //去掉URL中的签名参数
                    String id_card_front = uploadBean.getId_card_front();

                    String[] split = id_card_front.split("\\?OSSAccessKeyId");
                    if (split.length > 0) {
                        id_card_front = split[0];
                    }

                    RequestManager frontRequest = Glide.with(this);
                    frontRequest.setDefaultRequestOptions(options);
                    frontRequest.load(id_card_front).into(idCardFrontImage);
                    frontDeleteIcon.setVisibility(View.VISIBLE);
                }

                if (StringUtil.isNotEmpty(uploadBean.getId_card_back())) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.im_load_default);
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);

                    //去掉URL中的签名参数
                    String id_card_back = uploadBean.getId_card_back();

                    String[] split = id_card_back.split("\\?OSSAccessKeyId");
                    if (split.length > 0) {
                        id_card_back = split[0];
                    }

                    RequestManager backRequest = Glide.with(this);
                    backRequest.setDefaultRequestOptions(options);
                    backRequest.load(id_card_back).into(idCardBackImage);
                    backDeleteIcon.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        updateSubmitButton();
    }

    /**
     * Keeps the bean in step with the two inputs: after every edit the trimmed text replaces the
     * bean value and the button is recoloured. Because of the trim, leading or trailing spaces in
     * the ID number do not count toward the 18 characters.
     */
    public final void addTextWatchers() {
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                uploadBean.setName(s.toString().trim());
                updateSubmitButton();
            }
        });

        idCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                uploadBean.setId_card_number(s.toString().trim());
                updateSubmitButton();
            }
        });
    }
    /**
     * Shown instead of switching to manual review while stillNoAuth is set. The dialog is made
     * non-cancelable and ignores outside touches, so only the positive button dismisses it.
     */
    public final void showSystemAuthTip() {
        TipDialog2 tipDialog = new TipDialog2(this);
        tipDialog.setTitle("温馨提示");
        tipDialog.setMessage("请先使用系统认证；人工审核在后续服务中部分会受到限制");
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);

        tipDialog.setPositiveButton("确定", v -> tipDialog.dismiss());
        tipDialog.show();
    }
    /**
     * Opens a bottom sheet with camera, album and cancel buttons for the slot given by pickType (1
     * front, 2 back), storing it in pickTarget for applyPicturePreview. The popup is created once,
     * at full screen width and 250 dp high, and then reused; a call while it is showing dismisses
     * it instead. While it is shown the window alpha is lowered to 0.7, and the dismiss listener
     * restores it.
     */
    public final void showPicturePicker(int pickType) {
        idCardInput.hideKeyboard();

        pickTarget = pickType;
        View anchor = LayoutInflater.from(this).inflate(R.layout.activity_qualification_person, null);

        @SuppressLint("InflateParams")
        View sheetView = View.inflate(this, R.layout.dialog_first_take_photo_menu, null);

        Button cameraButton = sheetView.findViewById(R.id.item_popupwindows_camera);
        Button albumButton = sheetView.findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = sheetView.findViewById(R.id.item_popupwindows_cancel);
        Button hiddenButton = sheetView.findViewById(R.id.item_popupwindows_hide);
        View divider = sheetView.findViewById(R.id.others_pop_view);

        // The extra button and its divider are hidden, leaving three choices in the sheet.
        hiddenButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        int popupWidth = getResources().getDisplayMetrics().widthPixels;

        View.OnClickListener clickListener = this::handlePickerClick;
        cameraButton.setOnClickListener(clickListener);
        albumButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        if (pickerPopup == null) {
            pickerPopup = new PopupWindow(sheetView, popupWidth, DensityUtil.dp2px(this, 250f));
            pickerPopup.setAnimationStyle(R.style.wave_anim_style);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);

            pickerPopup.setOutsideTouchable(true);
            pickerPopup.setFocusable(true);
            pickerPopup.showAtLocation(anchor, Gravity.START | Gravity.BOTTOM, 0, 0);
        } else if (pickerPopup.isShowing()) {
            pickerPopup.dismiss();
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            pickerPopup.showAtLocation(anchor, Gravity.START | Gravity.BOTTOM, 0, 0);
        }
        pickerPopup.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * Every choice closes the popup afterwards, cancel included. When the permission is already
     * granted, the album or camera opens at once. Otherwise the request goes out with code 2 for
     * storage or 1 for camera, and onRequestPermissionsResult opens the same screen once it is
     * granted. onActivityResult handles request codes 1 and 2 alike as picker results.
     */
    private void handlePickerClick(View v) {
        switch (v.getId()) {
            case R.id.item_popupwindows_Photo:
                if (PermissionHelper.checkAndRequestPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        2
                )) {
                    PhotoPickerHelper.openActivityPicker(this, 1, 2);
                }
                break;
            case R.id.item_popupwindows_camera:
                if (PermissionHelper.checkAndRequestPermission(
                        this,
                        Manifest.permission.CAMERA,
                        1
                )) {
                    // An exception from starting the camera becomes an error toast.
                    try {
                        PhotoPickerHelper.openActivityCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showError(this, "无法打开相机");
                    }
                }
                break;
            default:
                break;
        }

        pickerPopup.dismiss();
    }

    /**
     * Undoes the 0.7 dimming applied when the popup opens; showPicturePicker registers it as the
     * dismiss listener.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }


    /**
     * Validates the bean in the same order as updateSubmitButton and toasts the first problem,
     * except that an empty name only greys the button without a message. In manual mode both
     * photos must be present; in system mode the photo fields go into the map as they are, even
     * when empty. It then shows the loading dialog, which onSubmitResult closes, and posts. The
     * first map carries id_card, name, uid, token and type (1 for system, 2 for manual
     * verification); the second carries the two photo values.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void submitVerify() {
        if (StringUtil.isEmpty(uploadBean.getName())) {
            submitButton.setBackground(getDrawable(R.drawable.shape_bg_9b9b9b_radius_2));
            return;
        }
        if (StringUtil.isEmpty(uploadBean.getId_card_number())) {
            ToastUtil.showError(this, "请先填写身份证号码");
            return;
        }
        if(StringUtil.isNotEmpty(uploadBean.getId_card_number())&&uploadBean.getId_card_number().length()<18){
            ToastUtil.showError(this, "身份证号码为18位");
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (!verifyBySystem) {
            if (StringUtil.isEmpty(uploadBean.getId_card_front())) {
                ToastUtil.showError(this, "请先选择身份证正面照片");
                return;
            }
            if (StringUtil.isEmpty(uploadBean.getId_card_back())) {
                ToastUtil.showError(this, "请先选择身份证背面照片");
                return;
            }

            params.put("id_card_pic1", uploadBean.getId_card_front());
            params.put("id_card_pic2", uploadBean.getId_card_back());

        } else {
            params.put("id_card_pic1", uploadBean.getId_card_front());
            params.put("id_card_pic2", uploadBean.getId_card_back());

        }
        DialogUtils.showLoadingDialog(this);

        Map<String, String> getParams = new HashMap<>();
        getParams.put("id_card", uploadBean.getId_card_number());
        getParams.put("name", uploadBean.getName());
        getParams.put("uid", accessToken);
        getParams.put("type",verifyBySystem?"1":"2");
        getParams.put("token",userId);

        presenter.postRequest("https://www.vendor.example/Foreign1/AuthAPI/preson_msg_upload", getParams, params);
    }

    /**
     * Runs on the main thread after the background task. It closes the wait dialog, shows
     * picturePath in the slot named by pickTarget, stores the path in the bean and shows that
     * slot's delete icon. A pickTarget other than 1 or 2 only recolours the button.
     */
    public final void applyPicturePreview() {
        DialogUtils.dismissWaitDialog();

        switch (pickTarget) {
            case 1:
                Glide.with(this).load(picturePath).into(idCardFrontImage);
                uploadBean.setId_card_front(picturePath);
                frontDeleteIcon.setVisibility(View.VISIBLE);
                break;

            case 2:
                Glide.with(this).load(picturePath).into(idCardBackImage);
                uploadBean.setId_card_back(picturePath);
                backDeleteIcon.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        updateSubmitButton();
    }

    /**
     * When this screen was opened with needRefreshQualificationTypeActivity, as the switch to
     * manual review does, going back brings QualificationTypeActivity forward. CLEAR_TOP closes
     * any activities above it when it is already in the task. The back icon in onClick does the
     * same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(getIntent().getBooleanExtra("needRefreshQualificationTypeActivity",false)){
            Intent intent=new Intent(this, QualificationTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
    /**
     * Builds the list of present photos and opens VideoPlayActivity at the tapped one, waiting on
     * result 119. The front, when set, is always index 0. The back gets index 0 or 1 depending on
     * whether the front exists, because startIndex takes list.size() just before the back is
     * added. Example: with both photos set, tapping the back gives a list of two and pos 1; with
     * only the back set, it gives a list of one and pos 0.
     */
    public final void openPicturePreview(int pickType) {
        ArrayList<CycleBean> list = new ArrayList<>();
        int startIndex = 0;

        if(pickType==1||pickType==2){
            if (StringUtil.isNotEmpty(uploadBean.getId_card_front())) {
                list.add(new CycleBean(uploadBean.getId_card_front(), "身份证正面", "pic_1", "pic_1"));
            }
            if (StringUtil.isNotEmpty(uploadBean.getId_card_back())) {
                if (pickType == 2) {
                    startIndex = list.size();
                }

                list.add(new CycleBean(uploadBean.getId_card_back(), "身份证反面", "pic_2", "pic_2"));
            }
        }


        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", list);
        intent.putExtra("pos", startIndex);
        intent.putExtra("url", "");
        startActivityForResult(intent, 119);
    }
    /**
     * Closes the soft keyboard first, then dispatches on the view id registered in bindViews. A
     * photo image opens the preview when its bean field is filled and the picker otherwise. A
     * delete icon asks for confirmation and then clears that slot the same way handleVideoResult
     * does.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(this);

        switch (v.getId()){
            case R.id.iv_back:
                if(getIntent().getBooleanExtra("needRefreshQualificationTypeActivity",false)){
                    Intent intent=new Intent(this, QualificationTypeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            // Switching to manual review restarts this activity with verifyBySystem false and the
            // refresh flag set, passing on only the mobile extra, then closes this instance. The
            // new instance reloads the member details from the server.
            case R.id.btn_use_manual:
                if(stillNoAuth){
                    showSystemAuthTip();
                } else {
                    Intent intent = new Intent(this, QualificationPersonalActivity.class);
                    intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                    intent.putExtra("verifyBySystem", false);
                    intent.putExtra("needRefreshQualificationTypeActivity", true);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.image_zhengmian:
                if (StringUtil.isNotEmpty(uploadBean.getId_card_front())) {
                    openPicturePreview(1);
                } else {
                    showPicturePicker(1);
                }
                break;
            case R.id.image_fanmian:
                if (StringUtil.isNotEmpty(uploadBean.getId_card_back())) {
                    openPicturePreview(2);
                } else {
                    showPicturePicker(2);
                }
                break;

            case R.id.iv_zhengmian:
                // A confirmed deletion resets only local state (the image, the icon and the bean
                // field); nothing reaches the server until submit.
                DialogUtils.showAlertDialog(this, Color.parseColor("#4A90E2"), "提示", "确定删除照片【身份证-正面】", "取消", "确定",false,false, new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        //图1
                        frontDeleteIcon.setVisibility(View.GONE);
                        Glide.with(QualificationPersonalActivity.this)
                                .load(R.mipmap.im_load_default)
                                .into(idCardFrontImage);
                        uploadBean.setId_card_front("");
                        updateSubmitButton();
                    }

                    @Override
                    public void onNegative() {

                    }
                });

                break;

            case R.id.iv_fanmian:
                DialogUtils.showAlertDialog(this, Color.parseColor("#4A90E2"), "提示", "确定删除照片【身份证-反面】", "取消", "确定",false,false, new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        //图2
                        backDeleteIcon.setVisibility(View.GONE);
                        Glide.with(QualificationPersonalActivity.this)
                                .load(R.mipmap.im_load_default)
                                .into(idCardBackImage);
                        uploadBean.setId_card_back("");
                        updateSubmitButton();
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                break;
            case R.id.btn_commit:
                submitVerify();
                break;
        }
    }

    /**
     * Order matters here. Views are bound before initData touches them, and verifyBySystem is read
     * before initData branches on it. The watchers are added after the intent prefill but before
     * the server response, and the request goes last so its reply fills the finished form.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while it shows
        // ID card numbers and photos.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_qualification_person);
        bindViews(getWindow().getDecorView());

        titleText.setText("个人认证");

        verifyBySystem = getIntent().getBooleanExtra("verifyBySystem", true);

        initData();
        addTextWatchers();
        requestMemberMsg();
    }

    /**
     * Completes the flow started in handlePickerClick: code 1 is the camera permission and code 2
     * storage. Only the first grant result is checked, as each request asks for a single
     * permission. A denial shows a toast and opens nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityCamera(this, 1);
                } else {
                    ToastUtil.showInfo(this, "没有权限");
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityPicker(this, 1, 2);
                } else {
                    ToastUtil.showInfo(this, "没有权限");
                }
                break;
        }
    }

    /**
     * Requests 1 and 2 are photo picker results, 100 is the return from the system verification
     * page and 119 is the photo preview. For a photo, it takes the first Photo from the
     * keyOfEasyPhotosResult list and checks that its path exists on disk. It then shows a wait
     * dialog and hands the file work to a background task.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
            case 2:
                // 取消时直接返回
                if (resultCode == RESULT_CANCELED) {
                    return;
                }

                if (data == null) {
                    return;
                }

                try {
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        Photo photo = resultPhotos.get(0);
                        if (photo != null) {
                            picturePath = photo.path;
                            pictureUri = photo.uri;
                        }
                    }

                    if (picturePath == null) {
                        ToastUtil.showToast(this, "图片不存在");
                        return;
                    }

                    // A path that does not point to an existing file stops here with a toast,
                    // before any background work starts.
                    if (!new File(picturePath).exists()) {
                        ToastUtil.showToast(this, "图片不存在");
                        return;
                    }

                    DialogUtils.showWaitDialog(this, "正在加载图片...");

                    // Priority 1 task on the shared TaskExecutor. The file work stays off the main
                    // thread, and picturePath is replaced there before applyPicturePreview reads
                    // it on the main thread. The catch below covers only this setup, not the task
                    // body, which runs later.
                    TaskExecutor.getInstance().execute(new PriorityTask(1) {
                        @Override
                        public void execute() {
                            boolean isGreatTHAN_Q = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
                            //29及以上从Uri读取图片并另存为新文件，以下则压缩到缓存目录
                            if (isGreatTHAN_Q) {
                                File pictureFile = BitmapUtil.createPictureFile(QualificationPersonalActivity.this);
                                // If createPictureFile or the bitmap read returns null,
                                // picturePath keeps the picked path.
                                if (pictureFile != null) {
                                    Bitmap bitmap = BitmapUtil.getBitmapFromUri(pictureUri, QualificationPersonalActivity.this);
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(bitmap, pictureFile.getAbsolutePath());
                                        //回收内存
                                        bitmap.recycle();
                                        picturePath = pictureFile.getPath();
                                    }
                                }
                            } else {
                                // The target file sits in BitmapUtil's cache path, named from
                                // DateUtil.currentTimestamp() with a .jpg suffix, and afterwards
                                // picturePath points at it.
                                File compressedFile = new File(BitmapUtil.getCachePath(QualificationPersonalActivity.this), DateUtil.currentTimestamp() + ".jpg");
                                BitmapUtil.saveRotatedJpeg(picturePath, compressedFile.getPath(), 480, 800, 1024);
                                picturePath = compressedFile.getPath();
                            }

                            // 更新UI必须在主线程中
                            runOnUiThread(() -> applyPicturePreview());
                        }
                    });

                } catch (Exception e) {
                    // A setup failure clears picturePath and closes the wait dialog, if it was
                    // shown.
                    DialogUtils.dismissWaitDialog();
                    picturePath = null;
                    ToastUtil.showToast(this, "无法上传图片");
                    e.printStackTrace();
                }
                break;
            case 100:// 系统认证页面返回后允许切换到人工审核
                // Any return from the system page clears the flag, whatever the result code, so
                // the manual review switch then restarts the activity instead of showing the tip.
                stillNoAuth = false;
                break;
            case 119:
                // A null data intent is ignored, leaving both photos as they are.
                if(data!=null)
                    handleVideoResult(data);
                break;
        }
    }
}

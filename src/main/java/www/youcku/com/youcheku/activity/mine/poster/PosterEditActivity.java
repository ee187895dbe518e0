/*
 * Edits the poster contact details (company name, contact person, phone and an optional QR image),
 * keeps them in posterBean and stores them in the first row of the UserInfoDbHelper table.
 * onCreate creates posterBean, attaches the text watchers and then calls loadSavedInfo, so
 * restored text also passes through the watchers into posterBean. Tapping the image opens a popup
 * to take a photo (request 0) or pick one (request 2). Either result goes to cropImage, and its
 * output (request 3) is decoded into qrCodeBitmap. Submitting validates the three fields, writes
 * the row, sets result code 100 and finishes, and PosterDetailActivity then reloads what it shows.
 */
package www.youcku.com.youcheku.activity.mine.poster;

import com.bumptech.glide.Glide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.BitmapUtil;
import unnamed.UserInfoDbHelper;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.PermissionHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.PosterBean;
import www.youcku.com.youcheku.databinding.PosterEditBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class PosterEditActivity extends MVPBaseActivity implements View.OnClickListener {

    public PosterEditBinding binding;
    public PopupWindow popupWindow;
    /**
     * cameraImageUri holds the capture target between openCamera and the camera result;
     * cropOutputUri holds where the crop writes, and it is read back under request code 3.
     */
    public Uri cameraImageUri, cropOutputUri;
    /**
     * Null when no QR image is chosen. saveToDatabase stores it as JPEG bytes, or an empty value
     * when it is null.
     */
    public Bitmap qrCodeBitmap;
    public PosterBean posterBean;


    /**
     * 处理拍照相册选择
     *
     * @param v 视图
     */
    private void handlePopupOption(View v) {
        // Each option first checks its runtime permission with the request code that
        // onRequestPermissionsResult handles: 1 for the camera and 2 for reading storage. If the
        // helper returns false, the action waits for that callback. The popup is dismissed after
        // any option, cancel included.
        switch (v.getId()) {
            case R.id.btn_take_photo:
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                    try {
                        openCamera();
                    } catch (Exception e) {
                        ToastUtil.showToast(this, "无法打开相机");
                    }
                }
                break;
            case R.id.btn_pick_photo:
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    openGallery();
                }
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }

    /**
     * 恢复窗口透明度
     */
    private void restoreWindowAlpha() {
        // Used as the popup's dismiss listener to undo the 0.7 dimming set in showPopupMenu.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }


    /**
     * Request code 2 is also the storage permission code, but activity results and permission
     * results arrive through different methods, so the two don't clash.
     */
    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    //剪切图片
    public final void cropImage(Uri uri) {
        // Each call makes a fresh, empty crop_image.jpg in the external cache directory. A failure
        // here is only printed, and the crop still starts.
        File file = new File(getExternalCacheDir(), "crop_image.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The system crop action is asked to write to cropOutputUri instead of returning data, and
        // onActivityResult reads that same field under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the input may be a content URI, so the cropper is granted read and write
            // access to it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        // The crop box ratio is 8:7, and an output of 800 by 700 pixels is requested.
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 7);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 700);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);

        // On API 29 and above the output is a new MediaStore image row under DCIM; below that it
        // is a file URI for the cache file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            cropOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            cropOutputUri = Uri.parse("file://" + file.getAbsolutePath());
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        startActivityForResult(intent, 3);
    }

    //打开相机
    public void openCamera() {
        // From API 24 the camera gets a content URI from the FileProvider authority. If
        // createPictureFile returns null there, cameraImageUri keeps its previous value. The URI
        // is kept in a field because the capture result (request 0) is cropped from it.
        File photoFile = BitmapUtil.createPictureFile(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (photoFile != null) {
                cameraImageUri = FileProvider.getUriForFile(this, "www.youcku.com.youcheku.fileprovider", photoFile);
            }
        } else {
            cameraImageUri = Uri.fromFile(photoFile);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, 0);

    }

    /**
     * Writes posterBean's three values and the QR image. Exactly one existing row is updated
     * through _id=1, and an empty table or one with several rows gets a new row inserted. Any
     * exception leaves the method after the finally block closes the cursor and database, so the
     * toast, result and finish are skipped and submitPoster reports the error.
     */
    @SuppressLint("Recycle")
    public final void saveToDatabase() {
        // 使用SQLiteOpenHelper以获得可写的SQLiteDatabase
        UserInfoDbHelper mOpenHelper = new UserInfoDbHelper(this);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Cursor cursor = db.query(UserInfoDbHelper.TABLE_NAME, null, null, null, null, null, null);
        try {
        // 对对应列写入数据：ContentValues以“名/值”对的形式存储数据
        cursor.moveToFirst();
        ContentValues cv = new ContentValues();
        cv.put("company_info", posterBean.getCompaynName());
        cv.put("contract_person", posterBean.getContactPerson());
        cv.put("tel_number", posterBean.getMobile());
        if (null != qrCodeBitmap) {
            cv.put("qr_code_img", BitmapUtil.bitmapToJpegBytes(qrCodeBitmap));
        } else {
            cv.put("qr_code_img", "");
        }
        if (cursor.getCount() == 1) {
            db.update(UserInfoDbHelper.TABLE_NAME, cv, "_id=1", null);
        } else {
            db.insert(UserInfoDbHelper.TABLE_NAME, null, cv);
        }
        } finally {
            cursor.close();
            db.close();
        }
        ToastUtil.showToast(this, "数据提交成功");
        // Result code 100 is not RESULT_OK; PosterDetailActivity reloads on its request code
        // alone.
        setResult(100);
        finish();
    }

    /**
     * Only the background changes: it is grey while company, contact or phone is empty and yellow
     * once all three are filled. The view stays clickable, so submitPoster checks the fields
     * again.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSubmitButton() {
        //提交按钮状态
        if (StringUtil.isEmpty(posterBean.getCompaynName())) {
            binding.text1.setBackground(getDrawable(R.drawable.circle_border_grey));
            return;
        }
        if (StringUtil.isEmpty(posterBean.getContactPerson())) {
            binding.text1.setBackground(getDrawable(R.drawable.circle_border_grey));
            return;
        }
        if (StringUtil.isEmpty(posterBean.getMobile())) {
            binding.text1.setBackground(getDrawable(R.drawable.circle_border_grey));
            return;
        }
        binding.text1.setBackground(getDrawable(R.drawable.circle_border_yellow));
    }

    /**
     * Restores the first row into the edit texts and posterBean, and an empty stored value leaves
     * its field untouched. Setting the texts also fires the watchers from setListeners, which
     * store trimmed copies. Errors only produce a toast, and updateSubmitButton runs either way.
     */
    @SuppressLint("Recycle")
    public final void loadSavedInfo() {
        // 恢复您已输入的信息
        try {
            UserInfoDbHelper mOpenHelper = new UserInfoDbHelper(this);
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            Cursor cursor = db.query(UserInfoDbHelper.TABLE_NAME, null, null, null, null, null, null);
            try {

            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                String personText = cursor.getString(cursor.getColumnIndex("contract_person"));
                String companyText = cursor.getString(cursor.getColumnIndex("company_info"));
                String mobileText = cursor.getString(cursor.getColumnIndex("tel_number"));
                byte[] qrCodeImg = cursor.getBlob(cursor.getColumnIndex("qr_code_img"));

                if (StringUtil.isNotEmpty(companyText)) {
                    binding.price.setText(companyText);
                    posterBean.setCompaynName(companyText);
                }
                if (StringUtil.isNotEmpty(personText)) {
                    binding.remake.setText(personText);
                    posterBean.setContactPerson(personText);
                }
                if (StringUtil.isNotEmpty(mobileText)) {
                    binding.transportPrice.setText(mobileText);
                    posterBean.setMobile(mobileText);
                }
                // Without a stored image, image2 (the delete control handled in onClick) is hidden
                // and image1 shows the cr_true placeholder. With one, the bytes are decoded for
                // display and again into qrCodeBitmap, so a later submit keeps the image.
                if (null == qrCodeImg || qrCodeImg.length <= 1) {
                    binding.image2.setVisibility(View.GONE);
                    Glide.with(this).load(R.mipmap.cr_true).into(binding.image1);
                } else {
                    binding.image2.setVisibility(View.VISIBLE);
                    binding.image1.setImageBitmap(BitmapUtil.bytesToBitmap(qrCodeImg));
                    qrCodeBitmap = BitmapUtil.bytesToBitmap(qrCodeImg);
                }
            }
            } finally {
                cursor.close();
                db.close();
            }

        } catch (Exception e) {
            ToastUtil.showToast(this, "已有信息填充失败，失败原因为：" + e.getMessage());
        }
        updateSubmitButton();
    }

    /**
     * Each watcher stores the trimmed text and then refreshes the submit button. For example, "
     * abc " becomes "abc" and an all-space entry becomes the empty string.
     */
    public final void setListeners() {
        binding.image1.setOnClickListener(this);
        binding.image2.setOnClickListener(this);
        binding.text1.setOnClickListener(this);
        binding.price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                posterBean.setCompaynName(s.toString().trim());
                updateSubmitButton();
            }
        });

        binding.remake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                posterBean.setContactPerson(s.toString().trim());
                updateSubmitButton();
            }
        });

        binding.transportPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                posterBean.setMobile(s.toString().trim());
                updateSubmitButton();
            }

        });
    }

    /**
     * 显示底部弹出菜单
     */
    public final void showPopupMenu() {
        // The first call builds a full-width popup 250dp tall and shows it at the bottom. Later
        // calls reuse that window, hiding it if it is showing and showing it again otherwise. The
        // history button and its divider are hidden, and the window is dimmed to 0.7 before each
        // show.
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_poster_edit, null);
        View popupView = View.inflate(this, R.layout.popupwindow, null);
        Button btnTakePhoto = popupView.findViewById(R.id.btn_take_photo);
        Button btnPickPhoto = popupView.findViewById(R.id.btn_pick_photo);
        Button btnCancel = popupView.findViewById(R.id.btn_cancel);
        Button button = popupView.findViewById(R.id.btn_history);
        View lin_history = popupView.findViewById(R.id.v_bg1);
        button.setVisibility(View.GONE);
        lin_history.setVisibility(View.GONE);
        int width = getResources().getDisplayMetrics().widthPixels;
        View.OnClickListener menuItemOnClick = this::handlePopupOption;
        btnTakePhoto.setOnClickListener(menuItemOnClick);
        btnPickPhoto.setOnClickListener(menuItemOnClick);
        btnCancel.setOnClickListener(menuItemOnClick);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, width, DensityUtil.dpToPx(this, 250.0F));
            popupWindow.setAnimationStyle(R.style.dialog_anim_style);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.START, 0, 0);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.START, 0, 0);
            }
        }
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * Fields are checked in the order company, contact, phone, and only the first missing one is
     * toasted. An exception from saveToDatabase becomes a long toast, and the activity stays open.
     */
    public final void submitPoster() {
        // 检查必填字段
        if (StringUtil.isEmpty(posterBean.getCompaynName())) {
            ToastUtil.showToast(this, "请先填写企业名称");
            return;
        }
        if (StringUtil.isEmpty(posterBean.getContactPerson())) {
            ToastUtil.showToast(this, "请先填写联系人姓名");
            return;
        }
        if (StringUtil.isEmpty(posterBean.getMobile())) {
            ToastUtil.showToast(this, "请先填写手机号码");
            return;
        }
        try {
            saveToDatabase();

        } catch (Exception e) {
            ToastUtil.showLong(this, "数据提交失败,失败原因为：" + e.getMessage());
        }
    }

    /**
     * 处理二维码图片设置成功后的UI更新和按钮状态刷新
     */
    public final void onQrImageSet() {
        // Shows image2, the delete control for the QR image, once a cropped image is in place.
        DialogUtils.dismissWaitDialog();
        binding.image2.setVisibility(View.VISIBLE);
        updateSubmitButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick (2) and a camera shot (0) both feed cropImage, and DateUtil.saveFlag gets
        // false for the gallery and true for the camera. A camera result other than RESULT_OK
        // shows a failure toast, while a cancelled gallery pick or crop does nothing.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            DateUtil.saveFlag(this, false);
            cropImage(selectedImage);
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                DateUtil.saveFlag(this, true);
                cropImage(cameraImageUri);
            } else {
                ToastUtil.showToast(this, "拍摄照片失败");
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The crop output is decoded from the cropOutputUri set by cropImage. An IOException
            // is only printed, and the previous image stays.
            try (InputStream in = getContentResolver().openInputStream(cropOutputUri)) {
                Bitmap decodeStream = BitmapFactory.decodeStream(in);
                this.qrCodeBitmap = decodeStream;
                binding.image1.setImageBitmap(decodeStream);
                onQrImageSet();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any click is handled.
        KeyboardUtil.hideKeyboard(this);
        switch (v.getId()) {
            // button
            case R.id.text1:
                submitPoster();
                break;
            case R.id.image1:
                showPopupMenu();
                break;
            // image2 removes the QR image after confirmation by clearing qrCodeBitmap and
            // restoring the placeholder. The table changes only on the next submit, which then
            // stores an empty value.
            case R.id.image2:
                DialogUtils.showAlertDialog(
                        this,
                        Color.parseColor("#4A90E2"),
                        "提示",
                        "确定删除二维码照片",
                        "取消",
                        "确定",
                        false,
                        false, new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                binding.image2.setVisibility(View.GONE);
                                qrCodeBitmap = null;
                                Glide.with(PosterEditActivity.this).load(R.mipmap.cr_true).into(binding.image1);
                                updateSubmitButton();
                            }

                            @Override
                            public void onNegative() {
                            }
                        }
                );
                break;

            default:
                break;
        }
    }

    /**
     * posterBean must exist and the watchers must be attached before loadSavedInfo, since restored
     * text reaches posterBean through them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PosterEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.top.titleText.setText("创意海报");
        posterBean = new PosterBean();
        setListeners();
        loadSavedInfo();
    }

    /**
     * Clears Glide's memory cache for the whole app when this screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(getApplicationContext()).clearMemory();
    }

    /**
     * Codes 1 and 2 match the ones used in handlePopupOption. A grant reruns the camera or gallery
     * action, and an empty or denied result shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtil.showShort(this, "没有权限");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    ToastUtil.showShort(this, "没有权限");
                }
                break;
            default:
                break;
        }
    }


}

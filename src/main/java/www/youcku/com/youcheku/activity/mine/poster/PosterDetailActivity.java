/*
 * Shows a poster with the user's company name, contact person, phone and QR code laid over it, and
 * saves the composed layout as a JPEG to the app's files directory and the system gallery.
 * onCreate picks one of two layouts from the "type" extra, binds the views, fills the contact
 * fields through refreshList from the first row of the UserInfoDbHelper table, and loads the
 * poster from the "imag_url" extra with Glide. The edit action opens PosterEditActivity with
 * request code 100, and its return reruns refreshList. Saving passes a storage-permission check,
 * captures the layout, writes the file in a task on TaskExecutor and reports back through
 * MessageHandler, which toasts the outcome and restores the labelled texts.
 */
package www.youcku.com.youcheku.activity.mine.poster;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import unnamed.PriorityTask;
import unnamed.BitmapUtil;
import unnamed.UserInfoDbHelper;
import unnamed.AnalyticsLogger;
import unnamed.PermissionHelper;
import unnamed.StringUtil;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class PosterDetailActivity extends MVPBaseActivity implements View.OnClickListener {

    public ImageView back;
    public TextView text1;
    public ImageView image1, image2;
    public TextView text3, text4, text5;
    public TextView text2, saveText;
    public RelativeLayout layout;
    /**
     * refreshList sets these from the poster table. saveImage and MessageHandler reuse them.
     */
    public String contactPerson, companyInfo, telNumber;
    /**
     * Created in onCreate on the main thread, so messages sent by the background save task are
     * handled on that thread.
     */
    public Handler mHandler;

    //查询并刷新数据
    @SuppressLint({"CheckResult", "SetTextI18n", "Recycle"})
    public final void refreshList() {

        // Reads only the first row of the table. PosterEditActivity writes it by updating row
        // _id=1 when exactly one row exists and inserting otherwise.
        UserInfoDbHelper mOpenHelper = new UserInfoDbHelper(this);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Cursor cursor = db.query(UserInfoDbHelper.TABLE_NAME, null, null, null, null, null, null);

        int count = cursor.getCount();
        // With an empty table, the text and QR views keep what the layout gives them, and
        // contactPerson, companyInfo and telNumber stay null.
        if (count > 0) {
            cursor.moveToFirst();
            contactPerson = cursor.getString(cursor.getColumnIndex("contract_person"));
            companyInfo = cursor.getString(cursor.getColumnIndex("company_info"));
            telNumber = cursor.getString(cursor.getColumnIndex("tel_number"));
            byte[] qrCodeImg = cursor.getBlob(cursor.getColumnIndex("qr_code_img"));

            //显示公司信息
            if (StringUtil.isNotEmpty(companyInfo)) {
                text3.setText("企业名称:" + companyInfo);
            }
            //显示联系人
            if (StringUtil.isNotEmpty(contactPerson)) {
                text4.setText("联系人:" + contactPerson);
            }
            //显示电话
            if (StringUtil.isNotEmpty(telNumber)) {
                text5.setText("电话:" + telNumber);
            }
            //显示二维码
            if (null == qrCodeImg || qrCodeImg.length <= 1) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.cr_wx);
                RequestManager with = Glide.with(this);
                // The default options are set on the request manager before load, so the
                // placeholder applies to this load.
                with.setDefaultRequestOptions(requestOptions);
                with.load(R.mipmap.cr_wx).into(image2);
            } else {
                image2.setImageBitmap(BitmapUtil.bytesToBitmap(qrCodeImg));
            }
        }
        // Closing the helper also closes the database obtained from it.
        cursor.close();
        mOpenHelper.close();

    }

    //保存图片到相册
    public final void saveImage() {

        //显示公司信息
        if (StringUtil.isNotEmpty(companyInfo)) {
            // Before capture, the three texts are set to the bare values without their labels, so
            // the saved image shows values only. MessageHandler puts the labels back after the
            // save, whether it succeeded or failed, and empty fields keep their current text.
            text3.setText(companyInfo);
        }
        //显示联系人
        if (StringUtil.isNotEmpty(contactPerson)) {
            text4.setText(contactPerson);
        }
        //显示电话
        if (StringUtil.isNotEmpty(telNumber)) {
            text5.setText(telNumber);
        }


        //将布局转换为bitmap
        Bitmap bitmap = BitmapUtil.captureView(layout);

        // Any exception from writing the file, inserting it into the gallery or sending the
        // broadcast reaches the outer catch, which sends the failure text instead of the success
        // text.
        TaskExecutor.getInstance().execute(new PriorityTask(1) {
            @Override
            public void execute() {
                Message message = new Message();
                try {
                    // 首先保存图片
                    File file = new File(PosterDetailActivity.this.getFilesDir(), "yhc");
                    // If the yhc directory can't be created, opening the stream below throws and
                    // the outer catch sends the failure message.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The time in milliseconds gives each save its own file name, and the same
                    // name becomes the gallery title below.
                    String fileName = System.currentTimeMillis() + ".jpg";

                    File imageFile = new File(file, fileName);
                    // A write error is logged here and rethrown, so the outer catch reports the
                    // failure.
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        AnalyticsLogger.logEventWithParam("dddddddddddddddddddd", e.getMessage());
                        throw e;
                    }

                    // 其次把文件插入到系统图库
                    try {
                        // insertImage copies the file into the system image store under the given
                        // title. Its FileNotFoundException is logged and rethrown so it reaches
                        // the outer catch.
                        MediaStore.Images.Media.insertImage(PosterDetailActivity.this.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
                    } catch (FileNotFoundException e) {
                        AnalyticsLogger.logEventWithParam("dddddddddddddddddddd", e.getMessage());
                        e.printStackTrace();
                        throw e;
                    }

                    // 最后通知图库更新
                    PosterDetailActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                    message.obj = "图片保存成功！";

                    // what is 0 for both outcomes; MessageHandler reads only obj, as the toast
                    // text.
                    message.what = 0;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    message.obj = "图片保存失败！";
                    message.what = 0;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 检查存储权限并保存图片
     */
    public void checkPermissionAndSave(int type) {
        // Runtime permission is asked only above API 22; on older versions the save starts at
        // once. The 200 passed on is the request code that onRequestPermissionsResult checks
        // before calling saveImage, so a grant given at the prompt resumes the save there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 200)) {
                saveImage();
            }
        } else {
            saveImage();
        }

    }


    public final void initClickListener() {
        text2.setOnClickListener(this);
        saveText.setOnClickListener(this);
        back.setOnClickListener(this);
    }


    /**
     * Request code 100 comes from the edit action in onClick. The result code is ignored, so the
     * fields reload both after a submit and after the editor is left without one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调刷新数据
        if (requestCode == 100) {
            refreshList();
        }
    }

    /**
     * Goes to PosterTypeActivity with CLEAR_TOP, which removes activities above an existing
     * instance of it, then finishes this activity. The back arrow in onClick does the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, PosterTypeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //保存
            case R.id.tv_save:
                checkPermissionAndSave(0);
                break;
            //修改
            case R.id.tv_editInfo:
                // Started for a result with code 100, so onActivityResult reloads the stored
                // fields when the editor closes.
                Intent intent = new Intent(this, PosterEditActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.left_image:
                Intent typeIntent = new Intent(this, PosterTypeActivity.class);
                typeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(typeIntent);
                finish();
                break;
            default:
                break;
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Type "2" picks the alternate layout; anything else, including a missing extra, uses the
        // default one. Both layouts must provide every id looked up below.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("type")) && "2".equals(getIntent().getStringExtra("type"))) {
            setContentView(R.layout.activity_poster_detail_type2);
        } else {
            setContentView(R.layout.activity_poster_detail);
        }
        back = findViewById(R.id.left_image);
        text1 = findViewById(R.id.title_text);
        image1 = findViewById(R.id.poster_image);
        image2 = findViewById(R.id.imageView);
        text3 = findViewById(R.id.tv_enterpriseInfo);
        text4 = findViewById(R.id.tv_links);
        text5 = findViewById(R.id.tv_tels);
        RelativeLayout contentLayout = findViewById(R.id.content_layout_4);
        text2 = findViewById(R.id.tv_editInfo);
        saveText = findViewById(R.id.tv_save);
        layout = findViewById(R.id.rl_layout);

        // Created before any save can start, since the save task posts its result to mHandler.
        mHandler = new MessageHandler(this);
        text1.setText("创意海报");
        initClickListener();

        refreshList();
        String img = getIntent().getStringExtra("imag_url");

        if (TextUtils.isEmpty(img)) {
            ToastUtil.showShort(this, "数据有误");
        } else {
            // The memory cache is skipped for this poster while disk caching stays automatic.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.station_defult);
            requestOptions.skipMemoryCache(true);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            if (img != null) {
                // Drops everything from "?OSSAccessKeyId" on, so a.jpg?OSSAccessKeyId=k&x=y loads
                // as a.jpg; without the marker the URL is kept whole. The length check covers an
                // input made only of the marker, which splits to an empty array.
                String[] parts = img.split("\\?OSSAccessKeyId");
                if (parts.length > 0) {
                    img = parts[0];
                }
            }
            RequestManager with = Glide.with(this);
            with.setDefaultRequestOptions(requestOptions);
            with.load(img).into(image1);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 matches the code checkPermissionAndSave passes. Only the first grant result is
        // checked, and an empty array counts as denied.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                ToastUtil.showShort(this, "没有权限，无法保存图片");
            }
        }
    }

    /**
     * Holds the activity weakly, so a save that finishes after the activity is gone finds null and
     * does nothing.
     */
    public static class MessageHandler extends Handler {
        public final WeakReference<PosterDetailActivity> activityRef;

        public MessageHandler(PosterDetailActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs for every save result. It shows obj as a toast, then puts the labels back in front
         * of the non-empty values that saveImage stripped, while empty fields keep their current
         * text.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PosterDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ToastUtil.showToast(activity, msg.obj.toString());
            //显示公司信息
            if (StringUtil.isNotEmpty(activity.companyInfo)) {
                activity.text3.setText("企业名称:" + activity.companyInfo);
            }
            //显示联系人
            if (StringUtil.isNotEmpty(activity.contactPerson)) {
                activity.text4.setText("联系人:" + activity.contactPerson);
            }
            //显示电话
            if (StringUtil.isNotEmpty(activity.telNumber)) {
                activity.text5.setText("电话:" + activity.telNumber);
            }
        }
    }
}

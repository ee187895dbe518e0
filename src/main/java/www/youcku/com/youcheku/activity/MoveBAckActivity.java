/*
 * Hosts a WebView face-verification page and acts on its outcome according to the "type" extra.
 * onCreate loads the "url" extra with signed headers built from accessToken and userId, and
 * installs a client that watches navigations for "passed=true" or "passed=false". When the page
 * asks for files, its Uri[] callback is parked in uploadMessageAboveL and a bottom popup offers
 * camera, album or cancel. Each choice is gated by a permission check, and onActivityResult hands
 * the captured or picked result back to the page. Dismissing the popup while a callback is still
 * pending answers it with null.
 */
package www.youcku.com.youcheku.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.youcku.encryption.EncryptionLibUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.FileChooserChromeClient;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;
import unnamed.TripleDesUtil;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.changemobile.VerifyNewMobileActivity;
import www.youcku.com.youcheku.activity.mine.verify.LogOffApplyActivity;
import www.youcku.com.youcheku.activity.mine.verify.PersonalVerifyResultActivity;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.databinding.ActivityMoveBackBinding;
import www.youcku.com.youcheku.fragment.mine.MineFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class MoveBAckActivity extends MVPBaseActivity {
    /**
     * Selects the follow-up screen after a successful check: 1 real-name verification, 2 account
     * logoff, 3 mobile-number change; with the default 0 a success only toasts and finishes.
     */
    public int type;

    /**
     * Single-Uri page callback answered for request code 101 and cleared after that one use.
     */
    public ValueCallback<Uri> uploadMessage;

    public ActivityMoveBackBinding binding;
    /**
     * Pending multi-Uri page callback; at most one is held, because a new chooser request first
     * answers the old one with null.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Created lazily on the first chooser request and reused after that, toggled by
     * showPopupWindow.
     */
    public PopupWindow popupWindow;
    /**
     * 0 makes openFileChooser use a generic GET_CONTENT chooser with code 101; any other value
     * uses the page's own FileChooserParams with code 100. setupFileChooser sets it to 1.
     */
    public int chooserMode;
    /**
     * Parameters from the latest page chooser request, read by openFileChooser when chooserMode is
     * not 0.
     */
    public WebChromeClient.FileChooserParams fileChooserParams;


    /**
     * Treats navigations as verification results: a success marker routes onward, a failure marker
     * returns code 100, http(s) stays in the WebView, and any other scheme goes to an external
     * app.
     */
    public class MoveBackWebViewClient extends WebViewClient {
        public MoveBackWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null URL is left to the WebView's default handling.
            if (url == null) {
                return false;
            }

            Uri uri = Uri.parse(url);
            // The success marker is tested before the failure marker, so a URL containing both
            // counts as a pass.
            if (url.contains("passed=true")) {
                ToastUtil.show(MoveBAckActivity.this, "人脸认证成功");
                //实名认证
                if (type == 1) {
                    // Subscribers to RefreshMineBean reload their data before the result screen
                    // opens.
                    EventBus.getDefault().post(new RefreshBean.RefreshMineBean());
                    Intent intent = new Intent(MoveBAckActivity.this, PersonalVerifyResultActivity.class);
                    intent.putExtra("needRefreshQualificationTypeActivity", true);
                    startActivity(intent);
                } else if (type == 2) {
                    //注销账号
                    Intent intent = new Intent(MoveBAckActivity.this, LogOffApplyActivity.class);
                    intent.putExtra("fromMoveBAckActivity", true);
                    // Forwards identity extras from this activity's own intent; note that
                    // "organ_id" is passed on under the key "organId".
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("id_card", getIntent().getStringExtra("id_card"));
                    intent.putExtra("organId", getIntent().getStringExtra("organ_id"));
                    startActivity(intent);
                } else if (type == 3) {//修改手机号人脸识别
                    Intent intent = new Intent(MoveBAckActivity.this, VerifyNewMobileActivity.class);
                    intent.putExtra("firstVerifySmd", true);
                    intent.putExtra("verifyType", "by_person_info");
                    intent.putExtra("fromMoveBAckActivity", true);
                    startActivity(intent);
                }
                // Every success path finishes here, so backing out of the next screen does not
                // return to the face page.
                finish();
            } else if (url.contains("passed=false")) {
                ToastUtil.show(MoveBAckActivity.this, "人脸认证失败");
                // Result code 100 with an empty intent tells a caller that started this screen for
                // a result that verification failed.
                setResult(100, new Intent());
                finish();
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // Web links keep loading inside this same WebView; they go without the headers
                // built in loadUrlWithHeaders.
                webView.loadUrl(url);
                return false;
            } else {
                // Other schemes are handed to whichever app handles ACTION_VIEW; if none is
                // installed the exception is only logged.
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) { // 防止没有安装的情况
                    e.printStackTrace();
                }
                return true; /* 是否自动loadUrl */
            }
            // The pass and fail branches return true so the WebView does not load the marker URL
            // while the activity is finishing.
            return true;
        }
    }

    /**
     * Runs on every popup dismissal: it undoes the 0.7 dim from showPopupWindow and, if the page
     * is still waiting, answers its callback with null so it is not left pending.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.alpha = 1f;
        getWindow().setAttributes(windowManager);
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Registers the handler on the binding's web view; each request answers any previous callback
     * with null, stores the new one and its params, switches to mode 1 and toggles the popup.
     * File-name notifications are ignored.
     */
    public final void setupFileChooser() {
        binding.webView.setOpenFileChooserCallBack(new FileChooserChromeClient.FileChooserCallback() {
            @Override
            public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                }
                uploadMessageAboveL = filePathCallback;
                chooserMode = 1;

                MoveBAckActivity.this.fileChooserParams = fileChooserParams;
                showPopupWindow();
            }

            @Override
            public void onFileNameReceived(String fileName) {

            }
        });
    }

    /**
     * Builds the signed headers for the first page load. A key comes from EncryptionLibUtil for
     * the current millisecond time, "seconds+accessToken" is encrypted into secretcode, and
     * accessToken alone is encrypted into verifycode. For example, 12345678 ms gives timestamp
     * "12345" and the secretcode plaintext "12345+" followed by the token.
     */
    public final void loadUrlWithHeaders() {
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        Map<String, String> map = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        // The zone only affects calendar fields; getTime() returns epoch milliseconds, which do
        // not depend on the zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date d = calendar.getTime();
        String encryType = EncryptionLibUtil.getKey(d.getTime());
        long timeInSeconds = d.getTime() / 1000;
        String verifyCode = accessToken;
        String key = "";
        try {
            key = timeInSeconds + "+" + accessToken;
            // CR and LF are stripped so each encrypted value fits on a single header line.
            key = TripleDesUtil.encryptWithKey(encryType, key).replaceAll("\r|\n", "");
            verifyCode = TripleDesUtil.encryptWithKey(encryType, verifyCode).replaceAll("\r|\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("verifycode", verifyCode);
        map.put("devicej", "android");

        // The "token" header carries userId, not the access token.
        map.put("token", userId);
        map.put("versionj", DateUtil.getVersionName());
        map.put("secretcode", key);
        map.put("source", "YJC");
        map.put("timestamp", "" + timeInSeconds);
        map.put("content-type", "application/x-www-form-urlencoded; charset=utf-8");

        String url = getIntent().getStringExtra("url");
        // These headers go with this initial request only; later links followed through the client
        // load without them.
        binding.webView.loadUrl(url, map);
    }

    /**
     * Toggles the camera/album/cancel sheet. The first call builds it, dims the window to 0.7 and
     * shows it at the bottom. Later calls dismiss it if it is showing, or otherwise re-dim the
     * window and show it again.
     */
    public final void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_mine, null);
        View popupView = View.inflate(this, R.layout.view_take_photo_menu, null);
        Button btnCamera = popupView.findViewById(R.id.btn_camera);
        Button btnAlbum = popupView.findViewById(R.id.btn_album);
        Button btnCancel = popupView.findViewById(R.id.btn_cancel);
        Button btnFlag = popupView.findViewById(R.id.btn_flag);
        View viewSpilt = popupView.findViewById(R.id.view_split_right);
        // Hides the flag button and its divider, leaving only camera, album and cancel.
        btnFlag.setVisibility(View.GONE);
        viewSpilt.setVisibility(View.GONE);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        View.OnClickListener listener = (View v) -> onPopupButtonClick(v);
        btnCamera.setOnClickListener(listener);
        btnAlbum.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);

        if (popupWindow == null) {
            // Full screen width by 250 dp, converted to pixels by DensityUtil.
            popupWindow = new PopupWindow(popupView, widthPixels, DensityUtil.dip2px(this, 250f));
            popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
            WindowManager.LayoutParams windowManager = getWindow().getAttributes();
            windowManager.alpha = 0.7f;
            getWindow().setAttributes(windowManager);
            // With outside touch and focus enabled, a tap outside or Back dismisses the sheet,
            // which fires restoreWindowAlpha.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            //显示PopupWindow
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.START, 0, 0);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                WindowManager.LayoutParams windowManager = getWindow().getAttributes();
                windowManager.alpha = 0.7f;
                getWindow().setAttributes(windowManager);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.START, 0, 0);
            }
        }
        // Set on every call, so any dismissal restores the alpha and releases a pending callback.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
    }

    /**
     * Permission request codes are 1 for camera, 3 for audio and 2 for storage, matching
     * onRequestPermissionsResult. A false check result leaves the flow to that method under the
     * same code.
     */
    private void onPopupButtonClick(View v) {

        switch (v.getId()) {
            case R.id.btn_camera:
                // 检查相机权限
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                    try {
                        // 检查录音权限
                        if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.RECORD_AUDIO, 3)) {
                            startVideoCapture();
                        }
                    } catch (Exception e) {
                        ToastUtil.show(this, "无法打开相机");
                    }
                }
                break;
            case R.id.btn_album:
                // 检查读取外部存储权限
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    openFileChooser();
                }
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
        }
    }


    // 启动视频录制的方法
    public final void startVideoCapture() {
        // Without any camera feature the user gets a toast and no intent is sent.
        PackageManager pm = getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            ToastUtil.show(this, "设备无摄像头");
            return;
        }

        File imageStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator);
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }

        Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // 设置视频输出的质量为高
        videoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // MediaStore's duration limit is in seconds, so clips stop at 3 seconds.
        videoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 3);

        videoCaptureIntent.putExtra("camerasensortype", 2);

        // Request code 3 is handled in onActivityResult together with 100, through the multi-Uri
        // callback.
        startActivityForResult(videoCaptureIntent, 3);
    }

    /**
     * Mode 0 opens a generic any-type chooser answered through uploadMessage; otherwise the page's
     * params build the intent, answered through uploadMessageAboveL.
     */
    public final void openFileChooser() {
        if (chooserMode == 0) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), 101);

        } else {
            try {
                // createIntent builds the picker intent from the page's own chooser parameters.
                startActivityForResult(fileChooserParams.createIntent(), 100);
            } catch (ActivityNotFoundException e) {
                // 没有可处理的应用时回传null并将回调置为null
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                }
                // Cleared so a later dismissal or result does not answer the same callback twice.
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * The toolbar back button steps back through WebView history before leaving, like the hardware
     * Back key.
     */
    @Override
    public void back(View view) {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 处理所有与文件选择器相关的结果，包括拍摄照片或视频。
        if (requestCode == 3 || requestCode == 100) {
            // 处理 5.0+的设备上的 文件回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (uploadMessageAboveL == null) {
                    return;
                }
                // 处理所有选定的文件，在 Android 5.0+ 之后返回一个Uri数组
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
                DateUtil.onFileChooserResult(this, true);
            }
            // 使用单 Uri 回调
        } else if (requestCode == 101) {
            if (uploadMessage == null) {
                return;
            }

            // A cancelled result or one with no intent gives the page null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
            DateUtil.onFileChooserResult(this, false);
        }
        // Both callbacks are cleared by this point, so the dismissal only restores the window
        // alpha.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page load starts before the settings and client below are applied.
        super.onCreate(savedInstanceState);
        binding = ActivityMoveBackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appTopLayout.getRoot().setBackgroundResource(R.color.colorWhite);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        binding.appTopLayout.titleText.setText(title);
        loadUrlWithHeaders();
        setupFileChooser();

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Database files go in an app-private "cache" directory.
        String file = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        webSettings.setDatabasePath(file);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        // Removes these named JavaScript interfaces so page scripts cannot reach them.
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.webView.removeJavascriptInterface("accessibility");
        binding.webView.removeJavascriptInterface("accessibilityTraversal");
        binding.webView.setWebViewClient(new MoveBackWebViewClient());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only when the starter asked for it, and only if MineFragment's broadcast manager exists,
        // a local broadcast asks the Mine page to reload.
        if (getIntent().getBooleanExtra("refrenshMineFrammentData", false)) {
            if (MineFragment.getLocalBroadcastManager() != null) {
                //刷新“我”主页面数据
                Intent intent = new Intent("www.youcku.com.youcheku.LOCAL_BROADCAST");
                MineFragment.getLocalBroadcastManager().sendBroadcast(intent);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // 按下返回键逐步返回WebView的浏览历史
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing continues.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 检查录音权限
                    if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.RECORD_AUDIO, 3)) {
                        try {
                            startVideoCapture();
                        } catch (Exception e) {
                            ToastUtil.show(this, "无法打开相机");
                        }
                    }
                } else {
                    ToastUtil.showError(this, "没有权限");
                }
                break;

            case 2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFileChooser();
                } else {
                    ToastUtil.showError(this, "没有权限");
                }
                break;
            case 3:
                // Reached after audio is granted, which the camera flow asks for only after camera
                // permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        startVideoCapture();
                    } catch (Exception e) {
                        ToastUtil.show(this, "无法打开相机");
                    }
                } else {
                    ToastUtil.showError(this, "没有权限");
                }
                break;

            default:
                break;
        }
    }


}

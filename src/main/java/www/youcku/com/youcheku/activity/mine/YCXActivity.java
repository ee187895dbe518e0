/*
 * Hosts a WebView page whose URL comes from the launching intent, and answers the page's
 * file-upload requests with either a new camera photo or a file picked through another app. When
 * the page asks for a file, its callback is kept in uploadMessageAboveL and a bottom popup offers
 * camera, file browser or cancel. Each choice leads to startActivityForResult, and
 * onActivityResult routes the result by request code back into the pending callback: 100 for the
 * page's own picker intent, 101 for the generic content picker, 102 for the camera. Each path that
 * answers a callback also clears it. Dismissing the popup answers any still-pending callback with
 * null, so the page is not left waiting. The back key walks the WebView history before closing the
 * screen.
 */
package www.youcku.com.youcheku.activity.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;

import unnamed.BitmapUtil;
import unnamed.DensityUtil;
import unnamed.FileChooserChromeClient;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.databinding.ActivityYcxBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class YCXActivity extends MVPBaseActivity {
    public ActivityYcxBinding binding;
    /**
     * Single-Uri upload callback, answered by the request-101 result and by handleCameraResult;
     * each answer sets it back to null.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-Uri callback from the page's file input; it must be answered once, so every
     * path that answers it also nulls it, and a non-null value means a request is still open.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Created on the first chooser request and reused by later ones.
     */
    public PopupWindow popupWindow;
    /**
     * File the camera app is told to write into; handleCameraResult reads it back after request
     * 102 returns.
     */
    public File photoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYcxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initWebView();
        setOpenFileChooserCallBack();
    }

    public final void setOpenFileChooserCallBack() {
        binding.webView.setOpenFileChooserCallBack(new FileChooserChromeClient.FileChooserCallback() {
            @Override
            public void onFileNameReceived(String fileName) {
                // Shows the name reported by the WebView client in the title bar.
                binding.appTopLayout.titleText.setText(fileName);
            }

            @Override
            public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A previous request that was never answered is resolved with null before being
                // replaced, since the WebView expects a value for each callback it hands out.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                }
                uploadMessageAboveL = filePathCallback;
                // Mode 1 makes the file-browser button use the page's own chooser intent (request
                // 100) rather than the generic content picker.
                showChooserPopup(1, fileChooserParams);
            }
        });
    }


    public final void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets passive http resources such as images load inside an https page, while http
            // scripts stay blocked. The setting exists only from API 21.
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String url = getIntent().getStringExtra("url");
        binding.webView.loadUrl(url);
    }

    public final void showChooserPopup(int mode, final WebChromeClient.FileChooserParams fileChooserParams) {
        View rootView = binding.getRoot();
        View contentView = View.inflate(this, R.layout.pop_chooser_file, null);
        Button button_1 = (Button) contentView.findViewById(R.id.button_1);
        Button button_2 = (Button) contentView.findViewById(R.id.button_2);
        Button button_3 = (Button) contentView.findViewById(R.id.button_3);
        Button button_4 = (Button) contentView.findViewById(R.id.button_4);
        View divider = contentView.findViewById(R.id.divider);
        button_4.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The lambda captures this call's mode and params, which is why a new content view with
        // new listeners is built on every call.
        View.OnClickListener clickListener = v -> onPopupButtonClick(mode, fileChooserParams, v);
        button_1.setOnClickListener(clickListener);
        button_2.setOnClickListener(clickListener);
        button_3.setOnClickListener(clickListener);
        // First request: build the popup at full screen width and 250dp high, dim the activity
        // window to 0.7 alpha, and show it at the bottom-left.
        if (popupWindow == null) {
            int popupHeight = DensityUtil.dp2px(this, 250.0F);
            popupWindow = new PopupWindow(contentView, width, popupHeight);
            // set pop-up window animation style
            popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);
        } else if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // change window transparency if popup want to be shown
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            popupWindow.setContentView(contentView);
            popupWindow.showAtLocation(rootView, Gravity.START | Gravity.BOTTOM, 0, 0);
        }
        // Set after every branch so dismissal restores full opacity and releases an unanswered
        // callback.
        popupWindow.setOnDismissListener(this::onPopupDismissed);
    }

    public void openCamera() {
        final PackageManager packageManager = getPackageManager();
        // Without any camera a toast is shown and nothing is launched, so the callback stays
        // pending until the popup is dismissed.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            final File dir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
            String path = dir.getAbsolutePath();
            // nanoTime gives each capture a new file name in the app's external DCIM directory.
            photoFile = new File(path, String.valueOf(System.nanoTime()) + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoUri;
            if (getApplicationInfo().targetSdkVersion > 23) {
                photoUri = FileProvider.getUriForFile(this, "www.youcku.com.youcheku.fileprovider", photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 102);
        } else {
            ToastUtil.showToast(this, "设备无摄像头");
        }
    }

    //确定返回以后结束照相
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleCameraResult() {
        // The result code is not checked; a capture counts only if the file exists. When it is
        // absent, e.g. after a cancel, the callback stays open and the later popup dismissal
        // answers it with null.
        if (photoFile != null && photoFile.exists()) {  //如果文件存在
            //获取图片路径
            String photoPath = photoFile.getAbsolutePath();
            // The array callback gets the file returned here, not the photo the camera wrote.
            File compressedFile = BitmapUtil.saveRotatedJpegToCache(this, photoPath, 675, 900, 400);
            //这里是文件转化为uri的
            Uri temp = Uri.fromFile(compressedFile);
            //发送广播，更新相册
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, temp);
            // Asks the media scanner to index the returned file.
            sendBroadcast(localIntent);

            Uri uri = Uri.fromFile(compressedFile);
            if (uploadMessage != null) {
                // The single-Uri callback receives the original camera path parsed as a Uri, while
                // the array callback below receives the file URI of the returned copy.
                uploadMessage.onReceiveValue(Uri.parse(photoPath));
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                Uri[] arrayUris = new Uri[]{uri};
                uploadMessageAboveL.onReceiveValue(arrayUris);
                uploadMessageAboveL = null;
            }
        }
    }

    public final void launchFileChooser(int mode, WebChromeClient.FileChooserParams fileChooserParams) {
        // Mode 0 opens a generic chooser over any openable content and answers through request
        // 101; any other mode uses the intent built from the page's params and answers through
        // 100.
        if (mode == 0) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), 101);
        } else {
            try {
                startActivityForResult(fileChooserParams.createIntent(), 100);
            } catch (ActivityNotFoundException e) {
                // With no app able to handle the intent, the request is resolved with null at
                // once.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                }
                uploadMessageAboveL = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode) {
            case 100:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // These early returns leave the method before the popup-dismiss step at the
                    // end.
                    if (uploadMessageAboveL == null)
                        return;

                    // parseResult turns the returned intent into URIs, giving null when nothing
                    // was picked, and null still answers the request.
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    uploadMessageAboveL.onReceiveValue(results);
                    uploadMessageAboveL = null;
                }
                break;

            case 101:
                if (uploadMessage == null)
                    return;

                uri = null;
                // A cancelled pick or missing data leaves uri null, which still answers the
                // callback.
                if (data != null && resultCode == RESULT_OK)
                    uri = data.getData();
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;

                break;
            case 102:
                handleCameraResult();
                break;
            default:
                break;
        }

        // Dismissal comes after the callback has been answered and cleared, so the dismiss
        // listener finds nothing pending and does not overwrite the real result with null.
        if (popupWindow != null && popupWindow.isShowing()) {
            // close pop-up after it has been clicked and selection has been made
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed either way: it steps back through page history and closes the screen
        // only when there is none.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void onPopupButtonClick(int mode, WebChromeClient.FileChooserParams fileChooserParams, View v) {
        switch (v.getId()) {
            case R.id.button_1:
                // Request code 1 ties this to onRequestPermissionsResult, which opens the camera
                // once access is granted; exceptions from openCamera here become a toast.
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                    try {
                        openCamera();
                    } catch (Exception e) {
                        ToastUtil.showToast(this, "无法打开相机");
                    }
                }
                break;
            case R.id.button_2:
                // Request code 2; the picker launches here only when the helper returns true.
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    launchFileChooser(mode, fileChooserParams);
                }
                break;
            case R.id.button_3:
                // Cancel goes through dismissal, so the dismiss listener answers the pending
                // callback with null.
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    private void onPopupDismissed() {
        // change back the window transparency
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        // Answers any request no result has handled yet, such as after cancel, an outside touch or
        // a capture that wrote no file.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as from an interrupted request, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ToastUtil.showTip(this, "没有权限");
                }
                break;
            case 2:
                // For storage, only a denial produces feedback here.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showTip(this, "没有权限");
                }
                break;
            default:
                break;
        }
    }
}

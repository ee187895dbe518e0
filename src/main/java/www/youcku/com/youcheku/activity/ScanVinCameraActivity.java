/*
 * Full-screen camera for shooting a photo, or picking one from the gallery, and saving it to the
 * path of the "output" Uri extra. It returns that path as "data" with RESULT_OK. The camera opens
 * in onResume and is previewed on the SurfaceView; surfaceDestroyed releases it, and onResume
 * reopens it while the field is null. One button cycles flashMode through off, torch and auto,
 * another reapplies that mode through CameraHelper and shoots, and a third asks for storage
 * permission and opens the image picker.
 */
package www.youcku.com.youcheku.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import unnamed.BitmapUtil;
import unnamed.CameraHelper;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.databinding.ActivityScanVinCameraBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class ScanVinCameraActivity extends MVPBaseActivity implements SurfaceHolder.Callback {

    // 0 关闭, 1 常亮, 2 自动
    public int flashMode = 0;
    /**
     * Shared helper used to choose sizes, set orientation, apply flash and rotate bitmaps.
     */
    public CameraHelper cameraHelper;
    /**
     * Null while no camera is open, after an open failure, or after releaseCamera.
     */
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    /**
     * Screen pixel size, used to choose the preview size and as the size the captured bitmap is
     * scaled to.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * Destination for the saved image; when it is null a capture returns with no result.
     */
    public Uri outputUri;
    public ActivityScanVinCameraBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate only wires the surface, helper and buttons; the camera itself is opened in
        // onResume.
        super.onCreate(savedInstanceState);
        binding = ActivityScanVinCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        outputUri = getIntent().getParcelableExtra("output");
        initSurfaceHolder();
        initCameraHelper();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens a camera only when none is held, so a resume with a live camera reuses it.
        if (camera == null) {
            camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
            if (surfaceHolder != null) {
                startCameraPreview(camera, surfaceHolder);
            }
        }
    }

    /**
     * Returns null instead of throwing when the camera cannot be opened; callers check for null.
     */
    public final Camera openCamera(int type) {
        Camera frontCamera = null;
        try {
            frontCamera = Camera.open(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frontCamera;
    }

    public final void bindClickListeners() {
        binding.firstImageView.setOnClickListener(v -> onFlashClick(v));
        binding.thirdImageView.setOnClickListener(v -> onFocusClick(v));
        binding.secondImageView.setOnClickListener(v -> onGalleryClick(v));
    }

    /**
     * Cycles 0 to 1 to 2 and back to 0, setting the torch, auto or off flash mode and the matching
     * icon; it does nothing without a camera.
     */
    private void onFlashClick(View view) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        switch (flashMode) {
            case 0:
                flashMode = 1;
                binding.firstImageView.setImageResource(R.mipmap.camera_flash_light);
                parameters.setFlashMode("torch");
                camera.setParameters(parameters);
                break;
            case 1:
                flashMode = 2;
                parameters.setFlashMode("auto");
                camera.setParameters(parameters);
                binding.firstImageView.setImageResource(R.mipmap.camera_flash_auto);
                break;
            case 2:
                flashMode = 0;
                parameters.setFlashMode("off");
                camera.setParameters(parameters);
                binding.firstImageView.setImageResource(R.mipmap.camera_flash_off);
                break;
        }
    }

    /**
     * Reapplies the current flashMode through the helper just before the shot.
     */
    private void onFocusClick(View view) {
        switch (flashMode) {
            case 0:// 闪光灯关闭
                cameraHelper.setFlashOff(camera);
                break;
            case 1:// 闪光灯开启
                cameraHelper.setFlashTorch(camera);
                break;
            case 2:// 闪光灯自动
                cameraHelper.setFlashAuto(camera);
                break;
        }
        takePicture();
    }

    private void onGalleryClick(View view) {
        requestGalleryPermission();
    }

    /**
     * Decodes the JPEG bytes, rotates them by 0 through the helper, and scales the result to the
     * screen size whatever the captured aspect ratio. It then saves to outputUri's path, recycles
     * both bitmaps and returns the path.
     */
    public final void takePicture() {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // 将数据转为Bitmap
                Bitmap temp = BitmapFactory.decodeByteArray(data, 0, data.length);
                // 旋转
                Bitmap result = Bitmap.createScaledBitmap(cameraHelper.rotateBitmap(0, temp), previewWidth, previewHeight, true);
                if (outputUri == null) {
                    return;
                }
                String path = outputUri.getPath();
                BitmapUtil.saveBitmapToPath(path, result);
                // 回收资源
                if (!temp.isRecycled()) {
                    temp.recycle();
                }
                if (!result.isRecycled()) {
                    result.recycle();
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("data", path);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }


    public final void requestGalleryPermission() {
        // Permission request code 1 continues in onRequestPermissionsResult.
        if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 1)) {
            openGallery();
        }
    }

    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Code 160 is handled in onActivityResult.
        startActivityForResult(intent, 160);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // The length check covers an interrupted request that returns no grant results.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    ToastUtil.showError(this, "没有权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns early, so the user stays on the camera screen.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {

            case 160:
                if (data != null) {
                    try {
                        Bitmap before;
                        // The stream is closed by try-with-resources as soon as decoding finishes.
                        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                            before = BitmapFactory.decodeStream(in);
                        }
                        // BitmapUtil decides how far to compress; only the compressed bitmap is
                        // recycled here.
                        Bitmap after = BitmapUtil.compressBitmapToLimit(before);
                        String path = outputUri.getPath();
                        BitmapUtil.saveBitmapToPath(path, after);
                        if (!after.isRecycled()) {
                            after.recycle();
                        }
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("data", path);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    // 初始化SurfaceHolder
    public final void initSurfaceHolder() {
        surfaceHolder = binding.surfaceView.getHolder();
        // Registering this activity makes the surface lifecycle drive preview start, restart and
        // camera release.
        surfaceHolder.addCallback(this);
    }

    // 初始化本地数据
    public final void initCameraHelper() {
        cameraHelper = CameraHelper.getInstance();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        previewWidth = dm.widthPixels;
        previewHeight = dm.heightPixels;
    }

    // 释放相机资源
    public final void releaseCamera() {
        // The preview callback is cleared before stopping, and the field is nulled so onResume
        // opens a new camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    // 配置相机参数
    public final void configureCameraParameters(Camera camera) {
        if (camera == null) {
            ToastUtil.showError(this, "无法获取相机");
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> supportedFocusModes = params.getSupportedFocusModes();
        // Continuous-picture focus is set only when the device lists it as supported.
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // The helper picks the preview size from the supported list using the screen width.
        Camera.Size previewSize = CameraHelper.getInstance().findBestPreviewSize(params.getSupportedPreviewSizes(),
                previewWidth);
        params.setPreviewSize(previewSize.width, previewSize.height);

        List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
        // Supported picture sizes are sorted in place with the helper's comparator; the preview
        // height and width are then passed to choose a matching picture size.
        Collections.sort(pictureSizes, new CameraHelper.SizeComparator());
        Camera.Size pictureSize = CameraHelper.getInstance()
                .findBestPictureSize(pictureSizes, previewSize.height, previewSize.width);
        params.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(params);
    }

    // 开始相机预览
    public final void startCameraPreview(Camera camera, SurfaceHolder holder) {
        // Order is parameters, surface, display orientation, then start; any failure in these
        // steps shows the error toast.
        try {
            configureCameraParameters(camera);
            camera.setPreviewDisplay(holder);
            cameraHelper.setCameraDisplayOrientation(this, Camera.CameraInfo.CAMERA_FACING_BACK, camera);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtil.showError(this, "无法获取相机");
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startCameraPreview(camera, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarting the preview lets it be set up again after the surface changes.
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        startCameraPreview(camera, holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }
}

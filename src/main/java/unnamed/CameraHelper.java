package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import java.util.Comparator;
import java.util.List;

/**
 * 相机工具：flash modes, preview and picture sizes, display orientation and rotating the taken
 * picture for the VIN scan camera (android.hardware.Camera).
 */
@SuppressWarnings("deprecation")
public final class CameraHelper {

    private static final CameraHelper INSTANCE = new CameraHelper();

    private CameraHelper() {
    }

    public static CameraHelper getInstance() {
        return INSTANCE;
    }

    public void setFlashOff(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    public void setFlashTorch(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void setFlashAuto(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_AUTO);
    }

    private void setFlashMode(Camera camera, String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** The bitmap turned by the given degrees (the same bitmap for 0). */
    public Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The preview size whose long side is nearest the screen width. */
    public Camera.Size findBestPreviewSize(List<Camera.Size> sizes, int width) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(Math.max(size.width, size.height) - width)
                    < Math.abs(Math.max(best.width, best.height) - width)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * The smallest picture size (sizes sorted by {@link SizeComparator}) at least as large as the
     * preview with the preview's aspect ratio; else the one of nearest ratio.
     */
    public Camera.Size findBestPictureSize(List<Camera.Size> sizes, int previewHeight, int previewWidth) {
        float ratio = Math.max(previewWidth, previewHeight) / (float) Math.min(previewWidth, previewHeight);
        Camera.Size nearest = sizes.get(0);
        for (Camera.Size size : sizes) {
            float r = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
            if (Math.abs(r - ratio) < 0.05f && size.width * size.height >= previewWidth * previewHeight) {
                return size;
            }
            float n = Math.max(nearest.width, nearest.height) / (float) Math.min(nearest.width, nearest.height);
            if (Math.abs(r - ratio) < Math.abs(n - ratio)) {
                nearest = size;
            }
        }
        return nearest;
    }

    /** Turns the preview so that it stands as the activity's screen does. */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /** Orders sizes by area, smallest first. */
    public static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size a, Camera.Size b) {
            return Integer.compare(a.width * a.height, b.width * b.height);
        }
    }
}

/*
 * Wraps runtime permission requests behind an explanatory dialog. Both entry points skip
 * permissions that isPermissionSupported rejects for the running SDK level. If the permission is
 * not yet granted, they read a per-permission boolean from the USER_INFO preferences to choose
 * between a first-time rationale dialog and a go-to-settings dialog. Either button on the
 * first-time dialog sets that flag, so every later prompt leads to app settings. requestPermission
 * requests through PermissionX and reports through PermissionCallback; checkAndRequestPermission
 * uses ActivityCompat with a request code and returns whether the permission is already held.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import www.youcku.com.youcheku.R;

/**
 * Android 6.0获取权限的封装
 */
public class PermissionHelper {

    /**
     * Checks if the permission exists in the current version of android.
     *
     * @param permission The permission
     * @return <code>true</code> if the permission has no minimum SDK entry or {@link Build.VERSION#SDK_INT}
     * is at least the version in which the permission was first added
     */
    public static boolean isPermissionSupported(@NonNull final String permission) {
        // A permission absent from the table gets null and counts as supported on every SDK level.
        // For example, READ_CALL_LOG maps to 16, so SDK 15 gives false and SDK 16 gives true.
        final Integer minSdkVer = permissionMinSdk.get(permission);
        return minSdkVer == null || Build.VERSION.SDK_INT >= minSdkVer;
    }

    /**
     * Maps a permission name to the first API level that defines it. The static block below fills
     * it once with eight entries, matching the initial capacity of 8.
     */
    public static final SimpleArrayMap<String, Integer> permissionMinSdk =
            new SimpleArrayMap<>(8);

    // Minimum SDK version for permissions added after the first API level
    static {
        permissionMinSdk.put(Manifest.permission.ADD_VOICEMAIL, 14);
        permissionMinSdk.put(Manifest.permission.BODY_SENSORS, 20);
        permissionMinSdk.put(Manifest.permission.READ_CALL_LOG, 16);
        permissionMinSdk.put(Manifest.permission.READ_EXTERNAL_STORAGE, 16);
        permissionMinSdk.put(Manifest.permission.USE_SIP, 9);
        permissionMinSdk.put(Manifest.permission.WRITE_CALL_LOG, 16);
        permissionMinSdk.put(Manifest.permission.SYSTEM_ALERT_WINDOW, 23);
        permissionMinSdk.put(Manifest.permission.WRITE_SETTINGS, 23);
    }

    /**
     * 回调接口
     */
    public interface PermissionCallback {
        /**
         * Called when the PermissionX result reports the permission granted, or at once when it is
         * already held.
         */
        void onGranted();

        /**
         * Called only from the PermissionX result; the dialog's negative button and the settings
         * path never call it.
         */
        void onDenied();
    }

    /**
     * 申请权限
     */

    public static void requestPermission(FragmentActivity activity, String permissionName, PermissionCallback callBack) {
        // Returns without calling callBack when the SDK level lacks the permission. Otherwise it
        // either shows a dialog and returns, leaving the outcome to the listener, or calls
        // onGranted when the permission is already granted.
        int readPermission = ContextCompat.checkSelfPermission(activity, permissionName);
        //当前系统版本不支持该权限时直接返回
        if (!PermissionHelper.isPermissionSupported(permissionName)) {
            return;
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            String tipsTitle = "";
            String tipsDesc = "";
            // Keys in USER_INFO are the permission strings themselves, so each permission tracks
            // its own prompt state.
            final SharedPreferences prf = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            final boolean userRejected = prf.getBoolean(permissionName, false);//false:第一次提示;true:不是第一次提示;
            String positive = "", negative = "";
            // Repeat prompt: the text points to the system settings page. Coarse and fine location
            // share one text, and permissions without a case keep an empty description.
            if (userRejected) {
                switch (permissionName) {
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“去开启位置信息/定位权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“去开启存储权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.CALL_PHONE:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“手机/电话权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.CAMERA:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“去开启相机权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“去开启麦克风权限，否则您将无法使用该功能。";
                        break;
                }
                positive = "重新授权";
                negative = "取消";
                tipsTitle = "缺少权限";
            } else {
                // 对话框标题的字符串资源
                tipsTitle = activity.getResources().getString(R.string.get_permission_title) ;
                // First prompt explains what the permission is used for. Unlisted permissions,
                // ACCESS_COARSE_LOCATION among them, get an empty description.
                switch (permissionName) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        tipsDesc = "地理位置权限：获取您所在地理位置，用于悦途App展示当前城市车辆信息";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        tipsDesc = "相册权限：用于上传照片设置您的头像、上传付款凭证、上传车源、资质认证功能";
                        break;
                    case Manifest.permission.CALL_PHONE:
                        tipsDesc = "手机拨号权限：用于拨打客服电话或跟进人电话";
                        break;
                    case Manifest.permission.CAMERA:
                        tipsDesc = "摄像头权限：用于人脸识别、设置头像、录像、拍照、资质认证、上传付款凭证的场景";
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        tipsDesc = "存储权限：用于缓存您在使用悦途App过程中产生的文本、图像、视频内容";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        tipsDesc = "麦克风权限：用于资质认证时，提供录音验证服务";
                        break;
                }
                positive = "允许";
                negative = "拒绝";
            }
            // The listener captures userRejected and prf, so its branch is fixed when the dialog
            // is built, not when a button is pressed.
            DialogUtils.ConfirmListener listener = new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    // Repeat prompt: this opens the app's settings screen. Any exception from
                    // SettingsJumper becomes a toast asking the user to go there manually, and no
                    // callback fires.
                    if (userRejected) {
                        try {
                            SettingsJumper.openAppSettings(activity);
                        } catch (Exception ex) {
                            ToastUtil.show(activity, "系统无法自动跳转，请自行前往");
                        }
                    } else {
                        // Runtime requests exist only from API 23; below it nothing is requested
                        // and no callback fires, but the flag is still stored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionBuilder builder = PermissionX.init(activity).permissions(permissionName);
                            // For permissions the user denied permanently, PermissionX shows its
                            // own dialog offering to forward to settings, with the denied list.
                            builder.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                    "您需要去应用程序设置当中手动开启权限",
                                    "去开启", "取消"));
                            // With a single permission requested, allGranted is true exactly when
                            // it was granted. A null callBack is skipped on both branches.
                            builder.request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    if (null != callBack) {
                                        callBack.onGranted();
                                    }
                                } else {
                                    if (null != callBack) {
                                        callBack.onDenied();
                                    }
                                }
                            });

                        }
                        // Stored as soon as the request starts, not in its result, so the next
                        // call treats the permission as already prompted whatever the user picks.
                        prf.edit().putBoolean(permissionName, true).apply();
                    }
                }

                @Override
                public void onNegative() {
                    // Cancelling the first-time dialog also marks the permission as prompted, so
                    // the next call shows the settings dialog.
                    if (!userRejected) {
                        prf.edit().putBoolean(permissionName, true).apply();
                    }
                }
            };

            // The method returns right after showing the dialog, so results reach callBack only
            // through the listener.
            DialogUtils.showTitledDialog(activity, permissionName, Gravity.CENTER, tipsTitle , tipsDesc, negative, positive, listener);
            return;
        }
        // Already granted: a non-null callBack gets onGranted synchronously, without any dialog.
        if (null != callBack) {
            callBack.onGranted();
        }
    }

    /**
     * 检查并去申请权限
     */
    public static boolean checkAndRequestPermission(Activity activity, String permissionName, int requestCode) {
        // Same dialog flow as requestPermission, but the result goes to the activity's
        // onRequestPermissionsResult under requestCode instead of a callback. Returns true only
        // when the permission is supported and already granted. It returns false both for
        // unsupported permissions and whenever a dialog is shown.
        int result = ContextCompat.checkSelfPermission(activity, permissionName);
        //当前系统版本不支持该权限时直接返回
        if (!PermissionHelper.isPermissionSupported(permissionName)) {
            return false;
        }
        if (result != PackageManager.PERMISSION_GRANTED) {
            String tipsTitle = "";
            String tipsDesc = "";
            // Shares the USER_INFO flag with requestPermission, so a prompt answered through
            // either method counts for both.
            final SharedPreferences prf = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            final boolean userRejected = prf.getBoolean(permissionName, false);//false:第一次提示;true:不是第一次提示;
            String positive = "", negative = "";
            if (userRejected) {
                switch (permissionName) {
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“去开启位置信息/定位权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“去开启存储权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.CALL_PHONE:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“手机/电话权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.CAMERA:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“去开启相机权限，否则您将无法使用该功能。";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        tipsDesc = "请前往手机的“设置-应用信息-权限“去开启麦克风权限，否则您将无法使用该功能。";
                        break;
                }
                positive = "重新授权";
                negative = "取消";
                tipsTitle = "缺少权限";
            } else {
                // 对话框标题的字符串资源
                tipsTitle =  activity.getResources().getString(R.string.get_permission_title) ;
                switch (permissionName) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        tipsDesc = "地理位置权限：获取您所在地理位置，用于悦途App展示当前城市车辆信息";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        tipsDesc = "相册权限：用于上传照片设置您的头像、上传付款凭证、上传车源、资质认证功能";
                        break;
                    case Manifest.permission.CALL_PHONE:
                        tipsDesc = "手机拨号权限：用于拨打客服电话或跟进人电话";
                        break;
                    case Manifest.permission.CAMERA:
                        tipsDesc = "摄像头权限：用于人脸识别、设置头像、录像、拍照、资质认证、上传付款凭证的场景";
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        tipsDesc = "存储权限：用于缓存您在使用悦途App过程中产生的文本、图像、视频内容";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        tipsDesc = "麦克风权限：用于资质认证时，提供录音验证服务";
                        break;
                }
                positive = "允许";
                negative = "拒绝";
            }
            DialogUtils.ConfirmListener listener = new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    //再次提示时跳转到设置页
                    if (userRejected) {
                        try {
                            SettingsJumper.openAppSettings(activity);
                        } catch (Exception ex) {
                            ToastUtil.show(activity, "系统无法自动跳转，请自行前往");
                        }
                    } else {
                        // Below API 23 nothing is requested, yet the flag below is still stored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //去申请
                            ActivityCompat.requestPermissions(activity, new String[]{permissionName}, requestCode);
                        }
                        prf.edit().putBoolean(permissionName, true).apply();
                    }
                }

                @Override
                public void onNegative() {
                    if (!userRejected) {
                        prf.edit().putBoolean(permissionName, true).apply();
                    }
                }
            };
            DialogUtils.showTitledDialog(activity, permissionName, Gravity.CENTER, tipsTitle , tipsDesc,
                    negative, positive, listener);
            // False here means not granted yet, not denied; the outcome arrives later in the
            // permission result for requestCode.
            return false;
        }
        return true;
    }

}

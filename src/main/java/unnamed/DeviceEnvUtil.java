package unnamed;

import java.io.File;

/**
 * The launch check of the device: the app refuses to run where a hooking framework (Xposed,
 * Cydia Substrate) is loaded into it or installed on the device.
 */
public class DeviceEnvUtil {
    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge",
            "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS$2",
    };
    private static final String[] HOOK_FILES = {
            "/system/framework/XposedBridge.jar",
            "/system/lib/libsubstrate.so",
            "/system/lib64/libsubstrate.so",
    };

    public static boolean isEnvironmentAbnormal() {
        for (String name : HOOK_CLASSES) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException | LinkageError ignored) {
                // not loaded
            }
        }
        for (String path : HOOK_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

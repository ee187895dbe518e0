package unnamed;

import android.util.Log;

/**
 * Debug log of the presenters: tag and message to logcat.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        d(tag, message);
    }
}

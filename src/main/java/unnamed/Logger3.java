package unnamed;

import android.util.Log;

/**
 * Debug lines of the app's presenters, under the caller's tag.
 */
public class Logger3 {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

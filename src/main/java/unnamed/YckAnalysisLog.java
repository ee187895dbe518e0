package unnamed;

import android.util.Log;

/**
 * The analytics library's debug log.
 */
public class YckAnalysisLog {
    private static final String TAG = "YckAnalysis";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

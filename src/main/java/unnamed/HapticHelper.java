/*
 * Buzzes the device once for the given number of milliseconds, and does nothing on a device that
 * has no vibrator.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * A short buzz, e.g. when the letter index reaches a city.
 */
public final class HapticHelper {

    private HapticHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists only from API 26 (O), so older versions take the plain duration
        // call, which the suppressed deprecation warning covers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}

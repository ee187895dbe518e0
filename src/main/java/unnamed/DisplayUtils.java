/*
 * Converts sp and dp sizes to pixels using the context's display metrics, and formats integers as
 * two-digit strings.
 */
package unnamed;

import android.content.Context;

public final class DisplayUtils {

    /**
     * 用于取得以像素为单位的尺寸值
     */
    public static float spToPx(Context context, float value) {
        // Zero and negative sizes both give 0 pixels.
        if (value <= 0) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().scaledDensity * value;
    }

    /**
     * 用于取得以像素为单位的尺寸值
     */
    public static int dpToPx(Context context, float value) {
        if (value <= 0) {
            return 0;
        }
        // Adding 0.5f before the cast rounds to the nearest pixel. For example, density 1.5 and 3
        // dp give 4.5 + 0.5 = 5 px.
        return (int) (context.getResources().getDisplayMetrics().density * value + 0.5f);

    }

    /**
     * 不足两位补0
     */
    public static String formatHourMinute(int time) {
        // Values above 99 lose their last digit, so 123 becomes "12". Values up to 9 get a leading
        // zero, so 5 becomes "05".
        if (time > 99) {
            return String.valueOf(time / 10);
        } else if (time <= 9) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    /**
     * 不足两位补0
     */
    public static String padZero(int number) {
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

}

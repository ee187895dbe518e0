package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 尺寸换算：dp to px for margins, dividers and popup sizes, px to sp for tab text sizes read from
 * dimens, and the screen's size.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** dp to px, rounded to the nearest pixel: 10dp at density 1.5 gives 15px. */
    public static int dp2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int dip2px(Context context, double dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, double dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dipToPx(Context context, double dpValue) {
        return dp2px(context, dpValue);
    }

    /** px to sp, e.g. a dimen read with getDimension, for setTextSize(COMPLEX_UNIT_SP, ...). */
    public static int px2sp(Context context, float pxValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        return px2sp(context, pxValue);
    }

    public static int dimensionToSp(Context context, float pxValue) {
        return px2sp(context, pxValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** A centred dialog takes 80% of the screen's width. */
    public static int getDialogWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (metrics.widthPixels * 0.8f);
    }

    /** and is as high as its content. */
    public static int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}

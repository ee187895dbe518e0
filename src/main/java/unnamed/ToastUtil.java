/*
 * Shows text toasts for screens through one private helper. Each public method only picks the
 * length: short for all but showLong and showLongToast. showCenter alone also moves the toast to
 * the middle of the screen. A null context shows nothing instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 吐司提示：screens show the server's message or their own tip with the calling screen as
 * context. The many names are the ones the screens call; "Long" ones stay up longer, all others
 * are short.
 */
public final class ToastUtil {

    /**
     * Static helpers only; no instances are made.
     */
    private ToastUtil() {
    }

    /**
     * Every name except showCenter ends up here, so a change here changes all of them.
     */
    private static void toast(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        // The application context keeps the toast from holding on to the calling screen and lets
        // it outlive that screen.
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    /**
     * This method and the short ones below differ only in name; any of them gives the same short
     * toast.
     */
    public static void showToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Stays up for Toast.LENGTH_LONG, as showLongToast does.
     */
    public static void showLong(Context context, String message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    public static void showText(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastMessage(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showServerMessage(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showResult(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Error, failure and warning names look the same on screen as tips and successes; nothing here
     * tells them apart.
     */
    public static void showError(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showFailure(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showFailToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showResponseError(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showRequestError(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showWarning(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showWarningToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showWarnToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showTipToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showHint(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showNotice(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showNoticeToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showInfo(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showInfoToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    /** In the middle of the screen, for the outcome of signing. */
    public static void showCenter(Context context, String message) {
        // Checked again because this method builds its own Toast instead of going through toast.
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        // Zero offsets put the toast exactly at the centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

package unnamed;

import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 字符串工具：empty checks on values from the server and intents, text read from input views,
 * and the checks screens make on urls and phone numbers.
 */
public final class StringUtil {

    /** 11 digits starting with 1, the form of a mainland mobile number. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private StringUtil() {
    }

    /** null or "" */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** null, "" or only spaces */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /** A value worth using: not blank. */
    public static boolean isValid(CharSequence str) {
        return isNotBlank(str);
    }

    /** An image or video address the viewer can open: not blank. */
    public static boolean isValidUrl(CharSequence url) {
        return isNotBlank(url);
    }

    /** An address on the network (http or https) rather than a local path. */
    public static boolean isNetworkUrl(String url) {
        if (isBlank(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The app's videos are mp4 files, e.g. "a/v.mp4?OSSAccessKeyId=..." */
    public static boolean isVideo(String path) {
        return path != null && path.contains(".mp4");
    }

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** Empty, or an amount equal to zero such as "0", "0.00". */
    public static boolean isEmptyOrZero(String amount) {
        if (isBlank(amount)) {
            return true;
        }
        try {
            return new BigDecimal(amount.trim()).compareTo(BigDecimal.ZERO) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The view's text without leading and trailing spaces; "" for no view. */
    public static String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString().trim();
    }

    public static String getEditText(TextView view) {
        return getText(view);
    }

    public static String getTextViewText(TextView view) {
        return getText(view);
    }

    public static String getViewText(TextView view) {
        return getText(view);
    }
}

/*
 * Static wrappers that read and write single typed values in one private SharedPreferences file
 * named "USER_INFO". Every write goes through apply(). The new value is visible to later reads in
 * this process at once, and is saved to disk later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept between launches in the app's "USER_INFO" preferences: the audit flag, the
 * cart count, the last home page reply ...
 */
public final class PreferenceUtil {

    private static final String FILE_NAME = "USER_INFO";

    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private PreferenceUtil() {
    }

    private static SharedPreferences preferences(Context context) {
        // The file is looked up on every call; MODE_PRIVATE keeps it readable only by this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** The stored text, "" when none. */
    public static String getString(Context context, String key) {
        // The empty string is the default, so a missing key and a stored "" read the same.
        return preferences(context).getString(key, "");
    }
}

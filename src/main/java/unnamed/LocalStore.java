/*
 * Each bean is written by its own writeToParcel, turned into Base64 text and kept under its key in
 * a private preferences file. Reading reverses this with the bean's CREATOR. The bytes carry no
 * type, so a key must be read back with the same bean class it was saved with.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.mitatix.yckanalysis_library.bean.CarDetailEventBean;
import com.mitatix.yckanalysis_library.bean.CarTypeEventBean;
import com.mitatix.yckanalysis_library.bean.ReportEventBean;
import com.mitatix.yckanalysis_library.bean.TimeCommonBean;

/**
 * The analytics library's store for the event beans that are not LitePal tables: each bean is
 * kept whole under its key, parcelled (so its count is kept too), in one preferences file.
 */
public class LocalStore {
    private static final String FILE_NAME = "YCK_ANALYSIS_STORE";

    public static TimeCommonBean getTimeCommon(Context context, String key) {
        return get(context, key, TimeCommonBean.CREATOR);
    }

    public static void saveTimeCommon(Context context, String key, TimeCommonBean value) {
        save(context, key, value);
    }

    public static CarDetailEventBean getCarDetail(Context context, String key) {
        return get(context, key, CarDetailEventBean.CREATOR);
    }

    public static void saveCarDetail(Context context, String key, CarDetailEventBean value) {
        save(context, key, value);
    }

    public static CarTypeEventBean getCarType(Context context, String key) {
        return get(context, key, CarTypeEventBean.CREATOR);
    }

    public static void saveCarType(Context context, String key, CarTypeEventBean value) {
        save(context, key, value);
    }

    public static ReportEventBean getReport(Context context, String key) {
        return get(context, key, ReportEventBean.CREATOR);
    }

    public static void remove(Context context, String key) {
        // After removal, the typed getters return null for this key.
        prefs(context).edit().remove(key).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            // The stored bytes follow writeToParcel's field order, so they stay readable only
            // while CREATOR reads the fields in that same order.
            value.writeToParcel(parcel, 0);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a get right after this sees the new value.
            prefs(context).edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
        } finally {
            // Recycling in finally returns the parcel to the pool even when writing throws.
            parcel.recycle();
        }
    }

    private static <T> T get(Context context, String key, Parcelable.Creator<T> creator) {
        String stored = prefs(context).getString(key, null);
        // A key that was never saved, or was removed, gives null rather than an empty bean.
        if (stored == null)
            return null;
        byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it is reset to 0 before
            // the bean reads its fields.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}

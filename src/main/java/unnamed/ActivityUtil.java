package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：every base screen registers here when created, so logout and exit can close them all
 * and the login screen can tell whether anything lies under it.
 */
public final class ActivityUtil {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityUtil() {
    }

    public static synchronized void addActivity(Activity activity) {
        if (activity != null && !ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Screens open now; finished ones no longer count. */
    public static synchronized int getActivityCount() {
        int count = 0;
        for (Activity activity : ACTIVITIES) {
            if (!activity.isFinishing()) {
                count++;
            }
        }
        return count;
    }

    /** Finishes every registered screen. */
    public static synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }

    public static void finishAllActivities() {
        finishAll();
    }

    /** Leaves the app by closing all its screens. */
    public static void exitApp() {
        finishAll();
    }
}

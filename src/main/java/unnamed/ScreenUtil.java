package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

/**
 * 导航栏适配：bottom sheets sit above the navigation bar, and on phones that show one the
 * screen's content is padded so the bar does not cover its bottom.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** Height of the navigation bar the phone shows, 0 when it shows none. */
    public static int getNavigationBarHeight(Context context) {
        if (context instanceof Activity && !hasNavigationBar((Activity) context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The display's full height is more than the height left to the app: a bar takes the rest. */
    private static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y;
    }

    public static boolean needsAdjust(Activity activity) {
        return hasNavigationBar(activity);
    }

    public static boolean shouldFitContent(Activity activity) {
        return hasNavigationBar(activity);
    }

    /** Pads the content's bottom by the navigation bar's height. */
    public static void adjust(View content) {
        if (content == null) {
            return;
        }
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
                getNavigationBarHeight(content.getContext()));
    }

    public static void fitContent(View content) {
        adjust(content);
    }
}

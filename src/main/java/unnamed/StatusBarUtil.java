package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：a transparent status bar over the screen's own top, with dark icons on light tops and
 * light icons on dark ones (photo viewers).
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Draws the screen under a transparent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Immersive: transparent status bar, with dark icons when {@code darkIcons}. */
    public static void setImmersiveStatusBar(Activity activity, boolean darkIcons) {
        setTranslucentStatus(activity);
        setDarkIcons(activity, darkIcons);
    }

    /** Keeps (or lets) the content out from under the status bar. */
    public static void setFitsSystemWindows(Activity activity, boolean fits) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fits);
        }
    }

    /** Dark icons on a light status bar when {@code darkIcons}, light icons otherwise. */
    private static void setDarkIcons(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** A light status bar (dark icons) when {@code light}. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        setDarkIcons(activity, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setDarkIcons(activity, light);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setDarkIcons(activity, light);
    }

    public static void setStatusBarLight(Activity activity, boolean light) {
        setDarkIcons(activity, light);
    }

    /** Dark mode: dark status bar text when {@code dark}. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setDarkIcons(activity, dark);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setDarkIcons(activity, dark);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

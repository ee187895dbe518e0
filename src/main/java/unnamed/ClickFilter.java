/*
 * Allows a click only if at least 1000 ms have passed since the previous call, and every call,
 * allowed or not, resets the shared timestamp.
 */
package unnamed;

/**
 * 按钮快速点击过滤
 */
public class ClickFilter {
    public static long lastClickTime = 0;

    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        //距上次点击不少于1S
        boolean isAllowed = time - lastClickTime >= 1000;
        lastClickTime = time;
        return isAllowed;
    }

}

/*
 * All nine static methods have empty bodies, so every screen, event and tag logging call returns
 * at once with no output and no side effect.
 */
package unnamed;

public class AnalyticsLogger {
    public static void logScreenWithParam(String screenName, String fragmentName) {
    }

    public static void logScreen(String screenName) {
    }
    public static void logEvent(String event) {
    }

    public static void logEventWithParam(String event, String data) {
    }

    public static void log(String msg) {
    }

    public static void log(String tag, String msg) {
    }

    public static void logWithTag(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void print(String msg) {
    }
}

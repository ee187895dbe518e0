package unnamed;

/**
 * Every method here has an empty body, so calls record nothing.
 */
public class AnalyticsLogger {
    public static void logScreenWithParam(String screenName, String fragmentName) {
    }

    public static void logScreen(String screenName) {
    }
    public static void logEvent(String event) {
    }

    public static void logEventWithParam(String event, String data) {
    }
}

package unnamed;

/**
 * What the screens report to the analytics library (EventReporter). Nothing is recorded while
 * no user is signed in (AppConfig.userInfo unset), since every event is kept per user.
 */
public class Analytics {

    /**
     * A click, counted per name.
     */
    public static void onEvent(String name) {
        if (AppConfig.userInfo == null)
            return;
        EventReporter.getInstance().recordClickEvent(name);
    }

    public static void logEvent(String name) {
        onEvent(name);
    }

    public static void trackEvent(String name) {
        onEvent(name);
    }

    /**
     * A click on one item (a car, a search word): each value clicked is kept with its last time.
     */
    public static void onEvent(String name, String value) {
        if (AppConfig.userInfo == null)
            return;
        EventReporter.getInstance().recordSpecialClick(name, value, false);
    }

    public static void logEvent(String name, String value) {
        onEvent(name, value);
    }

    public static void logEventWithParam(String name, String value) {
        onEvent(name, value);
    }

    public static void recordEvent(String name, String value) {
        onEvent(name, value);
    }

    /**
     * A car's page shown (onResume) ...
     */
    public static void onPageStart(String name, String carId) {
        EventReporter.getInstance().startCarDetailTiming(name, carId);
    }

    /**
     * ... and left (onPause): the time between is recorded under the page name and the car.
     */
    public static void onPageEnd(String name, String carId) {
        if (AppConfig.userInfo == null)
            return;
        EventReporter.getInstance().recordCarDetail(name, carId);
    }

    /**
     * A list page shown (onResume) ...
     */
    public static void onPageResume() {
        EventReporter.getInstance().startTimingEvent();
    }

    /**
     * ... and left (onPause): the time between is recorded under eventName and spValue in the
     * bean stored under storeKey, and uploaded as param with the given type.
     */
    public static void onPagePause(String eventName, String spValue, String param, String type, String storeKey) {
        if (AppConfig.userInfo == null)
            return;
        EventReporter.getInstance().endTimingEvent(eventName, spValue, param, type, storeKey);
    }
}

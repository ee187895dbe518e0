package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The logger HttpClient gives its logging interceptor: each line goes to the app's log.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        AnalyticsLogger.logEventWithParam("HttpLogger", message);
    }
}

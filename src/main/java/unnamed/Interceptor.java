/*
 * Interceptor contract whose intercept call and chain proceed both return a Protocol; the chain
 * exposes the current request, an optional connection and three timeouts in milliseconds.
 */
package unnamed;

import okhttp3.Connection;
import okhttp3.Protocol;
import okhttp3.Request;

import javax.annotation.Nullable;

public interface Interceptor {
    Protocol intercept(Chain chain);

    public interface Chain {
        Request request();

        Protocol proceed(Request request);

        @Nullable
        Connection getConnection();

        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();
    }
}

package unnamed;

import javax.annotation.Nullable;

public interface Interceptor {
    Protocol intercept(Chain chain);

    public interface Chain {
        HttpCall request();

        Protocol proceed(HttpCall request);

        /**
         * May be null; callers must handle a chain without a connection.
         */
        @Nullable
        Connection getConnection();

        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();
    }
}

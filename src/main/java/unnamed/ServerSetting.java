package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The setting that points the app at another server: the system property "youcheku.server"
 * (e.g. http://127.0.0.1:8080). When it is set, every request, whatever host the code names, goes
 * to that scheme, host and port with its path and query kept; the OSS endpoint is pointed there
 * too. Unset, requests go where the code sends them.
 */
public class ServerSetting implements Interceptor {
    public static final String PROPERTY = "youcheku.server";

    public static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /** The url (or OSS endpoint) pointed at the server; unchanged when the setting is unset. */
    public static String rewrite(String url) {
        HttpUrl server = server();
        // an OSS endpoint may come without a scheme ("oss-cn-shenzhen.aliyuncs.com")
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url.contains("://") ? url : "http://" + url);
        if (server == null || parsed == null) {
            return url;
        }
        return rewrite(parsed, server).toString();
    }

    static HttpUrl rewrite(HttpUrl url, HttpUrl server) {
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl server = server();
        if (server != null) {
            request = request.newBuilder().url(rewrite(request.url(), server)).build();
        }
        return chain.proceed(request);
    }
}

/*
 * Wraps one shared OkHttp client for GET, form POST, multipart upload and image download calls,
 * and hands their results back on the main thread. Static entry points fetch the lazily built
 * singleton and forward to instance methods that check the URL, build a Request, and pass it to
 * enqueue, enqueueWithCookie or execute. The two enqueue paths read the body as text and turn a
 * 3xx "status" field into a LogoutBean posted on EventBus. Otherwise they pass the text on as is,
 * or parse it with Gson into the Type the callback captured. Every result and failure is posted
 * through a main-looper Handler.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import www.youcku.com.youcheku.activity.index.UpDateActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.LogoutBean;

public class HttpClient {
    /**
     * Lazily created by getInstance and shared by every static helper, so all requests use one
     * connection pool and one interceptor chain.
     */
    public static HttpClient instance;
    /**
     * Built once in the constructor and never replaced, so timeouts, interceptors and the
     * certificate choice hold for the life of the singleton.
     */
    public final OkHttpClient client;
    /**
     * Bound to the main looper, so every onSuccess and onFailure runs on the UI thread even though
     * OkHttp completes calls on its own threads.
     */
    public final Handler handler;
    /**
     * One shared Gson instance parses every non-String response into the callback's captured type.
     */
    public final Gson gson;

    /**
     * Callers must subclass with a concrete argument, e.g. "new HttpCallback<List<CarBean>>()
     * {...}", so that the constructor can record List<CarBean> in type for Gson.
     */
    public abstract static class HttpCallback<T> {
        public Type type;

        /**
         * The type is captured once, at construction, from the runtime class of the anonymous or
         * named subclass.
         */
        public HttpCallback() {
            type = resolveType(getClass());
        }

        /**
         * Reads only the direct generic superclass. A raw subclass such as "new HttpCallback()
         * {...}" throws "Missing type parameter." in the constructor. Canonicalizing gives Gson a
         * Type it can compare and use to build the parsed object.
         */
        public static Type resolveType(Class<?> cls) {
            Type superclass = cls.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterizedType = (ParameterizedType) superclass;
            // 返回表示此类型实际类型参数的 Type 对象的数组,typeArguments长度是1
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            //获取数组第一个参数,即为type参数值
            return $Gson$Types.canonicalize(typeArguments[0]);
        }

        /**
         * Receives the formatted body text when type is String.class, otherwise the object Gson
         * built; it is never called for a body whose "status" is in the 3xx range.
         */
        public abstract void onSuccess(T response);
        /**
         * Never receives the original exception: the failure helpers pass a new Exception carrying
         * one of two fixed messages. The request is null when the URL was empty.
         */
        public abstract void onFailure(Request request, Exception e);
    }

    /**
     * Same type rule as HttpCallback, but onSuccess also receives the session cookie taken from
     * the response headers.
     */
    public abstract static class CookieCallback<T> {
        public Type type;

        public CookieCallback() {
            type = resolveType(getClass());
        }

        /**
         * Same lookup as HttpCallback.resolveType; the two are kept separately, so a change to one
         * does not reach the other.
         */
        public static Type resolveType(Class<?> cls) {
            Type superclass = cls.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterizedType = (ParameterizedType) superclass;
            // 返回表示此类型实际类型参数的 Type 对象的数组,typeArguments长度是1
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            //获取数组第一个参数,即为type参数值
            return $Gson$Types.canonicalize(typeArguments[0]);
        }

        /**
         * The cookie is the name=value part of the first Set-Cookie header containing PHPSESSID,
         * or an empty string when there is none.
         */
        public abstract void onSuccess(String cookie, T response);
        public abstract void onFailure(Request request, Exception e);
    }

    /**
     * Private state is set up only here; the certificate branch and the interceptors are fixed
     * when the singleton is first built.
     */
    public HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The connect timeout is half the read and write timeouts, so slow uploads and downloads
        // get 60 seconds per read or write while an unreachable host fails after 30.
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // youcheku.server, when set, points every request at that server (ServerSetting)
        builder.addInterceptor(new ServerSetting());
        HttpLoggingInterceptor okHttpLogUtil = new HttpLoggingInterceptor(new HttpLogger());
        okHttpLogUtil.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(okHttpLogUtil);
        // Logs the millisecond difference from the same constant used by the test below, so the
        // branch taken can be read from the logs.
        AnalyticsLogger.logScreen( "hosname时间戳=="+(System.currentTimeMillis() - 1642762800000L));
        // the pinned certificate depends on whether the switch-over time has passed
        if (System.currentTimeMillis() - 1642762800000L >= 0) {
            // A non-negative difference selects this PEM, a negative one the PEM below. Because
            // the choice is made once, a process started before that instant keeps the second
            // certificate until it restarts.
            HttpsUtils.setCertificates(builder,
                    "-----BEGIN CERTIFICATE-----\nMIIF/TCCBOWgAwIBAgIQDnAUXc93OoObFD7IcIPdkzANBgkqhkiG9w0BAQsFADBu\nMQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\nd3cuZGlnaWNlcnQuY29tMS0wKwYDVQQDEyRFbmNyeXB0aW9uIEV2ZXJ5d2hlcmUg\nRFYgVExTIENBIC0gRzEwHhcNMjMwMTI4MDAwMDAwWhcNMjQwMTI3MjM1OTU5WjAZ\nMRcwFQYDVQQDEw53d3cueW91Y2t1LmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEP\nADCCAQoCggEBAPRFLZLEZchV06Hk1Fpby0o3mb982e8tnB+EeZUUDB5Poe2GCDNB\nfu+eqzMDbKYZ8LcRGD8oOtusIfRP7/ja+slULSwwlEwLtbTYxM9Jn8dRSgEVYMdO\nM8htijNehlgpO/pzXz4Csow/vg2myvBtuP9EXG7A04eRPC208y0WjZoe+b5rHG8H\n+zAtB8W4pmaGqX7mSeLXzrzaEhrD3W9TC0qciMGK89Swit8YgxGrdY1Iz3Bb7q9Q\nYCFrdpxz38bYNzqn7Ml1D/kFbT7Z5hpxGapKKB2ZUygXewss9UjQoRF6DQJVxdqk\nFJXTfKqZlHIrq3QxTg4EDHX619VjutQGgjkCAwEAAaOCAuowggLmMB8GA1UdIwQY\nMBaAFFV0T7JyT/VgulDR1+ZRXJoBhxrXMB0GA1UdDgQWBBQ6S7xE7yYdqCecp3A8\nNh88CsYM4jAlBgNVHREEHjAcgg53d3cueW91Y2t1LmNvbYIKeW91Y2t1LmNvbTAO\nBgNVHQ8BAf8EBAMCBaAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMCMD4G\nA1UdIAQ3MDUwMwYGZ4EMAQIBMCkwJwYIKwYBBQUHAgEWG2h0dHA6Ly93d3cuZGln\naWNlcnQuY29tL0NQUzCBgAYIKwYBBQUHAQEEdDByMCQGCCsGAQUFBzABhhhodHRw\nOi8vb2NzcC5kaWdpY2VydC5jb20wSgYIKwYBBQUHMAKGPmh0dHA6Ly9jYWNlcnRz\nLmRpZ2ljZXJ0LmNvbS9FbmNyeXB0aW9uRXZlcnl3aGVyZURWVExTQ0EtRzEuY3J0\nMAkGA1UdEwQCMAAwggF+BgorBgEEAdZ5AgQCBIIBbgSCAWoBaAB2AO7N0GTV2xrO\nxVy3nbTNE6Iyh0Z8vOzew1FIWUZxH7WbAAABhflt5KoAAAQDAEcwRQIhAPOHH1iC\nebToCGHL2EYLEl07YTd8gbstnC323Nea8JECAiAXRBnvjY/nWDeQPcrAxfDo6jOQ\nvduh0/YOYHFxsqPa/QB3AHPZnokbTJZ4oCB9R53mssYc0FFecRkqjGuAEHrBd3K1\nAAABhflt5KkAAAQDAEgwRgIhAPYlSDOrWzIKI21W+urUZYsD21ZblCe/7uTVTMC5\nNLLwAiEAsVmuJMntw3f88/QA2toBn+JyCvvLH6z2RnKgex4piGAAdQBIsONr2qZH\nNA/lagL6nTDrHFIBy1bdLIHZu7+rOdiEcwAAAYX5beR5AAAEAwBGMEQCICXgllTj\n8G1lufUmNG2oSNNPbq5uaUaL//PHEuF2QphqAiASKf3ofbqRr24egWPrEVto1LFm\nsi7N0avx2rQCnLe20TANBgkqhkiG9w0BAQsFAAOCAQEAqOAkyXhkfhLhjxmE+I3g\nL41rLvmziLp2BqXOEOrPoCTsaSezNWnryElHUP1oO3J+YbWG2TCA1Enucb7T76YK\nf1QSvX5ZCz/IJOpwnf5rUQYEadARMNvr9TfzY83Y9DDkYWQ5QdkI8FiEYrYsepiT\nrbUdJ47Bske8iW3R8LotA68TWW595gd3b6gVNy4C0uSJXoKXhFLbqwViEEGX7LS+\nTnLInfy1L6BaukFGj30iaFKu5IIBpBzG08C2wA2GixCGtVG/rz1AG4djslmihlXc\nv8ZgG5K8B1nZ153NKEpVEpIwelietxAlXVLdmUFa81RRiR/dJapZvh/T0YW0N4NK\nfA==\n-----END CERTIFICATE-----\n");
        } else {
            HttpsUtils.setCertificates(builder,
                    "-----BEGIN CERTIFICATE-----\nMIIF/DCCBOSgAwIBAgIQC+vLB5JTgf94C4fYy8bwtzANBgkqhkiG9w0BAQsFADBu\nMQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\nd3cuZGlnaWNlcnQuY29tMS0wKwYDVQQDEyRFbmNyeXB0aW9uIEV2ZXJ5d2hlcmUg\nRFYgVExTIENBIC0gRzEwHhcNMjIwMTE5MDAwMDAwWhcNMjMwMTIwMjM1OTU5WjAZ\nMRcwFQYDVQQDEw53d3cueW91Y2t1LmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEP\nADCCAQoCggEBAKZfTd07uKMc5fenEhjGstl8wpTyUbg6VEz89X1LW0DpuBwJA/tC\nGGN6M+tydaR2cHao91pHRSykNatX3RjI+hsphPs6aRHhaou5WgQ/BSabtJj43MeL\nBNzLkYvQ8iYg1VtKy86zCZhR2e2bmwr6vn9KvDTcY4ro1Owv/lT3XIt4wVdV4Hdk\n6Lp8sIMoqfwtaWrTTZPb7vgUTFtFGT488ijf5l3r26snZQxGk7KzUxKxVpxFLRjm\n1HgUA+QU4PklYS64CK2PkweIZ6fHKavvk8CHVeruOioLs09q3Ay5HfqVw0Q1Gh5z\n595acaUWZp9IG4z6TW9qAtbMHvLPuxNLGe8CAwEAAaOCAukwggLlMB8GA1UdIwQY\nMBaAFFV0T7JyT/VgulDR1+ZRXJoBhxrXMB0GA1UdDgQWBBTTs/FZaz6TXmTb/u/I\nSeY+GjJuIjAlBgNVHREEHjAcgg53d3cueW91Y2t1LmNvbYIKeW91Y2t1LmNvbTAO\nBgNVHQ8BAf8EBAMCBaAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMCMD4G\nA1UdIAQ3MDUwMwYGZ4EMAQIBMCkwJwYIKwYBBQUHAgEWG2h0dHA6Ly93d3cuZGln\naWNlcnQuY29tL0NQUzCBgAYIKwYBBQUHAQEEdDByMCQGCCsGAQUFBzABhhhodHRw\nOi8vb2NzcC5kaWdpY2VydC5jb20wSgYIKwYBBQUHMAKGPmh0dHA6Ly9jYWNlcnRz\nLmRpZ2ljZXJ0LmNvbS9FbmNyeXB0aW9uRXZlcnl3aGVyZURWVExTQ0EtRzEuY3J0\nMAkGA1UdEwQCMAAwggF9BgorBgEEAdZ5AgQCBIIBbQSCAWkBZwB2AOg+0No+9QY1\nMudXKLyJa8kD08vREWvs62nhd31tBr1uAAABfnBORUYAAAQDAEcwRQIgNiiuDZSV\nDX+PUoF83l1/paW24odg17Yf/J/Rf0xJDuYCIQD/Dupj6BRSKXQaTcOAZDmJnh4q\n+htJ6V+OWMHdwT+rswB2ADXPGRu/sWxXvw+tTG1Cy7u2JyAmUeo/4SrvqAPDO9ZM\nAAABfnBORVgAAAQDAEcwRQIhAMwu1o7SwMMzoo8I9fIgiDqhGKKotcxCTcrdIfTp\ntrpxAiBb3PMQmkuKSCe8P6+vHv6fjg0nWj1LW0BfUZhW6p13fAB1ALNzdwfhhFD4\nY4bWBancEQlKeS2xZwwLh9zwAw55NqWaAAABfnBORXcAAAQDAEYwRAIgIPw8Y3Mg\nPSMhea+vPydcy8YtzVB+u5O9vbDwTk5W9MoCIHZFVUm02VacCeGY9N6SxG4Zt5Em\nQ3g4z/I9l12P93U2MA0GCSqGSIb3DQEBCwUAA4IBAQA1eQA2ibOR47gTWW/d1N5a\n4+lCfSHOJQ2E71SyhncKJ48OBj/++hBiWepKPs3kbSutbCbfJtEcf/s9LyE5WCTW\ngr5KYWQSuSspWGeDf9fPO9yUhB7Dg2a6MyAi08QUsCa4OVhhHaqpMULFw4GKg1mm\nXfF2K9/iiQX4WFeBN4xhURpmIdW/iCujca9TLZ8hW3jZ6gvYqf5sMoyomx7cNva/\nwbdm59la2a5Pq6O93tuZmk/xaUiYJLHbOmH3EmzDR9z0fFs2qEIpzfIImKRAOWJd\nNHBHsuWqcvGXU/z5i6U+7zMJrIIm0FtJI7XXu9EbxzdHqXKlkDeN+g1SAsnrF1Dk\n-----END CERTIFICATE-----");
        }
        // Must come after every builder call; later builder changes would not reach this client.
        client = builder.build();
        // Created after the client, but before any request can run, since requests are only made
        // through a constructed instance.
        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }


    /**
     * Double-checked creation under the class lock, so concurrent first callers build only one
     * client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * These static helpers hold no logic of their own; each forwards to the matching instance
     * method on the singleton.
     */
    public static void get(String url, HttpCallback callback) {
        getInstance().getJson(url, callback);
    }

    /**
     * Appends "key=value&" for each entry and then drops the last character. Example: url "u" with
     * {a=1, b=2} gives "u?a=1&b=2", in the map's iteration order, and an empty map gives "u"
     * because the lone "?" is what gets dropped.
     */
    public static void getWithParams(String url, Map<String, String> params, HttpCallback callback) {
        StringBuilder sb = new StringBuilder(url);
        sb.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        // Cutting one character removes either the trailing "&" or, when the map is empty, the
        // "?".
        String path = sb.substring(0, sb.length() - 1);

        getInstance().getJson(path, callback);
    }

    /**
     * Fire-and-forget GET; neither the response nor any failure reaches the caller.
     */
    public static void sendGet(String path) {
        getInstance().getIgnoringResponse(path);
    }

    /**
     * The cookie string is sent verbatim as the "cookie" request header.
     */
    public static void fetchWithCookie(String url, String cookie, HttpCallback callback) {
        getInstance().getWithCookie(url, cookie, callback);
    }

    public static void sendPostWithCookie(String url, Map<String, String> params, String cookie, HttpCallback callback) {
        getInstance().postWithCookie(url, params, cookie, callback);
    }

    public static void sendPostForm(String url, Map<String, String> params, HttpCallback callback) {
        getInstance().postForm(url, params, callback);
    }

    /**
     * Unlike fetchWithCookie, this sends no cookie; it reads the session cookie from the response
     * and hands it to the CookieCallback.
     */
    public static void getCookie(String url, CookieCallback callback) {
        getInstance().getJsonWithCookie(url, callback);
    }

    /**
     * Posts the form without a cookie header and returns the PHPSESSID cookie the server sets.
     */
    public static void sendPostFormCookie(String url, Map<String, String> params, CookieCallback callback) {
        getInstance().postFormWithCookie(url, params, callback);
    }

    /**
     * fileFields maps form field names to local file paths; formFields become plain text parts.
     */
    public static void sendMultipart(String url, Map<String, String> fileFields, Map<String, String> formFields, HttpCallback callback) {
        getInstance().postMultipart(url, fileFields, formFields, callback);
    }

    /**
     * cacheDir must be an existing directory; the file name is taken from the last path segment of
     * the URL.
     */
    public static void downloadImage(String url, final String cacheDir, HttpCallback callback) {
        getInstance().saveImage(url, cacheDir, callback);
    }

    public final String baseName(String url) {
        int lastIndex = url.lastIndexOf("/");
        if (lastIndex < 0)
            return url;
        return url.substring(lastIndex + 1);
    }

    /**
     * Copies entries in the map's iteration order; a null map yields an empty array, which the
     * request builders treat as "no fields".
     */
    public final Param[] toParams(Map<String, String> params) {
        if (params == null)
            return new Param[0];
        Param[] result = new Param[params.size()];
        int index = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            result[index++] = new Param(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Runs on the main thread. A failure whose message contains the trust-anchor text skips
     * onFailure: it dismisses the loading dialog and opens UpDateActivity as a new task.
     */
    public final void notifyFailure(Request request, Exception e, HttpCallback callback) {
        handler.post(() -> {
            if (callback != null) {
                // That text appears when the server certificate does not match what the client was
                // set up to trust, so the user is sent to the update screen.
                if (e.getMessage() != null && e.getMessage().contains("Trust anchor for certification path not found")) {
                    DialogUtils.dismissLoadingDialog();
                    Intent intent = new Intent(YouCheKuApplication.getAppContext(), UpDateActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    YouCheKuApplication.getAppContext().startActivity(intent);
                } else {
                    // The caller always gets one of two fixed messages, chosen by current
                    // connectivity rather than by the exception, so the original cause is only
                    // visible where it was printed.
                    if (!NetworkUtil.isConnected()) {
                        callback.onFailure(request, new Exception("似乎与互联网断开了连接"));
                    } else {
                        callback.onFailure(request, new Exception("服务器异常，请稍后重试"));
                    }
                }
            }
        });
    }

    /**
     * Same routing as notifyFailure, for CookieCallback; with a null callback nothing happens, not
     * even the trust-anchor redirect.
     */
    public final void notifyCookieFailure(Request request, Exception e, CookieCallback cookieCallback) {
        handler.post(() -> {
            if (cookieCallback != null) {
                if (e.getMessage() != null && e.getMessage().contains("Trust anchor for certification path not found")) {
                    DialogUtils.dismissLoadingDialog();
                    Intent intent = new Intent(YouCheKuApplication.getAppContext(), UpDateActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    YouCheKuApplication.getAppContext().startActivity(intent);
                } else {
                    if (!NetworkUtil.isConnected()) {
                        cookieCallback.onFailure(request, new Exception("似乎与互联网断开了连接"));
                    } else {
                        cookieCallback.onFailure(request, new Exception("服务器异常，请稍后重试"));
                    }
                }

            }
        });
    }

    /**
     * Posts to the main looper; a null callback makes the success a no-op.
     */
    public final void deliverSuccess(Object result, HttpCallback callback) {
        handler.post(() -> {
            if (callback != null) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Posts the cookie and the result together, so onSuccess sees both on the main thread.
     */
    public final void deliverCookieSuccess(String cookie, Object result, CookieCallback callback) {
        handler.post(() -> {
            if (callback != null) {
                callback.onSuccess(cookie, result);
            }
        });
    }

    /**
     * Streams the body into cacheDir, then registers the file with the system image gallery and
     * reports its absolute path.
     */
    public final void saveImage(String url, String cacheDir, HttpCallback callback) {
        if (TextUtils.isEmpty(url)) {
            notifyFailure(null, new Exception("路径有误"), callback);
            return;
        }

        Request.Builder b = new Request.Builder();
        b.url(url);
        Request request = b.build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HttpClient.this.notifyFailure(request, e, callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                InputStream is = null;
                byte[] buffer = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status is reported as an IOException with text such as "HTTP 404",
                    // which notifyFailure then replaces with a fixed message.
                    if (!response.isSuccessful()) {
                        response.close();
                        HttpClient.this.notifyFailure(response.request(), new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    is = response.body().byteStream();

                    // Overwrites any earlier file with the same name, since FileOutputStream
                    // truncates by default.
                    File file = new File(cacheDir, baseName(url));
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    // Gallery insertion errors are only printed; the download still counts as a
                    // success because the file is already written.
                    try {
                        MediaStore.Images.Media.insertImage(YouCheKuApplication.getAppContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Delivered only after the whole body is written and flushed, so the callback
                    // can open the file at once.
                    HttpClient.this.deliverSuccess(file.getAbsolutePath(), callback);
                } catch (IOException e) {
                    HttpClient.this.notifyFailure(response.request(), e, callback);
                } finally {
                    // Both streams are closed separately, so a failure closing one still lets the
                    // other close.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * An empty path is silently ignored; there is no callback to notify.
     */
    public final void getIgnoringResponse(String path) {
        if (TextUtils.isEmpty(path))
            return;
        Request.Builder b = new Request.Builder();
        b.url(path);
        execute(b.build());
    }

    public final void getWithCookie(String path, String cookie, HttpCallback callback) {
        if (TextUtils.isEmpty(path)) {
            notifyFailure(null, new Exception("路径有误"), callback);
            return;
        }
        Request.Builder b = new Request.Builder();
        // addHeader adds the cookie header rather than replacing one, and the value is passed on
        // unchanged.
        b.addHeader("cookie", cookie);
        b.url(path);
        Request request = b.build();
        enqueue(callback, request);
    }

    /**
     * Plain GET; an empty or null path fails through notifyFailure with a null request and never
     * reaches OkHttp.
     */
    public final void getJson(String path, HttpCallback callback) {
        if (TextUtils.isEmpty(path)) {
            notifyFailure(null, new Exception("路径有误"), callback);
            return;
        }
        Request.Builder b = new Request.Builder();
        b.url(path);
        Request request = b.build();
        enqueue(callback, request);
    }

    /**
     * Plain GET whose response Set-Cookie headers are scanned for the session cookie in
     * enqueueWithCookie.
     */
    public final void getJsonWithCookie(String path, CookieCallback callback) {
        if (TextUtils.isEmpty(path)) {
            notifyCookieFailure(null, new Exception("路径有误"), callback);
            return;
        }
        Request.Builder b = new Request.Builder();
        b.url(path);
        Request request = b.build();
        enqueueWithCookie(callback, request);
    }

    /**
     * Form POST carrying the caller's cookie; entries with null values are dropped in
     * buildCookieRequest.
     */
    public final void postWithCookie(String path, Map<String, String> params, String cookie, HttpCallback callback) {
        if (TextUtils.isEmpty(path)) {
            notifyFailure(null, new Exception("路径有误"), callback);
            return;
        }
        Request request = buildCookieRequest(path, cookie, toParams(params));
        enqueue(callback, request);
    }

    /**
     * Form POST without a cookie header, answered through the HttpCallback path.
     */
    public final void postForm(String path, Map<String, String> params, HttpCallback callback) {
        if (TextUtils.isEmpty(path)) {
            notifyFailure(null, new Exception("路径有误"), callback);
            return;
        }
        Request request = buildFormRequest(path, toParams(params));
        enqueue(callback, request);
    }

    /**
     * Same body as postForm, but the response goes through enqueueWithCookie, so the caller also
     * receives the session cookie.
     */
    public final void postFormWithCookie(String path, Map<String, String> params, CookieCallback callback) {
        if (TextUtils.isEmpty(path)) {
            notifyCookieFailure(null, new Exception("路径有误"), callback);
            return;
        }
        Request request = buildFormRequest(path, toParams(params));
        enqueueWithCookie(callback, request);
    }

    public final void postMultipart(String url, Map<String, String> fileFields, Map<String, String> formFields, HttpCallback callback) {
        if (TextUtils.isEmpty(url)) {
            notifyFailure(null, new Exception("路径有误"), callback);
            return;
        }
        Request request = buildMultipartRequest(url, fileFields, toParams(formFields));
        enqueue(callback, request);
    }

    /**
     * Builds a multipart/form-data body with file parts first and text parts after them.
     */
    public final Request buildMultipartRequest(String path, Map<String, String> fileFields, Param[] params) {
        Param[] contents = (params != null) ? params : new Param[0];

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //image
        for (Map.Entry<String, String> entry : fileFields.entrySet()) {
            String key = entry.getKey();
            String filePath = entry.getValue();
            if (StringUtil.isNotEmpty(filePath)) {
                if (!filePath.contains("http://") && !filePath.contains("https://")) {
                    File file = new File(filePath);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                    builder.addFormDataPart(key, key + ".jpg", fileBody);
                }
            }
        }
        //extra
        for (Param content : contents) {
            // Null values are dropped rather than sent as empty fields.
            if (content.value != null) {
                builder.addFormDataPart(content.key, content.value);
            }
        }

        Request.Builder b = new Request.Builder();
        b.url(path);
        b.post(builder.build());
        return b.build();
    }

    /**
     * URL-encoded form POST with the given cookie header; a null params array yields an empty form
     * body.
     */
    public final Request buildCookieRequest(String path, String cookie, Param[] params) {
        Param[] contents = (params != null) ? params : new Param[0];
        FormBody.Builder builder = new FormBody.Builder();

        for (Param content : contents) {
            if (content.value != null) {
                builder.add(content.key, content.value);
            }
        }

        FormBody body = builder.build();

        Request.Builder b = new Request.Builder();
        b.url(path);
        b.addHeader("cookie", cookie);
        b.post(body);
        return b.build();
    }

    /**
     * Same form building as buildCookieRequest, without the cookie header.
     */
    public final Request buildFormRequest(String path, Param[] params) {
        Param[] contents = (params != null) ? params : new Param[0];
        FormBody.Builder builder = new FormBody.Builder();

        for (Param content : contents) {
            if (content.value != null) {
                builder.add(content.key, content.value);
            }
        }

        FormBody body = builder.build();

        Request.Builder b = new Request.Builder();
        b.url(path);
        b.post(body);
        return b.build();
    }

    /**
     * Shared completion path for HttpCallback requests: a network error goes to notifyFailure, and
     * a response is read whatever its HTTP code.
     */
    public void enqueue(HttpCallback callback, Request request) {
        OkHttpClient okHttpClient = client;
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpClient.this.notifyFailure(request, e, callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response)  {
                // With no callback the body is never read; the response is closed to free the
                // connection.
                if (callback == null) {
                    response.close();
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    // Reads the whole body into memory; the "status" check and the Gson parse
                    // below both work on this string after JsonUtil.format.
                    String respondJson = body.string();
                    respondJson = JsonUtil.format(respondJson);
                    AnalyticsLogger.logEventWithParam("OkHttpClientManager", "onResponse: length=" + respondJson.length());
                    try {
                        JSONObject jsonObject = new JSONObject(respondJson);
                        // A body that is not a JSON object or has no integer "status" throws here,
                        // is printed and ignored, and the text is still delivered below.
                        int status = jsonObject.getInt("status");
                        // a 3xx status posts a logout event instead of delivering the result
                        if (status >= 300 && status < 400) {
                            String msg = jsonObject.getString("msg");
                            LogoutBean logoutBean = new LogoutBean(msg);
                            EventBus.getDefault().post(logoutBean);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Compared by identity with String.class, so a HttpCallback<String> receives
                    // the text unparsed.
                    if (callback.type == String.class) {
                        HttpClient.this.deliverSuccess(respondJson, callback);
                    } else {
                        // A body that does not fit callback.type makes Gson throw; the outer catch
                        // turns that into a failure instead of a success.
                        Object result = HttpClient.this.gson.fromJson(respondJson, callback.type);
                        HttpClient.this.deliverSuccess(result, callback);
                    }
                    body.close();
                    body.source().close();
                    body.charStream().close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception after the body is received, including parse errors, also ends
                    // in the fixed-message failure path.
                    HttpClient.this.notifyFailure(response.request(), e, callback);
                }
            }
        });
    }

    /**
     * Same flow as enqueue, plus extraction of the session cookie from the response headers before
     * delivery.
     */
    public void enqueueWithCookie(CookieCallback callback, Request request) {
        OkHttpClient okHttpClient = client;
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                notifyCookieFailure(request, e, callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    String respondJson = body.string();
                    respondJson = JsonUtil.format(respondJson);
                    AnalyticsLogger.logEventWithParam("OkHttpClientManager", "onResponse: length=" + respondJson.length());
                    try {
                        JSONObject jsonObject = new JSONObject(respondJson);
                        int status = jsonObject.getInt("status");
                        // a 3xx status posts a logout event instead of delivering the result
                        if (status >= 300 && status < 400) {
                            String msg = jsonObject.getString("msg");
                            LogoutBean logoutBean = new LogoutBean(msg);
                            EventBus.getDefault().post(logoutBean);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Takes the first Set-Cookie value containing PHPSESSID, e.g. "PHPSESSID=ab12;
                    // path=/" is trimmed below to "PHPSESSID=ab12".
                    List<String> cookies = response.headers().values("Set-Cookie");
                    String sessionId = "";
                    if (cookies != null) {
                        for (String cookie : cookies) {
                            if (cookie != null && cookie.contains("PHPSESSID")) {
                                sessionId = cookie;
                                break;
                            }
                        }
                    }
                    // keep only the name=value part of the session cookie
                    int semicolon = sessionId.indexOf(";");
                    if (semicolon >= 0) {
                        sessionId = sessionId.substring(0, semicolon);
                    }
                    // Headers are read before the result is posted, so the cookie and the result
                    // arrive together in one onSuccess call.
                    if (callback.type == String.class) {
                        HttpClient.this.deliverCookieSuccess(sessionId, respondJson, callback);
                    } else {
                        Object result = HttpClient.this.gson.fromJson(respondJson, callback.type);
                        HttpClient.this.deliverCookieSuccess(sessionId, result, callback);
                    }
                    body.close();
                    body.source().close();
                    body.charStream().close();
                } catch (Exception e) {
                    e.printStackTrace();
                    HttpClient.this.notifyCookieFailure(response.request(), e, callback);
                }
            }
        });
    }

    /**
     * Fire-and-forget: failures are dropped, and responses are closed unread so their connections
     * return to the pool.
     */
    public final void execute(Request request) {
        OkHttpClient okHttpClient = client;
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * One form field; a null value makes the request builders skip the field entirely.
     */
    public static class Param {
        public String key;
        public String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}

/*
 * Sends the car-upload requests and reports each result to UploadCarDetailView. Form posts go
 * through HttpClient, and their typed HttpResponse results come from parseResult or failureResult,
 * both built on newResult. Those helpers never return null, so a bad or failed reply still reaches
 * the view as a 404 result. uploadImages builds its own OkHttp multipart request. OkHttp runs
 * enqueue callbacks off the main thread, so that method posts every view update through
 * mainHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.MustPicBean;

public class UploadCarDetailPresenter extends BasePresenter<UploadCarDetailView> {
    /**
     * Bound to the main looper so the OkHttp callbacks in uploadImages can update the view on the
     * UI thread. The HttpClient-based methods do not use it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void requestCityData(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Returns before parsing so no work is done when no view is attached.
                if (view == null) {
                    return;
                }
                HttpResponse.CityData result = parseResult(data, HttpResponse.CityData.class);
                view.showCityData(result);
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view == null) {
                    return;
                }
                HttpResponse.CityData httpResponse = failureResult();
                view.showCityData(httpResponse);
            }
        });
    }

    /**
     * A null bean is replaced by a 404 "数据有误" bean, so the view always receives a non-null
     * BaseBean. On failure the message is the exception's own message.
     */
    public void requestMustPicData(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<MustPicBean>>() {
            @Override
            public void onSuccess(BaseBean<MustPicBean> baseBean) {
                if (baseBean == null) {
                    baseBean = new BaseBean<>();
                    baseBean.setStatus(404);
                    baseBean.setMsg("数据有误");
                }
                if (view != null) {
                    view.showMustPicData(baseBean);
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                BaseBean<MustPicBean> fail = new BaseBean<>();
                fail.setMsg(e.getMessage());
                fail.setStatus(404);
                if (view != null) {
                    view.showMustPicData(fail);
                }
            }

        });
    }

    public void requestUploadCarDetail(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view == null) {
                    return;
                }
                HttpResponse.UploadCarDetailData result = parseResult(data, HttpResponse.UploadCarDetailData.class);
                view.showUploadDetail(result);
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view == null) {
                    return;
                }
                HttpResponse.UploadCarDetailData failResult = failureResult();
                view.showUploadDetail(failResult);
            }
        });
    }

    /**
     * Every entry of params, including "url", is also sent as a form field, and "url" is the
     * request target. For example, params {url, id=5} and files {front=f} produce the parts front
     * (file f), url and id. A missing "url" throws NullPointerException before any request is
     * sent.
     */
    public void uploadImages(HashMap<String, String> params, HashMap<String, File> files) {
        // A new client is built on each call, with ServerSetting added as an interceptor.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        for (String key : files.keySet()) {
            // Empty keys and null files are skipped rather than sent as empty parts.
            if (StringUtil.isNotEmpty(key) && files.get(key) != null) {
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), files.get(key));
                builder.addFormDataPart(key, files.get(key).getName(), imageBody);
            }
        }
        for (String key : params.keySet()) {
            if (StringUtil.isNotEmpty(key) && params.get(key) != null) {
                String value = params.get(key) == null ? "" : params.get(key);
                builder.addFormDataPart(key, value);
            }
        }
        String url = params.get("url");
        MultipartBody multipartBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(multipartBody);
        requestBuilder.url(Objects.requireNonNull(url));

        Request request = requestBuilder.build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body on the OkHttp thread. Only the derived view updates are
                // posted to the main thread.
                String result = response.body().string();
                // the server answered with an error page instead of JSON
                if (result.contains("ThinkPHP")) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.showUploadResult(404, "系统错误");
                            }

                        }
                    });
                    return;
                }
                // The body is decoded and logged before any JSON parsing, and parsing itself runs
                // later on the main thread.
                String decode = JsonUtil.decode(result);
                AnalyticsLogger.logEventWithParam("UploadCarDetailPresenter", "onResponse: " + decode);
                mainHandler.post(() -> handleResponse(decode));

            }

            // Sends "data" for status 200 and "msg" otherwise. A missing key or malformed JSON
            // reports 404 with the JSONException message.
            private void handleResponse(String decode) {
                try {
                    JSONObject jsonObject = new JSONObject(decode);
                    int status = jsonObject.getInt("status");
                    if (view != null) {
                        if (200 == status) {
                            String data = jsonObject.getString("data");
                            view.showUploadResult(status, data);
                        } else {
                            String msg = jsonObject.getString("msg");
                            view.showUploadResult(status, msg);
                        }
                    }

                } catch (JSONException e1) {
                    if (view != null) {
                        view.showUploadResult(404, e1.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            //有网络
                            if (NetworkUtil.isNetworkAvailable()) {
                                view.showUploadResult(404, "服务器异常，请稍后重试");
                            } else {
                                //无网络
                                view.showUploadResult(404, "似乎与互联网断开了连接");
                            }

                        }

                    }
                });

            }
        });

    }

    /**
     * Same pattern as requestUploadCarDetail: returns early with no view, and the typed result is
     * never null.
     */
    public void requestUploadCarSource(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view == null) {
                    return;
                }
                HttpResponse.UploadCarSourceData result = parseResult(data, HttpResponse.UploadCarSourceData.class);
                view.showUploadSource(result);
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view == null) {
                    return;
                }
                HttpResponse.UploadCarSourceData failResult = failureResult();
                view.showUploadSource(failResult);

            }

        });
    }

    /** The reply parsed as type; unparsable or empty, a 404 with "数据解析错误". */
    private <T extends HttpResponse> T parseResult(String data, Class<T> type) {
        try {
            T result = new Gson().fromJson(data, type);
            if (result != null) {
                return result;
            }
        } catch (Exception ignored) {
        }
        // The 404 status comes from newResult, so parse failures and network failures share one
        // status and differ only in msg.
        T fail = newResult(type);
        fail.msg = "数据解析错误";
        return fail;
    }

    /** A 404 "无法连接服务器" of the type the caller expects (the empty array carries it). */
    @SafeVarargs
    private final <T extends HttpResponse> T failureResult(T... type) {
        // Called with no arguments, the varargs array is created with the element type inferred
        // from the call site. For example, assigning the result to HttpResponse.CityData creates a
        // CityData[0], and getComponentType yields CityData.class.
        T fail = newResult((Class<T>) type.getClass().getComponentType());
        fail.msg = "无法连接服务器";
        return fail;
    }

    /**
     * Requires each HttpResponse subclass to have a no-argument constructor the reflection call
     * can use. If instantiation fails, the error is rethrown as IllegalStateException instead of
     * returning null.
     */
    private static <T extends HttpResponse> T newResult(Class<T> type) {
        try {
            T result = type.getDeclaredConstructor().newInstance();
            result.status = 404;
            return result;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

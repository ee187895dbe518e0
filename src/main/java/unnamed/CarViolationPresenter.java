/*
 * Sends car-violation requests and hands each outcome to the attached view. queryViolation posts a
 * form through HttpClient and parses the body into CarViolationData. A parse failure becomes
 * status -2 and a network failure becomes an HttpResponse with status -1. postMultipart builds a
 * multipart form from text and file parameters, sends it asynchronously with OkHttp, and posts
 * every outcome to the main thread before calling view.showResult. The inherited view is
 * null-checked before each update, so results arriving after the view is gone are dropped.
 * postMultipart takes its target address from the "url" entry of param, and that entry is also
 * sent as a form field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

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
import okhttp3.ResponseBody;

import www.youcku.com.youcheku.bean.HttpResponse;

public class CarViolationPresenter extends BasePresenter<CarViolationView> {
    /**
     * Bound to the main looper: OkHttp runs its callbacks on a background thread, so every view
     * update in postMultipart is posted through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void queryViolation(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String body) {
                HttpResponse.CarViolationData carViolationData;
                try {
                    carViolationData = JsonUtils.fromJson(body, HttpResponse.CarViolationData.class);
                } catch (Exception e) {
                    // Any parse exception is replaced by a status -2 result, so the view always
                    // receives an object and can tell it apart from the -1 network case below.
                    carViolationData = new HttpResponse.CarViolationData();
                    carViolationData.status = -2;
                    carViolationData.msg = "数据解析异常";
                    e.printStackTrace();
                }
                // 更新界面
                if (view != null) {
                    view.showViolation(carViolationData);
                }
            }

            @Override
            public void onFailure(Request httpCall, Exception e) {
                HttpResponse response = new HttpResponse();
                response.status = -1;
                response.msg = "网络异常";
                // 更新界面
                if (view != null) {
                    view.showViolation(response);
                }
            }
        });
    }

    public void postMultipart(final HashMap<String, String> param, HashMap<String, File> fileParam) {
        // A new client is built for every upload, with ServerSetting added as an interceptor.
        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        if (fileParam.size() > 0) {
            for (String key : fileParam.keySet()) {
                // Keys rejected by StringUtil.isValid and null files are skipped rather than
                // failing the whole request.
                if (!StringUtil.isValid(key) || fileParam.get(key) == null) {
                    continue;
                }

                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), fileParam.get(key));
                String filename = fileParam.get(key).getName();
                builder.addFormDataPart(key, filename, fileBody);
            }
        }

        // Text fields are added after the files; the "url" entry is included here like any other
        // key.
        for (String key : param.keySet()) {
            if (!StringUtil.isValid(key) || param.get(key) == null) {
                continue;
            }
            builder.addFormDataPart(key, param.get(key) == null ? "" : param.get(key));
        }

        MultipartBody requestBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(requestBody);
        // If param has no "url" entry, this throws NullPointerException before any request is
        // sent.
        requestBuilder.url(Objects.requireNonNull(param.get("url")));
        httpClient.newCall(requestBuilder.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // 更新界面
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            // Both failure messages report code 404; NetworkUtil.isConnected only
                            // chooses between the offline text and the server-error text.
                            if(!NetworkUtil.isConnected()){
                                view.showResult(404,"似乎与互联网断开了连接");
                            }else{
                                view.showResult(404,"服务器异常，请稍后重试");
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A response with no body throws here inside the OkHttp callback, so nothing
                // reaches the view.
                Objects.requireNonNull(body);

                String bodyString = body.string();
                // A body containing the text "ThinkPHP" is treated as a server error page and
                // reported as 404 "系统错误" without any attempt to parse it.
                if (bodyString.contains("ThinkPHP")) {
                    // 更新界面
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.showResult(404,"系统错误");
                            }
                        }
                    });

                    return;
                }

                // The raw body goes through JsonUtil.decode first, and it is the decoded text that
                // is both logged and parsed.
                final String json = JsonUtil.decode(bodyString);
                AnalyticsLogger.logEventWithParam("InquireCarViolationActivityPresenter", "onResponse: " + json);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing or non-integer "status" throws JSONException, which the
                            // catch below turns into code 404 with the exception message.
                            int status = jsonObject.getInt("status");

                            // 更新界面
                            if (view != null) {
                                // Status 200 passes the "data" field to the view; any other status
                                // passes "msg" instead.
                                if (200 == status) {
                                    view.showResult(status,jsonObject.getString("data"));
                                } else {
                                    view.showResult(status, jsonObject.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            // 更新界面
                            if (view != null) {
                                view.showResult(404, e.getMessage());
                            }
                        }
                    }
                });
            }
        });

    }

}

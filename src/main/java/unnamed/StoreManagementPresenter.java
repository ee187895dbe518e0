/*
 * Loads store lists and store details through form posts and uploads store forms with images as
 * multipart requests, reporting each outcome to the attached view as a status code plus a payload.
 * List and detail responses arrive as raw strings and are parsed here: status 200 passes the whole
 * JSONObject, other statuses pass the server message, parse errors pass status 0 and transport
 * failures pass 404. Uploads bypass HttpClient and use their own OkHttp client, so their results
 * are handed to the main thread through mainHandler before the view is touched. The request URL
 * travels inside the parameter maps under the key "url".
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

public class StoreManagementPresenter extends BasePresenter<StoreManagementView> {

    public String tag = "StoreManagementPresenter";

    /**
     * Bound to the main Looper in the constructor, so the presenter can be created on any thread
     * and still deliver upload results on the main thread.
     */
    public Handler mainHandler;

    public StoreManagementPresenter() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * @param postFormMap 提交参数, 含请求地址 url
     */
    public void loadStoreList(HashMap<String, String> postFormMap) {
        // The whole map, including the "url" entry, is posted as form fields.
        HttpClient.sendPostForm(postFormMap.get("url"), postFormMap, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onStoreListResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Logger3.debug(tag, "onResponse: " + response);
                    JSONObject resultObj = new JSONObject(response);

                    // A missing "status" or "msg" key throws JSONException, which is reported with
                    // status 0.
                    int status = resultObj.getInt("status");

                    if (status != 200) {
                        String resultMsg = resultObj.getString("msg");

                        if (view != null) {
                            view.onStoreListResult(status, resultMsg);
                        }
                    } else {

                        if (view != null) {
                            // On success the view receives the JSONObject itself, while error
                            // paths pass a String, so the view must check the status before
                            // casting the payload.
                            view.onStoreListResult(200, resultObj);
                        }

                    }

                } catch (JSONException e) {
                    if (view != null) {
                        view.onStoreListResult(0, e.getMessage());
                    }
                }

            }
        });
    }

    /**
     * @param postFormMap 提交参数, 含请求地址 url
     */
    public void loadStoreDetail(HashMap<String, String> postFormMap) {
        // Same request and status handling as loadStoreList, reporting through onStoreDetailResult
        // instead.
        HttpClient.sendPostForm(postFormMap.get("url"), postFormMap, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onStoreDetailResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Logger3.debug(tag, "onResponse: " + response);
                    JSONObject resultObj = new JSONObject(response);

                    int status = resultObj.getInt("status");

                    if (status != 200) {
                        String resultMsg = resultObj.getString("msg");

                        if (view != null) {
                            view.onStoreDetailResult(status, resultMsg);
                        }
                    } else {

                        if (view != null) {
                            view.onStoreDetailResult(200, resultObj);
                        }

                    }

                } catch (JSONException e) {
                    if (view != null) {
                        view.onStoreDetailResult(0, e.getMessage());
                    }
                }

            }
        });
    }

    /**
     * 上传表单,单或多个图
     * @param params 表单参数, 含请求地址 url, 为空的不提交
     * @param files 图片文件, 参数名为key, 为空的不提交
     */
    public void uploadStoreForm(HashMap<String, String> params, HashMap<String, File> files) {

        // A new client with the ServerSetting interceptor is built for each upload rather than
        // shared between calls.
        final OkHttpClient httpClientBuilder = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

        multipartBodyBuilder.setType(MultipartBody.FORM);

        // Files are attached under their map key with their file name and an image MIME type;
        // empty keys and null files are skipped.
        if (files.size() > 0) {
            for (String imgKey : files.keySet()) {

                if (StringUtil.isNotEmpty(imgKey)) {
                    if (files.get(imgKey) == null) {
                        continue;
                    }
                    // 提交multipart
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"),
                            Objects.requireNonNull(files.get(imgKey)));

                    multipartBodyBuilder.addFormDataPart(imgKey,
                            Objects.requireNonNull(files.get(imgKey)).getName(),
                            fileBody);

                }
            }
        }

        // Every non-null parameter becomes a text part, including "url", which is also used below
        // as the request address.
        for (String key : params.keySet()) {
            if (StringUtil.isNotEmpty(key)) {
                if (params.get(key) == null) {
                    continue;
                }

                String value = params.get(key) == null ?
                        "" : Objects.requireNonNull(params.get(key));

                multipartBodyBuilder.addFormDataPart(key, value);// 提交formdata
            }
        }

        MultipartBody multipartBody = multipartBodyBuilder.build();

        Request.Builder callBuilder = new Request.Builder();
        callBuilder.post(multipartBody);
        // A params map without "url" throws NullPointerException here, before any request is sent.
        callBuilder.url(Objects.requireNonNull(params.get("url")));

        // OkHttp runs these callbacks on a background thread, which is why each result is posted
        // through mainHandler.
        httpClientBuilder.newCall(callBuilder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                Objects.requireNonNull(responseBody);
                final String responseStr = responseBody.string();
                // A body containing this marker string is treated as a server error page and
                // reported as 404 with a generic system-error message, without parsing.
                if (responseStr.contains("ThinkPHP")) {
                    mainHandler.post(() -> {
                        if (view != null) {
                            view.onUploadResult(404, "系统错误");
                        }
                    });
                } else {
                    // The body is decoded with JsonUtil before JSON parsing and logging, and both
                    // happen off the main thread only up to the post.
                    final String responseDecoder = JsonUtil.decode(responseStr);
                    Logger3.debug(tag, "onResponse: " + responseDecoder);

                    mainHandler.post(() -> {
                        try {
                            JSONObject jsonObject = new JSONObject(responseDecoder);
                            int customerStatus = jsonObject.getInt("status");
                            if (view != null) {
                                view.onUploadResult(customerStatus, jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            if (view != null) {
                                view.onUploadResult(404, e.getMessage());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                final String msg500 = "服务器异常，请稍后重试";
                final String msgEUN = "似乎与互联网断开了连接";

                // The message is chosen at delivery time: no connectivity yields the disconnected
                // text, otherwise the server-error text, both with status 404.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            if (!NetworkUtil.isNetworkAvailable()) { // 网络不可用
                                view.onUploadResult(404, msgEUN); // 互联网似乎断开了连接
                            } else {
                                view.onUploadResult(404, msg500);
                            }
                        }
                    }
                });
            }

        });

    }

    @Override
    public void attachView(StoreManagementView view) {
        super.attachView(view);
        // Assigns view directly after the superclass call, so the field is set here whatever
        // BasePresenter does.
        this.view = view;
    }
}

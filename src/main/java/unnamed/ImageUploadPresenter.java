/*
 * Sends a form post and a multipart image upload, and turns each outcome into a status code and
 * message for the attached view, using 404 for local failures. Every view call in both methods is
 * guarded by a null check, so detachView stops late replies from reaching a released view. Once
 * the upload request is enqueued, OkHttp calls back on a background thread and each result is
 * posted to handler, so view is read and called on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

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

public class ImageUploadPresenter extends BasePresenter<ImageUploadView> {

    //主线程Handler
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(ImageUploadView imageUploadView) {
        this.view = imageUploadView;
    }

    /**
     * 上传表单
     */
    public void submitForm(String url, HashMap<String, String> params) {
        // Every outcome goes to view.showError, including a parsed reply with status 200. A reply
        // lacking either status or msg is reported as 404 with the JSON exception's message.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception exception) {
                if (view != null) {
                    view.showError(404, "无法连接服务器");
                }
            }

            /**
             * 请求成功
             * 解析Json
             */
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    if (view != null) {
                        view.showError(status, msg);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError(404, e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * 凭证图片上传
     */
    public void uploadImage(String url, String uid, String imgName, File img) {
        // A new client with the ServerSetting interceptor is built on each call. This happens
        // before the null-file check, so it is built even when nothing is sent.
        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();

        if (img == null) {
            if (view != null) {
                view.showResult(404, "上传的是空文件");
            }
            return;
        }
        MultipartBody.Builder mMultipartBuilder = new MultipartBody.Builder();
        mMultipartBuilder.setType(MultipartBody.FORM);

        // The file is sent as part "img" under its own file name, with uid as a plain form field
        // beside it.
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), img);
        mMultipartBuilder.addFormDataPart("img", img.getName(), imgBody);
        mMultipartBuilder.addFormDataPart("uid", uid);

        Request.Builder mRequestBuilder = new Request.Builder();
        mRequestBuilder.post(mMultipartBuilder.build());
        mRequestBuilder.url(url);
        Request request = mRequestBuilder.build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A response failing isSuccessful() is shown as a system error without its body being read.
                if (response.isSuccessful()) {
                    String data = JsonUtil.decode(response.body().string());
                    // The body is read and decoded here on the background thread; only parsing and
                    // view calls are moved to the main thread.
                    handler.post(() -> handleResponse(data));
                } else {
                    response.close();
                    handler.post(() -> showSystemError());
                }
            }

            /**
             * 异常请求
             */
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> onNetworkFailure());
            }

            /**
             * 网络异常
             */
            private void onNetworkFailure() {
                if (view != null) {
                    // Checked only when the call failed, to tell an offline device apart from an
                    // unreachable server; both cases still report 404.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        view.showResult(404, "似乎与互联网断开了连接");
                    } else {
                        view.showResult(404, "服务器异常，请稍后重试");
                    }
                }
            }

            /**
             * 解析返回数据
             */
            private void handleResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // msg is read before status is checked, so a 200 reply without msg ends in the
                    // parse-error branch instead of delivering jsonObject. Example:
                    // {"status":500,"msg":"x"} gives showResult(500, "x"), while
                    // {"status":200,"msg":""} gives showResult(200, jsonObject) with the whole
                    // object.
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    if (status != 200) {
                        if (view != null) {
                            view.showResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showResult(200, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showResult(404, "数据解析错误");
                    }
                }
            }

            /**
             * 系统错误
             */
            private void showSystemError() {
                if (view != null) {
                    view.showResult(404, "系统发生错误");
                }
            }
        });
    }
}

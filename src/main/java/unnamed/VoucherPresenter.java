/*
 * Sends a payment-voucher upload as a multipart form and reports the outcome to the attached view
 * through showError. The outcome is either the server's status and message or 404 with a local
 * message. The request runs on OkHttp's background thread; each result is posted to handler, so
 * view is read and called on the main thread and skipped while it is null.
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

public class VoucherPresenter extends BasePresenter<UploadCertificateView> {

    //主线程Handler
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void attachView(UploadCertificateView uploadCertificateView) {
        super.attachView(uploadCertificateView);
        // view is set here after super.attachView returns, so it ends up as the given view.
        this.view = uploadCertificateView;
    }

    /**
     * 上传交易凭证
     */
    public void uploadVoucher(HashMap<String, String> params, String url) {
        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();
        MultipartBody.Builder mMultipartBuilder = new MultipartBody.Builder();
        mMultipartBuilder.setType(MultipartBody.FORM);

        // The image part is added only when StringUtil.isNotEmpty accepts the path; it is then
        // sent as "img" under the file's own name.
        if (StringUtil.isNotEmpty(params.get("path"))) {
            File file = new File(Objects.requireNonNull(params.get("path")));
            RequestBody imgBody = RequestBody.create(MediaType.parse("image/*"), file);
            mMultipartBuilder.addFormDataPart("img", file.getName(), imgBody);
        }
        // transfer_id and pay_bank_name are optional and are left out when missing.
        if (params.get("transfer_id") != null)
            mMultipartBuilder.addFormDataPart("transfer_id", params.get("transfer_id"));
        if (params.get("pay_bank_name") != null)
            mMultipartBuilder.addFormDataPart("pay_bank_name", params.get("pay_bank_name"));
        // The nine fields from uid down to remark are required. A missing one makes requireNonNull
        // throw NullPointerException from uploadVoucher itself, before any request is sent.
        mMultipartBuilder.addFormDataPart("uid", Objects.requireNonNull(params.get("uid")));
        mMultipartBuilder.addFormDataPart("amount", Objects.requireNonNull(params.get("amount")));
        mMultipartBuilder.addFormDataPart("pay_payment_people", Objects.requireNonNull(params.get("pay_payment_people")));
        mMultipartBuilder.addFormDataPart("pay_payment_method", Objects.requireNonNull(params.get("pay_payment_method")));
        mMultipartBuilder.addFormDataPart("pay_payment_method_card", Objects.requireNonNull(params.get("pay_payment_method_card")));
        mMultipartBuilder.addFormDataPart("pay_payment_time", Objects.requireNonNull(params.get("pay_payment_time")));
        mMultipartBuilder.addFormDataPart("collect_payment_method", Objects.requireNonNull(params.get("collect_payment_method")));
        mMultipartBuilder.addFormDataPart("account_type", Objects.requireNonNull(params.get("account_type")));
        mMultipartBuilder.addFormDataPart("remark", Objects.requireNonNull(params.get("remark")));

        Request.Builder mRequestBuilder = new Request.Builder();
        mRequestBuilder.post(mMultipartBuilder.build());
        mRequestBuilder.url(url);
        Request request = mRequestBuilder.build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP status, so error pages reach the check below;
                // a null body throws NullPointerException on this background thread.
                ResponseBody body = response.body();
                Objects.requireNonNull(body);
                String result = body.string();
                // A body containing the marker text checked here is shown as a system error
                // without being decoded.
                if (result.contains("ThinkPHP")) {
                    //错误代码
                    handler.post(() -> showSystemError());
                } else {
                    // Decoding happens on the background thread; only JSON parsing and view calls
                    // are posted.
                    String data = JsonUtil.decode(result);
                    handler.post(() -> handleResponse(data));
                }
            }

            /**
             * 异常请求
             */
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> onNetworkFailure());
            }

            /**
             * 网络异常
             */
            private void onNetworkFailure() {
                if (view != null) {
                    // Checked only after a failed call, to choose between an offline message and a
                    // server-error message; both use 404.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        view.showError(404,"似乎与互联网断开了连接");
                    } else {
                        view.showError(404,"服务器异常，请稍后重试");
                    }
                }
            }

            /**
             * 系统异常
             */
            private void showSystemError() {
                if (view != null) {
                    view.showError(404,"系统错误");
                }
            }

            /**
             * 处理服务器返回数据
             */
            private void handleResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    // Both status and msg are required; a reply missing either is reported as 404
                    // with the JSON exception's message. Every parsed reply, including status 200,
                    // goes to showError.
                    String msg = jsonObject.getString("msg");
                    if (view != null) {
                        view.showError(status,msg);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError(404,e.getMessage());
                    }
                }
            }
        });
    }

}

/*
 * Passes HTTP calls made through HttpClient on to an ApiView. Each public request method sends one
 * request and turns its callback into at most one view callback. A JSON reply whose "status" is
 * 200 reaches the view as code 200 with the parsed JSONObject. A different status, a parse failure
 * or a transport failure is reported as 404 with a message string. Uploads are the exception: they
 * forward the server status unchanged. The only shared state is the inherited view field, set by
 * attachView and checked for null before every callback, so a reply that arrives with no view
 * attached is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class ApiPresenter extends BasePresenter<ApiView> {

    public ApiPresenter() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void attachView(ApiView baseView) {
        // Only stores the view. Nothing in this class clears it, and onDestroy is empty, so the
        // reference stays until attachView is called again.
        view = baseView;
    }

    /**
     * 表单提交
     */
    public void postForm(HashMap<String, String> params, String url) {
        // Uses the cookie-returning form post, so a successful reply hands the session cookie to
        // the view together with the JSON.
        HttpClient.sendPostFormCookie(url, params, new HttpClient.CookieCallback<String>()
        {

            @Override
            public void onSuccess(String cookie, String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("status");
                    // msg is read before the status check, so a reply without "msg" throws here
                    // and is reported as a parse error even when status is 200.
                    String msg = jsonObject.getString("msg");
                    if (code != 200) {
                        if (ApiPresenter.this.view != null) {
                            // Any non-200 status becomes 404 with an empty cookie, and only the
                            // server's message is passed on. Example: {"status":500,"msg":"x"}
                            // becomes onPostFormResult(404, "", "x").
                            ApiPresenter.this.view.onPostFormResult(404, "", msg);
                        }
                        return;
                    }


                    if (ApiPresenter.this.view != null) {
                        ApiPresenter.this.view.onPostFormResult(200, cookie, jsonObject);
                    }
                } catch (JSONException e) {
                    if (ApiPresenter.this.view != null) {
                        // Covers a missing or non-numeric "status", a missing "msg" and a body
                        // that is not JSON. All are reported with a fixed data-parse-error
                        // message.
                        ApiPresenter.this.view.onPostFormResult(404, "", "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (ApiPresenter.this.view != null) {
                    // On transport failure the view gets a fixed cannot-connect-to-server message,
                    // and the exception itself is not passed on.
                    ApiPresenter.this.view.onPostFormResult(404, "", "无法连接服务器");
                }
            }
        });
    }


    /**
     * 请求获取字符串信息
     */
    public void getJson(String url) {
        // Unlike postForm, "msg" is read only when status is not 200, so a successful reply may
        // omit it.
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (ApiPresenter.this.view != null) {
                    // The message comes from the exception and may be null.
                    ApiPresenter.this.view.onGetJsonResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("status");
                    if (code != 200) {
                        String msg = jsonObject.getString("msg");
                        if (ApiPresenter.this.view != null) {
                            ApiPresenter.this.view.onGetJsonResult(404, msg);
                        }
                        return;
                    }


                    if (ApiPresenter.this.view != null) {
                        ApiPresenter.this.view.onGetJsonResult(200, jsonObject);

                    }
                } catch (JSONException e) {
                    if (ApiPresenter.this.view != null) {
                        ApiPresenter.this.view.onGetJsonResult(404, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 表单提交
     */
    public void postJsonWithHeaders(HashMap<String, String> params, String url) {
        // The parameters go out through HttpClient.sendPostForm. The reply is handled the same way
        // as in getJson but reported through onPostResult.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("status");
                    if (code != 200) {
                        String msg = jsonObject.getString("msg");
                        if (ApiPresenter.this.view != null) {
                            ApiPresenter.this.view.onPostResult(404, msg);
                        }
                        return;
                    }
                    if (ApiPresenter.this.view != null) {
                        ApiPresenter.this.view.onPostResult(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (ApiPresenter.this.view != null) {
                        ApiPresenter.this.view.onPostResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (ApiPresenter.this.view != null) {
                    ApiPresenter.this.view.onPostResult(404, e.getMessage());
                }
            }
        });
    }
    /**
     * 上传文件
     */
    public void uploadWithHeaders(String url, String fileKey, HashMap<String, String> params) {
        // fileKey is passed to HttpClient.sendPostWithCookie along with the params. This callback
        // type carries no cookie, so none reaches the view.
        HttpClient.sendPostWithCookie( url, params,fileKey, new HttpClient.HttpCallback<String>()  {
            @Override
            public void onFailure(Request call, Exception e) {
                if (ApiPresenter.this.view != null) {
                    // Failure is reported with a fixed system-error message, and the exception is
                    // dropped.
                    ApiPresenter.this.view.onUploadResult(404, "系统发生错误");
                }
            }

            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Both "status" and "msg" are required. The status is forwarded unchanged, so
                    // the view must handle non-200 codes itself.
                    int code = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    if (ApiPresenter.this.view != null) {
                        ApiPresenter.this.view.onUploadResult(code, msg);
                    }
                } catch (JSONException e) {
                    if (ApiPresenter.this.view != null) {
                        ApiPresenter.this.view.onUploadResult(404, e.getMessage());
                    }
                }
            }

        });
    }

    @Override
    public void onDestroy() {

    }

}

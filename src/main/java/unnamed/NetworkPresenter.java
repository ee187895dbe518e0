/*
 * Sends three kinds of HTTP request and reports each outcome through its own view callback:
 * fetchWithParams posts a form and reports via onFormResult, postData posts content with a cookie
 * and reports via onPostResult, and fetchRaw posts a form and reports the returned cookie via
 * onCookieResult. Each request builds an anonymous callback. Its success branch parses the body as
 * JSON and reads "status", and its failure branch passes exception text on to the view. All
 * branches share the view field from attachView and skip the call when it is null, so responses
 * that arrive after detachment are dropped.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class NetworkPresenter extends BasePresenter<NetworkView> {

    @Override
    public void attachView(NetworkView networkView) {
        super.attachView(networkView);
        view = networkView;
    }

    /**
     * Notifies the view that loading failed if it is still attached (view != null)
     */
    private void fetchFailed(Exception e) {

        if (view == null) {
            return;
        }
        // The exception's toString, meaning the class name plus any message, becomes the message
        // text with code 404.
        view.onFormResult(404, e.toString());
    }

    /**
     * 查询数据
     *
     * @param params 网络请求的参数
     */
    public void fetchWithParams(String url, Map<String, String> params) {

        HttpClient.HttpCallback<String> subscriber = new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                NetworkPresenter.this.fetchFailed(e);
            }

            @Override
            public void onSuccess(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Here "status" is only read and forwarded: every parsed status, including
                    // non-200 ones such as 500, reaches onFormResult with the whole object, and no
                    // "msg" is extracted.
                    int statusCode = jsonObject.getInt("status");

                    if (view != null) {
                        view.onFormResult(statusCode, jsonObject);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or has no numeric "status" ends here with 404 and a
                    // fixed message.
                    if (view != null) {
                        view.onFormResult(404, "数据解析错误");
                    }
                }
            }
        };

        HttpClient.sendPostForm(url, params, subscriber);
    }


    /**
     * Notifies the view that loading failed if it is still attached (view != null)
     */
    private void postFailed(Exception e) {
        if (view == null) {
            return;
        }

        view.onPostResult(404, e.toString());
    }


    /**
     * content and params are both handed to sendPostWithCookie, and results return only through
     * onPostResult.
     */
    public void postData(String url, String content, Map<String, String> params) {

        HttpClient.HttpCallback<String> subscriber = new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                NetworkPresenter.this.postFailed(e);
            }

            @Override
            public void onSuccess(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("status");
                    // Any non-200 status, e.g. 500, is reported as 404, so the server's own code
                    // is lost and only "msg" carries the detail.
                    if (statusCode != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onPostResult(404, msg);
                        }
                        return;
                    }

                    if (view != null) {
                        view.onPostResult(200, jsonObject);
                    }

                } catch (JSONException ex) {
                    if (view != null) {
                        view.onPostResult(404, "数据解析错误");
                    }
                }
            }
        };

        HttpClient.sendPostWithCookie(url, params, content, subscriber);
    }

    /**
     * 查询数据
     *
     * @param params 网络请求的参数
     */
    public void fetchRaw(String url, Map<String, String> params) {

        // The success callback receives the cookie alongside the body. The body only decides
        // success, and on status 200 the view gets the cookie string, not the JSON.
        HttpClient.CookieCallback<String> subscriber = new HttpClient.CookieCallback<String>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view == null) {
                    return;
                }
                // getMessage can be null, in which case the view receives a null message.
                view.onCookieResult(404, e.getMessage());
            }

            @Override
            public void onSuccess(String cookie, final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("status");
                    if (statusCode != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onCookieResult(404, msg);
                        }
                        return;
                    }

                    if (view != null) {
                        view.onCookieResult(200, cookie);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onCookieResult(404, "数据解析错误");
                    }
                }
            }
        };

        HttpClient.sendPostFormCookie(url, params, subscriber);
    }
}

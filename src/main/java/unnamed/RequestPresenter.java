/*
 * Sends POST form requests and GET requests over HTTP and reports each outcome to an attached
 * InfoView, through one callback per method. Every result is a status code plus either a parsed
 * JSON object or a message string. postData and requestData treat any body that parses as success
 * with code 200. fetchData instead branches on the body's status field. Parse and connection
 * failures are reported as 404 with the exception message, and every callback checks the view
 * field, which attachView and detachView set and clear, for null.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class RequestPresenter extends BasePresenter<InfoView> {

    @Override
    public void attachView(InfoView view) {
        this.view = view;
    }

    /**
     * 向服务器发送Post请求
     *
     * @param url 连接
     */
    public void postData(String url, Map<String, String> params) {
        // The params map is sent as form fields.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    if (view != null) {
                        // Success here only means the body parsed as JSON. A body carrying an
                        // error status is still delivered as 200, and the view must inspect it.
                        view.onPostResult(200, root);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        // A parse failure uses the same 404 code as a network failure.
                        view.onPostResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onPostResult(404, e.getMessage());
                }
            }
        });
    }

    /**
     * 向服务器请求数据
     *
     * @param url 连接
     */
    public void fetchData(final String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    int status = root.getInt("status");
                    // There are three outcomes. Status 200 delivers the whole JSON object, 125
                    // delivers the data field, and any other status delivers the msg field with
                    // the server's own code.
                    switch (status) {
                        case 200:
                            if (view != null) {
                                view.onFetchResult(200, root);
                            }
                            break;
                        case 125:
                            if (view != null) {
                                // For status 125 only the data field reaches the view, so
                                // {"status":125,"data":"x"} yields (125, "x").
                                view.onFetchResult(status, root.getString("data"));
                            }
                            break;
                        default:
                            // A missing msg throws here, and the catch block then reports it as
                            // 404.
                            String msg = root.getString("msg");
                            if (view != null) {
                                view.onFetchResult(status, msg);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onFetchResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onFetchResult(404, e.getMessage());
                }

            }
        });
    }

    /**
     * 请求数据
     *
     * @param url 连接
     */
    public void requestData(final String url, final Map<String, String> params) {
        // Sends the same kind of form POST as postData, but results go to onRequestResult. The
        // parse and status rules are identical.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    if (view != null) {
                        view.onRequestResult(200, root);
                    }

                } catch (JSONException e) {
                    if (view != null) {
                        view.onRequestResult(404, e.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onRequestResult(404, e.getMessage());
                }
            }
        });
    }

    /**
     * Clears the view so callbacks no longer reach it after detach.
     */
    @Override
    public void detachView() {
        this.view = null;
    }
}

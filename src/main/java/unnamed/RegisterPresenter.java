/*
 * Sends registration form posts through the shared HTTP client and reports outcomes to the view as
 * status code plus payload. One request keeps the response cookie and passes it on success. The
 * other posts with a cookie key and hands back the parsed JSON object. Network failures and JSON
 * parse errors are turned into HTTP_NOT_FOUND results, and every view call is skipped once the
 * view has been detached.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    @Override public void attachView(RegisterView iView) {
        // Stores the view directly; detachView clears it so late responses are dropped.
        view = iView;
    }

    public void requestJson(String requestUrl, HashMap<String, String> parameter) {
        // The cookie callback receives both the response cookie and the body text.
        HttpClient.sendPostFormCookie(requestUrl, parameter,
                new HttpClient.CookieCallback<String>() {
                    @Override public void onFailure(Request tc, Exception e) {
                        if (view != null) {
                            view.showMessage(HttpURLConnection.HTTP_NOT_FOUND, "无法访问服务器");
                        }
                    }

                    @Override public void onSuccess(String cookie, String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int status = jsonObject.getInt("status");
                            // Any status other than 200 sends the server's "msg" text with code
                            // 404. A 200 status sends the cookie instead of the body, so the view
                            // receives the cookie as its success payload.
                            if (status != HttpURLConnection.HTTP_OK) {
                                if (view != null) {
                                    String msg = jsonObject.getString("msg");
                                    view.showMessage(HttpURLConnection.HTTP_NOT_FOUND, msg);
                                }
                            } else {
                                if (view != null) {
                                    view.showMessage(HttpURLConnection.HTTP_OK, cookie);
                                }
                            }
                        } catch (JSONException e) {
                            if (view != null) {
                                // Missing "status" or "msg" fields, or a non-JSON body, end up
                                // here as a parse-error message.
                                view.showMessage(HttpURLConnection.HTTP_NOT_FOUND, "数据解析错误");
                            }
                        }
                    }
                });
    }

    public void requestText(String requestUrl, HashMap<String, String> parameter, String key) {
        // Posts using the cookie stored under key and expects a plain text body, which is parsed
        // as JSON here.
        HttpClient.sendPostWithCookie(requestUrl, parameter, key,
                new HttpClient.HttpCallback<String>() {
                    @Override public void onFailure(Request tc, Exception e) {
                        if (view != null) {
                            view.showResponse(HttpURLConnection.HTTP_NOT_FOUND, "无法连接服务器");
                        }
                    }

                    @Override public void onSuccess(String data) {
                        try {
                            JSONObject js = new JSONObject(data);
                            int status = js.getInt("status");
                            // Throws a JSONException when the response has no message.
                            js.getString("msg");

                            if (view != null) {
                                // The server's own status is passed through unchanged with the
                                // whole JSON object, so the view decides what each status means.
                                view.showResponse(status, js);
                            }
                        } catch (JSONException e) {
                            if (view != null) {
                                // Parse failures report 404 with the exception's message text.
                                view.showResponse(HttpURLConnection.HTTP_NOT_FOUND, e.getMessage());
                            }
                        }
                    }
                });
    }

    @Override public void detachView() {
        view = null;
    }
}

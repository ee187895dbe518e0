/*
 * Sends form posts and cookie-fetching requests for a password-setting view and reports each
 * outcome as a status code plus text. Both methods parse the JSON reply for status and msg and
 * forward the server status. A parse failure or a connection failure becomes status 404 with a
 * fixed message. Every callback checks the view field before use.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import okhttp3.Request;

public class PostPresenter extends BasePresenter<SetPasswordView> {

    @Override
    public void attachView(SetPasswordView view) {
        super.attachView(view);
        this.view = view;
    }

    public void postForm(String url, String cookie, HashMap<String, String> param) {
        HttpClient.sendPostWithCookie(url, param, cookie, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing status or msg key throws inside the try, so it surfaces as the
                    // parse-error message instead of escaping the callback.
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    // Both branches pass the server status and msg. The 200 branch just writes the
                    // code as a literal.
                    if (status != 200) {
                        if (view != null) {
                            view.showResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showResult(200, msg);
                        }
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.showResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showResult(404, "无法连接服务器");
                }
            }
        });
    }

    /**
     * Goes through getCookie. On status 200 the view receives the cookie string from the callback
     * instead of msg, while other statuses get msg.
     */
    public void postJson(String url) {
        HttpClient.getCookie(url, new HttpClient.CookieCallback<String>() {
            @Override
            public void onSuccess(String cookie, String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    if (status != 200) {
                        if (view != null) {
                            view.showJsonResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            // This is the only place the cookie reaches the view.
                            view.showJsonResult(200, cookie);
                        }
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.showJsonResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showJsonResult(404,"无法连接服务器");
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}

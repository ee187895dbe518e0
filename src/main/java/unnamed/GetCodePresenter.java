/*
 * Runs the two steps of cancelling an account. requestCode asks for the SMS code and keeps the
 * session cookie that the server returns. cancelAccount must then be called with that cookie so
 * that the code is sent in the same session. Both steps report a status and a string to the view,
 * with 404 for a failed request or an unreadable reply.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 注销账号: sends the SMS code (get_IC_tel, which opens a session) and cancels the account with
 * that code in the same session (user_cancellation).
 */
public class GetCodePresenter extends BasePresenter<GetCodeView> {

    public void requestCode(String url) {
        HttpClient.getCookie(url, new HttpClient.CookieCallback<String>() {
            @Override
            public void onSuccess(String cookie, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (view != null) {
                        // On 200 the string passed on is the cookie, not a message, and the view
                        // must keep it for cancelAccount; any other status passes the server's
                        // msg.
                        view.onSendCodeResult(status, status == 200 ? cookie : json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onSendCodeResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onSendCodeResult(404, "无法连接服务器");
                }
            }
        });
    }

    public void cancelAccount(String url, String cookie, Map<String, String> params) {
        HttpClient.sendPostWithCookie(url, params, cookie, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (view != null) {
                        // The server's status is passed through as it is; a missing status or msg
                        // throws and is reported as the 404 below.
                        view.onCancelResult(json.getInt("status"), json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onCancelResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onCancelResult(404, "无法连接服务器");
                }
            }
        });
    }
}

/*
 * Sends the log-out notice as a GET and passes the reply's status and msg to the view's onEvent. A
 * body that is not JSON with both fields, or a failed request, gives 404 with a fixed message;
 * with no view attached the reply is dropped.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 设置: tells the server that the member logged out (user_logout).
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    public void userLogout(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (view != null) {
                        view.onEvent(json.getInt("status"), json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onEvent(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onEvent(404, "无法连接服务器");
                }
            }
        });
    }
}

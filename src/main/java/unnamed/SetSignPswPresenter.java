/*
 * Posts the signing-password form and reports the reply's status and msg to the view, with 404 and
 * a fixed message when the request fails or the body cannot be read.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * Sets or changes the contract signing password (set_sign_password): the reply's status and msg.
 */
public class SetSignPswPresenter extends BasePresenter<SetSignPswView> {

    public void setSignPassword(Map<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onPasswordUpdateResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (view != null) {
                        // Both status and msg must be present; if either is missing, getInt or
                        // getString throws and the view gets 404 instead of the server's status.
                        view.onPasswordUpdateResult(object.getInt("status"), object.getString("msg"));
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onPasswordUpdateResult(404, "数据解析错误");
                    }
                }
            }
        });
    }
}

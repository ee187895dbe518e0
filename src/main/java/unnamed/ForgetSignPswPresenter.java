/*
 * Posts the identity check form and passes the reply's status and msg to the view unchanged,
 * whatever the status is. Only a failed request, or a reply without an int status or a msg string,
 * is turned into a 404 with a fixed message.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * Checks the member's real name and ID card (check_member_idcard); on 200 the signing password is cleared: the reply's status and msg.
 */
public class ForgetSignPswPresenter extends BasePresenter<ForgetSignPswView> {

    public void checkMemberIdCard(Map<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onResetResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (view != null) {
                        // getInt and getString throw when their key is missing, so such a reply is
                        // reported as the 404 parse error below, even if its status was 200.
                        view.onResetResult(object.getInt("status"), object.getString("msg"));
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onResetResult(404, "数据解析错误");
                    }
                }
            }
        });
    }
}

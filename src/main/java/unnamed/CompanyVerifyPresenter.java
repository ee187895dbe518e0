/*
 * Fetches the verification record as raw JSON and reads its status itself. The view gets the
 * status together with the data object when it is 200, or with msg otherwise. Unparsable JSON or a
 * missing key becomes 404 with a parse message, and a network failure becomes 404 with a
 * connection message.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 企业认证结果: loads the company verification on record (organ_msg).
 */
public class CompanyVerifyPresenter extends BasePresenter<CompanyVerifyView> {

    /** 200 hands over the data object; another status its msg; a failure 404. */
    public void loadOrganMsg(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (view != null) {
                        // getJSONObject and getString throw JSONException on a missing key, so a
                        // 200 reply without data ends in the parse-error branch.
                        view.onDetailResult(status, status == 200 ? json.getJSONObject("data") : json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onDetailResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onDetailResult(404, "无法连接服务器");
                }
            }
        });
    }
}

package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 人工审核结果: loads the verification under review and cancels the review.
 */
public class CompanyAuthPresenter extends BasePresenter<CompanyAuditView> {

    /** 200 hands over the whole reply; another status its msg; a failure 404. */
    public void getOrganMessage(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (view != null) {
                        view.onOrganMessageResult(status, status == 200 ? json : json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onOrganMessageResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onOrganMessageResult(404, "无法连接服务器");
                }
            }
        });
    }

    /** Any parsed reply reaches the view as 200 with the whole reply; the screen reads its status. */
    public void cancelAuth(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (view != null) {
                        view.onRevokeResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onRevokeResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onRevokeResult(404, "无法连接服务器");
                }
            }
        });
    }
}

package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 开通认证服务: loads the agreement page of the verification service (auth_service_page).
 */
public class QualificationOpenPresenter extends BasePresenter<QualificationOpenView> {

    /** Any parsed reply reaches the view as 200 with the whole reply (the screen reads its status); a failure as 404. */
    public void loadAuthPage(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (view != null) {
                        view.onAuthResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onAuthResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onAuthResult(404, "无法连接服务器");
                }
            }
        });
    }
}

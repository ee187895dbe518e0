package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 撤销企业认证: asks for the face check's page (withdraw_organ, action face_request).
 */
public class LogOffVerifyPresenter extends BasePresenter<LogOffVerifyView> {

    /** Any parsed reply reaches the view as 200 with the whole reply (the screen reads its status); a failure as 404. */
    public void submitFaceRequest(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (view != null) {
                        view.onFaceRequestResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onFaceRequestResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onFaceRequestResult(404, "无法连接服务器");
                }
            }
        });
    }
}

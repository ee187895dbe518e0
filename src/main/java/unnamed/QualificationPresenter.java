package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 个人认证: loads the member's verification and submits the identity card.
 */
public class QualificationPresenter extends BasePresenter<QualificationView> {

    public void requestData(String url) {
        HttpClient.get(url, callback(false));
    }

    /** Posts params to url with query's entries as its query string. */
    public void postRequest(String url, Map<String, String> query, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpClient.sendPostForm(builder.build().toString(), params, callback(true));
    }

    /** Any parsed reply reaches the view as 200 with the whole reply; a failure as 404. */
    private HttpClient.HttpCallback<String> callback(final boolean submit) {
        return new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    report(submit, 200, new JSONObject(data));
                } catch (JSONException e) {
                    report(submit, 404, "数据解析错误");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                report(submit, 404, "无法连接服务器");
            }
        };
    }

    private void report(boolean submit, int code, Object result) {
        if (view == null) {
            return;
        }
        if (submit) {
            view.onSubmitResult(code, result);
        } else {
            view.onVerifyInfoLoaded(code, result);
        }
    }
}

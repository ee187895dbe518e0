package unnamed;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 个人认证: loads the member's verification and submits the identity card. Any reply reaches the
 * view as 200 with the whole reply; the screen reads its status.
 */
public class QualificationPresenter extends BasePresenter<QualificationView> {

    public void requestData(String url) {
        HttpClient.get(url, JsonReply.whole((code, result) -> {
            if (view != null) {
                view.onVerifyInfoLoaded(code, result);
            }
        }));
    }

    /** Posts params to url with query's entries as its query string. */
    public void postRequest(String url, Map<String, String> query, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpClient.sendPostForm(builder.build().toString(), params, JsonReply.whole((code, result) -> {
            if (view != null) {
                view.onSubmitResult(code, result);
            }
        }));
    }
}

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

    /**
     * Posts a multipart form to url with query's entries as its query string: params' pictures
     * (device paths) as files, query's entries also as fields, so the form has a part when no
     * picture is picked.
     */
    public void postRequest(String url, Map<String, String> query, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpClient.sendMultipart(builder.build().toString(), params, query, JsonReply.whole((code, result) -> {
            if (view != null) {
                view.onSubmitResult(code, result);
            }
        }));
    }
}

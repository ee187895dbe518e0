package unnamed;

import java.util.Map;

/**
 * 撤销企业认证: asks for the face check's page (withdraw_organ, action face_request).
 */
public class LogOffVerifyPresenter extends BasePresenter<LogOffVerifyView> {

    /** Any reply reaches the view as 200 with the whole reply; the screen reads its status. */
    public void submitFaceRequest(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, JsonReply.whole((code, result) -> {
            if (view != null) {
                view.onFaceRequestResult(code, result);
            }
        }));
    }
}

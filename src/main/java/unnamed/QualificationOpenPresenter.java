package unnamed;

import java.util.Map;

/**
 * 开通认证服务: loads the agreement page of the verification service (auth_service_page).
 */
public class QualificationOpenPresenter extends BasePresenter<QualificationOpenView> {

    /** Any reply reaches the view as 200 with the whole reply; the screen reads its status. */
    public void loadAuthPage(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, JsonReply.whole((code, result) -> {
            if (view != null) {
                view.onAuthResult(code, result);
            }
        }));
    }
}

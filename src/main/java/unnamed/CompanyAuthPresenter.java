package unnamed;

import java.util.Map;

/**
 * 人工审核结果: loads the verification under review and cancels the review.
 */
public class CompanyAuthPresenter extends BasePresenter<CompanyAuditView> {

    /** 200 hands over the whole reply; another status its msg. */
    public void getOrganMessage(String url) {
        HttpClient.get(url, JsonReply.byStatus((code, result) -> {
            if (view != null) {
                view.onOrganMessageResult(code, result);
            }
        }));
    }

    /** Any reply reaches the view as 200 with the whole reply; the screen reads its status. */
    public void cancelAuth(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, JsonReply.whole((code, result) -> {
            if (view != null) {
                view.onRevokeResult(code, result);
            }
        }));
    }
}

/*
 * Posts the cancel form; EnvelopeReply turns the reply into a code and result for the screen.
 */
package unnamed;

import java.util.Map;

/** Cancels one car's inspection (Detection/cancelCarDetect). */
public class CancelCheckPresenter extends BasePresenter<CancelCheckView> {
    public void requestCancelCheck(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new EnvelopeReply((code, result) -> {
            // With no view attached, the reply is dropped.
            if (view != null) {
                view.onCancelCheckResult(code, result);
            }
        }));
    }
}

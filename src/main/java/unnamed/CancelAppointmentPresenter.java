/*
 * Posts the cancel form; EnvelopeReply turns the reply into a code and result for the screen.
 */
package unnamed;

import java.util.Map;

/** Cancels an inspection appointment (Detection/cancelAppoint). */
public class CancelAppointmentPresenter extends BasePresenter<CancelAppointmentView> {
    public void requestMainData(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new EnvelopeReply((code, result) -> {
            // With no view attached, the reply is dropped.
            if (view != null) {
                view.onCancelResult(code, result);
            }
        }));
    }
}

/*
 * Asks the server for the message list and for marking messages read, and turns each reply into a
 * call on the attached MsgView. Both requests parse the reply the same way: they read its status
 * and then pick either the whole JSON or the msg text. The view is checked for null before
 * anything is handed over, so a reply that arrives when no view is set is dropped.
 */
package unnamed;

import android.net.Uri;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message centre's calls (MemberAPI/message_list and message_read): a page of messages, and
 * marking one message or all of them read. Status 200 passes the whole reply as JSON; another
 * status passes the server's message; a failed request passes 404 and the error's message.
 */
public class MsgPresenter extends BasePresenter<MsgView> {

    /**
     * Sends a GET to the given url, which already carries the page query, and reports the outcome
     * through onMsgListResult.
     */
    public void fetchInfo(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // A network failure is reported as 404 with the exception's own message, which may
                // be null.
                if (view != null) {
                    view.onMsgListResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String response) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(response);
                    int status = reply.getInt("status");
                    // The status picks the payload type. A status of 200 hands over the
                    // JSONObject. Any other status, such as 500, hands over the msg string, and
                    // optString gives "" when msg is missing.
                    view.onMsgListResult(status, status == 200 ? reply : reply.optString("msg"));
                } catch (JSONException e) {
                    // Reached when the text is not JSON or has no integer status field. It uses
                    // the same 404 code as a network failure, so only the text tells the two
                    // apart.
                    view.onMsgListResult(404, "数据解析错误");
                }
            }
        });
    }

    public void submitSettings(String url) {
        // The message id is taken from the url before the call, so every outcome, including a
        // failure, can say which message it was about. It is null when the url has no message_id
        // parameter.
        final String msgId = Uri.parse(url).getQueryParameter("message_id");
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onMsgReadResult(404, e.getMessage(), msgId);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(response);
                    int status = reply.getInt("status");
                    view.onMsgReadResult(status, status == 200 ? reply : reply.optString("msg"), msgId);
                } catch (JSONException e) {
                    view.onMsgReadResult(404, "数据解析错误", msgId);
                }
            }
        });
    }
}

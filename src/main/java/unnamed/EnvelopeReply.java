package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * A reply in the app's envelope handed on as (code, result), as the inspection, logistics and
 * managed-car presenters report it: status 200 with the whole reply's JSONObject, any other status
 * with the server's msg, an unreadable body as 404 "数据解析错误" and a failed request as 404
 * "无法连接服务器".
 */
final class EnvelopeReply extends HttpClient.HttpCallback<String> {
    interface Receiver {
        void receive(int code, Object result);
    }

    private final Receiver receiver;

    EnvelopeReply(Receiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            receiver.receive(status, status == 200 ? json : json.optString("msg"));
        } catch (JSONException e) {
            receiver.receive(404, "数据解析错误");
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        receiver.receive(404, "无法连接服务器");
    }
}

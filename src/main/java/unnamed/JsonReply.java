package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * The two ways the account, money and new-car presenters hand a JSON reply to their views:
 * {@link #byStatus} (200 with the whole reply, another status with its msg) and {@link #whole}
 * (any reply as 200 with the whole reply, the screen reading its status). Either way an
 * unreadable reply comes as 404 "数据解析错误" and a failed request as 404 "无法连接服务器".
 */
final class JsonReply {

    /** Where a presenter passes the code and result on to its view. */
    interface Target {
        void deliver(int code, Object result);
    }

    private JsonReply() {
    }

    static HttpClient.HttpCallback<String> byStatus(Target target) {
        return callback(target, false);
    }

    static HttpClient.HttpCallback<String> whole(Target target) {
        return callback(target, true);
    }

    private static HttpClient.HttpCallback<String> callback(final Target target, final boolean whole) {
        return new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = whole ? 200 : json.getInt("status");
                    target.deliver(status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    target.deliver(404, "数据解析错误");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                target.deliver(404, "无法连接服务器");
            }
        };
    }
}

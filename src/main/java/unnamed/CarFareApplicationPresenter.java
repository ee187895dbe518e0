/*
 * Both requests follow one pattern: parse the reply text, read status, pick the payload or msg,
 * and report to the DataView only while one is attached. loadData issues a GET with everything in
 * the url; postData sends the params as a form. A missing status throws and becomes the 404 parse
 * error.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * The car-fare payment applications: loads a page of applications (onDataLoaded: 200 with the whole
 * reply, else the status and msg) and posts an action on them (onSubmitResult: 200 with the reply's
 * text, else the status and msg). Failures come as 404 with a message.
 */
public class CarFareApplicationPresenter extends BasePresenter<DataView> {

    public void loadData(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (view != null) {
                        // optString yields "" when msg is absent, so a non-200 reply without msg
                        // still reaches the view rather than being reported as a parse error.
                        view.onDataLoaded(status, status == 200 ? json : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onDataLoaded(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onDataLoaded(404, "无法连接服务器");
                }
            }
        });
    }

    public void postData(Map<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (view != null) {
                        // On 200 the raw response string goes on, not the parsed JSONObject, so
                        // the screen receives text it must parse itself.
                        view.onSubmitResult(status, status == 200 ? response : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onSubmitResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onSubmitResult(404, "无法连接服务器");
                }
            }
        });
    }
}

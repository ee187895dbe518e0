/*
 * Posts a form request and reports a status code and message to the attached StatusView. A reply
 * that is valid JSON with an int status and a string msg passes both through, whether or not the
 * status is 200. A transport failure or an unparsable reply reports 404 with a fixed message, and
 * each call checks the view for null first.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class StatusPresenter extends BasePresenter<StatusView> {

    @Override
    public void attachView(StatusView view) {
        super.attachView(view);
        this.view = view;
    }

    public void requestStatus(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onStatusResult(404, "无法访问服务器");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int status = obj.getInt("status");
                    String msg = obj.getString("msg");
                    // Both branches pass the same status and msg, so a 200 reply is reported
                    // exactly as any other status.
                    if (status != 200) {
                        if (view != null) {
                            view.onStatusResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.onStatusResult(200, msg);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onStatusResult(404, "数据有误");
                    }
                }

            }
        });
    }

}

/*
 * Posts a form and reports the JSON reply to the attached view through showResult. Status 200
 * passes the parsed JSONObject. Any other status passes that status with the reply's msg. A
 * connection failure reports 404 with the exception text. attachView and detachView only set and
 * clear view, so each callback checks it first.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class JsonPresenter extends BasePresenter<JsonView> {

    @Override
    public void attachView(JsonView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void loadJsonData(String path, HashMap<String, String> map) {
        HttpClient.sendPostForm(path, map, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getInt throws JSONException when status is missing or not numeric, which
                    // sends the reply to the catch block.
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        // getString also throws when msg is absent, so a non-200 reply without msg
                        // is reported as 404 from the catch block instead of with its own status.
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showResult(200, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        // A malformed reply is reported differently depending on connectivity at
                        // that moment: one message when the network is down, and a retry message
                        // otherwise.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            view.showResult(404, "似乎与互联网断开了连接");
                        } else {
                            view.showResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });
    }
}

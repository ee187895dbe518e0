/*
 * Loads JSON data for the attached view in two ways. loadDataWithParams posts a form, logs the raw
 * reply and reports through showResult. loadData sends a GET and reports through showDataResult.
 * Both give the parsed JSONObject on status 200 and the status with msg otherwise, and they map
 * any exception to 404. They differ on failure: the POST path sends a fixed message, while the GET
 * path passes the exception text. attachView and detachView only set and clear view.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import okhttp3.Request;

public class YouCheckPresenter extends BasePresenter<MyYoucheckView> {

    @Override
    public void attachView(MyYoucheckView view) {
        this.view = view;
    }

    public void loadDataWithParams(String path, HashMap<String, String> map) {
        HttpClient.sendPostForm(path, map, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                //请求服务器错误
                if (view != null) {
                    // The exception is dropped here, and the view gets a fixed message instead.
                    view.showResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject;
                try {
                    // Logging runs before parsing, so the raw reply is recorded even when it turns
                    // out to be malformed.
                    AnalyticsLogger.logEventWithParam("MyYouCheckPresenter", "onResponse: " + data);
                    jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        // getString throws when msg is missing, which turns a non-200 reply
                        // without msg into the 404 parse-error result.
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showResult(200, jsonObject);
                        }
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.showResult(404, "数据解析错误");
                    }
                }
            }
        });
    }

    public void loadData(String path) {
        HttpClient.get(path, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showDataResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showDataResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            // status is always 200 in this branch, so the view gets the same code
                            // showResult receives in the POST path.
                            view.showDataResult(status, jsonObject);
                        }
                    }
                } catch (Exception e) {
                    if (view != null) {
                        // Parse failures pass the exception text, not a fixed message as in
                        // loadDataWithParams.
                        view.showDataResult(404, e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Clearing view turns later replies into no-ops, because each callback checks for null.
        this.view = null;
    }
}

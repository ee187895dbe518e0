/*
 * Presenter for a CarScreenView that runs two requests: a form POST that returns a count and a GET
 * that returns an info object. Each response is a JSON envelope read by its status field, and
 * results go to onCountResult or onInfoResult. Both connection failures and parse failures are
 * reported as 404. Callbacks check that view is set before reporting.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class SomeInfoPresenter extends BasePresenter<CarScreenView> {

    @Override
    public void attachView(CarScreenView view) {
        // Runs the base attach and then also assigns view here, so the callbacks below see the
        // attached view.
        super.attachView(view);
        this.view = view;
    }

    public void loadWithParams(String url, HashMap<String, String> params){
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onCountResult(404,"无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Status 200 reports total_count as a string, while 125 reports the integer 0,
                    // so the count handler receives either type.
                    switch (status) {
                        case 200:
                            if (view != null) {
                                String total_count = jsonObject.getString("total_count");
                                view.onCountResult(200, total_count);
                            }
                            break;
                        case 125:
                            // 状态 125 按数量 0 处理
                            if (view != null) {
                                view.onCountResult(200, 0);
                            }
                            break;
                        // Any other status forwards the server's msg. If msg is missing, getString
                        // throws and the catch below reports 404 instead.
                        default:
                            String msg = jsonObject.getString("msg");
                            if (view != null) {
                                view.onCountResult(status,msg);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onCountResult(404,"数据解析错误");
                    }
                }
            }
        });

    }

    /**
     * Forwards the whole parsed JSONObject on status 200 and the msg text otherwise. A missing
     * status or msg key ends in the 404 parse-error report.
     */
    public void loadInfo(String url){
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onInfoResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject info = new JSONObject(response);
                    int status = info.getInt("status");
                    if (status != 200) {
                        String msg = info.getString("msg");
                        if (view != null) {
                            view.onInfoResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.onInfoResult(200, info);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onInfoResult(404, "数据解析错误");
                    }
                }
            }
        });
    }
}

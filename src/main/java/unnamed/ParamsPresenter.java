/*
 * Posts a form with HttpClient.sendPostForm and hands the outcome to the attached ResultCallback
 * via onResult. The view field is set by attachView and cleared by detachView, and every delivery
 * checks it for null. Status 200 delivers the whole parsed reply rather than an inner field; other
 * statuses deliver the msg text.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 传递POST参数数据结果
 */
public class ParamsPresenter extends BasePresenter<ResultCallback> {
    @Override
    public void attachView(ResultCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * 通过POST向服务器传递参数
     *
     * @param url        地址
     * @param parameters 参数
     */
    public void loadWithParams(String url, HashMap<String, String> parameters) {
        HttpClient.sendPostForm(url, parameters, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (status == 200) {
                        if (view != null) {
                            view.onResult(status, json);
                        }
                    } else {
                        String msg = json.getString("msg");
                        if (view != null) {
                            view.onResult(status, msg);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        // A reply that is not valid JSON or lacks status or msg is reported as 404
                        // with one of two fixed messages, chosen by NetworkUtil.isConnected(),
                        // instead of the exception text.
                        if (!NetworkUtil.isConnected()) {
                            view.onResult(404, "似乎与互联网断开了连接");
                        } else {
                            view.onResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onResult(404, e.getMessage());
                }
            }
        });
    }
}

/*
 * Issues GET requests and reports the outcome to an attached NetworkStatusView as a status code
 * plus either a message or the parsed JSON. Every callback checks view for null, so nothing is
 * delivered before attachView or after detachView clears it. Both fetch methods report transport
 * failures and unparseable bodies as code 404. For a parse failure, the message is chosen by
 * whether NetworkUtil reports a connection at that moment.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class NetworkStatusPresenter extends BasePresenter<NetworkStatusView> {

    @Override
    public void attachView(NetworkStatusView view) {
        this.view = view;
    }

    /**
     * Forwards the server's status and msg for any status, 200 included. A body lacking either key
     * falls into the JSONException branch.
     */
    public void fetchData(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // The exception's message is passed as-is, so it may be null.
                if (view != null)
                    view.onDataResult(404, e.getMessage());
            }

            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");

                    if (view != null)
                        view.onDataResult(status, msg);

                } catch (JSONException e) {
                    if (view != null) {
                        // A JSON error while offline gets the disconnected text; otherwise it gets
                        // the generic data-error text.
                        if (!NetworkUtil.isConnected())
                            view.onDataResult(404, "似乎与互联网断开了连接");
                        else
                            view.onDataResult(404, "数据获取异常，请稍后再试");
                    }
                }
            }
        });
    }

    public void fetchDataWithStatus(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null)
                    view.onDataWithStatusResult(404, e.getMessage());
            }

            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    // msg is read only for a non-200 status. For example, {"status":500,"msg":"x"}
                    // reaches the view as (500, "x"), while a 200 body hands over the whole
                    // JSONObject and needs no msg.
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null)
                            view.onDataWithStatusResult(status, msg);
                        return;
                    }

                    if (view != null)
                        view.onDataWithStatusResult(200, jsonObject);


                } catch (JSONException e) {
                    if (view != null) {
                        if (!NetworkUtil.isConnected())
                            view.onDataWithStatusResult(404, "似乎与互联网断开了连接");
                        else
                            view.onDataWithStatusResult(404, "数据获取异常，请稍后再试");
                    }
                }
            }
        });
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}

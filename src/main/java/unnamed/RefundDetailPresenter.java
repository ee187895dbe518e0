/*
 * Loads one refund with a GET and cancels it with another GET whose URL carries the parameters.
 * attachView and detachView set and clear the view that both callbacks report to. Each request
 * turns a transport failure into "无法连接服务器" and a bad body into "数据解析错误", both under 404.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 退款详情: loads one refund application and cancels it.
 */
public class RefundDetailPresenter extends BasePresenter<RefundDetailView> {
    @Override
    public void attachView(RefundDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing the view makes any reply that arrives later do nothing.
        this.view = null;
    }

    /** 200 hands over the data object; any other status hands over the server's msg. */
    public void loadRefundDetail(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    // For 200, getJSONObject throws when data is missing or not an object. For
                    // other statuses getString throws when msg is missing. Either way the result
                    // is a 404 parse error.
                    Object result = status == 200 ? json.getJSONObject("data") : json.getString("msg");
                    if (view != null) {
                        view.showRefundDetail(status, result);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showRefundDetail(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.showRefundDetail(404, "无法连接服务器");
                }
            }
        });
    }

    /** Every reply hands over its status and msg; the screen closes on 200. */
    public void cancelRefund(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (view != null) {
                        // status and msg are read only while a view is attached. A missing field
                        // throws, so the view gets a 404 parse error instead.
                        view.showError(json.getInt("status"), json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.showError(404, "无法连接服务器");
                }
            }
        });
    }
}

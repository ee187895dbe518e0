/*
 * Fetches a page of orders with a GET and posts the confirm or reject form, then maps each reply
 * to a (status, payload) pair on MyOrderView. Here the JSON is parsed before the view is checked,
 * and the null check happens inside each branch.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 我的订单: loads a page of used-car orders and confirms (with the sign password) or rejects one.
 */
public class MyOrderPresenter extends BasePresenter<MyOrderView> {

    /**
     * The payload depends on the status. A status of 200 gives the JSONObject, 125 gives an
     * Integer, and any other status gives the msg string.
     */
    public void getOrderList(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    Object result;
                    if (status == 200) {
                        result = json;
                    } else if (status == 125) {
                        // optInt yields 0 when vehicle_payment_count is missing, so a 125 reply
                        // always carries a number.
                        result = json.optInt("vehicle_payment_count");
                    } else {
                        result = json.optString("msg");
                    }
                    if (view != null) {
                        view.onOrderListResult(status, result);
                    }
                } catch (JSONException e) {
                    // Bad JSON or a missing status field ends up here rather than in onFailure.
                    if (view != null) {
                        view.onOrderListResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    // A failed connection also uses 404, so the screen tells it from a parse error
                    // only by the message text.
                    view.onOrderListResult(404, "无法连接服务器");
                }
            }
        });
    }

    /**
     * Posts params as a form to url. Whatever status comes back is passed on as it is, together
     * with msg, which is "" when it is missing.
     */
    public void confirmOrder(Map<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        // getInt throws when status is absent, so a reply without a status field
                        // is reported as a parse error.
                        view.onConfirmResult(json.getInt("status"), json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onConfirmResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onConfirmResult(404, "无法连接服务器");
                }
            }
        });
    }
}

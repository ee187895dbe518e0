/*
 * Fetches one application by GET and posts its confirmation or rejection as a form. Each reply
 * string is parsed on arrival, and its status and payload go to whichever view is attached at that
 * moment. The view is set by attachView and cleared by detachView, so a reply that arrives after
 * detaching is dropped by the null checks. Both requests turn a JSON parse error or a failed
 * connection into code 404 with a message, so the screen handles every outcome through one
 * callback.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 车款申请详情: loads one car-fare payment application and confirms or rejects it.
 */
public class CarFareApplicationDetailPresenter extends BasePresenter<CarFareApplicationDetailView> {
    @Override
    public void attachView(CarFareApplicationDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing the field here is what lets the callbacks below drop late replies.
        this.view = null;
    }

    /** 200 hands over the data object; any other status hands over the server's msg. */
    public void getApplicationDetail(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    // A 200 reply without a data object, or a non-200 reply without msg, throws
                    // and is reported as the parse error; for example {"status":500,"msg":"x"}
                    // reaches the view as (500, "x").
                    Object result = status == 200 ? json.getJSONObject("data") : json.getString("msg");
                    if (view != null) {
                        view.onApplicationDetailResult(status, result);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onApplicationDetailResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onApplicationDetailResult(404, "无法连接服务器");
                }
            }
        });
    }

    /** Every reply hands over its status and msg; the screen tells success (200) from refusal. */
    public void confirmPayment(HashMap<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (view != null) {
                        // A reply missing either status or msg throws before the view is called
                        // and falls into the parse-error branch.
                        view.onConfirmPaymentResult(json.getInt("status"), json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onConfirmPaymentResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onConfirmPaymentResult(404, "无法连接服务器");
                }
            }
        });
    }
}

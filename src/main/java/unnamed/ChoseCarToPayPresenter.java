/*
 * Runs the pay flow's two requests, a form POST for pay status and a GET for order status, and
 * reports each result to the attached ChoseCarToPayView through onPayResult or onRequestResult.
 * Each response body is logged through AnalyticsLogger before parsing. When parsing fails, the
 * network state decides which of two messages is sent with status 404.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class ChoseCarToPayPresenter extends BasePresenter<ChoseCarToPayView> {

    @Override
    public void attachView(ChoseCarToPayView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }

    //提交表单
    public void loadPayStatus(String url, HashMap<String, String> params){
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Transport failures pass the exception's own message, which may be null.
                    view.onPayResult(404,e.getMessage());
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(String json) {
                AnalyticsLogger.logEventWithParam("ChoseCarToPayPresenter", ("onResponse: " + json));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    // msg is read before the status check, so a reply without msg fails here even
                    // when status is 200 and falls into the catch.
                    String msg = jsonObject.getString("msg");
                    // Both branches report status and msg exactly as received; the view tells
                    // success from failure by the code.
                    if (status != 200) {
                        if (view != null) {
                            view.onPayResult(status,msg);
                        }
                    } else {
                        if (view != null) {
                            view.onPayResult(status,msg);
                        }
                    }

                } catch (JSONException e) {
                    if (view != null) {
                        if (!NetworkUtil.isNetworkAvailable()){
                            view.onPayResult(404, "似乎与互联网断开了连接");
                        }else {
                            view.onPayResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });
    }

    //loadOrderStatus

    public void loadOrderStatus(String url){
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onRequestResult(404,e.getMessage());
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(String json) {
                AnalyticsLogger.logEventWithParam("ChoseCarToPayPresenter", ("onResponse: " + json));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        // Unlike loadPayStatus, msg is only required when status is not 200.
                        String  msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onRequestResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            // Success hands the parsed JSONObject to the view.
                            view.onRequestResult(status, jsonObject);
                        }
                    }

                } catch (JSONException e) {
                    if (view != null) {
                        if (!NetworkUtil.isNetworkAvailable()){
                            view.onRequestResult(404, "似乎与互联网断开了连接");
                        }else {
                            view.onRequestResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });
    }
}

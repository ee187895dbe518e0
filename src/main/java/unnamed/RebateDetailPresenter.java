/*
 * Holds two requests, a GET for the detail and a form POST for the cancel, and each parses the
 * reply as JSON. Results go to the attached view, and any callback that finds no view drops its
 * result. A transport failure is reported as "无法连接服务器" and an unparseable body as "数据解析错误", both
 * under 404.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * A rebate's detail (PersonalAPI/rebateDetail, newCarRebateDetail) and its cancelling
 * (cancelRebate, cancelNewCarRebate). A failed request is reported as status 404.
 */
public class RebateDetailPresenter extends BasePresenter<RebateDetailView> {

    public void getRebateDetail(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onRebateDetail(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject reply = new JSONObject(json);
                    // getInt throws when status is missing or not a number, which sends the reply
                    // to the parse-error branch.
                    int status = reply.getInt("status");
                    if (view != null) {
                        // Status 200 passes the whole reply JSONObject; any other status passes
                        // msg, and optString gives an empty string when msg is missing instead of
                        // throwing.
                        view.onRebateDetail(status, status == 200 ? reply : reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onRebateDetail(404, "数据解析错误");
                    }
                }
            }
        });
    }

    public void cancelRebate(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onCancelRebate(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject reply = new JSONObject(json);
                    if (view != null) {
                        // Every parsed status is passed on unchanged, together with msg, which may
                        // be empty; the page decides what a given status means.
                        view.onCancelRebate(reply.getInt("status"), reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onCancelRebate(404, "数据解析错误");
                    }
                }
            }
        });
    }
}

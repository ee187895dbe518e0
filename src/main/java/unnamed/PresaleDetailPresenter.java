/*
 * Fetches presale detail by GET or by form POST and reports to PresaleDetailView as a status code
 * plus a message or JSON. Callbacks check view for null, so results arrive only between attachView
 * and detachView. The two methods differ in what they pass on. fetchDetail keeps the server's
 * non-200 code and hands over only the "data" object. fetchDetailWithParams reports any non-200 as
 * 404 and hands over the whole response.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class PresaleDetailPresenter extends BasePresenter<PresaleDetailView> {

    @Override
    public void attachView(PresaleDetailView view) {
        this.view = view;
    }

    public void fetchDetail(String address) {
        HttpClient.get(address, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null)
                    view.onDetailResult(404, e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                try {
                    // The raw body is logged before parsing, so it is recorded even when the JSON
                    // turns out malformed.
                    AnalyticsLogger.logEventWithParam("dddddddddddddddddddddd", s);
                    JSONObject cancelResponse = new JSONObject(s);
                    int status = cancelResponse.getInt("status");
                    // Non-200 needs a "msg" key and 200 needs a "data" object. Missing either
                    // throws JSONException, which becomes (404, parse-error text).
                    if (status != 200) {
                        String msg = cancelResponse.getString("msg");
                        if (view != null)
                            view.onDetailResult(status, msg);
                        return;
                    }

                    if (view != null)
                        view.onDetailResult(200, cancelResponse.getJSONObject("data"));

                } catch (JSONException e) {
                    if (view != null)
                        view.onDetailResult(404, "数据解析错误");
                }

            }
        });
    }

    public void fetchDetailWithParams(String address, Map<String, String> params) {
        HttpClient.sendPostForm(address, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // e.toString() includes the exception class name, unlike the getMessage() used by
                // fetchDetail.
                if (view != null)
                    view.onDetailWithParamsResult(404, e.toString());
            }

            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The server's own code is replaced. For example, {"status":500,"msg":"x"}
                    // reaches the view as (404, "x").
                    if (jsonObject.getInt("status") != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null)
                            view.onDetailWithParamsResult(404, msg);
                        return;
                    }
                    if (view != null) {
                        view.onDetailWithParamsResult(200, jsonObject);
                    }

                } catch (JSONException e) {
                    if (view != null) {
                        // The parser's exception message, not a fixed text, is what the view
                        // receives.
                        view.onDetailWithParamsResult(404, e.getMessage());
                    }
                }


            }
        });
    }

    /**
     * Clears view, so late responses no longer call into it.
     */
    @Override
    public void detachView() {
        this.view = null;
    }


}

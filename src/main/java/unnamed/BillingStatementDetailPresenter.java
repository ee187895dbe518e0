/*
 * fetchDetails GETs an entry and sends the view the parsed JSONObject on status 200, or the msg
 * string otherwise. postRequest form-posts the confirm or reject and passes on the parsed
 * HttpResponse. Both turn a network failure or an unusable reply into status 404 with a text, so
 * each view method receives a non-null value.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * Loads one statement or withdrawal entry (200 with the whole JSON reply, else the status and its
 * message) and posts the frozen-payment confirm or reject.
 */
public class BillingStatementDetailPresenter extends BasePresenter<BillingStatementDetailView> {

    public void fetchDetails(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) view.onDetailLoaded(404, "网络异常");
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject info = new JSONObject(result);
                    int status = info.getInt("status");
                    // On 200 the view gets the JSONObject itself, not the reply text as the bank
                    // card presenter passes. For {"status":300,"msg":"x"} the view gets 300 and
                    // "x".
                    if (view != null) view.onDetailLoaded(status, status == 200 ? info : info.optString("msg"));
                } catch (JSONException e) {
                    if (view != null) view.onDetailLoaded(404, "数据解析出错");
                }
            }
        });
    }

    public void postRequest(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse>() {
            @Override
            public void onFailure(Request call, Exception e) {
                HttpResponse response = new HttpResponse();
                response.status = 404;
                response.msg = "服务器发生错误";
                if (view != null) view.onConfirmResult(response);
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // When the converter yields a null reply, the view still gets a 404 response with
                // a text.
                if (response == null) {
                    response = new HttpResponse();
                    response.status = 404;
                    response.msg = "数据有误";
                }
                if (view != null) view.onConfirmResult(response);
            }
        });
    }
}
